/*
 * View object for object details that adds nothing to its base class except a version header
 * recorded when the class initializes.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ObjectDetailsUIVOImpl extends OAViewObjectImpl {
 
    
    public static final String RCS_ID = "$Header: ObjectDetailsUIVOImpl.java 120.0 2005/05/07 08:44:13 devbuild noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");
}
