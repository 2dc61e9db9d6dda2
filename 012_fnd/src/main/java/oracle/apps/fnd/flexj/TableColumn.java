/*
 * Holds a column's name, a type code from the constants below and a size, and normalises a bad
 * type or size once in the constructor so that the getters need no checks.
 */
package oracle.apps.fnd.flexj;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

public class TableColumn implements Serializable
{
  public static final String RCS_ID="$Header: TableColumn.java 120.0.12010000.1 2008/07/25 08:09:06 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");

  public static final int UNKNOWN = 0;
  public static final int CHAR = 1;
  public static final int DATE = 2;
  public static final int ROWID = 3;
  public static final int LONG = 4;
  public static final int MLSLABEL = 5;
  public static final int NUMBER = 6;
  public static final int RAW = 7;
  public static final int VARCHAR = 8;
  public static final int VARCHAR2 = 9;
  public static final int LONGRAW = 10;
  public static final int RAWMLSLABEL = 11;
  
  TableColumn(String name, int type, int size)
  {
    this.name = name;

    // Any code outside 0 to 11, such as 42 or -1, is stored as UNKNOWN, so getType always returns
    // one of the twelve constants.
    if ((type >= 0) && (type <= 11))    // only values 0-11 are valid
    {
      this.type = type;
    }
    else
    {
      this.type = UNKNOWN;
    }

    // A negative size, such as -5, is stored as 0.
    if (size < 0)
    {
      this.size = 0;
    }
    else
    {
      this.size = size;
    }
  }

  public String getName()
  {
    return name;
  }
   
  public int getType()
  {
    return type;
  }

  public int getSize()
  {
    return size;
  }

  // Instance variables
  private String name;
  private int type;
  private int size;
}
