/*
 * Stand-in for the database maker's JDBC extensions, which no registry may serve here:
 * interfaces and small classes over java.sql, run on the PostgreSQL JDBC driver.
 */
package oracle.jdbc.xa.client;

import java.sql.SQLException;

import javax.sql.XAConnection;
import javax.sql.XADataSource;

import oracle.jdbc.OracleDriver;
import oracle.jdbc.pool.OracleDataSource;

import org.postgresql.xa.PGXADataSource;

/** XA connections to the data source's database, made by the PostgreSQL driver. */
public class OracleXADataSource extends OracleDataSource implements XADataSource
{
  public OracleXADataSource() throws SQLException
  {
  }

  public XAConnection getXAConnection() throws SQLException
  {
    return getXAConnection(getUser(), getPassword());
  }

  public XAConnection getXAConnection(String user, String password) throws SQLException
  {
    PGXADataSource xa = new PGXADataSource();
    String pg = OracleDriver.toPostgresUrl(getURL());
    xa.setURL(pg != null ? pg : getURL());
    xa.setUser(user);
    xa.setPassword(password);
    return xa.getXAConnection();
  }
}
