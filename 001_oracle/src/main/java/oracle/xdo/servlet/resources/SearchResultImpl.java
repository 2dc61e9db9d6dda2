package oracle.xdo.servlet.resources;

import java.util.Collections;
import java.util.List;

/**
 * Implementation of <code>SearchResult</code>. This implementation is 
 * immutable.
 *
 */
public class SearchResultImpl implements SearchResult {
  
    /** Total number of search results */ 
    private int totalResult = 0;
   
    /** Only the search results, returned in this object */
    private List<Resource> resources = Collections.emptyList();
    
    /**
     * Creates a <code>SearchResultImpl</code>.
     * @param totalResult total number of search results
     * @param resources snapshot of resources, that satisfied the search request.
     */
    public SearchResultImpl(int totalResult, List<Resource> resources) {
        // This value is not checked against the list size. It counts all matches, so it may be
        // larger than the number of returned resources.
        this.totalResult = totalResult;
        // A null list keeps the shared empty list, so getResources never returns null.
        if (resources != null) {
            // unmodifiableList wraps the list without copying it. Readers cannot change it, but
            // later changes the constructor's caller makes to its own list still show through.
            this.resources =  Collections.unmodifiableList(resources);
        }
    }
    
    /**
     * Gets a list with resources that satisfied the search request
     * @return a <code>List</code> with search results.
     */
    public List<Resource> getResources() {
        return resources;
    }

    /**
     * Gets the total number of search results.
     * @return the total number of search results
     */
    public int getTotalResults() {
        return totalResult;
    }
    
}
