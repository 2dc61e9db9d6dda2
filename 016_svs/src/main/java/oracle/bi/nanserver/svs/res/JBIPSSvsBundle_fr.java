/*
 * Supplies French text for the services layer's message keys through the standard ResourceBundle
 * mechanism. getContents hands the static key-to-text array to ListResourceBundle, which builds
 * its lookup table from it on first access. The public String constants name those same keys, so
 * callers can refer to them without repeating literals. Entries with placeholders such as {0} are
 * patterns meant for MessageFormat-style substitution, which is why their apostrophes are doubled.
 * The class holds no instance state, so every instance serves the same text.
 */
package oracle.bi.nanserver.svs.res;

import java.util.ListResourceBundle;

/**
 * Services resource bundle
*/

public class JBIPSSvsBundle_fr extends ListResourceBundle {

    /**
     * ListResourceBundle calls this to load the pairs, and it returns the shared static array
     * itself, so these rows are the single source for every lookup. Each row must be a two-element
     * pair of a String key and its value. A null key or value makes loading fail with
     * NullPointerException, and a key listed twice keeps only one of its values in the built
     * table. ResourceBundle.getBundle picks this class for a French locale by its _fr suffix, and
     * keys not found here fall through to any parent bundle in the chain.
     */
    @Override
    public Object[][] getContents() { return contents; }

    // Keys message codes
    static final Object[][] contents = {
	{"SEARCH_FOLDER_NOT_SHARED_FOLDER", "Le dossier {0} n''est pas situé sous un dossier partagé"},
	{"OBI_RPDMETADATA_SVS_ODBC_ERROR", "Erreur ODBC"},
	{"OBI_TAG_SVS_ERROR", "Erreur de service de balises"},
	{"MD_COL_INTER_ENUM_DRILL", "Exploration"},
	{"OBI_INTERACTION_SVS_ERROR", "Erreur de service d'interaction"},
	{"EXPR_COMP_OPER_ENUM_LESS_OR_EQ", "est inférieur ou égal à"},
	{"MD_CATALOG_ROOT", "Racine de catalogue"},
	{"EXPR_COMP_OPER_ENUM_BETWEEN", "est compris entre"},
	{"OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH", "Chemin de l'objet de catalogue non valide"},
	{"OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE", "Type d'objet de catalogue non valide"},
	{"OBI_SECURITY_SVS_OPSS_ERROR", "Erreur OPSS"},
	{"OBI_SAW_SVS_DATAMODEL_VIEW_ERROR", "Vue non spécifiée"},
	{"OBI_RPDMETADATA_SVS_ERROR", "Erreur RPD"},
	{"OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML", "Fichier XML de l'objet de catalogue non valide"},
	{"MD_UNABLE_TO_FETCH", "Impossible d''obtenir les métadonnées pour : {0}"},
	{"MD_SHARED_FOLDERS", "Dossiers partagés"},
	{"MD_UNHANDLED_TYPE", "Type {0} non géré"},
	{"OBI_SECURITY_SVS_LOGIN_FAILED", "Echec de la connexion"},
	{"EXPR_LIST_OPER_ENUM_CONTAINS_ANY", "contient n'importe lequel"},
	{"EXPR_LIST_OPER_ENUM_LIKE", "est COMME (corresp. modèle)"},
	{"OBI_COMPONENT_SVS_ERROR", "Erreur de service de composant"},
	{"OBI_METADATA_SVS_CATALOG_OBJ_MISSING", "Objet de catalogue manquant"},
	{"DM_INVALID_CORRELATION_ID", "ID de corrélation non valide : {0}"},
	{"OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED", "Accès à l'objet de catalogue refusé"},
	{"OBI_DATAMODEL_SVS_ERROR", "Erreur de service du modèle de données"},
	{"OBI_SAW_SVS_UNEXPECTED_EOF", "Fin de fichier inattendue"},
	{"MD_COL_INTER_ENUM_DEFAULT", "Valeur par défaut"},
	{"MD_UNHANDLED_OBJ_OF_TYPE", "Elément {0} non géré de type : {1}"},
	{"OBI_SEARCH_SVS_ERROR", "Erreur de service de recherche"},
	{"OBI_SAW_SVS_UNSUPPORTED_TYPE", "Type non pris en charge {0}"},
	{"EXPR_COMP_OPER_ENUM_GREATER_OR_EQ", "est supérieur ou égal à"},
	{"OBI_INVOCATION_ERR", "Erreur lors de l'appel du service"},
	{"OBI_SAW_SVS_EXPECTING_START_STRING", "La ligne doit commencer par la chaîne {0}"},
	{"DM_INVALID_MODEL", "Modèle de données non valide"},
	{"OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR", "Type de source inconnu : {0}"},
	{"MD_COL_INTER_ENUM_CLIENT_EVENT", "Envoyer les événements maître-détails"},
	{"EXPR_RANK_OPER_ENUM_BOTTOM", "est dernier dans le classement"},
	{"EXPR_COMP_OPER_ENUM_NOT_NULL", "n'est pas NULL"},
	{"INVALID_XML", "XML non valide {0}"},
	{"SC_INVALID_USER_PSWD", "Nom utilisateur et/ou mot de passe non valides"},
	{"OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR", "Source de modèle de données non spécifiée"},
	{"OBI_METADATA_SVS_ERROR", "Erreur de service des métadonnées"},
	{"EXPR_COMP_OPER_ENUM_NULL", "est NULL"},
	{"SEARCH_FOLDER_NOT_UNDER_FOLDER", "Le dossier {0} n''est pas situé sous {1}"},
	{"MD_COL_INTER_ENUM_WRITEBACK", "Réécrire"},
	{"MD_COL_INTER_ENUM_ACTION", "Accéder à la transaction"},
	{"EXPR_LIST_OPER_ENUM_NOT_LIKE", "n'est pas COMME (corresp. modèle)"},
	{"EXPR_COMP_OPER_ENUM_EQUAL", "est égal à"},
	{"OBI_METADATA_SVS_CATALOG_OBJ_EXISTS", "L'objet de catalogue existe"},
	{"OBI_QUERY_SVS_ERROR", "Erreur de service de requête"},
	{"EXPR_LIST_OPER_ENUM_CONTAINS_ALL", "contient tout"},
	{"EXPR_RANK_OPER_ENUM_TOP", "est premier dans le classement"},
	{"EXPR_LIST_OPER_ENUM_ENDS_WITH", "se termine par"},
	{"TAG_INVALID_TAG_VALUE", "Valeur de balise non valide : {0} "},
	{"OBI_SAW_SVS_EXPECTING_DELIM", "Délimiteur {0} introuvable dans {1}"},
	{"EXPR_SPEC_OPER_ENUM_PROMPTED", "est demandé"},
	{"OBI_SAW_SVS_DATAMODEL_ERROR", "Erreur de service du modèle de données SAW"},
	{"DM_INVALID_COLUMN", "Colonne incorrecte"},
	{"EXPR_LIST_OPER_ENUM_NOT_IN", "ne figure pas dans"},
	{"DM_INVALID_SA", "Domaine non valide"},
	{"MD_INVALID_XML", "XML non valide pour l''objet de métadonnées : {0}"},
	{"MD_MISSING_ID", "ID d'objet de métadonnées non indiqué"},
	{"OBI_METADATA_RESOLVER_SVS_ERROR", "Erreur de service de résolveur des métadonnées"},
	{"MD_COL_INTER_ENUM_NONE", "Aucun"},
	{"OBI_EXPORT_SVS_ERROR", "Erreur de service d'export"},
	{"OBI_SECURITY_SVS_ERROR", "Erreur de service de sécurité"},
	{"EXPR_LIST_OPER_ENUM_BEGIN_WITH", "commence par"},
	{"EXPR_COMP_OPER_ENUM_LESS", "est inférieur à"},
	{"EXPR_LIST_OPER_ENUM_IN", "figure dans"},
	{"EXPR_LIST_OPER_ENUM_NOT_CONTAINS", "ne contient pas"},
	{"OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR", "Non-concordance des types et des ID de vue"},
	{"EXPR_COMP_OPER_ENUM_GREATER", "est supérieur à"},
	{"OBI_SVS_ERROR", "Erreur de service"},
	{"MD_ERROR_CREATE_OBJ_OF_TYPE", "Erreur lors de la création du type d''objet {0}"},
	{"DM_INVALID_COLUMN_FORMULA", "Formule de colonne non valide"},
	{"MD_ERROR", "Erreur de métadonnées : {0}"},
	{"MD_INVALID_TYPE", "Type non valide : {0}"},
	{"EXPR_COMP_OPER_ENUM_NOT_EQ", "n'est pas égal à"}

   };

    /**
     * Each constant's value equals its own name, so passing it to getString returns the French
     * text stored under that key. This pattern takes one argument, the folder: formatting it with
     * "/Sales" yields "Le dossier /Sales n'est pas situé sous un dossier partagé", with the
     * doubled apostrophe collapsing to one.
     */
    public static final String SEARCH_FOLDER_NOT_SHARED_FOLDER = "SEARCH_FOLDER_NOT_SHARED_FOLDER";
    public static final String OBI_RPDMETADATA_SVS_ODBC_ERROR = "OBI_RPDMETADATA_SVS_ODBC_ERROR";
    public static final String OBI_TAG_SVS_ERROR = "OBI_TAG_SVS_ERROR";
    public static final String MD_COL_INTER_ENUM_DRILL = "MD_COL_INTER_ENUM_DRILL";
    public static final String OBI_INTERACTION_SVS_ERROR = "OBI_INTERACTION_SVS_ERROR";
    /**
     * The EXPR_COMP_OPER_ENUM keys map to short verb phrases with no placeholders, so getString
     * returns text that needs no formatting step.
     */
    public static final String EXPR_COMP_OPER_ENUM_LESS_OR_EQ = "EXPR_COMP_OPER_ENUM_LESS_OR_EQ";
    public static final String MD_CATALOG_ROOT = "MD_CATALOG_ROOT";
    public static final String EXPR_COMP_OPER_ENUM_BETWEEN = "EXPR_COMP_OPER_ENUM_BETWEEN";
    public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH = "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH";
    public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE = "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE";
    public static final String OBI_SECURITY_SVS_OPSS_ERROR = "OBI_SECURITY_SVS_OPSS_ERROR";
    /**
     * OBI_SAW_SVS_DATAMODEL_VIEW_ERROR and its source and view-ID siblings further down have plain
     * texts with no arguments.
     */
    public static final String OBI_SAW_SVS_DATAMODEL_VIEW_ERROR = "OBI_SAW_SVS_DATAMODEL_VIEW_ERROR";
    public static final String OBI_RPDMETADATA_SVS_ERROR = "OBI_RPDMETADATA_SVS_ERROR";
    public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML = "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML";
    /**
     * Takes one argument, the object asked for: with "Ventes" it formats to "Impossible d'obtenir
     * les métadonnées pour : Ventes".
     */
    public static final String MD_UNABLE_TO_FETCH = "MD_UNABLE_TO_FETCH";
    public static final String MD_SHARED_FOLDERS = "MD_SHARED_FOLDERS";
    public static final String MD_UNHANDLED_TYPE = "MD_UNHANDLED_TYPE";
    public static final String OBI_SECURITY_SVS_LOGIN_FAILED = "OBI_SECURITY_SVS_LOGIN_FAILED";
    /**
     * The EXPR_LIST_OPER_ENUM keys map to fixed phrases; LIKE and NOT_LIKE carry a parenthesised
     * note in their text but no placeholder.
     */
    public static final String EXPR_LIST_OPER_ENUM_CONTAINS_ANY = "EXPR_LIST_OPER_ENUM_CONTAINS_ANY";
    public static final String EXPR_LIST_OPER_ENUM_LIKE = "EXPR_LIST_OPER_ENUM_LIKE";
    public static final String OBI_COMPONENT_SVS_ERROR = "OBI_COMPONENT_SVS_ERROR";
    public static final String OBI_METADATA_SVS_CATALOG_OBJ_MISSING = "OBI_METADATA_SVS_CATALOG_OBJ_MISSING";
    /**
     * Takes one argument, the rejected correlation ID; its text has no apostrophe, so nothing is
     * doubled.
     */
    public static final String DM_INVALID_CORRELATION_ID = "DM_INVALID_CORRELATION_ID";
    public static final String OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED = "OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED";
    public static final String OBI_DATAMODEL_SVS_ERROR = "OBI_DATAMODEL_SVS_ERROR";
    public static final String OBI_SAW_SVS_UNEXPECTED_EOF = "OBI_SAW_SVS_UNEXPECTED_EOF";
    public static final String MD_COL_INTER_ENUM_DEFAULT = "MD_COL_INTER_ENUM_DEFAULT";
    /**
     * Takes two arguments in order, {0} for the item and {1} for its type: "X" and "Y" give
     * "Elément X non géré de type : Y".
     */
    public static final String MD_UNHANDLED_OBJ_OF_TYPE = "MD_UNHANDLED_OBJ_OF_TYPE";
    public static final String OBI_SEARCH_SVS_ERROR = "OBI_SEARCH_SVS_ERROR";
    public static final String OBI_SAW_SVS_UNSUPPORTED_TYPE = "OBI_SAW_SVS_UNSUPPORTED_TYPE";
    public static final String EXPR_COMP_OPER_ENUM_GREATER_OR_EQ = "EXPR_COMP_OPER_ENUM_GREATER_OR_EQ";
    public static final String OBI_INVOCATION_ERR = "OBI_INVOCATION_ERR";
    /**
     * Has one placeholder for the expected leading string; formatting with "BEGIN" gives "La ligne
     * doit commencer par la chaîne BEGIN".
     */
    public static final String OBI_SAW_SVS_EXPECTING_START_STRING = "OBI_SAW_SVS_EXPECTING_START_STRING";
    public static final String DM_INVALID_MODEL = "DM_INVALID_MODEL";
    public static final String OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR = "OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR";
    /**
     * The MD_COL_INTER_ENUM keys map to plain labels such as "Aucun" or "Exploration", with no
     * arguments.
     */
    public static final String MD_COL_INTER_ENUM_CLIENT_EVENT = "MD_COL_INTER_ENUM_CLIENT_EVENT";
    public static final String EXPR_RANK_OPER_ENUM_BOTTOM = "EXPR_RANK_OPER_ENUM_BOTTOM";
    public static final String EXPR_COMP_OPER_ENUM_NOT_NULL = "EXPR_COMP_OPER_ENUM_NOT_NULL";
    /**
     * Takes one argument appended after the fixed text, so an empty argument leaves only "XML non
     * valide " with a trailing space.
     */
    public static final String INVALID_XML = "INVALID_XML";
    public static final String SC_INVALID_USER_PSWD = "SC_INVALID_USER_PSWD";
    public static final String OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR = "OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR";
    public static final String OBI_METADATA_SVS_ERROR = "OBI_METADATA_SVS_ERROR";
    public static final String EXPR_COMP_OPER_ENUM_NULL = "EXPR_COMP_OPER_ENUM_NULL";
    /**
     * Takes two arguments, the folder and the expected ancestor: "A" and "B" give "Le dossier A
     * n'est pas situé sous B", because the doubled apostrophe formats as one.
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
    /**
     * The stored text ends with a space after {0}, so the formatted message keeps that trailing
     * space.
     */
    public static final String TAG_INVALID_TAG_VALUE = "TAG_INVALID_TAG_VALUE";
    /**
     * Takes two arguments, {0} the delimiter and {1} the text searched: ";" and "a,b" give
     * "Délimiteur ; introuvable dans a,b".
     */
    public static final String OBI_SAW_SVS_EXPECTING_DELIM = "OBI_SAW_SVS_EXPECTING_DELIM";
    public static final String EXPR_SPEC_OPER_ENUM_PROMPTED = "EXPR_SPEC_OPER_ENUM_PROMPTED";
    public static final String OBI_SAW_SVS_DATAMODEL_ERROR = "OBI_SAW_SVS_DATAMODEL_ERROR";
    public static final String DM_INVALID_COLUMN = "DM_INVALID_COLUMN";
    public static final String EXPR_LIST_OPER_ENUM_NOT_IN = "EXPR_LIST_OPER_ENUM_NOT_IN";
    public static final String DM_INVALID_SA = "DM_INVALID_SA";
    /**
     * Differs from INVALID_XML by naming the metadata object: "obj1" gives "XML non valide pour
     * l'objet de métadonnées : obj1".
     */
    public static final String MD_INVALID_XML = "MD_INVALID_XML";
    public static final String MD_MISSING_ID = "MD_MISSING_ID";
    /**
     * OBI_METADATA_RESOLVER_SVS_ERROR and the other OBI_*_SVS_ERROR keys map to fixed
     * service-error titles with no arguments.
     */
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
    public static final String OBI_SVS_ERROR = "OBI_SVS_ERROR";
    /**
     * Takes one argument, the type: "Rapport" gives "Erreur lors de la création du type d'objet
     * Rapport".
     */
    public static final String MD_ERROR_CREATE_OBJ_OF_TYPE = "MD_ERROR_CREATE_OBJ_OF_TYPE";
    public static final String DM_INVALID_COLUMN_FORMULA = "DM_INVALID_COLUMN_FORMULA";
    /**
     * Wraps a single detail string: "timeout" gives "Erreur de métadonnées : timeout".
     */
    public static final String MD_ERROR = "MD_ERROR";
    public static final String MD_INVALID_TYPE = "MD_INVALID_TYPE";
    /**
     * A new message needs a row in contents, plus a matching constant here if callers should use
     * one. A constant with no matching row makes getString throw MissingResourceException unless a
     * parent bundle supplies that key.
     */
    public static final String EXPR_COMP_OPER_ENUM_NOT_EQ = "EXPR_COMP_OPER_ENUM_NOT_EQ";
}
