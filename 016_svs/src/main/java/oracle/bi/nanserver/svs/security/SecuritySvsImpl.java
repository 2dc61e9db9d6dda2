/*
 * Implements the security service on top of the SAW SOAP session, security and web catalog
 * services: logon (regular, impersonated, or auto-logon as the request's remote user with the OPSS
 * system credentials), logoff, privilege checks, session variables and connection handling. A
 * successful logon registers the SAW session with the context service and then runs postLogin.
 * postLogin reads the SAW session environment and stores locale, L10N locale, time zone, user id,
 * home, shared-root and shared directories as session-state values in one call. LoginResult is
 * then filled from those stored values, so postLogin must run first. Later calls find the session
 * by validating the current connection through the context service, and restoreSessionState reruns
 * postLogin to rebuild the stored values. Most failures go to BISvsException.throwException with a
 * security-service error code.
 */
package oracle.bi.nanserver.svs.security;

import com.garbeno.analytics.utils.AbstractConfigException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.bi.nanserver.fwk.annotation.Service;
import oracle.bi.nanserver.fwk.annotation.Singleton;
import oracle.bi.nanserver.fwk.connection.JBIPSConnection;
import oracle.bi.nanserver.fwk.context.ContextSvs;
import oracle.bi.nanserver.fwk.exception.BISvsConnectionException;
import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.fwk.message.FwkMessage;
import oracle.bi.nanserver.fwk.res.JBIPSFwkBundle;
import oracle.bi.nanserver.fwk.service.BISvsImpl;
import oracle.bi.nanserver.fwk.util.VersionUtil;
import oracle.bi.nanserver.svs.message.SvsMessage;
import oracle.bi.nanserver.svs.metadata.MetadataResolverSvs;
import oracle.bi.nanserver.svs.model.NameDescr;
import oracle.bi.nanserver.svs.res.JBIPSSvsBundle;
import oracle.bi.nanserver.svs.saw.SAWServicesHelper;
import oracle.bi.nanserver.svs.saw.rpc.RpcConfigFactory;
import oracle.bi.nanserver.svs.service.BISvsManager;
import oracle.bi.web.soap.internal.ACL;
import oracle.bi.web.soap.internal.AuthResult;
import oracle.bi.web.soap.internal.ItemInfo;
import oracle.bi.web.soap.internal.LogonParameter;
import oracle.bi.web.soap.internal.SAWLocale;
import oracle.bi.web.soap.internal.SAWSessionParameters;
import oracle.bi.web.soap.internal.SAWSessionServiceSoap;
import oracle.bi.web.soap.internal.SecurityServiceSoap;
import oracle.bi.web.soap.internal.SessionEnvironment;

/**
 * Declares no instance fields of its own; per-user state such as the session id and the
 * session-state values is held by the context service obtained from BISvsManager.
 */
@Service(SecuritySvs.class)
@Singleton
public class SecuritySvsImpl extends BISvsImpl implements SecuritySvs
 {
    /**
     * Named after the package rather than the class, so its level is configured together with the
     * rest of the security package.
     */
    protected static final Logger logger = Logger.getLogger(SecuritySvsImpl.class.getPackage().getName());

    /**
     * Delegates with no logon options map, so the SAW session parameters keep only their defaults
     * before logon sets the user agent.
     */
    @Override
    public LoginResult logon(String username, String password, SecuritySvsOpts securitySvsOpts) throws BISvsException

     {
        return logon(username, password, null, securitySvsOpts);
     }

    /**
     * Resolves the credentials for the five-argument logon. A non-empty username passes through
     * unchanged with no impersonated user. An empty or null username means auto-logon: the remote
     * user is read from the request context, and the OPSS system user's name and password replace
     * the given credentials. For example, username "" with remote user "user1" ends in
     * impersonateex(systemUser, systemPassword, "user1", ...).
     */
    @Override
    public LoginResult logon(String username, String password, Map<String, Object> acloption, SecuritySvsOpts securitySvsOpts) throws BISvsException
     {
        String impersonatedUserName = null;
        if (username == null || username.isEmpty())
         {
            // Auto-logon: impersonate the remote user with the system user's credentials
            String remoteUserAttrName = "oracle.bi.ps.RequestVariablesAttributeName";
            String remoteUserHeaderName = "HSS_REMOTE_USER";

            ContextSvs conSvs = BISvsManager.getContextSvs();
            String remotingUserId = conSvs.getRemoteUser(remoteUserAttrName, remoteUserHeaderName);

            if (remotingUserId != null && !remotingUserId.isEmpty())
             {
                impersonatedUserName = remotingUserId;
             }
            else
             {
                // A missing remote user leaves nobody to impersonate, so it is reported as a
                // failed login with the invalid user/password message.
                BISvsException.throwException(JBIPSSvsBundle.format("SC_INVALID_USER_PSWD"), SvsMessage.SECURITY_SVS_LOGIN_FAILED.getCodeAndMessage(), logger);
             }

            username = OPSSUtil.getSystemUserName();
            password = new String(OPSSUtil.getSystemUserPswd());

         }

        return logon(username, password, impersonatedUserName, acloption, securitySvsOpts);
     }

    /**
     * Logs on to the SAW session service with the given credentials. If an impersonated user name is given, the
     * credentials are used to impersonate that user; otherwise a regular logon is performed.
     *
     * @param username the user name used for the logon (the OPSS system user when impersonating)
     * @param password the password used for the logon (the OPSS system user's password when impersonating)
     * @param impersonatedUserName the user to impersonate, or {@code null} for a regular logon
     * @param acloption optional logon options passed to SAWSessionServiceSoap; may be {@code null}
     * @param securitySvsOpts security service options
     * @return the login result
     * @throws BISvsException if the logon fails
     */
    @Override
    public LoginResult logon(String username, String password, String impersonatedUserName, Map<String, Object> acloption, SecuritySvsOpts securitySvsOpts)
            throws BISvsException

     {
        String sessionId = null;

        try
         {
            SAWSessionServiceSoap sawSession = SAWServicesHelper.getSAWSessionService(getJBIPSConnection());

            // Built from acloption first; the user agent set next overrides any userAgent value
            // the options carried.
            SAWSessionParameters sawsp = this.getSAWSessionParameters(acloption);

            sawsp.setUserAgent("SAWTCP");
            AuthResult authrslt = null;

            if (impersonatedUserName == null)
             {
                // Proxy logon
                logger.info("Regular logon with given ID/password credentials; User: " + username);
                authrslt = sawSession.logonex(username, password, sawsp);
             }
            else
             {
                // Impersonation logon
                logger.info("Performing impersonation and logon as remote user: " + impersonatedUserName);
                authrslt = sawSession.impersonateex(username, password, impersonatedUserName, sawsp);
             }

            // An incomplete authentication becomes a BISvsConnectionException, which the catch
            // below hands on again with the SECURITY_SVS_ERROR code.
            if (authrslt.isAuthCompleted() == false)
             {
                String errMsg = JBIPSFwkBundle.format("CONNECTION_FAILED_TO", new Object[] { "BIPS" });
                String[] codeAndMsg = SvsMessage.SECURITY_SVS_LOGIN_FAILED.getCodeAndMessage();
                throw new BISvsConnectionException(errMsg, codeAndMsg);
             }

            sessionId = authrslt.getSessionID();

            // Register the new session with the context service
            BISvsManager.getContextSvs().startSession(sessionId, username, password);
            // When impersonating, username is the system user at this point, so startSession and
            // this log line record the system user's name and password rather than the
            // impersonated user; the SAW-side user name is stored later by postLogin as the user
            // id.
            logger.info("Logged in User: " + username + " SessionId: " + sessionId);
            // postLogin must run after startSession and before populateUserInfo below, since it
            // stores the locale, time zone and directory values that populateUserInfo reads back.
            logger.info("SAW Config: " + SAWServicesHelper.getSAWConfigInfo(this.getJBIPSConnection()));

            // Do post login stuff
            postLogin(sessionId);

         }
        catch (Exception e)
         {
            // Every failure in the block, including the connection exception above, is handed to
            // throwException with the SECURITY_SVS_ERROR code and the original message.
            BISvsException.throwException(e, new String[]
                { SvsMessage.SECURITY_SVS_ERROR.getCode(), e.getMessage() }, logger);
         }

        LoginResult loginResult = new LoginResult();

        String connectionId = (this.connection == null) ? "_default_" : this.connection.getConnectionId();
        // The returned connection is created as a default connection around the new SAW session
        // id.
        loginResult.connection = JBIPSConnection.createDefaultConnection(sessionId);
        // Copies the values postLogin stored; a missing value just leaves the matching LoginResult
        // field unset.
        populateUserInfo(loginResult);

        // Set loginResult status in case we need to return an error
        setLoginResultStatus(loginResult);

        loginResult.analyticsURL = BISvsManager.getAnalyticsURL();
        logger.fine("Analytics URL: " + loginResult.analyticsURL);
        return loginResult;
     }

    /**
     * An old client does not fail the logon: statusCode is set only when VersionUtil rejects the
     * client version reported by the context service, and is otherwise left as it was.
     */
    private void setLoginResultStatus(LoginResult loginResult)
     {
        // Validate client version number and set status if "too old"
        String clientVersion = BISvsManager.getContextSvs().getClientVersionNumber();
        if (!VersionUtil.isSupportedClientVersion(clientVersion, true))
            loginResult.statusCode = FwkMessage.REMOTING_SVS_OUTDATED_CLIENT_VERSION.getCode();
     }

    /**
     * Translates the loose acloption map into SAW session parameters. Recognised keys are
     * locale.country, locale.lang, localeL10N.country, localeL10N.lang, userAgent, soapSudoMode,
     * sessionID, syndicate and any key prefixed login.param_. Values are cast directly, so a value
     * of the wrong type throws ClassCastException, which logon's catch reports. Async logon is
     * switched off even when the map is null.
     */
    private SAWSessionParameters getSAWSessionParameters(Map<String, Object> acloptions)
     {
        SAWSessionParameters sawParams = new SAWSessionParameters();
        sawParams.setAsyncLogon(false);

        if (acloptions == null)
         {
            return sawParams;
         }

        // Logon LOCALE
        String locCountry = (String) acloptions.get("locale.country");
        String locLang = (String) acloptions.get("locale.lang");

        // A SAWLocale is built when either part is present and the missing part stays null; for
        // example, only locale.lang="fr" gives language fr with a null country.
        if (locCountry != null || locLang != null)
         {
            SAWLocale loc = new SAWLocale();
            loc.setCountry(locCountry);
            loc.setLanguage(locLang);
            logger.fine("logon param locCountry: " + locCountry);
            logger.fine("logon param locLang: " + locLang);
            sawParams.setLocale(loc);
         }

        // Logon L10N
        String locCountryL10N = (String) acloptions.get("localeL10N.country");
        String locLangL10N = (String) acloptions.get("localeL10N.lang");

        // Same rule for the L10N locale, which goes to setLanguage rather than setLocale.
        if (locCountryL10N != null || locLangL10N != null)
         {
            SAWLocale locL10N = new SAWLocale();
            locL10N.setCountry(locCountryL10N);
            locL10N.setLanguage(locLangL10N);
            logger.fine("logon param L10N locCountry: " + locCountryL10N);
            logger.fine("logon param L10N locLang: " + locLangL10N);
            sawParams.setLanguage(locL10N);
         }

        // A missing key passes null here; logon then replaces this value with SAWTCP in any case.
        sawParams.setUserAgent((String) acloptions.get("userAgent"));

        // Applied only when present, so an absent key leaves the parameter's default in place.
        if (null != acloptions.get("soapSudoMode"))
         {
            sawParams.setSoapSudoMode((Boolean) acloptions.get("soapSudoMode"));
         }

        sawParams.setSessionID((String) acloptions.get("sessionID"));
        sawParams.setSyndicate((String) acloptions.get("syndicate"));

        // Finally set logon params

        List lParams = sawParams.getLogonParams();
        // Each login.param_ key becomes a LogonParameter named without the prefix; for example,
        // login.param_region="emea" adds name region with value emea. Other keys are not turned
        // into logon parameters.
        for (Map.Entry<String, Object> entry : acloptions.entrySet())
         {
            String key = entry.getKey();
            Object value = entry.getValue();

            if (key.startsWith("login.param_"))
             {
                LogonParameter param = new LogonParameter();
                String name = key.substring("login.param_".length(), key.length());
                param.setName(name);
                param.setValue((String) value);
                logger.fine("logon param " + name + ": " + value);
                lParams.add(param);

             }

         }

        return sawParams;
     }

    /**
     * Fills LoginResult from session-state values that postLogin stored. Each value is optional,
     * and a BISvsException while reading is only logged as a warning, so the logon still succeeds
     * with those fields unset. Locales use Locale.toString, for example en_US.
     */
    private void populateUserInfo(LoginResult loginResult)
     {
        try
         {
            ContextSvs contextSvs = BISvsManager.getContextSvs();
            Locale loc = (Locale) contextSvs.getSessionStateValue("nanserver.fwk.locale");
            if (loc != null)
                loginResult.locale = loc.toString(); // format: "en_US"
            Locale locL10N = (Locale) contextSvs.getSessionStateValue("nanserver.fwk.localeL10N");
            if (locL10N != null)
                loginResult.localeL10N = locL10N.toString(); // format: "en_US"
            TimeZone tz = (TimeZone) contextSvs.getSessionStateValue("nanserver.fwk.timezone");
            if (tz != null)
                loginResult.tz = tz.toString(); // format: see
            // java.util.TimeZone#toString() method
            ItemInfo hd = (ItemInfo) contextSvs.getSessionStateValue("nanserver.svs.userHomeDir");
            // The home directory is stored as an ItemInfo and converted to a NameDescr for the
            // result.
            if (hd != null)
                loginResult.homeDir = SAWServicesHelper.getNameDescr(hd);
         }
        catch (BISvsException e)
         {
            // Don't throw an exception; just log it.
            logger.warning("Unable to populate user info: " + e);
         }
     }

    /**
     * Pulls the SAW session environment for sessionId and turns it into locale, time zone and user
     * and directory values, added to the session state in one call. It also caches the metadata
     * locale and time zone in the context service's configuration, asking MetadataResolverSvs only
     * when either is missing. Used by both logon and restoreSessionState; any failure goes to
     * throwException with SECURITY_SVS_ERROR.
     */
    private void postLogin(String sessionId) throws BISvsException
     {
        try
         {
            ContextSvs contextSvs = BISvsManager.getContextSvs();

            SessionEnvironment session = SAWServicesHelper.getSAWSessionService(this.getJBIPSConnection()).getSessionEnvironment(sessionId);

            // Collect the session info in a map and add it to the session state in one call
            Map<String, Object> tmpMap = new HashMap<String, Object>(6);
            // The populate calls only fill tmpMap; the one remote call among them is the web
            // catalog lookup in populateUserInfo.
            populateLocale(session, tmpMap, sessionId);
            populateTimeZone(session, tmpMap, sessionId);
            populateUserInfo(session, tmpMap, sessionId);

            // A single call adds every collected value, so an exception in any populate method
            // leaves the session state without all of them.
            contextSvs.addSessionStateValues(tmpMap);

            // Now get the metadata Locale and TZ from the Metadata resolver Service
            Locale mdStorageLocale = (Locale) contextSvs.getValue("nanserver.svs.saw.metadataLocale");
            TimeZone mdStorageTZ = (TimeZone) contextSvs.getValue("nanserver.svs.saw.metadataTimeZone");

            // Both values are fetched and stored together when either is missing; for example, a
            // cached locale with no cached time zone still triggers a fresh lookup of both.
            if (mdStorageLocale == null || mdStorageTZ == null)
             {
                Map<String, Object> tmpList = new HashMap<String, Object>();
                MetadataResolverSvs mdResolverSvs = BISvsManager.getService(MetadataResolverSvs.class, getVersion(), null, getPageId());

                TimeZone localMdStorageTZ = mdResolverSvs.getMetadataTimeZone();
                Locale localMdStorageLocale = mdResolverSvs.getMetadataLocale();
                tmpList.put("nanserver.svs.saw.metadataLocale", localMdStorageLocale);
                tmpList.put("nanserver.svs.saw.metadataTimeZone", localMdStorageTZ);

                logger.info("Metadata Locale: " + localMdStorageLocale);
                logger.info("Metadata TimeZone: " + localMdStorageTZ);
                // Writes to the shared configuration properties are synchronized on the context
                // service object.
                synchronized (contextSvs)
                 {
                    contextSvs.setConfigProperties(tmpList);
                 }

             }

         }
        catch (Exception e)
         {
            BISvsException.throwException(e, new String[]
                { SvsMessage.SECURITY_SVS_ERROR.getCode(), e.getMessage() }, logger);
         }

     }

    /**
     * Stores the SAW session locale, or the JVM default when SAW reports none, under
     * nanserver.fwk.locale. The L10N entry reuses loc, so when SAW reports no language it equals
     * the locale just chosen; for example, locale de_DE with no language gives de_DE for both
     * keys.
     */
    private void populateLocale(SessionEnvironment session, Map<String, Object> tmpMap, String sessionId)
     {
        SAWLocale sawLoc = session.getLocale();
        Locale loc = null;
        if (sawLoc == null)
         {
            // Use default Locale
            loc = Locale.getDefault();
            logger.fine("User: " + sessionId + " using default system Locale");
         }
        else
         {
            loc = new Locale(sawLoc.getLanguage(), sawLoc.getCountry());
            logger.fine("User: " + sessionId + " SAWLocale.language: " + sawLoc.getLanguage() + " SAWLocale.country: " + sawLoc.getCountry());
         }

        tmpMap.put("nanserver.fwk.locale", loc);
        logger.info("User: " + sessionId + " Locale: " + loc);

        // Set also Locale L10N
        sawLoc = session.getLanguage();
        if (sawLoc == null)
         {
            logger.fine("User: " + sessionId + " using Locale for L10N Locale");
         }
        else
         {
            loc = new Locale(sawLoc.getLanguage(), sawLoc.getCountry());
            logger.fine("User: " + sessionId + " SAWLocale.language: " + sawLoc.getLanguage() + " SAWLocale.country: " + sawLoc.getCountry());
         }

        tmpMap.put("nanserver.fwk.localeL10N", loc);
        logger.info("User: " + sessionId + " Locale L10N: " + loc);
     }

    /**
     * A missing time zone id falls back to the JVM default. TimeZone.getTimeZone returns GMT for
     * an id it does not recognise, so an unknown SAW id becomes GMT rather than failing.
     */
    private void populateTimeZone(SessionEnvironment session, Map<String, Object> tmpMap, String sessionId)
     {
        String timeZoneId = session.getTimezoneid();
        TimeZone tz;
        if (timeZoneId == null)
         {
            logger.fine("User: " + sessionId + " using default system timezone");
            tz = TimeZone.getDefault();
         }
        else
         {
            logger.fine("User: " + sessionId + " SAWLocale.timezoneid: " + timeZoneId);
            tz = TimeZone.getTimeZone(timeZoneId);
         }

        tmpMap.put("nanserver.fwk.timezone", tz);
        logger.info("User: " + sessionId + " TimeZone: " + tz);
     }

    /**
     * Adds the SAW user name, the home directory ItemInfo, the catalog's /shared root ItemInfo and
     * the shared directory list to tmpMap. It is the only populate method that makes its own SOAP
     * call, and that call's exceptions propagate to postLogin.
     */
    private void populateUserInfo(SessionEnvironment session, Map<String, Object> tmpMap, String sessionId) throws BISvsException
     {
        String userId = session.getUserName();
        tmpMap.put("nanserver.fwk.userid", userId);
        logger.fine("User: " + sessionId + " User Name: " + userId);
        ItemInfo homeDir = session.getHomeDirectory();
        NameDescr nameDescr = SAWServicesHelper.getNameDescr(homeDir);
        tmpMap.put("nanserver.svs.userHomeDir", homeDir);
        logger.fine("User: " + sessionId + " home dir name: " + nameDescr.name + " displayName: " + nameDescr.displayName + " descr: " + nameDescr.descr);

        // use the WebCatalog service to get the iteminfo for the shared dir
        String sharedCatalogRoot = "/shared";
        // The shared root comes from the web catalog rather than the session environment, looked
        // up with the new session id.
        ItemInfo sharedRootDir = SAWServicesHelper.getSAWWebCatalogService(getJBIPSConnection()).getItemInfo(sharedCatalogRoot, false, sessionId);
        nameDescr = SAWServicesHelper.getNameDescr(sharedRootDir);
        tmpMap.put("nanserver.svs.sharedRootDir", sharedRootDir);
        logger.fine("User: " + sessionId + " shared dir name: " + nameDescr.name + " displayName: " + nameDescr.displayName + " descr: " + nameDescr.descr);

        List<ItemInfo> sharedDirs = session.getSharedDirectories();

        // It is valid to have no shared dirs, dont barf
        if (sharedDirs == null)
         {
            // No shared directories is a valid case, stored in tmpMap as an explicit null value.
            logger.warning("User: " + sessionId + " No shared dirs");
            tmpMap.put("nanserver.svs.sharedDirs", null);
         }
        else
         {
            // Names are resolved only for FINE logging, so the NameDescr conversions are skipped
            // when that level is off.
            if (logger.isLoggable(Level.FINE))
             {
                for (ItemInfo sharedDir : sharedDirs)
                 {
                    nameDescr = SAWServicesHelper.getNameDescr(sharedDir);
                    logger.fine("User: " + sessionId + " shared dir name: " + nameDescr.name + " displayName: " + nameDescr.displayName + " descr: " + nameDescr.descr);
                 }
             }
            tmpMap.put("nanserver.svs.sharedDirs", sharedDirs);
         }
     }

    /**
     * Resolves the session id of the current connection and refreshes that session's shared
     * directories.
     */
    @Override
    public void refreshSharedDirs() throws BISvsException
     {
        String sessionId = BISvsManager.getContextSvs().validateSession(this.getJBIPSConnection());
        refreshSharedDirs(sessionId);
     }

    /**
     * Refreshes only the nanserver.svs.sharedDirs session-state entry from a fresh SAW session
     * environment, leaving locale, time zone and the other values untouched; a null list is stored
     * as null.
     */
    @Override
    public void refreshSharedDirs(String sessionId) throws BISvsException
     {

        try
         {
            ContextSvs contextSvs = BISvsManager.getContextSvs();

            SessionEnvironment session = SAWServicesHelper.getSAWSessionService(this.getJBIPSConnection()).getSessionEnvironment(sessionId);

            @SuppressWarnings("unchecked")
            List<ItemInfo> sharedDirs = session.getSharedDirectories();

            NameDescr nameDescr;
            // It is valid to have no shared dirs, dont barf
            if (sharedDirs == null)
             {
                logger.warning("User: " + sessionId + " No shared dirs");
                contextSvs.addSessionStateValue("nanserver.svs.sharedDirs", null);
             }
            else
             {
                if (logger.isLoggable(Level.FINE))
                 {
                    for (ItemInfo sharedDir : sharedDirs)
                     {
                        nameDescr = SAWServicesHelper.getNameDescr(sharedDir);
                        logger.fine("User: " + sessionId + " shared dir name: " + nameDescr.name + " displayName: " + nameDescr.displayName + " descr: " + nameDescr.descr);
                     }
                 }
                contextSvs.addSessionStateValue("nanserver.svs.sharedDirs", sharedDirs);
             }

         }
        catch (Exception e)
         {
            BISvsException.throwException(e, new String[]
                { SvsMessage.SECURITY_SVS_ERROR.getCode(), e.getMessage() }, logger);
         }

     }

    /**
     * Shortest overload; an empty username here still takes the auto-logon path.
     */
    @Override
    public LoginResult logon(String username, String passwd) throws BISvsException
     {
        return logon(username, passwd, (SecuritySvsOpts) null);
     }

    @Override
    public void logoff() throws BISvsException
     {
        logoff(this.getJBIPSConnection());
     }

    /**
     * The context-service session is ended whether or not a SAW session was found; only a found
     * session id is sent to SAW logoff, and the log line then prints null for a missing one.
     */
    @Override
    public void logoff(JBIPSConnection connection) throws BISvsException
     {
        try
         {
            ContextSvs contextSvs = BISvsManager.getContextSvs();
            SAWSessionServiceSoap sessionSvcSoap = SAWServicesHelper.getSAWSessionService(connection);

            String sessionID = contextSvs.validateSession(connection, true);
            if (sessionID == null)
                logger.warning("logoff() attempt when not logged in");
            else
                sessionSvcSoap.logoff(sessionID);
            contextSvs.endSession();
            logger.info("Logged off SessionId: " + sessionID);
         }
        catch (Exception e)
         {
            BISvsException.throwException(e, new String[]
                { SvsMessage.SECURITY_SVS_ERROR.getCode(), e.getMessage() }, logger);
         }
     }

    /**
     * Returns the nanserver.fwk.userid value, which postLogin stores from the SAW session
     * environment's user name.
     */
    @Override
    public String getCurUser() throws BISvsException
     {
        return (String) BISvsManager.getContextSvs().getValue("nanserver.fwk.userid");
     }

    /**
     * Stops early when the base shutdown reports false, in which case SAWServicesHelper is not
     * shut down.
     */
    @Override
    public boolean shutdown() throws BISvsException
     {

        try
         {
            boolean shutdownState = super.shutdown();
            if (!shutdownState)
             {
                return shutdownState;
             }
            SAWServicesHelper.shutdown();
            logger.info("Secrity Service shutdown");
            return true;
         }
        catch (Exception e)
         {
            BISvsException.throwException(e, logger);
         }
        return false;
     }

    // Return true if user is logged in using the currently set connection
    @Override
    public boolean isLoggedIn() throws BISvsException
     {
        // The two-argument validateSession form, also used by logoff and restoreSessionState, is
        // read as null when no session is open.
        String sessionID = BISvsManager.getContextSvs().validateSession(this.getJBIPSConnection(), true);
        return (sessionID != null);
     }

    /**
     * Lists the global privileges SAW returns as name and description pairs, without checking
     * which the current user holds. Exceptions are first mapped through
     * SAWServicesHelper.getException before being reported.
     */
    @Override
    public List<NameDescr> getGlobalPrivileges() throws BISvsException
     {
        try
         {
            SecurityServiceSoap securityServiceSoap = SAWServicesHelper.getSAWSecurityService(getJBIPSConnection());

            String sessionID = BISvsManager.getContextSvs().validateSession(this.getJBIPSConnection());
            @SuppressWarnings("unchecked")
            List<oracle.bi.web.soap.internal.Privilege> privs = securityServiceSoap.getGlobalPrivileges(sessionID);
            List<NameDescr> nameDescrPrivs = new ArrayList<NameDescr>();
            for (oracle.bi.web.soap.internal.Privilege priv : privs)
             {
                nameDescrPrivs.add(new NameDescr(priv.getName(), priv.getDescription()));
             }
            return nameDescrPrivs;
         }
        catch (Exception e)
         {
            String[] defaultMsg = SvsMessage.SECURITY_SVS_ERROR.getCodeAndMessage();
            BISvsException.throwException(SAWServicesHelper.getException(e), defaultMsg, logger);
         }
        return null;
     }

    /**
     * Filters the global privileges down to those granted to the current user. The names are sent
     * to getPrivilegesStatus in order and the returned booleans are matched to privileges by
     * position; for example, privileges [A, B, C] with status [true, false, true] give [A, C].
     * This takes two SOAP round trips.
     */
    @Override
    public List<NameDescr> getUserGlobalPrivileges() throws BISvsException
     {
        try
         {
            List<NameDescr> globalPrivs = getGlobalPrivileges();
            List<String> privs = new ArrayList<String>();

            if (null != globalPrivs && globalPrivs.size() > 0)
                for (NameDescr priv : globalPrivs)
                 {
                    privs.add(priv.name);
                 }
            SecurityServiceSoap securityServiceSoap = SAWServicesHelper.getSAWSecurityService(getJBIPSConnection());
            String sessionID = BISvsManager.getContextSvs().validateSession(this.getJBIPSConnection());
            @SuppressWarnings("unchecked")
            List<Boolean> status = securityServiceSoap.getPrivilegesStatus(privs, sessionID);

            List<NameDescr> userPrivilages = new ArrayList<NameDescr>();
            int i = 0;
            for (NameDescr priv : globalPrivs)
             {
                if (status.get(i++))
                    userPrivilages.add(priv);
             }

            return userPrivilages;

         }
        catch (Exception e)
         {
            String[] defaultMsg = SvsMessage.SECURITY_SVS_ERROR.getCodeAndMessage();
            BISvsException.throwException(SAWServicesHelper.getException(e), defaultMsg, logger);
         }
        return null;
     }

    /**
     * Checks one privilege by its enum value through the string overload.
     */
    @Override
    public boolean hasPrivilege(Privilege priv) throws BISvsException
     {
        return hasPrivilege(priv.getValue());
     }

    /**
     * Fetches the ACL of the named global privilege, asks SAW for the permissions that ACL grants,
     * and treats a non-zero first entry as granted; for example, [0] gives false. An empty or null
     * permission list is logged as severe and reported through the framework's generic error.
     */
    @Override
    public boolean hasPrivilege(String privName) throws BISvsException
     {
        try
         {
            SecurityServiceSoap securityServiceSoap = SAWServicesHelper.getSAWSecurityService(getJBIPSConnection());
            String sessionID = BISvsManager.getContextSvs().validateSession(this.getJBIPSConnection());
            ACL acl = securityServiceSoap.getGlobalPrivilegeACL(privName, sessionID);

            @SuppressWarnings("unchecked")
            List<Integer> perms = securityServiceSoap.getPermissions(Arrays.asList(acl), null, sessionID);

            if (perms == null || perms.size() == 0)
             {
                logger.severe("Invalid permissions returned from SecurityServiceSoap");
                FwkMessage.throwGenericFwkError();
             }

            return perms.get(0) != 0;

         }
        catch (Exception e)
         {
            String[] defaultMsg = SvsMessage.SECURITY_SVS_ERROR.getCodeAndMessage();
            BISvsException.throwException(SAWServicesHelper.getException(e), defaultMsg, logger);
         }
        return false;
     }

    /**
     * Asks SAW for one session variable by wrapping the name in a one-element list and returning
     * the first value of the reply.
     */
    @Override
    public String getCurUserSessionProp(String varName) throws BISvsException
     {
        try
         {
            SAWSessionServiceSoap securityServiceSoap = SAWServicesHelper.getSAWSessionService(getJBIPSConnection());

            List<String> vars = new ArrayList<String>();
            vars.add(varName);

            String sessionID = BISvsManager.getContextSvs().validateSession(this.getJBIPSConnection());
            @SuppressWarnings("unchecked")
            List<String> varVal = securityServiceSoap.getSessionVariables(vars, sessionID);
            return varVal.get(0);
         }
        catch (Exception e)
         {
            String[] defaultMsg = SvsMessage.SECURITY_SVS_ERROR.getCodeAndMessage();
            BISvsException.throwException(SAWServicesHelper.getException(e), defaultMsg, logger);
         }

        return null;
     }

    /**
     * Returns SAW's reply for the given variable names as received.
     */
    @Override
    public List<String> getCurUserSessionProp(List<String> varlist) throws BISvsException
     {

        try
         {
            SAWSessionServiceSoap securityServiceSoap = SAWServicesHelper.getSAWSessionService(this.getJBIPSConnection());

            String sessionID = BISvsManager.getContextSvs().validateSession(this.getJBIPSConnection());
            @SuppressWarnings("unchecked")
            List<String> varVal = securityServiceSoap.getSessionVariables(varlist, sessionID);
            return varVal;
         }
        catch (Exception e)
         {
            String[] defaultMsg = SvsMessage.SECURITY_SVS_ERROR.getCodeAndMessage();
            BISvsException.throwException(SAWServicesHelper.getException(e), defaultMsg, logger);
         }

        return null;

     }

    /**
     * Resolves the current connection's session id, which may be null, and leaves the decision to
     * the overload.
     */
    @Override
    public boolean restoreSessionState() throws BISvsException
     {
        String sessionID = BISvsManager.getContextSvs().validateSession(this.getJBIPSConnection(), true);
        return restoreSessionState(sessionID);
     }

    /**
     * Rebuilds the session-state values for an existing SAW session by rerunning postLogin,
     * without logging on again. Unlike the other methods it reports failure by return value: a
     * null id or a caught exception is logged as a warning and gives false.
     */
    @Override
    public boolean restoreSessionState(String sessionId) throws BISvsException
     {
        try
         {
            if (sessionId == null)
             {
                logger.warning("Session not restored; No session Id available");
                return false;
             }

            postLogin(sessionId);

         }
        catch (Exception e)
         {
            logger.warning("Session not restored for session Id: " + sessionId + " Error: " + e.getMessage());
            return false;
         }
        return true;
     }

    /**
     * Creates a connection without seeding the default RPC configuration.
     */
    @Override
    public JBIPSConnection createConnection(String name, String dataSource) throws BISvsException
     {
        return createConnection(name, dataSource, false);
     }

    /**
     * Rejects a null or empty connection name with INVALID_CONNECTION_ID. With dbg_default_cfg set
     * it also fills the new connection from RpcConfig's default settings and reports a
     * configuration error as a security-service error.
     */
    @Override
    public JBIPSConnection createConnection(String connection_name, String datasource, boolean dbg_default_cfg) throws BISvsException
     {
        if (connection_name == null || connection_name.isEmpty())
            BISvsException.throwException(JBIPSFwkBundle.format("INVALID_CONNECTION_ID", new Object[] { connection_name }), SvsMessage.SECURITY_SVS_ERROR.getCodeAndMessage(), logger);

        JBIPSConnection conn = JBIPSConnection.createConnection(connection_name, datasource);

        if (dbg_default_cfg)
         {
            try
             {
                // Seed with config settings
                RpcConfigFactory.RpcConfig.populateDefaultConfig(conn);
             }
            catch (AbstractConfigException e)
             {
                String[] defaultMsg = SvsMessage.SECURITY_SVS_ERROR.getCodeAndMessage();
                BISvsException.throwException(SAWServicesHelper.getException(e), defaultMsg, logger);
             }
         }

        return conn;
     }

    /**
     * Optionally logs off first, then closes through SAWServicesHelper. A BISvsConnectionException
     * from logoff is only logged and makes the result false; other logoff exceptions reach the
     * outer catch.
     */
    @Override
    public boolean closeConnection(JBIPSConnection conn, boolean implicit_logoff) throws BISvsException
     {
        try
         {

            boolean logoff_ok = true;
            if (implicit_logoff)
             {
                try
                 {
                    this.logoff(conn);
                 }
                catch (BISvsConnectionException e)
                 {
                    logger.warning("Logoff failed for conn: " + conn + " Error: " + e.getMessage());
                    logoff_ok = false;
                 }
             }

            // closeConnection is evaluated before logoff_ok, so the connection is still closed
            // after a failed logoff; for example, close true with logoff false returns false.
            return (SAWServicesHelper.closeConnection(conn) && logoff_ok);

         }
        catch (Exception e)
         {
            String[] defaultMsg = SvsMessage.SECURITY_SVS_ERROR.getCodeAndMessage();
            BISvsException.throwException(SAWServicesHelper.getException(e), defaultMsg, logger);
         }
        return false;
     }
 }
