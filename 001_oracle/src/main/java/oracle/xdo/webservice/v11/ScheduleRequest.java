package oracle.xdo.webservice.v11;

/**
 * A bean of the messages of the report web services.
 */
public class ScheduleRequest extends oracle.xdo.webservice.v2.scheduler.ScheduleRequest
{

  public ScheduleRequest()
  {
  }
}
