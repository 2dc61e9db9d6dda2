/*
 * Publishes a small RTF template against an XML file into a PDF through
 * XMLPubHelper.publishReport, then checks the text PDFBox extracts from the result.
 */
package oracle.apps.fnd.acp.cm.util;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XMLPubHelperTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private static void write(File f, String s) throws Exception
  {
    FileWriter w = new FileWriter(f);
    w.write(s);
    w.close();
  }

  @Test
  public void rtfTemplateAndDataGiveAPdf() throws Exception
  {
    File stage = tmp.getRoot();
    // publishReport gets the stage root as its first argument; a temp directory is made under it
    // before the call.
    new File(stage, "temp").mkdirs();
    File rtf = new File(stage, "t.rtf");
    // The template fills REGION once and repeats its Customer line for each ROW element, so the
    // two ROWs below give two lines.
    write(rtf, "{\\rtf1\\ansi\\deff0{\\fonttbl{\\f0 Times New Roman;}}\n"
             + "{\\pard Sales for <?REGION?>\\par}\n\\pard <?for-each:ROW?>\\par\n"
             + "\\pard Customer <?NAME?> bought <?AMOUNT?>.\\par\n\\pard <?end for-each?>\\par\n}\n");
    File xml = new File(stage, "d.xml");
    write(xml, "<DATA><REGION>West</REGION><ROW><NAME>Ann</NAME><AMOUNT>120</AMOUNT></ROW>"
             + "<ROW><NAME>Bob</NAME><AMOUNT>75</AMOUNT></ROW></DATA>");
    File pdf = new File(stage, "r.pdf");

    XMLPubHelper.publishReport(stage.getPath(), xml.getPath(), rtf.getPath(), pdf.getPath(), "PDF");

    PDDocument doc = PDDocument.load(pdf);
    try
    {
      // Text is matched by substring, so only each line's words are checked, not how the page lays
      // them out.
      String text = new PDFTextStripper().getText(doc);
      assertTrue(text, text.contains("Sales for West"));
      assertTrue(text, text.contains("Customer Ann bought 120."));
      assertTrue(text, text.contains("Customer Bob bought 75."));
    }
    finally
    {
      doc.close();
    }
  }
}
