/*
 * Raised when the server's answer breaks the protocol, such as a wrong message code or string
 * length.
 */
package com.garbeno.analytics.web.sawconnect.sawprotocol;

import java.io.IOException;

/** The server answered outside the protocol. */
public class SAWProtocolException extends IOException
{
	public SAWProtocolException()
	{
		super("Presentation server protocol error");
	}

	public SAWProtocolException(String strMessage)
	{
		super(strMessage);
	}
}
