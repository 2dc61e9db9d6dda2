package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------------
// ---    NAME
// ---      RSetProgramDetailsVOImpl
// ---
// ---    DESCRIPTION
// ---      this class provides the initQuery method that binds the
// ---      application and request set name to the query of the view.
// ---------------------------------------------------------------------------



public class RSetProgramDetailsVOImpl extends OAViewObjectImpl 
{

  public static final String RCS_ID="$Header: RSetProgramDetailsVOImpl.java 120.4 2008/03/07 09:44:17 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.server");

  /** 
   * This is the default constructor (do not remove)
   */
  public RSetProgramDetailsVOImpl()
  {
  }
  /**
   * This method is used to add the RHS where clause for querying the
   * underlying database view, based on the requestSet Name and Application.
  */

   public void initQuery(String applShortName, String requestSetName)
   {
    
    // Both arguments are required, and an empty string counts as missing.
    if (applShortName == null || "".equals(applShortName)
        || requestSetName == null || "".equals(requestSetName) )
    {
      
     throw new OAException ("FND", "SSWA_RSET BOTH ARGS REQUIRED");
    }
    // Clears binds left from any earlier call before the two new ones are set.
    setWhereClauseParams(null); // Always reset Where clause
    setWhereClauseParam(0, applShortName);
    setWhereClauseParam(1, requestSetName);
    executeQuery();
    // Only the first returned row is marked as selected.
    if (this.first() != null)
      this.first().setAttribute("SelectFlag", "Y");

   }

}
