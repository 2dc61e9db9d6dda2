/*
 * Stand-in for the maker's metadata services (the repository of page and customization documents),
 * which are not served. Documents are kept in memory by path; only the members that the project's
 * files call.
 */
package oracle.adf.mds.repos;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/** The database context of a document store: the connection pool class and its properties. */
public class DbContextImpl implements DatabaseContext
{
  private final String poolManagerClass;
  private final Map<String, Object> properties = new HashMap<String, Object>();

  public DbContextImpl(Object connection, String poolManagerClass) throws SQLException
  {
    this.poolManagerClass = poolManagerClass;
  }

  public void setConnectionProperties(Properties props)
  {
    properties.put(CONNECTION_PROPERTIES, props);
  }

  public Object getProperty(String name)
  {
    return properties.get(name);
  }
}
