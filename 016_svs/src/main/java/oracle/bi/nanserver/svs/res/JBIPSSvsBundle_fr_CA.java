/*
 * Supplies the French (Canada) text for the services' error messages and UI labels as a Java
 * ListResourceBundle. A caller asks ResourceBundle.getBundle for this package's JBIPSSvsBundle
 * base name with the fr_CA locale and receives this class. It then looks up a value by key,
 * usually through one of the String constants declared here. If a key is absent, the standard
 * lookup moves on to a parent bundle such as fr or the base bundle, where one exists. Values that
 * contain {0} or {1} are patterns meant to be filled in with MessageFormat.
 */
package oracle.bi.nanserver.svs.res;

import java.util.ListResourceBundle;

/**
 * French (Canada) messages and labels for the services.
 */
public class JBIPSSvsBundle_fr_CA extends ListResourceBundle 
{


	/**
	 * Each row is a {key, value} pair. ListResourceBundle reads these rows once, on the first
	 * lookup, into a key map, so row order has no effect on results. Keys must be non-null Strings
	 * and values must be non-null. In every row that has a placeholder, an apostrophe is written
	 * doubled, as in d''obtenir, because MessageFormat treats a lone single quote as the start of
	 * quoted text. Keep that doubling when editing such rows. Example:
	 * MessageFormat.format(getString("MD_ERROR"), "x") yields "Erreur de métadonnées : x".
	 */
	static final Object[][] contents = new Object[][] {

			/* Messages and labels go here */
			
			{"SEARCH_FOLDER_NOT_SHARED_FOLDER", "Le dossier {0} n''est pas situé sous un dossier partagé"},
			{"OBI_RPDMETADATA_SVS_ODBC_ERROR", "Erreur ODBC"},
			{"OBI_TAG_SVS_ERROR", "Erreur de service de balises"},
			{"MD_COL_INTER_ENUM_DRILL", "Forer"},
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
			{"MD_UNHANDLED_TYPE", "Type {0} non traité"},
			{"OBI_SECURITY_SVS_LOGIN_FAILED", "Échec de la connexion"},
			{"EXPR_LIST_OPER_ENUM_CONTAINS_ANY", "contient n'importe lequel"},
			{"EXPR_LIST_OPER_ENUM_LIKE", "est COMME (corresp. modèle)"},
			{"OBI_COMPONENT_SVS_ERROR", "Erreur de service de composant"},
			{"OBI_METADATA_SVS_CATALOG_OBJ_MISSING", "Objet de catalogue manquant"},
			{"DM_INVALID_CORRELATION_ID", "ID corrélation non valide : {0}"},
			{"OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED", "Accès à l'objet de catalogue refusé"},
			{"OBI_DATAMODEL_SVS_ERROR", "Erreur de service du modèle de données"},
			{"OBI_SAW_SVS_UNEXPECTED_EOF", "Fin de fichier inattendue"},
			{"MD_COL_INTER_ENUM_DEFAULT", "Par défaut"},
			{"MD_UNHANDLED_OBJ_OF_TYPE", "Élément {0} non traité de type : {1}"},
			{"OBI_SEARCH_SVS_ERROR", "Erreur de service de recherche"},
			{"OBI_SAW_SVS_UNSUPPORTED_TYPE", "Type non pris en charge {0}"},
			{"EXPR_COMP_OPER_ENUM_GREATER_OR_EQ", "est supérieur ou égal à"},
			{"OBI_INVOCATION_ERR", "Erreur lors de l'appel du service"},
			{"OBI_SAW_SVS_EXPECTING_START_STRING", "La ligne doit commencer par la chaîne {0}"},
			{"DM_INVALID_MODEL", "Modèle de données non valide"},
			{"OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR", "Type de source inconnu : {0}"},
			{"MD_COL_INTER_ENUM_CLIENT_EVENT", "Envoyer les événements maître-détails"},
			{"EXPR_RANK_OPER_ENUM_BOTTOM", "est dernier dans le classement"},
			{"EXPR_COMP_OPER_ENUM_NOT_NULL", "n'est pas nul"},
			{"INVALID_XML","XML non valide {0}"},
			{"SC_INVALID_USER_PSWD","Nom d'utilisateur ou mot de passe non valides"},
			{"OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR", "Source de modèle de données non spécifiée"},
			{"OBI_METADATA_SVS_ERROR","Erreur de service des métadonnées"},
			{"EXPR_COMP_OPER_ENUM_NULL", "est nul"},
			{"SEARCH_FOLDER_NOT_UNDER_FOLDER", "Le dossier {0} n''est pas situé sous {1}"},
			{"MD_COL_INTER_ENUM_WRITEBACK", "Réécrire"},
			{"MD_COL_INTER_ENUM_ACTION", "Accéder à la transaction"},
			{"EXPR_LIST_OPER_ENUM_NOT_LIKE", "n'est pas COMME (corresp. modèle)"},
			{"EXPR_COMP_OPER_ENUM_EQUAL", "est égal à"},
			{"OBI_METADATA_SVS_CATALOG_OBJ_EXISTS", "L'objet de catalogue existe"},
			{"OBI_QUERY_SVS_ERROR","Erreur de service d'interrogation"},
			{"EXPR_LIST_OPER_ENUM_CONTAINS_ALL", "contient tout"},
			{"EXPR_RANK_OPER_ENUM_TOP", "est premier dans le classement"},
			{"EXPR_LIST_OPER_ENUM_ENDS_WITH", "se termine par"},
			{"TAG_INVALID_TAG_VALUE", "Valeur de balise non valide : {0} "},
			{"OBI_SAW_SVS_EXPECTING_DELIM", "Délimiteur {0} introuvable dans {1}"},
			{"EXPR_SPEC_OPER_ENUM_PROMPTED","est demandé"},
			{"OBI_SAW_SVS_DATAMODEL_ERROR","Erreur de service du modèle de données SAW"},
			{"DM_INVALID_COLUMN","Colonne non valide"},
			{"EXPR_LIST_OPER_ENUM_NOT_IN","ne figure pas dans"},
			{"DM_INVALID_SA", "Domaine non valide"},
			{"MD_INVALID_XML", "XML non valide pour l''objet de métadonnées : {0}"},
			{"MD_MISSING_ID", "ID objet de métadonnées non indiqué"},
			{"OBI_METADATA_RESOLVER_SVS_ERROR", "Erreur du service de résolution des métadonnées"},
			{"MD_COL_INTER_ENUM_NONE", "Aucun"},
			{"OBI_EXPORT_SVS_ERROR", "Erreur de service d'exportation"},
			{"OBI_SECURITY_SVS_ERROR", "Erreur de service de sécurité"},
			{"EXPR_LIST_OPER_ENUM_BEGIN_WITH", "commence par"},
			{"EXPR_COMP_OPER_ENUM_LESS", "est inférieur à"},
			{"EXPR_LIST_OPER_ENUM_IN","figure dans"},
			{"EXPR_LIST_OPER_ENUM_NOT_CONTAINS", "ne contient pas"},
			{"OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR", "Non-concordance des types et des ID vue"},
			{"EXPR_COMP_OPER_ENUM_GREATER", "est supérieur à"},
			{"OBI_SVS_ERROR","Erreur de service"},
			{"MD_ERROR_CREATE_OBJ_OF_TYPE", "Erreur lors de la création du type d''objet {0}"},
			{"DM_INVALID_COLUMN_FORMULA", "Formule de colonne non valide"},
			{"MD_ERROR", "Erreur de métadonnées : {0}"},
			{"MD_INVALID_TYPE", "Type non valide : {0}"},
			{"EXPR_COMP_OPER_ENUM_NOT_EQ", "n'est pas égal à"}
	};

	// This section defines the message key constants.
	public static final String SEARCH_FOLDER_NOT_SHARED_FOLDER = "SEARCH_FOLDER_NOT_SHARED_FOLDER";
	/**
	 * Every constant holds a string equal to its own name and to a key in the rows above, listed
	 * in the same order, so a missing pair is easy to spot. The pairing is kept by hand. A
	 * constant added without a matching row makes getString fall back to parent bundles, and it
	 * throws MissingResourceException if none of them has the key.
	 */
	public static final String OBI_RPDMETADATA_SVS_ODBC_ERROR = "OBI_RPDMETADATA_SVS_ODBC_ERROR";
	public static final String OBI_TAG_SVS_ERROR = "OBI_TAG_SVS_ERROR";
	public static final String MD_COL_INTER_ENUM_DRILL = "MD_COL_INTER_ENUM_DRILL";
	public static final String OBI_INTERACTION_SVS_ERROR = "OBI_INTERACTION_SVS_ERROR";
	/**
	 * The EXPR_* values are lowercase verb phrases with no placeholders, such as "est inférieur ou
	 * égal à". They are meant to be read in the middle of a sentence, so they carry no leading
	 * capital.
	 */
	public static final String EXPR_COMP_OPER_ENUM_LESS_OR_EQ = "EXPR_COMP_OPER_ENUM_LESS_OR_EQ";
	public static final String MD_CATALOG_ROOT = "MD_CATALOG_ROOT";
	public static final String EXPR_COMP_OPER_ENUM_BETWEEN = "EXPR_COMP_OPER_ENUM_BETWEEN";
	public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH = "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH";
	public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE = "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE";
	public static final String OBI_SECURITY_SVS_OPSS_ERROR = "OBI_SECURITY_SVS_OPSS_ERROR";
	public static final String OBI_SAW_SVS_DATAMODEL_VIEW_ERROR = "OBI_SAW_SVS_DATAMODEL_VIEW_ERROR";
	public static final String OBI_RPDMETADATA_SVS_ERROR = "OBI_RPDMETADATA_SVS_ERROR";
	public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML = "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML";
	/**
	 * The value for this key takes one argument at {0}, which is placed after the colon. Example:
	 * with "Ventes" the text reads "Impossible d'obtenir les métadonnées pour : Ventes", because
	 * MessageFormat turns d''obtenir into a single apostrophe.
	 */
	public static final String MD_UNABLE_TO_FETCH = "MD_UNABLE_TO_FETCH";
	public static final String MD_SHARED_FOLDERS = "MD_SHARED_FOLDERS";
	public static final String MD_UNHANDLED_TYPE = "MD_UNHANDLED_TYPE";
	public static final String OBI_SECURITY_SVS_LOGIN_FAILED = "OBI_SECURITY_SVS_LOGIN_FAILED";
	public static final String EXPR_LIST_OPER_ENUM_CONTAINS_ANY = "EXPR_LIST_OPER_ENUM_CONTAINS_ANY";
	public static final String EXPR_LIST_OPER_ENUM_LIKE = "EXPR_LIST_OPER_ENUM_LIKE";
	public static final String OBI_COMPONENT_SVS_ERROR = "OBI_COMPONENT_SVS_ERROR";
	public static final String OBI_METADATA_SVS_CATALOG_OBJ_MISSING = "OBI_METADATA_SVS_CATALOG_OBJ_MISSING";
	public static final String DM_INVALID_CORRELATION_ID = "DM_INVALID_CORRELATION_ID";
	public static final String OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED = "OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED";
	public static final String OBI_DATAMODEL_SVS_ERROR = "OBI_DATAMODEL_SVS_ERROR";
	public static final String OBI_SAW_SVS_UNEXPECTED_EOF ="OBI_SAW_SVS_UNEXPECTED_EOF";
	public static final String MD_COL_INTER_ENUM_DEFAULT = "MD_COL_INTER_ENUM_DEFAULT";
	/**
	 * The value for this key takes two arguments. Example: formatting with ("A", "B") gives
	 * "Élément A non traité de type : B", so argument order matters.
	 */
	public static final String MD_UNHANDLED_OBJ_OF_TYPE = "MD_UNHANDLED_OBJ_OF_TYPE";
	public static final String OBI_SEARCH_SVS_ERROR = "OBI_SEARCH_SVS_ERROR";
	public static final String OBI_SAW_SVS_UNSUPPORTED_TYPE ="OBI_SAW_SVS_UNSUPPORTED_TYPE";
	public static final String EXPR_COMP_OPER_ENUM_GREATER_OR_EQ = "EXPR_COMP_OPER_ENUM_GREATER_OR_EQ";
	public static final String OBI_INVOCATION_ERR ="OBI_INVOCATION_ERR";
	public static final String OBI_SAW_SVS_EXPECTING_START_STRING = "OBI_SAW_SVS_EXPECTING_START_STRING";
	public static final String DM_INVALID_MODEL = "DM_INVALID_MODEL";
	public static final String OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR = "OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR";
	public static final String MD_COL_INTER_ENUM_CLIENT_EVENT = "MD_COL_INTER_ENUM_CLIENT_EVENT";
	public static final String EXPR_RANK_OPER_ENUM_BOTTOM = "EXPR_RANK_OPER_ENUM_BOTTOM";
	public static final String EXPR_COMP_OPER_ENUM_NOT_NULL = "EXPR_COMP_OPER_ENUM_NOT_NULL";
	/**
	 * This value has {0} placed directly after the words, with no separator. Callers supply any
	 * spacing or punctuation inside the argument itself.
	 */
	public static final String INVALID_XML = "INVALID_XML";
	public static final String SC_INVALID_USER_PSWD = "SC_INVALID_USER_PSWD";
	public static final String OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR = "OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR";
	public static final String OBI_METADATA_SVS_ERROR = "OBI_METADATA_SVS_ERROR";
	public static final String EXPR_COMP_OPER_ENUM_NULL = "EXPR_COMP_OPER_ENUM_NULL";
	/**
	 * The value for this key takes two arguments, the folder at {0} and the expected ancestor
	 * folder at {1}. Example: ("/x", "/shared") gives "Le dossier /x n'est pas situé sous
	 * /shared".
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
	 * The value for this key ends with a space after {0}, and that space stays in the formatted
	 * text. Example: "abc" becomes "Valeur de balise non valide : abc " with a trailing blank.
	 */
	public static final String TAG_INVALID_TAG_VALUE = "TAG_INVALID_TAG_VALUE";
	/**
	 * The value for this key puts the delimiter at {0} and the searched text at {1}. Example:
	 * (";", "a,b") gives "Délimiteur ; introuvable dans a,b".
	 */
	public static final String OBI_SAW_SVS_EXPECTING_DELIM ="OBI_SAW_SVS_EXPECTING_DELIM";
	public static final String EXPR_SPEC_OPER_ENUM_PROMPTED = "EXPR_SPEC_OPER_ENUM_PROMPTED";
	public static final String OBI_SAW_SVS_DATAMODEL_ERROR = "OBI_SAW_SVS_DATAMODEL_ERROR";
	public static final String DM_INVALID_COLUMN = "DM_INVALID_COLUMN";
	public static final String EXPR_LIST_OPER_ENUM_NOT_IN = "EXPR_LIST_OPER_ENUM_NOT_IN";
	public static final String DM_INVALID_SA = "DM_INVALID_SA";
	public static final String MD_INVALID_XML = "MD_INVALID_XML";
	public static final String MD_MISSING_ID = "MD_MISSING_ID";
	public static final String OBI_METADATA_RESOLVER_SVS_ERROR = "OBI_METADATA_RESOLVER_SVS_ERROR";
	/**
	 * The MD_COL_INTER_ENUM_* values are short capitalised labels without placeholders, such as
	 * "Aucun" here and "Par défaut" for the default entry.
	 */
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
	 * The value for this key is the plainest error text in the bundle, "Erreur de service", and it
	 * takes no arguments.
	 */
	public static final String OBI_SVS_ERROR = "OBI_SVS_ERROR";
	/**
	 * The value for this key takes one argument and keeps the doubled apostrophe in d''objet.
	 * Example: "Rapport" yields "Erreur lors de la création du type d'objet Rapport".
	 */
	public static final String MD_ERROR_CREATE_OBJ_OF_TYPE = "MD_ERROR_CREATE_OBJ_OF_TYPE";
	public static final String DM_INVALID_COLUMN_FORMULA = "DM_INVALID_COLUMN_FORMULA";
	public static final String MD_ERROR = "MD_ERROR";
	public static final String MD_INVALID_TYPE ="MD_INVALID_TYPE";
	/**
	 * This is the last constant in the list. A new message needs a row in the contents array and a
	 * constant here, both with the same string.
	 */
	public static final String EXPR_COMP_OPER_ENUM_NOT_EQ = "EXPR_COMP_OPER_ENUM_NOT_EQ";
	
	

	/**
	 * The base class calls this method when it builds its lookup map. handleGetObject and getKeys
	 * depend on the map that this method's rows produce.
	 */
	@Override
	public Object[][] getContents() 
	{
		// The shared static array itself is returned, not a copy. Every instance of this bundle
		// therefore reads the same rows.
		return contents;
	}

}
