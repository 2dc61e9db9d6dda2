package com.brinera.ap.ees;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.dataquery.EssDataCell;
import com.ralnetia.api.dataquery.EssLinkedObject;
import com.ralnetia.api.dataquery.IEssCubeView;
import com.ralnetia.api.datasource.EssOlapServer;
import com.ralnetia.api.datasource.IEssOlapApplication;
import com.ralnetia.api.datasource.IEssOlapServer;
import com.ralnetia.api.domain.EssDomain;
import com.ralnetia.api.domain.IEssDomain;
import com.ralnetia.api.session.Ralnetia;
import com.ralnetia.api.session.IRalnetia;
import com.brinera.ap.APException;
import com.brinera.utility.ADMLogger;
import com.brinera.utility.Level;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.WeakHashMap;

public class EESHssSession
{
	private String m_sSignedOnUser;
	private String m_sPassword;
	private String m_sNewPassword;
	private boolean m_bUseConnPool;
	private boolean m_bConnPerOp;
	private boolean m_bUseCluster;
	private boolean m_bUseReportOption;
	private boolean m_bRemoveLink;
	private boolean m_bUseMessageLog;
	private boolean m_bUseAuditLog;
	private boolean m_bLogToConsole;
	private String m_rstNoHACubeList = "";
	private IEssDomain m_rDomain;
	private IRalnetia m_JAPI_Session;
	private String m_rstEssSessionMsg = "";
	private IEssOlapServer m_rEssOlapServer;
	private EESHssApplication m_Application;
	private EESHssServer m_rServer;
	private String m_sEntServerName;
	private String m_sOlapServerName;
	private String m_rstDomainName;
	private IRalnetia.EEssOrbPluginType m_rOrbType;
	private int m_nPort = -1;
	private boolean m_bEmbedded;
	private int m_nMaxQueryRows = 100000;
	private int m_nClientMajorVer = -1;
	private int m_nClientMinorVer = -1;
	private int m_nAdmMajorVer = -1;
	private int m_nAdmMinorVer = -1;
	private int m_nEdsMajorVer = -1;
	private int m_nEdsMinorVer = -1;
	private int m_nEdsPatchVer = -1;
	private int m_nEssMajorVer = -1;
	private int m_nEssMinorVer = -1;
	private int m_nEssPatchVer = -1;
	private boolean m_bisEdsVer11_1_2;
	private boolean m_bisEdsVer11_1_1_1;
	private boolean m_bisEdsVer9_5_0;
	private boolean m_bisEdsVer9_3_0;
	private boolean m_bisEdsVer9_0_0;
	private boolean m_bisEdsVer7_1_2;
	private boolean m_bisEdsVer7_1_0;
	private boolean m_bisEdsVer7_0_1;
	private boolean m_bisEdsVer7_0_0;
	private boolean m_bisNewCmdSupported;
	private boolean m_bisURLDTSupported;
	private Vector m_vErrors;
	private EESHssMessageLog m_rMessageLog;
	private Locale m_rLocale;
	private EESHssEnvironment m_rEnvironment;
	private IEssCubeView m_rEssCubeView;
	private Hashtable m_rDynamicClassTypeHash;
	private EESHssTransaction m_rTransaction;
	private boolean m_bServerSession;
	private boolean m_bCssActive;
	private String m_rstEdsURL;
	private String m_rstConnCubeName;
	private String m_rstDriverClassName = "";
	private int m_iCubeViewIDCounter = 0;
	private WeakHashMap m_rCubeViewMap; // associates Ralnetia drillthrough cubeviews with the dashboard cubeviews
	private String m_rstAdmSessionId = "";
	private boolean m_bReconnecting;
	private static boolean m_bUsingMilliseconds;
	
	final String sTRUE = "TRUE";
	final String sFALSE ="FALSE";
	final String sEMBEDDED = "EMBEDDED";
	final String sADM_CVName_ = "ADM_CVName_";
	final int nEDS_DEFAULT_PORT = 5001;
	// default ORB type when connecting to EDS
	final IRalnetia.EEssOrbPluginType rEDS_DEFAULT_ORBTYPE =  IRalnetia.EEssOrbPluginType.TCPIP;
	final int nAPS_DEFAULT_PORT = 13080;
	final IRalnetia.EEssOrbPluginType rAPS_DEFAULT_ORBTYPE = IRalnetia.EEssOrbPluginType.HTTP;
	final String sDEFAULT_HOSTPATH = "aps/JAPI";

	private static Properties admProperties = null;
	private static Properties admApsProperties = null;


	/**
	 * Missing property files leave empty Properties objects, so every lookup returns its default.
	 */
	static 
	{
		// ADM.properties file in the classpath can be used to set ADM options.
		admProperties = new Properties();
		try
		{
			InputStream rInputStream = EESHssSession.class.getResourceAsStream("/ADM.properties");
			if(rInputStream != null)
			{
				rInputStream = new BufferedInputStream(rInputStream);
				try
				{
					admProperties.load(rInputStream);
				} finally
				{
					rInputStream.close();
				}
				// Set only when ADM.properties exists. It must run after load because
				// isUsingMilliseconds reads admProperties. Without the file it stays false.
				m_bUsingMilliseconds = isUsingMilliseconds(); // read property once and store
			}
		} catch (Exception rException)
		{
			rException.printStackTrace();
		}
		
		// admaps.properties file in the classpath can be used to set additional ADM properties.
		admApsProperties = new Properties();
		try
		{
			InputStream rInputStream = EESHssSession.class.getResourceAsStream("/admaps.properties");
			if(rInputStream != null)
			{
				rInputStream = new BufferedInputStream(rInputStream);
				try
				{
					admApsProperties.load(rInputStream);
				} finally
				{
					rInputStream.close();
				}
			}
		} catch (Exception rException)
		{
			rException.printStackTrace();
		}
	}

	public EESHssSession()
	{
		m_vErrors = new Vector();
		m_rMessageLog = new EESHssMessageLog();
		m_rEnvironment = new EESHssEnvironment();

		// default locale, replaced if one is given in the connection string
		m_rLocale = Locale.getDefault();
		m_rEnvironment.setCurrentLocale(m_rLocale);

		m_rCubeViewMap = new WeakHashMap();
	}
	
	// multiple CV possible for a single RalnetiaDrillThrough cube
	// ids are even: 2 for first; 4 for second; and so on
	int getNextCubeViewID()
	{
		// Starts at 2 and is never reset for the life of the session.
		m_iCubeViewIDCounter += 2;
		return m_iCubeViewIDCounter;
	}
	
	// publishes a CV so it can be found during the ralnetia CV openCubeView()
	void storeCubeView(EESHssQueryCubeView rCV)
	{
		// Held as a weak key, so an entry disappears once the view is no longer referenced
		// elsewhere. The value is not used.
		m_rCubeViewMap.put(rCV, "");
		return;
	}
	
	// associates the ralnetia cube view with the dashboard cube view by way of the string the CV is created with
	public EESHssQueryCubeView getAssociatedCubeView(String rstName)
	{
		EESHssQueryCubeView rRet = null;

		// Make sure ids match before assuming that this CV is the one
		Set rSet = m_rCubeViewMap.keySet();
		Iterator rIt = rSet.iterator();
		// Expects six comma-separated parts: id, page, row start, column start, row count, column
		// count, for example "4,0,10,2,5,3". An empty name throws at the first nextToken, and a
		// matching id with fewer parts throws while parsing.
		StringTokenizer rTokenizer = new StringTokenizer(rstName, ",");
		String rstID = rTokenizer.nextToken();
		
		while(rIt.hasNext())
		{
			rRet = (EESHssQueryCubeView)rIt.next();
			if(rRet != null && (""+rRet.getID()).equals(rstID))
			{
				int iPage = Integer.parseInt(rTokenizer.nextToken());
				int iRowStart = Integer.parseInt(rTokenizer.nextToken());
				int iColumnStart = Integer.parseInt(rTokenizer.nextToken());
				int iRowCount = Integer.parseInt(rTokenizer.nextToken());
				int iColumnCount = Integer.parseInt(rTokenizer.nextToken());
				rRet.setDrillThroughInfo(iPage, iRowStart, iColumnStart, iRowCount, iColumnCount);
				return rRet;
			}
		}
		return null;
	}

	// Return the application requested.
	// If the application was not passed in the connection string, this method
	// must be called with the application name to use for the CubeView object.
	// Throws if no application is connected or the name does not match.
	public IEESHssObject getApplicationByName( String applicationName )
	throws APException
	{
		// connect with application parameter  
		if ( m_Application == null )
			throw createEESHssException( "4004", null, null );
		// The name comparison ignores case.
		if ( !m_Application.getName().equalsIgnoreCase( applicationName ) )
			throw createEESHssException( "4003", null, applicationName );
		return m_Application;
	}

	// Return the application to which the session is connected. Normally used
	// to determine the application name.
	public IEESHssObject getApplication()
	throws APException
	{
		// connect with application parameter  
		if ( m_Application == null )
			throw createEESHssException( "4004", null, null );
		return m_Application;
	}

	// Return the server to which the session is connected. Normally used
	// to determine the server name.
	public IEESHssObject getServer()
	throws APException
	{
		// connect without application parameter  
		if ( m_rServer == null )
			throw createEESHssException( "4004", null, null );
		return m_rServer;
	}


    public int setDebugLevel( int debugLevel )
    throws APException
    {
        int rc = 0;
		// -2 or 23 turns console output off, and -1 or 22 turns it on. Levels 5, 6 and any value
		// not listed return -1.
		switch ( debugLevel )
		{
			case -2:   // enable/disable console output
			case 23:
				m_rMessageLog.setOutputToConsole(false);
				break;
			case -1:
			case 22:
				m_rMessageLog.setOutputToConsole(true);
				break;
			case 20:   // accepted but ignored
			case 21:
				break;
			case 0:    // set log level
			case 1:
			case 2:
			case 3:
			case 4:
			case 7:
			case 8:
				m_rMessageLog.setDebugLevel(debugLevel);
				break;

			default:
				rc = -1;
		}
		return rc;
    }


	public int connect(String sConnParams, String sEntServer,
		String sApplication, String sUser, String sPassword)
		throws APException, java.io.UnsupportedEncodingException
	{
		// Already signed on: the call does nothing and the new arguments are ignored.
		// disconnectAPS clears m_rDomain, so connect can run again after a disconnect.
		if (m_rDomain != null)
			return 0;

		m_rMessageLog.setPrefix("ADMAPS:"+ sUser + ":");
		m_rMessageLog.logMessage(0, "connected to application: " + sApplication);
		m_bServerSession = (sApplication == null);
		// When the user name is exactly "CSS.Token", the password argument carries the token
		// instead of a password.
		m_bCssActive = sUser.equals("CSS.Token");

		// Handle connection params including URL parameters
		ConnParams rCP = new ConnParams();

		// The steps below run in a fixed order. The API session must exist before the version
		// check. The version flags decide how parameters are parsed (PROTOCOL key, EMBEDDED
		// default, default port). Parsing must finish before the URL is built, because the URL
		// needs the orb type, port and host path. Ralnetia capabilities can only be read once the
		// olap server is connected.
		try
		{
			// Create (grab)session before doing anything else, we use
			// this to provide nl messages for connection params errors.
			m_JAPI_Session = IRalnetia.Home.create("11.1.2");

			// Determine API capabilities
			getEdsCapabilities();

			// Parse all extra params from user
			parseConnParams(sConnParams, rCP);
			
			m_sEntServerName = sEntServer;

            // set locale
			if ( isAPS11_1_2() )
				m_JAPI_Session.setUserLocale( m_rLocale, false );

			// Update logging prefix if AdmSessionId given as URL param
			if (m_rstAdmSessionId.length() > 0)
			{
				m_rMessageLog.setPrefix("ADMAPS:" + sUser + ":" + "AdmSessionId " + m_rstAdmSessionId + ":");
			}

			// Construct URL here because we need HostPath parsed first
			m_rstEdsURL = parseEdsUrl(sEntServer, rCP.rstHostPath);
						
			connectEssServer(sUser, sPassword, rCP.rstNewPassword);

			getRalnetiaCapabilities();
		
			if (m_bServerSession)
			{
				m_rServer = new EESHssServer(this, m_sOlapServerName, m_rEssOlapServer);
			} else
			{
				IEssOlapApplication rEssApp = m_rEssOlapServer.getApplication(sApplication);
				m_Application = new EESHssApplication(this,
							rEssApp.getName(), rEssApp);
			}

			// limit grid rows for the session
			if (isAPS9_5_0())
			{
				// A negative maxQueryRows is sent as 1. Zero and positive values pass through
				// unchanged.
				int nGridRowVal = (m_nMaxQueryRows<0 ? 1 : m_nMaxQueryRows);
				((EssDomain)m_rDomain).setGridMaxRowsAndColsForSession(nGridRowVal, -1);
			}

		} catch (EssException ex)
		{
			String rstMsg = ex.getMessage();
			if (m_bEmbedded)
				rstMsg = rstMsg + " [OlapServer=" + m_sOlapServerName +
					"; mode=" + sEMBEDDED + ";]";
			else
				rstMsg = rstMsg + " [APS_URL=" + m_rstEdsURL +
					", OlapServer=" + m_sOlapServerName + "]";

			// Trace the real message from APS
			logDriverMessage(0, Level.DEBUG, rstMsg);
			throw createEESHssException("1003", ex, rstMsg);
		
		} finally 
		{
			// This also runs on the failure path. If sign-on worked but neither a server nor an
			// application object was built, the APS session is signed off here so it does not stay
			// open.
			if (m_Application == null && m_rServer == null)
			{ 
				// This means interactive mode with unconnected database.
				// Sign back off (Disconnect) since server and app are not specified.
				try 
				{
					disconnectAPS();
				} catch (EssException x) 
				{ // catch sign-off exception
					// This is caught silently since we were already recovering from previous exception.
				}
			}
		}	// finally
		return 0;
	} //connect()
		

	//helper method to connect to APS
	private void connectEssServer(String rstUser, String rstPassword,
			String rstNewPassword) throws EssException
	{
		// try to sign on; an expired password is tolerated if a new password is given
		try
		{
			connectEssServer( rstUser, rstPassword );
		}
		catch ( EssException x )
		{
			int nNativeCode = x.getNativeCode();
			// Any other failure, or an expired password with no new one supplied, is rethrown
			// unchanged.
			if ( ( nNativeCode == 1051090 || nNativeCode == 1051093 )
				&& rstNewPassword != null ) //error codes for sign on w/correct password that expired
			{
				// normal sign on failed, need to try new password
			}
			else
			{
				throw x;
			}
	}
		// Store the password in use, changing it first if a new one was given
		if ( rstNewPassword == null )
		{
			// m_sPassword is what reconnect signs on with later, so it must end up holding the
			// password that actually works. After a change this is the new one.
			m_sPassword = rstPassword;
		}
		else
		{
			// Sign off and disconnect before changing password
			if (m_rEssOlapServer.isConnected())
			{
				logDriverMessage(0, Level.INFO, "disconnect from olap server " + m_rEssOlapServer.getName()
						+ " Olap Server Session number "
						+ getOlapServerLoginId());
				m_rEssOlapServer.disconnect();
			}

			// Change Ralnetia password
			if ( isAPS9_3_0() )
			{
				// On APS 9.3 and later only the olap server connection is dropped and remade. The
				// APS session stays signed on.
				m_rEssOlapServer.changeOlapPassword( rstUser, rstPassword, rstNewPassword );
	
				// Connect with new password
				logDriverMessage(0, Level.INFO,"connect to olap server " + m_rEssOlapServer.getName());
				m_rEssOlapServer.connect();
			}
			else
			{
				m_JAPI_Session.changePassword( rstNewPassword );

				// sign off and sign on with the new password
				logDriverMessage(0, Level.INFO, "sign off APS");
				// Older APIs need a full sign-off and a new sign-on with the new password.
				m_JAPI_Session.signOff();

				connectEssServer(rstUser, rstNewPassword);
			}
	    
			// Assign password to this object
			m_sPassword = rstNewPassword;
		}
	} // connectEssServer(rstUser, rstPassword, rstNewPassword)
	
	//helper method to connect to APS
	private void connectEssServer(String rstUser, String rstPassword)
	throws EssException
	{
		logDriverMessage( 0, Level.INFO, "sign on APS (from user " + rstUser + ")" );
		if ( isAPS9_3_0() )
		{
			String rstApsURL = m_bEmbedded ? sEMBEDDED : m_rstEdsURL;
			m_rDomain = m_JAPI_Session.signOn(rstUser,
								  rstPassword,
								  m_bCssActive,
								  null,
								  rstApsURL);
		}
		else
		{
			if ( m_bCssActive )
			{
				// CSS token is passed in place of the password
				m_rDomain = m_JAPI_Session.signOn( rstPassword, m_rstDomainName, m_rstEdsURL );
			}
			else
			{
				m_rDomain = m_JAPI_Session.signOn( rstUser,
									  rstPassword,
									  m_rstDomainName,
									  m_rstEdsURL );
			}
		}

		m_sSignedOnUser = rstUser;
		// m_rstEssSessionMsg is appended to every driver log line until sign-off clears it.
		// Example: " (user u1, session s7, APS session abcd...wxyz)".
		if ( isAPS9_5_0() )
		{
			// build the session suffix appended to driver log messages
			String rstEssSessionId = ( ( Ralnetia ) m_JAPI_Session ).getSessionId();
			StringBuffer stEssSessionMsg = new StringBuffer(" (user ");
			stEssSessionMsg.append(rstUser);
			if(m_rstAdmSessionId.length() > 0)
			{
				stEssSessionMsg.append(", session ");
				stEssSessionMsg.append(m_rstAdmSessionId);
			}
			String rstMsg = "\n   ********** ADM session " + m_rstAdmSessionId + " using ";
			int nIdLength = rstEssSessionId.length();
			// Ids longer than 7 characters keep their first 4 and last 4 characters. A
			// 12-character id becomes "abcd...wxyz", and the full id is logged once here so the
			// short form can be matched back.
			if ( nIdLength > 7 )
			{
				// shorten id for display use purposes
				String rstPrefix = rstEssSessionId.substring( 0, 4 );
				String rstShortId = rstPrefix + "..." +
				rstEssSessionId.substring( nIdLength - 4, nIdLength );
				logDriverMessage( 0, Level.INFO, rstMsg + "\"" + rstShortId +
				"\" to represent APS session number " + rstEssSessionId );
				rstEssSessionId = rstShortId;
			}
			else
			{	// else unexpectedly short id, log it fully just to be safe
				logDriverMessage( 0, Level.INFO, rstMsg + "APS session " + rstEssSessionId );
			}
			stEssSessionMsg.append(", APS session ");
			stEssSessionMsg.append(rstEssSessionId);
			stEssSessionMsg.append(")");
			m_rstEssSessionMsg = stEssSessionMsg.toString();
		}

		// m_sOlapServerName may already carry ":port" and ":secure" suffixes added in
		// parseConnParams.
		m_rEssOlapServer = m_rDomain.getOlapServer(m_sOlapServerName);

		// Connect Ralnetia
		logDriverMessage( 0, Level.INFO, "connect to olap server " + m_rEssOlapServer.getName() );
		m_rEssOlapServer.connect();
	} // connectEssServer(rstUser, rstPassword)


	
	void reconnect( boolean bChangingCube ) throws APException
	{
		logDriverMessage( 0, Level.INFO, "reconnect()" );
		String rstAppName = null;
		String rstCurrentCubeName = null;
		if (m_Application != null)
		{
			rstAppName = m_Application.getName();
			EESHssCube rCube = m_Application.getCurrentCube();
			if(rCube != null)
				rstCurrentCubeName = rCube.getName();
		}
		
		// While this flag is set, disconnect keeps m_Application, so the same application object
		// is rebound below instead of being rebuilt.
		m_bReconnecting = true;
		try
		{
			// Disconnect closes the cube view, so after a cube switch openEssCubeView finds no
			// view and opens the new cube.
			disconnect(m_bReconnecting);
		} catch (Exception ex)
		{
			// errors are ignored here since the APS session may already be gone
		} finally
		{
			// clear reconnecting flag   
			m_bReconnecting = false;
		}
		

        // Connect to APS with current signed on user and password.
		try 
		{
			try
			{
				// Create (grab)session before doing anything else, we use
				// this to provide nl messages for connection params errors.
				m_JAPI_Session = IRalnetia.Home.create("11.1.2");
				
				// Recreate Ralnetia session. This will throw an exception, or the
				// statements below carry on.
				connectEssServer(m_sSignedOnUser, m_sPassword, null);

				// Recreate appropriate object
				if(m_bServerSession)
				{
					m_rServer = new EESHssServer(this, m_sOlapServerName, m_rEssOlapServer);
				}
				else
				{
					// limit grid rows for the session
					if (isAPS9_5_0())
					{
						int nGridRowVal = (m_nMaxQueryRows<0 ? 1 : m_nMaxQueryRows);
						((EssDomain)m_rDomain).setGridMaxRowsAndColsForSession(nGridRowVal, -1);
					}

					if(m_Application != null)
					{
						IEssOlapApplication rEssApp = m_rEssOlapServer.getApplication(rstAppName);
						m_Application.setEssOlapApp(rEssApp);
						// When changing cube, the caller opens the new cube itself, so the old
						// current cube is not reopened.
						if(!bChangingCube)
						{
							// reopen the cube that was current before reconnecting
							if(rstCurrentCubeName != null)
								m_Application.getAssociatedObject("Cube", rstCurrentCubeName);
						}
					}
				}
			} catch (EssException x)
			{
				throw createEESHssException("1003", x, x.getMessage());
			}
		} catch (EESHssException ex)
		{
			// append server context to error message.
			String rstServerName,  rstIsEmbedded = "";
			// The label only picks the name used in the log line below.
			if (isAPS9_3_0()) { rstServerName = "ApsServer"; }
			else if (isEDS9_0_0()) { rstServerName = "AhasServer"; }
			else { rstServerName = "EdsServer"; }

			if (m_bEmbedded) {rstIsEmbedded = "; mode=" + sEMBEDDED ; };
			
			String rstMsg = ex.getMessage();
			logDriverMessage( 0, Level.ERROR, rstMsg + " [" + rstServerName + "=" + m_sEntServerName +
					", OlapServer=" + m_sOlapServerName + rstIsEmbedded + ";]");  
			try
			{
				// The APS session is signed off only if the olap server is not connected, so a
				// failure after connecting leaves the session in place.
				if ( m_rEssOlapServer == null || ! m_rEssOlapServer.isConnected() )
				{
					try { disconnectAPS(); } catch( EssException x2 ) { }
				}
			
			} catch (EssException x2) { } // if invalid app/database this can cause an error but we don't care, continue
			throw ex;
		}

	} //reconnect()

	private void getEdsCapabilities() throws EssException
	{
		// get current dev version details
		String rstEdsVerDetail = m_JAPI_Session.getApiVersionDetail();
		logDriverMessage(0, Level.INFO, "connected to " + rstEdsVerDetail + " ");
	
		// Get EDS Version
		String rstEdsVer = m_JAPI_Session.getApiVersion();
		StringTokenizer stEdsVer = new StringTokenizer(rstEdsVer, ".");
		// A version string such as "11.1.2" gives major 11, minor 1, patch 2. "11.1" gives patch
		// 0. Fewer than two numeric parts throws.
		m_nEdsMajorVer =  Integer.parseInt(stEdsVer.nextToken());
		m_nEdsMinorVer =  Integer.parseInt(stEdsVer.nextToken());	
		// guard against supply of just major and minor numbers
		if (stEdsVer.hasMoreTokens())
			m_nEdsPatchVer = Integer.parseInt(stEdsVer.nextToken());
		else       
			m_nEdsPatchVer = 0; 
		
		
		// set variables
		m_bisEdsVer7_0_0 = (getEdsVer() >= 7.0);
		// True for 7.0.1 and later. 7.0.0 is false.
		m_bisEdsVer7_0_1 = (getEdsVer() > 7.0 || (getEdsVer() == 7.0 && m_nEdsPatchVer > 0));//include eds 7.0.1
		m_bisEdsVer7_1_0 = (getEdsVer() >= 7.1);
		// True for 7.1.2 and later. 7.1.0 and 7.1.1 are false.
		m_bisEdsVer7_1_2 = (getEdsVer() > 7.1 || (getEdsVer() == 7.1 && m_nEdsPatchVer > 1));//include eds 7.1.2
		m_bisEdsVer9_0_0 = (getEdsVer() >= 9.0);
		m_bisEdsVer9_3_0 = (getEdsVer() >= 9.3);
		m_bisEdsVer9_5_0 = (getEdsVer() >= 11.1);

		// detected by the presence of an API method rather than by version number
		m_bisEdsVer11_1_1_1 = true;
		// These two flags are set by whether the API classes on the classpath have the method, not
		// by the version string.
		try
		{
			EssLinkedObject.class.getMethod( "getNativeId", (Class[])null );    
		}
		catch (NoSuchMethodException x )
		{
			m_bisEdsVer11_1_1_1 = false;
		}

		// see if url drill through supported
		m_bisURLDTSupported = true;
		try
		{
			EssDataCell.class.getMethod( "isURLDrillThrough", (Class[])null );    
		}
		catch (NoSuchMethodException x )
		{
			m_bisURLDTSupported = false;
		}
		// True for 11.1.2 and later, for example 11.1.2 and 11.2.0. 11.1.1 is false.
		m_bisEdsVer11_1_2 = (getEdsVer() > 11.1 || (getEdsVer() == 11.1 && m_nEdsPatchVer > 1));//include eds 11.1.2
	}
	
	private void getRalnetiaCapabilities() throws EssException
	{
		// Get Ralnetia Server Version
		String rstEssVer = getOlapServer().getOlapServerVersion();
		logDriverMessage(0, Level.INFO, "connected to Ralnetia Server Version: " + rstEssVer + " ");
		
		// parse Ralnetia Version String to get Major and Minor Versions
		StringTokenizer stEssVer = new StringTokenizer(rstEssVer, ".");
		m_nEssMajorVer = Integer.parseInt(stEssVer.nextToken());
		m_nEssMinorVer = Integer.parseInt(stEssVer.nextToken());
		// guard against supply of just major and minor numbers
		if (stEssVer.hasMoreTokens())
			m_nEssPatchVer = Integer.parseInt(stEssVer.nextToken());
		else       
			m_nEssPatchVer = 0;

		// determine if Ralnetia supports the new commands
		double dEssVer = getEssVer();
		// True for Ralnetia 6.5 with patch 6 or 7, and for 7.1 and later.
		m_bisNewCmdSupported = ((((dEssVer == 6.5) &&
									((m_nEssPatchVer == 6) ||
									 (m_nEssPatchVer == 7)))) ||
									 (dEssVer >= 7.1));
	}
	
	
	
	// Determine connection parameters, including the optional ones as a URL type argument
	private void parseConnParams(String sConnParams, ConnParams rCP) 
	throws APException, java.io.UnsupportedEncodingException
	{
		final String sLOCALE_KEY = "locale";
		final String sDOMAIN_KEY = "DOMAIN";
		final String sOLAPSERVER_KEY = "olapServer";
		final String sOLAP_SERVER_KEY = "OLAP_SERVER";
		final String sESSBASEAGENTPORT_KEY = "ralnetiaAgentPort";
		final String sRALNETIA_AGENT_PORT_KEY = "RALNETIA_AGENT_PORT";
		final String sNEWPASSWORD_KEY = "newPassword";
		final String sORBTYPE_KEY = "orbType";
		final String sPROTOCOL_KEY = "PROTOCOL";
		final String sHOSTPATH_KEY = "HostPath";
		final String sPORT_KEY = "PORT";
		final String sUSECONNPOOL_KEY = "useConnPool";
		final String sCONNPEROP_KEY = "connPerOp";
		final String sUSECLUSTER_KEY = "useCluster";
		final String sUSEREPORTOPTION_KEY = "useReportOption";
		final String sUSE_REPORT_OPTION_KEY = "USE_REPORT_OPTION";
		final String sREMOVELINK_KEY = "removeLink";
		final String sREMOVE_LINK_KEY = "REMOVE_LINK";
		final String sMESSAGELOG_KEY = "messageLog";
		final String sMESSAGE_LOG_KEY = "MESSAGE_LOG";
		final String sAUDITLOG_KEY = "auditLog";
		final String sAUDIT_LOG_KEY = "AUDIT_LOG";
		final String sCLIENTMAJOR_KEY = "clientMajorVersion";
		final String sCLIENTMINOR_KEY = "clientMinorVersion";
		final String sADMMAJOR_KEY = "admMajorVersion";
		final String sADMMINOR_KEY = "admMinorVersion";
		final String sEMBEDDED_KEY = "EMBEDDED";
		final String sMAXQUERYROWS_KEY = "maxQueryRows";
		final String sNOHACUBELIST_KEY = "NoHACubeList";
		final String sADMSESSIONID_KEY = "AdmSessionId";
		final String sUSESSL_KEY = "USE_SSL";
		final String sLOG_CONSOLE_KEY = "LOG_TO_CONSOLE";

		// holding variables used for each connection param read. 
		// Values are collected first so that the same handling applies
		// whether they come from the connection string or from config/defaults.
		String sLocale = null;
		String sDomainName = null;
		String sOlapServer = null;
		String sRalnetiaAgentPort = null;
		String sOrbType = null;
		String sProtocol = null;
		String sHostPath = null;
		String sPort = null;
		String sClientMajorVer = null;
		String sClientMinorVer = null;
		String sAdmMajorVer = null;
		String sAdmMinorVer = null;
		String sUseConnPool = null;
		String sConnPerOp = null;
		String sUseCluster = null;
		String sUseReportOption = null;
		String sRemoveLink = null;
		String sMessageLog = null;
		String sAuditLog = null;
		String sEmbedded = null;
		String sMaxQueryRows = null;
		String sNoHACubeList = null;
		String sAdmSessionId = null;
		String sUseSSL = null;
		String sLogToConsole = null;

		// parse URL params from connection string
		if ( sConnParams != null )
		{// Parse params string
			// Entries are split on '?' and ';'. Example: "Driver?locale=en_US;olapServer=srv"
			// gives the driver name "Driver" and two key/value pairs.
			StringTokenizer stConnParams = new StringTokenizer(sConnParams, "?;");
			while (stConnParams.hasMoreTokens())
			{
				StringTokenizer stParam = new StringTokenizer(
					stConnParams.nextToken(), "=");

				// Driver class name is passed separately.
				if ( m_rstDriverClassName.length() == 0 
					&& stParam.countTokens() == 1 )
				{
					m_rstDriverClassName = stParam.nextToken();
				}
				else if ( stParam.countTokens() == 2 ) 
				{
					String sKey = stParam.nextToken();
				    // Only values are URL-decoded. Keys are matched case-insensitively, and a key
				    // given twice keeps its last value.
				    String sValue = URLDecoder.decode(stParam.nextToken(), "UTF-8");

					if (sKey.equalsIgnoreCase(sLOCALE_KEY))
						sLocale = sValue;
					else if (sKey.equalsIgnoreCase(sDOMAIN_KEY))
						sDomainName = sValue;
					else if (sKey.equalsIgnoreCase(sOLAPSERVER_KEY))
						sOlapServer = sValue;
					else if (sKey.equalsIgnoreCase(sESSBASEAGENTPORT_KEY))
						sRalnetiaAgentPort = sValue;
					else if (sKey.equalsIgnoreCase(sNEWPASSWORD_KEY))
						rCP.rstNewPassword = sValue;
					else if (sKey.equalsIgnoreCase(sORBTYPE_KEY))
						sOrbType = sValue;
					else if (isAPS9_3_0() && sKey.equalsIgnoreCase(sPROTOCOL_KEY))
						sProtocol = sValue;     
					else if (sKey.equalsIgnoreCase(sHOSTPATH_KEY))
						sHostPath = sValue;     
					else if (sKey.equalsIgnoreCase(sPORT_KEY))
						sPort = sValue;
					else if (sKey.equalsIgnoreCase(sCLIENTMAJOR_KEY))
						sClientMajorVer = sValue;
					else if (sKey.equalsIgnoreCase(sCLIENTMINOR_KEY))
						sClientMinorVer = sValue;
					else if (sKey.equalsIgnoreCase(sADMMAJOR_KEY))
						sAdmMajorVer = sValue;
					else if (sKey.equalsIgnoreCase(sADMMINOR_KEY))
						sAdmMinorVer = sValue;
					else if (sKey.equalsIgnoreCase(sUSECONNPOOL_KEY))
						sUseConnPool = sValue;
					else if (sKey.equalsIgnoreCase(sCONNPEROP_KEY))
						sConnPerOp = sValue;
					else if (sKey.equalsIgnoreCase(sUSECLUSTER_KEY))
						sUseCluster = sValue;
					else if (sKey.equalsIgnoreCase(sUSEREPORTOPTION_KEY))
						sUseReportOption = sValue;
					else if (sKey.equalsIgnoreCase(sUSE_REPORT_OPTION_KEY))
						sUseReportOption = sValue;
					else if (sKey.equalsIgnoreCase(sREMOVELINK_KEY))
						sRemoveLink = sValue;
					else if (sKey.equalsIgnoreCase(sMESSAGELOG_KEY))
						sMessageLog = sValue;
					else if (sKey.equalsIgnoreCase(sAUDITLOG_KEY))
						sAuditLog = sValue;
					else if (sKey.equalsIgnoreCase(sEMBEDDED_KEY))
						sEmbedded = sValue;
					else if (sKey.equalsIgnoreCase( sMAXQUERYROWS_KEY ) )
						sMaxQueryRows = sValue;
					else if (sKey.equalsIgnoreCase( sNOHACUBELIST_KEY ) )
						sNoHACubeList = sValue;
					else if (sKey.equalsIgnoreCase( sADMSESSIONID_KEY ) )
						sAdmSessionId = sValue;
					else if (sKey.equalsIgnoreCase( sUSESSL_KEY ))
						sUseSSL = sValue;
					else if ( sKey.equalsIgnoreCase( sLOG_CONSOLE_KEY ) )
						sLogToConsole = sValue; 
				}
			}
		}

		// Set variables properly from given connection string params or config if unspecified
		// and perform any validation necessary in the process. 
		setLocale(sLocale); // just handles property
		
		// The following could be default, user-specified or config-specified
		m_rstDomainName = (sDomainName != null) ? sDomainName : getAdmApsProperty(sDOMAIN_KEY, "ralnetia");	
		// Connection string first, then admaps.properties, then the built-in default.
		m_sOlapServerName = (sOlapServer != null) ? sOlapServer : getAdmApsProperty(sOLAP_SERVER_KEY, "localhost");

		// Append agent port value to machine part of name.
		// The port comes from the connection string or from config; if empty, the name is left as is.
		if (sRalnetiaAgentPort == null)
			sRalnetiaAgentPort = getAdmApsProperty(sRALNETIA_AGENT_PORT_KEY); // config properties

		// Only allow defined integers to concat to olap server name
		if ((sRalnetiaAgentPort.length() > 0))
		{
			try
			{
				Integer.parseInt( sRalnetiaAgentPort );
			}
			catch ( NumberFormatException x )
			{
				throw createEESHssException("4002", x, sRALNETIA_AGENT_PORT_KEY + "=" + sRalnetiaAgentPort);
			}
			// Everything from the first ':' on is replaced. "srv:1423" with port 2000 becomes
			// "srv:2000".
			int iIndex = m_sOlapServerName.indexOf(":");
			if(iIndex > -1)
				m_sOlapServerName = m_sOlapServerName.substring(0,iIndex); //get rid of port in name if exists
			// Construct server name with port value
			m_sOlapServerName = m_sOlapServerName + ":" + sRalnetiaAgentPort;
		}

		// USE_SSL affects server name, append :secure to the server spec if on
		if ( validateBooleanProperty(sUSESSL_KEY, sUseSSL, false)) // 1 or TRUE means on
		{
			// This is applied after the port, so the result reads "srv:2000:secure".
			m_sOlapServerName += ":secure";
		}

		// Get version info and throw error early if any text doesn't convert to integer
		if (sClientMajorVer != null)
			try
			{ m_nClientMajorVer = Integer.parseInt( sClientMajorVer ); }
			catch (NumberFormatException x)
			{ throw createEESHssException("4002", x, sCLIENTMAJOR_KEY + "=" + sClientMajorVer); }
	
		// Version numbers not supplied stay at -1.
		if ( sClientMinorVer != null )
			try
			{ m_nClientMinorVer = Integer.parseInt( sClientMinorVer ); }
			catch (NumberFormatException x)
			{ throw createEESHssException("4002", x, sCLIENTMINOR_KEY + "=" + sClientMinorVer); }

		if ( sAdmMajorVer != null )
			try
			{ m_nAdmMajorVer = Integer.parseInt( sAdmMajorVer ); }
			catch (NumberFormatException x)
			{ throw createEESHssException("4002", x, sADMMAJOR_KEY + "=" + sAdmMajorVer); }

		if ( sAdmMinorVer != null )
			try
			{ m_nAdmMinorVer = Integer.parseInt( sAdmMinorVer ); }
			catch (NumberFormatException x)
			{ throw createEESHssException("4002", x, sADMMINOR_KEY + "=" + sAdmMinorVer); }

		// Config fallbacks use the upper-case key names, even where the connection string also
		// accepts the camel-case spelling.
		m_bUseReportOption = validateBooleanProperty( sUSE_REPORT_OPTION_KEY, sUseReportOption, true );		

		// Switch variables.
		m_bRemoveLink = validateBooleanProperty( sREMOVE_LINK_KEY, sRemoveLink, false );
		m_bUseMessageLog = validateBooleanProperty( sMESSAGE_LOG_KEY, sMessageLog, false );
		m_bUseAuditLog = validateBooleanProperty( sAUDIT_LOG_KEY, sAuditLog, false );
		m_bLogToConsole = validateBooleanProperty( sLOG_CONSOLE_KEY, sLogToConsole, false );
		
		// for APS embedded is default to true
		if (isAPS9_3_0()) m_bEmbedded = validateBooleanProperty(sEMBEDDED_KEY, sEmbedded, true);

		// Only get the following attributes if embedded not used
		if (!m_bEmbedded) 
		{
			// use whatever orb type is found and let API tell us which is wrong
			if (sOrbType != null) // given in the connection string
			{
				// Orb type precedence: orbType in the connection string, then PROTOCOL (string,
				// then config), then orbType from config (APS only), then the version default.
				try
				{
					m_rOrbType = IRalnetia.EEssOrbPluginType.sm_fromString( sOrbType );
				} catch ( EssException x )
				{
					throw createEESHssException("4002", x, sORBTYPE_KEY + "=" + sOrbType);
				}
			} else {
				if (sProtocol == null) // get from config
					sProtocol = getAdmApsProperty(sPROTOCOL_KEY); 
				// parse through the (parameter-passed or config) sProtocol string
				if (sProtocol.length() > 0) { // had either param-passed or config
					try
					{
						m_rOrbType = IRalnetia.EEssOrbPluginType.sm_fromString( sProtocol );
					} catch ( EssException x )
					{
						throw createEESHssException("4002", x, sPROTOCOL_KEY + "=" + sProtocol);
					}//try-catch
				} else {
					if ( isAPS9_3_0() ) {
						//if non-empty value found in config, use it; otherwise use APS default ORB type
						sOrbType = getAdmApsProperty(sORBTYPE_KEY);
						if ( sOrbType.length() > 0 )
						{
							try
							{
								m_rOrbType = IRalnetia.EEssOrbPluginType.sm_fromString( sOrbType );
							} catch ( EssException x )
							{
								throw createEESHssException("4002", x, sORBTYPE_KEY + "=" + sOrbType);
							}
						} else {
							m_rOrbType = rAPS_DEFAULT_ORBTYPE;
						}
					} else {
						m_rOrbType = rEDS_DEFAULT_ORBTYPE;
					}
				}
			}

			// When embedded, orb type, host path and port stay unset (null, null, -1). parseEdsUrl
			// then returns the server name as given.
			rCP.rstHostPath = (sHostPath != null) ? sHostPath : getAdmApsProperty(sHOSTPATH_KEY);
			if (rCP.rstHostPath.length() == 0)
				rCP.rstHostPath = sDEFAULT_HOSTPATH;

			if (sPort == null)
				sPort = getAdmApsProperty(sPORT_KEY);
			if (sPort.length() > 0)
			{
				try
				{
					m_nPort = Integer.parseInt( sPort );
				} catch ( NumberFormatException x )
				{
					throw createEESHssException("4002", x, sPORT_KEY + "=" + sPort);
				}
			} else {
				// The default port is 13080 for APS and 5001 for EDS.
				m_nPort = isAPS9_3_0() ? nAPS_DEFAULT_PORT : nEDS_DEFAULT_PORT;
			}
		}

		// These three switches are read only before APS 9.3, only from the connection string, and
		// only as TRUE or FALSE. "1" and "0" are rejected here, unlike validateBooleanProperty.
		if (!isAPS9_3_0() && sUseConnPool != null)
		{
			if (sUseConnPool.equalsIgnoreCase(sTRUE))
				m_bUseConnPool = true;
			else if (!sUseConnPool.equalsIgnoreCase(sFALSE))
				throw createEESHssException("4002", null, sUSECONNPOOL_KEY + "=" + sUseConnPool);
		}

		if (!isAPS9_3_0() && sConnPerOp != null)
		{
			if (sConnPerOp.equalsIgnoreCase(sTRUE))
				m_bConnPerOp = true;
			else if (!sConnPerOp.equalsIgnoreCase(sFALSE))
				throw createEESHssException("4002", null, sCONNPEROP_KEY + "=" + sConnPerOp);
		}

		if (!isAPS9_3_0() && sUseCluster != null)
		{
			if (sUseCluster.equalsIgnoreCase(sTRUE))
				m_bUseCluster = true;
			else if (!sUseCluster.equalsIgnoreCase(sFALSE))
				throw createEESHssException("4002", null, sUSECLUSTER_KEY + "=" + sUseCluster);
		}

		if (sMaxQueryRows != null)
		{
			try
			{
				// Negative values are accepted here. connect and reconnect turn them into 1.
				m_nMaxQueryRows = Integer.parseInt( sMaxQueryRows );
			} catch ( NumberFormatException x )
			{
				throw createEESHssException("4002", x, sMAXQUERYROWS_KEY + "=" + sMaxQueryRows);
			}
		}

		m_rstNoHACubeList = (sNoHACubeList != null) ? sNoHACubeList : getAdmApsProperty(sNOHACUBELIST_KEY);

		if (sAdmSessionId != null)
			m_rstAdmSessionId = sAdmSessionId;
	} // parseConnParams()

	// Accepts 1/TRUE or 0/FALSE; an empty value keeps the default
	private boolean validateBooleanProperty(String rstKey, String rstValue, boolean bDefault)
	throws EESHssException
	{
		boolean bResult = bDefault;
		// A null value means "not in the connection string", so the config value for the same key
		// is used. An empty result keeps bDefault.
		if (rstValue == null)
			rstValue = getAdmApsProperty(rstKey);
		if (rstValue.length() > 0)
		{
			// Matching is case-insensitive for TRUE and FALSE. Anything else throws 4002 naming
			// the key and value.
			if (rstValue.equals("1") || rstValue.equalsIgnoreCase(sTRUE))
			{
				bResult = true;
			}
			else if (rstValue.equals("0") || rstValue.equalsIgnoreCase(sFALSE))
			{
				bResult = false;
			}
			else
			{
				throw createEESHssException("4002", null, rstKey + "=" + rstValue);
			}
		}
		return bResult;
	}

	// Builds "<orbType>://<machine>:<port>" followed by the given path or the host path
	private String parseEdsUrl(String rstEdsServer, String rstHostPath)
	{
		if (isAPS9_3_0() && m_bEmbedded)
			return rstEdsServer;

		// skip leading slashes
		boolean bIsEmpty = true;
		int iMachineStart;
		// A server string made only of slashes, or an empty one, yields a null URL.
		for (iMachineStart = 0; iMachineStart < rstEdsServer.length(); iMachineStart++)
		{
			if (rstEdsServer.charAt(iMachineStart) != '/')
			{
				bIsEmpty = false;
				break;
			}
		}
		if (bIsEmpty)
			return null;

		int iMachineEnd;
		for (iMachineEnd = iMachineStart + 1; iMachineEnd < rstEdsServer.length()
				&& rstEdsServer.charAt(iMachineEnd) != '/'; iMachineEnd++)
		{
		}
		String rstServer = rstEdsServer.substring(iMachineStart, iMachineEnd);
		String rstURL = m_rOrbType.toString() + "://" + rstServer + ":" + Integer.toString(m_nPort);
		// A path after the machine name is kept as given. A single trailing '/' or no path at all
		// gets "/" plus the host path. "//host" gives "<orbType>://host:<port>/aps/JAPI" when the
		// default host path is used.
		if (iMachineEnd < rstEdsServer.length() - 1)
			rstURL = rstURL + rstEdsServer.substring(iMachineEnd);
		else
			rstURL = rstURL + "/" + rstHostPath;
		return rstURL;
	}

	int disconnect(boolean bReconnecting) throws APException
	{
		int rc = 0;
		// Not signed on: nothing to close, and the result is 0.
		if (m_rDomain == null)
			return rc;

		String sAppName = (m_Application == null) ? null : m_Application.getName();
		try
		{
			closeCubeConnections();
		} catch (APException x)
		{
			rc = -1;
			throw createEESHssException("1005", x, x.getMessage());
		} finally
		{
			// The nested finally blocks make sign-off and clearing the object references run even
			// when closing the cube view fails. If both steps throw, the sign-off exception is the
			// one that propagates.
			try
			{
				disconnectAPS();
			} catch (EssException x)
			{
				rc = -1;
				throw createEESHssException("1005", x, x.getMessage());
			} finally
			{
				// keep the application object when reconnecting
				if (!bReconnecting)
					m_Application = null;
				m_rServer = null;
			}
		}

		if (m_rMessageLog != null && sAppName != null)
			m_rMessageLog.logMessage(0, "disconnected from application: " + sAppName);
		return rc;
	}

	private void disconnectAPS() throws EssException
	{
		try
		{
			if (m_rEssOlapServer != null && m_rEssOlapServer.isConnected())
			{
				logDriverMessage(0, Level.DEBUG, "disconnect from olap server " + m_rEssOlapServer.getName());
				m_rEssOlapServer.disconnect();
			}
		} finally
		{
			// References are cleared even when disconnect or sign-off throws, so the session
			// always reads as disconnected afterwards.
			m_rEssOlapServer = null;
			try
			{
				if (m_JAPI_Session != null && m_JAPI_Session.isSignedOn())
				{
					logDriverMessage(0, Level.DEBUG,
							"signing off APS session " + ((Ralnetia) m_JAPI_Session).getSessionId());
					// Cleared before sign-off so later log lines stop carrying the old session id.
					m_rstEssSessionMsg = "";
					m_JAPI_Session.signOff();
				}
			} finally
			{
				m_JAPI_Session = null;
				m_rDomain = null;
			}
		}
	}

	// expects a locale string such as "en" or "en_US"
	public void setLocale(String rstLocale)
	{
		if (rstLocale != null && rstLocale.length() > 0)
		{
			// "en_US" gives language "en" and country "US". "en" gives an empty country. A
			// one-character string is ignored. The locale is adopted only if the environment
			// accepts it.
			String language = (rstLocale.length() >= 2) ? rstLocale.substring(0, 2) : "";
			String country = (rstLocale.length() >= 5) ? rstLocale.substring(3, 5) : "";
			if (!language.equals(""))
			{
				Locale loc = new Locale(language, country);
				if (m_rEnvironment.setCurrentLocale(loc))
					m_rLocale = loc;
			}
		}
	}

	public EESHssMessageLog getMessageLog()
	{
		return m_rMessageLog;
	}

	public void logMessageWithAffix(int iDebugLevel, String rst)
	{
		m_rMessageLog.logMessage(iDebugLevel, rst + getLogAffix());
	}

	public String getLocale()
	{
		return m_rLocale.toString();
	}

	public Locale getLocaleLocale()
	{
		return m_rLocale;
	}

	/**
	 * The arguments are not used. The count is the size of the error list.
	 */
	public int getErrorCount(int hHssConnSession, int[] cursor, int[] count)
	{
		return m_vErrors.size();
	}

	public int getError(int[] cursor, int nIndex, String[] message, int[] errorCode, int[] severity)
	{
		int rc = 0;
		if (nIndex < m_vErrors.size())
		{
			Integer oErrCode = (Integer) m_vErrors.elementAt(nIndex);
			int nErrCode = oErrCode.intValue();
			// severity is derived from the error code range
			if (nErrCode < 4400)
				severity[0] = 8;
			else if (nErrCode < 4500)
				severity[0] = 7;
			else if (nErrCode < 4600)
				severity[0] = 4;
			else if (nErrCode < 4700)
				severity[0] = 3;
			else
				severity[0] = 2;
			try
			{
				// If the lookup throws, message[0] is left as the caller passed it.
				message[0] = m_rEnvironment.getLocalizedString(oErrCode.toString());
			} catch (Exception ex)
			{
			}
			errorCode[0] = nErrCode;
		}
		else
		{
			rc = -1;
		}
		return rc;
	}

	public IEssCubeView openEssCubeView(String rstApp, String rstCubeName, boolean bReadOnly)
	throws APException
	{
		try
		{
			// On APS 9.3 and later one connection serves one cube. Asking for a different cube
			// reconnects, which also closes the current view.
			if (isAPS9_3_0())
			{
				// a different cube needs a new connection
				if (m_rstConnCubeName != null && !m_rstConnCubeName.equalsIgnoreCase(rstCubeName))
				{
					logDriverMessage(0, Level.DEBUG,
							"switching cube from " + m_rstConnCubeName + " to " + rstCubeName + " in "
							+ m_Application.getName());
					reconnect(true);
				}
				setConnCubeName(rstCubeName);
			}
			// Only one view is cached. Whenever one is open it is returned as is, whatever cube
			// name is passed.
			if (m_rEssCubeView == null)
			{
				logDriverMessage(0, Level.DEBUG, "OpenEssCubeView " + rstCubeName);
				if (isAPS9_3_0())
				{
					m_rEssCubeView = m_rDomain.openCubeView(sADM_CVName_ + rstCubeName, m_sOlapServerName, rstApp,
							rstCubeName);
				}
				else
				{
					m_rEssCubeView = m_rDomain.openCubeView(sADM_CVName_ + rstCubeName, m_sOlapServerName, rstApp,
							rstCubeName, m_bUseConnPool, m_bConnPerOp, m_bUseCluster, bReadOnly);
				}
				// Failures setting hybrid analysis are ignored, and the view is still returned.
				try
				{
					m_rEssCubeView.setHybridAnalysisEnabled(true);
					m_rEssCubeView.updatePropertyValues();
				} catch (Exception e)
				{
				}
			}
		} catch (Exception x)
		{
			throw createEESHssException("4008", x, x.getMessage());
		}
		return m_rEssCubeView;
	}

	public boolean isEssCubeViewOpen()
	{
		return m_rEssCubeView != null;
	}

	public void closeCubeConnections() throws APException
	{
		try
		{
			closeCubeView();
		} catch (EssException x)
		{
			throw createEESHssException("1007", x, x.getMessage());
		}
		if (m_Application != null)
			m_Application.close();
	}

	void closeCubeView() throws EssException
	{
		try
		{
			if (m_rEssCubeView != null)
			{
				logDriverMessage(0, Level.DEBUG, "CloseEssCubeView " + m_rEssCubeView.getName());
				m_rEssCubeView.close();
			}
		} finally
		{
			// The field is cleared even if close throws, so the next open starts fresh.
			m_rEssCubeView = null;
		}
	}

	protected void killOwnRequest() throws APException
	{
		try
		{
			m_rEssOlapServer.killOwnRequest();
		} catch (EssException x)
		{
			throw createEESHssException("4006", x, x.getMessage());
		}
	}

	public String getUser()
	{
		return m_sSignedOnUser;
	}

	public String getPassword()
	{
		// Once a new password has been set, it takes precedence over the stored one.
		return (m_sNewPassword != null) ? m_sNewPassword : m_sPassword;
	}

	public IEssOlapServer getOlapServer()
	{
		return m_rEssOlapServer;
	}

	public long getOlapServerLoginId() throws EssException
	{
		return ((EssOlapServer) m_rEssOlapServer).getLoginId();
	}

	public String getOlapServerName()
	{
		return m_sOlapServerName;
	}

	public String getApplicationName()
	{
		return m_Application.getName();
	}

	public boolean getUseConnPool()
	{
		return m_bUseConnPool;
	}

	public boolean getConnPerOp()
	{
		return m_bConnPerOp;
	}

	public boolean getUseCluster()
	{
		return m_bUseCluster;
	}

	@Override
	public String toString()
	{
		return "EESHssSession";
	}

	public EESHssEnvironment getEnvironment()
	{
		return m_rEnvironment;
	}

	protected void setNewPassword(String rstNewPassword)
	{
		m_sNewPassword = rstNewPassword;
	}

	// static class types first, then the ones created for this session
	public EESHssClassType getClassType(String rstName)
	{
		// Static class types win over session-created ones with the same name.
		EESHssClassType rClassType = EESHssClassTypeFactory.getClassType(rstName);
		if (rClassType != null)
			return rClassType;
		if (m_rDynamicClassTypeHash == null)
			return null;
		return (EESHssClassType) m_rDynamicClassTypeHash.get(rstName);
	}

	public EESHssClassType createClassType(String rstName)
	{
		if (m_rDynamicClassTypeHash == null)
			m_rDynamicClassTypeHash = new Hashtable();
		// An existing dynamic type with the same name is replaced.
		EESHssClassType rClassType = new EESHssClassType(rstName, "");
		m_rDynamicClassTypeHash.put(rstName, rClassType);
		return rClassType;
	}

	protected void removeDynamicClassType(String rstName)
	{
		if (m_rDynamicClassTypeHash != null && rstName != null)
			m_rDynamicClassTypeHash.remove(rstName);
	}

	protected void removeDCTsStartWith(String rstPrefix)
	{
		if (m_rDynamicClassTypeHash != null && rstPrefix != null)
		{
			Enumeration rKeys = m_rDynamicClassTypeHash.keys();
			while (rKeys.hasMoreElements())
			{
				String rstDCT = (String) rKeys.nextElement();
				if (rstDCT.startsWith(rstPrefix))
					m_rDynamicClassTypeHash.remove(rstDCT);
			}
		}
	}

	public EESHssException createEESHssException(String rstErrorKey, Exception rException, String rstAdditionalInfo)
	{
		String rstAffix = getLogAffix();
		return getEnvironment().createEESHssException(rstErrorKey, rException, rstAffix, rstAdditionalInfo);
	}

	public EESHssException createEESHssExceptionWithFormat(String rstErrorKey, Exception rException,
			String[] arstAdditionalInfo)
	{
		String rstAffix = getLogAffix();
		return getEnvironment().createEESHssException(rstErrorKey, rException, rstAffix, arstAdditionalInfo);
	}

	// thread and time details appended to messages when milliseconds are enabled
	String getLogAffix()
	{
		// Read once when the class loads. Example suffix: "\n(thread:main) (<local date>)
		// (ms:<epoch ms>)\n".
		if (m_bUsingMilliseconds)
		{
			return new StringBuilder().append("\n(thread:").append(Thread.currentThread().getName()).append(")")
					.append(" (").append(new Date().toLocaleString()).append(")").append(" (ms:")
					.append(System.currentTimeMillis()).append(")\n").toString();
		}
		return "";
	}

	public boolean isLogEnabled(int iLoggerName, Level rDebugLevel)
	{
		return ADMLogger.isLogEnabled(iLoggerName, rDebugLevel);
	}

	public void logDriverMessage(int iLoggerName, Level rDebugLevel, String rstLogMsg)
	{
		// The APS session suffix is added only after sign-on on APS 9.5 and later. It is empty
		// otherwise.
		rstLogMsg = rstLogMsg + m_rstEssSessionMsg;
		ADMLogger.logMessage(iLoggerName, rDebugLevel, rstLogMsg);
		// Console output happens only if the logger is enabled for this level as well.
		if (m_bLogToConsole && isLogEnabled(iLoggerName, rDebugLevel))
			System.out.println(rstLogMsg);
	}

	protected String getConnCubeName()
	{
		return m_rstConnCubeName;
	}

	protected void setConnCubeName(String rstCubeName)
	{
		m_rstConnCubeName = rstCubeName;
	}

	protected IRalnetia getJAPI_Session()
	{
		return m_JAPI_Session;
	}

	protected IEssDomain getDomain()
	{
		return m_rDomain;
	}

	protected String getEntServerName()
	{
		return m_sEntServerName;
	}

	protected String getEDSURL()
	{
		return m_rstEdsURL;
	}

	protected IRalnetia.EEssOrbPluginType getOrbType()
	{
		return m_rOrbType;
	}

	protected int getPort()
	{
		return m_nPort;
	}

	protected int getMaxRowNumbers()
	{
		return m_nMaxQueryRows;
	}

	protected String getNoHACubeList()
	{
		return m_rstNoHACubeList;
	}

	public int getClientMajorVer()
	{
		return m_nClientMajorVer;
	}

	public int getClientMinorVer()
	{
		return m_nClientMinorVer;
	}

	public int getAdmMajorVer()
	{
		return m_nAdmMajorVer;
	}

	public int getAdmMinorVer()
	{
		return m_nAdmMinorVer;
	}

	// major.minor as a number
	private double getEdsVer()
	{
		// Major 11 and minor 1 give 11.1. The flags above compare against this value.
		return Double.parseDouble(Integer.toString(m_nEdsMajorVer) + "." + Integer.toString(m_nEdsMinorVer));
	}

	private double getEssVer()
	{
		return Double.parseDouble(Integer.toString(m_nEssMajorVer) + "." + Integer.toString(m_nEssMinorVer));
	}

	public boolean isEDS7_0_1()
	{
		return m_bisEdsVer7_0_1;
	}

	public boolean isUnicodeSupported()
	{
		return m_bisEdsVer7_0_0;
	}

	public boolean isASOCubeSupported()
	{
		return m_bisEdsVer7_1_0;
	}

	public boolean isMDXSupported()
	{
		return m_bisEdsVer7_1_0;
	}

	public boolean isEDS7_1_2()
	{
		return m_bisEdsVer7_1_2;
	}

	public boolean isASOAppSupported()
	{
		return m_bisEdsVer7_1_2;
	}

	public boolean isOutlineReplaced()
	{
		return m_bisEdsVer7_1_2;
	}

	public boolean isEDS9_0_0()
	{
		return m_bisEdsVer9_0_0;
	}

	public boolean isNonUniqueMemberNamesSupported()
	{
		return m_bisEdsVer9_0_0;
	}

	protected boolean isKillRequestSupported()
	{
		return m_bisEdsVer9_0_0;
	}

	public boolean isAPS9_3_0()
	{
		return m_bisEdsVer9_3_0;
	}

	public boolean isAPS9_5_0()
	{
		return m_bisEdsVer9_5_0;
	}

	public boolean isMemberTypeSupported()
	{
		return m_bisEdsVer9_5_0;
	}

	public boolean isAPS11_1_1_1()
	{
		return m_bisEdsVer11_1_1_1;
	}

	public boolean isURLDTSupported()
	{
		return m_bisURLDTSupported;
	}

	public boolean isAPS11_1_2()
	{
		return m_bisEdsVer11_1_2;
	}

	protected boolean isEmbedded()
	{
		return m_bEmbedded;
	}

	protected boolean isReconnecting()
	{
		return m_bReconnecting;
	}

	public boolean isNewCmdSupported()
	{
		return m_bisNewCmdSupported;
	}

	/**
	 * Recomputed on every call from the Ralnetia version read at connect.
	 */
	public boolean isResetCmdFixed()
	{
		return getEssVer() >= 9.3;
	}

	protected boolean getUseReportOption()
	{
		return m_bUseReportOption;
	}

	public boolean getRemoveLink()
	{
		return m_bRemoveLink;
	}

	public boolean getUseADM4JMessageLog()
	{
		return m_bUseMessageLog;
	}

	public boolean getUseADM4JAuditLog()
	{
		return m_bUseAuditLog;
	}

	protected void setTransaction(EESHssTransaction rTrx)
	{
		m_rTransaction = rTrx;
	}

	protected EESHssTransaction getTransaction()
	{
		return m_rTransaction;
	}

	protected boolean isServerSession()
	{
		return m_bServerSession;
	}

	public static boolean isUsingMilliseconds()
	{
		String enable = getAdmProperty("ENABLE_MILLISECONDS", "0");
		return enable != null && enable.equals("1");
	}

	public static String getAdmProperty(String key, String defaultValue)
	{
		return admProperties.getProperty(key, defaultValue);
	}

	public static String getAdmProperty(String key)
	{
		return admProperties.getProperty(key);
	}

	public static String getAdmApsProperty(String key, String defaultValue)
	{
		return admApsProperties.getProperty(key, defaultValue);
	}

	// returns an empty string when the property is not set
	public static String getAdmApsProperty(String key)
	{
		// Callers rely on "" for unset keys and call length() without a null check.
		return admApsProperties.getProperty(key, "");
	}

	/**
	 * Carries the parsed values that connect needs but that are not kept as session fields.
	 */
	private class ConnParams
	{
		String rstNewPassword;
		String rstHostPath;
	}
}
