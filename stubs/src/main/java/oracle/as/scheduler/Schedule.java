/*
 * Stand-in for the enterprise scheduler of the application server, which is not served:
 * a named schedule made of a recurrence.
 */
package oracle.as.scheduler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Schedule implements Serializable
{
  private static final int MAX_OCCURRENCES = 1000;

  private String mName;
  private String mDescription;
  private Recurrence mRecurrence;

  public Schedule(String name, String description, Recurrence recurrence)
  {
    mName = name;
    mDescription = description;
    mRecurrence = recurrence;
  }

  public Recurrence getRecurrence()
  {
    return mRecurrence;
  }

  /**
   * The times the schedule fires from start to end (at most the first 1000 when there is no
   * end), stepping by the recurrence from its start date, or from start when it has none.
   */
  public List<Calendar> list(Calendar start, Calendar end)
  {
    List<Calendar> times = new ArrayList<Calendar>();
    Calendar c = (Calendar)(mRecurrence.getStartDate() != null ? mRecurrence.getStartDate() : start).clone();
    int field = mRecurrence.field();
    int step = mRecurrence.interval();
    while(times.size() < MAX_OCCURRENCES && (end == null || !c.after(end)))
    {
      if(!c.before(start))
        times.add((Calendar)c.clone());
      c.add(field, step);
    }
    return times;
  }
}
