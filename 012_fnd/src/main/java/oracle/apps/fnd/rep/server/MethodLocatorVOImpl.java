/*
 * Declares a view object class with no query logic of its own, relying on OAViewObjectImpl; its
 * only work is registering its version header when the class loads.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ***************************************************************
// $Header: MethodLocatorVOImpl.java 120.0 2005/05/07 08:43:41 appldev noship $
//
// ***************************************************************

public class MethodLocatorVOImpl extends OAViewObjectImpl 
{

    public static final String RCS_ID="$Header: MethodLocatorVOImpl.java 120.0 2005/05/07 08:43:41 appldev noship $";
    /**
     * The static initializer calls recordClassVersion once at class load, passing RCS_ID and this
     * package name.
     */
    public static final boolean RCS_ID_RECORDED = 
           VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");


    /**This is the default constructor
     */
    public MethodLocatorVOImpl()
    {
    }

}
