package oracle.xdo.flowgenerator.xlsx.table;

/**
 * A table of the XLSX flow: the worksheet position its next cell goes to, and its last ended
 * row, which the next row reads to continue row-spanned cells.
 */
public class XLSXTable {

    int mStartCol = 0;
    int mCurCol = 0;
    int mCurRow = 0;
    private XLSXRow mPreviousRow = null;

    public void preservePreviousRow(XLSXRow row) {
        mPreviousRow = row;
    }

    public XLSXRow getPreviousRow() {
        return mPreviousRow;
    }
}
