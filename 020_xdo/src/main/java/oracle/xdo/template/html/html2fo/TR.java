/*
 * Turns an HTML table row into an fo:table-row, merging column, row and border attributes into
 * each cell it emits. TableGroup.toString pushes the border, frame and rules settings and the
 * shared column list into the row before rendering it. toString then walks column slots and skips
 * those still covered by a row span from an earlier row. It writes remaining span counts back into
 * the shared column entries, so the next row sees them. getColumnWidths is a separate pass that
 * turns the previous row's column list into this row's widths and outstanding row spans.
 */
package oracle.xdo.template.html.html2fo;

import java.util.Hashtable;
import java.util.Vector;

import oracle.xdo.template.html.parser.HTMLUtil;

public class TR extends TableObject implements TableSection
{
    /**
     * Per-column attribute tables. toString reads and rewrites their number-rows-spanned counts,
     * so this one vector carries row-span state from row to row. When null, cells are emitted in
     * content order with no column data.
     */
    private Vector<Hashtable> mCols = null;

    public TR(Hashtable attrs, StyleSheetManager ssm){ 
        super("tr", attrs, ssm);

        // The row's align becomes a text-align attribute on the row element itself, while valign
        // and bgcolor below are stored as cell attributes that toString merges into every cell.
        if (attrs.containsKey("align")) {
            setAttribute("text-align", (String) attrs.get("align"));
        }

        if (attrs.containsKey("valign")) {
            String attrval = (String) attrs.get("valign");
            setCellAttribute("vertical-align", attrval);
        }

        if (attrs.containsKey("bgcolor")) {
            String val = (String) attrs.get("bgcolor");
            // convert a predefined color name to a hexadecimal color value.
            String hexval = HTMLUtil.getColorValue(val);
            // When HTMLUtil returns null, the value is passed through as written.
            if (hexval != null) {
                val = hexval;
            }
            setCellAttribute("background-color", val);
        }
    }
    
    /**
     * Keeps the reference, not a copy, so toString's span updates land in the caller's entries.
     */
    public void setColumnAttributes(Vector<Hashtable> cols){
        mCols = cols;
    }

    /**
     * Border settings read per cell by applyBorderStyles; while mBorderWidth is 0 no border
     * attributes are added.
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
     * @param top true if this row is the first row of the table.
     * @param bottom true if this row is the last row of the table.
     */
    public void setFrameFlag(int flag, boolean top, boolean bottom)
    {
        // Only the low 16 bits are kept; applyBorderStyles tests 0x1 for the top edge, 0x100
        // bottom, 0x1000 left and 0x10 right.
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
        // Only the low 12 bits are kept; this class tests 0x1 for horizontal edges between rows
        // and 0x10 for vertical edges between cells.
        mRulesFlag = flag & 0x0FFF;
    }

    public void setBorder(double width, String style, String color)
    {
        mBorderWidth = width;
        mBorderStyle = style;
        mBorderColor = color;
    }

    /**
     * Walks colsize slots, the larger of the column count and the cell count, with two cursors:
     * colsIdx into mCols and contIdx into the cells. Example: 3 column entries, entry 0 holding
     * number-rows-spanned 2, and 2 cells. Slot 0 lowers the count to 1 and emits nothing. Slots 1
     * and 2 emit the two cells with entries 1 and 2.
     */
    @Override
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append("<fo:table-row");
        buf.append(getAttributesString());
        buf.append(">");
        // considers column attributes if present
        int colsize = (mCols != null && mCols.size() > mContents.size()) 
                ? mCols.size() : mContents.size();
        // colsIdx moves once per slot plus any column span, while contIdx moves only when content
        // or a blank cell is emitted, so a covered slot uses up a column entry but no cell.
        int colsIdx = 0;
        int contIdx = 0;
        for (int i = 0; i < colsize; i++) {
            // checks width data from #attributes-per-column
            int rowspan = 0;
            Hashtable colattrs = null;
            if (mCols != null) {
                colattrs = mCols.elementAt(colsIdx++);
                // A count still present means a cell from an earlier row covers this column. It
                // drops by one, is removed at zero, and the slot is skipped. A cell with rowspan 3
                // stores 2 below, so the next two rows skip this column.
                if (colattrs.containsKey("number-rows-spanned")) {
                    // skips the cell covered by a row span
                    rowspan = ((Integer) colattrs.get("number-rows-spanned")).intValue();
                    if (--rowspan > 0) {
                        colattrs.put("number-rows-spanned", new Integer(rowspan));
                    } else {
                        colattrs.remove("number-rows-spanned");
                    }
                    continue;
                }
            }

            // appends table cell
            if (mContents.size() > contIdx) {
                // table cell
                Object obj = mContents.elementAt(contIdx++);
                if (obj instanceof TableCell) {
                    TableCell cell = (TableCell) obj;
                    Hashtable cellattrs = new Hashtable();
                    if (colattrs != null) {
                        cellattrs.putAll(colattrs);
                    }
                    // Row-level cell attributes go in after the column's, so on a shared key the
                    // row's value wins.
                    cellattrs.putAll(mCellAttrs);
                    
                    // colsIdx is already advanced, so 1 marks the first column and colsize the
                    // last. With mCols null, colsIdx stays 0, so left and right edges always
                    // follow the rules bits.
                    applyBorderStyles(cellattrs, colsIdx==1, colsIdx==colsize);
                    buf.append(cell.toString(cellattrs));

                    // set row span count
                    rowspan = 0;
                    String rspanstr = cell.getAttribute("number-rows-spanned");
                    if (rspanstr != null) {
                        rowspan = (new Integer(rspanstr)).intValue() - 1;
                    }
                    // The stored value is span minus one, the number of later rows still covered.
                    // Without column data the span is not recorded.
                    if (rowspan > 0 && colattrs != null) {
                        colattrs.put("number-rows-spanned", rowspan);
                    }
                    // set column span count
                    int colspan = 0;
                    String cspanstr = cell.getAttribute("number-columns-spanned");
                    if (cspanstr != null) {
                        colspan = (new Integer(cspanstr)).intValue() - 1;
                    }
                    // skips the spanned columns
                    i += colspan;
                    // A colspan of 3 adds 2 to both the slot counter and colsIdx, so the spanned
                    // columns get no blank padding. Their column entries receive no row-span
                    // count.
                    if (mCols != null) {
                        colsIdx += colspan;
                    }
                } else {
                    // other objects
                    buf.append(obj.toString());
                }
            } else {
                // blank cell
                buf.append("<fo:table-cell");
                // Reached only with mCols set, because otherwise colsize equals the cell count and
                // contIdx never passes i. Pads a row shorter than the column list with empty cells
                // that carry column and row attributes.
                Hashtable cellattrs = new Hashtable(colattrs);
                cellattrs.putAll(mCellAttrs);
                applyBorderStyles(cellattrs, colsIdx==1, colsIdx==colsize);
                buf.append(getAttributesString(cellattrs));
                buf.append("/>");
                contIdx++;
            }
        }

        buf.append("</fo:table-row>");
        return buf.toString();
    }

    /**
     * Adds a width, style and color for each bordered edge: outer edges follow the frame bits and
     * inner edges the rules bits. Example: width 0.5 on a middle column of the top row, with frame
     * 0x1 and rules 0x10, gives 0.5pt top, left and right borders and no bottom border.
     */
    private void applyBorderStyles(Hashtable cellattrs, boolean firstcol, boolean lastcol)
    {
        if (mBorderWidth > 0) {
            if ((mTop && (mFrameFlag & 0x1) > 0) ||
                (!mTop && (mRulesFlag & 0x1) > 0)) {
                cellattrs.put("border-top-width", mBorderWidth + "pt");
                cellattrs.put("border-top-style", mBorderStyle);
                cellattrs.put("border-top-color", mBorderColor);
            }

            if ((mBottom && (mFrameFlag & 0x100) > 0) ||
                (!mBottom && (mRulesFlag & 0x1) > 0)) {
                cellattrs.put("border-bottom-width", mBorderWidth + "pt");
                cellattrs.put("border-bottom-style", mBorderStyle);
                cellattrs.put("border-bottom-color", mBorderColor);
            }

            if ((firstcol && (mFrameFlag & 0x1000) > 0) ||
                (!firstcol && (mRulesFlag & 0x10) > 0)) {
                cellattrs.put("border-left-width", mBorderWidth + "pt");
                cellattrs.put("border-left-style", mBorderStyle);
                cellattrs.put("border-left-color", mBorderColor);
            }

            if ((lastcol && (mFrameFlag & 0x10) > 0) ||
                (!lastcol && (mRulesFlag & 0x10) > 0)) {
                cellattrs.put("border-right-width", mBorderWidth + "pt");
                cellattrs.put("border-right-style", mBorderStyle);
                cellattrs.put("border-right-color", mBorderColor);
            }
        }
    }

    /**
     * Builds this row's column list from the previous row's. For each column a cell spans, lastRow
     * entries still covered from above are copied forward with the count lowered by one. The next
     * entry is then consumed and merged with the cell's width. Widths are Double points or "n%"
     * strings, and each column keeps the larger of its earlier and current width. Leftover lastRow
     * entries are carried over, so the result never has fewer entries than lastRow.
     */
    public Vector<Hashtable> getColumnWidths(Vector<Hashtable> lastRow)
    {
        Vector<Hashtable> columns = new Vector<Hashtable>();
        int lridx = 0;
        int colcnt = 0;
        for (int i=0; i<mContents.size(); i++) {
            int     colspan  = 1;
            int     rowspan  = 1;
            double  colwidth = -1;
            double  colwpct  = -1;
            double  lrColwidth = -1;
            double  lrColwpct  = -1;

            // skip if the element is not a table cell
            Object obj = mContents.elementAt(i);
            if (!(obj instanceof TableCell)) {
                continue;
            }
            TableCell cell = (TableCell) obj;

            // get the column width (priority width > wpct)
            String widthstr = cell.getAttribute("width");
            if (widthstr != null) {
                // A cell yields either a percentage or a point width; the other stays -1.
                if (widthstr.endsWith("%")) {
                    // case of width=xx%
                    colwpct = HTML2FOUtil.getPercentage(widthstr);
                    if (colwpct == Double.NaN) {
                        colwpct = -1;
                    }
                } else {
                    // case of width=xx (points)
                    colwidth = HTML2FOUtil.getPointValue(widthstr);
                    if (colwidth == Double.NaN) {
                        colwidth = -1;
                    }
                }
            }
            // get colspan and rowspan
            String cspanstr = cell.getAttribute("number-columns-spanned");
            String rspanstr = cell.getAttribute("number-rows-spanned");
            if (cspanstr != null) {
                colspan = new Integer(cspanstr).intValue();
            }
            if (rspanstr != null) {
                rowspan = new Integer(rspanstr).intValue();
            }

            // distribute the width over the spanned columns
            if (colspan > 1) {
                if (colwidth > 0) {
                    colwidth /= colspan;
                } else if (colwpct > 0) {
                    colwpct /= colspan;
                }
            }

            // insert cells
            for (int j=0; j<colspan; j++) {
                Hashtable coldata = new Hashtable();
                // Consumes lastRow entries in order. Example: an entry with count 2 and width 40.0
                // is copied forward as count 1, width 40.0, and the search moves on. An entry with
                // count 1 or none ends the loop, and its width is compared below.
                while ( lridx < lastRow.size() ) {
                    lrColwidth = -1;
                    // Reset to 0 while the declaration above uses -1; both mean no percentage,
                    // since only values above 0 are used.
                    lrColwpct  = 0;
                    int lrRowspan = 1;

                    int size = lastRow.size();

                    Hashtable lrColumn = lastRow.elementAt(lridx++);
                    if (lrColumn != null) {
                        Object num = lrColumn.get("number-rows-spanned");
                        if (num != null) {
                            lrRowspan = ((Integer) num).intValue();
                        }
                        num = lrColumn.get("width");
                        if (num != null) {
                            if (num instanceof Double) {
                                lrColwidth = ((Double) num).doubleValue();
                            } else if (num instanceof String &&
                                       ((String) num).endsWith("%")) {
                                lrColwpct = HTML2FOUtil.getPercentage((String) num);
                            }
                        }
                    }
              
                    if (--lrRowspan > 0) {
                        coldata.put("number-rows-spanned", new Integer(lrRowspan));
                        if (lrColwidth > 0) {
                            coldata.put("width", new Double(lrColwidth));
                        } else if (lrColwpct > 0) {
                            coldata.put("width", lrColwpct+"%");
                        }

                        columns.add(coldata);
                        colcnt++;
                        coldata = new Hashtable();
                    } else {
                        // exit loop
                        break;
                    }
                }

                // Stores the full span rather than span minus one; the next row's call decrements
                // on reading. So rowspan 2 is carried forward once, and the row after that reuses
                // the column.
                if (rowspan > 1) {
                    coldata.put("number-rows-spanned", new Integer(rowspan));
                }

                // Example: cell 50pt against 80pt from lastRow keeps 80pt, and 30% against 20%
                // keeps 30%. A point width from lastRow beats a percentage in this cell, and the
                // percentage is dropped.
                if (lrColwidth > 0) {
                    // width in last row
                    if (colwidth > lrColwidth) {
                        coldata.put("width", new Double(colwidth));
                    } else {
                        coldata.put("width", new Double(lrColwidth));
                    }
                } else if (lrColwpct > 0) {
                    // width (percentage) in last row
                    if (colwpct > lrColwpct) {
                        coldata.put("width", colwpct+"%");
                    } else {
                        coldata.put("width", lrColwpct+"%");
                    }
                } else if (colwidth > 0) {
                    coldata.put("width", new Double(colwidth));
                } else if (colwpct > 0) {
                    coldata.put("width", colwpct+"%");
                }

                columns.add(coldata);
                colcnt++;
            }
        }

        // the rest of columns
        for (; lridx<lastRow.size(); lridx++) {
            Hashtable coldata = new Hashtable();

            double lrColwidth = -1;
            double lrColwpct  = 0;
            int lrRowspan = 1;

            Hashtable lrColumn = lastRow.elementAt(lridx);
            if (lrColumn != null) {
                Object num = lrColumn.get("number-rows-spanned");
                if (num != null) {
                    lrRowspan = ((Integer) num).intValue();
                }
                num = lrColumn.get("width");
                if (num != null) {
                    if (num instanceof Double) {
                        lrColwidth = ((Double) num).doubleValue();
                    } else if (num instanceof String) {
                        if (((String) num).endsWith("%")) {
                            lrColwpct = HTML2FOUtil.getPercentage((String) num);
                        }
                    }
                }
            }
              
            // A count reaching 0 is dropped, freeing the column for the next row.
            if (--lrRowspan > 0) {
                coldata.put("number-rows-spanned", new Integer(lrRowspan));
            }
            if (lrColwidth > 0) {
                coldata.put("width", new Double(lrColwidth));
            } else if (lrColwpct > 0) {
                coldata.put("width", lrColwpct+"%");
            }

            columns.add(coldata);
            colcnt++;
        }

        return columns;
    }
}
