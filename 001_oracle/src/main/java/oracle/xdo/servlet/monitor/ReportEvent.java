package oracle.xdo.servlet.monitor;

/**
 * An event that belongs to a report.
 */
public interface ReportEvent extends XDOEvent
{
  public String getReportName();
}
