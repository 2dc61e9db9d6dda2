/*
 * Pools DiscoService instances, at most DiscoConstant.MAX_SERVICES, all built from the one
 * version, endpoint and admin account recorded by init. DiscoUtil keeps one pool per distinct
 * settings set and calls init right after construction.
 */
package oracle.xdo.service.report.disco;

import oracle.xdo.common.log.Logger;
import oracle.xdo.service.util.ServicePool;

public class DiscoServicePool extends ServicePool {

  protected String m_version;
  protected String m_soapEndpoint;
  protected String m_username;
  protected String m_password;

  public DiscoServicePool()
  {
    super(DiscoConstant.MAX_SERVICES);
  }

  public void init(String ver, String endpoint, String admUser,
      String admPwd)
  {
    m_version = ver;
    m_soapEndpoint = endpoint;
    m_username = admUser;
    m_password = admPwd;
  }

  /**
   * A failure is logged and yields null instead of an exception.
   */
  public Object createNewServiceInstance()
  {
    DiscoService service = null;
    try {
      service = DiscoServiceFactory.getInstance().createService(
        m_version,
        m_soapEndpoint,
        m_username,
        m_password
      );
    }
    catch (Exception e) {
      Logger.log("Exception while creating new service instance: " +
          e.getMessage(), Logger.STATEMENT);
      Logger.log(e);
    }
    return service;
  }

  /**
   * Releasing needs no per-instance cleanup here.
   */
  public void unregisterServiceInstance(Object service)
  {
  }

}
