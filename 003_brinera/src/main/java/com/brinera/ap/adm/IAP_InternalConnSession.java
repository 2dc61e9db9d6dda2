/*
 * Base session contract whose calls mostly pass opaque Object handles, return an int and take
 * array parameters, since the int return slot can carry only one value and a callee can write into
 * a caller's array. Open... methods return an Object handle that a matching Close... method takes
 * back as an Object. Every method declares APException, including the one that returns an
 * APException.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;

public interface IAP_InternalConnSession {
	
 	/**
 	 * names, lengths, types and classTypes are separate arrays passed side by side for one handle.
 	 */
 	public int GetAssociationType(Object handle,String[] names,int[] lengths,String[] types,int[] classTypes) throws APException;
	public int GetPropertyType(Object arg_0, String[] arg_1, int[] arg_2, int[] arg_3, int[] arg_4, int[] arg_5, int[] arg_6, int[] arg_7) throws APException;
	public int GetPropertyTypeEnumeration(Object arg_0, int[] arg_1, String[] arg_2) throws APException;

	/**
	 * Of the object calls that follow, only NextObject takes a single handle; the others take two
	 * Object handles ahead of their names, values and ints.
	 */
	public int DeleteObject(Object arg_0, Object arg_1) throws APException;
	public int NextObject(Object arg_0) throws APException;
	public int ReleaseObject(Object arg_0, Object arg_1) throws APException;
	public int SetObjectAssociationValue(Object arg_0, Object arg_1, String arg_2, Object arg_3, int arg_4) throws APException;
	public int SetObjectPosition(Object arg_0, Object arg_1, int arg_2, Object arg_3) throws APException;
	public int SetObjectPropertyValue(Object arg_0, Object arg_1, String arg_2, String arg_3, int arg_4) throws APException;

	public int CloseClassCursor(Object arg_0) throws APException;
	/**
	 * The handle returned here is the one CloseClassCursor takes.
	 */
	public Object OpenClassCursor(String arg_0, String[] arg_1) throws APException;
	
	/**
	 * OpenTransaction takes no arguments; its returned handle is what CloseTransaction takes,
	 * along with an int.
	 */
	public Object OpenTransaction() throws APException;
	public int CloseTransaction(Object arg_0, int arg_1) throws APException;

	/**
	 * Ten String arrays follow the handle, each typed only as String[], so their roles are not
	 * told apart by the signature.
	 */
	public int GetObjectPropertyValues(Object arg_0, String[] arg_1, String[] arg_2, String[] arg_3,
					String[] arg_4, String[] arg_5, String[] arg_6, String[] arg_7, String[] arg_8, String[] arg_9, String[] arg_10)
					throws APException;
	
  public int GetActionParameterType (
      Object handle, 
      String arg_1[], 
      String arg_2[], 
      int arg_3[], 
      int arg_4[], 
      int arg_5[]) 
     throws APException ;

  public int GetActionType(Object arg_0, String[] arg_1,String[] arg_2,int[] arg_3,int[] arg_4) throws APException;

  /**
   * The last parameter is a String array; ACTION_PARAMETER_DELIMETER and MAX_PARAMETER_NUMBER
   * below are declared for action parameters.
   */
  public int ExecuteAction(Object arg_0,Object arg_1,String arg_2,String arg_3,String[]arg_4) throws APException;
	public int HssAdmGetFunction(Object arg_0,String[] arg_1,String[] arg_2,String[] arg_3,String[] arg_4,int[] arg_5,int[] arg_6,int[]arg_7)
		 throws APException;

	public int HssAdmSetDebugLevel(int arg_0) throws APException;
	public Object HssAdmOpenParameterCursor(String arg_0) throws APException;
	public int HssAdmCloseParameterCursor(Object arg_0) throws APException;
	public int HssAdmGetParameter(Object arg_0,String[] arg_1,String[] arg_2,int[] arg_3,int[] arg_4) throws APException;
	public int HssAdmGetMemberProperty(Object arg_0, int[] arg_1, String[] arg_2, String[] arg_3) throws APException;
	
	/**
	 * Returns the APException as a value instead of throwing it, while still declaring APException
	 * for its own failure.
	 */
	public APException HssAdmGetErrors(int[] arg_0,String arg_1,int arg_2) throws APException;
	
	/**
	 * The two overloads differ only by a fifth String argument; both return an int.
	 */
	public int HssConnOpenConnection(String arg_0,String arg_1,String arg_2,String arg_3) throws APException;
	public int HssConnOpenConnection(String arg_0,String arg_1,String arg_2,String arg_3,String arg_4) throws APException;
	public int HssConnCloseConnection() throws APException;
	
	/**
	 * The Ex form below adds two int arguments and a second String array to this signature.
	 */
	public int HssQryGetEdgeCellProperty(Object arg_0,int arg_1,int arg_2,int arg_3, int arg_4, String[] arg_5) throws APException;
  public int HssQryGetEdgeCellPropertyEx(
    Object arg_0,
    int arg_1,
    int arg_2,
    int arg_3,
    int arg_4,
    int arg_5,
    int arg_6,
    String[] arg_7,
    String[] arg_8
  ) throws APException ;	
	/**
	 * Same shape as HssQryGetEdgeCell, with two extra ints, lev and flags, between pos and the
	 * output arrays.
	 */
	public int HssQryGetEdgeCellEx(Object handle,int edge,int hier,int pos,int lev,int flags,String[] name, int[] child, int[] level) throws APException;
	public int HssQryGetEdgeCell(Object handle,int edge,int hier,int pos,String[] name,int[] child, int[] level) throws APException;
	public int HssQryCloseOperation(Object arg_0) throws APException;

	/**
	 * Its returned Object is the handle HssQryCloseOperation takes, and the int arrays sit beside
	 * the two Strings.
	 */
	public Object HssQryPerformOperation(String arg_0,String arg_1,int[] arg_2,int[] arg_3) throws APException;

	
	/**
	 * The object query cursor handle opened below is the one CloseObjectQueryCursor takes.
	 */
	public Object GetObject(Object arg_0, String arg_1, int arg_2) throws APException;
	public Object OpenObjectQueryCursor(String arg_0, String arg_1) throws APException;
	public int CloseObjectQueryCursor(Object arg_0) throws APException;

  /**
   * HssZoom and HssKeepram share one parameter shape: a handle, an int, a boolean, then five ints.
   */
  public int HssZoom(
      Object param1,
      int param2,
      boolean param3,
      int param4,
      int param5,
      int param6,
      int param7,
      int param8) 
     throws APException ;

	/**
	 * Cell data comes back through a double array rather than the int return.
	 */
	public int HssQryGetData(Object arg_0,int arg_1,int arg_2,double[] arg_3) throws APException;
	  	
	public int HssQryGetDataSize(Object arg_0,int arg_1,int arg_2,int arg_3, int[] arg_4) throws APException;
	/**
	 * Takes a handle followed by ten int arguments.
	 */
	public int HssPivot(Object arg_0,int arg_1,int arg_2,int arg_3,int arg_4,int arg_5,int arg_6,int arg_7,int arg_8, int arg_9, int arg_10) throws APException;
	public int HssKeepram(Object arg_0, int arg_1, boolean arg_2, int arg_3,int arg_4,int arg_5,int arg_6,int arg_7) throws APException;

	public int HssQryGetAttribute(Object arg_0,int arg_1,int arg_2,int[] arg_3) throws APException;
	public int HssQryCloseMemberQueryCursor(Object arg_0) throws APException;
	public int HssQryGetMember(Object arg_0,String[] arg_1, String[] arg_2,String[] arg_3,short[]arg_4,short[]arg_5) throws APException;
	/**
	 * Returns the handle HssQryCloseMemberQueryCursor takes; HssQryGetMember uses two short arrays
	 * besides its String arrays.
	 */
	public Object HssQryOpenMemberQueryCursor(String arg_0,String arg_1,String arg_2)throws APException;

  public static final String CSS_USERNAME = "CSS.Token";
  
  /**
   * ACTION_RESULT_DELIMETER is a Java literal holding one backslash character.
   */
  public static final String ACTION_PARAMETER_DELIMETER = "?";
  public static final String ACTION_RESULT_DELIMETER = "\\";
  public static final int MAX_PARAMETER_NUMBER = 5;
  /**
   * 32768, 65536, 131072, 262144 and 524288 are distinct single bits, so any of these values
   * combined with OR can be separated again with AND.
   */
  public static final int IS_HIDDEN = 32768;
  public static final int IS_SUPPORTED_IN_QUERY_FILTER = 65536;
  public static final int IS_SUPPORTED_IN_QUERY_SELECT = 128 * 1024;
  public static final int IS_SUPPORTED_IN_QUERY_SORT = 256 * 1024;
  public static final int IS_REQUIRED = 512 * 1024;
}
