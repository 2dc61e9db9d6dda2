package oracle.apps.fnd.util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

/**
 * JDBC helpers: closing statements, result sets and connections without raising, and binding a
 * number given as text.
 */
public class JDBC
{
  public static void close(Statement pStmt)
  {
    if( pStmt != null )
    {
      try { pStmt.close(); } catch( SQLException e ) { }
    }
  }

  public static void close(ResultSet pRs)
  {
    if( pRs != null )
    {
      try { pRs.close(); } catch( SQLException e ) { }
    }
  }

  public static void close(Statement pStmt, ResultSet pRs)
  {
    close(pRs);
    close(pStmt);
  }

  public static void close(Connection pConn)
  {
    if( pConn != null )
    {
      try { pConn.close(); } catch( SQLException e ) { }
    }
  }

  /**
   * Binds a number given as text; null or empty text binds NULL.
   */
  public static void setLong(PreparedStatement pStmt, int pIndex, String pValue)
    throws SQLException
  {
    if( pValue == null || pValue.trim().length() == 0 )
    {
      pStmt.setNull(pIndex, Types.NUMERIC);
    }
    else
    {
      pStmt.setLong(pIndex, Long.parseLong(pValue.trim()));
    }
  }

  /**
   * Binds a number given as text; null, empty or unreadable text binds the default.
   */
  public static void setLong(PreparedStatement pStmt, int pIndex, String pValue, long pDefault)
    throws SQLException
  {
    long v = pDefault;
    if( pValue != null )
    {
      try
      {
        v = Long.parseLong(pValue.trim());
      }
      catch( NumberFormatException e )
      {
        v = pDefault;
      }
    }
    pStmt.setLong(pIndex, v);
  }
}
