/*
 * Declares a view object that adds nothing to OAViewObjectImpl except a version header, recorded
 * once when the class is first initialized.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class DerivedMethodVOImpl extends OAViewObjectImpl
{
    public static final String RCS_ID = "$Header: DerivedMethodVOImpl.java 120.0 2005/05/07 08:37:58 buildacct noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");

    public DerivedMethodVOImpl()
    {
    }

}
