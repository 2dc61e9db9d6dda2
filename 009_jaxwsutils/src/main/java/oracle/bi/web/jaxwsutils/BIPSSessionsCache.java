package oracle.bi.web.jaxwsutils;

/**
 * A cache of logged-on presentation server sessions that callers borrow through handles.
 */
public abstract class BIPSSessionsCache
{
	/** A borrowed session; close gives it back to the cache. */
	public interface SessionHandle
	{
		String getSessionID();

		void close();

		/** Gives the session back after a failure, which may mark the session's server as restarted. */
		void close(Exception exceptionToHandle);
	}

	public abstract SessionHandle getSession() throws Exception;

	/** A session on the given server when the cache keeps sessions per server; any session otherwise. */
	public SessionHandle getSessionWithServerHint(String sServerHint) throws Exception
	{
		return getSession();
	}

	/** Logs off the cached sessions and refuses new ones. */
	public abstract void shutdown();
}
