package oracle.xdo.saw2bip.metadata.expression;

/**
 * A reference to a data object (group or element) of the business view, by its path.
 */
public interface DataObjectRef extends Expression
{
  public String getPath();
}
