package com.garbeno.analytics.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtils
{
	/** Copies until the input ends; returns the number of bytes copied. */
	public static long copyStreams(InputStream in, OutputStream out) throws IOException
	{
		return copyStreams(in, out, Long.MAX_VALUE);
	}

	/** Copies at most lMax bytes, stopping early when the input ends. */
	public static long copyStreams(InputStream in, OutputStream out, long lMax) throws IOException
	{
		byte[] buf = new byte[8192];
		long lCopied = 0;
		while (lCopied < lMax)
		{
			int n = in.read(buf, 0, (int)Math.min(buf.length, lMax - lCopied));
			if (n < 0)
				break;
			out.write(buf, 0, n);
			lCopied += n;
		}
		return lCopied;
	}
}
