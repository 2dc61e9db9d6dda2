/*
 * Keeps a session's current organization in the session attribute "JTTCURRENTORG" and mirrors it
 * into the database through mo_global calls on the given connection. setMOPolicyContext either
 * sets a single org in both places or clears the attribute and sets the policy with -1.
 * initMultiOrg restores state from that attribute: when it holds an org id, the single-org context
 * is set again; otherwise mo_global.jtt_init runs. getCurrentOrgId reads the same attribute, and
 * clearCurrentOrgContext resets it.
 */
package oracle.apps.fnd.multiorg.server;

import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;

/**
 * Helpers for the multi-org policy context of a session.
 */
public class MultiOrgUtils
{

  public static final String RCS_ID =
   "$Header: MultiOrgUtils.java 120.3 2008/01/02 13:10:25 jdoe ship $";
  public static final boolean RCS_ID_RECORDED =
   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.multiorg.server");

  public static void setMOPolicyContext(WebAppsContext ctx,
                                        OracleConnection dbConnection,
                                        String pAccessMode, long pOrgId)
  {
    if ("S".equals(pAccessMode)) //store in session, expecting single org set
    {
      // The database policy is set before the session attribute is written, so if setDBPolicy
      // throws, the session keeps its old org.
      setDBPolicy(dbConnection, pAccessMode, pOrgId);
      ctx.setSessionAttribute("JTTCURRENTORG", String.valueOf(pOrgId),
      ctx.getSessionIdAsInt());
    }
    else //clear the session org, expecting multiple orgs for a responsibility
    {
      // The attribute is cleared first, and -1 is passed as the org id to the database.
      ctx.setSessionAttribute("JTTCURRENTORG", null,
      ctx.getSessionIdAsInt());
      setDBPolicy(dbConnection, pAccessMode, -1L);
    }
  }

  public static void initMultiOrg(WebAppsContext ctx,
                                  OracleConnection dbConnection,
                                  String pAccessMode)
  {
    String orgId = ctx.getSessionAttribute("JTTCURRENTORG",
                                                    ctx.getSessionIdAsInt());
    long currentOrg = -1;
    // A value equal to the attribute's own name is treated as no org and leaves -1. For example,
    // "204" gives 204, which leads to setMOPolicyContext("S", 204). A non-numeric value makes
    // Long.parseLong throw NumberFormatException, and a stored "-1" also goes to moJttInit.
    if (!orgId.equals("JTTCURRENTORG"))
      currentOrg = Long.parseLong(orgId);

    if (currentOrg == -1)
    {
      moJttInit(ctx, dbConnection, pAccessMode);
    }
    else
    {
      setMOPolicyContext(ctx, dbConnection, "S", currentOrg);
    }
  }

  //
  //Return current org value.
  //return -1 if org value does not exist.
  //
  public static long getCurrentOrgId(WebAppsContext ctx,
                                     OracleConnection dbConnection)
  {
    // dbConnection is not used, so this returns exactly what the one-argument overload returns.
    String orgId = ctx.getSessionAttribute("JTTCURRENTORG",
                                                    ctx.getSessionIdAsInt());
    long currentOrg = -1;
    if (!"JTTCURRENTORG".equals(orgId))
      currentOrg = Long.parseLong(orgId);
    return currentOrg;
  }

  
  public static long getCurrentOrgId(WebAppsContext ctx)
  {
    String orgId = ctx.getSessionAttribute("JTTCURRENTORG",
                                                    ctx.getSessionIdAsInt());
    long currentOrg = -1;
    if (!"JTTCURRENTORG".equals(orgId))
      currentOrg = Long.parseLong(orgId);
    return currentOrg;
  }

  
  public static void clearCurrentOrgContext(WebAppsContext ctx,
                                            OracleConnection dbConnection)
  {
    OracleCallableStatement cStmt = null;

    // The session attribute is cleared even if the database call below fails, because every
    // exception from that call is ignored.
    ctx.setSessionAttribute("JTTCURRENTORG", null, ctx.getSessionIdAsInt());

    String sqlQuery =
      "BEGIN MO_GLOBAL.CLEAR_CURRENT_ORG_CONTEXT(:1); END;";
    try
    {
      cStmt = (OracleCallableStatement) dbConnection.prepareCall(sqlQuery);
      cStmt.setInt(1, ctx.getSessionIdAsInt());
      cStmt.execute();
    }
    catch (SQLException e)
    {
    } //Ignore SQL Exception.
    catch (Exception e)
    {
    } //Ignore any other exceptions.
    finally
    {
      try
      {
        // If prepareCall failed, cStmt is still null here, and the resulting exception is absorbed
        // by the inner catch.
        cStmt.close();
      }
      catch (Exception e)
      {
      }
    }
  }

  private static void setDBPolicy(OracleConnection dbConnection,
                                  String pAccessMode, long pOrgId)
  {
    String sqlQuery =
      "BEGIN mo_global.set_policy_context(:1,:2); END;";
    OracleCallableStatement cStmt = null;
    try
    {
      // A SQL error is rethrown unchecked; any other exception here is swallowed.
      cStmt = (OracleCallableStatement) dbConnection.prepareCall(sqlQuery);
      cStmt.setString(1, pAccessMode);
      // setMOPolicyContext passes -1L here for any mode other than "S".
      cStmt.setLong(2, pOrgId);
      cStmt.execute();
    }
    catch (SQLException e)
    {
      throw new RuntimeException(e);
    }
    catch (Exception e)
    {
    } //Ignore any other exceptions.
    finally
    {
      try
      {
        cStmt.close();
      }
      catch (Exception e)
      {
      }
    }
  }

  private static void moJttInit(WebAppsContext ctx,
                                OracleConnection dbConnection,
                                String pAccessMode)
  {
    // A SQL error is rethrown unchecked, and other exceptions also reach the caller.
    String sqlQuery = "BEGIN mo_global.jtt_init(:1, :2); END;";
    OracleCallableStatement cStmt = null;
    try
    {
      cStmt = (OracleCallableStatement) dbConnection.prepareCall(sqlQuery);
      cStmt.setString(1, pAccessMode);
      // The session id from ctx ties the database initialization to the same session whose
      // attribute was read.
      cStmt.setInt(2, ctx.getSessionIdAsInt());
      cStmt.execute();
    }
    catch (SQLException e)
    {
      throw new RuntimeException(e);
    }
    finally
    {
      try
      {
        cStmt.close();
      }
      catch (Exception e)
      {
      }
    }
  }

}
