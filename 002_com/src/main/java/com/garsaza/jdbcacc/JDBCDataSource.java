/*
 * Sets up and opens JDBC connections for a named data source. The constructor loads the driver
 * classes listed in the data source's property sheet and in the jdbc.drivers system property, then
 * builds property-sheet variant names from the connect string; errors in either stage are logged,
 * not thrown. open gets a raw connection from createConnection, which passes every property sheet
 * entry to DriverManager, and wraps it in a JDBCConnection.
 */
package com.garsaza.jdbcacc;

import com.merant.datadirect.jdbc.extensions.ExtEmbeddedConnection;
import com.garsaza.access.Connection;
import com.garsaza.access.DataAccessException;
import com.garsaza.access.DataSourceAdapter;
import com.garsaza.access.DataSourceManager;
import com.garsaza.comutil.PropertySheet;

import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

public class JDBCDataSource
  extends DataSourceAdapter
  implements JDBCacc
  {
  static final String classname = JDBCDataSource.class.getName();

  public JDBCDataSource(String pName, String pDesc, String pConn)
    {
    super(pName, pDesc, pConn, classname);

    try {
      PropertySheet ps;
      ps = getPropertySheet();

      // Get list of drivers.
      //
      String drivers = ps.getProperty("jdbc.drivers");
      String sd = System.getProperty("jdbc.drivers", "");

      // concatenate jdbc drivers.
      //
      String dl;
      dl = new String("");
      // Example: sheet "a.Driver" and system "b.Driver" give "a.Driver:b.Driver"; with an empty
      // system value the trailing colon yields no empty token. Since the merged list is written
      // back, a later data source finds it as the system value and puts its own drivers in front.
      if (drivers != null && drivers.length() != 0)
      	dl += drivers + ":";
      dl += sd;
   	  System.getProperties().put("jdbc.drivers", dl);


      // Load each driver in the list.
      //
      try  {
        // Load each JDBC driver.
        //
        StringTokenizer parser;
        parser = new StringTokenizer(dl, ":");
        while (parser.hasMoreTokens())
          {
          String classname;
          classname = parser.nextToken();

          // Loading a driver class lets it register itself with DriverManager; a class that fails
          // to load ends the loop, skipping the remaining names and the two optional classes, and
          // is logged as DriverLoadError.
          Class.forName(classname);
          }
        
        // These two classes are optional: each is tried on its own and a failure is ignored
        // without logging.
        try {
        	Class.forName("oracle.bi.jdbc.AnaJdbcDriver");
        } catch (Throwable t) {
        	
        }
        
        try {
        	Class.forName("oracle.jdbc.driver.T4CConnection");
        } catch (Throwable t) {
        	
        }

        } catch (Throwable x) // note this is Throwable, not Exception
          {
          // Log an error
          //
          DataSourceManager.logMsg("DriverLoadError",
           new Object[]{classname, "JDBCDataSource", x.getMessage()}); 
          }

      // Set the group name within the DataSource properties.  Parsing
      // is dependent on the type of the data source, hard coded here for
      // now.
      //
      String[] variants;
      variants = new String[2];

      // Get the JDBC Driver Type
      int index;
      // Variant 0 is the connect string up to its second colon: "jdbc:sub:a.b:c" gives "jdbc_sub",
      // and the rest "a.b:c" cut at its first colon gives variant 1 "jdbc_sub_a_b". A string with
      // only one colon makes substring throw, which is logged as PropertyLoadError and leaves the
      // variants unset.
      index = pConn.indexOf(':', pConn.indexOf(':')+1);
      variants[0] = pConn.substring(0,index);
      variants[0] = variants[0].replace(':','_');
      variants[0] = variants[0].replace('.','_');
      variants[0] = variants[0].toLowerCase();

      String sub;
      sub = pConn.substring(index+1);
      // If nothing follows the second colon, variant 1 stays null.
      if (sub.length()>0)
        {
        int index2;
        index2 = sub.indexOf(':');
        variants[1] = variants[0] + "_";
        variants[1] += (index2<0)? sub: sub.substring(0,sub.indexOf(':'));
        variants[1] = variants[1].replace('/', '_');
        variants[1] = variants[1].replace(' ', '_');
        variants[1] = variants[1].replace('.', '_');
        variants[1] = variants[1].replace(';', '_');
        variants[1] = variants[1].toLowerCase();
        }

      ps.setVariants(variants);
      }  catch ( Throwable x )  // note this is Throwable, not Exception
	    {
      DataSourceManager.logMsg("PropertyLoadError", 
       new Object[]{classname, "JDBCDataSource", x.getMessage()});
    }
  }

  /**
   * @throws com.garsaza.access.DataAccessException
   */
  public Connection open()
    throws DataAccessException
    {
      java.sql.Connection c;
      c = createConnection();
      JDBCConnection conn = null;
      
      try
      {
		// A null raw connection yields a null result instead of a wrapper.
		conn = (c == null)
		  ? null
		  : new JDBCConnection(c, getPropertySheet(), this);
      }
      catch (SQLException e)
      {
        // The raw connection is closed so a failed wrap does not leave it open, and the error is
        // passed on as JDBCConnectError.
        try { c.close(); } catch (SQLException x) { }
        DataAccessException.rethrow("JDBCConnectError",
         new Object[] {classname, "open", e.getMessage()},
         e);
      }
      
      return conn;
    }

  java.sql.Connection createConnection()
    throws DataAccessException
    {
      java.sql.Connection conn = null;
      
      try
      {
        PropertySheet ps;
        ps = getPropertySheet();        
        Enumeration myenum = ps.getPropertyNames();
        Properties prop = new Properties();
        while(myenum.hasMoreElements()) {
        	String name = (String) myenum.nextElement();
        	// Every property sheet entry goes to the driver, with its value trimmed.
        	prop.put(name, ps.getProperty(name).trim());
        }
        
		conn = DriverManager.getConnection(getConnectString(), prop);
		// Oracle connections are returned as they are; embedded DataDirect connections get unlocked.
		if(!conn.getClass().getName().equalsIgnoreCase("oracle.bi.jdbc.AnaJdbcConnection")
				&& !conn.getClass().getName().equalsIgnoreCase("oracle.jdbc.driver.")
				&& conn instanceof ExtEmbeddedConnection) {
			// The unlock applies only to connections implementing ExtEmbeddedConnection whose
			// class name matches neither of the two names above.
			ExtEmbeddedConnection embeddedCon = (ExtEmbeddedConnection) conn;
			embeddedCon.unlock("UNLOCK_CODE_PLACEHOLDER");
		}

      }
      catch (SQLException e)
      {
        DataAccessException.rethrow("JDBCConnectError",
         new Object[] {classname, "createConnection", e.getMessage()},
         e);
      }
      
      return conn;
    }
}
