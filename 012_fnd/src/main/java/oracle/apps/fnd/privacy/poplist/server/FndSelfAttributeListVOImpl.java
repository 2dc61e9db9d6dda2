/*
 * A view object class that adds nothing to OAViewObjectImpl except a version header recorded
 * through VersionInfo at class initialisation.
 */
package oracle.apps.fnd.privacy.poplist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndSelfAttributeListVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: FndSelfAttributeListVOImpl.java 120.0 2005/05/07 08:57:33 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

}
