package com.garbeno.analytics.utils;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the underlying stream and fails once more than the limit has been read, so a request
 * body cannot grow without bound. A negative limit means no limit.
 */
public class InputStreamWithLimit extends FilterInputStream
{
	private final long m_lLimit;
	private long m_lRead;

	public InputStreamWithLimit(InputStream in, int nLimit)
	{
		super(in);
		m_lLimit = nLimit;
	}

	private void count(long n) throws IOException
	{
		if (n <= 0)
			return;
		m_lRead += n;
		if (m_lLimit >= 0 && m_lRead > m_lLimit)
			throw new IOException("Input exceeds the limit of " + m_lLimit + " bytes");
	}

	@Override
	public int read() throws IOException
	{
		int b = super.read();
		if (b >= 0)
			count(1);
		return b;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException
	{
		int n = super.read(b, off, len);
		count(n);
		return n;
	}

	@Override
	public long skip(long n) throws IOException
	{
		long s = super.skip(n);
		count(s);
		return s;
	}
}
