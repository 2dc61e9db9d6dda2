/*
 * Holds shared data engine settings as public constants: string property keys, the string values
 * some of them take, and int codes. The class has no state and no methods, so every use is a read
 * of a fixed value. Some value sets sit next to their key, such as the three tag-case values
 * before XML_TAG_CASE and the int codes after RUNTIME_MODE and PROCESSING_MODE. Several int groups
 * reuse the same numbers, so a code only has meaning within its own group.
 */
package oracle.xdo.dataengine;

/**
 * List of XDOData properties
 */
public class XDOProperties
{
  public static final String RCS_ID = "$Header";


  // if set to true, parameters are included in the XML file
  public static final String INCLUDE_PARAMETERS   = "include_parameters";
  public static final String INCLUDE_ROW_SET_TAG = "include_rowsettag";
  public static final String INCLUDE_NULL_ELEMENT = "include_null_element";
  public static final String DEBUG_FLAG           = "debug_mode";
  public static final String TRACE_FLAG           = "trace_mode";
  public static final String INCLUDE_IN_OUTPUT    = "include_in_output";

  // tells whether to keep the XML tags as are, upper case or lower case
  public static final String XML_TAG_LOWER_CASE   = "lower";
  public static final String XML_TAG_UPPER_CASE   = "upper";
  public static final String XML_TAG_AS_ARE       = "as_are";
  public static final String XML_TAG_CASE         = "xml_tag_case";
  public static final String DB_FETCH_SIZE        = "db_fetch_size";
  public static final String SAS_COMPITABLE       = "sas_compatible";
  public static final String SCALABLE_MODE_ON     = "scalable_mode";
  public static final String ROW_TAG_CHANGE      = "rowtagchange";

  public static final String ESCAPE_LOB_DATA      = "escape_lob_data";

  public static final String PLSQL_MODE             = "plsql_mode";
  public static final String BREAK_GROUPS = "break_mode";

  /**
   * These are two separate pairs of flag strings, and string comparison treats "true" and "on" as
   * different values, so a check against one pair does not match the other.
   */
  public static final String TRUE = "true";
  public static final String FALSE = "false";
  public static final String ON = "on";
  public static final String OFF = "off";

  public static final int TEMPLATE_TYPE = 1;
  public static final String	INCLUDE_SCHEMA = "include_schema";


  /**
   * NONE, DATA_TEMPLATE and SCALABLE_STRING_LIST are all 0, while TEMPLATE_TYPE, DATA_MODEL,
   * SIMPLE_OBJECT and ADVANCED_SCALABLE_STRING_LIST are all 1, so an int alone cannot show which
   * group it came from.
   */
  public static final int NONE = 0;
  public static final int DATA_TEMPLATE = 0;
  public static final int DATA_MODEL = 1;
  public static final int SIMPLE_OBJECT = 1;
  public static final int COMPLEX_OBJECT = 2;

  public static final int SCALABLE_STRING_LIST = 0; // scalable mode
  public static final int ADVANCED_SCALABLE_STRING_LIST = 1; // advanced scalable mode
  public static final int CACHE_SIZE = 10000;

  public static final int DATA_FILE = 2;

  public static final String OPTIMIZER_MODE =  "optimizer_mode" ;
  public static final String DATAGUARD_MODE = "dataguard_mode" ;

  /**
   * Two of these values contain a hyphen ("PRE-TRIGGER", "POST-TRIGGER") where the constant names
   * have an underscore, so matching text must use the constant rather than a string rebuilt from
   * its name.
   */
  public static final String BEFORE_DATA_MODEL_PRE_TRIGGER = "BEFORE_DATA_MODEL_PRE-TRIGGER" ;
  public static final String AFTER_PRE_TRIGGER = "AFTER_PRE_TRIGGER" ;
  public static final String FETCHING_DATA = "FETCHING_DATA" ;
  public static final String DATA_FETCHED = "DATA_FETCHED" ;
  public static final String BEFORE_DATA_MODEL_POST_TRIGGER = "BEFORE_DATA_MODEL_POST-TRIGGER" ;
  public static final String AFTER_POST_TRIGGER = "AFTER_POST_TRIGGER" ;
  public static final String DATA_MODEL_PROCESSING_COMPLETED = "DATA_MODEL_PROCESSING_COMPLETED" ;

  public static final String RUNTIME_MODE = "runtime_mode" ;
  /**
   * Each code from 0 through 4 appears exactly once in this group.
   */
  public static final int DEFAULT_MODE = 0 ;
  public static final int INTERNAL_MODE = 1 ;
  public static final int BINARY_MODE = 2 ;
  public static final int INTERACTIVE_MODE = 3 ;
  public static final int EXTERNAL_MODE = 4 ;


  public static final String BUSINESS_VIEW_XML =  "BUSINESS_VIEW_XML" ;


  public static final String ENABLE_DIAGNOSTIC =  "enable_diagnostic" ;

  public static final String VO_LAZY_LOAD_FLAG = "lazy_load";

  public final static String VO_DIRECT_STREAM = "direct_stream";

  public final static String VO_SQL_EXEC = "sql_execution";
  public final static String VO_BC4J_EXEC = "bc4j_execution";

  public final static String DATAMODEL_PATH = "datamodel_path";


  public final static String XML_DATASIZE_LIMIT = "xml_datasize_limit";

  public final static String DB_FETCH_SIZE_AUTO  = "db_fetch_size_auto";

  public final static String SERVER_TEMP_DIR  = "server_temp_dir";

  public final static String ENABLE_SQL_SESSION_TRACE  = "sql_session_trace";

  public final static String MAX_SAMPLE_XML_DATA_SIZE_LIMIT = "sample_xml_datasize_limit";

  public final static String SQL_QUERY_TIMEOUT = "sql_query_timeout";

  public static final String REPORT_TEMPLATE_ELEMENTS = "template_elements";

  public final static String DFF_PREFIX = "XDO_DFF_";
  
  public final static String PROCESSING_MODE = "processing_mode";
  /**
   * ONLINE and OFFLINE use 0 and 1, the same numbers as NONE and DATA_MODEL.
   */
  public final static int ONLINE = 0;
  public final static int OFFLINE = 1;

}
