/*
 * Builds an OpenDocument text package in a ZIP stream from a series of flow events: paragraphs,
 * lists, tables, headers, footers and page setups. open() must come first; it creates the ZIP
 * writer, writes the mimetype entry, creates the manifest, content and styles parts and the
 * paragraph, table and list renderers, and builds the object stack. Body content goes into the
 * content part's buffer; startHeader/startFooter point all three renderers at a per-kind buffer,
 * and endHeader/endFooter point them back. newPage(PageInfo) turns page geometry and the buffered
 * headers and footers into a page layout and master pages, using up those buffers. close() writes
 * the remaining parts and finishes the ZIP.
 */
package oracle.xdo.flowgenerator.odt;

import java.io.ByteArrayOutputStream;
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
import oracle.xdo.flowgenerator.odt.table.ODTTable;
import oracle.xdo.flowgenerator.odt.table.TableRender;
import oracle.xdo.generator.util.ZIPWriter;

public class ODTGenerator
  implements FlowGenerator
{
  /**
   * Where the renderers are currently writing. startHeader/startFooter act only from S_IN_BODY,
   * and each end method acts only from its matching state, so a header and a footer can never be
   * open together.
   */
  private static final int S_IN_BODY   = 0;
  private static final int S_IN_HEADER = 1;
  private static final int S_IN_FOOTER = 2;
  private int mStatus = S_IN_BODY;

  ///////////////////////////////////
  // Organizer files

  private ZIPWriter mOut = null;
  /**
   * Set to true only by open(String), which creates the file stream itself; close() then closes
   * the ZIP writer. With open(OutputStream) the caller's stream is left open.
   */
  private boolean mCloseZIPWhenDone = false;
  private ManifestXml mManifestXml;
  private ContentXml mContentXml;
  private StylesXml mStylesXml;

  /**
   * Carries a pending master-page name and a break-before flag to the next top-level paragraph or
   * list, and is cleared after each of them is rendered. It is also handed to each new top-level
   * table.
   */
  PageStatus mPageStatus = new PageStatus();

  ///////////////////////////////////
  // Sub parsers

  private ParagraphRender mParaRender = null;
  private TableRender mTableRender = null;
  private ListRender mListRender = null;

  private ListStyleManager mListStyleManager;

  ///////////////////////////////////
  // header/footer manages
  private TmpOutputStream mHeaderOut = null; // All
  /**
   * Header buffers by kind (all pages, first, left, right). Each is filled between
   * startHeader(type) and endHeader, then read, closed and reset to null by newPage(PageInfo).
   */
  private TmpOutputStream mHeaderFirstOut = null; // First
  private TmpOutputStream mHeaderLeftOut = null;
  private TmpOutputStream mHeaderRightOut = null;

  /**
   * Footer buffers with the same kinds and lifecycle as the header buffers above.
   */
  private TmpOutputStream mFooterOut = null; // All
  private TmpOutputStream mFooterFirstOut = null; // First
  private TmpOutputStream mFooterLeftOut = null;
  private TmpOutputStream mFooterRightOut = null;


  /**
   * Null until open(); holds the open top-level table. When it is empty, content events go
   * straight to the renderers.
   */
  private ODTObjectStack mStack = null;

  /**
   * Handed to each renderer when open() builds them.
   */
  private String mLocale = "en-US";

  public ODTGenerator() { 
  }
  
  /**
   * At top level the list is rendered with the pending page status, which is then cleared so a
   * break or master-page switch applies only once. Inside a table the list goes to the table on
   * top of the stack.
   */
  public void addList(List list)
  {
    if ( mStack.empty() ) {
      mListRender.render(list, mPageStatus);
      mPageStatus.clear();
    }else {
      ((FlowGenerator) mStack.peek()).addList(list);
    }
  }
  
  /**
   * Same routing as addList: render at top level with the pending page status and then clear it,
   * or forward to the open table.
   */
  public void addParagraph( Paragraph para )
  {
    if ( mStack.empty() ) {
      mParaRender.render(para, mPageStatus);
      mPageStatus.clear();
    }else {
    	((FlowGenerator) mStack.peek()).addParagraph(para);
    }
  }
  
  public void clearFooter()
  {
  }
  
  public void clearHeader()
  {
  }
  
  /**
   * The order matters. Meta and settings are added to the manifest before they are written, and
   * the manifest is written last so that it lists every entry. Styles are written here so that any
   * layouts and master pages added by newPage calls are included. An IOException is logged rather
   * than thrown, and the finally block still closes a stream this object opened.
   */
  public void close()
  {
    try {
      mContentXml.outputTo(mOut);
      
      //Meta.xml
      MetaXml meta = new MetaXml();
      mManifestXml.addFileEntry(meta);
      meta.outputTo(mOut);
      
      //Setting.xml
      SettingsXml settings = new SettingsXml();
      mManifestXml.addFileEntry(settings);
      settings.outputTo(mOut);

      mStylesXml.outputTo(mOut);
      mManifestXml.outputTo(mOut);
      mOut.finish();
    }catch(IOException e) {
      Logger.log(e);
    } finally {
      if ( mCloseZIPWhenDone ) {
        try {
          mOut.close();
        }catch(IOException e) {
          Logger.log(e);
        }
      }
    }
  }
  
  /**
   * Forwarded to the open table; with no table open, an error is logged and the call is ignored.
   */
  public void endCell()
  {
    if ( mStack.empty() ) {
      Logger.log("Table structure is not correct. " +
                 "startCell() called without startTable().",
                 Logger.ERROR);
    }else {
      ((FlowGenerator) mStack.peek()).endCell();
    }
  }

  /**
   * Points all renderers back at the content part's buffer and style manager. If no footer is
   * open, it only logs an error and changes no state.
   */
  public void endFooter()
  {
    if ( mStatus != S_IN_FOOTER ) {
      Logger.log("start header / end header does not match.",
                 Logger.ERROR);
    }else {
      TmpOutputStream out = mContentXml.getOutput();
      StyleManager styles = mContentXml.getStyleManager();
      setRenderOut(out, styles);
      mStatus = S_IN_BODY;
    }
  }
  
  /**
   * Mirror of endFooter for headers.
   */
  public void endHeader()
  {
    if ( mStatus != S_IN_HEADER ) {
      Logger.log("start header / end header does not match.",
                 Logger.ERROR);
    }else {
      TmpOutputStream out = mContentXml.getOutput();
      StyleManager styles = mContentXml.getStyleManager();
      setRenderOut(out, styles);
      mStatus = S_IN_BODY;
    }
  }
  
  public void endHtmlDiv()
  {
  }
  
  /**
   * Forwarded to the open table; without one, an error is logged.
   */
  public void endRow()
  {
    if ( mStack.empty() ) {
      Logger.log("Table structure is not correct. " +
                 "endRow() called without startTable().",
                 Logger.ERROR);
    }else {
      ((FlowGenerator) mStack.peek()).endRow();
    }
  }
  
  /**
   * Forwarded to the top of the stack; with no table open, an error is logged.
   */
  public void endTable()
  {
    if ( mStack.empty() ) {
      Logger.log("Table structure is not correct. " +
                 "startTable()/endTable() does not match.",
                 Logger.ERROR);
    }else {
      ((FlowGenerator) mStack.peek()).endTable();
    }
  }
  
  public Vector getErrors()
  {
    return null;
  }
  
  public Font getFont(String family, int style, float size, int color)
  {
    return getFont(family, style, size, color, -1);
  }
  
  /**
   * Maps generic CSS family names, ignoring case, to concrete fonts; for example "SERIF" becomes
   * "Times" and "fallback" becomes "Arial". Any other name is passed through unchanged. The
   * four-argument overload passes -1 as bgcolor.
   */
  public Font getFont(String family,
                      int style,
                      float size,
                      int color, 
                      int bgcolor)
  {
    if ( family.equalsIgnoreCase("sans-serif") ) {
      family = "Arial";
    }else if ( family.equalsIgnoreCase("serif") ) {
      family = "Times";
    }else if ( family.equalsIgnoreCase("monospace") ) {
      family = "Courier New";
    }else if ( family.equalsIgnoreCase("fallback") ) {
      family = "Arial";
    }
    return new Font(family, style, size, color, bgcolor);
  }
  
  public ListStyleManager getListStyles()
  {
    return mListStyleManager;
  }
  
  /**
   * Copies the buffered bytes into memory and decodes them as UTF-8, so header or footer XML can
   * be spliced into a master-page string.
   */
  private String tmpOutToStr(TmpOutputStream tmpOut)
    throws IOException
  {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    tmpOut.outputTo(bytes);
    return bytes.toString("UTF-8");
  }

  /**
   * Truncates toward zero to two decimals before formatting; for example, 612.3456 becomes 61234
   * and then 612.34, and -2.789 becomes -2.78.
   */
  private String f2s(float val)
  {
    float f = (int)(val * 100)/100.0f;
    return Float.toString(f);
  }
  
  /**
   * The page layout is built before any header or footer buffer is used up, because pageInfoToXML
   * checks which buffers are non-null to reserve header and footer space. The layout name returned
   * by the style manager links the master page to it.
   */
  public void newPage( PageInfo info )
  {
    /////
    // Create page-layout
    String pageLayout = pageInfoToXML(info);

    // Add new page-layout
    StyleManager styles = mStylesXml.getStyles();
    String plname = styles.addPageLayout(pageLayout);

    // Create master-page
    StringBuffer masterPage = new StringBuffer();
    // The master-page text starts with the layout attribute and the '>' of its start tag, followed
    // by header and footer elements. This is the form passed to addMasterPage here.
    masterPage.append(" style:page-layout-name=\"" + plname + "\">");

    try {
      // header
      if ( mHeaderRightOut != null ){
        masterPage.append("<style:header>");
        masterPage.append(tmpOutToStr(mHeaderRightOut));
        masterPage.append("</style:header>");
        mHeaderRightOut.close();
        mHeaderRightOut = null;
      }else if ( mHeaderOut != null ) {
        masterPage.append("<style:header>");
        masterPage.append(tmpOutToStr(mHeaderOut));
        masterPage.append("</style:header>");
        mHeaderOut.close();
        mHeaderOut = null;
      }
      
      // The left-page header goes into its own header-left element, alongside whichever header was
      // chosen above.
      if ( mHeaderLeftOut != null ){
        masterPage.append("<style:header-left>");
        masterPage.append(tmpOutToStr(mHeaderLeftOut));
        masterPage.append("</style:header-left>");
        mHeaderLeftOut.close();
        mHeaderLeftOut = null;
      }
      
      // footer
      if ( mFooterRightOut != null ){
        masterPage.append("<style:footer>");
        masterPage.append(tmpOutToStr(mFooterRightOut));
        masterPage.append("</style:footer>");
        mFooterRightOut.close();
        mFooterRightOut = null;
      }else if ( mFooterOut != null ) {
        masterPage.append("<style:footer>");
        masterPage.append(tmpOutToStr(mFooterOut));
        masterPage.append("</style:footer>");
        mFooterOut.close();
        mFooterOut = null;
      }
      
      if ( mFooterLeftOut != null ){
        masterPage.append("<style:footer-left>");
        masterPage.append(tmpOutToStr(mFooterLeftOut));
        masterPage.append("</style:footer-left>");
        mFooterLeftOut.close();
        mFooterLeftOut = null;
      }
    }catch(IOException e) {
      Logger.log(e);
    }

    // Add new master-page
    String masterPageName = styles.addMasterPage(masterPage.toString());

    // The next top-level paragraph or list picks up this name, which starts the new page style.
    mPageStatus.setMasterPageName(masterPageName);


    /////
    // for First page 
    {
      // A first-page master page is created only when a first header or first footer was buffered.
      // Its next-style-name points at the regular master page, so following pages switch to that
      // page style. It then replaces the pending name, so content starts on the first-page style.
      if ( mHeaderFirstOut != null || mFooterFirstOut != null ) {
        StringBuffer firstPage = new StringBuffer();
        firstPage.append(" style:page-layout-name=\"" + plname + "\"");
        firstPage.append(" style:display-name=\"First Page\"");
        firstPage.append(" style:next-style-name=\"" + masterPageName + "\"");
        firstPage.append(">");
        
        try {
          if ( mHeaderFirstOut != null ) {
            firstPage.append("<style:header>");
            firstPage.append(tmpOutToStr(mHeaderFirstOut));
            firstPage.append("</style:header>");
            mHeaderFirstOut.close();
            mHeaderFirstOut = null;
          }
          if ( mFooterFirstOut != null ) {
            firstPage.append("<style:footer>");
            firstPage.append(tmpOutToStr(mFooterFirstOut));
            firstPage.append("</style:footer>");
            mFooterFirstOut.close();
            mFooterFirstOut = null;
          }
        }catch(IOException e) {
          Logger.log(e);
        }
        
        String firstPageName =styles.addMasterPage(firstPage.toString());
        mPageStatus.setMasterPageName(firstPageName);
      }
    }
    // end of for first page
  }

  /**
   * Only flags a break before the next top-level paragraph or list; the page style stays the same.
   */
  public void newPage()
  {
    mPageStatus.setBreakBefore(true);
  }
  
  /**
   * Orientation comes from the sizes: w <= h gives portrait, so a square page is portrait. When
   * any header buffer exists, the top margin is split; for example, topM 72 and headerFromEdge 36
   * give margin-top 36, header min-height 36 and header margin-bottom 33.2. The footer split works
   * the same way on the bottom margin.
   */
  private String pageInfoToXML(PageInfo info) 
  {
    float w =  info.getPageWidth();
    float h =  info.getPageHeight();
    
    StringBuffer buf = new StringBuffer();
    buf.append("<style:page-layout-properties ");
    buf.append("fo:page-width=\""+f2s(w)+"pt\" ");
    buf.append("fo:page-height=\""+f2s(h)+"pt\" ");
    if( w <= h )
      buf.append("style:print-orientation=\"portrait\" ");
    else
      buf.append("style:print-orientation=\"landscape\" ");
    float topM = info.getTopMargin();
    float bottomM = info.getBottomMargin();
    float leftM = info.getStartMargin();
    float rightM = info.getEndMargin();

    float headerFromEdge = info.getHeaderFromEdge();
    float footerFromEdge = info.getFooterFromEdge();

    // These stay at -1 when there is no header or footer buffer, which selects the empty
    // header-style or footer-style element below.
    float headerMinHeight = -1f; 
    float footerMinHeight = -1f;

    float headerBottomM = -1f;
    float footerTopM = -1f;
    
    if( mHeaderOut != null ||
	mHeaderFirstOut != null ||
	mHeaderLeftOut != null ||
	mHeaderRightOut != null) 
      { 
	headerMinHeight = topM - headerFromEdge;
	headerBottomM = headerMinHeight - 2.8f;
	topM = headerFromEdge;
      }

    if( mFooterOut != null ||
       mFooterFirstOut != null ||
       mFooterLeftOut != null ||
       mFooterRightOut != null)
      { 
	footerMinHeight = bottomM - footerFromEdge;
	footerTopM = footerMinHeight - 2.8f;
        bottomM = footerFromEdge;
      }
    
    buf.append("fo:margin-top=\""+f2s(topM)+"pt\" ");
    buf.append("fo:margin-bottom=\""+f2s(bottomM)+"pt\" ");
    buf.append("fo:margin-left=\""+f2s(leftM)+"pt\" ");
    buf.append("fo:margin-right=\""+f2s(rightM)+"pt\" ");
    
    String writingMode = "lr-tb";
    buf.append("style:writing-mode=\""+writingMode+"\" ");
    buf.append("style:footnote-max-height=\"0pt\">");

    buf.append("<style:footnote-sep " +
               "style:width=\"0.51pt\" " +
               "style:distance-before-sep=\"2.86pt\" " +
               "style:distance-after-sep=\"2.86pt\" " +
               "style:adjustment=\"left\" " +
               "style:rel-width=\"25%\" " +
               "style:color=\"#000000\"/>");
    buf.append("</style:page-layout-properties>");

    // The header style is written only when the derived min-height is positive. If headerFromEdge
    // >= topM, the page margin was still moved to headerFromEdge but an empty header-style is
    // written.
    if ( headerMinHeight > 0f ) {
      buf.append("<style:header-style>");
      buf.append("<style:header-footer-properties fo:min-height=\"" +
                 f2s(headerMinHeight) + "pt" +
                 "\" fo:margin-bottom=\"" +
                 f2s(headerBottomM) + "pt\"" +
                 " style:dynamic-spacing=\"true\"/>");
      buf.append("</style:header-style>");
    }else {
      buf.append("<style:header-style/>");
    }

    if ( footerMinHeight > 0f ) {
      buf.append("<style:footer-style>");
      buf.append("<style:header-footer-properties fo:min-height=\"" +
                 f2s(footerMinHeight) + "pt" +
                 "\" fo:margin-top=\"" +
                 f2s(footerTopM) + "pt\"" +
                 " style:dynamic-spacing=\"true\"/>");
      buf.append("</style:footer-style>");
    }else {
      buf.append("<style:footer-style/>");
    }
    
    return buf.toString();
  }
  
  /**
   * mOut must already be set: the paragraph renderer receives it, and the mimetype entry is
   * written here. All renderers start on the content part's buffer and style manager. The list
   * renderer gets mListStyleManager at construction, so setListStyles must be called before open
   * to take effect.
   */
  private void initDocument()
    throws IOException
  {
    //////////////////////////////
    // Create organizer files
    mManifestXml = new ManifestXml();
    // The root entry of the manifest, declaring the package as OpenDocument text.
    mManifestXml.addFileEntry("application/vnd.oasis.opendocument.text","/");
    
    mContentXml = new ContentXml();
    mManifestXml.addFileEntry(mContentXml);
    
    TmpOutputStream tmpOut = mContentXml.getOutput();
    StyleManager styles = mContentXml.getStyleManager();
    
    //////////////////////////////
    // Crate sub parsers
    mParaRender = new ParagraphRender(tmpOut, null, mLocale, mManifestXml, mOut);
    mParaRender.setStyleManager(styles);

    mTableRender = new TableRender(mParaRender, tmpOut, mLocale);
    mTableRender.setStyleManager(styles);
    
    mListRender = new ListRender(mParaRender, tmpOut, mLocale, mListStyleManager);
    mListRender.setStyleManager(styles);
   
    //////////////////////////////
    // Create Generator stack
    mStack = new ODTObjectStack(mParaRender, mTableRender, mListRender);
    
    //////////////////////////////
    // Create other files and Write them
    // mimetype
    Mimetype mimetype = new Mimetype();
    // The OpenDocument format requires mimetype to be the first entry in the ZIP, so it is written
    // before any other part.
    mimetype.outputTo(mOut);
    
    // Styles
    mStylesXml = new StylesXml();
    mManifestXml.addFileEntry(mStylesXml);
  }

  /**
   * The three renderers are switched together so that tables and lists inside a header or footer
   * land in the same buffer as its paragraphs.
   */
  private void setRenderOut(TmpOutputStream out , StyleManager styles)
  {
    mParaRender.setOutput(out);
    mParaRender.setStyleManager(styles);
 
    mTableRender.setOutput(out);
    mTableRender.setStyleManager(styles);

    mListRender.setOutput(out);
    mListRender.setStyleManager(styles);
  }
  
  /**
   * An IOException from creating the file or from initDocument propagates to the caller here,
   * whereas open(OutputStream) only logs it.
   */
  public void open(String filepath) throws IOException
  {
    mOut = new ZIPWriter(new FileOutputStream(filepath));
    mCloseZIPWhenDone = true;
    
    //////////////////////////////
    // Create organizer files and sub parsers
    initDocument();
  }
  public void open(OutputStream out)
  {
    mOut = new ZIPWriter(out);
    mCloseZIPWhenDone = false;
    
    try {
      // Create organizer files and sub parsers
      initDocument();
    }catch(IOException e) {
      Logger.log(e);
    }
  }
  
  public void setDefaultTabWidth(float defaultTabWidth)
  {
  }
  
  public void setDocumentTitle(String title)
  {
  }
  
  public void setInitialPageNumber(int pageNum)
  {
  }

  public void setListStyles(ListStyleManager listStyleManager)
  {
    mListStyleManager = listStyleManager;
  }
  
  public void setLocale(String locale)
  {
  }
  
  public void setProperties(Properties props)
  {
  }
  
  public void startCell(CellAttribute ca)
  {
    if ( mStack.empty() ) {
      Logger.log("Table structure is not correct. " +
                 "startCell() called without startTable().",
                 Logger.ERROR);
    }else {
      ((FlowGenerator) mStack.peek()).startCell(ca);
    }
  }
  
  public void startFooter()
  {
    startFooter(0);
  }
  
  /**
   * Type codes: 0 = all pages, 1 = first, 2 = right, 3 = left, 4 = last page. For type 4 the
   * content goes to a temporary buffer that is never stored, so it is dropped. Header and footer
   * content uses the styles part's style manager, the same one that holds the page layouts and
   * master pages.
   */
  public void startFooter(int footerType)
  {
    if ( mStatus != S_IN_BODY ) {
      Logger.log("start footer / end footer does not match.",
                 Logger.ERROR);
      return;
    }

    StyleManager styles = mStylesXml.getStyles(); 
    switch(footerType) {
    case 0: // All
      if ( mFooterOut == null ) {
        mFooterOut = new TmpOutputStream();
        setRenderOut(mFooterOut, styles);
      }
      break;
    case 1: // first
      if ( mFooterFirstOut == null ) {
        mFooterFirstOut = new TmpOutputStream();
        setRenderOut(mFooterFirstOut, styles);
      }
      break;
    case 2: // Right
      if ( mFooterRightOut == null ) {
        mFooterRightOut = new TmpOutputStream();
        setRenderOut(mFooterRightOut, styles);
      }
      break;
    case 3: // Left
      if ( mFooterLeftOut == null ) {
        mFooterLeftOut = new TmpOutputStream();
        setRenderOut(mFooterLeftOut, styles);
      }
      break;
    case 4: // Last page
      Logger.log("Warning: Last page header/footer is not supported in RTF output.",
                 Logger.STATEMENT);
      TmpOutputStream tmp = new TmpOutputStream();
      setRenderOut(tmp, styles);
      break;
    }
    
    // Set for every type, so endFooter is needed even after a type-4 footer.
    mStatus = S_IN_FOOTER;
  }
  
  public void startHeader()
  {
    startHeader(0);
  }

  /**
   * Same type codes and buffering as startFooter, applied to the header buffers.
   */
  public void startHeader(int headerType)
  {
    if ( mStatus != S_IN_BODY ) {
      Logger.log("start header / end header does not match.",
                 Logger.ERROR);
      return;
    }

    StyleManager styles = mStylesXml.getStyles(); 

    switch(headerType) {
    case 0: // All
      if ( mHeaderOut == null ) {
        mHeaderOut = new TmpOutputStream();
        setRenderOut(mHeaderOut, styles);
      }
      break;
    case 1: // first
      if ( mHeaderFirstOut == null ) {
        mHeaderFirstOut = new TmpOutputStream();
        setRenderOut(mHeaderFirstOut, styles);
      }
      break;
    case 2: // Right
      if ( mHeaderRightOut == null ) {
        mHeaderRightOut = new TmpOutputStream();
        setRenderOut(mHeaderRightOut, styles);
      }
      break;
    case 3: // Left
      if ( mHeaderLeftOut == null ) {
        mHeaderLeftOut = new TmpOutputStream();
        setRenderOut(mHeaderLeftOut, styles);
      }
      break;
    case 4: // Last page
      Logger.log("Warning: Last page header/footer is not supported in RTF output.",
                 Logger.STATEMENT);
      TmpOutputStream tmp = new TmpOutputStream();
      setRenderOut(tmp, styles);
      break;
    }
    
    mStatus = S_IN_HEADER;
  }

  
  public void startHtmlDiv(String id, Properties attributes)
  {
  }
  
  public void startRow()
  {
    startRow(null);
  }

  /**
   * Forwarded to the open table; the no-argument form passes null attributes.
   */
  public void startRow(RowAttribute ra)
  {
    if ( mStack.empty() ) {
      Logger.log("Table structure is not correct. " +
                 "startTable() called without startTable().",
                 Logger.ERROR);
    }else {
      ((FlowGenerator) mStack.peek()).startRow(ra);
    }
  }
  
  /**
   * A top-level table becomes a new ODTTable, given the stack and page status, and is pushed;
   * later cell, row and content events are routed to it. A table started while one is open is
   * forwarded to the top of the stack.
   */
  public void startTable(TableAttribute ta)
  {
    if ( mStack.empty() ) {
      ODTTable table = new ODTTable(ta, mStack, mPageStatus);
      mStack.push(table);
    }else {
      ((FlowGenerator) mStack.peek()).startTable(ta);
    }
  }
}
