package com.garbeno.analytics.web.sawconnect.base;

import java.io.IOException;

public class SAWConnectExceptions
{
	/** The presentation server cannot be reached, so sessions on it are gone. */
	public static class ServerUnavailaibleException extends IOException
	{
		public ServerUnavailaibleException(String strMessage)
		{
			super(strMessage);
		}

		public ServerUnavailaibleException(String strMessage, Throwable cause)
		{
			super(strMessage, cause);
		}
	}
}
