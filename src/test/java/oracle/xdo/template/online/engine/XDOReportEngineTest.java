/*
 * Builds a zip holding a crosstab layout and its business view, has the report engine turn it into
 * an XSL document, then runs FOProcessor with that XSL over sales data to produce PDF and checks
 * the rendered rows. The context gets its data model path before createReportEngine is called. The
 * printed XSL bytes are what FOProcessor reads as its template, and PDFBox extracts the PDF's text
 * for the asserts.
 */
package oracle.xdo.template.online.engine;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import oracle.xdo.template.FOProcessor;
import oracle.xdo.template.OnlineReportProcessor;
import oracle.xdo.template.online.engine.api.XDOReportEngine;
import oracle.xdo.template.online.model.api.XDOReportContext;
import oracle.xml.parser.v2.XMLDocument;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;

/**
 * A layout template becomes the XSL that FOProcessor applies to the report's data, as the
 * server's layout-template path does: a crosstab of regions by products, rendered to PDF.
 */
public class XDOReportEngineTest
{
  private static final String DIR = "/oracle/xdo/template/online/dms/mediation/";

  /**
   * Reads a classpath resource under DIR fully into memory; getResourceAsStream returns null for a
   * missing resource, so the read then fails with NullPointerException.
   */
  private static byte[] read(String name) throws Exception
  {
    InputStream in = XDOReportEngineTest.class.getResourceAsStream(DIR + name);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[4096];
    // Copies in 4096-byte chunks until read reports the end of the stream.
    for (int n; (n = in.read(buf)) > 0; )
    {
      out.write(buf, 0, n);
    }
    in.close();
    return out.toByteArray();
  }

  @Test
  public void layoutTemplateToXslThenPdf() throws Exception
  {
    ByteArrayOutputStream zip = new ByteArrayOutputStream();
    // Closing the zip stream finishes the archive, so it must happen before zip.toByteArray()
    // takes its bytes.
    ZipOutputStream zos = new ZipOutputStream(zip);
    zos.putNextEntry(new ZipEntry("layout.xml"));
    zos.write(read("crosstab-layout.xml"));
    zos.putNextEntry(new ZipEntry("businessView.xml"));
    zos.write(read("businessView.xml"));
    zos.close();

    OnlineReportProcessor processor = OnlineReportProcessor.instance();
    XDOReportContext ctx = processor.createReportContext("Report");
    ctx.setDataModelURL("/Sales/sales.xdm");
    XDOReportEngine engine = processor.createReportEngine(ctx);
    XMLDocument xsl = engine.convertXmlDesignToXslfo(new ByteArrayInputStream(zip.toByteArray()));
    ByteArrayOutputStream xslBytes = new ByteArrayOutputStream();
    // The XSL is printed to bytes so FOProcessor can read it back as a template stream.
    xsl.print(xslBytes);

    FOProcessor fop = new FOProcessor();
    fop.setTemplate(new ByteArrayInputStream(xslBytes.toByteArray()));
    fop.setData(new ByteArrayInputStream(read("sales.xml")));
    ByteArrayOutputStream pdf = new ByteArrayOutputStream();
    fop.setOutput(pdf);
    fop.setOutputFormat(FOProcessor.FORMAT_PDF);
    fop.generate();

    PDDocument doc = PDDocument.load(pdf.toByteArray());
    String text;
    try
    {
      // Runs of whitespace, including the breaks between table cells, collapse to one space, so a
      // table row reads as one phrase.
      text = new PDFTextStripper().getText(doc).replaceAll("\\s+", " ");
    }
    finally
    {
      doc.close();
    }
    // The row and grand total add up: East is 20.0 + 30.0 = 50.0, and the total row's 40.0 + 5.0 +
    // 20.0 + 30.0 = 95.0; the whole text is the failure message.
    assertTrue(text, text.contains("East 20.0 30.0 50.0"));
    assertTrue(text, text.contains("Total 40.0 5.0 20.0 30.0 95.0"));
  }
}
