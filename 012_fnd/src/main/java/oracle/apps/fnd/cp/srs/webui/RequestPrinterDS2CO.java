/*
 * Fills in a print options region whose beans are already declared, finding each by id rather than
 * creating it. processRequest copies the program ids into hidden fields, shows the print style
 * either as read-only text or as a LOV, and loads the style and printer from the first
 * PrintOptionsVO row. It makes the style and printer required when the program's exec method code
 * is P, and sets the printer table's selection text. When the application module reports a fixed
 * printer for the program, it locks the printer LOV and the table. processFormRequest reloads
 * these values on a Go request, deletes a printer on request, and forwards to CPPrinterPG after
 * the print style LOV is validated or updated.
 */
package oracle.apps.fnd.cp.srs.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;

/**
 * Oracle Applications Framework Controller
 * for content WebBeans i.e., Print Options and Printer list
 * of the SRS Request Print Options.
 */
public class RequestPrinterDS2CO extends OAControllerImpl
{

  public static final String RCS_ID="$Header: RequestPrinterDS2CO.java 120.5.12010000.2 2010/04/01 12:12:29 jdoe ship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.webui.RequestPrinterDS2CO");

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    String printerToOutput = null;
    String prnName = null;

    OAViewObject progVO = (OAViewObject)  pageContext.getApplicationModule(webBean).findViewObject("ProgramVO");
    OAViewObject printOpVO = (OAViewObject)  pageContext.getApplicationModule(webBean).findViewObject("PrintOptionsVO");

    // This row may be null, unlike in RequestPrinterCO; the guard below then skips the id copy,
    // and progName and applName stay null when they are passed to getProgramPrinter.
    OARow progRow = (OARow) progVO.getRowAtRangeIndex(0);

    String printStyle = null;
    String reqPrintStyle = null;
    String applName = null;
    String progName = null;
    if (progRow != null)
    {
       OAFormValueBean progApplId =  (OAFormValueBean) webBean.findIndexedChildRecursive(
                                                          "FndcpprogramApplid");
       progApplId.setText(pageContext, (String) progRow.getAttribute("Applicationid"));
       OAFormValueBean progId =  (OAFormValueBean) webBean.findIndexedChildRecursive(
                                                          "Fndcpprogramid");
       progId.setText(pageContext, (String) progRow.getAttribute("Programid"));

       printStyle = (String) progRow.getAttribute("Outputstyle");
       // Requiredstyle decides below which of the two print style beans is shown.
       reqPrintStyle = (String) progRow.getAttribute("Requiredstyle");
       printerToOutput = (String) progRow.getAttribute("Printer");

       progName = (String)progRow.getAttribute("Programname");
       applName = (String)progRow.getAttribute("Applicationname");

  }
    OAMessageLovInputBean printerlov = (OAMessageLovInputBean)  webBean.findIndexedChildRecursive("Fndcpprinter");
    // getFetchedRowCount counts only rows already fetched. At 0 the whole block is skipped, and
    // the style and printer beans keep whatever values they already have.
    int numRows = printOpVO.getFetchedRowCount();

     if (numRows > 0)
     {
        // reset() rewinds the iterator, so next() returns the first row whatever the current
        // position was.
        printOpVO.reset();
        OARow printOpRow = (OARow) printOpVO.next();
        String printOStyle = (String) printOpRow.getAttribute("Userstyle");

    OAMessageStyledTextBean printStyleText = (OAMessageStyledTextBean)
                webBean.findIndexedChildRecursive("Fndcpprintstyletext");
    OAMessageLovInputBean printStylelov = (OAMessageLovInputBean)
         webBean.findIndexedChildRecursive("Fndcpprintsyle");

    // With Requiredstyle "Y" the style is shown as read-only text and the LOV is hidden. Any other
    // value, null included, leaves the LOV editable and hides the text, so exactly one of them
    // renders.
    if ("Y".equals(reqPrintStyle))
    {
      printStyleText.setText(pageContext, printOStyle);
      printStylelov.setRendered(false);

    }
    else
    {
      printStylelov.setText(pageContext, printOStyle);
      printStyleText.setRendered(false);

    }
    OAFormValueBean style =  (OAFormValueBean) webBean.findIndexedChildRecursive("Fndcpprintstylename");
    style.setText(pageContext, (String) printOpRow.getAttribute("Style"));

    OAMessageStyledTextBean printerText = (OAMessageStyledTextBean) webBean.findIndexedChildRecursive("Fndcpprintertext");
    prnName = (String) printOpRow.getAttribute("Printer");
    OAFormValueBean printerName =  (OAFormValueBean) webBean.findIndexedChildRecursive("Fndcpprintername");
     printerName.setText(pageContext, (String) printOpRow.getAttribute("Printer"));

  }

  // The method is invoked by name on the view object implementation. equals("P") on a literal
  // means a null result takes the else branch.
  Serializable execCode =
                           ((OAViewObjectImpl)pageContext.getApplicationModule(webBean).findViewObject("ProgramVO")).invokeMethod("getExecMethodCode");
  // Code "P" makes both the print style LOV and the printer LOV required; every other code sets
  // both to optional.
  if ("P".equals(execCode))
  {
    OAMessageLovInputBean printStylelov = (OAMessageLovInputBean)
         webBean.findIndexedChildRecursive("Fndcpprintsyle");
     printStylelov.setRequired("yes");
     OAMessageLovInputBean printer = (OAMessageLovInputBean)  webBean.findIndexedChildRecursive("Fndcpprinter");
     printer.setRequired("yes");
   }
    else
   {
    OAMessageLovInputBean printStylelov = (OAMessageLovInputBean)
         webBean.findIndexedChildRecursive("Fndcpprintsyle");
     printStylelov.setRequired("no");
    OAMessageLovInputBean printer = (OAMessageLovInputBean)  webBean.findIndexedChildRecursive("Fndcpprinter");
     printer.setRequired("no");

   }

  OATableBean table = (OATableBean) webBean.findIndexedChildRecursive("FNDCPPrinterTableRG");
  OAMessageLovInputBean lov = (OAMessageLovInputBean)webBean.findChildRecursive("Fndcpprinter");
  String prompt = lov.getPrompt();
  // The LOV prompt becomes the ENTITY_NAME token of message FND_CP_TABLE_TEXT, so the table
  // selection text names the same field the user sees.
  MessageToken[] tokens ={ new MessageToken("ENTITY_NAME", prompt) };

  String text = pageContext.getMessage("FND","FND_CP_TABLE_TEXT", tokens);
  table.setTableSelectionText(text);


Serializable[] params = {progName,applName};
Class[] paramsType = {String.class,String.class};
// The explicit parameter types let the reflective call find getProgramPrinter(String, String) even
// when either name is null.
String printer =(String)  pageContext.getApplicationModule(webBean).invokeMethod("getProgramPrinter",params,paramsType);

// A printer fixed for the program cannot be changed by the user
if (printer != null && !printer.equals( ""))
{
    // printerlov is the Fndcpprinter LOV found earlier. Null and "" both count as no fixed
    // printer. Otherwise the fixed printer is shown, the LOV is disabled and new rows cannot be
    // added.
    printerlov.setText(pageContext, printer);
    printerlov.setDisabled(true);
    table.setInsertable(false);
}
else
{
    // Both branches set the disabled and insertable flags explicitly, so the result depends only
    // on the current lookup.
    printerlov.setDisabled(false);
    table.setInsertable(true);
}

 }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // All handling up to the closing brace runs only when the request carries an Icxgocontrol
    // parameter.
    if (pageContext.getParameter ("Icxgocontrol")!=null)
    {

      String progApplName = pageContext.getParameter ("programApplName");
      String progName = pageContext.getParameter ("programName");
      // Only when neither programName nor programApplName is posted are the ids copied from the
      // hidden Fndcpprogramapplid and Fndcpprogramid parameters into the FndProgram id beans.
      if (progName == null && progApplName == null)
      {
       OAFormValueBean progApplId =
             (OAFormValueBean) webBean.findIndexedChildRecursive("FndProgramApplicationId");
       progApplId.setText(pageContext, (pageContext.getParameter ("Fndcpprogramapplid")));
       OAFormValueBean progId =
             (OAFormValueBean) webBean.findIndexedChildRecursive("FndProgramId");
       progId.setText(pageContext, (pageContext.getParameter ("Fndcpprogramid")));
      }


      OAViewObject printOpVO = (OAViewObject)  pageContext.getApplicationModule(webBean)
                                      .findViewObject("PrintOptionsVO");

      // Same guard as in processRequest: with no fetched print options row, the beans are left as
      // posted.
      int numRows = printOpVO.getFetchedRowCount();

      if (numRows > 0)
      {
        printOpVO.reset();
        OARow printOpRow = (OARow) printOpVO.next();

        OAMessageLovInputBean printStyle = (OAMessageLovInputBean)  webBean.findIndexedChildRecursive("Fndcpprintsyle");
        String printOStyle = (String) printOpRow.getAttribute("Userstyle");
        // The style, hidden style name and printer are reset from the view object row, overriding
        // what the user had in those beans.
        printStyle.setText(pageContext,printOStyle);

       OAFormValueBean style =  (OAFormValueBean) webBean.findIndexedChildRecursive("Fndcpprintstylename");
       style.setText(pageContext, (String) printOpRow.getAttribute("Style"));
     OAMessageLovInputBean printer = (OAMessageLovInputBean)  webBean.findIndexedChildRecursive("Fndcpprinter");
     printer.setText(pageContext, (String) printOpRow.getAttribute("Printer"));

 }

  }
    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    // This check is independent of the Go branch above and runs whenever a DeletePrinter parameter
    // is present; the work is done by the application module's deletePrinter method.
    if (pageContext.getParameter("DeletePrinter") !=null)
      am.invokeMethod("deletePrinter");

    // Only the print style LOV's lovValidate or lovUpdate events trigger the forward; the true
    // argument to setForwardURL retains the application module, so view object state carries over
    // to the reloaded page.
    if ("Fndcpprintsyle".equals(pageContext.getParameter("source")))
    {
      // Reload the printer page after the print style LOV is validated or updated
      if ( "lovValidate".equals(pageContext.getParameter("event")) ||
           "lovUpdate".equals(pageContext.getParameter("event")) )
        pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/cp/srs/webui/CPPrinterPG",
                                null,
                                (byte) 0,
                                null,
                                null,
                                true,
                                "Y",
                                (byte) 0);
    }

  }
}
