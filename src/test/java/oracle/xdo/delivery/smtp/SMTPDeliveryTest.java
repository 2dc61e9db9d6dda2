package oracle.xdo.delivery.smtp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import oracle.xdo.delivery.DeliveryManager;
import oracle.xdo.delivery.DeliveryRequest;

import org.junit.Test;

public class SMTPDeliveryTest
{
  /** Answers one SMTP session on 127.0.0.1 and keeps what came after DATA. */
  public static class Sink extends Thread
  {
    public final ServerSocket server;
    public final StringBuffer data = new StringBuffer();

    public Sink() throws Exception
    {
      // Port 0 takes a free port, and a backlog of 1 covers the single session. With the accept
      // timeout of 10 s, run gives up if no client ever connects.
      server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
      server.setSoTimeout(10000);
      // Starting here means the socket is already bound and listening by the time the test reads
      // its port.
      start();
    }

    public void run()
    {
      try (Socket s = server.accept())
      {
        // The read timeout ends the session if the client goes silent, so the thread cannot block
        // forever.
        s.setSoTimeout(10000);
        // ISO-8859-1 maps every byte to one char, so any message bytes decode without error.
        BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "ISO-8859-1"));
        OutputStream out = s.getOutputStream();
        // The greeting is written before anything is read, because the client waits for it before
        // sending its first command.
        out.write("220 localhost\r\n".getBytes());
        String line;
        while ((line = in.readLine()) != null)
        {
          // Upper-casing makes matching of command names case-insensitive.
          String cmd = line.toUpperCase();
          if (cmd.startsWith("DATA"))
          {
            out.write("354 go\r\n".getBytes());
            // A line that is exactly "." ends the message body. If the client disconnects first,
            // readLine returns null, equals throws, and the catch below ends the session.
            while (!(line = in.readLine()).equals("."))
              data.append(line).append('\n');
            out.write("250 queued\r\n".getBytes());
          }
          else if (cmd.startsWith("QUIT"))
          {
            out.write("221 bye\r\n".getBytes());
            break;
          }
          else
            out.write("250 ok\r\n".getBytes());
        }
      }
      catch (Exception e)
      {
      }
      finally
      {
        // The listening socket is closed in finally, so the port is released after normal end, an
        // error or an accept timeout.
        try { server.close(); } catch (Exception e) { }
      }
    }
  }

  @Test
  public void mailWithAttachmentArrivesAndWrongHostFails() throws Exception
  {
    Sink sink = new Sink();
    DeliveryManager dm = new DeliveryManager();
    DeliveryRequest req = dm.createRequest("smtp_email");
    req.addProperty("HOST:String", "127.0.0.1");
    req.addProperty("PORT:Integer", String.valueOf(sink.server.getLocalPort()));
    req.addProperty("SMTP_FROM:String", "scheduler@localhost");
    req.addProperty("SMTP_TO_RECIPIENTS:String", "user@localhost");
    req.addProperty("SMTP_SUBJECT:String", "Monthly report");
    req.addProperty("SMTP_CONTENT_TYPE:String", "text/plain;charset=UTF-8");
    req.setDocument(new ByteArrayInputStream("Please find the report.".getBytes("UTF-8")));
    Attachment at = new Attachment();
    at.addAttachment("report.pdf", "application/pdf", new ByteArrayInputStream("%PDF-1.4 body".getBytes()));
    req.addProperty("SMTP_ATTACHMENT:Attachment", at);
    req.submit();
    req.close();
    // join waits at most 10 s. After it returns, everything the thread appended to data is visible
    // here.
    sink.join(10000);
    assertEquals(req.getStatusMessage(), 0, req.getStatus());
    String mail = sink.data.toString();
    assertTrue(mail, mail.contains("Subject: Monthly report"));
    assertTrue(mail, mail.contains("Please find the report."));
    assertTrue(mail, mail.contains("filename=report.pdf"));

    // Binding and then closing a socket gives a local port that very likely has no listener, so
    // the second delivery's connection is refused.
    ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
    int port = closed.getLocalPort();
    closed.close();
    req = dm.createRequest("smtp_email");
    req.addProperty("HOST:String", "127.0.0.1");
    req.addProperty("PORT:Integer", String.valueOf(port));
    req.addProperty("SMTP_FROM:String", "scheduler@localhost");
    req.addProperty("SMTP_TO_RECIPIENTS:String", "user@localhost");
    req.addProperty("SMTP_SUBJECT:String", "x");
    req.addProperty("SMTP_CONTENT_TYPE:String", "text/plain");
    req.setDocument(new ByteArrayInputStream("x".getBytes()));
    req.submit();
    // The failed submit returns normally here and reports the failure as status 11.
    assertEquals(11, req.getStatus());
  }
}
