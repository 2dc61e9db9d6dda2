package oracle.apps.fnd.cache.poplist.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * CacheStatisticsCollectionVOImpl - View Object Implementation
 */

public class CacheStatisticsCollectionVOImpl extends OAViewObjectImpl
{

  /**
   * All behaviour comes from OAViewObjectImpl; this class only gives the view object its own type.
   */
  public static final String RCS_ID = "$Header: CacheStatisticsCollectionVOImpl.java 120.0 2005/08/29 12:25:18 appldev noship $";

  /**
   * This is the default constructor (do not remove).
   */
  public CacheStatisticsCollectionVOImpl()
  {
  }
}
