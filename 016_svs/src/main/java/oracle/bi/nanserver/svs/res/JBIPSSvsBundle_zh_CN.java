/*
 * Supplies Simplified Chinese message text for the zh_CN locale as a java.util.ListResourceBundle.
 * The static contents array pairs each string key with its localized text. getContents hands that
 * array to the base class, which builds its lookup table from it on first use.
 * ResourceBundle.getBundle finds this class by appending the _zh_CN suffix to a base name, and
 * keys absent here are looked up in the parent bundle chain. The public String constants repeat
 * the keys so callers can name a message without typing the literal. Several texts carry {0} or
 * {1} placeholders in java.text.MessageFormat syntax.
 */
package oracle.bi.nanserver.svs.res;

import java.util.ListResourceBundle;

/**
 * A resource bundle object for BI Presentation Services
 */
public class JBIPSSvsBundle_zh_CN extends ListResourceBundle
{
    /**
     * Default constructor.
     */
    public JBIPSSvsBundle_zh_CN()
    {
        // A public no-argument constructor is required because ResourceBundle.getBundle creates
        // the bundle reflectively through it, and without it getBundle cannot instantiate this
        // class. super() only runs the ListResourceBundle setup; no lookup table is built here.
        super();
    }

    // Implementation of ListResourceBundle.getContents
    @Override
    public Object[][] getContents()
    {
        // Returns the static contents array itself, not a copy, so every instance shares one
        // table. ListResourceBundle calls this lazily on the first key lookup and copies the rows
        // into its own map. A later row with the same key replaces an earlier one there, and a
        // null key or value in any row makes that load throw NullPointerException. Each row must
        // be a two-element array holding the key first and the text second.
        return contents;
    }

    // Content of the resource bundle.
    static final Object[][] contents = 
	{
		// LOCALIZE THIS
        {
            "SEARCH_FOLDER_NOT_SHARED_FOLDER",
            "\u6587\u4ef6\u5939 {0} \u4e0d\u5728\u5171\u4eab\u6587\u4ef6\u5939\u4e0b" //$NON-NLS-1$
        },
        {
            "OBI_RPDMETADATA_SVS_ODBC_ERROR",
            "ODBC \u9519\u8bef" //$NON-NLS-1$
        },
 
		{
            "OBI_TAG_SVS_ERROR",
            "\u6807\u8bb0\u670d\u52a1\u9519\u8bef" //$NON-NLS-1$
        },

        {
            "MD_COL_INTER_ENUM_DRILL",
            "\u94bb\u63a2" //$NON-NLS-1$
        },


		{
            "OBI_INTERACTION_SVS_ERROR",
            "\u4ea4\u4e92\u670d\u52a1\u9519\u8bef" //$NON-NLS-1$
        },
 
        {
            "EXPR_COMP_OPER_ENUM_LESS_OR_EQ",
            "\u5c0f\u4e8e\u7b49\u4e8e" //$NON-NLS-1$
        },
        {
            "MD_CATALOG_ROOT",
            "\u76ee\u5f55\u6839" //$NON-NLS-1$
        },

     	 {
            "EXPR_COMP_OPER_ENUM_BETWEEN",
            "\u4ecb\u4e8e" //$NON-NLS-1$
        },

		{
            "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH",
            "\u76ee\u5f55\u5bf9\u8c61\u8def\u5f84\u65e0\u6548" //$NON-NLS-1$
        },
      
		{
            "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE",
            "\u76ee\u5f55\u5bf9\u8c61\u7c7b\u578b\u65e0\u6548" //$NON-NLS-1$
        },
      
		{
            "OBI_SECURITY_SVS_OPSS_ERROR",
            "OPSS \u9519\u8bef" //$NON-NLS-1$
        },
		{
            "OBI_SAW_SVS_DATAMODEL_VIEW_ERROR",
            "\u672a\u6307\u5b9a\u89c6\u56fe" //$NON-NLS-1$
        },
      
		{
            "OBI_RPDMETADATA_SVS_ERROR",
            "RPD \u9519\u8bef" //$NON-NLS-1$
        },
    
		{
            "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML",
            "\u76ee\u5f55\u5bf9\u8c61 xml \u65e0\u6548" //$NON-NLS-1$
        },
		{
            "MD_UNABLE_TO_FETCH",
            "\u65e0\u6cd5\u83b7\u53d6\u4ee5\u4e0b\u9879\u7684\u5143\u6570\u636e: {0}" //$NON-NLS-1$
        },
    
        {
            "MD_SHARED_FOLDERS",
            "\u5171\u4eab\u6587\u4ef6\u5939" //$NON-NLS-1$
        },
    
		{
            "MD_UNHANDLED_TYPE",
            "\u672a\u5904\u7406\u7684\u7c7b\u578b: {0}" //$NON-NLS-1$
        },
    
		{
            "OBI_SECURITY_SVS_LOGIN_FAILED",
            "\u767b\u5f55\u5931\u8d25" //$NON-NLS-1$
        },
    
		{
            "EXPR_LIST_OPER_ENUM_CONTAINS_ANY",
            "\u5305\u542b\u4efb\u610f" //$NON-NLS-1$
        },
    
		{
            "EXPR_LIST_OPER_ENUM_LIKE",
            "\u7c7b\u4f3c\u4e8e (\u6a21\u5f0f\u5339\u914d)" //$NON-NLS-1$
        },
    
		{
            "OBI_COMPONENT_SVS_ERROR",
            "\u7ec4\u4ef6\u670d\u52a1\u9519\u8bef" //$NON-NLS-1$
        },
    
		{
            "OBI_METADATA_SVS_CATALOG_OBJ_MISSING",
            "\u76ee\u5f55\u5bf9\u8c61\u7f3a\u5931" //$NON-NLS-1$
        },
    
		{
            "DM_INVALID_CORRELATION_ID",
            "\u76f8\u5173 ID \u65e0\u6548: {0}" //$NON-NLS-1$
        },
    
		{
            "OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED",
            "\u76ee\u5f55\u5bf9\u8c61\u8bbf\u95ee\u88ab\u62d2\u7edd" //$NON-NLS-1$
        },
    
		{
            "OBI_DATAMODEL_SVS_ERROR",
            "\u6570\u636e\u6a21\u578b\u670d\u52a1\u9519\u8bef" //$NON-NLS-1$
        },
    
		{
            "OBI_SAW_SVS_UNEXPECTED_EOF",
            "\u610f\u5916\u7684 EOF" //$NON-NLS-1$
        },
    
		{
            "MD_COL_INTER_ENUM_DEFAULT",
            "\u9ed8\u8ba4\u503c" //$NON-NLS-1$
        },
    
		{
            "MD_UNHANDLED_OBJ_OF_TYPE",
            "\u4ee5\u4e0b\u7c7b\u578b\u7684\u672a\u5904\u7406\u7684{0}: {1}" //$NON-NLS-1$
        },
    
		{
            "OBI_SEARCH_SVS_ERROR",
            "\u641c\u7d22\u670d\u52a1\u9519\u8bef" //$NON-NLS-1$
        },
 
		{
            "OBI_SAW_SVS_UNSUPPORTED_TYPE",
            "\u4e0d\u652f\u6301\u7684\u7c7b\u578b{0}" //$NON-NLS-1$
        },
 
		{
            "EXPR_COMP_OPER_ENUM_GREATER_OR_EQ",
            "\u5927\u4e8e\u7b49\u4e8e" //$NON-NLS-1$
        },
        {
            "OBI_INVOCATION_ERR",
            "\u670d\u52a1\u8c03\u7528\u9519\u8bef" //$NON-NLS-1$
        },
 
		{
            "OBI_SAW_SVS_EXPECTING_START_STRING",
            "\u884c\u5e94\u4ee5\u5b57\u7b26\u4e32{0}\u5f00\u5934" //$NON-NLS-1$
        },
 
		{
            "DM_INVALID_MODEL",
            "\u6570\u636e\u6a21\u578b\u65e0\u6548" //$NON-NLS-1$
        },
 
		{
            "OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR",
            "\u6e90\u7c7b\u578b\u672a\u77e5: {0}" //$NON-NLS-1$
        },
 
		{
            "MD_COL_INTER_ENUM_CLIENT_EVENT",
            "\u53d1\u9001\u4e3b\u4ece\u4e8b\u4ef6" //$NON-NLS-1$
        },
 
		{
            "EXPR_RANK_OPER_ENUM_BOTTOM",
            "\u6392\u5728\u6700\u540e" //$NON-NLS-1$
        },

     {
            "EXPR_COMP_OPER_ENUM_NOT_NULL",
            "\u4e0d\u4e3a\u7a7a\u503c" //$NON-NLS-1$
        },
    
		{
            "INVALID_XML",
            "XML {0} \u65e0\u6548" //$NON-NLS-1$
        },
 
		{
            "SC_INVALID_USER_PSWD",
            "\u7528\u6237\u540d\u548c/\u6216\u53e3\u4ee4\u65e0\u6548" //$NON-NLS-1$
        },
 
		{
            "OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR",
            "\u672a\u6307\u5b9a\u6570\u636e\u6a21\u578b\u6e90" //$NON-NLS-1$
        },
 
		{
            "OBI_METADATA_SVS_ERROR",
            "\u5143\u6570\u636e\u670d\u52a1\u9519\u8bef" //$NON-NLS-1$
        },
 
     {
            "EXPR_COMP_OPER_ENUM_NULL",
            "\u4e3a\u7a7a\u503c" //$NON-NLS-1$
        },
    
		{
            "SEARCH_FOLDER_NOT_UNDER_FOLDER",
            "\u6587\u4ef6\u5939 {0} \u4e0d\u5728 {1} \u4e0b" //$NON-NLS-1$
        },
      
		{
            "MD_COL_INTER_ENUM_WRITEBACK",
            "\u56de\u5199" //$NON-NLS-1$
        },
      
		{
            "MD_COL_INTER_ENUM_ACTION",
            "\u5bfc\u822a\u5230\u4e8b\u52a1\u5904\u7406" //$NON-NLS-1$
        },
      {
            "EXPR_LIST_OPER_ENUM_NOT_LIKE",
            "\u4e0d\u7c7b\u4f3c\u4e8e (\u6a21\u5f0f\u5339\u914d)" //$NON-NLS-1$
        },
      
		{
            "EXPR_COMP_OPER_ENUM_EQUAL",
            "\u7b49\u4e8e" //$NON-NLS-1$
        },
      
		{
            "OBI_METADATA_SVS_CATALOG_OBJ_EXISTS",
            "\u76ee\u5f55\u5bf9\u8c61\u5b58\u5728" //$NON-NLS-1$
        },
      
		{
            "OBI_QUERY_SVS_ERROR",
            "\u67e5\u8be2\u670d\u52a1\u9519\u8bef" //$NON-NLS-1$
        },
      {
            "EXPR_LIST_OPER_ENUM_CONTAINS_ALL",
            "\u5305\u542b\u5168\u90e8" //$NON-NLS-1$
        },

			{
            "EXPR_RANK_OPER_ENUM_TOP",
            "\u6392\u5728\u6700\u524d" //$NON-NLS-1$
        },

		{
            "EXPR_LIST_OPER_ENUM_ENDS_WITH",
            "\u7ed3\u5c3e\u4e3a" //$NON-NLS-1$
        },
		{
            "TAG_INVALID_TAG_VALUE",
            "\u6807\u8bb0\u503c\u65e0\u6548: {0} " //$NON-NLS-1$
        },
		{
            "OBI_SAW_SVS_EXPECTING_DELIM",
            "\u5728{1}\u4e2d\u672a\u627e\u5230\u5206\u9694\u7b26 {0}" //$NON-NLS-1$
        },
		{
            "EXPR_SPEC_OPER_ENUM_PROMPTED",
            "\u63d0\u793a" //$NON-NLS-1$
        },
        {
            "OBI_SAW_SVS_DATAMODEL_ERROR",
            "Saw \u6570\u636e\u6a21\u578b\u670d\u52a1\u9519\u8bef" //$NON-NLS-1$
        },

        {
            "DM_INVALID_COLUMN",
            "\u5217\u65e0\u6548" //$NON-NLS-1$
        },
        {
            "EXPR_LIST_OPER_ENUM_NOT_IN",
            "\u4e0d\u4f4d\u4e8e" //$NON-NLS-1$
        },


		{
            "DM_INVALID_SA",
            "\u4e3b\u9898\u533a\u57df\u65e0\u6548" //$NON-NLS-1$
        },

		{
            "MD_INVALID_XML",
            "\u5143\u6570\u636e\u5bf9\u8c61\u7684 XML \u65e0\u6548: {0}" //$NON-NLS-1$
        },
    { 
            "MD_MISSING_ID",
            "\u672a\u6307\u5b9a\u5143\u6570\u636e\u5bf9\u8c61 ID" //$NON-NLS-1$
      },
		{
            "OBI_METADATA_RESOLVER_SVS_ERROR",
            "\u5143\u6570\u636e\u89e3\u6790\u5668\u670d\u52a1\u9519\u8bef" //$NON-NLS-1$
        },

		{
            "MD_COL_INTER_ENUM_NONE",
            "\u65e0" //$NON-NLS-1$
        },

		{
            "OBI_EXPORT_SVS_ERROR",
            "\u5bfc\u51fa\u670d\u52a1\u9519\u8bef" //$NON-NLS-1$
        },
		{
            "OBI_SECURITY_SVS_ERROR",
            "\u5b89\u5168\u670d\u52a1\u9519\u8bef" //$NON-NLS-1$
        },

      {
            "EXPR_LIST_OPER_ENUM_BEGIN_WITH",
            "\u5f00\u5934\u4e3a" //$NON-NLS-1$
        },

			{
            "EXPR_COMP_OPER_ENUM_LESS",
            "\u5c0f\u4e8e" //$NON-NLS-1$
        },
      {
            "EXPR_LIST_OPER_ENUM_IN",
            "\u4f4d\u4e8e" //$NON-NLS-1$
        },
      {
            "EXPR_LIST_OPER_ENUM_NOT_CONTAINS",
            "\u4e0d\u5305\u542b" //$NON-NLS-1$
        },
      {
            "OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR",
            "\u89c6\u56fe ID \u548c\u7c7b\u578b\u4e0d\u5339\u914d" //$NON-NLS-1$
        },
      {
            "EXPR_COMP_OPER_ENUM_GREATER",
            "\u5927\u4e8e" //$NON-NLS-1$
        },
      {
            "OBI_SVS_ERROR",
            "\u670d\u52a1\u9519\u8bef" //$NON-NLS-1$
        },
      {
            "MD_ERROR_CREATE_OBJ_OF_TYPE",
            "\u521b\u5efa\u4ee5\u4e0b\u7c7b\u578b\u7684\u5bf9\u8c61\u65f6\u51fa\u9519: {0}" //$NON-NLS-1$
        },

		{
            "DM_INVALID_COLUMN_FORMULA",
            "\u5217\u516c\u5f0f\u65e0\u6548" //$NON-NLS-1$
        },

		{
            "MD_ERROR",
            "\u5143\u6570\u636e\u9519\u8bef: {0}" //$NON-NLS-1$
        },
		{
            "MD_INVALID_TYPE",
            "\u7c7b\u578b\u65e0\u6548: {0}" //$NON-NLS-1$
        },
		{
            "EXPR_COMP_OPER_ENUM_NOT_EQ",
            "\u4e0d\u7b49\u4e8e" //$NON-NLS-1$
        }

    };  

// Define public constants for static resource properties.
	
    public static final String SEARCH_FOLDER_NOT_SHARED_FOLDER = "SEARCH_FOLDER_NOT_SHARED_FOLDER";                             //$NON-NLS-1$
    /**
     * Each constant in this block holds exactly its own name, which is also the key of the row
     * with that name in contents. Renaming a key means changing both the row and the constant.
     * Otherwise getString with the constant finds no row here and, unless a parent bundle has the
     * key, throws MissingResourceException.
     */
    public static final String OBI_RPDMETADATA_SVS_ODBC_ERROR = "OBI_RPDMETADATA_SVS_ODBC_ERROR";                               //$NON-NLS-1$
    /**
     * The order of these constants and of the rows in contents has no effect on lookup, because
     * the base class resolves keys through its map rather than by position.
     */
    public static final String OBI_TAG_SVS_ERROR = "OBI_TAG_SVS_ERROR";                                                         //$NON-NLS-1$
    /**
     * Keys with the MD_COL_INTER_ENUM_ prefix map to plain labels with no placeholders. Besides
     * this one, the group includes DEFAULT, CLIENT_EVENT, WRITEBACK, ACTION and NONE further down.
     */
    public static final String MD_COL_INTER_ENUM_DRILL = "MD_COL_INTER_ENUM_DRILL";                                             //$NON-NLS-1$
    public static final String OBI_INTERACTION_SVS_ERROR = "OBI_INTERACTION_SVS_ERROR";                                         //$NON-NLS-1$
    /**
     * Keys with the EXPR_COMP_OPER_ENUM_ prefix are spread through this block, and each maps to a
     * short label without placeholders. BETWEEN, NULL, NOT_NULL, EQUAL, NOT_EQ, LESS, GREATER and
     * GREATER_OR_EQ belong to the same group.
     */
    public static final String EXPR_COMP_OPER_ENUM_LESS_OR_EQ = "EXPR_COMP_OPER_ENUM_LESS_OR_EQ"; 							    //$NON-NLS-1$
    public static final String MD_CATALOG_ROOT = "MD_CATALOG_ROOT";											   					//$NON-NLS-1$
    public static final String EXPR_COMP_OPER_ENUM_BETWEEN = "EXPR_COMP_OPER_ENUM_BETWEEN";														//$NON-NLS-1$
    /**
     * The catalog object keys OBI_METADATA_SVS_CATALOG_OBJ_* are INVALID_PATH, INVALID_TYPE,
     * INVALID_XML, MISSING, ACCESS_DENIED and EXISTS. All of them map to fixed texts without
     * placeholders, so a path or type value cannot be passed through these messages.
     */
    public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH = "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH";        //$NON-NLS-1$
    public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE = "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE";        //$NON-NLS-1$
    public static final String OBI_SECURITY_SVS_OPSS_ERROR = "OBI_SECURITY_SVS_OPSS_ERROR";                 				    //$NON-NLS-1$
    public static final String OBI_SAW_SVS_DATAMODEL_VIEW_ERROR = "OBI_SAW_SVS_DATAMODEL_VIEW_ERROR";                 		    //$NON-NLS-1$
    public static final String OBI_RPDMETADATA_SVS_ERROR = "OBI_RPDMETADATA_SVS_ERROR";                 						    //$NON-NLS-1$
    /**
     * The text embeds the ASCII token xml in the localized phrase and has no placeholder.
     * Formatting it with or without arguments therefore yields the same string.
     */
    public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML = "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML";	        //$NON-NLS-1$
/**
 * The text has one placeholder, {0}, placed after a colon and a space. Formatting with the single
 * argument "Sales" yields the localized phrase followed by ": Sales".
 */
public static final String MD_UNABLE_TO_FETCH ="MD_UNABLE_TO_FETCH";                                                                //$NON-NLS-1$
public static final String MD_SHARED_FOLDERS ="MD_SHARED_FOLDERS";                                                              	//$NON-NLS-1$
/**
 * A single {0} follows a colon, the same shape as MD_UNABLE_TO_FETCH, so one format argument is
 * appended at the end.
 */
public static final String MD_UNHANDLED_TYPE ="MD_UNHANDLED_TYPE";                                                                  //$NON-NLS-1$
public static final String OBI_SECURITY_SVS_LOGIN_FAILED ="OBI_SECURITY_SVS_LOGIN_FAILED";                                                  //$NON-NLS-1$
/**
 * The EXPR_LIST_OPER_ENUM_ keys are CONTAINS_ANY, LIKE, NOT_LIKE, CONTAINS_ALL, ENDS_WITH, NOT_IN,
 * BEGIN_WITH, IN and NOT_CONTAINS. They map to labels with no placeholders. The LIKE and NOT_LIKE
 * texts add a parenthesised note after the label.
 */
public static final String EXPR_LIST_OPER_ENUM_CONTAINS_ANY ="EXPR_LIST_OPER_ENUM_CONTAINS_ANY";                                                  //$NON-NLS-1$
public static final String EXPR_LIST_OPER_ENUM_LIKE ="EXPR_LIST_OPER_ENUM_LIKE";                                                            //$NON-NLS-1$
public static final String OBI_COMPONENT_SVS_ERROR ="OBI_COMPONENT_SVS_ERROR";                                                          //$NON-NLS-1$
public static final String OBI_METADATA_SVS_CATALOG_OBJ_MISSING ="OBI_METADATA_SVS_CATALOG_OBJ_MISSING";                                                //$NON-NLS-1$
/**
 * One {0} follows a colon. Formatting with the argument "abc-1" appends ": abc-1" to the localized
 * phrase.
 */
public static final String DM_INVALID_CORRELATION_ID ="DM_INVALID_CORRELATION_ID";                                                     //$NON-NLS-1$
public static final String OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED ="OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED";                                      //$NON-NLS-1$
public static final String OBI_DATAMODEL_SVS_ERROR ="OBI_DATAMODEL_SVS_ERROR";                                                         //$NON-NLS-1$
public static final String OBI_SAW_SVS_UNEXPECTED_EOF ="OBI_SAW_SVS_UNEXPECTED_EOF";                                                      //$NON-NLS-1$
public static final String MD_COL_INTER_ENUM_DEFAULT ="MD_COL_INTER_ENUM_DEFAULT";                                                     //$NON-NLS-1$
/**
 * This text has two placeholders. {0} sits inside the phrase before the colon, and {1} follows the
 * colon. The first format argument is therefore embedded mid-sentence, and the second ends the
 * message.
 */
public static final String MD_UNHANDLED_OBJ_OF_TYPE ="MD_UNHANDLED_OBJ_OF_TYPE";                                                      //$NON-NLS-1$
public static final String OBI_SEARCH_SVS_ERROR ="OBI_SEARCH_SVS_ERROR";                                                            //$NON-NLS-1$
/**
 * {0} is joined directly to the preceding characters with no space or colon. An argument such as
 * "X" is attached straight onto the phrase.
 */
public static final String OBI_SAW_SVS_UNSUPPORTED_TYPE ="OBI_SAW_SVS_UNSUPPORTED_TYPE";                                                 //$NON-NLS-1$
public static final String EXPR_COMP_OPER_ENUM_GREATER_OR_EQ ="EXPR_COMP_OPER_ENUM_GREATER_OR_EQ";                                          //$NON-NLS-1$
public static final String OBI_INVOCATION_ERR ="OBI_INVOCATION_ERR";                                                                //$NON-NLS-1$
/**
 * {0} sits between two runs of localized characters, so the argument is embedded inside the
 * sentence rather than appended.
 */
public static final String OBI_SAW_SVS_EXPECTING_START_STRING ="OBI_SAW_SVS_EXPECTING_START_STRING";                                          //$NON-NLS-1$
/**
 * DM_INVALID_MODEL, DM_INVALID_COLUMN, DM_INVALID_SA and DM_INVALID_COLUMN_FORMULA carry no
 * placeholders. DM_INVALID_CORRELATION_ID differs because it takes {0}.
 */
public static final String DM_INVALID_MODEL ="DM_INVALID_MODEL";                                                                  //$NON-NLS-1$
/**
 * One {0} follows a colon, so a single argument ends the message.
 */
public static final String OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR ="OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR";                                          //$NON-NLS-1$
public static final String MD_COL_INTER_ENUM_CLIENT_EVENT ="MD_COL_INTER_ENUM_CLIENT_EVENT";                                              //$NON-NLS-1$
/**
 * EXPR_RANK_OPER_ENUM_BOTTOM and EXPR_RANK_OPER_ENUM_TOP are the only two keys with that prefix
 * here, and both texts are plain labels.
 */
public static final String EXPR_RANK_OPER_ENUM_BOTTOM ="EXPR_RANK_OPER_ENUM_BOTTOM";                                                    //$NON-NLS-1$
public static final String EXPR_COMP_OPER_ENUM_NOT_NULL ="EXPR_COMP_OPER_ENUM_NOT_NULL";                                                    //$NON-NLS-1$
/**
 * The text begins with the ASCII word XML, then a space and {0}. With the argument "a.xml", the
 * output starts "XML a.xml " before the localized ending.
 */
public static final String INVALID_XML ="INVALID_XML";                                                                      //$NON-NLS-1$
public static final String SC_INVALID_USER_PSWD ="SC_INVALID_USER_PSWD";                                                             //$NON-NLS-1$
public static final String OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR ="OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR";                                          //$NON-NLS-1$
public static final String OBI_METADATA_SVS_ERROR ="OBI_METADATA_SVS_ERROR";                                                          //$NON-NLS-1$
public static final String EXPR_COMP_OPER_ENUM_NULL ="EXPR_COMP_OPER_ENUM_NULL";                                                        //$NON-NLS-1$
/**
 * Two placeholders, {0} and then {1}, are each set off by spaces from the surrounding text. With
 * the arguments "A" and "B", the two values appear in that order.
 */
public static final String SEARCH_FOLDER_NOT_UNDER_FOLDER ="SEARCH_FOLDER_NOT_UNDER_FOLDER";                                                 //$NON-NLS-1$
public static final String MD_COL_INTER_ENUM_WRITEBACK = "MD_COL_INTER_ENUM_WRITEBACK";										//$NON-NLS-1$
public static final String MD_COL_INTER_ENUM_ACTION ="MD_COL_INTER_ENUM_ACTION";                                                    //$NON-NLS-1$
public static final String EXPR_LIST_OPER_ENUM_NOT_LIKE ="EXPR_LIST_OPER_ENUM_NOT_LIKE";                                                //$NON-NLS-1$
public static final String EXPR_COMP_OPER_ENUM_EQUAL ="EXPR_COMP_OPER_ENUM_EQUAL";                                                   //$NON-NLS-1$
public static final String OBI_METADATA_SVS_CATALOG_OBJ_EXISTS ="OBI_METADATA_SVS_CATALOG_OBJ_EXISTS";                                            //$NON-NLS-1$
public static final String OBI_QUERY_SVS_ERROR ="OBI_QUERY_SVS_ERROR";                                                            //$NON-NLS-1$
public static final String EXPR_LIST_OPER_ENUM_CONTAINS_ALL ="EXPR_LIST_OPER_ENUM_CONTAINS_ALL";                                              //$NON-NLS-1$
public static final String EXPR_RANK_OPER_ENUM_TOP ="EXPR_RANK_OPER_ENUM_TOP";                                                       //$NON-NLS-1$
public static final String EXPR_LIST_OPER_ENUM_ENDS_WITH ="EXPR_LIST_OPER_ENUM_ENDS_WITH";												//$NON-NLS-1$
/**
 * {0} follows a colon and a space, so one format argument is expected.
 */
public static final String TAG_INVALID_TAG_VALUE = "TAG_INVALID_TAG_VALUE";														//$NON-NLS-1$
/**
 * The text places {1} before {0}, so argument index 1 appears first in the message and index 0
 * second. With the arguments ";" and "a;b", the output shows "a;b" first and ";" later.
 */
public static final String OBI_SAW_SVS_EXPECTING_DELIM ="OBI_SAW_SVS_EXPECTING_DELIM";																//$NON-NLS-1$
/**
 * EXPR_SPEC_OPER_ENUM_PROMPTED is the only key with the EXPR_SPEC_OPER_ENUM_ prefix in this
 * bundle, and its text has no placeholder.
 */
public static final String EXPR_SPEC_OPER_ENUM_PROMPTED ="EXPR_SPEC_OPER_ENUM_PROMPTED";                                                        //$NON-NLS-1$
/**
 * The text starts with the ASCII word Saw followed by a space and has no placeholder.
 */
public static final String OBI_SAW_SVS_DATAMODEL_ERROR ="OBI_SAW_SVS_DATAMODEL_ERROR";                                                	//$NON-NLS-1$
public static final String DM_INVALID_COLUMN ="DM_INVALID_COLUMN";																	//$NON-NLS-1$
public static final String EXPR_LIST_OPER_ENUM_NOT_IN ="EXPR_LIST_OPER_ENUM_NOT_IN";                                                    //$NON-NLS-1$
public static final String DM_INVALID_SA ="DM_INVALID_SA";																			//$NON-NLS-1$
/**
 * One {0} follows a colon, so a single argument ends the message.
 */
public static final String MD_INVALID_XML = "MD_INVALID_XML";																		//$NON-NLS-1$
/**
 * This text has no placeholder, so any arguments passed when formatting it do not appear in the
 * output.
 */
public static final String MD_MISSING_ID = "MD_MISSING_ID";																			//$NON-NLS-1$
public static final String OBI_METADATA_RESOLVER_SVS_ERROR = "OBI_METADATA_RESOLVER_SVS_ERROR";														//$NON-NLS-1$
public static final String MD_COL_INTER_ENUM_NONE = "MD_COL_INTER_ENUM_NONE";																		//$NON-NLS-1$
public static final String OBI_EXPORT_SVS_ERROR = "OBI_EXPORT_SVS_ERROR";																		//$NON-NLS-1$
public static final String OBI_SECURITY_SVS_ERROR = "OBI_SECURITY_SVS_ERROR";																		//$NON-NLS-1$
public static final String EXPR_LIST_OPER_ENUM_BEGIN_WITH = "EXPR_LIST_OPER_ENUM_BEGIN_WITH";                                                //$NON-NLS-1$
public static final String EXPR_COMP_OPER_ENUM_LESS = "EXPR_COMP_OPER_ENUM_LESS";                                                			//$NON-NLS-1$
public static final String EXPR_LIST_OPER_ENUM_IN = "EXPR_LIST_OPER_ENUM_IN";                                   							//$NON-NLS-1$
public static final String EXPR_LIST_OPER_ENUM_NOT_CONTAINS = "EXPR_LIST_OPER_ENUM_NOT_CONTAINS";                                            //$NON-NLS-1$
public static final String OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR = "OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR";                                     //$NON-NLS-1$
public static final String EXPR_COMP_OPER_ENUM_GREATER = "EXPR_COMP_OPER_ENUM_GREATER";                                           			//$NON-NLS-1$
/**
 * OBI_SVS_ERROR maps to a short text with no placeholder. The other OBI_*_SVS_ERROR keys in this
 * block each have their own distinct text.
 */
public static final String OBI_SVS_ERROR = "OBI_SVS_ERROR";                                                                          		//$NON-NLS-1$
/**
 * One {0} follows a colon. MD_ERROR and MD_INVALID_TYPE below follow the same single-argument
 * shape.
 */
public static final String MD_ERROR_CREATE_OBJ_OF_TYPE = "MD_ERROR_CREATE_OBJ_OF_TYPE";                                                                    //$NON-NLS-1$
public static final String DM_INVALID_COLUMN_FORMULA ="DM_INVALID_COLUMN_FORMULA"; 												    //$NON-NLS-1$
public static final String MD_ERROR ="MD_ERROR"; 																					//$NON-NLS-1$
public static final String MD_INVALID_TYPE ="MD_INVALID_TYPE"; 																		//$NON-NLS-1$
/**
 * This is the last key in both the constants and the rows. A new key needs a row appended to
 * contents, and it needs a matching constant here if callers refer to it by name.
 */
public static final String EXPR_COMP_OPER_ENUM_NOT_EQ = "EXPR_COMP_OPER_ENUM_NOT_EQ";                                                       //$NON-NLS-1$
}
