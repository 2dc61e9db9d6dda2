package oracle.xdo.service.report.saw.wrapper;

/**
 * An object of the analytics server's web services, the same for every server version.
 */
public interface SawVariable
{
  public String getName();

  public Object getValue();

  public void setName(String value);

  public void setValue(Object value);

  public Object getVariable();
}
