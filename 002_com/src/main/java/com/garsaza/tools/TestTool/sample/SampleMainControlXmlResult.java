/*
 * Runs one MDX query from the command line and prints the result as text. The constructor reads
 * the query file, puts the user and password into a default property sheet, creates the data
 * source, and opens a connection through openConnection, which copies that sheet into the data
 * source. It then prints the buffer that executeQuery returns. The static connection, data source
 * and sheet fields carry state between the constructor, openConnection and exitApp, so exitApp
 * must come after construction.
 */
package com.garsaza.tools.TestTool.sample;

import com.garsaza.access.DataAccessException;
import com.garsaza.access.Row;
import com.garsaza.comutil.DefaultPropertySheet;
import com.garsaza.comutil.PropertyException;
import com.garsaza.comutil.PropertySheet;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.Serializable;
import java.util.Vector;

import oracle.xdo.essjdbcacc.EssJdbcConnection;
import oracle.xdo.essjdbcacc.EssJdbcDataSource;

public class SampleMainControlXmlResult {

    private static final String classname = "oracle.xdo.essjdbcacc.EssJdbcDataSource";

    private static EssJdbcConnection m_connection = null;
    private static EssJdbcDataSource m_dataSource = null;    
    
    private static PropertySheet propertySheet;

    private static String[] m_columnNames = new String[0];
    private static Vector <Vector<Serializable>> m_rows = new Vector<Vector<Serializable>>(200, 100);
    
    private static BufferedReader input;
    
    /**
     * constructor
     * @param args connection string, user, password and MDX file name
     * @throws DataAccessException
     * CloneNotSupportedException
     * PropertyException
     * IOException
     */
    public SampleMainControlXmlResult(String[] args) 
        throws PropertyException,
               CloneNotSupportedException,
               IOException,
               DataAccessException {
       // Expects at least four arguments in this order: connection string, user, password, MDX
       // file. With fewer, this index access throws before anything is printed.
       String  connectionString = args[0];
       String  user = args[1];
       String  password = args[2];
       String  mdxfile = args[3];
       String  mdxQuery = "";
       Row     row = null;
       boolean firstRow = true;
      
     
       System.out.print("Server   - " + connectionString);
       System.out.print("\nUser     - " + user);
       System.out.print("\nPassword - ********");
       
       // The whole query file is read before any connection work, so an unreadable file ends
       // construction with an IOException and nothing is opened.
       mdxQuery = readMDXFile(mdxfile);
       System.out.print("\nMDXQuery - " + mdxQuery + "\n");

       propertySheet = new DefaultPropertySheet(classname);
      
       if (propertySheet != null) {
            // The credentials go into this default sheet, not into the data source; openConnection
            // later copies them into the data source's own sheet.
            propertySheet.setProperty("user", user);
            propertySheet.setProperty("password", password);
       
            // Create the DataSource now
            m_dataSource = new EssJdbcDataSource("EssTest", "Ess Sample Test Program", connectionString);       
            if (m_dataSource == null) {
                System.out.print("\nWas unable to create Data Source using connectionString  - " + connectionString);
       
                return;
            } 

            // Open a Connection to Ralnetia with a User and Password
            m_connection = openConnection(m_dataSource);      
            // openConnection returns null when either the property copy or the open fails, so both
            // cases end here with the same message.
            if (m_connection == null) {
                System.out.print("\nWas unable to open Connection to Data Source using User/Password  - " + user);   
       
                return;
            } 
             
            // The whole result comes back as one StringBuffer and is printed unchanged; a null
            // result prints the failure message with the query instead.
            StringBuffer  resultset = m_connection.executeQuery(mdxQuery);            
            if (resultset != null) {
               System.out.println(resultset.toString());
            }
            else {
                System.out.print("\nWas unable to create a ResultSet for using the following MDX Query:\n" + mdxQuery);
            }
       } 
       else {
            System.out.print("\nWas unable to create Default Property Sheet for class - " + classname);
       }
    }//end constructor

    /**
     * Exit
     * Closes the conenction
     */
    void exitApp() {
    
        // Any error on close is swallowed, so the process still exits with status 0.
        try {
            if (m_connection != null) {
                m_connection.close();
            }           
        } catch (Throwable e) {}
        
        System.exit(0);
    }//end exitApp

    /**
     *
     * @param dataSource EssJdbcDataSource
     * @return  EssJdbcConnection return null if could not open
     */
    public EssJdbcConnection openConnection(EssJdbcDataSource dataSource) {
        EssJdbcConnection connection = null;
    
        if (propertySheet != null) {
        
        // Copy from the defualt to the active
        try {
            // Copies into the m_dataSource field, not into the dataSource parameter, so the
            // constructor must assign m_dataSource before calling this.
            m_dataSource.getPropertySheet().copy(propertySheet);
        } catch(Exception e) {
            return(connection);
        }
    
        // Open the connection
        try {
            connection = (EssJdbcConnection) dataSource.open();
        } catch(Exception e) {
            return(connection);
        }
        }
        return(connection);
    }//end openConnection

    /**
     * 
     * @param mdxfilename filename
     * @return String 
     */ 
    private String readMDXFile(String mdxfilename) 
        throws IOException {
    
        String contents = "";
        String line = "";
        
        // Each line gets a trailing newline, so a file with lines A and B yields "A\nB\n".
        input = new BufferedReader( new FileReader(mdxfilename) );
        
        while ((line = input.readLine()) != null) {
        contents += line;
        contents += "\n";
        }
        input.close();
    
        return contents;
    }//end readMDXFile
}//end class
