package oracle.xdo.delivery.as2;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.util.Base64;

import com.sun.net.httpserver.HttpServer;

import oracle.xdo.delivery.DeliveryManager;
import oracle.xdo.delivery.DeliveryRequest;

import org.junit.Test;

public class AS2DeliveryTest
{
  @Test
  public void messageArrivesAndTheSynchronousReceiptGivesTheStatus() throws Exception
  {
    final StringBuffer got = new StringBuffer();
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/as2", ex -> {
      ByteArrayOutputStream b = new ByteArrayOutputStream();
      InputStream in = ex.getRequestBody();
      int c;
      while ((c = in.read()) != -1)
        b.write(c);
      got.append(ex.getRequestHeaders().getFirst("AS2-From")).append('>')
         .append(ex.getRequestHeaders().getFirst("AS2-To")).append(' ').append(b.toString());
      String mic;
      try
      {
        mic = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(b.toByteArray()));
      }
      catch (Exception e)
      {
        throw new RuntimeException(e);
      }
      String mdn = "--B\r\nContent-Type: text/plain\r\n\r\nReceived.\r\n"
        + "--B\r\nContent-Type: message/disposition-notification\r\n\r\n"
        + "Original-Message-ID: " + ex.getRequestHeaders().getFirst("Message-ID") + "\r\n"
        + "Disposition: automatic-action/MDN-sent-automatically; processed\r\n"
        + "Received-Content-MIC: " + mic + ", sha1\r\n\r\n--B--\r\n";
      ex.getResponseHeaders().set("Content-Type",
                                  "multipart/report; report-type=disposition-notification; boundary=\"B\"");
      ex.sendResponseHeaders(200, mdn.length());
      ex.getResponseBody().write(mdn.getBytes());
      ex.close();
    });
    server.start();
    try
    {
      DeliveryRequest req = new DeliveryManager().createRequest("as2");
      req.addProperty("HOST:String", "127.0.0.1");
      req.addProperty("PORT:Integer", String.valueOf(server.getAddress().getPort()));
      req.addProperty("AS2_FROM:String", "bip");
      req.addProperty("AS2_TO:String", "partner");
      req.addProperty("AS2_SUBJECT:String", "invoice");
      req.addProperty("AS2_CONTENT_TYPE:String", "application/EDIFACT");
      req.addProperty("AS2_HTTP_REMOTE_DIRECTORY:String", "as2");
      req.addProperty("AS2_HTTP_REMOTE_FILENAME:String", "in");
      req.addProperty("AS2_REQUIRE_RECEIPT:Boolean", "true");
      req.setDocument(new ByteArrayInputStream("UNA:+.? '".getBytes()));
      req.submit();
      req.close();
      // processed, with the receipt's MIC matching, but an unsigned receipt proves no origin
      assertEquals(req.getStatusMessage(), 1, req.getStatus());
      assertEquals("bip>partner UNA:+.? '", got.toString());
    }
    finally
    {
      server.stop(0);
    }
  }
}
