/*
 * Runs FTP delivery against an in-process FTP server thread that keeps uploaded files in memory,
 * keyed by directory plus name. The test uploads once in passive and once in active mode, checking
 * status 0, the stored bytes and that no ".part" file is left behind. It then sends with a wrong
 * password and expects status 16. The server handles one control connection at a time on its own
 * thread.
 */
package oracle.xdo.delivery.ftp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Hashtable;

import oracle.xdo.delivery.DeliveryManager;
import oracle.xdo.delivery.DeliveryRequest;

import org.junit.Test;

public class FTPDeliveryTest
{
  /** A minimal FTP server on 127.0.0.1 for user "bip", password "secret"; keeps stored files. */
  public static class Server extends Thread
  {
    public final ServerSocket control;
    /**
     * Maps paths such as "/out/report-true.pdf" to byte arrays; Hashtable's synchronized methods
     * make the server thread's puts visible to the test thread that reads them.
     */
    public final Hashtable files = new Hashtable();

    public Server() throws Exception
    {
      control = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
      // The 20-second accept timeout, like closing control, makes accept throw, and run swallows
      // that and ends; the thread is also a daemon.
      control.setSoTimeout(20000);
      setDaemon(true);
      start();
    }

    public void run()
    {
      try
      {
        // Sessions are served one after another on this thread, so one delivery's control
        // connection must close before the next one is accepted.
        while (true)
          session(control.accept());
      }
      catch (Exception e)
      {
      }
    }

    void session(Socket s) throws Exception
    {
      s.setSoTimeout(10000);
      BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
      OutputStream out = s.getOutputStream();
      String dir = "/", user = null, from = null;
      ServerSocket pasv = null;
      String[] port = null;
      reply(out, "220 ready");
      String line;
      while ((line = in.readLine()) != null)
      {
        // Splits at the first space: "STOR report-true.pdf" gives cmd STOR and arg
        // "report-true.pdf", while a bare command gets an empty arg.
        int sp = line.indexOf(' ');
        String cmd = (sp == -1 ? line : line.substring(0, sp)).toUpperCase();
        String arg = sp == -1 ? "" : line.substring(sp + 1);
        // PASS answers 230 only for user "bip" with "secret" and 530 for anything else, which is
        // the case the last request exercises. CWD adds a trailing slash, so "/out" becomes
        // "/out/".
        if (cmd.equals("USER")) { user = arg; reply(out, "331 password"); }
        else if (cmd.equals("PASS")) reply(out, "bip".equals(user) && "secret".equals(arg) ? "230 in" : "530 denied");
        else if (cmd.equals("FEAT")) reply(out, "211-Features\r\n UTF8\r\n211 End");
        else if (cmd.equals("CWD")) { dir = arg.endsWith("/") ? arg : arg + "/"; reply(out, "250 ok"); }
        else if (cmd.equals("TYPE")) reply(out, "200 type");
        else if (cmd.equals("PASV"))
        {
          pasv = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
          int p = pasv.getLocalPort();
          // The port goes out as two bytes: for port 50000 it sends 195,80, since 195*256+80 =
          // 50000.
          reply(out, "227 Entering Passive Mode (127,0,0,1," + (p >> 8) + "," + (p & 0xff) + ")");
        }
        else if (cmd.equals("PORT")) { port = arg.split(","); reply(out, "200 port"); }
        else if (cmd.equals("STOR"))
        {
          reply(out, "150 send");
          // Uses the passive socket if PASV came first; otherwise it connects back to the PORT
          // address h1.h2.h3.h4 on p1*256+p2.
          Socket data = pasv != null ? pasv.accept()
            : new Socket(port[0] + "." + port[1] + "." + port[2] + "." + port[3],
                         Integer.parseInt(port[4]) * 256 + Integer.parseInt(port[5]));
          ByteArrayOutputStream b = new ByteArrayOutputStream();
          InputStream d = data.getInputStream();
          int c;
          while ((c = d.read()) != -1)
            b.write(c);
          data.close();
          if (pasv != null)
            pasv.close();
          // The passive socket serves a single transfer; after clearing it, the next STOR needs a
          // new PASV or PORT.
          pasv = null;
          // RNFR and RNTO below move an entry between these keys, so a file stored under one name
          // can end up under another.
          files.put(dir + arg, b.toByteArray());
          reply(out, "226 stored");
        }
        else if (cmd.equals("SIZE"))
          reply(out, files.containsKey(dir + arg) ? "213 " + ((byte[]) files.get(dir + arg)).length : "550 none");
        else if (cmd.equals("RNFR")) { from = dir + arg; reply(out, "350 ok"); }
        else if (cmd.equals("RNTO")) { files.put(dir + arg, files.remove(from)); reply(out, "250 renamed"); }
        else if (cmd.equals("QUIT")) { reply(out, "221 bye"); break; }
        else reply(out, "502 no");
      }
      s.close();
    }

    static void reply(OutputStream out, String s) throws Exception
    {
      out.write((s + "\r\n").getBytes("UTF-8"));
      out.flush();
    }
  }

  /**
   * Builds an ftp request to the test server for directory /out. passive is "true" or "false" and
   * also names both the file and the document, e.g. "report-true.pdf" holding "%PDF true", so the
   * two uploads never share a key.
   */
  private static DeliveryRequest request(DeliveryManager dm, Server server, String password, String passive)
    throws Exception
  {
    DeliveryRequest req = dm.createRequest("ftp");
    req.addProperty("HOST:String", "127.0.0.1");
    req.addProperty("PORT:Integer", String.valueOf(server.control.getLocalPort()));
    req.addProperty("USERNAME:String", "bip");
    req.addProperty("PASSWORD:String", password);
    req.addProperty("FTP_REMOTE_DIRECTORY:String", "/out");
    req.addProperty("FTP_REMOTE_FILENAME:String", "report-" + passive + ".pdf");
    req.addProperty("FTP_PASSIVE_MODE:String", passive);
    req.addProperty("ADD_PARTEXT_IN_TRANSFER:String", "true");
    req.setDocument(new ByteArrayInputStream(("%PDF " + passive).getBytes()));
    return req;
  }

  @Test
  public void passiveAndActiveUploadsArriveAndWrongPasswordFails() throws Exception
  {
    Server server = new Server();
    DeliveryManager dm = new DeliveryManager();
    for (String passive : new String[] { "true", "false" })
    {
      DeliveryRequest req = request(dm, server, "secret", passive);
      req.submit();
      req.close();
      assertEquals(req.getStatusMessage(), 0, req.getStatus());
      assertEquals("%PDF " + passive, new String((byte[]) server.files.get("/out/report-" + passive + ".pdf")));
      assertNull(server.files.get("/out/report-" + passive + ".pdf.part"));
    }
    DeliveryRequest req = request(dm, server, "wrong", "true");
    req.submit();
    // The rejected request is not closed; closing control afterwards makes accept throw, which
    // ends the server thread.
    assertEquals(16, req.getStatus());
    server.control.close();
  }
}
