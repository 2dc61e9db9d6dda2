/*
 * Serves the admin server-configuration page: it renders the form, saves it, tests a SAW server
 * logon, and uploads a local catalog to that server. doPost checks admin access and sets a session
 * token. It then picks one action from whichever button parameter is "Y", or renders the page.
 * Saving writes two outputs: a resource configuration (repository and configuration path) to a
 * file found through the xdo.server.config.dir system property or WEB-INF, and the admin
 * properties through the ConfigProvider under a FileLock. Every action leaves its outcome in the
 * _xdo_admin_message and _xdo_admin_message_type session attributes and forwards back to the page
 * URL with a fresh token. Form values travel from the action, across the forward, to the render in
 * session attributes keyed by the field-name constants.
 */
package oracle.xdo.servlet.ui.admin;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.EnumMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.cabo.servlet.ui.partial.PartialPageEventUtils;
import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.beans.layout.HeaderBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.SubTabLayoutBean;
import oracle.cabo.ui.beans.nav.LinkBean;
import oracle.cabo.ui.beans.nav.SubTabBarBean;
import oracle.cabo.ui.partial.PartialPageContext;
import oracle.cabo.ui.partial.PartialPageUtils;
import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.service.client.scan.Message;
import oracle.xdo.service.client.scan.ScanException;
import oracle.xdo.service.report.saw.Constants.Soap;
import oracle.xdo.service.report.saw.SawUtil;
import oracle.xdo.service.report.saw.wrapper.SawCatalogService;
import oracle.xdo.service.report.saw.wrapper.SawSecurityService;
import oracle.xdo.service.report.saw.wrapper.SawSessionService;
import oracle.xdo.servlet.ConfigHelper;
import oracle.xdo.servlet.CreateException;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.ServerConfig;
import oracle.xdo.servlet.TemporaryStorage;
import oracle.xdo.servlet.data.BISDataSource;
import oracle.xdo.servlet.data.DataSource;
import oracle.xdo.servlet.data.JDBCDataSource;
import oracle.xdo.servlet.data.JNDIDataSource;
import oracle.xdo.servlet.data.SawDataSource;
import oracle.xdo.servlet.data.SawDataSourceImpl;
import oracle.xdo.servlet.resources.ConfigProvider;
import oracle.xdo.servlet.resources.FileLock;
import oracle.xdo.servlet.resources.ResourceNotFoundException;
import oracle.xdo.servlet.resources.catalog.CatalogService;
import oracle.xdo.servlet.resources.catalog.CatalogServiceUtil;
import oracle.xdo.servlet.resources.catalog.Constants.CatalogUpload;
import oracle.xdo.servlet.resources.scan.ScanUtils;
import oracle.xdo.servlet.security.CredentialStoreUtil;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.ui.UIXHelper;
import oracle.xdo.servlet.util.IOUtil;
import oracle.xdo.servlet.util.Utils;

import org.owasp.esapi.ESAPI;

/**
 * One servlet instance handles every request, so all per-request state lives in the request and
 * the HTTP session. The only instance field holds a flag read once when the instance is built.
 */
public class ServerConfigPage extends HttpServlet {
  final static String CONFIG_FORM = "ConfigForm";
  final static String APPLY_BUTTON = "ApplyButton";
  final static String CANCEL_BUTTON = "CancelButton";
  /**
   * Values of the XDB_CONN_TYPE parameter that select the JDBC or the JNDI branch of the xdb
   * repository, both on submit and when choosing which connection section to show.
   */
  final static String JDBC_CONN_TYPE = "jdbc";
  final static String JNDI_CONN_TYPE = "jndi";

  /**
   * Its value ("file", "xdb" or "saw") picks the branch in handleSubmit, setExistingValue,
   * setExistingValues and setRepTypeVisible. Any other value matches no branch in any of them.
   */
  final static String REPOSITORY_TYPE = "REPOSITORY_TYPE";

  final static String REPOSITORY_DIV = "REPOSITORY_DIV";
  /**
   * These names are used three ways: as request parameter names, as session attribute keys that
   * carry values across the forward after an action, and as node names in the UIX tree that
   * findIndexedChildRecursive and setNodeValues look up.
   */
  final static String CONFIGURATION_FOLDER = "CONFIGURATION_FOLDER";
  final static String CONFIG_DIV = "CONFIG_DIV";
  final static String FILE_PATH = "FILE_PATH";
  final static String CONFIG_FILE_PATH = "CONFIG_FILE_PATH";
  final static String XDB_PATH = "XDB_PATH";
  final static String XDB_CONN_TYPE = "XDB_CONN_TYPE";
  final static String XDB_JNDI_NAME = "XDB_JNDI_NAME";
  final static String XDB_JDBC_URL = "XDB_JDBC_URL";
  final static String XDB_JDBC_USERNAME = "XDB_JDBC_USERNAME";
  final static String XDB_JDBC_PASSWORD = "XDB_JDBC_PASSWORD";
  final static String XDB_JDBC_DB_DRIVER = "XDB_JDBC_DB_DRIVER";

  /**
   * Node names of sections that are hidden or shown by setting their style attribute to
   * "display:none" or "". Unlike setRendered(false), this leaves them in the page.
   */
  final static String XML_DB_DIV = "XMLDBDiv";
  final static String XDB_CONN_DIV = "XDB_CONN_DIV";
  final static String XDB_JDBC_DIV = "XDB_JDBC_DIV";
  final static String SAW_PATH = "SAW_PATH";
  final static String SAW_DIV = "SawDiv";
  /**
   * Lower-case field names for the SAW connection. They act as parameter names, session keys and
   * UIX node names, as the upper-case names above do.
   */
  final static String SAW_SERVER_PROTOCOL = "saw_server_protocol";
  final static String SAW_SERVER_VERSION = "saw_server_version";
  final static String SAW_SERVER_URL = "saw_server_url";
  final static String SAW_SERVER_PORT = "saw_server_port";
  final static String SAW_USERNAME = "saw_username";
  final static String SAW_PASSWORD = "saw_password";
  final static String SAW_TEMP_PASSWORD = "saw_temppassword";
  final static String SAW_URL_SUFFIX = "saw_url_suffix";
  final static String SAW_SESSION_TIMEOUT = "saw_session_timeout";
  final static String SAW_INIT_CATALOG = "saw_init_catalog";
  final static String SAW_RETRIES = "saw_retries";
  final static String SAW_CONNECT_MODE = "saw_connect_mode";
  /**
   * IDs of the sub-tab links. The first two are also registered as partial targets, so their
   * token-bearing destinations are refreshed on partial page requests.
   */
  final static String SERVER_CONFIG_TAB = "server_config_tab";
  final static String SCHEDULER_CONFIG_TAB = "scheduler_config_tab";
  final static String SCHEDULER_DIAGNOSTICS_TAB = "scheduler_diagnostics_tab";
  final static String REPORTVIEWER_CONFIG_TAB = "reportviewer_config_tab";
  /**
   * Button parameters that doPost tests for "Y" to choose a connection test or a catalog upload
   * instead of rendering.
   */
  final static String TEST_BUTTON = "TestConnectionButton";
  final static String UPLOAD_CATALOG_BUTTON = "UploadCatalogButton";
  final static String BI_SEARCH_URL = "bi_search_url";
  final static String BI_SEARCH_URL_SUFFIX = "bi_search_url_suffix";
  final static String BI_SEARCH_GROUP_NAME = "bi_search_group_name";
  final static String BI_SEARCH_TIMEOUT = "bi_search_timeout";
  
  /**
   * Evaluated once when the servlet instance is created. When true, setBieeDisplayData stops the
   * SAW username and password fields from rendering.
   */
  private boolean isFMWSecurity = SecurityHandler.getHandler().isCSFEnabled();

  /**
   * Property names copied straight from request parameters into the admin properties by
   * setServerConfigProperties, read back by setFieldValues, and refilled from the session by
   * setExistingValue. XML_DATA_SIZE_LIMIT, DB_FETCH_SIZE_AUTO, ENABLE_DATAMODEL_DIAGNOSTIC,
   * DATAMODEL_SCALABLE_MODE and ENABLE_SQL_SESSION_TRACE get separate blank-value handling there.
   */
  final static String[] simpleProperties = {
    "CACHE_EXPIRATION",
    "CACHE_SIZE_LIMIT",
    "CACHED_REPORT_LIMIT",
    "REPORT_SCALABLE_THRESHOLD",
    "TEMPORARY_DIRECTORY",
    "DB_FETCH_SIZE",
    "DB_FAILOVER_NUM_OF_RETRY",
    "DB_FAILOVER_RETRY_INTERVAL_SECONDS",
    "AUDIT_ENABLED",
    "XML_DATA_SIZE_LIMIT",
    "ENABLE_DATAMODEL_DIAGNOSTIC",
    "DB_FETCH_SIZE_AUTO",
    "DATAMODEL_SCALABLE_MODE",
    "ENABLE_SQL_SESSION_TRACE"
  };

  /**
   * Each entry maps to a checkbox parameter named "OUTPUT_FORMAT_" plus the upper-cased format,
   * for example OUTPUT_FORMAT_EXCEL2000. Checked ones are joined in this array order into the
   * OUTPUT_FORMAT property, so ticking csv and pdf stores "pdf,csv".
   */
  final static String[] validOutputFormats = {
    "pdf",
    "html",
    "excel",
    "excel2000",
    "mhtml",
    "csv",
    "rtf",
    "ppt",
    "text",
    "xml"
  };

  /**
   * GET requests, such as the tab and cancel links that carry _sTkn in the query string, go
   * through the same access check and dispatch as POST.
   */
  public void doGet(HttpServletRequest request, 
                    HttpServletResponse response)
    throws ServletException, IOException {
    doPost(request, response);
  }

  /**
   * The access check and token handling run before any action. The token returned here is what
   * render, the connection test and the upload embed in links and forwards.
   */
  public void doPost(HttpServletRequest request, 
                     HttpServletResponse response)
    throws ServletException, IOException {
    //Check if user is Admin
    AdminUtils.checkAccessAndValidateSession(request, response);    
    //handle security check
    AdminUtils.setFromSessionId(request);
    //set session token
    String sessionToken = AdminUtils.handleSetToken(request);
    // Any checked exception from an action or from rendering is wrapped in a ServletException, so
    // the container's error handling takes over, not the page's message area.
    try {
      HttpSession session = request.getSession();
      String messageType = (String)
        session.getAttribute("_xdo_admin_message_type");
      // Each action stores a message type in the session before forwarding back to this servlet.
      // The forwarded request still carries the original button parameter, and a non-null message
      // type makes it fall through to render instead of running the action a second time.
      if (messageType == null && !"error".equals(messageType) &&
          "Y".equals(request.getParameter(APPLY_BUTTON)))
        handleSubmit(request, response);
      else if (messageType == null && !"error".equals(messageType) && 
               "Y".equals(request.getParameter(TEST_BUTTON))) {
        doConnectionTest(request, response, sessionToken);
      } else if (messageType == null && !"error".equals(messageType) && 
               "Y".equals(request.getParameter(UPLOAD_CATALOG_BUTTON))) {
        doCatalogUpload(request, response, sessionToken);
      } else {
        render(request, response, sessionToken);
      }
    } catch (Exception ce) {
      throw new ServletException(ce);
    }
  }
  
  /**
   * Validates the submitted form for the chosen repository type and builds a resource
   * configuration. It writes that configuration to its file, then merges the general settings into
   * the admin properties and writes them through the ConfigProvider. Any failure, AdminException
   * or otherwise, lands in the outer catch. That catch stores the message as an error and forwards
   * to the page, so the user sees the form again and not a servlet error.
   */
  private void handleSubmit(HttpServletRequest request, 
                            HttpServletResponse response)
    throws ServletException, IOException {

    HttpSession session  = request.getSession();
    boolean isBIEE = AdminUtils.isBIEEmode(request);

    String repType = request.getParameter(REPOSITORY_TYPE);

    try {
      ConfigProvider config = GlobalContext.getConfigProvider();
      // The lock on the admin configuration resource covers both writes below. A null lock becomes
      // a ResourceNotFoundException, which the outer catch shows as the error message.
      FileLock lock =
        config.getLock("/Configuration/xmlp-server-config.xml");
      
      if (lock == null) {
        throw new ResourceNotFoundException("Could not write to configuration file");
      }
      
      try {
        // The configuration as currently deployed. It is read only so that a masked JDBC or SAW
        // password can be replaced by the stored one.
        ServerConfig current = getCurrentConfig();        

        // Starts empty and receives only the repository settings and the configuration path; the
        // general properties go to propCfg instead.
        ServerConfig resourceCfg = new ServerConfig();

        //Verify the fields depending upon the repository type
        if ("file".equals(repType)) {
          String filePath = request.getParameter(FILE_PATH);

          // The configuration path is copied to the session before throwing. Without that, the
          // path the user typed would be lost on redisplay, because the normal save of
          // CONFIG_FILE_PATH further down never runs.
          if (filePath == null || "".equals(filePath)) {
            if (request.getParameter(CONFIG_FILE_PATH) != null) {
                session.setAttribute(CONFIG_FILE_PATH, 
                      request.getParameter(CONFIG_FILE_PATH));
            }
            throw new AdminException("FILE_PARAMETERS_MISSING_MSG",
                "Please provide the required information for file path.", 0);
          }
          
            resourceCfg.setResourceConfig("file", filePath);
            session.setAttribute(FILE_PATH, filePath);

        } else if ("xdb".equals(repType)) {
            resourceCfg.setResourceConfig("xdb", request.getParameter(XDB_PATH));
            session.setAttribute(XDB_PATH, request.getParameter(XDB_PATH));

            String xdbConnType = request.getParameter(XDB_CONN_TYPE);

            // When XDB_CONN_TYPE is neither "jdbc" nor "jndi", no data source is set and the xdb
            // path alone is saved.
            if (JDBC_CONN_TYPE.equals(xdbConnType)) {

              JDBCDataSource jdbcDS=null;
              // The driver parameter decides the class before validation runs. A blank driver
              // therefore still reaches isOracleBIDriver, and it is rejected only by the emptiness
              // check that follows.
              if ( JDBCDataSource.isOracleBIDriver(request.getParameter(XDB_JDBC_DB_DRIVER)) )
                 jdbcDS = new BISDataSource();
              else
                 jdbcDS = new JDBCDataSource();
              
              String urlValue = request.getParameter(XDB_JDBC_URL);
              String usernameValue = request.getParameter(XDB_JDBC_USERNAME);
              String passwordValue = request.getParameter(XDB_JDBC_PASSWORD);
              String driverValue = request.getParameter(XDB_JDBC_DB_DRIVER);

              // All four JDBC fields are required. One null or empty value gives
              // JDBC_PARAMETERS_MISSING_MSG, and the whole save is abandoned before anything is
              // written.
              if(null==urlValue || "".equals(urlValue) || 
                        null==usernameValue || "".equals(usernameValue) || 
                        null==passwordValue|| "".equals(passwordValue) ||
                        null==driverValue || "".equals(driverValue)) {
                
                  throw  new AdminException
                  ("JDBC_PARAMETERS_MISSING_MSG", 
                   "Please provide all the required information for the JDBC connection.", 0, null);
                 }
              
                jdbcDS.setUrl(urlValue);
                session.setAttribute(XDB_JDBC_URL,
                                     urlValue);

                jdbcDS.setUsername(usernameValue);
                session.setAttribute(XDB_JDBC_USERNAME,
                                     usernameValue);

                String password = passwordValue;

                // "******" is the placeholder the form submits for an unchanged password. In that
                // case the password is taken from the deployed JDBC data source. If the deployed
                // repository has no JDBC data source, there is nothing to copy and the save fails.
                if (!"******".equals(password)) {
                    jdbcDS.setPassword(password);
                    session.setAttribute(XDB_JDBC_PASSWORD, password);
                } else {
                    DataSource currentDS = current.getDataSource();
                    if (currentDS instanceof JDBCDataSource) {
                         String currentPwd = 
                          ((JDBCDataSource)currentDS).getPassword();
                         jdbcDS.setPassword(currentPwd);
                         session.setAttribute(XDB_JDBC_PASSWORD, currentPwd);
                    } else {
                      throw new XDOException("Invalid JDBC password.");
                    }
                }

                jdbcDS.setDriver(driverValue);
                session.setAttribute(XDB_JDBC_DB_DRIVER,
                                     driverValue);                

              resourceCfg.setDataSource(jdbcDS);

            } else if (JNDI_CONN_TYPE.equals(xdbConnType)) {
                String jndinameValue = request.getParameter(XDB_JNDI_NAME);

                if(null==jndinameValue || "".equals(jndinameValue)) {
                 throw  new AdminException
                  ("JNDI_PARAMETERS_MISSING_MSG", 
                   "Please provide all the required information for the JNDI connection.", 0, null);
                 }
                
              JNDIDataSource jndiDS = new JNDIDataSource();
              jndiDS.setJndiName(jndinameValue);
              session.setAttribute(XDB_JNDI_NAME,
                                   jndinameValue);

              resourceCfg.setDataSource(jndiDS);
            }
        } else if ("saw".equals(repType)) {
            // The SAW branch also runs a live logon test. An unreachable server therefore blocks
            // the save.
            handleSawSubmit(resourceCfg, request, current);
        }

        // The configuration path is required for every repository type, including none at all, and
        // it is always stored with configuration type "file".
        String filePath = request.getParameter(CONFIG_FILE_PATH);

              if (filePath == null || "".equals(filePath)) {
                throw  new AdminException("CONFIG_FILE_PARAMETERS_MISSING_MSG",
                    "Please provide the required information for configuration path.", 0);
              }
              
                resourceCfg.setConfigurationConfig("file", filePath);
                session.setAttribute(CONFIG_FILE_PATH, filePath);

        //Save the repository information into the resource configuraton file
        String resourceConfigPath = null;

        //Get the config dir from system property xdo.server.config.dir
        String configFileDir = System.getProperty("xdo.server.config.dir");
            
        //if system property xdo.server.config.dir is set to a non empty string,
        //then try loading xmlp-server-config.xml file from the directory 
        //specified by xdo.server.config.dir. If xmlp-server-config.xml file is
        //not in the directory, then try loading the xmlp-server-config.xml 
        //file from the default location
        if ( configFileDir != null) 
        {
            configFileDir = configFileDir.trim();
            if (configFileDir.length() > 0) 
            {
                //ensure that configFileDir ends with file separator
                if ( !configFileDir.endsWith("/") && !configFileDir.endsWith("\\") && !configFileDir.endsWith(File.separator))
                {
                    configFileDir = configFileDir + File.separator;
                }
                
                File f = new File(configFileDir + "xmlp-server-config.xml");
                if ( ( ! f.exists() ) || ( ! f.canRead() ) )
                {
                    //cannot load xmlp-server-config.xml file from the
                    //directory specified by xdo.server.config.dir, so try
                    //loading it from the default location
                    String realAppRootPath = Utils.getRealPath(
                        getServletConfig().getServletContext(), "/");
                    
                    // Makes sure a separator ends the application root, so "WEB-INF" does not run
                    // into the last directory name.
                    if (!realAppRootPath.endsWith(File.separator) && 
                        !realAppRootPath.endsWith("/")) 
                    {
                      realAppRootPath = realAppRootPath + File.separator;
                    }                      
                    resourceConfigPath = 
                        realAppRootPath + "WEB-INF" + File.separator +
                        "xmlp-server-config.xml";                    
                }
                else
                {
                    resourceConfigPath = f.getAbsolutePath();
                }
            } 
        }
        else// system property xdo.server.config.dir is not set
        {
            String realAppRootPath = Utils.getRealPath(
                getServletConfig().getServletContext(), "/");
            
            if (!realAppRootPath.endsWith(File.separator) && 
                !realAppRootPath.endsWith("/")) 
            {
              realAppRootPath = realAppRootPath + File.separator;
            }
            resourceConfigPath = 
                realAppRootPath + "WEB-INF" + File.separator +
                "xmlp-server-config.xml";
            
        }

    // The path stays null when xdo.server.config.dir is set but blank. For example, a value of "
    // " trims to "", so neither branch above assigns a path and the save ends here.
    if (resourceConfigPath == null || "".equals(resourceConfigPath)) 
    {
        throw new Exception("Cannot write to XML Publisher configuration file");
    }

    // The resource configuration goes straight to the resolved file path, not through the
    // ConfigProvider. The application root and the system property decide where it lands.
    ConfigHelper.writeResource(resourceCfg,
    new BufferedOutputStream(
      new FileOutputStream(resourceConfigPath)));

    // The admin configuration is loaded twice. propCfg takes over the properties of the first
    // copy, so keys the form never sends stay as they were when the properties are rewritten.
    ServerConfig currentAdminCfg = getAdminConfig();
    ServerConfig propCfg = getAdminConfig();
    
        propCfg.setProperties(currentAdminCfg.getProperties());
        
        // Builds a comma list from the checked formats in array order. For example, with html and
        // pdf checked, pdf is seen first, giving "pdf" and then "pdf,html". Only a parameter value
        // of "1" counts as checked.
        String outputFormats = null;
        for (int i = 0; i < validOutputFormats.length; i++) {
          String format = validOutputFormats[i];
          String allowed = 
            request.getParameter("OUTPUT_FORMAT_" + format.toUpperCase());
          if ("1".equals(allowed)) {
            if (outputFormats != null)
              outputFormats += "," + format;
            else
              outputFormats = format; 
          }
        }
        // With no format checked, OUTPUT_FORMAT is removed outright, not stored empty, and the
        // session attribute is left untouched.
        if (outputFormats != null) { 
          propCfg.getProperties().setProperty("OUTPUT_FORMAT", 
                                              outputFormats);
          session.setAttribute("OUTPUT_FORMAT", outputFormats);
        } else {
          propCfg.getProperties().remove("OUTPUT_FORMAT");
        }

        // -1 marks "not entered". Both values are parsed only to check them. The stored values are
        // the raw strings that setServerConfigProperties copies, because both names are in
        // simpleProperties.
        String numOfRetryValue = request.getParameter("DB_FAILOVER_NUM_OF_RETRY");
        int numOfRetry = -1;
          if(numOfRetryValue != null && !"".equals(numOfRetryValue))
          {
            numOfRetry = getInt(numOfRetryValue , "NOT_NUMERIC_MSG", "{0} must be numeric", 
                            NLSUtils.getString(request, "NUMBER_OF_RETRIES", 
                                                       "Number of Retries"));
         }
          
          String intervalSecValue = request.getParameter("DB_FAILOVER_RETRY_INTERVAL_SECONDS");
          int retryInternvalSec = -1;
          if(intervalSecValue != null && !"".equals(intervalSecValue))
          {
            retryInternvalSec = getInt(intervalSecValue , "NOT_NUMERIC_MSG", "{0} must be numeric", 
                                       NLSUtils.getString(request, "RETRY_INTERVAL_SECONDS", 
                                                     "Retry Interval (seconds)"));
         }	

        // Retry count and retry interval must be given together. For example, a count of "3" with
        // a blank interval gives ENTER_RETRY_INTERVAL_SEC. A typed value of -1 cannot be told
        // apart from a blank field.
        if(numOfRetry != -1 && retryInternvalSec == -1)
		throw new AdminException("ENTER_RETRY_INTERVAL_SEC", 
				 "Please enter Retry Interval seconds.", 0);
        if(numOfRetry == -1 && retryInternvalSec != -1)		
                throw new AdminException("ENTER_NUM_OF_RETRY", 
  				 "Please enter Number of Retry.", 0);

        // An unchecked checkbox sends no parameter at all, so a missing AUDIT_ENABLED becomes
        // "false". The same value drives MONITORING_ENABLED and AUDIT_ENABLED.
        String enableAudit = request.getParameter("AUDIT_ENABLED");
        if (enableAudit == null) {
            enableAudit = "false";        
        }
    propCfg.getProperties().setProperty("MONITORING_ENABLED", enableAudit);
    session.setAttribute("MONITORING_ENABLED", enableAudit);
    propCfg.getProperties().setProperty("AUDIT_ENABLED", enableAudit);
    session.setAttribute("AUDIT_ENABLED", enableAudit); 

    // AUDIT_JPS_INTEGRATION is written only when the credential store is available, and it follows
    // the same audit value.
    if(CredentialStoreUtil.isCSFAvailable())
    {
        propCfg.getProperties().setProperty("AUDIT_JPS_INTEGRATION", enableAudit);
        session.setAttribute("AUDIT_JPS_INTEGRATION", enableAudit); 
    }
   
    // This runs last, so it has the final say over its keys. AUDIT_ENABLED is one of the simple
    // properties. When its parameter is absent, this call removes both the property and its
    // session attribute again, leaving MONITORING_ENABLED as the only stored "false".
    setServerConfigProperties(request, session, propCfg,
                              this.simpleProperties);

    // The properties are serialized into memory first and then handed to the ConfigProvider as a
    // stream, under the same resource path that the lock protects.
    ByteArrayOutputStream propOS = new ByteArrayOutputStream();
    ConfigHelper.writeProperties(propCfg, propOS);

    propOS.close();

    ByteArrayInputStream is = new ByteArrayInputStream(propOS.toByteArray());

    GlobalContext.getConfigProvider()
      .writeResource("/Configuration/xmlp-server-config.xml", is);

    is.close();
      } finally {
        // Releasing in finally frees the lock on validation errors too, before the outer catch
        // forwards.
        lock.release();
      }
    // Any earlier message is cleared before the confirmation is stored. The "confirmation" type
    // makes the next render refill the form from request and session values.
    session.removeAttribute("_xdo_admin_message");
    session.removeAttribute("_xdo_admin_message_type");
    session.setAttribute("_xdo_admin_message",
                           NLSUtils.getString(
                               request, "SERVER_CONFIG_SAVE_CONFIRM",
                                        "Settings saved successfully.  Any changes will not take effect until the application is restarted."));
   session.setAttribute("_xdo_admin_message_type",
                         "confirmation");    
    // Keeps the submitted repository type for the forwarded render. setExistingValue removes it
    // from the session when it reads it.
    session.setAttribute(REPOSITORY_TYPE, repType);

    //Handle security
    AdminUtils.setFromSessionId(request);

    // A fresh token is issued for the forward URL, because the page's links and hidden field must
    // carry the current one.
    String token = AdminUtils.handleSetToken(request);

    RequestDispatcher dispatcher =       
      request.getRequestDispatcher("/servlet/adm/config/serverconfig?" + 
                                   "_sTkn" + "="+ token + 
                                   (isBIEE ? "&_xmode=2" : ""));
    dispatcher.forward(request, response);          

  } catch (Exception e) {

      // Failures end up as an error-type message, localized for AdminException and raw for
      // anything else. The forward that follows redisplays the submitted values, not the saved
      // ones.
      Logger.log(this, e, Logger.EXCEPTION);
    if (e instanceof AdminException)
      session.setAttribute("_xdo_admin_message", 
                           ((AdminException)e).getMessage(request));
    else
      session.setAttribute("_xdo_admin_message",
                           e.getMessage());
      session.setAttribute("_xdo_admin_message_type", 
                           "error");
      AdminUtils.setFromSessionId(request);

      String token = AdminUtils.handleSetToken(request);
      
      RequestDispatcher dispatcher =        
        request.getRequestDispatcher("/servlet/adm/config/serverconfig?" +
           "_sTkn" + "="+ token + 
                                    (isBIEE ? "&_xmode=2" : ""));
      dispatcher.forward(request, response);
      
  }

  }

    /**
     * Copies each named request parameter into the properties and mirrors it in the session. Five
     * names drop a value that is blank after trimming, and they write the session only when a
     * non-empty value ends up stored. An earlier session value for them is never removed here. All
     * other names are kept whenever they are non-empty, untrimmed, so "  " is stored as is. A
     * missing or empty value removes both the property and the session attribute.
     */
    private void setServerConfigProperties(HttpServletRequest request, 
                                           HttpSession session, 
                                           ServerConfig cfg,
                                           String[] properties) {

    Properties props = cfg.getProperties();
    int len = properties.length;

    for (int i = 0; i < len; i++) {
    String propName = properties[i];
      String value = request.getParameter(propName);
   
      if(propName.equals("XML_DATA_SIZE_LIMIT") || 
           propName.equals("DB_FETCH_SIZE_AUTO") ||
           propName.equals("ENABLE_DATAMODEL_DIAGNOSTIC") ||         
           propName.equals("DATAMODEL_SCALABLE_MODE") ||           
           propName.equals("ENABLE_SQL_SESSION_TRACE") ) {
          if (value != null && value.trim().length() > 0) 
             props.setProperty(propName, value);
         else 
             props.remove(propName);
          
          // The session copy is taken from cfg after the update, so it reflects what will be
          // written, not the raw parameter.
          if(cfg.getProperty(propName) != null && !cfg.getProperty(propName).isEmpty())
             session.setAttribute(propName, cfg.getProperty(propName));
     } else {
      if (value != null && value.length() > 0) {       
        props.setProperty(propName, value);
        session.setAttribute(propName, value);
      } else {        
        props.remove(propName);
        session.removeAttribute(propName);
      }
      }
    }
    }

  /**
   * Parses with Integer.parseInt, which accepts an optional sign and decimal digits only.
   * Surrounding spaces such as " 5" and values outside the int range such as "3000000000" both
   * throw NumberFormatException. That exception becomes an AdminException that fills {0} in the
   * message with the given tokens.
   */
  private static int getInt(String string, String messageName,
                            String defaultValue, String ... tokens)
    throws AdminException {
    try {
      return Integer.parseInt(string);
    } catch (NumberFormatException nfe) {
      throw new AdminException(messageName, defaultValue, 0, tokens);
    }
  }

    /**
     * Builds a SAW data source from the form and stores each value in the session for redisplay.
     * The repository root is always "/". The server is not saved until a logon with the resolved
     * credentials succeeds.
     */
    private void handleSawSubmit(ServerConfig resourceCfg, 
                               HttpServletRequest request, 
                                 ServerConfig current) 
    throws XDOException, AdminException {

    resourceCfg.setResourceConfig("saw", "/");
      HttpSession session  = request.getSession();

      String version = null;
      version = request.getParameter(SAW_SERVER_VERSION);
      String username = request.getParameter(SAW_USERNAME);
      String initCatalog = request.getParameter(SAW_INIT_CATALOG);
      String connectMode = request.getParameter(SAW_CONNECT_MODE);
      // The version and the connect mode are required. The mode is trimmed inside the check, and
      // that trimmed value is what gets saved.
      if (version == null || "".equals(version) || 
          connectMode == null || (connectMode = connectMode.trim()).length() == 0) { 
        throw new AdminException("SAW_PARAMETERS_MISSING_MSG",
                   "Please provide all the required information for the BI EE connection.", 0, null);
      }
      
  // The initial catalog is saved as the "source" property even when it is null or empty, since
  // nothing checks it here.
  resourceCfg.setProperty("source", initCatalog);
    
  session.setAttribute(SAW_INIT_CATALOG, initCatalog);       
  
      SawDataSourceImpl sawDataSource = new SawDataSourceImpl();
    
      // Set when the username and password come from the credential store. Those values are then
      // used for the logon test but are not written into the saved data source.
      boolean isFromCsf = false;
      String password = request.getParameter(SAW_PASSWORD);
      // With a username given, a "******" password is resolved from the deployed SAW data source,
      // or else from the password an earlier connection test left in the session. With no
      // username, the credential store is asked instead. Lookup errors there are only logged, and
      // the logon test then runs with the empty username and the submitted password.
      if (username != null && !"".equalsIgnoreCase(username)) {
      
      if ("******".equals(password)) {

         DataSource currentDS = current.getDataSource();
         if (currentDS instanceof SawDataSource)
           password = ((SawDataSource)currentDS).getPassword();
         else {
           if(session.getAttribute(SAW_PASSWORD)==null) {
              throw new XDOException("Invalid JDBC password.");
           }
           password=(String)session.getAttribute(SAW_PASSWORD);
         }
      }
    } else {
     try  {
         String[] credential = CredentialStoreUtil.getCredential("oracle.bi.system", "system.user");
                 // The credential must hold at least a user and a password, in that order; a
                 // shorter array leaves the submitted values in place.
                 if (credential != null && credential.length > 1) {
           username = credential[0];
           password = credential[1];
           isFromCsf = true;
         }
          }
          catch (java.util.MissingResourceException me) {
        Logger.log(this, me, Logger.ERROR);
          } catch (java.lang.NoClassDefFoundError defe) {
        Logger.log(this, defe, Logger.ERROR);
          } catch (java.lang.ExceptionInInitializerError ie) {
        Logger.log(this, ie, Logger.ERROR);
          } catch (RuntimeException ex) {
         Logger.log(this, ex, Logger.ERROR);
        }
      }

      String urlSuffix = request.getParameter(SAW_URL_SUFFIX);

      try {
    // Only the URL suffix, version, credentials and mode reach the test; protocol and server are
    // empty and the port is "0". A null session id and any exception both end as
    // CONNECTION_TEST_FAILURE, and the cause is only logged.
    String result = sawConnectionTest(urlSuffix, "", version, "", "0", 
                      username, password, connectMode);
        if (null == result) {
            throw new AdminException("CONNECTION_TEST_FAILURE",
              "Could not establish connection.", 0, null);
      }
      } catch (Exception ex) {
      Logger.log(this, ex, Logger.EXCEPTION);

        throw new AdminException("CONNECTION_TEST_FAILURE",
          "Could not establish connection.", 0, null);
      }

      // The port is always saved as 0, so setExistingSawValues, which shows the port only when
      // above 0, never shows it for a server saved here.
      int portValue = 0;

      
      sawDataSource.setPort(portValue);
    
      sawDataSource.setVersion(version);
      session.setAttribute(SAW_SERVER_VERSION, version);   

      // The session receives the username and the resolved password even when they came from the
      // credential store.
      if (!isFromCsf) {
        sawDataSource.setUsername(username);
        sawDataSource.setPassword(password);
      }
      session.setAttribute(SAW_USERNAME, username );
      session.setAttribute(SAW_PASSWORD, password );

      sawDataSource.setMode(connectMode);
      session.setAttribute(SAW_CONNECT_MODE, connectMode);

      sawDataSource.setUrlSuffix(urlSuffix);
      session.setAttribute(SAW_URL_SUFFIX, urlSuffix);

      // Defaults to 90 when blank. The value is not trimmed, so " 30" fails the numeric check.
      String timeOutValue = request.getParameter(SAW_SESSION_TIMEOUT);
      int timeOut = 90;
      if (timeOutValue != null && !"".equals(timeOutValue))
        timeOut = getInt(timeOutValue, "NOT_NUMERIC_MSG",
                         "{0} must be numeric",
                         NLSUtils.getString(
                             request, "SAW_SESSION_TIMEOUT",
                                      "Session Timeout (Minutes)" ));
      sawDataSource.setSessionTimeOut(timeOut);
      session.setAttribute(SAW_SESSION_TIMEOUT, timeOut);

      // Defaults to 1 when blank. The session keeps the trimmed string or null, not the parsed
      // number.
      String retries = request.getParameter(SAW_RETRIES);
      int retriesValue = 1;
      if (retries != null && (retries = retries.trim()).length() > 0) {
          retriesValue =
            getInt(retries, "NOT_NUMERIC_MSG",
                             "{0} must be numeric",
                             NLSUtils.getString(
                                 request, "NUMBER_OF_RETRY",
                                 "Number of retry" ));
      }
      sawDataSource.setRetries(retriesValue);
      session.setAttribute(SAW_RETRIES, retries);      

      String biSearchUrl = request.getParameter(BI_SEARCH_URL);
      sawDataSource.setBiSearchUrl(biSearchUrl);
      session.setAttribute(BI_SEARCH_URL, biSearchUrl);   
      
      String biSearchUrlSuffix = request.getParameter(BI_SEARCH_URL_SUFFIX);
               	   			    
      sawDataSource.setBiSearchUrlSuffix(biSearchUrlSuffix);
      session.setAttribute(BI_SEARCH_URL_SUFFIX, biSearchUrlSuffix);
      
      String biSearchGroupName = request.getParameter(BI_SEARCH_GROUP_NAME);
      sawDataSource.setBiSearchGroupName(biSearchGroupName);
      session.setAttribute(BI_SEARCH_GROUP_NAME, biSearchGroupName);
      
      String biSearchTimeOutValue = request.getParameter(BI_SEARCH_TIMEOUT);
      // Defaults to 6000 when blank. The trimmed raw string, possibly null, is what goes to the
      // session.
      int biSearchTimeOut = 6000;
      if (biSearchTimeOutValue != null && (biSearchTimeOutValue = biSearchTimeOutValue.trim()).length() > 0) {
          biSearchTimeOut =
            getInt(biSearchTimeOutValue, "NOT_NUMERIC_MSG",
                             "{0} must be numeric",
                             NLSUtils.getString(
                                 request, "BI_SEARCH_TIMEOUT",
                                 "BI Search Timeout (millisecond)" ));
      }
      sawDataSource.setBiSearchTimeOut(biSearchTimeOut);
      session.setAttribute(BI_SEARCH_TIMEOUT, biSearchTimeOutValue);     
      
      resourceCfg.setDataSource(sawDataSource);
  }

  

  /**
   * The order matters: prepareResponse sets UTF-8 and must run before the body writes anything,
   * and finishResponse completes the output afterwards.
   */
  protected void render(HttpServletRequest req, 
                      HttpServletResponse res,
                      String sessionToken)
    throws IOException, CreateException {

    ServletRenderingContext context = 
    new ServletRenderingContext(req, res, getServletConfig());
    context.setLocaleContext(
      new LocaleContext(NLSUtils.getCurrentLocale(req)));
    context.prepareResponse("UTF-8", true);
  
    renderBody(req, context, sessionToken);
  
    context.finishResponse();

  }

  /**
   * Builds the page from the UIX template, adds the sub-tab bar and header, and fills the form. It
   * fills from request and session values after an action left a message, and from the stored
   * configuration otherwise. A partial page context instead takes the partial-update path.
   */
  protected void renderBody(HttpServletRequest req, 
                          ServletRenderingContext ctx,  
                            String sessionToken) 
    throws IOException, CreateException {

    boolean isBIEE = AdminUtils.isBIEEmode(req);

    // The template is read and parsed from the web application's files on every render, so every
    // request gets its own node tree to change.
    BaseMutableUINode root = 
      UIXHelper.getNodeTreeFromUIX(req, ctx, Utils.getRealPath(getServletContext(),
                                   "/xdo/uix/adm/config/serverconfig.uix"));

    BaseMutableUINode cancelButton =
     UIXHelper.findIndexedChildRecursive(ctx, root, CANCEL_BUTTON);

    // The cancel link returns to the admin home page with the current token, plus "_xmode=2" in
    // BIEE mode.
    cancelButton.setAttributeValue(UIConstants.DESTINATION_ATTR,
                                    req.getContextPath() + 
                                    "/servlet/admin"  +
                                    "?" + "_sTkn" + 
                                    "=" + sessionToken +
                                    (isBIEE ? "&_xmode=2" : "") );

    BaseMutableUINode sessionTokenFV =
      UIXHelper.findIndexedChildRecursive(ctx, root, 
                                          "_sTkn");

    // The hidden _sTkn field carries the token back with the next form submission.
    sessionTokenFV.setAttributeValue(UIConstants.VALUE_ATTR, sessionToken);

    HttpSession session = req.getSession();

    if (isBIEE)
      session.setAttribute("_xmode", "2");

   String messageType = 
      (String)session.getAttribute("_xdo_admin_message_type");

    // The request value wins over the session value. The session copy is not removed here, because
    // setExistingValue consumes it later.
    String repType = req.getParameter(REPOSITORY_TYPE);

    if (repType == null) {
      repType = (String)session.getAttribute(REPOSITORY_TYPE);
    }


    ServerConfig cfg = getCurrentConfig();

    // The SAW field adjustments apply when SAW is either the requested or the deployed repository
    // type.
    if ( "saw".equals(repType) || "saw".equals(cfg.getResourceType() ) )
      setBieeDisplayData(req, ctx, root);

    String pageTitle = NLSUtils.getString(req,
                         "SERVER_CONFIG_PAGE_TITLE", 
                         "Server Configuration");

    Vector<String[]> breadcrumbs = new Vector<String[]>();

    String[] currentPageBC = {pageTitle};

    breadcrumbs.addElement(currentPageBC);



   // Four sub-tabs, each linking with the current token. Selected index 0 marks this
   // server-configuration tab as current.
   SubTabLayoutBean subTabLayout = new SubTabLayoutBean();

    SubTabBarBean subTabBar = new SubTabBarBean();

    LinkBean serverLink = new LinkBean();
    serverLink.setID(SERVER_CONFIG_TAB);
    serverLink.setName(SERVER_CONFIG_TAB);
    serverLink.setText(NLSUtils.getString(req,
                         "SERVER_CONFIG_PAGE_TITLE", 
                         "Server Configuration"));
    serverLink.setShortDesc(NLSUtils.getString(req,
                         "SERVER_CONFIG_PAGE_TITLE", 
                         "Server Configuration"));
    serverLink.setStyleClass("OraLinkText");
    serverLink.setDestination
      (req.getContextPath() + "/servlet/adm/config/serverconfig" +
       "?" + "_sTkn" + "="+ sessionToken +
       (isBIEE ? "&_xmode=2" : "") ); 

    subTabBar.addLink(serverLink);

    LinkBean schedulerLink = new LinkBean();
    schedulerLink.setID(SCHEDULER_CONFIG_TAB);
    schedulerLink.setName(SCHEDULER_CONFIG_TAB);
    schedulerLink.setText(NLSUtils.getString(req,
                         "SCHEDULER_CONFIG_PAGE_TITLE", 
                         "Scheduler Configuration"));
    schedulerLink.setShortDesc(NLSUtils.getString(req,
                         "SCHEDULER_CONFIG_PAGE_TITLE", 
                         "Scheduler Configuration"));
    schedulerLink.setStyleClass("OraLinkText");
    schedulerLink.setDestination
      (req.getContextPath() + "/servlet/adm/config/schedulerconfig11g" + 
       "?" + "_sTkn" + "="+ sessionToken +
       (isBIEE ? "&_xmode=2" : "") ); 

    subTabBar.addLink(schedulerLink);

    LinkBean diagnosticsLink = new LinkBean();
    diagnosticsLink.setID(SCHEDULER_DIAGNOSTICS_TAB);
    diagnosticsLink.setName(SCHEDULER_DIAGNOSTICS_TAB);
    diagnosticsLink.setText(NLSUtils.getString(req,
                "SCHEDULER_DIAGNOSIS_PAGE_TITLE", 
                         "Scheduler Diagnostics"));
    diagnosticsLink.setShortDesc(NLSUtils.getString(req,
                "SCHEDULER_DIAGNOSIS_PAGE_TITLE", 
                         "Scheduler Diagnostics"));
    diagnosticsLink.setStyleClass("OraLinkText");
    diagnosticsLink.setDestination
        (req.getContextPath() + "/servlet/adm/config/schedulerdiagnostics" + 
       "?" + "_sTkn" + "="+ sessionToken +
        (isBIEE ? "&_xmode=2" : "") ); 

    subTabBar.addLink(diagnosticsLink);

    LinkBean reportViewerLink = new LinkBean();
    reportViewerLink.setID(REPORTVIEWER_CONFIG_TAB);
    reportViewerLink.setName(REPORTVIEWER_CONFIG_TAB);
    reportViewerLink.setText(NLSUtils.getString(req,
                "REPORTVIEWER_CONFIG_PAGE_TITLE", 
                         "Report Viewer Configuration"));
    reportViewerLink.setShortDesc(NLSUtils.getString(req,
                "REPORTVIEWER_CONFIG_PAGE_TITLE", 
                         "Report Viewer Configuration"));
    reportViewerLink.setStyleClass("OraLinkText");
    reportViewerLink.setDestination
        (req.getContextPath() + "/servlet/adm/config/reportviewer" + 
       "?" + "_sTkn" + "="+ sessionToken +
        (isBIEE ? "&_xmode=2" : "") ); 

    subTabBar.addLink(reportViewerLink);

    subTabBar.setSelectedIndex(0);

    subTabLayout.setSubTabs(subTabBar);
 
    SpacerBean topSpace = new SpacerBean();
    topSpace.setHeight(5);

    SpacerBean bottomSpace = new SpacerBean();
    bottomSpace.setHeight(25);

    // The form tree sits between a 5-pixel and a 25-pixel spacer inside the sub-tab layout, and
    // the layout sits under the page header.
    subTabLayout.addIndexedChild(topSpace);
    subTabLayout.addIndexedChild(root);
    subTabLayout.addIndexedChild(bottomSpace);

    HeaderBean pageHeader = new HeaderBean();
    pageHeader.setText(NLSUtils.getString(req,
                         "SYSTEM_MAINTENANCE",
                         "System Maintenance")); 
    pageHeader.addIndexedChild(subTabLayout);

    PartialPageContext partialPageContext =
      PartialPageEventUtils.createPartialPageContext(req);

    // On a partial page request, the token field, the cancel button and the first two tab links
    // get the current token and are registered as partial targets. The other two tab links are
    // not. handlePartialEvent then switches the relevant section, and no form values are refilled.
    if (partialPageContext != null) {
      sessionTokenFV.setAttributeValue(UIConstants.VALUE_ATTR,
                                        sessionToken);
    partialPageContext.addPartialTarget("_sTkn");
      cancelButton.setAttributeValue(UIConstants.DESTINATION_ATTR,
                                      req.getContextPath() + 
                                      "/servlet/admin" +
                                      "?" + "_sTkn" + 
                                      "=" + sessionToken +
                                      (isBIEE ? "&_xmode=2" : "") );
      partialPageContext.addPartialTarget(CANCEL_BUTTON);
     serverLink.setDestination
       (req.getContextPath() + "/servlet/adm/config/serverconfig" +
         "?" + "_sTkn" + "="+ sessionToken +
       (isBIEE ? "&_xmode=2" : "") ); 
      schedulerLink.setDestination
       (req.getContextPath() + "/servlet/adm/config/schedulerconfig11g" + 
         "?" + "_sTkn" + "="+ sessionToken +
       (isBIEE ? "&_xmode=2" : "") ); 
      partialPageContext.addPartialTarget(SERVER_CONFIG_TAB);
      partialPageContext.addPartialTarget(SCHEDULER_CONFIG_TAB);

      handlePartialEvent(req, ctx, partialPageContext, root);
      
      PartialPageUtils.setPartialPageContext(ctx, partialPageContext);
    } else if ((messageType != null && "error".equals(messageType)) || 
               "confirmation".equals(messageType))
        setExistingValue(ctx, root, req);
    else 
      setExistingValues(req, ctx, root);
      
    AdminUtils.renderAdminPage(req, ctx, pageHeader, breadcrumbs, sessionToken);

  }

  /**
   * Refills the form after an action. Each field takes the request parameter first and the session
   * attribute second, and most session attributes are removed once read so they do not leak into a
   * later render. The repository section shown follows the same request-then-session choice.
   */
  private void setExistingValue(ServletRenderingContext ctx, 
                                BaseMutableUINode root, HttpServletRequest req) 
    throws IOException {

    HttpSession session  = req.getSession();

    String repType = req.getParameter(REPOSITORY_TYPE);

   // The session copy is consumed only when the request lacks the parameter, as on a tab link back
   // to the page.
   if (repType == null) {
      repType = (String)session.getAttribute(REPOSITORY_TYPE);
      session.removeAttribute(REPOSITORY_TYPE);
   }

    Hashtable<String, String> values = new Hashtable<String, String>();
    Hashtable<String, Boolean> visible = new Hashtable<String, Boolean>();

    values.put(REPOSITORY_TYPE, repType);
    setRepTypeVisible(req, ctx, root, repType);
      
    if ("file".equals(repType)) {
      String s = (req.getParameter(FILE_PATH) != null) ? 
                  req.getParameter(FILE_PATH) :
                 (String)session.getAttribute(FILE_PATH);
        
        values.put(FILE_PATH, (s == null ? "" : s));
        session.removeAttribute(FILE_PATH);

    } else if ("xdb".equals(repType)) {
        values.put(XDB_PATH, 
                   (req.getParameter(XDB_PATH) != null) ?
                                     req.getParameter(XDB_PATH) :
                   (String)session.getAttribute(XDB_PATH));
        session.removeAttribute(XDB_PATH);


        String xdbConnType = req.getParameter(XDB_CONN_TYPE);
        if (xdbConnType == null) {          
           xdbConnType = (String)session.getAttribute(XDB_CONN_TYPE);
           session.removeAttribute(XDB_CONN_TYPE);
        }
        values.put(XDB_CONN_TYPE, xdbConnType); 

        if (JDBC_CONN_TYPE.equals(xdbConnType)) {
            
            values.put(XDB_JDBC_URL,                        
                       (req.getParameter(XDB_JDBC_URL) != null) ?
                                         req.getParameter(XDB_JDBC_URL) :
                       (String)session.getAttribute(XDB_JDBC_URL));

            values.put(XDB_JDBC_USERNAME, 
                       (req.getParameter(XDB_JDBC_USERNAME) != null) ?
                                         req.getParameter(XDB_JDBC_USERNAME) :
                       (String)session.getAttribute(XDB_JDBC_USERNAME));

            values.put(XDB_JDBC_DB_DRIVER,
                       (req.getParameter(XDB_JDBC_DB_DRIVER) != null) ?
                                     req.getParameter(XDB_JDBC_DB_DRIVER) :
                       (String)session.getAttribute(XDB_JDBC_DB_DRIVER));  

            session.removeAttribute(XDB_JDBC_URL);           
            session.removeAttribute(XDB_JDBC_USERNAME);
            session.removeAttribute(XDB_JDBC_DB_DRIVER);

        } else if (JNDI_CONN_TYPE.equals(xdbConnType)) {
            values.put(XDB_JNDI_NAME,
                       (req.getParameter(XDB_JNDI_NAME) != null) ?
                                         req.getParameter(XDB_JNDI_NAME) :
                       (String)session.getAttribute(XDB_JNDI_NAME));
            session.removeAttribute(XDB_JNDI_NAME);
        }

        // For an unrecognized or null connection type, setXDBConnVisible leaves both connection
        // sections as the template defines them.
        setXDBConnVisible(ctx, root, xdbConnType);                
    } else if ("saw".equals(repType)) {
     String sawServerVer = (req.getParameter(SAW_SERVER_VERSION) != null ) ? 
                       req.getParameter(SAW_SERVER_VERSION) :
                       (String)session.getAttribute(SAW_SERVER_VERSION);
        values.put(SAW_SERVER_VERSION, sawServerVer != null ?  sawServerVer : "");

     // The username falls back to the session and then to "", so the field is never null.
     String sawUsername = (req.getParameter(SAW_USERNAME) != null ) ? 
                       req.getParameter(SAW_USERNAME) :
                           (session.getAttribute(SAW_USERNAME) != null) ? 
                              (String)session.getAttribute(SAW_USERNAME) :"" ;

        values.put(SAW_USERNAME, sawUsername != null ?  sawUsername : "");

        // A "******" password in the request is replaced by the session's password when there is
        // one. Otherwise the field shows what was submitted, or "" if nothing was.
        String tempPass = req.getParameter(SAW_PASSWORD);
        String password = (tempPass != null) ? (tempPass) : "";
        String sessionPass = (String) session.getAttribute(SAW_PASSWORD);
        if (tempPass != null && ("******".equals(tempPass)) && sessionPass != null) {
          password = sessionPass;
        }
    values.put(SAW_PASSWORD, password);

      String initCatalog = req.getParameter(SAW_INIT_CATALOG);
      values.put(SAW_INIT_CATALOG, (initCatalog != null) ? initCatalog : 
             (String) session.getAttribute(SAW_INIT_CATALOG));                      
      
      String sawConnectMode = req.getParameter(SAW_CONNECT_MODE);
      values.put(SAW_CONNECT_MODE, (sawConnectMode != null) ? sawConnectMode : 
             (String) session.getAttribute(SAW_CONNECT_MODE));
       
      String biSearchUrl = req.getParameter(BI_SEARCH_URL);
      values.put(BI_SEARCH_URL, (biSearchUrl != null) ? biSearchUrl : 
             (String) session.getAttribute(BI_SEARCH_URL));
       
      String biSearchUrlSuffix = req.getParameter(BI_SEARCH_URL_SUFFIX);
      values.put(BI_SEARCH_URL_SUFFIX, (biSearchUrlSuffix != null) ? biSearchUrlSuffix : 
             (String) session.getAttribute(BI_SEARCH_URL_SUFFIX));
             
      String biSearchGroupName = req.getParameter(BI_SEARCH_GROUP_NAME);
      values.put(BI_SEARCH_GROUP_NAME, (biSearchGroupName != null) ? biSearchGroupName : 
             (String) session.getAttribute(BI_SEARCH_GROUP_NAME));
             
      String biSearchTimeOut = req.getParameter(BI_SEARCH_TIMEOUT);
      values.put(BI_SEARCH_TIMEOUT, (biSearchTimeOut != null) ? biSearchTimeOut :
              (String) session.getAttribute(BI_SEARCH_TIMEOUT));

      // Clears the SAW session attributes once read. SAW_PASSWORD and SAW_SESSION_TIMEOUT are not
      // among them and stay in the session. A later masked password submission resolves against
      // that password.
      session.removeAttribute(SAW_SERVER_PROTOCOL);
      session.removeAttribute(SAW_SERVER_URL);
      session.removeAttribute(SAW_SERVER_PORT);
      session.removeAttribute(SAW_SERVER_VERSION);
      session.removeAttribute(SAW_URL_SUFFIX);
      session.removeAttribute(SAW_USERNAME);
      session.removeAttribute(SAW_INIT_CATALOG);
      session.removeAttribute(SAW_RETRIES);
      session.removeAttribute(SAW_CONNECT_MODE);
      session.removeAttribute(BI_SEARCH_URL);
      session.removeAttribute(BI_SEARCH_URL_SUFFIX);
      session.removeAttribute(BI_SEARCH_GROUP_NAME);
      session.removeAttribute(BI_SEARCH_TIMEOUT);
    
    } 


      // The configuration type is fixed to "file", so the configuration path is always refilled.
      String configType = "file";

      setConfigTypeVisible(ctx, root, configType);

      if ("file".equals(configType)) {
        String s = (req.getParameter(CONFIG_FILE_PATH) != null) ? 
          req.getParameter(CONFIG_FILE_PATH) :
          (String)session.getAttribute(CONFIG_FILE_PATH);
        
        values.put(CONFIG_FILE_PATH, (s == null ? "" : s));

        session.removeAttribute(CONFIG_FILE_PATH);
      } 
    
    
    // For each simple property the request value wins, then the session value. AUDIT_ENABLED alone
    // defaults to "false" when both are absent, and every session copy is removed afterwards.
    for (String simpleProperty : simpleProperties) {
      String value = req.getParameter(simpleProperty); 
      if (value == null) {
        value = (String)session.getAttribute(simpleProperty);
        if(value == null && "AUDIT_ENABLED".equals(simpleProperty))
           value = "false";
      }
      if (value != null)
        values.put(simpleProperty, value);
      session.removeAttribute(simpleProperty);
    }

    UIXHelper.setNodeValues(ctx, root, values);
    UIXHelper.setNodesVisible(ctx, root, visible);

  }

  
  
  /**
   * Fills the form from the deployed resource configuration and the admin properties, with no
   * request or session values involved except a fallback for AUDIT_ENABLED.
   */
  private void setExistingValues(HttpServletRequest req, 
                                 ServletRenderingContext ctx, 
                                 BaseMutableUINode root) 
    throws CreateException {

    ServerConfig cfg = getCurrentConfig();

    Hashtable<String, String> values = new Hashtable<String, String>();
    Hashtable<String, Boolean> visible = new Hashtable<String, Boolean>();

    if (cfg != null) {
      String repType = cfg.getResourceType();

      values.put(REPOSITORY_TYPE, repType);

      // Sets the visible sections for the deployed repository type. For "saw" this also applies
      // default SAW values, which the values set here replace where both name the same field.
      setRepTypeVisible(req, ctx, root, repType);
      
      if ("file".equals(repType)) {
        values.put(FILE_PATH, 
                   cfg.getUnresolveResourceRootPath());
      } else if ("xdb".equals(repType)) {
         values.put(XDB_PATH, cfg.getResourceRootPath());
        
         DataSource xdbDS = cfg.getDataSource();

        if (xdbDS != null) {
          String connType = null;

          if (xdbDS instanceof JDBCDataSource) {

            JDBCDataSource jdbc = (JDBCDataSource)xdbDS;
            connType = JDBC_CONN_TYPE;

            // Only non-null JDBC settings are put into the table, since Hashtable rejects null
            // values.
            if (null!=jdbc.getUrl())
            values.put(XDB_JDBC_URL, jdbc.getUrl());

            if(null!=jdbc.getUsername())
            values.put(XDB_JDBC_USERNAME, jdbc.getUsername());

            if( null!=jdbc.getPassword())
             values.put(XDB_JDBC_PASSWORD, jdbc.getPassword());

            if(null!=jdbc.getDriver())
              values.put(XDB_JDBC_DB_DRIVER, jdbc.getDriver());
           
          } else if (xdbDS instanceof JNDIDataSource) {
            connType = JNDI_CONN_TYPE;
            String jndiName = ((JNDIDataSource)xdbDS).getJndiName();

            if(null!=jndiName)
            values.put(XDB_JNDI_NAME, jndiName);
          }

          // connType stays null when the data source is neither JDBC nor JNDI. setXDBConnVisible
          // then changes neither section.
          values.put(XDB_CONN_TYPE, connType);

          setXDBConnVisible(ctx, root, connType);
        }
      } else if ("saw".equals(repType)) {
        setExistingSawValues(cfg, values);
      }
      String configType = cfg.getConfigType();
        setConfigTypeVisible(ctx, root, configType);
      if ("file".equals(configType)) {
              values.put(CONFIG_FILE_PATH,
                         cfg.getUnresolveConfigRootPath());
      }
    }

    // AUDIT_ENABLED comes from the resource configuration first and the session second.
    // setExistingGeneralValues may still replace it with the admin property of the same name.
    String auditEnabled = cfg.getProperty("AUDIT_ENABLED");
    if (auditEnabled == null)
        auditEnabled = (String)req.getSession().getAttribute("AUDIT_ENABLED");
    if (auditEnabled != null)
      values.put("AUDIT_ENABLED", auditEnabled);   
    
    setExistingGeneralValues(values);

    UIXHelper.setNodeValues(ctx, root, values);
    UIXHelper.setNodesVisible(ctx, root, visible);

  }

  /**
   * Copies the simple properties and the output formats from the admin configuration into the form
   * values, overwriting any entries with the same keys.
   */
  private void setExistingGeneralValues(Hashtable<String, String> values)
    throws CreateException {

    ServerConfig adminConfig = getAdminConfig();

    if (adminConfig != null) {

      setFieldValues(adminConfig, values, this.simpleProperties);

      // Splits the stored list on commas and trims each token. For example, "pdf, csv" sets
      // OUTPUT_FORMAT_PDF and OUTPUT_FORMAT_CSV to "true".
      String outputFormats = adminConfig.getProperty("OUTPUT_FORMAT");
      if (outputFormats != null) {
        StringTokenizer formats = 
          new StringTokenizer(outputFormats, ",");
        while(formats.hasMoreTokens()) {
          String format = formats.nextToken().trim();
          values.put("OUTPUT_FORMAT_" + format.toUpperCase(), 
                     "true");
        }
      } 
    }

  }

  /**
   * Copies the stored SAW settings into the form values. Strings are copied when non-null, port,
   * session timeout and retries only when above 0, and the search timeout when 0 or more. The
   * "source" property becomes the initial catalog field.
   */
  private void setExistingSawValues(ServerConfig cfg, 
                                    Hashtable<String, String> values) {

    DataSource sawDS = cfg.getDataSource();

    if (sawDS != null && sawDS instanceof SawDataSource) {
      SawDataSource saw = (SawDataSource)sawDS;

      if(saw.getUrl() != null)
      values.put(SAW_SERVER_URL, saw.getUrl());
      if(saw.getProtocol() != null)
      values.put(SAW_SERVER_PROTOCOL, saw.getProtocol());
      if(saw.getPort() > 0)
      values.put(SAW_SERVER_PORT, Integer.toString(saw.getPort()));
      if(saw.getVersion() != null)
      values.put(SAW_SERVER_VERSION, saw.getVersion());
      if(saw.getUsername() != null)
      values.put(SAW_USERNAME, saw.getUsername());
      if(saw.getPassword() != null)
      values.put(SAW_PASSWORD, saw.getPassword());
      if(saw.getUrlSuffix() != null)
      values.put(SAW_URL_SUFFIX, saw.getUrlSuffix());
      if(saw.getSessionTimeOut() > 0)
      values.put(SAW_SESSION_TIMEOUT, 
                 Integer.toString(saw.getSessionTimeOut()));
      if(saw.getRetries() > 0)
      values.put(SAW_RETRIES, 
                 Integer.toString(saw.getRetries()));
      if(saw.getBiSearchUrl() != null)
      values.put(BI_SEARCH_URL, saw.getBiSearchUrl());
      if(saw.getBiSearchUrlSuffix() != null)
      values.put(BI_SEARCH_URL_SUFFIX, saw.getBiSearchUrlSuffix());
      if(saw.getBiSearchGroupName() != null)
      values.put(BI_SEARCH_GROUP_NAME, saw.getBiSearchGroupName());      
      if(saw.getBiSearchTimeOut() >= 0)
      values.put(BI_SEARCH_TIMEOUT, 
      		 Integer.toString(saw.getBiSearchTimeOut()));      
    }

    if (cfg.getProperty("source") != null)
      values.put(SAW_INIT_CATALOG, 
      	         cfg.getProperty("source"));

  }
  
  /**
   * Shows the section for the repository type. The plain file path node is switched with
   * setRendered, while the xdb and SAW divs are hidden by style, so they stay in the page. For
   * "saw" it also fills fixed server, port and URL-suffix defaults and a retry count of 1. Any
   * other repType changes nothing.
   */
  private void setRepTypeVisible(HttpServletRequest req,
                                 ServletRenderingContext ctx,
                                 BaseMutableUINode root,
                                 String repType) {

    BaseMutableUINode xmldbDiv =
      UIXHelper.findIndexedChildRecursive(ctx, root, XML_DB_DIV);

    BaseMutableUINode filePath =
      UIXHelper.findIndexedChildRecursive(ctx, root, FILE_PATH);

    BaseMutableUINode bieeDiv =
      UIXHelper.findIndexedChildRecursive(ctx, root, SAW_DIV);

    Hashtable<String, String> values = new Hashtable<String, String>();
    Hashtable<String, Boolean> visible = new Hashtable<String, Boolean>();

    if ("file".equals(repType)) {
      filePath.setRendered(true); 
      xmldbDiv.setAttributeValue(AttributeKey.getAttributeKey("style"), "display:none");
            bieeDiv.setAttributeValue(AttributeKey.getAttributeKey("style"), "display:none");
    } else if ("xdb".equals(repType)) {
      filePath.setRendered(false);
      xmldbDiv.setAttributeValue(AttributeKey.getAttributeKey("style"), "");
            bieeDiv.setAttributeValue(AttributeKey.getAttributeKey("style"), "display:none");
    } else if ("saw".equals(repType)) {
      filePath.setRendered(false); 
       xmldbDiv.setAttributeValue(AttributeKey.getAttributeKey("style"), "display:none");
            bieeDiv.setAttributeValue(AttributeKey.getAttributeKey("style"), "");

        values.put(SAW_SERVER_URL, "127.0.0.1");
        values.put(SAW_SERVER_PORT, "9710");
        values.put(SAW_URL_SUFFIX, "analytics/saw.dll");

        // The initial catalog defaults to a file-repository path the user entered, from the
        // request or the session, and otherwise to a fixed path under ${oracle.home}.
        String filePathValue = (req.getParameter(FILE_PATH) != null) ?
                            req.getParameter(FILE_PATH) :
          (String)req.getSession().getAttribute(FILE_PATH);
      	 if(filePathValue != null && !"".equals(filePathValue))
          values.put(SAW_INIT_CATALOG, filePathValue);
            else
           {
		    values.put(SAW_INIT_CATALOG,
						"${oracle.home}/oraclebi/user_projects/domains/BIDomain/config/bipublisher/repository");
           }
        values.put(SAW_RETRIES, Integer.toString(1));

    
    }

    UIXHelper.setNodeValues(ctx, root, values);
    UIXHelper.setNodesVisible(ctx, root, visible);

  }
  
  /**
   * The configType argument is not consulted. The configuration path node is always rendered, and
   * the value and visibility calls get empty tables.
   */
  private void setConfigTypeVisible(ServletRenderingContext ctx,
                                 BaseMutableUINode root, 
                                 String configType) {

    BaseMutableUINode filePath =
      UIXHelper.findIndexedChildRecursive(ctx, root, CONFIG_FILE_PATH);
      
    Hashtable<String, String> values = new Hashtable<String, String>();
    Hashtable<String, Boolean> visible = new Hashtable<String, Boolean>();

    filePath.setRendered(true); 
    
    UIXHelper.setNodeValues(ctx, root, values);
    UIXHelper.setNodesVisible(ctx, root, visible);

  }

  /**
   * JNDI shows the name field and hides the JDBC div; JDBC does the reverse. Any other value, null
   * included, leaves both as they were.
   */
  private void setXDBConnVisible(ServletRenderingContext ctx,
                                 BaseMutableUINode root, String connType) {

    BaseMutableUINode jdbcDiv =
      UIXHelper.findIndexedChildRecursive(ctx, root, XDB_JDBC_DIV);

    BaseMutableUINode jndiName =
      UIXHelper.findIndexedChildRecursive(ctx, root, XDB_JNDI_NAME);

    if (JNDI_CONN_TYPE.equals(connType)) {
      jndiName.setRendered(true);
      jdbcDiv.setAttributeValue(AttributeKey.getAttributeKey("style"), "display:none");
       } else if (JDBC_CONN_TYPE.equals(connType)) {
      jndiName.setRendered(false);
      jdbcDiv.setAttributeValue(AttributeKey.getAttributeKey("style"), "");
    
    }

  }

  /**
   * Handles the partial page events the form raises. "repEvent" switches the repository section
   * and opens xdb with the JDBC section, and "xdbConnEvent" switches between JDBC and JNDI. Each
   * registers only its container as the partial target. Any other event changes nothing.
   */
  private void handlePartialEvent(HttpServletRequest req,
                                  ServletRenderingContext ctx,
                                  PartialPageContext partialPageContext,
                                  BaseMutableUINode root) {

    String event = req.getParameter("event");

    if ("repEvent".equals(event)) {
      String repType = req.getParameter(REPOSITORY_TYPE);

      setRepTypeVisible(req, ctx, root, repType);

      if ("xdb".equals(repType))
        setXDBConnVisible(ctx, root, JDBC_CONN_TYPE);

      partialPageContext.addPartialTarget(REPOSITORY_DIV);
    } else if ("xdbConnEvent".equals(event)) {
      String connType = req.getParameter(XDB_CONN_TYPE);

      setXDBConnVisible(ctx, root, connType);

      partialPageContext.addPartialTarget(XDB_CONN_DIV);
    } 
  }

  private void setBieeDisplayData(HttpServletRequest req,
                                  ServletRenderingContext ctx,
                                  BaseMutableUINode root) {

    // Under credential-store security the SAW username and password fields are not rendered. When
    // no username arrives, the submit and the connection test take their credentials from the
    // credential store.
    if (isFMWSecurity) {

      BaseMutableUINode sawUsername = UIXHelper.findIndexedChildRecursive(ctx,
                                                        root, SAW_USERNAME);
      BaseMutableUINode sawPassword = UIXHelper.findIndexedChildRecursive(ctx,
                                                        root, SAW_PASSWORD);
      sawUsername.setRendered(false);
      sawPassword.setRendered(false);
    }
  }
  
  /**
   * Reads the admin properties through the ConfigProvider. If the resource does not exist yet, an
   * empty ServerConfig is returned and the miss is logged at statement level rather than treated
   * as an error.
   */
  private ServerConfig getAdminConfig()
    throws CreateException {

    ServerConfig cfg = new ServerConfig();
    try{
      InputStream propIS = GlobalContext.getConfigProvider()
      .getConfigInputStream("/Configuration/xmlp-server-config.xml");
      ConfigHelper.configure(cfg, propIS);
    } catch (ResourceNotFoundException re) {
      Logger.log("xmlp-server-config.xml in Admin directory does not exist yet", Logger.STATEMENT);
    }
    return cfg;
  }

  /**
   * Resolves the deployed configuration the same way handleSubmit resolves where to write it. It
   * uses the file under xdo.server.config.dir when readable, and the /WEB-INF copy from the
   * servlet context otherwise. If the property is set but blank, configFile stays null and that
   * null is what ConfigHelper.configure receives.
   */
  private ServerConfig getCurrentConfig()
    throws CreateException {

    ServerConfig cfg = new ServerConfig();

    InputStream configFile = null;

        //Get the config dir from system property xdo.server.config.dir
        String configFileDir = System.getProperty("xdo.server.config.dir");
            
        //if system property xdo.server.config.dir is set to a non empty string,
        //then try loading xmlp-server-config.xml file from the directory 
        //specified by xdo.server.config.dir. If xmlp-server-config.xml file is
        //not in the directory, then try loading the xmlp-server-config.xml 
        //file from the default location
        if ( configFileDir != null) 
        {
            configFileDir = configFileDir.trim();
            if (configFileDir.length() > 0) 
            {
                //ensure that configFileDir ends with file separator
                if ( !configFileDir.endsWith("/") && !configFileDir.endsWith("\\") && !configFileDir.endsWith(File.separator))
                {
                    configFileDir = configFileDir + File.separator;
                }
                
                File f = new File(configFileDir + "xmlp-server-config.xml");
                if ( ( ! f.exists() ) || ( ! f.canRead() ) )
                {
                    //cannot load xmlp-server-config.xml file from the
                    //directory specified by xdo.server.config.dir, so try
                    //loading it from the default location
                    configFile = getServletConfig().getServletContext()
                      .getResourceAsStream("/WEB-INF/xmlp-server-config.xml");
                }
                else
                {
                    try {
                        configFile = new FileInputStream(f.getAbsoluteFile());
                    } catch (FileNotFoundException e) {
                      Logger.log(this, e, Logger.EXCEPTION);
                      throw new CreateException(e);
                    }
                }
            } 
        }
        else// system property xdo.server.config.dir is not set
        {
            configFile = getServletConfig().getServletContext()
                      .getResourceAsStream("/WEB-INF/xmlp-server-config.xml");
        }
    
    ConfigHelper.configure(cfg, configFile);

    return cfg;

  }

  /**
   * Logs on to the SAW server with the given credentials and logs off in finally. It returns the
   * logon result, and callers treat non-null as success. A blank or missing mode becomes "tcp",
   * and initBieeConfig runs with it before the service is created. When logon throws, logoff is
   * still called with a null result before the exception propagates.
   */
  private String sawConnectionTest(String sawURLSuffix, String sawProtocol,
                                   String version, String sawServer, String sawPort,
                                   String adminUser, String adminPassword,
                                   String sawConnectMode)
    throws Exception {
    Map<Soap, String> properties = new EnumMap<Soap, String>(Soap.class);
    String mode = (sawConnectMode == null || (sawConnectMode = sawConnectMode.trim()).length() == 0) ?
      "tcp" : sawConnectMode;
    properties.put(Soap.Mode, mode);
    GlobalContext.initBieeConfig(mode);
    SawSessionService service = SawUtil.createNewSawSessionService(sawServer, 
                                                                   sawPort, sawProtocol, 
                                                                   sawURLSuffix, version, properties);
    String result = null;

    try {
      result = service.logon(adminUser, adminPassword);
    } finally {
      service.logoff(result);
    }
    return result;
  }

  /**
   * Reads the connection fields from the request and stores them in the session, marking the
   * repository type as "saw", so the form shows them again after the forward. It resolves the
   * password as the submit does and then runs the logon test. A masked password comes from the
   * deployed SAW data source or from the session.
   */
  private String sawConnectionTest(HttpServletRequest request)
    throws Exception {

      HttpSession session  = request.getSession();
     session.setAttribute(REPOSITORY_TYPE, "saw"); 

      String sawProtocol =
        request.getParameter(SAW_SERVER_PROTOCOL);
     session.setAttribute(SAW_SERVER_PROTOCOL, sawProtocol);        

      String version =
        request.getParameter(SAW_SERVER_VERSION);
     session.setAttribute(SAW_SERVER_VERSION, version);

      String sawServer =
        request.getParameter(SAW_SERVER_URL);
     session.setAttribute(SAW_SERVER_URL, sawServer);

      String sawPort =
        request.getParameter(SAW_SERVER_PORT);
     session.setAttribute(SAW_SERVER_PORT, sawPort);      

      String adminUser =
        request.getParameter(SAW_USERNAME);
     String sawConnectMode = request.getParameter(SAW_CONNECT_MODE);
     session.setAttribute(SAW_CONNECT_MODE, sawConnectMode);

    String adminPassword = "";
    if(adminUser != null && !"".equals(adminUser))
    {
      adminPassword = request.getParameter(SAW_PASSWORD);      
      if ("******".equals(adminPassword)) {
           DataSource currentDS = getCurrentConfig().getDataSource();
        if (currentDS instanceof SawDataSource)
          adminPassword = ((SawDataSource)currentDS).getPassword();
         else {
           if(session.getAttribute(SAW_PASSWORD)==null) {
              throw new XDOException("Invalid JDBC password.");
           }
           adminPassword=(String)session.getAttribute(SAW_PASSWORD);
         }
         
      }
      } else {
          // With no username, store lookup errors are only logged. The logon is then tried with
          // the null or empty user and an empty password.
          try {
        String[] results = CredentialStoreUtil.getCredential("oracle.bi.system", "system.user");
                if (results != null && results.length > 1) {
          adminUser = results[0];
          adminPassword = results[1];
        }
      } catch (java.util.MissingResourceException me) {
        Logger.log( me, Logger.ERROR);
      }
          catch (java.lang.NoClassDefFoundError defe) {
        Logger.log( defe, Logger.ERROR);
      }  
          catch (java.lang.ExceptionInInitializerError ie) {
        Logger.log( ie, Logger.ERROR);
       } 
      catch (RuntimeException ex) {
         Logger.log( ex, Logger.ERROR);
       } 
    }
      // The username is stored XML-attribute encoded, e.g. "a&b" is stored as "a&amp;b"; the
      // password is stored as typed, as the save and the upload read it.
      session.setAttribute(SAW_USERNAME, ESAPI.encoder().encodeForXMLAttribute(adminUser)); 
      session.setAttribute(SAW_PASSWORD, adminPassword); 

      String sawURLSuffix =  
        request.getParameter(SAW_URL_SUFFIX);
     session.setAttribute(SAW_URL_SUFFIX, sawURLSuffix);        

     return  sawConnectionTest(sawURLSuffix, sawProtocol,
                               version, sawServer, sawPort,adminUser, adminPassword, sawConnectMode);
    }

  /**
   * Runs the logon test and stores a confirmation or error message for the redisplayed page. A
   * null result is turned into an exception so that it gets the same generic failure message as a
   * thrown error. It always forwards back with the token it was given.
   */
  private void doConnectionTest(HttpServletRequest request,
                                HttpServletResponse response, 
                                 String sessionToken) 
    throws IOException, ServletException {

    HttpSession session = request.getSession();
    boolean isBIEE = AdminUtils.isBIEEmode(request);
    try {
      String result = sawConnectionTest(request);
      if (result != null)
        session.setAttribute("_xdo_admin_message_type", "confirmation");
      else {
        session.setAttribute("_xdo_admin_message_type", "error");
        throw new ServletException("Result is null");
      }

      session.setAttribute("_xdo_admin_message",
                         NLSUtils.getString(
                            request, "CONNECTION_TEST_SUCCESS",
                                     "Connection established successfully."));

      
    } catch(Exception e) {
      Logger.log(e, Logger.EXCEPTION); 

       session.setAttribute("_xdo_admin_message_type", "error");
      

      session.setAttribute("_xdo_admin_message",
                           new AdminException("CONNECTION_TEST_FAILURE",
          "Could not establish connection.", 0, null).getMessage(request));
    } 

    RequestDispatcher dispatcher = 
      request.getRequestDispatcher("/servlet/adm/config/serverconfig?" + 
        "_sTkn" + "="+ sessionToken +
                                   (isBIEE ? "&_xmode=2" : "") ); 
      dispatcher.forward(request, response); 
  }

  /**
   * Checks the catalog directory and the SAW connection, then resolves the upload credentials. It
   * scans every file under the catalog and uploads it through the SAW session, catalog and
   * security services. A missing or blank version defaults to AdminConstants.Version.v6. Every
   * outcome becomes a session message, and the method always forwards back.
   */
  private void doCatalogUpload(HttpServletRequest request, 
                               HttpServletResponse response, 
                               String            sessionToken) 
    throws ServletException, IOException {

    assert request != null;
    assert response != null;
    assert sessionToken != null;

    HttpSession session = request.getSession();
    boolean isBIEE = AdminUtils.isBIEEmode(request);

    String key = "UPLOAD_CATALOG_FAILURE";
    String defaultMessage = "Failed to upload catalog";

    try {
      String version = request.getParameter(SAW_SERVER_VERSION);
      if (version == null || (version = version.trim()).length() == 0)
         version = AdminConstants.Version.v6.name();
      String username = request.getParameter(SAW_USERNAME);
      String password = request.getParameter(SAW_PASSWORD);
      String initCatalog = request.getParameter(SAW_INIT_CATALOG);
      String mode = request.getParameter(SAW_CONNECT_MODE);

      // The version can no longer be empty after the default above, so in practice this check
      // enforces the initial catalog path only.
      if (version == null || "".equals(version) || 
          initCatalog == null || (initCatalog = initCatalog.trim()).length() == 0) {
        throw new AdminException("SAW_PARAMETERS_MISSING_MSG",
                   "Please provide all the required information for the BI EE connection.", 0, null);
      }

      // normalize path separators and drop a trailing one
      initCatalog = initCatalog.replace('\\', '/');
      // Normalizes the path to forward slashes and drops one trailing slash. For example,
      // "C:\cat\" becomes "C:/cat". The length check keeps "/" intact.
      if (initCatalog.endsWith("/") && 
          initCatalog.length() > 1)
          initCatalog = initCatalog.substring(0, initCatalog.length() - 1);
      File file = new File(initCatalog);
      if (!file.exists() || !file.canRead())
        throw new AdminException("CATALOG_NOT_EXIST",
                                 "BI Publisher Catalog does not exist", 0, null);

      // This test runs after the directory check, and it also stores the connection fields and the
      // resolved password in the session for the lookup below.
      String result = sawConnectionTest(request);
      if (result != null) {

        // The mode is not trimmed here, unlike in the logon test, so a mode of spaces is passed on
        // to the catalog services unchanged.
        if (mode == null || mode.length() == 0)
          mode = "tcp";

        //resolve the password
        if (username != null && !"".equalsIgnoreCase(username)) {          
          // A masked password is taken from the session, where the connection test just stored the
          // resolved one, and not from the deployed configuration.
          if ("******".equals(password)) {              
            //get from session
            if(session.getAttribute(SAW_PASSWORD)==null)
              throw new XDOException("Invalid JDBC password.");
            password = (String)session.getAttribute(SAW_PASSWORD);            
          }
        } else {
         //get from CSF
          String[] credential = getCredential();
          // An empty username requires a store credential with at least two entries. Failing that,
          // a ServletException is thrown, and the generic catch reports it as
          // UPLOAD_CATALOG_FAILURE.
          if (credential != null && credential.length > 1) {
            username = credential[0];
            password = credential[1];
          } else {
            Logger.log(this, "Username: " +
                       (credential != null && credential.length > 0 ? credential[0] : null), Logger.EXCEPTION);
            throw new ServletException("Username and password not found in credential store");
          }
        }
              	  			
        //handle UPLOAD CATALOG
        scan(file);

        // The scan runs before any service is created, so a flagged file stops the upload before
        // anything is sent. The source catalog and its configuration provider are both built from
        // the local path.
        CatalogService srcCatalogService = 
          GlobalContext.createCatalogService(initCatalog);
	  
	  	
        CatalogService destCatalogService = 
          GlobalContext.createCatalogService(version, username, password, mode);

        ConfigProvider srcConfigProvider = 
          GlobalContext.createConfigProvider(initCatalog);

        // The upload gets the credentials, version, source configuration provider and the three
        // SAW services in one enum-keyed map.
        Map<CatalogUpload, Object> properties =  
          new EnumMap<CatalogUpload, Object>(CatalogUpload.class);
        properties.put(CatalogUpload.Username, username);
        properties.put(CatalogUpload.Password, password);
        properties.put(CatalogUpload.Version, version);
        properties.put(CatalogUpload.SourceConfigProvider, 
                       srcConfigProvider);

        SawSessionService sessionService = 
          this.getSessionService(version, mode);
        properties.put(CatalogUpload.SawSessionService, 
                       sessionService);
        SawCatalogService catalogService = 
          this.getCatalogService(version, mode);
        properties.put(CatalogUpload.SawCatalogService, 
                       catalogService);
        SawSecurityService securityService = 
          this.getSecurityService(version, mode);
        properties.put(CatalogUpload.SawSecurityService, 
                       securityService);

        CatalogServiceUtil.uploadCatalog(srcCatalogService, 
                                         destCatalogService, 
                                         properties);
       session.setAttribute("_xdo_admin_message_type", "confirmation");
        session.setAttribute("_xdo_admin_message",
                             new AdminException("CATALOG_UPLOAD_SUCCESS",
          "Catalog uploaded successfully.", 1, null).getMessage(request));

      } else {
        session.setAttribute("_xdo_admin_message_type", "error");
        session.setAttribute("_xdo_admin_message", 
                             new AdminException("CONNECTION_TEST_FAILURE", "Could not establish connection.", 0, null).getMessage(request));   
      }
    } catch(AdminException e) {
      // The catch order decides the message. AdminException gives its localized text and
      // ScanException its raw message. Every other failure, including a failed store lookup, gives
      // the generic UPLOAD_CATALOG_FAILURE text.
      Logger.log(this, e, Logger.EXCEPTION);
      session.setAttribute("_xdo_admin_message_type", "error");
      session.setAttribute("_xdo_admin_message", e.getMessage(request));
    } catch(ScanException e) {
      Logger.log(this, e, Logger.EXCEPTION);
      session.setAttribute("_xdo_admin_message_type", "error");
      session.setAttribute("_xdo_admin_message", e.getMessage());
    } catch(Exception e) {
      Logger.log(this, e, Logger.EXCEPTION);
      session.setAttribute("_xdo_admin_message_type", "error");
      session.setAttribute("_xdo_admin_message",
                           new AdminException(key, defaultMessage, 0, null).getMessage(request));
    } 

    RequestDispatcher dispatcher = 
      request.getRequestDispatcher("/servlet/adm/config/serverconfig?" + 
        "_sTkn" + "="+ sessionToken +
        (isBIEE ? "&_xmode=2" : ""));
    dispatcher.forward(request, response);
  }

  /**
   * Walks the tree depth-first with an explicit stack rather than recursion, so deep trees do not
   * grow the call stack. Children are pushed in list order and popped in reverse. A directory
   * whose listing returns null, such as an unreadable one, is skipped. Each regular file is copied
   * to temporary storage and scanned, and the first message with a code type other than 1 stops
   * the walk with a ScanException. Entries that are neither file nor directory are only logged.
   */
  private void scan(File root) 
    throws ScanException, IOException {
    assert root != null;
    assert root.exists();
    assert root.canRead();
    Deque<File> stack = new ArrayDeque<File>();
    stack.push(root);
    while(!stack.isEmpty()) {
      File file = stack.pop();
      if (file.isDirectory()) {
        File[] children = file.listFiles();
        if (children != null && children.length > 0) {
          for( int i=0, len=children.length; i < len; i++) {
            stack.push(children[i]);
          }
        }
      } else if (file.isFile()) {
        InputStream inStream = null;
        File  tempFile  = null;
        try {
          inStream = new FileInputStream(file);
          tempFile = TemporaryStorage.getFile(inStream);
          Message message = ScanUtils.scan(tempFile);
          if (message != null && message.getCodeType() != 1) {
            Logger.log(this, message.getCode() + ": " + message.getLogMessage(), Logger.EXCEPTION);
            throw new ScanException(message.getCode() + ": " + message.getMessage());
          }
        } finally {
          // Both the input stream and the temporary copy are released even when the scan throws.
          IOUtil.closeInputStream(inStream);
          TemporaryStorage.close( tempFile );
        }
      } else {
        Logger.log(this, "File: " + file.getAbsolutePath() + " is neither a directory nor a file", Logger.ERROR);
      }
    }
  }

  /**
   * Wraps every failure the credential store lookup can raise, including class-loading errors, in
   * a ServletException so that the upload reports it like any other failure.
   */
  private String[] getCredential() 
    throws ServletException {
    try {
      return CredentialStoreUtil.getCredential("oracle.bi.system", "system.user");
    } catch (java.util.MissingResourceException me) {
      throw new ServletException(me);
    }
    catch (java.lang.NoClassDefFoundError defe) {
      throw new ServletException(defe);
    } 
    catch (java.lang.ExceptionInInitializerError ie) {
      throw new ServletException(ie);
    }
      catch (RuntimeException ex) {
      throw new ServletException(ex);
    }
  }

  /**
   * Like the logon test, these factories pass an empty server, protocol and suffix with port "0",
   * and only the version and mode vary.
   */
  private SawSessionService getSessionService(String version,
                                              String mode) throws Exception {
    Map<Soap, String> properties = new EnumMap<Soap, String>(Soap.class);
    properties.put(Soap.Mode, mode);
    return 
       SawUtil.createNewSawSessionService("", "0",
                                                      "", "", 
                                                       version, properties);
  }

  private SawCatalogService getCatalogService(String version, 
                                              String mode) throws Exception {
    Map<Soap, String> properties = new EnumMap<Soap, String>(Soap.class);
    properties.put(Soap.Mode, mode);
    return SawUtil.createNewSawCatalogService("", "0",
                                              "", "", 
                                              version, properties);
  }

  private SawSecurityService getSecurityService(String version, 
                                                String mode)  throws Exception {
    Map<Soap, String> properties = new EnumMap<Soap, String>(Soap.class);
    properties.put(Soap.Mode, mode);
    return SawUtil.createNewSecurityService("", "0", "", "", 
                                                         version, properties);
  }


  /**
   * Copies each named property that exists in cfg into values, leaving absent names untouched so
   * they keep any value already in the table.
   */
  private void setFieldValues(ServerConfig cfg, 
                             Hashtable<String, String> values,
                             String[] names) {

    for (int i = 0; i < names.length; i++) {
      String cfgValue = cfg.getProperty(names[i]);
      if (cfgValue != null)
        values.put(names[i], cfgValue);
    }

  }

}
