/*
 * Shows and refreshes the print style and printer for one request set program. On render it reads
 * the selected program id from RSetPVO1 and copies the program's application and program ids into
 * hidden fields. It then fills the style and printer fields from the matching RSetPrintOptionsVO1
 * row. For each setting it shows either read-only text or an editable LOV, depending on whether
 * the program fixes that setting. On submit with the go control it refills the same fields from
 * PrintOptionsVO, and after a style LOV validate or update it forwards back to RSetNamePG with
 * loaded=Y.
 */
package oracle.apps.fnd.cp.rset.webui;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.jbo.Row;
import oracle.jbo.domain.Number;

public class RSetPrinterCO extends OAControllerImpl
{
  public static final String RCS_ID=
    "$Header: RSetPrinterCO.java 120.3.12010000.2 2009/09/17 11:32:19 rroe ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.webui");
 

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
     super.processRequest(pageContext, webBean);
     
     OAApplicationModule am =  pageContext.getApplicationModule(webBean);
     
     OAViewObject rsetPVO = (OAViewObject)am.findViewObject("RSetPVO1");

     // Each required view object is checked up front, so a missing one yields a
     // FND_VIEWOBJECT_NOT_FOUND message naming it.
     if (rsetPVO == null)
     {
        MessageToken[] errTokens = { new MessageToken("VONAME", "RSetPVO") };
        throw new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
     }

     Row selRow = rsetPVO.first();
     Number rspId = (Number)selRow.getAttribute("RequestSetProgramId");

     OAViewObject progVO = (OAViewObject)am.findViewObject("RSetProgramVO1");

     if (progVO == null)
     {
        MessageToken[] errTokens = { new MessageToken("VONAME", "RSetProgramVO") };
        throw new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
     }


     OAViewObject printOpVO = (OAViewObject)am.findViewObject("RSetPrintOptionsVO1");

     if (printOpVO == null)
     {
        MessageToken[] errTokens = { new MessageToken("VONAME", "RSetPrintOptionsVO") };
        throw new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
     }


     
     Row[] progRows = progVO.getFilteredRows("RequestSetProgramId",rspId.toString());

     // progRows[0] is read only when the program view object holds a row for this id; otherwise
     // progRow stays null.
     Row progRow = (progRows != null && progRows.length > 0) ? progRows[0] : null;
     
     // These stay null when the program has no row, which leads below to the editable style LOV
     // and the editable printer LOV.
     String printStyle = null;
     String reqPrintStyle = null;
     String printerToOutput = null;
     
     if (progRow != null)
     {
        OAFormValueBean progApplId = (OAFormValueBean)webBean.findIndexedChildRecursive("FndcpprogramApplid");

        progApplId.setText(pageContext, (String)progRow.getAttribute("Applicationid"));
        
      
        
        OAFormValueBean progId = (OAFormValueBean)webBean.findIndexedChildRecursive("Fndcpprogramid");
        
        progId.setText(pageContext, (String)progRow.getAttribute("Programid"));

        printStyle = (String)progRow.getAttribute("Outputstyle");
        reqPrintStyle = (String)progRow.getAttribute("Requiredstyle");        
        printerToOutput = (String)progRow.getAttribute("Printer");
     }


     Row[] printOpRows = printOpVO.getFilteredRows("RequestSetProgramId",rspId.toString());

     // With no print options row for this program, none of the style or printer fields are filled
     // or hidden.
     if (printOpRows != null && printOpRows.length > 0)
     {
        Row printOpRow = printOpRows[0];
     
        printOpVO.setCurrentRow(printOpRow);    
        
        String printOStyle = (String)printOpRow.getAttribute("Userstyle");

        OAMessageStyledTextBean printStyleText = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("Fndcpprintstyletext");
        OAMessageLovInputBean printStylelov = (OAMessageLovInputBean)webBean.findIndexedChildRecursive("Fndcpprintsyle");

        // When the program requires its style (Requiredstyle is Y), the style is shown as plain
        // text and the LOV is hidden. Otherwise the LOV holds the style and the text is hidden, so
        // exactly one of the two renders.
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

        OAFormValueBean style = (OAFormValueBean)webBean.findIndexedChildRecursive("Fndcpprintstylename");
        // The hidden style name carries the Style value alongside the Userstyle value shown in the
        // visible field.
        style.setText(pageContext, (String)printOpRow.getAttribute("Style"));

        OAMessageLovInputBean printerlov = (OAMessageLovInputBean)webBean.findIndexedChildRecursive("Fndcpprinter");
        OAMessageStyledTextBean printerText = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("Fndcpprintertext");

        String prnName = (String)printOpRow.getAttribute("Printer");  
          
        // A printer set on the program (non-null and non-empty) fixes the printer, which is shown
        // read-only with the print options row's printer. Otherwise the LOV is shown and enabled
        // only once a style exists; for example, an empty or null Userstyle leaves it disabled.
        if (printerToOutput != null && !"".equals(printerToOutput))
        {
           printerText.setText(pageContext, prnName);
           printerlov.setRendered(false);
        }
        else
        {
           printerlov.setText(pageContext, prnName);
           printerText.setRendered(false);
           if (printOStyle != null && !printOStyle.equals(""))
             printerlov.setDisabled(false);
           else
             printerlov.setDisabled(true);
        }

        // The hidden printer name always gets the row's printer, whichever of the two visible
        // printer fields is rendered.
        OAFormValueBean printerName = (OAFormValueBean)webBean.findIndexedChildRecursive("Fndcpprintername");
        printerName.setText(pageContext, (String)printOpRow.getAttribute("Printer"));
     }



  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
     super.processFormRequest(pageContext, webBean);
     
     OAApplicationModule am =  pageContext.getApplicationModule(webBean);
     

     // The go control's presence in the request marks a refresh of the print fields from
     // PrintOptionsVO.
     if (pageContext.getParameter("Icxgocontrol") != null)
     {
        String progApplName = pageContext.getParameter("programApplName");
        String progName = pageContext.getParameter("programName");


        // Only when neither program name parameter is sent are the ids copied from the submitted
        // Fndcp values into the FndProgram fields.
        if (progName == null && progApplName == null)
        {
                   
           OAFormValueBean progApplId = (OAFormValueBean)webBean.findIndexedChildRecursive("FndProgramApplicationId");

           progApplId.setText(pageContext, pageContext.getParameter("Fndcpprogramapplid"));

           OAFormValueBean progId = (OAFormValueBean)webBean.findIndexedChildRecursive("FndProgramId");

           progId.setText(pageContext, pageContext.getParameter("Fndcpprogramid"));
        }

        OAViewObject printOpVO = (OAViewObject)am.findViewObject("PrintOptionsVO");

        if (printOpVO == null)
        {
           MessageToken[] errTokens = { new MessageToken("VONAME", "PrintOptionsVO") };
           throw new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
        }

        // Uses the rows already fetched. reset then next returns the first row; with zero fetched
        // rows the style and printer fields are left as submitted.
        int numRows = printOpVO.getFetchedRowCount();
        if (numRows > 0)
        {  

           printOpVO.reset();
           OARow printOpRow = (OARow)printOpVO.next();


           OAMessageLovInputBean printStyle = (OAMessageLovInputBean)webBean.findIndexedChildRecursive("Fndcpprintsyle");

           String printOStyle = (String)printOpRow.getAttribute("Userstyle"); 

           printStyle.setText(pageContext, printOStyle);

           OAFormValueBean style = (OAFormValueBean)webBean.findIndexedChildRecursive("Fndcpprintstylename");
           style.setText(pageContext, (String)printOpRow.getAttribute("Style"));


           OAMessageLovInputBean printer = (OAMessageLovInputBean)webBean.findIndexedChildRecursive("Fndcpprinter");

           printer.setText(pageContext,(String)printOpRow.getAttribute("Printer"));

           

         }
     }

      // A validate or update from the style LOV sends the user to RSetNamePG. The loaded=Y
      // parameter is the flag RSetSearchNameCO checks before loading a set; when it is present,
      // that controller skips the load.
      if ("Fndcpprintsyle".equals(pageContext.getParameter("source")) &&
          ("lovValidate".equals(pageContext.getParameter("event"))||
           "lovUpdate".equals(pageContext.getParameter("event"))))
      {
          HashMap parameters = new HashMap();
          parameters.put("loaded","Y");
          pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/cp/rset/webui/RSetNamePG", 
                                       null,
                                        (byte) 0, 
                                        null, 
                                        parameters,
                                        true, 
                                        "Y", 
                                        (byte) 0);
      }


  }

}
