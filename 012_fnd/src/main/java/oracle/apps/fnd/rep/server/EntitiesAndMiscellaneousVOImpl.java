/*
 * Declares a view object with no behaviour beyond OAViewObjectImpl; its own code only registers
 * the version header during class initialization.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class EntitiesAndMiscellaneousVOImpl extends OAViewObjectImpl
{
    public static final String RCS_ID = "$Header: EntitiesAndMiscellaneousVOImpl.java 120.0 2005/05/07 08:38:15 buildacct noship $";
    /**
     * The static initializer passes the header and the package name to VersionInfo and keeps the
     * boolean result.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");

    public EntitiesAndMiscellaneousVOImpl()
    {
    }
}
