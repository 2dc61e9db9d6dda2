package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;

/**
 * Request set summary query, limited to sets the current user may see.
 */
public class RSetSummaryVOImpl extends OAViewObjectImpl 
{
  /**
   * This is the default constructor (do not remove).
   */
  public RSetSummaryVOImpl() 
  {
  }
  /**
   * Source control header of this class, recorded with the class version registry.
   */
  public static final String RCS_ID="$Header: RSetSummaryVOImpl.java 120.1 2006/09/15 21:55:17 usertwo noship $";
  public static final boolean RCS_ID_RECORDED = 
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.server");

  /**
   * Restricts the query to request sets owned by the current user or
   * granted through function security, then executes it.
   */
  public void initQuery() {
    try {
        
      
        OADBTransactionImpl dbTran = 
            (OADBTransactionImpl)this.getDBTransaction();
  
        FunctionSecurity fs = 
            (FunctionSecurity)dbTran.getFunctionSecurity();
  
        //
        // check for Function security
        //
        
        Function privilege = fs.getFunction("FND_CP_REQ_SUBMIT");
        // Data security predicate for function FND_CP_REQ_SUBMIT on object FND_REQUEST_SETS. It is
        // spliced into the SQL text exactly as returned.
        String wc = 
            fs.getSecurityPredicate(privilege, 
                                    fs.getDataContext(null, "FND_REQUEST_SETS", null, null, null, 
                                                      null, null), null, null, null);

        // The parentheses keep the OR from binding with other conditions. The result reads "(OWNER
        // = FND_GLOBAL.USER_ID OR <predicate>)", so a set shows if the user owns it or is granted
        // it.
        StringBuffer buffer = 
            new StringBuffer("(OWNER = FND_GLOBAL.USER_ID").append(" OR ").append(wc).append(")");                   
        
        setWhereClause(null);
        setWhereClause(buffer.toString());
        executeQuery();
    } catch (Exception  e) {
      e.printStackTrace();
      // Any failure in the lookup, predicate or query is rethrown as OAException carrying only the
      // message. The original exception is not attached as the cause.
      throw new OAException(e.getMessage());
      }
      
  }
}
