package oracle.xdo.service.report.saw.wrapper;

/**
 * An object of the analytics server's web services, the same for every server version.
 */
public interface SawErrorInfo
{
  public String getCode();

  public void setCode(String code);

  public String getContext();

  public void setContext(String msg);

  public String getMessage();

  public void setMessage(String msg);

  public String getDetails();

  public void setDetails(String details);

  /** The version's own error object. */
  public Object getErrorInfo();
}
