package com.brinera.ap.adm;

import com.brinera.ap.APException;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Class which provides the multilingual environment.
 */
public class HssEnvironment
{
	private static final String bundleBaseName  = "com.brinera.ap.adm.HssResources";

	//Cache of supported ResourceBundles
	private static Hashtable m_resourceBundles = new Hashtable();

	private static Vector m_supportedLocales;

	/**
	 * Computed on first call and cached; later calls return the cached value.
	 */
	private static String m_AdmHomeDir;


	/**
	 * Finds the ADM home directory from the class path, falling back to the working directory.
	 * @return java.lang.String
	 */
	public static String getAdmHomeDir() 
	{
		String admDirNoJar = null;

		if (m_AdmHomeDir==null) {

			// Class path entries are searched for ADM.JAR or ADM_JNI.JAR, ignoring case, and the
			// directory part is kept with its trailing separator. Example: with "/" as separator,
			// lib/ADM.JAR gives lib/.
			try {
				String classPath = System.getProperty("java.class.path");
				String pathSep   = System.getProperty("path.separator");
				String fileSep   = System.getProperty("file.separator");
				StringTokenizer dirToks = new StringTokenizer(classPath, pathSep);
				String tok = null;
				int jarStart = -1;

				while (dirToks.hasMoreTokens()) {
					tok = dirToks.nextToken();
					jarStart = tok.lastIndexOf(fileSep);
					int tokSize = tok.length();
					// An entry ending in a separator has nothing after it and is instead tested as
					// a directory ending in separator, ADM, separator. An entry shorter than five
					// characters makes substring throw, and the empty catch then ends the whole
					// scan.
					if (tokSize>jarStart+1) {
						String jarName = tok.substring(jarStart+1);
						if (jarName.equalsIgnoreCase("ADM.JAR") || jarName.equalsIgnoreCase("ADM_JNI.JAR")) {
							m_AdmHomeDir = tok.substring(0, jarStart+1);
							break;
						}
					}
					else
					if (admDirNoJar==null && tok.substring(tok.length()-5).equalsIgnoreCase(fileSep+"ADM"+fileSep))
						admDirNoJar = tok;
				}
			} catch (Exception e) {
			}
		}
		// Failed to find the ADM jar in the class path
		if (m_AdmHomeDir==null) {
			// Fallback order: the first ADM directory without a jar, then the working directory
			// plus a trailing separator.
			if (admDirNoJar!=null)
				m_AdmHomeDir = admDirNoJar;
			else
				m_AdmHomeDir = System.getProperty("user.dir")+System.getProperty("file.separator");
		}

		// At this point, m_AdmHomeDir should not be null
		return m_AdmHomeDir;
	}

	/**
	 * @return java.lang.String
	 * @param key java.lang.String
	 * @param locale java.util.Locale
	 */
	public static String getLocalizedString(String key, Locale locale) throws APException {
		
		try {
			ResourceBundle bundle = getResourceBundle(locale);
			return bundle.getString(key);
		}
		catch (Exception e) {
           
		    // Any failure, including a missing key, is printed and rethrown as an APException
		    // carrying the original message.
		    e.printStackTrace();
			APException apEx = new APException( );
			try {
				apEx.addMessage(e, e.getMessage( ));
			}
			catch( Exception e1) { }
			throw apEx;
		}
	}

	/**
	 * @return java.lang.String
	 * @param key java.lang.String
	 * @param locale java.util.Locale
	 * @param arguments java.lang.Object[]
	 */
	public static String getLocalizedString(String key, Locale locale, Object[] arguments) throws APException {
		
		try {
			ResourceBundle bundle = getResourceBundle(locale);
			String errorMsg = bundle.getString(key);
			// Placeholders such as {0} are filled from arguments. A single quote in the bundle
			// text starts quoted text and must be doubled to appear.
			errorMsg = MessageFormat.format(errorMsg,arguments);
			return errorMsg;
		}
		catch (Exception e) {
           
		    e.printStackTrace();
			APException apEx = new APException( );
			try {
				apEx.addMessage(e, e.getMessage( ));
			}
			catch( Exception e1) { }
			throw apEx;
		}
	}

	/**
	 * @return APException
	 */
	public static APException createException() {
		return new APException();
	}

	/**
	 * @return APException
	 * @param obj java.lang.Object
	 * @param errorKey java.lang.String
	 * @param locale java.util.Locale
	 */
	public static APException createException(Object obj, String errorKey, Locale locale) {
		
		try {
			String errorMessage = getLocalizedString(errorKey, locale);
			// The key must be a decimal number, which becomes the error code; for example "1031"
			// gives 1031. If lookup or parsing fails, a message-less APException is returned
			// rather than thrown.
			int error = Integer.parseInt(errorKey);
			return new APException(errorMessage, error);
		}
		catch(Exception e) {
			return new APException();
		}
	}

	/**
	 * @return APException
	 * @param obj java.lang.Object
	 * @param errorKey java.lang.String
	 * @param errorInfo java.lang.String
	 * @param locale java.util.Locale
	 */
	public static APException createException(Object obj, String errorKey, String errorInfo, Locale locale) {

		try {
			// errorInfo is appended in square brackets, for example text[detail].
			String errorMessage = getLocalizedString(errorKey, locale) + "[" + errorInfo + "]";
			int error = Integer.parseInt(errorKey);
			return new APException(errorMessage, error);
		}
		catch(Exception e) {
			return new APException();
		}
	}

	/**
	 * @return APException
	 * @param obj java.lang.Object
	 * @param errorKey java.lang.String
	 * @param eException java.lang.Exception
	 * @param locale java.util.Locale
	 */
	public static APException createException(Object obj, String errorKey, Exception eException, Locale locale) {
		
		try {
			String errorMessage = getLocalizedString(errorKey, locale);
			// The exception's class name is appended directly, with no separator.
			errorMessage += eException.getClass().getName();
			int errorCode = Integer.parseInt(errorKey);
			return new APException(errorMessage, errorCode);
		}
		catch(Exception e) {
			return new APException();
		}
	}

	/**
	 * @return APException
	 * @param obj java.lang.Object
	 * @param errorKey java.lang.String
	 * @param nativeCode int
	 * @param locale java.util.Locale
	 */
	public static APException createException(Object obj, String errorKey, int nativeCode, Locale locale) {

		try {
			String errorMessage = getLocalizedString(errorKey, locale);
			int error = Integer.parseInt(errorKey);
			return new APException(errorMessage, error, 4, nativeCode);
		}
		catch(Exception e) {
			return new APException();
		}
	}

	/**
	 * @return APException
	 * @param obj java.lang.Object
	 * @param errorKey java.lang.String
	 * @param arguments java.lang.Object[]
	 * @param locale java.util.Locale
	 */
	public static APException createException(Object obj, String errorKey, Object[] arguments, Locale locale) {

		try {
			String errorMessage = getLocalizedString(errorKey, locale);
			String result = MessageFormat.format(errorMessage, arguments);
			int error = Integer.parseInt(errorKey);
			APException ex = new APException();
			ex.addMessage(result, error, 4, 0);
			return ex;
		}
		catch(Exception e) {
			return new APException();
		}
	}

	/**
	 * Derives the locale from the bundle class name suffix (e.g. _en_US).
	 * @return java.util.Locale
	 */
	private static Locale getLocale(ResourceBundle bundle) {
		
		String className = bundle.getClass().getName();
		// The first underscore anywhere in the fully qualified name starts the suffix, so the
		// package and base name must contain none. Example: HssResources_en_US gives language en
		// and country US; no underscore gives the root locale.
		int pos = className.indexOf('_');
		
		if (pos == -1) {
			return new Locale("", "", "");
		}
		else {
			className = className.substring(pos+1);
			pos = className.indexOf('_');
			if (pos == -1) {
				return new Locale(className, "", "");
			}
			else {
				String language = className.substring(0, pos);
				className = className.substring(pos+1);
				pos = className.indexOf('_');
				if (pos == -1) {
					return new Locale(language, className, "");
				}
				else {
					String country = className.substring(0, pos);
					className = className.substring(pos+1);
					return new Locale(language, country, className);
				}
			}
		}
	}

	/**
	 * Method to instantiate the resource bundle corresponding to the locale.
	 * It uses the default locale if it can not find the corresponding locale.
	 */
	private static ResourceBundle getResourceBundle(Locale locale) throws MissingResourceException {
		
		// Cached per requested locale; only the first request for a locale loads a bundle.
		ResourceBundle bundle = (ResourceBundle)m_resourceBundles.get(locale);
		if (bundle == null)
			bundle = addResourceBundle(locale);
		return bundle;
	}

	/**
	 * Loads the resource bundle for the locale and caches it.
	 * @param locale java.util.Locale
	 */
	private static ResourceBundle addResourceBundle(Locale locale) throws MissingResourceException {
		
		ResourceBundle bundle = null;
		// getBundle throws rather than returning null, so bundle stays null only after a
		// MissingResourceException.
		try {
			// Try to load the bundle for the desired Locale, if it is available
			bundle = ListResourceBundle.getBundle(bundleBaseName, locale);
		}
		catch (MissingResourceException e) {
			// No, the desired Resource Bundle is not available
		}

		if (bundle == null) {
			// Try to load the default Resource Bundle
			try {
				// Uses Locale.getDefault().
				bundle = ListResourceBundle.getBundle(bundleBaseName);
			}
			catch (MissingResourceException e) {
				// No, the default Resource Bundle is not available either
			}
		}

		if (bundle == null) {
			// Try to load the Resource Bundle for en_US
			try {
				// If even en_US is missing, the exception reaches getLocalizedString, which wraps
				// it in an APException.
				bundle = ListResourceBundle.getBundle(bundleBaseName, new Locale("en","US"));
			}
			catch (MissingResourceException e) {
				// No point to continue
				throw e;
			}
		}

		// Cache the bundle for this locale and also for the locale associated with the bundle
		Locale bundleLocale = getLocale(bundle);
		// Also cached under the bundle's own locale. Example: a request for fr_CA served by the fr
		// bundle is stored under fr_CA and fr; if an fr bundle is already cached, that instance is
		// reused.
		ResourceBundle oldBundle = (ResourceBundle)m_resourceBundles.get(bundleLocale);
		if (oldBundle == null) {
			// This is the first time this bundle is being added
			m_resourceBundles.put(locale, bundle);
			if (!locale.equals(bundleLocale))
				m_resourceBundles.put(bundleLocale, bundle);
		}
		else {
			// We have already loaded this bundle (for another locale)
			// Use that instance to conserve memory
			m_resourceBundles.put(locale, oldBundle);
			return oldBundle;
		}
		// Return the added bundle
		return bundle;
	}
}
