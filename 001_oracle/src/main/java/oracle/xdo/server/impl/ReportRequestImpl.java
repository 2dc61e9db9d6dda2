package oracle.xdo.server.impl;

import oracle.xdo.server.ReportRequest;
import oracle.xdo.servlet.APIRequest;

/**
 * The request of a report made through the server API: an API request for one report's absolute
 * path, so that it can also be handed to the servlet layer.
 */
public class ReportRequestImpl extends APIRequest implements ReportRequest
{
  public ReportRequestImpl(String reportAbsPath)
  {
    super();
    setReportAbsPath(reportAbsPath);
  }
}
