package com.ralnetia.services.olap.outline.outline_direct;

/**
 * Own class of the thin driver: an outline opened on the server, known there by its server
 * handle, with the settings it was opened with.
 */
public class EssOtlOutline
{
	private final boolean m_onServer;
	private long m_serverOtlHandle;
	private boolean m_keepTrans;
	private boolean m_openAsQuery;

	/**
	 * @param onServer true when the outline lives on the server and its handle names it there
	 */
	public EssOtlOutline(boolean onServer)
	{
		m_onServer = onServer;
	}

	public long getServerOtlHandle()
	{
		return m_serverOtlHandle;
	}

	public void setServerOtlHandle(long serverOtlHandle)
	{
		m_serverOtlHandle = serverOtlHandle;
	}

	public void setKeepTrans(boolean keepTrans)
	{
		m_keepTrans = keepTrans;
	}

	public void setIfOpenAsQuery(boolean openAsQuery)
	{
		m_openAsQuery = openAsQuery;
	}
}
