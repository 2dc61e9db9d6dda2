package com.garbeno.analytics.web.sawconnect.loadbalance;

/** Snapshot of the requests in progress: how long each has run and how many bytes it moved. */
public class RequestsStats
{
	public final long[] m_curRequestTimesMS;
	public final long[] m_curRequestDataSizes;

	public RequestsStats(long[] curRequestTimesMS, long[] curRequestDataSizes)
	{
		m_curRequestTimesMS = curRequestTimesMS;
		m_curRequestDataSizes = curRequestDataSizes;
	}

	public int getRequestCount()
	{
		return m_curRequestTimesMS.length;
	}
}
