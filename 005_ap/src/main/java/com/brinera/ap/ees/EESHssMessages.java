/*
 * Holds shared message texts for connection status, assertion failures and a method label as
 * public constants.
 */
package com.brinera.ap.ees;

public class EESHssMessages
{
	// Standard Messages

	public static final String EES_CONNECTION_OK = "connected to application: ";

	public static final String EES_DISCONNECT_OK = "disconnected from application: ";
	
	public static final String EES_ASSERTFAIL = "Assertion Failed";

	public static final String EES_GETAPP = "getApplication";
	
}
