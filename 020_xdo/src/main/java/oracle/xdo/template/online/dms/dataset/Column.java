package oracle.xdo.template.online.dms.dataset;

import java.util.Date;

import oracle.xdo.template.online.dms.common.IData;

/**
 * One column of a table or view: its name, path, data type and, for a KEY column, the child
 * table it links to. Every accessor takes a row index.
 */
public abstract class Column implements IData
{
  public enum COLUMN_TYPE {FIELD, LINK, FORMULA}

  String      name       = null;
  String      mXPath     = null;
  IData.TYPE  dataType   = IData.TYPE.STRING;
  Table       table      = null;
  Table       childTable = null;
  COLUMN_TYPE columnType = COLUMN_TYPE.FIELD;
  // Width in bits of the stored string indexes: 16 until an index outgrows a short, then 32.
  int         mBits      = 16;

  public IData.TYPE getDataType()
  {
    return dataType;
  }

  /**
   * The string pool of a string column; null for other columns.
   */
  public StringPool getPool()
  {
    return null;
  }

  /**
   * The stored index of the row's value, equal for equal values.
   */
  public int getIndex(int row)
  {
    return hashCode(row);
  }

  public abstract boolean isEmptyOrNull(int row);
  public abstract String  getString(int row);
  public abstract double  getDoubleValue(int row);
  public abstract int     getIntValue(int row);
  public abstract long    getLongValue(int row);
  public abstract Date    getDate(int row);
  public abstract Object  getValue(int row);
  public abstract int     hashCode(int row);
  public abstract int     compare(int row1, int row2);
  public abstract boolean equals(int row1, int row2);
  public abstract void    intialize(int capacity);
  public abstract double  getTotal(int from, int to, IData.FUNC_TYPE function);
  public abstract void    printDiagnostics();
}
