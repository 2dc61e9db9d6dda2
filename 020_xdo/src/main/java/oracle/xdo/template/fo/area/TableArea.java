/*
 * Lays out a table area and writes it either to a positioned generator or to a flow-layout
 * generator. The constructor reads the table's properties: summary, row-header counts, fixed
 * height, border collapse, alignment and layout. Header, body and footer child areas are sized by
 * updateRectangle. doOutput draws headers and bodies in child order and then the footer below the
 * bodies. doFlowOutput opens the table on the first fragment and closes it on the last, keeping
 * track of fragments through mOutputStatus bits. countCellNum and reFormat pass column-splitting
 * work down to each body.
 */
package oracle.xdo.template.fo.area;

import oracle.xdo.generator.Generator;
import oracle.xdo.generator.pseudo.FlowLayoutGenerator;
import oracle.xdo.template.fo.IDManager;
import oracle.xdo.template.fo.datatype.AttrKey;
import oracle.xdo.template.fo.datatype.Color;
import oracle.xdo.template.fo.datatype.FOProperties;
import oracle.xdo.template.fo.datatype.WrapperElement;
import oracle.xdo.template.fo.elements.table.TableColumnInfoServer;
import oracle.xdo.template.fo.util.Convert;

public class TableArea extends BlockContainerArea implements Cloneable,
                                                             WrapperElement {
    /**
     * table-align : start
     */
    public static final byte TA_START = 3;

    /**
     * table-align : end
     */
    public static final byte TA_END = 5;

    /**
     * table-align : right
     */
    public static final byte TA_RIGHT = 2;

    /**
     * table-align : center
     */
    public static final byte TA_CENTER = 4;

    /**
     * table-layout : auto
     */
    public static final short TL_AUTO = 0;

    /**
     * table-layout : fixed
     */
    public static final short TL_FIXED = 1;

    /**
     * Supplies the column count and widths that doFlowOutput reads on the first fragment, so
     * setColumnServer must be called with a non-null server before then.
     */
    private TableColumnInfoServer mColumnInfoServer;
    /**
     * Footer child found during doFlowOutput; it is written after the other children rather than
     * in child order.
     */
    private TableFooter mTableFooter;

    private String mTableSummary;

    /**
     * Built by getRowHeaderIndex, for example row-header-count "1" with acc-row-header "2,4" gives
     * {1, 2, 4}.
     */
    private int[] mRowHeaderCount; // [0]:row-header-count [1..]:acc-row-header

    private byte mTableAlign = TA_START;
    /**
     * Fixed-height property converted to a length and capped at the available height; stays 0 when
     * the property is absent.
     */
    private int mFixedHeight;
    /**
     * Set by updateRectangle as fixed height minus laid-out height; a positive value is added to
     * the last row of each body in doOutput.
     */
    private int mFixedHeightDiff;

    private short mTableLayout = TL_FIXED;

    /**
     * Creates new table area.
     *
     * @param aTree Area tree.
     * @param aInfo Available area info.
     * @param prop Formatting object's properties.
     */
    public TableArea(AreaTree aTree, AreaInfo aInfo, FOProperties prop) {
        super(aTree, aInfo, prop);
        // Defaults to an empty summary so the flow generator always receives a non-null string.
        mTableSummary = prop.getProperty(AttrKey.FO_XDOFO_TABLE_SUMMARY, "");

        String rhcount = prop.getProperty(AttrKey.FO_XDOFO_ROW_HEADER_COUNT);
        String accrh   = prop.getProperty(AttrKey.FO_XDOFO_ACC_ROW_HEADER);
        // Never null: parse failures fall back to a one-element array holding 0.
        mRowHeaderCount = getRowHeaderIndex(rhcount, accrh);

        String val =
            prop.getProperty(AttrKey.FO_XDOFO_FIXED_HEIGHT);
        if (val != null) {
            mFixedHeight = Convert.convertLength(val);
            // Capping keeps a fixed-height table inside the space the parent offers, e.g. 900
            // requested in 700 available becomes 700.
            if (mFixedHeight > aInfo.mRectangle.height) {
                mFixedHeight = aInfo.mRectangle.height;
            }
            // Raises the maximum height so the table may grow to the fixed height during layout.
            if (mFixedHeight > 0 && mFixedHeight > mMaxHeight) {
                mMaxHeight = mFixedHeight;
            }
        }
        mBorderCollapse = TableCell.getBorderCollapseProperty(prop, 0);
        // -1 marks an unset width; a predefined width only ever narrows the content width here,
        // never widens it.
        if (mPredefinedWidth != -1 &&
            mPredefinedWidth < mCombinedRect.getContentWidth()) {
            mCombinedRect.setContentWidth(mPredefinedWidth);
        }

        // Both are filled in later, by setColumnServer and by doFlowOutput.
        mColumnInfoServer = null;
        mTableFooter = null;
        mTableAlign = retrieveTableAlign(prop);
        mTableLayout = retrieveTableLayout(prop);
    }

    /**
     * Only "auto" selects TL_AUTO; a missing or unknown value leaves the fixed layout.
     */
    private short retrieveTableLayout(FOProperties prop) {
        short tl = TL_FIXED;
        String s = prop.getProperty(AttrKey.FO_TABLE_LAYOUT, null);
        if (s != null) {
            if ("auto".equals(s))
                tl = TL_AUTO;
            else if ("fixed".equals(s))
                tl = TL_FIXED;
        }
        return tl;
    }

    /**
     * "left" maps to TA_START, while "right" keeps its own TA_RIGHT value apart from TA_END;
     * unknown values give TA_START.
     */
    private byte retrieveTableAlign(FOProperties prop) {
        byte ta = TA_START;
        String s = prop.getProperty(AttrKey.FO_XDOFO_ALIGN, "start");
        if ("start".equals(s))
            ta = TA_START;
        else if ("end".equals(s))
            ta = TA_END;
        else if ("center".equals(s))
            ta = TA_CENTER;
        else if ("left".equals(s))
            ta = TA_START;
        else if ("right".equals(s))
            ta = TA_RIGHT;
        return ta;
    }

    /**
     * Sets column info server.
     * @param info
     */
    public void setColumnServer(TableColumnInfoServer info) {
        mColumnInfoServer = info;
        // The row-header count must leave at least one non-header column; with 3 columns a count
        // of 3 exceeds 2 and is reset to 0.
        if (mRowHeaderCount[0] > mColumnInfoServer.getColumnCount() - 1)
            mRowHeaderCount[0] = 0;
    }

    /**
     * Adds child area object to this table.
     * @param idMgr ID Manager.
     * @param area Area object to be child.
     */
    public void addChild(IDManager idMgr, AreaObject area) {
        // A header is dropped when the first child is already a header.
        if (area instanceof TableHeader && mChildren != null &&
            mChildren.size() > 0 &&
            mChildren.firstElement() instanceof TableHeader) {
            return;
        }
        // A footer is dropped when the last child is already a footer, so consecutive footers
        // collapse to one.
        if (area instanceof TableFooter && mChildren != null &&
            mChildren.size() > 0 &&
            mChildren.lastElement() instanceof TableFooter) {
            return;
        }
        super.addChild(idMgr, area);
    }

    /**
     * Update the rectangle of this table area.
     */
    public void updateRectangle(byte stackDir) {
        int newWidth = 0;
        int newHeight = 0;

        byte targetDir;
        // stackDir 1 picks the block direction; any other value picks the inline direction.
        if (stackDir == 1) {
            // Normal block
            targetDir = mDir.getBlockDir();
        } else {
            // Normal inline
            targetDir = mDir.getInlineDir();
        }

        int len = mChildren.size();
        for (int i = 0; i < len; i++) {
            AreaObject ar = (AreaObject) mChildren.elementAt(i);
            // Direction 3 stacks children: heights add and width is the widest child, e.g.
            // children 100x20 and 80x30 give 100x50. Otherwise widths add and height is the
            // tallest.
            if (targetDir == 3) {
                newHeight += ar.mCombinedRect.getAreaHeight();
                if (newWidth < ar.mCombinedRect.getAreaWidth()) {
                    newWidth = ar.mCombinedRect.getAreaWidth();
                }
            } else {
                newWidth += ar.mCombinedRect.getAreaWidth();
                if (newHeight < ar.mCombinedRect.getAreaHeight()) {
                    newHeight = ar.mCombinedRect.getAreaHeight();
                }
            }
        }

        // Predefined sizes act as minimums for the content box.
        if (newHeight < mPredefinedHeight) {
            newHeight = mPredefinedHeight;
        }
        if (newWidth < mPredefinedWidth) {
            newWidth = mPredefinedWidth;
        }

        mCombinedRect.setContentHeight(newHeight);
        mCombinedRect.setContentWidth(newWidth);

        // When the laid-out area is shorter than the fixed height, the shortfall is stored and the
        // area height is set to two less than the fixed height.
        if (mFixedHeight > 0) {
            mFixedHeightDiff = mFixedHeight - mCombinedRect.getAreaHeight();
            if (mFixedHeightDiff > 0) {
                mCombinedRect.setAreaHeight(mFixedHeight - 2);
            }
        }
    }

    /**
     * Gets available area info from parent.
     *
     * @param dir Direction for which the area info is get.
     *
     * @return Available area info.
     */
    public AreaInfo getAvailableAreaInfo(int dir) {
        // Predefined sizes are clipped to the parent's available rectangle before being handed to
        // children, e.g. predefined width 800 in 600 available becomes 600.
        AreaInfo aInfo = super.getAvailableAreaInfo(dir);
        int newWidth = mPredefinedWidth;
        int newHeight = mPredefinedHeight;
        if (newWidth > aInfo.mRectangle.width) {
            newWidth = aInfo.mRectangle.width;
        }
        if (newHeight > aInfo.mRectangle.height) {
            newHeight = aInfo.mRectangle.height;
        }
        aInfo.setPredefinedInfo(newWidth, newHeight);
        return aInfo;
    }

    /**
     * Calculates its absolute position based on inline and block dir of its
     * parent.
     */
    protected void calculateAbsolutePosition() {
        // Works out the table's x from the parent's content box and the alignment; y is always the
        // parent's content top.
        byte dir = getOrientationDir().getInlineDir();

        int pw = mParent.mCombinedRect.getContentWidth();
        int px = mParent.mCombinedRect.getContentX();
        int cw = mCombinedRect.getAreaWidth();
        int cx = mCombinedRect.getAreaX();
        int py = mParent.mCombinedRect.getContentY();

        // For inline direction 2 the placement is mirrored: start and right put the table at px +
        // pw - cw - cx, and end puts it at px.
        if (dir == 2) {
            int diff;
            switch (mTableAlign) {
            case TA_START:
            case TA_RIGHT:
                diff = pw - cw - cx;
                diff = px + diff;
                mCombinedRect.moveLocation(diff, py);
                break;
            case TA_CENTER:
                // Unlike the other branch, a negative gap is not clamped here.
                diff = pw - cw - cx;
                diff = px + (diff / 2);
                mCombinedRect.moveLocation(diff, py);
                break;
            case TA_END:
                mCombinedRect.moveLocation(px, py);
                break;
            default:
                break;
            }
        } else {
            int diff;
            switch (mTableAlign) {
            case TA_START:
                mCombinedRect.moveLocation(px + cx, py);
                break;
            case TA_CENTER:
                // Centering splits the leftover width, e.g. pw 500, cw 300, cx 20 gives 180, so x
                // = px + 20 + 90; an overflowing table is clamped to start at px + cx.
                diff = pw - cw - cx;
                if (diff < 0)
                    diff = 0;
                diff = px + cx + (diff / 2);
                mCombinedRect.moveLocation(diff, py);
                break;
            case TA_END:
            case TA_RIGHT:
                // Right and end align the area's right edge with the parent's; an overflowing
                // table is pinned to px.
                diff = pw - cw;
                if (diff < 0)
                    diff = 0;
                diff = px + diff;
                mCombinedRect.moveLocation(diff, py);
                break;
            default:
                break;
            }
        }
    }

    /**
     * Outputs this area object to the given generator.
     * When footer is found and it is output as last, Table Area has to be a
     * position of Footer.
     *
     * @param gen Generator for output.
     */
    public void doOutput(Generator gen) {
        TableFooter tf = null;
        // Position must be fixed before the ID, background and border are written, since they read
        // mCombinedRect.
        calculateAbsolutePosition();

        outID(gen);
        outBackground(gen);
        BorderArea.outBorder(gen, mCombinedRect.getContentRect(), mPadding,
                             mBorder, mBorderCollapse);

        int len = mChildren.size();
        int tableBodyHeight = 0;
        // The footer is held back while the header and bodies are output in child order; only body
        // heights (not headers) are summed into tableBodyHeight.
        for (int i = 0; i < len; i++) {
            AreaObject area = (AreaObject) mChildren.elementAt(i);
            if (area instanceof TableFooter) {
                tf = (TableFooter) area;
                // Shifts the table up by the footer height; together with the later downward
                // shift, the net move is the summed body height, so the footer is output relative
                // to a table origin below the bodies.
                mCombinedRect.moveLocation(0,
                                           -1 * tf.mCombinedRect.getAreaHeight());
            } else if (area instanceof TableHeader) {
                area.doOutput(gen);
            } else {
                // Propose new height for the last row in a Table Body
                if ((area instanceof TableBody) && (mFixedHeightDiff > 0)) {
                    TableBody tb = (TableBody) area;
                    tb.changeLastRowHeight(mFixedHeightDiff);
                }
                area.doOutput(gen);
                tableBodyHeight += area.mCombinedRect.getAreaHeight();
            }
        }
        if (tf != null && !tf.mOmitFooter) {
            mCombinedRect.moveLocation(0,
                                       tf.mCombinedRect.getAreaHeight() +
                                       tableBodyHeight);
            tf.doOutput(gen);
        }

        // Separate borders are drawn by outBorders for every collapse mode except 1.
        if (mBorderCollapse != 1) {
            BorderArea.outBorders(gen, this, mBorderCollapse);
        }
    }

    /**
     * Outputs this area with flowing.
     *
     * @param gen Flow Layout Generator.
     */
    public void doFlowOutput(FlowLayoutGenerator gen) {
        // Can be called once per fragment when the table flows across areas; which setup and
        // closing steps run depends on the bits in mOutputStatus.
        int len=0;

        // first area of this table
        if((mOutputStatus & 1) == 1){
            // Bit 1 marks the first fragment; since it is known to be set, the decrement clears
            // just that bit so table setup and startTable run once.
            mOutputStatus --;

            calculateFlowAbsolutePosition();
            // Write Top Space
            float top = 0;
            float bottom = 0;
            float left = mCombinedRect.getContentX();
            float right = ((float)mCombinedRect.getContentX())+
                mCombinedRect.getContentWidth();

            if(mPadding != null){
                top += mPadding.mTop;
                bottom += mPadding.mBottom;
            }
            if(mMargin != null){
                if(mMargin.mMarginTop != Integer.MIN_VALUE){
                    top += mMargin.mMarginTop;
                }
                if(mMargin.mMarginBottom != Integer.MIN_VALUE){
                    bottom += mMargin.mMarginBottom;
                }
            }

            // Column widths, like the spacing values passed to startTable, are divided by 1000
            // before reaching the generator.
            len = mColumnInfoServer.getColumnCount();
            for(int i=0;i<len;i++){
                int width = mColumnInfoServer.getColumnLen(i);
                gen.setTableColumnWidth(width/1000f);
            }
            gen.setTableLayout(mTableLayout);
            gen.setAlignment(mTableAlign);
            gen.setTableSummary(mTableSummary);
            gen.setTableRowHeaderCount(mRowHeaderCount);

            if(mBg != null && mBg.mCol!=null){
                Color col = mBg.mCol;
                gen.setBackgroundColor(col.mR, col.mG, col.mB);
            }

            gen.startTable(mDir.getInlineDir(), top/1000f, bottom/1000f,
                           left/1000f, right/1000f);
        }
        // Every child is cast to TableBody. Headers and bodies are output in order, while the
        // footer is remembered and written after them unless mOmitFooter is set.
        len = mChildren.size();
        for(int i=0;i<len;i++){
            TableBody area = (TableBody)mChildren.elementAt(i);
            if (area instanceof TableFooter) {
                mTableFooter = (TableFooter)area;
            } else {
                if(area instanceof TableHeader){
                    area.doFlowOutput(gen);
                }else{
                    area.doFlowOutput(gen);
                }
            }
        }
        if (mTableFooter != null  && !mTableFooter.mOmitFooter) {
            mTableFooter.doFlowOutput(gen);
        }

        // no next area follows and this is the last area: close the table
        if((mOutputStatus & 2) != 2){
            if((mOutputStatus & 4) == 4){

                // Resetting the status to 0 keeps a later call from ending the table a second
                // time.
                mOutputStatus = 0;
                gen.endTable();
            }
        }
    }

    /**
     * Returns the smallest positive split index reported by any body, e.g. 5 and Integer.MAX_VALUE
     * give 5. When every body reports none, the result is -1.
     */
    public int countCellNum(int startCell,
                            int rowHeaderCount,
                            int width) {
        int length = mChildren.size();
        int minCellNum = Integer.MAX_VALUE;
        for (int i = 0; i < length; i++) {
            TableBody tb = (TableBody)mChildren.elementAt(i);
            int cellNum = tb.countCellNum(startCell, rowHeaderCount, width);
            if (0 < cellNum && cellNum < minCellNum)
                minCellNum = cellNum;
        }
        if (minCellNum == Integer.MAX_VALUE)
            minCellNum = -1;

        return minCellNum;
    }

    /**
     * Applies the same column range to every body; every child is cast to TableBody.
     */
    public void reFormat(int rowHeaderCount, int startCell, int endCell) {
        int length = mChildren.size();
        for (int i = 0; i < length; i++) {
            TableBody tb = (TableBody)mChildren.elementAt(i);
            tb.reFormat(rowHeaderCount, startCell, endCell);
        }
    }

    /**
     * Returns half the border size of the first row on side 1 and half that of the last row on
     * side 3. Only direct children whose class is exactly TableRow count as rows. When a non-row
     * child comes before any row, the search recurses into it and stops at the first one that
     * yields rows. Returns null when no rows are found.
     */
    private int[] calculateFirstAndLastBorders(AreaObject aobj) {
        int[] result = null;
        int length = (aobj.mChildren != null) ? aobj.mChildren.size() : 0;
        TableRow firstRow = null;
        TableRow lastRow = null;
        for (int i = 0; i < length; i++) {
            AreaObject child = (AreaObject)aobj.mChildren.elementAt(i);
            if (child.getClass() == TableRow.class) {
                TableRow trow = (TableRow)child;
                if (firstRow == null)
                    firstRow = trow;
                lastRow = trow;
            } else {
                if (firstRow == null) {
                    // First and last rows are not in direct child.
                    // skip it and find the first [table-header]?[table-body]+
                    result = calculateFirstAndLastBorders(child);
                    if (result != null)
                        break;
                }
            }
        }

        if (firstRow != null) {
            result = new int[2];
            result[0] = firstRow.calcBorderSize((byte) 1) / 2;
            result[1] = lastRow.calcBorderSize((byte) 3) / 2;
        }
        return result;
    }
    /**
     * Examples: ("2", "1,3") gives {2, 1, 3}, (null, "4") gives {0, 4}, and ("2", null) gives {2}.
     * Any unparsable number, such as "1,,3", discards everything and gives {0}.
     */
    private int[] getRowHeaderIndex(
                                    String rowHeaderCount, String accRowHeader){
        int[] result = null;
        try {
            if (accRowHeader == null) {
                result = new int[1];
            }else if (accRowHeader.indexOf(",") >= 0) {
                String[] s = accRowHeader.split(",");
                result = new int[s.length + 1];
                for (int i = 0; i < s.length; i++) {
                    result[i + 1] = Integer.valueOf(s[i]);
                }
            }else {
                result = new int[2];
                result[1] = Integer.valueOf(accRowHeader);
            }
            if (rowHeaderCount != null){
                result[0] = Integer.valueOf(rowHeaderCount);
            }
        } catch (Exception e) {
            result = new int[1];
        }
        return result;
    }
}
