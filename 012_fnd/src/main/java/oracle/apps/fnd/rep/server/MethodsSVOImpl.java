/*
 * Plain class holding only a version header, which VersionInfo records under this package when the
 * class initializes.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;

public class MethodsSVOImpl {
    public static final String RCS_ID = "$Header: MethodsSVOImpl.java 120.4 2006/07/27 10:30:32 devuser1 noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");
}
