package oracle.xdo.template.fo.elements.table;

import java.util.Vector;

/**
 * The columns of a table: their widths in thousandths of a point, in order.
 */
public class TableColumnInfoServer
{
  private final Vector mColumns = new Vector();

  /** Adds a column of width WIDTH. */
  public void addColumn(int width)
  {
    mColumns.addElement(Integer.valueOf(width));
  }

  /** The column widths (Integer), in order. */
  public Vector getTableColumnInfo()
  {
    return mColumns;
  }

  public int getColumnCount()
  {
    return mColumns.size();
  }

  public int getColumnLen(int index)
  {
    return ((Integer)mColumns.elementAt(index)).intValue();
  }
}
