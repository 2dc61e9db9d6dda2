/*
 * Runs the reporting service end to end. render packs a layout and the shared businessView.xml
 * into an in-memory zip, copies sales.xml to a temporary file, and asks ServiceMediator for a
 * service in the US locale and UTC. It then loads the data and generates the report in the
 * requested format. HTML results are checked as text with every tag turned into "|", and PDF
 * results are opened with PDFBox to read their text or image resources.
 */
package oracle.xdo.template.online.dms.mediation;

import static org.junit.Assert.assertEquals;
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

import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;

/**
 * Layout templates are rendered over XML data by the reporting service alone: a table grouped
 * by region, filtered to amounts above 10, with region subtotals and a grand total, and a
 * crosstab of regions by products with a total row and column, and a bar chart of amounts by
 * region drawn as an image of its size. A horizontal bar chart without axis titles, and a page
 * without properties holding a layout grid with an empty row, render as well.
 */
public class ReportingServiceTest
{
  /**
   * Loads a resource from this class's package, copying 4096 bytes at a time until read reports
   * end of stream.
   */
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

  /**
   * Reads a named layout resource and hands its bytes to the byte-array overload.
   */
  private static byte[] render(String layout, IData.FORMAT format) throws Exception
  {
    return render(read(layout), format);
  }

  /**
   * Each layout is paired with the same businessView.xml inside the zip.
   */
  private static byte[] render(byte[] layout, IData.FORMAT format) throws Exception
  {
    ByteArrayOutputStream zip = new ByteArrayOutputStream();
    ZipOutputStream zos = new ZipOutputStream(zip);
    zos.putNextEntry(new ZipEntry("layout.xml"));
    zos.write(layout);
    zos.closeEntry();
    zos.putNextEntry(new ZipEntry("businessView.xml"));
    zos.write(read("businessView.xml"));
    zos.closeEntry();
    // Closing the stream writes the zip directory, which must happen before the bytes are taken.
    zos.close();
    // The service takes the data as a File; deleteOnExit removes it when the JVM exits.
    File data = File.createTempFile("sales", ".xml");
    data.deleteOnExit();
    FileOutputStream fos = new FileOutputStream(data);
    fos.write(read("sales.xml"));
    fos.close();

    // Uses an empty Properties set, so no options are passed.
    IReportingService service = ServiceMediator.instance().createReportingService(
      new ByteArrayInputStream(zip.toByteArray()), data, Locale.US, "UTC", new Properties());
    // The data is loaded before the report is generated.
    service.loadData();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    service.generateReport(out, format);
    return out.toByteArray();
  }

  @Test
  public void groupedFilteredTableWithTotalsToHtml() throws Exception
  {
    // Replacing every tag with "|" turns each cell into a |value| token, so "|50|" matches a whole
    // value and not part of "150".
    String html = new String(render("layout.xml", IData.FORMAT.HTML), "UTF-8").replaceAll("<[^>]*>", "|");

    assertTrue(html, html.contains("|East|"));
    // The Pens row is printed before East's subtotal of 50.
    assertTrue(html, html.indexOf("|Pens|") < html.indexOf("|50|"));
    assertTrue(html, html.contains("|West|"));
    assertFalse("filtered out", html.contains("Ink"));
    // With amounts above 10 kept, East gives 50 and West gives 40 after its 5 of Ink is dropped,
    // so the grand total is 90.
    assertTrue("grand total", html.contains("|90|"));
  }

  /** A width set only on the last column is given to that column, not to the first. */
  @Test
  public void columnWidthStaysWithItsColumn() throws Exception
  {
    // Adds a 2in width property to column c3 only.
    String layout = new String(read("layout.xml"), "UTF-8")
      .replace("<DataTableColumn id=\"c3\">", "<DataTableColumn id=\"c3\"><Property key=\"width\" value=\"2in\"/>");
    String html = new String(render(layout.getBytes("UTF-8"), IData.FORMAT.HTML), "UTF-8");
    // (?s) lets the pattern cross lines; it captures the class name of the header cell whose text
    // is Amount.
    String amount = html.replaceAll("(?s).*class=\"(c\\d+)\"><p class=\"c\\d+\"><span class=\"c\\d+\">Amount<.*", "$1");
    // The style rule for that class must carry the width.
    assertTrue(html, html.contains("." + amount + " {word-wrap:break-word;width:26.67%;"));
  }

  @Test
  public void rangeFilterWithoutLowerBound() throws Exception
  {
    // Replaces the greater-than-10 condition with a between range whose lower value is empty and
    // whose upper value is 25.
    String layout = new String(read("layout.xml"), "UTF-8").replace(
      "operator=\"greater\"><value>10</value>", "operator=\"between\"><value></value><value>25</value>");
    String html = new String(render(layout.getBytes("UTF-8"), IData.FORMAT.HTML), "UTF-8").replaceAll("<[^>]*>", "|");

    // Ink at 5 and Paper at 20 fall within the range; Pens, at 30 and above, does not.
    assertTrue(html, html.contains("|Ink|") && html.contains("|Paper|"));
    assertFalse(html, html.contains("Pens"));
  }

  @Test
  public void crosstabWithTotalsToPdf() throws Exception
  {
    PDDocument pdf = PDDocument.load(render("crosstab-layout.xml", IData.FORMAT.PDF));
    String text;
    try
    {
      // Collapsing whitespace to single spaces lets each crosstab row be matched as one sequence
      // of numbers.
      text = new PDFTextStripper().getText(pdf).replaceAll("\\s+", " ");
    }
    finally
    {
      pdf.close();
    }
    assertTrue(text, text.contains("All"));
    assertTrue(text, text.contains("East 20.0 30.0 50.0"));
    assertTrue(text, text.contains("West 40.0 5.0 45.0"));
    // The total row sums each product column, and its last cell is 50.0 + 45.0 = 95.0.
    assertTrue(text, text.contains("Total 40.0 5.0 20.0 30.0 95.0"));
  }

  @Test
  public void gridWithEmptyRowOnPageWithoutPropertiesToHtml() throws Exception
  {
    String html = new String(render("grid-layout.xml", IData.FORMAT.HTML), "UTF-8").replaceAll("<[^>]*>", "|");

    assertTrue(html, html.contains("|Region|"));
    assertTrue(html, html.contains("|West|"));
  }

  @Test
  public void chartToPdf() throws Exception
  {
    PDDocument pdf = PDDocument.load(render("chart-layout.xml", IData.FORMAT.PDF));
    try
    {
      PDResources res = pdf.getPage(0).getResources();
      int images = 0;
      // Every XObject on the first page is cast to an image and must be 320 by 200, and exactly
      // one may exist.
      for (COSName name : res.getXObjectNames())
      {
        PDImageXObject img = (PDImageXObject)res.getXObject(name);
        assertEquals(320, img.getWidth());
        assertEquals(200, img.getHeight());
        images++;
      }
      assertEquals(1, images);
    }
    finally
    {
      pdf.close();
    }
  }

  @Test
  public void horizontalBarChartWithoutTitlesToPdf() throws Exception
  {
    PDDocument pdf = PDDocument.load(render("untitled-chart-layout.xml", IData.FORMAT.PDF));
    try
    {
      // Checks only that the first page holds at least one XObject.
      assertTrue(pdf.getPage(0).getResources().getXObjectNames().iterator().hasNext());
    }
    finally
    {
      pdf.close();
    }
  }
}
