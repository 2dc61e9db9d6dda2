/*
 * Stand-in for the maker's service data objects library, which is not served:
 * only the members that the project's files call.
 */
package oracle.svc.expression;

import java.util.ArrayList;
import java.util.List;

import oracle.svc.DataObjectImpl;

/** A filter of a service query: the conditions added to it, all of which must hold. */
public class ExpressionFilter extends DataObjectImpl
{
  private final List<Object> expressions = new ArrayList<Object>();

  public ExpressionFilter()
  {
  }

  public ValueExpression addValueExpression(String attribute, String operator, Object value)
  {
    ValueExpression e = new ValueExpression(attribute, operator, value);
    expressions.add(e);
    return e;
  }

  public MultiValueExpression addMultiValueExpression(String attribute, String operator, List values)
  {
    MultiValueExpression e = new MultiValueExpression(attribute, operator, values);
    expressions.add(e);
    return e;
  }

  public List<Object> getExpressions()
  {
    return expressions;
  }
}
