/*
 * Checks that RTFProcessor turns an RTF template with <?...?> fields, groups and parameters into
 * XSL. FOProcessor then applies that XSL to XML and renders it as HTML, PDF and RTF, and the
 * results are read back. Further tests cover word-processor list bullets with page breaks, and
 * refusal of a for-each that has no end.
 */
package oracle.xdo.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

/** An RTF template with a field and a repeating table row, converted and rendered as HTML. */
public class RTFProcessorTest
{
  /**
   * The REGION field is split across two RTF groups, with the first group bold, so it must be
   * joined back into one field. for-each opens in the first cell and closes in the second, so each
   * ROW yields one table row. sum(.//AMOUNT) is 120 + 75 = 195.
   */
  private static final String RTF =
    "{\\rtf1\\ansi{\\fonttbl{\\f0 Arial;}}\\paperw11906\\paperh16838"
    + "{\\pard\\b Sales of <?REG}{ION?>\\par}{\\pard <?param@begin:MIN;10?>\\par}"
    + "\\trowd\\cellx3000\\cellx6000\\pard\\intbl <?for-each:ROW?><?NAME?>\\cell"
    + "\\pard\\intbl <?AMOUNT?><?end for-each?>\\cell\\row"
    + "\\pard Total <?sum(.//AMOUNT)?> <?REGION?>\\par}";

  private static final String XML =
    "<D><REGION>West</REGION><ROW><NAME>Alice</NAME><AMOUNT>120</AMOUNT></ROW>"
    + "<ROW><NAME>Bob</NAME><AMOUNT>75</AMOUNT></ROW></D>";

  @Test
  public void templateToXslFoWithGroupAndFields() throws Exception
  {
    RTFProcessor rtf = new RTFProcessor(new ByteArrayInputStream(RTF.getBytes("US-ASCII")));
    // The param@begin default is readable from getUserParameters() before process() runs.
    assertEquals("10", rtf.getUserParameters().get("MIN"));
    ByteArrayOutputStream xsl = new ByteArrayOutputStream();
    rtf.setOutput(xsl);
    rtf.process();

    FOProcessor fo = new FOProcessor();
    fo.setTemplate(new ByteArrayInputStream(xsl.toByteArray()));
    fo.setData(new ByteArrayInputStream(XML.getBytes("UTF-8")));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    fo.setOutput(out);
    fo.setOutputFormat(FOProcessor.FORMAT_HTML);
    fo.generate();

    String result = out.toString("UTF-8");
    // The class of the span holding West is captured, and the next line checks that this class's
    // CSS rule is bold.
    java.util.regex.Matcher west = java.util.regex.Pattern.compile("<span class=\"(c\\d+)\">West</span>").matcher(result);
    assertTrue(result, west.find());
    assertTrue(result, result.matches("(?s).*\\." + west.group(1) + " \\{[^}]*font-weight:bold;.*"));
    // Two <tr> elements come out, one for each ROW.
    assertEquals(2, result.split("<tr>", -1).length - 1);
    assertTrue(result, result.indexOf("Alice") < result.indexOf("Bob") && result.contains("Total 195"));
    // the space between two fields stays
    assertTrue(result, result.contains("195 West"));
  }

  @Test
  public void templateToPdfAndRtf() throws Exception
  {
    RTFProcessor rtf = new RTFProcessor(new ByteArrayInputStream(RTF.getBytes("US-ASCII")));
    ByteArrayOutputStream xsl = new ByteArrayOutputStream();
    rtf.setOutput(xsl);
    rtf.process();

    FOProcessor fo = new FOProcessor();
    fo.setTemplate(new ByteArrayInputStream(xsl.toByteArray()));
    fo.setData(new ByteArrayInputStream(XML.getBytes("UTF-8")));
    ByteArrayOutputStream pdf = new ByteArrayOutputStream();
    fo.setOutput(pdf);
    fo.setOutputFormat(FOProcessor.FORMAT_PDF);
    fo.generate();
    try (org.apache.pdfbox.pdmodel.PDDocument doc = org.apache.pdfbox.pdmodel.PDDocument.load(pdf.toByteArray()))
    {
      String text = new org.apache.pdfbox.text.PDFTextStripper().getText(doc);
      assertTrue(text, text.contains("Sales of West") && text.contains("Total 195"));
      assertTrue(text, text.indexOf("Alice") < text.indexOf("Bob"));
    }

    // A fresh FOProcessor renders the same XSL bytes a second time, now to RTF.
    fo = new FOProcessor();
    fo.setTemplate(new ByteArrayInputStream(xsl.toByteArray()));
    fo.setData(new ByteArrayInputStream(XML.getBytes("UTF-8")));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    fo.setOutput(out);
    fo.setOutputFormat(FOProcessor.FORMAT_RTF);
    fo.generate();
    String result = out.toString("ISO-8859-1");
    assertTrue(result, result.startsWith("{\\rtf1") && result.contains("Alice") && result.contains("Total 195"));
  }

  /** As a word processor writes them: a list table, list items with a Symbol bullet, a page break. */
  @Test
  public void listItemsKeepBulletsAndTextAndPageBreaksSplitPages() throws Exception
  {
    String template = "{\\rtf1\\ansi{\\fonttbl{\\f0 Arial;}{\\f3 Symbol;}}"
      + "{\\*\\listtable{\\list{\\listlevel{\\leveltext\\'01\\u-3913 ?;}}}}"
      + "\\pard <?for-each:DEPT?>\\par\\pard\\qc Department <?NAME?>\\par\\pard <?for-each:EMP?>\\par"
      + "\\pard\\qc\\fi-360\\li720 {\\listtext\\pard\\plain\\f3 \\u-3913 ?\\tab}<?ENAME?>\\par"
      + "\\pard <?end for-each?>\\par\\pard {\\page }<?end for-each?>\\par}";
    RTFProcessor rtf = new RTFProcessor(new ByteArrayInputStream(template.getBytes("US-ASCII")));
    ByteArrayOutputStream xsl = new ByteArrayOutputStream();
    rtf.setOutput(xsl);
    rtf.process();

    FOProcessor fo = new FOProcessor();
    fo.setTemplate(new ByteArrayInputStream(xsl.toByteArray()));
    fo.setData(new ByteArrayInputStream(("<D><DEPT><NAME>Administration</NAME><EMP><ENAME>Ada King</ENAME></EMP>"
      + "<EMP><ENAME>Alan Turing</ENAME></EMP></DEPT><DEPT><NAME>Purchasing</NAME><EMP><ENAME>Grace Hopper</ENAME></EMP>"
      + "</DEPT></D>").getBytes("UTF-8")));
    ByteArrayOutputStream pdf = new ByteArrayOutputStream();
    fo.setOutput(pdf);
    fo.setOutputFormat(FOProcessor.FORMAT_PDF);
    fo.generate();
    try (org.apache.pdfbox.pdmodel.PDDocument doc = org.apache.pdfbox.pdmodel.PDDocument.load(pdf.toByteArray()))
    {
      org.apache.pdfbox.text.PDFTextStripper stripper = new org.apache.pdfbox.text.PDFTextStripper();
      // The first extraction covers page 1 only. The second moves both bounds to page 2.
      stripper.setEndPage(1);
      String first = stripper.getText(doc);
      stripper.setStartPage(2);
      stripper.setEndPage(2);
      String second = stripper.getText(doc);
      // Each page must hold only its own department's heading and bulleted names.
      assertTrue(first, first.matches("(?s)\\s*Department Administration\\s+\u2022\\s+Ada King\\s+\u2022\\s+Alan Turing\\s*"));
      assertTrue(second, second.matches("(?s)\\s*Department Purchasing\\s+\u2022\\s+Grace Hopper\\s*"));
    }
  }

  @Test(expected = oracle.xdo.XDOException.class)
  public void groupWithoutEndIsRefused() throws Exception
  {
    // The for-each is opened but never ended, so process() must throw XDOException.
    RTFProcessor rtf = new RTFProcessor(new ByteArrayInputStream(
      "{\\rtf1 {\\pard <?for-each:ROW?>\\par}{\\pard <?NAME?>\\par}}".getBytes("US-ASCII")));
    rtf.setOutput(new ByteArrayOutputStream());
    rtf.process();
  }
}
