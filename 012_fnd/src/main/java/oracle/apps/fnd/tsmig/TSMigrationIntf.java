package oracle.apps.fnd.tsmig;

/**
 * Interface fields are implicitly public, static and final, so these are constants shared by every
 * implementer. maxThreads is used when no thread count is given. MIG_TABLE_NAME is prefixed with
 * the optional owner parameter. SESSION_STAMP_LONG is the module value that
 * isLONGMigrationInProgress matches in v$session to refuse a second run.
 */
public interface TSMigrationIntf {

    public static final String RCS_ID = "$Header: TSMigrationIntf.java 120.0 2005/05/07 08:21:33 appldev noship $";

    // This is the maximum number of threads that can run.
    public int maxThreads = 10;

    // This is the JDBC driver that will be used
    public String JDBC_DRIVER_STRING = "jdbc:oracle:thin:@";
    // This is the name of the table that sucks in the migration commands.

    public String MIG_TABLE_NAME = "FND_TS_MIG_CMDS";

    // set to true if you want to update FND_TS_MIG_CMDS
    public boolean updateDB = true;

    // This is string used to form the index names
    public String INDEX_EXT = "_TSM";

    // constants used for migration ROW_ID addition
    public String ROW_ID_COLUMN_NAME = "ROWNUM_COL_TS_MIG";
    public int  ROW_ID_COLUMN_NAME_WIDTH = 15;
    public int  TABLE_IDENTIFIER_MAX_LENGTH = 30;

    // This is an identifying String for the statements which copy data to the
    // staging table. This helps in locating the statement for the command to be
    // run for a long column and extracting the select clause from that. 
    public String COPY_TO_STAGING_TAG = "COPY_TO_STAGE";
    
    public String COPY_FROM_STAGING_TAG = "COPY_FROM_STAGE";

    // tag set to migration status when a table is migrated successfully
    public String SUCCESS_TAG = "SUCCESS";

    // You may need to tune this number as per db params
    public int FETCH_SIZE = 100;

    // You may need to tune this number as per db params
    public int BATCH_SIZE = 100;

    // This string is used to stamp the session's changes in v$session.
    // This change helps in identifying the processes that are run for LONG (LONG RAW)
    // and helps in preventing another migration session to get started unknowingly.
    public String SESSION_STAMP_LONG = "TS_MIGRATE_LONGS";

    // This string is used to identify the sessions resulted from various threads
    // of migration. 
    public String SESSION_THREAD_ID = "LONG_MIG_THREAD_";

}
