package oracle.bi.web.jaxwsutils;

import com.garbeno.analytics.utils.AbstractConfig;

import com.garbeno.analytics.web.jaxwsutils.sessionscache.BIPSSessionsCacheFactoryMaker;

import java.util.Map;

/**
 * Makes session caches over one session service and keeps their sessions alive.
 */
public abstract class BIPSSessionsCacheFactory
{
	/** Logs on a new session and returns its ID. */
	public abstract static class SessionFactory
	{
		public abstract String createSession(Map<String, String> additionalParams) throws Exception;
	}

	/**
	 * sessionService is the session SOAP port; it must offer keepAlive(List) and logoff(String),
	 * and may offer getBIPSVariables(List, String).
	 */
	public static BIPSSessionsCacheFactory createFactory(AbstractConfig config, Object sessionService) throws Exception
	{
		return BIPSSessionsCacheFactoryMaker.createFactory(config, sessionService);
	}

	public abstract BIPSSessionsCache createBIPSSoapCache(SessionFactory factory, String guid, AbstractConfig config)
		throws Exception;

	/** Logs off expired sessions and keeps the others alive; also run by the factory's timer. */
	public abstract void doHousekeeping();

	public abstract void shutdown();
}
