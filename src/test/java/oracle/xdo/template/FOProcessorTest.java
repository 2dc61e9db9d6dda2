package oracle.xdo.template;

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
    config.setProperty("xslt.TITLE", "'Sales'");
    p.setConfig(config);
    p.setTemplate(new ByteArrayInputStream(XSL.getBytes("UTF-8")));
    p.setData(new ByteArrayInputStream(
      "<ROWSET><ROW><NAME>Alice</NAME></ROW><ROW><NAME>Bob</NAME></ROW></ROWSET>".getBytes("UTF-8")));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    p.setOutput(out);
    p.setOutputFormat(FOProcessor.FORMAT_PDF);
    p.generate();

    String pdf = new String(out.toByteArray(), "ISO-8859-1");
    assertTrue(pdf.startsWith("%PDF-"));
    String text = pageText(pdf);
    assertTrue(text, text.contains("Sales") && text.contains("Alice") && text.contains("Bob"));
  }

  @Test(expected = oracle.xdo.XDOException.class)
  public void formatWithoutRendererIsRefused() throws Exception
  {
    FOProcessor p = new FOProcessor();
    p.setTemplate(new ByteArrayInputStream(XSL.getBytes("UTF-8")));
    p.setData(new ByteArrayInputStream("<ROWSET/>".getBytes("UTF-8")));
    p.setOutput(new ByteArrayOutputStream());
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
    p.cancelProcess();
    p.generate();
  }

  /** The inflated content of every stream of the PDF. */
  private static String pageText(String pdf) throws Exception
  {
    StringBuilder sb = new StringBuilder();
    for (int i = pdf.indexOf("stream\n"); i >= 0; i = pdf.indexOf("stream\n", i + 1))
    {
      int end = pdf.indexOf("endstream", i);
      byte[] data = pdf.substring(i + 7, end).getBytes("ISO-8859-1");
      Inflater inf = new Inflater();
      inf.setInput(data);
      byte[] buf = new byte[65536];
      try
      {
        sb.append(new String(buf, 0, inf.inflate(buf), "ISO-8859-1"));
      }
      catch (DataFormatException e)
      {
        sb.append(new String(data, "ISO-8859-1")); // not compressed
      }
      i = end + 9;
    }
    return sb.toString();
  }
}
