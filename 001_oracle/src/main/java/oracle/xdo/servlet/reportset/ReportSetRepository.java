package oracle.xdo.servlet.reportset;

import oracle.xdo.servlet.CreateException;

/**
 * Reads report sets from the catalog.
 */
public class ReportSetRepository
{
  private ReportSetRepository()
  {
  }

  /** The report set defined at the absolute catalog path. */
  public static ReportSet getReportSet(String absPath) throws CreateException
  {
    return new ReportSetImpl(absPath);
  }
}
