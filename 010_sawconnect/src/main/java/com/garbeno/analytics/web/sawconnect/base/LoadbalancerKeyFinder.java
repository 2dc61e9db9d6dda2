package com.garbeno.analytics.web.sawconnect.base;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

/**
 * Finds the load balancer key in a session ID or request text: the server name that follows
 * "LBKEY=" (or the "lbkey" marker in any case) up to the next character that cannot be part of
 * a name, such as "abc;LBKEY=server1;x" giving "server1".
 */
public class LoadbalancerKeyFinder
{
	private static final String ksMarker = "lbkey=";

	private static boolean isKeyChar(int c)
	{
		return Character.isLetterOrDigit(c) || c == '_' || c == '-' || c == '.' || c == ':';
	}

	/** Returns the key, or null when the input holds none. */
	public static String findLBKeyInTheInput(Reader in) throws IOException
	{
		int nMatched = 0;
		int c;
		while ((c = in.read()) >= 0)
		{
			if (Character.toLowerCase((char)c) == ksMarker.charAt(nMatched))
			{
				if (++nMatched == ksMarker.length())
				{
					StringBuilder sb = new StringBuilder();
					while ((c = in.read()) >= 0 && isKeyChar(c))
						sb.append((char)c);
					return sb.length() == 0 ? null : sb.toString();
				}
			}
			else
				nMatched = Character.toLowerCase((char)c) == ksMarker.charAt(0) ? 1 : 0;
		}
		return null;
	}

	public static String findLBKeyInString(String s)
	{
		if (s == null)
			return null;
		try
		{
			return findLBKeyInTheInput(new StringReader(s));
		}
		catch (IOException e)
		{
			return null;
		}
	}
}
