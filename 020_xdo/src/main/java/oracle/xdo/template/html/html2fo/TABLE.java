/*
 * Collects the parts of an HTML table and writes them as one fixed-layout fo:table with collapsed
 * borders. The constructor turns width, bgcolor, cellpadding, border, frame and rules into the
 * table's width, the cell properties passed down through mCellAttrs, a border width and two bit
 * masks. addContent keeps captions, columns and row groups, and wraps each run of bare rows in a
 * new TBODY. toString orders the sections head, bodies, foot and lets each one update the column
 * widths in turn. It then writes one fo:table-column per column and gives every section the column
 * properties, border, frame and rules before writing it.
 */
package oracle.xdo.template.html.html2fo;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
 * A table, written as fo:table with its columns, header, footer and bodies;
 * its caption comes before it. Rows written directly in the table go into a
 * body of their own. The border, frame, rules and cellpadding attributes
 * become cell borders and padding.
 */
public class TABLE extends TableObject
{
  /**
   * Frame sides are separate bits combined with OR; hsides is 0x1 | 0x100 = 0x101.
   */
  private static final int FRAME_TOP = 0x1, FRAME_RIGHT = 0x10, FRAME_BOTTOM = 0x100,
    FRAME_LEFT = 0x1000;
  /**
   * Rule kinds as bits; all is RULES_ROWS | RULES_COLS = 0x11.
   */
  private static final int RULES_ROWS = 0x1, RULES_COLS = 0x10, RULES_GROUPS = 0x100;

  /**
   * Kept so that addContent can build a TBODY for rows that come without one.
   */
  private final StyleSheetManager mSSM;
  /**
   * Border width in points; 0 means no border, which also sets the default frame and rules.
   */
  private double mBorder = 0;
  private int mFrame = 0;
  private int mRules = 0;
  /**
   * The implied body that bare rows go into; cleared by a group, column or caption, so later rows
   * start a new body.
   */
  private TBODY mOpenBody = null;

  public TABLE(Hashtable attrs, StyleSheetManager ssm)
  {
    super("table", attrs, ssm);
    mSSM = ssm;
    if (attrs.containsKey("width"))
      setAttribute("width", HTML2FOUtil.getLength((String)attrs.get("width")));
    // With override false, this default applies only when neither the attribute nor a style rule
    // gave a width.
    setAttribute("width", "100%", false);
    if (attrs.containsKey("bgcolor"))
      setCellAttribute("background-color", (String)attrs.get("bgcolor"));
    if (attrs.containsKey("cellpadding"))
      setCellAttribute("padding", HTML2FOUtil.getLength((String)attrs.get("cellpadding")));
    String border = (String)attrs.get("border");
    if (border != null)
    {
      // An empty border attribute counts as 1 pixel (0.75pt), border="2" gives 1.5pt, and an
      // unreadable value such as "yes" gives NaN, which also falls back to 0.75pt.
      double w = HTML2FOUtil.getPointValue(border.length() == 0 ? "1" : border);
      mBorder = Double.isNaN(w) ? 0.75 : w;
    }
    // Frame and rules default from whether there is a border, so border="0" with neither attribute
    // draws no lines.
    mFrame = frame((String)attrs.get("frame"), mBorder > 0);
    mRules = rules((String)attrs.get("rules"), mBorder > 0);
  }

  private static int frame(String value, boolean border)
  {
    int box = FRAME_TOP | FRAME_RIGHT | FRAME_BOTTOM | FRAME_LEFT;
    // Without a frame attribute, a bordered table gets all four sides.
    if (value == null)
      return border ? box : 0;
    switch (value.toLowerCase(Locale.ENGLISH))
    {
      case "above": return FRAME_TOP;
      case "below": return FRAME_BOTTOM;
      case "hsides": return FRAME_TOP | FRAME_BOTTOM;
      case "vsides": return FRAME_LEFT | FRAME_RIGHT;
      case "lhs": return FRAME_LEFT;
      case "rhs": return FRAME_RIGHT;
      case "box": case "border": return box;
      // void and any unknown value draw no outer edges.
      default: return 0;
    }
  }

  private static int rules(String value, boolean border)
  {
    // A bordered table without rules gets lines between rows and between columns, as with all.
    if (value == null)
      return border ? RULES_ROWS | RULES_COLS : 0;
    switch (value.toLowerCase(Locale.ENGLISH))
    {
      case "rows": return RULES_ROWS;
      case "cols": return RULES_COLS;
      case "groups": return RULES_GROUPS;
      case "all": return RULES_ROWS | RULES_COLS;
      default: return 0;
    }
  }

  public void addContent(Object content)
  {
    if (content instanceof TR)
    {
      if (mOpenBody == null)
      {
        mOpenBody = new TBODY(new Hashtable(), mSSM);
        super.addContent(mOpenBody);
      }
      mOpenBody.addContent(content);
      return;
    }
    // Any of these closes the implied body, so later bare rows go into a new TBODY after it and
    // the order of the document is kept.
    if (content instanceof TableGroup || content instanceof COL || content instanceof CAPTION)
    {
      mOpenBody = null;
      super.addContent(content);
    }
    // text and other elements between the rows are dropped
  }

  public String toString()
  {
    if ("none".equals(getAttribute("display")))
      return "";
    Vector<TableGroup> sections = new Vector<TableGroup>();
    Vector<Hashtable> colAttrs = new Vector<Hashtable>();
    StringBuffer caption = new StringBuffer();
    TableGroup head = null, foot = null;
    for (Object o : mContents)
    {
      if (o instanceof CAPTION)
        caption.append(o.toString());
      else if (o instanceof COLGROUP)
        for (Object c : ((COLGROUP)o).getContent())
          addColumns(colAttrs, (COL)c);
      else if (o instanceof COL)
        addColumns(colAttrs, (COL)o);
      else if (o instanceof THEAD && head == null)
        head = (TableGroup)o;
      else if (o instanceof TFOOT && foot == null)
        foot = (TableGroup)o;
      else if (o instanceof TableGroup && ((TableGroup)o).mContents.size() > 0)
        sections.add((TableGroup)o);
    }
    // With no rows outside header and footer, only the caption is written, even if thead or tfoot
    // hold rows.
    if (sections.isEmpty())
      return caption.toString();
    Vector<TableGroup> ordered = new Vector<TableGroup>();
    if (head != null && head.mContents.size() > 0)
      ordered.add(head);
    ordered.addAll(sections);
    if (foot != null && foot.mContents.size() > 0)
      ordered.add(foot);

    // the columns and their widths, row by row through the sections
    Vector<Hashtable> widths = new Vector<Hashtable>();
    int columns = 0;
    // Each section gets the widths of the one before and returns them updated; the column count is
    // the widest seen, and COL elements can raise it.
    for (TableGroup g : ordered)
    {
      widths = g.getColumnWidths(widths);
      columns = Math.max(columns, widths.size());
    }
    columns = Math.max(columns, colAttrs.size());

    StringBuffer buf = new StringBuffer(caption);
    buf.append("<fo:table table-layout=\"fixed\" border-collapse=\"collapse\"");
    buf.append(getAttributesString());
    buf.append(">");
    for (int i = 0; i < columns; i++)
    {
      // A Double is points, 90.0 giving "90.0pt"; "30%" becomes proportional-column-width(30.0); a
      // column with no width or any other value shares the rest as proportional-column-width(1).
      Object w = (i < widths.size()) ? widths.elementAt(i).get("width") : null;
      String width = "proportional-column-width(1)";
      if (w instanceof Double)
        width = w + "pt";
      else if (w instanceof String && ((String)w).endsWith("%"))
        width = "proportional-column-width(" + HTML2FOUtil.getPercentage((String)w) + ")";
      buf.append("<fo:table-column column-width=\"").append(width).append("\"/>");
    }
    // sections in the order they show, written header, footer, bodies
    StringBuffer headBuf = new StringBuffer(), footBuf = new StringBuffer();
    StringBuffer bodyBuf = new StringBuffer();
    for (int i = 0; i < ordered.size(); i++)
    {
      TableGroup g = ordered.elementAt(i);
      // Each section gets its own copies of the column properties, so changes one section makes do
      // not reach the next.
      Vector<Hashtable> cols = new Vector<Hashtable>();
      for (int c = 0; c < columns; c++)
        cols.add(c < colAttrs.size() ? new Hashtable(colAttrs.elementAt(c)) : new Hashtable());
      g.setColumnAttributes(cols);
      g.setBorder(mBorder, "solid", "black");
      // Only the first section in display order gets the top edge of the frame, and only the last
      // gets the bottom edge.
      g.setFrameFlag(mFrame, i == 0, i == ordered.size() - 1);
      g.setRulesFlag(mRules);
      String tag = (g == head) ? "fo:table-header" : (g == foot) ? "fo:table-footer" : "fo:table-body";
      StringBuffer out = (g == head) ? headBuf : (g == foot) ? footBuf : bodyBuf;
      out.append('<').append(tag).append('>');
      out.append(g.toString(mCellAttrs));
      out.append("</").append(tag).append('>');
    }
    // XSL-FO wants table-header and table-footer before table-body, so the footer is written
    // before the bodies though it shows last.
    buf.append(headBuf).append(footBuf).append(bodyBuf);
    buf.append("</fo:table>");
    return buf.toString();
  }

  private static void addColumns(Vector<Hashtable> colAttrs, COL col)
  {
    Hashtable attrs = col.getAttributes();
    // Column widths come from the sections instead, so column-width is dropped here.
    attrs.remove("column-width");
    // A span of 3 adds three copies, one for each column it covers.
    for (int i = 0; i < col.getSpan(); i++)
      colAttrs.add(new Hashtable(attrs));
  }
}
