/*
 * Supplies the Finnish texts for a ListResourceBundle family by pairing each message key with its
 * translation. The static two-column table links each key constant below to a string. getContents
 * hands that table to the ListResourceBundle machinery, which reads it on the first lookup and
 * answers later getString or getObject calls from its own hash map. Texts that contain {0} or {1}
 * are returned unformatted, and the caller supplies the arguments. Keys missing here are resolved
 * through the parent chain that ResourceBundle.getBundle links in for the _fi suffix.
 */
package oracle.bi.nanserver.svs.res;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class for a Finnish locale because its name is the base name
 * JBIPSSvsBundle plus the _fi suffix, in this package. Renaming it or moving it breaks that match,
 * so lookups then come from another bundle in the chain.
 */
public class JBIPSSvsBundle_fi extends ListResourceBundle{

    /**
     * Each constant holds a string equal to its own field name, and lookups match on that string
     * value, not on the field. The rows below use these constants as keys, so changing a value
     * changes the key this bundle answers to. A caller still asking for the old string then gets
     * MissingResourceException from getString unless a parent bundle defines it.
     */
    public static final String SEARCH_FOLDER_NOT_SHARED_FOLDER="SEARCH_FOLDER_NOT_SHARED_FOLDER";
    public static final String OBI_RPDMETADATA_SVS_ODBC_ERROR="OBI_RPDMETADATA_SVS_ODBC_ERROR";
    public static final String OBI_TAG_SVS_ERROR="OBI_TAG_SVS_ERROR";
    public static final String MD_COL_INTER_ENUM_DRILL="MD_COL_INTER_ENUM_DRILL";
    public static final String OBI_INTERACTION_SVS_ERROR="OBI_INTERACTION_SVS_ERROR";
    /**
     * The operator texts, like this one, take no arguments, so their strings can be shown as
     * returned by getString without any formatting step.
     */
    public static final String EXPR_COMP_OPER_ENUM_LESS_OR_EQ="EXPR_COMP_OPER_ENUM_LESS_OR_EQ";
    public static final String MD_CATALOG_ROOT="MD_CATALOG_ROOT";
    public static final String EXPR_COMP_OPER_ENUM_BETWEEN="EXPR_COMP_OPER_ENUM_BETWEEN";
    public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH="OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH";
    public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE="OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE";
    public static final String OBI_SECURITY_SVS_OPSS_ERROR="OBI_SECURITY_SVS_OPSS_ERROR";
    public static final String OBI_SAW_SVS_DATAMODEL_VIEW_ERROR="OBI_SAW_SVS_DATAMODEL_VIEW_ERROR";
    public static final String OBI_RPDMETADATA_SVS_ERROR="OBI_RPDMETADATA_SVS_ERROR";
    public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML="OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML";
    public static final String MD_UNABLE_TO_FETCH="MD_UNABLE_TO_FETCH";
    public static final String MD_SHARED_FOLDERS="MD_SHARED_FOLDERS";
    /**
     * The text for this key holds one argument, index 0, which receives the type that was not
     * handled.
     */
    public static final String MD_UNHANDLED_TYPE="MD_UNHANDLED_TYPE";
    public static final String OBI_SECURITY_SVS_LOGIN_FAILED="OBI_SECURITY_SVS_LOGIN_FAILED";
    public static final String EXPR_LIST_OPER_ENUM_CONTAINS_ANY="EXPR_LIST_OPER_ENUM_CONTAINS_ANY";
    public static final String EXPR_LIST_OPER_ENUM_LIKE="EXPR_LIST_OPER_ENUM_LIKE";
    public static final String OBI_COMPONENT_SVS_ERROR="OBI_COMPONENT_SVS_ERROR";
    public static final String OBI_METADATA_SVS_CATALOG_OBJ_MISSING="OBI_METADATA_SVS_CATALOG_OBJ_MISSING";
    public static final String DM_INVALID_CORRELATION_ID="DM_INVALID_CORRELATION_ID";
    public static final String OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED="OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED";
    public static final String OBI_DATAMODEL_SVS_ERROR="OBI_DATAMODEL_SVS_ERROR";
    public static final String OBI_SAW_SVS_UNEXPECTED_EOF="OBI_SAW_SVS_UNEXPECTED_EOF";
    public static final String MD_COL_INTER_ENUM_DEFAULT="MD_COL_INTER_ENUM_DEFAULT";
    /**
     * This text takes two arguments in a set order. Formatted with java.text.MessageFormat and the
     * arguments "A" and "B", it reads "Käsittelemätön A, jonka tyyppi on B". Swapping the
     * arguments swaps their places in the sentence, because the pattern places them by index and
     * not by position in the call.
     */
    public static final String MD_UNHANDLED_OBJ_OF_TYPE="MD_UNHANDLED_OBJ_OF_TYPE";
    public static final String OBI_SEARCH_SVS_ERROR="OBI_SEARCH_SVS_ERROR";
    public static final String OBI_SAW_SVS_UNSUPPORTED_TYPE="OBI_SAW_SVS_UNSUPPORTED_TYPE";
    public static final String EXPR_COMP_OPER_ENUM_GREATER_OR_EQ="EXPR_COMP_OPER_ENUM_GREATER_OR_EQ";
    public static final String OBI_INVOCATION_ERR="OBI_INVOCATION_ERR";
    /**
     * The text takes one argument. If MessageFormat is called with no arguments, the literal {0}
     * stays in the output instead of failing, so a missing argument still yields a readable but
     * incomplete message.
     */
    public static final String OBI_SAW_SVS_EXPECTING_START_STRING="OBI_SAW_SVS_EXPECTING_START_STRING";
    public static final String DM_INVALID_MODEL="DM_INVALID_MODEL";
    public static final String OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR="OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR";
    public static final String MD_COL_INTER_ENUM_CLIENT_EVENT="MD_COL_INTER_ENUM_CLIENT_EVENT";
    public static final String EXPR_RANK_OPER_ENUM_BOTTOM="EXPR_RANK_OPER_ENUM_BOTTOM";
    public static final String EXPR_COMP_OPER_ENUM_NOT_NULL="EXPR_COMP_OPER_ENUM_NOT_NULL";
    /**
     * INVALID_XML and MD_INVALID_XML are separate keys with separate texts, each with one
     * argument. A lookup returns only the row whose key matches exactly, with no fallback between
     * the two.
     */
    public static final String INVALID_XML="INVALID_XML";
    public static final String SC_INVALID_USER_PSWD="SC_INVALID_USER_PSWD";
    public static final String OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR="OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR";
    public static final String OBI_METADATA_SVS_ERROR="OBI_METADATA_SVS_ERROR";
    public static final String EXPR_COMP_OPER_ENUM_NULL="EXPR_COMP_OPER_ENUM_NULL";
    /**
     * The text holds two arguments: {0} is the folder and {1} is the place it was expected in. For
     * example, the arguments "X" and "Y" give "Kansio X ei ole kohteessa Y".
     */
    public static final String SEARCH_FOLDER_NOT_UNDER_FOLDER="SEARCH_FOLDER_NOT_UNDER_FOLDER";
    public static final String MD_COL_INTER_ENUM_WRITEBACK="MD_COL_INTER_ENUM_WRITEBACK";
    public static final String MD_COL_INTER_ENUM_ACTION="MD_COL_INTER_ENUM_ACTION";
    public static final String EXPR_LIST_OPER_ENUM_NOT_LIKE="EXPR_LIST_OPER_ENUM_NOT_LIKE";
    public static final String EXPR_COMP_OPER_ENUM_EQUAL="EXPR_COMP_OPER_ENUM_EQUAL";
    public static final String OBI_METADATA_SVS_CATALOG_OBJ_EXISTS="OBI_METADATA_SVS_CATALOG_OBJ_EXISTS";
    public static final String OBI_QUERY_SVS_ERROR="OBI_QUERY_SVS_ERROR";
    public static final String EXPR_LIST_OPER_ENUM_CONTAINS_ALL="EXPR_LIST_OPER_ENUM_CONTAINS_ALL";
    public static final String EXPR_RANK_OPER_ENUM_TOP="EXPR_RANK_OPER_ENUM_TOP";
    public static final String EXPR_LIST_OPER_ENUM_ENDS_WITH="EXPR_LIST_OPER_ENUM_ENDS_WITH";
    /**
     * The stored text ends with a space after {0}, so the formatted message keeps that trailing
     * space. Code that compares or concatenates the result must allow for it.
     */
    public static final String TAG_INVALID_TAG_VALUE="TAG_INVALID_TAG_VALUE";
    /**
     * The text takes two arguments. With MessageFormat and the arguments ";" and "abc" it becomes
     * "Erotinta ; ei löydy kohteesta abc", with {0} in front and {1} at the end.
     */
    public static final String OBI_SAW_SVS_EXPECTING_DELIM="OBI_SAW_SVS_EXPECTING_DELIM";
    public static final String EXPR_SPEC_OPER_ENUM_PROMPTED="EXPR_SPEC_OPER_ENUM_PROMPTED";
    public static final String OBI_SAW_SVS_DATAMODEL_ERROR="OBI_SAW_SVS_DATAMODEL_ERROR";
    public static final String DM_INVALID_COLUMN="DM_INVALID_COLUMN";
    public static final String EXPR_LIST_OPER_ENUM_NOT_IN="EXPR_LIST_OPER_ENUM_NOT_IN";
    public static final String DM_INVALID_SA="DM_INVALID_SA";
    public static final String MD_INVALID_XML="MD_INVALID_XML";
    public static final String MD_MISSING_ID="MD_MISSING_ID";
    public static final String OBI_METADATA_RESOLVER_SVS_ERROR="OBI_METADATA_RESOLVER_SVS_ERROR";
    /**
     * The column-interaction texts under the MD_COL_INTER_ENUM_ prefix, this one included, are
     * plain labels with no placeholders.
     */
    public static final String MD_COL_INTER_ENUM_NONE="MD_COL_INTER_ENUM_NONE";
    public static final String OBI_EXPORT_SVS_ERROR="OBI_EXPORT_SVS_ERROR";
    public static final String OBI_SECURITY_SVS_ERROR="OBI_SECURITY_SVS_ERROR";
    public static final String EXPR_LIST_OPER_ENUM_BEGIN_WITH="EXPR_LIST_OPER_ENUM_BEGIN_WITH";
    public static final String EXPR_COMP_OPER_ENUM_LESS="EXPR_COMP_OPER_ENUM_LESS";
    public static final String EXPR_LIST_OPER_ENUM_IN="EXPR_LIST_OPER_ENUM_IN";
    public static final String EXPR_LIST_OPER_ENUM_NOT_CONTAINS="EXPR_LIST_OPER_ENUM_NOT_CONTAINS";
    public static final String OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR="OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR";
    public static final String EXPR_COMP_OPER_ENUM_GREATER="EXPR_COMP_OPER_ENUM_GREATER";
    public static final String OBI_SVS_ERROR="OBI_SVS_ERROR";
    public static final String MD_ERROR_CREATE_OBJ_OF_TYPE="MD_ERROR_CREATE_OBJ_OF_TYPE";
    public static final String DM_INVALID_COLUMN_FORMULA="DM_INVALID_COLUMN_FORMULA";
    /**
     * The text takes one argument after the colon. MessageFormat writes a null argument as the
     * word null, so "Metatietovirhe: null" is what a null detail produces.
     */
    public static final String MD_ERROR="MD_ERROR";
    public static final String MD_INVALID_TYPE="MD_INVALID_TYPE";
    public static final String EXPR_COMP_OPER_ENUM_NOT_EQ="EXPR_COMP_OPER_ENUM_NOT_EQ";
    
    
    /**
     * The method returns the shared static table itself on every call. ListResourceBundle calls it
     * when it first needs its lookup map, on the first key lookup or getKeys, and copies the pairs
     * into that map. Edits made to the array after that load are therefore not seen by a bundle
     * instance that is already loaded.
     */
    public Object[][] getContents(){
        return contents;
    }

    /**
     * Each row must be a two-element array: a String key first, then a non-null value. A
     * non-String key or a null key or value makes ListResourceBundle throw when it builds its map.
     * If a key appeared twice, the later row would overwrite the earlier one in that map. Row
     * order otherwise has no effect on lookup, since keys are hashed.
     */
    static final Object[][] contents = 
    {
        {SEARCH_FOLDER_NOT_SHARED_FOLDER, 
        "Kansio {0} ei ole jaetussa kansiossa"}, 
        {OBI_RPDMETADATA_SVS_ODBC_ERROR, "ODBC-virhe"}, 
        {OBI_TAG_SVS_ERROR, "Tunnistepalvelun virhe"}, 
        {MD_COL_INTER_ENUM_DRILL, "Siirry"}, 
        {OBI_INTERACTION_SVS_ERROR, "Tapahtumapalvelun virhe"}, 
        {EXPR_COMP_OPER_ENUM_LESS_OR_EQ, 
        "on pienempi tai yhtä suuri kuin"}, 
        {MD_CATALOG_ROOT, "Luettelon juuri"}, 
        {EXPR_COMP_OPER_ENUM_BETWEEN, "on välillä"}, 
        {OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH, 
        "Luettelo-objektin virheellinen polku"}, 

        {OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE, 
        "Luettelo-objektin virheellinen tyyppi"}, 
        {OBI_SECURITY_SVS_OPSS_ERROR, "OPSS-virhe"}, 
        {OBI_SAW_SVS_DATAMODEL_VIEW_ERROR, 
        "Näkymää ei määritetty"}, 
        {OBI_RPDMETADATA_SVS_ERROR, "RPD-virhe"}, 
        {OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML, 
        "Luettelo-objektin virheellinen xml"}, 
        {MD_UNABLE_TO_FETCH, 
        "Metatietoja ei voi hakea kohteelle {0}"}, 
        {MD_SHARED_FOLDERS, "Jaetut kansiot"}, 
        {MD_UNHANDLED_TYPE, "Käsittelemätön tyyppi: {0}"}, 

        {OBI_SECURITY_SVS_LOGIN_FAILED, 
        "Sisäänkirjaus epäonnistui"}, 
        {EXPR_LIST_OPER_ENUM_CONTAINS_ANY, 
        "sisältää minkä tahansa"}, 
        {EXPR_LIST_OPER_ENUM_LIKE, 
        "on samanlainen kuin (muodon vastaavuus)"}, 
        {OBI_COMPONENT_SVS_ERROR, "Komponenttipalvelun virhe"}, 
        {OBI_METADATA_SVS_CATALOG_OBJ_MISSING, 
        "Luettelo-objekti puuttuu"}, 
        {DM_INVALID_CORRELATION_ID, 
        "Virheellinen korrelaatiotunnus: {0}"}, 
        {OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED, 
        "Luettelo-objektin käyttö estetty"}, 
        {OBI_DATAMODEL_SVS_ERROR, "Tietomallipalvelun virhe"}, 

        {OBI_SAW_SVS_UNEXPECTED_EOF, 
        "Odottamaton tiedoston loppumerkki"}, 
        {MD_COL_INTER_ENUM_DEFAULT, "Oletus"}, 
        {MD_UNHANDLED_OBJ_OF_TYPE, 
        "Käsittelemätön {0}, jonka tyyppi on {1}"}, 
        {OBI_SEARCH_SVS_ERROR, "Hakupalvelun virhe"}, 
        {OBI_SAW_SVS_UNSUPPORTED_TYPE, "Tyyppiä {0} ei tueta"}, 

        {EXPR_COMP_OPER_ENUM_GREATER_OR_EQ, 
        "on suurempi tai yhtä suuri kuin"}, 
        {OBI_INVOCATION_ERR, "Palvelun kutsuvirhe"}, 
        {OBI_SAW_SVS_EXPECTING_START_STRING, 
        "Rivin on alettava merkkijonolla {0}"}, 
        {DM_INVALID_MODEL, "Virheellinen tietomalli"}, 
        {OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR, 
        "Tuntematon lähdetyyppi: {0}"}, 

        {MD_COL_INTER_ENUM_CLIENT_EVENT, 
        "Lähetä pää-tietotapahtumat"}, 
        {EXPR_RANK_OPER_ENUM_BOTTOM, 
        "on järjestyksessä viimeisenä"}, 
        {EXPR_COMP_OPER_ENUM_NOT_NULL, "ei ole tyhjä"}, 
        {INVALID_XML, "Virheellinen XML {0}"}, 
        {SC_INVALID_USER_PSWD, 
        "Virheellinen käyttäjätunnus ja/tai salasana"}, 
        {OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR, 
        "Tietomallin lähdettä ei määritetty"}, 
        {OBI_METADATA_SVS_ERROR, "Metatietopalvelun virhe"}, 
        {EXPR_COMP_OPER_ENUM_NULL, "on tyhjä"}, 

        {SEARCH_FOLDER_NOT_UNDER_FOLDER, 
        "Kansio {0} ei ole kohteessa {1}"}, 
        {MD_COL_INTER_ENUM_WRITEBACK, "Takaisinkirjoitus"}, 
        {MD_COL_INTER_ENUM_ACTION, "Siirry tapahtumaan"}, 
        {EXPR_LIST_OPER_ENUM_NOT_LIKE, 
        "ei ole samanlainen kuin (muodon vastaavuus)"}, 
        {EXPR_COMP_OPER_ENUM_EQUAL, 
        "on yhtä suuri kuin"}, 
        {OBI_METADATA_SVS_CATALOG_OBJ_EXISTS, 
        "Luettelo-objekti on olemassa"}, 
        {OBI_QUERY_SVS_ERROR, "Kyselypalvelun virhe"}, 
        {EXPR_LIST_OPER_ENUM_CONTAINS_ALL, 
        "sisältää kaikki"}, 
        {EXPR_RANK_OPER_ENUM_TOP, 
        "on järjestyksessä ensimmäisenä"}, 

        {EXPR_LIST_OPER_ENUM_ENDS_WITH, "päättyy"}, 
        {TAG_INVALID_TAG_VALUE, 
        "Virheellinen tunnisteen arvo: {0} "}, 
        {OBI_SAW_SVS_EXPECTING_DELIM, 
        "Erotinta {0} ei löydy kohteesta {1}"}, 
        {EXPR_SPEC_OPER_ENUM_PROMPTED, 
        "pyydetään kehotteella"}, 
        {OBI_SAW_SVS_DATAMODEL_ERROR, 
        "SAW-tietomallipalvelun virhe"}, 
        {DM_INVALID_COLUMN, "Sarake ei kelpaa"}, 
        {EXPR_LIST_OPER_ENUM_NOT_IN, "ei kuulu joukkoon"}, 
        {DM_INVALID_SA, "Aihealue ei kelpaa"}, 

        {MD_INVALID_XML, 
        "Virheellinen metatieto-objektin XML: {0}"}, 
        {MD_MISSING_ID, 
        "Metatieto-objektin tunnusta ei ole määritetty"}, 
        {OBI_METADATA_RESOLVER_SVS_ERROR, 
        "Metatietojen selvityspalvelun virhe"}, 
        {MD_COL_INTER_ENUM_NONE, "Ei mitään"}, 
        {OBI_EXPORT_SVS_ERROR, "Vientipalvelun virhe"}, 
        {OBI_SECURITY_SVS_ERROR, "Suojauspalvelun virhe"}, 
        {EXPR_LIST_OPER_ENUM_BEGIN_WITH, "alkaa"}, 

        {EXPR_COMP_OPER_ENUM_LESS, 
        "on pienempi kuin"}, 
        {EXPR_LIST_OPER_ENUM_IN, "kuuluu joukkoon"}, 
        {EXPR_LIST_OPER_ENUM_NOT_CONTAINS, "ei sisällä"}, 
        {OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR, 
        "Näkymän tunnusten ja tyyppien ristiriita"}, 
        {EXPR_COMP_OPER_ENUM_GREATER, 
        "on suurempi kuin"}, 
        {OBI_SVS_ERROR, "Palveluvirhe"}, 
        {MD_ERROR_CREATE_OBJ_OF_TYPE, 
        "Virhe objekti luonnissa, jonka tyyppi on {0}"}, 
        {DM_INVALID_COLUMN_FORMULA, "Virheellinen sarakekaava"}, 
        {MD_ERROR, "Metatietovirhe: {0}"}, 
        {MD_INVALID_TYPE, "Virheellinen tyyppi: {0}"}, 
        {EXPR_COMP_OPER_ENUM_NOT_EQ, 
        "ei ole yhtä suuri kuin"}
    };
    
    
}
