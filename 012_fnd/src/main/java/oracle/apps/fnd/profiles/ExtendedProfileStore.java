/*
 * Serves the NativeProfileStore interface by passing each read, write, clear and load to a
 * Profiles instance built for the same AppsContext. Before a lookup, reads fill in any absent
 * user, responsibility application and responsibility ids from the context's environment. Writes
 * can first be checked with Profiles.validateProfile. The default for that check comes from the
 * FND_PROFILE_VALIDATION_ENABLED environment value, which is read once at construction. A clone
 * made for another context gets its own Profiles but shares the log and the validation setting.
 */
package oracle.apps.fnd.profiles;

import java.sql.Connection;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.NativeProfileStore;
import oracle.apps.fnd.common.VersionInfo;

/**
  * An extension of NativeProfileStore that reads and writes profile
  * values through Profiles.
  */

public class ExtendedProfileStore extends NativeProfileStore
{
  public static final String RCS_ID="$Header: ExtendedProfileStore.java 120.3 2005/10/05 14:32:53 dev_a ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion
          (RCS_ID, "oracle.apps.fnd.profiles");

  /**
   * Environment key read once in init; only the value "true", in any letter case, turns validation
   * on by default.
   */
  private static final String FND_PROFILE_VALIDATION_ENABLED =
                                "FND_PROFILE_VALIDATION_ENABLED";


  /**
    * Default Constructor
    */
  public ExtendedProfileStore(AppsContext ctx)
  {
    super(ctx);
    // init must run after super(ctx) because it sets up m_ctx, m_profiles, the validation flag and
    // the log that every other method uses.
    init(ctx);
  }

  /**
   * Special constructor used by the clone method
   */
  protected ExtendedProfileStore(AppsContext ctx , ExtendedProfileStore store)
  {
    super(ctx, store);
    // The clone gets a fresh Profiles bound to the new context, so no Profiles state is shared
    // with the source store.
    m_profiles = new Profiles(ctx);
    m_ctx = ctx;
    m_log = store.m_log;
    m_profileValidationEnabled = store.m_profileValidationEnabled;
  }


  /**
   * Uses the current session's user, responsibility application and responsibility ids as the
   * lookup context.
   */
  public String getProfile (String name)
  {
    return getSpecificProfile
              (name,
               m_ctx.getEnvStore().getEnv("USER_ID"),
               m_ctx.getEnvStore().getEnv("RESP_APPL_ID"),
               m_ctx.getEnvStore().getEnv("RESP_ID"));
  }

  public String getSpecificProfile
    (String name, String userID, String applID, String respID)
  {
    // Passing null ids here makes the next method fall back to the environment for each one.
    return getSpecificProfileFromDB (name, userID, applID, respID, null);
  }


  // Missing ids are taken from the environment; the connection is not used.
  public String getSpecificProfileFromDB
    (String name, String userID, String applID, String respID, Connection conn)
  {
    if (userID == null) {
      userID = m_ctx.getEnvStore().getEnv("USER_ID");
      // With no user in the argument or the environment, the lookup uses user id "-1"; application
      // and responsibility ids have no such default and may stay null.
      if (userID == null) {
        userID = "-1";
      }
    }
    if (applID == null) {
      applID = m_ctx.getEnvStore().getEnv("RESP_APPL_ID");
    }
    if (respID == null) {
      respID = m_ctx.getEnvStore().getEnv("RESP_ID");
    }
    // Profiles.getProfile takes the ids in the order application, responsibility, user, the
    // reverse of this method's parameters.
    return m_profiles.getProfile (name, applID, respID, userID, null, null);
  }


  public boolean saveSpecificProfile
    (String name, String value, String levelName, String levelValue, String levelValueApplID)
  {
    // Validation defaults to the environment flag captured in init.
    return saveSpecificProfile
      (name, value, levelName, levelValue, levelValueApplID, m_profileValidationEnabled);
  }

  public boolean saveSpecificProfile
    (String name, String value, String levelName, String levelValue, String levelValueApplID,
     boolean validate)
  {
    // Validate the profile if required.
    if (validate)
    {
      // A value that fails validation is rejected before any level is touched, and false is
      // returned.
      if (!m_profiles.validateProfile(name, value))
      {
        return false;
      }
    }
    boolean result = false;

    try
    {
      // Only the names USER, RESP, APPL, SITE, SERVER and ORG are matched; any other name writes
      // nothing and returns false. For example, levelName "RESP" with levelValue "20420" and
      // levelValueApplID "1" calls setRespLevelProfile with 20420 and 1.
      if ("USER".equals(levelName))
      {
        result = m_profiles.setUserLevelProfile(name, value, Long.parseLong(levelValue));
      }
      else if ("RESP".equals(levelName))
      {
        result = m_profiles.setRespLevelProfile
          (name, value, Long.parseLong(levelValue), Long.parseLong(levelValueApplID));
      }
      else if ("APPL".equals(levelName))
      {
        result = m_profiles.setApplLevelProfile(name, value, Long.parseLong(levelValue));
      }
      else if ("SITE".equals(levelName))
      {
        result = m_profiles.setSiteLevelProfile(name, value);
      }
      else if ("SERVER".equals(levelName))
      {
        result = m_profiles.setServerLevelProfile(name, value, Long.parseLong(levelValue));
      }
      else if ("ORG".equals(levelName))
      {
        result = m_profiles.setOrgLevelProfile(name, value, Long.parseLong(levelValue));
      }
    }
    // Any failure leaves the result false.
    catch (Exception e)
    {
      // A null or non-numeric levelValue makes Long.parseLong throw, which lands here. It is
      // logged only when statement-level logging was enabled at construction.
      if (m_log != null)
      {
        m_log.write("oracle.apps.fnd.profiles.ExtendedProfileStore.saveSpecificProfile",
                    e.toString(), Log.STATEMENT);
      }
    }
    return result;

  }


  public void clearSpecificProfile
    (String name, ProfileOptionLevel level, String levelValue, String levelValueApplID, String levelValue2)
  {
    // A null name is silently ignored, but a null level is an error.
    if (name == null)
      return;

    if (level == null)
      throw new NullPointerException("Null Level");


    m_profiles.clearSpecificValue (name, level, levelValue, levelValueApplID, levelValue2);
  }

  public void clear()
  {
    m_profiles.clear();
  }


  /**
    * Load profile values for options matching the application and filter.
    * @return true load is successful
    */

  public boolean loadMatchingProfiles (String application, String filter)
  {
   return m_profiles.loadMatchingProfiles(application, filter);
  }

  /**
   *  The client sets the profile value using this interface.
   */

  public boolean setProfile(String name, String value)
  {
    return setProfile(name, value, m_profileValidationEnabled);
  }

  public boolean setProfile(String name, String value, boolean validate)
  {
    // Validate the profile if required.
    if (validate)
    {
      if (!m_profiles.validateProfile(name, value))
      {
        return false;
      }
    }
    return m_profiles.setProfile(name, value);
  }




  public Object clone(Context ctx)
  {
    // Returns null when no context is given or it is this store's own context; otherwise it
    // returns a copy bound to the given context.
    if ((ctx != null) && (ctx != m_ctx))
    {
      return new ExtendedProfileStore((AppsContext)ctx, this);
    }
    return null;
  }

  /**
   * Both begin and end forward to the same Profiles instance, so a begin with a connection and its
   * end should go to one store.
   */
  public void setDBEnvBegin(Connection conn)
  {
    m_profiles.setDBEnvBegin(conn);
  }

  public void setDBEnvEnd()
  {
   m_profiles.setDBEnvEnd();
  }


  // PRIVATE VARIABLES --------------------------------------------------------

  private Profiles      m_profiles;
  private AppsContext   m_ctx;
  private AppsLog       m_log;
  /**
   * Stays false when the context has no environment store at construction.
   */
  private boolean       m_profileValidationEnabled;

  // PRIVATE METHODS ----------------------------------------------------------

  private void init(AppsContext ctx)
  {
    m_ctx = ctx;
    m_profiles = new Profiles(ctx);

    if (m_ctx.getEnvStore() != null)
    {
      m_profileValidationEnabled =
        "true".equalsIgnoreCase(ctx.getEnvStore().getEnv(FND_PROFILE_VALIDATION_ENABLED));
    }
    Log log = m_ctx.getLog();
    // m_log is set only when statement logging is on at construction, so a null check on m_log is
    // enough to skip logging later.
    if (log != null && log instanceof AppsLog &&
        ((AppsLog)log).isEnabled(Log.STATEMENT))
      m_log = (AppsLog)log;
  }

  private static void debug(String methodName)
  {
  }
}
