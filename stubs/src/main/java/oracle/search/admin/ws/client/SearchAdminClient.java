/*
 * Stand-in for the maker's enterprise search server client, which is not served. The search server
 * itself is not rebuilt: the client holds what it is given, and its calls to the server fail with
 * an IllegalStateException naming the endpoint. Only the members that the project's files call.
 */
package oracle.search.admin.ws.client;

/** The client of the search server's administration service. */
public class SearchAdminClient
{
  private String endpoint;
  private boolean maintainSession;

  public SearchAdminClient()
  {
  }

  public void setEndpoint(String endpoint)
  {
    this.endpoint = endpoint;
  }

  public void setMaintainSession(boolean maintainSession)
  {
    this.maintainSession = maintainSession;
  }

  private IllegalStateException unavailable()
  {
    return new IllegalStateException("No search server answers at " + endpoint);
  }

  public void login(String user, String password)
  {
    throw unavailable();
  }

  public Schedule[] getSchedules(String filter)
  {
    throw unavailable();
  }

  public ScheduleStatus getScheduleStatus(String schedule, String locale)
  {
    throw unavailable();
  }

  public void startSchedule(String schedule)
  {
    throw unavailable();
  }

  public void stopSchedule(String schedule)
  {
    throw unavailable();
  }

  public void optimizeIndexNow()
  {
    throw unavailable();
  }

  public int getEstimatedIndexFragmentation()
  {
    throw unavailable();
  }
}
