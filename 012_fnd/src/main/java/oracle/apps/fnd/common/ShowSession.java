/*
 * Servlet that renders an HTML page describing the caller's current session. doGet hands off to
 * show. show only continues when the HTTP session attribute "aoljtest" equals "true"; it then sets
 * up and validates a WebAppsContext. On success the page has three sections in this order: the
 * session's icx_sessions row from the database, every entry in the context's environment store,
 * and a set of profile values. The context is freed at the end. Each helper fetches the response
 * writer again through getWriter rather than receiving it.
 */
package oracle.apps.fnd.common;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.jdbc.OraclePreparedStatement;

public class ShowSession extends HttpServlet {
  // Constants
  //---------------------------------------------------------------------------
  //
  //   Constants
  //
  //---------------------------------------------------------------------------
  /** A string containing the CVS revision of this class. */
  public final static String RCS_ID =
   "$Header: ShowSession.java 120.4 2006/09/21 22:18:31 dev_a ship $";
  /** Boolean indicating whether version has been recorded. */
  public final static boolean RCS_ID_RECORDED =
     VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  public void doGet(HttpServletRequest req, HttpServletResponse res)
    throws ServletException, java.io.IOException {
    show(req, res);
  }

  public void show(HttpServletRequest req, HttpServletResponse res)
    throws ServletException, java.io.IOException {
    res.setContentType("text/html");
    // getWriter turns any failure to obtain the writer into a RuntimeException.
    PrintWriter out = getWriter(res);
    //check if this is called from aoljtest.jsp page.  If not, do not show session info.
    if(!"true".equals((String) req.getSession(true).getAttribute("aoljtest"))){
      //not from aoljtest.jsp page
      out.println("<font color=red>ERROR:  This page can only be accessed through <a href=\"/OA_HTML/jsp/fnd/aoljtest.jsp\" target=\"_top\">aoljtest.jsp</a>.</font><br>");
      // Returning here needs no cleanup, because no context has been created yet.
      return;
    }
    // Pushes out what has been written so far before the context setup calls, which are also given
    // the response.
    out.flush();
    WebRequestUtil.getDBC(req, res);
    WebAppsContext ctx = WebRequestUtil.validateContext(req, res);

    // When validation yields null, the page shows only the error text from getErrors(ctx).
    if (ctx != null) {

       out.println("<!doctype html public \"-//W3C//DTD HTML 4.0 Transitional//EN\">");
       out.println("<html>");
       out.println("<head>");
       out.println("<title>Current session settigs</title>");
       out.println("<link rel=\"stylesheet\" href=\"/OA_HTML/jsp/fnd/aolj_test_style.jsp\" type=\"text/css\" />");
       out.println("</head>");
       out.println("<body class=\"std\">");

       // getInformationFromDB releases the JDBC connection in its finally block, so the two later
       // sections do not use the database connection.
       getInformationFromDB(ctx,res);
       getInfoFromWAC(ctx,res);
       getProfiles(ctx,req,res);

       out.println("</body>");
       out.println("</html>");

    } else {

      out.println(WebRequestUtil.getErrors(ctx));
    }

  // This is the single place the context is freed, and it runs after either branch; a null context
  // is skipped.
  if (ctx != null) {
    ctx.freeWebAppsContext();
  }
  out.flush();
  }

  private void getInformationFromDB(WebAppsContext ctx,HttpServletResponse res)
   throws IOException {
ctx.getLog().write(this, "getInformationFromDB", Log.STATEMENT);

  // These defaults (0 and "") are what gets printed when no row matches or the query fails,
  // because the printing below runs after the catch.
  int sessionID = 0;
  int userID = 0;
  int respID = 0;
  int appID = 0;
  int secgpID = 0;
  int menuID = 0;
  int funcID = 0;
  String functionType = "";
  String nlsLanguage = "";
  String languageCode = "";
  String dateFormat = "";
  String dateLang = "";
  String numericChar = "";
  String nlsTerritory = "";

  java.io.PrintWriter out = getWriter(res);
  // Get the JDBC Connection from the context
  java.sql.Connection conn = ctx.getJDBCConnection();

  // Query using the connection
  OraclePreparedStatement pstmt = null;
  ResultSet rset = null;
  // Bound below as :1, so only the row for this session is read.
  int session_id = ctx.getCurrentSessionId();

  if (conn != null) {
     try {
       String sql = "select SESSION_ID, USER_ID, RESPONSIBILITY_ID, RESPONSIBILITY_APPLICATION_ID, SECURITY_GROUP_ID, MENU_ID, FUNCTION_ID," +
                    " FUNCTION_TYPE, NLS_LANGUAGE, LANGUAGE_CODE," +
                    " DATE_FORMAT_MASK, NLS_DATE_LANGUAGE, NLS_NUMERIC_CHARACTERS, NLS_TERRITORY" +
                    " from icx_sessions where session_id = :1";

       pstmt = (OraclePreparedStatement) conn.prepareStatement(sql);
       // Oracle-specific column typing declared before execution: columns 1-7 as NUMERIC, and 8-14
       // as VARCHAR with the maximum lengths given.
       pstmt.defineColumnType(1, Types.NUMERIC);
       pstmt.defineColumnType(2, Types.NUMERIC);
       pstmt.defineColumnType(3, Types.NUMERIC);
       pstmt.defineColumnType(4, Types.NUMERIC);
       pstmt.defineColumnType(5, Types.NUMERIC);
       pstmt.defineColumnType(6, Types.NUMERIC);
       pstmt.defineColumnType(7, Types.NUMERIC);
       pstmt.defineColumnType(8, Types.VARCHAR, 30);
       pstmt.defineColumnType(9, Types.VARCHAR, 30);
       pstmt.defineColumnType(10, Types.VARCHAR, 30);
       pstmt.defineColumnType(11, Types.VARCHAR, 100);
       pstmt.defineColumnType(12, Types.VARCHAR, 30);
       pstmt.defineColumnType(13, Types.VARCHAR, 30);
       pstmt.defineColumnType(14, Types.VARCHAR, 30);

       pstmt.setInt(1, session_id);

       rset = pstmt.executeQuery();
       // The counter walks 1 to 14, so the reads below must stay in the same order as the SELECT
       // list.
       int column = 1;

       // Only the first row is read; with no row every value keeps its default.
       if (rset.next()) {
         sessionID = rset.getInt(column++);
         userID = rset.getInt(column++);
         respID = rset.getInt(column++);
         appID = rset.getInt(column++);
         secgpID = rset.getInt(column++);
         menuID = rset.getInt(column++);
         funcID = rset.getInt(column++);
         functionType = rset.getString(column++);
         nlsLanguage = rset.getString(column++);
         nlsLanguage = nlsLanguage.toUpperCase();
         languageCode = rset.getString(column++);
         dateFormat = rset.getString(column++);
         dateLang = rset.getString(column++);
         numericChar = rset.getString(column++);
         nlsTerritory = rset.getString(column++);
       }

       rset.close();

     } catch (SQLException e) {
        // Log the exception
        ctx.getLog().write(this, "getInformationFromDB failed:SQLException.",
                           Log.ERROR);
        out.println("getInformationFromDB failed:<BR>");
        out.println(e.toString());

     } finally {
        // Close errors are swallowed so that releaseJDBCConnection below still runs.
        try {
          if (pstmt != null) pstmt.close();
          if (rset != null) rset.close();
        } catch (Exception ee) {};
        // Gives back the connection taken from getJDBCConnection, whether the query succeeded or
        // failed.
        ctx.releaseJDBCConnection();
     }

     // Written even after a SQLException, so the error text is followed by this section filled
     // with defaults.
     out.println("<h2> Setting of Current Session: </h2>");
     out.println("sessionID =    " + sessionID + "<BR>");
     out.println("userID =       " + userID + "<BR>");
     out.println("respID =       " + respID + "<BR>");
     out.println("appID =        " + appID + "<BR>");
     out.println("secgpID =      " + secgpID + "<BR>");
     out.println("menuID =       " + menuID + "<BR>");
     out.println("funcID =       " + funcID + "<BR>");
     out.println("functionType = " + functionType + "<BR>");
     out.println("nlsLanguage =  " + nlsLanguage + "<BR>");
     out.println("languageCode = " + languageCode + "<BR>");
     out.println("dateFormat =   " + dateFormat + "<BR>");
     out.println("dateLang =     " + dateLang + "<BR>");
     out.println("numericChar =  " + numericChar + "<BR>");
     out.println("nlsTerritory = " + nlsTerritory + "<BR>");
     out.println("<HR>");

 } else {

        // With no connection, the section header is never written; only the logged error and the
        // context's error text appear.
        ctx.getLog().write(this, "getInformationFromDB failed to get Connection.",
                           Log.ERROR);
        out.println(WebRequestUtil.getErrors(ctx));
 }

}

  private void getInfoFromWAC(WebAppsContext ctx, HttpServletResponse res)
   throws IOException {
ctx.getLog().write(this, "getInformationFromWAC", Log.STATEMENT);
   java.io.PrintWriter out = getWriter(res);

   out.println("<h2> Current Status in WebAppsContext: </h2>");
   // The cast assumes the context's environment store is an AppsEnvironmentStore; any other type
   // throws ClassCastException.
   AppsEnvironmentStore env = (AppsEnvironmentStore) ctx.getEnvStore();
   Enumeration envs = env.getEnvNames();
   while (envs.hasMoreElements()) {
     String envname = (String) envs.nextElement();
     String envvalue = env.getEnv(envname);
     out.println(envname + " = " + envvalue + "<BR>");
   }
  // Errors gathered in the context so far are appended after the environment listing.
  out.println(WebRequestUtil.getErrors(ctx));
}

  private void getProfiles(WebAppsContext ctx, HttpServletRequest req,
   HttpServletResponse res) throws IOException {
ctx.getLog().write(this, "getProfiles", Log.STATEMENT);

   java.io.PrintWriter out = getWriter(res);

   out.println("<h2> Profiles: </h2>");
   // These four fixed profile names are looked up and printed on every request.
   String appsFrameworkAgent = ctx.getProfileStore().getProfile("APPS_FRAMEWORK_AGENT");
   String appsServletAgent = ctx.getProfileStore().getProfile("APPS_SERVLET_AGENT");
   String appsWebAgent = ctx.getProfileStore().getProfile("APPS_WEB_AGENT");
   String helpWebAgent = ctx.getProfileStore().getProfile("HELP_WEB_AGENT");
   out.println("APPS_FRAMEWORK_AGENT = "+appsFrameworkAgent +"<BR>");
   out.println("APPS_SERVLET_AGENT = "+appsServletAgent +"<BR>");
   out.println("APPS_WEB_AGENT = "+appsWebAgent +"<BR>");
   out.println("HELP_WEB_AGENT = "+helpWebAgent +"<BR>");

   // The optional "pname" request parameter picks one extra profile to show. Its name is passed
   // through escapeHtml before it is written into the page.
   String profilename = req.getParameter("pname");

   if(profilename != null) {
     String profilevalue = ctx.getProfileStore().getProfile(profilename);
     out.println(escapeHtml(profilename) + " = " + profilevalue);
   }

   out.println(WebRequestUtil.getErrors(ctx));
}

  // Escapes HTML special characters in request-supplied text before output.
  private static String escapeHtml(String s) {
    // The buffer starts at the input length and grows as entities expand it, e.g. a<b becomes
    // a&lt;b. The input must be non-null, which the caller checks.
    StringBuffer b = new StringBuffer(s.length());
    for (int k = 0; k < s.length(); k++) {
      char c = s.charAt(k);
      switch (c) {
        case '<': b.append("&lt;"); break;
        case '>': b.append("&gt;"); break;
        case '&': b.append("&amp;"); break;
        case '"': b.append("&quot;"); break;
        case '\'': b.append("&#39;"); break;
        default: b.append(c);
      }
    }
    return b.toString();
  }

  /**
   * Wraps any exception from WebRequestUtil.getWriter in an unchecked RuntimeException without the
   * original cause, so callers need not handle it.
   */
  private PrintWriter getWriter(HttpServletResponse res) {
      try {
          return WebRequestUtil.getWriter(res);
      } catch (Exception e) {
          throw new RuntimeException("Failed to obtain writer.");
      }
  }
}
