package oracle.apps.fnd.cp.srs.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------------
// ---    File: PrinterStyleLOVAMImpl.java
// ---------------------------------------------------------------------------
// ---    This is the auto-generated implementation class for the Application Module
// ---    oracle.apps.fnd.cp.srs.server.PrinterStyleLOVAM.
// ---------------------------------------------------------------------------
public class PrinterStyleLOVAMImpl extends OAApplicationModuleImpl
{

    /** $Header: PrinterStyleLOVAMImpl.java 120.1 2008/01/15 07:27:20 ship $. */
    public static final String RCS_ID="$Header: PrinterStyleLOVAMImpl.java 120.1 2008/01/15 07:27:20 devuser1 ship $";
    /**
     * Registers this class's header string at class load.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.server");


// Generated Snippet: BEGIN
    /**
     * This is the default constructor (do not remove).
     */
// Generated Snippet: END
    public PrinterStyleLOVAMImpl()
    {
    }




// Generated Snippet: BEGIN
    /**
     * getPrinterStyleLOVVO
     */
// Generated Snippet: END
    public PrinterStyleLOVVOImpl getPrinterStyleLOVVO()
    {
// Generated Snippet: BEGIN
        if (PrinterStyleLOVVO == null)
            PrinterStyleLOVVO = (PrinterStyleLOVVOImpl)findViewObject("PrinterStyleLOVVO");
        // The field caches the lookup, and it is only filled once findViewObject yields an
        // instance. The cast fails if that instance isn't a PrinterStyleLOVVOImpl.
        return PrinterStyleLOVVO;
// Generated Snippet: END
    }

    /**
     * This is the main method which brings up this AM in a stand-alone tester.
     */
    public static void main(String[] args)
    {
        // Starts the stand-alone tester with the PrinterStyleLOVAMLocal configuration.
        launchTester("oracle.apps.fnd.cp.srs.server", /* package name */
                     "PrinterStyleLOVAMLocal" /* Configuration Name */);
    }

// Generated Snippet: BEGIN
// you can add your methods here
// Generated Snippet: END

    protected PrinterStyleLOVVOImpl PrinterStyleLOVVO;


// Generated Snippet: BEGIN
    /**
     * getPrinterLOVVO
     */
// Generated Snippet: END
    public PrinterLOVVOImpl getPrinterLOVVO()
    {
// Generated Snippet: BEGIN
        if (PrinterLOVVO == null)
            PrinterLOVVO = (PrinterLOVVOImpl)findViewObject("PrinterLOVVO");
        // Same lazy caching as above; the cast requires a PrinterLOVVOImpl instance.
        return PrinterLOVVO;
// Generated Snippet: END
    }

// Generated Snippet: BEGIN
// you can add your methods here
// Generated Snippet: END

    protected PrinterLOVVOImpl PrinterLOVVO;


// Generated Snippet: BEGIN
    /**
     * getNotificationLOVVO
     */
// Generated Snippet: END
    public NotificationLOVVOImpl getNotificationLOVVO()
    {
// Generated Snippet: BEGIN
        if (NotificationLOVVO == null)
            NotificationLOVVO = (NotificationLOVVOImpl)findViewObject("NotificationLOVVO");
        // Same lazy caching; the cast requires a NotificationLOVVOImpl instance.
        return NotificationLOVVO;
// Generated Snippet: END
    }

// Generated Snippet: BEGIN
// you can add your methods here
// Generated Snippet: END

    protected NotificationLOVVOImpl NotificationLOVVO;


// Generated Snippet: BEGIN
    /**
     * getProgramLOVVO
     */
// Generated Snippet: END
    public ProgramLOVVOImpl getProgramLOVVO()
    {
// Generated Snippet: BEGIN
        if (ProgramLOVVO == null)
            ProgramLOVVO = (ProgramLOVVOImpl)findViewObject("ProgramLOVVO");
        // Same lazy caching; the cast requires a ProgramLOVVOImpl instance.
        return ProgramLOVVO;
// Generated Snippet: END
    }

// Generated Snippet: BEGIN
// you can add your methods here
// Generated Snippet: END

    protected ProgramLOVVOImpl ProgramLOVVO;


// Generated Snippet: BEGIN
    /**
     * getApplyScheduleLOVVO
     */
// Generated Snippet: END
    public OAViewObjectImpl getApplyScheduleLOVVO()
    {
// Generated Snippet: BEGIN
        return (OAViewObjectImpl)
            findViewObject("ApplyScheduleLOVVO");
// Generated Snippet: END
    }


// Generated Snippet: BEGIN
    /**
     * getPrinterLangVO
     */
// Generated Snippet: END
    public OAViewObjectImpl getPrinterLangVO()
    {
// Generated Snippet: BEGIN
        return (OAViewObjectImpl)
            findViewObject("PrinterLangVO");
// Generated Snippet: END
    }


}
