/*
 * Runs the database-side credential checks for the login modules, each as one anonymous PL/SQL
 * block on a connection the caller supplies and closes. Both methods bind the user name and
 * password held in AppsUserRoles and read back a one-character result flag. They close the
 * statement even when execution fails. On success they write roles into that same AppsUserRoles
 * object, and on failure they leave it untouched. loginWithAuthorization loads the user's role
 * names from the database, while loginWithoutAuthorization grants at most the single role GLOBAL.
 */
package oracle.apps.fnd.ext.jaas.security.auth.login;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OracleCallableStatement;

class AppsLoginModuleHelper
{
	private AppsLoginModuleHelper()
	{
	}

	/**
	 * Returns false when the block reports 'N' and true otherwise. On success the role list is
	 * replaced only when the index table came back non-null, so any earlier list is otherwise
	 * kept.
	 */
	static boolean loginWithAuthorization(Connection conn, AppsUserRoles userRoles) 
	throws SQLException
	{
		String username = userRoles.getUsername();
                String password = userRoles.getPassword();

		// pl/sql input and output parameters
		OracleCallableStatement ocstmt = null;
		String auth = null;
		// user roles are assigned as an array of strings
		String[] roles = null;

		// Validate the User/Password pair with fnd_web_sec.validate_login and,
		// on success, fetch the user's UMX roles (partition 13)

		ocstmt =
			(OracleCallableStatement)conn.prepareCall(
				"declare TYPE RoleTab IS TABLE OF WF_USER_ROLES.ROLE_NAME%TYPE INDEX BY BINARY_INTEGER; roles RoleTab;    "+
				"ret_val varchar2(1); begin     "+
				"ret_val := fnd_web_sec.validate_login(:1,:2);     :3 := ret_val;   "+
				"if ( ret_val = 'N' ) then return; end if; "+
				"select WUR.ROLE_NAME  bulk collect into roles  from fnd_user u ,     "+
				"      wf_user_role_assignments_v wura ,      wf_user_roles wur   "+
				"     where wura.user_name = u.user_name          and wur.role_orig_system = 'UMX'     "+
				"     and wur.partition_id = 13          and wura.role_name = wur.role_name     "+
				"     and wura.user_name = wur.user_name          and wura.user_name = :4   ;    :5 := roles; end;");
		ocstmt.setString(1,username);
		ocstmt.setString(2,password);
		ocstmt.setString(4,username);
		// Parameter 3 holds one character; parameter 5 is an index-table out parameter accepting
		// at most 1000 role names of at most 320 characters each.
		ocstmt.registerOutParameter(3,Types.VARCHAR, 1);
		ocstmt.registerIndexTableOutParameter(5,1000,Types.VARCHAR,320);
		try
		{
			ocstmt.execute();
			auth = ocstmt.getString(3);
			roles = (String[])ocstmt.getPlsqlIndexTable(5);
		}
		finally
		{
			ocstmt.close();
		}
		// The comparison is case-insensitive, so 'N' and 'n' both mean failure; any other flag
		// counts as success.
		if (auth.equalsIgnoreCase("n"))
			return false; // validation failed
		else
		{
			// Add confirmed valid roles for user
			if (roles!=null)
				userRoles.setuserRoles(roles);
			return true; // validation successful
		}
	}


	/**
	 * Makes the same credential check but never queries roles. On success the block also returns
	 * the user name of user_id 6. The caller's user gets the single role GLOBAL unless
	 * guestAllowed is false and its name matches that one case-insensitively; in that case login
	 * still succeeds, but with no roles.
	 */
	static boolean loginWithoutAuthorization(Connection conn, AppsUserRoles userRoles, boolean guestAllowed)
	throws SQLException
	{
		String username = userRoles.getUsername();
                String password = userRoles.getPassword();

		// pl/sql input and output parameters
		OracleCallableStatement ocstmt = null;
		String auth = null;

		// Ensure whether specified valid User/Password pair

		ocstmt = (OracleCallableStatement)conn.prepareCall
			("declare "+
		             "   ret_val varchar2(1); "+
		             "   gUsername varchar2(100); "+
		             "begin "+
		             "    ret_val := fnd_web_sec.validate_login(:1,:2); "+ 
		             "    :3 := ret_val; "+
		             "  if ( ret_val = 'N' ) then return; end if; "+
		             "    select user_name into gUsername "+
	         	     "    from fnd_user where user_id = 6; "+
		             "   :4 := gUsername;"+
		             "end;");
		ocstmt.setString(1,username);
		ocstmt.setString(2,password);
		ocstmt.setString(3,null);
		ocstmt.setString(4,null);
		// The out lengths of 1 and 100 characters match the ret_val and gUsername declarations in
		// the block.
		ocstmt.registerOutParameter(3,Types.VARCHAR,0,1);
		ocstmt.registerOutParameter(4,Types.VARCHAR,0,100);
		String gUsername = null;
		try
		{
			ocstmt.execute();
			auth = ocstmt.getString(3);
			gUsername = ocstmt.getString(4);
		}
		finally
		{
			ocstmt.close();
		}

		// For example, if the block returns gUsername GUEST, a login as guest with guestAllowed
		// false returns true but sets no roles, while any other user gets {"GLOBAL"}.
		if (auth.equalsIgnoreCase("n"))
			return false; // validation failed
		else
		{
			// The guest user (user_id 6) gets no role unless guest access is allowed,
			// so it cannot access resources requiring a role.

			if (guestAllowed || !username.equalsIgnoreCase(gUsername))
				// We add the GLOBAL role here.
				userRoles.setuserRoles(new String[]{"GLOBAL"});
				 
			return true; // validation successful
		}
	}


    public static final String RCS_ID="$Header: AppsLoginModuleHelper.java 120.3.12010000.1 2008/10/15 12:26:28 jdoe noship $";

    public static final boolean RCS_ID_RECORDED = 
	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ext.jaas.security.auth.login");

    /**
     * Holds the same text as the block prepared inline in loginWithoutAuthorization; editing one
     * does not change the other.
     */
    private static final String JAAS_SQL_AUTH_ONLY =
	    "declare "+
             "   ret_val varchar2(1); "+
             "   gUsername varchar2(100); "+
             "begin "+
             "    ret_val := fnd_web_sec.validate_login(:1,:2); "+ 
             "    :3 := ret_val; "+
             "  if ( ret_val = 'N' ) then return; end if; "+
             "    select user_name into gUsername "+
             "    from fnd_user where user_id = 6; "+
             "   :4 := gUsername;"+
             "end;";

    /**
     * Holds the same text as the block prepared inline in loginWithAuthorization; the two are kept
     * separately.
     */
    private static final String JAAS_SQL_AUTH_ROLE_ADDITION = 
	    "declare TYPE RoleTab IS TABLE OF WF_USER_ROLES.ROLE_NAME%TYPE INDEX BY BINARY_INTEGER; roles RoleTab;    "+
	    "ret_val varchar2(1); begin     "+
	    "ret_val := fnd_web_sec.validate_login(:1,:2);     :3 := ret_val;   "+
	    "if ( ret_val = 'N' ) then return; end if; "+
	    "select WUR.ROLE_NAME  bulk collect into roles  from fnd_user u ,     "+
	    "      wf_user_role_assignments_v wura ,      wf_user_roles wur   "+
	    "     where wura.user_name = u.user_name          and wur.role_orig_system = 'UMX'     "+
	    "     and wur.partition_id = 13          and wura.role_name = wur.role_name     "+
	    "     and wura.user_name = wur.user_name          and wura.user_name = :4   ;    :5 := roles; end;";
}
