/*
 * Turns a table cell into an fo:table-cell. The constructor maps colspan, rowspan, width, valign,
 * bgcolor and nowrap onto properties. toString(Hashtable) layers the properties from outside, then
 * mCellAttrs, then the cell's own, so the cell's own win; it drops width and writes the contents
 * in one fo:block.
 */
package oracle.xdo.template.html.html2fo;

import java.util.Hashtable;

import oracle.xdo.template.html.parser.HTMLUtil;

/**
 * A table cell (td), written as fo:table-cell with its contents in one
 * block. Its "width" is read by the row for the column widths.
 */
public class TableCell extends TableObject
{
  public TableCell(Hashtable attrs, StyleSheetManager ssm)
  {
    this("td", attrs, ssm);
  }

  public TableCell(String name, Hashtable attrs, StyleSheetManager ssm)
  {
    super(name, attrs, ssm);
    // The span counts are trimmed but not checked; " 2 " becomes "2".
    if (attrs.containsKey("colspan"))
      setAttribute("number-columns-spanned", ((String)attrs.get("colspan")).trim());
    if (attrs.containsKey("rowspan"))
      setAttribute("number-rows-spanned", ((String)attrs.get("rowspan")).trim());
    if (attrs.containsKey("width"))
      setAttribute("width", ((String)attrs.get("width")).trim());
    if (attrs.containsKey("valign"))
      setAttribute("vertical-align", (String)attrs.get("valign"));
    if (attrs.containsKey("bgcolor"))
    {
      String val = (String)attrs.get("bgcolor");
      // A known color name or hex code is written as #RRGGBB, "red" as #FF0000; anything else
      // passes through as given.
      String hex = HTMLUtil.getColorValue(val);
      setAttribute("background-color", hex != null ? hex : val);
    }
    // nowrap counts by its presence alone, whatever its value.
    if (attrs.containsKey("nowrap"))
      setAttribute("wrap-option", "no-wrap");
  }

  /**
   * The cell with the given properties under its own; vertical-align
   * becomes display-align.
   */
  protected String toString(Hashtable cellAttrs)
  {
    if ("none".equals(getAttribute("display")))
      return "";
    Hashtable attrs = new Hashtable(cellAttrs);
    attrs.putAll(mCellAttrs);
    attrs.putAll(mAttrs);
    // width only sizes the columns and is not written on the cell.
    attrs.remove("width");
    // valign="middle" or "center" gives display-align center; any other value is dropped.
    Object valign = attrs.remove("vertical-align");
    if ("top".equals(valign))
      attrs.put("display-align", "before");
    else if ("middle".equals(valign) || "center".equals(valign))
      attrs.put("display-align", "center");
    else if ("bottom".equals(valign))
      attrs.put("display-align", "after");
    StringBuffer buf = new StringBuffer();
    buf.append("<fo:table-cell");
    buf.append(getAttributesString(attrs));
    buf.append("><fo:block>");
    for (int i = 0; i < mContents.size(); i++)
      buf.append(mContents.elementAt(i).toString());
    buf.append("</fo:block></fo:table-cell>");
    return buf.toString();
  }

  public String toString()
  {
    // Written on its own, the cell takes no outside properties.
    return toString(new Hashtable());
  }
}
