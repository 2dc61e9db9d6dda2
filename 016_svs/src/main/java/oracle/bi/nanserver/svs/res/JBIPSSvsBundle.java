/*
 * Supplies localized text for service errors, metadata labels and expression operator names,
 * looked up by the key constants at the end of the class. Callers use get, res or format, and each
 * of these calls getBundle. getBundle asks the context service for the current user's locale,
 * loads the matching bundle once per locale and keeps it in the shared static cache. format then
 * passes the looked-up pattern to MessageFormat to fill placeholders such as {0}. The class is
 * itself the base bundle, and its getContents exposes the contents table that bundle loading ends
 * at when no more specific variant exists.
 */
package oracle.bi.nanserver.svs.res;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.fwk.service.BISvsManagerBase;

/**
 * Extending ListResourceBundle makes this class the base bundle named in getBundle, so a locale
 * variant with a suffix such as _fr only needs to override the keys it translates; it inherits the
 * rest through the parent chain.
 */
public class JBIPSSvsBundle extends ListResourceBundle 
{
	/**
	 * Cache of one bundle per locale, filled on first request for that locale and never cleared.
	 * Both the lookup and the put below are done while holding the map's monitor.
	 */
	private static Map<Locale,ResourceBundle> bundles = new HashMap<Locale,ResourceBundle>();

    /**
     * Returns the bundle for the current user's locale, reusing the cached one when present. The
     * lookup and the insert each take the lock separately, and the load runs outside it. Two
     * threads that miss on the same locale can therefore both load, and the later put is the entry
     * that stays, while each thread returns the bundle it loaded itself.
     */
    public static final ResourceBundle getBundle()
    {
        try
        {
		    // The locale is read from the context service on each call, so the cache is keyed by
		    // the user's locale rather than the JVM default.
		    Locale l10nL = BISvsManagerBase.getContextSvs().getCurUserLocaleL10N();
		    ResourceBundle bundleL;
		    synchronized (bundles)
		    {
		        bundleL = bundles.get(l10nL);
		    }

		    if ( bundleL == null )
		    {
		        // ResourceBundle.getBundle tries variants of this base name from most to least
		        // specific for the locale and ends at this class; a null locale makes it throw
		        // NullPointerException, although the map itself accepts a null key.
		        bundleL=  ResourceBundle.getBundle( "oracle.bi.nanserver.svs.res.JBIPSSvsBundle", l10nL);
                synchronized (bundles)  
                {
		            bundles.put(l10nL,bundleL);
                }
		    }
		    return bundleL;
        }
        catch ( oracle.bi.nanserver.fwk.exception.BISvsException e )
        {
            // A BISvsException from the context lookup is rethrown unchecked, so get, res and
            // format declare no checked exceptions, and the original is kept as the cause.
            throw new RuntimeException(e);
        }
	}

    /**
     * Returns the raw text with placeholders untouched; for example, get(MD_ERROR) gives "Metadata
     * Error: {0}". getString throws MissingResourceException when the key is in neither this
     * bundle nor its parents.
     */
    public static String get( String string_p )
    {
        return getBundle().getString(string_p);
    }

    /**
     * Delegates to get, so both names return identical text and fail the same way on an unknown
     * key.
     */
    public static String res( String string_p )
    {
        return get( string_p );
    }

	/**
	 * Looks up the pattern with get and fills it with MessageFormat. For example,
	 * format(SEARCH_FOLDER_NOT_UNDER_FOLDER, "A", "B") turns "Folder {0} is not under {1}" into
	 * "Folder A is not under B". Extra params are ignored, and a missing one leaves its
	 * placeholder, such as {1}, in the text. MessageFormat treats single quotes as escapes, so a
	 * translated pattern containing an apostrophe must double it.
	 */
	public static String format( String string_p, Object ... params_p )
	{
		return MessageFormat.format(
			get(string_p), params_p );
	}

    /**
     * ListResourceBundle calls this to build its key lookup; it returns the shared static array
     * itself.
     */
    public Object[][] getContents() { return contents; }

	/**
	 * Each row is a key and its default English text, and a key must equal one of the constants
	 * below for lookups through that constant to find it. Rows whose text contains {0} or {1} are
	 * patterns meant for format, and the order of rows does not affect lookups.
	 */
	static final Object[][] contents = {
    
        { "SEARCH_FOLDER_NOT_SHARED_FOLDER", "Folder {0} is not under shared folder" },
        { "OBI_RPDMETADATA_SVS_ODBC_ERROR", "ODBC error" },
        { "OBI_TAG_SVS_ERROR", "Tag Service Error" },

        { "MD_COL_INTER_ENUM_DRILL", "Drill" },
        { "OBI_INTERACTION_SVS_ERROR", "Interaction Service Error" },
        { "EXPR_COMP_OPER_ENUM_LESS_OR_EQ", "is less than or equal to" },
        { "MD_CATALOG_ROOT", "Catalog Root" },
        { "EXPR_COMP_OPER_ENUM_BETWEEN", "is between" },
        //catalog obj
        { "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH", "Catalog object invalid path" },
        { "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE", "Catalog object invalid type" },
        { "OBI_SECURITY_SVS_OPSS_ERROR", "OPSS error" },
        { "OBI_SAW_SVS_DATAMODEL_VIEW_ERROR", "View not specified" },
        { "OBI_RPDMETADATA_SVS_ERROR", "RPD error" },
        
        { "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML", "Catalog object invalid xml" },
        { "MD_UNABLE_TO_FETCH", "Unable to get metadata for: {0}" },
        { "MD_SHARED_FOLDERS", "Shared Folders" },
        { "MD_UNHANDLED_TYPE", "Unhandled type: {0}" },
        { "OBI_SECURITY_SVS_LOGIN_FAILED", "Login failed" },
        { "EXPR_LIST_OPER_ENUM_CONTAINS_ANY", "contains any" },
        { "EXPR_LIST_OPER_ENUM_LIKE", "is LIKE (pattern match)" },
        { "OBI_COMPONENT_SVS_ERROR", "Component service error" },
        { "OBI_METADATA_SVS_CATALOG_OBJ_MISSING", "Catalog object missing" },
        { "DM_INVALID_CORRELATION_ID", "Invalid Correlation Id: {0}" },
        { "OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED", "Catalog object access denied" },
        { "OBI_DATAMODEL_SVS_ERROR", "Datamodel service error" },
        { "OBI_SAW_SVS_UNEXPECTED_EOF", "Unexpected EOF" },
        
        { "MD_COL_INTER_ENUM_DEFAULT", "Default" },
        {  "MD_UNHANDLED_OBJ_OF_TYPE", "Unhandled {0} of type: {1}" },
        { "OBI_SEARCH_SVS_ERROR", "Search Service Error" },
        { "OBI_SAW_SVS_UNSUPPORTED_TYPE", "Unsupported type {0}" },
        { "EXPR_COMP_OPER_ENUM_GREATER_OR_EQ", "is greater than or equal to" },
        { "OBI_INVOCATION_ERR", "Service invocation error" },
        { "OBI_SAW_SVS_EXPECTING_START_STRING", "Line should start with string {0}" },
        { "DM_INVALID_MODEL", "Invalid data model" },
        { "OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR", "Source Type unknown: {0}"},        
        { "MD_COL_INTER_ENUM_CLIENT_EVENT", "Send Master-Detail Events" },
        
        { "EXPR_RANK_OPER_ENUM_BOTTOM", "is ranked last" },
        { "EXPR_COMP_OPER_ENUM_NOT_NULL", "is not null" },
        { "INVALID_XML", "Invalid XML {0}" },
        { "SC_INVALID_USER_PSWD", "Invalid user name and/or password" },
        { "OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR", "Data model source not specified" },
        { "OBI_METADATA_SVS_ERROR", "Metadata service error" },
        { "EXPR_COMP_OPER_ENUM_NULL", "is null" },
        { "SEARCH_FOLDER_NOT_UNDER_FOLDER", "Folder {0} is not under {1}" },
        { "MD_COL_INTER_ENUM_WRITEBACK", "Write Back" },
        
        { "MD_COL_INTER_ENUM_ACTION", "Navigate to Transaction" },
        { "EXPR_LIST_OPER_ENUM_NOT_LIKE", "is not LIKE (pattern match)" },
        { "EXPR_COMP_OPER_ENUM_EQUAL", "is equal to" },
        { "OBI_METADATA_SVS_CATALOG_OBJ_EXISTS", "Catalog object exists" },
        { "OBI_QUERY_SVS_ERROR", "Query service error" },
        { "EXPR_LIST_OPER_ENUM_CONTAINS_ALL", "contains all" },
        { "EXPR_RANK_OPER_ENUM_TOP", "is ranked first" },
        { "EXPR_LIST_OPER_ENUM_ENDS_WITH", "ends with" },
        { "TAG_INVALID_TAG_VALUE", "Invalid Tag Value: {0} " },
        
        { "OBI_SAW_SVS_EXPECTING_DELIM", "Delimeter {0} not found in {1}" },
        { "EXPR_SPEC_OPER_ENUM_PROMPTED", "is prompted" },
        { "OBI_SAW_SVS_DATAMODEL_ERROR", "Saw Datamodel service error" },
        { "DM_INVALID_COLUMN", "Invalid Column" },        
        { "EXPR_LIST_OPER_ENUM_NOT_IN", "is not in" },
            
        { "DM_INVALID_SA", "Invalid Subject Area" },
        { "MD_INVALID_XML", "Invalid XML for Metadata object: {0}" },
        { "MD_MISSING_ID", "Metadata Object Id not specified" },
        { "OBI_METADATA_RESOLVER_SVS_ERROR", "Metadata resolver service error" },
        { "MD_COL_INTER_ENUM_NONE", "None" },
        
        { "OBI_EXPORT_SVS_ERROR", "Export service error" },
        { "OBI_SECURITY_SVS_ERROR", "Security service error" },
        { "EXPR_LIST_OPER_ENUM_BEGIN_WITH", "begins with" },
        { "EXPR_COMP_OPER_ENUM_LESS", "is less than" },
        { "EXPR_LIST_OPER_ENUM_IN", "is in" },
            
        { "EXPR_LIST_OPER_ENUM_NOT_CONTAINS", "does not contain" },
        { "OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR", "View Ids and Types mismatch" },
        { "EXPR_COMP_OPER_ENUM_GREATER", "is greater than" },
        { "OBI_SVS_ERROR", "Service error" },
        { "MD_ERROR_CREATE_OBJ_OF_TYPE", "Error creating object of type: {0}" },
        
        { "DM_INVALID_COLUMN_FORMULA", "Invalid Column Formula" },
        { "MD_ERROR", "Metadata Error: {0}" },
        { "MD_INVALID_TYPE", "Invalid type: {0}" },
        { "EXPR_COMP_OPER_ENUM_NOT_EQ", "is not equal to" },
    };

    /**
     * Each constant's value is its own name, so a misspelt constant fails to compile, whereas a
     * misspelt string literal would only fail at lookup.
     */
    public static final String SEARCH_FOLDER_NOT_SHARED_FOLDER = "SEARCH_FOLDER_NOT_SHARED_FOLDER";
    
    public static final String OBI_RPDMETADATA_SVS_ODBC_ERROR = "OBI_RPDMETADATA_SVS_ODBC_ERROR";
    
    public static final String OBI_TAG_SVS_ERROR = "OBI_TAG_SVS_ERROR";
    
    public static final String MD_COL_INTER_ENUM_DRILL = "MD_COL_INTER_ENUM_DRILL";
    
    public static final String OBI_INTERACTION_SVS_ERROR = "OBI_INTERACTION_SVS_ERROR";
    
    public static final String EXPR_COMP_OPER_ENUM_LESS_OR_EQ = "EXPR_COMP_OPER_ENUM_LESS_OR_EQ";
    
    public static final String MD_CATALOG_ROOT = "MD_CATALOG_ROOT";
    
    public static final String EXPR_COMP_OPER_ENUM_BETWEEN = "EXPR_COMP_OPER_ENUM_BETWEEN";
    
    public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH = "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH";
    
    public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE = "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE";
    
    public static final String OBI_SECURITY_SVS_OPSS_ERROR = "OBI_SECURITY_SVS_OPSS_ERROR";
    
    public static final String OBI_SAW_SVS_DATAMODEL_VIEW_ERROR = "OBI_SAW_SVS_DATAMODEL_VIEW_ERROR";
    
    public static final String OBI_RPDMETADATA_SVS_ERROR = "OBI_RPDMETADATA_SVS_ERROR";
    
    public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML = "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML";
    
    /**
     * The text for this key has one placeholder filled by format's first parameter; for example,
     * format(MD_UNABLE_TO_FETCH, "X") gives "Unable to get metadata for: X".
     */
    public static final String MD_UNABLE_TO_FETCH = "MD_UNABLE_TO_FETCH";
    
    public static final String MD_SHARED_FOLDERS = "MD_SHARED_FOLDERS";
    
    public static final String MD_UNHANDLED_TYPE = "MD_UNHANDLED_TYPE";
    
    public static final String OBI_SECURITY_SVS_LOGIN_FAILED = "OBI_SECURITY_SVS_LOGIN_FAILED";
    
    public static final String EXPR_LIST_OPER_ENUM_CONTAINS_ANY = "EXPR_LIST_OPER_ENUM_CONTAINS_ANY";
    
    public static final String EXPR_LIST_OPER_ENUM_LIKE = "EXPR_LIST_OPER_ENUM_LIKE";
    
    public static final String OBI_COMPONENT_SVS_ERROR = "OBI_COMPONENT_SVS_ERROR";
    
    public static final String OBI_METADATA_SVS_CATALOG_OBJ_MISSING = "OBI_METADATA_SVS_CATALOG_OBJ_MISSING";
    
    public static final String DM_INVALID_CORRELATION_ID = "DM_INVALID_CORRELATION_ID";
    
    public static final String OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED = "OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED";
    
    public static final String OBI_DATAMODEL_SVS_ERROR = "OBI_DATAMODEL_SVS_ERROR";
    
    public static final String OBI_SAW_SVS_UNEXPECTED_EOF = "OBI_SAW_SVS_UNEXPECTED_EOF";
    
    public static final String MD_COL_INTER_ENUM_DEFAULT = "MD_COL_INTER_ENUM_DEFAULT";
    
    /**
     * This pattern has two placeholders, {0} for the first param and {1} for the second, so
     * format(MD_UNHANDLED_OBJ_OF_TYPE, "column", "T") yields "Unhandled column of type: T".
     */
    public static final String MD_UNHANDLED_OBJ_OF_TYPE = "MD_UNHANDLED_OBJ_OF_TYPE";
    
    public static final String OBI_SEARCH_SVS_ERROR = "OBI_SEARCH_SVS_ERROR";
    
    public static final String OBI_SAW_SVS_UNSUPPORTED_TYPE = "OBI_SAW_SVS_UNSUPPORTED_TYPE";
    
    public static final String EXPR_COMP_OPER_ENUM_GREATER_OR_EQ = "EXPR_COMP_OPER_ENUM_GREATER_OR_EQ";
    
    public static final String OBI_INVOCATION_ERR = "OBI_INVOCATION_ERR";
    
    public static final String OBI_SAW_SVS_EXPECTING_START_STRING = "OBI_SAW_SVS_EXPECTING_START_STRING";
    
    public static final String DM_INVALID_MODEL = "DM_INVALID_MODEL";
    
    public static final String OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR = "OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR";
    
    public static final String MD_COL_INTER_ENUM_CLIENT_EVENT = "MD_COL_INTER_ENUM_CLIENT_EVENT";
    
    public static final String EXPR_RANK_OPER_ENUM_BOTTOM = "EXPR_RANK_OPER_ENUM_BOTTOM";
    
    public static final String EXPR_COMP_OPER_ENUM_NOT_NULL = "EXPR_COMP_OPER_ENUM_NOT_NULL";
    
    /**
     * This key is separate from MD_INVALID_XML below, and its text "Invalid XML {0}" has no colon
     * before the argument.
     */
    public static final String INVALID_XML = "INVALID_XML";
    
    public static final String SC_INVALID_USER_PSWD = "SC_INVALID_USER_PSWD";
    
    public static final String OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR = "OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR";
    
    public static final String OBI_METADATA_SVS_ERROR = "OBI_METADATA_SVS_ERROR";
    
    public static final String EXPR_COMP_OPER_ENUM_NULL = "EXPR_COMP_OPER_ENUM_NULL";
    
    public static final String SEARCH_FOLDER_NOT_UNDER_FOLDER = "SEARCH_FOLDER_NOT_UNDER_FOLDER";
    
    public static final String MD_COL_INTER_ENUM_WRITEBACK = "MD_COL_INTER_ENUM_WRITEBACK";
    
    public static final String MD_COL_INTER_ENUM_ACTION = "MD_COL_INTER_ENUM_ACTION";
    
    public static final String EXPR_LIST_OPER_ENUM_NOT_LIKE = "EXPR_LIST_OPER_ENUM_NOT_LIKE";
    
    public static final String EXPR_COMP_OPER_ENUM_EQUAL = "EXPR_COMP_OPER_ENUM_EQUAL";
    
    public static final String OBI_METADATA_SVS_CATALOG_OBJ_EXISTS = "OBI_METADATA_SVS_CATALOG_OBJ_EXISTS";
    
    public static final String OBI_QUERY_SVS_ERROR = "OBI_QUERY_SVS_ERROR";
    
    public static final String EXPR_LIST_OPER_ENUM_CONTAINS_ALL = "EXPR_LIST_OPER_ENUM_CONTAINS_ALL";
    
    public static final String EXPR_RANK_OPER_ENUM_TOP = "EXPR_RANK_OPER_ENUM_TOP";
    
    public static final String EXPR_LIST_OPER_ENUM_ENDS_WITH = "EXPR_LIST_OPER_ENUM_ENDS_WITH";
    
    /**
     * The default text has a trailing space after {0}, and format keeps that space in its result.
     */
    public static final String TAG_INVALID_TAG_VALUE = "TAG_INVALID_TAG_VALUE";
    
    /**
     * This pattern takes two params, the first for {0} and the second for {1}, as in "Delimeter
     * {0} not found in {1}".
     */
    public static final String OBI_SAW_SVS_EXPECTING_DELIM = "OBI_SAW_SVS_EXPECTING_DELIM";
    
    public static final String EXPR_SPEC_OPER_ENUM_PROMPTED = "EXPR_SPEC_OPER_ENUM_PROMPTED";
    
    public static final String OBI_SAW_SVS_DATAMODEL_ERROR = "OBI_SAW_SVS_DATAMODEL_ERROR";
    
    public static final String DM_INVALID_COLUMN = "DM_INVALID_COLUMN";
    
    public static final String EXPR_LIST_OPER_ENUM_NOT_IN = "EXPR_LIST_OPER_ENUM_NOT_IN";
    
    public static final String DM_INVALID_SA = "DM_INVALID_SA";
    
    public static final String MD_INVALID_XML = "MD_INVALID_XML";
    
    public static final String MD_MISSING_ID = "MD_MISSING_ID";
    
    public static final String OBI_METADATA_RESOLVER_SVS_ERROR = "OBI_METADATA_RESOLVER_SVS_ERROR";
    
    public static final String MD_COL_INTER_ENUM_NONE = "MD_COL_INTER_ENUM_NONE";
    
    public static final String OBI_EXPORT_SVS_ERROR = "OBI_EXPORT_SVS_ERROR";
    
    public static final String OBI_SECURITY_SVS_ERROR = "OBI_SECURITY_SVS_ERROR";
    
    public static final String EXPR_LIST_OPER_ENUM_BEGIN_WITH = "EXPR_LIST_OPER_ENUM_BEGIN_WITH";
    
    public static final String EXPR_COMP_OPER_ENUM_LESS = "EXPR_COMP_OPER_ENUM_LESS";
    
    public static final String EXPR_LIST_OPER_ENUM_IN = "EXPR_LIST_OPER_ENUM_IN";
    
    public static final String EXPR_LIST_OPER_ENUM_NOT_CONTAINS = "EXPR_LIST_OPER_ENUM_NOT_CONTAINS";
    
    public static final String OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR = "OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR";
    
    public static final String EXPR_COMP_OPER_ENUM_GREATER = "EXPR_COMP_OPER_ENUM_GREATER";
    
    /**
     * The default text has no placeholder, so format with this key returns "Service error"
     * whatever params are passed.
     */
    public static final String OBI_SVS_ERROR = "OBI_SVS_ERROR";
    
    public static final String MD_ERROR_CREATE_OBJ_OF_TYPE = "MD_ERROR_CREATE_OBJ_OF_TYPE";
    
    public static final String DM_INVALID_COLUMN_FORMULA = "DM_INVALID_COLUMN_FORMULA";
    
    public static final String MD_ERROR = "MD_ERROR";
    
    public static final String MD_INVALID_TYPE = "MD_INVALID_TYPE";
    
    /**
     * Each constant here has a matching row in contents, so adding a key means adding both the row
     * and a constant with identical text.
     */
    public static final String EXPR_COMP_OPER_ENUM_NOT_EQ = "EXPR_COMP_OPER_ENUM_NOT_EQ";
   
}
