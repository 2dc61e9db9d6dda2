/*
 * Represents a table cell while the ODT flow is inside it. The constructor writes the cell start
 * through the stack's table renderer. Paragraphs and lists are rendered straight away, so they
 * land between that start and the end that endCell writes. A nested table is pushed and receives
 * calls until it pops itself. endCell then writes the cell end and pops the cell, returning
 * control to the owning ODTRow. Row, cell and table-end calls are only logged, and page, header
 * and font calls do nothing. ODTRow clones cells to build covered placeholders for row spans.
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
 * A table cell in the ODT flow; renders the cell start and end and
 * receives the cell content (paragraphs, lists, nested tables).
 */
public class ODTCell implements FlowGenerator, Cloneable {

    /**
     * Shared object stack. Its top receives the flow calls, and it supplies the paragraph, list
     * and table renderers that all write into the same output.
     */
    private ODTObjectStack mStack;
    /**
     * Passed to renderCellStart and renderCellEnd and read for spans. A clone gets its own copy,
     * so span changes on the copy stay local.
     */
    private CellAttribute mAtt;
    /**
     * Content kinds recorded in mLastContent. endCell's switch has only a default branch, so every
     * kind ends the cell the same way.
     */
    private static final int LC_NO_CONTENT = 0,
        LC_PARA = 1,
        LC_TABLE = 2,
        LC_LIST = 3;
    /**
     * Updated by each content call, so it holds the kind of the most recent content; read only by
     * endCell.
     */
    private int mLastContent = LC_NO_CONTENT;
    /**
     * Starts true. A non-blank paragraph, any list or any nested table clears it, and nothing sets
     * it back, so a cell holding only blank paragraphs stays true.
     */
    private boolean mIsBlank = true;
    /**
     * Font current at the end of the last paragraph added; null until a paragraph arrives.
     */
    private Font mCurFont = null;

    /**
     * Rendering the start in the constructor ties output order to creation order. ODTRow first
     * inserts any covered cells and only then constructs this cell, so those covered cells come
     * before it in the output.
     */
    public ODTCell(CellAttribute ca, ODTObjectStack s) {
        mAtt = ca;
        mStack = s;
        s.getTableRender().renderCellStart(ca);
    }

    /**
     * Rendering happens immediately rather than being buffered in the cell, so content order in
     * the output matches call order.
     */
    public void addParagraph(Paragraph para) {
        mStack.getParagraphRender().render(para, null);
        mCurFont = para.getCurrentFont();
        mLastContent = LC_PARA;

        // Only a non-blank paragraph marks the cell as having content; a blank one still updates
        // the font and the last content kind.
        if (!para.isBlank())
            mIsBlank = false;
    }

    public void addList(List list) {
        mStack.getListRender().render(list, null);
        mLastContent = LC_LIST;
        mIsBlank = false;
    }

    /**
     * The nested table gets a null PageStatus, so its endTable skips the page-status clear. Once
     * pushed, it and its rows receive the following calls until its endTable pops it and this cell
     * is on top again.
     */
    public void startTable(TableAttribute ta) {
        ODTTable table = new ODTTable(ta, mStack, null);
        mStack.push(table);
        mLastContent = LC_TABLE;
        mIsBlank = false;
    }

    /**
     * A table end reaching the cell means no nested table is open here, so it is only logged and
     * the stack is left unchanged.
     */
    public void endTable() {
        Logger.log("Table structure is not correct. start/end table does not match.", Logger.ERROR);
    }

    public void startRow() {
        Logger.log("Table structure is not correct. start/end cell does not match.", Logger.ERROR);
    }

    public void startRow(RowAttribute ra) {
        Logger.log("Table structure is not correct. start/end cell does not match.", Logger.ERROR);
    }

    public void endRow() {
        Logger.log("Table structure is not correct. start/end cell does not match.", Logger.ERROR);
    }

    public void startCell(CellAttribute ca) {
        Logger.log("Table structure is not correct. start/end cell does not match.", Logger.ERROR);
    }

    /**
     * The end must be rendered before popping. After the pop the owning ODTRow is on top again and
     * receives the next startCell or endRow.
     */
    public void endCell() {

        switch (mLastContent) {
            default:
                mStack.getTableRender().renderCellEnd(mAtt);
                mStack.pop();
        }

    }

    public void open(String filepath) throws IOException {
    }

    public void open(OutputStream out) {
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

    /**
     * Cells create no list styles or fonts, so these return null; callers must not rely on a cell
     * for them.
     */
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



    public CellAttribute getCellAttribute() {
        return mAtt;
    }

    public void setCellAttribute(CellAttribute ca) {
        mAtt = ca;
    }

    public int getRowSpan() {
        return mAtt.getRowSpan();
    }

    /**
     * Changes the row span on the shared attribute object, so it should only be called on a clone,
     * as ODTRow does, or it changes the span of the cell the attribute came from.
     */
    public void setRowSpan(int rs) {
        mAtt.setRowSpan(rs);
    }

    public int getColSpan() {
        return mAtt.getColSpan();
    }

    /**
     * Returns a fresh empty Vector on each call; cells collect no errors.
     */
    public Vector getErrors() {
        return new Vector();
    }

    /**
     * super.clone copies the fields shallowly, so the copy shares the stack and renderers. The
     * constructor is not run, so cloning writes no cell start. Only the attribute is deep-copied,
     * so decrementing the copy's row span leaves the original cell untouched.
     */
    public Object clone() {

        try {

            ODTCell c = (ODTCell) super.clone();
            c.setCellAttribute( (CellAttribute) mAtt.clone());
            return c;

        } catch (CloneNotSupportedException e) {
            // This class implements Cloneable, so super.clone does not throw here. The catch only
            // satisfies the checked exception.
            throw new InternalError(e.getMessage());
        }

    }

}
