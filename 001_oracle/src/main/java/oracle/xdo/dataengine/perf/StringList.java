package oracle.xdo.dataengine.perf;

import java.util.Enumeration;
import java.util.Hashtable;

import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.common.Session;
import oracle.xdo.dataengine.diagnostic.DpSession;
import oracle.xdo.dataengine.diagnostic.XMLSizeLimitException;
import oracle.xdo.dataengine.diagnostic.XmlSizeTracker;
import oracle.xdo.dataengine.perf.structure.InteractivePoolList;

/**
 * A StringList is a set of String arrays as well as DMS structure
 */
public abstract class StringList {
    public static final String RCS_ID = 
        "$Header: xdo/src/oracle/xdo/dataengine/perf/StringList.java /bipub_11.1.1.7.0/2 2013/09/17 15:52:31 jdoe Exp $";

    /**
     * Holds the state of each StringList session.  It is keyed by the
     * session ID and contains a Hashtable with the state values tracked
     * for that session.
     */
    private static Hashtable sSessionState = new Hashtable(1);

    /**
     * Marker for a null element. InteractivePoolList.setObject leaves a column unset when the
     * value's string form equals it.
     */
    public static final String NULL_ELEMENT_VALUE = "$null";

    /**
    * use array to hold the xml data
    */
    public static final int ARRAY_STRING_LIST = 0; 

    /**
    * use string pool to share repetitive strings inside xml.
    */
    public static final int STRING_POOL_LIST = 1;  

    /**
    * scalable string list
    */
    public static final int SCALABLE_STRING_LIST = 2;  

    /**
    * advanced scalable string list
    */
    public static final int ADVANCED_SCALABLE_STRING_LIST = 3;  

    /**
    * use stream to write record to xml.
    */
    public static final int STREAM_STRING_LIST = 4;  
    
    /**
     * xt table list implementation for data engine
     */
    public static final int XTTABLE_STRING_LIST = 5;

    /**
     * interactive pool list implementation for data engine
     */
    public static final int INTERACTIVE_POOL_LIST = 6;
    
    /**
     * internal pool list
     */
    public static final int INTERNAL_POOL_LIST = 7;
    
    /**
     * external pool list
     */
    public static final int EXTERNAL_POOL_LIST = 8;
    
    
    /**
     * Session key for the counter of xml data writes.
     */
    protected final static String XML_WRITE_COUNTER = "XML_WRITE_COUNTER";

    /**
     * Session key for the size of the xml string.
     */     
    protected final static String XML_STRING_SIZE = "XML_STRING_SIZE";

    /**
     * This variable stores the tracker object used to track 
     * the xml data size and enforce upper bounds limit.
     */
    protected final static String XML_DATA_SIZE_TACKER =
        "XML_DATA_SIZE_TACKER";
    protected XmlSizeTracker m_xmlSizeTracker;


    /**
    * Create a new StringList
	* @param strListType string list type, it can be any one of the allowed 
	*        string lists
    * @return a new StringList
    */
    public static StringList createStringList(int strListType) {
        // Unknown types, including INTERNAL_POOL_LIST and EXTERNAL_POOL_LIST, return null, so
        // callers must check the result.
        switch(strListType) {
            case ARRAY_STRING_LIST:
                return new ArrayStringList();
            case STRING_POOL_LIST:
                return new StringPoolList();
            case SCALABLE_STRING_LIST:
                return new ScalableStringList();
            case ADVANCED_SCALABLE_STRING_LIST:
                return new AdvancedScalableStringList();
            case STREAM_STRING_LIST:
                return  new StreamStringList();
            case XTTABLE_STRING_LIST:
                return new XTTableStringList();
            case INTERACTIVE_POOL_LIST:
                return new InteractivePoolList();
            default:
                return null;
          }
    } 

    /**
     * This call dispatches to the subclass override before the subclass's fields are assigned.
     * InteractivePoolList relies on this: its override sees a null stream and returns early.
     */
    public StringList() {
        initSessionIfNecessary();
    }

    /**
     * Cleanup state any that was being used (write-buffers, etc), for the
     * StringList instance.
     */
    public void cleanup() {
        removeSession();
    }

    /**
     * Initialize the session state for the current client
     * session.  Each concrete StringList should override this method to
     * place any sate that is required for that StringList type.
     */
    protected boolean initSessionIfNecessary() {
        // State is shared by every StringList created under one session ID. Only the first of them
        // gets true back, so subclasses add their own session keys exactly once.
        String sessionID = getSessionID();
        // Add new, empty state for this sessionID if one doesn't already
        // exist.
        if (! sSessionState.containsKey(sessionID)) {
            createSessionState();
            // Hashtable rejects null values, so DpSession must already hold a tracker under this
            // key before the first StringList of a session is built.
            putSessionValue(XML_DATA_SIZE_TACKER, 
                            DpSession.getSessionValue(XML_DATA_SIZE_TACKER));
            return true;
        }
        return false;
    }

    /**
     * Get the current Session ID.
     */
    protected String getSessionID() {
        return Session.getSessionID();
    }

    /**
     * Create the session state for this session
     */
    protected Hashtable createSessionState() {
        String sessionID = getSessionID();
        Hashtable sessionState = new Hashtable(2);
        sSessionState.put(sessionID, sessionState);
        return sessionState;
    }

    /**
     * Return the session state for the current client session
     */
    protected Hashtable getSessionState() {
        String sessionID = getSessionID();

        // Returns null when no state exists for this session, for example after removeSession().
        // The get, put and remove helpers then throw NullPointerException.
        return (Hashtable) sSessionState.get(sessionID);
    }

    /**
     * Return a state value associated with a the given key for
     * the sessionID associated with the current client session.
     *
     * @param key The key associated with the state value
     * @return The state value associated with this key, for this session
     */
    protected Object getSessionValue(String key) {
        return getSessionState().get(key);
    }

    /**
     * Set a state value for this client session.
     *
     * @param key The key associated with state value
     * @param value The state value to store
     */
    public void putSessionValue(String key, Object value) {
        getSessionState().put(key, value);
    }

    /**
     * Remove state associated with a key for this client session
     *
     * @param key Key of the value to remove
     * @return The value which was removed
     */
    protected Object removeSessionValue(String key) {
        return getSessionState().remove(key);
    }

    /**
     * This is responsible for cleanning up the current session...
     */     
    public void removeSession() {
       String sessionID = getSessionID();
       // Drops the whole state for the session, including keys that other StringLists of the same
       // session still read.
       removeSession(sessionID);
    }

    /**
     * This is responsible for cleanning up the session  speicified
     * by the sessionID...
     */      
    static public void removeSession(String sessionID) {
       Logger.log("Removing StringList sessionId:"+sessionID,
                  3);
       // The next StringList created in this session starts with fresh state.
       sSessionState.remove(sessionID);    
    }


    /**
     * Add a string to the StringList.
     *
     * @param str The string to add.
     */
    public abstract void add(String str) throws XMLSizeLimitException ;

    /**
     * Add a prefix + body + suffix string to the StringList.
     * The implementation might not concateate the string if not needed.
     *
     * @param prefix The string to add before body.
     * @param body The string to add after prefix and before suffix.
     * @param suffix The string to add after body.
     */
    public abstract void add(String prefix, String body, String suffix) throws XMLSizeLimitException;


    /**
     * Add all strings and object of another String list to this StringList.
     * Note: Caution to implement this method.
     *
     */
    public abstract void addAll(StringList anotherList) throws XMLSizeLimitException ;
  
    /**
     * Remove an element from the StringList.
     *
     * @param indexToRemove The index of the element to remove.
     */
    public abstract void remove(int indexToRemove) throws XMLSizeLimitException ;

    /**
     * Return the total number of elements in the StringList
     *
     * @return The size of the StringList
     */
    public abstract int size() throws XMLSizeLimitException ;

    /**
     * Get an object from the StringList.
     * Note: Reassemling operation is made by this method, it could be 
     * expensive.
     *
     * @param index The index of the object to get.
     */
    public abstract String get(int index) throws XMLSizeLimitException ;

    /**
     * Removes all of the elements from the container
     */
    public abstract void removeAllElements() throws XMLSizeLimitException ;

    /**
     * Logs only the keys held for each session, never their values.
     */
    public static void printSessionContents() {
        Logger.log("Printing Session Details....", 3); 
        StringBuffer sb = new StringBuffer();
        for (Enumeration keys = sSessionState.keys();
             keys.hasMoreElements();) {
            String key = (String)keys.nextElement();
            sb.append("["+key+":{");
            Hashtable detail  = (Hashtable) sSessionState.get(key);
            for (Enumeration dkeys = detail.keys(); 
               dkeys.hasMoreElements(); ) {
             String dkey = (String) dkeys.nextElement();
             sb.append(dkey+",");
            }
            if (sb.lastIndexOf(",")>0)
                sb.deleteCharAt(sb.length()-1);
            sb.append("}]"); 
        }
        Logger.log("Session Details:"+sSessionState.size()+":"+sb.toString(), 
                   3); 
    }

    /**
     * Tracks the xml string size when the size tracker has tracking
     * enabled, otherwise it does nothing.
     */
     public void trackXmlSize (long xmlsize) throws XMLSizeLimitException {
        // The base class never assigns m_xmlSizeTracker, so each subclass must set it before
        // adding anything. An XMLSizeLimitException thrown here reaches the caller of add().
        if (m_xmlSizeTracker.isTrackDataSize()) {
             m_xmlSizeTracker.setM_xmlStrSize (xmlsize);
        }
    }


};
