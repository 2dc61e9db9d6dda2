package oracle.xdo.servlet.data;

/**
 * The database connections the current request holds, one per data source,
 * kept for the thread that serves the request.
 */
public final class DataSourceConnections
{
  private static final ThreadLocal<ConnectionMap> s_connections = new ThreadLocal<ConnectionMap>();

  private DataSourceConnections()
  {
  }

  public static ConnectionMap get()
  {
    return s_connections.get();
  }

  public static void set(ConnectionMap connections)
  {
    if (connections == null)
      s_connections.remove();
    else
      s_connections.set(connections);
  }
}
