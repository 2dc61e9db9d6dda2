/*
 * Supplies the Brazilian Portuguese texts for the service layer's messages: error texts for the
 * catalog, metadata, data model, security, search and other services, plus display labels for
 * comparison, list, rank and column-interaction operators. Java's ResourceBundle machinery reads
 * the key/value table through getContents and answers getString or getObject lookups from it. Each
 * key also appears as a public String constant further down, so callers can name a key without a
 * literal. The table and the constants are kept in step only by matching spelling.
 */
package oracle.bi.nanserver.svs.res;

import java.util.ListResourceBundle;

/**
 * Chosen by ResourceBundle.getBundle when the base name is
 * oracle.bi.nanserver.svs.res.JBIPSSvsBundle and the locale is pt_BR, because the class name is
 * that base name plus the _pt_BR suffix. A key missing from this table is looked up in the parent
 * bundles: the _pt variant, if one exists, then the base bundle. A key found in none of them makes
 * getString throw MissingResourceException.
 */
public class JBIPSSvsBundle_pt_BR extends ListResourceBundle
{

  /**
   * Each row is a two-element pair: the key, then the translated text. ListResourceBundle copies
   * the rows into a hash map on the first lookup, so row order has no effect. A null key or text
   * in any row makes that first lookup throw NullPointerException, and if a key were listed twice
   * the later row would silently win. Texts are stored as they are; placeholders such as {0} are
   * not filled in here.
   */
  static final Object[][] contents = {
           {"SEARCH_FOLDER_NOT_SHARED_FOLDER"              ,"A Pasta {0} não está na pasta compartilhada" },
           {"OBI_RPDMETADATA_SVS_ODBC_ERROR"               ,"Erro do ODBC" },
           {"OBI_TAG_SVS_ERROR"                            ,"Erro de Serviço da Tag" },
           {"MD_COL_INTER_ENUM_DRILL"                      ,"Fazer drill" },
           {"OBI_INTERACTION_SVS_ERROR"                    ,"Erro do Serviço de Interação" },
           {"EXPR_COMP_OPER_ENUM_LESS_OR_EQ"               ,"é menor que ou igual a" },
           {"MD_CATALOG_ROOT"                              ,"Raiz do Catálogo" },
           {"EXPR_COMP_OPER_ENUM_BETWEEN"                  ,"está entre" },
           {"OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH"    ,"Caminho inválido do objeto de catálogo" },
           {"OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE"    ,"Tipo inválido do objeto de catálogo" },
           {"OBI_SECURITY_SVS_OPSS_ERROR"                  ,"Erro de OPSS"},
           {"OBI_SAW_SVS_DATAMODEL_VIEW_ERROR"             ,"View não especificada"},
           {"OBI_RPDMETADATA_SVS_ERROR"                    ,"Erro de RPD"},
           {"OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML"     ,"xml inválido do objeto de catálogo" },
           {"MD_UNABLE_TO_FETCH"                           ,"Não é possível obter metadados de: {0}" },
           {"MD_SHARED_FOLDERS"                            ,"Pastas Compartilhadas" },
           {"MD_UNHANDLED_TYPE"                            ,"Tipo não tratado {0}" },
           {"OBI_SECURITY_SVS_LOGIN_FAILED"                ,"Falha de log-in" },
           {"EXPR_LIST_OPER_ENUM_CONTAINS_ANY"             ,"contém qualquer um" },
           {"EXPR_LIST_OPER_ENUM_LIKE"                     ,"é COMO (corresponde ao default)" },
           {"OBI_COMPONENT_SVS_ERROR"                      ,"Erro do serviço de componentes" },
           {"OBI_METADATA_SVS_CATALOG_OBJ_MISSING"         ,"Falta o objeto de catálogo"},
           {"DM_INVALID_CORRELATION_ID"                    ,"ID de Correlação Inválido: {0}" },
           {"OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED"   ,"Acesso negado ao objeto de catálogo"},
           {"OBI_DATAMODEL_SVS_ERROR"                      ,"Erro do serviço de modelo de dados" },
           {"OBI_SAW_SVS_UNEXPECTED_EOF"                   ,"EOF Não Esperado"},
           {"MD_COL_INTER_ENUM_DEFAULT"                    ,"Default" },
           {"MD_UNHANDLED_OBJ_OF_TYPE"                     ,"{0} não tratado do tipo: {1}" },
           {"OBI_SEARCH_SVS_ERROR"                         ,"Erro de Serviço da Pesquisa" },
           {"OBI_SAW_SVS_UNSUPPORTED_TYPE"                 ,"Tipo não suportado {0}"},
           {"EXPR_COMP_OPER_ENUM_GREATER_OR_EQ"            ,"é maior que ou igual a" },
           {"OBI_INVOCATION_ERR"                           ,"Erro na chamada de serviço" },
           {"OBI_SAW_SVS_EXPECTING_START_STRING"           ,"A linha deve começar com a string {0}"},
           {"DM_INVALID_MODEL"                             ,"Modelo de dados inválido"},
           {"OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR"          ,"Tipo de origem desconhecido: {0}"},
           {"MD_COL_INTER_ENUM_CLIENT_EVENT"               ,"Enviar Eventos de Detalhes Mestre" },
           {"EXPR_RANK_OPER_ENUM_BOTTOM"                   ,"é classificado por último" },
           {"EXPR_COMP_OPER_ENUM_NOT_NULL"                 ,"não é nulo" },
           {"INVALID_XML"                                  ,"XML Inválido {0}"},
           {"SC_INVALID_USER_PSWD"                         ,"Nome do usuário e/ou senha inválidos" },
           {"OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR"           ,"Origem do modelo de dados não especificada"},
           {"OBI_METADATA_SVS_ERROR"                       ,"Erro do serviço de metadados" },
           {"EXPR_COMP_OPER_ENUM_NULL"                     ,"é nulo" },
           {"SEARCH_FOLDER_NOT_UNDER_FOLDER"               ,"A Pasta {0} não está em {1}" },
           {"MD_COL_INTER_ENUM_WRITEBACK"                  ,"Write Back" },
           {"MD_COL_INTER_ENUM_ACTION"                     ,"Navegar até a Transação" },
           {"EXPR_LIST_OPER_ENUM_NOT_LIKE"                 ,"não PARECIDO (correspondência default)" },
           {"EXPR_COMP_OPER_ENUM_EQUAL"                    ,"é igual a" },
           {"OBI_METADATA_SVS_CATALOG_OBJ_EXISTS"          ,"O objeto de catálogo existe"},
           {"OBI_QUERY_SVS_ERROR"                          ,"Erro no serviço de consulta" },
           {"EXPR_LIST_OPER_ENUM_CONTAINS_ALL"             ,"contém todos" },
           {"EXPR_RANK_OPER_ENUM_TOP"                      ,"é classificado primeiro" },
           {"EXPR_LIST_OPER_ENUM_ENDS_WITH"                ,"termina com" },
           {"TAG_INVALID_TAG_VALUE"                        ,"Valor da Tag Inválido: {0} " },
           {"OBI_SAW_SVS_EXPECTING_DELIM"                  ,"O delimitador {0} não foi encontrado em {1}" },
           {"EXPR_SPEC_OPER_ENUM_PROMPTED"                 ,"é solicitado(a)" },
           {"OBI_SAW_SVS_DATAMODEL_ERROR"                  ,"Erro do serviço de modelo de dados Saw" },
           {"DM_INVALID_COLUMN"                            ,"Coluna Inválida"},
           {"EXPR_LIST_OPER_ENUM_NOT_IN"                   ,"não está em" },
           {"DM_INVALID_SA"                                ,"Área de assunto inválida" },
           {"MD_INVALID_XML"                               ,"XML Inválido para objetos de Metadados: {0}" },
           {"MD_MISSING_ID"                                ,"Id do Objeto de Metadados não especificado" },
           {"OBI_METADATA_RESOLVER_SVS_ERROR"              ,"Erro do serviço do resolvedor de metadados"},
           {"MD_COL_INTER_ENUM_NONE"                       ,"Nenhum" },
           {"OBI_EXPORT_SVS_ERROR"                         ,"Erro do serviço de exportação" },
           {"OBI_SECURITY_SVS_ERROR"                       ,"Erro no serviço de segurança" },
           {"EXPR_LIST_OPER_ENUM_BEGIN_WITH"               ,"começa com" },
           {"EXPR_COMP_OPER_ENUM_LESS"                     ,"é menor que"},
           {"EXPR_LIST_OPER_ENUM_IN"                       ,"está em"},
           {"EXPR_LIST_OPER_ENUM_NOT_CONTAINS"             ,"não contém"},
           {"OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR"          ,"Não correspondência de Ids e Tipos da view"},
           {"EXPR_COMP_OPER_ENUM_GREATER"                  ,"é maior que" },
           {"OBI_SVS_ERROR"                                ,"Erro do serviço"},
           {"MD_ERROR_CREATE_OBJ_OF_TYPE"                  ,"Erro ao criar objeto do tipo: {0}" },
           {"DM_INVALID_COLUMN_FORMULA"                    ,"Fórmula de Coluna Inválida" },
           {"MD_ERROR"                                     ,"Erro de Metadados: {0}" },
           {"MD_INVALID_TYPE"                              ,"Tipo inválido: {0}" },
           {"EXPR_COMP_OPER_ENUM_NOT_EQ"                   ,"não é igual a" }
           };

  /**
   * Returns the static table itself, not a copy. ListResourceBundle calls this the first time it
   * needs to resolve a key and builds its lookup map from the result. Edits to the array after
   * that point therefore do not reach lookups through this bundle instance.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Each constant's value equals a key in the contents table. Adding a message means adding both a
   * row and a constant with identical spelling; a mismatch only shows up as
   * MissingResourceException at lookup time, unless a parent bundle has the key. These are
   * compile-time String constants, so their values are inlined into calling classes and renaming
   * one requires recompiling its users.
   */
  public static final String SEARCH_FOLDER_NOT_SHARED_FOLDER              = "SEARCH_FOLDER_NOT_SHARED_FOLDER";
  public static final String OBI_RPDMETADATA_SVS_ODBC_ERROR               = "OBI_RPDMETADATA_SVS_ODBC_ERROR";
  public static final String OBI_TAG_SVS_ERROR                            = "OBI_TAG_SVS_ERROR";
  public static final String MD_COL_INTER_ENUM_DRILL                      = "MD_COL_INTER_ENUM_DRILL";
  public static final String OBI_INTERACTION_SVS_ERROR                    = "OBI_INTERACTION_SVS_ERROR";
  public static final String EXPR_COMP_OPER_ENUM_LESS_OR_EQ               = "EXPR_COMP_OPER_ENUM_LESS_OR_EQ";
  public static final String MD_CATALOG_ROOT                              = "MD_CATALOG_ROOT";
  public static final String EXPR_COMP_OPER_ENUM_BETWEEN                  = "EXPR_COMP_OPER_ENUM_BETWEEN";
  public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH    = "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH";
  public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE    = "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE";
  public static final String OBI_SECURITY_SVS_OPSS_ERROR                  = "OBI_SECURITY_SVS_OPSS_ERROR";
  public static final String OBI_SAW_SVS_DATAMODEL_VIEW_ERROR             = "OBI_SAW_SVS_DATAMODEL_VIEW_ERROR";
  public static final String OBI_RPDMETADATA_SVS_ERROR                    = "OBI_RPDMETADATA_SVS_ERROR";
  public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML     = "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML";
  public static final String MD_UNABLE_TO_FETCH                           = "MD_UNABLE_TO_FETCH";
  public static final String MD_SHARED_FOLDERS                            = "MD_SHARED_FOLDERS";
  public static final String MD_UNHANDLED_TYPE                            = "MD_UNHANDLED_TYPE";
  public static final String OBI_SECURITY_SVS_LOGIN_FAILED                = "OBI_SECURITY_SVS_LOGIN_FAILED";
  public static final String EXPR_LIST_OPER_ENUM_CONTAINS_ANY             = "EXPR_LIST_OPER_ENUM_CONTAINS_ANY";
  public static final String EXPR_LIST_OPER_ENUM_LIKE                     = "EXPR_LIST_OPER_ENUM_LIKE";
  public static final String OBI_COMPONENT_SVS_ERROR                      = "OBI_COMPONENT_SVS_ERROR";
  public static final String OBI_METADATA_SVS_CATALOG_OBJ_MISSING         = "OBI_METADATA_SVS_CATALOG_OBJ_MISSING";
  public static final String DM_INVALID_CORRELATION_ID                    = "DM_INVALID_CORRELATION_ID";
  public static final String OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED   = "OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED";
  public static final String OBI_DATAMODEL_SVS_ERROR                      = "OBI_DATAMODEL_SVS_ERROR";
  public static final String OBI_SAW_SVS_UNEXPECTED_EOF                   = "OBI_SAW_SVS_UNEXPECTED_EOF";
  public static final String MD_COL_INTER_ENUM_DEFAULT                    = "MD_COL_INTER_ENUM_DEFAULT";
  public static final String MD_UNHANDLED_OBJ_OF_TYPE                     = "MD_UNHANDLED_OBJ_OF_TYPE";
  public static final String OBI_SEARCH_SVS_ERROR                         = "OBI_SEARCH_SVS_ERROR";
  public static final String OBI_SAW_SVS_UNSUPPORTED_TYPE                 = "OBI_SAW_SVS_UNSUPPORTED_TYPE";
  public static final String EXPR_COMP_OPER_ENUM_GREATER_OR_EQ            = "EXPR_COMP_OPER_ENUM_GREATER_OR_EQ";
  public static final String OBI_INVOCATION_ERR                           = "OBI_INVOCATION_ERR";
  public static final String OBI_SAW_SVS_EXPECTING_START_STRING           = "OBI_SAW_SVS_EXPECTING_START_STRING";
  public static final String DM_INVALID_MODEL                             = "DM_INVALID_MODEL";
  public static final String OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR          = "OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR";
  public static final String MD_COL_INTER_ENUM_CLIENT_EVENT               = "MD_COL_INTER_ENUM_CLIENT_EVENT";
  public static final String EXPR_RANK_OPER_ENUM_BOTTOM                   = "EXPR_RANK_OPER_ENUM_BOTTOM";
  public static final String EXPR_COMP_OPER_ENUM_NOT_NULL                 = "EXPR_COMP_OPER_ENUM_NOT_NULL";
  /**
   * This key is distinct from MD_INVALID_XML and OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML. Of the
   * three, this one and MD_INVALID_XML take an argument {0}, while the catalog-object text takes
   * none.
   */
  public static final String INVALID_XML                                  = "INVALID_XML";
  public static final String SC_INVALID_USER_PSWD                         = "SC_INVALID_USER_PSWD";
  public static final String OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR           = "OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR";
  public static final String OBI_METADATA_SVS_ERROR                       = "OBI_METADATA_SVS_ERROR";
  public static final String EXPR_COMP_OPER_ENUM_NULL                     = "EXPR_COMP_OPER_ENUM_NULL";
  public static final String SEARCH_FOLDER_NOT_UNDER_FOLDER               = "SEARCH_FOLDER_NOT_UNDER_FOLDER";
  public static final String MD_COL_INTER_ENUM_WRITEBACK                  = "MD_COL_INTER_ENUM_WRITEBACK";
  public static final String MD_COL_INTER_ENUM_ACTION                     = "MD_COL_INTER_ENUM_ACTION";
  public static final String EXPR_LIST_OPER_ENUM_NOT_LIKE                 = "EXPR_LIST_OPER_ENUM_NOT_LIKE";
  public static final String EXPR_COMP_OPER_ENUM_EQUAL                    = "EXPR_COMP_OPER_ENUM_EQUAL";
  public static final String OBI_METADATA_SVS_CATALOG_OBJ_EXISTS          = "OBI_METADATA_SVS_CATALOG_OBJ_EXISTS";
  public static final String OBI_QUERY_SVS_ERROR                          = "OBI_QUERY_SVS_ERROR";
  public static final String EXPR_LIST_OPER_ENUM_CONTAINS_ALL             = "EXPR_LIST_OPER_ENUM_CONTAINS_ALL";
  public static final String EXPR_RANK_OPER_ENUM_TOP                      = "EXPR_RANK_OPER_ENUM_TOP";
  public static final String EXPR_LIST_OPER_ENUM_ENDS_WITH                = "EXPR_LIST_OPER_ENUM_ENDS_WITH";
  public static final String TAG_INVALID_TAG_VALUE                        = "TAG_INVALID_TAG_VALUE";
  public static final String OBI_SAW_SVS_EXPECTING_DELIM                  = "OBI_SAW_SVS_EXPECTING_DELIM";
  public static final String EXPR_SPEC_OPER_ENUM_PROMPTED                 = "EXPR_SPEC_OPER_ENUM_PROMPTED";
  public static final String OBI_SAW_SVS_DATAMODEL_ERROR                  = "OBI_SAW_SVS_DATAMODEL_ERROR";
  public static final String DM_INVALID_COLUMN                            = "DM_INVALID_COLUMN";
  public static final String EXPR_LIST_OPER_ENUM_NOT_IN                   = "EXPR_LIST_OPER_ENUM_NOT_IN";
  public static final String DM_INVALID_SA                                = "DM_INVALID_SA";
  public static final String MD_INVALID_XML                               = "MD_INVALID_XML";
  public static final String MD_MISSING_ID                                = "MD_MISSING_ID";
  public static final String OBI_METADATA_RESOLVER_SVS_ERROR              = "OBI_METADATA_RESOLVER_SVS_ERROR";
  public static final String MD_COL_INTER_ENUM_NONE                       = "MD_COL_INTER_ENUM_NONE";
  public static final String OBI_EXPORT_SVS_ERROR                         = "OBI_EXPORT_SVS_ERROR";
  public static final String OBI_SECURITY_SVS_ERROR                       = "OBI_SECURITY_SVS_ERROR";
  public static final String EXPR_LIST_OPER_ENUM_BEGIN_WITH               = "EXPR_LIST_OPER_ENUM_BEGIN_WITH";
  public static final String EXPR_COMP_OPER_ENUM_LESS                     = "EXPR_COMP_OPER_ENUM_LESS";
  public static final String EXPR_LIST_OPER_ENUM_IN                       = "EXPR_LIST_OPER_ENUM_IN";
  public static final String EXPR_LIST_OPER_ENUM_NOT_CONTAINS             = "EXPR_LIST_OPER_ENUM_NOT_CONTAINS";
  public static final String OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR          = "OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR";
  public static final String EXPR_COMP_OPER_ENUM_GREATER                  = "EXPR_COMP_OPER_ENUM_GREATER";
  public static final String OBI_SVS_ERROR                                = "OBI_SVS_ERROR";
  public static final String MD_ERROR_CREATE_OBJ_OF_TYPE                  = "MD_ERROR_CREATE_OBJ_OF_TYPE";
  public static final String DM_INVALID_COLUMN_FORMULA                    = "DM_INVALID_COLUMN_FORMULA";
  public static final String MD_ERROR                                     = "MD_ERROR";
  public static final String MD_INVALID_TYPE                              = "MD_INVALID_TYPE";
  /**
   * Last of the 78 constants, one for each of the 78 rows in contents, listed in the same order.
   * Keeping the two counts equal is a quick check that no key was added to only one side.
   */
  public static final String EXPR_COMP_OPER_ENUM_NOT_EQ                   = "EXPR_COMP_OPER_ENUM_NOT_EQ";
};
