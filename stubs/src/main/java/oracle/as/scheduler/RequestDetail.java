/*
 * Stand-in for the enterprise scheduler of the application server, which is not served:
 * what the runtime knows of one request.
 */
package oracle.as.scheduler;

import java.io.Serializable;
import java.util.Calendar;

public class RequestDetail implements Serializable
{
  private State mState;
  private RequestParameters mParameters;
  private Calendar mScheduledTime;
  private Calendar mEndTime;
  private Schedule mSchedule;

  public RequestDetail(State state, RequestParameters parameters, Calendar scheduledTime,
    Calendar endTime, Schedule schedule)
  {
    mState = state;
    mParameters = parameters;
    mScheduledTime = scheduledTime;
    mEndTime = endTime;
    mSchedule = schedule;
  }

  public State getState()
  {
    return mState;
  }

  public RequestParameters getParameters()
  {
    return mParameters;
  }

  public Calendar getScheduledTime()
  {
    return mScheduledTime;
  }

  public Calendar getEndTime()
  {
    return mEndTime;
  }

  public Schedule getSchedule()
  {
    return mSchedule;
  }
}
