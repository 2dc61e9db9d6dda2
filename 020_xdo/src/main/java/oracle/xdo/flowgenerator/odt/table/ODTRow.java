/*
 * Represents one table row on the ODT object stack and keeps track of column positions for spans.
 * The constructor switches the owning table in or out of a header-row section and writes the row
 * start. startCell first fills positions still covered by row-spanning cells of the previous row,
 * then creates, records and pushes an ODTCell. endRow fills any trailing covered positions, writes
 * the row end, pops itself and hands itself to the table as the previous row for the next row. A
 * position is one column unit, and each cell advances the position by its column span.
 */
package oracle.xdo.flowgenerator.odt.table;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;
import java.util.Vector;

import oracle.xdo.common.log.Logger;
import oracle.xdo.flowgenerator.CellAttribute;
import oracle.xdo.flowgenerator.FlowGenerator;
import oracle.xdo.flowgenerator.Font;
import oracle.xdo.flowgenerator.List;
import oracle.xdo.flowgenerator.ListStyleManager;
import oracle.xdo.flowgenerator.PageInfo;
import oracle.xdo.flowgenerator.Paragraph;
import oracle.xdo.flowgenerator.RowAttribute;
import oracle.xdo.flowgenerator.TableAttribute;
import oracle.xdo.flowgenerator.odt.ODTObjectStack;

/**
 * Support ODT class to help with row positioning
 */
public class ODTRow implements FlowGenerator {

    private ODTObjectStack mStack;
    private ODTTable mTable;
    /**
     * The last row the table completed before this one was created. It is used only to find cells
     * whose row span reaches into this row.
     */
    private ODTRow mPrevRow;
    /**
     * Real cells and covered placeholders, in left-to-right order. Placeholders are what let the
     * next row see spans that continue further down.
     */
    Vector mCells = new Vector();
    /**
     * Sum of the column spans added so far. For example, cells with spans 2 and 1 leave it at 3,
     * the next free position.
     */
    private int mNextPos = 0;
    private TableAttribute mTableAtt;
    private RowAttribute mRowAtt;

    public ODTRow(RowAttribute ra,
                  ODTTable table,
                  ODTObjectStack s) {

        mRowAtt = ra;
        mTable = table;
        mTableAtt = table.getTableAttribute();
        mStack = s;
        mNextPos = 0;
        // The table updates its previous row only when a row ends, so this is the last finished
        // row. It is null for a table's first row.
        mPrevRow = table.getPreviousRow();

        // A null attribute, as from startRow(), counts as a non-header row.
        boolean isHeader = ra != null && ra.getIsHeader();

        // The first header row opens a header section and the first non-header row after header
        // rows closes it. Consecutive rows of the same kind render no marker. If the table ends
        // while still inside a header section, ODTTable passes the flag to renderTableEnd.
        if( isHeader && ! table.mIsInHeaderRow ) {

            s.getTableRender().renderStartRowHeader();
            table.mIsInHeaderRow = true;

        } else if( ! isHeader && table.mIsInHeaderRow ) {

            s.getTableRender().renderEndRowHeader();
            table.mIsInHeaderRow = false;

        }

        // The row start is written after any header marker, so a header row's start falls inside
        // the header section.
        s.getTableRender().renderRowStart(ra);


    }

    public TableAttribute getTableAttribute() {
        return mTableAtt;
    }

    public RowAttribute getRowAttribute() {
        return mRowAtt;
    }

    public void addParagraph(Paragraph para) {
        Logger.log("Table structure is not correct. Cannot add a paragraph to a row.", Logger.ERROR);
    }

    public void addList(List list) {
        Logger.log("Table structure is not correct. Cannot add a list to a row.", Logger.ERROR);
    }

    public void startTable(TableAttribute ta) {
        Logger.log("Table structure is not correct. Cannot start a table in a row.", Logger.ERROR);
    }

    public void endTable() {
        Logger.log("Table structure is not correct. start/end row does not match.", Logger.ERROR);
    }

    public void startRow() {
        Logger.log("Table structure is not correct. start/end row does not match.", Logger.ERROR);
    }

    public void startRow(RowAttribute ra) {
        Logger.log("Table structure is not correct. start/end row does not match.", Logger.ERROR);
    }

    /**
     * Trailing covered cells go out before the row end. For example, if a cell at position 2 of
     * the previous row spans down and this row has only one cell at position 0, the cell at
     * position 2 is still filled in here.
     */
    public void endRow() {

        TableRender tableRen = mStack.getTableRender();

        insertRowSpanCells();
        tableRen.renderRowEnd();
        mStack.pop();
        // Must follow the pop. The table then records this row's width and uses it as the previous
        // row when the next row is constructed.
        mTable.preservePreviousRow(this);
        mPrevRow = null;

    }

    /**
     * Covered positions are filled before the new cell is created, so a cell lands after any
     * spanning cells from above that occupy the positions in front of it.
     */
    public void startCell(CellAttribute ca) {

        insertRowSpanCells();
        ODTCell c = new ODTCell(ca, mStack);
        addCell(c);
        mStack.push(c);

    }

    public void endCell() {
        Logger.log("Table structure is not correct. start/end row does not match.", Logger.ERROR);
    }

    public void open(String filepath) throws IOException {
    }

    public void open(OutputStream out)  {
    }

    public void close() {
    }

    public void newPage(PageInfo info) {
    }

    public void newPage() {
    }

    public void setLocale(String locale) {
    }

    public void setProperties(Properties props) {
    }

    public void setDocumentTitle(String title) {
    }

    public void setInitialPageNumber(int pageNum) {
    }

    public void setDefaultTabWidth(float defaultTabWidth) {
    }

    public void setListStyles(ListStyleManager listStyleManager) {
    }

    public ListStyleManager getListStyles() { return null; }

    public Font getFont(String family, int style, float size, int color) { return null; }
    public Font getFont(String family, int style, float size, int color, int bgcolor) { return null; }

    public void startHeader() {}
    public void startHeader(int type) {}
    public void endHeader() {}
    public void clearHeader() {}

    public void startFooter() {}
    public void startFooter(int type) {}
    public void endFooter() {}
    public void clearFooter() {}

    public void startHtmlDiv(String id, Properties attributes) {}
    public void endHtmlDiv() {}

    /**
     * Advances the next position by the cell's column span, which is how both real and placeholder
     * cells claim positions.
     */
    public void addCell (ODTCell cell) {
        mCells.addElement(cell);
        mNextPos += cell.getColSpan();
    }

    public Vector getCells () {
        return mCells;
    }

    /** @return the next available cell position along the row */
    public int getNextPos () {
        // Equals the total column span added through addCell.
        return mNextPos;
    }

    /** @return the cell covering the given position along the row, or null */
    public ODTCell getCellByPosition( int pos ) {

        // Walks the cumulative span. With spans 2 and 1, positions 0 and 1 return the first cell,
        // position 2 returns the second, and 3 or more returns null.
        int curPos = 0;
        for (int i=0;i<mCells.size();i++) {

            ODTCell c = (ODTCell) mCells.elementAt(i);
            int colSpan = c.getColSpan();
            if ( pos >= curPos && pos < (curPos+colSpan))
                return c;

            curPos += colSpan;

        }

        return null;

    }

    /** @return the number of positions covered by the cells of this row */
    public int getNumPositions() {

        // Sums the column spans again. While cells are added only through addCell, this equals
        // mNextPos.
        int count = 0;
        for (int i=0;i<mCells.size();i++) {

            ODTCell c = (ODTCell) mCells.elementAt(i);
            int colSpan = c.getColSpan();
            count += colSpan;

        }

        return count;

    }

    // Adds covered cells for cells of the previous row that still span down into this row.
    private void insertRowSpanCells() {

        // The first row of a table has no previous row, so there is nothing to fill.
        if (mPrevRow == null)
            return;

        for ( int i=mNextPos; i< mPrevRow.getNextPos(); i++) {

            // The lookup uses mNextPos, which addCell advances each iteration. The loop stops at
            // the first position with no previous cell, or with a row span of 1 or less.
            ODTCell c = mPrevRow.getCellByPosition(mNextPos);
            if (c == null || c.getRowSpan() <= 1)
                break;


            // Example: a previous-row cell with row span 3 yields a clone with span 2. The next
            // row clones that into span 1, and the row after stops at it. The clone renders no
            // cell start of its own.
            ODTCell dummy = (ODTCell) c.clone();
            dummy.setRowSpan(c.getRowSpan()-1);
            addCell(dummy);

            // A covered cell is rendered for each column the placeholder spans.
            for (int j = 0; j < dummy.getColSpan(); j++)
                mStack.getTableRender().renderCoveredCell();

        }

    }

    /**
     * Returns a fresh empty Vector on each call; rows collect no errors.
     */
    public Vector getErrors() {
        return new Vector();
    }

}
