/*
 * Sends a print job and a fax job through the IPP channels to an in-process listener at
 * /printers/lp. printer decodes each request's IPP header and attributes, adds a one-line summary
 * to jobs, and replies with a success response that gives a job id and the formats it supports.
 * The test checks both statuses and matches the two summaries against patterns.
 */
package oracle.xdo.delivery.ipp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import com.sun.net.httpserver.HttpServer;

import oracle.xdo.delivery.DeliveryManager;
import oracle.xdo.delivery.DeliveryRequest;

import org.junit.Test;

public class IPPDeliveryTest
{
  /** Jobs received by the IPP listener: operation, attribute names=values, then the document. */
  final List<String> jobs = new ArrayList<String>();

  /**
   * A PostScript printer at /printers/lp over IPP that accepts each request and adds it to jobs (its
   * text, integer and enum attributes).
   */
  public static HttpServer printer(final List<String> jobs) throws Exception
  {
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/printers/lp", ex -> {
      DataInputStream in = new DataInputStream(ex.getRequestBody());
      StringBuilder job = new StringBuilder();
      // The version is skipped, the operation id is recorded, and the request id is kept so the
      // reply can echo it.
      in.readShort();
      job.append("op=").append(in.readShort());
      int id = in.readInt();
      int tag;
      // Attributes are read until the end-of-attributes tag 0x03; tags below 0x10 are group
      // delimiters with no name or value after them.
      while ((tag = in.read()) != 0x03)
      {
        if (tag < 0x10)
          continue;
        byte[] name = new byte[in.readShort()];
        in.readFully(name);
        byte[] value = new byte[in.readShort()];
        in.readFully(value);
        // Tags from 0x40 up are string-like and shown as text, while 0x21 (integer) and 0x23
        // (enum) are four-byte big-endian numbers read with readInt. Any other value type is read
        // but left out of the summary.
        if (tag >= 0x40)
          job.append(' ').append(new String(name)).append('=').append(new String(value));
        else if (tag == 0x21 || tag == 0x23)
          job.append(' ').append(new String(name)).append('=').append(new DataInputStream(new ByteArrayInputStream(value)).readInt());
      }
      // Whatever follows the attributes is the document, e.g. "%PDF ipp_printer".
      ByteArrayOutputStream doc = new ByteArrayOutputStream();
      int c;
      while ((c = in.read()) != -1)
        doc.write(c);
      jobs.add(job.append(" | ").append(doc.toString()).toString());

      ByteArrayOutputStream b = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(b);
      // The reply header is version 1.1, status code 0 for success, then the echoed request id.
      out.writeShort(0x0101);
      out.writeShort(0);
      out.writeInt(id);
      // The reply has an operation attributes group (0x01) with charset and natural language, a
      // job attributes group (0x02) and a printer attributes group (0x04), closed by 0x03.
      out.writeByte(0x01);
      attr(out, 0x47, "attributes-charset", "utf-8".getBytes());
      attr(out, 0x48, "attributes-natural-language", "en".getBytes());
      out.writeByte(0x02);
      // Job id 7 matches the number at the end of job-uri.
      attr(out, 0x21, "job-id", new byte[] { 0, 0, 0, 7 });
      attr(out, 0x45, "job-uri", "ipp://127.0.0.1/jobs/7".getBytes());
      attr(out, 0x23, "job-state", new byte[] { 0, 0, 0, 9 });
      out.writeByte(0x04);
      attr(out, 0x49, "document-format-supported", "application/octet-stream".getBytes());
      // An empty name marks an extra value of the previous attribute, so document-format-supported
      // lists both octet-stream and PostScript.
      attr(out, 0x49, "", "application/postscript".getBytes());
      out.writeByte(0x03);
      ex.getResponseHeaders().set("Content-Type", "application/ipp");
      ex.sendResponseHeaders(200, b.size());
      ex.getResponseBody().write(b.toByteArray());
      ex.close();
    });
    server.start();
    return server;
  }

  /**
   * Writes one attribute as a tag byte, a two-byte name length, the name, a two-byte value length
   * and the value. writeBytes keeps only the low byte of each char, so names must be ASCII.
   */
  private static void attr(DataOutputStream out, int tag, String name, byte[] value) throws java.io.IOException
  {
    out.writeByte(tag);
    out.writeShort(name.length());
    out.writeBytes(name);
    out.writeShort(value.length);
    out.write(value);
  }

  @Test
  public void printAndFaxJobsArriveAtTheIPPPrinter() throws Exception
  {
    HttpServer server = printer(jobs);
    try
    {
      DeliveryManager dm = new DeliveryManager();
      String[] types = { "ipp_printer", "ipp_fax" };
      for (int i = 0; i < types.length; i++)
      {
        DeliveryRequest req = dm.createRequest(types[i]);
        req.addProperty("HOST:String", "127.0.0.1");
        req.addProperty("PORT:Integer", String.valueOf(server.getAddress().getPort()));
        req.addProperty("IPP_PRINTER_NAME:String", "/printers/lp");
        req.addProperty("CONTENT_TYPE:String", "application/pdf");
        if (i == 1)
          req.addProperty("IPP_PHONE_NUMBER:String", "5550100");
        req.setDocument(new ByteArrayInputStream(("%PDF " + types[i]).getBytes()));
        req.submit();
        req.close();
        assertEquals(req.getStatusMessage(), 0, req.getStatus());
      }
      assertEquals(2, jobs.size());
      // Operation 2 is Print-Job. printer-uri must include the listener's port, and
      // document-format must carry the CONTENT_TYPE value.
      assertTrue(jobs.get(0), jobs.get(0).matches("op=2 .*printer-uri=ipp://127.0.0.1:\\d+/printers/lp.*"
                                                 + "document-format=application/pdf.* \\| %PDF ipp_printer"));
      // The fax job must carry the number as a phone attribute, placed last before the document.
      assertTrue(jobs.get(1), jobs.get(1).matches("op=2 .* phone=5550100 \\| %PDF ipp_fax"));
    }
    finally
    {
      server.stop(0);
    }
  }
}
