/*
 * Declares an empty type whose only effect is to record its header string with VersionInfo when
 * the class is first initialized.
 */
package oracle.apps.fnd.rep.ws;

import oracle.apps.fnd.common.VersionInfo;

public class InterfaceClassesSDOFilter {

    public static final String RCS_ID="$Header: InterfaceClassesSDOFilter.java 120.1 2006/07/27 12:10:01 devuser2 noship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.ws");

    public InterfaceClassesSDOFilter() {
    }
}
