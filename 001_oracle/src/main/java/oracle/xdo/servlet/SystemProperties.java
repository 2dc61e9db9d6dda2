/*
 * Collects the string keys that other code uses for configuration settings, request parameters,
 * request or session attributes, output format codes, file names and URL paths, together with a
 * small process-wide table of runtime values. Nearly every member is a public static final String
 * or int, so callers read the values straight from the class and never create an instance. The
 * only mutable state is the static Hashtable behind getProperty and setProperty. The static block
 * at the end seeds it with default directories and page settings when the class is initialized,
 * and any later setProperty call replaces a value for every caller in the same class loader.
 */
package oracle.xdo.servlet;

import java.util.Hashtable;

/**
 * Properties used by the servlet when interacting with its components.
 */
public class SystemProperties
{
  // System Properties Property Names
  public static final String SYSUSER = "SYSUSER.";
  /**
   * Its value ends in an underscore, unlike the upper-case keys below it. Concatenating, for
   * example, SYS_XDO + SYS_USERNAME yields "XDO_USER_NAME", with that underscore separating the
   * two parts.
   */
  public static final String SYS_XDO = "XDO_";
  /**
   * These USER_* values are plain upper-case strings with no prefix of their own. Hashtable
   * lookups and String.equals are case-sensitive, so a value stored under "User_Name" would not be
   * found with this constant.
   */
  public static final String SYS_USERNAME = "USER_NAME";
  public static final String SYS_USERROLES = "USER_ROLES";
  /**
   * Paired with SYS_USERUI_ORACLELANG on the next line. The report side repeats the same split
   * with SYS_USERREPORTLOCALE and SYS_USERREPORT_ORACLELANG, giving four separate keys rather than
   * one shared locale entry.
   */
  public static final String SYS_USERUILOCALE = "USER_UI_LOCALE";
  public static final String SYS_USERUI_ORACLELANG = "USER_UI_ORACLE_LANG";
  public static final String SYS_USERREPORTLOCALE = "USER_REPORT_LOCALE";
  public static final String SYS_USERREPORT_ORACLELANG = "USER_REPORT_ORACLE_LANG";
  public static final String SYS_USERACCESSIBILITY_MODE = "USER_ACCESSIBILITY_MODE";
  public static final String SYS_USER_TIMEZONE_ID = "USER_TIME_ZONE_ID";
  /**
   * The value spells the word out as "USER_SVG_FOR_HTML", while the identifier uses a digit. Any
   * text that builds or parses key names must match the value, not the constant's name.
   */
  public static final String SYS_USER_SVG_4_HTML = "USER_SVG_FOR_HTML";
  public static final String SYS_USER_VIEWER_HEIGHT = "USER_VIEWER_HEIGHT";
  public static final String SYS_USER_MY_FAVORITE_LIMIT = "USER_MY_FAVORITE_LIMIT";
  public static final String SYS_USER_MULTI_TAB_MODE = "USER_MULTI_TAB_MODE";
  /**
   * The stored text is "USER_EMAIL_ADDRESS", longer than the identifier. Text that names this key
   * elsewhere must carry the ADDRESS suffix.
   */
  public static final String SYS_USER_EMAIL = "USER_EMAIL_ADDRESS";
  public static final String SYS_USER_REPORT_TERRITORY = "USER_REPORT_TERRITORY";
  public static final String SYS_USER_TIME_FORMAT = "USER_TIME_FORMAT";
  public static final String SYS_USER_DATE_FORMAT = "USER_DATE_FORMAT";
  public static final String SYS_USER_NUMBER_FORMAT = "USER_NUMBER_FORMAT";
  public static final String SYS_USER_CURRENCY = "USER_CURRENCY";
  public static final String SYS_USER_GROUPING_SEPARATOR = "USER_GROUPING_SEPARATOR";
  public static final String SYS_USER_DECIMAL_SEPARATOR = "USER_DECIMAL_SEPARATOR";
  /**
   * Although it sits among the per-user keys, its value has no USER_ prefix.
   */
  public static final String SYS_REQUEST_SENDER = "REQUEST_SENDER";

  /**
   * These values are lower case, unlike the upper-case keys above. SYSUSER ends in a dot, so
   * SYSUSER + SYSUSER_USERNAME concatenates to "SYSUSER.username" and SYSUSER + SYSUSER_PASSWORD
   * to "SYSUSER.password".
   */
  public static final String SYSUSER_USERNAME = "username";
  /**
   * Holds the same text, "password", as REPOSITORY_PASSWORD further down. As map keys or
   * String.equals operands the two constants are indistinguishable, so an entry stored under
   * either one is read back under both.
   */
  public static final String SYSUSER_PASSWORD = "password";
  /**
   * Lower case with a leading underscore. This is the form used by the request parameters and
   * attributes further down, not by the upper-case configuration keys.
   */
  public static final String PRINCIPAL = "_xdo_principal";
  public static final String MAX_CACHED_REPORT = "CACHED_REPORT_LIMIT";    // server-config property name
  public static final String CACHE_EXPIRATION = "CACHE_EXPIRATION";        // server-config property name
  public static final String CACHE_SIZE_LIMIT = "CACHE_SIZE_LIMIT";
  public static final String CACHE_DIRECTORY = "CACHE_DIRECTORY";
  public static final String TEMPORARY_DIRECTORY = "TEMPORARY_DIRECTORY";

  public static final String DB_FETCH_SIZE = "DB_FETCH_SIZE";                      // server-config property name
  public static final String DB_FAILOVER_NUM_OF_RETRY = "DB_FAILOVER_NUM_OF_RETRY";                      // server-config property name
  public static final String DB_FAILOVER_RETRY_INTERVAL_SECONDS = "DB_FAILOVER_RETRY_INTERVAL_SECONDS";  // server-config property name
  /**
   * The value follows the lower-case, underscore-led style of PRINCIPAL rather than the upper-case
   * keys around it.
   */
  public static final String SESSSION_DEFAULT_DATASOURCE = "_session_default_ds";

  public static final String GUEST_FOLDER = "GUEST_FOLDER";               // server-config property name
  public static final String GUEST_FOLDER_NAME = "GUEST_FOLDER_NAME";     // server-config property name
  public static final String ONLINE_TEMPLATE_BUILDER = "ONLINE_TEMPLATE_BUILDER"; // server-config property name
  public static final String OUTPUT_FORMAT = "OUTPUT_FORMAT";             // server-config property name
  public static final String DEBUG_LEVEL = "DEBUG_LEVEL";                 // server-config property name
  public static final String REPORT_SCALABLE_THRESHOLD = "REPORT_SCALABLE_THRESHOLD";
  public static final String REPORT_VIEWER_HEIGHT = "REPORT_VIEWER_HEIGHT";
  public static final String MY_FAVORITE_LIMIT = "MY_FAVORITE_LIMIT";
  public static final String MY_FAVORITE_REPORT_PATHS = "MY_FAVORITE_REPORT_PATHS";
  /**
   * The stored key is "COMMON_SECURITY_SERVICE_CONFIG_URL", not the shorter identifier.
   * Configuration text must use the full value.
   */
  public static final String CSS_CONFIG_URL = "COMMON_SECURITY_SERVICE_CONFIG_URL";

  public static final String MONITORING_ENABLED = "MONITORING_ENABLED";
  public static final String MONITORING_DEFAULT_HISTORY_SIZE = "MONITORING_DEFAULT_HISTORY_SIZE";
  public static final String AUDIT_ENABLED = "AUDIT_ENABLED";
  public static final String AUDIT_JPS_INTEGRATION = "AUDIT_JPS_INTEGRATION";
  public static final String AUDIT_LOG_DIRECTORY = "AUDIT_LOG_DIRECTORY";
  public static final String AUDIT_FILTER_PRESET = "AUDIT_FILTER_PRESET";
  public static final String AUDIT_CUSTOM_EVENTS = "AUDIT_CUSTOM_EVENTS";
  public static final String AUDIT_SPECIAL_USERS = "AUDIT_SPECIAL_USERS";

  public static final String OPTIMIZE_BURST = "OPTIMIZE_BURST";

  // LDAP Properties
  public static final String LDAP_PROVIDER_URL = "LDAP_PROVIDER_URL";
  public static final String LDAP_PROVIDER_ADMIN_USERNAME = "LDAP_PROVIDER_ADMIN_USERNAME";
  public static final String LDAP_PROVIDER_ADMIN_PASSWORD = "LDAP_PROVIDER_ADMIN_PASSWORD";
  /**
   * Many password keys in this class have a companion whose identifier adds _ENC, as here. The two
   * values differ, so each is its own entry and setting one never changes the other.
   * SYSUSER_PASSWORD and SUPERUSER_PASSWORD have no such companion.
   */
  public static final String LDAP_PROVIDER_ADMIN_PASSWORD_ENC = "LDAP_PROVIDER_ADMIN_PASSWORD_ENC";
  public static final String LDAP_PROVIDER_USER_DN = "LDAP_PROVIDER_USER_DN";
  public static final String LDAP_PROVIDER_FACTORY = "LDAP_PROVIDER_FACTORY";
  public static final String LDAP_PROVIDER_GROUP_SEARCH = "LDAP_PROVIDER_GROUP_SEARCH";        
  public static final String LDAP_PROVIDER_GROUP_SEARCH_ROOT = "LDAP_PROVIDER_GROUP_SEARCH_ROOT";
  public static final String LDAP_PROVIDER_GROUP_ATTR_NAME = "LDAP_PROVIDER_GROUP_ATTR_NAME";
  public static final String LDAP_PROVIDER_GROUP_ATTR_MEMBER = "LDAP_PROVIDER_GROUP_ATTR_MEMBER";
  public static final String LDAP_PROVIDER_GROUP_ATTR_MEMBER_OF = "LDAP_PROVIDER_GROUP_ATTR_MEMBER_OF";
  public static final String LDAP_PROVIDER_GROUP_ATTR_DESCRIPTION = "LDAP_PROVIDER_GROUP_ATTR_DESCRIPTION";
  public static final String LDAP_PROVIDER_GROUP_RETRIEVAL_PAGE_SIZE = "LDAP_PROVIDER_GROUP_RETRIEVAL_PAGE_SIZE";
  public static final String LDAP_PROVIDER_RDN = "LDAP_PROVIDER_RDN";
  public static final String LDAP_PROVIDER_AUTO_CACHE_CLEAR = "LDAP_PROVIDER_AUTO_CACHE_CLEAR";
  public static final String LDAP_PROVIDER_CACHE_CYCLE = "LDAP_PROVIDER_CACHE_CYCLE";
  /**
   * Paired with LDAP_PROVIDER_CACHE_CYCLE on the line above, so the cycle length and its unit are
   * stored under two separate keys.
   */
  public static final String LDAP_PROVIDER_CACHE_CYCLE_UNIT = "LDAP_PROVIDER_CACHE_CYCLE_UNIT";
  public static final String LDAP_PROVIDER_CUSTOM_BIND_VARIABLES = "LDAP_PROVIDER_CUSTOM_BIND_VARIABLES";
  public static final String LDAP_PROVIDER_DEFAULT_USER_GROUP = "LDAP_PROVIDER_DEFAULT_USER_GROUP";
  /**
   * These are unit words rather than key names: plain upper-case values with no prefix.
   * String.equals compares them exactly, so "day" or "Day" would not match UNIT_DAY.
   */
  public static final String UNIT_DAY = "DAY";
  public static final String UNIT_HOUR = "HOUR";
  public static final String UNIT_MINUTE = "MINUTE";

  // BI Server (SSO) Properties
  public static final String BI_SERVER_SECURITY_URL = "BI_SERVER_SECURITY_URL";
  public static final String BI_SERVER_SECURITY_DRIVER = "BI_SERVER_SECURITY_DRIVER";
  public static final String BI_SERVER_SECURITY_ADMIN_USERNAME = "BI_SERVER_SECURITY_ADMIN_USERNAME";
  public static final String BI_SERVER_SECURITY_ADMIN_PASSWORD = "BI_SERVER_SECURITY_ADMIN_PASSWORD";
  public static final String BI_SERVER_SECURITY_ADMIN_PASSWORD_ENC = "BI_SERVER_SECURITY_ADMIN_PASSWORD_ENC";

  // Oracle DB Properties
  public static final String ORACLE_DB_SECURITY_URL = "ORACLE_DB_SECURITY_URL";
  public static final String ORACLE_DB_SECURITY_DRIVER = "ORACLE_DB_SECURITY_DRIVER";
  public static final String ORACLE_DB_SECURITY_ADMIN_USERNAME = "ORACLE_DB_SECURITY_ADMIN_USERNAME";
  public static final String ORACLE_DB_SECURITY_ADMIN_PASSWORD = "ORACLE_DB_SECURITY_ADMIN_PASSWORD";
  public static final String ORACLE_DB_SECURITY_ADMIN_PASSWORD_ENC = "ORACLE_DB_SECURITY_ADMIN_PASSWORD_ENC";

  // JPS Properties
  public static final String JPS_SECURITY_ADMIN_USERNAME = "JPS_SECURITY_ADMIN_USERNAME";
  public static final String JPS_SECURITY_ADMIN_PASSWORD = "JPS_SECURITY_ADMIN_PASSWORD";
  public static final String JPS_SECURITY_ADMIN_PASSWORD_ENC = "JPS_SECURITY_ADMIN_PASSWORD_ENC"; 
  public static final String JPS_CONTEXT = "JPS_CONTEXT";
  
  // CSS Properties
  public static final String CSS_APP_ID = "CSS_APP_ID";
  public static final String CSS_TEMP_DIR = "CSS_TEMP_DIR";
  /**
   * Unlike the other CSS_ constants, this value is lower case and lacks the CSS_ prefix. It
   * therefore cannot collide with the upper-case keys of this group.
   */
  public static final String CSS_PARAM_TOKEN = "sso_token";

  // EMAIL properties
  public static final String SMTSP_SERVER = "SMTSP_SERVER";
  public static final String SMTSP_PORT = "SMTSP_PORT";

  // SIEBEL properties
  public static final String Siebel_SECURITY_MODEL = "SIEBEL";
  /**
   * These values mix upper and lower case ("Siebel_Admin_Username") instead of the all-upper-case
   * form used elsewhere. Lookups are case-sensitive, so the exact casing must be kept wherever
   * these keys are written.
   */
  public static final String Siebel_ADMIN_USERNAME = "Siebel_Admin_Username";
  public static final String Siebel_ADMIN_PASSWORD = "Siebel_Admin_Password";
  public static final String Siebel_ADMIN_PASSWORD_ENC = "Siebel_Admin_Password_Enc";
  public static final String Siebel_SHARED_FOLDER = "Siebel_Shared_Folder";
  public static final String Siebel_REPORT_FOLDER = "Siebel_Report_Folder";
  public static final String Siebel_WEB_SERVICE_ENDPOINT = "Siebel_Web_Service_Endpoint";
  public static final String Siebel_ENABLE_10G_REPORTPATH = "Siebel_enable_10g_reportpath";

  // SSO Properties
  public static final String SSO_TYPE = "SSO_TYPE";
  /**
   * These are short values with no SSO_ prefix, grouped under SSO_TYPE. A comparison against them
   * has to use the exact upper-case text.
   */
  public static final String SSO_TYPE_ORACLE_SSO = "OSSO";
  public static final String SSO_TYPE_ORACLE_ACCESS_MANAGER = "OAM";
  public static final String SSO_TYPE_SITEMINDER = "SITEMINDER";
  
  
  /**
   * Mixed-case values such as "Header" and "CGI_Variable", unlike the upper-case SSO_TYPE values
   * above. A case-sensitive comparison with "HEADER" would fail.
   */
  public static final String SSO_KEY_TYPE_HEADER = "Header";
  public static final String SSO_KEY_TYPE_PARAMETER = "Parameter";
  public static final String SSO_KEY_TYPE_COOKIE = "Cookie";
  public static final String SSO_KEY_TYPE_CGIVAR = "CGI_Variable";
  
  /**
   * SSO_KEY_USERNAME and SSO_KEY_LOCALE each have a companion key with the same name plus _TYPE. A
   * name and its kind are therefore stored as two separate entries.
   */
  public static final String SSO_KEY_USERNAME = "SSO_KEY_USERNAME";
  public static final String SSO_KEY_USERNAME_TYPE = "SSO_KEY_USERNAME_TYPE";
  public static final String SSO_KEY_LOCALE = "SSO_KEY_LOCALE";
  public static final String SSO_KEY_LOCALE_TYPE = "SSO_KEY_LOCALE_TYPE";

  // Security Model Types
  public static final String SECURITY_MODEL = "SECURITY_MODEL";
  /**
   * Short values grouped under the SECURITY_MODEL key. Several differ from their identifiers
   * (CSS_SECURITY_MODEL, PS_SECURITY_MODEL, ORACLE_JPS_SECURITY_MODEL), so stored settings hold
   * the value text, not the constant's name.
   */
  public static final String XDO_SECURITY_MODEL = "XDO";
  public static final String FND_SECURITY_MODEL = "FND";
  public static final String LDAP_SECURITY_MODEL = "LDAP";
  public static final String BI_SERVER_SECURITY_MODEL = "BI_SERVER";
  public static final String ORACLE_DB_SECURITY_MODEL = "ORACLE_DB";
  public static final String CSS_SECURITY_MODEL = "HYPERION_CSS";
  public static final String ORACLE_JPS_SECURITY_MODEL = "ORACLE_AS_JPS";
  public static final String FUSION_SECURITY_MODEL = "FUSION";
  public static final String PS_SECURITY_MODEL = "PEOPLESOFT_QAS";
  /**
   * The value is ORACLE_JPS_SECURITY_MODEL's value with "_OLD" appended, and
   * FUSION_SECURITY_OLD_MODEL extends FUSION_SECURITY_MODEL's value the same way. String.equals
   * treats each pair as different, so an old-model setting never matches the newer constant.
   */
  public static final String ORACLE_JPS_SECURITY_OLD_MODEL = "ORACLE_AS_JPS_OLD";
  public static final String FUSION_SECURITY_OLD_MODEL = "FUSION_OLD";
  
  public static final String ENABLE_SUPERUSER = "ENABLE_SUPERUSER";
  public static final String SUPERUSER_USERNAME = "SUPERUSER_USERNAME";
  public static final String SUPERUSER_PASSWORD = "SUPERUSER_PASSWORD";
  
  public static final String SECURITY_MEM_CACHE_MAX_SIZE = "SECURITY_MEM_CACHE_MAX_SIZE";
  
  public static final String FILE_UPLOAD_MAX_SIZE = "FILE_UPLOAD_MAX_SIZE";

  public static final String JSESSION_RESET_DISABLED = "JSESSION_RESET_DISABLED";
  public static final String SINGLE_SIGN_OFF_URL = "SINGLE_SIGN_OFF_URL";
  public static final String ALLOW_AUTH_GET = "ALLOW_AUTH_GET";

  // delivery and scheduler properties
  public static final String WEBDAV_HOST = "WEBDAV_HOST";
  public static final String WEBDAV_PORT = "WEBDAV_PORT";
  public static final String DELIVERY_SMTP_HOST = "DELIVERY_SMTP_HOST";
  public static final String DELIVERY_IPP_PRINTER_URI = "DELIVERY_IPP_PRINTER_URI";

  public static final String SCHEDULER_SAVE_OUTPUT = "SCHEDULER_SAVE_OUTPUT";
  public static final String SCHEDULER_EMAIL_FROM = "SCHEDULER_EMAIL_FROM";

  // SAS properties and server configuration properties
  public static final String SAS_PROPERTIES = "SAS_PROPERTIES";
  
  // BI Presentation Services (SAW) properties
  public static final String SAW_SERVER = "SAW_SERVER";
  public static final String SAW_PORT = "SAW_PORT";
  public static final String SAW_JBIPS_PORT = "SAW_JBIPS_PORT";
  public static final String SAW_PROTOCOL = "SAW_PROTOCOL";
  public static final String SAW_USERNAME = "SAW_USERNAME";
  public static final String SAW_PASSWORD = "SAW_PASSWORD";
  public static final String SAW_PASSWORD_ENC = "SAW_PASSWORD_ENC";
  public static final String SAW_URL_SUFFIX = "SAW_URL_SUFFIX";
  public static final String SAW_VERSION = "SAW_VERSION";
  public static final String SAW_SESSION_TIMEOUT = "SAW_SESSION_TIMEOUT";
  
  public static final String SAW_SESSION_ID = "SAW_SESSION_ID";
  public static final String SAW_USER_HOME = "SAW_USER_HOME";
  public static final String SAW_ACCESS_MODE = "SAW_ACCESS_MODE";
  public static final String SAW_TENANT_ID = "SAW_TENANT_ID";
  public static final String SAW_AUTH_INIT_BLOCK_ONLY = "SAW_AUTH_INIT_BLOCK_ONLY"; 
  
  public static final String OBIPS_SESSION_ID = "OBIPS_SESSION_ID";
  public static final String OBIPS_SESSION_LOCALE = "OBIPS_SESSION_LOCALE";

  // Discoverer properties
  public static final String DISCO_SERVER = "DISCO_SERVER";
  /**
   * Uses the same suffixes as the SAW_ group (_SERVER, _PORT, _PROTOCOL, _USERNAME, _PASSWORD,
   * _PASSWORD_ENC, _URL_SUFFIX, _VERSION, _SESSION_TIMEOUT) and adds _FETCH_SIZE,
   * _QUERY_WAIT_INTERVAL and _LOV_LIMIT. The ENDECA_ group further down repeats all twelve.
   */
  public static final String DISCO_PORT = "DISCO_PORT";
  public static final String DISCO_PROTOCOL = "DISCO_PROTOCOL";
  public static final String DISCO_USERNAME = "DISCO_USERNAME";
  public static final String DISCO_PASSWORD = "DISCO_PASSWORD";
  public static final String DISCO_PASSWORD_ENC = "DISCO_PASSWORD_ENC";
  public static final String DISCO_URL_SUFFIX = "DISCO_URL_SUFFIX";
  public static final String DISCO_FETCH_SIZE = "DISCO_FETCH_SIZE";
  public static final String DISCO_QUERY_WAIT_INTERVAL = "DISCO_QUERY_WAIT_INTERVAL";
  public static final String DISCO_LOV_LIMIT = "DISCO_LOV_LIMIT";
  public static final String DISCO_VERSION = "DISCO_VERSION";
  public static final String DISCO_SESSION_TIMEOUT = "DISCO_SESSION_TIMEOUT";

  // CSS server properties
  public static final String CSS_SERVER = "CSS_SERVER";
  /**
   * These server keys use the first seven suffixes of the DISCO_ group. They share the CSS_ prefix
   * with CSS_APP_ID and CSS_TEMP_DIR, but every value in both groups is distinct, so the two sets
   * never overwrite each other.
   */
  public static final String CSS_PORT = "CSS_PORT";
  public static final String CSS_PROTOCOL = "CSS_PROTOCOL";
  public static final String CSS_USERNAME = "CSS_USERNAME";
  public static final String CSS_PASSWORD = "CSS_PASSWORD";
  public static final String CSS_PASSWORD_ENC = "CSS_PASSWORD_ENC";
  public static final String CSS_URL_SUFFIX = "CSS_URL_SUFFIX";

  // Hyperion ralnetia related properties
  public static final String EPM_ORACLE_INSTANCE = "EPM_ORACLE_INSTANCE";

  // Hyperion Web Service Properties
  public static final String HYPERION_WS_CONNECT = "HYPERION_WS_CONNECT";
  public static final String HYPERION_WS_USERNAME = "HYPERION_WS_USERNAME";
  public static final String HYPERION_WS_PASSWORD = "HYPERION_WS_PASSWORD";
  public static final String HYPERION_WS_PASSWORD_ENC = "HYPERION_WS_PASSWORD_ENC";
  public static final String HYPERION_WS_JDBC_DRIVER = "HYPERION_WS_JDBC_DRIVER";
  public static final String HYPERION_WS_BIP_PORT = "HYPERION_WS_BIP_PORT";
  /**
   * The plain and SSL variants each get their own port key and URL key, four separate entries in
   * all.
   */
  public static final String HYPERION_WS_BIP_URL = "HYPERION_WS_BIP_URL";
  public static final String HYPERION_WS_BIP_SSL_PORT = "HYPERION_WS_BIP_SSL_PORT";
  public static final String HYPERION_WS_BIP_SSL_URL = "HYPERION_WS_BIP_SSL_URL";
  /**
   * The value leaves out the _APP part of the identifier. Text naming this key must use the value.
   */
  public static final String HYPERION_WS_BIP_APP_SERVER_TYPE = "HYPERION_WS_BIP_SERVER_TYPE";
  public static final String HYPERION_WS_USE_CSS_SECURITY = "HYPERION_WS_USE_CSS_SECURITY";

  // Fusion related properties
  // Database related properties
  public static final String FUSION_DB_HOST = "FUSION_DB_HOST";
  public static final String FUSION_DB_PORT = "FUSION_DB_PORT";
  public static final String FUSION_DB_NAME = "FUSION_DB_NAME";
  /**
   * The values of this key and the two password keys below leave out the _DB part of their
   * identifiers. FUSION_DB_HOST, FUSION_DB_PORT and FUSION_DB_NAME keep it in their values.
   */
  public static final String FUSION_DB_USERNAME = "FUSION_USERNAME";
  public static final String FUSION_DB_PASSWORD = "FUSION_PASSWORD";
  public static final String FUSION_DB_PASSWORD_ENC = "FUSION_PASSWORD_ENC";
  /**
   * This is a mixed-case name with no underscore rather than an upper-case key. It is the base
   * from which the three per-pillar names below are built.
   */
  public static final String FUSION_DEFAULT_DB = "ApplicationDB";
  public static final String FUSION_FSCM_PILLAR_NAME = "fscm";
  public static final String FUSION_CRM_PILLAR_NAME = "crm";
  public static final String FUSION_HCM_PILLAR_NAME = "hcm";
  public static final String FUSION_OBI_PILLAR_NAME = "obi";
  /**
   * Built at class initialization rather than inlined, because the toUpperCase call makes these
   * three non-constant expressions; reading one from another class therefore triggers this class's
   * static block. Worked example: "ApplicationDB" + "_" + "FSCM" gives "ApplicationDB_FSCM", and
   * the next two give "ApplicationDB_CRM" and "ApplicationDB_HCM". FUSION_OBI_PILLAR_NAME has no
   * matching name here.
   */
  public static final String FUSION_FSCM_DB = FUSION_DEFAULT_DB + "_" + FUSION_FSCM_PILLAR_NAME.toUpperCase();
  public static final String FUSION_CRM_DB = FUSION_DEFAULT_DB + "_" + FUSION_CRM_PILLAR_NAME.toUpperCase();
  public static final String FUSION_HCM_DB = FUSION_DEFAULT_DB + "_" + FUSION_HCM_PILLAR_NAME.toUpperCase();
  // Fusion ESS Properties
  public static final String FUSION_APPL_SESSION_ID_KEY = "appl-session-id";
  public static final String FUSION_REQ_SUBMIT_USERID_KEY = "req-submit-userid";
  public static final String FUSION_APPL_PILLARNAME_KEY = "appl-pillar-name";
  public static final String FUSION_ESS_REQUEST_CONTEXT = "fusion-ess-request-context";
  public static final String FUSION_ESS_REQUEST_ENDPOINT_ADDRESS = "fusion-ess-request-endpoint";
  public static final String FUSION_CONTEXT_SUBJECT_USERNAME = "fusion-context-subject-username";
  public static final String IS_FUSION_APPLICATION_REQUEST = "is-fusion-application-request";
  public static final String ESS_REQUEST_ORIGINATOR_FUSION = "FUSION_APPLICATION";
  public static final String ESS_REQUEST_ORIGINATOR_BIP = "BIPUBLISHER";

  // QAS related properties
  public static final String QAS_WSDL_URL = "QAS_WSDL_URL";
  public static final String QAS_WSS_POLICY = "QAS_WSS_POLICY";
  /**
   * The values of the four outbound keys drop the WSS_ part of their identifiers, and so do the
   * three inbound ones below. QAS_WSS_POLICY keeps it.
   */
  public static final String QAS_WSS_OUTBOUND_ENC_KEY_ALIAS = "QAS_OUTBOUND_ENC_KEY_ALIAS";
  public static final String QAS_WSS_OUTBOUND_SIG_KEY_ALIAS = "QAS_OUTBOUND_SIG_KEY_ALIAS";
  public static final String QAS_WSS_OUTBOUND_SIG_KEY_PASSWORD = "QAS_OUTBOUND_SIG_KEY_PASSWORD";
  public static final String QAS_WSS_OUTBOUND_SIG_KEY_PASSWORD_ENC = "QAS_OUTBOUND_SIG_KEY_PASSWORD_ENC";

  public static final String QAS_WSS_INBOUND_KEY_ALIAS = "QAS_INBOUND_KEY_ALIAS";
  public static final String QAS_WSS_INBOUND_KEY_PASSWORD = "QAS_INBOUND_KEY_PASSWORD";
  public static final String QAS_WSS_INBOUND_KEY_PASSWORD_ENC = "QAS_INBOUND_KEY_PASSWORD_ENC";

  public static final String QAS_KEYSTORE_PASSWORD = "QAS_KEYSTORE_PASSWORD";
  public static final String QAS_KEYSTORE_PASSWORD_ENC = "QAS_KEYSTORE_PASSWORD_ENC";
  /**
   * Unlike the other QAS_ values, this is the standard JSSE system property that names the trust
   * store file. QAS_KEYSTORE_LOCATION on the next line is a separate key with its own entry.
   */
  public static final String QAS_KEYSTORE_LOCATION_JVM_PARAM = "javax.net.ssl.trustStore";
  public static final String QAS_KEYSTORE_LOCATION = "QAS_KEYSTORE_LOCATION";
  public static final String QAS_KEYSTORE_TYPE = "QAS_KEYSTORE_TYPE";
  public static final String QAS_USE_ORACLE_FMW = "QAS_USE_ORACLE_FMW";
  public static final String QAS_QUERY_SERVICE = "QAS_QUERY_SERVICE";

  // EBS related properties
  public static final String EBS_DBC_FILENAME = "EBS_DBC_FILENAME";
  public static final String EBS_APPS_CONTEXT = "EBS_APPS_CONTEXT";
  public static final String EBS_CURRENT_RESP = "EBS_CURRENT_RESP";
  public static final String EBS_CURRENT_ORG = "EBS_CURRENT_ORG";
  public static final String EBS_CURRENT_APP_NAME = "EBS_CURRENT_APP_NAME";
  public static final String EBS_USER_ID = "EBS_USER_ID";
  public static final String EBS_RESP_ID = "EBS_RESP_ID";
  public static final String EBS_RESP_APP_ID = "EBS_RESP_APP_ID";
  public static final String EBS_SECURITY_GROUP_ID = "EBS_SECURITY_GROUP_ID";
  /**
   * Unlike the EBS_ keys above, this value contains spaces and mixed case. It does not follow the
   * upper-case, underscore form of a configuration key.
   */
  public static final String EBS_DEFAULT_DB = "Oracle E-Business Suite";

  // Repository passwords
  public static final String REPOSITORY_PASSWORD = "password";
  /**
   * Lower case, like REPOSITORY_PASSWORD. No other constant here shares this text, whereas
   * REPOSITORY_PASSWORD shares "password" with SYSUSER_PASSWORD.
   */
  public static final String REPOSITORY_PASSWORD_ENC = "password_enc";

  // XML Publisher Developer Role
  public static final String REQUIRE_XMLP_ROLE_FOR_LOGIN = "REQUIRE_XMLP_ROLE_FOR_LOGIN";
  
  public static final String APPLICATION_ROOT_PATH = "APPLICATION_ROOT_PATH";
  public static final String APPLICATION_TEMP_DIR = "APPLICATION_TEMP_DIR";

  /*----------------------------------------------
   * properties possibly made specific to the servlet engine
   * The properties are set in a hash table with aliases
   * thereby deferring to the servlet engine as to how
   * to obtain the value.
   *---------------------------------------------*/

  public static final String DIR_CACHE = "xdo-servlet-cache-dir";
  /**
   * These five keys, together with PAGE_TITLE, PAGE_HEADER and MOBILE_MODE, are the eight that the
   * static block seeds. For example, getProperty(DIR_CACHE) returns "xdo/cache/" from the first
   * call until setProperty replaces it.
   */
  public static final String DIR_SYSTEM_TEMP = "xdo-servlet-temp-dir";
  public static final String DIR_STYLE = "xdo-servlet-style-dir";
  public static final String DIR_JSLIB = "xdo-servlet-jslib-dir";
  public static final String DIR_JS = "xdo-servlet-js-dir";

  // paths set at runtime
  public static final String SERVER_NAME = "CURRENT_SERVER_NAME";
  /**
   * The CURRENT_SERVER_* keys are not seeded by the static block. getProperty returns null for
   * them until a caller stores a value with setProperty.
   */
  public static final String SERVER_PORT = "CURRENT_SERVER_PORT";
  public static final String SERVER_SCHEME = "CURRENT_SERVER_SCHEME";
  public static final String SERVER_CONTEXT_PATH = "CURRENT_SERVER_CONTEXT_PATH";
  public static final String SERVER_URL = "CURRENT_SERVER_URL";
  /**
   * A short, underscore-led value, unlike its neighbours. Like them, getProperty returns null for
   * it until something is stored.
   */
  public static final String FOLDER_URL = "_FURL";
  
  public static final String PAGE_TITLE = "PAGE_TITLE";
  public static final String PAGE_HEADER = "PAGE_HEADER"; 
  public static final String MOBILE_MODE = "MOBILE_MODE"; 

  // Servlet Initialization constants
  public static final String SERVLET_CONFIG_FILE = "xmlp-server-config.xml";

  // generic Parameter names
  // system
  public static final String PARAM_FRAME_REFRESH = "_xpf";
  public static final String PARAM_GETXML_REFRESH = "_xpr";
  public static final String PARAM_NUM_OF_RECORDSRETURN = "_xnum";
  public static final String PARAM_ACTION = "_xaction";     // { "report", "template" }
  public static final String PARAM_FORMAT = "_xf";          // { "pdf", "html", "rtf" }
  public static final String PARAM_FORMAT_ORG = "_xfo";     // { "pdf", "html", "rtf" }
  public static final String PARAM_LOCALE = "_xl";          // locale of output
  public static final String PARAM_UI_LOCALE = "_xuil";      // locale of front end
  public static final String PARAM_ENABLE_SVG = "_svg";	
  public static final String PARAM_HTML_CHART_TYPE = "_htmlchrtype";	
  public static final String PARAM_ACCESSIBLE = "_accessible";  // -1:auto, 1:accessible, 0:not accessible

  public static final String PARAM_MULTI_TAB = "_multiTab";
  public static final String PARAM_TEMPLATE = "_xt";              // template zip in cache
  public static final String PARAM_TEMPLATE_TYPE = "_xtype";
  /**
   * One of the few parameter names with no leading underscore. PARAM_HIDE_HEADER,
   * PARAM_HTML_OUTPUT_CHARSET and the two credential names further down are others.
   */
  public static final String PARAM_TEMPLATE_FILENAME = "template";
  public static final String PARAM_DATAMODEL = "_xdm";
  public static final String PARAM_DATAMODEL_TRIGGER = "_xdm_trigger";    
  public static final String PARAM_EXPORT = "_xpt";               // catalog:type
  /**
   * "_xdo" is the leading part of "_xdos" (PARAM_REPORTS), "_xdop" and "_xdoetextseq". Exact
   * String.equals keeps them apart, but a startsWith test on "_xdo" would also match the longer
   * names.
   */
  public static final String PARAM_REPORT = "_xdo";               // catalog:type
  public static final String PARAM_REPORTS = "_xdos";             // multiple reports
  public static final String PARAM_REPORT_PARAMS = "_params";     // report parameters
  public static final String PARAM_SEND = "_xsend";               // delivery channels from delivery.xml
  public static final String PARAM_SEND_STATUS = "_xsendmsg";     // message returned
  public static final String PARAM_CACHE_DISABLED = "_xcache";
  public static final String PARAM_CACHE_REFRESH = "_xcachedel";
  public static final String PARAM_MODE = "_xmode"; // { "property", "help", restart, "properties" }
  public static final String PARAM_HIDE_HEADER = "hideHd";
  public static final String PARAM_DISPLAY_SEND = "_xbsend";
  public static final String PARAM_DISPLAY_SCHEDULE = "_xbscheduler";
  public static final String PARAM_HIDE_ACTION_MENU = "_xhideamenu";
  public static final String PARAM_TOKEN = "_xtoken";
  public static final String PARAM_REPORT_INSTANCE_ID = "_xinstid";
  public static final String PARAM_ROW_TAG_CHANGE = "_xrowtagchange";
  public static final String PARAM_REPUBLISH = "_xrepub";
  public static final String PARAM_CHARACTER_ENCODING = "_xcenc";
  public static final String PARAM_TIMEZONE = "_xtz";
  public static final String PARAM_CALENDAR = "_xcal";
  /**
   * A hyphenated lower-case value, unlike the underscore-led names above it.
   */
  public static final String PARAM_HTML_OUTPUT_CHARSET = "html-output-charset";
  
  // report viewer parameters
  public static final String PARAM_VIEWER_HEIGHT = "_xframeheight";
  public static final String PARAM_VIEWER_WIDTH = "_xframewidth";
  
  // layout analyzer (interactive viewer)
  public static final String PARAM_ANALYZER_MODE = "_xana";
  
  // multiple reports
  public static final String PARAM_REPORT_SET = "_report_set";
  public static final String PARAM_REPORT_SET_SEPERATOR = "_xrs";
  
  // running report
  public static final String PARAM_CANCEL="_cancel";
  public static final String PARAM_ID="_id";
  public static final String PARAM_GENERATION_STATUS="_genstatus";
  
  public static final String PARAM_GET_XML="_getxml";
  public static final String PARAM_GET_LOG="_getlog";
  public static final String PARAM_FROM_SESSION_ID="_fromsession";
  public static final String PARAM_SESSION_TOKEN="_sTkn";
  
  public static final String PARAM_TAB_LV="_xtabLv";
  
  public static final String PARAM_RETURN_URL="_return";
  public static final String PARAM_IFRAME_ID="_iframe";
  public static final String PARAM_NAVIGATION_SCRIPT="_script";
  public static final String PARAM_ESS_HEADER="_display";
  public static final String PARAM_DB_REFETCH="_refetch";
  /**
   * Although its name starts with ATTR_, it is declared among the parameter names, and its value
   * has no leading underscore.
   */
  public static final String ATTR_ERROR_HEADER="errorheader";

  // Fusion Apps Facility execution request ID
  public static final String PARAM_FUSIONAPPS_REQUEST_ID = "fusionapps_request_id";

  // Oracle Mobile Context used for mobile configuration overrides
  public static final String PARAM_MOBILE_CONTEXT = "_xmc";

  /**
   * Plain lower-case values with no underscore prefix, so they do not share the "_x" form of most
   * parameters above.
   */
  public static final String PARAM_USER_NAME = "uid";
  public static final String PARAM_USER_PASSWORD = "passwd";
  
  
  // attributes 
  public static final String ATTR_CACHE = "_cache";
  public static final String ATTR_DYNAMIC_OUTPUT_PATH = "_xdop";
  public static final String ATTR_ETEXT_SEQUENCE_MAP = "_xdoetextseq";
  public static final String ATTR_USE_SAMPLE_DATA = "_xusesample";
  public static final String ATTR_USE_BINARY_DATA = "_xusebinary";
  public static final String ATTR_LAYOUT_STRING = "_xxptstring";
  public static final String ATTR_QUERY_SIGNATURE = "_xquerysig";
  public static final String ATTR_DATA_TYPES  = "_xdatatypes";
  public static final String ATTR_PATH_HASH_MAP = "_xpathhashmap";
  public static final String ATTR_DATA_PARAMS = "_xdataparams";
  public static final String ATTR_FILTER_PATHS= "_xfilterpaths";
  public static final String ATTR_FILTER_VALUES = "_xfiltervalues";
  public static final String ATTR_SERVLET_REQUEST = "_xservreq";
  public static final String ATTR_LOGIN_OK = "_loginok";

  // process time statistics
  public static final String PROCESS_TIME_STATS = "XDO:TIME:STATISTICS";
  
  // supported formats
  public static final String FORMAT_PDF = "pdf";
  /**
   * All format codes are lower case except FORMAT_FLASH. Its value "Flash" is capitalised and
   * identical to FORMAT_FLASH_LABEL, so a case-sensitive comparison with "flash" would not match.
   */
  public static final String FORMAT_PDFZ = "pdfz";
  public static final String FORMAT_HTML = "html";
  public static final String FORMAT_MHTML = "mhtml";
  public static final String FORMAT_RTF = "rtf";
  public static final String FORMAT_EXCEL = "excel";
  public static final String FORMAT_EXCEL2000 = "excel2000";
  public static final String FORMAT_XML = "xml";
  public static final String FORMAT_TEXT = "text";
  public static final String FORMAT_DATA = "data";
  public static final String FORMAT_TRANSFORMED_XML = "txml";
  public static final String FORMAT_PPT = "ppt";
  public static final String FORMAT_FLASH = "Flash";
  public static final String FORMAT_ANALYZE = "analyze";
  public static final String FORMAT_CSV = "csv";
  public static final String FORMAT_XSLFO = "xslfo";
  /**
   * Four codes, pdfz, txml, xslfo and essdata, have no matching _LABEL constant below. The other
   * thirteen codes each have one.
   */
  public static final String FORMAT_ESSDATA = "essdata";
    
  // supported formats labels
  public static final String FORMAT_PDF_LABEL = "PDF";
  public static final String FORMAT_HTML_LABEL = "HTML";
  public static final String FORMAT_MHTML_LABEL = "MHTML";
  public static final String FORMAT_RTF_LABEL = "RTF";
  public static final String FORMAT_EXCEL_LABEL = "Excel";
  public static final String FORMAT_EXCEL2000_LABEL = "Excel2000";
  public static final String FORMAT_XML_LABEL = "XML";
  public static final String FORMAT_TEXT_LABEL = "Text";
  public static final String FORMAT_DATA_LABEL = "Data";
  public static final String FORMAT_PPT_LABEL = "PowerPoint";
  public static final String FORMAT_FLASH_LABEL = "Flash";
  /**
   * Labels are not derived from the codes: "analyze" shows as "Interactive", and "ppt" has a label
   * that shares no letters with its code.
   */
  public static final String FORMAT_ANALYZE_LABEL = "Interactive";
  public static final String FORMAT_CSV_LABEL = "CSV";

  // url format
  public static final String URL_REPORT = "/servlet/report";
  /**
   * These paths start with a slash and carry no context path. SERVER_CONTEXT_PATH is a separate
   * key, so a full URL needs that path joined in front.
   */
  public static final String URL_ADMIN = "/servlet/admin";
  public static final String URL_HOME = "/servlet/home";
  /**
   * The constant is named DATACENTER, but its value ends in "model".
   */
  public static final String URL_DATACENTER = "/servlet/model";

  public static final String HTTP_PRINCIPAL = "HTTP_PRINCIPAL";
  public static final String EMAIL_FROM_ADDRESS = "EMAIL_FROM_ADDRESS";
  
  // notification properties
  public static final String NOTIFICATION_FROM_ADDRESS = "NOTIFICATION_FROM_ADDRESS";
  public static final String NOTIFICATION_SUCCESS_SUBJECT = "NOTIFICATION_SUCCESS_SUBJECT";
  public static final String NOTIFICATION_FAILURE_SUBJECT = "NOTIFICATION_FAILURE_SUBJECT";
  public static final String NOTIFICATION_WARNING_SUBJECT = "NOTIFICATION_WARNING_SUBJECT";
  public static final String NOTIFICATION_SKIPPED_SUBJECT = "NOTIFICATION_SKIPPED_SUBJECT";
  public static final String MAX_NUMBER_OF_DELIVERIES = "MAX_NUMBER_OF_DELIVERIES";
  public static final String HISTORY_NUMBER_OF_ROWS = "HISTORY_NUMBER_OF_ROWS";
  public static final String MONITOR_NUMBER_OF_ROWS = "MONITOR_NUMBER_OF_ROWS";
  
  public static final String COMPATIBLE_MODE_5_6_2 = "COMPATIBLE_MODE_5_6_2";
  /**
   * These two values are lower case and hyphenated, unlike the upper-case keys around them.
   */
  public static final String USE_XSLT_FOR_REPORT_GENERATION = "report-generation-use-xslt";
  public static final String USE_PAGENATED_HTML = "phtml-output";
  
  /**
   * These are file names rather than keys, and each value includes its extension.
   */
  public static final String SAMPLE_XML_FILE = "sample.xml";
  public static final String XDM_SCHEMA_FILE = "xdm_schema.xsd";
  public static final String XDM_GROOVY_FILE = "xdm_script.groovy";
  
  public static final String TOPLINK_QUERY_TIMEOUT = "TOPLINK_QUERY_TIMEOUT";
  public static final String TOPLINK_SESSION_DELAY = "TOPLINK_SESSION_DELAY";
  public static final String TOPLINK_SESSION_TRY = "TOPLINK_SESSION_TRY";
  
  /**
   * Dotted lower-case names, the form used for Java system properties, unlike the upper-case keys
   * elsewhere in this class.
   */
  public static final String JVM_CONFIG_DIR = "xdo.server.config.dir";
  public static final String JVM_SCHEDULER_DATABASE_TYPE = "xdo.server.scheduler.database.type";
  public static final String JVM_BI_ORACLE_HOME = "bi.oracle.home";
  /**
   * CSF_MAP_NAME and CSF_SYSTEM_MAP_NAME are dotted names, and CSF_SYSTEM_MAP_KEY is a dotted
   * lower-case value. The two *_PASSWORD_KEY constants between them are upper-case keys.
   */
  public static final String CSF_MAP_NAME = "oracle.bi.publisher";
  public static final String TOPLINK_QUARTZ_PASSWORD_KEY = "TOPLINK_QUARTZ_PASSWORD_KEY";
  public static final String PKCS12_PASSWORD_KEY = "PKCS12_PASSWORD_KEY";
  public static final String CSF_SYSTEM_MAP_NAME = "oracle.bi.system"; 
  public static final String CSF_SYSTEM_MAP_KEY = "system.user";


  // most recent
  public static final String MOST_RECENT = "_xdo_most_recent";
  /**
   * The value is MOST_RECENT's value with "_timestamp" appended. MOST_RECENT_DISPLAY_COUNT below
   * uses the same "_xdo_most_recent" stem with "_limit", so a startsWith test on MOST_RECENT would
   * match all three.
   */
  public static final String MOST_RECENT_TIMESTAMP = "_xdo_most_recent_timestamp";

  // most recent limit (display count)
  public static final String MOST_RECENT_DISPLAY_COUNT = "_xdo_most_recent_limit";
  /**
   * These are compile-time int constants, so javac copies 9 and 2 into every class that reads
   * them. Changing either value takes effect only after those classes are recompiled. The same
   * holds for every String constant here except the three FUSION_*_DB names.
   */
  public static final int MOST_RECENT_DEFAULT_DISPLAY_COUNT = 9;
  public static final int PARAM_PER_LINE_DEFAULT = 2;
  
  public static final String USE_NTLM = "USE_NTLM";
  
  // fusion user session id param name
  public static final String APPL_SESSION_ID = "applSessionId";
  /**
   * A dotted value like the JVM_ keys, whereas APPL_SESSION_ID above is camel case. The two
   * strings are unrelated.
   */
  public static final String FUSION_APPS_MODE = "oracle.fusion.appsMode";
  // store report property
  public static final String REPORT_RUNTIME_PROPERTY = "report_runtime_property";
  
  /**
   * Process-wide table behind getProperty and setProperty, shared by every caller in this class
   * loader. Hashtable synchronizes each method, so single get and put calls from different threads
   * do not interleave, but a read followed by a write is not atomic. Null keys and null values are
   * rejected with NullPointerException. Capacity 10 is only a starting size: at the default load
   * factor of 0.75 it holds 7 entries, so the eight defaults already make it grow once during
   * initialization.
   */
  private static Hashtable<String,String> s_servletProperties = new Hashtable<String,String>(10);
  
  /**
   * The AUTH_LDAP_ keys repeat seven of the LDAP_PROVIDER_ suffixes under an AUTH_ prefix and add
   * AUTH_LDAP_PROVIDER_GUID. Every value differs from its LDAP_PROVIDER_ counterpart, so the two
   * sets are stored as separate entries.
   */
  public static final String AUTH_LDAP_PROVIDER_URL = "AUTH_LDAP_PROVIDER_URL";
  public static final String AUTH_LDAP_PROVIDER_ADMIN_USERNAME = "AUTH_LDAP_PROVIDER_ADMIN_USERNAME";
  public static final String AUTH_LDAP_PROVIDER_ADMIN_PASSWORD = "AUTH_LDAP_PROVIDER_ADMIN_PASSWORD";
  public static final String AUTH_LDAP_PROVIDER_USER_DN = "AUTH_LDAP_PROVIDER_USER_DN";
  public static final String AUTH_LDAP_PROVIDER_FACTORY = "AUTH_LDAP_PROVIDER_FACTORY";
  public static final String AUTH_LDAP_PROVIDER_RDN = "AUTH_LDAP_PROVIDER_RDN";
  public static final String AUTH_LDAP_PROVIDER_GUID = "AUTH_LDAP_PROVIDER_GUID";
  public static final String AUTH_LDAP_PROVIDER_ADMIN_PASSWORD_ENC = "AUTH_LDAP_PROVIDER_ADMIN_PASSWORD_ENC";
  
  // Endeca properties
  public static final String ENDECA_SERVER = "ENDECA_SERVER";
  /**
   * These are the same twelve suffixes as the DISCO_ group, each under the ENDECA_ prefix, so
   * their values never collide with that group.
   */
  public static final String ENDECA_PORT = "ENDECA_PORT";
  public static final String ENDECA_PROTOCOL = "ENDECA_PROTOCOL";
  public static final String ENDECA_USERNAME = "ENDECA_USERNAME";
  public static final String ENDECA_PASSWORD = "ENDECA_PASSWORD";
  public static final String ENDECA_PASSWORD_ENC = "ENDECA_PASSWORD_ENC";
  public static final String ENDECA_URL_SUFFIX = "ENDECA_URL_SUFFIX";
  public static final String ENDECA_FETCH_SIZE = "ENDECA_FETCH_SIZE";
  public static final String ENDECA_QUERY_WAIT_INTERVAL = "ENDECA_QUERY_WAIT_INTERVAL";
  public static final String ENDECA_LOV_LIMIT = "ENDECA_LOV_LIMIT";
  public static final String ENDECA_VERSION = "ENDECA_VERSION";
  public static final String ENDECA_SESSION_TIMEOUT = "ENDECA_SESSION_TIMEOUT";
  
  /**
   * Dotted lower-case names that differ only in their first part. String equality keeps them
   * distinct.
   */
  public static final String MULTI_TENANT_ENABLED = "oracle.multitenant.enabled";
  public static final String XDO_MULTI_TENANT_ENABLED = "xdo.multitenant.enabled"; 
  
  /**
   * Ends in a dot, like SYSUSER, so appending a name gives a dotted key. For example,
   * LOCAL_DATASOURCE_PREFIX + "demo" is "_xdo_local.demo".
   */
  public static final String LOCAL_DATASOURCE_PREFIX = "_xdo_local.";

  //mobile application publishing related
  public static final String USE_MOBILE_APP_PUBLISHE = "APPS_PUBLISH_ENABLE";
  /**
   * The value "MOBILE_APP_REMOTE_SERVER" differs from the identifier. Text naming this key must
   * use the value.
   */
  public static final String ORACLE_PUBLIC_CLOUD_SERVER = "MOBILE_APP_REMOTE_SERVER";
  public static final String ORACLE_MOBILE_PUBLISHER_SERVER = "ORACLE_MOBILE_PUBLISHER_SERVER";
  /**
   * The values of the two folder keys end in _LOCAL and _REMOTE, while the identifiers say DEFAULT
   * and REMOTE.
   */
  public static final String MOBILE_APP_DEFAULT_PUBLISH_FOLDER = "APPS_LIBRARY_FOLDER_LOCAL";
  public static final String MOBILE_APP_REMOTE_PUBLISH_FOLDER = "APPS_LIBRARY_FOLDER_REMOTE";
  
  /**
   * The same cycle-and-unit layout as the LDAP_PROVIDER_ cache keys, under a SECURITY_CONTEXT_
   * prefix, so the two sets never share an entry.
   */
  public static final String SECURITY_CONTEXT_ENABLE_AUTO_CACHE_CLEAR = "SECURITY_CONTEXT_ENABLE_AUTO_CACHE_CLEAR";
  public static final String SECURITY_CONTEXT_CACHE_CYCLE = "SECURITY_CONTEXT_CACHE_CYCLE";
  public static final String SECURITY_CONTEXT_CACHE_CYCLE_UNIT = "SECURITY_CONTEXT_CACHE_CYCLE_UNIT";

  public static final String ONLINE_REPORT_MAX_DATA_SIZE = "ONLINE_REPORT_MAX_DATA_SIZE";
  public static final String ONLINE_REPORT_FREE_MEMORY_THRESHOLD = "ONLINE_REPORT_FREE_MEMORY_THRESHOLD";
  public static final String ONLINE_REPORT_MAX_DATA_SIZE_UNDER_FREE_MEMORY_THRESHOLD = "ONLINE_REPORT_MAX_DATA_SIZE_UNDER_FREE_MEMORY_THRESHOLD";
  public static final String MINIMUM_SECOND_RUN_GARBAGE_COLLECTION = "MINIMUM_SECOND_RUN_GARBAGE_COLLECTION";
  public static final String WAIT_SECOND_FOR_FREE_MEMORY = "WAIT_SECOND_FOR_FREE_MEMORY";
  public static final String MEMORY_GOVERNOR_MODE = "MEMORY_GOVERNOR_MODE";
  
  public static final String X_FRAME_OPTIONS = "X_FRAME_OPTIONS";
  public static final String XML_DATA_SIZE_LIMIT = "XML_DATA_SIZE_LIMIT";
  /**
   * The value is DB_FETCH_SIZE's value with "_AUTO" appended. It is a separate entry, so setting
   * one leaves the other unchanged.
   */
  public static final String DB_FETCH_SIZE_AUTO = "DB_FETCH_SIZE_AUTO";
  
  public static final String ENABLE_DATAMODEL_DIAGNOSTIC="ENABLE_DATAMODEL_DIAGNOSTIC";
  public static final String DATAMODEL_SCALABLE_MODE="DATAMODEL_SCALABLE_MODE";
  public static final String ENABLE_SQL_SESSION_TRACE = "ENABLE_SQL_SESSION_TRACE";
  
  /**
   * PROCESSING_MODE is a lower-case key, while ONLINE and OFFLINE are int codes 0 and 1. Since the
   * table holds only strings, storing one through setProperty would first need turning it into
   * text such as "0".
   */
  public static final String PROCESSING_MODE = "processing_mode";
  public static final int    ONLINE  = 0;
  public static final int    OFFLINE = 1;
  
  /**
   * Returns the current value for name from the shared table, or null when nothing has been stored
   * under it. A null name throws NullPointerException from Hashtable. Keys that the static block
   * does not seed, such as SERVER_URL, read as null until setProperty stores them.
   */
  public static String getProperty( String name )
  {
    return s_servletProperties.get(name);
  }

  /**
   * Stores value under name, replacing any earlier value for every caller at once because the
   * table is static. Hashtable rejects a null name or a null value with NullPointerException, so
   * passing null cannot clear a setting, and this class has no remove method.
   */
  public static void setProperty( String name, String value )
  {
    s_servletProperties.put( name, value);
  }
  
  /**
   * Static initializers run in textual order, so this block relies on s_servletProperties having
   * been created at its declaration above. If the block were moved ahead of that field, the first
   * setProperty would hit a null table. It runs once, on first active use such as a getProperty
   * call; reading a compile-time constant from another class does not trigger it, because javac
   * inlines those values.
   */
  static
  {
    // default directories and page settings
    setProperty( DIR_CACHE, "xdo/cache/" );
    // Both defaults are relative paths. The cache default ends with a slash and the temp default
    // does not, so appending "a.txt" directly gives "xdo/cache/a.txt" but "xdo/tmpa.txt".
    setProperty( DIR_SYSTEM_TEMP,  "xdo/tmp" );

    // These three begin with a slash, unlike the two directory defaults above.
    setProperty( DIR_STYLE, "/xdo/styles" );
    setProperty( DIR_JSLIB, "/xdo/jslib" );
    setProperty( DIR_JS, "/js" );
    // Page text defaults. Any setProperty call after class initialization replaces them for the
    // whole class loader.
    setProperty( PAGE_TITLE, "Oracle BI Publisher" );
    setProperty( PAGE_HEADER, "BI Publisher" );
    // Stored as the text "false", not a boolean, so callers get a String back from getProperty.
    // Boolean.parseBoolean turns it into false.
    setProperty( MOBILE_MODE, "false" );
  }
}
