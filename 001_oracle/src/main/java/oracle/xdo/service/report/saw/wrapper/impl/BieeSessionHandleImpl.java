package oracle.xdo.service.report.saw.wrapper.impl;

import oracle.bi.web.jaxwsutils.BIPSSessionsCache;
import oracle.xdo.service.report.saw.wrapper.BieeSessionHandle;

/**
 * BIEE session handle wrapper implmentation for OBI EE SOAP API.
 * The objects of this object contain cached session
 */
public class BieeSessionHandleImpl 
  implements BieeSessionHandle
{
  /**
   * Every method delegates here without a null check, so the constructor needs a non-null handle.
   */
  private BIPSSessionsCache.SessionHandle session = null;
  
  /**
   * Creates an instance of the BIEE session wrapper
   * @param aSessionHandle BIEE session handle
   */
  public BieeSessionHandleImpl(BIPSSessionsCache.SessionHandle aSessionHandle)
  {
    session = aSessionHandle;
  }
  
  public void close() 
  {
    session.close();
  }

  public void close(Exception aReason) 
  {
    // Passes the failure reason on to the underlying handle when closing.
    session.close(aReason);
  }

  public String  getSessionID() {
    return session.getSessionID();
  }
}
