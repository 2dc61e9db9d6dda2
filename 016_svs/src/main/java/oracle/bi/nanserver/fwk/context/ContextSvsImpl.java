/*
 * Keeps three stores that are static and so shared by every instance: logged-on sessions keyed by
 * ID, server-wide values, and per-thread request values together with a per-thread session
 * binding. A request thread binds a session through startSession or validateSession, then reads
 * and writes values through the scope maps. endRequest clears both thread-locals when the request
 * ends, since a pooled thread would otherwise carry the previous request's values and session.
 * getValue and the locale methods fall back across scopes instead of failing.
 */
package oracle.bi.nanserver.fwk.context;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import oracle.bi.nanserver.fwk.annotation.Service;
import oracle.bi.nanserver.fwk.annotation.Singleton;
import oracle.bi.nanserver.fwk.config.SvsConfig;
import oracle.bi.nanserver.fwk.connection.JBIPSConnection;
import oracle.bi.nanserver.fwk.exception.BISvsConnectionException;
import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.fwk.message.FwkMessage;
import oracle.bi.nanserver.fwk.service.BISvsImpl;

/**
 * The context service. Request values belong to the current thread; session values to the
 * presentation server session bound to the current thread (by startSession, or by
 * validateSession with a connection that names the session); system values to the server.
 */
@Service(ContextSvs.class)
@Singleton
public class ContextSvsImpl extends BISvsImpl implements ContextSvs
{
    /**
     * One logged-on session. values backs the USER_SESSION scope and state backs the session-state
     * methods; both are concurrent maps because several threads can bind the same session.
     */
    static final class Session
    {
        final String sessionId;
        final String username;
        final Map<String, Object> values = new ConcurrentHashMap<String, Object>();
        final Map<String, Object> state = new ConcurrentHashMap<String, Object>();

        Session(String sessionId, String username)
        {
            this.sessionId = sessionId;
            this.username = username;
        }
    }

    /**
     * Static, so a session outlives the request that started it and validateSession can find it
     * again by ID; entries leave only through endSession.
     */
    private static final Map<String, Session> sessions = new ConcurrentHashMap<String, Session>();
    private static final Map<String, Object> system = new ConcurrentHashMap<String, Object>();
    /**
     * Each thread gets its own empty map on its first get, so REQUEST reads never see null.
     */
    private static final ThreadLocal<Map<String, Object>> request = new ThreadLocal<Map<String, Object>>()
    {
        @Override
        protected Map<String, Object> initialValue()
        {
            return new ConcurrentHashMap<String, Object>();
        }
    };
    /**
     * The session bound to this thread. Null means there is none, which makes USER_SESSION writes
     * and the session-state calls throw.
     */
    private static final ThreadLocal<Session> current = new ThreadLocal<Session>();

    /** Drops the values of the current thread's request and unbinds its session. */
    public static void endRequest()
    {
        // remove rather than clear, so the next request on this thread starts with a fresh map.
        request.remove();
        current.remove();
    }

    private static Map<String, Object> map(Scope scope)
    {
        switch (scope)
        {
        case REQUEST:
            return request.get();
        case SYSTEM:
            return system;
        case USER_SESSION:
            Session s = current.get();
            // With no bound session, USER_SESSION maps to null, which readers treat as absent and
            // setValue reports as an error.
            return s == null ? null : s.values;
        default:
            // REQUEST_OR_USER_SESSION has no single map, so callers handle it before calling map.
            return null;
        }
    }

    public Object getValue(String key)
    {
        Object o = getValue(key, Scope.REQUEST_OR_USER_SESSION);
        // A null from the request and session falls through to the system map, so a key that is
        // missing and a key with no value look the same.
        return o != null ? o : system.get(key);
    }

    public Object getValue(String key, Scope scope)
    {
        if (scope == Scope.REQUEST_OR_USER_SESSION)
        {
            Object o = request.get().get(key);
            // A request value takes precedence over a session value with the same key.
            return o != null ? o : getValue(key, Scope.USER_SESSION);
        }
        Map<String, Object> m = map(scope);
        return m == null ? null : m.get(key);
    }

    public void setValue(String key, Scope scope, Object value)
    {
        if (scope == Scope.REQUEST_OR_USER_SESSION)
            scope = current.get() != null ? Scope.USER_SESSION : Scope.REQUEST;
        Map<String, Object> m = map(scope);
        if (m == null)
            throw new IllegalStateException("No user session for " + key);
        // A null value deletes the key, since ConcurrentHashMap rejects null values; clearValue
        // relies on this.
        if (value == null)
            m.remove(key);
        else
            m.put(key, value);
    }

    public void clearValue(String key, Scope scope)
    {
        setValue(key, scope, null);
    }

    public void startSession(String sessionId, String username, String password)
    {
        Session s = new Session(sessionId, username);
        // The user name is stored as a session value so that getValue("nanserver.fwk.userid")
        // finds it; the password is not stored.
        s.values.put("nanserver.fwk.userid", username);
        // A session ID that is already present is replaced by the new Session, and the old
        // session's values are dropped.
        sessions.put(sessionId, s);
        current.set(s);
    }

    public void endSession()
    {
        Session s = current.get();
        if (s != null)
            sessions.remove(s.sessionId);
        current.remove();
    }

    public String validateSession(JBIPSConnection connection) throws BISvsException
    {
        return validateSession(connection, false);
    }

    public String validateSession(JBIPSConnection connection, boolean bLenient) throws BISvsException
    {
        // A connection that names a session rebinds the thread to it, and an unknown session ID
        // unbinds the thread so a stale binding is not reused. A connection without a session ID
        // leaves the current binding as it is.
        if (connection != null && connection.getSessionId() != null)
        {
            Session s = sessions.get(connection.getSessionId());
            if (s != null)
                current.set(s);
            else
                current.remove();
        }
        Session s = current.get();
        if (s == null)
        {
            // Lenient callers get null instead of the connection exception.
            if (bLenient)
                return null;
            throw new BISvsConnectionException(FwkMessage.CONNECTION_FAILED.getCodeMessage(),
                                               FwkMessage.CONNECTION_FAILED.getCodeAndMessage());
        }
        return s.sessionId;
    }

    private Session requireSession() throws BISvsException
    {
        Session s = current.get();
        if (s == null)
            throw new BISvsConnectionException(FwkMessage.CONNECTION_FAILED.getCodeMessage(),
                                               FwkMessage.CONNECTION_FAILED.getCodeAndMessage());
        return s;
    }

    public Object getSessionStateValue(String key) throws BISvsException
    {
        // Throws the same connection exception as validateSession when no session is bound.
        return requireSession().state.get(key);
    }

    public void addSessionStateValue(String key, Object value) throws BISvsException
    {
        Session s = requireSession();
        if (value == null)
            s.state.remove(key);
        else
            s.state.put(key, value);
    }

    public void addSessionStateValues(Map<String, Object> values) throws BISvsException
    {
        // Each entry goes through addSessionStateValue, so null values delete their keys; an empty
        // map does nothing and skips the session check.
        for (Map.Entry<String, Object> e : values.entrySet())
            addSessionStateValue(e.getKey(), e.getValue());
    }

    public Object getConfigProperty(String key)
    {
        return system.get(key);
    }

    public void setConfigProperty(String key, String value)
    {
        // singletonMap accepts a null value, which setConfigProperties turns into removing the
        // key.
        setConfigProperties(Collections.<String, Object>singletonMap(key, value));
    }

    public void setConfigProperties(Map<String, Object> values)
    {
        for (Map.Entry<String, Object> e : values.entrySet())
        {
            if (e.getValue() == null)
                system.remove(e.getKey());
            else
                system.put(e.getKey(), e.getValue());
        }
    }

    public Locale getCurUserLocale() throws BISvsException
    {
        Session s = current.get();
        Locale l = s == null ? null : (Locale)s.state.get("nanserver.fwk.locale");
        // Without a bound session or a stored locale, this falls back to the JVM's default locale.
        return l != null ? l : Locale.getDefault();
    }

    public Locale getCurUserLocaleL10N() throws BISvsException
    {
        Session s = current.get();
        Locale l = s == null ? null : (Locale)s.state.get("nanserver.fwk.localeL10N");
        // The localization locale falls back to the user locale, and through it to the JVM
        // default.
        return l != null ? l : getCurUserLocale();
    }

    public SvsConfig getSvsConfig()
    {
        return BIContext.getSvsConfig();
    }

    public String getClientVersionNumber()
    {
        // Read from the request map only; a value stored under this key in another scope is
        // ignored.
        return (String)getValue("nanserver.fwk.clientVersion", Scope.REQUEST);
    }

    public String getRemoteUser(String attrNameProperty, String headerName)
    {
        String attrName = System.getProperty(attrNameProperty);
        Map<String, Object> req = request.get();
        if (attrName != null)
        {
            // Request attributes and headers are looked up as request values under these prefixes,
            // so they are found only if they were stored there. An unset system property skips
            // straight to the header.
            Object o = req.get("nanserver.fwk.requestAttribute." + attrName);
            if (o != null)
                return o.toString();
        }
        Object h = req.get("nanserver.fwk.requestHeader." + headerName);
        return h == null ? null : h.toString();
    }
}
