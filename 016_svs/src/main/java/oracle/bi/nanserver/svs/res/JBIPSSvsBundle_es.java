/*
 * Provides the Spanish-language texts for service error messages, metadata labels and expression
 * operator names, as a locale variant of a java.util resource bundle. The static contents table
 * pairs each lookup key with its translated text, and getContents hands that table to
 * ListResourceBundle, which builds its own key-to-text lookup from it on first use. The public
 * string constants below repeat the keys so callers can name an entry without retyping the
 * literal. Some texts carry numbered markers such as {0} and {1}, which stay unfilled here and
 * must be replaced by the code that formats the message.
 */
package oracle.bi.nanserver.svs.res;

import java.util.ListResourceBundle;

/**
 * The _es suffix lets ResourceBundle.getBundle pick this class when the requested locale's
 * language is Spanish; a key not found here is then looked up in the parent bundles of the chain
 * that getBundle builds, instead of failing at once.
 */
public class JBIPSSvsBundle_es extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this and reads every row into its own map, so row order in contents
	 * has no effect on lookups; if two rows shared a key, the later row would replace the earlier
	 * one in that map.
	 */
	@Override
	public Object[][] getContents()
	{
		// Returns the shared static table itself rather than a new array, so every instance of
		// this bundle reads the same rows.
		return contents;
	}
	
	/**
	 * Each row is a two-element pair: the key string first, the Spanish text second;
	 * ListResourceBundle throws NullPointerException while loading if either element is null, so
	 * every row must hold both. Example: getString("SEARCH_FOLDER_NOT_UNDER_FOLDER") returns "La
	 * carpeta {0} no está en {1}", and filling the markers with "Ventas" and "Informes" gives "La
	 * carpeta Ventas no está en Informes". The blank lines and the trailing comma after the last
	 * row are legal in a Java array initializer and add no rows.
	 */
	static final Object[][] contents =
	{
    {"SEARCH_FOLDER_NOT_SHARED_FOLDER", "La carpeta {0} no está en la carpeta compartida"},
    {"OBI_RPDMETADATA_SVS_ODBC_ERROR", "Error de ODBC"},
    {"OBI_TAG_SVS_ERROR", "Error de Servicio de Etiqueta"},
    {"MD_COL_INTER_ENUM_DRILL", "Detallar"},
    {"OBI_INTERACTION_SVS_ERROR", "Error de servicio de interacción"},
    {"EXPR_COMP_OPER_ENUM_LESS_OR_EQ", "es menor o igual que"},
    {"MD_CATALOG_ROOT", "Raíz de Catálogo"},
    {"EXPR_COMP_OPER_ENUM_BETWEEN", "está entre"},
    {"OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH", "Ruta de acceso del objeto de catálogo no válida"},
    {"OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE", "Tipo de objeto de catálogo no válido"},
    {"OBI_SECURITY_SVS_OPSS_ERROR", "Error de OPSS"},
    {"OBI_SAW_SVS_DATAMODEL_VIEW_ERROR", "No se ha especificado la vista"},
    {"OBI_RPDMETADATA_SVS_ERROR", "Error de RPD"},
    {"OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML", "xml del objeto de catálogo no válido"},
    {"MD_UNABLE_TO_FETCH", "No se han podido obtener los metadatos para: {0}"},
    {"MD_SHARED_FOLDERS", "Carpetas Compartidas"},
    {"MD_UNHANDLED_TYPE", "Tipo no tratado: {0}"},
    {"OBI_SECURITY_SVS_LOGIN_FAILED", "Fallo de conexión"},
    {"EXPR_LIST_OPER_ENUM_CONTAINS_ANY", "contiene cualquiera"},
    {"EXPR_LIST_OPER_ENUM_LIKE", "es similar a (coincidencia con patrón)"},
    {"OBI_COMPONENT_SVS_ERROR", "Error de servicio de componente"},
    {"OBI_METADATA_SVS_CATALOG_OBJ_MISSING", "Falta el objeto de catálogo"},
    {"DM_INVALID_CORRELATION_ID", "ID de Correlación No Válido: {0}"},
    {"OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED", "Acceso al objeto de catálogo denegado"},
    {"OBI_DATAMODEL_SVS_ERROR", "Error de servicio de modelo de datos"},
    {"OBI_SAW_SVS_UNEXPECTED_EOF", "EOF inesperado"},
    {"MD_COL_INTER_ENUM_DEFAULT", "Por Defecto"},
    {"MD_UNHANDLED_OBJ_OF_TYPE", "{0} no tratado de tipo: {1}"},
    {"OBI_SEARCH_SVS_ERROR", "Error de Servicio de Búsqueda"},
    {"OBI_SAW_SVS_UNSUPPORTED_TYPE", "Tipo no soportado {0}"},
    {"EXPR_COMP_OPER_ENUM_GREATER_OR_EQ", "es mayor o igual que"},
    {"OBI_INVOCATION_ERR", "Error al llamar al servicio"},
    {"OBI_SAW_SVS_EXPECTING_START_STRING", "La línea debe empezar por la cadena {0}"},
    {"DM_INVALID_MODEL", "Modelo de datos no válido"},
    {"OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR", "Tipo de origen desconocido: {0}"},
    {"MD_COL_INTER_ENUM_CLIENT_EVENT", "Enviar Eventos de Maestro-Detalle"},
    {"EXPR_RANK_OPER_ENUM_BOTTOM", "está en último lugar"},
    {"EXPR_COMP_OPER_ENUM_NOT_NULL", "no es nulo"},
    {"INVALID_XML", "XML No Válido {0}"},
    {"SC_INVALID_USER_PSWD", "Nombre de usuario y/o contraseña no válidos"},
    {"OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR", "El origen de modelo de datos no se ha especificado"},
    {"OBI_METADATA_SVS_ERROR", "Error de servicio de metadatos"},
    {"EXPR_COMP_OPER_ENUM_NULL", "es nulo"},
    {"SEARCH_FOLDER_NOT_UNDER_FOLDER", "La carpeta {0} no está en {1}"},
    {"MD_COL_INTER_ENUM_WRITEBACK", "Anotar"},
    {"MD_COL_INTER_ENUM_ACTION", "Navegar a Transacción"},
    {"EXPR_LIST_OPER_ENUM_NOT_LIKE", "no es similar a (no coincide con patrón)"},
    {"EXPR_COMP_OPER_ENUM_EQUAL", "es igual que"},
    {"OBI_METADATA_SVS_CATALOG_OBJ_EXISTS", "El objeto de catálogo ya existe"},
    {"OBI_QUERY_SVS_ERROR", "Error de servicio de consulta"},
    {"EXPR_LIST_OPER_ENUM_CONTAINS_ALL", "contiene todo"},
    {"EXPR_RANK_OPER_ENUM_TOP", "está en primer lugar"},
    {"EXPR_LIST_OPER_ENUM_ENDS_WITH", "termina por"},
    
    {"TAG_INVALID_TAG_VALUE", "Valor de Etiqueta No Válido: {0} "},
    
    {"OBI_SAW_SVS_EXPECTING_DELIM", "No se ha encontrado el delimitador {0} en {1}"},
    {"EXPR_SPEC_OPER_ENUM_PROMPTED", "se solicita"},
    
    {"OBI_SAW_SVS_DATAMODEL_ERROR", "Error al obtener el servicio de modelo de datos"},
    
    {"DM_INVALID_COLUMN", "Columna no Válida"},
    
    {"EXPR_LIST_OPER_ENUM_NOT_IN", "no está en"},
    {"DM_INVALID_SA", "Área Temática no Válida"},
    
    {"MD_INVALID_XML", "XML No Válido para Objeto de Metadatos: {0}"},
    {"MD_MISSING_ID", "Identificador de objeto de metadatos sin especificar"},
    {"OBI_METADATA_RESOLVER_SVS_ERROR", "Error de servicio de solucionador de metadatos"},
    
    {"MD_COL_INTER_ENUM_NONE", "Ninguno"},
    {"OBI_EXPORT_SVS_ERROR", "Error de servicio de exportación"},
    {"OBI_SECURITY_SVS_ERROR", "Error de servicio de seguridad"},
    {"EXPR_LIST_OPER_ENUM_BEGIN_WITH", "empieza por"},
    {"EXPR_COMP_OPER_ENUM_LESS", "es menor que"},
    {"EXPR_LIST_OPER_ENUM_IN", "está en"},
    {"EXPR_LIST_OPER_ENUM_NOT_CONTAINS", "no contiene"},
    {"OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR", "Los tipos e ID de vista no coinciden"},
    {"EXPR_COMP_OPER_ENUM_GREATER", "es mayor que"},
    {"OBI_SVS_ERROR", "Error de servicio"},
    {"MD_ERROR_CREATE_OBJ_OF_TYPE", "Error al crear objeto de tipo: {0}"},
    {"DM_INVALID_COLUMN_FORMULA", "Fórmula de Columna No Válida"},
    {"MD_ERROR", "Error de Metadatos: {0}"},
    {"MD_INVALID_TYPE", "Tipo no válido: {0}"},
    {"EXPR_COMP_OPER_ENUM_NOT_EQ", "es distinto de"},
    
  };
  
	/**
	 * Each constant below holds exactly its own name as its value, so passing a constant to
	 * getString is the same as passing the quoted key; renaming a key in contents without changing
	 * the matching constant makes lookups through that constant miss this bundle.
	 */
	public static final String SEARCH_FOLDER_NOT_SHARED_FOLDER = "SEARCH_FOLDER_NOT_SHARED_FOLDER";
	public static final java.lang.String OBI_RPDMETADATA_SVS_ODBC_ERROR = "OBI_RPDMETADATA_SVS_ODBC_ERROR";
	public static final String OBI_TAG_SVS_ERROR = "OBI_TAG_SVS_ERROR";
	public static final String MD_COL_INTER_ENUM_DRILL = "MD_COL_INTER_ENUM_DRILL";
	public static final String OBI_INTERACTION_SVS_ERROR = "OBI_INTERACTION_SVS_ERROR";
	public static final String EXPR_COMP_OPER_ENUM_LESS_OR_EQ = "EXPR_COMP_OPER_ENUM_LESS_OR_EQ";
	public static final String MD_CATALOG_ROOT = "MD_CATALOG_ROOT";
	public static final String EXPR_COMP_OPER_ENUM_BETWEEN = "EXPR_COMP_OPER_ENUM_BETWEEN";
	public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH = "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH";
	public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE = "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE";
	public static final String OBI_SECURITY_SVS_OPSS_ERROR = "OBI_SECURITY_SVS_OPSS_ERROR";
	/**
	 * Declaring the type as java.lang.String rather than String gives the same type; the fully
	 * qualified form changes nothing about the value or its use.
	 */
	public static final java.lang.String OBI_SAW_SVS_DATAMODEL_VIEW_ERROR = "OBI_SAW_SVS_DATAMODEL_VIEW_ERROR";
	public static final java.lang.String OBI_RPDMETADATA_SVS_ERROR = "OBI_RPDMETADATA_SVS_ERROR";
	public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML = "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML";
	/**
	 * The text for this key contains the marker {0}; the text is returned with that marker still
	 * in place until a caller formats it with an argument.
	 */
	public static final java.lang.String MD_UNABLE_TO_FETCH = "MD_UNABLE_TO_FETCH";
	public static final String MD_SHARED_FOLDERS = "MD_SHARED_FOLDERS";
	public static final String MD_UNHANDLED_TYPE = "MD_UNHANDLED_TYPE";
	public static final String OBI_SECURITY_SVS_LOGIN_FAILED = "OBI_SECURITY_SVS_LOGIN_FAILED";
	public static final String EXPR_LIST_OPER_ENUM_CONTAINS_ANY = "EXPR_LIST_OPER_ENUM_CONTAINS_ANY";
	public static final String EXPR_LIST_OPER_ENUM_LIKE = "EXPR_LIST_OPER_ENUM_LIKE";
	public static final String OBI_COMPONENT_SVS_ERROR = "OBI_COMPONENT_SVS_ERROR";
	public static final String OBI_METADATA_SVS_CATALOG_OBJ_MISSING = "OBI_METADATA_SVS_CATALOG_OBJ_MISSING";
	/**
	 * Keys prefixed DM_ head texts about data models, columns and subject areas; this one's text
	 * ends with {0}, so it is meant to receive the rejected identifier as its first argument.
	 */
	public static final String DM_INVALID_CORRELATION_ID = "DM_INVALID_CORRELATION_ID";
	public static final String OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED = "OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED";
	public static final String OBI_DATAMODEL_SVS_ERROR = "OBI_DATAMODEL_SVS_ERROR";
	public static final java.lang.String OBI_SAW_SVS_UNEXPECTED_EOF = "OBI_SAW_SVS_UNEXPECTED_EOF";
	public static final String MD_COL_INTER_ENUM_DEFAULT = "MD_COL_INTER_ENUM_DEFAULT";
	/**
	 * This text uses two markers, {0} and {1}, so a caller formatting it has to supply two
	 * arguments in that order: first the object, then its type.
	 */
	public static final String MD_UNHANDLED_OBJ_OF_TYPE = "MD_UNHANDLED_OBJ_OF_TYPE";
	public static final String OBI_SEARCH_SVS_ERROR = "OBI_SEARCH_SVS_ERROR";
	public static final java.lang.String OBI_SAW_SVS_UNSUPPORTED_TYPE = "OBI_SAW_SVS_UNSUPPORTED_TYPE";
	public static final String EXPR_COMP_OPER_ENUM_GREATER_OR_EQ = "EXPR_COMP_OPER_ENUM_GREATER_OR_EQ";
	public static final String OBI_INVOCATION_ERR = "OBI_INVOCATION_ERR";
	/**
	 * Another text with a single {0} marker, here giving the string a line was required to begin
	 * with.
	 */
	public static final java.lang.String OBI_SAW_SVS_EXPECTING_START_STRING = "OBI_SAW_SVS_EXPECTING_START_STRING";
	public static final String DM_INVALID_MODEL = "DM_INVALID_MODEL";
	public static final String OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR = "OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR";
	public static final String MD_COL_INTER_ENUM_CLIENT_EVENT = "MD_COL_INTER_ENUM_CLIENT_EVENT";
	public static final String EXPR_RANK_OPER_ENUM_BOTTOM = "EXPR_RANK_OPER_ENUM_BOTTOM";
	public static final String EXPR_COMP_OPER_ENUM_NOT_NULL = "EXPR_COMP_OPER_ENUM_NOT_NULL";
	public static final java.lang.String INVALID_XML = "INVALID_XML";
	public static final java.lang.String SC_INVALID_USER_PSWD = "SC_INVALID_USER_PSWD";
	public static final String OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR = "OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR";
	public static final String OBI_METADATA_SVS_ERROR = "OBI_METADATA_SVS_ERROR";
	public static final String EXPR_COMP_OPER_ENUM_NULL = "EXPR_COMP_OPER_ENUM_NULL";
	/**
	 * Pairs with SEARCH_FOLDER_NOT_SHARED_FOLDER above; both report a folder outside an allowed
	 * location, but this text names two folders through {0} and {1}, while that one names only
	 * {0}.
	 */
	public static final String SEARCH_FOLDER_NOT_UNDER_FOLDER = "SEARCH_FOLDER_NOT_UNDER_FOLDER";
	public static final String MD_COL_INTER_ENUM_WRITEBACK = "MD_COL_INTER_ENUM_WRITEBACK";
	public static final String MD_COL_INTER_ENUM_ACTION = "MD_COL_INTER_ENUM_ACTION";
	public static final String EXPR_LIST_OPER_ENUM_NOT_LIKE = "EXPR_LIST_OPER_ENUM_NOT_LIKE";
	public static final String EXPR_COMP_OPER_ENUM_EQUAL = "EXPR_COMP_OPER_ENUM_EQUAL";
	public static final String OBI_METADATA_SVS_CATALOG_OBJ_EXISTS = "OBI_METADATA_SVS_CATALOG_OBJ_EXISTS";
	public static final java.lang.String OBI_QUERY_SVS_ERROR = "OBI_QUERY_SVS_ERROR";
	public static final String EXPR_LIST_OPER_ENUM_CONTAINS_ALL = "EXPR_LIST_OPER_ENUM_CONTAINS_ALL";
	public static final String EXPR_RANK_OPER_ENUM_TOP = "EXPR_RANK_OPER_ENUM_TOP";
	public static final String EXPR_LIST_OPER_ENUM_ENDS_WITH = "EXPR_LIST_OPER_ENUM_ENDS_WITH";
	/**
	 * The Spanish text for this key ends with a space after {0}; that space is part of the
	 * returned string and will appear in any formatted message.
	 */
	public static final String TAG_INVALID_TAG_VALUE = "TAG_INVALID_TAG_VALUE";
	
	/**
	 * The text takes two markers, the missing delimiter as {0} and the text it was searched for in
	 * as {1}.
	 */
	public static final String OBI_SAW_SVS_EXPECTING_DELIM = "OBI_SAW_SVS_EXPECTING_DELIM";
	/**
	 * EXPR_ keys are grouped by operator family through their names (COMP, LIST, RANK, SPEC); this
	 * one is the sole SPEC entry in the table.
	 */
	public static final String EXPR_SPEC_OPER_ENUM_PROMPTED = "EXPR_SPEC_OPER_ENUM_PROMPTED";
	
	public static final java.lang.String OBI_SAW_SVS_DATAMODEL_ERROR = "OBI_SAW_SVS_DATAMODEL_ERROR";
	
	public static final String DM_INVALID_COLUMN = "DM_INVALID_COLUMN";
	
	public static final String EXPR_LIST_OPER_ENUM_NOT_IN = "EXPR_LIST_OPER_ENUM_NOT_IN";
	public static final String DM_INVALID_SA = "DM_INVALID_SA";
	
	/**
	 * The modifier order final static means the same as static final; the constant behaves exactly
	 * like its neighbours.
	 */
	public final static String MD_INVALID_XML = "MD_INVALID_XML";
	public final static String MD_MISSING_ID = "MD_MISSING_ID";
	public static final String OBI_METADATA_RESOLVER_SVS_ERROR = "OBI_METADATA_RESOLVER_SVS_ERROR";
	
	/**
	 * The MD_COL_INTER_ENUM_ keys hold the labels for column interaction choices; this one maps to
	 * "Ninguno" and DEFAULT maps to "Por Defecto".
	 */
	public static final String MD_COL_INTER_ENUM_NONE = "MD_COL_INTER_ENUM_NONE";
	public static final String OBI_EXPORT_SVS_ERROR = "OBI_EXPORT_SVS_ERROR";
	public static final String OBI_SECURITY_SVS_ERROR = "OBI_SECURITY_SVS_ERROR";
	public static final String EXPR_LIST_OPER_ENUM_BEGIN_WITH = "EXPR_LIST_OPER_ENUM_BEGIN_WITH";
	public static final String EXPR_COMP_OPER_ENUM_LESS = "EXPR_COMP_OPER_ENUM_LESS";
	public static final String EXPR_LIST_OPER_ENUM_IN = "EXPR_LIST_OPER_ENUM_IN";
	public static final String EXPR_LIST_OPER_ENUM_NOT_CONTAINS = "EXPR_LIST_OPER_ENUM_NOT_CONTAINS";
	/**
	 * Its text reports a mismatch between view types and view identifiers and has no markers, so
	 * it is shown as returned.
	 */
	public static final java.lang.String OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR = "OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR";
	public static final String EXPR_COMP_OPER_ENUM_GREATER = "EXPR_COMP_OPER_ENUM_GREATER";
	/**
	 * Key for the generic service error text "Error de servicio", with no markers; the more
	 * specific OBI_*_SVS_ERROR keys each name a particular service instead.
	 */
	public static final String OBI_SVS_ERROR = "OBI_SVS_ERROR";
	public static final String MD_ERROR_CREATE_OBJ_OF_TYPE = "MD_ERROR_CREATE_OBJ_OF_TYPE";
	
	public static final String DM_INVALID_COLUMN_FORMULA = "DM_INVALID_COLUMN_FORMULA";
	
	/**
	 * MD_ERROR's text wraps a detail in "Error de Metadatos: {0}", so the caller supplies the
	 * underlying message as the single argument.
	 */
	public final static String MD_ERROR = "MD_ERROR";
	public static final String MD_INVALID_TYPE = "MD_INVALID_TYPE";
	/**
	 * The last constant matches the last row of contents; new entries need both a row in the table
	 * and, if callers refer to them by name, a constant here.
	 */
	public static final String EXPR_COMP_OPER_ENUM_NOT_EQ = "EXPR_COMP_OPER_ENUM_NOT_EQ";

}
