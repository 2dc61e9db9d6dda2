/*
 * Opens OLAP connections through an external multidimensional access library and provides no JDBC
 * connections, so the JDBC methods return null or do nothing. The instance getOlapConnection and
 * both testConnection overloads all lead into one static synchronized getOlapConnection. That
 * method fills a shared static property sheet with the user and password, creates a data source
 * for the URL, loads a native library matching the JVM's bitness from the admin folder, and calls
 * openConnection. openConnection copies the sheet into the data source and opens it. The property
 * sheet and data source are static, so calls from all instances share them and are serialized by
 * the class lock.
 */
package oracle.xdo.servlet.data;

import com.garsaza.access.DataAccessException;
import com.garsaza.comutil.DefaultPropertySheet;
import com.garsaza.comutil.PropertySheet;
import com.garsaza.msmdacc.MsmdConnection;
import com.garsaza.msmdacc.MsmdDataSource;

import java.sql.Connection;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalContext;

public class MSMDDataSource extends AbstractDataSource implements OLAPDataSource  {

    /**
     * Default driver name, used when no driver is configured; it is passed to
     * DefaultPropertySheet.
     */
    public final static String MSMD_CLASS = "com.garsaza.msmdacc.MsmdDataSource";

       // property sheet
       protected static PropertySheet m_propertySheet;
        /**
         * Replaced on every connection request, so it holds the data source of the most recent
         * call across all instances.
         */
        protected static MsmdDataSource m_dataSource = null;
        
        /**
         * Native library file names; the 64-bit name is chosen when the sun.arch.data.model system
         * property is "64".
         */
        private static String m_msmdDllFileName = "msmdacc.dll";
        private static String m_msmdDll64FileName = "msmdacc64.dll";

        // OLAP Data Source specific members
        protected String m_olapType;
        
       // Unique data source name
       protected String m_name;
       protected String m_url;
       protected String m_username;
       protected String m_password;
       protected String m_driver;
       protected String m_newName;

       /*
        * Test if the OLAP connection can be established
        */

       public static void testConnection(String url, String username, String password)
           throws Exception {
           // Runs the same check with the default driver class.
           testConnection(MSMD_CLASS, url, username, password);
   }


       /**
        * Opens and closes a connection; on failure it logs the URL, user and driver, but not the
        * password, and rethrows.
        */
       public static void testConnection(String driverInput, String url, String username, String password)
           throws Exception {
           MsmdConnection connection = null;
           try {
               connection = (MsmdConnection)getOlapConnection(username, password, driverInput, url);
           } catch (Exception e) {
               Logger.log(url, Logger.EXCEPTION);
               Logger.log(username, Logger.EXCEPTION);
               Logger.log(driverInput, Logger.EXCEPTION);
               Logger.log(e,Logger.EXCEPTION);
               throw e;
           } finally {
               if (connection != null) {
                   connection.close();
            }
       }
   }

       /*
        * Return a connection
        */
	public Object getOlapConnection() throws DataException {
           try {
			// Uses this instance's settings; any failure is logged and wrapped in a DataException.
			return getOlapConnection(m_username, m_password, m_driver, m_url);
           } catch (Exception e) {
               Logger.log(m_url, Logger.EXCEPTION);
               Logger.log(m_username, Logger.EXCEPTION);
               Logger.log(m_driver, Logger.EXCEPTION);

               Logger.log(e,Logger.EXCEPTION);
               throw new DataException(e);
            }
       }

       /*
        * Return an OLAP connection
        */
	private static synchronized Object getOlapConnection(String username, String password,String driverInput, String url) throws Exception {

		// A null or empty driver falls back to the default class name.
		if(driverInput==null || "".equals(driverInput)) {
			//use MSMD driver class as default
			driverInput = MSMD_CLASS;
		}

		MsmdConnection connection = null;

		// The sheet is created only on the first call, with that call's driver; later calls with a
		// different driver reuse the same sheet.
		if(m_propertySheet == null) {
			m_propertySheet = new DefaultPropertySheet(driverInput);
		}

		try {
            if (m_propertySheet != null) {
                 // User and password overwrite the shared sheet on each call; the class lock keeps
                 // another thread from changing them before openConnection copies them.
                 m_propertySheet.setProperty("user", username);
                  m_propertySheet.setProperty("password", password);
                 m_dataSource = new MsmdDataSource("Msmd","BIP Olap DataSource", url);

                  // On a 64-bit JVM the loaded path is the admin folder plus "/DataSource/" plus
                  // the 64-bit file name.
                  String name =
                      System.getProperty("sun.arch.data.model").equals("64") ?
                      m_msmdDll64FileName : m_msmdDllFileName;
                  String lddFileName = GlobalContext.getAdminFolder() + "/DataSource/" + name;
                  System.load(lddFileName);
                  connection = openConnection(m_dataSource);
              }
          } catch (Exception e) {
              Logger.log(url, Logger.EXCEPTION);
              Logger.log(username, Logger.EXCEPTION);
              Logger.log(driverInput, Logger.EXCEPTION);
              Logger.log(e,Logger.EXCEPTION);
              throw e;
          }
		return connection;


	}


    /**
     * Copies the shared sheet into the data source's own sheet and then opens it; returns null if
     * no sheet exists yet. It holds the same class lock as getOlapConnection.
     */
    public static synchronized MsmdConnection openConnection(MsmdDataSource dataSource) throws Exception {
        MsmdConnection connection = null;
        if (m_propertySheet != null) {
        try {
          dataSource.getPropertySheet().copy(m_propertySheet);
        } catch (Exception e) {
          Logger.log( e,Logger.EXCEPTION);
          throw e;
        }
        try {
          connection = (MsmdConnection) dataSource.open();
        } catch (Exception e) {
          Logger.log( e,Logger.EXCEPTION);
          throw e;
        }
        }
        return connection;
      }


    public void closeContext(InitialContext context) throws NamingException { }


    // Release this connection in a safe way
       public void closeOlapConnection(Object conn) {
           // Any other object, null included, is ignored; close failures are logged and printed.
           if(conn instanceof MsmdConnection) {
               MsmdConnection connection = (MsmdConnection)conn;
               try {
                   connection.close();
               } catch (DataAccessException e) {
                   Logger.log(e, Logger.EXCEPTION);
                   e.printStackTrace();
               }
           }
       }
	
	@Override
	public Connection getConnection() throws DataException {
		// unsupported
		return null;
	}
	
	public String getDriver() {
		return m_driver;
	}

	public InitialContext getInitialContext() throws NamingException {
		return null;
	}

	public String getName() {
		return m_name;
	}

	public String getNewName() {
		return m_newName;
	}
	
	public String getOlapType() {
		return m_olapType;
	}
	
	public String getPassword() {
		return m_password;
	}
	
	public String getType() {
		return "olap";
	}
	
	public String getUrl() {
		return m_url;
	}
	
	public String getUsername() {
		return m_username;
	}
	
	public void releaseConnection(Connection conn) {
		//unsupported
	}
		
	public void setDriver(String driver) {
		// Setters trim their input, except setOlapType, and ignore null, so a null argument keeps
		// the earlier value.
		if (driver != null)
			m_driver = driver.trim();
	}

	public void setName(String name) {
		if (name != null)
			m_name =  name.trim();
	}

	public void setNewName(String name) {
		m_newName = name;
	}

	public void setOlapType(String olapType) {
		if (olapType != null)
			m_olapType = olapType;
	}
	
	public void setPassword(String password) {
		if (password != null)
			m_password = password.trim();
	}

	public void setUrl(String url) {
		if (url != null)
			m_url = url.trim();
	}

	public void setUsername(String username) {
		if (username != null)
			m_username = username.trim();
	}

	@Override
	protected Connection getConnectionInternally() throws DataException {
		return null;
	}
}
