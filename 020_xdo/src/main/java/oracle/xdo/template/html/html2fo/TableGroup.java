/*
 * Base for row sections such as thead and tfoot: holds section-level cell alignment, border and
 * flag settings and passes them to each row. toString renders children in order, handing each TR
 * the borders, flags and the section's shared column list just before rendering it. Row-span state
 * in that list therefore flows from row to row. getColumnWidths chains TR.getColumnWidths over the
 * rows, starting from the previous section's result.
 */
package oracle.xdo.template.html.html2fo;

import java.util.Hashtable;
import java.util.Vector;

public abstract class TableGroup extends TableObject implements TableSection
{
    /**
     * Shared by reference with every TR child, which updates its row-span counts while rendering.
     */
    private Vector<Hashtable> mCols = null;

    public TableGroup(String name, Hashtable attrs, StyleSheetManager ssm) {
        super(name, attrs, ssm);

        // Unlike TR, align is stored here as a cell attribute rather than on the section element.
        if (attrs.containsKey("align")) {
            setCellAttribute("text-align", (String) attrs.get("align"));
        }

        if (attrs.containsKey("valign")) {
            setCellAttribute("vertical-align", (String) attrs.get("valign"));
        }
    }
    
    public void setColumnAttributes(Vector<Hashtable> cols){
        mCols = cols;
    }

    /**
     * Incoming cell attributes are overlaid with this group's own attributes, so on a shared key
     * the group's value wins.
     */
    @Override
    protected String toString(Hashtable cellAttrs)
    {
        Hashtable attrs = new Hashtable(cellAttrs);
        attrs.putAll(mAttrs);
        return super.toString(attrs);
    }

    @Override
    public String toString()
    {
        StringBuffer buf = new StringBuffer();

        for (int i=0; i<mContents.size(); i++) {
            Object obj = mContents.elementAt(i);
            if (obj instanceof TableObject) {
                // Each child starts from a fresh copy, so border entries added for one row do not
                // leak into the next.
                Hashtable cellattrs = new Hashtable(mCellAttrs);
                if (obj instanceof TR) {
                    TR row = (TR) obj;
                    row.setBorder(mBorderWidth, mBorderStyle, mBorderColor);
                    row.setFrameFlag(mFrameFlag, mTop, mBottom);
                    // special process for rules=rows
                    if ((mRulesFlag & 0x100) > 0 && mBorderWidth > 0) {
                        if (i == 0) {
                            // the first row
                            cellattrs.put("border-top-width", mBorderWidth + "pt");
                            cellattrs.put("border-top-style", mBorderStyle);
                            cellattrs.put("border-top-color", mBorderColor);
                        } else if ((i+1) == mContents.size()) {
                            // the last row
                            cellattrs.put("border-bottom-width", mBorderWidth + "pt");
                            cellattrs.put("border-bottom-style", mBorderStyle);
                            cellattrs.put("border-bottom-color", mBorderColor);
                        }
                        mRulesFlag = 0;
                    }
                    row.setRulesFlag(mRulesFlag);
                    row.setColumnAttributes(mCols);
                }
                TableObject stc = (TableObject) obj;
                buf.append(stc.toString(cellattrs));
            } else {
                buf.append(obj.toString());
            }
        }

        return buf.toString();
    }

    /**
     * Border and flag settings that toString pushes into each TR child.
     */
    private int mFrameFlag = 0;
    private boolean mTop = false;
    private boolean mBottom = false;
    private int mRulesFlag = 0;
    private double mBorderWidth = 0;
    private String mBorderStyle = null;
    private String mBorderColor = null;

    /**
     * Sets the frame flag.
     * @param flag the frame flag bits.
     * @param top true if this section is the first section of the table.
     * @param bottom true if this section is the last section of the table.
     */
    public void setFrameFlag(int flag, boolean top, boolean bottom)
    {
        mFrameFlag = flag & 0xFFFF;
        mTop = top;
        mBottom = bottom;
    }

    /**
     * Sets the rules flag.
     * @param flag the rules flag bits.
     */
    public void setRulesFlag(int flag)
    {
        mRulesFlag = flag & 0x0FFF;
    }

    public void setBorder(double width, String style, String color)
    {
        mBorderWidth = width;
        mBorderStyle = style;
        mBorderColor = color;
    }

    public Vector<Hashtable> getColumnWidths(Vector<Hashtable> lastSection)
    {
        // Copies the vector so the caller's list is not extended; TR.getColumnWidths only reads
        // the shared entries. Each row's result feeds the next, and with no rows the copy is
        // returned unchanged.
        Vector<Hashtable> sectionData = new Vector<Hashtable>(lastSection);

        for (int i=0; i<mContents.size(); i++) {
            Object obj = mContents.elementAt(i);
            if (obj instanceof TR) {
                TR row = (TR) obj;
                sectionData = row.getColumnWidths(sectionData);
            }
        }

        return sectionData;
    }
}
