/*
 * Turns the flow-generator callback stream into an XLSX workbook in two phases. First, the start,
 * end and add methods build a tree of positioned nodes (regions, tables, rows, cells, lists,
 * paragraphs and page breaks) in a file-backed NavigableTree, and each node's x and width is
 * registered with a ColumnPosIntf so that column boundaries can be derived. Second, the tree is
 * rendered when the next page starts or on close: a sheet gets its column widths from those
 * boundaries, then header, body and footer are walked depth-first through each node's render1 and
 * render2, with rows placed relative to mFirstRow and the XLSXWriter flushed in batches.
 * mCurParent is the shared cursor: start methods push a node and make it the parent, and end
 * methods roll its height and row count into the parent and pop it, so calls must nest as table,
 * row, cell. Properties must be set before open, which reads them, and close renders any pending
 * page before closing the writer and the stream it owns.
 */
package oracle.xdo.flowgenerator.spreadsheet;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;

import oracle.xdo.XDOIOException;
import oracle.xdo.common.io.ToBeClosed;
import oracle.xdo.common.io.tree.LeafData;
import oracle.xdo.common.io.tree.LeafNode;
import oracle.xdo.common.io.tree.NavigableTree;
import oracle.xdo.common.log.Logger;
import oracle.xdo.common.tmp.TmpFile;
import oracle.xdo.common.util.LimitedCache;
import oracle.xdo.excel.xlsx.CellStyle;
import oracle.xdo.excel.xlsx.NameUtil;
import oracle.xdo.excel.xlsx.XLSXWriter;
import oracle.xdo.flowgenerator.CellAttribute;
import oracle.xdo.flowgenerator.FlowGenerator;
import oracle.xdo.flowgenerator.Font;
import oracle.xdo.flowgenerator.List;
import oracle.xdo.flowgenerator.ListItem;
import oracle.xdo.flowgenerator.ListStyleManager;
import oracle.xdo.flowgenerator.PageInfo;
import oracle.xdo.flowgenerator.Paragraph;
import oracle.xdo.flowgenerator.RowAttribute;
import oracle.xdo.flowgenerator.TableAttribute;
import oracle.xdo.flowgenerator.chunks.Chunk;
import oracle.xdo.flowgenerator.chunks.Image;
import oracle.xdo.flowgenerator.chunks.Text;

public class SpreadsheetGenerator implements FlowGenerator {
    private final boolean mPrintInfoPage = false;
    /**
     * Type codes returned by getDataType() on the tree's node data; filterColumnSpan and the
     * start/end methods switch on them to check nesting, and DATATYPE_REGION is what each region
     * passes when newRegions registers its column.
     */
    public static final short DATATYPE_BORDER     = 1;
    public static final short DATATYPE_FONT       = 2;
    public static final short DATATYPE_LIST       = 3;
    public static final short DATATYPE_LISTITEM   = 4;
    public static final short DATATYPE_NEWPAGE    = 5;
    public static final short DATATYPE_ROW        = 6;
    public static final short DATATYPE_TABLE      = 7;
    public static final short DATATYPE_CELL       = 8;
    public static final short DATATYPE_PARAGRAPH  = 9;
    public static final short DATATYPE_IMAGE      = 10;
    public static final short DATATYPE_REGION     = 11;
    public static final short DATATYPE_CHUNK      = 1000;

    /**
     * Values of mSheetMode, which renderHeader and renderFooter pass to SSRegion.isSheetMode to
     * choose a region variant; startHeader/startFooter type 1 set FIRST, and renderNewSheet sets
     * LAST or NORMAL for each following sheet.
     */
    public static final short SHEETMODE_FIRST     = 1;
    public static final short SHEETMODE_NORMAL    = 0;
    public static final short SHEETMODE_LAST      = 2;

    /**
     * Row limit per sheet: once mFirstRow plus the current row reaches 1,000,000,
     * renderSwtchLeafNode finishes the sheet and continues on a new one.
     */
    private static final int SHEET_MAX_ROW        = 1000000;
    /**
     * Flush batching used by flushXLSX: a flush happens only when more than 5000 rows lie past the
     * last flush point, and the new point is set 500 rows behind the current row, e.g. last point
     * 0 and row 5001 give a flush up to row 4501.
     */
    private static final int XLSX_FLUSH_ROW_COUNT = 5000;
    private static final int XLSX_FLUSH_ROW_LEFT  = 500;
    /**
     * The generator's own copy of the properties, filled by setProperties and read only in init,
     * so properties must be set before open.
     */
    private Properties mProps = new Properties();
    /**
     * Tree of positioned nodes for one page; it is created closed in init, opened on a new temp
     * file by newRegions and closed after rendering by closeAndRenderPage.
     */
    private NavigableTree   mNTree;
    //
    private LeafNode        mRegionHeader;
    /**
     * The seven region nodes that newRegions creates together: three header variants, the body and
     * three footer variants; start/endHeader and start/endFooter move mCurParent between them and
     * the body.
     */
    private LeafNode        mRegionHeaderFirst;
    private LeafNode        mRegionHeaderLast;
    private LeafNode        mRegionFooterFirst;
    private LeafNode        mRegionFooter;
    private LeafNode        mRegionFooterLast;
    private LeafNode        mRegionBody;
    /**
     * Node that new nodes are attached under; start methods move it down to the node they create,
     * and end methods move it back up to the tree parent.
     */
    private LeafNode        mCurParent;
    /**
     * Node most recently returned by createLeafNode.
     */
    private LeafNode        mCurObj;
    private PageInfo        mCurPageInfo;

    
    /**
     * Messages recorded for mismatched calls and I/O failures; getErrors returns this vector only
     * when it is non-empty.
     */
    private Vector mErrors = new Vector();

    private File            mOutFile;
    private OutputStream    mOutStream;
    private String          mDocTitle;
    /**
     * True while content belongs to an unsupported or mismatched header or footer; the add, start
     * and end content methods return at once while it is set.
     */
    private boolean         mIgnoreRegion = false;
    private XLSXWriter      mXLSXWriter        = null;
    /**
     * Holds the stream opened from a file path so that close can release it; a stream given to
     * open(OutputStream) is not added here.
     */
    private ToBeClosed      mToBeClosed        = new ToBeClosed();
    /**
     * Counter behind the default names Sheet1, Sheet2 and so on; it keeps rising across pages and
     * skips names that are already taken.
     */
    private int             mPageNo            = 0;
    /**
     * Copy of the column positions taken the first time content goes into the body, so it holds
     * the region and header columns; createNewColumPos duplicates it for each later sheet.
     */
    private ColumnPosIntf   mColumnPosHeaderFooter;
    private ColumnPosIntf   mColumnPos;
    /**
     * Column position sets in creation order, one per sheet: createNewColumPos appends one at page
     * start and one at each page break, and useNextColumPos hands them out in the same order when
     * sheets are rendered, so the two sequences must stay in step.
     */
    private ArrayList<ColumnPosIntf> mArrayOfColumnPos = new ArrayList<ColumnPosIntf>();
    private int             mColumnPosIndex  = 0;
    private String          mTempDirStr;

    private ParagraphRender mParaRender;
    /**
     * Sheet row at which the region being rendered starts; renderHeader and renderFooter advance
     * it by a region's row count, and renderNewSheet resets it for a new sheet.
     */
    private int             mFirstRow           = 0;
    /**
     * Set by newPage(PageInfo); while it is set, the next newRegions call renders and closes the
     * pending page before opening a new one.
     */
    private boolean         mNewPageCalled      = false;
    private String          mSheetName          = "empty";
    /**
     * Name requested for the next sheet, already escaped; getNextSheetName consumes it, and null
     * means an automatic name.
     */
    private String          mNextSheetName      = null;
    private short           mSheetMode          = SHEETMODE_NORMAL;
    /**
     * Set when a header or footer of type 4 is started; processAndGenerate then marks the final
     * page-break node, or the single sheet, for the last layout.
     */
    private boolean         mHasLastLayout      = false;
    /**
     * Most recently created page-break node; newSheetName names it and processAndGenerate gives it
     * the last sheet mode.
     */
    private SSNewPage       mLastPage           = null;
    /**
     * Row up to which the writer was last flushed, or -1 when no row has been recorded since the
     * sheet started.
     */
    private int             mLastFlushRowNo     = -1;
    /**
     * Sheet names already used in the workbook, kept as a set by uniqueSheetName and cleared on
     * close.
     */
    private HashMap<String, String>   mSheetNames = new HashMap<String, String>();
    private OverlapBorders      mOverlapBorders = new OverlapBorders();
    /**
     * Stack with one row-span calculator per open table: startTable pushes, endTable pops, and
     * endRow and endCell update the innermost one.
     */
    private ArrayList<TableRowSpanCalc> mTableRowSpanInfo = new ArrayList<TableRowSpanCalc>();
    //
    private boolean         mPropShowGridlines  = false;
    /**
     * Read from xlsx-page-break-as-new-sheet in init; when false, newPage() ignores page breaks.
     */
    private boolean         mPropPageBreakAsNewSheet = true;
    /**
     * Lower bound for column width; init replaces it with xlsx-min-column-width, which defaults to
     * 4 and is clamped to 0.5–20.
     */
    private float           mPropMinColumnWidth = 3.00f;
    private float           mPropMinRowHeight   = 1.00f;
    /**
     * Read from xlsx-keep-values-in-same-column; it makes createNewColumPos use ColumnPos2 instead
     * of ColumnPos.
     */
    private boolean         mAvoidMerged        = false;
    /**
     * Set only when xlsx-table-auto-layout is given; it is handed to the paragraph renderer when
     * the writer is created.
     */
    private TableLayoutAuto mTableLayoutAuto    = null;
    private String mLocale;
    /**
     * Read from xlsx-max-column-width and applied only to ColumnPos2; init turns a negative value
     * into -1.1 and clamps any other value to 200–1280.
     */
    private float           mMaxColumnWidth     = -1;
    private CheckCells      mCheckCell          = null;
    /**
     * Used only to report memory figures in the flush log.
     */
    private Runtime            mRT              = Runtime.getRuntime();
    /**
     * Set by cancelProcess; volatile so that a call from another thread is seen by the render
     * loops, which return as soon as they find it set.
     */
    private volatile boolean   mForcedCancel    = false;
    // get filtered number of column span.
    private int filterColumnSpan(CellInfo cInfo, LeafNode inParentNode) {
        // Span handed to the column position set. Paragraphs, lists, list items and images give
        // their colSpan, or -1 when it is 1. Rows and tables give their table's column count, so 4
        // column widths give 4. Cells give their own colSpan, and every other type, including
        // regions and page breaks, gives -1.
        switch (cInfo.getDataType()) {
            case DATATYPE_LIST:
            case DATATYPE_LISTITEM:
            case DATATYPE_PARAGRAPH:
            case DATATYPE_IMAGE:
                if (cInfo.getColSpan() == 1) {
                    return -1;
                }
                return cInfo.getColSpan();
            case DATATYPE_ROW: {
                // calcColAndColSpan and calcColAndColSpan2 pass null here, so the row's table is
                // then looked up through the tree.
                LeafNode parentNode = inParentNode;
                if (parentNode == null) {
                    parentNode = mNTree.getParent(cInfo.getNode());
                }
                SSTable table = (SSTable) parentNode.getData();
                // ignore the case of merged columns.
                return table.getAttribute().getColumnWidths().size();
            }
            case DATATYPE_TABLE: {
                SSTable table = (SSTable) cInfo;
                return table.getAttribute().getColumnWidths().size();
            }
            case DATATYPE_CELL:
                return cInfo.getColSpan();
        }
        return -1;
    }

    /** Saves a copy of the column positions when content is first added to the body;
     *  new column positions start from this copy.
     */
    private void checkInBody() {
        // The snapshot is taken once per page, on the first content call while mCurParent is the
        // body; content added to headers and footers does not take it, and resetColumnPos clears
        // it.
        if (mColumnPosHeaderFooter == null) {
            if (mCurParent == mRegionBody) {
                mColumnPosHeaderFooter = mColumnPos.duplicate();
            }
        }
    }

    /** Get the column position index from the specified node and its parents.
     */
    private int getCPIndex(LeafNode parent) {
        // A null node, or a node whose data is not a CellInfo, gives -1; otherwise the search
        // starts at the node's own data.
        if (parent != null) {
            LeafData ldata = parent.getData();
            if (ldata != null && ldata instanceof CellInfo) {
                return getCPIndex((CellInfo)ldata, false);
            }
        }
        return -1;
    }

    /** Get the column position index from the specified node and its parents.
     */
    private int getCPIndex(CellInfo cInfo, boolean fromParent) {
        // With fromParent the search starts at the tree parent, otherwise at cInfo itself; it
        // climbs while the ancestors hold CellInfo data, stops at the first index of 0 or more,
        // and gives -1 if none has one.
        int result = -1;
        CellInfo parent = null;
        if (fromParent) {
            LeafNode lNode = mNTree.getParent(cInfo.getNode());
            if (lNode != null && lNode.getData() instanceof CellInfo) {
                parent = (CellInfo)lNode.getData();
            }
        } else {
            parent = cInfo;
        }

        CellInfo p = parent;
        while (p != null) {
            result = p.getCPIndex();
            if (result >= 0) {
                break;
            }
            LeafNode lNode = mNTree.getParent(p.getNode());
            if (lNode != null && lNode.getData() instanceof CellInfo) {
                p = (CellInfo)lNode.getData();
            } else {
                p = null;
            }
        }
        // An index found on an ancestor is cached on the starting node, so the next lookup stops
        // there; a paragraph with -1 under a cell with -1 under a row with 5 gets 5.
        if (parent != p && parent != null && result >= 0) {
            parent.setCPIndex(result);
        }
        return result;
    }

    /**
     * The two values parsed from xlsx-table-auto-layout, a ratio and a maximum width, passed
     * unchanged to ParagraphRender.
     */
    static final class TableLayoutAuto {
        private float mLng2WidthRatio;
        private float mMaxWidth;

        public TableLayoutAuto(float l2wRatio, float maxWidth) {
            super();
            mLng2WidthRatio = l2wRatio;
            mMaxWidth = maxWidth;
        }

        public float getLng2WidthRatio() {
            return mLng2WidthRatio;
        }

        public float getMaxWidth() {
            return mMaxWidth;
        }
    }

    /**
     * Parses s and clamps it to [min, max]. An empty string returns defOnError without logging,
     * and an unparsable one logs errMsg and returns defOnError; "20" with range 3–15 gives 15.
     */
    private float parseFloat(String s, float min, float max, float defOnError, String errMsg) {
        float result = defOnError;
        try {
            if (s.length() > 0) {
                result = Float.parseFloat(s);
                if (result < min) {
                    result = min;
                } else if (result > max) {
                    result = max;
                }
            }
        } catch (Exception e) {
            Logger.log(this, errMsg, Logger.ERROR);
            result = defOnError;
        }
        return result;
    }

    private void init() {
        // Resets per-run state and reads mProps, so setProperties must come first; the tree is
        // created closed here and opened later by newRegions.
        mForcedCancel = false;
        mNTree = new NavigableTree(null, 1, 8 * 1024);
        // system-temp-dir is used when set; otherwise the JVM temp directory holds the tree's temp
        // files.
        mTempDirStr     = mProps.getProperty("system-temp-dir");
        if (mTempDirStr == null) {
            mTempDirStr = System.getProperty("java.io.tmpdir");
        }

        /* If the value is "true", the gridlines are shown.
         * default value is "false".
        */
        mPropShowGridlines = "true".equalsIgnoreCase(mProps.getProperty("xlsx-show-gridlines", "false"));
        /* If the value is "true", a new sheet will be created at the position of a page-break.
         * default value is "true".
        */
        mPropPageBreakAsNewSheet = "true".equalsIgnoreCase(mProps.getProperty("xlsx-page-break-as-new-sheet", "true"));
        // A missing or unparsable value falls back to 1.0, and the result is kept within 0.0001–5
        // because endRow compares row heights against it.
        mPropMinRowHeight   = getPropertAsFloat("xlsx-min-row-height", 1.00f);
        if (mPropMinRowHeight < 0.0001f) {
            mPropMinRowHeight = 0.0001f;
        } else if (mPropMinRowHeight > 5.0f) {
            mPropMinRowHeight = 5.0f;
        }
        mPropMinColumnWidth = getPropertAsFloat("xlsx-min-column-width", 4.00f);
        if (mPropMinColumnWidth < 0.5f) {
            mPropMinColumnWidth = 0.5f;
        } else if (mPropMinColumnWidth > 20.0f) {
            mPropMinColumnWidth = 20.0f;
        }
        mAvoidMerged = "true".equalsIgnoreCase(mProps.getProperty("xlsx-keep-values-in-same-column", "false"));

        // For example, 100 becomes 200, 2000 becomes 1280 and -5 becomes -1.1.
        mMaxColumnWidth = getPropertAsFloat("xlsx-max-column-width", 500.0f);
        if (mMaxColumnWidth < 0.0f) {
            mMaxColumnWidth = -1.1f;
        } else if (mMaxColumnWidth < 200.0f) {
            mMaxColumnWidth = 200.0f;
        } else if (mMaxColumnWidth > 1280.0f) {
            mMaxColumnWidth = 1280.0f;
        }

        // The format is "ratio,maxWidth", split at most once: "10,400" gives ratio 10 and width
        // 300 after clamping, a lone "10" keeps width 150, and "10,400,5" cannot parse its second
        // part and keeps 150.
        String tblLayoutAutoStr = mProps.getProperty("xlsx-table-auto-layout");
        if (tblLayoutAutoStr != null) {
            String[] vals = tblLayoutAutoStr.split(",", 2);
            if (vals != null) {
                float ratio = 7.0f;
                float maxWidth = 150.0f;
                if (vals.length >= 1) {
                    ratio = parseFloat(vals[0], 3.0f, 15.0f, ratio,
                        "Invalid 1st value of property 'xlsx-table-auto-layout'='" + vals[0] + "'.");
                }
                if (vals.length >= 2) {
                    maxWidth = parseFloat(vals[1], 90.0f, 300.0f, maxWidth,
                        "Invalid 2nd value of property 'xlsx-table-auto-layout'='" + vals[1] + "'.");
                }
                mTableLayoutAuto = new TableLayoutAuto(ratio, maxWidth);
                Logger.log(this, "XLSX auto-table-layout = '" + ratio + ", " + maxWidth + "' is used", 2);
            } else {
                Logger.log(this, "Invalid property 'xlsx-table-auto-layout'='" + tblLayoutAutoStr + "'.", Logger.ERROR);
            }
        }
    }

    // creates new column position object.
    private void createNewColumPos() {
        // Duplicates the body snapshot when one exists, so a later sheet keeps the region columns;
        // otherwise it builds a fresh set, which needs mXLSXWriter for the default column width.
        // The new set becomes current, is queued for useNextColumPos and is given to the paragraph
        // renderer.
        if (mColumnPosHeaderFooter != null) {
            mColumnPos = mColumnPosHeaderFooter.duplicate();
        } else {
            if (mAvoidMerged) {
                ColumnPos2 newcp = new ColumnPos2();
                newcp.setMaxColWidth(mMaxColumnWidth);
                mColumnPos = newcp;
            } else {
                mColumnPos = new ColumnPos();
            }
            mColumnPos.setMinColWidth(mPropMinColumnWidth);
            mColumnPos.setDefaultColumnWidth(mXLSXWriter.getDefaultColumnWidth());
        }
        mArrayOfColumnPos.add(mColumnPos);
        mParaRender.setColumnPos(mColumnPos);
    }

    private void resetColumnPos() {
        // Drops all column position sets and the snapshot once a page is rendered, so the next
        // page starts its queue at index 0.
        mColumnPos = null;
        mColumnPosHeaderFooter = null;
        mColumnPosIndex = 0;
        mArrayOfColumnPos.clear();
    }

    private void useNextColumPos() {
        // Takes the next queued set for the sheet being rendered; when the queue is used up, it
        // logs and keeps rendering with the current set.
        if (mColumnPosIndex < mArrayOfColumnPos.size()) {
            mColumnPos = mArrayOfColumnPos.get(mColumnPosIndex);
            mParaRender.setColumnPos(mColumnPos);
            mColumnPosIndex++;
        } else {
            Logger.log(this, "Max column pos index was reached.", Logger.ERROR);
        }
    }

    protected boolean isAvoidMerged() {
        return mAvoidMerged;
    }

    private float getPropertAsFloat(String propName, float defValue) {
        // Returns defValue for a missing, blank or unparsable property, without logging.
        float result = defValue;
        try {
            String pval = mProps.getProperty(propName);
            if (pval != null && pval.trim().length() > 0) {
                result = Float.parseFloat(pval);
            }
        } catch (Exception ex) {
            // ignore
            result = defValue;
        }
        return result;
    }

    // 
    // Paragraph
    //

    public void addList(List list) {
        // Builds an SSList node below the parent's content, then one SSListItem per item, indented
        // by 20 units, and feeds each item's paragraphs through addParagraph with that item as
        // parent. Paragraph heights and rows therefore accumulate on the item, each item's height
        // and rows on the list, and the list's row count on the original parent.
        if (mIgnoreRegion) {
            return;
        }

        checkInBody();
        CellInfo parentCInfo = (CellInfo)mCurParent.getData();

        Vector listItems = list.getListItems();
        ListItem[] lItems = (ListItem[]) listItems.toArray(new ListItem[listItems.size()]);
        // The item vector of the passed List is emptied after it is copied, and the same is done
        // to each item's body below.
        listItems.removeAllElements();

        SSList ssList = new SSList(list);
        ssList.setX(parentCInfo.getX());
        // The list sits directly below what the parent already holds: the parent's y plus its
        // accumulated height.
        ssList.setY(parentCInfo.getY() + parentCInfo.getHeight());
        ssList.setWidth(parentCInfo.getWidth());
        ssList.setHeight(mXLSXWriter.getDefaultRowHeight());
        LeafNode parent1 = mCurParent;
        mCurParent = createLeafNode(ssList, true);
        for (int i = 0; i < lItems.length; i++) {
            ListItem lItem = lItems[i];
            Vector bodyItems = lItem.getListBody();
            Paragraph[] paras = (Paragraph[]) bodyItems.toArray(new Paragraph[bodyItems.size()]);
            bodyItems.removeAllElements();
            SSListItem ssLstItm = new SSListItem(lItem);
            ssLstItm.setX(ssList.getX() + 20f);
            // Each item starts at the list's y plus the list height so far; the list height starts
            // at one default row and grows by each item's height.
            ssLstItm.setY(ssList.getY() + ssList.getHeight());
            ssLstItm.setWidth(ssList.getWidth() - 20f);
            ssLstItm.setHeight(mXLSXWriter.getDefaultRowHeight());
            LeafNode parent2 = mCurParent;
            mCurParent = createLeafNode(ssLstItm, true);
            for (int j = 0; j < paras.length; j++) {
                addParagraph(paras[j]);
            }
            mCurParent = parent2;
            ssList.setHeight(ssList.getHeight() + ssLstItm.getHeight());
            ssList.addRowCount(ssLstItm.getRowCount());
        }
        parentCInfo.addRowCount(ssList.getRowCount());
        // Restores the cursor saved before the list, so later content goes to the original parent.
        mCurParent = parent1;
    }

    public void addParagraph(Paragraph para) {
        // Measures the paragraph with ParagraphRender to get the columns and rows its text needs,
        // creates the node, and then rolls its height, row count and column count into the parent.
        if (mIgnoreRegion) {
            return;
        }

        checkInBody();
        CellInfo parentCInfo = (CellInfo)mCurParent.getData();

        SSParagraph ssp = new SSParagraph(para);
        ssp.setX(parentCInfo.getX());
        ssp.setY(parentCInfo.getY() + parentCInfo.getHeight());
        ssp.setWidth(parentCInfo.getWidth());
        ssp.setHeight(mXLSXWriter.getDefaultRowHeight());
        CellRange[] crs = mParaRender.render(para, 1, 1, null, 1, 1, true, ssp.getX(), ssp.getWidth());
        int colCount = CellRange.calcCountCol(crs);
        int rowCount = CellRange.calcCountRow(crs);
        // A count of 0 leaves the SSParagraph's own value in place.
        if (colCount > 0)
            ssp.setColCount(colCount);
        if (rowCount > 0)
            ssp.setRowCount(rowCount);

        // Creating the node assigns its column index, which updateTxtContentWidth below relies on,
        // so this call must come first.
        createLeafNode(ssp, true);

        float height = ssp.calcHeight(this);
        parentCInfo.setHeight(parentCInfo.getHeight() + height);
        parentCInfo.addRowCount(ssp.getRowCount());
        // The parent's column count only grows, so it ends up matching its widest paragraph.
        if (parentCInfo.getColCount() < ssp.getColCount()) {
            parentCInfo.setColCount(ssp.getColCount());
        }

        updateTxtContentWidth(ssp);
    }

    public void clearFooter() {
        // Only re-enables content after an ignored header or footer; no region is removed.
        mIgnoreRegion = false;
    }

    public void clearHeader() {
        mIgnoreRegion = false;
    }

    public void close() {
        // Renders the pending page, then closes the tree, then the writer, and finally the stream
        // opened from a file path; a failure while closing the writer is only logged.
        closeAndRenderPage();

        if (mNTree != null) {
            mNTree.close();
            mNTree = null;
        }

        if (mXLSXWriter != null) {
            try {
                mXLSXWriter.close();
            } catch (IOException e) {
                Logger.log(this, e);
            }
            mXLSXWriter = null;
        }
        
        mParaRender = null;
        mToBeClosed.cleanAndCloseAll();
        mSheetNames.clear();
        Logger.log(this, "SpreadsheetGenerator.close: cache stats2: " + LimitedCache.getStatistics(), 2);
    }

    public void endCell() {
        // Pops from a cell to its row, raising the row's height to the tallest cell and its row
        // count to the largest count any cell needs; the innermost table's row-span calculator
        // gets the zero-based column index. On a mismatch the error is recorded and the cursor is
        // left unchanged.
        if (mIgnoreRegion) {
            return;
        }

        int dType = mCurParent.getData().getDataType();
        if (dType != DATATYPE_CELL) {
            String errMsg = "startCell and endCell doesn't match.";
            mErrors.add(errMsg);
            Logger.log(this, errMsg, Logger.ERROR);
            return;
        }

        SSCell cell = (SSCell)mCurParent.getData();
        mCurParent = mNTree.getParent(mCurParent);
        SSRow row = (SSRow) mCurParent.getData();

        // For example, a cell 30 high in a row 20 high raises the row to 30.
        if (cell.getHeight() > row.getHeight()) {
            row.setHeight(cell.getHeight());
        }
        if (mTableRowSpanInfo.size() > 0) {
            mTableRowSpanInfo.get(mTableRowSpanInfo.size()-1).updateCell(cell.getAttribute().getColumnIndex()-1, cell);
        }
        int cellActualRowCount = cell.calcActualRowCount();
        if (cellActualRowCount > row.getRowCount()) {
            row.setRowCount(cellActualRowCount);
        }
    }

    public void endFooter() {
        // Accepts any of the three footer nodes, returns the cursor to the body and re-enables
        // content; from anywhere else it only logs.
        if (mCurParent != mRegionFooter && mCurParent != mRegionFooterLast && mCurParent != mRegionFooterFirst) {
            Logger.log(this, "Start footer / end footer does not match.", Logger.ERROR);
            return;
        }
        mCurParent = mRegionBody;
        mIgnoreRegion = false;
    }

    public void endHeader() {
        // Header counterpart of endFooter.
        if (mCurParent != mRegionHeader && mCurParent != mRegionHeaderFirst && mCurParent != mRegionHeaderLast) {
            Logger.log(this, "Start header / end header does not match.", Logger.ERROR);
            return;
        }
        mCurParent = mRegionBody;
        mIgnoreRegion = false;
    }

    public void endHtmlDiv() {
        // Not supported.
    }

    public void endRow() {
        // Pops from a row to its table after the row-span calculator has adjusted the row, then
        // adds the row's height and row count to the table.
        if (mIgnoreRegion) {
            return;
        }

        int dType = mCurParent.getData().getDataType();
        if (dType != DATATYPE_ROW) {
            String errMsg = "startRow and endRow doesn't match.";
            mErrors.add(errMsg);
            Logger.log(this, errMsg, Logger.ERROR);
            return;
        }

        SSRow row = (SSRow)mCurParent.getData();
        if (mTableRowSpanInfo.size() > 0) {
            mTableRowSpanInfo.get(mTableRowSpanInfo.size()-1).updateRow(this, row);
        }
        // A row that needs at most one sheet row and is no taller than xlsx-min-row-height takes
        // no sheet row; with the default 1.0, a spacer row 0.5 high gets row count 0.
        if (row.getRowCount() <= 1 && row.getHeight() <= mPropMinRowHeight) {
            row.setRowCount(0);
        }
        mCurParent = mNTree.getParent(mCurParent);
        SSTable table = (SSTable) mCurParent.getData();
        table.setHeight(table.getHeight() + row.getHeight());
        table.addRowCount(row.getRowCount());
    }

    public void endTable() {
        // Pops from a table to its parent, adds the table's height and rows to the parent, and
        // drops the table's row-span calculator.
        if (mIgnoreRegion) {
            return;
        }

        int dType = mCurParent.getData().getDataType();
        if (dType != DATATYPE_TABLE) {
            String errMsg = "startTable and endTable doesn't match.";
            mErrors.add(errMsg);
            Logger.log(this, errMsg, Logger.ERROR);
            return;
        }

        SSTable table = (SSTable) mCurParent.getData();
        mCurParent = mNTree.getParent(mCurParent);
        CellInfo parentDataInfo = (CellInfo)mCurParent.getData();
        parentDataInfo.setHeight(parentDataInfo.getHeight() + table.getHeight());
        parentDataInfo.addRowCount(table.getRowCount());
        if (mTableRowSpanInfo.size() > 0) {
            mTableRowSpanInfo.remove(mTableRowSpanInfo.size()-1);
        }
    }

    public Vector getErrors() {
        // Returns null rather than an empty vector when no error was recorded.
        if (mErrors.size() > 0) {
            return mErrors;
        }
        return null;
    }

    public Font getFont(String family, int style, float size, int color) {
        return getFont(family, style, size, color, -1);
    }

    public Font getFont(String family, int style, float size, int color, int bgcolor) {
        // use Calibri as fallback font.
        if (family.equalsIgnoreCase("fallback")) {
            family = "Calibri";
        }
        // The family is compared without regard to case; any other family is passed through
        // unchanged.
        return new Font(family, style, size, color, bgcolor);
    }

    public ListStyleManager getListStyles() {
        // Not supported
        return null;
    }

    public LeafData validateLNode(LeafData ldata) {
        // Re-fetches a node's data through the tree, as is done for the region nodes after
        // flushCache, and returns the data the tree now holds for ldata's node.
        LeafNode lnode = mNTree.validateLNode(ldata.getNode());
        return lnode.getData();
    }

    private void initXLSXWriter() {
        // Does nothing once a writer exists. Otherwise it opens a buffered stream when only a file
        // path was given, then creates the writer and the paragraph renderer; any failure is
        // recorded and leaves mXLSXWriter null.
        if (mXLSXWriter != null) return;

        if (mOutStream == null && mOutFile != null) {
            try {
                mOutStream = new BufferedOutputStream(new FileOutputStream(mOutFile));
                mToBeClosed.add(mOutStream);
            } catch (Exception e) {
                Logger.log(this, e);
                mErrors.add(e.getMessage());
                return;
            }
        }

        if (mOutStream != null) {
            try {
                mXLSXWriter = new XLSXWriter(mOutStream, mProps);
                mParaRender = new ParagraphRender(mXLSXWriter, this);
                mParaRender.setTableLayoutAuto(mTableLayoutAuto);
            } catch (IOException e) {
                Logger.log(this, e);
                mErrors.add(e.getMessage());
                return;
            }
        }
    }


    private void closeAndRenderPage() {
        // Runs only while the tree is open, that is after newRegions has started a page. It
        // renders the page, logs the tree's own errors, closes the tree and clears all per-page
        // state, so the next newRegions opens a fresh temp file; the NavigableTree object itself
        // stays for reuse.
        if (mNTree != null && mNTree.isOpened()) {
            Logger.log(this, "SpreadsheetGenerator.closeAndRenderPage: cache stats: " + LimitedCache.getStatistics(),
                2);
            processAndGenerate();

            String[] errors = mNTree.getErrors();
            if (errors != null) {
                for (int i = 0; i < errors.length; i++) {
                    Logger.log(this, errors[i], Logger.EXCEPTION);
                }
            }

            mNTree.close();
            resetColumnPos();
            mCurPageInfo        = null;
            mNewPageCalled      = false;
            mCurParent          = null;
            mCurObj             = null;
            mSheetMode          = SHEETMODE_NORMAL;
            mHasLastLayout      = false;
            mLastPage           = null;
            mRegionBody         = null;
            mRegionFooterLast   = null;
            mRegionFooter       = null;
            mRegionFooterFirst  = null;
            mRegionHeaderLast   = null;
            mRegionHeaderFirst  = null;
            mRegionHeader       = null;
        }
    }

    private void renderHeader() {
        CellInfo cinfo = null;
        // Renders the first header variant whose region accepts the current sheet mode, testing
        // first, then last, then the default, and moves mFirstRow below it by the region's row
        // count; a cancelled run renders nothing.
        if (mForcedCancel) {
            return;
        }

        if (((SSRegion)mRegionHeaderFirst.getData()).isSheetMode(mSheetMode)) {
            // The node reference is re-fetched because the tree cache is flushed before headers
            // are rendered.
            mRegionHeaderFirst = mNTree.validateLNode(mRegionHeaderFirst);
            renderSwtchLeafNode(mRegionHeaderFirst, null, null, 0, true, true);
            cinfo = (CellInfo)mRegionHeaderFirst.getData();
        } else if (((SSRegion)mRegionHeaderLast.getData()).isSheetMode(mSheetMode)) {
            mRegionHeaderLast  = mNTree.validateLNode(mRegionHeaderLast);
            renderSwtchLeafNode(mRegionHeaderLast, null, null, 0, true, true);
            cinfo = (CellInfo)mRegionHeaderLast.getData();
        } else if (((SSRegion)mRegionHeader.getData()).isSheetMode(mSheetMode)) {
            mRegionHeader = mNTree.validateLNode(mRegionHeader);
            renderSwtchLeafNode(mRegionHeader, null, null, 0, true, true);
            cinfo = (CellInfo)mRegionHeader.getData();
        }
        if (cinfo != null) {
            mFirstRow += cinfo.getRowCount();
        }
    }

    private void renderFooter() {
        CellInfo cinfo = null;
        // Footer counterpart of renderHeader, with the same test order and the same advance of
        // mFirstRow.
        if (mForcedCancel) {
            return;
        }

        if (((SSRegion)mRegionFooterFirst.getData()).isSheetMode(mSheetMode)) {
            mRegionFooterFirst = mNTree.validateLNode(mRegionFooterFirst);
            renderSwtchLeafNode(mRegionFooterFirst, null, null, 0, true, true);
            cinfo = (CellInfo)mRegionFooterFirst.getData();
        } else if (((SSRegion)mRegionFooterLast.getData()).isSheetMode(mSheetMode)) {
            mRegionFooterLast  = mNTree.validateLNode(mRegionFooterLast);
            renderSwtchLeafNode(mRegionFooterLast, null, null, 0, true, true);
            cinfo = (CellInfo)mRegionFooterLast.getData();
        } else if (((SSRegion)mRegionFooter.getData()).isSheetMode(mSheetMode)) {
            mRegionFooter  = mNTree.validateLNode(mRegionFooter);
            renderSwtchLeafNode(mRegionFooter, null, null, 0, true, true);
            cinfo = (CellInfo)mRegionFooter.getData();
        }

        if (cinfo != null) {
            mFirstRow += cinfo.getRowCount();
        }
    }

    protected void renderNewSheet(LeafNode node, String sheetName, int firstRow, boolean lastPage) {
        // Ends the current sheet and starts a new one. The footer is placed after the node's row,
        // a uniquely named sheet is created with widths from the next queued column position set,
        // and the sheet mode is set. The header is then rendered before mFirstRow is shifted by
        // firstRow; errors are recorded rather than thrown.
        if (mNTree == null || mXLSXWriter == null) {
            return;
        }
        try {
            CellInfo cinfo = (CellInfo)node.getData();
            // Moves the row offset past the content rendered so far, so the footer lands after it.
            mFirstRow += cinfo.getRow();

            renderFooter();

            if (mCheckCell != null) {
                mCheckCell.clear();
            }
            setNextSheetName(sheetName);
            mXLSXWriter.newSheet(getNextSheetName());
            mXLSXWriter.setGridlines(mPropShowGridlines);
            useNextColumPos();
            Number[] columnPos = mColumnPos.getNumbers();

            // Each width is the gap between successive boundaries, starting at the second;
            // boundaries 0, 50 and 120 give widths 50 and 70 for columns 0 and 1.
            float prev = 0.0f;
            for (int i=1; i<columnPos.length; i++) {
                mXLSXWriter.setColumnWidth(i-1, columnPos[i].floatValue() - prev);
                prev = columnPos[i].floatValue();
            }
            if (lastPage) {
                mSheetMode = SHEETMODE_LAST;
            } else {
                mSheetMode = SHEETMODE_NORMAL;
            }
            mNTree.flushCache();
            mFirstRow   = 0;
            mLastFlushRowNo = -1;
            renderHeader();
            // renderSwtchLeafNode passes minus the node's row here, so that node lands right under
            // the header: with 3 header rows and node row 1,000,010, mFirstRow becomes 3 −
            // 1,000,010.
            mFirstRow   += firstRow;
        } catch (Exception e) {
            Logger.log(this, e);
            mErrors.add(e.getMessage());
        }

    }

    // creates new regions and a body
    private void newRegions() {
        // A page already started with newPage(PageInfo) is rendered and closed first; its page
        // info is saved because closeAndRenderPage clears it.
        if (mNewPageCalled) {
            PageInfo cpinfo = mCurPageInfo;
            closeAndRenderPage();
            mCurPageInfo = cpinfo;
        }

        // Regions are built only when no page is open, so a second call within a page has no
        // effect; a tree dropped after a failed open skips everything.
        if (mNTree != null && !mNTree.isOpened()) {
            try {
                // Each page gets its own temp file in mTempDirStr; if that file cannot be created,
                // the tree is dropped and later pages are not built.
                File tmpFile = TmpFile.createTmpFile("XLS", ".tmp", mTempDirStr);
                mNTree.open(tmpFile);
            } catch (IOException e) {
                Logger.log(this, e);
                mNTree = null;
                return;
            }

            if (mXLSXWriter == null) {
                initXLSXWriter();
            }

            PageInfo pinfo = mCurPageInfo;
            // Missing page info is logged and replaced by a default PageInfo for the size
            // calculation.
            pinfo = (mCurPageInfo == null) ? new PageInfo() : mCurPageInfo;
            if (mCurPageInfo == null) {
                Logger.log(this, "mCurPageInfo is null in newBegions.", Logger.EXCEPTION);
            }

            // On the first page the column position set is created here, which needs the writer
            // set up just above.
            if (mColumnPos == null) {
                createNewColumPos();
            }

            // Regions span the printable width, the page width minus the start and end margins,
            // from x 0. Headers sit at the header distance from the edge, the body and footers at
            // y 0, and every region starts with height 0.
            float pWidth        = pinfo.getPageWidth() - pinfo.getStartMargin() - pinfo.getEndMargin();
            float pBodyX        = 0.0f;
            float pBodyY        = 0.0f;
            float pHeaderY      = pinfo.getHeaderFromEdge();
            int       cpIndex   = -1;

            SSRegion region = null;

            // Each region registers one full-width column with span -1 and no parent index, and
            // keeps the returned index for its content.
            region = new SSRegion(5);
            region.setX(pBodyX); region.setY(pHeaderY);
            region.setWidth(pWidth); region.setHeight(0);
            mRegionHeaderFirst = createLeafNode(region, false);
            cpIndex = mColumnPos.addColumn(region.getX(), region.getWidth(), -1, DATATYPE_REGION, -1);
            region.setCPIndex(cpIndex);

            region = new SSRegion(1);
            region.setX(pBodyX); region.setY(pHeaderY);
            region.setWidth(pWidth); region.setHeight(0);
            mRegionHeader = createLeafNode(region, false);
            cpIndex = mColumnPos.addColumn(region.getX(), region.getWidth(), -1, DATATYPE_REGION, -1);
            region.setCPIndex(cpIndex);

            region = new SSRegion(9);
            region.setX(pBodyX); region.setY(pHeaderY);
            region.setWidth(pWidth); region.setHeight(0);
            mRegionHeaderLast = createLeafNode(region, false);
            cpIndex = mColumnPos.addColumn(region.getX(), region.getWidth(), -1, DATATYPE_REGION, -1);
            region.setCPIndex(cpIndex);

            region = new SSRegion(0);
            region.setX(pBodyX); region.setY(pBodyY);
            region.setWidth(pWidth); region.setHeight(0);
            mRegionBody = createLeafNode(region, false);
            cpIndex = mColumnPos.addColumn(region.getX(), region.getWidth(), -1, DATATYPE_REGION, -1);
            region.setCPIndex(cpIndex);

            region = new SSRegion(6);
            region.setX(pBodyX); region.setY(0f);
            region.setWidth(pWidth); region.setHeight(0);
            mRegionFooterFirst = createLeafNode(region, false);
            cpIndex = mColumnPos.addColumn(region.getX(), region.getWidth(), -1, DATATYPE_REGION, -1);
            region.setCPIndex(cpIndex);

            region = new SSRegion(2);
            region.setX(pBodyX); region.setY(0f);
            region.setWidth(pWidth); region.setHeight(0);
            mRegionFooter = createLeafNode(region, false);
            cpIndex = mColumnPos.addColumn(region.getX(), region.getWidth(), -1, DATATYPE_REGION, -1);
            region.setCPIndex(cpIndex);

            region = new SSRegion(10);
            region.setX(pBodyX); region.setY(0f);
            region.setWidth(pWidth); region.setHeight(0);
            mRegionFooterLast = createLeafNode(region, false);
            cpIndex = mColumnPos.addColumn(region.getX(), region.getWidth(), -1, DATATYPE_REGION, -1);
            region.setCPIndex(cpIndex);

            // Content goes to the body until a header or footer is started.
            mCurParent = mRegionBody;
            mIgnoreRegion = false;
        }
    }

    public void setPageInfo(PageInfo pinfo) {
        // Only stores the page info; the next newRegions call uses it.
        this.mCurPageInfo = pinfo;
    }

    public void newPage(PageInfo pinfo) {
        // Records the page info, keeping the previous one or a default when null, and builds
        // regions if none exist or a page is already pending, which renders that page first.
        // startHeader and startFooter also call newRegions, so a header or footer started before
        // this call opens the page, and this call then only marks it pending.
        if (pinfo != null) {
            this.mCurPageInfo = pinfo;

        } else if (this.mCurPageInfo == null) {
            this.mCurPageInfo = new PageInfo();
        }

        if (mNewPageCalled || mRegionBody == null) {
            newRegions();
        }
        mNewPageCalled = true;
    }

    public void newPage() {
        // Handles a page break inside the content: it queues a new column position set for the
        // following sheet and inserts an SSNewPage node under the current parent without
        // registering any width. Nothing is done when page breaks are not treated as new sheets.
        if (mPropPageBreakAsNewSheet) {
            createNewColumPos();
            SSNewPage newPage = new SSNewPage(null, 1);
            createLeafNode(newPage, false);
            mLastPage = newPage;
        }
    }

    public void open(String filepath) throws IOException {
        // Reads the properties and records the file, which is opened only when the first page
        // needs the writer.
        init();
        mOutFile    = new File(filepath);
    }

    public void open(OutputStream out) {
        // Reads the properties and keeps the caller's stream, which is not registered in
        // mToBeClosed.
        init();
        mOutStream  = out;
    }

    public void setDefaultTabWidth(float defaultTabWidth) {
        // Not supported.
    }

    public void setDocumentTitle(String title) {
        mDocTitle = title;
    }

    public void setInitialPageNumber(int pageNum) {
        // Not supported.
    }

    public void setListStyles(ListStyleManager listStyleManager) {
        // Not supported.
    }

    public void setLocale(String locale) {
        // Not supported.
    }

    public void setProperties(Properties props) {
        // Merges props into the generator's own copy, replacing values for keys that already
        // exist; keys and values must be Strings or the casts fail, and the values take effect
        // only if this is called before open.
        Enumeration e = props.keys();
        while (e.hasMoreElements()) {
            String key = (String)e.nextElement();
            String val = (String)props.get(key);
            mProps.setProperty(key, val);
        }
    }

    public void startCell(CellAttribute ca) {
        // Requires the cursor to be on a row. The cell is placed at its table's x for the column
        // and at the row's y, made as wide as the columns it spans, and pushed as the new parent
        // with height 0, which its content then grows.
        if (mIgnoreRegion) {
            return;
        }

        checkInBody();

        int dType = mCurParent.getData().getDataType();
        if (dType != DATATYPE_ROW) {
            String errMsg = "startCell is called with data-type=" + dType;
            mErrors.add(errMsg);
            Logger.log(this, errMsg, Logger.ERROR);
            return;
        }

        LeafNode lnTable = mNTree.getParent(mCurParent);
        SSTable  table = (SSTable) lnTable.getData();
        SSCell cell = new SSCell(ca);

        cell.setColSpan(ca.getColSpan());
        cell.setRowSpan(ca.getRowSpan());

        TableAttribute ta = table.getAttribute();
        SSRow row = (SSRow) mCurParent.getData();
        cell.setX(table.getCellX(ca.getColumnIndex() - 1));
        cell.setY(row.getY());

        // compute width for spanning cells
        Vector colWidths = ta.getColumnWidths();
        float w = 0.0f;
        // Column index 2 with span 2 and widths 40, 60, 80 sums indexes 1 and 2 to 140; a column
        // beyond the table's width list is logged and adds nothing.
        for (int i = 0; i < ca.getColSpan(); i++) {
            int idx = ca.getColumnIndex() - 1 + i;
            if (idx < colWidths.size()) {
                w += ((Float) colWidths.elementAt(idx)).floatValue();
            } else {
                Logger.log(this,
                           "SpreadsheetGenerator: Cell column " + ca.getColumnIndex() + " has no column info.",
                           Logger.EXCEPTION);
            }
        }

        cell.setWidth(w);
        cell.setHeight(0f);
        mCurParent = createLeafNode(cell, true);
    }

    public void startFooter() {
        startFooter(0);
    }

    public void startFooter(int footerType) {
        // Allowed only from the body, or before any page when both are null; otherwise
        // mIgnoreRegion is set and the following content is dropped. newRegions renders a pending
        // page first, so a footer started after newPage(PageInfo) begins a new page.
        if (mCurParent != mRegionBody) {
            Logger.log(this, "Start footer / end footer does not match.", Logger.ERROR);
            mIgnoreRegion = true;
            return;
        }

        newRegions();

        // Type 1 selects mRegionFooterFirst and sets SHEETMODE_FIRST, and type 4 selects
        // mRegionFooterLast and sets mHasLastLayout; any type other than 0, 1 or 4 points at the
        // default footer but drops its content.
        switch (footerType) {
        case 0:
            mCurParent = mRegionFooter;
            mIgnoreRegion = false;
            break;
        case 1:
            mCurParent = mRegionFooterFirst;
            mSheetMode = SHEETMODE_FIRST;
            mIgnoreRegion = false;
            break;
        case 4:
            mCurParent = mRegionFooterLast;
            mHasLastLayout = true;
            mIgnoreRegion = false;
            break;
        default:
            // odd/even footer
            Logger.log(this, "Odd/Even footer is not supported in Spreadsheet output.", Logger.STATEMENT);
            mCurParent = mRegionFooter;
            mIgnoreRegion = true;
        }
    }

    public void startHeader() {
        startHeader(0);
    }

    public void startHeader(int headerType) {
        // Header counterpart of startFooter, with the same rules and type codes.
        if (mCurParent != mRegionBody) {
            Logger.log(this, "Start header / end header does not match.", Logger.ERROR);
            mIgnoreRegion = true;
            return;
        }

        newRegions();

        switch (headerType) {
        case 0:
            mCurParent = mRegionHeader;
            mIgnoreRegion = false;
            break;
        case 1:
            mCurParent = mRegionHeaderFirst;
            mSheetMode = SHEETMODE_FIRST;
            mIgnoreRegion = false;
            break;
        case 4:
            mCurParent = mRegionHeaderLast;
            mHasLastLayout = true;
            mIgnoreRegion = false;
            break;
        default:
            // odd/even header
            Logger.log(this, "Odd/Even header is not supported in Spreadsheet output.", Logger.STATEMENT);
            mCurParent = mRegionHeader;
            mIgnoreRegion = true;
        }
    }

    public void startHtmlDiv(String id, Properties attributes) {
        // Not supported.
    }

    public void startRow() {
        // Same as startRow(null), so the row gets height 0.
        if (mIgnoreRegion) {
            return;
        }
        startRow((RowAttribute) null);
    }

    public void startRow(RowAttribute ra) {
        // Requires the cursor to be on a table. The row starts below the table's rows so far and
        // spans the table width, and its row count comes from the requested height: 45 with a
        // default row height of 15 gives 3, while a height up to the default leaves SSRow's own
        // count.
        if (mIgnoreRegion) {
            return;
        }

        checkInBody();

        CellInfo parentCInfo = (CellInfo)mCurParent.getData();
        int dType = mCurParent.getData().getDataType();
        if (dType != DATATYPE_TABLE) {
            String errMsg = "startRow is called with data-type=" + dType;
            mErrors.add(errMsg);
            Logger.log(this, errMsg, Logger.ERROR);
            return;
        }

        SSRow row = new SSRow(ra);
        row.setX(parentCInfo.getX());
        row.setY(parentCInfo.getY() + parentCInfo.getHeight());
        float rowHeight = (ra != null) ? ra.getRowHeight() : 0f;
        row.setHeight(rowHeight);
        if (rowHeight > mXLSXWriter.getDefaultRowHeight()) {
            row.setRowCount(Math.round(rowHeight / mXLSXWriter.getDefaultRowHeight()));
        }
        row.setWidth(parentCInfo.getWidth());
        mCurParent = createLeafNode(row, true);
    }

    public void startTable(TableAttribute ta) {
        // Rejects a table placed directly in a table, row, list or list item. Otherwise the table
        // goes below the parent's content and is pushed as the new parent, together with a
        // row-span calculator sized to its column count.
        if (mIgnoreRegion) {
            return;
        }

        checkInBody();

        CellInfo parentCInfo = (CellInfo)mCurParent.getData();
        int dType = mCurParent.getData().getDataType();
        if (dType == DATATYPE_TABLE || dType == DATATYPE_ROW ||
            dType == DATATYPE_LIST || dType == DATATYPE_LISTITEM) {
            String errMsg = "startTable is called with data-type=" + dType;
            mErrors.add(errMsg);
            Logger.log(this, errMsg, Logger.ERROR);
            return;
        }

        SSTable table = new SSTable(ta);
        table.setX(parentCInfo.getX());
        table.setY(parentCInfo.getY() + parentCInfo.getHeight());
        table.setHeight(0f);
        float width = ta.getTableWidth();
        // A table more than 1 unit wider than a non-region parent has its wide columns scaled
        // inside the attribute's own vector, while columns no wider than twice the minimum column
        // width keep their size. Parent 200, minimum 4 and widths 6, 150, 150 give ratio 200/300
        // and widths 6, 100, 100; with no wide column, sum is 0 and nothing changes.
        if (width - parentCInfo.getWidth() > 1.0
            && parentCInfo instanceof SSRegion == false) {
            // table's width is larger than its parent
            Vector widths = ta.getColumnWidths();
            float sum = 0.0f, w;
            float minW = mPropMinColumnWidth * 2.0f;
            for (int i=0; i<widths.size(); i++) {
                w = ((Float) widths.get(i)).floatValue();
                if (w > minW) {
                    sum += w;
                }
            }

            float ratio = parentCInfo.getWidth() / sum; 
            for (int i=0; i<widths.size(); i++) {
                w = ((Float) widths.get(i)).floatValue();
                if (w > minW) {
                    widths.set(i, new Float(w * ratio));
                }
            }
        }
        // The table's own width still comes from the attribute, not from the scaled columns.
        table.setWidth(ta.getTableWidth());
        mCurParent = createLeafNode(table, true);
        mTableRowSpanInfo.add(new TableRowSpanCalc(table.getAttribute().getColumnWidths().size()));
    }

    // This method updates, SSCell, SSRow and SSTable, and NavigableTree.
    private LeafNode createLeafNode(LeafData lData, boolean registerXWidth) {
        // Registers the node's x and width in the current column position set before adding the
        // node under mCurParent. A set that takes two parameters gets only x and width; any other
        // also gets the filtered span, the type and the parent's column index, and the returned
        // index is stored on the node. On an XDOIOException the error is recorded and the previous
        // mCurObj is returned.
        try {
            if (registerXWidth && lData instanceof CellInfo) {
                CellInfo cInfo = (CellInfo)lData;
                if (mColumnPos.getParamCount() == 2) {
                    mColumnPos.addColumn(cInfo.getX(), cInfo.getWidth());
                } else {
                    int cpIndex = mColumnPos.addColumn(cInfo.getX(), cInfo.getWidth(),
                        filterColumnSpan(cInfo, mCurParent), cInfo.getDataType(), getCPIndex(mCurParent));
                    cInfo.setCPIndex(cpIndex);
                }
            }
            mCurObj = mNTree.createNode(mCurParent, lData);
        } catch (XDOIOException e) {
            Logger.log(this, e);
            mErrors.add(e.getMessage());
        }
        return mCurObj;
    }

    /**
     * Next output row of the printLeafInfo dump; row 0 holds the column titles.
     */
    private int mCellRow = 0;
    private int mCellCol = 1;

    private String classShortName(Class cls) {
        // Returns the class name after the last dot, so a nested class keeps its $ part.
        String cname = cls.getName();
        int i = cname.lastIndexOf('.');
        if (i >= 0) {
            return cname.substring(i+1);
        } else {
            return cname;
        }
    }

    private String paragraph2Str(SSParagraph ssPara) {
        // Builds debug text for a paragraph: each chunk is prefixed with ':' and shows its text or
        // its image size, and other chunk kinds add only the ':'.
        Paragraph para = ssPara.getParagraph();
        Vector contents = para.getContents();
        StringBuilder sb = new StringBuilder();
        Chunk c;
        for (int i=0 ; i<contents.size(); i++) {
            sb.append(':');
            c = (Chunk) contents.elementAt(i);
            if (c instanceof Text) {
                sb.append(((Text)c).getText());
            } else if (c instanceof Image) {
                Image img = (Image)c;
                sb.append("img(");
                sb.append(img.getDestinationWidth());
                sb.append(",");
                sb.append(img.getDestinationHeight());
                sb.append(")");
            }
        }
        return sb.toString();
    }

    private String cell2Str(SSCell ssCell) {
        // Builds a debug summary of a cell style; the fill and each border appear only when their
        // style is non-zero.
        CellStyle cStyle = ssCell.getCellStyle();
        StringBuilder sb = new StringBuilder();
        String s = " HA:" + cStyle.getHorizontalAlignment() +
             " VA:" + cStyle.getVerticalAlignment() +
              " D:" + cStyle.getTextDirection() +
             " WT:" + cStyle.getWrapText() +
            " FMT:" + cStyle.getNumberFormat() + 
             " FS:" + cStyle.getFontStyle() +
              " C:" + cStyle.getFontColor() +
             " FA:" + cStyle.getFontFamily() +
             " FS:" + cStyle.getFontSize();
        sb.append(s);
        if (cStyle.getFillPattern() != 0) {
            sb.append(" FP:" + cStyle.getFillPattern() + " FC:" + cStyle.getForegroundFillColor());

        }
        if (cStyle.getLeftBorderStyle() != 0) {
            sb.append(" LB:" + cStyle.getLeftBorderStyle() + ":" + cStyle.getLeftBorderColor());
        }
        if (cStyle.getRightBorderStyle() != 0) {
            sb.append(" RB:" + cStyle.getRightBorderStyle() + ":" + cStyle.getRightBorderColor());
        }
        if (cStyle.getTopBorderStyle() != 0) {
            sb.append(" TB:" + cStyle.getTopBorderStyle() + ":" + cStyle.getTopBorderColor());
        }
        if (cStyle.getBottomBorderStyle() != 0) {
            sb.append(" BB:" + cStyle.getBottomBorderStyle() + ":" + cStyle.getBottomBorderColor());
        }
        return sb.toString();
    }

    private String intToSpace(int count) {
        // Two spaces per depth level, used to indent the dump.
        StringBuilder sb = new StringBuilder(count * 2 + 2);
        for (int i=0; i<count; i++) {
            sb.append("  ");
        }
        return sb.toString();
    }


    // Just for printing cell structure.
    private void printLeafInfo(int col, LeafNode curObj) {
        // Writes the column titles on the first call, then one sheet row per node, depth-first:
        // geometry and row and column data go in columns 0–10 and an indented class and content
        // summary in column 11, before the method recurses into the children one level deeper.
        LeafData lData = curObj.getData();
        if (mCellRow == 0) {
            // cell position info
            mXLSXWriter.setCellStringValue(0, mCellRow, "X");
            mXLSXWriter.setCellStringValue(1, mCellRow, "Y");
            mXLSXWriter.setCellStringValue(2, mCellRow, "Width");
            mXLSXWriter.setCellStringValue(3, mCellRow, "Height");
            mXLSXWriter.setCellStringValue(4, mCellRow, "Row");
            mXLSXWriter.setCellStringValue(5, mCellRow, "RowCount");
            mXLSXWriter.setCellStringValue(6, mCellRow, "RRCount");
            mXLSXWriter.setCellStringValue(7, mCellRow, "RowSpan");
            mXLSXWriter.setCellStringValue(8, mCellRow, "Col");
            mXLSXWriter.setCellStringValue(9, mCellRow, "ColCount");
            mXLSXWriter.setCellStringValue(10, mCellRow, "ColSpan");
            mCellRow++;
        }

        if (lData instanceof CellInfo) {
            CellInfo cInfo = (CellInfo)lData;
            mXLSXWriter.setCellStringValue(0, mCellRow, String.valueOf(cInfo.getX()));
            mXLSXWriter.setCellStringValue(1, mCellRow, String.valueOf(cInfo.getY()));
            mXLSXWriter.setCellStringValue(2, mCellRow, String.valueOf(cInfo.getWidth()));
            mXLSXWriter.setCellStringValue(3, mCellRow, String.valueOf(cInfo.getHeight()));
            mXLSXWriter.setCellStringValue(4, mCellRow, String.valueOf(cInfo.getRow()));
            mXLSXWriter.setCellStringValue(5, mCellRow, String.valueOf(cInfo.getRowCount()));
            if (cInfo instanceof SSCell) {
                mXLSXWriter.setCellStringValue(6, mCellRow, String.valueOf(((SSCell)cInfo).getRowRowCount()));
            } else {
                mXLSXWriter.setCellStringValue(6, mCellRow, "");
            }
            mXLSXWriter.setCellStringValue(7, mCellRow, String.valueOf(cInfo.getRowSpan()));
            mXLSXWriter.setCellStringValue(8, mCellRow, String.valueOf(cInfo.getCol()));
            mXLSXWriter.setCellStringValue(9, mCellRow, String.valueOf(cInfo.getColCount()));
            mXLSXWriter.setCellStringValue(10, mCellRow, String.valueOf(cInfo.getColSpan()));
        }

        // cell value
        String val = intToSpace(col) + col + " : " + classShortName(lData.getClass());

        if (lData instanceof SSParagraph) {
            SSParagraph para = (SSParagraph)lData;
            val += paragraph2Str(para) + ":" + para.getCPIndex();
        } else if (lData instanceof SSCell) {
            SSCell cell = (SSCell)lData;
            val += cell2Str(cell) + ":" + cell.getCPIndex();
        } else if (lData instanceof SSRegion) {
            SSRegion region = (SSRegion)lData;
            val += ":" + region.getRegionType() + ":" + region.getCPIndex();
        } else if (lData instanceof SSNewPage) {
            SSNewPage newpage = (SSNewPage)lData;
            val += ":" + newpage.getSheetName() + ":" + newpage.getCPIndex();
        } else if (lData instanceof CellInfo) {
            CellInfo cinf = (CellInfo)lData;
            val += ":" + cinf.getCPIndex();
        }

        mXLSXWriter.setCellStringValue(11, mCellRow, val);
        mCellRow++;

        LeafNode child = mNTree.getFirstChild(curObj);
        int nextCol = col + 1;
        while (child != null) {
            printLeafInfo(nextCol, child);
            child = mNTree.getNext(child);
        }
    }

    //
    // Calculate cell's column info
    // The position of columns for a paragraph and a row in the same table might not matched.
    // The following code will be good for the case where each column of a table contains only one paragraph.
    private void calcColAndColSpan(LeafNode curObj, int row) {
        // Walks the whole subtree. Each CellInfo node gets its column, its column count (never
        // lower than before) and its row; each CellInfo child first takes over from it, and after
        // the child's own pass it sets where the next sibling starts. Children of a non-CellInfo
        // node get a null parent, and a non-CellInfo child does not advance the row.
        LeafData lData = curObj.getData();
        int childRow = row;
        CellInfo parentCInfo = null;
        if (lData instanceof CellInfo) {
            parentCInfo = (CellInfo)lData;
            ColumnPos.ColInfo colInfo = null;
            if (mColumnPos.getParamCount() == 2) {
                colInfo = mColumnPos.calcColInfo(parentCInfo.getX(), parentCInfo.getWidth());
            } else {
                colInfo = mColumnPos.calcColInfo(parentCInfo.getX(), parentCInfo.getWidth(),
                    filterColumnSpan(parentCInfo, null), parentCInfo.getDataType(), getCPIndex(parentCInfo, true));
            }

            parentCInfo.setCol(colInfo.getCol());
            int colCnt = Math.max(colInfo.getColCount(), parentCInfo.getColCount());
            parentCInfo.setColCount(colCnt);
            parentCInfo.setRow(row);
            parentCInfo.updateInfo();
        }

        LeafNode child = mNTree.getFirstChild(curObj);
        while (child != null) {
            LeafData childLData = child.getData();
            CellInfo childCInfo = (childLData instanceof CellInfo)? (CellInfo) childLData : null;
            if (childCInfo != null) {
                childCInfo.transferFromParent(parentCInfo);
                calcColAndColSpan(child, childRow);
                childRow = childCInfo.calcNextSiblingRow();
            } else {
                calcColAndColSpan(child, childRow);
            }
            child = mNTree.getNext(child);
        }
    }

    //
    // Calculate cell's column info
    private void calcColAndColSpan2(CellInfo cInfo, int row) {
        // Single-node form of calcColAndColSpan, used by renderSwtchLeafNode as it renders each
        // node; the parent's column index is looked up through the tree.
        ColumnPos.ColInfo colInfo = null;
        if (mColumnPos.getParamCount() == 2) {
            colInfo = mColumnPos.calcColInfo(cInfo.getX(), cInfo.getWidth());
        } else {
            colInfo = mColumnPos.calcColInfo(cInfo.getX(), cInfo.getWidth(),
                filterColumnSpan(cInfo, null), cInfo.getDataType(), getCPIndex(cInfo, true));
        }

        cInfo.setCol(colInfo.getCol());
        int colCnt = Math.max(colInfo.getColCount(), cInfo.getColCount());
        cInfo.setColCount(colCnt);
        cInfo.setRow(row);
        cInfo.updateInfo();
    }
        
    private void renderSwtchLeafNode(LeafNode lnode, SSCell sCell, SSTable tblParent, int row, boolean noWrite,
        boolean okToFlush) {
        // Renders one node and its subtree. It computes the node's column and row, starts a new
        // sheet when the row limit is hit, calls render1, visits the children unless render1
        // returned true, calls render2 and finally tries a flush; childRow tracks where the next
        // child starts and is advanced by each CellInfo child's calcNextSiblingRow.
        boolean result = false;
        int childRow = row;
        CellInfo parentCInfo = null;
        if (mForcedCancel) {
            return;
        }

        SSRenderable renderable = (SSRenderable)lnode.getData();
        if (renderable instanceof CellInfo) {
           parentCInfo = (CellInfo) renderable;
           calcColAndColSpan2(parentCInfo, row);
           // A negative absolute sheet row is logged, and the node and its subtree are not
           // rendered.
           if (parentCInfo.getRow() + getFirstRow() < 0) {
                Logger.log(this, "Internal error found in '" + mSheetName + "': cinfo.getRow()=" + parentCInfo.getRow() + ", getFirstRow=" + getFirstRow(), Logger.ERROR);
                return;                   
           }
        }

        // With mFirstRow 999,990 and childRow 10 the sum reaches 1,000,000, so the footer is
        // written and rendering continues on a new sheet where this node starts below the header.
        if (noWrite && mFirstRow + childRow >= SHEET_MAX_ROW && parentCInfo != null) {
            // the maximum row count of a sheet is reached, so continue on a new sheet.
            Logger.log("SpreadsheetGenerator: forced new sheet: row=" + String.valueOf(mFirstRow + childRow), 2);
            renderNewSheet(lnode, null, -(parentCInfo.getRow()), mSheetMode == SHEETMODE_LAST);
        }

        result = renderable.render1(this, sCell, tblParent, mXLSXWriter);

        SSCell      newSSCell   = sCell;
        SSTable     newTblParent = tblParent;
        boolean     okToFlushNew    = okToFlush;

        // Inside a cell, flushing stays allowed only when the cell ends at or past the table's
        // last column: with 4 columns, a cell at index 4 with span 1 gives 4 and allows it, while
        // one at index 2 with span 2 gives 3 and blocks it for the cell's whole subtree.
        if (renderable instanceof SSCell) {
            newSSCell = (SSCell)renderable;
            if (okToFlushNew ) {
                Vector colWidths = tblParent.getAttribute().getColumnWidths();
                CellAttribute cellAttr= newSSCell.getAttribute();
                int colIndex = cellAttr.getColumnIndex() + cellAttr.getColSpan() - 1;
                if (colIndex < colWidths.size()) {
                    okToFlushNew = false;
                }
            }
        } else if (renderable instanceof SSTable) {
            newTblParent = (SSTable) renderable;
        }

        if (!result) {
            LeafNode child = mNTree.getFirstChild(lnode);
            while (child != null) {
                LeafData childLData = child.getData();
                CellInfo childCInfo = (childLData instanceof CellInfo)? (CellInfo) childLData : null;

                if (childCInfo != null && parentCInfo != null) {
                    childCInfo.transferFromParent(parentCInfo);
                }

                renderSwtchLeafNode(child, newSSCell, newTblParent, childRow, noWrite, okToFlushNew);
                if (mForcedCancel) {
                    return;
                }

                if (childCInfo != null) {
                    childRow = childCInfo.calcNextSiblingRow();
                }

                // When this node is a cell, each child's data is passed to the cell's
                // removeChildBorder after that child is rendered.
                if (newSSCell != sCell) {
                    CellInfo cinfo = (CellInfo)child.getData();
                    newSSCell.removeChildBorder(this, cinfo);
                }

                child = mNTree.getNext(child);
            }
        }

        result = renderable.render2(this, sCell, tblParent, mXLSXWriter);

        if (noWrite) {
            lnode.setNoWrite();
        }

        // Last sheet row used so far; the first value seen after a sheet starts becomes the flush
        // baseline.
        int flushRowNo = mFirstRow + childRow - 1;
        if (mLastFlushRowNo < 0) {
            mLastFlushRowNo = flushRowNo;
        }

        if (okToFlushNew) {
            flushXLSX(flushRowNo, sCell);
        }
    }

    private void flushXLSX(int rowNo, SSCell sCell) {
        // Flushes the writer once more than XLSX_FLUSH_ROW_COUNT rows have passed the last flush
        // point, leaving the last XLSX_FLUSH_ROW_LEFT rows unflushed. Inside a spanning cell, or a
        // cell with any border, the flush is put off to a later call, and I/O failures are
        // recorded.
        if (mLastFlushRowNo < 0) {
            mLastFlushRowNo = rowNo;
        }

        if (rowNo - mLastFlushRowNo > XLSX_FLUSH_ROW_COUNT) {
            if (sCell != null) {
                if (sCell.getColSpan() != 1 || sCell.getRowSpan() != 1) {
                    return;
                }
                // check border
                boolean hasBorder = true;
                CellAttribute cattr = sCell.getAttribute();
                hasBorder = cattr.getTopBorderType() != 0 || cattr.getBottomBorderType() != 0 ||
                    cattr.getStartBorderType() != 0 || cattr.getEndBorderType() != 0;
                if (hasBorder) {
                    return;
                }
            }

            try {
                mLastFlushRowNo = rowNo - XLSX_FLUSH_ROW_LEFT;
                mXLSXWriter.flush(mLastFlushRowNo);
                Logger.log("SpreadsheetGenerator: flushXLSX: row=" + String.valueOf(rowNo) + ": Memory: max=" + mRT.maxMemory()/(1024 * 1024)  +
                    "MB, total=" + mRT.totalMemory()/(1024 * 1024) + "MB, free=" + mRT.freeMemory()/(1024 * 1024) +
                    "MB, used=" + ((mRT.totalMemory() - mRT.freeMemory())/(1024 * 1024)) + "MB.",
                    2);
            } catch (IOException e) {
                Logger.log(this, e);
                mErrors.add(e.getMessage());
            }
        }
    }

    private void processAndGenerate() {
        // Renders the open page into a new sheet. It names the sheet, applies gridlines and the
        // column widths from the next queued set, and applies the last-layout mode, then renders
        // header, body and footer in that order, each placed below the one before by advancing
        // mFirstRow. Exceptions are recorded, not thrown.
        try {
            mNTree.getRoot();
            if (mCheckCell != null) {
                mCheckCell.clear();
            }

            try {
                mXLSXWriter.newSheet(getNextSheetName());
                mXLSXWriter.setGridlines(mPropShowGridlines);
            } catch (IOException e) {
                Logger.log(this, e);
                mErrors.add(e.getMessage());
            }
            useNextColumPos();
            Number[] columnPos = mColumnPos.getNumbers();

            float prev = 0.0f;
            for (int i=1; i<columnPos.length; i++) {
                mXLSXWriter.setColumnWidth(i-1, columnPos[i].floatValue() - prev);
                prev = columnPos[i].floatValue();
            }

            // With a last-page header or footer, the final page-break node gets SHEETMODE_LAST so
            // that the sheet after it uses that layout; with no page break, the single sheet gets
            // mode 3 instead.
            if (mHasLastLayout) {
                if (mLastPage != null) {
                    LeafNode lpLNode = mNTree.validateLNode(mLastPage.getNode());
                    mLastPage = (SSNewPage) lpLNode.getData();
                    mLastPage.setSheetMode(SHEETMODE_LAST);
                } else {
                    mSheetMode = 3;
                }
            }

            // After the tree cache is flushed, the region nodes are re-fetched before use.
            mNTree.flushCache();

            mFirstRow   = 0;
            mLastFlushRowNo = -1;
            renderHeader();
            mRegionBody = mNTree.validateLNode(mRegionBody);
            renderSwtchLeafNode(mRegionBody, null, null, 0, true, true);
            CellInfo cinfo = (CellInfo)mRegionBody.getData();
            int rcInc = cinfo.getRowCount();
            mFirstRow += rcInc;
            renderFooter();

        } catch (Exception e) {
            Logger.log(this, e);
            mErrors.add(e.getMessage());
        }
    }

    /**
     * Sets the cell style, merged with borders overlapping neighbouring cells.
     */
    protected void filterSetCellStyle(int col, int row, CellStyle cStyle) {
        filterSetCellStyle(col, row, col, row, cStyle);
    }
    protected void filterSetCellStyle(int col, int row, int endCol, int endRow, CellStyle cStyle) {
        // Writes the style that OverlapBorders returns for the range, or cStyle unchanged when it
        // returns null; only the start cell's style is set here.
        CellStyle newCStyle = mOverlapBorders.updateCellStyle(col, row, endCol, endRow, cStyle);
        if (newCStyle != null) {
            mXLSXWriter.setCellStyle(col, row, newCStyle);
        } else {
            mXLSXWriter.setCellStyle(col, row, cStyle);

        }
    }
    
    protected static CellStyle getCellStyle(CellAttribute cellAttr, boolean includeBorder) {
        // Builds a writer style from a flow cell attribute: borders only when includeBorder is set
        // (start maps to left, end to right), fill pattern 1 only for a background other than
        // 0xffffff, plus vertical alignment and wrapping.
        CellStyle s = new CellStyle();
        if (includeBorder) {
            s.setTopBorderStyle(convertBorderType(cellAttr.getTopBorderType()));
            s.setTopBorderColor(cellAttr.getTopBorderColor());
            s.setBottomBorderStyle(convertBorderType(cellAttr.getBottomBorderType()));
            s.setBottomBorderColor(cellAttr.getBottomBorderColor());
            s.setLeftBorderStyle(convertBorderType(cellAttr.getStartBorderType()));
            s.setLeftBorderColor(cellAttr.getStartBorderColor());
            s.setRightBorderStyle(convertBorderType(cellAttr.getEndBorderType()));
            s.setRightBorderColor(cellAttr.getEndBorderColor());

        }
        int bgColor = cellAttr.getBackGroundColor();
        if (bgColor != 0xffffff) {
            s.setFillPattern(1);
            s.setForegroundFillColor(cellAttr.getBackGroundColor());
        }

        s.setVerticalAlignment(convertVerticalAlign(cellAttr.getVerticalAlignment()));
        s.setWrapText(cellAttr.getWrapOption());
        
        return s;
    }

    protected static int convertBorderType(int flowType) {
        // Maps flow border codes to writer border codes: 0, 1 and any unlisted code give 0, and 9
        // to 12 give the same 1 as 7.
        int xlsxType;
        switch (flowType) {
        case 0:
        case 1:
            xlsxType = 0;
            break;
        case 2:
            xlsxType = 4;
            break;
        case 3:
        case 4:
            xlsxType = 3;
            break;
        case 5:
            xlsxType = 9;
            break;
        case 6:
            xlsxType = 11;
            break;
        case 7:
            xlsxType = 1;
            break;
        case 8:
            xlsxType = 6;
            break;
        case 9:
        case 10:
        case 11:
        case 12:
            xlsxType = 1;
            break;
        case 13:
            xlsxType = 6;
            break;
        default:
            xlsxType = 0;
            break;
        }
        return xlsxType;
    }

    public static int convertFontStyle(int fontStyle) {
        // Keeps only the 1, 2, 4 and 8 bits, in the same positions, and drops the rest; 0x13 gives
        // 3.
        int result = 0;
        if ((fontStyle & 8) != 0) {
            result |= 8;
        }
        if ((fontStyle & 1) != 0) {
            result |= 1;
        }
        if ((fontStyle & 2) != 0) {
            result |= 2;
        }
        if ((fontStyle & 4) != 0) {
            result |= 4;
        }
        return result;
    }

    public static int convertHorizontalAlign(int paraHAlign) {
        // Maps 0 to 1, 1 and 3 to 3, 2 to 2 and 4 to 5; any other value gives 1.
        int result = 1;
        switch (paraHAlign) {
        case 0:
            result = 1;
            break;
        case 1:
            result = 3;
            break;
        case 2:
            result = 2;
            break;
        case 3:
            result = 3;
            break;
        case 4:
            result = 5;
            break;
        }
        return result;
    }

    public static int convertVerticalAlign(int vAlign) {
        // 0, 1 and 2 pass through unchanged; any other value gives 0.
        int result = 0;
        switch (vAlign) {
        case 0:
            result = 0;
            break;
        case 1:
            result = 1;
            break;
        case 2:
            result = 2;
            break;
        }
        return result;
    }

    public static int convertDirection(int dir) {
        // 0 and 1 select left-to-right and right-to-left; 2 and any other value give the context
        // direction.
        int result = CellStyle.DIR_CONTEXT;
        switch (dir) {
        case 0:
            result = CellStyle.DIR_LEFT_TO_RIGHT;
            break;
        case 1:
            result = CellStyle.DIR_RIGHT_TO_LEFT;
            break;
        case 2:
            result = CellStyle.DIR_CONTEXT;
            break;
        }
        return result;
    }

    protected ParagraphRender getParagraphRender() {
        return mParaRender;
    }

    protected boolean isDebugMode() {
        return false;
    }

    protected float getDefaultRowHeight() {
        return mXLSXWriter.getDefaultRowHeight();
    }

    protected int getFirstRow() {
        // Row offset that renderSwtchLeafNode adds to a node's row to get its sheet row.
        return mFirstRow;
    }

    protected CheckCells getCheckCell() {
        return mCheckCell;
    }

    protected void setNextSheetName(String sheetName) {
        // A blank name clears the request so that an automatic name is used; any other name is
        // escaped for use as a sheet name.
        if (sheetName != null && sheetName.trim().length() > 0) {
            mNextSheetName = NameUtil.escapeSheetName(sheetName);
        } else {
            mNextSheetName = null;
        }
    }

    private String getNextSheetName() {
        // Consumes the pending name: it is made unique, recorded as the current sheet name and
        // then cleared.
        mSheetName = uniqueSheetName(mNextSheetName);            
        mNextSheetName = null;
        return mSheetName;
    }

    private String uniqueSheetName(String sName) {
        // Without a name, it tries Sheet1, Sheet2 and onward from the shared counter until one is
        // free. With a name, a clash appends a hex counter, so a second "Sales" becomes "Sales1"
        // and the eleventh "Salesa", and the base is trimmed to keep the result within 31
        // characters, with the trimmed base kept for further tries. The chosen name is recorded,
        // and names are compared case-sensitively.
        String srcName = sName;
        String usName;
        if (srcName == null || srcName.length() <= 0) {
            for (usName = "Sheet" + String.valueOf(++mPageNo); mSheetNames.containsKey(usName);
                usName = "Sheet" + String.valueOf(++mPageNo));
        } else {
            int rcount = 0;
            for (usName = srcName; mSheetNames.containsKey(usName);) {
                rcount++;
                String indexStr = Integer.toHexString(rcount);
                usName = srcName + indexStr;
                // sheet names are limited to 31 characters
                if (usName.length() > 31) {
                    srcName = srcName.substring(0, srcName.length() - (usName.length() - 31));
                    usName = srcName + indexStr;
                }
            }
        }
        mSheetNames.put(usName, usName);
        return usName;
    }

    protected int getSheetMode() {
        return mSheetMode;
    }

    public void newSheetName(String sheetName) {
        // Ignores an empty name; otherwise it names the sheet started by the latest page break or,
        // before any page break, the next sheet created.
        if (sheetName == null || sheetName.length() <= 0) {
            return;
        }

        if (mLastPage != null) {
            LeafNode lpLNode = mNTree.validateLNode(mLastPage.getNode());
            mLastPage = (SSNewPage) lpLNode.getData();
            mLastPage.setSheetName(sheetName);
        } else {
            setNextSheetName(sheetName);
        }
    }

    public void cancelProcess() {
        // Only sets the flag; rendering stops at its next check, and nothing is closed here.
        mForcedCancel = true;
    }

    public OverlapBorders getOverlapBorders() {
        return mOverlapBorders;
    }

    private void updateTxtContentWidth(CellInfo cInfo) {
        // Stores the paragraph renderer's auto column width as the content width of the node's
        // column; this is skipped when the node has no column index or the width is not positive.
        int idx = cInfo.getCPIndex();
        float autoColWidth = mParaRender.getAutoColumnWidth();
        if (idx >= 0 && autoColWidth > 0.0f) {
            mColumnPos.setContentWidth(idx, autoColWidth);
        }
    }
}
