package oracle.as.management.rds.server;

public class ManagementReportFactory {

  /**
   * Return a new instance of ManagementReportImpl.
   */
  public static ManagementReport getInstance() {
    // Each call builds a new ManagementReportImpl; nothing is cached or shared.
    return new ManagementReportImpl();
  }

}
