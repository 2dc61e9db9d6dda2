/*
 * Writes one XSL-FO document, built from HEAD, a body and TAIL, with a page header, a table and a
 * list to XLSX, RTF, HTML, MHTML, DOCX and ODT. Each result is read back with POI, DOM parsing,
 * zip reading or string search. generate() goes through FOProcessor with a format byte.
 * generateWith() goes through FOProcessingEngine with FORMAT_USERSPECIFIED and a generator-class
 * property that names the writer class. Later tests add row and column spans, nested tables, lists
 * inside cells, and page breaks, which start a new sheet, page or break element depending on the
 * format.
 */
package oracle.xdo.template.fo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.xdo.template.FOProcessor;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFTable;

import org.junit.Test;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * XSL-FO with a header, a table and a list written to the flow formats
 * through FOProcessor and FOProcessingEngine, and read back.
 */
public class FOProcessingEngineTest
{
  /**
   * A letter-size page whose 0.5in region-before holds "Sales header", matched by the body's top
   * margin. It leaves fo:flow open so a body can be appended before TAIL.
   */
  private static final String HEAD =
    "<fo:root xmlns:fo='http://www.w3.org/1999/XSL/Format'><fo:layout-master-set>"
    + "<fo:simple-page-master master-name='p' page-width='8.5in' page-height='11in'>"
    + "<fo:region-body margin-top='0.5in'/><fo:region-before extent='0.5in'/></fo:simple-page-master></fo:layout-master-set>"
    + "<fo:page-sequence master-reference='p'>"
    + "<fo:static-content flow-name='xsl-region-before'><fo:block>Sales header</fo:block></fo:static-content>"
    + "<fo:flow flow-name='xsl-region-body'>";

  /**
   * A bold title with a red inline, a two-column table of 2in and 1in with one header row and two
   * body rows, and a one-item list. The first body cell has a border and an escaped ampersand, and
   * 1200 is end-aligned.
   */
  private static final String TABLE =
    "<fo:block font-weight='bold'>Quarterly <fo:inline color='#ff0000'>Sales</fo:inline></fo:block>"
    + "<fo:table><fo:table-column column-width='2in'/><fo:table-column column-width='1in'/>"
    + "<fo:table-header><fo:table-row><fo:table-cell><fo:block>Region</fo:block></fo:table-cell>"
    + "<fo:table-cell><fo:block>Amount</fo:block></fo:table-cell></fo:table-row></fo:table-header>"
    + "<fo:table-body><fo:table-row><fo:table-cell border='1pt solid black'><fo:block>North &amp; East</fo:block></fo:table-cell>"
    + "<fo:table-cell><fo:block text-align='end'>1200</fo:block></fo:table-cell></fo:table-row>"
    + "<fo:table-row><fo:table-cell><fo:block>South</fo:block></fo:table-cell>"
    + "<fo:table-cell><fo:block>875</fo:block></fo:table-cell></fo:table-row></fo:table-body></fo:table>"
    + "<fo:list-block><fo:list-item><fo:list-item-label><fo:block>1.</fo:block></fo:list-item-label>"
    + "<fo:list-item-body><fo:block>First note</fo:block></fo:list-item-body></fo:list-item></fo:list-block>";

  private static final String TAIL = "</fo:flow></fo:page-sequence></fo:root>";

  /**
   * No template is set, so the FO is passed as data and rendered directly in the given format.
   */
  private static byte[] generate(String fo, byte format) throws Exception
  {
    FOProcessor proc = new FOProcessor();
    proc.setData(new ByteArrayInputStream(fo.getBytes("UTF-8")));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    proc.setOutput(out);
    proc.setOutputFormat(format);
    proc.generate();
    return out.toByteArray();
  }

  /**
   * Returns null for a missing row or cell instead of throwing. getStringCellValue fails on
   * numeric cells in POI, so the asserts on 1200 and 875 also require text cells.
   */
  private static String cell(Sheet s, int row, int col)
  {
    return s.getRow(row) == null || s.getRow(row).getCell(col) == null
      ? null : s.getRow(row).getCell(col).getStringCellValue();
  }

  @Test
  public void tableToXlsx() throws Exception
  {
    byte[] xlsx = generate(HEAD + TABLE + TAIL, FOProcessor.FORMAT_XLSX);
    XSSFWorkbook wb = new XSSFWorkbook(new ByteArrayInputStream(xlsx));
    assertEquals(1, wb.getNumberOfSheets());
    Sheet s = wb.getSheetAt(0);
    // The page header takes row 0, the title row 1, the table header row 2, and the body rows 3
    // and 4.
    assertEquals("Sales header", cell(s, 0, 0));
    assertEquals("Quarterly Sales", cell(s, 1, 0));
    assertEquals("Region", cell(s, 2, 0));
    // The Amount column is taken as the last cell of the header row, not as a fixed index.
    int amountCol = s.getRow(2).getLastCellNum() - 1;
    assertEquals("Amount", cell(s, 2, amountCol));
    assertEquals("North & East", cell(s, 3, 0));
    assertEquals("1200", cell(s, 3, amountCol));
    assertEquals("875", cell(s, 4, amountCol));
    // Boldness is read from the font of the title cell's style.
    assertTrue(wb.getFontAt(s.getRow(1).getCell(0).getCellStyle().getFontIndexAsInt()).getBold());
  }

  @Test
  public void tableToRtf() throws Exception
  {
    String rtf = new String(generate(HEAD + TABLE + TAIL, FOProcessor.FORMAT_RTF), "US-ASCII");
    assertTrue(rtf, rtf.startsWith("{\\rtf1") && rtf.trim().endsWith("}"));
    assertTrue(rtf, rtf.contains("{\\header ") && rtf.contains("Sales header"));
    // Red must appear in the colour table, and the Sales run must be bold in that colour.
    assertTrue(rtf, rtf.contains("\\red255\\green0\\blue0;") && rtf.contains("\\b\\cf2 Sales}"));
    // two header cells and two rows of two cells, each row defined with its cell edges
    assertEquals(6, rtf.split("\\\\cell}", -1).length - 1);
    // Three \row words: one header row and two body rows.
    assertEquals(3, rtf.split("\\\\row", -1).length - 1);
    // At 1440 twips per inch, cell edges are cumulative: 2in gives 2880, and adding 1in gives
    // 4320.
    assertTrue(rtf, rtf.contains("\\cellx2880") && rtf.contains("\\cellx4320"));
    // text-align='end' becomes \qr. The right-alignment rule is checked along with the row order.
    assertTrue(rtf, rtf.indexOf("North & East") < rtf.indexOf("South") && rtf.contains("\\qr {\\f0\\fs24\\cf1 1200}"));
    // The list label and body are written as one paragraph, joined by a tab.
    assertTrue(rtf, rtf.contains("1.}\\tab {\\f0\\fs24\\cf1 First note}"));
  }

  /** Unsized columns share the width the sized ones leave; a nested list's text stays in its item. */
  @Test
  public void unsizedColumnsAndNestedListToRtf() throws Exception
  {
    // The table is 6in wide and the first column is 2in. The two unsized columns split the
    // remaining 4in, so the edges are 2880, 5760 and 8640 twips.
    String body = "<fo:table width='6in'><fo:table-column column-width='2in'/><fo:table-column/><fo:table-column/>"
      + "<fo:table-body><fo:table-row><fo:table-cell><fo:block>A</fo:block></fo:table-cell><fo:table-cell><fo:block>B</fo:block>"
      + "</fo:table-cell><fo:table-cell><fo:block>C</fo:block></fo:table-cell></fo:table-row></fo:table-body></fo:table>"
      + "<fo:list-block><fo:list-item><fo:list-item-label><fo:block>1.</fo:block></fo:list-item-label><fo:list-item-body>"
      + "<fo:block>Fruit</fo:block><fo:list-block><fo:list-item><fo:list-item-label><fo:block>a.</fo:block></fo:list-item-label>"
      + "<fo:list-item-body><fo:block>Apple</fo:block></fo:list-item-body></fo:list-item></fo:list-block>"
      + "</fo:list-item-body></fo:list-item></fo:list-block>";
    String rtf = new String(generate(HEAD + body + TAIL, FOProcessor.FORMAT_RTF), "US-ASCII");
    assertTrue(rtf, rtf.contains("\\cellx2880") && rtf.contains("\\cellx5760") && rtf.contains("\\cellx8640"));
    assertTrue(rtf, rtf.indexOf("Fruit") < rtf.indexOf("Apple"));
  }

  @Test
  public void tableToHtml() throws Exception
  {
    String html = new String(generate(HEAD + TABLE + TAIL, FOProcessor.FORMAT_HTML), "UTF-8");
    assertTrue(html, html.contains("<style type=\"text/css\""));
    // Only the text from the first <table to its </table> is counted: one header row plus two body
    // rows.
    String table = html.substring(html.indexOf("<table"), html.indexOf("</table>"));
    assertEquals(3, table.split("<tr>", -1).length - 1);
    assertTrue(html, html.contains("North &amp; East") && html.indexOf("1200") < html.indexOf("875"));
    // The solid border comes from the first cell's border attribute, and the red from the inline.
    assertTrue(html, html.contains("border-style: solid") && html.contains("color:#ff0000"));
  }

  /** A temp directory that can't be made: the body is kept in memory. */
  @Test
  public void htmlWithAnUnusableTempDir() throws Exception
  {
    // createTempFile makes a plain file, so a "sub" directory under it cannot be created. The
    // configured temp dir is therefore unusable, yet the HTML must still hold the table text.
    java.io.File file = java.io.File.createTempFile("xdo", ".tmp");
    file.deleteOnExit();
    FOProcessor proc = new FOProcessor();
    Properties config = new Properties();
    config.setProperty("system-temp-dir", new java.io.File(file, "sub").getPath());
    proc.setConfig(config);
    proc.setData(new ByteArrayInputStream((HEAD + TABLE + TAIL).getBytes("UTF-8")));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    proc.setOutput(out);
    proc.setOutputFormat(FOProcessor.FORMAT_HTML);
    proc.generate();
    assertTrue(out.toString("UTF-8").contains("North &amp; East"));
  }

  @Test
  public void tableToMhtml() throws Exception
  {
    String mht = new String(generate(HEAD + TABLE + TAIL, FOProcessor.FORMAT_MHTML), "US-ASCII");
    assertTrue(mht, mht.startsWith("MIME-Version: 1.0") && mht.contains("multipart/related"));
    // The body is the text after the blank line that follows the first Content-Location header, up
    // to the next blank line. The MIME decoder accepts its line breaks.
    String part = mht.substring(mht.indexOf("\r\n\r\n", mht.indexOf("Content-Location")) + 4);
    part = part.substring(0, part.indexOf("\r\n\r\n"));
    String html = new String(Base64.getMimeDecoder().decode(part), "UTF-8");
    assertTrue(html, html.contains("<table") && html.contains("South"));
  }

  private static byte[] generateWith(String generatorClass) throws Exception
  {
    // The default body is the table and list followed by a block that breaks before a new page.
    return generateWith(generatorClass, TABLE + "<fo:block break-before='page'>Next page</fo:block>");
  }

  private static byte[] generateWith(String generatorClass, String body) throws Exception
  {
    FOProcessingEngine engine = new FOProcessingEngine();
    Properties props = new Properties();
    props.setProperty("generator-class", generatorClass);
    engine.setProperties(props);
    // FORMAT_USERSPECIFIED makes the engine use the class named in generator-class.
    engine.setOutputFormat(FOProcessingEngine.FORMAT_USERSPECIFIED);
    engine.setXSLFO(new ByteArrayInputStream((HEAD + body + TAIL).getBytes("UTF-8")));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    engine.setOutput(out);
    engine.process();
    return out.toByteArray();
  }

  @Test
  public void tableToDocxThroughTheGeneratorClass() throws Exception
  {
    byte[] docx = generateWith("oracle.xdo.generator.pseudo.FlowDOCXGenerator");
    XWPFDocument doc = new XWPFDocument(new ByteArrayInputStream(docx));
    XWPFTable table = doc.getTables().get(0);
    assertEquals(3, table.getNumberOfRows());
    assertEquals("North & East", table.getRow(1).getCell(0).getText());
    assertEquals("875", table.getRow(2).getCell(1).getText());
    // In the title paragraph, the first run must be bold and the second, from the red inline, must
    // be FF0000.
    for (org.apache.poi.xwpf.usermodel.XWPFParagraph p : doc.getParagraphs())
      if (p.getText().startsWith("Quarterly"))
        assertTrue(p.getRuns().get(0).isBold() && "FF0000".equals(p.getRuns().get(1).getColor()));
    // the list item's label and body, then a page break before the next block
    java.util.List<org.apache.poi.xwpf.usermodel.XWPFParagraph> paras = doc.getParagraphs();
    // The last three paragraphs are expected to be the list item, the page break and the Next page
    // block.
    int next = paras.size() - 1;
    assertEquals("Next page", paras.get(next).getText());
    // The page break is found as a type="page" attribute in the paragraph's XML.
    assertTrue(paras.get(next - 1).getCTP().xmlText().contains("type=\"page\""));
    assertEquals("1.\tFirst note", paras.get(next - 2).getText());
  }

  /** A department a page: break-after (or page-break-after), the staff as a list in a table cell. */
  @Test
  public void listInACellAndBreakAfterToDocxOdtAndRtf() throws Exception
  {
    // Two departments, one using break-after='page' and the other page-break-after='always'. Each
    // holds its name and a one-column table whose single cell contains a one-item list.
    String body = "";
    for (String[] dept : new String[][] { { "break-after='page'", "Administration", "Ada King" },
                                          { "page-break-after='always'", "Purchasing", "Grace Hopper" } })
      body += "<fo:block " + dept[0] + "><fo:block>" + dept[1] + "</fo:block><fo:table><fo:table-column column-width='3in'/>"
        + "<fo:table-body><fo:table-row><fo:table-cell><fo:list-block><fo:list-item><fo:list-item-label><fo:block>-</fo:block>"
        + "</fo:list-item-label><fo:list-item-body><fo:block>" + dept[2] + "</fo:block></fo:list-item-body></fo:list-item>"
        + "</fo:list-block></fo:table-cell></fo:table-row></fo:table-body></fo:table></fo:block>";
    XWPFDocument doc = new XWPFDocument(new ByteArrayInputStream(generateWith("oracle.xdo.generator.pseudo.FlowDOCXGenerator", body)));
    assertEquals("-\tAda King", doc.getTables().get(0).getRow(0).getCell(0).getText());
    assertEquals("-\tGrace Hopper", doc.getTables().get(1).getRow(0).getCell(0).getText());
    // one break, between the departments, and no empty page at the end
    String xml = doc.getDocument().xmlText();
    // Both departments ask for a break after themselves, yet exactly one break must appear in the
    // document.
    assertEquals(xml, 1, xml.split("type=\"page\"", -1).length - 1);
    assertTrue(xml, xml.indexOf("Ada King") < xml.indexOf("type=\"page\"") && xml.indexOf("type=\"page\"") < xml.indexOf("Purchasing"));

    ZipInputStream odt = new ZipInputStream(new ByteArrayInputStream(generateWith("oracle.xdo.generator.pseudo.FlowODTGenerator", body)));
    // Entries are skipped until content.xml, leaving the stream positioned at its data.
    while (!odt.getNextEntry().getName().equals("content.xml"))
      ;
    // The \A delimiter makes the rest of the entry one token, so next() returns the whole
    // content.xml.
    String content = new java.util.Scanner(odt, "UTF-8").useDelimiter("\\A").next();
    // The list's label and text must stay inside the table cell's paragraph.
    assertTrue(content, content.matches("(?s).*<table:table-cell[^>]*><text:p[^>]*>.*-.*Ada King</text:span></text:p></table:table-cell>.*"));

    String rtf = new String(generate(HEAD + body + TAIL, FOProcessor.FORMAT_RTF), "US-ASCII");
    // \b makes the pattern count only the control word \page itself, not a longer word that begins
    // with it.
    assertEquals(rtf, 1, rtf.split("\\\\page\\b", -1).length - 1);
    assertTrue(rtf, rtf.indexOf("Ada King") < rtf.indexOf("\\page") && rtf.indexOf("\\page") < rtf.indexOf("Purchasing"));
  }

  @Test
  public void tableToOdtThroughTheGeneratorClass() throws Exception
  {
    byte[] odt = generateWith("oracle.xdo.generator.pseudo.FlowODTGenerator");
    ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(odt));
    // ODF packaging puts an uncompressed mimetype entry first, and the test checks both the
    // position and the STORED method.
    ZipEntry first = zip.getNextEntry();
    assertEquals("mimetype", first.getName());
    assertEquals(ZipEntry.STORED, first.getMethod());
    Document content = null;
    Document styles = null;
    // Each entry is read to its end. Only content.xml and styles.xml are parsed, namespace-aware,
    // so that getElementsByTagNameNS works on them.
    for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry())
    {
      ByteArrayOutputStream b = new ByteArrayOutputStream();
      byte[] buf = new byte[4096];
      for (int n; (n = zip.read(buf)) > 0; )
        b.write(buf, 0, n);
      if (e.getName().equals("content.xml") || e.getName().equals("styles.xml"))
      {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Document d = f.newDocumentBuilder().parse(new ByteArrayInputStream(b.toByteArray()));
        if (e.getName().equals("content.xml"))
          content = d;
        else
          styles = d;
      }
    }
    String table = "urn:oasis:names:tc:opendocument:xmlns:table:1.0";
    NodeList rows = content.getElementsByTagNameNS(table, "table-row");
    assertEquals(3, rows.getLength());
    // The header row must be wrapped in table-header-rows.
    assertEquals(1, content.getElementsByTagNameNS(table, "table-header-rows").getLength());
    Element north = (Element)((Element)rows.item(1)).getElementsByTagNameNS(table, "table-cell").item(0);
    assertEquals("North & East", north.getTextContent());
    // the header of the page sequence is on its master page
    NodeList header = styles.getElementsByTagNameNS("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "header");
    // The text of the first style:header element must be the static content.
    assertEquals("Sales header", header.item(0).getTextContent());
  }

  @Test
  public void rowSpanKeepsLaterCellsInTheirColumns() throws Exception
  {
    // Three 1in columns come from number-columns-repeated. A spans rows one and two in the first
    // column.
    String fo = HEAD + "<fo:table><fo:table-column column-width='1in' number-columns-repeated='3'/><fo:table-body>"
      + "<fo:table-row><fo:table-cell number-rows-spanned='2'><fo:block>A</fo:block></fo:table-cell>"
      + "<fo:table-cell><fo:block>B</fo:block></fo:table-cell><fo:table-cell><fo:block>C</fo:block></fo:table-cell></fo:table-row>"
      + "<fo:table-row><fo:table-cell><fo:block>D</fo:block></fo:table-cell>"
      + "<fo:table-cell><fo:block>E</fo:block></fo:table-cell></fo:table-row></fo:table-body></fo:table>" + TAIL;
    Sheet s = new XSSFWorkbook(new ByteArrayInputStream(generate(fo, FOProcessor.FORMAT_XLSX))).getSheetAt(0);
    // Row 1 is used because the page header is written into row 0.
    int row = 1;
    // B is accepted in column 1 or column 2, whichever holds a cell in that row.
    int colB = s.getRow(row).getCell(1) != null ? 1 : 2;
    assertEquals("B", cell(s, row, colB));
    // D and E go under B and C, not under the spanning A
    assertEquals("D", cell(s, row + 1, colB));
    // E must be the last cell of B's row's width, under C.
    assertEquals("E", cell(s, row + 1, s.getRow(row).getLastCellNum() - 1));
  }

  /** A cell spanning two rows and two columns: the row below continues it as one merged cell. */
  @Test
  public void rowAndColumnSpanToDocxAndOdt() throws Exception
  {
    // A covers two rows and two columns, with B in the third column. The second row has only D,
    // which must land in the third column.
    String body = "<fo:table><fo:table-column column-width='1in' number-columns-repeated='3'/><fo:table-body>"
      + "<fo:table-row><fo:table-cell number-rows-spanned='2' number-columns-spanned='2'><fo:block>A</fo:block></fo:table-cell>"
      + "<fo:table-cell><fo:block>B</fo:block></fo:table-cell></fo:table-row>"
      + "<fo:table-row><fo:table-cell><fo:block>D</fo:block></fo:table-cell></fo:table-row></fo:table-body></fo:table>";
    XWPFTable table = new XWPFDocument(new ByteArrayInputStream(
      generateWith("oracle.xdo.generator.pseudo.FlowDOCXGenerator", body))).getTables().get(0);
    // In the DOCX output the second row has two cells: the continuation of merged A, and D.
    assertEquals(2, table.getRow(1).getTableCells().size());
    assertEquals("D", table.getRow(1).getCell(1).getText());

    ZipInputStream odt = new ZipInputStream(new ByteArrayInputStream(generateWith("oracle.xdo.generator.pseudo.FlowODTGenerator", body)));
    while (!odt.getNextEntry().getName().equals("content.xml"))
      ;
    String content = new java.util.Scanner(odt, "UTF-8").useDelimiter("\\A").next();
    // Only the last table row is inspected, and its two covered cells stand for A's two columns.
    String row2 = content.substring(content.lastIndexOf("<table:table-row"));
    assertEquals(row2, 2, row2.split("<table:covered-table-cell", -1).length - 1);
  }

  @Test
  public void nestedTableKeepsOuterBackground() throws Exception
  {
    // The outer table is yellow. Its first cell holds an inner table, and its second row comes
    // after that inner table.
    String fo = HEAD + "<fo:table background-color='#ffff00'><fo:table-column column-width='2in'/><fo:table-body>"
      + "<fo:table-row><fo:table-cell><fo:table><fo:table-column column-width='1in'/><fo:table-body><fo:table-row>"
      + "<fo:table-cell><fo:block>Inner</fo:block></fo:table-cell></fo:table-row></fo:table-body></fo:table></fo:table-cell></fo:table-row>"
      + "<fo:table-row><fo:table-cell><fo:block>Later</fo:block></fo:table-cell></fo:table-row></fo:table-body></fo:table>" + TAIL;
    String html = new String(generate(fo, FOProcessor.FORMAT_HTML), "UTF-8");
    // the outer table's cell after the inner table keeps the outer background
    assertTrue(html, html.contains("#ffff00") && !html.contains("background-color: #ffffff"));
  }

  @Test
  public void pageBreakStartsANewSheet() throws Exception
  {
    // break-before='page' must split the output into two sheets.
    String fo = HEAD + "<fo:block>One</fo:block><fo:block break-before='page'>Two</fo:block>" + TAIL;
    XSSFWorkbook wb = new XSSFWorkbook(new ByteArrayInputStream(generate(fo, FOProcessor.FORMAT_XLSX)));
    assertEquals(2, wb.getNumberOfSheets());
    // Each block is expected in row 1 of its own sheet.
    assertEquals("One", cell(wb.getSheetAt(0), 1, 0));
    assertEquals("Two", cell(wb.getSheetAt(1), 1, 0));
  }

  @Test
  public void engineWritesPdfThroughTheProxy() throws Exception
  {
    FOProcessingEngine engine = new FOProcessingEngine();
    Properties props = new Properties();
    // The JVM's temp directory is given as system-temp-dir for the PDF run.
    props.setProperty("system-temp-dir", System.getProperty("java.io.tmpdir"));
    engine.setProperties(props);
    engine.setOutputFormat(FOProcessingEngine.FORMAT_PDF);
    engine.setXSLFO(new ByteArrayInputStream((HEAD + TABLE + TAIL).getBytes("UTF-8")));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    engine.setOutput(out);
    engine.process();
    String pdf = new String(out.toByteArray(), "ISO-8859-1");
    // "/Count 1" in the page tree means the whole report fits on a single page.
    assertTrue(pdf.startsWith("%PDF-") && pdf.contains("/Count 1"));
  }
}
