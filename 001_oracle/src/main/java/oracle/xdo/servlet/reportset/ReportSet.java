package oracle.xdo.servlet.reportset;

import java.util.Vector;

/**
 * A set of reports scheduled together, with the parameters they share.
 */
public interface ReportSet
{
  /** The member reports, as MemberReport objects. */
  public Vector getReports();

  /** The set's parameters that member report parameters map to, as Parameter objects. */
  public Vector getReportSetCommonParameters();
}
