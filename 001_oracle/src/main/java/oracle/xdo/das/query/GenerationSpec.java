package oracle.xdo.das.query;

/**
 * A generation (level) of a dimension in a query.
 */
public interface GenerationSpec
{
  public String getID();

  public String getName();

  public int getEdgeType();

  public int getLayerIndex();
}
