/*
 * Lets callers drive a pool data source and its connections purely through reflection, so none of
 * the pool's own types are named at compile time. Each wrapper builds a key from a method name and
 * the target's runtime class, finds the Method once through getMethod and keeps it in the shared
 * cache. Most failures reach callers as SQLException through sqlException, but a missing method on
 * the label and factory-name calls is quietly ignored. Label handlers are wrapped in cached
 * dynamic proxies of the pool's callback interface, and every connection handed out is recorded
 * with UCPPool.
 */
package oracle.apps.fnd.ucp;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Properties;

import oracle.apps.fnd.common.VersionInfo;

/* UCP Enabler - This class is meant to take away all call from ebiz common
 * to the UCP package, i.e. no link to any UCP class 
 */

public class UCPEnabler {

  public static final String RCS_ID = "$Header: UCPEnabler.java 120.0.12010000.7 2010/03/15 16:02:27 builduser noship $";
  public static final String RCS_ID_RECORDED = VersionInfo.recordVersion(
                                               RCS_ID, UCPEnabler.class );

  /**
   * Shared by all wrappers; Hashtable synchronizes each single get and put, and getMethod adds the
   * recheck that keeps one Method per key.
   */
  static Hashtable<String, Method> cache = new Hashtable<String, Method>();
  static UCPLogger log = UCPLogger.getLogger();

  /**
   * Cache key is the name plus the runtime class name: "setURL" on a class named a.B gives
   * "setURL_a.B", so the same name on different classes gets separate entries.
   */
  static String keyString (String name, Class c) {
    StringBuffer s = new StringBuffer(name);
    s.append('_').append(c.getName());
    return s.toString();
  }

  /**
   * The reflective lookup runs outside the lock, and the cache is rechecked inside it, so when two
   * threads race the first stored Method wins and both return it. A NoSuchMethodException
   * propagates before anything is stored, so a missing method is looked up again on every call.
   */
  static Method getMethod(String cachedName, String methodName, Class c, Class[] params) throws NoSuchMethodException {

    /* To not slow down too much the access to the vital instance methods
       the idea is to save the method names and object class */

    Method m = cache.get (cachedName);

    if (m == null) {
      m = c.getMethod(methodName, params);
      synchronized (cache) {
        Method m1 = cache.get (cachedName);
        if (m1 == null) cache.put (cachedName, m);
        else m = m1;
      }
    }
    return m;
  }

  static Class m_PoolDataSourceClass = null;
  static Object s_PoolDataSource = null;
  static final String m_getPoolDataSource = "getPoolDataSource";

  // Connection level
  static final String m_registerConnectionLabelingCallback = "registerConnectionLabelingCallback";
  static final String m_setURL = "setURL";
  static final String m_getConnection = "getConnection";
  /**
   * These two values are cache keys only, not method names; both overloads resolve to
   * getConnection, and the keys carry no class name, unlike the keyString keys.
   */
  static final String m_getConnection_properties = "getConnection1";
  static final String m_getConnection_no_properties = "getConnection2";

  static final String m_setConnectionProperties = "setConnectionProperties";

  /* Regular Methods */

  static Properties getUnmatchedConnectionLabels(Connection c, Properties prop)
                                                        throws SQLException {

    // Null arguments fail with NullPointerException rather than SQLException.
    if ( c == null ) throw new NullPointerException("invalid connection");

    // Exceptions thrown by the target arrive wrapped in InvocationTargetException, and
    // sqlException receives that wrapper, so the target's own SQLException becomes the cause of a
    // new one.
    try {
      String key = keyString("getUnmatchedConnectionLabels", c.getClass());
      Method m = cache.get (key);
      // getMethod matches parameter types exactly, so only a public method declared with a
      // Properties parameter is found.
      if (m == null) m = getMethod(key, "getUnmatchedConnectionLabels", c.getClass(), new Class [] { Properties.class });

      return (Properties) m.invoke( c, prop );
    }
    catch (NoSuchMethodException e1) { ; }

    catch (Throwable e) { throw sqlException(e); }

    // Reached only when the connection class has no such method; a fresh empty Properties spares
    // callers a null check.
    return new Properties();
  }

  static final String m_getConnectionLabels = "getConnectionLabels";
  static final String m_getUnmatchedConnectionLabels = "getUnmatchedConnectionLabels";
  static final String m_applyConnectionLabel = "applyConnectionLabel";
  static final String m_removeConnectionLabel = "removeConnectionLabel";
  /**
   * Passed as the argument array to invoke, a null Object[] means no arguments; its declared type
   * avoids an ambiguous bare null.
   */
  static final Object[] nullObj = null;
  static final String m_setConnectionFactoryClassName = "setConnectionFactoryClassName";

  /* Standard methods */

  static Properties getConnectionLabels (Connection c) throws SQLException { 

    if ( c == null ) throw new NullPointerException("invalid connection");

    try {
      String key = keyString("getConnectionLabels", c.getClass());
      Method m = cache.get (key);
      // Null parameter types select the no-argument overload.
      if (m == null) m = getMethod(key, "getConnectionLabels", c.getClass(), null);
      return(Properties) m.invoke(c, nullObj);
    }
    catch (NoSuchMethodException e1) { ; }
    catch (Throwable e) { throw sqlException(e); }
    return new Properties();
  }

  static void applyConnectionLabel(Connection c, String k, String v) throws SQLException {

    if ( c == null ) throw new NullPointerException("invalid connection");
    if ( k == null) throw new NullPointerException("invalid label");
    if ( v == null ) throw new NullPointerException("invalid value");

    try {
      String key = keyString("applyConnectionLabel", c.getClass());
      Method m = cache.get (key);
      if (m == null) m = getMethod(key, "applyConnectionLabel", c.getClass(), new Class [] { String.class, String.class });
      // Connections whose class lacks this method make the call a silent no-op through the catch
      // below.
      m.invoke(c, k, v);
    }
    catch (NoSuchMethodException e1) { ; }
    catch (Throwable e) { throw sqlException(e); }
  }

  static void removeConnectionLabel(Connection c, String k) throws SQLException {

    if ( c == null ) throw new NullPointerException("invalid connection");
    if ( k == null) throw new NullPointerException("invalid label");

    try {
      String key = keyString("removeConnectionLabel", c.getClass());
      Method m = cache.get (key);
      if (m == null) m = getMethod(key, "removeConnectionLabel", c.getClass(), new Class [] { String.class });
      m.invoke(c, k);
    }
    catch (NoSuchMethodException e1) { ; }
    catch (Throwable e) { throw sqlException(e); }
  }

  /* Sets the connection factory class name on the given object, if it supports it */

  static void setConnectionFactoryClassName (Object o, String v) throws SQLException {
    // With no explicit null check, a null target throws NullPointerException here, which the
    // Throwable catch turns into an SQLException.
    try {
      String key = keyString("setConnectionFactoryClassName", o.getClass());
      Method m = cache.get (key);
      if (m == null) m = getMethod(key, "setConnectionFactoryClassName", o.getClass(), new Class [] { String.class });
      m.invoke(o, v);
    }
    catch (NoSuchMethodException e1) { ; }
    catch (Throwable e) { throw sqlException(e); }
  }

  /**
   * Returns null on any failure, including an unknown class or a class without an accessible
   * no-argument constructor.
   */
  static Object instantiate( String dsClassName ) {
    try {
      Class c = Class.forName(dsClassName);
      return c.newInstance();
    }
    catch (Exception e) { ; }
    return null;
  }

  /**
   * Only the first call uses poolClassName; later calls reuse the shared object and ignore the
   * argument, then call its instance getPoolDataSource on every call.
   */
  static Object getPoolDataSource_1(String poolClassName) throws SQLException {

    try {

      /* given it's a static instance we need to get creating it before ! */

      synchronized (UCPEnabler.class) {
      // Creation runs under the class lock so that one thread builds the shared object; the static
      // factory is tried first, and since invokeStatic returns null on any failure, a missing
      // factory also leads to newInstance.
      if (s_PoolDataSource == null) {
        m_PoolDataSourceClass = Class.forName(poolClassName);
        s_PoolDataSource = invokeStatic(m_PoolDataSourceClass, m_getPoolDataSource, null);
        if (s_PoolDataSource == null) // no static factory method: fall back to a plain instance
          s_PoolDataSource = m_PoolDataSourceClass.newInstance();
      }
      }

      // Read after the lock is released; by then the first call has set the class.
      String key = keyString("getPoolDataSource", m_PoolDataSourceClass);
      Method m = cache.get (key);
      if (m == null) m = getMethod(key, "getPoolDataSource", m_PoolDataSourceClass, null);
      Object o = m.invoke(s_PoolDataSource, nullObj);
      return o;
    }
    catch (Throwable e) { throw sqlException(e); }
  }

  /**
   * Parameter types come from the arguments' runtime classes, so a method declared with a
   * supertype or primitive parameter is not found; any failure yields null, the same as a null
   * result.
   */
  static Object invokeStatic ( Class cl, String mName, Object[] params ) {

    try {
      Class[] paramClass = ( params == null ? null : new Class[params.length] );
      for ( int i = 0; params != null && i < params.length; i++ ) paramClass[i] = params[i].getClass();

      Method m = cl.getMethod( mName, paramClass );
      Object o = m.invoke(null, params);
      return( o == null ? null : o );
    }
    catch (Throwable e) { return null; }
  }

  /**
   * The inner overload never throws, so this logs only a failure of Class.forName.
   */
  static Object invokeStatic ( String className, String mName, Object[] params ) {
    try {
      return invokeStatic ( Class.forName(className), mName, params );
    }
    catch (Throwable e) {
      log.exception(e);
      return null;
    }
  }

  /**
   * Failures are logged and returned as a "FAILED:" string instead of thrown, so callers must test
   * for a String result.
   */
  static Object invoke ( Object object, String mName, Class[] paramClass, Object[] params ) {

    try {
      Method m = object.getClass().getMethod( mName, paramClass );
      return( m.invoke(object,params) );
    }
    catch (Throwable e) { 
      log.log(e); 
      return ("FAILED:"+e.toString());
    } 
  }

  /**
   * Argument types are inferred the same way as in invokeStatic, with the same exact-match limits.
   */
  static Object invoke ( Object o, String n, Object[] params ) {
    Class[] paramClass = ( params == null ? null : new Class[params.length] );
    for ( int i = 0; params != null && i < params.length; i++ ) paramClass[i] = params[i].getClass();
    return invoke ( o, n, paramClass, params );
  }

  /**
   * Dispatches calls on the callback proxy: cost and configure go to the UCPLabelHandler with
   * their results boxed, toString and equals are answered locally, and other methods are invoked
   * reflectively on this handler.
   */
  public static class iHandler implements InvocationHandler {
    UCPLabelHandler cb;

    public iHandler( UCPLabelHandler cb ) { this.cb = cb; }

    public Object invoke( Object proxy, Method method, Object[] args ) {

      Properties props1 = null;
      Properties props2 = null;
      Object extra = null;

      if ( "cost".equals( method.getName() ) ) {

        if ( args != null ) {
          // Both checks require at least two arguments; a single argument leaves both Properties
          // null. With two, props1 is args[0] and props2 is args[1].
          if( args.length > 1 ) props1 = (Properties) args[0];
          if ( args.length > 1 ) props2 = (Properties) args[1];
        }

        int i = cb.cost( props1, props2 );
        return new Integer( i );
      }

      else if ( "configure".equals( method.getName() ) ) {

        if ( args != null ) {
          if( args.length > 1 ) props1 = (Properties) args[0];
          if ( args.length > 1 ) extra = args[1];
        }

        boolean b = cb.configure( props1, extra );
        return new Boolean( b );
      }

      else if ( "toString".equals( method.getName() ) ) {
        // Answers with the handler's own description, not one for the proxy.
        return toString();
      }

      // Equality is identity against the proxy itself; hashCode and any other Object method fall
      // through to be run on this handler.
      if ( "equals".equals( method.getName() ) ) return Boolean.valueOf( proxy == args[0] );

      Object o = null;
      // Interface methods other than the two handled above are not declared by this class, so
      // invoking them here fails and is rethrown unchecked.
      try { o = method.invoke( this, args ); }
      catch ( Throwable t ) { throw new RuntimeException(" proxied call failed",t); }
      return o;
    }

    public String toString() { return getClass().getName() + "@" + hashCode(); }
  }

  /**
   * Keyed by handler, so one handler keeps one proxy; nothing in this class removes entries.
   */
  static Hashtable proxyCache = new Hashtable();

  static Object getProxy ( UCPLabelHandler cb ) 
                       throws ClassNotFoundException, NoSuchMethodException, 
                              IllegalAccessException, InvocationTargetException {

    // Two threads may each build a proxy for the same handler; the later put wins, and both
    // proxies work. Any failure returns null, which is then passed on to the register call.
    try {

      Object ret = proxyCache.get( cb );
      if ( ret != null ) return ret;

      InvocationHandler h = new iHandler ( cb );
      // The interface is loaded by name to keep this class free of compile-time links, and the
      // proxy is defined in that interface's class loader.
      Class cl = Class.forName("oracle.ucp.ConnectionLabelingCallback");
      Class[] interfaces = new Class[] { cl };
      Object obj = Proxy.newProxyInstance( cl.getClassLoader(), interfaces, h );

      proxyCache.put ( cb, obj );
      return obj;
    }
    catch (Throwable e) { return null; }
  }

  static void registerConnectionLabelingCallback(Object pds, UCPLabelHandler cb) throws SQLException {

    if ( pds == null ) throw new NullPointerException("invalid dataSource");
    if ( cb == null) throw new NullPointerException("invalid labelHandler");

    try {
      String key = keyString("registerConnectionLabelingCallback", pds.getClass());
      Method m = cache.get (key);

      // The callback interface is needed only to resolve the register method's parameter type, so
      // it is loaded just on a cache miss.
      if (m == null) {
        Class cl = Class.forName("oracle.ucp.ConnectionLabelingCallback");
        Class[] interfaces = new Class[] { cl };
        m = getMethod(key, "registerConnectionLabelingCallback", pds.getClass(), interfaces);
      }

      Object o = getProxy(cb);
      m.invoke(pds, o);
    }
    catch (NoSuchMethodException e1) { ; }
    catch (Throwable e) { throw sqlException(e); }
  }

  /* Statistics are not collected yet */

  static String statistics(Object pds) throws SQLException { return "NONE"; }

  /* Updates the URL of the pool data source */

  static void setURL (Object pds, String url) throws SQLException {

    // Unlike the label calls, a missing setURL method is not ignored and reaches the caller as an
    // SQLException.
    if ( pds == null ) throw new NullPointerException("invalid datasource");
    if ( url == null ) throw new NullPointerException("invalid URL");

    try { 
      String key = keyString("setURL", pds.getClass());
      Method m = cache.get (key);
      if (m == null) m = getMethod(key, "setURL", pds.getClass(), new Class [] { String.class });
      m.invoke(pds, url);
    }
    catch (Throwable e) { throw sqlException(e); }
  }

  static void setConnectionProperties(Object pds, Properties props) throws SQLException {

    if ( pds == null ) throw new NullPointerException("invalid datasource");
    if ( props == null ) throw new NullPointerException("invalid properties");

    try { 
      String key = keyString("setConnectionProperties", pds.getClass());
      Method m = cache.get (key);
      if (m == null) m = getMethod(key, "setConnectionProperties", pds.getClass(), new Class [] { Properties.class });
      m.invoke(pds, props);
    }
    catch (Throwable e) { throw sqlException(e); }
  }

  static Connection getConnection ( Object pds, String user, String pwd, UCPLabelHandler.UCPProperties p ) throws SQLException {

    if ( pds == null ) throw new NullPointerException("invalid datasource");
    if ( user == null || pwd == null) throw new NullPointerException("invalid username/password");
    if ( p == null) throw new NullPointerException("invalid Properties");

    try {

     /* This does not mean thread safe, would rather consider methods that work with classes */

      Method m = cache.get (m_getConnection_properties);

      if (m == null) m = getMethod(m_getConnection_properties,
	   m_getConnection,
	   pds.getClass(), 
	   new Class [] { String.class, String.class, Properties.class });

      // The check runs after the method lookup; its RuntimeException is caught below and returned
      // to the caller as an SQLException.
      if (Thread.currentThread().getContextClassLoader() == null)
        throw new RuntimeException("Cannot get a new connection without a classloader");

      Object o = m.invoke(pds, user, pwd, p);
      // Every connection obtained is checked in and added to UCPPool.history before return; if
      // either step fails the caller receives an SQLException instead of the connection.
      UCPPool.checkin(o);
      UCPPool.history.add( o );
      return (Connection) o; 
    }

    catch (Throwable e) { log.exception(e); throw sqlException(e); }
  }

  static Connection getConnection(Object pds, String user, String pwd) throws SQLException {

    Object o = null;

    if ( pds == null ) throw new NullPointerException("invalid datasource");
    if ( user == null || pwd == null) throw new NullPointerException("invalid username/password");

    try {
      Method m = cache.get (m_getConnection_no_properties);

      if (m == null) {
        m = getMethod(m_getConnection_no_properties,
		      m_getConnection,
		      pds.getClass(), 
		      new Class [] { String.class, String.class });
      }

      Properties p = new Properties();
      Thread cali = Thread.currentThread();
      ClassLoader cl = cali.getContextClassLoader();

      // Same class-loader check as in the overload with properties.
      if (cl == null)
        throw new RuntimeException("Cannot get a new connection without a classloader");

      o = m.invoke(pds, user, pwd);
      UCPPool.checkin(o);
      UCPPool.history.add(o);

      return (Connection) o;
    }

    catch (InvocationTargetException e1) { log.exception(e1); throw sqlException(e1); }
    catch (Throwable e) { log.exception(e); throw sqlException(e); }
  }

  /* Returns the throwable as a SQLException: an existing SQLException is returned as is,
     anything else is wrapped in a new SQLException carrying it as the cause */

  public static SQLException sqlException ( Throwable e ) {

    // Links the original as the cause through initCause: an IOException with message "x" becomes
    // an SQLException with message "x" and that IOException as cause. If linking fails, the
    // message is kept and the cause dropped.
    try {

      if ( e instanceof SQLException ) return (SQLException) e;

      Class c = SQLException.class;
      Method m = c.getMethod("initCause", Throwable.class);
      m.setAccessible(true);
      SQLException sql = new SQLException(e.getMessage());
      sql.fillInStackTrace();

      m.invoke( sql, e );
      return sql;
    }

    catch ( Exception ohNo ) { return new SQLException(e.getMessage()); }
  }

  public static SQLException sqlException ( String detailedMessage, Throwable e ) {

    try {

      // An SQLException input is returned unchanged, so detailedMessage is dropped in that case.
      if ( e instanceof SQLException ) return (SQLException) e;

      Class c = SQLException.class;
      Method m = c.getMethod("initCause", Throwable.class);
      m.setAccessible(true);
      SQLException sql = new SQLException(detailedMessage);
      sql.fillInStackTrace();

      m.invoke( sql, e );
      return sql;
    }

    catch ( Exception ohNo ) { return new SQLException(detailedMessage); }
  }
}
