/*
 * Stand-in for the maker's business entity service framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.az.fwk.server;

/** One criterion of a search of a business entity: an attribute, an operator and a bound value. */
public class BEVOCriteriaElement
{
  private final String parameterName;
  private String attributeName;
  private final String operator;
  private final Object value;

  public BEVOCriteriaElement(String parameterName, String attributeName, String operator, Object value)
  {
    this.parameterName = parameterName;
    this.attributeName = attributeName;
    this.operator = operator;
    this.value = value;
  }

  public String getParameterName()
  {
    return parameterName;
  }

  public String getAttributeName()
  {
    return attributeName;
  }

  public void setAttributeName(String attributeName)
  {
    this.attributeName = attributeName;
  }

  public Object getValue()
  {
    return value;
  }

  /** The condition on the attribute, with the value as a bind variable. */
  public String getWhereClause()
  {
    return attributeName + " " + operator + " :" + parameterName;
  }
}
