package oracle.apps.fnd.search;

/**
 * Interface for storing various
 * properties at the instance level
 * for the search engine.
 */
public class SearchConsts {

    /**
     * Property ids come in blocks of hundreds, one block per group below. Add new ids inside their
     * group's block so they stay distinct from other groups.
     */
    public static final String RCS_ID = "$Header: SearchConsts.java 120.3.12010000.3 2009/04/14 14:09:14 builduser ship $";

    //SearchableObject Properties goes here
    public static final int OBJECT_TYPE = 100;
    public static final int OBJECT_LOC = 101;
    public static final int SEARCHABLE = 102;
    public static final int INTERFACE = 103;
    public static final int APP_SHORT_NAME = 104;
    public static final int ACTIONABLE_LINK_PARAM_NAME = 105;
    public static final int ACTIONABLE_LINK_PARAM_BIND = 106;

    //ImplementationManager Peroperties goes here
    public static final int BASE_OBJECT = 200;
    public static final int UI_FUNCTION_NAME = 201;
    public static final int SECURITY_PLUGIN_NAME = 202;
    public static final int DRIVING_ENTITY = 203;
    public static final int VISIBILITY_LEVEL = 204;
    public static final int DATE_COLUMNS = 205;
    public static final int EVENTS = 206;

    //Crawl Mode Properties
    public static final int IS_INCREMENTAL_CRAWL = 300;

    //Document Attribute Propoerties goes here
    public static final int ENABLE_ATTACHMENT = 400;
    public static final int ENABLE_KFF = 401;
    public static final int ENABLE_DFF = 402;

    //FieldDefinition Properties goes here
    public static final int IS_SEARCHABLE = 500;
    public static final int IS_TITLE = 501;
    public static final int IS_KEY = 502;
    public static final int IS_STORED = 503;
    public static final int IS_DISPLAYED = 504;
    public static final int IS_SECURE = 505;
    public static final int IS_DATE_BASED = 506;
    public static final int IS_ATTACHMENT = 507;
    public static final int IS_LANGUAGE = 508;
    public static final int WEIGHT = 509;
    public static final int UI_FUNCTION_PARAM = 510;
    public static final int ATTR_VISIBILITY_LEVEL = 511;

    /**
     * Defining the log levels
     */
    public static final int LOG_UNEXPECTED = 6;

    public static final int LOG_ERROR = 5;

    public static final int LOG_EXCEPTION = 4;

    public static final int LOG_EVENT = 3;

    public static final int LOG_PROCEDURE = 2;

    public static final int LOG_STATEMENT = 1;

    /**
     * Log levels rise with severity from 1 (statement) to 6 (unexpected). 0 sits below all of them
     * and means logging is off.
     */
    public static final int LOG_OFF = 0;


    /**
     * An arbritrary number to say that
     * the max number of entries allowed
     * in tbhe taxonomy cache
     */
    public static final int TAXONOMY_CACHE_SIZE = 50;
    /**
     * Entry limit for the RSO cache: 25, against 50 for the taxonomy cache.
     */
    public static final int RSO_CACHE_SIZE = 25;

    /**
     * Default App Search Configuration Implementation
     * class.
     */
    public static final String DEFAULT_APPSEARCH_CONFIG_CLASS =
        "oracle.apps.fnd.search.impl.EbsConfigImpl";

    /**
     * These classes are named as strings, so a rename of either class must be repeated here. The
     * compiler will not catch it.
     */
    public static final String DEFAULT_CONTEXT_IMPL_CLASS =
        "oracle.apps.fnd.search.impl.SearchContextImpl";

    public static final String RSO_OBJECT_DEF_TYPE="RSO";
    public static final String OBJGRP_OBJECT_DEF_TYPE="OBJGRP";

    /**
     * The ranges leave out tab, line feed and carriage return (0x09, 0x0A, 0x0D).
     */
    public static final String INVALID_XML_PATTERN="[\\x00-\\x08\\x0B-\\x0C\\x0E-\\x1F\\uD800-\\uDFFF\\uFFFE-\\uFFFF]";

    /**
     * Property file configuration parameters
     */
    public static final String APPSEARCH_CONFIG_CLASS_PROPERTY = "APPSEARCH_CONFIG_CLASS";
}
