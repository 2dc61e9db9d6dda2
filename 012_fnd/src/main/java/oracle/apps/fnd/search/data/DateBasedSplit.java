package oracle.apps.fnd.search.data;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.List;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.search.SearchContext;
import oracle.jdbc.OracleResultSet;
import oracle.sql.DATE;

/**
 * This class breaks up the data that meets the crawling conditions into smaller splits or units. These smaller
 * units can then be processed individually using the WorkUnit interface.
 * This class divides up the data into ranges using a range of dates.
 * The time between the last crawl date and the current database time is divided into a fixed number of batches.
 */
public abstract class DateBasedSplit {
    public static final String RCS_ID = "$Header: DateBasedSplit.java 120.5.12010000.3 2009/04/14 12:05:12 builder ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.search.data");

    private SearchContext context;
    private Date lastCrawlDate;
    private List dateFieldNames;
    private Date currentDate;
    private String tableName;
    /** The table alias; defaults to the table name.*/
    private String tableAlias;
    
    // Number of date ranges the crawl is split into.
    private int numberOfBatches=10;

    /**
     * Creates a new DateBasedSplit object.
     * To activate this object, call {@link #start(SearchContext ctx)}
     *
     * @param tableName The database table that is being crawled
     * @param tableAlias The assigned alias if any. This can be null
     * @param oaFndObjectDate The last crawl date. This defines the starting crawling date
     * @exception IllegalArgumentException When the parameters are invalid
     */
    public DateBasedSplit(String tableName, String tableAlias, Date oaFndObjectDate ) {
        // Both the date and the table name are required. The table name is stored uppercased, but
        // a null alias falls back to the name as passed, without uppercasing.
        if (oaFndObjectDate == null) {
            throw new IllegalArgumentException ("Invalid last crawl date");
        }

        if (tableName == null) {
            throw new IllegalArgumentException ("Invalid Driving Table name");
        }
        this.lastCrawlDate = oaFndObjectDate;
        this.tableName= tableName.toUpperCase();
        if(tableAlias==null){
            this.tableAlias=tableName;
        }else{
            this.tableAlias= tableAlias;
        }
        
    }

    /**
     * Activates the date based split object. Below is the date based split equation:
     * <PRE>  increment = (SYSTIMESTAMP-lastCrawlDate)/numberOfBatches </PRE>
     * <P></P>
     * The above equation calculates the length of the date range of each unit.
     *
     *
     * @exception ParseException When date values fail to parse
     * @exception SQLException When a SQL exception occurs
     * @param ctx The Search Context object.
     */
    public void start(SearchContext ctx) throws ParseException,SQLException {
        context = ctx;
        WebAppsContext webCtx=(WebAppsContext)ctx.getAppsContext();
        Log log =webCtx.getLog();
        if (log.test(this, Log.PROCEDURE)) {
            log.write(this,"Start start(SearchContext)", Log.PROCEDURE);
        }

        PreparedStatement st = null;
        OracleResultSet rs = null;
        
        try {
            //get current time from the database, since the DB time may be different than the appserver's.
            Connection connection=webCtx.getJDBCConnection();
            // The database time marks the end of the whole range.
            st = connection.prepareStatement("select systimestamp from dual");
            st.execute();
            rs = (OracleResultSet)st.getResultSet();
            // The result of next() is ignored because dual returns one row.
            rs.next();
            oracle.sql.DATE d = rs.getDATE("SYSTIMESTAMP");
            currentDate = new Date(d.timestampValue().getTime());
            // The division is integer division. A last crawl at 0 ms and a database time of
            // 1,000,005 ms give an increment of 100,000, and the last batch ends at 1,000,000. A
            // last crawl date later than the database time gives a negative increment.
            long incremental = (currentDate.getTime() - lastCrawlDate.getTime())/numberOfBatches;
            long startTime = lastCrawlDate.getTime();
            for(int i=0; i< numberOfBatches; i++){
                // Batch i ends at the same instant that batch i+1 starts.
                Date batchStartDate = new Date(startTime + i*incremental);
                Date batchEndDate = new Date(startTime + (i+1)*incremental);
                // Both dates are non-null here, so processNext returns a DateWorkUnit and the cast
                // holds.
                DateWorkUnit swu=(DateWorkUnit)processNext(batchStartDate, batchEndDate);
                // The row count returned by process is ignored.
                process(swu);
            }
        } catch (ParseException e) {
            if (log.test(this, Log.EXCEPTION)) {
                log.write("Parse error: Date based split failed", Log.EXCEPTION);
            }
            throw new RuntimeException (e.getMessage());

        } catch (SQLException e) {
            if (log.test(this, Log.EXCEPTION)) {
                log.write("SQL Error:Date based split failed", Log.EXCEPTION);
            }
            throw e;

        } finally {
                // This runs after a failure too. A SQLException from close propagates out of
                // start.
                if(rs!=null){
                   rs.close();
                }
                if (st !=null){
                  st.close();
                }
                webCtx.releaseJDBCConnection();

            if (log.test(this, Log.PROCEDURE)) {
                log.write(this,"End start(SearchContext)",Log.PROCEDURE);
            }
        }
    }

    /**
     * Implement this method in your subclass to do the real work specific to date splitting. This is the workunit that
     * is passed to the implementing class
     * @param unit The work unit to be processed
     * @return The number of rows processed in the workunit
     */
    abstract int process(WorkUnit unit);
    
    /**
     * Returns the name of the table being crawled.
     *
     * @return The name of the table that is being crawled
     */
    public String getTableName() {
        return this.tableName;
    }

    /**
     * Returns the alias assigned to the table that is being crawled. This is the table name
     * if no alias was assigned
     * @return The table alias
     */
    public String getTableAlias() {
        return this.tableAlias;
    }
    
    /**
     * Returns the last crawl Date. This date is used as the starting crawl date.
     * @return The last time a crawl was performed
     */
    public Date getLastCrawlDate() {
        return this.lastCrawlDate;
    }
       
    /**
     * This method returns a characteristic of this data split .
     * The criteria uses a begin date and an end point.
     * 
     * @param beginDate start date range
     * @param endDate end date range
     * @exception ParseException When a parse error occurs
     * @return A WorkUnit object viewed as a DateWorkUnit, or null if either date is null.
     */

    private WorkUnit processNext(Date beginDate, Date endDate)
                                     throws ParseException {

        // This is null when either date is null.
        WorkUnit wu = null;
        if (beginDate != null && endDate != null){
            wu= new DateWorkUnit(this.tableAlias,beginDate, endDate);
        }
        return wu;
    }
    
}
