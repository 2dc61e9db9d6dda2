package oracle.apps.fnd.security;

import java.sql.Connection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The connections each thread has borrowed and not yet released, with the call stack of the
 * borrowing, so that a request's leaks can be reported when it ends.
 */
public final class ConnectionLocalStore
{
  private static final ThreadLocal<Map<Connection, CallStack>> s_store =
    new ThreadLocal<Map<Connection, CallStack>>()
    {
      @Override
      protected Map<Connection, CallStack> initialValue()
      {
        return new IdentityHashMap<Connection, CallStack>();
      }
    };

  private ConnectionLocalStore()
  {
  }

  /** The connection is now held by this thread. */
  public static void put(Connection pConn)
  {
    if (pConn != null)
      s_store.get().put(pConn, CallStack.getInstance(pConn));
  }

  /** The connection is no longer held by this thread. */
  public static void remove(Connection pConn)
  {
    s_store.get().remove(pConn);
  }

  public static boolean hasOpenConnections()
  {
    return !s_store.get().isEmpty();
  }

  /**
   * Records a leak for each connection the thread still holds and forgets them; returns the last
   * leak recorded, or null when there was none.
   */
  public static LeakedConnectionException reportLeaks()
  {
    LeakedConnectionException last = null;
    Map<Connection, CallStack> held = s_store.get();
    for (Iterator<CallStack> i = held.values().iterator(); i.hasNext(); )
      last = LeakedConnectionException.record(i.next());
    held.clear();
    return last;
  }
}
