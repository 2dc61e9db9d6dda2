package oracle.apps.fnd.cache;

import java.io.File;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.CacheManager;
import oracle.apps.fnd.common.Log;

/**
 * Provides a cache of <code>Object</code>s using
 * <code>AppsContext</code>s.
 * <p>
 * The methods <code>get</code>, <code>put</code>, <code>remove</code> and
 * <code>containsKey</code> each take an
 * <code>AppsContext</code> parameter.
 * <p>
 * The following example shows how to use <code>put</code> and <code>get</code>:
 * <blockquote><pre>
 * if( appsCache.containsKey( name, ctx ) )
 *   customerAccount = (Account)appsCache.get( name, ctx );
 * else
 * {
 *   customerAccount = new Account(name);
 *   appsCache.put( name, customerAccount, ctx );
 * }
 * </pre></blockquote>
 *
 * @see Attributes
 */
public class AppsCache extends Cache
{
  public static final String RCS_ID =
    "$Header: AppsCache.java 120.2 2005/10/05 15:51:46 duser ship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cache");

  /**
   * Constructs a default <code>AppsCache</code>.
   */
  public AppsCache()
  {
    super();
    initialize();
  }

  /**
   * Constructs a default <code>AppsCache</code>.
   *
   * @param applicationShortName the application name for which the cache
   *                             is associated with
   * @param componentKey         the name the cache is to be known as
   */
  public AppsCache( String applicationShortName, String componentKey )
  {
    super( applicationShortName, componentKey );
    initialize();
  }

  /**
   * Constructs an empty <code>AppsCache</code> with the specified intial
   * capacity.
   *
   * @param initialCapacity the initial number of buckets
   */
  public AppsCache( int initialCapacity )
  {
    super( initialCapacity );
    initialize();
  }

  private void initialize()
  {
    // Do nothing
  }


  public void addInvalidationEvent( String eventName )
  {
    // Do nothing
  }

  public void addInvalidationEvent( String eventName, KeyConverter
    keyConverter )
  {
    // Do nothing
  }

  public void addInvalidationEvent( String eventName,
    CacheInvalidationHandler cacheInvalidationHandler )
  {
    // Do nothing
  }

  public void removeInvalidationEvent( String eventName )
  {
    // Do nothing
  }

  public boolean containsInvalidationEvent( String eventName )
  {
    return false;
  }

  /**
   * Gets an entity from the cache.
   *
   * @param key the key to lookup
   * @param ctx the <code>AppsContext</code> information.
   * @return the <code>Object</code> or <code>null</code>
   * @see #put( Object, Object, AppsContext )
   * @see #containsKey( Object, AppsContext )
   * @see #remove( Object, AppsContext )
   */
  public Object get( Object key , AppsContext ctx )
  {
    Object value = null;

    try
    {
      // The lookup is keyed by full cache name, key, the context's cache context and the
      // component. The same four parts are used by put, invalidate and isPresent.
      value = CacheManager.get(
        getCacheFullName(),
        key, ctx.getAppsCacheContext(),
        getCacheComponent());
      // AppsCache returns null by default
      if (value == Const.FND_UNDEFINED_VALUE)
      {
        // Only the exact FND_UNDEFINED_VALUE object is mapped. A stored undefined marker and an
        // absent key both come back null. containsKey tells them apart.
        value = null;
      }
      return value;
    }
    catch (FrameworkException ex)
    {
      // Logged at level 4 when enabled, then rethrown wrapped, so callers see CacheException
      // rather than FrameworkException.
      logException(ex, ctx);
      throw new CacheException(ex);
    }
  }

  /**
   * Adds an <code>Object</code> to the cache with the specified
   * <code>key</code> and the default attributes.
   *
   * @param key   the entity key
   * @param value the entity value
   * @return the <code>Object</code> that was added to the cache
   */
  public Object put( Object key , Object value , AppsContext ctx )
  {
    // Uses the inherited defaultAttributes.
    return put( key, value, defaultAttributes, ctx );
  }

  /**
   * Add an <code>Object</code> to the cache with the specified
   * <code>key</code> and <code>Attributes</code>.
   *
   * @param key        the entity key
   * @param value      the entity value
   * @param attributes the specified <code>Attributes</code>
   * @return the <code>Object</code> that was added to the cache
   */
  public Object put( Object key , Object value , Attributes
    attributes , AppsContext ctx )
  {
    try
    {
      boolean local = true;
      CacheManager.put(getCacheFullName(), key, value,
        ctx.getAppsCacheContext(), local, getCacheComponent());
      // Returns the value just given, not any value it replaced.
      return value;
    }
    catch (FrameworkException ex)
    {
      logException(ex, ctx);
      throw new CacheException(ex);
    }
  }

  /**
   * Removes an <code>Object</code> from the cache based on the specified
   * <code>key</code>.
   * <p>
   * A key made by <code>createKey</code> is removed using an
   * <code>AppsContext</code> built from its database id and security
   * group id; any error in doing so is ignored and <code>null</code>
   * is returned. Other keys are removed from the underlying cache.
   *
   * @param key the specified entity key
   * @return the removed value, or <code>null</code>
   * @see #containsKey(Object , AppsContext)
   * @see #remove(Object , AppsContext)
   * @see #put(Object , Object, AppsContext)
   */
  public Object remove( Object key )
  {
    Object obj = null;
    if (key instanceof CompositeKey)
    {
      try
      {
        CompositeKey compositeKey = (CompositeKey)key;
        Object cacheKey = compositeKey.getKey();
        String securityGroupId = compositeKey.getSecurityGroupId();
        String databaseId = compositeKey.getDatabaseId();
        // The dbc file is looked up under FND_TOP as secure/<databaseId>.
        String fndTop = System.getProperty("FND_TOP");
        String dbcFileName =
          new File(new File(fndTop, "secure"), databaseId).getPath();
        AppsContext appsContext = new AppsContext(dbcFileName);
        // parseInt throws on a null or non-numeric id. The catch below swallows that, and the
        // method returns null.
        int securityGroupIdInt = Integer.parseInt(securityGroupId);
        appsContext.setSecurityGroupID(securityGroupIdInt);
        // The two-argument remove does the actual invalidation.
        obj = remove(cacheKey, appsContext);
      }
      catch (Exception ex)
      {
        // Do nothing
      }
    }
    else
    {
      // Keys not made by createKey go to the superclass remove, not to CacheManager.
      obj = super.remove(key);
    }
    return obj;
  }

  /**
   * Removes an <code>Object</code> from the cache based on the specified
   * <code>key</code>.
   * <p>
   * The specified <code>AppsContext</code> must have valid access
   * to the entity that is mapped to the specified <code>key</code>.
   *
   * @param key the specified entity key
   * @return the removed value if the key was present,
   *   otherwise <code>null</code>
   * @see #containsKey(Object , AppsContext)
   * @see #put(Object , Object, AppsContext)
   */
  public Object remove( Object key , AppsContext ctx )
  {
    Object obj = null;
    try
    {
      // The value is read before invalidation so it can be returned. Absent keys give null.
      if (containsKey(key, ctx))
      {
        obj = get(key, ctx);
      }
      boolean local = true;
      // Invalidation runs whether or not the key was present.
      CacheManager.invalidate(
        getCacheFullName(), key, ctx.getAppsCacheContext(), local,
        getCacheComponent());
      return obj;
    }
    catch (FrameworkException ex)
    {
      logException(ex, ctx);
      throw new CacheException(ex);
    }
  }

  /**
   * Does nothing.
   *
   * @param key the specified entity key
   * @param event the invalidation event
   * @return <code>null</code>
   * @see #remove(Object , AppsContext)
   */
  public Object remove( Object key , CacheInvalidationEvent event )
  {
    return null;
  }

  /**
   * Determines whether or not the specified key exists in the cache.
   * <p>
   * The specified <code>AppsContext</code> must have valid access
   * to the entity that is mapped to the specified <code>key</code>.
   *
   * @param key the specified entity key
   * @return the boolean value that represents whether or not
   * this cache containes the key specified.
   *   -A true value indicates that it contains the key specified
   *   as a parameter to this method,
   *   and
   *   -a false value indicates that it does not contain the specified key.
   * @see #remove(Object , AppsContext)
   * @see #put(Object , Object, AppsContext)
   */
  public boolean containsKey( Object key , AppsContext ctx )
  {
    boolean ret = false;
    try
    {
      ret = CacheManager.isPresent(
        getCacheFullName(), key, ctx.getAppsCacheContext(),
        getCacheComponent());
      return ret;
    }
    catch (FrameworkException ex)
    {
      logException(ex, ctx);
      throw new CacheException(ex);
    }
  }

  public Object[] getKeys( AppsContext ctx )
  {
      Object[] keys = null;
      try
      {
          keys = CacheManager.keys(
                  getCacheFullName(), ctx.getAppsCacheContext(),
                  getCacheComponent());
          // Never returns null. An empty result from the manager becomes a zero-length array.
          if (keys == null)
              keys = new Object[0];
          return keys;
      }
      catch (FrameworkException ex)
      {
          logException(ex, ctx);
          throw new CacheException(ex);
      }
  }

  private void logException( FrameworkException frameworkException,
    AppsContext ctx )
  {
    // The cast assumes ctx.getLog() returns an AppsLog. Any other type throws ClassCastException.
    AppsLog log = (AppsLog)ctx.getLog();
    if (log.isEnabled(Log.EXCEPTION)) log.write(this,
      frameworkException.getWholeStack(), Log.EXCEPTION);
  }

  /**
   * The only way to build a CompositeKey. remove(Object) unpacks it to rebuild an AppsContext.
   */
  static Object createKey(Object key, String securityGroupId,
    String databaseId)
  {
    return new CompositeKey(key, securityGroupId, databaseId);
  }

  /**
   * Does not override equals or hashCode, so two keys built from the same parts are distinct
   * objects.
   */
  private static class CompositeKey
  {
    private Object key;
    private String securityGroupId;
    private String databaseId;

    CompositeKey(Object key, String securityGroupId, String databaseId)
    {
      this.key = key;
      this.securityGroupId = securityGroupId;
      this.databaseId = databaseId;
    }

    Object getKey()
    {
      return key;
    }

    String getSecurityGroupId()
    {
      return securityGroupId;
    }

    String getDatabaseId()
    {
      return databaseId;
    }
  }

    public String toString()
    {
	String name = AppsCache.class.getName();
	String sups = super.toString();
	// The 50 leaves room for the fixed text and the hex hash.
	int len = 50 + name.length() + sups.length();
	return new StringBuffer(len).
	    append("[").append(name).append("@").append(Integer.toHexString(hashCode())).
	    append(" $Revision: 120.2  $").
	    append(" extends ").append(sups).
	    append(" {").
	    append("}]").toString();
    }
}
