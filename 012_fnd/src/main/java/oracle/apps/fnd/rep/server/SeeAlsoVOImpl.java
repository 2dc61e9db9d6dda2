/*
 * Plain view object class over OAViewObjectImpl with an empty constructor; its version string is
 * registered with VersionInfo under "oracle.apps.fnd.rep" when the class initializes.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class SeeAlsoVOImpl extends OAViewObjectImpl
{

    public SeeAlsoVOImpl()
    {
    }

    public static final String RCS_ID = "$Header: SeeAlsoVOImpl.java 120.0 2005/05/07 08:45:49 builduser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep");
}
