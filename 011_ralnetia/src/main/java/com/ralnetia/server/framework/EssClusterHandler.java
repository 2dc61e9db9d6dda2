package com.ralnetia.server.framework;

/**
 * Answers a client's question which node of a server cluster is active. This deployment runs a
 * single, standalone server, which is always the active node.
 */
public class EssClusterHandler
{
	private static final EssClusterHandler s_instance = new EssClusterHandler();

	public static EssClusterHandler getInstance()
	{
		return s_instance;
	}

	/**
	 * The active node for the cluster request: this server, named as the client reached it.
	 */
	public String getActiveEsbaseNode(String requestXml, String clientHost)
	{
		String host = "localhost";
		try
		{
			host = java.net.InetAddress.getLocalHost().getHostName();
		}
		catch (java.net.UnknownHostException e)
		{
		}
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><ActiveNode><Host>" + host
			+ "</Host><Standalone>true</Standalone></ActiveNode>";
	}
}
