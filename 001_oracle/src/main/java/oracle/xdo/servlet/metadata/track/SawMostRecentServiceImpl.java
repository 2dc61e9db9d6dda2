package oracle.xdo.servlet.metadata.track;

import oracle.xdo.service.report.saw.wrapper.SawSessionService;
import oracle.xdo.servlet.data.SawDataSource;

/**
 * The most-recent service of a server whose catalog is the analytics server's.
 */
public class SawMostRecentServiceImpl extends MostRecentServiceImpl
{
  private SawSessionService m_sessionService;
  private SawDataSource m_datasource;

  public void setSessionService(SawSessionService sessionService)
  {
    m_sessionService = sessionService;
  }

  public void setDatasource(SawDataSource datasource)
  {
    m_datasource = datasource;
  }
}
