/*
 * Declares every remote call of ADM, which adds the CORBA object type to these methods, so clients
 * call them through an ADM reference. Each call returns an int status and passes further results
 * back by setting the value field of its Holder arguments, following the CORBA out-parameter
 * mapping. Handles connect the calls: open and get methods write an int handle into an IntHolder,
 * and later next, get and close methods take that handle as a plain int. Open and close methods
 * pair up by handle kind, for example OpenTransaction with CloseTransaction and
 * OpenObjectQueryCursor with NextObject and CloseObjectQueryCursor.
 */
package com.brinera.ap.adm;

import com.brinera.ap.adm.ADMPackage.DoubleArrayHolder;
import com.brinera.ap.adm.ADMPackage.Long4FixedArrayHolder;
import com.brinera.ap.adm.ADMPackage.Long5FixedArrayHolder;
import com.brinera.ap.adm.ADMPackage.LongArrayHolder;
import com.brinera.ap.adm.ADMPackage.StringSequenceHolder;
import com.brinera.ap.adm.ADMPackage.TwoDimensionDoubleArrayHolder;
import com.brinera.ap.adm.ADMPackage.TwoDimensionLongArrayHolder;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ShortHolder;
import org.omg.CORBA.StringHolder;

/**
* Java interface for the operations of IDL interface ADM.
****/

public interface ADMOperations
{
	/**
	 * Takes a parent handle and a name, and hands the resulting object handle back through
	 * phObject, separate from the int it returns.
	 */
	int GetObject (int hHssSession, int hParentObject, String pszObjectName, int fOptions, IntHolder phObject) ;
	int CloseTransaction (int hHssSession, int hTransaction, int fOptions) ;
	/**
	 * The handle written to phTransaction is the hTransaction that CloseTransaction accepts.
	 */
	int OpenTransaction (int hHssSession, IntHolder phTransaction) ;
	/**
	 * Unlike its neighbours, takes hSession rather than hHssSession, and its text result comes
	 * back in ppResult.
	 */
	int ExecuteAction (int hSession, int hObject, int dwActionCode, String pszActionName, String pszParameters, StringHolder ppResult) ;
	/**
	 * HssKeepram and HssZoom share one parameter shape, nine values with a boolean fourth, so
	 * arguments are matched purely by position.
	 */
	int HssKeepram (int arg1, int arg2, int arg3, boolean arg4, int arg5, int arg6, int arg7, int arg8, int arg9) ;
	int GetPropertyTypeEnumeration (int hHssSession, int hProperty, IntHolder pulLen, StringHolder pEnumValues) ;
	int GetActionParameterType (int hHssSession, int hAction, StringHolder ppszParamName, StringHolder ppszDescription, IntHolder pdwGenericType, IntHolder pdwSize, IntHolder pdwFlags) ;
	int ReleaseObject (int hHssSession, int hObject, int fOptions) ;
	int DeleteObject (int hHssSession, int hObject, int fOptions) ;
	/**
	 * The handle placed in phObjectCursor is the hObjectCursor that NextObject and
	 * CloseObjectQueryCursor take.
	 */
	int OpenObjectQueryCursor (int hHssSession, String pszQueryID, String pszParams, IntHolder phObjectCursor) ;
	int CloseClassCursor (int hHssSession, int hClassCursor) ;
	/**
	 * Unlike the other open methods, it hands back only a count through pulParamCount, with no
	 * handle holder.
	 */
	int HssAdmOpenParameterCursor (int hHssSession, String pszActionID, IntHolder pulParamCount) ;
	int GetPropertyType (int hHssSession, int hObject, StringHolder ppszPropertyName, IntHolder pdwDataType, IntHolder pulLength, IntHolder pulPrecision, IntHolder pulScale, IntHolder pulAttributes, IntHolder pulOrdinal) ;
	int GetActionType (int hHssSession, int hObject, StringHolder ppszActionName, StringHolder ppszDescription, IntHolder pdwParamCount, IntHolder pdwActionCode1) ;
	/**
	 * aulSpares is a fixed-size array holder, so the array set in it must match the size the
	 * helper for that type writes.
	 */
	int HssAdmGetFunction (int hHssSession, int hOperation, StringHolder ppszClassName, StringHolder ppszFuncName, StringHolder ppszReturnType, StringHolder ppszDescription, IntHolder pulParams, Long5FixedArrayHolder aulSpares, IntHolder pfFlags) ;
	int HssAdmCloseParameterCursor (int hHssSession, int hParamCursor) ;
	/**
	 * Fills up to ten string holders in one call, and a caller must still pass all ten even when
	 * it needs fewer values.
	 */
	int GetObjectPropertyValues (int hHssSession, int hObject, StringHolder pasz1, StringHolder pasz2, StringHolder pasz3, StringHolder pasz4, StringHolder pasz5, StringHolder pasz6, StringHolder pasz7, StringHolder pasz8, StringHolder pasz9, StringHolder pasz10) ;
	int HssAdmGetError (int hHssSession, int ulIndex, int dwErrCode, StringHolder sbDesc, IntHolder dwNumArgs, IntHolder dwCategory) ;
	int NextObject (int hHssSession, int hObjectCursor) ;
	int SetObjectAssociationValue (int arg1, int arg2, int arg3, String arg4, int arg5, int arg6) ;
	int CloseObjectQueryCursor (int hHssSession, int hObjectCursor) ;
	int SetObjectPropertyValue (int hHssSession, int hObject, int hProperty, String pszPropertyName, String pszPropertyValue, int fOptions) ;
	int HssPivot (int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7, int arg8, int arg9, int arg10, int arg11, int arg12) ;
	int HssConnDestroySession (int lSessionHandle) ;
	int GetAssociationType (int hHssSession, int hObject, StringHolder ppszAssociationName, IntHolder pdwAssociationType, StringHolder ppszTargetClassID, IntHolder pdwTargetClassKey) ;
	/**
	 * The fifth argument is a short, and results arrive in three holders: a string sequence and
	 * two long-array holders.
	 */
	int HssQryGetEdgeCells (int arg1, int arg2, int arg3, int arg4, short arg5, StringSequenceHolder arg6, LongArrayHolder arg7, LongArrayHolder arg8) ;
	int HssAdmGetErrorCount (int hHssSession, int ulIndex, IntHolder pulNumError) ;
	int HssQryGetEdgeCellEx (int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7, StringHolder haszValue, IntHolder pdwType, IntHolder pdwStatus) ;
	int HssQryGetEdgeCellPropertyEx (int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7, int arg8, StringHolder haszValue, StringHolder haszName) ;
	int HssZoom (int arg1, int arg2, int arg3, boolean arg4, int arg5, int arg6, int arg7, int arg8, int arg9) ;
	/**
	 * Returns one flat array of doubles, while HssQryGetDataPerPage returns a two-dimensional
	 * array for a page.
	 */
	int HssQryGetData (int arg1, int arg2, int arg3, int arg4, DoubleArrayHolder arg5) ;
	int HssQryGetDataPerPage (int hHssSession, int arg2, int arg3, TwoDimensionDoubleArrayHolder arg4) ;
	int HssAdmGetParameter (int hHssSession, int dwIndex, StringHolder ppszParamName, StringHolder ppszValue, IntHolder pdwGenericType, IntHolder pdwFlags) ;
	int HssQryGetAttribute (int arg1, int arg2, int arg3, int arg4, LongArrayHolder arg5) ;
	int HssQryGetMember (int arg1, int arg2, StringHolder arg3, StringHolder arg4, StringHolder arg5, ShortHolder arg6, ShortHolder arg7) ;
	int HssQryCloseMemberQueryCursor (int arg1, int arg2) ;
	int HssAdmGetMemberProperty (int hHssSession, int hParamCursor, IntHolder pdwGenericOrdinal, StringHolder ppszPropName, StringHolder ppszPropValue) ;
	int HssQryGetDataSize (int arg1, int arg2, int arg3, int arg4, int arg5, IntHolder pdwDataSize) ;
	int SetObjectPosition (int arg1, int arg2, int arg3, int arg4, int arg5) ;
	int HssConnOpenConnection (int lSessionHandle, String pszServer, String pszApplication, String pszUser, String pszPassword) ;
	int HssQryCloseOperation (int arg1, int arg2) ;
	int HssQryOpenMemberQueryCursor (int arg1, String arg2, String arg3, String arg4, IntHolder arg5) ;
	int OpenClassCursor (int hHssSession, String pszQueryID, IntHolder phClassCursor, StringHolder ppszDescription) ;
	/**
	 * Two-dimensional counterpart of HssQryGetAttribute, as HssQryGetDataPerPage is for
	 * HssQryGetData.
	 */
	int HssQryGetAttributePerPage (int arg1, int arg2, int arg3, TwoDimensionLongArrayHolder arg4) ;
	int HssQryGetEdgeCell (int arg1, int arg2, int arg3, int arg4, int arg5, StringHolder haszValue, IntHolder pdwType, IntHolder pdwStatus) ;
	int HssConnCloseConnection (int lSessionHandle) ;
	int HssQryGetEdgeCellProperty (int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, StringHolder haszValue) ;
	/**
	 * Passes back an int plus two fixed-size array holders alongside the int status.
	 */
	int HssQryPerformOperation (int arg1, String arg2, String arg3, IntHolder arg4, Long4FixedArrayHolder arg5, Long4FixedArrayHolder arg6) ;
	int HssAdmSetDebugLevel (int hHssSession, int dwDebugLevel) ;
	/**
	 * The session handle it writes to plSessionHandle is the lSessionHandle that the other HssConn
	 * methods accept.
	 */
	int HssConnCreateSession (String pszConnID, IntHolder plSessionHandle) ;
} // interface ADMOperations
