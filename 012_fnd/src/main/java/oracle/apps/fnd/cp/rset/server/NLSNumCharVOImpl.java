package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * No query code of its own. The view object runs on behaviour inherited from OAViewObjectImpl and
 * its definition.
 */
public class NLSNumCharVOImpl extends OAViewObjectImpl {

    //Rivision Control Header
    public static final String RCS_ID =
        "$Header: NLSNumCharVOImpl.java 120.0.12010000.1 2009/06/20 08:35:34 asmith noship $";
    //Variable for tracking whether entire class has been recorded.
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * This is the default constructor (do not remove).
     */
    public NLSNumCharVOImpl() {
    }
}
