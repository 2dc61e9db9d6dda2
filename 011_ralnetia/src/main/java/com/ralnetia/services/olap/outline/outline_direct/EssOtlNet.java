/*
 * Sends outline edit and query calls to a server over the EssNetClient session held by a
 * Connection, one numbered request per method. Opening an outline sends the object type,
 * application, database and three flags, reads back a server handle, wraps it in a new
 * EssOtlOutline registered with the Connection, and turns on single-connection use; writing or
 * closing turns that flag off again. The other networked methods take that EssOtlOutline, send its
 * server handle as the first item, then their own arguments in a fixed order, check the reply
 * through EssMAPIDir.checkNetError and read result fields in the order the server sends them. The
 * second argument of adNetSendRequest counts the items that follow it, as in the open request's 6,
 * so adding or removing a sent item means changing both. IOExceptions become EssMAPIException with
 * the same message, and the finally blocks call adNetDisconnectFinally.
 */
package com.ralnetia.services.olap.outline.outline_direct;

import com.ralnetia.services.olap.main.Connection;
import com.ralnetia.services.olap.main.EssMAPIException;
import com.ralnetia.services.olap.main.main_direct.EssMAPIDir;
import com.ralnetia.services.olap.main.main_direct.EssNetClient;
import com.ralnetia.services.olap.outline.EssAttributeInfo;
import com.ralnetia.services.olap.outline.EssAttributeSpecs;
import com.ralnetia.services.olap.outline.EssObjectDef;
import com.ralnetia.services.olap.outline.EssOtlDTSMemberInfo;
import com.ralnetia.services.olap.outline.EssOtlFieldInfo;
import com.ralnetia.services.olap.outline.EssOtlGenLevelName;
import com.ralnetia.services.olap.outline.EssOtlMemberCounts;
import com.ralnetia.services.olap.outline.EssOtlMemberInfo;
import com.ralnetia.services.olap.outline.EssOtlOutError;
import com.ralnetia.services.olap.outline.EssOtlOutlineInfo;
import com.ralnetia.services.olap.outline.EssOtlPredicate;
import com.ralnetia.services.olap.outline.EssOtlSmartListInfo;

import java.io.IOException;
import java.io.Serializable;

/**
 * Has only static package-private methods and no fields, so the state these calls share lives on
 * the Connection and its session: the login ID, the single-connection flag, the registered
 * outlines and the size value handed to setULongLongSize while opening.
 */
class EssOtlNet
{

	/**
	 * Returns the id that connection.addOutline gives the new EssOtlOutline, not the server's
	 * handle; the handle is kept inside that outline and sent back by the other calls here. When
	 * lock is true, EssMAPIDir.LockObject runs before any network traffic and outside the try, so
	 * an exception from it skips the finally block.
	 */
	static long essOtlOpenOutline(Connection connection, EssObjectDef objectDef, boolean lock, boolean keepTrans, boolean flag2, boolean flag3)
			throws EssMAPIException
	{
		long outlineId = 0L;
		EssNetClient session = null;
		if (lock)
			EssMAPIDir.LockObject(connection, objectDef.getObjType(), objectDef.getAppName(), objectDef.getDbName(), objectDef.getFileName());
		try
		{
			// Unlike the other methods, which call adNetConnectApp first, opening connects the
			// session directly with the server name, port, native-application flag and charset
			// taken from the connection.
			session = connection.getSession();
			session.connect(connection.getServerName(), connection.getServerPort(), connection.getIfAppNative(), connection.getNativeCharset());
			// The 6 declared items are the object type as a four-byte LONG, the application name,
			// the database name and the three Booleans below.
			session.adNetSendRequest(11650, 6, connection.getLoginID());
			session.adNetSendData(new Integer((int)objectDef.getObjType()), EssNetClient.TYPE_LONG, 4);
			session.adNetSendData(objectDef.getAppName(), EssNetClient.TYPE_STRING, 0);
			session.adNetSendData(objectDef.getDbName(), EssNetClient.TYPE_STRING, 0);
			// The flags go out as flag2, keepTrans, flag3, not in parameter order. Keep this order
			// when touching either side, because the server reads them by position.
			session.adNetSendData(flag2 ? Boolean.TRUE : Boolean.FALSE, EssNetClient.TYPE_BOOLEAN, 1);
			session.adNetSendData(keepTrans ? Boolean.TRUE : Boolean.FALSE, EssNetClient.TYPE_BOOLEAN, 1);
			session.adNetSendData(flag3 ? Boolean.TRUE : Boolean.FALSE, EssNetClient.TYPE_BOOLEAN, 1);
			// Errors are checked through EssMAPIDir.checkNetError right after the response and
			// before any reply field is read; the reads that follow assume it returned normally.
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			// The reply starts with a Short that goes to setULongLongSize before anything else is
			// read, so the handle read next, a TYPE_ULONGLONG, is decoded with that setting in
			// place.
			session.setULongLongSize((Short)session.adNetReceiveData(EssNetClient.TYPE_SHORT));
			// The handle follows the Short in the reply and is kept as a Java long.
			long serverOtlHandle = ((Long)session.adNetReceiveData(EssNetClient.TYPE_ULONGLONG)).longValue();
			EssOtlOutline outline = new EssOtlOutline(true);
			outline.setServerOtlHandle(serverOtlHandle);
			// Only keepTrans is kept on the local outline object. flag2 and flag3 affect the server
			// only.
			outline.setKeepTrans(keepTrans);
			// The outline is marked as not opened as a query before it is registered with the
			// connection.
			outline.setIfOpenAsQuery(false);
			// Registration and the switch to single-connection use happen only after the server
			// answered without error, so a failed open leaves neither behind. The flag stays on
			// until essOtlWriteOutline, essOtlWriteOutlineEx or essOtlCloseOutline clears it.
			outlineId = connection.addOutline(outline);
			connection.setUseSingleConnection(true);
			// adNetConnectApp runs after the flag is set, so it sees single-connection use already
			// on.
			EssNetClient.adNetConnectApp(connection);
			return outlineId;
		}
		catch(IOException ioexception)
		{
			// Only the IOException's message is carried into the EssMAPIException; the same
			// wrapping appears in the methods below.
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			// Runs whether the open succeeded or threw, including after the return value has been
			// computed.
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	/**
	 * Sends request 11757 with the server handle, a fixed 0 and false; essOtlWriteOutlineEx sends
	 * the same request with the last two items taken from its caller.
	 */
	static void essOtlWriteOutline(Connection connection, EssOtlOutline outline, EssObjectDef objectDef)
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11757, 3, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			// A fixed 0 goes where essOtlWriteOutlineEx sends the value it takes from its caller.
			session.adNetSendData(new Long(0L), EssNetClient.TYPE_ULONGLONG, 0);
			// The trailing Boolean is false here, where essOtlWriteOutlineEx sends its flag.
			session.adNetSendData(Boolean.FALSE, EssNetClient.TYPE_BOOLEAN, 1);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			// Clearing the flag before adNetDisconnectFinally ends the single-connection span
			// begun by essOtlOpenOutline, and it happens whether or not the write succeeded, so
			// the disconnect call always sees the flag off.
			if(connection.useSingleConnection())
				connection.setUseSingleConnection(false);
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	/**
	 * Same request and finally handling as essOtlWriteOutline, with i and flag filling the second
	 * and third items.
	 */
	static void essOtlWriteOutlineEx(Connection connection, EssOtlOutline outline, EssObjectDef objectDef, int i, boolean flag)
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11757, 3, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			// i is widened to long with its sign kept, so -1 becomes the long -1 before it is sent
			// as a ULONGLONG.
			session.adNetSendData(new Long(i), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(flag ? Boolean.TRUE : Boolean.FALSE, EssNetClient.TYPE_BOOLEAN, 1);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			// As in essOtlWriteOutline, single-connection use is switched off even when the write
			// throws.
			if(connection.useSingleConnection())
				connection.setUseSingleConnection(false);
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	/**
	 * Sends only the server handle under request 11652; this method does not touch the
	 * EssOtlOutline object or the connection's outline list.
	 */
	static void essOtlCloseOutline(Connection connection, EssOtlOutline outline)
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11652, 1, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			// Closing ends single-connection use the same way writing does, before the disconnect
			// runs.
			if(connection.useSingleConnection())
				connection.setUseSingleConnection(false);
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	/**
	 * Reads the reply as struct type 301, the same type essOtlSetOutlineInfo sends, so a fetched
	 * object has the layout the setter expects.
	 */
	static EssOtlOutlineInfo essOtlGetOutlineInfo(Connection connection, EssOtlOutline outline)
			throws EssMAPIException
	{
		EssNetClient session = null;
		EssOtlOutlineInfo outlineInfo = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11651, 1, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			// The struct read returns an Object that is cast to EssOtlOutlineInfo; a reply of
			// another type would throw ClassCastException here.
			outlineInfo = (EssOtlOutlineInfo)session.adNetReceiveStruct((short)301);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return outlineInfo;
	}

	/**
	 * Sends the handle, the info as struct 301 and flag, 3 items; nothing is read back after the
	 * error check.
	 */
	static void essOtlSetOutlineInfo(Connection connection, EssOtlOutline outline, EssOtlOutlineInfo outlineInfo, boolean flag)
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11655, 3, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendStruct(outlineInfo, 301);
			session.adNetSendData(flag ? Boolean.TRUE : Boolean.FALSE, EssNetClient.TYPE_BOOLEAN, 1);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	/**
	 * Returns one EssOtlOutError per reported error, each read as struct 304, the same type
	 * essOtlReorderHierarchies sends.
	 */
	static EssOtlOutError[] essOtlVerifyOutline(Connection connection, EssOtlOutline outline, boolean flag)
			throws EssMAPIException
	{
		EssNetClient session = null;
		EssOtlOutError errors[] = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11661, 2, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(flag ? Boolean.TRUE : Boolean.FALSE, EssNetClient.TYPE_BOOLEAN, 1);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			// the first value is read and not used
			((Long)session.adNetReceiveData(EssNetClient.TYPE_ULONGLONG)).longValue();
			// The second ULONGLONG is the error count and sizes the array; 0 gives an empty array,
			// and the int cast keeps only the low 32 bits, so 4294967298 would become 2.
			long errorCount = ((Long)session.adNetReceiveData(EssNetClient.TYPE_ULONGLONG)).longValue();
			errors = new EssOtlOutError[(int)errorCount];
			for(int i = 0; i < errorCount; i++)
			{
				errors[i] = (EssOtlOutError)session.adNetReceiveStruct((short)304);
			}
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return errors;
	}

	/**
	 * Sends the names as one string and returns the single string the server answers with; no
	 * splitting or joining happens on this side.
	 */
	static String essOtlWrapMemberNames(Connection connection, EssOtlOutline outline, String memberNames)
			throws EssMAPIException
	{
		EssNetClient session = null;
		String wrappedNames = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11759, 2, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(memberNames, EssNetClient.TYPE_STRING, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			wrappedNames = (String)session.adNetReceiveData(EssNetClient.TYPE_STRING);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return wrappedNames;
	}

	/**
	 * Three items: the handle, member as a ULONGLONG and word0 as a two-byte Short, in that order.
	 */
	static void essOtlSortChildren(Connection connection, EssOtlOutline outline, long member, short word0)
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11658, 3, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(member), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Short(word0), EssNetClient.TYPE_SHORT, 2);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	/**
	 * Returns the raw ULONGLONG from the reply. Unlike essOtlOpenOutline, it builds no
	 * EssOtlOutline and registers nothing with the connection.
	 */
	static long essOtlGenerateCurrencyOutline(Connection connection, EssOtlOutline outline)
			throws EssMAPIException
	{
		EssNetClient session = null;
		long currencyOutline = 0L;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11659, 1, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			currencyOutline = ((Long)session.adNetReceiveData(EssNetClient.TYPE_ULONGLONG)).longValue();
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return currencyOutline;
	}

	/**
	 * Sends the member info as struct 83, then l, l1, word0 and a fixed false, and returns the
	 * ULONGLONG the server answers with. getSession is called before the try here rather than
	 * inside it.
	 */
	static long essOtlAddMember(Connection connection, EssOtlOutline outline, EssOtlMemberInfo memberInfo, long l, long l1, short word0)
			throws EssMAPIException
	{
		EssNetClient session = null;
		long newMember = 0L;
		session = connection.getSession();
		try
		{
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11662, 6, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendStruct(memberInfo, 83);
			session.adNetSendData(new Long(l), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(l1), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Short(word0), EssNetClient.TYPE_SHORT, 2);
			// The last item is always false; it is still one of the 6 declared items.
			session.adNetSendData(Boolean.FALSE, EssNetClient.TYPE_BOOLEAN, 1);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			newMember = ((Long)session.adNetReceiveData(EssNetClient.TYPE_ULONGLONG)).longValue();
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return newMember;
	}

	/**
	 * Uses request 11664 and puts id between the struct and l; there is no trailing Boolean, so
	 * the 6 items are handle, struct, id, l, l1 and word0.
	 */
	static long essOtlAddMemberAndID(Connection connection, EssOtlOutline outline, EssOtlMemberInfo memberInfo, String id, long l, long l1, short word0)
			throws EssMAPIException
	{
		EssNetClient session = null;
		long newMember = 0L;
		session = connection.getSession();
		try
		{
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11664, 6, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendStruct(memberInfo, 83);
			session.adNetSendData(id, EssNetClient.TYPE_STRING, 0);
			session.adNetSendData(new Long(l), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(l1), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Short(word0), EssNetClient.TYPE_SHORT, 2);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			newMember = ((Long)session.adNetReceiveData(EssNetClient.TYPE_ULONGLONG)).longValue();
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return newMember;
	}

	/**
	 * Item order is handle, struct 83, l and then s, 4 in all; the returned long is the ULONGLONG
	 * from the reply.
	 */
	static long essOtlAddDimension(Connection connection, EssOtlOutline outline, EssOtlMemberInfo memberInfo, long l, String s)
			throws EssMAPIException
	{
		EssNetClient session = null;
		long newMember = 0L;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11665, 4, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendStruct(memberInfo, 83);
			session.adNetSendData(new Long(l), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(s, EssNetClient.TYPE_STRING, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			newMember = ((Long)session.adNetReceiveData(EssNetClient.TYPE_ULONGLONG)).longValue();
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return newMember;
	}

	/**
	 * Three items, member as a ULONGLONG then word0 as a two-byte Short; nothing is read back.
	 */
	static void essOtlDeleteMember(Connection connection, EssOtlOutline outline, long member, short word0)
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11666, 3, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(member), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Short(word0), EssNetClient.TYPE_SHORT, 2);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	/**
	 * The dimension goes as a ULONGLONG before the string s; no reply value is read.
	 */
	static void essOtlDeleteDimension(Connection connection, EssOtlOutline outline, long dimension, String s)
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11667, 3, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(dimension), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(s, EssNetClient.TYPE_STRING, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	/**
	 * Order is handle, member, newName, then word0 as a two-byte Short, matching the 4 declared
	 * items.
	 */
	static void essOtlRenameMember(Connection connection, EssOtlOutline outline, long member, String newName, short word0)
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11669, 4, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(member), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(newName, EssNetClient.TYPE_STRING, 0);
			session.adNetSendData(new Short(word0), EssNetClient.TYPE_SHORT, 2);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	/**
	 * member, l1 and l2 all go as ULONGLONGs in parameter order; the server reads them by
	 * position.
	 */
	static void essOtlMoveMember(Connection connection, EssOtlOutline outline, long member, long l1, long l2)
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11670, 4, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(member), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(l1), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(l2), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	/**
	 * The name precedes word0; the reply's single ULONGLONG is returned as the member.
	 */
	static long essOtlFindMemberEx(Connection connection, EssOtlOutline outline, String name, short word0)
			throws EssMAPIException
	{
		EssNetClient session = null;
		long member = 0L;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11671, 3, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(name, EssNetClient.TYPE_STRING, 0);
			session.adNetSendData(new Short(word0), EssNetClient.TYPE_SHORT, 2);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			member = ((Long)session.adNetReceiveData(EssNetClient.TYPE_ULONGLONG)).longValue();
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return member;
	}

	/**
	 * s is sent before s1, and the one ULONGLONG in the reply is returned.
	 */
	static long essOtlFindAlias(Connection connection, EssOtlOutline outline, String s, String s1)
			throws EssMAPIException
	{
		EssNetClient session = null;
		long member = 0L;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11672, 3, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(s, EssNetClient.TYPE_STRING, 0);
			session.adNetSendData(s1, EssNetClient.TYPE_STRING, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			member = ((Long)session.adNetReceiveData(EssNetClient.TYPE_ULONGLONG)).longValue();
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return member;
	}

	/**
	 * Fetches member info for one or many member handles in a single exchange. The result array
	 * has members.length entries in the same order as members.
	 */
	static EssOtlMemberInfo[] essOtlGetMemberInfo(Connection connection, EssOtlOutline outline, long members[])
			throws EssMAPIException
	{
		EssNetClient session = null;
		EssOtlMemberInfo memberInfos[] = null;
		// A null members array throws NullPointerException here, before any connection work
		// starts.
		int count = members.length;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			// One handle uses request 11675 with 2 items and no count; any other length, 0
			// included, uses 11681 with 2 + count items, the extra one being the count. For 3
			// handles that is 5 items: handle, count 3 and the three handles.
			if(count == 1)
				session.adNetSendRequest(11675, 2, connection.getLoginID());
			else
				session.adNetSendRequest(11681, 2 + count, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			if(count != 1)
				session.adNetSendData(new Short((short)count), EssNetClient.TYPE_USHORT, 0);
			for(int i = 0; i < count; i++)
				session.adNetSendData(new Long(members[i]), EssNetClient.TYPE_ULONGLONG, 0);

			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			// An empty members array gives an empty result: no struct is read and the trailing
			// loop is skipped.
			memberInfos = new EssOtlMemberInfo[count];
			for(int i = 0; i < count; i++)
				memberInfos[i] = (EssOtlMemberInfo)session.adNetReceiveStruct((short)83);

			// The multi-handle reply carries one extra ULONG per member after all the structs;
			// they are read and dropped so nothing is left unread in the reply.
			if(count > 1)
			{
				for(int i = 0; i < count; i++)
					session.adNetReceiveData(EssNetClient.TYPE_ULONG);

			}
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return memberInfos;
	}

	/**
	 * Reads one struct 91, the type essOtlGetAssociatedAttributesInfo reads once per entry.
	 */
	static EssAttributeInfo essOtlGetAttributeInfo(Connection connection, EssOtlOutline outline, long member)
			throws EssMAPIException
	{
		EssNetClient session = null;
		EssAttributeInfo attributeInfo = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11676, 2, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(member), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			// The cast needs the struct read to yield an EssAttributeInfo, otherwise
			// ClassCastException is thrown inside the try.
			attributeInfo = (EssAttributeInfo)session.adNetReceiveStruct((short)91);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return attributeInfo;
	}

	/**
	 * Sends the member, the info as struct 83 and i as a two-byte Short, 4 items in all.
	 */
	static void essOtlSetMemberInfo(Connection connection, EssOtlOutline outline, long member, EssOtlMemberInfo memberInfo, int i)
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11677, 4, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(member), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendStruct(memberInfo, 83);
			// i is narrowed to a Short, so values outside -32768 to 32767 wrap; 65537 would go out
			// as 1.
			session.adNetSendData(new Short((short)i), EssNetClient.TYPE_SHORT, 2);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	/**
	 * flag is the only argument besides the handle; the reply's single ULONGLONG is returned as
	 * the member.
	 */
	static long essOtlGetFirstMember(Connection connection, EssOtlOutline outline, boolean flag)
			throws EssMAPIException
	{
		EssNetClient session = null;
		long member = 0L;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11678, 2, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(flag ? Boolean.TRUE : Boolean.FALSE, EssNetClient.TYPE_BOOLEAN, 1);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			member = ((Long)session.adNetReceiveData(EssNetClient.TYPE_ULONGLONG)).longValue();
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return member;
	}

	/**
	 * GetChild, GetParent, GetNextSibling, GetPrevSibling and GetNextSharedMember share this shape
	 * and differ only in request code: handle and member out, one ULONGLONG back, returned as a
	 * long.
	 */
	static long essOtlGetChild(Connection connection, EssOtlOutline outline, long member)
			throws EssMAPIException
	{
		EssNetClient session = null;
		long child = 0L;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11679, 2, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(member), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			child = ((Long)session.adNetReceiveData(EssNetClient.TYPE_ULONGLONG)).longValue();
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return child;
	}

	/**
	 * Request 11680; the reply holds exactly one ULONGLONG, which is returned unchanged.
	 */
	static long essOtlGetParent(Connection connection, EssOtlOutline outline, long member)
			throws EssMAPIException
	{
		EssNetClient session = null;
		long parent = 0L;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11680, 2, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(member), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			parent = ((Long)session.adNetReceiveData(EssNetClient.TYPE_ULONGLONG)).longValue();
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return parent;
	}

	/**
	 * Request 11682, the code after the multi-member info request 11681.
	 */
	static long essOtlGetNextSibling(Connection connection, EssOtlOutline outline, long member)
			throws EssMAPIException
	{
		EssNetClient session = null;
		long sibling = 0L;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11682, 2, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(member), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			sibling = ((Long)session.adNetReceiveData(EssNetClient.TYPE_ULONGLONG)).longValue();
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return sibling;
	}

	/**
	 * Request 11683; same two items and one-value reply as the next-sibling call.
	 */
	static long essOtlGetPrevSibling(Connection connection, EssOtlOutline outline, long member)
			throws EssMAPIException
	{
		EssNetClient session = null;
		long sibling = 0L;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11683, 2, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(member), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			sibling = ((Long)session.adNetReceiveData(EssNetClient.TYPE_ULONGLONG)).longValue();
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return sibling;
	}

	/**
	 * Request 11684 returns one handle per call; essOtlGetSharedMembers under 11685 returns them
	 * all at once with a count.
	 */
	static long essOtlGetNextSharedMember(Connection connection, EssOtlOutline outline, long member)
			throws EssMAPIException
	{
		EssNetClient session = null;
		long sharedMember = 0L;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11684, 2, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(member), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			sharedMember = ((Long)session.adNetReceiveData(EssNetClient.TYPE_ULONGLONG)).longValue();
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return sharedMember;
	}

	/**
	 * Request 11686 with handle and member; the reply is one string, returned as is, null
	 * included.
	 */
	static String essOtlGetMemberLastFormula(Connection connection, EssOtlOutline outline, long member)
			throws EssMAPIException
	{
		EssNetClient session = null;
		String formula = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11686, 2, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(member), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			formula = (String)session.adNetReceiveData(EssNetClient.TYPE_STRING);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return formula;
	}

	/**
	 * Request 11687 differs from the previous method only in its code; both read one string.
	 */
	static String essOtlGetMemberFormula(Connection connection, EssOtlOutline outline, long member)
			throws EssMAPIException
	{
		EssNetClient session = null;
		String formula = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11687, 2, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(member), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			formula = (String)session.adNetReceiveData(EssNetClient.TYPE_STRING);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return formula;
	}

	/**
	 * The formula string precedes flag; 4 items in all and no reply value.
	 */
	static void essOtlSetMemberFormula(Connection connection, EssOtlOutline outline, long member, String formula, boolean flag)
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11688, 4, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(member), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(formula, EssNetClient.TYPE_STRING, 0);
			session.adNetSendData(flag ? Boolean.TRUE : Boolean.FALSE, EssNetClient.TYPE_BOOLEAN, 1);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	/**
	 * Uses request 11699, apart from the other formula codes; only handle and member are sent.
	 */
	static void essOtlDeleteMemberFormula(Connection connection, EssOtlOutline outline, long member)
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11699, 2, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(member), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	/**
	 * The alias table name is sent after the member, and the reply is a single string.
	 */
	static String essOtlGetMemberAlias(Connection connection, EssOtlOutline outline, long member, String aliasTable)
			throws EssMAPIException
	{
		EssNetClient session = null;
		String alias = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11701, 3, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(member), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(aliasTable, EssNetClient.TYPE_STRING, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			alias = (String)session.adNetReceiveData(EssNetClient.TYPE_STRING);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return alias;
	}

	/**
	 * Sets a member alias in the table named by aliasTable. The alias text is alias.
	 */
	static void essOtlSetMemberAlias(Connection connection, EssOtlOutline outline, long member, String aliasTable, String alias, short word0)
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11702, 5, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(member), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(aliasTable, EssNetClient.TYPE_STRING, 0);
			session.adNetSendData(alias, EssNetClient.TYPE_STRING, 0);
			// Any nonzero word0 sends TRUE, so 2 and -1 both become TRUE and only 0 sends FALSE;
			// the value travels as a one-byte Boolean, not a Short.
			session.adNetSendData(word0 == 0 ? Boolean.FALSE : Boolean.TRUE, EssNetClient.TYPE_BOOLEAN, 1);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	/**
	 * Handle, member and alias table name, 3 items, under request 11708.
	 */
	static void essOtlDeleteMemberAlias(Connection connection, EssOtlOutline outline, long member, String aliasTable)
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11708, 3, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(member), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(aliasTable, EssNetClient.TYPE_STRING, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	/**
	 * Reads a single string after the error check; request 11709.
	 */
	static String essOtlGetMemberCommentEx(Connection connection, EssOtlOutline outline, long member)
			throws EssMAPIException
	{
		EssNetClient session = null;
		String comment = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11709, 2, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(member), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			comment = (String)session.adNetReceiveData(EssNetClient.TYPE_STRING);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return comment;
	}

	/**
	 * The comment string follows the member; 3 items under 11710.
	 */
	static void essOtlSetMemberCommentEx(Connection connection, EssOtlOutline outline, long member, String comment)
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11710, 3, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(member), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(comment, EssNetClient.TYPE_STRING, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	/**
	 * Returns the strings the server lists for the member, in reply order.
	 */
	static String[] essOtlGetUserAttributes(Connection connection, EssOtlOutline outline, long member)
			throws EssMAPIException
	{
		EssNetClient session = null;
		String attributes[] = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11711, 2, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(member), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			// The count arrives as a Short, unlike the four-byte LONG counts in
			// essOtlGetAliasTableLanguages and others, so the read type must stay TYPE_SHORT to
			// keep the following string reads aligned; a negative count throws
			// NegativeArraySizeException.
			short count = ((Short)session.adNetReceiveData(EssNetClient.TYPE_SHORT)).shortValue();
			attributes = new String[count];
			for(int i = 0; i < count; i++)
				attributes[i] = (String)session.adNetReceiveData(EssNetClient.TYPE_STRING);

		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return attributes;
	}

	/**
	 * One attribute string per call under 11712; essOtlDeleteUserAttribute sends the same shape
	 * under 11713.
	 */
	static void essOtlSetUserAttribute(Connection connection, EssOtlOutline outline, long member, String attribute)
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11712, 3, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(member), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(attribute, EssNetClient.TYPE_STRING, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	/**
	 * Same 3 items as essOtlSetUserAttribute, only the request code differs.
	 */
	static void essOtlDeleteUserAttribute(Connection connection, EssOtlOutline outline, long member, String attribute)
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11713, 3, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(member), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(attribute, EssNetClient.TYPE_STRING, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	/**
	 * Three items: handle, table name and c as a single byte.
	 */
	static void essOtlCreateAliasTable(Connection connection, EssOtlOutline outline, String aliasTable, char c)
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11721, 3, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(aliasTable, EssNetClient.TYPE_STRING, 0);
			session.adNetSendData(new Byte((byte)c), EssNetClient.TYPE_BYTE, 1);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	/**
	 * s is sent before s1, then flag, matching the 4 declared items.
	 */
	static void essOtlCopyAliasTable(Connection connection, EssOtlOutline outline, String s, String s1, boolean flag)
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11722, 4, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(s, EssNetClient.TYPE_STRING, 0);
			session.adNetSendData(s1, EssNetClient.TYPE_STRING, 0);
			session.adNetSendData(flag ? Boolean.TRUE : Boolean.FALSE, EssNetClient.TYPE_BOOLEAN, 1);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	/**
	 * Same item order as essOtlCopyAliasTable under request 11723.
	 */
	static void essOtlRenameAliasTable(Connection connection, EssOtlOutline outline, String s, String s1, boolean flag)
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11723, 4, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(s, EssNetClient.TYPE_STRING, 0);
			session.adNetSendData(s1, EssNetClient.TYPE_STRING, 0);
			session.adNetSendData(flag ? Boolean.TRUE : Boolean.FALSE, EssNetClient.TYPE_BOOLEAN, 1);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	/**
	 * Only handle and table name are sent; nothing is read back.
	 */
	static void essOtlClearAliasTable(Connection connection, EssOtlOutline outline, String aliasTable)
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11724, 2, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(aliasTable, EssNetClient.TYPE_STRING, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	/**
	 * Same 2-item shape as essOtlClearAliasTable under 11725.
	 */
	static void essOtlDeleteAliasTable(Connection connection, EssOtlOutline outline, String aliasTable)
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11725, 2, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(aliasTable, EssNetClient.TYPE_STRING, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	/**
	 * Returns the language strings the server lists for the table, in reply order.
	 */
	static String[] essOtlGetAliasTableLanguages(Connection connection, EssOtlOutline outline, String aliasTable)
			throws EssMAPIException
	{
		EssNetClient session = null;
		String languages[] = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11792, 2, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(aliasTable, EssNetClient.TYPE_STRING, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			// The count is a four-byte LONG; 0 gives an empty array and a negative value throws
			// NegativeArraySizeException.
			int count = ((Integer)session.adNetReceiveData(EssNetClient.TYPE_LONG)).intValue();
			languages = new String[count];
			for(int i = 0; i < count; i++)
				languages[i] = (String)session.adNetReceiveData(EssNetClient.TYPE_STRING);

		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return languages;
	}

	/**
	 * The language follows the table name; 3 items under 11790.
	 */
	static void essOtlSetAliasTableLanguage(Connection connection, EssOtlOutline outline, String aliasTable, String language)
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11790, 3, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(aliasTable, EssNetClient.TYPE_STRING, 0);
			session.adNetSendData(language, EssNetClient.TYPE_STRING, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	/**
	 * Handle and table name only, under 11793.
	 */
	static void essOtlClearAliasTableLanguage(Connection connection, EssOtlOutline outline, String aliasTable)
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11793, 2, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(aliasTable, EssNetClient.TYPE_STRING, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	/**
	 * Sets a name for the given generation of the named dimension.
	 */
	static void essOtlSetGenName(Connection connection, EssOtlOutline outline, String dimensionName, short generation, String name, boolean flag)
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11728, 5, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(dimensionName, EssNetClient.TYPE_STRING, 0);
			// The generation travels as a two-byte Short between the dimension name and the new
			// name.
			session.adNetSendData(new Short(generation), EssNetClient.TYPE_SHORT, 2);
			session.adNetSendData(name, EssNetClient.TYPE_STRING, 0);
			// flag is autoboxed here instead of being mapped to Boolean.TRUE or FALSE; either way
			// a Boolean of the same value is sent.
			session.adNetSendData(flag, EssNetClient.TYPE_BOOLEAN, 1);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	/**
	 * The reply holds the name followed by a Boolean; this variant reads and drops the Boolean so
	 * no reply data is left unread, and returns a null name as is, where essOtlGetGenNameEx
	 * throws.
	 */
	static String essOtlGetGenName(Connection connection, EssOtlOutline outline, String dimensionName, short generation)
			throws EssMAPIException
	{
		EssNetClient session = null;
		String name = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11729, 3, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(dimensionName, EssNetClient.TYPE_STRING, 0);
			session.adNetSendData(new Short(generation), EssNetClient.TYPE_SHORT, 2);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			name = (String)session.adNetReceiveData(EssNetClient.TYPE_STRING);
			session.adNetReceiveData(EssNetClient.TYPE_BOOLEAN);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return name;
	}

	/**
	 * Same request and reply as essOtlGetGenName, but keeps the trailing Boolean and returns both
	 * values with the generation as an EssOtlGenLevelName.
	 */
	static EssOtlGenLevelName essOtlGetGenNameEx(Connection connection, EssOtlOutline outline, String dimensionName, short generation)
			throws EssMAPIException
	{
		EssNetClient session = null;
		EssOtlGenLevelName genName = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11729, 3, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(dimensionName, EssNetClient.TYPE_STRING, 0);
			session.adNetSendData(new Short(generation), EssNetClient.TYPE_SHORT, 2);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			String name = (String)session.adNetReceiveData(EssNetClient.TYPE_STRING);
			// A null name throws EssMAPIException with code 1060054 before the Boolean is read.
			if(name == null)
				throw new EssMAPIException(1060054);
			boolean uniqueness = ((Boolean)session.adNetReceiveData(EssNetClient.TYPE_BOOLEAN)).booleanValue();
			// The returned object pairs the caller's generation with the name and the Boolean read
			// just above.
			genName = new EssOtlGenLevelName(generation, name, uniqueness);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return genName;
	}

	/**
	 * Sends the dimension name and then l and l1 as ULONGLONGs; the reply is a LONG count followed
	 * by that many Short-number and String-name pairs.
	 */
	static EssOtlGenLevelName[] essOtlGetGenNames(Connection connection, EssOtlOutline outline, String dimensionName, long l, long l1)
			throws EssMAPIException
	{
		EssNetClient session = null;
		EssOtlGenLevelName genNames[] = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11730, 4, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(dimensionName, EssNetClient.TYPE_STRING, 0);
			session.adNetSendData(new Long(l), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(l1), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			int count = ((Integer)session.adNetReceiveData(EssNetClient.TYPE_LONG)).intValue();
			genNames = new EssOtlGenLevelName[count];
			for(int i = 0; i < count; i++)
			{
				// Only number and name are set on each entry here; uniqueness is not read from
				// this reply.
				EssOtlGenLevelName genName = new EssOtlGenLevelName();
				genName.setNumber(((Short)session.adNetReceiveData(EssNetClient.TYPE_SHORT)).shortValue());
				genName.setName((String)session.adNetReceiveData(EssNetClient.TYPE_STRING));
				genNames[i] = genName;
			}

		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return genNames;
	}

	/**
	 * Same request shape as essOtlGetGenNames under 11760, but each entry carries a third field, a
	 * Boolean read into setUniqueness, so this reply must not be parsed with the other method's
	 * loop.
	 */
	static EssOtlGenLevelName[] essOtlGetGenNamesEx2(Connection connection, EssOtlOutline outline, String dimensionName, long l, long l1)
			throws EssMAPIException
	{
		EssNetClient session = null;
		EssOtlGenLevelName genNames[] = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11760, 4, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(dimensionName, EssNetClient.TYPE_STRING, 0);
			session.adNetSendData(new Long(l), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(l1), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			int count = ((Integer)session.adNetReceiveData(EssNetClient.TYPE_LONG)).intValue();
			genNames = new EssOtlGenLevelName[count];
			for(int i = 0; i < count; i++)
			{
				EssOtlGenLevelName genName = new EssOtlGenLevelName();
				genName.setNumber(((Short)session.adNetReceiveData(EssNetClient.TYPE_SHORT)).shortValue());
				genName.setName((String)session.adNetReceiveData(EssNetClient.TYPE_STRING));
				genName.setUniqueness(((Boolean)session.adNetReceiveData(EssNetClient.TYPE_BOOLEAN)).booleanValue());
				genNames[i] = genName;
			}

		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return genNames;
	}

	/**
	 * Dimension name and generation as a two-byte Short, 3 items, under 11731.
	 */
	static void essOtlDeleteGenName(Connection connection, EssOtlOutline outline, String dimensionName, short generation)
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11731, 3, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(dimensionName, EssNetClient.TYPE_STRING, 0);
			session.adNetSendData(new Short(generation), EssNetClient.TYPE_SHORT, 2);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	/**
	 * Mirrors essOtlSetGenName under 11732, with level in the generation's place and flag mapped
	 * to Boolean.TRUE or FALSE.
	 */
	static void essOtlSetLevelName(Connection connection, EssOtlOutline outline, String dimensionName, short level, String name, boolean flag)
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11732, 5, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(dimensionName, EssNetClient.TYPE_STRING, 0);
			session.adNetSendData(new Short(level), EssNetClient.TYPE_SHORT, 2);
			session.adNetSendData(name, EssNetClient.TYPE_STRING, 0);
			session.adNetSendData(flag ? Boolean.TRUE : Boolean.FALSE, EssNetClient.TYPE_BOOLEAN, 1);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	/**
	 * Mirrors essOtlGetGenName under 11733: the trailing Boolean is read and dropped, and a null
	 * name is returned as is.
	 */
	static String essOtlGetLevelName(Connection connection, EssOtlOutline outline, String dimensionName, short level)
			throws EssMAPIException
	{
		EssNetClient session = null;
		String name = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11733, 3, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(dimensionName, EssNetClient.TYPE_STRING, 0);
			session.adNetSendData(new Short(level), EssNetClient.TYPE_SHORT, 2);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			name = (String)session.adNetReceiveData(EssNetClient.TYPE_STRING);
			session.adNetReceiveData(EssNetClient.TYPE_BOOLEAN);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return name;
	}

	static EssOtlGenLevelName essOtlGetLevelNameEx(Connection connection, EssOtlOutline outline, String dimensionName, short level)
			throws EssMAPIException
	{
		EssNetClient session = null;
		EssOtlGenLevelName levelName = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11733, 3, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(dimensionName, EssNetClient.TYPE_STRING, 0);
			session.adNetSendData(new Short(level), EssNetClient.TYPE_SHORT, 2);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			String name = (String)session.adNetReceiveData(EssNetClient.TYPE_STRING);
			// As in essOtlGetGenNameEx, a null name throws EssMAPIException with code 1060054 and
			// the Boolean is left unread.
			if(name == null)
				throw new EssMAPIException(1060054);
			boolean uniqueness = ((Boolean)session.adNetReceiveData(EssNetClient.TYPE_BOOLEAN)).booleanValue();
			levelName = new EssOtlGenLevelName(level, name, uniqueness);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return levelName;
	}

	/**
	 * Uses the same request code as essOtlGetLevelName but sends l as a four-byte LONG, and reads
	 * the reply as a LONG count followed by that many strings.
	 */
	static EssOtlGenLevelName[] essOtlGetLevelNamesEx2(Connection connection, EssOtlOutline outline, String dimensionName, long l)
			throws EssMAPIException
	{
		EssNetClient session = null;
		EssOtlGenLevelName levelNames[] = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11733, 3, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(dimensionName, EssNetClient.TYPE_STRING, 0);
			// l is narrowed to int, so 4294967297 would go out as 1.
			session.adNetSendData(new Integer((int)l), EssNetClient.TYPE_LONG, 4);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			int count = ((Integer)session.adNetReceiveData(EssNetClient.TYPE_LONG)).intValue();
			levelNames = new EssOtlGenLevelName[count];
			for(int i = 0; i < count; i++)
			{
				String name = (String)session.adNetReceiveData(EssNetClient.TYPE_STRING);
				EssOtlGenLevelName levelName = new EssOtlGenLevelName();
				// Only the name is set on each entry; number and uniqueness are not read from this
				// reply.
				levelName.setName(name);
				levelNames[i] = levelName;
			}

		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return levelNames;
	}

	/**
	 * Dimension name and level as a two-byte Short under 11735.
	 */
	static void essOtlDeleteLevelName(Connection connection, EssOtlOutline outline, String dimensionName, short level)
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11735, 3, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(dimensionName, EssNetClient.TYPE_STRING, 0);
			session.adNetSendData(new Short(level), EssNetClient.TYPE_SHORT, 2);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	/**
	 * Sends memberCounts as struct 303 before the predicate fields; 7 items in all. A null
	 * predicate throws NullPointerException once the request header has gone out.
	 */
	static String[] essOtlGetDimensionUserAttributes(Connection connection, EssOtlOutline outline, EssOtlPredicate predicate, EssOtlMemberCounts memberCounts)
			throws EssMAPIException
	{
		EssNetClient session = null;
		String attributes[] = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11736, 7, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendStruct(memberCounts, 303);
			// The predicate's query and options go as ULONGLONGs, then its dimension and its two
			// strings in that order.
			session.adNetSendData(new Long(predicate.getQuery()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(predicate.getOptions()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(predicate.getDimension(), EssNetClient.TYPE_STRING, 0);
			session.adNetSendData(predicate.getString1(), EssNetClient.TYPE_STRING, 0);
			session.adNetSendData(predicate.getString2(), EssNetClient.TYPE_STRING, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			// The reply is a LONG count followed by that many strings, returned in reply order.
			int count = ((Integer)session.adNetReceiveData(EssNetClient.TYPE_LONG)).intValue();
			attributes = new String[count];
			for(int i = 0; i < count; i++)
				attributes[i] = (String)session.adNetReceiveData(EssNetClient.TYPE_STRING);

		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return attributes;
	}

	/**
	 * s precedes s1, and the reply's single string is returned.
	 */
	static String essOtlGetDTSMemberAlias(Connection connection, EssOtlOutline outline, String s, String s1)
			throws EssMAPIException
	{
		EssNetClient session = null;
		String alias = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11738, 3, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(s, EssNetClient.TYPE_STRING, 0);
			session.adNetSendData(s1, EssNetClient.TYPE_STRING, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			alias = (String)session.adNetReceiveData(EssNetClient.TYPE_STRING);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return alias;
	}

	static long essOtlFindDTSMemberAlias(Connection connection, EssOtlOutline outline, String s, String s1)
			throws EssMAPIException
	{
		return 0L;
	}

	static void essOtlSetDTSMemberAlias(Connection connection, EssOtlOutline outline, String s, String s1, String s2)
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11739, 4, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(s, EssNetClient.TYPE_STRING, 0);
			// s2 is sent before s1, so the wire order is s, s2, s1 rather than the parameter
			// order; keep it when changing either side.
			session.adNetSendData(s2, EssNetClient.TYPE_STRING, 0);
			session.adNetSendData(s1, EssNetClient.TYPE_STRING, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	/**
	 * s precedes s1; 3 items under 11740 and no reply value.
	 */
	static void essOtlDeleteDTSMemberAlias(Connection connection, EssOtlOutline outline, String s, String s1)
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11740, 3, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(s, EssNetClient.TYPE_STRING, 0);
			session.adNetSendData(s1, EssNetClient.TYPE_STRING, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	/**
	 * The generation goes out as a two-byte Short between the name and the flag.
	 */
	static void essOtlEnableDTSMember(Connection connection, EssOtlOutline outline, String dtsMember, short generation, boolean flag)
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11741, 4, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(dtsMember, EssNetClient.TYPE_STRING, 0);
			session.adNetSendData(new Short(generation), EssNetClient.TYPE_SHORT, 2);
			session.adNetSendData(flag ? Boolean.TRUE : Boolean.FALSE, EssNetClient.TYPE_BOOLEAN, 1);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	/**
	 * The reply is a Short count, then for each entry a Short generation followed by the member
	 * string.
	 */
	static EssOtlDTSMemberInfo[] essOtlGetEnabledDTSMembers(Connection connection, EssOtlOutline outline)
			throws EssMAPIException
	{
		EssNetClient session = null;
		EssOtlDTSMemberInfo dtsMemberInfos[] = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11742, 1, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			short count = ((Short)session.adNetReceiveData(EssNetClient.TYPE_SHORT)).shortValue();
			dtsMemberInfos = new EssOtlDTSMemberInfo[count];
			for(int i = 0; i < count; i++)
			{
				EssOtlDTSMemberInfo dtsMemberInfo = new EssOtlDTSMemberInfo();
				short generation = ((Short)session.adNetReceiveData(EssNetClient.TYPE_SHORT)).shortValue();
				String dtsMember = (String)session.adNetReceiveData(EssNetClient.TYPE_STRING);
				// Generation and member name are read in reply order first and only then set on
				// the new info object.
				dtsMemberInfo.setGen(generation);
				dtsMemberInfo.setDTSMember(dtsMember);
				dtsMemberInfos[i] = dtsMemberInfo;
			}

		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return dtsMemberInfos;
	}

	/**
	 * l goes before l1, then flag, 4 items under 11743.
	 */
	static void essOtlAssociateAttributeMember(Connection connection, EssOtlOutline outline, long l, long l1, boolean flag)
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11743, 4, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(l), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(l1), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(flag ? Boolean.TRUE : Boolean.FALSE, EssNetClient.TYPE_BOOLEAN, 1);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	/**
	 * Same two ULONGLONGs as the associate call, without the flag, under 11744.
	 */
	static void essOtlDisassociateAttributeMember(Connection connection, EssOtlOutline outline, long l, long l1)
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11744, 3, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(l), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(l1), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	/**
	 * l precedes l1; 3 items under 11745.
	 */
	static void essOtlAssociateAttributeDimension(Connection connection, EssOtlOutline outline, long l, long l1)
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11745, 3, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(l), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(l1), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	/**
	 * Same shape as essOtlAssociateAttributeDimension under 11746.
	 */
	static void essOtlDisassociateAttributeDimension(Connection connection, EssOtlOutline outline, long l, long l1)
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11746, 3, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(l), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(l1), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	/**
	 * Returns the handles the server lists for the member.
	 */
	static long[] essOtlGetAssociatedAttributes(Connection connection, EssOtlOutline outline, long member)
			throws EssMAPIException
	{
		EssNetClient session = null;
		long attributeMembers[] = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11747, 2, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(member), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			// This reply counts with a Short, not a LONG; a negative count throws
			// NegativeArraySizeException.
			short count = ((Short)session.adNetReceiveData(EssNetClient.TYPE_SHORT)).shortValue();
			attributeMembers = new long[count];
			for(int i = 0; i < count; i++)
				attributeMembers[i] = ((Long)session.adNetReceiveData(EssNetClient.TYPE_ULONGLONG)).longValue();

		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return attributeMembers;
	}

	/**
	 * The reply is a LONG count followed by that many struct 91 values, stored in reply order.
	 */
	static EssAttributeInfo[] essOtlGetAssociatedAttributesInfo(Connection connection, EssOtlOutline outline, long member)
			throws EssMAPIException
	{
		EssNetClient session = null;
		EssAttributeInfo attributeInfos[] = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11737, 2, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(member), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			int count = ((Integer)session.adNetReceiveData(EssNetClient.TYPE_LONG)).intValue();
			attributeInfos = new EssAttributeInfo[count];
			for(int i = 0; i < count; i++)
			{
				EssAttributeInfo attributeInfo = (EssAttributeInfo)session.adNetReceiveStruct((short)91);
				attributeInfos[i] = attributeInfo;
			}

		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return attributeInfos;
	}

	/**
	 * Reads one struct 93, the type essOtlSetAttributeSpecifications sends back.
	 */
	static EssAttributeSpecs essOtlGetAttributeSpecifications(Connection connection, EssOtlOutline outline)
			throws EssMAPIException
	{
		EssNetClient session = null;
		EssAttributeSpecs attributeSpecs = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11748, 1, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			attributeSpecs = (EssAttributeSpecs)session.adNetReceiveStruct((short)93);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return attributeSpecs;
	}

	static void essOtlSetAttributeSpecifications(Connection connection, EssOtlOutline outline, EssAttributeSpecs attributeSpecs, short word0)
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11755, 3, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendStruct(attributeSpecs, 93);
			// word0 goes as a two-byte Short after the struct.
			session.adNetSendData(new Short(word0), EssNetClient.TYPE_SHORT, 2);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	/**
	 * s precedes s1; the reply is a Short count followed by that many ULONGLONG handles.
	 */
	static long[] essOtlFindAttributeMembers(Connection connection, EssOtlOutline outline, String s, String s1)
			throws EssMAPIException
	{
		EssNetClient session = null;
		long members[] = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11749, 3, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(s, EssNetClient.TYPE_STRING, 0);
			session.adNetSendData(s1, EssNetClient.TYPE_STRING, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			short count = ((Short)session.adNetReceiveData(EssNetClient.TYPE_SHORT)).shortValue();
			members = new long[count];
			for(int i = 0; i < count; i++)
				members[i] = ((Long)session.adNetReceiveData(EssNetClient.TYPE_ULONGLONG)).longValue();

		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return members;
	}

	/**
	 * Request 11751 returns a single string, null included, as is.
	 */
	static String essOtlGetMemberUniqueName(Connection connection, EssOtlOutline outline, long member)
			throws EssMAPIException
	{
		EssNetClient session = null;
		String uniqueName = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11751, 2, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(member), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			uniqueName = (String)session.adNetReceiveData(EssNetClient.TYPE_STRING);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return uniqueName;
	}

	static void essOtlSetHierarchyType(Connection connection, EssOtlOutline outline, long member, char hierarchyType)
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11692, 3, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(member), EssNetClient.TYPE_ULONGLONG, 0);
			// The char is boxed as a Character and sent with TYPE_BYTE and length 1, whereas
			// essOtlCreateAliasTable narrows its char to a Byte first; how a Character is encoded
			// rests with adNetSendData.
			session.adNetSendData(new Character(hierarchyType), EssNetClient.TYPE_BYTE, 1);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	/**
	 * enabled is mapped to Boolean.TRUE or FALSE as the third item under 11694.
	 */
	static void essOtlSetAltHierarchyEnabled(Connection connection, EssOtlOutline outline, long member, boolean enabled)
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11694, 3, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(member), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(enabled ? Boolean.TRUE : Boolean.FALSE, EssNetClient.TYPE_BOOLEAN, 1);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	static void essOtlSetMemberSolverOrder(Connection connection, EssOtlOutline outline, long member, char solverOrder)
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11696, 3, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(member), EssNetClient.TYPE_ULONGLONG, 0);
			// As in essOtlSetHierarchyType, the char goes out boxed as a Character with TYPE_BYTE.
			session.adNetSendData(new Character(solverOrder), EssNetClient.TYPE_BYTE, 1);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	/**
	 * Same 3-item shape as the member version under 11698, with a dimension handle in the member's
	 * place.
	 */
	static void essOtlSetDimensionSolverOrder(Connection connection, EssOtlOutline outline, long dimension, char solverOrder)
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11698, 3, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(dimension), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Character(solverOrder), EssNetClient.TYPE_BYTE, 1);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	/**
	 * The set call uses 11717 and the matching get call 11716; both send the dimension as a
	 * ULONGLONG.
	 */
	static void essOtlSetDimensionNameUniqness(Connection connection, EssOtlOutline outline, long dimension, boolean uniqueness)
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11717, 3, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(dimension), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(uniqueness ? Boolean.TRUE : Boolean.FALSE, EssNetClient.TYPE_BOOLEAN, 1);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	static boolean essOtlGetDimensionNameUniqness(Connection connection, EssOtlOutline outline, long dimension)
			throws EssMAPIException
	{
		EssNetClient session = null;
		boolean uniqueness = false;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11716, 2, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(dimension), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			// The reply is a single Boolean, unboxed for the return.
			uniqueness = ((Boolean)session.adNetReceiveData(EssNetClient.TYPE_BOOLEAN)).booleanValue();
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return uniqueness;
	}

	/**
	 * Request 11690 returns one string; its setter essOtlSetOriginalMemberName uses 11689.
	 */
	static String essOtlGetOriginalMemberName(Connection connection, EssOtlOutline outline, long member)
			throws EssMAPIException
	{
		EssNetClient session = null;
		String originalName = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11690, 2, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(member), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			originalName = (String)session.adNetReceiveData(EssNetClient.TYPE_STRING);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return originalName;
	}

	static long essOtlFindMemberOnId(Connection connection, long l, String s)
			throws EssMAPIException
	{
		return 0L;
	}

	static void essOtlSetOriginalMemberName(Connection connection, EssOtlOutline outline, long member, String originalName, short word0)
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11689, 4, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(member), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(originalName, EssNetClient.TYPE_STRING, 0);
			// word0 goes last as a two-byte Short, after the name string.
			session.adNetSendData(new Short(word0), EssNetClient.TYPE_SHORT, 2);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	/**
	 * The id string follows the member; 3 items under 11703.
	 */
	static void essOtlSetMemberId(Connection connection, EssOtlOutline outline, long member, String id)
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11703, 3, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(member), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(id, EssNetClient.TYPE_STRING, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	static long[] essOtlGetSharedMembers(Connection connection, EssOtlOutline outline, long member)
			throws EssMAPIException
	{
		EssNetClient session = null;
		long sharedMembers[] = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11685, 2, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(member), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			// The reply is a LONG count and then that many ULONGLONG handles; 0 gives an empty
			// array.
			int count = ((Integer)session.adNetReceiveData(EssNetClient.TYPE_LONG)).intValue();
			sharedMembers = new long[count];
			for(int i = 0; i < count; i++)
				sharedMembers[i] = ((Long)session.adNetReceiveData(EssNetClient.TYPE_ULONGLONG)).longValue();

		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return sharedMembers;
	}

	static void essOtlReorderHierarchies(Connection connection, EssOtlOutline outline, long member, EssOtlOutError errors[])
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			// Declares 3 + errors.length items: handle, member, the count as a ULONGLONG and one
			// struct 304 per error, so 2 errors make 5. An empty array sends count 0 and no
			// structs; a null array throws NullPointerException here.
			session.adNetSendRequest(11700, 3 + errors.length, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(member), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(errors.length), EssNetClient.TYPE_ULONGLONG, 0);
			for(int i = 0; i < errors.length; i++)
				session.adNetSendStruct(errors[i], 304);

			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	static boolean essOtlGetNonUniqueNameFlag(Connection connection, EssOtlOutline outline)
			throws EssMAPIException
	{
		boolean nonUniqueNames = false;
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			// Sends only the handle and reads one Boolean back.
			session.adNetSendRequest(11756, 1, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			nonUniqueNames = ((Boolean)session.adNetReceiveData(EssNetClient.TYPE_BOOLEAN)).booleanValue();
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return nonUniqueNames;
	}

	static long essOtlGetCountOfDupMemberNameInDim(Connection connection, EssOtlOutline outline, long member)
			throws EssMAPIException
	{
		EssNetClient session = null;
		long count = 0L;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11752, 2, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(member), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			// The count arrives as a four-byte LONG and is widened to long without change.
			count = ((Integer)session.adNetReceiveData(EssNetClient.TYPE_LONG)).longValue();
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return count;
	}

	static boolean essOtlIsMemberNameUniqueWithinDim(Connection connection, EssOtlOutline outline, long member)
			throws EssMAPIException
	{
		boolean unique = false;
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11753, 2, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(member), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			// The reply is a single Boolean; no count or name comes with it.
			unique = ((Boolean)session.adNetReceiveData(EssNetClient.TYPE_BOOLEAN)).booleanValue();
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return unique;
	}

	static boolean essOtlIsMemberNameUniqueWithinDimAtGenLevel(Connection connection, EssOtlOutline outline, long member, boolean flag, short word0)
			throws EssMAPIException
	{
		boolean unique = false;
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11754, 4, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(member), EssNetClient.TYPE_ULONGLONG, 0);
			// flag is sent before word0, the latter as a two-byte Short, matching the 4 declared
			// items.
			session.adNetSendData(flag ? Boolean.TRUE : Boolean.FALSE, EssNetClient.TYPE_BOOLEAN, 1);
			session.adNetSendData(new Short(word0), EssNetClient.TYPE_SHORT, 2);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			unique = ((Boolean)session.adNetReceiveData(EssNetClient.TYPE_BOOLEAN)).booleanValue();
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return unique;
	}

	static boolean essOtlDimensionHasHybridChildren(Connection connection, EssOtlOutline outline)
			throws EssMAPIException
	{
		boolean hasHybridChildren = false;
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			// Only the handle is sent, no member, and one Boolean comes back.
			session.adNetSendRequest(11668, 1, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			hasHybridChildren = ((Boolean)session.adNetReceiveData(EssNetClient.TYPE_BOOLEAN)).booleanValue();
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return hasHybridChildren;
	}

	static short essOtlGetAggLevelUsage(Connection connection, EssOtlOutline outline, long member)
			throws EssMAPIException
	{
		short usage = 0;
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11762, 2, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(member), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			// The value is read as TYPE_USHORT into a Short and returned as a short.
			usage = ((Short)session.adNetReceiveData(EssNetClient.TYPE_USHORT)).shortValue();
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return usage;
	}

	static void essOtlSetAggLevelUsage(Connection connection, EssOtlOutline outline, long member, short usage)
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11763, 3, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(member), EssNetClient.TYPE_ULONGLONG, 0);
			// usage goes as TYPE_USHORT with length 0, whereas the TYPE_SHORT items in this class
			// mostly pass length 2.
			session.adNetSendData(new Short(usage), EssNetClient.TYPE_USHORT, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	static long essOtlGetASOCompressionDimension(Connection connection, EssOtlOutline outline)
			throws EssMAPIException
	{
		long dimension = 0L;
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11764, 1, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			// The reply's single ULONGLONG is returned as the dimension.
			dimension = ((Long)session.adNetReceiveData(EssNetClient.TYPE_ULONGLONG)).longValue();
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return dimension;
	}

	static void essOtlSetASOCompressionDimension(Connection connection, EssOtlOutline outline, long dimension)
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11765, 2, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			// The dimension handle is the only item after the outline handle.
			session.adNetSendData(new Long(dimension), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	static short essOtlGetNumQueryHints(Connection connection, EssOtlOutline outline)
			throws EssMAPIException
	{
		short count = 0;
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11766, 1, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			// Read as a USHORT into a Short, like the other query-hint counts here.
			count = ((Short)session.adNetReceiveData(EssNetClient.TYPE_USHORT)).shortValue();
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return count;
	}

	static short essOtlGetQueryHintSize(Connection connection, EssOtlOutline outline)
			throws EssMAPIException
	{
		short size = 0;
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			// Takes no hint index, so the single USHORT read back is not tied to any one hint.
			session.adNetSendRequest(11767, 1, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			size = ((Short)session.adNetReceiveData(EssNetClient.TYPE_USHORT)).shortValue();
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return size;
	}

	static void essOtlDeleteQueryHint(Connection connection, EssOtlOutline outline, short hintIndex)
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11769, 2, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			// The index goes as a USHORT with length 0.
			session.adNetSendData(new Short(hintIndex), EssNetClient.TYPE_USHORT, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	static void essOtlAddQueryHint(Connection connection, EssOtlOutline outline, long members[])
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			// Declares 2 + members.length items, so 3 handles give 5; the length is narrowed to a
			// Short before sending.
			session.adNetSendRequest(11768, 2 + members.length, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Short((short)members.length), EssNetClient.TYPE_USHORT, 0);
			for(int i = 0; i < members.length; i++)
				session.adNetSendData(new Long(members[i]), EssNetClient.TYPE_ULONGLONG, 0);

			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	/**
	 * The result length comes from hintSize, not from the reply. The caller must pass the hint's
	 * actual size, or later reads fall out of step. A negative hintSize throws
	 * NegativeArraySizeException.
	 */
	static long[] essOtlGetQueryHint(Connection connection, EssOtlOutline outline, short hintIndex, short hintSize)
			throws EssMAPIException
	{
		EssNetClient session = null;
		long members[] = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11770, 3, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Short(hintIndex), EssNetClient.TYPE_USHORT, 0);
			// hintSize is sent to the server and also sizes the result array below.
			session.adNetSendData(new Short(hintSize), EssNetClient.TYPE_USHORT, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			members = new long[hintSize];
			for(int i = 0; i < hintSize; i++)
				members[i] = ((Long)session.adNetReceiveData(EssNetClient.TYPE_ULONGLONG)).longValue();

		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return members;
	}

	/**
	 * Replaces the hint at hintIndex with the given handles. Items are handle, index, Short count
	 * and the handles, so 3 handles give 3 + 3 = 6.
	 */
	static void essOtlSetQueryHint(Connection connection, EssOtlOutline outline, short hintIndex, long members[])
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11771, 3 + members.length, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Short(hintIndex), EssNetClient.TYPE_USHORT, 0);
			// The length is narrowed to a Short, so arrays longer than 32767 would send a wrapped
			// count.
			session.adNetSendData(new Short((short)members.length), EssNetClient.TYPE_USHORT, 0);
			for(int i = 0; i < members.length; i++)
				session.adNetSendData(new Long(members[i]), EssNetClient.TYPE_ULONGLONG, 0);

			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	/**
	 * Reads one member field, where fieldId selects the field and also decides how the reply value is
	 * decoded.
	 */
	static EssOtlFieldInfo essOtlGetMemberField(Connection connection, EssOtlOutline outline, long member, long fieldId)
			throws EssMAPIException
	{
		EssNetClient session = null;
		EssOtlFieldInfo fieldInfo = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11714, 3, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(member), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(fieldId), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			Serializable value;
			// the field id decides the type of the value sent back
			switch((int)fieldId)
			{
			// fieldId is cast to int before the switch, so only its low 32 bits pick the case;
			// 4294967312 selects 16 and 2147483649 selects -2147483647. These five ids read one
			// ULONGLONG into a Long.
			case -2147483647:
			case 32768:
			case 65536:
			case 262144:
			case 536870912:
				value = (Long)session.adNetReceiveData(EssNetClient.TYPE_ULONGLONG);
				break;

			// These four ids read a one-byte Boolean.
			case -2147483646:
			case 16:
			case 32:
			case 1073741824:
				value = (Boolean)session.adNetReceiveData(EssNetClient.TYPE_BOOLEAN);
				break;

			// This id reads nothing from the current reply; it issues a separate one-member
			// essOtlGetMemberInfo request and takes getAttribute from its single result.
			case -2147483616:
				value = essOtlGetMemberInfo(connection, outline, new long[] { member })[0].getAttribute();
				break;

			// These ten ids read a Short.
			case 2:
			case 4:
			case 8:
			case 64:
			case 256:
			case 512:
			case 1024:
			case 2048:
			case 4096:
			case 8192:
				value = (Short)session.adNetReceiveData(EssNetClient.TYPE_SHORT);
				break;

			// These thirteen ids read a String.
			case 128:
			case 16384:
			case 131072:
			case 524288:
			case 1048576:
			case 2097152:
			case 4194304:
			case 8388608:
			case 16777216:
			case 33554432:
			case 67108864:
			case 134217728:
			case 268435456:
				value = (Serializable)session.adNetReceiveData(EssNetClient.TYPE_STRING);
				break;

			// Any other id, 0 and 1 included, throws EssMAPIException with code 1060120 after the
			// response has arrived; the finally block still disconnects.
			default:
				throw new EssMAPIException(1060120);
			}
			try
			{
				// The constructor can throw InstantiationException, rethrown as EssMAPIException
				// with the same message.
				fieldInfo = new EssOtlFieldInfo(value, fieldId);
			}
			catch(InstantiationException instantiationexception)
			{
				throw new EssMAPIException(instantiationexception.getMessage());
			}
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return fieldInfo;
	}

	static long essOtlCreateSmartList(Connection connection, EssOtlOutline outline, String name)
			throws EssMAPIException
	{
		EssNetClient session = null;
		long smartList = 0L;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11772, 3, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			// A fixed Short 0 goes between the handle and the name, as in essOtlFindSmartList and
			// essOtlGetAllSmartLists.
			session.adNetSendData(new Short((short)0), EssNetClient.TYPE_SHORT, 0);
			session.adNetSendData(name, EssNetClient.TYPE_STRING, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			smartList = ((Long)session.adNetReceiveData(EssNetClient.TYPE_ULONGLONG)).longValue();
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return smartList;
	}

	/**
	 * Handle and list handle, 2 items under 11773, with no reply value.
	 */
	static void essOtlDeleteSmartList(Connection connection, EssOtlOutline outline, long smartList)
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11773, 2, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(smartList), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	static long essOtlFindSmartList(Connection connection, EssOtlOutline outline, String name)
			throws EssMAPIException
	{
		EssNetClient session = null;
		long smartList = 0L;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11775, 3, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			// Same fixed Short 0 as in essOtlCreateSmartList; the reply's ULONGLONG is returned.
			session.adNetSendData(new Short((short)0), EssNetClient.TYPE_SHORT, 0);
			session.adNetSendData(name, EssNetClient.TYPE_STRING, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			smartList = ((Long)session.adNetReceiveData(EssNetClient.TYPE_ULONGLONG)).longValue();
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return smartList;
	}

	static long[] essOtlGetAllSmartLists(Connection connection, EssOtlOutline outline)
			throws EssMAPIException
	{
		EssNetClient session = null;
		long smartLists[] = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11777, 2, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Short((short)0), EssNetClient.TYPE_SHORT, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			// The reply is a LONG count and then that many ULONGLONG list handles.
			int count = ((Integer)session.adNetReceiveData(EssNetClient.TYPE_LONG)).intValue();
			smartLists = new long[count];
			for(int i = 0; i < count; i++)
				smartLists[i] = ((Long)session.adNetReceiveData(EssNetClient.TYPE_ULONGLONG)).longValue();

		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return smartLists;
	}

	static EssOtlSmartListInfo essOtlGetSmartListInfo(Connection connection, EssOtlOutline outline, long smartList)
			throws EssMAPIException
	{
		EssNetClient session = null;
		EssOtlSmartListInfo smartListInfo = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11774, 2, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(smartList), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			// Reads one struct 109 for the given list.
			smartListInfo = (EssOtlSmartListInfo)session.adNetReceiveStruct((short)109);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return smartListInfo;
	}

	/**
	 * Writes a smart list's entries, the values with their matching labels. The labels must be at
	 * least as long as the values, or the second loop throws
	 * ArrayIndexOutOfBoundsException.
	 */
	static void essOtlPutSmartList(Connection connection, EssOtlOutline outline, long smartList, long values[], String labels[], String s, String s1)
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			// count is values.length narrowed to a Short. The request declares 5 + 2 * count
			// items, so 2 values give 9: handle, list, count, two values, two labels, s and s1.
			short count = (short)values.length;
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11776, 5 + 2 * count, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(smartList), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Short(count), EssNetClient.TYPE_SHORT, 0);
			for(int i = 0; i < count; i++)
				session.adNetSendData(new Integer((int)values[i]), EssNetClient.TYPE_ULONG, 0);

			for(int i = 0; i < count; i++)
				session.adNetSendData(labels[i], EssNetClient.TYPE_STRING, 0);

			// s and s1 trail all values and labels.
			session.adNetSendData(s, EssNetClient.TYPE_STRING, 0);
			session.adNetSendData(s1, EssNetClient.TYPE_STRING, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	/**
	 * member precedes smartList; 3 items under 11779.
	 */
	static void essOtlSetSmartList(Connection connection, EssOtlOutline outline, long member, long smartList)
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11779, 3, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(member), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(smartList), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	static long essOtlGetSmartList(Connection connection, EssOtlOutline outline, long member)
			throws EssMAPIException
	{
		EssNetClient session = null;
		long smartList = 0L;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11778, 2, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(member), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			// The reply's single ULONGLONG is returned as the list handle.
			smartList = ((Long)session.adNetReceiveData(EssNetClient.TYPE_ULONGLONG)).longValue();
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return smartList;
	}

	/**
	 * Sets one member property of the given kind.
	 */
	static void essOtlSetMemberProperty(Connection connection, EssOtlOutline outline, long member, short kind, Object value)
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11782, 4, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(member), EssNetClient.TYPE_ULONGLONG, 0);
			// kind goes out as a Short ahead of the value it describes.
			session.adNetSendData(new Short(kind), EssNetClient.TYPE_SHORT, 0);
			// Kind 0 needs value to be a Short and kind 1 a String. Otherwise the cast throws
			// ClassCastException before the value is sent.
			switch(kind)
			{
			case 0:
				session.adNetSendData((Short)value, EssNetClient.TYPE_SHORT, 0);
				break;

			case 1:
				session.adNetSendData((String)value, EssNetClient.TYPE_STRING, 0);
				break;
			}
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	/**
	 * Reads a member property of the given kind, which chooses the reply type. Kind 0 yields a
	 * Short, kind 1 a String, and any other kind returns null with the reply left unread.
	 */
	static Object essOtlGetMemberProperty(Connection connection, EssOtlOutline outline, long member, short kind)
			throws EssMAPIException
	{
		Object value = null;
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11781, 3, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(member), EssNetClient.TYPE_ULONGLONG, 0);
			// The kind is sent to the server and then chooses which read runs after the error
			// check.
			session.adNetSendData(new Short(kind), EssNetClient.TYPE_SHORT, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			switch(kind)
			{
			case 0:
				value = session.adNetReceiveData(EssNetClient.TYPE_SHORT);
				break;

			case 1:
				value = session.adNetReceiveData(EssNetClient.TYPE_STRING);
				break;
			}
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return value;
	}

	static int essOtlGetObjectReferenceCount(Connection connection, EssOtlOutline outline, long l)
			throws EssMAPIException
	{
		int count = 0;
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11783, 2, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(l), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			// The reply is one four-byte LONG, returned as an int.
			count = ((Integer)session.adNetReceiveData(EssNetClient.TYPE_LONG)).intValue();
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return count;
	}

	static long[] essOtlGetObjectReferences(Connection connection, EssOtlOutline outline, long l, int i)
			throws EssMAPIException
	{
		EssNetClient session = null;
		long references[] = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11784, 3, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetSendData(new Long(l), EssNetClient.TYPE_ULONGLONG, 0);
			// i goes as a LONG after l. The reply is a LONG count followed by that many ULONGLONG
			// references.
			session.adNetSendData(new Integer(i), EssNetClient.TYPE_LONG, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			int count = ((Integer)session.adNetReceiveData(EssNetClient.TYPE_LONG)).intValue();
			references = new long[count];
			for(int j = 0; j < count; j++)
				references[j] = ((Long)session.adNetReceiveData(EssNetClient.TYPE_ULONGLONG)).longValue();

		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return references;
	}

	static String essOtlGetSMDateFormatString(Connection connection, EssOtlOutline outline)
			throws EssMAPIException
	{
		String format = null;
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11786, 1, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
			// Only the handle is sent; the reply is one string.
			format = (String)session.adNetReceiveData(EssNetClient.TYPE_STRING);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
		return format;
	}

	static void essOtlSetSMDateFormatString(Connection connection, EssOtlOutline outline, String format)
			throws EssMAPIException
	{
		EssNetClient session = null;
		try
		{
			session = connection.getSession();
			EssNetClient.adNetConnectApp(connection);
			session.adNetSendRequest(11787, 2, connection.getLoginID());
			session.adNetSendData(new Long(outline.getServerOtlHandle()), EssNetClient.TYPE_ULONGLONG, 0);
			// The format string is the only item after the handle, under 11787.
			session.adNetSendData(format, EssNetClient.TYPE_STRING, 0);
			session.adNetReceiveResponse();
			EssMAPIDir.checkNetError(connection, session);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}
}
