package oracle.apps.fnd.cp.srs.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------------
// ---    File: PrinterVOImpl.java
// ---------------------------------------------------------------------------
// ---    This is the auto-generated implementation class for the View Object
// ---    oracle.apps.fnd.cp.srs.server.PrinterVO.
// ---------------------------------------------------------------------------
public class PrinterVOImpl extends OAViewObjectImpl
{

    /** $Header: PrinterVOImpl.java 120.0 2005/05/07 06:55:45 ship $. */
    public static final String RCS_ID="$Header: PrinterVOImpl.java 120.0 2005/05/07 06:55:45 builder ship $";
    /**
     * Registers this class's header string at class load. The class adds nothing beyond
     * OAViewObjectImpl.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.server");


// Generated Snippet: BEGIN
    /**
     * This is the default constructor (do not remove).
     */
// Generated Snippet: END
    public PrinterVOImpl()
    {
    }


// Generated Snippet: BEGIN
// you can add your methods here
// Generated Snippet: END

}
