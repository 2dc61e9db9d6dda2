/*
 * Secures search documents by ledger. For a document, the plugin turns its LEDGER_ID field into a
 * single "LDGR"-prefixed key. For the current user, a PL/SQL block collects the "LDGR"-prefixed
 * ids of every ledger reachable through the user's responsibilities. Both public methods work only
 * with the LEDGER_ID attribute and reassign the shared log field from the context on each call.
 */
package oracle.apps.fnd.search.impl;

import java.sql.Connection;
import java.util.Arrays;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.User;
import oracle.apps.fnd.search.IndexableDocument;
import oracle.apps.fnd.search.SearchContext;
import oracle.jdbc.OracleCallableStatement;

/**
 * A search plugin to provide search security by
 * LedgerId
 */
public class LegalEntitySearchPlugin extends DefaultSearchPlugIn
{
  public static final String RCS_ID = "$Header: LegalEntitySearchPlugin.java 120.0.12010000.1 2009/08/14 11:51:17 mjones noship $";

  /**
   * The user id is looked up from the upper-cased user name bound at :1. For each responsibility
   * of version 4, W, M or H, whether granted directly or indirectly, the block reads that
   * responsibility's GL_ACCESS_SET_ID profile value. Each ledger in that access set is stored
   * under its own ledger id, so a ledger reached through several responsibilities is kept once.
   * The sparse table is then copied into a dense 1-based table that is returned through :2. For
   * example, ledger 2041 reached twice yields one entry, 'LDGR2041'.
   */
  private static final String getLedgerIds = 
      "declare\n"+
      "    CURSOR c_resp_app_id(l_user_id NUMBER) IS\n"+
      "    SELECT DISTINCT responsibility_application_id\n"+
      "    FROM fnd_user_resp_groups_direct\n"+
      "    WHERE user_id = l_user_id;\n"+
      "    ---\n"+
      "    CURSOR c_resp(l_user_id NUMBER,   "+
      "l_resp_app_id NUMBER) IS\n"+
      "    SELECT DISTINCT responsibility_id,\n"+
      "      responsibility_application_id\n"+
      "    FROM fnd_user_resp_groups_direct\n"+
      "    WHERE(responsibility_id, "+
      "  responsibility_application_id) IN\n"+
      "      (SELECT responsibility_id,\n"+
      "        application_id\n"+
      "       FROM fnd_responsibility\n"+
      "       WHERE(version = '4' OR version = 'W' OR version = 'M'"+
      " OR version = 'H'))\n"+
      "    AND user_id = l_user_id\n"+
      "     AND responsibility_application_id = l_resp_app_id\n"+
      "    UNION\n"+
      "    SELECT DISTINCT responsibility_id,\n"+
      "      responsibility_application_id\n"+
      "    FROM fnd_user_resp_groups_indirect\n"+
      "    WHERE(responsibility_id,   "+
      "responsibility_application_id) IN\n"+
      "      (SELECT responsibility_id,\n"+
      "         application_id\n"+
      "       FROM fnd_responsibility\n"+
      "       WHERE(version = '4' OR version = 'W' OR version = 'M' OR version = 'H'))\n"+
      "    AND user_id = l_user_id\n"+
      "     AND responsibility_application_id = l_resp_app_id;\n"+
      "    ---\n"+
      "    CURSOR c_ledger_id(l_access_set_id in NUMBER) IS\n"+
      "    SELECT ledger_id\n"+
      "    from gl_access_set_assignments where access_set_id = l_access_set_id;\n"+
      "    ---\n"+
      "    l_user_id number;\n"+
      "    l_prof_value varchar2(200);\n"+
      "    TYPE LedgersTab IS TABLE OF VARCHAR2(25) INDEX BY BINARY_INTEGER;\n"+
      "    ledgerIdsList LedgersTab;\n"+
      "    ledgerIds LedgersTab;\n"+
      "    i number := 1;\n"+
      "    l_index number;\n"+
      "begin\n"+
      "    select user_id into l_user_id from fnd_user where user_name=upper(:1);\n"+
      "    --- cursor to find out the application id of all the responsibilites attached to the user\n"+
      "\n"+
      "    for resp_app in c_resp_app_id(l_user_id)  \n"+
      "    loop\n"+
      "          for resp in c_resp(l_user_id,resp_app.responsibility_application_id) loop\n"+
      "              l_prof_value := null;\n"+
      "              l_prof_value := fnd_profile.value_specific('GL_ACCESS_SET_ID',\n"+
      "                                                    l_user_id,\n"+
      "                                                    resp.responsibility_id,\n"+
      "                                                    resp_app.responsibility_application_id); \n"+
      "              \n"+
      "              if l_prof_value is not null\n"+
      "              then\n"+
      "                  for ledger in c_ledger_id(l_prof_value) loop\n"+
      "                     ledgerIdsList(ledger.ledger_id) := 'LDGR'||ledger.ledger_id;\n"+
      "                  end loop;\n"+
      "              end if;\n"+
      "          end loop;\n"+
      "    end loop;\n"+
      "    \n"+
      "    l_index := ledgerIdsList.FIRST;\n"+
      "    while l_index is not null\n"+
      "    loop\n"+
      "       ledgerIds(i) := ledgerIdsList(l_index);\n"+
      "       i := i + 1;\n"+
      "       l_index := ledgerIdsList.NEXT(l_index);\n"+
      "    end loop;\n"+
      "    :2 := ledgerIds;\n"+
      "end;";


  /**
   * Overwritten at the start of each public method, so it holds the log of the most recent
   * caller's context on this instance.
   */
  private Log log;


  /**
   * Get the access control value of the specific attribute, attributeName, of the document
   * <p>
   * 
   * @return the ledger key of the document's attribute value, or "invalidvalue" if it has none
   * @throws RuntimeException if attributeName is not LEDGER_ID
   */
  public String[] getSecureAttrAcl(SearchContext sCtx, IndexableDocument doc, String attributeName)
  {
    WebAppsContext wctx = (WebAppsContext) sCtx.getAppsContext();
    log = wctx.getLog();
    Object value = null;
    String retVal = null;
    if (log.test(this, Log.PROCEDURE))
    {
      log.write(this, "Start getSecureAttrAcl(SearchContext,IndexableDocument,String attributeName)", Log.PROCEDURE);
      log.write(this, "attributeName = " + attributeName, Log.PROCEDURE);
    }
    
    // The attribute check ignores case, and any other attribute throws instead of returning an
    // ACL.
    if (!"LEDGER_ID".equalsIgnoreCase(attributeName))
    {
      if (log.test(this, Log.PROCEDURE))
        log.write(this, "Invalid Attribute.",Log.PROCEDURE);
      throw new RuntimeException("Invalid Attribute. attributeName = "+ attributeName);    
    }
    
    // A value of 2041 becomes "LDGR2041", which is the form the ledger-id query builds for the
    // user side. toLowerCase changes only letters, and a missing value maps to "invalidvalue".
    value = doc.getFieldValue(attributeName);
    if(value == null)
      retVal = "invalidvalue";
    else
      retVal = "LDGR" + String.valueOf(value).toLowerCase();

    if (log.test(this, Log.PROCEDURE))
    {
      log.write(this, "value = " + value, Log.PROCEDURE);
      log.write(this, "End getSecureAttrAcl(SearchContext,IndexableDocument,String attributeName)", Log.PROCEDURE);
    }
    // The result is always a one-element array.
    return new String[] { retVal };
  }

  /**
   * Get the secure attribute keys for the current user
   * <p>
   * @return the ledger keys the user can access, or null if none could be read
   */

  public String[] getSecureAttrKeys(SearchContext ctx, String attributeName)
  {
    WebAppsContext appsCtx = (WebAppsContext) ctx.getAppsContext();
    log = appsCtx.getLog();
    
    if (log.test(this, Log.PROCEDURE))
    {
      log.write(this, "Start getSecureAttrKeys(SearchContext,String attributeName)", Log.PROCEDURE);
      log.write(this, "attributeName = " + attributeName, Log.PROCEDURE);
    }

    String[] ledgerIds = null;
    Connection conn = null;
    OracleCallableStatement cs = null;
    // Unlike getSecureAttrAcl, an unknown attribute does not throw here: the query is skipped and
    // the method returns null.
    if ("LEDGER_ID".equalsIgnoreCase(attributeName))
    {
      FunctionSecurity fs = new FunctionSecurity(appsCtx);
      User user = fs.getUser();
      String userName = user.getUserName();
      try
        {
        conn = ctx.getConnection();
        cs = (OracleCallableStatement) conn.prepareCall(getLedgerIds);
        if (log.test(this, Log.PROCEDURE))
        {
          log.write(this, "userName = " + userName, Log.PROCEDURE);
        }
        cs.setString(1, userName);
        // The out table allows up to 1000 elements of up to 25 characters each, matching the
        // VARCHAR2(25) element type of ledgerIds in the block.
        cs.registerIndexTableOutParameter(2, 1000, java.sql.Types.VARCHAR, 25);
        cs.execute();
        // For a VARCHAR index table the driver returns a String array, so the cast holds. A user
        // with no ledgers gets an empty array rather than null.
        ledgerIds = (String[])cs.getPlsqlIndexTable(2);

        }
      catch (Exception ex)
        {
          if (log.test(this, Log.EXCEPTION))
          {
            log.write(this, "Get LedgerIds failed(). Username = "+userName+ " , Exception : " + ex.getMessage(), Log.EXCEPTION);
          }
        }
      finally
        {
        // The inner finally releases the connection even if closing the statement throws, and the
        // outer catch discards errors from either step.
        try
          {
          try
            {
            if (cs != null )
              cs.close();
            }
          finally
            {
            ctx.releaseConnection(conn);
            }
          }
        catch (Exception ex)
          {
          }
        }
    }
    
    if (log.test(this, Log.PROCEDURE))
    {
      log.write(this, Arrays.toString(ledgerIds), Log.PROCEDURE);
      log.write(this, "End getSecureAttrKeys(SearchContext,String attributeName)", Log.PROCEDURE);
    }

    return ledgerIds;
  }

 
}
