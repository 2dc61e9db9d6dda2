/*
 * Stand-in for the maker's service data objects library, which is not served:
 * only the members that the project's files call.
 */
package oracle.svc.expression;

import java.util.List;

/** A condition of one attribute against a list of values. */
public class MultiValueExpression
{
  private final String attribute;
  private final String operator;
  private final List values;

  public MultiValueExpression(String attribute, String operator, List values)
  {
    this.attribute = attribute;
    this.operator = operator;
    this.values = values;
  }

  public String getAttribute()
  {
    return attribute;
  }

  public String getOperator()
  {
    return operator;
  }

  public List getValues()
  {
    return values;
  }
}
