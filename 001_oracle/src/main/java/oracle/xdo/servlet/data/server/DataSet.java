/*
 * The read side of a data call's result: each typed getter comes in two forms, one by position and
 * one by key, and any of them may throw DataException. Nested results come back as data sets
 * themselves, and each set also carries a timestamp and a time cost, both in milliseconds, with
 * setters for each.
 */
package oracle.xdo.servlet.data.server;

import java.util.Date;
import oracle.xdo.servlet.data.DataException;

/**
 * The values a data call returns, by position or key.
 */
public interface DataSet
{
  public boolean getBoolean(int offset) throws DataException;

  public boolean getBoolean(String key) throws DataException;

  public Date getDate(int offset) throws DataException;

  public Date getDate(String key) throws DataException;

  public float getFloat(int offset) throws DataException;

  public float getFloat(String key) throws DataException;

  public int getInt(int offset) throws DataException;

  public int getInt(String key) throws DataException;

  public DataSet getDataSet(int offset) throws DataException;

  public DataSet getDataSet(String key) throws DataException;

  public String getString(int offset) throws DataException;

  public String getString(String key) throws DataException;

  public String[] getStringArray(int offset) throws DataException;

  public String[] getStringArray(String key) throws DataException;

  public long getTimestampInMillis();

  public long getTimeCostInMillis();

  /**
   * The one value writer of the interface; it takes both an index and a key for the stored object.
   */
  public void set(int index, String key, Object o);

  public void setTimestampInMillis(long timestamp);

  public void setTimeCostInMillis(long timeCost);
}
