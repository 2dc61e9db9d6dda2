package oracle.apps.fnd.i18n.util;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.common.util.MailCharsetMapper;
import oracle.apps.fnd.i18n.common.util.TerritoryMapper;

/**
 * this class provides the information for given language info that oracle
 * supported.
 * <p>
 * This class includes the functions as follows:<br>
 * 1) Get mail charset and encoding, default territory and language tag
 *    from oracle language<br>
 * 2) Check whether a language is supported by apps
 * <p>
 *
 * @see oracle.apps.fnd.i18n.util.SSOMapper for more information on SSO GUI language<br>
 *      and Oracle language mapping.
 */
public class NLSInfo
 {
	/**
	 * Static vars and methods used for RCS_ID
	 */
	public static final String RCS_ID = "$Header: NLSInfo.java 120.11 2012/09/10 19:53:19 devuser ship $";
	/**
	 * Holding the result in a static final field makes the version get recorded once, when the
	 * class is initialized.
	 */
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.util" );


 /**
	 * MailCharsetMapper object initialized during class load
	 */
	private static MailCharsetMapper m_MailCharsetMapper =
 MailCharsetMapper.getInstance();

	/**
	* TerritoryMapper object initialized during class load
	*/
	private static TerritoryMapper m_TerritoryMapper =
			TerritoryMapper.getInstance();

	/* Collection of languages which apps supported by standard code*/
	private static Hashtable m_AppsSupportedLang = new Hashtable();

 // add the languages which oracle supported
	static
	{
		// Keys must be upper case, because isAppsSupportedLanguage upper-cases its argument before
		// the lookup. Every value is "Y"; any other value would make that method report the
		// language as unsupported.
		m_AppsSupportedLang.put("US","Y");
		m_AppsSupportedLang.put("AR","Y");
		m_AppsSupportedLang.put("PTB","Y");
		m_AppsSupportedLang.put("FRC","Y");
		m_AppsSupportedLang.put("HR","Y");
		m_AppsSupportedLang.put("CS","Y");
		m_AppsSupportedLang.put("DK","Y");
		m_AppsSupportedLang.put("NL","Y");
		m_AppsSupportedLang.put("F","Y");
		m_AppsSupportedLang.put("SF","Y");
		m_AppsSupportedLang.put("D","Y");
		m_AppsSupportedLang.put("EL","Y");
		m_AppsSupportedLang.put("IW","Y");
 m_AppsSupportedLang.put("HU","Y");
		m_AppsSupportedLang.put("I","Y");
		m_AppsSupportedLang.put("IS","Y");
		m_AppsSupportedLang.put("JA","Y");
		m_AppsSupportedLang.put("KO","Y");
		m_AppsSupportedLang.put("ESA","Y");
		m_AppsSupportedLang.put("LT","Y");
		m_AppsSupportedLang.put("N","Y");
		m_AppsSupportedLang.put("PL","Y");
		m_AppsSupportedLang.put("PT","Y");
		m_AppsSupportedLang.put("RO","Y");
		m_AppsSupportedLang.put("RU","Y");
		m_AppsSupportedLang.put("ZHS","Y");
		m_AppsSupportedLang.put("SK","Y");
		m_AppsSupportedLang.put("SL","Y");
		m_AppsSupportedLang.put("SQ","Y");
		m_AppsSupportedLang.put("E","Y");
		m_AppsSupportedLang.put("S","Y");
		m_AppsSupportedLang.put("ZHT","Y");
		m_AppsSupportedLang.put("TH","Y");
		m_AppsSupportedLang.put("TR","Y");
		m_AppsSupportedLang.put("VN","Y");
		m_AppsSupportedLang.put("UK","Y");

		// indonesian
		m_AppsSupportedLang.put("IN","Y");

		// serbian languages
		m_AppsSupportedLang.put("CSR","Y");
		m_AppsSupportedLang.put("LSR","Y");

		// kazakh
		m_AppsSupportedLang.put("CKK","Y");
	}

	/**
	 * given a Oracle language/short code, return the corresponding
	 * mail charset. See <code>MailCharsetMapper</code>
	 * for details.
	 * @param language Oracle language/short code
	 * @return Mail charset
	 */
	public static String getMailCharset(String language)
 {
		return m_MailCharsetMapper.getCharset(language);
 }

	/**
	 * given a Oracle language/short code,
	 * return the corresponding encoding. See <code>MailCharsetMapper</code>
	 * for details.
	 * @param language Oracle language/short code
	 * @return Encoding
	 */
	public static String getMailEncoding(String language)
 {
		return m_MailCharsetMapper.getEncoding(language);
 }


 /**
	 * given an oracle language/short code, return the
	 * default territory code associated with the language.
	 *
	 * @param language
	 * @return Default territory code
	 */
 public static String getDefaultTerritory(String language)
 {
  return m_TerritoryMapper.getDefaultTerritory(language);
 }

 /**
	 * given an oracle language/short code, return the
	 * default language tag
	 *
	 * @param language
	 * @return language tag
	 */
 public static String getLanguageTag(String language)
 {
  // A null language throws NullPointerException here, unlike isAppsSupportedLanguage. The code is
  // upper-cased with Locale.US, so "zhs" and "ZHS" give the same tag.
  return NLSMapper.getLanguage(10,
    14,language.toUpperCase(java.util.Locale.US));
 }


 /**
	 * check if support language
	 *
	 *
	 * @param language
	 * @return true for support language, false for others
	 */
 public static boolean isAppsSupportedLanguage(String language)
 {
	 String result = null;
	 // Null and unknown codes both return false rather than throwing.
	 if (language == null)
		 return false;

	 result = (String) m_AppsSupportedLang.get( language.toUpperCase(java.util.Locale.US) );

	 if ( result == null )
		 return false;

	 if ( "Y".equals(result) == true )
		 return true;
	 else
		 return false;
 }
}
