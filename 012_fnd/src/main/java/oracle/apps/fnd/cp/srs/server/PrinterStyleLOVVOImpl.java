package oracle.apps.fnd.cp.srs.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------------
// ---    File: PrinterStyleLOVVOImpl.java
// ---------------------------------------------------------------------------
// ---    This is the auto-generated implementation class for the View Object
// ---    oracle.apps.fnd.cp.srs.server.PrinterStyleLOVVO.
// ---------------------------------------------------------------------------
public class PrinterStyleLOVVOImpl extends OAViewObjectImpl
{

    /** $Header: PrinterStyleLOVVOImpl.java 120.0 2005/05/07 06:55:35 ship $. */
    public static final String RCS_ID="$Header: PrinterStyleLOVVOImpl.java 120.0 2005/05/07 06:55:35 builder ship $";
    /**
     * Registers this class's header string at class load.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.server");


// Generated Snippet: BEGIN
    /**
     * This is the default constructor (do not remove).
     */
// Generated Snippet: END
    public PrinterStyleLOVVOImpl()
    {
    }

    //
    // initQuerySnippet
    //
    public void initQuery(String appid, String progid, String fcpPrinter)
    {
        // The program id binds first and the application id second, the reverse of the parameter
        // order. Both must parse as integers or NumberFormatException is thrown; for example,
        // progid "20" binds Integer 20.
        Object[] whereParam = new Object[4];
        whereParam[0] = new Integer(Integer.parseInt(progid));
        whereParam[1] = new Integer(Integer.parseInt(appid));
        // Positions 2 and 3 both take the printer. This method only sets binds, so the caller must
        // run executeQuery itself.
        whereParam[2] = fcpPrinter;
        whereParam[3] = fcpPrinter;

        // Assign the whereParam array to the WhereClauseParams property in
        // the ViewObjectImpl. The where clause parameters will be bound before
        // the query is executed.
        setWhereClauseParams(whereParam);
    }

}
