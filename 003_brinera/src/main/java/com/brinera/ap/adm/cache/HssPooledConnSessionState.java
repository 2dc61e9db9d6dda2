/*
 * Tracks one pooled session's state and the time it was last marked in use, so that idle time can
 * be reported and timeouts detected. A new state starts as IDLE with its usage time set to now.
 * setInuse refreshes that time and switches to INUSE, while setState changes only the state.
 * isTimeout applies only to INUSE or CURRENT sessions with a positive limit.
 */
package com.brinera.ap.adm.cache;

import com.brinera.ap.adm.HssConnSessionWrapper;
import com.brinera.ap.cache.EAPConnectionState;
import com.brinera.ap.cache.IAPConnSessionState;

public class HssPooledConnSessionState implements IAPConnSessionState
{

  HssPooledConnSessionState(HssConnSessionWrapper _session)
  {
    super();
    m_session = _session;
    m_state = EAPConnectionState.IDLE;
    m_usage = System.currentTimeMillis();
  }
  
  
  public long getIdleTime()
  {
    // Counted from construction or the last setInuse; setState does not reset it.
    return System.currentTimeMillis() - getLastUsage();
  }

  
  public String getIdleTimeString()
  {
    long usage = getIdleTime();
    // For example, 3723456 ms gives mill 456, sec 3, min 2 and hour 1, which formats as
    // "01:02:03.456".
    int mill = (int)(usage % 1000);
    int sec = (int)((usage/1000) % 60);
    int min = (int)((usage/(1000*60)) % 60);
    // Hours are not wrapped, so after 99 hours this field has three or more digits.
    int hour = (int)(usage/(1000*60*60));
    String sHour = new Integer(hour).toString();
    // Each loop prepends zeros up to two digits, so 0 becomes "00" and 5 becomes "05".
    for (int j=0; j<2-sHour.length(); j++)
    {
      sHour = "0" + sHour;
    }
    String sMin = new Integer(min).toString();
    for (int j=0; j<2-sMin.length(); j++)
    {
      sMin = "0" + sMin;
    }
    String sSec = new Integer(sec).toString(); 
    for (int j=0; j<2-sSec.length(); j++)
    {
      sSec = "0" + sSec;
    }
    String sMill = new Integer(mill).toString(); 
    // Milliseconds are padded to three digits, so 7 becomes "007".
    for (int j=sMill.length(); j<3; j++)
    {
      sMill = "0" + sMill;
    }
    
    return sHour + ":" + sMin + ":" + sSec + "." + sMill;
  }  
  
  
  public long getLastUsage()
  {
    return m_usage;
  }

  
  /***
   * See EAPConnectionState for possible values returned.
   */
  public int getState()
  {
    return m_state;
  } 
  
  
  void setInuse()
  {
    m_usage = System.currentTimeMillis();
    setState(EAPConnectionState.INUSE);  
  }
  
  
  HssConnSessionWrapper getSession()
  {
    return m_session;  
  }
  
  
  synchronized void setState(int _state)
  {
    m_state = _state;
  }
  
  
  boolean isTimeout(int _timeout)
  {
    // For example, with a limit of 60, an INUSE session idle for 61000 ms has timed out, but one
    // idle for exactly 60000 ms has not. A limit of 0 or less turns the check off.
    if ((getState() == EAPConnectionState.INUSE ||
         getState() == EAPConnectionState.CURRENT) &&
        _timeout > 0)
    {
      //Timed out once the idle time exceeds the time-out interval (seconds).
      return getIdleTime() > _timeout * 1000;
    }
    else
      return false;
  }  
  
  
  /**
   * Corresponding session wrapper.
   */
  private HssConnSessionWrapper m_session = null;  
  
  /**
   * See EAPConnectionState for possible values.
   */
  private int m_state = EAPConnectionState.IDLE;
  
  /**
   * Time in milliseconds.
   */
  private long m_usage = 0;

}
