/*
 * Stand-in for the maker's enterprise search server client, which is not served. The search server
 * itself is not rebuilt: the clients answer from a small index in this process (SearchIndex). Only
 * the members that the project's files call.
 */
package oracle.search.admin.ws.client;

/** A value object of the search server's interface. */
public class ScheduleStatus
{
  private String translatedStatus;
  private String errorLog;
  private java.util.Calendar lastCrawled;
  private java.util.Calendar nextCrawl;
  private String status;

  public ScheduleStatus()
  {
  }

  public String getTranslatedStatus()
  {
    return translatedStatus;
  }

  public void setTranslatedStatus(String translatedStatus)
  {
    this.translatedStatus = translatedStatus;
  }

  public String getErrorLog()
  {
    return errorLog;
  }

  public void setErrorLog(String errorLog)
  {
    this.errorLog = errorLog;
  }

  public java.util.Calendar getLastCrawled()
  {
    return lastCrawled;
  }

  public void setLastCrawled(java.util.Calendar lastCrawled)
  {
    this.lastCrawled = lastCrawled;
  }

  public java.util.Calendar getNextCrawl()
  {
    return nextCrawl;
  }

  public void setNextCrawl(java.util.Calendar nextCrawl)
  {
    this.nextCrawl = nextCrawl;
  }

  public String getStatus()
  {
    return status;
  }

  public void setStatus(String status)
  {
    this.status = status;
  }
}
