package com.garbeno.analytics.web.sawconnect.sawprotocol;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * The socket protocol of the presentation server. Numbers are little-endian; a message is a
 * 4-byte message code followed by its fields:
 * <ul>
 * <li>handshake: kHandshake, short min version, short max version; answer kHandshake, short
 * chosen version;</li>
 * <li>trace ID: kTraceID, int process ID, int sub ID; answer kTraceID, int server process ID;</li>
 * <li>heartbeat: kHeartbeat, int 1 when an answer is wanted, else 0; answer (only when wanted)
 * kHeartbeat, int count of requests the server is running;</li>
 * <li>strings: int byte count, then UTF-8 bytes.</li>
 * </ul>
 */
public class SAWProtocol
{
	public static final int kHandshake = 0x53415731;	// "SAW1"
	public static final int kTraceID = 2;
	public static final int kHeartbeat = 3;

	private static final int knMaxString = 256 * 1024 * 1024;
	private static final Charset s_utf8 = Charset.forName("UTF-8");

	public static void writeInt(int n, OutputStream out) throws IOException
	{
		out.write(n);
		out.write(n >>> 8);
		out.write(n >>> 16);
		out.write(n >>> 24);
	}

	public static void writeShort(short n, OutputStream out) throws IOException
	{
		out.write(n);
		out.write(n >>> 8);
	}

	private static int readByte(InputStream in) throws IOException
	{
		int b = in.read();
		if (b < 0)
			throw new EOFException("Connection closed by the server");
		return b;
	}

	public static int readInt(InputStream in) throws IOException
	{
		int b0 = readByte(in), b1 = readByte(in), b2 = readByte(in), b3 = readByte(in);
		return b0 | (b1 << 8) | (b2 << 16) | (b3 << 24);
	}

	public static short readShort(InputStream in) throws IOException
	{
		int b0 = readByte(in), b1 = readByte(in);
		return (short)(b0 | (b1 << 8));
	}

	public static void writeLongStringUTF8(String s, OutputStream out) throws IOException
	{
		byte[] bytes = s.getBytes(s_utf8);
		writeInt(bytes.length, out);
		out.write(bytes);
	}

	public static String readLongStringUTF8(InputStream in) throws IOException
	{
		int n = readInt(in);
		if (n < 0 || n > knMaxString)
			throw new SAWProtocolException("Invalid string length " + n);
		byte[] bytes = new byte[n];
		int nRead = 0;
		while (nRead < n)
		{
			int c = in.read(bytes, nRead, n - nRead);
			if (c < 0)
				throw new EOFException("Unexpected end of stream while reading string");
			nRead += c;
		}
		return new String(bytes, s_utf8);
	}

	private static void expect(InputStream in, int nCode) throws IOException
	{
		int n = readInt(in);
		if (n != nCode)
			throw new SAWProtocolException("Unexpected message " + n + " instead of " + nCode);
	}

	public static void sendHandshake(short minVersion, short maxVersion, OutputStream out) throws IOException
	{
		writeInt(kHandshake, out);
		writeShort(minVersion, out);
		writeShort(maxVersion, out);
		out.flush();
	}

	public static short readHandshakeResponse(InputStream in) throws IOException
	{
		expect(in, kHandshake);
		return readShort(in);
	}

	public static void sendTraceIDMessage(OutputStream out, int nProcessID, int nSubID) throws IOException
	{
		writeInt(kTraceID, out);
		writeInt(nProcessID, out);
		writeInt(nSubID, out);
		out.flush();
	}

	public static int readTraceIDResponse(InputStream in) throws IOException
	{
		expect(in, kTraceID);
		return readInt(in);
	}

	/**
	 * Sends a heartbeat. With an input stream the answer is read and the server's count of
	 * running requests returned; without one, -1.
	 */
	public static int sendHeartBeat(OutputStream out, InputStream in) throws IOException
	{
		writeInt(kHeartbeat, out);
		writeInt(in == null ? 0 : 1, out);
		out.flush();
		if (in == null)
			return -1;
		expect(in, kHeartbeat);
		return readInt(in);
	}
}
