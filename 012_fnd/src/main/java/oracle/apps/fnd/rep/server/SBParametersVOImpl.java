/*
 * View object class that adds no behavior to OAViewObjectImpl: it has an empty constructor and a
 * version string registered with VersionInfo when the class initializes.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class SBParametersVOImpl extends OAViewObjectImpl
{

    /**This is the default constructor
     */
    public SBParametersVOImpl()
    {
    }

   public static final String RCS_ID = "$Header: SBParametersVOImpl.java 120.0 2005/05/07 08:45:41 builduser noship $";
   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");  
}
