/*
 * Collects the data engine's shared constants: XML tag pieces and the document header used when
 * writing output, integer codes for data types and format kinds, variable type names and date
 * masks, and string keys naming data source kinds and their attributes. The class is final and all
 * its fields are static, so code reads them through the class name and never needs an instance.
 */
package oracle.xdo.dataengine;

import java.sql.Types;

public final class Definition
{
    public static final String RCS_ID = "$Header: xdo/src/oracle/xdo/dataengine/Definition.java /bipub_11.1.1.7.0/6 2014/10/28 11:56:23 jsmith Exp $";

    public static final String ROWSET_TAG = "LIST_";
    /**
     * Pieces are joined around an element name: "<" + "ROW" + ">" gives "<ROW>", "</" + "ROW" +
     * ">" gives "</ROW>", and "<ROW" + "/>" gives the empty element "<ROW/>".
     */
    public static final String STRAT_OPEN_TAG = "<";
    public static final String STRAT_CLOSE_TAG = ">";
    public static final String END_OPEN_TAG = "</";
    public static final String CLOSE_NULL_TAG = "/>";
    public static final String END_CLOSE_TAG = ">";

    /**
     * CURRENCY_FORMAT and DATE_FORMAT start at 1001, above the data type codes below.
     */
    public static final int PARAMETER=5;
    public static final int CURRENCY_FORMAT = 1001;
    public static final int DATE_FORMAT = 1002;

    /*Mapping of datatypes */
    public static final int DATA_TYPE_DATE = 93;
    public static final int DATA_TYPE_NUMBER = 11;
    public static final int DATA_TYPE_VARCHAR = 1;
    public static final int DATA_CURSOR_TYPE = -10;

    /*Mapping of variable types*/
    public static final String TYPE_DATE = "DATE";
    public static final String TYPE_NUMBER = "NUMBER";
    public static final String TYPE_CHAR = "CHARACTER";
    public static final String TYPE_BOOLEAN = "BOOLEAN";
    /**
     * These three masks are the same strings DateFormatter prebuilds (its DATE_FORMAT,
     * DATE_TIME_ZONE_FORMAT and DATE_TIME_FORMAT2), so passing them to DateFormatter.get hits a
     * cached formatter rather than the repatterned unknown one.
     */
    public static final String ConDateFormat="YYYY-MM-DD";
    public static final String ConDateTimeFormat="YYYY-MM-DD\"T\"HH24:MI:SS.FF3TZH:TZM";
    public static final String DateTimeFormat="YYYY-MM-DD HH24:MI:SS";

    /**
     * Declares UTF-8 and ends with a newline, so anything written after it must be encoded as
     * UTF-8 to match the declaration.
     */
    public static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";

    /*Datatype of LOB fields*/
    public static final int DATA_TYPE_BLOB = Types.BLOB;
    public static final int DATA_TYPE_CLOB = Types.CLOB;
    public static final int DATA_TYPE_BFILE = -13;
    public static final int DATA_TYPE_LONG = Types.LONGVARCHAR;

    //SubDataSources Types
    public static final String  OUT_PARAMETER="XDO_OUT_PARAMETER";

    /**
     * String names of data source kinds; DS_SQLQUERY is spelled the same as the Type.sqlQuery
     * constant that DataSource starts with.
     */
    public static final String DS_WEBSERVICE="webService";
    public static final String DS_SQLQUERY="sqlQuery";
    public static final String DS_SP="storedProcedure";
    public static final String DS_HTTP="http";
    public static final String DS_XML="xml";
    public static final String DS_FILE="file";
    public static final String DS_EXCEL="excel";
    public static final String DS_LDAP="ldap";
    public static final String QUERY_FILTER="queryFilter";
    public static final String QUERY_SELECT="queryAttributes";
    public static final String SEARCH_BASE="searchBase";
    public static final String OLAP_QUERY="olapQuery";
    public static final String DS_OLAP="olap";
    public static final String DS_VO="viewObject";
    public static final String DS_QAS="QasQuery";

    //SubDataSources Attribute
    public static final String WS_OPERATION="operation";
    public static final String WS_WSDL="wsdl";
    public static final String WS_INPUTS="wsdl_inputs";
    public static final String HTTP_METHOD="method";
    public static final String HTTP_URL="url";
    public static final String HTTP_PASSWORD="password";
    public static final String HTTP_USERNAME="username";
    public static final String HTTP_NVPAIRS="HTTP_NVPAIRS";
    public static final String HTTP_TIMEOUT="timeout";
    public static final String PROXY_HOST = "host";
    public static final String PROXY_PORT = "port";
    public static final String XML_EXPRESSION_PATH="expressionPath";
    public static final String HTTP_REALM = "realm";
    public static final String DATA_STRUCTURE_TYPE = "DATA-STRUCTURE";
    /**
     * Integer modes: structure mode is 1 and merge mode is 0.
     */
    public static final int STRUCTURE_MODE = 1;
    public static final int MERGE_MODE =0;
    public static final String DS_ANSWER="answer";
    public static final String DS_DISCO="disco";
    public static final String VO_NAME="vo_name";
    /**
     * Same value as the default type string in DataSource.setType.
     */
    public static final String WS_COMPLEX="complex";
    public static final String WS_SERVICE="service";
    public static final String WS_SECURITY="security";
    public static final String WS_OPTION="option";
    public static final String WS_TIMEOUT="timeout";
    public static final String WS_SOAP_MSG="soapRequest";
    public static final String WS_USERNAME = "username";
    public static final String WS_PASSWORD = "password";
    public static final String WS_XPATH = "xpath";
    public static final String QAS_Query = "QasName";
    public static final String QAS_Connection ="QasConnectedQuery";
    public static final String QAS_Owner = "QasOwnerType";
    public static final String EXCEL_SHEET = "ExcelSheet";
    public static final String EXCEL_TABLE = "ExcelTable";
    public static final String EXCEL_FILE = "ExcelFile";
    public static final String Groovy = "Groovy";
    public static final String VO_PROVIDER = "provider";
    public static final String VO_TYPE="vo_type";
    public static final String VO_APPMODULE="appModule";
    public static final String VO_CURSOR="xdo:cursor";

    public static final String DATA_CSV_DELIMITER = "delimiter";
    public static final String DATA_CSV_HEADER = "header";
    public static final String CSV_FILE = "CsvFile";

    //special parameters
    public static final String VO_LAZY_LOAD_FLAG="lazy_load";
    public static final String VO_DIRECT_STREAM="direct_stream";
    public static final String VO_SQL_EXEC="sql_execution";

    /**
     * WS_AUTH_TYPE names the key, and the three values after it are the recognized settings.
     */
    public static final String WS_WSDL_PROTECTED="wsdl_protected";
    public static final String WS_AUTH_TYPE="authType";
    public static final String NO_SECURITY="NONE";
    public static final String OWSM_SECURITY="OWSM_SECURITY";
    public static final String HTTP_SECURITY="HTTP_SECURITY";
    //Excel DS
    public static final String EXCEL_TIMEZONE="timezone";
    public static final String EXCEL_START_ROWID="start_rownum";
}
