/*
 * Builds a small HTML status page for the database named by a DBC value. jspPing opens a
 * WebAppsContext and, if it yields a JDBC connection, appends getDBInfo's table of single-value
 * query results and getProfileInfo's table of four profile values. Each table is gathered into a
 * Hashtable through hashtablePut and rendered by generateTable as two-column rows. Failures are
 * absorbed rather than thrown, so a failed connection still gives the caller an HTML string,
 * possibly with only the heading.
 */
package oracle.apps.fnd.common;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

public class Ping
{
  public static final String RCS_ID="$Header: Ping.java 120.1 2006/09/21 21:38:39 bkowal ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  public static String jspPing( String hostname, int port, String dbc)
  {
    String DOCTYPE  = "<!doctype html public \"-//W3C//DTD HTML 4.0 Transitional//EN\">";
    String file    = "fndping.jsp";
    String ht = "";

    ht += DOCTYPE + "\n"
       + "<html>" + "\n"
       + "<title>" + file + "</title>" + "\n"
       + "<body>" + "\n"
       + "<b>" + file + "</b>"  + "<p>" + "\n";

    // get a ctx obj to do the dynamic sql
    WebAppsContext  ctx = null;
    Connection      conn = null;
    // Any exception from creating the context or reading from it is swallowed, leaving whatever
    // HTML was appended so far.
    try
    {
        // use the dbc that was passed if its available
        ctx = new WebAppsContext( dbc);
        conn = ctx.getJDBCConnection();
        // A null connection is reported inside the page instead of as an exception.
        if ( conn == null)
        {
            ht += "JSP ping failed.<br>" + "\n" + "DBC file may be invalid.<p>" + "\n";
        }
        else
        {
            ht += getDBInfo( conn);
            ht += "<br>" + "\n";
            ht += getProfileInfo(ctx);
        }
     }
     catch (Exception e)
     {
     }

     // This runs even when the constructor failed; with ctx still null the call throws and the
     // empty catch absorbs it. The connection is released before the context is freed.
     try { ctx.releaseJDBCConnection(); } catch (Exception e) {}
        ht += "</body>" + "\n" + "</html>" + "\n";

        if (null != ctx)
            ctx.freeWebAppsContext();

        return ht;
  }


  /**
   * Each query contributes the first column of its first row as one entry, and a query that
   * returns no row or fails stores an empty string. Only exceptions that escape executeQuery,
   * which catches just SQLException, reach the catch below and put the exception text into the
   * page.
   */
  public static String getDBInfo( Connection conn)
  {
    String ht = "";

    if ( conn == null)
    {
        ht += "JSP ping failed.<br>" + "\n" + "DBC file may be invalid.<p>" + "\n";
        return ht;
    }

    Hashtable pingDBInfo = new Hashtable();
    String query;
    String result;


    try
    {
        // SYSDATE
        query ="select to_char(sysdate, 'DD-MON-YYYY HH24:MI:SS') from dual";
        result = executeQuery( conn, query);
        hashtablePut( pingDBInfo, "SYSDATE", result);

        // Database version
        query ="select banner from v$version where rownum=1";
        result = executeQuery( conn, query);
        hashtablePut( pingDBInfo, "DATABASE_VERSION", result);

        // DATABASE_ID
        query ="select FND_WEB_CONFIG.DATABASE_ID from DUAL";
        result = executeQuery( conn, query);
        hashtablePut( pingDBInfo, "DATABASE_ID",  result);

        // SCHEMA NAME
        query ="select user from dual";
        result = executeQuery( conn, query);
        hashtablePut( pingDBInfo, "SCHEMA_NAME",  result);

        // AOL VERSION
        query ="select product_version from fnd_product_installations where application_id=0";
        result = executeQuery( conn, query);
        hashtablePut( pingDBInfo, "AOL_VERSION",  result);

        // build table
        ht += generateTable( pingDBInfo );

    }
    catch ( Exception e )
    {
        ht += e.toString();
    }

    return ht;
  }

  public static String getEnvInfo(Context ctx)
  {
    Hashtable pingEnvInfo = new Hashtable();
    String ht = "";

    try
    {
        String[] env = { "DB_HOST", "DB_PORT", "TWO_TASK" };
        AppsEnvironmentStore envStore = (AppsEnvironmentStore)ctx.getEnvStore();

        for ( int i = 0; i < env.length; i++)
        {
            hashtablePut( pingEnvInfo, env[i], envStore.getEnv( env[i]) );
        }
        ht += generateTable( pingEnvInfo);
    }
    catch (Exception e){}

    return ht;
  }

  public static String getProfileInfo(Context ctx)
  {
    Hashtable pingProfileInfo = new Hashtable();
    String html = "";

    try
    {
        String[] prof = { "APPS_SERVLET_AGENT", "APPS_FRAMEWORK_AGENT", "APPS_WEB_AGENT", "HELP_WEB_AGENT" };
        String   val = null;
        ProfileStore profStore = ctx.getProfileStore();
        for ( int i = 0; i < prof.length; i++)
        {
            val = profStore.getProfile( prof[i]);
            // Unset profiles show as the text NULL, unlike missing query results, which
            // hashtablePut turns into an empty cell.
            if( null == val){
                val = "NULL";
            }
            hashtablePut( pingProfileInfo, prof[i], val);
        }
        html += generateTable( pingProfileInfo);
    }
    catch (Exception e){}

    return html;
  }

  /**
   * Returns the first column of the first row as a string, or null when conn or q is null, the
   * query returns no rows, or it raises SQLException. The statement is closed in finally whatever
   * the outcome.
   */
  private static String executeQuery( Connection conn, String q)
  {
    if ( (conn == null) || (q == null) )
    {
        return null;
    }

    PreparedStatement pStmt = null;
    String result = null;
    try
    {
        pStmt = conn.prepareCall( q );
        ResultSet rset = pStmt.executeQuery();
        if ( rset.next() )
            result = rset.getString(1);
    }
    catch (SQLException e)
    {
    }
    finally
    {
        try
        {
            if (pStmt != null)
            {
                pStmt.close();
            }
        }
        catch (SQLException e) {}
    }

    return result;
  }

  /**
   * Row order follows Hashtable key enumeration, not insertion order, so rows may appear in any
   * order.
   */
  private static String generateTable( Hashtable table)
  {
    Enumeration keys = table.keys();
    String key;
    String val;

    String ht = "";

    ht += "<table summary=\"Ping\" border=\"1\" cellpadding=\"3\">" + "\n";
    String heading = "<tr>"
                   + "<th id=\"name\"></th>"
                   + "<th id=\"value\"></th>" + "\n";
    ht += heading ;

    while (keys.hasMoreElements() )
    {
        key = (String) keys.nextElement();
        val = (String) table.get(key);
        if (null == val)
            val = "NULL";

        ht += "<tr>"
            + "<td headers=\"name\" align=\"left\">" + key + "</td>"
            + "<td headers=\"value\" align=\"left\">" + val + "</td>"
            + "</tr>" + "\n";
    }
    ht += "</table>" + "\n";

    return ht;
  }

  /**
   * Hashtable rejects null values with NullPointerException, so a null value is stored as an empty
   * string; a null key or table makes this a no-op.
   */
  private static void hashtablePut( Hashtable table, String key, String val)
  {
    if (key == null || table == null) {
        return;
    }

    if (val == null) {
        val = "";
    }
    table.put(key, val);
  }

}
