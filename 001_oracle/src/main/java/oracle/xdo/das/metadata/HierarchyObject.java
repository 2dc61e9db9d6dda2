package oracle.xdo.das.metadata;

import java.util.ArrayList;

/**
 * A hierarchy of a dimension: its generations.
 */
public interface HierarchyObject
{
  public void setName(String name);

  public String getName();

  public String getDisplayName();

  public void AddGeneration(Generation gen);

  public ArrayList<Generation> getGenerations();
}
