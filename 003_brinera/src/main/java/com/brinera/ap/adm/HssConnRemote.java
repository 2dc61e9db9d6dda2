/*
 * Exposes a local connection session to remote clients as an RMI object, forwarding each call to
 * an IAP_InternalConnSession instance held in m_localConnSession. Cursors, transactions and
 * objects that the session returns stay on the server in the slot table m_objMap, and clients
 * receive only their integer slot index. Later calls cast that handle back to Integer and look up
 * the real object with getObj. Out-parameters are one-element or caller-sized arrays whose
 * contents are packed, in a fixed order, into an HssRMIResultData together with the session's
 * return code. Any exception from the session is logged and rethrown as APException carrying the
 * original message, and optional calls first check the session against one of the numbered
 * extension interfaces.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.utility.ADMLogger;
import com.brinera.utility.HssVector;
import com.brinera.utility.Level;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Locale;

/**
 * Each instance owns one session and one handle table, so handles from one instance mean nothing
 * to another, and the table is not synchronized.
 */
public class HssConnRemote extends UnicastRemoteObject 
	implements IAP_InternalConnSessionRemote {

	/**
	 * The port is handed to UnicastRemoteObject, which exports the object on that port, where 0
	 * lets RMI choose one. No session exists until setConnSessionClassName or checkConnSession
	 * creates one.
	 */
	public HssConnRemote(int port) throws RemoteException{
		super(port);
		m_localConnSession = null;
	}

	/**
	 * A null name drops the current session. Otherwise the class is created reflectively by name
	 * and cast to IAP_InternalConnSession. The field is assigned only after both steps succeed, so
	 * a bad name or a class of the wrong type leaves the previous session in place and raises
	 * APException.
	 */
	public void setConnSessionClassName(String name) throws APException{
		if (name == null)
			m_localConnSession = null;
		else{
			try{
				// A class that does not implement IAP_InternalConnSession fails the cast here, and
				// that failure is reported as APException just like a failed creation.
				m_localConnSession = (IAP_InternalConnSession) (new HssClassFactory()).createObject(name);
			} catch (Exception e){
				String rstMsg = e.getMessage();
				ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
				ADMLogger.logError(4, e);
				throw new APException (rstMsg);
			}
		}
	}


	//The method is to get the connection status. Returns 0 when the session
	//does not implement the IAP_InternalConnSession2 interface.
	public int getConnectionStatus() throws APException {
		// instanceof is false for a null session, so calling this before any session exists also
		// gives 0 rather than an exception.
		if (m_localConnSession instanceof IAP_InternalConnSession2) {
			try {
				return ((IAP_InternalConnSession2) m_localConnSession).getConnectionStatus();
			} catch (Exception e){
				String rstMsg = e.getMessage();
				ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
				ADMLogger.logError(4, e);
				throw new APException (rstMsg);
			}
		}
		return 0;
	}
	
		// Provide the session the Locale information 
		public void setLocale (Locale locale) throws APException {
			// The null test is covered by instanceof as well. Sessions that are not HssSessionRoot
			// simply ignore the locale, and no error is raised.
			if (m_localConnSession == null || !(m_localConnSession instanceof HssSessionRoot))
				return;
			try {
				((HssSessionRoot)m_localConnSession).setLocale(locale);
				
			}
			catch (Exception e) {
				String rstMsg = e.getMessage();
				ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
				ADMLogger.logError(4, e);
				throw new APException (rstMsg);
			}
		}

	/**
	 * Closing works in three steps: resolve the handle, free the slot, then tell the session. A
	 * handle whose slot is already empty returns 0 without reaching the session, so closing twice
	 * is harmless.
	 */
	public int CloseClassCursor(Object cursor) throws APException{
		Object oCursor = getObj ( ( (Integer) cursor ).intValue());
		if (oCursor == null)
			return 0;

		// The slot is cleared before the session call, so the handle is invalid afterwards even if
		// the session throws below.
		removeObj (((Integer) cursor).intValue() );
		
		try {
			return m_localConnSession.CloseClassCursor(oCursor);

		} catch (Exception e) {
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
	}

	/**
	 * Follows the same close sequence as CloseClassCursor: an empty slot returns 0, and the slot
	 * is freed before the session is called.
	 */
	public int CloseObjectQueryCursor(Object cursor) throws APException{
		Object oCursor = getObj ( ( (Integer) cursor ).intValue());
		if (oCursor == null)
			return 0;

		removeObj (((Integer) cursor).intValue() );
		
		try {
			return m_localConnSession.CloseObjectQueryCursor(oCursor);
		} catch (Exception e) {
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
	}

	/**
	 * Only the transaction handle is freed. Objects obtained under the transaction keep their
	 * slots until ReleaseObject frees them.
	 */
	public int CloseTransaction(Object hTransaction, int eDisposition) throws APException{
		Object oTransaction = getObj ( ( (Integer) hTransaction ).intValue());
		if (oTransaction == null)
			return 0;

		removeObj (((Integer) hTransaction).intValue() );
		
		try {
			return m_localConnSession.CloseTransaction(oTransaction, eDisposition);
		} catch (Exception e) {
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
	}

	/**
	 * Neither handle is freed here. After a delete the object's slot still holds the local object
	 * until ReleaseObject clears it.
	 */
	public int DeleteObject(Object hTransaction, Object hObject) throws APException{
		Object oTransaction = getObj ( ( (Integer) hTransaction ).intValue());
		Object oObject = getObj ( ( (Integer) hObject ).intValue());
		
		try {
			return m_localConnSession.DeleteObject (oTransaction, oObject);
		} catch (Exception e) {
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
	}


	/**
	 * The session writes its single output string into outValues[0]. That string is returned after
	 * the return code, and it may be null if the session left it unset.
	 */
	public HssRMIResultData ExecuteAction(Object hTransaction, Object hObject, String action, String inValues) throws APException{
		String[] outValues = new String[1];
		int ret = 0;
		Object oTransaction = getObj ( ( (Integer) hTransaction ).intValue());
		Object oObject = getObj ( ( (Integer) hObject ).intValue());

		try {
			ret = m_localConnSession.ExecuteAction (oTransaction, oObject, action, inValues, outValues);
		} catch (Exception e) {
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}

		HssRMIResultData result = new HssRMIResultData (ret);

		result.setData (outValues[0]);

		return result;
	}

	/**
	 * The five outputs go into the result in a fixed order: name, description, data type, style,
	 * optional flag. A client unpacks them by position, so that order must not change.
	 */
	public HssRMIResultData GetActionParameterType(Object Cursor) throws APException{
		String[] name = new String[1];
		String[] description = new String[1];
		int[] dataType = new int[1];
		int[] style = new int[1];
		int[] isOptional = new int[1];

		int ret = 0;
		Object oCursor = getObj ( ( (Integer) Cursor ).intValue());
		
		try {
			ret = m_localConnSession.GetActionParameterType(oCursor, name, description, dataType, style, isOptional);
		} catch (Exception e) {
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}

		HssRMIResultData result = new HssRMIResultData (ret);

		// Integer outputs are boxed before setData, while String outputs go in as they are.
		result.setData (name[0]);
		result.setData (description[0]);
		result.setData (new Integer (dataType[0]));
		result.setData (new Integer (style[0]));
		result.setData (new Integer (isOptional[0]));

		return result;
	}

	/**
	 * Same shape as GetActionParameterType without the optional flag. The order is name,
	 * description, data type, style.
	 */
	public HssRMIResultData GetActionType(Object Cursor) throws APException{
		String[] name = new String[1];
		String[] description = new String[1];
		int[] dataType = new int[1];
		int[] style = new int[1];

		int ret = 0;
		Object oCursor = getObj ( ( (Integer) Cursor ).intValue());
		
		try {
			ret = m_localConnSession.GetActionType(oCursor, name, description, dataType, style);
		} catch (Exception e) {
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}

		HssRMIResultData result = new HssRMIResultData (ret);

		result.setData (name[0]);
		result.setData (description[0]);
		result.setData (new Integer (dataType[0]));
		result.setData (new Integer (style[0]));

		return result;
	}

	/**
	 * The result order is contained class, association type, role id, to-many flag, with the two
	 * ints boxed.
	 */
	public HssRMIResultData GetAssociationType(Object Cursor) throws APException{
		String[] containedClass = new String[1];
		int[] assocType = new int[1];
		String[] roleId = new String[1];
		int[] toMany = new int[1];

		int ret = 0;
		Object oCursor = getObj ( ( (Integer) Cursor ).intValue());
		
		try {
			ret = m_localConnSession.GetAssociationType(oCursor, containedClass, assocType, roleId, toMany);
		} catch (Exception e) {
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}

		HssRMIResultData result = new HssRMIResultData (ret);

		result.setData (containedClass[0]);
		result.setData (new Integer (assocType[0]));
		result.setData (roleId[0]);
		result.setData (new Integer (toMany[0]));

		return result;
	}

	/**
	 * The caller passes iSize, normally the count obtained from GetDriverPropertiesCount. Sessions
	 * without IAP_InternalConnSession3 give null instead of a result.
	 */
	public HssRMIResultData GetDriverProperties (int iSize)
		throws APException
	{
		if (!(m_localConnSession instanceof IAP_InternalConnSession3)) {
			return null;
		}
		// Three parallel arrays of iSize entries each, where index i of each describes the same
		// property. A negative iSize throws NegativeArraySizeException outside the try, so it is
		// not wrapped in APException.
		String[] arstNames = new String [iSize];
		String[] arstValues = new String[iSize];
		int[] aiTypes = new int[iSize];
		try {
			((IAP_InternalConnSession3) m_localConnSession).GetDriverProperties (arstNames, arstValues, aiTypes);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
		// The session call's return value is not captured, so the result code here is always 0 and
		// failures show up only as exceptions.
		HssRMIResultData result = new HssRMIResultData (0);
		result.setData (arstNames);
		result.setData (arstValues);
		result.setData (aiTypes);
		return result;
	}

	/**
	 * The count comes back as the whole one-element array rather than a boxed Integer, and the
	 * result code is always 0.
	 */
	public HssRMIResultData GetDriverPropertiesCount ()
		throws APException
	{
		if (!(m_localConnSession instanceof IAP_InternalConnSession3)) {
			return null;
		}
		int [] aiCount = new int[1];
		try {
			((IAP_InternalConnSession3) m_localConnSession).GetDriverPropertiesCount (aiCount);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
		HssRMIResultData result = new HssRMIResultData (0);
		result.setData (aiCount);
		return result;
	}

	/**
	 * The session's object is stored in a new slot, and the client receives that slot index
	 * wrapped as an Integer, with result code 0.
	 */
	public HssRMIResultData GetObject(Object hTransaction, String path, int objtype) throws APException{
		Object oTransaction = getObj ( ( (Integer) hTransaction ).intValue());

		Object hObject = null;
		try {
			hObject = m_localConnSession.GetObject(oTransaction, path, objtype);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}

		// Storing happens only after a successful session call, so a failed lookup never uses up a
		// slot.
		int iObject = addObj(hObject);

		HssRMIResultData result = new HssRMIResultData (0);

		result.setData (new Integer (iObject));

		return result;
	}

	/**
	 * The session fills five property/value pairs through separate one-element arrays. They go out
	 * as property1, value1, property2, value2 and so on up to the fifth pair.
	 */
	public HssRMIResultData GetObjectPropertyValues(Object cursor) throws APException{
		String[] property1 = new String[1];
		String[] value1 = new String[1];
		String[] property2 = new String[1];
		String[] value2 = new String[1];
		String[] property3 = new String[1];
		String[] value3 = new String[1];
		String[] property4 = new String[1];
		String[] value4 = new String[1];
		String[] property5 = new String[1];
		String[] value5 = new String[1];

		int ret = 0;
		Object oCursor = getObj ( ( (Integer) cursor ).intValue());
		
		try{
			ret = m_localConnSession.GetObjectPropertyValues(oCursor, property1, value1, property2, value2, property3, value3,
									property4, value4, property5, value5);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}

		HssRMIResultData result = new HssRMIResultData (ret);

		result.setData (property1[0]);
		result.setData (value1[0]);
		result.setData (property2[0]);
		result.setData (value2[0]);
		result.setData (property3[0]);
		result.setData (value3[0]);
		result.setData (property4[0]);
		result.setData (value4[0]);
		result.setData (property5[0]);
		result.setData (value5[0]);

		return result;
	}

	/**
	 * The result carries the name followed by six boxed ints: access, data type, style, validation
	 * type, custom flag, driver type.
	 */
	public HssRMIResultData GetPropertyType(Object cursor) throws APException{
		String[] name = new String[1];
		int[] access = new int[1];
		int[] dataType = new int[1];
		int[] style = new int[1];
		int[] validationType = new int[1];
		int[] isCustom = new int[1];
		int[] driverType = new int[1];

		int ret = 0;
		Object oCursor = getObj ( ( (Integer) cursor ).intValue());

		try {
			ret = m_localConnSession.GetPropertyType (oCursor, name, access, dataType, style, validationType, isCustom,
								driverType);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}

		HssRMIResultData result = new HssRMIResultData (ret);

		result.setData (name[0]);
		result.setData (new Integer (access[0]));
		result.setData (new Integer (dataType[0]));
		result.setData (new Integer (style[0]));
		result.setData (new Integer (validationType[0]));
		result.setData (new Integer (isCustom[0]));
		result.setData (new Integer (driverType[0]));

		return result;
	}

	/**
	 * The numeric value comes first, then its string.
	 */
	public HssRMIResultData GetPropertyTypeEnumeration(Object cursor) throws APException{
		int[] valueNum = new int[1];
		String[] valueString = new String[1];

		int ret = 0;
		Object oCursor = getObj ( ( (Integer) cursor ).intValue());

		try {
			ret = m_localConnSession.GetPropertyTypeEnumeration(oCursor, valueNum, valueString);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}

		HssRMIResultData result = new HssRMIResultData (ret);

		result.setData (new Integer (valueNum[0]));
		result.setData (valueString[0]);

		return result;
	}

	/**
	 * Same close sequence as the other cursor closers: an empty slot returns 0, and the slot is
	 * freed before the session call.
	 */
	public int HssAdmCloseParameterCursor(Object cursor) throws APException{
		Object oCursor = getObj ( ( (Integer) cursor ).intValue());
		if (oCursor == null)
			return 0;

		removeObj (((Integer) cursor).intValue() );
		
		try {
			return m_localConnSession.HssAdmCloseParameterCursor(oCursor);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
	}

	/**
	 * The cursor array is passed straight through without going through the handle table, and the
	 * session's APException is returned as a value, not thrown.
	 */
	public APException HssAdmGetErrors(int[] cursor, String key, int lRetVal) throws APException{
		try {
			return m_localConnSession.HssAdmGetErrors(cursor, key, lRetVal);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
	}

	/**
	 * The handle is resolved before the out-arrays are built. An unknown handle therefore fails
	 * here, outside the try.
	 */
	public HssRMIResultData HssAdmGetFunction(Object cursor) throws APException{
		Object oCursor = getObj ( ( (Integer) cursor ).intValue());
		String[] Name = new String[1];
		String[] Description = new String[1];
		String[] ScriptSyntax = new String[1];
		String[] FunctionExample = new String[1];
		int[] Id = new int[1];
		// The session fills up to five parameter indexes into this array. The whole array is
		// returned, not only its first slot.
		int[] ParameterIndexes = new int[5];
		int[] singleMember = new int[1];

		int ret = 0;
		try {
			ret = m_localConnSession.HssAdmGetFunction(oCursor, Name, Description, ScriptSyntax, FunctionExample, Id,
								ParameterIndexes, singleMember);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}

		HssRMIResultData result = new HssRMIResultData (ret);

		result.setData (Name[0]);
		result.setData (Description[0]);
		result.setData (ScriptSyntax[0]);
		result.setData (FunctionExample[0]);
		result.setData (new Integer (Id[0]));
		result.setData (ParameterIndexes);
		result.setData (new Integer(singleMember[0]));

		return result;
	}

	/**
	 * The result order is type indicator (boxed), property name, value. Repeated calls on the same
	 * cursor walk its properties, as HssQryGetAllMembersAndProperties shows.
	 */
	public HssRMIResultData HssAdmGetMemberProperty(Object cursor) throws APException{
		int[] typeIndi = new int[1];
		String[] propertyName = new String[1];
		String[] value = new String[1];

		int ret = 0;
		Object oCursor = getObj ( ( (Integer) cursor ).intValue());

		try {
			ret = m_localConnSession.HssAdmGetMemberProperty(oCursor, typeIndi, propertyName, value);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}

		HssRMIResultData result = new HssRMIResultData (ret);

		result.setData (new Integer (typeIndi[0]));
		result.setData (propertyName[0]);
		result.setData (value[0]);

		return result;
	}

	/**
	 * The result order is name, description, then the boxed type and class type.
	 */
	public HssRMIResultData HssAdmGetParameter(Object cursor) throws APException{
		Object oCursor = getObj ( ( (Integer) cursor ).intValue());
		String[] Name = new String[1];
		String[] Description = new String[1];
		int[] Type = new int[1];
		int[] classType = new int[1];

		int ret = 0;
		try {
			ret = m_localConnSession.HssAdmGetParameter(oCursor, Name, Description, Type, classType);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}

		HssRMIResultData result = new HssRMIResultData (ret);

		result.setData (Name[0]);
		result.setData (Description[0]);
		result.setData (new Integer (Type[0]));
		result.setData (new Integer (classType[0]));

		return result;
	}

	/**
	 * The new parameter cursor gets a slot, and its index goes back with code 0. The client must
	 * later free it with HssAdmCloseParameterCursor.
	 */
	public HssRMIResultData HssAdmOpenParameterCursor(String path) throws APException{
		Object cursor = null;
		try {
			cursor = m_localConnSession.HssAdmOpenParameterCursor(path);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}

		int iCursor = addObj(cursor);

		HssRMIResultData result = new HssRMIResultData (0);

		result.setData (new Integer (iCursor));

		return result;
	}

	/**
	 * checkConnSession(null) creates a default session if none exists yet, so this call can be the
	 * first one made on a fresh instance.
	 */
	public int HssAdmSetDebugLevel(int debugLevel) throws APException{
		checkConnSession (null);
		try {
			return m_localConnSession.HssAdmSetDebugLevel(debugLevel);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
	}

	/**
	 * The session is kept after closing, and its handle slots are not cleared here. With no
	 * session set, the call fails inside the try and comes back as APException.
	 */
	public int HssConnCloseConnection() throws APException{
		int iRet = 0;
 		try {
			int result = m_localConnSession.HssConnCloseConnection();
			return result;
		} catch (Exception e){
			String rstMsg =  e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
	}

	/**
	 * Passing null to checkConnSession means the default session class is chosen from the runtime,
	 * never from the arguments.
	 */
	public int HssConnOpenConnection(String server, String application, String user, String password) 
		throws APException
	{
		checkConnSession (null);
		try{
			int result = m_localConnSession.HssConnOpenConnection(server, application, user, password);
			return result;
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
	}

	/**
	 * The driver string picks the session class when no session exists yet: a name starting with
	 * "com." is loaded directly, and anything else falls back to the default choice.
	 */
	public int HssConnOpenConnection(String driver, String server, String application, String user, String password) 
		throws APException
	{
		checkConnSession (driver);
		try{
			int result = m_localConnSession.HssConnOpenConnection(driver, server, application, user, password);
			return result;
		} catch (Exception e){
// Unlike the other methods, a failure here goes to the standard error stream instead of ADMLogger,
// but it still reaches the caller as APException with the same message.
System.err.println ("ERROR");
e.printStackTrace ();
			throw new APException (e.getMessage());
		}
	}

	/**
	 * Only the cursor is translated through the handle table. The page, switch and range arguments
	 * go to the session unchanged, and its return code is passed back as the int result.
	 */
	public int  HssKeepram(	Object cursor,
							int   lPage,
							boolean   bSwitch,
							int   lOption,
							int   lRowStart,
							int   lColumnStart,
							int   lRows,
							int   lColumns) throws APException{
		Object oCursor = getObj ( ( (Integer) cursor ).intValue());

		try {
			return m_localConnSession.HssKeepram(oCursor, lPage, bSwitch, lOption, lRowStart, lColumnStart, lRows, lColumns);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
	}

	/**
	 * The origin and destination ranges are passed through as given, and the session's return code
	 * is the result.
	 */
	public int  HssPivot(	Object cursor,
							int   lPage,
							int   lOption,
							int   lOriRow,
							int   lOriColumn,
							int   lOriRows,
							int   lOriColumns,
							int   lDesRow,
							int   lDesColumn,
							int   lDesRows,
							int   lDesColumns) throws APException
	{
		Object oCursor = getObj ( ( (Integer) cursor ).intValue());

		try {
			return m_localConnSession.HssPivot(oCursor, lPage, lOption, lOriRow, lOriColumn, lOriRows, lOriColumns,
								lDesRow, lDesColumn, lDesRows, lDesColumns);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
	}

	/**
	 * An empty slot returns 0. Otherwise the slot is freed before the session closes the member
	 * query cursor.
	 */
	public int HssQryCloseMemberQueryCursor(Object cursor) throws APException{
		Object oCursor = getObj ( ( (Integer) cursor ).intValue());
		if (oCursor == null)
			return 0;

		removeObj (((Integer) cursor).intValue() );

		try {
			return m_localConnSession.HssQryCloseMemberQueryCursor(oCursor);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
	}

	/**
	 * Follows the same close sequence. The handle to pass here is the one HssQryPerformOperation
	 * returned.
	 */
	public int HssQryCloseOperation(Object cursor) throws APException{
		Object oCursor = getObj ( ( (Integer) cursor ).intValue());
		if (oCursor == null)
			return 0;

		removeObj (((Integer) cursor).intValue() );

		try {
			return m_localConnSession.HssQryCloseOperation(oCursor);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
	}

	/**
	 * Walks a whole member cursor in one remote call, saving a round trip per member and per
	 * property. Each member is read with HssQryGetMember and its properties with repeated
	 * HssAdmGetMemberProperty. Everything goes back in one HssVector of MemberCache objects.
	 */
	public HssRMIResultData HssQryGetAllMembersAndProperties(Object cursor) throws APException{
		Object oCursor = getObj ( ( (Integer) cursor).intValue());

		String[] name = new String[1];
		String[] key = new String[1];
		String[] description = new String[1];
		short[] level = new short[1];
		short[] generation = new short[1];

		HssVector members = new HssVector();

		int[] typeIndi = new int[1];
		String[] propertyName = new String[1];
		String[] propertyValue = new String[1];

		int ret = 0;
		try {
			ret = m_localConnSession.HssQryGetMember(oCursor, name, key, description, level, generation);
			// The loop continues while the code is 0 or exactly 34554002. The first other code
			// ends the loop and becomes the result's return code, so a caller reading normally to
			// the end gets whatever code ended the walk.
			while (ret == 0 || ret == 34554002){
				MemberCache member = new MemberCache (name[0], key[0], description[0], level[0], generation[0]);
				members.addElement (member);

				// Properties are read from the same cursor after each member. The inner loop stops
				// at the first nonzero code, which is then dropped, and an empty first read simply
				// leaves the member with no properties.
				int ret1 = m_localConnSession.HssAdmGetMemberProperty(oCursor, typeIndi, propertyName, propertyValue);
				while (ret1 == 0){
					member.addProperty (new PropertyCache (propertyName[0], propertyValue[0], typeIndi[0]));

					ret1 = m_localConnSession.HssAdmGetMemberProperty(oCursor, typeIndi, propertyName, propertyValue);
				}
				// The output arrays are reused for the next member. MemberCache was already built
				// from the previous values, so overwriting them is harmless.
				ret = m_localConnSession.HssQryGetMember(oCursor, name, key, description, level, generation);
			}
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
		// Members gathered before a stop are still returned. An exception instead discards the
		// whole vector.
		HssRMIResultData retData = new HssRMIResultData (ret);

		retData.setData (members);

		return retData;
	}

	/**
	 * The caller's attribute array is passed to the session and then returned in the result. Over
	 * RMI the caller's array arrives as a serialized copy, so the filled values reach the client
	 * only through the result.
	 */
	public HssRMIResultData HssQryGetAttribute(Object cursor, int page, int row, int[] attribute) throws APException{
		Object oCursor = getObj ( ( (Integer) cursor ).intValue());
		
		int ret = 0;
		
		try {
			ret = m_localConnSession.HssQryGetAttribute(oCursor, page, row, attribute);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
		HssRMIResultData result = new HssRMIResultData (ret);

		result.setData (attribute);

		return result;
	}

	/**
	 * Fetches a full page of attributes as a rowSize by columnSize matrix, one HssQryGetAttribute
	 * call per row.
	 */
	public HssRMIResultData HssQryGetAttributePerPage(Object cursor, int page) throws APException{
		Object oCursor = getObj ( ( (Integer) cursor ).intValue());
		int[] rowSize = new int[1];
		int[] columnSize = new int[1];
		int[][] attributes = null;

		int ret = 0;
		
		try {
			// With fixed edge 2 and the given page as tuple, edge argument 0 fills rowSize and
			// edge argument 1 fills columnSize below.
			ret = m_localConnSession.HssQryGetDataSize(oCursor, 2, page, 
							0, rowSize);
			// The column size is asked for only when the row size succeeded. Its own return code
			// is not stored, so ret still holds the row-size code.
			if (ret == 0)
				m_localConnSession.HssQryGetDataSize(oCursor, 2, page, 
									1, columnSize);
		
			if (ret != 0)
				return new HssRMIResultData (ret);
	
			// For example, rowSize 3 and columnSize 4 give a 3×4 matrix. Each row array has
			// exactly columnSize entries when it is handed to the session.
			attributes = new int[rowSize[0]][columnSize[0]];
			// ret ends as the code from the last row read. A failure on an earlier row is not kept
			// if a later row succeeds, and zero rows leave ret at 0 with an empty matrix.
			for (int row = 0; row < rowSize[0]; row++)
				ret = m_localConnSession.HssQryGetAttribute(oCursor, page, row, attributes[row]);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}

		HssRMIResultData retData = new HssRMIResultData (ret);

		retData.setData (attributes);

		return retData;
	}

	/**
	 * The session is cast without an instanceof check. A session lacking IAP_InternalConnSession7
	 * throws ClassCastException inside the try, which comes back as APException.
	 */
	public void killOwnRequest() throws APException
	{
		try{
			((IAP_InternalConnSession7) m_localConnSession).killOwnRequest();
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
	}

	/**
	 * The filled data array is returned to the client through the result, for the same
	 * serialized-copy reason as in HssQryGetAttribute.
	 */
	public HssRMIResultData HssQryGetData(Object cursor, int page, int row, double[] data) throws APException{
		Object oCursor = getObj ( ( (Integer) cursor ).intValue());
		int ret = 0;
		try {
			ret = m_localConnSession.HssQryGetData(oCursor, page, row, data);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}

		HssRMIResultData result = new HssRMIResultData (ret);

		result.setData (data);

		return result;
	}

	/**
	 * Works like HssQryGetAttributePerPage but reads doubles with HssQryGetData. A nonzero size
	 * code returns a result with no data attached.
	 */
	public HssRMIResultData HssQryGetDataPerPage(Object cursor, int page) throws APException{
		Object oCursor = getObj ( ( (Integer) cursor ).intValue());
		int[] rowSize = new int[1];
		int[] columnSize = new int[1];
		double[][] data = null;

		int ret = 0;
		
		try {
			// Edge arguments 0 and 1 fill the row and column counts, and only the row call's code
			// decides whether to continue.
			ret = m_localConnSession.HssQryGetDataSize(oCursor, 2, page, 0, rowSize);
			if (ret == 0)
				m_localConnSession.HssQryGetDataSize(oCursor, 2, page, 1, columnSize);
		
			if (ret != 0)
				return new HssRMIResultData (ret);
	
			// Rows are filled in place. A rowSize of 2 and columnSize of 5 means two HssQryGetData
			// calls, each writing five doubles.
			data = new double[rowSize[0]][columnSize[0]];
			for (int row = 0; row < rowSize[0]; row++)
				ret = m_localConnSession.HssQryGetData(oCursor, page, row, data[row]);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}

		HssRMIResultData retData = new HssRMIResultData (ret);

		retData.setData (data);

		return retData;
	}

	/**
	 * Needs IAP_InternalConnSession3, otherwise it returns null. The handle parameter is reused to
	 * hold the resolved cursor.
	 */
	public HssRMIResultData HssQryGetDataProperty (
												  Object rCursor,
					   							  int		  iPage,
												  int	  iRow,
												  String		rstID,
												  int iSize,
												  int iType) throws APException
	{
		if (!(m_localConnSession instanceof IAP_InternalConnSession3)) {
			return null;
		}
		rCursor = getObj ( ( (Integer) rCursor).intValue());

		// The holder array lets the session see, or replace, the typed array that allocateMemory
		// put in slot 0. The whole holder is returned, so whatever sits in slot 0 after the call
		// reaches the client.
		Object[] arProperties = new Object [1];
		allocateMemory (arProperties, iSize, iType);

		int ret = 0;
		try {
			ret = ((IAP_InternalConnSession3) m_localConnSession).HssQryGetDataProperty (
								rCursor, iPage, iRow, rstID, arProperties);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
		
		HssRMIResultData result = new HssRMIResultData (ret);

		result.setData (arProperties);
		return result;
	}
	
	/**
	 * Two parallel arrays of iSize entries, property strings and enum values, where index i of
	 * each belongs together.
	 */
	public HssRMIResultData HssQryGetDataPropertyEnum (
										  Object rCursor,
										  String rstID,
						  				  int iSize) throws APException
	{
		if (!(m_localConnSession instanceof IAP_InternalConnSession3)) {
			return null;
		}
		rCursor = getObj ( ( (Integer) rCursor).intValue());

		String[] arstProperties = new String [iSize];
		int [] aiEnum = new int[iSize];
		
		int ret = 0;
		try {
			ret = ((IAP_InternalConnSession3) m_localConnSession).HssQryGetDataPropertyEnum (
								rCursor, rstID, arstProperties, aiEnum);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
		HssRMIResultData result = new HssRMIResultData (ret);

		result.setData (arstProperties);
		result.setData (aiEnum);
		return result;
	}
	
	/**
	 * The count is written into aiCount[0], and the whole array is returned.
	 */
	public HssRMIResultData HssQryGetDataPropertyEnumCount (
										  Object rCursor,
										  String rstID) throws APException
	{
		if (!(m_localConnSession instanceof IAP_InternalConnSession3)) {
			return null;
		}
		rCursor = getObj ( ( (Integer) rCursor).intValue());

		int [] aiCount = new int [1];
		int ret = 0;
		try {
			ret = ((IAP_InternalConnSession3) m_localConnSession).HssQryGetDataPropertyEnumCount (
								rCursor, rstID, aiCount);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
		HssRMIResultData result = new HssRMIResultData (ret);

		result.setData (aiCount);
		return result;
	}
	
	/**
	 * The arrays are sized before the handle is resolved, so a negative iSize fails before getObj
	 * is reached.
	 */
	public HssRMIResultData HssQryGetDataPropertyTypes (
												Object rCursor,
												int iSize) throws APException
	{
		if (!(m_localConnSession instanceof IAP_InternalConnSession3)) {
			return null;
		}
		String [] arstID = new String[iSize];
		String [] arstDisplayName = new String[iSize];
		int[] aiType = new int [iSize];

		rCursor = getObj ( ( (Integer) rCursor).intValue());
		int ret = 0;
		try {
			ret = ((IAP_InternalConnSession3) m_localConnSession).HssQryGetDataPropertyTypes (
								rCursor, arstID, arstDisplayName, aiType);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
		HssRMIResultData result = new HssRMIResultData (ret);

		result.setData (arstID);
		result.setData (arstDisplayName);
		result.setData (aiType);
		return result;
	}						

	/**
	 * Forwards a single size query with the caller's own fixed edge, tuple and edge, and returns
	 * the size boxed as an Integer.
	 */
	public HssRMIResultData HssQryGetDataSize(Object cursor, int fixedEdge, int fixedEdgeTuple, int edge) throws APException{
		Object oCursor = getObj ( ( (Integer) cursor ).intValue());
		int[] size = new int[1];
		
		int ret = 0;
		try {
			ret = m_localConnSession.HssQryGetDataSize(oCursor, fixedEdge, fixedEdgeTuple, edge, size);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
		HssRMIResultData result = new HssRMIResultData (ret);

		result.setData (new Integer (size[0]));

		return result;
	}

	/**
	 * The session gets its outputs in the order cell, segment, properties, and the result keeps
	 * that order.
	 */
	public HssRMIResultData HssQryGetEdgeCell(Object cursor, int edge, int layer, int cell) throws APException{
		Object oCursor = getObj ( ( (Integer) cursor ).intValue());

		String[] sCell = new String[1];
		int[] properties = new int[1];
		int[] segment = new int[1];

		int ret = 0;
		
		try {
			ret = m_localConnSession.HssQryGetEdgeCell(oCursor, edge, layer, cell, sCell, segment, properties);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
		HssRMIResultData result = new HssRMIResultData (ret);

		result.setData (sCell[0]);
		result.setData (new Integer (segment[0]));
		result.setData (new Integer (properties[0]));

		return result;
	}

	/**
	 * This variant adds the fixed edge and tuple, with the same three outputs in the same order.
	 */
	public HssRMIResultData HssQryGetEdgeCellEx (Object cursor, int fixedEdge, int fixedEdgeTuple,
							int edge, int layer, int cell) throws APException{
		Object oCursor = getObj ( ( (Integer) cursor ).intValue());

		String[] sCell = new String[1];
		int[] segment = new int[1];
		int[] properties = new int[1];

		int ret = 0;
		
		try {
			ret = m_localConnSession.HssQryGetEdgeCellEx(oCursor, fixedEdge, fixedEdgeTuple, edge, layer, cell, sCell, segment, properties);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
		HssRMIResultData result = new HssRMIResultData (ret);

		result.setData (sCell[0]);
		result.setData (new Integer (segment[0]));
		result.setData (new Integer (properties[0]));

		return result;
	}

	/**
	 * Only the property value string is returned, after the return code.
	 */
	public HssRMIResultData HssQryGetEdgeCellProperty(Object cursor, int edge, int layer, int cell, int property) throws APException{
		Object oCursor = getObj ( ( (Integer) cursor ).intValue());

		String[] propertyValue = new String[1];

		int ret = 0;
		
		try {
			ret = m_localConnSession.HssQryGetEdgeCellProperty(oCursor, edge, layer, cell, property, propertyValue);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
		HssRMIResultData result = new HssRMIResultData (ret);

		result.setData (propertyValue[0]);

		return result;
	}

	/**
	 * An overload for sessions with IAP_InternalConnSession3 that returns null otherwise. The
	 * typed array comes from allocateMemory using iSize and iType, as in HssQryGetDataProperty.
	 */
	public HssRMIResultData HssQryGetEdgeCellProperty (
												  Object rCursor,
												  int iFixedEdge,
												  int iFixedEdgeTuple,
												  int iEdge,
												  int iLayer,
						   						  String rstID,
												  int iSize,
												  int iType) throws APException
	{
		if (!(m_localConnSession instanceof IAP_InternalConnSession3)) {
			return null;
		}
		rCursor = getObj ( ( (Integer) rCursor).intValue());

		Object[] arProperties = new Object [1];
		allocateMemory (arProperties, iSize, iType);

		int ret = 0;
		try {
			ret = ((IAP_InternalConnSession3) m_localConnSession).HssQryGetEdgeCellProperty (
								rCursor, iFixedEdge, iFixedEdgeTuple, iEdge, iLayer, rstID, arProperties);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
		HssRMIResultData result = new HssRMIResultData (ret);

		result.setData (arProperties);
		return result;
	}
	
	/**
	 * Returns the count array for one edge and layer, or null when the session lacks
	 * IAP_InternalConnSession3.
	 */
	public HssRMIResultData HssQryGetEdgeCellPropertyCount (
										  Object rCursor,
										  int iEdge,
										  int iLayer) throws APException
	{
		if (!(m_localConnSession instanceof IAP_InternalConnSession3)) {
			return null;
		}
		int [] aiCount = new int [1];
		rCursor = getObj ( ( (Integer) rCursor).intValue());

		int ret = 0;
		try {
			ret = ((IAP_InternalConnSession3) m_localConnSession).HssQryGetEdgeCellPropertyCount (
								rCursor, iEdge, iLayer, aiCount);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
		HssRMIResultData result = new HssRMIResultData (ret);

		result.setData (aiCount);
		return result;
	}

	/**
	 * The result holds two parallel arrays of iSize entries: property strings first, then enum
	 * values.
	 */
	public HssRMIResultData HssQryGetEdgeCellPropertyEnum (
										  Object rCursor,
										  int iEdge,
										  int iLayer,
										  String rstID,
										  int iSize) throws APException
	{
		if (!(m_localConnSession instanceof IAP_InternalConnSession3)) {
			return null;
		}
		rCursor = getObj ( ( (Integer) rCursor).intValue());

		String[] arstProperties = new String [iSize];
		int [] aiEnum = new int[iSize];
		
		int ret = 0;
		try {
			ret = ((IAP_InternalConnSession3) m_localConnSession).HssQryGetEdgeCellPropertyEnum (
								rCursor, iEdge, iLayer, rstID, arstProperties, aiEnum);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
		HssRMIResultData result = new HssRMIResultData (ret);

		result.setData (arstProperties);
		result.setData (aiEnum);
		return result;
	}

	/**
	 * Returns a one-element count array for the given property id on one edge and layer.
	 */
	public HssRMIResultData HssQryGetEdgeCellPropertyEnumCount (
										  Object rCursor,
										  int iEdge,
										  int iLayer,
										  String rstID) throws APException
	{
		if (!(m_localConnSession instanceof IAP_InternalConnSession3)) {
			return null;
		}
		rCursor = getObj ( ( (Integer) rCursor).intValue());

		int [] aiCount = new int [1];
		int ret = 0;
		try {
			ret = ((IAP_InternalConnSession3) m_localConnSession).HssQryGetEdgeCellPropertyEnumCount (
								rCursor, iEdge, iLayer, rstID, aiCount);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
		HssRMIResultData result = new HssRMIResultData (ret);

		result.setData (aiCount);
		return result;
	}

	/**
	 * The result order is property type string, then property value string.
	 */
	public HssRMIResultData HssQryGetEdgeCellPropertyEx(Object cursor, int fixedEdge, int fixedEdgeTuple,
							int edge, int layer, int cell, int property) throws APException{
		Object oCursor = getObj ( ( (Integer) cursor ).intValue());

		String[] propertyType = new String[1];
		String[] propertyValue = new String[1];

		int ret = 0;
		
		try {
			ret = m_localConnSession.HssQryGetEdgeCellPropertyEx(oCursor, fixedEdge, fixedEdgeTuple, edge, layer, cell, property, propertyType, propertyValue);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
		HssRMIResultData result = new HssRMIResultData (ret);

		result.setData (propertyType[0]);
		result.setData (propertyValue[0]);

		return result;
	}

	/**
	 * The arrays are allocated with iSize and returned whole: ids, display names, then types.
	 */
	public HssRMIResultData HssQryGetEdgeCellPropertyTypes (
												Object rCursor,
												int iEdge,
												int iLayer,
												int iSize) throws APException
	{
		if (!(m_localConnSession instanceof IAP_InternalConnSession3)) {
			return null;
		}
		String [] arstID = new String[iSize];
		String [] arstDisplayName = new String[iSize];
		int[] aiTypes = new int [iSize];

		rCursor = getObj ( ( (Integer) rCursor).intValue());
		int ret = 0;
		try {
			ret = ((IAP_InternalConnSession3) m_localConnSession).HssQryGetEdgeCellPropertyTypes (
								rCursor, iEdge, iLayer, arstID, arstDisplayName, aiTypes);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
		HssRMIResultData result = new HssRMIResultData (ret);

		result.setData (arstID);
		result.setData (arstDisplayName);
		result.setData (aiTypes);
		return result;
	}						

	/**
	 * Collects every cell name of one edge, across all layers, in a single remote call. Alongside
	 * the names it builds a compact list of segment boundaries and a run-length list of property
	 * values.
	 */
	public HssRMIResultData HssQryGetEdgeCells(Object cursor, int page, int edge, short layers) throws APException{
		Object oCursor = getObj ( ( (Integer) cursor ).intValue());

		int[] size = new int[1];
		int ret = 0;
		
		// Edge 3 is treated as a single cell without asking the session for a size. Any other edge
		// takes its size from the page.
		if (edge == 3)
			size[0] = 1;
		else{
			try {
				ret = m_localConnSession.HssQryGetDataSize(oCursor, 2, page, edge, size);
			} catch (Exception e) {
				String rstMsg = e.getMessage();
				ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
				ADMLogger.logError(4, e);
				throw new APException (rstMsg);
			}

			if (ret != 0){
				return new HssRMIResultData (ret);
			}
		}

		// Names are stored flat, cell-major, with index cell * layers + layer. For example, 3
		// cells by 2 layers gives 6 names, and cell 2, layer 1 lands at index 5.
		int totalNames = size[0] * layers;
		String[] cellNames = new String[totalNames];

		String[] sCell = new String[1];
		int[] segment = new int[1];
		int[] property = new int[1];

		// Slot 0 of segments is reserved and set at the end to the final segment number. Each
		// later entry is the cell index at which the segment number went up.
		HssVector segments = new HssVector();
		segments.setSize(1);
		HssVector properties = new HssVector();
		properties.setSize(1);

		// currentProperty -1 marks that no property value has been seen yet, so the first cell
		// only records its value in slot 0.
		int currentSegment = 0;
		int currentProperty = -1;

		for (int cell = 0; cell < size[0] && ret == 0; cell++){
			for (int layer = 0; layer < layers; layer++){
				// For edge 2 the page passed to the session follows the cell index instead of the
				// caller's page.
				if (edge == 2)
					page = cell;

				try {
					ret = m_localConnSession.HssQryGetEdgeCellEx(oCursor, 2, page, edge, layer, cell, sCell, segment, property);
				}catch (Exception e){
					String rstMsg = e.getMessage();
					ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
					ADMLogger.logError(4, e);
					throw new APException (rstMsg);
				}

				if (ret != 0) break;

				// A break on a nonzero code leaves later entries null. The outer loop also tests
				// ret, so the walk stops entirely.
				cellNames[cell * layers + layer] = sCell[0];

				// A jump of more than one adds the same cell index once per step. For example,
				// segments 0, 0, 1 over cells 0 to 2 give [1, 2] after slot 0 is set, and a jump
				// from 0 to 2 at cell 1 would add 1 twice.
				if (segment[0] > currentSegment){
					for (int i = 0; i < segment[0] - currentSegment; i++)
						segments.addElement (new Integer (cell));
					currentSegment = segment[0];
				}

				// Property values form runs: slot 0 holds the first value, and each change adds
				// the flat index where it changed followed by the new value. For example, values
				// A, A, B, B, B, A over six names give [A, 2, B, 5, A].
				if (currentProperty == -1){
					currentProperty = property[0];
					properties.setElementAt(new Integer (currentProperty), 0);
				}
				else if (currentProperty != property[0]){
					currentProperty = property[0];
					properties.addElement(new Integer (cell * layers + layer));
					properties.addElement(new Integer (currentProperty));
				}
			}
		}

		// If no cell was read, slot 0 ends as 0 instead of staying empty, so the unboxing below
		// does not fail on it. Slot 0 of properties is still empty in that case, though.
		segments.setElementAt(new Integer (currentSegment), 0);

		HssRMIResultData retData = new HssRMIResultData (ret);

		retData.setData(cellNames);

		// The vectors are copied into int arrays for the result. The order is names, segment
		// array, property array.
		int[] segments_ret = new int[segments.size()];
		for (int i = 0; i < segments.size(); i++){
			segments_ret[i] = ((Integer)segments.elementAt(i)).intValue();
		}
		retData.setData (segments_ret);

		int[] properties_ret = new int[properties.size()];
		for (int i = 0; i < properties.size(); i++){
			properties_ret[i] = ((Integer)properties.elementAt(i)).intValue();
		}
		retData.setData(properties_ret);

		return retData;
	}

	/**
	 * Reads one member per call. Level and generation come back as shorts and are widened into
	 * boxed Integers after name, key and description.
	 */
	public HssRMIResultData HssQryGetMember(Object cursor) throws APException{
		Object oCursor = getObj ( ( (Integer) cursor ).intValue());
		String[] name = new String[1];
		String[] key = new String[1];
		String[] description = new String[1];
		short[] level = new short[1];
		short[] generation = new short[1];

		int ret = 0;
		
		try {
			ret = m_localConnSession.HssQryGetMember(oCursor, name, key, description, level, generation);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}

		HssRMIResultData result = new HssRMIResultData (ret);

		result.setData(name[0]);
		result.setData(key[0]);
		result.setData(description[0]);
		result.setData(new Integer(level[0]));
		result.setData(new Integer(generation[0]));

		return result;
	}

	/**
	 * Opens a member query and returns its slot index with code 0. The cursor must later be closed
	 * with HssQryCloseMemberQueryCursor to free the slot.
	 */
	public HssRMIResultData HssQryOpenMemberQueryCursor (String cube, String dimension, String query)
		throws APException {
		Object cursor = null;
		try{
			cursor = m_localConnSession.HssQryOpenMemberQueryCursor (cube, dimension, query);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}

		int iCursor = addObj(cursor);

		HssRMIResultData result = new HssRMIResultData (0);

		result.setData (new Integer (iCursor));

		return result;
	}

	/**
	 * Needs IAP_InternalConnSession4, otherwise it returns null. The estimate is written into
	 * aiCount[0].
	 */
	public HssRMIResultData HssQryEstimateMemberQueryResultCount(Object rCursor)
		throws APException {
		if (!(m_localConnSession instanceof IAP_InternalConnSession4)) {
			return null;
		}
		int[] aiCount = new int [1];
		rCursor = getObj ( ( (Integer) rCursor).intValue());
		int ret = 0;
		try {
			ret = ((IAP_InternalConnSession4) m_localConnSession).HssQryEstimateMemberQueryResultCount (rCursor, aiCount);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
		HssRMIResultData result = new HssRMIResultData (ret);

		result.setData (aiCount);

		return result;
	}
						   								  
	/**
	 * Unlike its neighbours, this returns 0 rather than null when the session lacks
	 * IAP_InternalConnSession4. The start index and maximum count pass through unchanged.
	 */
	public int HssQryMemberPerformOp (Object rCursor, int iStartIndex, int iMaxCount)
														throws APException {
		if (!(m_localConnSession instanceof IAP_InternalConnSession4)) 
		    return 0;
		    
		int[] aiCount = new int [1];
		rCursor = getObj ( ( (Integer) rCursor).intValue());
		int ret = 0;
		try {
			 ret =  ((IAP_InternalConnSession4) m_localConnSession).HssQryMemberPerformOp (rCursor, iStartIndex, iMaxCount);
		} catch (Exception e) {
			String rstMsg = e.getMessage();
			ADMLogger.logMessage (4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
		
        return ret;
	}
	
	/**
	 * The count comes back in a one-element array, with the session's code as the result code.
	 */
	public HssRMIResultData HssQryGetMemberQueryResultCount (Object rCursor) 
															throws APException {
		if (!(m_localConnSession instanceof IAP_InternalConnSession4)) {
			return null;
		}
		int[] aiCount = new int [1];
		rCursor = getObj ( ( (Integer) rCursor).intValue());
		int ret = 0;
		try {
			  ret = ((IAP_InternalConnSession4) m_localConnSession).HssQryGetMemberQueryResultCount (rCursor, aiCount);
		} catch (Exception e) {
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
		HssRMIResultData result = new HssRMIResultData (ret);

		result.setData (aiCount);
		return result;
	}
	
    // Returns null unless the session implements IAP_InternalConnSession4.
	public HssRMIResultData HssQryGetMemberPropertyCount (Object rCursor) 
		throws APException {
		if (!(m_localConnSession instanceof IAP_InternalConnSession4)) {
			return null;
		}
		// Both slots start at -2, so a slot the session does not write still reads -2 on the
		// client.
		int[] aiCount = { -2, -2 };
		rCursor = getObj ( ( (Integer) rCursor).intValue());
		int ret = 0;
		try {
			ret = ((IAP_InternalConnSession4) m_localConnSession).HssQryGetMemberPropertyCount (
								rCursor, aiCount);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
		HssRMIResultData result = new HssRMIResultData (ret);

		result.setData (aiCount);
		return result;
	}
    
	/**
	 * The arrays are sized by iSize and returned whole: ids, display names, types.
	 */
	public HssRMIResultData HssQryGetMemberPropertyTypes (
												Object rCursor,
												int iSize) throws APException
	{
		if (!(m_localConnSession instanceof IAP_InternalConnSession4)) {
			return null;
		}
		String [] arstID = new String[iSize];
		String [] arstDisplayName = new String[iSize];
		int[] aiTypes = new int [iSize];

		rCursor = getObj ( ( (Integer) rCursor).intValue());
		int ret = 0;
		try {
			ret = ((IAP_InternalConnSession4) m_localConnSession).HssQryGetMemberPropertyTypes (
								rCursor, arstID, arstDisplayName, aiTypes);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
		HssRMIResultData result = new HssRMIResultData (ret);

		result.setData (arstID);
		result.setData (arstDisplayName);
		result.setData (aiTypes);
		return result;
	}

	/**
	 * Returns a one-element count array for the member property named by rstID.
	 */
	public HssRMIResultData HssQryGetMemberPropertyEnumCount (
										  Object rCursor,
										  String rstID) throws APException
	{
		if (!(m_localConnSession instanceof IAP_InternalConnSession4)) {
			return null;
		}
		int [] aiCount = new int [1];
		rCursor = getObj ( ( (Integer) rCursor).intValue());
		int ret = 0;
		try {
			ret = ((IAP_InternalConnSession4) m_localConnSession).HssQryGetMemberPropertyEnumCount (
								rCursor, rstID, aiCount);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
		HssRMIResultData result = new HssRMIResultData (ret);

		result.setData (aiCount);
		return result;
	}
	
	/**
	 * Two parallel arrays of iSize entries hold the enum strings and their values.
	 */
	public HssRMIResultData HssQryGetMemberPropertyEnum (
										  Object rCursor,
										  String rstID,
						  				  int iSize) throws APException
	{
		if (!(m_localConnSession instanceof IAP_InternalConnSession4)) {
			return null;
		}
		rCursor = getObj ( ( (Integer) rCursor).intValue());

		String[] arstProperties = new String [iSize];
		int [] aiEnum = new int[iSize];
		
		int ret = 0;
		try {
			ret = ((IAP_InternalConnSession4) m_localConnSession).HssQryGetMemberPropertyEnum (
								rCursor, rstID, arstProperties, aiEnum);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
		HssRMIResultData result = new HssRMIResultData (ret);

		result.setData (arstProperties);
		result.setData (aiEnum);
		return result;
	}
	
	/**
	 * The property array comes from allocateMemory. A status array of the same size is added only
	 * when bHasStatus is set.
	 */
	public HssRMIResultData HssQryGetMemberProperty (
												  Object rCursor,
												  String rstID,
												  int iSize,
												  int iType,
												  boolean bHasStatus) throws APException
	{
		if (!(m_localConnSession instanceof IAP_InternalConnSession4)) {
			return null;
		}
		rCursor = getObj ( ( (Integer) rCursor).intValue());

		Object[] arProperties = new Object [1];
		allocateMemory (arProperties, iSize, iType);
		// When bHasStatus is false, the session receives a holder whose slot is null, and the
		// result's second item is null.
		short[] ashStatus = null;
		if (bHasStatus) {
			ashStatus = new short[iSize];
		}

		// The status array is wrapped in a holder like the property array, so both reach the
		// session the same way.
		Object[] arStatus = new Object [1];
		arStatus [0] = ashStatus;

		int ret = 0;
		try {
			ret = ((IAP_InternalConnSession4) m_localConnSession).HssQryGetMemberProperty (
								rCursor, rstID, arProperties, arStatus);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
		
		HssRMIResultData result = new HssRMIResultData (ret);

		result.setData (arProperties);
		
		// The local status array is returned, not the holder's slot. The session must therefore
		// fill the given array in place for its values to reach the client.
		result.setData (ashStatus);
		return result;
	}
	
	/**
	 * Returns the property count for one edge and layer, or null when the session lacks
	 * IAP_InternalConnSession4.
	 */
	public HssRMIResultData HssQryGetLayerPropertyCount (
										  Object rCursor,
										  int iEdge,
										  int iLayer) throws APException
	{
		if (!(m_localConnSession instanceof IAP_InternalConnSession4)) {
			return null;
		}
		int [] aiCount = new int [1];
		rCursor = getObj ( ( (Integer) rCursor).intValue());

		int ret = 0;
		try {
			ret = ((IAP_InternalConnSession4) m_localConnSession).HssQryGetLayerPropertyCount (
								rCursor, iEdge, iLayer, aiCount);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
		HssRMIResultData result = new HssRMIResultData (ret);

		result.setData (aiCount);
		return result;
	}

	/**
	 * The result holds ids, display names and types, each sized by iSize.
	 */
	public HssRMIResultData HssQryGetLayerPropertyTypes(Object rCursor, int iEdge, int iLayer, int iSize) 
		throws APException
	{
		if (!(m_localConnSession instanceof IAP_InternalConnSession4)) {
			return null;
		}
		String [] arstID = new String[iSize];
		String [] arstDisplayName = new String[iSize];
		int[] aiTypes = new int [iSize];

		rCursor = getObj (((Integer) rCursor).intValue());
		int ret = 0;
		try {
			ret = ((IAP_InternalConnSession4) m_localConnSession).HssQryGetLayerPropertyTypes (
								rCursor, iEdge, iLayer, arstID, arstDisplayName, aiTypes);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
		HssRMIResultData result = new HssRMIResultData (ret);

		result.setData (arstID);
		result.setData (arstDisplayName);
		result.setData (aiTypes);
		return result;
	}						
	
	/**
	 * The typed array is chosen by iType and sized by iSize. If the type code matches no case, the
	 * holder stays empty.
	 */
	public HssRMIResultData HssQryGetLayerProperty (
												  Object rCursor,
												  int iEdge,
												  int iLayer,
												  String rstID,
												  int iSize,
												  int iType) throws APException
	{
		if (!(m_localConnSession instanceof IAP_InternalConnSession4)) {
			return null;
		}
		rCursor = getObj ( ( (Integer) rCursor).intValue());
		Object[] arProperties = new Object [1];
		allocateMemory (arProperties, iSize, iType);

		int ret = 0;
		try {
			ret = ((IAP_InternalConnSession4) m_localConnSession).HssQryGetLayerProperty (
								rCursor, iEdge, iLayer, rstID, arProperties);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
		
		HssRMIResultData result = new HssRMIResultData (ret);

		result.setData (arProperties);
		return result;
	}
	
    /**
     * Returns null for every input, and none of the arguments are read.
     */
    public HssRMIResultData getTabularDataS (
                    Object rObjCursor, String rstFunctionName, Object[] arParameters)
                    throws APException {
		return null;
    }

    /**
     * Returns null for every input, like getTabularDataS.
     */
    public HssRMIResultData getTabularDataM (
                    Object rObjCursor, String rstFunctionName, Object[] arParameters)
                    throws APException
    {
    	return null;
    }
    
    /**
     * Returns null for every input without reading its arguments.
     */
    public HssRMIResultData HssQryFetchEdgeCells (Object rCursor, int iStartPage, 
            int iEdge, int iStartTuple, int iMaxCount, 
            int[] aiEndPage, int[][] aaiTupleCount) throws APException {
    		return null;
	}
	/**
	 * Returns null for every input without reading its arguments.
	 */
	public HssRMIResultData HssQryFetchDataCells (Object rCursor, int iStartPage, 
        int iStartRow, int iMaxRowCount, 
        int[] aiEndPage, int[][] aaiRowCount) throws APException {
			return null;
	}

	/**
	 * Needs IAP_InternalConnSession6, otherwise it returns null. The string array holds iSize
	 * entries for the session to fill.
	 */
	public HssRMIResultData HssQryGetStringList (Object cursor,
			int iSize) throws APException
	{    
		if(!(m_localConnSession instanceof IAP_InternalConnSession6)) 
			return null;
		
		Object oCursor = getObj (((Integer) cursor ).intValue());
		
		int ret = 0;
		String[] arstValues = new String[iSize];
		
		try {
			ret = ((IAP_InternalConnSession6)m_localConnSession).HssQryGetStringList (oCursor, arstValues);
		} catch (Exception e) {
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			
			throw new APException (rstMsg);
		}
		
		HssRMIResultData result = new HssRMIResultData (ret);		
		result.setData (arstValues);
		
		return result;
	}
	
	/**
	 * One short per entry, with iSize entries, is returned for the given page and row.
	 */
	public HssRMIResultData HssQryGetDataType(Object cursor, int page, int row, int iSize) throws APException
	{

		Object oCursor = getObj (((Integer) cursor ).intValue());
		int ret = 0;
		short[] aDataTypes = new short[iSize];
		
		try 
		{
			// The session is cast without an instanceof check, so one lacking
			// IAP_InternalConnSession6 fails here, inside the try, and comes back as APException.
			ret = ((IAP_InternalConnSession6)m_localConnSession).HssQryGetDataType(oCursor, page, row, aDataTypes);
			
		} catch (Exception e) {
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
		
		HssRMIResultData result = new HssRMIResultData (ret);
		result.setData(aDataTypes);
		return result;
	}
	/**
	 * The session fills the two fixed-length arrays passed in. They go back after the new cursor's
	 * handle, in the order handle, dataSize, numberEdgeLayers.
	 */
	public HssRMIResultData HssQryPerformOperation(String cubeKey, String operation) throws APException{
		int[] dataSize = new int[14];
		int[] numberEdgeLayers = new int[4];
		Object cursor = null;

		try {
			cursor = m_localConnSession.HssQryPerformOperation(cubeKey, operation, dataSize, numberEdgeLayers);
		}catch (Exception e) {
				String rstMsg = e.getMessage();
				ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
				ADMLogger.logError(4, e);
				throw new APException (rstMsg);
		}
		
		// The operation cursor takes a slot that only HssQryCloseOperation frees.
		int iCursor = addObj(cursor);

		HssRMIResultData result = new HssRMIResultData (0);
	
		result.setData (new Integer (iCursor));
		result.setData (dataSize);
		result.setData (numberEdgeLayers);

		return result;
	}

	/**
	 * The info object is passed through as it is, not as a handle. The restored cursor gets a new
	 * slot, and its index is returned with code 0.
	 */
	public HssRMIResultData HssQryRestoreDriverCubeViewInfo(Object rCubeViewInfo) throws APException {
		if (!(m_localConnSession instanceof IAP_InternalConnSession3)) {
			return null;
		}
		
		Object rCursor = null;
		try {
			rCursor = ((IAP_InternalConnSession3) m_localConnSession).HssQryRestoreDriverCubeViewInfo(rCubeViewInfo);
		}catch (Exception e) {
				String rstMsg = e.getMessage();
				ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
				ADMLogger.logError(4, e);
				throw new APException (rstMsg);
		}
		int iCursor = addObj(rCursor);

		HssRMIResultData result = new HssRMIResultData (0);
	
		result.setData (new Integer (iCursor));
		return result;
	}
	/**
	 * The reverse of restore: the handle is resolved, and the session's info object is returned
	 * directly, not stored in the table.
	 */
	public HssRMIResultData HssQrySaveDriverCubeViewInfo(Object rCursor) throws APException {
		if (!(m_localConnSession instanceof IAP_InternalConnSession3)) {
			return null;
		}
		rCursor = getObj(((Integer) rCursor ).intValue());
		
		Object rInfo = null;
		try {
			rInfo = ((IAP_InternalConnSession3) m_localConnSession).HssQrySaveDriverCubeViewInfo (rCursor);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}

		HssRMIResultData result = new HssRMIResultData (0);

		result.setData (rInfo);
		return result;
	}
	/**
	 * Only the cursor is translated, and the zoom arguments and the session's return code pass
	 * through unchanged.
	 */
	public int  HssZoom(	Object cursor,
							int   page,
							boolean   zoomIn,
							int   option,
							int   rowStart,
							int   columnStart,
							int   rows,
							int   columns) throws APException{
		Object oCursor = getObj ( ( (Integer) cursor ).intValue());

		try {
			return m_localConnSession.HssZoom(oCursor, page, zoomIn, option, rowStart, columnStart, rows, columns);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
	}

	/**
	 * The session's return code is passed back directly. No handle is allocated or freed.
	 */
	public int NextObject(Object Cursor) throws APException{
		Object oCursor = getObj ( ( (Integer) Cursor ).intValue());
		
		try {
			return m_localConnSession.NextObject(oCursor);
		} catch (Exception e) {
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
	}

	/**
	 * The new cursor's index comes first, then the implementation class name the session wrote
	 * into its one-element array.
	 */
	public HssRMIResultData OpenClassCursor(String path) throws APException{
		String[] implementationClass = new String[1];
		Object cursor = null;
		
		try {
			cursor = m_localConnSession.OpenClassCursor(path, implementationClass);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
		int iCursor = addObj(cursor);

		HssRMIResultData result = new HssRMIResultData (0);

		result.setData (new Integer (iCursor));
		result.setData (implementationClass[0]);

		return result;
	}

	/**
	 * The query cursor takes a slot that CloseObjectQueryCursor frees.
	 */
	public HssRMIResultData OpenObjectQueryCursor(String path, String queryString) throws APException{
		Object cursor = null;
		try {
			cursor = m_localConnSession.OpenObjectQueryCursor(path, queryString);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
		int iCursor = addObj(cursor);

		HssRMIResultData result = new HssRMIResultData (0);

		result.setData (new Integer (iCursor));

		return result;
	}

	/**
	 * The transaction takes a slot, and its index must be passed to later object calls and finally
	 * to CloseTransaction.
	 */
	public HssRMIResultData OpenTransaction() throws APException{
		Object hTransaction = null;
		try {
			hTransaction = m_localConnSession.OpenTransaction();
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
		int iTransaction = addObj(hTransaction);

		HssRMIResultData result = new HssRMIResultData (0);

		result.setData (new Integer (iTransaction));

		return result;
	}

	/**
	 * Both handles are resolved up front, and only the object handle is freed.
	 */
	public int ReleaseObject(Object hTransaction, Object hObject) throws APException{
		Object oTransaction = getObj ( ( (Integer) hTransaction ).intValue());
		Object oObject = getObj ( ( (Integer) hObject ).intValue());
		int ret = 0;
		try {
			ret = m_localConnSession.ReleaseObject(oTransaction, oObject);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
		
		// The slot is freed only after the session call succeeds. If the session throws, the
		// handle stays valid and the release can be retried.
		removeObj (((Integer) hObject).intValue() );

		return ret;		
	}

	/**
	 * All three handles are resolved before the session call. A bad index for any of them fails
	 * outside the try.
	 */
	public int SetObjectAssociationValue(Object hTransaction, Object hToObject, String roleId, Object hFromObject,
											int bRemoveExisting) throws APException{
		Object oTransaction = getObj ( ( (Integer) hTransaction ).intValue());
		Object oToObject = getObj ( ( (Integer) hToObject ).intValue());
		Object oFromObject = getObj ( ( (Integer) hFromObject ).intValue());

		try {
			return m_localConnSession.SetObjectAssociationValue(oTransaction, oToObject, roleId, oFromObject, bRemoveExisting);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
	}

	public int SetObjectPosition(Object hTransaction, Object hObject, int iRelativePosition, Object hObject2) throws APException{
		Object oTransaction = getObj ( ( (Integer) hTransaction ).intValue());
		Object oObject = getObj ( ( (Integer) hObject ).intValue());
		
		try {
			// A null second handle is allowed and passes null to the session. This lookup sits
			// inside the try, unlike the others, so a bad index here comes back as APException.
			Object oObject2 = (hObject2 == null) ? null : getObj ( ( (Integer) hObject2 ).intValue());
			return m_localConnSession.SetObjectPosition(oTransaction, oObject, iRelativePosition, oObject2);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
	}

	/**
	 * Property name and values are passed as given. Only the transaction and object go through the
	 * handle table.
	 */
	public int SetObjectPropertyValue(Object hTransaction, Object hObject, String property, String values,
									  int bRemoveExisting) throws APException{
		Object oTransaction = getObj ( ( (Integer) hTransaction ).intValue());
		Object oObject = getObj ( ( (Integer) hObject ).intValue());

		try {
			return m_localConnSession.SetObjectPropertyValue(oTransaction, oObject, property, values, bRemoveExisting);
		} catch (Exception e){
			String rstMsg = e.getMessage();
			ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
			ADMLogger.logError(4, e);
			throw new APException (rstMsg);
		}
	}

	/**
	 * May create the session from the driver name first, exactly as the five-argument
	 * HssConnOpenConnection does.
	 */
	public int supportedCSSVersion(String driver) throws APException{
		checkConnSession (driver);

		// Sessions without IAP_InternalConnSession2 report 0 instead of a version.
		if (m_localConnSession instanceof IAP_InternalConnSession2){
			try{
				return ((IAP_InternalConnSession2) m_localConnSession).supportedCSSVersion(driver);
			} catch (Exception e) {
				String rstMsg = e.getMessage();
				ADMLogger.logMessage(4, Level.DEBUG, rstMsg);
				ADMLogger.logError(4, e);
				throw new APException (rstMsg);
			}
		}

		return 0;

	}

	/**
	 * Drops the session reference when the object is finalized. Table entries are left as they
	 * are.
	 */
	protected void finalize(){
		m_localConnSession = null;
	}

	/**
	 * Handles are raw array indexes and are not range-checked. A negative or too-large index
	 * throws ArrayIndexOutOfBoundsException, and a non-Integer handle throws ClassCastException in
	 * the callers. In most callers these lookups come before the try, so such errors are not
	 * converted to APException.
	 */
	private Object getObj(int index){
		return m_objMap[index];
	}

	/**
	 * Places an object in the table and returns its index, which becomes the client's handle.
	 */
	private int addObj(Object obj){
		int index = m_currentIndex;
		// The index after the last insert is tried first. If it is past the end or taken, the
		// first free slot from 0 is used, and the table grows only when no slot is free.
		if (index >= m_objMap.length || m_objMap[index] != null){
			index = findAvailbleSlot();
		}
		m_objMap[index] = obj;
		// The next insert starts after this slot. For example, inserting at 7 makes 8 the next
		// candidate.
		m_currentIndex = index + 1;
		return index;
	}

	// Allocates memory (an array object) for doing query request.
	// arProperties: Object array - array must have at least one element.
	// iSize: Array size required; -1 means nothing is allocated.
	// iType: Property type code selecting the array element type.
	// If iSize > 0, it is supposed that array allocation fails only if
	// there isno memory left so that the runtime exception is not caught here.
	private void allocateMemory (Object[] arProperties, int iSize, int iType) {
		// A size of -1 leaves arProperties[0] untouched, so the session receives an empty holder.
		if (iSize == -1) {
			return;
		}
		// Type codes without a case also leave the holder empty. Codes 9 and 14 both give long
		// arrays, codes 8 and 15 both give int arrays, and any negative size other than -1 throws
		// NegativeArraySizeException.
		switch (iType) {
		case 3:
			arProperties [0] = new String [iSize];
			break;
		case 4:
			arProperties [0] = new boolean [iSize];
			break;
		case 7:
			arProperties [0] = new float [iSize];
			break;
		case 8:
			arProperties [0] = new int [iSize];
			break;
		case 9:
			arProperties [0] = new long [iSize];
			break;
		case 10:
			arProperties [0] = new double [iSize];
			break;
		case 11:
			arProperties [0] = new byte [iSize];
			break;
		case 12:
			arProperties [0] = new short [iSize];
			break;
		case 14:
			arProperties [0] = new long [iSize];
			break;
		case 15:
			arProperties [0] = new int [iSize];
			break;
		}
	}

	/**
	 * Does nothing when a session already exists, so a driver name given later cannot switch
	 * classes.
	 */
	private void checkConnSession (String driverName) throws APException{
		if (m_localConnSession == null){
			if( driverName != null){

				// Anything from the first "?" onward is cut off before the class is loaded. For
				// example, "com.x.Y?opt" loads "com.x.Y".
				String realDriverName = driverName;
				int index = driverName.indexOf ("?");
				if (index != -1)
					realDriverName = driverName.substring(0, index);

				// The prefix test trims the original string. Driver names without the "com."
				// prefix fall through to the default choice below.
				if (driverName.trim().startsWith("com.")){
					setConnSessionClassName(realDriverName);
					return;
				}
			}

			// The default class depends on the runtime vendor string and on two
			// HssConnSessionWrapper flags, checked in this order.
			String vendor = System.getProperty("java.vendor");
			if (vendor.indexOf("Microsoft") != -1 && ! HssConnSessionWrapper.isUsingJNI())
				setConnSessionClassName ("com.brinera.ap.adm.HssConnSessionJDirect");
			else if (HssConnSessionWrapper.useCorba())
				setConnSessionClassName ("com.brinera.ap.adm.HssConnSessionCorba");
			else
				setConnSessionClassName ("com.brinera.ap.adm.HssConnSession");
		}
	}


	/**
	 * Scans from index 0 for the first empty slot. If the table is full, it grows by DELTA and
	 * returns the first new index.
	 */
	private int findAvailbleSlot(){
		int i = 0;
		for (i = 0; i < m_objMap.length; i++)
			if (m_objMap[i] == null)
				break;

		if (i < m_objMap.length)
			return i;

		// Existing entries keep their indexes when the array is copied, so outstanding handles
		// stay valid. For example, a full table of 100 becomes 200 and 100 is returned.
		Object[] oldData = m_objMap;
		int oldSize = m_objMap.length;
		int newCapacity = oldSize + DELTA;

		m_objMap = new Object[newCapacity];
		System.arraycopy (oldData, 0, m_objMap, 0, oldSize);

		return oldSize;
	}

	/**
	 * Freeing only clears the slot, and the table never shrinks. The return value is always null.
	 */
	private Object removeObj(int index){
		m_objMap[index] = null;
		return null;
	}


	/**
	 * The session every call forwards to. It is null until a setter or checkConnSession creates
	 * it.
	 */
	private IAP_InternalConnSession m_localConnSession;
	/**
	 * Maps handle indexes to local cursors, transactions and objects. A null entry is a free slot.
	 */
	private Object[] m_objMap = new Object[INI_SIZE];
	/**
	 * The slot addObj tries first, always one past the last slot it filled.
	 */
	private int m_currentIndex = 0;
	/**
	 * The table starts with 100 slots, and DELTA adds 100 more each time it fills.
	 */
	private static final int INI_SIZE = 100;
	private static final int DELTA = 100;
}
