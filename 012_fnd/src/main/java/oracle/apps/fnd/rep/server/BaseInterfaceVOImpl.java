package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Adds nothing to OAViewObjectImpl; it gives the view object its own named class, with the version
 * recorded at class load.
 */
public class BaseInterfaceVOImpl extends OAViewObjectImpl {

    // Revision identifier of this class, recorded with VersionInfo when the class is loaded.
    public static final String RCS_ID = 
        "$Header: BaseInterfaceVOImpl.java 120.0 2005/05/07 08:35:48 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");

    /**
     * This is the default constructor (do not remove)
     */
    public BaseInterfaceVOImpl() {
    }

}
