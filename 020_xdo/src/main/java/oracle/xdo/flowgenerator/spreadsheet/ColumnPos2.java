package oracle.xdo.flowgenerator.spreadsheet;

import java.util.Arrays;
import java.util.TreeSet;

/**
 * Column positions that keep each value in one column
 * (xlsx-keep-values-in-same-column): a column starts at the left edge of
 * every cell and paragraph, their right edges make no columns of their
 * own, and a cell or paragraph covers exactly one column, so no cells are
 * merged for them. No column is wider than the maximum width.
 */
public class ColumnPos2 implements ColumnPosIntf
{
  private TreeSet<Float> mEdges = new TreeSet<Float>();
  private float mRight = 0f;
  private Number[] mArray;
  private float mMinColumnWidth = 3f;
  private float mMaxColWidth = -1f;
  private int mCount = 0;

  public void setMaxColWidth(float width)
  {
    mMaxColWidth = width;
  }

  public void setDefaultColumnWidth(float defaultColumnWidth)
  {
  }

  public void setMinColWidth(float minColWidth)
  {
    mMinColumnWidth = minColWidth;
  }

  public void reset()
  {
    mEdges.clear();
    mRight = 0f;
    mArray = null;
  }

  public ColumnPosIntf duplicate()
  {
    ColumnPos2 c = new ColumnPos2();
    c.mEdges.addAll(mEdges);
    c.mRight = mRight;
    c.mMinColumnWidth = mMinColumnWidth;
    c.mMaxColWidth = mMaxColWidth;
    c.mCount = mCount;
    return c;
  }

  private float round(float f)
  {
    return ((int)(f / mMinColumnWidth + 0.5f)) * mMinColumnWidth;
  }

  public int addColumn(float x, float w)
  {
    if (Float.isNaN(x) || Float.isInfinite(x) || Float.isNaN(w) || Float.isInfinite(w))
      return -1;
    mEdges.add(round(x));
    mRight = Math.max(mRight, round(x + w));
    mArray = null;
    return -1;
  }

  public int addColumn(float x, float w, int spanCol, int dtype, int cpIndex)
  {
    addColumn(x, w);
    return mCount++;
  }

  public void setContentWidth(int idx, float width)
  {
  }

  /**
   * The left edges and the right end; a gap wider than the maximum column
   * width ends the last column at that width.
   */
  public Number[] getNumbers()
  {
    if (mArray == null)
    {
      TreeSet<Float> all = new TreeSet<Float>(mEdges);
      all.add(mRight);
      Float[] a = all.toArray(new Float[all.size()]);
      if (mMaxColWidth > 0 && a.length > 1 && a[a.length - 1] - a[a.length - 2] > mMaxColWidth)
        a[a.length - 1] = a[a.length - 2] + mMaxColWidth;
      Arrays.sort(a);
      mArray = a;
    }
    return mArray;
  }

  public ColumnPos.ColInfo calcColInfo(float x, float width)
  {
    getNumbers();
    float rx = round(x);
    float rr = round(x + width);
    int col = -1;
    int count = 0;
    for (int i = 0; i < mArray.length - 1; i++)
    {
      float e = mArray[i].floatValue();
      if (e <= rx)
        col = i;
      else if (e < rr)
        count++;
    }
    if (col < 0)
      col = 0;
    return new ColumnPos.ColInfo(col, count + 1);
  }

  public ColumnPos.ColInfo calcColInfo(float x, float width, int spanCell, int dtype, int cpIndex)
  {
    ColumnPos.ColInfo c = calcColInfo(x, width);
    if (dtype == SpreadsheetGenerator.DATATYPE_CELL || dtype == SpreadsheetGenerator.DATATYPE_PARAGRAPH)
      return new ColumnPos.ColInfo(c.getCol(), 1);
    return c;
  }

  public int getParamCount()
  {
    return 5;
  }
}
