package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPResultSet;
import com.brinera.utility.ADMLogger;
import com.brinera.utility.HssVector;
import com.brinera.utility.Level;

import java.rmi.Naming;
import java.rmi.RemoteException;
import java.util.Locale;

/**
 * Client-side proxy that forwards each IAP_InternalConnSession7 call over RMI to a remote
 * connection session. Remote results come back as HssRMIResultData, and their numbered slots are
 * copied into the caller's out-arrays. Element 0 is used for single values, so every single-value
 * out-array needs at least one element. A RemoteException is always rethrown as APException
 * "1042", and a null handle is rejected locally with "3000" before any remote call. Only
 * HssConnOpenConnection and HssAdmSetDebugLevel look the remote session up; every other forwarding
 * method expects m_remoteConnSession to be set already.
 */
public class HssConnSessionRemote extends HssRemoteSessionRoot implements IAP_InternalConnSession7
{

    /**
     * The remote session is not looked up here; checkConnSession does it on the first
     * HssConnOpenConnection or HssAdmSetDebugLevel call.
     */
    public HssConnSessionRemote()
    {
        m_remoteConnSession = null;
    }

    /**
     * Gets a remote connection session from the ADM server on remoteMachine. A server handle
     * already held by HssAdm for that machine is reused; otherwise the RMI registry at rmiPort is
     * queried. Any failure is logged and rethrown as APException "1041".
     */
    public static IAP_InternalConnSessionRemote getConnSessionRemote(String remoteMachine, String rmiPort, Locale locale) throws APException
    {
        // Example: remoteMachine "localhost" and rmiPort "1099" give "//localhost:1099/ADMServer".
        // The URL is built before the lookup so the debug log can show it.
        String url = "//" + remoteMachine + ":" + rmiPort + "/ADMServer";

        IAP_InternalAdmServer svr = HssAdm.getADMRemoteServer(remoteMachine);
        IAP_InternalConnSessionRemote remoteCS = null;
        try
        {
            // The registry is queried only when HssAdm has no server for this machine; the server
            // found is not kept by this class.
            if (svr == null)
            {
                ADMLogger.logMessage(0, Level.DEBUG, "Performing RMI Registry Naming.lookup("+url+")");

                svr = (IAP_InternalAdmServer)Naming.lookup(url);
            }
            remoteCS = svr.getRemoteConnSession();
            return remoteCS;
        }
        catch(Exception e)
        {
            // Every exception type is caught here, not only RemoteException, so a failed lookup, a
            // bad URL or an unexpected server type all become "1041".
            e.printStackTrace();
            ADMLogger.logError(0, e);
            // The call is static and has no session object, so null is passed and the caller's
            // locale is used for the message.
            throw HssEnvironment.createException(null, "1041", e, locale);
        }
    }

  /*
   * Returns the status of the connection.
   */
   public int getConnectionStatus() throws APException
   {
       try
       {
            // Does not look up the session; a connection must have been opened, or the debug level
            // set, beforehand.
            int result = m_remoteConnSession.getConnectionStatus();
            return result;
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }
    }
    
    public void setLocale(Locale locale)
    {
        super.setLocale(locale);
        // The local locale is always updated first. The remote session is updated only if one has
        // been looked up; a locale set earlier is not pushed to a session looked up later.
        if(m_remoteConnSession != null)
        {
            try
            {
                m_remoteConnSession.setLocale(locale);
            }
            catch(Exception e)
            {
                // A failure to update the remote locale is printed but not rethrown, so changing
                // the locale never fails for the caller.
                e.printStackTrace();
            }
        }
    }
    
  /**
     *    This method closes the specified class cursor
     *    returned by the <B>OpenClassCursor()</B> method.
     *
     *    @param cursor      The handle of the cursor.
     */ 
    public int CloseClassCursor(Object cursor) throws APException
    {
        try
        {
            return m_remoteConnSession.CloseClassCursor(cursor);
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }
    }

   /** 
    *	  This method closes the specified cursor that was opened by the 
    *      <B>OpenObjectQueryCursor</B>() method. 
    *
    *    @param cursor Cursor to close.
    */   
    public int CloseObjectQueryCursor(Object cursor) throws APException
    {
        try
        {
            return m_remoteConnSession.CloseObjectQueryCursor(cursor);
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }
    }
    /**
      *   This method closes a transaction.
      *   @param hTransaction    The handle of the transaction.
      *   @param eDisposition   A constant indicating how to dispose of the transaction.
      */
  
    public int CloseTransaction(Object hTransaction, int eDisposition) throws APException
    {
        try
        {
            return m_remoteConnSession.CloseTransaction(hTransaction, eDisposition);
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }
    }
        
     /**
     *   This method deletes the object. This can only be done within a transaction.
     *   @param hTransaction    The handle of the transaction the object is in
     *   @param hObject    Reference to the object.
     */
    public int DeleteObject(Object hTransaction, Object hObject) throws APException
    {
        // A null transaction is rejected locally with "3000" before any remote call; hObject is
        // not checked here.
        if(hTransaction == null)     throw HssEnvironment.createException(this, "3000", getLocale());
        
        try
        {
            return m_remoteConnSession.DeleteObject(hTransaction, hObject);
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }
    }


    /**
     *   This method executes the specified object action with the given parameter values.
     *   The values returned by the action are placed in pstrReturnValues[0].
     */
    public int ExecuteAction(Object hTransaction, Object hObject, String strAction, String pstrParameterValues, String[] pstrReturnValues) throws APException
    {
        if(hTransaction == null)  throw HssEnvironment.createException(this, "3000", getLocale());
        
        try
        {
            // pstrReturnValues must have at least one element; slot 0 of the result is written to
            // it.
            HssRMIResultData data = m_remoteConnSession.ExecuteAction(hTransaction, hObject, strAction, pstrParameterValues);
                
            //Set OUT value back
            pstrReturnValues[0] = (String)data.getData(0);            
            
            return data.getResult();
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }
    }
    
   /**
     * This method provides details about the action parameter identified by the Cursor.
     * @param Cursor Cursor identifying a specific parameter for an action.
     * @param pstrName Name of the parameter.
     * @param pstrDescription Description of the parameter.
     * @param piDataType Data type of the parameter.
     * @param piStyle
     * @param piOptional
     */                 
    public int GetActionParameterType(Object Cursor, String[] pstrName, String[] pstrDescription, int[] piDataType, int[] piStyle, int[] piOptional) throws APException
    {
        if(Cursor == null)
        {
            throw HssEnvironment.createException(this, "3000", getLocale());  
        }
        
        try
        {

            // Slot order: 0 name, 1 description, then Integer slots 2 to 4 for data type, style
            // and optional. A null Integer slot throws NullPointerException on unboxing.
            HssRMIResultData data = m_remoteConnSession.GetActionParameterType(Cursor);
                
            //Set OUT value back
            pstrName[0] = (String)data.getData(0);            
            pstrDescription[0] = (String)data.getData(1);            
            piDataType[0] = ((Integer) data.getData(2)).intValue();            
            piStyle[0] = ((Integer) data.getData(3)).intValue();            
            piOptional[0] = ((Integer) data.getData(4)).intValue();      
            
            return data.getResult();            
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }
    }
    
     /**
     * This method returns details for the object action type identified by the Cursor. 
     * @param Cursor Cursor identifying a specific action type.
     * @param pstrName Name of the action.
     * @param pstrDescription Description of the action.
     * @param piDataType Data type of the action.
     * @param piStyle
     */       
    public int GetActionType(Object Cursor, String[] pstrName, String[] pstrDescription, int[] piDataType, int[] piStyle) throws APException
    {

        if(Cursor == null)
        {
            throw HssEnvironment.createException(this, "3000", getLocale());  
        }
        
        try
        {

           // Slot order: 0 name, 1 description, 2 data type, 3 style.
           HssRMIResultData data = m_remoteConnSession.GetActionType(Cursor);
                
            //Set OUT value back
            pstrName[0] = (String)data.getData(0);            
            pstrDescription[0] = (String)data.getData(1);            
            piDataType[0] = ((Integer) data.getData(2)).intValue();            
            piStyle[0] = ((Integer) data.getData(3)).intValue();            
            
            return data.getResult();            
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }
    }
    
     /**
     * This method provides details about the association type identified by the Cursor.
     * @param Cursor Cursor identifying a specific association.
     * @param pstrContainedClass Name of the contained class.
     * @param piAssociationType Association type.
     * @param pstrRoleId Role id of the association.
     * @param piToMany
     */        
    public int GetAssociationType(Object Cursor, String[] pstrContainedClass, int[] piAssociationType, String[] pstrRoleId, int[] piToMany) throws APException
    {

        if(Cursor == null)
        {
            throw HssEnvironment.createException(this, "3000", getLocale());  
        }
        
        try
        {
            // Slot order: 0 contained class, 1 association type, 2 role id, 3 to-many flag.
            HssRMIResultData data = m_remoteConnSession.GetAssociationType(Cursor);
                
            //Set OUT value back
            pstrContainedClass[0] = (String)data.getData(0);            
            piAssociationType[0] = ((Integer) data.getData(1)).intValue();            
            pstrRoleId[0] = (String)data.getData(2);            
            piToMany[0] = ((Integer) data.getData(3)).intValue();            
            
            return data.getResult();            
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }
    }


  /**
     *      This method gets an array of connection properties.
     *      @param pstrPropertyNames     Array of property names.
     *      @param pstrPropertyValues    Array of property values.
     *      @param pai_PropertyTypes     Array of property types.
     */
    public int GetDriverProperties(String[] pstrPropertyNames, String[] pstrPropertyValues, int[] pai_PropertyTypes) throws APException
    {

        try
        {
            // The length of pstrPropertyNames is sent as the requested count. The value and type
            // arrays are copied for their own lengths, so all three should be the same length.
            HssRMIResultData data = m_remoteConnSession.GetDriverProperties(pstrPropertyNames.length);
                
            // A null result returns 0 with all out-arrays untouched; success also returns 0, so
            // the remote result code never reaches the caller.
            if(data == null)
                return 0;  
                
            //Set OUT value back
            System.arraycopy(data.getData(0),  0, pstrPropertyNames, 0, pstrPropertyNames.length); 
            System.arraycopy(data.getData(1),  0, pstrPropertyValues, 0, pstrPropertyValues.length); 
            System.arraycopy(data.getData(2),  0, pai_PropertyTypes, 0, pai_PropertyTypes.length); 
            return 0;  
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }
    }
    
    /**
     *  This method returns the number of connection properties.
     *      @param aiPropertiesCount   The number of properties.
     */

    public int GetDriverPropertiesCount(int[] aiPropertiesCount) throws APException
    {
        try
        {
            // Slot 0 is an int[] whose first element is the count; a null result returns 0 and
            // leaves aiPropertiesCount untouched.
            HssRMIResultData data = m_remoteConnSession.GetDriverPropertiesCount();
                
            if(data == null)
                return 0;
                
            //Set OUT value back
            aiPropertiesCount[0] = ((int[])data.getData(0))[0]; 
            return 0;
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }
    }

  /**
    *   This method returns a new or existing object in a transaction.
    *   @param hTransaction The transaction.
    *   @param strObjectPath Object path.
    *   @param bNew  New-object flag.
    *   @return Object handle.
    */

    public Object GetObject(Object hTransaction, String strObjectPath, int bNew) throws APException
    {
        if(hTransaction == null) throw HssEnvironment.createException(this, "3000", getLocale());       
        
        try
        {

           HssRMIResultData data = m_remoteConnSession.GetObject(hTransaction, strObjectPath, bNew);
                
            // Only slot 0 is returned; the remote result code is dropped.
            return data.getData(0);           
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }
    }

    public int GetObjectPropertyValues(Object cursor, String[] pstrProperty1, String[] pstrValue1, String[] pstrProperty2, 
                    String[] pstrValue2, String[] pstrProperty3, String[] pstrValue3, String[] pstrProperty4, 
                    String[] pstrValue4, String[] pstrProperty5, String[] pstrValue5) throws APException
    {
        if(cursor == null) throw HssEnvironment.createException(this, "3000", getLocale());        
        try
        {
            // The ten slots alternate property and value: 0 and 1 for the first pair, up to 8 and
            // 9 for the fifth.
            HssRMIResultData data = m_remoteConnSession.GetObjectPropertyValues(cursor);
                
            //Set OUT value back
            pstrProperty1[0] =  (String)data.getData(0);
            pstrValue1[0] =  (String)data.getData(1);
            pstrProperty2[0] =  (String)data.getData(2);
            pstrValue2[0] =  (String)data.getData(3);
            pstrProperty3[0] =  (String)data.getData(4);
            pstrValue3[0] =  (String)data.getData(5);
            pstrProperty4[0] =  (String)data.getData(6);
            pstrValue4[0] =  (String)data.getData(7);
            pstrProperty5[0] =  (String)data.getData(8);
            pstrValue5[0] =  (String)data.getData(9);
            
            return data.getResult();
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }
    }

   /**
     * Retrieves the characteristics of the property identified by the cursor.
     */               
    public int GetPropertyType(Object cursor, String[] pstrName, int[] pi_Access, int[] pi_DataType, int[] pi_Style, int[] pi_ValidationType, int[] pi_ComputeOnRetrieval, int[] pi_Type84) throws APException
    {
        if(cursor == null)
        {
            throw HssEnvironment.createException(this, "3000", getLocale());  
        }
        else
        {        
            try
            {
                // Slot 0 is the name; slots 1 to 6 are Integers in the order of the int
                // out-arrays.
                HssRMIResultData data = m_remoteConnSession.GetPropertyType(cursor);
                    
                //Set OUT value back
                pstrName[0] =  (String)data.getData(0);
                pi_Access[0] =  ((Integer)data.getData(1)).intValue();
                pi_DataType[0] =  ((Integer)data.getData(2)).intValue();
                pi_Style[0] =  ((Integer)data.getData(3)).intValue();
                pi_ValidationType[0] =  ((Integer)data.getData(4)).intValue();
                pi_ComputeOnRetrieval[0] =  ((Integer)data.getData(5)).intValue();
                pi_Type84[0] =  ((Integer)data.getData(6)).intValue();
               
                return data.getResult();
                    
            }
            catch(RemoteException e)
            {
                throw HssEnvironment.createException(this, "1042", e, getLocale());  
            }                       
        }
    }


     /**
     *      This method returns an enum value and its description for the property
     *      identified by the cursor.
     *      @param cursor
     *      @param pi_EnumValue   Enum value.
     *      @param pstrEnumDescription   Enum description.
     */        
    public int GetPropertyTypeEnumeration(Object cursor, int[] pi_EnumValue, String[] pstrEnumDescription) throws APException
    {
        if(cursor == null)
        {
            throw HssEnvironment.createException(this, "3000", getLocale());  
        }
        else
        {   
            try
            {
                 HssRMIResultData data = m_remoteConnSession.GetPropertyTypeEnumeration(cursor);
                    
                //Set OUT value back
                pi_EnumValue[0] =  ((Integer)data.getData(0)).intValue();
                pstrEnumDescription[0] =  (String)data.getData(1);
                
                return data.getResult();
            }
            catch(RemoteException e)
            {
                throw HssEnvironment.createException(this, "1042", e, getLocale());  
            }           
        }
    }

     /**
     *       This method closes the parameter cursor opened by
     *       <b>HssAdmOpenParameterCursor()</b>.
     *    @param cursor      Parameter cursor. 
     */
    public int HssAdmCloseParameterCursor(Object cursor) throws APException
    {
        try
        {
            return m_remoteConnSession.HssAdmCloseParameterCursor(cursor);
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }
    }

  /**
    *   This method returns the errors for the given error codes as an exception.
    *   @param aiErrorCodes The error codes.
    *   @param pstrErrorFileName  The error resource name.
    *   @param lReturnCode The return code.
    */
    public APException HssAdmGetErrors(int[] aiErrorCodes,String pstrErrorFileName, int lReturnCode) throws APException
    {
        APException exception = null;
        
        try
        {
            exception = m_remoteConnSession.HssAdmGetErrors(aiErrorCodes, pstrErrorFileName, lReturnCode);                        
            // The errors are returned as an exception object, not thrown; the caller decides
            // whether to throw it.
            return exception;
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }    
    }

    
    /**
     *       This method provides details about the function specified by the cursor.
     *    @param cursor      Function cursor identifying a specific function.
     */      
    public int HssAdmGetFunction(Object cursor, String [] pstrName, String [] pstrDescription, String [] pstrScriptSyntax, String [] pstrFunctionExample, int [] piId, int [] piReconciling, int[] piSingleMember) throws APException
    {
        if(cursor == null)
        {
            throw HssEnvironment.createException(this, "3000", getLocale());  
        }
        else
        {      
            try
            {
                HssRMIResultData data = m_remoteConnSession.HssAdmGetFunction(cursor);
                    
                //Set OUT value back
                pstrName[0] = (String) data.getData(0);
                pstrDescription[0] = (String) data.getData(1);
                pstrScriptSyntax[0] = (String) data.getData(2);
                pstrFunctionExample[0] = (String) data.getData(3);
                // Slot 4 is an Integer unboxed into piId; a null slot throws NullPointerException.
                piId[0] = (Integer)data.getData(4);
                piSingleMember[0] = (Integer)data.getData(6);
                // Slot 5 is an array copied for piReconciling.length, so piReconciling must not be
                // longer. Slots 4 and 6 are written before this copy and stay set if it throws.
                System.arraycopy(data.getData(5),  0, piReconciling, 0, piReconciling.length); 
                
                return data.getResult();
            }
            catch(RemoteException e)
            {
                throw HssEnvironment.createException(this, "1042", e, getLocale());  
            }                 
        }
    }

    /**
     *  This method returns the current member property type, name and value.
     *  Members and properties are fetched on first use.
     *      @param ocursor   Cursor to member query results.
     *      @param pType_Indi   Type of the property.
     *      @param pstrPropertyName
     *      @param pstrValue
     *      @return 0, or 1 when there is no current property.
     */
    public int HssAdmGetMemberProperty(Object ocursor,  int[] pType_Indi, String[] pstrPropertyName, String[] pstrValue) throws APException
    {
        if(ocursor == null)  throw HssEnvironment.createException(this, "3000", getLocale()); 
        
        // Only RemoteMemberQueryCursor objects from HssQryOpenMemberQueryCursor are accepted; any
        // other handle throws ClassCastException, which is not wrapped.
        RemoteMemberQueryCursor msCursor = (RemoteMemberQueryCursor)ocursor;
        int ret = 0;
        // Members and their properties are loaded in one round trip on the first read from this
        // cursor. The result code of that load is ignored here.
        if(msCursor.m_members == null)
        {
            HssQryGetAllMembersAndProperties(msCursor);
        }
        PropertyCache propertyCache = msCursor.getCurrentProperty();
        // When there is no current property, 1 is returned and the out-arrays are left untouched.
        if(propertyCache == null)
        {
            ret = 1;
        }
        else
        {
            pType_Indi[0] = propertyCache.m_type;
            pstrPropertyName[0] = propertyCache.m_propertyName;
            pstrValue[0] = propertyCache.m_propertyValue;
        }
        return ret;
    }


     /**
     *      This method provides details about the parameter specified by the cursor. 
     * @param cursor
     * @param pstrName
     * @param pstrDescription
     * @param piDataType
     * @param piStyle
     */       
    public int HssAdmGetParameter(Object cursor, String [] pstrName, String [] pstrDescription, int [] piDataType, int [] piStyle)  throws APException
    {
        if(cursor == null)
        {
            throw HssEnvironment.createException(this, "3000", getLocale());  
        }
        else
        {
            try
            {
                 HssRMIResultData data = m_remoteConnSession.HssAdmGetParameter(cursor);
                    
                //Set OUT value back
                pstrName[0] = (String) data.getData(0);
                pstrDescription[0] = (String) data.getData(1);
                piDataType[0] = (Integer)data.getData(2);
                piStyle[0] = (Integer)data.getData(3);
                
                return data.getResult();
            }
            catch(RemoteException e)
            {
                throw HssEnvironment.createException(this, "1042", e, getLocale());  
            }             
        }
    }
    
    /**
     *      This method opens a cursor to a list of parameters.
     * @param pstrRequestName
     */                
     public Object HssAdmOpenParameterCursor(String pstrRequestName)  throws APException
    {
        Object cursor = null;
        try
        {
             HssRMIResultData data = m_remoteConnSession.HssAdmOpenParameterCursor(pstrRequestName);
            // The parameter cursor is returned raw, not wrapped; close it with
            // HssAdmCloseParameterCursor.
            cursor = data.getData(0);
            return cursor;
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }
    }

    
    public int HssAdmSetDebugLevel(int lDebugLevel) throws APException
    {    
        // The session is looked up first, so the debug level can be set before a connection is
        // opened.
        checkConnSession();
        try
        {
            return m_remoteConnSession.HssAdmSetDebugLevel(lDebugLevel);
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }
    }
    
    /**
     *    This method closes the connection.
     */
    public int HssConnCloseConnection() throws APException
    {
        int ret = 0;
        try
        {
            // The remote session reference is kept after closing; a later open reuses it without a
            // new lookup.
            ret = m_remoteConnSession.HssConnCloseConnection();
            return ret;
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }    

    }

    /**
     *      This function opens a connection to an application, looking up the
     *      remote session first if needed.
     *    @param pstrServerName 
     *    @param pstrApplicationName 
     *    @param pstrUserName 
     *    @param pstrUserPassword 
     */

    public int HssConnOpenConnection(String pstrServerName, String pstrApplicationName, String pstrUserName, String pstrUserPassword) throws APException
    {
        // Looks up the remote session on first use, using m_remoteMachineName and m_rmiPort,
        // before opening the connection.
        checkConnSession();
        try
        {
            int result = m_remoteConnSession.HssConnOpenConnection(pstrServerName, pstrApplicationName, pstrUserName, pstrUserPassword);
            return result;
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }    
    }

    public int HssConnOpenConnection(String pstrDatabaseType, String pstrServerName, String pstrApplicationName, String pstrUserName, String pstrUserPassword) throws APException
    {
        // The same lazy lookup as the four-argument overload.
        checkConnSession();
        try
        {
            int result = m_remoteConnSession.HssConnOpenConnection(pstrDatabaseType, pstrServerName, pstrApplicationName, pstrUserName, pstrUserPassword);
            return result;
        }
        catch(RemoteException e)
        {
            // Only this overload prints the stack trace before wrapping the exception.
            e.printStackTrace();
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }    
    }

    public int HssKeepram(Object ocursor, int iSource, boolean bIsRow, int iInsert, int iStartIndex, int iEdge, int iMemberCount, int iLayer) throws APException
    {
        if(ocursor == null) throw HssEnvironment.createException(this, "3000", getLocale());  
        
        // Only RemoteCubeViewCursor wrappers are accepted; any other handle throws
        // ClassCastException, which is not wrapped.
        RemoteCubeViewCursor cvCursor = (RemoteCubeViewCursor)ocursor;
     
        // The cache is reset before the remote call, so pages and attributes cached before this
        // operation are not served afterwards. The reset happens even if the remote call then
        // fails.
        cvCursor.resetCache();
        // The remote session gets the raw cursor held by the wrapper, never the wrapper itself.
        Object cursor = cvCursor.getRealCursor();
        try
        {
            return m_remoteConnSession.HssKeepram(cursor, iSource, bIsRow, iInsert, iStartIndex, iEdge, iMemberCount, iLayer);
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }            
    }

    /**
     *       This method pivots the CubeView cursor returned by
     *       <b>HssQryPerformOperation()</b>. The local cache is reset first.
     *    @param ocursor
     *    @param lPage
     *    @param lOption
     *    @param lOriRow
     *    @param lOriColumn
     *    @param lOriRows
     *    @param lOriColumns
     *    @param lDesRow
     *    @param lDesColumn
     *    @param lDesRows
     *    @param lDesColumns
     */                
    public int HssPivot(Object ocursor, int lPage, int lOption, int lOriRow, int lOriColumn, int lOriRows, int lOriColumns,
        int lDesRow, int lDesColumn, int lDesRows, int lDesColumns) throws APException
    {
        if(ocursor == null) throw HssEnvironment.createException(this, "3000", getLocale());  
        
        RemoteCubeViewCursor cvCursor = (RemoteCubeViewCursor)ocursor;
     
        // Reset before the remote call for the same reason as in HssKeepram: earlier cached pages
        // must not outlive this operation, even if it fails.
        cvCursor.resetCache();
        Object cursor = cvCursor.getRealCursor();
        try
        {
            return m_remoteConnSession.HssPivot(cursor, lPage, lOption, lOriRow, lOriColumn, lOriRows, lOriColumns, lDesRow, 
                                                lDesColumn, lDesRows, lDesColumns);
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }            

    }

    
    /**
     *      This method closes the cursor identifying the result of a member query.
     *    @param ocursor
     */                
    public int HssQryCloseMemberQueryCursor(Object ocursor) throws APException
    {
        if(ocursor == null) throw HssEnvironment.createException(this, "3000", getLocale());  
        RemoteMemberQueryCursor msCursor = (RemoteMemberQueryCursor)ocursor;
        try
        {
            // Only the remote cursor is closed; the wrapper's m_members are not cleared here.
            return m_remoteConnSession.HssQryCloseMemberQueryCursor(msCursor.getRealCursor());
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }          

    }

    /**
     *      This method closes the cursor identifying the result of a cubeview operation
     *      and clears its local cache. A null cursor is ignored.
     *    @param ocursor The handle of the cursor.
     */
    public int HssQryCloseOperation(Object ocursor) throws APException
    {
        // A null cursor is ignored and 0 returned, unlike the other cursor methods, which throw
        // "3000".
        if(ocursor == null)
        {
            return 0;           
        }
        else
        {
            RemoteCubeViewCursor cvCursor = (RemoteCubeViewCursor)ocursor;        
            // The local cache is cleared before the remote close, so it is dropped even if the
            // remote close fails.
            cvCursor.clearCache();
            Object cursor = cvCursor.getRealCursor();
            try
            {
                return m_remoteConnSession.HssQryCloseOperation(cursor);
            }
            catch(RemoteException e)
            {
                throw HssEnvironment.createException(this, "1042", e, getLocale());  
            }            
        }
    }

    public int HssQryGetAllMembersAndProperties(RemoteMemberQueryCursor msCursor) throws APException
    {
        Object cursor = msCursor.getRealCursor();
        try
        {
            HssRMIResultData data = m_remoteConnSession.HssQryGetAllMembersAndProperties(cursor);
            // m_members is replaced by the vector in slot 0. Afterwards HssQryGetMember and
            // HssAdmGetMemberProperty no longer call back to the remote session.
            msCursor.m_members = (HssVector)data.getData(0);
            return data.getResult();        
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }         
    }


   /**
     *      This method returns the attribute for the specified cell.
     *      The attributes of a page are fetched and cached on first access.
     *   @param  ocursor    Handle to a CubeView result.
     *   @param  piAttribute    Receives the attribute.
     */

    public int HssQryGetAttribute(Object ocursor, int iPage, int iRowDataCell, int [] piAttribute) throws APException
    {
        int ret = 0;
        if(ocursor == null)  throw HssEnvironment.createException(this, "3000", getLocale());
        
        RemoteCubeViewCursor cvCursor = (RemoteCubeViewCursor)ocursor;
        Object cursor = cvCursor.getRealCursor();
        // The first call for a page fetches all attributes of that page in one round trip and
        // keeps them in m_attribute[iPage]. Later calls for the same page read the cache. Example:
        // a call for page 2, cell 0 fetches page 2; a following call for page 2, cell 5 copies
        // m_attribute[2][5] with no remote call. iPage must lie within the array sized by
        // setCache, or ArrayIndexOutOfBoundsException is thrown.
        if(cvCursor.m_attribute[iPage] == null)
        {
            try
            {
                HssRMIResultData d = m_remoteConnSession.HssQryGetAttributePerPage(cursor, iPage);
                cvCursor.m_attribute[iPage] = (int[][])d.getData(0);
                ret = d.getResult();
            } 
            catch(RemoteException e)
            {
                throw HssEnvironment.createException(this, "1042", e, getLocale());  
            }         

        }
        // piAttribute.length values are copied, so piAttribute must not be longer than the cached
        // cell entry.
        System.arraycopy(cvCursor.m_attribute[iPage][iRowDataCell],  0, piAttribute, 0, piAttribute.length); 

        // Only the call that fetched the page returns the remote result code; calls served from
        // the cache return 0.
        return ret;
    }

   /**
     *   This method asks the remote session to abort its current request.
     */
    public void killOwnRequest()  throws APException
    {
        try
        {
            m_remoteConnSession.killOwnRequest();
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }         

    }

   /**
     *    This method returns the data for the specified cell. 
     *    The data of a page is fetched and cached on first access.
     *    @param ocursor The cursor.   
     *    @param iRowDataPage The page index of the cell. 
     *    @param iRowDataCell The cell index.
     *    @param pdData Receives the data for this cell.
     */
    public int HssQryGetData(Object ocursor, int iRowDataPage, int iRowDataCell, double [] pdData) throws APException
    {
        int ret = 0;
        if(ocursor == null)  throw HssEnvironment.createException(this, "3000", getLocale());  
        
        RemoteCubeViewCursor cvCursor = (RemoteCubeViewCursor)ocursor;
        Object cursor = cvCursor.getRealCursor();
        // Same per-page cache as HssQryGetAttribute, kept in m_data. The first access to a page
        // fetches the whole page, and later cells of that page are read locally until the cache is
        // reset or cleared.
        if(cvCursor.m_data[iRowDataPage] == null)
        {        
            try
            {
                HssRMIResultData d = m_remoteConnSession.HssQryGetDataPerPage(cursor, iRowDataPage);
                cvCursor.m_data[iRowDataPage] = (double[][])d.getData(0);
                ret = d.getResult();
            } 
            catch(RemoteException e)
            {
                throw HssEnvironment.createException(this, "1042", e, getLocale());  
            }         
        }
        // pdData.length values are copied, so pdData must not be longer than the cached cell
        // entry.
        System.arraycopy(cvCursor.m_data[iRowDataPage][iRowDataCell],  0, pdData, 0, pdData.length); 
        // The remote result code is returned only by the call that fetched the page; cache hits
        // return 0.
        return ret; 
    }

    /**
     *   This method returns a data property of the specified cell.
     *   The caller preallocates aProperties[0]; its array type and length
     *   define the type and size requested.
     *   @param rOcursor Cursor identifying the CubeView to retrieve data from
     *   @param iPage Page index.
     *   @param iRow Row index.
     *   @param rstPropertyName The id of the property to retrieve.
     *   @param aProperties Upon successful return, aProperties[0] holds the data. 
     */

    public int HssQryGetDataProperty(Object rOcursor, int iPage, int iRow, String rstPropertyName, Object aProperties[]) throws APException
    {
        int ret = 0;
        if(rOcursor == null)
        {
            throw HssEnvironment.createException(this, "3000", getLocale());  
        }
        RemoteCubeViewCursor cvCursor = (RemoteCubeViewCursor)rOcursor;
        Object cursor = cvCursor.getRealCursor();
        int[] aiType = new int[1];
        // The size and type code come from the array the caller preallocated in aProperties[0]; a
        // null entry sends -1 and type 0.
        int iSize = getTypeSize(aProperties[0], aiType);
     
        try
        {
            HssRMIResultData data = m_remoteConnSession.HssQryGetDataProperty(cursor, iPage, iRow, rstPropertyName, iSize, aiType[0]);
                
            // A null result returns 0 and leaves aProperties[0] as the caller's preallocated
            // array.
            if(data == null)
                return 0;  
                
            //Set OUT value back
            aProperties[0] = ((Object []) data.getData(0))[0]; 
            return 0;
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }
    }


    /*  HssQryGetDataPropertyEnum 
    *
    *      Returns the enum values of a data property.
    *
    *  Parameters:
    *   rOcursor - Cursor identifying the CubeView to retrieve data from
    *   rstPropertyName - String identifying the property to retrieve
    */


    public int HssQryGetDataPropertyEnum(Object rOcursor, String rstPropertyName, String [] rpPropertyExample, int [] piType) throws APException
    {
        int ret = 0;
        if(rOcursor == null)
        {
            throw HssEnvironment.createException(this, "3000", getLocale());  
        }
        RemoteCubeViewCursor cvCursor = (RemoteCubeViewCursor)rOcursor;
        Object cursor = cvCursor.getRealCursor();
     
        try
        {
            // rpPropertyExample.length is sent as the requested count; piType is copied for its
            // own length and should match.
            HssRMIResultData data = m_remoteConnSession.HssQryGetDataPropertyEnum(cursor, rstPropertyName, rpPropertyExample.length);
                
            if(data == null)
                return 0;  
                
            //Set OUT value back
            System.arraycopy(data.getData(0),  0, rpPropertyExample, 0, rpPropertyExample.length); 
            System.arraycopy(data.getData(1),  0, piType, 0, piType.length); 
            
            return 0;
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }
    }

    /* HssQryGetDataPropertyEnumCount    
    *
    *   Returns the number of enum values of a data property.
    *
    *  Parameters:
    *   rOcursor - Cursor identifying the CubeView to retrieve data from
    *   rstPropertyName - String identifying the property
    *   rpPropertyCount - Upon successful return, this will hold the count.
    */



    public int HssQryGetDataPropertyEnumCount(Object rOcursor, String rstPropertyName, int[] rpPropertyCount) throws APException
    {
        if(rOcursor == null)
        {
            throw HssEnvironment.createException(this, "3000", getLocale());  
        }
        else
        {       
            RemoteCubeViewCursor cvCursor = (RemoteCubeViewCursor)rOcursor;
            Object cursor = cvCursor.getRealCursor();
            try
            {
                HssRMIResultData data = m_remoteConnSession.HssQryGetDataPropertyEnumCount(cursor, rstPropertyName);
                
                if(data == null)
                    return 0;  
                
                //Set OUT value back
                rpPropertyCount[0] = ((int[])data.getData(0))[0]; 
                return 0;
            }
            catch(RemoteException e)
            {
                throw HssEnvironment.createException(this, "1042", e, getLocale());  
            }
        }
    }

    /* HssQryGetDataPropertyTypes 
    *
    *    Gets the list of data properties that can be retrieved with HssQryGetDataProperty.
    *  Parameters:
    *   rOcursor - Cursor identifying the CubeView to retrieve data from
    *   pazPropertyName        -> Upon successful return, the property ids.
    *   pazPropertyDisplayName -> Upon successful return, the property display names.
    *   prgiPropertySize       -> Upon successful return, the property types.
    */

    public int HssQryGetDataPropertyTypes(Object rOcursor, String[] pazPropertyName, String[] pazPropertyDisplayName, int[] prgiPropertySize) throws APException
    {      
        if(rOcursor == null)
        {
            throw HssEnvironment.createException(this, "3000", getLocale()); 
        }
        else
        {
            RemoteCubeViewCursor cvCursor = (RemoteCubeViewCursor)rOcursor;
            Object cursor = cvCursor.getRealCursor();
            try
            {
               // Only the display-name array length is sent as the requested count, but all three
               // arrays are copied for their own lengths. Keep them the same length.
               HssRMIResultData data = m_remoteConnSession.HssQryGetDataPropertyTypes(cursor, pazPropertyDisplayName.length);
                
                if(data == null)
                    return 0;  
                
                //Set OUT value back
                System.arraycopy(data.getData(0),  0, pazPropertyName, 0, pazPropertyName.length); 
                System.arraycopy(data.getData(1),  0, pazPropertyDisplayName, 0, pazPropertyDisplayName.length); 
                System.arraycopy(data.getData(2),  0, prgiPropertySize, 0, prgiPropertySize.length); 
                return 0;
            }
            catch(RemoteException e)
            {
                throw HssEnvironment.createException(this, "1042", e, getLocale());  
            }
        }
    }


    /**  
     *   This method returns the size of the CubeView result.
     *    @param ocursor Cursor returned from the <B>HssQryPerformOperation()</B> function.
     *    @param iPOVEdge Fixed edge index.
     *    @param iCurrentPage Tuple of the fixed edge.
     *    @param iCurrentEdge Edge index.
     *    @param piLayerTable Upon successful return, the size.
     */

    public int HssQryGetDataSize(Object ocursor, int iPOVEdge, int iCurrentPage, int iCurrentEdge, int [] piLayerTable) throws APException
    {     
        if(ocursor == null)
        {
            throw HssEnvironment.createException(this, "3000", getLocale()); 
        }
        else
        {
            RemoteCubeViewCursor cvCursor = (RemoteCubeViewCursor)ocursor;
            Object cursor = cvCursor.getRealCursor();
           try
            {
                HssRMIResultData d = m_remoteConnSession.HssQryGetDataSize(cursor, iPOVEdge, iCurrentPage, iCurrentEdge);
                // Slot 0 is an Integer unboxed into piLayerTable[0].
                piLayerTable[0] = (Integer)d.getData(0);
                        
                return d.getResult();
            } 
            catch(RemoteException e)
            {
                throw HssEnvironment.createException(this, "1042", e, getLocale());  
            }         
        }

    }

   /**
     *      Retrieves the cell information for a dimension edge.
     *    @param ocursor      The cursor identifying the CubeView result set.
     *    @param iPage
     *    @param iEdge
     *    @param iOrdinalPosition    The index of the cell.
     */


    public int HssQryGetEdgeCell(Object ocursor, int iPage, int iEdge, int iOrdinalPosition, String [] pstrProperty1, int [] pi_Indentation, int [] piProperties) throws APException
    {
        if(ocursor == null)  throw HssEnvironment.createException(this, "3000", getLocale()); 
        
        RemoteCubeViewCursor cvCursor = (RemoteCubeViewCursor)ocursor;
        Object cursor = cvCursor.getRealCursor();
        try
        {
            // This always goes to the remote session; it does not read the edge cells cached by
            // HssQryGetEdgeCells.
            HssRMIResultData data = m_remoteConnSession.HssQryGetEdgeCell(cursor, iPage, iEdge, iOrdinalPosition);
                
            //Set OUT value back
            pstrProperty1[0] = (String)data.getData(0);         
            pi_Indentation[0] = (Integer) data.getData(1);                       
            piProperties[0] = (Integer) data.getData(2);       

            return data.getResult();
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }    
    }

    /**
     *      This method gets a property of an edge cell.
     *   @param  ocursor    The cursor identifying the CubeView result set.
     *   @param  iPage
     *   @param iEdge
     *   @param iOrdinalPosition    The index of the cell.
     *   @param iProperty    The cell property to get.
     *   @param  prqPropertyValue    The value of the cell's property.
     */

    public int HssQryGetEdgeCellProperty(Object ocursor, int iPage, int iEdge, int iOrdinalPosition, int iProperty,  String [] prqPropertyValue ) throws APException
    {      
        if(ocursor == null)  throw HssEnvironment.createException(this, "3000", getLocale()); 
         
        RemoteCubeViewCursor cvCursor = (RemoteCubeViewCursor)ocursor;
        Object cursor = cvCursor.getRealCursor();
        try
        {
            HssRMIResultData data = m_remoteConnSession.HssQryGetEdgeCellProperty(cursor, iPage, iEdge, iOrdinalPosition, iProperty);
                
            //Set OUT value back
            prqPropertyValue[0] = (String)data.getData(0);             
            return data.getResult();
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }      
    }

    /**
     *      Returns an edge cell property.
     *      The caller preallocates aProperties[0]; its array type and length
     *      define the type and size requested.
     *    @param rOcursor        The cursor identifying the CubeView to retrieve data from. 
     *    @param iFixedEdge
     *    @param iFixedEdgeTuple
     *    @param iEdge
     *    @param iLayer
     *    @param rstPropertyName    The id of the property to retrieve.
     *    @param aProperties    Upon successful return, aProperties[0] holds the data.
     */   
    
    public int HssQryGetEdgeCellProperty(Object rOcursor, int iFixedEdge, int iFixedEdgeTuple, int iEdge, int iLayer, String rstPropertyName, Object[] aProperties) throws APException
    { 
        int ret = 0;
        if(rOcursor == null)
        {
            throw HssEnvironment.createException(this, "3000", getLocale());  
        }
        RemoteCubeViewCursor cvCursor = (RemoteCubeViewCursor)rOcursor;
        Object cursor = cvCursor.getRealCursor();
        int[] aiType = new int[1];
        // Same size and type rule as HssQryGetDataProperty: taken from the caller's
        // aProperties[0], -1 and type 0 for null.
        int iSize = getTypeSize(aProperties[0], aiType);
        try
        {
            HssRMIResultData data = m_remoteConnSession.HssQryGetEdgeCellProperty(cursor, iFixedEdge, iFixedEdgeTuple, iEdge, iLayer, rstPropertyName, iSize, aiType[0]);
                
            if(data == null)
                return 0;  
                
            //Set OUT value back
            aProperties[0] = ((Object []) data.getData(0))[0]; 
            return 0;
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }
    }


    /*** HssQryGetEdgeCellPropertyCount 
     *
     *  Gets the number of edge cell properties.
     *  Parameters:
     *   rOcursor - Cursor identifying the CubeView to retrieve data from
     *   rPropertyCount - Upon successful return, the number of properties.
     */

    public int HssQryGetEdgeCellPropertyCount(Object rOcursor, int iEdge, int iPage, int[] rPropertyCount ) throws APException
    {
        int ret = 0;
        if(rOcursor == null)
        {
            throw HssEnvironment.createException(this, "3000", getLocale());  
        }
        RemoteCubeViewCursor cvCursor = (RemoteCubeViewCursor)rOcursor;
        Object cursor = cvCursor.getRealCursor();
     
        try
        {
            // The count is element 0 of the int[] in slot 0; a null result returns 0 without
            // writing rPropertyCount.
            HssRMIResultData data = m_remoteConnSession.HssQryGetEdgeCellPropertyCount(cursor, iEdge, iPage);
                
            if(data == null)
                return 0;  
                
            //Set OUT value back
            rPropertyCount[0] = ((int[])data.getData(0))[0]; 
            return 0;
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }
 
     }


    /**
     *       Gets the enum values of an edge cell property.
     *    @param rOcursor    Cursor identifying the CubeView to retrieve data from. 
     *    @param rstPropertyName    The id of the property.
     *    @param rpPropertyValues   Upon successful return, the enum descriptions.
     *    @param rpProperties   Upon successful return, the enum values.
     */     
    public int HssQryGetEdgeCellPropertyEnum(Object rOcursor, int iIndex, int iFirstCellIndex, String rstPropertyName, String rpPropertyValues[], int rpProperties[]) throws APException
    {   
        int ret = 0;
        if(rOcursor == null)
        {
            throw HssEnvironment.createException(this, "3000", getLocale());  
        }
        RemoteCubeViewCursor cvCursor = (RemoteCubeViewCursor)rOcursor;
        Object cursor = cvCursor.getRealCursor();
     
        try
        {
            // rpPropertyValues.length is the requested count; rpProperties is copied for its own
            // length and should match.
            HssRMIResultData data = m_remoteConnSession.HssQryGetEdgeCellPropertyEnum(cursor, iIndex, iFirstCellIndex, rstPropertyName, rpPropertyValues.length);
                
            if(data == null)
                return 0;  
                
            //Set OUT value back
            System.arraycopy(data.getData(0),  0, rpPropertyValues, 0, rpPropertyValues.length); 
            System.arraycopy(data.getData(1),  0, rpProperties, 0, rpProperties.length); 
            
            return 0;
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }
    }


    /**
     *       Gets the number of enum values of an edge cell property.
     *    @param rOcursor    Cursor identifying the CubeView to retrieve data from. 
     *    @param rstPropertyName    The id of the property.
     *    @param rpPropertyCount   Upon successful return, the count.
     */
    public int HssQryGetEdgeCellPropertyEnumCount(Object rOcursor, int iIndex, int iFirstCellIndex, String rstPropertyName, int[] rpPropertyCount ) throws APException
    {  
        if(rOcursor == null)
        {
            throw HssEnvironment.createException(this, "3000", getLocale());  
        }
        else
        {     
            RemoteCubeViewCursor cvCursor = (RemoteCubeViewCursor)rOcursor;
            Object cursor = cvCursor.getRealCursor();
            try
            {
                HssRMIResultData data = m_remoteConnSession.HssQryGetEdgeCellPropertyEnumCount(cursor, iIndex, iFirstCellIndex, rstPropertyName);
                
                if(data == null)
                    return 0;  
                
                //Set OUT value back
                rpPropertyCount[0] = ((int[])data.getData(0))[0]; 
                return 0;
            }
            catch(RemoteException e)
            {
                throw HssEnvironment.createException(this, "1042", e, getLocale());  
            }
        }
 
     }

    /**
     *      This method retrieves the property type and value for the specified cell.
     *    @param ocursor    The cursor identifying the CubeView result set.
     *    @param pstrPropertyType
     *    @param pstrPropertyValue
     */      
    public int HssQryGetEdgeCellPropertyEx(Object ocursor, int iFixedEdge, int iFixedEdgeIndex, int iPage, int iEdge, int iOrdinalPosition, int iProperty, String [] pstrPropertyType, String [] pstrPropertyValue) throws APException
    {
        if(ocursor == null)  throw HssEnvironment.createException(this, "3000", getLocale()); 
        
        RemoteCubeViewCursor cvCursor = (RemoteCubeViewCursor)ocursor;
        Object cursor = cvCursor.getRealCursor();
        try
        {
            HssRMIResultData data = m_remoteConnSession.HssQryGetEdgeCellPropertyEx(cursor, iFixedEdge, iFixedEdgeIndex, iPage, iEdge, iOrdinalPosition, iProperty);
                
            //Set OUT value back
            pstrPropertyType[0] = (String)data.getData(0);   
            pstrPropertyValue[0] = (String)data.getData(1);   
            return data.getResult();
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }
    } 

    /* 
    *      This method gets a list of properties and their types that can be returned when doing HssQryGetEdgeCellProperty.
    */
    public int HssQryGetEdgeCellPropertyTypes(Object rOcursor, int iEdge, int iLayer, String[] rpstrPropertyName, String[] rpstrPropertyDisplayName, int[] rProperties) throws APException
    {
        if(rOcursor == null)
        {
            throw HssEnvironment.createException(this, "3000", getLocale()); 
        }
        else
        {
            RemoteCubeViewCursor cvCursor = (RemoteCubeViewCursor)rOcursor;
            Object cursor = cvCursor.getRealCursor();
            try
            {
               // The requested count is taken from rpstrPropertyDisplayName.length only; the three
               // out-arrays should share that length.
               HssRMIResultData data = m_remoteConnSession.HssQryGetEdgeCellPropertyTypes(cursor, iEdge, iLayer, rpstrPropertyDisplayName.length);
                
                if(data == null)
                    return 0;  
                
                //Set OUT value back
                System.arraycopy(data.getData(0),  0, rpstrPropertyName, 0, rpstrPropertyName.length); 
                System.arraycopy(data.getData(1),  0, rpstrPropertyDisplayName, 0, rpstrPropertyDisplayName.length); 
                System.arraycopy(data.getData(2),  0, rProperties, 0, rProperties.length); 
                return 0;
            }
            catch(RemoteException e)
            {
                throw HssEnvironment.createException(this, "1042", e, getLocale());  
            }
        }
    }

    /**
     *   This method fetches the cells of a CubeView edge of a page
     *   and stores them in the cursor's cache.
     *    @param ocursor      The cursor to obtain cell information for.
     *    @param iPage    The index of the page.
     *    @param iEdge    The index of the edge.
     */
    public int HssQryGetEdgeCells(Object ocursor, int iPage, int iEdge) throws APException
    {
        if(ocursor == null)
        {
            throw HssEnvironment.createException(this, "3000", getLocale());        
        }
        else        
        {
            RemoteCubeViewCursor cvCursor = (RemoteCubeViewCursor)ocursor;
            Object cursor = cvCursor.getRealCursor();
            try
            {
                // m_layers[iEdge] is cast to short, so a layer count above 32767 wraps: 40000 is
                // sent as -25536. iEdge must lie within m_layers.
                HssRMIResultData data = m_remoteConnSession.HssQryGetEdgeCells(cursor, iPage, iEdge, (short)cvCursor.m_layers[iEdge]);
                // The three slots (String[], int[], int[]) are stored in the cursor cache for this
                // page and edge, replacing what was there.
                cvCursor.setCache(iPage, iEdge, (String [])data.getData(0), (int [])data.getData(1), (int[])data.getData(2));
                return data.getResult();
            }
            catch(RemoteException e)
            {
                throw HssEnvironment.createException(this, "1042", e, getLocale());  
            }
        }
    }

    /**
     *        This method gets the name, key, description, level and generation
     *        of the current member. Members and properties are fetched on first use.
     *        @param ocursor    The member query cursor.
     *        @return 0, or 1 when there is no current member.
     */             
    public int HssQryGetMember(Object ocursor, String [] pstrMember, String [] pstrMemberKey, String [] pstrMemberDescription, short [] piLevel, short [] piGeneration) throws APException
    {
        if(ocursor == null)  throw HssEnvironment.createException(this, "3000", getLocale()); 
        
        RemoteMemberQueryCursor msCursor = (RemoteMemberQueryCursor)ocursor;
        int ret = 0;
        // Lazy load, as in HssAdmGetMemberProperty: the first member read fetches all members and
        // properties, ignoring the load's result code.
        if(msCursor.m_members == null)
        {
            HssQryGetAllMembersAndProperties(msCursor);
        }
        MemberCache member = msCursor.getCurrentMember();
        // No current member: returns 1 and writes none of the out-arrays.
        if(member == null)
        {
            ret = 1;
        }
        else
        {
            pstrMember[0] = member.m_name;
            pstrMemberKey[0] = member.m_key;            
            pstrMemberDescription[0] = member.m_descripton;  
            piLevel[0] = member.m_level;                 
            piGeneration[0] = member.m_generation;                 
        }
        return ret;
    }

/** 
     *    This method creates a cursor for a member query.
     *  Parameters:
     *    cube        ->    String containing the name of a cube.
     *    dimension    ->    String containing the name of a dimension whose members will be retrieved.
     *    query        ->    String containing a member query.
     */
 
    public Object HssQryOpenMemberQueryCursor(String cube, String dimension, String query) throws APException
    {
        Object cursor = null;
        try
        {
            HssRMIResultData data = m_remoteConnSession.HssQryOpenMemberQueryCursor(cube, dimension , query);
            // The raw remote cursor is wrapped locally. Members are not fetched until the first
            // HssQryGetMember or HssAdmGetMemberProperty call.
            cursor = new RemoteMemberQueryCursor(data.getData(0));
            return cursor;
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }
     }
    
  /**
     *      Performs a CubeView query operation.
     *      @param pstrCube    The cube to perform the query on.
     *      @param pstrQuery    The query to be executed.
     *      @param piPages    Receives the data size.
     *      @param piEdges    Receives the number of layers of each edge.
     *      @return A cursor to use in further CubeView operations.
     */                 

    public Object HssQryPerformOperation(String pstrCube, String pstrQuery, int[] piPages, int[] piEdges) throws APException
    {
        Object cursor = null;
        RemoteCubeViewCursor cvCursor = null;
        try
        {
            HssRMIResultData data = m_remoteConnSession.HssQryPerformOperation(pstrCube, pstrQuery);
            
            //Set OUT value back
            System.arraycopy(data.getData(1),  0, piPages, 0, piPages.length); 
            System.arraycopy(data.getData(2),  0, piEdges, 0, piEdges.length); 

            cursor = data.getData(0);
            cvCursor = new RemoteCubeViewCursor(cursor);
            // setCache runs after both arraycopy calls because it sizes the local caches from
            // piPages and piEdges as just filled by the remote result. Placed above the copies, it
            // would size the caches from whatever the caller passed in.
            cvCursor.setCache(piPages, piEdges);
            
            // The caller gets the local wrapper, not the raw remote cursor. Every CubeView method
            // below casts back to RemoteCubeViewCursor, so only cursors returned from here or from
            // HssQryRestoreDriverCubeViewInfo are accepted.
            return cvCursor;
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }
    }

   /**
     *      This method restores the saved state of a cubeview operation
     *      and returns a cursor for it.
     *    @param pData    Saved information.
     */   

    public Object HssQryRestoreDriverCubeViewInfo(Object pData)  throws APException
    {
        Object cursor = null;
        try
        {
            HssRMIResultData data = m_remoteConnSession.HssQryRestoreDriverCubeViewInfo(pData);
            // A null result gives a null cursor, not an exception.
            if(data == null)  return null;
                
            cursor = data.getData(0);        
            // Unlike HssQryPerformOperation, no setCache call sizes the local caches for the
            // restored cursor.
            RemoteCubeViewCursor cvCursor = new RemoteCubeViewCursor(cursor);
            return cvCursor;
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }
    }

   /**
     *      This method saves the state of the cubeview operation identified by the cursor.
     *    @param rCursor    Cursor identifying the CubeView. 
     */
    public Object HssQrySaveDriverCubeViewInfo(Object rCursor) throws APException
    {

        int ret = 0;
        if(rCursor == null)
        {
            throw HssEnvironment.createException(this, "3000", getLocale());  
        }
        RemoteCubeViewCursor cvCursor = (RemoteCubeViewCursor)rCursor;
        Object cursor = cvCursor.getRealCursor();
     
        try
        {
            // Slot 0 is returned as an opaque object meant for HssQryRestoreDriverCubeViewInfo;
            // null when the remote result is null.
            HssRMIResultData data = m_remoteConnSession.HssQrySaveDriverCubeViewInfo(cursor);
                
            if(data == null)
                return null;  
                
            //Set OUT value back
            return data.getData(0); 
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }
    }

    /**
     *       Performs a cubeview zoom operation. The local cache is reset first.
     *    @param ocursor The cursor.
     */     

    public int HssZoom(Object ocursor, int iSortType, boolean bBelow, int iCellRow, int iIdentitiesRow, int iCellColumn, int iIdentitiesColumn, int iAssociate) throws APException
    {         
        if(ocursor == null)
        {
            throw HssEnvironment.createException(this, "3000", getLocale()); 
        }
        else
        {
            RemoteCubeViewCursor cvCursor = (RemoteCubeViewCursor)ocursor;
            // Reset before the remote call, as in HssPivot, so cached pages from before the zoom
            // are dropped even when the remote zoom fails.
            cvCursor.resetCache();
            Object cursor = cvCursor.getRealCursor();
            try
            {
                return m_remoteConnSession.HssZoom(cursor, iSortType, bBelow, iCellRow, iIdentitiesRow, iCellColumn, iIdentitiesColumn, iAssociate);
            }
            catch(RemoteException e)
            {
                throw HssEnvironment.createException(this, "1042", e, getLocale());  
            }            
        }
    }


    /*
     * Moves the cursor to the next object.
     */
    public int NextObject(Object Cursor) throws APException
    {
        if(Cursor == null)
            throw HssEnvironment.createException(this, "3000", getLocale());    
        try
        {
            return m_remoteConnSession.NextObject(Cursor);
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }
    }

   /**
     *    This method opens a class cursor for the given path.
     *    @param mdProviderClassName   The path.
     *    @param mdProviderCLSID   Receives the implementation class.
     */
    public Object OpenClassCursor(String mdProviderClassName, String[] mdProviderCLSID) throws APException
    {
        Object cursor = null;
        try
        {
            HssRMIResultData data = m_remoteConnSession.OpenClassCursor(mdProviderClassName);
            // The implementation class in slot 1 is written to mdProviderCLSID[0] before the
            // cursor in slot 0 is returned.
            mdProviderCLSID[0] = (String)data.getData(1);

            cursor = data.getData(0);                        
            return cursor;
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }
     }


     /** 
     *    This method opens an object query cursor.
     *    @param path       Specifies the path of the object to query. 
     *    @param query      Contains the object query for filtering. 
     */
     public Object OpenObjectQueryCursor(String path, String query) throws APException
     {        
        Object cursor = null;
        try
        {
            HssRMIResultData data = m_remoteConnSession.OpenObjectQueryCursor(path, query);
            // The object query cursor is returned raw; close it with CloseObjectQueryCursor.
            cursor = data.getData(0);
            return cursor;
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }
     }

    
     /**
    *   This method opens a transaction.
    *   @return The transaction.
    */
    public Object OpenTransaction() throws APException
    {
        Object transaction = null;
        try
        {
            HssRMIResultData data = m_remoteConnSession.OpenTransaction();
            // The transaction handle is returned raw. The object methods reject a null handle with
            // "3000".
            transaction = data.getData(0);
            return transaction;
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }
    }

    /**
     *       This method releases the object. This can only be done within a transaction.
     *    @param hTransaction The handle of the transaction the object is in
     *    @param hObject The object to release
     */                     
    public int ReleaseObject(Object hTransaction, Object hObject) throws APException
    {
        if(hTransaction == null)     throw HssEnvironment.createException(this, "3000", getLocale());
        
        try
        {
            return m_remoteConnSession.ReleaseObject(hTransaction, hObject);
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }
    }


    public int SetDriverServices(IAP_InternalDriverServices driverServices) throws APException
    {
        // The driver services are not forwarded to the remote session; this always returns 0.
        return 0;
    }

    /*
    * This method sets the value of an association.
    *
    *   hTransaction    - The transaction the object is in
    *   hToObject      - The object the association comes from
    *   pszRoleId - association id
    *   hFromObject          - The associated object
    */
    
    public int SetObjectAssociationValue(Object hTransaction, Object hToObject, String pszRoleId, Object hFromObject, int bRemoveExistingValues) throws APException
    {
        if(hTransaction == null)  throw HssEnvironment.createException(this, "3000", getLocale());
        
        try
        {
            return m_remoteConnSession.SetObjectAssociationValue(hTransaction, hToObject, pszRoleId , hFromObject, bRemoveExistingValues);
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }

    }

    
    /**
     *       This method positions the object.
     *    @param hTransaction The transaction the object is in
     *    @param hObject The object to position
     *    @param iPositionType The type of position operation
     *    @param hSibling The sibling object
     */                 
    public int SetObjectPosition(Object hTransaction, Object hObject, int iPositionType, Object hSibling) throws APException
    {
        if(hTransaction == null)     throw HssEnvironment.createException(this, "3000", getLocale());
        
        try
        {
            return m_remoteConnSession.SetObjectPosition(hTransaction, hObject, iPositionType, hSibling);
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }
    }


    /**
     *   This method sets the value of a property. 
     *   @param hTransaction The transaction the object is in.
     *   @param hObject The object to set the property value for.
     */
    public int SetObjectPropertyValue(Object hTransaction, Object hObject, String pszPropertyName, String pszValue, int bRemoveExistingValues) throws APException
    {
        if(hTransaction == null)  throw HssEnvironment.createException(this, "3000", getLocale());
        
        try
        {            
            return m_remoteConnSession.SetObjectPropertyValue(hTransaction, hObject, pszPropertyName, pszValue, bRemoveExistingValues);
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }
    }

    public int supportedCSSVersion(String versionID) throws APException
    {
        try
        {
            int result = m_remoteConnSession.supportedCSSVersion(versionID);
            return result;
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }
    }

   /**
    *      This method estimates the member query result count.
    *
    *      @param   ocursor Cursor to member query result.
    *      @param   result Upon successful return, the count.
    */
    public int HssQryEstimateMemberQueryResultCount(Object ocursor, int[] result) throws APException
    {
        int ret = 0;
        if(ocursor == null)
        {
            throw HssEnvironment.createException(this, "3000", getLocale());  
        }
        RemoteMemberQueryCursor cvCursor = (RemoteMemberQueryCursor)ocursor;
        Object cursor = cvCursor.getRealCursor();
     
        try
        {
            HssRMIResultData data = m_remoteConnSession.HssQryEstimateMemberQueryResultCount(cursor);
                
            if(data == null)
                return 0;  
                
            //Set OUT value back
            result[0] = ((int[])data.getData(0))[0]; 
            return 0;
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }
    }

             
   /**
    *      This method executes the member query associated with the cursor.
    *      @param   ocursor Cursor to the member query result.
    *      @param   i_StartIndex Start index.
    *      @param   i_MaxCount Max retrieval number.
    */
    public int HssQryMemberPerformOp(Object ocursor, int i_StartIndex, int i_MaxCount) throws APException
    { 
        int ret = 0;
        if(ocursor == null)
        {
            throw HssEnvironment.createException(this, "3000", getLocale());  
        }
        RemoteMemberQueryCursor cvCursor = (RemoteMemberQueryCursor)ocursor;
        Object cursor = cvCursor.getRealCursor();
        try
        {
            // The local member cache is reset first, so the next member read loads this run's
            // members; the remote result code is returned unchanged.
            cvCursor.initCache();
            ret = m_remoteConnSession.HssQryMemberPerformOp(cursor, i_StartIndex, i_MaxCount);
            return ret;
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }        
    }

   /**
    *      This returns the number of members in the member query result.
    *
    *      @param   ocursor Cursor to member query result.
    *      @param   result Upon successful return, the count.
    */
    public int HssQryGetMemberQueryResultCount(Object ocursor, int[] result) throws APException
    {
        int ret = 0;
        if(ocursor == null)
        {
            throw HssEnvironment.createException(this, "3000", getLocale());  
        }
        RemoteMemberQueryCursor cvCursor = (RemoteMemberQueryCursor)ocursor;
        Object cursor = cvCursor.getRealCursor();
     
        try
        {
            HssRMIResultData data = m_remoteConnSession.HssQryGetMemberQueryResultCount(cursor);
                
            if(data == null)
                return 0;  
                
            //Set OUT value back
            result[0] = ((int[])data.getData(0))[0]; 
            return 0;
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }
    }

   /**
    *      Returns the member property counts in cursorIn[0] and cursorIn[1].
    *
    *      @param   ocursor Cursor to the member query result.
    *      @param   cursorIn Upon successful return, the two counts.
    */

    public int HssQryGetMemberPropertyCount(Object ocursor, int[] cursorIn) throws APException
    {
        int ret = 0;
        if(ocursor == null)
        {
            throw HssEnvironment.createException(this, "3000", getLocale());  
        }
        RemoteMemberQueryCursor cvCursor = (RemoteMemberQueryCursor)ocursor;
        Object cursor = cvCursor.getRealCursor();
     
        try
        {
            HssRMIResultData data = m_remoteConnSession.HssQryGetMemberPropertyCount(cursor);
                
            if(data == null)
                return 0;  
                
            //Set OUT value back
            cursorIn[0] = ((int[])data.getData(0))[0]; 
            // Both counts come from the same int[] in slot 0, elements 0 and 1, so cursorIn needs
            // at least two elements.
            cursorIn[1] = ((int[])data.getData(0))[1]; 
            return 0;
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }
    }    

    /**
    *      Returns the properties and their types that can be returned 
    *      by HssQryGetMemberProperty.
    *
    *      @param   ocursor Cursor to the member query result.
    *      @param   rpstrPropertyName Upon successful return, the property ids.
    *      @param   rpstrPropertyDisplayName Upon successful return, the display names.
    *      @param   piPropertyTypes Upon successful return, the property types.
    */
    public int HssQryGetMemberPropertyTypes(Object ocursor, String[] rpstrPropertyName, String[] rpstrPropertyDisplayName, int[] piPropertyTypes) throws APException
    {
        int ret = 0;
        if(ocursor == null)
        {
            throw HssEnvironment.createException(this, "3000", getLocale());  
        }
        RemoteMemberQueryCursor cvCursor = (RemoteMemberQueryCursor)ocursor;
        Object cursor = cvCursor.getRealCursor();
     
        try
        {
            // The requested count is rpstrPropertyDisplayName.length; rpstrPropertyName and
            // piPropertyTypes are copied for their own lengths and should match it.
            HssRMIResultData data = m_remoteConnSession.HssQryGetMemberPropertyTypes(cursor, rpstrPropertyDisplayName.length);
                
            if(data == null)
                return 0;  
                
            //Set OUT value back
            System.arraycopy(data.getData(0),  0, rpstrPropertyName, 0, rpstrPropertyName.length); 
            System.arraycopy(data.getData(1),  0, rpstrPropertyDisplayName, 0, rpstrPropertyDisplayName.length); 
            System.arraycopy(data.getData(2),  0, piPropertyTypes, 0, piPropertyTypes.length); 
            return 0;
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }
    }
    
    /*
     *  HssQryGetMemberPropertyEnumCount 
     *
     *   Returns the number of enum values of a member property.
     *  Parameters:
     *      rProperties >    Upon successful return, this will hold the count.
     */
    public int HssQryGetMemberPropertyEnumCount(Object rOcursor, String rstPropertyType, int[] rProperties ) throws APException
    {
        if(rOcursor == null)
        {
            throw HssEnvironment.createException(this, "3000", getLocale());  
        }
        else
        {
            RemoteMemberQueryCursor cvCursor = (RemoteMemberQueryCursor)rOcursor;
            Object cursor = cvCursor.getRealCursor();
            try
            {
                HssRMIResultData data = m_remoteConnSession.HssQryGetMemberPropertyEnumCount(cursor, rstPropertyType);
                
                if(data == null)
                    return 0;  
                
                //Set OUT value back
                rProperties[0] = ((int[])data.getData(0))[0]; 
                return 0;
            }
            catch(RemoteException e)
            {
                throw HssEnvironment.createException(this, "1042", e, getLocale());  
            }
        }
    }

    /*     
     *  HssQryGetMemberPropertyEnum 
     *
     *    Returns the enum values of a member property.
     *  Parameters:
     *      rOcursor    ->    Cursor identifying the member set to retrieve data from
     *      rstPropertyType    ->    The id of the property
     *      rpstrPropertyValue    ->    Upon successful return, the enum descriptions.
     *      iEnum    ->    Upon successful return, the enum values.
     */

    public int HssQryGetMemberPropertyEnum(Object rOcursor, String rstPropertyType, String [] rpstrPropertyValue, int [] iEnum ) throws APException
    {
        int ret = 0;
        if(rOcursor == null)
        {
            throw HssEnvironment.createException(this, "3000", getLocale());  
        }
        RemoteMemberQueryCursor cvCursor = (RemoteMemberQueryCursor)rOcursor;
        Object cursor = cvCursor.getRealCursor();
     
        try
        {
            // The requested count is rpstrPropertyValue.length; iEnum is copied for its own length
            // and should be no longer.
            HssRMIResultData data = m_remoteConnSession.HssQryGetMemberPropertyEnum(cursor, rstPropertyType, rpstrPropertyValue.length);
                
            if(data == null)
                return 0;  
                
            //Set OUT value back
            System.arraycopy(data.getData(0),  0, rpstrPropertyValue, 0, rpstrPropertyValue.length); 
            System.arraycopy(data.getData(1),  0, iEnum, 0, iEnum.length); 
            
            return 0;
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }
    }

    /*
     *  HssQryGetMemberProperty
     *
     *    Returns a member property value. The caller preallocates rpProperties[0];
     *    its array type and length define the type and size requested.
     *    The status is requested only when rpPropertyStatus[0] is not null.
     *  Parameters:
     *      rOcursor    ->    Cursor identifying the member set to retrieve data from
     *      rstPropertyType    ->    The id of the property
     *      rpProperties    ->    Upon successful return, this will hold the data.
     *      rpPropertyStatus    ->    Upon successful return, this will hold the status.
     */
    public int HssQryGetMemberProperty(Object rOcursor, String rstPropertyType, Object [] rpProperties, Object [] rpPropertyStatus) throws APException
    {
        int ret = 0;
        if(rOcursor == null)
        {
            throw HssEnvironment.createException(this, "3000", getLocale());  
        }
        RemoteMemberQueryCursor cvCursor = (RemoteMemberQueryCursor)rOcursor;
        Object cursor = cvCursor.getRealCursor();
        int[] aiType = new int[1];
        // The caller's preallocated rpProperties[0] sets the requested size and type code.
        // Example: a new int[3] sends size 3 with the int[] code. A null entry sends size -1 with
        // type 0.
        int iSize = getTypeSize(rpProperties[0], aiType);
        // The status is requested only when the caller puts a non-null object in
        // rpPropertyStatus[0]. rpPropertyStatus must still have at least one element, or the test
        // itself throws ArrayIndexOutOfBoundsException.
        boolean bHasStatus = rpPropertyStatus[0] != null; 
     
        try
        {
            HssRMIResultData data = m_remoteConnSession.HssQryGetMemberProperty(cursor, rstPropertyType, iSize, aiType[0], bHasStatus);
                
            // A null result returns 0 and leaves rpProperties[0] and rpPropertyStatus[0] as the
            // caller set them.
            if(data == null)
                return 0;  
                
            //Set OUT value back
            rpProperties[0] = ((Object []) data.getData(0))[0]; 
            if(bHasStatus)
                rpPropertyStatus[0] = data.getData(1);              
            return 0;
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }
    }


    /*
     *  HssQryGetLayerPropertyCount
     *
     *  Gets the number of layer properties.
     *  Parameters:
     *   rOcursor - Cursor identifying the CubeView to retrieve data from
     *   piPropertyCount -> Upon successful return, the number of properties.
     */

    public int HssQryGetLayerPropertyCount(Object rOcursor, int iFixedEdge, int iPageIndex, int[] piPropertyCount) throws APException
    {
        int ret = 0;
        if(rOcursor == null)
        {
            throw HssEnvironment.createException(this, "3000", getLocale());  
        }
        RemoteCubeViewCursor cvCursor = (RemoteCubeViewCursor)rOcursor;
        Object cursor = cvCursor.getRealCursor();
     
        try
        {
            HssRMIResultData data = m_remoteConnSession.HssQryGetLayerPropertyCount(cursor, iFixedEdge, iPageIndex);
                
            if(data == null)
                return 0;  
                
            //Set OUT value back
            piPropertyCount[0] = ((int[])data.getData(0))[0]; 
            return 0;
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }
    }

    /**
     *   This method gets the layer properties and their types that can be
     *   returned by HssQryGetLayerProperty.
     *  Parameters:
     *   rOcursor    ->    Cursor identifying the CubeView to retrieve data from.
     *   rpstrPropertyName    -> Upon successful return, the property ids.
     *   rpstrPropertyDisplayName  ->    Upon successful return, the display names.
     *   piPropertySize       ->    Upon successful return, the property types.
     */

    public int HssQryGetLayerPropertyTypes(Object rOcursor, int iFixedEdge, int iPageIndex, String[] rpstrPropertyName, String[] rpstrPropertyDisplayName, int[] piPropertySize) throws APException
    {
        if(rOcursor == null)
        {
            throw HssEnvironment.createException(this, "3000", getLocale()); 
        }
        else
        {
            RemoteCubeViewCursor cvCursor = (RemoteCubeViewCursor)rOcursor;
            Object cursor = cvCursor.getRealCursor();
            try
            {
               // The requested count comes from the display-name array; all three out-arrays
               // should have that same length.
               HssRMIResultData data = m_remoteConnSession.HssQryGetLayerPropertyTypes(cursor, iFixedEdge, iPageIndex, rpstrPropertyDisplayName.length);
                
                if(data == null)
                    return 0;  
                
                //Set OUT value back
                System.arraycopy(data.getData(0),  0, rpstrPropertyName, 0, rpstrPropertyName.length); 
                System.arraycopy(data.getData(1),  0, rpstrPropertyDisplayName, 0, rpstrPropertyDisplayName.length); 
                System.arraycopy(data.getData(2),  0, piPropertySize, 0, piPropertySize.length); 
                return 0;
            }
            catch(RemoteException e)
            {
                throw HssEnvironment.createException(this, "1042", e, getLocale());  
            }
        }
    }


    /*
     * HssQryGetLayerProperty 
     *
     *  Returns a layer property. The caller preallocates aProperties[0];
     *  its array type and length define the type and size requested.
     *  Parameters:
     *   rOcursor - Cursor identifying the CubeView to retrieve data from
     *   iEdge - The edge index.
     *   iLayer - The layer index.
     *   rstPropertyName - The id of the property to retrieve
     *   aProperties - Upon successful return, aProperties[0] holds the data.
     */
   

    public int HssQryGetLayerProperty(Object rOcursor, int iEdge, int iLayer, String rstPropertyName, Object[] aProperties) throws APException
    {
        int ret = 0;
        if(rOcursor == null)
        {
            throw HssEnvironment.createException(this, "3000", getLocale());  
        }
        RemoteCubeViewCursor cvCursor = (RemoteCubeViewCursor)rOcursor;
        Object cursor = cvCursor.getRealCursor();
        int[] aiType = new int[1];
        // Requested size and type come from the caller's preallocated aProperties[0].
        int iSize = getTypeSize(aProperties[0], aiType);
     
        try
        {
            HssRMIResultData data = m_remoteConnSession.HssQryGetLayerProperty(cursor, iEdge, iLayer, rstPropertyName, iSize, aiType[0]);
                
            if(data == null)
                return 0;  
                
            //Set OUT value back
            aProperties[0] = ((Object []) data.getData(0))[0]; 
            return 0;
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }
    }


    /*
     * Not supported by the remote session; always throws.
     */

    public IAPResultSet getTabularDataS(Object rCursor, String rstFunctionName, Object[] apParams) throws APException
    {
        // Always throws "1022", naming this method in the message; there is no remote counterpart.
        throw HssEnvironment.createException(this, "1022", "HssConnSessionRemote.getTabularDataS()", getLocale());
    } 

    /*  
     * Not supported by the remote session; always throws.
     */

    public IAPResultSet[] getTabularDataM(Object rCursor, String rstFunctionName, Object[] apParams) throws APException
    {
        // Always throws "1022" with the method name.
        throw HssEnvironment.createException(this, "1022", "HssConnSessionRemote.getTabularDataM()", getLocale());
    }


    /*  
     * Not supported by the remote session; always throws.
     */


    public int HssQryFetchEdgeCells(Object rOcursor, int iStartPage, int iEdge, int iStartTuple, int iMaxCount, int[] aiEndPage, int[][] aaiTupleCount) throws APException
    {
        // Always throws "1022"; the out-arrays are never written.
        throw HssEnvironment.createException(this, "1022", "HssConnSessionRemote.HssQryFetchEdgeCells()", getLocale());
    }

    /*
     * Not supported by the remote session; always throws.
     */

    public int HssQryFetchDataCells(Object rOcursor, int iStartPage, int iStartRow, int iMaxRowCount, int[] aiEndPage, int[][] aaiRowCount) throws APException
    {
        // Always throws "1022"; the out-arrays are never written.
        throw HssEnvironment.createException(this, "1022", "HssConnSessionRemote.HssQryFetchDataCells()", getLocale());
    }


    public int HssQryGetStringList(Object ocursor, String[] values) throws APException
    {
        int ret = 0;
        if(ocursor == null)  throw HssEnvironment.createException(this, "3000", getLocale()); 
        
        RemoteCubeViewCursor cvCursor = (RemoteCubeViewCursor)ocursor;
        Object cursor = cvCursor.getRealCursor();
        try
        {
            // values.length is sent as the requested count and then copied back, so the remote
            // array must hold at least that many entries.
            HssRMIResultData data = m_remoteConnSession.HssQryGetStringList(cursor, values.length );
            System.arraycopy(data.getData(0),  0, values, 0, values.length); 
            ret = data.getResult();
            return ret;
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }    
    }

    /* HssQryGetDataType 
    *
    *      Returns the data types of the cells of the given page and row.
    *
    *  Parameters:
    *   rOcursor    ->    The cursor identifying the CubeView.
    *   iRowDataPage    The page index.
    *   iDataSet    The row index.
    *   rpDataType    ->    Upon successful return, the data types.
    */


    public int HssQryGetDataType(Object rOcursor, int iRowDataPage, int iDataSet, short[] rpDataType) throws APException
    {
        int ret = 0;
        if(rOcursor == null)  throw HssEnvironment.createException(this, "3000", getLocale()); 
        
        RemoteCubeViewCursor cvCursor = (RemoteCubeViewCursor)rOcursor;
        Object cursor = cvCursor.getRealCursor();
        try
        {
            // The requested count is rpDataType.length, and the same number of entries is copied
            // back from slot 0.
            HssRMIResultData data = m_remoteConnSession.HssQryGetDataType(cursor, iRowDataPage, iDataSet, rpDataType.length );
            System.arraycopy(data.getData(0),  0, rpDataType, 0, rpDataType.length); 
            ret = data.getResult();
            return ret;
        }
        catch(RemoteException e)
        {
            throw HssEnvironment.createException(this, "1042", e, getLocale());  
        }        
    }

    protected void finalize() 
    {  
        // Only drops the reference; the remote connection is not closed here.
        m_remoteConnSession = null;
    }
    
    void setRemoteMachineName(String remoteMachine)
    {
        // Takes effect only at the next lookup, which happens only while no session is held.
        m_remoteMachineName = remoteMachine;
    }
    
    void setRMIPort(String rmiPort)
    {
        m_rmiPort = rmiPort;
    }
    
    String getRemoteMachineName()
    {
        return m_remoteMachineName;
    }
    
    /*
     * Returns the length of the preallocated property array (-1 for null)
     * and stores its type code in aiType[0].
     */
    private int getTypeSize(Object rObj, int[] aiType)
    {
        // A null entry gives -1 and leaves aiType[0] untouched; the callers pass a fresh new
        // int[1], so type 0 is sent.
        if(rObj == null)  return -1;        
        int iSize = 0;
        
        // Only String[] and arrays of boolean, byte, short, int, long, float and double are
        // recognised. Any other object, for example Object[] or char[], gives size 0 and leaves
        // aiType[0] unchanged. The codes are passed to the remote session as they stand.
        if(rObj instanceof String[])
        {
            iSize = ((String[])rObj).length;
            aiType[0] = 3;
        }                                                           
        else if(rObj instanceof boolean[])
        {    
            iSize = ((boolean[])rObj).length;
            aiType[0] = 4;
        }
        else if(rObj instanceof byte[])
        {    
            iSize = ((byte[])rObj).length;
            aiType[0] = 11;
        }                              
        else if(rObj instanceof short[])
        {    
            iSize = ((short[])rObj).length;
            aiType[0] = 12;
        }                        
        else if(rObj instanceof int[])
        {
            iSize = ((int[])rObj).length;
            aiType[0] = 8;
        }                        
        else if(rObj instanceof long[])
        {    
            iSize = ((long[])rObj).length;
            aiType[0] = 14;
        }                        
        else if(rObj instanceof float[])
        {    
            iSize = ((float[])rObj).length;
            aiType[0] = 7;
        }
        else if(rObj instanceof double[])
        {    
            iSize = ((double[])rObj).length;
            aiType[0] = 10;
        }
        return iSize;
    }
    
    private void checkConnSession() throws APException
    {        
        if(m_remoteConnSession == null)
        {
            // The lookup happens only once. Later calls to setRemoteMachineName or setRMIPort have
            // no effect while a session is held.
            m_remoteConnSession = getConnSessionRemote(m_remoteMachineName, m_rmiPort , getLocale());
        }
    }
    
    private IAP_InternalConnSessionRemote m_remoteConnSession = null;        
    /**
     * The default machine used by the lazy lookup when setRemoteMachineName was not called.
     */
    private String m_remoteMachineName ="localhost";
    /**
     * Null until setRMIPort is called. The lookup URL includes it as text, so it must be set
     * before the first lookup unless HssAdm already holds a server for the machine.
     */
    private String m_rmiPort = null;
}
