package oracle.apps.fnd.rep.search.impl;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.search.IndexableDocument;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.Securable;

/**
 * Supplies ACL keys for indexed documents and a security key for the current user. Both methods
 * use the same role literals, so a key renamed in one and not the other would no longer line up.
 */
public class IrepSearchPlugin implements Securable {

    // ---------------------------------------------------------------------
    // ---    CONSTANT DECLARATIONS
    // ---------------------------------------------------------------------
    public static final String RCS_ID =
        "$Header: IrepSearchPlugin.java 120.0 2007/07/26 13:44:37 jdoe noship $";

    // This boolean is used as a flag that the version information is
    // recorded in the object version registry.
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.search.impl");

    public boolean isAclEnabled(SearchContext context) {
        // Always true, so every document is treated as ACL-protected.
        return true;
    }

    
    /**
     * This method returns the list of ACL keys for the document.
     * Documents with a PUBLIC scope are open to all four roles,
     * all others only to the developer and administrator roles.
     *
     * @param context
     * @return array of document ACL keys
     */
    public String[] getAcl(SearchContext context, IndexableDocument document) {
        String[] DocAclKeys = null;
        // SCOPE may be null or any text. Only "PUBLIC", in any letter case, gets the four-key
        // list; anything else, including a missing field, gets the two-key list.
        String DocScope = (String)document.getFieldValue("SCOPE");

        if ("PUBLIC".equalsIgnoreCase(DocScope)) {
            DocAclKeys = 
                    new String[] { "UMX|FND_IREP_ADMIN", "UMX|FND_SYSTEM_INTEGRATION_DEVELOPER", 
                                   "UMX|FND_SYSTEM_INTEGRATION_ANALYST", "FND_RESP|FND|FND_REP_APP|STANDARD" };
        } else {
            DocAclKeys =
                    new String[] { "UMX|FND_SYSTEM_INTEGRATION_DEVELOPER", 
                                   "UMX|FND_IREP_ADMIN" };
        }
        return DocAclKeys;
    }

    /**
     * This method returns the security key for the user principal:
     * the first role, in order of precedence, that the user holds.
     *
     * @param context
     * @return array with the user's security key, or null if the user holds none of the roles
     */
    public String[] getSecurityKeys(SearchContext context) {
        // Get an instance of FunctionSecurity Object
        WebAppsContext appsCtx = (WebAppsContext)context.getAppsContext();
        FunctionSecurity fs = new FunctionSecurity(appsCtx);
        String userName = fs.getUser().getUserName();
        
        // Roles are checked in a fixed order and the first match wins, so a user holding several
        // roles gets one key. For example, an admin who is also an analyst gets only
        // UMX|FND_IREP_ADMIN. Each check is a separate database call, so a user with no role costs
        // four calls.
        String[] userACLs = null;
        boolean isMember = false;

        // FND_IREP_ADMIN check
        isMember = isPerformer(userName, "UMX|FND_IREP_ADMIN", context);
        if (isMember == true) 
        {
            userACLs = new String[] { "UMX|FND_IREP_ADMIN"};
        } 
        else 
        {
            // FND_SYSTEM_INTEGRATION_DEVELOPER check
            isMember = isPerformer(userName, "UMX|FND_SYSTEM_INTEGRATION_DEVELOPER", context);
            if (isMember == true) 
            {
                userACLs = new String[] { "UMX|FND_SYSTEM_INTEGRATION_DEVELOPER"};
            } 
            else 
            {
                // FND_SYSTEM_INTEGRATION_ANALYST check
                isMember = isPerformer(userName, "UMX|FND_SYSTEM_INTEGRATION_ANALYST", context);
                if (isMember == true) 
                {
                    userACLs = new String[] { "UMX|FND_SYSTEM_INTEGRATION_ANALYST"};
                } 
                else 
                {
                    // FND_REP_APP STANDARD check
                    isMember = isPerformer(userName, "FND_RESP|FND|FND_REP_APP|STANDARD", context);
                    if (isMember == true) 
                    {
                        userACLs = new String[] { "FND_RESP|FND|FND_REP_APP|STANDARD"};
                    } 
                }
            }
        }

        // Null, not an empty array, when none of the four checks succeeds.
        return userACLs;
    }

    public String[] getSecureAttrKeys(SearchContext context, String fieldName) {
        // No attribute-level security: null for every field.
        return null;
    }

    /* (non-Javadoc)
     * @see oracle.apps.fnd.search.Securable#getSecureAttrAcl(oracle.apps.fnd.search.SearchContext, oracle.apps.fnd.search.IndexableDocument, java.lang.String)
     */
    public String[] getSecureAttrAcl(SearchContext context, IndexableDocument document,
                                     String fieldName) {
        return null;
    }

    /**
     * This function calls the wf_directory API to check if a
     * user has the specified role.
     * The user name is used to check for the role.
     */

    private boolean isPerformer(String userName, String userRoleToVerify, 
                                SearchContext context) {
        // Stays "N" unless the block runs and fills the out parameter, so any path that skips the
        // call reports no membership.
        String returnString = "N";

        // Binds 1 and 2 are the user name and the role, and bind 3 receives 'Y' or 'N', because a
        // PL/SQL boolean cannot be passed back through JDBC. Exceptions are re-raised, so they
        // reach Java as SQLException.
        String plsql_block = 
            "declare \n" + "  canPerform boolean := FALSE;  \n" + "  allowedToRespond varchar2(1):='N';  \n" + 
                "begin  \n" +
                "  canPerform := wf_directory.isPerformer ( :1, :2 );  \n" +
                "  if ( canPerform ) then  \n" + "    allowedToRespond := 'Y';  \n" + "  else   \n" + 
                "    allowedToRespond := 'N';  \n" + "  end if;  \n" + "  :3 :=  allowedToRespond;  \n" + 
                "exception   \n" + "  when others then  \n" + "    raise;   \n" + "end;  \n";
        AppsContext appsCtx = (AppsContext)context.getAppsContext();
        // The connection belongs to the apps context and is not closed here; only the statement
        // is.
        Connection conn = appsCtx.getJDBCConnection();
        CallableStatement cStmt = null;

        try 
        {
            cStmt = conn.prepareCall(plsql_block);
            cStmt.setString(1, userName);
            cStmt.setString(2, userRoleToVerify);
            cStmt.registerOutParameter(3, java.sql.Types.VARCHAR);

            // execute returns a boolean indicating whether the procedure returned a result set. 
            cStmt.execute();
            returnString = cStmt.getString(3);
        } catch (SQLException sqle) {
            // A database error counts as not holding the role. The finally block still runs before
            // this return completes.
            return false;
        } finally {
            try 
            {
                cStmt.close();
            } catch (Exception e) 
            {
                return false;
            }
        }

        // A null out value, or anything other than exactly "Y", gives false.
        if ("Y".equals(returnString)) 
        {
            return true;
        } 
        return false;

    } // END private boolean isPerformer()
    
}
