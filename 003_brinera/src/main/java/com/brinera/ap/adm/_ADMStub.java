package com.brinera.ap.adm;

import com.brinera.ap.adm.ADMPackage.DoubleArrayHelper;
import com.brinera.ap.adm.ADMPackage.Long4FixedArrayHelper;
import com.brinera.ap.adm.ADMPackage.Long5FixedArrayHelper;
import com.brinera.ap.adm.ADMPackage.Long5FixedArrayHolder;
import com.brinera.ap.adm.ADMPackage.LongArrayHelper;
import com.brinera.ap.adm.ADMPackage.LongArrayHolder;
import com.brinera.ap.adm.ADMPackage.StringSequenceHelper;
import com.brinera.ap.adm.ADMPackage.StringSequenceHolder;
import com.brinera.ap.adm.ADMPackage.TwoDimensionDoubleArrayHelper;
import com.brinera.ap.adm.ADMPackage.TwoDimensionDoubleArrayHolder;
import com.brinera.ap.adm.ADMPackage.TwoDimensionLongArrayHelper;
import com.brinera.ap.adm.ADMPackage.TwoDimensionLongArrayHolder;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ShortHolder;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

/**
 * Client-side proxy for the ADM interface. Each method sends its arguments in one fixed order,
 * invokes the remote operation, then reads the int status and any out values in the order the
 * server writes them. That order is the whole contract: most values are 4-byte longs, so swapping
 * two writes or two reads still runs but mixes up the values without any error. All operations
 * return an int status from the server; this class never looks at it.
 */
public class _ADMStub extends org.omg.CORBA.portable.ObjectImpl implements ADM {
	/**
	 * public _ADMStub() 
	 */
	public _ADMStub() {
	}

	/**
	 * public _ADMStub(Delegate delegate) 
	 * 
	 * @param delegate
	 */
	public _ADMStub(final Delegate delegate) {
		// The delegate links this stub to an ORB and a target. A stub made with the no-argument
		// constructor needs _set_delegate before any remote call.
		this._set_delegate(delegate);
	}

	/**
	 * public int CloseClassCursor(int hSession, int cursor) 
	 * 
	 * @param hSession
	 * @param cursor
	 * @return int
	 */
	public int CloseClassCursor(final int hSession, final int cursor) {
		// _in starts as null so the finally block can release it even when _request or a write
		// throws before any reply exists. The same lifecycle is used in every method.
		org.omg.CORBA.portable.InputStream _in = null;
		try {
			// The second argument true marks the call as two-way, so _invoke waits for a reply
			// stream.
			final org.omg.CORBA.portable.OutputStream _out = _request("CloseClassCursor", true);
			_out.write_long(hSession);
			_out.write_long(cursor);
			_in = _invoke(_out);
			// The status is always the first value in the reply. Methods with out parameters read
			// them only after it.
			final int __result = _in.read_long();
			return __result;
		} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
			// _in is pointed at the exception's reply stream so the finally block releases that
			// stream too.
			_in = _ex.getInputStream();
			final String _id = _ex.getId();
			// The interface declares no user exceptions, so any application-level exception reply
			// becomes a MARSHAL whose message is the exception's repository id. The reply body is
			// not read; it is only kept so the finally block can release it. Every method below
			// handles it the same way.
			throw new org.omg.CORBA.MARSHAL(_id);
		} catch (final org.omg.CORBA.portable.RemarshalException _rm) {
			// RemarshalException means the ORB wants the same request sent again. The method calls
			// itself with the original arguments, so the retry builds and marshals a fresh request
			// from scratch. Any out holders are refilled only by the retry that succeeds. This
			// retry pattern repeats in every method below.
			return CloseClassCursor(hSession, cursor);
		} finally {
			// This runs on success, on the MARSHAL path and before a remarshal retry returns. Each
			// attempt releases only its own reply.
			_releaseReply(_in);
		}
	} // public int CloseClassCursor(

	/**
	 * public int CloseObjectQueryCursor(int hSession, int Cursor) 
	 * 
	 * @param hSession
	 * @param Cursor
	 * @return int
	 */
	public int CloseObjectQueryCursor(final int hSession, final int Cursor) {
		// Request: hSession, then Cursor. Reply: the status only.
		org.omg.CORBA.portable.InputStream _in = null;
		try {
			final org.omg.CORBA.portable.OutputStream _out = _request("CloseObjectQueryCursor", true);
			_out.write_long(hSession);
			_out.write_long(Cursor);
			_in = _invoke(_out);
			final int __result = _in.read_long();
			return __result;
		} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
			_in = _ex.getInputStream();
			final String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		} catch (final org.omg.CORBA.portable.RemarshalException _rm) {
			return CloseObjectQueryCursor(hSession, Cursor);
		} finally {
			_releaseReply(_in);
		}
	} // public int CloseObjectQueryCursor(

	/**
	 * public int CloseTransaction(int hSession, int hTransaction, int eDisposition) 
	 * 
	 * @param hSession
	 * @param hTransaction
	 * @param eDisposition
	 * @return int
	 */
	public int CloseTransaction(final int hSession, final int hTransaction, final int eDisposition) {
		// Request: hSession, hTransaction, eDisposition. Reply: the status only.
		org.omg.CORBA.portable.InputStream _in = null;
		try {
			final org.omg.CORBA.portable.OutputStream _out = _request("CloseTransaction", true);
			_out.write_long(hSession);
			_out.write_long(hTransaction);
			_out.write_long(eDisposition);
			_in = _invoke(_out);
			final int __result = _in.read_long();
			return __result;
		} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
			_in = _ex.getInputStream();
			final String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		} catch (final org.omg.CORBA.portable.RemarshalException _rm) {
			return CloseTransaction(hSession, hTransaction, eDisposition);
		} finally {
			_releaseReply(_in);
		}
	} // public int CloseTransaction(

	/**
	 * public int DeleteObject(int hSession, int hTransaction, int hObject) 
	 * 
	 * @param hSession
	 * @param hTransaction
	 * @param hObject
	 * @return int
	 */
	public int DeleteObject(final int hSession, final int hTransaction, final int hObject) {
		// Request: hSession, hTransaction, hObject. Reply: the status only.
		org.omg.CORBA.portable.InputStream _in = null;
		try {
			final org.omg.CORBA.portable.OutputStream _out = _request("DeleteObject", true);
			_out.write_long(hSession);
			_out.write_long(hTransaction);
			_out.write_long(hObject);
			_in = _invoke(_out);
			final int __result = _in.read_long();
			return __result;
		} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
			_in = _ex.getInputStream();
			final String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		} catch (final org.omg.CORBA.portable.RemarshalException _rm) {
			return DeleteObject(hSession, hTransaction, hObject);
		} finally {
			_releaseReply(_in);
		}
	} // public int DeleteObject(

	/**
	 * public int ExecuteAction(int hSession, int hTransaction, int hObject, String name, 
	 * 							java.lang.String inValues, StringHolder outValues) 
	 * 
	 * @param hSession
	 * @param hTransaction
	 * @param hObject
	 * @param name
	 * @param inValues
	 * @param outValues
	 * @return int
	 */
	public int ExecuteAction(final int hSession, final int hTransaction,
			final int hObject, final String name, final String inValues, final StringHolder outValues) {
		// Request: three longs, then name and inValues as wide strings. Reply: the status, then
		// one wide string into outValues.
		org.omg.CORBA.portable.InputStream _in = null;
		try {
			final org.omg.CORBA.portable.OutputStream _out = _request("ExecuteAction", true);
			_out.write_long(hSession);
			_out.write_long(hTransaction);
			_out.write_long(hObject);
			_out.write_wstring(name);
			_out.write_wstring(inValues);
			_in = _invoke(_out);
			final int __result = _in.read_long();
			// Out holders are filled only after the status has been read, one field at a time. If
			// reading fails partway, holders already assigned keep their new values and later ones
			// keep their old ones. Every holder passed in must be non-null, because it is written
			// to here.
			outValues.value = _in.read_wstring();
			return __result;
		} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
			_in = _ex.getInputStream();
			final String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		} catch (final org.omg.CORBA.portable.RemarshalException _rm) {
			return ExecuteAction(hSession, hTransaction, hObject, name, inValues, outValues);
		} finally {
			_releaseReply(_in);
		}
	} // public int ExecuteAction(

	/**
	 * public int GetActionParameterType(int hSession, int Cursor, StringHolder name, StringHolder description, 
	 * 								IntHolder dataType, IntHolder style, IntHolder isOptional) 
	 * 
	 * @param hSession
	 * @param Cursor
	 * @param name
	 * @param description
	 * @param dataType
	 * @param style
	 * @param isOptional
	 * @return int
	 */
	public int GetActionParameterType(final int hSession, final int Cursor,
			final StringHolder name, final StringHolder description, final IntHolder dataType, 
			final IntHolder style, final IntHolder isOptional) {
		// Reply after the status: name, description, then dataType, style and isOptional as longs.
		// isOptional travels as a long, not a boolean.
		org.omg.CORBA.portable.InputStream _in = null;
		try {
			final org.omg.CORBA.portable.OutputStream _out = _request("GetActionParameterType", true);
			_out.write_long(hSession);
			_out.write_long(Cursor);
			_in = _invoke(_out);
			final int __result = _in.read_long();
			name.value = _in.read_wstring();
			description.value = _in.read_wstring();
			dataType.value = _in.read_long();
			style.value = _in.read_long();
			isOptional.value = _in.read_long();
			return __result;
		} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
			_in = _ex.getInputStream();
			final String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		} catch (final org.omg.CORBA.portable.RemarshalException _rm) {
			return GetActionParameterType(hSession, Cursor, name, description, dataType, style, isOptional);
		} finally {
			_releaseReply(_in);
		}
	} // public int GetActionParameterType(

	/**
	 * public int GetActionType(int hSession, int Cursor, StringHolder name, StringHolder description, 
	 * 					IntHolder dataType, IntHolder style) 
	 * 
	 * @param hSession
	 * @param Cursor
	 * @param name
	 * @param description
	 * @param dataType
	 * @param style
	 * @return int
	 */
	public int GetActionType(final int hSession, final int Cursor, 
			final StringHolder name, final StringHolder description, 
			final IntHolder dataType, final IntHolder style) {
		// Same reply layout as GetActionParameterType, but without the trailing isOptional.
		org.omg.CORBA.portable.InputStream _in = null;
		try {
			final org.omg.CORBA.portable.OutputStream _out = _request("GetActionType", true);
			_out.write_long(hSession);
			_out.write_long(Cursor);
			_in = _invoke(_out);
			final int __result = _in.read_long();
			name.value = _in.read_wstring();
			description.value = _in.read_wstring();
			dataType.value = _in.read_long();
			style.value = _in.read_long();
			return __result;
		} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
			_in = _ex.getInputStream();
			final String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		} catch (final org.omg.CORBA.portable.RemarshalException _rm) {
			return GetActionType(hSession, Cursor, name, description, dataType, style);
		} finally {
			_releaseReply(_in);
		}
	} // public int GetActionType(

	/**
	 * GetAssociationType(hSession, Cursor, StringHolder containedClass, IntHolder assocType, 
	 * 						StringHolder roleId, IntHolder toMany) 
	 * 
	 * @param hSession
	 * @param Cursor
	 * @param containedClass
	 * @param assocType
	 * @param roleId
	 * @param toMany
	 * @return int
	 */
	public int GetAssociationType(final int hSession, final int Cursor,
			final StringHolder containedClass, 
			final IntHolder assocType, final StringHolder roleId, final IntHolder toMany) {
		// Reply after the status alternates types: containedClass as a string, assocType as a
		// long, roleId as a string, toMany as a long.
		org.omg.CORBA.portable.InputStream _in = null;
		try {
			final org.omg.CORBA.portable.OutputStream _out = _request("GetAssociationType", true);
			_out.write_long(hSession);
			_out.write_long(Cursor);
			_in = _invoke(_out);
			final int __result = _in.read_long();
			containedClass.value = _in.read_wstring();
			assocType.value = _in.read_long();
			roleId.value = _in.read_wstring();
			toMany.value = _in.read_long();
			return __result;
		} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
			_in = _ex.getInputStream();
			final String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		} catch (final org.omg.CORBA.portable.RemarshalException _rm) {
			return GetAssociationType(hSession, Cursor, containedClass, assocType, roleId, toMany);
		} finally {
			_releaseReply(_in);
		}
	} // public int GetAssociationType(

	/**
	 * GetObject(hSession, hTransaction, path, bNew, IntHolder hObject) 
	 * 
	 * @param hSession
	 * @param hTransaction
	 * @param path
	 * @param bNew
	 * @param hObject
	 * @return int
	 */
	public int GetObject(final int hSession, final int hTransaction,
			final String path, final int bNew, final IntHolder hObject) {
		// bNew is sent as a long after path, not as a boolean. Reply: the status, then the object
		// handle in hObject.
		org.omg.CORBA.portable.InputStream _in = null;
		try {
			final org.omg.CORBA.portable.OutputStream _out = _request("GetObject", true);
			_out.write_long(hSession);
			_out.write_long(hTransaction);
			_out.write_wstring(path);
			_out.write_long(bNew);
			_in = _invoke(_out);
			final int __result = _in.read_long();
			hObject.value = _in.read_long();
			return __result;
		} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
			_in = _ex.getInputStream();
			final String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		} catch (final org.omg.CORBA.portable.RemarshalException _rm) {
			return GetObject(hSession, hTransaction, path, bNew, hObject);
		} finally {
			_releaseReply(_in);
		}
	} // public int GetObject(

	/**
	 * GetObjectPropertyValues(hSession, cursor, StringHolder property1, StringHolder value1, StringHolder property2, 
	 * 								StringHolder value2, StringHolder property3, StringHolder value3, StringHolder property4, 
	 * 								StringHolder value4, StringHolder property5, StringHolder value5) 
	 * 
	 * @param hSession
	 * @param cursor
	 * @param property1
	 * @param value1
	 * @param property2
	 * @param value2
	 * @param property3
	 * @param value3
	 * @param property4
	 * @param value4
	 * @param property5
	 * @param value5
	 * @return int
	 */
	public int GetObjectPropertyValues(final int hSession,
			final int cursor, 
			final StringHolder property1, final StringHolder value1, 
			final StringHolder property2, final StringHolder value2, 
			final StringHolder property3, final StringHolder value3, 
			final StringHolder property4, final StringHolder value4, 
			final StringHolder property5, final StringHolder value5) {
		// Reply after the status: five property/value string pairs, read strictly as property1,
		// value1, property2, and so on. All ten holders are overwritten.
		org.omg.CORBA.portable.InputStream _in = null;
		try {
			final org.omg.CORBA.portable.OutputStream _out = _request("GetObjectPropertyValues", true);
			_out.write_long(hSession);
			_out.write_long(cursor);
			_in = _invoke(_out);
			final int __result = _in.read_long();
			property1.value = _in.read_wstring();
			value1.value = _in.read_wstring();
			property2.value = _in.read_wstring();
			value2.value = _in.read_wstring();
			property3.value = _in.read_wstring();
			value3.value = _in.read_wstring();
			property4.value = _in.read_wstring();
			value4.value = _in.read_wstring();
			property5.value = _in.read_wstring();
			value5.value = _in.read_wstring();
			return __result;
		} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
			_in = _ex.getInputStream();
			final String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		} catch (final org.omg.CORBA.portable.RemarshalException _rm) {
			return GetObjectPropertyValues(hSession, cursor, property1, value1, property2, value2, property3, value3, property4, value4, property5, value5);
		} finally {
			_releaseReply(_in);
		}
	} // GetObjectPropertyValues(

	/**
	 * public int GetPropertyType(int hSession, int Cursor, StringHolder name, IntHolder access, 
	 * 						IntHolder dataType, IntHolder style, IntHolder validationType, 
	 * 						IntHolder isCustom, IntHolder driverType
	 * 
	 * @param hSession
	 * @param Cursor
	 * @param name
	 * @param access
	 * @param dataType
	 * @param style
	 * @param validationType
	 * @param isCustom
	 * @param driverType
	 * @return int
	 */
	public int GetPropertyType(final int hSession, final int Cursor, 
			final StringHolder name, 
			final IntHolder access, final IntHolder dataType, 
			final IntHolder style, final IntHolder validationType, 
			final IntHolder isCustom, final IntHolder driverType) {
		// Reply after the status: name as a string, then six longs in this order: access,
		// dataType, style, validationType, isCustom, driverType.
		org.omg.CORBA.portable.InputStream _in = null;
		try {
			final org.omg.CORBA.portable.OutputStream _out = _request("GetPropertyType", true);
			_out.write_long(hSession);
			_out.write_long(Cursor);
			_in = _invoke(_out);
			final int __result = _in.read_long();
			name.value = _in.read_wstring();
			access.value = _in.read_long();
			dataType.value = _in.read_long();
			style.value = _in.read_long();
			validationType.value = _in.read_long();
			isCustom.value = _in.read_long();
			driverType.value = _in.read_long();
			return __result;
		} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
			_in = _ex.getInputStream();
			final String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		} catch (final org.omg.CORBA.portable.RemarshalException _rm) {
			return GetPropertyType(hSession, Cursor, name, access, dataType, style, validationType, isCustom, driverType);
		} finally {
			_releaseReply(_in);
		}
	} // public int GetPropertyType(

	/**
	 * public int GetPropertyTypeEnumeration(int hSession, int cursor, IntHolder valueNum,
	 * 								StringHolder valueString)  
	 * 
	 * @param hSession
	 * @param cursor
	 * @param valueNum
	 * @param valueString
	 * @return int
	 */
	public int GetPropertyTypeEnumeration(final int hSession, final int cursor, 
			final IntHolder valueNum, final StringHolder valueString) {
		// Reply after the status: the numeric value first, then its string.
		org.omg.CORBA.portable.InputStream _in = null;
		try {
			final org.omg.CORBA.portable.OutputStream _out = _request("GetPropertyTypeEnumeration", true);
			_out.write_long(hSession);
			_out.write_long(cursor);
			_in = _invoke(_out);
			final int __result = _in.read_long();
			valueNum.value = _in.read_long();
			valueString.value = _in.read_wstring();
			return __result;
		} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
			_in = _ex.getInputStream();
			final String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		} catch (final org.omg.CORBA.portable.RemarshalException _rm) {
			return GetPropertyTypeEnumeration(hSession, cursor, valueNum, valueString);
		} finally {
			_releaseReply(_in);
		}
	} // public int GetPropertyTypeEnumeration(

	/**
	 * public int HssAdmCloseParameterCursor(int hHssConnSession, int Cursor) 
	 * 
	 * @param hHssConnSession
	 * @param Cursor
	 * @return int
	 */
	public int HssAdmCloseParameterCursor(final int hHssConnSession, final int Cursor) {
		// Request: session handle, then Cursor. Reply: the status only.
		org.omg.CORBA.portable.InputStream _in = null;
		try {
			final org.omg.CORBA.portable.OutputStream _out = _request("HssAdmCloseParameterCursor", true);
			_out.write_long(hHssConnSession);
			_out.write_long(Cursor);
			_in = _invoke(_out);
			final int __result = _in.read_long();
			return __result;
		} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
			_in = _ex.getInputStream();
			final String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		} catch (final org.omg.CORBA.portable.RemarshalException _rm) {
			return HssAdmCloseParameterCursor(hHssConnSession, Cursor);
		} finally {
			_releaseReply(_in);
		}
	} // public int HssAdmCloseParameterCursor(

	/**
	 * public int HssAdmGetError(int hHssConnSession, int cursor, 
	 * 						int error, StringHolder message, IntHolder errorCode, IntHolder severity) 
	 * 
	 * @param hHssConnSession
	 * @param cursor
	 * @param error
	 * @param message
	 * @param errorCode
	 * @param severity
	 * @return int
	 */
	public int HssAdmGetError(final int hHssConnSession, final int cursor,
			final int error, final StringHolder message, 
			final IntHolder errorCode, 
			final IntHolder severity) {
		// Request: hHssConnSession, cursor, then error. Reply after the status: message,
		// errorCode, then severity.
		org.omg.CORBA.portable.InputStream _in = null;
		try {
			final org.omg.CORBA.portable.OutputStream _out = _request("HssAdmGetError", true);
			_out.write_long(hHssConnSession);
			_out.write_long(cursor);
			_out.write_long(error);
			_in = _invoke(_out);
			final int __result = _in.read_long();
			message.value = _in.read_wstring();
			errorCode.value = _in.read_long();
			severity.value = _in.read_long();
			return __result;
		} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
			_in = _ex.getInputStream();
			final String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		} catch (final org.omg.CORBA.portable.RemarshalException _rm) {
			return HssAdmGetError(hHssConnSession, cursor, error, message, errorCode, severity);
		} finally {
			_releaseReply(_in);
		}
	} // public int HssAdmGetError(

	/**
	 * public int HssAdmGetErrorCount(int hHssConnSession, int cursor, IntHolder count) {
	 * 
	 * @param hHssConnSession
	 * @param cursor
	 * @param count
	 * @return int
	 */
	public int HssAdmGetErrorCount(final int hHssConnSession, final int cursor,	final IntHolder count) {
		// Reply after the status: a single long into count.
		org.omg.CORBA.portable.InputStream _in = null;
		try {
			final org.omg.CORBA.portable.OutputStream _out = _request("HssAdmGetErrorCount", true);
			_out.write_long(hHssConnSession);
			_out.write_long(cursor);
			_in = _invoke(_out);
			final int __result = _in.read_long();
			count.value = _in.read_long();
			return __result;
		} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
			_in = _ex.getInputStream();
			final String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		} catch (final org.omg.CORBA.portable.RemarshalException _rm) {
			return HssAdmGetErrorCount(hHssConnSession, cursor, count);
		} finally {
			_releaseReply(_in);
		}
	} // public int HssAdmGetErrorCount(

	/**
	 * public int HssAdmGetFunction(int hHssConnSession, int Cursor, StringHolder name, 
	 * 					StringHolder description, StringHolder scriptSyntax, StringHolder functionExample, 
	 * 					IntHolder id, com.brinera.ap.adm.ADMPackage.Long5FixedArrayHolder parameterIndexes, 
	 * 					IntHolder singleMember) 
	 * 
	 * @param hHssConnSession
	 * @param Cursor
	 * @param name
	 * @param description
	 * @param scriptSyntax
	 * @param functionExample
	 * @param id
	 * @param parameterIndexes
	 * @param singleMember
	 * @return int
	 */
	public int HssAdmGetFunction(final int hHssConnSession, final int Cursor,
			final StringHolder name, final StringHolder description, 
			final StringHolder scriptSyntax, final StringHolder functionExample, 
			final IntHolder id, 
			final Long5FixedArrayHolder parameterIndexes, final IntHolder singleMember) {
		// Reply after the status: four strings (name, description, scriptSyntax, functionExample),
		// then id, then parameterIndexes, then singleMember.
		org.omg.CORBA.portable.InputStream _in = null;
		try {
			final org.omg.CORBA.portable.OutputStream _out = _request("HssAdmGetFunction", true);
			_out.write_long(hHssConnSession);
			_out.write_long(Cursor);
			// parameterIndexes is in-out. The holder's current array is sent before the call and
			// then replaced by the server's array. So the caller must set the holder's value
			// before calling, and must not rely on it staying the same object afterwards.
			Long5FixedArrayHelper.write(_out, parameterIndexes.value);
			_in = _invoke(_out);
			final int __result = _in.read_long();
			name.value = _in.read_wstring();
			description.value = _in.read_wstring();
			scriptSyntax.value = _in.read_wstring();
			functionExample.value = _in.read_wstring();
			id.value = _in.read_long();
			// Read after the id and before singleMember, matching the server's reply order; moving
			// it breaks every read after it.
			parameterIndexes.value = Long5FixedArrayHelper.read(_in);
			singleMember.value = _in.read_long();
			return __result;
		} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
			_in = _ex.getInputStream();
			final String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		} catch (final org.omg.CORBA.portable.RemarshalException _rm) {
			return HssAdmGetFunction(hHssConnSession, Cursor, name, description, scriptSyntax, functionExample, id, parameterIndexes, singleMember);
		} finally {
			_releaseReply(_in);
		}
	} // public int HssAdmGetFunction(

	/**
	 * public int HssAdmGetMemberProperty(int hHssConnSession, int cursor, 
	 * 						IntHolder typeIndi, StringHolder propertyName, StringHolder value) 
	 * 
	 * @param hHssConnSession
	 * @param cursor
	 * @param typeIndi
	 * @param propertyName
	 * @param value
	 * @return int
	 */
	public int HssAdmGetMemberProperty(final int hHssConnSession, final int cursor,
			final IntHolder typeIndi, final StringHolder propertyName, 
			final StringHolder value) {
		// Reply after the status: typeIndi as a long, then propertyName and value as strings.
		org.omg.CORBA.portable.InputStream _in = null;
		try {
			final org.omg.CORBA.portable.OutputStream _out = _request("HssAdmGetMemberProperty", true);
			_out.write_long(hHssConnSession);
			_out.write_long(cursor);
			_in = _invoke(_out);
			final int __result = _in.read_long();
			typeIndi.value = _in.read_long();
			propertyName.value = _in.read_wstring();
			value.value = _in.read_wstring();
			return __result;
		} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
			_in = _ex.getInputStream();
			final String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		} catch (final org.omg.CORBA.portable.RemarshalException _rm) {
			return HssAdmGetMemberProperty(hHssConnSession, cursor, typeIndi, propertyName, value);
		} finally {
			_releaseReply(_in);
		}
	} // public int HssAdmGetMemberProperty(

	/**
	 * public int HssAdmGetParameter(int hHssConnSession, int Cursor, StringHolder name, 
	 * 					StringHolder description, IntHolder type, IntHolder classType) 
	 * 
	 * @param hHssConnSession
	 * @param Cursor
	 * @param name
	 * @param description
	 * @param type
	 * @param classType
	 * @return int
	 */
	public int HssAdmGetParameter(final int hHssConnSession, final int Cursor,
			final StringHolder name, final StringHolder description, 
			final IntHolder type, final IntHolder classType) {
		// Reply after the status: name, description, then type and classType as longs.
		org.omg.CORBA.portable.InputStream _in = null;
		try {
			final org.omg.CORBA.portable.OutputStream _out = _request("HssAdmGetParameter", true);
			_out.write_long(hHssConnSession);
			_out.write_long(Cursor);
			_in = _invoke(_out);
			final int __result = _in.read_long();
			name.value = _in.read_wstring();
			description.value = _in.read_wstring();
			type.value = _in.read_long();
			classType.value = _in.read_long();
			return __result;
		} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
			_in = _ex.getInputStream();
			final String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		} catch (final org.omg.CORBA.portable.RemarshalException _rm) {
			return HssAdmGetParameter(hHssConnSession, Cursor, name, description, type, classType);
		} finally {
			_releaseReply(_in);
		}
	} // public int HssAdmGetParameter(

	/**
	 * public int HssAdmOpenParameterCursor(int hHssConnSession, String path, IntHolder Cursor) 
	 * 
	 * @param hHssConnSession
	 * @param path
	 * @param Cursor
	 * @return int
	 */
	public int HssAdmOpenParameterCursor(final int hHssConnSession, final String path, final IntHolder Cursor) {
		// Request: the session handle and a path string. Reply: the status, then the new cursor
		// handle in Cursor.
		org.omg.CORBA.portable.InputStream _in = null;
		try {
			final org.omg.CORBA.portable.OutputStream _out = _request("HssAdmOpenParameterCursor", true);
			_out.write_long(hHssConnSession);
			_out.write_wstring(path);
			_in = _invoke(_out);
			final int __result = _in.read_long();
			Cursor.value = _in.read_long();
			return __result;
		} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
			_in = _ex.getInputStream();
			final String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		} catch (final org.omg.CORBA.portable.RemarshalException _rm) {
			return HssAdmOpenParameterCursor(hHssConnSession, path, Cursor);
		} finally {
			_releaseReply(_in);
		}
	} // public int HssAdmOpenParameterCursor(

	/**
	 * public int HssAdmSetDebugLevel(int hHssConnSession, int debugLevel) {
	 * 
	 * @param hHssConnSession
	 * @param debugLevel
	 * @return int
	 */
	public int HssAdmSetDebugLevel(final int hHssConnSession, final int debugLevel) {
		// Request: the session handle and debugLevel. Reply: the status only.
		org.omg.CORBA.portable.InputStream _in = null;
		try {
			final org.omg.CORBA.portable.OutputStream _out = _request("HssAdmSetDebugLevel", true);
			_out.write_long(hHssConnSession);
			_out.write_long(debugLevel);
			_in = _invoke(_out);
			final int __result = _in.read_long();
			return __result;
		} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
			_in = _ex.getInputStream();
			final String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		} catch (final org.omg.CORBA.portable.RemarshalException _rm) {
			return HssAdmSetDebugLevel(hHssConnSession, debugLevel);
		} finally {
			_releaseReply(_in);
		}
	} // public int HssAdmSetDebugLevel(

	/**
	 * public int HssConnCloseConnection(int hHssConnSession) {
	 * 
	 * @param hHssConnSession
	 * @return int
	 */
	public int HssConnCloseConnection(final int hHssConnSession) {
		// Request: the session handle alone. Reply: the status only.
		org.omg.CORBA.portable.InputStream _in = null;
		try {
			final org.omg.CORBA.portable.OutputStream _out = _request("HssConnCloseConnection", true);
			_out.write_long(hHssConnSession);
			_in = _invoke(_out);
			final int __result = _in.read_long();
			return __result;
		} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
			_in = _ex.getInputStream();
			final String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		} catch (final org.omg.CORBA.portable.RemarshalException _rm) {
			return HssConnCloseConnection(hHssConnSession);
		} finally {
			_releaseReply(_in);
		}
	} // public int HssConnCloseConnection(

	/**
	 * public int HssConnCreateSession(java.lang.String driver, IntHolder hHssConnSession) 
	 * 
	 * @param driver
	 * @param hHssConnSession
	 * @return int
	 */
	public int HssConnCreateSession(final String driver, final IntHolder hHssConnSession) {
		// The only operation that sends no session handle. The driver string goes out alone, and
		// the new session handle comes back in hHssConnSession.
		org.omg.CORBA.portable.InputStream _in = null;
		try {
			final org.omg.CORBA.portable.OutputStream _out = _request("HssConnCreateSession", true);
			_out.write_wstring(driver);
			_in = _invoke(_out);
			final int __result = _in.read_long();
			hHssConnSession.value = _in.read_long();
			return __result;
		} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
			_in = _ex.getInputStream();
			final String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		} catch (final org.omg.CORBA.portable.RemarshalException _rm) {
			return HssConnCreateSession(driver, hHssConnSession);
		} finally {
			_releaseReply(_in);
		}
	} // public int HssConnCreateSession(

	/**
	 * public int HssConnDestroySession(int hHssConnSession) {
	 * 
	 * @param hHssConnSession
	 * @return int
	 */
	public int HssConnDestroySession(final int hHssConnSession) {
		// Request: the session handle alone. Reply: the status only.
		org.omg.CORBA.portable.InputStream _in = null;
		try {
			final org.omg.CORBA.portable.OutputStream _out = _request("HssConnDestroySession", true);
			_out.write_long(hHssConnSession);
			_in = _invoke(_out);
			final int __result = _in.read_long();
			return __result;
		} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
			_in = _ex.getInputStream();
			final String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		} catch (final org.omg.CORBA.portable.RemarshalException _rm) {
			return HssConnDestroySession(hHssConnSession);
		} finally {
			_releaseReply(_in);
		}
	} // public int HssConnDestroySession(

	/**
	 * public int HssConnOpenConnection(int hHssConnSession, String sbServer, String sbApplication, 
	 * 			String sbUser, String sbPassword) 
	 * 
	 * @param hHssConnSession
	 * @param sbServer
	 * @param sbApplication
	 * @param sbUser
	 * @param sbPassword
	 * @return int
	 */
	public int HssConnOpenConnection(final int hHssConnSession, final String sbServer, 
			final String sbApplication, final String sbUser, final String sbPassword) {
		// Request: the session handle, then four wide strings in this order: sbServer,
		// sbApplication, sbUser, sbPassword.
		org.omg.CORBA.portable.InputStream _in = null;
		try {
			final org.omg.CORBA.portable.OutputStream _out = _request("HssConnOpenConnection", true);
			_out.write_long(hHssConnSession);
			_out.write_wstring(sbServer);
			_out.write_wstring(sbApplication);
			_out.write_wstring(sbUser);
			_out.write_wstring(sbPassword);
			_in = _invoke(_out);
			final int __result = _in.read_long();
			return __result;
		} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
			_in = _ex.getInputStream();
			final String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		} catch (final org.omg.CORBA.portable.RemarshalException _rm) {
			return HssConnOpenConnection(hHssConnSession, sbServer, sbApplication, sbUser, sbPassword);
		} finally {
			_releaseReply(_in);
		}
	} // public int HssConnOpenConnection(

	/**
	 * public int HssKeepram(int hHssConnSession, int Cursor, int lPage, boolean isKeepOnly, 
	 * 					int lOption, int lRowStart, int lColumnStart, int lRows, int lColumns) 
	 * 
	 * @param hHssConnSession
	 * @param Cursor
	 * @param lPage
	 * @param isKeepOnly
	 * @param lOption
	 * @param lRowStart
	 * @param lColumnStart
	 * @param lRows
	 * @param lColumns
	 * @return int
	 */
	public int HssKeepram(final int hHssConnSession, final int Cursor, 
			final int lPage, final boolean isKeepOnly, final int lOption, 
			final int lRowStart, final int lColumnStart, final int lRows, final int lColumns) {
		org.omg.CORBA.portable.InputStream _in = null;
		try {
			final org.omg.CORBA.portable.OutputStream _out = _request("HssKeepram", true);
			_out.write_long(hHssConnSession);
			_out.write_long(Cursor);
			_out.write_long(lPage);
			// isKeepOnly is sent as a single-byte boolean between lPage and lOption. This is the
			// only non-long value in the request.
			_out.write_boolean(isKeepOnly);
			_out.write_long(lOption);
			_out.write_long(lRowStart);
			_out.write_long(lColumnStart);
			_out.write_long(lRows);
			_out.write_long(lColumns);
			_in = _invoke(_out);
			final int __result = _in.read_long();
			return __result;
		} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
			_in = _ex.getInputStream();
			final String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		} catch (final org.omg.CORBA.portable.RemarshalException _rm) {
			return HssKeepram(hHssConnSession, Cursor, lPage, isKeepOnly, lOption, lRowStart, lColumnStart, lRows, lColumns);
		} finally {
			_releaseReply(_in);
		}
	} // public int HssKeepram(

	/**
	 * public int HssPivot(int hHssConnSession, int Cursor, int lPage, int lOption, 
	 * 				int lOriRow, int lOriColumn, int lOriRows, int lOriColumns, 
	 * 				int lDesRow, int lDesColumn, int lDesRows, int lDesColumns) 
	 * 
	 * @param hHssConnSession
	 * @param Cursor
	 * @param lPage
	 * @param lOption
	 * @param lOriRow
	 * @param lOriColumn
	 * @param lOriRows
	 * @param lOriColumns
	 * @param lDesRow
	 * @param lDesColumn
	 * @param lDesRows
	 * @param lDesColumns
	 * @return int
	 */
	public int HssPivot(final int hHssConnSession, final int Cursor, final int lPage, final int lOption, 
			final int lOriRow, final int lOriColumn, final int lOriRows, final int lOriColumns,
			final int lDesRow, final int lDesColumn, final int lDesRows, final int lDesColumns) {
		// Request: twelve longs: the handle, Cursor, lPage, lOption, the four origin values, then
		// the four destination values. Reply: the status only.
		org.omg.CORBA.portable.InputStream _in = null;
		try {
			final org.omg.CORBA.portable.OutputStream _out = _request("HssPivot", true);
			_out.write_long(hHssConnSession);
			_out.write_long(Cursor);
			_out.write_long(lPage);
			_out.write_long(lOption);
			_out.write_long(lOriRow);
			_out.write_long(lOriColumn);
			_out.write_long(lOriRows);
			_out.write_long(lOriColumns);
			_out.write_long(lDesRow);
			_out.write_long(lDesColumn);
			_out.write_long(lDesRows);
			_out.write_long(lDesColumns);
			_in = _invoke(_out);
			final int __result = _in.read_long();
			return __result;
		} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
			_in = _ex.getInputStream();
			final String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		} catch (final org.omg.CORBA.portable.RemarshalException _rm) {
			return HssPivot(hHssConnSession, Cursor, lPage, lOption, lOriRow, lOriColumn, lOriRows, lOriColumns, lDesRow, lDesColumn, lDesRows, lDesColumns);
		} finally {
			_releaseReply(_in);
		}
	} // public int HssPivot(

	/**
	 * public int HssQryCloseMemberQueryCursor(int hSession, int cursor) 
	 * 
	 * @param hSession
	 * @param cursor
	 * @return int
	 */
	public int HssQryCloseMemberQueryCursor(final int hSession, final int cursor) {
		// Request: hSession, then cursor. Reply: the status only.
		org.omg.CORBA.portable.InputStream _in = null;
		try {
			final org.omg.CORBA.portable.OutputStream _out = _request("HssQryCloseMemberQueryCursor", true);
			_out.write_long(hSession);
			_out.write_long(cursor);
			_in = _invoke(_out);
			final int __result = _in.read_long();
			return __result;
		} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
			_in = _ex.getInputStream();
			final String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		} catch (final org.omg.CORBA.portable.RemarshalException _rm) {
			return HssQryCloseMemberQueryCursor(hSession, cursor);
		} finally {
			_releaseReply(_in);
		}
	} // public int HssQryCloseMemberQueryCursor(

	/**
	 * public int HssQryCloseOperation(int hHssConnSession, int Cursor) 
	 * 
	 * @param hHssConnSession
	 * @param Cursor
	 * @return int
	 */
	public int HssQryCloseOperation(final int hHssConnSession, final int Cursor) {
		// Request: the session handle, then Cursor. Reply: the status only.
		org.omg.CORBA.portable.InputStream _in = null;
		try {
			final org.omg.CORBA.portable.OutputStream _out = _request("HssQryCloseOperation", true);
			_out.write_long(hHssConnSession);
			_out.write_long(Cursor);
			_in = _invoke(_out);
			final int __result = _in.read_long();
			return __result;
		} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
			_in = _ex.getInputStream();
			final String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		} catch (final org.omg.CORBA.portable.RemarshalException _rm) {
			return HssQryCloseOperation(hHssConnSession, Cursor);
		} finally {
			_releaseReply(_in);
		}
	} // public int HssQryCloseOperation(

	/**
	 * public int HssQryGetAttribute(int hHssConnSession, int Cursor, 
	 * 				int page, int row, LongArrayHolder pAttribute) 
	 * 
	 * @param hHssConnSession
	 * @param Cursor
	 * @param page
	 * @param row
	 * @param pAttribute
	 * @return int
	 */
	public int HssQryGetAttribute(final int hHssConnSession, final int Cursor,
			final int page, final int row, final com.brinera.ap.adm.ADMPackage.LongArrayHolder pAttribute) {
		org.omg.CORBA.portable.InputStream _in = null;
		try {
			final org.omg.CORBA.portable.OutputStream _out = _request("HssQryGetAttribute", true);
			_out.write_long(hHssConnSession);
			_out.write_long(Cursor);
			_out.write_long(page);
			_out.write_long(row);
			// pAttribute is in-out. Its current array is sent after page and row, and the reply's
			// array replaces it. The caller must set pAttribute.value before the call.
			LongArrayHelper.write(_out, pAttribute.value);
			_in = _invoke(_out);
			final int __result = _in.read_long();
			// The holder gets a new array from the reply; the array that was sent is not updated
			// in place.
			pAttribute.value = LongArrayHelper.read(_in);
			return __result;
		} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
			_in = _ex.getInputStream();
			final String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		} catch (final org.omg.CORBA.portable.RemarshalException _rm) {
			return HssQryGetAttribute(hHssConnSession, Cursor, page, row, pAttribute);
		} finally {
			_releaseReply(_in);
		}
	} // public int HssQryGetAttribute(

	/**
	 * public int HssQryGetAttributePerPage(int hHssConnSession, int cursor, int page, 
	 * 							TwoDimensionLongArrayHolder pAttribute)
	 * 
	 * @param hHssConnSession
	 * @param cursor
	 * @param page
	 * @param pAttribute
	 * @return int
	 */
	public int HssQryGetAttributePerPage(final int hHssConnSession, final int cursor,
			final int page, final TwoDimensionLongArrayHolder pAttribute) {
		org.omg.CORBA.portable.InputStream _in = null;
		try {
			final org.omg.CORBA.portable.OutputStream _out = _request("HssQryGetAttributePerPage", true);
			_out.write_long(hHssConnSession);
			_out.write_long(cursor);
			_out.write_long(page);
			_in = _invoke(_out);
			final int __result = _in.read_long();
			// Unlike HssQryGetAttribute, the per-page variant sends nothing for pAttribute. It is
			// out-only, and whatever the holder held before is ignored and overwritten.
			pAttribute.value = TwoDimensionLongArrayHelper.read(_in);
			return __result;
		} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
			_in = _ex.getInputStream();
			final String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		} catch (final org.omg.CORBA.portable.RemarshalException _rm) {
			return HssQryGetAttributePerPage(hHssConnSession, cursor, page, pAttribute);
		} finally {
			_releaseReply(_in);
		}
	} // public int HssQryGetAttributePerPage(

	/**
	 * public int HssQryGetData(int hHssConnSession, int Cursor, 
	 * 			int page, int row, com.brinera.ap.adm.ADMPackage.DoubleArrayHolder data) {
	 * 
	 * @param hHssConnSession
	 * @param Cursor
	 * @param page
	 * @param row
	 * @param data
	 * @return int
	 */
	public int HssQryGetData(final int hHssConnSession, final int Cursor,
			final int page, final int row, final com.brinera.ap.adm.ADMPackage.DoubleArrayHolder data) {
		org.omg.CORBA.portable.InputStream _in = null;
		try {
			final org.omg.CORBA.portable.OutputStream _out = _request("HssQryGetData", true);
			_out.write_long(hHssConnSession);
			_out.write_long(Cursor);
			_out.write_long(page);
			_out.write_long(row);
			// data is in-out like pAttribute in HssQryGetAttribute. The current array goes out
			// after page and row, and the reply replaces it.
			DoubleArrayHelper.write(_out, data.value);
			_in = _invoke(_out);
			final int __result = _in.read_long();
			data.value = DoubleArrayHelper.read(_in);
			return __result;
		} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
			_in = _ex.getInputStream();
			final String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		} catch (final org.omg.CORBA.portable.RemarshalException _rm) {
			return HssQryGetData(hHssConnSession, Cursor, page, row, data);
		} finally {
			_releaseReply(_in);
		}
	} // public int HssQryGetData(

	/**
	 * public int HssQryGetDataPerPage(int hHssConnSession, int cursor, 
	 * 					int page, TwoDimensionDoubleArrayHolder data)
	 * 
	 * @param hHssConnSession
	 * @param cursor
	 * @param page
	 * @param data
	 * @return int
	 */
	public int HssQryGetDataPerPage(final int hHssConnSession, final int cursor,
			final int page, final TwoDimensionDoubleArrayHolder data) {
		org.omg.CORBA.portable.InputStream _in = null;
		try {
			final org.omg.CORBA.portable.OutputStream _out = _request("HssQryGetDataPerPage", true);
			_out.write_long(hHssConnSession);
			_out.write_long(cursor);
			_out.write_long(page);
			_in = _invoke(_out);
			final int __result = _in.read_long();
			// Out-only, like HssQryGetAttributePerPage. The holder's prior value is never sent.
			data.value = TwoDimensionDoubleArrayHelper.read(_in);
			return __result;
		} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
			_in = _ex.getInputStream();
			final String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		} catch (final org.omg.CORBA.portable.RemarshalException _rm) {
			return HssQryGetDataPerPage(hHssConnSession, cursor, page, data);
		} finally {
			_releaseReply(_in);
		}
	} // public int HssQryGetDataPerPage(

	/**
	 * public int HssQryGetDataSize(int hHssConnSession, int Cursor, 
	 * 			int fixedEdge, int fixedEdgeTuple, int edge, IntHolder size) 
	 * 
	 * @param hHssConnSession
	 * @param Cursor
	 * @param fixedEdge
	 * @param fixedEdgeTuple
	 * @param edge
	 * @param size
	 * @return int
	 */
	public int HssQryGetDataSize(final int hHssConnSession, final int Cursor,
			final int fixedEdge, final int fixedEdgeTuple, final int edge, final IntHolder size) {
		// Request: handle, Cursor, fixedEdge, fixedEdgeTuple, edge. Reply: the status, then size.
		org.omg.CORBA.portable.InputStream _in = null;
		try {
			final org.omg.CORBA.portable.OutputStream _out = _request("HssQryGetDataSize", true);
			_out.write_long(hHssConnSession);
			_out.write_long(Cursor);
			_out.write_long(fixedEdge);
			_out.write_long(fixedEdgeTuple);
			_out.write_long(edge);
			_in = _invoke(_out);
			final int __result = _in.read_long();
			size.value = _in.read_long();
			return __result;
		} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
			_in = _ex.getInputStream();
			final String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		} catch (final org.omg.CORBA.portable.RemarshalException _rm) {
			return HssQryGetDataSize(hHssConnSession, Cursor, fixedEdge, fixedEdgeTuple, edge, size);
		} finally {
			_releaseReply(_in);
		}
	} // public int HssQryGetDataSize(

	/**
	 * public int HssQryGetEdgeCell(int hHssConnSession, int Cursor, int edge, 
	 * 					int layer, int cell, StringHolder sCell, IntHolder segment, IntHolder properties) 
	 * 
	 * @param hHssConnSession
	 * @param Cursor
	 * @param edge
	 * @param layer
	 * @param cell
	 * @param sCell
	 * @param segment
	 * @param properties
	 * @return int
	 */
	public int HssQryGetEdgeCell(final int hHssConnSession, final int Cursor,
			final int edge, final int layer, final int cell, 
			final StringHolder sCell,
			final IntHolder segment, 
			final IntHolder properties) {
		// Request: handle, Cursor, edge, layer, cell. Reply after the status: sCell, segment, then
		// properties.
		org.omg.CORBA.portable.InputStream _in = null;
		try {
			final org.omg.CORBA.portable.OutputStream _out = _request("HssQryGetEdgeCell", true);
			_out.write_long(hHssConnSession);
			_out.write_long(Cursor);
			_out.write_long(edge);
			_out.write_long(layer);
			_out.write_long(cell);
			_in = _invoke(_out);
			final int __result = _in.read_long();
			sCell.value = _in.read_wstring();
			segment.value = _in.read_long();
			properties.value = _in.read_long();
			return __result;
		} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
			_in = _ex.getInputStream();
			final String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		} catch (final org.omg.CORBA.portable.RemarshalException _rm) {
			return HssQryGetEdgeCell(hHssConnSession, Cursor, edge, layer, cell, sCell, segment, properties);
		} finally {
			_releaseReply(_in);
		}
	} // public int HssQryGetEdgeCell(

	/**
	 * public int HssQryGetEdgeCellEx(int hHssConnSession, int Cursor, int fixedEdge, 
	 * 			int fixedEdgeTuple, int edge, int layer, int cell, 
	 * 			StringHolder sCell, IntHolder segment, IntHolder properties) 
	 * 
	 * @param hHssConnSession
	 * @param Cursor
	 * @param fixedEdge
	 * @param fixedEdgeTuple
	 * @param edge
	 * @param layer
	 * @param cell
	 * @param sCell
	 * @param segment
	 * @param properties
	 * @return int
	 */
	public int HssQryGetEdgeCellEx(final int hHssConnSession, final int Cursor,
			final int fixedEdge, final int fixedEdgeTuple, final int edge, final int layer, final int cell,
			final StringHolder sCell, 
			final IntHolder segment, final IntHolder properties) {
		// Same as HssQryGetEdgeCell, with fixedEdge and fixedEdgeTuple inserted after Cursor. The
		// reply layout is identical.
		org.omg.CORBA.portable.InputStream _in = null;
		try {
			final org.omg.CORBA.portable.OutputStream _out = _request("HssQryGetEdgeCellEx", true);
			_out.write_long(hHssConnSession);
			_out.write_long(Cursor);
			_out.write_long(fixedEdge);
			_out.write_long(fixedEdgeTuple);
			_out.write_long(edge);
			_out.write_long(layer);
			_out.write_long(cell);
			_in = _invoke(_out);
			final int __result = _in.read_long();
			sCell.value = _in.read_wstring();
			segment.value = _in.read_long();
			properties.value = _in.read_long();
			return __result;
		} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
			_in = _ex.getInputStream();
			final String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		} catch (final org.omg.CORBA.portable.RemarshalException _rm) {
			return HssQryGetEdgeCellEx(hHssConnSession, Cursor, fixedEdge, fixedEdgeTuple, edge, layer, cell, sCell, segment, properties);
		} finally {
			_releaseReply(_in);
		}
	} // public int HssQryGetEdgeCellEx(

	/**
	 * public int HssQryGetEdgeCellProperty(int hHssConnSession, int Cursor, int edge, 
	 * 					int layer, int cell, int property, StringHolder propertyValue) 
	 * 
	 * @param hHssConnSession
	 * @param Cursor
	 * @param edge
	 * @param layer
	 * @param cell
	 * @param property
	 * @param propertyValue
	 * @return int
	 */
	public int HssQryGetEdgeCellProperty(final int hHssConnSession, final int Cursor,
			final int edge, final int layer, final int cell, final int property, final StringHolder propertyValue) {
		// Request: handle, Cursor, edge, layer, cell, property. Reply after the status: one string
		// into propertyValue.
		org.omg.CORBA.portable.InputStream _in = null;
		try {
			final org.omg.CORBA.portable.OutputStream _out = _request("HssQryGetEdgeCellProperty", true);
			_out.write_long(hHssConnSession);
			_out.write_long(Cursor);
			_out.write_long(edge);
			_out.write_long(layer);
			_out.write_long(cell);
			_out.write_long(property);
			_in = _invoke(_out);
			final int __result = _in.read_long();
			propertyValue.value = _in.read_wstring();
			return __result;
		} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
			_in = _ex.getInputStream();
			final String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		} catch (final org.omg.CORBA.portable.RemarshalException _rm) {
			return HssQryGetEdgeCellProperty(hHssConnSession, Cursor, edge, layer, cell, property, propertyValue);
		} finally {
			_releaseReply(_in);
		}
	} // public int HssQryGetEdgeCellProperty(

	/**
	 * public int HssQryGetEdgeCellPropertyEx(int hHssConnSession, int Cursor, 
	 * 					int fixedEdge, int fixedEdgeTuple, int edge, int layer, int cell, int property, 
	 * 					StringHolder propertyType, StringHolder propertyValue) 
	 * 
	 * @param hHssConnSession
	 * @param Cursor
	 * @param fixedEdge
	 * @param fixedEdgeTuple
	 * @param edge
	 * @param layer
	 * @param cell
	 * @param property
	 * @param propertyType
	 * @param propertyValue
	 * @return int
	 */
	public int HssQryGetEdgeCellPropertyEx(final int hHssConnSession, final int Cursor,
			final int fixedEdge, final int fixedEdgeTuple, final int edge, final int layer, final int cell, final int property, 
			final StringHolder propertyType, 
			final StringHolder propertyValue) {
		// Adds fixedEdge and fixedEdgeTuple after Cursor. The reply carries propertyType before
		// propertyValue.
		org.omg.CORBA.portable.InputStream _in = null;
		try {
			final org.omg.CORBA.portable.OutputStream _out = _request("HssQryGetEdgeCellPropertyEx", true);
			_out.write_long(hHssConnSession);
			_out.write_long(Cursor);
			_out.write_long(fixedEdge);
			_out.write_long(fixedEdgeTuple);
			_out.write_long(edge);
			_out.write_long(layer);
			_out.write_long(cell);
			_out.write_long(property);
			_in = _invoke(_out);
			final int __result = _in.read_long();
			propertyType.value = _in.read_wstring();
			propertyValue.value = _in.read_wstring();
			return __result;
		} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
			_in = _ex.getInputStream();
			final String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		} catch (final org.omg.CORBA.portable.RemarshalException _rm) {
			return HssQryGetEdgeCellPropertyEx(hHssConnSession, Cursor, fixedEdge, fixedEdgeTuple, edge, layer, cell, property, propertyType, propertyValue);
		} finally {
			_releaseReply(_in);
		}
	} // public int HssQryGetEdgeCellPropertyEx(
	
	/**
	 * HssQryGetEdgeCells(hHssConnSession, cursor, page, edge, layers, cellNames, segments, properties)
	 * 
	 * @param hHssConnSession
	 * @param cursor
	 * @param page
	 * @param edge
	 * @param layers
	 * @param cellNames
	 * @param segments
	 * @param properties
	 * @return int
	 */
	public int HssQryGetEdgeCells(
			final int hHssConnSession, final int cursor, final int page, final int edge, final short layers,
			final StringSequenceHolder cellNames,
			final LongArrayHolder segments,
			final LongArrayHolder properties) {
		InputStream _in = null;
		try {
			final OutputStream _out = _request("HssQryGetEdgeCells", true);
			_out.write_long(hHssConnSession);
			_out.write_long(cursor);
			_out.write_long(page);
			_out.write_long(edge);
			// layers goes out as a 2-byte short, not a long. Widening the parameter type here
			// would change the message layout the server expects.
			_out.write_short(layers);
			_in = _invoke(_out);
			final int __result = _in.read_long();
			// Three sequences follow the status in this fixed order: cell names, segments,
			// properties. Each replaces its holder's value, and none of them is sent in the
			// request.
			cellNames.value = StringSequenceHelper.read(_in);
			segments.value  = LongArrayHelper.read(_in);
			properties.value = LongArrayHelper.read(_in);
			return __result;
		} catch (final ApplicationException _ex) {
			_in = _ex.getInputStream();
			final String _id = _ex.getId();
			throw new MARSHAL(_id);
		} catch (final RemarshalException _rm) {
			return HssQryGetEdgeCells(hHssConnSession, cursor, page, edge, layers, cellNames, segments, properties);
		} finally {
			_releaseReply(_in);
		}
	}
	
	/**
	 * public int HssQryGetMember(int hSession, int cursor, StringHolder sMemberName, 
	 * 						StringHolder sMemberKey, StringHolder sDescription, 
	 * 						ShortHolder level, ShortHolder generation) 
	 * 
	 * @param hSession
	 * @param cursor
	 * @param sMemberName
	 * @param sMemberKey
	 * @param sDescription
	 * @param level
	 * @param generation
	 * @return int
	 */
	public int HssQryGetMember(final int hSession, final int cursor,
			final StringHolder sMemberName, final StringHolder sMemberKey, 
			final StringHolder sDescription, final ShortHolder level, 
			final ShortHolder generation) {
		// Request: hSession, then cursor. Reply after the status: name, key, description, level,
		// generation.
		org.omg.CORBA.portable.InputStream _in = null;
		try {
			final org.omg.CORBA.portable.OutputStream _out = _request("HssQryGetMember", true);
			_out.write_long(hSession);
			_out.write_long(cursor);
			_in = _invoke(_out);
			final int __result = _in.read_long();
			sMemberName.value = _in.read_wstring();
			sMemberKey.value = _in.read_wstring();
			sDescription.value = _in.read_wstring();
			// level and generation arrive as 2-byte shorts after the three strings, so they are
			// read with read_short into ShortHolders.
			level.value = _in.read_short();
			generation.value = _in.read_short();
			return __result;
		} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
			_in = _ex.getInputStream();
			final String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		} catch (final org.omg.CORBA.portable.RemarshalException _rm) {
			return HssQryGetMember(hSession, cursor, sMemberName, sMemberKey, sDescription, level, generation);
		} finally {
			_releaseReply(_in);
		}
	} // public int HssQryGetMember(
 
	/**
	 * public int HssQryOpenMemberQueryCursor(int hSession, String cube, 
	 * 				String dimension, String query, IntHolder cursor) 
	 * 
	 * @param hSession
	 * @param cube
	 * @param dimension
	 * @param query
	 * @param cursor
	 * @return int
	 */
	public int HssQryOpenMemberQueryCursor(final int hSession, final String cube,
			final String dimension, final String query, final IntHolder cursor) {
		// Request: hSession, then cube, dimension and query as wide strings. Reply: the status,
		// then the cursor handle.
		org.omg.CORBA.portable.InputStream _in = null;
		try {
			final org.omg.CORBA.portable.OutputStream _out = _request("HssQryOpenMemberQueryCursor", true);
			_out.write_long(hSession);
			_out.write_wstring(cube);
			_out.write_wstring(dimension);
			_out.write_wstring(query);
			_in = _invoke(_out);
			final int __result = _in.read_long();
			cursor.value = _in.read_long();
			return __result;
		} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
			_in = _ex.getInputStream();
			final String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		} catch (final org.omg.CORBA.portable.RemarshalException _rm) {
			return HssQryOpenMemberQueryCursor(hSession, cube, dimension, query, cursor);
		} finally {
			_releaseReply(_in);
		}
	} // public int HssQryOpenMemberQueryCursor(

	/**
	 * public int HssQryPerformOperation(int hHssConnSession, String cubeKey, String query, 
	 * 					IntHolder Cursor, Long4FixedArrayHolder dataSize, 
	 * 						Long4FixedArrayHolder numberEdgeLayers) 
	 * 
	 * @param hHssConnSession
	 * @param cubeKey
	 * @param query
	 * @param Cursor
	 * @param dataSize
	 * @param numberEdgeLayers
	 * @return int
	 */
	public int HssQryPerformOperation(final int hHssConnSession, final String cubeKey,
			final String query, final IntHolder Cursor, 
			final com.brinera.ap.adm.ADMPackage.Long4FixedArrayHolder dataSize, 
			final com.brinera.ap.adm.ADMPackage.Long4FixedArrayHolder numberEdgeLayers) {
		org.omg.CORBA.portable.InputStream _in = null;
		try {
			final org.omg.CORBA.portable.OutputStream _out = _request("HssQryPerformOperation", true);
			_out.write_long(hHssConnSession);
			_out.write_wstring(cubeKey);
			_out.write_wstring(query);
			// dataSize and numberEdgeLayers are in-out and written in that order, so both holders
			// need values before the call. Cursor is out-only and is not sent.
			Long4FixedArrayHelper.write(_out, dataSize.value);
			Long4FixedArrayHelper.write(_out, numberEdgeLayers.value);
			_in = _invoke(_out);
			final int __result = _in.read_long();
			// Reply order is status, Cursor, dataSize, then numberEdgeLayers. Cursor is read
			// before the two arrays even though it was not part of the request.
			Cursor.value = _in.read_long();
			dataSize.value = Long4FixedArrayHelper.read(_in);
			numberEdgeLayers.value = Long4FixedArrayHelper.read(_in);
			return __result;
		} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
			_in = _ex.getInputStream();
			final String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		} catch (final org.omg.CORBA.portable.RemarshalException _rm) {
			return HssQryPerformOperation(hHssConnSession, cubeKey, query, Cursor, dataSize, numberEdgeLayers);
		} finally {
			_releaseReply(_in);
		}
	} // public int HssQryPerformOperation(

	/**
	 * public int HssZoom(int hHssConnSession, int Cursor, int lPage, boolean isZoomIn, int lOption, 
	 * 							int lRowStart, int lColumnStart, int lRows, int lColumns
	 * 
	 * @param hHssConnSession
	 * @param Cursor
	 * @param lPage
	 * @param isZoomIn
	 * @param lOption
	 * @param lRowStart
	 * @param lColumnStart
	 * @param lRows
	 * @param lColumns
	 * @return int
	 */
	public int HssZoom(final int hHssConnSession, final int Cursor,
			final int lPage, final boolean isZoomIn, final int lOption, 
			final int lRowStart, final int lColumnStart, final int lRows, final int lColumns) {
		org.omg.CORBA.portable.InputStream _in = null;
		try {
			final org.omg.CORBA.portable.OutputStream _out = _request("HssZoom", true);
			_out.write_long(hHssConnSession);
			_out.write_long(Cursor);
			_out.write_long(lPage);
			// isZoomIn sits in the same spot as isKeepOnly does in HssKeepram: a boolean after
			// lPage and before lOption.
			_out.write_boolean(isZoomIn);
			_out.write_long(lOption);
			_out.write_long(lRowStart);
			_out.write_long(lColumnStart);
			_out.write_long(lRows);
			_out.write_long(lColumns);
			_in = _invoke(_out);
			final int __result = _in.read_long();
			return __result;
		} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
			_in = _ex.getInputStream();
			final String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		} catch (final org.omg.CORBA.portable.RemarshalException _rm) {
			return HssZoom(hHssConnSession, Cursor, lPage, isZoomIn, lOption, lRowStart, lColumnStart, lRows, lColumns);
		} finally {
			_releaseReply(_in);
		}
	} // public int HssZoom(

	/**
	 * public int NextObject(int hSession, int Cursor)
	 * 
	 * @param hSession
	 * @param Cursor
	 * @return int
	 */
	public int NextObject(final int hSession, final int Cursor) {
		// Request: hSession, then Cursor. Reply: the status only.
		org.omg.CORBA.portable.InputStream _in = null;
		try {
			final org.omg.CORBA.portable.OutputStream _out = _request("NextObject", true);
			_out.write_long(hSession);
			_out.write_long(Cursor);
			_in = _invoke(_out);
			final int __result = _in.read_long();
			return __result;
		} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
			_in = _ex.getInputStream();
			final String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		} catch (final org.omg.CORBA.portable.RemarshalException _rm) {
			return NextObject(hSession, Cursor);
		} finally {
			_releaseReply(_in);
		}
	} // public int NextObject(

	/**
	 * public int OpenClassCursor(int hSession, String path, IntHolder cursor, 
	 * 							StringHolder implementationClass) 
	 * 
	 * @param hSession
	 * @param path
	 * @param cursor
	 * @param implementationClass
	 * @return int
	 */
	public int OpenClassCursor(final int hSession, final String path, final IntHolder cursor, 
			final StringHolder implementationClass) {
		// Reply after the status: the cursor handle, then the implementationClass string.
		org.omg.CORBA.portable.InputStream _in = null;
		try {
			final org.omg.CORBA.portable.OutputStream _out = _request("OpenClassCursor", true);
			_out.write_long(hSession);
			_out.write_wstring(path);
			_in = _invoke(_out);
			final int __result = _in.read_long();
			cursor.value = _in.read_long();
			implementationClass.value = _in.read_wstring();
			return __result;
		} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
			_in = _ex.getInputStream();
			final String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		} catch (final org.omg.CORBA.portable.RemarshalException _rm) {
			return OpenClassCursor(hSession, path, cursor, implementationClass);
		} finally {
			_releaseReply(_in);
		}
	} // public int OpenClassCursor(

	/**
	 * public int OpenObjectQueryCursor(int hSession, String path, 
	 * 							 String query, IntHolder cursor) 
	 * 
	 * @param hSession
	 * @param path
	 * @param query
	 * @param cursor
	 * @return int
	 */
	public int OpenObjectQueryCursor(final int hSession, final String path, final String query, final IntHolder cursor) {
		// Request: hSession, path, then query. Reply: the status, then the cursor handle.
		org.omg.CORBA.portable.InputStream _in = null;
		try {
			final org.omg.CORBA.portable.OutputStream _out = _request("OpenObjectQueryCursor", true);
			_out.write_long(hSession);
			_out.write_wstring(path);
			_out.write_wstring(query);
			_in = _invoke(_out);
			final int __result = _in.read_long();
			cursor.value = _in.read_long();
			return __result;
		} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
			_in = _ex.getInputStream();
			final String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		} catch (final org.omg.CORBA.portable.RemarshalException _rm) {
			return OpenObjectQueryCursor(hSession, path, query, cursor);
		} finally {
			_releaseReply(_in);
		}
	} // public int OpenObjectQueryCursor(

	/**
	 * public int OpenTransaction(int hSession, IntHolder hTransaction) 
	 * 
	 * @param hSession
	 * @param hTransaction
	 * @return int
	 */
	public int OpenTransaction(final int hSession, final IntHolder hTransaction) {
		// Request: hSession alone. Reply: the status, then the transaction handle in hTransaction.
		org.omg.CORBA.portable.InputStream _in = null;
		try {
			final org.omg.CORBA.portable.OutputStream _out = _request("OpenTransaction", true);
			_out.write_long(hSession);
			_in = _invoke(_out);
			final int __result = _in.read_long();
			hTransaction.value = _in.read_long();
			return __result;
		} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
			_in = _ex.getInputStream();
			final String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		} catch (final org.omg.CORBA.portable.RemarshalException _rm) {
			return OpenTransaction(hSession, hTransaction);
		} finally {
			_releaseReply(_in);
		}
	} // public int OpenTransaction(

	/**
	 * public int ReleaseObject(int hSession, int hTransaction, int hObject) 
	 * 
	 * @param hSession
	 * @param hTransaction
	 * @param hObject
	 * @return int
	 */
	public int ReleaseObject(final int hSession, final int hTransaction, final int hObject) {
		// Request: hSession, hTransaction, hObject. Reply: the status only.
		org.omg.CORBA.portable.InputStream _in = null;
		try {
			final org.omg.CORBA.portable.OutputStream _out = _request("ReleaseObject", true);
			_out.write_long(hSession);
			_out.write_long(hTransaction);
			_out.write_long(hObject);
			_in = _invoke(_out);
			final int __result = _in.read_long();
			return __result;
		} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
			_in = _ex.getInputStream();
			final String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		} catch (final org.omg.CORBA.portable.RemarshalException _rm) {
			return ReleaseObject(hSession, hTransaction, hObject);
		} finally {
			_releaseReply(_in);
		}
	} // public int ReleaseObject(

	/**
	 * public int SetObjectAssociationValue(int hSession, int hTransaction, int hToObject, 
	 * 						 String roleID, int hFromObject, int bRemoveExistingValues) 
	 * 
	 * @param hSession
	 * @param hTransaction
	 * @param hToObject
	 * @param roleID
	 * @param hFromObject
	 * @param bRemoveExistingValues
	 * @return int
	 */
	public int SetObjectAssociationValue(final int hSession, final int hTransaction,
			final int hToObject, final String roleID, final int hFromObject, final int bRemoveExistingValues) {
		// roleID is a string between two object handles. bRemoveExistingValues is sent last, as a
		// long rather than a boolean.
		org.omg.CORBA.portable.InputStream _in = null;
		try {
			final org.omg.CORBA.portable.OutputStream _out = _request("SetObjectAssociationValue", true);
			_out.write_long(hSession);
			_out.write_long(hTransaction);
			_out.write_long(hToObject);
			_out.write_wstring(roleID);
			_out.write_long(hFromObject);
			_out.write_long(bRemoveExistingValues);
			_in = _invoke(_out);
			final int __result = _in.read_long();
			return __result;
		} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
			_in = _ex.getInputStream();
			final String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		} catch (final org.omg.CORBA.portable.RemarshalException _rm) {
			return SetObjectAssociationValue(hSession, hTransaction, hToObject, roleID, hFromObject, bRemoveExistingValues);
		} finally {
			_releaseReply(_in);
		}
	} // public int SetObjectAssociationValue(

	/**
	 * public int SetObjectPosition(int hSession, int hTransaction, int hObject, 
	 * 					int positionType, int hSiblingOrParent) 
	 * 
	 * @param hSession
	 * @param hTransaction
	 * @param hObject
	 * @param positionType
	 * @param hSiblingOrParent
	 * @return int
	 */
	public int SetObjectPosition(final int hSession, final int hTransaction,
			final int hObject, final int positionType, final int hSiblingOrParent) {
		// Request: five longs: session, transaction, object, positionType, hSiblingOrParent.
		// Reply: the status only.
		org.omg.CORBA.portable.InputStream _in = null;
		try {
			final org.omg.CORBA.portable.OutputStream _out = _request("SetObjectPosition", true);
			_out.write_long(hSession);
			_out.write_long(hTransaction);
			_out.write_long(hObject);
			_out.write_long(positionType);
			_out.write_long(hSiblingOrParent);
			_in = _invoke(_out);
			final int __result = _in.read_long();
			return __result;
		} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
			_in = _ex.getInputStream();
			final String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		} catch (final org.omg.CORBA.portable.RemarshalException _rm) {
			return SetObjectPosition(hSession, hTransaction, hObject, positionType, hSiblingOrParent);
		} finally {
			_releaseReply(_in);
		}
	} // public int SetObjectPosition(

	/**
	 * public int SetObjectPropertyValue(int hSession, int hTransaction, int hObject, 
	 * 						String property, String value, 
	 * 						int bRemoveExistingValues) 
	 * 
	 * @param hSession
	 * @param hTransaction
	 * @param hObject
	 * @param property
	 * @param value
	 * @param bRemoveExistingValues
	 * @return int
	 */
	public int SetObjectPropertyValue(final int hSession, final int hTransaction, final int hObject, 
			final String property, final String value, final int bRemoveExistingValues) {
		// Request: property and value strings follow the three handles. bRemoveExistingValues is
		// sent last, as a long.
		org.omg.CORBA.portable.InputStream _in = null;
		try {
			final org.omg.CORBA.portable.OutputStream _out = _request("SetObjectPropertyValue", true);
			_out.write_long(hSession);
			_out.write_long(hTransaction);
			_out.write_long(hObject);
			_out.write_wstring(property);
			_out.write_wstring(value);
			_out.write_long(bRemoveExistingValues);
			_in = _invoke(_out);
			final int __result = _in.read_long();
			return __result;
		} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
			_in = _ex.getInputStream();
			final String _id = _ex.getId();
			throw new org.omg.CORBA.MARSHAL(_id);
		} catch (final org.omg.CORBA.portable.RemarshalException _rm) {
			return SetObjectPropertyValue(hSession, hTransaction, hObject, property, value, bRemoveExistingValues);
		} finally {
			_releaseReply(_in);
		}
	} // public int SetObjectPropertyValue(

	/**
	 * Get the identifications of ADM
	 * @see org.omg.CORBA.portable.ObjectImpl#_ids()
	 */
	public String[] _ids() {
		// A clone is returned so callers cannot change the shared static id array that every stub
		// instance uses.
		return __ids.clone();
	} // public String[] _ids()

	/**
	 * private void readObject(java.io.ObjectInputStream stream) 
	 * 
	 * @param stream
	 */
	private void readObject(final java.io.ObjectInputStream stream) {
		// Deserialization counterpart of writeObject. Only a stringified object reference is
		// stored, so the stub is rebuilt from that string rather than from any field state.
		try {
			final String str = stream.readUTF();
			final org.omg.CORBA.Object obj = org.omg.CORBA.ORB.init().string_to_object(str);
			// The cast assumes the reference returned by the ORB extends ObjectImpl; any other
			// type would throw ClassCastException here. Taking over its delegate makes this stub
			// route calls the same way the restored reference would.
			final org.omg.CORBA.portable.Delegate del = ((ObjectImpl) obj)._get_delegate();
			_set_delegate(del);
		} catch (final java.io.IOException e) {
			throw new RuntimeException(e);
		}
	} // private void readObject(

	/**
	 * private void writeObject(java.io.ObjectOutputStream stream) 
	 * 
	 * @param stream
	 */
	private void writeObject(final java.io.ObjectOutputStream stream) {
		try {
			// The object is serialized as the ORB's string form of this reference. No field state
			// is written, and readObject must read exactly one UTF string to match.
			final String str = org.omg.CORBA.ORB.init().object_to_string(this);
			stream.writeUTF(str);
		} catch (final java.io.IOException e) {
			throw new RuntimeException(e);
		}
	} // private void writeObject(

	/**
	 * Repository ids of the ADM interface
	 */
	private static String[] __ids = { "IDL:ADM:1.0" };
	
} // _ADMStub {
