package oracle.xdo.dataengine;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.common.Session;

/**
 * DataModelSessionContext is used to maintain cache for DataEngine session.
 */
public class DataModelSessionContext extends SessionConstant {

    /**
     * Guards s_dmSession. Static synchronized methods also hold the class lock, and instance
     * methods hold the instance lock.
     */
    private static final Object s_cacheLock =  new Object() ;
    private String m_dataModelUrl ;
    private String m_dataModelId ;
    private String m_key ;
    private Map<String, Object> m_sessionMap ;
    private static Map<String, DataModelSessionContext> s_dmSession ;
    /**
     * Maps a thread to its session key. An entry is removed only by removeSession running on that
     * same thread.
     */
    private static final HashMap<Thread, String> s_sessionID = new HashMap<Thread, String>();

    protected static synchronized String getSessionID()
    {
       return s_sessionID.get(Thread.currentThread());
    }

    /**
     * search value stored in session map and return if found
     * @param name key to search for data
     * @return search result
     */
	public synchronized Object getSessionValue(String name) {
		if (getM_sessionMap().containsKey(name))
			return getM_sessionMap().get(name);
		else
			return null;
	}
    
    /**
     * Put value in session map with name as key
     * @param name  key to look for data later .
     * @param value data to be stored in session map
     */
	public void putSessionValue(String name, Object value) {
		synchronized (s_cacheLock) { synchronized (this) {
			if(name!=null && value !=null) {
				if (getM_sessionMap().containsKey(name)) {
					((Vector) getM_sessionMap().get(name)).add(value);
				} else {
					Vector v = new Vector(5);
					v.add(value);
					getM_sessionMap().put(name, v);
				}
			}
		} }
	}

    /**
     * creates session of context if not found in session map else returns existing
     * @param dataModelUrl datamodel identifier for data engine request
     * @return data model session for current session id
     */
    public static synchronized DataModelSessionContext createSession(String dataModelUrl)
    {
            DataModelSessionContext dmsc ;
            synchronized(s_cacheLock) {
            String key = getSessionID();
            if (key != null && s_dmSession!=null && s_dmSession.containsKey(key)) {
                return s_dmSession.get(key);
            }
                if(s_dmSession==null) {
                    Logger.log("Intializing s_dmSession....", Logger.STATEMENT);
                    s_dmSession = new HashMap<String, DataModelSessionContext>();
                }

                // A thread without a key gets the random prefix plus the current milliseconds.
                // Registering it below lets static get and put on this thread find the session.
                if(key == null) key = Session.getRandomPrefix() + String.valueOf(System.currentTimeMillis());
                dmsc = new DataModelSessionContext() ;
                dmsc.m_sessionMap = new HashMap<String, Object>() ;
                dmsc.setM_key(key);
                dmsc.setM_dataModelUrl(dataModelUrl);
                s_dmSession.put(key, dmsc );
                DataModelSessionContext.s_sessionID.put(Thread.currentThread(), key);
                Logger.log("Storing DMSC Session thread :" + Thread.currentThread()+ " : for id:" + key, 3 );
            }
            return dmsc;
        }

    /**
     * Does nothing when the current thread has no session.
     */
    public static synchronized void put(String name, Object value) throws XDOException {
        synchronized (s_cacheLock) {
            String key = getSessionID();
            if(s_dmSession!=null && s_dmSession.containsKey(key)) {
            DataModelSessionContext dmsc = s_dmSession.get(key);
            dmsc.putSessionValue(name, value);
            }
        }
     }

    /**
     * Look for Data in Data engine Session for key and return
     * @param name returns null if not found
     * @return data stored in cache
     * @throws XDOException
     */
	public static synchronized Object get(String name) throws XDOException {

		synchronized (s_cacheLock) {
			String key = getSessionID();
			if (s_dmSession != null && s_dmSession.containsKey(key)) {
				DataModelSessionContext dmsc = s_dmSession
						.get(key);
				return dmsc.getSessionValue(name);
			} else {
				return null;
			}
		}
	}

    /**
     * Removes session data - Data stored against session id
     */
    public void removeSession() {
        synchronized (s_cacheLock) { synchronized (this) {
            if (s_dmSession != null && s_dmSession.containsKey(m_key)) {
                s_dmSession.remove(m_key);
                DataModelSessionContext.s_sessionID.remove(Thread
                        .currentThread());
                Logger.log(
                        "Removing DMSC Session thread :"
                                + Thread.currentThread() + " : for id:" + m_key,
                        3);
            }
        } }
    }

    /**
     * search in session map to remove session data for current thread id.
     */
    public static synchronized void remove()
    {
        synchronized(s_cacheLock) {
                String key = getSessionID() ;
                if(s_dmSession != null && s_dmSession.containsKey(key)) {
                DataModelSessionContext dmsc = s_dmSession.get(key);                    
                dmsc.removeSession();
                dmsc = null ;
                }
        }
     }

    public synchronized String getM_dataModelUrl() {
        return m_dataModelUrl;
    }

    public synchronized void setM_dataModelUrl(String m_dataModelUrl) {
        this.m_dataModelUrl = m_dataModelUrl;
    }

    public synchronized String getM_dataModelId() {
        return m_dataModelId;
    }

    public synchronized void setM_dataModelId(String m_dataModelId) {
        this.m_dataModelId = m_dataModelId;
    }

    public synchronized String getM_key() {
        return m_key;
    }

    public synchronized void setM_key(String m_key) {
        this.m_key = m_key;
    }

    public synchronized Map<String, Object> getM_sessionMap() {
        return m_sessionMap;
    }

    public synchronized void setM_sessionMap(Map<String, Object> m_sessionMap) {
        this.m_sessionMap = m_sessionMap;
    }
}
