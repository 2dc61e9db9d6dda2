/*
 * Hands out one Pool implementation per pool class, obtained by calling that class's static
 * getInstance method through reflection and cached in a static table, so every PoolManager asking
 * for the same class shares one instance. Each manager resolves its pool lazily, once, and keeps
 * it. Subclasses choose the class by overriding getPoolClass, which defaults to GenericPool. Class
 * objects are looked up by name and cached in static fields on first use.
 */
package oracle.apps.fnd.common.pool;

import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;

import oracle.apps.fnd.common.Pool;
import oracle.apps.fnd.common.VersionInfo;

public class PoolManager {
  /**
   * Looks the class up by name through the cached poolManagerClass field rather than a class
   * literal.
   */
  public static final String RCS_ID = VersionInfo.recordVersion("$Header: PoolManager.java 120.0.12010000.3 2010/04/23 22:50:21 rsantis ship $", (PoolManager.poolManagerClass == null) ? PoolManager.poolManagerClass = loadClass("oracle.apps.fnd.common.pool.PoolManager") : PoolManager.poolManagerClass);

  private static final String s_poolInstanceGetter = "getInstance";
  private static Hashtable s_pools = new Hashtable(4);

  private Pool mPool;

  public PoolManager () {
    setPool();
  }

  public final Pool getPool () {
    if (null == mPool) setPool();
    return mPool;
  }

  protected final synchronized Pool setPool () {
    // The synchronized check-then-set means a manager resolves its pool at most once, even when
    // getPool is called from several threads.
    if (null != mPool) return mPool;
    return mPool = getPoolInstance( getPoolClass() );
  }

  private Pool getPoolInstance (Class pPoolClass) {
    // A class that does not implement Pool yields null rather than an exception, so getPool can
    // return null.
    if (! ((poolInterfaceClass == null) ? poolInterfaceClass = loadClass("oracle.apps.fnd.common.Pool") : poolInterfaceClass).isAssignableFrom( pPoolClass )) return null;
    try {
      // Locking on the class object lets managers of different pool classes proceed in parallel,
      // while each class's cache entry is filled by one getInstance call.
      synchronized (pPoolClass) {
        Pool pool = (Pool)s_pools.get( pPoolClass );
        if (null != pool) return pool;
        // Null argument types and null arguments select and call a static no-argument method.
        pool = (Pool) pPoolClass.getMethod(s_poolInstanceGetter, null ).invoke(null, null);
        s_pools.put(pPoolClass, pool );
        return pool;
      }
    } catch (Exception e) {
      String m = "Problem obtaining Pool instance calling "+pPoolClass.getName() +"."+s_poolInstanceGetter+"()";
      if (e instanceof NoSuchMethodException)      m += ": does not exist";
      else if (e instanceof InvocationTargetException)      m += ": raised an Exception";
      else if (e instanceof IllegalAccessException)      m += ": is not accessible from "+getClass().getName();
      m += ". ";
      // Every reflective failure becomes an unchecked exception whose message names the method and
      // the reason, for example "...GenericPool.getInstance(): does not exist. " followed by the
      // original message.
      throw new RuntimeException(m+e.getMessage());
    }
  }

  static Class poolManagerClass;

  static Class poolInterfaceClass;

  static Class genericPoolClass;

  protected Class getPoolClass () {
    return (genericPoolClass == null) ? genericPoolClass = loadClass("oracle.apps.fnd.common.pool.GenericPool") : genericPoolClass;
  }

  public String toString () {
    StringBuffer r = new StringBuffer().append("[").append(((poolManagerClass == null) ? poolManagerClass = loadClass("oracle.apps.fnd.common.pool.PoolManager") : poolManagerClass).getName()).append("@").append(Integer.toHexString(hashCode()));
    return r.append(" ]").toString();
  }

  static Class loadClass (String className) {
    try {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException e) {
        // A missing class surfaces as NoClassDefFoundError, carrying the original exception as its
        // cause.
        throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
      }} catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow (Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so any Throwable, checked or not, is thrown unchanged
    // without being declared; the RuntimeException return type only lets callers write throw
    // rethrow(t).
    throw (T) thrown;
  }

}
