/*
 * Declares a view object class that adds nothing to BEViewObjectImpl but a header string and its
 * registration, so all query and row behaviour is inherited.
 */
package oracle.apps.fnd.docseq.define.server;

import oracle.apps.az.fwk.server.BEViewObjectImpl;
import oracle.apps.fnd.common.VersionInfo;

// ---------------------------------------------------------------------
// ---    File: DefineVOImpl.java
// ---------------------------------------------------------------------
public class DefineVOImpl extends BEViewObjectImpl {

    // ---------------------------------------------------------------------
    // ---    ADF Business Component Version
    // ---------------------------------------------------------------------
    public static final String RCS_ID = "$Header: DefineVOImpl.java 120.0 2005/05/07 12:46:34 builduser noship $";
    /**
     * Runs once when the class is initialized, passing RCS_ID and the package name to
     * VersionInfo.recordClassVersion; this class never reads the returned boolean.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.docseq.define.server");


}
