package oracle.xdo.servlet.data;

import java.sql.Connection;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * HTTP connection dedicated data source class
 */
public class HTTPDataSource extends AbstractDataSource {

  /**
   * The name of this data source
   */
  protected String m_name;
    
  /**
   * The new name of this data source
   */
  protected String m_newName;

  /**
   * The http protocol
   */
  protected String m_protocol; 

  /**
   * The server name
   */
  protected String m_server; 
        
  /**
   * The server port
   */
  protected String m_port;

  /**
   * The username of the user to use.
   */
  protected String m_username;
    
  /**
   * The password of the user to use.
   */
  protected String m_password;

  /**
   * The realm of the user to use. (domain in windows)
   */
  protected String m_realm;
    
  /**
   * Retrieves the name of this data source
   */
  public String getName() {
    return m_name;
  }    

  /**
   * Sets the name of this data source
   */
  public void setName(String name) {
    // Null or empty input is ignored, so a value once set can only be replaced by a non-empty one
    // and never cleared through this setter. The other setters in this class follow the same rule.
    if (name != null && name.length() > 0) {
      m_name = name;
    }
  }

  /**
   * Retrieves the new name of this data source
   */
  public String getNewName() {
    return m_newName;
  }    

  /**
   * Sets the new name of this data source
   */
  public void setNewName(String name) {
    if (name != null && name.length() > 0) {
      m_newName = name;
    }
  }
    
  /**
   * Retrieves a connection for this data source
   */
  public Connection getConnection() throws DataException {
    // This type hands out no JDBC connection. Callers always get null here and must not treat it
    // as an error.
    return null;
  }

  /**
   * Retrieves an OLAP connection for this data source
   */
  public Object getOlapConnection() throws DataException {
    return null;
  }


  /**
   * Close OLAP connection; HTTP datasource does not support OLAP connection.
   */
  public void closeOlapConnection(Object olapObj) {
  }

  /**
   * Gives back a connection to this data source
   */
  public void releaseConnection(Connection conn) {
  }

  /**
   * Retrieves a initial context for this data source
   */
  public InitialContext getInitialContext() throws NamingException {
    // This type uses no JNDI context, so this always returns null. The matching closeContext does
    // nothing.
    return null;
  }

  /**
   * Releases the initial context for this data source
   */
  public void closeContext(InitialContext context) throws NamingException {
  }

  /**
   * Retrieves the type of this datasource
   */
  public String getType() {
    // Type key for this data source kind. The JDBC and JBO types return "jdbc" and "jbo".
    return "http";
  }

  /**
   * Retrieves the protocol of this data source
   */
  public String getProtocol() {
    return m_protocol;
  }

  /**
   * Sets the protocol of this data source
   */
  public void setProtocol(String protocol) {
    if (protocol != null && protocol.length() > 0) {
      m_protocol = protocol;
    }
  }

  /**
   * Retrieves the server of this data source
   */
  public String getServer() {
    return m_server;
  }

  /**
   * Sets the server of this data source
   */
  public void setServer(String server) {
    if (server != null && server.length() > 0) {
      m_server = server;
    }
  }

  /**
   * Retrieves the server port of this data source
   */
  public String getPort() {
    return m_port;
  }

  /**
   * Sets the server port of this data source
   */
  public void setPort(String port) {
    // The port is kept as text and not parsed, so any non-empty string is accepted, including
    // non-numeric ones.
    if (port != null && port.length() > 0) {
      m_port = port;
    }
  }

  /**
   * Retrieves the password of this data source
   */
  public String getPassword() {
    return m_password;
  }

  /**
   * Sets the password of this data source
   */
  public void setPassword(String password) {
    // An empty password is ignored like null, so an empty password cannot replace a stored one.
    if (password != null && password.length() > 0) {
      m_password = password;
    }
  }

  /**
   * Retrieves the username of this data source
   */
  public String getUsername() {
    return m_username;
  }

  /**
   * Sets the username of this data source
   */
  public void setUsername(String username) {
    if (username != null && username.length() > 0) {
      m_username = username;
    }
  }

  /**
   * Retrieves the realm of this data source
   */
  public String getRealm() {
    return m_realm;
  }

  /**
   * Sets the realm of this data source
   */
  public void setRealm(String realm) {
    if (realm != null && realm.length() > 0) {
      m_realm = realm;
    }
  }




  /**
   * Nothing is ever opened here, and this always returns null.
   */
  protected Connection getConnectionInternally() throws DataException {
    return null;
  }

}
