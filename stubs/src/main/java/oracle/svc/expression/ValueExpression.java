/*
 * Stand-in for the maker's service data objects library, which is not served:
 * only the members that the project's files call.
 */
package oracle.svc.expression;

/** A condition of one attribute against one value. */
public class ValueExpression
{
  private final String attribute;
  private final String operator;
  private final Object value;

  public ValueExpression(String attribute, String operator, Object value)
  {
    this.attribute = attribute;
    this.operator = operator;
    this.value = value;
  }

  public String getAttribute()
  {
    return attribute;
  }

  public String getOperator()
  {
    return operator;
  }

  public Object getValue()
  {
    return value;
  }
}
