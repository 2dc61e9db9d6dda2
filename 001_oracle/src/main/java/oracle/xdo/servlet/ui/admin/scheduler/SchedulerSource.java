package oracle.xdo.servlet.ui.admin.scheduler;

/**
 * One scheduler the server can run with, as listed in Scheduler/schedulers.xml: its name
 * ("quartz", "ess") and the text shown for it.
 */
public class SchedulerSource
{
  private String mName;
  private String mDescription;

  public SchedulerSource(String name, String description)
  {
    mName = name;
    mDescription = description;
  }

  public String getName()
  {
    return mName;
  }

  public String getDescription()
  {
    return mDescription;
  }
}
