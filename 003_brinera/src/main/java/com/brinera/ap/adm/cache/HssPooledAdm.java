/*
 * An adm tied to one pool, whose session is a pooled wrapper around that pool. The constructor
 * parses the pool's URL together with its user name and password into properties. It copies those
 * into this object and its session, then resets and reloads. closeConnection resets the adm and
 * closes the connection through the session wrapper.
 */
package com.brinera.ap.adm.cache;

import com.brinera.ap.APException;
import com.brinera.ap.adm.HssAdm;
import com.brinera.ap.cache.IAPConnPool;

import java.util.Properties;

public class HssPooledAdm extends HssAdm
{
  
  public HssPooledAdm(IAPConnPool _pool) throws APException
  {   
    m_pool = _pool;
    // The session must be set first, because the following lines write the user, driver and locale
    // into it.
    setSession(new HssPooledConnSessionWrapper(m_pool, this));
    // The casts assume the pool is an HssConnPool.
    Properties props = HssAdm.parseURL(_pool.getDataSource().getURL(),
                                       ((HssConnPool)_pool).getUserName(),
                                       ((HssConnPool)_pool).getPassword(),
                                       null,
                                       this,
                                       this.getLocale());
    m_appName = (String)props.get("application");
    String userName = (String)props.get("user");
    getSession().setUser(userName);
    m_serverName = (String)props.get("server");
    m_remoteMachineName = (String)props.get("remoteServer");
    getSession().setDriverName((String)props.get("driver"));
    m_connectionParameters = (String)props.get("driverParameters");
    String locale = (String)props.get("locale");
    // A missing or empty locale leaves the session's locale unchanged.
    if (locale != null && locale.length() != 0)
    {
      getSession().setLocale(locale);
    }
    reset();
    reload();
  }
  


  /**
   * Makes the database connection available for pooling.
   */ 
  public void closeConnection() throws APException
  {
    reset();
    getSession().HssConnCloseConnection();    
  }  
  
  

  IAPConnPool m_pool = null;

}
