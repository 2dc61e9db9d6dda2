package oracle.xdo.servlet.metadata;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.CreateException;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportRepository;

/**
 * Gives the kept information about the reports of the repository, read from their definitions.
 */
public class MetaDataStore
{
  private MetaDataStore()
  {
  }

  /**
   * @return the information about the report at the path, or null if there is no such report
   */
  public static ReportMetaData getReportMetaData(String absPath)
  {
    ReportContext ctx;
    try
    {
      ctx = ReportRepository.getReport(absPath).getReportContext();
    }
    catch (CreateException e)
    {
      Logger.log(e, Logger.STATEMENT);
      return null;
    }
    ReportMetaData mdata = new ReportMetaData();
    mdata.online = "true".equalsIgnoreCase(ctx.getProperty(ReportContext.PROP_ONLINE));
    return mdata;
  }
}
