/*
 * Supplies operating-unit security for search by producing matching tokens on two sides.
 * getSecureAttrAcl tags each document with "ORG" plus its ORG_ID field value. getSecureAttrKeys
 * runs a PL/SQL block that returns the same "ORG"-prefixed tokens for every operating unit the
 * current user can reach, so a document is visible when its token is among the user's keys. Both
 * methods accept only the ORG_ID attribute: the ACL side throws for any other name, while the keys
 * side returns null. Each call first resets the shared log field from the context's log before
 * writing anything.
 */
package oracle.apps.fnd.search.impl;

import java.sql.Connection;
import java.util.Arrays;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.User;
import oracle.apps.fnd.search.IndexableDocument;
import oracle.apps.fnd.search.SearchContext;
import oracle.jdbc.OracleCallableStatement;

public class OrganizationSearchPlugin extends DefaultSearchPlugIn
{

  public static final String RCS_ID="$Header: OrganizationSearchPlugin.java 120.0.12010000.1 2009/08/14 11:50:56 devuser2 noship $";

  /**
   * The block looks up the user id by the uppercased name bound to :1. For each of the user's
   * responsibility applications whose MULTIPLE_ORG_ENABLED profile value is 'Y', it walks the
   * qualifying responsibilities. For each one it reads the security-profile and ORG_ID profiles,
   * sets MO org access, and collects the accessible operating units into a table keyed by org id,
   * which removes duplicates across responsibilities. Errors inside that inner BEGIN are ignored
   * per responsibility. Finally it copies the sparse table into a dense 1-based table bound to :2.
   * An unknown user name makes the SELECT INTO raise NO_DATA_FOUND.
   */
  private static final String getOrgIds =
      "declare\n" + "    CURSOR c_resp_app_id(l_user_id NUMBER) IS\n" +
      "    SELECT DISTINCT responsibility_application_id\n" +
      "    FROM fnd_user_resp_groups_direct\n" + "    WHERE user_id = l_user_id;\n" + "    ---\n" +
      "    CURSOR c_prof_val(l_level_value IN NUMBER,   l_prof_op_name IN VARCHAR2) IS\n" +
      "    SELECT profile_option_value\n" + "    FROM fnd_profile_option_values fpov,\n" +
      "      fnd_profile_options fpo\n" +
      "    WHERE fpov.profile_option_id = fpo.profile_option_id\n" +
      "     AND profile_option_name = l_prof_op_name\n" + "     AND level_id = 10002\n" +
      "     AND level_value = l_level_value;\n" +
      "    ---\n" +
      "    CURSOR c_resp(l_user_id NUMBER,   l_resp_app_id NUMBER) IS\n" +
      "    SELECT DISTINCT responsibility_id,\n" + "      responsibility_application_id\n" +
      "    FROM fnd_user_resp_groups_direct\n" +
      "    WHERE(responsibility_id,   responsibility_application_id) IN\n" +
      "      (SELECT responsibility_id,\n" + "        application_id\n" +
      "       FROM fnd_responsibility\n" +
      "       WHERE(version = \'4\' OR version = \'W\' OR version = \'M\' OR version = \'H\'))\n" +
      "    AND user_id = l_user_id\n" + "     AND responsibility_application_id = l_resp_app_id\n" +
      "    UNION\n" + "    SELECT DISTINCT responsibility_id,\n" +
      "      responsibility_application_id\n" + "    FROM fnd_user_resp_groups_indirect\n" +
      "    WHERE(responsibility_id,   responsibility_application_id) IN\n" +
      "      (SELECT responsibility_id,\n" + "         application_id\n" +
      "       FROM fnd_responsibility\n" +
      "       WHERE(version = \'4\' OR version = \'W\' OR version = \'M\' OR version = \'H\'))\n" +
      "    AND user_id = l_user_id\n" +
      "     AND responsibility_application_id = l_resp_app_id;\n" + "    ---\n" +
      "    CURSOR c_org_id IS\n" +
      "    SELECT HR.ORGANIZATION_ID ORG_ID, HR.NAME OPERATING_UNIT\n" +
      "     FROM HR_OPERATING_UNITS HR\n" +
      "     WHERE MO_GLOBAL.CHECK_ACCESS (HR.ORGANIZATION_ID) = \'Y\';\n" + "    ---\n" +
      "    TYPE orgIdTab IS TABLE OF VARCHAR2(25) INDEX BY PLS_INTEGER;\n" +
      "    orgIdsList orgIdTab;\n" + "    orgIds orgIdTab;\n" + "    ---\n" +
      "    l_user_id number;\n" + "    l_enabled_flag varchar2(10);\n" +
      "    l_sp_id varchar2(200);\n" + "    l_org_id varchar2(200);\n" +
      "    l_app_short_name fnd_application.APPLICATION_SHORT_NAME%TYPE;\n" +
      "    l_index number;\n" + "    i number := 1;\n" + "begin\n" +
      "    select user_id into l_user_id from fnd_user where user_name=upper(:1);\n" + "\n" +
      "    for resp_app in c_resp_app_id(l_user_id)  \n" + "    loop\n" +
      "       l_enabled_flag := null;\n" +
      "       open c_prof_val(resp_app.responsibility_application_id,\'MULTIPLE_ORG_ENABLED\');\n" +
      "       fetch c_prof_val into l_enabled_flag;\n" + "       close c_prof_val;\n" + "\n" +
      "       if nvl(l_enabled_flag,\'N\')<>\'Y\' then\n" + "          null;\n" + "       else\n" +
      "          for resp in c_resp(l_user_id,resp_app.responsibility_application_id) \n" +
      "          loop\n" + "          \n" +
      "              l_sp_id := fnd_profile.value_specific(\'XLA_MO_SECURITY_PROFILE_LEVEL\',\n" +
      "                                                    l_user_id,\n" +
      "                                                    resp.responsibility_id,\n" +
      "                                                    resp_app.responsibility_application_id);       \n" +
      "\n" +
      "              l_org_id := fnd_profile.value_specific(\'ORG_ID\',\n" +
      "                                                     l_user_id,\n" +
      "                                                     resp.responsibility_id,\n" +
      "                                                     resp_app.responsibility_application_id);  \n" +
      "\n" +
      "              select application_short_name into l_app_short_name\n" +
      "              from fnd_application\n" +
      "              where application_id = resp_app.responsibility_application_id;\n" + "              \n" +
      "              BEGIN\n" +
      "                  mo_global.set_org_access(l_org_id,l_sp_id,l_app_short_name);\n" + "                  \n" +
      "                  for org_list in c_org_id\n" + "                  loop\n" +
      "                     orgIdsList(org_list.org_id) := \'ORG\'||org_list.org_id; \n" +
      "                  end loop;\n" + "              EXCEPTION\n" + "              WHEN OTHERS THEN\n" +
      "                  null;\n" + "              END;\n" + "\n" + "          end loop;\n" +
      "       end if; \n" + "    end loop;\n" + "\n" + "    l_index := orgIdsList.FIRST;\n" +
      "    while l_index is not null\n" + "    loop\n" + "       orgIds(i) := orgIdsList(l_index);\n" +
      "       i := i + 1; \n" + "       l_index := orgIdsList.NEXT(l_index);\n" + "    end loop;\n" +
      "    :2 := orgIds;\n" + "end;";
  /**
   * Assigned at the start of each public method from the context's log and used for the rest of
   * that call.
   */
  private Log log;

  public OrganizationSearchPlugin()
  {
  }

  /**
   * Returns a one-element array. Example: an ORG_ID field of 204 gives "ORG204". A null field
   * gives "invalidvalue", which lacks the "ORG" prefix and so matches no key built by the PL/SQL
   * block.
   */
  @Override
  public String[] getSecureAttrAcl(SearchContext ctx, IndexableDocument doc, String attributeName)
  {
    WebAppsContext webCtx = (WebAppsContext)ctx.getAppsContext();
    log = webCtx.getLog();

    Object value = null;
    String retVal = null;

    if (log.test(this, Log.PROCEDURE))
    {
      log.write(this, "Start getSecureAttrAcl(SearchContext,IndexableDocument,String attributeName)",
                Log.PROCEDURE);
      log.write(this, "attributeName = " + attributeName, Log.PROCEDURE);
    }
    // The attribute name is compared case-insensitively.
    if ("ORG_ID".equalsIgnoreCase(attributeName))
    {
      value = doc.getFieldValue(attributeName);

      if (value == null)
      {
        retVal = "invalidvalue";
      } else
      {
        // toLowerCase changes only letters, so numeric ids keep the same form as the 'ORG'||org_id
        // values from the PL/SQL block.
        retVal = "ORG" + String.valueOf(value).toLowerCase();
      }
    } else
    {
      if (log.test(this, Log.PROCEDURE))
      {
        log.write(this, "Invalid Attribute.", Log.PROCEDURE);
      }

      throw new RuntimeException("Invalid Attribute. attributeName = " + attributeName);
    }
    if (log.test(this, Log.PROCEDURE))
    {
      log.write(this, "value = " + value, Log.PROCEDURE);
      log.write(this, "End getSecureAttrAcl(SearchContext,IndexableDocument,String attributeName)",
                Log.PROCEDURE);
    }
    return new String[]{ retVal };
  }

  /**
   * Returns the user's operating-unit tokens for ORG_ID. It returns null for any other attribute,
   * or when the database call fails.
   */
  @Override
  public String[] getSecureAttrKeys(SearchContext ctx, String attributeName)
  {
    WebAppsContext appsCtx = (WebAppsContext)ctx.getAppsContext();
    log = appsCtx.getLog();

    if (log.test(this, Log.PROCEDURE))
    {
      log.write(this, "Start getSecureAttrKeys(SearchContext,String attributeName)", Log.PROCEDURE);
      log.write(this, "attributeName = " + attributeName, Log.PROCEDURE);
    }
    String orgIds[] = null;
    Connection conn = null;
    OracleCallableStatement cs = null;


    if ("ORG_ID".equalsIgnoreCase(attributeName))
    {
      // The user name comes from function security on the web context, and the PL/SQL block
      // uppercases it before matching fnd_user.
      FunctionSecurity fs = new FunctionSecurity(appsCtx);
      User user = fs.getUser();
      String userName = user.getUserName();

      try
      {
        // The connection is taken from the search context and always handed back through
        // releaseConnection in the finally block.
        conn = ctx.getConnection();

        cs =
            (OracleCallableStatement)conn.prepareCall(getOrgIds);

        if (log.test(this, Log.PROCEDURE))
        {
          log.write(this, "userName = " + userName, Log.PROCEDURE);
        }

        cs.setString(1, userName);
        // index-by table of up to 1000 VARCHAR elements, each at most 25 characters
        cs.registerIndexTableOutParameter(2, 1000, 12, 25);
        cs.execute();

        orgIds = (String[])cs.getPlsqlIndexTable(2);
      } catch (Exception ex)
      {
        if (log.test(this, Log.EXCEPTION))
        {
          log.write(this, "Get OrgIds failed(). Username = " + userName + " , Exception : " +
                    ex.getMessage(), Log.EXCEPTION);
        }
      } finally
      {
        // The nested finally releases the connection even if closing the statement throws.
        // Exceptions from close or release are discarded, so they never replace the result.
        try
        {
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


    if (log.test(this, Log.PROCEDURE))
    {
      // Arrays.toString prints "null" when no keys were obtained, so this line is safe on the
      // failure path.
      log.write(this, Arrays.toString(orgIds), Log.PROCEDURE);
      log.write(this, "End getSecureAttrKeys(SearchContext,String attributeName)", Log.PROCEDURE);
    }

    return orgIds;
  }
}
