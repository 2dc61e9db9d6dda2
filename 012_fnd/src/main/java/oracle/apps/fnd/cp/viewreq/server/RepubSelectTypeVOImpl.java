/*
 * Restricts the view object to one lookup entry. updateQuery replaces any where clause with a
 * filter on lookup type FND_CP_REPUB_REPRINT_TYPES and code P, and then runs the query.
 */
package oracle.apps.fnd.cp.viewreq.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class RepubSelectTypeVOImpl extends OAViewObjectImpl 
{
    public static final String RCS_ID="$Header: RepubSelectTypeVOImpl.java 120.0 2005/05/07 06:58:59 builder noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.viewreq.server");
    

public RepubSelectTypeVOImpl() {}

public void
updateQuery() 
{
try
{
     String whereClause = "";

	setWhereClause(null);
       
          whereClause = "LOOKUP_TYPE = 'FND_CP_REPUB_REPRINT_TYPES' and LOOKUP_CODE='P'";

        setWhereClause(whereClause);
        executeQuery();       



  
}
   catch(Exception e)
    {
      // Any failure is rethrown as an OAException carrying only the message text; the original
      // exception and its stack trace are dropped.
      throw new OAException(e.getMessage());
    }
} // end updateQuery


}
