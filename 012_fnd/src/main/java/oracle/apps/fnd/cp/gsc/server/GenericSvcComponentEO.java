package oracle.apps.fnd.cp.gsc.server;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;

/**
 *  This is a generic Entity Object Class which supports various CRUD operations.  The subclass must
 * implement the following methods:
 * 
 *      protected CallableStatement prepareCallableStatementForInsert(Connection conn) throws SQLException;
 *      protected CallableStatement prepareCallableStatementForUpdate(Connection conn) throws SQLException;
 *      protected void populateEOUsingResultSet( GenericSvcComponentEO eo, ResultSet rs ) throws SQLException;
 */

public abstract class GenericSvcComponentEO
{
    public static final String RCS_ID="$Header: GenericSvcComponentEO.java 120.0 2005/05/07 06:53:00 appldev ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.gsc.server");

    public static String FLAG_YES = "Y";
    public static String FLAG_NO = "N";
    /**
     * Integer.MIN_VALUE marks an int AOL field that was never set. The validate methods treat only
     * this exact value as missing, so 0 or a negative id passes.
     */
    public static int UNINITIALIZED_INT = Integer.MIN_VALUE;

    public static String CUSTOMIZATION_LEVEL_CORE              = "C";
    public static String CUSTOMIZATION_LEVEL_LIMIT             = "L";
    public static String CUSTOMIZATION_LEVEL_USER              = "U";

    // Detecting user defined errors
    static String USER_DEFINED_SQL_CODE_STR = "ORA-20002: ";
    /**
     * Compared with SQLException.getErrorCode() in update. The string form is used only to cut
     * that prefix out of the message text.
     */
    static int USER_DEFINED_SQL_CODE = 20002;

    /*
     * SQL Statement to set the table handler mode to CUSTOM.
     */
    private static String SET_TABLE_HANDLER_MODE_CALLABLE_STMT =
        "{" +
            " CALL   WF_EVENTS_PKG.LOADERSETMODE " +
            " ( " +
                " x_mode => 'CUSTOM' " +
            " )" +
        "}";

    /*  Member Variables for SQL Statement Generation */

    private String               mSelectStmt;
    private String               mWhereClause;
    private String               mSequenceName;
    private String               mInsertCallableStmt;
    private String               mUpdateCallableStmt;
    private String               mDeleteCallableStmt;

    /*  AOL Member Variables */

    private Object               mPrimaryKey;
    /**
     * All four AOL ints start unset. setCreatedBy and setLastUpdatedBy must be called before
     * insert or update, or validation rejects the object.
     */
    private int                  mObjectVersionNumber = UNINITIALIZED_INT;
    private int                  mCreatedBy = UNINITIALIZED_INT;
    private int                  mLastUpdatedBy = UNINITIALIZED_INT;
    private int                  mLastUpdateLogin = UNINITIALIZED_INT;

    /**
     * Nothing is set here. A subclass must supply the select, where, sequence and delete
     * statements through the protected setters before retrieve, insert or delete is used.
     */
    public GenericSvcComponentEO() {
    }

 /* Retrieve records from a database table into the corresponding EO */
    public void retrieve( Connection conn )
        throws GenericSvcComponentEOException {
        String           errorMsg = null;
        PreparedStatement  ps = null;
        ResultSet         rs = null;
        String           query = null;

        // Plain concatenation: the where clause has to follow the select text directly and carry
        // the primary key as parameter 1, the only one bound here.
        query  = mSelectStmt   + mWhereClause;

        try {
            // execute queries
            ps = conn.prepareStatement( query );
            // Only String and Integer keys are bound. Any other key, including null, leaves
            // parameter 1 unbound.
            if ( mPrimaryKey instanceof String ) {
                ps.setString(1, (String) mPrimaryKey);
            } else if ( mPrimaryKey instanceof Integer ) {
                ps.setInt(1, ((Integer) mPrimaryKey).intValue() );
            }
            rs = ps.executeQuery();

            // Every row is loaded into this same object, so when several rows match, the last
            // one's values stay. No row leaves the fields unchanged.
            while ( rs.next() ) {
                populateEOUsingResultSet( this, rs );
            }
        } catch( SQLException e ) {
            errorMsg = "Failure to executeQuery() or read ResultSet." +
                       "  Query was: " + query + " -> " + e;
            throw new GenericSvcComponentEOException( errorMsg );
        } finally {
            try {
                // Close failures are swallowed so they never replace the exception or result of
                // the query. The result set is closed before its statement.
                if ( rs != null ) rs.close();
                if ( ps != null ) ps.close();
            } catch ( SQLException e ) {}
        }

    }

    /* Insert the entity object as a new record. */
    public void insert( Connection conn )
        throws GenericSvcComponentEOException
    {
        String            errorMsg = null;

        // Error validation
        validateInsert( conn );

        // Set primary key
        int primaryKeyId = retrieveNextSequenceValue( conn );
        // The key is set before the subclass builds the statement, so it can bind it from
        // getPrimaryKey(). It stays set even if the insert then fails, so
        // GenericSvcComponentVO.updateList would later route this object to update.
        setPrimaryKey( new Integer(primaryKeyId) );

        // Call to insert
        CallableStatement  cs = null;
        String            currentStmt = null;
        try {
            // Kept only for the error text. The statement that actually runs comes from
            // prepareCallableStatementForInsert.
            currentStmt = mInsertCallableStmt;
            cs = prepareCallableStatementForInsert( conn );
            cs.executeUpdate();
        } catch( SQLException e ) {
            errorMsg = "Failure to executeUpdate().  Statement was: " +
                       currentStmt + ".  " + this + " -> " + e;
            throw new GenericSvcComponentEOException( errorMsg );
        } finally {
            try {
                if ( cs != null ) cs.close();
            } catch( SQLException e ) {}
        }
    }

    /* Modify entity objects */
    public void update( Connection conn )
        throws GenericSvcComponentEOException
    {
        String         errorMsg = null;
        CallableStatement  cs = null;

        // Error validation
        validateUpdate(conn);

        // Set the table handler mode to custom before updating
        setTableHandlerMode(conn);

        try {
            cs = prepareCallableStatementForUpdate( conn );
            cs.executeUpdate();
        } catch( SQLException e ) {
            // For user defined errors, strip the ORA code prefix from the message
            if ( e.getErrorCode() == USER_DEFINED_SQL_CODE ) {
                errorMsg = e.getMessage();
                if ( errorMsg.indexOf( USER_DEFINED_SQL_CODE_STR ) != -1 ) {
                    errorMsg = errorMsg.substring( errorMsg.indexOf(USER_DEFINED_SQL_CODE_STR) + USER_DEFINED_SQL_CODE_STR.length() );
                }
            } else {
                errorMsg = "Failure to executeUpdate().  Statement was: " +
                           mUpdateCallableStmt + " -> " + e;
            }
            throw new GenericSvcComponentEOException( errorMsg );
        } finally {
            try {
                if ( cs != null ) cs.close();
            } catch( SQLException e ) {}
        }
    }

    /**
        Default Implementation for delete.
    */
    public void delete( Connection conn )
        throws GenericSvcComponentEOException
    {
        String            errorMsg = null;

        // Error validation
        this.validateDelete(conn);

        // Call to delete
        CallableStatement  cs = null;
        String            currentStmt = null;
        try {
            currentStmt = mDeleteCallableStmt;
            // Unlike insert and update, delete binds here itself: only parameter 1, from the
            // primary key.
            cs = conn.prepareCall(currentStmt);
            if (mPrimaryKey instanceof String) {
                cs.setString(1, (String) mPrimaryKey);
            } else if (mPrimaryKey instanceof Integer) {
                cs.setInt(1, ((Integer) mPrimaryKey).intValue() );
            }
            cs.executeUpdate();
        } catch( SQLException e ) {
            errorMsg = "Failure to executeUpdate().  Statement was: " +
                       currentStmt + ".  " + this + " -> " + e;
            throw new GenericSvcComponentEOException( errorMsg );
        } finally {
            try {
                if ( cs != null ) cs.close();
            } catch( SQLException e ) {}
        }
    }

    /*
        Pure virtual logic to create callable statement for INSERT.
        This has been separated out to allow specialized binding
        by derived class.
    */
    protected abstract CallableStatement prepareCallableStatementForInsert( Connection conn )
        throws SQLException;

    /*
        Pure virtual logic to create callable statement for UPDATE.
        This has been separated out to allow specialized binding
        by derived class.
    */
    protected abstract CallableStatement prepareCallableStatementForUpdate( Connection conn )
        throws SQLException;

    /*
        Pure virtual logic to populate EO using resultset returned for SELECT.
        This has been separated out to allow specialized binding
        by derived class.
    */
    protected abstract void populateEOUsingResultSet( GenericSvcComponentEO eo, ResultSet rs )
        throws SQLException;

    /* Used EO error validation before insert */
    protected void validateInsert( Connection conn )
        throws GenericSvcComponentEOException
    {
        // Every missing field is collected before failing, e.g. both unset gives "The following
        // parameters are required: CreatedBy | LastUpdatedBy | ", trailing delimiter included.
        StringBuffer strBuf = new StringBuffer();
        String DELIMITER = " | ";

        if( mCreatedBy == UNINITIALIZED_INT ) {
            strBuf.append( "CreatedBy" ).append( DELIMITER );
        }
        if( mLastUpdatedBy == UNINITIALIZED_INT ) {
            strBuf.append( "LastUpdatedBy" ).append( DELIMITER );
        }

        if ( strBuf.length() != 0 ) {
            throw new GenericSvcComponentEOException( "The following parameters are required: " +
                                                      strBuf );
        }
    }
    /* Used EO error validation before update */
    protected void validateUpdate( Connection conn )
        throws GenericSvcComponentEOException
    {
        // Update reuses the insert checks, so CreatedBy is required here too.
        this.validateInsert(conn);
        if( mPrimaryKey == null ) {
            throw new GenericSvcComponentEOException( "Primary Key Id is required for update" );
        }
        if( mLastUpdatedBy == UNINITIALIZED_INT ) {
            throw new GenericSvcComponentEOException( "LastUpdatedBy is required for update" );
        }
    }
    /* Used EO validation before delete */
    protected void validateDelete( Connection conn )
        throws GenericSvcComponentEOException
    {
        if( mPrimaryKey == null ) {
            throw new GenericSvcComponentEOException( "Primary Key Id is required for delete" );
        }
    }

    /* Obtain a system-generated sequential number for Primary Key. */
    protected int retrieveNextSequenceValue( Connection conn )
        throws GenericSvcComponentEOException
    {
        // mSequenceName must be set by the subclass before insert.
        return retrieveNextSequenceValue( conn, mSequenceName);
    }

    /**
        A static routine to retrieve the next sequence value
        of the given sequence.
    */
    public final static int retrieveNextSequenceValue
        ( Connection conn, String sequenceName )
        throws GenericSvcComponentEOException
    {
        String            errorMsg = null;
        PreparedStatement  ps = null;
        ResultSet         rs = null;
        int               sequenceValue = 0;

        // SQL Stmt
        String SELECT_STMT_SEQUENCE = "SELECT  "
            + sequenceName   + ".nextval"
            + " "
            + "FROM "
            + " dual"
            + " ";
        // The sequence name is spliced into the SQL text, because JDBC parameters cannot stand for
        // identifiers. E.g. "MY_S" gives "SELECT  MY_S.nextval FROM  dual ".
        String                 query   = SELECT_STMT_SEQUENCE;
        try {
            // execute queries
            ps = conn.prepareStatement( query );
            rs = ps.executeQuery();

            // If no row comes back, 0 is returned.
            while ( rs.next() ) {
                sequenceValue = rs.getInt( 1 );
            }
        } catch( SQLException e ) {
            errorMsg = "Failure to executeQuery() or read ResultSet." +
                        "  Query was: " + query + " -> " + e;
            throw new GenericSvcComponentEOException( errorMsg );
        } finally {
            try {
                if ( rs != null ) rs.close();
                if ( ps != null ) ps.close();
            } catch ( SQLException e ) {}
        }
        return sequenceValue;
    }

    /* Set select statement for the program table */
    protected void setSelectStmt( String value ) { mSelectStmt = value; }

    /* Set where clause for the program table */
    protected void setWhereClause( String value ) { mWhereClause = value; }

    /* Set sequence name for the program table */
    protected void setSequenceName( String value ) { mSequenceName = value; }

    /* Set CallableStatement for insert for the program table */
    protected void setInsertCallableStmt( String value ) { mInsertCallableStmt = value; }

    /* Set CallableStatement for update for the program table */
    protected void setUpdateCallableStmt( String value ) { mUpdateCallableStmt = value; }

    /* Set CallableStatement for delete for the program table */
    protected void setDeleteCallableStmt( String value ) { mDeleteCallableStmt = value; }


    /* Primary Key Id */
    protected Object getPrimaryKey()        { return mPrimaryKey; }
    /**
     * The key's type decides binding in retrieve and delete: String uses setString, Integer uses
     * setInt.
     */
    protected void   setPrimaryKey( Object value ) { mPrimaryKey = value; }

    protected int getObjectVersionNumber() { return mObjectVersionNumber; }
    protected void   setObjectVersionNumber( int value ) { mObjectVersionNumber = value; }


    protected int getCreatedBy() { return mCreatedBy; }
    public    void   setCreatedBy( int value ) { mCreatedBy = value; }
    protected int getLastUpdatedBy() { return mLastUpdatedBy; }
    public    void   setLastUpdatedBy( int value ) { mLastUpdatedBy = value; }
    protected int getLastUpdateLogin() { return mLastUpdateLogin; }
    public    void   setLastUpdateLogin( int value ) { mLastUpdateLogin = value; }

    /* Set table handler mode to custom */
    static void setTableHandlerMode( Connection conn )
        throws GenericSvcComponentEOException
    {
        String             errorMsg = null;
        CallableStatement  cs = null;
        String             currentStmt = null;

        try {
            // The mode is set on the given connection at each call. Nothing here resets it
            // afterwards.
            currentStmt = SET_TABLE_HANDLER_MODE_CALLABLE_STMT;
            cs = conn.prepareCall(currentStmt);
            cs.executeUpdate();
        } catch( SQLException e ) {
            errorMsg = "Failure to executeUpdate().  Statement was: " +
                       currentStmt + " -> " + e;
            throw new GenericSvcComponentEOException( errorMsg );
        } finally {
            try {
                if ( cs != null ) cs.close();
            } catch( SQLException e ) {}
        }
    }
}
