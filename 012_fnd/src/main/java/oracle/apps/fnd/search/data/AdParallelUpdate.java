/*
 * Walks a database table in rowid ranges handed out by the ad_parallel_updates_pkg PL/SQL package
 * and passes each range to the subclass's process method. The public start(SearchContext) takes
 * the log and JDBC connection from the context, resolves the owning schema through
 * fnd_installation, reads the batch size profile and registers the rowid-range job. It then loops:
 * fetch a range, process it, report the count and end rowid, commit. Statements reused across
 * ranges are cached by SQL text, and cleanUp and delete run in a finally block after every run,
 * whether it succeeded or failed.
 */
package oracle.apps.fnd.search.data;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.util.EbsUtil;
import oracle.apps.fnd.search.util.SearchUtil;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;
import oracle.sql.ROWID;

/**
 * Processes a table in rowid ranges handed out by ad_parallel_updates_pkg.
 * Subclasses implement the processing of each range.
 * <p>
 * The start method is called as the following:
 * <p>
 * <code>
 *      adupd.start(context);
 *      </code>
 */
public abstract class AdParallelUpdate
{
  public static final String RCS_ID = 
    "$Header: AdParallelUpdate.java 120.8.12010000.4 2009/04/17 07:11:43 vsoolapa ship $";

  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.search.data");

  /**
   * Binds schema name, table name and script in that order; run by delete() from the finally block
   * of start.
   */
  private static String deleteStmt = 
    "begin ad_parallel_updates_pkg.DELETE_UPDATE_INFORMATION(ad_parallel_updates_pkg.ROWID_RANGE, "
    + ":1, :2, :3); end;";

  /**
   * Seven binds in initialize's order: schema, table, script, worker id, number of workers, batch
   * size and debug level.
   */
  private static String initialStmt = 
    "begin ad_parallel_updates_pkg.initialize_rowid_range(ad_parallel_updates_pkg.ROWID_RANGE, "
    + ":1, :2, :3, :4, :5, :6, :7); end;";

  /**
   * R12 range fetch: binds 1 and 2 return the start and end rowid, 3 returns a number read as 1
   * when the range has rows, 4 takes the batch size and 5 is passed as 0.
   */
  private static String getRange = 
    "begin ad_parallel_updates_pkg.get_rowid_range_wrapper(:1, :2, :3, :4, :5); end;";

  /**
   * The 11i procedure reports rows through a PL/SQL boolean, so the block turns it into 1 or 0 in
   * bind 4, which processNext11i reads with getInt; bind 3 carries the batch size in.
   */
  private static String getRange11i = 
    "declare  any_rows boolean; rows number; " 
    + "begin ad_parallel_updates_pkg.get_rowid_range(X_START_ROWID => :1, X_END_ROWID => :2, X_ANY_ROWS => "
    + "any_rows, X_NUM_ROWS => :3, X_RESTART => TRUE); " 
    + "if any_rows " + "then rows := 1; " + "else rows := 0; end if; :4 := rows; end; ";

  /**
   * Reports a finished range: bind 1 is the row count returned by process, bind 2 the range's end
   * rowid.
   */
  private static String processed = 
    "begin ad_parallel_updates_pkg.processed_rowid_range(:1, :2); end;";

  /**
   * Bind 1 is the application short name, 2 to 4 are outputs and 5 gets 1 or 0 from the function's
   * boolean result; getAppsInfo reads only bind 4, as the schema name.
   */
  private static String appsInfoStmt = 
    " Declare " 
    + "   l_num_ret_code number; " 
    + "   l_app_name varchar2(10);" 
    + "   Begin " 
    + "   if (fnd_installation.get_app_info(:1, :2, :3, :4)) then " 
    + "     l_num_ret_code := 1; " 
    + "   else "
    + "    l_num_ret_code := 0; " 
    + "   end if; " 
    + " :5 := l_num_ret_code; " 
    + " End; ";

  /**
   * setBatchSize falls back to 1000 when this profile returns null.
   */
  private static String getBatchSizeStmt = "begin fnd_profile.get('FND_SEARCH_CRAWL_BATCH_SIZE', :1); end;";

  private String schemaName;
  private String tableName;
  private String tableAlias;
  private String appsProdCode;
  /**
   * Fixed label passed to both initialize and delete; the two calls must use the same value to
   * address the same job.
   */
  private String script = "Batch 123";
  private BigDecimal workerId = new BigDecimal(0);
  private int numberOfWorkers = 10;
  private int batchSize;
  private BigDecimal debugLevel = new BigDecimal(1);
  private Connection conn = null;
  /**
   * Cache of callable statements keyed by their SQL string, so the range fetch and processed calls
   * are prepared once per run and reused on every loop pass; cleanUp closes them all.
   */
  private Map preparedStatements = new HashMap();
  private SearchContext context;

  private Log log;

  /**
   * Constructor
   * 
   * @param appsProdCode
   *            Apps short name of the table's owner
   * @param tableName
   *            Table that is to be processed
   * @param alias
   *            Alias of the table in the query
   * @param numberOfWorkers
   *            Number of parallel workers
   */
  public AdParallelUpdate(String appsProdCode, String tableName, String alias, int numberOfWorkers)
  {
    if (tableName == null)
      throw new IllegalArgumentException("Invalid Driving Table name");

    if (appsProdCode == null)
      throw new IllegalArgumentException("Invalid Application short name");

    // Only the table name and product code are upper-cased. With tableName "fnd_lookups" and a
    // null alias, tableName becomes "FND_LOOKUPS" while tableAlias keeps "fnd_lookups", since it
    // is taken from the parameter.
    this.tableName = tableName.toUpperCase();
    this.appsProdCode = appsProdCode.toUpperCase();

    if (alias == null)
    {
      this.tableAlias = tableName;
    }
    else
    {
      this.tableAlias = alias;
    }
    this.numberOfWorkers = numberOfWorkers;
  }

  /**
   * Start the work by passing SearchContext and connect through the JDBC
   * connection. It is called directly by clients.
   * 
   * @param context
   *            SearchContext
   */
  public void start(SearchContext context) throws SQLException
  {
    this.context = context;
    WebAppsContext webCtx = (WebAppsContext) context.getAppsContext();
    // Every other method writes through this log, so the private start and its helpers must only
    // run after this assignment.
    this.log = webCtx.getLog();
    this.start(webCtx.getJDBCConnection());
  }

  /**
   * Start the work by passing the JDBC connection
   * 
   * @param conn
   *            Connection
   */
  private void start(Connection conn) throws SQLException
  {
    if (this.log.test(this, Log.PROCEDURE))
      this.log.write(this, "Start start(Connection)", Log.PROCEDURE);
    try
    {
      this.conn = conn;

      try
      {
        // A lookup failure is logged here, rethrown, and then wrapped by the outer catch with the
        // table and product details.
        schemaName = getAppsInfo(appsProdCode);
      }
      catch (SQLException e)
      {
        if (this.log.test(this, Log.EXCEPTION))
          this.log.write(this, "Failed to get schemar for " + appsProdCode, Log.EXCEPTION);
        throw e;
      }

      // This IllegalArgumentException is not caught by the SQLException handler below, so it
      // reaches the caller unwrapped; the finally block still runs delete with a null schema name.
      if (schemaName == null)
        throw new IllegalArgumentException("Failed to gets chema name for application "
            + appsProdCode);
      // The batch size has to be read before initialize, which binds it as one of its seven
      // parameters.
      setBatchSize();
      initialize();
      
      // 11i or R12.
      RowIdWorkUnit swu = null;
      // An install version starting with neither "12" nor "11", or a null one, throws before any
      // range is fetched.
      String appsVersion = SearchUtil.getInstallVersion(EbsUtil.getSearchContext());
      if ((appsVersion != null) && appsVersion.startsWith("12"))
        swu = (RowIdWorkUnit) processNext();
      else if ((appsVersion != null) && appsVersion.startsWith("11"))
        swu = (RowIdWorkUnit) processNext11i();
      else
        throw new RuntimeException("Not a supported version - " + appsVersion);
      
      // The fetch methods return null both when no range is left and when the returned range
      // reports no rows, so either case ends the loop.
      while (swu != null)
      {
        int count = this.process(swu);
        // Each range is reported right after processing, before the next fetch, and the commit
        // then follows the next fetch.
        processed(count, swu.getEndRowId());
        if ((appsVersion != null) && appsVersion.startsWith("12"))
          swu = (RowIdWorkUnit) processNext();
        else if ((appsVersion != null) && appsVersion.startsWith("11"))
          swu = (RowIdWorkUnit) processNext11i();
        else
         throw new RuntimeException("Not a supported version - " + appsVersion);
        // commit after each processed range
        conn.commit();
      }

    }
    catch (SQLException e)
    {
      String errorMsg = "Failed AD Parallel\nSchema Name: " + schemaName + "\nTable Name: "
          + tableName + "\nApplication Short Code: " + appsProdCode + "\n"
          + "Please make sure to choose the correct application short code.\n" + e.toString();

      if (this.log.test(this, Log.EXCEPTION))
      {
        this.log.write(this, errorMsg, Log.EXCEPTION);
      }

      // Only the message text is carried into the new SQLException; the original exception appears
      // in it through toString.
      throw new SQLException(errorMsg);
    }
    finally
    {
      // cleanUp runs first, then delete prepares and closes its own uncached statement.
      cleanUp();
      delete();
      if (this.log.test(this, Log.PROCEDURE))
        this.log.write(this, "End start(Connection)", Log.PROCEDURE);
    }
  }

  /**
   * @return Returns the tableName.
   */
  public String getTableName()
  {
    return tableName;
  }

  /**
   * @return Returns the tableAlias.
   */
  public String getTableAlias()
  {
    return tableAlias;
  }

  /**
   * @return Returns the appsProdCode.
   */
  public String getAppsShortName()
  {
    return appsProdCode;
  }

  /**
   * @return Returns the batchSize
   */
  public int getBatchSize()
  {
    return batchSize;
  }

  private void setBatchSize() throws SQLException
  {
    String batchStr = null;
    OracleCallableStatement cs = null;
    try
    {
      cs = (OracleCallableStatement) conn.prepareCall(getBatchSizeStmt);
      cs.registerOutParameter(1, Types.VARCHAR, 0, 16);
      cs.execute();

      // A null profile value gives 1000; a non-numeric value makes parseInt throw
      // NumberFormatException. The out parameter is registered as VARCHAR of length 16.
      if ((batchStr = cs.getString(1)) == null)
        batchSize = 1000;
      else
        batchSize = Integer.parseInt(batchStr);
    }
    finally
    {
      if (cs != null)
        cs.close();
    }
  }

  private String getAppsInfo(String appsProdCode) throws SQLException
  {
    if (log.test(this, Log.PROCEDURE))
      log.write(this, "Start getAppsInfo(String)", Log.PROCEDURE);
    OracleCallableStatement cs = null;
    try
    {
      // Reuses the cached statement when this method has already prepared it on this instance.
      cs = (OracleCallableStatement) preparedStatements.get(appsInfoStmt);
      if (cs == null)
      {
        cs = (OracleCallableStatement) conn.prepareCall(appsInfoStmt);
        preparedStatements.put(appsInfoStmt, cs);
      }

      cs.setString(1, appsProdCode);
      cs.registerOutParameter(2, Types.VARCHAR, 0, 256);
      cs.registerOutParameter(3, Types.VARCHAR, 0, 256);
      cs.registerOutParameter(4, Types.VARCHAR, 0, 256);
      cs.registerOutParameter(5, Types.NUMERIC);

      cs.execute();

      // get the app owner
      String schemarName = cs.getString(4);
      // Nulling the local keeps the finally block from closing the cached statement on success; on
      // failure the finally block closes it.
      cs = null;
      return schemarName;
    }
    catch (SQLException e)
    {
      if (log.test(this, Log.EXCEPTION))
        log.write(this, "Statement " + appsInfoStmt, Log.EXCEPTION);
      throw e;
    }
    finally
    {
      if (cs != null)
        cs.close();
      if (log.test(this, Log.PROCEDURE))
        log.write(this, "End getAppsInfo(String)", Log.PROCEDURE);
    }
  }

  /**
   * Prepares a fresh statement on each call and always closes it, so it never enters the cache.
   */
  private void delete() throws SQLException
  {
    if (log.test(this, Log.PROCEDURE))
      log.write(this, "Start delete()", Log.PROCEDURE);
    OracleCallableStatement cs = null;

    try
    {
      cs = (OracleCallableStatement) conn.prepareCall(deleteStmt);
      int i = 1;
      cs.setString(i++, schemaName);
      cs.setString(i++, tableName);
      cs.setString(i++, script);
      cs.execute();
    }
    catch (SQLException e)
    {
      if (log.test(this, Log.EXCEPTION))
        log.write(this, "Statement " + deleteStmt + " " + schemaName + " " + tableName + " "
            + script, Log.EXCEPTION);
      throw e;
    }
    finally
    {
      if (cs != null)
        cs.close();
      if (log.test(this, Log.PROCEDURE))
        log.write(this, "End delete()", Log.PROCEDURE);
    }

  }

  private void initialize() throws SQLException
  {
    if (log.test(this, Log.PROCEDURE))
      log.write(this, "Start initialize()", Log.PROCEDURE);
    OracleCallableStatement cs = null;

    try
    {
      // Not cached, since initialize runs once per start.
      cs = (OracleCallableStatement) conn.prepareCall(initialStmt);
      int i = 1;

      cs.setString(i++, schemaName);
      cs.setString(i++, tableName);
      cs.setString(i++, script);
      cs.setBigDecimal(i++, workerId);
      cs.setInt(i++, numberOfWorkers);
      cs.setInt(i++, batchSize);
      cs.setBigDecimal(i++, debugLevel);

      cs.execute();

    }
    catch (SQLException e)
    {
      if (log.test(this, Log.EXCEPTION))
        log.write(this, "Statement " + initialStmt + " " + schemaName + " " + tableName + " "
            + script, Log.EXCEPTION);
      throw e;
    }
    finally
    {
      if (cs != null)
        cs.close();
      if (log.test(this, Log.PROCEDURE))
        log.write(this, "End initialize()", Log.PROCEDURE);
    }
  }

  /**
   * Process the actual work units for the specified range
   * 
   * @param workUnit
   *            Structured work unit
   * @throws SQLException
   */
  abstract int process(WorkUnit workUnit) throws SQLException;

  protected void cleanUp()
  {
    if (this.log.test(this, Log.PROCEDURE))
      this.log.write(this, "Start cleanUp()", Log.PROCEDURE);
    // A close failure on one statement is logged and the loop moves on to the rest.
    for (Iterator iter = preparedStatements.values().iterator(); iter.hasNext();)
    {
      try
      {
        PreparedStatement st = (PreparedStatement) iter.next();
        st.close();
      }
      catch (SQLException e)
      {
        if (this.log.test(this, Log.EXCEPTION))
          this.log.write("Ad Parallel Cleanup Failed", Log.EXCEPTION);
      }
    }
    if (this.log.test(this, Log.PROCEDURE))
      this.log.write(this, "End cleanUp()", Log.PROCEDURE);
  }

  private void processed(int rows, ROWID lastRowId) throws SQLException
  {
    if (log.test(this, Log.PROCEDURE))
      log.write(this, "Start processed(int, ROWID)", Log.PROCEDURE);
    OracleCallableStatement cs = null;

    if (log.test(this, Log.STATEMENT))
      log.write(this, "process " + rows + " " + lastRowId, Log.STATEMENT);
    try
    {
      cs = (OracleCallableStatement) preparedStatements.get(processed);
      if (cs == null)
      {
        cs = (OracleCallableStatement) conn.prepareCall(processed);
        preparedStatements.put(processed, cs);
      }

      cs.setInt(1, rows);
      cs.setROWID(2, lastRowId);
      cs.execute();
      // Leaves the cached statement open for the next range; if execute throws, the finally block
      // closes it.
      cs = null;
    }
    finally
    {
      if (cs != null)
        cs.close();

      if (log.test(this, Log.PROCEDURE))
        log.write(this, "End processed(int, ROWID)", Log.PROCEDURE);
    }
  }

  private WorkUnit processNext() throws SQLException
  {
    if (log.test(this, Log.PROCEDURE))
      log.write(this, "Start processNext()", Log.PROCEDURE);
    OracleCallableStatement cs = null;
    try
    {
      // Fetched and cached like the other reused statements; out parameters are re-registered on
      // every call.
      cs = (OracleCallableStatement) preparedStatements.get(getRange);
      if (cs == null)
      {
        cs = (OracleCallableStatement) conn.prepareCall(getRange);
        preparedStatements.put(getRange, cs);
      }

      cs.registerOutParameter(1, OracleTypes.ROWID);
      cs.registerOutParameter(2, OracleTypes.ROWID);
      cs.registerOutParameter(3, Types.NUMERIC);
      cs.setInt(4, batchSize);
      cs.setInt(5, 0);
      cs.execute();

      ROWID startRowId = cs.getROWID(1);
      ROWID endRowId = cs.getROWID(2);
      WorkUnit workUnit = null;

      if (log.test(this, Log.STATEMENT))
        log.write(this, "create workunit " + startRowId + " " + endRowId, Log.STATEMENT);

      // A null start or end rowid means the package has no more ranges, and the caller's loop
      // ends.
      if (startRowId == null || endRowId == null)
      {
        // no more ranges to process
        return null;

      }
      // Bind 3 equal to 1 means the range holds rows; any other value leaves workUnit null, which
      // start treats the same as no range left.
      boolean anyRows = cs.getBigDecimal(3).intValue() == 1 ? true : false;

      if (anyRows)
        workUnit = this.createWorkUnit(this.tableAlias, startRowId, endRowId);

      cs = null;
      return workUnit;
    }

    finally
    {
      if (cs != null)
        cs.close();
      if (log.test(this, Log.PROCEDURE))
        log.write(this, "End processNext()", Log.PROCEDURE);
    }
  }

  private WorkUnit processNext11i() throws SQLException
  {
    if (log.test(this, Log.PROCEDURE))
      log.write(this, "Start processNext11i()", Log.PROCEDURE);

    OracleCallableStatement cs = null;
    try
    {
      cs = (OracleCallableStatement) preparedStatements.get(getRange11i);
      if (cs == null)
      {
        cs = (OracleCallableStatement) conn.prepareCall(getRange11i);
        preparedStatements.put(getRange11i, cs);
      }

      // RANGE_START
      cs.registerOutParameter(1, OracleTypes.ROWID);
      // RANGE_END
      cs.registerOutParameter(2, OracleTypes.ROWID);
      // ANY ROWS
      cs.registerOutParameter(4, Types.NUMERIC);
      // In variable
      cs.setInt(3, batchSize);

      cs.execute();

      ROWID startRowId = cs.getROWID(1);
      ROWID endRowId = cs.getROWID(2);

      WorkUnit workUnit = null;

      if (log.test(this, Log.STATEMENT))
        log.write(this, "create workunit " + startRowId + " " + endRowId, Log.STATEMENT);

      if (startRowId == null || endRowId == null)
      {
        // no more ranges to process
        return null;

      }
      // Reads the 1 or 0 the block derived from the boolean; 1 yields a work unit, 0 yields null.
      boolean anyRows = (cs.getInt(4) == 1) ? true : false;

      if (anyRows)
        workUnit = this.createWorkUnit(this.tableAlias, startRowId, endRowId);

      cs = null;
      return workUnit;

    }

    finally
    {
      if (cs != null)
        cs.close();
      if (log.test(this, Log.PROCEDURE))
        log.write(this, "End processNext11i()", Log.PROCEDURE);
    }
  }

  /**
   * This method is used to create workUnit.
   * 
   * @param tableAliase
   * @param startRowId
   * @param endRowId
   * @return RowIdWorkUnit
   */
  protected WorkUnit createWorkUnit(String tableAliase, ROWID startRowId, ROWID endRowId)
  {
    // An override may build another WorkUnit, but start casts every result to RowIdWorkUnit, so an
    // override has to return a RowIdWorkUnit or one of its subclasses.
    return new RowIdWorkUnit(tableAliase, startRowId, endRowId);
  }
}
