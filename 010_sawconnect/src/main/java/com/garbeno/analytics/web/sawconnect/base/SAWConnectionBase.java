package com.garbeno.analytics.web.sawconnect.base;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * A connection to the presentation server, as handed out by a ConnectionPoolBase.
 */
public abstract class SAWConnectionBase
{
	public abstract InputStream getInputStream();

	public abstract OutputStream getOutputStream();

	/** Version of the protocol agreed in the handshake. */
	public abstract short getProtocolVersion();

	public abstract void close();
}
