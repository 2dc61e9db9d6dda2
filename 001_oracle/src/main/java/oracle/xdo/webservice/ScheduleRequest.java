package oracle.xdo.webservice;

/**
 * A value object of the web services.
 */
public class ScheduleRequest implements java.io.Serializable
{

  public ScheduleRequest()
  {
  }
}
