/*
 * Static helpers that look up EBS foundation data for the search layer through SQL queries and
 * PL/SQL calls. Most methods borrow a connection from the SearchContext and prepare an Oracle
 * statement with its column types defined up front. They then read the rows and, in a finally
 * block, close the result set and statement before returning the connection with
 * releaseConnection. The vault and user-listing methods instead take SearchUtil's JDBC connection,
 * commit in their finally block and release it by context. getVersionInfo and getUserId keep
 * static per-namespace caches that every caller shares. SQL errors mostly surface as
 * RuntimeException, but getGlobalProfileValue turns them into a null result.
 */
package oracle.apps.fnd.search.util;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.regex.Pattern;

import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.StripedHashMap;
import oracle.apps.fnd.search.meta.EntityRelations;
import oracle.apps.fnd.search.meta.LocaleHelper;
import oracle.apps.fnd.search.meta.LocaleHelperFactory;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;

/**
 * Has no instance state; the two static caches below are shared by every caller of the class.
 */
public class EbsCommonUtil {
    public static final String RCS_ID =
        "$Header: EbsCommonUtil.java 120.0.12010000.5 2010/03/12 05:08:38 devuser noship $";
    /**
     * Finds each menu that contains the named form function; each row is one string of user menu
     * name, menu name and description joined by '#', which getSearchGroups returns unchanged.
     */
    private static final String menustmt =
    "select user_menu_name||'#'||menu_name||'#'||description " +
    "from fnd_menus_vl fmv, fnd_menu_entries fme, fnd_form_functions fff " +
    "where fmv.menu_id = fme.menu_id and fme.function_id = fff.function_id " +
    "and fff.function_name = :function_name " ;

    private static final String APP_INFO1 =
      "select application_name from   fnd_application_vl ";

    private static final String APP_INFO2 =
      "select application_id from   fnd_application_vl " +
      "where  application_short_name = :1 ";

    private static final String APP_INFO3 =
      "select application_name from   fnd_application_vl " +
      "where  application_id = :1";


    /**
     * Matches functions by translated user name or internal name and keeps only translations in
     * the session language from userenv('LANG'); getUITargets decides whether the two binds are
     * exact values or prefixes.
     */
    private static final String functionStmt =
    "select ffft.USER_FUNCTION_NAME, fff.function_name " +
    " from fnd_form_functions fff,fnd_form_functions_tl ffft " +
    " where fff.function_id = ffft.function_id " +
    " and (ffft.USER_FUNCTION_NAME like :UserFuncName " +
    " or fff.function_name like :FuncName) " +
    " and language = userenv('LANG')";

    /**
     * The block's :1 receives the URL. genAppsSearchDisplayLink binds the function name to :2,
     * nulls for the responsibility application, key and security group to :3 to :5, and the packed
     * parameter string to :6.
     */
    private static final String FUNCTION_URL =
        "begin :1 := fnd_run_function.get_run_function_url( p_function_name => :2," +
            " p_resp_appl => :3, " +
            "p_resp_key => :4, " +
            "p_security_group_key => :5," +
            "p_parameters => :6); end; ";

    /**
     * Gives the function type that decides how genAppsSearchDisplayLink encodes caller parameters.
     */
    private static final String FUNCTION_TYPE =
        "select type from fnd_form_functions where  function_name = :1 ";

    private static StripedHashMap _functionTypeMap;

    /**
     * :1 receives what fnd_profile.value returns for the option named at :2, evaluated in the
     * session of whichever connection runs it.
     */
    private static final String GLOBAL_PROFILE_VALUE = "Begin   :1 := fnd_profile.value(:2); End; ";

    private static final String USER_ID =
        "select user_id from   fnd_user where  user_name = :1 ";
    /**
     * User ids, stored as strings and keyed by target namespace and user name; getUserId creates
     * it on first use.
     */
    private static StripedHashMap _userIdMap;

    private static final String INSTALL_VERSION =
       "select release_name from   fnd_product_groups ";
    /**
     * Release names keyed by target namespace; the synchronized wrapper lets concurrent
     * getVersionInfo calls read and put without sharing an unguarded HashMap.
     */
    private static java.util.Map _installVersion =
        java.util.Collections.synchronizedMap(new java.util.HashMap());

  /**
   * Query to get short name of the application to which the table belongs.
   */
  private static final String tableApplShortNameStmt =
      "select application_short_name " +
      "from fnd_application fa, fnd_tables ft " +
      "where fa.application_id = ft.application_id " +
      "and table_name = :table_name ";


  /**
   * :1 receives fnd_vault.get for the service bound at :2 and the variable bound at :3.
   */
  private static String GET_VAULT_STMT =
      "begin :1:=fnd_vault.get(:2,:3); end;";

  /**
   * Nonquoted (optionally schema-qualified) SQL identifier.
   */
  private static final Pattern SQL_IDENTIFIER =
      Pattern.compile("[A-Za-z][A-Za-z0-9_$#]*(\\.[A-Za-z][A-Za-z0-9_$#]*)*");

  /**
   * getKey and getId paste these names straight into SQL text, so only a dot-separated chain of
   * nonquoted names is accepted. Each name starts with a letter and continues with letters,
   * digits, _, $ or #. For example, APPS.FND_USER passes, while my-table, a name with a space, or
   * null throws IllegalArgumentException before any connection is taken.
   */
  private static String checkIdentifier(String name) {
      if (name == null || !SQL_IDENTIFIER.matcher(name).matches()) {
          throw new IllegalArgumentException("Invalid SQL identifier: " + name);
      }
      return name;
  }


    /**
     * Builds "select selectColumn from table where whereColumn = :id", binds id and reads the
     * column as VARCHAR up to 50. If several rows match, the last one read wins; if none do, the
     * result is the empty string. A rejected identifier throws before the try block, while
     * failures inside it are rethrown as RuntimeException carrying only "Exception: " plus the
     * original's text.
     */
    public static String getKey(SearchContext ctx,
                                String selectColumn,
                                String table,
                                String whereColumn,
                                int id) {

        String query="select "+checkIdentifier(selectColumn) +" from "+checkIdentifier(table) +" " +
                    "where "+checkIdentifier(whereColumn)+" = :id";

        OraclePreparedStatement ops=null;
        java.sql.ResultSet rs=null;
        java.sql.Connection con=null;
        String key="";
        try
        {
            con=ctx.getConnection();
            ops =
                    (oracle.jdbc.OraclePreparedStatement)con.prepareStatement(query);


            ops.defineColumnType(1, Types.VARCHAR,50);
            ops.setInt(1, id);
            rs = ops.executeQuery();
            while (rs.next())
            {
                key = rs.getString(1);
            }
        }

        catch(Exception ex)
        {
          throw new RuntimeException("Exception: "+ex);
        }

        finally
        {
            if (rs != null)
            {
                try
                {
                    rs.close();
                }
                catch(Exception e)   {}
                rs = null;
            }

            if (ops != null)
            {
                try
                {
                    ops.close();
                }
                catch(Exception e)   {}
                ops = null;
            }
            // Runs whether the query worked or not, so the borrowed connection goes back to the
            // context after a failure too; if getConnection itself threw, con is still null here.
            ctx.releaseConnection(con);
        }
        return key;
    }

    /**
     * Reverse of getKey: binds key as a string and reads the column as NUMERIC through getInt,
     * keeping the last matching row. It returns 0 when nothing matches, so a real id of 0 cannot
     * be told apart from no match.
     */
    public static int getId(SearchContext ctx,
                                String selectColumn,
                                String table,
                                String whereColumn,
                                String key) {

        String query="select "+checkIdentifier(selectColumn) +" from "+checkIdentifier(table) +" " +
                    "where "+checkIdentifier(whereColumn)+" = :key";

        OraclePreparedStatement ops=null;
        java.sql.ResultSet rs=null;
        java.sql.Connection con=null;
        int id=0;
        try
        {
            con=ctx.getConnection();
            ops =
                    (oracle.jdbc.OraclePreparedStatement)con.prepareStatement(query);


            ops.defineColumnType(1, Types.NUMERIC);
            ops.setString(1, key);
            rs = ops.executeQuery();
            while (rs.next())
            {
                id = rs.getInt(1);
            }
        }

        catch(Exception ex)
        {
            throw new RuntimeException("Exception: "+ex);
        }

        finally
        {
            if (rs != null)
            {
                try
                {
                    rs.close();
                }
                catch(Exception e)   {}
                rs = null;
            }

            if (ops != null)
            {
                try
                {
                    ops.close();
                }
                catch(Exception e)   {}
                ops = null;
            }
            ctx.releaseConnection(con);
        }
        return id;
    }
    /**
     * filters[0] is matched against the translated user function name and filters[1] against the
     * internal function name, so at least two entries are needed. Each result has the form "user
     * function name#function name".
     */
    public static String[] getUITargets(SearchContext sCtx,
                                        Object[] filters) {
        java.sql.Connection con=null;
        oracle.jdbc.OraclePreparedStatement ops=null;
        java.sql.ResultSet rs=null;
        ArrayList functionNamesList=new ArrayList();
        String[] functionNames=null;

        try {
        con = sCtx.getConnection();
        ops = (oracle.jdbc.OraclePreparedStatement)con.prepareStatement(functionStmt);
        ops.defineColumnType(1,Types.VARCHAR,80);
        ops.defineColumnType(2,Types.VARCHAR,480);

        // A third entry equal to exact in any letter case binds both names unchanged. Otherwise
        // each name gets a trailing %, so the like clauses match prefixes: Pay becomes Pay%, and
        // {"Payables","AP_"} finds every function whose user name starts with Payables or whose
        // name starts with AP_.
        if (filters.length> 2 && ((String)filters[2]).equalsIgnoreCase("exact") )
        {
          ops.setString(1, (String)filters[0]);
          ops.setString(2, (String)filters[1]);
        }
        else {
          ops.setString(1, (String)filters[0]+"%");
          ops.setString(2, (String)filters[1]+"%");
        }
        rs = ops.executeQuery();
        while (rs.next()) {
          // A null column is joined as the text null by string concatenation.
          String row = rs.getString(1)+"#"+rs.getString(2);
          functionNamesList.add(row);
        }

        // Sizing the array to the list lets toArray fill it in place; an empty result yields an
        // empty array, not null.
        functionNames=new String[functionNamesList.size()];
        functionNames = (String[]) functionNamesList.toArray(functionNames);
       }

       catch(Exception ex) {
        throw new RuntimeException("Exception: "+ex);
       }

       finally {
        if (rs != null) {
          try{rs.close();}catch(Exception e){}
          rs=null;
        }

        if (ops != null){
          try{ops.close();}catch(Exception e){}
          ops=null;
        }
        sCtx.releaseConnection(con);
       }
       return functionNames;
    }

    /**
     * Returns every application name in fnd_application_vl, because APP_INFO1 has no where clause
     * or ordering; the filter argument is not read here.
     */
    public static String[] getModules(SearchContext sCtx,
                                      Object[] filter) {
      java.sql.Connection con=null;
      oracle.jdbc.OraclePreparedStatement ops=null;
      java.sql.ResultSet rs=null;
      ArrayList applicationsList = new ArrayList();
      String[] applications=null;

      try {
        con = sCtx.getConnection();
        ops = (oracle.jdbc.OraclePreparedStatement)con.prepareStatement(APP_INFO1);

        ops.defineColumnType(1, Types.VARCHAR,240);
        rs = ops.executeQuery();
        while (rs.next()) {
          String appName = rs.getString(1);

          applicationsList.add(appName);
        }

        applications=new String[applicationsList.size()];
        applications = (String[]) applicationsList.toArray(applications);
      }

      catch(Exception ex) {
        throw new RuntimeException("Exception: "+ex);
      }

      finally {
        if (rs != null) {
          try{rs.close();}catch(Exception e){}
          rs=null;
        }

        if (ops != null){
          try{ops.close();}catch(Exception e){}
          ops=null;
        }
        sCtx.releaseConnection(con);
      }
      return applications;
    }


    /**
     * Collects every menu row containing functionName as a '#'-joined string, up to 500
     * characters; an unknown function gives an empty array.
     */
    public static String[] getSearchGroups(SearchContext sCtx,
                                           String functionName) {
        java.sql.Connection con=null;
        oracle.jdbc.OraclePreparedStatement ops=null;
        java.sql.ResultSet rs=null;
        ArrayList menuList = new ArrayList();
        String[] menus=null;

        try {
          con = sCtx.getConnection();
          ops = (oracle.jdbc.OraclePreparedStatement)con.prepareStatement(menustmt);
          ops.defineColumnType(1, Types.VARCHAR,500);
          ops.setString(1, functionName);
          rs = ops.executeQuery();
          while (rs.next()) {
            menuList.add(rs.getString(1));
          }

          menus=new String[menuList.size()];
          menus = (String[]) menuList.toArray(menus);
        }

        catch(Exception ex) {
          throw new RuntimeException("Exception: "+ex);
        }

        finally {
          if (rs != null) {
            try{rs.close();}catch(Exception e){}
            rs=null;
          }

          if (ops != null){
            try{ops.close();}catch(Exception e){}
            ops=null;
          }
          sCtx.releaseConnection(con);
        }
        return menus;
    }

    /**
   * GENERATE DISPLAY LINK FOR THE TARGET-FUNCTION.
   * @return : DISPLAAY LINK
   */

    public static String genAppsSearchDisplayLink(SearchContext sCtx, String targetFunc, String params) throws Exception {
       // Works in two phases, each with its own borrowed connection. First it reads the target
       // function's type. Then it calls fnd_run_function.get_run_function_url for the fixed
       // function APPSSEARCH_DISPLAYLINK, with the real target and parameters packed into its
       // parameter string. Finally it trims the URL it gets back.
       String displayLink = null;
       String functionType =null;
       java.sql.Connection con=null;
       oracle.jdbc.OracleCallableStatement cStmt=null;
       oracle.jdbc.OraclePreparedStatement ops=null;
       java.sql.ResultSet rs=null;

       // Both checks run before any connection is taken; an empty targetFunc is rejected the same
       // way as null.
       if (sCtx == null) {
         throw new RuntimeException("SearchContext is null");
       }
       if (targetFunc == null || "".equals(targetFunc)) {
         throw new RuntimeException("TargetFunction is null");
       }

       try {
         con = sCtx.getConnection();

         //**get function type from fnd_form_functions **//
         ops = (oracle.jdbc.OraclePreparedStatement)con.prepareStatement(FUNCTION_TYPE);
         ops.defineColumnType(1, Types.VARCHAR,30);
         ops.setString(1, targetFunc);
         rs = ops.executeQuery();
         // An unknown target leaves functionType null, so its parameters follow the non-FORM path
         // below.
         while (rs.next()) {
           functionType = rs.getString(1);
         }
       }
       catch (SQLException sqle) {
         // Only the message survives; this first phase throws unchecked, while the URL phase below
         // throws checked Exception.
         throw new RuntimeException(sqle.getMessage());
       }

       finally {
         if (rs != null) {
           try{rs.close();}catch(Exception e){}
           rs=null;
         }

         if (ops != null){
           try{ops.close();}catch(Exception e){}
           ops=null;
         }
         sCtx.releaseConnection(con);
       }

       // For target X with params a=1&b=2, a FORM function gives
       // TargetFunc=X&targetFormParam=a%3D1%26b%3D2, keeping the pairs inside one value. Any other
       // type gives TargetFunc=X&a=1&b=2.
       StringBuffer paramBuf = new StringBuffer("TargetFunc=" + targetFunc);
       if (params != null && !"".equals(params)) {
           if ("FORM".equals(functionType)) {
               paramBuf.append("&targetFormParam="+java.net.URLEncoder.encode(params));
           }
           else {
               paramBuf.append("&"+params);
           }
       }
       try {
         con = sCtx.getConnection();
         cStmt =
              (oracle.jdbc.OracleCallableStatement)con.prepareCall(FUNCTION_URL);
         // The out value may be up to 4200 characters.
         cStmt.registerOutParameter(1, Types.VARCHAR, 0, 4200);
         cStmt.setString(2, "APPSSEARCH_DISPLAYLINK");
         // Responsibility application, key and security group are passed as null.
         cStmt.setNull(3, Types.VARCHAR);
         cStmt.setNull(4, Types.VARCHAR);
         cStmt.setNull(5, Types.VARCHAR);
         cStmt.setString(6, paramBuf.toString());
         cStmt.execute();
         displayLink = cStmt.getString(1);
       }
       catch (SQLException e) {
         throw new Exception( e.getMessage());
       }
       finally {
         // A close failure is rethrown as Exception, but the nested finally still returns the
         // connection first.
         try {
           if (cStmt != null) {
             cStmt.close();
           }
         }
         catch (SQLException e) {
           throw new Exception( e.getMessage() );
         }
         finally {
           sCtx.releaseConnection(con);
         }
       }
       // process display link. remove string up to /OA_HTML.
       if (displayLink != null) {
           // Drops everything before the first /OA_HTML, so a full URL becomes a server-relative
           // path starting at /OA_HTML. A link without that segment, or a null one, is returned as
           // is.
           int startIndex = displayLink.indexOf("/OA_HTML");
           if (startIndex != -1) {
               displayLink = displayLink.substring(startIndex);
           }
       }
       return displayLink;
    }

    /**
     * Returns the installed release name, cached per target namespace.
     */
    public static String getVersionInfo(SearchContext sCtx) {
        if (_installVersion == null) {
           _installVersion = new java.util.HashMap();
        }
        // A cached empty string counts as a miss, the same as no entry, so only a non-empty
        // release name is ever served from the cache.
        String ver = (String) _installVersion.get(sCtx.getTargetNameSpace());
        if (ver == null || "".equals(ver)) {
           java.sql.Connection conn = null;
           oracle.jdbc.OraclePreparedStatement stmt = null;
           java.sql.ResultSet rs = null;
           try {
               conn = sCtx.getConnection();
               stmt = (oracle.jdbc.OraclePreparedStatement)conn.prepareStatement(INSTALL_VERSION);
               stmt.defineColumnType(1,Types.VARCHAR,50);
               rs = stmt.executeQuery();
               // If several rows exist in fnd_product_groups, the last one read is kept.
               while(rs.next()) {
                   ver = rs.getString(1);
               }
           }
           catch(SQLException sqle){
              throw new RuntimeException(sqle.getMessage());
           }
           finally {
             if (rs != null) {
               try{rs.close();}catch(Exception e){}
               rs=null;
             }
             if (stmt != null){
               try{stmt.close();}catch(Exception e){}
               stmt=null;
             }
             sCtx.releaseConnection(conn);
           }

           // When no row or an empty value comes back, nothing is cached, so the next call queries
           // again.
           if (ver == null || "".equals(ver)) {
               throw new NullPointerException("Null version info found !");
           }

           // Two threads missing at once may both query and both put; the value each stores is
           // whatever its own query read.
           _installVersion.put(sCtx.getTargetNameSpace(),ver);
        }
        return ver;
    }

    /**
     * A fresh LocaleHelper is made from the context on every call, and the mapping of lang is left
     * to it.
     */
    public static java.util.Locale getLocale(SearchContext sCtx, String lang) {
        LocaleHelper lh = LocaleHelperFactory.makeLocaleHelper(sCtx);
        return lh.getLocale(sCtx,lang);
    }
    /**
      * Returns the APPS_JSP_AGENT profile value.
      */
    public static String getHomeURL(SearchContext sCtx) {
        // Inherits getGlobalProfileValue's behaviour, including a null result on SQL error.
        return getGlobalProfileValue(sCtx,"APPS_JSP_AGENT");
    }

    /*
    /* returns the App ID of the given application.
    */
    public static int getAppId(SearchContext sCtx, String app) {
        // Looks up the id by application short name, keeping the last row; it returns 0 when the
        // name is unknown.
        int appId = 0;
        java.sql.Connection con=null;
        oracle.jdbc.OraclePreparedStatement ops=null;
        java.sql.ResultSet rs=null;

        try {
          con = sCtx.getConnection();
          ops = (oracle.jdbc.OraclePreparedStatement)con.prepareStatement(APP_INFO2);

          ops.defineColumnType(1, Types.NUMERIC);
          ops.setString(1, app);
          rs = ops.executeQuery();
          while (rs.next()) {
            appId  = rs.getInt(1);
          }
        }

        catch(Exception ex) {
          throw new RuntimeException("Exception: "+ex);
        }

        finally {
          if (rs != null) {
            try{rs.close();}catch(Exception e){}
            rs=null;
          }

          if (ops != null){
            try{ops.close();}catch(Exception e){}
            ops=null;
          }
          sCtx.releaseConnection(con);
        }
        return appId;
      }

      /*
      /* returns the Application name of the given application id.
      */

      public static String getAppShortName(SearchContext sCtx, int appId) {
        // APP_INFO3 selects application_name, so the value returned is the application name for
        // appId, or null when the id is unknown.
        String appShortName = null;
        java.sql.Connection con=null;
        oracle.jdbc.OraclePreparedStatement ops=null;
        java.sql.ResultSet rs=null;

        try {
          con = sCtx.getConnection();
          ops = (oracle.jdbc.OraclePreparedStatement)con.prepareStatement(APP_INFO3);

          ops.defineColumnType(1, Types.VARCHAR,240);
          ops.setInt(1, appId);
          rs = ops.executeQuery();
          while (rs.next()) {
            appShortName  = rs.getString(1);
          }
        }

        catch(Exception ex) {
          throw new RuntimeException("Exception: "+ex);
        }

        finally {
          if (rs != null) {
            try{rs.close();}catch(Exception e){}
            rs=null;
          }

          if (ops != null){
            try{ops.close();}catch(Exception e){}
            ops=null;
          }
          sCtx.releaseConnection(con);
        }
        return appShortName;
      }

  /**
   * Get application short name registered to the given table.
   * @return : table application shoetname.
   */

  public static String getTableApplShortName(SearchContext sCtx, String tableName) {
    // Set by any row read; its absence is what marks an unregistered table.
    boolean IS_TABLE = false;

    oracle.jdbc.OraclePreparedStatement ops = null;
    java.sql.ResultSet rs = null;

    Connection con = null;
    String tableApplShortName = "";

    try {
      con = sCtx.getConnection();

      ops = (oracle.jdbc.OraclePreparedStatement)con.prepareStatement(tableApplShortNameStmt);

      // The short name is read as VARCHAR up to 10 characters.
      ops.defineColumnType(1, Types.VARCHAR, 10);
      ops.setString(1, tableName);

      rs = ops.executeQuery();

      while (rs.next()) {
        tableApplShortName = rs.getString(1);
        IS_TABLE = true;
      }

      // This throw is inside the try, so the catch below wraps it again, and callers see
      // "Exception: java.lang.RuntimeException: " followed by this message.
      if(!IS_TABLE) {
        throw new RuntimeException(tableName+" is not a table OR is not registered in FND dictionary.");
      }
    }
    catch(Exception ex) {
      throw new RuntimeException("Exception: "+ex);
    }
    finally {
      if (rs != null) {
        try{rs.close();}catch(Exception e){}
        rs = null;
      }

      if (ops != null) {
        try{ops.close();}catch(Exception e){}
        ops = null;
      }
      sCtx.releaseConnection(con);
    }
    return tableApplShortName;
  }

  public static int getUserId(SearchContext sCtx, String user) {
        // -99999 is the marker for an id not yet known.
        int uid = -99999;

        if (_userIdMap == null) {
           _userIdMap = new StripedHashMap();
        }

        try {
            // A cache miss returns null, and parseInt then throws NumberFormatException, which the
            // catch turns into the marker.
            String uidStr = (String) _userIdMap.get(sCtx.getTargetNameSpace(),user);
            uid = Integer.parseInt(uidStr);
        }
        catch(Exception e) { uid = -99999; }

        // A user with no fnd_user row keeps the marker, and the marker is cached as "-99999". That
        // string parses back to the marker, so unknown users go to the database on every call and
        // get -99999 back.
        if ( uid == -99999 ) { //value not found in map.
            java.sql.Connection conn = null;
            oracle.jdbc.OraclePreparedStatement ops = null;
            java.sql.ResultSet rs = null;
            try {
                conn= sCtx.getConnection();
                ops = (oracle.jdbc.OraclePreparedStatement)conn.prepareStatement(USER_ID);
                ops.defineColumnType(1, Types.NUMERIC);
                ops.setString(1, user);
                rs = ops.executeQuery();

                while(rs.next())
                {
                  uid = rs.getInt(1);
                }
             }

             catch(SQLException sqle){
                throw new RuntimeException(sqle.getMessage());
             }

             finally {
                if ( ops != null){
                  try{ops.close();}catch(Exception e){}
                  ops=null;
                }

               // The statement is closed before its result set here, the reverse of the order the
               // other methods use.
               if (rs != null) {
                 try{rs.close();}catch(Exception e){}
                 rs=null;
               }
                sCtx.releaseConnection(conn);
             }
              // The id is stored as a string because the lookup above reads it back with parseInt.
              _userIdMap.put(sCtx.getTargetNameSpace(),user,Integer.toString(uid));
           }
        return uid;
    }

    public static String getGuestUser(SearchContext sCtx) {
        // Returns whatever the GUEST_USER_PWD profile option holds, or null if the call fails.
        return getGlobalProfileValue(sCtx, "GUEST_USER_PWD");
    }

    /**
     * Unlike the lookups above, a SQLException is swallowed and yields null, so callers cannot
     * tell a failed call from an unset option. The value is read up to 500 characters.
     */
    public static String getGlobalProfileValue(SearchContext sCtx, String profileOption) {
        String value = null;
        java.sql.Connection conn = null;
        oracle.jdbc.OracleCallableStatement cStmt=null;

        try {
          conn = sCtx.getConnection();
          cStmt =
              (oracle.jdbc.OracleCallableStatement)conn.prepareCall(GLOBAL_PROFILE_VALUE);
          cStmt.registerOutParameter(1, Types.VARCHAR,0,500);
          cStmt.setString(2, profileOption);
          cStmt.execute();
          value = cStmt.getString(1);
        }
        catch(SQLException sqle){
          value = null;
        }

        finally {
          if (cStmt != null) {
            try {cStmt.close();} catch(Exception e){}
            cStmt=null;
          }
          sCtx.releaseConnection(conn);
        }
        return value;
    }

  /**
   * Get the value for the given variableName from fnd_vault
   * for the given service
   * @return : value
   */

  public static String getVaultValue(SearchContext sctx, String serviceName,
                                     String variableName) {
        // Uses SearchUtil's JDBC connection rather than ctx.getConnection, and it is released by
        // passing the context, not the connection.
        Connection conn = null;
        OracleCallableStatement cs = null;
        try {
            //**get a connection.**//
            conn = SearchUtil.getJDBCConnection(sctx);
            cs = (OracleCallableStatement)conn.prepareCall(GET_VAULT_STMT);
            cs.registerOutParameter(1,Types.VARCHAR,0,200);
            cs.setString(2,serviceName);
            cs.setString(3,variableName);
            cs.executeQuery();
            // The finally block still runs before the value reaches the caller, closing the
            // statement and committing. A value longer than the 200-character out parameter is not
            // expected by this registration.
            return cs.getString(1);
        }
        catch (SQLException e) {
          throw new RuntimeException(e.getMessage());
        }
        finally {
            // Free up resources before returning back to component.
            try {
                // Close and commit errors are swallowed, so releaseJDBCConnection is always
                // reached.
                if (cs != null)
                    cs.close();
                if(conn!=null)
                    conn.commit();
            }
            catch (Exception ex) {}
            //**release connection.
            SearchUtil.releaseJDBCConnection(sctx);
        }
     }

     /**
       * @function  : getEntityRelations()
       * @desc      :  returns a list of entity relations for the given entities
       * across various namespaces.
       */

     public static ArrayList getEntityRelations (SearchContext sCtx,
                                        ArrayList entities) {

         // A new EntityRelationsImpl is made on every call, and its result is returned unchanged.
         EntityRelations entityRelations =
             new oracle.apps.fnd.search.meta.impl.EntityRelationsImpl();
         return ( entityRelations.getRelations(sCtx, entities) );
    }

  /**
   * Get count of ebs users matching the given user name pattern.
   */
    public static int getUserCount(SearchContext sctx,
                                   String userName) {
      // Wraps the single pattern so both forms share the SQL building below.
      String[] userNames = new String[1];
      userNames[0] = userName;
      return getUserCount(sctx, userNames);
    }

    public static int getUserCount(SearchContext sctx,
                                   String[] userNames) {
      // Rebuilt on each call, because the number of like clauses depends on the array. For
      // example, two names give "where user_name like :1 or user_name like :2", while an empty
      // array adds no where clause and counts every user.
      String get_user_count =
           "select count(*) from fnd_user ";

      Connection conn = null;
      oracle.jdbc.OraclePreparedStatement ops = null;
      ResultSet rs = null;

      try {
        conn = SearchUtil.getJDBCConnection(sctx);

        //** set like cluses for username.
        for(int i=1;i<=userNames.length;i++) {
          if(i==1) {
            get_user_count += " where user_name like :"+i;
          }
          else {
            get_user_count += " or user_name like :"+i;
          }
        }

        ops = (oracle.jdbc.OraclePreparedStatement)conn.prepareStatement(get_user_count);

        ops.defineColumnType(1, Types.NUMERIC);

        //**set filter choices for where clause.
        for (int i=0; i < userNames.length; i++) {
          // Patterns are bound as given, so the caller must supply any % wildcards.
          ops.setString(i+1, userNames[i]);
        }

        //**execute query.
        rs = ops.executeQuery();

        //**get user count.
        rs.next();
        // count(*) always yields exactly one row, so one next() is enough.
        int count = rs.getInt(1);

        return count;
      }
      catch(SQLException e) {
        throw new RuntimeException(e.getMessage());
      }
      finally {
        try {
          if(ops!=null)
            ops.close();
          // The commit on the read-only query runs before the connection is released, and its
          // failure is ignored.
          if (conn != null)
              conn.commit();
        }
        catch (Exception ex) {}
        SearchUtil.releaseJDBCConnection(sctx);
      }
    }

  /**
   * Get ebs user names matching the given user name pattern,
   * limited to the given row range.
   */
    public static String[] getUsers(SearchContext sctx,
                                    String userName,
                                    int from,
                                    int to) {
      String[] userNames = new String[1];
      userNames[0] = userName;
      // Wraps the single pattern so both forms share the paged query below.
      return getUsers(sctx, userNames, from, to);
    }

    public static String[] getUsers(SearchContext sctx,
                                    String[] userNames,
                                    int from,
                                    int to) {
      // Pages with rownum. The innermost select orders names, the middle one numbers them from 1,
      // and the outer where keeps rn between from and to inclusive, so from 11 and to 20 yields
      // the 11th to 20th names.
      String get_users =
           "select is1.rn, is1.user_name from " +
           "(select rownum rn, user_name from (select user_name from fnd_user ";

      Connection conn = null;
      oracle.jdbc.OraclePreparedStatement ops = null;
      ResultSet rs = null;

      ArrayList usersList = new ArrayList();
      String[] users = null;
      int i=0;
      try {
        conn = SearchUtil.getJDBCConnection(sctx);
        //**set users like in fnd_user query.
        for(i=1;i<=userNames.length;i++) {
          if(i==1) {
            get_users += " where user_name like :"+i;
          }
          else {
            get_users += " or user_name like :"+i;
          }
        }
        // After the loop above, i is one past the last pattern placeholder, so the row range takes
        // the next two numbers. With one pattern the SQL ends "like :1 order by user_name)) is1
        // where rn between :2 and :3", and the two i++ leave i at 4.
        get_users += " order by user_name)) is1 where rn between :"+i+++" and :"+i+++"";
        ops = (oracle.jdbc.OraclePreparedStatement)conn.prepareStatement(get_users);

        //**define columns for getting usernames from resultset.
        ops.defineColumnType(1, Types.NUMERIC);
        ops.defineColumnType(2, Types.VARCHAR, 100);

        //**set filter choices for where clause.
        for (i=0; i < userNames.length; i++) {
          // After this loop i equals userNames.length, so from and to take the next two binds;
          // with two patterns they go to :3 and :4, matching the text built above.
          ops.setString(i+1, userNames[i]);
        }

        ops.setInt(i+1, from);
        ops.setInt(i+2, to);
        //**execute query.
        rs = ops.executeQuery();

        //**get user names from resultset.
        while(rs.next()) {
          // Only the name is kept; rn serves just the range filter.
          usersList.add(rs.getString(2));
        }

        users = new String[usersList.size()];
        users = (String[]) usersList.toArray(users);

        return users;
      }
      catch(SQLException e) {
        throw new RuntimeException(e.getMessage());
      }
      finally {
        try {
          if(ops!=null)
            ops.close();
          if (conn != null)
              conn.commit();
        }
        catch (Exception ex) {}
        // The release happens after the commit attempt whether or not the query succeeded.
        SearchUtil.releaseJDBCConnection(sctx);
      }
    }
}
