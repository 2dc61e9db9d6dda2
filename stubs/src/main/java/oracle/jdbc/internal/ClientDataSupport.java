/*
 * Stand-in for the database maker's JDBC extensions, which no registry may serve here:
 * interfaces and small classes over java.sql, run on the PostgreSQL JDBC driver.
 */
package oracle.jdbc.internal;

/** Values the application keeps on a connection; connections of JdbcBridge have it. */
public interface ClientDataSupport
{
  Object getClientData(Object key);

  Object setClientData(Object key, Object value);
}
