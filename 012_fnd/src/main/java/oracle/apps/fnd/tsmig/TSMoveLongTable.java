/*
 * Moves one LONG or LONG RAW column of a table out to a staging table and later back, matching
 * rows through a numeric key column ROWNUM_COL_TS_MIG added to the source table.
 * createStagingTable runs first: it builds the DDL and select text, adds and numbers the key
 * column, recreates the staging table and copies each value across with copyColumnData(true).
 * copyDataFromStagToTable then indexes the key, writes the values back with copyColumnData(false),
 * and drops the staging table and the key column. The calls share one connection, the table's
 * column metadata, the staging table name and the chosen LONG column's name and JDBC type code,
 * all held in the fields.
 */
package oracle.apps.fnd.tsmig;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.sql.Types;
import java.util.Random;

import oracle.jdbc.OracleConnection;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;
import oracle.jdbc.OracleStatement;

/**
* This Class is for moving data if a table has Long column.
*/

public class TSMoveLongTable implements TSMigrationIntf
{
        public static final String RCS_ID="$Header: TSMoveLongTable.java 120.1 2007/12/26 13:55:05 devuser ship $";

        /**
         * Shared by every statement this class runs. The constructor turns auto-commit off, so row
         * copies are committed only by the explicit commits in copyColumnData.
         */
        private OracleConnection conn = null;
        private String tablename = null;
        private String schema = null;
        /**
         * Set by createStagingTable or setStagTabName. It must be set before generateQueries runs,
         * because the create statement embeds it.
         */
        private String stagTablename = null;
        /**
         * Both query strings are built by generateQueries. selectQry ends in " from ", so
         * copyColumnData only has to append the source table name.
         */
        private String createQry = null;
        private String selectQry = null;
        /**
         * The first LONG or LONG RAW column that generateQueries finds, or the first one from a
         * reloaded TSTableInfo.
         */
        private String longColName = null;
        private String longColType = null;
        private TSTableInfo tableinfo = null;
        /**
         * A java.sql.Types code: LONGVARCHAR makes copyColumnData read strings and LONGVARBINARY
         * makes it read bytes. It stays 0 while no LONG column has been chosen.
         */
        private int longColTypeNum = 0;

        /**
         * Used only as the "Thread n :" prefix of log messages.
         */
        private int threadNum = -1;

        /**
         * Building the object runs a query on schema.tablename through TSTableInfo. If that fails,
         * the table is named in the log and the exception is rethrown, so no instance is created.
         */
        public TSMoveLongTable(OracleConnection m_conn,String m_tablename,String m_schema ,int threadNum)
                throws Exception, Error
        {
                conn = m_conn;
                tablename = m_tablename;
                schema = m_schema;
                this.threadNum=threadNum;

                try
                {
                        // With auto-commit off, commits follow copyColumnData's per-row commit
                        // calls and not each statement.
                        conn.setAutoCommit(false);

                        // Column metadata is read once here and reused by generateQueries.
                        // copyDataFromStagToTable may replace it.
                        tableinfo = new TSTableInfo(tablename,schema,conn);
                }
                catch(Exception e)
                {
                        TSLog.addLogMessage("Thread " + threadNum+ " : Unable to create TableInfo object for the table " +
                                 schema + "." + tablename);
                        throw e;
                }
        }

        /**
        * Method to check for the existence of the table
        * @params :
        *    tablename   - Name of Table to be checked into dba_tables
        *    schema       - Schema to which the table belongs
        * @return : TRUE  - If table exists
        *          FALSE - Otherwise
        */

        private boolean tableExists(String tablename,String schema)
                throws Exception,Error
        {
                OracleResultSet ors = null;
                OraclePreparedStatement stmt = null;

                try
                {
                        // Names are bound as parameters and compared exactly with the dictionary
                        // values, so the case must match the stored names (upper case for unquoted
                        // Oracle names).
                        StringBuffer tabExistsQry = new StringBuffer("select * from DBA_TABLES where TABLE_NAME = ?");
                        tabExistsQry.append(" and OWNER = ?");

                        stmt = (OraclePreparedStatement)conn.prepareStatement(tabExistsQry.toString());
                        stmt.setString(1, tablename);
                        stmt.setString(2, schema);
                        ors = (OracleResultSet)stmt.executeQuery();
                        // Any matching row counts as existing. The row's contents are not read.
                        if (ors.next())
                                return true;
                        else
                                return false;
                }
                catch (Exception e)
                {
                        throw e;
                }
                finally
                {
                        // Closing in finally releases the cursor on both the return path and the
                        // rethrow path.
                        if (ors != null) ors.close();
                        if (stmt != null) stmt.close();
                }
        }

        /**
        * Method to check for the existence of the column in a table
        * @params :
        *    column_name - Name of Column to be checked for existence in the table
        *    tablename   - Name of Table to be checked into dba_tab_columns
        *    schema       - Schema to which the table belongs
        * @return : TRUE  - If the column exists
        *          FALSE - Otherwise (a failed lookup is thrown)
        */

        private boolean columnExists(String column_name,String tablename,String schema)
                throws Exception,Error
        {
                OracleResultSet ors = null;
                OraclePreparedStatement stmt = null;
                try
                {
                        // The lookup uses the same exact-match rule as tableExists, with the
                        // column name added as a third bind.
                        StringBuffer colExistsQry = new StringBuffer("Select column_name from DBA_TAB_COLUMNS ");
                        colExistsQry.append("where TABLE_NAME = ?");
                        colExistsQry.append(" and OWNER = ?");
                        colExistsQry.append(" and COLUMN_NAME = ?");

                        stmt = (OraclePreparedStatement)conn.prepareStatement(colExistsQry.toString());
                        stmt.setString(1, tablename);
                        stmt.setString(2, schema);
                        stmt.setString(3, column_name);
                        ors = (OracleResultSet)stmt.executeQuery();
                        if (ors.next())
                                return true;
                        else
                                return false;
                }
                catch (Exception e)
                {
                        // A failed lookup is logged and passed on to the caller.
                        TSLog.addLogMessage("Thread " + threadNum+ " : Exception : " + e.getMessage());
                        throw e;
                }
                catch (Error oe)
                {
                        TSLog.addLogMessage("Thread " + threadNum+ " : Error : " + oe.toString());
                        throw oe;
                }
                finally
                {
                        if (ors != null) ors.close();
                        if (stmt != null) stmt.close();
                }
        }



        /**
         * Runs any single statement, including the UPDATE in createStagingTable. It logs the text
         * first so that a failing statement shows up in the log. It returns true or throws and
         * never returns false, so each caller's if-branch always runs when the call returns.
         */
        private boolean executeDDL(String qry)
                throws Exception,Error
        {
                OracleStatement stmt = null;

                TSLog.addLogMessage("Thread " + threadNum+ " : " + qry);
                try
                {
                        stmt = (OracleStatement)conn.createStatement();
                        stmt.execute(qry);
                        return true;
                }
                catch(Exception e)
                {
                        throw e;
                }
                finally
                {
                        if (stmt != null) stmt.close();
                }
        }

        /**
         * Builds createQry and selectQry from the first LONG or LONG RAW column. For example,
         * table S.T with columns ID NUMBER and NOTES LONG and staging name STG gives "create table
         * S.STG(ROWNUM_COL_TS_MIG number(15) ,NOTES LONG)" and "Select ROWNUM_COL_TS_MIG,NOTES
         * from ". With no such column, the create statement holds only the key column and the
         * long* fields keep their earlier values.
         */
        private void generateQueries()
        {
                String[] cols = null;

                StringBuffer createStgTabQry = new StringBuffer("create table ");
                createStgTabQry.append(schema);
                createStgTabQry.append('.');
                createStgTabQry.append(stagTablename);
                createStgTabQry.append('(');
                createStgTabQry.append("ROWNUM_COL_TS_MIG");
                // Same width as the key column that createStagingTable adds to the source table,
                // so key values copy across without conversion.
                createStgTabQry.append(" number(").append(15).append(") ");

                StringBuffer selectQryBuf = new StringBuffer("Select ");
                selectQryBuf.append("ROWNUM_COL_TS_MIG");

                cols = tableinfo.getColumns();
                for(int i = 0; i < cols.length; i++)
                {
                        String colType = tableinfo.getColumnType(cols[i]);
                        // The check uses the type name, not the type code. The name is also
                        // written into the staging table's DDL.
                        if ("LONG".equalsIgnoreCase(colType) || "LONG RAW".equalsIgnoreCase(colType))
                        {
                                createStgTabQry.append(',');
                                createStgTabQry.append(cols[i]);
                                createStgTabQry.append(' ');
                                createStgTabQry.append(colType);

                                selectQryBuf.append(',');
                                selectQryBuf.append(cols[i]);

                                longColName = cols[i];
                                longColType = colType;

                                longColTypeNum = tableinfo.getColumnTypeNum(longColName);
                                // Stops at the first match, so any second LONG column is left out
                                // of both queries.
                                break;
                        }
                }
                // The closing parenthesis is appended whether or not a LONG column was found.
                createStgTabQry.append(')');
                createQry = createStgTabQry.toString();

                selectQryBuf.append(" from ");
                selectQry = selectQryBuf.toString();
        }

        /**
        * Method to create staging table which would hold the ROWNUMBER,
        * LONG column of original table.
        */

        public boolean createStagingTable(String stagingTable)
                throws Exception,Error
        {
                String[] cols = null;

                // The name is stored before generateQueries because createQry uses it.
                stagTablename = stagingTable;

                generateQueries();

                try
                {
                        StringBuffer altTabQry = new StringBuffer("Alter table ");
                        altTabQry.append(schema);
                        altTabQry.append('.');
                        altTabQry.append(tablename);

                        // The key column is added only when it is missing, so a rerun on the same
                        // table reuses it and just renumbers it.
                        if (!columnExists("ROWNUM_COL_TS_MIG",tablename,schema))
                        {
                                try
                                {
                                   if (executeDDL(altTabQry.toString() + " add " +
                                       "ROWNUM_COL_TS_MIG" + " number(" + 15 + ") "))
                                        {
                                                TSLog.addLogMessage("Thread " + threadNum + " : Source table altered to " +
                                                        "have new column " + "ROWNUM_COL_TS_MIG");
                                        }
                                }
                                catch(Exception e)
                                {
                                        TSLog.addLogMessage("Thread " + threadNum + " : Unable to add " +
                                                "unique column " + "ROWNUM_COL_TS_MIG" +
                                                " to the original table");
                                        throw e;
                                }
                        }

                        // Gives each row a value of 1 to n in the order the update visits the
                        // rows. For example, a 3-row table gets 1, 2, 3. The values are unique
                        // within one run, which the unique index in createIndex and the per-key
                        // UPDATE in copyColumnData depend on.
                        StringBuffer fillSrcROWNUM_COL = new StringBuffer("Update ");
                        fillSrcROWNUM_COL.append(schema);
                        fillSrcROWNUM_COL.append('.');
                        fillSrcROWNUM_COL.append(tablename);
                        fillSrcROWNUM_COL.append(" set ");
                        fillSrcROWNUM_COL.append("ROWNUM_COL_TS_MIG");
                        fillSrcROWNUM_COL.append("= rownum");

                        // Run through executeDDL even though it is DML. It is not committed here.
                        // Oracle commits it implicitly at the next DDL, which always follows,
                        // since the staging table is created below.
                        try
                        {
                                if (executeDDL(fillSrcROWNUM_COL.toString()))
                                {
                                        TSLog.addLogMessage("Thread " + threadNum + " : " + "ROWNUM_COL_TS_MIG" +
                                                " of the original table is filled");
                                }
                        }
                        catch(Exception e)
                        {
                                TSLog.addLogMessage("Thread " + threadNum + " : Error in filling the " +
                                        "ROWNUM_COL_TS_MIG" +" column of the table " + tablename);
                                throw e;
                        }

                        try
                        {
                                // An existing staging table is dropped so that the create below
                                // cannot fail on the name. When is10g is true, "purge" drops it
                                // without keeping it in the recycle bin.
                                if (tableExists(stagTablename,schema))
                                {
                                        if(TSMigration.is10g())
                                        {
                                            executeDDL("drop table " + schema + "." + stagTablename + " purge");
                                        }
                                        else
                                        {
                                            executeDDL("drop table " + schema + "." + stagTablename);
                                        }
                                        TSLog.addLogMessage("Thread " + threadNum + " : Staging Table dropped Succesfully");
                                }
                        }
                        catch(Exception e)
                        {
                                TSLog.addLogMessage("Thread " + threadNum + " : Unable to drop the staging table");
                                throw e;
                        }

                        try
                        {
                                // createQry was built by generateQueries above from the
                                // constructor's table metadata.
                                if (executeDDL(createQry))
                                        TSLog.addLogMessage("Thread " + threadNum + " : Staging Table created Succesfully");
                        }
                        catch(Exception e)
                        {
                                TSLog.addLogMessage("Thread " + threadNum + " : Unable to create the staging table");
                                throw e;
                        }

                        try
                        {
                                // Runs last, after the key column is numbered and the staging
                                // table exists, because it inserts one staging row per source row
                                // keyed by that number.
                                moveLongsToStgTable();
                        }
                        catch(Exception e)
                        {
                                TSLog.addLogMessage("Thread " + threadNum + " : Unable to move the LONG data to the Staging table");
                                throw e;
                        }

                // Reached only when every step succeeded. Each failure above is thrown, not
                // returned as false.
                return true;

                }
                catch(Exception e)
                {
                        // Inner failures are logged by their own catch and then again here before
                        // being rethrown.
                        TSLog.addLogMessage("Thread " + threadNum + " : Exception : " + e.toString());
                        throw e;
                }
                catch(Error oe)
                {
                        TSLog.addLogMessage("Thread " + threadNum + " : Error : " + oe.toString());
                        throw oe;
                }
        }

        /**
        * Method to move the LONG column data from original table to staging table
        */

        private boolean moveLongsToStgTable()
                throws Exception,Error
        {
                return copyColumnData(true);
        }

        /**
        * Method to copy LONG Data of the staging table to the migrated table.
        */

        public boolean copyDataFromStagToTable()
                throws Exception,Error
        {
                try
                {
                        // The index serves the "where ROWNUM_COL_TS_MIG = :2" lookup of each row
                        // update in copyColumnData. If creation fails, the failure is only logged
                        // and the copy goes ahead without the index.
                        if (createIndex(schema,tablename,"ROWNUM_COL_TS_MIG"))
                        {
                                TSLog.addLogMessage("Thread " + threadNum + " : Created index on the column " +
                                        "ROWNUM_COL_TS_MIG" + " of table " +
                                        schema + "." + tablename);
                        }
                }
                catch(Exception e)
                {
                        TSLog.addLogMessage("Thread " + threadNum + " : Index could not be created. continuing.. " + "\n" +
                                e.getMessage());
                }

                try
                {
                try
                {
                                // When the cached metadata shows no LONG column, the table is read
                                // again so that a LONG column present now is found. If there is
                                // still none, the copy back is abandoned with an exception.
                                if (tableinfo.hasLong() == false)
                                {
                                      // Re-read the table definition and look for a LONG column again.
                                      tableinfo = new TSTableInfo(tablename, schema, conn);
                                      if (tableinfo.hasLong() == false)
                                      {
                                          TSLog.addLogMessage("Thread " + threadNum + " : Unable to find the LONG column to move data to.");
                                          throw new Exception("No Long Column found");
                                      }
                                      else {
                                    	  // Take the LONG column name and type from the reloaded table info
                                    	  int[] longType={Types.LONGVARCHAR, Types.LONGVARBINARY};
         	                          // getColumnsOfType lists LONGVARCHAR matches before
         	                          // LONGVARBINARY ones and ends with a null entry. Because
         	                          // hasLong() is true, element 0 is a real column name.
         	                          String[] longcol = tableinfo.getColumnsOfType(longType);
         	                          longColName  = longcol[0];
         	                          longColType = tableinfo.getColumnType(longColName);
         	                          longColTypeNum = tableinfo.getColumnTypeNum(longColName);
                                      }
                               }

                        // Rebuilds the queries for the current column. stagTablename must already
                        // be set on this instance, either by createStagingTable or by
                        // setStagTabName.
                        generateQueries();

                    // With no staging table, the copy and the staging drop are skipped, but the
                    // key column below is still removed.
                    if (tableExists(stagTablename,schema))
                    {
                            try
                            {
                                // Copying back runs before the staging table is dropped. A failure
                                // rethrows and leaves both the staging table and the key column in
                                // place.
                                copyColumnData(false);
                            }
                            catch(Exception e)
                            {
                                TSLog.addLogMessage("Thread " + threadNum + " : Error while copying data from " +
                                        "staging table to the migrated table ");
                                throw e;
                            }

                            // The drop statement is built the same way as in createStagingTable,
                            // with "purge" added only when is10g is true.
                            StringBuffer dropStgTab = new StringBuffer("drop table ");
                            dropStgTab.append(schema);
                            dropStgTab.append('.');
                            dropStgTab.append(stagTablename);
                            if(TSMigration.is10g())
                            {
                                dropStgTab.append(" purge");
                            }

                            try
                            {
                                    if (executeDDL(dropStgTab.toString()))
                                    {
                                            TSLog.addLogMessage("Thread " + threadNum + " : Dropped the Staging table");
                                    }
                            }
                            catch(Exception e)
                            {
                                    TSLog.addLogMessage("Thread " + threadNum + " : Unable to drop the Staging table");
                                    throw e;
                            }
                    }

                    // Dropping the key column comes last, after the data has been matched back by
                    // it, and restores the table's original column list.
                    if (columnExists("ROWNUM_COL_TS_MIG", tablename, schema))
                     {
                       StringBuffer dropCol = new StringBuffer("Alter table ");
                       dropCol.append(schema);
                       dropCol.append('.');
                       dropCol.append(tablename);
                       dropCol.append(" drop column ");
                       dropCol.append("ROWNUM_COL_TS_MIG");

                       try
                       {
                         if (executeDDL(dropCol.toString()))
                         {
                                 TSLog.addLogMessage("Thread " + threadNum + " : Column " +
                                   "ROWNUM_COL_TS_MIG" +
                                   " successfully dropped");
                         }
                       }
                       catch(Exception e)
                       {
                                TSLog.addLogMessage("Thread " + threadNum + " : Unable to drop the column " +
                                   "ROWNUM_COL_TS_MIG");
                                throw e;
                       }
                     }
                // Reached only when every step succeeded. Failures are thrown.
                return true;
                }
                catch(Exception e)
                {
                        TSLog.addLogMessage("Thread " + threadNum + " : Exception : " + e.toString());
                        throw e;
                }
                catch(Error oe)
                {
                        TSLog.addLogMessage("Thread " + threadNum + " : Error : " + oe.toString());
                        throw oe;
                }
                }
                catch (Throwable e)
                {
                  throw e;
                }
        }

        /**
        * Method to create an Index on the tables
        * @params :
        *    tablename   - Name of the Table for which the index is to be created
        *    schema       - Schema to which the table belongs
        *    columnname  - Not used; the index is always created on ROWNUM_COL_TS_MIG
        * @return : TRUE - Specifies the Index creation is successfull
        *          (failures are thrown)
        */

        public boolean createIndex(String schema,String tablename,String columnname)
                throws Exception,Error
        {
                // The index name is the table name plus a random decimal number, cut so the total
                // stays within 30 characters. For example, a 25-character table name with suffix
                // 123456789 (9 characters) keeps its first 21 characters, giving 30 in total.
                // "EMP" simply becomes "EMP123456789".
                String indexName = null;
                Random rnd = new Random();

                // Index name is the table name (cut to fit 30 characters) plus a random suffix
                String indExt = String.valueOf(Math.abs(rnd.nextInt()));
                if (tablename.length() > 30-indExt.length())
                        indexName = tablename.substring(0,(30-indExt.length())) + indExt;
                else
                        indexName = tablename + indExt;

                // The index is unique, so it cannot be created if key values repeat. The caller in
                // copyDataFromStagToTable only logs that failure. The name is unqualified, so the
                // index goes in the connecting user's schema.
                StringBuffer createIndexQry = new StringBuffer("Create unique index ");
                createIndexQry.append(indexName);
                createIndexQry.append(" on ");
                createIndexQry.append(schema).append('.').append(tablename);
                createIndexQry.append("(");
                createIndexQry.append("ROWNUM_COL_TS_MIG");
                createIndexQry.append(")");
                // COMPUTE STATISTICS makes Oracle gather optimizer statistics while the index is
                // built.
                createIndexQry.append(" COMPUTE STATISTICS");
                return executeDDL(createIndexQry.toString());
        }

        /**
         * With toStag true, it reads key and LONG value pairs from the source table and inserts
         * them into the staging table. With toStag false, it reads them from the staging table and
         * updates the source row that has the same key. Rows whose value is null or empty are
         * skipped: no staging row is inserted for them, and on the way back the target row is left
         * unchanged. A commit follows every row, so a failure partway leaves the earlier rows
         * committed.
         */
        private boolean copyColumnData(boolean toStag)
                throws Exception,Error
        {
                OracleStatement selectStmt = null;
                OraclePreparedStatement updateStmt = null;
                OracleResultSet rset = null;

                String srcTablename=null;
                String destTableName = null;
                String columnName = null;
                int columnTypeNum = 0;

                if (toStag)
                {
                        srcTablename = schema + "." + tablename;
                        destTableName = schema + "." + stagTablename;
                }
                else
                {
                        srcTablename = schema + "." + stagTablename;
                        destTableName = schema + "." + tablename;
                }

                columnName = longColName;
                columnTypeNum = longColTypeNum;

                // For example, selectQry "Select ROWNUM_COL_TS_MIG,NOTES from " becomes "Select
                // ROWNUM_COL_TS_MIG,NOTES from S.T" when copying into the staging table.
                StringBuffer selQry = new StringBuffer(selectQry);
                selQry.append(srcTablename);

                try
                {
                        long count=0;

                        selectStmt = (OracleStatement)conn.createStatement();

                        StringBuffer updQry = new StringBuffer(150);

                        if(toStag)
                        {
                                // The insert binds the key to :1 and the value to :2. The update
                                // further down binds the value to :1 and the key to :2, so the set
                                // calls differ between the branches.
                                updQry.append("Insert into ");
                                updQry.append(destTableName).append('(');
                                updQry.append("ROWNUM_COL_TS_MIG").append(',');
                                updQry.append(columnName).append(") values (:1,:2)");

                                updateStmt = (OraclePreparedStatement)conn.prepareStatement(updQry.toString());

                                rset = (OracleResultSet)selectStmt.executeQuery(selQry.toString());
                                // If the type code is neither LONGVARCHAR nor LONGVARBINARY, the
                                // statement is prepared but no query runs, no rows are copied,
                                // success is still logged and true is returned.
                                if (columnTypeNum == Types.LONGVARCHAR)
                                {
                                        while(rset.next())
                                        {
                                                oracle.sql.NUMBER rownum= rset.getNUMBER("ROWNUM_COL_TS_MIG");
                                                updateStmt.setNUMBER(1,rownum);
                                                String data= rset.getString(columnName);
                                                if (data != null && data.length() >0)
                                                {
                                                   // The value is passed as a character stream whose
                                                   // length is its character count, not its byte count.
                                                   updateStmt.setCharacterStream(2,new StringReader(data),data.length());
                                                   updateStmt.execute();
                                                   count++;
                                                }

                                                // Commits after each row read, whether or not
                                                // anything was inserted.
                                                conn.commit();
                                        }

                                }
                                else if (columnTypeNum == Types.LONGVARBINARY)
                                {
                                        while(rset.next())
                                        {
                                                oracle.sql.NUMBER rownum= rset.getNUMBER("ROWNUM_COL_TS_MIG");
                                                updateStmt.setNUMBER(1,rownum);
                                                byte[] data= rset.getBytes(columnName);
                                                if (data != null && data.length >0)
                                                {
                                                   // Binary values go through a byte stream sized by
                                                   // the array length.
                                                   updateStmt.setBinaryStream(2,new ByteArrayInputStream(data),data.length);
                                                   updateStmt.execute();
                                                   count++;
                                                }

                                                conn.commit();
                                        }

                                }
                        }
                        else
                        {
                                updQry.append("Update ");
                                updQry.append(destTableName).append(" set ");
                                updQry.append(columnName).append(" = :1 where ");
                                updQry.append("ROWNUM_COL_TS_MIG").append(" = :2");
                                updateStmt = (OraclePreparedStatement)conn.prepareStatement(updQry.toString());

                                rset = (OracleResultSet)selectStmt.executeQuery(selQry.toString());
                                // Selects the same reading method by type code as the insert
                                // branch.
                                if (columnTypeNum == Types.LONGVARCHAR)
                                {
                                        while(rset.next())
                                        {
                                                oracle.sql.NUMBER rownum= rset.getNUMBER("ROWNUM_COL_TS_MIG");
                                                // The key goes to the second placeholder, the WHERE
                                                // clause of the update.
                                                updateStmt.setNUMBER(2,rownum);
                                                String data= rset.getString(columnName);
                                                if (data != null && data.length() >0)
                                                {
                                                   // Each update touches only the row whose key
                                                   // matches. If no row matches, nothing changes and no
                                                   // error is raised.
                                                   updateStmt.setCharacterStream(1,new StringReader(data),data.length());
                                                   updateStmt.execute();
                                                   count++;
                                                }

                                                conn.commit();
                                        }

                                }
                                else if (columnTypeNum == Types.LONGVARBINARY)
                                {
                                        while(rset.next())
                                        {
                                                oracle.sql.NUMBER rownum= rset.getNUMBER("ROWNUM_COL_TS_MIG");
                                                updateStmt.setNUMBER(2,rownum);
                                                byte[] data= rset.getBytes(columnName);
                                                if (data != null && data.length >0)
                                                {
                                                   updateStmt.setBinaryStream(1,new ByteArrayInputStream(data),data.length);
                                                   updateStmt.execute();
                                                   count++;
                                                }

                                                conn.commit();
                                        }
                                }
                        }

                        // Unlike the other messages in this class, this one has no thread prefix.
                        TSLog.addLogMessage("Successfully copied the data of column " +
                                columnName + " from table " + srcTablename + " to table "+
                                destTableName);

                        return true;
                        }
                catch (Exception e)
                {
                        TSLog.addLogMessage("Exception while moving data of column " +
                                columnName + " from table " + srcTablename + " to table " +
                                destTableName);
                        throw e;
                }
                catch (Error oe)
                {
                        TSLog.addLogMessage("Exception while moving data of column " +
                                columnName + " from table " + srcTablename + " to table " +
                                destTableName + " Error: " + oe.toString());
                        throw oe;
                }
                finally
                {
                        // The result set is closed before its statement, and the update statement
                        // last, on every path.
                        if (rset != null) rset.close();
                        if (selectStmt != null) selectStmt.close();
                        if (updateStmt != null) updateStmt.close();
                }
        }
        /**
         * Lets copyDataFromStagToTable find the staging table on an instance where
         * createStagingTable was never called.
         */
        public void setStagTabName(String name)
        {
                stagTablename = name;
        }
}
