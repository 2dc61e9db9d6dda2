/*
 * Supplies Dutch text for a set of message keys through Java's ListResourceBundle mechanism. Each
 * public String constant holds a key whose value is identical to the constant's own name. The
 * static contents table pairs each such key with one Dutch string. ResourceBundle reads that table
 * through getContents and builds its key lookup from it, so asking for MD_ERROR returns
 * "Metagegevensfout: {0}". Some values carry numbered slots such as {0} and {1} in
 * java.text.MessageFormat pattern form and need arguments filled in before display, while the rest
 * are complete labels or sentences.
 */
package oracle.bi.nanserver.svs.res;

import java.util.ListResourceBundle;

/**
 * The _nl suffix follows the ResourceBundle naming convention, so ResourceBundle.getBundle selects
 * this class for a Dutch locale within its bundle family; renaming the class or moving it to
 * another package would keep that lookup from finding it.
 */
public class JBIPSSvsBundle_nl extends ListResourceBundle {

    /**
     * Returns the static contents table itself, not a copy; ListResourceBundle reads it to fill
     * its key map on the first lookup and answers later getString calls from that map.
     */
    @Override
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Each constant here appears as the key of exactly one row in contents, so passing a constant
     * to getString finds a match. A new message needs both a constant and a row; a key with no row
     * falls through to any parent bundle and otherwise ends in MissingResourceException.
     */
    public static final String OBI_METADATA_SVS_CATALOG_OBJ_MISSING = 
                                "OBI_METADATA_SVS_CATALOG_OBJ_MISSING"; 
    public static final String OBI_METADATA_SVS_CATALOG_OBJ_EXISTS = 
                                "OBI_METADATA_SVS_CATALOG_OBJ_EXISTS"; 
    public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE = 
                                "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE"; 
    public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH = 
                                "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH"; 
    public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML = 
                                "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML"; 
    /**
     * The six catalog-object keys from here up map to fixed sentences with no slots, such as
     * "Toegang tot catalogusobject is geweigerd." for ACCESS_DENIED; MessageFormat ignores any
     * arguments passed with them.
     */
    public static final String OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED = 
                                "OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED"; 
    /**
     * Maps to "Fout in gegevensmodelservice gezien", which differs from the text under
     * OBI_DATAMODEL_SVS_ERROR further down, so the two keys do not produce the same message.
     */
    public static final String OBI_SAW_SVS_DATAMODEL_ERROR = 
                                "OBI_SAW_SVS_DATAMODEL_ERROR"; 
    public static final String OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR = 
                                "OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR"; 
    /**
     * Takes one argument: "Niet-ondersteund type: {0}" formatted with "grafiek" gives
     * "Niet-ondersteund type: grafiek".
     */
    public static final String OBI_SAW_SVS_UNSUPPORTED_TYPE =
                                "OBI_SAW_SVS_UNSUPPORTED_TYPE";
    public static final String OBI_SAW_SVS_DATAMODEL_VIEW_ERROR =
                                "OBI_SAW_SVS_DATAMODEL_VIEW_ERROR";
    public static final String OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR =
                                "OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR";
    public static final String OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR =
                                "OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR";
    /**
     * EXPECTING_DELIM takes two arguments, the delimiter first and the searched text second: ";"
     * and "a b c" give "Scheidingsteken ; is niet gevonden in a b c."; swapping them swaps their
     * places in the sentence.
     */
    public static final String OBI_SAW_SVS_EXPECTING_START_STRING =
                                "OBI_SAW_SVS_EXPECTING_START_STRING";
    public static final String OBI_SAW_SVS_EXPECTING_DELIM =
                                "OBI_SAW_SVS_EXPECTING_DELIM";
    public static final String OBI_SAW_SVS_UNEXPECTED_EOF =
                                "OBI_SAW_SVS_UNEXPECTED_EOF";
    /**
     * Among the MD_ keys only this one has two slots: "Niet-verwerkte {0} van type: {1}" with
     * "kolom" and "X" reads "Niet-verwerkte kolom van type: X", while MD_UNHANDLED_TYPE takes just
     * the type.
     */
    public static final String MD_UNHANDLED_OBJ_OF_TYPE = 
                            "MD_UNHANDLED_OBJ_OF_TYPE";  
    public static final String MD_UNHANDLED_TYPE = 
                            "MD_UNHANDLED_TYPE";
    public static final String MD_UNABLE_TO_FETCH = 
                            "MD_UNABLE_TO_FETCH";
    /**
     * MD_SHARED_FOLDERS and MD_CATALOG_ROOT map to plain labels, "Gedeelde mappen" and "Startpunt
     * catalogus", with nothing to substitute.
     */
    public static final String MD_SHARED_FOLDERS = 
                            "MD_SHARED_FOLDERS";
    public static final String MD_CATALOG_ROOT = 
                            "MD_CATALOG_ROOT";
    /**
     * The first of these two keys takes one folder argument; SEARCH_FOLDER_NOT_UNDER_FOLDER takes
     * the folder then the other folder: "/a" and "/b" give "Map /a bevindt zich niet onder /b."
     */
    public static final String SEARCH_FOLDER_NOT_SHARED_FOLDER = 
                            "SEARCH_FOLDER_NOT_SHARED_FOLDER";
    public static final String SEARCH_FOLDER_NOT_UNDER_FOLDER = 
                            "SEARCH_FOLDER_NOT_UNDER_FOLDER";
    public static final String MD_ERROR = 
                            "MD_ERROR";
    /**
     * MD_INVALID_XML and INVALID_XML are separate keys with different texts: the first mentions a
     * metadata object and puts a colon before {0}, the second reads "Ongeldige XML {0}" with no
     * colon.
     */
    public static final String MD_INVALID_XML = 
                            "MD_INVALID_XML";
    public static final String MD_MISSING_ID = 
                            "MD_MISSING_ID";
    public static final String INVALID_XML = 
                            "INVALID_XML";
    public static final String MD_INVALID_TYPE = 
                            "MD_INVALID_TYPE";
    public static final String MD_ERROR_CREATE_OBJ_OF_TYPE = 
                            "MD_ERROR_CREATE_OBJ_OF_TYPE";
    /**
     * The EXPR_COMP_OPER_ENUM keys map to short verb phrases rather than sentences, such as "is
     * gelijk aan" for EQUAL and "is groter dan of gelijk aan" for GREATER_OR_EQ. None of them has
     * a slot for operands, and NULL and NOT_NULL keep the word NULL untranslated.
     */
    public static final String EXPR_COMP_OPER_ENUM_EQUAL = 
                            "EXPR_COMP_OPER_ENUM_EQUAL";
    public static final String EXPR_COMP_OPER_ENUM_NOT_EQ = 
                            "EXPR_COMP_OPER_ENUM_NOT_EQ";
    public static final String EXPR_COMP_OPER_ENUM_GREATER = 
                            "EXPR_COMP_OPER_ENUM_GREATER";
    public static final String EXPR_COMP_OPER_ENUM_GREATER_OR_EQ = 
                            "EXPR_COMP_OPER_ENUM_GREATER_OR_EQ";
    public static final String EXPR_COMP_OPER_ENUM_LESS = 
                            "EXPR_COMP_OPER_ENUM_LESS";
    public static final String EXPR_COMP_OPER_ENUM_LESS_OR_EQ = 
                            "EXPR_COMP_OPER_ENUM_LESS_OR_EQ";
    public static final String EXPR_COMP_OPER_ENUM_BETWEEN = 
                            "EXPR_COMP_OPER_ENUM_BETWEEN";
    public static final String EXPR_COMP_OPER_ENUM_NULL = 
                            "EXPR_COMP_OPER_ENUM_NULL";
    public static final String EXPR_COMP_OPER_ENUM_NOT_NULL = 
                            "EXPR_COMP_OPER_ENUM_NOT_NULL";
    /**
     * The EXPR_LIST_OPER_ENUM keys likewise map to phrases without slots, for example "bevat
     * willekeurig" for CONTAINS_ANY and "eindigt op" for ENDS_WITH.
     */
    public static final String EXPR_LIST_OPER_ENUM_IN = 
                            "EXPR_LIST_OPER_ENUM_IN";
    public static final String EXPR_LIST_OPER_ENUM_NOT_IN = 
                            "EXPR_LIST_OPER_ENUM_NOT_IN";
    public static final String EXPR_LIST_OPER_ENUM_CONTAINS_ALL = 
                            "EXPR_LIST_OPER_ENUM_CONTAINS_ALL";
    public static final String EXPR_LIST_OPER_ENUM_CONTAINS_ANY = 
                            "EXPR_LIST_OPER_ENUM_CONTAINS_ANY";
    public static final String EXPR_LIST_OPER_ENUM_NOT_CONTAINS = 
                            "EXPR_LIST_OPER_ENUM_NOT_CONTAINS";
    public static final String EXPR_LIST_OPER_ENUM_LIKE = 
                            "EXPR_LIST_OPER_ENUM_LIKE";
    public static final String EXPR_LIST_OPER_ENUM_NOT_LIKE = 
                            "EXPR_LIST_OPER_ENUM_NOT_LIKE";
    public static final String EXPR_LIST_OPER_ENUM_BEGIN_WITH = 
                            "EXPR_LIST_OPER_ENUM_BEGIN_WITH";
    public static final String EXPR_LIST_OPER_ENUM_ENDS_WITH = 
                            "EXPR_LIST_OPER_ENUM_ENDS_WITH";
    /**
     * PROMPTED maps to "wordt gevraagd"; the two rank keys below map to "wordt als eerste
     * weergegeven" and "wordt als laatste weergegeven", and none of the three carries a count or
     * value slot.
     */
    public static final String EXPR_SPEC_OPER_ENUM_PROMPTED = 
                            "EXPR_SPEC_OPER_ENUM_PROMPTED";
    public static final String EXPR_RANK_OPER_ENUM_TOP = 
                            "EXPR_RANK_OPER_ENUM_TOP";
    public static final String EXPR_RANK_OPER_ENUM_BOTTOM = 
                            "EXPR_RANK_OPER_ENUM_BOTTOM";
    /**
     * The MD_COL_INTER_ENUM keys map to labels such as "Geen" for NONE and "Terugschrijven" for
     * WRITEBACK, with CLIENT_EVENT mapping to the longer "Hoofd-detailevents versturen".
     */
    public static final String MD_COL_INTER_ENUM_NONE = 
                            "MD_COL_INTER_ENUM_NONE";
    public static final String MD_COL_INTER_ENUM_DEFAULT = 
                            "MD_COL_INTER_ENUM_DEFAULT";
    public static final String MD_COL_INTER_ENUM_DRILL = 
                            "MD_COL_INTER_ENUM_DRILL";
    public static final String MD_COL_INTER_ENUM_ACTION = 
                            "MD_COL_INTER_ENUM_ACTION";
    public static final String MD_COL_INTER_ENUM_WRITEBACK = 
                            "MD_COL_INTER_ENUM_WRITEBACK";
    public static final String MD_COL_INTER_ENUM_CLIENT_EVENT = 
                            "MD_COL_INTER_ENUM_CLIENT_EVENT";
    /**
     * Takes the value as its single argument: with "x" the row's pattern gives "Ongeldige
     * tagwaarde: x " with a trailing space, because the Dutch text has a space after {0}.
     */
    public static final String TAG_INVALID_TAG_VALUE = 
                            "TAG_INVALID_TAG_VALUE";
    /**
     * The service error keys from here down map to fixed headline texts such as
     * "Componentservicefout" and "Fout in exportservice". Only DM_INVALID_CORRELATION_ID among
     * them has a slot, so none of the others carries details in its formatted text.
     */
    public static final String OBI_COMPONENT_SVS_ERROR = 
                            "OBI_COMPONENT_SVS_ERROR";
    public static final String OBI_INVOCATION_ERR = 
                            "OBI_INVOCATION_ERR";
    public static final String DM_INVALID_MODEL = 
                            "DM_INVALID_MODEL";
    public static final String OBI_DATAMODEL_SVS_ERROR = 
                            "OBI_DATAMODEL_SVS_ERROR";
    public static final String OBI_SVS_ERROR = 
                            "OBI_SVS_ERROR";
    /**
     * Formats as "Ongeldige correlatie-ID: {0}", so the String "42" gives "Ongeldige
     * correlatie-ID: 42". A Number argument goes through MessageFormat's number formatting and may
     * gain grouping separators.
     */
    public static final String DM_INVALID_CORRELATION_ID = 
                            "DM_INVALID_CORRELATION_ID";
    public static final String DM_INVALID_COLUMN_FORMULA = 
                            "DM_INVALID_COLUMN_FORMULA";
    public static final String DM_INVALID_SA = 
                            "DM_INVALID_SA";
    public static final String DM_INVALID_COLUMN = 
                            "DM_INVALID_COLUMN";
    public static final String OBI_EXPORT_SVS_ERROR = 
                            "OBI_EXPORT_SVS_ERROR";
    public static final String OBI_TAG_SVS_ERROR = 
                            "OBI_TAG_SVS_ERROR";
    public static final String OBI_INTERACTION_SVS_ERROR = 
                            "OBI_INTERACTION_SVS_ERROR";
    public static final String OBI_QUERY_SVS_ERROR = 
                            "OBI_QUERY_SVS_ERROR";
    public static final String OBI_SEARCH_SVS_ERROR = 
                            "OBI_SEARCH_SVS_ERROR";
    public static final String OBI_METADATA_RESOLVER_SVS_ERROR = 
                            "OBI_METADATA_RESOLVER_SVS_ERROR";
    public static final String OBI_METADATA_SVS_ERROR = 
                            "OBI_METADATA_SVS_ERROR";
    public static final String OBI_RPDMETADATA_SVS_ODBC_ERROR =
                            "OBI_RPDMETADATA_SVS_ODBC_ERROR";

    public static final String OBI_RPDMETADATA_SVS_ERROR =
                            "OBI_RPDMETADATA_SVS_ERROR";

    /**
     * The three security keys map to "Fout in beveiligingsservice", "Inloggen is mislukt." and
     * "OPSS-fout", with the acronym kept as is.
     */
    public static final String OBI_SECURITY_SVS_ERROR = 
                            "OBI_SECURITY_SVS_ERROR";
    public static final String OBI_SECURITY_SVS_LOGIN_FAILED = 
                            "OBI_SECURITY_SVS_LOGIN_FAILED";
    public static final String OBI_SECURITY_SVS_OPSS_ERROR = 
                            "OBI_SECURITY_SVS_OPSS_ERROR";
    /**
     * The text names the user name and/or the password together and does not say which one was
     * wrong.
     */
    public static final String SC_INVALID_USER_PSWD = 
                            "SC_INVALID_USER_PSWD";

    /**
     * Each row is a {key, value} pair with the key first. ListResourceBundle throws
     * NullPointerException while loading if any key or value is null. Row order differs from the
     * declaration order and does not matter, since lookup goes by key. If a key appeared twice,
     * only the later value would be kept.
     */
    static final Object[][] contents = {

        { MD_MISSING_ID,
            "ID van metagegevensobject is niet opgegeven."
        },

        { MD_INVALID_XML,
            "Ongeldige XML voor metagegevensobject: {0}"
        },

        { MD_ERROR,
            "Metagegevensfout: {0}"
        },

        { MD_INVALID_TYPE,
            "Ongeldig type: {0}"
        },

        { MD_ERROR_CREATE_OBJ_OF_TYPE,
            "Fout bij maken van object van type {0}"
        },

        { EXPR_COMP_OPER_ENUM_EQUAL,
            "is gelijk aan"
        },

        { EXPR_COMP_OPER_ENUM_NOT_EQ,
            "is niet gelijk aan"
        },

        { EXPR_COMP_OPER_ENUM_GREATER,
            "is groter dan"
        },

        { EXPR_COMP_OPER_ENUM_GREATER_OR_EQ,
            "is groter dan of gelijk aan"
        },

        { EXPR_COMP_OPER_ENUM_LESS,
            "is kleiner dan"
        },

        { EXPR_COMP_OPER_ENUM_LESS_OR_EQ,
            "is kleiner dan of gelijk aan"
        },

        { EXPR_COMP_OPER_ENUM_BETWEEN,
            "ligt tussen"
        },

        { EXPR_COMP_OPER_ENUM_NULL,
            "is NULL"
        },

        { EXPR_COMP_OPER_ENUM_NOT_NULL,
            "is niet NULL"
        },

        { EXPR_LIST_OPER_ENUM_IN,
            "is in"
        },

        { EXPR_LIST_OPER_ENUM_NOT_IN,
            "is niet in"
        },

        { EXPR_LIST_OPER_ENUM_CONTAINS_ALL,
            "bevat alle"
        },

        { EXPR_LIST_OPER_ENUM_CONTAINS_ANY,
            "bevat willekeurig"
        },

        { EXPR_LIST_OPER_ENUM_NOT_CONTAINS,
            "bevat niet"
        },

        { EXPR_LIST_OPER_ENUM_LIKE,
            "lijkt op"
        },

        { EXPR_LIST_OPER_ENUM_NOT_LIKE,
            "lijkt niet op"
        },

        { EXPR_LIST_OPER_ENUM_BEGIN_WITH,
            "begint met"
        },

        { EXPR_LIST_OPER_ENUM_ENDS_WITH,
            "eindigt op"
        },

        { EXPR_SPEC_OPER_ENUM_PROMPTED,
            "wordt gevraagd"
        },

        { EXPR_RANK_OPER_ENUM_TOP,
            "wordt als eerste weergegeven"
        },
        { EXPR_RANK_OPER_ENUM_BOTTOM,
            "wordt als laatste weergegeven"
        },

        { MD_COL_INTER_ENUM_NONE,
            "Geen"
        },

        { MD_COL_INTER_ENUM_DEFAULT,
            "Standaard"
        },

        { MD_COL_INTER_ENUM_DRILL,
            "Drillen"
        },

        { MD_COL_INTER_ENUM_ACTION,
            "Navigeren naar transactie"
        },

        { MD_COL_INTER_ENUM_WRITEBACK,
            "Terugschrijven"
        },

        { MD_COL_INTER_ENUM_CLIENT_EVENT,
            "Hoofd-detailevents versturen"
        },      

        { INVALID_XML, 
            "Ongeldige XML {0}"
        },

        { MD_UNABLE_TO_FETCH, 
            "Het ophalen van metagegevens is niet mogelijk voor {0}."
        },

        { MD_SHARED_FOLDERS, 
            "Gedeelde mappen"
        },

        { MD_CATALOG_ROOT, 
            "Startpunt catalogus"
        },

        { MD_UNHANDLED_OBJ_OF_TYPE, 
            "Niet-verwerkte {0} van type: {1}"
        },

        { MD_UNHANDLED_TYPE, 
            "Niet-verwerkt type: {0}"
        },

        { TAG_INVALID_TAG_VALUE,
            "Ongeldige tagwaarde: {0} "
        },

        { OBI_SAW_SVS_UNEXPECTED_EOF,
            "Onverwacht einde bestand"
        },
        
        { OBI_SAW_SVS_EXPECTING_DELIM,
            "Scheidingsteken {0} is niet gevonden in {1}."
        },

        { OBI_SAW_SVS_EXPECTING_START_STRING,
            "Regel moet beginnen met string {0}."
        },

        { OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR,
            "Brontype onbekend: {0}"
        },
        
        { OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR,
            "Gegevensmodelbron is niet opgegeven."
        },

        { OBI_SAW_SVS_DATAMODEL_VIEW_ERROR,
            "Weergave is niet opgegeven."
        },

                
        { OBI_SAW_SVS_UNSUPPORTED_TYPE,
            "Niet-ondersteund type: {0}"
        },

        { OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR,
            "Weergave-ID's en -typen komen niet overeen."
        },

        { OBI_SAW_SVS_DATAMODEL_ERROR,
            "Fout in gegevensmodelservice gezien"
        },

        { SEARCH_FOLDER_NOT_SHARED_FOLDER,
            "Map {0} bevindt zich niet onder een gedeelde map."
        },

        { SEARCH_FOLDER_NOT_UNDER_FOLDER,
            "Map {0} bevindt zich niet onder {1}."
        },

        { OBI_METADATA_RESOLVER_SVS_ERROR, 
            "Fout in oplosserservice metagegevens"
        },

        { OBI_METADATA_SVS_ERROR, 
            "Fout in metagegevensservice"
        },

        { OBI_METADATA_SVS_CATALOG_OBJ_EXISTS, 
            "Catalogusobject bestaat."
        },

        { OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH, 
            "Ongeldig pad voor catalogusobject"
        },

        { OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE, 
            "Ongeldig type voor catalogusobject"
        },

        { OBI_METADATA_SVS_CATALOG_OBJ_MISSING, 
            "Catalogusobject ontbreekt."
        },
        
       { OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED, 
            "Toegang tot catalogusobject is geweigerd."
        },
        
        { OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML, 
            "Ongeldige XML voor catalogusobject"
        },

        { OBI_RPDMETADATA_SVS_ERROR, 
            "RPD-fout"
        },

        { OBI_RPDMETADATA_SVS_ODBC_ERROR, 
            "ODBC-fout"
        },

        { OBI_COMPONENT_SVS_ERROR, 
            "Componentservicefout"
        },

        { OBI_INVOCATION_ERR, 
            "Fout bij oproepen van service"
        },

        { DM_INVALID_MODEL, 
            "Ongeldig gegevensmodel"
        },

        { OBI_DATAMODEL_SVS_ERROR, 
            "Fout in gegevensmodelservice"
        },

        { OBI_SVS_ERROR, 
            "Servicefout"
        },

        { DM_INVALID_CORRELATION_ID, 
            "Ongeldige correlatie-ID: {0}"
        },

        { DM_INVALID_COLUMN_FORMULA, 
            "Ongeldige kolomformule"
        },

        { DM_INVALID_SA, 
            "Ongeldig onderwerpgebied"
        },

        { DM_INVALID_COLUMN, 
            "Ongeldige kolom"
        },
        
       { OBI_EXPORT_SVS_ERROR, 
            "Fout in exportservice"
        },

       { OBI_TAG_SVS_ERROR, 
            "Fout in tagservice"
        },
       
        { OBI_INTERACTION_SVS_ERROR, 
            "Interactieservicefout"
        },

        { OBI_QUERY_SVS_ERROR, 
            "Fout in zoekvraagservice"
        },

        { OBI_SEARCH_SVS_ERROR, 
            "Fout in zoekservice"
        },

        { OBI_SECURITY_SVS_ERROR, 
            "Fout in beveiligingsservice"
        },

        { OBI_SECURITY_SVS_LOGIN_FAILED, 
            "Inloggen is mislukt."
        },
        
        { OBI_SECURITY_SVS_OPSS_ERROR, 
            "OPSS-fout"
        },

        { SC_INVALID_USER_PSWD, 
            "Ongeldige gebruikersnaam en/of ongeldig wachtwoord"
        }
    };
   
    /**
     * ResourceBundle.getBundle creates the bundle reflectively through this public no-argument
     * constructor, which does no work because all data lives in the static table.
     */
    public JBIPSSvsBundle_nl() {
    }
}
