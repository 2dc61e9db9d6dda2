/*
 * Supplies Greek message text for a ListResourceBundle family, mapping each message key to a
 * display string that may hold numbered placeholders such as {0} and {1}. When
 * ResourceBundle.getBundle is asked for this family with a Greek locale, the loader picks this
 * class by its _el suffix. On the first lookup, ListResourceBundle calls getContents and copies
 * the pairs into its own key-to-text map. The public String constants repeat the keys so callers
 * can name a message without typing its key by hand.
 */
package oracle.bi.nanserver.fwk.res;

import java.util.ListResourceBundle;

public class JBIPSFwkBundle_el extends ListResourceBundle
{
	/**
	 * Returns the static table itself, not a new array. ListResourceBundle reads it once to build
	 * its lookup map. A row with a null key or value makes that first lookup fail with a
	 * NullPointerException, and a key listed twice would keep only the later row's text.
	 */
	public Object[][] getContents() {
		return contents;
	}
	
	/**
	 * Each row is a key followed by its Greek text, and keys absent here are looked up in the
	 * parent bundle if the loader linked one. The bundle does not fill in placeholders: for
	 * example, MessageFormat.format on the CONNECTION_FAILED_TO text with the argument "db1" gives
	 * "Η σύνδεση στο db1 απέτυχε".
	 */
	static final Object[][] contents = {
		{"OBI_CLIENTMODEL_SVS_ERROR", "Σφάλμα"},
        {"CONNECTION_FAILED","Η σύνδεση απέτυχε"},
        {"OBI_ERROR","Σφάλμα"},
		{"INVALID_VALUE","Μη έγκυρη τιμή: {0}"},
		{"OBI_MISSING_FILE","Λείπει αρχείο"},
		{"OBI_CONNECTION_FAILED","Αποτυχία σύνδεσης με τον server"},
		{"ERROR","Προέκυψε σφάλμα συστήματος. Ενημερώστε τον διαχειριστή σας."},
		// "Invalid service provider definition"
		{"OBI_BI_SVS_SERVICE_PROVIDER_INVALID_DEFN","Μη έγκυρος ορισμός παροχέα υπηρεσιών"},
		// "Service provider: {0} is not annotated to implement service: {1}"
		{"INVALID_SVS_IMPL_ANNOT","Δεν υπάρχει σημείωση στον παροχέα υπηρεσιών {0} για την υλοποίηση της υπηρεσίας: {1}"},
		{"OBI_CONTEXT_SVS_ERROR","Σφάλμα"},
		// "Unavailable service provider for service: {0} version: {1} "
		{"UNAVAILABLE_SVS_PROVIDER","Ο παροχέας υπηρεσιών δεν είναι διαθέσιμος για την υπηρεσία: {0} έκδοση: {1} "},
		// "The parent of the service provider is not available for service: {0}  "
		{"UNAVAILABLE_PARENT_SVS_PROVIDER","Το γονικό στοιχείο του παροχέα υπηρεσιών δεν είναι διαθέσιμο για την υπηρεσία: {0}  "},
		{"OBI_REMOTING_SVS_INVALID_MESSAGE_DATA","Μη έγκυρα δεδομένα μηνύματος"},
		{"INVALID_CONNECTION_CONFIG","Μη έγκυρη διαμόρφωση σύνδεσης: {0}"},
		{"OBI_CLASSPROXY_SVS_ERROR","Σφάλμα"},
		{"SESSION_EXPIRED","Η περίοδος λειτουργίας έληξε"},
		{"CONNECTION_FAILED_TO","Η σύνδεση στο {0} απέτυχε"},
		{"OBI_REMOTING_SVS_ERROR","Σφάλμα"},
		{"OBI_REMOTING_SVS_INVALID_CLIENT_VERSION","Η έκδοση Client δεν υποστηρίζεται"},
		// "The service provider does not implement the BISvs: {0}"
		{"INVALID_SVS_IMPL","Ο παροχέας υπηρεσιών δεν υλοποιεί την BISvs: {0}"},
		{"INVALID_CONNECTION_ID","Μη έγκυρο αναγνωριστικό σύνδεσης: {0}"},
		{"OBI_REMOTING_SVS_CLASS_NOT_FOUND","Δεν ήταν δυνατή η εύρεση της απομακρυσμένης κλάσης προορισμού για: {0}"},
		{"OBI_CONNECTION_TIMEDOUT","Τέλος διαθέσιμου χρόνου για τη σύνδεση"},
		{"OBI_REMOTING_SVS_INPUT_STREAM_UNAVAILABLE","Δεν υπάρχει διαθέσιμη ροή δεδομένων εισόδου."},
		{"OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE","Μη διαθέσιμος παροχέας υπηρεσιών"},
		// "Missing File: {0}"
		{"MISSING_FILE","Αρχείο που λείπει: {0}"},
		{"OBI_REMOTING_SVS_OUTPUT_STREAM_UNAVAILABLE","Δεν υπάρχει διαθέσιμη ροή δεδομένων εξόδου."},
		// "The parent of the service provider is not available in the session"
		{"OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE_PARENT","Το γονικό στοιχείο του παροχέα υπηρεσιών δεν είναι διαθέσιμο στην περίοδο λειτουργίας"},
		{"OBI_CONNECTION_AUTO_RECONNECT_FAILED","Η εκ νέου προσπάθεια σύνδεσης απέτυχε"}
	};
		
	/**
	 * Each constant's value is exactly its key string in the contents table. Renaming a key in the
	 * table without changing the matching constant makes lookups through that constant miss here,
	 * and ResourceBundle.getString then throws MissingResourceException unless a parent bundle has
	 * the key.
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
	/**
	 * The text for this key ends with one space and the text for UNAVAILABLE_PARENT_SVS_PROVIDER
	 * with two. These spaces are part of the returned string, so callers that join it with other
	 * text get them unchanged.
	 */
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
	 * This class and JBIPSFwkBundle_es hold the same set of keys, so a new message needs a row in
	 * contents and, if callers use a constant, a matching line here in both classes.
	 */
	public static final String OBI_CONNECTION_AUTO_RECONNECT_FAILED = "OBI_CONNECTION_AUTO_RECONNECT_FAILED";
}
