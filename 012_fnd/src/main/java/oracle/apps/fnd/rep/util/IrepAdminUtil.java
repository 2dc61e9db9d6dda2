/*
 * Decides whether the signed-in user holds the repository admin role. It runs an anonymous PL/SQL
 * block that calls wf_directory.isPerformer with the user name and role code. The 'Y'/'N' answer
 * is cached in the page session under the user name, so later checks in that session skip the
 * database.
 */
package oracle.apps.fnd.rep.util;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAPageContext;

// This is the util Class to check if current user is IREP Admin

public class IrepAdminUtil 
{
  public static final String RCS_ID=
    "$Header: IrepAdminUtil.java 120.2 2008/02/04 14:44:09 dev03 ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.util");
  /**
   * Role code passed as bind :2 to wf_directory.isPerformer.
   */
  public static String IREP_ADMIN_ROLE = "UMX|FND_IREP_ADMIN";

    // Constructor
    public IrepAdminUtil()
    {
    }

    public static boolean isIrepAdmin(OAPageContext pageContext) {
      OAApplicationModule am = pageContext.getRootApplicationModule();
      OADBTransaction mTx = am.getOADBTransaction();
      String userRoleToVerify= IREP_ADMIN_ROLE;
      String userName = mTx.getUserName();
      String canPerform = "N";
      // The block turns the PL/SQL boolean from isPerformer into 'Y' or 'N' in the VARCHAR out
      // bind :3; any database error is re-raised and reaches Java as a SQLException.
      String sql = "declare \n"+
                   "  canPerform boolean := FALSE;  \n"+
                   "  allowedToRespond varchar2(1):='N';  \n"+
                   "begin  \n"+
                   "  canPerform := wf_directory.isPerformer ( :1, :2 );  \n"+
                   "  if ( canPerform ) then  \n"+
                   "    allowedToRespond := 'Y';  \n"+
                   "  else   \n"+
                   "    allowedToRespond := 'N';  \n"+
                   "  end if;  \n"+
                   "  :3 :=  allowedToRespond;  \n"+
                   "exception   \n"+
                   "  when others then  \n"+
                   "    raise;   \n"+
                   "end;  \n";


      // The session key is the user name itself, so null means no check has run yet for this user
      // in this session.
      String canPerformVal = (String) pageContext.getSessionValue(userName);

      if (canPerformVal == null) {
        CallableStatement cStmt =
                         mTx.createCallableStatement(sql, 1);
        try {
          cStmt.setString (1,userName);
          cStmt.setString (2,userRoleToVerify);
          cStmt.registerOutParameter (3, Types.VARCHAR);
          cStmt.execute();
          canPerform = cStmt.getString (3);
          // Cache the answer so later calls in the same session reuse it.
          pageContext.putSessionValue(userName,canPerform);
        } catch ( SQLException  ex ) {
          throw new OAException(ex.getMessage());
        } finally {
          try {
            // A failure while closing is wrapped and thrown from finally, which replaces any
            // exception already leaving the try block.
            cStmt.close();
          } catch (Exception excep) {
            throw OAException.wrapperException(excep);
          }
        }
      } else {
         canPerform = canPerformVal;
      }
    // Only the exact string "Y" grants admin; "N", null or any other value returns false.
    if ("Y".equals(canPerform))
      return true;
    else
      return false;
   }
}
