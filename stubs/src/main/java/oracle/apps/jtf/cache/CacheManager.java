/*
 * Stand-in for the maker's CRM foundation library (resources and cache framework), which is not
 * served: only the members that the project's files call.
 */
package oracle.apps.jtf.cache;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.DBC;
import oracle.apps.fnd.sso.Utils;
import oracle.apps.fnd.wf.bes.BusinessEvent;
import oracle.apps.fnd.wf.bes.BusinessEventListener;
import oracle.apps.fnd.wf.bes.BusinessEventSystem;
import oracle.apps.fnd.wf.bes.ConnectionManager;
import oracle.apps.fnd.wf.bes.Subscription;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.appsimpl.AppsCacheComponent;
import oracle.apps.jtf.cache.appsimpl.AppsCacheContext;
import oracle.apps.jtf.cache.generic.CacheComponent;
import oracle.apps.jtf.cache.generic.CacheContext;

/**
 * The caches of this virtual machine: each registered component holds its values in memory; a key it
 * does not hold is loaded by its loader, and a value older than the component's time to live (or than
 * the global idle time) is loaded again.
 */
public class CacheManager
{
  static final Map<String, CacheComponent> components = new ConcurrentHashMap<String, CacheComponent>();
  /** The global idle time in seconds; none when not above 0. */
  private static int globalIdleTime = -1;
  /** The components whose loader has been looked up in the database. */
  private static final Map<CacheComponent, Boolean> looked = new ConcurrentHashMap<CacheComponent, Boolean>();

  public static String getCacheFullName(String appName, String componentKey) throws FrameworkException
  {
    return fullName(appName, componentKey);
  }

  static String fullName(String appName, String componentKey)
  {
    return appName + "." + componentKey;
  }

  /** The component registered under the names, else the one that jtf_prefab_ca_comps_b defines, registered; or null. */
  public static CacheComponent getCacheComponent(String componentKey, String appName)
  {
    CacheComponent c = components.get(fullName(appName, componentKey));
    List<AppsCacheComponent> defined = c == null ? defined(componentKey, appName) : null;
    if (defined == null || defined.isEmpty())
      return c;
    c = components.putIfAbsent(fullName(appName, componentKey), defined.get(0));
    return c == null ? defined.get(0) : c;
  }

  /**
   * The components that the rows of jtf_prefab_ca_comps_b define (those of the key and application, or
   * all when the key is null), set up from them: id, names and statistics flag; each takes its loader
   * from its row on its first load.
   */
  private static List<AppsCacheComponent> defined(String componentKey, String appName)
  {
    List<AppsCacheComponent> defined = new ArrayList<AppsCacheComponent>();
    if (DBC.getFileName() == null)
      return defined;
    // the thread's context, or one on the process's DBC file for this look-up only
    boolean own = !Utils.isAppsContextAvailable();
    try (PreparedStatement ps = Utils.getAppsContext().getJDBCConnection().prepareStatement(
           "select c.ca_comp_id, a.application_short_name, c.component_key, c.stat_enabled_flag"
           + " from jtf_prefab_ca_comps_b c, fnd_application a where a.application_id = c.application_id"
           + (componentKey == null ? "" : " and c.component_key = ? and a.application_short_name = ?")))
    {
      if (componentKey != null)
      {
        ps.setString(1, componentKey);
        ps.setString(2, appName);
      }
      ResultSet rs = ps.executeQuery();
      while (rs.next())
      {
        AppsCacheComponent c = new AppsCacheComponent();
        c.setComponentId(rs.getInt(1));
        c.setAppName(rs.getString(2));
        c.setComponentKey(rs.getString(3));
        c.getCacheComponentPolicy().setStatisticsEnabled("t".equals(rs.getString(4)));
        defined.add(c);
      }
      return defined;
    }
    catch (SQLException e)
    {
      throw new IllegalStateException(e.getMessage(), e);
    }
    finally
    {
      if (own)
        Utils.releaseAppsContext();
    }
  }

  private static CacheComponent registered(String componentKey, String appName) throws FrameworkException
  {
    CacheComponent c = getCacheComponent(componentKey, appName);
    if (c == null)
      throw new FrameworkException("Cache component " + fullName(appName, componentKey) + " is not registered");
    return c;
  }

  /**
   * The components of this virtual machine and those that jtf_prefab_ca_comps_b defines, registered; a
   * row whose component the code registered without its id is answered by a component of the row too.
   */
  public static CacheComponent[] getAllCacheComponents() throws FrameworkException
  {
    List<CacheComponent> all = new ArrayList<CacheComponent>(components.values());
    for (AppsCacheComponent d : defined(null, null))
    {
      CacheComponent c = components.putIfAbsent(fullName(d.getAppName(), d.getComponentKey()), d);
      if (!(c instanceof AppsCacheComponent))
        all.add(d);
    }
    return all.toArray(new CacheComponent[0]);
  }

  public static int getGlobalIdleTime()
  {
    return globalIdleTime;
  }

  public static void setGlobalIdleTime(int seconds)
  {
    globalIdleTime = seconds;
  }

  private static boolean fresh(CacheComponent c, Object[] entry)
  {
    long ttl = c.getCacheComponentPolicy().getTimeToLive();
    long age = System.currentTimeMillis() - (Long)entry[1];
    return (ttl <= 0 || age < ttl * 60000L) && (globalIdleTime <= 0 || age < globalIdleTime * 1000L);
  }

  private static Object get(CacheComponent c, Object key, CacheContext ctx) throws FrameworkException
  {
    Object[] e = c.getValues().get(key);
    if (e != null && fresh(c, e))
      return e[0];
    CacheLoader loader = loader(c, ctx);
    if (loader == null)
      return null;
    Object v = loader.load(key, ctx);
    if (v != null || c.getCacheComponentPolicy().isAllowNull())
      put(c, key, v);
    return v;
  }

  /**
   * The component's loader: on the first load with a session of the suite, the class that the
   * component's row of jtf_prefab_ca_comps_b names takes the place of a loader of another class
   * given at registration (the generic one, which reads nothing). The component is subscribed to the
   * business events that the row names (separated by ';'), raised in this process or, through the
   * control queue, in another: each drops the keys that the loader makes of the event's key.
   */
  private static CacheLoader loader(final CacheComponent c, CacheContext ctx) throws FrameworkException
  {
    if (!(ctx instanceof AppsCacheContext) || ((AppsCacheContext)ctx).getAppsContext() == null
        || looked.put(c, Boolean.TRUE) != null)
      return c.getLoader();
    String name = null;
    String events = null;
    AppsContext appsContext = ((AppsCacheContext)ctx).getAppsContext();
    try
    {
      PreparedStatement ps = appsContext.getJDBCConnection().prepareStatement(
        "select c.loader_class_name, c.business_event_name from jtf_prefab_ca_comps_b c, fnd_application a"
        + " where a.application_id = c.application_id and a.application_short_name = ?"
        + " and c.component_key = ?");
      try
      {
        ps.setString(1, c.getAppName());
        ps.setString(2, c.getComponentKey());
        ResultSet rs = ps.executeQuery();
        if (rs.next())
        {
          name = rs.getString(1);
          events = rs.getString(2);
        }
      }
      finally
      {
        ps.close();
      }
      if (name != null && (c.getLoader() == null || !name.equals(c.getLoaderClassName())))
        c.setLoader((CacheLoader)Class.forName(name).newInstance());
      if (events != null)
      {
        BusinessEventListener invalidate = new BusinessEventListener()
        {
          public int onBusinessEvent(BusinessEvent event)
          {
            Object[] keys = c.getLoader().stringToKey(event.getKey(),
              new FWKCacheEvent(event.getName(), c.getAppName(), c.getComponentKey(), null));
            for (int i = 0; i < keys.length; i++)
              c.getValues().remove(keys[i]);
            return 0;
          }
        };
        for (String event : events.split(";"))
          if (event.trim().length() > 0)
            BusinessEventSystem.getSubscriptionManager().addSubscription(new Subscription(event.trim(), invalidate));
        ConnectionManager connections = BusinessEventSystem.getConnectionManager();
        // the control queue is read on a session of its own, opened from the process's DBC file
        synchronized (connections)
        {
          if (DBC.getFileName() != null && connections.getControlContext() == null)
            connections.establishControlConnection(appsContext, null);
        }
      }
    }
    catch (Exception e)
    {
      looked.remove(c);
      throw new FrameworkException(e, "Cannot take the loader " + name + " of " + c.getComponentKey());
    }
    return c.getLoader();
  }

  private static void put(CacheComponent c, Object key, Object value)
  {
    if (c.getCacheComponentPolicy().isEnabled() && value != null)
      c.getValues().put(key, new Object[] { value, System.currentTimeMillis() });
  }

  public static Object get(String componentKey, String appName, Object key) throws FrameworkException
  {
    return get(registered(componentKey, appName), key, null);
  }

  public static Object get(String componentKey, String appName, Object key, AppsCacheContext ctx)
    throws FrameworkException
  {
    return get(registered(componentKey, appName), key, ctx);
  }

  public static Object get(String fullName, Object key, AppsCacheContext ctx, CacheComponent component)
    throws FrameworkException
  {
    return get(component, key, ctx);
  }

  public static void put(String componentKey, String appName, Object key, Object value, boolean local)
    throws FrameworkException
  {
    put(registered(componentKey, appName), key, value);
  }

  public static void put(String fullName, Object key, Object value, AppsCacheContext ctx, boolean local,
                         CacheComponent component) throws FrameworkException
  {
    put(component, key, value);
  }

  public static boolean isPresent(String componentKey, String appName, Object key) throws FrameworkException
  {
    return registered(componentKey, appName).getValues().containsKey(key);
  }

  public static boolean isPresent(String componentKey, String appName, Object key, CacheContext ctx)
    throws FrameworkException
  {
    return isPresent(componentKey, appName, key);
  }

  public static boolean isPresent(String fullName, Object key, AppsCacheContext ctx, CacheComponent component)
    throws FrameworkException
  {
    return component.getValues().containsKey(key);
  }

  public static Object[] keys(String componentKey, String appName) throws FrameworkException
  {
    return registered(componentKey, appName).getValues().keySet().toArray();
  }

  public static Object[] keys(String componentKey, String appName, CacheContext ctx) throws FrameworkException
  {
    return keys(componentKey, appName);
  }

  public static Object[] keys(String fullName, AppsCacheContext ctx, CacheComponent component)
    throws FrameworkException
  {
    return component.getValues().keySet().toArray();
  }

  /** Drops every value of every component. */
  public static void invalidate() throws FrameworkException
  {
    for (CacheComponent c : components.values())
      c.getValues().clear();
  }

  public static void invalidate(String componentKey, String appName) throws FrameworkException
  {
    registered(componentKey, appName).getValues().clear();
  }

  public static void invalidate(String componentKey, String appName, Object key) throws FrameworkException
  {
    registered(componentKey, appName).getValues().remove(key);
  }

  public static void invalidate(String componentKey, String appName, Object key, CacheContext ctx)
    throws FrameworkException
  {
    invalidate(componentKey, appName, key);
  }

  public static void invalidate(String fullName, Object key, AppsCacheContext ctx, boolean local,
                                CacheComponent component) throws FrameworkException
  {
    component.getValues().remove(key);
  }

  /** Writes the statistics of the components; this stand-in collects none, so there is nothing to write. */
  public static void statsWriter(CacheComponent[] components)
  {
  }
}
