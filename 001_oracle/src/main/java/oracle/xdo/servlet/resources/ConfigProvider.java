package oracle.xdo.servlet.resources;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Central registry of configuration locations. Paths starting with "/" are resolved against the
 * configuration root, while CONFIG_FILE, CSS_REG_PRODUCT_FILE, CSS_REG_APPLICATION_FILE and
 * SCHEDULER_JMS_CLUSTER_FILE_NAME are bare file names.
 */
public interface ConfigProvider {
      public static final String DELIVERY                = "/Delivery/xdodelivery.cfg";
      public static final String CUPS_CONFIG             = "/Delivery/cupsprinters.cfg";
      public static final String PKI_CONFIG              = "/Security/pkiconfig.xml";
      public static final String SECURITY_PRINCIPAL      = "/Security/principals.xml";
      public static final String SECURITY_POLICY         = "/Security/security.xml";
      public static final String DATASOURCE              = "/DataSource/datasources.xml";
      public static final String TRANSLATION             = "/Translation";  // translation manager
      /**
       * A bare file name with no directory. CONFIGURATION_XDOCFG carries the same name placed
       * under /Configuration, so the two are not interchangeable.
       */
      public static final String CONFIG_FILE             = "xdo.cfg";
      public static final String CONFIGURATION_XDOCFG    = "/Configuration/xdo.cfg";
      public static final String CONFIGURATION_VIEWER    = "/Configuration/viewer.cfg";
   
      public static final String SERVER_PROPERTIES       = "/Configuration/xmlp-server-config.xml";
      public static final String PVOPROVIDER_PROPERTIES  = "/Configuration/providers.xml";
      public static final String ETEXT_SEQUENCE          = "/Configuration/seqetext.cfg"; // sequence naming conversion file for eText
   
      /**
       * Directory prefix with a trailing slash, so a file name can be appended directly.
       */
      public static final String FND_SECURITY_DBC_DIR    = "/Security/"; 
      
      public static final String AUDIT_EVENT             = "/Audit/component_events.xml";
      public static final String JDBC_DEFAULT_VALUES     = "/DataSource/jdbcdefaults.xml";
      public static final String SSO_DEFAULT_VALUES      = "/Security/ssodefaults.xml";
      public static final String USERCONTEXT_MAPS        = "/Security/usercontextmap.xml";
      public static final String PS_WSS_ENCRYPTION_KEY   = "/Security/qe_local.cer";
      public static final String BIEE_XSD_DIR            = "/Security/biee/";
      /**
       * Composed as "/Security/biee/" + "userpreferences.xsd" =
       * "/Security/biee/userpreferences.xsd". BIEE_XSD_DIR must keep its trailing slash or the
       * join breaks.
       */
      public static final String BIEE_USERPREFS_XSD      = BIEE_XSD_DIR+"userpreferences.xsd";
      public static final String SCANNER_CONFIG          = "/Configuration/scanner.xml";

      public static final String IPG_LOCALE_FILE         = "/Security/locales.xml";
      public static final String TMP_LOCALE_FILE         = "/Security/template_locales.xml";
   
      /**
       * Same "/Security/" directory as FND_SECURITY_DBC_DIR. The trailing slash is relied on by
       * the two full paths below.
       */
      public static final String CSS_REG_FILE_PATH       = "/Security/";
      public static final String CSS_REG_PRODUCT_FILE    = "bip.product";
      public static final String CSS_REG_APPLICATION_FILE= "bip.instance";
      /**
       * "/Security/" + "bip.product" gives "/Security/bip.product", and the line below gives
       * "/Security/bip.instance".
       */
      public static final String CSS_REG_PROD_FULL_PATH  = CSS_REG_FILE_PATH + CSS_REG_PRODUCT_FILE;
      public static final String CSS_REG_APPL_FULL_PATH  = CSS_REG_FILE_PATH + CSS_REG_APPLICATION_FILE;

      public static final String SCHEDULER               = "/Scheduler/schedulers.xml";
      public static final String SCHEDULER_JMS_CLUSTER_FILE_NAME = "jms_cluster_config.properties";
      /**
       * The file name is kept as its own constant so it can be used without the directory. Joined
       * here it reads "/Scheduler/jms_cluster_config.properties".
       */
      public static final String SCHEDULER_JMS_CLUSTER   = "/Scheduler/"+SCHEDULER_JMS_CLUSTER_FILE_NAME;
      /**
       * Directory prefix ending in a slash, meant for appending file names.
       */
      public static final String BOOKBINDER              = "/Scheduler/BookBinder/";
      public static final String BOOKBINDER_TITLE_PAGE   = BOOKBINDER + "title-page.rtf";
      public static final String BOOKBINDER_TOC          = BOOKBINDER + "toc-template.rtf";

      public static final String LOCK_SUFFIX             = ".lock"; // lock file suffix
      /**
       * Milliseconds: 60*1000 = 60000. Declared int, while REFRESH_DATASOURCE_LIMIT is a long in
       * the same unit.
       */
      public static final int    LOCK_TIMEOUT_LIMIT      = 60*1000; // 60s, the time out for lock file, it is a global setting for all lock files
      /**
       * Count of attempts, not a duration. Its relation to LOCK_TIMEOUT_LIMIT is left to the
       * implementation.
       */
      public static final int    LOCK_RETRY              = 10; // how many times lock will be retried

      /**
       * Milliseconds, 30000 = 30s. Declared long so it can be compared with millisecond timestamps
       * without widening.
       */
      public static final long   REFRESH_DATASOURCE_LIMIT= 30000; // minimum timeout for datasource refresh -- 30s

  /**
   * Retrieve configuration file nxml iStream
   */
  public InputStream getDeliveryConfig() throws ResourceNotFoundException;

  /**
   * Retrieve configuration class for data source
   */
  public DataSourceConfig getDataSourceConfig();
  
  /**
   * Retrieve configuration class for data source
   */
  public DataSourceConfig getDataSourceConfig(boolean refresh);
  
  /**
   * Retrieve configuration XML iStream
   */
  public InputStream getPrincipalConfig() throws ResourceNotFoundException;

  /**
   * Retrieve configuration XML iStream
   */
  public InputStream getPolicyConfig() throws ResourceNotFoundException;


  /**
   * Write configuration file
   * @return OuputStream
   */
  public OutputStream getDeliveryConfigOutputStream() throws ResourceNotFoundException;

  /**
   * Write configuration file
   */
  public OutputStream getPrincipalConfigOutputStream() throws ResourceNotFoundException;

  /**
   * Write configuration file
   */
  public OutputStream getPolicyConfigOutputStream() throws ResourceNotFoundException;
  /**
   * Retrieve InputStream for given configuration file
   *
   * @param name name of the resource.
   */
  public InputStream getConfigInputStream(String name) throws ResourceNotFoundException;
  
  /**
   * Retrieve OuputStream for given configuration file
   * @param name name of the resource.
   */
  public OutputStream getConfigOutputStream(String name) throws ResourceNotFoundException;


  /**
   * Retrieve cups config object
   */
  public CUPSConfig getCUPSConfig();

  /**
   * Retrieve PKIconfig object
   */
  public PKIConfig getPKIConfig();
   
  /**
   * Retrieve the schema file for BIEE user preference properties, userpreferences.xsd
   */
  public InputStream getBIEEUserPrefSchema() throws ResourceNotFoundException; 
  
  /**
   * Retrieve the schema file for BIEE, schema file names are case insensitive
   * Do not include .xsd extension.
   * e.g. "catalog": means catalog.xsd in Security/Biee directory
   */
  public InputStream getBIEESchema(String bieeFileName) throws ResourceNotFoundException;

  
  /**
   * Retrieve Resource object
   */
  public Resource getResource(String resourcePath);

  public Resource getToolResource(String resourcePath);
  
  /**
   * Delete the resource
   */
  public boolean deleteResource(String resourcePath);
  
  /**
   * write resource
   */
  public boolean writeResource(String resourcePath, InputStream input);
  
  /**
   * rename resource
   */
  public boolean renameResource(String newName, String oldName);

  /**
   * Get file lock
   * @param resourcePath resource path
   */
  public FileLock getLock(String resourcePath);
  
  public InputStream getAuditEventConfig() throws ResourceNotFoundException;

  /**
   * Returns an array of Resource rather than a single one.
   */
  public Resource[] getChildren(String parent);

   
}
