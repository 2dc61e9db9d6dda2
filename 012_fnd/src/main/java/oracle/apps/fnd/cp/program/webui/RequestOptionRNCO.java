/*
 * Sets up and reads back the request options region of a concurrent program page, using hidden
 * form fields as the state shared between rendering and submit. processRequest stores the
 * program's default printer in the tPrinterName transaction value, which RequestPrintStyleLOVCO
 * reads. The first time the tab renders in the tProgramState being used (tracked by
 * tRequestTabVisited), it turns the hidden SRS flag and hidden id pairs into checkbox values and
 * choice selections. processFormRequest does the reverse: it folds the two SRS checkboxes back
 * into one flag letter and splits each selected choice value at its underscore back into two
 * hidden ids.
 */
package oracle.apps.fnd.cp.program.webui;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASubTabLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;

public class RequestOptionRNCO extends OAControllerImpl
{

  public static final String RCS_ID="$Header: RequestOptionRNCO.java 120.6 2006/07/05 12:35:00 cpdev noship $";
  /**
   * Runs when the class loads, registering RCS_ID with VersionInfo; the returned boolean is only
   * kept in this constant.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  
/**
 * Layout and page setup logic for a region.
 * @param pageContext the current OA page context
 * @param webBean the web bean corresponding to the region
 */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // Spacer2 gets a one-space prompt and no text, so it shows only as blank space in the layout.
    OAMessageStyledTextBean vSpaceBean =
    (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("Spacer2");
    vSpaceBean.setPrompt(" ");
    vSpaceBean.setText(pageContext, null);   

    // get the default Printer value from DB

    OAViewObject concProgVO = (OAViewObject)pageContext.
                                getApplicationModule(webBean).findViewObject("ConcurrentProgramVO");
    // A missing view object stops the render with FND_VIEWOBJECT_NOT_FOUND, its VIEW_NAME token
    // naming the VO, before any invokeMethod call on it.
    if ( concProgVO == null )
    {
      MessageToken[] errTokens = { new MessageToken("VIEW_NAME", "ConcurrentProgramVO") };
      throw new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
    }
    // When the VO returns no printer info, tPrinterName is left as it was, so the print style LOV
    // keeps whatever printer filter was set earlier in the transaction.
    Hashtable cpPrinterInfo = (Hashtable)concProgVO.invokeMethod("getConcProgPrinterInfo");
    if ( cpPrinterInfo != null )
    {
      String printerName = (String) cpPrinterInfo.get("PrinterName");
      pageContext.putTransactionValue("tPrinterName", printerName);
    }
    
    String programMode = (String) pageContext.getTransactionValue("tProgramState");
    if ( "NewCreation".equals(programMode) )
    {
      OAViewObject cpVO = (OAViewObject)pageContext.
                             getApplicationModule(webBean).findViewObject("ConcurrentProgramVO");
    // In create mode this runs on every render, before the first-visit check.
    cpVO.invokeMethod("makeVOdirty");  

    // on the first visit, set the SRS flag values from the hidden SRS flag
    if ( !("true".equals(pageContext.getTransactionValue("tRequestTabVisited"))) )
    {
      pageContext.putTransactionValue("tRequestTabVisited","true");
      String srsFlag = (String) ((OAFormValueBean)webBean.
                        findChildRecursive("SrsFlagHidden")).getValue(pageContext);
      if ( srsFlag != null )
      {
       String useInSrs = null;
       String allowDisabledValues = null;
       
       // Flag to checkbox pairs: "Y" gives (Y, N), "Q" gives (Y, Y), "N" gives (N, N); any other
       // non-null letter passes both values as null.
       if ( "Y".equals(srsFlag) )
       {
         useInSrs = "Y";
         allowDisabledValues = "N";
       }
       else if ( "Q".equals(srsFlag) )
       {
         useInSrs = "Y";
         allowDisabledValues = "Y";
       }
       else if ( "N".equals(srsFlag) )
       {
         useInSrs = "N";
         allowDisabledValues = "N";
       }
  
       Serializable params[] = {  useInSrs, allowDisabledValues  };
     
       // The pair is handed to the application module as a two-element array, use-in-SRS first,
       // then allow-disabled-values.
       pageContext.getApplicationModule(webBean).invokeMethod("setSrsFlagValues", params);
      }    
    }
 
    }
    else if ( ("Updation".equals(programMode)) ||
              ("View".equals(programMode)) )
    {
     // Update and view share this branch; the hidden style name is turned into the user-facing
     // style name only when it is set, otherwise userPrinterStyle stays null and the PrintStyle
     // LOV is later set to null.
     String outputPrintStyle = (String)((OAFormValueBean)webBean.findChildRecursive("PrinterStyleNameHidden")).
                                getValue(pageContext);
     OAViewObject printStyleVO  = ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("RequestPrintStyleVO"));
     String userPrinterStyle = null;
     if ( outputPrintStyle != null )
     {
    	Serializable styleParams[] = { outputPrintStyle };
    	printStyleVO.invokeMethod("initQuery",styleParams);
      userPrinterStyle = (String)printStyleVO.invokeMethod("getUserPrinterStyle");   
     }
     // Only update mode calls makeVOdirty here; view mode leaves the VO untouched.
     if ("Updation".equals(programMode) )
     {
       OAViewObject cpVO = (OAViewObject)pageContext.
                             getApplicationModule(webBean).findViewObject("ConcurrentProgramVO");
     cpVO.invokeMethod("makeVOdirty");  
     }

     if ( !("true".equals(pageContext.getTransactionValue("tRequestTabVisited"))) )
    {
     pageContext.putTransactionValue("tRequestTabVisited","true");
 
      String mlsExeclId = (String)((OAFormValueBean)webBean.
                         findChildRecursive("MLSExecutableIdHidden")).getValue(pageContext);
      String mlsExecApplId = (String)((OAFormValueBean)webBean.
                         findChildRecursive("MLSExecutableAppIdHidden")).getValue(pageContext);
      // Both ids are needed. The choice value is executable id, underscore, application id, so ids
      // 101 and 0 give "101_0", the form processFormRequest splits again. If either is null,
      // MLSFunction keeps its current value.
      if ( mlsExeclId != null && mlsExecApplId != null )
      {
        String mlsConcatenatedColumns = mlsExeclId + "_" + mlsExecApplId;
        ((OAMessageChoiceBean) webBean.findChildRecursive("MLSFunction")).
          setValue(pageContext,mlsConcatenatedColumns);
      }
 

      String classApplId = (String)((OAFormValueBean)webBean.
                         findChildRecursive("ClassApplicationIdHidden")).getValue(pageContext);
      String concClassId = (String)((OAFormValueBean)webBean.
                         findChildRecursive("ConcurrentClassIdHidden")).getValue(pageContext);
      if ( classApplId != null && concClassId != null )
      {
        // Request type puts the class id first, so class 5 in application 0 gives "5_0"; this
        // order must match the split in processFormRequest.
        String reqConcatenatedColumns = concClassId + "_" + classApplId;
        ((OAMessageChoiceBean) webBean.findChildRecursive("RequestType"))
          .setValue(pageContext,reqConcatenatedColumns);
      }


       // Same flag mapping as in create mode, applied on the first visit in update or view mode.
       String srsFlag = (String) ((OAFormValueBean)webBean.
                        findChildRecursive("SrsFlagHidden")).getValue(pageContext);
       if ( srsFlag != null )
       {
         String useInSrs = null;
         String allowDisabledValues = null;
       
         if ( "Y".equals(srsFlag) )
         {
           useInSrs = "Y";
           allowDisabledValues = "N";
         }
         else if ( "Q".equals(srsFlag) )
         {
           useInSrs = "Y";
           allowDisabledValues = "Y";
         }
         else if ( "N".equals(srsFlag) )
         {
           useInSrs = "N";
           allowDisabledValues = "N";
         }
  
         Serializable params[] = {  useInSrs, allowDisabledValues  };
     
         pageContext.getApplicationModule(webBean).invokeMethod("setSrsFlagValues", params);
       }
   
     ((OAMessageLovInputBean) webBean.
    		   	      	findChildRecursive("PrintStyle")).setValue(pageContext,userPrinterStyle);
    }
         
    }
    else
    {
      // For any other program state only the visited marker is recorded; no fields are filled.
      if ( !("true".equals(pageContext.getTransactionValue("tRequestTabVisited"))) )
      {
        pageContext.putTransactionValue("tRequestTabVisited","true");
      }
    }
  }

/**
 * Procedure to handle form submissions for form elements in
 * a region.
 * @param pageContext the current OA page context
 * @param webBean the web bean corresponding to the region
 */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    
    // do validations on the current vo since these may have made changes to that vo.
    if ( !("View".equals(pageContext.getTransactionValue("tProgramState")) ) )
    {
      // Validation runs only on a subtab click that selects an index other than 3; other submits,
      // and clicks onto index 3, skip it.
      OASubTabLayoutBean subTab = (OASubTabLayoutBean) 
         pageContext.getRootWebBean().findIndexedChildRecursive("CreateConcProgSubTabRN");
      // for times that we either enter the parms page or navigate out of the parms page (i.e.
      // go to a different tab other than the parms tab) we need to do validations
      if ( subTab.getSelectedIndex(pageContext) != 3 && subTab.isSubTabClicked(pageContext) )
        ((OADBTransactionImpl) pageContext.getApplicationModule(webBean).getOADBTransaction()).validate();
      
    /**
    * possible cases -
    *     useInSRS  allowDisbledValues
    *     Null      Not Null    This Case is invalid and raises an error
    *     Null      Null        This Case is valid and means value in database is N  
    *     On        Null        This Case is valid and means value in database is Y
    *     On        On          This Case is valid and means value in database is Q
    **/

      String useInSrs = pageContext.getParameter("UseInSRS");
      // An unchecked checkbox posts no parameter, so it reads as null; a checked one posts "on".
      String allowDisabledValues = pageContext.getParameter("AllowDisabledValues");
    
      String srsFlag = null;
      if ( "on".equals(useInSrs) )
      {
        if ( allowDisabledValues == null )
   	       srsFlag = "Y";
	    else
    	   srsFlag = "Q";
      }
      else
      {
        // This throw comes before any hidden field is written, so SrsFlagHidden and the id fields
        // keep their earlier values when the combination is rejected.
        if ( allowDisabledValues != null )  
	    throw new OAException("FND", "FND_CP_DISABLE_VAL_NOT_ALLOWED");
       srsFlag = "N";
      }

     ((OAFormValueBean)webBean.findChildRecursive("SrsFlagHidden")).setValue(pageContext,srsFlag);

      // set the request class related hidden fields 
     String reqConcatenatedColumns = ((OAMessageChoiceBean) 
                                  webBean.findChildRecursive("RequestType")).getSelectionValue(pageContext);
      // A null selection clears both hidden ids; a non-null one must hold digits, an underscore,
      // then digits, or the Integer parsing fails.
      if ( reqConcatenatedColumns != null )
      {
        // Splitting happens at the first underscore: "5_0" has it at index 1, giving class id 5
        // from "5" and application id 0 from "0".
        int firstIndex = reqConcatenatedColumns.indexOf('_');
        Integer requestClassId = new Integer(reqConcatenatedColumns.substring(0,firstIndex));
        Integer applicationId = new Integer(reqConcatenatedColumns.substring(firstIndex + 1,
                                            reqConcatenatedColumns.length()));
        ((OAFormValueBean)webBean.findChildRecursive("ClassApplicationIdHidden"))
                                              .setValue(pageContext,applicationId);
        ((OAFormValueBean)webBean.findChildRecursive("ConcurrentClassIdHidden"))
                                          .setValue(pageContext,requestClassId);
      }
      else
      {
        ((OAFormValueBean)webBean.findChildRecursive("ClassApplicationIdHidden"))
                          .setValue(pageContext,null);
        ((OAFormValueBean)webBean.findChildRecursive("ConcurrentClassIdHidden"))
                            .setValue(pageContext,null);
      }
       // set the mls function related hidden fields
      String mlsConcatenatedColumns = ((OAMessageChoiceBean) 
                               webBean.findChildRecursive("MLSFunction")).getSelectionValue(pageContext);
      // MLS values split the same way with the executable id first, so "101_0" gives executable id
      // 101 and application id 0, matching how processRequest builds them.
      if ( mlsConcatenatedColumns != null )
      {
        int firstIndex = mlsConcatenatedColumns.indexOf('_');
        Integer mlsExecutableId = new Integer(mlsConcatenatedColumns.substring(0,firstIndex));
        Integer mlsExecutableAppId = new Integer(mlsConcatenatedColumns.substring(firstIndex + 1,
                                      mlsConcatenatedColumns.length()));
        ((OAFormValueBean)webBean.findChildRecursive("MLSExecutableIdHidden"))
                                            .setValue(pageContext,mlsExecutableId);
       ((OAFormValueBean)webBean.findChildRecursive("MLSExecutableAppIdHidden"))
                                          .setValue(pageContext,mlsExecutableAppId);
      }
      else
      {
        ((OAFormValueBean)webBean.findChildRecursive("MLSExecutableIdHidden"))
                                    .setValue(pageContext,null);
        ((OAFormValueBean)webBean.findChildRecursive("MLSExecutableAppIdHidden"))
                          .setValue(pageContext,null);
        }
      }

  }

}
