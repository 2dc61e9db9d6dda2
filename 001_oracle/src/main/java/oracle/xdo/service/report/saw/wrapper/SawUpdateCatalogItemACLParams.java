package oracle.xdo.service.report.saw.wrapper;

/**
 * An object of the analytics server's web services, the same for every server version.
 */
public interface SawUpdateCatalogItemACLParams
{
  public boolean isRecursive();

  public void setRecursive(boolean value);

  public Object getUpdateCatalogItemACLParams();
}
