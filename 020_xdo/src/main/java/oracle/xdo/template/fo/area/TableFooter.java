package oracle.xdo.template.fo.area;

import oracle.xdo.template.fo.datatype.AttrKey;
import oracle.xdo.template.fo.datatype.FOProperties;

/**
 * The area of a table footer: its rows, at the end of the table on each
 * page, unless it is omitted at breaks (table-omit-footer-at-break).
 */
public class TableFooter extends TableBody
{
  public boolean mOmitFooter;

  public TableFooter(AreaTree aTree, AreaInfo aInfo, FOProperties prop)
  {
    super(aTree, aInfo, prop);
    mOmitFooter = "true".equals(prop.getProperty(AttrKey.getAttrKey("table-omit-footer-at-break")));
  }
}
