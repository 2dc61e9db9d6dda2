package com.garbeno.analytics.web.sawconnect.loadbalance;

/** What a pool tells the load balancer about the requests it runs now. */
public interface ServerLoadStatistics
{
	RequestsStats getCurRequestsStats();

	Object getSyncObject();
}
