/*
 * Converts between Oracle language names such as AMERICAN, short Java language codes such as "en",
 * and region-qualified language tags such as "en-US", using four static Hashtables filled once
 * when the class is initialized. Each public method normalizes the case of its input, looks it up
 * in one table, and returns the mapped string, or null when the input is null or has no entry. The
 * two Oracle-to-code tables map several Oracle names to the same code, so each reverse table has
 * to pick one name per code and is kept by hand rather than derived. getOracleFromLanguageTag
 * alone writes to a table after initialization, caching tags it resolved through their primary
 * subtag.
 */
package oracle.apps.fnd.i18n.common.util.resources.map;

import java.util.Hashtable;
import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;

/*=========================================================================
DefaultLanguageMap:

This DefaultLanguageMap class is for conversion between other
language locale paramId to Oracle language locale paramId, MLS
language locale paramId to other language locale paramId.
|==========================================================================*/


public class DefaultLanguageMap
{
  public static final String RCS_ID = "$Header: DefaultLanguageMap.java 120.7 2012/09/10 19:57:17 devuser ship $";
  /**
   * Static field initializers and the static block run in textual order, so this call to
   * VersionInfo.recordClassVersion happens once, at class initialization, before any of the
   * language tables are filled.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.i18n.common.util.resources.map");

  /**
   * Oracle name, always stored in upper case, to two-letter Java language code. Several names
   * share a code, so the mapping is many-to-one and cannot be inverted automatically.
   */
  private static Hashtable m_OracleToJava  = new Hashtable();
  /**
   * Java code, stored in lower case, to one chosen Oracle name. It is kept separately from
   * m_OracleToJava, so a code that appears only as a value there resolves to null here until it is
   * added as a key.
   */
  private static Hashtable m_JavaToOracle;
  /**
   * Oracle name, in upper case, to a language tag with a region, which is what lets names sharing
   * a language code, such as FRENCH and CANADIAN FRENCH, stay distinct.
   */
  private static Hashtable m_OracleToLangTag;
  /**
   * Lower-case language tag to Oracle name. getOracleFromLanguageTag adds entries to it at run
   * time, so unlike the other three tables its contents grow after class initialization.
   */
  private static Hashtable m_LangTagToOracle;

  /**
   * Every key must match the case its lookup method produces: Oracle names in upper case, Java
   * codes and tags in lower case. A key in any other case can never be found.
   */
  static
  {
    //Oracle Standard MLS (Multi-Lingual Support) Language
     m_OracleToJava.put("ALBANIAN","sq");
     // AMERICAN and ENGLISH both yield "en", so converting to a Java code loses the distinction;
     // getOracleLanguageFromJava("en") then gives AMERICAN.
     m_OracleToJava.put("AMERICAN","en");
     m_OracleToJava.put("ARABIC","ar");
     m_OracleToJava.put("ASSAMESE","as");
     // BANGLA and BENGALI share "bn", so only the language-tag tables can tell them apart.
     m_OracleToJava.put("BANGLA","bn");
     m_OracleToJava.put("BENGALI","bn");
     m_OracleToJava.put("BRAZILIAN PORTUGUESE","pt");
     m_OracleToJava.put("BULGARIAN","bg");
     m_OracleToJava.put("CANADIAN FRENCH","fr");
     m_OracleToJava.put("CATALAN","ca");
     m_OracleToJava.put("CROATIAN","hr");
     m_OracleToJava.put("CYRILLIC SERBIAN","sr");
     m_OracleToJava.put("CYRILLIC KAZAKH","kk");
     m_OracleToJava.put("CZECH","cs");
     m_OracleToJava.put("DANISH","da");
     m_OracleToJava.put("DUTCH","nl");
     m_OracleToJava.put("EGYPTIAN","ar");
     m_OracleToJava.put("ENGLISH","en");
     m_OracleToJava.put("ESTONIAN","et");
     m_OracleToJava.put("FINNISH","fi");
     m_OracleToJava.put("FRENCH","fr");
     m_OracleToJava.put("GERMAN","de");
     m_OracleToJava.put("GERMAN DIN","de");
     m_OracleToJava.put("GREEK","el");
     m_OracleToJava.put("GUJARATI","gu");
     m_OracleToJava.put("HEBREW","he");
     m_OracleToJava.put("HINDI","hi");
     m_OracleToJava.put("HUNGARIAN","hu");
     m_OracleToJava.put("ICELANDIC","is");
     m_OracleToJava.put("INDONESIAN","in");
     m_OracleToJava.put("ITALIAN","it");
     m_OracleToJava.put("JAPANESE","ja");
     m_OracleToJava.put("KANNADA","kn");
     m_OracleToJava.put("KOREAN","ko");
     m_OracleToJava.put("LATIN AMERICAN SPANISH","es");
     m_OracleToJava.put("LATIN SERBIAN","sh");
     m_OracleToJava.put("LATVIAN","lv");
     m_OracleToJava.put("LITHUANIAN","lt");
     m_OracleToJava.put("MALAY","ms");
     m_OracleToJava.put("MALAYALAM","ml");
     m_OracleToJava.put("MARATHI","mr");
     m_OracleToJava.put("MEXICAN SPANISH","es");
     m_OracleToJava.put("NORWEGIAN","no");
     // NUMERIC DATE LANGUAGE has no language of its own here and maps to "en", the same as
     // AMERICAN; it also shares the tag "en-US".
     m_OracleToJava.put("NUMERIC DATE LANGUAGE","en");
     m_OracleToJava.put("ORIYA","or");
     m_OracleToJava.put("POLISH","pl");
     m_OracleToJava.put("PORTUGUESE","pt");
     m_OracleToJava.put("PUNJABI","pa");
     m_OracleToJava.put("ROMANIAN","ro");
     m_OracleToJava.put("RUSSIAN","ru");
     m_OracleToJava.put("SIMPLIFIED CHINESE","zh");
     m_OracleToJava.put("SLOVAK","sk");
     m_OracleToJava.put("SLOVENIAN","sl");
     m_OracleToJava.put("SPANISH","es");
     m_OracleToJava.put("SWEDISH","sv");
     m_OracleToJava.put("TAMIL","ta");
     m_OracleToJava.put("TELUGU","te");
     m_OracleToJava.put("THAI","th");
     m_OracleToJava.put("TRADITIONAL CHINESE","zh");
     m_OracleToJava.put("TURKISH","tr");
     m_OracleToJava.put("UKRAINIAN","uk");
     m_OracleToJava.put("VIETNAMESE","vi");

     //Inverse Map for fast lookups. Add new mappings to inverse map as needed.
     m_JavaToOracle = new Hashtable();
     // Where several Oracle names share a code, the entry below picks one of them. For example,
     // "en" gives AMERICAN rather than ENGLISH, "es" gives SPANISH, "pt" gives PORTUGUESE and "fr"
     // gives FRENCH.
     m_JavaToOracle.put("en","AMERICAN");             
     m_JavaToOracle.put("ar","ARABIC");             
     m_JavaToOracle.put("bg","BULGARIAN");             
     m_JavaToOracle.put("ca","CATALAN");             
     m_JavaToOracle.put("cs","CZECH");             
     m_JavaToOracle.put("da","DANISH");             
     m_JavaToOracle.put("de","GERMAN");             
     m_JavaToOracle.put("el","GREEK");             
     m_JavaToOracle.put("es","SPANISH");             
     m_JavaToOracle.put("et","ESTONIAN");            
     m_JavaToOracle.put("fi","FINNISH");             
     m_JavaToOracle.put("fr","FRENCH");             
     m_JavaToOracle.put("hr","CROATIAN");             
     m_JavaToOracle.put("hu","HUNGARIAN");
     // Both the older ISO code "in" and the newer "id" are keys, so either spelling of Indonesian
     // resolves. "iw" and "he" are paired the same way for Hebrew.
     m_JavaToOracle.put("in","INDONESIAN");
     m_JavaToOracle.put("id","INDONESIAN");
     m_JavaToOracle.put("is","ICELANDIC");
     m_JavaToOracle.put("it","ITALIAN");
     m_JavaToOracle.put("he","HEBREW");
     m_JavaToOracle.put("iw","HEBREW");
     m_JavaToOracle.put("ja","JAPANESE");
     m_JavaToOracle.put("ko","KOREAN");
     m_JavaToOracle.put("kk","CYRILLIC KAZAKH");
     m_JavaToOracle.put("lt","LITHUANIAN");
     m_JavaToOracle.put("lv","LATVIAN");
     m_JavaToOracle.put("nl","DUTCH");
     m_JavaToOracle.put("no","NORWEGIAN");
     m_JavaToOracle.put("pl","POLISH");
     m_JavaToOracle.put("pt","PORTUGUESE");
     m_JavaToOracle.put("ro","ROMANIAN");
     m_JavaToOracle.put("ru","RUSSIAN");
     m_JavaToOracle.put("sh","LATIN SERBIAN");
     m_JavaToOracle.put("sk","SLOVAK");
     m_JavaToOracle.put("sl","SLOVENIAN");
     m_JavaToOracle.put("sq","ALBANIAN");
     m_JavaToOracle.put("sr","CYRILLIC SERBIAN");
     m_JavaToOracle.put("sv","SWEDISH");
     m_JavaToOracle.put("th","THAI");
     m_JavaToOracle.put("tr","TURKISH");
     m_JavaToOracle.put("uk","UKRAINIAN");
     m_JavaToOracle.put("vi","VIETNAMESE");
     // "zh" resolves only to SIMPLIFIED CHINESE. TRADITIONAL CHINESE is reachable only from region
     // tags in m_LangTagToOracle.
     m_JavaToOracle.put("zh","SIMPLIFIED CHINESE");    

     //Oracle to Language Tag table
     m_OracleToLangTag = new Hashtable();
     // Each value carries a region, so the result is a full tag rather than a bare code. Two names
     // can still share a tag: GERMAN and GERMAN DIN both give "de-DE".
     m_OracleToLangTag.put("ALBANIAN","sq-AL");
     m_OracleToLangTag.put("AMERICAN","en-US");
     m_OracleToLangTag.put("ARABIC","ar-AE");
     m_OracleToLangTag.put("ASSAMESE","as-IN");
     m_OracleToLangTag.put("BANGLA","bn-IN");
     // Passing "bn-BD" back through getOracleFromLanguageTag does not return BENGALI. "bn-bd" is
     // not a key, so the lookup falls back to "bn" and yields BANGLA.
     m_OracleToLangTag.put("BENGALI","bn-BD");
     m_OracleToLangTag.put("BRAZILIAN PORTUGUESE","pt-BR");
     m_OracleToLangTag.put("BULGARIAN","bg-BG");
     m_OracleToLangTag.put("CANADIAN FRENCH","fr-CA");
     m_OracleToLangTag.put("CATALAN","ca-ES");
     m_OracleToLangTag.put("CROATIAN","hr-HR");
     m_OracleToLangTag.put("CYRILLIC SERBIAN","sr-RS");
     m_OracleToLangTag.put("CYRILLIC KAZAKH","kk-KZ");
     m_OracleToLangTag.put("CZECH","cs-CZ");
     m_OracleToLangTag.put("DANISH","da-DK");
     m_OracleToLangTag.put("DUTCH","nl-NL");
     m_OracleToLangTag.put("EGYPTIAN","ar-EG");
     m_OracleToLangTag.put("ENGLISH","en-GB");
     m_OracleToLangTag.put("ESTONIAN","et-EE");
     m_OracleToLangTag.put("FINNISH","fi-FI");
     m_OracleToLangTag.put("FRENCH","fr-FR");
     m_OracleToLangTag.put("GERMAN","de-DE");
     m_OracleToLangTag.put("GERMAN DIN","de-DE");
     m_OracleToLangTag.put("GREEK","el-GR");
     m_OracleToLangTag.put("GUJARATI","gu-IN");
     m_OracleToLangTag.put("HEBREW","he-IL");
     m_OracleToLangTag.put("HINDI","hi-IN");
     m_OracleToLangTag.put("HUNGARIAN","hu-HU");
     m_OracleToLangTag.put("ICELANDIC","is-IS");
     m_OracleToLangTag.put("INDONESIAN","id-ID");
     m_OracleToLangTag.put("ITALIAN","it-IT");
     m_OracleToLangTag.put("JAPANESE","ja-JP");
     m_OracleToLangTag.put("KANNADA","kn-IN");
     m_OracleToLangTag.put("KOREAN","ko-KR");
     m_OracleToLangTag.put("LATIN AMERICAN SPANISH","es-US");
     m_OracleToLangTag.put("LATIN SERBIAN","sh-RS");
     m_OracleToLangTag.put("LATVIAN","lv-LV");
     m_OracleToLangTag.put("LITHUANIAN","lt-LT");
     m_OracleToLangTag.put("MALAY","ms-MY");
     m_OracleToLangTag.put("MALAYALAM","ml-IN");
     m_OracleToLangTag.put("MARATHI","mr-IN");
     m_OracleToLangTag.put("MEXICAN SPANISH","es-MX");
     m_OracleToLangTag.put("NORWEGIAN","no-NO");
     m_OracleToLangTag.put("NUMERIC DATE LANGUAGE","en-US");
     m_OracleToLangTag.put("ORIYA","or-IN");
     m_OracleToLangTag.put("POLISH","pl-PL");
     m_OracleToLangTag.put("PORTUGUESE","pt-PT");
     m_OracleToLangTag.put("PUNJABI","pa-IN");
     m_OracleToLangTag.put("ROMANIAN","ro-RO");
     m_OracleToLangTag.put("RUSSIAN","ru-RU");
     m_OracleToLangTag.put("SIMPLIFIED CHINESE","zh-CN");
     m_OracleToLangTag.put("SLOVAK","sk-SK");
     m_OracleToLangTag.put("SLOVENIAN","sl-SI");
     m_OracleToLangTag.put("SPANISH","es-ES");
     m_OracleToLangTag.put("SWEDISH","sv-SE");
     m_OracleToLangTag.put("TAMIL","ta-IN");
     m_OracleToLangTag.put("TELUGU","te-IN");
     m_OracleToLangTag.put("THAI","th-TH");
     m_OracleToLangTag.put("TRADITIONAL CHINESE","zh-TW");
     m_OracleToLangTag.put("TURKISH","tr-TR");
     m_OracleToLangTag.put("UKRAINIAN","uk-UA");
     m_OracleToLangTag.put("VIETNAMESE","vi-VN");

     //Language Tag to Oracle table
     m_LangTagToOracle = new Hashtable();
     // Keys are lower case because getOracleFromLanguageTag lowercases its input before looking it
     // up. Bare codes act as the fallback for any region not listed.
     m_LangTagToOracle.put("ar","ARABIC");
     // A region entry only matters where its Oracle name differs from the bare code's. For
     // example, "ar-eg" gives EGYPTIAN while any other Arabic region falls back to "ar" and
     // ARABIC.
     m_LangTagToOracle.put("ar-eg","EGYPTIAN");
     m_LangTagToOracle.put("as","ASSAMESE");
     m_LangTagToOracle.put("bg","BULGARIAN");
     /* With 'bn' alone there is no way of determining
      * bn-IN (Bangla) vs bn-BD (Bengali).
      *
      * Defaulting to BANGLA.
      */
     m_LangTagToOracle.put("bn","BANGLA");
     m_LangTagToOracle.put("ca","CATALAN");
     m_LangTagToOracle.put("cs","CZECH");
     m_LangTagToOracle.put("da","DANISH");
     m_LangTagToOracle.put("de","GERMAN");
     m_LangTagToOracle.put("el","GREEK");
     m_LangTagToOracle.put("en","AMERICAN");
     m_LangTagToOracle.put("en-gb","ENGLISH");
     m_LangTagToOracle.put("es","SPANISH");
     // Each listed Spanish-speaking American region maps to LATIN AMERICAN SPANISH. "es-mx"
     // instead maps to MEXICAN SPANISH, and an unlisted region such as "es-es" falls back to "es"
     // and SPANISH.
     m_LangTagToOracle.put("es-ar","LATIN AMERICAN SPANISH");
     m_LangTagToOracle.put("es-bo","LATIN AMERICAN SPANISH");
     m_LangTagToOracle.put("es-cl","LATIN AMERICAN SPANISH");
     m_LangTagToOracle.put("es-co","LATIN AMERICAN SPANISH");
     m_LangTagToOracle.put("es-cr","LATIN AMERICAN SPANISH");
     m_LangTagToOracle.put("es-do","LATIN AMERICAN SPANISH");
     m_LangTagToOracle.put("es-ec","LATIN AMERICAN SPANISH");
     m_LangTagToOracle.put("es-gt","LATIN AMERICAN SPANISH");
     m_LangTagToOracle.put("es-hn","LATIN AMERICAN SPANISH");
     m_LangTagToOracle.put("es-mx","MEXICAN SPANISH");
     m_LangTagToOracle.put("es-ni","LATIN AMERICAN SPANISH");
     m_LangTagToOracle.put("es-pa","LATIN AMERICAN SPANISH");
     m_LangTagToOracle.put("es-pe","LATIN AMERICAN SPANISH");
     m_LangTagToOracle.put("es-pr","LATIN AMERICAN SPANISH");
     m_LangTagToOracle.put("es-py","LATIN AMERICAN SPANISH");
     m_LangTagToOracle.put("es-sv","LATIN AMERICAN SPANISH");
     m_LangTagToOracle.put("es-us","LATIN AMERICAN SPANISH");
     m_LangTagToOracle.put("es-uy","LATIN AMERICAN SPANISH");
     m_LangTagToOracle.put("es-ve","LATIN AMERICAN SPANISH");
     m_LangTagToOracle.put("et","ESTONIAN");
     m_LangTagToOracle.put("fi","FINNISH");
     m_LangTagToOracle.put("fr","FRENCH");
     m_LangTagToOracle.put("fr-ca","CANADIAN FRENCH");
     m_LangTagToOracle.put("gu","GUJARATI");
     m_LangTagToOracle.put("he","HEBREW");
     // Both Hebrew codes are accepted here too, so a tag built from either form resolves to
     // HEBREW.
     m_LangTagToOracle.put("iw","HEBREW"); 
     m_LangTagToOracle.put("hi","HINDI");
     m_LangTagToOracle.put("hr","CROATIAN");
     m_LangTagToOracle.put("hu","HUNGARIAN");
     m_LangTagToOracle.put("in","INDONESIAN");
     m_LangTagToOracle.put("id","INDONESIAN"); 
     m_LangTagToOracle.put("is","ICELANDIC");
     m_LangTagToOracle.put("it","ITALIAN");
     m_LangTagToOracle.put("ja","JAPANESE");
     m_LangTagToOracle.put("kn","KANNADA");
     m_LangTagToOracle.put("ko","KOREAN");
     m_LangTagToOracle.put("kk","CYRILLIC KAZAKH");
     m_LangTagToOracle.put("lt","LITHUANIAN");
     m_LangTagToOracle.put("lv","LATVIAN");
     m_LangTagToOracle.put("ml","MALAYALAM");
     m_LangTagToOracle.put("mr","MARATHI");
     m_LangTagToOracle.put("ms","MALAY");
     m_LangTagToOracle.put("nl","DUTCH");
     m_LangTagToOracle.put("no","NORWEGIAN");
     m_LangTagToOracle.put("or","ORIYA");
     m_LangTagToOracle.put("pa","PUNJABI");
     m_LangTagToOracle.put("pl","POLISH");
     m_LangTagToOracle.put("pt","PORTUGUESE");
     m_LangTagToOracle.put("pt-br","BRAZILIAN PORTUGUESE");
     m_LangTagToOracle.put("ro","ROMANIAN");
     m_LangTagToOracle.put("ru","RUSSIAN");
     m_LangTagToOracle.put("sh","LATIN SERBIAN");
     m_LangTagToOracle.put("sk","SLOVAK");
     m_LangTagToOracle.put("sl","SLOVENIAN");
     m_LangTagToOracle.put("sq","ALBANIAN");
     m_LangTagToOracle.put("sr","CYRILLIC SERBIAN");
     m_LangTagToOracle.put("sv","SWEDISH");
     m_LangTagToOracle.put("ta","TAMIL");
     m_LangTagToOracle.put("te","TELUGU");
     m_LangTagToOracle.put("th","THAI");
     m_LangTagToOracle.put("tr","TURKISH");
     m_LangTagToOracle.put("uk","UKRAINIAN");
     m_LangTagToOracle.put("vi","VIETNAMESE");
     m_LangTagToOracle.put("zh","SIMPLIFIED CHINESE");
     // Chinese region tags choose the script: "zh-cn" gives SIMPLIFIED CHINESE, while "zh-hk",
     // "zh-mo" and "zh-tw" give TRADITIONAL CHINESE. Any other region falls back to "zh" and
     // SIMPLIFIED CHINESE.
     m_LangTagToOracle.put("zh-cn","SIMPLIFIED CHINESE");
     m_LangTagToOracle.put("zh-hk","TRADITIONAL CHINESE");
     m_LangTagToOracle.put("zh-mo","TRADITIONAL CHINESE");    
     m_LangTagToOracle.put("zh-tw","TRADITIONAL CHINESE");
  }



  /**
  * Method to retrieve language locale paramId to Oracle language
  * locale paramId mapping. Returns that paramId.
  * @param javaLanguage language locale paramId to be converted
  * @return Oracle language locale paramId
  */
  public static String getOracleLanguageFromJava(String javaLanguage)
  {
     // Returning null here spares callers the NullPointerException that toLowerCase or
     // Hashtable.get would raise on a null argument.
     if (javaLanguage == null)
      return null;

    // Lowercasing with Locale.US keeps the result independent of the default locale. Under a
    // Turkish default, "IT" would lowercase to a dotless-i form and miss the "it" key.
    return (String) m_JavaToOracle.get(javaLanguage.toLowerCase(Locale.US));
  }



  /**
  * Method to retrieve Oracle language locale paramId to language
  * locale paramId mapping. Returns mapped paramId.
  * @param oracleLanguage Oracle language locale paramId to be converted
  * @return language locale paramId
  */
  public static String getJavaLanguageFromOracle(String oracleLanguage)
  {
     if (oracleLanguage == null)
      return null;

    // Matching ignores case. For example, "canadian french" uppercases to CANADIAN FRENCH and
    // returns "fr", the same code as FRENCH.
    return (String) m_OracleToJava.get(oracleLanguage.toUpperCase(Locale.US));
  }




  /**
  * Method to retrieve Oracle language locale paramId to Language Tag mapping.
  * Returns mapped Language Tag paramId.
  * @param oracleLanguage String Oracle language locale paramId to be converted
  * @return String Language Tag
  */
  public static String getLanguageTagFromOracle(String oracleLanguage)
  {
     if (oracleLanguage == null)
      return null;

    return (String) m_OracleToLangTag.get(oracleLanguage.toUpperCase(Locale.US));
  }

  /**
  * Method to retrieve Language Tag to Oracle language locale paramId mapping.
  * Returns mapped Oracle paramId.
  * @param languageTag String Language Tag to be converted 
  * @return String Oracle language locale paramId
  */
  public static String getOracleFromLanguageTag(String languageTag)
  {
     if (languageTag == null)
      return null;

    // The exact tag is tried first, so a listed region such as "en-GB" (as "en-gb") gives ENGLISH
    // directly and never falls back to the bare "en", which would give AMERICAN.
    String oracleName = (String) m_LangTagToOracle.get(languageTag.toLowerCase(Locale.US));
    if (oracleName == null)
    {
      // Fall back to the primary subtag and cache the result for the full tag
      int dashIndex = languageTag.indexOf("-");
      // Only a hyphen counts as a separator. A tag written with an underscore, such as "fr_CA",
      // has no hyphen and returns null when it is not itself a key.
      if (dashIndex != -1)
      {
        // Only the text before the first hyphen is used. For example, "zh-Hant-TW" lowercases to
        // "zh-hant-tw", misses, and then resolves through "zh" to SIMPLIFIED CHINESE.
        String primaryTag = languageTag.substring(0,dashIndex);
        // Worked example: "fr-BE" misses as "fr-be", then "fr" gives FRENCH.
        oracleName = (String)m_LangTagToOracle.get(primaryTag.toLowerCase(Locale.US));
        if (oracleName != null)
        {
          // Caching under the full lowercased tag makes the next lookup of "fr-BE" hit directly.
          // Each distinct fallback tag adds one permanent entry, while a tag whose primary subtag
          // also misses is not stored.
          m_LangTagToOracle.put(languageTag.toLowerCase(Locale.US),oracleName);
        }
      }
    }

    // The result is null when neither the full tag nor its primary subtag is a key, for example
    // "xx-YY".
    return oracleName;
  }
}
