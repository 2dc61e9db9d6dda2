package oracle.apps.fnd.profiles;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Date;
import java.util.Hashtable;

import oracle.apps.fnd.cache.AolCaches;
import oracle.apps.fnd.cache.AppsCache;
import oracle.apps.fnd.common.AppInfo;
import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsException;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.State;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.util.JDBC;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;

/**
 * Manages multiple profiles for user/responsibility/application/system/
 * server/org.  Use the getProfileStore() method in AppsContext instead
 * of directly using this class.
 */
public class Profiles
{
  public static final String RCS_ID =
    "$Header: Profiles.java 120.6 2006/11/02 08:07:17 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles");

  // === CONSTANTS ===

  private static final String SITE_LEVEL_ID_STRING 
                          = String.valueOf(10001);
  private static final String APPL_LEVEL_ID_STRING 
                          = String.valueOf(10002);
  private static final String RESP_LEVEL_ID_STRING 
                          = String.valueOf(10003);
  private static final String USER_LEVEL_ID_STRING 
                          = String.valueOf(10004);
  private static final String SERVER_LEVEL_ID_STRING 
                          = String.valueOf(10005);
  private static final String ORG_LEVEL_ID_STRING 
                          = String.valueOf(10006);
  private static final String SERVERRESP_LEVEL_ID_STRING 
                          = String.valueOf(10007);

  private static final String FND_PROFILE_VALIDATION_ENABLED 
                          = "FND_PROFILE_VALIDATION_ENABLED";

  /**
   * FND_PROFILE.SAVE returns a PL/SQL BOOLEAN, which cannot be bound through JDBC, so the block
   * turns it into 'Y' or 'N' in the last bind variable. Bind order: name, value, level name, level
   * value, level application ID, then the one-character result.
   */
  private static final String SET_VALUE_SQL =
      "DECLARE "
    + " res boolean; "
    + " char_res varchar2(1);"
    + "BEGIN "
    + " res:=FND_PROFILE.SAVE(:1,:2,:3,:4,:5); "
    + " IF (res) THEN "
    + "   char_res:='Y';"
    + " ELSE char_res:='N'; "
    + " END IF; "
    + " :6:=char_res;"
    + "END;";

  /**
   * Same as SET_VALUE_SQL, but :6 carries the server part of a server+responsibility value and the
   * 'Y'/'N' result moves to :7.
   */
  private static final String SET_SERVERRESP_VALUE_SQL =
      "DECLARE "
    + " res boolean; "
    + " char_res varchar2(1);"
    + "BEGIN "
    + " res:=FND_PROFILE.SAVE(:1,:2,:3,:4,:5,:6); "
    + " IF (res) THEN "
    + "   char_res:='Y'; "
    + " ELSE char_res:='N'; "
    + " END IF; "
    + " :7:=char_res;"
    + "END;";

  /**
   * Binds name, level name, level value and level application ID, and reports FND_PROFILE.DELETE's
   * BOOLEAN result as 'Y' or 'N' in :5.
   */
  private static final String DELETE_VALUE_SQL =
      "DECLARE "
    + " res boolean; "
    + " char_res varchar2(1);"
    + "BEGIN "
    + " res:=FND_PROFILE.DELETE(:1,:2,:3,:4); "
    + " IF (res) THEN "
    + "   char_res:='Y';"
    + " ELSE char_res:='N'; "
    + " END IF; "
    + " :5:=char_res;"
    + "END;";

  /**
   * Server+responsibility delete: :5 is the server part and the 'Y'/'N' result moves to :6.
   */
  private static final String DELETE_SERVERRESP_VALUE_SQL =
      "DECLARE "
    + " res boolean; "
    + " char_res varchar2(1);"
    + "BEGIN "
    + " res:=FND_PROFILE.DELETE(:1,:2,:3,:4,:5); "
    + " IF (res) THEN "
    + "   char_res:='Y'; "
    + " ELSE char_res:='N'; "
    + " END IF; "
    + " :6:=char_res;"
    + "END;";

  private static final String GET_DISPLAYNAME_SQL =
      "select user_profile_option_name "
    +  "from fnd_profile_options_vl "
    + "where profile_option_name = :1" ;

  /**
   * Maps an APPL_SERVER_ID to the node ID that server-level values are keyed by.
   */
  private static final String GET_SERVER_ID_SQL =
      "select node_id "
    +  "from fnd_nodes "
    + "where server_id = :1" ;

  // === FIELDS === 

  private AppsContext  m_ctx;
  private Connection  m_conn;               //  current physical connection
  private AppsLog      m_log;                //  used to write everything
  private ErrorStack  m_es;                 //  used to add errors

  /**
   * Session-only values, keyed by upper-cased profile name. Only getProfile(name, ...) reads them;
   * the level-specific getters always go to the cache or database.
   */
  private Hashtable  m_localProfiles;
  
  /**
   * Incremented by {@link #setDBEnvBegin(Connection)} and decremented by
   * {@link #setDBEnvEnd()}. While this count is greater than zero, the
   * saved connection is used instead of calling
   * AppsContext.getJDBCConnection().
   */
  private int      m_setDBEnvCount    = 0;
  /**
   * Guards only the counter. m_conn itself is assigned outside the lock.
   */
  private final Object SET_DB_ENV_LOCK    = new Object();

  /** Server ID of AppsContext argument. */
  private String  m_serverID;

  /** Set when the last queryServerID call ended in a SQL error. */
  private boolean m_serverQueryFailed;

  /** Contains (APPL_SERVER_ID, node ID) key-value pairs for all queried servers. */
  private  static Hashtable s_serverTable  = new Hashtable();

  /**
   * Shared by every instance. They are used only while the context state is State.NORMAL;
   * otherwise definitions and values are loaded directly on each call.
   */
  private static AppsCache s_profileOptionCache;
  private static AppsCache s_profileOptionValueCache;  
  static {
	  s_profileOptionCache = AolCaches.PROFILE_OPTION_CACHE.getCache();
	  s_profileOptionValueCache = AolCaches.PROFILE_OPTION_VALUE_CACHE.getCache();
  }

  // === CONSTRUCTOR AND INITIALIZATION === 

  /**
   * Creates an uninitialized instance.
   */
  public Profiles()
  {
  }

  /**
   * Constructor.  @param ctx should be the AppsContext that 
   * has been provided to the current session.
   */
  public Profiles(final AppsContext ctx) 
  {
    // Rejects a null context with IllegalArgumentException.
    init(ctx);
  }
  
  // === PUBLIC METHODS === 

  /**
   * Gets the current (session-specific) value for the named profile.
   */
  public String getProfile(final String name)
  {
    // The getters here return Strings, so this resolves to the package-private String overload. A
    // missing RESP_ID, RESP_APPL_ID or ORG_ID arrives there as null, and the level that needs it
    // then finds nothing.
    return getProfile(name, getApplID(), getRespID(), getUserID(), 
                      getNodeID(), getOrgID());
  }

  /**
   * Gets value for the named profile.  Value depends on the argument IDs 
   * (internal method use mainly).
   */
  public String getProfile(final String name, final long applID, 
                             final long respID, final long userID,
                             final long serverID, final long orgID) 
  {
    return getProfile(name, 
                    String.valueOf(applID), String.valueOf(respID), 
                    String.valueOf(userID), String.valueOf(serverID), 
                    String.valueOf(orgID));
  }

  /**
   * Gets value for the named profile.  Value depends on the argument IDs 
   * (internal method use mainly).
   */
  String getProfile(String name, final String applID, final String respID, 
                             final String userID, String serverID, 
                             String orgID)
  {
    // Local values are matched on the upper-cased name before the definition is checked. A local
    // value set under a name with no definition is still returned.
    if (name == null) { return null; }

    // Standardize name with upper case
    name = name.toUpperCase();

    // Look for local setting
    String localValue = (String) m_localProfiles.get(name);
    if (localValue != null) 
      return localValue;
    
    // Otherwise, determine level to use and search for the profile
    ProfileOption profileOption = getProfileOption(name);
    // An undefined profile yields null, even if a site value were stored under that name.
    if (profileOption == null) 
      return null;
    // Later lookups use the name exactly as the definition spells it, so cache keys match the ones
    // the setters build.
    name = profileOption.getName();

    // Each hierarchy walks its levels from most to least specific and stops at the first non-null
    // value. A level that is disabled for this profile is skipped, not treated as a match.
    if (ProfileOption.SECURITY_HIERARCHY.equals(profileOption.getHierarchyType())) {
      
      // User > Responsibility > Application > Site

      // First, check for existence of a user profile
      String securityValue = null;
      // User, application, server and org keys use "0" as their second part. Only the
      // responsibility key carries the application ID.
      if (profileOption.isUserEnabled()) {
        securityValue = getProfileOptionValue(name, 10004, 
                                              userID, "0");
      }
                                         
      // Next, check for a value at the current responsibility
      if (securityValue == null && profileOption.isRespEnabled()) {
        // A responsibility is identified by the pair (respID, applID). Example: resp 20872 in
        // application 178 looks up level 10003 with "20872", "178".
        securityValue = getProfileOptionValue(name, 10003, 
                                    respID, applID);
      }

      // Next, check for a value at the current application
      if (securityValue == null && profileOption.isApplEnabled()) {
        securityValue = getProfileOptionValue(name, 10002, 
                                              applID, "0");
      }

      // Next, check for a value at the site level
      if (securityValue == null && profileOption.isSiteEnabled()) {
        // Site values are always keyed ("0", "0").
        securityValue = getProfileOptionValue(name, 10001, 
                              "0", "0");
      }

      return securityValue;
    }
    else if (ProfileOption.SERVER_HIERARCHY.equals(profileOption.getHierarchyType())) {

      // User > Server > Site
      if (serverID == null) { serverID = getNodeID(); }

      // First, check for existence of a user profile
      String serverValue = null;
      // serverID is a node ID from fnd_nodes, not the raw APPL_SERVER_ID. When the caller passes
      // null, it falls back to this session's node, which is "-1" if the context has no
      // APPL_SERVER_ID.
      if (profileOption.isUserEnabled()) {
        serverValue = getProfileOptionValue(name, 10004, 
                                              userID, "0");
      }
     
      if (serverValue == null && profileOption.isServerEnabled()) {
        serverValue = getProfileOptionValue(name, 10005, 
                                              serverID, "0");
      }

      if (serverValue == null && profileOption.isSiteEnabled()) {
        serverValue = getProfileOptionValue(name, 10001, 
                              "0", "0");
      }
      
      return serverValue;
    }
    else if (ProfileOption.ORG_HIERARCHY.equals(profileOption.getHierarchyType())) {

      // User > Org > Site
      if (orgID == null) { orgID = getOrgID(); }

      // First, check for existence of a user profile
      String orgValue = null;
      // If ORG_ID is not set either, orgID stays null and the org level returns null, so the
      // search falls through to site.
      if (profileOption.isUserEnabled()) {
        orgValue = getProfileOptionValue(name, 10004, 
                                              userID, "0");
      }
     
      if (orgValue == null && profileOption.isOrgEnabled()) {
        orgValue = getProfileOptionValue(name, 10006, 
                                              orgID, "0");
      }

      if (orgValue == null && profileOption.isSiteEnabled()) {
        orgValue = getProfileOptionValue(name, 10001, 
                              "0", "0");
      }
      
      return orgValue;
    }
    else if (ProfileOption.SERVRESP_HIERARCHY.equals(profileOption.getHierarchyType())) {

      // User > Server/Responsibility > Site
      if (serverID == null) { serverID = getNodeID(); }

      // First, check for existence of a user profile
      String servrespValue = null;
      // Unlike the other hierarchies, this branch returns as soon as a level produces a value.
      if (profileOption.isUserEnabled()) {
        servrespValue = getProfileOptionValue(name, 10004, 
                                              userID, "0");
        if(servrespValue != null)
            return servrespValue;
      }

      // Next, check for a value at the server+responsibility level
      if (profileOption.isServerRespEnabled()) {
        // The 5-argument lookup applies its own server/responsibility fallback before site is
        // tried.
        servrespValue = getProfileOptionValue( name, 10007, 
                                                 respID, applID, serverID );
        if(servrespValue != null)
            return servrespValue;
      }

      // Finally, try the site level
      if (profileOption.isSiteEnabled()) {
        servrespValue = getProfileOptionValue(name, 10001, 
                              "0", "0");
      }

    return servrespValue;
  }
  else {

       // Unknown hierarchy type
    	return null;

    }
}

  /** 
   * Gets the current value at the site level for the named profile.
   */
  public String getSiteLevelProfile(final String name)
  {
    if (name == null) { return null; }
    ProfileOption profileOption = getProfileOption(name);
    if (profileOption == null) { return null; }
    if (profileOption.isSiteEnabled())
    {
      return getProfileOptionValue(profileOption.getName(),
                   10001, "0", "0");
    }
    return null;
  }

  /** 
   * Gets the current value at the application level for the named profile.
   */
  private String getApplLevelProfile(final String name, final String applID)
  {
    if (name == null) { return null; }
    ProfileOption profileOption = getProfileOption(name);
    if (profileOption == null) { return null; }
    if (profileOption.isApplEnabled())
    {
      return getProfileOptionValue(profileOption.getName(),
                   10002, applID, "0");
    }
    return null;
  }
  /** 
   * Gets the current value at the application level for the named profile.
   */
  public String getApplLevelProfile(final String name, final long applID)
  {
    return getApplLevelProfile(name, String.valueOf(applID));
  }
  /** 
   * Gets the current value at the application level for the named profile.
   */
  public String getApplLevelProfile(final String name)
  {
    return getApplLevelProfile(name, getApplID());
  }

  /** 
   * Gets the current value at the responsibility level for the named profile.
   */
  private String getRespLevelProfile(final String name,
                   final String respID, final String respApplID)
  {
    if (name == null) { return null; }
    ProfileOption profileOption = getProfileOption(name);
    if (profileOption == null) { return null; }
    if (profileOption.isRespEnabled())
    {
      return getProfileOptionValue(profileOption.getName(),
                                 10003, respID, respApplID);
    }
    return null;
  }
  /** 
   * Gets the current value at the responsibility level for the named profile.
   */
  public String getRespLevelProfile(final String name,
                                      final long respID, final long respApplID)
  {
    return getRespLevelProfile(name, 
                               String.valueOf(respID), String.valueOf(respApplID));
  }
  /** 
   * Gets the current value at the responsibility level for the named profile.
   */
  public String getRespLevelProfile(final String name)
  {
    return getRespLevelProfile(name, getRespID(), getApplID());
  }

  /** 
   * Gets the current value at the user level for the named profile.
   */
  private String getUserLevelProfile(final String name, final String userID)
  {
    if (name == null) { return null; }
    ProfileOption profileOption = getProfileOption(name);
    if (profileOption == null) { return null; }
    if (profileOption.isUserEnabled())
    {
      return getProfileOptionValue(profileOption.getName(),
                       10004, userID, "0");
    }
    return null;
  }
  /** 
   * Gets the current value at the user level for the named profile.
   */
  public String getUserLevelProfile(final String name, final long userID)
  {
    return getUserLevelProfile(name, String.valueOf(userID));
  }
  /** 
   * Gets the current value at the user level for the named profile.
   */
  public String getUserLevelProfile(final String name)
  {
    return getUserLevelProfile(name, getUserID());
  }
  
  /** 
   * Gets the current (session-specific) value at the server level 
   * for the named profile.
   */
  private String getServerLevelProfile(final String name, final String serverID)
  {
    if (name == null) { return null; }
    ProfileOption profileOption = getProfileOption(name);
    if (profileOption == null) { return null; }
    if (profileOption.isServerEnabled())
    {
      return getProfileOptionValue(profileOption.getName(),
                       10005, serverID, "0");
    }
    return null;
  }
  /** 
   * Gets the current (session-specific) value at the server level 
   * for the named profile.
   */
  public String getServerLevelProfile(final String name, final long serverID)
  {
    return getServerLevelProfile(name, String.valueOf(serverID));
  }
  /** 
   * Gets the current (session-specific) value at the server level 
   * for the named profile.
   */
  public String getServerLevelProfile(final String name)
  {
    return getServerLevelProfile(name, getServerID());
  }
  
  /** 
   * Gets the current value at the org level for the named profile.
   */
  public String getOrgLevelProfile(final String name, final long orgID)
  {
    if (name == null) { return null; }
    ProfileOption profileOption = getProfileOption(name);
    if (profileOption == null) { return null; }
    if (profileOption.isOrgEnabled())
    {
      return getProfileOptionValue(profileOption.getName(),
                       10006, String.valueOf(orgID), "0");
    }
    return null;
  }

  /** 
   * Gets the current value at the org level for the named profile.
   */
  public String getOrgLevelProfile(final String name)
  {
    // With no usable ORG_ID the lookup runs with org "-1".
    return getOrgLevelProfile(name, parseLong(getOrgID(), -1));
  }

  /** 
   * Gets the current value at the server+Responsibility level for the named profile.
   */
  public String getServerRespLevelProfile(final String name,
                                            final long respID, final long respApplID,
                                            final long serverID)
  {
    // Only the exact (resp, appl, server) combination is asked for, with the fallback rules of the
    // 5-argument getProfileOptionValue. A -1 is looked up as the literal "-1".
    if (name == null) { return null; }

    ProfileOption profileOption = getProfileOption(name);
    if (profileOption == null) { return null; }

    if (profileOption.isServerRespEnabled())
      return getProfileOptionValue(profileOption.getName(),
                       10007, String.valueOf(respID),
                       String.valueOf(respApplID), String.valueOf(serverID));
    return null;
  }

  /**
   * Sets a temporary local profile value in this Profiles object, which
   * is not persisted to the database and will persist only as long as this 
   * Profiles object exists (it is session-specific).
   * Does nothing if <code>value</code>'s profile validation routine fails.
   * @return true if the assignment succeeds, 
   * false if it fails or <code>value</code> is invalid
   */
  public boolean setProfile(String name, final String value)
  {
    if (name == null) { return false; }

    // Standardize name with upper case
    name = name.toUpperCase();

    // Clear profile
    if (value == null) { m_localProfiles.remove(name); }
    else
    {
      // Validation runs only when the environment flag is "true". Otherwise any non-null value is
      // stored, even for an undefined profile.
      if (isProfileValidationEnabled() && !validateProfile(name, value))
      {
        // Validation failed, do nothing
        return false;
      }
      // Overrides stored values for getProfile(name, ...) until cleared or reset with a null
      // value.
      m_localProfiles.put(name, value);
    }
    return true;
  }

  /**
   * Sets the profile at the site level for the named profile. Persists the
   * profile value to the database (different from setProfile).
   * @return true if the assignment succeeds,
   *                 false if it fails or <code>value</code> is invalid.
   */
  public boolean setSiteLevelProfile(final String name, final String value)
  {
    if (name == null) { return false; }
    return setProfileOptionValue(name, value, 10001,
                                 "0", "0");
  }

  /**
   * Sets the profile at the application level for the named profile.
   * Persists the profile value to the database (different from setProfile).
   * @return true if the assignment succeeds,
   *                 false if it fails or <code>value</code> is invalid.
   */
  public boolean setApplLevelProfile(final String name, final String value,
                                     final long applID)
  {
    if (name == null) { return false; }
    return setProfileOptionValue(name, value, 10002,
                                 String.valueOf(applID), "0");
  }

  /**
   * Sets the profile at the responsibility level for the named profile. 
   * Persists the profile value to the database (different from setProfile).
   * @return true if the assignment succeeds,
   *                 false if it fails or <code>value</code> is invalid.
   */
  public boolean setRespLevelProfile(final String name, final String value,
                                     final long respID, final long respApplID)
  {
    if (name == null) { return false; }
    return setProfileOptionValue(name, value, 10003,
                                 String.valueOf(respID), String.valueOf(respApplID));
  }

  /**
   * Sets the profile at the user level for the named profile. Persists the
   * profile value to the database (different from setProfile).
   * @return true if the assignment succeeds, 
   *               false if it fails or <code>value</code> is invalid.
   */
  public boolean setUserLevelProfile(final String name, final String value,
                                     final long userID)
  {
    if (name == null) { return false; }
    return setProfileOptionValue(name, value, 
                                 10004, String.valueOf(userID),
                                 "0");
  }

  /**
   * Sets the profile at the server level for the named profile. Persists 
   * the profile value to the database (different from setProfile).
   * @return true if the assignment succeeds,
   *         false if it fails or <code>value</code> is invalid.
   */
  public boolean setServerLevelProfile(final String name, final String value,
                                       final long serverID)
  {
    if (name == null) { return false; }
    return setProfileOptionValue(name, value, 
                                 10005, String.valueOf(serverID),
                                 "0");
  }
  
  /**
   * Sets the profile at the org level for the named profile.
   * Persists the profile value to the database (different from setProfile).
   * @return true if the assignment succeeds,
   *                 false if it fails or <code>value</code> is invalid.
   */
  public boolean setOrgLevelProfile(final String name, final String value,
                                     final long orgID)
  {
    if (name == null) { return false; }
    return setProfileOptionValue(name, value, 10006,
                                 String.valueOf(orgID), "0");
  }

  /**
   * Sets the profile at the server+responsibility level for the named profile.
   * Persists the profile value to the database (different from setProfile).
   * @return true if the assignment succeeds,
   *         false if it fails or <code>value</code> is invalid.
   */
  public boolean setServerRespLevelProfile(final String name, final String value,
                                     final long respID, final long respApplID,
                                     final long serverID)
  {
    // -1 marks a part as not given. Example: (20872, 178, -1) passes, (-1, -1, 5) passes, (-1,
    // 178, 5) and (-1, -1, -1) are rejected.
    if (name == null) { return false; }

    // IDs below -1 are rejected
    if (respID < -1 || respApplID < -1 || serverID < -1) { return false; }

    // At least one ID must be given
    if (respID == -1 && respApplID == -1 && serverID == -1) { return false; }
    
    // Responsibility and its application must be given together
    if (respID == -1 && respApplID != -1) { return false; }

    // A value given for only one half of the responsibility pair is refused.
    if (respID != -1 && respApplID == -1) { return false; } 

    return setProfileOptionValue(name, value, 10007,
                                 String.valueOf(respID), String.valueOf(respApplID),
                                 String.valueOf(serverID));
  }

  /**
   * Loads matching profiles into the profiles store.  You might do this to
   * optimize the amount of database activity for subsequent queries on
   * matching profiles.  
   * @param application Short name for the application whose profiles are to 
   * be selected.
   * @param filter Filter expression that can contain '%' wildcard. Null 
   * filter implies all profiles.
   * @return <code>true</code> if the load succeeds, <code>false</code> 
   * if it fails (and presumably writes an error message to AppsContext's 
   * ErrorStack).
   */
  public boolean loadMatchingProfiles(final String application,
                                      final String filter)
  {
    // An unknown application short name fails before any connection is taken.
    AppInfo appInfo = m_ctx.getAppInfo(application);
    if (appInfo == null) { return false; }
    Connection conn = getConnection();
    if (conn == null) { return false; }
    String myFilter = filter;
    // A null filter matches every profile of the application.
    if (myFilter == null) { myFilter = "%"; }
    long userID   = parseLong(getUserID(), -1);
    long respID   = parseLong(getRespID(), -1);
    long applID   = parseLong(getApplID(), -1);
    long serverID = parseLong(getNodeID(), -1);
    long orgID    = parseLong(getOrgID(), -1);

    String sql =
      "select profile_option_name "
    +  "from fnd_profile_options "
    + "where application_id = :1 "
    +   "and profile_option_name like :2" ;

    OraclePreparedStatement stmt = null;
    ResultSet rs = null;
    boolean result = false;
    try {
      stmt = (OraclePreparedStatement)conn.prepareStatement(sql);
      // Profile names are fetched as VARCHAR of at most 80 characters.
      stmt.defineColumnType(1, Types.VARCHAR, 80);
      stmt.setInt(1, appInfo.getId());
      stmt.setString(2, myFilter);
      rs = stmt.executeQuery();
      while (rs.next()) {
        // The return values are discarded. The calls are made only to pull each level's value into
        // the shared cache. Server+responsibility values are not preloaded.
        String name = rs.getString(1);
        // Load into the cache as a side effect of these method calls
        getUserLevelProfile(name, userID);      // user-specific
        getRespLevelProfile(name, respID, applID);
        getApplLevelProfile(name, applID);
        getSiteLevelProfile(name);              // site level
        getServerLevelProfile(name, serverID);  // serverID, orgID 
        getOrgLevelProfile(name, orgID);
      }
      // Reached only if every row was processed. A SQLException is also reported on the error
      // stack, while any other exception leaves false without a message.
      result = true;
    } catch (SQLException e) { catchSQLException(e, "Profiles.loadMatchingProfiles"); }
    catch(Exception e) {}
    finally { JDBC.close(stmt, rs); }
    return result;
  }

  /**
   * Clears the local (session-specific) profile values.
   */
  public void clear()
  {
    m_localProfiles.clear();
  }

  /**
   * Executes the validation routine for the named profile, if one is defined
   * for it.  Value is passed in to the validation routine.
   * @param name Name of profile to be validated.
   * @param value Value to be validated.
   * @return <code>true</code> if the profile has no validation routine or 
   * it is valid, <code>false</code> if it fails validation.
   */
  public boolean validateProfile(final String name, final String value)
  {

    // Get validation -- returns true if the profile doesn't exist
    ProfileOption profileOption = getProfileOption(name);
    // An undefined profile counts as valid, so validation alone never blocks it.
    if (profileOption == null) { return true; }
    ProfileValidation profileValidation = profileOption.getProfileValidation();

    // Return true if no validation exists
    if (profileValidation == null) { return true; }

    // Run validation routine
    Connection conn = getConnection();
    // No connection means validation fails, and the connection error is already on the error
    // stack.
    if (conn == null) { return false; }
    return profileValidation.validate(value, conn, m_ctx);
  }

  /**
   * Determines whether profile validation is enabled for this Profiles
   * instance.
   * @return <code>true</code> if enabled, <code>false</code> otherwise.
   */
  public boolean isProfileValidationEnabled()
  {
    // Only the value "true", in any case, enables validation. An unset variable or any other text
    // leaves it off.
    return "true".equalsIgnoreCase(m_ctx.getEnvStore().getEnv(FND_PROFILE_VALIDATION_ENABLED));
  }

  // === INTERNAL METHODS === 

  /**
   * Gets the serverID.
   */
  public long getServerID() { return parseLong(getNodeID(), -1); }

  /**
   * Determines whether the named profile value is defined (can be set and get) 
   * by checking its existence in FND_PROFILE_OPTIONS.
   * @return <code>true</code> if the profile is defined, <code>false</code>
   * otherwise.
   */
  public boolean isProfileDefined(String name)
  {
    return getProfileOption(name) != null;
  }
  
  /**
   * Gets the hierarchy type for the profile option, which
   * is looked up from FND_PROFILE_OPTIONS.
   * @return Hierarchy type or null if not found.
   */
  public String getHierarchyType(String name)
  {
    ProfileOption profile = getProfileOption(name);
    if (profile == null) { return null; }
    return profile.getHierarchyType();

  }

  /**
   * Determines whether site level enabled.
   * @return <code>true</code> if enabled, <code>false</code> otherwise.
   */
  public boolean isProfileSiteLevelEnabled(final String name) {
    ProfileOption profile = getProfileOption(name);
    return (profile != null && profile.isSiteEnabled());
  }

  /**
   * Determines whether application level enabled.
   * @return <code>true</code> if enabled, <code>false</code> otherwise.
   */
  public boolean isProfileApplLevelEnabled(final String name)
  {
    ProfileOption profile = getProfileOption(name);
    return (profile != null && profile.isApplEnabled());
  }

  /**
   * Determines whether responsibility level enabled.
   * @return <code>true</code> if enabled, <code>false</code> otherwise.
   */
  public boolean isProfileRespLevelEnabled(final String name)
  {
    ProfileOption profile = getProfileOption(name);
    return (profile != null && profile.isRespEnabled());
  }

  /**
   * Determines whether user level enabled.
   * @return <code>true</code> if enabled, <code>false</code> otherwise.
   */
  public boolean isProfileUserLevelEnabled(final String name)
  {
    ProfileOption profile = getProfileOption(name);
    return (profile != null && profile.isUserEnabled());
  }

  /**
   * Determines whether server level enabled.
   * @return <code>true</code> if enabled, <code>false</code> otherwise.
   */
  public boolean isProfileServerLevelEnabled(final String name)
  {
    ProfileOption profile = getProfileOption(name);
    return (profile != null && profile.isServerEnabled());
  }
  
  /**
   * Determines whether org level enabled.
   * @return <code>true</code> if enabled, <code>false</code> otherwise.
   */
  public boolean isProfileOrgLevelEnabled(final String name)
  {
    ProfileOption profile = getProfileOption(name);
    return (profile != null && profile.isOrgEnabled());
  }
  
  /**
   * Determines whether server + responsibility level enabled.
   * @return <code>true</code> if enabled, <code>false</code> otherwise.
   */
  public boolean isProfileServerRespLevelEnabled(final String name)
  {
    ProfileOption profile = getProfileOption(name);
    return (profile != null && profile.isServerRespEnabled());
  }

  /**
   * Begins a section in which the given connection is used for database
   * lookups instead of one obtained from the AppsContext. Must be paired
   * with a call to <code>setDBEnvEnd</code>.
   */
  void setDBEnvBegin(final Connection conn)
  {
    // Calls may nest. Each begin needs one matching setDBEnvEnd, and a nested begin replaces the
    // saved connection for the rest of the outer section too.
    synchronized (SET_DB_ENV_LOCK) { m_setDBEnvCount++; }
    // Hang onto a reference to the connection for use within the section
    m_conn = conn;
  }

  void setDBEnvEnd()
  {
    synchronized (SET_DB_ENV_LOCK) { m_setDBEnvCount--; }
    // m_conn is kept; it is ignored once the count drops to zero.
  }

  // === PRIVATE METHODS === 

  /**
   * Gets the definition of the named profile option.
   */
  private ProfileOption getProfileOption(final String name)
  {
    if (name == null) { return null; }

    // The name is upper-cased for both paths, so definitions are found regardless of the caller's
    // case.
    if (s_profileOptionCache != null && m_ctx.getState() == State.NORMAL)
	{
		Object o = s_profileOptionCache.get(name.toUpperCase(), m_ctx);
		return (ProfileOption)o;
	}
	
	// Outside State.NORMAL the definition is read directly and FND_UNDEFINED_VALUE, the "not
	// found" marker, becomes null.
	try
	{
		Object o = new ProfileOption().load(name.toUpperCase(), m_ctx);

		if(o == Const.FND_UNDEFINED_VALUE)
			return null;
		
		return (ProfileOption) o;

	}
	catch(Exception e)
	{
		// Any load failure surfaces as AppsException. This method declares no checked exceptions,
		// so callers see it as a runtime failure rather than a null.
		throw new AppsException(e);
	}
  }
  
  private String getProfileOptionValue(final String name, final int levelID,
                                       String levelValue,
                                       String levelValueApplID,
                                       final String levelValue2)
  {
    // The level check is repeated in writeLog. It is done here as well so the message string is
    // built only when it will be written.
    if (m_log != null && m_log.isEnabled(Log.PROCEDURE))
    {
      writeLog("getProfileOptionValue:  name=" + name + "; "
             + "levelID=" + levelID + "; levelValue=" + levelValue + "; "
             + "levelValueApplID=" + levelValueApplID+ "; levelValue2=" + levelValue2, 
               Log.PROCEDURE);
    }

    // Only the server+responsibility level is handled by this overload. Every other level ID
    // throws IllegalArgumentException.
    if (levelID == 10007) {
      if (name == null || levelValue2 == null) {
        throw new IllegalArgumentException();
      }

      // Convert null to default value
      if (levelValue == null || levelValueApplID == null) {
        // A missing resp or application ID turns the whole responsibility half into the default,
        // so a half-given pair cannot form a key.
        levelValue = Const.SERVERRESP_DEFAULT;
        levelValueApplID = Const.SERVERRESP_DEFAULT;
      }

      // With no responsibility and no server, there is nothing to look up.
      if ((levelValue.equals(Const.SERVERRESP_DEFAULT) || levelValueApplID.equals(Const.SERVERRESP_DEFAULT))
          && levelValue2.equals(Const.SERVERRESP_DEFAULT)) {
        return null;
      }

      // 1. Check for exact match of the POV
      String result = getPOV(name, levelID, levelValue, levelValueApplID,
                             levelValue2);
      if (result != null)
        return result;

      // The fallbacks run only when all three parts are specific. Example: resp 20872, application
      // 178, server 5 tries (20872,178,5), then (20872,178,default server), then
      // (default,default,5). With a default responsibility half, only the exact key is tried.
      if (!(levelValue.equals(Const.SERVERRESP_DEFAULT) || levelValueApplID
          .equals(Const.SERVERRESP_DEFAULT))
          && !levelValue2.equals(Const.SERVERRESP_DEFAULT)) {
        // 2. Not found, check for (resp, appl) match with default server
        result = getPOV(name, levelID, levelValue, levelValueApplID,
                        Const.SERVERRESP_DEFAULT);
        if (result != null)
          return result;

        // 3. Not found, check for server match with default resp and appl
        result = getPOV(name, levelID, Const.SERVERRESP_DEFAULT,
                        Const.SERVERRESP_DEFAULT, levelValue2);
        // Responsibility with default server wins over server with default responsibility.
        return result;
      } else
        return result;
    }
    else throw new IllegalArgumentException();
  }

  private String getPOV(final String name, final int levelID, 
                        final String levelValue, final String levelValueApplID,
                        final String levelValue2)
  {
	ProfileOptionValue key = buildKey(levelID, levelValue, levelValueApplID,
            levelValue2, name);

    // The same State.NORMAL rule as for definitions. A cached miss is returned as null.
    if (s_profileOptionValueCache != null && m_ctx.getState() == State.NORMAL)
	{
		ProfileOptionValue pov = (ProfileOptionValue)s_profileOptionValueCache.get(key, m_ctx);
		
		return (null != pov) ?  pov.getValue() : null ;
	}
	
	try
	{
		Object o = new ProfileOptionValue().load(key, m_ctx);
		if(o == Const.FND_UNDEFINED_VALUE)
			return null;
		
		return ((ProfileOptionValue) o).getValue();
	}
	catch(Exception e)
	{
		throw new AppsException(e);
	}

  }

  private String getProfileOptionValue(final String name, final int levelID,
                                       final String levelValue, 
                                       final String levelValueApplID)
  {
    if (m_log != null && m_log.isEnabled(Log.PROCEDURE))
    {
      writeLog("getProfileOptionValue:  name=" + name + "; "
             + "levelID=" + levelID + "; levelValue=" + levelValue + "; "
             + "levelValueApplID=" + levelValueApplID, Log.PROCEDURE);
    }
    // A partial key cannot match anything, so null is returned before any cache or database
    // access.
    if (name == null || levelValue == null || levelValueApplID == null)
    {
      // Nothing to look up without a complete key
      return null;
    }

	ProfileOptionValue key = buildKey(levelID, levelValue, levelValueApplID, name);

    if (s_profileOptionValueCache != null && m_ctx.getState() == State.NORMAL)
	{
		ProfileOptionValue pov = (ProfileOptionValue)s_profileOptionValueCache.get(key, m_ctx);
		
		return (null != pov) ?  pov.getValue() : null ;
	}	
	
	try
	{
		Object o = new ProfileOptionValue().load(key, m_ctx);
		
		if(o == Const.FND_UNDEFINED_VALUE)
			return null;
		
		return ((ProfileOptionValue) o).getValue();

	}
	catch(Exception e)
	{
		throw new AppsException(e);
	}

  }

  private boolean setProfileOptionValue( final String name, final String value,
      final int levelID, final String levelValue,
      final String levelValueApplID, final String levelValue2)
  {

    // Only level 10007 is accepted here. Any other level ID throws.
    if (levelID == 10007) {
      ProfileOption profileOption = getProfileOption(name);

      if (profileOption == null || !profileOption.isServerRespEnabled()) {
        return false;
      }

      // Replace by the profile name with the exact case used in the
      // profile option system
      String profileName = profileOption.getName();

      ProfileOptionValue key = buildKey(levelID, levelValue, levelValueApplID,
          levelValue2, profileName);

      // Check for value already set to same value
      ProfileOptionValue pov = 
        (ProfileOptionValue) s_profileOptionValueCache.get(key, m_ctx);
      // A cached value equal to the new one, or no cached value and a null value, counts as
      // success without touching the database. The check relies on the cache being current.
      if ((pov == null && value == null)
          || (pov != null && value != null && value.equals(pov.getValue()))) {
        return true;
      }

      // Validation runs against the value being saved, including null.
      if (isProfileValidationEnabled()) {
        boolean valid = validateProfile(profileName, value);
        if (!valid) {
          return false;
        }
      }

      // Set value in database

      if (!setProfileOptionValueInDB(profileName, value, Const.SERVERRESP_LEVEL_NAME,
          levelValue, levelValueApplID, levelValue2)) {
        return false;
      }

      // The cache changes only after the database reports success. A null value drops the entry
      // rather than caching null.
      if (s_profileOptionValueCache != null) {
        if (value != null) {
          s_profileOptionValueCache.put(key, key.setValue(value), m_ctx);
        } else {
          s_profileOptionValueCache.remove(key, m_ctx);
        }
      }

      return true;
    }
    else throw new IllegalArgumentException();

  }

  private boolean setProfileOptionValue( final String name, final String value,
                                         final int levelID, final String levelValue,
                                         final String levelValueApplID)
  {
    if (m_log != null && m_log.isEnabled(Log.PROCEDURE)) {
      writeLog("setProfileOptionValue:  name=" + name + "; " + "levelID="
               + levelID + "; levelValue=" + levelValue + "; "
               + "levelValueApplID=" + levelValueApplID + "; value=" + value,
               Log.PROCEDURE);
    }

    // Unlike the getters, a partial key here is a caller error and throws.
    if (name == null || levelValue == null || levelValueApplID == null) {
      throw new IllegalArgumentException();
    }

    ProfileOption profileOption = getProfileOption(name);

    // An undefined profile, or a level not enabled for it, returns false before anything is
    // written.
    if (profileOption == null)
      return false;

    // Skip if the level is turned off for this profile

    if (   (levelID == 10001 && !profileOption.isSiteEnabled())
        || (levelID == 10002 && !profileOption.isApplEnabled())
        || (levelID == 10003 && !profileOption.isRespEnabled())
        || (levelID == 10004 && !profileOption.isUserEnabled())
        || (levelID == 10005 && !profileOption.isServerEnabled())
        || (levelID == 10006 && !profileOption.isOrgEnabled())) {
      return false;
    }

    // Replace by the profile name with the exact case used in the
    // profile option system

    String profileName = profileOption.getName();

    // Built from the definition's spelling of the name, matching the keys that getProfile reads.
    ProfileOptionValue key = buildKey(levelID, levelValue, levelValueApplID, profileName);

    // Check for value already set to same value

    ProfileOptionValue pov = (ProfileOptionValue)s_profileOptionValueCache.get(key, m_ctx);
    // Writing the value that is already cached, or clearing one that is not cached, is reported as
    // success with no database call.
    if ((pov == null && value == null) || (pov != null && value != null && value.equals(pov.getValue())))
    {
      return true;
    }

    if (isProfileValidationEnabled())
    {
      boolean valid = validateProfile(profileName, value);
      if (!valid) { return false; }
    }

    // Set value in database

    String levelName;

    // Level IDs map one-to-one to the level names FND_PROFILE.SAVE expects. An ID outside
    // 10001–10006 is refused here.
    if (levelID == 10001) { levelName = Const.SITE_LEVEL_NAME; }
    else if (levelID == 10002) { levelName = Const.APPL_LEVEL_NAME; }
    else if (levelID == 10003) { levelName = Const.RESP_LEVEL_NAME; }
    else if (levelID == 10004) { levelName = Const.USER_LEVEL_NAME; }
    else if (levelID == 10005) { levelName = Const.SERVER_LEVEL_NAME; }
    else if (levelID == 10006) { levelName = Const.ORG_LEVEL_NAME; }
    else { return false; }

    // On failure the cache is left untouched, and a SQL error has been added to the error stack.
    if (setProfileOptionValueInDB(profileName, value, levelName, levelValue,
                                  levelValueApplID))
    {
      if (s_profileOptionValueCache != null)
      {
        if (value != null)
        {
          // Put new value in the cache. Use the new value from the key
          s_profileOptionValueCache.put(key, key.setValue(value), m_ctx);
        }
        // Remove cached value for profile
        else { s_profileOptionValueCache.remove(key, m_ctx); }
      }

      if (m_log != null && m_log.isEnabled(Log.EVENT)) {
        String logMsg = null;
        logMsg = "profile name=" + profileName + "; level="
                 + levelName;
        // Identity comparison works because levelName was assigned from these same constants
        // above.
        if (levelName == Const.APPL_LEVEL_NAME) {
          logMsg += "application id=" + levelValue;
        } else if (levelName == Const.RESP_LEVEL_NAME) {
          logMsg += "responsibility id=" + levelValue
              + "; responsibility application id=" + levelValueApplID;
        } else if (levelName == Const.USER_LEVEL_NAME) {
          logMsg += "user id=" + levelValue;
        } else if (levelName == Const.SERVER_LEVEL_NAME) {
          logMsg += "server id=" + levelValue;
        } else if (levelName == Const.ORG_LEVEL_NAME) {
          logMsg += "org id=" + levelValue;
        }
        logMsg += "; profile value=" + value + "; Saved";
        writeLog2("setProfileOptionValue", "config", logMsg,
                  Log.EVENT);
      }

      return true;
    }

    return false;
  }

  /**
   * Sets value in database for the named profile.
   */
  private boolean setProfileOptionValueInDB(final String name, 
                    final String value, final String levelName,
                    final String levelValue, final String levelValueApplID,
                    final String levelValue2)
  {
    // This overload saves server+responsibility values only. Other level names throw.
    if (!Const.SERVERRESP_LEVEL_NAME.equals(levelName))
      throw new IllegalArgumentException();

    Connection conn = getConnection();
    if (conn == null) { return false; }

    String sql = SET_SERVERRESP_VALUE_SQL;

    OracleCallableStatement stmt = null;
    boolean result = false;

    try {
      stmt = (OracleCallableStatement)conn.prepareCall(sql);
      stmt.setString(1, name);
      if (value == null)
        stmt.setNull(2, Types.VARCHAR);
      else
        stmt.setString(2, value);
      stmt.setString(3, levelName);
      stmt.setString(4, levelValue);
      stmt.setString(5, levelValueApplID);
      stmt.setString(6, levelValue2);
      // The result is a single character, 'Y' or 'N'.
      stmt.registerOutParameter(7, Types.VARCHAR, 0, 1);

      stmt.execute();

      // Anything but 'Y', including null, means the save did not happen.
      result = "Y".equals(stmt.getString(7));
    } catch (SQLException e) {
      catchSQLException(e, "Profiles.setProfileOptionValueInDB");
    } finally {
      JDBC.close(stmt);
    }

    return result;
  }

  /**
   * Sets value in database for the named profile.
   */
  private boolean setProfileOptionValueInDB(final String name, 
                    final String value, final String levelName,
                    final String levelValue, final String levelValueApplID)
  {
    Connection conn = getConnection();
    if (conn == null) { return false; }

    String sql = SET_VALUE_SQL;

    OracleCallableStatement stmt = null;
    boolean result = false;

    try {
      stmt = (OracleCallableStatement)conn.prepareCall(sql);
      stmt.setString(1, name);
      if (value == null)
        stmt.setNull(2, Types.VARCHAR);
      else
        stmt.setString(2, value);
      stmt.setString(3, levelName);
      if (levelValue == null)
      {
        stmt.setNull(4, Types.VARCHAR);
      }
      else { stmt.setString(4, levelValue); }
      if (Const.RESP_LEVEL_NAME.equals(levelName))
      {
        stmt.setString(5, levelValueApplID);
      } else
      {
        // Only the responsibility level uses the application ID
        stmt.setNull(5, Types.VARCHAR);
      }

      // FND_PROFILE.SAVE's BOOLEAN result arrives here as 'Y' or 'N'.
      stmt.registerOutParameter(6, Types.VARCHAR, 0, 1);

      stmt.execute();

      // Any SQLException leaves result false after it is logged and pushed to the error stack.
      result = "Y".equals(stmt.getString(6));
    } catch (SQLException e) {
      catchSQLException(e, "Profiles.setProfileOptionValueInDB");
    } finally {
      JDBC.close(stmt);
    }

    return result;
  }


  void clearSpecificValue(final String name, final ProfileOptionLevel level,
                          final String levelValue,
                          final String levelValueApplID,
                          final String levelValue2)
  {
    // Without a shared cache there is nothing to evict.
    if (name == null || s_profileOptionValueCache == null) return;

    String profileName = name.toUpperCase();
    ProfileOptionValue key = null;

    // The key shape must be the same one the getters build for that level: site ("0","0"),
    // application, server, org and user (value, "0"), responsibility (value, application ID).
    // Otherwise the stale entry stays.
    if (level == ProfileOptionLevel.SITE) {
      key = buildKey(level.getLevelID(), "0", "0", profileName);
    } else if (level == ProfileOptionLevel.APPL
        || level == ProfileOptionLevel.SERVER || level == ProfileOptionLevel.ORG
        || level == ProfileOptionLevel.USER) {
      key = buildKey(level.getLevelID(), levelValue, "0", profileName);
    } else if (level == ProfileOptionLevel.RESP) {
      key = buildKey(level.getLevelID(), levelValue, levelValueApplID, profileName);
    } else if (level == ProfileOptionLevel.SERVRESP) {
      key = buildKey(level.getLevelID(), levelValue, levelValueApplID, levelValue2, profileName);
    } else {
      // Any level not listed above, including null, throws.
      throw new NullPointerException("level is null");
    }

    s_profileOptionValueCache.remove(key, m_ctx);
  }

  private ProfileOptionValue buildKey(final int levelID, 
                                      final String levelValue,
                                      final String levelValueApplID, 
                                      final String levelValue2,
                                      final String name)
  {
    return new ProfileOptionValue(10007, levelValue,
                                levelValueApplID, levelValue2, name);
  }
  
  private ProfileOptionValue buildKey(final int levelID, 
                                      final String levelValue,
                                      final String levelValueApplID,
                                      final String name)
  {
    return new ProfileOptionValue(levelID, levelValue,
                                levelValueApplID, name);
  }

  /**
   * Outside a setDBEnvBegin/setDBEnvEnd section, or if no connection has
   * been saved, gets a conn from ctx.  Otherwise, uses the saved conn.
   *
   * @return the saved conn, if any is in use, otherwise a 
   *         conn from the session context.
   */
  private Connection getConnection()
  {
    // The saved connection is used only inside a setDBEnvBegin/setDBEnvEnd section. Once the count
    // is back to zero, each call asks the context again.
    Connection conn = m_conn;

    // No conn in use
    if (conn == null || m_setDBEnvCount == 0) 
    {
      // A null connection is not thrown. It is logged and added to the error stack, and callers
      // return false or null.
      conn = m_ctx.getJDBCConnection(this, m_ctx.getSessionId(), false);
      if (conn == null)
      {
        writeLog("Profiles:  getJDBCConnection() == null", Log.EXCEPTION);
        m_es.addMessage("FND", "AOLJ_JAVA_EXCEPTION");
        m_es.addToken("MESSAGE", "Profiles:  getJDBCConnection() == null");
      }
    }
    return conn;
  }

  /**
   * Gets the current responsibility application ID.
   */
  private String getApplID()
  {
    return getEnv("RESP_APPL_ID");
  }

  /**
   * Gets the current responsibility ID.
   */
  private String getRespID()
  {
    return getEnv("RESP_ID");
  }

  /**
   * Gets the current user ID.
   */
  private String getUserID()
  {
    // Unlike the other IDs, a missing USER_ID becomes "-1", so the user level is always queried.
    String userID = getEnv("USER_ID");
    if (userID == null) { return "-1"; }
    return userID;
  }

  /**
   * Gets the current node ID.
   */
  private String getNodeID()
  {
    // First check cached ID
    String serverID = m_serverID;
    // Resolved at most once per instance. The mapping is also shared process-wide through
    // s_serverTable.
    if (serverID == null) {
      String applServerID = m_ctx.getEnvStore().getEnv("APPL_SERVER_ID");
      if (applServerID == null) {
        // With no APPL_SERVER_ID the session is treated as node "-1".
        serverID = "-1";
      } else {

        // Check static table for cached serverID
        serverID = (String)s_serverTable.get(applServerID);
        // A "-1" result from a missing row or missing connection is stored as well, so that
        // server ID is not queried again. A query error is not stored.
        if (serverID == null) {

          // Query database
          serverID = String.valueOf(queryServerID(applServerID));
          if (m_serverQueryFailed) { return serverID; }

          // Update static table
          s_serverTable.put(applServerID, serverID);
        }
      }
      m_serverID = serverID;
    }
    return serverID;
  }
  
  /**
   * Gets the current org ID.
   */
  private String getOrgID()
  {
    return getEnv("ORG_ID");
  }
  

  /**
   * Gets the current session ID -- returns -1 if no session.
   */
  private long getSessionID()
  {
    return parseLong(getEnv("ICX_SESSION_ID"), -1);
  }

  /**
   * Gets the node ID for the given server ID.
   */
  private long queryServerID(final String applServerID)
  {
    // -1 is returned when there is no connection, no matching row, or a SQL error. SQL errors are
    // added to the error stack.
    m_serverQueryFailed = false;
    long serverID = -1;
    Connection conn = getConnection();
    if (conn == null) { return serverID; }
    String sql = GET_SERVER_ID_SQL;
    OraclePreparedStatement stmt = null;
    ResultSet rs = null;
    try {
      stmt = (OraclePreparedStatement)conn.prepareStatement(sql);
      stmt.setString(1, applServerID);
      rs = stmt.executeQuery();
      if (rs.next()) {
        serverID = rs.getLong(1);
      }
    } catch (SQLException e) {
      m_serverQueryFailed = true;
      catchSQLException(e, "Profiles.queryServerID");
    } finally {
      JDBC.close(stmt, rs);
    }
    return serverID;
  }

  private void catchSQLException(final SQLException e, final String routine)
  {
    // The routine name and the error are written directly after each other.
    if (m_log != null && m_log.isEnabled(Log.EXCEPTION))
    {
      writeLog(routine + e.toString(), Log.EXCEPTION);
    }

    // Add message to the error stack
    m_es.addMessage("FND", "SQL_PLSQL_ERROR");
    m_es.addToken("ERRNO", e.getErrorCode());
    m_es.addToken("REASON", e.toString());
    m_es.addToken("ROUTINE", routine);
    m_es.addStackTrace(e);
  }

  private void init(final AppsContext ctx)
  {
    m_ctx = ctx;
    if (m_ctx == null) { throw new IllegalArgumentException("AppsContext == null"); }
    Log log = ctx.getLog();
    // A log that is not an AppsLog is ignored, and all logging then turns into no-ops.
    if (log != null && log instanceof AppsLog) {
      m_log = (AppsLog)log;
    }
    m_es = ctx.getErrorStack();
    m_localProfiles = new Hashtable();
  }

  // === PRIVATE UTILITIES === 

  private String getEnv(final String name)
  {
    return m_ctx.getEnvStore().getEnv(name);
  }

  private long parseLong(final String longString, final long defaultLong)
  {
    // Null or unparsable text gives the default. Example: parseLong("abc", -1) is -1.
    long result = defaultLong;
    if (longString != null) {
      try { result = Long.parseLong(longString); } catch (Exception e) { }
    }
    return result;
  }

  private void writeLog(final String msg, final int level)
  {
    if (m_log != null && m_log.isEnabled(level)) {
      m_log.write(this, msg, level);
    }
  }

  private void writeLog2(final String method, final String label,
                         final String msg, final int level)
  {
    if (m_log != null && m_log.isEnabled(level)) {
      m_log.write(this, method, label, msg, level);
    }
  }
 
  // === TESTING === 

  private static void debug(String s)
  {
    // Debug output is disabled
  }

  // args should be: <DBC> <PROFILE> [VALUE]
  public static void main(String[] args)
  {
    if (args.length < 2)
    {
      debug("<DBC> <PROFILE> [VALUE]");
      System.exit(1);
    }
    String dbc = args[0];
    String profile = args[1];
    String val = null;

    if (args.length > 2) { val = args[2]; }
    String now = (new Date()).toString();

    WebAppsContext ctx = new WebAppsContext(dbc);

    Profiles profiles = new Profiles(ctx);
    Connection conn = ctx.getJDBCConnection();
    if (conn == null)
    {
      for (int i = 0; i < ctx.getErrorStack().getMessageCount(); i++)
      {
        debug(ctx.getErrorStack().nextMessage());
      }
    }

    debug("conn=" + conn);
    // Validate user, password using jdbc connection settings
    ctx.getSessionManager().setUser(0, 178, 20872, 0, conn);
    boolean f = ctx.getSessionManager().validateLogin("GUEST", "<password>");
    debug("validate: " + f);
    for (int i = 0; i < ctx.getErrorStack().getMessageCount(); i++)
    {
      debug(ctx.getErrorStack().nextMessage());
    }

    try
    {
      String value;
      boolean ok;
      // Runs until interrupted or an exception occurs. Each pass reads the profile, calls
      // saveSpecificProfile with the given value and then with null, reads again, and sleeps five
      // seconds.
      while (true) {
        value = ctx.getProfileStore().getProfile(profile);
        debug("get profile value: " + value);
        ok = ctx.getProfileStore().saveSpecificProfile(profile, val, "RESP", "20872", "178");
        debug("set profile value: " + ok);
        value = ctx.getProfileStore().getProfile(profile);
        debug("get profile value: " + value);
        ok = ctx.getProfileStore().saveSpecificProfile(profile, null,  "RESP", "20872", "178");
        debug("set profile value: " + ok);
        value = ctx.getProfileStore().getProfile(profile);
        debug("get profile value: " + value);
        debug("(0) " + profile + " user level value=" +
              profiles.getUserLevelProfile(profile, 0) + " [" + (new Date()) + "]");
        debug("(0.1) " + profile + " user level value=" +
              profiles.getUserLevelProfile(profile, 0) + " [" + (new Date()) + "]");
        Thread.sleep(5000);
        if (args.length > 2)
        {
          ok = ctx.getProfileStore().saveSpecificProfile(profile, val, "RESP", "20872", "178");
          debug("(4) set = " + ok + " [" + (new Date()) + "]");
        }
      }
    }
    catch (Exception e) { e.printStackTrace(); }
  }


  // === OVERRIDDEN OBJECT METHODS === 
  
  /**
   * Gets a user-friendly display string for this object.
   * @return User-friendly display string.
   */
  @Override
  public String toString()
  {
    final String name = Profiles.class.getName();
    final String sups = super.toString();
    final String ctx = String.valueOf(m_ctx);
    final String log = String.valueOf(m_log);
    final String es  = String.valueOf(m_es);
    final String conn = String.valueOf(m_conn);
    final String serverTable = String.valueOf(s_serverTable);
    final String serverID = String.valueOf(m_serverID);
    // Capacity estimate: 150 characters for the fixed text plus the lengths of all appended parts,
    // so the buffer should not need to grow.
    final int len = 100 + 50 + 
                    name.length() + sups.length() + ctx.length() +
                    log.length() + es.length() + conn.length() +
                    serverTable.length() + serverID.length();

    return new StringBuffer(len).append("[").append(name).append("@").
             append(Integer.toHexString(hashCode())).
             append(" $Revision: 120.6 $ extends ").append(sups).
             append(" {").append(ctx).append(",").append(log).
             append(",").append(es).append(",").append(conn).
             append(",").append(serverTable).
             append(",").append(serverID).
             append("}]").toString();
  }

  public boolean deleteProfileOptionValueInDB(final String name, 
           final ProfileOptionLevel   level,
           final String levelValue, final String levelValueApplID,
           final String levelValue2)
  {
    // Only server+responsibility deletes are handled here. Any other level throws.
    if (level != ProfileOptionLevel.SERVRESP) 
    	throw new IllegalArgumentException("level is: " + level);

    // An incomplete key has nothing to delete and is reported as success without database access.
    if (name == null || levelValue == null || 
        levelValueApplID == null || levelValue2 == null)
      return true;

    String profileName = name.toUpperCase();

    Connection conn = getConnection();
    if (conn == null) { return false; }

    String sql = DELETE_SERVERRESP_VALUE_SQL;

    OracleCallableStatement stmt = null;
    boolean result = false;

    try {
      stmt = (OracleCallableStatement)conn.prepareCall(sql);
      stmt.setString(1, profileName);
      stmt.setString(2, level.getLevelName());
      stmt.setString(3, levelValue);
      stmt.setString(4, levelValueApplID);
      stmt.setString(5, levelValue2);
      stmt.registerOutParameter(6, Types.VARCHAR, 0, 1);

      stmt.execute();

      result = "Y".equals(stmt.getString(6));

      // The cached value is evicted only after the database confirms the delete.
      if(result)
        clearSpecificValue(profileName, level, levelValue, levelValueApplID, levelValue2);
    } catch (SQLException e) {
      catchSQLException(e, "Profiles.setProfileOptionValueInDB");
    } finally {
      JDBC.close(stmt);
    }

    return result;
  }

  public boolean deleteProfileOptionValueInDB(final String name, 
           final ProfileOptionLevel   level,
           final String levelValue,  final String levelValueApplID)
  {
    // Server+responsibility and null levels are rejected here. They use the 5-argument overload.
    if ( level!= ProfileOptionLevel.SITE && level != ProfileOptionLevel.RESP &&
    		level != ProfileOptionLevel.APPL && level != ProfileOptionLevel.USER &&
    		level != ProfileOptionLevel.SERVER && level != ProfileOptionLevel.ORG)
      throw new IllegalArgumentException("level is: " + level);

    if (name == null)
      return true;

    // Site is the only level deleted without a level value.
    if (levelValue == null && level != ProfileOptionLevel.SITE)
      return true;

    // A responsibility delete needs both IDs. Otherwise nothing is deleted and true is returned.
    if (levelValueApplID == null && level == ProfileOptionLevel.RESP)
      return true;

    String profileName = name.toUpperCase();

    Connection conn = getConnection();
    if (conn == null) { return false; }

    String sql = DELETE_VALUE_SQL;

    OracleCallableStatement stmt = null;
    boolean result = false;

    try {
      stmt = (OracleCallableStatement)conn.prepareCall(sql);
      stmt.setString(1, profileName);
      stmt.setString(2, level.getLevelName());

      if (levelValue == null)
        stmt.setNull(3, Types.VARCHAR);
      else
        stmt.setString(3, levelValue);

      if (level == ProfileOptionLevel.RESP)
        stmt.setString(4, levelValueApplID);
      else
        // Only the responsibility level uses the application ID
        stmt.setNull(4, Types.VARCHAR);

      stmt.registerOutParameter(5, Types.VARCHAR, 0, 1);

      stmt.execute();

      result = "Y".equals(stmt.getString(5));

      // Cache eviction follows a confirmed delete only.
      if(result)
        clearSpecificValue(profileName, level, levelValue, levelValueApplID, null);
    } catch (SQLException e) {
      catchSQLException(e, "Profiles.setProfileOptionValueInDB");
    } finally {
      JDBC.close(stmt);
    }

    return result;
  }


  public String getDisplayName(final String name)
  {
    if (name == null) { return null; }

    String dname = null;

    Connection conn = getConnection();
    if (conn == null) { return null; }

    String sql = GET_DISPLAYNAME_SQL;

    OraclePreparedStatement stmt = null;
    ResultSet rs = null;

    try {
      stmt = (OraclePreparedStatement)conn.prepareStatement(sql);
      // The name is upper-cased to match stored option names. Null is returned when no row matches
      // or the query fails.
      stmt.setString(1, name.toUpperCase());
      rs = stmt.executeQuery();
      if (rs.next())
        dname = rs.getString(1);
    } catch (SQLException e) {
      catchSQLException(e, "Profiles.getDisplayName");
    } finally {
      JDBC.close(stmt, rs);
    }

    return dname;
  }

}
