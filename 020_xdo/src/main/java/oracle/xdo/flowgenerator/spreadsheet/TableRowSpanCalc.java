package oracle.xdo.flowgenerator.spreadsheet;

import oracle.xdo.common.log.Logger;

/**
 * Utility class to support fixing rowSpan of table.
 * Notice that table rendering is a two step process. Render1 will open and close
 * row element and render1 for an SSTableCell will be processed in order of col
 * (it may be col+1, col+2,...). That means, we cannot check ending the row and
 * closing the row element.
 *
 * A few rules to be clear:
 *  - SSTable : top container or SSTableSheet.
 *  - SSTableRow: an SSRow node that must has SSTableRow parent node.
 *  - SSTableCell: an SSCell node that must has SSTableRow parent node.
 *
 */
public class TableRowSpanCalc {

    /**
     * One entry per table column, holding the cell that currently occupies it.
     */
    private RowSpanInfo[] mCols; 
    /** 
     * mSpanToRow[1] means RowCount of Row.
     * mSpanToRow[rowSpan] means RowCount required by the cells with that
     * remaining rowSpan.
     */
    private IntArray mSpanToRow = new IntArray(-1);
    
    public TableRowSpanCalc(int noOfCol) {
        mCols = new RowSpanInfo[noOfCol];
        for (int i = 0; i < mCols.length; i++)
            mCols[i] = new RowSpanInfo();
    }
    
    /**
     * A column out of range is logged and ignored. A column still holding a cell is logged, then
     * overwritten.
     */
    public void updateCell(int tblColNo, SSCell cell) {
        if(tblColNo < 0 || tblColNo >= mCols.length) {
            Logger.log(this, "updateCell: tblColNo="+tblColNo+
                       " (expected between 0 .. "+(mCols.length-1)+").",
                       Logger.ERROR);
            return;
        }
        RowSpanInfo rsi = mCols[tblColNo];
        
        if (rsi.mCell != null) {
            Logger.log(this, "updateCell: mCell is not null for col "+tblColNo+".",
                       Logger.ERROR);
        }
        rsi.mCell = cell;
        rsi.mRowSpanInit = rsi.mRowSpanCount = cell.getRowSpan();
        rsi.mRowCount = cell.getRowCount();
    }

    /**
     * Fixes the row's row count from its own count and its active cells, then spreads any extra
     * rows into each cell and uses up one row of every cell's span.
     */
    public void updateRow(SpreadsheetGenerator gen, SSRow row) {
        mSpanToRow.reset();
        mSpanToRow.setVal(1, row.getRowCount());
        int i;
        for (i = 0; i < mCols.length; i++) {
            RowSpanInfo rsi = mCols[i];
            if (rsi.mCell == null || rsi.mRowSpanCount < 0)
                continue;
            int span = rsi.mRowSpanCount;
            int rowCount = rsi.mRowCount;
            // Unset spans read -1, so any non-negative row count replaces them. Each span keeps at
            // least the span itself.
            if (mSpanToRow.getVal(span) < rowCount) {
                mSpanToRow.setVal(span, Math.max(span, rowCount));
            }
        }
        // Only index 1 decides the row count, and it is never less than 1.
        int rowRowCount = mSpanToRow.getVal(1);
        if (rowRowCount <= 0)
            rowRowCount = 1;
        row.setRowCount(rowRowCount);
        for (i = 0; i < mCols.length; i++) {
            RowSpanInfo rsi = mCols[i];
            if (rsi.mCell == null || rsi.mRowSpanCount < 0)
                continue;
            int diff = 0;
            // On a continuation row every row is added to the cell. On the cell's first row the
            // cell already supplies one row, so 3 rows add 2.
            if (rsi.mRowSpanCount < rsi.mRowSpanInit) {
                // need to add cells before mRowSpanInit is restored/reset.  
                diff = rowRowCount;
            } else {
                // there will be one row from table cell
                diff = rowRowCount-1; 
            }
            if (diff > 0) { 
                // The stored reference is replaced by the one validateLNode returns before it is
                // changed.
                rsi.mCell = (SSCell)gen.validateLNode(rsi.mCell);
                int newRowCount = rsi.mCell.getRowRowCount()+diff;
                rsi.mCell.setRowRowCount(newRowCount);
                // When rowCount of cell is increased, ex 1+1 -> 2+1, rowspans is increased too
                if (rsi.mRowSpanInit > 1 && rsi.mCell.getRowSpan() < newRowCount) {
                    rsi.mCell.setRowSpan(newRowCount);
                }
            }
            // Takes off the rows just consumed. While more spans remain the count does not go
            // below 0, so later rows still see a valid value.
            rsi.mRowCount -= rowRowCount;
            if (rsi.mRowCount < 0 && rsi.mRowSpanCount > 1)
                rsi.mRowCount = 0;
            // When its span runs out the column is freed for the next cell.
            rsi.mRowSpanCount--;
            if (rsi.mRowSpanCount <= 0)
                rsi.reset();
        }
    }
    
    /** Info of a cell in a row and its rowSpans (or occupied rows)
     */
    static class RowSpanInfo {
        SSCell mCell;
        /**
         * -1 marks an unused column.
         */
        int mRowSpanInit = -1;
        int mRowSpanCount = -1;
        int mRowCount = -1;

        public void reset() {
            mCell = null;
            mRowSpanInit = mRowSpanCount = mRowCount = -1;
        }
    }

    /**
     * Very simple int array, returning the default value if index exceeds.
     */
    static public class IntArray {
        private int[] mData = new int[8];
        private int mMaxIdx;
        private int mDefVal;

        public IntArray(int defVal) {
            mDefVal = defVal;
            reset();
        }

        /**
         * Indexes past capacity return the default without growing, but still count toward
         * maxIndex.
         */
        public int getVal(int idx) {
            if (mMaxIdx < idx) 
                mMaxIdx = idx;
            return mData.length <= idx ? mDefVal : mData[idx];
        }
        
        public void setVal(int idx, int val) {
            if (mMaxIdx < idx) 
                mMaxIdx = idx;
            if (mData.length <= idx) {
                int lng = mData.length;
                // Below 8192 capacity doubles, so index 20 grows 8 to 32. At 8192 or more it
                // rounds up to the next multiple of 8192, so index 10000 gives 16384. New slots
                // take the default value.
                if (idx < 8192) {
                    while (lng <= idx)
                        lng *= 2;
                } else {
                    lng = (idx/8192+1)*8192;
                }
                int[] newData = new int[lng];
                int i;
                for (i = 0; i < mData.length; i++)
                    newData[i] = mData[i];
                for (i = mData.length; i < newData.length; i++)
                    newData[i] = mDefVal;
                mData = newData;
            }
            mData[idx] = val;
        }

        /**
         * Keeps the current capacity and refills it with the default.
         */
        public void reset() { 
            mMaxIdx = -1; 
            for (int i = 0; i < mData.length; i++)
                mData[i] = mDefVal;
        }
        
        public int maxIndex() { return mMaxIdx; }
    }

}
