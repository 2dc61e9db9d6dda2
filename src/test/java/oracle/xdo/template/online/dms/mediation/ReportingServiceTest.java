package oracle.xdo.template.online.dms.mediation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Locale;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import oracle.xdo.template.online.dms.api.IReportingService;
import oracle.xdo.template.online.dms.common.IData;

import org.junit.Test;

/**
 * A layout template (a table grouped by region, filtered to amounts above 10, with region
 * subtotals and a grand total) is rendered over XML data by the reporting service alone.
 */
public class ReportingServiceTest
{
  private static byte[] read(String name) throws Exception
  {
    InputStream in = ReportingServiceTest.class.getResourceAsStream(name);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[4096];
    for (int n; (n = in.read(buf)) > 0; )
    {
      out.write(buf, 0, n);
    }
    in.close();
    return out.toByteArray();
  }

  @Test
  public void groupedFilteredTableWithTotalsToHtml() throws Exception
  {
    ByteArrayOutputStream zip = new ByteArrayOutputStream();
    ZipOutputStream zos = new ZipOutputStream(zip);
    for (String entry : new String[] { "layout.xml", "businessView.xml" })
    {
      zos.putNextEntry(new ZipEntry(entry));
      zos.write(read(entry));
      zos.closeEntry();
    }
    zos.close();
    File data = File.createTempFile("sales", ".xml");
    data.deleteOnExit();
    FileOutputStream fos = new FileOutputStream(data);
    fos.write(read("sales.xml"));
    fos.close();

    IReportingService service = ServiceMediator.instance().createReportingService(
      new ByteArrayInputStream(zip.toByteArray()), data, Locale.US, "UTC", new Properties());
    service.loadData();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    service.generateReport(out, IData.FORMAT.HTML);
    String html = new String(out.toByteArray(), "UTF-8").replaceAll("<[^>]*>", "|");

    assertTrue(html, html.contains("|East|"));
    assertTrue(html, html.indexOf("|Pens|") < html.indexOf("|50|"));
    assertTrue(html, html.contains("|West|"));
    assertFalse("filtered out", html.contains("Ink"));
    assertTrue("grand total", html.contains("|90|"));
  }
}
