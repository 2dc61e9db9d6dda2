/*
 * Wraps one driver connection-session object and forwards the connection, object, metadata,
 * member-query and data-query calls of the session interfaces to it. The driver object is picked
 * by class name, created through HssClassFactory and held in m_connSession; most calls trace
 * themselves and their result on logger 4 when that logger accepts Level.ALL. Calls from the
 * numbered IAP_InternalConnSession sub-interfaces reach the driver only when its object implements
 * that interface; otherwise they return 0, null or -1. When ENABLE_DATAQUERY_MEMBER_PROPERTIES is
 * on, data queries are rewritten and member properties of edge cells are cached in per-edge views
 * held in m_edgeView, and the edge-cell calls list these after the driver's own properties. A
 * connection opens through checkConnSession, which picks a default driver class if none is set,
 * and can be passivated and later reactivated from the stored server, application, user and
 * password.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APErrorMessage;
import com.brinera.ap.APException;
import com.brinera.ap.IAPClassType;
import com.brinera.ap.IAPPropertyType;
import com.brinera.ap.IAPResultSet;
import com.brinera.ap.IAPTransaction;
import com.brinera.utility.ADMLogger;
import com.brinera.utility.HssLoggerUtility;
import com.brinera.utility.Level;
import com.brinera.utility.xml.HssXMLFactory;
import com.brinera.utility.xml.dom.IADMXMLDocument;
import com.brinera.utility.xml.dom.IADMXMLNode;
import com.brinera.utility.xml.dom.IADMXMLNodeList;
import com.brinera.utility.xml.parsers.IADMXMLDocumentBuilder;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

/**
 * The wrapper implements the connection-session interface itself, so callers hold one stable
 * object while the driver object behind it is replaced whenever the class name changes. It also
 * implements the driver-services interface, so refreshConnSession can hand this wrapper to a
 * version 3 driver object.
 */
public class HssConnSessionWrapper extends HssSessionRoot 
	implements IAP_InternalConnSession7, IAP_InternalDriverServices, Serializable {

// Constructor
// ------------------------------------------------
    public HssConnSessionWrapper(boolean isConnectionRemote) throws APException {
	// The constructor builds the two factories and clears the connection fields, then derives the
	// session id and its text start time. Both come from the static m_rDateSessionStartTime, which
	// is set once when the class initializes, so every wrapper in the JVM reports the same start
	// time.
	super();
	m_classFactory = new HssClassFactory();
	m_classTypeFactory = new HssClassTypeFactory(this);
	m_paraVec = null;
	m_dataQueryCount = 0;
	m_application = null;
	m_driverName = null;
	m_password = null;
	m_server = null;
	m_user = null;

	// Edge views for member properties in data queries
	m_edgeView = new Vector();

	// ADMLogger derives the id from the shared start time. The id is later appended to the driver
	// string by the five-argument HssConnOpenConnection and printed at the start of every
	// logMessage line.
	m_rstSessionId = ADMLogger.getNewAdmSessionId(m_rDateSessionStartTime);
	
	// The pattern has a literal T between date and time and milliseconds at the end, in the
	// default time zone; for example, 2:05:09.030 in the afternoon appears as T14:05:09.030 after
	// the date.
	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
	m_rstSessionStartTime = df.format(m_rDateSessionStartTime);
		
	}

    public HssConnSessionWrapper(boolean isConnectionRemote, HssAdm adm) throws APException {
	// This delegates to the main constructor, then stores the HssAdm whose two polling flags
	// decide whether driver messages are fetched after queries. The query methods call getADM()
	// without a null check, so an HssAdm must be supplied here or through setADM before they run.
	this(isConnectionRemote);
	m_adm = adm;
    }

//  Public methods
// ------------------------------------------------
// ------------------------------------------------
// ------------------------------------------------
    public static boolean enablePrompting() {
        // Returns true if prompting is enabled
        return m_enablePrompting;
    }
// ------------------------------------------------
    public void setADM(HssAdm newAdm) {
	m_adm = newAdm;
    }
//  ------------------------------------------------
    public HssAdm getADM() {
	return m_adm;
    }
//  ------------------------------------------------
    public String getApplication() {
	return m_application;
    }
//  ------------------------------------------------
    public IAPClassType getClassType(String name) throws APException {
	// Lookups go through the class type factory built in the constructor. generateEdgeLayerMember
	// casts the result to HssClassType to list the property types that a ClassType member property
	// names.
	return m_classTypeFactory.getClassType(name);
    }
// ------------------------------------------------
    public void setClientMajorVersion(int ver){
        // HssQryPerformOperation combines the major and minor versions as 10*major+minor and
        // rewrites queries only from 35 upward. The defaults 11 and 1 give 111.
        m_clientMajorVersion=ver;
    }
// ------------------------------------------------
    public int getClientMajorVersion(){
        return m_clientMajorVersion;
    }
// ------------------------------------------------
    public void setClientMinorVersion(int ver){
        m_clientMinorVersion=ver;
    }
// ------ ------------------------------------------
    public int getClientMinorVersion(){
        return m_clientMinorVersion;
    }
//  ------------------------------------------------ 
    public void setConnSessionClassName(String name) throws APException {
	// Session-setup tracing in this class goes to logger 5 rather than logger 4, which the
	// forwarding calls use.
	if (isLogEnabled(5, Level.ALL)) {
	    Object[] args = {name};
	    String debugMsg = HssLoggerUtility.buildMethodCall(
		"setConnSessionClassName", args);
	    logMessage(5, Level.ALL, debugMsg);
	}

	// A new driver object is created only when the name actually changes. Passing the current name
	// again keeps the existing object and any connection it holds; for example, setting the same
	// class twice builds one object.
	if ((m_connSessionClassName == null) || !m_connSessionClassName.equals(name)) {
	    m_connSessionClassName = name;
	    refreshConnSession();
	}
    }
//  ------------------------------------------------
    public String getConnSessionClassName() {
	return m_connSessionClassName;
    }
//  ------------------------------------------------ 
   public int getConnectionStatus() throws APException { 
   	// Only version 2 driver objects report a status. Any other object, and a null m_connSession,
   	// yields 0.
   	if (m_connSession instanceof IAP_InternalConnSession2)
   		return((IAP_InternalConnSession2)m_connSession).getConnectionStatus();
   	else
		return(0); 
	}
//  ------------------------------------------------
    public void setCurrentTransaction(IAPTransaction transaction) throws APException{ 
	// passivate refuses to close while this field is non-null, so callers must set it back to null
	// after ending a transaction.
	m_transaction = transaction;
	}
//  ------------------------------------------------
	public IAPTransaction getCurrentTransaction() throws APException{ 
		return(m_transaction); }
//  ------------------------------------------------
    public void setDriverName(String driverName) {
    	m_driverName = driverName;
    }
//  ------------------------------------------------
    public String getDriverName() {
    	// The result is the stored name up to, but not including, the first '?'. For example,
    	// "drv?opt=1" gives "drv", a name without '?' is returned whole, and a null name gives
    	// null.
    	if (m_driverName != null) {
			int index = m_driverName.indexOf("?");
			return(m_driverName.substring(0,(index == -1) ? m_driverName.length() : index));
    	} else {
			return(null);
    	}
    }
//  ------------------------------------------------
    public int getDriverVersion() { return m_driverVersion; }
//  ------------------------------------------------
    public boolean isRalnetiaDriver() {
		// The test works on the full stored name, suffix included, matching it by prefix. A name
		// must have been set, because startsWith is called on the field directly.
		return(
			m_driverName.startsWith("HssEss") ||
			m_driverName.startsWith("com.brinera.ap.ees") ||
			m_driverName.startsWith("com.brinera.ap.eds") ||
			m_driverName.startsWith("com.brinera.ap.aps"));
    }
//  ------------------------------------------------
    public boolean isODBODriver() {
		// This is the same prefix test as isRalnetiaDriver, against a different pair of prefixes,
		// and it likewise needs a non-null driver name.
		return(
			m_driverName.startsWith("com.brinera.ap.odbo") || 
			m_driverName.startsWith("com.brinera.ap.bapi"));
    }
//  ------------------------------------------------
    public String getFullDriverName() { return m_driverName; }
//  ------------------------------------------------

	public void setLocale(Locale locale) {
		// Only the driver object present at the time of the call receives the locale, and only if
		// it extends HssSessionRoot.
		super.setLocale(locale);
		if ((m_connSession != null) && (m_connSession instanceof HssSessionRoot))
			((HssSessionRoot)m_connSession).setLocale(locale);
		}

//  ------------------------------------------------
   public boolean isLogEnabled(int loggerName, Level l) {
		// Every forwarding method calls this before building its argument array, so with tracing
		// off the cost is this one lookup.
		return(ADMLogger.getMessageLog(loggerName).isEnabledFor(l));
    }
//  ------------------------------------------------
    public void setMessageLogLevel(Integer loggerName, Level level) {

    	ADMLogger.setMessageLogLevel(loggerName, level);
    }
//  ------------------------------------------------
    public void setMessageLogPrefix(String prefix) {
    	
    	// Both overloads only pass through to ADMLogger. logMessage later inserts the prefix
    	// between the session id and the message text.
    	ADMLogger.setMessageLogPrefix(prefix);
    	}

    public void setMessageLogPrefix(int loggerName, String prefix) {
    	
    	ADMLogger.setMessageLogPrefix(loggerName, prefix);
    }
    	
//  ------------------------------------------------
    public void setRemoteMachine(String remoteMachine) {
    	// This applies only when the remote driver class is in use, and the class name must be
    	// non-null because equals is called on it.
    	if (m_connSessionClassName.equals("com.brinera.ap.adm.HssConnSessionRemote")) {
	    ((HssConnSessionRemote)m_connSession).setRemoteMachineName(remoteMachine);
    	}
    }
//  ------------------------------------------------
    public void setRMIPort(String rmiPort) {
	// The same remote-only rule and non-null class-name requirement as setRemoteMachine apply
	// here.
	if (m_connSessionClassName.equals("com.brinera.ap.adm.HssConnSessionRemote")) {
	    ((HssConnSessionRemote)m_connSession).setRMIPort(rmiPort);
	}
    }
//  ------------------------------------------------
    public String getServer() { return m_server; }
//  ------------------------------------------------
    public void setUser(String user) { m_user = user; }
//  ------------------------------------------------
    public String getUser() { return m_user; }
// ------------------------------------------------
	public int CloseClassCursor(Object cursor) throws APException {
		// The cursor is forwarded without a null check. The trace before and after the call is
		// built from the same argument list, and the second line adds "=" and the result.
		int ret;

		if (isLogEnabled(4, Level.ALL)) {
				Object[] args = {cursor};
				String debugMsg = HssLoggerUtility.buildMethodCall(
					"CloseClassCursor", args);
				logMessage(4, Level.ALL, debugMsg);
		}

	ret = m_connSession.CloseClassCursor(cursor);

	if (isLogEnabled(4, Level.ALL)) {
			Object[] args = {cursor};
			String debugMsg = HssLoggerUtility.buildMethodCall(
				"CloseClassCursor", args);
			debugMsg = debugMsg + "=" + ret;
			logMessage(4, Level.ALL, debugMsg);
	}
	return(ret);
    }
// ------------------------------------------------
        public int CloseObjectQueryCursor(Object cursor) throws APException {
		// This follows the same pass-through pattern as CloseClassCursor, with no null check on
		// the cursor.
		int ret;

		if (isLogEnabled(4, Level.ALL)) {
				Object[] args = {cursor};
				String debugMsg = HssLoggerUtility.buildMethodCall(
					"CloseObjectQueryCursor", args);
				logMessage(4, Level.ALL, debugMsg);
		}

		ret = m_connSession.CloseObjectQueryCursor(cursor);

		if (isLogEnabled(4, Level.ALL)) {
				Object[] args = {cursor};
				String debugMsg = HssLoggerUtility.buildMethodCall(
					"CloseObjectQueryCursors", args);
				debugMsg = debugMsg + "=" + ret;
				logMessage(4, Level.ALL, debugMsg);
		}
		return(ret);
	}
    public int CloseTransaction(Object hTransaction, int eDisposition)
    	throws APException {
        // The disposition is boxed only for the trace; the driver gets the int unchanged. No null
        // check is made on the transaction handle here, unlike DeleteObject and the other write
        // calls.
        int ret;

		if (isLogEnabled(4, Level.ALL)) {
				Object[] args = {
					hTransaction, new Integer(eDisposition)};
				String debugMsg = HssLoggerUtility.buildMethodCall(
				"CloseTransaction", args);
				logMessage(4, Level.ALL, debugMsg);
		}

	ret = m_connSession.CloseTransaction(hTransaction, eDisposition);

		if (isLogEnabled(4, Level.ALL)) {
				Object[] args = {
					hTransaction, new Integer(eDisposition)};
				String debugMsg = HssLoggerUtility.buildMethodCall(
					"CloseTransaction", args);
				debugMsg = debugMsg + "=" + ret;
				logMessage(4, Level.ALL, debugMsg);
		}
		return(ret);
    }
// ------------------------------------------------
    public int DeleteObject(Object hTransaction, Object hObject)
	throws APException {
        int ret;
	// Do not permit deleting an object without a transaction
	if(hTransaction == null) 
		throw HssEnvironment.createException(this, "3000",getLocale());

		// The null-transaction check runs before any tracing, so a rejected call leaves no trace
		// line.
		if (isLogEnabled(4, Level.ALL)) {
				Object[] args = {hTransaction, hObject};
				String debugMsg = HssLoggerUtility.buildMethodCall("DeleteObject", args);
				logMessage(4, Level.ALL, debugMsg);
		}

	ret = m_connSession.DeleteObject(hTransaction, hObject);
	
		if (isLogEnabled(4, Level.ALL)) {
				Object[] args = {hTransaction, hObject};
				String debugMsg = HssLoggerUtility.buildMethodCall("DeleteObject", args);
				debugMsg = debugMsg + "=" + ret;
				logMessage(4, Level.ALL, debugMsg);
		}
	return(ret);
    }
// ------------------------------------------------
    public int ExecuteAction(Object hTransaction, Object hObject, String name, String inValues, String[] outValues)
		throws APException {
        int ret;
	// Do not permit execution of an action without a transaction
	if(hTransaction == null) 
		throw HssEnvironment.createException(this, "3000",getLocale());

		// The driver fills outValues. The trace after the call is built from the same array
		// reference after the driver returns, so with tracing on it reflects what the driver
		// wrote.
		if (isLogEnabled(4, Level.ALL)) {
				Object[] args = {hTransaction, hObject, name, inValues, outValues};
				String debugMsg = HssLoggerUtility.buildMethodCall(
					"ExecuteAction", args);
				logMessage(4, Level.ALL, debugMsg);
		}

	ret = m_connSession.ExecuteAction(hTransaction, hObject, name, inValues, outValues);

		if (isLogEnabled(4, Level.ALL)) {
				Object[] args = {hTransaction, hObject, name, inValues, outValues};
				String debugMsg = HssLoggerUtility.buildMethodCall("ExecuteAction", args);
				debugMsg = debugMsg + "=" + ret;
				logMessage(4, Level.ALL, debugMsg);
		}
		return(ret);
	} 

// ------------------------------------------------
    public int GetActionParameterType(Object Cursor,String []name,
    		String[] description, int[] dataType, int[] style, int[] isOptional)
		throws APException {
	// A null cursor throws the code 3000 exception before the driver is reached. Otherwise the
	// driver fills the five output arrays and its status is returned.
	int ret;

	if(Cursor == null) throw HssEnvironment.createException(this, "3000",getLocale());

	if (isLogEnabled(4, Level.ALL)) {
			Object[] args = {Cursor, name, description, dataType, style, isOptional};
			String debugMsg = HssLoggerUtility.buildMethodCall(
				"getActionParameterType", args);
			logMessage(4, Level.ALL, debugMsg);
	}

	ret = m_connSession.GetActionParameterType(Cursor,name, description,
							dataType, style, isOptional);
	
	if (isLogEnabled(4, Level.ALL)) {
			Object[] args = {Cursor, name, description, dataType, style, isOptional};
			String debugMsg = HssLoggerUtility.buildMethodCall(
				"getActionParameterType", args);
			debugMsg = debugMsg + "=" + ret;
			logMessage(4, Level.ALL, debugMsg);
	}
	return(ret);
    }
// ------------------------------------------------
    public int GetActionType(Object Cursor, String[] name,String[] description,
    					int[] dataType, int[] style) throws APException {
	// The same null-cursor rule applies; the driver fills name, description, data type and style
	// for the cursor's current entry.
	int ret;
	if(Cursor == null) throw HssEnvironment.createException(this, "3000",getLocale());

	if (isLogEnabled(4, Level.ALL)) {
			Object[] args = {Cursor, name, description, dataType, style};
			String debugMsg = HssLoggerUtility.buildMethodCall(
				"GetActionType", args);
			logMessage(4, Level.ALL, debugMsg);
	}

	ret = m_connSession.GetActionType(Cursor, name, description, dataType, style);
	
	if (isLogEnabled(4, Level.ALL)) {
			Object[] args = {Cursor, name, description, dataType, style};
			String debugMsg = HssLoggerUtility.buildMethodCall(
				"GetActionType", args);
			debugMsg = debugMsg + "=" + ret;
			logMessage(4, Level.ALL, debugMsg);
	}
	return(ret);
    }
// ------------------------------------------------
    public int GetAssociationType(Object Cursor,String[] containedClass,int [] assocType,
					String[] roleId, int[] toMany)
		throws APException {
	int ret;
	if(Cursor == null) throw HssEnvironment.createException(this, "3000",getLocale());

			// Unlike the other metadata reads, the trace line after this call carries no result.
			if (isLogEnabled(4, Level.ALL)) {
					Object[] args = {Cursor, containedClass, assocType, roleId, toMany};
					String debugMsg = HssLoggerUtility.buildMethodCall(
						"GetAssociationType", args);
					logMessage(4, Level.ALL, debugMsg);
			}

			ret = m_connSession.GetAssociationType(Cursor, containedClass,
											assocType,roleId, toMany);
	
			if (isLogEnabled(4, Level.ALL)) {
					Object[] args = {Cursor, containedClass, assocType, roleId, toMany};
					String debugMsg = HssLoggerUtility.buildMethodCall(
						"GetAssociationType", args);
					logMessage(4, Level.ALL, debugMsg);
			}
			return(ret);
	}

// ------------------------------------------------
    public HssClassFactory GetClassFactory() throws APException {
	return m_classFactory;
    }
//  ------------------------------------------------
    public int GetDriverProperties(String[] arstNames, String[] arstValues,
    	int[] aiTypes) throws APException {
    
    // Driver properties exist only on version 3 driver objects. For any other object, 0 is
    // returned, the arrays are left untouched, and neither this call nor the count call is traced.
    if (!(m_connSession instanceof IAP_InternalConnSession3))
    	return(0);
    	
    return(((IAP_InternalConnSession3)m_connSession).
    	GetDriverProperties(arstNames, arstValues, aiTypes));
    }
//  ------------------------------------------------
    public int GetDriverPropertiesCount(int[] aiCount)
		throws APException {
    
    // A driver without version 3 support returns 0 here and leaves aiCount unchanged.
    if (!(m_connSession instanceof IAP_InternalConnSession3))
    	return(0);
    	
    return(((IAP_InternalConnSession3)m_connSession).GetDriverPropertiesCount(aiCount));
    }
// ------------------------------------------------
    public Object GetObject(Object hTransaction, String path, int bNew)
		throws APException {
       	Object rObject = null;
	// This rejects a null transaction with the code 3000 exception, then returns the driver's
	// object handle for the path. bNew stays an int flag for the driver and is boxed only for
	// tracing.
	if(hTransaction == null) 
		throw HssEnvironment.createException(this, "3000",getLocale());


		if (isLogEnabled(4, Level.ALL)) {
				Object[] args = {hTransaction, path, new Integer(bNew)};
				String debugMsg = HssLoggerUtility.buildMethodCall("GetObject", args);
				logMessage(4, Level.ALL, debugMsg);
		}
 
	rObject = m_connSession.GetObject(hTransaction, path, bNew);

		if (isLogEnabled(4, Level.ALL)) {
				Object[] args = {hTransaction, path, new Integer(bNew)};
				String debugMsg = HssLoggerUtility.buildMethodCall("GetObject", args);
				debugMsg = debugMsg + "=" + rObject;
				logMessage(4, Level.ALL, debugMsg);
		}
	return(rObject);
    }
//  ------------------------------------------------
    public int GetObjectPropertyValues(Object cursor, String[]property1, 
    							String[]value1, String[]property2, 
    							String[]value2, String[]property3, 
    							String[]value3, String[]property4,
    							String[]value4, String[]property5, 
    							String[]value5)
    	throws APException {
    	int ret;
    	
		// Five property/value array pairs go to the driver in one call; which slots it fills is up
		// to the driver, and its status is returned.
		if(cursor == null) 
			throw HssEnvironment.createException(this, "3000",getLocale());

			if (isLogEnabled(4, Level.ALL)) {
					Object[] args = {cursor, property1, value1, property2, value2, property3,
						value3, property4, value4, property5, value5};
					String debugMsg = HssLoggerUtility.buildMethodCall("GetObjectPropertyValues",
						args);
					logMessage(4, Level.ALL, debugMsg);
			}

		ret = m_connSession.GetObjectPropertyValues(cursor, property1, value1,
											property2, value2, property3,
											value3, property4, value4,
											property5, value5);

		if (isLogEnabled(4, Level.ALL)) {
				Object[] args = {cursor, property1, value1, property2, value2, property3,
					value3, property4, value4, property5, value5};
				String debugMsg = HssLoggerUtility.buildMethodCall("GetObjectPropertyValues",
					args);
				debugMsg = debugMsg + "=" + ret;
				logMessage(4, Level.ALL, debugMsg);
		}
		return(ret);
	}

// ------------------------------------------------
    public int GetPropertyType(Object cursor, String[] name, int[] access,
    				int[] dataType, int[] style, int[] validationType, 
    				int[]isCustom, int[]driverType)
    				
	throws APException {
	int ret;
	// A null cursor is rejected first; the driver fills the seven output arrays describing the
	// property at the cursor.
	if(cursor == null) 
		throw HssEnvironment.createException(this, "3000",getLocale());

			if (isLogEnabled(4, Level.ALL)) {
					Object[] args = {cursor, name, access, dataType, style, 
				validationType, isCustom, driverType};
					String debugMsg = HssLoggerUtility.buildMethodCall(
						"getPropertyType", args);
					logMessage(4, Level.ALL, debugMsg);
			}

			ret = m_connSession.GetPropertyType(cursor, name, access, dataType,
										 style, validationType, isCustom,
										 driverType);

			if (isLogEnabled(4, Level.ALL)) {
					Object[] args = {cursor, name, access, dataType, style, 
				validationType, isCustom, driverType};
					String debugMsg = HssLoggerUtility.buildMethodCall(
						"getPropertyType", args);
					debugMsg = debugMsg + "=" + ret;
					logMessage(4, Level.ALL, debugMsg);
			}
			return(ret);
	    }
// ------------------------------------------------
    public int GetPropertyTypeEnumeration(Object cursor, int[] valueNum,
					String[] valueString)
		throws APException {
	int ret;

			// No null check is made on the cursor here; whatever the driver does with it is
			// returned.
			if (isLogEnabled(4, Level.ALL)) {
					Object[] args = {cursor, valueNum, valueString};
					String debugMsg = HssLoggerUtility.buildMethodCall(
						"getPropertyTypeEnumeration", args);
					logMessage(4, Level.ALL, debugMsg);
			}

			ret = m_connSession.GetPropertyTypeEnumeration(cursor, valueNum,
										     valueString);

			if (isLogEnabled(4, Level.ALL)) {
					Object[] args = {cursor, valueNum, valueString};
					String debugMsg = HssLoggerUtility.buildMethodCall(
						"getPropertyTypeEnumeration", args);
					debugMsg = debugMsg + "=" + ret;
					logMessage(4, Level.ALL, debugMsg);
			}
			return(ret);
	}


// ------------------------------------------------
    public int HssAdmCloseParameterCursor(Object cursor) throws APException {
	int ret;

			// This has no null check either; parameter-list loaders call it on success and after a
			// failure.
			if (isLogEnabled(4, Level.ALL)) {
					Object[] args = {cursor};
					String debugMsg = HssLoggerUtility.buildMethodCall(
						"HssAdmCloseParameterCursor", args);
					logMessage(4, Level.ALL, debugMsg);
			}

			ret = m_connSession.HssAdmCloseParameterCursor(cursor);
			
			if (isLogEnabled(4, Level.ALL)) {
					Object[] args = {cursor};
					String debugMsg = HssLoggerUtility.buildMethodCall(
						"HssAdmCloseParameterCursor", args);
					debugMsg = debugMsg + "=" + ret;
					logMessage(4, Level.ALL, debugMsg);
			}
			return(ret);
    	}

// ------------------------------------------------
    public APException HssAdmGetErrors(int[] cursor,String key,int lRetVal) throws APException {
		// The driver's collected errors come back as an APException value rather than being
		// thrown. checkDriverForMsgs calls this with a null cursor, a null key and 0 to drain
		// queued log messages.
		if (isLogEnabled(4, Level.ALL)) {
				Object[] args = {cursor, key, new Integer(lRetVal)};
				String debugMsg = HssLoggerUtility.buildMethodCall(
					"HssAdmGetErrors", args);
				logMessage(4, Level.ALL, debugMsg);
		}

		APException exception = null;
		exception = m_connSession.HssAdmGetErrors(cursor, key, lRetVal);

		if (isLogEnabled(4, Level.ALL)) {
				Object[] args = {cursor, key, new Integer(lRetVal)};
				String debugMsg = HssLoggerUtility.buildMethodCall(
					"HssAdmGetErrors", args);
				debugMsg = debugMsg + "=" + exception;
				logMessage(4, Level.ALL, debugMsg);
		}
		return(exception);
	}    

// ------------------------------------------------
    public int HssAdmGetFunction(Object cursor, String[] Name, String[] Description,
	String[] ScriptSyntax, String[] FunctionExample, int[]Id, 
	int[]ParameterIndexes, int[]singleMember) throws APException {
	int ret;

	// cursor should not be null
	if(cursor == null) 
		throw HssEnvironment.createException(this, "3000",getLocale());


		// A null cursor is rejected before tracing; otherwise the driver fills the eight output
		// arrays for the cursor's current function and its status is returned.
		if (isLogEnabled(4, Level.ALL)) {
				Object[] args = {cursor, Name, Description, ScriptSyntax, 
			FunctionExample, Id, ParameterIndexes, singleMember};
				String debugMsg = HssLoggerUtility.buildMethodCall(
					"HssAdmGetFunction", args);
				logMessage(4, Level.ALL, debugMsg);
		}

	ret = m_connSession.HssAdmGetFunction(cursor,Name, Description,
		ScriptSyntax, FunctionExample, Id, ParameterIndexes, singleMember);

			if (isLogEnabled(4, Level.ALL)) {
					Object[] args = {cursor, Name, Description, ScriptSyntax, 
				FunctionExample, Id, ParameterIndexes, singleMember};
					String debugMsg = HssLoggerUtility.buildMethodCall(
						"HssAdmGetFunction", args);
					debugMsg = debugMsg + "=" + ret;
					logMessage(4, Level.ALL, debugMsg);
			}
			return(ret);
	}

// ------------------------------------------------
	public int HssAdmGetMemberProperty(Object cursor, int[] typeIndi,String[] propertyName, String[] value) throws APException {
		int ret;
		if(cursor == null) 
			throw HssEnvironment.createException(this, "3000",getLocale());

			// generateEdgeLayerMember calls this repeatedly on a member-query cursor, reading one
			// property per call while the status stays 0. A typeIndi of 0 sends the property to
			// addMemberHRProperty; any other value sends it to addMemberProperty.
			if (isLogEnabled(4, Level.ALL)) {
					Object[] args = {cursor, typeIndi, propertyName, value};
					String debugMsg = HssLoggerUtility.buildMethodCall(
						"HssAdmGetMemberProperty", args);
					logMessage(4, Level.ALL, debugMsg);
			}

			ret = m_connSession.HssAdmGetMemberProperty(cursor, typeIndi, propertyName, value);

			if (isLogEnabled(4, Level.ALL)) {
					Object[] args = {cursor, typeIndi, propertyName, value};
					String debugMsg = HssLoggerUtility.buildMethodCall(
						"HssAdmGetMemberProperty", args);
					debugMsg = debugMsg + "=" + ret;
					logMessage(4, Level.ALL, debugMsg);
			}
			return(ret);
	}
// ------------------------------------------------
    public int HssAdmGetParameter(Object cursor, String[] Name,
    		String[] Description, int[] Type,  int[] classType) throws APException {
	int ret;
	if(cursor == null) 
		throw HssEnvironment.createException(this, "3000", getLocale());

			// loadParaVec and updateParaVec call this in a loop on a cursor from
			// HssAdmOpenParameterCursor, reading one parameter per call and stopping at the first
			// non-zero status.
			if (isLogEnabled(4, Level.ALL)) {
					Object[] args = {cursor, Name, Description, Type, classType};
					String debugMsg = HssLoggerUtility.buildMethodCall(
						"HssAdmGetParameter", args);
					logMessage(4, Level.ALL, debugMsg);
			}

			ret = m_connSession.HssAdmGetParameter(cursor, Name, Description, Type, classType);

			if (isLogEnabled(4, Level.ALL)) {
					Object[] args = {cursor, Name, Description, Type, classType};
					String debugMsg = HssLoggerUtility.buildMethodCall(
						"HssAdmGetParameter", args);
					debugMsg = debugMsg + "=" + ret;
					logMessage(4, Level.ALL, debugMsg);
			}
			return(ret);
    }
// ------------------------------------------------
    public Object HssAdmOpenParameterCursor(String path) throws APException {
        Object cursor = null;

	// Both parameter-list loaders open with an empty path and must close the cursor with
	// HssAdmCloseParameterCursor, which they do on success and on failure.
	if (isLogEnabled(4, Level.ALL)) {
	       	Object[] args = {path};
			String debugMsg = HssLoggerUtility.buildMethodCall(
				"HssAdmOpenParameterCursor", args);
			logMessage(4, Level.ALL, debugMsg);
	}


	cursor = m_connSession.HssAdmOpenParameterCursor(path);
	
	if (isLogEnabled(4, Level.ALL)) {
	   	Object[] args = {path};
			String debugMsg = HssLoggerUtility.buildMethodCall(
				"HssAdmOpenParameterCursor", args);
			debugMsg = debugMsg + "=" + cursor;
			logMessage(4, Level.ALL, debugMsg);
	}
	return(cursor);
    }
// ------------------------------------------------
    public int HssAdmSetDebugLevel(int debugLevel) throws APException {
	int ret;

		if (isLogEnabled(4, Level.ALL)) {
			Object[] args = {new Integer(debugLevel)};
			String debugMsg = HssLoggerUtility.buildMethodCall("HssAdmSetDebugLevel", args);
			logMessage(4, Level.ALL, debugMsg);
		}

		// Unlike the other forwarding calls, this runs checkConnSession first, so it also works
		// before any connection is opened by creating the default driver object.
		checkConnSession();
				
		ret = m_connSession.HssAdmSetDebugLevel(debugLevel);
	
		if (isLogEnabled(4, Level.ALL)) {
			Object[] args = {new Integer(debugLevel)};
			String debugMsg = HssLoggerUtility.buildMethodCall("HssAdmSetDebugLevel", args);
			debugMsg = debugMsg + "=" + ret;
			logMessage(4, Level.ALL, debugMsg);
		}
		return(ret);
	}
// ------------------------------------------------
    public int HssConnCloseConnection() throws APException {
	int ret = 0;
	
		if (isLogEnabled(4, Level.ALL)) {
				Object[] args = new Object[0];
				String debugMsg = HssLoggerUtility.buildMethodCall(
					"HssConnCloseConnection", args);
				logMessage(4, Level.ALL, debugMsg);
		}

		// A close is also reported at INFO on loggers 0 and 8, separately from the logger 4 call
		// trace.
		if (isLogEnabled(0, Level.INFO))
			logMessage(0, Level.INFO, "Closing Connection");

		if (isLogEnabled(8, Level.INFO))
			logMessage(8, Level.INFO,"Closing Connection:");

		// Without a driver object the close does nothing and returns 0. If the driver's close
		// throws, the exception leaves before the fields below are cleared.
		if (m_connSession != null) {
			ret = m_connSession.HssConnCloseConnection();
		}
		
		// Dropping the class name as well means the next open runs checkConnSession and picks a
		// default driver class again, even if a class was set explicitly earlier.
		m_connSession = null;
		m_connSessionClassName = null;
		
			if (isLogEnabled(4, Level.ALL)) {
					Object[] args = new Object[0];
					String debugMsg = HssLoggerUtility.buildMethodCall(
						"HssConnCloseConnection", args);
					debugMsg = debugMsg + "=" + ret;
					logMessage(4, Level.ALL, debugMsg);
			}
			return(ret);
	}

// ------------------------------------------------
    public int HssConnOpenConnection(String server, String application, String user,
				      String password) throws APException {
	int result;

	// If implementation class has not yet been set, do so.
	checkConnSession();

		if (isLogEnabled(4, Level.ALL)) {
				// The password is replaced by a fixed placeholder in the trace arguments, and the
				// INFO lines below carry only server, application and user.
				Object[] args = {server, application, user, "passwordArg"};
				String debugMsg = HssLoggerUtility.buildMethodCall(
					"HssConnOpenConnection", args);
				logMessage(4, Level.ALL, debugMsg);
		}

			if (isLogEnabled(0, Level.INFO))
				logMessage(0, Level.INFO, "Opening Connection: " + server + " " + application + " " + user);

			if (isLogEnabled(8, Level.INFO))
				logMessage(8, Level.INFO, "Opening Connection: " + server + " " + application + " " + user);

	// On failure the connection is closed, which also drops the driver object and class name, and
	// the original exception is rethrown. An exception from that close is discarded so it cannot
	// replace the first one.
	try {
	    result =  m_connSession.HssConnOpenConnection(server, application, user, password);
	} catch (APException e) {
	    try {
		HssConnCloseConnection();
	    } catch (APException e1) {
		// ignore.
	    }
	    throw e;
	}
		// A version 3 driver signals success with this value: it is mapped to 0 and the driver
		// version is recorded. Any other result, including other non-zero statuses, is returned
		// unchanged, and the credentials below are stored either way.
		if (result == 34554003)  // success code of a version 3 driver
		{
			result = 0;
			m_driverVersion = 3;
		}

		// The driver name becomes "", not null, so getDriverName returns "" and isRalnetiaDriver
		// and isODBODriver return false after this overload.
		setDriverName("");
		// These stored values are what activate uses to reopen the connection after passivate.
		setServer(server);
		setApplication(application);
		setUser(user);
		setPassword(password);

		if (isLogEnabled(4, Level.ALL)) {
				Object[] args = {server, application, user, "passwordArg"};
				String debugMsg = HssLoggerUtility.buildMethodCall(
					"HssConnOpenConnection", args);
				debugMsg = debugMsg + "=" + result;
				logMessage(4, Level.ALL, debugMsg);
	}
		return(result);
    }
//      ------------------------------------------------
    public int HssConnOpenConnection(String driver, String server, String application, String user,
    			String password) throws APException {
    	int result;
	 	
		// The driver name is stored before the open, so getDriverName and the driver-type checks
		// see it even if the open then fails.
		setDriverName(driver);

		// If implementation class has not yet been set, do so.
		checkConnSession();

		if (isLogEnabled(4, Level.ALL)) {
			// This overload leaves the password out of the trace arguments entirely.
			Object[] args = {driver, server, application, user};
			String debugMsg = HssLoggerUtility.buildMethodCall(
				"HssConnOpenConnection", args);
			logMessage(4, Level.ALL, debugMsg);
		}

		if (isLogEnabled(0, Level.INFO))
			logMessage(0, Level.INFO, "Opening Connection: " + server + " " + application + " " + user);

		if (isLogEnabled(8, Level.INFO))
			logMessage(8, Level.INFO, "Opening Connection: " + server + " " + application + " " + user);

		try {
			// The session id is appended to the driver string: for driver D and session id S the
			// driver receives "D;AdmSessionId=S;", while the stored driver name stays D.
			result = m_connSession.HssConnOpenConnection(driver +
					";AdmSessionId=" + m_rstSessionId + ";", 
					server, application, user, password);

		} catch (APException e) {
			try {
			    HssConnCloseConnection();
			} catch (APException e1) {
			    // ignore.
			}
			throw e;
   		}
		// The version 3 success value is mapped to 0 in the same way as in the four-argument
		// overload.
		if (result == 34554003)  // success code of a version 3 driver
		{
			result = 0;
			m_driverVersion = 3;
		}
		setServer(server);
		setApplication(application);
		setUser(user);
		setPassword(password);
         
		if (isLogEnabled(4, Level.ALL)) {
			Object[] args = {driver, server, application, user};
			String debugMsg = HssLoggerUtility.buildMethodCall(
				"HssConnOpenConnection", args);
			debugMsg = debugMsg + "=" + result;
			logMessage(4, Level.ALL, debugMsg);
		}
		return(result);
	}

// ------------------------------------------------
    public int HssKeepram(Object oCursor, int lPage, boolean isKeepOnly, int lOption,
	    int lRowStart, int lColumnStart, int lRows, int lColumns) throws APException {
	int ret;
	// A null cursor is rejected. The page, option and row/column rectangle pass unchanged to the
	// driver; the ints and the flag are boxed only for tracing.
	if( oCursor == null) 
		throw HssEnvironment.createException(this, "3000",getLocale());


		if (isLogEnabled(4, Level.ALL)) {
				Object[] args = {oCursor, new Integer(lPage), 
			new Boolean(isKeepOnly), new Integer(lOption), new Integer(lRowStart), 
			new Integer(lColumnStart), new Integer(lRows), new Integer(lColumns)};
				String debugMsg = HssLoggerUtility.buildMethodCall(
					"HssKeepram", args);
				logMessage(4, Level.ALL, debugMsg);
		}

		ret = m_connSession.HssKeepram(oCursor, lPage, isKeepOnly, lOption, 
			lRowStart, lColumnStart, lRows, lColumns);
	

			if (isLogEnabled(4, Level.ALL)) {
					Object[] args = {oCursor, new Integer(lPage), new Boolean(isKeepOnly),
				new Integer(lOption), new Integer(lRowStart), new Integer(lColumnStart),
				new Integer(lRows), new Integer(lColumns)};
					String debugMsg = HssLoggerUtility.buildMethodCall(
						"HssKeepram", args);
					debugMsg = debugMsg + "=" + ret;
					logMessage(4, Level.ALL, debugMsg);
			}
			return(ret);
	}
// ------------------------------------------------
    public int HssPivot(Object oCursor, int lPage, int lOption,
		 int lOriRow, int lOriColumn, int lOriRows, int lOriColumns,
		 int lDesRow, int lDesColumn, int lDesRows, int lDesColumns)
		throws APException {
	int ret;

	// The origin and destination ranges, four ints each, are passed to the driver without checks
	// here.
	if(oCursor == null) 

		throw HssEnvironment.createException(this, "3000",getLocale());
		
			if (isLogEnabled(4, Level.ALL)) {
					Object[] args = {oCursor, new Integer(lPage), 
							new Integer(lOption), new Integer(lOriRow),
							new Integer(lOriColumn), new Integer(lOriRows),
							new Integer(lOriColumns), new Integer(lDesRow),
							new Integer(lDesColumn), new Integer(lDesRows),
							new Integer(lDesColumns)};
					String debugMsg = HssLoggerUtility.buildMethodCall("HssPivot",
						args);
					logMessage(4, Level.ALL, debugMsg);
			}

			ret = m_connSession.HssPivot(oCursor, lPage, lOption, lOriRow,
					lOriColumn, lOriRows, lOriColumns, lDesRow, lDesColumn,
					lDesRows, lDesColumns);

			if (isLogEnabled(4, Level.ALL)) {
					Object[] args = {oCursor, new Integer(lPage), 
							new Integer(lOption), new Integer(lOriRow),
							new Integer(lOriColumn), new Integer(lOriRows),
							new Integer(lOriColumns), new Integer(lDesRow),
							new Integer(lDesColumn), new Integer(lDesRows),
							new Integer(lDesColumns)};
					String debugMsg = HssLoggerUtility.buildMethodCall("HssPivot",
						args);
					debugMsg = debugMsg + "=" + ret;
					logMessage(4, Level.ALL, debugMsg);
			}
			return(ret);
	}
// ------------------------------------------------
    public int HssQryCloseMemberQueryCursor(Object cursor)
	throws APException {
	int ret;

		// HssZoomEx and generateSegmentDimensionViewFromXML close the member-query cursors they
		// open through this call, inside finally blocks.
		if (isLogEnabled(4, Level.ALL)) {
				Object[] args = {cursor};
				String debugMsg = HssLoggerUtility.buildMethodCall(
					"HssQryCloseMemberQueryCursor", args);
				logMessage(4, Level.ALL, debugMsg);
		}

		ret = m_connSession.HssQryCloseMemberQueryCursor(cursor);

			if (isLogEnabled(4, Level.ALL)) {
					Object[] args = {cursor};
					String debugMsg = HssLoggerUtility.buildMethodCall(
						"HssQryCloseMemberQueryCursor", args);
					debugMsg = debugMsg + "=" + ret;
					logMessage(4, Level.ALL, debugMsg);
			}
			return(ret);
	}
// ------------------------------------------------
    public int HssQryCloseOperation(Object cursor)
	throws APException {
	int ret;

			if (isLogEnabled(4, Level.ALL)) {
				Object[] args = {cursor};
				String debugMsg = HssLoggerUtility.buildMethodCall(
					"HssQryCloseOperation", args);
				logMessage(4, Level.ALL, debugMsg);
			}

			// Closing a data query discards every cached edge view, so edge-cell properties cached
			// by HssQryPerformOperation cannot be read after the close. The open-query count is
			// lowered before the driver call and never goes below 0; for example, two opens and
			// then three closes leave it at 0.
			cleanUpEdegCellProperties();
			m_dataQueryCount = (m_dataQueryCount > 0) ? m_dataQueryCount - 1 : 0;

			ret = m_connSession.HssQryCloseOperation(cursor);

			if (isLogEnabled(4, Level.ALL)) {
				Object[] args = {cursor};
				String debugMsg = HssLoggerUtility.buildMethodCall(
					"HssQryCloseOperation", args);
				debugMsg = debugMsg + "=" + ret;
				logMessage(4, Level.ALL, debugMsg);
			}
			return(ret);
	}
// ------------------------------------------------
    public int HssQryGetAttribute(Object cursor, int page, int row, int[] attribute)
			throws APException {
	int ret;

	// A null cursor is rejected; the driver writes the attribute of one row of one page into
	// attribute[0].
	if(cursor == null) 
		throw HssEnvironment.createException(this, "3000",getLocale());
		
			if (isLogEnabled(4, Level.ALL)) {
					Object[] args = {cursor, new Integer(page), new Integer(row), attribute};
					String debugMsg = HssLoggerUtility.buildMethodCall(
						"HssQryGetAttribute", args);
					logMessage(4, Level.ALL, debugMsg);
			}


			ret = m_connSession.HssQryGetAttribute(cursor, page, row, attribute);
            
			if (isLogEnabled(4, Level.ALL)) {
					Object[] args = {cursor, new Integer(page), new Integer(row), attribute};
					String debugMsg = HssLoggerUtility.buildMethodCall(
						"HssQryGetAttribute", args);
					debugMsg = debugMsg + "=" + ret;
					logMessage(4, Level.ALL, debugMsg);
			}
			return(ret);
	}
// ------------------------------------------------
	public int HssQryGetDataType(Object cursor, int page, int row, short[] dataType)
			throws APException {
		int ret;

		// The driver object must implement IAP_InternalConnSession6. There is no instanceof
		// fallback here as there is for the version 3 and 4 calls, so any other driver object
		// makes the cast throw ClassCastException.
		if(cursor == null) 
			throw HssEnvironment.createException(this, "3000",getLocale());
			
				if (isLogEnabled(4, Level.ALL)) {
						Object[] args = {cursor, new Integer(page), new Integer(row), dataType};
						String debugMsg = HssLoggerUtility.buildMethodCall(
							"HssQryGetDataType", args);
						logMessage(4, Level.ALL, debugMsg);
				}


				ret = ((IAP_InternalConnSession6)m_connSession).HssQryGetDataType(cursor, page, row, dataType);
            
				if (isLogEnabled(4, Level.ALL)) {
						Object[] args = {cursor, new Integer(page), new Integer(row), dataType};
						String debugMsg = HssLoggerUtility.buildMethodCall(
							"HssQryGetDataType", args);
						debugMsg = debugMsg + "=" + ret;
						logMessage(4, Level.ALL, debugMsg);
				}
				return(ret);
		}
// ------------------------------------------------
	public int HssQryGetStringList(Object cursor, String[] values)
			throws APException {
		int ret;

		// The same version 6 requirement applies as for HssQryGetDataType, and only the cursor
		// appears in the trace, not the values array.
		if(cursor == null) 
			throw HssEnvironment.createException(this, "3000",getLocale());
			
				if (isLogEnabled(4, Level.ALL)) {
						Object[] args = {cursor};
						String debugMsg = HssLoggerUtility.buildMethodCall(
							"HssQryGetStringList", args);
						logMessage(4, Level.ALL, debugMsg);
				}


				ret = ((IAP_InternalConnSession6)m_connSession).HssQryGetStringList(cursor, values);
            
				if (isLogEnabled(4, Level.ALL)) {
						Object[] args = {cursor};
						String debugMsg = HssLoggerUtility.buildMethodCall(
							"HssQryGetStringList", args);
						debugMsg = debugMsg + "=" + ret;
						logMessage(4, Level.ALL, debugMsg);
				}
				return(ret);
	}
// ------------------------------------------------
	public void killOwnRequest() throws APException {
	// A driver without version 7 support gets only an INFO trace line, and the call returns
	// normally. With support, the request is forwarded after a DEBUG trace.
	if(!(m_connSession instanceof IAP_InternalConnSession7)) {
			if (isLogEnabled(4, Level.INFO)) {
					Object[] args = {};
					String debugMsg = HssLoggerUtility.buildMethodCall(
						"killOwnRequest NOT IMPLEMENTED", args);
					logMessage(4, Level.INFO, debugMsg);
			}
		}
		
		else {
		
			if (isLogEnabled(4, Level.DEBUG)) {
					Object[] args = {};
					String debugMsg = HssLoggerUtility.buildMethodCall("killOwnRequest", args);
					logMessage(4, Level.DEBUG, debugMsg);
			}
            
			((IAP_InternalConnSession7)m_connSession).killOwnRequest();
		}
	}
// ------------------------------------------------
    public int HssQryGetData(Object cursor, int page, int row, double[] data)
			throws APException {
	int ret;
	// A null cursor is rejected; the driver writes the cell values of one row of one page into
	// data.
	if(cursor == null) 
		throw HssEnvironment.createException(this, "3000",getLocale());
			if (isLogEnabled(4, Level.ALL)) {
					Object[] args = {cursor, new Integer(page), new Integer(row), data};
					String debugMsg = HssLoggerUtility.buildMethodCall(
						"HssQryGetData", args);
					logMessage(4, Level.ALL, debugMsg);
			}

			ret = m_connSession.HssQryGetData(cursor, page, row, data);
 
			if (isLogEnabled(4, Level.ALL)) {
					Object[] args = {cursor, new Integer(page), new Integer(row), data};
					String debugMsg = HssLoggerUtility.buildMethodCall(
						"HssQryGetData", args);
					debugMsg = debugMsg + "=" + ret;
					logMessage(4, Level.ALL, debugMsg);
			}
			return(ret);
	}
// ------------------------------------------------
	public int HssQryGetDataProperty(Object rCursor, int iPage, int iRow, String rstID, Object[] arProperties)
	      throws APException {
		// This returns 0 without touching arProperties when the driver lacks version 3. With
		// tracing on, arProperties must hold at least one element, because its first element is
		// placed in the trace.
		if(rCursor == null)
		{
			throw HssEnvironment.createException(this, "3000",getLocale());
		}
		if (!(m_connSession instanceof IAP_InternalConnSession3))
		{
			return(0);
		}

		if (isLogEnabled(4, Level.ALL)) {
	               	Object[] args = {rCursor, new Integer(iPage), new Integer(iRow), 
	               		rstID, arProperties[0]};
					String debugMsg = HssLoggerUtility.buildMethodCall(
						"HssQryGetDataProperty", args);
					logMessage(4, Level.ALL, debugMsg);
		}


		int ret = ((IAP_InternalConnSession3)m_connSession).HssQryGetDataProperty(rCursor, iPage, iRow, rstID, arProperties);

		if (isLogEnabled(4, Level.ALL)) {
				Object[] args = {rCursor, new Integer(iPage), new Integer(iRow), 
					rstID, arProperties[0]};
				String debugMsg = HssLoggerUtility.buildMethodCall(
					"HssQryGetDataProperty", args);
				debugMsg = debugMsg + "=" + ret;
				logMessage(4, Level.ALL, debugMsg);
		}
		return(ret);
	}
//  ------------------------------------------------
    public int HssQryGetDataPropertyEnum(Object rCursor, String rstID,
    				String[] arstProperties, int[] aiEnum)
    		throws APException {
		// A null cursor is rejected first; a driver without version 3 support then gives 0 before
		// any tracing.
		if(rCursor == null) {
	 		throw HssEnvironment.createException(this, "3000",getLocale());
	 	}
 	
 		if (!(m_connSession instanceof IAP_InternalConnSession3)) {
 			return(0);
		}
 	
		if (isLogEnabled(4, Level.ALL)) {
	               	Object[] args = {rCursor, rstID, arstProperties, aiEnum};
					String debugMsg = HssLoggerUtility.buildMethodCall(
						"HssQryGetDataPropertyEnum", args);
					logMessage(4, Level.ALL, debugMsg);
		}

 		int ret = ((IAP_InternalConnSession3)m_connSession).HssQryGetDataPropertyEnum(rCursor, rstID, arstProperties, aiEnum);
	
 		if (isLogEnabled(4, Level.ALL)) {
				Object[] args = {rCursor, rstID, arstProperties, aiEnum};
				String debugMsg = HssLoggerUtility.buildMethodCall(
					"HssQryGetDataPropertyEnum", args);
				debugMsg = debugMsg + "=" + ret;
				logMessage(4, Level.ALL, debugMsg);
		}
 		return(ret);
     }
// ------------------------------------------------
    public int HssQryGetDataPropertyEnumCount(Object rCursor, String rstID, int[] aiCount)	
    						throws APException { 	
	 	// The same null check and version 3 fallback to 0 apply; the driver writes the count into
	 	// aiCount.
	 	if(rCursor == null) {
	 		throw HssEnvironment.createException(this, "3000",getLocale());
	 	}
 	
 		if (!(m_connSession instanceof IAP_InternalConnSession3)) {
 			return(0);
		} 	
 	
		if (isLogEnabled(4, Level.ALL)) {
	               	Object[] args = {rCursor, rstID, aiCount};
					String debugMsg = HssLoggerUtility.buildMethodCall(
						"HssQryGetDataPropertyEnumCount", args);
					logMessage(4, Level.ALL, debugMsg);
		}


 		int ret = ((IAP_InternalConnSession3)m_connSession).HssQryGetDataPropertyEnumCount(rCursor, rstID, aiCount);

 		if (isLogEnabled(4, Level.ALL)) {
				Object[] args = {rCursor, rstID, aiCount};
				String debugMsg = HssLoggerUtility.buildMethodCall(
					"HssQryGetDataPropertyEnumCount", args);
				debugMsg = debugMsg + "=" + ret;
				logMessage(4, Level.ALL, debugMsg);
		}
 		return(ret);
     }
// ------------------------------------------------
    public int HssQryGetDataPropertyTypes(Object rCursor, String[] arstID,
    			String[] arstDisplayName, int[] aiType)
				throws APException {
	 	// The same null check and version 3 fallback apply; the driver fills the id, display name
	 	// and type arrays.
	 	if(rCursor == null) {
	 		throw HssEnvironment.createException(this, "3000",getLocale());
	 	}

		if (!(m_connSession instanceof IAP_InternalConnSession3)) {
			return(0);
		} 	
 	
		if (isLogEnabled(4, Level.ALL)) {
	               	Object[] args = {rCursor, arstID, arstDisplayName, aiType};
					String debugMsg = HssLoggerUtility.buildMethodCall(
						"HssQryGetDataPropertyTypes", args);
					logMessage(4, Level.ALL, debugMsg);
		}


 		int ret = ((IAP_InternalConnSession3)m_connSession).HssQryGetDataPropertyTypes(rCursor, arstID, arstDisplayName, aiType);

 		if (isLogEnabled(4, Level.ALL)) {
				Object[] args = {rCursor, arstID, arstDisplayName, aiType};
				String debugMsg = HssLoggerUtility.buildMethodCall(
					"HssQryGetDataPropertyTypes", args);
				debugMsg = debugMsg + "=" + ret;
				logMessage(4, Level.ALL, debugMsg);
		}
 		return(ret);
     }
// ------------------------------------------------
    public int HssQryGetDataSize(Object cursor, int fixedEdge,
    	int fixedEdgeTuple, int edge, int[] size) throws APException {
	int ret;
	// The four position values are passed unchanged, and the driver writes the size into size.
	if(cursor == null) 
		throw HssEnvironment.createException(this, "3000",getLocale());

			if (isLogEnabled(4, Level.ALL)) {
					Object[] args = {cursor, new Integer(fixedEdge), new Integer(fixedEdgeTuple), 
				new Integer(edge), size};
					String debugMsg = HssLoggerUtility.buildMethodCall(
						"HssQryGetDataSize", args);
					logMessage(4, Level.ALL, debugMsg);
			}

			ret = m_connSession.HssQryGetDataSize(cursor, fixedEdge, 
												fixedEdgeTuple, edge, size);

			if (isLogEnabled(4, Level.ALL)) {
					Object[] args = {cursor, new Integer(fixedEdge), new Integer(fixedEdgeTuple), 
				new Integer(edge), size};
					String debugMsg = HssLoggerUtility.buildMethodCall(
						"HssQryGetDataSize", args);
					debugMsg = debugMsg + "=" + ret;
					logMessage(4, Level.ALL, debugMsg);
			}
			return(ret);
	}

// ------------------------------------------------
    public int HssQryGetEdgeCell(Object cursor, int edge, int layer, int cell,
	String[] sCell, int[] segment, int[] properties) throws APException {
	int ret;
	// This looks up a cell by edge, layer and cell without a fixed-edge slice, and it never adds
	// cached member properties.
	if(cursor == null) 
		throw HssEnvironment.createException(this, "3000",getLocale());

				if (isLogEnabled(4, Level.ALL)) {
						Object[] args = {cursor, new Integer(edge), new Integer(layer), 
				new Integer(cell), sCell, segment, properties};
						String debugMsg = HssLoggerUtility.buildMethodCall(
							"HssQryGetEdgeCell", args);
						logMessage(4, Level.ALL, debugMsg);
				}

				ret = m_connSession.HssQryGetEdgeCell(cursor, edge, layer, cell,
											sCell, segment, properties);

				if (isLogEnabled(4, Level.ALL)) {
						Object[] args = {cursor, new Integer(edge), new Integer(layer), 
				new Integer(cell), sCell, segment, properties};
						String debugMsg = HssLoggerUtility.buildMethodCall(
							"HssQryGetEdgeCell", args);
						debugMsg = debugMsg + "=" + ret;
						logMessage(4, Level.ALL, debugMsg);
				}
				return(ret);
		}
// ------------------------------------------------
	public int HssQryGetEdgeCellEx(Object cursor, int fixedEdge, int fixedEdgeTuple, int edge, int layer, int cell,
			String[] sCell, int[] segment, int[] properties) throws APException {

	   	// Tracing happens before the null check, so a rejected call still leaves an entry line.
	   	// properties[0] receives the driver's own property count, which
	   	// HssQryGetEdgeCellPropertyEx2 uses as the boundary between driver and cached properties.
	   	if (isLogEnabled(4, Level.ALL)) {
			Object[] args = {cursor, new Integer(fixedEdge), new Integer(fixedEdgeTuple), new Integer(edge),
			   new Integer(layer), new Integer(cell), sCell, segment, properties};
			String debugMsg = HssLoggerUtility.buildMethodCall("HssQryGetEdgeCellEx", args);
			logMessage(4, Level.ALL, debugMsg);
	    }

	    if(cursor == null) {
			throw HssEnvironment.createException(this, "3000",getLocale());
	    }	
 	
		int ret = m_connSession.HssQryGetEdgeCellEx(cursor, fixedEdge, fixedEdgeTuple,
														edge, layer, cell, sCell, segment, properties);

	    if (isLogEnabled(4, Level.ALL)) {
			Object[] args = {cursor, new Integer(fixedEdge), new Integer(fixedEdgeTuple), new Integer(edge),
			   new Integer(layer), new Integer(cell), sCell, segment, properties};
			String debugMsg = HssLoggerUtility.buildMethodCall("HssQryGetEdgeCellEx", args);
			debugMsg = debugMsg + "=" + ret;
			logMessage(4, Level.ALL, debugMsg);
	    }
	    return(ret);
    }
    /**
     * When ENABLE_DATAQUERY_MEMBER_PROPERTIES is on, this adds the member properties cached for
     * the cell to the driver's property count. For example, if the driver reports 3 and the cached
     * member has 4, properties[0] becomes 7. With the feature on and no cached member, 1 replaces
     * the driver's status; with it off, this returns exactly what HssQryGetEdgeCellEx returns.
     */
    public int HssQryGetEdgeCellEx2(Object cursor, int fixedEdge, int fixedEdgeTuple, int edge, int layer, int cell,
    		String[] sCell, int[] segment, int[] properties) throws APException {
 
 	   	if (isLogEnabled(4, Level.ALL)) {
 			Object[] args = {cursor, new Integer(fixedEdge), new Integer(fixedEdgeTuple), new Integer(edge),
 				       new Integer(layer), new Integer(cell), sCell, segment, properties};
 			String debugMsg = HssLoggerUtility.buildMethodCall("HssQryGetEdgeCellEx2", args);
 			logMessage(4, Level.ALL, debugMsg);
 	    }
 	   

	    int ret = 0;
		ret = HssQryGetEdgeCellEx(cursor, fixedEdge, fixedEdgeTuple, edge, layer, cell, sCell, segment, properties);
 	   	
	   	if (enabledEdgeCellProperties()) {
 	 		// enable the edgecell properties
 			String memberName = sCell[0];
 			// The member is found by the name the driver wrote to sCell, the segment id in
 			// segment[0] and the cell index, so the lookup relies on the driver having filled both
 			// arrays.
 			HssEdgeLayerMember edgeCellMember = getEdgeLayerMember(edge, layer, cell, memberName, segment[0]);
 			if (edgeCellMember != null) {
 				int propertyCount = edgeCellMember.getMemberPropertyCount();
				properties[0] += propertyCount;
 			}
 			else
 				ret = 1;
 	   	}
 				
		 	   	
 	    if (isLogEnabled(4, Level.ALL)) {
 			Object[] args = {cursor, new Integer(fixedEdge), new Integer(fixedEdgeTuple), new Integer(edge),
 					   		 new Integer(layer), new Integer(cell), sCell, segment, properties};
 			String debugMsg = HssLoggerUtility.buildMethodCall("HssQryGetEdgeCellEx2", args);
 			debugMsg = debugMsg + "=" + ret;
 			logMessage(4, Level.ALL, debugMsg);
 	    }
 	    return(ret);
	}
 // ------------------------------------------------
 	public int HssQryGetEdgeCellProperty(Object cursor, int edge, int layer, int cell,
 			int property, String[] propertyValue) throws APException {
 		int ret;

		// A null cursor is rejected; the driver writes the value of property number property of
		// the cell into propertyValue[0].
		if(cursor == null) throw HssEnvironment.createException(this, "3000",getLocale());

				if (isLogEnabled(4, Level.ALL)) {
						Object[] args = {cursor, new Integer(edge), new Integer(layer),
						new Integer(cell), new Integer(property), propertyValue};
						String debugMsg = HssLoggerUtility.buildMethodCall(
							"HssQryGetEdgeCellProperty", args);
						logMessage(4, Level.ALL, debugMsg);
				}

				ret = m_connSession.HssQryGetEdgeCellProperty(cursor, edge, layer,
									cell, property, propertyValue);

				if (isLogEnabled(4, Level.ALL)) {
						Object[] args = {cursor, new Integer(edge), new Integer(layer),
						new Integer(cell), new Integer(property), propertyValue};
						String debugMsg = HssLoggerUtility.buildMethodCall(
							"HssQryGetEdgeCellProperty", args);
						debugMsg = debugMsg + "=" + ret;
						logMessage(4, Level.ALL, debugMsg);
				}
				return(ret);
		}
//  ------------------------------------------------
    public int HssQryGetEdgeCellProperty(Object rCursor, int iFixedEdge, int iFixedEdgeTuple, int iEdge, int iLayer, String rstID, Object[] arProperties)
    								       	throws APException {
		// This overload selects a property by string id and needs a version 3 driver; without one
		// it returns 0 and leaves arProperties alone.
		if(rCursor == null) {
			throw HssEnvironment.createException(this, "3000",getLocale());
		}

 		if (!(m_connSession instanceof IAP_InternalConnSession3)) {
 			return(0);
		}
 	
 		if (isLogEnabled(4, Level.ALL)) {
	               	Object[] args = {rCursor, new Integer(iFixedEdge), new Integer(iFixedEdgeTuple),
	               						new Integer(iEdge),
	               						new Integer(iLayer), rstID, arProperties};
					String debugMsg = HssLoggerUtility.buildMethodCall(
						"HssQryGetEdgeCellProperty", args);
					logMessage(4, Level.ALL, debugMsg);
		}


 		int ret = ((IAP_InternalConnSession3)m_connSession).HssQryGetEdgeCellProperty(rCursor, iFixedEdge, iFixedEdgeTuple, iEdge, iLayer, rstID, arProperties);
	
 		if (isLogEnabled(4, Level.ALL)) {
				Object[] args = {rCursor, new Integer(iFixedEdge), new Integer(iFixedEdgeTuple), 
								new Integer(iEdge),
								new Integer(iLayer), rstID, arProperties};
				String debugMsg = HssLoggerUtility.buildMethodCall(
					"HssQryGetEdgeCellProperty", args);
				debugMsg = debugMsg + "=" + ret;
				logMessage(4, Level.ALL, debugMsg);
		}
 		return(ret);
     }
//  ------------------------------------------------
    public int HssQryGetEdgeCellPropertyCount(Object rCursor, int iEdge, int iLayer, int[] aiCount)
    	throws APException {
 	
	 	// The null check comes first, then the version 3 fallback to 0; the driver writes the
	 	// count into aiCount.
	 	if(rCursor == null) {
	 		throw HssEnvironment.createException(this, "3000",getLocale());
	 	}

	 	if (!(m_connSession instanceof IAP_InternalConnSession3)) {
	 		return(0);
		}
	 	
	 	if (isLogEnabled(4, Level.ALL)) {
		               Object[] args = {rCursor, new Integer(iEdge), new Integer(iLayer), aiCount};
		               String debugMsg = HssLoggerUtility.buildMethodCall(
			   			"HssQryGetEdgeCellPropertyCount", args);
		               logMessage(4, Level.ALL, debugMsg);
		}


	 	int ret = ((IAP_InternalConnSession3)m_connSession).
	 			HssQryGetEdgeCellPropertyCount(rCursor, iEdge, iLayer, aiCount);

	 	if (isLogEnabled(4, Level.ALL)) {
	 		Object[] args = {rCursor, new Integer(iEdge), new Integer(iLayer), aiCount};
	 		String debugMsg = HssLoggerUtility.buildMethodCall(
	 				"HssQryGetEdgeCellPropertyCount", args);
		    debugMsg = debugMsg + "=" + ret;
		    logMessage(4, Level.ALL, debugMsg);
		}
	 	return(ret);
    }
//  ------------------------------------------------
    public int HssQryGetEdgeCellPropertyEnum(Object rCursor, int iEdge, int iLayer, String rstID,
    	String[] arstProperties, int[] aiEnum)
    	throws APException {
		// The same null check and version 3 fallback apply to the enumeration values of one
		// property id.
		if(rCursor == null) 
			throw HssEnvironment.createException(this, "3000",getLocale());

		if (!(m_connSession instanceof IAP_InternalConnSession3)) {
			return(0);
		} 	
 	
		if (isLogEnabled(4, Level.ALL)) {
	               Object[] args = {rCursor, new Integer(iEdge), new Integer(iLayer), rstID, arstProperties, aiEnum};
	               String debugMsg = HssLoggerUtility.buildMethodCall(
		   			"HssQryGetEdgeCellPropertyEnum", args);
	               logMessage(4, Level.ALL, debugMsg);
		}

		int ret = ((IAP_InternalConnSession3)m_connSession).HssQryGetEdgeCellPropertyEnum(rCursor, iEdge, iLayer, rstID, arstProperties, aiEnum);
 		if (isLogEnabled(4, Level.ALL)) {
				Object[] args = {rCursor, new Integer(iEdge), new Integer(iLayer), rstID, arstProperties, aiEnum};
				String debugMsg = HssLoggerUtility.buildMethodCall(
					"HssQryGetEdgeCellPropertyEnum", args);
				debugMsg = debugMsg + "=" + ret;
				logMessage(4, Level.ALL, debugMsg);
		}
 		return(ret);
    }
//  ------------------------------------------------
    public int HssQryGetEdgeCellPropertyEnumCount(Object rCursor, int iEdge, int iLayer,
    											String rstID, int[] aiCount)	
    											throws APException {
	 	// The same null check and version 3 fallback apply here, written on single lines.
	 	if(rCursor == null) throw HssEnvironment.createException(this, "3000",getLocale());
 	
 		if (!(m_connSession instanceof IAP_InternalConnSession3)) return(0);
 	
 		if (isLogEnabled(4, Level.ALL)) {
	               	Object[] args = {rCursor, new Integer(iEdge), new Integer(iLayer), rstID, aiCount};
					String debugMsg = HssLoggerUtility.buildMethodCall(
						"HssQryGetEdgeCellPropertyEnumCount", args);
					logMessage(4, Level.ALL, debugMsg);
	    }


 		int ret = ((IAP_InternalConnSession3)m_connSession).HssQryGetEdgeCellPropertyEnumCount(rCursor, iEdge, iLayer, rstID, aiCount);

 		if (isLogEnabled(4, Level.ALL)) {
				Object[] args = {rCursor, new Integer(iEdge), new Integer(iLayer), rstID, aiCount};
				String debugMsg = HssLoggerUtility.buildMethodCall(
					"HssQryGetEdgeCellPropertyEnumCount", args);
				debugMsg = debugMsg + "=" + ret;
				logMessage(4, Level.ALL, debugMsg);
		}
 		return(ret);
     }
//  ------------------------------------------------
 	public int HssQryGetEdgeCellPropertyEx(Object cursor,int fixedEdge, int fixedEdgeTuple, int edge, int layer, int cell,
 			int property, String[] propertyType,String[] propertyValue) throws APException {
 		int ret;

		// The trace lines list only the cell position, not the property index or the output
		// arrays.
		if(cursor == null) throw HssEnvironment.createException(this, "3000", getLocale());

		if (isLogEnabled(4, Level.ALL)) {
				Object[] args = {cursor, new Integer(fixedEdge),new Integer(fixedEdgeTuple), new Integer(edge), new Integer(layer), new Integer(cell)};
				String debugMsg = HssLoggerUtility.buildMethodCall(
					"HssQryGetEdgeCellPropertyEx", args);
				logMessage(4, Level.ALL, debugMsg);
		}

		ret = m_connSession.HssQryGetEdgeCellPropertyEx(cursor,fixedEdge, fixedEdgeTuple, edge, layer, cell, property, propertyType, propertyValue);

		if (isLogEnabled(4, Level.ALL)) {
				Object[] args = {cursor, new Integer(fixedEdge),new Integer(fixedEdgeTuple), new Integer(edge), new Integer(layer), new Integer(cell)};
				String debugMsg = HssLoggerUtility.buildMethodCall(
					"HssQryGetEdgeCellPropertyEx", args);
				debugMsg = debugMsg + "=" + ret;
				logMessage(4, Level.ALL, debugMsg);
		}
		return(ret);
	}
    /**
     * This reads property number property of a cell, counting the driver's properties first and
     * the cached member properties after them.
     */
    public int HssQryGetEdgeCellPropertyEx2(Object cursor,int fixedEdge, int fixedEdgeTuple, int edge, int layer, int cell,
    							int property, String[] propertyType,String[] propertyValue) throws APException {
	   	if (isLogEnabled(4, Level.ALL)) {
			Object[] args = {cursor, new Integer(fixedEdge),new Integer(fixedEdgeTuple), new Integer(edge),
			new Integer(layer), new Integer(cell), new Integer(property), propertyType, propertyValue};
			String debugMsg = HssLoggerUtility.buildMethodCall("HssQryGetEdgeCellPropertyEx2", args);
			logMessage(4, Level.ALL, debugMsg);
	    }


	    int ret = 0;
	   	// With the feature off, this is exactly HssQryGetEdgeCellPropertyEx.
	   	if (!enabledEdgeCellProperties()) {
	 		// not enable the edgecell properties
	 	   	ret = HssQryGetEdgeCellPropertyEx(cursor, fixedEdge, fixedEdgeTuple,
				       								edge, layer, cell, property, propertyType, propertyValue);
	   	}
	   	else {
	 		// enable the edgecell properties
	 		// first do the dataquery to get the segment count for 
	 		// member properties, then get member property value
	 		String[] sCell = new String[1];
	 		int[] segment = new int[1];
	 		int[] properties = new int[1];
	 		// This calls the plain Ex, not Ex2, so properties[0] holds only the driver's count and
	 		// serves as the offset for cached properties.
	 		HssQryGetEdgeCellEx(cursor, fixedEdge, fixedEdgeTuple, edge, layer, cell, sCell, segment, properties);
	 		// For example, with properties[0] = 3, indexes 0 to 2 go to the driver, and index 5
	 		// reads cached property 5 - 3 = 2 of the member.
	 		if (property < properties[0])
	 			return HssQryGetEdgeCellPropertyEx(cursor,fixedEdge, fixedEdgeTuple, edge, layer, cell, property, propertyType,propertyValue);
	 			
	 		String memberName = sCell[0];
	 		HssEdgeLayerMember edgeCellMember = getEdgeLayerMember(edge, layer, cell, memberName, segment[0]);
	 		// A cell with no cached member gives status 2; otherwise the member's own status is
	 		// returned.
	 		if (edgeCellMember != null)
	 			ret = edgeCellMember.getProperiesByIndex(property - properties[0], propertyType, propertyValue);
	 		else
                                ret = 2;
	   	}
				
		 	   	
	    if (isLogEnabled(4, Level.ALL)) {
		    	Object[] args = {cursor, new Integer(fixedEdge),new Integer(fixedEdgeTuple), new Integer(edge),
			    				 new Integer(layer), new Integer(cell), new Integer(property), propertyType, propertyValue};
				String debugMsg = HssLoggerUtility.buildMethodCall("HssQryGetEdgeCellPropertyEx2", args);
				debugMsg = debugMsg + "=" + ret;
				logMessage(4, Level.ALL, debugMsg);
	    }
	    return(ret);
    }
//  ------------------------------------------------
    public int HssQryGetEdgeCellPropertyTypes(Object rCursor, int iEdge, int iLayer,
    				String[] arstID, String[] arstDisplayName, int[] aiTypes)
    				throws APException {
	 	// A null cursor is rejected and a non-version-3 driver gives 0; the driver fills ids,
	 	// display names and types for the layer.
	 	if(rCursor == null) 
	 		throw HssEnvironment.createException(this, "3000",getLocale());
 	
 		if (!(m_connSession instanceof IAP_InternalConnSession3))
 			return(0);
 	
		if (isLogEnabled(4, Level.ALL)) {
			Object[] args = {rCursor, new Integer(iEdge), new Integer(iLayer), arstID, arstDisplayName, aiTypes};
			String debugMsg = HssLoggerUtility.buildMethodCall(
				"HssQryGetEdgeCellPropertyTypes", args);
			logMessage(4, Level.ALL, debugMsg);
		}


 		int ret = ((IAP_InternalConnSession3)m_connSession).
 			HssQryGetEdgeCellPropertyTypes(rCursor, iEdge, iLayer, 
								arstID, arstDisplayName, aiTypes);

 		if (isLogEnabled(4, Level.ALL)) {
			Object[] args = {rCursor, new Integer(iEdge), new Integer(iLayer), arstID, arstDisplayName, aiTypes};
			String debugMsg = HssLoggerUtility.buildMethodCall(
				"HssQryGetEdgeCellPropertyTypes", args);
			debugMsg = debugMsg + "=" + ret;
			logMessage(4, Level.ALL, debugMsg);
		}
 		return(ret);
     }
// ------------------------------------------------
    public int HssQryGetMember(Object cursor, String[] name, String[] key,
	String[] description, short[] level, short[]generation) throws APException {
	int ret;
	// This fills name, key, description, level and generation of the next member on a member-query
	// cursor. generateEdgeLayerMember calls it repeatedly while the status is 0 or 34554002.
	if(cursor == null) 
		throw HssEnvironment.createException(this, "3000",getLocale());

			if (isLogEnabled(4, Level.ALL)) {
					Object[] args = {cursor, name, key, description, level, generation};
					String debugMsg = HssLoggerUtility.buildMethodCall(
						"HssQryGetMember", args);
					logMessage(4, Level.ALL, debugMsg);
			}


			ret = m_connSession.HssQryGetMember( 
			    cursor, name, key, description, level, generation);
            
			if (isLogEnabled(4, Level.ALL)) {
					Object[] args = {cursor, name, key, description, level, generation};
					String debugMsg = HssLoggerUtility.buildMethodCall(
						"HssQryGetMember", args);
					debugMsg = debugMsg + "=" + ret;
					logMessage(4, Level.ALL, debugMsg);
			}
			return(ret);
	}

// ------------------------------------------------
    public Object HssQryOpenMemberQueryCursor(String cube, String dimension,
				      String query) throws APException {
	Object cursor = null;

		if (isLogEnabled(4, Level.ALL)) {
				Object[] args = {cube, dimension, query};
				String debugMsg = HssLoggerUtility.buildMethodCall(
					"HssQryOpenMemberQueryCursor", args);
				logMessage(4, Level.ALL, debugMsg);
		}

		cursor = m_connSession.HssQryOpenMemberQueryCursor(cube, dimension, query);

		// After the driver opens the cursor, queued driver messages are pulled into the ADM logs
		// when either polling flag of the HssAdm is on.
		if (getADM().pollDriverForMsgLogMsgs() || 
			getADM().pollDriverForAuditLogMsgs())
			checkDriverForMsgs();

		if (isLogEnabled(4, Level.ALL)) {
				Object[] args = {cube, dimension, query};
				String debugMsg = HssLoggerUtility.buildMethodCall(
					"HssQryOpenMemberQueryCursor", args);
				debugMsg = debugMsg + "=" + cursor;
				logMessage(4, Level.ALL, debugMsg);
		}
		return(cursor);
		}
// ------------------------------------------------
    public Object HssQryPerformOperation(String cubeKey, String query,
        int[] dataSize, int[] numberEdgeLayers) throws APException
    {
    	// The entry trace shows the query as passed in, before any rewriting.
    	if (isLogEnabled(4, Level.ALL)) {
			Object[] args = {cubeKey, query, dataSize, numberEdgeLayers};
			String debugMsg = HssLoggerUtility.buildMethodCall(
				"HssQryPerformOperation", args);
			logMessage(4, Level.ALL, debugMsg);
	}

		Object retObj = null;

	   	// With the feature off, the query goes to the driver untouched.
	   	if (!enabledEdgeCellProperties()) {
	   		// not enable the edgecell properties
	   		retObj = HssQryPerformOperationEx2(cubeKey, query, dataSize, numberEdgeLayers);
	   	} 
	   	else {
			// enable member properties
			cleanUpEdegCellProperties();
			
			// parse XML
			int majorVersion = getClientMajorVersion();
			int minorVersion = getClientMinorVersion();
			// Only client versions of 3.5 and later get the rewrite: 3.5 gives 35 and passes, 3.4
			// gives 34 and does not, and the defaults 11.1 give 111. The query must also name
			// CubeDataQuery and carry the property mark after its first 180 characters.
			int version = 10*majorVersion+minorVersion;
			if (version >= 35 && isXMLQuery(query) && isEdgeCellPropertyQuery(query)) {
				HssXMLFactory.createDocumentBuilder();
				// The query is parsed into a tree that generateSegmentDimensionViewFromXML edits
				// in place; the edited tree, not the original string, is what the driver receives.
				IADMXMLDocument xmlTree = HssXMLHelper.convertXmlStringToXmlTree(query, getLocale());
				IADMXMLNode cubeDataQueryClause = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlTree);
				// skip document type and processing instruction nodes
				int iType = cubeDataQueryClause.getNodeType();
				while (iType == 10 ||
					   iType == 7) {
					cubeDataQueryClause = HssXMLHelper.getNextIgnorableWhitespaceSibling(cubeDataQueryClause);
					iType = cubeDataQueryClause.getNodeType();
				}
				if (cubeDataQueryClause == null) { 
					System.out.println("cubeDataQueryClause == null 2");
				}
				// The cube name comes from the From clause of the top clause and is used to open
				// every member query that prefetches properties.
				String cubeName = HssXMLHelper.getFromClauseObject(cubeDataQueryClause);
				int i = 0;
				String[] nodeType = new String[1];
				String[] type = new String[1];
				String[] name = new String[1];
				boolean bFound = false;
				
		        IADMXMLNodeList nodeList = cubeDataQueryClause.getChildNodes();
		        int nodeCount = nodeList.getLength();
		        // The loop walks the top clause's children, skipping whitespace, and handles only
		        // those of type Project. Each non-whitespace child of a Project is one edge.
		        for (i=0; i<nodeCount; i++) {
		            IADMXMLNode projectClause = nodeList.item(i);
		            if (HssXMLHelper.isIgnorableWhiteSpace(projectClause)) {
			            continue;
		            }
			        HssXMLHelper.getNodeInfo(projectClause, nodeType, type, name);
		            if (type[0] != null && type[0].equalsIgnoreCase("Project")) {
		            	HssEdgeView edgeView = null;
		            	bFound = true;
		            	IADMXMLNodeList edgeList = projectClause.getChildNodes();
		            	int edgeCount = edgeList.getLength();
		            	for (int j=0; j<edgeCount; j++) {
							IADMXMLNode edgeClause = edgeList.item(j);
							if (HssXMLHelper.isIgnorableWhiteSpace(edgeClause)) {
								continue;
							}
			            	HssXMLHelper.getNodeInfo(edgeClause, nodeType, type, name);
			            	// The edge's node name decides which edge view is used; a missing name
			            	// raises the code 1044 exception before the segment is processed.
			            	String currentEdge = name[0];
			            	IADMXMLNode segmentClause = HssXMLHelper.getFirstIgnorableWhitespaceChild(edgeClause);
			            	if (segmentClause != null) {
				            	HssXMLHelper.getNodeInfo(segmentClause, nodeType, type, name);
					            // If the edge's first real child is a SEGMENT, each child is
					            // processed with its child index k as the segment id; otherwise
					            // the edge itself is treated as segment 0. Because k also counts
					            // whitespace children, ids can skip numbers, for example 1 and 3
					            // with whitespace between.
					            if (type[0].equalsIgnoreCase("SEGMENT")) {
					            	IADMXMLNodeList segmentList = edgeClause.getChildNodes();
					            	int segmentCount = segmentList.getLength();
					            	for (int k = 0; k<segmentCount; k++) {
										segmentClause = segmentList.item(k);
										if (HssXMLHelper.isIgnorableWhiteSpace(segmentClause)) {
								                continue;
										}
					                	HssXMLHelper.getNodeInfo(segmentClause, nodeType, type, name);
				    					// generate (Edge, layer) and member string
						            	if (currentEdge == null) {
							            	throw HssEnvironment.createException(this, "1044", getLocale());
						            	}
						            	int edgeType = HssXMLHelper.edgeStringToInt(currentEdge);	
						                // getEdgeView returns the view for this edge type,
						                // creating and storing it on first use, so all segments of
						                // one edge fill the same view.
						                edgeView = getEdgeView(edgeType);
				    					generateSegmentDimensionViewFromXML(xmlTree, cubeName, segmentClause, edgeView, k);
					            	}
			            		}
					            else {
			    					// generate (Edge, layer) and member string
					            	if (currentEdge == null) {
						            	throw HssEnvironment.createException(this, "1044", getLocale());
					            	}
					            	int edgeType = HssXMLHelper.edgeStringToInt(currentEdge);	
					                edgeView = getEdgeView(edgeType);
	                				generateSegmentDimensionViewFromXML(xmlTree, cubeName, edgeClause, edgeView, 0);
					            }
			            	}
		            	}
		            }
		        }

				// The tree, possibly rewritten, is serialized and sent; the open-query counter is
				// raised inside HssQryPerformOperationEx2.
				String newQuery = HssXMLHelper.convertXmlTreeToXmlString(xmlTree);
				retObj = HssQryPerformOperationEx2(cubeKey, newQuery, dataSize, numberEdgeLayers);
			}
			else {
				// Queries that do not qualify still go through HssQryPerformOperationEx2, so the
				// counter and message polling apply, but the edge views stay empty after the
				// cleanup above.
				retObj = HssQryPerformOperationEx2(cubeKey, query, dataSize, numberEdgeLayers);
			}
	   	}

	   	if (isLogEnabled(4, Level.ALL)) {
			Object[] args = {cubeKey, query, dataSize, numberEdgeLayers};
			String debugMsg = HssLoggerUtility.buildMethodCall(
				"HssQryPerformOperation", args);
			debugMsg = debugMsg + "=" + retObj;
			logMessage(4, Level.ALL, debugMsg);
	    }
	    return(retObj);
    }
// ------------------------------------------------
    public Object HssQryRestoreDriverCubeViewInfo(Object rCubeViewInfo)
    		throws APException {
	
    	// This needs a version 3 driver; otherwise it returns null before any tracing.
    	if (!(m_connSession instanceof IAP_InternalConnSession3))
    		return(null);
    		
	if (isLogEnabled(4, Level.ALL)) {
	       	Object[] args = {rCubeViewInfo};
			String debugMsg = HssLoggerUtility.buildMethodCall(
				"HssQrySaveDriverCubeViewInfo", args);
			logMessage(4, Level.ALL, debugMsg);
	}
	
	Object rObject = ((IAP_InternalConnSession3)m_connSession).HssQryRestoreDriverCubeViewInfo(rCubeViewInfo);

	if (isLogEnabled(4, Level.ALL)) {
		Object[] args = {rCubeViewInfo};
		String debugMsg = HssLoggerUtility.buildMethodCall(
			"HssQrySaveDriverCubeViewInfo", args);
		debugMsg = debugMsg + "=" + rObject;
		logMessage(4, Level.ALL, debugMsg);
	}
	
		return(rObject);
    }
//  ------------------------------------------------
    public Object HssQrySaveDriverCubeViewInfo(Object rCursor) throws APException
    {
	// The null check and entry trace come before the version check, so a non-version-3 driver
	// still logs the entry and then returns null with no result line.
	if(rCursor == null) throw HssEnvironment.createException(this, "3000",getLocale());
	
	if (isLogEnabled(4, Level.ALL)) {
	       	Object[] args = {rCursor};
			String debugMsg = HssLoggerUtility.buildMethodCall(
				"HssQrySaveDriverCubeViewInfo", args);
			logMessage(4, Level.ALL, debugMsg);
	}
    	
    	if (!(m_connSession instanceof IAP_InternalConnSession3))
    		return(null);
    		
	Object rObject = ((IAP_InternalConnSession3)m_connSession).HssQrySaveDriverCubeViewInfo(rCursor);

	if (isLogEnabled(4, Level.ALL)) {
		Object[] args = {rCursor};
		String debugMsg = HssLoggerUtility.buildMethodCall(
			"HssQrySaveDriverCubeViewInfo", args);
		debugMsg = debugMsg + "=" + rObject;
		logMessage(4, Level.ALL, debugMsg);
	}
	
    		return(rObject);
    }
// ------------------------------------------------
    public int HssZoom(Object oCursor, int lPage, boolean isZoomIn,
	int lOption, int lRowStart, int lColumnStart, int lRows, int lColumns)
	throws APException {
	int ret;
		// A null cursor is rejected. The page, direction flag, option and rectangle go unchanged
		// to the driver.
		if(oCursor == null) throw HssEnvironment.createException(this, "3000",getLocale());
		
			if (isLogEnabled(4, Level.ALL)) {
					Object[] args = {oCursor, new Integer(lPage), new Boolean(isZoomIn),
				new Integer(lOption), new Integer(lRowStart),new Integer(lColumnStart),
				new Integer(lRows), new Integer(lColumns)};
					String debugMsg = HssLoggerUtility.buildMethodCall(
						"HssZoom", args);
					logMessage(4, Level.ALL, debugMsg);
			}


			ret = m_connSession.HssZoom(oCursor, lPage, isZoomIn, lOption, lRowStart, lColumnStart, lRows, lColumns);

			if (isLogEnabled(4, Level.ALL)) {
					Object[] args = {oCursor, new Integer(lPage), new Boolean(isZoomIn),
				new Integer(lOption), new Integer(lRowStart),new Integer(lColumnStart),
				new Integer(lRows), new Integer(lColumns)};
					String debugMsg = HssLoggerUtility.buildMethodCall(
						"HssZoom", args);
					debugMsg = debugMsg + "=" + ret;
					logMessage(4, Level.ALL, debugMsg);
			}
			return(ret);
	}
// ------------------------------------------------
   public int HssZoomAndKeepramEx(Object cursor) throws APException {

	// The driver is not called. With the feature on, the member segment id of every existing layer
	// in edge views 0 to 4 is reset to 0, and 0 is always returned.
	if (isLogEnabled(5, Level.ALL)) {
		Object[] args = {cursor};
		String debugMsg = HssLoggerUtility.buildMethodCall(
			"HssZoomAndKeepramEx", args);
		logMessage(5, Level.ALL, debugMsg);
	}

	int ret = 0;
   	if (enabledEdgeCellProperties()) {
   		// enable the edgecell properties
	   	for (int i = 0; i <= 4; i++) {
	   		// getEdgeView creates an empty view for any edge type 0 to 4 not yet present, so with
	   		// the feature on this loop leaves all five views in m_edgeView.
	   		HssEdgeView edgeView = getEdgeView(i);
	   		if (edgeView != null) {
	   			int layerCount = edgeView.getEdgeLayerCount();
	   			for (int j=0; j<layerCount; j++) {
	   				HssEdgeLayer edgeLayer = edgeView.getEdgeLayer(j, false);
	   				if (edgeLayer != null)
	   					edgeLayer.setMemberSegmentId(0);
					}
	   			}
	   	}  		
   	}
		
	if (isLogEnabled(5, Level.ALL)) {
		Object[] args = {cursor};
		String debugMsg = HssLoggerUtility.buildMethodCall(
			"HssZoomAndKeepramEx", args);
		debugMsg = debugMsg + "=" + ret;
		logMessage(5, Level.ALL, debugMsg);
	}
	return (ret);	
	}
// ------------------------------------------------
	public int HssZoomEx(Object cursor, String cubeName, String dimName, String hieName, String edgeCellName, 
	int segment, int page, int edge, int layer, int cell, int options, boolean isZoomIn) throws APException {

	// Rather than zooming in the driver, this builds a member query for the zoomed members of one
	// edge cell. Each member found, with its properties, is stored in the existing edge layer at
	// the given segment and cell.
	if (isLogEnabled(5, Level.ALL)) {
		Object[] args = {cursor, cubeName, dimName, hieName, edgeCellName, 
						new Integer(segment), new Integer(page), new Integer(edge), new Integer(layer), new Integer(cell), 
						new Integer(options), new Boolean(isZoomIn)};
		String debugMsg = HssLoggerUtility.buildMethodCall(
			"HssZoomEx", args);
		logMessage(5, Level.ALL, debugMsg);
	}

	int ret = 0;

   	if (enabledEdgeCellProperties()) {
   		// enable the edgecell properties
   		String query = null; 
   		// Names are escaped before being spliced into the fixed XML fragments, so markup
   		// characters in them cannot break the query text.
   		String xDim = HssXMLHelper.escape(dimName);
   		String xCell = HssXMLHelper.escape(edgeCellName);
   		String xHie = HssXMLHelper.escape(hieName);
   		if (isZoomIn) { 
   			// options picks the filter: 1 children, 2 all members of the hierarchy, 3 bottom of
   			// the hierarchy, 4 siblings, 5 same level, 6 same generation. Any other value returns
   			// 1 without a query, and zooming out always asks for the parent.
   			switch (options) {
   			case 1:
   				// For option 1, the head selects the property mark and the dimension, then a
   				// Children filter names the cell and the hierarchy, with a BOOLEAN false argument
   				// before the closing tags.
   				query = xml_head + xDim + xml_children1 + xCell + xml_children2 + xHie + xml_children3;
   				break;
   			case 2:
   				query = xml_head + xDim + xml_alllevels1 + xHie + xml_alllevels2;
   				break;
   			case 3:
   				query = xml_head + xDim + xml_bottomlevel1 + xHie + xml_bottomlevel2;
   				break;
   			case 4:
   				query = xml_head + xDim + xml_siblevel1 + xCell + xml_siblevel2 + xHie + xml_siblevel3;
   				break;
   			case 5:
   				query = xml_head + xDim + xml_samelevel1 + xCell + xml_samelevel2 + xHie + xml_samelevel3;
   				break;
   			case 6:
   				query = xml_head + xDim + xml_samegeneration1 + xCell + xml_samegeneration2 + xHie + xml_samegeneration3;
   				break;
   			default:
   				ret = 1;
   			} 
   		}
   		else {
   			query = xml_head + xDim + xml_parent1 + xCell + xml_parent2 + xHie + xml_parent3;
   		}
   		
   		if (ret == 0) {
   			
   		
			// The layer must already exist, because getEdgeLayer is asked not to create it.
			HssEdgeView edgeView = getEdgeView(edge);
			HssEdgeLayer edgeLayer = edgeView.getEdgeLayer(layer, false);
			Object memberCursor = HssQryOpenMemberQueryCursor(cubeName, dimName, query);
			// The cursor is closed in finally, so a failure while reading members does not leave
			// it open. Members are read until the status is neither 0 nor 34554002.
			try {
			int sts = generateEdgeLayerMember(memberCursor, edgeLayer, segment, cell);
			while (sts == 0 || sts == 34554002)
				sts = generateEdgeLayerMember(memberCursor, edgeLayer, segment, cell);
			} finally {
			HssQryCloseMemberQueryCursor(memberCursor);
			}
   		}
   	}
   	else {
   		// With the feature off, the call does nothing and returns 1.
   		ret = 1;
   	}
		
	if (isLogEnabled(5, Level.ALL)) {
		Object[] args = {cursor, cubeName, dimName, hieName, edgeCellName, 
				new Integer(segment), new Integer(page), new Integer(edge), new Integer(layer), new Integer(cell), 
				new Integer(options), new Boolean(isZoomIn)};
		String debugMsg = HssLoggerUtility.buildMethodCall(
			"HssZoomEx", args);
		debugMsg = debugMsg + "=" + ret;
		logMessage(5, Level.ALL, debugMsg);
	}
	return (ret);	
	}
// ------------------------------------------------
    public int HssQryGetMemberProperty(Object rCursor, String rstID, Object[] arProperties, Object[] arPropertyStatus)
    	throws APException {
		// Member-property calls need a version 4 driver object and return 0 otherwise. The driver
		// also fills arPropertyStatus, which is left out of the trace.
		if(rCursor == null) {
			throw HssEnvironment.createException(this, "3000",getLocale());
		}

		if (!(m_connSession instanceof IAP_InternalConnSession4)) {
			return(0);
		}
 	
		if (isLogEnabled(4, Level.ALL)) {
	               	Object[] args = {rCursor, rstID, arProperties};
					String debugMsg = HssLoggerUtility.buildMethodCall(
						"HssQryGetMemberProperty", args);
					logMessage(4, Level.ALL, debugMsg);
		}


		int ret = ((IAP_InternalConnSession4)m_connSession).HssQryGetMemberProperty(rCursor, rstID, arProperties,arPropertyStatus);
 	
		if (isLogEnabled(4, Level.ALL)) {
				Object[] args = {rCursor, rstID, arProperties};
				String debugMsg = HssLoggerUtility.buildMethodCall(
					"HssQryGetMemberProperty", args);
				debugMsg = debugMsg + "=" + ret;
				logMessage(4, Level.ALL, debugMsg);
		}
		return(ret);
	}
// ------------------------------------------------
    public int HssQryGetMemberPropertyCount(Object rCursor, int[] aiCount)
    	throws APException {
	 	// A null cursor is rejected, and without version 4 support this returns 0 with aiCount
	 	// untouched.
	 	if(rCursor == null) {
	 		throw HssEnvironment.createException(this, "3000",getLocale());
	 	}
 	
	 	if (!(m_connSession instanceof IAP_InternalConnSession4)) {
	 		return(0);
		}
 	
	 	if (isLogEnabled(4, Level.ALL)) {
               	Object[] args = {rCursor, aiCount};
				String debugMsg = HssLoggerUtility.buildMethodCall(
					"HssQryGetMemberPropertyCount", args);
				logMessage(4, Level.ALL, debugMsg);
		}


	 	int ret = ((IAP_InternalConnSession4)m_connSession).HssQryGetMemberPropertyCount(rCursor, aiCount);
 	
	 	if (isLogEnabled(4, Level.ALL)) {
				Object[] args = {rCursor, aiCount};
				String debugMsg = HssLoggerUtility.buildMethodCall(
					"HssQryGetMemberPropertyCount", args);
				debugMsg = debugMsg + "=" + ret;
				logMessage(4, Level.ALL, debugMsg);
		}
		return(ret);
    }
// ------------------------------------------------
    public int HssQryGetMemberPropertyEnum(Object rCursor, String rstID, String[] arstProperties, int[] aiEnum)
    	throws APException {
		// The same null check and version 4 fallback apply to the enumeration values of one
		// property id.
		if(rCursor == null) {
			throw HssEnvironment.createException(this, "3000",getLocale());
		}
 	
		if (!(m_connSession instanceof IAP_InternalConnSession4)) return(0);
 	
		if (isLogEnabled(4, Level.ALL)) {
	               	Object[] args = {rCursor, rstID, arstProperties, aiEnum};
					String debugMsg = HssLoggerUtility.buildMethodCall(
						"HssQryGetMemberPropertyEnum", args);
					logMessage(4, Level.ALL, debugMsg);
		}


		int ret = ((IAP_InternalConnSession4)m_connSession).HssQryGetMemberPropertyEnum(rCursor, rstID, arstProperties, aiEnum);
 	
		if (isLogEnabled(4, Level.ALL)) {
				Object[] args = {rCursor, rstID, arstProperties, aiEnum};
				String debugMsg = HssLoggerUtility.buildMethodCall(
					"HssQryGetMemberPropertyEnum", args);
				debugMsg = debugMsg + "=" + ret;
				logMessage(4, Level.ALL, debugMsg);
		}
		return(ret);
    }
// ------------------------------------------------
    public int HssQryGetMemberPropertyEnumCount(Object rCursor, String rstID, int[] aiCount)
    	throws APException {
	 	// The same null check and version 4 fallback apply; the driver writes the count into
	 	// aiCount.
	 	if(rCursor == null) 
	 		throw HssEnvironment.createException(this, "3000",getLocale());
 	
	 	if (!(m_connSession instanceof IAP_InternalConnSession4)) {
	 		return(0);
		}
 	
	 	if (isLogEnabled(4, Level.ALL)) {
	               	Object[] args = {rCursor, rstID, aiCount};
					String debugMsg = HssLoggerUtility.buildMethodCall(
						"HssQryGetMemberPropertyEnumCount", args);
					logMessage(4, Level.ALL, debugMsg);
		    }


	 	int ret = ((IAP_InternalConnSession4)m_connSession).HssQryGetMemberPropertyEnumCount(rCursor, rstID, aiCount);

	 	if (isLogEnabled(4, Level.ALL)) {
				Object[] args = {rCursor, rstID, aiCount};
				String debugMsg = HssLoggerUtility.buildMethodCall(
					"HssQryGetMemberPropertyEnumCount", args);
				debugMsg = debugMsg + "=" + ret;
				logMessage(4, Level.ALL, debugMsg);
		}
		return(ret);
    }
// ------------------------------------------------
    public int HssQryGetMemberPropertyTypes(Object rCursor, String[] arstID,
    		String[] arstDisplayName, int[] aiTypes) throws APException {
	 	// The same null check and version 4 fallback apply; the driver fills ids, display names
	 	// and types.
	 	if(rCursor == null) 
	 		throw HssEnvironment.createException(this, "3000",getLocale());
 	
		if (!(m_connSession instanceof IAP_InternalConnSession4)) {
			return(0);
		}
 	
		if (isLogEnabled(4, Level.ALL)) {
	               	Object[] args = {rCursor, arstID, arstDisplayName, aiTypes};
					String debugMsg = HssLoggerUtility.buildMethodCall(
						"HssQryGetMemberPropertyTypes", args);
					logMessage(4, Level.ALL, debugMsg);
		    }


		int ret = ((IAP_InternalConnSession4)m_connSession).HssQryGetMemberPropertyTypes(rCursor, arstID, arstDisplayName, aiTypes);
 	
		if (isLogEnabled(4, Level.ALL)) {
				Object[] args = {rCursor, arstID, arstDisplayName, aiTypes};
				String debugMsg = HssLoggerUtility.buildMethodCall(
					"HssQryGetMemberPropertyTypes", args);
				debugMsg = debugMsg + "=" + ret;
				logMessage(4, Level.ALL, debugMsg);
		}
		return(ret);
     }
// ------------------------------------------------
    public int HssQryGetMemberQueryResultCount(Object rCursor, int[] aiCount)
		     throws APException {
	 	// The same rules apply; the driver writes the result count into aiCount.
	 	if(rCursor == null) {
	 		throw HssEnvironment.createException(this, "3000",getLocale());
	 	}
 	
		if (!(m_connSession instanceof IAP_InternalConnSession4))
			return(0);
 	
		if (isLogEnabled(4, Level.ALL)) {
	               	Object[] args = {rCursor, aiCount};
					String debugMsg = HssLoggerUtility.buildMethodCall(
						"HssQryGetMemberQueryResultCount", args);
					logMessage(4, Level.ALL, debugMsg);
		    }


		    int ret = ((IAP_InternalConnSession4)m_connSession).HssQryGetMemberQueryResultCount(rCursor, aiCount);
 	
			if (isLogEnabled(4, Level.ALL)) {
					Object[] args = {rCursor, aiCount};
					String debugMsg = HssLoggerUtility.buildMethodCall(
						"HssQryGetMemberQueryResultCount", args);
					debugMsg = debugMsg + "=" + ret;
					logMessage(4, Level.ALL, debugMsg);
			}
			return(ret);
     }
// ------------------------------------------------
    public int HssQryEstimateMemberQueryResultCount(Object rCursor, int[] aiCount)
    	throws APException {
	 	// This is the estimate counterpart of HssQryGetMemberQueryResultCount, with the same null
	 	// check and version 4 fallback.
	 	if(rCursor == null) {
	 		throw HssEnvironment.createException(this, "3000",getLocale());
	 	}
 	
	 	if (!(m_connSession instanceof IAP_InternalConnSession4)) {
	 		return(0);
		}
 	
	 	if (isLogEnabled(4, Level.ALL)) {
               Object[] args = {rCursor, aiCount};
			   String debugMsg = HssLoggerUtility.buildMethodCall(
			      "HssQryEstimateMemberQueryResultCount", args);
               logMessage(4, Level.ALL, debugMsg);
		    }


	 	int ret = ((IAP_InternalConnSession4)m_connSession).HssQryEstimateMemberQueryResultCount(rCursor, aiCount);

		if (isLogEnabled(4, Level.ALL)) {
			Object[] args = {rCursor, aiCount};
			String debugMsg = HssLoggerUtility.buildMethodCall(
				"HssQryEstimateMemberQueryResultCount", args);
			debugMsg = debugMsg + "=" + ret;
			logMessage(4, Level.ALL, debugMsg);
	}
		return(ret);
    }
// ------------------------------------------------
    public int HssQryMemberPerformOp(Object rCursor, int iStart, int iMax) throws APException {
 	
		// The start and maximum pass through unchanged. Without version 4 support this returns 0,
		// which callers cannot tell apart from a driver success status.
		if(rCursor == null) {
			throw HssEnvironment.createException(this, "3000",getLocale());
		}
 	
		if (!(m_connSession instanceof IAP_InternalConnSession4)) {
			return(0);
		}
 	
		if (isLogEnabled(4, Level.ALL)) {
	               	Object[] args = {rCursor, new Integer(iStart), new Integer(iMax)};
					String debugMsg = HssLoggerUtility.buildMethodCall(
						"HssQryMemberPerformOp", args);
					logMessage(4, Level.ALL, debugMsg);
		}


		int ret = ((IAP_InternalConnSession4)m_connSession).HssQryMemberPerformOp(rCursor, iStart, iMax);

		if (isLogEnabled(4, Level.ALL)) {
				Object[] args = {rCursor, new Integer(iStart), new Integer(iMax)};
				String debugMsg = HssLoggerUtility.buildMethodCall(
					"HssQryMemberPerformOp", args);
				debugMsg = debugMsg + "=" + ret;
				logMessage(4, Level.ALL, debugMsg);
		}
		return(ret);
    }
// ------------------------------------------------
   	public int HssQryGetLayerProperty(Object rCursor, int iEdge, int iLayer, String rstID, Object[] arProperties)
   			throws APException {
		// The same null check and version 4 fallback to 0 apply to layer properties.
		if(rCursor == null) {
			throw HssEnvironment.createException(this, "3000", getLocale());
		}

		if (!(m_connSession instanceof IAP_InternalConnSession4)){
			return(0);
		}
 	
		if (isLogEnabled(4, Level.ALL)) {
			Object[] args = {rCursor, new Integer(iEdge), new Integer(iLayer), rstID, arProperties};
			String debugMsg = HssLoggerUtility.buildMethodCall(
				"HssQryGetLayerProperty", args);
			logMessage(4, Level.ALL, debugMsg);
		}


		int ret = ((IAP_InternalConnSession4)m_connSession).HssQryGetLayerProperty(rCursor, iEdge, iLayer, rstID, arProperties);
 	
		if (isLogEnabled(4, Level.ALL)) {
			Object[] args = {rCursor, new Integer(iEdge), new Integer(iLayer), rstID, arProperties};
			String debugMsg = HssLoggerUtility.buildMethodCall(
				"HssQryGetLayerProperty", args);
			debugMsg = debugMsg + "=" + ret;
			logMessage(4, Level.ALL, debugMsg);
		}
			return(ret);
     }
// ------------------------------------------------
   	public int HssQryGetLayerPropertyCount(Object rCursor, int iEdge, int iLayer, int[] aiCount)
   		throws APException {
		// The same rules apply; the driver writes the layer's property count into aiCount.
		if(rCursor == null) 
			throw HssEnvironment.createException(this, "3000",getLocale());

		if (!(m_connSession instanceof IAP_InternalConnSession4)) {
			return(0);
		}
 	
		if (isLogEnabled(4, Level.ALL)) {
			Object[] args = {rCursor, new Integer(iEdge), new Integer(iLayer), aiCount};
			String debugMsg = HssLoggerUtility.buildMethodCall(
				"HssQryGetLayerPropertyCount", args);
			logMessage(4, Level.ALL, debugMsg);
		}


		int ret = ((IAP_InternalConnSession4)m_connSession).HssQryGetLayerPropertyCount(rCursor, iEdge, iLayer, aiCount);
 	
	 	if (isLogEnabled(4, Level.ALL)) {
			Object[] args = {rCursor, new Integer(iEdge), new Integer(iLayer), aiCount};
			String debugMsg = HssLoggerUtility.buildMethodCall(
				"HssQryGetLayerPropertyCount", args);
			debugMsg = debugMsg + "=" + ret;
			logMessage(4, Level.ALL, debugMsg);
		}
		return(ret);
    }
// ------------------------------------------------
    public int HssQryGetLayerPropertyTypes(Object rCursor, int iEdge, int iLayer,
		String[] arstID,String[] arstDisplayName, int[] aiTypes) 
			throws APException {
	 	// The same rules apply; the driver fills ids, display names and types for the layer.
	 	if(rCursor == null) 
	 		throw HssEnvironment.createException(this, "3000",getLocale());
 	
		if (!(m_connSession instanceof IAP_InternalConnSession4)) {
			return(0);
		}
 	
		if (isLogEnabled(4, Level.ALL)) {
			Object[] args = {rCursor, new Integer(iEdge), new Integer(iLayer), 
				arstID, arstDisplayName, aiTypes};
			String debugMsg = HssLoggerUtility.buildMethodCall(
				"HssQryGetLayerPropertyTypes", args);
			logMessage(4, Level.ALL, debugMsg);
		    }


			int ret = ((IAP_InternalConnSession4)m_connSession).
				HssQryGetLayerPropertyTypes(rCursor, iEdge, iLayer, arstID, arstDisplayName, aiTypes);

			if (isLogEnabled(4, Level.ALL)) {
				Object[] args = {rCursor, new Integer(iEdge), new Integer(iLayer), 
					arstID, arstDisplayName, aiTypes};
				String debugMsg = HssLoggerUtility.buildMethodCall(
					"HssQryGetLayerPropertyTypes", args);
				debugMsg = debugMsg + "=" + ret;
				logMessage(4, Level.ALL, debugMsg);
			}
			return(ret);
     }
// ------------------------------------------------
    public int NextObject(Object Cursor) throws APException {
	int ret;
	// A null cursor is rejected; the driver's status for moving to the next object is returned.
	if(Cursor == null) 
	 	throw HssEnvironment.createException(this, "3000",getLocale());

			if (isLogEnabled(4, Level.ALL)) {
					Object[] args = {Cursor};
					String debugMsg = HssLoggerUtility.buildMethodCall("NextObject", args);
					logMessage(4, Level.ALL, debugMsg);
			}

			ret = m_connSession.NextObject(Cursor);

			if (isLogEnabled(4, Level.ALL)) {
					Object[] args = {Cursor};
					String debugMsg = HssLoggerUtility.buildMethodCall("NextObject", args);
					debugMsg = debugMsg + "=" + ret;
					logMessage(4, Level.ALL, debugMsg);
			}
			return(ret);
	}
// ------------------------------------------------
    public Object OpenClassCursor(String path, String[] implementationClass)
    						throws APException {
	// implementationClass is an output array the driver may fill. No null checks are made, and the
	// cursor is returned as the driver gave it.
	Object cursor = null;
	if (isLogEnabled(4, Level.ALL)) {
			Object[] args = {path, implementationClass};
			String debugMsg = HssLoggerUtility.buildMethodCall(
				"OpenClassCursor", args);
			logMessage(4, Level.ALL, debugMsg);
	}

	cursor = m_connSession.OpenClassCursor(path, implementationClass);

	if (isLogEnabled(4, Level.ALL)) {
			Object[] args = {path, implementationClass};
			String debugMsg = HssLoggerUtility.buildMethodCall(
				"OpenClassCursor", args);
			debugMsg = debugMsg + "=" + cursor;
			logMessage(4, Level.ALL, debugMsg);
	}
	return(cursor);
    }
// ------------------------------------------------
    public Object OpenObjectQueryCursor(String path, String query)
		throws APException {
	// No null check is made on path or query; the driver's cursor is returned.
	if (isLogEnabled(4, Level.ALL)) {
			Object[] args = {path, query};
			String debugMsg = HssLoggerUtility.buildMethodCall(
				"OpenObjectQueryCursor", args);
			logMessage(4, Level.ALL, debugMsg);
	}

	Object cursor = null;
	cursor = m_connSession.OpenObjectQueryCursor(path, query);

	if (isLogEnabled(4, Level.ALL)) {
			Object[] args = {path, query};
			String debugMsg = HssLoggerUtility.buildMethodCall(
				"OpenObjectQueryCursor", args);
			debugMsg = debugMsg + "=" + cursor;
			logMessage(4, Level.ALL, debugMsg);
	}
	return(cursor);
    }
// ------------------------------------------------
    public Object OpenTransaction() throws APException {
	// The returned handle is what DeleteObject, ExecuteAction and the other write calls require to
	// be non-null.
	Object transaction = null;

	if (isLogEnabled(4, Level.ALL)) {
			Object[] args = new Object[0];
			String debugMsg = HssLoggerUtility.buildMethodCall(
				"OpenTransaction", args);
			logMessage(4, Level.ALL, debugMsg);
	}

	transaction = m_connSession.OpenTransaction();

	if (isLogEnabled(4, Level.ALL)) {
			Object[] args = new Object[0];
			String debugMsg = HssLoggerUtility.buildMethodCall(
				"OpenTransaction", args);
			debugMsg = debugMsg + "=" + transaction;
			logMessage(4, Level.ALL, debugMsg);
	}
	return(transaction);
    }
// ------------------------------------------------
    public int ReleaseObject(Object hTransaction, Object hObject)
	throws APException {
        int ret;
	// Do not permit releasing an object without a transaction
	if(hTransaction == null) 
		throw HssEnvironment.createException(this, "3000",getLocale());


		// The null-transaction check runs before tracing, as in DeleteObject.
		if (isLogEnabled(4, Level.ALL)) {
				Object[] args = {hTransaction, hObject};
				String debugMsg = HssLoggerUtility.buildMethodCall(
					"ReleaseObject", args);
				logMessage(4, Level.ALL, debugMsg);
		}

	ret = m_connSession.ReleaseObject(hTransaction, hObject);

		if (isLogEnabled(4, Level.ALL)) {
				Object[] args = {hTransaction, hObject};
				String debugMsg = HssLoggerUtility.buildMethodCall(
					"ReleaseObject", args);
				debugMsg = debugMsg + "=" + ret;
				logMessage(4, Level.ALL, debugMsg);
		}
		return(ret);
    }
// ------------------------------------------------
    public int SetDriverServices(IAP_InternalDriverServices driverServices) throws APException {

    	// Services are registered only with a version 3 driver. refreshConnSession does the same
    	// with this wrapper whenever it creates a driver object.
    	if (!(m_connSession instanceof IAP_InternalConnSession3))
    		return(0);

    	return(((IAP_InternalConnSession3)m_connSession).SetDriverServices(driverServices));
    	}
// ------------------------------------------------
    public int SetObjectAssociationValue(Object hTransaction, Object hToObject,
	String roleID, Object hFromObject, int bRemoveExistingValues) throws APException {
	// A null transaction is rejected before the result variable is even declared, so no trace is
	// written for it.
	if(hTransaction == null) 
		throw HssEnvironment.createException(this, "3000",getLocale());
	int ret;

		if (isLogEnabled(4, Level.ALL)) {
				Object[] args = {hTransaction, hToObject, roleID, hFromObject,
			new Integer(bRemoveExistingValues)};
				String debugMsg = HssLoggerUtility.buildMethodCall(
					"SetObjectAssociationValue", args);
				logMessage(4, Level.ALL, debugMsg);
		}

		ret = m_connSession.SetObjectAssociationValue(hTransaction, hToObject,
											roleID, hFromObject, bRemoveExistingValues);

		if (isLogEnabled(4, Level.ALL)) {
				Object[] args = {hTransaction, hToObject, roleID, hFromObject,
			new Integer(bRemoveExistingValues)};
				String debugMsg = HssLoggerUtility.buildMethodCall(
					"SetObjectAssociationValue", args);
				debugMsg = debugMsg + "=" + ret;
				logMessage(4, Level.ALL, debugMsg);
		}
		return(ret);
    }
// ------------------------------------------------
    public int SetObjectPosition(Object hTransaction, Object hObject, int positionType,Object hSibling)
    												throws APException {
	// Unlike the other write calls, a null transaction is not rejected here but passed to the
	// driver.
	int ret;

			if (isLogEnabled(4, Level.ALL)) {
				Object[] args = {hTransaction, hObject, new Integer(positionType), hSibling};
				String debugMsg = HssLoggerUtility.buildMethodCall(
					"SetObjectPosition", args);
				logMessage(4, Level.ALL, debugMsg);
			}

			ret = m_connSession.SetObjectPosition(hTransaction, hObject, positionType, hSibling);

			if (isLogEnabled(4, Level.ALL)) {
			Object[] args = {hTransaction, hObject, new Integer(positionType), hSibling};
					String debugMsg = HssLoggerUtility.buildMethodCall(
						"SetObjectPosition", args);
					debugMsg = debugMsg + "=" + ret;
					logMessage(4, Level.ALL, debugMsg);
			}
			return(ret);
	}
// ------------------------------------------------
    public int SetObjectPropertyValue(Object hTransaction, Object hObject,
	String property, String value, int bRemoveExistingValues) throws APException {
	// A null transaction is rejected; bRemoveExistingValues goes to the driver as an int flag.
	if(hTransaction == null) 
		throw HssEnvironment.createException(this, "3000",getLocale());
	int ret;
		if (isLogEnabled(4, Level.ALL)) {
				Object[] args = {hTransaction, hObject, property, value, new Integer(bRemoveExistingValues)};
				String debugMsg = HssLoggerUtility.buildMethodCall(
					"SetObjectPropertyValue", args);
				logMessage(4, Level.ALL, debugMsg);
		}

		ret = m_connSession.SetObjectPropertyValue(hTransaction, hObject, property, value, bRemoveExistingValues);

		if (isLogEnabled(4, Level.ALL)) {
				Object[] args = {hTransaction, hObject, property, value, new Integer(bRemoveExistingValues)};
				String debugMsg = HssLoggerUtility.buildMethodCall(
					"SetObjectPropertyValue", args);
				debugMsg = debugMsg + "=" + ret;
				logMessage(4, Level.ALL, debugMsg);
		}
		return(ret);
    	}
// ------------------------------------------------
    public IAPResultSet getTabularDataS(Object rObjCursor,
    	String rstFunctionName, Object[] arParameters)
    	throws APException {
		// This needs a version 5 driver and returns null otherwise, before any tracing.
		if(!(m_connSession instanceof IAP_InternalConnSession5)) return(null);

		if (isLogEnabled(4, Level.ALL)) {
				Object[] args = {rObjCursor, rstFunctionName, arParameters};
				String debugMsg = HssLoggerUtility.buildMethodCall(
					"getTabularDataS", args);
				logMessage(4, Level.ALL, debugMsg);
		}


			IAPResultSet rResultSet = ((IAP_InternalConnSession5)m_connSession).getTabularDataS(rObjCursor, rstFunctionName, arParameters);

			if (isLogEnabled(4, Level.ALL)) {
					Object[] args = {rObjCursor, rstFunctionName, arParameters};
					String debugMsg = HssLoggerUtility.buildMethodCall(
						"getTabularDataS", args);
					debugMsg = debugMsg + "=" + rResultSet;
					logMessage(4, Level.ALL, debugMsg);
			}
			return(rResultSet);
	}
// ------------------------------------------------
    public IAPResultSet[] getTabularDataM(Object rObjCursor,
    	String rstFunctionName, Object[] arParameters)
    	throws APException {
		// The same version 5 rule applies; the array of result sets appears in the trace as a
		// single object.
		if(!(m_connSession instanceof IAP_InternalConnSession5)) return(null);

		if (isLogEnabled(4, Level.ALL)) {
				Object[] args = {rObjCursor, rstFunctionName, arParameters};
				String debugMsg = HssLoggerUtility.buildMethodCall(
					"getTabularDataM", args);
				logMessage(4, Level.ALL, debugMsg);
		}


			IAPResultSet[] arResultSet = ((IAP_InternalConnSession5)m_connSession).getTabularDataM(rObjCursor, rstFunctionName, arParameters);

			if (isLogEnabled(4, Level.ALL)) {
					Object[] args = {rObjCursor, rstFunctionName, arParameters};
					String debugMsg = HssLoggerUtility.buildMethodCall(
						"getTabularDataM", args);
					debugMsg = debugMsg + "=" + arResultSet;
					logMessage(4, Level.ALL, debugMsg);
			}
			return(arResultSet);
	}
// ------------------------------------------------
    public int HssQryFetchEdgeCells(Object rCursor, int iStartPage, int iEdge, int iStartTuple, int iMaxCount,
	 int [] aiEndPage, int [][] aaiTupleCount)	throws APException {
		// This returns -1, not 0, when the driver lacks version 5. The trace is one string built
		// from the scalar arguments instead of the arrays.
		if(!(m_connSession instanceof IAP_InternalConnSession5)) return(-1);

		if (isLogEnabled(4, Level.ALL)) {
		
			String rst = "iStartPage=" + iStartPage + "  iEdge=" + iEdge + "  iStartTuple" + iStartTuple + "  iMaxCount=" + iMaxCount;
			Object[] args = {rst};
				String debugMsg = HssLoggerUtility.buildMethodCall(
					"HssQryFetchEdgeCells", args);
				logMessage(4, Level.ALL, debugMsg);
		
		}

		int ret = ((IAP_InternalConnSession5)m_connSession).HssQryFetchEdgeCells(rCursor, iStartPage, iEdge, iStartTuple, iMaxCount,
						 aiEndPage, aaiTupleCount);

		if (isLogEnabled(4, Level.ALL)) {
		String rst = "iStartPage=" + iStartPage + "  iEdge=" + iEdge + "  iStartTuple" + iStartTuple + "  iMaxCount=" + iMaxCount;
			Object[] args = {rst};
				String debugMsg = HssLoggerUtility.buildMethodCall(
					"HssQryFetchEdgeCells", args);
					
				debugMsg = debugMsg + "=" + ret;
				logMessage(4, Level.ALL, debugMsg);
		}
		return(ret);
	}
	
// ------------------------------------------------
   public int HssQryFetchDataCells(Object rCursor, int iStartPage, int iStartRow, int iMaxRowCount, 
										int [] aiEndPage, int [][] aaiRowCount) throws APException {
		// The same -1 fallback and string-built trace apply as in HssQryFetchEdgeCells.
		if(!(m_connSession instanceof IAP_InternalConnSession5)) return(-1);

		if (isLogEnabled(4, Level.ALL)) {
		
			String rst = "iStartPage=" + iStartPage + "  iStartRow=" + iStartRow + "  iMaxRowCount=" + iMaxRowCount;
			Object[] args = {rst};
				String debugMsg = HssLoggerUtility.buildMethodCall(
					"HssQryFetchDataCells", args);
				logMessage(4, Level.ALL, debugMsg);
		
		}

		int ret = ((IAP_InternalConnSession5)m_connSession).HssQryFetchDataCells(rCursor, iStartPage, iStartRow, iMaxRowCount,
						   aiEndPage, aaiRowCount);

		if (isLogEnabled(4, Level.ALL)) {
		String rst = "iStartPage=" + iStartPage + "  iStartRow=" + iStartRow + "  iMaxRowCount=" + iMaxRowCount;
			Object[] args = {rst};
				String debugMsg = HssLoggerUtility.buildMethodCall(
					"HssQryFetchDataCells", args);
				debugMsg = debugMsg + "=" + ret;
				logMessage(4, Level.ALL, debugMsg);
		}
		return(ret);
	}
//  ------------------------------------------------
    public void activate(Object obj) throws APException {
    	// The driver object is rebuilt from the stored class name and reopened with the stored
    	// full driver name, server, application, user and password. The driver's return value is
    	// ignored, no AdmSessionId is appended, and with no class name the reopen is skipped.
    	refreshConnSession();
    	if (m_connSession != null)
    		m_connSession.HssConnOpenConnection(getFullDriverName(), 
						getServer(), getApplication(), getUser(), getPassword());
    	}

//---------------------------------------------------
 	public void addLogWriter(Writer writer, String name) {
        // This calls the three-argument form for each logger number from 0 to 12.
        for (int i = 0; i < 13; i++) {
            addLogWriter(writer, name, i);
        }
 	}

//---------------------------------------------------
 	public void addLogWriter(Writer writer, String name, int loggerName) {
	// No writer is added. A notice is printed to standard error, and the stack trace of an
	// exception built for code 1022 is printed without being thrown.
	String errMsg =  " HssConnSessionWrapper.addLogWriter() and HssConnSessionWrapper." + 
			 "removeLogWriter() REMOVED for Talleyrand. 11.1.2.0 ";
	System.err.println(errMsg);
	HssEnvironment.createException(this, "1022", errMsg, getLocale()).printStackTrace();
	}
//---------------------------------------------------
 	   public boolean doGetProperty(int edgeType, int layer) throws APException {
 		   // This reports whether the layer holds a cached member. It gives false when the feature
 		   // is off or the layer does not exist, and getEdgeView creates the edge view if needed.
 		   boolean bRet = false;
 		   if (enabledEdgeCellProperties()) {
		   		HssEdgeView edgeView = getEdgeView(edgeType);
		   		HssEdgeLayer edgeLayer = edgeView.getEdgeLayer(layer, false);
		   		if (edgeLayer != null) {
					bRet = edgeLayer.hasMember();
				}
		   	}
	   		return(bRet);
 	}

// ------------------------------------------------

    public void logDriverMessage(int loggerName, Level level, String logMsg) {
	// Driver messages are prefixed with the current driver class name and logged without the user
	// or session id. The class name must be non-null, because the StringBuffer is built from it.
	StringBuffer logMsgSB = new StringBuffer(m_connSessionClassName);
	logMsgSB.append(" : ");
	logMsgSB.append(logMsg);
    	ADMLogger.logMessage(loggerName, level, logMsgSB.toString());
    }
//---------------------------------------------------
	public void logMessage(int loggerName, Level level, String logMsg) {
		// For example, user "admin", session id S, prefix P and message "m" give "user admin,
		// session S: Pm"; with no user the line starts with "session S: ".
		String prefix = ADMLogger.getMessageLogPrefix(loggerName);
		String user = (m_user == null) ? "" : m_user;
		StringBuffer msg = new StringBuffer();
        if (user.length() > 0) {
        	msg.append("user ");
        	msg.append(user);
        	msg.append(", session ");
        	}
        else
        	msg.append("session ");
			
		msg.append(m_rstSessionId);
		msg.append(": ");
        msg.append(prefix);
		msg.append(logMsg);

        ADMLogger.logMessage(loggerName, level, msg.toString());
	}
//---------------------------------------------------
    public void passivate() throws APException {
	// This refuses while data queries are open, passing the count into exception 1149, or while a
	// transaction is set (1148); only then is the driver connection closed. The driver object,
	// class name and credentials stay, so activate can reopen.
	if (m_dataQueryCount > 0) {
				Object[] oa = new Object[1];
				oa[0] = new Integer(m_dataQueryCount);
				throw HssEnvironment.createException(this, "1149", oa,getLocale());
		}
	if (m_transaction != null) {
				throw HssEnvironment.createException(this, "1148",getLocale());
		}
	m_connSession.HssConnCloseConnection();
	}
//---------------------------------------------------
    public void removeLogWriter(String name) {
	String errMsg =  " HssConnSessionWrapper.addLogWriter() and HssConnSessionWrapper." + 
			 "removeLogWriter() REMOVED for Talleyrand, 11.1.2.0 ";
	System.err.println(errMsg);
	HssEnvironment.createException(this, "1022", errMsg, getLocale()).printStackTrace();
    }
//---------------------------------------------------
    public int supportedCSSVersion(String driver) throws APException {
	// Only version 2 driver objects answer; any other object gives 0.
	if (m_connSession instanceof IAP_InternalConnSession2)
		return ((IAP_InternalConnSession2)m_connSession).supportedCSSVersion(driver);
	else
		return(0);
    }

//  Private/Protected methods
// ------------------------------------------------
    protected void updateParaVec() throws APException
    {
    	// On first use this loads the list. Later it rereads names and descriptions into the
    	// cached parameters by position, which assumes the driver returns them in the same order
    	// and no more of them than are cached, since elementAt throws past the end.
    	if ( m_paraVec == null ) {
    		getParaVec();
    	}
    	else {
			int[] pType = new int[1];
			String[] pName = new String[1];
			String[] pDescr = new String[1];
			int[] classType = new int[1];
			int index = 0;

	    	int lRetVal = 0;	
	    	Object cursor = HssAdmOpenParameterCursor("");
	    	try {

    	    	while( lRetVal == 0) {	
				lRetVal = HssAdmGetParameter(cursor, pName, pDescr, pType, classType);

				if (lRetVal != 0) break;

				HssFunctionParameter param = (HssFunctionParameter) m_paraVec.elementAt(index);

				param.setName(pName[0]);
				param.setDescription(pDescr[0]);

				index++;
   			}

	    	} 
	    	catch (APException e) { 
				// The close error is discarded, so the original exception is the one rethrown.
				try { HssAdmCloseParameterCursor(cursor); } 
				catch (APException e1) {; }
				throw e; 
	        }

			HssAdmCloseParameterCursor(cursor);
    	}
    }
    	
// ------------------------------------------------
    int getAdmDebugLevel() {
    	// The level defaults to 4; a non-numeric ADM_TRACE_LEVEL makes parseInt throw
    	// NumberFormatException.
    	String level = HssAdm.getAdmProperty("ADM_TRACE_LEVEL","4");
    	return(Integer.parseInt(level));
	}
// ------------------------------------------------
    static boolean isUsingCorba() {
	// Only the exact value "1" turns this on.
	return(HssAdm.getAdmProperty("ADM_USE_CORBA1", "0").equals("1"));
	}
// ------------------------------------------------
static boolean isUsingJNI() {
	return(HssAdm.getAdmProperty("ADM_USE_JNI", "0").equals("1"));
		}
// ------------------------------------------------
static boolean enabledEdgeCellProperties() {
	// The flag is read once when the class initializes, so changing
	// ENABLE_DATAQUERY_MEMBER_PROPERTIES later has no effect in this JVM.
	return(m_enableMemberPropertyInDataQuery);
}
// ------------------------------------------------
    HssClassTypeFactory getClassTypeFactory() throws APException
    { 
		return m_classTypeFactory; 
    }
// ------------------------------------------------
    static String getLisenseKey() { return m_sKey; }
// ------------------------------------------------
    Vector getParaVec() throws APException
    {
    	// The vector is stored before loading; if loading fails it is dropped so that a later
    	// call loads the list again.
    	if ( m_paraVec == null ) {
    		m_paraVec = new Vector();
    		boolean bLoaded = false;
    		try {
    			loadParaVec();
    			bLoaded = true;
    		} finally {
    			if (!bLoaded)
    				m_paraVec = null;
    		}
    	}

    	return m_paraVec;
    }
// ------------------------------------------------
    boolean isRemote() {
	// This is null-safe, unlike setRemoteMachine and getRemoteMachine, which call equals on the
	// class name directly.
	return((m_connSessionClassName != null) && 
		m_connSessionClassName.equals("com.brinera.ap.adm.HssConnSessionRemote"));
    }
// ------------------------------------------------
    String getRemoteMachine() {
	String rm = null;
	// The result is null unless the remote driver class is in use, and the class name must be
	// non-null.
	if (m_connSessionClassName.equals(
		"com.brinera.ap.adm.HssConnSessionRemote")) {
	    rm = ((HssConnSessionRemote)m_connSession).getRemoteMachineName();
	}
	return(rm);
    }
// ------------------------------------------------
    boolean isV1Mode() { return (getClientMajorVersion() == 1);}
// ------------------------------------------------
    static boolean useCorba() {
	String version = System.getProperty("java.version");
	String os = System.getProperty("os.name");
	// The Java version is compared as text, not as a number, so "1.4.2" passes because "4" sorts
	// after "3". All three conditions must hold.
	return((version.compareTo("1.3") >= 0) && os.startsWith("SunOS") && isUsingCorba());
    }
// ------------------------------------------------
    private void setApplication(String application) {
	m_application = application;
	}
// ------------------------------------------------
    private boolean isEdgeCellPropertyQuery(String query) {
    	boolean bRet = false;
    	// The mark wrapped in STRING tags is searched for only from index 180 on, and a match must
    	// lie past position 0, so a mark within the first 180 characters is not seen.
    	String edgeCellPropertyQueryMark = "<STRING>" + GET_EDGECELL_PROPERTY_MARK + "</STRING>";
    	if (query.indexOf(edgeCellPropertyQueryMark, 180) > 0)
    		bRet = true;
    	return(bRet);
    }
// ------------------------------------------------
    private HssEdgeLayerMember getEdgeLayerMember(int edge, int layer, int cell,
    		String memberName, int segmentId) {
    	int edgeViewCount;

    	HssEdgeLayerMember edgeLayerMember = null;
    	// Unlike getEdgeView, this never creates anything; null comes back when the edge view, the
    	// layer or the member is missing.
    	edgeViewCount = m_edgeView.size();
    	boolean bFound = false;
		HssEdgeView edgeView = null;
    	for (int i = 0; i < edgeViewCount; i++) {
    		edgeView = (HssEdgeView)m_edgeView.elementAt(i);
    		if (edgeView.getEdgeViewType() == edge) {
    			bFound = true;
    			break;
    		}
    	}

    	if (bFound) {
    		HssEdgeLayer edgeLayer = edgeView.getEdgeLayer(layer, false);
    		if (edgeLayer != null) {
    			edgeLayerMember = edgeLayer.getEdgeLayerMember(memberName, segmentId, cell);
    		}
    	}

    	return(edgeLayerMember);
    }
//    ------------------------------------------------
    private HssEdgeView getEdgeView(int edgeType) {
    	int edgeViewCount;
    	HssEdgeView edgeView = null;
    	boolean bFound = false;

    	// The search is linear and the first view with the type wins; when none matches, a new
    	// view is appended, so each type appears at most once.
    	edgeViewCount = m_edgeView.size();
    	for (int i = 0; i < edgeViewCount; i++) {
    		edgeView = (HssEdgeView)m_edgeView.elementAt(i);
    		int edgeViewType = edgeView.getEdgeViewType();
    		if (edgeViewType == edgeType) {
    			bFound = true;
    			break;
    		}
    	}

    	if (!bFound) {
    		edgeView = new HssEdgeView(edgeType);
    		m_edgeView.addElement(edgeView);
    	}

     	return(edgeView);
    }
     
//  ------------------------------------------------
    private void setPassword(String password) {
	m_password = password;
	}
//  ------------------------------------------------
    private String getPassword() { return m_password; }
//  ------------------------------------------------
    private void setServer(String server) {
	m_server = server;
	}
//  ------------------------------------------------
    private boolean isServerInvalid() {
	// releases one counted connection
	synchronized (m_sKey)
	{
	    // The shared connection count is lowered under the lock on the shared key, and true is
	    // returned.
	    m_iCount--;
	}
	return true;
    }

//     ------------------------------------------------
    private boolean isServerValid() throws APException {
	// The license key and the concurrent-connection limit are checked under the shared key lock,
	// then one more connection is counted.
	boolean bRet = false;
	int[] aiConcurrent = new int[1];
	GregorianCalendar g = null;

	//checked if the server is valid and if there are connections left.
	synchronized(m_sKey)
	{
	    String sTempKey = null;
	    // The key is read and parsed only while m_sKey has length 0. Later calls reuse the limit
	    // kept in m_iCount2 and, with g left null, skip the date checks and run only the count
	    // check.
	    if (m_sKey.length() == 0)  //first time check
	    {
		m_iCount2 = 0;

		// A key set on HssAdm takes precedence over the HABADM.lic resource, which is read as a
		// properties file with a LicenseKey entry. A missing resource leaves the properties empty,
		// so the key is null and 1212 is thrown.
		if(HssAdm.getLicenseKey().length() != 0)
		{
		    sTempKey = HssAdm.getLicenseKey();
		}
		else
		{
		    Properties p = new Properties();
		    try
		    {
			InputStream rInputStream =
				HssConnSessionWrapper.class.getResourceAsStream(
					"/HABADM.lic");
			if (rInputStream != null) {
			    rInputStream = new BufferedInputStream(rInputStream);
			    p.load(rInputStream);
			}
		    }
		    catch(Exception e)
		    {
			// Any failure while loading the resource becomes exception 1213, with the cause
			// attached.
			throw HssEnvironment.createException(this, "1213", e,getLocale());
		    }
		    sTempKey = (String) p.get("LicenseKey");
		}

		if ( sTempKey == null )
		{
		    throw HssEnvironment.createException(this, "1212",getLocale());
		}

		// Parsing failures inside request, such as non-hex text, are caught here and reported as
		// 1212.
		try
		{
		    g = request(sTempKey, aiConcurrent,false);
		    m_iCount2 = aiConcurrent[0];
		}
		catch ( Exception e )
		{
		    throw HssEnvironment.createException(this, "1212", e,getLocale());
		}

		if ( g == null )
		{
		    throw HssEnvironment.createException(this, "1212",getLocale());
		}
	    } //if (m_sKey.length() == 0)  //first time check

	    if ( g != null && g.equals(new GregorianCalendar(2500,11,31,23,59,59) )
		    && m_iCount2 == 50000 )
		throw HssEnvironment.createException(this, "1212",getLocale());
	    // An expiry earlier than the current time gives 1210, and reaching the limit gives 1211.
	    // For example, with a limit of 5 and 5 counted, 5 + 1 > 5 rejects a sixth connection.
	    if ( g != null && g.before( new GregorianCalendar() ))
		throw HssEnvironment.createException(this, "1210",getLocale());
	    if ( m_iCount + 1 > m_iCount2 )
		throw HssEnvironment.createException(this, "1211",getLocale());

	    // The key is stored only after every check passes, so a failed first check is repeated in
	    // full on the next call.
	    if ( sTempKey != null ) m_sKey = sTempKey;

	    m_iCount++;
	}


	return bRet;
    }
//  ------------------------------------------------
    private static boolean isValidDate( GregorianCalendar g )
    {
	// Months are zero-based as in Calendar, so 0 to 11 covers January to December, and the year
	// must lie between 2000 and 2500.
	int day = g.get(GregorianCalendar.DAY_OF_MONTH);
	int month = g.get(GregorianCalendar.MONTH);
	int year = g.get(GregorianCalendar.YEAR);


	if ( day < 1 || day > 31 )
	{
	    return false;
	}

	if ( month < 0 || month > 11 )
	{
	    return false;
	}

	if ( year < 2000 || year > 2500 )
	{
	    return false;
	}

	return true;
    }
//  ------------------------------------------------
	private boolean isXMLQuery(String query) {
		boolean bRet = false;
		// This only looks for the quoted text "CubeDataQuery" anywhere in the string; nothing is
		// parsed.
		String dataQueryMark = "\"CubeDataQuery\"";
		if (query.indexOf(dataQueryMark) >= 0)
			bRet = true;
		return(bRet);
	}
// ------------------------------------------------
    private Object HssQryPerformOperationEx2(String cubeKey, String query, int[] dataSize, int[] numberEdgeLayers) throws APException {
	Object cursor = null;

	// Every data query passes through here, so this is where m_dataQueryCount rises; if the driver
	// call throws, the count is not raised. Message polling follows the driver call, as for member
	// queries.
	cursor = m_connSession.HssQryPerformOperation(cubeKey, query, 
											   dataSize, numberEdgeLayers);
	if (getADM().pollDriverForMsgLogMsgs() || 
			getADM().pollDriverForAuditLogMsgs())
			checkDriverForMsgs();

	m_dataQueryCount++;		
	
	return(cursor);								   
    }

// ------------------------------------------------
    private void checkConnSession() throws APException {
		// A driver class is chosen only when none is set: the J/Direct redirector for the
		// java.vendor value tested unless ADM_USE_JNI is "1", the CORBA one when useCorba holds,
		// and otherwise the JNI one. setConnSessionClassName also creates the driver object.
		if (m_connSessionClassName == null) {
		// Default redirector, used only when no class name has been set
	
		String vendor = System.getProperty("java.vendor");
			if ((vendor.indexOf("Microsoft") != -1) && !isUsingJNI()) {
			logMessage(5, Level.ALL, "Using J/Direct redirector HssConnSessionJDirect");
				setConnSessionClassName(
					"com.brinera.ap.adm.HssConnSessionJDirect");
			}
		else if (useCorba()) {
			logMessage(5, Level.ALL, "Using CORBA redirector HssConnSession");
			setConnSessionClassName(
				"com.brinera.ap.adm.HssConnSessionCorba");
			}
		else {
			logMessage(5, Level.ALL, "Using JNI redirector HssConnSession");
			setConnSessionClassName(
				"com.brinera.ap.adm.HssConnSession");
		}
		}
	}
// ------------------------------------------------
    private void checkDriverForMsgs() throws APException {

		// Queued driver messages are drained through HssAdmGetErrors, and those with the listed
		// msglog or audit prefixes are routed to ADM loggers; all others are skipped.
		APException apEx = HssAdmGetErrors(null, null, 0);
		apEx.first();
		while (!apEx.done()) {
			APErrorMessage err = apEx.item();

			int severity = err.getSeverity();
			String msg = err.getErrorMessage();
			Level level;

			// The logger name is the text up to the first space, so a matching message needs a
			// space, or substring receives -1 and throws. The rest, leading space included, is
			// logged at the level converted from the driver severity.
			if (getADM().pollDriverForMsgLogMsgs() &&
				(
				msg.startsWith("com.brinera.ap.adm.msglog.connection") ||
                                msg.startsWith("com.brinera.ap.adm.msglog.connectionpool") ||
				msg.startsWith("com.brinera.ap.adm.msglog.css") ||
				msg.startsWith("com.brinera.ap.adm.msglog.dataquery") ||
				msg.startsWith("com.brinera.ap.adm.msglog.driverinterface") ||
				msg.startsWith("com.brinera.ap.adm.msglog.framework") ||
				msg.startsWith("com.brinera.ap.adm.msglog.memberquery") ||
				msg.startsWith("com.brinera.ap.adm.msglog.security")		
                )) {

  			level = HssLoggerUtility.convertEAPDebugLevelToLog4jLevel(severity);
			// the logger name is the first word of the message
			int spaceIndex = msg.indexOf(' ');
			String loggerName = msg.substring(0, spaceIndex);
			int loggerInt = HssLoggerUtility.convertLoggerNameToLoggerInt(loggerName);
			msg = msg.substring(spaceIndex);
			logMessage(loggerInt, level, msg);
                }

			// msg may already have lost its logger name above; since the audit and msglog prefixes
			// differ, a message is routed at most once.
			if (getADM().pollDriverForAuditLogMsgs() &&
				(
				msg.startsWith("com.brinera.ap.adm.audit.authentication") ||
				msg.startsWith("com.brinera.ap.adm.audit.dataquery") ||
				msg.startsWith("com.brinera.ap.adm.audit.datawriteback") ||
				msg.startsWith("com.brinera.ap.adm.audit.metadatawriteback") ||
				msg.startsWith("com.brinera.ap.adm.audit.memberquery") 		
			)) {
				level = HssLoggerUtility.convertEAPDebugLevelToLog4jLevel(severity);
				// the logger name is the first word of the message
				int spaceIndex = msg.indexOf(' ');
				String loggerName = msg.substring(0, spaceIndex);
				int loggerInt = HssLoggerUtility.convertLoggerNameToLoggerInt(loggerName);
				msg = msg.substring(spaceIndex);
				logMessage(loggerInt, level, msg);
			
                }
			
			apEx.next();
                }
    }

// ------------------------------------------------
    private void cleanUpEdegCellProperties() {
    	// Every cached edge view, with its layers and members, is dropped.
    	m_edgeView.removeAllElements();
    }
// ---------------------------------------------------
    private int generateEdgeLayerMember(Object memberCursor, HssEdgeLayer edgeLayer, int segmentId, int cellIndex) throws APException {
    	// One member is read from the member-query cursor; when the status is below 1 or equals
    	// 34554002, an HssEdgeLayerMember is built with its properties and added to the layer at
    	// cellIndex. The member status is returned so callers loop while it is 0 or 34554002.
    	int sts = -1;
    	HssEdgeLayerMember member = null;

    	String[] memberName = new String[1];
    	String[] memberKey = new String[1];
    	String[] memberDescription = new String[1];
    	short[] memberLevel = new short[1];
    	short[] memberGeneration = new short[1];
    	int[] memberTypeIndi = new int[1];
    	String[] memberPropertyName = new String[1];
    	String[] memberPropertyValue = new String[1];

    	sts = HssQryGetMember(memberCursor, memberName, memberKey, memberDescription, memberLevel, memberGeneration);
    	if (sts < 1 || sts == 34554002) {
    		String memberAlias = null;
    		member = new HssEdgeLayerMember(segmentId, memberName[0], memberDescription[0], memberLevel[0], memberGeneration[0]);
    		int sts1 = 0;
    		// Properties are read until the driver status is non-zero; a negative status still
    		// processes the property it returned and then ends the loop.
    		while (sts1 == 0) {
    			sts1 = HssAdmGetMemberProperty(memberCursor, memberTypeIndi, memberPropertyName, memberPropertyValue);
    			if (sts1 < 1) {
    				// A ClassType property is not stored itself; its value names a class type
    				// whose property types are added as placeholders with null values.
    				if (!memberPropertyName[0].equalsIgnoreCase("ClassType")) {
    					if (memberTypeIndi[0] == 0)
    						member.addMemberHRProperty(memberPropertyName[0], memberPropertyValue[0]);
    					else 
    						member.addMemberProperty(memberPropertyName[0], memberPropertyValue[0]);
    				}
    				else {
						HssClassType propertyClassType = (HssClassType)getClassType(memberPropertyValue[0]);
    					int propertyClassTypeCount = propertyClassType.getPropertyTypeCount();
						IAPPropertyType propertyType;
    					String propertyTypeName = null;
    					// For type indicator 0, the names Name, Description, ClassType, Gen and
    					// Level are skipped; for other indicators only Name and ClassType are
    					// skipped, so these are not repeated as placeholders.
    					if (memberTypeIndi[0] == 0) {	
    						for (int i = 0; i<propertyClassTypeCount; i++) {
    							propertyType = propertyClassType.getPropertyType(i);
    							propertyTypeName = propertyType.getName();
    							if (propertyTypeName.equals("Name") ||
    								propertyTypeName.equals("Description") ||
    								propertyTypeName.equals("ClassType") ||
    								propertyTypeName.equals("Gen") ||
    								propertyTypeName.equals("Level")) {
    								continue;
    							}
    							member.addMemberHRProperty(propertyTypeName,null);
    						}
    					}
    					else {
    						for (int i = 0; i<propertyClassTypeCount; i++) {
    							propertyType = propertyClassType.getPropertyType(i);
    							propertyTypeName = propertyType.getName();
    							if (propertyTypeName.equals("Name") ||
    								propertyTypeName.equals("ClassType")) {
    								continue;
    							}
    							member.addMemberProperty(propertyTypeName,null);
    						}
    					}
    				}
    			}
    			else {
    				break;
    			}
    		}
    		// cellIndex is -1 when called from the prefetch in
    		// generateSegmentDimensionViewFromXML, while HssZoomEx passes the real cell index.
    		edgeLayer.addEdgeLayerMember(member, cellIndex);
    	}

    	return(sts);
    }
//    ------------------------------------------------
    private void generateSegmentDimensionViewFromXML(IADMXMLDocument xmlTreeRoot, String cubeName,
    								IADMXMLNode parentNode, HssEdgeView edgeView, int segmentId)
									throws APException {
    	// Each member-query child of parentNode becomes a layer of the edge view, named after its
    	// dimension. Where its Select lists the property mark, the select list is trimmed to the
    	// mark alone, and a copy of the member query is run to cache each member and its
    	// properties for the segment.
    	boolean bOnlySelectStar = false;
    	boolean bSelectStar = false;
    	IADMXMLNodeList memSelList = parentNode.getChildNodes();
    	int memSelCount = memSelList.getLength();
    	for (int i = 0; i<memSelCount; ++i) {
    		IADMXMLNode memberQuery = memSelList.item(i);
    		if (HssXMLHelper.isIgnorableWhiteSpace(memberQuery)) {
                continue;
    		}

    		String dimName = HssXMLHelper.getFromClauseObject(memberQuery);
    		// The layer index is the raw child index i, whitespace children included, and
    		// getEdgeLayer is told to create the layer if it is missing.
    		HssEdgeLayer edgeLayer = edgeView.getEdgeLayer(i, true);
    		edgeLayer.setEdgeLayerName(dimName);
    		IADMXMLNode memSel = HssXMLHelper.getFirstIgnorableWhitespaceChild(memberQuery);
			String[] nodeType = new String[1];
			String[] type = new String[1];
			String[] name = new String[1];
    		HssXMLHelper.getNodeInfo(memSel, nodeType, type, name);
    		if (type[0] != null && type[0].equalsIgnoreCase("Select")) {
    			bOnlySelectStar = false;
    			bSelectStar = false;
    			IADMXMLNodeList selNodeList = memSel.getChildNodes();
    			int selNodeCount = selNodeList.getLength();
    			String v;
    			for (int j=0; j<selNodeCount; ++j) {
    				IADMXMLNode selNode = selNodeList.item(j);
					HssXMLHelper.getNodeInfo(selNode, nodeType, type, name);
		    		if (nodeType[0].equalsIgnoreCase("Multivalue")) {
	    				IADMXMLNodeList selItemList = selNode.getChildNodes();
	    				IADMXMLNodeList charactorList = selNode.getChildNodes();
	    				int selItemCount = selItemList.getLength();
	    				// firstItem records the first non-whitespace child so it can be kept when
	    				// the list is trimmed.
	    				int firstItem = -1;
	    				for (int x=0; x<selItemCount; ++x) {
	    					IADMXMLNode stringNode = selItemList.item(x);
	    					if (HssXMLHelper.isIgnorableWhiteSpace(stringNode)) {
	    						continue;
	    					}
	    					if (firstItem < 0) {
	    						firstItem = x;
	    					}
	    					IADMXMLNode charactorNode = stringNode.getFirstChild();
	    					v = charactorNode.getNodeValue();
	    					if (v.equals(GET_EDGECELL_PROPERTY_MARK)) {
	    						bSelectStar = true;
	    					}
	    				}

	    				// selItemCount also counts whitespace children, so a mark alone with
	    				// surrounding whitespace still counts as mixed and the list is trimmed,
	    				// which removes the whitespace too.
	    				if (selItemCount == 1 && bSelectStar) {
	    					bOnlySelectStar = true;
	    				}

    					if (!bOnlySelectStar && bSelectStar) {
    						// The loop walks from the end so that removing items from the live
    						// child list does not shift the indices still to be visited. The first
    						// STRING item is kept and its text replaced.
    						for (int x=(selItemCount-1); x>=0; --x) {
    							// Walking from the end keeps the indices still to be visited valid
    							// while children are removed from the live list; only the first
    							// real item survives, with its text replaced by the mark.
    							IADMXMLNode stringNode = selItemList.item(x);
    							if (x == firstItem) {
    								IADMXMLNode charactorNode = stringNode.getFirstChild();
    								stringNode.removeChild(charactorNode);
    								IADMXMLNode starNode = xmlTreeRoot.createTextNode(GET_EDGECELL_PROPERTY_MARK);
    								stringNode.appendChild(starNode);
    							}
    							else
    								selNode.removeChild(stringNode);
    						}
    					}
    				}
    			}
			}

    		// The member query is copied into a fresh document so it can be serialized on its own,
    		// apart from the data query around it.
    		if (bSelectStar) {
  				IADMXMLDocumentBuilder docBuilder = HssXMLFactory.createDocumentBuilder();
    			IADMXMLDocument root = docBuilder.newDocument();

        		IADMXMLNode memberQueryCopy = root.importNode(memberQuery, true);
        		root.appendChild(memberQueryCopy);
        		
        		String segmentQuery = HssXMLHelper.convertXmlTreeToXmlString(root);
        		// Member queries containing a Not composite operation are not prefetched, so their
        		// layer keeps only its name.
        		if (!hasNot(segmentQuery)) {
    				Object memberCursor = HssQryOpenMemberQueryCursor(cubeName, dimName, segmentQuery);
    				try {
    				int sts = generateEdgeLayerMember(memberCursor, edgeLayer, segmentId, -1);
    				while (sts == 0 || sts == 34554002)
   						sts = generateEdgeLayerMember(memberCursor, edgeLayer, segmentId, -1);
    				} finally {
    				HssQryCloseMemberQueryCursor(memberCursor);
    				}
        		}
    		}
    	}
    }
//  ------------------------------------------------
 	private boolean hasNot(String query) {
 		boolean bRet = false;
 		// This is a plain substring test for the exact opening tag, so any difference in attribute
 		// quoting or spacing is not detected.
 		String notMark = "<COMPOSITEOPERATION TYPE=\"Not\">";
 		if (query.indexOf(notMark) >=0)
 			bRet = true;
 		return(bRet);
 	}
   
// Private/Protected methods
//------------------------------------------------
	private void loadParaVec() throws APException
	{
		// One HssFunctionParameter is appended per parameter the driver returns, in driver order,
		// until the first non-zero status. m_paraVec must already exist, which getParaVec ensures.
		int[] pType = new int[1];
		String[] pName = new String[1];
		String[] pDescr = new String[1];
		int[] classType = new int[1];

		int lRetVal = 0;

		Object cursor = HssAdmOpenParameterCursor("");
		try {

			while( lRetVal == 0) {
				lRetVal = HssAdmGetParameter(cursor, pName, pDescr, pType, classType);

				if (lRetVal != 0) break;

				// 0x1000 flags an optional parameter
				boolean bIsOptional = ((pType[0] & 0x1000) != 0);
				// For example, type 0x1003 gives optional true and a stored type of 0x0003; a type
				// without the bit is stored unchanged.
				pType[0] &= ~0x1000; 

				// The parameter name is passed twice, filling both name arguments of the
				// constructor.
				HssFunctionParameter param = new HssFunctionParameter(null, pName[0], pName[0], pDescr[0], pType[0], classType[0], bIsOptional);
				m_paraVec.addElement(param);
			}

		} catch (APException e) {
			try { 
				HssAdmCloseParameterCursor(cursor); 
			} catch (APException e1) {
				// ignore.
			}
			throw e; 
		}

		HssAdmCloseParameterCursor(cursor);
	}

//  ------------------------------------------------
    private void refreshConnSession() throws APException {
	// A null class name leaves no driver object; otherwise a new object is created by name and
	// replaces the previous reference.
	if (isLogEnabled(5, Level.ALL)) {
			Object[] args = new Object[0];
			String debugMsg = HssLoggerUtility.buildMethodCall(
				"refreshConnSession", args);
			logMessage(5, Level.ALL, debugMsg);
	}

	if (m_connSessionClassName == null) {
	    m_connSession = null;
	} else {
	    m_connSession = (IAP_InternalConnSession)
		    m_classFactory.createObject(m_connSessionClassName);
	    // Version 3 drivers receive this wrapper as their driver-services object.
	    if (m_connSession instanceof IAP_InternalConnSession3)
	    	((IAP_InternalConnSession3)m_connSession).SetDriverServices(this);
	}
    }
//  ------------------------------------------------
    private static GregorianCalendar request( String key,
	    	int[] iConcurrent, boolean bDebug)
    {
		// The method returns the calendar that isServerValid compares with the current time and
		// writes the connection limit into iConcurrent[0], or returns null for any key failing a
		// check. The key must be 28 characters with fixed text in positions 0 to 2 and 13 to 16, a
		// positions 3 to 12 part that requestDate turns into a calendar passing isValidDate, and a
		// part from position 17 that requestNumber accepts.
		if ( key.length() != 28 )
		{
			return null;
		}
	
		String sFirst = key.substring(0,3);
		if ( !sFirst.equals("104") )
		{
			return null;
		}
		
		String sRealKey = key.substring(3,13);
	
		GregorianCalendar keyDate = requestDate(sRealKey);
		if ( keyDate == null )
		{
			return null;
		}
		
		if ( !isValidDate( keyDate ) )
		{
			return null;
		}
	
		String sMiddle = key.substring(13,17);
		if ( !sMiddle.equals("638-") )
		{
			return null;
		}
	
							
		iConcurrent[0] = requestNumber(key.substring(17),bDebug);
	
		if( iConcurrent[0] == -1 )
		{
			return null;
		}
		
		return keyDate;	
	}
//	-------------------------------------------------------------------------	
	private static GregorianCalendar requestDate(String key)
	{
		// The 10 characters are split into three hex fields, and each is adjusted by a fixed
		// offset and by the field adjusted before it, giving a calendar at 23:59:59. The calendar
		// is lenient, so out-of-range values roll over instead of failing, and non-hex text throws
		// NumberFormatException.
		String sMonth = key.substring(0,3);
		String sYear = key.substring(3,7);
		String sDay = key.substring(7,10);
		
		int day = Integer.parseInt(sDay,16);
		int month = Integer.parseInt(sMonth,16);
		int year = Integer.parseInt(sYear,16);
		
		day = day - 1040;
		month = month + day - 1365;
		year = year + month -5023;
	
		return new GregorianCalendar(year,month,day,23,59,59);			
	}
//	-------------------------------------------------------------------------	
	private static int requestNumber(String sNumber,boolean bDebug)
	{
		// The last character is a hex digit count n, the two before it a hex checksum, and the n
		// characters before those the number. Its digits are reversed, parsed as hex and
		// subtracted from a fixed constant. The sum of the digits' hex values must equal the
		// checksum, otherwise -1 is returned; reversed digits that do not parse also give -1.
		if (bDebug)
		{
			// Output goes to standard output only when bDebug is true, and isServerValid passes
			// false through request.
			System.out.println("Decrypting: " + sNumber);
		}
			
		String sLength = sNumber.substring(sNumber.length()-1);
		
		int iLength = Integer.parseInt(sLength,16);
		if (bDebug)
		{
			System.out.println("Length: " + iLength);
		}
		
		// reject numbers too short for the given length
		if (sNumber.length() < iLength + 3)
		{
			return -1;
		}
		String sChecksum = sNumber.substring(	sNumber.length()-3,
												sNumber.length()-1);
		int iChecksum2 = Integer.parseInt(sChecksum,16);
		
		String sTempNumber = "";
		String sTemp2 = sNumber.substring(	sNumber.length()-3-iLength,
											sNumber.length()-3);
		int iNum2 = 0;
		int iChecksum3 = 0;
		for (int i=sTemp2.length()-1;i>=0;i--)
		{
			sTempNumber += sTemp2.substring(i,i+1);
			
			iChecksum3 += Integer.parseInt(sTemp2.substring(i,i+1),16);
		}
		
		try
		{
			iNum2 = Integer.parseInt(sTempNumber,16);
		}
		catch( NumberFormatException e )
		{
			return -1;
		}
		iNum2 = 1150100 - iNum2;
		
		if (bDebug)
		{
			System.out.println("Decrypted number: " + iNum2);
			System.out.println("Checksum: " + iChecksum3 + " = " + iChecksum2 + "?");
		}
		
		
		if (iChecksum3 != iChecksum2)
		{
			return -1;
		}
		
		return iNum2;
	}

    /**
     * These fields are shared by all wrappers: the accepted key, which also serves as the lock
     * object for the count checks, the number of counted connections, and the limit taken from the
     * key.
     */
    private static String m_sKey = new String();
    private static int m_iCount = 0;
    private static int m_iCount2 = 0;
    /**
     * Both flags are read once at class initialization; prompting defaults to on and member
     * properties in data queries default to off.
     */
    private static boolean m_enablePrompting =
	 	HssAdm.getAdmProperty("ENABLE_PROMPTING","1").equals("1");
    private static boolean m_enableMemberPropertyInDataQuery =
    	HssAdm.getAdmProperty("ENABLE_DATAQUERY_MEMBER_PROPERTIES","0").equals("1");
   	
   	// QueryType attributes in XML-Format
   		static final String GET_EDGECELL_PROPERTY_MARK = "*";
   		
		/**
		 * Every query built by HssZoomEx starts with this fragment: an XML declaration in the
		 * helper's encoding, then a MemberQuery whose Select lists the property mark and leaves a
		 * STRING open. The later fragments close that STRING, add one filter operation and close
		 * both composites.
		 */
		static final String xml_head = "<?xml version=\"1.0\" encoding=\"" + HssXMLHelper.getEncoding() +
   				"\" standalone=\"no\"?>" +
   				"<COMPOSITEOPERATION TYPE=\"MemberQuery\">" +
   				"<OPERATION TYPE=\"Select\"><MULTIVALUE><STRING>" +
   				GET_EDGECELL_PROPERTY_MARK + "</STRING>" +	// selects the edge cell properties
   				"</MULTIVALUE><STRING>";			// dimension goes here
   		static final String xml_children1 =
										"</STRING></OPERATION>" +
										"<COMPOSITEOPERATION TYPE=\"Filter\">" +
										"<OPERATION TYPE=\"Children\"><STRING>";				// edgecell goes here
   		static final String xml_children2 = "</STRING><STRING>";
   		static final String xml_children3 =
										"</STRING><BOOLEAN>false</BOOLEAN>" +
										"</OPERATION></COMPOSITEOPERATION></COMPOSITEOPERATION>";
   		static final String xml_alllevels1 =
										"</STRING></OPERATION>" +
										"<COMPOSITEOPERATION TYPE=\"Filter\">" +
										"<OPERATION TYPE=\"AllMembers\"><STRING>";				// hierarchy goes here
   		static final String xml_alllevels2 =
										"</STRING></OPERATION></COMPOSITEOPERATION></COMPOSITEOPERATION>";
   		static final String xml_bottomlevel1 =
										"</STRING></OPERATION>" +
										"<COMPOSITEOPERATION TYPE=\"Filter\">" +
										"<OPERATION TYPE=\"BottomOfHierarchy\"><STRING>";				// hierarchy goes here
   		static final String xml_bottomlevel2 =
										"</STRING></OPERATION></COMPOSITEOPERATION></COMPOSITEOPERATION>";
   		static final String xml_siblevel1 =
										"</STRING></OPERATION>" +
										"<COMPOSITEOPERATION TYPE=\"Filter\">" +
										"<OPERATION TYPE=\"Siblings\"><STRING>";				// edgecell goes here
   		static final String xml_siblevel2 = "</STRING><STRING>";
   		static final String xml_siblevel3 =
										"</STRING><BOOLEAN>false</BOOLEAN></OPERATION>"+
										"</COMPOSITEOPERATION></COMPOSITEOPERATION>";
   		static final String xml_samelevel1 =
										"</STRING></OPERATION>" +
										"<COMPOSITEOPERATION TYPE=\"Filter\">" +
										"<OPERATION TYPE=\"OnSameLevelAs\"><STRING>";			// edgecell goes here
   		static final String xml_samelevel2 = "</STRING><STRING>";
   		static final String xml_samelevel3 =
										"</STRING></OPERATION></COMPOSITEOPERATION></COMPOSITEOPERATION>";
   		static final String xml_samegeneration1 =
										"</STRING></OPERATION>" +
										"<COMPOSITEOPERATION TYPE=\"Filter\">" +
										"<OPERATION TYPE=\"OfSameGeneration\"><STRING>";			// edgecell goes here
   		static final String xml_samegeneration2 = "</STRING><STRING>";
   		static final String xml_samegeneration3 =
										"</STRING></OPERATION></COMPOSITEOPERATION></COMPOSITEOPERATION>";
   		static final String xml_parent1 =
										"</STRING></OPERATION>" +
										"<COMPOSITEOPERATION TYPE=\"Filter\">" +
										"<OPERATION TYPE=\"Parent\"><STRING>";				// edgecell goes here
   		static final String xml_parent2 = "</STRING><STRING>";
   		static final String xml_parent3 =
										"</STRING><BOOLEAN>false</BOOLEAN></OPERATION></COMPOSITEOPERATION></COMPOSITEOPERATION>";

	/**
	 * This is the driver object all forwarding goes to. It is null before checkConnSession or
	 * setConnSessionClassName and after HssConnCloseConnection, and most forwarding methods use it
	 * without a null check.
	 */
	protected IAP_InternalConnSession m_connSession = null;
	/**
	 * The value starts at 2 and becomes 3 once an open returns the version 3 success code; nothing
	 * shown sets it back.
	 */
	protected int m_driverVersion = 2;
	private HssAdm m_adm;
	private HssClassFactory m_classFactory;
	private HssClassTypeFactory m_classTypeFactory;
	private IAPTransaction m_transaction;
	private String m_application;
	/**
	 * This names the driver class in use; setting it through setConnSessionClassName rebuilds
	 * m_connSession, and HssConnCloseConnection clears it.
	 */
	private String m_connSessionClassName = null;
	/**
	 * The full driver name is kept as given, possibly with a '?' suffix that getDriverName strips.
	 */
	private String m_driverName;
	/**
	 * The password is kept in memory so activate can reopen, and it is never placed in the trace.
	 */
	private String m_password;
	private String m_server;
	private String m_user;
	
	// member property query
	private Vector m_edgeView;
	/**
	 * This caches the function parameter list; it is null until getParaVec loads it and is reset
	 * to null when loading fails.
	 */
	private Vector m_paraVec = null;
	
	private boolean m_isConnectionRemote;

	/**
	 * The defaults make the client version 11.1, which HssQryPerformOperation treats as 111.
	 */
	private int m_clientMajorVersion = 11;
	private int m_clientMinorVersion = 1;
	/**
	 * This counts open data queries: it rises in HssQryPerformOperationEx2, falls in
	 * HssQryCloseOperation, and passivate checks it.
	 */
	private int m_dataQueryCount;

	/**
	 * The field is static, so it holds the class initialization time, shared by every wrapper
	 * rather than set at each wrapper's creation.
	 */
	private static Date m_rDateSessionStartTime =
		new Date(System.currentTimeMillis());
	private String m_rstSessionStartTime = "";
	public String getSessionStartTime(){
		return(m_rstSessionStartTime);}

	private String m_rstSessionId = "";
	//	-------------------------------------------------------------------------	
	public String getSessionId(){
		return(m_rstSessionId);}
}
