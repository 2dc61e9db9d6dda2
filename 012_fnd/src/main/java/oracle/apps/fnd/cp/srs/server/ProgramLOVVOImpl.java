/*
 * Prepares and runs the query for a list of programs the user may submit. It reads the
 * security-group settings from profiles, obtains the security predicate for the request-submission
 * function on the concurrent programs object, and installs that predicate as the where clause. It
 * then binds three positional parameters and executes. Any exception raised along the way is
 * rethrown as an OAException that carries only the original message.
 */
package oracle.apps.fnd.cp.srs.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;

// ---------------------------------------------------------------------------
// ---    File: ProgramLOVVOImpl.java
// ---------------------------------------------------------------------------
// ---    This is the auto-generated implementation class for the View Object
// ---    oracle.apps.fnd.cp.srs.server.ProgramLOVVO.
// ---------------------------------------------------------------------------
public class ProgramLOVVOImpl extends OAViewObjectImpl
{

    /** $Header: ProgramLOVVOImpl.java 120.3 2005/07/14 09:02:33 ship $. */
    public static final String RCS_ID="$Header: ProgramLOVVOImpl.java 120.3 2005/07/14 09:02:33 devuser2 ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.server");


// Generated Snippet: BEGIN
    /**
     * This is the default constructor (do not remove).
     */
// Generated Snippet: END
    public ProgramLOVVOImpl()
    {
    }

   //
   // initQuerySnippet
   //
   public void initQuery()
   {
       try {
           OADBTransactionImpl tran = (OADBTransactionImpl)getDBTransaction();
           String secgrpEnabled = tran.getProfile("ENABLE_SECURITY_GROUPS");
           // An unset profile is treated as "N", so the flag bound below is never null.
           if(secgrpEnabled == null)
                secgrpEnabled = "N";

           String secgrpIdString = tran.getProfile("SECURITY_GROUP_ID");
           Integer secgrpId;
           try
           {
               // Integer.parseInt throws NumberFormatException both for an unset profile (null)
               // and for non-numeric text, and either case falls back to -1.
               secgrpId = new Integer(Integer.parseInt(secgrpIdString));
           }
           catch (NumberFormatException exception)
           {
               secgrpId = new Integer(-1);
           }
           // apply the function security predicate to the view object
           FunctionSecurity functionSecurity = tran.getFunctionSecurity ();
           Function function = functionSecurity.getFunction ("FND_CP_REQ_SUBMIT");
           String whereClause = functionSecurity.getSecurityPredicate (function,
                   functionSecurity.getDataContext(null, "FND_CONCURRENT_PROGRAMS" , null, null, null, null, null),null,null,null);
           //resetting query variables
           setWhereClause(null);
           // The where clause and its parameters are replaced on every call, so bind values from
           // an earlier call cannot carry over.
           setWhereClause (whereClause);
           setWhereClauseParams(null);
           // The group id fills position 0, and the enabled flag is bound twice, at positions 1
           // and 2. The query text must use exactly these three positions in this order.
           setWhereClauseParam(0,secgrpId);
           setWhereClauseParam(1,secgrpEnabled);
           setWhereClauseParam(2,secgrpEnabled);
           executeQuery();
       }
       catch (Exception ex) {
// Only the message is passed on; the original exception's type and stack are not attached.
throw new OAException(ex.getMessage());
}
   }

}
