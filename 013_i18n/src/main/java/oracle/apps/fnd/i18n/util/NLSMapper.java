package oracle.apps.fnd.i18n.util;

import java.util.Locale;

import oracle.apps.fnd.i18n.common.util.TerritoryMapper;
import oracle.apps.fnd.i18n.common.util.resources.map.DefaultLanguageMap;
import oracle.apps.fnd.i18n.common.util.resources.map.DefaultOracleLanguageMap;

/**
 * Maps languages and character sets between naming systems: ORACLE (language names such as
 * AMERICAN, character sets such as UTF8), JAVA (ISO language codes, Java charset names), IANA
 * (MIME charset names), ORACLE_CODE (language short codes such as US) and LANGUAGE_TAG.
 */
public class NLSMapper
{
  public static final int ORACLE = 10;
  public static final int JAVA = 11;
  public static final int IANA = 12;
  public static final int ORACLE_CODE = 13;
  public static final int LANGUAGE_TAG = 14;

  private static final String[][] CHARSETS = {
    // Oracle, Java, IANA
    { "UTF8", "UTF-8", "UTF-8" }, { "AL32UTF8", "UTF-8", "UTF-8" },
    { "WE8ISO8859P1", "ISO-8859-1", "ISO-8859-1" }, { "US7ASCII", "US-ASCII", "US-ASCII" },
    { "WE8MSWIN1252", "windows-1252", "windows-1252" }, { "WE8ISO8859P15", "ISO-8859-15", "ISO-8859-15" },
    { "JA16SJIS", "Shift_JIS", "Shift_JIS" }, { "JA16EUC", "EUC-JP", "EUC-JP" },
    { "KO16KSC5601", "EUC-KR", "EUC-KR" }, { "ZHS16GBK", "GBK", "GBK" },
    { "ZHT16BIG5", "Big5", "Big5" }, { "AL16UTF16", "UTF-16", "UTF-16" },
    { "EE8ISO8859P2", "ISO-8859-2", "ISO-8859-2" }, { "CL8ISO8859P5", "ISO-8859-5", "ISO-8859-5" },
    { "AR8ISO8859P6", "ISO-8859-6", "ISO-8859-6" }, { "EL8ISO8859P7", "ISO-8859-7", "ISO-8859-7" },
    { "IW8ISO8859P8", "ISO-8859-8", "ISO-8859-8" }, { "WE8ISO8859P9", "ISO-8859-9", "ISO-8859-9" } };

  private static String toOracleName(int pFrom, String pValue)
  {
    if( pValue == null )
    {
      return null;
    }
    switch( pFrom )
    {
      case ORACLE:
        String name = pValue.toUpperCase(Locale.US);
        if( DefaultOracleLanguageMap.getCodeFromLanguage(name) != null )
        {
          return name;
        }
        String fromCode = DefaultOracleLanguageMap.getLanguageFromCode(name);
        return fromCode != null ? fromCode : name;
      case ORACLE_CODE:
        return DefaultOracleLanguageMap.getLanguageFromCode(pValue.toUpperCase(Locale.US));
      case LANGUAGE_TAG:
        String o = DefaultLanguageMap.getOracleFromLanguageTag(pValue);
        return o != null ? o : DefaultLanguageMap.getOracleLanguageFromJava(pValue);
      default:
        return DefaultLanguageMap.getOracleLanguageFromJava(pValue.toLowerCase(Locale.US));
    }
  }

  /**
   * The language in another naming system, or null when it has no name there.
   */
  public static String getLanguage(int pFrom, int pTo, String pValue)
  {
    String name = toOracleName(pFrom, pValue);
    if( name == null )
    {
      return null;
    }
    switch( pTo )
    {
      case ORACLE:
        return name;
      case ORACLE_CODE:
        return DefaultOracleLanguageMap.getCodeFromLanguage(name);
      case LANGUAGE_TAG:
        return DefaultLanguageMap.getLanguageTagFromOracle(name);
      default:
        return DefaultLanguageMap.getJavaLanguageFromOracle(name);
    }
  }

  /**
   * The character set in another naming system, or null when it is not known.
   */
  public static String getCharset(int pFrom, int pTo, String pValue)
  {
    if( pValue == null )
    {
      return null;
    }
    int f = pFrom - ORACLE;
    int t = pTo - ORACLE;
    if( f < 0 || f > 2 || t < 0 || t > 2 )
    {
      return null;
    }
    for( int i = 0; i < CHARSETS.length; i++ )
    {
      if( CHARSETS[i][f].equalsIgnoreCase(pValue) )
      {
        return CHARSETS[i][t];
      }
    }
    return null;
  }

  /**
   * The Java locale of an Oracle language name (or code) and territory.
   */
  public static Locale getLocale(String pNLSLanguage, String pNLSTerritory)
  {
    String lang = getLanguage(ORACLE, JAVA, pNLSLanguage);
    String country = TerritoryMapper.getInstance().getISOTerritory(pNLSTerritory);
    return new Locale(lang == null ? "" : lang, country == null ? "" : country);
  }

  public static String getMailCharset(String pLanguage)
  {
    return NLSInfo.getMailCharset(pLanguage);
  }

  public static String getMailEncoding(String pLanguage)
  {
    return NLSInfo.getMailEncoding(pLanguage);
  }
}
