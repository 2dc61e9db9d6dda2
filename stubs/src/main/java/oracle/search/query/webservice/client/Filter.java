/*
 * Stand-in for the maker's enterprise search server client, which is not served. The search server
 * itself is not rebuilt: the clients answer from a small index in this process (SearchIndex). Only
 * the members that the project's files call.
 */
package oracle.search.query.webservice.client;

/** A value object of the search server's interface. */
public class Filter
{
  private Integer attributeId;
  private String attributeType;
  private String operator;
  private String attributeValue;

  public Filter()
  {
  }

  public Integer getAttributeId()
  {
    return attributeId;
  }

  public void setAttributeId(Integer attributeId)
  {
    this.attributeId = attributeId;
  }

  public String getAttributeType()
  {
    return attributeType;
  }

  public void setAttributeType(String attributeType)
  {
    this.attributeType = attributeType;
  }

  public String getOperator()
  {
    return operator;
  }

  public void setOperator(String operator)
  {
    this.operator = operator;
  }

  public String getAttributeValue()
  {
    return attributeValue;
  }

  public void setAttributeValue(String attributeValue)
  {
    this.attributeValue = attributeValue;
  }
}
