package oracle.xdo.dataengine.datasource.http;

/**
 * Description: provided the HTTP connection information.
 *
 *
 */

public class HTTPConnection {

    protected String m_protocol;
    protected String m_server;
    protected String m_port;
    protected String m_username;
    protected String m_password;
    protected String m_realm;

    /**
     * Stores the values as given, with no checks, so the port stays a string.
     */
    public HTTPConnection(String protocol, 
                          String server, 
                          String port,
                          String username, 
                          String password, 
                          String realm) {
        m_protocol = protocol;
        m_server = server;
        m_port = port;
        m_username = username;
        m_password = password;
        m_realm = realm;
    }

    /**
     * This method will concat the protocol, server and port 
     * to provide the web address of the service.
     */
    public String getConnection() {
        String host = m_protocol + "://" + m_server + ":" + m_port + "/";
        return host;
    }
    
    /**
     * @return the password for remote service
     */
    public String getPassword() {
        return m_password;
    }

    /**
     * @return the username for remote service
     */
    public String getUsername() {
        return m_username;
    }

    /**
     * @return the relam
     */
    public String getRelam() {
        return m_realm;
    }
}
