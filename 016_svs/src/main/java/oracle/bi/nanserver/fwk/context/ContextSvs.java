package oracle.bi.nanserver.fwk.context;

import java.util.Locale;
import java.util.Map;

import oracle.bi.nanserver.fwk.config.SvsConfig;
import oracle.bi.nanserver.fwk.connection.JBIPSConnection;
import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.fwk.service.BISvs;

/**
 * Values of the current request, the current user's session and the server, and the sessions
 * logged on to the presentation server.
 */
public interface ContextSvs extends BISvs
{
    /** Looks in the request, then the user's session, then the server's configuration properties. */
    Object getValue(String key);

    Object getValue(String key, Scope scope);

    void setValue(String key, Scope scope, Object value);

    void clearValue(String key, Scope scope);

    /** Binds a newly logged-on session to the current thread. */
    void startSession(String sessionId, String username, String password);

    /** Forgets the session bound to the current thread. */
    void endSession();

    /**
     * Binds the connection's session (or keeps the current one) and returns its ID; throws when
     * there is none.
     */
    String validateSession(JBIPSConnection connection) throws BISvsException;

    /** As validateSession, but with bLenient returns null instead of throwing. */
    String validateSession(JBIPSConnection connection, boolean bLenient) throws BISvsException;

    Object getSessionStateValue(String key) throws BISvsException;

    void addSessionStateValue(String key, Object value) throws BISvsException;

    void addSessionStateValues(Map<String, Object> values) throws BISvsException;

    Object getConfigProperty(String key);

    void setConfigProperties(Map<String, Object> values);

    void setConfigProperty(String key, String value) throws BISvsException;

    Locale getCurUserLocale() throws BISvsException;

    Locale getCurUserLocaleL10N() throws BISvsException;

    SvsConfig getSvsConfig();

    String getClientVersionNumber();

    /**
     * The user the web server authenticated for the request: the request attribute named by the
     * system property attrNameProperty, else the request header headerName.
     */
    String getRemoteUser(String attrNameProperty, String headerName);
}
