/*
 * View object class with no behaviour beyond what OAViewObjectImpl supplies; it only hands its
 * header string to VersionInfo.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ServiceDocumentTypeMembersVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: ServiceDocumentTypeMembersVOImpl.java 120.0 2005/05/07 08:45:57 devuser noship $";
  /**
   * Evaluated once, when the class is initialized, with the header and the server package name as
   * arguments.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");

  /**This is the default constructor (do not remove)
   */
  public ServiceDocumentTypeMembersVOImpl()
  {
  }
}
