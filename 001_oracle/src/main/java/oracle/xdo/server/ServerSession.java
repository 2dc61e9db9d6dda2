/*
 * Declares a user's session on the report catalog: creating, listing and deleting folders,
 * checking that a path exists, creating, committing, reading and deleting reports, building report
 * requests, and reaching the layout manager, its session token and logout.
 */
package oracle.xdo.server;

import oracle.xdo.servlet.resources.catalog.Report;

public interface ServerSession
{
  public void commitReport(String reportAbsPath, ReportDefinition definition) throws ServerException;

  public void createFolder(String folderAbsPath) throws ServerException;

  public ReportDefinition createReportDefinition(String dataModelURL);

  public ReportRequest createReportRequest(String reportAbsPath);

  public void deleteFolder(String folderAbsPath) throws ServerException;

  public void deleteReport(String reportAbsPath) throws ServerException;

  public boolean exists(String absPath);

  public LayoutManager getLayoutManager();

  /**
   * The return type is spelled out in full because the imported Report is the catalog class, not
   * this package's Report.
   */
  public oracle.xdo.server.Report getReport(String reportAbsPath) throws ReportException;

  public ReportDefinition getReportDefinition(String reportAbsPath) throws ReportException;

  public String getSessionToken();

  public Item[] listFolderChildren(String folderAbsPath);

  public void logout();
}
