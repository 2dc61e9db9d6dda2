package oracle.xdo.servlet.data;

import java.sql.Connection;
import java.util.HashMap;

import oracle.xdo.common.log.Logger;

/**
 * This is class will cache each Connection per DataSource.
 * Since multiple DataSources are supported, we need to maintain a map of connection per
 * a DataSource. So we can reuse the connection for the transaction.
 */
public class ConnectionMap
{
  // This will contain the connection per DataSource.
  // Key is DataSource and Value is connection.
  private HashMap<DataSource, Connection> connMap = new HashMap<DataSource, Connection>();

  public ConnectionMap()
  {
  }

  /**
   * Set the connection to the ConnectionMap
   * @param ds DataSource to save
   * @param conn the actual connection
   */
  public void setConnection(DataSource ds, Connection conn)
  {
    // There is one DataSource per connection
    if (connMap.get(ds)==null)
    {
      Logger.log("ConnectionMap: setConnection: "+ds.getName(),Logger.STATEMENT);
      connMap.put(ds, conn);
    }
  }

  /**
   * Get the connection of the given DataSource
   * @param ds 
   * @return Connection
   */
  public Connection getConnection(DataSource ds)
  {
    if (ds!=null)
    {
      return connMap.get(ds);
    }
    else
    {
      return null;
    }
  }

  /**
   * Release all the connection in the map
   */
  public void releaseConnections()
  {

    if (connMap.size() > 0)
    {
      DataSource dsDefs[] = connMap.keySet().toArray(new DataSource[connMap.size()]);
      for (int i=0;i<dsDefs.length;i++)
      {
        if (dsDefs[i]!=null)
        {
          Logger.log("ConnectionMap: releaseConnection: "+dsDefs[i].getName(),Logger.STATEMENT);
          dsDefs[i].releaseConnection(connMap.get(dsDefs[i]));
        }
      }
    }
    // clean up the connMap
    connMap.clear();
  }

  /**
   * Release the connections of the ConnectionMap
   * @param p_connMap The map of the connection
   */
  public static void releaseConnections(ConnectionMap p_connMap)
  {
    if (p_connMap != null)
    {
      p_connMap.releaseConnections();
    }
  }

}
