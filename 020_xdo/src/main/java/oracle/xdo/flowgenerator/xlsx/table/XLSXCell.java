package oracle.xdo.flowgenerator.xlsx.table;

import oracle.xdo.excel.xlsx.XLSXWriter;
import oracle.xdo.flowgenerator.CellAttribute;
import oracle.xdo.flowgenerator.xlsx.XLSXObjectStack;

/**
 * A table cell of the XLSX flow. Its row and column spans are those of its cell attribute.
 */
public class XLSXCell {

    private XLSXTable mTable;
    private CellAttribute mAtt;
    private XLSXWriter mOut;
    private XLSXObjectStack mStack;

    public XLSXCell(XLSXTable table, CellAttribute ca, XLSXWriter out,
        XLSXObjectStack s) {
        this.mTable = table;
        this.mAtt = ca;
        this.mOut = out;
        this.mStack = s;
    }

    public int getColSpan() {
        return mAtt.getColSpan();
    }

    public void setColSpan(int span) {
        mAtt.setColSpan(span);
    }

    public int getRowSpan() {
        return mAtt.getRowSpan();
    }

    public void setRowSpan(int span) {
        mAtt.setRowSpan(span);
    }
}
