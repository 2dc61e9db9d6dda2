package oracle.xdo.service.report;

/**
 * The report service that the Excel template's web-service calls name; it starts as every
 * service does, on the server's configuration and security handler.
 */
public class ReportService extends ServiceBase {

  public ReportService() throws Exception
  {
    super();
  }
}
