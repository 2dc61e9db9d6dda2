package oracle.xdo.service.report.saw.wrapper;

/**
 * An object of the analytics server's web services, the same for every server version.
 */
public interface SawUpdateACLParams
{
  public SawUpdateACLMode getUpdateFlag();

  public void setUpdateFlag(SawUpdateACLMode value);

  public Object getUpdateACLParams();
}
