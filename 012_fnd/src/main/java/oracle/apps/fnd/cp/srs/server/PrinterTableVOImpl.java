package oracle.apps.fnd.cp.srs.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------------
// ---    File: PrinterTableVOImpl.java
// ---------------------------------------------------------------------------
// ---    This is the auto-generated implementation class for the View Object
// ---    oracle.apps.fnd.cp.srs.server.PrinterTableVO.
// ---------------------------------------------------------------------------
public class PrinterTableVOImpl extends OAViewObjectImpl
{

    /** $Header: PrinterTableVOImpl.java 120.0 2005/05/07 06:55:41 ship $. */
    public static final String RCS_ID="$Header: PrinterTableVOImpl.java 120.0 2005/05/07 06:55:41 builder ship $";
    /**
     * Registers this class's header string at class load.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.server");


// Generated Snippet: BEGIN
    /**
     * This is the default constructor (do not remove).
     */
// Generated Snippet: END
    public PrinterTableVOImpl()
    {
    }

    /**
     * Always reports the view object as updatable, whatever the superclass would return, so its
     * rows can be edited.
     */
    public boolean isReadOnly()
    {
        return false;
    }


// Generated Snippet: BEGIN
// you can add your methods here
// Generated Snippet: END

}
