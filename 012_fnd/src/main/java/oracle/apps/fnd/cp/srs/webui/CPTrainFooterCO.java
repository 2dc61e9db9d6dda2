/*
 * Drives the footer of a multi-step request-submission train. processRequest stores the current
 * station number, counted from 1, as the transaction value currentStation and hides the
 * FndManageSch button after station 1. processFormRequest either redirects to the stored cancel
 * URL or, when the transaction flag skipToSubmit is Y, does the loading the skipped stations would
 * have done and forwards straight to the summary page.
 */
package oracle.apps.fnd.cp.srs.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATrainBean;

public class CPTrainFooterCO extends OAControllerImpl
{
  public static final String RCS_ID=
    "$Header: CPTrainFooterCO.java 120.0.12010000.2 2009/08/13 07:38:44 bjones noship $";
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
   
   OATrainBean trainBean = (OATrainBean) pageContext.getPageLayoutBean().getLocation();
    trainBean.prepareForRendering(pageContext);
    // The rendered index starts at zero, so the first station gives step 1 and the fourth gives
    // step 4.
    int step = trainBean.getSelectedTrainStepRenderedIndex()+1; 
    pageContext.putTransactionValue("currentStation",Integer.valueOf(step));
    
   // The FndManageSch button is shown only on the first station; every later station hides it.
   if(step != 1)
   {
    OAButtonBean manageSchBtn = (OAButtonBean)webBean.findIndexedChildRecursive("FndManageSch");
    manageSchBtn.setRendered(false);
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
    // Cancel returns at once, so the skipToSubmit forward below does not run.
    if(pageContext.getParameter("FndReqCancel")!= null)
    {
    // tcancelURL must already be in the transaction; the redirect goes to whatever it holds.
    String cancelURL = (String)pageContext.getTransactionValue("tcancelURL");
    pageContext.setRedirectURL(cancelURL);
    return;
    }
    
    String skipToSubmit = (String)pageContext.getTransactionValue("skipToSubmit");
    // Only the exact value Y takes this branch; a null or N flag does nothing further here.
    if(skipToSubmit!=null && skipToSubmit.equals("Y"))
    {
      OATrainBean trainBean = (OATrainBean) pageContext.getPageLayoutBean().getLocation();
      // currentStation comes from processRequest. From station 1 both blocks below run, from
      // station 3 only the layout block runs, and from station 4 neither runs.
      int currentStn = ((Integer)pageContext.getTransactionValue("currentStation")).intValue();
      if(currentStn < 2)
      {
        String hasArgs = (String)pageContext.getApplicationModule(webBean).
                         findViewObject("ProgramVO").first().getAttribute("Hasargs");
        if(hasArgs != null && "Y".equals(hasArgs))
        {
          pageContext.getApplicationModule(webBean).invokeMethod("loadProgramParameters");
          Boolean bValidateParam = (Boolean)pageContext.getApplicationModule(webBean)
                           .invokeMethod("validateParameters");
          // A failed validation clears the skip flag and redirects to the parameter page instead
          // of the summary.
          if(!bValidateParam.booleanValue())
          {
            pageContext.putTransactionValue("skipToSubmit","N");
            pageContext.setRedirectURL("OA.jsp?page=/oracle/apps/fnd/cp/srs/webui/CPParameterPG",true);
            return;
          }
          else
          {
             OAApplicationModule am = pageContext.getApplicationModule(webBean);
             String[] defaultParams = { "Y"};
             am.invokeMethod("handleDefaultParamEvent",defaultParams);
          }
        }
      }
      // Before station 4, template details are fetched when layoutEnabled returns Y. The call
      // passes the application ID, application short name and program short name from ProgramVO's
      // first row, in that order.
      if(currentStn < 4)
      {
        String hasLayout = (String)pageContext.getApplicationModule(webBean).
                         invokeMethod("layoutEnabled");
        if(hasLayout != null && hasLayout.equals("Y"))
        {
          OAApplicationModule am = pageContext.getApplicationModule(webBean);
          String applShortName = (String)pageContext.getApplicationModule(webBean).
                         findViewObject("ProgramVO").first().getAttribute("Applicationname");
          String progShortName = (String)pageContext.getApplicationModule(webBean).
                         findViewObject("ProgramVO").first().getAttribute("Programname");
          String progApplID = (String)pageContext.getApplicationModule(webBean).
                             findViewObject("ProgramVO").first().getAttribute("Applicationid");
          String[] defaultParams = { progApplID, applShortName, progShortName };
          am.invokeMethod("getTemplateInformation",defaultParams);
        }
      }
      // The flag is reset before forwarding, so a later pass through this method does not take the
      // skip branch again.
      pageContext.putTransactionValue("skipToSubmit","N");
      // With retainAM set to true, the application module is kept, so the values loaded above
      // remain for the summary page.
      pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/cp/srs/webui/CPSubSummaryPG",
                                     null,
                                     (byte)0,
                                     null,
                                     null,
                                     true, 
                                     "Y",
                                     (byte)0
     );
    }
   }
}
