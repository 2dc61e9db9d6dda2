/*
 * Stand-in for the maker's enterprise search server client, which is not served. The search server
 * itself is not rebuilt: the clients answer from a small index in this process (SearchIndex). Only
 * the members that the project's files call.
 */
package oracle.search.query.webservice.client;

/** A value object of the search server's interface. */
public class CustomAttribute
{
  private String name;
  private String value;

  public CustomAttribute()
  {
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public String getValue()
  {
    return value;
  }

  public void setValue(String value)
  {
    this.value = value;
  }
}
