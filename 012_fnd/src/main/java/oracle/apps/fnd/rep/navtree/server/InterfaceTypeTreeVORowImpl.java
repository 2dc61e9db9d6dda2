/*
 * Holds only a header string, registered with VersionInfo.recordClassVersion when the class loads;
 * it has no row attributes or accessors.
 */
package oracle.apps.fnd.rep.navtree.server;

import oracle.apps.fnd.common.VersionInfo;

public class InterfaceTypeTreeVORowImpl {
    
    public static final String RCS_ID = 
        "$Header: InterfaceTypeTreeVORowImpl.java 120.0 2005/05/07 08:52:32 appldev noship $";
        
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.navtree.server");
}
