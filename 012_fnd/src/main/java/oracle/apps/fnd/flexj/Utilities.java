package oracle.apps.fnd.flexj;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.GregorianCalendar;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.CacheAdmin;
import oracle.apps.jtf.cache.CacheLoader;
import oracle.apps.jtf.cache.CacheManager;
import oracle.apps.jtf.cache.appsimpl.AppsCacheContext;
import oracle.apps.jtf.cache.generic.CacheComponent;
import oracle.apps.jtf.cache.generic.CacheComponentPolicy;

class Utilities
{
  public static final String RCS_ID="$Header: Utilities.java 120.2.12010000.1 2008/07/25 08:09:18 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");

  // Constants used by ORM Cache
  private static final String CACHE_APP_SHORT_NAME   = "FND";
  private static final String CACHE_COMPONENT_KEY    = "FLEXFIELD_METADATA_CACHE";


  // Initialize the Cache Component 
  static
  {
    // The check makes registration happen once per cache key, even if another class already
    // registered it.
    if (!CacheAdmin.isComponentRegistered(CACHE_APP_SHORT_NAME, CACHE_COMPONENT_KEY))
    {
      CacheLoader loader = new FlexfieldCacheLoader();
           
      CacheComponent cacheComponent = new CacheComponent();
      cacheComponent.setAppName(CACHE_APP_SHORT_NAME);
      cacheComponent.setComponentKey(CACHE_COMPONENT_KEY);
      cacheComponent.setPartitionObjects(null);
      cacheComponent.setLoader(loader);
  
      CacheComponentPolicy cacheComponentPolicy = cacheComponent.getCacheComponentPolicy();
      cacheComponentPolicy.setEnabled(true);
      cacheComponentPolicy.setDistributed(false);
      cacheComponentPolicy.setTimeToLive(0L);
      cacheComponentPolicy.setPreLoadEnabled(false);
      cacheComponentPolicy.setAllowNull(true);
  
      // Register the cache component
      try
      {
        CacheAdmin.registerComponentCacheNoDBSave(CACHE_COMPONENT_KEY, CACHE_APP_SHORT_NAME, cacheComponent);
      }
      catch (FrameworkException ex)
      {
        // The failure escapes the static initializer. Class loading then fails with
        // ExceptionInInitializerError, and later uses get NoClassDefFoundError.
        throw new RuntimeException(ex.getWholeStack());
      }
    }
  }  // static

  // Make constructor private so no one can instantiate this class
  private Utilities() 
  {
  }  


  /*
   * Close a PreparedStatement object and catch/ignore any SQLException.
   */
  static void closePreparedStatement(PreparedStatement pStmt)
  {
    if (pStmt != null)
    {
      try
      {
        // Close failures are swallowed so that cleanup in a finally block cannot hide the
        // exception already in flight.
        pStmt.close();
      }
      catch (SQLException ex)
      {
        // Ignore
      }
    }
  } 

  /* Same as the SQL nvl() function */
  static String nvl(String s1, String s2)
  {
    if (s1 == null)
      return s2;
    else
      return s1;
  }


  /* Converts the given java.util.Date to java.sql.Date */
  static java.sql.Date toSQLDate(java.util.Date date)
  {
    if (date == null)
    {
      return null;
    }
    else
    {
      return new java.sql.Date(date.getTime());
    }
  }


  /* Removes the time component of the given date object and returns
   * the new date object.
   */
  static java.util.Date removeTimeComponent(java.util.Date date)
  {
    // Midnight is taken in the JVM default time zone. A null date throws NullPointerException at
    // setTime.
    GregorianCalendar gc = new GregorianCalendar();  
    gc.setTime(date);
    gc.set(Calendar.HOUR_OF_DAY, 0); 
    gc.set(Calendar.MINUTE, 0); 
    gc.set(Calendar.SECOND, 0);
    gc.set(Calendar.MILLISECOND, 0);

    return gc.getTime();
  }


  /* Search for oldString, which can be more than one character long,
   * and replace by newString.
   */
  static String replaceString(String s, String oldString, String newString)
  {
    return replaceString(s, oldString, newString, true);
  }


  /**
   * Search for oldString, which can be more than one character long,
   * and replace by newString.
   */
  static String replaceString(String s, String oldString, String newString, 
    boolean caseSensitive)
  {
    // All occurrences are replaced.  The search continues after the inserted
    // newString so that replaced text is not searched again.

    int istart = 0;
    String t = s;
    while (true)
    {
      int i = -1;
      if (caseSensitive)
      {
        i = t.indexOf(oldString, istart);
      }
      else
      {
        i = t.toUpperCase().indexOf(oldString.toUpperCase(), istart);
      }
      if (i == -1)
        break;
      t = t.substring(0, i) + newString + t.substring(i+oldString.length());
      // The search resumes after the inserted text. Example: replaceString("abab", "ab", "x")
      // gives "xx", and replacing "a" with "aa" in "a" gives "aa" without looping.
      istart = i + newString.length();
    }

    return t;
  }


  /*
   * Get cached value for the given key from ORM Cache. If all goes
   * well the object that the key mapped to is returned. Otherwise the
   * DefinitionException stored in the cache context by the cache load is
   * thrown, or a new DefinitionException if none was stored.
   */
  static Object getCachedValue(Object key, AppsContext appsContext) throws DefinitionNotFoundException,
                                                                           DefinitionException
  {
    Object value = null;

    // Create the cache context with references to context info used by the cache manager such
    // as the exception to be thrown which will be created in the cache load method.
    AppsCacheContext appsCacheContext = new AppsCacheContext(appsContext);

    try
    {
      value = CacheManager.get(CACHE_COMPONENT_KEY, CACHE_APP_SHORT_NAME, key, appsCacheContext);
    }
    catch (FrameworkException ex)
    {
      // The exception stored by the loader is thrown unchanged, keeping its message. Only when
      // none was stored is the framework message wrapped in a new one.
      DefinitionException definitionException =
        (DefinitionException) appsCacheContext.getCacheLoaderContext("DEFINITION_EXCEPTION");
      if (definitionException == null)
      {
        // No exception was stored in appsCacheContext by the load method, so
        // the message from ex is included in this DefinitionException.
        Message errorMessage = new Message("FND", "FLEX-USER DEFINED ERROR");
        errorMessage.setToken("MSG", ex.getMessage(), false);  // non-translatable content
        definitionException = new DefinitionException(errorMessage);
      }
      throw definitionException;
    }

    return value;
  }  // getCachedValue()
} // Utilities
