/*
 * Stand-in for the maker's enterprise search server client, which is not served. The search server
 * itself is not rebuilt: the clients answer from a small index in this process (SearchIndex). Only
 * the members that the project's files call.
 */
package oracle.search.query.webservice.client;

/** A value object of the search server's interface. */
public class DataGroup
{
  private String groupName;
  private String groupID;

  public DataGroup()
  {
  }

  public String getGroupName()
  {
    return groupName;
  }

  public void setGroupName(String groupName)
  {
    this.groupName = groupName;
  }

  public String getGroupID()
  {
    return groupID;
  }

  public void setGroupID(String groupID)
  {
    this.groupID = groupID;
  }
}
