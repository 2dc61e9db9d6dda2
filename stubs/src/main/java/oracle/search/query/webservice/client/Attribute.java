/*
 * Stand-in for the maker's enterprise search server client, which is not served. The search server
 * itself is not rebuilt: the clients answer from a small index in this process (SearchIndex). Only
 * the members that the project's files call.
 */
package oracle.search.query.webservice.client;

/** A value object of the search server's interface. */
public class Attribute
{
  private String name;
  private Integer id;

  public Attribute()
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

  public Integer getId()
  {
    return id;
  }

  public void setId(Integer id)
  {
    this.id = id;
  }
}
