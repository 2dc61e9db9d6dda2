package oracle.xdo.webservice;

/**
 * A value object of the web services.
 */
public class JobInfos implements java.io.Serializable
{

  public JobInfos()
  {
  }
}
