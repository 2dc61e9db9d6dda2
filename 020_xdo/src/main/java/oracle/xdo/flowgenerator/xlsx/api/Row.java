package oracle.xdo.flowgenerator.xlsx.api;

import java.util.Vector;

import oracle.xdo.flowgenerator.xlsx.api.parts.SharedStringsXML;
import oracle.xdo.flowgenerator.xlsx.api.parts.StylesXML;
import oracle.xdo.flowgenerator.xlsx.api.util.XLSXUtil;
import oracle.xdo.template.pdf.util.XDOTable;

/**
 * <p>
 * A row contains some number of cells, and a row number, which is
 * a 1-based sequential index.
 */
public class Row extends ContainerA {
    /**
     * Stays -1 only for a row built by the private constructor; the public path always sets it.
     */
    private int mRowNumber = -1;
    private XDOTable mCells = null;
    private SharedStringsXML mSSX = null;
    private StylesXML mStyles = null;
    private WorksheetRange mRangeHelper = null;

    /**
     * The no-argument constructor is private so every row gets its number, string table, styles
     * and range helper through the protected constructor.
     */
    private Row() {
        // do nothing
    }

    /**
     * Returns the ContainerA type of <code>Row</code>.
     * 
     * @return the container type of a row (2)
     */
    public byte getContainerType() {
        return 2;
    }

    protected Row(int rowNumber, SharedStringsXML ssx, StylesXML styles,
                  WorksheetRange rangeHelper) {
        this.mSSX = ssx;
        this.mStyles = styles;
        this.mRowNumber = rowNumber;
        // Cells are keyed by column number; the first and last column are read from the first and
        // last key of this table.
        this.mCells = new XDOTable();
        this.mRangeHelper = rangeHelper;
    }

    /**
     * Returns the row number, starting with 1.
     * @return the row number of this row
     */
    public int getRowNumber() {
        return mRowNumber;
    }

    /**
     * Returns the <code>Cell</code> at 1-based position <b>columnNumber</b> 
     * of this row as it was created, or NULL if it doesn't exist.
     * It is the responsibility of the calling application to check for valid
     * return values.
     * 
     * @param columnNumber The requested column number
     * @return the <code>Cell</code> at column number <b>columnNumber</b>, 
     * or NULL if it doesn't exist.
     */
    public Cell getCell(int columnNumber) {
        return (Cell)XLSXUtil.get(mCells, columnNumber);
    }

    /**
     * Creates a <code>Cell</code> at the Excel column <b>column</b> (e.g. "A").
     * 
     * @param column The requested column name
     * @return A reference to the <code>Cell</code> that was created
     * @see #createCell(int)
     */
    public Cell createCell(String column) {
        return createCell(XLSXUtil.getColumnNumber(column));
    }

    /**
     * This method is similar to {@link #createCell(int) createCell(int)} but
     * doesn&#8217;t take a parameter. It assumes that the Cell being created is
     * the next sequential Cell on the Row:
     * <ul>
     * <li>If this Row has no Cells, a Cell is created in column 1</li>
     * <li>If this Row has Cells, the next Cell is created in the column
     * after the last added Cell</li>
     * </ul>
     * 
     * @return the <code>Cell</code> that was created
     */
    public Cell createNextCell() {
        // The next column follows the most recently stored cell. For example, with cells in
        // columns 1 and 2 the new cell goes to column 3.
        int cellSize = mCells.size(), nextColumnNumber = 1;
        
        if (cellSize != 0) {
            Cell cell = (Cell)mCells.getObject(cellSize -1);
            nextColumnNumber = cell.getColumnNumber() + 1;
        }
        
        return createCell(nextColumnNumber);
    }

    /**
     * Creates an empty <code>Cell</code> at the 1-based column number <b>columnNumber</b>
     * and returns a reference to it to the calling application. The column also
     * becomes the current working column of the range helper.
     * 
     * @param columnNumber The requested column number
     * @return A reference to the <code>Cell</code> that was created
     * @see #createCell(java.lang.String)
     * @see #createNextCell()
     */
    public Cell createCell(int columnNumber) {
        Cell cell = new Cell(columnNumber, mRowNumber, mSSX, mStyles);
        XLSXUtil.add(mCells, columnNumber, cell);
        
        // Every created cell moves the range helper's working column, even to a column left of
        // earlier ones.
        mRangeHelper.setCurrentWorkingColumn(columnNumber);
        return cell;
    }

    /**
     * Returns the number of the 1-based first column with a Cell in this row.
     * @return The number of the 1-based first column with a <code>Cell</code> in this row.
     * @see #getLastColumnNumber()
     * @see #getCell(int)
     */
    public int getFirstColumnNumber() {
        Vector cellNumbers = mCells.getKeys();
        // Throws on a row with no cells; toString relies on catching this.
        return ((Integer)cellNumbers.get(0)).intValue();
    }

    /**
     * Returns the number of the 1-based last column with a Cell in this row.
     * @return The number of the 1-based last column with a <code>Cell</code> in this row.
     * @see #getFirstColumnNumber()
     * @see #getCell(int)
     */
    public int getLastColumnNumber() {
        Vector cellNumbers = mCells.getKeys();
        return ((Integer)cellNumbers.get(cellNumbers.size()-1)).intValue();
    }

    public String toString() {
        StringBuffer rowBuffer = null;
        try {
            Cell cell = null;
            rowBuffer = new StringBuffer();
            int firstColumnNumber = this.getFirstColumnNumber();
            int lastColumnNumber = this.getLastColumnNumber();

            // Writes spans as first:last. For example, cells in B and D give spans='2:4'.
            rowBuffer.append("<row r='").append(mRowNumber).append("' spans='");
            rowBuffer.append(firstColumnNumber).append(':');
            rowBuffer.append(lastColumnNumber).append("'>").append('\n');

            // Columns inside the span that hold no cell are skipped and write nothing.
            for (int j = firstColumnNumber; j <= lastColumnNumber; j++) {
                cell = this.getCell(j);
                if (cell != null) {
                    rowBuffer.append(cell.toString()).append('\n');
                }
            }
            rowBuffer.append("</row>");
        } catch (Throwable t) {
            rowBuffer = new StringBuffer();
            rowBuffer.append("<row/>");
        }
        return rowBuffer.toString();
    }
}
