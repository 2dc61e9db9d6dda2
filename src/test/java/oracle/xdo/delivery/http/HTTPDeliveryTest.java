/*
 * Posts a CSV document through the HTTP channel with Basic authentication to an in-process
 * listener, first with the right password and then with a wrong one. The listener records method,
 * URI and body only for an accepted request and answers 401 otherwise. The recorded text therefore
 * holds just the successful upload, and the statuses are 0 and 17.
 */
package oracle.xdo.delivery.http;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.Base64;

import com.sun.net.httpserver.HttpServer;

import oracle.xdo.delivery.DeliveryManager;
import oracle.xdo.delivery.DeliveryRequest;

import org.junit.Test;

public class HTTPDeliveryTest
{
  @Test
  public void postArrivesWithBasicAuthAndWrongPasswordIsInvalidUser() throws Exception
  {
    final StringBuffer got = new StringBuffer();
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/in", ex -> {
      String auth = ex.getRequestHeaders().getFirst("Authorization");
      // The request is accepted only when the header equals "Basic " followed by the Base64 of
      // "bip:secret".
      boolean ok = ("Basic " + Base64.getEncoder().encodeToString("bip:secret".getBytes())).equals(auth);
      ByteArrayOutputStream b = new ByteArrayOutputStream();
      InputStream in = ex.getRequestBody();
      int c;
      while ((c = in.read()) != -1)
        b.write(c);
      if (ok)
        got.append(ex.getRequestMethod()).append(' ').append(ex.getRequestURI()).append(' ').append(b.toString());
      // A length of -1 sends the status line and headers with no response body.
      ex.sendResponseHeaders(ok ? 200 : 401, -1);
      ex.close();
    });
    server.start();
    try
    {
      DeliveryManager dm = new DeliveryManager();
      String[] passwords = { "secret", "wrong" };
      int[] statuses = { 0, 17 };
      for (int i = 0; i < 2; i++)
      {
        DeliveryRequest req = dm.createRequest("http");
        req.addProperty("HOST:String", "127.0.0.1");
        req.addProperty("PORT:Integer", String.valueOf(server.getAddress().getPort()));
        req.addProperty("HTTP_REMOTE_DIRECTORY:String", "/in");
        req.addProperty("HTTP_REMOTE_FILENAME:String", "report 1.csv");
        req.addProperty("HTTP_USE_FULL_URL:Boolean", "false");
        req.addProperty("AUTHTYPE:String", "basic");
        req.addProperty("USERNAME:String", "bip");
        req.addProperty("PASSWORD:String", passwords[i]);
        req.setDocument(new ByteArrayInputStream("a,b\n1,2\n".getBytes()));
        req.submit();
        req.close();
        assertEquals(req.getStatusMessage(), statuses[i], req.getStatus());
      }
      // The space in "report 1.csv" arrives as %20, and the directory and file name are joined
      // with a single slash.
      assertEquals("POST /in/report%201.csv a,b\n1,2\n", got.toString());
    }
    finally
    {
      server.stop(0);
    }
  }
}
