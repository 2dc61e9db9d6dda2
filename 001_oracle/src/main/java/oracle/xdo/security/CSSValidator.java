/*
 * Authenticates users against a CSS security service and maps its groups and roles to XdoSARole
 * objects. The constructor reads the admin account and instance directory from properties. The
 * validate methods authenticate a user, set mCssValidated, and cache the API handle in mCss, the
 * admin user in mAdminUser and the user in mUser. Role lookups throw unless the last validation
 * succeeded, and they reuse or lazily create those cached objects. Impersonation logs in with the
 * admin credentials instead of the user's, and listing users is not supported and throws.
 */
package oracle.xdo.security;

import com.brinera.css.CSSAPIIF;
import com.brinera.css.CSSAuthorizationException;
import com.brinera.css.CSSCommunicationException;
import com.brinera.css.CSSException;
import com.brinera.css.CSSSystem;
import com.brinera.css.CSSUserProvisioningAPIIF;
import com.brinera.css.common.CSSGroupIF;
import com.brinera.css.common.CSSPrincipalIF;
import com.brinera.css.common.CSSUserIF;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.naming.Context;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalContext;

public class CSSValidator extends DirectoryValidator implements
                                                     ValidateService {
  
    public static final String PROPERTY_CSS_ADMIN_USERNAME = "xdo.xmlponline.css-admin-username";
    private static final String DEFAULT_ADMIN_USERNAME = "Administrator";
    
    public static final String PROPERTY_CSS_ADMIN_PASSWORD = "xdo.xmlponline.css-admin-password";
    private static final String DEFAULT_ADMIN_PASSWORD = null;
    
    public static final String PROPERTY_CSS_SERVER = "xdo.xmlponline.css-server";
    public static final String DEFAULT_SERVER = "localhost";
    
    public static final String PROPERTY_CSS_PORT = "xdo.xmlponline.css-port";
    public static final String DEFAULT_PORT = "28080";
    
    public static final String PROPERTY_EPM_ORACLE_INSTANCE = "xdo.xmlponline.epm-oracle-instance";
    /**
     * Read once from the JVM system property when the class loads; null when that property is not
     * set.
     */
    public static final String DEFAULT_EPM_ORACLE_INSTANCE = System.getProperty("EPM_ORACLE_INSTANCE");
    
    public static final String PROPERTY_CSS_APP_ID = "xdo.xmlponline.css-app-id";
    public static final String DEFAULT_APP_ID= "BIP:BI Publisher";
    
    /**
     * Host info sent to CSS when no CURRENT_SERVER_NAME property is configured.
     */
    public static final String DEFULAT_HOST_NAME = "example.com";
    
    private String mAdminUsername;
    private String mAdminPassword;
    private String mAppId;
    private CSSUserIF mAdminUser;
    /**
     * API handle shared by validation and the role lookups; created on demand wherever it is still
     * null.
     */
    private CSSAPIIF mCss;
    private Hashtable mEnv;
    /**
     * Gate checked by getAllRoles and both getRoles methods; set true only after CSS returns a
     * user.
     */
    private boolean mCssValidated = false;
    /**
     * Cache from login name to CSS user; validate replaces it with a single entry, and
     * getRoles(String) adds to it.
     */
    private Hashtable mUser;
    private String mEPMOracleInstance;
    
    
    public CSSValidator(Properties props) {
        super(props);
        loadProperties();
        loadDefaultBuildinRoles();
        // Set the system property for EPM ORACLE Instance environment
        if (mEPMOracleInstance != null) {
            // Both system properties are overwritten with the configured directory; when it is
            // null they are left as they were.
            System.setProperty("EPM_ORACLE_INSTANCE", mEPMOracleInstance);
            System.setProperty("hyperion.home", mEPMOracleInstance);
        }
    }
    
    private void loadProperties() {
        mAdminUsername = getProperty(PROPERTY_CSS_ADMIN_USERNAME, DEFAULT_ADMIN_USERNAME);
        mAdminPassword = getProperty(PROPERTY_CSS_ADMIN_PASSWORD, DEFAULT_ADMIN_PASSWORD);
        mEPMOracleInstance = getProperty(PROPERTY_EPM_ORACLE_INSTANCE, DEFAULT_EPM_ORACLE_INSTANCE);
        // The application id is always the fixed default; the app id property is not read.
        mAppId = DEFAULT_APP_ID;
    }
    
    public void close() throws ValidateException {
    }
    
    public boolean impersonate(String username) throws ValidateException {
        // CREDENTIAL_IMPERSONATE is not a String, which makes validate(Hashtable, boolean) log in
        // with the admin account instead.
        return validateInternal(username, CREDENTIAL_IMPERSONATE);
    }
    
    public boolean validate(String username, String password) throws ValidateException {
        return validateInternal(username, password);
    }
    
    /**
     * Authenticates a token and returns the CSS user, or null when the token or instance directory
     * is null, the CSS system cannot start, or authentication fails. It sets mCssValidated on
     * success but does not clear it on failure, and it caches neither mCss nor mUser.
     */
    public CSSUserIF validate(String token) {
        
        if (token != null && mEPMOracleInstance != null) {
            Map context = new HashMap();
            
            //Get host info
            String hostInfo = null;
            // The host info may be null when the global property is unset; it is passed on as is.
            hostInfo = GlobalContext.getProperty("CURRENT_SERVER_NAME");
            
       
            context.put("hyperion.login.hostinfo", hostInfo);
                        
            // Initialialize the CSS context system by passing in the
            // processing context map and the Hyperion home instance.
            
            CSSSystem instance = null;

            try {
                instance = CSSSystem.getInstance(context,mEPMOracleInstance);
            } catch (CSSException e1) {
                e1.printStackTrace();
                return null;
            }
            
            // Get an instance of the CSS API
            CSSAPIIF css = instance.getCSSAPI();
            
            // Let's authenticate this user against CSS.
            Map logonParams = new HashMap();
            
            
            logonParams.put("hyperion.token",token);
                        
            try {
                CSSUserIF user = css.authenticate(logonParams);
                
                if (user != null) {
                    mCssValidated = true;
                    return user;
                } 
                else
                    Logger.log("CSSUserIF is null", Logger.STATEMENT);
                
            } catch (CSSException e) {
                Logger.log(e, Logger.EXCEPTION);
            }
            return null;            
        }
        else{
            Logger.log("CSS token or EPM Oracle Instance is null", Logger.STATEMENT);
            return null;
        }
    }
    
    private boolean validateInternal(String username, Object password) throws ValidateException {
        mEnv = new Hashtable(10);
        // The principal is upper-cased, so a login as "user1" is authenticated and cached in mUser
        // as "USER1", which is the form getRoles(String) looks up.
        mEnv.put(Context.SECURITY_PRINCIPAL, username.toUpperCase());
        mEnv.put(Context.SECURITY_CREDENTIALS, password);
        return validate(mEnv);
    }
    
    public boolean validate(Hashtable env) {
        return validate(env, true);
    }
    
    private boolean validate(Hashtable env, boolean close) throws ValidateException {
        
        // Reset first so a failed, skipped or throwing login leaves the role lookups locked.
        mCssValidated = false;
        
        String username = null;
        String password = null;
        
        try {
            // Credentials are read from the env argument.
            Object credential = env.get(Context.SECURITY_CREDENTIALS);
            // Impersonation passes a non-string credential such as
            // CREDENTIAL_IMPERSONATE. If that is the case, then we
            // use the admin username and password.
            if (credential instanceof String) {
                username = (String) env.get(Context.SECURITY_PRINCIPAL);
                password = (String) env.get(Context.SECURITY_CREDENTIALS);
            } else {
                username = mAdminUsername;
                password = mAdminPassword;
            }
            
            // A missing user name or password, such as an unset admin password whose default is
            // null, returns false without contacting CSS.
            if (username != null && password != null) {
                
                Map context = new HashMap();
                
                context.put("hyperion.login.hostinfo", getProperty("CURRENT_SERVER_NAME",
                        DEFULAT_HOST_NAME));
                
                // Initialialize the CSS context system by passing in the
                // processing context map and the Hyperion home instance.
                CSSSystem instance = CSSSystem.getInstance(context, mEPMOracleInstance);
                
                // Get an instance of the CSS API
                CSSAPIIF css = instance.getCSSAPI();
                
                // Let's authenticate this user against CSS.
                Map logonParams = new HashMap();
                
                logonParams.put("hyperion.loginName", username);
                logonParams.put("hyperion.password", password);                
                
                // The handle is cached before authenticating, so it is kept even when the login
                // fails.
                mCss = css;
                
                CSSUserIF user  = css.authenticate(logonParams);
                
                if (user != null) {
                    mCssValidated = true;
                    // The comparison is case-sensitive: impersonation uses mAdminUsername itself
                    // and matches, but an admin login through validate(String, String) is
                    // upper-cased, so "Administrator" arrives as "ADMINISTRATOR" and does not
                    // match.
                    if (username.equals(mAdminUsername)){
                       mAdminUser = user;
                    }
                    // The map is replaced, so after a successful validation it holds only the user
                    // just validated.
                    mUser = new Hashtable();
                    mUser.put(username, user);
                }
                return mCssValidated;
                
            } else {
                return mCssValidated;
            }
            
        } catch (CSSException e) {
            e.printStackTrace();
            Logger.log("Error raised from CSS:"+e.getMessage(), Logger.EXCEPTION);
            mCssValidated = false;
        }catch (Exception ex){
            ex.printStackTrace();
            Logger.log("Error:"+ex.getMessage(), Logger.EXCEPTION);
            mCssValidated = false;
        }
        
        return mCssValidated;
    }
    
    /**
     * Lists every group provisioned in the application, as seen through the admin principal, as a
     * role and then appends the built-in roles. It needs a successful validation first and
     * authenticates the admin on demand, throwing if that fails. CSS errors are logged, and the
     * roles gathered so far are returned.
     */
    public Vector getAllRoles() throws ValidateException {
        Vector roles = new Vector();
        
        if (!mCssValidated)
            throw new ValidateException("Invalid context");
        if (mAdminUser == null){
            mAdminUser = getAdminUser();
        }
        if (mAdminUser == null)
            throw new ValidateException("Admin login failed");
        try {
            // Let's get a list of groups owned by the logged in user.
            CSSPrincipalIF adminprincipal = mAdminUser.getPrincipal();
            
            if (mCss == null){
                Map context = new HashMap();
                
                context.put("hyperion.login.hostinfo", getProperty("CURRENT_SERVER_NAME",
                        DEFULAT_HOST_NAME));
                
                // Initialialize the CSS context system by passing in the
                // processing context map and the Hyperion home instance.
                CSSSystem instance = CSSSystem.getInstance(context, mEPMOracleInstance);
                
                
                // Get an instance of the CSS API
                mCss = instance.getCSSAPI();
            }
            
            
            Map  context = new HashMap();
            
            // A fresh empty context map is used for provisioning calls, separate from the one
            // holding host info.
            CSSUserProvisioningAPIIF userProv = mCss.getUserProvisioningAPI(context);
                       
            CSSGroupIF[] fetchedGroupes = null;
            
            // Let fetch all groups in the app
            String typeOfAccess = null;
            
            fetchedGroupes =
                    userProv.getAllProvisionedGroupsInApp(context, adminprincipal, typeOfAccess, "hyperion.access.type.view", mAppId);
            
            
            if (fetchedGroupes != null) {
                for (int j = 0; j < fetchedGroupes.length; j++) {
                    roles.addElement(new XdoSARole(fetchedGroupes[j].getName()));
                }
            }
            
            // Built-in roles are added after the CSS groups, and only when no CSS error occurred
            // before this point.
            addBuiltinRoles(roles, getBuiltinRoles());
            
        } catch (CSSException e) {
            Logger.log(e.getMessage(), Logger.EXCEPTION);
            e.printStackTrace();
        }
        
        return roles;
    }
    
    public Vector getAllRoles(String adminuser, String adminpassword) throws ValidateException {
        // The admin arguments are ignored; the configured admin account is used.
        return getAllRoles();
    }
    
    public Vector getAllUsers() throws ValidateException {
        throw new ValidateException("not implemented");
    }
    
    public Vector getAllUsers(String adminuser, String adminpassword) throws ValidateException {
        throw new ValidateException("not implemented");
    }
    
    /**
     * Collects a user's roles from three sources: roles assigned directly, the names of the user's
     * groups, and the roles each group holds in the application. Direct roles and group names are
     * added without a duplicate check, while group-derived roles are added only when contains
     * finds no equal XdoSARole. A null user gives an empty vector.
     */
    public Vector getRoles(CSSUserIF user) throws ValidateException {
        
        Vector roles = new Vector();
        
        if (!mCssValidated)
            throw new ValidateException("Invalid context");
        
        if (user == null)
            return new Vector(0);
        
        CSSPrincipalIF principal = user.getPrincipal();
        Map context = new HashMap();
        
        try {
            
            // When the handle is already cached, the context stays empty; otherwise it carries the
            // host info into both the CSS system and the provisioning call.
            if (mCss == null){
                context.put("hyperion.login.hostinfo", getProperty("CURRENT_SERVER_NAME",
                        DEFULAT_HOST_NAME));
                
                // Initializes the CSS context system by passing in the
                // processing context map and the Hyperion home instance.
                // Get an instance of the CSS API
                CSSSystem instance = null;
                
                instance = CSSSystem.getInstance(context,mEPMOracleInstance);
                
                mCss = instance.getCSSAPI();
            }
            
            CSSUserProvisioningAPIIF userProv = mCss.getUserProvisioningAPI(context);
            
            // Get all roles assigned to the user
            String[] resultRoles = user.getRolesList(principal, mAppId, false);
            if (resultRoles != null) {
                for (int i = 0; i < resultRoles.length; i++) {
                    // Takes the text between the first "cn=" and the first comma, so
                    // "cn=Viewer,ou=Roles" yields "Viewer". With no comma, substring throws
                    // StringIndexOutOfBoundsException, which the CSS handlers below do not catch.
                    int parseStartIndex = resultRoles[i].indexOf("cn=");
                    int parseEndIndex = resultRoles[i].indexOf(",");
                    String parsedRole = resultRoles[i].substring(parseStartIndex+3, parseEndIndex);
                    roles.addElement(new XdoSARole(parsedRole));
                }
            }
            String[] fetchedGroupes = user.getGroupsList(principal, mAppId, false);

            // Convert the group into roles
            if (fetchedGroupes != null) {
                for (int j = 0; j < fetchedGroupes.length; j++) {
                    // Each group identity string is resolved to a group object to get its display
                    // name and the identity used for the role query.
                    CSSGroupIF group = userProv.getGroupByIdentity(context, principal, fetchedGroupes[j], mAppId);
                    roles.addElement(new XdoSARole(group.getName()));
                    
                    // Get all roles for these groups
                    String[] associatedRoles =
                        userProv.getRolesForGroupInApplication(context, principal, group.getIdentity(),mAppId, true);
                    
                    // Same "cn=" to comma parsing as the direct roles above.
                    for (int k = 0; k< associatedRoles.length; k++){
                        int parseStartIndex = associatedRoles[k].indexOf("cn=");
                        int parseEndIndex = associatedRoles[k].indexOf(",");
                        String parsedRole = associatedRoles[k].substring(parseStartIndex+3, parseEndIndex);
                        XdoSARole associatedRole = new XdoSARole(parsedRole);
                        if (!roles.contains(associatedRole)){
                            roles.addElement(associatedRole);
                        }
                    }
                }
            }
            
        } catch(CSSAuthorizationException e){
            Logger.log(e.getMessage(), Logger.EXCEPTION);
            e.printStackTrace();
        } catch(CSSCommunicationException e1){
            Logger.log(e1.getMessage(), Logger.EXCEPTION);
            e1.printStackTrace();
        } catch(CSSException e2){
            Logger.log(e2.getMessage(), Logger.EXCEPTION);
            e2.printStackTrace();
        }
        
        return roles;
    }
    
    
    
    /**
     * Resolves a name to a CSS user, then delegates to getRoles(CSSUserIF). The cache is tried
     * first under the upper-cased name. Otherwise the admin principal searches CSS for a user
     * whose login name equals the name ignoring case. When nothing matches, the user stays null
     * and an empty vector results.
     */
    public Vector getRoles(String name) throws ValidateException {
        Vector roles = new Vector();
        
        if (!mCssValidated)
            throw new ValidateException("Invalid context");
        
        if (name == null)
            return new Vector(0);
        
        try {                        
            // Look up the CSS user for the given name.
            CSSUserIF user = null;
            CSSUserProvisioningAPIIF userProv = null;
            
            Map context = new HashMap();
            
            // Use the cached user if available.
            
            if (mUser != null && mUser.get(name.toUpperCase()) != null){
                if (mUser != null && mUser.get(name.toUpperCase()) != null){
                    user = (CSSUserIF) mUser.get(name.toUpperCase());
                }
            }
            else{                
                
                if (mAdminUser == null){
                    mAdminUser = getAdminUser();
                }
                
                if (mAdminUser == null)
                    throw new ValidateException("Admin login failed");
                CSSPrincipalIF adminprincipal = mAdminUser.getPrincipal();
                
                // Relies on mCss having been set by an earlier validation or by getAdminUser just
                // above.
                userProv = mCss.getUserProvisioningAPI(context);
                // Let fetch all users in the css
                                     
                CSSUserIF[] users =
                    userProv.getUsers(context, adminprincipal, name, "hyperion.access.type.view", mAppId);
                
                if (users != null) {
                    for (int i = 0; i < users.length; i++) {
                        if (users[i].getLoginName().equalsIgnoreCase(name)){
                            user = users[i];
                            if (mUser == null){
                                mUser = new Hashtable();
                            }
                            // The match is cached under the name exactly as passed in and only the
                            // first match is used.
                            mUser.put(name, users[i]);
                            break;
                        }
                    }
                }
            }
            
            return getRoles(user);
            
        
        } catch(CSSAuthorizationException e){
            Logger.log(e.getMessage(), Logger.EXCEPTION);
            e.printStackTrace();
        } catch(CSSCommunicationException e1){
            Logger.log(e1.getMessage(), Logger.EXCEPTION);
            e1.printStackTrace();
        } catch(CSSException e2){
            Logger.log(e2.getMessage(), Logger.EXCEPTION);
            e2.printStackTrace();
        }
        
        return roles;
    }
    
    public Vector getRoles(String adminuser, String adminpassword, String username) throws ValidateException {
        // The admin arguments are ignored here as well.
        return getRoles(username);
    }
    
    /**
     * Returns the cached admin user, or logs in with the configured admin credentials, creating
     * the API handle if needed. The result is not stored here, so callers assign it to mAdminUser.
     * It returns null when CSS throws or rejects the login.
     */
    private CSSUserIF getAdminUser(){
        
        if (mAdminUser != null){
            return mAdminUser;
        }
        
        CSSUserIF adminuser = null;
        try {
            
            Map context = new HashMap();
            context.put("hyperion.login.hostinfo", getProperty("CURRENT_SERVER_NAME",
                    DEFULAT_HOST_NAME));
            
            if (mCss == null){
                // Initialialize the CSS context system by passing in the
                // processing context map and the Hyperion home instance.
                CSSSystem instance = CSSSystem.getInstance(context, mEPMOracleInstance);    
                
             // Get an instance of the CSS API
                mCss = instance.getCSSAPI();
            }
            
            Map logonParams = new HashMap();
            
            logonParams.put("hyperion.loginName", mAdminUsername);
            logonParams.put("hyperion.password", mAdminPassword);      
            
            adminuser = mCss.authenticate(logonParams);
            
            return adminuser;
        } catch(CSSException e ){
            Logger.log(e.getMessage(), Logger.EXCEPTION);
            e.printStackTrace();
            return adminuser;
        }
    }   
    
}
