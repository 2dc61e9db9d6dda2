/*
 * Static helpers that pass multi-org context to the database session behind a transaction. init
 * runs the PL/SQL mo_global.init call, and setOrgAccess and setPolicyContext hand values to the
 * OADBTransaction. setCookie and beforeRelease wrap these steps for an application module.
 * setOrgAccess and setPolicyContext cast the given transaction to OADBTransaction, so any other
 * DBTransaction fails with ClassCastException.
 */
package oracle.apps.fnd.multiorg.server;

import java.sql.SQLException;

import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.jbo.server.DBTransaction;
import oracle.jdbc.OracleCallableStatement;

// ---------------------------------------------------------------------------
// ---    File:
// ---    MoGlobal.java
// ---
// ---    Description:
// ---    Multiorg global class; provides Java wrapper APIs
// ---    for multi-org APIs in PL/SQL.
// ---------------------------------------------------------------------------

public final class MoGlobal
{
  public MoGlobal()
  {
  }


  // init: calls mo_global.init for the given application short name
  public static void init(DBTransaction dbTransaction, String p_appl_short_name)
    throws SQLException
  {
    OracleCallableStatement ocs = null;

    try
    {
      // The anonymous block has one bind position, so only the application short name is passed;
      // the finally block closes the statement whether execute succeeds or throws.
      ocs = (OracleCallableStatement)dbTransaction.createCallableStatement
                  ("begin mo_global.init(:1); end;", 1);
      ocs.setString(1, p_appl_short_name);
      ocs.execute();

    }
    catch (SQLException ex)
    {
        throw ex;
    }
    finally
    {
      if (ocs != null)
        ocs.close();
    }

    return;
  }


  public static void setOrgAccess(DBTransaction dbTransaction,
          String p_org_id_char, String p_sp_id_char,
          String p_appl_short_name)
    throws SQLException
  {
    OADBTransaction trx = (OADBTransaction) dbTransaction;
    trx.setMultiOrgAccess(p_org_id_char, p_sp_id_char, p_appl_short_name);
  }

  public static void setPolicyContext(DBTransaction dbTransaction,
          String p_access_mode,
          oracle.jbo.domain.Number p_org_id)
    throws SQLException
  {
    OADBTransaction trx = (OADBTransaction) dbTransaction;
    // p_org_id must not be null, since longValue is called on it before the transaction receives
    // it.
    trx.setMultiOrgPolicyContext(p_access_mode, p_org_id.longValue());
  }

  /**
   * Only a root module has its cookie reset to null; for a nested module the method changes
   * nothing.
   */
  public static void beforeRelease(OAApplicationModuleImpl rootAM)
  {
    OADBTransactionImpl trx = (OADBTransactionImpl)
      rootAM.getOADBTransaction();

    // reset the org values in the transaction so that any
    // previous access values are not kept
    if (rootAM.isRoot())
      rootAM.resetCookie(null);
  }

  public static void setCookie(OAApplicationModuleImpl rootAM, String applShortName)
  {
    OADBTransactionImpl trx = (OADBTransactionImpl)
                                      rootAM.getOADBTransaction();
    try
    {
      init(trx, applShortName);
    }
    catch(SQLException se)
    {
      // setCookie declares no exceptions, so the SQLException is rethrown wrapped in an
      // OAException and callers need no checked-exception handling.
      throw OAException.wrapperException(se);
    }

  }


  public static  final String RCS_ID =
        "$Header: MoGlobal.java 120.3 2008/02/14 09:26:25 relmgr ship $";
}
