/*
 * Central store of string and number constants for a JMS-based job scheduler: setting keys and
 * their default values, queue and topic names, message property keys for tracking jobs, documents
 * and deliveries, XML element names, processor class names and status codes. No methods or state
 * are declared here, so it sets no call order of its own. As this is an interface, every field is
 * implicitly public static final, so the mix of "static final" and "public static final" modifiers
 * makes no difference to access. Many entries come in pairs: a key string naming a setting sits
 * next to a DEFAULT_ value or a list of allowed values for it.
 */
package oracle.xdo.enterpriseScheduler.jmswrapper;

public interface JMSConstants {
    /**
     * JMS type
     **/
    int JMS_QUEUE = 1;
    int JMS_TOPIC = 2;

    /**
     * JMS configuration file
     **/
    static final String JMS_CLUSTER_CONFIG_FILE_NAME =
        "jms_cluster_config.properties";

    /**
     * JMS property definition
     **/
    static final String ENABLE_JMS = "Enable_JMS";
    /**
     * Key whose value is expected to be one of the JMS_PROVIDER_TYPE_ strings below.
     */
    static final String JMS_PROVIDER_TYPE = "JMS_PROVIDER_TYPE";

    /**
     * This value is the same string as JMS_WEBLOGIC_SECURITY_MODE_NONE, so only the key it was
     * read under tells the two apart.
     */
    public static final String JMS_PROVIDER_TYPE_NONE = "none";
    public static final String JMS_PROVIDER_TYPE_WEBLOGIC = "WebLogic";
    /**
     * The _DISPLAY constants are labels for showing to users; for WEBLOGIC and AMQ the label
     * equals the stored value, but for AQ the stored "AQ" differs from its label, so code that
     * maps a label back to a value cannot assume they match.
     */
    public static final String JMS_PROVIDER_TYPE_WEBLOGIC_DISPLAY =
        JMS_PROVIDER_TYPE_WEBLOGIC;
    public static final String JMS_PROVIDER_TYPE_AMQ = "ActiveMQ";
    public static final String JMS_PROVIDER_TYPE_AMQ_DISPLAY =
        JMS_PROVIDER_TYPE_AMQ;
    public static final String JMS_PROVIDER_TYPE_AQ = "AQ";
    public static final String JMS_PROVIDER_TYPE_AQ_DISPLAY = "Oracle AQ";

    /**
     * One version key per provider, each with at most one version value declared here.
     */
    public static final String JMS_WEBLOGIC_VERSION = "JMS_WEBLOGIC_VERSION";
    static final String JMS_WEBLOGIC_VERSION_10_3 = "10.3";

    static final String JMS_WEBLOGIC_JNDI_FACTORY =
        "JMS_WEBLOGIC_JNDI_FACTORY";
    /**
     * Default value for the JMS_WEBLOGIC_JNDI_FACTORY key: a fully qualified initial context
     * factory class name.
     */
    static final String JMS_WEBLOGIC_JNDI_FACTORY_DEFAULT =
        "weblogic.jndi.WLInitialContextFactory";

    static final String JMS_WEBLOGIC_JNDI_URL = "JMS_WEBLOGIC_JNDI_URL";

    /**
     * The security mode key takes one of three values declared below: OBI, WLUser or none.
     */
    static final String JMS_WEBLOGIC_SECURITY_MODE =
        "JMS_WEBLOGIC_SECURITY_MODE";
    public static final String JMS_WEBLOGIC_SECURITY_MODE_OBI = "OBI";
    public static final String JMS_WEBLOGIC_SECURITY_MODE_OBI_DISPLAY =
        "Oracle BI";

    public static final String JMS_WEBLOGIC_SECURITY_MODE_WLUSER = "WLUser";
    public static final String JMS_WEBLOGIC_SECURITY_MODE_WLUSER_DISPLAY =
        "WebLogic User";

    public static final String JMS_WEBLOGIC_SECURITY_MODE_NONE = "none";
    /**
     * These hold property key names for the WLUser mode's user name and password, not the
     * credentials themselves.
     */
    public static final String JMS_WEBLOGIC_SECURITY_MODE_WLUSER_USERNAME =
        "JMS_WEBLOGIC_SECURITY_MODE_WLUSER_USERNAME";
    static final String JMS_WEBLOGIC_SECURITY_MODE_WLUSER_PASSWORD =
        "JMS_WEBLOGIC_SECURITY_MODE_WLUSER_PASSWORD";

    public static final String JMS_AMQ_VERSION = "JMS_AMQ_VERSION";
    public static final String JMS_AMQ_VERSION_5_2_0 = "5.2.0";

    public static final String JMS_AMQ_EMBED = "JMS_AMQ_EMBED";

    public static final String JMS_AMQ_URL = "JMS_AMQ_URL";
    public static final String JMS_AMQ_CF_USERNAME = "JMS_AMQ_CF_USERNAME";
    public static final String JMS_AMQ_CF_PASSWORD = "JMS_AMQ_CF_PASSWORD";

    public static final String JMS_AQ_VERSION = "JMS_AQ_VERSION";

    /** JNDI for Oracle AQ DataSource in Weblogic environment **/
    public static final String JMS_AQ_JNDI_NAME = "JMS_AQ_JNDI_NAME";
    /**
     * Same string as DEFAULT_AQ_CONNECTION_FACTORY; changing one of them without the other makes
     * the two defaults differ.
     */
    static final String JMS_AQ_DEFAULT_JNDI_NAME = "BIP_AQ_CF";

    /** JNDI Connection Factories in all environment **/
    static final String DEFAULT_AQ_CONNECTION_FACTORY = "BIP_AQ_CF";
    static final String BIP_AQ_CONNECTION_FACTORY_NAME =
        "BIP_AQ_CONNECTION_FACTORY_NAME";

    /**
     * Key for the connection factory name, with DEFAULT_BIP_CONNECTION_FACTORY as its paired
     * default.
     */
    static final String BIP_CONNECTION_FACTORY_NAME =
        "BIP_CONNECTION_FACTORY_NAME";
    static final String DEFAULT_BIP_CONNECTION_FACTORY = "BIP.JMS.CF";

    /**
     * JMS Names
     */
    static final String BIP_BURST_JOB_QUEUE_NAME = "BIP_BURST_JOB_QUEUE_NAME";
    /**
     * Each *_NAME key below pairs with a DEFAULT_ destination name; the dotted names end in .Q for
     * queues and .T for the single topic.
     */
    public static final String DEFAULT_BIP_BURST_JOB_QUEUE = "BIP.Burst.Job.Q";
    static final String BIP_BURST_REPORT_QUEUE_NAME =
        "BIP_BURST_REPORT_QUEUE_NAME";
    public static final String DEFAULT_BIP_BURST_REPORT_QUEUE =
        "BIP.Burst.Report.Q";
    static final String BIP_SCHEDULE_JOB_QUEUE_NAME =
        "BIP_SCHEDULE_JOB_QUEUE_NAME";
    public static final String DEFAULT_BIP_SCHEDULE_JOB_QUEUE =
        "BIP.Schedule.Job.Q";
    static final String BIP_SYSTEM_TOPIC_NAME = "BIP_SYSTEM_TOPIC_NAME";
    public static final String DEFAULT_BIP_SYSTEM_TOPIC = "BIP.System.T";

    /**
     * Prefix plus channel plus suffix rebuilds a delivery queue key, e.g. "BIP_DELIVERY_" +
     * "EMAIL" + "_QUEUE_NAME" gives "BIP_DELIVERY_EMAIL_QUEUE_NAME", equal to the constant below;
     * this works for EMAIL, FILE, FTP, PRINT, WEBDAV and FAX, so renaming a CHANNEL_ value or one
     * of these keys alone breaks the match.
     */
    static final String BIP_DELIVERY_QUEUE_NAME_PREFIX =
        "BIP_DELIVERY_";
    static final String BIP_DELIVERY_QUEUE_NAME_SUFFIX = "_QUEUE_NAME";
    static final String BIP_DELIVERY_EMAIL_QUEUE_NAME =
        "BIP_DELIVERY_EMAIL_QUEUE_NAME";
    public static final String DEFAULT_BIP_DELIVERY_EMAIL_QUEUE =
        "BIP.Delivery.Email.Q";
    static final String BIP_DELIVERY_FILE_QUEUE_NAME =
        "BIP_DELIVERY_FILE_QUEUE_NAME";
    public static final String DEFAULT_BIP_DELIVERY_FILE_QUEUE =
        "BIP.Delivery.File.Q";
    static final String BIP_DELIVERY_FTP_QUEUE_NAME =
        "BIP_DELIVERY_FTP_QUEUE_NAME";
    public static final String DEFAULT_BIP_DELIVERY_FTP_QUEUE =
        "BIP.Delivery.FTP.Q";
    static final String BIP_DELIVERY_PRINT_QUEUE_NAME =
        "BIP_DELIVERY_PRINT_QUEUE_NAME";
    public static final String DEFAULT_BIP_DELIVERY_PRINT_QUEUE =
        "BIP.Delivery.Print.Q";
    static final String BIP_DELIVERY_WEBDAV_QUEUE_NAME =
        "BIP_DELIVERY_WEBDAV_QUEUE_NAME";
    public static final String DEFAULT_BIP_DELIVERY_WEBDAV_QUEUE =
        "BIP.Delivery.WebDAV.Q";
    static final String BIP_DELIVERY_FAX_QUEUE_NAME =
        "BIP_DELIVERY_FAX_QUEUE_NAME";
    public static final String DEFAULT_BIP_DELIVERY_FAX_QUEUE =
        "BIP.Delivery.Fax.Q";

    /**
     * Thread-count key; its default of 5 is named per listener rather than per processor.
     */
    public static final String NUMBER_THREADS_PER_PROCESSOR =
        "NUMBER_THREADS_PER_PROCESSOR";
    public static final int DEFAULT_THREADS_PER_LISTENER = 5;
    /**
     * Diagnose level key; the value 1 is the one named as "on".
     */
    public static final String PROCESSOR_DIAGNOSE_LEVEL = "PROCESSOR_DIAGNOSE_LEVEL";
    public static final int PROCESSOR_DIAGNOSE_LEVEL_ON = 1;
    
    public static final String CLUSTER_INSTANCE_STATUS_INTERVAL_NAME =
        "CLUSTER_INSTANCE_STATUS_INTERVAL";
    /**
     * Defaults are written as multiples of 1000: 15 * 1000 = 15000 for the interval, 30000 for
     * expiry (twice the interval) and 1000 for the check.
     */
    public static final int DEFAULT_CLUSTER_INSTANCE_STATUS_INTERVAL =
        15 * 1000;

    public static final String CLUSTER_INSTANCE_STATUS_EXPIRE_NAME =
        "CLUSTER_INSTANCE_STATUS_EXPIRE";
    public static final int DEFAULT_CLUSTER_INSTANCE_STATUS_EXPIRE = 30 * 1000;

    public static final String CLUSTER_INSTANCE_STATUS_CHECK_NAME =
        "CLUSTER_INSTANCE_STATUS_CHECK";
    public static final int DEFAULT_CLUSTER_INSTANCE_STATUS_CHECK = 1000;
    
    public static final String SCHEDULE_DATA_CHUNK_BYTES_NAME =
            "SCHEDULE_DATA_CHUNK_BYTES";
        /**
         * 10 * 1024 * 1024 = 10485760 bytes by default, and 1024 * 1024 = 1048576 bytes as the
         * minimum, so the default is ten times the minimum; both fit easily in an int.
         */
        public static final int DEFAULT_SCHEDULE_DATA_CHUNK_BYTES = 10 * 1024 * 1024;
        public static final int MIN_SCHEDULE_DATA_CHUNK_BYTES = 1024 * 1024;
        
    /**
     * Mixed-case key value, like "Enable_JMS"; exact-string lookups must match this case.
     */
    public static final String BIP_JMS_SHARED_TEMP_DIRECTORY =
        "JMS_Shared_Temp_Directory";

    static final String DATA_GROUPED_BY_SPLIT_KEY =
        "DATA_GROUPED_BY_SPLIT_KEY";

    /**
     * JMS Client
     **/
    static final String JMSCLIENT_SYSTEM = "system";
    /**
     * Client identifiers; JMSCLIENT_SYSTEM is "system" without the "jmsclient_" prefix the other
     * four carry.
     */
    static final String JMSCLIENT_PRODUCER = "jmsclient_producer";
    static final String JMSCLIENT_SCHEDULE = "jmsclient_schedule";
    static final String JMSCLIENT_DELIVERY = "jmsclient_delivery";
    static final String JMSCLIENT_TESTER = "jmsclient_tester";

    /**
     * Lower-case on/off keys, one for each processor kind.
     */
    public final static String ENABLE_REPORT_PROCESSOR =
        "enable_report_processor";
    public final static String ENABLE_DELIVERY_PROCESSOR =
        "enable_delivery_processor";
    public final static String ENABLE_BURST_JOB_PROCESSOR =
        "enable_burst_job_processor";
    public final static String ENABLE_BURST_DATA_PROCESSOR =
        "enable_burst_data_processor";
    public final static String ENABLE_BURST_REPORT_PROCESSOR =
        "enable_burst_report_processor";

    /**
     * XML configuration file name; the JMSCFG_ element names further down are its case-sensitive
     * tag and field names.
     */
    public final static String JMS_CONFIG_FILE_NAME = "jms_config.xml";

    /**
     * Keys for data and template settings; ROWSET, ROW and KEY are upper-case names, unlike the
     * lower-case use_attachment.
     */
    static final String USE_ATTACHMENT = "use_attachment";
    static final String ROWSET = "ROWSET";
    static final String ROW = "ROW";
    static final String KEY = "KEY";
    static final String TEMPLATE = "TEMPLATE";
    static final String TEMPLATE_FORMAT = "TEMPLATE_FORMAT";

    /**
     * Locale and format setting keys; the separators key's value is "NFSEPERATORS", spelled
     * exactly as given.
     */
    static final String LOCALE = "LOCALE";
    static final String TIMEZONE = "TIMEZONE";
    static final String DATE = "DATE";
    static final String TIME = "TIME";
    static final String NUMBER = "NUMBER";
    static final String CURRENCY = "CURRENCY";
    static final String NUMBER_FORMAT_SEPERATORS = "NFSEPERATORS";
    static final String CALENDAR = "CALENDAR";
    static final String OUTPUT_FORMAT = "OUTPUT_FORMAT";
    static final String OUTPUT_NAME = "OUTPUT_NAME";
    static final String SAVE_OUTPUT = "SAVE_OUTPUT";

    /**
     * Delivery channel keys; DEL_CHANNEL and CHANNEL are different strings, so the two are not
     * interchangeable.
     */
    static final String DELIVERY_CHANNEL = "DEL_CHANNEL";
    static final String DELIVERY_CHANNEL_PREFIX = "d_";
    static final String CHANNEL = "CHANNEL";
    static final String DELIVERY_CHANNEL_LIST = "del_channels";
    static final String DELIVERY_CHANNEL_LIST_SIZE = "del_size";
    static final String DEL_CHANNEL_PROCESSED_COUNT = "processed";

    /**
     * Counter and progress keys for data files, documents and deliveries, each total paired with a
     * processed count and failure or cancel keys.
     */
    static final String DATA_COUNTER_FILE = "data_counter_file";
    static final String DOC_COUNTER_FILE = "doc_counter_file";
    static final String DEL_COUNTER_FILE = "del_counter_file";
    static final String NUM_OF_DATAFILES = "num_of_data_files";
    static final String PROCESSED_DATAFILES = "processed_data_files";
    static final String NUM_OF_DOCS = "num_of_docs";
    static final String PROCESSED_DOCS = "processed_docs";
    static final String DOC_FAILED = "doc_failed";
    static final String DOC_CANCELLED = "doc_cancelled";
    static final String DELIVERY_FAILED = "del_failed";
    static final String DOC_FAILURE_MESSAGE = "doc_fail_msg";
    static final String DELIVERY_FAILURE_MESSAGE = "del_fail_msg";
    static final String NUM_OF_DELIVERIES = "num_of_dels";
    static final String PROCESSED_DELIVERIES = "processed_dels";
    static final String DELIVERY_CANCELLED = "del_cancelled";
    /**
     * Keys for the data file, status and parameters.
     */
    static final String DATA_FILE = "DATA_FILE";
    static final String STATUS = "status";
    static final String PARAMETER = "PARAMETER";
    /**
     * PARAMETER1 through PARAMETER10 are ten fixed constants; each equals "PARAMETER" followed by
     * its number, so a key built by appending 1 to 10 to PARAMETER matches them, while 0 or 11 has
     * no constant here.
     */
    static final String PARAMETER1 = "PARAMETER1";
    static final String PARAMETER2 = "PARAMETER2";
    static final String PARAMETER3 = "PARAMETER3";
    static final String PARAMETER4 = "PARAMETER4";
    static final String PARAMETER5 = "PARAMETER5";
    static final String PARAMETER6 = "PARAMETER6";
    static final String PARAMETER7 = "PARAMETER7";
    static final String PARAMETER8 = "PARAMETER8";
    static final String PARAMETER9 = "PARAMETER9";
    static final String PARAMETER10 = "PARAMETER10";

    //CHANNEL
    static final String CHANNEL_EMAIL = "EMAIL";
    /**
     * Channel values; the six of them that have a BIP_DELIVERY_*_QUEUE_NAME key (EMAIL, PRINT,
     * FAX, FTP, FILE, WEBDAV) match its middle part exactly.
     */
    static final String CHANNEL_PRINT = "PRINT";
    static final String CHANNEL_FAX = "FAX";
    static final String CHANNEL_FTP = "FTP";
    static final String CHANNEL_FILE = "FILE";
    static final String CHANNEL_WEBDAV = "WEBDAV";
    static final String CHANNEL_DOR = "DOR";
    static final String CHANNEL_CUSTOM = "CUSTOM";
    static final String CHANNEL_DB = "DB";

    /*
       Delivery Constants
    */
    static final String DIRECTORY = "directory";
    /**
     * Keys for output file location, content type and the ids of outputs and deliveries.
     */
    static final String FILE_NAME = "file_name";

    static final String DOC_CONTENT_TYPE = "doc_content_type";

    static final String DOCUMENT_NAME = "document_name";
    static final String OUTPUT_ID = "output_id";
    static final String DELIVERY_ID = "delivery_id";

    /**
     * Bursting and delivery key pairs, each key name beside its _VALUE key, then control file and
     * job section names.
     */
    static final String BURSTING_KEY = "BURSTING_KEY";
    static final String BURSTING_KEY_VALUE = "BURSTING_KEY_VALUE";
    static final String DELIVERY_KEY = "DELIVERY_KEY";
    static final String DELIVERY_KEY_VALUE = "DELIVERY_KEY_VALUE";
    static final String CONTROL_FILE = "CONTROL_FILE";
    static final String CONTROL_XML = "CONTROL_XML";
    static final String OUTPUTS = "OUTPUTS";
    static final String DESTINATIONS = "DESTINATIONS";
    static final String SCHEDULES = "SCHEDULES";
    static final String NOTIFICATIONS = "NOTIFICATIONS";
    static final String JOB_PARAMS = "JOB_PARAMS";

    static final String RUN_AS_BURSTING = "run_as_bursing";
    static final String RAW_DATA_FILE = "RAW_DATA_FILE";

    /**
     * The wrapping _$$ and $$_ make these read differently from plain key values; compare them as
     * whole strings.
     */
    static final String INTERNAL_DELIVERY_KEY = "_$$default_deliver_key$$_";
    static final String INTERNAL_SPLIT_KEY = "_$$default_split_key$$_";
    static final String EMPTY_DELIVERY_KEY = "_$$empty_delivery_key$$_";

    /**
     * XML names for the configuration file, mixing camelCase and capitalized forms; all must match
     * the file's tags exactly.
     */
    static final String JMSCFG_ELEM_jmsConfig = "jmsConfig";
    static final String JMSCFG_ELEM_InstanceID = "InstanceID";
    static final String JMSCFG_ELEM_InstanceName = "InstanceName";
    static final String JMSCFG_ELEM_ReportProcessorModules =
        "ReportProcessorModules";
    /**
     * These values drop the "Burst" of their constant names: "JobProcessor" and "ReportProcessor".
     */
    static final String JMSCFG_BurstJobProcessor = "JobProcessor";
    static final String JMSCFG_BurstReportProcessor = "ReportProcessor";
    static final String JMSCFG_ELEM_DeliveryProcessors = "DeliveryProcessors";

    static final String JMSCFG_EmailProcessor = "EmailProcessor";
    static final String JMSCFG_FileProcessor = "FileProcessor";
    static final String JMSCFG_FTPProcessor = "FTPProcessor";
    static final String JMSCFG_PrintProcessor = "PrintProcessor";
    static final String JMSCFG_WebDavProcessor = "WebDavProcessor";
    static final String JMSCFG_FaxProcessor = "FaxProcessor";
    static final String JMSCFG_DORProcessor = "DORProcessor";
    /**
     * Per-processor fields: on/off flag, thread count, class, message selector and queue.
     */
    static final String JMSCFG_ELEM_enable = "enable";
    static final String JMSCFG_ELEM_threads = "threads";
    static final String JMSCFG_ELEM_class = "class";
    static final String JMSCFG_ELEM_messageSelectorExpression =
        "messageSelectorExpression";
    static final String JMSCFG_ELEM_queue = "queue";

    /**
     * Class names are held as plain strings, so the compiler does not check them; moving or
     * renaming those classes needs these strings updated by hand.
     */
    static final String SCHEDULE_JOB_PROCESSOR_CLASS =
        "oracle.xdo.enterpriseScheduler.scheduler.ScheduleJobProcessor";

    static final String BURSTING_JOB_PROCESSOR_CLASS =
        "oracle.xdo.enterpriseScheduler.bursting.BurstingJobProcessor";


    static final String BURSTING_REPORT_PROCESSOR_CLASS =
        "oracle.xdo.enterpriseScheduler.bursting.BurstingReportProcessor";

    /**
     * Tags naming the four processor kinds: schedule job, bursting job, bursting report and
     * delivery.
     */
    static final String PROCESSOR_TYPE_SCHEDULE_JOB = "schedule_job_type";
    static final String PROCESSOR_TYPE_BURSTING_JOB = "bursting_job_type";
    static final String PROCESSOR_TYPE_BURSTING_REPORT =
        "bursting_report_type";
    static final String PROCESSOR_TYPE_DELIVERY = "delivery_type";

    static final String JOB_STATUS = "job_status";
    static final String STATUS_DETAIL = "status_detail";
    /**
     * Two-letter codes: the first letter gives the stage (J job, R report generation, D delivery)
     * and the second the result (S success, F fail).
     */
    static final String JOB_SUCCESS = "JS";
    static final String JOB_FAIL = "JF";
    static final String REPORT_GENERATION_SUCCESS = "RS";
    static final String REPORT_GENERATION_FAIL = "RF";
    static final String DELIVERY_SUCCESS = "DS";
    static final String DELIVERY_FAIL = "DF";
    static final String UPDATE_STATUS = "update_status";
    static final String INVOKER_CLASS = "invoker_class";
    static final String STATUS_METHOD = "status_method";

    /**
     * Key under which a scope value is stored.
     */
    static final String SCOPE = "scope";

    /**
     * Operator labels contain spaces and mixed case, so matching against them must use the full
     * exact string, e.g. "Equals Or Later Than".
     */
    static final String OP_CONTAINS = "Contains";
    static final String OP_EQUALS = "Equals";
    static final String OP_EQUALS_OR_LATER = "Equals Or Later Than";
    static final String OP_LATER = "Later Than";
    static final String OP_EARLIER = "Earlier Than";
    static final String OP_EQUALS_OR_EARLIER = "Equals Or Earlier Than";
    /**
     * Format keys in capitalized form, separate from the upper-case LOCALE, DATE and NUMBER keys
     * above.
     */
    static final String BIP_FORMAT_LANGUAGE = "FormatLanguage";
    static final String BIP_FORMAT_TERRITORY = "FormatTerritory";
    static final String BIP_FORMAT_TIMEZONE = "FormatTimeZone";
    static final String BIP_FORMAT_NUMBERFORMAT = "FormatNumberFormat";
    static final String BIP_FORMAT_TIMEFORMAT = "FormatTimeFormat";
    static final String BIP_FORMAT_DATEFORMAT = "FormatDateFormat";
    static final String BIP_FORMAT_CURRENCY = "FormatCurrency";
    static final String DATA_XML = "DATA_XML";
    /**
     * Keys for the raw XML data and a request id.
     */
    static final String FUSIONAPPS_REQUEST_ID = "fusionapps_request_id";
}
