/*
 * Authenticates and authorizes users against a JPS policy and identity store through a JPSManager
 * obtained once from the configured context name. The constructor reads properties, loads built-in
 * roles and then creates the manager, and every later call delegates to that manager. The validate
 * methods turn a user name, with or without a password, into a Subject and keep it in mSubject.
 * The no-argument role and permission lookup reads that stored Subject. Role lookups return
 * XdoSARole vectors in which application roles carry 0 and granted permissions carry 1, with
 * display name and GUID resolved per role and the role name used when that lookup fails.
 */
package oracle.xdo.security;

import java.security.Permission;
import java.security.PermissionCollection;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import javax.naming.Context;
import javax.security.auth.Subject;

import oracle.security.idm.IMException;
import oracle.security.jps.JpsException;
import oracle.security.jps.ResourcePermission;
import oracle.security.jps.principals.JpsApplicationRole;
import oracle.security.jps.service.policystore.ApplicationRole;
import oracle.security.jps.service.policystore.PolicyStoreException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.security.jps.JPSManager;
import oracle.xdo.servlet.security.Privilege;

public class JPSValidator
  extends DirectoryValidator
  implements ValidateService
{
  /** property naming the jps context to use */
  public static final String PROPERTY_JPS_CONTEXT =
    "xdo.xmlponline.jps-context";
  /** default jps context name */
  private static final String DEFAULT_JPS_CONTEXT = "default";
  /** the jps admin user */
  public static final String PROPERTY_JPS_ADMIN_USERNAME =
    "xdo.xmlponline.jps-admin-username";
  /** default jps admin user */
  private static final String DEFAULT_ADMIN_USERNAME =
    "Administrator";
  /** jps admin password */
  public static final String PROPERTY_JPS_ADMIN_PASSWORD =
    "xdo.xmlponline.jps-admin-password";
  /** default jps admin password */
  private static final String DEFAULT_ADMIN_PASSWORD =
    "";
  /**
   * Holds only the JPS context name, filled in by setJPSManager before the manager is requested.
   */
  private Properties mJpsProperties = new Properties();
	private boolean mJpsValidated;
  /**
   * Rebuilt on each validateInternal call with the principal and credential that are passed to
   * validate(Hashtable).
   */
  private Hashtable mEnv;
  /**
   * Stays null when JPSManager.getInstance fails, so getSubject and getUserEmailAddress retry
   * creation before use while the other delegating methods call it directly.
   */
  private JPSManager mJPSManager;
  /** map of XMLP native permissions to JPS roles */
  public static final Hashtable<String, String> s_PermissionRoleMap =
    new Hashtable<String, String>();
  // initialize resource name to role map
  static
  {
    // Maps a native privilege name to its JPS role name; for example, the ADMINISTER privilege's
    // name maps to XMLP_ADMIN.
    s_PermissionRoleMap.put(Privilege.ADMINISTER.getName(),
                            "XMLP_ADMIN");
    s_PermissionRoleMap.put(Privilege.SCHEDULE_REPORT.getName(),
                            "XMLP_SCHEDULER");
    s_PermissionRoleMap.put(Privilege.EXCEL_ANALYZER.getName(),
                            "XMLP_ANALYZER_EXCEL");
    s_PermissionRoleMap.put(Privilege.ONLINE_ANALYZER.getName(),
                            "XMLP_ANALYZER_ONLINE");

  }
	protected String mJpsContext;
  private String mAdminUsername;
  private String mAdminPassword;
  /**
   * Written by both validate(String...) methods and by getApplicationRolesAndPermissions(String),
   * so the no-argument role lookup reports whichever user was resolved last.
   */
  protected Subject mSubject;
  
  /**
	 * Constructs a JPS-based validator
	 */
	public JPSValidator(Properties props)
	{
    super(props);
    // Must run before setJPSManager, because the manager is created from mJpsContext, which is
    // only set here.
    loadProperties();
    loadDefaultBuildinRoles();
    setJPSManager();
  }

	private void loadProperties()
	{
		// Each value falls back to its default when the property is absent; the context defaults
		// to "default".
		mJpsContext = getProperty( PROPERTY_JPS_CONTEXT,
                                  DEFAULT_JPS_CONTEXT );
		mAdminUsername = getProperty( PROPERTY_JPS_ADMIN_USERNAME,
                                  DEFAULT_ADMIN_USERNAME );
		mAdminPassword = getProperty( PROPERTY_JPS_ADMIN_PASSWORD,
                                  DEFAULT_ADMIN_PASSWORD );
	}
  
  /**
   * No connection or other resource is held by this class, so there is nothing to release here.
   */
  public void close() throws ValidateException {

  }

  /** impersonate is same as the validate service */
	public boolean impersonate( String username )
    throws ValidateException
  {
    return validateInternal( username, CREDENTIAL_IMPERSONATE );
  }
    
  public boolean validate( String username, String password )
    throws ValidateException
  {
    // store the subject for the later authorization check
    try
    {
      // getSubject catches its own failures and returns null, so a failed login replaces any
      // earlier Subject with null and this method returns false.
      mSubject = getSubject(username, password);
    }
    catch(Exception ex)
    {
      Logger.log(this, ex);
    }
    if(mSubject != null)
      return true;
    else
      return false;
  }
	
  /*
   * Validate a user by name, without a password.
   */
	public boolean validate( String username )
    throws ValidateException
  {
    // store the subject for the later authorization check
    try
    {
      // The user is only looked up, not authenticated, so any name the store knows yields a
      // Subject and true.
      mSubject = getSubject(username);
    }
    catch(Exception ex)
    {
      Logger.log(this, ex);
    }
    if(mSubject != null)
      return true;
    else
      return false;
  }

	/**
	 * The credentials go into mEnv, which is passed to validate(Hashtable) as its env argument.
	 */
	private boolean validateInternal( String username, Object password )
    throws ValidateException
  {
    mEnv = new Hashtable( 10 );
    mEnv.put( Context.SECURITY_PRINCIPAL, username );
    mEnv.put( Context.SECURITY_CREDENTIALS, password );
    return validate( mEnv );
  }
	
	public boolean validate( Hashtable env )
	{
    return validate( env, true );
  }

	/**
	 * Returns true only by handing a non-empty user name and a non-empty String password to
	 * validate(String, String); every other path returns false.
	 */
	private boolean validate( Hashtable env, boolean autoclose )
    throws ValidateException
  {
		mJpsValidated = false;
    String username = null;
    String password = null;
    try
    {
      Object credential = env.get(Context.SECURITY_CREDENTIALS);
      // A credential that is not a String, such as the impersonation credential, leaves the
      // password empty, so the check at 187 fails and false is returned.
      if( credential instanceof String )
      {
        username = (String)env.get( Context.SECURITY_PRINCIPAL );
        password = (String)env.get( Context.SECURITY_CREDENTIALS );
      }
      else
      {
        username = (String)env.get( Context.SECURITY_PRINCIPAL );
        password = "";
			}
      
      if (mJPSManager == null)
        throw new ValidateException("Not able to find JPSManager");
        
      ArrayList<String> roles = null;
      // For example, user "scott" with password "tiger" delegates to validate("scott", "tiger"),
      // while an empty password skips this branch and ends at the final return false.
      if( username != null && password != null && !"".equals(username) && !"".equals(password) )
        return validate(username,password);

      try
      {
        Vector result = this.getAllRoles();
        roles = new ArrayList<String>(result.size());
        for(int i=0; i< result.size(); i++){
          roles.add(i, ((XdoSARole)result.get(i)).getName());
        }
      }catch(Exception e){
        Logger.log(this, e);
      }
    }
    catch (Exception ex)
    {
      Logger.log(this, ex);
    }
    return false;
  }
  
  public Vector<XdoSARole> getAllRoles()
    throws ValidateException
  {
    Vector<XdoSARole> results = new Vector<XdoSARole>();
    try {
      List<JpsApplicationRole> roles = this.getAllApplicationRoles();
      int size = roles.size();
      for(int i=0; i<size; i++){
        String roleName = roles.get(i).getName();
        String description = roles.get(i).getDescription();
        String displayName = roleName;
        String roleGUID = roleName;
        try {
          // The lookup returns display name in slot 0 and GUID in slot 1; a null result or an
          // exception keeps both equal to the role name.
          String[] result = mJPSManager.getApplicationGUIDAndDisplayName(roleName);
          if (result != null) {
            displayName = result[0];
            roleGUID = result[1];
          }
        } catch (Exception ex) {
          Logger.log(this, ex);
        }
        results.add(new XdoSARole(roleName, //name
                                  displayName, //displayname
                                  description, //description
                                  roleGUID, //roleGUID
                                  0));
      }      
    return results;
  } catch (Throwable t) {
    t.printStackTrace();
    return null;
  }
  }

  /** get all roles given admin user & password */
  public Vector getAllRoles( String adminuser, String adminpassword )
    throws ValidateException
  {
    // The admin credentials are not used; the manager's own configuration decides access.
    return getAllRoles();
  }

  public Vector getAllUsers()
    throws ValidateException
  {
    throw new ValidateException("not implemented");
  }
  
	public Vector getAllUsers( String adminuser, String adminpassword )
    throws ValidateException
  {
    throw new ValidateException("not implemented");
  }
  
  public PermissionCollection getPermissions(Subject subject)
  {
    return mJPSManager.getPermissions(subject);
  }
  
  // Get all application roles in JPS configuration
  public List<JpsApplicationRole> getAllApplicationRoles() throws PolicyStoreException
  {
    return mJPSManager.getAllApplicationRoles();
  }

  public Vector<XdoSARole> getApplicationRolesAndPermissions(String name) throws ValidateException
  {
    try {
      // Replaces the stored Subject as a side effect, so a later call to
      // getApplicationRolesAndPermissions() reports this user.
      mSubject = getSubject(name);
      return getApplicationRolesAndPermissions(mSubject);
    } catch (Exception ex) {
      Logger.log(this, ex);
    }
    return null;
  }
  
  /** get roles given admin user & password and username in question */
	public Vector getRoles( String adminuser, String adminpassword, String username )
    throws ValidateException
  {
    return getRoles(username);
  }
  
	public ArrayList<String> searchRoles(String username)
    throws IMException
  {
    // Resolves the name to a principal first, then asks the manager for that principal's roles.
    return mJPSManager.searchRoles(mJPSManager.getPrincipal(username));
  }
  
  /** get application role's display name  */
  public String getAppRoleDisplayName(String roleName) throws PolicyStoreException
  {
    String[] result = mJPSManager.getApplicationGUIDAndDisplayName(roleName);
    if (result != null)
    {
      return result[0];
    }
    return null;
  }

  /** get application role's GUID */
  public String getAppRoleGUID(String roleName) throws PolicyStoreException
  {
    String[] result = mJPSManager.getApplicationGUIDAndDisplayName(roleName);
    if (result != null)
    {
      // Slot 1 of the manager's result is the GUID, matching its use in getAllRoles.
      return result[1];
    }
    return null;
  }
  
  public Set<Principal> getApplicationRoles(Subject subject)
  {
    return mJPSManager.getApplicationRoles(subject);
  }

  public Vector<XdoSARole> getApplicationRolesAndPermissions()
  {
    // Without a prior successful validate, there is no Subject, and null is returned.
    if (mSubject != null)
    {
      return getApplicationRolesAndPermissions(mSubject);
    }
    else
    {
      return null;
    }
  }
    
  public Vector<XdoSARole> getApplicationRolesAndPermissions(Subject subject)
  {
    Vector<XdoSARole> results = new Vector<XdoSARole>();
    Set<Principal> roles = getApplicationRoles(subject);
    if (roles != null)
    {
      Iterator<Principal> it = roles.iterator();
      while(it.hasNext())
      {
        Principal principal = it.next();
        // skip principals that are not application roles
        if (!(principal instanceof ApplicationRole))
          continue;

        String roleName = principal.getName();
        String displayName = roleName;
        String roleGUID = roleName;
        try {
          String[] result = mJPSManager.getApplicationGUIDAndDisplayName(roleName);
          if (result != null) {
            displayName = result[0];
            roleGUID = result[1];
          }
        } catch (Exception ex) {
          Logger.log(this, ex);
        }
        results.add(new XdoSARole(roleName, //name
                                  displayName, //displayname
                                  "", //description
                                  roleGUID, //roleGUID
                                  0));
      }
    }
    // Permissions follow the roles in the same vector; a ResourcePermission contributes its
    // resource name, and any other Permission contributes its getName value.
    PermissionCollection permissions = getPermissions(subject);
    if (permissions != null)
    {
      Enumeration<Permission> elements= permissions.elements();
      while(elements.hasMoreElements())
      {
        Permission permission = elements.nextElement();
        String permissionName = null;
        if ((Object)permission instanceof ResourcePermission)
        {
          permissionName = ((ResourcePermission)(Object)permission).getResourceName();
        }
        else
        {
          permissionName = permission.getName();
        }
        if (permissionName != null)
        {
          XdoSARole perm = new XdoSARole(permissionName, 1);
          results.add(perm);
        }
      }
    }
    // Returns null, not an empty vector, when the Subject has neither roles nor permissions.
    if (results.size() > 0)
      return results;
    return null;
  }

  public Vector getRoles(String username)
    throws ValidateException
  {
    // Delegates to the lookup by name, which also replaces mSubject.
    return getApplicationRolesAndPermissions(username);
  }
    
  /** Create a user with a password
  */
  public void createUser(String username, String password) throws IMException{
    mJPSManager.createUser(username, password);
  }
  
  /** Create a user with a password and email address
  */
  public void createUser(String username, String password, String emailAddress) throws IMException{
    mJPSManager.createUser(username, password, emailAddress);
  }
  
  public void updateUserPassword(String username, String oldPassword, String newPassword)
    throws IMException{
    mJPSManager.updateUserPassword(username, oldPassword, newPassword);  
  }
  
  public void updateUserEmailAddress(String username, String EmailAddress)
    throws IMException{
    mJPSManager.updateUserEmailAddress(username, EmailAddress);  
  }
  
  public void grantRole(String username, String role)
    throws IMException{
    mJPSManager.grantRole(username, role);  
  }
    
  private void setJPSManager()
  {
    // Creates the manager only once; a failure is logged and leaves mJPSManager null for a later
    // retry.
    if (mJPSManager == null)
    {
      mJpsProperties.setProperty(JPSManager.JPS_CONTEXT_NAME, mJpsContext);
      try
      {
        mJPSManager = JPSManager.getInstance(mJpsProperties);
      }
      catch (JpsException e)
      {
        Logger.log(this, e);
        e.printStackTrace();
      }
      catch (IMException e)
      {
        Logger.log(this, e);
        e.printStackTrace();
      }    
    }
  }
  
  /**
   * Return a new Subject object.
   */
  public Subject getSubject(String username, String password)
    throws JpsException, IMException
  {
    Subject subject = null;
    try
    {
      if(mJPSManager == null)
        setJPSManager();
      // A null password throws inside this try, is logged, and yields a null Subject instead of an
      // exception.
      subject = mJPSManager.authenticateUser(username, password.toCharArray());
    }
    catch (Exception e)
    {
      Logger.log(this, e);
      subject = null;
    }
    return subject;
  }
    
  /**
   * Return a new Subject object for the user.
   * It does not check a password.
   */
  public Subject getSubject(String username)
    throws JpsException, IMException
  {
    Subject subject = null;
    try
    {
      if(mJPSManager == null)
        setJPSManager();
      subject = mJPSManager.getSubject(username);
    }
    catch (Exception e)
    {
      Logger.log(this, e);
      subject = null;
    }
    return subject;
  }

  public String getUserEmailAddress(String username)
  {
    String emailAddress = null;
    try
    {
      if (mJPSManager == null)
        setJPSManager();
      emailAddress = mJPSManager.getUserEmail(username);
    }
    catch (Exception e)
    {
      // Failures are logged at ERROR level, and null is returned as the address.
      Logger.log(this, e, Logger.ERROR);
    }
    return emailAddress;
  }
  
  public String getUsername(Subject subject)
  {
    return mJPSManager.getUsername(subject);
  }
  
  public Vector<String> getPermissions(String rolename)
  {
    return mJPSManager.getPermissions(rolename);
  }
}
