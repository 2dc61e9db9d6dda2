/*
 * Loads the entity objects that belong to one component and writes them back. retrieveList runs
 * the select statement set by the subclass, filtered by component_id and followed by the order-by
 * clause. It creates one object of mEOClass per row and lets that object fill itself from the row.
 * updateList and deleteList then walk the same list, calling insert, update or delete on each
 * entity object. The subclass must set the class and the SQL strings first, and retrieveList or
 * setEOs must run before toString, updateList or deleteList, since mEOs starts as null.
 */
package oracle.apps.fnd.cp.gsc.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.ListIterator;

import oracle.apps.fnd.common.VersionInfo;

/*
    This is a generic value object class which manages a list of entity objects
    of a component and supports various CRUD operations on them.
*/

public abstract class GenericSvcComponentVO
{
    public static final String RCS_ID="$Header: GenericSvcComponentVO.java 120.1 2005/05/23 21:44:44 yohuang ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.gsc.server");

    /**
     * Holds GenericSvcComponentEO instances. retrieveList replaces this list only after its query
     * has executed.
     */
    private ArrayList            mEOs;
    /**
     * Must name a GenericSvcComponentEO subclass with an accessible no-argument constructor,
     * because retrieveList creates rows reflectively and casts each instance.
     */
    private Class                mEOClass;

    /*  Member Variables for SQL Statement Generation */

    private String               mSelectStmt, mDeleteStmt;
    /**
     * Appended right after the component_id filter. A null value would be concatenated as the text
     * "null", so it must be set before retrieveList.
     */
    private String               mOrderByClause;

    /*  Component management where clause */

    private static final String  WHERE_CLAUSE_COMPONENT_ID = "WHERE     component_id = :1 ";

    public GenericSvcComponentVO() {} // constructor

    // accessors
    public final ArrayList getEOs() { return mEOs; }
    public final void setEOs( ArrayList value ) { mEOs = value; }


    /* Convert value object into a string representation */
    public final String toString()
    {
        String DELIMITER = ",";
        ListIterator iterator = mEOs.listIterator();

        StringBuffer strBuff = new StringBuffer().append( "VO " ).append( "{" );
        while( iterator.hasNext() ) {
            // Each entity object's string form is appended back to back inside the braces.
            strBuff.append( ( (GenericSvcComponentEO)iterator.next() ) );
        }
        strBuff.append( "}" );

        return strBuff.toString();
    }

    public final void updateList( Connection conn )
        throws GenericSvcComponentEOException
    {
        ListIterator iterator = mEOs.listIterator();
        String     errorMsg = null;
        GenericSvcComponentEO eo = null;

        while( iterator.hasNext() ) {
            eo = (GenericSvcComponentEO)iterator.next();
            // A null key marks an object not yet stored. insert assigns a key from the sequence,
            // so a second updateList call updates that same object instead of inserting it again.
            if ( eo.getPrimaryKey() == null ) {
                eo.insert(conn);
            } else {
                eo.update(conn);
            }
        }
    }

    /* Retrieve records from a database table into the corresponding EO */
    public final void retrieveList( Connection conn, int componentId )
        throws GenericSvcComponentEOException
    {
        String           errorMsg = null;
        PreparedStatement  ps = null;
        ResultSet         rs = null;
        String           query = null;

        // For example, "SELECT a FROM t " plus the filter plus "ORDER BY a" gives "SELECT a FROM t
        // WHERE component_id = :1 ORDER BY a". The select text must end with a space, because the
        // filter starts directly with WHERE.
        query  = mSelectStmt   + WHERE_CLAUSE_COMPONENT_ID + mOrderByClause;

        try {
            // execute queries
            ps = conn.prepareStatement( query );
            ps.setInt( 1, componentId );
            rs = ps.executeQuery();

            // If a later row fails, mEOs keeps the rows added before the failure.
            mEOs = new ArrayList();
            GenericSvcComponentEO eo = null;
            while ( rs.next() ) {
                // InstantiationException and IllegalAccessException are turned into
                // GenericSvcComponentEOException. A failed cast is not caught here.
                eo = (GenericSvcComponentEO) mEOClass.newInstance();
                eo.populateEOUsingResultSet( eo, rs );
                this.getEOs().add(eo);
            }
        } catch ( InstantiationException e ) {
            errorMsg = "Failure to instantiate object using " + mEOClass + " -> " + e;
            throw new GenericSvcComponentEOException( errorMsg );
        } catch ( IllegalAccessException e ) {
            errorMsg = "Failure to instantiate object using " + mEOClass + " -> " + e;
            throw new GenericSvcComponentEOException( errorMsg );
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

    }

    /* Delete a list of records of a component type from a database table. */
    public void deleteList( Connection conn )
        throws GenericSvcComponentEOException
    {
        ListIterator iterator = mEOs.listIterator();
        String     errorMsg = null;
        GenericSvcComponentEO eo = null;

        while( iterator.hasNext() ) {
            eo = (GenericSvcComponentEO)iterator.next();
            // Each delete binds that object's own primary key. An exception stops the loop, and
            // the deletes already run on conn stay in effect.
            eo.delete(conn);
        }
    }

    /* Delete records of a component type from a table in a database */
    void delete( Connection conn, int componentId )
        throws GenericSvcComponentEOException
    {
        String           errorMsg = null;
        PreparedStatement  ps = null;
        String           query = null;

        // Removes every row of the component with one statement, leaving mEOs unchanged.
        query   = mDeleteStmt + WHERE_CLAUSE_COMPONENT_ID;
        try {
            // execute queries
            ps = conn.prepareStatement( query );
            ps.setInt( 1, componentId );
            ps.executeUpdate();
        } catch( SQLException e ) {
            errorMsg = "Failure to executeUpdate()." +
                       "  Query was: " + query + " -> " + e;
            throw new GenericSvcComponentEOException( errorMsg );
        } finally {
            try {
                if ( ps != null ) ps.close();
            } catch( SQLException e ) {}
        }
    }

    /* Set entity object class for the component list. */
    protected final void setEOClass( Class value ) { mEOClass = value; }

    /* Set select statement */
    protected final void setSelectStmt( String value ) { mSelectStmt = value; }

    /* Set delete statement */
    protected final void setDeleteStmt( String value ) { mDeleteStmt = value;    }

    /* Set order by clause for the retrieved list */
    protected final void setOrderByClause( String value ) { mOrderByClause = value; }
}
