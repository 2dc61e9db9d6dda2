/*
 * Holds the fixed string keys for environment values, context properties and profile levels, and
 * the literal status words for sessions and passwords. Most constants are compile-time literals
 * whose value equals their name, so code reading a store or profile by these keys matches them
 * exactly. Four constants are read from system properties once, when the class is first loaded. A
 * property set after that point is not seen by any later caller.
 */
package oracle.apps.fnd.common;

/**
 * Names of the environment values, context properties and profile levels shared by the
 * foundation classes, and the status values of sessions and passwords.
 */
public class Const
{
  // The concurrent process and queue of this process, when it runs under a concurrent manager
  // (system properties CPID, CONC_QUEUE_ID, QUEUE_APPL_ID); -1 otherwise.
  public static final String APPLICATION_ID = "APPLICATION_ID";
  /**
   * The profile level names are short codes that differ from their constant names, e.g.
   * APPL_LEVEL_NAME is "APPL" and SERVERRESP_LEVEL_NAME is "SERVRESP". Code must compare against
   * the value, not the constant's name.
   */
  public static final String APPL_LEVEL_NAME = "APPL";
  public static final String APPL_SERVER_ID = "APPL_SERVER_ID";
  public static final String APPL_SERVER_TRUST_LEVEL = "APPL_SERVER_TRUST_LEVEL";
  public static final String APPS_JDBC_URL = "APPS_JDBC_URL";
  /**
   * Integer.getInteger parses the system property with Integer.decode. So -DCONC_QUEUE_ID=12 gives
   * 12, and "0x0C" also gives 12. A missing or unparsable property gives -1, and the value is
   * fixed for the life of the class.
   */
  public static final int CONC_QUEUE_ID = Integer.getInteger("CONC_QUEUE_ID", -1).intValue();
  public static final String CONNECTION = "CONNECTION";
  public static final String CONNECTION_MANAGER = "CONNECTION_MANAGER";
  /**
   * Same rule as CONC_QUEUE_ID. It is evaluated once at class initialisation, so a test that sets
   * CPID after the class loads still sees the old value.
   */
  public static final int CPID = Integer.getInteger("CPID", -1).intValue();
  public static final String CREATOR_AUTHORITY = "CREATOR_AUTHORITY";
  public static final String CRYPTO_CHECKSUM_CLIENT = "CRYPTO_CHECKSUM_CLIENT";
  public static final String CRYPTO_CHECKSUM_TYPES_CLIENT = "CRYPTO_CHECKSUM_TYPES_CLIENT";
  public static final String DB_ID = "DB_ID";
  /**
   * A character set name, suitable for String.getBytes or new String with a named charset. UTF-8
   * is one of the charsets every Java platform must support, so lookups by this name do not fail.
   */
  public static final String DEFAULT_CHARSET_ENCODING = "UTF-8";
  public static final String DISPLAY_LANGUAGE = "DISPLAY_LANGUAGE";
  public static final String ENCRYPTION_CLIENT = "ENCRYPTION_CLIENT";
  public static final String ENCRYPTION_TYPES_CLIENT = "ENCRYPTION_TYPES_CLIENT";
  public static final String ENVIRONMENT_STORE = "ENVIRONMENT_STORE";
  public static final String ERROR_STACK = "ERROR_STACK";
  /**
   * EXPIRED, INVALID, VALID and their _PUBLIC variants are plain status words. They match by
   * string equality, and the case matters.
   */
  public static final String EXPIRED = "EXPIRED";
  public static final String EXPIRED_PUBLIC = "EXPIRED_PUBLIC";
  public static final String FNDNAM = "FNDNAM";
  public static final String FND_JDBC_BUFFER_MIN = "FND_JDBC_BUFFER_MIN";
  public static final String FND_JDBC_STMT_CACHE_FREE_MEM = "FND_JDBC_STMT_CACHE_FREE_MEM";
  public static final String FND_JDBC_STMT_CACHE_SIZE = "FND_JDBC_STMT_CACHE_SIZE";
  public static final String FND_POOL_COST_APP_ID = "FND_POOL_COST_APP_ID";
  public static final String FND_POOL_COST_NLS = "FND_POOL_COST_NLS";
  public static final String FND_POOL_COST_RESPAPPL_ID = "FND_POOL_COST_RESPAPPL_ID";
  public static final String FND_POOL_COST_RESP_ID = "FND_POOL_COST_RESP_ID";
  public static final String FND_POOL_COST_SECGRP_ID = "FND_POOL_COST_SECGRP_ID";
  public static final String FND_POOL_COST_USER_ID = "FND_POOL_COST_USER_ID";
  public static final String FND_TOP = "FND_TOP";
  public static final String FND_UNDEFINED_VALUE = "FND_UNDEFINED_VALUE";
  public static final String FUNCTION_ID = "FUNCTION_ID";
  public static final String GUEST_USER_PWD = "GUEST_USER_PWD";
  public static final String GWYUID = "GWYUID";
  public static final String GWY_APP_TYPE_PARAM = "GWY_APP_TYPE_PARAM";
  public static final String ICX_ENC_TRANSACTION_ID = "ICX_ENC_TRANSACTION_ID";
  public static final String ICX_PV_SESSION_MODE = "ICX_PV_SESSION_MODE";
  public static final String ICX_SESSION_COOKIE_VALUE = "ICX_SESSION_COOKIE_VALUE";
  public static final String ICX_SESSION_ID = "ICX_SESSION_ID";
  public static final String ICX_TRANSACTION_ID = "ICX_TRANSACTION_ID";
  public static final String INVALID = "INVALID";
  public static final String INVALID_LOGINS = "INVALID_LOGINS";
  public static final String INVALID_PUBLIC = "INVALID_PUBLIC";
  public static final String IS_PROTECTED = "IS_PROTECTED";
  public static final String JDBC_URL = "JDBC_URL";
  public static final String LANG_CODE = "LANG_CODE";
  public static final String LOCAL_AUTHORITY = "LOCAL_AUTHORITY";
  public static final String LOGIN_ID = "LOGIN_ID";
  public static final String LOGON_TIME = "LOGON_TIME";
  public static final String MAC_PARAMETER = "MAC_PARAMETER";
  public static final String MODULE_NAME_TAG = "MODULE_NAME_TAG";
  public static final String MODULE_TYPE_TAG = "MODULE_TYPE_TAG";
  public static final String NLS_DATE_FORMAT = "NLS_DATE_FORMAT";
  public static final String NLS_DATE_LANGUAGE = "NLS_DATE_LANGUAGE";
  public static final String NLS_LANGUAGE = "NLS_LANGUAGE";
  public static final String NLS_NUMERIC_CHARACTERS = "NLS_NUMERIC_CHARACTERS";
  public static final String NLS_SORT = "NLS_SORT";
  public static final String NLS_TERRITORY = "NLS_TERRITORY";
  public static final String NODE_TRUST_LEVEL = "NODE_TRUST_LEVEL";
  public static final String ORG_ID = "ORG_ID";
  public static final String ORG_LEVEL_NAME = "ORG";
  public static final String OWNER = "OWNER";
  public static final String PORTAL_AUTHORITY = "PORTAL_AUTHORITY";
  public static final String PORTAL_REDIRECT = "PORTAL_REDIRECT";
  public static final String PORTAL_TICKET_SESSION_ATTRIBUTE = "PORTAL_TICKET_SESSION_ATTRIBUTE";
  /**
   * Read like CPID and CONC_QUEUE_ID: decoded once from the system property, or -1 when it is
   * absent or not a number.
   */
  public static final int QUEUE_APPL_ID = Integer.getInteger("QUEUE_APPL_ID", -1).intValue();
  public static final String REDIRECT = "REDIRECT";
  public static final String RESP_APPL_ID = "RESP_APPL_ID";
  public static final String RESP_ID = "RESP_ID";
  public static final String RESP_LEVEL_NAME = "RESP";
  public static final String REST_APPS_CTX = "REST_APPS_CTX";
  public static final String SECURITY_GROUP_ID = "SECURITY_GROUP_ID";
  /**
   * This default is the text "-1", not the int -1. Compare it with equals against a string id, not
   * numerically.
   */
  public static final String SERVERRESP_DEFAULT = "-1";
  public static final String SERVERRESP_LEVEL_NAME = "SERVRESP";
  public static final String SERVER_LEVEL_NAME = "SERVER";
  public static final String SESSION_ID = "SESSION_ID";
  public static final String SID = "SID";
  public static final String SIGNON_AUDIT_NOTIFY_PROFILE = "SIGNON_AUDIT_NOTIFY_PROFILE";
  public static final String SIGNON_PASSWORD_CUSTOM = "SIGNON_PASSWORD_CUSTOM";
  public static final String SIGNON_PASSWORD_HARD_TO_GUESS = "SIGNON_PASSWORD_HARD_TO_GUESS";
  public static final String SITE_LEVEL_NAME = "SITE";
  public static final String SSO_AUTHORITY = "SSO_AUTHORITY";
  /**
   * System.getProperty returns null when CLIENT_PROCESSID is unset, so callers must allow a null
   * here. Like the int properties, it is read only once, at class load.
   */
  public static final String S_CLIENT_PROCESSID = System.getProperty("CLIENT_PROCESSID");
  /**
   * A database date format mask giving day, abbreviated month name and year, e.g. 05-JAN-2024.
   * NLS_DATE_FORMAT is the key under which a session's own mask is kept.
   */
  public static final String S_DEFAULT_NLS_DATE_FORMAT = "DD-MON-RRRR";
  public static final String TWO_TASK = "TWO_TASK";
  public static final String USER_ID = "USER_ID";
  public static final String USER_LEVEL_NAME = "USER";
  public static final String USER_NAME = "USER_NAME";
  public static final String USER_PWD = "USER_PWD";
  public static final String VALID = "VALID";
}
