package oracle.apps.fnd.i18n.common.util;

import java.util.Hashtable;
import java.util.Locale;

import oracle.apps.fnd.i18n.common.util.resources.map.DefaultOracleLanguageMap;

/**
 * Territories: the Oracle territory names and their ISO country codes, and the default territory
 * of a language.
 */
public class TerritoryMapper
{
  private static final TerritoryMapper sInstance = new TerritoryMapper();

  private Hashtable mToIso = new Hashtable();
  private Hashtable mDefault = new Hashtable();

  private TerritoryMapper()
  {
    String[][] t = {
      { "AMERICA", "US" }, { "UNITED KINGDOM", "GB" }, { "FRANCE", "FR" }, { "GERMANY", "DE" },
      { "ITALY", "IT" }, { "SPAIN", "ES" }, { "JAPAN", "JP" }, { "KOREA", "KR" }, { "CHINA", "CN" },
      { "TAIWAN", "TW" }, { "BRAZIL", "BR" }, { "PORTUGAL", "PT" }, { "CANADA", "CA" },
      { "THE NETHERLANDS", "NL" }, { "SWEDEN", "SE" }, { "NORWAY", "NO" }, { "DENMARK", "DK" },
      { "FINLAND", "FI" }, { "RUSSIA", "RU" }, { "POLAND", "PL" }, { "INDIA", "IN" } };
    for( int i = 0; i < t.length; i++ )
    {
      mToIso.put(t[i][0], t[i][1]);
    }
    String[][] d = {
      { "US", "US" }, { "GB", "GB" }, { "F", "FR" }, { "D", "DE" }, { "I", "IT" }, { "E", "ES" },
      { "JA", "JP" }, { "KO", "KR" }, { "ZHS", "CN" }, { "ZHT", "TW" }, { "PTB", "BR" },
      { "PT", "PT" }, { "FRC", "CA" }, { "NL", "NL" }, { "S", "SE" }, { "N", "NO" }, { "DK", "DK" },
      { "SF", "FI" }, { "RU", "RU" }, { "PL", "PL" } };
    for( int i = 0; i < d.length; i++ )
    {
      mDefault.put(d[i][0], d[i][1]);
    }
  }

  public static TerritoryMapper getInstance()
  {
    return sInstance;
  }

  /**
   * The ISO country code of an Oracle territory name (or the value itself when it is a code).
   */
  public String getISOTerritory(String pTerritory)
  {
    if( pTerritory == null )
    {
      return null;
    }
    String t = pTerritory.toUpperCase(Locale.US);
    String iso = (String)mToIso.get(t);
    return iso != null ? iso : (t.length() == 2 ? t : null);
  }

  /**
   * The default territory (ISO country code) of an Oracle language name or short code.
   */
  public String getDefaultTerritory(String pLanguage)
  {
    if( pLanguage == null )
    {
      return null;
    }
    String l = pLanguage.toUpperCase(Locale.US);
    String code = DefaultOracleLanguageMap.getCodeFromLanguage(l);
    return (String)mDefault.get(code != null ? code : l);
  }
}
