/*
 * Supplies the Thai texts for the framework's message keys as a java.util.ListResourceBundle, so
 * that ResourceBundle.getBundle can return it when asked for this bundle family with a Thai
 * locale. The static contents table pairs each key with its text. getContents hands that table to
 * the ListResourceBundle machinery, which builds its lookup map from it. The public String
 * constants repeat each key, so callers can name a message without typing the literal. Keys absent
 * here are searched in a parent bundle if one is set, and texts holding {0} or {1} keep those
 * placeholders for the caller to fill.
 */
package oracle.bi.nanserver.fwk.res;

import java.util.ListResourceBundle;

/**
 * Exceptions Strings needed in JBIPSFwk module.
 *
 */
public class JBIPSFwkBundle_th extends ListResourceBundle {

  /**
   * Returns the key value pair of exception id
   * to description.
   */
  public Object[][] getContents() {
    // ListResourceBundle calls this to build its lookup map once, not on every getString call. The
    // array itself is returned, not a copy, so every caller that gets it shares the same rows.
    return contents;
  }

  /**
   * Each row is a two-element array of key then text, and getString matches on the key alone, so
   * each key must be a unique String. Every + here joins literals only, so the compiler folds each
   * text into one constant; spaces at a join must be written into the pieces, as
   * CONNECTION_FAILED_TO does with " {0} ". Ten texts carry {0}, and INVALID_SVS_IMPL_ANNOT and
   * UNAVAILABLE_SVS_PROVIDER also carry {1}. With java.text.MessageFormat, {0} takes the first
   * argument and {1} the second.
   */
  static final Object[][] contents = {
    {"OBI_CLIENTMODEL_SVS_ERROR",
         "\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14"},
    {"CONNECTION_FAILED",
         "\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e40\u0e0a\u0e37\u0e48\u0e2d" +
         "\u0e21\u0e15\u0e48\u0e2d" },
    {"OBI_ERROR",
         "\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14"},
    {"INVALID_VALUE",
         "\u0e04\u0e48\u0e32\u0e44\u0e21\u0e48\u0e16\u0e39\u0e01\u0e15\u0e49\u0e2d\u0e07" +
         ": {0}"},
    {"OBI_MISSING_FILE",
         "\u0e44\u0e21\u0e48\u0e21\u0e35\u0e44\u0e1f\u0e25\u0e4c"},
    {"OBI_CONNECTION_FAILED",
         "\u0e01\u0e32\u0e23\u0e40\u0e0a\u0e37\u0e48\u0e2d\u0e21\u0e15\u0e48\u0e2d\u0e01" +
         "\u0e31\u0e1a\u0e40\u0e0b\u0e34\u0e23\u0e4c\u0e1f\u0e40\u0e27\u0e2d\u0e23\u0e4c" +
         "\u0e25\u0e49\u0e21\u0e40\u0e2b\u0e25\u0e27"},
    {"ERROR",
         "\u0e40\u0e01\u0e34\u0e14\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32" +
         "\u0e14\u0e02\u0e2d\u0e07\u0e23\u0e30\u0e1a\u0e1a "
         + "\u0e42\u0e1b\u0e23\u0e14\u0e15\u0e34\u0e14\u0e15" +
         "\u0e48\u0e2d\u0e1c\u0e39\u0e49\u0e14\u0e39\u0e41\u0e25" +
         "\u0e23\u0e30\u0e1a\u0e1a\u0e02\u0e2d\u0e07\u0e04\u0e38" +
         "\u0e13"},
    {"OBI_BI_SVS_SERVICE_PROVIDER_INVALID_DEFN",
         "\u0e01\u0e32\u0e23\u0e01\u0e33\u0e2b\u0e19\u0e14" +
         "\u0e1c\u0e39\u0e49\u0e43\u0e2b\u0e49\u0e1a\u0e23\u0e34" +
         "\u0e01\u0e32\u0e23\u0e44\u0e21\u0e48\u0e16\u0e39\u0e01" +
         "\u0e15\u0e49\u0e2d\u0e07"},
    {"INVALID_SVS_IMPL_ANNOT",
         "\u0e1c\u0e39\u0e49\u0e43\u0e2b\u0e49\u0e1a\u0e23\u0e34" +
         "\u0e01\u0e32\u0e23: {0} \u0e44\u0e21\u0e48\u0e44\u0e14" +
         "\u0e49\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e1a\u0e31\u0e19" +
         "\u0e17\u0e36\u0e01\u0e22\u0e48\u0e2d\u0e43\u0e2b\u0e49\u0e43" +
         "\u0e0a\u0e49\u0e07\u0e32\u0e19\u0e40\u0e0b\u0e2d\u0e23" +
         "\u0e4c\u0e27\u0e34\u0e2a: {1}"},
    {"OBI_CONTEXT_SVS_ERROR",
         "\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14"},
    {"UNAVAILABLE_SVS_PROVIDER",
         "\u0e1c\u0e39\u0e49\u0e43\u0e2b\u0e49\u0e1a\u0e23\u0e34\u0e01\u0e32\u0e23\u0e44" +
         "\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e43\u0e0a" +
         "\u0e49\u0e44\u0e14\u0e49\u0e2a\u0e33\u0e2b\u0e23\u0e31\u0e1a" +
         "\u0e40\u0e0b\u0e2d\u0e23\u0e4c\u0e27\u0e34\u0e2a: {0} " +
         "\u0e40\u0e27\u0e2d\u0e23\u0e4c\u0e0a\u0e31\u0e19: {1} "},
    {"UNAVAILABLE_PARENT_SVS_PROVIDER",
         "\u0e23\u0e32\u0e22\u0e01\u0e32\u0e23\u0e23\u0e30\u0e14" +
         "\u0e31\u0e1a\u0e1a\u0e19\u0e02\u0e2d\u0e07\u0e1c\u0e39" +
         "\u0e49\u0e43\u0e2b\u0e49\u0e1a\u0e23\u0e34\u0e01\u0e32" +
         "\u0e23\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23" +
         "\u0e16\u0e43\u0e0a\u0e49\u0e44\u0e14\u0e49\u0e2a\u0e33" +
         "\u0e2b\u0e23\u0e31\u0e1a\u0e40\u0e0b\u0e2d\u0e23\u0e4c" +
         "\u0e27\u0e34\u0e2a: {0}"},
    {"OBI_REMOTING_SVS_INVALID_MESSAGE_DATA",
         "\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e02\u0e2d\u0e07" +
         "\u0e02\u0e49\u0e2d\u0e04\u0e27\u0e32\u0e21\u0e44\u0e21" +
         "\u0e48\u0e16\u0e39\u0e01\u0e15\u0e49\u0e2d\u0e07"},
    {"INVALID_CONNECTION_CONFIG",
         "\u0e04\u0e2d\u0e19\u0e1f\u0e34\u0e40\u0e01" +
         "\u0e2d\u0e40\u0e23\u0e0a\u0e31\u0e19\u0e02\u0e2d\u0e07" +
         "\u0e01\u0e32\u0e23\u0e40\u0e0a\u0e37\u0e48\u0e2d\u0e21" +
         "\u0e15\u0e48\u0e2d\u0e44\u0e21\u0e48\u0e16\u0e39\u0e01" +
         "\u0e15\u0e49\u0e2d\u0e07: {0}"},
    {"OBI_CLASSPROXY_SVS_ERROR",
         "\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14"},
    {"SESSION_EXPIRED",
         "\u0e2b\u0e21\u0e14\u0e40\u0e27\u0e25\u0e32\u0e02\u0e2d" +
         "\u0e07\u0e40\u0e0b\u0e2a\u0e0a\u0e31\u0e19"},
    {"CONNECTION_FAILED_TO",
         "\u0e01\u0e32\u0e23\u0e40\u0e0a\u0e37\u0e48\u0e2d" +
         "\u0e21\u0e15\u0e48\u0e2d\u0e01\u0e31\u0e1a" + " {0} " +
         "\u0e25\u0e49\u0e21\u0e40\u0e2b\u0e25\u0e27"},
    {"OBI_REMOTING_SVS_ERROR",
         "\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32" +
         "\u0e14"},
    {"OBI_REMOTING_SVS_INVALID_CLIENT_VERSION",
         "\u0e44\u0e21\u0e48\u0e23\u0e2d\u0e07\u0e23\u0e31\u0e1a" +
         "\u0e40\u0e27\u0e2d\u0e23\u0e4c\u0e0a\u0e31\u0e19\u0e02" +
         "\u0e2d\u0e07\u0e44\u0e04\u0e25\u0e40\u0e2d\u0e19\u0e15" +
         "\u0e4c"},
    {"INVALID_SVS_IMPL",
         "\u0e1c\u0e39\u0e49\u0e43\u0e2b\u0e49\u0e1a\u0e23\u0e34" +
         "\u0e01\u0e32\u0e23\u0e44\u0e21\u0e48\u0e44\u0e14\u0e49" +
         "\u0e43\u0e0a\u0e49\u0e07\u0e32\u0e19 BISvs: {0}"},
    {"INVALID_CONNECTION_ID",
         "\u0e15\u0e31\u0e27\u0e23\u0e30\u0e1a\u0e38\u0e01\u0e32" +
         "\u0e23\u0e40\u0e0a\u0e37\u0e48\u0e2d\u0e21\u0e15\u0e48" +
         "\u0e2d\u0e44\u0e21\u0e48\u0e16\u0e39\u0e01\u0e15\u0e49" +
         "\u0e2d\u0e07: {0}"},
    {"OBI_REMOTING_SVS_CLASS_NOT_FOUND",
         "\u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e04\u0e25\u0e32\u0e2a" +
         "\u0e02\u0e2d\u0e07\u0e1b\u0e25\u0e32\u0e22\u0e17\u0e32" +
         "\u0e07\u0e23\u0e30\u0e22\u0e30\u0e44\u0e01\u0e25\u0e2a" +
         "\u0e33\u0e2b\u0e23\u0e31\u0e1a: {0}"},
    {"OBI_CONNECTION_TIMEDOUT",
         "\u0e44\u0e17\u0e21\u0e4c\u0e40\u0e2d\u0e32\u0e15\u0e4c" +
         "\u0e02\u0e2d\u0e07\u0e01\u0e32\u0e23\u0e40\u0e0a\u0e37" +
         "\u0e48\u0e2d\u0e21\u0e15\u0e48\u0e2d"},
    {"OBI_REMOTING_SVS_INPUT_STREAM_UNAVAILABLE",
         "\u0e2a\u0e15\u0e23\u0e35\u0e21\u0e2d\u0e34\u0e19\u0e1e" +
         "\u0e38\u0e15\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32" +
         "\u0e23\u0e16\u0e43\u0e0a\u0e49\u0e44\u0e14\u0e49"},
    {"OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE",
         "\u0e1c\u0e39\u0e49\u0e43\u0e2b\u0e49\u0e1a\u0e23\u0e34" +
         "\u0e01\u0e32\u0e23\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21" +
         "\u0e32\u0e23\u0e16\u0e43\u0e0a\u0e49\u0e44\u0e14\u0e49"},
    {"MISSING_FILE",
         "\u0e44\u0e21\u0e48\u0e21\u0e35\u0e44\u0e1f\u0e25\u0e4c:" +
         " {0}"},
    {"OBI_REMOTING_SVS_OUTPUT_STREAM_UNAVAILABLE",
         "\u0e2a\u0e15\u0e23\u0e35\u0e21\u0e40\u0e2d\u0e32\u0e15" +
         "\u0e4c\u0e1e\u0e38\u0e15\u0e44\u0e21\u0e48\u0e2a\u0e32" +
         "\u0e21\u0e32\u0e23\u0e16\u0e43\u0e0a\u0e49\u0e44\u0e14" +
         "\u0e49"},
    {"OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE_PARENT",
         "\u0e23\u0e32\u0e22\u0e01\u0e32\u0e23\u0e23\u0e30\u0e14" +
         "\u0e31\u0e1a\u0e1a\u0e19\u0e02\u0e2d\u0e07\u0e1c\u0e39" +
         "\u0e49\u0e43\u0e2b\u0e49\u0e1a\u0e23\u0e34\u0e01\u0e32" +
         "\u0e23\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23" +
         "\u0e16\u0e43\u0e0a\u0e49\u0e44\u0e14\u0e49\u0e43\u0e19" +
         "\u0e40\u0e0b\u0e2a\u0e0a\u0e31\u0e19"},
    {"OBI_CONNECTION_AUTO_RECONNECT_FAILED",
         "\u0e01\u0e32\u0e23\u0e40\u0e0a\u0e37\u0e48\u0e2d" +
         "\u0e21\u0e15\u0e48\u0e2d\u0e0b\u0e49\u0e33\u0e25\u0e49" +
         "\u0e21\u0e40\u0e2b\u0e25\u0e27"}
   };

 /**
  * Each constant holds exactly its own name, which is also a key in contents, so
  * getString(JBIPSFwkBundle_th.OBI_CLIENTMODEL_SVS_ERROR) finds that row. A key with no row in
  * this bundle or any parent makes getString throw MissingResourceException. These are
  * compile-time constants, so callers copy the value when they compile, and renaming a key means
  * changing both the row and the constant.
  */
 public static final String OBI_CLIENTMODEL_SVS_ERROR = "OBI_CLIENTMODEL_SVS_ERROR";

 /**
  * CONNECTION_FAILED, OBI_CONNECTION_FAILED, CONNECTION_FAILED_TO and
  * OBI_CONNECTION_AUTO_RECONNECT_FAILED are four separate keys with four different texts, and only
  * CONNECTION_FAILED_TO takes an argument.
  */
 public static final String CONNECTION_FAILED = "CONNECTION_FAILED";

 /**
  * OBI_ERROR has the same text as OBI_CLIENTMODEL_SVS_ERROR, OBI_CONTEXT_SVS_ERROR,
  * OBI_CLASSPROXY_SVS_ERROR and OBI_REMOTING_SVS_ERROR, the last written as two joined pieces.
  * Editing one row leaves the others as they were.
  */
 public static final String OBI_ERROR = "OBI_ERROR";

 /**
  * The INVALID_VALUE text ends with ": {0}", so formatting it with the argument "42" gives the
  * translated words followed by ": 42".
  */
 public static final String INVALID_VALUE = "INVALID_VALUE";

 public static final String OBI_MISSING_FILE = "OBI_MISSING_FILE";

 public static final String OBI_CONNECTION_FAILED = "OBI_CONNECTION_FAILED";

 /**
  * The ERROR text is joined from six pieces and has no placeholder, so MessageFormat shows no
  * argument passed with it.
  */
 public static final String ERROR = "ERROR";

 public static final String OBI_BI_SVS_SERVICE_PROVIDER_INVALID_DEFN = "OBI_BI_SVS_SERVICE_PROVIDER_INVALID_DEFN";

 /**
  * INVALID_SVS_IMPL_ANNOT takes two arguments, and in this text {0} comes before {1}, so they
  * appear in the order passed.
  */
 public static final String INVALID_SVS_IMPL_ANNOT = "INVALID_SVS_IMPL_ANNOT";

 public static final String OBI_CONTEXT_SVS_ERROR = "OBI_CONTEXT_SVS_ERROR";

 /**
  * UNAVAILABLE_SVS_PROVIDER also takes {0} and {1}, unlike
  * OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE, which takes none.
  */
 public static final String UNAVAILABLE_SVS_PROVIDER = "UNAVAILABLE_SVS_PROVIDER";

 /**
  * UNAVAILABLE_PARENT_SVS_PROVIDER takes one argument in {0}, while
  * OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE_PARENT is a separate key whose text has no placeholder.
  */
 public static final String UNAVAILABLE_PARENT_SVS_PROVIDER = "UNAVAILABLE_PARENT_SVS_PROVIDER";

 public static final String OBI_REMOTING_SVS_INVALID_MESSAGE_DATA = "OBI_REMOTING_SVS_INVALID_MESSAGE_DATA";

 public static final String INVALID_CONNECTION_CONFIG = "INVALID_CONNECTION_CONFIG";

 public static final String OBI_CLASSPROXY_SVS_ERROR = "OBI_CLASSPROXY_SVS_ERROR";

 public static final String SESSION_EXPIRED = "SESSION_EXPIRED";

 /**
  * The CONNECTION_FAILED_TO row puts " {0} " between two translated halves, so an argument "host1"
  * is formatted as the first half, " host1 ", then the second half.
  */
 public static final String CONNECTION_FAILED_TO = "CONNECTION_FAILED_TO";

 public static final String OBI_REMOTING_SVS_ERROR = "OBI_REMOTING_SVS_ERROR";

 public static final String OBI_REMOTING_SVS_INVALID_CLIENT_VERSION = "OBI_REMOTING_SVS_INVALID_CLIENT_VERSION";

 /**
  * The INVALID_SVS_IMPL text keeps the ASCII word BISvs as written and ends with ": {0}".
  */
 public static final String INVALID_SVS_IMPL = "INVALID_SVS_IMPL";

 public static final String INVALID_CONNECTION_ID = "INVALID_CONNECTION_ID";

 public static final String OBI_REMOTING_SVS_CLASS_NOT_FOUND = "OBI_REMOTING_SVS_CLASS_NOT_FOUND";

 public static final String OBI_CONNECTION_TIMEDOUT = "OBI_CONNECTION_TIMEDOUT";

 public static final String OBI_REMOTING_SVS_INPUT_STREAM_UNAVAILABLE = "OBI_REMOTING_SVS_INPUT_STREAM_UNAVAILABLE";

 public static final String OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE = "OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE";

 /**
  * MISSING_FILE appends ": {0}" to the same words that OBI_MISSING_FILE shows without any
  * argument.
  */
 public static final String MISSING_FILE = "MISSING_FILE";

 public static final String OBI_REMOTING_SVS_OUTPUT_STREAM_UNAVAILABLE = "OBI_REMOTING_SVS_OUTPUT_STREAM_UNAVAILABLE";

 public static final String OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE_PARENT = "OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE_PARENT";

 /**
  * This is the last of the 29 constants, one per row in contents and in the same order. The
  * Turkish bundle uses the same 29 keys, so a new message needs a row and a constant in both.
  */
 public static final String OBI_CONNECTION_AUTO_RECONNECT_FAILED = "OBI_CONNECTION_AUTO_RECONNECT_FAILED";
}
