package oracle.xdo.flowgenerator.xlsx.api;

/**
 * Follows the column a worksheet is being written at.
 */
public class WorksheetRange {
    private int mCurrentWorkingColumn = 0;

    /**
     * Makes the 1-based column number the current working column.
     *
     * @param columnNumber the column number
     */
    public void setCurrentWorkingColumn(int columnNumber) {
        mCurrentWorkingColumn = columnNumber;
    }
}
