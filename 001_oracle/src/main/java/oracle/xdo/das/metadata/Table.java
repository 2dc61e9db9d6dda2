package oracle.xdo.das.metadata;

import java.util.ArrayList;

/**
 * A table of a subject area: its name, display name and child tables.
 */
public interface Table
{
  public String getName();

  public String getDisplayName();

  public void addChildTables(ArrayList<Table> tbls);
}
