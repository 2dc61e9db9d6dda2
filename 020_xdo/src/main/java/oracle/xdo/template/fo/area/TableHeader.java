package oracle.xdo.template.fo.area;

import oracle.xdo.template.fo.datatype.FOProperties;

/**
 * The area of a table header: its rows, repeated on each page the table is on.
 */
public class TableHeader extends TableBody
{
  public TableHeader(AreaTree aTree, AreaInfo aInfo, FOProperties prop)
  {
    super(aTree, aInfo, prop);
  }
}
