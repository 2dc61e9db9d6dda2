package oracle.apps.fnd.tsmig;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;

/*
 * TSMigration.java
 *
 * This is the main entry point for the LONG DATATYPES migration.
 * This reads the FND_TS_MIG_CMDS for the list of tables to be migrated.
 */

public class TSMigration implements TSMigrationIntf{

    public static final String RCS_ID = "$Header: TSMigration.java 120.1 2007/12/26 13:54:44 devuser ship $";

    /*************************
     * Instance Variable(s)  * 
     *************************/
    
    // this is the schema name on whom the migration program is run.
    private String schemaName = null;
    // List of table names that needs to be migrated
    private Vector listOfTables = new Vector();
    // List of schema that needs to be migrated
    private Vector listOfSchema = new Vector();
    // List of migration of tables done successfully.
    private Vector linoNosSuccessfullyDone = new Vector();
    // This is the number of tables that needs to be migrated/dropped.
    private int noOfTables;
    // This is the number of threads that needs 
    // to be run for parallel migration and dropping.
    private int threadsToRun;
    // This is the current table index that 
    // each thread entity gets as new task.
    int tableIndex = 0;      
        
    // name of the log file
    private String logFileName = null;
    // This is the name of the table that will be used 
    // to get migration commands from.
    private String commandsTableName = null;

    // This is the connect string to the database. This will go as input.
    private String connectString = null;
    // This is the userName connecting to the database. This will go as input. 
    private String userName = null;
    // This is the password of the user connecting to the database. 
    private String passwd = null;

    static int dbVersion = 0;

    /**
     * True for major release 10 and above. It stays false until dbVersion() has set the value,
     * since the default is 0.
     */
    protected static boolean is10g () {

      if( dbVersion > 9) {

        return true;
      }
      else {

        return false;
      }
    }

    /**
     * Builds the work list from the commands table as parallel vectors, so element i of
     * listOfTables belongs to the owner at element i of listOfSchema. Returns true when the query
     * ran, even if it found no rows.
     */
    protected boolean fetchListOfTables() {

        OracleConnection conn = TSConnectionManager.getConnection();
        OracleResultSet rs = null;
        OraclePreparedStatement prepStmt = null;
        boolean done = false;
        try {
          // Any failure here is ignored and the migration carries on. dbVersion keeps whatever
          // value it was given, which is 8 if the version query failed.
          dbVersion();
        }
        catch (Exception e) {
        }

        StringBuffer schemaList = new StringBuffer();
        // "%" selects every owner through a bound LIKE pattern. Any other value is split on commas
        // into a literal IN list, e.g. "APPLSYS,AP" gives ('APPLSYS','AP'). Tokens are not
        // trimmed, so "A, B" looks for owner ' B'.
        if( !schemaName.equals("%") ) { 
            StringTokenizer st = new StringTokenizer(schemaName,",");
            while(st.hasMoreTokens()) {
              // quotes are doubled so that a schema name cannot end the SQL literal
              if( schemaList.toString().equals("") ) {
                schemaList = schemaList.append("(").append("'").append(st.nextToken().replace("'", "''")).append("'");
              }
              else {
                schemaList = schemaList.append(",").append("'").append(st.nextToken().replace("'", "''")).append("'");
              }
            }
            schemaList = schemaList.append(")");
            TSLog.addLogMessage(""+schemaList.toString());
        }
        
        // Picks each distinct owner and LONG_TABLE that either has not succeeded itself or still
        // has a LONG_INDEX or LONG_MVLOG child that has not succeeded. Ordering by owner groups
        // the tables of one schema together.
        StringBuffer fetchTableListQuery = 
          new StringBuffer ("select distinct(p.OBJECT_NAME) , p.OWNER from ");
        fetchTableListQuery.append(commandsTableName);
        fetchTableListQuery.append(" p ");
        if( schemaName.equals("%") ) {
          fetchTableListQuery.append(" where p.OWNER like :1 ");
        }
        else {
          fetchTableListQuery.append(" where p.OWNER IN " + schemaList.toString());
        }

        fetchTableListQuery.append(" and p.OBJECT_TYPE = 'LONG_TABLE'");
        fetchTableListQuery.append(" and (p.MIGRATION_STATUS <> 'SUCCESS'");
        fetchTableListQuery.append(" or exists( select 1 from ");
        fetchTableListQuery.append(commandsTableName);
        fetchTableListQuery.append(" c ");
        fetchTableListQuery.append(" where c.PARENT_OBJECT_NAME = p.OBJECT_NAME");
        fetchTableListQuery.append(" and   c.PARENT_OWNER = p.OWNER");
        fetchTableListQuery.append(" and   c.OBJECT_TYPE in  ('LONG_INDEX', 'LONG_MVLOG')");
        fetchTableListQuery.append(" and   c.MIGRATION_STATUS <> 'SUCCESS'))");
        fetchTableListQuery.append(" order by p.OWNER ");
        
        try {

            TSLog.addLogMessage("" + conn.getMetaData().getDriverMajorVersion());

            prepStmt = (OraclePreparedStatement) conn.prepareStatement(fetchTableListQuery.toString());
            // Only the "%" form of the query has the :1 placeholder, so binding in the IN-list
            // case would fail.
            if( schemaName.equals("%"))
              prepStmt.setString(1, schemaName);
            
            TSLog.addLogMessage(fetchTableListQuery); 
            rs = (OracleResultSet) prepStmt.executeQuery();
            while(rs.next()) {
              listOfTables.addElement(rs.getString(1));
              listOfSchema.addElement(rs.getString(2));
            }
            done = true;
        }
        
        catch (Exception e) {
            TSLog.addLogMessage(e.getMessage());
        }
        finally {

          try {

            if( rs != null ) {
              rs.close();
            }
            if (prepStmt != null) {
              prepStmt.close();
            }
          }
          catch (Exception e) {
            TSLog.addLogMessage(e.getMessage());
          }
        }
        
        return done;
    }    
    
    /**
     * Needs at least six entries: schema list, user, password, connect descriptor, log file and
     * commands-table owner. A seventh, optional entry gives the thread count.
     */
    protected boolean initParams(String params[]) {

        if ((params == null) || params.length < 6) {
          return (false);
        }


        schemaName = params[0];
        userName = params[1];
        passwd = params[2];
        // The descriptor is appended to the thin-driver prefix, e.g. "host:1521:SID".
        connectString = JDBC_DRIVER_STRING + params[3];
        logFileName = params[4];
        
        // An empty owner leaves the commands table unqualified, so it resolves in the connecting
        // user's schema.
        if ((params[5] != null) && (params[5].length() != 0)) {
            commandsTableName = (params[5] + "." + MIG_TABLE_NAME);
        } else {
            commandsTableName = MIG_TABLE_NAME;
        }

        // Get the number of threads to run
        try {
            // The parsed count is not checked against maxThreads here. It is only capped later by
            // the number of tables.
            if (params.length > 6) {
                threadsToRun = Integer.parseInt(params[6]);
            } else {
                threadsToRun = maxThreads;
            }
        } catch (Exception e) {
            TSLog.addLogMessage("Usage: java TSMigration <schema-name> [<number-of-threads-to-use>]");
            TSLog.addLogMessage("Default number of threads = " + maxThreads);
            return (false);
        }
        return true;
    }

    /****************************
    * startMigration()
    ****************************/
    
    public void startMigration(String params[])  {

        // Initialize the parameters and if failure perform a cleanup/exit
        if (!initParams(params)) {
            // The log is not open yet, so this failure is neither logged nor cleaned up.
            return;
        }

        // initialize the log file. If instantiation fails, just exit.
        if (!TSLog.init(logFileName)) {
            TSLog.addLogMessage("Exception occured in creating the log file.");
            performCleanUp();
            return;
        }

        // initialize the connection

        if( !(TSConnectionManager.init(connectString, userName, passwd)) ) {

            // The log was opened before connecting so that this failure can be recorded.
            TSLog.addLogMessage("Exception occured in obtaining the connection.");
            TSLog.addLogMessage("Please check db username/password/service-id");
            performCleanUp();
            return;
        }

       /* 
        * Check for existing LONG/LONG RAW migration session. If there are any,
        * exit.
        */

        if ( isLONGMigrationInProgress() ) {

            TSLog.addLogMessage("A LONG/LONG RAW Migration session is already in progress!");
            TSLog.addLogMessage("Terminating current LONG Migration run.");
            performCleanUp();
            return;
        }

        // fetch the list of tables to be migrated
        if (!fetchListOfTables()) {
            TSLog.addLogMessage("Exception occured in fetching the list of tables to be migrated");
            performCleanUp();
            return;
        }

        noOfTables = listOfTables.size();
        if( noOfTables == 0) {

          TSLog.addLogMessage("No tables were found to be migrated.....");
          performCleanUp();
          return;
        }

        TSLog.addLogMessage("Following " + noOfTables + " long tables may need to be migrated. : ");
        for(int i=0; i< noOfTables; i++) {

           TSLog.addLogMessage(listOfSchema.elementAt(i).toString() + "."+listOfTables.elementAt(i).toString());
        }

        // never run more threads than there are tables
        if (threadsToRun > noOfTables ) {
          // For example, 10 threads with 3 tables start only 3 threads, so no thread starts with
          // nothing to do.
          threadsToRun = noOfTables;
        }

        // if there are no tables to be migrated, exit.
        if (noOfTables == 0) {
            TSLog.addLogMessage("There are no tables to be migrated.....");
            performCleanUp();
            return;
        }

        // perpare thread's tableIndex and noOfOfTables 
        tableIndex = 0;

        GregorianCalendar cal = new GregorianCalendar();
        TSLog.addLogMessage("\nStart Time for the table migration : " + cal.getTime());

        // All threads share this object and the same vectors. Each one takes work only through
        // getIndexOfNextTableToMigrate.
        Thread t[] = new Thread[threadsToRun];
        for (int i = 0; i < threadsToRun; i++) {
            t[i] = new Thread(new TSTableMigrationThread(i,this,listOfTables,listOfSchema, commandsTableName,linoNosSuccessfullyDone));
            t[i].start();
        }

        // Every thread is joined before the end time is logged and cleanup releases the connection
        // and log.
        for (int i = 0; i < threadsToRun; i++) {
            try {
                t[i].join();
            } catch (Exception e) {
                TSLog.addLogMessage("Thread "+i+" : " + e.getMessage());
            } catch (Error oe) {
                TSLog.addLogMessage("Thread "+i+" : " + oe.toString());
            }
        }

      cal = new GregorianCalendar();
      TSLog.addLogMessage("\nEnd Time : " + cal.getTime()); 
      TSLog.addLogMessage("Table migration DONE.");

      performCleanUp();
    }
    
    // the following method is to detect the database version
    private static void dbVersion() throws Exception, Error {

      // Reads the major release number from DBMS_UTILITY.DB_VERSION, e.g. "10.2.0.4.0" gives 10.
      // Both OUT parameters are VARCHAR with room for 50 characters.
      OracleCallableStatement stmt      = null;
      Connection              conn      = TSConnectionManager.getConnection();
      String                  dbVersionQry = "DECLARE VERSION1 VARCHAR(20); " +
                                          "COMP VARCHAR(20); " +
                                          "BEGIN DBMS_UTILITY.DB_VERSION (:1, :2); "+ 
                                         "END;";
      try {
          stmt = (OracleCallableStatement)conn.prepareCall(dbVersionQry );
          stmt.registerOutParameter(1, Types.VARCHAR,0, 50);
          stmt.registerOutParameter(2, Types.VARCHAR,0, 50);
          stmt.executeUpdate();
          String version = stmt.getString(1).trim();
          stmt.close();
          int temp1 = version.indexOf(".");
          if(temp1 != -1 ) {
            dbVersion = Integer.parseInt(version.substring(0, temp1));
          }
          else {
            dbVersion = Integer.parseInt(version);
          }
      }
      catch (Exception e) {
          // Any failure to read or parse the version falls back to 8, which makes is10g() false.
          dbVersion = 8;
      }
      finally {
         if( stmt != null ) stmt.close();
      }
 }

    /****************************
    * getIndexOfNextTableToMigrate()
    ****************************/
    
    public synchronized int getIndexOfNextTableToMigrate() {
        
        // returns -1 on no more tables to migrate
        int indexToReturn = -1;

        // Synchronized so that each index is handed to exactly one thread. Once all noOfTables
        // indexes are taken, every caller gets -1.
        if (tableIndex < noOfTables) {
            indexToReturn = tableIndex;
            tableIndex++;
        }

        return indexToReturn;
    }


    protected void performCleanUp () {

      TSConnectionManager.releaseConnection();
      TSLog.cleanUp();
    }

    /**
     * Looks in v$session for a live session whose module is SESSION_STAMP_LONG. Needs select
     * access to v$session.
     */
    private static boolean isLONGMigrationInProgress() {

      // Starts as true, so a failed query counts as a session in progress and the run stops.
      boolean inProgress = true;
      String qry = "select module from v$session "+
                   "where module = '"+SESSION_STAMP_LONG+"' "+
                   "and status <> 'KILLED'";

      Connection conn = null;
      Statement stmt = null;
      ResultSet rset = null;
      try { 

        conn = TSConnectionManager.getConnection();
        stmt = conn.createStatement();
        rset = stmt.executeQuery(qry);

        if( rset != null) {

          if( !rset.next() ) {

            inProgress = false;
          }
        }
      }
      catch(SQLException sqle) {

        TSLog.addLogMessage("Exception occured while checking for existing migration sessions: "+sqle);
      }
      finally {

        try { 

          if (rset != null) rset.close();
        } catch(SQLException sqle) {}
        try {
        
          if (stmt != null) stmt.close();
        } catch(SQLException sqle) {}

      }
      return inProgress;
    }

    public static void main(String[] args) {

      TSMigration mig = new TSMigration();
		  mig.startMigration(args);
	}

} // end class
