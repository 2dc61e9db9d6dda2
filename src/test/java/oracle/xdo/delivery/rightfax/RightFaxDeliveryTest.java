package oracle.xdo.delivery.rightfax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpServer;

import oracle.xdo.delivery.DeliveryManager;
import oracle.xdo.delivery.DeliveryRequest;

import org.junit.Test;

public class RightFaxDeliveryTest
{
  @Test
  public void faxSubmitIsPostedAndTheResponseGivesTheStatus() throws Exception
  {
    final StringBuffer got = new StringBuffer();
    // Port 0 lets the system pick a free port, read back later with getAddress. Backlog 0 means
    // the system default.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/rf", ex -> {
      ByteArrayOutputStream b = new ByteArrayOutputStream();
      InputStream in = ex.getRequestBody();
      int c;
      while ((c = in.read()) != -1)
        b.write(c);
      got.append(b.toString("UTF-8"));
      byte[] res = ("<?xml version=\"1.0\"?><XML_FAX_SUBMIT_RESPONSE><FAX unique_id=\"42\">"
                    + "<STATUS_CODE>0</STATUS_CODE><STATUS_MSG>Accepted</STATUS_MSG></FAX>"
                    + "</XML_FAX_SUBMIT_RESPONSE>").getBytes("UTF-8");
      // The exact length is sent in the headers before the body is written, so the client reads
      // the response to its end.
      ex.sendResponseHeaders(200, res.length);
      ex.getResponseBody().write(res);
      ex.close();
    });
    server.start();
    try
    {
      DeliveryRequest req = new DeliveryManager().createRequest("rightfax");
      req.addProperty("HOST:String", "127.0.0.1");
      req.addProperty("PORT:Integer", String.valueOf(server.getAddress().getPort()));
      req.addProperty("URI:String", "/rf");
      req.addProperty("RIGHTFAX_SENDER_RFUSER:String", "bip");
      req.addProperty("RIGHTFAX_FAX_TO_NUMBER:String", "5550100");
      req.addProperty("RIGHTFAX_DOCTYPE:String", "PDF");
      req.setDocument(new ByteArrayInputStream("%PDF".getBytes()));
      req.submit();
      req.close();
      assertEquals(req.getStatusMessage(), 0, req.getStatus());
      // The message joins the response's unique_id in brackets with STATUS_MSG: id 42 and
      // "Accepted" give "[42] Accepted".
      assertEquals("[42] Accepted", req.getStatusMessage());
      String xml = got.toString();
      assertTrue(xml, xml.contains("5550100</TO_FAXNUM>"));
      assertTrue(xml, xml.contains(java.util.Base64.getEncoder().encodeToString("%PDF".getBytes())));
    }
    finally
    {
      // The server stops in finally with no delay, even when an assertion failed.
      server.stop(0);
    }
  }
}
