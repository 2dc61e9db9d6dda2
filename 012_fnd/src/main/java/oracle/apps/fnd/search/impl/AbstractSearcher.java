package oracle.apps.fnd.search.impl;

import java.util.HashMap;
import java.util.Map;

import oracle.apps.fnd.search.HitsMetaData;
import oracle.apps.fnd.search.Searcher;

/**
 * <p/>
 * Base Searcher that keeps the hits metadata and the filters added so far.
 *
 * @see oracle.apps.fnd.search.Searcher
 */
public abstract class AbstractSearcher implements Searcher {
    /**
     * Resource information
     */
    public static final String RCS_ID = "$Header: AbstractSearcher.java 120.3.12010000.3 2009/04/14 12:26:31 jdoe ship $";

    private HitsMetaDataImpl hmd = new HitsMetaDataImpl();
    private HashMap Filters = new HashMap();



    public HitsMetaData getHitsMetaData() {
        return hmd;
    }

    /**
     * Filters accumulate across calls, and a later entry replaces an earlier one with the same
     * key. The whole accumulated map is passed to the metadata each time.
     */
    protected void addFilters(Map filters){
         Filters.putAll(filters);
         hmd.setFilters(Filters);

    }


}
