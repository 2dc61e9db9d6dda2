package oracle.apps.fnd.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/** Simple ViewObject class: FndAttachBulkUploadVO
 */
public class FndAttachBulkUploadVOImpl extends OAViewObjectImpl
{
  /**
   * Only declared here; unlike the other classes, this one passes nothing to VersionInfo.
   */
  public static final String RCS_ID = "$Header: FndAttachBulkUploadVOImpl.java 120.1 2008/01/09 12:10:19 builduser noship $";

  /**
   * This is the default constructor
   */
  public FndAttachBulkUploadVOImpl()
  {
  }

}
