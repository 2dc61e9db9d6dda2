package com.garbeno.analytics.web.sawconnect.loadbalance;

/**
 * Collects the results of requests to one server and rates the server for the load balancer.
 * The rating K is the share of successful requests among the last ones, weighted down by
 * their mean time: 1 for a fast healthy server, 0 for a server whose requests all fail.
 */
public class LoadBalancerDataCollector
{
	private static final int knWindow = 64;

	private final long[] m_times = new long[knWindow];
	private final boolean[] m_success = new boolean[knWindow];
	private int m_nCount;
	private int m_nNext;
	private long m_lTimeouts;
	private long m_lTotalBytes;
	private long m_lRestarts;
	private ServerLoadStatistics m_stats;
	private volatile boolean m_bShutdown;

	public synchronized void setServerLoadStatistics(ServerLoadStatistics stats)
	{
		m_stats = stats;
	}

	public synchronized ServerLoadStatistics getServerLoadStatistics()
	{
		return m_stats;
	}

	public synchronized void onRequestCompleted(long lTimeMls, long lBytes, boolean bSuccess, int nTimeouts)
	{
		m_times[m_nNext] = lTimeMls;
		m_success[m_nNext] = bSuccess;
		m_nNext = (m_nNext + 1) % knWindow;
		if (m_nCount < knWindow)
			++m_nCount;
		m_lTimeouts += nTimeouts;
		m_lTotalBytes += lBytes;
	}

	/** The server came back with another process: its past results no longer count. */
	public synchronized void onServerRestarted()
	{
		m_nCount = 0;
		m_nNext = 0;
		++m_lRestarts;
	}

	public synchronized double getServerK()
	{
		if (m_bShutdown)
			return 0.;
		if (m_nCount == 0)
			return 1.;
		int nOk = 0;
		long lTime = 0;
		for (int i = 0; i < m_nCount; ++i)
		{
			if (m_success[i])
				++nOk;
			lTime += m_times[i];
		}
		double dMeanSec = lTime / 1000. / m_nCount;
		return ((double)nOk / m_nCount) / (1. + dMeanSec);
	}

	public synchronized long getTimeouts()
	{
		return m_lTimeouts;
	}

	public synchronized long getRestarts()
	{
		return m_lRestarts;
	}

	public void shutdown()
	{
		m_bShutdown = true;
	}
}
