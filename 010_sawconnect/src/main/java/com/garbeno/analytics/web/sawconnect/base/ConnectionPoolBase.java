package com.garbeno.analytics.web.sawconnect.base;

import java.io.IOException;

/**
 * A pool of connections to one presentation server.
 */
public abstract class ConnectionPoolBase
{
	/** Returns a connection for the caller's sole use until releaseConnection. */
	public abstract SAWConnectionBase getConnection() throws IOException;

	/**
	 * Gives the connection back. flags: bit 1 reports the request to the load balancer, bit 2
	 * marks it failed, bit 4 counts it as timed out. With bDisconnect the connection is closed
	 * instead of kept.
	 */
	public abstract void releaseConnection(SAWConnectionBase connection, int flags, boolean bDisconnect);

	public abstract void shutdown();

	/** "host:port" of the server. */
	public abstract String getHostAndPortId();
}
