/*
 * Stand-in for the maker's CRM foundation library (resources and cache framework), which is not
 * served: only the members that the project's files call.
 */
package oracle.apps.jtf.cache.generic;

/** How a cache component keeps its values. */
public class CacheComponentPolicy
{
  private boolean enabled = true;
  private boolean distributed;
  private long timeToLive = -1;
  private boolean preLoadEnabled;
  private boolean allowNull;
  private boolean statisticsEnabled;

  public boolean isEnabled()
  {
    return enabled;
  }

  public void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }

  public void setDistributed(boolean distributed)
  {
    this.distributed = distributed;
  }

  public long getTimeToLive()
  {
    return timeToLive;
  }

  public void setTimeToLive(long timeToLive)
  {
    this.timeToLive = timeToLive;
  }

  public void setPreLoadEnabled(boolean preLoadEnabled)
  {
    this.preLoadEnabled = preLoadEnabled;
  }

  public boolean isAllowNull()
  {
    return allowNull;
  }

  public void setAllowNull(boolean allowNull)
  {
    this.allowNull = allowNull;
  }

  public void setStatisticsEnabled(boolean statisticsEnabled)
  {
    this.statisticsEnabled = statisticsEnabled;
  }
}
