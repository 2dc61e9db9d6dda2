/*
 * Supplies Swedish display text for service error messages, metadata labels and expression
 * operator names, as a ListResourceBundle whose rows each pair a string key with its text. The
 * base class calls getContents to get the key/value table and answers getString or getObject
 * lookups from it. Each public String constant holds a value identical to its own name and to one
 * key in the table, so callers can pass the constant instead of a literal and a misspelt name
 * fails at compile time. Some texts carry numbered placeholders such as {0} and {1}, which a plain
 * lookup returns unfilled.
 */
package oracle.bi.nanserver.svs.res;

import java.util.ListResourceBundle;

/**
 * The _sv suffix follows the ResourceBundle naming rule, so ResourceBundle.getBundle picks this
 * class for a Swedish locale under the base name JBIPSSvsBundle. A key absent here is searched for
 * in any parent bundle found for that base name, and if none has it, getString throws
 * MissingResourceException.
 */
public class JBIPSSvsBundle_sv extends ListResourceBundle {

   /**
   * Returns the contents of this <code>ResourceBundle</code>.
   * <p>
   *
   * @return the contents of this <code>ResourceBundle</code>.
   */
   @Override
   public Object[][] getContents()
   {
      // Returns the shared static table itself on every call, so the rows that lookups see are
      // exactly the ones declared below. ListResourceBundle throws NullPointerException while
      // building its lookup map if any row has a null key or a null value.
      return contents;
   }

   /** This is the contents of the resource bundle */
   static final Object[][] contents =
   {


      {"SEARCH_FOLDER_NOT_SHARED_FOLDER",          "Mappen {0} finns inte i delad mapp"},
      {"OBI_RPDMETADATA_SVS_ODBC_ERROR",           "ODBC-fel"},
      {"OBI_TAG_SVS_ERROR",                        "Fel i taggtjänsten"},
      {"MD_COL_INTER_ENUM_DRILL",                  "Borra"},
      {"OBI_INTERACTION_SVS_ERROR",                "Interaktionstjänstfel"},
      {"EXPR_COMP_OPER_ENUM_LESS_OR_EQ",           "är mindre än eller lika med"},
      {"MD_CATALOG_ROOT",                          "Katalogrot"},
      {"EXPR_COMP_OPER_ENUM_BETWEEN",              "är mellan"},
      {"OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH","Ogiltig sökväg till katalogobjekt"},
      {"OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE","Ogiltig typ i katalogobjekt"},
      {"OBI_SECURITY_SVS_OPSS_ERROR",              "OPSS-fel:"},
      {"OBI_SAW_SVS_DATAMODEL_VIEW_ERROR",         "Vy har inte angetts"},
      {"OBI_RPDMETADATA_SVS_ERROR",                "RPD-fel"},
      {"OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML", "Ogiltig XML-kod i katalogobjekt"},
      {"MD_UNABLE_TO_FETCH",                       "Kan inte hämta metadata för: {0}."},
      {"MD_SHARED_FOLDERS",                        "Delade mappar"},
      {"MD_UNHANDLED_TYPE",                        "Ohanterad typ: {0}"},
      {"OBI_SECURITY_SVS_LOGIN_FAILED",            "Inloggningen utfördes inte"},
      {"EXPR_LIST_OPER_ENUM_CONTAINS_ANY",         "innehåller valfri"},
      {"EXPR_LIST_OPER_ENUM_LIKE",                 "liknar (mönstermatchning)"},
      {"OBI_COMPONENT_SVS_ERROR",                  "Komponenttjänstfel"},
      {"OBI_METADATA_SVS_CATALOG_OBJ_MISSING",     "Katalogobjekt saknas"},
      {"DM_INVALID_CORRELATION_ID",                "Ogiltigt korrelations-id: {0}"},
      {"OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED","Åtkomst till katalogobjekt avvisades"},
      {"OBI_DATAMODEL_SVS_ERROR",                  "Datamodelltjänstfel"},
      {"OBI_SAW_SVS_UNEXPECTED_EOF",               "Oväntat filslut"},
      {"MD_COL_INTER_ENUM_DEFAULT",                "Standard"},
      {"MD_UNHANDLED_OBJ_OF_TYPE",                 "Ohanterad {0} av typ: {1}"},
      {"OBI_SEARCH_SVS_ERROR",                     "Fel i söktjänsten"},
      {"OBI_SAW_SVS_UNSUPPORTED_TYPE",             "Typ som inte stöds {0}"},
      {"EXPR_COMP_OPER_ENUM_GREATER_OR_EQ",        "är större än eller lika med"},
      {"OBI_INVOCATION_ERR",                       "Fel vid tjänsteanrop"},
      {"OBI_SAW_SVS_EXPECTING_START_STRING",       "Raden ska starta med strängen {0}"},
      {"DM_INVALID_MODEL",                         "Ogiltig datamodell"},
      {"OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR",      "Okänd källtyp: {0}"},
      {"MD_COL_INTER_ENUM_CLIENT_EVENT",           "Skicka händelser för huvud/detalj"},
      {"EXPR_RANK_OPER_ENUM_BOTTOM",               "rankas sist"},
      {"EXPR_COMP_OPER_ENUM_NOT_NULL",             "är inte null"},
      {"INVALID_XML",                              "Ogiltig XML {0}"},
      {"SC_INVALID_USER_PSWD",                     "Ogiltigt användarnamn och/eller lösenord"},
      {"OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR",       "Datamodellkälla har inte angetts"},
      {"OBI_METADATA_SVS_ERROR",                   "Metadatatjänstfel"},
      {"EXPR_COMP_OPER_ENUM_NULL",                 "är null"},
      {"SEARCH_FOLDER_NOT_UNDER_FOLDER",           "Mappen {0} finns inte i {1}"},
      {"MD_COL_INTER_ENUM_WRITEBACK",              "Tillbakaskrivning"},
      {"MD_COL_INTER_ENUM_ACTION",                 "Navigera till transaktion"},
      {"EXPR_LIST_OPER_ENUM_NOT_LIKE",             "liknar inte (mönstermatchning)"},
      {"EXPR_COMP_OPER_ENUM_EQUAL",                "är lika med"},
      {"OBI_METADATA_SVS_CATALOG_OBJ_EXISTS",      "Katalogobjekt finns"},
      {"OBI_QUERY_SVS_ERROR",                      "Tjänstfel för fråga"},
      {"EXPR_LIST_OPER_ENUM_CONTAINS_ALL",         "innehåller alla"},
      {"EXPR_RANK_OPER_ENUM_TOP",                  "rankas först"},
      {"EXPR_LIST_OPER_ENUM_ENDS_WITH",            "slutar med"},
      {"TAG_INVALID_TAG_VALUE",                    "Ogiltigt taggvärde: {0} "},
      {"OBI_SAW_SVS_EXPECTING_DELIM",              "Avgränsaren {0} hittades inte i {1}"},
      {"EXPR_SPEC_OPER_ENUM_PROMPTED",             "efterfrågas"},
      {"OBI_SAW_SVS_DATAMODEL_ERROR",              "Fel i Saw-datamodelltjänst"},
      {"DM_INVALID_COLUMN",                        "Ogiltig kolumn"},
      {"EXPR_LIST_OPER_ENUM_NOT_IN",               "finns inte i"},
      {"DM_INVALID_SA",                            "Ogiltigt ämnesområde"},
      {"MD_INVALID_XML",                           "Ogiltig XML för metadataobjekt: {0}"},
      {"MD_MISSING_ID",                            "Id för metadataobjekt har inte angetts"},
      {"OBI_METADATA_RESOLVER_SVS_ERROR",          "Tjänstfel för metadatamatchning"},
      {"MD_COL_INTER_ENUM_NONE",                   "Inga"},
      {"OBI_EXPORT_SVS_ERROR",                     "Tjänstfel för export"},
      {"OBI_SECURITY_SVS_ERROR",                   "Tjänstfel för säkerhet"},
      {"EXPR_LIST_OPER_ENUM_BEGIN_WITH",           "börjar med"},
      {"EXPR_COMP_OPER_ENUM_LESS",                 "är mindre än"},
      {"EXPR_LIST_OPER_ENUM_IN",                   "finns i"},
      {"EXPR_LIST_OPER_ENUM_NOT_CONTAINS",         "innehåller inte"},
      {"OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR",      "Vy-id:n och -typer matchar inte"},
      {"EXPR_COMP_OPER_ENUM_GREATER",              "är större än"},
      {"OBI_SVS_ERROR",                            "Fel på tjänsten"},
      {"MD_ERROR_CREATE_OBJ_OF_TYPE",              "Fel när objekt av typen {0} skulle skapas"},
      {"DM_INVALID_COLUMN_FORMULA",                "Ogiltig kolumnformel"},
      {"MD_ERROR",                                 "Metadatafel: {0}"},
      {"MD_INVALID_TYPE",                          "Ogiltig typ: {0}"},
      {"EXPR_COMP_OPER_ENUM_NOT_EQ",               "är inte lika med"},
   };

   /**
    * Each value in these constants must stay equal, character for character, to the key in its
    * table row, because lookup matches the whole string and a mismatch makes getString throw
    * MissingResourceException instead of returning the Swedish text. This key's text has one
    * placeholder, {0}, for the folder name.
    */
   public static final String SEARCH_FOLDER_NOT_SHARED_FOLDER          = "SEARCH_FOLDER_NOT_SHARED_FOLDER";
   public static final String OBI_RPDMETADATA_SVS_ODBC_ERROR          = "OBI_RPDMETADATA_SVS_ODBC_ERROR";
   public static final String OBI_TAG_SVS_ERROR                        = "OBI_TAG_SVS_ERROR";
   /**
    * MD_COL_INTER_ENUM keys name column interaction choices, and their texts are short capitalised
    * labels with no placeholders, so they can be shown exactly as returned.
    */
   public static final String MD_COL_INTER_ENUM_DRILL                  = "MD_COL_INTER_ENUM_DRILL";
   public static final String OBI_INTERACTION_SVS_ERROR                = "OBI_INTERACTION_SVS_ERROR";
   /**
    * EXPR_COMP_OPER_ENUM texts are lowercase verb phrases beginning with "är" (is), such as "is
    * less than or equal to", so they fit between an operand and a value rather than standing as a
    * sentence.
    */
   public static final String EXPR_COMP_OPER_ENUM_LESS_OR_EQ           = "EXPR_COMP_OPER_ENUM_LESS_OR_EQ";
   public static final String MD_CATALOG_ROOT                          = "MD_CATALOG_ROOT";
   /**
    * The BETWEEN text has no placeholders for its two bounds, so a lookup yields only the
    * connecting phrase.
    */
   public static final String EXPR_COMP_OPER_ENUM_BETWEEN              = "EXPR_COMP_OPER_ENUM_BETWEEN";
   public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH= "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH";
   public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE= "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE";
   /**
    * The text ends with a colon and holds no placeholder, so a lookup returns only the label and
    * nothing follows the colon unless a caller appends it.
    */
   public static final String OBI_SECURITY_SVS_OPSS_ERROR              = "OBI_SECURITY_SVS_OPSS_ERROR";
   public static final String OBI_SAW_SVS_DATAMODEL_VIEW_ERROR         = "OBI_SAW_SVS_DATAMODEL_VIEW_ERROR";
   public static final String OBI_RPDMETADATA_SVS_ERROR                = "OBI_RPDMETADATA_SVS_ERROR";
   /**
    * This key, MD_INVALID_XML and INVALID_XML all report invalid XML, but they are separate rows,
    * and only the latter two take a {0} argument.
    */
   public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML = "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML";
   /**
    * {0} takes the item whose metadata could not be fetched, and the text ends with a full stop
    * after it.
    */
   public static final String MD_UNABLE_TO_FETCH                       = "MD_UNABLE_TO_FETCH";
   public static final String MD_SHARED_FOLDERS                        = "MD_SHARED_FOLDERS";
   /**
    * {0} receives the type that was not handled.
    */
   public static final String MD_UNHANDLED_TYPE                        = "MD_UNHANDLED_TYPE";
   public static final String OBI_SECURITY_SVS_LOGIN_FAILED            = "OBI_SECURITY_SVS_LOGIN_FAILED";
   /**
    * EXPR_LIST_OPER_ENUM keys start here. The LIKE and NOT_LIKE texts add a parenthetical note
    * saying they use pattern matching, which sets them apart from CONTAINS and BEGIN_WITH.
    */
   public static final String EXPR_LIST_OPER_ENUM_CONTAINS_ANY         = "EXPR_LIST_OPER_ENUM_CONTAINS_ANY";
   public static final String EXPR_LIST_OPER_ENUM_LIKE                 = "EXPR_LIST_OPER_ENUM_LIKE";
   public static final String OBI_COMPONENT_SVS_ERROR                  = "OBI_COMPONENT_SVS_ERROR";
   public static final String OBI_METADATA_SVS_CATALOG_OBJ_MISSING     = "OBI_METADATA_SVS_CATALOG_OBJ_MISSING";
   /**
    * {0} takes the correlation id that was rejected.
    */
   public static final String DM_INVALID_CORRELATION_ID                = "DM_INVALID_CORRELATION_ID";
   public static final String OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED= "OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED";
   public static final String OBI_DATAMODEL_SVS_ERROR                  = "OBI_DATAMODEL_SVS_ERROR";
   public static final String OBI_SAW_SVS_UNEXPECTED_EOF               = "OBI_SAW_SVS_UNEXPECTED_EOF";
   public static final String MD_COL_INTER_ENUM_DEFAULT                = "MD_COL_INTER_ENUM_DEFAULT";
   /**
    * Two placeholders: {0} takes what was left unhandled and {1} its type, so arguments must be
    * supplied in that order.
    */
   public static final String MD_UNHANDLED_OBJ_OF_TYPE                 = "MD_UNHANDLED_OBJ_OF_TYPE";
   public static final String OBI_SEARCH_SVS_ERROR                     = "OBI_SEARCH_SVS_ERROR";
   /**
    * {0} takes the type that is not supported.
    */
   public static final String OBI_SAW_SVS_UNSUPPORTED_TYPE             = "OBI_SAW_SVS_UNSUPPORTED_TYPE";
   public static final String EXPR_COMP_OPER_ENUM_GREATER_OR_EQ        = "EXPR_COMP_OPER_ENUM_GREATER_OR_EQ";
   public static final String OBI_INVOCATION_ERR                       = "OBI_INVOCATION_ERR";
   /**
    * {0} is the string that a line was expected to start with.
    */
   public static final String OBI_SAW_SVS_EXPECTING_START_STRING       = "OBI_SAW_SVS_EXPECTING_START_STRING";
   public static final String DM_INVALID_MODEL                         = "DM_INVALID_MODEL";
   /**
    * Despite the key name, the text reports an unknown source type, given as {0}.
    */
   public static final String OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR      = "OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR";
   public static final String MD_COL_INTER_ENUM_CLIENT_EVENT           = "MD_COL_INTER_ENUM_CLIENT_EVENT";
   /**
    * Pairs with EXPR_RANK_OPER_ENUM_TOP: this text means ranked last, and the other means ranked
    * first.
    */
   public static final String EXPR_RANK_OPER_ENUM_BOTTOM               = "EXPR_RANK_OPER_ENUM_BOTTOM";
   public static final String EXPR_COMP_OPER_ENUM_NOT_NULL             = "EXPR_COMP_OPER_ENUM_NOT_NULL";
   public static final String INVALID_XML                              = "INVALID_XML";
   /**
    * The text names user name and password together, so it does not reveal which of the two was
    * wrong.
    */
   public static final String SC_INVALID_USER_PSWD                     = "SC_INVALID_USER_PSWD";
   public static final String OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR       = "OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR";
   public static final String OBI_METADATA_SVS_ERROR                   = "OBI_METADATA_SVS_ERROR";
   public static final String EXPR_COMP_OPER_ENUM_NULL                 = "EXPR_COMP_OPER_ENUM_NULL";
   /**
    * Two placeholders: {0} is the folder and {1} the folder it was expected to be under, so the
    * argument order matters.
    */
   public static final String SEARCH_FOLDER_NOT_UNDER_FOLDER           = "SEARCH_FOLDER_NOT_UNDER_FOLDER";
   public static final String MD_COL_INTER_ENUM_WRITEBACK              = "MD_COL_INTER_ENUM_WRITEBACK";
   public static final String MD_COL_INTER_ENUM_ACTION                 = "MD_COL_INTER_ENUM_ACTION";
   public static final String EXPR_LIST_OPER_ENUM_NOT_LIKE             = "EXPR_LIST_OPER_ENUM_NOT_LIKE";
   public static final String EXPR_COMP_OPER_ENUM_EQUAL                = "EXPR_COMP_OPER_ENUM_EQUAL";
   public static final String OBI_METADATA_SVS_CATALOG_OBJ_EXISTS      = "OBI_METADATA_SVS_CATALOG_OBJ_EXISTS";
   public static final String OBI_QUERY_SVS_ERROR                      = "OBI_QUERY_SVS_ERROR";
   public static final String EXPR_LIST_OPER_ENUM_CONTAINS_ALL         = "EXPR_LIST_OPER_ENUM_CONTAINS_ALL";
   public static final String EXPR_RANK_OPER_ENUM_TOP                  = "EXPR_RANK_OPER_ENUM_TOP";
   public static final String EXPR_LIST_OPER_ENUM_ENDS_WITH            = "EXPR_LIST_OPER_ENUM_ENDS_WITH";
   /**
    * {0} is the rejected tag value, and the text keeps a trailing space after it.
    */
   public static final String TAG_INVALID_TAG_VALUE                    = "TAG_INVALID_TAG_VALUE";
   /**
    * {0} is the delimiter that was not found and {1} the text that was searched.
    */
   public static final String OBI_SAW_SVS_EXPECTING_DELIM              = "OBI_SAW_SVS_EXPECTING_DELIM";
   /**
    * EXPR_SPEC_OPER_ENUM_PROMPTED is the only EXPR_SPEC key in this table.
    */
   public static final String EXPR_SPEC_OPER_ENUM_PROMPTED             = "EXPR_SPEC_OPER_ENUM_PROMPTED";
   public static final String OBI_SAW_SVS_DATAMODEL_ERROR              = "OBI_SAW_SVS_DATAMODEL_ERROR";
   public static final String DM_INVALID_COLUMN                        = "DM_INVALID_COLUMN";
   public static final String EXPR_LIST_OPER_ENUM_NOT_IN               = "EXPR_LIST_OPER_ENUM_NOT_IN";
   public static final String DM_INVALID_SA                            = "DM_INVALID_SA";
   /**
    * {0} follows a colon and names the metadata object whose XML was invalid.
    */
   public static final String MD_INVALID_XML                           = "MD_INVALID_XML";
   /**
    * Has no placeholder, so the message cannot name the object whose id is missing.
    */
   public static final String MD_MISSING_ID                            = "MD_MISSING_ID";
   public static final String OBI_METADATA_RESOLVER_SVS_ERROR          = "OBI_METADATA_RESOLVER_SVS_ERROR";
   public static final String MD_COL_INTER_ENUM_NONE                   = "MD_COL_INTER_ENUM_NONE";
   public static final String OBI_EXPORT_SVS_ERROR                     = "OBI_EXPORT_SVS_ERROR";
   public static final String OBI_SECURITY_SVS_ERROR                   = "OBI_SECURITY_SVS_ERROR";
   public static final String EXPR_LIST_OPER_ENUM_BEGIN_WITH           = "EXPR_LIST_OPER_ENUM_BEGIN_WITH";
   public static final String EXPR_COMP_OPER_ENUM_LESS                 = "EXPR_COMP_OPER_ENUM_LESS";
   public static final String EXPR_LIST_OPER_ENUM_IN                   = "EXPR_LIST_OPER_ENUM_IN";
   public static final String EXPR_LIST_OPER_ENUM_NOT_CONTAINS         = "EXPR_LIST_OPER_ENUM_NOT_CONTAINS";
   /**
    * The text says view ids and view types do not match, with no placeholder to name them.
    */
   public static final String OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR      = "OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR";
   public static final String EXPR_COMP_OPER_ENUM_GREATER              = "EXPR_COMP_OPER_ENUM_GREATER";
   /**
    * The most general service error text, with no placeholder for detail.
    */
   public static final String OBI_SVS_ERROR                            = "OBI_SVS_ERROR";
   /**
    * {0} takes the type of the object whose creation failed.
    */
   public static final String MD_ERROR_CREATE_OBJ_OF_TYPE              = "MD_ERROR_CREATE_OBJ_OF_TYPE";
   public static final String DM_INVALID_COLUMN_FORMULA                = "DM_INVALID_COLUMN_FORMULA";
   /**
    * {0} carries the error detail after the colon, so the text gives no cause without an argument.
    */
   public static final String MD_ERROR                                 = "MD_ERROR";
   /**
    * {0} receives the invalid type.
    */
   public static final String MD_INVALID_TYPE                          = "MD_INVALID_TYPE";
   /**
    * Last key constant. Adding a message needs a row in contents, plus a matching constant here if
    * code refers to it by constant.
    */
   public static final String EXPR_COMP_OPER_ENUM_NOT_EQ               = "EXPR_COMP_OPER_ENUM_NOT_EQ";

}
