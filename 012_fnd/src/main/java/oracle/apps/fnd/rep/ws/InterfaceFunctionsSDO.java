/*
 * Registers its version string with VersionInfo under this package name when the class
 * initializes, and declares no other members.
 */
package oracle.apps.fnd.rep.ws;

import oracle.apps.fnd.common.VersionInfo;

public class InterfaceFunctionsSDO {
    public static final String RCS_ID="$Header: InterfaceFunctionsSDO.java 120.1 2006/07/27 12:16:43 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.ws");    
}
