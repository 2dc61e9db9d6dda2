/*
 * Stand-in for the maker's enterprise search server client, which is not served. The server is not
 * rebuilt: the administration client registers the suite's sources (each with the feed that hands
 * over its documents, and a schedule of the same name) and data groups in the small index kept for
 * the server at its address (SearchIndex), crawls a source when its schedule is started, and
 * merges the index. Only the members that the project's files call.
 */
package oracle.search.admin.ws.client;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import oracle.search.query.webservice.client.SearchIndex;

/** The client of the search server's administration service. */
public class SearchAdminClient
{
  private String endpoint;
  private boolean maintainSession;
  private String user;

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

  /** The server's index, once an administrator is signed in. */
  private SearchIndex index()
  {
    if (user == null)
      throw new IllegalStateException("No administrator is signed in at " + endpoint);
    return SearchIndex.at(endpoint);
  }

  /** Signs the administrator in; the server keeps no passwords of its own. */
  public void login(String user, String password)
  {
    if (user == null || user.length() == 0)
      throw new IllegalStateException("No administrator is given for " + endpoint);
    SearchIndex.at(endpoint);
    this.user = user;
  }

  /** Ends the administrator's session. */
  public void logout()
  {
    user = null;
  }

  /** Registers (or replaces) a source whose feed hands over its documents when it is crawled. */
  public void createSource(String name, Callable<String> feed)
  {
    index().putSource(name, feed);
  }

  /** Makes (or replaces) a data group of the given sources or groups. */
  public void createDataGroup(String name, String[] members)
  {
    index().putGroup(name, members);
  }

  /** The schedules (one per source, of its name) whose name holds the filter (all when null). */
  public Schedule[] getSchedules(String filter)
  {
    List<Schedule> list = new ArrayList<Schedule>();
    for (String source : index().getSources())
    {
      Schedule schedule = new Schedule();
      schedule.setName(source);
      schedule.setAssignedSources(new String[] { source });
      schedule.setCurrentStatus(getScheduleStatus(source, null));
      list.add(schedule);
    }
    return list.toArray(new Schedule[list.size()]);
  }

  public ScheduleStatus getScheduleStatus(String schedule, String locale)
  {
    SearchIndex index = index();
    if (!index.getSources().contains(schedule))
      throw new IllegalArgumentException("There is no schedule " + schedule + " at " + endpoint);
    ScheduleStatus status = new ScheduleStatus();
    String failure = index.getFailure(schedule);
    status.setStatus(failure == null ? "Scheduled" : "Failed");
    status.setTranslatedStatus(status.getStatus());
    status.setErrorLog(failure);
    status.setLastCrawled(index.getLastCrawled(schedule));
    return status;
  }

  /** Crawls the schedule's source now; the crawl ends before this returns. */
  public void startSchedule(String schedule)
  {
    try
    {
      index().crawl(schedule);
    }
    catch (Exception e)
    {
      throw new IllegalStateException("The crawl of " + schedule + " failed: " + e, e);
    }
  }

  /** A crawl ends before its start returns, so no crawl is running to stop. */
  public void stopSchedule(String schedule)
  {
    throw new IllegalStateException("No crawl of " + schedule + " is running at " + endpoint);
  }

  public void optimizeIndexNow()
  {
    try
    {
      index().optimize();
    }
    catch (java.io.IOException e)
    {
      throw new IllegalStateException(e);
    }
  }

  public int getEstimatedIndexFragmentation()
  {
    try
    {
      return index().getFragmentation();
    }
    catch (java.io.IOException e)
    {
      throw new IllegalStateException(e);
    }
  }
}
