/*
 * Checks that the "webdav" channel stores a document with an HTTP PUT on a JDK HttpServer bound to
 * a free port of 127.0.0.1. The handler at /dav records the method, the URI, the Content-Type
 * header and the body in one line, then replies 201. The test compares that line with what the
 * directory, file name, content type and document imply.
 */
package oracle.xdo.delivery.webdav;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpServer;

import oracle.xdo.delivery.DeliveryManager;
import oracle.xdo.delivery.DeliveryRequest;

import org.junit.Test;

public class WebDAVDeliveryTest
{
  @Test
  public void putStoresTheDocument() throws Exception
  {
    final StringBuffer got = new StringBuffer();
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/dav", ex -> {
      ByteArrayOutputStream b = new ByteArrayOutputStream();
      InputStream in = ex.getRequestBody();
      int c;
      while ((c = in.read()) != -1)
        b.write(c);
      // The four parts are joined with single spaces, in the order the assertion expects.
      got.append(ex.getRequestMethod()).append(' ').append(ex.getRequestURI()).append(' ')
         .append(ex.getRequestHeaders().getFirst("Content-Type")).append(' ').append(b.toString());
      // 201 tells the client the resource was created. A length of -1 sends no response body.
      ex.sendResponseHeaders(201, -1);
      ex.close();
    });
    server.start();
    try
    {
      DeliveryRequest req = new DeliveryManager().createRequest("webdav");
      req.addProperty("HOST:String", "127.0.0.1");
      req.addProperty("PORT:Integer", String.valueOf(server.getAddress().getPort()));
      req.addProperty("WEBDAV_REMOTE_DIRECTORY:String", "/dav/reports/");
      req.addProperty("WEBDAV_REMOTE_FILENAME:String", "r.pdf");
      req.addProperty("CONTENT_TYPE:String", "application/pdf");
      req.setDocument(new ByteArrayInputStream("%PDF-1.4".getBytes()));
      req.submit();
      req.close();
      assertEquals(req.getStatusMessage(), 0, req.getStatus());
      // Directory "/dav/reports/" followed by file name "r.pdf" gives the URI
      // "/dav/reports/r.pdf", and the body is the document unchanged.
      assertEquals("PUT /dav/reports/r.pdf application/pdf %PDF-1.4", got.toString());
    }
    finally
    {
      server.stop(0);
    }
  }
}
