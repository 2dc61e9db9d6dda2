package com.brinera.ap.adm;

import com.brinera.ap.APErrorMessage;
import com.brinera.ap.APException;
import com.brinera.ap.IAPResultSet;
import com.brinera.utility.ADMLogger;
import com.brinera.utility.Logger;

/**
 * Administration Session class
 */
public class HssConnSession extends HssSessionRoot implements IAP_InternalConnSession7
{
    /**
     * Shared by all sessions. It logs only the connection retries in OpenConnection.
     */
    private static Logger logger = ADMLogger.getMessageLog(4);

    /**
     * Every native call takes this handle, and 0 means no session. Nearly every method throws 1004
     * while it is 0. OpenConnection sets it. HssConnCloseConnection and the retry path in
     * OpenConnection clear it.
     */
    private int m_hSession = 0; // handle to the Hss Connection Interface

    /**
     * Get the connection status
     *
     * @return          Status
     */
    public int getConnectionStatus() throws APException
    {
        // Without a session this throws 1004 and returns no status value.
        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", getLocale());
        }

        return HssConn.HssGetConnectionStatus(m_hSession);
    }

    /**
     * Closes the specified cursor
     *
     * @param ocursor                    cursor
     */
    public int CloseClassCursor(Object ocursor) throws APException
    {
        int lRetVal = -1;
        int cursor = 0;
        // A null cursor is passed to the native close as handle 0 instead of being rejected. A
        // non-null value must be an int[] with at least one element, or ClassCastException or
        // ArrayIndexOutOfBoundsException is thrown.
        if (ocursor != null)
        {
            cursor = ((int [])ocursor)[0];
        }

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }
        lRetVal = HssConn.CloseClassCursor(m_hSession, cursor);
        if (lRetVal != 0)
        {
            // Errors are collected with no cursor, because the closing handle was passed to the
            // native layer as a plain int.
            throw HssAdmGetErrors(null, "1082", lRetVal); // Error retrieving type definitions
        }

        return lRetVal;
    }

    /**
     * Close an object cursor.
     *
     * @param      cursor                 HssCursor.
     */
    public int CloseObjectQueryCursor(Object ocursor) throws APException
    {
        int lRetVal = -1;
        int cursor = 0;
        if (ocursor != null)
        {
            // A null cursor becomes handle 0, the same as in CloseClassCursor.
            cursor = ((int [])ocursor)[0];
        }

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }
        lRetVal = HssConn.CloseObjectQueryCursor(m_hSession, cursor);
        if (lRetVal != 0)
        {
            // The failure is collected without a cursor and reported under key 1121.
            throw HssAdmGetErrors(null, "1121", lRetVal);
        }

        return lRetVal;
    }

    /**
     * Close transaction.
     *
     * @param       ohTransaction    Reference to Hss transaction.
     * @param       eDisposition     Button code
     */
    public int CloseTransaction(Object ohTransaction, int eDisposition) throws APException
    {
        int lRetVal = -1;
        int hTransaction = 0;

        // A null transaction is passed on as handle 0.
        if (ohTransaction != null)
        {
            hTransaction = ((int [])ohTransaction)[0];
        }

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", 1004, getLocale());
        }
        lRetVal = HssConn.CloseTransaction(m_hSession, hTransaction, eDisposition);

        if (lRetVal != 0)
        {
            // The native error list is read with no cursor.
            throw HssAdmGetErrors(null, "1148", lRetVal); // Error updating type definitions
        }

        return lRetVal;
    }

    /**
     * Delete an object.
     *
     * @param       ohTransaction    Reference to Hss transaction.
     * @param       ohObject         Object to delete
     */
    public int DeleteObject(Object ohTransaction, Object ohObject) throws APException
    {
        int lRetVal = -1;
        // There is no null check here. A null transaction or object throws NullPointerException
        // even before the session check runs.
        int hTransaction = ((int [])ohTransaction)[0];
        int hObject = ((int [])ohObject)[0];

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", 1004, getLocale());
        }
        lRetVal = HssConn.DeleteObject(m_hSession, hTransaction, hObject);

        if (lRetVal != 0)
        {
            // Errors are read through the transaction holder, not the object.
            throw HssAdmGetErrors((int [])ohTransaction, "1141", lRetVal); // Error deleting member
        }

        return lRetVal;
    }

    /**
     * Execute the specified action
     *
     * @param      ohTransaction       Transaction
     * @param      ohObject            Object on which the action is to be performed
     * @param      name                Name of the action
     * @param      strParmValues       encoded string string which is a list of parameter values in the order specified
     *                                 The value of each parameter is encoded if it is multi-valued.
     * @param      strResultParmValues encoded list of result parameter values
     */
    public int ExecuteAction(Object ohTransaction, Object ohObject, String name, String inValues, String[] outValues) throws APException
    {
        int lRetVal = -1;
        // Both handles are unwrapped before the session check, so bad holders fail first. inValues
        // and outValues go to the native call unchanged.
        int hTransaction = ((int [])ohTransaction)[0];
        int hObject = ((int [])ohObject)[0];

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }
        lRetVal = HssConn.ExecuteAction(m_hSession, hTransaction, hObject, name, inValues, outValues);
        if (lRetVal != 0)
        {
            // Errors are read through the transaction holder under key 1143.
            throw HssAdmGetErrors((int [])ohTransaction, "1143", lRetVal); // Error executing action
        }

        return lRetVal;
    }

    /**
     * Get next DataProperty element from the specified cursor
     *
     * @param       iCursor             Location to return a cursor
     * @param       strActionName       Location to return action name
     * @param       strDescription      Location to return description
     * @param       nParameterCount     Location to return number of parameters
     * @param       nReturnType         Location to return action return type; HssConstants.PROPERTY_TYPE_MEMBER_ENCODED_STRING_LIST,
     *                                  HssConstants.PROPERTY_TYPE_ENCODED_STRING_LIST
     */
    public int GetActionParameterType(Object oCursor, String[] name, String[] description, int[] dataType, int[] style, int[] isOptional) throws APException
    {
        int lRetVal = -1;
        int Cursor = ((int [])oCursor)[0];

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }
        lRetVal = HssConn.GetActionParameterType(m_hSession, Cursor, name, description, dataType, style, isOptional);
        // Only codes above 1 throw. 0, and 1 at the end of the cursor, are returned, and so is any
        // negative code. Callers loop until they get 1.
        if (lRetVal > 1) // if EOF(1)
        {
            throw HssAdmGetErrors((int [])oCursor, "1082", lRetVal);
        }

        return lRetVal;
    }

    /**
     * Get next DataProperty element from a DataProperty list of the specified Cursor
     *
     * @param       iCursor             Location to return a cursor
     * @param       strName             Location to return action name
     * @param       strDescription      Location to return description
     * @param       nReturnType         Location to return action return type; HssConstants.PROPERTY_TYPE_MEMBER_ENCODED_STRING_LIST,
     *                                   HssConstants.PROPERTY_TYPE_ENCODED_STRING_LIST
     * @param       nParameterCount     Location to return number of parameters
     */
    public int GetActionType(Object oCursor, String[] name, String[] description, int[] dataType, int[] style) throws APException
    {
        int lRetVal = -1;
        int Cursor = ((int [])oCursor)[0];

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }
        lRetVal = HssConn.GetActionType(m_hSession, Cursor, name, description, dataType, style);
        // The same rule as GetActionParameterType applies: codes above 1 throw, and 1 marks the
        // end of the cursor.
        if (lRetVal > 1) // if EOF(1)
        {
            throw HssAdmGetErrors((int [])oCursor, "1082", lRetVal);
        }

        return lRetVal;
    }

    /**
     * Get next Association type element from the specified cursor
     *
     * @param       ipReturnCode        Returned as the function value
     * @param       iCursor             Location to return a cursor
     * @param       strContainedClass   Location to return the contained type
     * @param       eAssocType          Location to return the association type; 0: single, 1: many, 2: persistent Set, 3: persistent Child
     * @param       strRoleId           Location to return the role ID
     * @param       bToMany             Location to return toMany flag: 0: singular association, 1: to many
     */
    public int GetAssociationType(Object oCursor, String[] containedClass, int[] assocType, String[] roleId, int[] toMany) throws APException
    {
        int lRetVal = -1;
        int Cursor = ((int [])oCursor)[0];

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }
        lRetVal = HssConn.GetAssociationType(m_hSession, Cursor, containedClass, assocType, roleId, toMany);
        // Codes above 1 throw. 0 and 1 are returned, with 1 marking the end of the cursor.
        if (lRetVal > 1) // if EOF(1)
        {
            throw HssAdmGetErrors((int [])oCursor, "1082", lRetVal);
        }

        return lRetVal;
    }

    /**
     * Return Class Factory from the session. Currently this function is not support
     *
     * @exception    APException
     *
     * @see          HssClassFactory
     */
    public HssClassFactory GetClassFactory() throws APException
    {
        throw new HssNotImplException(null, "HssConnSession::GetClassFactory()", getLocale());
    }

    /**
     * Get the driver properties. Currently this method is not implemented
     *
     * @param astrNames             String Array for connection property names
     * @param astrValues            String Array to return connection property descriptions
     * @param alType                integer Array to return connection property types
     */
    public int GetDriverProperties(String[] arstNames, String[] arstValues, int[] aiTypes) throws APException
    {
        return 0;
    }

    /**
     * Get Number of user visible properties supported by the driver. Currently this method is not implemented
     *
     * @param alCount               Driver defined return code
     */
    public int GetDriverPropertiesCount(int[] aiCount) throws APException
    {
        return 0;
    }

    /**
     * Retrieve an object. Currently get only member.
     *
     * @param ohTransaction         transaction object.
     * @param path                  string path to the Hss member.
     * @param bNew                  boolean to new or not
     */
    public Object GetObject(Object ohTransaction, String path, int bNew) throws APException
    {
        int lRetVal = -1;
        int[] hObject = new int[1];
        int hTransaction = ((int [])ohTransaction)[0];

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", 1004, getLocale());
        }
        lRetVal = HssConn.GetObject(m_hSession, hTransaction, path, bNew, hObject);
        // Codes 0 and 1 both return the handle. Only codes above 1 are errors.
        if (lRetVal > 1) // GetObject may returns warning
        {
            // With bNew set, the error comes from the native list via the transaction. Otherwise
            // key 1144 is used with "path|bNew|code", for example "East|0|5".
            if (bNew != 0)
            {
                throw HssAdmGetErrors((int [])ohTransaction, "1140", lRetVal); // Error retrieving member
            }

            throw HssEnvironment.createException(this, "1144",
                                                 path + "|" + bNew + "|" +
                                                 lRetVal, getLocale()); // Error retrieving multiple members
        }

        // Returns the int[1] handle holder in the form that DeleteObject, ReleaseObject and the
        // Set* methods unwrap.
        return hObject;
    }

    /**
     * Get values for multiple properties at once from the current object when retrieving object both members and attributes.
     *
     * @param       ocursor             Cursor
     * @param       astrProperties1     Property Names
     * @param       astrValues1         Returned Values
     * @param       astrProperties2     Property Names
     * @param       astrValues2         Returned Values
     * @param       astrProperties3     Property Names
     * @param       astrValues3         Returned Values
     * @param       astrProperties4     Property Names
     * @param       astrValues4         Returned Values
     * @param       astrProperties5     Property Names
     * @param       astrValues5         Returned Values
     */
    public int GetObjectPropertyValues(Object ocursor, String[] property1, String[] value1,
                                       String[] property2, String[] value2, String[] property3, String[] value3,
                                       String[] property4, String[] value4, String[] property5, String[] value5) throws APException
    {
        int lRetVal = -1;
        int cursor = ((int [])ocursor)[0];

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }
        lRetVal = HssConn.GetObjectPropertyValues(m_hSession, cursor, property1, value1, property2, value2, property3, value3, property4, value4, property5, value5);
        // Codes above 1 throw. 1 is returned so the caller can stop iterating.
        if (lRetVal > 1) // If EOF(1)
        {
            // Errors are read through the same cursor holder under key 1120.
            throw HssAdmGetErrors((int [])ocursor, "1120", lRetVal); // Error getting multiple properties values
        }

        return lRetVal;
    }

    /**
     * Get next Property type element from the specified cursor
     *
     * @param       iCursor             Location to return a cursor
     * @param       strName             Property name
     * @param       nAccess             Picklist data type elements
     * @param       nType               Picklist data type elements
     * @param       nPropertyType       Picklist data type elements
     * @param       nValidationType     Picklist data type elements
     * @param       nCustom             0 - non-custom, 1 - custom
     * @param       nDriver             not-driver specific.
     */
    public int GetPropertyType(Object ocursor, String[] name, int[] access, int[] dataType, int[] style,
                               int[] validationType, int[] isCustom, int[] driverType) throws APException
    {
        int lRetVal = -1;
        int cursor = ((int [])ocursor)[0];

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }
        lRetVal = HssConn.GetPropertyType(m_hSession, cursor, name, access, dataType, style, validationType, isCustom,
                                          driverType);
        // Codes above 1 throw, and 0 or 1 go back to the caller.
        if (lRetVal > 1) // if EOF(1)
        {
            throw HssAdmGetErrors((int [])ocursor, "1082", lRetVal); // Error retrieving type definitions
        }

        return lRetVal;
    }

    /**
     * Get next Property Widget Enumeration element from the specified cursor
     *
     * @param       iCursor             Location to return a cursor
     * @param       lValueNum           Location to return enumertaion number
     * @param       strValueString      Location to return enumeration value
     */
    public int GetPropertyTypeEnumeration(Object ocursor, int[] valueNum, String[] valueString) throws APException
    {
        int lRetVal = -1;
        int cursor = ((int [])ocursor)[0];

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }
        lRetVal = HssConn.GetPropertyTypeEnumeration(m_hSession, cursor, valueNum, valueString);
        // Codes above 1 throw. A return of 1 ends the enumeration loop.
        if (lRetVal > 1) // if EOF(1)
        {
            throw HssAdmGetErrors((int [])ocursor, "1082", lRetVal); // Error retrieving type definitions
        }

        return lRetVal;
    }

    /**
     * Close the specified cursor
     *
     * @param       iCursor             Cursor to close
     */
    public int HssAdmCloseParameterCursor(Object ocursor) throws APException
    {
        int lRetVal = -1;
        // Parameter, member and operation cursors go to the native layer as the int[] holder
        // itself. Class and object cursors are unwrapped to their int first. Mixing the two kinds
        // of cursor fails in the native call, not here.
        int[] cursor = (int [])ocursor;

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }
        lRetVal = HssConn.HssAdmCloseParameterCursor(m_hSession, cursor);
        if (lRetVal != 0)
        {
            // Errors are read through the cursor that failed to close.
            throw HssAdmGetErrors(cursor, "1038", lRetVal); // Error closing hss parameter cursor
        }

        return lRetVal;
    }

    /**
     * Return the currently set errors to the APException Object.
     *
     * @param       hCursor             cursor
     */
    public APException HssAdmGetErrors(int[] cursor, String key, int lRetVal) throws APException
    {
        // Collecting errors also needs a live session. With none, this method throws the 1004
        // exception itself instead of returning an exception.
        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", -1, getLocale());
        }

        // A null cursor is replaced by a new one-element array, so the native error calls always
        // get an array. Calls that have no cursor, such as connection and transaction setup, pass
        // null.
        if (cursor == null)
        {
            cursor = new int[1];
        }

        // The exception is returned, not thrown, so callers write "throw HssAdmGetErrors(...)".
        // The Open* methods hold it, close their handle and then throw it.
        APException ex = HssEnvironment.createException();

        int[] count = new int[1];
        String[] message = new String[1];
        int[] severity = new int[1];
        int[] nativeCode = new int[1];

        // The count is read through the same cursor that the failing call used. count[0] stays 0
        // if the native layer writes nothing.
        HssConn.HssAdmGetErrorCount(m_hSession, cursor, count);

        for (int i = 0; i < count[0]; i++)
        {
            HssConn.HssAdmGetError(m_hSession, cursor, i, message, nativeCode, severity);
            // Each native message is added with 0x0409 together with its own severity and native
            // code. The indexes run from 0 to count - 1 in native order.
            ex.addMessage(message[0], 0x0409, severity[0], nativeCode[0]);
        }

        // With no native messages, the exception is replaced by a localized one built from key and
        // the return code, for example key "1082" with code 7. If building that one fails, the
        // failure is ignored and the exception with no messages is returned.
        if (count[0] <= 0)
        {
            try
            {
                ex = HssEnvironment.createException(this, key, lRetVal, getLocale());
            }
            catch (Exception rException)
            {
            }
        }

        return ex;
    }

    /**
     * Get Hss function type element from the specified cursor
     *
     * @param       iCursor             Cursor to be used
     * @param       strName             Location to return function name
     * @param       strDescription      Location to return function description
     * @param       strSyntax           Location to return function syntax
     * @param       strExample          Location to return function example
     * @param       lId                 Location to return function ID
     * @param       plParameterCount    Location to return function parameter count
     */
    public int HssAdmGetFunction(Object ocursor, String[] Name, String[] Description, String[] ScriptSyntax,
                                 String[] FunctionExample, int[] Id, int[] ParameterIndexes, int[] singleMember)
            throws APException
    {
        int lRetVal = -1;
        // Codes other than 0 and 1 collect errors through this cursor holder.
        int[] cursor = (int [])ocursor;

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }
        lRetVal = HssConn.HssAdmGetFunction(m_hSession, cursor, Name, Description, ScriptSyntax, FunctionExample, Id,
                                            ParameterIndexes, singleMember);
        // Here 1 means the end of the list and is returned. Any other non-zero code, negative ones
        // included, throws. This is stricter than the "> 1" checks of the type-cursor methods.
        if (lRetVal == 1) // if EOF(1)
        {
            return lRetVal;
        }
        if (lRetVal != 0)
        {
            throw HssAdmGetErrors(cursor, "1038", lRetVal); // Error getting hss type definitions
        }

        return lRetVal;
    }

    /**
     * Get member type element from the specified cursor
     *
     * @param       iCursor             Cursor
     * @param       plType              Location to return type index
     * @param       strName             Location to return member name
     * @param       strAlias            Location to return member alias
     */
    public int HssAdmGetMemberProperty(Object ocursor, int[] typeIndi, String[] propertyName, String[] value)
            throws APException
    {
        int lRetVal = -1;
        int[] cursor = (int [])ocursor;

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }
        lRetVal = HssConn.HssAdmGetMemberProperty(m_hSession, cursor, typeIndi, propertyName, value);
        // 1 ends the member property list. Any other non-zero code throws with key 1008.
        if (lRetVal == 1) // if EOF(1)
        {
            return lRetVal;
        }
        if (lRetVal != 0)
        {
            throw HssAdmGetErrors(cursor, "1008", lRetVal); // Error getting hss member type attributes
        }

        return lRetVal;
    }

    /**
     * Get Hss parameter type element from the specified cursor
     *
     * @param       iCursor             Cursor
     * @param       strName             Location to return parameter name
     * @param       strDescription      Location to return parameter description
     * @param       nType               Location to return parameter data type
     * @param       nClass              Location to return member class type
     */
    public int HssAdmGetParameter(Object ocursor, String[] Name, String[] Description, int[] Type, int[] classType)
            throws APException
    {
        int lRetVal = -1;
        int[] cursor = (int [])ocursor;

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }
        lRetVal = HssConn.HssAdmGetParameter(m_hSession, cursor, Name, Description, Type, classType);
        // 1 ends the parameter list. Any other non-zero code throws with key 1038.
        if (lRetVal == 1) // if EOF(1)
        {
            return lRetVal;
        }

        if (lRetVal != 0)
        {
            throw HssAdmGetErrors(cursor, "1038", lRetVal); // Error getting hss type definitions
        }

        return lRetVal;
    }

    /**
     * Open a Hss Parameter cursor
     *
     * @param       strCursorPath       Cursor path
     */
    public Object HssAdmOpenParameterCursor(String path) throws APException
    {
        int lRetVal = -1;
        int[] cursor = new int[1];

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }

        lRetVal = HssConn.HssAdmOpenParameterCursor(m_hSession, path, cursor);
        if (lRetVal != 0)
        {
            // The errors are read through this cursor before the close call is given the same
            // cursor. The close result is ignored, so the caller always gets the error from the
            // open.
            APException ex = HssAdmGetErrors(cursor, "1038", lRetVal); // Error opening hss parameter cursor
            HssConn.HssAdmCloseParameterCursor(m_hSession, cursor);

            throw ex;
        }

        return cursor;
    }

    /**
     * Set debug level of the current session.
     *
     * @param       iLevel              debug level
     */
    public int HssAdmSetDebugLevel(int debugLevel) throws APException
    {
        int lRetVal = -1;

        // There is no session check here. With m_hSession at 0 the call still reaches the native
        // layer, and a failure then surfaces as the 1004 exception thrown by HssAdmGetErrors.
        lRetVal = HssConn.HssAdmSetDebugLevel(m_hSession, debugLevel);
        if (lRetVal != 0)
        {
            throw HssAdmGetErrors(null, "1040", lRetVal); // Error setting debug level
        }

        return lRetVal;
    }

    /**
     * Close a Hss connection
     */
    public int HssConnCloseConnection() throws APException
    {
        int lRetVal = -1;

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }

        // If the close fails, the exception is thrown while the session is still held. m_hSession
        // stays non-zero, so the close can be tried again.
        lRetVal = HssConn.HssConnCloseConnection(m_hSession);
        if (lRetVal != 0)
        {
            throw HssAdmGetErrors(null, "1005", lRetVal); // Error closing hss connection
        }

        // After a successful close, the session is destroyed and the handle is cleared whatever
        // the destroy result. Every later call then reports 1004 until a new open.
        lRetVal = HssConn.HssConnDestroySession(m_hSession); // destroy the session
        m_hSession = 0;

        // The handle is already 0 here, so HssAdmGetErrors would throw 1004. A key-based exception
        // carrying the destroy code is built instead.
        if (lRetVal != 0)
        {
            throw HssEnvironment.createException(this, "1006",
                                                 lRetVal, getLocale()); // Error destroying the hss session
        }

        return lRetVal;
    }

    /**
     * Open a Hss connection
     *
     * @param       strServer           Hss Server
     * @param       strApplication      Hss Application
     * @param       strUID              User ID
     * @param       strPWD              Password
     */
    public int HssConnOpenConnection(String server, String application, String user, String userPassword) throws APException
    {
        // This form always uses "HssEss6Driver", which does not start with "hsvadmdriver", so a
        // failed open is never retried.
        return OpenConnection("HssEss6Driver", server, application, user, userPassword);
    }

    /**
     * Retries apply only when the driver name starts with "hsvadmdriver", in any letter case.
     */
    public int HssConnOpenConnection(String driver, String server, String application, String user, String userPassword) throws APException
    {
        return OpenConnection(driver, server, application, user, userPassword);
    }

    /**
     * Keep RAM Calculate a keep RAM within the specified cells
     *
     * @param       oCursor             Cursor
     * @param       lPage               lPage
     * @param       bIsKeepOnly         Keep only?
     * @param       eOption             Option
     * @param       lRow1               First row
     * @param       lRow2               Last row
     * @param       lCol1               First column
     * @param       lCol2               Last column
     */
    public int HssKeepram(Object oCursor, int lPage, boolean isKeepOnly, int lOption, int lRowStart, int lColumnStart,
                          int lRows, int lColumns) throws APException
    {
        int lRetVal = -1;
        int[] cursor = (int [])oCursor;

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }

        lRetVal = HssConn.HssKeepram(m_hSession, cursor, lPage, isKeepOnly, lOption, lRowStart, lColumnStart, lRows,
                                     lColumns);
        if (lRetVal != 0)
        {
            // Errors are read through the data cursor under key 2111.
            throw HssAdmGetErrors(cursor, "2111", lRetVal); // Error performing keep RAM
        }

        return lRetVal;
    }

    /**
     * hss Pivot
     *
     * @param       oCursor             Cursor
     * @param       lPage               lPage
     * @param       eOption             Option
     * @param       lOriRow1            Origin first row
     * @param       lOriRow2            Origin last row
     * @param       lOriCol1            Origin first column
     * @param       lOriCol2            Origin last column
     * @param       lDesRow1            Destination first row
     * @param       lDesRow2            Destination last row
     * @param       lDesCol1            Destination first column
     * @param       lDesCol2            Destination last column
     */
    public int HssPivot(Object oCursor, int lPage, int lOption, int lOriRow, int lOriColumn, int lOriRows,
                        int lOriColumns, int lDesRow, int lDesColumn, int lDesRows, int lDesColumns) throws APException
    {
        int lRetVal = -1;
        int[] cursor = (int [])oCursor;

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }
        lRetVal = HssConn.HssPivot(m_hSession, cursor, lPage, lOption, lOriRow, lOriColumn, lOriRows, lOriColumns,
                                   lDesRow, lDesColumn, lDesRows, lDesColumns);
        if (lRetVal != 0)
        {
            // Errors are read through the data cursor under key 2108.
            throw HssAdmGetErrors(cursor, "2108", lRetVal); // Error performing hss pivot
        }

        return lRetVal;
    }

    /**
     * Close a member cursor
     *
     * @param       iCursor             Cursor
     */
    public int HssQryCloseMemberQueryCursor(Object ocursor) throws APException
    {
        int lRetVal = -1;
        int[] cursor = (int [])ocursor;

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }

        lRetVal = HssConn.HssQryCloseMemberQueryCursor(m_hSession, cursor);
        if (lRetVal != 0)
        {
            // Errors are read through the member cursor under key 1008.
            throw HssAdmGetErrors(cursor, "1008", lRetVal); // Error closing fetched members
        }

        return lRetVal;
    }

    /**
     * Close an operation
     *
     * @param       iCursor             Cursor to close
     */
    public int HssQryCloseOperation(Object ocursor) throws APException
    {
        int lRetVal = -1;
        int[] cursor = (int [])ocursor;

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }

        lRetVal = HssConn.HssQryCloseOperation(m_hSession, cursor);
        if (lRetVal != 0)
        {
            // Errors are read through the operation cursor under key 1039.
            throw HssAdmGetErrors(cursor, "1039", lRetVal); // Error closing operation
        }

        return lRetVal;
    }

    /**
     * Retrieve attribute for the hss data block
     *
     * @param       iCursor             Cursor
     * @param       lPage               lPage
     * @param       lRow                lRow
     * @param       plAttributes        Location to return attribute
     */
    public int HssQryGetAttribute(Object ocursor, int page, int row, int[] attribute) throws APException
    {
        int lRetVal = -1;
        int[] cursor = (int [])ocursor;

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }
        // Fills attribute for the given page and row. Errors use key 1039.
        lRetVal = HssConn.HssQryGetAttribute(m_hSession, cursor, page, row, attribute);
        if (lRetVal != 0)
        {
            throw HssAdmGetErrors(cursor, "1039", lRetVal); // Error querying hss data
        }

        return lRetVal;
    }

    /**
     * Get data type
     *
     * @param       iCursor             Cursor
     * @param       lPage               Location to cell data type
     * @param       lRow                Location to cell data type
     * @param       psDataTypes         Location to return cell data type
     */
    public int HssQryGetDataType(Object ocursor, int page, int row, short[] dataType) throws APException
    {
        int lRetVal = -1;
        int[] cursor = (int [])ocursor;

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }

        // Fills dataType for the given page and row. Errors use key 1039.
        lRetVal = HssConn.HssQryGetDataType(m_hSession, cursor, page, row, dataType);
        if (lRetVal != 0)
        {
            throw HssAdmGetErrors(cursor, "1039", lRetVal); // Error retrieving hss data
        }

        return lRetVal;
    }

    /**
     * Return string list
     *
     * @param       iCursor             Cursor
     * @param       astrValues          Location to return string values
     */
    public int HssQryGetStringList(Object ocursor, String[] stringValues) throws APException
    {
        int lRetVal = -1;
        int[] cursor = (int [])ocursor;

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }
        // Fills stringValues through the cursor. Errors use key 1039.
        lRetVal = HssConn.HssQryGetStringList(m_hSession, cursor, stringValues);
        if (lRetVal != 0)
        {
            throw HssAdmGetErrors(cursor, "1039", lRetVal); // Error retrieving hss data
        }

        return lRetVal;
    }

    /**
     * This function is not supported in the administration API
     */
    public void killOwnRequest() throws APException
    {
    }

    /**
     * Get hss data value
     *
     * @param       iCursor             Cursor
     * @param       lPage               lPage
     * @param       lRow                lRow
     * @param       pdValues            Location to return values
     */
    public int HssQryGetData(Object ocursor, int page, int row, double[] data) throws APException
    {
        int lRetVal = -1;
        int[] cursor = (int [])ocursor;

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }
        // Fills data for the given page and row. Errors use key 1039.
        lRetVal = HssConn.HssQryGetData(m_hSession, cursor, page, row, data);
        if (lRetVal != 0)
        {
            throw HssAdmGetErrors(cursor, "1039", lRetVal); // Error retrieving hss data
        }

        return lRetVal;
    }

    /**
     * Get member property value
     *
     * @param       iCursor             Cursor
     * @param       lPage               lPage
     * @param       lRow                lRow
     * @param       rstID               Property ID
     * @param       arProperties        Location to return property values
     */
    public int HssQryGetDataProperty(Object rCursor, int iPage, int iRow, String rstID, Object[] arProperties)
            throws APException
    {
        int lRetVal = -1;
        int[] cursor = (int [])rCursor;

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }
        // The array type held in arProperties[0] selects the native call. A null element, or a
        // type not listed, matches nothing, leaves lRetVal at -1 and ends in the 7009 exception.
        // arProperties must be non-null and non-empty.
        if (arProperties[0] instanceof String[])
        {
            lRetVal = HssConn.HssQryGetDataPropertyString(m_hSession, cursor, iPage, iRow, rstID,
                                                          (String[])arProperties[0]);
        }
        else if (arProperties[0] instanceof boolean[])
        {
            lRetVal = HssConn.HssQryGetDataPropertyBoolean(m_hSession, cursor, iPage, iRow, rstID,
                                                           (boolean[])arProperties[0]);
        }
        else if (arProperties[0] instanceof byte[])
        {
            lRetVal = HssConn.HssQryGetDataPropertyByte(m_hSession, cursor, iPage, iRow, rstID, (byte[])arProperties[0]);
        }
        else if (arProperties[0] instanceof short[])
        {
            lRetVal = HssConn.HssQryGetDataPropertyShort(m_hSession, cursor, iPage, iRow, rstID,
                                                         (short[])arProperties[0]);
        }
        else if (arProperties[0] instanceof int[])
        {
            lRetVal = HssConn.HssQryGetDataPropertyInt(m_hSession, cursor, iPage, iRow, rstID, (int[])arProperties[0]);
        }
        else if (arProperties[0] instanceof long[])
        {
            lRetVal = HssConn.HssQryGetDataPropertyLong(m_hSession, cursor, iPage, iRow, rstID, (long[])arProperties[0]);
        }
        else if (arProperties[0] instanceof float[])
        {
            lRetVal = HssConn.HssQryGetDataPropertyFloat(m_hSession, cursor, iPage, iRow, rstID,
                                                         (float[])arProperties[0]);
        }
        else if (arProperties[0] instanceof double[])
        {
            lRetVal = HssConn.HssQryGetDataPropertyDouble(m_hSession, cursor, iPage, iRow, rstID,
                                                          (double[])arProperties[0]);
        }
        // Any non-zero code throws here, -1 from an unmatched type included.
        if (lRetVal != 0)
        {
            throw HssAdmGetErrors(cursor, "7009", lRetVal); // Error retrieving hss data
        }

        return lRetVal;
    }

    /**
     * Retrieve the string enumeration.
     *
     * @param       iCursor             Cursor
     * @param       rstID               IN: Property ID.
     * @param       arstProperties      OUT: String array which is filled with values of hss system.
     * @param       aiEnum              OUT: Integer array which is filled with integer values.
     */
    public int HssQryGetDataPropertyEnum(Object rCursor, String rstID, String[] arstProperties, int[] aiEnum)
            throws APException
    {
        int lRetVal = -1;
        int[] cursor = (int [])rCursor;

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }
        // Errors are reported under key 7008.
        lRetVal = HssConn.HssQryGetDataPropertyEnum(m_hSession, cursor, rstID, arstProperties, aiEnum);
        if (lRetVal != 0)
        {
            throw HssAdmGetErrors(cursor, "7008", lRetVal); // Error retrieving hss data
        }

        return lRetVal;
    }

    /**
     * Get the string enumeration count.
     *
     * @param       iCursor             Cursor
     * @param       rstID               IN: string ID of property e.g. "Member.Alias" or "Cell.Format".
     * @param       piCount             OUT: count of string enumeration
     */
    public int HssQryGetDataPropertyEnumCount(Object rCursor, String rstID, int[] aiCount) throws APException
    {
        int lRetVal = -1;
        int[] cursor = (int [])rCursor;

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }
        // Errors are reported under key 7007.
        lRetVal = HssConn.HssQryGetDataPropertyEnumCount(m_hSession, cursor, rstID, aiCount);
        if (lRetVal != 0)
        {
            throw HssAdmGetErrors(cursor, "7007", lRetVal); // Error retrieving hss data
        }

        return lRetVal;
    }

    /**
     * Get the data type definitions in an array. If there are HssCells in the block then the function returns all of the hss system
     * defined properties.
     * If there is also member on a edge then the type definitions of the corresponding mbmer is returned.
     *
     * @param       iCursor             Cursor
     * @param       pastrIDs            out: the array of unique ordered IDs pass in as 0.
     * @param       pastrNames          out: the array of names of properties in the model.
     * @param       paiTypes            out: array of types of the corresponding property e.g. HssConstants.DATA_TYPE_ALIAS
     */
    public int HssQryGetDataPropertyTypes(Object rCursor, String[] arstID, String[] arstDisplayName, int[] aiType)
            throws APException
    {
        int lRetVal = -1;
        int[] cursor = (int [])rCursor;

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }
        // Errors are reported under key 7006.
        lRetVal = HssConn.HssQryGetDataPropertyTypes(m_hSession, cursor, arstID, arstDisplayName, aiType);
        if (lRetVal != 0)
        {
            throw HssAdmGetErrors(cursor, "7006", lRetVal); // Error retrieving hss data
        }

        return lRetVal;
    }

    /**
     * Retrieve the number of cells contained.
     *
     * @param       iCursor             Cursor
     * @param       lFixedEdge          Edge
     * @param       lFixedEdgeTuple     Tuple
     * @param       lEdge               Edge
     * @param       piSize              Calculated Size
     */
    public int HssQryGetDataSize(Object ocursor, int fixedEdge, int fixedEdgeTuple, int edge, int[] size)
            throws APException
    {
        int lRetVal = -1;
        int[] cursor = (int [])ocursor;

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }
        // Fills size[0]. Any non-zero code throws with key 1039.
        lRetVal = HssConn.HssQryGetDataSize(m_hSession, cursor, fixedEdge, fixedEdgeTuple, edge, size);
        if (lRetVal != 0)
        {
            throw HssAdmGetErrors(cursor, "1039", lRetVal); // Error retrieving hss data
        }

        return lRetVal;
    }

    /**
     * Return the hss edge tuple of the data block.
     *
     * @param       iCursor             Cursor
     * @param       lEdge               Edge
     * @param       lTuple              Tuple index
     * @param       lCell               Cell index
     * @param       psCell              Cell label
     * @param       plSegments          Cell segments
     * @param       plProperties        Cell properties
     */
    public int HssQryGetEdgeCell(Object ocursor, int edge, int layer, int cell, String[] sCell, int[] segment,
                                 int[] properties) throws APException
    {
        int lRetVal = -1;
        int[] cursor = (int [])ocursor;

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }
        // Fills the label, segment and properties holders. Any non-zero code throws.
        lRetVal = HssConn.HssQryGetEdgeCell(m_hSession, cursor, edge, layer, cell, sCell, segment, properties);
        if (lRetVal != 0)
        {
            throw HssAdmGetErrors(cursor, "1039", lRetVal); // Error retrieving hss data
        }

        return lRetVal;
    }

    /**
     * Return the hss edge tuple of the data block.
     *
     * @param       iCursor             Cursor
     * @param       lFixedEdge          FixedEdge
     * @param       lFixedEdgeTuple     FixedEdgeTuple
     * @param       lEdge               Edge
     * @param       lTuple              Tuple index
     * @param       lCell               Cell index
     * @param       psCell              Cell label
     * @param       plSegments          Cell segments
     * @param       plProperties        Cell properties
     */
    public int HssQryGetEdgeCellEx(Object ocursor, int fixedEdge, int fixedEdgeTuple, int edge, int layer, int cell,
                                   String[] sCell, int[] segment, int[] properties) throws APException
    {
        int lRetVal = -1;
        int[] cursor = (int [])ocursor;

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }

        // Adds the fixed edge and tuple to the edge cell lookup. Errors use key 1039.
        lRetVal = HssConn.HssQryGetEdgeCellEx(m_hSession, cursor, fixedEdge, fixedEdgeTuple, edge, layer, cell, sCell,
                                              segment, properties);
        if (lRetVal != 0)
        {
            throw HssAdmGetErrors(cursor, "1039", lRetVal); // Error retrieving hss data
        }

        return lRetVal;
    }

    /**
     * Get the string property value.
     *
     * @param       iCursor             cursor
     * @param       lEdge               edge
     * @param       lTuple              tuple
     * @param       lCell               cell
     * @param       iProperty           property string id pass in e.g. "Cell.Format".
     * @param       pstrValue           OUT: string which is filled with value of hss system.
     */
    public int HssQryGetEdgeCellProperty(Object ocursor, int edge, int layer, int cell, int property,
                                         String[] propertyValue) throws APException
    {
        int lRetVal = -1;
        int[] cursor = (int [])ocursor;

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }

        // This overload takes a numeric property index. The other overload takes a string ID plus
        // a typed value holder.
        lRetVal = HssConn.HssQryGetEdgeCellProperty(m_hSession, cursor, edge, layer, cell, property, propertyValue);
        if (lRetVal != 0)
        {
            throw HssAdmGetErrors(cursor, "1039", lRetVal); // Error retrieving hss data
        }

        return lRetVal;
    }

    /**
     * Get member property value
     *
     * @param       iCursor             Cursor
     * @param       lFixedEdge          FixedEdge
     * @param       lFixedEdgeTuple     FixedEdgeTuple
     * @param       lEdge               Edge
     * @param       lTuple              Tuple index
     * @param       lCell               Cell index
     * @param       rstID               Property ID
     * @param       arProperties        Location to return property values
     */
    public int HssQryGetEdgeCellProperty(Object rCursor, int iFixedEdge, int iFixedEdgeTuple, int iEdge, int iLayer,
                                         String rstID, Object[] arProperties) throws APException
    {
        int lRetVal = -1;
        int[] cursor = (int [])rCursor;

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }

        // The array types are disjoint, so at most one of these independent checks matches. With
        // no match, lRetVal stays -1 and the 7014 exception is thrown.
        if (arProperties[0] instanceof String[])
        {
            lRetVal = HssConn.HssQryGetEdgeCellPropertyString(m_hSession, cursor, iFixedEdge, iFixedEdgeTuple, iEdge,
                                                              iLayer, rstID, (String[])arProperties[0]);
        }
        if (arProperties[0] instanceof boolean[])
        {
            lRetVal = HssConn.HssQryGetEdgeCellPropertyBoolean(m_hSession, cursor, iFixedEdge, iFixedEdgeTuple, iEdge,
                                                               iLayer, rstID, (boolean[])arProperties[0]);
        }
        if (arProperties[0] instanceof byte[])
        {
            lRetVal = HssConn.HssQryGetEdgeCellPropertyByte(m_hSession, cursor, iFixedEdge, iFixedEdgeTuple, iEdge,
                                                            iLayer, rstID, (byte[])arProperties[0]);
        }
        if (arProperties[0] instanceof short[])
        {
            lRetVal = HssConn.HssQryGetEdgeCellPropertyShort(m_hSession, cursor, iFixedEdge, iFixedEdgeTuple, iEdge,
                                                             iLayer, rstID, (short[])arProperties[0]);
        }
        if (arProperties[0] instanceof int[])
        {
            lRetVal = HssConn.HssQryGetEdgeCellPropertyInt(m_hSession, cursor, iFixedEdge, iFixedEdgeTuple, iEdge,
                                                           iLayer, rstID, (int[])arProperties[0]);
        }
        if (arProperties[0] instanceof long[])
        {
            lRetVal = HssConn.HssQryGetEdgeCellPropertyLong(m_hSession, cursor, iFixedEdge, iFixedEdgeTuple, iEdge,
                                                            iLayer, rstID, (long[])arProperties[0]);
        }
        if (arProperties[0] instanceof float[])
        {
            lRetVal = HssConn.HssQryGetEdgeCellPropertyFloat(m_hSession, cursor, iFixedEdge, iFixedEdgeTuple, iEdge,
                                                             iLayer, rstID, (float[])arProperties[0]);
        }
        if (arProperties[0] instanceof double[])
        {
            lRetVal = HssConn.HssQryGetEdgeCellPropertyDouble(m_hSession, cursor, iFixedEdge, iFixedEdgeTuple, iEdge,
                                                              iLayer, rstID, (double[])arProperties[0]);
        }

        // Any non-zero result throws, including the -1 left when no array type matched.
        if (lRetVal != 0)
        {
            throw HssAdmGetErrors(cursor, "7014", lRetVal); // Error retrieving hss data
        }

        return lRetVal;
    }

    /**
     * Get number of properties of the block.
     *
     * @param       iCursor             Cursor
     * @param       lFixedEdge          FixedEdge
     * @param       lFixedEdgeTuple     FixedEdgeTuple
     * @param       piCount             Location to return number of properties
     */
    public int HssQryGetEdgeCellPropertyCount(Object rCursor, int iEdge, int iLayer, int[] aiCount) throws APException
    {
        int lRetVal = -1;
        int[] cursor = (int [])rCursor;

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }
        // Errors are reported under key 7010.
        lRetVal = HssConn.HssQryGetEdgeCellPropertyCount(m_hSession, cursor, iEdge, iLayer, aiCount);
        if (lRetVal != 0)
        {
            throw HssAdmGetErrors(cursor, "7010", lRetVal); // Error retrieving hss data
        }

        return lRetVal;
    }

    /**
     * Retrieve the string enumeration.
     *
     * @param       iCursor             Cursor
     * @param       lFixedEdge          FixedEdge
     * @param       lFixedEdgeTuple     FixedEdgeTuple
     * @param       lEdge               Edge of the block.
     * @param       lTuple              Tuple index
     * @param       lCell               Cell index of the cell.
     * @param       rstID               IN: Property ID
     * @param       arstProperties      OUT: String array which is filled with values of hss system.
     * @param       aiEnum              OUT: Integer array which is filled with integer values.
     */
    public int HssQryGetEdgeCellPropertyEnum(Object rCursor, int iEdge, int iLayer, String rstID,
                                             String[] arstProperties, int[] aiEnum) throws APException
    {
        int lRetVal = -1;
        int[] cursor = (int [])rCursor;

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }
        // Errors are reported under key 7013.
        lRetVal = HssConn.HssQryGetEdgeCellPropertyEnum(m_hSession, cursor, iEdge, iLayer, rstID, arstProperties,
                                                        aiEnum);
        if (lRetVal != 0)
        {
            throw HssAdmGetErrors(cursor, "7013", lRetVal); // Error retrieving hss data
        }

        return lRetVal;
    }

    /**
     * Get the string enumeration count.
     *
     * @param       iCursor             Cursor
     * @param       lFixedEdge          FixedEdge
     * @param       lFixedEdgeTuple     FixedEdgeTuple
     * @param       lEdge               Edge of the block.
     * @param       lTuple              Tuple index
     * @param       lCell               Cell index of the cell.
     * @param       rstID               IN: property e.g. HssConstants.CELL_FORMAT_STRING_ID
     * @param       piCount             OUT: count of string enumeration
     */
    public int HssQryGetEdgeCellPropertyEnumCount(Object rCursor, int iEdge, int iLayer, String rstID, int[] aiCount)
            throws APException
    {
        int lRetVal = -1;
        int[] cursor = (int [])rCursor;

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }
        // Errors are reported under key 7012.
        lRetVal = HssConn.HssQryGetEdgeCellPropertyEnumCount(m_hSession, cursor, iEdge, iLayer, rstID, aiCount);
        if (lRetVal != 0)
        {
            throw HssAdmGetErrors(cursor, "7012", lRetVal); // Error retrieving hss data
        }

        return lRetVal;
    }

    /**
     * Retrieve a property
     *
     * @param       iCursor             Cursor
     * @param       lFixedEdge          FixedEdge
     * @param       lFixedEdgeTuple     FixedEdgeTuple
     * @param       lEdge               Edge
     * @param       lTuple              Tuple index
     * @param       lCell               Cell index
     * @param       lProperty           Property
     * @param       psType              Property type
     * @param       psValue             Property value
     */
    public int HssQryGetEdgeCellPropertyEx(Object ocursor, int fixedEdge, int fixedEdgeTuple, int edge, int layer,
                                           int cell, int property, String[] propertyType, String[] propertyValue)
            throws APException
    {
        int lRetVal = -1;
        int[] cursor = (int [])ocursor;

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }
        // Takes both the fixed edge and tuple and the edge, layer and cell. The property type and
        // value come back as strings.
        lRetVal = HssConn.HssQryGetEdgeCellPropertyEx(m_hSession, cursor, fixedEdge, fixedEdgeTuple, edge, layer, cell,
                                                      property, propertyType, propertyValue);
        if (lRetVal != 0)
        {
            throw HssAdmGetErrors(cursor, "1039", lRetVal); // Error retrieving hss data
        }

        return lRetVal;
    }

    /**
     * Get the block property info in the arrays.
     *
     * @param       iCursor             Cursor
     * @param       lEdge               Edge of the block.
     * @param       lTuple              Tuple index
     * @param       lCell               Cell index of the cell.
     * @param       pastrIDs            The array of ordered IDs of block properties e.g. HssConstants.CELL_ADJUSTMENT_STRING_ID
     * @param       pastrNames          The array of names of the hss data block e.g. HssConstants.CELL_ADJUSTMENT_STRING_NAME if ID is HssConstants.ADJUSTMENT_STRING_ID
     * @param       paiTypes            array of types of the corresponding property e.g. HssConstants.ENUMERATION_DATA_TYPE corresponds to ADJUSTMENT_STATUS_EV
     */
    public int HssQryGetEdgeCellPropertyTypes(Object rCursor, int iEdge, int iLayer, String[] arstID,
                                              String[] arstDisplayName, int[] aiTypes) throws APException
    {
        int lRetVal = -1;
        int[] cursor = (int [])rCursor;

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }

        // Errors are reported under key 7011.
        lRetVal = HssConn.HssQryGetEdgeCellPropertyTypes(m_hSession, cursor, iEdge, iLayer, arstID, arstDisplayName,
                                                         aiTypes);
        if (lRetVal != 0)
        {
            throw HssAdmGetErrors(cursor, "7011", lRetVal); // Error retrieving hss data
        }

        return lRetVal;
    }

    /**
     * Retrieve the specified member
     *
     * @param       iCursor             Cursor
     * @param       strName             Location to return member name
     * @param       strAlias            Location to return member alias
     * @param       strDescription      Location to return member description
     * @param       nLevel              Location to return member hierarchy level
     * @param       nLevel              Location to return member hierarchy generation
     */
    public int HssQryGetMember(Object ocursor, String[] name, String[] key, String[] description, short[] level,
                               short[] generation) throws APException
    {
        int lRetVal = -1;
        int[] cursor = (int [])ocursor;

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }
        // Fills name, key, description, level and generation for the current member.
        lRetVal = HssConn.HssQryGetMember(m_hSession, cursor, name, key, description, level, generation);
        // 1 marks the end of the members.
        if (lRetVal == 1) // if EOF
        {
            return lRetVal;
        }
        // Both 1 and 34554002 go back to the caller without an exception, so a fetch loop must
        // treat 34554002 like 0.
        if ((lRetVal != 0) && (lRetVal != 34554002)) // 34554002 is accepted as a warning
        {
            throw HssAdmGetErrors(cursor, "1008", lRetVal); // Error getting hss member type attributes
        }

        return lRetVal;
    }

    /**
     * Open a member cursor
     *
     * @param       strCubeAlias        Cube alias
     * @param       strDimension        Dimension
     * @param       strQuery            Query
     */
    public Object HssQryOpenMemberQueryCursor(String cube, String dimension, String query) throws APException
    {
        int lRetVal = -1;
        int[] cursor = new int[1];

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }
        lRetVal = HssConn.HssQryOpenMemberQueryCursor(m_hSession, cube, dimension, query, cursor);
        if (lRetVal != 0)
        {
            // The errors are read through the cursor before it is closed. The close result is
            // ignored, so the thrown error is always the one from the open.
            APException ex = HssAdmGetErrors(cursor, "1008", lRetVal); // Error querying hss member
            HssConn.HssQryCloseMemberQueryCursor(m_hSession, cursor);

            throw ex;
        }

        return cursor;
    }

    /**
     * Perform an operation
     *
     * @param       strCubeAlias        Cube Alias
     * @param       strScript           Script
     * @param       lDataSize           Data size
     * @param       lNumberEdgeLayers   Number of edge layers
     */
    public Object HssQryPerformOperation(String cubeKey, String query, int[] dataSize, int[] numberEdgeLayers)
            throws APException
    {
        int lRetVal = -1;
        int[] cursor = new int[1];

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }
        // dataSize[0] is set to -11 before the call. If the native call leaves that slot
        // unwritten, the caller reads -11 back. dataSize must be non-null with at least one
        // element, or this line throws.
        dataSize[0] = -11;
        lRetVal = HssConn.HssQryPerformOperation(m_hSession, cubeKey, query, cursor, dataSize, numberEdgeLayers);
        if (lRetVal != 0)
        {
            // The errors are read through the operation cursor before it is closed. The close
            // result is ignored.
            APException ex = HssAdmGetErrors(cursor, "1039", lRetVal); // Error querying hss data
            HssConn.HssQryCloseOperation(m_hSession, cursor);
            throw ex;
        }

        // The returned int[1] is the operation cursor that the HssQry* data calls expect.
        // HssQryCloseOperation releases it.
        return cursor;
    }

    /**
     * Restore hss cube view information
     *
     * @param       rCubeViewInfo       Cube view info
     */
    public Object HssQryRestoreDriverCubeViewInfo(Object rCubeViewInfo) throws APException
    {
        return null;
    }

    /**
     * Save hss cube view information
     *
     * @param       rCursor             Cursor
     */
    public Object HssQrySaveDriverCubeViewInfo(Object rCursor) throws APException
    {
        return null;
    }

    /**
     * Zoom a cell address up or down 1 level
     *
     * @param       oCursor                Cursor
     * @param       lPage                  Page
     * @param       isZoomIn               1: forward zoom. 0: back ward zoom.
     * @param       eOption                Option to zoom
     * @param       lRowStart              Start row
     * @param       lColumnStart           Start column
     * @param       lRows                  Last row
     * @param       lColumns               Last column
     */
    public int HssZoom(Object oCursor, int lPage, boolean isZoomIn, int lOption, int lRowStart, int lColumnStart,
                       int lRows, int lColumns) throws APException
    {
        int lRetVal = -1;
        int[] cursor = (int [])oCursor;

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }
        lRetVal = HssConn.HssZoom(m_hSession, cursor, lPage, isZoomIn, lOption, lRowStart, lColumnStart, lRows, lColumns);
        if (lRetVal != 0)
        {
            // Errors are read through the data cursor under key 2107.
            throw HssAdmGetErrors(cursor, "2107", lRetVal); // Error zooming hss data
        }

        return lRetVal;
    }

    /**
     * Move cursor position to next object
     */
    public int NextObject(Object oCursor) throws APException
    {
        int lRetVal = -1;
        int Cursor = ((int [])oCursor)[0];

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }
        lRetVal = HssConn.NextObject(m_hSession, Cursor);
        // Codes above 1 close the whole object query cursor before the throw. After an exception
        // here the cursor handle is no longer open and must not be closed again. Codes 0 and 1 are
        // returned to the caller.
        if (lRetVal > 1) // NextObject can return warnings
        {
            // The errors are read through the cursor while it is still open.
            APException ex = HssAdmGetErrors((int [])oCursor, "1144", lRetVal);
            try
            {
                // A failing close is swallowed so that the NextObject error is the one thrown.
                HssConn.CloseObjectQueryCursor(m_hSession, Cursor);
            }
            catch (Exception ee)
            {
            }

            throw ex;
        }

        return lRetVal;
    }

    /**
     * Open a class cursor.
     *
     * @param      oClassName             String class name.
     * @param      string[]             String array
     */
    public Object OpenClassCursor(String path, String[] implementationClass) throws APException
    {
        int lRetVal = -1;
        int[] cursor = new int[1];
        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }
        lRetVal = HssConn.OpenClassCursor(m_hSession, path, cursor, implementationClass);
        if (lRetVal != 0)
        {
            // This failure uses a message built from key 2102 with "path|code", for example
            // "Members|5", not the native error list. The half-open cursor is closed before the
            // throw.
            APException ex = HssEnvironment.createException(this, "2102",
                                                            path + "|" + lRetVal, getLocale());
            HssConn.CloseClassCursor(m_hSession, cursor[0]);

            throw ex;
        }

        return (cursor);
    }

    /**
     * Open a object cursor.
     *
     * @param      oCubePath              String object path.
     * @param      oQuery                 String query.
     */
    public Object OpenObjectQueryCursor(String path, String query) throws APException
    {
        int lRetVal = -1;
        int[] cursor = new int[1];

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }

        lRetVal = HssConn.OpenObjectQueryCursor(m_hSession, path, query, cursor);
        if (lRetVal != 0)
        {
            APException ex = HssAdmGetErrors(cursor, "1144", lRetVal);
            APErrorMessage msg;

            // Adds the path to the text of the first message only, for example "X" becomes "X,
            // Members". When there are no messages, or the first has no text, the exception is
            // left as it is.
            ex.first();
            msg = ex.item();
            if ((msg != null) && (msg.getErrorMessage() != null))
            {
                msg.setErrorMessage(msg.getErrorMessage() + ", " + path);
            }

            try
            {
                // A failing close is swallowed so that the open error is the one that reaches the
                // caller.
                HssConn.CloseObjectQueryCursor(m_hSession, cursor[0]);
            }
            catch (Exception ee)
            {
            }

            throw ex;
        }

        return (cursor);
    }

    /**
     * Open transaction.
     *
     * @return                           Hss transaction.
     */
    public Object OpenTransaction() throws APException
    {
        int lRetVal = -1;
        int[] hTransaction = new int[1];

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", 1004, getLocale());
        }
        lRetVal = HssConn.OpenTransaction(m_hSession, hTransaction);

        if (lRetVal != 0)
        {
            // The errors are collected with no cursor. The partly opened transaction is then
            // closed with disposition 1, and its result is ignored.
            APException ex = HssAdmGetErrors(null, "1139", lRetVal); // Error creating type definitions
            HssConn.CloseTransaction(m_hSession, hTransaction[0], 1);

            throw ex;
        }

        return hTransaction;
    }

    /**
     * Release object.
     *
     * @param       ohTransaction    Reference to Hss transaction.
     * @param       ohObject         Object to release
     */
    public int ReleaseObject(Object ohTransaction, Object ohObject) throws APException
    {
        int lRetVal = -1;
        // Both handles are unwrapped before the session check. Errors are read through the
        // transaction holder.
        int hTransaction = ((int [])ohTransaction)[0];
        int hObject = ((int [])ohObject)[0];

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", 1004, getLocale());
        }
        lRetVal = HssConn.ReleaseObject(m_hSession, hTransaction, hObject);

        if (lRetVal != 0)
        {
            throw HssAdmGetErrors((int [])ohTransaction, "1147", lRetVal); // Error unlocking the specified object
        }

        return lRetVal;
    }

    /**
     * Driver Services
     *
     * @param        oDriverServices          Driver Services
     */
    public int SetDriverServices(IAP_InternalDriverServices driverServices) throws APException
    {
        return (0);
    }

    /**
     * Update the value of an attribute
     *
     * @param       ohFromObject     Reference to Hss object.
     * @param       ohToObject       Reference to Hss object.
     * @param       strValue         Attribute case value
     * @param       bSet             flag to indicate whether to attach the value
     */
    public int SetObjectAssociationValue(Object ohTransaction, Object ohToObject, String roleID, Object ohFromObject,
                                         int bRemoveExistingValues) throws APException
    {
        int lRetVal = -1;
        // All three handles must be non-null int[] holders. Only SetObjectPosition accepts a null
        // related object.
        int hTransaction = ((int [])ohTransaction)[0];
        int hToObject = ((int [])ohToObject)[0];
        int hFromObject = ((int [])ohFromObject)[0];

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", 1004, getLocale());
        }
        lRetVal = HssConn.SetObjectAssociationValue(m_hSession, hTransaction, hToObject, roleID, hFromObject,
                                                    bRemoveExistingValues);
        if (lRetVal != 0)
        {
            throw HssAdmGetErrors((int [])ohTransaction, "1146", lRetVal); // Error setting the specified object
        }

        return lRetVal;
    }

    /**
     * Update member hierarchy information
     *
     * @param       ohObject            object to update
     * @param       nFlag               member hierarchy updating flag
     * @param       ohSiblingOrParent   object
     */
    public int SetObjectPosition(Object ohTransaction, Object ohObject, int positionType, Object oSiblingOrParent)
            throws APException
    {
        int lRetVal = -1;
        int hTransaction = ((int [])ohTransaction)[0];
        int hObject = ((int [])ohObject)[0];
        int hSiblingOrParent = 0;

        // A null sibling or parent is passed as handle 0.
        if (oSiblingOrParent != null)
        {
            hSiblingOrParent = ((int [])oSiblingOrParent)[0];
        }

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }
        lRetVal = HssConn.SetObjectPosition(m_hSession, hTransaction, hObject, positionType, hSiblingOrParent);
        if (lRetVal != 0)
        {
            // The error is built from the position type, the sibling handle and the code, for
            // example "2|17|5". The native error list is not used.
            throw HssEnvironment.createException(this, "1145",
                                                 "" + positionType + "|" + hSiblingOrParent +
                                                 "|" + lRetVal, getLocale()); // Error updating object position
        }

        return lRetVal;
    }

    /**
     * Set a value to a property, note the object has to be opened with Read_write permission.
     *
     * @param       ohObject            object to update; should be opened with read/write permission.
     * @param       strProperty         property name of the value to be set.
     * @param       strValue            value to be set.
     * @param       bSet                flag to indicate whether to attach the value
     */
    public int SetObjectPropertyValue(Object ohTransaction, Object ohObject, String property, String value,
                                      int bRemoveExistingValues) throws APException
    {
        int lRetVal = -1;
        // Both holders must be non-null int[] with at least one element.
        int hTransaction = ((int [])ohTransaction)[0];
        int hObject = ((int [])ohObject)[0];

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", 1004, getLocale());
        }
        lRetVal = HssConn.SetObjectPropertyValue(m_hSession, hTransaction, hObject, property, value,
                                                 bRemoveExistingValues);
        if (lRetVal != 0)
        {
            // The error text includes the property name and the value, for example
            // "Alias|North|5".
            throw HssEnvironment.createException(this, "1142",
                                                 property + "|" + value + "|" +
                                                 lRetVal, getLocale()); // Error setting object property value
        }

        return lRetVal;
    }

    /**
     * Needs no session, because only the driver name goes to the native query, so this can run
     * before any open.
     */
    public int supportedCSSVersion(String driver) throws APException
    {
        int lRetVal = -1;
        int[] cssVersion = new int[1];
        lRetVal = HssConn.HssSupportedCSSVersion(driver, cssVersion);

        // A failure is printed to standard output and version 0 is returned. The caller never gets
        // an exception from this method.
        if (lRetVal != 0)
        {
            System.out.println("Error getting CSS support version, ingore");
            cssVersion[0] = 0; // Fall back to version 0
        }

        return cssVersion[0];
    }

    /**
      *  Nothing to release.
      */
    protected void finalize() throws APException
    {
    }

    /**
     * Opens the connection for a driver and creates the session first when none is held. Success
     * is 0 or 34554003. A failure is retried only when the driver qualifies and isHFMNoAccessError
     * matches; any other failure throws the exception built from the native error list under key
     * 1003.
     */
    private int OpenConnection(String driver, String server, String application, String user, String userPassword)
            throws APException
    {
        int lRetVal = -1;
        // Counts failed attempts. It is incremented before it is compared with iRetryMaxCount.
        // With a maximum of 5, failures 1 to 4 lead to another try and the 5th leaves the loop, so
        // the native open runs at most 5 times.
        int iRetryCount = 0;
        int iRetryMaxCount = 0x01;
        long lRetryInterval = 1000;
        APException rException = null;

        // Only drivers whose name starts with "hsvadmdriver", in any letter case, get retries.
        // Every other driver keeps the maximum of 1, so a failed open is reported after a single
        // attempt. A null driver throws NullPointerException here, before any session is created.
        if (driver.toLowerCase().startsWith("hsvadmdriver"))
        {
            // A property value that is not numeric throws NumberFormatException out of this
            // method. With the defaults, the open is tried up to 5 times, with 1000 ms between
            // tries.
            iRetryMaxCount = Integer.parseInt(HssAdm.getAdmProperty("HFM_MAX_RETRY_COUNT", "5"));
            lRetryInterval = Long.parseLong(HssAdm.getAdmProperty("HFM_RETRY_INTERVAL", "1000"));
        }

        do
        {
            // A session is created only when no handle is held. After a retry has destroyed the
            // old session, the next pass creates a fresh one. A session left by an earlier
            // successful open is reused as it is.
            if (m_hSession == 0)
            {
                int[] temp = new int[1];
                lRetVal = HssConn.HssConnCreateSession(driver, temp); // create a new session

                m_hSession = temp[0];
                if (lRetVal != 0)
                {
                    throw HssEnvironment.createException(this, "1000",
                                                         lRetVal, getLocale()); // Error creating hss session
                }
            }

            // Open the connection
            if (server == null)
            {
                // Null server, user, password and application become empty strings, so the native
                // open never receives null.
                server = "";
            }
            if (user == null)
            {
                user = "";
            }
            if (userPassword == null)
            {
                userPassword = "";
            }
            if (application == null)
            {
                application = "";
            }

            lRetVal = HssConn.HssConnOpenConnection(m_hSession, server, application, user, userPassword);
            // 34554003 counts as a successful open too and is returned unchanged, so callers must
            // accept either value, not only 0.
            if ((lRetVal == 0) || (lRetVal == 34554003))
            {
                return lRetVal;
            }

            // Check whether need to retry
            rException = HssAdmGetErrors(null, "1003", lRetVal);
            // The exception is built before the retry test because isHFMNoAccessError reads its
            // messages. If no retry follows, this is the exception thrown after the loop. The
            // count test comes first, so on the last allowed attempt the messages are not scanned
            // at all.
            if ((++iRetryCount < iRetryMaxCount) && (isHFMNoAccessError(rException)))
            {
                // Retry the connection
                logger.info("Retry connection for HFM NO Access error: " + iRetryCount);

                // Clean the previous connection and session
                try
                {
                    // The old connection is closed, the old session is destroyed and the handle is
                    // zeroed so the next pass starts a new session. Any other exception here is
                    // swallowed, while an interrupted sleep stops the retries. If one occurs before
                    // m_hSession is cleared, the next pass reuses the old handle.
                    HssConn.HssConnCloseConnection(m_hSession);
                    HssConn.HssConnDestroySession(m_hSession);
                    m_hSession = 0;
                    // Waits lRetryInterval milliseconds before the next attempt, 1000 ms by
                    // default.
                    Thread.sleep(lRetryInterval);
                }
                catch (Exception rFinalException)
                {
                    // Ignore the exception, unless the thread was interrupted
                    if (rFinalException instanceof InterruptedException)
                    {
                        Thread.currentThread().interrupt();
                        throw rException;
                    }
                }

                // Check if not retry any more
                if (iRetryCount >= iRetryMaxCount)
                {
                    return lRetVal;
                }
            }
            else
            {
                // Not a retry error
                break;
            }
        }
        while (true);

        // Throw transformed message back to caller.
        throw rException;
    }

    /**
     * Get layer property value
     *
     * @param       rCursor             Cursor
     * @param       iEdge               Edge
     * @param       iPage               Page
     * @param       rstID               Property ID
     * @param       arProperties        Location to return property values
     */
    public int HssQryGetLayerProperty(Object rCursor, int iEdge, int iLayer, String rstID, Object[] arProperties)
            throws APException
    {
        int lRetVal = -1;
        int[] cursor = (int [])rCursor;

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }
        // Only the element type of arProperties[0] matters, and at most one branch runs. A null
        // element or an unlisted type leaves -1 and ends in the 7111 exception.
        if (arProperties[0] instanceof String[])
        {
            lRetVal = HssConn.HssQryGetLayerPropertyString(m_hSession, cursor, iEdge, iLayer, rstID,
                                                           (String[])arProperties[0]);
        }
        if (arProperties[0] instanceof boolean[])
        {
            lRetVal = HssConn.HssQryGetLayerPropertyBoolean(m_hSession, cursor, iEdge, iLayer, rstID,
                                                            (boolean[])arProperties[0]);
        }
        if (arProperties[0] instanceof byte[])
        {
            lRetVal = HssConn.HssQryGetLayerPropertyByte(m_hSession, cursor, iEdge, iLayer, rstID,
                                                         (byte[])arProperties[0]);
        }
        if (arProperties[0] instanceof short[])
        {
            lRetVal = HssConn.HssQryGetLayerPropertyShort(m_hSession, cursor, iEdge, iLayer, rstID,
                                                          (short[])arProperties[0]);
        }
        if (arProperties[0] instanceof int[])
        {
            lRetVal = HssConn.HssQryGetLayerPropertyInt(m_hSession, cursor, iEdge, iLayer, rstID, (int[])arProperties[0]);
        }
        if (arProperties[0] instanceof long[])
        {
            lRetVal = HssConn.HssQryGetLayerPropertyLong(m_hSession, cursor, iEdge, iLayer, rstID,
                                                         (long[])arProperties[0]);
        }
        if (arProperties[0] instanceof float[])
        {
            lRetVal = HssConn.HssQryGetLayerPropertyFloat(m_hSession, cursor, iEdge, iLayer, rstID,
                                                          (float[])arProperties[0]);
        }
        if (arProperties[0] instanceof double[])
        {
            lRetVal = HssConn.HssQryGetLayerPropertyDouble(m_hSession, cursor, iEdge, iLayer, rstID,
                                                           (double[])arProperties[0]);
        }

        // Any non-zero code throws, including the -1 left when no type matched.
        if (lRetVal != 0)
        {
            throw HssAdmGetErrors(cursor, "7111", lRetVal); // Error retrieving hss data
        }

        return lRetVal;
    }

    /**
     * Retrieve estimated member query result count
     *
     * @param       rCursor             cursor
     * @param       aiCount             out: returned count
     */
    public int HssQryEstimateMemberQueryResultCount(Object rCursor, int[] aiCount) throws APException
    {
        int lRetVal = -1;
        int[] cursor = (int [])rCursor;

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }
        // Errors are reported under key 7101.
        lRetVal = HssConn.HssQryEstimateMemberQueryResultCount(m_hSession, cursor, aiCount);
        if (lRetVal != 0)
        {
            throw HssAdmGetErrors(cursor, "7101", lRetVal); // Error retrieving hss data
        }

        return lRetVal;
    }

    /**
    * Evaluate the MemberQuery, which is specified before on the cursor.
    * A query could be performed on a location, a dimension is assigned to store the results of member query
    *
    * @param       rCursor             cursor
    * @param       iStartIndex         start index of member query
    * @param       iMaxCount           maximum count
    */
    public int HssQryMemberPerformOp(Object rCursor, int iStartIndex, int iMaxCount) throws APException
    {
        int lRetVal = -1;
        int[] cursor = (int [])rCursor;

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }
        // Evaluates up to iMaxCount members starting at iStartIndex. A failure is reported under
        // key 7102.
        lRetVal = HssConn.HssQryMemberPerformOp(m_hSession, cursor, iStartIndex, iMaxCount);
        if (lRetVal != 0)
        {
            throw HssAdmGetErrors(cursor, "7102", lRetVal); // Error retrieving hss data
        }

        return lRetVal;
    }

    /**
     * Retrieve the result count of the query.
     *
     * @param       rCursor             Cursor
     * @param       ppiCount            Out: count of query result
     */
    public int HssQryGetMemberQueryResultCount(Object rCursor, int[] aiCount) throws APException
    {
        int lRetVal = -1;
        int[] cursor = (int [])rCursor;

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }
        // Errors are reported under key 7103.
        lRetVal = HssConn.HssQryGetMemberQueryResultCount(m_hSession, cursor, aiCount);
        if (lRetVal != 0)
        {
            throw HssAdmGetErrors(cursor, "7103", lRetVal); // Error retrieving hss data
        }

        return lRetVal;
    }

    /**
     * Retrieve the number of members which are available in property arrays.
     *
     * @param       rCursor             Cursor
     * @param       aiCount             out: member property count
     */
    public int HssQryGetMemberPropertyCount(Object rCursor, int[] aiCount) throws APException
    {
        int lRetVal = -1;
        int[] cursor = (int [])rCursor;

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }
        // Errors are reported under key 7104.
        lRetVal = HssConn.HssQryGetMemberPropertyCount(m_hSession, cursor, aiCount);
        if (lRetVal != 0)
        {
            throw HssAdmGetErrors(cursor, "7104", lRetVal); // Error retrieving hss data
        }

        return lRetVal;
    }

    /**
      * Retrieve a Property Type attributes.
      *
      * @param       name                    out: member property ID
      * @param       description             out: member property name.
      * @param       validationType          out: member property type
      */
    public int HssQryGetMemberPropertyTypes(Object rCursor, String[] arstID, String[] arstDisplayName, int[] aiTypes)
            throws APException
    {
        int lRetVal = -1;
        int[] cursor = (int [])rCursor;

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }
        // Errors are reported under key 7110.
        lRetVal = HssConn.HssQryGetMemberPropertyTypes(m_hSession, cursor, arstID, arstDisplayName, aiTypes);
        if (lRetVal != 0)
        {
            throw HssAdmGetErrors(cursor, "7110", lRetVal); // Error retrieving hss data
        }

        return lRetVal;
    }

    /**
     * Get the string enumeration count.
     *
     * @param       rCursor             Cursor
     * @param       rstID               IN: member property id
     * @param       aiCount             OUT: count of string enumeration
     */
    public int HssQryGetMemberPropertyEnumCount(Object rCursor, String rstID, int[] aiCount) throws APException
    {
        int lRetVal = -1;
        int[] cursor = (int [])rCursor;

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }
        // Errors are reported under key 7106.
        lRetVal = HssConn.HssQryGetMemberPropertyEnumCount(m_hSession, cursor, rstID, aiCount);
        if (lRetVal != 0)
        {
            throw HssAdmGetErrors(cursor, "7106", lRetVal); // Error retrieving hss data
        }

        return lRetVal;
    }

    /**
     * Retrieve the string enumeration.
     *
     * @param       rCursor             Cursor
     * @param       rstID               IN: member property id
     * @param       arstProperties      OUT: String array which is filled with values of hss system.
     * @param       aiEnum              OUT: Integer array which is filled with integer values.
     */
    public int HssQryGetMemberPropertyEnum(Object rCursor, String rstID, String[] arstProperties, int[] aiEnum)
            throws APException
    {
        int lRetVal = -1;
        int[] cursor = (int [])rCursor;

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }
        // Errors are reported under key 7107.
        lRetVal = HssConn.HssQryGetMemberPropertyEnum(m_hSession, cursor, rstID, arstProperties, aiEnum);
        if (lRetVal != 0)
        {
            throw HssAdmGetErrors(cursor, "7107", lRetVal); // Error retrieving hss data
        }

        return lRetVal;
    }

    /**
     * Retrieve the member property info in the arrays.
     *
     * @param       rCursor             Cursor
     * @param       rstID               IN: member property id.
     * @param       arProperties        OUT: methods fill the values of the property between iStart and iLength+iStart-1.
     * @param       arPropertyStatus    OUT: pointer to the array with OUT parameters.
     */
    public int HssQryGetMemberProperty(Object rCursor, String rstID, Object[] arProperties, Object[] arPropertyStatus)
            throws APException
    {
        int lRetVal = -1;
        int[] cursor = (int [])rCursor;
        short[] asPropertySatus = null;

        // The status array is optional. A null holder passes null to every native call. A non-null
        // holder must carry a short[] in slot 0, or ClassCastException is thrown.
        if (arPropertyStatus != null)
        {
            asPropertySatus = (short[])arPropertyStatus[0];
        }

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }
        // The value array type picks the native call. With no match, lRetVal stays -1 and the 7108
        // exception follows.
        if (arProperties[0] instanceof String[])
        {
            lRetVal = HssConn.HssQryGetMemberPropertyString(m_hSession, cursor, rstID, (String[])arProperties[0],
                                                            asPropertySatus);
        }
        if (arProperties[0] instanceof boolean[])
        {
            lRetVal = HssConn.HssQryGetMemberPropertyBoolean(m_hSession, cursor, rstID, (boolean[])arProperties[0],
                                                             asPropertySatus);
        }
        if (arProperties[0] instanceof byte[])
        {
            lRetVal = HssConn.HssQryGetMemberPropertyByte(m_hSession, cursor, rstID, (byte[])arProperties[0],
                                                          asPropertySatus);
        }
        if (arProperties[0] instanceof short[])
        {
            lRetVal = HssConn.HssQryGetMemberPropertyShort(m_hSession, cursor, rstID, (short[])arProperties[0],
                                                           asPropertySatus);
        }
        if (arProperties[0] instanceof int[])
        {
            lRetVal = HssConn.HssQryGetMemberPropertyInt(m_hSession, cursor, rstID, (int[])arProperties[0],
                                                         asPropertySatus);
        }
        if (arProperties[0] instanceof long[])
        {
            lRetVal = HssConn.HssQryGetMemberPropertyLong(m_hSession, cursor, rstID, (long[])arProperties[0],
                                                          asPropertySatus);
        }
        if (arProperties[0] instanceof float[])
        {
            lRetVal = HssConn.HssQryGetMemberPropertyFloat(m_hSession, cursor, rstID, (float[])arProperties[0],
                                                           asPropertySatus);
        }
        if (arProperties[0] instanceof double[])
        {
            lRetVal = HssConn.HssQryGetMemberPropertyDouble(m_hSession, cursor, rstID, (double[])arProperties[0],
                                                            asPropertySatus);
        }

        // Any non-zero code throws, the -1 left by an unmatched type included.
        if (lRetVal != 0)
        {
            throw HssAdmGetErrors(cursor, "7108", lRetVal); // Error retrieving hss data
        }

        return lRetVal;
    }

    /**
     * Retrieve number of properties of the block.
     *
     * @param       rCursor             Cursor
     * @param       iEdge               Edge index of the edge layer from which the properties are retrieved.
     * @param       iLayer              Edge layer index of the edge.
     * @param       aiCount             OUT: number of the properties
     */
    public int HssQryGetLayerPropertyCount(Object rCursor, int iEdge, int iLayer, int[] aiCount) throws APException
    {
        int lRetVal = -1;
        int[] cursor = (int [])rCursor;

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }
        // Errors are reported under key 7109.
        lRetVal = HssConn.HssQryGetLayerPropertyCount(m_hSession, cursor, iEdge, iLayer, aiCount);
        if (lRetVal != 0)
        {
            throw HssAdmGetErrors(cursor, "7109", lRetVal); // Error retrieving hss data
        }

        return lRetVal;
    }

    /**
     * Get the block property info in the arrays.
     *
     * @param       rCursor             Cursor
     * @param       iEdge               Edge index of the edge layer from which the properties are retrieved.
     * @param       iLayer              Edge layer index of the edge.
     * @param       arstID              OUT: array of propertys for the block
     * @param       arstDisplayName     OUT: array of names of the hss data block.
     * @param       aiTypes             OUT: array of types of the corresponding property
     */
    public int HssQryGetLayerPropertyTypes(Object rCursor, int iEdge, int iLayer, String[] arstID,
                                           String[] arstDisplayName, int[] aiTypes) throws APException
    {
        int lRetVal = -1;
        int[] cursor = (int [])rCursor;

        if (m_hSession == 0)
        {
            throw HssEnvironment.createException(this, "1004", lRetVal, getLocale());
        }

        // This failure reports key 7010, the same key used by HssQryGetEdgeCellPropertyCount.
        lRetVal = HssConn.HssQryGetLayerPropertyTypes(m_hSession, cursor, iEdge, iLayer, arstID, arstDisplayName,
                                                      aiTypes);
        if (lRetVal != 0)
        {
            throw HssAdmGetErrors(cursor, "7010", lRetVal); // Error retrieving hss data
        }

        return lRetVal;
    }

    /**
     * Retrieve the data of a cube from a table object
     *
     * @param       rObjCursor          cursor of the table
     * @param       rstFunctionName     function name
     * @param       arParameters        parameter list
     *
     * @return      IAPResultSet object
     */
    public IAPResultSet getTabularDataS(Object rObjCursor, String rstFunctionName, Object[] arParameters)
            throws APException
    {
        return null;
    }

    /**
     * Retrieve the data of an operation into input table
     *
     * @param       rObjCursor          cursor of the table
     * @param       rstFunctionName     function name
     * @param       arParameters        parameter list
     *
     * @return      Array of IAPResultSet objects
     */
    public IAPResultSet[] getTabularDataM(Object rObjCursor, String rstFunctionName, Object[] arParameters)
            throws APException
    {
        return new IAPResultSet [0];
    }

    /**
     * Retrieve the specified edge cells
     *
     * @param       rCursor             cursor
     * @param       iStartPage          start page of fetch
     * @param       iEdge               specified edge
     * @param       iStartTuple         start tuple index of fetch
     * @param       iMaxCount           maximum number for the call
     * @param       aiEndPage           start page of next fetch
     * @param       aaiTupleCount       start tuple index and count of tuples of aiEndPage
     */
    public int HssQryFetchEdgeCells(Object rCursor, int iStartPage, int iEdge, int iStartTuple, int iMaxCount,
                                    int[] aiEndPage, int[][] aaiTupleCount)
            throws APException
    {
        return 0;
    }

    /**
     * Retrieve the datacells fetched from server
     *
     * @param       rCursor             cursor
     * @param       iStartPage          start page of fetch cell
     * @param       iStartRow           start row index of fetch cell
     * @param       iMaxRowCount        maximum number of rows of fetch cells.
     * @param       aiEndPage           Out: end page of the next fetch cells call
     * @param       aaiRowCount         Out: row index and row counts of the end page
     */
    public int HssQryFetchDataCells(Object rCursor, int iStartPage, int iStartRow, int iMaxRowCount, int[] aiEndPage,
                                    int[][] aaiRowCount)
            throws APException
    {
        return 0;
    }

    /**
    * Check whether HFM retry is required
    *
    * @param  rException exception for checking. Attention: This function will call
    *                    first and next functions of rException
    *
    * @return <code>true</code> if HFM retry is required
    *         otherwise <code>false</code>
    */
    private boolean isHFMNoAccessError(APException rException)
    {
        APErrorMessage rMessage = null;

        // Scans the messages from the first one and stops at the first whose text contains
        // "0x80070005".
        rException.first();
        while (!rException.done())
        {
            rMessage = rException.item();
            if ((rMessage.getErrorMessage() != null) && (rMessage.getErrorMessage().indexOf("0x80070005") != -1))
            {
                // The iterator is rewound on both exits, so the caller, which goes on to throw
                // this exception, sees its messages from the first one.
                rException.first();
                return true;
            }
            rException.next();
        }
        rException.first();

        return false;
    }
}
