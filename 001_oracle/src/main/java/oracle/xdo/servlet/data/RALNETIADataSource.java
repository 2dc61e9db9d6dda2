package oracle.xdo.servlet.data;

import com.garsaza.comutil.DefaultPropertySheet;
import com.garsaza.comutil.PropertyException;
import com.garsaza.comutil.PropertySheet;

import java.sql.Connection;
import java.util.Locale;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import oracle.xdo.common.log.Logger;
import oracle.xdo.essjdbcacc.EssJdbcConnection;
import oracle.xdo.essjdbcacc.EssJdbcDataSource;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.TemporaryStorage;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.ui.NLSUtils;

/**
 * This class represents RALNETIA DataSource.<br>
 */
public class RALNETIADataSource extends AbstractDataSource implements OLAPDataSource
{
    public static final String RALNETIA_CLASS = "oracle.xdo.essjdbcacc.EssJdbcDataSource";
    /**
     * Static and shared by every instance and call. It is built once from the driver of the first
     * call, and later calls only overwrite user, password and locale on it.
     */
    protected static PropertySheet m_propertySheet = null;
	/** 
     * Static method to test the connection to RALNETIA.
     * @param url the url of the ralnetia server, could be in the format as http://ServerName:80/ralnetia/AgServlet
     * @param username user name for ralnetia
     * @param password password for ralnetia
	 * @throws Exception any exceptions caught in establishing the connection. 
     */
    public static void testConnection(String url, String username, String password)
    throws Exception
    {
        testConnection(RALNETIA_CLASS, url, username, password);
    }

	/** 
     * Static method to test the connection to RALNETIA.
     * @param driver JDBC driver to be used to establish the connection to RALNETIA, 
     * it shoul be the standard jdbc driver name such as oracle.xdo.essjdbcacc.EssJdbcDataSource
     * @param url the url of the ralnetia server, could be in the format as http://ServerName:80/ralnetia/AgServlet
     * @param username user name for ralnetia
     * @param password password for ralnetia
	 * @throws Exception any exceptions caught in establishing the connection. 
     */
    public static void testConnection(String driver, String url, String username, String password)
    throws Exception
    {
        EssJdbcConnection dbConn = null;

	    try
        {
 			 // dbConn stays null when opening throws, so the finally block closes only a
 			 // connection that was really opened.
 			 dbConn = (EssJdbcConnection)getOlapConnection(username, password, driver, url);
        }
	    catch(PropertyException pe)
	    {
            Logger.log(url, Logger.EXCEPTION);
            Logger.log(username, Logger.EXCEPTION);
            Logger.log(driver, Logger.EXCEPTION);
            Logger.log(pe, Logger.EXCEPTION);
	    	throw pe;
	    }
	    catch(Exception e)
	    {
            Logger.log(url, Logger.EXCEPTION);
            Logger.log(username, Logger.EXCEPTION);
            Logger.log(driver, Logger.EXCEPTION);
            Logger.log(e, Logger.EXCEPTION);
			throw e;
		}
		finally
		{
			// The connection only proves the server is reachable and is never handed out, so it is
			// closed on success as well as on failure.
			if (dbConn != null)
				dbConn.close();
        }
    }

	/** 
     * Get a database connection to RALNETIA based on the defined properties.
	 * @return a <tt>Connection</tt> object for an RALNETIA data source
	 * @throws DataException any exceptions caught in establishing the connection. 
     */
    public Object getOlapConnection() throws DataException
    {
		try
		{
			// Failures are logged and wrapped in DataException, so callers see one checked
			// exception type.
			return getOlapConnection(m_username, m_password, m_driver, m_url);
        }
		catch(PropertyException pe)
		{
            Logger.log(m_url, Logger.EXCEPTION);
            Logger.log(m_username, Logger.EXCEPTION);
            Logger.log(m_driver, Logger.EXCEPTION);
            Logger.log(pe, Logger.EXCEPTION);
			throw new DataException(pe);
		}
		catch(Exception e)
		{
            Logger.log(m_url, Logger.EXCEPTION);
            Logger.log(m_username, Logger.EXCEPTION);
            Logger.log(m_driver, Logger.EXCEPTION);
            Logger.log(e, Logger.EXCEPTION);
            throw new DataException(e);
        }
    }

    /**
     * RALNETIA access goes through getOlapConnection. No JDBC Connection is produced here.
     */
    protected Connection getConnectionInternally() throws DataException
    {
      return null;
    }


	/** 
     * Get a connection to RALNETIA with the given credentials, driver and url.
	 * @return an <tt>EssJdbcConnection</tt> object, or null if no property sheet is available
	 * @throws Exception any exceptions caught in establishing the connection. 
     */
     private static synchronized Object getOlapConnection(String username, String password, String driver, String url)
      throws Exception
    {		
        // A null or empty driver falls back to RALNETIA_CLASS.
        if ((driver == null) || ("").equals(driver))
            driver = RALNETIA_CLASS;

      EssJdbcConnection dbConn = null;
      
      // Created only on the first call. A different driver passed later does not rebuild the
      // sheet.
      if (m_propertySheet == null) {
          Logger.log("initiate DefaultPropertySheet with:"+driver, Logger.STATEMENT);
          m_propertySheet = new DefaultPropertySheet(driver);
      }
      try {
        if (m_propertySheet != null) {
          m_propertySheet.setProperty("user", username);
          m_propertySheet.setProperty("password", password);
          // A current user must be set. The cast and getProperty run with no null check, and any
          // exception is logged and rethrown by the catch below.
          XDOPrincipal userInfo = (XDOPrincipal) GlobalUser.get();
           String currentUserLang = userInfo.getProperty("USER_UI_LOCALE");
           Locale loc = NLSUtils.buildLocale(currentUserLang);
          // When the locale does not resolve, the shared sheet keeps the locale left by an earlier
          // call.
          if (loc != null)
            m_propertySheet.setLocale(loc); 
          // m_dataSource is static and replaced on every call, so it holds the data source of the
          // most recent open.
          m_dataSource = new EssJdbcDataSource("Ess", "BIP Olap DataSource", url);
          m_dataSource.setTmpDirectory(TemporaryStorage.getTempDirectory()); 

          dbConn = openConnection(m_dataSource);
        }
      }
      catch(PropertyException pe) {
        Logger.log(url, Logger.EXCEPTION);
        Logger.log(username, Logger.EXCEPTION);
        Logger.log(driver, Logger.EXCEPTION);
        Logger.log(pe, Logger.EXCEPTION);
        throw pe;
      }
      catch(Exception e) {
          Logger.log(url, Logger.EXCEPTION);
          Logger.log(username, Logger.EXCEPTION);
          Logger.log(driver, Logger.EXCEPTION);
          Logger.log(e, Logger.EXCEPTION);
          throw e;
      }

      return dbConn;

    }

    protected static EssJdbcDataSource m_dataSource = null;

    public static EssJdbcConnection openConnection(EssJdbcDataSource dataSource) throws Exception {
        EssJdbcConnection dbConn = null;
        // With no property sheet nothing is opened and null is returned.
        if (m_propertySheet != null) {
          try {
            // The shared sheet is copied before open, so the open sees the user, password and
            // locale just set.
            dataSource.getPropertySheet().copy(m_propertySheet);
            dbConn = (EssJdbcConnection)(Object)dataSource.open();
          }
          catch(Exception exception) {
            throw exception;
          }
        }
        return dbConn;
    }

	/**
     * Get an initial context.
	 * @return an <tt>InitialContext</tt> object for the OLAP datasource
	 * @throws NamingException any exceptions caught in getting the <tt>InitialContext</tt>. 
     */
    public InitialContext getInitialContext() throws NamingException
    {
    	return null;
    }

	/**
     * Close an initial context.
	 * @param ctx the initial context to be closed
	 * @throws NamingException any exceptions caught in getting the <tt>InitializationContext</tt>. 
     */
    public void closeContext(InitialContext ctx) throws NamingException
    {
    	
    }
    
	/**
     * Close an RALNETIA database connection.
	 * @param the database connection to be closed
     */
    public void closeOlapConnection(Object conn)
    {
		// Null and any other connection type are ignored.
		if (conn instanceof EssJdbcConnection)
		{
            EssJdbcConnection dbConn = (EssJdbcConnection)conn;
            dbConn.close();
        }
    }
    
	/**
     * Release a database connection.
     * This version of the method doesn't need to perform any action.
	 * @param the database connection to be released
     */
    public void releaseConnection(Connection conn)
     {
     }
     
	/**
     * Get the SQL connection; an OLAP data source has none.
	 * @return always null
     */
    public Connection getConnection() throws DataException
    {
    	return null;
    }
    
    /**
     * Set the data source name
	 * @param the data source name
     */
	public void setName(String name) 
	{
     	// Null keeps the previous value. Other values are trimmed, as in the driver, username,
     	// password and url setters.
     	if (name != null)
     		m_name = name.trim();
     }	

    /**
     * Get the data source name 
	 * @return the data source name
     */
     public String getName()
	 {
     	return m_name;
     }	

    /**
     * Get the type of the data source
	 * @return type of the data source
     */
	public String getType() 
	{
    	return "olap";
    }
    
    /**
     * Get the driver name
	 * @return the driver name
     */
    public String getDriver()
    {
    	return m_driver;
    }
    
 	/**
	 * Set the driver name
	 * @param the driver name
     */
    public void setDriver(String driver)
    {
     	if (driver != null)
     		m_driver = driver.trim();
    }
    
	/**
	 * Set the olap type
	 * @param the olap type
     */
     public void setOlapType(String type)
     {
     	if (type != null)
     		m_olapType= type;
     }
     
 	/**
	 * Get the olap type
	 * @return olap type
     */
     public String getOlapType()
     {
    	return m_olapType;
     }

   /**
     * Get the user name
	 * @return the user name
     */
    public String getUsername()
    {
    	return m_username;
    }

 	/**
	 * Set the user name
	 * @param the user name
     */
   public void setUsername(String name)
     {
     	if (name != null)
     		m_username= name.trim();
     }
     
  	/**
	 * Get the password
	 * @return the password
     */
  public String getPassword()
   {
   	return m_password;
   }

	/**
     * Set the password
	 * @param the password
     */
    
    public void setPassword(String password)
    {
    	// Leading and trailing spaces are dropped before the password reaches the server.
    	if (password != null)
    		m_password= password.trim();
    }
             
	/**
	 * Get the data source url
	 * @return the data source url
     */
    public String getUrl()
    {
    	return m_url;
    }
    
 	/**
	 * Set the data source url
	 * @param the data source url
     */
     public void setUrl(String url)
    {
     	if (url != null)
     		m_url = url.trim();
    }

   	/**
	 * Set the new name of the data source
	 * @param the new name 
     */
     public void setNewName(String name)
     {
     		// Unlike the other setters, the value is stored as given, null included and untrimmed.
     		m_newName = name;
     }

   	/**
	 * Get the new name of the data source
	 * @return the new name 
     */
     public String getNewName()
     {
     		return m_newName;
     }

   	/** 
     * Check whether the OLAP Server the data source belongs to is Ralnetia or not.
	 * @param the OLAP Server Name
	 * @return true if the OLAP Server is Ralnetia; false otherwise
     */
     public boolean isRalnetia(String olapType)
     {
     	// Case-sensitive exact match. A null olapType throws NullPointerException.
     	if (olapType.equals("RALNETIA"))
     		return true;
     	else
     		return false;
     }
                  
	protected String m_olapType;	
	protected String m_name;
	protected String m_url;
	protected String m_username;
	protected String m_password;
	protected String m_driver;
	protected InitialContext m_initContext = null;
   	protected String m_newName;
}
