/*
 * Keeps a process-wide list of named connection pools, creates and removes them, and hands out an
 * adm from a pool found by name. A background thread is started in the constructor and restarted
 * by checkTimeout if it has died. That thread calls checkingTimeout, which records the check time
 * and asks each pool to check its own timeouts. The pool list is a Vector shared by callers and
 * that thread, and lookups by name, removal and the check pass are synchronized on the manager.
 * getManager builds the shared instance on first use, and setStaticPoolManager can replace it.
 */
package com.brinera.ap.adm.cache;

import com.brinera.ap.APException;
import com.brinera.ap.IAPDomain;
import com.brinera.ap.cache.IAPConnPool;
import com.brinera.ap.cache.IAPConnPoolConfig;
import com.brinera.ap.cache.IAPConnPoolManager;
import com.brinera.utility.UtilityException;

import java.util.Vector;

public class HssConnPoolManager extends HssCacheObject implements IAPConnPoolManager
{
  
  public HssConnPoolManager()
  {
    super();
    // The config must exist before the thread starts, because the thread reads it at once to
    // decide whether to run at all.
    m_config = new HssConnPoolConfig();
    m_pool = new Vector();
    // The thread starts immediately; if auto-check is off in the config, its run returns at once
    // and the thread ends.
    setThread(new HssConnPoolManagerThread(this));
  }

  /**
   * Gets the singleton instance of the pool manager.
   *
   * @return The pool manager.
   */
  public static synchronized IAPConnPoolManager getManager()
  {
    // Created under the class lock, so concurrent first callers all get the same instance.
    if (m_manager == null)
      HssConnPoolManager.setStaticPoolManager(new HssConnPoolManager());
    return m_manager;
  }
  
  
  /**
   * Gets an adm for the named pool.
   *
   * @param _poolName The name of the pool to return an adm for.
   * @return An adm corresponding to the _poolName parameter.
   */
  public IAPDomain getAdm(String _poolName) throws APException
  {
    // The lookup throws rather than returning null for an unknown name. The cast holds for pools
    // made by createPool.
    HssConnPool pool = (HssConnPool)getPool(_poolName);
    return pool.getAdm();
  }


  public IAPConnPoolConfig getConfig()
  {
    return m_config;
  }  


  public long getLastCheckTimeout()
  {
    // Milliseconds from System.currentTimeMillis at the start of the latest check pass, or 0
    // before the first pass.
    return m_lastCheck;	
  }


  public IAPConnPool getPool(int _index)
  {
    return (IAPConnPool)m_pool.elementAt(_index);
  }


  public synchronized IAPConnPool getPool(String _name) throws APException
  {
    // Names match ignoring case, and the first match in insertion order wins. If "Sales" and
    // "SALES" were both added, asking for "sales" returns whichever was added first.
    for (int i=0; i<getPoolCount(); i++)
    {
      IAPConnPool pool = getPool(i);
      if (pool.getName().equalsIgnoreCase(_name))
        return pool;
    }
    Object[] args = {_name};
    // Key 1228 is the "Pool {0} does not exist" message, filled with the requested name.
    UtilityException utilExc = getState().createException("1228", args);
    throw new APException(utilExc);
  }


  public int getPoolCount()
  {
    return m_pool.size();
  }


  public synchronized void checkTimeout()
  {
    // Only a dead thread is replaced; a live one keeps its current sleep schedule.
    if (m_thread.isAlive() == false)
      setThread(new HssConnPoolManagerThread(this));
  }


  public void closeAllConnections() throws APException
  {
    // An exception from one pool ends the loop, leaving later pools open.
    for (int i=0; i<getPoolCount(); i++)
    {
      IAPConnPool pool = getPool(i);
      pool.closeAllConnections();
    }
  }


  public IAPConnPool createPool(String _name, String _url,
                                String _userId, String _password)
    throws APException
  {
    IAPConnPool pool = new HssConnPool(_name, _url, _userId, _password);
    _addPool(pool);
    return pool;
  }


  public IAPConnPool createPool(String _name, String _url,
                                String _userId, String _password,
                                IAPConnPoolConfig _config)
    throws APException
  {
    IAPConnPool pool = new HssConnPool(_name, _url, _userId, _password);
    ((HssConnPool)pool).setPoolConfig(_config);
    _addPool(pool);
    return pool;
  }


  public void finalize() throws APException
  {
    // The thread is stopped before the pools are closed, so no check pass runs while connections
    // are being closed.
    setThread(null);
    closeAllConnections();
  }


  public synchronized void removePool(int _index) throws APException
  {
    IAPConnPool pool = getPool(_index);
    // Connections are closed first; if closing throws, the pool stays in the list.
    pool.closeAllConnections();
    m_pool.removeElementAt(_index);
  }


  protected void _addPool(IAPConnPool _pool)
  {
    // Names are not checked here, so duplicates are kept and the index order is the creation
    // order.
    m_pool.addElement(_pool);
  }


  static void setStaticPoolManager(IAPConnPoolManager _mgr)
  {
    m_manager = _mgr;
  }


  synchronized void setThread(HssConnPoolManagerThread _thread)
  {
    // The old thread is stopped before the new one is stored and started, so this method never
    // leaves two manager threads running.
    if (m_thread != null)
      m_thread.stop();
    m_thread = _thread;
    if (m_thread != null)
      m_thread.start();
  } 


  synchronized void checkingTimeout() throws APException
  {
    // The time is recorded before the pools are checked, so it marks the start of the pass.
    m_lastCheck = System.currentTimeMillis();
    for (int i=0; i<getPoolCount(); i++)
    {
      IAPConnPool pool = getPool(i);
      pool.checkTimeout();
    }
  }


  private static IAPConnPoolManager m_manager = null;
  private HssConnPoolManagerThread m_thread = null;
  private IAPConnPoolConfig m_config = null;
  private Vector m_pool = null;
  private long m_lastCheck = 0;
}
