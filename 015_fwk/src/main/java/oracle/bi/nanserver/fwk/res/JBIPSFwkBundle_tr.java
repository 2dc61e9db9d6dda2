/*
 * Supplies the Turkish texts for the same 29 message keys as the Thai bundle, in the same order
 * and with the same public constants. getContents returns the static contents table, and
 * ListResourceBundle builds its lookup map from it when the family is loaded for a Turkish locale.
 * Placeholders keep their numbers from one language to the other, while their place in each
 * sentence follows Turkish word order.
 */
package oracle.bi.nanserver.fwk.res;

import java.util.ListResourceBundle;

/**
 * Exceptions Strings needed in JBIPSFwk module.
 *
 */
public class JBIPSFwkBundle_tr extends ListResourceBundle {

  /**
   * Returns the key value pair of exception id
   * to description.
   */
  public Object[][] getContents() {
    // The same array is returned on every call, with no copy, and ListResourceBundle reads it to
    // build its lookup map.
    return contents;
  }

  static final Object[][] contents = {
    {"OBI_CLIENTMODEL_SVS_ERROR",
         "Hata"},
    {"CONNECTION_FAILED",
         "Ba\u011flant\u0131 ba\u015far\u0131s\u0131z oldu" },
    {"OBI_ERROR",
         "Hata"},
    {"INVALID_VALUE",
         "Ge\u00e7ersiz De\u011fer: {0}"},
    {"OBI_MISSING_FILE",
         "Eksik dosya"},
    {"OBI_CONNECTION_FAILED",
         "Sunucuya ba\u011flan\u0131lamad\u0131"},
    {"ERROR",
         "Sistem hatas\u0131 olu\u015ftu. L\u00fctfen "
         + "y\u00f6neticinize ba\u015fvurun."},
    {"OBI_BI_SVS_SERVICE_PROVIDER_INVALID_DEFN",
         "Ge\u00e7ersiz servis sa\u011flay\u0131c\u0131" +
         "s\u0131 tan\u0131m\u0131"},
    {"INVALID_SVS_IMPL_ANNOT",
         "{0} Servis Sa\u011flay\u0131c\u0131s\u0131 {1} " +
         "hizmetini uygulamaya alaca\u011f\u0131na dair not " +
         "belirtmedi"},
    {"OBI_CONTEXT_SVS_ERROR",
         "Hata"},
    {"UNAVAILABLE_SVS_PROVIDER",
         "Servis sa\u011flay\u0131c\u0131s\u0131, {0} hizmeti, {1} " +
         "s\u00fcr\u00fcm\u00fc i\u00e7in kullan\u0131lam\u0131yor "},
    {"UNAVAILABLE_PARENT_SVS_PROVIDER",
         "Servis sa\u011flay\u0131c\u0131s\u0131 \u00fcst \u00f6\u011fesi, " +
         "bu hizmet i\u00e7in kullan\u0131lam\u0131yor: {0}  "},
    {"OBI_REMOTING_SVS_INVALID_MESSAGE_DATA",
         "Ge\u00e7ersiz mesaj verisi"},
    {"INVALID_CONNECTION_CONFIG",
         "Ge\u00e7ersiz ba\u011flant\u0131 konfig\u00fcrasyonu: {0}"},
    {"OBI_CLASSPROXY_SVS_ERROR",
         "Hata"},
    {"SESSION_EXPIRED",
         "Oturumun S\u00fcresi Doldu"},
    {"CONNECTION_FAILED_TO",
         "{0} ba\u011flant\u0131s\u0131 ba\u015far\u0131s\u0131z oldu"},
    {"OBI_REMOTING_SVS_ERROR",
         "Hata"},
    {"OBI_REMOTING_SVS_INVALID_CLIENT_VERSION",
         "\u0130stemci s\u00fcr\u00fcm\u00fc desteklenmiyor"},
    {"INVALID_SVS_IMPL",
         "Servis Sa\u011flay\u0131c\u0131s\u0131 BISvs'" +
         "'yi uygulam\u0131yor: {0}"},
    {"INVALID_CONNECTION_ID",
         "Ge\u00e7ersiz ba\u011flant\u0131 tan\u0131mlay\u0131c\u0131s\u0131: " +
         "{0}"},
    {"OBI_REMOTING_SVS_CLASS_NOT_FOUND",
         "{0} i\u00e7in Uzak Hedef S\u0131n\u0131f\u0131 bulunam\u0131yor"},
    {"OBI_CONNECTION_TIMEDOUT",
         "Ba\u011flant\u0131 zaman a\u015f\u0131m\u0131"},
    {"OBI_REMOTING_SVS_INPUT_STREAM_UNAVAILABLE",
         "Girdi Veri Ak\u0131\u015f\u0131 kullan\u0131lam\u0131yor"},
    {"OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE",
         "Servis sa\u011flay\u0131c\u0131s\u0131 kullan\u0131lam\u0131yor"},
    {"MISSING_FILE",
         "Eksik Dosya: {0}"},
    {"OBI_REMOTING_SVS_OUTPUT_STREAM_UNAVAILABLE",
         "\u00c7\u0131kt\u0131 Veri Ak\u0131\u015f\u0131 kullan\u0131lam\u0131yor"},
    {"OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE_PARENT",
         "Servis sa\u011flay\u0131c\u0131s\u0131 \u00fcst \u00f6\u011fesi oturum " +
         "dahilinde kullan\u0131lam\u0131yor"},
    {"OBI_CONNECTION_AUTO_RECONNECT_FAILED",
         "Yeniden ba\u011flant\u0131 kurma giri\u015fimi ba\u015far\u0131s\u0131z " +
         "oldu."}
   };

 /**
  * Each constant's value equals its own name and a key in contents. As compile-time constants they
  * are copied into callers when those are compiled.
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

 /**
  * Here CONNECTION_FAILED_TO begins with {0}, while the Thai text places it between two halves;
  * the argument still fills {0} in both.
  */
 public static final String CONNECTION_FAILED_TO = "CONNECTION_FAILED_TO";

 public static final String OBI_REMOTING_SVS_ERROR = "OBI_REMOTING_SVS_ERROR";

 public static final String OBI_REMOTING_SVS_INVALID_CLIENT_VERSION = "OBI_REMOTING_SVS_INVALID_CLIENT_VERSION";

 /**
  * The INVALID_SVS_IMPL row joins "BISvs'" and "'yi" into a doubled apostrophe. Under
  * java.text.MessageFormat that prints as one apostrophe, whereas a single one would open a quoted
  * section and leave the following {0} unfilled.
  */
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
  * This is the last of the 29 constants, matching the last row of contents and the last Thai
  * constant.
  */
 public static final String OBI_CONNECTION_AUTO_RECONNECT_FAILED = "OBI_CONNECTION_AUTO_RECONNECT_FAILED";
}
