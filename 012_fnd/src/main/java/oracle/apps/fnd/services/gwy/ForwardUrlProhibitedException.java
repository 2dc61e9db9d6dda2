/*
 * Checked exception that carries only a message; its constructor is package-private, so only
 * classes in this package can create one.
 */
package oracle.apps.fnd.services.gwy;

import oracle.apps.fnd.common.VersionInfo;

public class ForwardUrlProhibitedException extends Exception {
    public static final String RCS_ID = "$Header: ForwardUrlProhibitedException.java 120.0.12010000.2 2010/04/11 07:15:11 devone noship $";

    //RCS
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.gwy");

    ForwardUrlProhibitedException(String message) {
        super(message);
    }
}
