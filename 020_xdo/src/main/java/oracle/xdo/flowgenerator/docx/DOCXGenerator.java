/*
 * Builds a Word document package as a ZIP by taking flow calls and turning them into
 * WordprocessingML. open must come first: it creates the ZIP writer and, through initDocument, the
 * document part's buffer, the paragraph, table and list renderers and an object stack. While the
 * stack is empty, paragraphs, lists and page breaks are written straight into the document body.
 * Once startTable pushes a table, paragraph, list, row, cell and nested table calls go to the
 * object on top of the stack. close then ends the body with section settings and writes the
 * package parts into the ZIP, while header, footer, div and most setter calls do nothing.
 */
package oracle.xdo.flowgenerator.docx;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;
import java.util.Vector;

import oracle.xdo.common.io.TmpOutputStream;
import oracle.xdo.common.log.Logger;
import oracle.xdo.flowgenerator.CellAttribute;
import oracle.xdo.flowgenerator.FlowGenerator;
import oracle.xdo.flowgenerator.Font;
import oracle.xdo.flowgenerator.List;
import oracle.xdo.flowgenerator.ListStyleManager;
import oracle.xdo.flowgenerator.PageInfo;
import oracle.xdo.flowgenerator.Paragraph;
import oracle.xdo.flowgenerator.RowAttribute;
import oracle.xdo.flowgenerator.TableAttribute;
import oracle.xdo.flowgenerator.docx.parts.AppXml;
import oracle.xdo.flowgenerator.docx.parts.CoreXml;
import oracle.xdo.flowgenerator.docx.parts.DocumentXml;
import oracle.xdo.flowgenerator.docx.parts.FontTableXml;
import oracle.xdo.flowgenerator.docx.parts.SettingsXml;
import oracle.xdo.flowgenerator.docx.parts.StylesXml;
import oracle.xdo.flowgenerator.docx.parts.Theme1Xml;
import oracle.xdo.flowgenerator.docx.parts.WebSettingsXml;
import oracle.xdo.flowgenerator.docx.table.DOCXTable;
import oracle.xdo.flowgenerator.docx.table.TableRender;
import oracle.xdo.generator.util.ZIPWriter;

/**
 * Generates DOCX (Word) files directly.
 *
 */
public class DOCXGenerator implements FlowGenerator {
  private ZIPWriter mOut = null;
  private boolean mCloseZIPWhenDone = false;
  /**
   * Collects each part written in close so the content types part, written last, can list them.
   */
  private ContentTypesXml mContentTypes;
  private DocumentXml mDocumentXml;
  private ParagraphRender mParaRender = null;
  private TableRender mTableRender = null;
  private ListRender mListRender = null;
  private DOCXObjectStack mStack = null;
  /**
   * Read only by initDocument, so setLocale has effect only if called before open.
   */
  private String mLocale = "en-US";
  
  /**
   * Counts newPage(PageInfo) calls so the first page sequence gets no break before it.
   */
  private int mPageSequences = 0;

  public void addList(List list) {
    // With no open table the list goes to the list renderer, which writes through the shared
    // paragraph renderer into the body.
    if (mStack.empty()) {
      mListRender.render(list, mParaRender);
    } else {
      ((FlowGenerator)mStack.peek()).addList(list);
    }
  }

  public void addParagraph(Paragraph para) {
    if (mStack.empty()) {
      mParaRender.render(para);
    } else {
      FlowGenerator g = (FlowGenerator)mStack.peek();
      g.addParagraph(para);
    }
  }

  public void clearFooter() {
  }

  public void clearHeader() {
  }

  public void close() {
    try {
      // The section properties must be printed before mDocumentXml.outputTo below, or they would
      // be missing from the written document part.
      TmpOutputStream tmpOut = mDocumentXml.getOutput();
      tmpOut.print("<w:sectPr>");
      // Sizes are in twentieths of a point: 12240 x 15840 is 8.5 x 11 inches, 720 is half an inch
      // and 1699 is about 1.18 inches.
      tmpOut.print("<w:pgSz w:w=\"12240\" w:h=\"15840\" />");
      tmpOut.print("<w:pgMar w:top=\"1987\" w:right=\"1699\" w:bottom=\"1699\" w:left=\"1699\" w:header=\"720\" w:footer=\"720\" w:gutter=\"0\" />");
      tmpOut.print("<w:cols w:space=\"720\" />");
      tmpOut.print("<w:noEndnote />");
      tmpOut.print("</w:sectPr>");
      Rels rels = new Rels();
      rels.outputTo(mOut);
      
      AppXml appXml = new AppXml();
      appXml.outputTo(mOut);
      mContentTypes.addPart(appXml);
      
      CoreXml coreXml = new CoreXml();
      coreXml.outputTo(mOut);
      mContentTypes.addPart(coreXml);
      
      mDocumentXml.outputTo(mOut);
      mContentTypes.addPart(mDocumentXml);
      
      FontTableXml fontTableXml = new FontTableXml();
      fontTableXml.outputTo(mOut);
      mContentTypes.addPart(fontTableXml);
      
      
      SettingsXml settingsXml = new SettingsXml();
      settingsXml.outputTo(mOut);
      mContentTypes.addPart(settingsXml);
      
      StylesXml stylesXml = new StylesXml();
      stylesXml.outputTo(mOut);
      mContentTypes.addPart(stylesXml);
      
      WebSettingsXml webSettingsXml = new WebSettingsXml();
      webSettingsXml.outputTo(mOut);
      mContentTypes.addPart(webSettingsXml);
      
      Theme1Xml theme1Xml = new Theme1Xml();
      theme1Xml.outputTo(mOut);
      mContentTypes.addPart(theme1Xml);
      
      Logger.log("Number of parts=" + mContentTypes.getNumberOfParts(), Logger.STATEMENT);
      // Written after every addPart call so the content types part lists all the parts added
      // above.
      mContentTypes.outputTo(mOut);
      
      mOut.finish();
    } catch (IOException e) {
      Logger.log(e);
    } finally {
      // Only the stream opened from a file path is closed here; a caller-supplied stream is left
      // open after finish.
      if (mCloseZIPWhenDone) {
        try {
          mOut.close();
        } catch (IOException e) {
          Logger.log(e);
        }
      }
    }
  }

  public void endCell() {
    if (mStack.empty()) {
      Logger.log("Table structure is not correct. startCell() called without startTable().", Logger.ERROR);
    } else {
      FlowGenerator g = (FlowGenerator)mStack.peek();
      g.endCell();
    }
  }

  public void endFooter() {
  }

  public void endHeader() {
  }

  public void endHtmlDiv() {
  }

  public void endRow() {
    if (mStack.empty()) {
      Logger.log("Table structure is not correct. endRow() called without startTable().", Logger.ERROR);
    } else {
      FlowGenerator g = (FlowGenerator)mStack.peek();
      g.endRow();
    }
  }

  public void endTable() {
    if (mStack.empty()) {
      Logger.log("Table structure is not correct. startTable()/endTable() does not match.", Logger.ERROR);
    } else {
      FlowGenerator g = (FlowGenerator)mStack.peek();
      g.endTable();
    }

  }

  public Font getFont(String family, int style, float size, int color) {
    return getFont(family, style, size, color, -1);
  }

  public Font getFont(String family, int style, float size, int color, int bgcolor) {
    // Generic family names map to concrete fonts, e.g. "serif" becomes Times; any other name
    // passes through unchanged, and a null family throws NullPointerException.
    if (family.equalsIgnoreCase("sans-serif")) {
      family = "Arial";
    } else if (family.equalsIgnoreCase("serif")) {
      family = "Times";
    } else if (family.equalsIgnoreCase("monospace")) {
      family = "Courier New";
    } else if (family.equalsIgnoreCase("fallback")) {
      family = "Arial";
    }
    return new Font(family, style, size, color, bgcolor);
  }

  public ListStyleManager getListStyles() {
    return null;
  }

  /**
   * Each page sequence after the first starts on a new page.
   */
  public void newPage(PageInfo info) {
    // Post-increment: the first call sees 0 and adds no break, the second sees 1 and calls
    // newPage().
    if (mPageSequences++ > 0) {
      newPage();
    }
  }

  /**
   * A page break between the body's blocks.
   */
  public void newPage() {
    // A break is only written at body level; inside a table the call does nothing.
    if (mStack.empty()) {
      mDocumentXml.getOutput().print("<w:p><w:r><w:br w:type=\"page\"/></w:r></w:p>");
    }
  }
  
  private void initDocument() throws IOException {
    mContentTypes = new ContentTypesXml();
    mDocumentXml = new DocumentXml();
    TmpOutputStream tmpOut = mDocumentXml.getOutput();
    mParaRender = new ParagraphRender(tmpOut, null, mLocale);
    mTableRender = new TableRender(mParaRender, tmpOut, mLocale);
    mListRender = new ListRender();
    // The stack receives all three renderers, and tables pushed on it write into the same body
    // buffer.
    mStack = new DOCXObjectStack(mParaRender, mTableRender, mListRender);
  }

  public void open(String filepath) throws IOException {
    this.mOut = new ZIPWriter(new FileOutputStream(filepath));
    // Marks the ZIP as owned here so close also closes the file stream.
    mCloseZIPWhenDone = true;
    initDocument();
  }

  public void open(OutputStream out) {
    this.mOut = new ZIPWriter(out);
    try {
      // Unlike the file overload, a failure here is only logged, and mCloseZIPWhenDone stays
      // false.
      initDocument();
    } catch (IOException e) {
      Logger.log(e);
    }
  }

  public void setDefaultTabWidth(float defaultTabWidth) {
  }

  public void setDocumentTitle(String title) {
  }

  public void setInitialPageNumber(int pageNum) {
  }

  public void setListStyles(ListStyleManager listStyleManager) {
  }

  public void setLocale(String locale) {
    this.mLocale = locale;
  }

  public void setProperties(Properties props) {
  }

  public void startCell(CellAttribute ca) {
    if (mStack.empty()) {
      Logger.log("Table structure is not correct. startCell() called without startTable().", Logger.ERROR);
    } else {
      FlowGenerator g = (FlowGenerator)mStack.peek();
      g.startCell(ca);
    }
  }

  public void startFooter() {
  }

  public void startFooter(int footerType) {
  }

  public void startHeader() {
  }

  public void startHeader(int headerType) {
  }

  public void startHtmlDiv(String id, Properties attributes) {
  }

  public void startRow() {
    startRow(null);

  }

  public void startRow(RowAttribute ra) {
    if (mStack.empty()) {
      Logger.log("Table structure is not correct. startTable() called without startTable().", Logger.ERROR);
    } else {
      FlowGenerator g = (FlowGenerator)mStack.peek();
      g.startRow(ra);
    }
  }

  public void startTable(TableAttribute ta) {
    if (mStack.empty()) {
      // A top-level table is created over the body buffer and the stack, then pushed, so later
      // row, cell and paragraph calls are routed to it.
      TmpOutputStream tmpOut = mDocumentXml.getOutput();
      DOCXTable table = new DOCXTable(ta, tmpOut, mStack);
      mStack.push(table);
    } else {
      // A table started inside an open table is handed to the current top object, which handles
      // the nesting.
      FlowGenerator g = (FlowGenerator)mStack.peek();
      g.startTable(ta);
    }
  }

  public Vector getErrors() {
    // Always returns a new empty Vector; no errors are collected.
    return new Vector();
  }

}
