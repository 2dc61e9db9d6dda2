/*
 * Turns the change-log rows recorded as deletes for the current searchable object into delete
 * documents for the search feed. processDeletedRecords reads FND_SEARCHABLE_CHANGE_LOG rows with
 * change_type 'DELETE' and crawl_status 'Y', and builds a PrimaryKey from up to five name/value
 * pairs per row. It hands each key to createDeleteDocument, which asks the object's search engine
 * for a document, marks it DELETE and writes it out if the context writer is a SESDataFeedWriter.
 * finish and reset run callable statements from CrawlableFactory for the object name and the type
 * "DELETE". Each database method takes the JDBC connection from the context and releases it in its
 * finally block.
 */
package oracle.apps.fnd.search.data;

import java.io.Writer;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.search.IndexableDocument;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.feed.SESDataFeedWriter;
import oracle.apps.fnd.search.meta.PrimaryKey;
import oracle.apps.fnd.search.meta.SearchableObject;
import oracle.jdbc.OracleCallableStatement;

/**
 * Implementation of WorkUnit for deleting records from searchable object
 *
 *
 */
public class DeleteWorkUnit implements WorkUnit {

    public final static String RCS_ID="$Header: DeleteWorkUnit.java 120.8.12010000.3 2009/04/14 12:08:00 vsoolapa ship $";
    /**
     * Computed when the class initializes, so the header string is recorded with VersionInfo under
     * this package as soon as the class loads.
     */
    public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.search.data"); 
    /**
     * Only the accessors below touch this; no other method of the class reads it.
     */
    private String eventId;    
    
    public DeleteWorkUnit() {
       super();
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }


    /**
     * Returns the whole select statement, not a WHERE fragment; ctx is ignored, and the text still
     * holds the :1 slot that processDeletedRecords binds to the object name.
     */
    public String getPredicate(SearchContext ctx) {
        return selectStmt;
    }

    /**
     * The object name is appended directly, with no separator, so the caller's url must already
     * end with one; for example url "feed/" and name "ITEMS" give "feed/ITEMS?Action=Delete".
     */
    public String getURL(String url, SearchableObject so) {

        if (url == null)
            throw new IllegalArgumentException("URL not specified");

        if (so == null)
            throw new IllegalArgumentException("Searchable Object not specified");

        StringBuffer sb = new StringBuffer(url);
        sb.append(so.getName()).append("?").append("Action=Delete");

        return sb.toString();
    }

    /**
     * Delete units cover no id range, so both range ends are null.
     */
    public String getStartId() {
        return null;
    }

    public String getEndId() {
        return null;
    }

    public String getTableName() {
        return "FND_SEARCHABLE_CHANGE_LOG";
    }

    public String getType() {
        return "DELETE";
    }

    /**
     * Fetches five fixed name/value slot pairs, and only for logged deletes that are still marked
     * crawl_status 'Y' for the bound object name.
     */
    private static String selectStmt =
        "select PK_NAME_1,PK_VALUE_1, PK_NAME_2, PK_VALUE_2, PK_NAME_3, PK_VALUE_3, " +
        "PK_NAME_4, PK_VALUE_4, PK_NAME_5, PK_VALUE_5 from FND_SEARCHABLE_CHANGE_LOG where object_name= :1 and " +
        "change_type='DELETE' and crawl_status='Y'";

    /**
     * Process deleted records and return list of IndexableDocument containing
     * the delete action
     *
     * @param ctx
     * @return list of IndexableDocument
     */
    public List processDeletedRecords(SearchContext ctx) {
        PreparedStatement st = null;
        ResultSet rs = null;
        // One map is reused for every row, while a new list collects one document per row.
        Map keys = new HashMap();
        List docs = new ArrayList();

        // the search content object
        SearchableObject so = ctx.getSearchableObject();

        // The context's apps context must be a WebAppsContext; otherwise the cast throws
        // ClassCastException before any query runs.
        WebAppsContext oaCtx = (WebAppsContext) ctx.getAppsContext();
        Connection connection = oaCtx.getJDBCConnection();

        try {

            st = connection.prepareStatement(selectStmt);
            st.setString(1, so.getName());
            st.execute();
            rs = st.getResultSet();

            // Each row yields exactly one document, so an object with no pending delete rows
            // returns an empty list.
            while (rs.next()) {
                // Clearing is needed because the map is shared; without it, keys from an earlier
                // row would carry into the next row's key.
                keys.clear();
                // Slots whose name is null are skipped, so a row with PK_NAME_1 'ID', PK_VALUE_1
                // '42' and the other slots null gives {ID=42}; a repeated name keeps the value of
                // the later slot.
                for (int i = 1; i <= 5; i++) {
                    if (rs.getString("PK_NAME_" + String.valueOf(i)) != null)
                        keys.put(rs.getString("PK_NAME_" + String.valueOf(i)), 
                                 rs.getString("PK_VALUE_" + String.valueOf(i)));
                }
                // construct the primary key object
                PrimaryKey pk = new PrimaryKey();
                // A new PrimaryKey is made per row, so each document gets its own key object even
                // though keys is reused.
                pk.putAll(keys);
                // createDeleteDocument also writes the document out, so writing happens row by row
                // while the result set is read.
                docs.add(createDeleteDocument(ctx, pk));
            }
            return docs;

        } catch (SQLException e) {
            // Callers see an unchecked exception that carries only the SQL error's message text.
            throw new RuntimeException(e.getMessage());
        } finally {
            // Runs on both the normal return and the exception path: it closes the result set,
            // then the statement, ignoring close errors, and then releases the connection.
            if (rs != null)
                try {
                    rs.close();
                } catch (Exception e) {
                }
            if (st != null)
                try {
                    st.close();
                } catch (Exception e) {
                }
            if (oaCtx != null)
                oaCtx.releaseJDBCConnection();
        }

    }

    private IndexableDocument createDeleteDocument(SearchContext ctx, PrimaryKey pk) {
        WebAppsContext appsCtx = (WebAppsContext) ctx.getAppsContext();
        Log log = appsCtx.getLog();

        // The test guards the write, so the message string is built only when PROCEDURE logging is
        // on.
        if (log.test(this, Log.PROCEDURE)) {
            String msg =
                "Start createDocument" + "(" + "IndexableDocument" + "," + "AbstractDocumentDefinition" + "," +
                "ResultSet" + ")";
            log.write(this, msg, Log.PROCEDURE);
        }


        // the search content object
        SearchableObject searchableObject = ctx.getSearchableObject();

        // let the search engine create the indexable document
        IndexableDocument deleteDocument =
                            searchableObject.getSearchEngine().createIndexableDocument(searchableObject);

        // set the PrimaryKey for this deleted document
        deleteDocument.setPrimaryKey(pk);
        // set the indexable document type
        deleteDocument.setActionType("DELETE");

        // write out the document
        Writer writer = ctx.getWriter();
        // Writers of any other type receive nothing, but the document is still returned and added
        // to the caller's list.
        if (writer instanceof SESDataFeedWriter)
            ((SESDataFeedWriter) writer).writeIndexable(ctx, deleteDocument);

        return deleteDocument;
    }


    /**
     * Executes CrawlableFactory.END_CRAWL_STMT with the object name in slot 2 and "DELETE" in slot
     * 3.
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
            cs.setString(3, "DELETE");
            // Slot 1 is registered as a VARCHAR output with scale 0 and size 16; its value is not
            // read here.
            cs.registerOutParameter(1, java.sql.Types.VARCHAR, 0, 16);
            cs.execute();
        } catch (SQLException e) {
            // A SQLException is only logged at EXCEPTION level and swallowed, so finish returns
            // normally even when the call fails.
            if (log.test(this, Log.EXCEPTION))
                log.write("In finish " + e.getMessage(), Log.EXCEPTION);
        } finally {
            if (cs != null)
                try {
                    cs.close();
                } catch (SQLException e) {
                }
            if (webCtx != null)
                webCtx.releaseJDBCConnection();
            if (log.test(this, Log.PROCEDURE))
                log.write("Done finish", Log.PROCEDURE);
        }


    }

    /**
     * Same sequence as finish, but it runs CrawlableFactory.RESET_CRAWL_STMT with the same name
     * and "DELETE" arguments.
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
            cs.setString(3, "DELETE");
            cs.registerOutParameter(1, java.sql.Types.VARCHAR, 0, 16);
            cs.execute();
        } catch (SQLException e) {
            // As in finish, failures are logged and not rethrown.
            if (log.test(this, Log.EXCEPTION))
                log.write("In Reset " + e.getMessage(), Log.EXCEPTION);
        } finally {
            if (cs != null)
                try {
                    cs.close();
                } catch (SQLException e) {
                }
            if (webCtx != null)
                webCtx.releaseJDBCConnection();
            if (log.test(this, Log.PROCEDURE))
                log.write("Done reset", Log.PROCEDURE);
        }
    }

}
