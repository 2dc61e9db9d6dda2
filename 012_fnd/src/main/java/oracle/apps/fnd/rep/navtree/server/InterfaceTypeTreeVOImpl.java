/*
 * Holds only a header string and the result of registering it with VersionInfo.recordClassVersion
 * when the class loads; it contains no query logic.
 */
package oracle.apps.fnd.rep.navtree.server;

import oracle.apps.fnd.common.VersionInfo;

public class InterfaceTypeTreeVOImpl {
    
    public static final String RCS_ID=
    "$Header: InterfaceTypeTreeVOImpl.java 120.0 2005/05/07 08:52:31 appldev noship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, 
                                       "oracle.apps.fnd.rep.navtree.server");
}
