/*
 * Keeps a key/value store for each session in a static map keyed by the ID that Session returns
 * for the caller. createSession must run first, because putSessionValue, removeSessionValue and
 * getSessionValue act only when the current ID already has a table. removeSession drops and
 * empties that table, then removes the Session record itself.
 */
package oracle.xdo.dataengine.diagnostic;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;

import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.common.Session;

public class DpSession {

    /**
     * Maps a session ID to that session's value table; entries are added and removed only while
     * holding m_sessionLock.
     */
    private static final HashMap<String,Hashtable> s_sessionState = new HashMap<String,Hashtable>();

    private static Object m_sessionLock = new Object();

    private static Object m_sessionObjLock = new Object();

    public final static String XML_DATA_SIZE_TACKER = "XML_DATA_SIZE_TACKER";

    /**
     * Calling this again for the same ID keeps the existing table and the values already in it.
     */
    public static synchronized void createSession() {
          String sessionID = getSessionID();

        if(!s_sessionState.containsKey(sessionID))
            createSessionState(sessionID);

    }

    public static String getSessionID()
    {
        return Session.getSessionID();
    }

    private static synchronized void createSessionState(String sessionId)
    {
    synchronized(m_sessionLock)
    {
            // Initial capacity 2; the table grows as values are put.
            Hashtable sessionState = new Hashtable(2);
            s_sessionState.put(sessionId, sessionState);
        }
    }

    public static void removeSession() {

        String sessionID = getSessionID();
        removeSession(sessionID);
        // The ID was read before this call, so the entry in this store is cleared first and the
        // Session record is removed last.
        Session.removeSession();
    }

    private static synchronized void  removeSession(String sessionID)
    {

          synchronized(m_sessionLock)
          {
              Logger.log("Removing DPsessionId:"+sessionID, 3);

              Hashtable ht = s_sessionState.remove(sessionID);
              // Nothing to clear if the session was never created or was already removed.
              if (ht == null)
                  return;

              // The table is emptied key by key after it leaves the map, so any other holder of a
              // reference to it sees it empty.
              Enumeration dkeys = ht.keys();
              String dkey;
              while(dkeys.hasMoreElements())
               {
                 dkey =(String) dkeys.nextElement();
                ht.remove(dkey);
               }

           }
    }

  /**
   * Does nothing when no table exists for the current ID; a null key or value makes Hashtable.put
   * throw NullPointerException.
   */
  public  static void putSessionValue(String key, Object value)
  {
    synchronized(m_sessionLock)
    {
        // call this method to add data to the current session

        if(s_sessionState.containsKey(getSessionID()))
        s_sessionState.get(getSessionID()).put(key, value);

    }
  }
  public  static void removeSessionValue(String key)
  {
    synchronized(m_sessionLock)
    {
        // call this method to remove data from the current session

        if(s_sessionState.containsKey(getSessionID()))
        s_sessionState.get(getSessionID()).remove(key);

    }
  }

  /**
   * Returns null both when the key is absent and when the current session has no table.
   */
  public static Object getSessionValue(String key)
  {
    synchronized(m_sessionLock)
    {
      // call this method to return data that was stored for the current session
      if(s_sessionState.containsKey(getSessionID()))
      return s_sessionState.get(getSessionID()).get(key);

      return null;
    }
  }


}
