/*
 * Supplies Norwegian message text for a Java ResourceBundle family, as a ListResourceBundle whose
 * locale comes from the "_no" suffix on the class name. ResourceBundle.getBundle picks this class
 * when it resolves the Norwegian locale, and then calls getContents to build its key-to-text
 * lookup. The static contents table pairs each resource key with a translated message. The public
 * String constants repeat those key names, so callers can look messages up through a compile-time
 * constant rather than a typed string literal. Some messages hold positional placeholders such as
 * {0} and {1}, which a caller fills in when it formats the text.
 */
package oracle.bi.nanserver.svs.res;

import java.util.ListResourceBundle;

/**
 *  no language translations
 */
public class JBIPSSvsBundle_no extends ListResourceBundle {

	/* (non-Javadoc)
	 * @see java.util.ListResourceBundle#getContents()
	 */
	@Override
	public Object[][] getContents() {
		// ListResourceBundle calls this lazily the first time a key is requested, and copies the
		// pairs into its own lookup map, so changing the order of entries has no effect on
		// lookups. The method hands back the shared static array itself, not a copy. Each row must
		// be a String key followed by a non-null value: a null in either slot makes the lookup
		// build fail with a NullPointerException. If a key appears twice, the later row overwrites
		// the earlier one.
		return contents;
	}

	/*
	 * Localized messages, keyed by the resource keys below
	 */
	final static Object[][] contents = {
						
			{ "SEARCH_FOLDER_NOT_SHARED_FOLDER",                     "Mappen {0} er ikke under en delt mappe" },
			{ "OBI_RPDMETADATA_SVS_ODBC_ERROR",                      "ODBC-feil" },
			{ "OBI_TAG_SVS_ERROR",                                   "Kodetjenestefeil" },
			{ "MD_COL_INTER_ENUM_DRILL",                             "Drill" },
			{ "OBI_INTERACTION_SVS_ERROR",                           "Feil ved samhandlingstjeneste" },
			{ "EXPR_COMP_OPER_ENUM_LESS_OR_EQ",                      "er mindre enn eller lik" },
			{ "MD_CATALOG_ROOT",                                     "Katalogrot" },
			{ "EXPR_COMP_OPER_ENUM_BETWEEN",                         "er mellom" },
			{ "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH",           "Ugyldig bane for katalogobjekt" },
			{ "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE",           "Ugyldig type for katalogobjekt" },
			{ "OBI_SECURITY_SVS_OPSS_ERROR",                         "OPSS-feil" },
			{ "OBI_SAW_SVS_DATAMODEL_VIEW_ERROR",                    "Visning er ikke angitt" },
			{ "OBI_RPDMETADATA_SVS_ERROR",                           "RPD-feil" },
			{ "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML",            "Ugyldig XML for katalogobjekt" },
			{ "MD_UNABLE_TO_FETCH",                                  "Kan ikke hente metadata for {0}" },
			{ "MD_SHARED_FOLDERS",                                   "Delte mapper" },
			{ "MD_UNHANDLED_TYPE",                                   "Ubehandlet type: {0}" },
			{ "OBI_SECURITY_SVS_LOGIN_FAILED",                       "Pålogging feilet" },
			{ "EXPR_LIST_OPER_ENUM_CONTAINS_ANY",                    "inneholder noen" },
			{ "EXPR_LIST_OPER_ENUM_LIKE",                            "er LIK (mønstersamsvar)" },
			{ "OBI_COMPONENT_SVS_ERROR",                             "Feil ved komponenttjeneste" },
			{ "OBI_METADATA_SVS_CATALOG_OBJ_MISSING",                "Katalogobjekt mangler" },
			{ "DM_INVALID_CORRELATION_ID",                           "Ugyldig korrelasjons-ID: {0}" },
			{ "OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED",          "Ingen tilgang til katalogobjekt" },
			{ "OBI_DATAMODEL_SVS_ERROR",                             "Feil ved datamodelltjeneste" },
			{ "OBI_SAW_SVS_UNEXPECTED_EOF",                          "Uventet filslutt (EOF)" },
			{ "MD_COL_INTER_ENUM_DEFAULT",                           "Standard" },
			{ "MD_UNHANDLED_OBJ_OF_TYPE",                            "Ubehandlet {0} av typen: {1}" },
			{ "OBI_SEARCH_SVS_ERROR",                                "Søketjenestefeil" },
			{ "OBI_SAW_SVS_UNSUPPORTED_TYPE",                        "Typen {0} støttes ikke" },
			{ "EXPR_COMP_OPER_ENUM_GREATER_OR_EQ",                   "er større enn eller lik" },
			{ "OBI_INVOCATION_ERR",                                  "Feil ved start av tjenesten" },
			{ "OBI_SAW_SVS_EXPECTING_START_STRING",                  "Linjen må starte med strengen {0}" },
			{ "DM_INVALID_MODEL",                                    "Ugyldig datamodell" },
			{ "OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR",                 "Kildetype ukjent: {0}" },
			{ "MD_COL_INTER_ENUM_CLIENT_EVENT",                      "Send hoveddetaljhendelser" },
			{ "EXPR_RANK_OPER_ENUM_BOTTOM",                          "er rangert sist" },
			{ "EXPR_COMP_OPER_ENUM_NOT_NULL",                        "er ikke null" },
			{ "INVALID_XML",                                         "Ugyldig XML {0}" },
			{ "SC_INVALID_USER_PSWD",                                "Ugyldig brukernavn og/eller passord" },
			{ "OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR",                  "Datamodellkilden er ikke angitt" },
			{ "OBI_METADATA_SVS_ERROR",                              "Feil ved metadatatjeneste" },
			{ "EXPR_COMP_OPER_ENUM_NULL",                            "er null" },
			{ "SEARCH_FOLDER_NOT_UNDER_FOLDER",                      "Mappen {0} er ikke under {1}" },
			{ "MD_COL_INTER_ENUM_WRITEBACK",                         "Skriv tilbake" },
			{ "MD_COL_INTER_ENUM_ACTION",                            "Naviger til transaksjon" },
			{ "EXPR_LIST_OPER_ENUM_NOT_LIKE",                        "er ikke LIK (mønstersamsvar)" },
			{ "EXPR_COMP_OPER_ENUM_EQUAL",                           "er lik" },
			{ "OBI_METADATA_SVS_CATALOG_OBJ_EXISTS",                 "Katalogobjekt finnes" },
			{ "OBI_QUERY_SVS_ERROR",                                 "Feil ved spørringstjeneste" },
			{ "EXPR_LIST_OPER_ENUM_CONTAINS_ALL",                    "inneholder alle" },
			{ "EXPR_RANK_OPER_ENUM_TOP",                             "er rangert først" },
			{ "EXPR_LIST_OPER_ENUM_ENDS_WITH",                       "slutter med" },
			{ "TAG_INVALID_TAG_VALUE",                               "Ugyldig kodeverdi: {0} " },
			{ "OBI_SAW_SVS_EXPECTING_DELIM",                         "Finner ikke skilletegnet {0} i {1}" },
			{ "EXPR_SPEC_OPER_ENUM_PROMPTED",                        "er forespurt" },
			{ "OBI_SAW_SVS_DATAMODEL_ERROR",                         "Feil ved SAW-datamodelltjeneste" },
			{ "DM_INVALID_COLUMN",                                   "Ugyldig kolonne" },
			{ "EXPR_LIST_OPER_ENUM_NOT_IN",                          "er ikke i" },
			{ "DM_INVALID_SA",                                       "Ugyldig emneområde" },
			{ "MD_INVALID_XML",                                      "Ugyldig XML for metadataobjektet {0}" },
			{ "MD_MISSING_ID",                                       "Metadataobjekt-ID-en er ikke angitt" },
			{ "OBI_METADATA_RESOLVER_SVS_ERROR",                     "Feil ved metadatatolkertjeneste" },
			{ "MD_COL_INTER_ENUM_NONE",                              "Ingen" },
			{ "OBI_EXPORT_SVS_ERROR",                                "Feil ved eksporttjeneste" },
			{ "OBI_SECURITY_SVS_ERROR",                              "Feil ved sikkerhetstjeneste" },
			{ "EXPR_LIST_OPER_ENUM_BEGIN_WITH",                      "begynner med" },
			{ "EXPR_COMP_OPER_ENUM_LESS",                            "er mindre enn" },
			{ "EXPR_LIST_OPER_ENUM_IN",                              "er i" },	
			{ "EXPR_LIST_OPER_ENUM_NOT_CONTAINS",                    "inneholder ikke" },
			{ "OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR",                 "Manglende samsvar mellom visnings-ID-er og -typer" },
			{ "EXPR_COMP_OPER_ENUM_GREATER",                         "er større enn" },
			{ "OBI_SVS_ERROR",                                       "Tjenestefeil" },
			{ "MD_ERROR_CREATE_OBJ_OF_TYPE",                         "Feil ved opprettelse av objekt av typen {0}." },
			{ "DM_INVALID_COLUMN_FORMULA",                           "Ugyldig kolonneformel" },
			{ "MD_ERROR",                                            "Metadatafeil: {0}" },
			{ "MD_INVALID_TYPE",                                     "Ugyldig type: {0}" },
			{ "EXPR_COMP_OPER_ENUM_NOT_EQ",                          "er ikke lik" },
		};
	
	/*
	 * Resource Keys 
	 */
	
			final public static String SEARCH_FOLDER_NOT_SHARED_FOLDER                     = "SEARCH_FOLDER_NOT_SHARED_FOLDER";
			/**
			 * Each constant below holds its own name as its value, so it matches a key in the
			 * contents table exactly. Because they are compile-time constants, their values are
			 * inlined into calling classes. Renaming a key in the table without changing the
			 * matching constant means getString falls back to any parent bundle, and throws
			 * MissingResourceException if no bundle in the chain has the key.
			 */
			final public static String OBI_RPDMETADATA_SVS_ODBC_ERROR                      = "OBI_RPDMETADATA_SVS_ODBC_ERROR";
			final public static String OBI_TAG_SVS_ERROR                                   = "OBI_TAG_SVS_ERROR";
			/**
			 * The MD_COL_INTER_ENUM keys (DRILL, DEFAULT, CLIENT_EVENT, WRITEBACK, ACTION, NONE)
			 * are spread through this list rather than grouped together. Their entries in contents
			 * are plain labels with no placeholders, so they can be shown as they are, without
			 * formatting.
			 */
			final public static String MD_COL_INTER_ENUM_DRILL                             = "MD_COL_INTER_ENUM_DRILL";
			final public static String OBI_INTERACTION_SVS_ERROR                           = "OBI_INTERACTION_SVS_ERROR";
			/**
			 * The EXPR_COMP_OPER_ENUM keys map to lowercase phrases such as "er mindre enn eller
			 * lik" that start with the verb rather than a subject. Keep the lowercase and the
			 * phrase shape when editing, because the text has no capital letter or punctuation of
			 * its own.
			 */
			final public static String EXPR_COMP_OPER_ENUM_LESS_OR_EQ                      = "EXPR_COMP_OPER_ENUM_LESS_OR_EQ";
			final public static String MD_CATALOG_ROOT                                     = "MD_CATALOG_ROOT";
			final public static String EXPR_COMP_OPER_ENUM_BETWEEN                         = "EXPR_COMP_OPER_ENUM_BETWEEN";
			final public static String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH           = "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH";
			final public static String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE           = "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE";
			/**
			 * The security-service keys include OPSS, login and general service errors. Their
			 * texts, like most OBI_*_SVS_ERROR entries, take no arguments, so nothing passed at
			 * format time would appear in the message.
			 */
			final public static String OBI_SECURITY_SVS_OPSS_ERROR                         = "OBI_SECURITY_SVS_OPSS_ERROR";
			final public static String OBI_SAW_SVS_DATAMODEL_VIEW_ERROR                    = "OBI_SAW_SVS_DATAMODEL_VIEW_ERROR";
			final public static String OBI_RPDMETADATA_SVS_ERROR                           = "OBI_RPDMETADATA_SVS_ERROR";
			final public static String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML            = "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML";
			/**
			 * MD_UNABLE_TO_FETCH has one slot. For example, if a caller formats it with the
			 * argument "Sales", the text becomes "Kan ikke hente metadata for Sales". A second
			 * argument would have no placeholder and would not appear.
			 */
			final public static String MD_UNABLE_TO_FETCH                                  = "MD_UNABLE_TO_FETCH";
			final public static String MD_SHARED_FOLDERS                                   = "MD_SHARED_FOLDERS";
			final public static String MD_UNHANDLED_TYPE                                   = "MD_UNHANDLED_TYPE";
			final public static String OBI_SECURITY_SVS_LOGIN_FAILED                       = "OBI_SECURITY_SVS_LOGIN_FAILED";
			/**
			 * The EXPR_LIST_OPER_ENUM keys (CONTAINS_ANY, LIKE, NOT_LIKE, CONTAINS_ALL, ENDS_WITH,
			 * NOT_IN, BEGIN_WITH, IN, NOT_CONTAINS) are lowercase predicate phrases like the
			 * comparison ones. The LIKE pair adds a parenthesised note after the operator word.
			 */
			final public static String EXPR_LIST_OPER_ENUM_CONTAINS_ANY                    = "EXPR_LIST_OPER_ENUM_CONTAINS_ANY";
			final public static String EXPR_LIST_OPER_ENUM_LIKE                            = "EXPR_LIST_OPER_ENUM_LIKE";
			final public static String OBI_COMPONENT_SVS_ERROR                             = "OBI_COMPONENT_SVS_ERROR";
			final public static String OBI_METADATA_SVS_CATALOG_OBJ_MISSING                = "OBI_METADATA_SVS_CATALOG_OBJ_MISSING";
			/**
			 * DM_INVALID_CORRELATION_ID puts the offending identifier in slot {0}. If the message
			 * is used without formatting, the literal "{0}" stays in the text.
			 */
			final public static String DM_INVALID_CORRELATION_ID                           = "DM_INVALID_CORRELATION_ID";
			final public static String OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED          = "OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED";
			final public static String OBI_DATAMODEL_SVS_ERROR                             = "OBI_DATAMODEL_SVS_ERROR";
			final public static String OBI_SAW_SVS_UNEXPECTED_EOF                          = "OBI_SAW_SVS_UNEXPECTED_EOF";
			final public static String MD_COL_INTER_ENUM_DEFAULT                           = "MD_COL_INTER_ENUM_DEFAULT";
			/**
			 * This entry takes two arguments in order: {0} is the kind of object and {1} is the
			 * type. Swapping them when calling reverses their places in the message, because
			 * placeholders are matched by index, not by meaning.
			 */
			final public static String MD_UNHANDLED_OBJ_OF_TYPE                            = "MD_UNHANDLED_OBJ_OF_TYPE";
			final public static String OBI_SEARCH_SVS_ERROR                                = "OBI_SEARCH_SVS_ERROR";
			/**
			 * OBI_SAW_SVS_UNSUPPORTED_TYPE, MD_UNHANDLED_TYPE and MD_INVALID_TYPE all insert one
			 * type name at {0}. They differ only in wording, so the key chosen decides which text
			 * the user sees.
			 */
			final public static String OBI_SAW_SVS_UNSUPPORTED_TYPE                        = "OBI_SAW_SVS_UNSUPPORTED_TYPE";
			final public static String EXPR_COMP_OPER_ENUM_GREATER_OR_EQ                   = "EXPR_COMP_OPER_ENUM_GREATER_OR_EQ";
			final public static String OBI_INVOCATION_ERR                                  = "OBI_INVOCATION_ERR";
			/**
			 * The SAW parse-error keys (UNEXPECTED_EOF, EXPECTING_START_STRING, EXPECTING_DELIM)
			 * describe input parsing. Only EXPECTING_START_STRING and EXPECTING_DELIM take
			 * arguments; EXPECTING_DELIM takes two, the delimiter at {0} and the text searched at
			 * {1}.
			 */
			final public static String OBI_SAW_SVS_EXPECTING_START_STRING                  = "OBI_SAW_SVS_EXPECTING_START_STRING";
			final public static String DM_INVALID_MODEL                                    = "DM_INVALID_MODEL";
			final public static String OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR                 = "OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR";
			final public static String MD_COL_INTER_ENUM_CLIENT_EVENT                      = "MD_COL_INTER_ENUM_CLIENT_EVENT";
			final public static String EXPR_RANK_OPER_ENUM_BOTTOM                          = "EXPR_RANK_OPER_ENUM_BOTTOM";
			final public static String EXPR_COMP_OPER_ENUM_NOT_NULL                        = "EXPR_COMP_OPER_ENUM_NOT_NULL";
			/**
			 * INVALID_XML and MD_INVALID_XML are separate keys with different texts. The first
			 * puts its argument straight after "Ugyldig XML", while the second names a metadata
			 * object at {0}.
			 */
			final public static String INVALID_XML                                         = "INVALID_XML";
			/**
			 * The SC_INVALID_USER_PSWD entry takes no argument, so no user name or password can
			 * reach the message through formatting.
			 */
			final public static String SC_INVALID_USER_PSWD                                = "SC_INVALID_USER_PSWD";
			final public static String OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR                  = "OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR";
			final public static String OBI_METADATA_SVS_ERROR                              = "OBI_METADATA_SVS_ERROR";
			final public static String EXPR_COMP_OPER_ENUM_NULL                            = "EXPR_COMP_OPER_ENUM_NULL";
			/**
			 * SEARCH_FOLDER_NOT_UNDER_FOLDER takes the folder at {0} and the expected parent at
			 * {1}. SEARCH_FOLDER_NOT_SHARED_FOLDER uses only {0}.
			 */
			final public static String SEARCH_FOLDER_NOT_UNDER_FOLDER                      = "SEARCH_FOLDER_NOT_UNDER_FOLDER";
			final public static String MD_COL_INTER_ENUM_WRITEBACK                         = "MD_COL_INTER_ENUM_WRITEBACK";
			final public static String MD_COL_INTER_ENUM_ACTION                            = "MD_COL_INTER_ENUM_ACTION";
			final public static String EXPR_LIST_OPER_ENUM_NOT_LIKE                        = "EXPR_LIST_OPER_ENUM_NOT_LIKE";
			final public static String EXPR_COMP_OPER_ENUM_EQUAL                           = "EXPR_COMP_OPER_ENUM_EQUAL";
			final public static String OBI_METADATA_SVS_CATALOG_OBJ_EXISTS                 = "OBI_METADATA_SVS_CATALOG_OBJ_EXISTS";
			final public static String OBI_QUERY_SVS_ERROR                                 = "OBI_QUERY_SVS_ERROR";
			final public static String EXPR_LIST_OPER_ENUM_CONTAINS_ALL                    = "EXPR_LIST_OPER_ENUM_CONTAINS_ALL";
			final public static String EXPR_RANK_OPER_ENUM_TOP                             = "EXPR_RANK_OPER_ENUM_TOP";
			final public static String EXPR_LIST_OPER_ENUM_ENDS_WITH                       = "EXPR_LIST_OPER_ENUM_ENDS_WITH";
			/**
			 * TAG_INVALID_TAG_VALUE puts the rejected value at {0}. Its text in contents ends with
			 * a space after the placeholder, and that space is part of what getString returns.
			 */
			final public static String TAG_INVALID_TAG_VALUE                               = "TAG_INVALID_TAG_VALUE";
			final public static String OBI_SAW_SVS_EXPECTING_DELIM                         = "OBI_SAW_SVS_EXPECTING_DELIM";
			final public static String EXPR_SPEC_OPER_ENUM_PROMPTED                        = "EXPR_SPEC_OPER_ENUM_PROMPTED";
			/**
			 * The OBI_SAW_SVS_DATAMODEL keys (ERROR, VIEW_ERROR, SOURCE_ERROR, VIEW_ID_ERROR) hold
			 * fixed texts with no placeholders.
			 */
			final public static String OBI_SAW_SVS_DATAMODEL_ERROR                         = "OBI_SAW_SVS_DATAMODEL_ERROR";
			final public static String DM_INVALID_COLUMN                                   = "DM_INVALID_COLUMN";
			final public static String EXPR_LIST_OPER_ENUM_NOT_IN                          = "EXPR_LIST_OPER_ENUM_NOT_IN";
			/**
			 * The DM_INVALID keys (MODEL, COLUMN, SA, COLUMN_FORMULA) hold fixed texts.
			 * DM_INVALID_CORRELATION_ID is the only DM key that takes an argument.
			 */
			final public static String DM_INVALID_SA                                       = "DM_INVALID_SA";
			final public static String MD_INVALID_XML                                      = "MD_INVALID_XML";
			final public static String MD_MISSING_ID                                       = "MD_MISSING_ID";
			final public static String OBI_METADATA_RESOLVER_SVS_ERROR                     = "OBI_METADATA_RESOLVER_SVS_ERROR";
			final public static String MD_COL_INTER_ENUM_NONE                              = "MD_COL_INTER_ENUM_NONE";
			final public static String OBI_EXPORT_SVS_ERROR                                = "OBI_EXPORT_SVS_ERROR";
			final public static String OBI_SECURITY_SVS_ERROR                              = "OBI_SECURITY_SVS_ERROR";
			final public static String EXPR_LIST_OPER_ENUM_BEGIN_WITH                      = "EXPR_LIST_OPER_ENUM_BEGIN_WITH";
			final public static String EXPR_COMP_OPER_ENUM_LESS                            = "EXPR_COMP_OPER_ENUM_LESS";
			final public static String EXPR_LIST_OPER_ENUM_IN                              = "EXPR_LIST_OPER_ENUM_IN";
			final public static String EXPR_LIST_OPER_ENUM_NOT_CONTAINS                    = "EXPR_LIST_OPER_ENUM_NOT_CONTAINS";
			final public static String OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR                 = "OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR";
			final public static String EXPR_COMP_OPER_ENUM_GREATER                         = "EXPR_COMP_OPER_ENUM_GREATER";
			/**
			 * OBI_SVS_ERROR holds the least specific service-error text. The per-service keys such
			 * as OBI_QUERY_SVS_ERROR or OBI_EXPORT_SVS_ERROR name the service instead.
			 */
			final public static String OBI_SVS_ERROR                                       = "OBI_SVS_ERROR";
			/**
			 * MD_ERROR_CREATE_OBJ_OF_TYPE is the only message here that ends with a full stop,
			 * placed after its {0} type name. Text appended after the formatted message would
			 * follow that full stop.
			 */
			final public static String MD_ERROR_CREATE_OBJ_OF_TYPE                         = "MD_ERROR_CREATE_OBJ_OF_TYPE";
			final public static String DM_INVALID_COLUMN_FORMULA                           = "DM_INVALID_COLUMN_FORMULA";
			/**
			 * MD_ERROR wraps a single detail string at {0} after a fixed prefix. For example, the
			 * detail "timeout" would give "Metadatafeil: timeout".
			 */
			final public static String MD_ERROR                                            = "MD_ERROR";
			final public static String MD_INVALID_TYPE                                     = "MD_INVALID_TYPE";
			/**
			 * Adding a message means adding both a row in contents and a constant here with the
			 * same name and value. A constant without a row makes getString look in parent
			 * bundles. A row without a constant can still be looked up, but only through a string
			 * literal.
			 */
			final public static String EXPR_COMP_OPER_ENUM_NOT_EQ                          = "EXPR_COMP_OPER_ENUM_NOT_EQ";

}
