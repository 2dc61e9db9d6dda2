/*
 * Holds the shared scheduler vocabulary: request, form, session and job-parameter key names, table
 * column bind keys, icon paths, style class names, delivery and notification option keys, job
 * status values, MIME types, repository file paths, and a few sizes and a separator char. There
 * are no methods and no state, so no call order applies. The strings work only as agreed spellings
 * between whatever writes a key and whatever reads it, and equals comparisons on them are
 * case-sensitive. Every initializer is a compile-time constant, so the compiler copies the values
 * into each class that uses them, and a changed value, including the boolean cookie-mode flag,
 * takes effect only after those classes are recompiled. LOGGER_NAME is exactly the package name
 * declared on this line.
 */
package oracle.xdo.servlet.scheduler;

/**
 * Every field here is implicitly public, static and final whatever modifiers it spells out, so the
 * mixed public static final and public final static orders below mean the same thing.
 */
public interface Constants
{
  /* --------------------------------------------------------------------
   * Logger Name
   * -------------------------------------------------------------------- */
  public static final String LOGGER_NAME                = "oracle.xdo.servlet.scheduler";

  /* --------------------------------------------------------------------
   * Table History Columns
   * -------------------------------------------------------------------- */
  public static final String COLUMN_JOB_ID              = "id";
  /**
   * Same text as REPORT_NAME, so a report-name key read from a row map and one read from job
   * parameters are one string, and renaming either breaks that match. Many column keys from here
   * to COLUMN_JOB_LINK are short codes unlike their Java names, so always reach them through the
   * constant.
   */
  public static final String COLUMN_REPORT_NAME         = "report_name";
  public static final String COLUMN_VIEW_URL            = "vurl";
  public static final String COLUMN_GROUP               = "group";
  public static final String COLUMN_TYPE                = "type";
  public static final String COLUMN_STATUS              = "status";
  public static final String COLUMN_STATUS_ICON         = "st_icon";
  public static final String COLUMN_DESCRIPTION         = "desc";
  public static final String COLUMN_ACTION1_URL         = "url1";
  public static final String COLUMN_ACTION1_LABEL       = "label1";  
  public static final String COLUMN_ACTION2_URL         = "url2";
  public static final String COLUMN_ACTION2_LABEL       = "label2";  
  /**
   * Same text as USER_NAME, "username", so the column key and the job parameter key share one
   * spelling.
   */
  public static final String COLUMN_USER_NAME           = "username";  
  /**
   * Same text as USER_JOB_NAME; the description keys do not pair up this way, since
   * COLUMN_USER_DESC is "udesc" while USER_JOB_DESC is "ujobdesc".
   */
  public static final String COLUMN_USER_JOB_NAME       = "ujobname"; 
  public static final String COLUMN_USER_DESC           = "udesc";  
  /**
   * The output id column key "oid" is a separate string from the OUTPUT_ID job key "outputid".
   */
  public static final String COLUMN_OUTPUT_ID           = "oid";  
  public static final String COLUMN_DATE_CREATED        = "dcreated";
  public static final String COLUMN_DATE_UPDATED        = "dupdated";
  public static final String COLUMN_MESSAGE             = "message";
  public static final String COLUMN_HISTORY_LINK        = "hlink";
  public static final String COLUMN_JOB_LINK            = "jlink";

  public static final String COLUMN_BUTTON_RENDER_ATTR  = "button_render_attr";
  public static final String COLUMN_DELETE_URL          = "delete_url";
  /**
   * The delete icon key is the bare word "delete", equal to ACTION_DELETE and
   * HISTORY_JOB_ACTION_DELETE, while its disabled twin takes the "_icon_d" form; the suspend and
   * resume keys below split the same way.
   */
  public static final String COLUMN_DELETE_ICON         = "delete";
  public static final String COLUMN_DELETE_ICON_DISABLED         = "delete_icon_d";

  public static final String COLUMN_SUSPEND_URL          = "suspend_url";
  /**
   * Equal to MONITOR_JOB_ACTION_SUSPEND and MSG_ACTION_SUSPEND, so one string serves as a column
   * key and as an action value.
   */
  public static final String COLUMN_SUSPEND_ICON         = "suspend";
  public static final String COLUMN_SUSPEND_ICON_DISABLED         = "suspend_icon_d";

  public static final String COLUMN_RESUME_URL          = "resume_url";
  /**
   * Equal to MONITOR_JOB_ACTION_RESUME, ACTION_RESUME and MSG_ACTION_RESUME.
   */
  public static final String COLUMN_RESUME_ICON         = "resume";
  public static final String COLUMN_RESUME_ICON_DISABLED         = "resume_icon_d";

  /**
   * Follows the "_d" ending that marks the disabled variants throughout these column keys.
   */
  public static final String COLUMN_SELECT_DISABLED         = "select_d";

  /* --------------------------------------------------------------------
   * Table History
   * -------------------------------------------------------------------- */
  public static final String TABLE_HISTORY          = "table_history";
  /**
   * Form names for the history and job tables; both differ from the table name TABLE_HISTORY, so
   * no form shares an identifier with that table.
   */
  public static final String FORM_TABLE_HISTORY     = "f_tab_hist";  
  public static final String FORM_TABLE_JOB         = "f_tab_job";  
  
  /**
   * Row count as an int; ATTR_TABLE_HISTORY_NUM_ROWS on the next line is a separate string whose
   * text equals this constant's Java name, and nothing ties the two together, so renaming the
   * field leaves the attribute key unchanged.
   */
  public static final int    TABLE_HISTORY_NUM_ROWS = 10;
  public static final String ATTR_TABLE_HISTORY_NUM_ROWS = "TABLE_HISTORY_NUM_ROWS";
  
  /* --------------------------------------------------------------------
   * Table Monitor
   * -------------------------------------------------------------------- */
  public static final String TABLE_MONITOR      = "table_monitor";
  /**
   * Monitor and history filter keys differ only in their first letter, "m" or "h", which tells
   * which table a filter belongs to.
   */
  public static final String MONITOR_TABLE_FILTER     = "mtf";
  public static final String HIST_TABLE_FILTER     = "htf";
  public static final int    TABLE_MONITOR_NUM_ROWS = 10;
  /**
   * Key under which the chosen filter travels; TABLE_FILTER_FORM, "tfilterf", is a separate key
   * that has this one as a prefix, so a startsWith test on "tfilter" would match both, while
   * equals keeps them apart.
   */
  public static final String TABLE_FILTER_ID        = "tfilter";
  public static final String TABLE_FILTER_ALL       = "all"; 
  /**
   * The mine filter is the string "my", not "mine"; compare against this constant rather than a
   * literal.
   */
  public static final String TABLE_FILTER_MINE      = "my"; 
  public static final String TABLE_FILTER_PUBLIC      = "public";
  public static final String TABLE_FILTER_PRIVATE      = "private";
  public static final String TABLE_FILTER_FORM      = "tfilterf";
  /**
   * Same pattern as the history attribute: the string is the name of the int
   * TABLE_MONITOR_NUM_ROWS, whose value is 10.
   */
  public static final String ATTR_TABLE_MONITOR_NUM_ROWS = "TABLE_MONITOR_NUM_ROWS";
  
  /**
   * The admin monitor table uses 20 rows, twice TABLE_MONITOR_NUM_ROWS, and unlike the other two
   * row counts it has no ATTR_ key string.
   */
  public static final int    TABLE_ADMIN_MONITOR_NUM_ROWS = 20;
  
  /**
   * Each downloadable or action column comes as a group of four keys, url, label, icon and a
   * disabled icon ending in "_d"; data, analyze, doc and republish each follow it.
   */
  public static final String COLUMN_DOWNLOAD_DATA_URL    = "data_url";
  public static final String COLUMN_DOWNLOAD_DATA_LABEL  = "data_label";
  public static final String COLUMN_DOWNLOAD_DATA_ICON   = "data_icon";
  public static final String COLUMN_DOWNLOAD_DATA_ICON_DISABLED   = "data_icon_d";
  public static final String COLUMN_ANALYZE_DATA_URL    = "analyze_url";
  public static final String COLUMN_ANALYZE_DATA_LABEL  = "analyze_label";
  public static final String COLUMN_ANALYZE_DATA_ICON   = "analyze_icon";
  public static final String COLUMN_ANALYZE_DATA_ICON_DISABLED   = "analyze_icon_d";
  public static final String COLUMN_DOWNLOAD_DOC_URL     = "doc_url";
  public static final String COLUMN_DOWNLOAD_DOC_LABEL   = "doc_label";
  public static final String COLUMN_DOWNLOAD_DOC_ICON    = "doc_icon";
  public static final String COLUMN_DOWNLOAD_DOC_ICON_DISABLED    = "doc_icon_d";
  /**
   * No REPUBLISH_ image constant exists here; the closest image pair is PUBLISH_ENABLED_ICON_FILE
   * and PUBLISH_DISABLED_ICON_FILE.
   */
  public static final String COLUMN_REPUBLISH_URL       = "rep_url";
  public static final String COLUMN_REPUBLISH_LABEL     = "rep_label";
  public static final String COLUMN_REPUBLISH_ICON      = "rep_icon";
  public static final String COLUMN_REPUBLISH_ICON_DISABLED      = "rep_icon_d";
  
  public static final String COLUMN_SHARED_ICON         = "shared_icon";
  public static final String COLUMN_SHARED_ALT_TEXT     = "shared_atxt";
  /**
   * Two generic bind keys made of plain words, "sortable" and "text", rather than the
   * column-specific abbreviations around them.
   */
  public static final String COLUMN_BIND_KEY_SORTABLE   = "sortable";
  public static final String COLUMN_BIND_KEY_TEXT   = "text";
  
  /* --------------------------------------------------------------------
   * Images
   * -------------------------------------------------------------------- */
  public static final String DOWNLOAD_ENABLED_ICON_FILE    = "/xdo/images/export_enabled.gif";
  /**
   * Image paths start with "/" and sit under /xdo/images/, apart from BLANK_IMAGE_FILE; action
   * images pair an _enabled and a _disabled file with the same stem, while the status images end
   * in ind_status or ind_active instead.
   */
  public static final String DOWNLOAD_DISABLED_ICON_FILE    = "/xdo/images/export_disabled.gif";  
  public static final String STATUS_INPROGRESS_ICON_FILE = "/xdo/images/inprogressind_status.gif";
  public static final String STATUS_COMPLETED_ICON_FILE = "/xdo/images/completeind_status.gif";
  public static final String STATUS_SUSPENDED_ICON_FILE = "/xdo/images/onholdind_active.gif";  
  public static final String STATUS_SUCCESS_ICON_FILE    = "/xdo/images/okind_status.gif";
  public static final String STATUS_WARNING_ICON_FILE    = "/xdo/images/warningind_status.gif";
  public static final String STATUS_FAILED_ICON_FILE     = "/xdo/images/criticalind_status.gif";
  public static final String STATUS_UNKNOWN_ICON_FILE     = "/xdo/images/unknownind_status.gif";
  
  public static final String DETAIL_ENABLED_ICON_FILE    = "/xdo/images/detailsicon_enabled.gif";
  public static final String DETAIL_DISABLED_ICON_FILE    = "/xdo/images/detailsicon_disabled.gif";
  public static final String REPEATING_ICON_FILE    = "/xdo/images/repeating_status.gif";
  public static final String REPEATING_NO_ICON_FILE    = "/xdo/images/dummy.gif";
  
  /**
   * The disabled shared state maps to the locked image and the enabled state to the unlocked
   * image, so the file names read the other way round from the constant names.
   */
  public static final String SHARED_DISABLED_ICON_FILE    = "/xdo/images/locked_status.gif";
  public static final String SHARED_ENABLED_ICON_FILE    = "/xdo/images/unlocked_status.gif";
  public static final String DELETE_ENABLED_ICON_FILE    = "/xdo/images/deleteicon_enabled.gif";  
  public static final String DELETE_DISABLED_ICON_FILE    = "/xdo/images/deleteicon_disabled.gif";

  public static final String SUSPEND_ENABLED_ICON_FILE    = "/xdo/images/suspend_enabled.gif";  
  public static final String SUSPEND_DISABLED_ICON_FILE    = "/xdo/images/suspend_disabled.gif";
  public static final String RESUME_ENABLED_ICON_FILE    = "/xdo/images/resume_enabled.gif";  
  public static final String RESUME_DISABLED_ICON_FILE    = "/xdo/images/resume_disabled.gif";
  public static final String PUBLISH_ENABLED_ICON_FILE    = "/xdo/images/publish_enabled.gif"; 
  public static final String PUBLISH_DISABLED_ICON_FILE    = "/xdo/images/publish_disabled.gif";
  public static final String REFRESH_ICON_FILE    = "/xdo/images/refresh_enabled.gif"; 
  /**
   * The only image outside /xdo/images/, so moving that folder does not move this path.
   */
  public static final String BLANK_IMAGE_FILE    = "/cabo/images/t.gif";
  /**
   * Analyze uses the very same two files as DOWNLOAD_ENABLED_ICON_FILE and
   * DOWNLOAD_DISABLED_ICON_FILE, so the two actions look alike; giving one new art means changing
   * only its own pair.
   */
  public static final String ANALYZE_ENABLED_ICON_FILE = "/xdo/images/export_enabled.gif";
  public static final String ANALYZE_DISABLED_ICON_FILE = "/xdo/images/export_disabled.gif";  
  /* --------------------------------------------------------------------
   * Schedule History Table Row
   * -------------------------------------------------------------------- */    
  public static final String COLUMN_DETAIL_URL = "durl";  
  /**
   * History row keys: "durl" and "dicon" for the detail link and its image, "rpt_icon" and
   * "rpt_disp" for the repeating marker, and "schedule_desc" spelled out in full.
   */
  public static final String COLUMN_DETAIL_ICON = "dicon";
  public static final String COLUMN_REPEATING_ICON = "rpt_icon";
  public static final String COLUMN_REPEATING_DISPLAY = "rpt_disp";
  public static final String COLUMN_SCHEDULE_DESCRIPTION = "schedule_desc";
  
  /* --------------------------------------------------------------------
   * Style Class
   * -------------------------------------------------------------------- */      
  public static final String UI_FIELD_TEXT_CLASS = "OraFieldText";          
  /**
   * CSS class names passed on as plain strings; they must match a class in the page's style sheet,
   * which the compiler cannot check.
   */
  public static final String UI_DATA_TEXT_CLASS = "OraDataText";          
  public static final String UI_HEADER_SUB_SUB_CLASS = "OraHeaderSubSub";        
  public static final String UI_REQUIRED_ICON_CLASS = "OraRequiredIcon";          
  public static final String UI_TIP_TEXT_CLASS = "OraInlineInfoText";        
  public static final String UI_TABLE_CELL_TEXT_CLASS = "OraTableCellText";        
  
  /* --------------------------------------------------------------------
   * Request Attribute Keys
   * -------------------------------------------------------------------- */  
  public static final String MODE                   = "mode";
  /**
   * MODE is the key and seven mode values follow; MODE_DETAIL equals ACTION_VIEW_DETAIL, "detail",
   * so both keys share that value.
   */
  public static final String MODE_SCHEDULE_JOB      = "schedule";
  public static final String MODE_MONITOR_JOBS      = "monitor";
  public static final String MODE_MANAGE_JOBS       = "manage";
  public static final String MODE_SHOW_HISTORY      = "history";
  /**
   * The download mode is abbreviated to "dl", unlike the whole-word modes around it.
   */
  public static final String MODE_DOWNLOAD          = "dl";
  public static final String MODE_DETAIL            = "detail";
  /**
   * "admin_manage" ends with the manage mode "manage", so a contains or endsWith test on "manage"
   * would match both; use equals.
   */
  public static final String MODE_ADMIN_MANAGE_JOBS       = "admin_manage";
  public static final String SHOW_CONFIRMATION_PAGE = "show_conf_page";
  
  /**
   * Key that names what to download, with two values: "dataxml" and "doc".
   */
  public static final String MODE_DOWNLOAD_TARGET = "dl_target";
  public static final String MODE_DOWNLOAD_TARGET_DATAXML = "dataxml";
  public static final String MODE_DOWNLOAD_TARGET_DOCUMENT = "doc";
  
  /**
   * The monitor actions reuse words found elsewhere: "cancel" equals ACTION_CANCEL and
   * MSG_ACTION_CANCEL, and "resume" equals ACTION_RESUME.
   */
  public static final String MONITOR_JOB_ACTION = "monitor_action";
  public static final String MONITOR_JOB_ACTION_CANCEL = "cancel";
  public static final String MONITOR_JOB_ACTION_SUSPEND = "suspend";
  public static final String MONITOR_JOB_ACTION_RESUME = "resume";

  /**
   * History actions have one value, "delete", which equals ACTION_DELETE and COLUMN_DELETE_ICON.
   */
  public static final String HISTORY_JOB_ACTION = "history_action";
  public static final String HISTORY_JOB_ACTION_DELETE = "delete";

  /**
   * General action key with nine values, from "delete" to "new"; several repeat words used by the
   * monitor and history actions, so one string can be valid under more than one key.
   */
  public static final String	ACTION						= "action";
  public static final String	ACTION_DELETE				= "delete";
  public static final String	ACTION_REDELIVER			= "redeliver";
  public static final String	ACTION_VIEW_DETAIL			= "detail";
  /**
   * ACTION has no "suspend" value and the monitor action has no "pause", so a value valid for one
   * action key is not always valid for the other.
   */
  public static final String	ACTION_PAUSE				= "pause";
  public static final String	ACTION_RESUME				= "resume";
  public static final String	ACTION_CANCEL				= "cancel";
  public static final String	ACTION_PURGE				= "purge";
  public static final String	ACTION_UPDATE				= "update";
  public static final String	ACTION_NEW					= "new";
  
  public static final String	SUBMITTED					= "submitted";

  /**
   * Flags travel as the strings "true" and "false"; equals against these is case-sensitive, while
   * Boolean.parseBoolean ignores case and reads any other text as false.
   */
  public static final String     TRUE                        = "true";
  public static final String     FALSE                       = "false";
  
  public static final String SCHEDULE_CHANGED = "schedule_changed";

  /* --------------------------------------------------------------------
   * JSP Params
   * -------------------------------------------------------------------- */
  
  public static final String SCHEDULE_PREFIX = "sched_";
  /**
   * Every schedule-type value below, and SCHEDULE_LOCALE, starts with SCHEDULE_PREFIX "sched_", so
   * a startsWith test on that prefix picks them all out of a parameter map; SCHEDULE_PARAMETERS
   * does not carry it.
   */
  public static final String SCHEDULE_TYPE      = "sched_stype";
  public static final String SCHEDULE_TYPE_SIMPLE_IMMEDIATE      = "sched_simple_immediate";
  public static final String SCHEDULE_TYPE_SIMPLE_DELTA_SEC      = "sched_simple_delta_sec";
  public static final String SCHEDULE_TYPE_SIMPLE_RUNAT      = "sched_simple_run_at";
  /**
   * Seven repeating kinds, from interval through annually; SCHEDULE_TYPE_CUSTOM_DATE is a
   * separate, eighth kind.
   */
  public static final String SCHEDULE_TYPE_REPEATING_INTERVAL      = "sched_repeating_interval";
  public static final String SCHEDULE_TYPE_REPEATING_HOURLY      = "sched_repeating_hourly";
  public static final String SCHEDULE_TYPE_REPEATING_MINUTE      = "sched_repeating_minute";
  public static final String SCHEDULE_TYPE_REPEATING_DAILY      = "sched_repeating_daily";
  public static final String SCHEDULE_TYPE_REPEATING_WEEKLY      = "sched_repeating_weekly";
  public static final String SCHEDULE_TYPE_REPEATING_MONTHLY      = "sched_repeating_monthly"; 
  public static final String SCHEDULE_TYPE_REPEATING_ANNUALLY      = "sched_repeating_annually";
  public static final String SCHEDULE_TYPE_CUSTOM_DATE      = "sched_custom_date";
  
  /**
   * A second set built on "sched_single": startsWith "sched_single_run_at" matches the run-at key
   * and the "_time" variant, but not "sched_single_run_immediately".
   */
  public static final String SCHEDULE_TYPE_SINGLE  = "sched_single";
  public static final String SCHEDULE_TYPE_SINGLE_RUN_AT  = "sched_single_run_at";
  public static final String SCHEDULE_TYPE_SINGLE_RUN_AT_IMMEDIATELY  = "sched_single_run_immediately";
  public static final String SCHEDULE_TYPE_SINGLE_RUN_AT_TIME  = "sched_single_run_at_time";
  
  public static final String SCHEDULE_LOCALE      = "sched_locale";
  
  /**
   * Upper case and without the sched_ prefix; lookups are case-sensitive, so "schedule_parameters"
   * would miss it.
   */
  public static final String SCHEDULE_PARAMETERS      = "SCHEDULE_PARAMETERS";
  
  /* --------------------------------------------------------------------
   * JSP Params
   * -------------------------------------------------------------------- */

  public static final String CUSTOM_DATE             = "customDate";
  /**
   * CUSTOM_DATE is camel case, "customDate", while CUSTOM_DATES is "custom_dates"; they are two
   * different keys, not the singular and plural of one.
   */
  public static final String DELTA_SEC                = "delta_sec";
  public static final String RUN_AT                   = "run_at";
  public static final String START_DATE               = "start_date";
  public static final String CUSTOM_DATES             = "custom_dates";
  /**
   * The one upper-case key in this group; RECURRENCE, "recurrence", is a different key.
   */
  public static final String RECURRENCE_EXPRESSION    = "RECURRENCE_EXPRESSION";
  public static final String END_DATE                 = "end_date";
  /**
   * The "_datetime" keys are separate from START_DATE and END_DATE, which end in "_date".
   */
  public static final String START_DATE_TIME          = "start_datetime";
  public static final String END_DATE_TIME            = "end_datetime";
  public static final String REPEAT_COUNT             = "repeat_count";
  public static final String REPEAT_INTERVAL          = "repeat_interval";
  public static final String INCREMENTS               = "increments";
  public static final String RECURRENCE               = "recurrence";
  public static final String NUM_OF_CUSTOM_DATES      = "num_of_custom_dates";
  public static final String DAY                      = "day";
  /**
   * DAY_CONDITION takes "on" or "last"; DAY_CONDITION_LAST equals LAST below, and that same "last"
   * closes the five DAY_ORDER values, first to fourth plus last.
   */
  public static final String DAY_CONDITION            = "day_condition";  
  public static final String DAY_CONDITION_ON         = "on";
  public static final String DAY_CONDITION_LAST       = "last";
  public static final String MINUTE_CONDITION_ON      = "minute_condition_on";
  public static final String HOUR_CONDITION_ON        = "hour_condition_on";
  public static final String MONTH_CONDITION_ON       = "month_condition_on";
  /**
   * Same text as DAY_OF_THE_WEEK at the end of this section, and the next line equals
   * DAY_OF_THE_MONTH; WEEK_OF_THE_MONTH has no such twin.
   */
  public static final String MONTH_CONDITION_ON_DAY_OF_THE_WEEK    = "day_of_the_week";
  public static final String MONTH_CONDITION_ON_DAY_OF_THE_MONTH    = "day_of_the_month";
  public static final String MONTH_CONDITION_ON_WEEK_OF_THE_MONTH    = "week_of_the_month";
  public static final String DAY_ORDER              = "day_order";  
  public static final String FIRST                  = "first";
  public static final String SECOND                 = "second";
  public static final String THIRD                  = "third";
  public static final String FOURTH                 = "fourth";
  public static final String LAST                   = "last";
  
  public static final String HOUR         = "hour";
  public static final String MIN        = "min";
  public static final String SEC          = "sec";
  /**
   * In a date pattern, upper-case MM is the month and lower-case mm is minutes, so the yyyyMMdd
   * form gives eight digits with the month in the middle.
   */
  public static final String DATE         = "date";  /* yyyyMMdd */
  /**
   * Two-digit month: March is "03".
   */
  public static final String MONTH        = "month"; /* MM */
  /**
   * HH is the 24-hour clock, so 9:05:30 in the evening is "210530"; hh would give the 12-hour
   * "090530".
   */
  public static final String TIME         = "time";  /* HHmmss */
  /**
   * Seven three-letter upper-case day codes, SUN to SAT; WEEKDAY, after them, is lower case and is
   * not one of the seven.
   */
  public static final String SUN          = "SUN"; 
  public static final String MON          = "MON"; 
  public static final String TUE          = "TUE"; 
  public static final String WED          = "WED"; 
  public static final String THU          = "THU"; 
  public static final String FRI          = "FRI"; 
  public static final String SAT          = "SAT";
  public static final String WEEKDAY      = "weekday";
  /**
   * Twelve three-letter upper-case month codes, JAN to DEC; equals is case-sensitive, so "Jan"
   * would not match.
   */
  public static final String JAN          = "JAN";
  public static final String FEB          = "FEB";
  public static final String MAR          = "MAR";
  public static final String APR          = "APR";
  public static final String MAY          = "MAY";
  public static final String JUN          = "JUN";
  public static final String JUL          = "JUL";
  public static final String AUG          = "AUG";
  public static final String SEP          = "SEP";
  public static final String OCT          = "OCT";
  public static final String NOV          = "NOV";
  public static final String DEC          = "DEC";
  public static final String WEEK         = "week";
  /**
   * Equal to MONTH_CONDITION_ON_DAY_OF_THE_WEEK, and the next line to
   * MONTH_CONDITION_ON_DAY_OF_THE_MONTH, so either name yields the same key.
   */
  public static final String DAY_OF_THE_WEEK   = "day_of_the_week";
  public static final String DAY_OF_THE_MONTH   = "day_of_the_month";
  
  
  
  /* --------------------------------------------------------------------
   * JSP Params
   * -------------------------------------------------------------------- */
  public static final String DELIVERY_PARAM = "del_parameter";
  /**
   * The numbered keys are DELIVERY_PARAM plus a decimal index, so "del_parameter" + 3 gives
   * "del_parameter3", equal to DELIVERY_PARAM3. There are ten of them, while NUM_DELIVERY_DEST is
   * 5, so a loop from 1 bounded by that count stops at del_parameter5.
   */
  public static final String DELIVERY_PARAM1 = "del_parameter1";
  public static final String DELIVERY_PARAM2 = "del_parameter2";
  public static final String DELIVERY_PARAM3 = "del_parameter3";
  public static final String DELIVERY_PARAM4 = "del_parameter4";
  public static final String DELIVERY_PARAM5 = "del_parameter5";
  public static final String DELIVERY_PARAM6 = "del_parameter6";
  public static final String DELIVERY_PARAM7 = "del_parameter7";
  public static final String DELIVERY_PARAM8 = "del_parameter8";
  public static final String DELIVERY_PARAM9 = "del_parameter9";
  public static final String DELIVERY_PARAM10 = "del_parameter10";
  /**
   * Camel case, "destinationCount", unlike the d_ and del_ keys around it.
   */
  public static final String DELIVERY_DESTINATION_COUNT = "destinationCount";
  public static final String DELIVERY_PROPERTIES = "dprops";
  /**
   * DELIVERY_METHOD is the key, and the eight method values after it all start with "d_", from
   * "d_email" to "d_file".
   */
  public static final String DELIVERY_METHOD = "d_method";
  public static final String DELIVERY_METHOD_AREA = "d_method_area";
  public static final String DELIVERY_DESTINATION = "d_dest";
  public static final String DELIVERY_METHOD_EMAIL = "d_email";
  public static final String DELIVERY_METHOD_FAX = "d_fax";
  public static final String DELIVERY_METHOD_WEBDAV = "d_webdav";
  public static final String DELIVERY_METHOD_PRINTER = "d_printer";
  public static final String DELIVERY_METHOD_FTP = "d_ftp";
  public static final String DELIVERY_METHOD_NONE = "d_none";
  public static final String DELIVERY_METHOD_LOCAL = "d_local";
  public static final String DELIVERY_METHOD_FILE = "d_file";  
  /**
   * "xdotop" has no d_ prefix, unlike its neighbours.
   */
  public static final String XDO_TOP    = "xdotop";  
  public static final String DELIVERY_CONFIG_FILE = "d_cfg_file";
  public static final String DELIVERY_ADD     = "d_add";  
  public static final String DELIVERY_DELETE     = "d_delete";  
  public static final String DELIVERY_HEADER     = "d_header";
  public static final String DELIVERY_ADD_BUTTON     = "d_add_button";
  public static final String BURSTING_NOTE     = "bnote";

  /**
   * Mail header and server keys are all "d_" plus a short field name; DELIVERY_REPLY_TO is
   * "d_replyto" with no inner underscore.
   */
  public static final String DELIVERY_FROM = "d_from";
  public static final String DELIVERY_TO = "d_to";
  public static final String DELIVERY_CC = "d_cc";
  public static final String DELIVERY_BCC = "d_bcc";
  public static final String DELIVERY_REPLY_TO = "d_replyto";
  public static final String DELIVERY_SUBJECT = "d_subject";
  public static final String DELIVERY_BODY = "d_body";
  public static final String DELIVERY_SERVER = "d_server";

  public static final String DELIVERY_NUMBER = "d_number";
  public static final String DELIVERY_NUMBER_OF_COPY = "d_copy";
  public static final String DELIVERY_SIDE = "d_side";
  /**
   * Three side values: single, and double-sided on the long or short edge, told apart by the final
   * l or s.
   */
  public static final String DELIVERY_SIDE_SINGLE_SIDED = "d_single_sided";
  public static final String DELIVERY_SIDE_DOUBLE_SIDED_LONG_EDGE = "d_double_sided_l";
  public static final String DELIVERY_SIDE_DOUBLE_SIDED_SHORT_EDGE = "d_double_sided_s";

  public static final String DELIVERY_TRAY = "d_tray";
  /**
   * The default tray is "default", without the t of the numbered trays t1 to t3.
   */
  public static final String DELIVERY_TRAY_DEFAULT = "default";
  public static final String DELIVERY_TRAY_1 = "t1";
  public static final String DELIVERY_TRAY_2 = "t2";
  public static final String DELIVERY_TRAY_3 = "t3";
  public static final String DELIVERY_PRINT_RANGES = "d_pranges";
  public static final String DELIVERY_USE_UTF8 = "d_use_utf8";
  
  /**
   * Two short keys, "sftp" and "pattr", without the d_ prefix.
   */
  public static final String DELIVERY_SFTP_OPTION = "sftp";
  public static final String DELIVERY_PRINTER_ATTRS = "pattr";
  
  public static final String DELIVERY_LOCAL_DIRECTORY = "d_local_dir";
  public static final String DELIVERY_LOCAL_FILE_NAME = "d_local_file_name";

  /**
   * Authentication key with two lower-case values, "basic" and "digest".
   */
  public static final String DELIVERY_AUTHTYPE = "d_auth";
  public static final String DELIVERY_AUTHTYPE_BASIC = "basic";
  public static final String DELIVERY_AUTHTYPE_DIGEST = "digest";

  /**
   * These are the keys under which a delivery user name and password are passed, not the
   * credentials themselves.
   */
  public static final String DELIVERY_USER_NAME      = "d_username";
  public static final String DELIVERY_PASSWORD        = "d_password";
  public static final String DELIVERY_REMOTE_DIRECTORY = "d_remote_dir";
  public static final String DELIVERY_REMOTE_FILE_NAME = "d_remote_file";
  public static final String DELIVERY_PRINTER_GROUP_NAME = "d_p_gname";
  public static final String DELIVERY_PRINTER_NAME = "d_p_name";
  public static final String DELIVERY_PRINTER_NAME_DIRECT = "direct";
  /**
   * Generic keys, "name" and "uri", with no prefix.
   */
  public static final String NAME = "name";
  public static final String URI = "uri";
  
  public static final String MSG_SCHEDULE_TYPE      = "msg_schedule_type";

  public static final String MSG_JOB_ID             = "msg_job_id";
  /**
   * The user-name message key's text is "msg_user_id"; go by the value, not the Java name.
   */
  public static final String MSG_USER_NAME          = "msg_user_id";
  public static final String MSG_SCHEDULE           = "msg_schedule";
  public static final String MSG_SCHEDULE_START_DATE  = "msg_schedule_start_date";
  public static final String MSG_SCHEDULE_END_DATE  = "msg_schedule_end_date";

  /**
   * MSG_ACTION is the key; its five values are create, cancel, resume, suspend and the abbreviated
   * delete-history value.
   */
  public static final String MSG_ACTION             = "msg_action";  
  public static final String MSG_ACTION_CREATE = "create";
  public static final String MSG_ACTION_CANCEL = "cancel";
  public static final String MSG_ACTION_RESUME = "resume";
  public static final String MSG_ACTION_SUSPEND = "suspend";
  /**
   * "dhist" is the only abbreviated value; the other four are whole words.
   */
  public static final String MSG_ACTION_DELETE_HISTORY = "dhist";

  /**
   * Same text as XSCHURL, so both constants name one key.
   */
  public static final String MSG_XSCHURL = "_xschurl";
  public final static String MSG_EXEC_STATUS             = "estatus";  // job complete status
  public final static String MSG_PROCESS_STATUS             = "pstatus"; // internal process status  
  public final static String MSG_PROCESS_DETAIL_STATUS             = "pdstatus"; // detail status
  /**
   * The delivery status keys mirror the process pair above: "dstatus" and "ddstatus" beside
   * "pstatus" and "pdstatus".
   */
  public final static String MSG_DELIVERY_STATUS         = "dstatus";
  public final static String MSG_DELIVERY_DETAIL_STATUS             = "ddstatus";
  public static final String MSG_DELIVERY_STATUS_MESSAGE = "dstmsg";  

  /**
   * "dest" and "del" are short and close to each other; neither equals DELIVERY_DESTINATION,
   * "d_dest".
   */
  public static final String DESTINATION = "dest";
  public final static String MSG_DELIVERY = "del";
  public final static String MSG_PROCESS             = "process";
  public static final String MSG_ERROR_DETAIL          = "errdetail";  

  public static final String MSG_BURSTING_DELIVERY_KEY	= "bdkey";  // bursting key string
  public static final String MSG_BURSTING_DELIVERY_TYPE = "bdtype"; // 1 : e-mail, 2 : file

  /* --------------------------------------------------------------------
   * Schedule Job Execution Status
   * -------------------------------------------------------------------- */    
  public final static String NOT_STARTED        = "nstarted";
  /**
   * Five execution states, from "nstarted" to "canceled", all lower case; "canceled" differs from
   * the action value "cancel".
   */
  public final static String RUNNING            = "running";
  public final static String SUCCESS            = "success";
  public final static String FAILED             = "failed"; 
  public final static String CANCELED           = "canceled";
    
  /* --------------------------------------------------------------------
   * Schedule Job Parameter Names
   * -------------------------------------------------------------------- */      
  public final static String JOB_ID                 = "jobid";
  /**
   * The job id keys mix separators, "jobid" with none and "instance_job_id" with two, so spell
   * them through these constants; ESS_JOB_ID and INSTANCE_ID are two further, distinct ids.
   */
  public final static String INSTANCE_JOB_ID        = "instance_job_id";
  public final static String PARENT_JOB_ID          = "parent_jobid";
  public final static String ESS_JOB_ID             = "ess_job_id";
  public final static String INSTANCE_ID            = "instance_id";

  public final static String JOB_NAME               = "jobname";
  public final static String JOB_GROUP              = "jobgroup";  
  public final static String USER_NAME              = "username"; 
  public final static String REPORT_NAME            = "report_name";
  public final static String REPORT_URL             = "report_url";
    
  public static final String OUTPUT_ID              = "outputid";
  /**
   * The key "content_type"; the CONTENT_TYPE_ constants under Misc are MIME type strings, not
   * keys.
   */
  public static final String CONTENT_TYPE           = "content_type";

  public static final String DATAMODEL              = "datamodel";
  public static final String LAYOUT_STRING          = "layout_string";
  public static final String LAYOUT_NAME          = "layout_name";
  
  /**
   * Locale, time zone, calendar and priority keys, all under a "job_" prefix, with the last two
   * cut to "job_cal" and "job_pr".
   */
  public final static String JOB_LOCALE             = "job_locale";
  public final static String JOB_TZ                 = "job_tz";
  public final static String JOB_CALENDAR           = "job_cal";
  public final static String JOB_PRIORITY           = "job_pr";
    /**
     * Three lower-case priority values: "high", "normal" and "low".
     */
    public final static String JOB_PRIORITY_HIGH      = "high";
    public final static String JOB_PRIORITY_NORMAL    = "normal";
    public final static String JOB_PRIORITY_LOW       = "low";
  public final static String USER_JOB_NAME          = "ujobname";    
  public final static String USER_JOB_DESC          = "ujobdesc";    
  
  /* --------------------------------------------------------------------
   * Schedule Job Notification Parameter Names
   * -------------------------------------------------------------------- */      
  public final static String NOTIFICATION               = "NOTIFICATION";
  /**
   * Upper-case keys whose text need not match the Java name: NOTIFICATION_TYPE is "NOTIFY_TYPE"
   * and NOTIFICATION_DESTINATION is "NOTIFY_DEST", while NOTIFICATION_TO is lower case.
   */
  public final static String NOTIFY                     = "NOTIFY";
  public final static String NOTIFICATION_TYPE          = "NOTIFY_TYPE";
  public final static String NOTIFICATION_DESTINATION   = "NOTIFY_DEST";   
  public final static String NOTIFICATION_TO            = "notify_to";

  /**
   * Four outcomes, success, warning, failed and skipped, in three sets; each key is "notify_",
   * then an optional "email_" or "http_", then "when_" and the outcome, so "notify_" + "http_" +
   * "when_" + "failed" gives NOTIFICATION_HTTP_WHEN_FAILED.
   */
  public final static String NOTIFICATION_WHEN_SUCCESS   = "notify_when_success";
  public final static String NOTIFICATION_WHEN_WARNING   = "notify_when_warning";
  public final static String NOTIFICATION_WHEN_FAILED    = "notify_when_failed";
  public final static String NOTIFICATION_WHEN_SKIPPED   = "notify_when_skipped";
  
  public final static String NOTIFICATION_EMAIL_WHEN_SUCCESS   = "notify_email_when_success";
  public final static String NOTIFICATION_EMAIL_WHEN_WARNING   = "notify_email_when_warning";
  public final static String NOTIFICATION_EMAIL_WHEN_FAILED    = "notify_email_when_failed";
  public final static String NOTIFICATION_EMAIL_WHEN_SKIPPED   = "notify_email_when_skipped";
  
  public final static String NOTIFICATION_HTTP_WHEN_SUCCESS   = "notify_http_when_success";
  public final static String NOTIFICATION_HTTP_WHEN_WARNING   = "notify_http_when_warning";
  public final static String NOTIFICATION_HTTP_WHEN_FAILED    = "notify_http_when_failed";
  public final static String NOTIFICATION_HTTP_WHEN_SKIPPED   = "notify_http_when_skipped";

  public static final String SEND_MODE = "sendmode";
  public static final String BURSTING_OPTION = "is_bursting";
  public static final String PUBLIC_OPTION = "is_public";
  /**
   * SAVE_OUTPUT_OPTION_UI is a separate key from SAVE_OUTPUT_OPTION, not an alias.
   */
  public static final String SAVE_OUTPUT_OPTION = "save_output";
  public static final String SAVE_OUTPUT_OPTION_UI = "save_output_ui";
  public static final String SAVE_DATA_OPTION = "save_data";
  /**
   * "use_utf8" differs from the delivery key DELIVERY_USE_UTF8, "d_use_utf8".
   */
  public static final String USE_UTF8_OPTION = "use_utf8";
  
  public static final String XSCHURL = "_xschurl";
  /**
   * "_xschurl" and "_xdm" carry a leading underscore; SCHEDULER_SERVLET_URL is "schurl" without
   * it, so it is a different key from XSCHURL.
   */
  public static final String DM_LINK = "_xdm";
  public static final String DUMMY_PDF_FILE = "dummy_pdf";
  public static final String SCHEDULER_SERVLET_URL = "schurl";
  
  
  /**
   * The value is plural, "output_formats", though the Java name is singular.
   */
  public static final String  OUTPUT_FORMAT = "output_formats";
  public static final String  REPORT_PARAMETERS  = "report_params";   
  public static final String  REPORT_PARAMETER_DISPLAYS  = "report_param_displays"; 
  
  /**
   * Every trigger key below except the two source values starts with TRIGGER_PREFIX, "trigger_",
   * so a startsWith test on the prefix collects them.
   */
  public static final String  TRIGGER_PREFIX = "trigger_";  
  public static final String  TRIGGER_PARAMETERS = "trigger_params";  
  public static final String  TRIGGER_PARAMETER_DISPLAYS = "trigger_param_displays";  
  public static final String  TRIGGER_NAME = "trigger_name";
  public static final String  TRIGGER_SOURCE = "trigger_source";  
  /**
   * Trigger sources are the digit strings "1" and "2"; being Strings, they need equals, and an int
   * 1 will not match.
   */
  public static final String  TRIGGER_SOURCE_REPORT = "1";  
  public static final String  TRIGGER_SOURCE_DATA_MODEL = "2";  
  public static final String  TRIGGER_DM_LINK = "trigger_dm_link";  
  public static final String  TRIGGER_ALLOWED = "trigger_allowed";
  public static final String  TRIGGER_RUNS = "trigger_runs";
  public static final String  TRIGGER_WAIT = "trigger_wait";
  public static final String  DESTINATION_STR = "destination_string";

  public static final String  START_INDEX = "start_index"; // query parameter
  public static final String  FETCH_SIZE = "fetch_size"; // query parameter
  public static final String  SORT_INDEX = "sort_index"; // query parameter
  public static final String  SORT_ORDER = "sort_order"; // query parameter
  
  public static final String SESSION_HISTORY_INDEX = "hidx"; // history current index
  public static final String SESSION_HISTORY_SORT_INDEX = "hsidx"; // history sort index
  public static final String SESSION_HISTORY_SORT_STATUS = "hsst"; // history current status
  /**
   * "hoid", "mid" and "mgr" keep the h and m first letters that split history session state from
   * monitor session state.
   */
  public static final String SESSION_HISTORY_OUTPUT_ID = "hoid";
  
  public static final String SESSION_MONITOR_INDEX = "midx"; // monitor current index
  public static final String SESSION_MONITOR_SORT_INDEX = "msidx"; // monitor sort index
  public static final String SESSION_MONITOR_SORT_STATUS = "msst"; // monitor current status
  public static final String SESSION_MONITOR_JOB_ID = "mid";
  public static final String SESSION_MONITOR_JOB_GROUP = "mgr";

  public static final String REFERRER = "referrer";  // referred jsp page
  
  
  /* --------------------------------------------------------------------
   * Schedule Job Notification Parameter Names
   * -------------------------------------------------------------------- */      
  public static final String NOTIFICATION_SUCCESS_SUBJECT = "n_success_s";
  /**
   * Subject and body keys per outcome: "n_", then the outcome, then "_s" for the subject or "_b"
   * for the body, so failed gives n_failed_s and n_failed_b.
   */
  public static final String NOTIFICATION_FAILED_SUBJECT  = "n_failed_s";
  public static final String NOTIFICATION_WARNING_SUBJECT = "n_warning_s";
  public static final String NOTIFICATION_SKIPPED_SUBJECT = "n_skipped_s";

	public static final String NOTIFICATION_SUCCESS_BODY = "n_success_b";
  public static final String NOTIFICATION_FAILED_BODY  = "n_failed_b";
  public static final String NOTIFICATION_WARNING_BODY = "n_warning_b";
  public static final String NOTIFICATION_SKIPPED_BODY = "n_skipped_b";
  public static final String NOTIFICATION_JOB_NAME  = "n_jobname";

  public static final String NOTIFICATION_XMLP_NOTIFICATION = "n_xmlp_n";
  public static final String NOTIFICATION_SUCCESS  = "n_success";
  /**
   * "d_url" takes the d_ shape of the delivery keys rather than the n_ shape around it, yet equals
   * none of the delivery keys above.
   */
  public static final String NOTIFICATION_DOCUMENT_URL  = "d_url";
  public static final String NOTIFICATION_FAILED   = "n_failed";
  public static final String NOTIFICATION_SKIPPED  = "n_skipped";
  public static final String NOTIFICATION_WARNING  = "n_warning";
  public static final String NOTIFICATION_JOB_EXECUTED_DATE = "n_execdate";
    
  public static final String HTTP_NOTIFICATION="http_notification";
  public static final String EMAIL_NOTIFICATION="email_notification";
  
  public static final String HTTP_NOTIFICATION_SERVER="http_notification_server";
  
  /**
   * Keys for the notification user name and password, not credentials.
   */
  public static final String NOTIFICATION_USER_NAME = "notification_username";
  public static final String NOTIFICATION_PASSWORD  = "notification_password";
  
  
  /* --------------------------------------------------------------------
   * Image Temp Directories
   * -------------------------------------------------------------------- */  
  public static final String PHYSICAL_IMAGE_TEMP_DIR = "p_image_tmp_dir";
  /**
   * A path with leading and trailing slashes, so a file name appends directly: "chart.png" gives
   * "/xmlpserver/xdo/tmp/chart.png". PHYSICAL_IMAGE_TEMP_DIR just above is a key, not a path.
   */
  public static final String LOGICAL_IMAGE_TEMP_DIR = "/xmlpserver/xdo/tmp/";

  
  /* --------------------------------------------------------------------
   * User Input Tagging
   * -------------------------------------------------------------------- */   
  public static final boolean KEEP_USERS_INPUT_IN_THE_COOKIE_MODE = true;
  
  /* --------------------------------------------------------------------
   * Repository config file name
   * -------------------------------------------------------------------- */   

  public static final String TOPLINK_SESSION_FILE_IN_REPOSITORY = "Scheduler/database-config.xml";  
  /**
   * Three repository paths, all relative, all with forward slashes and all under "Scheduler/": one
   * XML file and two .properties files.
   */
  public static final String QUARTZ_CONFIG_FILE_IN_REPOSITORY = "Scheduler/quartz-config.properties";
  public static final String JMS_CONFIG_FILE_IN_REPOSITORY = "Scheduler/jms_config.properties";

  
  /* --------------------------------------------------------------------
   * File Name
   * -------------------------------------------------------------------- */   
	public static final String ZIPPED_OUTPUT_ORIGINAL_HTML_FILENAME = "original.html";
	/**
	 * Fixed file names: "original.html" and "index.html" for zipped HTML output, and the bare
	 * bases "data" and "report", which carry no extension.
	 */
	public static final String ZIPPED_OUTPUT_GENERATED_HTML_FILENAME = "index.html";
	public static final String DOWNLOAD_DATA_FILENAME = "data";
	public static final String DOWNLOAD_OUTPUT_FILENAME = "report";
   
  /* --------------------------------------------------------------------
   * Misc
   * -------------------------------------------------------------------- */   
  
  public static final int NUM_DELIVERY_DEST = 5;

  /**
   * Twelve MIME type strings, from CSV to PowerPoint; these are values, unlike the CONTENT_TYPE
   * key above.
   */
  public static final String CONTENT_TYPE_CSV   = "application/csv";
  public static final String CONTENT_TYPE_PDF   = "application/pdf";
  public static final String CONTENT_TYPE_RTF   = "application/rtf";
  public static final String CONTENT_TYPE_HTML  = "text/html";
  public static final String CONTENT_TYPE_MHTML = "text/mhtml";
  public static final String CONTENT_TYPE_XML   = "text/xml";
  public static final String CONTENT_TYPE_EXCEL = "application/vnd.ms-excel";
  public static final String CONTENT_TYPE_TEXT  = "text/plain";
  public static final String CONTENT_TYPE_BINARY = "application/octet-stream";
  public static final String CONTENT_TYPE_ZIP   = "application/zip";
  public static final String CONTENT_TYPE_FLASH = "application/x-shockwave-flash";
  public static final String CONTENT_TYPE_PPT   = "application/vnd.ms-powerpoint";

  /**
   * 8192 bytes is 8 KiB, 2 to the 13th; a copy loop using it moves at most that many bytes per
   * read.
   */
  public static final int BUFFER_SIZE               = 8192;

  /**
   * The two default senders are full e-mail addresses rather than keys, one for report mail and
   * one for notifications.
   */
  public static final String EMAIL_DEFAULT_FROM_ADDRESS = "report-sender@mail.example";
  public static final String NOTIFICATION_DEFAULT_FROM_ADDRESS = "notification-sender@mail.example";

  /**
   * Widths kept as percentage strings, "25%" and "100%", so they carry their unit.
   */
  public static final String DETAIL_PAGE_TABLE_LEFT_PANE_WIDTH = "25%";
  public static final String DETAIL_PAGE_TABLE_LAYOUT_WIDTH = "100%";
  
  public static final String REQUIRE_HEADER= "rqhdr";
  
  /**
   * A char, not a String. String.split takes a regular expression, in which a bare "|" is
   * alternation, so splitting "A|B" on String.valueOf of this char breaks the text between every
   * character; quote it, for example with Pattern.quote, to get "A" and "B".
   */
  public static final char REPORT_PARAM_SEPARATOR = '|';
  /**
   * Upper-case key whose text equals its own Java name.
   */
  public static final String UNLIMITED_DEBUG_MODE = "UNLIMITED_DEBUG_MODE";	
  /* --------------------------------------------------------------------
   * PDF Filter
   * -------------------------------------------------------------------- */
  public static final String FILTER_NONE          = "None";
  /**
   * The filter choices are display-style phrases with spaces and mixed case, such as "PDF to PCL",
   * so they match only with exact equals.
   */
  public static final String FILTER_PDF2PS        = "PDF to PostScript";
  public static final String FILTER_PDF2PCL       = "PDF to PCL";
  public static final String FILTER_LIST          = "FilterList";
  public static final String FILTER_CUSTOM        = "Custom Filter";
  public static final String FILTER_CUSTOM_COMMAND= "filter_command";
  /**
   * Both filter commands hold fully qualified class names as strings, so the class is named only
   * at run time, and the compiler will not catch a renamed or absent class.
   */
  public static final String DEFAULT_FILTER_COMMAND = "oracle.xdo.delivery.filter.PDF2PSFilterImpl";
  public static final String PCL_FILTER_COMMAND     = "oracle.xdo.delivery.filter.PDF2PCLFilterImpl"; //PCL filter
  public static final String FILTER_INPUT_DIV     = "FilterFieldDiv";      
  
  /* --------------------------------------------------------------------
   * Report Set/Merge
   * -------------------------------------------------------------------- */    
  public static final String PARENT_RS_JOB_ID     = "parent_rs_job_id";
  public static final String REPORT_SET           = "report_set";
  public static final String IS_SHARED           = "isShared";  
  public static final String REPORT_SET_MERGE_OUTPUT = "merge_output";
  public static final String REPORT_SET_BOOK_BINDING = "book_binding";
  /**
   * The extension includes its dot, so "q1" + ".set" gives "q1.set".
   */
  public static final String REPORT_SET_EXTENSION    = ".set";  
  /**
   * The separator text "_xrs=rs" contains an equals sign, so it reads as a name and value pair.
   */
  public static final String REPORT_SET_PARAMETER_SEPERATOR = "_xrs=rs";  
    
  /**
   * "is_mergeoutput" and "is_bookBinder" differ from REPORT_SET_MERGE_OUTPUT and
   * REPORT_SET_BOOK_BINDING above, so each of these options has two distinct keys.
   */
  public static final String MERGE_OUTPUT_OPTION      = "is_mergeoutput";
  public static final String BOOK_BINDING_OUTPUT_OPTION      = "is_bookBinder";
  
  /* --------------------------------------------------------------------
   * EMAIL SECURE CONNECTION
   * -------------------------------------------------------------------- */
  public static final String SEUCRE_CONN_NONE = "none";
  /**
   * Four secure connection modes for mail, all lower case: none, ssl, tls and tls_required. The
   * constant names keep the SEUCRE spelling.
   */
  public static final String SEUCRE_CONN_SSL = "ssl";
  public static final String SEUCRE_CONN_TLS = "tls";
  public static final String SEUCRE_CONN_TLS_REQUIRED = "tls_required";
    
  /* --------------------------------------------------------------------
   * Scheduler
   * -------------------------------------------------------------------- */
  public static final String JSP_DEBUG = "_debug"; 
  /**
   * "_debug" and "_requestTz" start with an underscore, while the format keys below are camel-case
   * words with a capital first letter.
   */
  public static final String USER_REQUEST_TZ = "_requestTz"; 
  public static final String BIP_FORMAT_LANGUAGE = "FormatLanguage";
  public static final String BIP_FORMAT_TERRITORY = "FormatTerritory";
  
  public static final String ROLE_NAME      = "roleName";
  public static final String ORG_ID         = "orgId";
  
  }
