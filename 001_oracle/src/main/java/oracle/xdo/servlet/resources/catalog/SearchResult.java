package oracle.xdo.servlet.resources.catalog;

import java.util.List;

/**
 * The catalog objects a search found, and how many matched in all.
 */
public interface SearchResult
{
  List<CatalogObject> getResults();

  int getTotalResults();
}
