/*
 * Builds a SQL predicate that limits a driving table to rows logged as INSERT or UPDATE with
 * crawl_status 'Y' in FND_SEARCHABLE_CHANGE_LOG for the current searchable object. getPredicate
 * reads ID_TYPE from one matching log row and picks either a rowid-range form or a primary-key IN
 * form; both embed subqueries on the log table, with the object name quoted through escapeLiteral.
 * The alias given to the constructor prefixes the table's columns in both forms. finish and reset
 * run CrawlableFactory callable statements with the type "EVENT". Each database method takes the
 * context's JDBC connection and releases it in finally.
 */
package oracle.apps.fnd.search.data;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.AbstractDocumentDefinition;
import oracle.apps.fnd.search.meta.FieldDefinitionImpl;
import oracle.apps.fnd.search.meta.SearchableObject;
import oracle.jdbc.OracleCallableStatement;

/**
 * Implementation of WorkUnit based on data changed in corresponding driving
 * table of the searchable object.
 *
 */
public class EventLogWorkUnit implements WorkUnit {

    public final static String RCS_ID="$Header: EventLogWorkUnit.java 120.10.12010000.4 2009/04/14 12:09:19 vsoolapa ship $";
    public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.search.data");  
    private static String TABLE_NAME = "FND_SEARCHABLE_CHANGE_LOG";
    /**
     * rownum<2 returns at most one row, so the loop in getPredicate runs at most once and only
     * that row's ID_TYPE decides the form.
     */
    private static String SELECT_STMT =
        "select ID_TYPE from " +
        "FND_SEARCHABLE_CHANGE_LOG where " +
        "object_name = :1 and change_type in ('INSERT','UPDATE') and crawl_status='Y' and rownum<2";
    /**
     * Same text that getType returns and that finish and reset pass as the type argument.
     */
    public static String EVENT_STYLE = "EVENT";
    private String changeType;
    private String tableName;

    private String eventId;
  
    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    /**
     * The alias prefixes the columns in both predicate forms and starts the toString output.
     */
    public EventLogWorkUnit(String drivingTableAlias) {
        this.tableName = drivingTableAlias;
    }

    /**
     * Builds the predicate selecting the changed rows of the driving table.
     * @return String
     */
    public String getPredicate(SearchContext ctx)  {
        // The log comes from the context before the connection is taken, so entry is logged even
        // if getting the connection fails.
        Log log = ((AppsContext)ctx.getAppsContext()).getLog();
        if (log.test(this, Log.PROCEDURE))
            log.write(this, "getPredicate(SearchContext ctx)", Log.PROCEDURE);

        SearchableObject searchableObject = ctx.getSearchableObject();
        PreparedStatement st = null;
        ResultSet rs = null;
        String predicate = null;

        WebAppsContext webCtx = (WebAppsContext) ctx.getAppsContext();
        Connection cn = webCtx.getJDBCConnection();

        // The return for a missing connection sits inside try, so the finally block still runs and
        // calls releaseJDBCConnection.
        try {
            // if connection not present return
            if (cn == null)
                return "";
            st = cn.prepareStatement(SELECT_STMT);
            st.setString(1, searchableObject.getName());
            st.execute();
            rs = st.getResultSet();
            while (rs.next()) {                
               String idType = rs.getString("ID_TYPE");
               // An ID_TYPE other than "ROWID" or "PK", or no matching log row, leaves predicate
               // null, and null is what the method returns.
               if (idType.equals("ROWID"))
                   predicate = getRowIDPredication(ctx);
               else if(idType.equals("PK"))
                   predicate = getPKPredication(ctx);
            } 
        } catch (SQLException e) {
           // SQL errors are logged and swallowed; predicate keeps whatever value it had, which is
           // null if the failure came before the row was read.
           if (log.test(this, Log.EXCEPTION))
                   log.write(this, "In getPredicate(SearchContext ctx) " + e.getMessage(), Log.EXCEPTION);
        }  finally {
             if (rs != null)
                try {
                    rs.close();
                } catch (SQLException e) {}
            if (st != null)
                try {
                    st.close();
                } catch (SQLException e) {}
             if (webCtx != null)
                 webCtx.releaseJDBCConnection();
        }
        if (log.test(this, Log.PROCEDURE))
                log.write(this, "End getPredicate(SearchContext ctx)", Log.PROCEDURE);
        
        return predicate;
    }

    // doubles single quotes so the value is safe inside a SQL string literal
    private static String escapeLiteral(String value) {
        // Doubling quotes keeps the name a single literal, for example A'B becomes A''B; null
        // passes through unchanged.
        return value == null ? null : value.replace("'", "''");
    }
    
    /**
     * For alias "t" and object "ITEMS" this gives t.rowid BETWEEN (SELECT ROW_FROM ... where
     * object_name = 'ITEMS' AND ...) AND (SELECT ROW_TO ...). Each subquery is used as a single
     * value, so the database rejects the query if either one returns more than one log row.
     */
    private String getRowIDPredication(SearchContext ctx) {        
        SearchableObject searchableObject = ctx.getSearchableObject();
        StringBuffer predicate =
                new StringBuffer(getTableName()).append(".rowid BETWEEN (").append("SELECT ROW_FROM FROM FND_SEARCHABLE_CHANGE_LOG where object_name = ").append("'" + escapeLiteral(searchableObject.getName()) + "'").append(" AND change_type in ('INSERT', 'UPDATE') AND CRAWL_STATUS='Y') ").append("AND ").append("(").append("SELECT ROW_TO FROM FND_SEARCHABLE_CHANGE_LOG where object_name =").append("'" + escapeLiteral(searchableObject.getName()) + "'").append(" AND change_type in ('INSERT', 'UPDATE') AND CRAWL_STATUS='Y')");
        return predicate.toString(); 
    }

    private String getPKPredication(SearchContext ctx){
        SearchableObject searchableObject = ctx.getSearchableObject();
        // get sql select statement
        AbstractDocumentDefinition doc = searchableObject.getDocument();
        // The statement is lowercased so the alias search below ignores case.
        String selectStmt = doc.getSelectStatement(null).toLowerCase();
        // get primary key field definitions
        List list = searchableObject.getDocument().getPrimaryKeyFields();
        StringBuffer pkNames = new StringBuffer();
        StringBuffer pkValues = new StringBuffer();
        int i = 1;
        for (Iterator iter = list.iterator(); iter.hasNext(); ) {
            FieldDefinitionImpl field = (FieldDefinitionImpl) iter.next();            
            String pkName = field.getBinding(); 
            String pkAliasName = (getTableName() + "." + pkName).toLowerCase();
            // Only key fields whose alias-qualified binding appears in the document's select
            // statement are included; the others are skipped without using up a PK_VALUE slot.
            if(selectStmt.indexOf(pkAliasName)!=-1){
                // i counts included fields, so commas go only between entries, and it also picks
                // the matching PK_VALUE_ column. Example: with fields ID and LINE under alias t
                // this yields t.ID,t.LINE and PK_VALUE_1,PK_VALUE_2.
                if (i > 1) {
                    pkNames.append(",");
                    pkValues.append(",");
                }
                pkNames.append(getTableName()).append(".").append(pkName);
                pkValues.append("PK_VALUE_").append(i++);
            }
        }   
        // The parentheses turn the names into a tuple, so for the example above the result is
        // (t.ID,t.LINE) IN (SELECT PK_VALUE_1,PK_VALUE_2 FROM FND_SEARCHABLE_CHANGE_LOG where
        // object_name = 'ITEMS' AND ...).
        pkNames = new StringBuffer("(").append(pkNames).append(")");
        return  pkNames.append(" IN (").append("SELECT ").append(pkValues).append(" FROM FND_SEARCHABLE_CHANGE_LOG where object_name = '").append(escapeLiteral(searchableObject.getName())).append("' AND change_type in ('INSERT', 'UPDATE') and crawl_status='Y')").toString();
    }

    /**
     * Returns the table name, start id and end id of this work unit.
     * @return String
     */
    public String toString() {
        // Start and end ids are always null in this class, so the output reads like "t null null".
        StringBuffer buffer = new StringBuffer();
        buffer.append(getTableName()).append(" ");
        buffer.append(getStartId()).append(" ");
        buffer.append(getEndId());
        return buffer.toString();
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    public String getChangeType() {
        return this.changeType;
    }

    /**
     * Event units build no URL and always return null.
     */
    public String getURL(String url, SearchableObject searchableObject) {
        return null;
    }

    public String getStartId() {
        return null;
    }

    public String getEndId() {
        return null;
    }

    public String getTableName() {
        return tableName;
    }

    public String getType() {
        return "EVENT";
    }

    /**
     * Runs CrawlableFactory.END_CRAWL_STMT with the object name in slot 2 and "EVENT" in slot 3; a
     * SQLException is logged, not thrown.
     */
    public void finish(SearchContext ctx) {
        WebAppsContext appsCtx = (WebAppsContext) ctx.getAppsContext();
        Log log = appsCtx.getLog();

        if (log.test(this, Log.PROCEDURE))
            log.write("Start finish", Log.PROCEDURE);

        OracleCallableStatement cs = null;
        WebAppsContext webCtx = (WebAppsContext) ctx.getAppsContext();
        Connection connection = webCtx.getJDBCConnection();
        try {
            SearchableObject searchableObject = ctx.getSearchableObject();
            cs = (OracleCallableStatement) connection.prepareCall(CrawlableFactory.END_CRAWL_STMT);

            cs.setString(2, searchableObject.getName());
            cs.setString(3, "EVENT");
            cs.registerOutParameter(1, java.sql.Types.VARCHAR, 0, 16);

            cs.execute();
        } catch (SQLException e) {
            if (log.test(this, Log.EXCEPTION))
                log.write("In finish " + e.getMessage(), Log.EXCEPTION);
        } finally {
            if (cs != null)
                try {
                    cs.close();
                } catch (SQLException e) {}

            // Unlike DeleteWorkUnit, this logs "Done finish" before the connection is released.
            if (log.test(this, Log.PROCEDURE))
                log.write("Done finish", Log.PROCEDURE);
            if (webCtx != null)
                webCtx.releaseJDBCConnection();
        }


    }

    /**
     * Same shape as finish, but with CrawlableFactory.RESET_CRAWL_STMT; the output slot is
     * registered and not read.
     */
    public void reset(SearchContext ctx) {
        WebAppsContext appsCtx = (WebAppsContext) ctx.getAppsContext();
        Log log = appsCtx.getLog();
        if (log.test(this, Log.PROCEDURE))
            log.write("Start reset", Log.PROCEDURE);

        OracleCallableStatement cs = null;
        WebAppsContext webCtx = (WebAppsContext) ctx.getAppsContext();
        Connection connection = webCtx.getJDBCConnection();
        try {
            SearchableObject searchableObject = ctx.getSearchableObject();
            cs = (OracleCallableStatement) connection.prepareCall(CrawlableFactory.RESET_CRAWL_STMT);

            cs.setString(2, searchableObject.getName());
            cs.setString(3, "EVENT");
            cs.registerOutParameter(1, java.sql.Types.VARCHAR, 0, 16);

            cs.execute();
        } catch (SQLException e) {
            if (log.test(this, Log.EXCEPTION))
                log.write("In reset " + e.getMessage(), Log.EXCEPTION);
        } finally {
            if (cs != null)
                try {
                    cs.close();
                } catch (SQLException e) {}

            if (log.test(this, Log.PROCEDURE))
                log.write("End reset", Log.PROCEDURE);
            if (webCtx != null)
                webCtx.releaseJDBCConnection();
        }


    }
}
