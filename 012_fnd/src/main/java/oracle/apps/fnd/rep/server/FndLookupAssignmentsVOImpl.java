/*
 * Declares a view object that relies fully on OAViewObjectImpl; the only code it adds records its
 * version header with VersionInfo at class initialization.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndLookupAssignmentsVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID = "$Header: FndLookupAssignmentsVOImpl.java 120.0.12010000.1 2009/09/09 17:57:08 devthree noship $";
  /**
   * The boolean returned by VersionInfo is kept only as a constant.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server" );

  /**This is the default constructor (do not remove)
   */
  public FndLookupAssignmentsVOImpl() {
  }
}
