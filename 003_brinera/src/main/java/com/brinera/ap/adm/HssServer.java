/*
 * Represents one administration server and owns its connection session, which the constructor
 * creates and versions before any connection is opened. A connection is opened either from a
 * driver, user and password, or from an "adm:" URL that parseURL splits into Properties. The URL
 * form also handles CSS tokens, remote machines and thin or corba session classes before handing
 * off to the private openConnection. That method builds the final driver parameter string, logs
 * the session start once, logs on and reloads. After that, callers list groups and users, create
 * transactions or tabular functions against the same session, and finally call closeConnection.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.HssDriverInfo;
import com.brinera.ap.IAPConnectionURL;
import com.brinera.ap.IAPIterator;
import com.brinera.ap.IAPNamedObject;
import com.brinera.ap.IAPTransaction;
import com.brinera.ap.IAPUser;
import com.brinera.ap.adm.bapi.BAPIServerTabularFunctions;
import com.brinera.ap.bapi.IAPBAPIServer;
import com.brinera.ap.bapi.IBAPIServerTabularFunctions;
import com.brinera.utility.Level;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

public class HssServer
    extends HssCompositeObject
    implements IAPBAPIServer
{
    /**
     * Last CSS token value handed out by getCSSToken.
     */
    protected String m_cssToken;

    /**
     * Passes a null wrapper to the superclass because commonInit creates the real session wrapper
     * right after and installs it with setSession, pinned to client version 11.1.
     */
    public HssServer(String serverName)
        throws APException
    {
        super((HssConnSessionWrapper) null);
        commonInit(serverName, false, 11, 1);
       setState(0);
    }

    public String getCSSToken()
    {
        // When the driver supports CSS, the token is re-read from the "CSS_Token" property on
        // every call, and a failed read yields null. Otherwise the last stored value is returned
        // unchanged.
        if(m_driverSupportsCSS){
           try{
              m_cssToken = getPropertyValue("CSS_Token");
           }
           catch(APException ape){
              m_cssToken = null;
           }
        }
        return m_cssToken;
    }


    public void setConnSessionClassName(String name)
        throws APException
    {
        getSession().setConnSessionClassName(name);
    }

    /**
     * Returns the names in the iterator's order. Each pass reads the current item and then
     * advances, so the array length equals the count reported at the start.
     */
    public String[] getGroupNames()
        throws APException
    {
        IAPIterator it = getChildIterator("Group");
        String[] names = new String[it.getCount()];
        for(int i = 0; i < it.getCount(); i++)
        {
            names[i] = ((IAPNamedObject)it.item()).getName();
            it.next();
        }
        return names;
    }

    public IAPIterator getGroups()
        throws APException
    {
        return getChildIterator("Group");
    }

    public String[] getUserNames()
        throws APException
    {
        IAPIterator it = getChildIterator("User");
        String[] names = new String[it.getCount()];
        for(int i = 0; i < it.getCount(); i++)
        {
            names[i] = ((IAPUser)it.item()).getName();
            it.next();
        }
        return names;
    }

    public IAPIterator getUsers()
        throws APException
    {
        return getChildIterator("User");
    }

    /**
     * reset() runs before the session is checked, so local state is reset even when the
     * missing-session error 1011 is thrown. The end-of-session banner is logged before the session
     * is closed, while its id and start time can still be read.
     */
    public void closeConnection()
        throws APException
    {
	   reset();

        if(getSession() == null)
        {
            throw HssEnvironment.createException(this, "1011", Locale.getDefault());
        }

        String rstMsg = "\n\t*****************  ENDING ADM SERVER SESSION " +
                        getSession().getSessionId() +
                        " which started at " +
                        getSession().getSessionStartTime() +
                        "  *****************";


        getSession().logMessage(0, Level.DEBUG , rstMsg );

        getSession().HssConnCloseConnection();
    }

    /**
     * Created lazily on the first getTabularFunctions call and reused afterwards, bound to the
     * session that existed at that time.
     */
    private BAPIServerTabularFunctions m_rTabularFunctions = null;

    public IBAPIServerTabularFunctions getTabularFunctions()
    {
        if(m_rTabularFunctions == null)
        {
            m_rTabularFunctions = new BAPIServerTabularFunctions(getSession(), this);
        }

        return m_rTabularFunctions;
    }

    public IAPTransaction createTransaction()
        throws APException
    {
        // Each new transaction becomes the session's current transaction, so a later call replaces
        // the earlier one as current.
        IAPTransaction transaction = new HssTransaction(getSession());
        getSession().setCurrentTransaction(transaction);
        return transaction;
    }

    public void openConnection(String driver, String userName, String password)
        throws APException

    {
        // Delegates with a null new password, which skips the password-change parameter.
        openConnection(driver, userName, password, null);
    }


    public void openConnection(String url, Properties info) throws APException {
        // parseURL has already ensured that "prefix", "type" and "driver" are present, so sType
        // below is never null. Entries from info fill any keys the URL does not set.
        Properties params = parseURL(url, null, null, info, this, getLocale());

        String sType = (String) params.get("type");
        String driver = (String) params.get("driver");
        String serverName = (String) params.get("server");
        String remoteMachine = (String) params.get("remoteServer");
        String remoteDriver = (String) params.get("remoteDriver");
        String driverParameters = (String) params.get("driverParameters");

        String locale = (String) params.get("locale");
        String user = (String) params.get("user");
        String password = (String) params.get("password");
        String newPassword = (String) params.get("newPassword");

        String cssToken = (String) params.get("cssToken");
        String cssConfigFileURL = (String) params.get("cssConfigFile");
        
        //AdmLayer does by default decodes the url params
        String UTF8 = "UTF-8"; //charset to use to decode the url
        // User, password, token and config file URL arrive URL-encoded and are decoded as UTF-8.
        // The config file falls back to the "CSS_CONFIG_FILE" adm property only when the URL gives
        // none.
        try {
        	if(user != null) {
        		user = URLDecoder.decode(user, UTF8);
        	}
        	if(password != null) {
        		password = URLDecoder.decode(password, UTF8);
        	}
        	if(cssConfigFileURL == null) {
        		//admin setting is used only when there is nothing specified as part of the url
            	cssConfigFileURL = HssAdm.getAdmProperty("CSS_CONFIG_FILE");
        	}
        	if(cssConfigFileURL != null) {
        		cssConfigFileURL = URLDecoder.decode(cssConfigFileURL, UTF8);
        	}
        	if(cssToken != null) {
        		cssToken = URLDecoder.decode(cssToken, UTF8);
        		//Initialize css application if css config file exists
	            if(cssConfigFileURL!=null && m_cssAppInterface==null){
	            	try {
	            		m_cssAppInterface = (HssCSSAppInterface)Class.forName("com.brinera.ap.adm.HssCSSApp").newInstance(); 
	            		m_cssAppInterface.setSession(getSession());
	            	} catch(Exception e) {
	            		String msg = e.getMessage();
	            		APException apException = new APException(msg);
						throw (APException) apException.fillInStackTrace(); 
	            	}
	            }
	            if(m_cssAppInterface!=null) {
	            	m_cssAppInterface.setCSSConfigFileURL(cssConfigFileURL);
	            }
        	}
        } catch(UnsupportedEncodingException uee) {
        	throw HssEnvironment.createException(this, "1003", uee, getLocale());
        }

        // 1st set the session class name
        if (sType.equalsIgnoreCase("thin"))
        {
            setConnSessionClassName(driver);
        }

        // next, set the administration remote RMI registry port
        String rmiPort = (String) params.get("admRMIPort");
        // Takes the RMI port from the URL's "admRMIPort" first, then the "ADM_RMI_PORT" adm
        // property, and finally "1099". It is applied only when a remote server is given, but it
        // is always passed to the CSS support check.
        if(rmiPort == null){
            rmiPort = HssAdm.getAdmProperty("ADM_RMI_PORT", "1099");
        }
        if(remoteMachine != null)
        {
            getSession().setRemoteMachine(remoteMachine);
            getSession().setRMIPort(rmiPort);
        }

        if (sType.equalsIgnoreCase("corba"))
        {
            setConnSessionClassName("com.brinera.ap.adm.HssConnSessionCorba");
        }

        // With a remote server, the driver token has already served as the session class name, and
        // the actual driver becomes remoteDriver.
        if (remoteMachine != null)
        {
            driver = remoteDriver;
        }

        // evaluate if driver support CSS
        m_driverSupportsCSS = HssDriverInfo.isSupportCSS( driver, remoteMachine, rmiPort );

        // run connection based on if we're using CSS or not.
        if (cssToken == null)
        {
            // no CSS Token is available - use username/password

            openConnection(remoteMachine, driver + "?" + driverParameters,
                user, password, newPassword);
        }
        else
        {
            // try using CSS first (use token), if not supported and a config file is provided,
            // map the token to username/password

            String [] tokenInfo = new String[2];
            // A driver with CSS support logs on with the symbolic user "CSS.Token" and the token
            // in the password position. Without that support, a config file lets the token be
            // mapped to a real user and password. With neither, error 4012 is thrown.
            if( m_driverSupportsCSS )
            {
                getSession().logMessage(0, Level.DEBUG, "Logging on to server using CSS");
                getSession().logMessage(8, Level.INFO, "Logging on to server using CSS");
                openConnection(remoteMachine, driver + "?" + driverParameters,
                    "CSS.Token", cssToken, newPassword); // set user name to symbolic CSS.Token
            } // CSS supported
            else if(cssConfigFileURL!=null)
            {

                /* The "HssCSSApp" class implementing com.brinera.ap.adm.HssCSSAppInterface
                   is loaded reflectively in the block above; it provides admGetInfoFromToken.
                */
                //get username/password from admGetInfoFromToken in CSSAppInterface
                m_cssAppInterface.admGetInfoFromToken(cssToken, tokenInfo, locale);
                // m_cssAppInterface is non-null here, because a token plus a config file made the
                // block above either create it or throw.
                user=tokenInfo[0]; password=tokenInfo[1];
                openConnection(remoteMachine, driver + "?" + driverParameters,
                    user, password, newPassword);
                m_cssAppInterface.setCSSConfigFileURL(cssConfigFileURL);
            }
            else
            {
                throw HssEnvironment.createException(this, "4012", getLocale());
            }
        }

        // A locale from the URL is applied only after a successful logon, and blank values are
        // ignored.
        if ((locale != null) && (locale.trim().length() > 0))
        {
            getSession().setLocale(locale);
        }

        reload();
    }


    public void openConnection(String driver, String userName, String oldPassword, String newPassword)
        throws APException
    {
        // Local connection: the null remote machine keeps the session's current class name.
        openConnection((String) null, driver, userName, oldPassword, newPassword);
    }

    /**
     * Expects "adm:<type>:<driver>?<params>", split on both ':' and '?', e.g.
     * "adm:thin:com.brinera.ap.adm.HssConnSessionRemote?...". Non-null user and password override
     * those in `info`.
     */
    public static Properties parseURL(String url,
        String user,
        String password,
        Properties info,
        Object _this,
        Locale locale)
        throws APException
    {
        // Builds a fresh Properties, so the caller's info is never modified. Keys are added in
        // this order: info first, then explicit user and password, then URL fields. Because ':'
        // and '?' are both delimiters, "adm:thin:X?..." yields the tokens "adm", "thin" and "X".
        // The name=value part is read from the full URL by HssAdm.parseURLParams. Every failure is
        // reported as error 1240.
        Properties retProps = new Properties();
        if(info != null)
        {
            retProps.putAll(info);
        }
        if(user != null)
        {
            retProps.put("user", user);
        }
        if(password != null)
        {
            retProps.put("password", password);
        }

        String     token = null;
        StringTokenizer tokenizer = new StringTokenizer(url, ":?");

        if(tokenizer.hasMoreElements())
        {
            token = tokenizer.nextToken();
            retProps.put("prefix", token);

            // The prefix must be "adm", compared without regard to case.
            if(!token.equalsIgnoreCase("adm"))
            {
                Object[] args = new Object[2];
                args[0] = HssEnvironment.getLocalizedString("1231", locale);
                args[1] = token;
                throw HssEnvironment.createException(_this,  "1240", args, locale);
            }

            if(tokenizer.hasMoreElements())
            {
                token = tokenizer.nextToken();
                retProps.put("type", token);

                // Only the thin, native and corba types are accepted.
                if( !token.equalsIgnoreCase("thin") &&
                    !token.equalsIgnoreCase("native")  &&
                    !token.equalsIgnoreCase("corba"))
                {
                    Object[] args = new Object[2];
                    args[0] = HssEnvironment.getLocalizedString("1232", locale);
                    args[1] = token;
                    throw HssEnvironment.createException(_this,  "1240", args, locale);
                }

                if(tokenizer.hasMoreElements())
                {
                    token = tokenizer.nextToken();
                    retProps.put("driver", token);
                    HssAdm.parseURLParams(url, retProps);
                    HssAdm.parsePropertyParams(retProps);
                    // A thin URL that uses the remote session class must also name both
                    // remoteServer and remoteDriver.
                    if(((String)retProps.get("type")).equalsIgnoreCase("thin")  &&
                        ((String)retProps.get("driver")).equalsIgnoreCase("com.brinera.ap.adm.HssConnSessionRemote")  &&
                        (retProps.get("remoteServer") == null || retProps.get("remoteDriver") == null))
                    {
                        Object[] args = new Object[2];
                        args[0] = HssEnvironment.getLocalizedString("1237", locale);
                        args[1] = HssEnvironment.getLocalizedString("1236", locale);
                        throw HssEnvironment.createException(_this,  "1240", args, locale);
                    }

                    return retProps;
                }
                else
                {
                    Object[] args = new Object[2];
                    args[0] = HssEnvironment.getLocalizedString("1233", locale);
                    args[1] = HssEnvironment.getLocalizedString("1236", locale);
                    throw HssEnvironment.createException(_this,  "1240", args, locale);
                }
            }
            else
            {
                Object[] args = new Object[2];
                args[0] = HssEnvironment.getLocalizedString("1232", locale);
                args[1] = HssEnvironment.getLocalizedString("1236", locale);
                throw HssEnvironment.createException(_this,  "1240", args, locale);
            }
        }
        else
        {
            Object[] args = new Object[2];
            args[0] = HssEnvironment.getLocalizedString("1231", locale);
            args[1] = HssEnvironment.getLocalizedString("1236", locale);
            throw HssEnvironment.createException(_this,  "1240", "protocol (" + "adm:)",  locale);
        }
    }

    // check connection status
    public int getConnectionStatus( )
                 throws APException 
   {
      // Error 1004 is thrown when no session is attached.
      HssConnSessionWrapper session = getSession();
      if (session == null )
      {
         throw HssEnvironment.createException(this,  "1004",  getLocale());
      }
      return session.getConnectionStatus();
   }

    // check if metadata has changes
    public boolean isMetadataChanged( )
                 throws APException 
   {
      // Only the lowest status bit is tested. A status of 5 gives 5 & 1 = 1, which is true, while
      // 4 gives 0, which is false.
      return ( getConnectionStatus() & 1 ) != 0;
   }

    // factory method to create a url
    public IAPConnectionURL createURL()
    {
        // get the system property ENCODE_URL_PARAMS
        String encode = HssAdm.getAdmProperty("ENCODE_URL_PARAMS", "true");
        if(encode.equalsIgnoreCase("false"))
        	return new HssConnectionURL();
        else
        	return new HssConnectionURL();
    }

    // openconnection version - takes the URL object
    public void openConnection(IAPConnectionURL url)
                throws APException 
 {
        // A null info means every connection setting must come from the URL text itself.
        openConnection(url.toString(),null);
    }       

    /**
     * CSS helper that maps tokens to credentials and stores the config file URL. It is created in
     * the URL form of openConnection.
     */
    HssCSSAppInterface m_cssAppInterface = null;

    String getDriverString()
    {
        return m_driverString;
    }

    String getPassword()
    {
        return m_password;
    }

    String getRemoteMachineName()
    {
        return m_remoteMachine;
    }

    String getUser()
    {
        return m_user;
    }

    private HssConnSessionWrapper getConnSessionWrapper(boolean isRemoteInstance)
        throws APException
    {
        return new HssConnSessionWrapper(isRemoteInstance);
    }

    //****************************************************************
    //          PRIVATE MEMBERS
    //****************************************************************

    private String          m_driverString;
    private String          m_password;
    private String          m_remoteMachine; // remote machine used by thin clients
    private String          m_user;
    private boolean         m_driverSupportsCSS = false;  // evaluate if driver support CSS
    /**
     * Ensures the session-start banner and version are logged only once per server object, even
     * across repeated opens.
     */
    private boolean         m_bStartSessionLogged = false;



    private void commonInit(String name, boolean isRemoteInstance, int majorVersion, int minorVersion)
        throws APException
    {
        HssConnSessionWrapper conn = getConnSessionWrapper(isRemoteInstance);
        setSession(conn);

        // Only major versions from 0 to 11 are accepted; other values raise error 1099. The
        // version is stored on the session before the name is set.
        if ((majorVersion < 0) || (majorVersion > 11))
        {
            throw HssEnvironment.createException(this,  "1099", Integer.toString(majorVersion), getSession().getLocale());
        }
        else
        {
            conn.setClientMajorVersion(majorVersion);
            conn.setClientMinorVersion(minorVersion);
        }

        setName(name);
    }


    private String generateDriverWithParamsString( String driver )
    {
        // Needs a non-empty driver string, because the last character is read. "drv" becomes
        // "drv?;maxPropertyValueLength=...", while "drv?a=1" becomes
        // "drv?a=1;maxPropertyValueLength=...". Client and adm versions follow, with 11 and 1 for
        // both when the constructor's values are used.
        boolean hasParams = driver.indexOf('?') != -1;
        boolean hasTrailingSemi = (driver.charAt(driver.length() - 1) == ';');

        String ret = driver                                                 +
                     ( (hasParams == true)         ? ""   : "?"       )   +
                     ( (hasTrailingSemi == true)   ? ""   : ";"       )   +
                     "maxPropertyValueLength="     + HssAdm.getMaxPropertyValueLength()   +
                     ";clientMajorVersion="        + getSession().getClientMajorVersion() +
                     ";clientMinorVersion="        + getSession().getClientMinorVersion() +
                     ";admMajorVersion="           + 11   +
                     ";admMinorVersion="           + 1;

        if(HssAdm.isUsingMilliseconds() == true)
            ret = ret + ";enableMilliseconds=true";

        // A maxQueryRows value already present in the driver parameters takes precedence over the
        // adm default.
        if(ret.indexOf(";maxQueryRows=") == -1)
            ret = ret + ";maxQueryRows=" + HssAdm.maxRowNumbers();

        return ret;
    }


    private void openConnection(String remoteMachine, String driver,
                                String userName, String oldPassword, String newPassword)
        throws APException
    {
        logStartSession();

        // Any remote machine forces the remote session class, replacing a class name set earlier
        // from the URL.
        m_remoteMachine = remoteMachine;
        if(m_remoteMachine != null)
        {
            // set the remote machine
            getSession().setRemoteMachine(remoteMachine);
            getSession().setConnSessionClassName("com.brinera.ap.adm.HssConnSessionRemote");

        }

        String appName = null;
        String serverName = this.getName();

        //Add the maxPropertyValueLength.  Add clientVersion and admVersion
        String parameters = generateDriverWithParamsString(driver);

        // When a new password is given, it becomes the stored password and is passed as a
        // "newPassword" parameter unless one is already present. The logon itself still sends the
        // old password.
        m_password = oldPassword;
        if( (newPassword != null) && (newPassword.length() > 0) )
        {
            m_password = newPassword;  //substitute the new password
            if(parameters.indexOf("newPassword=") == -1)
                parameters = parameters + ";newPassword=" + newPassword;
        }
        // The stored driver string keeps the full generated parameters, while the session's driver
        // name keeps the string as passed in.
        m_driverString = parameters;
        getSession().setDriverName(driver);
        getSession().HssConnOpenConnection(parameters, serverName, appName, userName, oldPassword);
        // The user is recorded only after HssConnOpenConnection returns without throwing.
        m_user = userName;
        getSession().setRemoteMachine(remoteMachine);
        reload();
    }

    private void logStartSession()
    {
        if(m_bStartSessionLogged == false)
        {
            String rstMsg = "\n\t*****************  NEW ADM SERVER SESSION " +
                            getSession().getSessionId() +
                            " started at " +
                            getSession().getSessionStartTime() +
                            "  *****************";
            getSession().logMessage(0, Level.DEBUG , rstMsg );

            m_bStartSessionLogged = true;

            getSession().logMessage(0, Level.INFO, "ADM Version: "  + getVersion());
        }
    }

    /**
     * Fixed version string, also written to the log when the session starts.
     */
    public String getVersion()
    {
        return "11.1.2.2.000.0003";
    }
}
