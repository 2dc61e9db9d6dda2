package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.HssDriverInfo;
import com.brinera.ap.IAPConnectionURL;
import com.brinera.ap.IAPIterator;
import com.brinera.ap.IAPMdAdm;
import com.brinera.ap.IAPMdCube;
import com.brinera.ap.IAPPropertiedInstance;
import com.brinera.ap.IAPQryCubeView;
import com.brinera.ap.IAPTransaction;
import com.brinera.ap.adm.bapi.BAPIServerTabularFunctions;
import com.brinera.ap.bapi.IAPBAPIDomain;
import com.brinera.ap.bapi.IBAPIServerTabularFunctions;
import com.brinera.ap.dataquery.CubeView;
import com.brinera.utility.HssLoggerUtility;
import com.brinera.utility.Level;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

/**
* ADM can be deployed in these ways
* <UL>
* <LI>a thin client that uses the class com.brinera.ap.adm.HssConnSessionRemote
* to perform the majority of
* the processing on the remote server.
* <LI>a native client where the driver runs locally.
* <LI>CORBA thin client, using com.brinera.ap.adm.HssConnSessionCorba.
* </UL>
*/
public class HssAdm extends HssCompositeObject
								implements IAPBAPIDomain, IAPMdAdm
{
	/**
	* Constructor
	* @exception com.brinera.ap.APException
	*/
	public HssAdm() throws APException
	{
		super(null);
		commonInit("ADM", false, 11,
				1);
	}
	/**
	* Constructor
	* @param name name of the domain
	* @exception com.brinera.ap.APException
	*/
	public HssAdm(java.lang.String name) throws APException
	{
		super(null);
		commonInit(name, false, 1,
				0);
	}
	/**
	* Constructor
	* @param sName	name of the domain
	* @param bRemote	indicate that this is a remote ADM 
	* @exception com.brinera.ap.APException
	*/
	public HssAdm(java.lang.String sName, boolean bRemote)
		throws com.brinera.ap.APException
	{
		super(null);
		commonInit(sName, bRemote, 1,
				0);
	}
	/**
	* Constructor
	* @param sName	name of the domain
	* @param bRemote	indicate that this is a remote ADM 
	* @param iMajorRelease major version number
	* @param iMinorRelease minor version number
	* @exception com.brinera.ap.APException
	*/
	public HssAdm(java.lang.String sName, boolean bRemote, int iMajorRelease,
				int iMinorRelease)
		throws com.brinera.ap.APException
	{
		super(null);
		commonInit(sName, bRemote, iMajorRelease, iMinorRelease);
	}
	/**
	* Constructor
	* @param sName
	* @param iMajorRelease
	* @param iMinorRelease
	* @exception com.brinera.ap.APException
	*/
	public HssAdm(java.lang.String sName, int iMajorRelease, int iMinorRelease)
		throws com.brinera.ap.APException
	{
		super(null);
		commonInit(sName, false, iMajorRelease, iMinorRelease);
	}
	/**
	* Reads a string value from the ADM property file.
	* @param theName name of the property
	* @param theDefaultValue default value of the property
	* @return the property value, return theDefaultValue if it
	* can not find the property
	*/
	public static String getAdmProperty(String theName, String theDefaultValue)
	{
		return admProperties.getProperty(theName, theDefaultValue);
	}
	/**
	* Reads a string value from the ADM property file.
	* @param theName name of the property
	* @return the property value, returns null if it
	* can not find the property
	*/
	public static String getAdmProperty(String theName)
	{
		return admProperties.getProperty(theName);
	}
	/**
	* @return the application name of this ADM object
	*/
	public java.lang.String getAppName()
	{
		return m_appName;
	}
	/**
	* get the url of the CSS configuration file
	*/
	public String getCSSConfigFileURL()
	{
		if (m_cssAppInterface == null)
			return null;
		else
			return m_cssAppInterface.getConfigFileURL();
	}
	/**
	* get the cssToken
	* @return the cssToken
	*/
	public String getCSSToken()
	{
		// For CSS-capable drivers, the token is re-read from the server on every call, and a
		// failed read replaces the stored token with null.
		if (m_driverSupportsCSS == true)
		{
			try
			{
				m_cssToken = getPropertyValue("CSS_Token");
			}
			catch (APException ape)
			{
				m_cssToken = null;
			}
		}
		return m_cssToken;
	}
/**
* Sets the classname (and package) that is used instantiate connection session objects
* @param classname The class name
*/
public void setConnSessionClassName(String classname)
	throws com.brinera.ap.APException
{
	getSession().setConnSessionClassName(classname);
}	
	
/**
* Returns an Iterator to iterate through all Cube objects belonging to this ADM.
* @returns Iterator to the cubelist
* @exception APException
*/
@Override
public com.brinera.ap.IAPIterator getCubes()
	throws com.brinera.ap.APException
{
	return getChildIterator("Cube");
}
	/**
	 * Returns the String representing the back end of the ADM Server.
	 * @return String
	 */
public String getDataSourceType()
{
	String retStr = null;
	IAPPropertiedInstance dc = null;
	boolean bUnknownDCdriver = false;
	
	try
	{
		dc = (IAPPropertiedInstance) getChild(null,
			"DriverCapabilities", "DriverCapabilities");
		retStr = dc.getPropertyValue(
			"Data Source Type");
	}
	catch (APException e)
	{
		bUnknownDCdriver = true;
	}

	// Fall back to the driver name prefix if the driver does not report a Data Source Type

	if (bUnknownDCdriver)
	{
		// The prefixes are matched case-insensitively. An unrecognised driver name gives "".
		String sDriverName = getDriverName().toUpperCase();
		if (sDriverName.startsWith("HSSESSDR") ||
			sDriverName.startsWith("COM.HYPERION.AP.APS") ||
			sDriverName.startsWith("COM.HYPERION.AP.EES") ||
			sDriverName.startsWith("COM.HYPERION.AP.EDS"))
			return "Hyperion Ralnetia";
		else if (sDriverName.startsWith("COM.HYPERION.AP.STARSCHEMA"))
			return "Star Schema";
		else if (sDriverName.startsWith("HSVADMDR") ||
			sDriverName.startsWith("COM.HYPERION.AP.HFM"))
			return "Hyperion Financial Management";
		else if (sDriverName.startsWith("COM.HYPERION.AP.HSP"))
			return "Hyperion Planning";
		else if (sDriverName.startsWith("COM.HYPERION.AP.ODBO"))
			return "ODBO Compliant";
		else if (sDriverName.startsWith("COM.HYPERION.AP.BAP"))
			return "SAP BAPI";
		else
			return "";
	}

	else
	{
		return retStr;
	}
}
/**
* Sets the global debug level on the ADM
* Affects Log Messages coming from the
* driver log
* @param iDebugLevel the required debug level
* @return original debug level
* @exception com.brinera.ap.APException
*/
public int setDebugLevel(int iDebugLevel)
							   throws com.brinera.ap.APException
{
	Level level = null;

	if(getSession().isLogEnabled(5, Level.INFO))
	{
		StringBuffer sbDebugMessage = new StringBuffer();

		sbDebugMessage.append("Client setting debug level on all loggers");

		sbDebugMessage.append(" to ");
		sbDebugMessage.append(iDebugLevel);

		getSession().logMessage(5, Level.INFO, sbDebugMessage.toString());
	}

	// Levels outside 0..10 skip the log4j mapping and are still passed to the driver unchanged.
	if(iDebugLevel < 0 || iDebugLevel > 10)
		return(getSession().HssAdmSetDebugLevel(iDebugLevel));

	level = HssLoggerUtility.convertEAPDebugLevelToLog4jLevel(iDebugLevel);

	getSession().setMessageLogLevel(null, level);

	return(getSession().HssAdmSetDebugLevel(iDebugLevel));
}

/**
* Sets debug level of the specified logger in ADM
* @param iDebugLevel the required debug level
* @param iLogger constant from HssConstants
* @return 0
* @exception com.brinera.ap.APException
*/
public int setDebugLevel(int iDebugLevel, int iLogger)
	throws com.brinera.ap.APException
{
	Level level;

	if(getSession().isLogEnabled(5, Level.INFO))
	{
		StringBuffer sbDebugMessage = new StringBuffer();

		sbDebugMessage.append("Client setting debug level on ");
		sbDebugMessage.append(HssLoggerUtility.convertLoggerIntToLoggerName(iLogger));

		sbDebugMessage.append(" to ");
		sbDebugMessage.append(iDebugLevel);

		getSession().logMessage(5, Level.INFO, sbDebugMessage.toString());
	}

	// Out-of-range levels leave the logger unchanged. This method always returns 0.
	if(iDebugLevel < 0 || iDebugLevel > 10)
		return 0;

	level = HssLoggerUtility.convertEAPDebugLevelToLog4jLevel(iDebugLevel);

	getSession().setMessageLogLevel(new Integer(iLogger), level);

	return 0;
}

	/**
	 * Dimensions are not supported here; always throws.
	 * @exception APException
	 */
	public IAPIterator getDimensions()
		throws APException
	{
		throw HssEnvironment.createException(this, "1012", getLocale());
	}

	/**
	* @return the name of the driver being used by this ADM object.
	*/
	public String getDriverName()
	{
		// Returns "" when no session is attached, which getDataSourceType relies on for its prefix
		// checks.
		if(getSession() != null)
		{
			return(getSession().getDriverName());
		}
		else
		{
			return("");
		}
	}
	
	/**
     * Has no effect.
     */
    public static void setLicenceKey(String sKey) throws APException
    {
    } 
	/**
	 * A key can be stored only once. If a non-empty key is already held here or by
	 * HssConnSessionWrapper, the call throws "1170".
	 */
	public static void setLicenseKey(String sKey) throws APException
	{
		if (m_sKey.length() != 0)
		{
			throw HssEnvironment.createException("adm: ", "1170", Locale.getDefault());
		}
		if (HssConnSessionWrapper.getLisenseKey().length() != 0)
		{
			throw HssEnvironment.createException("adm: ", "1170", Locale.getDefault());
		}
		m_sKey = sKey;
	}
	/**
	 * This method used to indicate if a license key was set,
	 * either here or on the connection session wrapper.
	 */
	public static boolean isLicensed()
	{
		if((m_sKey != null && m_sKey.length() > 0) ||( HssConnSessionWrapper.getLisenseKey() != null 
			&& HssConnSessionWrapper.getLisenseKey().length() != 0))
		{
			return true; 
		}
		return false;
	}
	
	/**
	* Return ADM's major version number
	* @return int ADM's major version number
	*/
	public int getMajorVersion()
	{
		int mv = getSession().getClientMajorVersion();
		
		return(mv);
	}
	
	/**
	* Return ADM's MAX_PROPERTY_VALUE_LENGTH (in KB, returned in bytes), or 2048 if not set.
	*/
	public static int getMaxPropertyValueLength()
	{
		String mpvlStr = ""; 
		int mpvl = 0;
		
		mpvlStr = getAdmProperties().getProperty("MAX_PROPERTY_VALUE_LENGTH");
		if (mpvlStr == null) {
			mpvl = 2048;
		}
		else {
			// The property is given in KB. For example "4" gives 4096 bytes. A non-numeric value
			// throws NumberFormatException.
			mpvl = Integer.parseInt(mpvlStr) * 1024;
		}
		return mpvl;
    }
    
	/**
	* Change the default log prefix for an ADM.
	* @param sPrefix new prefix string
	*/
	public void setMessageLogPrefix(String sPrefix)
	{
		getSession().setMessageLogPrefix(sPrefix);
	}
	
	/**
	* Change the default log prefix for a specific logger.
	* @param iApp specifies which logger
	* @param sPrefix new prefix string
	*/
	public void setMessageLogPrefix(int iApp, String sPrefix)
	{
		getSession().setMessageLogPrefix(iApp, sPrefix);
	}
	
	/**
	* Return ADM's minor version number
	* @return int ADM's minor version number
	*/
	public int getMinorVersion()
	{
		int mvv = getSession().getClientMinorVersion();

		return(mvv);
	}
	
	@Override
	public String getPathType()
	{
		return("App");
	}
	
	/**
	* Return Remote Client machine name
	* @return java.lang.String Remote Client machine name
	*/
	public java.lang.String getRemoteMachineName()
	{
		return m_remoteMachineName;
	}
	/**
	* Return APS Server name
	* @return java.lang.String APS Server name
	*/
	public java.lang.String getServerName()
	{
		return m_serverName;
	}
	/**
	* @return the url describing this connection.
	*/
	public java.lang.String getURL()
	{
		// Builds "adm:type:driver:server:app?params". For example a native session with driver
		// "drv", server "s", app "a" and no parameters gives "adm:native:drv:s:a".
		StringBuffer sURL = new StringBuffer("adm:");
		
		// Appending driver and type
		String szClassName = getSession().getConnSessionClassName();

		if (szClassName != null)
		{
			if (szClassName.equalsIgnoreCase("com.brinera.ap.adm.HssConnSession") ||
								szClassName.equalsIgnoreCase("com.brinera.ap.adm.HssConnSessionJDirect"))
			{
				sURL.append("native:").append(getDriverName());
			}
			else if (szClassName.equalsIgnoreCase("com.brinera.ap.adm.HssConnSessionCorba"))
			{
				sURL.append("corba:").append(getDriverName());
			}
			else
			{
				sURL.append("thin:").append(szClassName);
			}
		}
		else
		{
			sURL.append("native:").append(getDriverName());
		}

		// Appending server and application		
		sURL.append(":").append(m_serverName).append(":").append(m_appName).append("?");
		
		//Appending remote information
		if (m_connectionParameters != null && m_connectionParameters.trim().length() > 0)
		{
			sURL.append(m_connectionParameters);
		}
		// The remote settings are added only when the stored driver parameters do not already
		// contain them.
		if (getSession().isRemote())
		{
			if (m_connectionParameters != null && m_connectionParameters.indexOf(";remoteDriver=") == -1)
			{
				sURL.append(";remoteServer=").append(getSession().getRemoteMachine());
			}
			if (m_connectionParameters.indexOf(";remoteDriver=") == -1)
			{
				sURL.append(";remoteDriver=").append(getDriverName());
			}
		}
		
		// removing trailing '?'
		if (sURL.charAt(sURL.length()-1) == '?')
		{
			sURL.setLength(sURL.length()-1);
		}		
		return sURL.toString();
	}
	/**
	* @return the name of the user logged in
	*/
	public java.lang.String getUserName()
	{
		return getSession().getUser();
	}
	
	/**
	* Returns true if ENABLE_MILLISECONDS is set to 1
	* in the ADM properties.
	*/
	public static boolean isUsingMilliseconds()
	{
		String bEM = "";

		bEM = getAdmProperties().getProperty("ENABLE_MILLISECONDS", "0");
		
		if (bEM.equals("1"))
		{
			return(true);
		}
		else
		{
			return(false);
		}
	}
	/**
	* Return the connection status for the connection
	* @return  bitwise OR of status flags; bit 1 means the metadata changed
	*
	* @exception com.brinera.ap.APException
	*/
	public int getConnectionStatus()
	throws com.brinera.ap.APException
	{
		HssConnSessionWrapper conn = getSession();

		// Without a session, "1004" is thrown instead of a status.
		if(conn == null)
		{
			throw(HssEnvironment.createException(this, "1004", getLocale()));
		}
		return(conn.getConnectionStatus());
	}
	public boolean isMetadataChanged()
	throws com.brinera.ap.APException
	{
		// Only bit value 1 is tested. Other status bits are ignored here.
		return (getConnectionStatus() & 1) != 0;
	}
	/**
	* Return ADM's version number
	* @return java.lang.String ADM's version number
	*/
	public String getVersion()
	{
		return("11.1.2.2.000.0003");
	}
	
	public HssClassFactory GetClassFactory()
		throws com.brinera.ap.APException
	{
		return getSession().GetClassFactory();
	}
	
	/**
	* Activates the session with the given object.
	* @param objectString object to activate from
	* @exception com.brinera.ap.APException
	*/
	public void activate(java.lang.Object objectString)
		throws com.brinera.ap.APException
	{
		getSession().activate(objectString);
	}
	
	/**
	* Add a new output Writer to get log messages.
	* @param   newLogWriter Writer where to send all application messages.
	* @param   name  name of the log writer
	*/
	public void addLogWriter(Writer newLogWriter, String name)
	{
		getSession().addLogWriter(newLogWriter, name);
	}
	
	/**
	* Add a new output Writer to get log messages.
	* @param   newLogWriter Writer where to send all application messages.
	* @param   name  name of the log writer
	* @param iApp an integer specifying which Logger to attach to.
	*/
	public void addLogWriter(Writer newLogWriter, String name, int iApp)
	{
		getSession().addLogWriter(newLogWriter, name, iApp);		
	}
	
	/**
	* Closes the connection of this ADM object to the APP server.
	* @exception com.brinera.ap.APException
	*/
	@Override
	public void closeConnection()
	throws com.brinera.ap.APException
	{
		// reset runs before the session check, so cached children are cleared even when "1011" is
		// then thrown.
		reset();
		if(getSession() == null)
		{
			throw HssEnvironment.createException(this, "1011",getLocale());
		}

		String sLoggedMessage = "\n\t*****************  ENDING ADM SESSION " +
									getSession().getSessionId() + " which started at " +
									getSession().getSessionStartTime() +
									"  *****************";
		getSession().logMessage(0, Level.DEBUG, sLoggedMessage);
							
		getSession().HssConnCloseConnection();
	}
	
	/**
	* Close the transaction associated with this APP Admin Object
	* @param hTran A valid int handle to the transaction
	* @param iDisposition The disposition to use when closing
	* the transaction: 0 to post, 1 to discard
	* 
	* @exception com.brinera.ap.APException
	*/
	public void closeTransaction(int hTran, int iDisposition)
		throws com.brinera.ap.APException
	{
		Object hAPPObj;
		int[] hTransaction = new int[1];
		hTransaction[0] = hTran;

		if(m_propertyCollection != null)
		{
			// Disposition 0 writes the pending properties, and 1 drops them without touching the
			// server. Any other value, or a null collection, does nothing.
			if(iDisposition == 0)
			{
				hAPPObj = getSession().GetObject(hTransaction, getPath(),0);
			
				
				HssProperty prop = null;
				HssProperty localeProperty = null;
				
				// Property entries are written back starting at index 2, so the first two entries
				// in the collection are never sent in the transaction.
				for(int i = 2; i < m_propertyCollection.getCount(); i++)
				{
					prop = (HssProperty)m_propertyCollection.getAt(i);
					
					getSession().SetObjectPropertyValue(hTransaction, hAPPObj, prop.getName(), prop.getValue(), 0);
					
					if (prop.getName().equals("Locale"))
					{
						localeProperty = prop;
					}
				}
				
				getSession().ReleaseObject(hTransaction, hAPPObj);
				getSession().CloseTransaction(hTransaction, iDisposition);

				// The new locale is applied to the session only after the transaction is closed.
				if (localeProperty != null)
				{
					String locale = localeProperty.getValue();
					getSession().setLocale(locale);
				}
			}
			else if(iDisposition == 1)
			{
				m_propertyCollection = null;
			}
		}
	}
	
	/**
	* Create a CubeView object
	* @return created CubeView object
	* @exception com.brinera.ap.APException
	*/
	public IAPQryCubeView createCubeView()
	   throws com.brinera.ap.APException,
	   			 java.lang.Exception
	{
		return (IAPQryCubeView) createChild("CubeView");
	}
	
	/**
	* Create a CubeView object for the named cube.
	* This method is not a standard part of the API
	* (because cv.setCube is the correct way to associate a cube with a cube view).
	* It is provided as an easy shortcut.
	* @param cubeName name of the cube for which a CubeView must be created.
	* @return created CubeView object
	* @exception com.brinera.ap.APException
	*/
	public com.brinera.ap.dataquery.CubeView createCubeView( String cubeName )
	   throws com.brinera.ap.APException,
	   java.lang.Exception
	{
		HssQryCubeView rCubeView;
		rCubeView = (HssQryCubeView) createChild("CubeView");

		IAPMdCube cubeChild = (IAPMdCube) getChild( null, cubeName, "Cube");
		rCubeView.setCube( cubeChild );
		return rCubeView;
	}
	/**
	* Create a transaction to edit APP objects
	* @return the new transaction object
	* @exception com.brinera.ap.APException
	*/
	@Override
	public com.brinera.ap.IAPTransaction createTransaction()
		throws com.brinera.ap.APException
	{
		IAPTransaction hssTransaction = new HssTransaction(getSession());
		// The new transaction becomes the session's current one, replacing any earlier one.
		getSession().setCurrentTransaction(hssTransaction);
		return hssTransaction; 
	}
	
	/**
	* Create a HssConnectionURL object
	* @return a HssConnectionURL object see open a connection
	* @see HssConnectionURL
	*/
	public IAPConnectionURL createURL()
	{
		String sEncodeURLParams = HssAdm.getAdmProperty("ENCODE_URL_PARAMS", "true");
		
		if (sEncodeURLParams.equalsIgnoreCase("false"))
			return new HssConnectionURL();
		else
			return new HssConnectionURL();
	}
	/**
	* Opens a connection to the APS server
	* @param aDriver Driver name
	* @param sUserName User Name of User trying to connect
	* @param sPassword Password of User trying to connect
	* @param sAPSServer APS server on which to open the connection
	* @param sAPSApp  APS instance name
	*
	* @exception com.brinera.ap.APException
	*/
	public void openConnection(String aDriver, String sUserName, String sPassword,
							String sAPSServer, String  sAPSApp)
		throws com.brinera.ap.APException
	{
		openConnection(null, aDriver, sUserName, sPassword, sAPSServer, sAPSApp );
	}
	/**
	* Open a connection to remote ADM instance
	* @param sRemoteMachine Name of the remote machine where APP driver is installed
	* @param aDriver Name of the driver
	* @param sUserName User Name for connection
	* @param sPassword Password for connection
	* @param sAPSServer APS Server
	* @param sAPSApp APS Instance
	* @exception com.brinera.ap.APException
	*/
	public void openConnection(String sRemoteMachine, String aDriver, String sUserName, String sPassword,
										String sAPSServer,	String  sAPSApp)
		throws com.brinera.ap.APException
	{
		logStartSession();
		
		// Naming a remote machine switches this session to the HssConnSessionRemote class before
		// the connection is opened.
		if( sRemoteMachine != null )
		{
			m_remoteMachineName = sRemoteMachine;
			getSession().setRemoteMachine(sRemoteMachine);
			getSession().setConnSessionClassName("com.brinera.ap.adm.HssConnSessionRemote");
		}

		// The session keeps the driver string as passed in. Only the copy sent to
		// HssConnOpenConnection carries the appended ADM parameters.
		getSession().setDriverName(aDriver);
		aDriver = generateDriverWithParamsString(aDriver);
		getSession().HssConnOpenConnection( aDriver, sAPSServer, sAPSApp, sUserName, sPassword);
		m_appName = sAPSApp;
		m_serverName = sAPSServer;
		m_remoteMachineName = sRemoteMachine;
		// The user name "CSS.Token" marks the password as a CSS token. The session user is then
		// cleared, and the token is kept for getCSSToken.
		if ("CSS.Token".equals(sUserName))
                {
			m_cssToken = sPassword;
	                getSession().setUser(null);
        	}
		else
		{
			getSession().setUser(sUserName);
	               	m_cssToken = null;
	        }

		// refresh all metadata
		reset();
		reload();
	}

	/**
	* Open a connection given a URL and a Properties object
	* Properties supply defaults for parameters not given in the URL.  
	* @param sURL URL pointing to desired connection
	* @param propInfo Arbitrary properties you want to put into the URL
	* @exception com.brinera.ap.APException
	*/
	public void openConnection (String sURL, java.util.Properties propInfo)
		throws com.brinera.ap.APException
	{
		Properties logInfo = propInfo;
		// A clone is logged with a blanked password, so the caller's Properties object is never
		// modified.
		if (propInfo != null && propInfo.containsKey("password"))
		{
			logInfo = (Properties) propInfo.clone();
			logInfo.put("password", "");
		}
		String logMsg = "openConnection(url, info) url = " + removePasswordFromURL(sURL) + " info = " + logInfo;
		getSession().logMessage(0, Level.DEBUG, logMsg);
			try
			{
				internal_openConnection (sURL, null, null, propInfo);
			}
			catch (UnsupportedEncodingException uee)
			{
				throw HssEnvironment.createException(this, "1003", uee, getLocale());
			}
	}
	
	/**
	* Logs the session start banner and the ADM version,
	* once per session.
	*/
	private void logStartSession()
	{
		if (m_bStartSessionLogged == false)
		{
			String sLoggedMessage = "\n\t*****************  NEW ADM SESSION " +
						getSession().getSessionId() + " started at " + 
						getSession().getSessionStartTime() +
						"  *****************";
			getSession().logMessage(0, Level.DEBUG, sLoggedMessage);
			m_bStartSessionLogged = true;
		
			getSession().logMessage(0, Level.INFO, "ADM Version: " +
									getVersion());
		}
	}
	
	
	/**
	* Removes the password from the URL
	* @param sURL URL to remove password from
	* @return StringBuffer containing URL minus password
	*/
	private StringBuffer removePasswordFromURL(String sURL)
	{
		// Only the first "password=value" pair after the '?' is blanked. Every later pair is
		// copied as is. Each copied pair gets a ';' appended, so
		// "adm:native:drv:s:a?user=u;password=p" becomes "adm:native:drv:s:a?user=u;password=;". A
		// URL without '?' is returned unchanged, and a null URL gives an empty buffer.
		StringBuffer rstbNewUrl = new StringBuffer();
		boolean bFoundPassword = false;
		
		if (sURL != null)
		{	
			int nIndex = sURL.indexOf("?");
			if (nIndex == -1)
				return rstbNewUrl.append(sURL);
			else
				rstbNewUrl.append(sURL.substring(0, nIndex)+"?");
			StringTokenizer stTok = new StringTokenizer(sURL.substring(nIndex+1), ";");
			
			while (stTok.hasMoreTokens())
			{
				String rstNextTok = stTok.nextToken()+";";
				if (bFoundPassword == false)
				{	
					StringTokenizer stParam = new StringTokenizer(rstNextTok, "=");
					// Only a pair that splits into exactly two '='-separated parts is checked for
					// the password key. Any other token is copied unchanged.
					if (stParam.countTokens() == 2)
					{
						String sKey = stParam.nextToken();
						if (sKey.equalsIgnoreCase("password"))
						{
							bFoundPassword = true;
							rstbNewUrl.append(sKey);
							rstbNewUrl.append("=;");
						}
						else 
							rstbNewUrl.append(rstNextTok);
					}
					else
						rstbNewUrl.append(rstNextTok);
				}
				else
					rstbNewUrl.append(rstNextTok);
			}
			return rstbNewUrl;
		}
		else
			return rstbNewUrl;
	}
	
	/**
	* Open a connection with an override username and password
	* @param sURL URL pointing to desired connection
	* @param userName username to use with the specified URL
	* @param password password to use with the specified URL
	* @exception com.brinera.ap.APException
	*/
	public void openConnection (String sURL, String userName, String password)
		throws com.brinera.ap.APException
	{
		String logMsg = "openConnection(url, user, password) url = " + removePasswordFromURL(sURL) + " user = " + userName;
		getSession().logMessage(0, Level.DEBUG, logMsg);
		try
			{
				internal_openConnection (sURL, userName, password, null);
			}
		catch (UnsupportedEncodingException uee)
			{
				throw HssEnvironment.createException(this, "1003", uee, getLocale());
			}
	}
/**
	 * return a Properties object with the key/value pairs set from the
	 * URL, with the given Properties object used as defaults.
	 * Parameters given in the URL override the passed in Properties. */
    public static java.util.Properties parseURL( String sURL, String sUsername, String sPassword, Properties modParams, Object aPP, java.util.Locale aLocale )
    	   throws com.brinera.ap.APException
    {
    	// The entries of modParams are copied into retProps, so Properties.get and keys, used below
    	// and by internal_openConnection, see them.
    	Properties retProps = new Properties();
    	if( modParams != null )
    		retProps.putAll( modParams );
		if( sUsername != null )
			retProps.put( "user", sUsername );
		if ( sPassword != null )
			retProps.put( "password", sPassword );
	    // Because ':' and '?' are both delimiters, the prefix, type, driver, server and
	    // application must contain neither character. The application token ends at the first '?'.
	    // For example "adm:native:drv:srv:app?x=1" yields adm, native, drv, srv and app.
	    StringTokenizer st = new StringTokenizer(sURL, ":?");
    	/**
    	* Parse out URL type:
    	*/
    	String sToken = null;
    	if( st.hasMoreElements() )
    		sToken = st.nextToken();
    	else
			throw HssEnvironment.createException(aPP, "1230", "protocol (adm:)", aLocale );
    	retProps.put( "prefix", sToken );
    	if( !sToken.equalsIgnoreCase("adm") )
    		throw HssEnvironment.createException(aPP, "1230", new Object[] { HssEnvironment.getLocalizedString( "1231", aLocale ), sToken }, aLocale );
    	/**
    	* Parse out Driver Type:
    	*/
    	if( st.hasMoreElements() )
    		sToken = st.nextToken();
    	else
    		throw HssEnvironment.createException(aPP, "1230", new Object[] { HssEnvironment.getLocalizedString( "1232", aLocale ), HssEnvironment.getLocalizedString( "1236", aLocale ) }, aLocale );
    	retProps.put( "type", sToken );
    	if( !( sToken.equalsIgnoreCase("thin") || sToken.equalsIgnoreCase("native") || sToken.equalsIgnoreCase("corba") ) )
    		throw HssEnvironment.createException(aPP, "1230", new Object[] { HssEnvironment.getLocalizedString( "1232", aLocale ), sToken }, aLocale );
    	/**
    	* Parse out Driver name:
    	*/
    	if( st.hasMoreElements() )
    		sToken = st.nextToken();
    	else
    		throw HssEnvironment.createException(aPP, "1230", new Object[] { HssEnvironment.getLocalizedString( "1233", aLocale ), HssEnvironment.getLocalizedString( "1236", aLocale ) }, aLocale );
    	retProps.put( "driver", sToken );
		/**
		* Parse out APS server name:
		*/
    	if( st.hasMoreElements() )
    		sToken = st.nextToken();
    	else
    		throw HssEnvironment.createException(aPP, "1230", new Object[] { HssEnvironment.getLocalizedString( "1234", aLocale ), HssEnvironment.getLocalizedString( "1236", aLocale ) }, aLocale );
    	retProps.put( "server", sToken );
    	/**
    	* Parse out APS app name:
    	*/
    	if( st.hasMoreElements() )
    		sToken = st.nextToken();
    	else
			throw HssEnvironment.createException(aPP, "1230", new Object[] { HssEnvironment.getLocalizedString( "1235", aLocale ), HssEnvironment.getLocalizedString( "1236", aLocale ) }, aLocale );
    	retProps.put( "application", sToken );
    	
    	// URL parameters are put directly into retProps, so they override the user and password
    	// arguments stored above.
    	parseURLParams(sURL, retProps);
		parsePropertyParams( retProps );
	    /**
		* Check validity of resulting Properties object:
		*/
		String strType = (String)( retProps.get( "type" ) );
		String strDriver = (String)( retProps.get( "driver" ) );
    	// The remote parameters are required only when a thin URL names HssConnSessionRemote as
    	// its session class. Other thin classes are not checked.
    	if( strType.equalsIgnoreCase("thin") && strDriver.equalsIgnoreCase( "com.brinera.ap.adm.HssConnSessionRemote" ) )
		{
			/**
			* If we are going remote then "remoteServer" and "remoteDriver" must be set:
			*/
			if( retProps.get("remoteServer") == null || retProps.get("remoteDriver") == null )
				throw( HssEnvironment.createException(aPP, "1230", new Object[] { HssEnvironment.getLocalizedString( "1237", aLocale ), HssEnvironment.getLocalizedString( "1236", aLocale ) }, aLocale ) );
		}
    	return retProps;
    }
	/**
	* Open a connection given a URL
	* The connection URL defines driver type (thin, native, or CORBA),
	* driver name, server, application and other optional parameters,
	* for example user, password, remoteServer, remoteDriver, cssToken,
	* cssConfigFile, locale, messageLog, auditLog and admRMIPort.
	*		
	* @param sConnectionURL URL pointing to desired connection
	* @exception com.brinera.ap.APException
	*/

	public void openConnection(IAPConnectionURL sConnectionURL) 
		throws com.brinera.ap.APException
	{
		openConnection( sConnectionURL.toString(), ((Properties)null) );
	}
	/**
	* Open a transaction on this APP Admin Object
	* @return the transaction handle
	* @exception com.brinera.ap.APException
	*/
	public int openTransaction()
		throws com.brinera.ap.APException
	{ 
		// The session returns the handle wrapped in a one-element array. closeTransaction wraps it
		// the same way.
		int[] happ= (int[]) getSession().OpenTransaction();
		return happ[0];
	}

	/**
	* @exception com.brinera.ap.APException
	*/
	public void passivate()	throws com.brinera.ap.APException
	{
		getSession().passivate();
	}
	
	/**
	* Remove a previously added Log Writer
	* @param logWriterName Name of log writer that was previously added
	* @see addLogWriter
	*/
	public void removeLogWriter(String logWriterName)
	{
		getSession().removeLogWriter(logWriterName);
	}
   /**
	* Needs to be called when another thread needs to stop/kill
    *  a query sent by this db session.
    */
	public void killOwnRequest() 
		throws com.brinera.ap.APException 
	{ 
		getSession().killOwnRequest();
	}
   /**
	* see getConvertLegacyDQToMDX*/
	protected void setConvertLegacyDQToMDX(boolean b)
	{
		m_convertLegacyDQToMDX = b;
	}
	/**
	* returns true, if this driver has been
	* asked to convert legacy Data Queries to MDX*/
	protected boolean getConvertLegacyDQToMDX()
	{
		return m_convertLegacyDQToMDX;
	}
	/**
	* see getConvertLegacyMQToMDX*/
	protected void setConvertLegacyMQToMDX(boolean b)
	{
		m_convertLegacyMQToMDX = b;
	}
	/**
	* returns true, if this driver has been
	* asked to convert legacy Member Queries to MDX*/
	protected boolean getConvertLegacyMQToMDX()
	{
		return m_convertLegacyMQToMDX;
	}
	
	@Override
	protected java.lang.String getPathValue()
	{
		return m_appName;
	}
private BAPIServerTabularFunctions m_rTabularFunctions = null;
public IBAPIServerTabularFunctions getTabularFunctions() 
{
    // Created on first use and reused for the lifetime of this ADM.
    if (m_rTabularFunctions == null)
    {
        m_rTabularFunctions = new BAPIServerTabularFunctions(getSession(), this);
    }
    return m_rTabularFunctions;
}
	protected void setPollDriverForAuditLogMsgs(boolean b)
	{
		m_pollDriverForAuditLogMsgs = b;
	}
	protected void setPollDriverForMsgLogMsgs(boolean b)
	{
		m_pollDriverForMsgLogMsgs = b;
	}
	
	@Override
	protected void createChildCollections()
	{
		registerChildClass(new HssQryCubeViewCollection( this, getSession() ));
	}	
	protected boolean pollDriverForAuditLogMsgs()
	{
		return m_pollDriverForAuditLogMsgs;
	}
	protected boolean pollDriverForMsgLogMsgs()
	{
		return m_pollDriverForMsgLogMsgs;
	}
	
	static Properties getAdmProperties()
	{
    	return admProperties;
	}
	static String getLicenceKey()
	{
		return getLicenseKey();
	}
	static String getLicenseKey()
	{
		return m_sKey;
	}

	/**
	 * Folds every non-reserved key into "driverParameters" as name=value pairs joined by ';',
	 * after any value already stored under that key. Names are compared to reservedParameterNames
	 * ignoring case. For example {user=u, locale=en, auditLog=true} yields
	 * "locale=en;auditLog=true" or the same pairs in another order, since Hashtable enumeration
	 * order is not fixed.
	 */
	static void parsePropertyParams( Properties retProps )
	{
		if( retProps == null )
			return;
		String sParms = (String)(retProps.get("driverParameters"));
		if( sParms == null )
			sParms = "";
		Enumeration e = retProps.keys();
		while( e.hasMoreElements() == true )
		{
			String sPropertyName = (String)( e.nextElement() );
			String sPropertyValue = (String)(retProps.get( sPropertyName ));
			boolean reservedName = false;
			for( int i = 0; i < reservedParameterNames.length; ++i )
			{
				if( reservedParameterNames[i].equalsIgnoreCase( sPropertyName ) )
				{
					reservedName = true;
					break;
				}
			}
			if( !reservedName )
			{
				sParms += sPropertyName + '=' + sPropertyValue + ';';
			}
		}
		// The trailing ';' is trimmed so that the driver string built later as driver + "?" +
		// driverParameters does not end in an empty pair.
		if( sParms.length() > 0 && sParms.charAt( sParms.length() - 1 ) == ';' )
			sParms = sParms.substring(0, sParms.length() - 1 );
		retProps.put( "driverParameters", sParms );
	}
	static void parseURLParams(String sURL, Properties retProps)
	{
	    /**
    	* The remaining tokens are all in paramName=paramValue format:
    	*/
    	int iOffset = sURL.indexOf( '?' );
    	if( iOffset != -1 )
    	{
    		// Tokens are split on both '=' and ';' and paired strictly in order, so each value
    		// must be non-empty and must not contain '=' or ';'. For example "?user=u;locale=en"
    		// gives user=u and locale=en. A final key with no token after it is dropped.
    		StringTokenizer tok = new StringTokenizer( sURL.substring(iOffset+1), "=;" );
    		while( tok.hasMoreElements() )
    		{
    			String key = tok.nextToken();
    			if( tok.hasMoreElements() )
    			{
    				String value = tok.nextToken();
    				if( key == null || value == null )
    					continue;
    				retProps.put( key, value );
    			}
    		}
    	}
	}	
	
	@Override
	void setState (int newState)
	{
		// Every state change re-reads the locale, so the session follows the locale the ADM
		// reports.
		super.setState(newState);
		resetLocale();
	}
	
	private static String[] reservedParameterNames = { "user", "password", "prefix", "type", "driver", "server", "application", "remoteServer", "remoteDriver", "cssToken" };

	private static Properties	admProperties = null;
		
	private static String admPropertyFileName = "/ADM.properties";	
	
	private static String m_sKey = new String();

	/**
	 * Loads ADM.properties from the class path root. If the file is missing or fails to load, the
	 * table stays empty or partial, so every getter falls back to its default, and class
	 * initialisation never fails here.
	 */
	static
	{
		admProperties = new Properties();
		InputStream rInputStream = null;
		try
		{
			rInputStream = HssAdm.class.getResourceAsStream(admPropertyFileName);
			if (rInputStream != null)
			{
				rInputStream = new BufferedInputStream(rInputStream);
				admProperties.load(rInputStream);
			}
		}
		catch(Exception rException)
		{
			rException.printStackTrace();
		}
		finally
		{
			if (rInputStream != null)
			{
				try
				{
					rInputStream.close();
				}
				catch (java.io.IOException rCloseException)
				{
				}
			}
		}
		m_sAdmServer = null;
	}
	
	/**
	 * A single server is held for the whole class. The server name arguments are ignored, and
	 * access is synchronized on the class.
	 */
	public static synchronized void setADMRemoteServer(IAP_InternalAdmServer rADMServerRemote, String sRemoteServerName)
	{
		m_sAdmServer = rADMServerRemote;
	}
	
	public static synchronized IAP_InternalAdmServer getADMRemoteServer(String fpRemoteServerName)
	{
		return m_sAdmServer;
	}	


	private HssConnSessionWrapper getConnSessionWrapper(boolean modelMode)
		throws APException
	{
		return new HssConnSessionWrapper(modelMode, this);
	}
	private void commonInit(String sName, boolean modelMode, int iRelMajorVer,
				int iRelMinorVer)
	throws com.brinera.ap.APException
	{
			// The major version must be between 0 and 11, else "1099" is thrown before any session
			// exists. The default constructor passes 11.1, and the named constructors pass 1.0.
			if( iRelMajorVer >= 0 &&
				iRelMajorVer <= 11 )
			{
						HssConnSessionWrapper conn= getConnSessionWrapper(modelMode);
						setSession(conn);
						
						conn.setClientMajorVersion(iRelMajorVer);
						conn.setClientMinorVersion(iRelMinorVer);
			}
			else // Throw an exception
			{
				throw HssEnvironment.createException(this, "1099",
								Integer.toString(iRelMajorVer), this.getLocale());
			}

			m_name = sName;
			m_connectionParameters = "";
			// The legacy MDX conversion flags start from the ADM properties ("1" means on). URL
			// parameters can override them later.
			m_convertLegacyDQToMDX = getAdmProperty("CONVERT_LEGACY_DATAQUERY_TO_MDX","0").equals("1") ? true : false;
			m_convertLegacyMQToMDX = getAdmProperty("CONVERT_LEGACY_MEMBERQUERY_TO_MDX","0").equals("1") ? true : false;
	}	

	
	/**
	 * Appends the client and ADM version settings to the driver string. For example "drv" becomes
	 * "drv?;maxPropertyValueLength=2048;clientMajorVersion=11;clientMinorVersion=1;admMajorVersion=11;admMinorVersion=1;maxQueryRows=100000"
	 * when the default constructor and default properties are used.
	 */
	private String generateDriverWithParamsString(String sDriver)
	{
		boolean bParmInDriver = sDriver.indexOf('?') != -1;
		// sDriver must be non-empty, because an empty string makes charAt(-1) throw.
		boolean bSemiInDriver = sDriver.charAt( sDriver.length()-1 ) == ';';
		String newDriver =
			sDriver +
			(bParmInDriver ? "" : "?") +
			(bSemiInDriver ? "" : ";") +
			"maxPropertyValueLength=" +
			Integer.toString(getMaxPropertyValueLength()) +
			";clientMajorVersion=" +
			Integer.toString(getSession().getClientMajorVersion()) +
			";clientMinorVersion=" +
			Integer.toString(getSession().getClientMinorVersion()) +
			";admMajorVersion=" +
			Integer.toString(11) +
			";admMinorVersion=" +
			Integer.toString(1);
		
		if(isUsingMilliseconds())
		{
			newDriver += ";enableMilliseconds=true";
		}
		
		// Add maxQueryRows unless the driver string already sets it
		if(newDriver.indexOf("maxQueryRows=") == -1)
		{
			newDriver += ";maxQueryRows=" + maxRowNumbers();
		}

		return newDriver;
	}
	/**
	* Reads MAX_ROW_NUMBERS from the ADM property file.
	* @return the maximum number of rows, 100000 if not set
	*/
	public static int maxRowNumbers()
	{
		String mpvlStr = ""; 
		
		// A non-numeric MAX_ROW_NUMBERS throws NumberFormatException.
		mpvlStr = getAdmProperties().getProperty("MAX_ROW_NUMBERS", "100000");
		return Integer.parseInt(mpvlStr);
    }
	private void internal_openConnection (String aURL, String aMbr, String aPass, Properties modParams) 
		throws com.brinera.ap.APException, UnsupportedEncodingException
    {
			// Parameter names are read exactly as spelled here, except for the RMI port below,
			// which accepts several spellings.
			Properties params = parseURL( aURL, aMbr, aPass, modParams, this, getLocale() );
	    /**
    	* Extract parameters from propery list
    	*/
			String sADMPrefix= (String)(params.get("prefix"));
	    	String sType = (String)(params.get("type"));
			String driver = (String)(params.get("driver"));
			String serverName = (String)(params.get("server"));
			String appName = (String)(params.get("application"));
			String remoteMachine = (String)(params.get("remoteServer"));
			String remoteDriver = (String)(params.get("remoteDriver")); // extract remoteDriver property
			String driverParameters = (String)(params.get("driverParameters"));
			String locale = (String)(params.get("locale"));
			String pollForMsgLogMsgs = (String) (params.get("messageLog"));
			String pollForAuditLogMsgs = (String) (params.get("auditLog"));
			
			String user = (String)(params.get("user"));
			String password = (String)(params.get("password"));
			String cssToken = (String)(params.get("cssToken"));
			String cssConfigFileURL = (String)(params.get("cssConfigFile"));
		
			//Check whether legacy queries should be converted to MDX
	    	String convertLegacyMQToMDX = (String)(params.get("convertLegacyMemberQueryToMDX"));
	    	if (convertLegacyMQToMDX != null) 
			{
				setConvertLegacyMQToMDX(convertLegacyMQToMDX.equalsIgnoreCase("true"));
		    }
		    
		    String convertLegacyDQToMDX = (String)(params.get("convertLegacyDataQueryToMDX"));
		    if (convertLegacyDQToMDX != null) 
			{
				setConvertLegacyDQToMDX(convertLegacyDQToMDX.equalsIgnoreCase("true"));
		    }

		
			// decode the UTF-8 encoded values for user, password, application, and server
		
				String UTF8 = "UTF-8";
			// Only user, password, application, server, cssToken and cssConfigFile are URL-decoded
			// as UTF-8. The callers wrap UnsupportedEncodingException in APException "1003".
			if (user !=null)				
				user = URLDecoder.decode(user, UTF8);
			
			if (password != null) 
				password = URLDecoder.decode(password, UTF8);
						
			if (appName != null) 
				appName = URLDecoder.decode(appName, UTF8);
				
			if (serverName != null) 
				serverName = URLDecoder.decode(serverName, UTF8);
							

			//decode the CSS parameters
			if(cssConfigFileURL == null) 
				cssConfigFileURL = getAdmProperty ("CSS_CONFIG_FILE");

			if(cssConfigFileURL != null) 
				cssConfigFileURL = URLDecoder.decode(cssConfigFileURL, UTF8);
			
			if(cssToken != null)
		    {
				cssToken = URLDecoder.decode(cssToken, UTF8);
				
		    	// The CSS helper is loaded by name only when a token is supplied and a config file
		    	// URL is known. Its creation failure is rethrown as an APException that carries
		    	// only the original message.
		    	if (m_cssAppInterface==null && cssConfigFileURL != null)

		    	{
		    		try
			    	{				    			    		
						m_cssAppInterface = (HssCSSAppInterface)(java.lang.Class.forName("com.brinera.ap.adm.HssCSSApp")).newInstance();
						m_cssAppInterface.setSession(getSession());
					}
					catch(Exception e){
						String msg = e.getMessage();
						APException apException = new APException(msg);
						throw(APException)apException.fillInStackTrace();
				    }
		    		
		    	}
		    	if (m_cssAppInterface!=null)
		    		m_cssAppInterface.setCSSConfigFileURL(cssConfigFileURL);
		    }
		
			/**
			* If THIN client, the driver name is the connection
			* session class name.
			*/
			if( sType.equalsIgnoreCase("thin") )
			{
				// The driver name must be a fully qualified class name, because it is used
				// directly as the session class.
				setConnSessionClassName( driver );
			}
			
			// The first spelling found wins. The ADM property ADM_RMI_PORT, defaulting to "1099",
			// is used only when the URL gives none of them.
			String rmiPort = null;
			rmiPort = (String) params.get("admRMIPort");
			if(rmiPort == null)
				rmiPort = (String) params.get("admRMIport");
			if(rmiPort == null)
				rmiPort = (String) params.get("admrmiport");
			if(rmiPort == null)
				rmiPort = (String) params.get("ADMRMIPORT");
			if(rmiPort == null)
				rmiPort = (String) params.get("ADM_RMI_PORT");
			if(rmiPort == null)
				rmiPort = HssAdm.getAdmProperty("ADM_RMI_PORT","1099");
			if (remoteMachine != null)
			{
		    	getSession().setRemoteMachine(remoteMachine);
		    	getSession().setRMIPort(rmiPort);
			}
				
			// A CORBA URL always uses HssConnSessionCorba, whatever driver class the URL names.
			if( sType.equalsIgnoreCase("corba") )
			{
				setConnSessionClassName( "com.brinera.ap.adm.HssConnSessionCorba" );
			}	
			
			// For a remote connection, the remoteDriver parameter replaces the driver, and this
			// must happen before the CSS capability check below, which looks up that driver.
			if (remoteMachine != null)
			{
				driver = remoteDriver;
			}

			if(pollForMsgLogMsgs != null && pollForMsgLogMsgs.equalsIgnoreCase("true"))
			{
				setPollDriverForMsgLogMsgs(true);
			}
			if(pollForAuditLogMsgs != null && pollForAuditLogMsgs.equalsIgnoreCase("true"))
			{
				setPollDriverForAuditLogMsgs(true);
			}
				
			m_driverSupportsCSS = HssDriverInfo.isSupportCSS(driver, remoteMachine, rmiPort);
			
			// There are three logon paths. Without a token, the user and password are used. If the
			// driver handles CSS, the token is passed as the password under the user "CSS.Token".
			// Otherwise the CSS helper turns the token into a user and password, which needs a
			// config file URL, else "4012" is thrown.
			if(cssToken == null)
				openConnection( remoteMachine, driver + "?" + driverParameters, user, password, serverName, appName );
			else if(m_driverSupportsCSS)
			{
				getSession().logMessage(0, Level.DEBUG,
								"Logging on using CSS");
				getSession().logMessage(8, Level.INFO,
								"Logging on using CSS");
				openConnection( remoteMachine, driver + "?" + driverParameters, "CSS.Token", cssToken, serverName, appName );
			}
			else if( cssConfigFileURL == null)
				throw HssEnvironment.createException(this, "4012", getLocale());
			else
			{
				// admGetInfoFromToken fills slot 0 with the user and slot 1 with the password.
				String[] tokenInfo = new String[2];
				
				m_cssAppInterface.admGetInfoFromToken(cssToken, tokenInfo, locale);
				
                user= tokenInfo[0];
                password= tokenInfo[1];                        

				openConnection( remoteMachine, driver + "?" + driverParameters, user, password, serverName, appName );
				
				// The token is stored after openConnection, because openConnection clears
				// m_cssToken for any user other than "CSS.Token".
				m_cssToken = cssToken;
				m_cssAppInterface.setCSSConfigFileURL(cssConfigFileURL);
			}
						
			// remember the driver parameters
			m_connectionParameters  = driverParameters;
			
			// The locale goes to the session first. Setting the "Locale" property may fail, which
			// is ignored, and resetLocale then applies whatever locale the ADM actually reports.
			if(locale != null && locale.trim().length() > 0)
			{
				//Set the locale in ADM
				getSession().setLocale(locale);
				
			}
			
			try
			{
				// try to set Locale; failures are ignored
				if (locale != null )
				{
					setPropertyValue("Locale", locale);
				}				
			}
			catch ( APException apex ) {}

			resetLocale();
	}	
	
	/**
	 * When the ADM reports a locale, refreshes the function metadata of cubes and dimensions whose
	 * collections are already loaded, without loading others. APException is swallowed. The
	 * session locale changes only if a value was read, even when a later refresh step fails.
	 */
	private void resetLocale()
	{
		String value = null;
		try
		{
			value = getPropertyValue("Locale");
			
			if (value != null)
			{
				//Force all metadata funtions to refresh
				getSession().updateParaVec();
				getSession().getClassTypeFactory().refreshAllFunctions();
								
				//Refresh all Functions on any member object
				HssCache coll = (HssCache) getCollectionOfType("Cube");
			
				if ( coll == null || coll.isLoaded() == false)
					;
				else
				{
					HssMdCube cube;
			                    
					for (int j = 0; j < coll.getCount(); j++)
					{
						cube = (HssMdCube) coll.getAt(j);
						HssCache dimColl = (HssCache) cube.getCollectionOfType("Dim");
			                    
						if ( dimColl == null || dimColl.isLoaded() == false)
							;
						else
						{
							HssMdDimension dim;
			        	            
							for (int k = 0; k < dimColl.getCount(); k++)
							{
								dim = (HssMdDimension) dimColl.getAt(k);
					        		HssFunctionCollection funcColl = (HssFunctionCollection) dim.getCollectionOfType("Func");
								if (funcColl != null)
									funcColl.refreshFunction();
							}
						}
					}
				}
			}
		}
		catch (APException apex)
		{}
		
		if (value == null)
		{
			return;
		}

		getSession().setLocale(value);
		
	}
	
	protected String      m_appName;
	protected String	  m_connectionParameters;
	protected String      m_cssToken;
	protected String	m_name;
	protected String    	m_remoteMachineName;
	protected String	m_serverName;
	
	protected boolean	m_pollDriverForAuditLogMsgs = false;
	protected boolean	m_pollDriverForMsgLogMsgs = false;
	
	HssCSSAppInterface m_cssAppInterface = null;
	private boolean m_convertLegacyDQToMDX = false;
	private boolean m_convertLegacyMQToMDX = false;
	private boolean m_driverSupportsCSS = false;
	private boolean m_bStartSessionLogged = false;
    
	private static IAP_InternalAdmServer m_sAdmServer = null;

}
