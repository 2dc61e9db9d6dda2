/*
 * Holds one non-string column in growable parallel arrays indexed by row: a DOUBLE column uses
 * mDoubles, every other type uses mLongs, and mSet tells a stored value from an empty one. Setters
 * grow the arrays through ensure and mark the row set, while getters give a fixed empty answer for
 * unset rows or rows past capacity. commitData fills empty KEY cells so that child ranges are
 * contiguous. write and read share one per-row layout.
 */
package oracle.xdo.template.online.dms.dataset;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Date;

import oracle.xdo.common.util.FormatUtil;
import oracle.xdo.template.online.dms.common.IData;

/**
 * Column of a non-string type. DOUBLE values are held as doubles; INTEGER, LONG, KEY, BOOLEAN
 * and DATE values as longs (a date as its milliseconds). A flag per row marks empty values.
 */
public final class TableColumnDefault2 extends TableColumn
{
  /**
   * Only one of mDoubles and mLongs is used for a given column, as chosen by isDouble; all three
   * arrays always have the same length.
   */
  private double[]  mDoubles = null;
  private long[]    mLongs   = null;
  /**
   * false means empty; a failed parse also leaves the row false, even if an old number stays in
   * the value array.
   */
  private boolean[] mSet     = null;

  public TableColumnDefault2()
  {
    intialize(16);
  }

  private boolean isDouble()
  {
    return dataType == IData.TYPE.DOUBLE;
  }

  /**
   * Copies the table, name and type but no values, so the new column starts empty with the default
   * capacity.
   */
  public TableColumn derive()
  {
    TableColumnDefault2 derived = new TableColumnDefault2();
    derived.columnType = Column.COLUMN_TYPE.FIELD;
    derived.table = this.table;
    derived.name = this.name;
    derived.dataType = this.dataType;
    return derived;
  }

  /**
   * A KEY cell holds the first row of the row's children in the child table. A row without
   * children gets the start of the next row's children, so that each row's children run up to
   * the next row's key.
   */
  public void commitData(int rowNo)
  {
    // Example: a child table has 10 rows, row 0 has key 0, row 2 has key 5, and rows 1 and 3 are
    // empty. Walking upward, row 3 gets 10, row 2 sets next to 5, row 1 gets 5 and row 0 keeps 0.
    // So row 0 owns children 0 to 4, and rows 1 and 3 own none.
    ensure(rowNo);
    if (dataType == IData.TYPE.KEY && childTable != null)
    {
      long next = childTable.getRowCount();
      for (int row = rowNo - 1; row >= 0; row--)
      {
        if (mSet[row])
        {
          next = mLongs[row];
        }
        else
        {
          mLongs[row] = next;
          mSet[row] = true;
        }
      }
    }
  }

  public void intialize(int capacity)
  {
    // At least 16 slots, so ensure's doubling never starts from zero.
    int cap = Math.max(capacity, 16);
    mDoubles = new double[cap];
    mLongs = new long[cap];
    mSet = new boolean[cap];
  }

  public void allocate(int count)
  {
    ensure(count);
  }

  /**
   * Only grows the arrays to hold count rows; storage never shrinks here.
   */
  public void resize(int rowNo, int count)
  {
    ensure(count);
  }

  private void ensure(int rows)
  {
    if (rows <= mSet.length)
    {
      return;
    }
    // Doubles the current length until it covers rows: 16 slots and 40 rows give 32, then 64.
    int cap = mSet.length;
    while (cap < rows)
    {
      cap *= 2;
    }
    double[] d = new double[cap];
    System.arraycopy(mDoubles, 0, d, 0, mDoubles.length);
    long[] l = new long[cap];
    System.arraycopy(mLongs, 0, l, 0, mLongs.length);
    boolean[] s = new boolean[cap];
    System.arraycopy(mSet, 0, s, 0, mSet.length);
    mDoubles = d;
    mLongs = l;
    mSet = s;
  }

  public boolean isEmptyOrNull(int row)
  {
    // Rows past the arrays count as empty, so reading beyond the written rows does not throw.
    return row >= mSet.length || !mSet[row];
  }

  public String getString(int row)
  {
    if (isEmptyOrNull(row))
    {
      return "";
    }
    switch (dataType)
    {
      case DOUBLE:
        double d = mDoubles[row];
        // Whole finite values are written without exponent or fraction: 3.0 gives "3" and 1e20
        // gives all its digits. NaN, infinities and fractions use Double's own text.
        return (d == Math.rint(d) && !Double.isInfinite(d)) ? new BigDecimal(d).toPlainString() : String.valueOf(d);
      case BOOLEAN:
        return mLongs[row] != 0 ? "true" : "false";
      case DATE:
        return FormatUtil.dateToXSDString(new Date(mLongs[row]));
      default:
        return String.valueOf(mLongs[row]);
    }
  }

  public double getDoubleValue(int row)
  {
    if (isEmptyOrNull(row))
    {
      return 0;
    }
    return isDouble() ? mDoubles[row] : (double)mLongs[row];
  }

  public int getIntValue(int row)
  {
    if (isEmptyOrNull(row))
    {
      // An empty KEY returns KEY_NULL rather than 0, so a missing link is not read as child row 0.
      return dataType == IData.TYPE.KEY ? KEY_NULL : 0;
    }
    return isDouble() ? (int)mDoubles[row] : (int)mLongs[row];
  }

  public long getLongValue(int row)
  {
    if (isEmptyOrNull(row))
    {
      return 0;
    }
    return isDouble() ? (long)mDoubles[row] : mLongs[row];
  }

  public Date getDate(int row)
  {
    if (isEmptyOrNull(row) || dataType != IData.TYPE.DATE)
    {
      return DATE_NULL;
    }
    return new Date(mLongs[row]);
  }

  public Object getValue(int row)
  {
    if (isEmptyOrNull(row))
    {
      return null;
    }
    switch (dataType)
    {
      case DOUBLE:
        return Double.valueOf(mDoubles[row]);
      case INTEGER:
      case KEY:
        return Integer.valueOf((int)mLongs[row]);
      case BOOLEAN:
        return Boolean.valueOf(mLongs[row] != 0);
      case DATE:
        return new Date(mLongs[row]);
      default:
        return Long.valueOf(mLongs[row]);
    }
  }

  public int hashCode(int row)
  {
    if (isEmptyOrNull(row))
    {
      return 0;
    }
    // Folds the 64 bits into 32 the same way Long.hashCode does. A double is hashed by its bit
    // pattern, so 0.0 and -0.0 differ, just as Double.compare ranks them.
    long bits = isDouble() ? Double.doubleToLongBits(mDoubles[row]) : mLongs[row];
    return (int)(bits ^ (bits >>> 32));
  }

  public void setString(int row, String value)
  {
    ensure(row + 1);
    // Blank or null input empties the cell instead of storing a zero.
    String v = value == null ? "" : value.trim();
    if (v.length() == 0)
    {
      mSet[row] = false;
      return;
    }
    try
    {
      switch (dataType)
      {
        case DOUBLE:
          mDoubles[row] = Double.parseDouble(v);
          break;
        case BOOLEAN:
          // Only "true" in any case, or "1", gives true; any other text stores false but still
          // marks the row set.
          mLongs[row] = ("true".equalsIgnoreCase(v) || "1".equals(v)) ? 1 : 0;
          break;
        case DATE:
          Date d = FormatUtil.xsdStringToDate(v);
          if (d == null)
          {
            mSet[row] = false;
            return;
          }
          mLongs[row] = d.getTime();
          break;
        default:
          try
          {
            mLongs[row] = Long.parseLong(v);
          }
          catch (NumberFormatException e)
          {
            // Integer-typed text with a fraction is truncated: "12.7" stores 12. Text that is not
            // a number makes parseDouble throw, and the catch below leaves the row empty.
            mLongs[row] = (long)Double.parseDouble(v);
          }
      }
      mSet[row] = true;
    }
    catch (RuntimeException e)
    {
      // Any parse failure only clears the flag, so bad input never raises out of setString.
      mSet[row] = false;
    }
  }

  public void setDate(int row, Date value)
  {
    ensure(row + 1);
    mSet[row] = value != null;
    if (value != null)
    {
      mLongs[row] = value.getTime();
    }
  }

  public void setDoubleValue(int row, double value)
  {
    ensure(row + 1);
    if (isDouble())
    {
      mDoubles[row] = value;
    }
    else
    {
      // A non-double column truncates toward zero: 2.9 stores 2.
      mLongs[row] = (long)value;
    }
    mSet[row] = true;
  }

  public void setIntValue(int row, int value)
  {
    setLongValue(row, value);
  }

  public void setLongValue(int row, long value)
  {
    ensure(row + 1);
    if (isDouble())
    {
      mDoubles[row] = value;
    }
    else
    {
      mLongs[row] = value;
    }
    mSet[row] = true;
  }

  /**
   * insertRow uses this to give a parent row the index of its first child; later children do not
   * overwrite it.
   */
  public void setKeyIfNull(int row, int key)
  {
    if (isEmptyOrNull(row))
    {
      setLongValue(row, key);
    }
  }

  public void copyValue(int row, TableColumn source, int sourceRow)
  {
    // An empty source empties this row, and the row still goes through ensure so the index is in
    // range.
    if (source.isEmptyOrNull(sourceRow))
    {
      ensure(row + 1);
      mSet[row] = false;
    }
    else if (isDouble())
    {
      setDoubleValue(row, source.getDoubleValue(sourceRow));
    }
    else if (dataType == IData.TYPE.DATE)
    {
      setDate(row, source.getDate(sourceRow));
    }
    else
    {
      setLongValue(row, source.getLongValue(sourceRow));
    }
  }

  /**
   * Empty values sort first.
   */
  public int compare(int row1, int row2)
  {
    boolean e1 = isEmptyOrNull(row1), e2 = isEmptyOrNull(row2);
    if (e1 || e2)
    {
      return e1 == e2 ? 0 : (e1 ? -1 : 1);
    }
    // Longs are ordered by comparison, not subtraction, so extreme values such as Long.MIN_VALUE
    // keep the right order.
    return isDouble() ? Double.compare(mDoubles[row1], mDoubles[row2])
                      : (mLongs[row1] < mLongs[row2] ? -1 : (mLongs[row1] == mLongs[row2] ? 0 : 1));
  }

  public boolean equals(int row1, int row2)
  {
    return compare(row1, row2) == 0;
  }

  /**
   * Rows from inclusive to exclusive; empty rows are skipped. Values 2, empty and 4 give SUM 6,
   * COUNT 2, AVG 3, MAX 4 and MIN 2. With no values, SUM and COUNT are 0 and the rest are NaN.
   */
  public double getTotal(int from, int to, IData.FUNC_TYPE function)
  {
    double total = 0;
    int count = 0;
    double max = Double.NEGATIVE_INFINITY, min = Double.POSITIVE_INFINITY;
    for (int row = from; row < to; row++)
    {
      if (isEmptyOrNull(row))
      {
        continue;
      }
      double v = getDoubleValue(row);
      total += v;
      count++;
      max = Math.max(max, v);
      min = Math.min(min, v);
    }
    switch (function)
    {
      case SUM:
        return total;
      case COUNT:
        return count;
      case AVG:
        return count == 0 ? Double.NaN : total / count;
      case MAX:
        return count == 0 ? Double.NaN : max;
      case MIN:
        return count == 0 ? Double.NaN : min;
      default:
        return Double.NaN;
    }
  }

  /**
   * Each row is written as a boolean, followed by 8 bytes (a double or a long) only when the row
   * is set.
   */
  public void write(DataOutputStream f, int rowNo) throws IOException
  {
    for (int row = 0; row < rowNo; row++)
    {
      boolean set = !isEmptyOrNull(row);
      f.writeBoolean(set);
      if (set)
      {
        if (isDouble())
        {
          f.writeDouble(mDoubles[row]);
        }
        else
        {
          f.writeLong(mLongs[row]);
        }
      }
    }
  }

  public void read(DataInputStream f, int rowNo) throws IOException
  {
    // Replaces all storage. dataType must already be set, because isDouble decides which array
    // each row's 8 bytes fill.
    intialize(rowNo);
    for (int row = 0; row < rowNo; row++)
    {
      mSet[row] = f.readBoolean();
      if (mSet[row])
      {
        if (isDouble())
        {
          mDoubles[row] = f.readDouble();
        }
        else
        {
          mLongs[row] = f.readLong();
        }
      }
    }
  }

  public long getMemory(int rowNo)
  {
    // Estimates from capacity, not from rows used: 8 + 8 + 1 bytes per slot, plus a fixed
    // overhead.
    return mSet.length * 17L + 64L;
  }

  public void printDiagnostics()
  {
    System.out.println(name + " (" + dataType + ")");
  }
}
