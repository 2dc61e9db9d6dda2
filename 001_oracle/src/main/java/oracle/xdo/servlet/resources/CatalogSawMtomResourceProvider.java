package oracle.xdo.servlet.resources;

import oracle.xdo.service.report.saw.SawUtil;
import oracle.xdo.servlet.data.SawDataSource;

/**
 * The analytics server's catalog in the catalog layout (each item in a folder named like it
 * without its extension), reached as the server's own provider reaches it: through the pooled
 * catalog, security and session clients of the repository's data source.
 */
public class CatalogSawMtomResourceProvider extends StructuredSawMtomResourceProvider
{
  public CatalogSawMtomResourceProvider(SawDataSource datasource)
  {
    super(datasource);
    setCatalogService(SawUtil.getPooledSawRepositoryCatalogService());
    setSecurityService(SawUtil.getPooledSawRepositorySecurityService());
    setSessionService(SawUtil.getPooledSawRepositorySessionService());
  }
}
