package oracle.xdo.das.metadata;

/**
 * An attribute (column) of a dimension, with its data type.
 */
public interface DimensionAttribute
{
  /**
   * The data types of an attribute.
   */
  public enum Type
  {
    Text, Number, Date
  }

  public String getName();

  public String getDisplayName();

  public Type getType();

  public boolean isAggregatable();
}
