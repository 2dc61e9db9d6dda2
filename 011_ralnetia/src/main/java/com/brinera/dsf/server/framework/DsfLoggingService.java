/*
 * Sends the framework's errors at SEVERE and its debug messages at FINE to a single
 * java.util.logging logger.
 */
package com.brinera.dsf.server.framework;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logging of the deployment server framework, through java.util.logging.
 */
public class DsfLoggingService
{
	private static final Logger s_logger = Logger.getLogger("com.brinera.dsf.server");

	/**
	 * Logs with the stack trace; String.valueOf turns a null message into the text "null".
	 */
	public static void sm_logError(Throwable e)
	{
		s_logger.log(Level.SEVERE, String.valueOf(e.getMessage()), e);
	}

	public static void sm_logError(String message)
	{
		s_logger.severe(message);
	}

	public static void sm_logDebug(String message)
	{
		s_logger.fine(message);
	}

	public static boolean sm_isLogDebug()
	{
		return s_logger.isLoggable(Level.FINE);
	}
}
