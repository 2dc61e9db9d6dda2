package oracle.xdo.servlet.resources.catalog;

import java.util.Collections;
import java.util.List;

/**
 * Impl class of the SearchResult resource.
 *
 * 
 */

public final class SearchResultImpl implements SearchResult {

    private int totalResult = 0;

    private List<CatalogObject> resources = Collections.emptyList();

    /**
   * Creates a SearchResult object using the <code>CatalogObject</code> list.
   *
   * @param totalResult <code>int</code> parameter specifying the number of catalog objects returned
   * @param resources <code>List</code> of
   *     <code>CatalogObject</code> objects as the array to keep the result.
   */
    public SearchResultImpl(int totalResult, List<CatalogObject> resources) {
        // Stored as given and not checked against the list size.
        this.totalResult = totalResult;
        if (resources != null) {
            // A read-only view, so later changes to the caller's list show through. A null list
            // keeps the empty list.
            this.resources = Collections.unmodifiableList(resources);
        }

    }

    // getter methods
    public List<CatalogObject> getResults() {
        return this.resources;
    }

    public int getTotalResults() {
        return this.totalResult;
    }


}
