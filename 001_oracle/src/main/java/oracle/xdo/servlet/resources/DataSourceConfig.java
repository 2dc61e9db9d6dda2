/*
 * Declares the contract for a data source configuration: streams to read and write its backing
 * file, name-based lookups of DataSource objects by kind, registration and removal, and per-role
 * and per-user read permissions. Each kind (file, LDAP, JBO, OLAP, WSDL, HTTP) gets the same set:
 * a lookup by name, an array of all entries, an array of names, and a Secured counterpart of each.
 * The addDataSource overloads differ only in how read access is attached: nothing, a
 * DataSourceSecurityFilter, role and user arrays, or roles alone. The interface itself imposes no
 * order of calls.
 */
package oracle.xdo.servlet.resources;

import java.io.InputStream;
import java.io.OutputStream;

import oracle.xdo.servlet.data.DataSource;
import oracle.xdo.servlet.security.DataSourceSecurityFilter;

public interface DataSourceConfig {
  /**
   * Retrieve Data Source Config file
   */
  public InputStream getInputStream() throws ResourceNotFoundException;

  public OutputStream getOutputStream() throws ResourceNotFoundException;

  public DataSource getDataSource(String name);

  public DataSource getFileDataSource(String name);

  public DataSource getLdapDataSource(String name);

  public DataSource getOlapDataSource(String name);

  public DataSource getJboDataSource(String name);

  public DataSource getWSDLDataSource(String name);
  
  public DataSource getHTTPDataSource(String name);

  public DataSource getSecuredDataSource(String name);

  public DataSource[] getDataSources();

  public DataSource[] getSecuredDataSources();
  
  public DataSource[] getMyDataSources();

  public DataSource[] getMyOlapDataSources();
  
  public DataSource[] getMyWSDLDataSources();

  public DataSource[] getMyHTTPDataSources();
  
  public boolean isMyLocalDataSource(String dsName);
  
  public String[] getMyDataSourceNames();

  public String[] getDataSourceNames();

  public String[]  getSecuredDataSourceNames();

  public void addDataSource(String name, DataSource ds);

  /**
   * Takes the access rule as a single DataSourceSecurityFilter object rather than as separate role
   * and user arrays.
   */
  public void addDataSource(String name, DataSource dataSource,
                            DataSourceSecurityFilter pfilter);

  /**
   * Gives read access as two separate arrays, one of role names and one of user names.
   */
  public void addDataSource(String name, DataSource dataSource,
                            String[] roleFilter, String[] userFilter);

  /**
   * Same as the four-argument overload without the user array, so only roles are supplied.
   */
  public void addDataSource(String name, DataSource dataSource,
                            String[] roleFilter);
  
  /**
   * Unlike the addDataSource overloads, this one takes a list of users and no roles.
   */
  public void addLocalDataSource(String name, DataSource ds, String[] users);
  public void removeDataSource(String name);
  /**
   * Both are keyed by the same data source name that is passed to addDataSource and
   * removeDataSource.
   */
  public String[] getReadAllowedRoles(String dataSourceName);
  public String[] getReadAllowedUsers(String dataSourceName);

  /**=====================================================
  /*  File Data Source Read Access Control
  *   =====================================================
  */
  public DataSource getSecuredFileDataSource(String name);

  public DataSource[] getSecuredFileDataSources();

  public String[] getFileDataSourceNames();

  public String[]  getSecuredFileDataSourceNames();

  /**=====================================================
  /*  LDAP Data Source Read Access Control
  *   =====================================================
  */
  public DataSource getSecuredLdapDataSource(String name);

  public DataSource[] getSecuredLdapDataSources();

  public String[] getLdapDataSourceNames();

  public String[]  getSecuredLdapDataSourceNames();

  /**=====================================================
  /*  JBO Data Source Read Access Control
  *   =====================================================
  */
  public DataSource getSecuredJboDataSource(String name);

  public DataSource[] getSecuredJboDataSources();

  public String[] getJboDataSourceNames();

  public String[]  getSecuredJboDataSourceNames();

  /**=====================================================
  /*  OLAP Data Source Read Access Control
  *   =====================================================
  */
  public DataSource getSecuredOlapDataSource(String name);

  /**
   * The WSDL and HTTP methods sit under the OLAP heading, and the OLAP array, name and
   * secured-name methods come after them.
   */
  public DataSource[] getSecuredWSDLDataSources();
  
  public DataSource getSecuredWSDLDataSource(String name);
  
  public String[] getWSDLDataSourceNames();
  
  public DataSource[] getWSDLDataSources();
  
  public String[]  getSecuredHTTPDataSourceNames();

  public DataSource[] getSecuredHTTPDataSources();
  
  public String[] getHTTPDataSourceNames();
  
  public DataSource[] getHTTPDataSources();
  
  public DataSource getSecuredHTTPDataSource(String name);

  public String[]  getSecuredWSDLDataSourceNames();
  
  public DataSource[] getSecuredOlapDataSources();


  public String[] getOlapDataSourceNames();
  public DataSource[] getOlapDataSources();

  public String[]  getSecuredOlapDataSourceNames();

  /**
   * Each call sets read permission for one name on one data source, with allow giving the new
   * state.
   */
  public void setRoleReadAllowed(String roleName, String dataSourceName, 
                                   boolean allow);
  public void setUserReadAllowed(String roleName, String dataSourceName, 
                                   boolean allow);
}
