/*
 * Lays out one group of table rows inside a table. It sizes itself from its row children, writes
 * and then discards them in flow output, and stretches its last row when the table asks for extra
 * height. countCellNum finds where a row's columns overflow a given width so the table can be
 * split into column ranges. reFormat then passes such a range on to each row.
 */
package oracle.xdo.template.fo.area;

import java.util.Vector;

import oracle.xdo.generator.pseudo.FlowLayoutGenerator;
import oracle.xdo.template.fo.datatype.AttrKey;
import oracle.xdo.template.fo.datatype.BorderContainer;
import oracle.xdo.template.fo.datatype.CombinedRectangle;
import oracle.xdo.template.fo.datatype.FOProperties;

public class TableBody extends BlockArea {

    /**
     * Leaves every field at its default; only the three-argument constructor sets up direction,
     * borders and the combined rectangle.
     */
    public TableBody() {}

    /**
     * Sets its fields directly instead of through a superclass constructor; padding and margin are
     * null, so the combined rectangle holds only the border.
     */
    public TableBody(AreaTree aTree, AreaInfo aInfo, FOProperties prop) {
        // A non-positive maximum height from the area info leaves mMaxHeight unchanged.
        if (aInfo.getMaxHeight() > 0)
            mMaxHeight = aInfo.getMaxHeight();
        mPredefinedHeight = aInfo.mPredefinedHeight;
        mPredefinedWidth  = aInfo.mPredefinedWidth;

        setId(aTree.mIdMgr, prop.getProperty(AttrKey.FO_ID),
              aTree.getCurPageNumber(), aTree.mFormat);
        mAvailableInfo = new AreaInfo();
        mDir = aTree.mDirPool.getDirection(
                          prop.getProperty(AttrKey.FO_WRITING_MODE));
        mEdge = aTree.mEdgePool.getEdge(mDir);
        mBorder = BorderContainer.getBorderContainer(prop, mEdge,
                                                     aTree.mColorPool);
        mPadding = null;
        mMargin = null;
        mCombinedRect = new CombinedRectangle(aInfo.mRectangle,
                                              mPadding,
                                              mBorder,
                                              mMargin,
                                              mReferenceOrientation);
        setKeepWithNext(prop);
    }

    /**
     * Gets available area info from parent.
     *
     * @param dir Direction for which the area info is get.
     *
     * @return Available area info.
     */
    public AreaInfo getAvailableAreaInfo(int dir) {
        // Clips the predefined sizes to the parent's available rectangle, as the table does for
        // its own children.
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
     * Update the rectangle of this table body.
     */
    public void updateRectangle(byte stackDir) {
        int newWidth = 0;
        int newHeight = 0;

        byte targetDir;
        if (stackDir == 1) {
            targetDir = mDir.getBlockDir();
        } else {
            targetDir = mDir.getInlineDir();
        }

        int len = mChildren.size();
        for (int i = 0; i < len; i++) {
            AreaObject ar = (AreaObject) mChildren.elementAt(i);

            // Direction 3 stacks rows: heights add and width is the widest row; otherwise widths
            // add and height is the tallest. Predefined sizes then act as minimums.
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

        if (newHeight < mPredefinedHeight) {
            newHeight = mPredefinedHeight;
        }
        if (newWidth < mPredefinedWidth) {
            newWidth = mPredefinedWidth;
        }

        if (targetDir == 3) {
            mCombinedRect.setContentHeight(newHeight);
            mCombinedRect.setContentWidth(newWidth);
        } else {
            mCombinedRect.setContentHeight(newHeight);
            mCombinedRect.setContentWidth(newWidth);
        }
    }

    /**
     * Column widths come from the first row; header columns are always counted first. Columns from
     * max(startCell, rowHeaderCount) are then added until the total exceeds width, and the index
     * of that overflowing column is returned as the exclusive end. Example: header width 100,
     * columns 1 to 3 of widths 200, 150, 150, width 400, startCell 1: 300, then 450 > 400, so the
     * result is 2.
     */
    public int countCellNum(int startCell,
                                int rowHeaderCount,
                                int width){
        int length = mChildren.size();
        int cellLenTotal = 0;
        if (length > 0) {
            TableRow tr = (TableRow)mChildren.elementAt(0);
            Vector tc = tr.mColumnInfoServer.getTableColumnInfo();
            for (int i = 0; i < rowHeaderCount; i ++)
                cellLenTotal += tr.getColumnWidth(i);
            
            for (int i = Math.max(startCell, rowHeaderCount); i < tc.size(); i++){
                cellLenTotal += tr.getColumnWidth(i);
                if ( cellLenTotal > width) {
                    // When even the first data column overflows, it is still taken so every range
                    // holds a column; reaching the column count means no split.
                    if (i ==  Math.max(startCell, rowHeaderCount)) {
                        i ++;
                        if(i == tc.size()){
                            i = Integer.MAX_VALUE;
                        }
                    }
                    return i;
                }
            }
        }
        // Also returned when there are no rows, which the table treats as no split point.
        return Integer.MAX_VALUE;
    }

    public void reFormat(int rowHeaderCount, int startCell, int endCell) {
        int length = mChildren.size();
        for (int i = 0; i < length; i++) {
            TableRow tr = (TableRow)mChildren.elementAt(i);
            tr.reFormat(rowHeaderCount, startCell, endCell);
        }
    }

    /**
     * Outputs this area with flowing.
     *
     * @param gen Flow Layout Generator.
     */
    public void doFlowOutput(FlowLayoutGenerator gen){
        // Rows are written and then removed, so a later call or layout pass sees no rows from
        // earlier fragments.
        int len = mChildren.size();
        for(int i=0; i<len; i++){
            AreaObject area = (AreaObject) mChildren.elementAt(i);
            area.doFlowOutput(gen);
        }
        mChildren.removeAllElements();
    }

    /**
     * Change the last row height of this table body.
     * @param diff Height to add to this body and its last row.
     */
    public void changeLastRowHeight(int diff){
        int len = mChildren.size();
        mCombinedRect.changeAreaHeight(diff);

        for (int i = len-1; i>=0 ;i--)
        {
            AreaObject area = (AreaObject)mChildren.elementAt(i);

            if (area instanceof TableRow)
            {
                TableRow tr = (TableRow)area;
                tr.changeHeight(diff);
                break;
            }
        }
    }
}
