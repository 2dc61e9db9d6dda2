package oracle.xdo.service.report.saw.wrapper;

/**
 * An object of the analytics server's web services, the same for every server version.
 */
public interface SawReportRef
{
  public String getReportPath();

  public void setReportPath(String value);

  public String getReportXml();

  public void setReportXml(String value);

  public Object getReportRef();
}
