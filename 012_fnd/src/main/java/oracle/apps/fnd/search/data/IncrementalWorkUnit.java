/*
 * Narrows the RowIdWorkUnit predicate for an incremental crawl. getPredicate starts from the
 * superclass predicate, ANDs an EventLogWorkUnit predicate when the searchable object has a
 * non-empty change event, and ANDs a DateWorkUnit predicate from the last crawl time to now when
 * any field is date based. The upper date bound is kept in dateTill and exposed through
 * getDateTill.
 */
package oracle.apps.fnd.search.data;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.AbstractDocumentDefinition;
import oracle.apps.fnd.search.meta.FieldDefinitionImpl;
import oracle.apps.fnd.search.meta.SearchableObject;

/**
 * Implementation for incremental, returns a subset of RowID Work Unit
 *
 *
 */
public class IncrementalWorkUnit extends RowIdWorkUnit {

    public final static String RCS_ID="$Header: IncrementalWorkUnit.java 120.2.12010000.3 2009/04/14 12:10:23 vsoolapa ship $";
    public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.search.data");
    /**
     * Set only inside getPredicate, and only when a date-based field exists; otherwise it stays
     * null.
     */
    private Date dateTill;

    /**
     * All three arguments pass straight to RowIdWorkUnit; dateTill is the only state this class
     * adds.
     */
    public IncrementalWorkUnit(String drivingTableAlias, String start, String end) {
        super(drivingTableAlias, start, end);
    }

    /**
     * @return String
     */
    public String getPredicate(SearchContext ctx)  {
        Log log = ((AppsContext)ctx.getAppsContext()).getLog();
        if (log.test(this, Log.PROCEDURE))
            log.write(this, "getPredicate(SearchContext ctx)", Log.PROCEDURE);

        SearchableObject searchableObject = ctx.getSearchableObject();

        // get row id predicate
        String predicate = super.getPredicate(ctx);
        //calls the event log predicate
        if((searchableObject.getChangeEvent()!=null) && ((searchableObject.getChangeEvent().length()) > 0)){
            // The event unit is built with the same alias, so its subqueries compare columns of
            // the same driving table; with a rowid predicate P and an event predicate E the text
            // becomes "P AND E".
            final EventLogWorkUnit eventWU = new EventLogWorkUnit(getTableName());
            predicate = predicate + " AND " + eventWU.getPredicate(ctx);
        }
        // Append date based grab from date range (if any). 
        List dateFields = new ArrayList();
        AbstractDocumentDefinition doc = searchableObject.getDocument();
        // Only whether any date-based field exists matters below; the collected bindings are not
        // otherwise used.
        for (Iterator iter = doc.getFields().iterator(); iter.hasNext(); ) {
            FieldDefinitionImpl field = (FieldDefinitionImpl) iter.next();
            if (field.isDateBased())
                dateFields.add(field.getBinding());
        }

        if (!dateFields.isEmpty()) {
            // Captured once, so the Date passed to DateWorkUnit is the same instant that
            // getDateTill later reports; each such call replaces the previous value.
            dateTill = new Date();
            DateWorkUnit dateWU =
                new DateWorkUnit(getTableName(), searchableObject.getLastTimeCrawled(), dateTill);
            predicate = predicate + " AND " + dateWU.getPredicate(ctx);
        }
        if (log.test(this, Log.PROCEDURE))
            log.write(this, "End getPredicate(SearchContext ctx)", Log.PROCEDURE);
        // The parts always appear in the same order: rowid, then event, then date.
        return predicate;
    }

    /**
     * Returns the table name, start id and end id of this work unit.
     * @return String
     */
    public String toString() {
        // Same layout as EventLogWorkUnit, but start and end come from RowIdWorkUnit.
        StringBuffer buffer = new StringBuffer();
        buffer.append(getTableName()).append(" ");
        buffer.append(getStartId()).append(" ");
        buffer.append(getEndId());
        return buffer.toString();
    }

    /**
     * Null until getPredicate has run for an object with a date-based field.
     */
    public Date getDateTill() {
        return dateTill;
    }

}
