/*
 * Receives flow-generator events for one table row while a spreadsheet is generated, collecting
 * the row's cells and adding placeholder cells where cells from the previous row still span
 * downward. The row sits on the shared object stack. startCell first inserts any placeholders,
 * then creates the real cell and pushes it. endRow inserts the remaining placeholders, pops the
 * row, hands it to the table as the previous row, and moves the table's current column and row
 * counters on. Events that belong to other levels of the structure either log an error or do
 * nothing.
 */
package oracle.xdo.flowgenerator.xlsx.table;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;
import java.util.Vector;

import oracle.xdo.common.log.Logger;
import oracle.xdo.excel.xlsx.XLSXWriter;
import oracle.xdo.flowgenerator.CellAttribute;
import oracle.xdo.flowgenerator.FlowGenerator;
import oracle.xdo.flowgenerator.Font;
import oracle.xdo.flowgenerator.List;
import oracle.xdo.flowgenerator.ListStyleManager;
import oracle.xdo.flowgenerator.PageInfo;
import oracle.xdo.flowgenerator.Paragraph;
import oracle.xdo.flowgenerator.RowAttribute;
import oracle.xdo.flowgenerator.TableAttribute;
import oracle.xdo.flowgenerator.xlsx.XLSXObjectStack;

public class XLSXRow implements FlowGenerator {

    private RowAttribute mAtt;
    private XLSXWriter mOut;
    private XLSXObjectStack mStack;
    private XLSXTable mTable;
    /**
     * Taken from the table at construction; it is the source of row spans for the placeholders and
     * is cleared in endRow.
     */
    private XLSXRow mPrevRow;
    /**
     * Holds cells in insertion order; each cell occupies getColSpan grid positions.
     */
    Vector mCells = new Vector();
    private int mNextPos = 0; //incremented by addCell, for rowspanned cell.

    public XLSXRow(RowAttribute ra, XLSXTable table, XLSXWriter out,
        XLSXObjectStack s) {
        this.mAtt = ra;
        this.mOut = out;
        this.mStack = s;
        this.mTable = table;
        this.mPrevRow = table.getPreviousRow();
    }

    public void addCell(XLSXCell cell) {
        mCells.addElement(cell);
        // mNextPos counts the grid positions used so far. After a cell spanning 2 columns and one
        // spanning 1, it is 3.
        mNextPos += cell.getColSpan();
    }

    public Vector getCells() {
        return mCells;
    }

    public int getNextPos() {
        return mNextPos;
    }

    public XLSXCell getCellByPosition(int pos) {
        // Sums the spans to find the cell whose range [curPos, curPos + colSpan) contains pos.
        // With spans 2 and 1, positions 0 and 1 give the first cell, 2 gives the second, and 3
        // gives null.
        int curPos = 0;
        for (int i = 0; i < mCells.size(); i++) {
            XLSXCell c = (XLSXCell)mCells.elementAt(i);
            int colSpan = c.getColSpan();
            if (pos >= curPos && pos < curPos + colSpan)
                return c;
            curPos += colSpan;
        }
        return null;
    }

    /**
     * insert rowspanned cells based on the previous row's row span cells.
     * this method is called from startCell and endRow.
     */
    private void insertRowSpanCells() {
        if (mPrevRow==null)
            return;
        // Each lookup uses the current mNextPos, which addCell advances by the placeholder's span.
        // Insertion stops at the first cell above that does not span down, or where no cell
        // exists.
        for (int i=mNextPos; i < mPrevRow.getNextPos(); i++) {
            XLSXCell c = mPrevRow.getCellByPosition(mNextPos);
            if (c == null)
                break;
            if (c.getRowSpan() > 1) {
                // The placeholder has no table, writer or stack. It keeps the column span and
                // takes one less row span, so a cell with row span 3 yields a placeholder of 2
                // here and one of 1 in the next row, after which insertion stops.
                XLSXCell dummy = new XLSXCell(null, new CellAttribute(), null, null);
                dummy.setColSpan(c.getColSpan());
                dummy.setRowSpan(c.getRowSpan() - 1);
                addCell(dummy);
                // Moves the table's current column past the spanned columns so the next real cell
                // lands after them.
                mTable.mCurCol += c.getColSpan();
            } else {
                break;
            }
        }
    }

    public Vector getErrors() {
        return new Vector();
    }

    public void addList(List list) {
        Logger.log("Table structure is not correct. Cannot add a list to a row.",
            Logger.ERROR);
    }

    public void addParagraph(Paragraph para) {
        Logger.log("Table structure is not correct. Cannot add a paragraph to a row.",
            Logger.ERROR);
    }

    public void clearFooter() {/*do nothing*/
    }

    public void clearHeader() {/*do nothing*/
    }

    public void close() {/*do nothing*/
    }

    public void endFooter() {/*do nothing*/
    }

    public void endHeader() {/*do nothing*/
    }

    public void endHtmlDiv() {/*do nothing*/
    }

    public void endCell() {
        Logger.log("Table structure is not correct. start/end table does not match.",
            Logger.ERROR);
    }

    public void endRow() {
        // Trailing placeholders are added before the row is saved, so the next row can continue
        // the span chain from them.
        insertRowSpanCells();
        mStack.pop(); //pop itself
        // Keeps this row for the next row's span lookups, then resets the column to the table's
        // start column and advances to the next row.
        mTable.preservePreviousRow(this);
        mPrevRow = null;
        mTable.mCurCol = mTable.mStartCol;
        mTable.mCurRow++;
    }

    public void endTable() {
        Logger.log("Table structure is not correct. start/end row does not match.",
            Logger.ERROR);
    }

    public Font getFont(String family, int style, float size, int color) {
        return null; //not supported yet.
    }

    public Font getFont(String family, int style, float size, int color,
        int bgcolor) {
        return null; //not supported yet.
    }

    public ListStyleManager getListStyles() {
        return null; //not supported yet.
    }

    public void newPage(PageInfo info) {/*do nothing*/
    }

    public void newPage() {/*do nothing*/
    }

    public void open(String filename) throws IOException {/*do nothing*/
    }

    public void open(OutputStream out) {/*do nothing*/
    }

    public void setDefaultTabWidth(float defaultTabWidth) {/*do nothing*/
    }

    public void setDocumentTitle(String title) {/*do nothing*/
    }

    public void setInitialPageNumber(int pageNum) {/*do nothing*/
    }

    public void setListStyles(ListStyleManager listStyleManager) {/*do nothing*/
    }

    public void setLocale(String locale) {/*do nothing*/
    }

    public void setProperties(Properties props) {/*do nothing*/
    }

    public void startCell(CellAttribute ca) {
        // Placeholders go first so the new cell takes the position after any cells spanning down
        // from above.
        insertRowSpanCells();
        XLSXCell c = new XLSXCell(mTable, ca, mOut, mStack);
        addCell(c);
        // Pushed above this row, so the cell becomes the top element of the shared stack.
        mStack.push(c);
    }

    public void startFooter() {/*do nothing*/
    }

    public void startFooter(int footerType) {/*do nothing*/
    }

    public void startHeader() {/*do nothing*/
    }

    public void startHeader(int headerType) {/*do nothing*/
    }

    public void startHtmlDiv(String id, Properties attributes) {/*do nothing*/
    }

    public void startRow() {
        Logger.log("Table structure is not correct. start/end row does not match.",
            Logger.ERROR);
    }

    public void startRow(RowAttribute ra) {
        Logger.log("Table structure is not correct. start/end row does not match.",
            Logger.ERROR);
    }

    public void startTable(TableAttribute ta) {
        Logger.log("Table structure is not correct. Cannot start a table in a row.",
            Logger.ERROR);
    }
}
