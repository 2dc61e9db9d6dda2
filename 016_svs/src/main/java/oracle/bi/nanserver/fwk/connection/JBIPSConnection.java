/*
 * Carries the identity and server settings of one connection as a serializable bean. The two
 * factory methods fix the ID and the kind for good: a named connection gets a unique ID and a data
 * source, and the default connection gets the fixed ID "_default_" and a session ID. Every other
 * field, the session ID included, is plain mutable state that callers set after creation, and no
 * setter validates its value.
 */
package oracle.bi.nanserver.fwk.connection;

import java.io.Serializable;
import java.util.UUID;

/**
 * Where and as whom services reach the presentation server: a named connection with its own
 * server settings, or the default connection, which uses the server's configuration and
 * carries only the session ID.
 */
public class JBIPSConnection implements Serializable
{
    private final String connectionId;
    /**
     * Set only by the factories: true from createDefaultConnection, false from createConnection.
     */
    private final boolean isDefault;
    private String dataSource;
    private String sessionId;

    private String sawHost;
    private String sawPort;
    private String sawServers;
    private String bipsURL;
    /**
     * Starts true, whereas the other flags start false and the string settings start null.
     */
    private boolean useSawTcp = true;
    private boolean secure;
    private String sslProtocol;
    private String sslCertStore;
    private String sslTrustStore;
    private String sslCertAlias;
    private boolean sslTrustAnyPeer;
    private boolean sslUseDefaultCertPasswords;
    private boolean useHWAcceleration;

    private JBIPSConnection(String connectionId, boolean isDefault)
    {
        this.connectionId = connectionId;
        this.isDefault = isDefault;
    }

    public static JBIPSConnection createConnection(String name, String dataSource)
    {
        // Appending a random UUID makes IDs differ even when the name is the same; name "sales"
        // gives "sales_" followed by the 36-character UUID.
        JBIPSConnection c = new JBIPSConnection(name + "_" + UUID.randomUUID(), false);
        c.dataSource = dataSource;
        return c;
    }

    /** The default connection for a logged-on session. */
    public static JBIPSConnection createDefaultConnection(String sessionId)
    {
        // Every default connection shares this ID, so the ID does not tell default connections
        // apart; only the session ID does.
        JBIPSConnection c = new JBIPSConnection("_default_", true);
        c.sessionId = sessionId;
        return c;
    }

    public String getConnectionId()
    {
        return connectionId;
    }

    public boolean isDefault()
    {
        return isDefault;
    }

    public String getDataSource()
    {
        return dataSource;
    }

    public String getSessionId()
    {
        return sessionId;
    }

    public void setSessionId(String sessionId)
    {
        // Can also be called on named connections, whose session ID starts null.
        this.sessionId = sessionId;
    }

    public String getSawHost() { return sawHost; }
    public void setSawHost(String sawHost) { this.sawHost = sawHost; }
    public String getSawPort() { return sawPort; }
    public void setSawPort(String sawPort) { this.sawPort = sawPort; }
    public String getSawServers() { return sawServers; }
    public void setSawServers(String sawServers) { this.sawServers = sawServers; }
    public String getBipsURL() { return bipsURL; }
    public void setBipsURL(String bipsURL) { this.bipsURL = bipsURL; }
    public boolean isUseSawTcp() { return useSawTcp; }
    public void setUseSawTcp(boolean useSawTcp) { this.useSawTcp = useSawTcp; }
    public boolean isSecure() { return secure; }
    public void setSecure(boolean secure) { this.secure = secure; }
    public String getSslProtocol() { return sslProtocol; }
    public void setSslProtocol(String sslProtocol) { this.sslProtocol = sslProtocol; }
    public String getSslCertStore() { return sslCertStore; }
    public void setSslCertStore(String sslCertStore) { this.sslCertStore = sslCertStore; }
    public String getSslTrustStore() { return sslTrustStore; }
    public void setSslTrustStore(String sslTrustStore) { this.sslTrustStore = sslTrustStore; }
    public String getSslCertAlias() { return sslCertAlias; }
    public void setSslCertAlias(String sslCertAlias) { this.sslCertAlias = sslCertAlias; }
    public boolean isSslTrustAnyPeer() { return sslTrustAnyPeer; }
    public void setSslTrustAnyPeer(boolean sslTrustAnyPeer) { this.sslTrustAnyPeer = sslTrustAnyPeer; }
    public boolean isSslUseDefaultCertPasswords() { return sslUseDefaultCertPasswords; }
    public void setSslUseDefaultCertPasswords(boolean b) { this.sslUseDefaultCertPasswords = b; }
    public boolean isUseHWAcceleration() { return useHWAcceleration; }
    public void setUseHWAcceleration(boolean b) { this.useHWAcceleration = b; }

    @Override
    public String toString()
    {
        // The session part is left out while no session ID is set, giving
        // "JBIPSConnection[_default_, session S1]" with one and "JBIPSConnection[_default_]"
        // without.
        return "JBIPSConnection[" + connectionId + (sessionId == null ? "" : ", session " + sessionId) + "]";
    }
}
