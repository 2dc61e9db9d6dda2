package oracle.xdo.excel.xlsx.objects;

import java.util.Iterator;
import java.util.TreeMap;

import oracle.xdo.excel.xlsx.parts.SharedStringsXml;

/**
 * A row of a worksheet: its cells by 0-based column, its height and whether
 * it is hidden.
 */
public class Row
{
  private SharedStringsXml mStrings;
  private TreeMap mCells = new TreeMap();
  private float mHeight = -1;
  private boolean mHidden;

  public Row(SharedStringsXml strings)
  {
    mStrings = strings;
  }

  /** Returns a copy of the row and its cells. */
  public Row(Row r)
  {
    mStrings = r.mStrings;
    mHeight = r.mHeight;
    mHidden = r.mHidden;
    Iterator it = r.mCells.keySet().iterator();
    while (it.hasNext())
    {
      Object col = it.next();
      mCells.put(col, new Cell((Cell)r.mCells.get(col)));
    }
  }

  /** Returns the cell, creating it when the row has none there. */
  public Cell getCell(int colNo)
  {
    Cell c = getCellEx(colNo);
    if (c == null)
    {
      c = new Cell(mStrings);
      mCells.put(new Integer(colNo), c);
    }
    return c;
  }

  /** Returns the cell, or null when the row has none there. */
  public Cell getCellEx(int colNo)
  {
    return (Cell)mCells.get(new Integer(colNo));
  }

  public void deleteCell(int colNo)
  {
    mCells.remove(new Integer(colNo));
  }

  /** Returns the columns of the cells, in order. */
  public Iterator columns()
  {
    return mCells.keySet().iterator();
  }

  public int getFirstColumnNo()
  {
    return mCells.isEmpty() ? 0 : ((Integer)mCells.firstKey()).intValue();
  }

  public int getLastColumnNo()
  {
    return mCells.isEmpty() ? 0 : ((Integer)mCells.lastKey()).intValue();
  }

  /** Returns the height in points, or -1 for the default height. */
  public float getHeight()
  {
    return mHeight;
  }

  public void setHeight(float height)
  {
    mHeight = height;
  }

  public boolean isHidden()
  {
    return mHidden;
  }

  public void setHide(boolean hidden)
  {
    mHidden = hidden;
  }
}
