/*
 * Reads an XSL-FO document as SAX1 events and drives one of two generators. If the generator, once
 * any proxy wrappers are removed, is a PDF generator, each event is turned into SAX2 form and
 * passed to the handler it supplies; namespace prefixes are resolved against a stack of xmlns
 * mappings. Otherwise the generator must be a flow layout generator. In that case each element
 * pushes a frame of its attributes and inherited text properties, and stacks of open elements,
 * tables and lists are kept beside a paragraph under construction. That paragraph is flushed into
 * the current list item or to the generator at each block-level boundary. startDocument must come
 * first, because it resets all state and opens the generator.
 */
package oracle.xdo.template.fo;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import oracle.xdo.common.log.Logger;
import oracle.xdo.flowgenerator.BorderType;
import oracle.xdo.flowgenerator.CellAttribute;
import oracle.xdo.flowgenerator.Font;
import oracle.xdo.flowgenerator.List;
import oracle.xdo.flowgenerator.ListItem;
import oracle.xdo.flowgenerator.PageInfo;
import oracle.xdo.flowgenerator.Paragraph;
import oracle.xdo.flowgenerator.RowAttribute;
import oracle.xdo.generator.Generator;
import oracle.xdo.generator.ProxyGenerator;
import oracle.xdo.generator.pdf.PDFGenerator;
import oracle.xdo.generator.pseudo.FlowLayoutGenerator;

import org.xml.sax.AttributeList;
import org.xml.sax.ContentHandler;
import org.xml.sax.DocumentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Receives the XSL-FO document and writes it through the generator.
 * <p>
 * Stand-in for the FO layout engine, which is not part of this program:
 * no areas are laid out on pages. For a flow generator the formatting
 * objects are handed on in reading order: blocks become paragraphs (with
 * their fonts, alignment, spacing, borders, links, images and page
 * numbers), tables become tables of rows and cells, list blocks lists, and
 * the static content of the regions before and after the body the page
 * header and footer. The flow of a page sequence starts a page, and so
 * does a page break.
 * Markers and elements this reader does not know are passed through as
 * their text. For the PDF generator the FO events are handed on to it as
 * they come (it hands them to Apache FOP).
 */
public class FOHandler implements DocumentHandler
{
  /**
   * Thrown to stop reading once the page limit is reached.
   */
  public static class LimitPageException extends RuntimeException
  {
    public LimitPageException(String msg)
    {
      super(msg);
    }
  }

  /**
   * Only these properties are copied from a parent frame into each child frame by newFrame. Any
   * other property, such as background-color or a border, is seen only by the element that carries
   * it.
   */
  private static final String[] INHERITED = {
    "font-family", "font-size", "font-weight", "font-style", "color",
    "text-align", "line-height", "text-decoration", "direction" };

  private FOProcessingEngine mEngine;
  private Generator mGen;
  private FlowLayoutGenerator mFlow;
  private Properties mProps;
  private String mLocale;
  private OutputStream mOut;
  private Map mReturnStatus = new HashMap();
  /**
   * Zero or negative, as with the default -1, means no limit, because newPage tests mMaxPages > 0.
   */
  private int mMaxPages = -1;
  /**
   * Volatile so that a cancelProcess call from another thread is seen by the reading thread, which
   * checks the flag at each element start.
   */
  private volatile boolean mCanceled = false;
  private Locator mLocator;
  /**
   * Non-null only in PDF mode, from startDocument to endDocument; while it is set, every callback
   * forwards its event instead of reading it.
   */
  private ContentHandler mFO;
  /**
   * One map of prefix to URI per forwarded open element, holding the xmlns attributes declared on
   * that element; it is pushed and popped even when empty.
   */
  private ArrayList<Map<String, String>> mNamespaces = new ArrayList<Map<String, String>>();

  // reading state
  private ArrayList<Map<String, String>> mFrames = new ArrayList<Map<String, String>>();
  /**
   * Local names of the open elements, kept index for index in step with mFrames; blockFrame relies
   * on entry i of each list belonging to the same element.
   */
  private ArrayList<String> mElements = new ArrayList<String>();
  private Map<String, PageInfo> mMasters = new HashMap<String, PageInfo>();
  /**
   * The last simple-page-master read; a later region-body adds its own margins to it.
   */
  private PageInfo mCurMaster;
  private PageInfo mPageInfo;
  /**
   * Pages started in the whole document, not per page sequence; used both for page-number and for
   * the page limit.
   */
  private int mPages;
  /**
   * Depth of ignored elements; while it is above zero, element events only count up and down and
   * text is dropped.
   */
  private int mSkipDepth;
  /**
   * "header", "footer" or null; a non-null value also stops page breaks from being noted.
   */
  private String mRegion;
  private Paragraph mPara;
  /**
   * A paragraph is written out only when this is set, so one that holds only a link destination is
   * dropped by flushParagraph.
   */
  private boolean mParaHasText;
  private boolean mBreakPending;
  /**
   * Non-null only inside fo:title, where text is collected for the document title instead of being
   * printed.
   */
  private StringBuilder mTitle;
  private ArrayList<TableState> mTables = new ArrayList<TableState>();
  private ArrayList<ListState> mLists = new ArrayList<ListState>();

  private static class TableState
  {
    /**
     * The column-width of each table-column, one entry per repeated column, or null where none is
     * given.
     */
    ArrayList<String> mColumns = new ArrayList<String>();
    /**
     * startTable is deferred to the first header, body, footer or row, so that every table-column
     * has been read before the widths are computed.
     */
    boolean mStarted;
    boolean mInRow;
    Map<String, String> mProps;
  }

  private static class ListState
  {
    /**
     * A nested list state shares the outer list and item objects, so nested list content goes into
     * the outermost list, and only that list reaches the generator.
     */
    List mList = new List();
    ListItem mItem;
    boolean mInLabel;
  }

  public FOHandler(FOProcessingEngine engine)
  {
    mEngine = engine;
  }

  /**
   * Returns whether a generator was actually given.
   */
  public boolean setGenerator(Generator gen)
  {
    mGen = gen;
    return gen != null;
  }

  public Generator getGenerator()
  {
    return mGen;
  }

  public void setProperties(Properties props)
  {
    mProps = props;
  }

  public void setLocale(String locale)
  {
    mLocale = locale;
  }

  public void setOutput(OutputStream out)
  {
    mOut = out;
  }

  public Map getReturnStatusMap()
  {
    return mReturnStatus;
  }

  public void setMaxPageCounter(int max)
  {
    mMaxPages = max;
  }

  public void cancelProcess()
  {
    // Takes effect at the next startElement, which then throws a SAXException.
    mCanceled = true;
  }

  /**
   * Logs where in the FO document reading stopped.
   */
  public void printLocator(String msg)
  {
    // Nothing is logged when the parser supplied no locator.
    if (mLocator != null)
      Logger.log(this, (msg == null ? "" : msg + " ") + "FO line " + mLocator.getLineNumber()
                 + ", column " + mLocator.getColumnNumber(), Logger.ERROR);
  }

  /**
   * Clears the reading state for the next document.
   */
  public void init()
  {
    // Called from startDocument, so each parse begins with empty stacks, no page masters and a
    // page count of zero.
    mFrames.clear();
    mElements.clear();
    mMasters.clear();
    mTables.clear();
    mLists.clear();
    mCurMaster = null;
    mPageInfo = null;
    mPages = 0;
    mSkipDepth = 0;
    mRegion = null;
    mPara = null;
    mTitle = null;
    mCanceled = false;
  }

  /**
   * Lets go of the generator and the output.
   */
  public void cleanup()
  {
    // With mGen null, the next startDocument throws a SAXException until setGenerator is called
    // again.
    mFO = null;
    mGen = null;
    mFlow = null;
    mOut = null;
  }

  // ---------------- DocumentHandler ----------------

  public void setDocumentLocator(Locator locator)
  {
    mLocator = locator;
  }

  public void startDocument() throws SAXException
  {
    init();
    Generator gen = mGen;
    // Unwraps proxy layers to reach the generator that does the work. In PDF mode the outer mGen
    // is still the one given properties and opened; in flow mode the unwrapped generator is used
    // directly.
    while (gen instanceof ProxyGenerator)
      gen = ((ProxyGenerator)gen).getGenerator();
    if (gen instanceof PDFGenerator)
    {
      mGen.setProperties(mProps);
      if (mLocale != null)
        mGen.setLocale(mLocale);
      // The generator is opened on the output before it is asked for its FO content handler.
      mGen.open(mOut);
      try
      {
        mFO = ((PDFGenerator)gen).getFOContentHandler();
      }
      catch (Exception e)
      {
        throw new SAXException(e);
      }
      // forwardEnd pops one map per element, so the stack must start empty for each document.
      mNamespaces.clear();
      mFO.startDocument();
      return;
    }
    // A null mFO is what routes later events to the flow reading below.
    mFO = null;
    if (!(gen instanceof FlowLayoutGenerator))
      throw new SAXException("The generator " + (mGen == null ? null : mGen.getClass().getName())
                             + " cannot be driven by this FO reader");
    mFlow = (FlowLayoutGenerator)gen;
    mFlow.setProperties(mProps);
    if (mLocale != null)
      mFlow.setLocale(mLocale);
    mFlow.open(mOut);
  }

  public void endDocument() throws SAXException
  {
    if (mFO != null)
    {
      // In flow mode, only the last paragraph still pending has to be written out.
      mFO.endDocument();
      mFO = null;
      return;
    }
    flushParagraph();
  }

  public void startElement(String qName, AttributeList atts) throws SAXException
  {
    if (mCanceled)
      throw new SAXException("Processing canceled");
    if (mFO != null)
    {
      forwardStart(qName, atts);
      return;
    }
    // Elements are matched by local name whatever their prefix: "fo:block" becomes "block", and
    // with no colon, indexOf gives -1, so the whole name is kept.
    String name = qName.substring(qName.indexOf(':') + 1);
    // Name and frame are pushed before the skip test, so endElement can always pop both.
    mElements.add(name);
    Map<String, String> frame = newFrame(atts);
    mFrames.add(frame);
    // Markers, declarations and everything inside them are skipped, including their text.
    if (mSkipDepth > 0 || "marker".equals(name) || "declarations".equals(name))
    {
      mSkipDepth++;
      return;
    }

    if ("simple-page-master".equals(name))
    {
      mCurMaster = new PageInfo();
      // The default size is 612 by 792 points, that is 8.5 by 11 inches; a percentage has a base
      // of 0 and so gives 0.
      mCurMaster.setPageSize(length(frame.get("page-width"), 612f, 0f),
                             length(frame.get("page-height"), 792f, 0f));
      mCurMaster.setMargins(margin(frame, "top"), margin(frame, "bottom"),
                            margin(frame, "left"), margin(frame, "right"));
      // Stored under master-name; a second master with the same name replaces the first.
      mMasters.put(frame.get("master-name"), mCurMaster);
    }
    else if ("region-body".equals(name) && mCurMaster != null)
    {
      // Region-body margins add to the page margins: a page margin-top of 36pt with a region-body
      // margin-top of 18pt gives 54pt.
      mCurMaster.setMargins(mCurMaster.getTopMargin() + margin(frame, "top"),
                            mCurMaster.getBottomMargin() + margin(frame, "bottom"),
                            mCurMaster.getStartMargin() + margin(frame, "left"),
                            mCurMaster.getEndMargin() + margin(frame, "right"));
    }
    else if ("page-sequence".equals(name))
    {
      // If master-reference names no known master, the first master in HashMap order is used, so
      // the choice is arbitrary when several exist; with no masters at all, a default PageInfo is
      // used.
      PageInfo info = mMasters.get(frame.get("master-reference"));
      if (info == null && !mMasters.isEmpty())
        info = mMasters.values().iterator().next();
      mPageInfo = (info == null) ? new PageInfo() : info;
      mFlow.setPageInfo(mPageInfo);
    }
    else if ("flow".equals(name))
    {
      // the page starts with the body, after the static content of its regions
      mBreakPending = false;
      // Each flow starts a page with the page info of its sequence; mBreakPending is cleared first
      // so that a break noted earlier does not add a second page.
      newPage(true);
    }
    else if ("title".equals(name))
    {
      mTitle = new StringBuilder();
    }
    else if ("static-content".equals(name))
    {
      // Only the before and after regions are read; any other static content is skipped, and its
      // own endElement undoes the skip without touching mRegion.
      String flowName = frame.get("flow-name");
      if ("xsl-region-before".equals(flowName))
      {
        mRegion = "header";
        mFlow.startHeader();
      }
      else if ("xsl-region-after".equals(flowName))
      {
        mRegion = "footer";
        mFlow.startFooter();
      }
      else
        mSkipDepth++;
    }
    else if ("block".equals(name) || "block-container".equals(name))
    {
      // The previous paragraph is flushed so each block starts its own paragraph; a break-before
      // is noted and then taken before the block's content.
      flushParagraph();
      pageBreak(frame, "before");
      startPendingPage();
    }
    else if ("table".equals(name))
    {
      flushParagraph();
      startPendingPage();
      TableState t = new TableState();
      t.mProps = frame;
      mTables.add(t);
    }
    else if ("table-column".equals(name))
    {
      if (!mTables.isEmpty())
      {
        // A plain number parses as points, so "3" gives three columns; a missing value or anything
        // below 1 still adds one column.
        int n = (int)length(frame.get("number-columns-repeated"), 1f, 0f);
        for (int i = 0; i < Math.max(1, n); i++)
          top(mTables).mColumns.add(frame.get("column-width"));
      }
    }
    else if ("table-header".equals(name) || "table-body".equals(name)
             || "table-footer".equals(name))
    {
      // The first header, body, footer or row of a table sends startTable, after all its columns
      // are known.
      startTableIfNeeded();
      if ("table-header".equals(name))
        mFlow.startTableHeader();
    }
    else if ("table-row".equals(name))
    {
      startTableIfNeeded();
      flushParagraph();
      float height = length(frame.get("height"), RowAttribute.ROW_HEIGHT_NOT_DEFINED, 0f);
      // A row counts as a header row when any open ancestor, even an outer table's, is a
      // table-header.
      RowAttribute ra = new RowAttribute(height, mElements.contains("table-header"));
      // Any keep-together value other than auto keeps the row together.
      ra.setKeepTogether(frame.get("keep-together") != null
                         && !"auto".equals(frame.get("keep-together")));
      mFlow.startRow(ra);
      top(mTables).mInRow = true;
    }
    else if ("table-cell".equals(name))
    {
      flushParagraph();
      mFlow.startCell(cellAttribute(frame));
    }
    else if ("list-block".equals(name))
    {
      flushParagraph();
      startPendingPage();
      ListState nested = new ListState();
      // A nested list takes over the outer list and its current item instead of starting a list of
      // its own.
      if (!mLists.isEmpty())
      {
        nested.mList = top(mLists).mList;
        nested.mItem = top(mLists).mItem;
      }
      mLists.add(nested);
    }
    else if ("list-item".equals(name))
    {
      if (!mLists.isEmpty())
      {
        ListState l = top(mLists);
        // A new item is made only at the outermost level or when the shared state has none yet, so
        // items of a nested list add to the outer item.
        if (mLists.size() == 1 || l.mItem == null)
        {
          l.mItem = new ListItem();
          l.mList.addListItem(l.mItem);
        }
      }
    }
    else if ("list-item-label".equals(name))
    {
      flushParagraph();
      if (!mLists.isEmpty())
        top(mLists).mInLabel = true;
    }
    else if ("list-item-body".equals(name))
    {
      flushParagraph();
    }
    else if ("page-number".equals(name))
    {
      // Passes the number of pages started so far in the document.
      paragraph().addPageNumber(font(frame), mPages);
      mParaHasText = true;
    }
    else if ("page-number-citation".equals(name))
    {
      paragraph().addPageRef(frame.get("ref-id"), font(frame));
      mParaHasText = true;
    }
    else if ("basic-link".equals(name))
    {
      // external-destination takes precedence over internal-destination here and in endElement, so
      // each start is matched by the same kind of end.
      String ext = frame.get("external-destination");
      if (ext != null)
        paragraph().startLinkURI(uri(ext));
      else if (frame.get("internal-destination") != null)
        paragraph().startLinkSrc(frame.get("internal-destination"));
    }
    else if ("external-graphic".equals(name))
    {
      String src = frame.get("src");
      if (src != null)
      {
        // Width comes from content-width or else width, and height likewise; missing or
        // unparseable values give -1, and percentages give 0 because their base is 0.
        paragraph().addImage(uri(src), length(firstOf(frame, "content-width", "width"), -1f, 0f),
                             length(firstOf(frame, "content-height", "height"), -1f, 0f));
        mParaHasText = true;
      }
    }
    else if ("character".equals(name))
    {
      String c = frame.get("character");
      if (c != null)
        addText(c);
    }
    // An id on an inline or basic-link becomes an empty link destination at the current point of
    // the paragraph; ids on other elements are not recorded here.
    if (frame.get("id") != null && isInline(name))
    {
      paragraph().startLinkDest(frame.get("id"));
      paragraph().endLinkDest(frame.get("id"));
    }
  }

  public void endElement(String qName) throws SAXException
  {
    if (mFO != null)
    {
      forwardEnd(qName);
      return;
    }
    String name = qName.substring(qName.indexOf(':') + 1);
    // Popped before the skip test, matching the unconditional push in startElement.
    Map<String, String> frame = mFrames.remove(mFrames.size() - 1);
    mElements.remove(mElements.size() - 1);
    if (mSkipDepth > 0)
    {
      mSkipDepth--;
      return;
    }

    if ("block".equals(name) || "block-container".equals(name))
    {
      flushParagraph();
      // A break-after is only noted; the page starts with the next block, table or list, so a
      // break on the last block adds no blank page.
      pageBreak(frame, "after");
    }
    else if ("title".equals(name) && mTitle != null)
    {
      mFlow.setDocumentTitle(mTitle.toString().trim());
      mTitle = null;
    }
    else if ("static-content".equals(name))
    {
      // Flushed first so that the region's last paragraph is sent before endHeader or endFooter.
      flushParagraph();
      if ("header".equals(mRegion))
        mFlow.endHeader();
      else if ("footer".equals(mRegion))
        mFlow.endFooter();
      mRegion = null;
    }
    else if ("table-header".equals(name))
    {
      mFlow.endTableHeader();
    }
    else if ("table-row".equals(name))
    {
      mFlow.endRow();
      top(mTables).mInRow = false;
    }
    else if ("table-cell".equals(name))
    {
      flushParagraph();
      mFlow.endCell();
    }
    else if ("table".equals(name))
    {
      flushParagraph();
      // A table that had no header, body, footer or row never sent startTable, so no endTable is
      // sent either.
      TableState t = mTables.remove(mTables.size() - 1);
      if (t.mStarted)
        mFlow.endTable();
    }
    else if ("list-item-label".equals(name))
    {
      flushParagraph();
      if (!mLists.isEmpty())
        top(mLists).mInLabel = false;
    }
    else if ("list-block".equals(name))
    {
      flushParagraph();
      ListState l = mLists.remove(mLists.size() - 1);
      // Only the outermost list is given to the generator, since nested lists share its list
      // object.
      if (mLists.isEmpty())
        mFlow.addList(l.mList);
    }
    else if ("basic-link".equals(name))
    {
      if (frame.get("external-destination") != null)
        paragraph().endLinkURI();
      else if (frame.get("internal-destination") != null)
        paragraph().endLinkSrc(frame.get("internal-destination"));
    }
  }

  public void characters(char[] ch, int start, int length) throws SAXException
  {
    if (mFO != null)
    {
      mFO.characters(ch, start, length);
      return;
    }
    // Title text is collected before the skip test, so it is kept in every part of the document.
    if (mTitle != null)
    {
      mTitle.append(ch, start, length);
      return;
    }
    if (mSkipDepth > 0 || mFlow == null || mFrames.isEmpty())
      return;
    String el = mElements.get(mElements.size() - 1);
    // Text directly inside structural elements is layout white space and is dropped; && binds
    // tighter than ||, so "table-row" or "table-body" is dropped while "table-cell" keeps its
    // text.
    if (el.startsWith("table") && !"table-cell".equals(el) || "list-block".equals(el)
        || "list-item".equals(el) || "root".equals(el) || "flow".equals(el)
        || "page-sequence".equals(el))
      return;
    addText(new String(ch, start, length));
  }

  public void ignorableWhitespace(char[] ch, int start, int length)
  {
  }

  public void processingInstruction(String target, String data)
  {
  }

  // ---------------- handing on to a SAX2 handler ----------------

  private void forwardStart(String qName, AttributeList atts) throws SAXException
  {
    Map<String, String> ns = new HashMap<String, String>();
    AttributesImpl attrs = new AttributesImpl();
    // The first pass registers the element's own xmlns declarations, so its prefixes are in scope
    // for its own name and attributes in the second pass.
    for (int i = 0; i < atts.getLength(); i++)
    {
      String n = atts.getName(i);
      if (n.equals("xmlns") || n.startsWith("xmlns:"))
      {
        // "xmlns" maps the default prefix ""; "xmlns:fo" gives the prefix "fo" through
        // substring(6).
        String prefix = n.equals("xmlns") ? "" : n.substring(6);
        ns.put(prefix, atts.getValue(i));
        mFO.startPrefixMapping(prefix, atts.getValue(i));
      }
    }
    mNamespaces.add(ns);
    for (int i = 0; i < atts.getLength(); i++)
    {
      String n = atts.getName(i);
      if (n.equals("xmlns") || n.startsWith("xmlns:"))
        continue;
      int colon = n.indexOf(':');
      // Unprefixed attributes get the empty namespace, not the default one, while prefixed ones
      // are resolved through the stack.
      String uri = colon < 0 ? "" : namespace(n.substring(0, colon));
      attrs.addAttribute(uri, n.substring(colon + 1), n, atts.getType(i), atts.getValue(i));
    }
    int colon = qName.indexOf(':');
    // An unprefixed element name takes the default namespace through namespace("").
    mFO.startElement(namespace(colon < 0 ? "" : qName.substring(0, colon)),
                     qName.substring(colon + 1), qName, attrs);
  }

  private void forwardEnd(String qName) throws SAXException
  {
    int colon = qName.indexOf(':');
    // The element end comes before the end of the prefix mappings declared on it, the reverse of
    // the order in forwardStart.
    mFO.endElement(namespace(colon < 0 ? "" : qName.substring(0, colon)),
                   qName.substring(colon + 1), qName);
    Map<String, String> ns = mNamespaces.remove(mNamespaces.size() - 1);
    for (String prefix : ns.keySet())
      mFO.endPrefixMapping(prefix);
  }

  private String namespace(String prefix)
  {
    // The innermost declaration wins; an undeclared prefix resolves to "".
    for (int i = mNamespaces.size() - 1; i >= 0; i--)
    {
      String uri = mNamespaces.get(i).get(prefix);
      if (uri != null)
        return uri;
    }
    return "";
  }

  // ---------------- helpers ----------------

  /**
   * Starts a page: of a new page sequence, or a page break in one.
   */
  private void newPage(boolean newSequence)
  {
    // The page is counted before the test, so with a limit of 3 the fourth page throws;
    // LimitPageException is unchecked and leaves the parse through the parser.
    mPages++;
    if (mMaxPages > 0 && mPages > mMaxPages)
      throw new LimitPageException("The page limit " + mMaxPages + " is reached");
    if (newSequence)
      mFlow.newPage(mPageInfo == null ? new PageInfo() : mPageInfo);
    else
      mFlow.newPage();
  }

  /**
   * Notes the page break of break-before or -after="page" (page-break-...="always") of a block in
   * the body; the page starts with the next block, table or list, so none is left empty at the end.
   */
  private void pageBreak(Map<String, String> frame, String side)
  {
    // |= keeps a break that is already pending; breaks inside tables, lists, headers or footers,
    // or before the first page, are not noted.
    mBreakPending |= ("page".equals(frame.get("break-" + side)) || "always".equals(frame.get("page-break-" + side)))
      && mTables.isEmpty() && mLists.isEmpty() && mRegion == null && mPages > 0;
  }

  private void startPendingPage()
  {
    if (mBreakPending)
      newPage(false);
    // Cleared in either case, so a pending break is taken at most once.
    mBreakPending = false;
  }

  private static <T> T top(ArrayList<T> l)
  {
    return l.get(l.size() - 1);
  }

  private static boolean isInline(String name)
  {
    return "inline".equals(name) || "basic-link".equals(name);
  }

  private void startTableIfNeeded()
  {
    // Runs once per table, on its first header, body, footer or row.
    if (mTables.isEmpty())
      return;
    TableState t = top(mTables);
    if (t.mStarted)
      return;
    t.mStarted = true;
    // The width available between the page's start and end margins, or 540 points before any page
    // sequence.
    float avail = (mPageInfo == null) ? 540f
      : mPageInfo.getPageWidth() - mPageInfo.getStartMargin() - mPageInfo.getEndMargin();
    // A percentage is taken of the available width; a missing, unparseable or non-positive width
    // falls back to that width.
    float width = length(t.mProps.get("width"), avail, avail);
    if (width <= 0)
      width = avail;
    float fixed = 0f, prop = 0f;
    int unsized = 0;
    for (String w : t.mColumns)
    {
      // "proportional-column-width(" is 26 characters long, so substring(26) up to the final
      // parenthesis yields the factor, which defaults to 1.
      if (w != null && w.startsWith("proportional-column-width("))
        prop += number(w.substring(26, w.length() - 1), 1f);
      else if (w != null)
        fixed += length(w, 0f, width);
      else
        unsized++;
    }
    for (String w : t.mColumns)
    {
      float cw;
      if (w == null)
        cw = prop > 0 || unsized == 0 ? 0f : (width - fixed) / unsized;
      else if (w.startsWith("proportional-column-width("))
        cw = Math.max(0f, width - fixed) * number(w.substring(26, w.length() - 1), 1f) / prop;
      else
        cw = length(w, 0f, width);
      mFlow.setTableColumnWidth(cw);
    }
    String layout = t.mProps.get("table-layout");
    // Code 1 means fixed layout and 0 means anything else; alignment below uses 2 for center, 1
    // for end or right and 0 otherwise.
    mFlow.setTableLayout((short)("fixed".equals(layout) ? 1 : 0));
    String align = t.mProps.get("text-align");
    mFlow.setAlignment((byte)("center".equals(align) ? 2 : ("end".equals(align) || "right".equals(align)) ? 1 : 0));
    mFlow.setTableSummary(t.mProps.get("summary"));
    int bg = color(t.mProps.get("background-color"), -1);
    if (bg >= 0)
      mFlow.setBackgroundColor(bg >> 16, bg >> 8, bg);
    mFlow.startTable((byte)("rtl".equals(t.mProps.get("direction")) ? 1 : 0),
                     length(firstOf(t.mProps, "space-before", "margin-top"), 0f, 0f),
                     length(firstOf(t.mProps, "space-after", "margin-bottom"), 0f, 0f),
                     length(firstOf(t.mProps, "start-indent", "margin-left"), 0f, 0f),
                     width);
  }

  private Map<String, String> newFrame(AttributeList atts)
  {
    // Inherited values are copied first, and the element's own attributes, keyed by local name,
    // then override them.
    Map<String, String> frame = new HashMap<String, String>();
    if (!mFrames.isEmpty())
    {
      Map<String, String> parent = top(mFrames);
      for (String key : INHERITED)
        if (parent.containsKey(key))
          frame.put(key, parent.get(key));
    }
    for (int i = 0; i < atts.getLength(); i++)
    {
      String n = atts.getName(i);
      frame.put(n.substring(n.indexOf(':') + 1), atts.getValue(i));
    }
    // font-size relative to the parent's
    String fs = frame.get("font-size");
    // A relative font size is resolved against the parent's size, or 12 points if the parent has
    // none, and stored in points so that children inherit an absolute value: with a 10pt parent,
    // "150%" gives 15pt and "1.2em" gives 12pt.
    if (fs != null && (fs.endsWith("%") || fs.endsWith("em")) && !mFrames.isEmpty())
    {
      float parentSize = length(top(mFrames).get("font-size"), 12f, 12f);
      frame.put("font-size", length(fs, 12f, parentSize, parentSize) + "pt");
    }
    return frame;
  }

  private Paragraph paragraph()
  {
    // Block-level properties are read once, when the paragraph is created, from the innermost
    // block frame; later inline frames supply only fonts through addText.
    if (mPara == null)
    {
      Map<String, String> block = blockFrame();
      mPara = new Paragraph();
      mParaHasText = false;
      String align = block.get("text-align");
      if ("center".equals(align))
        mPara.setAlignment(Paragraph.ALIGN_CENTER);
      else if ("end".equals(align))
        mPara.setAlignment(Paragraph.ALIGN_END);
      else if ("right".equals(align))
        mPara.setAlignment(Paragraph.ALIGN_RIGHT);
      else if ("justify".equals(align))
        mPara.setAlignment(Paragraph.ALIGN_JUSTIFY);
      mPara.setSpaceBefore(length(firstOf(block, "space-before", "margin-top"), 0f, 0f));
      mPara.setSpaceAfter(length(firstOf(block, "space-after", "margin-bottom"), 0f, 0f));
      mPara.setStartMargin(length(firstOf(block, "start-indent", "margin-left"), 0f, 0f));
      mPara.setEndMargin(length(firstOf(block, "end-indent", "margin-right"), 0f, 0f));
      mPara.setFirstLineIndent(length(block.get("text-indent"), 0f, 0f));
      float fontSize = length(block.get("font-size"), 12f, 12f);
      String lh = block.get("line-height");
      // A plain number multiplies the font size, so 1.5 at 12pt gives 18pt; other values go
      // through length with the font size as the base for % and em; "normal" keeps the generator's
      // default.
      if (lh != null && !"normal".equals(lh))
        mPara.setLineHeight(lh.matches("[0-9.]+") ? number(lh, 1.2f) * fontSize
                            : length(lh, -1f, fontSize, fontSize));
      mPara.setBackgroundColor(color(block.get("background-color"), -1));
      int[] top = border(block, "top"), bottom = border(block, "bottom");
      int[] start = border(block, "left", "start"), end = border(block, "right", "end");
      if (top != null)
      {
        mPara.setTopBorderType(top[0]);
        // border returns widths in thousandths of a point, so dividing by 1000 gives points again.
        mPara.setTopBorderWidth(top[1] / 1000f);
        mPara.setTopBorderColor(top[2]);
      }
      if (bottom != null)
      {
        mPara.setBottomBorderType(bottom[0]);
        mPara.setBottomBorderWidth(bottom[1] / 1000f);
        mPara.setBottomBorderColor(bottom[2]);
      }
      if (start != null)
      {
        mPara.setStartBorderType(start[0]);
        mPara.setStartBorderWidth(start[1] / 1000f);
        mPara.setStartBorderColor(start[2]);
      }
      if (end != null)
      {
        mPara.setEndBorderType(end[0]);
        mPara.setEndBorderWidth(end[1] / 1000f);
        mPara.setEndBorderColor(end[2]);
      }
    }
    return mPara;
  }

  /**
   * The properties of the innermost block around the current text.
   */
  private Map<String, String> blockFrame()
  {
    // Searches from the innermost open element out and returns the frame at the same index; if no
    // block-like element is open, the current frame is used.
    for (int i = mElements.size() - 1; i >= 0; i--)
    {
      String el = mElements.get(i);
      if ("block".equals(el) || "block-container".equals(el) || "table-cell".equals(el)
          || "list-item-label".equals(el) || "list-item-body".equals(el))
        return mFrames.get(i);
    }
    return top(mFrames);
  }

  private void addText(String text)
  {
    // white-space-collapse: runs of white space become one space
    text = text.replaceAll("[ \\t\\r\\n]+", " ");
    if (!mParaHasText)
      text = text.replaceAll("^ +", "");
    // Text that is empty after collapsing does not create a paragraph.
    if (text.length() == 0)
      return;
    paragraph().addText(text, font(top(mFrames)));
    mParaHasText = true;
  }

  private void flushParagraph()
  {
    Paragraph p = mPara;
    // mPara is cleared before the test, so the next text starts a new paragraph even when this one
    // is dropped.
    mPara = null;
    if (p == null || !mParaHasText)
      return;
    if (!mLists.isEmpty())
    {
      ListState l = top(mLists);
      if (l.mItem == null)
      {
        l.mItem = new ListItem();
        l.mList.addListItem(l.mItem);
      }
      // Only the outermost list sets item labels; label paragraphs of nested lists are added to
      // the shared item as ordinary paragraphs.
      if (l.mInLabel && mLists.size() == 1)
        l.mItem.setLabel(p);
      else
        l.mItem.addParagraph(p);
      return;
    }
    mFlow.addParagraph(p);
  }

  private Font font(Map<String, String> f)
  {
    String family = f.get("font-family");
    if (family != null)
      family = family.split(",")[0].trim().replaceAll("^['\"]|['\"]$", "");
    int style = Font.PLAIN;
    String weight = f.get("font-weight");
    // bold, bolder and numeric weights of 600 or more set bold; all other weights stay plain.
    if (weight != null && ("bold".equals(weight) || "bolder".equals(weight)
                           || (weight.matches("[0-9]+") && Integer.parseInt(weight) >= 600)))
      style |= Font.BOLD;
    String fs = f.get("font-style");
    if ("italic".equals(fs) || "oblique".equals(fs))
      style |= Font.ITALIC;
    String deco = f.get("text-decoration");
    if (deco != null && deco.contains("underline"))
      style |= Font.UNDERLINE;
    if (deco != null && deco.contains("line-through"))
      style |= Font.STRIKETHROUGH;
    String el = mElements.get(mElements.size() - 1);
    // A background color applies to the font only when the current element is inline; blocks carry
    // theirs on the paragraph instead.
    int bg = isInline(el) ? color(f.get("background-color"), -1) : -1;
    // Defaults are serif, 12 points and black (0), with -1 for no background.
    return mFlow.getFont(family == null ? "serif" : family, style,
                         length(f.get("font-size"), 12f, 12f), color(f.get("color"), 0), bg);
  }

  private CellAttribute cellAttribute(Map<String, String> f)
  {
    CellAttribute ca = new CellAttribute();
    // Both spans default to 1 when missing or unparseable.
    ca.setColSpan((int)number(f.get("number-columns-spanned"), 1f));
    ca.setRowSpan((int)number(f.get("number-rows-spanned"), 1f));
    String da = f.get("display-align");
    // Vertical alignment codes: center is 1, after is 2, and anything else is 0.
    ca.setVerticalAlignment("center".equals(da) ? 1 : "after".equals(da) ? 2 : 0);
    int bg = color(f.get("background-color"), -1);
    if (bg >= 0)
      ca.setBackGroundColor(bg);
    // Each side's padding comes from its own property or its writing-mode alias, falling back to
    // the padding value.
    float all = length(f.get("padding"), 0f, 0f);
    ca.setPadding(length(firstOf(f, "padding-top", "padding-before"), all, 0f),
                  length(firstOf(f, "padding-bottom", "padding-after"), all, 0f),
                  length(firstOf(f, "padding-left", "padding-start"), all, 0f),
                  length(firstOf(f, "padding-right", "padding-end"), all, 0f));
    int[] b = border(f, "top");
    if (b != null)
      ca.setTopBorder(b[0], b[1] / 1000f, b[2]);
    b = border(f, "bottom");
    if (b != null)
      ca.setBottomBorder(b[0], b[1] / 1000f, b[2]);
    b = border(f, "left", "start");
    if (b != null)
      ca.setStartBorder(b[0], b[1] / 1000f, b[2]);
    b = border(f, "right", "end");
    if (b != null)
      ca.setEndBorder(b[0], b[1] / 1000f, b[2]);
    return ca;
  }

  /**
   * The border of a side as {type, width in thousandths of a point,
   * color}, or null when the side has none.
   */
  private int[] border(Map<String, String> f, String... sides)
  {
    String style = null, width = null, col = null;
    // Shorthands are read from the widest to the narrowest, with later ones overriding single
    // parts: border, then border-<side>, then the alternate side name.
    for (String shorthand : new String[] { "border", "border-" + sides[0],
                                           sides.length > 1 ? "border-" + sides[1] : null })
    {
      String v = shorthand == null ? null : f.get(shorthand);
      if (v == null)
        continue;
      // The split skips white space inside parentheses, so "1pt solid rgb(0, 0, 255)" gives width
      // 1pt, style solid and the color rgb(0, 0, 255).
      for (String part : v.trim().split("\\s+(?![^(]*\\))"))
      {
        if (part.matches("none|hidden|solid|dotted|dashed|double|groove|ridge|inset|outset"))
          style = part;
        else if (part.matches("[-0-9.]+[a-z]*|thin|medium|thick"))
          width = part;
        else
          col = part;
      }
    }
    // Per-side longhands override the shorthands, and border-style, border-width and border-color
    // fill only parts still unset.
    for (String side : sides)
    {
      if (f.get("border-" + side + "-style") != null)
        style = f.get("border-" + side + "-style");
      if (f.get("border-" + side + "-width") != null)
        width = f.get("border-" + side + "-width");
      if (f.get("border-" + side + "-color") != null)
        col = f.get("border-" + side + "-color");
    }
    if (style == null)
      style = f.get("border-style");
    if (width == null)
      width = f.get("border-width");
    if (col == null)
      col = f.get("border-color");
    if (style == null || "none".equals(style) || "hidden".equals(style))
      return null;
    int type;
    if ("dotted".equals(style))
      type = BorderType.BORDER_DOTTED;
    else if ("dashed".equals(style))
      type = BorderType.BORDER_DASHED;
    else if ("double".equals(style))
      type = BorderType.BORDER_DOUBLE;
    else if ("groove".equals(style))
      type = BorderType.BORDER_GROOVE;
    else if ("ridge".equals(style))
      type = BorderType.BORDER_RIDGE;
    else if ("inset".equals(style))
      type = BorderType.BORDER_INSET;
    else if ("outset".equals(style))
      type = BorderType.BORDER_OUTSET;
    else
      type = BorderType.BORDER_SOLID;
    // thin is 0.5, medium or missing is 1 and thick is 2 points; the result is returned in
    // thousandths, so 0.75pt becomes 750; a missing color is black.
    float w = "thin".equals(width) ? 0.5f : "thick".equals(width) ? 2f
      : (width == null || "medium".equals(width)) ? 1f : length(width, 1f, 0f);
    return new int[] { type, Math.round(w * 1000), color(col, 0) };
  }

  private static String firstOf(Map<String, String> f, String a, String b)
  {
    // The first name wins whenever it is present, even if the second is also set.
    return f.get(a) != null ? f.get(a) : f.get(b);
  }

  private float margin(Map<String, String> f, String side)
  {
    String v = f.get("margin-" + side);
    // Without margin-<side>, the first value of the margin shorthand is used for every side: "10pt
    // 20pt" gives 10 points on all four.
    if (v == null && f.get("margin") != null)
      v = f.get("margin").trim().split("\\s+")[0];
    return length(v, 0f, 0f);
  }

  private static String uri(String v)
  {
    v = v.trim();
    // Strips a url(...) wrapper and then surrounding quotes: "url('a.png')" gives a.png.
    if (v.startsWith("url(") && v.endsWith(")"))
      v = v.substring(4, v.length() - 1).trim();
    if (v.length() > 1 && (v.charAt(0) == '\'' || v.charAt(0) == '"'))
      v = v.substring(1, v.length() - 1);
    return v;
  }

  private static float number(String v, float def)
  {
    if (v == null)
      return def;
    try
    {
      return Float.parseFloat(v.trim());
    }
    catch (NumberFormatException e)
    {
      return def;
    }
  }

  private static float length(String v, float def, float percentBase)
  {
    // Same as the four-argument form, with em measured against 12 points.
    return length(v, def, percentBase, 12f);
  }

  /**
   * A length in points: pt, pc, in, cm, mm, px, em (of the font size),
   * % (of the base) or a plain number of points.
   */
  private static float length(String v, float def, float percentBase, float fontSize)
  {
    if (v == null)
      return def;
    v = v.trim();
    int i = v.length();
    // Moves back over trailing characters that are neither digits nor dots to split the number
    // from its unit: "2.5cm" gives 2.5 and "cm", that is 2.5 × 72 / 2.54 ≈ 70.87 points.
    while (i > 0 && !Character.isDigit(v.charAt(i - 1)) && v.charAt(i - 1) != '.')
      i--;
    float n;
    try
    {
      n = Float.parseFloat(v.substring(0, i));
    }
    catch (NumberFormatException e)
    {
      return def;
    }
    String unit = v.substring(i).trim();
    if (unit.length() == 0 || "pt".equals(unit))
      return n;
    if ("pc".equals(unit))
      return n * 12f;
    if ("in".equals(unit))
      return n * 72f;
    if ("cm".equals(unit))
      return n * 72f / 2.54f;
    if ("mm".equals(unit))
      return n * 72f / 25.4f;
    // One pixel counts as 0.75 points, so "10px" gives 7.5.
    if ("px".equals(unit))
      return n * 0.75f;
    if ("em".equals(unit))
      return n * fontSize;
    if ("%".equals(unit))
      return n * percentBase / 100f;
    // An unknown unit gives the default, as an unparseable number does.
    return def;
  }

  /**
   * Named colors with their hex values, matched after the input is lowercased.
   */
  private static final String[][] COLORS = {
    { "black", "000000" }, { "white", "ffffff" }, { "red", "ff0000" }, { "green", "008000" },
    { "blue", "0000ff" }, { "yellow", "ffff00" }, { "gray", "808080" }, { "grey", "808080" },
    { "silver", "c0c0c0" }, { "navy", "000080" }, { "maroon", "800000" }, { "purple", "800080" },
    { "olive", "808000" }, { "teal", "008080" }, { "aqua", "00ffff" }, { "fuchsia", "ff00ff" },
    { "lime", "00ff00" }, { "orange", "ffa500" } };

  /**
   * A color as 0xRRGGBB: #rgb, #rrggbb, rgb(r,g,b) or a color name.
   */
  private static int color(String v, int def)
  {
    if (v == null)
      return def;
    v = v.trim().toLowerCase();
    try
    {
      // "#abc" is expanded to "#aabbcc" and then parsed as 0xaabbcc.
      if (v.startsWith("#") && v.length() == 4)
        v = "#" + v.charAt(1) + v.charAt(1) + v.charAt(2) + v.charAt(2) + v.charAt(3) + v.charAt(3);
      if (v.startsWith("#") && v.length() == 7)
        return Integer.parseInt(v.substring(1), 16);
      if (v.startsWith("rgb(") && v.endsWith(")"))
      {
        String[] c = v.substring(4, v.length() - 1).split(",");
        // rgb(255, 0, 0) gives 0xff0000; a missing or non-numeric component gives the default
        // through the catch below.
        return (Integer.parseInt(c[0].trim()) << 16) | (Integer.parseInt(c[1].trim()) << 8)
          | Integer.parseInt(c[2].trim());
      }
    }
    catch (RuntimeException e)
    {
      return def;
    }
    for (String[] c : COLORS)
      if (c[0].equals(v))
        return Integer.parseInt(c[1], 16);
    return def;
  }
}
