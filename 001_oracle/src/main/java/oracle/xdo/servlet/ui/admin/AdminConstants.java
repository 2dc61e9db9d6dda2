/*
 * Holds shared constants for the admin UI: session-token and mode query fragments, tab indexes,
 * admin page paths, repository and connection defaults, search and failover settings, and two
 * enums that tie version constants to feature flags. Every page path is built from ADMIN_ROOT at
 * class load. A path either ends in "=", so the caller appends one value, or carries numbered {n}
 * placeholders that the caller must fill before the path is used.
 */
package oracle.xdo.servlet.ui.admin;

/**
 * Defines some of the constants used by a variety of classes in
 * the admin UI.
 * 
 */
public class AdminConstants
{
    /**
     * A fixed six-character mask whose length does not depend on any real password.
     */
    public static final String PASSWORD_DISPLAY_VALUE = "******";
    public static final String ADMIN_MSG_ATTRIBUTE = "_xdo_admin_message";
    /**
     * The type key is the message key with "_type" appended, so the two attribute names stay
     * paired.
     */
    public static final String ADMIN_MSG_TYPE_ATTRIBUTE =
        "_xdo_admin_message_type";
    public static final String DELETE_CONFIRM_PARAMETER = "DeleteConfirmYes";

    /**
     * Home is -1, below the zero-based indexes 0 to 3 of the other four tabs, so it never matches
     * one of them.
     */
    public static final int HOME_TAB_INDEX = -1;
    public static final int REPORTS_TAB_INDEX = 0;
    public static final int SCHEDULE_TAB_INDEX = 1;
    public static final int ADMIN_TAB_INDEX = 2;
    public static final int DATACENTER_TAB_INDEX = 3;

    /**
     * ADMIN_ROOT ends in "/", so appending a relative path gives a full path, for example
     * "/servlet/adm/security/config". ADMIN_HOME has no trailing slash and a different last
     * segment.
     */
    public static final String ADMIN_HOME = "/servlet/admin";
    public static final String ADMIN_ROOT = "/servlet/adm/";

    /**
     * The FIRST forms begin with "?" and go on a path that has no query yet. The SECOND forms
     * begin with "&" and go after an existing query. SECURITY_CONFIG_PATH takes
     * SESSION_TOKEN_PARAM_FIRST, while CREATE_USER_PATH, which already has "?mode=CREATE", takes
     * SESSION_TOKEN_PARAM_SECOND.
     */
    public static final String SESSION_TOKEN_PARAM_FIRST = "?_sTkn=";
    public static final String SESSION_TOKEN_PARAM_SECOND = "&_sTkn=";
    public static final String BIEE_MODE_FIRST = "?_xmode=2";
    public static final String BIEE_MODE_SECOND = "&_xmode=2";
    /**
     * Only an "&" form exists, so this must follow a query that is already started.
     */
    public static final String FROM_DM_MODEL_PARAM = "&_xdm=true";

//  Admin Security Paths   
    public static final String SECURITY_CONFIG_PATH =
        ADMIN_ROOT + "security/config";
    public static final String UPLOAD_FND_DBC_PATH =
        ADMIN_ROOT + "security/uploadfnddbc";
    public static final String UPLOAD_PS_WSS_ENCRYPT_KEY_PATH =
        ADMIN_ROOT + "security/uploadPSWssEncryptPublicKey";
    public static final String USER_HOME_PATH =
        ADMIN_ROOT + "security/userhome";
    /**
     * The value goes directly after the final "=": UPDATE_USER_PATH + "jdoe" gives
     * "/servlet/adm/security/updateuser?mode=UPDATE&user=jdoe". Nothing here encodes the value.
     */
    public static final String UPDATE_USER_PATH =
        ADMIN_ROOT + "security/updateuser?mode=UPDATE&user=";
    public static final String CREATE_USER_PATH =
        ADMIN_ROOT + "security/updateuser?mode=CREATE";
    public static final String ASSIGN_ROLES_PATH =
        ADMIN_ROOT + "security/assignroles?user=";
    public static final String DOWNLOAD_FND_DBC_PATH =
        ADMIN_ROOT + "security/downloadfnddbc";
    public static final String ROLE_HOME_PATH = 
        ADMIN_ROOT + "security/rolehome";
    public static final String UPDATE_ROLE_PATH = 
        ADMIN_ROOT + "security/updaterole?mode=UPDATE&role=";
    public static final String CREATE_ROLE_PATH =
        ADMIN_ROOT + "security/updaterole?mode=CREATE";
    public static final String PARENT_ROLES_PATH =
        ADMIN_ROOT + "security/parentroles?role=";
    public static final String DATA_SOURCE_PERMISSIONS_PATH =
        ADMIN_ROOT + "security/datasource?role=";
    public static final String PERMISSIONS_PATH =
        ADMIN_ROOT + "security/permissions?role=";                                                                                                                                                
    public static final String UPDATE_PKCS12_PATH =
        ADMIN_ROOT + "security/updatepkcs12";
    
// Admin Delivery Paths
    public static final String DELIVERY_CONFIG_PATH =
        ADMIN_ROOT + "delivery/config";
    public static final String SERVER_HOME_PATH = 
        ADMIN_ROOT + "delivery/serverhome?type=";
    /**
     * {0} takes the server type and {1} the name, so both must be supplied in that order.
     */
    public static final String UPDATE_SERVER_PATH = 
        ADMIN_ROOT + "delivery/updateserver?mode=UPDATE&type={0}&name={1}";
    public static final String CREATE_SERVER_PATH = 
        ADMIN_ROOT + "delivery/updateserver?mode=CREATE&type=";        
    public static final String CUPS_SERVER_HOME_PATH = 
        ADMIN_ROOT + "delivery/cupsserverhome";
    public static final String UPDATE_CUPS_SERVER_PATH = 
        ADMIN_ROOT + "delivery/updatecupsserver?mode=UPDATE&name=";
    public static final String CREATE_CUPS_SERVER_PATH = 
        ADMIN_ROOT + "delivery/updatecupsserver?mode=CREATE";    
    
// Admin Datasource Paths    
    public static final String DATASOURCE_HOME_PATH = 
        ADMIN_ROOT + "datasource/connectionhome?type=";        
    public static final String UPDATE_DATASOURCE_PATH = 
        ADMIN_ROOT + "datasource/updateconnection?mode=UPDATE&type={0}&name={1}";        
    public static final String CREATE_DATASOURCE_PATH = 
        ADMIN_ROOT + "datasource/updateconnection?mode=CREATE&type=";        
    
    
// Admin Integration Paths    
    public static final String UPDATE_WS_PATH = 
        ADMIN_ROOT + "integration/updatews?type=";        

    
// Admin Config Paths
    public static final String REPOSITORY_CONFIG_PATH =
        ADMIN_ROOT + "config/repository";        
    public static final String SERVER_CONFIG_PATH =
        ADMIN_ROOT + "config/serverconfig";  
    public static final String SCHEDULER_CONFIG_PATH =
        ADMIN_ROOT + "config/schedulerconfig";  
    public static final String SCHEDULER11g_CONFIG_PATH =
        ADMIN_ROOT + "config/schedulerconfig11g";  
    public static final String SCHEDULER_DIAGNOSTICS_PATH =
        ADMIN_ROOT + "config/schedulerdiagnostics";  

    public static final String REPORTVIEWER_CONFIG_PATH =
        ADMIN_ROOT + "config/reportviewer";  
    public static final String XDO_CONFIG_PATH =
        ADMIN_ROOT + "config/xdocfg";  
    public static final String FONT_HOME_PATH =
        ADMIN_ROOT + "config/fonthome";  
    /**
     * The four placeholders are type, baseFont, style and weight. DELETE_FONT_PATH uses the same
     * order, so one argument list fills either pattern.
     */
    public static final String UPDATE_FONT_PATH =
        ADMIN_ROOT + "config/updatefont?mode=UPDATE&type={0}&baseFont={1}&style={2}&weight={3}";
    public static final String CREATE_FONT_PATH =
        ADMIN_ROOT + "config/updatefont?mode=CREATE&type=";    
    /**
     * Deleting a mapping targets the font home page with a deleteFontMapping=Y flag instead of a
     * separate delete path.
     */
    public static final String DELETE_FONT_PATH =
        ADMIN_ROOT + "config/fonthome?deleteFontMapping=Y&type={0}&baseFont={1}&style={2}&weight={3}";
    public static final String CURRENCY_FORMAT_HOME_PATH =
        ADMIN_ROOT + "config/currencyformat";  
    public static final String UPDATE_CURRENCY_FORMAT_PATH =
        ADMIN_ROOT + "config/updatecurrency?mode=UPDATE&currencyCode={0}";
    public static final String CREATE_CURRENCY_FORMAT_PATH =
        ADMIN_ROOT + "config/updatecurrency?mode=CREATE";    
    /**
     * As with fonts, the delete request goes to the currency home page, keyed by the currency code
     * in {0}.
     */
    public static final String DELETE_CURRENCY_FORMAT_PATH =
        ADMIN_ROOT + "config/currencyformat?deleteCurrencyFormat=Y&currencyCode={0}";

// Admin Schedule Paths
    public static final String SCHEDULER_SOURCE_HOME_PATH =
        ADMIN_ROOT + "scheduler/schedulerhome";        
    public static final String ADD_SCHEDULER_PATH =
        ADMIN_ROOT + "scheduler/updatescheduler";        
    
    /**
     * Each version carries an MTOM flag: v3 to v5 are false, and v6 and v7 are true. v7 is the
     * only constant not marked deprecated.
     */
    public static enum Version {
        @Deprecated v3(false),
        
        @Deprecated v4(false), 
        
        @Deprecated v5(false), 

        @Deprecated v6(true),
        
        v7(true); 

        /**
         * The false initializer is always replaced, because the only constructor assigns the flag.
         */
        private boolean mtomEnable = false;

        private Version(boolean mtomEnable) {
            this.mtomEnable = mtomEnable;
        }
        
        public boolean isMtomEnable() {
            return mtomEnable;
        }        
    }
    
    /**
     * The only constant, v1, is built with false, so isSecurityEnabled returns false for every
     * current value.
     */
    public static enum EndecaVersion {
        v1(false);

        private boolean mSecurityEnabled = false;

        private EndecaVersion(boolean mSecurityEnabled) {
            this.mSecurityEnabled = mSecurityEnabled;
        }

        public boolean isSecurityEnabled() {
            return mSecurityEnabled;
        }
    }

    /**
     * These type identifiers do not share one case convention: "XDB" is upper case, while "file",
     * "saw" and "mds" are lower case.
     */
    public static final String FILE_REP_TYPE = "file";
    public static final String XDB_REP_TYPE = "XDB";
    public static final String SAW_REP_TYPE = "saw";
    public static final String SAW_DEFAULT_URL_SUFFIX = "analytics/saw.dll";
    public static final String SAW_DEFAULT_WS_URL_SUFFIX = "analytics-ws/saw.dll";
    /**
     * The session timeout is 90 minutes, which is 5400 seconds.
     */
    public static final int SAW_DEFAULT_SESSION_TIMEOUT_MINUTES = 90;
    public static final String SAW_SERVER_URL = "127.0.0.1";
    public static final String SAW_PORT = "9710";
    /**
     * The path begins with a ${...} property reference that nothing in this class expands.
     */
    public static final String BIP_REPOSITORY_DIR = "${oracle.home}/oraclebi/user_projects/domains/BIDomain/config/bipublisher/repository";
    public static final int SAW_DEFAULT_RETRIES = 1;    
    /**
     * 60000 ms is 60 seconds. Together with one default retry, that is one extra wait of a minute.
     */
    public static final int SAW_RETRY_SLEEP_MILLIS = 60000; // 60 sec.
    public static final String SAW_TCP_MODE ="tcp";
    public static final String SAW_MTOM_MODE="mtom";
    /**
     * The default points to the tcp constant itself, so changing SAW_TCP_MODE also changes the
     * default. The alternative is SAW_MTOM_MODE.
     */
    public static final String SAW_DEFAULT_MODE = SAW_TCP_MODE;
    public static final int SAW_DEFAULT_MAX_SESSION = 1000;
    public static final int SAW_DEFAULT_MAX_CONCURRENT_USAGE = 1;
    public static final boolean SAW_DEFAULT_KEEPALIVE = false;
    public static final String INIT_SOURCE = "source";
    
    
    // Bi Search
    public static final String BI_SEARCH_URL = "biSearchUrl";
    public static final String BI_SEARCH_URL_SUFFIX = "biSearchUrlSuffix";
    public static final String BI_SEARCH_GROUP_NAME = "biSearchGroupName";
    public static final String BI_SEARCH_TIME_OUT = "biSearchTimeOut";
    public static final String BI_SEARCH_DEFAULT_URL_SUFFIX = "rest/BISearchQueryService/search";
    /**
     * 6000 ms is six seconds.
     */
    public static final int BI_SEARCH_DEFAULT_TIME_OUT_MILLIS = 6000; // 6 sec.
    
    // MDS
    public static final String MDS_REP_TYPE = "mds";
    
    /**
     * Six retries at 10-second intervals span about 60 seconds of waiting.
     */
    public static final int DB_FAILOVER_NUM_OF_RETRY = 6;
    public static final int DB_FAILOVER_RETRY_INTERVAL_SECONDS = 10;    
    
}
