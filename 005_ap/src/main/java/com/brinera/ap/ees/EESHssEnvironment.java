/*
 * Supplies localized text from the EESHssResources bundle, builds EESHssException objects from
 * message keys, and locates a home directory from the class path. The bundle loads lazily with the
 * default locale unless setCurrentLocale chose one first. The home directory is cached in a static
 * field, so it is computed once per class loader.
 */
package com.brinera.ap.ees;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

public class EESHssEnvironment {
	private ResourceBundle m_CurrentResource;
	private static String m_AdmHomeDir = null;
	
	public ResourceBundle getCurrentResource() {
	    loadResourceBundle();
	    return m_CurrentResource;
	}
	
	/**
	 * If loading fails, the method returns false and keeps any previously loaded bundle.
	 */
	public boolean setCurrentLocale(Locale locale) {
	    boolean ret = true;
	    try {
	        m_CurrentResource = ListResourceBundle.getBundle("com.brinera.ap.ees.EESHssResources", locale);
	    }
	    catch(Exception e) {
	        ret = false;
	    }
	    return ret;
	}

	public String getLocalizedString(String key) throws Exception {
		loadResourceBundle();
		return m_CurrentResource.getString(key);
	}
	
	/**
	 * Replaces each {n} with arstParams[n] and copies other text unchanged; for example, "File {0}
	 * of {1}" with a and b gives "File a of b".
	 */
	public String getLocalizedParameterString(String key, String[] arstParams) throws Exception {
		String rstResult = "";
		int iIndex;
		String rstDelims = "{}";
		String rstStartParamDelim = "{";
		String rstParamString = getLocalizedString(key);
		StringTokenizer st = new StringTokenizer(rstParamString, rstDelims, true);
	    while( st.hasMoreTokens() ) {
	        String rstToken = st.nextToken();
	        if (rstToken.equals(rstStartParamDelim) == true) {
	        	iIndex = new Integer(st.nextToken()).intValue();
	        	rstResult += arstParams[iIndex];
	        	st.nextToken(); //get rid of the closing "}"
	        }
	        else {
	        	rstResult += rstToken;
	        }
	    }
	    return rstResult;
	}
	
	//call this method prior to any get procedure
	//to make sure that EES Resource Bundle
	// has been loaded and may be used latter
	private void loadResourceBundle() {
		if (m_CurrentResource == null)
			m_CurrentResource = ListResourceBundle.getBundle("com.brinera.ap.ees.EESHssResources", Locale.getDefault());		
	}
	
	/**
	 * Returns the directory, with a trailing separator, of the first class path entry named
	 * ADM.JAR or ADM_JNI.JAR in any case; "/x/ADM.jar" gives "/x/". Failing that, it returns the
	 * first entry ending in separator, ADM, separator; otherwise user.dir plus a separator. Errors
	 * during the scan are ignored.
	 */
	public static String getAdmHomeDir()
	{
		String admDirNoJar = null; 
		if (m_AdmHomeDir == null) {
			try {
				String classPath = System.getProperty("java.class.path");
				String pathSep = System.getProperty("path.separator");
				String fileSep = System.getProperty("file.separator");
				String jarName;
				int jarStart, strLen;
		        StringTokenizer dirToks = new StringTokenizer(classPath, pathSep);
		        while (dirToks.hasMoreTokens()) {
		        	String tok = dirToks.nextToken();
		        	jarStart = tok.lastIndexOf(fileSep);
		        	strLen = tok.length();
		        	// An entry ending in a separator fails this test and is considered only as a
		        	// directory ending in ADM.
		        	if (strLen > jarStart+1) {
		        		jarName = tok.substring(jarStart+1);
		        		if (jarName.equalsIgnoreCase("ADM.JAR") ||
		        				jarName.equalsIgnoreCase("ADM_JNI.JAR")) {
		        				m_AdmHomeDir = tok.substring(0, jarStart + 1);
		        				break;
		        		}
		        	}
		        	else if (admDirNoJar == null &&
		        			tok.length() >= (fileSep + "ADM" + fileSep).length() &&
		        			tok.substring(tok.length() - (fileSep + "ADM" + fileSep).length()).
		        				equalsIgnoreCase(fileSep + "ADM" + fileSep)) {
		        		admDirNoJar = tok;
		        	}
		        }
			}
			catch(Exception e) {}
		}
		if (m_AdmHomeDir == null) {
			if (admDirNoJar != null) {
				m_AdmHomeDir = admDirNoJar;
			}
			else {
				m_AdmHomeDir = System.getProperty("user.dir") + System.getProperty("file.separator");
			}				
		}
		return m_AdmHomeDir;
	}
	
	/**
	 * The text for the key has its first "{0}" replaced by rstAdditionalInfo, or the info is
	 * appended in brackets when there is no placeholder; the affix is appended last. For example,
	 * "Bad value {0}" with x gives "Bad value x". A key that is missing gives empty text, and a
	 * key that is not numeric gives code -1.
	 */
	EESHssException createEESHssException(String rstErrorKey, Exception rException, String rstAffix, String rstAdditionalInfo) {
		int iError = -1;
		int nStartPos;
		String rstErrorMessage = "";
		
		if(rstErrorKey != null) {
			try {
				rstErrorMessage += getLocalizedString(rstErrorKey);
			} catch(Exception e) {}
		}

		if(rstAdditionalInfo != null) {
			if ((nStartPos = rstErrorMessage.indexOf("{0}")) > -1)
				rstErrorMessage = rstErrorMessage.substring(0, nStartPos) + rstAdditionalInfo + rstErrorMessage.substring(nStartPos+3, rstErrorMessage.length());
			else
				rstErrorMessage += " [" + rstAdditionalInfo + "]";
		}

		try {
			iError = Integer.parseInt(rstErrorKey);
		} catch(Exception e) {}
		
		if(rstAffix != null)
			rstErrorMessage += rstAffix;
			
		return new EESHssException(iError, rstErrorMessage, rException);
	}

	/**
	 * Formats every placeholder with MessageFormat. If the lookup fails the text stays empty, and
	 * if only the formatting fails the unformatted text is kept.
	 */
	EESHssException createEESHssException(String rstErrorKey, Exception rException, String rstAffix, String[] arstAdditionalInfo) {
		int iError = -1;
		String rstErrorMessage = "";
		
		if(rstErrorKey != null) {
			try {
				rstErrorMessage += getLocalizedString(rstErrorKey);
	        	rstErrorMessage = MessageFormat.format(rstErrorMessage, (Object[])arstAdditionalInfo);
			} catch(Exception e) {}
		}

		try {
			iError = Integer.parseInt(rstErrorKey);
		} catch(Exception e) {}
		
		if(rstAffix != null)
			rstErrorMessage += rstAffix;
			
		return new EESHssException(iError, rstErrorMessage, rException);
	}
}
