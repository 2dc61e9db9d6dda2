/*
 * Builds report-server principals from several kinds of login (password, JAAS Subject, SSO user
 * name, application session id or impersonation properties), each through a FusionValidator
 * created from GlobalContext properties and closed in a finally block. Validated roles and
 * permissions are copied into a DirectoryUser, which is then initialised with init(). Per-user
 * preferences are then pulled either by reflection from classes named in string fields, or taken
 * straight from a supplied table. They are mapped into stored user context by
 * integrateUserContext. The new user must be placed in GlobalUser before that mapping runs,
 * because integrateUserContext reads GlobalUser to copy each saved value onto the principal; some
 * entry points restore the previous GlobalUser afterwards and others leave the new one set.
 */
package oracle.xdo.servlet.security;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import javax.security.auth.Subject;
import javax.servlet.http.Cookie;

import oracle.xdo.common.log.Logger;
import oracle.xdo.security.FusionValidator;
import oracle.xdo.security.XdoSARole;
import oracle.xdo.servlet.CreateException;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.config.usercontext.UserContextMap;
import oracle.xdo.servlet.config.usercontext.UserContextMapHandler;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.data.FusionDataSource;
import oracle.xdo.servlet.data.JNDIDataSource;
import oracle.xdo.servlet.ui.NLSUtils;

/**
 * FusionSecurityHandler class to handle Fusion Project security.
 */

public class FusionSecurityHandler extends JPSSecurityHandler {

  /**
   * The constructor writes this name and value as a JVM-wide system property, so every component
   * in the process reading it sees the same session-management class name.
   */
  public static final String FUSION_SESSION_CTX_NAME = "LWSSESSIONCONTEXT";
  public static final String FUSION_SESSION_CTX_VALUE =
    "oracle.apps.fnd.applcore.common.ApplSessionManagement";

  /**
   * Constant names for user-context keys; LANGUAGE and TERRITORY below hold the same strings as
   * AOL_LANGUAGE and AOL_TERRITORY, and those two are the keys integrateUserContext reads to build
   * locales.
   */
  public static final String AOL_ACCESSIBILITY_MODE =
    "ACCESSIBILITY_MODE";
  public static final String AOL_ADDITIONAL_CUSTOMIZATION_LEVEL =
    "ADDITIONAL_CUSTOMIZATION_LEVEL";
  public static final String AOL_APPLICATION_ID =
    "APPLICATION_ID";
  public static final String AOL_APPLICATION_SHORT_NAME =
    "APPLICATION_SHORT_NAME";
  public static final String AOL_CLIENT_ENCODING =
    "CLIENT_ENCODING";
  public static final String AOL_CURRENCY =
    "CURRENCY";
  public static final String AOL_DATE_FORMAT =
    "DATE_FORMAT";
  public static final String AOL_DECIMAL_SEPARATOR =
    "DECIMAL_SEPARATOR";
  public static final String AOL_GROUPING_SEPARATOR =
    "GROUPING_SEPARATOR";
  public static final String AOL_INDUSTRY =
    "INDUSTRY";
  public static final String AOL_INDUSTRY_IN_TERRITORY =
    "INDUSTRY_IN_TERRITORY";
  public static final String AOL_LANGUAGE =
    "LANGUAGE";
  public static final String AOL_NLS_LANG =
    "NLS_LANG";
  public static final String AOL_NLS_LANGUAGE =
    "NLS_LANGUAGE";
  public static final String AOL_NLS_SORT =
    "NLS_SORT";
  public static final String AOL_PRODUCT =
    "PRODUCT";
  public static final String AOL_PRODUCT_FAMILY =
    "PRODUCT_FAMILY";
  public static final String AOL_SESSION_ID =
    "SESSION_ID";
  public static final String AOL_SITE =
    "SITE";
  public static final String AOL_TERRITORY =
    "TERRITORY";
  public static final String AOL_TIME_FORMAT =
    "TIME_FORMAT";
  public static final String AOL_TIMEZONE =
    "TIMEZONE";
  public static final String AOL_TRACE_LEVEL =
    "TRACE_LEVEL";
  public static final String IMPERSONATE =
    "IMPERSONATE";
  public static final String LDAP_LANGUAGE =
    "LDAP_LANGUAGE";
  public static final String LDAP_TERRITORY =
    "LDAP_TERRITORY";
  public static final String LANGUAGE =
    "LANGUAGE";
  public static final String TERRITORY =
    "TERRITORY";
  public static final String PILLAR_NAME =
    "PillarName";
  public static final String SESSION_COOKIE =
    "SessionCookie";
  public static final String LAST_ACCESSED_TIME =
    "LastAccessedTime";

  /**
   * Class names resolved with Class.forName only when preferences are integrated, so these classes
   * need be on the classpath only at that point; if one is absent, the resulting
   * ClassNotFoundException is logged and login continues without preferences.
   */
  private String m_atgClassName =
    "oracle.apps.fnd.applcore.common.bipPrefs.BIPPreferencesWrapperImpl";
  private String m_atgPreferenceClassName =
    "oracle.apps.fnd.applcore.common.prefs.PreferencesExtractor";
  private String m_atgApplSessionUtilClassName =
    "oracle.apps.fnd.applcore.common.ApplSessionUtil";
  private ConcurrentHashMap<String, JNDIDataSource> m_dataSources = new
    ConcurrentHashMap<String, JNDIDataSource>(1);

  /**
   * Constructor. This set the system property
   * LWSSESSIONCONTEXT=oracle.apps.fnd.applcore.common.ApplSessionManagement
   *
   * @throws CreateException
   */
  public FusionSecurityHandler() throws CreateException {
    // Runs on every construction and overwrites any earlier value of the property for the whole
    // process.
    System.setProperty(FUSION_SESSION_CTX_NAME, FUSION_SESSION_CTX_VALUE);
  }

  /**
   * Integrate Fusion preference stored in ATG store and user context.
   *
   * @param username user name
   */
  private void integrateFusionUserPrefs(final String username) {
    // Delegates with null cookies, which the reflective getPreferences call then receives as its
    // Cookie[] argument.
    integrateFusionUserPrefs(username, null);
  }

  /**
   * Integrate Fusion preference stored in ATG store and user context.
   *
   * @param username user name
   * @param cookies cookies
   */
  private void integrateFusionUserPrefs(final String username,
                                        final Cookie[] cookies) {
    // Looks up a static getPreferences(Cookie[], String) method, asks the returned object for
    // getSessionProperties(), copies its non-null entries into a Hashtable and hands that to
    // integrateUserContext. Reflective failures are logged at ERROR and swallowed, so a login
    // never fails for lack of preferences.
    try {
      Class<?> c = null;
      c = Class.forName(m_atgPreferenceClassName);

      Method getPreferences = null;
      Class<?>[] getPreferencesParams = new Class[2];
      // The JVM binary name of Cookie[], needed because Class.forName cannot take the source form
      // "Cookie[]".
      getPreferencesParams[0] =
        Class.forName("[Ljavax.servlet.http.Cookie;");
      getPreferencesParams[1] = Class.forName("java.lang.String");
      getPreferences =
          c.getMethod("getPreferences", getPreferencesParams);
      Object userPrefs = null;
      // A null target is passed because getPreferences is invoked as a static method; a null
      // result skips integration entirely.
      userPrefs = getPreferences.invoke(null, new Object[]{cookies, username});

      if (userPrefs != null) {
        Method getSessionProperties = null;
        Class<?>[] getSessionPropertiesParams = new Class[0];
        getSessionProperties =
            userPrefs.getClass().getMethod("getSessionProperties", getSessionPropertiesParams);
        HashMap<String,String> prefs = null;
        // Unchecked cast; a result of another type throws ClassCastException, which none of the
        // catch clauses here handle, so it reaches the caller.
        prefs = (HashMap<String,String>)getSessionProperties.invoke(userPrefs, new Object[]
          { });

        if (prefs != null) {
          Hashtable<String,String> table = new Hashtable<String,String>();
          Set<String> keySets = prefs.keySet();
          Iterator<String> itr = keySets.iterator();

          while (itr.hasNext()) {
            String key = itr.next();
            String value = prefs.get(key);

            // Null values are dropped because Hashtable rejects null values with a
            // NullPointerException.
            if (value != null) {
              table.put(key, value);
            }
          }

          integrateUserContext(table);
        }

      }

    } catch (ClassNotFoundException e) {
      Logger.log(e, Logger.ERROR);
    } catch (IllegalAccessException e) {
      Logger.log(e, Logger.ERROR);
    } catch (SecurityException e) {
      Logger.log(e, Logger.ERROR);
    } catch (IllegalArgumentException e) {
      Logger.log(e, Logger.ERROR);
    } catch (InvocationTargetException e) {
      Logger.log(e, Logger.ERROR);
    } catch (NoSuchMethodException e) {
      Logger.log(e, Logger.ERROR);
    }

  }

  /**
   * Variant keyed on a session cookie and pillar name that calls the instance method
   * getUserPreferences(String, String, Connection, Cookie[]) with a null first argument. A
   * database connection is requested only when the pillar name resolves to a data source name;
   * otherwise null is passed as the connection.
   */
  private void integrateFusionUserPrefs(final String sessionCookie,
                                        final String pillarName,
                                        final Cookie[] cookies) {
    Connection conn = null;
    String dsName = FusionDataSource.getDataSourceName(pillarName);

    if (dsName != null) {
      try {
        conn = FusionDataSource.getInstance().getConnection();
      } catch (DataException e) {
        Logger.log(e.getMessage(), Logger.ERROR);
      }

    }

    try {
      Class<?> c = null;
      c = Class.forName(m_atgClassName);

      // Requires the preferences class to have an accessible no-argument constructor, otherwise
      // InstantiationException or IllegalAccessException is logged.
      Object t = c.newInstance();
      Method getUserPrefs = null;
      Class<?>[] getUserPrefsParams = new Class[4];
      getUserPrefsParams[0] = Class.forName("java.lang.String");
      getUserPrefsParams[1] = Class.forName("java.lang.String");
      getUserPrefsParams[2] = Class.forName("java.sql.Connection");
      getUserPrefsParams[3] =
        Class.forName("[Ljavax.servlet.http.Cookie;");
      getUserPrefs =
          c.getMethod("getUserPreferences", getUserPrefsParams);
      HashMap<String,String> userPrefs = null;
      userPrefs = (HashMap<String,String>)getUserPrefs.invoke(t, new Object[]
        { null, sessionCookie, conn, cookies });

      if (userPrefs != null) {
        Hashtable<String,String> table = new Hashtable<String,String>();
        Set<String> keySets = userPrefs.keySet();
        Iterator itr = keySets.iterator();

        while (itr.hasNext()) {
          String key = (String)itr.next();
          String value = userPrefs.get(key);

          if (value != null) {
            table.put(key, value);
          }
        }

        integrateUserContext(table);
      }

    } catch (ClassNotFoundException e) {
      Logger.log(e, Logger.ERROR);
    } catch (InstantiationException e) {
      Logger.log(e, Logger.ERROR);
    } catch (IllegalAccessException e) {
      Logger.log(e, Logger.ERROR);
    } catch (SecurityException e) {
      Logger.log(e, Logger.ERROR);
    } catch (NoSuchMethodException e) {
      Logger.log(e, Logger.ERROR);
    } catch (IllegalArgumentException e) {
      Logger.log(e, Logger.ERROR);
    } catch (InvocationTargetException e) {
      Logger.log(e, Logger.ERROR);
    } finally {
      // Closes the connection on every path, including after a caught reflective failure;
      // closeFusionDBConnection tolerates null.
      closeFusionDBConnection(conn);
    }

  }

  /**
   * Close failures are logged rather than thrown, so they cannot mask an exception already leaving
   * the finally block.
   */
  private void closeFusionDBConnection(final Connection conn) {

    try {

      if (conn != null) {
        conn.close();
      }

    } catch (SQLException e) {
      Logger.log(e, Logger.EXCEPTION);
    }

  }

  /**
   * Login by username/password.
   *
   * @param username Userid
   * @param password Unauthenticated clear-text password
   * @return principal.
   */
  @Override
  public XDOPrincipal getPrincipal(String username, String password) {

    // Order matters: a guest name short-circuits first, then a superuser is answered without
    // contacting the validator, and only other names are checked by FusionValidator.
    if (isGuestEnabled(username)) {
      return new GuestUser();
    }

    if (isSuperuser(username, password)) {
      return new AdminUser(username, password);
    }

    return getFusionPrincipal(username, password, null);
  }

  /**
   * Login with subject.
   *
   * @param subject The Subject object.
   * @param cookies session cookies
   * @return User principal object, null if not logged in or the subject is not
   *         valid.
   */
  @Override
  public XDOPrincipal getPrincipalWithSubject(final Subject subject,
                                              final Cookie[] cookies) {

    // Returns null for an invalid subject, a failed validation or any exception; unlike the
    // user-name paths it never throws.
    if (subject == null) {
      return null;
    }

    // Saved so the finally block can put back whatever principal the calling thread had before
    // this login.
    Object currentUser = GlobalUser.get();
    DirectoryUser user = null;
    FusionValidator validator = null;

    try {
      Properties props = new Properties();

      // Uses the configured JPS_CONTEXT, or "default" when none is set; the same choice is
      // repeated in most methods below.
      if (GlobalContext.getProperty("JPS_CONTEXT") != null) {
        props.put("JPS_CONTEXT",
                  GlobalContext.getProperty("JPS_CONTEXT"));
      } else {
        props.put("JPS_CONTEXT", "default");
      }

      validator = new FusionValidator(props);
      if(!validator.validate(subject))
        return null;
      String userName = validator.getUsername(subject);
      // Names are lowercased, so "JSmith" and "jsmith" yield the same principal; a null name from
      // the validator throws here and makes the method return null.
      userName = userName.toLowerCase();
      user = new DirectoryUser(userName, "");
      Vector<XdoSARole> roles = validator.getApplicationRolesAndPermissions(subject);

      if (roles != null) {
        for (int ctr = 0; ctr < roles.size(); ctr++) {
          // Role type 0 becomes a role object, type 1 contributes only its name as a permission,
          // and any other type is ignored.
          if (0 == roles.get(ctr).getRoleType()) {
            user.addRole(roles.get(ctr));
          } else if (1 == roles.get(ctr).getRoleType()) {
            user.addPermission(roles.get(ctr).getName());
          }
        }
      }

      // Called after all roles and permissions are added, and before catalog integration uses the
      // user.
      user.init();
      this.handleBIEECatalogIntegration(user, cookies);
      // Must precede preference integration, because integrateUserContext copies each saved value
      // onto whatever GlobalUser currently holds.
      GlobalUser.set(user);
      
      // Tenant administrators get roles but no user-context preferences.
      if (!SecurityUtil.isTenantAdmin(user)) {
        this.integrateFusionUserPrefs(userName, cookies);
      }

    } catch (Exception ex) {
      Logger.log(ex.getMessage(), Logger.EXCEPTION);
      return null;
    } finally {
      // Restores the caller's thread principal even on success; the returned user still carries
      // the properties set during integration.
      GlobalUser.set(currentUser);
      if(validator != null)
        validator.close();
    }

    return user;
  }

  /**
   * Login with a username only, used in SSO mode.
   *
   * @param username login user
   * @param cookies  http cookies
   * @return principle if impersonation is allwed.
   */
  @Override
  public XDOPrincipal getPrincipalWithSSO(final String username,
                                          final Cookie[] cookies) {

    // SSO logins carry no password, so any non-guest name goes straight to impersonation.
    if (isGuestEnabled(username)) {
      return new GuestUser();
    }

    // Passes the cookies on to the reflective preference lookup.
    return impersonate(username, cookies);
  }

  /**
   * Login with a username only, used in SSO mode.
   *
   * @param username login user
   * @return principle if impersonation is allwed.
   */
  @Override
  public XDOPrincipal getPrincipalWithSSO(String username) {

    if (isGuestEnabled(username)) {
      return new GuestUser();
    }

    // Ends in the Cookie[] overload with null cookies.
    return impersonate(username);
  }

  /**
   * Login with subject only.
   *
   * @param subject user subject of JAAS
   * @return User principal object, null if not logged in or the subject is not
   *         valid.
   */
  @Override
  public XDOPrincipal getPrincipalWithSubject(Subject subject) {
    // A null cookie array flows through to the preference lookup.
    return getPrincipalWithSubject(subject, null);
  }

  /**
   * Login and Impersonation with a fusion username.
   *
   * @param username login user
   * @param password login password
   * @param realUsername for impersonation
   * @return User principal object, null if not logged in or the subject is not
   *         valid.
   */
  private XDOPrincipal getFusionPrincipal(String username, String password,
                                          String realUsername) {

    // m_context is inherited; without it no validator is built and null is returned.
    if (m_context == null) {
      Logger.log("Security context is not initialized.", 6);

      return null;
    }

    // Only a call where both user names are null is rejected here; a null username with a
    // realUsername still reaches validate.
    if (username == null) {
      if (realUsername == null) {
        return null;
      }
    }

    DirectoryUser user = null;
    FusionValidator validator = null;

    try {
      Properties props = new Properties();

      if (GlobalContext.getProperty("JPS_CONTEXT") != null) {
        props.put("JPS_CONTEXT",
                  GlobalContext.getProperty("JPS_CONTEXT"));
      } else {
        props.put("JPS_CONTEXT", "default");
      }

      validator = new FusionValidator(props);

      // If validation fails, user stays null and null is returned without an exception.
      if (validator.validate(username, password))
      {

        if (realUsername == null) {
          username = username.toLowerCase();
          user = new DirectoryUser(username, password);
          Vector<XdoSARole> roles = validator.getApplicationRolesAndPermissions();

          if (roles != null) {
            for (int ctr = 0; ctr < roles.size(); ctr++) {
              if (0 == roles.get(ctr).getRoleType()) {
                user.addRole(roles.get(ctr));
              } else if (1 == roles.get(ctr).getRoleType()) {  
                user.addPermission(roles.get(ctr).getName());            
              }
            }
          }

          user.init();
          this.handleBIEECatalogIntegration(user);
          // GlobalUser is left set to this user after return; this method does not restore the
          // previous value.
          GlobalUser.set(user);
          
          if (!SecurityUtil.isTenantAdmin(user)) {
        	  this.integrateFusionUserPrefs(username);
	      }
          
        } else { //real user
          // Real-user branch: roles come from searchRoles by name, and no permissions, catalog
          // integration, GlobalUser change or preferences are applied.
          realUsername = realUsername.toLowerCase();
          ArrayList<String> roles = validator.searchRoles(realUsername);
          user = new DirectoryUser(realUsername, null);

          if (roles != null) {
            for (int ctr = 0; ctr < roles.size(); ctr++) {
              String displayName = validator.getAppRoleDisplayName(roles.get(ctr));
              // Each role name is wrapped with its display name from the validator, an empty
              // string and 0.
              XdoSARole role = new XdoSARole(roles.get(ctr), displayName,
                                               "", 0);

              user.addRole(role);
            }
          }

          user.init();
        }

      }

      return user;
    }
    catch (Exception e) {
      Logger.log(e, Logger.EXCEPTION);
      // Unlike getPrincipalWithSubject, failures are rethrown wrapped in RuntimeException rather
      // than returned as null.
      throw new RuntimeException(e);
    } finally {
      if(validator != null)
        validator.close();
    }
  }

  /**
   * get Principal from fusion.
   * @param userName user name
   *
   * @return User principal object, null if not logged in or the subject is not
   *         valid.
   */
  public XDOPrincipal getPrincipalFromFusion(String userName) {

    if (m_context == null) {
      Logger.log("Security context is not initialized.", 6);

      return null;
    }

    if (userName == null) {
      return null;
    }

    DirectoryUser user = null;
    FusionValidator validator = null;

    try {
      Properties props = new Properties();

      if (GlobalContext.getProperty("JPS_CONTEXT") != null) {
        props.put("JPS_CONTEXT",
                  GlobalContext.getProperty("JPS_CONTEXT"));
      } else {
        props.put("JPS_CONTEXT", "default");
      }

      validator = new FusionValidator(props);

      if (validator.validate(userName)) {
        user = new DirectoryUser(userName, "");
        Vector<XdoSARole> roles = validator.getApplicationRolesAndPermissions();

        if (roles != null) {
          for (int ctr = 0; ctr < roles.size(); ctr++) {
            // Same type split as elsewhere, tested in the other order: 1 adds a permission name, 0
            // adds the role, others are skipped.
            if (1 ==  roles.get(ctr).getRoleType()) {
              user.addPermission(roles.get(ctr).getName());
            } else if (0 ==  roles.get(ctr).getRoleType()) {
              user.addRole(roles.get(ctr));
            }
          }
        }

        user.init();
        GlobalUser.set(user);
        
        if (!SecurityUtil.isTenantAdmin(user)) {
            this.integrateFusionUserPrefs(userName);
		}
      }

    } catch (Exception e) {
      Logger.log(e, Logger.EXCEPTION);
      throw new RuntimeException(e);
    } finally {
      if(validator != null)
        validator.close();
    }

    return user;
  }

  /**
   * get user name from Fusion Validator by application session id.
   * @param applSessionId application session id in fusion.
   * @return XDOPrincipal user
   */
  public XDOPrincipal _getPrincipalFromFusion(final String applSessionId) {

    if (m_context == null) {
      Logger.log("Security context is not initialized.", 6);

      return null;
    }

    if (applSessionId == null) {
      return null;
    }

    DirectoryUser user = null;
    FusionValidator validator = null;

    try {
      Properties props = new Properties();

      if (GlobalContext.getProperty(
              "JPS_SECURITY_ADMIN_USERNAME") != null) {
        props.put("JPS_SECURITY_ADMIN_USERNAME",
                  GlobalContext.getProperty("JPS_SECURITY_ADMIN_USERNAME"));
      }

      if (GlobalContext.getProperty(
              "JPS_SECURITY_ADMIN_PASSWORD") != null) {
        props.put("JPS_SECURITY_ADMIN_PASSWORD",
                  GlobalContext.getProperty("JPS_SECURITY_ADMIN_PASSWORD"));
      }

      validator = new FusionValidator(props);

      // _validate binds the validator to that session; the name, roles and metadata below are all
      // read from that current session.
      if (validator._validate(applSessionId)) {
        user =
            new DirectoryUser(validator.getUserNameFromCurrentApplSession(),
                              "");

        Vector<XdoSARole> roles =
          validator.getRolesFromCurrentApplSession();

        if (roles != null) {
          for (int ctr = 0; ctr < roles.size(); ctr++) {
            // Every session role is added as a role, with no split on role type.
            user.addRole(roles.get(ctr));
          }
        }

        user.init();

        // Read before GlobalUser is set, and passed to integrateUserContext unfiltered for
        // non-admin users.
        Hashtable<String,String> userContext =
          validator.getMetadataFromCurrentApplSession();

        GlobalUser.set(user);
        if (!SecurityUtil.isTenantAdmin(user)) {
        	this.integrateUserContext(userContext);
		}
      }

      return user;

    } catch (Exception e) {
      Logger.log(e, Logger.EXCEPTION);
      throw new RuntimeException(e);
    } finally {
      if(validator != null)
        validator.close();
    }

  }

  /**
   * To get a fallback locale. If the locale differs from the default locale,
   * a locale without a country falls back to the default locale, otherwise
   * the mapping for its language from the NLSUtils class is used.
   *
   * @param locale the user's language preference locale
   * @return fallback locale
   */
  protected static String getFallbackLocale(Locale locale) {
    // Returns the empty string for a null locale or for the JVM default locale. A locale without a
    // country falls back to the default, for example "fr" with default en_US gives "en_US".
    // Otherwise the NLSUtils mapping for the language is returned, for example "fr_CA" gives
    // whatever is mapped under "fr", possibly null.
    String fallbacklocale = "";

    if (locale != null) {
      if (!locale.equals(Locale.getDefault())) {
        //check if it is a old style locale, which has no default country
        //such as "Zh", "en"
        if (locale.getCountry().equals("")) {
          fallbacklocale = Locale.getDefault().toString();
        } else {
          fallbacklocale =
              (NLSUtils.localeMappings.get(locale.getLanguage()));
        }
      }
    }

    return fallbacklocale;
  }

  /**
   * Integrate user context.
   *
   * @param userPrefes user's preference
   */
  @Override
  public void integrateUserContext(Hashtable<String,String> userPrefes) {
    // Walks every configured context map, takes the matching outside preference, rewrites the two
    // locale entries, and stores each non-null value both through UserContextSaver and on the
    // GlobalUser principal. Storage happens only if at least one value was set.
    Logger.log("Enters FusionSecurityHandler.integrateUserContext()",
               Logger.STATEMENT);

    UserContextSaver saver = UserContextSaver.getUserContextSaver();
    UserContextMap[] maps = UserContextMapHandler.getUserContextMaps();
    // Read once, so the principal must already be in GlobalUser when this is called.
    Object user = GlobalUser.get();
    int savedCounter = 0;

    for (int i = 0; i < maps.length; i++) {
      String bipContextName = maps[i].getBIPContextName();
      String outSideContextName = maps[i].getOutsideContextName();

      // Maps whose outside name is "default" are skipped; the others apply only when the
      // preference table contains their outside name.
      if (!outSideContextName.equals("default")) {
          if (userPrefes.containsKey(outSideContextName))
             {
             String value = userPrefes.get(outSideContextName);

             // A non-empty LANGUAGE preference replaces the raw value: the built locale is used if
             // it is a supported UI locale, otherwise its fallback, which may be "" or null.
             if (bipContextName.equals("USER_UI_LOCALE")) {
                 String language = userPrefes.get(LANGUAGE);

                 if (language != null && !"".equals(language)) {
                     Locale l = NLSUtils.buildLocale(language);
                     if (NLSUtils.existsInUILocales(l)) {
                         value = l.toString();
                     }
                     else {
                         value = getFallbackLocale(l);
                     }
                 }
                 
            } else if (bipContextName.equals("USER_REPORT_LOCALE")) {
                 String language = userPrefes.get(LANGUAGE);
                 String territory = userPrefes.get(TERRITORY);

                 if (language != null) {
                     // A tagged language is split on its separator position, for example "fr-CA"
                     // gives language "fr" and territory "ca", overriding any TERRITORY
                     // preference.
                     if (language.length() > 2 && (language.indexOf("-") > -1 || language.indexOf("_") > -1)) {
                        territory = language.substring(3, language.length()).toLowerCase();
                        language = language.substring(0, 2).toLowerCase(); 
                    }
                 } else {
                     // With no LANGUAGE and no TERRITORY the report locale is built from "en_US".
                     language = "en";
                 }
                 if (territory == null) {
                    territory = "US";
                 }
                 
                 Locale l = NLSUtils.buildLocale(language+"_"+territory);
                 if (NLSUtils.existsInIPGLocales(l)) {
                     value = l.toString();
                 }
                 else {
                     value = getFallbackLocale(l);
                 }
             }
             // A null value, for example from a missing fallback mapping, is not stored or
             // counted.
             if (value != null) {
                 try {
                    saver.setUserContext(bipContextName, value);

                    if (user != null) {
                        ((XDOPrincipal) user).setProperty(bipContextName, value);
                    }
                    savedCounter++;
                 } catch (Exception ex) {
                     Logger.log(ex.getMessage(), Logger.EXCEPTION);
                 }
             }    
         }
                                                    
      }
    }

    // Avoids a save when nothing was set.
    if (savedCounter > 0) {
      saver.saveUserContext();
    }

    Logger.log("Leaves FusionSecurityHandler.integrateUserContext()",
               Logger.STATEMENT);
  }

  /**
   * Impersonation with a fusion username.
   *
   * @param username login user
   * @return User principal object, null if not logged in or the subject is not
   *         valid.
   */
  @Override
  public XDOPrincipal impersonate(String username) {
    // A typed local is needed because impersonate(username, null) would be ambiguous between the
    // Cookie[] and Properties overloads.
    Cookie[] cookies=null;
    return impersonate(username, cookies);
  }

  /**
   * Impersonation with a fusion username.
   *
   * @param username login user
   * @param cookies  http cookies
   * @return User principal object, null if not logged in or the subject is not
   *         valid.
   */
  public XDOPrincipal impersonate(String username, Cookie[] cookies) {

    if (m_context == null) {
      Logger.log("Security context is not initialized.", 6);

      return null;
    }

    if (username == null) {
      return null;
    }

    DirectoryUser user = null;
    FusionValidator validator = null;

    try {
      Properties props = new Properties();

      if (GlobalContext.getProperty("JPS_CONTEXT") != null) {
        props.put("JPS_CONTEXT",
                  GlobalContext.getProperty("JPS_CONTEXT"));
      } else {
        props.put("JPS_CONTEXT", "default");
      }

      validator = new FusionValidator(props);

      // A failed validation returns null without touching GlobalUser.
      if (validator.validate(username)) {
        user = new DirectoryUser(username, "");
        Vector<XdoSARole> roles = validator.getApplicationRolesAndPermissions();

        if (roles != null) {
          for (int ctr = 0; ctr < roles.size(); ctr++) {
            if (0 == roles.get(ctr).getRoleType()) {
              user.addRole(roles.get(ctr));
            } else if (1 == roles.get(ctr).getRoleType()) {
              user.addPermission(roles.get(ctr).getName());
            }
          }
        }

        user.init();
        this.handleBIEECatalogIntegration(user);
        GlobalUser.set(user);

        if (!SecurityUtil.isTenantAdmin(user)) {
          this.integrateFusionUserPrefs(username, cookies);
        }
      }

      return user;

    } catch (Exception e) {
      Logger.log(e, Logger.EXCEPTION);
      throw new RuntimeException(e);
    } finally {
      if(validator != null)
        validator.close();
    }
  }

  /**
   * Impersonation with a fusion username.
   *
   * @param username login user
   * @param properties a Properties object holding various impersonation properties,
   * @return User principal object, null if not logged in or the subject is not
   *         valid.
   */
  @Override
  public XDOPrincipal impersonate(String username, Properties properties) {
    // Impersonates using a Properties bag. "appl-session-id" is kept only as a principal property,
    // while every other non-null entry, including ess_job_id matched in any case, becomes user
    // context. The caller's GlobalUser is restored afterwards and failures yield null.
    Logger.log("FusionSecurityHandler.impersonate:Begin", Logger.STATEMENT);

    if (username == null) {
        Logger.log("FusionSecurityHandler.impersonate:username is NULL:return null", Logger.STATEMENT);
        return null;
    }
    String applSessionId = null;
    String essJobId = null;
    Hashtable<String,String> userContext = new Hashtable<String,String>();
    if (properties != null) {
      Logger.log("FusionSecurityHandler.impersonate:properties found", Logger.STATEMENT);
      Enumeration<Object> keys = properties.keys();
      while (keys.hasMoreElements()) {
        // Keys are cast to String, so the bag is expected to hold only String keys.
        String key = (String) keys.nextElement();
        Logger.log("FusionSecurityHandler.impersonate:properties:key:" + key, Logger.STATEMENT);
        // Matched exactly and skipped via continue, so the session id never reaches the
        // user-context table.
        if ("appl-session-id".equals(key)) {
          applSessionId = properties.getProperty(key);
          Logger.log("FusionSecurityHandler.impersonate:applSessionId found:" + applSessionId, Logger.STATEMENT);
          continue;
        }
        if (key != null && properties.getProperty(key) != null) {
          // Case-insensitive match; the entry is still added to the context table under its
          // original key.
          if ("ess_job_id".equalsIgnoreCase(key)) {
            essJobId = properties.getProperty(key);
            Logger.log("FusionSecurityHandler.impersonate:ess_job_id found:" + essJobId, Logger.STATEMENT);
          }
          userContext.put(key, properties.getProperty(key));
        }
      }
    }

    DirectoryUser user = null;
    FusionValidator validator = null;
    Object currUser = null;

    try {
      currUser = GlobalUser.get();
      Properties props = new Properties();

      if (GlobalContext.getProperty("JPS_CONTEXT") != null) {
        props.put("JPS_CONTEXT",
                  GlobalContext.getProperty("JPS_CONTEXT"));
      } else {
        props.put("JPS_CONTEXT", "default");
      }

      Logger.log("Trying to validate user:" + username, Logger.STATEMENT);
      validator = new FusionValidator(props);
      if (validator.validate(username)) {
        user = new DirectoryUser(username, "");
        // Stored on the principal so later code can find the session id and job id.
        if (applSessionId != null) {
          user.setProperty("applSessionId", applSessionId);
        }
        if (essJobId != null) {
          user.setProperty("ess_job_id", essJobId);
        }

        Logger.log("Trying to get Roles", Logger.STATEMENT);
        Vector<XdoSARole> roles = null;

        roles = validator.getApplicationRolesAndPermissions();

        if (roles != null) {
          for (int ctr = 0; ctr < roles.size(); ctr++) {
            if (0 == roles.get(ctr).getRoleType()) {
              user.addRole(roles.get(ctr));
            } else if (1 == roles.get(ctr).getRoleType())
            {
               user.addPermission(roles.get(ctr).getName());
            }

          }
        }

        user.init();
        this.handleBIEECatalogIntegration(user);
        GlobalUser.set(user);
        
        if (!SecurityUtil.isTenantAdmin(user)) {
            // The supplied properties are used as the preferences directly; no reflective
            // preference lookup happens here.
            this.integrateUserContext(userContext);   
        }

      } else {
        Logger.log("Failed to validate user:" + username, Logger.ERROR);
      }

    } catch (Exception ex) {
        // Failures are logged and not rethrown; the method then returns null.
        Logger.log(ex.getMessage(), Logger.EXCEPTION);
        // Discards a partly built user so a failure always returns null.
        user = null;
      } finally {
        // Restores the thread's previous principal on success and failure alike.
        GlobalUser.set(currUser);
        if(validator != null)
          validator.close();
    }

    Logger.log("Exiting FusionSecurityHandler.impersonate", Logger.STATEMENT);

    return user;
  }
}
