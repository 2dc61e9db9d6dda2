/*
 * Applies business-group security to search on top of DefaultSearchPlugIn. At indexing,
 * getSecureAttrAcl tags each document with "BG" plus its BUSINESS_GROUP_ID field value. At query
 * time, getSecureAttrKeys runs a PL/SQL block that returns the "BG"-prefixed business group ids
 * the current user may reach, so a document matches when its tag is among the user's keys. Both
 * methods take the WebAppsContext from the search context and keep its log in a shared field. Only
 * the attribute name BUSINESS_GROUP_ID, in any case, is handled: the ACL method throws for other
 * names, while the keys method returns null.
 */
package oracle.apps.fnd.search.impl;

import java.sql.Connection;
import java.sql.Types;
import java.util.Arrays;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.User;
import oracle.apps.fnd.search.IndexableDocument;
import oracle.apps.fnd.search.SearchContext;
import oracle.jdbc.OracleCallableStatement;

//noteable in this class is that it contains only security related methods - getSecureAttrKeys and
//getSecureAttrAcl and  DefaultSearchPlugIn is extended for adding business group id security

public class BusinessGroupSearchPlugin extends DefaultSearchPlugIn{
    public static final String RCS_ID = "$Header: BusinessGroupSearchPlugin.java 120.0.12010000.1 2009/08/14 11:51:34 rroe noship $";

   
    /**
     * Query for the business group of the person linked to the user named by :userName, restricted
     * to person rows whose effective date range covers sysdate.
     */
    private static final String getBusinessGrpId=
            "select business_group_id\n"+
            "from per_all_people_f p,fnd_user u\n"+
            "where sysdate between p.effective_start_date and p.effective_end_date\n"+
            "and p.person_id = u.employee_id\n"+
            "and u.user_name = :userName";
    
	/**
	 * PL/SQL block with :1 as the user name, upper-cased before the fnd_user lookup, and :2 as an
	 * out table of strings. For each application of the user's responsibilities it reads the
	 * ENABLE_SECURITY_GROUPS profile. When that is 'Y', it gathers the business groups of the
	 * security groups in the user's direct and indirect assignments for that application;
	 * otherwise it reads PER_BUSINESS_GROUP_ID for each responsibility and looks that group up.
	 * BgIdsList is keyed by group id, so repeats collapse, and it is copied into BgIds from index
	 * 1 in key order: for example, 202, 81, 202 gives BG81, BG202.
	 */
	private static final String getBGIds = 
		"declare\n" +
		"    CURSOR c_resp_app_id(l_user_id NUMBER) IS\n" +
		"    SELECT DISTINCT responsibility_application_id\n" +
		"    FROM fnd_user_resp_groups_direct\n" +
		"    WHERE user_id = l_user_id;\n" +
		"    ---\n" +
		"    CURSOR c_prof_val(l_level_value IN NUMBER,   l_prof_op_name IN VARCHAR2) IS\n" +
		"    SELECT profile_option_value\n" +
		"    FROM fnd_profile_option_values fpov,\n" +
		"      fnd_profile_options fpo\n" +
		"    WHERE fpov.profile_option_id = fpo.profile_option_id\n" +
		"     AND profile_option_name = l_prof_op_name\n" +
		"     AND level_id = 10002\n" +
		"     AND level_value = l_level_value;\n" +
		"    ---\n" +
		"    CURSOR c_resp(l_user_id NUMBER,   l_resp_app_id NUMBER) IS\n" +
		"    SELECT DISTINCT responsibility_id,\n" +
		"      responsibility_application_id\n" +
		"    FROM fnd_user_resp_groups_direct\n" +
		"    WHERE(responsibility_id,   responsibility_application_id) IN\n" +
		"      (SELECT responsibility_id,\n" +
		"        application_id\n" +
		"       FROM fnd_responsibility\n" +
		"       WHERE(version = '4' OR version = 'W' OR version = 'M' OR version = 'H'))\n" +
		"    AND user_id = l_user_id\n" +
		"     AND responsibility_application_id = l_resp_app_id\n" +
		"    UNION\n" +
		"    SELECT DISTINCT responsibility_id,\n" +
		"      responsibility_application_id\n" +
		"    FROM fnd_user_resp_groups_indirect\n" +
		"    WHERE(responsibility_id,   responsibility_application_id) IN\n" +
		"      (SELECT responsibility_id,\n" +
		"         application_id\n" +
		"       FROM fnd_responsibility\n" +
		"       WHERE(version = '4' OR version = 'W' OR version = 'M' OR version = 'H'))\n" +
		"    AND user_id = l_user_id\n" +
		"     AND responsibility_application_id = l_resp_app_id;\n" +
		"    ---\n" +
		"    CURSOR c_bg_id(l_user_id NUMBER,   l_resp_app_id NUMBER) IS\n" +
		"    SELECT business_group_id,\n" +
		"      name\n" +
		"    FROM per_business_groups\n" +
		"    WHERE security_group_id IN\n" +
		"      (SELECT DISTINCT security_group_id\n" +
		"       FROM fnd_user_resp_groups_direct\n" +
		"       WHERE(responsibility_id,    responsibility_application_id) IN\n" +
		"        (SELECT responsibility_id,\n" +
		"           application_id\n" +
		"         FROM fnd_responsibility\n" +
		"         WHERE(version = '4' OR version = 'W' OR version = 'M' OR version = 'H'))\n" +
		"      AND user_id = l_user_id\n" +
		"       AND responsibility_application_id = l_resp_app_id\n" +
		"       UNION\n" +
		"       SELECT DISTINCT security_group_id\n" +
		"       FROM fnd_user_resp_groups_indirect\n" +
		"       WHERE(responsibility_id,    responsibility_application_id) IN\n" +
		"        (SELECT responsibility_id,\n" +
		"           application_id\n" +
		"         FROM fnd_responsibility\n" +
		"         WHERE(version = '4' OR version = 'W' OR version = 'M' OR version = 'H'))\n" +
		"      AND(user_id = l_user_id)\n" +
		"       AND responsibility_application_id = l_resp_app_id);\n" +
		"    ---\n" +
		"    l_user_id number;\n" +
		"    l_enabled_flag varchar2(10);\n" +
		"    l_prof_value varchar2(200);\n" +
		"    l_bg_id number;\n" +
		"    l_name varchar2(200);\n" +
		"\n" +
		"    TYPE BgIdsTab IS TABLE OF VARCHAR2(25) INDEX BY BINARY_INTEGER;\n" +
		"    BgIdsList BgIdsTab;\n" +
		"    BgIds BgIdsTab;\n" +
		"\n" +
		"    l_index number;\n" +
		"    i number := 1;\n" +
		"begin\n" +
		"    select user_id into l_user_id from fnd_user where user_name=upper(:1);\n" +
		"    ---\n" +
		"    --- cursor to find out the application id of all the responsibilites attached to the user\n" +
		"\n" +
		"    for resp_app in c_resp_app_id(l_user_id)  \n" +
		"    loop\n" +
		"       l_enabled_flag := null;\n" +
		"       open c_prof_val(resp_app.responsibility_application_id,'ENABLE_SECURITY_GROUPS');\n" +
		"       fetch c_prof_val into l_enabled_flag; -- l_enabled_flag stores the value of profile ENABLE_SECURITY_GROUPS for a particular application id.\n" +
		"       close c_prof_val;\n" +
		"\n" +
		"       if nvl(l_enabled_flag,'N')='Y' then\n" +
		"          -- If the application is multi security group enabled, get all \n" +
		"          -- the distinct  business group values from cursor c_bg_id.\n" +
		"          l_bg_id := 1;\n" +
		"          for bg in c_bg_id(l_user_id,resp_app.responsibility_application_id)\n" +
		"          loop\n" +
		"             l_bg_id := bg.business_group_id;\n" +
		"             BgIdsList(l_bg_id) := 'BG'||l_bg_id;\n" +
		"             -- reset the index\n" +
		"             l_bg_id := 1;\n" +
		"          end loop;\n" +
		"       else\n" +
		"          -- If the application is not multi security group enabled, then for each \n" +
		"          -- application, find out the responsibility and corresponding profile value of \n" +
		"          -- PER_BUSINESS_GROUP_ID set at responsibility level, if not set at resp \n" +
		"          -- level, get value from user level, if not set at user level, get from site level.\n" +
		"          l_bg_id := 1;\n" +
		"          for resp in c_resp(l_user_id,resp_app.responsibility_application_id) \n" +
		"          loop\n" +
		"              l_prof_value:=null;\n" +
		"              l_prof_value := fnd_profile.value_specific('PER_BUSINESS_GROUP_ID',\n" +
		"                                                         l_user_id,\n" +
		"                                                         resp.responsibility_id,\n" +
		"                                                         resp_app.responsibility_application_id);\n" +
		"\n" +
		"              SELECT business_group_id, name\n" +
		"              INTO l_bg_id, l_name\n" +
		"              FROM per_business_groups\n" +
		"              WHERE business_group_id = nvl(l_prof_value,   0);\n" +
		"              \n" +
		"              BgIdsList(l_bg_id) := 'BG'||l_bg_id;             \n" +
		"              l_bg_id := 1;\n" +
		"              \n" +
		"          end loop;\n" +
		"       end if;        \n" +
		"    end loop;\n" +
		"    \n" +
		"    l_index := BgIdsList.FIRST;\n" +
		"    while l_index is not null\n" +
		"    loop\n" +
		"       BgIds(i) := BgIdsList(l_index);\n" +
		"       i := i +1;\n" +
		"       l_index := BgIdsList.NEXT(l_index);\n" +
		"    end loop;\n" +
		"    :2 := BgIds;\n" +
		"end;";


    /**
     * Overwritten with the context's log at the start of both public methods, so it holds the log
     * of the latest call on this instance.
     */
    private Log log;

    public String[] getSecureAttrAcl(SearchContext ctx,
                                  IndexableDocument doc,
                                  String attributeName){
                                      
        // The apps context must be a WebAppsContext; any other object raises ClassCastException
        // before any logging.
        WebAppsContext webCtx = (WebAppsContext)ctx.getAppsContext();
        log = webCtx.getLog();

        Object value  = null;
        String retVal=null;

        if(log.test(this, Log.PROCEDURE))
        {
            log.write(this,"Start getSecureAttrAcl(SearchContext,IndexableDocument,String attributeName)", Log.PROCEDURE);
            log.write(this,"attributeName = "+attributeName, Log.PROCEDURE);
        }

        // The comparison ignores case; a null name also lands in this branch and throws.
        if (!"BUSINESS_GROUP_ID".equalsIgnoreCase(attributeName))
        {
            if(log.test(this, Log.PROCEDURE))
                        log.write(this,"Invalid Attribute.", Log.PROCEDURE);

            throw new RuntimeException("Invalid Attribute. attributeName = "+attributeName);
        }

        // Reads the field under the name as passed, which may differ in case from
        // BUSINESS_GROUP_ID.
        value = doc.getFieldValue(attributeName);

        if(value == null)
        {
            // A document without the field gets a token that the keys block never produces, since
            // that block only emits "BG"-prefixed ids, so no user's keys match it.
            retVal = "invalidvalue";
        }
        else
        {
            // Only the value is lower-cased, so the prefix stays "BG" as in the PL/SQL 'BG'||id; a
            // value of 202 gives "BG202".
            retVal = "BG"+String.valueOf(value).toLowerCase();
        }

        if(log.test(this, Log.PROCEDURE))
        {
            log.write(this,"value = "+value, Log.PROCEDURE);
            log.write(this,"End getSecureAttrAcl(SearchContext,IndexableDocument,String attributeName)", Log.PROCEDURE);
        }

        // Both branches set retVal, so the result is always a one-element array.
        return new String[]
                {retVal};

    }
    
 

/**
 * Builds the query-time keys by running getBGIds for the current user; the statement and
 * connection are released in finally whether or not the call succeeds.
 */
public String[] getSecureAttrKeys(SearchContext ctx,
                                      String attributeName)
    {
                                          
        WebAppsContext appsCtx = (WebAppsContext)ctx.getAppsContext();
        log = appsCtx.getLog();

        if(log.test(this, Log.PROCEDURE))
        {
            log.write(this,"Start getSecureAttrKeys(SearchContext,String attributeName)", Log.PROCEDURE);
            log.write(this,"attributeName = "+attributeName, Log.PROCEDURE);
        }
        
        // Stays null for any other attribute name and when the database call fails, so callers
        // must expect a null array.
        String[] businessGrpIds = null;

        Connection conn = null;
        OracleCallableStatement cs = null;

        if ("BUSINESS_GROUP_ID".equalsIgnoreCase(attributeName))
        {
            // The user, and so the bound user name, comes from FunctionSecurity over the same
            // WebAppsContext.
            FunctionSecurity fs = new FunctionSecurity(appsCtx);
            User user = fs.getUser();

            String userName = user.getUserName();

            try
            {
                conn = ctx.getConnection();
                // The cast to OracleCallableStatement is needed for the index-table out binding,
                // so the connection must come from the Oracle JDBC driver.
                cs=(OracleCallableStatement)conn.prepareCall(getBGIds);

                if(log.test(this, Log.PROCEDURE))
                    log.write(this,"userName = "+userName, Log.PROCEDURE);

                cs.setString(1, userName);

                // Register the 2nd parameter as a PL/SQL indexed table of
                // strings, each element has a max length of 25 characters.
                cs.registerIndexTableOutParameter(2,// index
                                                  1000,// maxNumElements
                                                  Types.VARCHAR,// elem SQL type
                                                  25);// maxElemLength

                // Raises, and lands in the catch, when the user name has no fnd_user row or a
                // profile value has no per_business_groups row, because the block's SELECT INTO
                // statements raise in those cases.
                cs.execute();
                // Reads :2 back as a String array with one entry per collected group; elements
                // were registered with a 25-character maximum, matching the block's VARCHAR2(25)
                // table type.
                businessGrpIds = (String[])cs.getPlsqlIndexTable(2);


            } catch (Exception ex)
            {     
                // The exception is only logged, with its message and the user name, and the method
                // goes on to return null.
                if(log.test(this, Log.EXCEPTION))
                        log.write(this,"Get BusinessGroupIds failed(). Username = "+userName
                        +" , Exception : "+ex.getMessage(), Log.EXCEPTION);
            } finally
            {
                //close cursor and release connection to the server

                try
                {
                    // The inner finally releases the connection even when closing the statement
                    // throws; the outer catch drops errors from both, so cleanup never replaces
                    // the method's result.
                    try
                    {
                        if (cs != null)
                            cs.close();
                    } finally
                    {
                        ctx.releaseConnection(conn);
                    }
                } catch (Exception ex)
                {
                }

            }


        }

        if(log.test(this, Log.PROCEDURE))
        {
            // Arrays.toString prints "null" when no ids were fetched.
            log.write(this,Arrays.toString(businessGrpIds), Log.PROCEDURE);
            log.write(this,"End getSecureAttrKeys(SearchContext,String attributeName)", Log.PROCEDURE);
        }
        
        return businessGrpIds;
    }


}
