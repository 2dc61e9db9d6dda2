package oracle.xdo.service.report.saw.wrapper;

/**
 * An object of the analytics server's web services, the same for every server version.
 */
public interface SawNameValuePair
{
  public String getName();

  public void setName(String name);

  public String getValue();

  public void setValue(String value);

  public Object getNameValuePair();
}
