package com.ralnetia.services.olap.main;

import com.ralnetia.services.olap.main.main_direct.EssNetClient;
import com.ralnetia.services.olap.outline.outline_direct.EssOtlOutline;

import java.util.HashMap;
import java.util.Map;

/**
 * A client connection of the server's main interface and the state of its current request:
 * 0 idle, 1 asynchronous request, 2 sending, 3 receiving. It holds the server it talks to, its
 * login, its network session and the outlines opened through it.
 */
public class Connection
{
	private short m_state = 0;
	private short m_prevState = 0;
	private String m_serverName;
	private int m_serverPort;
	private int m_loginID;
	private boolean m_appNative;
	private String m_nativeCharset;
	private final EssNetClient m_session = new EssNetClient();
	private boolean m_useSingleConnection;
	private final Map<Long, EssOtlOutline> m_outlines = new HashMap<Long, EssOtlOutline>();
	private long m_lastOutlineId = 0;

	public synchronized short getState()
	{
		return m_state;
	}

	public synchronized short getPrevState()
	{
		return m_prevState;
	}

	public synchronized void setState(short state)
	{
		m_prevState = m_state;
		m_state = state;
	}

	public String getServerName()
	{
		return m_serverName;
	}

	public int getServerPort()
	{
		return m_serverPort;
	}

	public int getLoginID()
	{
		return m_loginID;
	}

	/**
	 * True when the server application keeps its strings in the native character set, which the
	 * session then uses instead of UTF-8.
	 */
	public boolean getIfAppNative()
	{
		return m_appNative;
	}

	public String getNativeCharset()
	{
		return m_nativeCharset;
	}

	/**
	 * The network session the requests of this connection go through.
	 */
	public EssNetClient getSession()
	{
		return m_session;
	}

	/**
	 * While set, the session stays connected between requests instead of being closed after each.
	 */
	public synchronized boolean useSingleConnection()
	{
		return m_useSingleConnection;
	}

	public synchronized void setUseSingleConnection(boolean useSingleConnection)
	{
		m_useSingleConnection = useSingleConnection;
	}

	/**
	 * Registers an opened outline and returns the id it is known by on this connection.
	 */
	public synchronized long addOutline(EssOtlOutline outline)
	{
		m_outlines.put(Long.valueOf(++m_lastOutlineId), outline);
		return m_lastOutlineId;
	}
}
