/*
 * Loads one concurrent request for the current user, limited by data security. initDetails first
 * runs a PL/SQL setup call in the database session. It then builds a where clause that admits the
 * user's own requests plus any the FND_CP_REQ_VIEW security predicate allows, binds the user and
 * request ids, and runs the query. If no row results, it raises a translated not-found error
 * naming the request id.
 */
package oracle.apps.fnd.cp.viewreq.server;

import java.sql.CallableStatement;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;

/*-----------------------------------------------------------------------+
 |      Class Declaration for the Request Details VO
 *-----------------------------------------------------------------------*/
public class RequestDetailsVOImpl extends OAViewObjectImpl 
{
    public static final String RCS_ID="$Header: RequestDetailsVOImpl.java 120.5 2005/10/14 04:36:07 devone ship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.viewreq.server");
    

public RequestDetailsVOImpl() {}


	

public void initDetails(String requestId)
{
OADBTransactionImpl dbTran = (OADBTransactionImpl)getDBTransaction();
Integer userId = new Integer(dbTran.getUserId());

try{
     // The setup call runs before the query on the same database session, so the query sees
     // whatever session state the call sets.
     String lStr = "DECLARE BEGIN mo_global.init('M'); end;";
        CallableStatement lStmt = getDBTransaction().createCallableStatement(lStr,
                                                                            1);
			try { lStmt.execute(); }
			finally { lStmt.close(); }
	}
	catch(Exception e) { throw new OAException(e.getMessage()); }	

setWhereClause(null);
setWhereClauseParams(null);

  // A non-numeric id makes the Integer constructor below throw NumberFormatException, which is not
  // caught in this method.
  if ((requestId != null) && !(requestId.equals("")))
  {
      Integer reqId =  new Integer(requestId);
      String whereClause="   ";
      FunctionSecurity fs = dbTran.getFunctionSecurity();
      Function privilege = fs.getFunction("FND_CP_REQ_VIEW");       
      String predicate = fs.getSecurityPredicate(privilege,
      fs.getDataContext(null,"FND_CONCURRENT_REQUESTS",null,null,null,null,null),null,null,null);
      // Other users' requests are visible only when the security predicate grants access
      if (!("(1=2)").equals(predicate))
         whereClause = "( requested_by =:1  or "+predicate+")";
      else
         whereClause = "( requested_by =:1)";

      whereClause += " and request_id = :2";
      setWhereClause(whereClause);

      // Binds are by position: index 0 fills :1 with the user id and index 1 fills :2 with the
      // request id. For example, user 1001 asking for request 42 gives requested_by = 1001 and
      // request_id = 42.
      setWhereClauseParam(0,userId);
      setWhereClauseParam(1,reqId);
      executeQuery();
   }

   // No row, whether the request does not exist or is not visible to this user, raises FND_CONC NO
   // ROWS FOUND with the id as the REQUEST_ID token.
   if (getRowCount() == 0){
      MessageToken[] tokens = { new MessageToken("REQUEST_ID", requestId)};
      throw new OAException("FND","FND_CONC NO ROWS FOUND",tokens);
      }

}// end initDetails
}
