package oracle.xdo.servlet.data;

import java.sql.Connection;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Interface to represent datasource.<br>
 * This interface is used to retrieve datasource connection.
 */
public interface DataSource
{
  // Technology types of the DataSources
  public static final String TYPE_DATASOURCE_JDBC = "jdbc";

  public static final String TYPE_DATASOURCE_JNDI = "jndi";

  public static final String TYPE_DATASOURCE_OCI = "oci";

  public static final String TYPE_DATASOURCE_FILE = "file";

  public static final String TYPE_DATASOURCE_LDAP = "ldap";

  public static final String TYPE_DATASOURCE_OLAP = "olap";
  
  public static final String TYPE_DATASOURCE_SAW="saw";

  public static final String TYPE_DATASOURCE_JBO="jbo";

  public static final String TYPE_DATASOURCE_WSDL="wsdl";
  
  public static final String TYPE_DATASOURCE_HTTP="http";

  public static final String DYNAMIC_TYPE="dyn_type";

  public static final String DYNAMIC_DATASOURCE_NAME="dyn_datasource_name";

  public static final String DYNAMIC_DATA_PATH="dyn_data_path";

  public static final String DYNAMIC_JDBC_DRIVER_CLASS="dyn_jdbc_dirver";

  public static final String DYNAMIC_JDBC_URL="dyn_jdbc_url";

  public static final String DYNAMIC_JDBC_USERNAME="dyn_jdbc_username";

  public static final String DYNAMIC_JDBC_PASSWORD="dyn_jdbc_password";

  public static final String DYNAMIC_JNDI_URL="dyn_jdbc_url";

  // Property Getters/Setters

  /**
   * Get the name of the DataSource.
   */
  public String getName();

  /**
   * Set the name of the DataSource.
   */
  public void setName(String p_name);
  
  /**
   * Get the new name of the DataSource.
   */
  public String getNewName();

  /**
   * Set the new name of the DataSource.
   */
  public void setNewName(String newName);

    /**
     * Dynamically change property.<br>
     * An implementation invokes the setter for the property.
     * @param PropName Name of the parameter. The case should be 
     *                  the exact case as the method name.
     * @param PropValue Value of the paramter.
     */
     public void setProperty(String PropName,String PropValue);
     
  /**
   * Get a Connection associated with DataSource.
   */
  public Connection getConnection() throws DataException;
  
  public Object getOlapConnection() throws DataException;
  
  public void closeOlapConnection(Object p_conObject);

	/**
   * Release Connection associated with DataSource.<br>
   * The implementation will close/release as per need.
   */
  public void releaseConnection(Connection conn);

  /**
   * Gets JNDI InitialContext associated with DataSource.<br>
   * Caller is expected to call IntialContext#close.
   * @throws NamingException will be thrown when initial context
   * cannot be created based on the name.
   * @return InitialContext associated with DataSource.
   */
  public InitialContext getInitialContext() throws NamingException;

  /**
   * Release resources used up by Context.
   */
  public void closeContext(InitialContext p_config) throws NamingException;
  
  /**
   * Get the type of the DataSource
   */
  public String getType();
}
