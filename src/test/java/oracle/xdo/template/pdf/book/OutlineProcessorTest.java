/*
 * Renders a small XSL-FO document to PDF, then has OutlineProcessor write bookmarks from an XML
 * outline into a PDF and reads them back with PDFBox. Nested item elements become nested
 * bookmarks, each going to its page through a JavaScript action. A bookmarks list adds further
 * bookmarks for the entries that refer to an item by id.
 */
package oracle.xdo.template.pdf.book;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import oracle.xdo.template.FOProcessor;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionJavaScript;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;

import org.junit.Test;

/** Bookmarks from an XML outline written into a PDF. */
public class OutlineProcessorTest
{
  @Test
  public void outlineIntoPdf() throws Exception
  {
    // Two blocks, the second with break-before='page', give a two-page PDF, so page-number 2 has a
    // page to point to.
    String fo = "<fo:root xmlns:fo='http://www.w3.org/1999/XSL/Format'><fo:layout-master-set>"
      + "<fo:simple-page-master master-name='p'><fo:region-body/></fo:simple-page-master>"
      + "</fo:layout-master-set><fo:page-sequence master-reference='p'><fo:flow flow-name='xsl-region-body'>"
      + "<fo:block>one</fo:block><fo:block break-before='page'>two</fo:block></fo:flow></fo:page-sequence></fo:root>";
    FOProcessor f = new FOProcessor();
    f.setData(new ByteArrayInputStream(fo.getBytes("UTF-8")));
    // No template is set, since the data is already XSL-FO.
    f.setTemplate((String)null);
    ByteArrayOutputStream pdf = new ByteArrayOutputStream();
    f.setOutput(pdf);
    f.generate();

    String outline = "<outline><item><title>Part 1</title><page-number>1</page-number>"
      + "<item><title>Part 2</title><page-number>2</page-number></item></item></outline>";
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    new OutlineProcessor(new ByteArrayInputStream(outline.getBytes("UTF-8")),
                         new ByteArrayInputStream(pdf.toByteArray()), out).process();

    PDDocument doc = PDDocument.load(out.toByteArray());
    PDOutlineItem first = doc.getDocumentCatalog().getDocumentOutline().getFirstChild();
    assertEquals("Part 1", first.getTitle());
    // The outline's page-number 1 becomes pageNum 0 because the JavaScript page index counts from
    // zero; Part 2's page 2 becomes 1.
    assertEquals("this.pageNum = 0;", ((PDActionJavaScript)first.getAction()).getAction());
    assertEquals("Part 2", first.getFirstChild().getTitle());
    assertEquals("this.pageNum = 1;", ((PDActionJavaScript)first.getFirstChild().getAction()).getAction());
    doc.close();
  }

  @Test
  public void bookmarkWithoutRefLeavesTheNextInPlace() throws Exception
  {
    // One blank page is enough, since only the outline is read back.
    PDDocument blank = new PDDocument();
    blank.addPage(new PDPage());
    ByteArrayOutputStream pdf = new ByteArrayOutputStream();
    blank.save(pdf);
    blank.close();
    String outline = "<outline><item id='a'><title>A</title><page-number>1</page-number></item>"
      + "<bookmarks><bookmark title='none'/><bookmark ref='a' title='again'/></bookmarks></outline>";
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    new OutlineProcessor(new ByteArrayInputStream(outline.getBytes("UTF-8")),
                         new ByteArrayInputStream(pdf.toByteArray()), out).process();

    PDDocument doc = PDDocument.load(out.toByteArray());
    PDOutlineItem first = doc.getDocumentCatalog().getDocumentOutline().getFirstChild();
    // The bookmark without ref adds nothing, so the one referring to item a comes right after A as
    // its next sibling, titled again.
    assertEquals("A again", first.getTitle() + " " + first.getNextSibling().getTitle());
    doc.close();
  }
}
