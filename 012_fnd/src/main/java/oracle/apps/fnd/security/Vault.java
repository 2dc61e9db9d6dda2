package oracle.apps.fnd.security;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.StaticContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.JDBC;
import oracle.jdbc.OracleCallableStatement;

/**
 *
 * The class <code>Vault</code> encapsulates the Fnd Vault API.
 *
 **/
public class Vault
{
  /** file version name and id 
   */
  public static final String RCS_ID = "$Header: Vault.java 120.1 2006/04/14 15:01 devuser3 noship $";

  /** Identify this version and source file when you generate your own string
   * parser for reading this information */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion( RCS_ID, "oracle.apps.fnd.security");

  /** The maximum length allowed for secrets   
   */ 
  public static final int MAX_SECRET_LENGTH = 175;

  /**
   * Get a secret.
   *
   *
   * @param pLabel    The label associated with the secret
   *
   * @param pContext  A context used to identify the secret
   *
   * @return The secret, or <code>null</code> if either argument is <code>null</code>
   *
   **/
  public static String get( String pLabel, String pContext)
  {
    // A null label or context returns null without touching the database.
    if( pLabel != null && pContext != null)
    {
      String sql = "BEGIN :1 := FND_VAULT.GET(:2,:3); END;";
      Connection conn = StaticContext.getConnection();

      if( conn != null)
      {
        OracleCallableStatement st = null;
        try
        {
          st = (OracleCallableStatement) conn.prepareCall(sql);
          // The result is limited to MAX_SECRET_LENGTH, the same limit that put enforces.
          st.registerOutParameter(1, Types.VARCHAR, 0, Vault.MAX_SECRET_LENGTH);
          st.setString(2, pLabel);
          st.setString(3, pContext);
          st.execute();
          return st.getString(1);
        }
        catch( SQLException sqle)
        {
          // SQL errors are rethrown unchecked.
          throw new RuntimeException( sqle);
        }
        finally
        {
          // The statement is closed and the connection released on success and on failure alike.
          JDBC.close( st);
          StaticContext.release( conn);
        }
      }
      else
      {
        // Only reached with valid arguments, when StaticContext has no connection.
        throw new NullPointerException( "null connection");
      }
    }
    return null;
  }

  /**
  * Save a secret in Vault
  *
  * @param pLabel        Label to associate with the secret
  * @param pContext      Context associated with the secret
  * @param pSecret          The text of the secret
  *
  **/
  public static void put( String pLabel, String pContext, String pSecret )
  {
    // A null label, context or secret makes put do nothing, without an error.
    if( pLabel != null && pContext != null && pSecret != null)
    {
      // The length is checked before a connection is taken, so a secret of 176 or more chars never
      // reaches the database.
      if( pSecret.length() > Vault.MAX_SECRET_LENGTH) throw new IllegalArgumentException( "secret too long");
      String sql = "BEGIN FND_VAULT.PUT(:1,:2,:3); END;";
      Connection conn = StaticContext.getConnection();

      if( conn != null)
      {
        OracleCallableStatement st = null;
        try
        {
          st = (OracleCallableStatement) conn.prepareCall(sql);
          st.setString(1, pLabel);
          st.setString(2, pContext);
          st.setString(3, pSecret);
          st.execute();
        }
        catch( SQLException sqle)
        {
          throw new RuntimeException( sqle);
        }
        finally
        {
          JDBC.close( st);
          StaticContext.release( conn);
        }
      }
      else
      {
        throw new NullPointerException( "null connection");
      }
    }
  }
}
