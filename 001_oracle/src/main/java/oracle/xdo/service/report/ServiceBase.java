/*
 * Sets up, once, the global server context and the security handler that every instance shares,
 * and offers helpers to build API requests and to resolve user principals. The first construction
 * calls the static init, which reads the configuration directory from ConfigParams, so
 * ConfigParams must already be loaded. init prefers xmlp-server-config.xml and otherwise falls
 * back to xmlp-online-config.xml. The SECURITY_MODEL property, which defaults to XDO, decides
 * which admin credentials are used when a principal is obtained by impersonation.
 */
package oracle.xdo.service.report;

import java.io.File;
import java.util.Hashtable;

import oracle.xdo.service.util.ConfigParams;
import oracle.xdo.servlet.APIRequest;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.security.XDOPrincipal;

public class ServiceBase {
  /**
   * 1,024,000 bytes, which is slightly less than 1 MiB (1,048,576).
   */
  public static final int BUFFER_SIZE = 1024000;
  
  /**
   * Stays null until init succeeds, and the constructor treats null as "not yet initialized".
   */
  protected static SecurityHandler sSecurityHandler = null;
  
  /**
   * If init throws, the exception propagates and the handler stays null, so the next construction
   * tries init again.
   */
  public ServiceBase() throws Exception {
    if( sSecurityHandler == null ) {
      try {
        init();
      } catch( Exception e ) {
        System.out.println("Base Service Initialization Exception: "+ e.getMessage() );
        e.printStackTrace();
        throw e;
      }
    }
  }
  
  protected static void init() throws Exception {
    Hashtable configParams = ConfigParams.getConfigProps();
    String xmlpOnlineConfigDir = (String)configParams.get("xmlp-online-config-dir");
    String configFile = xmlpOnlineConfigDir + "/xmlp-server-config.xml";
    // The newer file name wins whenever it exists in the configuration directory.
    if( new File(configFile).exists() ) {
      GlobalContext.init(configFile);
    } else {
      // Fall back to old xmlp-online-config-dir location
      GlobalContext.init(xmlpOnlineConfigDir +"/xmlp-online-config.xml");
    }
    sSecurityHandler = SecurityHandler.getHandler();    
  }
 
  /**
   * The format is set only when it is non-empty and is trimmed, so " pdf " is stored as "pdf". The
   * template is set whenever it is non-null, even when empty.
   */
  protected APIRequest createRequest(String reportAbsPath, 
    String format,
    String template) {
    APIRequest request = new APIRequest();
    request.setReportAbsPath(reportAbsPath);
    if( format != null && format.length() > 0 ) {
      request.setAttribute("_xf", format.trim());
    }
    if( template != null ) {
      request.setAttribute("_xt", template.trim());
    }
    return request;
  }
  
  /**
   * SSO counts as enabled whenever the SINGLE_SIGN_OFF_URL property has any value at all.
   */
  protected boolean isUsingSSO() {
    // Find out if we are using SSO
    Object ssoOfflineUrl = GlobalContext.getProperty("SINGLE_SIGN_OFF_URL");
    if( ssoOfflineUrl != null ) {
      return true;
    } else {
      return false;
    }
  }
 
  /**
   * Never uses SSO.
   */
  protected XDOPrincipal getXDOPrincipal( String username,
    String password ) {
    return getXDOPrincipal(username,password,false);  
  }
    
  /**
   * Takes one of three routes. Under SSO the principal comes from the username alone. A null or
   * empty password makes the admin credentials impersonate the user. Any other password is
   * authenticated directly.
   */
  protected XDOPrincipal getXDOPrincipal( String username,
    String password, boolean allowSSO ) {
    if( allowSSO && isUsingSSO() ) {
      return sSecurityHandler.getPrincipalWithSSO( username );
    } else {
      // Get the XDOPrincipal object
      if( password == null || password.equals("") ) {
        return sSecurityHandler.impersonate( getAdminUsername(),
        getAdminPassword(),
        username );
      } else {
        return sSecurityHandler.getPrincipal( username, password );
      }
    }  
  }

  /**
   * Returns null for FND, FUSION, PEOPLESOFT_QAS and any unrecognized model, and the fixed name
   * "administrator" for XDO. Each branch re-reads SECURITY_MODEL through getSecurityModel.
   */
  public String getAdminUsername() {
    String adminUsername = null;
    if( getSecurityModel().equals("XDO") ) {
      adminUsername = "administrator";
    } else if( getSecurityModel().equals("FND") ) {
      // no admin user name for this model
    } else if( getSecurityModel().equals("LDAP") ) {
      adminUsername = GlobalContext.getProperty("LDAP_PROVIDER_ADMIN_USERNAME");
    } else if( getSecurityModel().equals("BI_SERVER") ) {
      adminUsername = GlobalContext.getProperty("BI_SERVER_SECURITY_ADMIN_USERNAME");
    } else if( getSecurityModel().equals("ORACLE_DB") ) {
      adminUsername = GlobalContext.getProperty("ORACLE_DB_SECURITY_ADMIN_USERNAME");
    } else if( getSecurityModel().equals("HYPERION_CSS") ) {
      adminUsername = GlobalContext.getProperty("CSS_USERNAME");
    } else if( getSecurityModel().equals("ORACLE_AS_JPS") ) {
      adminUsername = GlobalContext.getProperty("JPS_SECURITY_ADMIN_USERNAME");
    }
    else if( getSecurityModel().equals( "FUSION" ) ) {
        // no admin user name for this model
    } else if( getSecurityModel().equals( "PEOPLESOFT_QAS" ) ) {
        // no admin user name for this model
    } else if( getSecurityModel().equals( "SIEBEL" ) ) {
    	adminUsername = GlobalContext.getProperty("Siebel_Admin_Username");     	
    }
    return adminUsername;
  }
  
  /**
   * Mirrors getAdminUsername model for model, and returns null for the same models.
   */
  public String getAdminPassword() {
    String adminPwd = null;
    if( getSecurityModel().equals("XDO") ) {
      adminPwd = GlobalContext.getProperty("XDO_SECURITY_ADMIN_PASSWORD");
    } else if( getSecurityModel().equals("FND") ) {
      // no admin password for this model
    } else if( getSecurityModel().equals("LDAP") ) {
      adminPwd = GlobalContext.getProperty("LDAP_PROVIDER_ADMIN_PASSWORD");
    } else if( getSecurityModel().equals("BI_SERVER") ) {
      adminPwd = GlobalContext.getProperty("BI_SERVER_SECURITY_ADMIN_PASSWORD");
    } else if( getSecurityModel().equals("ORACLE_DB") ) {
      adminPwd = GlobalContext.getProperty("ORACLE_DB_SECURITY_ADMIN_PASSWORD");
    } else if( getSecurityModel().equals("HYPERION_CSS") ) {      
      adminPwd = GlobalContext.getProperty("CSS_PASSWORD");
    } else if( getSecurityModel().equals("ORACLE_AS_JPS") ) {      
      adminPwd = GlobalContext.getProperty("JPS_SECURITY_ADMIN_PASSWORD");
    }
    else if( getSecurityModel().equals( "FUSION" ) ) {
        // no admin password for this model
    } else if( getSecurityModel().equals( "PEOPLESOFT_QAS" ) ) {
        // no admin password for this model
    } else if( getSecurityModel().equals( "SIEBEL" ) ) {
    	adminPwd = GlobalContext.getProperty("Siebel_Admin_Password");     	
    }
    return adminPwd;
  }
  
  public String getSecurityModel() {
    //Type       : String
    //Values     : XDO, FND, LDAP, BI_SERVER, ORACLE_DB, HYPERION_CSS, ORACLE_AS_JPS, FUSION, PEOPLESOFT_QAS, SIEBEL
    //Description: The Security model to use
    //Default    : XDO 
    String m_securityModel = "";
    m_securityModel =  GlobalContext.getProperty("SECURITY_MODEL"); //$NON-NLS-1$
    // A missing or empty property falls back to XDO, so callers never receive null.
    if ((m_securityModel == null) || (m_securityModel.equals("")))
    {
      m_securityModel = "XDO";
    }
    return m_securityModel;
  }
}
