package oracle.apps.fnd.cp.srs.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------------
// ---    File: PrinterLOVVOImpl.java
// ---------------------------------------------------------------------------
// ---    This is the auto-generated implementation class for the View Object
// ---    oracle.apps.fnd.cp.srs.server.PrinterLOVVO.
// ---------------------------------------------------------------------------
public class PrinterLOVVOImpl extends OAViewObjectImpl
{

    /** $Header: PrinterLOVVOImpl.java 120.1 2008/01/15 07:24:22 ship $. */
    public static final String RCS_ID="$Header: PrinterLOVVOImpl.java 120.1 2008/01/15 07:24:22 devuser1 ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.server");


// Generated Snippet: BEGIN
    /**
     * This is the default constructor (do not remove).
     */
// Generated Snippet: END
    public PrinterLOVVOImpl()
    {
    }

   //
   // initQuerySnippet
   //
   public void initQuery(String printerStyle, String fcpPrinter)
   {
         // Four positional binds: index 0 is the style, and the same printer value fills 1 to 3.
         // The order must match the placeholders in the view object's query.
         Object[] whereParam = new Object[4];
         whereParam[0] = printerStyle;
         whereParam[1] = fcpPrinter;
         whereParam[2] = fcpPrinter;
         whereParam[3] = fcpPrinter;

         // Assign the whereParam array to the WhereClauseParams property in
         // the ViewObjectImpl. The where clause parameters will be bound before
         // the query is executed.
         setWhereClauseParams(whereParam);
         // Runs the query at once, unlike PrinterStyleLOVVOImpl.initQuery, which only sets the
         // binds.
         executeQuery();
   }

}
