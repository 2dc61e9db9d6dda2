/*
 * Translates between uppercase language names and short language codes in both directions, using
 * two static Hashtables filled once in the static initializer. The name-to-code table and the
 * code-to-name table are kept by hand and are not inverses: two names share code BN and two share
 * US, yet each code maps back to one name. Both lookups upper-case the argument with Locale.US
 * before the lookup and return null for null input. Since the tables are written only during class
 * initialization, later calls only read them.
 */
package oracle.apps.fnd.i18n.common.util.resources.map;

import java.util.Hashtable;
import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;

// Maps Oracle language names to Oracle language codes and back.
public class DefaultOracleLanguageMap
{
    /**
     * Passed to VersionInfo.recordClassVersion at class initialization; the boolean result is kept
     * in RCS_ID_RECORDED.
     */
    public static final String RCS_ID="$Header: DefaultOracleLanguageMap.java 120.6 2012/09/10 20:01:08 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.util.resources.map");

    /**
     * Name-to-code table, keyed by uppercase names such as "SIMPLIFIED CHINESE"; the raw Hashtable
     * type is why getCodeFromLanguage casts its result to String.
     */
    private static Hashtable m_OracleToOracleCode = new Hashtable();
    /**
     * Code-to-name table; it stays null until the static block below assigns it, and that block
     * runs before either lookup method can be called.
     */
    private static Hashtable m_OracleCodeToOracle = null;

    /**
     * Every key in both tables is written in uppercase here, which the lookups rely on because
     * Hashtable keys match case-sensitively.
     */
    static
    {
        // Initialize Hashtable.  Unrecognized languages return null.
        m_OracleToOracleCode.put("ALBANIAN","SQ");
        m_OracleToOracleCode.put("AMERICAN","US");
        m_OracleToOracleCode.put("ARABIC","AR");
        m_OracleToOracleCode.put("ASSAMESE","AS");
        // BN goes back to BANGLA in the reverse table, so
        // getLanguageFromCode(getCodeFromLanguage("BENGALI")) gives "BANGLA", not "BENGALI".
        m_OracleToOracleCode.put("BANGLA","BN"); //also BENGALI, same code as Bengali
        m_OracleToOracleCode.put("BRAZILIAN PORTUGUESE","PTB");
        m_OracleToOracleCode.put("BULGARIAN","BG");
        m_OracleToOracleCode.put("CANADIAN FRENCH","FRC");
        m_OracleToOracleCode.put("CATALAN","CA");
        m_OracleToOracleCode.put("CROATIAN","HR");
        m_OracleToOracleCode.put("CYRILLIC SERBIAN","CSR");
        m_OracleToOracleCode.put("CYRILLIC KAZAKH","CKK");
        m_OracleToOracleCode.put("CZECH","CS");
        m_OracleToOracleCode.put("DANISH","DK");
        m_OracleToOracleCode.put("DUTCH","NL");
        m_OracleToOracleCode.put("EGYPTIAN","EG");
        m_OracleToOracleCode.put("ENGLISH","GB");
        m_OracleToOracleCode.put("ESTONIAN","ET");
        m_OracleToOracleCode.put("FINNISH","SF");
        m_OracleToOracleCode.put("FRENCH","F");
        m_OracleToOracleCode.put("GERMAN","D");
        m_OracleToOracleCode.put("GERMAN DIN","DIN");
        m_OracleToOracleCode.put("GREEK","EL");
        m_OracleToOracleCode.put("GUJARATI","GU");
        m_OracleToOracleCode.put("HEBREW","IW");
        m_OracleToOracleCode.put("HINDI","HI");
        m_OracleToOracleCode.put("HUNGARIAN","HU");
        m_OracleToOracleCode.put("ICELANDIC","IS");
        m_OracleToOracleCode.put("INDONESIAN","IN");
        m_OracleToOracleCode.put("ITALIAN","I");
        m_OracleToOracleCode.put("JAPANESE","JA");
        m_OracleToOracleCode.put("KANNADA","KN");
        m_OracleToOracleCode.put("KOREAN","KO");
        m_OracleToOracleCode.put("LATIN AMERICAN SPANISH","ESA");
        m_OracleToOracleCode.put("LATIN SERBIAN","LSR");
        m_OracleToOracleCode.put("LATVIAN","LV");
        m_OracleToOracleCode.put("LITHUANIAN","LT");
        m_OracleToOracleCode.put("MALAY","MS");
        m_OracleToOracleCode.put("MALAYALAM","ML");
        m_OracleToOracleCode.put("MARATHI","MR");
        m_OracleToOracleCode.put("MEXICAN SPANISH","ESM");
        m_OracleToOracleCode.put("NORWEGIAN","N");
        // Shares US with AMERICAN, so the code for this name maps back to "AMERICAN" rather than
        // to this name.
        m_OracleToOracleCode.put("NUMERIC DATE LANGUAGE","US");
        m_OracleToOracleCode.put("ORIYA","OR");
        m_OracleToOracleCode.put("POLISH","PL");
        m_OracleToOracleCode.put("PORTUGUESE","PT");
        m_OracleToOracleCode.put("PUNJABI","PA");
        m_OracleToOracleCode.put("ROMANIAN","RO");
        m_OracleToOracleCode.put("RUSSIAN","RU");
        m_OracleToOracleCode.put("SIMPLIFIED CHINESE","ZHS");
        m_OracleToOracleCode.put("SLOVAK","SK");
        m_OracleToOracleCode.put("SLOVENIAN","SL");
        m_OracleToOracleCode.put("SPANISH","E");
        m_OracleToOracleCode.put("SWEDISH","S");
        m_OracleToOracleCode.put("TAMIL","TA");
        m_OracleToOracleCode.put("TELUGU","TE");
        m_OracleToOracleCode.put("THAI","TH");
        m_OracleToOracleCode.put("TRADITIONAL CHINESE","ZHT");
        m_OracleToOracleCode.put("TURKISH","TR");
        m_OracleToOracleCode.put("UKRAINIAN","UK");
        // Entered after the other names, but Hashtable order does not matter; it adds a second key
        // for BN rather than replacing one.
        m_OracleToOracleCode.put("BENGALI","BN");  // same code as BANGLA
        m_OracleToOracleCode.put("VIETNAMESE","VN");

        // construct reverse hashtable
        m_OracleCodeToOracle = new Hashtable();
        // Every code here has an entry in the forward table; where two names share a code, only
        // one of them is stored as the value.
        m_OracleCodeToOracle.put("AR","ARABIC");
        m_OracleCodeToOracle.put("AS","ASSAMESE");
        m_OracleCodeToOracle.put("BG","BULGARIAN");
        // Only one value fits per key, so BENGALI cannot be returned from the code lookup.
        m_OracleCodeToOracle.put("BN","BANGLA"); //also BENGALI
        m_OracleCodeToOracle.put("CA","CATALAN");
        m_OracleCodeToOracle.put("CKK","CYRILLIC KAZAKH");
        m_OracleCodeToOracle.put("CS","CZECH");
        m_OracleCodeToOracle.put("CSR","CYRILLIC SERBIAN");
        m_OracleCodeToOracle.put("D","GERMAN");
        m_OracleCodeToOracle.put("DIN","GERMAN DIN");
        m_OracleCodeToOracle.put("DK","DANISH");
        m_OracleCodeToOracle.put("E","SPANISH");
        m_OracleCodeToOracle.put("EG","EGYPTIAN");
        m_OracleCodeToOracle.put("EL","GREEK");
        m_OracleCodeToOracle.put("ESA","LATIN AMERICAN SPANISH");
        m_OracleCodeToOracle.put("ESM","MEXICAN SPANISH");
        m_OracleCodeToOracle.put("ET","ESTONIAN");
        m_OracleCodeToOracle.put("F","FRENCH");
        m_OracleCodeToOracle.put("FRC","CANADIAN FRENCH");
        m_OracleCodeToOracle.put("GB","ENGLISH");
        m_OracleCodeToOracle.put("GU","GUJARATI");
        m_OracleCodeToOracle.put("HI","HINDI");
        m_OracleCodeToOracle.put("HR","CROATIAN");
        m_OracleCodeToOracle.put("HU","HUNGARIAN");
        m_OracleCodeToOracle.put("I","ITALIAN");
        m_OracleCodeToOracle.put("IN","INDONESIAN");
        m_OracleCodeToOracle.put("IS","ICELANDIC");
        m_OracleCodeToOracle.put("IW","HEBREW");
        m_OracleCodeToOracle.put("JA","JAPANESE");
        m_OracleCodeToOracle.put("KN","KANNADA");
        m_OracleCodeToOracle.put("KO","KOREAN");
        m_OracleCodeToOracle.put("LSR","LATIN SERBIAN");
        m_OracleCodeToOracle.put("LT","LITHUANIAN");
        m_OracleCodeToOracle.put("LV","LATVIAN");
        m_OracleCodeToOracle.put("ML","MALAYALAM");
        m_OracleCodeToOracle.put("MR","MARATHI");
        m_OracleCodeToOracle.put("MS","MALAY");
        m_OracleCodeToOracle.put("N","NORWEGIAN");
        m_OracleCodeToOracle.put("NL","DUTCH");
        m_OracleCodeToOracle.put("OR","ORIYA");
        m_OracleCodeToOracle.put("PA","PUNJABI");
        m_OracleCodeToOracle.put("PL","POLISH");
        m_OracleCodeToOracle.put("PT","PORTUGUESE");
        m_OracleCodeToOracle.put("PTB","BRAZILIAN PORTUGUESE");
        m_OracleCodeToOracle.put("RO","ROMANIAN");
        m_OracleCodeToOracle.put("RU","RUSSIAN");
        m_OracleCodeToOracle.put("S","SWEDISH");
        m_OracleCodeToOracle.put("SF","FINNISH");
        m_OracleCodeToOracle.put("SK","SLOVAK");
        m_OracleCodeToOracle.put("SL","SLOVENIAN");
        m_OracleCodeToOracle.put("SQ","ALBANIAN");
        m_OracleCodeToOracle.put("TA","TAMIL");
        m_OracleCodeToOracle.put("TE","TELUGU");
        m_OracleCodeToOracle.put("TH","THAI");
        m_OracleCodeToOracle.put("TR","TURKISH");
        m_OracleCodeToOracle.put("UK","UKRAINIAN");
        // AMERICAN is chosen for US over NUMERIC DATE LANGUAGE, which shares the code.
        m_OracleCodeToOracle.put("US","AMERICAN");
        m_OracleCodeToOracle.put("VN","VIETNAMESE");
        m_OracleCodeToOracle.put("ZHS","SIMPLIFIED CHINESE");
        m_OracleCodeToOracle.put("ZHT","TRADITIONAL CHINESE");
    }

    /**
     * Returns the language name for a code, or null if the code is not in the table.
     */
    public static String getLanguageFromCode(String oracleLanguageCode)
    {
        // Checked before the call to toUpperCase, which would fail on a null argument.
        if (oracleLanguageCode == null)
        {
            return null;
        }

        // keys of [m_OracleCodeToOracle] are uppercase and case sensitive, so convert to uppercase here
        return (String)m_OracleCodeToOracle.get(oracleLanguageCode.toUpperCase(Locale.US));
    }

    /**
     * Returns the code for a language name, or null if the name is not in the table; case is
     * ignored but whitespace is not, so " french" gives null.
     */
    public static String getCodeFromLanguage(String oracleLanguage)
    {
        if (oracleLanguage == null)
        {
            return null;
        }

        // Example: "Canadian French" becomes "CANADIAN FRENCH" and returns "FRC"; "Bengali"
        // returns "BN".
        return (String)m_OracleToOracleCode.get(oracleLanguage.toUpperCase(Locale.US));
    }
}
