package oracle.xdo.das.Functions;

/**
 * An aggregate function applied to a column of a query.
 */
public interface FunctionSpec
{
  public FunctionSpec createFunctionSpec(String fieldName, int type);

  public String getFieldName();

  public int getType();
}
