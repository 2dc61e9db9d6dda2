/*
 * Holds, per language short code, the charset and transfer encoding used to send mail. One shared
 * instance fills two parallel tables once and never changes them. A lookup first turns a language
 * name into its short code through DefaultOracleLanguageMap. If the map has no code for the name,
 * the value is used as a code itself, upper-cased. The lookup then reads the matching table.
 */
package oracle.apps.fnd.i18n.common.util;

import java.util.Hashtable;

import oracle.apps.fnd.i18n.common.util.resources.map.DefaultOracleLanguageMap;

/**
 * The character set and transfer encoding that mail in a language is sent with. The language is
 * an Oracle language name or its short code; languages without an entry use UTF-8 in base64.
 */
public class MailCharsetMapper
{
  /**
   * Built during class initialization, so both tables are already filled before getInstance can
   * hand the instance out.
   */
  private static final MailCharsetMapper sInstance = new MailCharsetMapper();

  private Hashtable mCharset = new Hashtable();
  private Hashtable mEncoding = new Hashtable();

  private MailCharsetMapper()
  {
    put("JA", "ISO-2022-JP", "7bit");
    put("KO", "EUC-KR", "base64");
    put("ZHS", "GB2312", "base64");
    put("ZHT", "Big5", "base64");
    put("US", "ISO-8859-1", "quoted-printable");
    put("GB", "ISO-8859-1", "quoted-printable");
    put("F", "ISO-8859-1", "quoted-printable");
    put("D", "ISO-8859-1", "quoted-printable");
    put("E", "ISO-8859-1", "quoted-printable");
    put("I", "ISO-8859-1", "quoted-printable");
  }

  /**
   * Both tables are written together because getCharset and getEncoding look up the same code
   * independently, and each needs an entry for it.
   */
  private void put(String pCode, String pCharset, String pEncoding)
  {
    mCharset.put(pCode, pCharset);
    mEncoding.put(pCode, pEncoding);
  }

  public static MailCharsetMapper getInstance()
  {
    return sInstance;
  }

  private static String code(String pLanguage)
  {
    if( pLanguage == null )
    {
      return null;
    }
    String c = DefaultOracleLanguageMap.getCodeFromLanguage(pLanguage);
    // Locale.US keeps the upper-casing independent of the default locale. For example, "zht"
    // becomes "ZHT" and finds Big5 when the map has no entry for it.
    return c != null ? c : pLanguage.toUpperCase(java.util.Locale.US);
  }

  public String getCharset(String pLanguage)
  {
    String c = code(pLanguage);
    String v = c == null ? null : (String)mCharset.get(c);
    // A null language and any code outside the ten entries both end up here.
    return v == null ? "UTF-8" : v;
  }

  public String getEncoding(String pLanguage)
  {
    String c = code(pLanguage);
    String v = c == null ? null : (String)mEncoding.get(c);
    return v == null ? "base64" : v;
  }
}
