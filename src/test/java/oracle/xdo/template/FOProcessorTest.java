/*
 * Checks that FOProcessor renders XML through an XSL-FO stylesheet, or renders raw FO, to PDF,
 * PDF/A, PDF/X, a page image and HTML-free PDF with xdofo extensions, and that it refuses a format
 * it cannot render. Each test sets template, data, output and format, then calls generate(). The
 * PDF results are inspected either with PDFBox or by searching the inflated content streams that
 * pageText() extracts. The cancel tests show that cancelProcess() before generate() makes that run
 * throw, and that the next run completes once its inputs are set again.
 */
package oracle.xdo.template;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Properties;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import org.junit.Test;

/** XML data and an XSL-FO stylesheet rendered to PDF. */
public class FOProcessorTest
{
  /**
   * The TITLE parameter goes into the first block. One more block follows for each ROWSET/ROW,
   * holding its NAME, on an A4 page with 2cm margins.
   */
  private static final String XSL =
    "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'"
    + " xmlns:fo='http://www.w3.org/1999/XSL/Format'><xsl:param name='TITLE'/>"
    + "<xsl:template match='/'><fo:root><fo:layout-master-set>"
    + "<fo:simple-page-master master-name='p' page-height='29.7cm' page-width='21cm' margin='2cm'>"
    + "<fo:region-body/></fo:simple-page-master></fo:layout-master-set>"
    + "<fo:page-sequence master-reference='p'><fo:flow flow-name='xsl-region-body'>"
    + "<fo:block><xsl:value-of select='$TITLE'/></fo:block>"
    + "<xsl:for-each select='ROWSET/ROW'><fo:block><xsl:value-of select='NAME'/></fo:block></xsl:for-each>"
    + "</fo:flow></fo:page-sequence></fo:root></xsl:template></xsl:stylesheet>";

  @Test
  public void xmlAndXslFoToPdf() throws Exception
  {
    FOProcessor p = new FOProcessor();
    Properties config = new Properties();
    // The xslt. prefix makes TITLE a stylesheet parameter. The value carries its own quotes, and
    // the test expects the bare text Sales in the page.
    config.setProperty("xslt.TITLE", "'Sales'");
    p.setConfig(config);
    p.setTemplate(new ByteArrayInputStream(XSL.getBytes("UTF-8")));
    p.setData(new ByteArrayInputStream(
      "<ROWSET><ROW><NAME>Alice</NAME></ROW><ROW><NAME>Bob</NAME></ROW></ROWSET>".getBytes("UTF-8")));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    p.setOutput(out);
    p.setOutputFormat(FOProcessor.FORMAT_PDF);
    p.generate();

    // ISO-8859-1 maps each byte to one char, so pageText can turn the stream substrings back into
    // the exact bytes.
    String pdf = new String(out.toByteArray(), "ISO-8859-1");
    assertTrue(pdf.startsWith("%PDF-"));
    String text = pageText(pdf);
    assertTrue(text, text.contains("Sales") && text.contains("Alice") && text.contains("Bob"));
  }

  /** The same report as PDF/A: fonts embedded and the PDF/A identification in the metadata. */
  @Test
  public void xmlAndXslFoToPdfA() throws Exception
  {
    FOProcessor p = new FOProcessor();
    p.setTemplate(new ByteArrayInputStream(XSL.getBytes("UTF-8")));
    p.setData(new ByteArrayInputStream("<ROWSET><ROW><NAME>Alice</NAME></ROW></ROWSET>".getBytes("UTF-8")));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    p.setOutput(out);
    p.setOutputFormat(FOProcessor.FORMAT_PDFA);
    p.generate();

    try (org.apache.pdfbox.pdmodel.PDDocument doc = org.apache.pdfbox.pdmodel.PDDocument.load(out.toByteArray()))
    {
      String meta = new String(doc.getDocumentCatalog().getMetadata().toByteArray(), "UTF-8");
      // The assertion message is the whole metadata packet, so a failure shows what was written.
      assertTrue(meta, meta.contains("pdfaid:part") || meta.contains("<pdfaid:part>1"));
      assertTrue(new org.apache.pdfbox.text.PDFTextStripper().getText(doc).contains("Alice"));
      org.apache.pdfbox.pdmodel.PDResources res = doc.getPage(0).getResources();
      // Every font used on the first page must be embedded.
      for (org.apache.pdfbox.cos.COSName n : res.getFontNames())
        assertTrue(n.getName(), res.getFont(n).isEmbedded());
    }
  }

  /** The same report as PDF/X: its version in the document information and a printer output intent. */
  @Test
  public void xmlAndXslFoToPdfX() throws Exception
  {
    FOProcessor p = new FOProcessor();
    p.setTemplate(new ByteArrayInputStream(XSL.getBytes("UTF-8")));
    p.setData(new ByteArrayInputStream("<ROWSET><ROW><NAME>Alice</NAME></ROW></ROWSET>".getBytes("UTF-8")));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    p.setOutput(out);
    p.setOutputFormat(FOProcessor.FORMAT_PDFX);
    p.generate();

    try (org.apache.pdfbox.pdmodel.PDDocument doc = org.apache.pdfbox.pdmodel.PDDocument.load(out.toByteArray()))
    {
      // The PDF/X version is stored as a custom document-information entry, and at least one
      // output intent must be present.
      assertTrue(doc.getDocumentInformation().getCustomMetadataValue("GTS_PDFXVersion").startsWith("PDF/X-3"));
      assertFalse(doc.getDocumentCatalog().getOutputIntents().isEmpty());
      assertTrue(new org.apache.pdfbox.text.PDFTextStripper().getText(doc).contains("Alice"));
    }
  }

  /** The same report rendered as a page image. */
  @Test
  public void xmlAndXslFoToPng() throws Exception
  {
    FOProcessor p = new FOProcessor();
    p.setTemplate(new ByteArrayInputStream(XSL.getBytes("UTF-8")));
    p.setData(new ByteArrayInputStream("<ROWSET><ROW><NAME>Alice</NAME></ROW></ROWSET>".getBytes("UTF-8")));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    p.setOutput(out);
    p.setOutputFormat(FOProcessor.FORMAT_AWT);
    p.generate();

    java.awt.image.BufferedImage img = javax.imageio.ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
    // an A4 page at 72 dpi with dark text pixels on it
    assertTrue(img.getWidth() > 500 && img.getHeight() > img.getWidth());
    // The scan stops at the first pixel whose low byte, the blue channel, is below 128, which
    // counts as ink.
    boolean ink = false;
    for (int y = 0; y < img.getHeight() && !ink; y++)
      for (int x = 0; x < img.getWidth() && !ink; x++)
        ink = (img.getRGB(x, y) & 0xff) < 128;
    assertTrue(ink);
  }

  /** XSL-FO as the online layouts write it: attribute sets and xdofo extensions. */
  @Test
  public void foWithXdofoExtensionsToPdf() throws Exception
  {
    // The attribute sets sit inside fo:root itself. hc_1 uses base but sets its own red
    // background, so the cell should be red with base's padding.
    String fo = "<fo:root xmlns:fo='http://www.w3.org/1999/XSL/Format'"
      + " xmlns:xdofo='http://xmlns.oracle.com/oxp/fo/extensions'"
      + " xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
      + "<xsl:attribute-set name='base'><xsl:attribute name='background-color'>#00ff00</xsl:attribute>"
      + "<xsl:attribute name='padding'>2pt</xsl:attribute></xsl:attribute-set>"
      + "<xsl:attribute-set name='hc_1' use-attribute-sets='base'>"
      + "<xsl:attribute name='background-color'>#ff0000</xsl:attribute></xsl:attribute-set>"
      + "<fo:layout-master-set><fo:simple-page-master master-name='p' page-height='11in'"
      + " page-width='8.5in' margin='0.5in'><fo:region-body/></fo:simple-page-master>"
      + "</fo:layout-master-set><fo:page-sequence master-reference='p'>"
      + "<fo:flow flow-name='xsl-region-body'><fo:block><xdofo:horizontal-break-table>"
      + "<fo:table xdofo:table-summary='Sales' xdofo:row-header-count='1'><fo:table-body><fo:table-row>"
      + "<fo:table-cell xdofo:rowspancell-repeat-nextpage='true' xdofo:use-attribute-sets='hc_1'>"
      + "<fo:block>East</fo:block></fo:table-cell></fo:table-row></fo:table-body></fo:table>"
      + "</xdofo:horizontal-break-table></fo:block></fo:flow></fo:page-sequence></fo:root>";
    FOProcessor p = new FOProcessor();
    // No template is set, so the FO is given as data and rendered as is.
    p.setData(new ByteArrayInputStream(fo.getBytes("UTF-8")));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    p.setOutput(out);
    p.setOutputFormat(FOProcessor.FORMAT_PDF);
    p.generate();

    String text = pageText(new String(out.toByteArray(), "ISO-8859-1"));
    assertTrue(text, text.contains("East"));
    // "1 0 0 rg" is the PDF operator that sets the fill colour to red. "0 1 0 rg" would be base's
    // green.
    assertTrue("the set's own background wins over the one it uses", text.contains("1 0 0 rg"));
    assertFalse(text, text.contains("0 1 0 rg"));
  }

  /** The stylesheet's attribute sets serve the xdofo:use-attribute-sets of the FO it makes. */
  @Test
  public void stylesheetAttributeSetsResolveXdofoUses() throws Exception
  {
    // The attribute set is defined in the stylesheet, while xdofo:use-attribute-sets appears only
    // in the FO that the stylesheet produces.
    String xsl = "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'"
      + " xmlns:fo='http://www.w3.org/1999/XSL/Format' xmlns:xdofo='http://xmlns.oracle.com/oxp/fo/extensions'>"
      + "<xsl:attribute-set name='red'><xsl:attribute name='color'>#ff0000</xsl:attribute></xsl:attribute-set>"
      + "<xsl:template match='/'><fo:root><fo:layout-master-set>"
      + "<fo:simple-page-master master-name='p'><fo:region-body/></fo:simple-page-master></fo:layout-master-set>"
      + "<fo:page-sequence master-reference='p'><fo:flow flow-name='xsl-region-body'>"
      + "<fo:block xdofo:use-attribute-sets='red'><xsl:value-of select='R'/></fo:block>"
      + "</fo:flow></fo:page-sequence></fo:root></xsl:template></xsl:stylesheet>";
    FOProcessor p = new FOProcessor();
    p.setTemplate(new ByteArrayInputStream(xsl.getBytes("UTF-8")));
    p.setData(new ByteArrayInputStream("<R>Red</R>".getBytes("UTF-8")));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    p.setOutput(out);
    // No output format is set, yet the result is read as a PDF content stream.
    p.generate();

    String text = pageText(new String(out.toByteArray(), "ISO-8859-1"));
    assertTrue(text, text.contains("Red") && text.contains("1 0 0 rg"));
  }

  @Test(expected = oracle.xdo.XDOException.class)
  public void formatWithoutRendererIsRefused() throws Exception
  {
    FOProcessor p = new FOProcessor();
    p.setTemplate(new ByteArrayInputStream(XSL.getBytes("UTF-8")));
    p.setData(new ByteArrayInputStream("<ROWSET/>".getBytes("UTF-8")));
    p.setOutput(new ByteArrayOutputStream());
    // PPTX is a format this processor has no renderer for, so generate() must throw XDOException.
    p.setOutputFormat(FOProcessor.FORMAT_PPTX);
    p.generate();
  }

  @Test(expected = oracle.xdo.XDOException.class)
  public void canceledProcessStops() throws Exception
  {
    FOProcessor p = new FOProcessor();
    p.setTemplate(new ByteArrayInputStream(XSL.getBytes("UTF-8")));
    p.setData(new ByteArrayInputStream("<ROWSET/>".getBytes("UTF-8")));
    p.setOutput(new ByteArrayOutputStream());
    // Cancelling before generate() must make this run throw XDOException.
    p.cancelProcess();
    p.generate();
  }

  @Test
  public void runAfterACanceledRunCompletes() throws Exception
  {
    FOProcessor p = new FOProcessor();
    p.setTemplate(new ByteArrayInputStream(XSL.getBytes("UTF-8")));
    p.setData(new ByteArrayInputStream("<ROWSET/>".getBytes("UTF-8")));
    p.setOutput(new ByteArrayOutputStream());
    p.cancelProcess();
    try
    {
      p.generate();
    }
    catch (oracle.xdo.XDOException expected)
    {
    }
    // Template, data and output are set again, and the second run must yield a PDF, so the cancel
    // does not carry over.
    p.setTemplate(new ByteArrayInputStream(XSL.getBytes("UTF-8")));
    p.setData(new ByteArrayInputStream("<ROWSET/>".getBytes("UTF-8")));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    p.setOutput(out);
    p.generate();
    assertTrue(new String(out.toByteArray(), "ISO-8859-1").startsWith("%PDF-"));
  }

  /** The inflated content of every stream of the PDF. */
  private static String pageText(String pdf) throws Exception
  {
    StringBuilder sb = new StringBuilder();
    // The loop finds each "stream\n" keyword. The start of the next search is moved past the end
    // of the previous stream at the bottom of the loop.
    for (int i = pdf.indexOf("stream\n"); i >= 0; i = pdf.indexOf("stream\n", i + 1))
    {
      int end = pdf.indexOf("endstream", i);
      // Adding 7 skips "stream\n". The bytes up to "endstream" may include a trailing end-of-line
      // after the data.
      byte[] data = pdf.substring(i + 7, end).getBytes("ISO-8859-1");
      Inflater inf = new Inflater();
      inf.setInput(data);
      // Only the output of one inflate call into this 64 KiB buffer is kept for each stream.
      byte[] buf = new byte[65536];
      try
      {
        sb.append(new String(buf, 0, inf.inflate(buf), "ISO-8859-1"));
      }
      catch (DataFormatException e)
      {
        sb.append(new String(data, "ISO-8859-1")); // not compressed
      }
      // Adding 9 skips "endstream", so the "stream\n" inside "endstream\n" is not taken as the
      // start of another stream.
      i = end + 9;
    }
    return sb.toString();
  }
}
