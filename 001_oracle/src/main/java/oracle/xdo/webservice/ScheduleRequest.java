package oracle.xdo.webservice;

/**
 * A bean of the messages of the report web services.
 */
public class ScheduleRequest implements java.io.Serializable
{

  public ScheduleRequest()
  {
  }
}
