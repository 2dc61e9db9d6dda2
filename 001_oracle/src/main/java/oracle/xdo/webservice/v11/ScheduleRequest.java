package oracle.xdo.webservice.v11;

/**
 * A value object of the web services.
 */
public class ScheduleRequest extends oracle.xdo.webservice.v2.scheduler.ScheduleRequest
{

  public ScheduleRequest()
  {
  }
}
