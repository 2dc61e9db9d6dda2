/*
 * View object class with no behavior of its own beyond OAViewObjectImpl; it only records its
 * version header through VersionInfo when the class loads.
 */
package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class RSetPVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID = "$Header: RSetPVOImpl.java 120.0.12010000.2 2009/06/20 08:10:58 jsmith ship $";
    public static final boolean RCS_ID_RECORDED =
             VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.server");
    /** This is the default constructor (do not remove)
     */
    public RSetPVOImpl() {
    }
}
