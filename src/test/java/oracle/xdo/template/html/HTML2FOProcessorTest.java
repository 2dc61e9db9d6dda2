/*
 * Converts HTML to XSL-FO in two ways. One test renders a complete FO document to RTF with
 * FOProcessor, where a block holds xdofo:html2fo carrying escaped HTML. The others pass raw HTML
 * through bodyFO, which runs HTML2FOProcessor on its own with body-only output so the produced FO
 * markup can be inspected as a string.
 */
package oracle.xdo.template.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Properties;

import oracle.xdo.template.FOProcessor;

import org.junit.Test;

/** HTML in a data field rendered as formatted text through xdofo:html2fo. */
public class HTML2FOProcessorTest
{
  @Test
  public void htmlFieldBecomesFormattedText() throws Exception
  {
    // The src attribute holds entity-escaped HTML: a style rule making class n red, a paragraph of
    // that class with a bold word, and a bordered one-cell table.
    String fo = "<fo:root xmlns:fo='http://www.w3.org/1999/XSL/Format'"
      + " xmlns:xdofo='http://xmlns.oracle.com/oxp/fo/extensions'><fo:layout-master-set>"
      + "<fo:simple-page-master master-name='p'><fo:region-body/></fo:simple-page-master>"
      + "</fo:layout-master-set><fo:page-sequence master-reference='p'><fo:flow flow-name='xsl-region-body'>"
      + "<fo:block><xdofo:html2fo src=\"&lt;style&gt;.n {color:red}&lt;/style&gt;&lt;p class='n'&gt;Very"
      + " &lt;b&gt;good&lt;/b&gt;&lt;/p&gt;&lt;table border='1'&gt;&lt;tr&gt;&lt;td&gt;x&lt;/td&gt;&lt;/tr&gt;&lt;/table&gt;\"/>"
      + "</fo:block></fo:flow></fo:page-sequence></fo:root>";
    FOProcessor p = new FOProcessor();
    p.setData(new ByteArrayInputStream(fo.getBytes("UTF-8")));
    // No template is given; the input stream itself is the FO document.
    p.setTemplate((String)null);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    p.setOutput(out);
    p.setOutputFormat(FOProcessor.FORMAT_RTF);
    p.generate();

    // ISO-8859-1 maps each byte to one character, so RTF control words can be searched exactly as
    // written.
    String rtf = out.toString("ISO-8859-1");
    assertTrue(rtf.startsWith("{\\rtf"));
    // the bold word, the red paragraph and the table cell are in the document
    assertTrue(rtf, rtf.contains("\\b") && rtf.contains("good") && rtf.contains("\\red255")
               && rtf.contains("\\cell"));
  }

  /**
   * Encodes the HTML as UTF-8, sets html2fo-output-body-only to true so only the body's FO is
   * produced, and decodes the output as UTF-8.
   */
  private static String bodyFO(String html) throws Exception
  {
    HTML2FOProcessor p = new HTML2FOProcessor(new ByteArrayInputStream(html.getBytes("UTF-8")), "UTF-8");
    Properties props = new Properties();
    props.setProperty("html2fo-output-body-only", "true");
    p.setConfig(props);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    p.setOutput(out);
    p.process();
    return out.toString("UTF-8");
  }

  /** Text and inline elements directly in the body make one paragraph, up to the next block. */
  @Test
  public void bodyTextAndInlinesMakeOneParagraph() throws Exception
  {
    String fo = bodyFO("<body>Tom &amp; Jerry say <b>hi</b>.<p>Next</p></body>");
    // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one is the
    // number of fo:block openings: one for the loose body text and one for the p.
    assertEquals(fo, 2, fo.split("<fo:block", -1).length - 1);
    // The entity stays escaped in the FO, and b becomes a bold fo:inline within the same block.
    assertTrue(fo, fo.contains("Tom &amp; Jerry say <fo:inline font-weight=\"bold\">hi</fo:inline>.</fo:block>"));
  }

  /** A cell after one spanning two columns takes the third column's attributes. */
  @Test
  public void cellAfterAColumnSpanKeepsItsColumn() throws Exception
  {
    // Three col elements give left, center and right; the first cell spans the first two.
    String fo = bodyFO("<table><col align='left'><col align='center'><col align='right'>"
      + "<tr><td colspan='2'>ab</td><td>c</td></tr></table>");
    // The colspan of 2 moves the column position from 1 to 3, so cell c is given the right
    // alignment.
    assertTrue(fo, fo.contains("text-align=\"right\"><fo:block>c</fo:block>"));
  }
}
