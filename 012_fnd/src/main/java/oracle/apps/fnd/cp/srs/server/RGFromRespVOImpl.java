/*
 * Runs this view object's query filtered by the session's responsibility. initQuery binds the
 * responsibility application id and the responsibility id from the transaction as the first and
 * second where-clause parameters, then executes the query.
 */
package oracle.apps.fnd.cp.srs.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class RGFromRespVOImpl extends OAViewObjectImpl
{
    public static final String RCS_ID=
      "$Header: RGFromRespVOImpl.java 120.0 2005/05/07 06:56:02 devtwo ship $";

    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.server");

/**This is the default constructor
   */
  public RGFromRespVOImpl()
  {
  }


    public void initQuery() {
        OADBTransactionImpl dbTran = (OADBTransactionImpl)getDBTransaction();
        // Both ids start at -1 and keep that value if converting the transaction's value throws
        // NumberFormatException, so the query still runs, with -1 bound.
        Integer responseApplicationId =  new Integer(-1);
        Integer responseId = new Integer(-1);
        Object params[] = new Object[2];
        try
        {
            responseApplicationId =  new Integer(dbTran.getResponsibilityApplicationId());
        }
        catch (NumberFormatException e){}
        try
        {
            responseId = new Integer(dbTran.getResponsibilityId());
        }
        catch (NumberFormatException e){}
        params[0] = responseApplicationId;
        params[1] = responseId;
        setWhereClauseParams(params);  // Sets the where clause params for the WHERE clause
        executeQuery(); // Executes the query
    }
}
