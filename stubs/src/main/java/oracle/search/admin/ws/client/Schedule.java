/*
 * Stand-in for the maker's enterprise search server client, which is not served. The search server
 * itself is not rebuilt: the clients answer from a small index in this process (SearchIndex). Only
 * the members that the project's files call.
 */
package oracle.search.admin.ws.client;

/** A value object of the search server's interface. */
public class Schedule
{
  private String[] assignedSources;
  private ScheduleStatus currentStatus;
  private String name;

  public Schedule()
  {
  }

  public String[] getAssignedSources()
  {
    return assignedSources;
  }

  public void setAssignedSources(String[] assignedSources)
  {
    this.assignedSources = assignedSources;
  }

  public ScheduleStatus getCurrentStatus()
  {
    return currentStatus;
  }

  public void setCurrentStatus(ScheduleStatus currentStatus)
  {
    this.currentStatus = currentStatus;
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }
}
