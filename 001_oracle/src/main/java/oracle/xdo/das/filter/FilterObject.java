/*
 * Declares one filter condition: an id, plus the hierarchy and generation (by name and number) it
 * targets.
 */
package oracle.xdo.das.filter;

/**
 * One condition of a filter.
 */
public interface FilterObject
{
  public FilterObject createFilterObject(String id, String hierName, String genName, int gen);

  public String getFilterID();

  public String getHierarchyName();

  public String getGenerationName();

  public int getGenerationNum();
}
