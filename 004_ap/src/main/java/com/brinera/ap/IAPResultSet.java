/*
 * Gives cursor-style access to a tabular result through next, typed getters by column number, a
 * string getter by column name, and findColumn, which turns a name into a number. getMetaData
 * describes the columns and close ends use. Every method declares APException.
 */
package com.brinera.ap;

public interface IAPResultSet {
  public IAPResultSetMetaData getMetaData()
    throws APException;

  public String getValue(int ColumnNo)
    throws APException;

  public boolean getBooleanValue(int ColumnNo)
    throws APException;

  public double getDoubleValue(int ColumnNo)
    throws APException;

  public float getFloatValue(int ColumnNo)
    throws APException;

  public int getIntValue(int ColumnNo)
    throws APException;

  public String getValue(String ColumnName)
    throws APException;

  public void close()
    throws APException;

  public int findColumn(String ColumnName)
    throws APException;

  public boolean next()
    throws APException;
}
