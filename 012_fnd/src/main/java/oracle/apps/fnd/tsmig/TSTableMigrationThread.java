package oracle.apps.fnd.tsmig;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

import oracle.jdbc.OracleConnection;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;
import oracle.jdbc.OracleStatement;

/**
 * Worker that migrates tables one at a time, each on its own database session. Several instances
 * can run at once, so tables are claimed through the shared TSMigration object. Each unit's
 * outcome is written to the commands table, so a rerun skips units already marked SUCCESS.
 */
public class TSTableMigrationThread implements Runnable, TSMigrationIntf
{
  //for version information
  public static final String RCS_ID = "$Header: TSTableMigrationThread.java 120.2 2007/12/26 13:55:49 devuser ship $";


  private int jobNo;
  /**
   * Parallel to listOfSchema: the same index gives a table and its owner.
   */
  private Vector listOfTables = null;
  private Vector listOfSchema = null;
  private String commandsTableName = null;
  private TSMigration tsMigration = null;
  /**
   * LINENO values of units this thread completed, stored as strings. Vector methods are
   * synchronized, so one instance can be shared by several threads.
   */
  private Vector linoNosSuccessfullyDone = null;


  public TSTableMigrationThread(int id, TSMigration tsMigration,
                                Vector listOfTables, Vector listOfSchema,
                                String commandsTableName, Vector lNos)
  {
    this.jobNo = id;
    this.tsMigration = tsMigration;
    this.listOfTables = listOfTables;
    this.listOfSchema =listOfSchema;
    this.commandsTableName = commandsTableName;
    this.linoNosSuccessfullyDone = lNos;
  }



  /**
   * Claims table indexes until getIndexOfNextTableToMigrate returns a negative value. A failed
   * table does not end the loop because migratetable logs the failure and returns.
   */
  public void run()
  {
    OracleConnection conn = null;
    int index = -1;
    try
    {
      // Obtain a connection to the DATABASE
      conn = TSConnectionManager.getNewConnection();
      // Tags the session with this thread's job number so it can be identified in the database
      // while it works.
      stampSession(conn, true);

      while((index =this.tsMigration.getIndexOfNextTableToMigrate())>=0)
      {
        // Reopens the connection if it has been closed, so the remaining tables can still be
        // processed.
        if(conn == null || conn.isClosed())
          conn = TSConnectionManager.getNewConnection();

        migratetable(conn, (String)listOfTables.elementAt(index),
                            (String)listOfSchema.elementAt(index));

      }
    }
    catch(Exception e)
    {
      TSLog.addLogMessage(e.getMessage());
    }
    catch(Error oe)
    {
      TSLog.addLogMessage(oe.toString());
    }
    finally
    {
      //Close the connection when you are done with it
      try
      {
        // Clears the module and action tags before the session is closed.
        try
        {
          stampSession(conn, false);
        }
        finally
        {
          if (conn != null)
            conn.close();
        }
      }
      catch (Exception e)
      {
        TSLog.addLogMessage(e.getMessage());
      }
    }
  }


  /*
  * This function will prepare the scripts and then 
  * migrate them through the copy_to_staging, drop long table, 
  * alter table move, add long table, rebuild index, 
  * copy_from_staging sequence.
  */
  protected void migratetable(OracleConnection conn,
                              String tableName, String schemaName)
  {
    // The order matters: LONG data must be copied to the staging table before the DROP command
    // removes the LONG columns, and it can only be copied back once the ADD command has recreated
    // them. The first failing step stops the remaining steps for this table. Because completed
    // units are marked SUCCESS, a rerun resumes at the failed unit.
    TSMoveLongTable moveTable = null;

    try
    {
      TSLog.addLogMessage("Thread "+jobNo+" has to migrate table "+tableName);

      moveTable = new TSMoveLongTable(conn, tableName, schemaName, jobNo);

      //copying long data to staging table
      TSLog.addLogMessage("Thread " +jobNo +
                          " : Copying the long data from the table " + tableName 
                          + " to the staging table.");

      dealWithStagingTable(tableName, schemaName, "COPY_TO_STAGE", moveTable, false);

      //drop long table, alter move the table, add the table with non long columns
      TSLog.addLogMessage("Thread "+jobNo +" : Executing DROP Long/ " +
                         "ALTER MOVE / ADD Long on the table " + tableName);
      executeTableCommands(tableName, schemaName);

      //move the MV logs
      TSLog.addLogMessage("Thread "+jobNo+" : Moving MV Logs (if any) on the table "+tableName);
      executeMVLogsCommands(tableName, schemaName);

      //rebuild the indexes of the table
      TSLog.addLogMessage("Thread "+jobNo+" : Rebuilding the indexes on the table "+tableName);
      executeIndexCommands(tableName, schemaName);

      //copying long data back to the table from staging table
      TSLog.addLogMessage("Thread " + jobNo +" : Copying the long data from the staging table " +
                          " to the table " + tableName);

      dealWithStagingTable(tableName, schemaName, "COPY_FROM_STAGE", moveTable, true);

      //Table migration is successful at this point.
      TSLog.addLogMessage("Thread "+jobNo+" has SUCCESSFULLY migrated table "+
                          tableName);
    }
    catch(Exception e)
    {
      TSLog.addLogMessage("Thread "+jobNo+" has FAILED to migrate the table "+
                          tableName);
      TSLog.addLogMessage(e.getMessage());
    }
    catch(Error oe)
    {
      TSLog.addLogMessage("Thread "+jobNo+" has FAILED to migrate the table "+
                          tableName +" : "+oe.toString());
    }
  }



    
   /*
    * This function will execute all the migration commands on the Table.
    * (Drop long , Alter table move and add long).
    * If there is an issue, it will not execute the Add Long statement,
    * so that at least we will have the non long columns data.
    */
  protected boolean executeTableCommands(String tableName, String schemaName)
        throws Exception, Error
  {
    String migrationCommand = null;
    String objectType = null;
    String subobjectType = null;
    long lineNo = -1;

    OracleResultSet rs = null;
    OracleConnection conn = null;

    conn = TSConnectionManager.getConnection();

    OracleStatement stmt = null;
    OraclePreparedStatement prepStmt = null;

    StringBuffer sqlQuery = new StringBuffer("select LINENO, OBJECT_TYPE, ");
    sqlQuery.append("SUBOBJECT_TYPE, MIGRATION_CMD from ");
    sqlQuery.append(commandsTableName);
    sqlQuery.append(" where OBJECT_NAME = :1 and OWNER = :2 ");
    sqlQuery.append(" and MIGRATION_STATUS <> 'SUCCESS'");
    sqlQuery.append(" and OBJECT_TYPE = 'LONG_TABLE'");
    // Staging units are excluded here because dealWithStagingTable runs them.
    sqlQuery.append(" and SUBOBJECT_TYPE not in (:3,:4) ");
    sqlQuery.append(" order by LINENO");

    try
    {
      stmt = (OracleStatement)conn.createStatement();
      prepStmt = (OraclePreparedStatement)conn.prepareStatement(sqlQuery.toString());
      prepStmt.setString(1, tableName);
      prepStmt.setString(2, schemaName);
      prepStmt.setString(3, "COPY_FROM_STAGE");
      prepStmt.setString(4, "COPY_TO_STAGE");
    
      TSLog.addLogMessage("Thread "+jobNo+" : Executing command "+sqlQuery);
      rs = (OracleResultSet)prepStmt.executeQuery();
      while(rs.next())
      {
        // In the catch block, lineNo is the last unit read, which is the one that failed. It stays
        // -1 if the failure happens before any row is read.
        lineNo = rs.getLong(1);
        objectType = rs.getString(2);
        subobjectType = rs.getString(3);
        migrationCommand = rs.getString(4);

        if(migrationCommand == null || migrationCommand.length() == 0)
          continue;


        TSLog.addLogMessage("Thread "+jobNo+" : Executing TABLE command : "+
                            migrationCommand);

        //Execute DROP LONG only if long columns exist and ADD LONG only
        //if they don't; ALTER and LOGGING commands always run
        if((longExists(tableName, schemaName) && "DROP".equalsIgnoreCase(subobjectType))||
            (!longExists(tableName, schemaName) && "ADD".equalsIgnoreCase(subobjectType))||
            ("ALTER".equalsIgnoreCase(subobjectType))||("LOGGING".equalsIgnoreCase(subobjectType)))
        {
          stmt.execute(migrationCommand);
        }

        //If there is no issue during migration, we will update the status as SUCCESS.
        updateTableMigrationStatusAsSuccess(lineNo);

        //add to the vector as it has executed successfully.
        linoNosSuccessfullyDone.addElement(lineNo+"");
      }
    }
    catch(SQLException e)
    {
      updateTableMigrationStatusAsError(lineNo, e.getMessage());
      // Rethrowing stops the remaining commands, such as ADD, so the data in the non-LONG columns
      // is kept.
      throw e;
    }
    finally
    {
      if(rs != null) rs.close();
      if(stmt != null) stmt.close();
      if(prepStmt != null) prepStmt.close();
    }
    return true;
  }



  /*
   * This function drops and recreates the index.
   * Net effect is of rebuild index.
   */
  protected boolean executeIndexCommands(String tableName, String schemaName)
        throws Exception, Error
  {
    String indexMigrationComand = null;
    long lineNo = -1;
    OraclePreparedStatement prepStmt = null;
    OracleConnection conn = TSConnectionManager.getConnection();
    OracleStatement stmt = null;
    OracleResultSet rs = null;

    StringBuffer moveIndexQuery = new StringBuffer("select LINENO , MIGRATION_CMD FROM ");
    moveIndexQuery.append(commandsTableName);
    // Index units are matched by their parent table, not by their own name.
    moveIndexQuery.append(" WHERE PARENT_OBJECT_NAME = :1");
    moveIndexQuery.append(" and PARENT_OWNER = :2 ");
    moveIndexQuery.append(" and OBJECT_TYPE = 'LONG_INDEX'");
    moveIndexQuery.append(" and MIGRATION_STATUS <> 'SUCCESS' ");
    moveIndexQuery.append(" and SUBOBJECT_TYPE not in (:3,:4) ");
    moveIndexQuery.append(" order by LINENO");

    try
    {
      stmt = (OracleStatement)conn.createStatement();
      prepStmt = (OraclePreparedStatement)conn.prepareStatement(moveIndexQuery.toString());
      prepStmt.setString(1,tableName);
      prepStmt.setString(2,schemaName);
      prepStmt.setString(3, "COPY_FROM_STAGE");
      prepStmt.setString(4, "COPY_TO_STAGE");

      TSLog.addLogMessage("Thread "+jobNo+" : Executing command : "+moveIndexQuery);
      rs = (OracleResultSet)prepStmt.executeQuery();

      while(rs.next())
      {
        lineNo = rs.getLong(1);
        indexMigrationComand = rs.getString(2);

        if(indexMigrationComand == null || indexMigrationComand.length() == 0)
          continue;

        TSLog.addLogMessage("Thread "+jobNo+" : Executing INDEX command "+
                            indexMigrationComand);
        stmt.execute(indexMigrationComand);
        updateTableMigrationStatusAsSuccess(lineNo);

        //add to the vector as it has executed successfully.
        linoNosSuccessfullyDone.addElement(lineNo+"");
      }
    }
    catch(SQLException e)
    {
      updateTableMigrationStatusAsError(lineNo, e.getMessage());
      throw e;
    }
    finally
    {
      if(rs != null) rs.close();
      if(stmt != null) stmt.close();
      if(prepStmt != null) prepStmt.close();
    }
    return true;
  }



  /*
   * This function is to handle MV Logs of the table.
   * It just moves the MV Logs from old tablespace to the new tablespace 
   * by doing a drop MV log and creation command for the same
   * in the new tablespace
   */
  protected boolean executeMVLogsCommands(String tableName, String schemaName)
        throws Exception, Error
  {
    String mvlogMigrationComand = null;
    long lineNo = -1;
    OraclePreparedStatement prepStmt = null;
    OracleConnection conn = TSConnectionManager.getConnection();
    OracleStatement stmt = null;
    OracleResultSet rs = null;

    StringBuffer moveMVLogQuery = new StringBuffer("select LINENO , MIGRATION_CMD FROM ");
    moveMVLogQuery.append(commandsTableName);
    moveMVLogQuery.append(" WHERE PARENT_OBJECT_NAME = :1");
    moveMVLogQuery.append(" and PARENT_OWNER = :2 ");
    // MV log units are also matched by their parent table.
    moveMVLogQuery.append(" and OBJECT_TYPE = 'LONG_MVLOG'");
    moveMVLogQuery.append(" and MIGRATION_STATUS <> 'SUCCESS' ");
    moveMVLogQuery.append(" and SUBOBJECT_TYPE not in (:3,:4) ");
    moveMVLogQuery.append(" order by LINENO");

    try
    {
      stmt = (OracleStatement)conn.createStatement();
      prepStmt = (OraclePreparedStatement)conn.prepareStatement(moveMVLogQuery.toString());
      prepStmt.setString(1,tableName);
      prepStmt.setString(2,schemaName);
      prepStmt.setString(3, "COPY_FROM_STAGE");
      prepStmt.setString(4, "COPY_TO_STAGE");

      TSLog.addLogMessage("Thread "+jobNo+" : Executing command : "+moveMVLogQuery);
      rs = (OracleResultSet)prepStmt.executeQuery();

      while(rs.next())
      {
        lineNo = rs.getLong(1);
        mvlogMigrationComand = rs.getString(2);

        if(mvlogMigrationComand == null || mvlogMigrationComand.length() == 0)
          continue;

        TSLog.addLogMessage("Thread "+jobNo+" : Executing MV Log command "+
                            mvlogMigrationComand);
        stmt.execute(mvlogMigrationComand);
        updateTableMigrationStatusAsSuccess(lineNo);

        //add to the vector as it has executed successfully.
        linoNosSuccessfullyDone.addElement(lineNo+"");
      }
    }
    catch(SQLException e)
    {
      updateTableMigrationStatusAsError(lineNo, e.getMessage());
      throw e;
    }
    finally
    {
      if(rs != null) rs.close();
      if(stmt != null) stmt.close();
      if(prepStmt != null) prepStmt.close();
    }
    return true;
  }


  /*
   * The function for handling the staging table that folks to create
   * the staging tables and copy the Long data from old table to new table.
   * The control table will have the create script and the copy scripts.
   * The scripts are generated based on where the user has provided
   * the staging table tablespace.
   */
  protected String dealWithStagingTable(String tableName, String schemaName,
                                        String subObjectTagName,
                                        TSMoveLongTable moveTable,
                                        boolean fromStagingTable)
        throws Exception, Error
  {
    OracleConnection conn = TSConnectionManager.getConnection();
    OraclePreparedStatement prepStmt = null;
    OracleResultSet rs = null;
    String stagingTableName = null;
    long lineNo = -1;


    StringBuffer query = new StringBuffer("select LINENO, MIGRATION_STATUS, MIGRATION_CMD ");
    query.append(" FROM ").append(commandsTableName);
    query.append(" WHERE OBJECT_NAME = :1 and OWNER = :2");
    query.append(" and OBJECT_TYPE = 'LONG_TABLE'");
    query.append(" and SUBOBJECT_TYPE = :3");
    // MIGRATION_STATUS sorts before LINENO, so a row that is not SUCCESS (for example 'ERROR')
    // comes before a 'SUCCESS' row. Only the first row is used, so a duplicated unit with any row
    // still pending is treated as pending.
    query.append(" ORDER BY MIGRATION_STATUS, LINENO ");

    try
    {
      prepStmt = (OraclePreparedStatement)conn.prepareStatement(query.toString());
      /* Should fetch one and only one row.
       *  If more than one row is fetched, it is invalid. 
       *  This avoids us executing twice in threads mode, 
       *  incase the generator has added two units.
       *  Incase all the units in the queries checks the status, 
       *  we will not be executing it again.
       */
      prepStmt.setString(1, tableName);
      prepStmt.setString(2, schemaName);
      prepStmt.setString(3, subObjectTagName);
      TSLog.addLogMessage("Thread "+jobNo+" : "+query);
      rs = (OracleResultSet)prepStmt.executeQuery();
      //should fetch only one record for one table.
      //else an exeception should raised.
      rs.next();

      // If no row exists, reading the columns throws. The catch below then records an error
      // against lineNo -1 and rethrows.
      lineNo = rs.getLong(1);
      String status = rs.getString(2);
      // For staging units, MIGRATION_CMD holds the staging table name, not a SQL command.
      stagingTableName = rs.getString(3);

      // A case-insensitive match, so 'success' in any case counts as done.
      if("SUCCESS".equalsIgnoreCase(status))
      {
        //do nothing if it is already done successfully.
        return stagingTableName;
      }
      else
      {
        boolean done;
        // The name is set before either branch because both the create and the copy-back use it.
        moveTable.setStagTabName(stagingTableName);
        if(fromStagingTable)
        {
          //insert into table from(select * from staging table)
          done = moveTable.copyDataFromStagToTable();
        }
        else
        {
          //create statment in the staging table.
          if(stagingTableName == null || stagingTableName.length() == 0)
          {
            throw new Exception("Staging table not specified at line no "+lineNo);
          }
          done = moveTable.createStagingTable(stagingTableName);
        }

        // A false result stops this table's migration and leaves the unit not SUCCESS, so a rerun
        // tries this step again.
        if(!done) throw new Exception("Staging step "+subObjectTagName+" did not complete for table "+tableName);
        else
        {
          //copy operation is successful
          updateTableMigrationStatusAsSuccess(lineNo);

          //add to the vector as it has executed successfully.
          linoNosSuccessfullyDone.addElement(lineNo+"");
          return stagingTableName;
        }
      }
    }
    catch(Exception e)
    {
      // Exception is caught here, not only SQLException, so the missing staging name thrown above
      // is also recorded in the commands table.
      updateTableMigrationStatusAsError(lineNo, e.getMessage());
      throw e;
    }
    finally
    {
      if(rs != null) rs.close();
      if(prepStmt != null) prepStmt.close();
    }
  }



  /*
   * This is to update the migration status as SUCCESS for a particular
   * unit in the control table.
   * For example, if we have 10 units for a table, and at unit no 8 fails,
   * 1-7 units will in SUCESS. So on re-run, it will continue from unit no 8.
   */  
  protected void updateTableMigrationStatusAsSuccess(long lineNo)
        throws Exception, Error
  {
    // Rows are matched by LINENO alone, so LINENO must be unique across the whole commands table
    // and not just within one table's units.
    OracleConnection conn = TSConnectionManager.getConnection();

    StringBuffer statusUpdateSql = new StringBuffer("update ");
    statusUpdateSql.append( commandsTableName);
    statusUpdateSql.append( " set MIGRATION_STATUS = 'SUCCESS' ");
    statusUpdateSql.append( " , END_DATE = sysdate");
    statusUpdateSql.append( " , LAST_UPDATE_DATE = sysdate");
    statusUpdateSql.append( " , ERROR_TEXT = ''");
    statusUpdateSql.append( " where LINENO = :1");

    OraclePreparedStatement prepStmt = (OraclePreparedStatement)conn.prepareStatement(statusUpdateSql.toString());
    prepStmt.setLong(1, lineNo);

    try
    {
      TSLog.addLogMessage("Thread "+jobNo+" : "+statusUpdateSql);
      prepStmt.executeUpdate();
    }
    catch(Exception e)
    {
      throw e;
    }
    catch(Error oe)
    {
      throw oe;
    }
    finally
    {
      // The commit runs in finally, even when the update fails. It also commits any other pending
      // work on this connection.
      if(conn != null) conn.commit();
      if(prepStmt != null) prepStmt.close();
    }
  }


  /*
   * This is to update the migration status as ERROR for a particular
   * unit in the control table.
   * This happens mainly when a unit fails with error.
   * Re-run will take care of this unit.
   */  
  protected void updateTableMigrationStatusAsError(long lineNo, String errorText)
        throws Exception, Error
  {
    // lineNo can be -1 when the failure happened before any unit was read.
    OracleConnection conn = TSConnectionManager.getConnection();
    StringBuffer statusUpdateSql = new StringBuffer("update ");
    statusUpdateSql.append( commandsTableName);
    statusUpdateSql.append( " set MIGRATION_STATUS = 'ERROR' ");
    statusUpdateSql.append( " , END_DATE = sysdate");
    statusUpdateSql.append( " , ERROR_TEXT = :1");
    statusUpdateSql.append( " where LINENO = :2");

    OraclePreparedStatement prepStmt = (OraclePreparedStatement)conn.prepareStatement(statusUpdateSql.toString());
    prepStmt.setString(1, errorText);
    prepStmt.setLong(2, lineNo);

    try
    {
      TSLog.addLogMessage("Thread "+jobNo+" : "+statusUpdateSql);
      prepStmt.executeUpdate();
    }
    catch(Exception e)
    {
      throw e;
    }
    finally
    {
      //Updating the error inside a transaction so, that the failure transaction
      //is not left as is
      if(conn != null) conn.commit();
      // As with the success update, the commit also covers any other pending work on this
      // connection.
      if(prepStmt != null) prepStmt.close();
    }
  }



  /**
   * Sets the session's module and action through DBMS_APPLICATION_INFO. For example, jobNo 3 gives
   * the action "LONG_MIG_THREAD_3". Passing false sets both to NULL, which removes the tag.
   */
  void stampSession(Connection conn, 
                    boolean inUse) 
        throws SQLException 
  {
    PreparedStatement pStmt = null;
    String qry =
      "begin DBMS_APPLICATION_INFO.SET_MODULE(module_name => :1," +
      "action_name => :2); end;";
    try {
      pStmt = conn.prepareStatement(qry);
      if (inUse) {
        pStmt.setString(1, "TS_MIGRATE_LONGS");
        pStmt.setString(2, 
                        "LONG_MIG_THREAD_" + Integer.toString(jobNo));
      } else {
        pStmt.setNull(1, Types.VARCHAR);
        pStmt.setNull(2, Types.VARCHAR);
      }
      pStmt.execute();
    } catch (SQLException sqle) {
      // The new exception keeps only the original message, with a prefix added in front of it.
      SQLException sqlExp =
        new SQLException("Error while Stamping the session." +
                         sqle.getMessage());
      sqlExp.fillInStackTrace();
      throw sqlExp;
    } finally {
      if (pStmt != null)
        pStmt.close();
    }
  }


  /**
   * Returns true if the table has at least one column whose type starts with LONG, such as LONG or
   * LONG RAW. An exception during the lookup is logged and rethrown, so callers can tell "no LONG
   * column" apart from "lookup failed".
   */
  private boolean longExists(String tablename, String schema)
        throws Exception, Error
  {
    OracleResultSet ors = null;
    OraclePreparedStatement stmt = null;
    OracleConnection conn = null;
    conn = TSConnectionManager.getConnection();

    try
    {
      StringBuffer colExistsQry = new StringBuffer("Select column_name from DBA_TAB_COLUMNS where");
      colExistsQry.append(" TABLE_NAME = :1");
      colExistsQry.append(" and OWNER = :2");
      colExistsQry.append(" and DATA_TYPE like 'LONG%'");
      stmt = (OraclePreparedStatement)conn.prepareStatement(colExistsQry.toString());
      stmt.setString(1, tablename);
      stmt.setString(2, schema);
      ors = (OracleResultSet) stmt.executeQuery();

      if(ors.next())return true;
      else return false;
    }
    catch(Exception e)
    {
      TSLog.addLogMessage("Thread "+"Exception : "+e.getMessage());
      throw e;
    }
    catch(Error oe)
    {
      TSLog.addLogMessage("Thread "+"Error : "+oe.toString());
      throw oe;
    }
    finally
    {
      if(ors != null) ors.close();
      if(stmt != null) stmt.close();
    }
  }
}
