package com.ralnetia.services.olap.main.main_direct;

import com.ralnetia.services.olap.main.Connection;
import com.ralnetia.services.olap.main.EssMAPIException;
import com.ralnetia.services.olap.outline.EssAttributeInfo;
import com.ralnetia.services.olap.outline.EssAttributeSpecs;
import com.ralnetia.services.olap.outline.EssOtlMemberCounts;
import com.ralnetia.services.olap.outline.EssOtlMemberInfo;
import com.ralnetia.services.olap.outline.EssOtlOutError;
import com.ralnetia.services.olap.outline.EssOtlOutlineInfo;
import com.ralnetia.services.olap.outline.EssOtlSmartListInfo;
import com.ralnetia.services.olap.security.EssSocket;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Own class of the thin driver: the network session of a connection, the framing layer under
 * its requests.
 * <p>
 * A request is a header of three ints (request code, number of items, login id) followed by its
 * items. The response is an int status, 0 when the request succeeded and else the number of the
 * server's message, followed by the reply items. Each item is its type code as a short, then
 * its value: 2 a byte, 3 and 4 a short, 5 and 6 an int, 9 a boolean, 18 an unsigned long of the
 * size the server set (8 bytes, or 4), 10 a string as its byte length (-1 for null) and its bytes
 * in the session's character set. A struct item carries its struct code as the type code, then a
 * boolean that is false for null and the struct's fields in name order, each by its Java type;
 * an array is its length (-1 for null) and its elements, a field of another class a nested
 * struct.
 */
public class EssNetClient
{
	public static final short TYPE_BYTE = 2;
	public static final short TYPE_USHORT = 3;
	public static final short TYPE_SHORT = 4;
	public static final short TYPE_ULONG = 5;
	public static final short TYPE_LONG = 6;
	public static final short TYPE_BOOLEAN = 9;
	public static final short TYPE_STRING = 10;
	public static final short TYPE_ULONGLONG = 18;

	private EssSocket m_socket;
	private DataOutputStream m_out;
	private DataInputStream m_in;
	private String m_charset = "UTF-8";
	private short m_ulongLongSize = 8;
	private int m_responseStatus;

	/**
	 * Connects the session to the server unless it is connected already. Strings travel in the
	 * native character set when the application is native, else in UTF-8.
	 */
	public void connect(String serverName, int serverPort, boolean appNative, String nativeCharset)
			throws IOException, EssMAPIException
	{
		m_charset = appNative && nativeCharset != null ? nativeCharset : "UTF-8";
		if (m_socket != null && !m_socket.isClosed())
			return;
		EssSocket socket = new EssSocket(false, true, null);
		socket.connect(new InetSocketAddress(serverName, serverPort), 0);
		m_socket = socket;
		m_out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
		m_in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
	}

	/**
	 * Connects the connection's session to its server for the next request.
	 */
	public static void adNetConnectApp(Connection connection)
			throws IOException, EssMAPIException
	{
		connection.getSession().connect(connection.getServerName(), connection.getServerPort(),
			connection.getIfAppNative(), connection.getNativeCharset());
	}

	/**
	 * Ends a request: the session is closed unless the connection keeps a single connection open.
	 */
	public static void adNetDisconnectFinally(Connection connection)
	{
		if (!connection.useSingleConnection())
			connection.getSession().disconnect();
	}

	private void disconnect()
	{
		EssSocket socket = m_socket;
		m_socket = null;
		m_out = null;
		m_in = null;
		if (socket != null)
		{
			try
			{
				socket.close();
			}
			catch(IOException ioexception)
			{
				// the session is dropped either way
			}
		}
	}

	public void adNetSendRequest(int requestCode, int itemCount, int loginID)
			throws IOException
	{
		m_out.writeInt(requestCode);
		m_out.writeInt(itemCount);
		m_out.writeInt(loginID);
	}

	/**
	 * Sends one item. size is the byte width of a fixed-size value, or 0 for the type's own width.
	 */
	public void adNetSendData(Object value, int type, int size)
			throws IOException
	{
		m_out.writeShort(type);
		if (type == TYPE_STRING)
			writeString((String)value);
		else if (type == TYPE_BOOLEAN)
			m_out.writeBoolean(((Boolean)value).booleanValue());
		else
		{
			long v = value instanceof Character ? ((Character)value).charValue() : ((Number)value).longValue();
			writeFixed(v, size != 0 ? size : widthOf(type));
		}
	}

	/**
	 * Sends everything written so far and reads the response status.
	 */
	public void adNetReceiveResponse()
			throws IOException
	{
		m_out.flush();
		m_responseStatus = m_in.readInt();
	}

	/**
	 * The status of the last response: 0 for success, else the number of the server's message.
	 */
	public int getResponseStatus()
	{
		return m_responseStatus;
	}

	/**
	 * Reads one reply item of the given type: a Byte, Short, Integer, Boolean, Long or String.
	 */
	public Object adNetReceiveData(short type)
			throws IOException
	{
		expect(type);
		switch (type)
		{
			case TYPE_STRING:
				return readString();
			case TYPE_BOOLEAN:
				return Boolean.valueOf(m_in.readBoolean());
			case TYPE_BYTE:
				return Byte.valueOf((byte)readFixed(1));
			case TYPE_USHORT:
			case TYPE_SHORT:
				return Short.valueOf((short)readFixed(2));
			case TYPE_ULONG:
			case TYPE_LONG:
				return Integer.valueOf((int)readFixed(4));
			case TYPE_ULONGLONG:
				long v = readFixed(m_ulongLongSize);
				return Long.valueOf(m_ulongLongSize == 4 ? v & 0xFFFFFFFFL : v);
			default:
				throw new IOException("Unknown item type " + type);
		}
	}

	/**
	 * Sets the byte width of unsigned long items, as the server reports it.
	 */
	public void setULongLongSize(Short size)
	{
		m_ulongLongSize = size.shortValue();
	}

	public void adNetSendStruct(Object struct, int code)
			throws IOException
	{
		m_out.writeShort(code);
		writeStruct(struct, structClass(code));
	}

	public Object adNetReceiveStruct(short code)
			throws IOException
	{
		expect(code);
		return readStruct(structClass(code));
	}

	private static Class<?> structClass(int code)
			throws IOException
	{
		switch (code)
		{
			case 83:
				return EssOtlMemberInfo.class;
			case 91:
				return EssAttributeInfo.class;
			case 93:
				return EssAttributeSpecs.class;
			case 109:
				return EssOtlSmartListInfo.class;
			case 301:
				return EssOtlOutlineInfo.class;
			case 303:
				return EssOtlMemberCounts.class;
			case 304:
				return EssOtlOutError.class;
			default:
				throw new IOException("Unknown struct code " + code);
		}
	}

	private int widthOf(int type)
			throws IOException
	{
		switch (type)
		{
			case TYPE_BYTE:
			case TYPE_BOOLEAN:
				return 1;
			case TYPE_USHORT:
			case TYPE_SHORT:
				return 2;
			case TYPE_ULONG:
			case TYPE_LONG:
				return 4;
			case TYPE_ULONGLONG:
				return m_ulongLongSize;
			default:
				throw new IOException("Unknown item type " + type);
		}
	}

	private void expect(int type)
			throws IOException
	{
		short got = m_in.readShort();
		if (got != type)
			throw new IOException("Reply item of type " + got + " where type " + type + " was expected");
	}

	private void writeFixed(long v, int width)
			throws IOException
	{
		switch (width)
		{
			case 1:
				m_out.writeByte((int)v);
				break;
			case 2:
				m_out.writeShort((int)v);
				break;
			case 4:
				m_out.writeInt((int)v);
				break;
			case 8:
				m_out.writeLong(v);
				break;
			default:
				throw new IOException("Unknown item width " + width);
		}
	}

	private long readFixed(int width)
			throws IOException
	{
		switch (width)
		{
			case 1:
				return m_in.readByte();
			case 2:
				return m_in.readShort();
			case 4:
				return m_in.readInt();
			case 8:
				return m_in.readLong();
			default:
				throw new IOException("Unknown item width " + width);
		}
	}

	private void writeString(String s)
			throws IOException
	{
		if (s == null)
		{
			m_out.writeInt(-1);
			return;
		}
		byte[] bytes = s.getBytes(m_charset);
		m_out.writeInt(bytes.length);
		m_out.write(bytes);
	}

	private String readString()
			throws IOException
	{
		int length = m_in.readInt();
		if (length < 0)
			return null;
		byte[] bytes = new byte[length];
		m_in.readFully(bytes);
		return new String(bytes, m_charset);
	}

	/**
	 * The instance fields of a struct class in name order.
	 */
	private static List<Field> structFields(Class<?> c)
	{
		List<Field> fields = new ArrayList<Field>();
		for (Field field : c.getDeclaredFields())
		{
			if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0)
			{
				field.setAccessible(true);
				fields.add(field);
			}
		}
		fields.sort(new Comparator<Field>()
		{
			public int compare(Field a, Field b)
			{
				return a.getName().compareTo(b.getName());
			}
		});
		return fields;
	}

	private void writeStruct(Object struct, Class<?> c)
			throws IOException
	{
		m_out.writeBoolean(struct != null);
		if (struct == null)
			return;
		try
		{
			for (Field field : structFields(c))
				writeValue(field.get(struct), field.getType());
		}
		catch(IllegalAccessException illegalaccessexception)
		{
			throw new IOException(illegalaccessexception.getMessage());
		}
	}

	private Object readStruct(Class<?> c)
			throws IOException
	{
		if (!m_in.readBoolean())
			return null;
		try
		{
			Object struct = c.newInstance();
			for (Field field : structFields(c))
				field.set(struct, readValue(field.getType()));
			return struct;
		}
		catch(InstantiationException instantiationexception)
		{
			throw new IOException(instantiationexception.getMessage());
		}
		catch(IllegalAccessException illegalaccessexception)
		{
			throw new IOException(illegalaccessexception.getMessage());
		}
	}

	private void writeValue(Object value, Class<?> type)
			throws IOException
	{
		if (type == boolean.class)
			m_out.writeBoolean(((Boolean)value).booleanValue());
		else if (type == byte.class || type == short.class || type == int.class || type == long.class)
			writeFixed(((Number)value).longValue(), primitiveWidth(type));
		else if (type == String.class)
			writeString((String)value);
		else if (type.isArray())
		{
			int length = value == null ? -1 : Array.getLength(value);
			m_out.writeInt(length);
			for (int i = 0; i < length; i++)
				writeValue(Array.get(value, i), type.getComponentType());
		}
		else if (type.isPrimitive())
			throw new IOException("Struct field of type " + type + " cannot be sent");
		else
			writeStruct(value, type);
	}

	private Object readValue(Class<?> type)
			throws IOException
	{
		if (type == boolean.class)
			return Boolean.valueOf(m_in.readBoolean());
		if (type == byte.class)
			return Byte.valueOf((byte)readFixed(1));
		if (type == short.class)
			return Short.valueOf((short)readFixed(2));
		if (type == int.class)
			return Integer.valueOf((int)readFixed(4));
		if (type == long.class)
			return Long.valueOf(readFixed(8));
		if (type == String.class)
			return readString();
		if (type.isArray())
		{
			int length = m_in.readInt();
			if (length < 0)
				return null;
			Object array = Array.newInstance(type.getComponentType(), length);
			for (int i = 0; i < length; i++)
				Array.set(array, i, readValue(type.getComponentType()));
			return array;
		}
		if (type.isPrimitive())
			throw new IOException("Struct field of type " + type + " cannot be read");
		return readStruct(type);
	}

	private static int primitiveWidth(Class<?> type)
	{
		if (type == byte.class)
			return 1;
		if (type == short.class)
			return 2;
		return type == int.class ? 4 : 8;
	}
}
