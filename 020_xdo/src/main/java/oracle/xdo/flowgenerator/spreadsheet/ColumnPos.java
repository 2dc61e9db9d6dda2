/*
 * Collects column boundary x positions, snapped to multiples of a minimum width, and maps a cell's
 * x and width onto a run of those boundaries. addColumn adds both edges of a cell to a set.
 * getNumbers turns the set into a sorted array, which calcColInfo searches, so getNumbers must run
 * after the last addColumn and before any calcColInfo. Lookups stay cached until reset clears the
 * set, the array and the cache together.
 */
package oracle.xdo.flowgenerator.spreadsheet;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import oracle.xdo.common.log.Logger;

/**
 * ColumnPosは、spreadsheet中の各列の位置と幅の情報を保持します。各列の位置
 * と幅がわかれば、割り込み矩形の列位置や、それを参照する段落の位置を指定
 * することができます。
 * この機能では、最小幅 mMinColumnWidth を定めていて、列幅と列位置はこの幅
 * の倍数になります。
 */
public class ColumnPos implements ColumnPosIntf {
  /**
   * Shared result for a failed lookup, with the column and the count both -1.
   */
  private static final ColInfo sColInfoNull = new ColInfo(-1, -1);
  private HashSet<Number> mMap = new HashSet<Number>();
  private Number[] mArray;
  private float mMinColumnWidth = 3;
  private HashMap<Double, ColInfo> mColInfoCache =
    new HashMap<Double, ColInfo>(128);

  public ColumnPos() {
    super();
  }

  public void setDefaultColumnWidth(float defaultColumnWidth) {
    // 今のところなにもしない
  }

  public void setMinColWidth(float minColWidth) {
    mMinColumnWidth = minColWidth;
  }

  public void reset() {
    mMap.clear();
    mColInfoCache.clear();
    mArray = null;
  }

  public ColumnPosIntf duplicate() {
    ColumnPos result = new ColumnPos();
    result.mMap = new HashSet<Number>();
    for (Number nm: mMap)
      result.mMap.add(nm);
    // The copy's array is left unbuilt, so getNumbers must be called on the copy before
    // calcColInfo. Cached ColInfo objects are shared with the original.
    result.mArray = null;
    result.mMinColumnWidth = mMinColumnWidth;
    result.mColInfoCache = new HashMap<Double, ColInfo>();
    for (Double dbl: mColInfoCache.keySet())
      result.mColInfoCache.put(dbl, mColInfoCache.get(dbl));
    return result;
  }

  /**
   * Rounds to the nearest multiple of the minimum width. With a width of 3, 10 becomes 9 and 11
   * becomes 12.
   */
  private final float floatRound(float f) {
    return ((int)(f / mMinColumnWidth + 0.5f)) * mMinColumnWidth;
  }

  private void addFloat(float f) {
    if (Float.isNaN(f) || Float.isInfinite(f))
      return; // 普通とは違うものは無視します。
    Float fObj = new Float(floatRound(f));
    mMap.add(fObj);
  }

  public int addColumn(float x, float w) {
    addFloat(x);
    addFloat(x + w);
    return -1;
  }

  /* スパン処理なし */
  public int addColumn(float x, float w, int spanCol, int dtype, int cpIndex) {
    return addColumn(x, w);
  }

  /* 何もしない */
  public void setContentWidth(int idx, float width) {
  }

  public Number[] getNumbers() {
    // The array is built once and reused until reset, so boundaries added after that point are not
    // in it.
    if (mArray == null) {
      int size = mMap.size();
      mArray = new Number[size];
      mMap.toArray(mArray);
      Arrays.sort(mArray);
    }
    return mArray;
  }

  /**
   * 指定したx, widthに対応するcol, colCountを計算します。
   * col, colCountは、col, col + 1, ..., col + colCount - 1 がx, widthのセルに
   * 対応するような整数値を返します。
   * もし正しい値が見つけられなければ、両者とも -1 になります
   */
  public ColInfo calcColInfo(float x, float width) {
    // The key combines both edges. Results, including failures, stay cached until reset, even if
    // more boundaries are added later.
    Double cacheKey = new Double((double)x + (double)(x + width) * 1000.0);
    ColInfo cInfo = mColInfoCache.get(cacheKey);
    if (cInfo != null)
      return cInfo;

    Float fObj = new Float(floatRound(x));
    int col;
    int colCount;
    cInfo = sColInfoNull;
    int idx = Arrays.binarySearch(mArray, fObj);
    if (idx < 0) {
      // On a miss, binarySearch returns -(insertion point) - 1, so -2 - idx is the boundary just
      // left of x. That index is then clamped into the array.
      int res = -2 - idx;
      if (res < 0)
        res = 0;
      else
      if (res >= mArray.length)
        res = mArray.length - 1;
      idx = res;
    }
    if (idx >= 0) {
      col = idx;
      colCount = 1;
      int n = mArray.length - 1;
      float x2 = floatRound(x + width);
      // Counts the further boundaries that lie before the rounded right edge, not counting the
      // last boundary. For example, boundaries 0, 9, 18 and 27 with x 9 and width 18 give col 1
      // and colCount 2.
      for (int i = idx + 1; i <= n; i++) {
        if (x2 <= mArray[i].floatValue())
          break;
        if (i < n)
          colCount++;
      }
      cInfo = new ColInfo(col, colCount);
    } else {
      Logger.log(this,
                 "ColumnPos.calcColInfo search failed.  idx = " + idx +
                 ", x=" + x +
                 ", width=" + width,
                 Logger.EXCEPTION);
    }
    mColInfoCache.put(cacheKey, cInfo);
    return cInfo;
  }

  /* スパン処理なし */
  public ColInfo calcColInfo(float x, float width, int spanCell, int dtype,
                             int cpIndex) {
    return calcColInfo(x, width);
  }

  public int getParamCount() {
    // x, width の２個
    return 2;
  }

  public static class ColInfo {
    private int mCol;
    private int mColCount;

    public ColInfo(int col, int cSpan) {
      super();
      mCol = col;
      mColCount = cSpan;
    }

    public int getCol() {
      return mCol;
    }

    public int getColCount() {
      return mColCount;
    }

    public ColInfo duplicate() {
      ColInfo result = this;
      return result;
    }
  }
} // ColumnPos
