/*
 * Lists the session operations that can be called through Java RMI. Because the interface extends
 * java.rmi.Remote, each method declares java.rmi.RemoteException as well as APException. Every
 * argument and result that is not itself a remote object is serialized and copied across the call.
 * Handles for cursors, transactions and query objects are typed only as Object, so the compiler
 * cannot check that the right kind of handle reaches the right call. Results come back as an int,
 * an HssRMIResultData or, in one case, an APException value. When a call goes through RMI,
 * anything the server writes into an array argument stays on the server side.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;

/**
 *
 * Defines the methods available from an InternalConnSession object.
 *
 */
public interface IAP_InternalConnSessionRemote extends java.rmi.Remote
{
	public void setConnSessionClassName( String rstDriverPackage_ClassName )
	throws APException, java.rmi.RemoteException;

	public int getConnectionStatus()
	throws APException, java.rmi.RemoteException;

    /**
     * Locale is Serializable, so under RMI the server works on its own copy of the caller's
     * Locale.
     */
    public void setLocale( java.util.Locale aLanguage )
	throws APException, java.rmi.RemoteException;

    public int CloseClassCursor( Object o )
    throws APException, java.rmi.RemoteException;

    public int CloseObjectQueryCursor( Object o )
    throws APException, java.rmi.RemoteException;

    public int CloseTransaction( Object o, int i )
    throws APException, java.rmi.RemoteException;

    public int DeleteObject( Object o, Object o1 )
    throws APException, java.rmi.RemoteException;

    /**
     * Takes two handles plus an action name and a parameter string. The parameters travel as a
     * single String, so any structure they have must be encoded in its text.
     */
    public HssRMIResultData ExecuteAction( Object o, Object o1, String rstActionName, String rstParams )
    throws APException, java.rmi.RemoteException;

    public HssRMIResultData GetActionParameterType( Object parameter )
    throws APException, java.rmi.RemoteException;

    public HssRMIResultData GetActionType( Object o )
    throws APException, java.rmi.RemoteException;

    public HssRMIResultData GetAssociationType( Object o )
    throws APException, java.rmi.RemoteException;

	/**
	 * Takes an int property type, while GetDriverPropertiesCount below takes no arguments at all;
	 * both wrap their answer in HssRMIResultData.
	 */
	public HssRMIResultData GetDriverProperties( int iPropertyType )
	throws APException, java.rmi.RemoteException;

	public HssRMIResultData GetDriverPropertiesCount()
	throws APException, java.rmi.RemoteException;

    public HssRMIResultData GetObject( Object transaction, String rstClassName, int iOptions )
    throws APException, java.rmi.RemoteException;

    public HssRMIResultData GetObjectPropertyValues( Object o )
    throws APException, java.rmi.RemoteException;

    public HssRMIResultData GetPropertyType( Object o )
    throws APException, java.rmi.RemoteException;

    public HssRMIResultData GetPropertyTypeEnumeration( Object o )
    throws APException, java.rmi.RemoteException;

    public int HssAdmCloseParameterCursor( Object cursor )
    throws APException, java.rmi.RemoteException;

	/**
	 * Returns an APException as a value rather than throwing it. The int array of error codes
	 * reaches the server as a serialized copy, so changes made to it there do not reach the
	 * caller.
	 */
	public APException HssAdmGetErrors( int[] airErrors, String rstQueryParam, int iMessageType )
	throws APException, java.rmi.RemoteException;

    public HssRMIResultData HssAdmGetFunction( Object parameter )
    throws APException, java.rmi.RemoteException;

    public HssRMIResultData HssAdmGetMemberProperty( Object parameter )
    throws APException, java.rmi.RemoteException;

    public HssRMIResultData HssAdmGetParameter( Object parameter )
    throws APException, java.rmi.RemoteException;

    public HssRMIResultData HssAdmOpenParameterCursor( String rstFunctionName )
    throws APException, java.rmi.RemoteException;

    public int HssAdmSetDebugLevel( int iDebugLevel )
    throws APException, java.rmi.RemoteException;

    public int HssConnCloseConnection()
    throws APException, java.rmi.RemoteException;

    /**
     * The first of two overloads. This four-string form takes user id and password first and
     * server and application last. Since every argument is a String, a call with the order mixed
     * up between the two overloads still compiles.
     */
    public int HssConnOpenConnection( String rstUserId, String rstPassword, String rstServerName, String rstApplicationName )
    throws APException, java.rmi.RemoteException;

	/**
	 * The five-string form puts server and application first, then user and password, which is the
	 * reverse of the form above, and adds a driver type name.
	 */
	public int HssConnOpenConnection( String rstServerName, String rstApplicationName, String rstUser, String rstPassword, String rstDriverTypeName )
	throws APException, java.rmi.RemoteException;

    /**
     * Has exactly the same parameter list as HssZoom: a handle, one int, a boolean and five more
     * ints.
     */
    public int HssKeepram( Object o, int i, boolean flag, int j, int k, int l, int i1, int j1 )
    throws APException, java.rmi.RemoteException;

    /**
     * Takes a handle and eleven positional ints, so a misplaced argument compiles without any
     * warning.
     */
    public int HssPivot( Object o, int i, int j, int k, int l, int i1, int j1, int k1, int l1, int i2, int j2 )
    throws APException, java.rmi.RemoteException;

    public int HssQryCloseMemberQueryCursor( Object o )
    throws APException, java.rmi.RemoteException;

    public int HssQryCloseOperation( Object o )
    throws APException, java.rmi.RemoteException;

	public HssRMIResultData HssQryGetAllMembersAndProperties( Object o )
	throws APException, java.rmi.RemoteException;

    /**
     * Under RMI, aiLevel is sent to the server as a copy, so the caller's array is not updated by
     * the call.
     */
    public HssRMIResultData HssQryGetAttribute( Object o, int i, int j, int[] aiLevel )
    throws APException, java.rmi.RemoteException;

    public HssRMIResultData HssQryGetAttributePerPage( Object o, int i )
    throws APException, java.rmi.RemoteException;

    /**
     * The same call declared in IAP_InternalConnSession7, here with RemoteException added for RMI.
     */
    public void killOwnRequest()
    throws APException, java.rmi.RemoteException;

    /**
     * Under RMI, the double array ad is a serialized copy, so values the server stores in it are
     * not seen by the caller.
     */
    public HssRMIResultData HssQryGetData( Object o, int i, int j, double[] ad )
    throws APException, java.rmi.RemoteException;

    public HssRMIResultData HssQryGetDataPerPage( Object o, int i )
    throws APException, java.rmi.RemoteException;

    public HssRMIResultData HssQryGetDataProperty( Object o, int i, int j, String rstPropId, int idx, int iPropertyType )
    throws APException, java.rmi.RemoteException;

	public HssRMIResultData HssQryGetDataPropertyEnum( Object o, String rstPropId, int i )
	throws APException, java.rmi.RemoteException;

	public HssRMIResultData HssQryGetDataPropertyEnumCount( Object o, String rstPropertyID )
	throws APException, java.rmi.RemoteException;

    public HssRMIResultData HssQryGetDataPropertyTypes( Object o, int i )
    throws APException, java.rmi.RemoteException;

    public HssRMIResultData HssQryGetDataSize( Object o, int i, int j, int k )
    throws APException, java.rmi.RemoteException;

    public HssRMIResultData HssQryGetEdgeCell( Object o, int i, int j, int k )
    throws APException, java.rmi.RemoteException;

    public HssRMIResultData HssQryGetEdgeCellEx( Object o, int i, int j, int k, int l, int i1 )
    throws APException, java.rmi.RemoteException;

    /**
     * The five-argument overload. The eight-argument form below adds a member property name, an
     * index and a property type.
     */
    public HssRMIResultData HssQryGetEdgeCellProperty( Object o, int i, int j, int k, int l )
    throws APException, java.rmi.RemoteException;

    public HssRMIResultData HssQryGetEdgeCellProperty( Object o, int i, int j, int k, int l, String rstMemberPropertyName, int index, int iPropertyType )
    throws APException, java.rmi.RemoteException;

    public HssRMIResultData HssQryGetEdgeCellPropertyCount( Object o, int i, int j )
    throws APException, java.rmi.RemoteException;

	public HssRMIResultData HssQryGetEdgeCellPropertyEnum( Object o, int i, int j, String rstPropId, int k )
	throws APException, java.rmi.RemoteException;

	public HssRMIResultData HssQryGetEdgeCellPropertyEnumCount( Object o, int i, int j, String rstPropertyID )
	throws APException, java.rmi.RemoteException;

    public HssRMIResultData HssQryGetEdgeCellPropertyEx( Object o, int i, int j, int k, int l, int i1, int j1 )
    throws APException, java.rmi.RemoteException;

    public HssRMIResultData HssQryGetEdgeCellPropertyTypes( Object o, int i, int j, int k )
    throws APException, java.rmi.RemoteException;

    /**
     * The last argument is a short, unlike the int arguments of the other edge-cell calls.
     */
    public HssRMIResultData HssQryGetEdgeCells( Object o, int i, int k, short i1 )
    throws APException, java.rmi.RemoteException;

    public HssRMIResultData HssQryGetMember( Object o )
    throws APException, java.rmi.RemoteException;

    /**
     * Opens from three strings alone, with no handle argument, and returns its result wrapped in
     * HssRMIResultData.
     */
    public HssRMIResultData HssQryOpenMemberQueryCursor( String rstQuery, String rstDimension, String rstOrderBy )
    throws APException, java.rmi.RemoteException;

    public int HssQryMemberPerformOp( Object o, int i, int j )
    throws APException, java.rmi.RemoteException;

	/**
	 * The estimate call and the get-count call below take the same cursor handle and have
	 * identical signatures apart from their names.
	 */
	public HssRMIResultData HssQryEstimateMemberQueryResultCount( Object cursor )
	throws APException, java.rmi.RemoteException;

	public HssRMIResultData HssQryGetMemberQueryResultCount( Object cursor )
	throws APException, java.rmi.RemoteException;

	public HssRMIResultData HssQryGetMemberPropertyCount( Object cursor )
	throws APException, java.rmi.RemoteException;

	public HssRMIResultData HssQryGetMemberPropertyTypes( Object cursor, int iMemIndex)
	throws APException, java.rmi.RemoteException;

    public HssRMIResultData HssQryGetMemberPropertyEnumCount( Object o, String rstPropertyID )
    throws APException, java.rmi.RemoteException;

    public HssRMIResultData HssQryGetMemberPropertyEnum( Object o, String rstPropId, int i )
    throws APException, java.rmi.RemoteException;

    public HssRMIResultData HssQryGetMemberProperty( Object o, String rstPropId, int i, int index, boolean flag )
    throws APException, java.rmi.RemoteException;

    public HssRMIResultData HssQryGetLayerPropertyCount( Object o, int i, int j )
    throws APException, java.rmi.RemoteException;

    public HssRMIResultData HssQryGetLayerPropertyTypes( Object o, int i, int j, int k )
    throws APException, java.rmi.RemoteException;

    public HssRMIResultData HssQryGetLayerProperty( Object o, int i, int j, String rstPropId, int index, int iPropertyType )
    throws APException, java.rmi.RemoteException;

    /**
     * getTabularDataS and getTabularDataM share one signature. Each element of parameters must be
     * serializable for RMI to marshal the array; otherwise the call fails with a RemoteException
     * before it reaches the server.
     */
    public HssRMIResultData getTabularDataS( Object o, String rstSelectClause, Object[] parameters )
    throws APException, java.rmi.RemoteException;

    public HssRMIResultData getTabularDataM( Object o, String rstSelectClause, Object[] parameters )
    throws APException, java.rmi.RemoteException;

    /**
     * Takes a one-dimensional level array and a two-dimensional property array. Like every array
     * argument here, both are copied to the server under RMI.
     */
    public HssRMIResultData HssQryFetchEdgeCells( Object o, int i, int j, int uiEdgeCellCount, int uiPropertyCount, int[] aiLevels, int[][] aaiProperty )
    throws APException, java.rmi.RemoteException;

    public HssRMIResultData HssQryFetchDataCells( Object o, int i, int uiDataCellCount, int uiPropertyCount, int[] aiLevel, int[][] aaiProperty )
    throws APException, java.rmi.RemoteException;

    /**
     * Differs from the IAP_InternalConnSession6 method of the same name: here the fourth argument
     * is an int rather than a short array, and the answer comes back as HssRMIResultData rather
     * than an int.
     */
    public HssRMIResultData HssQryGetDataType( Object o, int i, int j, int k )
    throws APException, java.rmi.RemoteException;

    /**
     * Likewise takes an int member index where the IAP_InternalConnSession6 form takes a String
     * array, and returns HssRMIResultData instead of int.
     */
    public HssRMIResultData HssQryGetStringList( Object o, int p_iMemIndex )
    throws APException, java.rmi.RemoteException;

    /**
     * Like HssQryOpenMemberQueryCursor, takes only strings and no Object handle, unlike most of
     * the other query calls.
     */
    public HssRMIResultData HssQryPerformOperation( String rstQueryParam, String rstOperation )
    throws APException, java.rmi.RemoteException;

    public HssRMIResultData HssQryRestoreDriverCubeViewInfo( Object cursor )
    throws APException, java.rmi.RemoteException;

    public HssRMIResultData HssQrySaveDriverCubeViewInfo( Object cursor )
    throws APException, java.rmi.RemoteException;

    public int HssZoom( Object o, int i, boolean flag, int j, int k, int l, int i1, int j1 )
    throws APException, java.rmi.RemoteException;

    public int NextObject( Object cursor )
    throws APException, java.rmi.RemoteException;

    public HssRMIResultData OpenClassCursor( String name )
    throws APException, java.rmi.RemoteException;

    public HssRMIResultData OpenObjectQueryCursor( String rstSQL, String rstClassName )
    throws APException, java.rmi.RemoteException;

    public HssRMIResultData OpenTransaction()
    throws APException, java.rmi.RemoteException;

    public int ReleaseObject( Object cursor, Object o1 )
    throws APException, java.rmi.RemoteException;

    /**
     * value is typed as a plain Object, so under RMI it must be serializable or remote to be sent
     * at all.
     */
    public int SetObjectAssociationValue( Object cursor, Object o1, String rstAssociationId, Object value, int i1 )
    throws APException, java.rmi.RemoteException;

    public int SetObjectPosition( Object cursor, Object o1, int i1, Object o2 )
    throws APException, java.rmi.RemoteException;

    public int SetObjectPropertyValue( Object o, Object o1, String rstPropId, String rstValue, int i )
    throws APException, java.rmi.RemoteException;

	public int supportedCSSVersion( String rstHybrid )
	throws APException, java.rmi.RemoteException;
}
