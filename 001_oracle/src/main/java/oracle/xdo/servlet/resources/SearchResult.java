package oracle.xdo.servlet.resources;

import java.util.List;

/**
 * The resources a search found, and how many matched in all.
 */
public interface SearchResult
{
  public List<Resource> getResources();

  public int getTotalResults();
}
