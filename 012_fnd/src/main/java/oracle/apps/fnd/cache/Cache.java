package oracle.apps.fnd.cache;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.StackTrace;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.CacheAdmin;
import oracle.apps.jtf.cache.CacheManager;
import oracle.apps.jtf.cache.generic.CacheComponent;
import oracle.apps.jtf.cache.generic.CacheComponentPolicy;
import oracle.apps.fnd.common.Log;

/**
 * Wraps a JTF cache component identified by application short name and component key. Every call
 * goes to CacheManager by those two names, so two Cache objects with the same pair share entries.
 * FrameworkException from CacheManager is rethrown as the unchecked CacheException.
 */
public class Cache
{
   public static final String RCS_ID = "$Header: Cache.java 120.2 2005/09/30 13:26:30 jsmith ship $";
   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion (RCS_ID, "oracle.apps.fnd.cache");

   private static final String DEFAULT_APPLICATION_SHORT_NAME = "FND";
   private static final String DEFAULT_COMPONENT_KEY = "FND_GENERIC_CACHE";
   /**
    ** Name of the System Property containing the path to the Apps context
    ** file.
   **/
   private static final String JTF_DBC_FILE = "JTFDBCFILE";
   /**
    ** Lazily created AppsLog instance for logging internal errors.
   **/
   private static AppsLog appsLog;

   /**
    ** Create a new Cache instance with a default cache name.
    **
    ** The cache name gurantees uniqueness to this instance only when
    ** created in the same code location. If the same cache constructor
    ** is called across multiple server invocations, then the cache data
    ** in the diffent server instances will overlap.
    **
    ** In this case a seperate cache name must be specified for each
    ** server instance.
    **
    ** The same is true within a server container. If the same cache constructor
    ** code is executed multiple times, than all instances will shared the same
    ** cache data. Application programmers must ensure that distinct cache names
    ** are specified for distinct Cache instances.
   **/
   public Cache()
   {
     // Call the other constructor giving it a unique cache name based on the
     // constructor's stack trace.
     this (DEFAULT_APPLICATION_SHORT_NAME
            , getUniqueCacheName());
   }

   /**
    ** Create a new cache instance with the specified cache name which is unique within
    ** the specified application.
    **
    ** @param applicationShortName short name of the application with which this
    ** cache instance is registed.
    ** @param componentKey cache name which is unique within the specified application.
   **/
   public Cache(String applicationShortName, String componentKey)
   {
     // Both fields must be set before initCache, which reads them.
     this.applicationShortName = applicationShortName;
     this.componentKey = componentKey;

     initCache();
   }   
   
   /**
    * Same as the default constructor; the size is ignored.
    */
   public Cache(int size) {
   	this();
   }

   /// Initialize the Cache.
   private void initCache() {
     setCacheFullName (applicationShortName, componentKey);
     // A component already registered under these names is reused rather than registered a second
     // time.
     if (CacheAdmin.isComponentRegistered(applicationShortName, componentKey)) {
       cacheComponent = CacheManager.getCacheComponent(componentKey, applicationShortName);
     }
     else {
       registerCache();   
     }

   }

   /**
    * Registers an enabled, non-distributed component without preload, with time to live 0,
    * allowing null values and using the generic loader. The registration is not saved to the
    * database.
    */
   private void registerCache() {
     String partitionObjects = null;
     boolean cacheDistributed = false;
     boolean cachePreLoad = false;

     cacheComponent = new CacheComponent();
     cacheComponent.setAppName(applicationShortName);
     cacheComponent.setComponentKey(componentKey);
     cacheComponent.setPartitionObjects(partitionObjects);  
     CacheComponentPolicy pl = cacheComponent.getCacheComponentPolicy();
     pl.setEnabled(true);
     pl.setDistributed(cacheDistributed);
     pl.setTimeToLive(0L);
     pl.setPreLoadEnabled(cachePreLoad);
     pl.setAllowNull(true);
    
     // Create the loader and set it on the component
     oracle.apps.jtf.cache.CacheLoader loader = GenericCacheLoader.getInstance();
     // This loader supplies no SQL, so it never reads rows; entries appear only through put.
     cacheComponent.setLoader(loader);
     try {
       CacheAdmin.registerComponentCacheNoDBSave(componentKey, applicationShortName, cacheComponent);
     }
     catch (FrameworkException e) {
       // The whole stack becomes the message, so constructors need not declare a checked
       // exception.
       RuntimeException ex = new RuntimeException(e.getWholeStack());
       throw ex;
     } 
   }

   public String getApplicationShortName() {
     return applicationShortName;
   }
   public String getComponentKey() {
     return componentKey;
   }

   CacheComponent getCacheComponent() {
     return cacheComponent;
   }

   /**
    * Returns the CacheFullName of the component.
    *
    * @return CacheFullName of the component.
   */
   public String getCacheFullName() {
     return cacheFullName;
   }

   /**
    * Sets the CacheFullName of the component, as computed by the
    * CacheManager from the ApplicationShortName and ComponentKey.
    *
    * @param applicationShortName short name of the application
    * @param componentKey cache name within the application
   */
   protected final void setCacheFullName (String applicationShortName
                                           , String componentKey)
   {
       try {
           this.cacheFullName = CacheManager.getCacheFullName(applicationShortName, componentKey);
       }
       catch (FrameworkException e) {
           RuntimeException ex = new RuntimeException(e.getWholeStack());
           throw ex;
       }
   }

   /**
    ** Gets the maximum number of entries; no limit is kept.
    **
    ** @return always 0
    **
    ** @see #setMaxSize(int)
   **/
   public synchronized int getMaxSize()
   {
     return 0;
   }

   /**
    ** Has no effect.
    **
    ** @param newSize maximum number of entries, ignored
    **
    ** @see #getMaxSize()
   **/
   public synchronized void setMaxSize(int newSize) throws IllegalArgumentException
   {
   }

   /**
    ** Gets the interval between automatic cleanups; no cleanup is scheduled.
    **
    ** @return always 0
    **
    ** @see #setCleanupInterval(int)
   **/
   public synchronized int getCleanupInterval()
   {
     return 0;
   }

   /**
    ** Has no effect.
    **
    ** @param newInterval the time between cleanups in milliseconds, ignored
    **
    ** @see #getCleanupInterval()
   **/
   public synchronized void setCleanupInterval(int newInterval) throws IllegalArgumentException
   {
   }

   /**
    ** Gets a copy of the default attributes for this cache instance.
    **
    ** @return cache attributes currently in use
    **
    ** @see #setDefaultAttributes(Attributes)
   **/
   public synchronized Attributes getDefaultAttributes()
   {
       // Cloned so that callers cannot change this instance's defaults.
       return (Attributes)defaultAttributes.clone();
   }

   /**
    ** Has no effect.
    **
    ** @param newAttributes cache attributes, ignored
    **
    ** @see #getDefaultAttributes()
   **/
   public synchronized void setDefaultAttributes(Attributes newAttributes)
   {
   }   
 
   /**
    ** Determines if the cache is empty.
    **
    ** @return true if the cache contains no elements.
    **
    ** @see #size()
   **/
   public boolean isEmpty()
   {
     return size() == 0;
   }

   /**
    ** Gets the number of elements in the cache.
    **
    ** @return number of elements in the cache.
    **
    ** @see #isEmpty()
   **/
   public int size() {
     int size = 0;
     try {
       // A null key array counts as an empty cache.
       Object[] keys = CacheManager.keys(componentKey, applicationShortName);
       if (keys != null)
         size = keys.length;
     }
     catch (FrameworkException e) {
       logException (e);
       throw new CacheException (e);
     }
     return size;
   }

   /**
    ** Checks a cache and returns true if this object has a cache entry
    ** associated with it.
    **
    ** @param obj the NonModifiableKey representing the data to retrieve from the cache
    **
    ** @return true if there is a cached object associated with the key.
   **/
   public boolean containsKey(Object obj) {
     boolean ret = false;
     try {
       ret = CacheManager.isPresent(componentKey, applicationShortName, obj);
     }
     catch (FrameworkException e) {
       logException (e);
       throw new CacheException (e);
     }
     return ret;
   }

   /**
    ** Returns the data associated with the given object.
    **
    ** @param obj the NonModifiableKey representing the data to retrieve from the cache
    **
    ** @return the cached object associated with this key, or null
   **/
   public Object get(Object obj)
   {
     Object value = null;
     try {
       value = CacheManager.get(componentKey, applicationShortName, obj);
     }
     catch (FrameworkException e) {
       logException (e);
       throw new CacheException (e);
     }
     return value;
   }

   /**
    ** Adds an object to the cache.
    **
    ** @param key the NonModifiableKey representing the data to insert into the cache
    ** @param value the object which is to be cached
    **
    ** @return the object added
   **/
   public Object put(Object key, Object value) 
   {
     return put(key, value, null);
   }

   /**
    ** Adds an object to the cache. The attributes are ignored.
    **
    ** @param key the NonModifiableKey representing the data to insert into the cache
    ** @param value the object which is to be cached
    ** @param attributes the attributes governing the cacheable object
    ** 
    ** @return object added
   **/
   public Object put(Object key, Object value, Attributes attributes)
   {
     try {
       // The attributes argument is not passed on.
       CacheManager.put(componentKey, applicationShortName, key, value, true);
     }
     catch (FrameworkException e) {
       logException (e);
       throw new CacheException (e);
     }
     return value;
   }

   /**
    ** Removes an element from the cache. 
    **
    ** @param obj the key associated with the cached object.
    **
    ** @return the removed object, or null if the key was not present
   **/
   public Object remove(Object obj) {
     // Returns null both when the key is absent and when the cached value is null, since nulls are
     // allowed. The value is read before the entry is invalidated.
     Object obj2 = null;
     try {
       if (containsKey(obj)) {
         obj2 = get(obj);
         CacheManager.invalidate(componentKey, applicationShortName, obj);
       }
     }
     catch (FrameworkException e) {
       logException (e);
       throw new CacheException (e);
     }
     return obj2;
   }

   /**
    ** Removes all elements from the cache.
   **/
   public void clear()
   {
     try {
       // Invalidates every entry of this component and no other.
       CacheManager.invalidate(componentKey, applicationShortName);
     }
     catch (FrameworkException e) {
       logException (e);
       throw new CacheException (e);
     }
   }
   /**
    ** Logs the whole stack of a FrameworkException thrown by the CacheManager
    ** API. Callers then rethrow it as the runtime based CacheException so
    ** clients are not forced to code a catch block.
   **/
   private void logException (FrameworkException e) {
     AppsLog appsLog = getAppsLog();
     // Writes only when level 4 is enabled; the message is the whole exception stack.
     if (appsLog.isEnabled(Log.EXCEPTION)) {
       // Log the whole exception stack.
       appsLog.write(this, e.getWholeStack(), Log.EXCEPTION);
     }
   }

   /// Here is the logic for getting a unique cache name.
   private static HashMap sequenceNumbers = new HashMap();
   private String applicationShortName;
   private String componentKey;
   private CacheComponent cacheComponent;
   protected Attributes defaultAttributes = new Attributes();
   private String cacheFullName;

   /**
    * The name is "FND_GENERIC_CACHE_", then the hash of the caller's stack trace text, "_" and a
    * per-hash sequence. For example, the third construction from a stack hashing to -12345 gives
    * FND_GENERIC_CACHE_-12345_2. A negative hash puts a minus sign in the name.
    */
   private static String getUniqueCacheName() {
     String key = StackTrace.getStackTrace(new Throwable());

     // Get the call stack hash code of this Cache constructor call.
     String hashCodeString = Integer.toString(key.hashCode());

     int sequenceNumber  = getSequenceNumber(hashCodeString);
     StringBuffer name = new StringBuffer("FND_GENERIC_CACHE_")
       .append(hashCodeString)
       .append("_")
       .append(sequenceNumber);
     return name.toString();
   }

   /// Returns the current sequence for this hash code, creating the entry
   /// if it does not already exist.
   /// @param hashCodeString string representation of the call stack hash code.
   /// @return sequence number associated with this hashCodeString.
   private static synchronized int getSequenceNumber(Object hashCodeString) {
     // Counters start at 0 for each hash. Two stacks with equal hashes share a counter and still
     // get distinct names. Synchronization gives concurrent callers distinct numbers. The counters
     // are static, so a new JVM starts again at 0.
     Integer seq = (Integer)(sequenceNumbers.get(hashCodeString));
     if (seq == null) {
       // Not found, so create an entry with sequence 0;
       seq = new Integer(0);
     }
     else {
       // Found, increment the sequence numnber
       seq = new Integer(seq.intValue() + 1);
     }
     sequenceNumbers.put(hashCodeString, seq);
     return seq.intValue();
   }

  /**
   ** Returns a logger. If a logger is not already instantiated, it
   ** will be created.
   **
   ** If neither an AppsContext nor an AppsLog can be created, an object
   ** is returned which will not write anything.
  **/
  private static synchronized AppsLog getAppsLog () {
    // Created on first use. Later calls reuse it, even when it is the anonymous log.
    if (appsLog == null) {
      appsLog = createAppsLog();
    }
    return (appsLog);
  }

  /**
   ** Creates an AppsLog instance for this call. The AppsLog instance
   ** is created from an AppsContext built from the DBC file specified
   ** by the JTF_DBC_FILE System property, or if that fails the anonymous
   ** AppsLog is used.
   **
   ** @return AppsLog instance to which we will send log information.
   **
   ** @rep:scope private
   **
   ** @rep:lifecycle stable
   **
  **/
  private static AppsLog createAppsLog () {
    AppsLog appsLog = null;
    try {
      // A missing JTFDBCFILE property, or any exception while building the context, falls back to
      // the anonymous log.
      String fileName = System.getProperty (JTF_DBC_FILE);
      if (fileName != null) {
        AppsContext appsContext = new AppsContext(fileName);
        appsLog = (AppsLog)appsContext.getLog();
      }
    }
    catch (Exception e) {
      // Ignore exception and use Anonymous AppsLog
    }
    if (appsLog == null) {
      appsLog = AppsLog.getAnonymousLog();
    }
    return (appsLog);
  }

  public String toString()
    {
        final String        clas=Cache.class.getName();
        final String        shrt=String.valueOf(applicationShortName);
        final String        ckey=String.valueOf(componentKey);
        final String        toss=String.valueOf(cacheComponent); // constant string from ToString()
        final String        load=String.valueOf(cacheComponent.getLoaderClassName());
        final String []     list=cacheComponent.getDBEventNameList();
        final String        full=String.valueOf(cacheFullName);

        int                 i;
        int                 len; // estimate string buffer length
                    
        // The capacity estimate only sizes the buffer. The 50 covers the brackets, the revision
        // text and the separators. A low estimate just makes the StringBuffer grow.
        len  = 50                                           // head, tail, $revision$, extra
             + (clas.length())                              // class name
             + (full.length())                              // full name
             + (shrt.length())                              // short name
             + (ckey.length())                              // component key name
             + (load.length())                              // loader class name
             ; 

        // A null list and null names are skipped here and again when appending.
        for (i=0; (null!=list) && (i<list.length); i++)     // all db event names (size may be 0)
            {
                if (null!=list[i])
                   len = len + 1 + list[i].length();        // name + separator
            }
                     
        StringBuffer        s = new StringBuffer(len);
        
        s.append("[") // open bracket
         .append(clas)
         .append("@")
         .append(Integer.toHexString(hashCode()))
         .append(" ")
         .append("$Revision: 120.2  ")
         .append("$")
         .append(" {") // open brace
         .append(full)
         .append(",")
         .append(shrt)
         .append(",")
         .append(ckey)
         .append(",")
         .append("loader=")
         .append(load)
         .append(",")
         .append("events=") // more than one maybe
         ;
        
        for (i=0; (null!=list) && (i<list.length); i++)       // for all interesting category elements
            {
                if (null!=list[i])
                    {
                        // Event names are joined with ":".
                        if (0!=i)
                           s.append(":");
                        s.append(list[i]);
                    }                
            }

        s.append("}]"); // close brace, close bracket

        return s.toString();         
    }
}
