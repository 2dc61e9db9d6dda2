package oracle.xdo.servlet.data.server;

import java.util.HashMap;
import java.util.Map;

/**
 * The data sets fetched by data calls whose caching is on, by key, each with its lock, kept for
 * the life of the server.
 */
public class DataRepository
{
  private static final DataRepository s_repository = new DataRepository();

  private final Map<DataSetKey, DataSet> m_dataSets = new HashMap<DataSetKey, DataSet>();
  private final Map<DataSetKey, ReadWriteLock> m_locks = new HashMap<DataSetKey, ReadWriteLock>();

  public static DataRepository getRepository()
  {
    return s_repository;
  }

  public synchronized DataSet getDataSet(DataSetKey key)
  {
    return m_dataSets.get(key);
  }

  public synchronized void putDataSet(DataSetKey key, DataSet dataSet)
  {
    if (key != null && dataSet != null)
      m_dataSets.put(key, dataSet);
  }

  /**
   * The lock of the key's data set, made on first use.
   */
  public synchronized ReadWriteLock getDataSetLock(DataSetKey key)
  {
    if (key == null)
      return null;
    ReadWriteLock lock = m_locks.get(key);
    if (lock == null)
    {
      lock = new ReadWriteLock();
      m_locks.put(key, lock);
    }
    return lock;
  }
}
