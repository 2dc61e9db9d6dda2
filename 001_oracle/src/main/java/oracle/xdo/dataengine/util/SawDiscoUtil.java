package oracle.xdo.dataengine.util;

import java.util.ArrayList;
import java.util.List;

import oracle.xdo.XDOException;
import oracle.xdo.dataengine.datasource.plugin.disco.DiscoConnection;
import oracle.xdo.service.report.disco.DiscoService;
import oracle.xdo.service.report.disco.DiscoUtil;
import oracle.xdo.service.report.disco.wrapper.SessionKey;

/**
 * Reads the parameters of a worksheet from the disco server, in a session of its own.
 */
public class SawDiscoUtil
{
  /**
   * The worksheet's parameters (disco wrapper Parameters); an empty list when it has none.
   */
  public static List getDiscoParameters(DiscoConnection dc, String worksheetPath)
    throws XDOException
  {
    DiscoService service = DiscoUtil.getPooledDiscoService(dc);
    SessionKey key = null;
    try
    {
      key = service.getSessionKey(dc.getXdoUsername());
      List params = service.getParameters(key, worksheetPath);
      return params != null ? params : new ArrayList();
    }
    finally
    {
      if (key != null)
        service.logout(key);
      DiscoUtil.releaseFromPool(service);
    }
  }
}
