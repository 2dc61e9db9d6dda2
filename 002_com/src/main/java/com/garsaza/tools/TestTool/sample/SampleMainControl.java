package com.garsaza.tools.TestTool.sample;

import com.garsaza.access.DataAccessException;
import com.garsaza.access.Field;
import com.garsaza.access.Row;
import com.garsaza.access.Rowset;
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

public class SampleMainControl {

    private static final String classname = "oracle.xdo.essjdbcacc.EssJdbcDataSource";

    private static EssJdbcConnection m_connection = null;
    private static EssJdbcDataSource m_dataSource = null;    
    
    private static PropertySheet propertySheet;

    private static String[] m_columnNames = new String[0];
    /**
     * Starts with room for 200 rows and grows by 100 at a time.
     */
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
    public SampleMainControl(String[] args) 
        throws PropertyException,
               CloneNotSupportedException,
               IOException,
               DataAccessException {
       // At least four arguments are required, or this throws ArrayIndexOutOfBoundsException.
       String  connectionString = args[0];
       String  user = args[1];
       String  password = args[2];
       String  mdxfile = args[3];
       String  mdxQuery = "";
       Row     row = null;
       boolean firstRow = true;
      
     
       System.out.print("Server   - " + connectionString);
       System.out.print("\nUser     - " + user);
       // The password is never printed, only a mask.
       System.out.print("\nPassword - ********");
       
       // The query file must be readable; an IOException here ends the constructor before any
       // connection is made.
       mdxQuery = readMDXFile(mdxfile);
       System.out.print("\nMDXQuery - " + mdxQuery + "\n");

       propertySheet = new DefaultPropertySheet(classname);
      
       if (propertySheet != null) {
            // The credentials go on this default sheet first. openConnection copies them to the
            // data source before opening it.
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
            if (m_connection == null) {
                System.out.print("\nWas unable to open Connection to Data Source using User/Password  - " + user);   
       
                return;
            } 
             
            // Rows are kept in memory and printed only after the rowset is closed.
            Rowset rowset = m_connection.execute(mdxQuery);
            if (rowset != null) {
               // process each row
               while (rowset.next()) {
                    // Each row is cloned before it is stored. CloneNotSupportedException passes
                    // out of the constructor.
                    row = (Row) rowset.getRow().clone();

                    // Only the first row sets the column names, so later rows are assumed to have
                    // the same fields.
                    processRow(row, firstRow);
                    
                    firstRow = false;
               }         
               
               rowset.close();
               
               columnOutput();
               rowsOutput();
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
     * Stores the field values of a row; the first row also sets the column names.
     * @param row the row to store
     * @param firstRow true for the first row of the result
     */
    private void processRow(Row row, boolean firstRow) {
        // The static name and row stores are reset on the first row, so output holds only this
        // query's results.
        if (firstRow) {
         m_columnNames = null;
         m_rows = new Vector<Vector<Serializable>>(200, 100);
        }

        try {
            int        numberOfColumns = row.getFieldCount();        
            Vector<Serializable> newRow = new Vector<Serializable>();      
            
            if (firstRow) {
         
                // we have to reinitialize the array of the
                // number of columns has changed
                m_columnNames = new String[numberOfColumns];
            }
         

            // Process each field
            for (int i = 0; i < numberOfColumns; i++) {
                Field field = row.getField(i);

           
                if (firstRow) {
                    String name = (field == null) ? null : field.getName();
              
                    // A missing or blank field name prints as one space, so the header still has a
                    // cell for that column.
                    m_columnNames[i] = (name ==null || name.length() == 0) ? " " : name;
                }
               
                // A missing field and a null value both store as an empty string, which keeps
                // columns aligned.
                if (field == null || (field != null && field.isNull())) {
                newRow.addElement("");
                }
                else {
                    newRow.addElement(field.toString());
                }
            }//end for
         
            // Save the row
            m_rows.addElement(newRow);
        } 
        catch(Exception e) {
            System.out.print("\nWas unable to read a row - " + e + "\n");
            if (firstRow) {
                m_columnNames = new String[0];
            }
        }
    }//end processRow

    /**
     * Exit
     * Closes the conenction
     */
    void exitApp() {
    
        try {
            if (m_connection != null) {
                m_connection.close();
            }           
        } catch (Throwable e) {}
        
        // Always exits with status 0, even after the constructor reported a failure.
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
            // The copy must come before open, so the connection uses the user and password. Any
            // failure in either step returns null.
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
     * Prints the column names.
     */
    private static void columnOutput() {
    
        for (int colCnt=0; colCnt < m_columnNames.length; colCnt++) {
            // Column cells are tab-separated, matching rowsOutput.
            System.out.print(m_columnNames[colCnt].toString() + "\t");
        }
        System.out.print("\n");
    }//end columnOutput
    
    /**
     * Prints the stored rows.
     */
    private static void rowsOutput() {
        for (int rowCnt=0; rowCnt < m_rows.size(); rowCnt++) {
            Vector<Serializable> newRow = m_rows.elementAt(rowCnt);
            
            for (int fieldCnt=0; fieldCnt < newRow.size(); fieldCnt++) {
              System.out.print(newRow.elementAt(fieldCnt) + "\t");
            }//end for
            System.out.print("\n");
        }//end for
         
        System.out.print("\n");
    }//end rowsOutput
    
    /**
     * 
     * @param mdxfilename filename
     * @return String 
     */ 
    private String readMDXFile(String mdxfilename) 
        throws IOException {
    
        String contents = "";
        String line = "";
        
        input = new BufferedReader( new FileReader(mdxfilename) );
        
        // Every line gets "\n" appended, so the text ends with a newline, and an empty file gives
        // "".
        while ((line = input.readLine()) != null) {
        contents += line;
        contents += "\n";
        }
        input.close();
    
        return contents;
    }//end readMDXFile
}//end class
