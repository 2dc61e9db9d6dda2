/*
 * Runs an XSL-FO document through FOProcessor into paged HTML and reads it back with
 * PagedHTMLReader, then reads a hand-written file cut off in the middle of a page. open reports
 * whether the file can be read, after which pages are fetched by 1-based number as byte arrays.
 */
package oracle.xdo.flowgenerator.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;

import oracle.xdo.template.FOProcessor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PagedHTMLReaderTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private static String sequence(String text)
  {
    // Each call makes a separate page-sequence, so each text starts a new page.
    return "<fo:page-sequence master-reference='p'><fo:flow flow-name='xsl-region-body'>"
      + "<fo:block><fo:block>" + text + "</fo:block></fo:block></fo:flow></fo:page-sequence>";
  }

  @Test
  public void readsThePagesOfAPagedHTMLOutput() throws Exception
  {
    String fo = "<fo:root xmlns:fo='http://www.w3.org/1999/XSL/Format'><fo:layout-master-set>"
      + "<fo:simple-page-master master-name='p'><fo:region-body/></fo:simple-page-master></fo:layout-master-set>"
      + sequence("First page") + sequence("Second page") + "</fo:root>";
    File out = new File(tmp.getRoot(), "paged.html");
    PagedHTMLReader reader = new PagedHTMLReader();
    // The output file does not exist yet, so open returns false.
    assertFalse(reader.open(out.getPath()));

    FOProcessor proc = new FOProcessor();
    proc.setData(new ByteArrayInputStream(fo.getBytes("UTF-8")));
    proc.setOutput(out.getPath());
    proc.setOutputFormat(FOProcessor.FORMAT_PagedHTML);
    proc.generate();

    assertTrue(reader.open(out.getPath()));
    // Two sequences give two pages.
    assertEquals(2, reader.getPageCount());
    // Page 2 must hold only the second text.
    String second = new String(reader.getHTML(2), "UTF-8");
    assertTrue(second, second.contains("Second page"));
    assertFalse(second, second.contains("First page"));
    // The FO defines no bookmarks, so the bookmark tree is present but empty.
    assertEquals(0, reader.getBookmark().getChildren().size());
  }

  @Test
  public void aDocumentStillBeingWrittenHasNoCountYet() throws Exception
  {
    File out = tmp.newFile("partial.html");
    java.io.FileOutputStream o = new java.io.FileOutputStream(out);
    // The file stops inside the second page's div, with no closing tags.
    o.write("<html><head></head><body><div class=\"page\"><div>One</div></div><div class=\"page\"><div>Tw".getBytes("UTF-8"));
    o.close();
    PagedHTMLReader reader = new PagedHTMLReader();
    assertTrue(reader.open(out.getPath()));
    // -1 means the count is not known yet because the document is unfinished.
    assertEquals(-1, reader.getPageCount());
    assertTrue(new String(reader.getHTML(1), "UTF-8").contains("One"));
    // Page 1 is complete and readable; page 2 never closes, so getHTML gives null, and no bookmark
    // exists yet.
    assertNull(reader.getHTML(2));
    assertNull(reader.getBookmark());
  }
}
