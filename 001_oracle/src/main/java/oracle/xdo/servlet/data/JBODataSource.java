package oracle.xdo.servlet.data;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import oracle.jbo.ApplicationModule;
import oracle.jbo.ApplicationModuleHome;
import oracle.jbo.client.Configuration;
import oracle.jbo.common.JboEnvUtil;
import oracle.xdo.common.log.Logger;

/**
 * JBO connection dedicated data source class
 */
public class JBODataSource extends AbstractDataSource {

  /**
   * Default for m_jboFactory until setJboFactoryClass replaces it.
   */
  public static final String JBO_FACTORY =
    "oracle.j2ee.rmi.RMIInitialContextFactory";

  /**
   * The name of this data source
   */
  protected String m_name;

  /**
   * The server url of this data source
   */
  protected String m_url;

  /**
   * The username of the user to use.
   */
  protected String m_username;

  /**
   * The password of the user to use.
   */
  protected String m_password;

  /**
   * JBO JNDI context name
   */
  protected String m_jboJndiContextName;
  
  /**
   * JBO Jndi DB Name
   */
  protected String m_jboJndiDBName;
  
  /**
   * JBO Application module definition name
   */
  protected String m_amDefinitionaName;

  /**
   * JBO EJB Bean Name
   */
  protected String m_ejbBeanName;
  
  /**
   * JBO InitialContextFactory Class name
   */
  protected String m_jboFactory = JBO_FACTORY;

  /**
   * The new name of this data source
   */
  protected String m_newName;

  /**
   * Cached initial context of this data source
   */
  protected volatile InitialContext m_initContext;
  
  
  /**
   * Hostname details obtained from datasource url
   */
  protected String m_hostname;

  /**
   * Port details obtained from datasouce url
   */
  protected String m_port;
  
  /**
   * Generic AM name
   */ 
  protected String m_genericAmName;

  /**
   * EJB 3.0 Generic Ejb name
   */ 
  public static final String JBO_GENERIC_EJB_NAME =
  "#oracle.jbo.common.remote.ejb.RemoteApplicationModuleEJB3";

  /**
   * JBO Application Name (EBS specific)
   */ 
  public static final String JBO_APPLICATION_NAME =
  "oracle.apps.fnd.applcore.common.applicationModule.OAAppModule";

  /**
   * JBO Application Local Name (EBS specific)
   */ 
  public static final String JBO_APPMODULE_LOCAL_NAME =
  "OAAppModuleLocal";
  
  /**
   * JBO Application Config Name 
   */ 
  public static final String JBO_APPMODULE_CONFIG_NAME = "AppModuleConfig";


  /**
   * JBO GENERIC AM NAME
   */
  public static final String JBO_GENERIC_AM_NAME = 
  "genericAMName";
  
  /**
   * JBO APPMODULE NAME
   */
  public static final String JBO_APPMODULE_NAME = 
  "AppModuleName";

  public JBODataSource() {
  }
   
  /**
  * Retrieves the hostname of this data source
  */
  public String getHostname() {
    return m_hostname;
  }    

  /**
  * Retrieves the port of this data source
  */
  public String getPort() {
    return m_port;
  }    
    
  /**
   * Gives back a context to this data source
   */
  public void closeContext( InitialContext context) throws NamingException {
    try {
      if( context != null) {
        // NamingException
        context.close();
      }
    }
    catch( NamingException e) {
      // A failure to close is logged at level 4 and not rethrown, so this method never passes a
      // NamingException to the caller.
      Logger.log( e, Logger.EXCEPTION);
    }
  }

  /**
   * Close OLAP connection; JBO datasource does not support OLAP connection.
   */
  public void closeOlapConnection(Object olapObj) {
  }

  /**
   * Retrieves a connection for this data source
   */
  public Connection getConnection() throws DataException {
    return null;
  }    

  /**
   * Retrieves the name of this data source
   */
  public String getName() {
    return m_name;
  }

  /**
   * Retrieves the new name of this data source
   */
  public String getNewName() {
    return m_newName;
  }



  /**
   * Retrieves the type of this datasource
   */
  public String getType() {
    return "jbo";
  }

  /**
   * Retrieves the url of this data source
   */
  public String getUrl() {
    return m_url;
  }

  /**
   * Retrieves the username of this data source
   */
  public String getUsername() {
    return m_username;
  }
    
  /**
   * Retrieves the password of this data source
   */
  public String getPassword() {
    return m_password;
  }
    
  /**
   * Retrieves the JBO InitialContextFactory class name of this data source
   */
  public String getJboFactoryClass() {
    return m_jboFactory;
  }

  /**
   * Retrieves the JBO JNDI Name of this data source
   */
  public String getJboJndiContextName() {
    return m_jboJndiContextName;
  }

  /**
   * Retrieves the JBO JNDI DB Name of this data source
   */
  public String getJboJndiDBName() {
    return m_jboJndiDBName;
  }

  /**
   * Retrieves the JBO Application Module Definition name of this datasource
   */
  public String getAmDefinitionName() {
    return m_amDefinitionaName;
  }

  /**
   * Retrieves the JBO EJB Bean of this datasource
   */
  public String getEjbBeanName() {
    return m_ejbBeanName;
  }
  
  /**
   * Retrieves the JBO Generic AM name of this datasource
   */
  public String getGenericAMName() {
    return m_genericAmName;
  }
 
 
  /**
   * Method used for creating an Initial contect
   * from ConnectionURL
   */
  private InitialContext getInternalContext() throws NamingException {

   try {

    InitialContext ctx = null;

    // Only setUrl assigns m_url, and it fills m_hostname and m_port first. A non-empty URL
    // therefore means both are available below. With no URL, the default context is built from
    // system properties and resource files.
    if (m_url != null && m_url.length() > 0) {
    
      Hashtable env = new Hashtable();
    
      env.put(Context.INITIAL_CONTEXT_FACTORY,
       "oracle.jbo.common.JboInitialContextFactory");
    
      env.put("DeployPlatform", "EjbWls");
        
      env.put("HostName", m_hostname); //provide host name
        
      // A non-numeric port throws NumberFormatException. That exception is unchecked and is not
      // caught by the NamingException handler.
      env.put("ConnectionPort", new Integer(m_port)); //port number
        
      env.put("jbo.server.internal_connection", m_jboJndiDBName); //setting database connection
        
      ctx = new InitialContext(env);
   }
    else {
      ctx = new InitialContext();
    }
    return ctx;
    }
    catch (NamingException e) {
      throw e;
    }

  }
    


  /**
   * Retrieves an InitialContext to the server of this data source
   */
  public InitialContext getInitialContext() throws NamingException {
    
   try {

     // The context is built once, on the first call, and reused afterwards. A later setUrl does
     // not change the cached context.
     if (m_initContext == null) {

      synchronized (this) {
        if (m_initContext == null) {
            m_initContext = getInternalContext();
        }
      }
     }
     return m_initContext;
    }
    catch (NamingException e) {
      throw e;
    }

  }
    
  /**
   * Retrieves a connection for this data source
   */
  protected Connection getConnectionInternally() throws DataException {
    return null;
  }

  /**
   * Gives back a connection to this data source
   */
  public void releaseConnection(Connection connection) {
    try {
      if( connection != null) {
        // A close failure is logged at level 4 and swallowed.
        connection.close();
      }
    }
    catch( SQLException e) {
      Logger.log( e, Logger.EXCEPTION);
    }
  }        

  /**
   * Sets the name of this data source
   */
  public void setName(String name) {
    if( name != null) {
      m_name = name.trim();
    }
  }

  /**
   * Sets the server url of this data source
   */
  public void setUrl(String url) {
    if( url != null) {
      // http://localhost:portNum
      url = url.trim();
      m_port = url.substring( url.lastIndexOf(":") + 1);
      m_hostname = url.substring( (url.indexOf("//") + 2), url.lastIndexOf(":"));
      m_url = url.trim();
    }
  }  


  /**
   * Sets the username of this data source
   */
  public void setUsername(String username) {
    if( username != null) {
      m_username = username.trim();
    }
  }

  /**
   * Sets the password of this data source
   */
  public void setPassword(String password) {
    if( password != null) {
      m_password = password.trim();
    }
  }

  /**
   * Sets the JBO interface class name of this data source
   */
  public void setJboFactoryClass(String factory) {
    if( factory != null) {
      m_jboFactory = factory.trim();
    }
  }

  /**
   * Sets the JBO JNDI name of this data source
   */
  public void setJboJndiContextName(String jboJndiContextName) {
    if( jboJndiContextName != null) {
      m_jboJndiContextName = jboJndiContextName.trim();
    }
  }

  /**
   * Sets the JBO JNDI Database name of this data source
   */
  public void setJboJndiDBName(String jboJndiDBName) {
    if( jboJndiDBName != null) {
      m_jboJndiDBName = jboJndiDBName.trim();
    }
  }
  
  /**
   * Sets the JBO Application Module Definition name of this data source
   */
  public void setAmDefinitionName(String amDefinitionName) {
    if( amDefinitionName != null) {
      m_amDefinitionaName = amDefinitionName.trim();
    }
  }
  
  /**
   * Sets the JBO EJB Bean name and the derived generic AM name of this data source
   */
  public void setEjbBeanName(String ejbBeanName) {
    if( ejbBeanName != null) {
      m_ejbBeanName = ejbBeanName.trim();
      // Example: bean "MyBean" gives
      // "MyBean#oracle.jbo.common.remote.ejb.RemoteApplicationModuleEJB3". getEnvDetails passes
      // this value as the JNDI name for the AM home lookup, so this setter must run before it.
      m_genericAmName = m_ejbBeanName + JBO_GENERIC_EJB_NAME ; 
    }
  }

   /**
   * Sets the new name of this data source
   */
  public void setNewName( String name) {
    // Unlike the other setters, this one stores null and untrimmed text as given.
    m_newName = name;
  }

  
  /**
   * Tests a connection by creating a remote AM; problems are only printed.
   */
  public static void testConnection(String jboFactory,
    String url, String username, String password, String beanName, String dbName)
                                      throws NamingException {
    // Every failure, including a bad URL or port, is caught and only printed. This overload
    // therefore never reports a failed test to its caller. Any AM that was created is removed in
    // the finally block.
    ApplicationModule am = null;                                 
    try {                             
       String port = url.substring( url.lastIndexOf(":") + 1);
       String hostname = url.substring( (url.indexOf("//") + 2), url.lastIndexOf(":"));

       Hashtable env = new Hashtable();
    
           env.put(Context.INITIAL_CONTEXT_FACTORY,
         "oracle.jbo.common.JboInitialContextFactory");
    
           env.put("DeployPlatform", "EjbWls");
        
           env.put("HostName", hostname); //provide host name
        
           env.put("ConnectionPort", new Integer(port)); //port number
        
           env.put("jbo.server.internal_connection", dbName); //setting database connection
        
          
           env.put(JboEnvUtil.APPLICATION_NAME, JBO_APPLICATION_NAME); //application name 
           // The AM config name key receives the local name constant, the same pairing that
           // getEnvDetails uses.
           env.put(JboEnvUtil.APP_MODULE_CONFIG_NAME, JBO_APPMODULE_LOCAL_NAME); //local name
           String genericName = beanName + JBO_GENERIC_EJB_NAME ; // you require EJB Class name ...
           // see deployment manifest file
           env.put(JBO_GENERIC_AM_NAME, genericName);   //EJB and JBO specific generic AM
        
          
          // Create the remote AM
          am = createAppModule(env);                                        

    } catch (Exception e) {
           e.printStackTrace();
    }
    finally {
       // Clean up
       if (am != null) {               
          am.remove();
       }
    }       
  }

  /**
   * Tests a connection by throwing an exception in case of problems.
   */
  public static void testConnection(String jboContextName, String amDefName) 
                                                   throws NamingException {
    try {
      // Any failure is logged with the context name and rethrown as a NamingException that carries
      // only the message text.
      ApplicationModule am =
        Configuration.createRootApplicationModule(amDefName, jboContextName);
      Configuration.releaseRootApplicationModule(am, true);
    }
    catch( Exception ex) {
      Logger.log( jboContextName, Logger.EXCEPTION);
      Logger.log( ex, Logger.EXCEPTION);
      throw new NamingException( ex.getMessage());
    }
  }

  /**
   * Retrieves an OLAP connection for this data source
   */
  public Object getOlapConnection() throws DataException {
    return null;
  }

  /**
  * Creates a remote Application Module from the given environment
  * and connects it to the data source
  */
  public static ApplicationModule createAppModule(Hashtable env) throws Exception {
  // This reads the same keys that getEnvDetails and testConnection put:
  // "jbo.server.internal_connection" and "genericAMName".
  String dbName = (String)env.get("jbo.server.internal_connection");
  
  ApplicationModule genericAM = null;
  // Get a program context
  InitialContext initialCtx = new InitialContext(env);
  ApplicationModuleHome    home = null;
  String amName = (String)env.get("genericAMName");
    // The home is looked up under the generic AM name, and one AM is created from it. That AM's
    // transaction is then attached to the data source named by dbName. Any failure is rethrown
    // unchanged.
    try {
    // Look up the stateless AM interface
    home = 
        (ApplicationModuleHome)initialCtx.lookup(amName);
    // Create a connection to AM
    genericAM = home.create();
    
    // Check if the lookup was OK
    System.out.println("genericAM:" + genericAM);
        
    // Connect to JDBC
    genericAM.getTransaction().connectToDataSource(null, dbName, null, null, false);
    }
    catch (Exception e1) {
     if (genericAM != null) {
       genericAM.remove();
     }
     throw e1;
    }
    finally {
     try {
       initialCtx.close();
     }
     catch (NamingException e2) {
       Logger.log( e2, Logger.EXCEPTION);
     }
    }
   return genericAM;
  }

    /**
     * Method that populates enviroment HashTable
     * for creating a remote AM
     * @return Hashtable
     */
         public Hashtable getEnvDetails(String username, String pwd)
         throws Exception {
           // Requires setUrl (for host and port) and setEjbBeanName (for the generic AM name) to
           // have run first. A null or non-numeric port throws NumberFormatException when the
           // Integer is built.
           Hashtable env = new Hashtable();
           env.put(Context.INITIAL_CONTEXT_FACTORY,
                  "oracle.jbo.common.JboInitialContextFactory");
           env.put("DeployPlatform",
                  "EjbWls");
           env.put("HostName", m_hostname);
           env.put("ConnectionPort", new Integer(m_port));
           env.put("jbo.server.internal_connection", m_jboJndiDBName);
           // The standard JNDI principal and credential keys carry the caller's login to the
           // remote server.
           env.put("java.naming.security.principal", username);
           env.put("java.naming.security.credentials", pwd);
           env.put(JboEnvUtil.APPLICATION_NAME, "oracle.apps.fnd.applcore.common.applicationModule.OAAppModule");
           env.put(JboEnvUtil.APP_MODULE_CONFIG_NAME, "OAAppModuleLocal");
           env.put("genericAMName", m_genericAmName);
           env.put("AppModuleName", m_amDefinitionaName);
           return env;
         }

    /** Method to release an Application Module
     */
    public static void  cleanup(ApplicationModule mAM)
    {
             // A null AM is ignored, and every Throwable is printed rather than thrown, so cleanup
             // never fails for its caller.
             try {
               if (mAM != null) {
                 System.out.println("Removing AM=:" + mAM + ":"  +  mAM.getReleaseLevel());
                 if(mAM.isRoot() ) {
                        System.out.println("isRoot: true" );
                 }
                 else {

                        System.out.println("isRoot: false" );
                 }
                 mAM.remove();
                 System.out.println("AM removed............");
                 }
             }
             catch (Throwable ex) {
                    ex.printStackTrace();
             }
     }


}
