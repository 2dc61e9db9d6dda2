package com.garbeno.analytics.web.sawconnect;

import com.garbeno.analytics.web.sawconnect.base.SAWConnectionBase;

import java.io.FilterInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * One pooled socket to the presentation server. It counts the bytes that go through it since
 * the last check point, so the pool can tell the load balancer how big each request was.
 */
public class SAWConnection extends SAWConnectionBase
{
	public class CountingInputStream extends FilterInputStream
	{
		CountingInputStream(InputStream in)
		{
			super(in);
		}

		/** The socket's stream, bypassing the count. */
		public InputStream getBaseStream()
		{
			return in;
		}

		@Override
		public int read() throws IOException
		{
			int b = in.read();
			if (b >= 0)
				++m_lTotalBytes;
			return b;
		}

		@Override
		public int read(byte[] b, int off, int len) throws IOException
		{
			int n = in.read(b, off, len);
			if (n > 0)
				m_lTotalBytes += n;
			return n;
		}

		@Override
		public void close() throws IOException
		{
			// the socket stays open for the pool
		}
	}

	public class CountingOutputStream extends FilterOutputStream
	{
		CountingOutputStream(OutputStream out)
		{
			super(out);
		}

		public OutputStream getBaseStream()
		{
			return out;
		}

		@Override
		public void write(int b) throws IOException
		{
			out.write(b);
			++m_lTotalBytes;
		}

		@Override
		public void write(byte[] b, int off, int len) throws IOException
		{
			out.write(b, off, len);
			m_lTotalBytes += len;
		}

		@Override
		public void close() throws IOException
		{
			flush();
		}
	}

	private final Socket m_socket;
	private final int m_nServerProcessID;
	private final short m_protocolVersion;
	private final CountingInputStream m_in;
	private final CountingOutputStream m_out;
	private volatile long m_lCheckPointTS;
	private volatile long m_lTotalBytes;

	/**
	 * nServerProcessID is the server process this socket talks to; nPoolServerID is the one the
	 * pool knew when the connection was made.
	 */
	public SAWConnection(Socket socket, int nServerProcessID, int nPoolServerID, short protocolVersion) throws IOException
	{
		m_socket = socket;
		m_nServerProcessID = nServerProcessID;
		m_protocolVersion = protocolVersion;
		m_in = new CountingInputStream(socket.getInputStream());
		m_out = new CountingOutputStream(socket.getOutputStream());
		checkPoint();
	}

	/** Starts a new measure: the time is now and the byte count zero. */
	public void checkPoint()
	{
		m_lCheckPointTS = System.currentTimeMillis();
		m_lTotalBytes = 0;
	}

	public long getCheckPointTS()
	{
		return m_lCheckPointTS;
	}

	public long getTotalBytes()
	{
		return m_lTotalBytes;
	}

	public int getServerProcessID()
	{
		return m_nServerProcessID;
	}

	@Override
	public CountingInputStream getInputStream()
	{
		return m_in;
	}

	@Override
	public CountingOutputStream getOutputStream()
	{
		return m_out;
	}

	@Override
	public short getProtocolVersion()
	{
		return m_protocolVersion;
	}

	public boolean isClosed()
	{
		return m_socket.isClosed();
	}

	@Override
	public void close()
	{
		try
		{
			m_socket.close();
		}
		catch (IOException e)
		{
			// nothing more to release
		}
	}
}
