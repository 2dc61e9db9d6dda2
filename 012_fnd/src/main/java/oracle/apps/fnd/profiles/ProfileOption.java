/*
 * Holds the metadata of one profile option: its hierarchy type, which levels accept values, and an
 * optional SQL-based validation. An instance made with the public no-argument constructor serves
 * as the loader. getLoadSql supplies a query on FND_PROFILE_OPTIONS, setLoadBinds declares the
 * nine column types and binds the option name as the only parameter, and load turns the current
 * row into a new filled-in instance. Equality and hashing look only at the name, so two loads of
 * the same option compare equal and hash alike.
 */
package oracle.apps.fnd.profiles;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.cache.KeyConverterHelper;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.jdbc.OraclePreparedStatement;

public class ProfileOption extends KeyConverterHelper
  implements Serializable
{

  public static final String RCS_ID = "$Header: ProfileOption.java 120.1 2005/09/15 06:06:20 dev_b ship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles");

  // Cached hash code
  private int hash;


  private static final String  GET_PROFILE_INFO_SQL=
    "select HIERARCHY_TYPE, SITE_ENABLED_FLAG, APP_ENABLED_FLAG,        RESP_ENABLED_FLAG, USER_ENABLED_FLAG, SERVER_ENABLED_FLAG,        ORG_ENABLED_FLAG, SQL_VALIDATION, SERVERRESP_ENABLED_FLAG   from FND_PROFILE_OPTIONS  where PROFILE_OPTION_NAME = :1";

  /**
   * These hierarchy names are package-level, non-final statics; load uses SECURITY_HIERARCHY as
   * the default when the column is null.
   */
  static String SECURITY_HIERARCHY = "SECURITY";

  static String SERVER_HIERARCHY = "SERVER";

  static String ORG_HIERARCHY= "ORG";

  static String SERVRESP_HIERARCHY= "SERVRESP";


  private String  m_name;
  private String  m_hierarchyType;

  private boolean m_siteEnabled;
  private boolean m_applEnabled;
  private boolean m_respEnabled;
  private boolean m_userEnabled;
  private boolean m_orgEnabled;
  private boolean m_serverEnabled;
  private boolean m_serverrespEnabled;

  /**
   * Null when the option has no SQL validation or when parsing its validation text failed during
   * load.
   */
  private ProfileValidation m_pv;


  public ProfileOption ()
  {}

  ProfileOption
    ( String name, String hierarchyType,
      boolean siteEnabled, boolean applEnabled, boolean respEnabled,
      boolean userEnabled, boolean serverEnabled, boolean orgEnabled,
      boolean serverrespEnabled, ProfileValidation pv)
  {
    m_name = name;
    m_hierarchyType = hierarchyType;
    m_siteEnabled = siteEnabled;
    m_applEnabled = applEnabled;
    m_respEnabled = respEnabled;
    m_userEnabled = userEnabled;
    m_serverEnabled = serverEnabled;
    m_orgEnabled = orgEnabled;
    m_serverrespEnabled = serverrespEnabled;
    m_pv = pv;
  }

  String getName()
  {
    return m_name;
  }

  String getHierarchyType()
  {
  return m_hierarchyType;
  }

  ProfileValidation getProfileValidation()
  {
    return m_pv;
  }

  boolean isSiteEnabled()
  {
    return m_siteEnabled;
  }

  boolean isApplEnabled()
  {
    return m_applEnabled;
  }

  boolean isRespEnabled()
  {
    return m_respEnabled;
  }

  boolean isUserEnabled()
  {
    return m_userEnabled;
 }

 boolean isOrgEnabled()
 {
   return m_orgEnabled;
 }

 boolean isServerEnabled()
 {
   return m_serverEnabled;
 }

  boolean isServerRespEnabled()
  {
    return m_serverrespEnabled;
  }

  protected String getLoadSql (Object pKey) throws FrameworkException
  {
    return GET_PROFILE_INFO_SQL;
  }

  public void setLoadBinds
    (Object pKey, OraclePreparedStatement pStmt) throws SQLException, FrameworkException
  {
    String key = String.valueOf(pKey);
    // Declared sizes follow the query's column order: 8 characters for the hierarchy, 1 for each
    // Y/N flag, and 2000 for the validation text.
    pStmt.defineColumnType( 1, Types.VARCHAR, 8);    // hierarchy
    pStmt.defineColumnType( 2, Types.VARCHAR, 1);    // site
    pStmt.defineColumnType( 3, Types.VARCHAR, 1);    // appl
    pStmt.defineColumnType( 4, Types.VARCHAR, 1);    // resp
    pStmt.defineColumnType( 5, Types.VARCHAR, 1);    // user
    pStmt.defineColumnType( 6, Types.VARCHAR, 1);    // server
    pStmt.defineColumnType( 7, Types.VARCHAR, 1);    // org
    pStmt.defineColumnType( 8, Types.VARCHAR, 2000); // sql validation string
    pStmt.defineColumnType( 9, Types.VARCHAR, 1);    // server/resp

    // The key is converted with String.valueOf, so a null key binds the text "null" rather than
    // SQL NULL.
    pStmt.setString(1, key);
  }

  protected Object load(Object pKey, ResultSet rs) throws SQLException, FrameworkException
  {
    String key = String.valueOf(pKey);

    String hierarchyType = rs.getString(1);
    if (hierarchyType == null)
    {
      // a missing hierarchy type is treated as security
      hierarchyType = SECURITY_HIERARCHY;
    }
    // Only an exact "Y" enables a level; "N", lowercase "y" and NULL all give false. For example,
    // a row of "SERVER", "Y", null, "N" gives hierarchy SERVER, site enabled, application and
    // responsibility disabled.
    boolean siteEnabled = ("Y".equals(rs.getString(2)));
    boolean applEnabled = ("Y".equals(rs.getString(3)));
    boolean respEnabled = ("Y".equals(rs.getString(4)));
    boolean userEnabled = ("Y".equals(rs.getString(5)));
    boolean serverEnabled = ("Y".equals(rs.getString(6)));
    boolean orgEnabled = ("Y".equals(rs.getString(7)));
    String sqlValidationString = rs.getString(8);
    boolean serverrespEnabled = ("Y".equals(rs.getString(9)));

    // build the validation here
    ProfileValidation profileValidation = null;
    if (sqlValidationString != null)
    {
      try
      {
        profileValidation = new ProfileValidation(key, sqlValidationString);
      }
      // Catch any runtime exception from parsing;
      // don't propagate exceptions as this is not fatal to Profiles
      catch (RuntimeException e)
      {
        // A parse failure is recorded as PROFILES_BAD_QUICKPICK, with the option name as a token,
        // on the context's error stack. The option is still built, with no validation, so reading
        // the profile keeps working.
        ErrorStack es = getAppsContext().getErrorStack();
        es.addMessage ("FND", "PROFILES_BAD_QUICKPICK");
        es.addToken ("PROFILE_NAME", key);
        es.addStackTrace(e);
      }
    }

    return new ProfileOption
      (key, hierarchyType,
       siteEnabled, applEnabled, respEnabled, userEnabled,
       serverEnabled, orgEnabled, serverrespEnabled, profileValidation);
  }

  /**
   * Compares names only; the level flags and validation are ignored.
   */
  public boolean equals(Object anObject)
  {
    if (this == anObject)
    {
      return true;
    }
    if (anObject instanceof ProfileOption)
    {
      ProfileOption them = (ProfileOption) anObject;
      return m_name.equals( them.m_name );
    }
    return false;
  }

  public int hashCode()
  {
    // The hash is cached after the first call. A null name returns 0 without caching, and a name
    // whose own hash is 0 is recomputed on each call.
    int h = hash;
    if (h == 0)
    {
      // unnecessary if we assert we have no nulls
      if (null == m_name)
        return 0;

      h = hash = m_name.hashCode();
    }
    return h;
  }

  public String toString()
  {
    String name= ProfileOption.class.getName();
    String sups= super.toString();
    String nam= String.valueOf (m_name);
    String hierarchyType= String.valueOf (m_hierarchyType);
    String siteEnabled= String.valueOf (m_siteEnabled);
    String applEnabled= String.valueOf (m_applEnabled);
    String respEnabled= String.valueOf (m_respEnabled);
    String userEnabled= String.valueOf (m_userEnabled);
    String orgEnabled= String.valueOf (m_orgEnabled);
    String serverEnabled= String.valueOf (m_serverEnabled);
    String serverrespEnabled= String.valueOf (m_serverrespEnabled);
    // The capacity is 150 characters for the fixed labels plus the length of every piece, so the
    // buffer does not grow while the result is built, for example "[...ProfileOption@1f extends
    // ... {NAME,typ=SECURITY,site=true,...}]".
    int len= 150+name.length()+sups.length()+nam.length()+hierarchyType.length() +siteEnabled.length()+applEnabled.length()+respEnabled.length()+userEnabled.length() +orgEnabled.length() +serverEnabled.length() +serverrespEnabled.length();
    return new StringBuffer (len).append("[").append(name).append("@").append(Integer.toHexString (hashCode())).append(" $Revision: 120.1 $ extends ").append(sups).append(" {").append(nam).append(",typ=").append(hierarchyType).append(",site=").append(siteEnabled).append(",appl=").append(applEnabled).append(",resp=").append(respEnabled).append(",user=").append(userEnabled).append(",org=").append(orgEnabled).append(",server=").append(serverEnabled).append(",srvresp=").append(serverrespEnabled).append("}]").toString();
  }

}
