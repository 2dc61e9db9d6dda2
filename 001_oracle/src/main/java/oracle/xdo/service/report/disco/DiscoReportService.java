/*
 * A ReportService subclass adding nothing; construction only runs the superclass constructor.
 */
package oracle.xdo.service.report.disco;

import oracle.xdo.service.report.ReportService;

public class DiscoReportService extends ReportService {

  public DiscoReportService() throws Exception
  {
    super();
  }
}
