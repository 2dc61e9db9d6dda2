/*
 * Plain class with no members beyond a version header, which VersionInfo records under this
 * package when the class initializes.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;

public class MethodsSVORowImpl {
    public static final String RCS_ID = "$Header: MethodsSVORowImpl.java 120.2 2006/07/27 14:14:41 devuser2 noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");

}
