package oracle.xdo.flowgenerator.html.table;

import java.util.HashMap;
import java.util.Map;

import oracle.xdo.flowgenerator.CellAttribute;

/**
 * Gives the header cells of an accessible table their ids and tells each
 * data cell the ids of the headers of its column and of its row.
 */
public class TableIDManager
{
  /**
   * Numbers ids across the tables of a document.
   */
  public static class IDGenerator
  {
    private int mNext = 0;

    public String next()
    {
      return "xdo_h" + (mNext++);
    }
  }

  private IDGenerator mGen;
  private Map<Integer, String> mColumnHeaders = new HashMap<Integer, String>();
  private String mRowHeader;
  private int mNextColumn;
  private CellAttribute mCell;
  private int mCellColumn;

  public TableIDManager(IDGenerator gen)
  {
    mGen = gen;
  }

  public void nextRow()
  {
    mRowHeader = null;
    mNextColumn = 0;
  }

  public void addCell(CellAttribute ca)
  {
    mCell = ca;
    mCellColumn = mNextColumn;
    mNextColumn += Math.max(1, ca.getColSpan());
  }

  /**
   * A new id for the current cell, a column header (type 0) of its
   * columns or the row header (type 1) of its row.
   */
  public String getID()
  {
    String id = mGen.next();
    if (mCell != null && mCell.getType() == CellAttribute.TYPE_ROW_HEADER)
      mRowHeader = id;
    else
      for (int i = 0; i < Math.max(1, mCell == null ? 1 : mCell.getColSpan()); i++)
        mColumnHeaders.put(mCellColumn + i, id);
    return id;
  }

  /**
   * The ids of the column header and the row header of the current cell,
   * separated by a space.
   */
  public String getHeaderIDs()
  {
    StringBuilder sb = new StringBuilder();
    String col = mColumnHeaders.get(mCellColumn);
    if (col != null)
      sb.append(col);
    if (mRowHeader != null)
      sb.append(sb.length() > 0 ? " " : "").append(mRowHeader);
    return sb.toString();
  }
}
