/*
 * A view object class that adds no query logic of its own, so querying and row handling come from
 * the inherited OAViewObjectImpl.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class BusinessEventsVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID="$Header: BusinessEventsVOImpl.java 120.0 2005/05/07 08:36:04 appldev noship $";
  /**
   * Evaluated once at class load, registering the header string with VersionInfo under this
   * package name.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");

  /**
   * 
   * This is the default constructor (do not remove)
   */
  public BusinessEventsVOImpl() 
  {
  }


}
