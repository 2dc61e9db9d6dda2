/*
 * Supplies Greek message texts through the standard ListResourceBundle mechanism. getContents
 * hands the static contents table of key and text pairs to ResourceBundle, which reads it once to
 * build its lookup map and then answers getString or getObject by key. The _el suffix on the class
 * name is what lets ResourceBundle.getBundle choose this class for a locale whose language is
 * Greek. The public String constants repeat the keys as compile-time values, so callers can name a
 * key without writing a literal. The table and the constants are separate declarations and must be
 * edited together.
 */
package oracle.bi.nanserver.svs.res;

import java.util.ListResourceBundle;

/**
 * A key that is missing here falls through to a parent bundle if getBundle has linked one. With no
 * parent, getString throws MissingResourceException for that key. Because getBundle caches loaded
 * bundles, an edit to this class only takes effect once it is recompiled and loaded again.
 */
public class JBIPSSvsBundle_el extends ListResourceBundle {
    /**
     * Called by ListResourceBundle when it first needs its lookup map, not once per lookup. Later
     * lookups use the map built from this result, so the key set is fixed from that first call on.
     */
    @Override
    public Object[][] getContents() {
        // Returns the static table itself rather than a copy. ListResourceBundle copies each pair
        // into its own HashMap, so the row order in contents has no effect on which text a key
        // returns.
        return contents;
    }

    /**
     * Each row is a two-element array holding the key and then the text. Keys must be distinct: on
     * a repeated key, HashMap.put keeps whichever row comes later in the array. A null key or text
     * makes the first lookup throw NullPointerException. Texts containing {0} or {1} are
     * java.text.MessageFormat-style patterns. MD_UNHANDLED_OBJ_OF_TYPE has two slots, so
     * formatting it with only one argument leaves the literal {1} in the output. The comma after
     * the last row is allowed by Java array initializers and adds no row.
     */
    static final Object[][] contents = { 
        { "SEARCH_FOLDER_NOT_SHARED_FOLDER","Ο φάκελος {0} δεν βρίσκεται σε κοινόχρηστο φάκελο" },
        { "OBI_RPDMETADATA_SVS_ODBC_ERROR","Σφάλμα ODBC" },
        { "OBI_TAG_SVS_ERROR","Σφάλμα υπηρεσίας ετικετών" },
        { "MD_COL_INTER_ENUM_DRILL","Ανάπτυξη" },
        { "OBI_INTERACTION_SVS_ERROR","Σφάλμα υπηρεσίας αλληλεπίδρασης" },
        { "EXPR_COMP_OPER_ENUM_LESS_OR_EQ","είναι μικρότερο από ή ίσο με" },
        { "MD_CATALOG_ROOT","Ρίζα καταλόγου" },
        { "EXPR_COMP_OPER_ENUM_BETWEEN","είναι μεταξύ" },
        { "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH","Μη έγκυρη διαδρομή για το αντικείμενο καταλόγου" },
        { "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE","Μη έγκυρος τύπος για το αντικείμενο καταλόγου" },
        { "OBI_SECURITY_SVS_OPSS_ERROR","Σφάλμα OPSS" },
        { "OBI_SAW_SVS_DATAMODEL_VIEW_ERROR","Δεν έχει καθοριστεί προβολή." },
        { "OBI_RPDMETADATA_SVS_ERROR","Σφάλμα RPD" },
        { "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML","Μη έγκυρος κώδικας xml για το αντικείμενο καταλόγου" },
        { "MD_UNABLE_TO_FETCH","Δεν είναι δυνατή η λήψη μεταδεδομένων για: {0}" },
        { "MD_SHARED_FOLDERS","Κοινόχρηστοι φάκελοι" },
        { "MD_UNHANDLED_TYPE","Τύπος χωρίς δυνατότητα χειρισμού: {0}" },
        { "OBI_SECURITY_SVS_LOGIN_FAILED","Η σύνδεση απέτυχε" },
        { "EXPR_LIST_OPER_ENUM_CONTAINS_ANY","περιλαμβάνει οποιοδήποτε" },
        { "EXPR_LIST_OPER_ENUM_LIKE","είναι LIKE (συμφωνία προτύπου)" },
        { "OBI_COMPONENT_SVS_ERROR","Σφάλμα υπηρεσίας συστατικού" },
        { "OBI_METADATA_SVS_CATALOG_OBJ_MISSING","Το αντικείμενο καταλόγου δεν υπάρχει." },
        { "DM_INVALID_CORRELATION_ID","Μη έγκυρο αναγνωριστικό συσχέτισης: {0}" },
        { "OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED","Άρνηση πρόσβασης για το αντικείμενο καταλόγου" },
        { "OBI_DATAMODEL_SVS_ERROR","Σφάλμα υπηρεσίας μοντέλου δεδομένων" },
        { "OBI_SAW_SVS_UNEXPECTED_EOF","Μη αναμενόμενο τέλος αρχείου (EOF)" },
        { "MD_COL_INTER_ENUM_DEFAULT","Προεπιλογή" },
        { "MD_UNHANDLED_OBJ_OF_TYPE","{0} χωρίς δυνατότητα χειρισμού με τύπο: {1}" },
        { "OBI_SEARCH_SVS_ERROR","Σφάλμα υπηρεσίας αναζήτησης" },
        { "OBI_SAW_SVS_UNSUPPORTED_TYPE","Μη υποστηριζόμενος τύπος {0}" },
        { "EXPR_COMP_OPER_ENUM_GREATER_OR_EQ","είναι μεγαλύτερο από ή ίσο με" },
        { "OBI_INVOCATION_ERR","Σφάλμα κλήσης υπηρεσίας" },
        { "OBI_SAW_SVS_EXPECTING_START_STRING","Η γραμμή θα πρέπει να αρχίζει με τη συμβολοσειρά {0}" },
        { "DM_INVALID_MODEL","Μη έγκυρο μοντέλο δεδομένων" },
        { "OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR","Άγνωστος τύπος προέλευσης: {0}" },
        { "MD_COL_INTER_ENUM_CLIENT_EVENT","Αποστολή κυρίων/λεπτομερειακών συμβάντων" },
        { "EXPR_RANK_OPER_ENUM_BOTTOM","έχει καταταχτεί τελευταίο" },
        { "EXPR_COMP_OPER_ENUM_NOT_NULL","δεν είναι null" },
        { "INVALID_XML","Μη έγκυρο XML {0}" },
        {"SC_INVALID_USER_PSWD","Μη έγκυρο όνομα χρήστη ή/και κωδικός πρόσβασης"},
        { "OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR","Δεν έχει καθοριστεί η προέλευση του μοντέλου δεδομένων." },
        { "OBI_METADATA_SVS_ERROR","Σφάλμα υπηρεσίας μεταδεδομένων" },
        { "EXPR_COMP_OPER_ENUM_NULL","είναι null" },
        { "SEARCH_FOLDER_NOT_UNDER_FOLDER","Ο φάκελος {0} δεν βρίσκεται στο {1}" },
        { "MD_COL_INTER_ENUM_WRITEBACK","Οριστικοποίηση εγγραφής" },
        { "MD_COL_INTER_ENUM_ACTION","Μετάβαση σε συναλλαγή" },	
        { "EXPR_LIST_OPER_ENUM_NOT_LIKE","δεν είναι LIKE (συμφωνία προτύπου)" },
        { "EXPR_COMP_OPER_ENUM_EQUAL","είναι ίσο με" },
        {"OBI_METADATA_SVS_CATALOG_OBJ_EXISTS","Το αντικείμενο καταλόγου υπάρχει"},
        {"OBI_QUERY_SVS_ERROR","Σφάλμα υπηρεσίας ερωτημάτων"},
        {"EXPR_LIST_OPER_ENUM_CONTAINS_ALL","περιλαμβάνει όλα"},
        { "EXPR_RANK_OPER_ENUM_TOP","έχει καταταχτεί πρώτο" },
        { "EXPR_LIST_OPER_ENUM_ENDS_WITH", "τελειώνει σε" },
        {"TAG_INVALID_TAG_VALUE","Μη έγκυρη τιμή ετικέτας: {0} "},
        {"OBI_SAW_SVS_EXPECTING_DELIM", "Ο οριοθέτης {0} δεν βρέθηκε στο {1}"},
        {"EXPR_SPEC_OPER_ENUM_PROMPTED","εμφανίζεται ως μήνυμα"},
        {"OBI_SAW_SVS_DATAMODEL_ERROR","Σφάλμα υπηρεσίας μοντέλου δεδομένων Saw"},
        { "DM_INVALID_COLUMN","Μη έγκυρη στήλη"},
        {"EXPR_LIST_OPER_ENUM_NOT_IN","δεν βρίσκεται μεταξύ"},
        {"DM_INVALID_SA","Μη έγκυρη περιοχή θέματος"},
        {"MD_INVALID_XML","Μη έγκυρο XML για το αντικείμενο μεταδεδομένων: {0}"},
        {"MD_MISSING_ID","Το αναγνωριστικό αντικειμένου μεταδεδομένων δεν καθορίστηκε"},
        {"OBI_METADATA_RESOLVER_SVS_ERROR","Σφάλμα υπηρεσίας επίλυσης μεταδεδομένων"},
        {"MD_COL_INTER_ENUM_NONE","Κανένα"},
        { "OBI_EXPORT_SVS_ERROR","Σφάλμα υπηρεσίας εξαγωγής" },
        { "OBI_SECURITY_SVS_ERROR","Σφάλμα υπηρεσίας ασφάλειας" },
        {"EXPR_LIST_OPER_ENUM_BEGIN_WITH","αρχίζει από"},
        {"EXPR_COMP_OPER_ENUM_LESS","είναι μικρότερο από"},
        {"EXPR_LIST_OPER_ENUM_IN","βρίσκεται μεταξύ"},
        {"EXPR_LIST_OPER_ENUM_NOT_CONTAINS","δεν περιλαμβάνει"},
        {"OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR","Ασυμφωνία αναγνωριστικών και τύπων προβολών."},
        {"EXPR_COMP_OPER_ENUM_GREATER","είναι μεγαλύτερο από"},
        
        {"OBI_SVS_ERROR","Σφάλμα υπηρεσίας"},
        
        { "MD_ERROR_CREATE_OBJ_OF_TYPE","Σφάλμα κατά τη δημιουργία αντικειμένου του τύπου: {0}" },
        { "DM_INVALID_COLUMN_FORMULA","Μη έγκυρος τύπος στήλης" },
        { "MD_ERROR","Σφάλμα μεταδεδομένων: {0}" },
        { "MD_INVALID_TYPE","Μη έγκυρος τύπος: {0}" },
        {"EXPR_COMP_OPER_ENUM_NOT_EQ","δεν είναι ίσο με"},
     };
    /**
     * Every constant below has its own name as its value. So
     * getString(SEARCH_FOLDER_NOT_SHARED_FOLDER) looks up the row keyed
     * SEARCH_FOLDER_NOT_SHARED_FOLDER, whose text has one {0} slot for argument 0.
     */
    public static final String SEARCH_FOLDER_NOT_SHARED_FOLDER = "SEARCH_FOLDER_NOT_SHARED_FOLDER";
    public static final String OBI_RPDMETADATA_SVS_ODBC_ERROR = "OBI_RPDMETADATA_SVS_ODBC_ERROR";
    public static final String OBI_TAG_SVS_ERROR = "OBI_TAG_SVS_ERROR";
    public static final String MD_COL_INTER_ENUM_DRILL = "MD_COL_INTER_ENUM_DRILL";
    public static final String OBI_INTERACTION_SVS_ERROR = "OBI_INTERACTION_SVS_ERROR";
    public static final String EXPR_COMP_OPER_ENUM_LESS_OR_EQ = "EXPR_COMP_OPER_ENUM_LESS_OR_EQ";
    /**
     * These are compile-time constants, so classes that use them get the string copied into their
     * own code. A key renamed in contents but not here makes getString throw
     * MissingResourceException unless a parent bundle still has the old key. A constant whose
     * value changes also needs its users recompiled.
     */
    public static final String MD_CATALOG_ROOT = "MD_CATALOG_ROOT";
    public static final String EXPR_COMP_OPER_ENUM_BETWEEN = "EXPR_COMP_OPER_ENUM_BETWEEN";
    public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH = "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH";
    public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE = "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE";
    public static final String OBI_SECURITY_SVS_OPSS_ERROR = "OBI_SECURITY_SVS_OPSS_ERROR";
    public static final String OBI_SAW_SVS_DATAMODEL_VIEW_ERROR = "OBI_SAW_SVS_DATAMODEL_VIEW_ERROR";
    public static final String OBI_RPDMETADATA_SVS_ERROR = "OBI_RPDMETADATA_SVS_ERROR";
    public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML = "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML";
    /**
     * The text for MD_UNABLE_TO_FETCH ends in a single {0} slot. Formatting it with the argument
     * "X" yields the Greek sentence with X in place of {0}.
     */
    public static final String MD_UNABLE_TO_FETCH = "MD_UNABLE_TO_FETCH";
    public static final String MD_SHARED_FOLDERS = "MD_SHARED_FOLDERS";
    /**
     * MD_UNHANDLED_TYPE also takes one argument, placed after the colon at the end of its text.
     * When the text is formatted with no arguments, the {0} remains as written.
     */
    public static final String MD_UNHANDLED_TYPE = "MD_UNHANDLED_TYPE";
    public static final String OBI_SECURITY_SVS_LOGIN_FAILED = "OBI_SECURITY_SVS_LOGIN_FAILED";
    public static final String EXPR_LIST_OPER_ENUM_CONTAINS_ANY = "EXPR_LIST_OPER_ENUM_CONTAINS_ANY";
    public static final String EXPR_LIST_OPER_ENUM_LIKE = "EXPR_LIST_OPER_ENUM_LIKE";
    public static final String OBI_COMPONENT_SVS_ERROR = "OBI_COMPONENT_SVS_ERROR";
    public static final String OBI_METADATA_SVS_CATALOG_OBJ_MISSING = "OBI_METADATA_SVS_CATALOG_OBJ_MISSING";
    public static final String DM_INVALID_CORRELATION_ID = "DM_INVALID_CORRELATION_ID";
    public static final String OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED = "OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED";
    public static final String OBI_DATAMODEL_SVS_ERROR = "OBI_DATAMODEL_SVS_ERROR";
    public static final String OBI_SAW_SVS_UNEXPECTED_EOF = "OBI_SAW_SVS_UNEXPECTED_EOF";
    public static final String MD_COL_INTER_ENUM_DEFAULT = "MD_COL_INTER_ENUM_DEFAULT";
    /**
     * The text for MD_UNHANDLED_OBJ_OF_TYPE has {0} at its start and {1} at its end. With the
     * arguments ("A", "B"), A opens the message and B closes it. The order of the arguments
     * decides which value appears where, whatever order the slots have in the text.
     */
    public static final String MD_UNHANDLED_OBJ_OF_TYPE = "MD_UNHANDLED_OBJ_OF_TYPE";
    public static final String OBI_SEARCH_SVS_ERROR = "OBI_SEARCH_SVS_ERROR";
    public static final String OBI_SAW_SVS_UNSUPPORTED_TYPE = "OBI_SAW_SVS_UNSUPPORTED_TYPE";
    public static final String EXPR_COMP_OPER_ENUM_GREATER_OR_EQ = "EXPR_COMP_OPER_ENUM_GREATER_OR_EQ";
    public static final String OBI_INVOCATION_ERR = "OBI_INVOCATION_ERR";
    /**
     * OBI_SAW_SVS_EXPECTING_START_STRING has one {0} slot, which receives the expected starting
     * string.
     */
    public static final String OBI_SAW_SVS_EXPECTING_START_STRING = "OBI_SAW_SVS_EXPECTING_START_STRING";
    public static final String DM_INVALID_MODEL = "DM_INVALID_MODEL";
    public static final String OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR = "OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR";
    public static final String MD_COL_INTER_ENUM_CLIENT_EVENT = "MD_COL_INTER_ENUM_CLIENT_EVENT";
    public static final String EXPR_RANK_OPER_ENUM_BOTTOM = "EXPR_RANK_OPER_ENUM_BOTTOM";
    public static final String EXPR_COMP_OPER_ENUM_NOT_NULL = "EXPR_COMP_OPER_ENUM_NOT_NULL";
    /**
     * INVALID_XML and MD_INVALID_XML each take one argument. The two have different keys and
     * different texts, so a caller that picks the wrong constant gets the other message without
     * any error.
     */
    public static final String INVALID_XML = "INVALID_XML";
    public static final String SC_INVALID_USER_PSWD = "SC_INVALID_USER_PSWD";
    public static final String OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR = "OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR";
    public static final String OBI_METADATA_SVS_ERROR = "OBI_METADATA_SVS_ERROR";
    public static final String EXPR_COMP_OPER_ENUM_NULL = "EXPR_COMP_OPER_ENUM_NULL";
    /**
     * SEARCH_FOLDER_NOT_UNDER_FOLDER uses two slots: argument 0 fills {0} and argument 1 fills
     * {1}. With ("a", "b"), a appears first and b second, just as in the order of the slots in the
     * text.
     */
    public static final String SEARCH_FOLDER_NOT_UNDER_FOLDER = "SEARCH_FOLDER_NOT_UNDER_FOLDER";
    public static final String MD_COL_INTER_ENUM_WRITEBACK = "MD_COL_INTER_ENUM_WRITEBACK";
    public static final String MD_COL_INTER_ENUM_ACTION = "MD_COL_INTER_ENUM_ACTION";
    public static final String EXPR_LIST_OPER_ENUM_NOT_LIKE = "EXPR_LIST_OPER_ENUM_NOT_LIKE";
    public static final String EXPR_COMP_OPER_ENUM_EQUAL = "EXPR_COMP_OPER_ENUM_EQUAL";
    public static final String OBI_METADATA_SVS_CATALOG_OBJ_EXISTS = "OBI_METADATA_SVS_CATALOG_OBJ_EXISTS";
    public static final String OBI_QUERY_SVS_ERROR = "OBI_QUERY_SVS_ERROR";
    public static final String EXPR_LIST_OPER_ENUM_CONTAINS_ALL = "EXPR_LIST_OPER_ENUM_CONTAINS_ALL";
    public static final String EXPR_RANK_OPER_ENUM_TOP = "EXPR_RANK_OPER_ENUM_TOP";
    public static final String EXPR_LIST_OPER_ENUM_ENDS_WITH = "EXPR_LIST_OPER_ENUM_ENDS_WITH";
    public static final String TAG_INVALID_TAG_VALUE = "TAG_INVALID_TAG_VALUE";
    /**
     * The text for OBI_SAW_SVS_EXPECTING_DELIM also has two slots, {0} and {1}, filled in argument
     * order.
     */
    public static final String OBI_SAW_SVS_EXPECTING_DELIM = "OBI_SAW_SVS_EXPECTING_DELIM";
    public static final String EXPR_SPEC_OPER_ENUM_PROMPTED = "EXPR_SPEC_OPER_ENUM_PROMPTED";
    public static final String OBI_SAW_SVS_DATAMODEL_ERROR = "OBI_SAW_SVS_DATAMODEL_ERROR";
    public static final String DM_INVALID_COLUMN = "DM_INVALID_COLUMN";
    public static final String EXPR_LIST_OPER_ENUM_NOT_IN = "EXPR_LIST_OPER_ENUM_NOT_IN";
    public static final String DM_INVALID_SA = "DM_INVALID_SA";
    public static final String MD_INVALID_XML = "MD_INVALID_XML";
    /**
     * MD_MISSING_ID has no slots. Formatting it with arguments leaves the text unchanged, so it is
     * the same whether or not a caller passes values.
     */
    public static final String MD_MISSING_ID = "MD_MISSING_ID";
    public static final String OBI_METADATA_RESOLVER_SVS_ERROR = "OBI_METADATA_RESOLVER_SVS_ERROR";
    public static final String MD_COL_INTER_ENUM_NONE = "MD_COL_INTER_ENUM_NONE";
    public static final String OBI_EXPORT_SVS_ERROR = "OBI_EXPORT_SVS_ERROR";
    public static final String OBI_SECURITY_SVS_ERROR = "OBI_SECURITY_SVS_ERROR";
    public static final String EXPR_LIST_OPER_ENUM_BEGIN_WITH = "EXPR_LIST_OPER_ENUM_BEGIN_WITH";
    public static final String EXPR_COMP_OPER_ENUM_LESS = "EXPR_COMP_OPER_ENUM_LESS";
    public static final String EXPR_LIST_OPER_ENUM_IN = "EXPR_LIST_OPER_ENUM_IN";
    public static final String EXPR_LIST_OPER_ENUM_NOT_CONTAINS = "EXPR_LIST_OPER_ENUM_NOT_CONTAINS";
    public static final String OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR = "OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR";
    public static final String EXPR_COMP_OPER_ENUM_GREATER = "EXPR_COMP_OPER_ENUM_GREATER";
    /**
     * OBI_SVS_ERROR is plain text with no slots, so the result of getString can be shown as it is,
     * without formatting.
     */
    public static final String OBI_SVS_ERROR = "OBI_SVS_ERROR";
    public static final String MD_ERROR_CREATE_OBJ_OF_TYPE = "MD_ERROR_CREATE_OBJ_OF_TYPE";
    public static final String DM_INVALID_COLUMN_FORMULA = "DM_INVALID_COLUMN_FORMULA";
    public static final String MD_ERROR = "MD_ERROR";
    public static final String MD_INVALID_TYPE = "MD_INVALID_TYPE";
    /**
     * A key added to contents needs a matching constant here only if callers refer to it by
     * constant. Lookups by a literal key work from the table alone.
     */
    public static final String EXPR_COMP_OPER_ENUM_NOT_EQ = "EXPR_COMP_OPER_ENUM_NOT_EQ";
}
