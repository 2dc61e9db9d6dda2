package oracle.apps.fnd.docseq.define.server;

import oracle.apps.az.fwk.server.BEApplicationModuleImpl;
import oracle.apps.fnd.common.VersionInfo;

/**
 * Application module that registers DefineVO as its only view object.
 */
public class DefineAMImpl extends BEApplicationModuleImpl {
    public static final String RCS_ID=
        "$Header: DefineAMImpl.java 120.0 2005/05/07 12:46:28 builder noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.docseq.define.server");

    /**
     *
     * This is the default constructor (do not remove)
     */
    public DefineAMImpl() {
        // The name registered here must match the one getDefineVO looks up.
        addVO("DefineVO");
    }

    /**
     *
     * Container's getter for DefineVO
     */
    public DefineVOImpl getDefineVO() {
        return (DefineVOImpl) findViewObject("DefineVO");
    }

    /**
     *
     * Sample main for debugging Business Components code using the tester.
     */
    public static void main(String[] args) {
        launchTester("oracle.apps.fnd.docseq.define.server", "DefineAMLocal");
    }
}
