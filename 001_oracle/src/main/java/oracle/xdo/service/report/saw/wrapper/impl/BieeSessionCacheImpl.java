package oracle.xdo.service.report.saw.wrapper.impl;

import oracle.bi.web.jaxwsutils.BIPSSessionsCache;
import oracle.xdo.service.report.saw.wrapper.BieeSessionCache;
import oracle.xdo.service.report.saw.wrapper.BieeSessionException;
import oracle.xdo.service.report.saw.wrapper.BieeSessionHandle;

/**
 * Implements the object that defines cache wrapper by OBI EE
 * 
 */
public class BieeSessionCacheImpl 
  implements BieeSessionCache 
{
  private BIPSSessionsCache cache = null;
  
  /**
   * Creates an instance of the BIEE session cache wrapper
   * @param aCache BIPS session cache interface
   */
  public BieeSessionCacheImpl(BIPSSessionsCache aCache)
  {
    cache = aCache;
  }
  /**
   * Obtains session handle object
   * @return BIEE session handle
   * @throws BieeSessionException
   */
  public BieeSessionHandle getSession() throws BieeSessionException
  {
    try {
      // Any failure from the underlying cache, checked or unchecked, is rethrown as
      // BieeSessionException with the original cause kept.
      return new BieeSessionHandleImpl(cache.getSession());
    }
    catch (Exception e) {
      throw new BieeSessionException(e);
    }
  }
  /**
   * Obtains session handle having the defined affinity server ID
   * @param aServerID
   * @return BIEE session hanlder
   * @throws BieeSessionException
   */
  public BieeSessionHandle  getSessionWithServerHint(String aServerID) throws BieeSessionException
  {
    // A null or empty server ID carries no affinity hint, so the request falls back to an ordinary
    // session from the cache.
    if (aServerID!=null && aServerID.length()>0) {
      try {
        return new BieeSessionHandleImpl(cache.getSessionWithServerHint(aServerID));
      }
      catch (Exception e) {
        // The server ID goes into the message so the failing affinity target shows up alongside
        // the cause.
        throw new BieeSessionException("Server id: " + aServerID + "; message: "  + e.getMessage(),e);
      }
    }
    return getSession();
  }
  /**
   * Shutdows the BIEE session cache
   */
  public void shutdown()
  {
    cache.shutdown();
  }
}
