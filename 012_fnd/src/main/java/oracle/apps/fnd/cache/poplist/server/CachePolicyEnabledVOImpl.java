package oracle.apps.fnd.cache.poplist.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * CachePolicyEnabledVOImpl - View Object Implementation
 */
public class CachePolicyEnabledVOImpl extends OAViewObjectImpl
{
  /**
   * All behaviour comes from OAViewObjectImpl; this class only gives the view object its own type.
   */
  public static final String RCS_ID = "$Header: CachePolicyEnabledVOImpl.java 120.0 2005/05/07 08:13:50 appldev noship $";

  /**
   * This is the default constructor (do not remove).
   */
  public CachePolicyEnabledVOImpl()
  {
  }
}
