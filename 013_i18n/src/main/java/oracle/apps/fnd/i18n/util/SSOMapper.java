package oracle.apps.fnd.i18n.util;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Mapper class mapping between SSO GUI language and Oracle's NLS_LANGUAGE
 * setting.    <p>
 *
 * For those that does not have a direct map, these 
 * are the rules:
 * <ul>
 * <li> Get back default oracle host language if none mapping        
 * <li> Example of mapping:
 *    sublanguage(es-co,es-ar..) maps to a valid Oracle host 
 *    NLS_LANGUAGE
 * </ul>
 * <p>
 */  

public class SSOMapper 
{
  /** RCS referrence **/   
  public static final String RCS_ID = 
      "$Header: SSOMapper.java 120.7 2012/09/10 19:55:08 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.i18n.util");
  
  /**
   * This field is static, so every instance shares one fallback, and each constructor call with a
   * different base replaces it for all mappers. The value is returned exactly as passed, not
   * lower-cased.
   */
  private static String m_BaseOracleLanguage = "us";
  /**
   * Keys of all three maps are lower case, because every lookup lower-cases its argument with
   * Locale.US first.
   */
  private static Hashtable m_OracleToHttp = new Hashtable();
  private static Hashtable m_HttpToOracle = new Hashtable();

  // also static data stucture used to map our installed language to its
  // most related territory.
  private static Hashtable m_LanguageToTerritory = new Hashtable();


  static {
    // Oracle to Http translation
    m_OracleToHttp.put("ar","ar");
    // This map is not a one-to-one inverse of m_HttpToOracle: "din" -> "de" -> "d", "gb" -> "en"
    // -> "us", "esm" -> "es-mx" -> "esa" and "eg" -> "ar" -> "ar", so a round trip can change the
    // code. The reverse map is a fixed list in rebuildHttpToOracleLangMap, not derived from this
    // one, so a new language needs an entry in both.
    m_OracleToHttp.put("as","as");
    m_OracleToHttp.put("bg","bg");
    m_OracleToHttp.put("bn","bn");
    m_OracleToHttp.put("ca","ca");
    m_OracleToHttp.put("ckk","kk");
    m_OracleToHttp.put("cs","cs");
    m_OracleToHttp.put("csr","sr");
    m_OracleToHttp.put("d","de");
    m_OracleToHttp.put("din","de");
    m_OracleToHttp.put("dk","da");
    m_OracleToHttp.put("e","es");
    m_OracleToHttp.put("eg","ar");
    m_OracleToHttp.put("el","el");
    m_OracleToHttp.put("esa","es-ar");
    m_OracleToHttp.put("esm","es-mx");
    m_OracleToHttp.put("et","et");
    m_OracleToHttp.put("f","fr");
    m_OracleToHttp.put("frc","fr-ca");
    m_OracleToHttp.put("gb","en");
    m_OracleToHttp.put("gu","gu");
    m_OracleToHttp.put("hi","hi");
    m_OracleToHttp.put("hr","hr");
    m_OracleToHttp.put("hu","hu");
    m_OracleToHttp.put("i","it");
    m_OracleToHttp.put("in","id");
    m_OracleToHttp.put("is","is");
    m_OracleToHttp.put("iw","he");
    m_OracleToHttp.put("ja","ja");
    m_OracleToHttp.put("kn","kn");
    m_OracleToHttp.put("ko","ko");
    m_OracleToHttp.put("lsr","sh");
    m_OracleToHttp.put("lt","lt");
    m_OracleToHttp.put("lv","lv");
    m_OracleToHttp.put("ml","ml");
    m_OracleToHttp.put("mr","mr");
    m_OracleToHttp.put("ms","ms");
    m_OracleToHttp.put("n","no");
    m_OracleToHttp.put("nl","nl");
    m_OracleToHttp.put("or","or");
    m_OracleToHttp.put("pa","pa");
    m_OracleToHttp.put("pl","pl");
    m_OracleToHttp.put("pt","pt");
    m_OracleToHttp.put("ptb","pt-br");
    m_OracleToHttp.put("ro","ro");
    m_OracleToHttp.put("ru","ru");
    m_OracleToHttp.put("s","sv");
    m_OracleToHttp.put("sf","fi");
    m_OracleToHttp.put("sk","sk");
    m_OracleToHttp.put("sl","sl");
    m_OracleToHttp.put("sq","sq");
    m_OracleToHttp.put("ta","ta");
    m_OracleToHttp.put("te","te");
    m_OracleToHttp.put("th","th");
    m_OracleToHttp.put("tr","tr");
    m_OracleToHttp.put("uk","uk");
    m_OracleToHttp.put("us","en");
    m_OracleToHttp.put("vn","vi");
    m_OracleToHttp.put("zhs","zh-cn");
    m_OracleToHttp.put("zht","zh-tw");

    // now generate reverse translation
    rebuildHttpToOracleLangMap();

    // language to territory translation
    m_LanguageToTerritory.put("us","us");
    // Only getTerritoryCode reads this map; it plays no part in language mapping.
    m_LanguageToTerritory.put("ar","eg");
    m_LanguageToTerritory.put("as","in");
    m_LanguageToTerritory.put("bn","in");
    m_LanguageToTerritory.put("ptb","br");
    m_LanguageToTerritory.put("bg","bg");
    m_LanguageToTerritory.put("frc","ca");
    m_LanguageToTerritory.put("ca","es");
    m_LanguageToTerritory.put("hr","hr");
    m_LanguageToTerritory.put("cs","cz");
    m_LanguageToTerritory.put("dk","dk");
    m_LanguageToTerritory.put("nl","nl");
    m_LanguageToTerritory.put("eg","eg");
    m_LanguageToTerritory.put("gb","gb");
    m_LanguageToTerritory.put("et","ee");
    m_LanguageToTerritory.put("sf","fi");
    m_LanguageToTerritory.put("f","fr");
    m_LanguageToTerritory.put("d","de");
    m_LanguageToTerritory.put("din","de");
    m_LanguageToTerritory.put("el","gr");
    m_LanguageToTerritory.put("gu","in");
    m_LanguageToTerritory.put("iw","il");
    m_LanguageToTerritory.put("hi","in");
    m_LanguageToTerritory.put("hu","hu");
    m_LanguageToTerritory.put("is","is");
    m_LanguageToTerritory.put("in","id");
    m_LanguageToTerritory.put("i","it");
    m_LanguageToTerritory.put("ja","jp");
    m_LanguageToTerritory.put("kn","in");
    m_LanguageToTerritory.put("ko","kr");
    m_LanguageToTerritory.put("esa","mx");
    m_LanguageToTerritory.put("lv","lv");
    m_LanguageToTerritory.put("lt","lt");
    m_LanguageToTerritory.put("ms","my");
    m_LanguageToTerritory.put("ml","in");
    m_LanguageToTerritory.put("mr","in");
    m_LanguageToTerritory.put("esm","mx");
    m_LanguageToTerritory.put("n","no");
    m_LanguageToTerritory.put("or","in");
    m_LanguageToTerritory.put("pl","pl");
    m_LanguageToTerritory.put("pt","pt");
    m_LanguageToTerritory.put("pa","in");
    m_LanguageToTerritory.put("ro","ro");
    m_LanguageToTerritory.put("ru","ru");
    m_LanguageToTerritory.put("zhs","cn");
    m_LanguageToTerritory.put("sk","sk");
    m_LanguageToTerritory.put("sl","si");
    m_LanguageToTerritory.put("sq","al");
    m_LanguageToTerritory.put("e","es");
    m_LanguageToTerritory.put("s","se");
    m_LanguageToTerritory.put("ta","in");
    m_LanguageToTerritory.put("te","in");
    m_LanguageToTerritory.put("th","th");
    m_LanguageToTerritory.put("zht","tw");
    m_LanguageToTerritory.put("tr","tr");
    m_LanguageToTerritory.put("uk","ua");
    m_LanguageToTerritory.put("vn","vn");
    m_LanguageToTerritory.put("csr","rs");
    m_LanguageToTerritory.put("lsr","rs");
    m_LanguageToTerritory.put("ckk","kz");
  }


  /**
   * Constuctor for SSOMapper. The base language is just for setup
   * a default return value when no map is found for from the 
   * gui language to oracle language <p>
   *
   * @param baseOracleLang : A default Oracle language gui version
   *                         of the provided server instance.. this
   *                         user is used if no valid gui language
   *                         is found.
   */
  public SSOMapper(String baseOracleLang)
  {
    // A null base throws NullPointerException. The reverse map is rebuilt only when the base
    // changes, and the rebuild refills the same fixed entries, so it does not depend on the new
    // base.
    if (!  baseOracleLang.equals(this.m_BaseOracleLanguage)) {
      this.rebuildHttpToOracleLangMap();
      this.m_BaseOracleLanguage = baseOracleLang;
    }
  }


  /**
   * Constuctor for SSOMapper. The base language is just for setup
   * a default return value when no map is found for from the 
   * gui language to oracle language <p>.
   * This constuctor is meant for
   * oracle.apps.fnd.sso.Authenticator only. The caller
   * param is validated to be an Authenticator <p>
   *
   * @param caller : Authenticator instance
   * @param baseOracleLang : A default Oracle language gui version
   *                         of the provided server instance.. this
   *                         user is used if no valid gui language
   *                         is found.
   */
  public SSOMapper(Object caller, String baseOracleLang)
  {
    // Runs before any shared state changes, so a rejected caller leaves the base language
    // untouched. A null caller throws NullPointerException in validate.
    this.validate(caller);

    if (! baseOracleLang.equals(this.m_BaseOracleLanguage)) {
      this.rebuildHttpToOracleLangMap();
      this.m_BaseOracleLanguage = baseOracleLang;
    }
  }


  /**
   * return translated oracle language by the given RFC-1766 http lang<p>
   *
   * @param httpLang RFC-1766 language avaibale in the http header <p>
   * @return oracle language that map from gui language, if not found
   *         return base of this mapper. <p>
   */
  public String getOracleLangFromHttp(String httpLang)
  {
    // Lookup order: first the whole tag, lower-cased ("es-CO" -> "esa"). Then, for "lang-Xxxx-..."
    // with a four-letter second subtag, "lang-xxxx" ("sr-Latn-RS" -> "sr-latn" -> "lsr"), falling
    // back to the language alone ("zh-Hant-TW" -> "zh" -> "zhs"). Otherwise the language alone is
    // used ("es-ES" -> "es" -> "e"). A null tag, or anything still unmatched, gives the base.
    String ret =   this.m_BaseOracleLanguage;
    if (httpLang != null) {
      ret = (String) m_HttpToOracle.get(httpLang.toLowerCase(java.util.Locale.US));
      if (ret == null) {
        // Only "-" separates subtags. "en_US" contains none, so an unmatched tag without "-" goes
        // straight to the base.
        int idx = httpLang.indexOf("-");
        if (idx != -1) {
          String languageId = httpLang.substring(0, idx);
          String territory = httpLang.substring(idx +1, httpLang.length());
          // dig down the family info if needed
          idx = territory.indexOf("-");
          if (idx != -1) {
            territory = territory.substring(0,idx);
            // A two-subtag tag such as "zh-Hant" never reaches this branch. It has no second "-",
            // so it falls to the language alone, "zh" -> "zhs".
            if (territory.length() == 4) {
              // this is rfc3066 <languagecode>-<script> type so use the
              // languagecode-script in first try. See if can find mapped oracle
              // languge for this new locale, if not just mapped it into
              // languagecode for this locale too
              ret = (String) m_HttpToOracle.get(languageId.toLowerCase(java.util.Locale.US) + "-" +
                    territory.toLowerCase(java.util.Locale.US));
              if (ret == null) {
                ret = (String) m_HttpToOracle.get(languageId.toLowerCase(java.util.Locale.US));
              }
            }
            else {
              ret = (String) m_HttpToOracle.get(languageId.toLowerCase(java.util.Locale.US));
            }
          }
          else {
            ret = (String) m_HttpToOracle.get(languageId.toLowerCase(java.util.Locale.US));
          }
          if (ret == null) {
            ret = this.m_BaseOracleLanguage;
          }
        }
        else {
          ret =  this.m_BaseOracleLanguage;
        }
      }
    }

    return ret;
  }


  /**
   * return translated rfc1766 http language by the given oracle lang<p>
   *
   * @param oracleLang native oracle language code(short form) <p>
   * @return translated http language, return null if not valid.<p>
   */
  public String getHttpLangFromOracle(String oracleLang)
  {
    // Returns null for a null or unknown code; there is no fallback to the base here.
    String ret = null;
    if (oracleLang != null) {
      ret = (String) this.m_OracleToHttp.get(oracleLang.toLowerCase(java.util.Locale.US));
    }
    return ret;
  }

  /**
   * return the territory code most related to the given language code<p>
   *
   * @param language language code
   * @return territory code, return null if not found for the given<p>
   *         language. 
   */
  public String getTerritoryCode(String language)
  {
    // Returns null for a null or unknown code; the base language plays no part.
    String ret = null;
    if (language != null) {
      ret = (String) this.m_LanguageToTerritory.get(language.toLowerCase(java.util.Locale.US));
    }
    return ret;
  }

  /*
   * do simple validation to see if caller is valid
   */
  private void validate(Object caller)
  {
    if (caller.getClass().getName().indexOf("oracle.apps.fnd.sso.Authenticator") == -1) {
      // not from right caller so throw exception to shut up things
      throw  new RestrictedAccessException();
    }
  }


  /**
   * Clears the map and refills it from a fixed list, so each call yields the same content and any
   * entry put into the map elsewhere would be dropped. Several HTTP tags share one Oracle code:
   * every "es-xx" listed -> "esa", "he" and "iw" -> "iw", "id" and "in" -> "in". Tags with a
   * script subtag, such as "sr-latn", serve the four-letter lookup in getOracleLangFromHttp.
   */
  private static synchronized void rebuildHttpToOracleLangMap() 
  {
    // hold the map's own lock so lookups wait until it is refilled
    synchronized (m_HttpToOracle) {
    // clear the old map first
    m_HttpToOracle.clear();

    // now put in all the mapping for supported languages
    m_HttpToOracle.put("ar","ar");
    m_HttpToOracle.put("as","as");
    m_HttpToOracle.put("bg","bg");
    m_HttpToOracle.put("bn","bn");
    m_HttpToOracle.put("ca","ca");
    m_HttpToOracle.put("cs","cs");
    m_HttpToOracle.put("da","dk");
    m_HttpToOracle.put("de","d");
    m_HttpToOracle.put("el","el");
    m_HttpToOracle.put("en","us");
    m_HttpToOracle.put("es","e");  // this is the default for es without country code
    m_HttpToOracle.put("es-ar","esa");
    m_HttpToOracle.put("es-bo","esa");
    m_HttpToOracle.put("es-cl","esa");
    m_HttpToOracle.put("es-co","esa");
    m_HttpToOracle.put("es-cr","esa");
    m_HttpToOracle.put("es-do","esa");
    m_HttpToOracle.put("es-ec","esa");
    m_HttpToOracle.put("es-gt","esa");
    m_HttpToOracle.put("es-hn","esa");
    m_HttpToOracle.put("es-mx","esa");
    m_HttpToOracle.put("es-ni","esa");
    m_HttpToOracle.put("es-pa","esa");
    m_HttpToOracle.put("es-pe","esa");
    m_HttpToOracle.put("es-pr","esa");
    m_HttpToOracle.put("es-py","esa");
    m_HttpToOracle.put("es-sv","esa");
    m_HttpToOracle.put("es-us","esa");
    m_HttpToOracle.put("es-uy","esa");
    m_HttpToOracle.put("es-ve","esa");
    m_HttpToOracle.put("et","et");
    m_HttpToOracle.put("fi","sf");
    m_HttpToOracle.put("fr","f");
    m_HttpToOracle.put("fr-ca","frc");
    m_HttpToOracle.put("gu","gu");
    m_HttpToOracle.put("he","iw");
    m_HttpToOracle.put("iw","iw");
    m_HttpToOracle.put("hi","hi");
    m_HttpToOracle.put("hr","hr");
    m_HttpToOracle.put("hu","hu");
    m_HttpToOracle.put("in","in");
    m_HttpToOracle.put("id","in");
    m_HttpToOracle.put("is","is");
    m_HttpToOracle.put("it","i");
    m_HttpToOracle.put("ja","ja");
    m_HttpToOracle.put("kk","ckk");   // assume kk means kk-Cyrl
    m_HttpToOracle.put("kk-cyrl","ckk");
    m_HttpToOracle.put("kn","kn");
    m_HttpToOracle.put("ko","ko");
    m_HttpToOracle.put("lt","lt");
    m_HttpToOracle.put("lv","lv");
    m_HttpToOracle.put("ml","ml");
    m_HttpToOracle.put("mr","mr");
    m_HttpToOracle.put("ms","ms");
    m_HttpToOracle.put("nl","nl");
    m_HttpToOracle.put("no","n");
    m_HttpToOracle.put("or","or");
    m_HttpToOracle.put("pa","pa");
    m_HttpToOracle.put("pl","pl");
    m_HttpToOracle.put("pt","pt");
    m_HttpToOracle.put("pt-br","ptb");
    m_HttpToOracle.put("ro","ro");
    m_HttpToOracle.put("ru","ru");
    m_HttpToOracle.put("sh","lsr");
    m_HttpToOracle.put("sk","sk");
    m_HttpToOracle.put("sl","sl");
    m_HttpToOracle.put("sq","sq");
    m_HttpToOracle.put("sr","csr");   // assume sr means sr-Cyrl
    m_HttpToOracle.put("sr-cyrl","csr");
    m_HttpToOracle.put("sr-latn","lsr");
    m_HttpToOracle.put("sv","s");
    m_HttpToOracle.put("ta","ta");
    m_HttpToOracle.put("te","te");
    m_HttpToOracle.put("th","th");
    m_HttpToOracle.put("tr","tr");
    m_HttpToOracle.put("uk","uk");
    m_HttpToOracle.put("vi","vn");
    m_HttpToOracle.put("zh","zhs");
    m_HttpToOracle.put("zh-cn","zhs");
    m_HttpToOracle.put("zh-hk","zht");
    m_HttpToOracle.put("zh-mo","zht");
    m_HttpToOracle.put("zh-tw","zht");
    }

  }
}
