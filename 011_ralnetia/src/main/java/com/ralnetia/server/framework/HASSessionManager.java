package com.ralnetia.server.framework;

import java.security.SecureRandom;

/**
 * Hands out the ids of the sessions an application server tracks for a client.
 */
public class HASSessionManager
{
	private static final SecureRandom s_random = new SecureRandom();

	public static String getNewSessionId()
	{
		return Long.toHexString(System.currentTimeMillis()) + "-" + Long.toHexString(s_random.nextLong() & Long.MAX_VALUE);
	}
}
