/*
 * Holds the paging counts, hits and query exceptions of one BI Search; they are set through the
 * setters while a response is parsed and read through the getters. Both list setters store an
 * empty list for null or empty input and an unmodifiable view otherwise. As a result, the list
 * getters never return null and callers cannot change the lists through them.
 */
package oracle.xdo.service.report.saw;

import java.util.Collections;
import java.util.List;

/**
 * <p>Title: BiSearchResultsImpl</p>
 * <p>Description: The implementation of BiSearchResult.</p>
 */
public class BiSearchResultsImpl implements BiSearchResults {

    /**
     * The total pages.
     */
    private int totalPages      = 0;
    
    /**
     * The total hits.
     */
    private int totalHits       = 0;
    
    /**
     * The hits per page.
     */
    private int hitsPerPage     = 0;
    
    /**
     * The BI Search hits.
     */
    private List<BiSearchHit> biSearchHits = Collections.emptyList();
    
    /**
     * The exception list.
     */
    private List<BISearchQueryException> biSearchException = Collections.emptyList();
    
    
    public int getTotalPages() {
        return totalPages;
    }

    public int getTotalHits() {
        return totalHits;
    }

    public int getHitsPerPage() {
        return hitsPerPage;
    }
    
    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
    
    public void setTotalHits(int totalHits) {
        this.totalHits = totalHits;
    }

    public void setHitsPerPage(int hitsPerPage) {
        this.hitsPerPage = hitsPerPage;
    }

    public List<BiSearchHit> getBiSearchHits() {
        return biSearchHits;
    }
    
    public void setBiSearchHits(List<BiSearchHit> biSearchHits) {
        if (biSearchHits != null && biSearchHits.size() > 0) {
            // The view wraps the caller's list rather than copying it, so later additions to that
            // list also appear here.
            this.biSearchHits = Collections.unmodifiableList(biSearchHits);
        } else {
            this.biSearchHits = Collections.emptyList();
        }
    }

    public List<BISearchQueryException> getExceptions() {
        return biSearchException;
    }

    public void setExceptions(List<BISearchQueryException> exceptions) {
        if (exceptions != null && exceptions.size() > 0) {
            this.biSearchException = Collections.unmodifiableList(exceptions);
        } else {
            this.biSearchException = Collections.emptyList();
        }
    }
}
