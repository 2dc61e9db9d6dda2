/*
 * Holds the Russian versions of the same framework messages as a ListResourceBundle. For a Russian
 * locale, ResourceBundle.getBundle finds this class by its _ru suffix; on the first lookup it
 * pulls the rows through getContents, and after that it maps each key to its text. Placeholders
 * such as {0} and {1} are stored literally for whoever formats the message. The String constants
 * at the end give a named handle for every key in the table.
 */
package oracle.bi.nanserver.fwk.res;

import java.util.ListResourceBundle;

/**
Russian message texts, keyed by the constants declared below.

@see ListResourceBundle
*/
public class JBIPSFwkBundle_ru extends ListResourceBundle 
{
  /**
   * Gets the contents of this resource bundle.
   * @return The contents.
   */
  @Override
  public Object[][] getContents()
  {
    // Hands over the static array directly; ListResourceBundle reads it once into a map, so later
    // lookups do not call this method again.
    return contents;
  }
  
  static final Object[][] contents = 
  {
    {"OBI_CLIENTMODEL_SVS_ERROR", "Ошибка"},
    {"CONNECTION_FAILED", "Сбой соединения"},
    {"OBI_ERROR", "Ошибка"},
    {"INVALID_VALUE", "Недопустимое значение: {0}"},
    {"OBI_MISSING_FILE", "Отсутствует файл"},
    {"OBI_CONNECTION_FAILED", "Сбой при соединении с сервером"},
    {"ERROR", "Возникла внутренняя ошибка. Обратитесь к системному администратору."},
    {"OBI_BI_SVS_SERVICE_PROVIDER_INVALID_DEFN", "Недопустимое определение поставщика услуг"},
    {"INVALID_SVS_IMPL_ANNOT", "Поставщик услуг: {0} не объявил о реализации услуги: {1}"},
    {"OBI_CONTEXT_SVS_ERROR", "Ошибка"},
    {"UNAVAILABLE_SVS_PROVIDER", "Поставщик услуг недоступен для услуги: {0} версия: {1}"},
    {"UNAVAILABLE_PARENT_SVS_PROVIDER", "Родитель поставщика услуг недоступен для службы: {0}"},
    {"OBI_REMOTING_SVS_INVALID_MESSAGE_DATA", "Недопустимые данные сообщения"},
    {"INVALID_CONNECTION_CONFIG", "Недопустимая конфигурация соединения: {0}"},
    {"OBI_CLASSPROXY_SVS_ERROR", "Ошибка"},
    {"SESSION_EXPIRED", "Время сеанса истекло"},
    {"CONNECTION_FAILED_TO", "Сбой при установлении соединения с {0}"},
    {"OBI_REMOTING_SVS_ERROR", "Ошибка"},
    {"OBI_REMOTING_SVS_INVALID_CLIENT_VERSION", "Версия клиента не поддерживается"},
    {"INVALID_SVS_IMPL", "Поставщик услуг не реализует BISvs: {0}"},
    {"INVALID_CONNECTION_ID", "Недопустимый идентификатор соединения: {0}"},
    {"OBI_REMOTING_SVS_CLASS_NOT_FOUND", "Невозможно найти удаленный класс назначения для: {0}"},
    {"OBI_CONNECTION_TIMEDOUT", "Время ожидания соединения"},
    {"OBI_REMOTING_SVS_INPUT_STREAM_UNAVAILABLE", "Входной поток недоступен"},
    {"OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE", "Поставщик услуг недоступен"},
    {"MISSING_FILE", "Пропуск файла: {0}"},
    {"OBI_REMOTING_SVS_OUTPUT_STREAM_UNAVAILABLE", "Выходной поток недоступен"},
    {"OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE_PARENT", "Родитель поставщика услуг недоступен в сеансе"},
    {"OBI_CONNECTION_AUTO_RECONNECT_FAILED", "Ошибка восстановления соединения"},
  };
  
  /**
   * Every constant's value equals its name and one key in the table. Changing a key here without
   * changing its row, or the reverse, leaves getString unable to find the message in this bundle.
   */
  public static final String OBI_CLIENTMODEL_SVS_ERROR = "OBI_CLIENTMODEL_SVS_ERROR";
  public static final String CONNECTION_FAILED = "CONNECTION_FAILED";
  public static final String OBI_ERROR = "OBI_ERROR";
  public static final String INVALID_VALUE = "INVALID_VALUE";
  public static final String OBI_MISSING_FILE = "OBI_MISSING_FILE";
  public static final String OBI_CONNECTION_FAILED = "OBI_CONNECTION_FAILED";
  public static final String ERROR = "ERROR";
  public static final String OBI_BI_SVS_SERVICE_PROVIDER_INVALID_DEFN = "OBI_BI_SVS_SERVICE_PROVIDER_INVALID_DEFN";
  public static final String INVALID_SVS_IMPL_ANNOT = "INVALID_SVS_IMPL_ANNOT";
  public static final String OBI_CONTEXT_SVS_ERROR = "OBI_CONTEXT_SVS_ERROR";
  public static final String UNAVAILABLE_SVS_PROVIDER = "UNAVAILABLE_SVS_PROVIDER";
  public static final String UNAVAILABLE_PARENT_SVS_PROVIDER = "UNAVAILABLE_PARENT_SVS_PROVIDER";
  public static final String OBI_REMOTING_SVS_INVALID_MESSAGE_DATA = "OBI_REMOTING_SVS_INVALID_MESSAGE_DATA";
  public static final String INVALID_CONNECTION_CONFIG = "INVALID_CONNECTION_CONFIG";
  public static final String OBI_CLASSPROXY_SVS_ERROR = "OBI_CLASSPROXY_SVS_ERROR";
  public static final String SESSION_EXPIRED = "SESSION_EXPIRED";
  public static final String CONNECTION_FAILED_TO = "CONNECTION_FAILED_TO";
  public static final String OBI_REMOTING_SVS_ERROR = "OBI_REMOTING_SVS_ERROR";
  public static final String OBI_REMOTING_SVS_INVALID_CLIENT_VERSION = "OBI_REMOTING_SVS_INVALID_CLIENT_VERSION";
  public static final String INVALID_SVS_IMPL = "INVALID_SVS_IMPL";
  public static final String INVALID_CONNECTION_ID = "INVALID_CONNECTION_ID";
  public static final String OBI_REMOTING_SVS_CLASS_NOT_FOUND = "OBI_REMOTING_SVS_CLASS_NOT_FOUND";
  public static final String OBI_CONNECTION_TIMEDOUT = "OBI_CONNECTION_TIMEDOUT";
  public static final String OBI_REMOTING_SVS_INPUT_STREAM_UNAVAILABLE = "OBI_REMOTING_SVS_INPUT_STREAM_UNAVAILABLE";
  public static final String OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE = "OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE";
  public static final String MISSING_FILE = "MISSING_FILE";
  public static final String OBI_REMOTING_SVS_OUTPUT_STREAM_UNAVAILABLE = "OBI_REMOTING_SVS_OUTPUT_STREAM_UNAVAILABLE";
  public static final String OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE_PARENT = "OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE_PARENT";
  /**
   * Twenty-nine constants, matching the twenty-nine rows above one for one.
   */
  public static final String OBI_CONNECTION_AUTO_RECONNECT_FAILED = "OBI_CONNECTION_AUTO_RECONNECT_FAILED";
}
