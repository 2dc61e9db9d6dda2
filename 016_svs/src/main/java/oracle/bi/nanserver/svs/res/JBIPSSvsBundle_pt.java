/*
 * Supplies Portuguese message texts for the svs services through the standard ResourceBundle
 * mechanism. ResourceBundle.getBundle picks this class for a Portuguese locale by the _pt suffix
 * on the base name and instantiates it. ListResourceBundle then calls getContents to build its key
 * lookup. The static contents table pairs message keys with translated texts, and the String
 * constants at the end hold the same key names so callers can refer to a key without typing the
 * literal. Nothing here formats messages: texts containing {0} or {1} are returned unchanged for a
 * caller to fill in.
 */
package oracle.bi.nanserver.svs.res;

import java.util.ListResourceBundle;

/**
 * Lookups by key go through ListResourceBundle's handleGetObject, which reads from a table built
 * from getContents on first use. A key absent here is then searched in any parent bundle that
 * getBundle linked, and getString throws MissingResourceException if no bundle in the chain has
 * it.
 */
public class JBIPSSvsBundle_pt extends ListResourceBundle
{
  /**
   * Kept public and argument-free because ResourceBundle.getBundle creates bundle classes
   * reflectively through a no-argument constructor; removing it or making it private would make
   * loading this bundle fail.
   */
  public JBIPSSvsBundle_pt()
  {
  }

  /**
   * Returns the static array itself rather than a copy, so all instances hand out one shared
   * table. ListResourceBundle copies its pairs into its own map, and a null key or value in the
   * array makes that load throw NullPointerException.
   */
  public Object[][] getContents()
  {
    return contents;        
  }

  /**
   * Each row is a key and text pair, and row order has no effect on lookup. Keys must match the
   * constants below exactly, case included. Accented characters are written as backslash-u
   * escapes, which the Java compiler turns into the real characters, so the source stays plain
   * ASCII. Rows with {0} or {1} expect arguments: formatted with java.text.MessageFormat and the
   * arguments Coluna and X, the MD_UNHANDLED_OBJ_OF_TYPE text yields Coluna in place of {0} and X
   * in place of {1}. The texts contain no apostrophes, which MessageFormat would treat as quote
   * marks.
   */
  static final Object [][] contents=
  {
    {"SEARCH_FOLDER_NOT_SHARED_FOLDER",
     "A pasta {0} n\u00E3o est\u00E1 na pasta partilhada"},
    {"OBI_RPDMETADATA_SVS_ODBC_ERROR", "Erro de ODBC"},
    {"OBI_TAG_SVS_ERROR", "Erro do Servi\u00E7o de Identificadores"},
    {"MD_COL_INTER_ENUM_DRILL", "Definir N\u00EDvel de Detalhe"},
    {"OBI_INTERACTION_SVS_ERROR", "Erro do Servi\u00E7o de Intera\u00E7\u00F5es"},
    {"EXPR_COMP_OPER_ENUM_LESS_OR_EQ", "\u00E9 menor que ou igual a"},
    {"MD_CATALOG_ROOT", "Raiz do Cat\u00E1logo"},
    {"EXPR_COMP_OPER_ENUM_BETWEEN", "est\u00E1 entre"},
    {"OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH", "O percurso do objeto do cat\u00E1logo \u00E9 inv\u00E1lido"},
    {"OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE", "O tipo de objeto do cat\u00E1logo \u00E9 inv\u00E1lido"},
    {"OBI_SECURITY_SVS_OPSS_ERROR", "Erro do OPSS"},
    {"OBI_SAW_SVS_DATAMODEL_VIEW_ERROR", "A visualiza\u00E7\u00E3o n\u00E3o foi especificada"},
    {"OBI_RPDMETADATA_SVS_ERROR", "Erro de RPD"},
    {"OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML", "O XML do objeto do cat\u00E1logo \u00E9 inv\u00E1lido"},
    {"MD_UNABLE_TO_FETCH",
     "Incapaz de obter os metadados de: {0}"},
    {"MD_SHARED_FOLDERS", "Pastas Partilhadas"},
    {"MD_UNHANDLED_TYPE", "Tipo n\u00E3o tratado: {0}"},
    {"OBI_SECURITY_SVS_LOGIN_FAILED", "Falha na entrada em sess\u00E3o"},
    {"EXPR_LIST_OPER_ENUM_CONTAINS_ANY", "cont\u00E9m qualquer um"},
    {"EXPR_LIST_OPER_ENUM_LIKE", "\u00E9 LIKE (correspond\u00EAncia de padr\u00E3o)"},
    {"OBI_COMPONENT_SVS_ERROR", "Erro do servi\u00E7o do componente"},
    {"OBI_METADATA_SVS_CATALOG_OBJ_MISSING", "Falta o objeto do cat\u00E1logo"},
    {"DM_INVALID_CORRELATION_ID", "ID da Correla\u00E7\u00E3o Inv\u00E1lida: {0}"},
    {"OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED", "O acesso ao objeto do cat\u00E1logo foi recusado"},
    {"OBI_DATAMODEL_SVS_ERROR", "Erro do servi\u00E7o de modelos de dados"},
    {"OBI_SAW_SVS_UNEXPECTED_EOF", "EOF inesperado"},
    {"MD_COL_INTER_ENUM_DEFAULT", "Valor por Omiss\u00E3o"},
    {"MD_UNHANDLED_OBJ_OF_TYPE", "{0} n\u00E3o tratado do tipo: {1}"},
    {"OBI_SEARCH_SVS_ERROR", "Erro do Servi\u00E7o de Pesquisa"},
    {"OBI_SAW_SVS_UNSUPPORTED_TYPE", "O tipo {0} n\u00E3o \u00E9 suportado"},
    {"EXPR_COMP_OPER_ENUM_GREATER_OR_EQ", "\u00E9 maior que ou igual a"},
    {"OBI_INVOCATION_ERR", "Erro de invoca\u00E7\u00E3o do servi\u00E7o"},
    {"OBI_SAW_SVS_EXPECTING_START_STRING",
     "A linha deve come\u00E7ar com a cadeia de caracteres {0}"},
    {"DM_INVALID_MODEL", "O modelo de dados \u00E9 inv\u00E1lido"},
    {"OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR", "Tipo de Origem desconhecido: {0}"},
    {"MD_COL_INTER_ENUM_CLIENT_EVENT", "Enviar Eventos Mestre/Detalhe"},
    {"EXPR_RANK_OPER_ENUM_BOTTOM", "est\u00E1 classificado em \u00FAltimo"},
    {"EXPR_COMP_OPER_ENUM_NOT_NULL", "n\u00E3o \u00E9 nulo"},
    {"INVALID_XML", "XML Inv\u00E1lido {0}"},
    {"SC_INVALID_USER_PSWD",
     "Nome de utilizador e/ou senha inv\u00E1lidos"},
    {"OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR",
     "A origem do modelo de dados n\u00E3o foi especificada"},
    {"OBI_METADATA_SVS_ERROR", "Erro do servi\u00E7o de metadados"},
    {"EXPR_COMP_OPER_ENUM_NULL", "\u00E9 nulo"},
    {"SEARCH_FOLDER_NOT_UNDER_FOLDER", "A pasta {0} n\u00E3o est\u00E1 em {1}"},
    {"MD_COL_INTER_ENUM_WRITEBACK", "Atualizar"},
    {"MD_COL_INTER_ENUM_ACTION", "Navegar para a Transa\u00E7\u00E3o"},
    {"EXPR_LIST_OPER_ENUM_NOT_LIKE", "n\u00E3o \u00E9 LIKE (correspond\u00EAncia de padr\u00E3o)"},
    {"EXPR_COMP_OPER_ENUM_EQUAL", "\u00E9 igual a"},
    {"OBI_METADATA_SVS_CATALOG_OBJ_EXISTS", "O objeto do cat\u00E1logo j\u00E1 existe"},
    {"OBI_QUERY_SVS_ERROR", "Erro do servi\u00E7o de consulta"},
    {"EXPR_LIST_OPER_ENUM_CONTAINS_ALL", "cont\u00E9m todos"},
    {"EXPR_RANK_OPER_ENUM_TOP", "est\u00E1 classificado em primeiro"},
    {"EXPR_LIST_OPER_ENUM_ENDS_WITH", "termina em"},
    {"TAG_INVALID_TAG_VALUE", "Valor do Identificador Inv\u00E1lido: {0} "},
    {"OBI_SAW_SVS_EXPECTING_DELIM", "O delimitador {0} n\u00E3o foi encontrado em {1}"},
    {"EXPR_SPEC_OPER_ENUM_PROMPTED", "\u00E9 solicitado"},
    {"OBI_SAW_SVS_DATAMODEL_ERROR", "Erro do servi\u00E7o de modelos de dados de Saw"},
    {"DM_INVALID_COLUMN", "Coluna Inv\u00E1lida"},
    {"EXPR_LIST_OPER_ENUM_NOT_IN", "n\u00E3o est\u00E1 em"},
    {"DM_INVALID_SA",
     "\u00C1rea de Informa\u00E7\u00F5es Empresariais Inv\u00E1lida"},
    {"MD_INVALID_XML", "XML inv\u00E1lido do objeto de Metadados: {0}"},
    {"MD_MISSING_ID", "A ID do Objeto de Metadados n\u00E3o foi especificada"},
    {"OBI_METADATA_RESOLVER_SVS_ERROR", "Erro do servi\u00E7o do decifrador de metadados"},
    {"MD_COL_INTER_ENUM_NONE", "Nenhum"},
    {"OBI_EXPORT_SVS_ERROR", "Erro do servi\u00E7o de exporta\u00E7\u00E3o"},
    {"OBI_SECURITY_SVS_ERROR", "Erro do servi\u00E7o de permiss\u00E3o de acesso"},
    {"EXPR_LIST_OPER_ENUM_BEGIN_WITH", "come\u00E7a por"},
    {"EXPR_COMP_OPER_ENUM_LESS", "\u00E9 menor que"},
    {"EXPR_LIST_OPER_ENUM_IN", "est\u00E1 em"},
    {"EXPR_LIST_OPER_ENUM_NOT_CONTAINS", "n\u00E3o cont\u00E9m"},
    {"OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR", "N\u00E3o correspond\u00EAncia de Tipos e IDs das Visualiza\u00E7\u00F5es"},
    {"EXPR_COMP_OPER_ENUM_GREATER", "\u00E9 maior que"},
    {"OBI_SVS_ERROR", "Erro do servi\u00E7o"},
    {"MD_ERROR_CREATE_OBJ_OF_TYPE", "Erro na cria\u00E7\u00E3o do tipo de objeto: {0}"},
    {"DM_INVALID_COLUMN_FORMULA", "F\u00F3rmula da Coluna Inv\u00E1lida"},
    {"MD_ERROR", "Erro de Metadados: {0}"},
    {"MD_INVALID_TYPE", "Tipo inv\u00E1lido: {0}"},
    {"EXPR_COMP_OPER_ENUM_NOT_EQ", "\u00E9 diferente de"}
  };

  /* String Constants */
  public static final String SEARCH_FOLDER_NOT_SHARED_FOLDER =
      "SEARCH_FOLDER_NOT_SHARED_FOLDER";
  /**
   * In this block each constant's value is the field's own name, matching a key in contents. These
   * are compile-time constants, so the compiler copies their values into calling classes. Changing
   * a value here needs those callers rebuilt and the matching contents row renamed as well, or
   * lookups with the old key stop finding a text.
   */
  public static final String OBI_RPDMETADATA_SVS_ODBC_ERROR =
      "OBI_RPDMETADATA_SVS_ODBC_ERROR";
  public static final String OBI_TAG_SVS_ERROR = "OBI_TAG_SVS_ERROR";
  public static final String MD_COL_INTER_ENUM_DRILL =
      "MD_COL_INTER_ENUM_DRILL";
  public static final String OBI_INTERACTION_SVS_ERROR =
      "OBI_INTERACTION_SVS_ERROR";
  public static final String EXPR_COMP_OPER_ENUM_LESS_OR_EQ =
      "EXPR_COMP_OPER_ENUM_LESS_OR_EQ";
  public static final String MD_CATALOG_ROOT = "MD_CATALOG_ROOT";
  public static final String EXPR_COMP_OPER_ENUM_BETWEEN =
      "EXPR_COMP_OPER_ENUM_BETWEEN";
  public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH =
      "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH";
  public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE =
      "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE";
  public static final String OBI_SECURITY_SVS_OPSS_ERROR =
      "OBI_SECURITY_SVS_OPSS_ERROR";
  public static final String OBI_SAW_SVS_DATAMODEL_VIEW_ERROR =
      "OBI_SAW_SVS_DATAMODEL_VIEW_ERROR";
  public static final String OBI_RPDMETADATA_SVS_ERROR =
      "OBI_RPDMETADATA_SVS_ERROR";
  public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML =
      "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML";
  /**
   * The text for MD_UNABLE_TO_FETCH carries one {0} marker, so a caller is expected to supply
   * exactly one argument for it.
   */
  public static final String MD_UNABLE_TO_FETCH = "MD_UNABLE_TO_FETCH";
  public static final String MD_SHARED_FOLDERS = "MD_SHARED_FOLDERS";
  public static final String MD_UNHANDLED_TYPE = "MD_UNHANDLED_TYPE";
  public static final String OBI_SECURITY_SVS_LOGIN_FAILED =
      "OBI_SECURITY_SVS_LOGIN_FAILED";
  public static final String EXPR_LIST_OPER_ENUM_CONTAINS_ANY =
      "EXPR_LIST_OPER_ENUM_CONTAINS_ANY";
  public static final String EXPR_LIST_OPER_ENUM_LIKE =
      "EXPR_LIST_OPER_ENUM_LIKE";
  public static final String OBI_COMPONENT_SVS_ERROR =
      "OBI_COMPONENT_SVS_ERROR";
  public static final String OBI_METADATA_SVS_CATALOG_OBJ_MISSING =
      "OBI_METADATA_SVS_CATALOG_OBJ_MISSING";
  public static final String DM_INVALID_CORRELATION_ID =
      "DM_INVALID_CORRELATION_ID";
  public static final String OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED =
      "OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED";
  public static final String OBI_DATAMODEL_SVS_ERROR =
      "OBI_DATAMODEL_SVS_ERROR";
  public static final String OBI_SAW_SVS_UNEXPECTED_EOF =
      "OBI_SAW_SVS_UNEXPECTED_EOF";
  public static final String MD_COL_INTER_ENUM_DEFAULT =
      "MD_COL_INTER_ENUM_DEFAULT";
  /**
   * MD_UNHANDLED_OBJ_OF_TYPE keys a two-argument text, {0} first and {1} after the colon. If it is
   * formatted with java.text.MessageFormat and given only one argument, the {1} marker is left in
   * the output as written.
   */
  public static final String MD_UNHANDLED_OBJ_OF_TYPE =
      "MD_UNHANDLED_OBJ_OF_TYPE";
  public static final String OBI_SEARCH_SVS_ERROR = "OBI_SEARCH_SVS_ERROR";
  public static final String OBI_SAW_SVS_UNSUPPORTED_TYPE =
      "OBI_SAW_SVS_UNSUPPORTED_TYPE";
  public static final String EXPR_COMP_OPER_ENUM_GREATER_OR_EQ =
      "EXPR_COMP_OPER_ENUM_GREATER_OR_EQ";
  public static final String OBI_INVOCATION_ERR = "OBI_INVOCATION_ERR";
  public static final String OBI_SAW_SVS_EXPECTING_START_STRING =
      "OBI_SAW_SVS_EXPECTING_START_STRING";
  public static final String DM_INVALID_MODEL = "DM_INVALID_MODEL";
  public static final String OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR =
      "OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR";
  public static final String MD_COL_INTER_ENUM_CLIENT_EVENT =
      "MD_COL_INTER_ENUM_CLIENT_EVENT";
  public static final String EXPR_RANK_OPER_ENUM_BOTTOM =
      "EXPR_RANK_OPER_ENUM_BOTTOM";
  public static final String EXPR_COMP_OPER_ENUM_NOT_NULL =
      "EXPR_COMP_OPER_ENUM_NOT_NULL";
  /**
   * INVALID_XML and MD_INVALID_XML further down are separate keys with separate texts, and both
   * take one argument.
   */
  public static final String INVALID_XML = "INVALID_XML";
  public static final String SC_INVALID_USER_PSWD = "SC_INVALID_USER_PSWD";
  public static final String OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR =
      "OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR";
  public static final String OBI_METADATA_SVS_ERROR =
      "OBI_METADATA_SVS_ERROR";
  public static final String EXPR_COMP_OPER_ENUM_NULL =
      "EXPR_COMP_OPER_ENUM_NULL";
  /**
   * SEARCH_FOLDER_NOT_UNDER_FOLDER pairs with SEARCH_FOLDER_NOT_SHARED_FOLDER at the top of this
   * block. This one takes two arguments, {0} then {1}, while the other takes only {0}.
   */
  public static final String SEARCH_FOLDER_NOT_UNDER_FOLDER =
      "SEARCH_FOLDER_NOT_UNDER_FOLDER";
  public static final String MD_COL_INTER_ENUM_WRITEBACK =
      "MD_COL_INTER_ENUM_WRITEBACK";
  public static final String MD_COL_INTER_ENUM_ACTION =
      "MD_COL_INTER_ENUM_ACTION";
  public static final String EXPR_LIST_OPER_ENUM_NOT_LIKE =
      "EXPR_LIST_OPER_ENUM_NOT_LIKE";
  public static final String EXPR_COMP_OPER_ENUM_EQUAL =
      "EXPR_COMP_OPER_ENUM_EQUAL";
  public static final String OBI_METADATA_SVS_CATALOG_OBJ_EXISTS =
      "OBI_METADATA_SVS_CATALOG_OBJ_EXISTS";
  public static final String OBI_QUERY_SVS_ERROR = "OBI_QUERY_SVS_ERROR";
  public static final String EXPR_LIST_OPER_ENUM_CONTAINS_ALL =
      "EXPR_LIST_OPER_ENUM_CONTAINS_ALL";
  public static final String EXPR_RANK_OPER_ENUM_TOP =
      "EXPR_RANK_OPER_ENUM_TOP";
  public static final String EXPR_LIST_OPER_ENUM_ENDS_WITH =
      "EXPR_LIST_OPER_ENUM_ENDS_WITH";
  public static final String TAG_INVALID_TAG_VALUE = "TAG_INVALID_TAG_VALUE";
  /**
   * The text for OBI_SAW_SVS_EXPECTING_DELIM also takes two arguments, with {0} placed before {1}.
   */
  public static final String OBI_SAW_SVS_EXPECTING_DELIM =
      "OBI_SAW_SVS_EXPECTING_DELIM";
  public static final String EXPR_SPEC_OPER_ENUM_PROMPTED =
      "EXPR_SPEC_OPER_ENUM_PROMPTED";
  public static final String OBI_SAW_SVS_DATAMODEL_ERROR =
      "OBI_SAW_SVS_DATAMODEL_ERROR";
  public static final String DM_INVALID_COLUMN = "DM_INVALID_COLUMN";
  public static final String EXPR_LIST_OPER_ENUM_NOT_IN =
      "EXPR_LIST_OPER_ENUM_NOT_IN";
  public static final String DM_INVALID_SA = "DM_INVALID_SA";
  public static final String MD_INVALID_XML = "MD_INVALID_XML";
  public static final String MD_MISSING_ID = "MD_MISSING_ID";
  public static final String OBI_METADATA_RESOLVER_SVS_ERROR =
      "OBI_METADATA_RESOLVER_SVS_ERROR";
  public static final String MD_COL_INTER_ENUM_NONE = "MD_COL_INTER_ENUM_NONE";
  public static final String OBI_EXPORT_SVS_ERROR = "OBI_EXPORT_SVS_ERROR";
  public static final String OBI_SECURITY_SVS_ERROR =
      "OBI_SECURITY_SVS_ERROR";
  /**
   * The EXPR_*_OPER_ENUM_* keys, such as those here, map to short phrases with no arguments, so
   * their texts can be shown as returned.
   */
  public static final String EXPR_LIST_OPER_ENUM_BEGIN_WITH =
      "EXPR_LIST_OPER_ENUM_BEGIN_WITH";
  public static final String EXPR_COMP_OPER_ENUM_LESS =
      "EXPR_COMP_OPER_ENUM_LESS";
  public static final String EXPR_LIST_OPER_ENUM_IN =
      "EXPR_LIST_OPER_ENUM_IN";
  public static final String EXPR_LIST_OPER_ENUM_NOT_CONTAINS =
      "EXPR_LIST_OPER_ENUM_NOT_CONTAINS";
  public static final String OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR =
      "OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR";
  public static final String EXPR_COMP_OPER_ENUM_GREATER =
      "EXPR_COMP_OPER_ENUM_GREATER";
  public static final String OBI_SVS_ERROR = "OBI_SVS_ERROR";
  public static final String MD_ERROR_CREATE_OBJ_OF_TYPE =
      "MD_ERROR_CREATE_OBJ_OF_TYPE";
  public static final String DM_INVALID_COLUMN_FORMULA =
      "DM_INVALID_COLUMN_FORMULA";
  public static final String MD_ERROR = "MD_ERROR";
  public static final String MD_INVALID_TYPE = "MD_INVALID_TYPE";
  /**
   * Adding a message means adding both a row to contents and a constant here, since nothing links
   * the two at compile time. A key present only as a constant makes getString throw
   * MissingResourceException unless a parent bundle supplies it.
   */
  public static final String EXPR_COMP_OPER_ENUM_NOT_EQ =
    "EXPR_COMP_OPER_ENUM_NOT_EQ";
}
