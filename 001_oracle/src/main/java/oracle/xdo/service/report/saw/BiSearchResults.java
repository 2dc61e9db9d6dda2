package oracle.xdo.service.report.saw;

import java.util.List;

/**
 * The result of a search of the analytics server's catalog: the hits, the paging counts and the
 * errors the search reported.
 */
public interface BiSearchResults {

    public int getTotalPages();

    public int getTotalHits();

    public int getHitsPerPage();

    public List<BiSearchHit> getBiSearchHits();

    public List<BISearchQueryException> getExceptions();
}
