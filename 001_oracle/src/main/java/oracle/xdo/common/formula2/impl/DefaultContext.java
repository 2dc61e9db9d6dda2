/*
 * Carries a locale and a time zone, each falling back to the JVM default when null, plus an
 * optional JDBC connection on which doPLSQL runs statements.
 */
package oracle.xdo.common.formula2.impl;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Locale;
import java.util.TimeZone;

import oracle.xdo.XDOException;
import oracle.xdo.common.formula2.FPContext;

public class DefaultContext implements FPContext
{
  private final Locale m_locale;
  private final TimeZone m_timeZone;
  private Connection m_connection;

  public DefaultContext(Locale locale, TimeZone timeZone)
  {
    m_locale = locale == null ? Locale.getDefault() : locale;
    m_timeZone = timeZone == null ? TimeZone.getDefault() : timeZone;
  }

  public Locale getLocale()
  {
    return m_locale;
  }

  public TimeZone getTimeZone()
  {
    return m_timeZone;
  }

  public void setConnection(Connection connection)
  {
    m_connection = connection;
  }

  public Connection getConnection()
  {
    return m_connection;
  }

  public boolean doPLSQL(String sql) throws XDOException
  {
    if (m_connection == null)
      throw new XDOException("No connection to run: " + sql);
    Statement st = null;
    try
    {
      st = m_connection.createStatement();
      // Returns the result of Statement.execute, which is true when the first result is a result
      // set. The statement is closed in finally with any close failure ignored, and SQL errors are
      // wrapped in XDOException.
      return st.execute(sql);
    }
    catch (SQLException e)
    {
      throw new XDOException(e);
    }
    finally
    {
      try
      {
        if (st != null)
          st.close();
      }
      catch (SQLException e)
      {
      }
    }
  }
}
