/*
 * Stand-in for the maker's enterprise search server client, which is not served. The search server
 * itself is not rebuilt: the client holds what it is given, and its calls to the server fail with
 * an IllegalStateException naming the endpoint. Only the members that the project's files call.
 */
package oracle.search.query.webservice.client;

/** A value object of the search server's interface. */
public class CustomAttribute
{
  private String name;
  private Object value;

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

  public Object getValue()
  {
    return value;
  }

  public void setValue(Object value)
  {
    this.value = value;
  }
}
