/*
 * Turns credentials, a JAAS Subject or a bare username into an XDOPrincipal: guest and superuser
 * requests become GuestUser or AdminUser, and everything else goes through a JPSValidator whose
 * application roles (type 0) and permissions (type 1) are copied onto a DirectoryUser before
 * init(). Directory users then get a SAW session id and home from handleBIEECatalogIntegration,
 * and handleUserPreferences feeds SAW preferences plus the directory email address into the user
 * context through integrateUserContext. Preference code reads GlobalUser, so callers set it to the
 * user being built and restore the old value in finally blocks.
 */
package oracle.xdo.servlet.security;

import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import javax.security.auth.Subject;
import javax.servlet.http.Cookie;

import oracle.security.idm.IMException;
import oracle.security.jps.principals.JpsApplicationRole;
import oracle.xdo.common.log.Logger;
import oracle.xdo.security.JPSValidator;
import oracle.xdo.security.XdoSARole;
import oracle.xdo.security.jps.JPSManager;
import oracle.xdo.service.report.saw.SawUtil;
import oracle.xdo.service.report.saw.wrapper.SawSessionEnvironment;
import oracle.xdo.servlet.CreateException;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.config.usercontext.UserContextMap;
import oracle.xdo.servlet.config.usercontext.UserContextMapHandler;

/**
 * Handles JPS security helper classes
 *
*/
public class JPSSecurityHandler extends BaseSecurityHandler {

    /**
     * Filled by the constructor with the JPS context name only when the global context defines
     * one; otherwise it stays empty.
     */
    private java.util.Properties mGlobalProperties = new Properties();

    /**
     * Per-username synchronization flag for user preferences; a name with no entry reads as false,
     * and the concurrent map lets callers update it without outside locking, though it rejects a
     * null user name.
     */
    private Map<String, Boolean> mUserPreferenceSync = 
        new ConcurrentHashMap<String, Boolean>();

    public JPSSecurityHandler() throws CreateException {

        String jpsContextName = 
            GlobalContext.getProperty(JPSManager.JPS_CONTEXT_NAME);
        if (jpsContextName != null) {
            mGlobalProperties.setProperty(JPSManager.JPS_CONTEXT_NAME, 
                                          jpsContextName);
        }
    }

    /**
     * No password is checked here: unless the name is the enabled guest, impersonate only requires
     * the user to exist in the directory.
     */
    public XDOPrincipal getPrincipalWithSSO(String username) {

        if (isGuestEnabled(username))
            return new GuestUser();
        else
            return impersonate(username);
    }


    /**
     * Validate username w/ password in User Directory
     *
     * @param username
     * @param password
     * @return Returns Principal object if validated or null if failed
     */
    public XDOPrincipal getPrincipal(String username, String password) {
        // Order matters: a guest-enabled name returns GuestUser before any password is looked at,
        // and the superuser check runs before the directory lookup.
        if (isGuestEnabled(username))
            return new GuestUser();
        else if (isSuperuser(username, password))
            return new AdminUser(username, password);
        else
            return getJPSPrincipal(username, password, null);
    }

    /**
     * Get User Preferences from SAW and update BIP User Context Values 
     * 
     * @param user
     * @param validator
     * @param username
     * @param password
     */
    public void handleUserPreferences(DirectoryUser user, JPSValidator validator, 
                                      String username, String password) {

        // Tenant admins return before GlobalUser is touched, so nothing needs restoring on this
        // path.
        if (SecurityUtil.isTenantAdmin(user)) {
            Logger.log(this, 
                       "Skipping User Preference Integration for user:" + 
                       username, Logger.STATEMENT);
            return;
        }

        // integrateUserContext writes properties onto whatever GlobalUser holds, so the user being
        // built is installed here and the previous value is put back in the finally block.
        Object currentUser = GlobalUser.get();

        GlobalUser.set(user);

        try {

            // currently SAW security service supports only 'saw' types 
            if ("saw".equals(GlobalContext.getResourceType())) {

                setSawSecurityService();

                // An existing SAW session id on the user is reused; only when it is null or empty
                // is a logon tried, and with a null password (the Subject and impersonation paths)
                // no logon happens, sessionId stays null and the SAW branch integrates nothing,
                // not even the email address.
                String sessionId = user.getProperty("SAW_SESSION_ID");

                // if session id is not passed, then call SAWSessionService.logon
                if (sessionId == null || "".equals(sessionId)) {

                    setSawSessionService();

                    if (username != null && password != null)
                        sessionId = mService.logon(username, password);
                }


                if (mSecService != null && sessionId != null) {

                    String prefesXml = null;

                    prefesXml = mSecService.getUserPreferences(sessionId);

                    if (prefesXml != null) {

                        Hashtable<String, String> prefs = 
                            getUserPreferences(prefesXml);

                        // The email is put after the preferences are parsed, so the directory
                        // value replaces any USER_EMAIL_ADDRESS the preferences XML carried.
                        String emailAddress = 
                            validator.getUserEmailAddress(username);

                        if (emailAddress != null)
                            prefs.put("USER_EMAIL_ADDRESS", emailAddress);

                        // update user context
                        integrateUserContext(prefs);

                    }
                }

            } else {

                // Outside SAW only the email address is integrated; with no email the table is
                // empty and integrateUserContext saves nothing.
                Hashtable<String, String> prefs = new Hashtable<String, String>();

                String emailAddress = validator.getUserEmailAddress(username);

                if (emailAddress != null)
                    prefs.put("USER_EMAIL_ADDRESS", emailAddress);

                // update user context
                integrateUserContext(prefs);
            }
        } catch (Exception e) {
            // Failures are logged and swallowed, so callers still return the user without
            // preferences applied.
            Logger.log(e.getMessage(), Logger.ERROR);
        } finally {
            GlobalUser.set(currentUser);
        }
    }

    /**
     * Construct Login User object from Subject
     * 
     * @param subject
     * @return Returns Principal object if validated or null if failed
     */
    public XDOPrincipal getPrincipalWithSubject(Subject subject, 
                                                Cookie[] cookies) {

        // A null subject, or one with no resolvable user name, yields a null principal.
        if (subject == null)
            return null;

        DirectoryUser user = null;
        JPSValidator validator = null;

        try {

            Properties props = new Properties();

            // Same pattern in every validator-building method: JPS_CONTEXT from the global
            // context, or "default" when it is not set.
            if (GlobalContext.getProperty("JPS_CONTEXT") != null)
                props.put("JPS_CONTEXT", 
                          GlobalContext.getProperty("JPS_CONTEXT"));
            else
                props.put("JPS_CONTEXT", "default");

            validator = new JPSValidator(props);

            String username = validator.getUsername(subject);

            if (username == null)
                return null;

            // use lower case for user names in all cases
            username = username.toLowerCase();


            // Subject-based users carry an empty password.
            user = new DirectoryUser(username, "");

            // handle catalog integration before changing security services
            handleBIEECatalogIntegration(user, cookies);

            Vector<XdoSARole> roles = 
                validator.getApplicationRolesAndPermissions(subject);

            if (roles != null) {

                Iterator<XdoSARole> it = roles.iterator();

                while (it.hasNext()) {

                    XdoSARole nextRole = it.next();

                    // role type 1 is a permission, 0 an application role
                    if (1 ==
                        nextRole.getRoleType()) {
                        user.addPermission(nextRole.getName());
                    } else if (0 ==
                               nextRole.getRoleType()) {
                        // Only this path records role display names; the password and
                        // impersonation paths add roles alone.
                        user.addRole(nextRole);
                        user.addRoleDisplayName(nextRole.getName(), 
                                                nextRole.getDisplayName());
                    }
                }

                // init and preference loading happen only when the validator returns a non-null
                // role list; otherwise the bare user is returned uninitialised.
                user.init();

                // A null password means no SAW logon, so preferences come through only if catalog
                // integration left a session id on the user.
                handleUserPreferences(user, validator, username, null);
            }
            return user;

        } catch (Exception ex) {
            // Any failure on this path gives a null principal instead of an exception.
            Logger.log(ex.getMessage(), Logger.EXCEPTION);
            return null;
        }
    }

    /**
     * Validate username w/ password in User Directory
     *
     * @param username
     * @param password
     * @param realUsername
     * @return Returns Principal object if validated or null if failed
     */
    private XDOPrincipal getJPSPrincipal(String username, 
                                         String password, String realUsername) {

        // m_context comes from the base class; without it no lookup is attempted.
        if (m_context == null) {

            Logger.log("Security context is not initialized.", 6);
            return null;

        } else if (username == null && realUsername == null)
            return null;

        JPSValidator validator = null;
        Object currUser = null;

        try {

            // Captured so the finally block puts GlobalUser back whatever the nested calls leave
            // in it.
            currUser = GlobalUser.get();

            DirectoryUser user = null;

            Properties props = new Properties();

            if (GlobalContext.getProperty("JPS_CONTEXT") != null)
                props.put("JPS_CONTEXT", 
                          GlobalContext.getProperty("JPS_CONTEXT"));
            else
                props.put("JPS_CONTEXT", "default");

            validator = new JPSValidator(props);

            Vector<XdoSARole> roles = null;

            // With realUsername null this is a password login for username; otherwise only
            // realUsername is validated, for existence, and the first two arguments are not
            // consulted.
            if (realUsername == null) {

                username = username.toLowerCase();

                // A failed validation leaves user null, which is what the method returns.
                if (validator.validate(username, password)) {

                    roles = validator.getApplicationRolesAndPermissions();

                    user = new DirectoryUser(username, password);

                    if (roles != null) {

                        int size = roles.size();

                        for (int i = 0; i < size; i++) {

                            if (0 == 
                                roles.get(i).getRoleType())
                                user.addRole(roles.get(i));
                            else if (1 == 
                                     roles.get(i).getRoleType())
                                user.addPermission(roles.get(i).getName());
                        }
                    }

                    user.init();

                    // On this path catalog integration runs after init, and the real password is
                    // passed on so handleUserPreferences can log on to SAW when no session id
                    // exists.
                    handleBIEECatalogIntegration(user);

                    handleUserPreferences(user, validator, username, 
                                          password);
                }

            } else {

                realUsername = realUsername.toLowerCase();

                if (validator.validate(realUsername)) {

                    roles = validator.getApplicationRolesAndPermissions();

                    user = new DirectoryUser(realUsername, "");

                    // Here catalog integration runs before roles are added and init is called.
                    handleBIEECatalogIntegration(user);

                    if (roles != null) {

                        int size = roles.size();

                        for (int i = 0; i < size; i++) {

                            if (0 == 
                                roles.get(i).getRoleType())
                                user.addRole(roles.get(i));
                            else if (1 == 
                                     roles.get(i).getRoleType())
                                user.addPermission(roles.get(i).getName());
                        }
                    }

                    user.init();

                    handleUserPreferences(user, validator, realUsername, 
                                          null);
                }
            }
            return user;
        } catch (Throwable t) {
            Logger.log(this, t, Logger.ERROR);
            throw new RuntimeException(t);
        } finally {
            GlobalUser.set(currUser);
        }
    }

    /**
     * Get XDOPrincipal object
     *
     * @param adminUsername  XML Publisher Administrator
     * @param adminPassword
     * @param username
     */
    public XDOPrincipal impersonate(String adminUsername, 
                                    String adminPassword, String username) {

        // A non-null username selects the impersonation branch of getJPSPrincipal.
        return getJPSPrincipal(adminUsername, adminPassword, 
                               username);
    }

    /**
     * Get XDOPrincipal object
     *
     * @param username
     */
    public XDOPrincipal impersonate(String username) {
        // Null admin credentials are fine because the impersonation branch does not read them.
        return impersonate(null, null, username);
    }

    /**
     * A lighter lookup than impersonate: the name is not lowercased, no catalog integration or
     * preference loading runs, and the email address is set straight on the principal; an unknown
     * user gives null, and so does any exception.
     */
    public XDOPrincipal impersonateForSawIntegration(String username) {

        JPSValidator validator = null;

        Properties props = new Properties();

        if (GlobalContext.getProperty("JPS_CONTEXT") != null)
            props.put("JPS_CONTEXT", 
                      GlobalContext.getProperty("JPS_CONTEXT"));
        else
            props.put("JPS_CONTEXT", "default");

        try {

            validator = new JPSValidator(props);

            Vector<XdoSARole> roles = null;

            DirectoryUser user = null;

            if (validator.validate(username)) {

                roles = validator.getApplicationRolesAndPermissions();

                user = new DirectoryUser(username, "");

                String emailAddress = validator.getUserEmailAddress(username);

                // Stored as a principal property rather than through integrateUserContext, so the
                // saved user context is not touched.
                if (emailAddress != null)
                    user.setProperty("USER_EMAIL_ADDRESS", emailAddress);

                if (roles != null) {

                    int size = roles.size();

                    for (int i = 0; i < size; i++) {

                        if (0 == 
                            roles.get(i).getRoleType())
                            user.addRole(roles.get(i));
                        else if (1 == 
                                 roles.get(i).getRoleType())
                            user.addPermission(roles.get(i).getName());
                    }
                }

                user.init();
            }
            return user;
        } catch (Exception ex) {
            Logger.log(this, ex, Logger.ERROR);
            return null;
        }
    }

    /**
     * Returns role names in the validator's order; any Throwable, including a null role list,
     * prints the stack trace and returns null, so callers must handle null.
     */
    public String[] getAllRolenames() {

        JPSValidator validator = null;
        Properties props = new Properties();

        if (GlobalContext.getProperty("JPS_CONTEXT") != null)
            props.put("JPS_CONTEXT", 
                      GlobalContext.getProperty("JPS_CONTEXT"));
        else
            props.put("JPS_CONTEXT", "default");

        try {
            validator = new JPSValidator(props);

            List<JpsApplicationRole> allTheRoles = 
                validator.getAllApplicationRoles();

            int size = allTheRoles.size();

            String[] roles = new String[size];

            for (int i = 0; i < size; i++) {
                roles[i] = allTheRoles.get(i).getName();
            }

            return roles;

        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    /**
     * Maps each role name to its GUID; a repeated name keeps the last GUID, and because Hashtable
     * rejects null keys and values, one role with a null name or GUID makes the whole call return
     * null.
     */
    public Hashtable<String, String> getAllRoleGUIDs() {

        JPSValidator validator = null;
        Properties props = new Properties();

        if (GlobalContext.getProperty("JPS_CONTEXT") != null)
            props.put("JPS_CONTEXT", 
                      GlobalContext.getProperty("JPS_CONTEXT"));
        else
            props.put("JPS_CONTEXT", "default");

        try {
            validator = new JPSValidator(props);

            List<JpsApplicationRole> allTheRoles = 
                validator.getAllApplicationRoles();

            int size = allTheRoles.size();

            Hashtable<String, String> roles = 
                new Hashtable<String, String>();

            for (int i = 0; i < size; i++) {
                roles.put(allTheRoles.get(i).getName(), 
                          allTheRoles.get(i).getGuid());
            }

            return roles;

        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    /**
     * Update User Principal Profile (ex: change password)
     *
     * @param username
     * @param currentPassword
     * @param newPassword
     */
    public void updatePrincipal(String username, String currentPassword, 
                                String newPassword) {

        JPSValidator validator = null;
        Properties props = new Properties();

        if (GlobalContext.getProperty("JPS_CONTEXT") != null)
            props.put("JPS_CONTEXT", 
                      GlobalContext.getProperty("JPS_CONTEXT"));
        else
            props.put("JPS_CONTEXT", "default");

        // Built outside the try, so a validator construction failure propagates to the caller.
        validator = new JPSValidator(props);

        try {

            // A failed update is only logged, so callers cannot tell whether the password changed.
            validator.updateUserPassword(username, currentPassword, 
                                         newPassword);

        } catch (IMException ex) {
            Logger.log(this, ex, Logger.ERROR);
        }
    }


    /**
     * Create User in Oracle User Directory
     *
     * @param userName
     * @param password
     * @param roles
     * @throws IMException
     */
    public void createUser(String userName, String password, 
                           String[] roles) throws IMException {

        // Delegates with no email address.
        createUser(userName, password, roles, null);
    }

    /**
     * Create User in Oracle User Directory
     *
     * @param userName
     * @param password
     * @param roles
     * @param emailAddress 
     * @throws IMException
     */
    public void createUser(String userName, String password, 
                           String[] roles, String emailAddress) throws IMException {

        JPSValidator validator = null;
        Properties props = new Properties();

        if (GlobalContext.getProperty("JPS_CONTEXT") != null)
            props.put("JPS_CONTEXT", 
                      GlobalContext.getProperty("JPS_CONTEXT"));
        else
            props.put("JPS_CONTEXT", "default");

        validator = new JPSValidator(props);

        // The user is created before any grant; if a later grant throws IMException, the user
        // stays created with only the earlier roles.
        validator.createUser(userName, password, emailAddress);

        if (roles != null) {

            for (int i = 0; i < roles.length; i++) {

                validator.grantRole(userName, roles[i]);

            }

        }

    }

    /**
     * Update User's email address in Oracle User Directory
     *
     * @param userName
     * @param emailAddress
     */
    public void updateUserEmailAddress(String userName, String emailAddress) {
        JPSValidator validator = null;
        Properties props = new Properties();

        if (GlobalContext.getProperty("JPS_CONTEXT") != null)
            props.put("JPS_CONTEXT", 
                      GlobalContext.getProperty("JPS_CONTEXT"));
        else
            props.put("JPS_CONTEXT", "default");

        validator = new JPSValidator(props);
        try {
            // A failure is logged and not rethrown.
            validator.updateUserEmailAddress(userName, emailAddress);
        } catch (IMException e) {
            Logger.log(this, e, Logger.ERROR);
        }
    }

    /**
     * Grant Roles to User In Oracle User Directory
     *
     * @param userName
     * @param roles
     * @throws IMException
     */
    public void grantRoles(String userName, 
                           String[] roles) throws IMException {

        // A null array is logged and ignored; an empty array grants nothing.
        if (roles == null) {

            Logger.log(this, "roles are empty", Logger.ERROR);
            return;
        }

        JPSValidator validator = null;

        Properties props = new Properties();

        if (GlobalContext.getProperty("JPS_CONTEXT") != null)
            props.put("JPS_CONTEXT", 
                      GlobalContext.getProperty("JPS_CONTEXT"));
        else
            props.put("JPS_CONTEXT", "default");

        validator = new JPSValidator(props);

        // Grants run in array order and stop at the first IMException, leaving earlier grants in
        // place.
        for (int i = 0; i < roles.length; i++) {

            validator.grantRole(userName, roles[i]);
        }
    }


    /**
     * Validate BIEE Session Id against SAW Security Service
     * 
     * @param sessionId
     * @return true if the session resolves to a user
     */
    public boolean isBIEESessionValid(String sessionId) {

        Logger.log(this, "Called with sessionId", Logger.STATEMENT);

        String userName = null;

        // The session service is set up lazily on first use.
        if (mService == null)
            setSawSessionService();

        try {

            // A session counts as valid only when its environment reports a user name; any
            // exception, including a missing environment, yields false.
            userName = mService.getSessionEnvironment(sessionId).getUserName();

            if (userName == null)
                return false;

            Logger.log(this, "userName is returned as:" + userName, Logger.STATEMENT);

            return true;

        } catch (Exception ex) {
            Logger.log(this, ex, Logger.ERROR);
            return false;
        }

    }

    /**
     * Get BIEE Cookie value and then get a home for user 
     * 
     * @param user
     */
    public void handleBIEECatalogIntegration(XDOPrincipal user, 
                                             Cookie[] cookies) {

        if (user != null) {

            if (cookies != null) {

                // The first cookie whose name matches the configured BIEE cookie name is used.
                String bieeCookieName = SecurityFilter.getBieeCookieName();

                Cookie bieeCookie = null;

                for (int i = 0; i < cookies.length; i++) {

                    if (bieeCookieName.equals(cookies[i].getName())) {
                        bieeCookie = cookies[i];
                        break;
                    }
                }

                if (bieeCookie != null) {

                    String bieeSessionId = bieeCookie.getValue();

                    // The cookie's session must be valid and belong to this same user; a session
                    // of another user falls through to the default handling below.
                    if (isBIEESessionValid(bieeSessionId) && 
                        isSessionOfUser(user, bieeSessionId)) {

                        Logger.log(this, 
                                   "Session id is valid so set it with SawUtil.setSessionId..", 
                                   Logger.STATEMENT);

                        SawUtil.setSessionId(user, bieeSessionId);

                        // The early return skips setUserHome, so the home is set only when no
                        // usable cookie session was found.
                        return;

                    } else
                        Logger.log(this, 
                                   "Session id from Cookie is invalid", 
                                   Logger.STATEMENT);
                }
            }

            // Fallback for a missing cookie array, a missing cookie or a rejected session.
            SawUtil.setSessionId(user);

            SawUtil.setUserHome(user);
        }
    }

    private boolean isSessionOfUser(XDOPrincipal user, String sessionId) {
        try {
            String sessionUser = 
                mService.getSessionEnvironment(sessionId).getUserName();
            // Compared case-insensitively, since this handler lowercases user names; any lookup
            // failure counts as a mismatch.
            return sessionUser != null && 
                sessionUser.equalsIgnoreCase(user.getName());
        } catch (Exception ex) {
            Logger.log(this, ex, Logger.ERROR);
            return false;
        }
    }

    //===========================
    // Overrided Methods
    //===========================
    public XDOPrincipal getPrincipalWithSubject(Subject subject) {
        // With no cookies, catalog integration goes straight to the default session id and home.
        return this.getPrincipalWithSubject(subject, null);
    }

    public XDOPrincipal impersonate(String username, 
                                    Properties properties) {
        // The properties argument is ignored.
        return impersonate(username);
    }

    /**
     * Mark User Preferences of the user of a BIEE session as not synchronized
     */
    public XDOPrincipal updateUserPreference(String bieeSessionID) {

        // Clears the flag so getUserPreferenceSynched reports false for that name; an unknown
        // session gives null.
        XDOPrincipal user = getPrincipalWithSawSession(bieeSessionID);

        if (user != null) {
            setUserPreferenceSynched(user.getName(), false);
            return user;
        }

        return null;
    }

    public XDOPrincipal updateUserPreference(String bieeSessionID, 
                                             String prefesXML) {

        String userName = null;
        SawSessionEnvironment env = null;

        // A RemoteException is logged and leaves env null, so the method returns null.
        if (mService == null)
            setSawSessionService();

        if (mService != null) {

            try {
                env = mService.getSessionEnvironment(bieeSessionID);
            } catch (RemoteException e) {
                Logger.log(e.getMessage(), Logger.ERROR);
            }
        }

        if (env != null && prefesXML != null) {

            userName = env.getUserName();

            XDOPrincipal user = null;

            // The current GlobalUser is reused when present, otherwise a fresh DirectoryUser with
            // a null password is built for the session's user name.
            if (GlobalUser.get() != null)
                user = (XDOPrincipal)GlobalUser.get();
            else
                user = new DirectoryUser(userName, null);

            // Case-sensitive match against the session user, unlike isSessionOfUser; a GlobalUser
            // holding another name, or a tenant admin, gets null and no preferences applied.
            if (user.getName().equals(userName) && 
                !SecurityUtil.isTenantAdmin(user)) {

                // Installed so integrateUserContext writes properties onto this user; it stays set
                // after the method returns.
                GlobalUser.set(user);

                integrateUserContext(getUserPreferences(prefesXML));
                
                // The flag is cleared even after the new preferences were integrated.
                setUserPreferenceSynched(userName, false);
                
                return user;
            }
        }

        return null;
    }

    /**
     * Update Synchronization flag for User Preferences
     * 
     * @param userName
     * @param isSynced
     */
    protected void setUserPreferenceSynched(String userName, 
                                            boolean isSynced) {

        // The boolean is autoboxed; a repeated call for the same name overwrites the earlier flag.
        mUserPreferenceSync.put(userName, isSynced);
    }

    /**
     * Get Synchronization flag for User Preferences
     * 
     * @param userName
     * @return
     */
    protected boolean getUserPreferenceSynched(String userName) {

        // Names never recorded read as not synchronized.
        if (mUserPreferenceSync.containsKey(userName))
            return mUserPreferenceSync.get(userName).booleanValue();
        return false;
    }

    /**
     * Integrate User Context from SAW User Preferences
     */
    public void integrateUserContext(Hashtable<String, String> userPrefes) {
        Logger.log("Enters JPSSecurityHandler.integrateUserContext()", 
                   Logger.STATEMENT);

        UserContextSaver saver = UserContextSaver.getUserContextSaver();

        UserContextMap[] maps = UserContextMapHandler.getUserContextMaps();

        Object user = GlobalUser.get();
        int savedCounter = 0;

        // Each map pairs a BIP context name with an outside preference name; an entry is skipped
        // when the outside name is "default", the preference is absent, or its value is null,
        // empty or "default". Example: one map with outside name "Locale" and prefs {Locale=fr}
        // sets one value and saves once; with prefs {Locale=default} nothing is saved.
        for (int i = 0; i < maps.length; i++) {

            String bipContexName = maps[i].getBIPContextName();
            String outSideContextName = maps[i].getOutsideContextName();

            if (!outSideContextName.equals("default") && 
                userPrefes.containsKey(outSideContextName)) {

                String value = userPrefes.get(outSideContextName);

                if (value != null && !"".equals(value) && 
                    !value.equals("default")) {

                    Logger.log("bipContexName : " + bipContexName + " , value : " + 
                               value, Logger.STATEMENT);

                    try {
                        saver.setUserContext(bipContexName, value);

                        // The value is also copied onto the GlobalUser principal so the live
                        // session sees it without reloading the saved context.
                        if (user != null)
                            ((XDOPrincipal)user).setProperty(bipContexName, 
                                                                           value);

                        // Counts only values set without an exception; a failing entry is logged
                        // and the loop goes on with the rest.
                        savedCounter++;
                    } catch (Exception ex) {
                        Logger.log(ex.getMessage(), Logger.EXCEPTION);
                    }
                }
            }
        }

        // call saveUserContext only if there are changed values
        // when integrating User Preferences
        if (savedCounter > 0)
            saver.saveUserContext();


        Logger.log("Leaves JPSSecurityHandler.integrateUserContext()", 
                   Logger.STATEMENT);
    }


    @Override
    public Vector<String> getPermissions(String rolename) {

        JPSValidator validator = null;
        Properties props = new Properties();

        if (GlobalContext.getProperty("JPS_CONTEXT") != null)
            props.put("JPS_CONTEXT", 
                      GlobalContext.getProperty("JPS_CONTEXT"));
        else
            props.put("JPS_CONTEXT", "default");

        try {

            validator = new JPSValidator(props);

            // Any exception, including validator construction, is logged and yields null rather
            // than an empty vector.
            return validator.getPermissions(rolename);

        } catch (Exception ex) {
            Logger.log(ex, Logger.ERROR);
            return null;

        }
    }

  @Override
  public XDOPrincipal impersonate(String username, String ldapUsername) {
    // The second name is ignored; lookup uses only the first through the impersonation path.
    return impersonate(username);
  }

}

//end of class
