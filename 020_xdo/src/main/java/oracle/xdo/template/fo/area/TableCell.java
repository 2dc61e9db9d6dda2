package oracle.xdo.template.fo.area;

import oracle.xdo.template.fo.datatype.AttrKey;
import oracle.xdo.template.fo.datatype.FOProperties;

/**
 * The area of a table cell.
 */
public class TableCell extends BlockArea
{
  public TableCell(AreaTree aTree, AreaInfo aInfo, FOProperties prop)
  {
    super(aTree, aInfo, prop);
  }

  /**
   * The border model of PROP: 1 separate, 2 collapse, 3 collapse with precedence; DEFAULTVALUE
   * (0 for the table's own default, separate) when it sets none.
   */
  public static byte getBorderCollapseProperty(FOProperties prop, int defaultValue)
  {
    String v = prop.getProperty(AttrKey.getAttrKey("border-collapse"));
    if ("separate".equals(v))
      return 1;
    if ("collapse".equals(v))
      return 2;
    if ("collapse-with-precedence".equals(v))
      return 3;
    return (byte)((defaultValue == 0) ? 1 : defaultValue);
  }
}
