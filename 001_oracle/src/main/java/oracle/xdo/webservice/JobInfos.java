package oracle.xdo.webservice;

/**
 * A bean of the messages of the report web services.
 */
public class JobInfos implements java.io.Serializable
{

  public JobInfos()
  {
  }
}
