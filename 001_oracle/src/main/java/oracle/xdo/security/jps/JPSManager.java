/*
 * Gives callers one cached instance per JPS context name, wrapping that context's identity store,
 * application policy, credential store and login modules. getInstance builds an instance in a
 * privileged block, attaches the JpsContext and resolves the identity store, and every user and
 * role method then works on that shared mIdentityStore. Permission and application-role lookups
 * fetch the application policy named "obi" again on each call and return null when it cannot be
 * obtained. Logins use either the context's LoginService, the identity store directly, or a JPS
 * login module factory after setting the application ID, and report failures as LoginException
 * (authenticateUser may also throw JpsException).
 */
package oracle.xdo.security.jps;

import java.io.IOException;
import java.security.AccessController;
import java.security.Permission;
import java.security.PermissionCollection;
import java.security.Principal;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import oracle.security.idm.IMException;
import oracle.security.idm.Identity;
import oracle.security.idm.IdentityStore;
import oracle.security.idm.IdentityStoreFactory;
import oracle.security.idm.IdentityStoreFactoryBuilder;
import oracle.security.idm.Property;
import oracle.security.idm.PropertySet;
import oracle.security.idm.Role;
import oracle.security.idm.RoleManager;
import oracle.security.idm.SearchParameters;
import oracle.security.idm.SearchResponse;
import oracle.security.idm.SimpleSearchFilter;
import oracle.security.idm.User;
import oracle.security.idm.UserManager;
import oracle.security.idm.UserProfile;
import oracle.security.jps.JpsContext;
import oracle.security.jps.JpsContextFactory;
import oracle.security.jps.JpsException;
import oracle.security.jps.ResourcePermission;
import oracle.security.jps.internal.api.jaas.module.JpsLoginModuleFactory;
import oracle.security.jps.internal.api.jaas.module.JpsLoginModuleType;
import oracle.security.jps.internal.api.runtime.AppSecurityContext;
import oracle.security.jps.principals.JpsApplicationRole;
import oracle.security.jps.principals.JpsPrincipalType;
import oracle.security.jps.service.credstore.CredStoreException;
import oracle.security.jps.service.credstore.CredentialStore;
import oracle.security.jps.service.credstore.PasswordCredential;
import oracle.security.jps.service.idstore.IdentityStoreService;
import oracle.security.jps.service.login.LoginService;
import oracle.security.jps.service.policystore.ApplicationPolicy;
import oracle.security.jps.service.policystore.PolicyStore;
import oracle.security.jps.service.policystore.PolicyStoreException;
import oracle.security.jps.service.policystore.entitymanager.GrantManager;
import oracle.security.jps.service.policystore.info.AppRoleEntry;
import oracle.security.jps.service.policystore.info.GrantEntry;
import oracle.security.jps.service.policystore.info.PermissionEntry;
import oracle.security.jps.util.SubjectUtil;

public class JPSManager
{
  /**
   * Shared by every instance and by the static helpers; assigned in the static block so it exists
   * before getInstance can log a failure.
   */
  private static Logger mLogger = null;
  /**
   * Cache of instances keyed by JPS context name; getInstance fills it so that later calls with
   * the same name get the same instance back.
   */
  private static Hashtable<String, JPSManager> mRepositoryTable = new Hashtable<String, JPSManager>();
  /**
   * Context name used when the properties carry no JPS_CONTEXT_NAME entry.
   */
  private static String DEFAULT_JPS_CONTEXT_NAME = "default";
  
  /**
   * Store that every user and role method reads and writes; set by initIdentityStore, or replaced
   * by the local or LDAP initializers.
   */
  private IdentityStore mIdentityStore = null;
  /**
   * Context fixed at creation; source of the identity store, policy store, credential store and
   * login service.
   */
  private JpsContext mJpsContext = null;
  
  /**
   * LDAP admin credentials, resolved once by initLDAPIdentityStore and then reused by later calls
   * even if the properties passed to them differ.
   */
  private String mLdapAdminUN = null;
  private String mLdapAdminPW = null;
  
  /**
   * JPS Context Name Property
   */
  public static String JPS_CONTEXT_NAME = "JPSContextName";
  
  static
  {
    mLogger = Logger.getLogger("JPS");
  }
  
  /**
   * Private so instances come only from getInstance, which sets mJpsContext before any other
   * method can use it.
   */
  private JPSManager()
  {
    
  }
  
  /**
   * Get a singleton instance for the given repository name
   * 
   * @param props java.util.Properties
   *        If null, 'default' is used by default.
   * @throws JpsException
   * @throws IMException
   * @return singleton instance
   */
  public static JPSManager getInstance(Properties props) throws JpsException, IMException
  {
    JPSManager app = null;
    
      // A null argument is treated as empty properties, which selects the default context below.
      if (props == null)
      {
        props = new Properties();
      }
      
    try
    {
      String jpsContextName = props.getProperty(JPS_CONTEXT_NAME);
      if (jpsContextName == null)
      {
        jpsContextName = DEFAULT_JPS_CONTEXT_NAME;
      }
      
      // Cache lookup; only a miss creates a new instance.
      app = mRepositoryTable.get(jpsContextName);
      if (app == null)
      {
        final String contextName = jpsContextName;
        // The context factory and store lookups run with this class's own privileges rather than
        // the caller's. Any failure inside is logged and yields null instead of propagating.
        app = (JPSManager)AccessController.doPrivileged(new PrivilegedAction()
        {
          public Object run()
          {
            try
            {
              JpsContextFactory ctxFactory = JpsContextFactory.getContextFactory();
              JpsContext ctx = ctxFactory.getContext(contextName);
              JPSManager JpsManager = new JPSManager();
              JpsManager.mJpsContext = ctx;
              // The store must be resolved here because methods such as createUser use
              // mIdentityStore without checking it; validate is the only method that
              // re-initializes lazily.
              JpsManager.initIdentityStore();
              return JpsManager;
            }
            catch (Throwable t)
            {
              mLogger.log(Level.SEVERE, "AccessController.doPrivileged : JPSManager instantiation is failed.", t);
            }
            return null;
          };
        });
        
      }
      
      // Also runs on a cache hit, storing the same instance again. If creation returned null,
      // Hashtable.put throws NullPointerException, which the catch below turns into a
      // JpsException, so the table never holds a null.
      mRepositoryTable.put(jpsContextName, app);
    }
    catch (Throwable t)
    {
      mLogger.log(Level.SEVERE, "JPSManager.getInstance : JPSManager instantiation is failed.", t);
      // Callers see only the string form of the original cause, not the throwable itself.
      throw new JpsException(t.toString());
    }
    
    return app;
  }
  
  private void initIdentityStore() throws IMException, JpsException
  {
    // The service is fetched on each call, but the store is only taken from it while none is set,
    // so an existing store is kept.
    IdentityStoreService ids = (IdentityStoreService)mJpsContext.getServiceInstance(IdentityStoreService.class);
    if (mIdentityStore == null)
    {
      mIdentityStore = ids.getIdmStore();
    }
  }
  
  /**
   * Looks up the application policy from the context's PolicyStore in a privileged block. Returns
   * null when no policy store service exists or when any throwable occurs (the latter is logged),
   * so every caller must check for null; nothing is cached between calls.
   */
  private ApplicationPolicy initPolicyStore() throws IMException, JpsException
  {
    ApplicationPolicy appPolicy =
      (ApplicationPolicy)AccessController.doPrivileged(new PrivilegedAction()
    {
      public Object run()
      {
        try
        {
          PolicyStore ps =
            (PolicyStore)mJpsContext.getServiceInstance(PolicyStore.class);
          if (ps == null)
          {

            return null;
          }
          // The policy is looked up under the fixed application name "obi", the same ID the
          // login-module paths set through setApplicationId.
          return ps.getApplicationPolicy("obi");
        }
        catch (Throwable t)
        {
          mLogger.log(Level.SEVERE,
                      "AccessController.doPrivileged : JPSManager instantiation is failed.",
                      t);
        }
        return null;
      }

      ;
    });
    return appPolicy;
  }
  
  /**
   * Replaces mIdentityStore with an XML file-backed store built from the "subscriber.name" and
   * "location" entries. Both entries must be present, since Hashtable.put rejects null values with
   * NullPointerException. IMException from the factory is logged and rethrown.
   */
  private void initLocalIdentityStore(Map<String, String> idsProps) throws IMException
  {
    String subscriberName = idsProps.get("subscriber.name");
    String location = idsProps.get("location");
    
    IdentityStoreFactoryBuilder builder = new IdentityStoreFactoryBuilder();
    
    try
    {
    IdentityStoreFactory factory = builder.getIdentityStoreFactory("oracle.security.jps.internal.idstore.xml.idm.IdmXmlIdentityStoreFactory");
    Hashtable storeEnv = new Hashtable();
    storeEnv.put("ADF_IM_SUBSCRIBER_NAME", subscriberName);
    storeEnv.put("ADF_IM_FILE_PATH", location);
    storeEnv.put("ADF_IM_FILE_PERSISTENCE", "ALL");    
    mIdentityStore = factory.getIdentityStoreInstance(storeEnv);
    }
    catch (IMException ime)
    {
      mLogger.log(Level.SEVERE, "LDAP identity store initialization is failed.", ime);
      throw ime;
    }
  }
  
  /**
   * Replaces mIdentityStore with an LDAP store of the kind named by "idstore.type" (default OID);
   * OID, ACTIVE_DIRECTORY, OPEN_LDAP and OVD are matched case-insensitively. Any other type leaves
   * the current store unchanged and raises no error.
   */
  private void initLDAPIdentityStore(Map<String, String> idsProps) throws IMException, CredStoreException
  {
    try
    {
      String subscriberName = idsProps.get("subscriber.name");
      String ldapURL = idsProps.get("ldap.url");
      String idstoreType = idsProps.get("idstore.type");
      idstoreType = (idstoreType==null)? "OID" : idstoreType;
  
      // Obtains admin username and password for LDAP.
      if (mLdapAdminUN == null)
      {
        // Format is "user:password"; for example " admin : secret " gives "admin" and "secret"
        // after trimming. Only the first two colon-separated tokens are used, and a value with no
        // colon makes the second nextToken throw NoSuchElementException.
        String cleartext_ldap_cred = idsProps.get("cleartext.ldap.credentials");
        if (cleartext_ldap_cred != null)
        {
          StringTokenizer tokenizer = new StringTokenizer(cleartext_ldap_cred, ":");
          mLdapAdminUN = tokenizer.nextToken().trim();
          mLdapAdminPW = tokenizer.nextToken().trim();
        }
      }
      // Reached when no clear-text credentials were given and none were cached by an earlier call;
      // falls back to the credential store entry named by alias and key.
      if (mLdapAdminUN == null)
      {
        String csfKey = idsProps.get("security.principal.key");
        String csfAlias = idsProps.get("security.principal.alias");
        if ((csfKey == null)||(csfAlias == null))
        {
          throw new IMException("Can't obtain LDAP admin username and password");
        }
        else
        {
          CredentialStore credentialStore = (CredentialStore)mJpsContext.getServiceInstance(CredentialStore.class);
          // A missing entry comes back null and is reported as IMException; an entry of another
          // credential type would fail this cast with ClassCastException.
          PasswordCredential pwCred = (PasswordCredential)(credentialStore.getCredential(csfAlias, csfKey));
          if(pwCred == null)
          {
              throw new IMException("CSF alias and key for CSF are incorrect for LDAP admin username and password");
          }
          mLdapAdminUN = pwCred.getName();
          // The password is kept as a String field for the life of the instance and reused by
          // later calls.
          mLdapAdminPW = new String(pwCred.getPassword());
        }
 
      }
      

      IdentityStoreFactoryBuilder builder = new IdentityStoreFactoryBuilder();
      // factoryEnv carries the admin principal, credentials and URL to the factory, while storeEnv
      // carries only the optional subscriber name. ldapURL is put without a null check, so a
      // missing "ldap.url" entry makes Hashtable.put throw NullPointerException.
      Hashtable factoryEnv = new Hashtable();
      Hashtable storeEnv = new Hashtable();
              
      // Creates an identity store factory for an identity store.
      if ("OID".equalsIgnoreCase(idstoreType))
      {
        factoryEnv.put("ADF_IM_SECURITY_PRINCIPAL", mLdapAdminUN);
        factoryEnv.put("ADF_IM_SECURITY_CREDENTIALS", mLdapAdminPW);
        factoryEnv.put("ADF_IM_PROVIDER_URL", ldapURL);
        
        IdentityStoreFactory isFactory = builder.getIdentityStoreFactory("oracle.security.idm.providers.oid.OIDIdentityStoreFactory", factoryEnv);   
  
        // Creates an identity store.
        if (subscriberName != null)
        {
          storeEnv.put("ADF_IM_SUBSCRIBER_NAME", subscriberName);
        }
        mIdentityStore = isFactory.getIdentityStoreInstance(storeEnv);
      }    
      else if ("ACTIVE_DIRECTORY".equalsIgnoreCase(idstoreType))
      {
        factoryEnv.put("ADF_IM_SECURITY_PRINCIPAL", mLdapAdminUN);
        factoryEnv.put("ADF_IM_SECURITY_CREDENTIALS", mLdapAdminPW);
        factoryEnv.put("ADF_IM_PROVIDER_URL", ldapURL);
        
        IdentityStoreFactory isFactory = builder.getIdentityStoreFactory("oracle.security.idm.providers.ad.ADIdentityStoreFactory", factoryEnv);   
  
        // Creates an identity store.
        if (subscriberName != null)
        {
          storeEnv.put("ADF_IM_SUBSCRIBER_NAME", subscriberName);
        }
        mIdentityStore = isFactory.getIdentityStoreInstance(storeEnv);
      }
      else if ("OPEN_LDAP".equalsIgnoreCase(idstoreType))
      {
        factoryEnv.put("ADF_IM_SECURITY_PRINCIPAL", mLdapAdminUN);
        factoryEnv.put("ADF_IM_SECURITY_CREDENTIALS", mLdapAdminPW);
        factoryEnv.put("ADF_IM_PROVIDER_URL", ldapURL);
        
        IdentityStoreFactory isFactory = builder.getIdentityStoreFactory("oracle.security.idm.providers.openldap.OLdapIdentityStoreFactory", factoryEnv);   
  
        // Creates an identity store.
        if (subscriberName != null)
        {
          storeEnv.put("ADF_IM_SUBSCRIBER_NAME", subscriberName);
        }
        
        mIdentityStore = isFactory.getIdentityStoreInstance(storeEnv);
      }
      else if ("OVD".equalsIgnoreCase(idstoreType))
      {
        factoryEnv.put("ADF_IM_SECURITY_PRINCIPAL", mLdapAdminUN);
        factoryEnv.put("ADF_IM_SECURITY_CREDENTIALS", mLdapAdminPW);
        factoryEnv.put("ADF_IM_PROVIDER_URL", ldapURL);
        
        IdentityStoreFactory isFactory = builder.getIdentityStoreFactory("oracle.security.idm.providers.ovd.OVDIdentityStoreFactory", factoryEnv);   
  
        // Creates an identity store.
        if (subscriberName != null)
        {
          storeEnv.put("ADF_IM_SUBSCRIBER_NAME", subscriberName);
        }
        
        mIdentityStore = isFactory.getIdentityStoreInstance(storeEnv);
      }
    }
    catch (IMException ime)
    {
      throw ime;
    }
  }
  
  
  /**
   * Creates a user with username and password
   * 
   * @param username
   * @param password
   * @return a user
   * @throws IMException
   */
  public User createUser(String username, String password) throws IMException
  {
    // The "uid" attribute is set to the login name, so the two always match for users made here. A
    // null password fails with NullPointerException before anything is created.
    UserManager usrmanager = mIdentityStore.getUserManager();
    mLogger.log(Level.INFO, "Creating a user : " + username);
    PropertySet userAttrs = new PropertySet();
    userAttrs.put(new Property("uid", username));
    User usr = usrmanager.createUser(username, password.toCharArray(), userAttrs);
    mLogger.log(Level.INFO, "user (" + usr.getUniqueName() + ") created");
    
    return usr;
  }
  
  /**
   * Creats a user with username, password, and email address
   * 
   * @param username
   * @param password
   * @param emailAddress
   * @return a user
   * @throws IMException
   */
  public User createUser(String username, String password, String emailAddress) throws IMException
  {
    // The user is created first, so if setting the email then fails, the new user stays in the
    // store. A null or empty address creates the user with no email.
    User usr = createUser(username, password);
    
    if (emailAddress != null && emailAddress.length() > 0)
    {
      usr.getUserProfile().setBusinessEmail(emailAddress);
    }
    
    return usr;
  }
  
  /**
   * Updates user's email address
   * 
   * @param username
   * @param emailAddress
   * @throws IMException
   */
  public void updateUserEmailAddress(String username, String emailAddress) throws IMException
  {
    User usr = getUser(username);
    // A missing user or a null address is ignored silently; unlike createUser, an empty string is
    // written.
    if (usr != null && emailAddress != null)
    {
      usr.getUserProfile().setBusinessEmail(emailAddress);
    }

  }
  
  /**
   * Updates user's password
   * 
   * @param username
   * @param oldPassword
   * @param newPassword
   * @throws IMException
   */
  public void updateUserPassword(String username, String oldPassword, String newPassword) throws IMException
  {
    // Both passwords are required because each is converted to a char array for setPassword.
    if (oldPassword == null || newPassword == null)
      throw new IMException("Please provide both Old and New Passwords");
    
    // Searches the store directly rather than through getUser, so a null or empty name reaches
    // searchUser; an unknown user is ignored without error.
    User user = mIdentityStore.searchUser(username);
    if (user != null)
    {
      user.getUserProfile().setPassword(oldPassword.toCharArray(), newPassword.toCharArray());
    }

  }
  
  /**
   * Deletes a user with username
   * 
   * @param username
   * @throws IMException
   */
  public void dropUser(String username) throws IMException
  {
    // There is no null check between lookup and drop, so the outcome for an unknown user is
    // whatever searchUser and dropUser do; the log line is written only if both return normally.
    User user = mIdentityStore.searchUser(username);
    UserManager userManager = mIdentityStore.getUserManager();
    userManager.dropUser(user);
    mLogger.log(Level.INFO, "User : " + username + " is deleted.");
  }
  
  /**
   * Creates a role with a name
   * 
   * @param roleName
   * @return a role
   * @throws IMException
   */
  public Role createRole(String roleName) throws IMException
  {
    RoleManager roleManager = mIdentityStore.getRoleManager();
    Role role = roleManager.createRole(roleName);
    mLogger.log(Level.INFO, "Role : " + roleName + " is created.");
    return role;
  }
  
  /**
   * Gets a role with a name
   * 
   * @param roleName
   * @return a role
   * @throws IMException
   */
  public Role getRole(String roleName) throws IMException
  {
    // Shared by dropRole and grantRole(String, String), so every role lookup by name passes the
    // same search type value 1 together with the name.
    return mIdentityStore.searchRole(1, roleName);
  }
  
  /**
   * Deletes a role with a name
   * 
   * @param roleName
   * @throws IMException
   */
  public void dropRole(String roleName) throws IMException
  {
    // Same pattern as dropUser: the role found by getRole goes straight to the role manager
    // without a null check.
    Role role = getRole(roleName);
    RoleManager roleManager = mIdentityStore.getRoleManager();
    roleManager.dropRole(role);
    mLogger.log(Level.INFO, "Role : " + roleName + " is deleted.");
  }
  
  /**
   * Grants a role to a user
   * 
   * @param role
   * @param user
   * @throws IMException
   */
  public void grantRole(Role role, User user) throws IMException
  {
    RoleManager roleManager = mIdentityStore.getRoleManager();
    // Grants to the user's principal, not to the User object itself.
    roleManager.grantRole(role, user.getPrincipal());
  }
  
  /**
   * Grants a role to a user by specifying names
   * 
   * @param username
   * @param rolename
   * @throws IMException
   */
  public void grantRole(String username, String rolename) throws IMException
  {
    if (username == null)
      throw new IMException("empty username");
    if (rolename == null)
      throw new IMException("empty rolename");
    
    // Both lookups run before either result is checked. An empty username makes getUser return
    // null, so the error reads "User  not found"; when both are missing only the user error is
    // thrown.
    User user = getUser(username);
    Role role = getRole(rolename);
    if (user != null && role != null)
    {
      grantRole(role, user);
    }
    else
    {
      if (user == null)
        throw new IMException("User " + username + " not found");
      if (role == null)
      {
        throw new IMException("Role " + rolename + " not found");
      }
    }
  }
  
  /**
   * Delegates to SubjectUtil and uses no instance state, so it works on any Subject.
   */
  public String getUsername(Subject subject)
  {
    return SubjectUtil.getUserName(subject);
  }
  
  /**
   * Returns only the subject's principals of the JPS application role type.
   */
  public Set<Principal> getApplicationRoles(Subject subject)
  {
    return SubjectUtil.getJpsPrincipals(subject, JpsPrincipalType.JPS_APPLICATION_ROLE);
  }
  
  /**
   * Obtains a GUID by specifying a username
   * 
   * @param username
   * @return GUID
   * @throws IMException
   */
  public String getGUID(String username) throws IMException
  {
    // Null or empty names and unknown users all yield null here, and the same holds for
    // getPrincipal and getUserProfile below.
    User user = getUser(username);
    if (user != null)
      return user.getGUID();
    else
      return null;
    
  }
  
  /**
   * Obtains a Principal by specifying a username
   * 
   * @param username
   * @return
   * @throws IMException
   */
  public Principal getPrincipal(String username) throws IMException
  {
    User user = getUser(username);
    if (user != null)
      return user.getPrincipal();
    else
      return null;
  }
  
  /**
   * Obtains a user profile by specifying a username
   * 
   * @param username
   * @return
   * @throws IMException
   */
  public UserProfile getUserProfile(String username) throws IMException
  {
    User user = getUser(username);
    if (user != null)
      return user.getUserProfile();
    else
      return null;
  }
  
  /**
   * Obtains a user's businessEmail by specifying a username
   * 
   * @param username
   * @return
   * @throws IMException
   */
  public String getUserEmail(String username) throws IMException
  {
    // Null when the user is unknown; otherwise whatever the profile holds as business email, which
    // may itself be null.
    UserProfile profile = getUserProfile(username);
    if (profile != null)
    {
      return profile.getBusinessEmail();
    }
    else
      return null;
    
  }
  
  /**
   * Obtains a User by specifying a username
   * 
   * @param username
   * @return
   * @throws IMException
   */
  public User getUser(String username) throws IMException
  {
    // Returns early before touching the store, so blank input gives null rather than a store
    // error.
    if (username == null || "".equals(username))
      return null;

    User user = mIdentityStore.searchUser(username);
    return user;
  }
  
  /**
   * Returns {displayName, guid} in that order, index 0 being the display name and index 1 the
   * GUID, for the application role whose name equals roleName exactly. searchAppRoles may return
   * other matches, hence the equals check. Null when the policy is unavailable, nothing is found,
   * or no entry has exactly that name.
   */
  public String[] getApplicationGUIDAndDisplayName (String roleName) throws PolicyStoreException{
    ApplicationPolicy appPolicy = null;
    // Errors from initPolicyStore are only logged; the null policy that follows leads to the null
    // return.
    try {
      appPolicy = initPolicyStore(); 
    } catch (JpsException e) {
      mLogger.log(Level.SEVERE, "Failed to get App Role Display Name", e);    
    } catch (IMException e) {
      mLogger.log(Level.SEVERE, "Failed to get App Role Display Name", e);    
    }
    
      if (appPolicy != null)
      {
        List<AppRoleEntry> entries = appPolicy.searchAppRoles(roleName);
        if( entries != null && !entries.isEmpty()){
          Iterator<AppRoleEntry> itr = entries.iterator();
          while (itr.hasNext()) {
            AppRoleEntry entry =  itr.next();
            if(entry.getName().equals(roleName))
            {
              String[] result = { entry.getDisplayName(), entry.getGuid() };
              return result;
            }
          }
        }
      }
      return null;        
  }
  
  /**
   * Null, not an empty list, when the application policy cannot be obtained.
   */
  public List<JpsApplicationRole> getAllApplicationRoles() throws PolicyStoreException{
    ApplicationPolicy appPolicy = null;
    try {
      appPolicy = initPolicyStore(); 
    } catch (JpsException e) {
      mLogger.log(Level.SEVERE, "Failed to get All App ROles", e);    
    } catch (IMException e) {
      mLogger.log(Level.SEVERE, "Failed to get All App ROles", e);    
    }
    if (appPolicy != null)
    {
      return appPolicy.getAllAppRoles();
    }
    return null;
  }
  
  
  /**
   * Null when the policy cannot be obtained; otherwise the policy's own permission collection for
   * the subject.
   */
  public PermissionCollection getPermissions(Subject subject){
    
    
    ApplicationPolicy appPolicy = null;
    try {
      appPolicy = initPolicyStore(); 
    } catch (JpsException e) {
      mLogger.log(Level.SEVERE, "Failed to get permissions for subject:"+subject.toString(), e);
    } catch (IMException e) {
      mLogger.log(Level.SEVERE, "Failed to get permissions for subject:"+subject.toString(), e);
    }
    if (appPolicy != null)
    {
      return  appPolicy.getPermissions(subject);
    }
    return null;
  }
  
  /**
   * Collects one name per permission granted to the application roles found by searching for
   * rolename; null names are skipped and duplicates are kept in grant order. Any exception,
   * including the NullPointerException raised when the policy is unavailable and appPolicy is
   * null, is logged and gives null.
   */
  public Vector<String> getPermissions(String rolename){
    ApplicationPolicy appPolicy = null;
    try {
      appPolicy = initPolicyStore();

      Vector<String> result = new Vector<String>();
      List<AppRoleEntry> appents =  appPolicy.searchAppRoles(rolename);
      GrantManager mgr = (GrantManager)appPolicy.getEntityManager(GrantManager.class);

        List<GrantEntry> entries = mgr.getGrantsForApplicationRoles(appents, true);        
        
        Iterator<GrantEntry> itgrant = entries.iterator();
        while (itgrant.hasNext()) {         
          List<PermissionEntry> ent =  itgrant.next().getPermissionEntries();
          Iterator<PermissionEntry> itent = ent.iterator();
          while (itent.hasNext()) {
            
            PermissionEntry perm = itent.next();
            // Resource permissions are reported by resource name, others by permission name.
            Permission permission = perm.getPermission();
            String permissionName = null;
            if( permission instanceof ResourcePermission)
             {
              permissionName = ((ResourcePermission)permission).getResourceName();
             }
            else
             {
              permissionName = permission.getName();
             }
                

            
            if (permissionName != null)
               result.add(permissionName);
          }
      
        }        
            
        return result;
      }
    catch (Exception ex)
    { 
      mLogger.log(Level.SEVERE, "Failed to get permission for role:"+rolename, ex);      
    }
    return null;
  }

  /**
   * Same walk as the rolename variant, but searches by the principal's name and always records
   * Permission.getName(), even for resource permissions, then copies the names into an array.
   * Failures, including an unavailable policy, are logged and yield null.
   */
  public String[] getPermissions(Principal principal){
    ApplicationPolicy appPolicy = null;
    try {
      appPolicy = initPolicyStore();
      
      Vector<String> result = new Vector<String>();
      List<AppRoleEntry> appents =  appPolicy.searchAppRoles(principal.getName());
      GrantManager mgr = (GrantManager)appPolicy.getEntityManager(GrantManager.class);
      
        List<GrantEntry> entries = mgr.getGrantsForApplicationRoles(appents, true);
        
        
        Iterator<GrantEntry> itgrant = entries.iterator();
        while (itgrant.hasNext()) {         
          List<PermissionEntry> ent =  itgrant.next().getPermissionEntries();
          Iterator<PermissionEntry> itent = ent.iterator();
          while (itent.hasNext()) {

            String permissionName = itent.next().getPermission().getName();
            if (permissionName != null)
              result.add(permissionName);
          }
          
        }

      // Copied by index so the array keeps the order in which grants and their entries were
      // visited.
      String[] permis = new String[result.size()];
      for (int i=0; i<result.size(); i++)
        permis[i] = result.get(i);
      return permis;
    }
    catch (Exception ex)
    {
      mLogger.log(Level.SEVERE, "Failed to get Permission for Principal:"+principal.getName(), ex);
    }
    return null;
  }
  
  /**
   * Returns roles names as a list of String
   * 
   * @param principal - For all role names, principal must be null.
   * @return
   * @throws IMException
   */
  public ArrayList<String> searchRoles(Principal principal) throws IMException
  {
    ArrayList<String> list = null;
    SearchResponse response = null;
    
    // With a null principal, a wildcard filter on ROLE_NAME lists every role in the store;
    // otherwise the role manager returns the roles granted to that principal, with false passed as
    // its second argument.
    if (principal == null)
    {
      SimpleSearchFilter sf = mIdentityStore.getSimpleSearchFilter("ROLE_NAME", 1, null);
      sf.setValue(sf.getWildCardChar());
      SearchParameters params = new SearchParameters(sf, 1);
      response = mIdentityStore.search(params);
    }
    else
    {
      RoleManager roleManager = mIdentityStore.getRoleManager();
      response = roleManager.getGrantedRoles(principal, false);
    }
    
    // Null is returned only when the store gives no response; an empty response gives an empty
    // list. Each name is also logged at INFO, which is how the test routines show results.
    if (response != null)
    {
      list = new ArrayList<String>();
      while (response.hasNext())
      {
        Identity identity = response.next();
        String roleName = identity.getName();
        list.add(roleName);
        mLogger.log(Level.INFO, "Role : " + roleName + " is found");
      }
    }
    
    return list;
  }
  
  /**
   * Returns role names which a user has.
   * 
   * @param username
   * @param password
   * @return
   * @throws LoginException
   */
  public ArrayList<String> validate(String username, String password) throws LoginException
  {
    try
    {
      // Thrown inside the try, so this LoginException is caught below, logged and rewrapped with
      // its toString as the new message.
      if (username == null || password == null)
      {
        throw new LoginException("Neither username nor password must not be a null.");
      }
      
      // Covers an instance whose store is unset; the other user and role methods assume it is
      // already present.
      if (mIdentityStore == null)
        initIdentityStore();
      
      UserManager userManager = mIdentityStore.getUserManager();
      // Authenticates against the identity store directly, not through a login module, and then
      // returns the names of the roles granted to that user.
      User user = userManager.authenticateUser(username, password.toCharArray());
      return searchRoles(user.getPrincipal());
    }
    catch (Throwable t)
    {
      mLogger.log(Level.SEVERE, "Authentication failed.", t);
      // Every failure, whether a wrong password or a store error, reaches the caller as
      // LoginException carrying only the cause's toString.
      throw new LoginException(t.toString());
    }
  }
  
  /**
   * Returns subject which a user has
   * 
   * @param username
   * @param password
   * @return
   * @throws LoginException
   */
  public Subject getSubject(String username, String password) throws LoginException
  {
    try
    {
      // Login goes through the context's LoginService with a fresh Subject; the callback handler
      // carries the name and password to the login modules.
      LoginService loginService = (LoginService)mJpsContext.getServiceInstance(LoginService.class);
      CallbackHandler xdoCallbackHandler = new XDOCallbackHandler(username, password);
      LoginContext loginContext = loginService.getLoginContext(new Subject(), xdoCallbackHandler);
      loginContext.login();
      Subject subject = loginContext.getSubject();
      return subject;
    }
    catch (Throwable t)
    {
      mLogger.log(Level.SEVERE, "Authentication failed.", t);
      throw new LoginException(t.toString());
    }
    
  }
  
  /**
   * Assertion
   * 
   * @param username
   * @return
   * @throws LoginException
   */
  public Subject getSubject(String username) throws LoginException
  {
    Subject atnSub = null;
    try
    {
      // Sets the application ID before the login context is built, as authenticateUser also does.
      setApplicationId("obi");
      final JpsLoginModuleFactory factory = JpsLoginModuleFactory.getLoginModuleFactory();
    
      final CallbackHandler ch = new AssertionCallbackHandler(username);
      // Asserts identity from the username alone, with no password, using the USER_ASSERTION
      // module type and passing null so the context supplies the Subject. Runs with this class's
      // privileges; a failure inside becomes LoginException, then PrivilegedActionException, then
      // LoginException again with that message.
      atnSub =  (Subject)AccessController.doPrivileged(new PrivilegedExceptionAction()
         { 
           public Object run() throws Exception { 
               try { 
                       LoginContext ctx = factory.getLoginContext(JpsLoginModuleType.USER_ASSERTION, null, ch);
                  ctx.login(); 
                  Subject aSub = ctx.getSubject(); 
                  return aSub; 
               } 
           catch (Throwable t) { 
               throw new LoginException(t.getMessage()); 
             } 
                  }} );
            
      return atnSub;
    }
    
    catch(PrivilegedActionException p)
    {
     throw new LoginException(p.getMessage()); 
    }
    catch(JpsException jps)
    {
      throw new LoginException(jps.getMessage());
    }
      
  }
  
  /**
   * Authenticates a user with the JPS user authentication login module,
   * supplying username and password through a callback handler.
   * Returns the authenticated subject; throws an exception on failure.
   *
   * @param username
   *            User name
   * @param password
   *            Password
   * @throws JpsException
   * @throws LoginException
   */
  public Subject authenticateUser(String username, final char[] password)
    throws JpsException,
           LoginException
  {
    // Unlike validate and the other getSubject variants, failures here are neither logged nor
    // wrapped: JpsException and LoginException from the factory and the login propagate directly.
    setApplicationId("obi");
    JpsLoginModuleFactory factory = JpsLoginModuleFactory.getLoginModuleFactory();
    
    // Local class so it can capture username and the final password array; it fills NameCallback
    // and PasswordCallback and ignores any other callback type without raising
    // UnsupportedCallbackException.
    class AuthenticationCallbackHandler implements CallbackHandler
    {

      @Override
      public void handle(Callback[] callbacks) throws IOException, UnsupportedCallbackException
      {
        for (Callback callback : callbacks)
        {
          if (callback instanceof NameCallback)
          {
            NameCallback usernameCallback = (NameCallback)callback;
            usernameCallback.setName(username);
          }
          else if (callback instanceof PasswordCallback)
          {
            PasswordCallback passwordCallback = (PasswordCallback)callback;
            passwordCallback.setPassword(password);

          }
        }
      }
    }
    CallbackHandler cbh = new AuthenticationCallbackHandler();
    Subject authenticatedSubject = new Subject();
    LoginContext ctx =
      factory.getLoginContext(JpsLoginModuleType.USER_AUTHENTICATION,
                              authenticatedSubject, cbh);
    ctx.login();
    // Reads the subject back from the login context after login rather than relying on the
    // instance passed in.
    authenticatedSubject = ctx.getSubject();

    return authenticatedSubject;
  }  
  
  /**
   * Static helper used before both login-module-factory logins; doPrivileged makes the call run
   * with this class's privileges rather than the caller's.
   */
  private static void setApplicationId(final String applicationId)
  {
    AccessController.doPrivileged(new PrivilegedAction()
      {
        public Object run()
        {
          AppSecurityContext.setApplicationID(applicationId);
          return null;
        };
      });
  }

  
  /**
   * Manual exercise of the default context's store: tries a login, drops the sample users and
   * roles, recreates them, grants roles and shows role lists. Each phase has its own try, so a
   * failure such as dropping an absent user stops only the rest of that phase. Role names go to
   * the logger from searchRoles; only the headers go to standard output.
   */
  private static void test_ldapIdentityStore() throws Throwable
  {
    Properties props = new Properties();
    props.setProperty(JPS_CONTEXT_NAME, "default");

    JPSManager app = JPSManager.getInstance(props);
    
    try
    {
      app.validate("JohnDoe", "welcome1");
    }
    catch (Throwable t)
    {
      t.printStackTrace();
    }
    
    // Dropping before creating lets reruns avoid collisions with entries left by a previous run; a
    // failure on the first drop skips the second.
    try
    {
      // First, drop the user.
      app.dropUser("JohnDoe");
      
      app.dropUser("JaneRoe");
    }
    catch (IMException ime)
    {
      System.out.println(ime.toString());
    }
    
    try
    {
      // Now, let's drop role if it exists.
      app.dropRole("HRManager");
      
      app.dropRole("Guest");
      
      app.dropRole("Administrator");
      
      app.dropRole("LdapAdmin");
    }
    catch (IMException ime)
    {
      System.out.println(ime.toString());
    }
    
    User user1 = null;
    User user2 = null;
    
    // create the user
    try
    {
      user1 = app.createUser("JohnDoe", "welcome1");
      
      user2 = app.createUser("JaneRoe", "welcome1");
    }
    catch (IMException ime)
    {
      System.out.println(ime.toString());
    }
    
    Role role1 = null;
    Role role2 = null;
    Role role3 = null;
    Role role4 = null;
    
    // create the role
    try
    {
      role1 = app.createRole("HRManager");
      
      role2 = app.createRole("Guest");
      
      role3 = app.createRole("Administrator");
      
      role4 = app.createRole("LdapAdmin");
    }
    catch (IMException ime)
    {
      System.out.println(ime.toString());
    }
    
    try
    {
      // assign the role to the user
      app.grantRole(role1, user1);
      
      app.grantRole(role3, user1);
      
      app.grantRole(role4, user1);
      
      app.grantRole(role2, user2);
    }
    catch (IMException ime)
    {
      System.out.println(ime.toString());
    }
    
    // Shows us all the roles.
    System.out.println("==========> All the role list <==========");
    app.searchRoles(null);
    
    // Shows us roles for the first user
    System.out.println("==========> JohnDoe role list <==========");
    // user1 is null if its creation failed above, in which case this line throws
    // NullPointerException.
    app.searchRoles(user1.getPrincipal());
    
    // Shows us roles for the second user
    System.out.println("==========> JaneRoe role list <==========");
    Principal principal = app.getPrincipal("JaneRoe");
    app.searchRoles(principal);
    
  }
 
  
  /**
   * Same sequence against the default context with a different pair of users and six roles, of
   * which only two are granted.
   */
  private static void test_localIdentityStore() throws Throwable
  {
    Properties props = new Properties();
    props.setProperty(JPS_CONTEXT_NAME, "default");

    JPSManager app = JPSManager.getInstance(props);
    
    try
    {
      app.validate("admin", "admin");
    }
    catch (Throwable t)
    {
      System.out.println(t.toString());
    }
    
    try
    {
      // First, drop the user.
      app.dropUser("admin");
      
      app.dropUser("bip");
    }
    catch (IMException ime)
    {
      System.out.println(ime.toString());
    }
    
    try
    {
      // Now, let's drop role if it exists.
      app.dropRole("XMLP_ADMIN");
      
      app.dropRole("XMLP_DEVELOPER");
 
      app.dropRole("XMLP_SCHEDULER");

      app.dropRole("XMLP_ANALYZER_EXCEL");
 
      app.dropRole("XMLP_ANALYZER_ONLINE");
 
      app.dropRole("XMLP_TEMPLATE_DESIGNER");
    }
    catch (IMException ime)
    {
      System.out.println(ime.toString());
    }
    
    User user1 = null;
    User user2 = null;
    
    // create the user
    try
    {
      user1 = app.createUser("admin", "admin");
      
      user2 = app.createUser("bip", "bip");
    }
    catch (IMException ime)
    {
      System.out.println(ime.toString());
    }
    
    Role role1 = null;
    Role role2 = null;
    Role role3 = null;
    Role role4 = null;
    Role role5 = null;
    Role role6 = null;

    
    // create the role
    try
    {
      role1 = app.createRole("XMLP_ADMIN");
      
      role2 = app.createRole("XMLP_DEVELOPER");
      
      role3 = app.createRole("XMLP_SCHEDULER");
      
      role4 = app.createRole("XMLP_ANALYZER_EXCEL");
      
      role5 = app.createRole("XMLP_ANALYZER_ONLINE");
      
      role6 = app.createRole("XMLP_TEMPLATE_DESIGNER");
    }
    catch (IMException ime)
    {
      System.out.println(ime.toString());
    }
    
    try
    {
      // assign the role to the user
      app.grantRole(role1, user1);
      
      app.grantRole(role2, user2);
    }
    catch (IMException ime)
    {
      System.out.println(ime.toString());
    }
    
    // Shows us all the roles.
    System.out.println("==========> All the role list <==========");
    app.searchRoles(null);
    
    // Shows us roles for admin
    System.out.println("==========> [admin] role list <==========");
    app.searchRoles(user1.getPrincipal());
    
    // Shows us roles for bip
    System.out.println("==========> [bip] role list <==========");
    Principal principal = app.getPrincipal("bip");
    app.searchRoles(principal);
    
  }

}
