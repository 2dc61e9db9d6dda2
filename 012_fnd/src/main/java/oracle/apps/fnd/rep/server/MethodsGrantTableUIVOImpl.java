/*
 * View object for the grants table that adds nothing to its base class but a version record.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class MethodsGrantTableUIVOImpl extends OAViewObjectImpl
{
    public static final String RCS_ID =
      "$Header: MethodsGrantTableUIVOImpl.java 120.0 2005/09/02 12:55:19 devbuild noship $";
    /**
     * Evaluated once, when the class initializes.
     */
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
