/*
 * Contract between a document builder and an output-format writer. A target is opened by file path
 * or stream, and document-wide settings such as properties, locale, title, first page number and
 * list styles are applied. Content is then pushed in reading order. Headers, footers, tables,
 * rows, cells and HTML divs are sent as start/end call pairs, while paragraphs and lists are
 * handed over whole.
 */
package oracle.xdo.flowgenerator;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;
import java.util.Vector;

/**
 * A writer of a flowing document (HTML, RTF, spreadsheet, word processor
 * formats): paragraphs, lists and tables in reading order, with page
 * headers and footers, rather than positioned page content.
 */
public interface FlowGenerator
{
  public void open(String filepath) throws IOException;

  public void open(OutputStream out) throws IOException;

  public void close();

  public void setProperties(Properties props);

  public void setLocale(String locale);

  public void setDocumentTitle(String title);

  public void setInitialPageNumber(int pageNum);

  public void setDefaultTabWidth(float defaultTabWidth);

  public void setListStyles(ListStyleManager listStyleManager);

  public ListStyleManager getListStyles();

  /**
   * The first overload takes no background color; the second adds one.
   */
  public Font getFont(String family, int style, float size, int color);

  public Font getFont(String family, int style, float size, int color, int bgcolor);

  public Vector getErrors();

  public void newPage();

  /**
   * Takes page settings for the new page; the other overload takes none.
   */
  public void newPage(PageInfo pinfo);

  public void startHeader();

  public void startHeader(int headerType);

  public void endHeader();

  public void clearHeader();

  public void startFooter();

  public void startFooter(int footerType);

  public void endFooter();

  public void clearFooter();

  public void addParagraph(Paragraph para);

  public void addList(List list);

  public void startTable(TableAttribute ta);

  public void endTable();

  public void startRow();

  public void startRow(RowAttribute ra);

  public void endRow();

  public void startCell(CellAttribute ca);

  public void endCell();

  public void startHtmlDiv(String id, Properties attributes);

  public void endHtmlDiv();
}
