/*
 * Runs the manager's periodic timeout pass while the config's auto-check flag is on. Each cycle
 * calls checkingTimeout, prints any APException, and sleeps for the config's interval. The config
 * is read again every cycle, so a new interval applies from the next sleep.
 */
package com.brinera.ap.adm.cache;

import com.brinera.ap.APException;
import com.brinera.ap.cache.IAPConnPoolConfig;

class HssConnPoolManagerThread extends Thread
{

  HssConnPoolManagerThread(HssConnPoolManager _manager)
  {
    super();
    m_manager = _manager;
  }


  public void run()
  {
    if (getConfig().isAutoCheck() == false)
      return;
    for ( ; ; )
    {
      try
      {
        m_manager.checkingTimeout();
      }
      catch (APException e)
      {
        e.printMessageStack();
        e.printStackTrace();
      }
      try
      {
        // The interval is in seconds; for example, 30 gives a sleep of 30000 ms. An interrupt only
        // ends the current sleep early.
        sleep(getConfig().getTimeoutInterval() * 1000);
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
    }
  }


  private IAPConnPoolConfig getConfig()
  {
    return m_manager.getConfig();
  }
  


  private HssConnPoolManager m_manager = null;

}
