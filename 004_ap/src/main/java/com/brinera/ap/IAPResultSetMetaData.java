/*
 * Describes the columns of a result set: the column count and, for each colIdx, the label, name,
 * int type, type name, and hidden, read-only and writable flags. Every method declares
 * APException.
 */
package com.brinera.ap;

public interface IAPResultSetMetaData {
  public int getColumnCount()
    throws APException;

  public String getColumnLabel(int colIdx)
    throws APException;

  public String getColumnName(int colIdx)
    throws APException;

  public int getColumnType(int colIdx)
    throws APException;

  public String getColumnTypeName(int colIdx)
    throws APException;

  public boolean isHidden(int colIdx)
    throws APException;

  public boolean isReadOnly(int colIdx)
    throws APException;

  public boolean isWritable(int colIdx)
    throws APException;
}
