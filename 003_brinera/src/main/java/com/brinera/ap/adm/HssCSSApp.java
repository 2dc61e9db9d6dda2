package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.css.CSSAPIIF;
import com.brinera.css.CSSException;
import com.brinera.css.CSSSystem;
import com.brinera.css.application.CSSApplicationIF;
import com.brinera.utility.Level;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Locale;

/**
 * Bridges CSS token validation to the DSS session. setSession must be called before log is used.
 */
public class HssCSSApp implements CSSApplicationIF, HssCSSAppInterface 
{
    // Reference to the CSS APIs
    private CSSAPIIF m_cssAPI;
    
    // Reference to the CSS system
    private CSSSystem m_cssSystem = CSSSystem.getInstance();
    
    // Application-owned session object
    private HssConnSessionWrapper m_connSession;
    
    // CSS configuration file
    private String m_cssConfigFile;
    
    /**
     * Constructor
     */
    public HssCSSApp() 
    {
        m_cssAPI = m_cssSystem.getCSSAPI();
    } 
    
    /**
     * Sets the CSS configuration file URL. This is a file like this:
     * 
     * jar:file:/C:/p/t/LightSpeed.jar!/com/brinera/ap/security/
     * config/css_config.xml
     * 
     * @param configFileURL is the URL of the configuration file.
     */
    public void setCSSConfigFileURL(String configFileURL) throws APException 
    {
        // A null URL is ignored and the previous value is kept.
        if ((configFileURL != null) && (!configFileURL.equals(m_cssConfigFile))) 
        {
            m_cssConfigFile = configFileURL;
        }
    }
    
    /**
     * Returns the URL for this dll's CSS configuration file. If the file cannot
     * be opened, then null is returned.
     */
    public URL getConfigFile() throws CSSException 
    {
        // Resolution order: classpath resource first, then an existing file on disk, then the
        // string parsed as a URL.
        URL url = this.getClass().getResource(m_cssConfigFile);
        try 
        {
            if (url == null) 
            {
                File rFile = new File(m_cssConfigFile);
                if (rFile.exists()) 
                {
                    url = rFile.toURL();
                }
            }
            
            if (url == null) 
            {
                url = new URL(m_cssConfigFile);
            }
        } 
        catch (MalformedURLException mux) 
        {
            // Only a malformed URL yields null.
            return null;
        }

        return url;
    }
    
    /**
     * Returns the URL of the CSS configuration file.
     */
    public String getConfigFileURL() 
    {
        return m_cssConfigFile;
    }

    /**
     * Sets the DSS connection session object.
     */
    public void setSession(HssConnSessionWrapper connSession) 
    {
        m_connSession = connSession;
    }
    
    ////////////////////////////////////////////////////////////
    // Authentication related methods
    ////////////////////////////////////////////////////////////
    
    /**
     * Returns the current user identities. Always returns null.
     */
    public String[] getUserIdentities() throws CSSException 
    {
        return null;
    }
    
    /**
     * Validates a CSS token and stores the user name and password
     * associated with it in userInfo[0] and userInfo[1].
     * 
     * @param cssToken is the token to validate.
     * @param userInfo receives the user name and password.
     * @param locale is the optional locale string.
     * @exception APException is thrown if the token cannot be validated.
     */
	public void admGetInfoFromToken(String cssToken, String[] userInfo, String locale)
    throws APException {
	    try
	    {
	        getInfoFromToken(cssToken, userInfo, locale);
	    }
	    catch (CSSException e)
	    {
	        String msg = e.getMessage();
	        APException apException = new APException(msg);
			// Only the CSS message is carried over, and fillInStackTrace records this point as the
			// stack.
			throw (APException)apException.fillInStackTrace();
	    }
    }
    
    /**
     * Logs an informational message through the session.
     */
    public void log(String msg) 
    {
        getSession().logMessage(6, Level.INFO, msg);
    }
    
    ////////////////////////////////// 
    // Unimplemented methods follow
    ////////////////////////////////// 
    
    public void reAssignIdentity(String oldId, String newId) throws CSSException {}
    
    ////////////////////////////////// 
    // Helper methods follow
    ////////////////////////////////// 
        protected Locale buildLocale(String strLocale)
        {
            // Strings shorter than 2 characters fall back to the JVM default locale.
            if (strLocale.length() < 2)
            {
                return Locale.getDefault();
            }
            else
            {
                String language = (strLocale.length() >= 2 ? strLocale.substring(0,2):"");
                // Characters 0-1 are the language and 3-4 the country, whatever the separator.
                // "en_US" gives en/US, while "en" or "en_U" gives language en with an empty
                // country.
                String country = (strLocale.length() >=5 ? strLocale.substring(3,5):"");
                Locale locale = new Locale(language,country);
                return locale;
            }
        }
        
	private void getInfoFromToken(String cssToken, String[] userInfo, String locale)
	throws CSSException {
	    
		Hashtable ctx = new Hashtable();
		ctx.put("CSS", "css");

		// A null or blank locale leaves LOCALE out of the context.
		if (locale != null && locale.trim().length() > 0)
		{
			Locale loc = buildLocale(locale);
			ctx.put("LOCALE", loc);
		}
		// The credentials are read back from ctx after this call, and its return value is not
		// checked.
		m_cssAPI.isValidCSSToken(ctx, cssToken);
		
		// read the credentials from the validated context
		String userName = (String) ctx.get("hyperion.loginName");
		String password = (String) ctx.get("hyperion.password");
		
		// userInfo must hold at least two elements. Either entry is null if the context lacks that
		// key.
		userInfo[0] = userName;
        userInfo[1] = password;
	}
	
	/**
     * Returns the DSS connection session object. 
     */
    private HssConnSessionWrapper getSession() 
    {
        return m_connSession;
    }
}
