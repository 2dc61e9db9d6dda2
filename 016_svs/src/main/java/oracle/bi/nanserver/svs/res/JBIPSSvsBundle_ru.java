/*
 * Supplies Russian display strings for a resource bundle keyed by symbolic message names, covering
 * service failures, metadata and catalog errors, and labels for comparison, list, rank and
 * column-interaction operators. The JDK resource bundle loader picks this class by its _ru suffix
 * when a Russian locale is requested, then calls getContents, which hands back the shared contents
 * table of key/value rows. The string constants at the end repeat each key so callers can name a
 * key in code instead of spelling it out. Each constant must stay equal to a key in the table for
 * a lookup through it to find a Russian text here.
 */
package oracle.bi.nanserver.svs.res;

import java.util.ListResourceBundle;

/**
 * Because the class extends ListResourceBundle, its only job is to supply the table. Lookup,
 * caching and fallback to the parent bundle chain for keys not found here are handled by the
 * inherited ResourceBundle methods. So getString on a key that is absent here and in every parent
 * ends in MissingResourceException rather than returning null.
 */
public class JBIPSSvsBundle_ru extends ListResourceBundle
{
  /**
   * Returns the static table itself, not a copy, so every call sees the same array.
   * ListResourceBundle reads it on the first lookup and builds its own key map from the rows, so
   * the order of rows has no effect on results. A later row that repeats a key replaces the
   * earlier one in that map, and a null key or value makes that build throw NullPointerException.
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Each row is a pair of key, then Russian text. Texts that carry {0} or {1} are templates: the
   * bundle returns them with the braces intact, and the caller must substitute the arguments. For
   * example, SEARCH_FOLDER_NOT_UNDER_FOLDER reads "Папка {0} не находится в структуре {1}", so the
   * folder goes in slot 0 and the enclosing folder in slot 1. The \" escapes in
   * MD_COL_INTER_ENUM_CLIENT_EVENT become literal double quotes in the stored text. The comma
   * after the last row is legal in a Java array initializer.
   */
  static final Object[][] contents = 
  {
    {  "SEARCH_FOLDER_NOT_SHARED_FOLDER",    "Папка {0} не находится в структуре совместно используемой папки" },
    {  "OBI_RPDMETADATA_SVS_ODBC_ERROR",     "Ошибка ODBC" },
    {  "OBI_TAG_SVS_ERROR",                  "Ошибка службы тегов" },
    {  "MD_COL_INTER_ENUM_DRILL",            "Переход по иерархии" },
    {  "OBI_INTERACTION_SVS_ERROR",          "Ошибка службы взаимодействия" },
    {  "EXPR_COMP_OPER_ENUM_LESS_OR_EQ",     "меньше либо равно" },
    {  "MD_CATALOG_ROOT",                    "Корневая папка каталога"},
    {  "EXPR_COMP_OPER_ENUM_BETWEEN",        "между" },
    {  "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH","Недопустимый путь к объекту каталога" },
    {  "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE","Недопустимый тип объекта каталога" },
    {  "OBI_SECURITY_SVS_OPSS_ERROR",        "Ошибка OPSS" },
    {  "OBI_SAW_SVS_DATAMODEL_VIEW_ERROR",   "Представление не указано" },
    {  "OBI_RPDMETADATA_SVS_ERROR",          "Ошибка RPD" },
    {  "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML","Недопустимый XML объекта каталога" },
    {  "MD_UNABLE_TO_FETCH",                 "Невозможно получить метаданные для: {0}." },
    {  "MD_SHARED_FOLDERS",                  "Папки совместного доступа" },
    {  "MD_UNHANDLED_TYPE",                  "Необработанный тип: {0}" },
    {  "OBI_SECURITY_SVS_LOGIN_FAILED",      "Сбой входа в систему" },
    {  "EXPR_LIST_OPER_ENUM_CONTAINS_ANY",   "содержит некоторые" },
    {  "EXPR_LIST_OPER_ENUM_LIKE",           "подобно (по соответствию шаблонов)" },
    {  "OBI_COMPONENT_SVS_ERROR",            "Ошибка службы компонента" },
    {  "OBI_METADATA_SVS_CATALOG_OBJ_MISSING", "Отсутствует объект каталога" },
    {  "DM_INVALID_CORRELATION_ID",          "Недопустимый идентификатор корреляции: {0}" },
    {  "OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED","Отказано в доступе к объекту каталога" },
    {  "OBI_DATAMODEL_SVS_ERROR",            "Ошибка службы Datamodel" },
    {  "OBI_SAW_SVS_UNEXPECTED_EOF",         "Неожиданный конец файла." },
    {  "MD_COL_INTER_ENUM_DEFAULT",          "По умолчанию" },
    {  "MD_UNHANDLED_OBJ_OF_TYPE",           "Необработанный {0} типа: {1}" },
    {  "OBI_SEARCH_SVS_ERROR",               "Ошибка службы поиска" },
    {  "OBI_SAW_SVS_UNSUPPORTED_TYPE",       "Неподдерживаемый тип {0}" },
    {  "EXPR_COMP_OPER_ENUM_GREATER_OR_EQ",  "больше либо равно" },
    {  "OBI_INVOCATION_ERR",                 "Ошибка вызова службы" },
    {  "OBI_SAW_SVS_EXPECTING_START_STRING", "Строка должна начинаться со строки {0}" },
    {  "DM_INVALID_MODEL",                   "Недопустимая модель данных" },
    {  "OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR","Неизвестный тип источника: {0}" },
    {  "MD_COL_INTER_ENUM_CLIENT_EVENT",     "Передача событий \"главный - подчиненный\"" },
    {  "EXPR_RANK_OPER_ENUM_BOTTOM",         "является последним в ранжированном списке" },
    {  "EXPR_COMP_OPER_ENUM_NOT_NULL",       "не пусто" },
    {  "INVALID_XML",                        "Недопустимый XML {0}" },
    {  "SC_INVALID_USER_PSWD",               "Недействительное имя пользователя и/или пароль" },
    {  "OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR", "Не указан источник модели данных" },
    {  "OBI_METADATA_SVS_ERROR",             "Ошибка службы метаданных" },
    {  "EXPR_COMP_OPER_ENUM_NULL",           "является неопределенным" },
    {  "SEARCH_FOLDER_NOT_UNDER_FOLDER",     "Папка {0} не находится в структуре {1}" },
    {  "MD_COL_INTER_ENUM_WRITEBACK",        "Обратная запись" },
    {  "MD_COL_INTER_ENUM_ACTION",           "Перейти к транзакции" },
    {  "EXPR_LIST_OPER_ENUM_NOT_LIKE",       "не подобно (по соответствию шаблонов)" },
    {  "EXPR_COMP_OPER_ENUM_EQUAL",          "равно" },
    {  "OBI_METADATA_SVS_CATALOG_OBJ_EXISTS","Объект каталога существует" },
    {  "OBI_QUERY_SVS_ERROR",                "Ошибка службы запроса" },
    {  "EXPR_LIST_OPER_ENUM_CONTAINS_ALL",   "содержит все" },
    {  "EXPR_RANK_OPER_ENUM_TOP",            "является первым в ранжированном списке" },
    {  "EXPR_LIST_OPER_ENUM_ENDS_WITH",      "заканчивается на" },
    {  "TAG_INVALID_TAG_VALUE",              "Недопустимое значение тега: {0}" },
    {  "OBI_SAW_SVS_EXPECTING_DELIM",        "Разделитель {0} не найден в {1}" },
    {  "EXPR_SPEC_OPER_ENUM_PROMPTED",       "вводится посредством приглашения" },
    {  "OBI_SAW_SVS_DATAMODEL_ERROR",        "Ошибка службы Saw Datamodel" },
    {  "DM_INVALID_COLUMN",                  "Недопустимый столбец" },
    {  "EXPR_LIST_OPER_ENUM_NOT_IN",         "не находится в" },
    {  "DM_INVALID_SA",                      "Недопустимая предметная область" },
    {  "MD_INVALID_XML",                     "Недопустимый XML для объекта метаданных: {0}" },
    {  "MD_MISSING_ID",                      "Идентификатор объекта метаданных не задан" },
    {  "OBI_METADATA_RESOLVER_SVS_ERROR",    "Ошибка службы распознавателя метаданных" },
    {  "MD_COL_INTER_ENUM_NONE",             "Нет" },
    {  "OBI_EXPORT_SVS_ERROR",               "Ошибка службы экспорта" },
    {  "OBI_SECURITY_SVS_ERROR",             "Ошибка службы защиты" },
    {  "EXPR_LIST_OPER_ENUM_BEGIN_WITH",     "начинается с" },
    {  "EXPR_COMP_OPER_ENUM_LESS",           "меньше" },
    {  "EXPR_LIST_OPER_ENUM_IN",             "находится в" },
    {  "EXPR_LIST_OPER_ENUM_NOT_CONTAINS",   "не содержит" },
    {  "OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR","Несовпадение идентификаторов и типов представлений" },
    {  "EXPR_COMP_OPER_ENUM_GREATER",        "больше" },
    {  "OBI_SVS_ERROR",                      "Ошибка службы" },
    {  "MD_ERROR_CREATE_OBJ_OF_TYPE",        "Ошибка при создании типа объекта: {0}" },
    {  "DM_INVALID_COLUMN_FORMULA",          "Недопустимая формула столбца" },
    {  "MD_ERROR",                           "Ошибка метаданных: {0}" },
    {  "MD_INVALID_TYPE",                    "Недопустимый тип: {0}" },
    {  "EXPR_COMP_OPER_ENUM_NOT_EQ",         "не равно" },
    };



  /**
   * The value of each constant is exactly its own field name and matches the first element of one
   * row in contents. So passing MD_ERROR to getString retrieves "Ошибка метаданных: {0}". Renaming
   * a field leaves lookups unchanged as long as its string value stays the same. Changing the
   * string without changing the matching row makes the lookup miss this table.
   */
  public static final String SEARCH_FOLDER_NOT_SHARED_FOLDER    = "SEARCH_FOLDER_NOT_SHARED_FOLDER";
  public static final String OBI_RPDMETADATA_SVS_ODBC_ERROR     = "OBI_RPDMETADATA_SVS_ODBC_ERROR";
  public static final String OBI_TAG_SVS_ERROR                  = "OBI_TAG_SVS_ERROR";
  public static final String MD_COL_INTER_ENUM_DRILL            = "MD_COL_INTER_ENUM_DRILL";
  public static final String OBI_INTERACTION_SVS_ERROR          = "OBI_INTERACTION_SVS_ERROR";
  public static final String EXPR_COMP_OPER_ENUM_LESS_OR_EQ     = "EXPR_COMP_OPER_ENUM_LESS_OR_EQ";
  public static final String MD_CATALOG_ROOT                    = "MD_CATALOG_ROOT";
  public static final String EXPR_COMP_OPER_ENUM_BETWEEN        = "EXPR_COMP_OPER_ENUM_BETWEEN";
  /**
   * The OBI_METADATA_SVS_CATALOG_OBJ_ keys (invalid path, type or XML, missing, access denied,
   * exists) map to fixed Russian sentences with no placeholders, so callers have no arguments to
   * supply for them.
   */
  public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH="OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH";
  public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE="OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE";
  public static final String OBI_SECURITY_SVS_OPSS_ERROR        = "OBI_SECURITY_SVS_OPSS_ERROR";
  public static final String OBI_SAW_SVS_DATAMODEL_VIEW_ERROR   = "OBI_SAW_SVS_DATAMODEL_VIEW_ERROR";
  public static final String OBI_RPDMETADATA_SVS_ERROR          = "OBI_RPDMETADATA_SVS_ERROR";
  public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML="OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML";
  /**
   * MD_UNABLE_TO_FETCH takes one argument, the object whose metadata could not be read. Its text
   * ends with a period after the {0} slot, so a caller should pass the bare name without
   * punctuation.
   */
  public static final String MD_UNABLE_TO_FETCH                 = "MD_UNABLE_TO_FETCH";
  public static final String MD_SHARED_FOLDERS                  = "MD_SHARED_FOLDERS";
  public static final String MD_UNHANDLED_TYPE                  = "MD_UNHANDLED_TYPE";
  public static final String OBI_SECURITY_SVS_LOGIN_FAILED      = "OBI_SECURITY_SVS_LOGIN_FAILED";
  public static final String EXPR_LIST_OPER_ENUM_CONTAINS_ANY   = "EXPR_LIST_OPER_ENUM_CONTAINS_ANY";
  public static final String EXPR_LIST_OPER_ENUM_LIKE           = "EXPR_LIST_OPER_ENUM_LIKE";
  public static final String OBI_COMPONENT_SVS_ERROR            = "OBI_COMPONENT_SVS_ERROR";
  public static final String OBI_METADATA_SVS_CATALOG_OBJ_MISSING="OBI_METADATA_SVS_CATALOG_OBJ_MISSING";
  public static final String DM_INVALID_CORRELATION_ID          = "DM_INVALID_CORRELATION_ID";
  public static final String OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED = "OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED";
  public static final String OBI_DATAMODEL_SVS_ERROR            = "OBI_DATAMODEL_SVS_ERROR";
  public static final String OBI_SAW_SVS_UNEXPECTED_EOF         = "OBI_SAW_SVS_UNEXPECTED_EOF";
  public static final String MD_COL_INTER_ENUM_DEFAULT          = "MD_COL_INTER_ENUM_DEFAULT";
  /**
   * Among the MD_ keys, MD_UNHANDLED_OBJ_OF_TYPE is the only one whose text needs two arguments.
   * Its text is "Необработанный {0} типа: {1}", so a formatter given only one value cannot fill
   * the {1} slot.
   */
  public static final String MD_UNHANDLED_OBJ_OF_TYPE           = "MD_UNHANDLED_OBJ_OF_TYPE";
  public static final String OBI_SEARCH_SVS_ERROR               = "OBI_SEARCH_SVS_ERROR";
  public static final String OBI_SAW_SVS_UNSUPPORTED_TYPE       = "OBI_SAW_SVS_UNSUPPORTED_TYPE";
  public static final String EXPR_COMP_OPER_ENUM_GREATER_OR_EQ  = "EXPR_COMP_OPER_ENUM_GREATER_OR_EQ";
  public static final String OBI_INVOCATION_ERR                 = "OBI_INVOCATION_ERR";
  /**
   * OBI_SAW_SVS_EXPECTING_START_STRING takes one argument, the string the input was expected to
   * begin with. The neighbouring OBI_SAW_SVS_ keys for unexpected end of file, view and source
   * errors need none, and the unsupported-type and unknown-source keys take one.
   */
  public static final String OBI_SAW_SVS_EXPECTING_START_STRING = "OBI_SAW_SVS_EXPECTING_START_STRING";
  public static final String DM_INVALID_MODEL                   = "DM_INVALID_MODEL";
  public static final String OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR= "OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR";
  public static final String MD_COL_INTER_ENUM_CLIENT_EVENT     = "MD_COL_INTER_ENUM_CLIENT_EVENT";
  public static final String EXPR_RANK_OPER_ENUM_BOTTOM         = "EXPR_RANK_OPER_ENUM_BOTTOM";
  public static final String EXPR_COMP_OPER_ENUM_NOT_NULL       = "EXPR_COMP_OPER_ENUM_NOT_NULL";
  public static final String INVALID_XML                        = "INVALID_XML";
  /**
   * SC_INVALID_USER_PSWD has no placeholder. Its Russian text names the user name and/or password
   * only in general terms and does not say which of the two was wrong.
   */
  public static final String SC_INVALID_USER_PSWD               = "SC_INVALID_USER_PSWD";
  public static final String OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR = "OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR";
  public static final String OBI_METADATA_SVS_ERROR             = "OBI_METADATA_SVS_ERROR";
  public static final String EXPR_COMP_OPER_ENUM_NULL           = "EXPR_COMP_OPER_ENUM_NULL";
  public static final String SEARCH_FOLDER_NOT_UNDER_FOLDER     = "SEARCH_FOLDER_NOT_UNDER_FOLDER";
  public static final String MD_COL_INTER_ENUM_WRITEBACK        = "MD_COL_INTER_ENUM_WRITEBACK";
  public static final String MD_COL_INTER_ENUM_ACTION           = "MD_COL_INTER_ENUM_ACTION";
  public static final String EXPR_LIST_OPER_ENUM_NOT_LIKE       = "EXPR_LIST_OPER_ENUM_NOT_LIKE";
  /**
   * The EXPR_COMP_OPER_ENUM_ keys hold lower-case operator phrases such as "равно" and "не равно"
   * rather than full sentences. The list, rank and special EXPR_ groups follow the same pattern,
   * for example "начинается с" for EXPR_LIST_OPER_ENUM_BEGIN_WITH.
   */
  public static final String EXPR_COMP_OPER_ENUM_EQUAL          = "EXPR_COMP_OPER_ENUM_EQUAL";
  public static final String OBI_METADATA_SVS_CATALOG_OBJ_EXISTS= "OBI_METADATA_SVS_CATALOG_OBJ_EXISTS";
  public static final String OBI_QUERY_SVS_ERROR                = "OBI_QUERY_SVS_ERROR";
  public static final String EXPR_LIST_OPER_ENUM_CONTAINS_ALL   = "EXPR_LIST_OPER_ENUM_CONTAINS_ALL";
  public static final String EXPR_RANK_OPER_ENUM_TOP            = "EXPR_RANK_OPER_ENUM_TOP";
  public static final String EXPR_LIST_OPER_ENUM_ENDS_WITH      = "EXPR_LIST_OPER_ENUM_ENDS_WITH";
  public static final String TAG_INVALID_TAG_VALUE              = "TAG_INVALID_TAG_VALUE";
  /**
   * OBI_SAW_SVS_EXPECTING_DELIM takes two arguments: slot 0 is the delimiter that was not found
   * and slot 1 is the text it was searched for in. This matches "Разделитель {0} не найден в {1}".
   */
  public static final String OBI_SAW_SVS_EXPECTING_DELIM        = "OBI_SAW_SVS_EXPECTING_DELIM";
  public static final String EXPR_SPEC_OPER_ENUM_PROMPTED       = "EXPR_SPEC_OPER_ENUM_PROMPTED";
  public static final String OBI_SAW_SVS_DATAMODEL_ERROR        = "OBI_SAW_SVS_DATAMODEL_ERROR";
  public static final String DM_INVALID_COLUMN                  = "DM_INVALID_COLUMN";
  public static final String EXPR_LIST_OPER_ENUM_NOT_IN         = "EXPR_LIST_OPER_ENUM_NOT_IN";
  public static final String DM_INVALID_SA                      = "DM_INVALID_SA";
  public static final String MD_INVALID_XML                     = "MD_INVALID_XML";
  public static final String MD_MISSING_ID                      = "MD_MISSING_ID";
  public static final String OBI_METADATA_RESOLVER_SVS_ERROR    = "OBI_METADATA_RESOLVER_SVS_ERROR";
  /**
   * The MD_COL_INTER_ENUM_ keys label column interaction choices: none, default, drill, action,
   * client event and writeback. All their texts are fixed, with no placeholders.
   */
  public static final String MD_COL_INTER_ENUM_NONE             = "MD_COL_INTER_ENUM_NONE";
  public static final String OBI_EXPORT_SVS_ERROR               = "OBI_EXPORT_SVS_ERROR";
  public static final String OBI_SECURITY_SVS_ERROR             = "OBI_SECURITY_SVS_ERROR";
  public static final String EXPR_LIST_OPER_ENUM_BEGIN_WITH     = "EXPR_LIST_OPER_ENUM_BEGIN_WITH";
  public static final String EXPR_COMP_OPER_ENUM_LESS           = "EXPR_COMP_OPER_ENUM_LESS";
  public static final String EXPR_LIST_OPER_ENUM_IN             = "EXPR_LIST_OPER_ENUM_IN";
  public static final String EXPR_LIST_OPER_ENUM_NOT_CONTAINS   = "EXPR_LIST_OPER_ENUM_NOT_CONTAINS";
  public static final String OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR= "OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR";
  public static final String EXPR_COMP_OPER_ENUM_GREATER        = "EXPR_COMP_OPER_ENUM_GREATER";
  /**
   * OBI_SVS_ERROR is the general service error text. The per-service keys such as
   * OBI_QUERY_SVS_ERROR and OBI_EXPORT_SVS_ERROR carry the same kind of fixed message, naming a
   * specific service.
   */
  public static final String OBI_SVS_ERROR                      = "OBI_SVS_ERROR";
  public static final String MD_ERROR_CREATE_OBJ_OF_TYPE        = "MD_ERROR_CREATE_OBJ_OF_TYPE";
  public static final String DM_INVALID_COLUMN_FORMULA          = "DM_INVALID_COLUMN_FORMULA";
  public static final String MD_ERROR                           = "MD_ERROR";
  public static final String MD_INVALID_TYPE                    = "MD_INVALID_TYPE";
  /**
   * Adding a message means adding a row to contents and, if code should refer to it by name, a
   * matching constant here with an identical string. A key added only to this table is seen only
   * by lookups that resolve to this bundle. Other locales resolve it through their own bundles or
   * parents.
   */
  public static final String EXPR_COMP_OPER_ENUM_NOT_EQ         = "EXPR_COMP_OPER_ENUM_NOT_EQ";
}
