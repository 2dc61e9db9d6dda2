/*
 * Prints one generated PDF through PrintProcessor to three IPP printer entries of a delivery
 * configuration written into a copied repository. All three entries point at the HTTP-based
 * printer from IPPDeliveryTest.printer, which appends one text line per received job to the jobs
 * list. Each entry uses a different filter: a PDF-to-PCL filter class, "auto", and a shell command
 * with {infile} and {outfile}. The same job Properties are reused with only the printer name
 * changed. Each run must report SUCCESS_DELIVERY and add a job with the expected document format
 * and leading bytes.
 */
package oracle.xdo.enterpriseScheduler.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import com.sun.net.httpserver.HttpServer;

import oracle.xdo.delivery.ipp.IPPDeliveryTest;
import oracle.xdo.enterpriseScheduler.DeliveryProcessor;
import oracle.xdo.servlet.ServerHarness;
import oracle.xdo.template.FOProcessor;

import org.junit.After;
import org.junit.Test;

/** A scheduled PDF printed on printers of the delivery configuration through their filters. */
public class PrintProcessorTest
{
  @After
  public void stop()
  {
    // The test starts the server itself after writing the configuration, so only the stop lives in
    // an @After method, which runs even when an assertion fails.
    ServerHarness.stop();
  }

  @Test
  public void pdfReachesPclPostScriptAndCommandPrintersThroughTheirFilters() throws Exception
  {
    List<String> jobs = new ArrayList<String>();
    // The printer is started first because its port goes into the configuration's URIs.
    HttpServer printer = IPPDeliveryTest.printer(jobs);
    try
    {
      Path repository = ServerHarness.copyRepository();
      // a command filter, as typed on the admin printer page: writes PostScript of its own
      Path command = Files.write(repository.resolve("tops.sh"), "printf '%%!PS-Adobe-3.0\\n' > \"$2\"\n".getBytes("UTF-8"));
      String uri = "<uri>ipp://127.0.0.1:" + printer.getAddress().getPort() + "/printers/lp</uri>";
      // The configuration is written into the copy before ServerHarness.start is called on it.
      Files.write(repository.resolve("Admin/Delivery/xdodelivery.cfg"),
        ("<config xmlns=\"http://xmlns.oracle.com/oxp/delivery/config\"><servers><server name=\"pcl\" type=\"ipp_printer\">"
         + uri + "<filter>oracle.xdo.delivery.filter.PDF2PCLFilterImpl</filter></server>"
         + "<server name=\"ps\" type=\"ipp_printer\">" + uri + "<filter>auto</filter></server>"
         + "<server name=\"cmd\" type=\"ipp_printer\">" + uri + "<filter>sh " + command + " {infile} {outfile}</filter></server>"
         + "</servers></config>").getBytes("UTF-8"));
      ServerHarness.start(repository);
      Path pdf = repository.resolve("report.pdf");
      // FOProcessor renders the inline XSL-FO, one page with the word "one", into report.pdf.
      FOProcessor fo = new FOProcessor();
      fo.setData(new ByteArrayInputStream(("<fo:root xmlns:fo='http://www.w3.org/1999/XSL/Format'><fo:layout-master-set>"
        + "<fo:simple-page-master master-name='p'><fo:region-body/></fo:simple-page-master></fo:layout-master-set>"
        + "<fo:page-sequence master-reference='p'><fo:flow flow-name='xsl-region-body'><fo:block>one</fo:block>"
        + "</fo:flow></fo:page-sequence></fo:root>").getBytes("UTF-8")));
      fo.setTemplate((String)null);
      // The stream is closed when the block ends, so the PDF is complete on disk before any print
      // job reads it.
      try (FileOutputStream out = new FileOutputStream(pdf.toFile()))
      {
        fo.setOutput(out);
        fo.generate();
      }

      Properties job = new Properties();
      job.setProperty("d_method", "PRINT");
      // This value names the configuration entry, and through it the filter, used for the job.
      job.setProperty("d_printerd_p_name", "pcl");
      job.setProperty("document_name", pdf.toString());
      job.setProperty("OUTPUT_FORMAT", "pdf");
      // The root path ends with a slash.
      job.setProperty("APPLICATION_ROOT_PATH", repository + "/");
      assertEquals(DeliveryProcessor.Status.SUCCESS_DELIVERY, new PrintProcessor().processDelivery(job));
      // The (?s) flag lets "." match newlines too. The job line must carry the PCL document format
      // and, after the " | " separator, data that starts with the PCL filter's leading bytes.
      assertTrue(jobs.get(0), jobs.get(0).matches("(?s)op=2 .*document-format=application/vnd.hp-PCL.* \\| \u001bE.*"));
      // the automatic filter asks the printer what it takes
      job.setProperty("d_printerd_p_name", "ps");
      assertEquals(DeliveryProcessor.Status.SUCCESS_DELIVERY, new PrintProcessor().processDelivery(job));
      // Each processed job appends a line, so the newest job is the last entry.
      String last = jobs.get(jobs.size() - 1);
      assertTrue(last, last.matches("(?s)op=2 .*document-format=application/postscript.* \\| %!PS.*"));
      // the command's output is not labelled with the document's type: the printer detects it
      job.setProperty("d_printerd_p_name", "cmd");
      assertEquals(DeliveryProcessor.Status.SUCCESS_DELIVERY, new PrintProcessor().processDelivery(job));
      last = jobs.get(jobs.size() - 1);
      // The data must be exactly the script's single line, which shows the command's output was
      // sent in place of the PDF.
      assertTrue(last, last.matches("(?s)op=2 .*document-format=application/octet-stream.* \\| %!PS-Adobe-3.0\n"));
    }
    finally
    {
      // The printer's HTTP server stops in finally even when an assertion failed.
      printer.stop(0);
    }
  }
}
