package oracle.xdo.flowgenerator.xlsx.api;

import oracle.xdo.flowgenerator.xlsx.api.parts.SharedStringsXML;
import oracle.xdo.flowgenerator.xlsx.api.parts.StylesXML;
import oracle.xdo.flowgenerator.xlsx.api.util.XLSXUtil;

/**
 * A cell of a row at a 1-based column number. It writes itself as the worksheet's
 * <code>c</code> element with its reference, e.g. column 2 of row 3 gives r='B3'.
 */
public class Cell {
    private int mColumnNumber;
    private int mRowNumber;
    private SharedStringsXML mSSX;
    private StylesXML mStyles;

    protected Cell(int columnNumber, int rowNumber, SharedStringsXML ssx,
                   StylesXML styles) {
        this.mColumnNumber = columnNumber;
        this.mRowNumber = rowNumber;
        this.mSSX = ssx;
        this.mStyles = styles;
    }

    /**
     * Returns the column number, starting with 1.
     * @return the column number of this cell
     */
    public int getColumnNumber() {
        return mColumnNumber;
    }

    public String toString() {
        return "<c r='" + XLSXUtil.getColumnName(mColumnNumber) + mRowNumber + "'/>";
    }
}
