package oracle.xdo.webservice.v11;

/**
 * Hands a schedule request of the v11 service to the scheduling service, which takes the v2
 * request: the v11 request is one.
 */
public class ScheduleRequestMapper
{
  public oracle.xdo.webservice.v2.scheduler.ScheduleRequest getScheduleRequest(ScheduleRequest request)
  {
    return request;
  }
}
