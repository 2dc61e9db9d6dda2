/*
 * Represents a table on the ODT object stack. The table definition needs the column count, which
 * is known only after every row has been seen. The constructor therefore marks the current
 * position in the table renderer's temporary output. startRow pushes an ODTRow for each row. Each
 * finished row reports its width through preservePreviousRow, which keeps the maximum width and
 * stores that row as the previous row for the next row's span handling. endTable inserts the table
 * start at the marked position, appends the table end, clears any page status and pops the table.
 */
package oracle.xdo.flowgenerator.odt.table;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;
import java.util.Vector;

import oracle.xdo.common.io.TmpOutputStream;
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
import oracle.xdo.flowgenerator.odt.PageStatus;

/**
 * A table in the ODT flow; the table definition is inserted at the
 * marked output position once all rows, and so the column count, are known.
 */
public class ODTTable implements FlowGenerator {

    private TableAttribute mAtt;
    private ODTObjectStack mStack;
    /**
     * Null for tables nested in cells; endTable checks for this before clearing it.
     */
    private PageStatus mPageStatus;
    private ODTRow mPreviousRow = null;
    /**
     * Widest row seen so far, in positions. For example, rows covering 3 and 4 positions leave 4;
     * a table without rows leaves 0.
     */
    private int mMaxCols = 0;
    /**
     * Output position where the table start is inserted later. Everything written after the mark,
     * such as the rows, ends up after the inserted start.
     */
    private int mTableDefPos = 0;
    /**
     * Written by ODTRow as header rows open and close a header section. Read at endTable so the
     * renderer knows whether a header section is still open.
     */
    public boolean mIsInHeaderRow = false;

    public ODTTable(TableAttribute ta,
                ODTObjectStack s,
                PageStatus pageStatus) {

        mAtt = ta;
        mStack = s;
        mPageStatus = pageStatus;

        TmpOutputStream out =  mStack.getTableRender().getOutput();
        // The mark must be taken before any row is rendered; a later mark would place the table
        // start after some of the rows.
        mTableDefPos = out.mark();

    }

    public void addParagraph(Paragraph para) {
        Logger.log("Table structure is not correct. Cannot add a paragraph to a table.", Logger.ERROR);
    }

    public void addList(List list) {
        Logger.log("Table structure is not correct. Cannot add a list to a table.", Logger.ERROR);
    }

    public void startTable(TableAttribute ta) {
        Logger.log("Table structure is not correct. Cannot start a table in a table.", Logger.ERROR);
    }

    /**
     * Runs after every row has popped, so mMaxCols is final here.
     */
    public void endTable() {

        TmpOutputStream out =  mStack.getTableRender().getOutput();
        // Output between startInsert and endInsert goes to the marked position rather than the end
        // of the stream. Here that is only the table start.
        out.startInsert(mTableDefPos);
        mStack.getTableRender().renderTableStart(mAtt, mPageStatus, mMaxCols);
        out.endInsert();

        // Appended at the end of the stream after the insert ends, so it follows the last row.
        mStack.getTableRender().renderTableEnd(mIsInHeaderRow);
        if (mPageStatus != null)
            mPageStatus.clear();
        // Popping returns control to whatever pushed the table, for example an ODTCell holding a
        // nested table.
        mStack.pop();

    }

    public void startRow() {
        // A row without attributes is treated as a non-header row.
        startRow(null);
    }

    public void startRow(RowAttribute ra) {

        // The row's constructor reads getPreviousRow and the header flag now, so any earlier row
        // must already have ended.
        ODTRow r = new ODTRow(ra, this, mStack);
        mStack.push(r);

    }

    public void endRow() {
        Logger.log("Table structure is not correct. start/end table does not match.", Logger.ERROR);
    }

    public void startCell(CellAttribute ca) {
        Logger.log("Table structure is not correct. Cannot start a cell in a table.", Logger.ERROR);
    }

    public void endCell() {
        Logger.log("Table structure is not correct. start/end table does not match.", Logger.ERROR);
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

    public TableAttribute getTableAttribute() {
        return mAtt;
    }

    /**
     * Called by each row at its end, so the maximum covers every finished row, including trailing
     * covered cells.
     */
    public void preservePreviousRow(ODTRow row) {
        int cols = row.getNumPositions();

        // Just keep track of the maximum col position at this stage.
        mMaxCols = Math.max(mMaxCols, cols);

        // Replaced on every row end, so only the latest row is kept for the next row's span
        // lookup.
        mPreviousRow = row;

    }

    public ODTRow getPreviousRow() {

        // Null until the first row ends.
        return mPreviousRow;

    }

    public Vector getErrors() {
        // Returns a fresh empty Vector on each call; tables collect no errors.
        return new Vector();
    }

}
