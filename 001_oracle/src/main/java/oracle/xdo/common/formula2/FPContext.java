package oracle.xdo.common.formula2;

import java.sql.Connection;
import java.util.Locale;
import java.util.TimeZone;

import oracle.xdo.XDOException;

/**
 * What a formula or a Groovy function computes in: locale, time zone and database connection.
 */
public interface FPContext
{
  public Locale getLocale();

  public TimeZone getTimeZone();

  public void setConnection(Connection connection);

  public Connection getConnection();

  /**
   * Runs a statement on the connection; true when it returned a result set.
   */
  public boolean doPLSQL(String sql) throws XDOException;
}
