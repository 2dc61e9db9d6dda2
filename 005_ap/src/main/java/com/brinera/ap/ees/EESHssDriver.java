package com.brinera.ap.ees;

import com.ralnetia.api.base.EssException;
import com.brinera.ap.APException;
import com.brinera.ap.IAPResultSet;
import com.brinera.ap.adm.HssEnvironment;
import com.brinera.ap.adm.IAP_InternalConnSession7;
import com.brinera.ap.adm.IAP_InternalDriverServices;
import com.brinera.utility.Level;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Evaluates requests from the HSS and redirects them to the appropriate Driver classes.
 * 
 * Failed driver calls may be retried after a reconnect to the server, controlled by the
 * RETRY_ATTEMPTS, RECONNECT_ATTEMPTS, RECONNECT_DELAY_SECS and RECONNECT_ERRORS properties.
 */
public class EESHssDriver implements IAP_InternalConnSession7, Serializable
{
	static final String MSGLOG_DATAQRY	  = "com.brinera.ap.adm.msglog.dataquery ";	// Message log code
	static final String MSGLOG_MEMQRY	  = "com.brinera.ap.adm.msglog.memberquery ";  // Message log code
	static final String AUDIT_MEMQRY	  = "com.brinera.ap.adm.audit.memberquery ";   // Audit Message code
	static final String AUDIT_DATAQRY	  = "com.brinera.ap.adm.audit.dataquery ";		// Audit Message code
	static final int	LOG_TYPE_MEMBERQUERY = 1;												// Message log type
	static final int	LOG_TYPE_DATAQUERY	= 2;												// Message log type
	static final int	DEFVAL_RETRY_ATTEMPTS		= 1;										// Default Retry attempts for general driver calls.
	static final int	DEFVAL_RECONNECT_ATTEMPTS   = 1;										// Default Retry attempts for Reconnect.
	static final int	DEFVAL_RECONNECT_DELAY_SECS = 60;										// Default wait time in seconds before a reconnect attempt.

	private EESHssSession 						  m_rSession = null;
	/**
	 * One counter is shared by every retrying method, not kept per call. It is reset to 0 after
	 * each success and before each final throw, so one request's failures never carry into the
	 * next. With RETRY_ATTEMPTS = 1 a failing call runs at most twice.
	 */
	private int									  m_nRetryAttempt = 0;
	/**
	 * Stays at the default until the retry properties are first loaded.
	 */
	private int									  m_nMaxRetryAttempts = DEFVAL_RETRY_ATTEMPTS;
	/**
	 * Counts reconnect attempts since this driver was created or last reconnected. The constructor
	 * and each successful reconnect set it back to 0, so once it passes RECONNECT_ATTEMPTS without
	 * a success no later failure on this driver gets a reconnect.
	 */
	private int									  m_iReconnectAttempt = 0;
	/**
	 * -1 means the reconnect properties have not been read yet. getReconnectParams() always leaves
	 * a value from 0 to 10 here, so they are read only once.
	 */
	private int									  m_nMaxReconnects = -1;
	private int									  m_nReconnectDelay = DEFVAL_RECONNECT_DELAY_SECS;
	/**
	 * Set only by an ALL entry in RECONNECT_ERRORS and never cleared.
	 */
	private boolean								  m_bReconnectAllErrors;
	/**
	 * Keys are the eligible error codes, and the values are unused empty strings. It is null until
	 * the properties are loaded.
	 */
	private Hashtable<Integer, String>			  m_rhtReconnectErrors;

	
	// OLAP Server error codes
	static final int NET_TCP_RECEIVETIMEOUT				= 1042017;
	static final int NET_TCP_SENDTIMEOUT				= 1042018;
	static final int NET_TCP_CONNECT					= 1042006;
	static final int NET_TCP_PRECEIVE					= 1042013;
	static final int NET_TCP_SEND						= 1042012;
	static final int APS_INVALID_SESSION_ID 			= 6;
	static final int NET_TCP_NAME 						= 1042015;
	static final int AD_MSGRM_LOGOUTONMARK 				= 1013095;
	static final int AD_MSGAR_FORCELOGOUT 				= 1013220;
	static final int AD_AMSG_USERLOGGEDOUT 				= 1051063;
	static final int AD_AMSG_AUTOLOGOUT 				= 1051069;
	static final int AD_MSGRM_INVALIDLOGINID 			= 1013136;
	static final int API_BAD_HCTX 						= 1030001;
	static final int API_BAD_STATE 						= 1030002;
	static final int AD_AMSG_LOS 						= 1051021;
	static final int AD_AMSG_ILIRF 						= 1051007;

	
	/**
	 * Constructor-Sets the session handle. Will be null to indicate no active
	 * session.
	 */
	public EESHssDriver()
	{
		m_rSession = null;
		m_iReconnectAttempt = 0;
	} // End default constructor

	/* **********************************************************************************************************
	 * 
	 * ADMIN Methods.
	 * 
	 * ********************************************************************************************************** */

	// ----------------------------------------------------------------------------------------------------------------------
	// log-in related methods
	// ----------------------------------------------------------------------------------------------------------------------

	/**
	 * HssConnOpenConnection: opens a connection to the given server and application.
	 * A zero result from the connect is reported as code 34554003.
	 * @exception APException
	 */
	public int HssConnOpenConnection(String EESServer, String application, String user, String password) throws APException 
	{
		int iRetVal = openConnection(null, EESServer, application, user, password);
		if (iRetVal == 0)
		iRetVal = 34554003;
		return iRetVal;
	} // End HssConnOpenConnection()

	/**
	 * HssConnOpenConnection: opens a connection to the given server and application,
	 * passing additional connection parameters.
	 * @exception APException
	 */
	public int HssConnOpenConnection(String sMoreParams, String EESServer, String application, String user, String password) throws APException 
	{
		int iRetVal = openConnection(sMoreParams, EESServer, application, user, password);
		if (iRetVal == 0)
		iRetVal = 34554003;
		return iRetVal;
	} // End HssConnOpenConnection()


	/**
	 * HssConnCloseConnection: closes connection.
	 * 
	 * @exception APException
	 */
	public int HssConnCloseConnection() throws APException
	{
		// Returned unchanged when there is no session to close.
		int rc = 1;
		if (m_rSession != null)
		{
			try									
			{
				rc = m_rSession.disconnect(false); // Could throw.
			}
			catch (EESHssException apx)		// Always throws if reaches here.
			{
			 	// The exception is built while m_rSession is still set, because finally runs only
			 	// after this throw expression is evaluated. The finally then drops the session
			 	// whether disconnect succeeded or threw.
			 	throw HssEnvironment.createException(this, "1006", apx.m_iNativeCode, m_rSession.getLocaleLocale());
			}
			finally
			{
				m_rSession = null;
			}
		} // End if connected.
		return rc;
	} // End HssConnCloseConnection()

	
	/**
	 * Decides whether the given exception should lead to a reconnect attempt.
	 * 
	 * @param e the exception thrown by the failed call
	 * @return true if a reconnect should be attempted
	 */
	private boolean needReconnect(APException e)
	{
		boolean bNeedReconnect = false;
		// The server and mode names are used only in the log text.
		String rstServerName = m_rSession.isAPS9_3_0() ? "ApsServer" : (m_rSession.isEDS9_0_0() ? "AhasServer" : "EdsServer");
		String rstIsEmbedded = m_rSession.isEmbedded() ? "; mode=EMBEDDED" : "";
		String rstMsg = e.getMessage();
		// Only the first attempt logs the caught exception and the settings. ExecuteAction() calls
		// this before reconnect() has raised the counter, so that call logs neither.
		if (m_iReconnectAttempt == 1)
			m_rSession.logDriverMessage(0, Level.WARN, "\n  >>>>>>>>>> Caught exception: " 
											+ rstMsg + " [" + rstServerName + "=" + m_rSession.getEntServerName() 
											+ ", OlapServer=" + m_rSession.getOlapServerName() + rstIsEmbedded + ";]");
		// Loaded once, on the first failure that reaches this check. Changes to the properties
		// after that are not seen by this driver.
		if (m_nMaxReconnects == -1)
			getReconnectParams();	// Set members as initial step in need-reconnect logic.
		if (m_iReconnectAttempt == 1)
			m_rSession.logDriverMessage(0, Level.WARN, "Using RECONNECT_ATTEMPTS = " + m_nMaxReconnects + ", RECONNECT_DELAY_SECS = " + m_nReconnectDelay + ", RECONNECT_ALL_ERRORS = " + m_bReconnectAllErrors);
		// With the default of 1, the first call from reconnect() sees attempt 1 and goes on, and
		// the next sees 2 and stops. RECONNECT_ATTEMPTS = 0 therefore stops every reconnect made
		// through reconnect().
		if (m_iReconnectAttempt > m_nMaxReconnects)
		{
			m_rSession.logDriverMessage(0, Level.WARN, "RECONNECT_ATTEMPTS(" + (m_iReconnectAttempt + 1) + ") exceeded.");
			return bNeedReconnect;
		}
		Exception rOrg = ((EESHssException)e).getOriginalException();
		// Only a failure whose original cause is an EssException can lead to a reconnect. Any
		// other cause ends the reconnect logic for this failure.
		if ((e == null) || !(rOrg instanceof EssException))
		{
			m_rSession.logDriverMessage(0, Level.WARN, "Not an APS exception. Not attempting reconnect.");
			return bNeedReconnect; // Not specific to APS server, so no reconnect attempt.
		}
		EssException rE = (EssException)rOrg;
		int nErrCode = rE.getNativeCode();
		// A failure matches if either its generic code or its native code is listed. With ALL the
		// table is empty and the flag alone decides.
		if  (m_bReconnectAllErrors || m_rhtReconnectErrors.get(rE.getCode()) != null || m_rhtReconnectErrors.get(nErrCode) != null)
			bNeedReconnect = true;
		String rstNot = bNeedReconnect ? "" : " not";
		m_rSession.logDriverMessage(0, Level.WARN, "Reconnect will" + rstNot + " be attempted for Error " + nErrCode + " - " + rE.getMessage());
		return bNeedReconnect;
	} // End needReconnection().
	
	
	/**
	 * Attempts to reconnect to the APS server after waiting the configured delay.
	 * If the reconnect fails, further attempts are made until the configured
	 * number of reconnect attempts is exceeded.
	 * 
	 * @return true if the session was reconnected
	 */
	private boolean reconnect(APException e)
	{
		boolean bReconnected = false;
		// Raised before the check so that needReconnect() sees this attempt's number. A failed
		// reconnect recurses and raises it again, and that is what bounds the recursion at
		// RECONNECT_ATTEMPTS.
		m_iReconnectAttempt++;
		if (needReconnect(e))
		{
			m_rSession.logDriverMessage(0, Level.WARN, "Waiting " + m_nReconnectDelay + " seconds before reconnect attempt " + m_iReconnectAttempt);
			long nNow = System.currentTimeMillis();
			// After validation the delay is at most 180 s, and 180 * 1000 = 180000 ms fits in an
			// int.
			long nEndDelay = nNow + (m_nReconnectDelay * 1000);
			// Spins on the clock until the delay has passed, holding the calling thread for the
			// whole wait: 60 s by default, up to 180 s.
			do
			{
				nNow = System.currentTimeMillis(); 	// Waste time.
			} while(nNow < nEndDelay);
			m_rSession.logDriverMessage(0, Level.WARN, "Starting reconnect attempt " + m_iReconnectAttempt);
			try
			{
				m_rSession.reconnect(false);
				m_rSession.logDriverMessage(0, Level.WARN, "Reconnect attempt " + m_iReconnectAttempt + " succeeded. Re-attempting previous ADM operation request.");
				bReconnected = true;
				m_iReconnectAttempt = 0;
			}
			catch (APException ex)
			{
				m_rSession.logDriverMessage(0, Level.WARN, "Reconnect attempt " + m_iReconnectAttempt + " failed.");
				// The new exception is judged by needReconnect() again. The reconnect is repeated
				// only if that error is also eligible and the attempt limit still allows it.
				bReconnected = reconnect(ex);
			}
		} // End need to reconnect.
		return bReconnected;
	} // End reconnect( APException ).
	
	
	/**
	 * Reads the retry and reconnect settings from the ADM APS properties.
	 */
	private void getReconnectParams()
	{
		String rstErrMsg = "";
		String sMaxRetryAttempts = EESHssSession.getAdmApsProperty("RETRY_ATTEMPTS", String.valueOf(DEFVAL_RETRY_ATTEMPTS));
		m_nMaxRetryAttempts = DEFVAL_RETRY_ATTEMPTS;
		// A value that does not parse silently keeps the default of 1. There is no range check, so
		// 0 or a negative value means the first comparison in a caller fails and nothing is
		// retried.
		try { m_nMaxRetryAttempts = Integer.parseInt(sMaxRetryAttempts); } catch (NumberFormatException x) { } 
		String sMaxReconnects = EESHssSession.getAdmApsProperty("RECONNECT_ATTEMPTS", String.valueOf(DEFVAL_RECONNECT_ATTEMPTS));
		m_nMaxReconnects = DEFVAL_RECONNECT_ATTEMPTS;
		try { m_nMaxReconnects = Integer.parseInt(sMaxReconnects); } catch (NumberFormatException x) { rstErrMsg = sMaxReconnects; } 
		// The accepted range is 0 to 10, and out-of-range values are logged and replaced by 1.
		// "15" logs "15". "abc" logs just "abc", because the fallback of 1 is already in range.
		if (m_nMaxReconnects < 0 || m_nMaxReconnects > 10)
		{
			rstErrMsg += m_nMaxReconnects;
			m_nMaxReconnects = DEFVAL_RECONNECT_ATTEMPTS;
		}
		if (rstErrMsg.length() > 0 && m_rSession != null)
			m_rSession.logDriverMessage(0, Level.WARN, "Invalid RECONNECT_ATTEMPTS value: " + rstErrMsg 
							+ ". Using default value, " + DEFVAL_RECONNECT_ATTEMPTS + ".");
		rstErrMsg = "";
		String sDelay = EESHssSession.getAdmApsProperty("RECONNECT_DELAY_SECS", String.valueOf(DEFVAL_RECONNECT_DELAY_SECS));
		// If parsing fails, the previous value stays (60 on the first load) and the raw text is
		// logged.
		try { m_nReconnectDelay = Integer.parseInt(sDelay); } catch (NumberFormatException x) { rstErrMsg = sDelay; }
		// The accepted range is 1 to 180 seconds. A value such as 0 or 300 falls back to 60 and is
		// logged.
		if (m_nReconnectDelay < 1 || m_nReconnectDelay > 180)
		{
			rstErrMsg = "" + m_nReconnectDelay;
			m_nReconnectDelay = DEFVAL_RECONNECT_DELAY_SECS;
		}
		if (rstErrMsg.length() > 0)
			m_rSession.logDriverMessage(0, Level.WARN, "Invalid RECONNECT_DELAY_SECS value: " + rstErrMsg
							+ ". Using default value, " + DEFVAL_RECONNECT_DELAY_SECS + ".");
		String sReconnectErrors = EESHssSession.getAdmApsProperty("RECONNECT_ERRORS");
		// Comma, semicolon and space all separate entries, so "1042017; NET_TCP_CONNECT,6" yields
		// three codes. Tabs are not delimiters, so a token made only of tabs trims to empty and is
		// skipped below.
		StringTokenizer stREs = new StringTokenizer(sReconnectErrors, ",; ");
		m_rhtReconnectErrors = new Hashtable<Integer,String>(stREs.countTokens());
		while (stREs.hasMoreTokens())
		{
			String rstRE = stREs.nextToken();
			rstRE = rstRE.trim();
			if (rstRE.length() == 0)
				continue;
			try
			{
				// Numeric tokens are taken as codes directly. Any other token is matched against
				// the names below, ignoring case. A duplicate entry just overwrites the same key.
				m_rhtReconnectErrors.put(new Integer(rstRE), "");
			} catch (NumberFormatException x)
			{
				// Each accepted name maps to the error code constant declared above. Names not in
				// this list are ignored without any log entry.
				if (rstRE.equalsIgnoreCase("NET_TCP_RECEIVETIMEOUT"))
					m_rhtReconnectErrors.put(NET_TCP_RECEIVETIMEOUT, "");
				else if (rstRE.equalsIgnoreCase("NET_TCP_SENDTIMEOUT"))
					m_rhtReconnectErrors.put(NET_TCP_SENDTIMEOUT, "");
				else if (rstRE.equalsIgnoreCase("NET_TCP_CONNECT")) 
					m_rhtReconnectErrors.put(NET_TCP_CONNECT, "");
				else if (rstRE.equalsIgnoreCase("NET_TCP_PRECEIVE")) 
					m_rhtReconnectErrors.put(NET_TCP_PRECEIVE, "");
				else if (rstRE.equalsIgnoreCase("NET_TCP_SEND"))
					m_rhtReconnectErrors.put(NET_TCP_SEND, "");
				else if (rstRE.equalsIgnoreCase("NET_TCP_NAME")) 
					m_rhtReconnectErrors.put(NET_TCP_NAME, "");
				else if (rstRE.equalsIgnoreCase("APS_INVALID_SESSION_ID"))
					m_rhtReconnectErrors.put(APS_INVALID_SESSION_ID, "");
				else if (rstRE.equalsIgnoreCase("AD_MSGRM_LOGOUTONMARK"))
					m_rhtReconnectErrors.put(AD_MSGRM_LOGOUTONMARK, "");
				else if (rstRE.equalsIgnoreCase("AD_MSGAR_FORCELOGOUT"))
					m_rhtReconnectErrors.put(AD_MSGAR_FORCELOGOUT, "");
				else if (rstRE.equalsIgnoreCase("AD_AMSG_USERLOGGEDOUT"))
					m_rhtReconnectErrors.put(AD_AMSG_USERLOGGEDOUT, "");
				else if (rstRE.equalsIgnoreCase("AD_AMSG_AUTOLOGOUT"))
					m_rhtReconnectErrors.put(AD_AMSG_AUTOLOGOUT, "");
				else if (rstRE.equalsIgnoreCase("AD_MSGRM_INVALIDLOGINID"))
					m_rhtReconnectErrors.put(AD_MSGRM_INVALIDLOGINID, "");
				else if (rstRE.equalsIgnoreCase("API_BAD_HCTX"))
					m_rhtReconnectErrors.put(API_BAD_HCTX, "");
				else if (rstRE.equalsIgnoreCase("AD_AMSG_LOS"))
					m_rhtReconnectErrors.put(AD_AMSG_LOS, "");
				else if (rstRE.equalsIgnoreCase("AD_AMSG_ILIRF"))
					m_rhtReconnectErrors.put(AD_AMSG_ILIRF, "");
				else if (rstRE.equalsIgnoreCase("API_BAD_STATE"))
					m_rhtReconnectErrors.put(API_BAD_STATE, "");
				else if (rstRE.equalsIgnoreCase("ALL"))
				{
					// ALL wins over every other entry: the table is emptied, the tokens after it
					// are not read, and the flag makes every EssException eligible.
					m_bReconnectAllErrors = true;
					m_rhtReconnectErrors.clear();	// Remaining tokens are ignored.
					break;
				} // End ALL errors handling.
			} // End-catch.
		} // End while has tokens.
	} // End getReconnectParams().


	/**
	 * OpenClassCursor: opens Class Type cursor and returns its implementation class.
	 * 
	 * @return Cursor to the class type
	 * @exception APException
	 */
	public Object OpenClassCursor( String path, String[] implementationClass ) throws APException
	{
		EESHssClassTypeCursor rCursor = new EESHssClassTypeCursor(m_rSession, path); // Could throw
		implementationClass[0] = rCursor.getImplClass();
		return rCursor;
	} // End OpenClassCursor().

	
	/**
	 * GetAssociationType: returns associationType and associated objects
	 * @exception APException
	 */
	public int GetAssociationType(Object oCursor, String[] containedClass, int[] assocType, String[] roleId, int[] toMany) throws APException
	{
		EESHssClassTypeCursor rCursor = (EESHssClassTypeCursor)oCursor;
		return rCursor.getAssociationType(containedClass, assocType, roleId, toMany); // Could throw
	} // End GetAssociationType().
	

	/**
	 * GetActionType: returns Action information
	 * 
	 * @exception APException
	 */
	public int GetActionType(Object oCursor, String[] name, String[] description, int[] dataType, int[] style) throws APException
	{
		EESHssClassTypeCursor rCursor = (EESHssClassTypeCursor)oCursor;
		return rCursor.getActionType(name, description, dataType, style); // Could throw.
	} // End GetActionType().
	

	/**
	 * GetActionParameterType: returns Action Parameter information
	 * 
	 * @exception APException
	 */
	public int GetActionParameterType(Object oCursor, String[] name, String[] description, int[] dataType, int[] style, int[] isOptional) throws APException
	{																							
		EESHssClassTypeCursor rCursor = (EESHssClassTypeCursor)oCursor;
		return rCursor.getActionParameterType(name, description, dataType, style, isOptional); // Could throw.
	} // End GetActionParameterType().
	

	/**
	 * ExecuteAction: executes the named action on an object returned from GetObject
	 * and sets outValues.
	 * On failure the transaction is rolled back and a reconnect may be attempted
	 * before the exception is rethrown.
	 * 
	 * @exception APException
	 */
	public int ExecuteAction(Object ohTransaction, Object ohObject, String name, String inValues, String[] outValues) throws APException
	{
		try
		{
			IEESHssPersistObject rPObject = (IEESHssPersistObject)ohObject;
			return rPObject.executeAction((EESHssTransaction)ohTransaction, name, inValues, outValues); // Could throw
		}
		catch (APException e)
		{
			// On any failure the transaction is closed with disposition 1 and the action is not
			// retried. The original exception is thrown even when the reconnect succeeds.
			if ((EESHssTransaction)ohTransaction != null)
				((EESHssTransaction)ohTransaction).close(1);
			if (needReconnect(e))
				reconnect(e);
			throw e;
		}
	} // End ExecuteAction().
	

	/**
	 * NextObject: moves the object cursor to the next object.
	 * 
	 * @return 0 if an object was retrieved, 1 if there is none
	 * @exception APException
	 */
	public int NextObject(Object oCursor) throws APException
	{
		IEESHssObjectQueryCursor rCursor = (IEESHssObjectQueryCursor)oCursor;
		// A null next object maps to 1, which tells the caller the cursor is exhausted.
		return (rCursor.getNextObject() == null ? 1 : 0); // Could throw.
	} // End NextObject().


	/**
	 * GetPropertyType: returns property type information.
	 * 
	 * @exception APException
	 */
	public int GetPropertyType(Object ocursor, String[] name, int[] access, int[] dataType, int[] style, int[] validationType, int[] isCustom, int[] driverType) throws APException
	{
		EESHssClassTypeCursor rCursor = (EESHssClassTypeCursor)ocursor;
		return rCursor.getPropertyType(name, access, dataType, style, validationType, isCustom, driverType); // Could throw.
	} // End GetPropertyType().


	/**
	 * GetPropertyTypeEnumeration: returns the enumeration values of a property type.
	 * 
	 * @exception APException
	 */
	public int GetPropertyTypeEnumeration(Object ocursor, int[] valueNum, String[] valueString) throws APException
	{
		EESHssClassTypeCursor rCursor = (EESHssClassTypeCursor)ocursor;
		return rCursor.getPropertyTypeEnumeration(valueNum, valueString); // Could throw.
	} // End GetPropertyTypeEnumeration().


	/**
	 * CloseClassCursor: nothing to close; always returns 0.
	 * 
	 * @exception APException
	 */
	public int CloseClassCursor(Object ocursor) throws APException
	{
		return 0;
	} // End CloseClassCursor().


	/**
	 * OpenObjectQueryCursor: opens Object cursor for the given path.
	 * 
	 * @return Cursor to the queried objects.
	 * @exception APException
	 */
	public Object OpenObjectQueryCursor(String path, String query) throws APException
	{
		Object rCursor = null;
		try
		{
			EESHssObjectPathParser rParser = new EESHssObjectPathParser(m_rSession, path);
			rCursor = rParser.getObjectQueryCursor(); // Could throw.
			m_nRetryAttempt = 0;
		}
		catch (EESHssException eap)
		{
			// The limit is compared before reconnect() runs, and reconnect() is what first loads
			// RETRY_ATTEMPTS (through needReconnect()). So the very first failure of a driver is
			// checked against DEFVAL_RETRY_ATTEMPTS. The retry is a recursive call, so a retry
			// that fails again comes back through a nested catch with the counter already raised.
			if (++m_nRetryAttempt <= m_nMaxRetryAttempts && reconnect(eap))
				return OpenObjectQueryCursor(path, query);
			m_nRetryAttempt = 0;
			// Message 1144 gets the path, the native code and the server message, joined by '|'.
			APException ex = HssEnvironment.createException(this, "1144", path + "|" + eap.m_iNativeCode + "| " + eap.getMessage(), m_rSession.getLocaleLocale());
			throw ex;
		}
		return rCursor;
	} // End OpenObjectQueryCursor().


	/**
	 * GetObjectPropertyValues: gets up to five property values of the current object.
	 * 
	 * @exception APException
	 */
	public int GetObjectPropertyValues(Object oCursor, String[] property1, String[] value1, 
									   String[] property2, String[] value2, 
									   String[] property3, String[] value3,
									   String[] property4, String[] value4, 
									   String[] property5, String[] value5) throws APException
	{
		int nResult = 0;
		try
		{
			IEESHssObjectQueryCursor rCursor = (IEESHssObjectQueryCursor)oCursor;
			nResult = rCursor.GetObjectPropertyValues(property1, value1, property2, value2, property3, value3, property4, value4, property5, value5); // Could throw.
			m_nRetryAttempt = 0;
		}
		catch (APException eap)
		{
			if (++m_nRetryAttempt <= m_nMaxRetryAttempts && reconnect(eap))
				return GetObjectPropertyValues(oCursor,  property1,  value1,  property2,  value2,  property3,  value3, property4,  value4,  property5,  value5);
			m_nRetryAttempt = 0;
			throw eap;
		}
		return nResult;
	} // End GetObjectPropertyValue().


	/**
	 * CloseObjectQueryCursor: closes an Object cursor. Always returns 0.
	 * 
	 * @exception APException
	 */
	public int CloseObjectQueryCursor(Object ocursor) throws APException
	{
		try
		{
			IEESHssObjectQueryCursor rCursor = (IEESHssObjectQueryCursor)ocursor;
			if (rCursor != null)
				rCursor.close(); // Could throw.
		}
		catch (APException eap)
		{
			// Errors on close are ignored.
		}
		return 0;
	} // End CloseObjectQueryCursor().


	/**
	 * OpenTransaction: opens a transaction.
	 * 
	 * @return Transaction with information needed in transaction methods.
	 * @exception APException
	 */
	public Object OpenTransaction() throws APException
	{
		EESHssTransaction rTranscn = new EESHssTransaction(m_rSession); // Could throw.
		return rTranscn;
	} // End OpenTransaction().


	/**
	 * GetObject: get an instance of an Object at the given path.
	 * @param bNew 1 to get a new object
	 * @return Object with information needed in Object methods.
	 * An exception is thrown if problems occur.
	 */
	public Object GetObject(Object ohTransaction, String path, int bNew) throws APException
	{
		Object rObject = null;
		try
		{
			EESHssObjectPathParser rParser = new EESHssObjectPathParser(m_rSession, path);
			rObject = rParser.getObject((EESHssTransaction)ohTransaction, (bNew == 1)); // Could throw.
			m_nRetryAttempt = 0;
		}
		catch (EESHssException e)
		{
			// The transaction is closed with disposition 1 on every failure, before the retry
			// decision is made.
			if ((EESHssTransaction)ohTransaction != null)
				((EESHssTransaction)ohTransaction).close(1);
			if (++m_nRetryAttempt <= m_nMaxRetryAttempts && reconnect(e))
				return GetObject(ohTransaction, path, bNew);
			m_nRetryAttempt = 0;
			// Any nonzero bNew selects message 1140, while only the value 1 asks the parser for a
			// new object.
			if (bNew != 0)
				throw HssEnvironment.createException(this, "1140", path + "|" + bNew + "|" + e.m_iNativeCode, m_rSession.getLocaleLocale());
			else
				throw HssEnvironment.createException(this, "1144", path + "|" + bNew + "|" + e.m_iNativeCode, m_rSession.getLocaleLocale());
		}
		return rObject;
	} // End GetObject().

	
	/**
	 * DeleteObject: deletes the given object within the transaction.
	 * 
	 * @exception APException
	 */
	public int DeleteObject( Object ohTransaction, Object ohObject ) throws APException
	{
		int nResult = 0;
		try
		{
			IEESHssPersistObject rPObject = (IEESHssPersistObject)ohObject;
			nResult = rPObject.deleteObject((EESHssTransaction)ohTransaction); // Could throw
			m_nRetryAttempt = 0;
		}
		catch (APException e)
		{
			if ((EESHssTransaction)ohTransaction != null)
				((EESHssTransaction)ohTransaction).close(1);
			if (++m_nRetryAttempt <= m_nMaxRetryAttempts && reconnect(e))
				return DeleteObject( ohTransaction, ohObject);
			m_nRetryAttempt = 0;
			throw e;
		}
		return nResult;
	} // End DeleteObject().

	/**
	 * SetObjectPropertyValue: sets a property of an object returned from GetObject
	 * to the given string value.
	 * 
	 * @exception APException
	 */
	public int SetObjectPropertyValue(Object ohTransaction, Object ohObject, String property, String value, int bRemoveExistingValues) throws APException
	{
		int nResult = 0;
		try
		{
			IEESHssPersistObject rPObject = (IEESHssPersistObject)ohObject;
			nResult = rPObject.setObjectPropertyValue((EESHssTransaction)ohTransaction, property, value, (bRemoveExistingValues != 0));
			m_nRetryAttempt = 0;
		}
		catch (EESHssException e)
		{
			if ((EESHssTransaction)ohTransaction != null)
				((EESHssTransaction)ohTransaction).close(1);
			if (++m_nRetryAttempt <= m_nMaxRetryAttempts && reconnect(e))
				return SetObjectPropertyValue(ohTransaction, ohObject, property, value, bRemoveExistingValues);
			m_nRetryAttempt = 0;
			// Message 1142 gets the property, the value and the native code, joined by '|'.
			throw HssEnvironment.createException(this, "1142", property + "|" + value + "|" + e.m_iNativeCode, m_rSession.getLocaleLocale());
		}
		return nResult;
	} // End SetObjectPropertyValue().

	
	public int SetObjectPosition( Object ohTransaction, Object ohObject, int positionType, Object oSiblingOrParent ) throws APException
	{
		int nResult = 0;
		try
		{
			IEESHssPersistObject rPObject = (IEESHssPersistObject)ohObject;
			nResult = rPObject.setObjectPosition((EESHssTransaction)ohTransaction, positionType, oSiblingOrParent); // Could throw
			m_nRetryAttempt = 0;
		}
		catch (EESHssException e)
		{
			if ((EESHssTransaction)ohTransaction != null)
				((EESHssTransaction)ohTransaction).close(1);
			if (++m_nRetryAttempt <= m_nMaxRetryAttempts && reconnect(e))
				return SetObjectPosition( ohTransaction, ohObject, positionType, oSiblingOrParent );
			m_nRetryAttempt = 0;
			throw HssEnvironment.createException(this, "1145", "" + positionType + "|" + oSiblingOrParent + "|" + e.m_iNativeCode, m_rSession.getLocaleLocale());
		}
		return nResult;
	} // End SetObjectPosition().
	

	/**
	 * Accepts the call without doing anything and reports 0.
	 */
	public int SetObjectAssociationValue( Object ohTransaction, Object ohToObject, String roleID, Object ohFromObject, int bRemoveExistingValues ) throws APException
	{
		return 0;
	} // End SetObjectAssociationValue().


	/**
	 * ReleaseObject: nothing to release; always returns 0.
	 * 
	 * @exception APException
	 */
	public int ReleaseObject(Object ohTransaction, Object ohObject) throws APException
	{
		return 0;
	} // End ReleaseObject().
		


	/**
	 * CloseTransaction: closes the transaction with the given disposition.
	 * 
	 * @exception APException
	 */
	public int CloseTransaction(Object ohTransaction, int eDisposition) throws APException
	{
		try
		{
			EESHssTransaction rTrx = (EESHssTransaction)ohTransaction;
			return (rTrx.close(eDisposition)); // Could throw.
		}
		catch (APException eap)
		{
			throw eap;
		}
	} // End CloseTransaction().
	

	/**
	 * HssAdmGetFunction: Gets information about Calculation functions from Ralnetia
	 * 
	 * @param Name Function Name
	 * @param FunctionExample Function Example
	 * @param Id an index used by HSS to call functions
	 * @param ParameterIndexes concatenated list of indexes to function's parameters
	 */
	public int HssAdmGetFunction(Object ocursor, String[] Name, String[] Description, String[] ScriptSyntax, String[] FunctionExample, int[] Id, int[] ParameterIndexes, int[] singleMember) throws APException
	{
		EESHssClassTypeCursor rCursor = (EESHssClassTypeCursor)ocursor;
		return rCursor.getFunctionType(Name, Description, ScriptSyntax, FunctionExample, Id, ParameterIndexes, singleMember); // Could throw.
	} // End HssAdmGetFunction().

	
	/**
	 * HssAdmOpenParameterCursor: opens cursor to the parameters of an HssFunction.
	 * @return Cursor to a parameter object.
	 */
	public Object HssAdmOpenParameterCursor(String path) throws APException 
	{
		return new EESHssFunctionParameterCursor(m_rSession);
	} // End HssAdmOpenParameterCursor().

	
	/**
	 * HssAdmGetParameter: Gets information about a parameter of a Calculation function.
	 * @param Name Parameter Name
	 * @param Description Parameter Description
	 */
	public int HssAdmGetParameter(Object ocursor, String[] Name, String[] Description, int[] Type, int[] classType) throws APException
	{
		EESHssFunctionParameterCursor rCursor = (EESHssFunctionParameterCursor)ocursor;
		return rCursor.getParameter(Name, Description, Type, classType); // Could throw.
	} // End HssAdmGetParameter().

  /**
   * HssAdmCloseParameterCursor: nothing to close; always returns 0.
   */
	public int HssAdmCloseParameterCursor(Object ocursor) throws APException
	{
		return 0;
	} // End HssAdmCloseParameterCursor().
	
  /**
   * HssQryPerformOperation: runs a data query. Queries starting with "select" or "with"
   * are run as MDX queries.
   * 
   * @return the query cube view, or null if the query is too short
   */
	public Object HssQryPerformOperation(String cubeKey, String query, 
						  int[] dataSize, int[] numberEdgeLayers) throws APException
	{
		try
		{
			int iOffset = 0;
			// Skips leading spaces, tabs and newlines only; a carriage return counts as query
			// text. query must not be null.
			for (int i=0; i < query.length() && (query.charAt(i) == ' ' || query.charAt(i) == '\t' || query.charAt(i) == '\n'); i++, iOffset++);
			// At least six characters must follow the whitespace, so both substrings below stay in
			// range. A shorter query, even a bare "with", returns null instead of running.
			if (query.length() < iOffset + "select".length())
				return null;
			String rstTmpSelect = query.substring(iOffset, 6 + iOffset);
			String rstTmpWith = query.substring(iOffset, 4 + iOffset);
			EESHssQueryCubeView rCubeView;
			// For "  with x" the offset is 2. "with x" is not "select", but its first four
			// characters are "with", so the MDX view is used. Only the prefix is compared,
			// ignoring case, so a query starting "selection" is also treated as MDX.
			if (rstTmpSelect.equalsIgnoreCase("select") || rstTmpWith.equalsIgnoreCase("with"))
				rCubeView = new EESHssMDXQueryCubeView(cubeKey, query, m_rSession);
			else
				rCubeView = new EESHssQueryCubeView(cubeKey, query, m_rSession); 
			rCubeView.performOperation(dataSize, numberEdgeLayers); // Could throw.
			m_nRetryAttempt = 0;
			return rCubeView;
		}
		catch (APException eap)
		{
			if (++m_nRetryAttempt <= m_nMaxRetryAttempts && reconnect(eap))
				return HssQryPerformOperation(cubeKey, query, dataSize, numberEdgeLayers);
			m_nRetryAttempt = 0;
			throw eap;
		}
	} // End HssQryPerformOperation().
	

	/**
	 * The int[] cursor form always throws; only the Object form is served.
	 */
	public int HssZoom( int[] oCursor, int lPage, boolean isZoomIn, int lOption, int lRowStart, int lColumnStart, int lRows, int lColumns ) throws APException
	{
		throw new com.brinera.ap.ees.EESHssNotImplException(null, "EESHssDriver::HssZoom()");
	}
	

	public int HssZoom( Object oCursor, int lPage, boolean isZoomIn, int lOption, int lRowStart, int lColumnStart, int lRows, int lColumns ) throws APException
	{
		try
		{
			EESHssQueryCubeView rCubeView = (EESHssQueryCubeView)oCursor;
			rCubeView.zoom(lPage, isZoomIn, lOption, lRowStart, lColumnStart, lRows, lColumns); // Could throw.
			m_nRetryAttempt = 0;
		}
		catch (APException eap)
		{
			if (++m_nRetryAttempt <= m_nMaxRetryAttempts && reconnect(eap))
				return HssZoom(oCursor,  lPage, isZoomIn, lOption, lRowStart, lColumnStart, lRows, lColumns);
			m_nRetryAttempt = 0;
			throw eap;
		}
		return 0; // Errors are thrown.
	} // End HssZoom().

	
	/**
	 * Both pivot forms always throw.
	 */
	public int HssPivot(int[] oCursor, int lPage, int lOption, int lOriRow, int lOriColumn, int lOriRows, int lOriColumns, int lDesRow, int lDesColumn, int lDesRows, int lDesColumns ) throws APException
	{
		throw new com.brinera.ap.ees.EESHssNotImplException(null, "EESHssDriver::HssPivot()");
	}
	

	public int HssPivot(Object oCursor, int lPage, int lOption, int lOriRow, int lOriColumn, int lOriRows, int lOriColumns,  int lDesRow, int lDesColumn, int lDesRows, int lDesColumns ) throws APException
	{
		throw new com.brinera.ap.ees.EESHssNotImplException(null, "EESHssDriver::HssPivot()");
	}


	/**
	 * The int[] cursor form always throws; only the Object form is served.
	 */
	public int HssKeepram( int[] oCursor, int lPage, boolean isKeepOnly, int lOption, int lRowStart, int lColumnStart, int lRows, int lColumns) throws APException
	{
		throw new com.brinera.ap.ees.EESHssNotImplException(null, "EESHssDriver::HssPivot()");
	}
	

	public int HssKeepram(Object oCursor, int lPage, boolean isKeepOnly, int lOption, int lRowStart, int lColumnStart, int lRows, int lColumns ) throws APException
	{
		try
		{
			EESHssQueryCubeView rCubeView = (EESHssQueryCubeView)oCursor;
			rCubeView.keepOnlyRemoveOnly(lPage, isKeepOnly, lOption, lRowStart, lColumnStart, lRows, lColumns); // Could throw.
			m_nRetryAttempt = 0;
		}
		catch (APException eap)
		{
			if (++m_nRetryAttempt <= m_nMaxRetryAttempts && reconnect(eap))
				return HssKeepram(oCursor, lPage, isKeepOnly, lOption, lRowStart, lColumnStart, lRows, lColumns);
			m_nRetryAttempt = 0;
			throw eap;
		}
		return 0; // Errors are thrown.
	} // End HssKeepram().


	/**
	 * Gets the data values of a row of the query result.
	 */
	public int HssQryGetData(Object ocursor, int page, int row, double[] data) throws APException
	{
		EESHssQueryCubeView rCubeView = (EESHssQueryCubeView)ocursor;
		return rCubeView.getData(page, row, data); // Could throw.
	} // End HssQryGetData().
	

	/**
	 * Gets an edge cell of the query result.
	 * 
	 * @exception APException
	 */
	public int HssQryGetEdgeCell(Object ocursor, int edge, int layer, int cell, String[] sCell, int[] segment, int[] properties) throws APException
	{
		EESHssQueryCubeView rCubeView = (EESHssQueryCubeView)ocursor;
		return rCubeView.getEdgeCell(edge, layer, cell, sCell, segment, properties); // Could throw.
	} // End HssQryGetEdgeCell().
	

	public int HssQryGetEdgeCellProperty(Object ocursor, int edge, int layer, int cell, int property, String[] propertyValue) throws APException
	{
		return 0;
	}
	
	
	/**
	 * Closes a query cube view.
	 * 
	 * @exception APException
	 */
	public int HssQryCloseOperation(Object ocursor) throws APException
	{
		// A null cursor is accepted and counts as already closed.
		if (ocursor == null)
			return 0;
		EESHssQueryCubeView rCubeView = (EESHssQueryCubeView)ocursor;
		rCubeView.close();
		rCubeView = null;
		return 0;
	} // End HssQryCloseOperation().


	/**
	 * Opens a member query cursor. Queries starting with "select" or "with"
	 * are run as MDX queries.
	 * 
	 * @return cursor used in subsequent evaluation of member query requests, or null if the query is too short
	 */
	public Object HssQryOpenMemberQueryCursor(String cube, String dimension, String query) throws APException
	{
		try
		{
			int iOffset = 0;
			// Same prefix test as in HssQryPerformOperation. Leading spaces, tabs and newlines are
			// skipped, fewer than six remaining characters return null, and a case-insensitive
			// "select" or "with" prefix picks the MDX cursor.
			for (int i=0; i < query.length() && (query.charAt(i) == ' ' || query.charAt(i) == '\t' || query.charAt(i) == '\n'); i++, iOffset++);
			if (query.length() < iOffset + "select".length())
				return null;
			String rstTmpSelect = query.substring(iOffset, 6 + iOffset);
			String rstTmpWith = query.substring(iOffset, 4 + iOffset);
			IEESHssMemberQueryCursor rObj;
			if (rstTmpSelect.equalsIgnoreCase("select") || rstTmpWith.equalsIgnoreCase("with"))
				rObj = new EESHssMDXMemberQueryCursor(m_rSession);
			else
				rObj = new EESHssMemberQueryCursor(m_rSession);
			rObj.setQueryInfo(cube, dimension, query);
			m_nRetryAttempt = 0;
			return rObj;
		}
		catch (APException eap)
		{
			if (++m_nRetryAttempt <= m_nMaxRetryAttempts && reconnect(eap))
				return HssQryOpenMemberQueryCursor(cube, dimension, query);
			m_nRetryAttempt = 0;
			throw eap;
		}
	}

	
	/**
	 * Gets the next member of a member query cursor. The key is set to the member name.
	 */
	public int HssQryGetMember(Object ocursor, String[] name, String[] key, String[] description, short[] level, short[] generation) throws APException
	{
		int iRetVal;
		try
		{
			iRetVal = ((IEESHssMemberQueryCursor)ocursor).getNext(name, description, level, generation); // Could throw
			// The key is filled only when a member was returned (0). Otherwise key[0] is left as
			// the caller passed it.
			if (iRetVal == 0)
				key[0] = name[0];
			m_nRetryAttempt = 0;
			return iRetVal;
		}
		catch (APException eap)
		{
			if (++m_nRetryAttempt <= m_nMaxRetryAttempts && reconnect(eap))
				return HssQryGetMember(ocursor,  name,  key,  description,  level,  generation);
			m_nRetryAttempt = 0;
			throw eap;
		}
	}

	
	/**
	 * Closes a member query cursor.
	 * 
	 * @param ocursor cursor opened in HssQryOpenMemberQueryCursor
	 */
  	public int HssQryCloseMemberQueryCursor(Object ocursor) throws APException
  	{
		((IEESHssMemberQueryCursor)ocursor).close();
		return 0;
	}
  	

  	/**
  	 * Gets a property of the current member of a member query cursor.
  	 */
	public int HssAdmGetMemberProperty(Object ocursor, int[] typeIndi, String[] propertyName, String[] value) throws APException
	{
		int nResult = 0;
		try
		{
			nResult =  ((IEESHssMemberQueryCursor)ocursor).getMemberProperty(typeIndi, propertyName, value); // Could throw
			m_nRetryAttempt = 0;
		}
		catch (APException eap)
		{
			if (++m_nRetryAttempt <= m_nMaxRetryAttempts && reconnect(eap))
				 return HssAdmGetMemberProperty(ocursor, typeIndi, propertyName, value);
			m_nRetryAttempt = 0;
			throw eap;
		}
		return nResult;
	}
	
  	
	/**
	 * Returns an empty exception.
	 */
	public APException HssAdmGetErrors(int[] cursor, String key, int lRetVal) throws APException
	{
		return new APException("", 0, 1);
	}


	/**
	 * Passes this number upon to driver to control how it traces itself.
	 * 
	 * @exception APException if the session rejects the level
	 */
	public int HssAdmSetDebugLevel(int iDebugLevel) throws APException
	{
		int rc = 1;
		rc = m_rSession.setDebugLevel(iDebugLevel);
		// A nonzero result from the session becomes an exception, so a normal return is always 0.
		if (rc != 0)
			throw m_rSession.createEESHssException("1040", null, "");
		return rc;
	} // End HssAdmSetDebugLevel().


	// ----------------------------------------------------------------------------------------------------------------------
	// 	additional interface functions
	// ----------------------------------------------------------------------------------------------------------------------
	public int HssQryGetAttribute(Object ocursor, int page, int row, int[] attribute) throws APException
	{
		EESHssQueryCubeView rCubeView = (EESHssQueryCubeView)ocursor;
		return rCubeView.getAttribute(page, row, attribute); // Could throw.
	} // End HssQryGetAttribute(int[]).
		
	public int HssQryGetDataSize(Object ocursor, int fixedEdge, int fixedEdgeTuple, int edge, int[] size) throws APException
	{
		EESHssQueryCubeView rCubeView = (EESHssQueryCubeView)ocursor;
		return rCubeView.getDataSize(fixedEdge, fixedEdgeTuple, edge, size); // Could throw.
	} // End HssQryGetDataSize().
	
	public int HssQryGetEdgeCellEx(Object ocursor, int fixedEdge, int fixedEdgeTuple, int edge, int layer, int cell, String[] sCell, int[] segment, int[] properties) throws APException
	{
		EESHssQueryCubeView rCubeView = (EESHssQueryCubeView)ocursor;
		return rCubeView.getEdgeCellEx(fixedEdge, fixedEdgeTuple, edge, layer, cell, sCell, segment, properties); // Could throw.
	} // End HssQryGetEdgeCellEx().
	
	public int HssQryGetEdgeCellPropertyEx(Object ocursor, int fixedEdge, int fixedEdgeTuple, int edge, int layer, int cell, int property, String[] propertyType, String[] propertyValue) throws APException
	{
		EESHssQueryCubeView rCubeView = (EESHssQueryCubeView)ocursor;
		return rCubeView.getEdgeCellPropertyEx(fixedEdge, fixedEdgeTuple, edge, layer, cell, property, propertyType, propertyValue); // Could throw.
	} // End HssQryGetEdgeCellPropertyEx().
	
	
	/**
	 * Creates the session if needed and connects it.
	 *  
	 * @return result of the session connect
	 * @throws APException
	 */
	private int openConnection(String sMoreParams, String sAppServer, String sApplication,
								String sUser, String sPassword) throws APException
	{
		int rc = -1;
		try
		{
			// The session object is created only once and is reused by later connects on this
			// driver.
			if (m_rSession == null)
				m_rSession = new EESHssSession(); // Could throw.
			rc = m_rSession.connect(sMoreParams, sAppServer, sApplication, sUser, sPassword); // Could throw.
		}
		catch (APException ex)
		{
			// Rethrown as is, so the generic handler below does not wrap it again.
			throw ex;
		}
		catch (Exception ex)
		{
			throw m_rSession.createEESHssException("1000", ex, ex.getMessage()); // Does throw.
		}
		return rc;
	} // End openConnection().
	
  
	public int supportedCSSVersion(String driver) throws APException{ return 2; }
	

	public int getConnectionStatus() throws APException { return 0; }

	
	public int GetDriverPropertiesCount(int[] aiCount) throws APException { return 0; }
	
	
	public int GetDriverProperties(String[] arstNames, String[] arstValues, int[] aiTypes) throws APException { return 0; }
	
	public int SetDriverServices(IAP_InternalDriverServices driverServices) throws APException { return 0; }
	
	// See also HssQryRestoreDriverCubeViewInfo  
	public Object HssQrySaveDriverCubeViewInfo(Object rCursor) throws APException { return rCursor; }
	
	// See also HssQrySaveDriverCubeViewInfo  
	public Object HssQryRestoreDriverCubeViewInfo(Object rCubeViewInfo) throws APException
	{
		try
		{
			EESHssQueryCubeView rCubeView = (EESHssQueryCubeView)rCubeViewInfo;
			// Binds the saved view to this driver's current session before it is handed back.
			rCubeView.restore(m_rSession);
			m_nRetryAttempt = 0;
			return rCubeView;
		}
		catch (APException eap)
		{
			if (++m_nRetryAttempt <= m_nMaxRetryAttempts && reconnect(eap))
				return HssQryRestoreDriverCubeViewInfo(rCubeViewInfo);
			m_nRetryAttempt = 0;
			throw eap;
		}
	}
	
	public int HssQryGetDataPropertyTypes(Object rCursor, String[] arstID, String[] arstDisplayName, int[] aiType) throws APException {

        EESHssQueryCubeView rQueryCubeView = (EESHssQueryCubeView)rCursor;
        return rQueryCubeView.getDataPropertyTypes(arstID, arstDisplayName, aiType); // Could throw.
	}
	
	public int HssQryGetDataPropertyEnumCount(Object rCursor, String rstID, int[] aiCount) throws APException { 

	    EESHssQueryCubeView rQueryCubeView = (EESHssQueryCubeView)rCursor;
	    return rQueryCubeView.getDataPropertyEnumCount(rstID, aiCount); // Could throw.
	}
	
	
	public int HssQryGetDataPropertyEnum(Object rCursor, String rstID, String[] arstProperties, int[] aiEnum) throws APException {

	    EESHssQueryCubeView rQueryCubeView = (EESHssQueryCubeView)rCursor;
        return rQueryCubeView.getDataPropertyEnum(rstID, arstProperties, aiEnum); // Could throw.
	}
	
	
	public int HssQryGetDataProperty(Object rCursor, int iPage, int iRow, String rstID, Object[] arProperties) throws APException { 

	    EESHssQueryCubeView rQueryCubeView = (EESHssQueryCubeView)rCursor;
        return rQueryCubeView.getDataProperty(iPage, iRow, rstID, arProperties); // Could throw.
	}
	
	
	public int HssQryGetEdgeCellPropertyCount(Object rCursor, int iEdge, int iLayer, int[] aiCount) throws APException { 
		
	    EESHssQueryCubeView rQueryCubeView = (EESHssQueryCubeView)rCursor;
	    return rQueryCubeView.getEdgeCellPropertyCount(iEdge, iLayer, aiCount); // Could throw.
	}
	
	
	public int HssQryGetEdgeCellPropertyTypes(Object rCursor, int iEdge, int iLayer, String[] arstID, String[] arstDisplayName, int[] aiTypes) throws APException { 
		
	    EESHssQueryCubeView rQueryCubeView = (EESHssQueryCubeView)rCursor;
	    return rQueryCubeView.getEdgeCellPropertyTypes(iEdge, iLayer, arstID, arstDisplayName, aiTypes); // Could throw.
	}
	
	
	public int HssQryGetEdgeCellPropertyEnumCount(Object rCursor, int iEdge, int iLayer, String rstID, int[] aiCount) throws APException { 

	    EESHssQueryCubeView rQueryCubeView = (EESHssQueryCubeView)rCursor;
	    return rQueryCubeView.getEdgeCellPropertyEnumCount(iEdge, iLayer, rstID, aiCount); // Could throw.
	}
	
	
	public int HssQryGetEdgeCellPropertyEnum(Object rCursor, int iEdge, int iLayer, String rstID, String[] arstProperties, int[] aiEnum) throws APException { 

	    EESHssQueryCubeView rQueryCubeView = (EESHssQueryCubeView)rCursor;
	    return rQueryCubeView.getEdgeCellPropertyEnum(iEdge, iLayer, rstID, arstProperties, aiEnum); // Could throw.
	}
	
	
	public int HssQryGetEdgeCellProperty(Object rCursor, int iFixedEdge, int iFixedEdgeTuple, int iEdge, int iLayer, String rstID, Object[] arProperties) throws APException {

	    EESHssQueryCubeView rQueryCubeView = (EESHssQueryCubeView)rCursor;
	    return rQueryCubeView.getEdgeCellProperty(iFixedEdge, iFixedEdgeTuple, iEdge, iLayer, rstID, arProperties); // Could throw.
	}
	
	
	// Returns the estimate of number of members.
	public int HssQryEstimateMemberQueryResultCount(Object rCursor, int[] aiCount) throws APException {
		
	    try
	    {
	    	aiCount[0] = ((IEESHssMemberQueryCursor)rCursor).estimateResultCount();
	    	m_nRetryAttempt = 0;
	    }
		catch (APException eap)
		{
			if (++m_nRetryAttempt <= m_nMaxRetryAttempts && reconnect(eap))
				return HssQryEstimateMemberQueryResultCount(rCursor, aiCount);
			m_nRetryAttempt = 0;
			throw eap;
		}
		return 0;
	}
	
	
	// Executes the member query.
	public int HssQryMemberPerformOp(Object rCursor, int iStartIndex, int iMaxCount) throws APException {

	    try
	    {
	    	((IEESHssMemberQueryCursor)rCursor).executeQuery(iStartIndex, iMaxCount);
	    	m_nRetryAttempt = 0;
	    }
		catch (APException eap)
		{
			if (++m_nRetryAttempt <= m_nMaxRetryAttempts && reconnect(eap))
				return HssQryMemberPerformOp(rCursor, iStartIndex, iMaxCount);
			m_nRetryAttempt = 0;
			throw eap;
		}
		return 0;
	}
	
	
	// Returns the number of members of the member query.
	public int HssQryGetMemberQueryResultCount(Object rCursor, int[] aiCount) throws APException {

	    try
	    {
	    	aiCount[0] = ((IEESHssMemberQueryCursor)rCursor).getMemberCount();
	    	m_nRetryAttempt = 0;
	    }
		catch (APException eap)
		{
			if (++m_nRetryAttempt <= m_nMaxRetryAttempts && reconnect(eap))
				return HssQryGetMemberQueryResultCount(rCursor, aiCount);
			m_nRetryAttempt = 0;
			throw eap;
		}
		return 0;
	}
	
	
	// Gets member-property count of member query cursor.
	public int HssQryGetMemberPropertyCount(Object rCursor, int[] aiCount) throws APException {
		
	    try
	    {
	    	((IEESHssMemberQueryCursor)rCursor).getMemberPropertyCount(aiCount);
	    	m_nRetryAttempt = 0;
	    }
		catch (APException eap)
		{
			if (++m_nRetryAttempt <= m_nMaxRetryAttempts && reconnect(eap))
				return HssQryGetMemberPropertyCount(rCursor, aiCount);
			m_nRetryAttempt = 0;
			throw eap;
		}
		return 0;
	}
	
	
	// Gets display name and ID of member-properties.
	public int HssQryGetMemberPropertyTypes(Object rCursor, String[] arstID, String[] arstDisplayName, int[] aiTypes) throws APException {
		
		try
		{
			((IEESHssMemberQueryCursor)rCursor).getMemberPropertyTypes(arstID, arstDisplayName, aiTypes);
			m_nRetryAttempt = 0;
		}
		catch (APException eap)
		{
			if (++m_nRetryAttempt <= m_nMaxRetryAttempts && reconnect(eap))
				return HssQryGetMemberPropertyTypes(rCursor,  arstID, arstDisplayName, aiTypes);
			m_nRetryAttempt = 0;
			throw eap;
		}
		return 0;
	}
	
	
	// Not implemented.
	public int HssQryGetMemberPropertyEnumCount(Object rCursor, String rstID, int[] aiCount) throws APException { 
		return 0; }
	
	
	// Not implemented.
	public int HssQryGetMemberPropertyEnum(Object rCursor, String rstID, String[] arstProperties, int[] aiEnum) throws APException { 
		
		return 0; }
	
	
	// Gets member-properties.
	public int HssQryGetMemberProperty(Object rCursor, String rstID, Object[] arProperties, Object[] arStatus) throws APException {

	    try
	    {
	    	((IEESHssMemberQueryCursor)rCursor).getMembersProperty(rstID, arProperties);
	    	m_nRetryAttempt = 0;
	    }
		catch (APException eap)
		{
			if (++m_nRetryAttempt <= m_nMaxRetryAttempts && reconnect(eap))
				return HssQryGetMemberProperty(rCursor,  rstID, arProperties, arStatus);
			m_nRetryAttempt = 0;
			throw eap;
		}
		return 0;
	}
	

	public int HssQryGetLayerPropertyCount(Object rCursor, int iEdge, int iLayer, int[] aiCount) throws APException { 
		
	    EESHssQueryCubeView rCubeView = (EESHssQueryCubeView)rCursor;
	    // Layer property calls are not retried; failures propagate directly.
	    aiCount[0] = rCubeView.getLayerPropertyCount(iEdge, iLayer);
		return 0;
	}
	
	
	public int HssQryGetLayerPropertyTypes(Object rCursor, int iEdge, int iLayer, String[] arstID, String[] arstDisplayName, int[] aiTypes) throws APException { 

	    EESHssQueryCubeView rCubeView = (EESHssQueryCubeView)rCursor;
	    rCubeView.getLayerPropertyTypes(iEdge, iLayer, arstID, arstDisplayName, aiTypes);
		return 0;
	}
	
	
	public int HssQryGetLayerProperty(Object rCursor, int iEdge, int iLayer, String rstID, Object[] arProperties) throws APException { 

	    EESHssQueryCubeView rCubeView = (EESHssQueryCubeView)rCursor;
	    rCubeView.getLayerProperty(iEdge, iLayer, rstID, arProperties);
		return 0;
	}
	

	// Not implemented by this driver.
	public IAPResultSet getTabularDataS(Object rObjCursor, String rstFunctionName, Object[] arParameters) throws APException 
	{
		throw new com.brinera.ap.ees.EESHssNotImplException(null, "EESHssDriver.getTabularDataS()");
	}

	
	// Not implemented by this driver.
	public IAPResultSet[] getTabularDataM(Object rObjCursor, String rstFunctionName, Object[] arParameters) throws APException
	{
		throw new com.brinera.ap.ees.EESHssNotImplException(null, "EESHssDriver.getTabularDataM()");
	}
	

	public int HssQryFetchEdgeCells( Object rCursor,  int iStartPage, int iEdge, int iStartTuple, int iMaxCount, int[] aiEndPage, int[][] aaCount) throws APException 
	{
		throw new com.brinera.ap.ees.EESHssNotImplException(null, "EESHssDriver.HssQryFetchEdgeCells()");
	}

	
	public int HssQryFetchDataCells(Object rCursor, int iStartPage, int iStartRow, int iMaxRowCount, int[] aiEndPage, int[][] aaRowCount) throws APException
	{
		throw new com.brinera.ap.ees.EESHssNotImplException(null, "EESHssDriver.HssQryFetchDataCells()");
	}

	public int HssQryGetDataType(Object ocursor, int page, int row, short[] dataType) throws APException {
		EESHssQueryCubeView rCubeView = (EESHssQueryCubeView)ocursor;
		return rCubeView.getDataTypes(page, row, dataType); // Could throw.
	}

	public int HssQryGetStringList(Object ocursor, String[] values) throws APException {
		EESHssQueryCubeView rCubeView = (EESHssQueryCubeView)ocursor;
		return rCubeView.getSmartListStrings(values); 
	}

	// Kills the request currently running on this session, if any.
	public void killOwnRequest() throws APException
	{
		// Without a session there is no request to kill, so this does nothing.
		if (m_rSession != null)
			m_rSession.killOwnRequest();
	}

} // End EESHssDriver.
