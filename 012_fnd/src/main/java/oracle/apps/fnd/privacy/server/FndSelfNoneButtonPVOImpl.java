/*
 * A view object that inherits all behaviour from OAViewObjectImpl and only adds a version header
 * recorded through VersionInfo when loaded.
 */
package oracle.apps.fnd.privacy.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndSelfNoneButtonPVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: FndSelfNoneButtonPVOImpl.java 120.0 2005/05/07 08:57:01 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

}
