package oracle.xdo.das.query;

import java.util.ArrayList;

/**
 * A dimension on an edge of a data query, with its columns.
 */
public interface DimensionSpec
{
  public String getID();

  public String getName();

  public int getEdgeType();

  public int getLayerIndex();

  public void insertColumnID(String id, String genName, int genNum);

  public void removeColumnID(String id);

  public ArrayList<ColumnID> getColumnIDs();

  public int getColumnIDMap();
}
