package oracle.apps.fnd.cp.program.webui;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;

/**
 * Controller for the Onsite Information region.
 */
public class OnsiteInfoRNCO extends OAControllerImpl {
  public static final String RCS_ID="$Header: OnsiteInfoRNCO.java 120.2 2005/08/16 12:51:46 devuser2 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OAViewObject cpVO=(OAViewObject)pageContext.getApplicationModule(webBean). 
                                             findViewObject("ConcurrentProgramVO"); 
    OAMessageChoiceBean choice = (OAMessageChoiceBean)webBean.findChildRecursive("TemplateCode");
    // Caching is off so the template list follows the current TemplateCodeVO query instead of a
    // cached copy.
    choice.setPickListCacheEnabled(false);
    // A null result leaves any printer values already in the transaction unchanged.
    Hashtable cpPrinterInfo = (Hashtable)cpVO.invokeMethod("getConcProgPrinterInfo");
    if(cpPrinterInfo != null)
    {
     String printerStyle = (String)cpPrinterInfo.get("OutputPrintStyle");
     oracle.jbo.domain.Number styleWidth = 
           (oracle.jbo.domain.Number)cpPrinterInfo.get("MinimumWidth");
     oracle.jbo.domain.Number styleLength = 
          (oracle.jbo.domain.Number)cpPrinterInfo.get("MinimumLength");
     //Save the Printer Style Information in the transaction
     pageContext.putTransactionValue("tPrinterStyleName",printerStyle);
     // Width and length are stored as oracle.jbo.domain.Number, not String. Readers must cast them
     // that way.
     pageContext.putTransactionValue("tColumns",styleWidth);
     pageContext.putTransactionValue("tRows",styleLength);
    }
    String progState = (String)pageContext.getTransactionValue("tProgramState");
    if("NewCreation".equals(progState))
    {
     // The flag is set before the query, so it runs once per transaction. It is set even if cpInfo
     // is null, and then the query is not retried.
     if( !"true".equals(pageContext.getTransactionValue("tIfOnsiteVoQueryExecuted")))
     {
      //Set the transaction variable to true, so that query for onsite VO is not run unnecessarily
      pageContext.putTransactionValue("tIfOnsiteVoQueryExecuted","true");
      //get the concurrent program info
      Hashtable cpInfo = (Hashtable)cpVO.invokeMethod("getConcProgInfo");
      if(cpInfo != null)
      {
       oracle.jbo.domain.Number applicationId = (oracle.jbo.domain.Number) cpInfo.get("ApplicationId");
       oracle.jbo.domain.Number concurrentProgramId = (oracle.jbo.domain.Number) cpInfo.get("ConcurrentProgramId");
       //Execute the Onsite Info VO's Query
       Serializable[] params = {applicationId,concurrentProgramId};
       // ApplicationId and ConcurrentProgramId must be non-null, because getClass on null throws.
       Class[] paramTypes = {applicationId.getClass(),concurrentProgramId.getClass()};
       OAViewObject onsiteInfoVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("OnsiteInfoVO");
       // The pending program row is posted without a commit, so the onsite query can see it.
       pageContext.getApplicationModule(webBean).getOADBTransaction().postChanges();
       onsiteInfoVO.invokeMethod("initQuery",params,paramTypes);
       String concurrentProgramName = (String) cpInfo.get("ConcurrentProgramName");
       // stringValue turns the id into a String, matching the String the else branch passes.
       executeTemplateVOQuery(pageContext, webBean, concurrentProgramName, applicationId.stringValue());
      }
     }
    }
    else
    {
     String applicationId = (String)pageContext.getTransactionValue("tSelectedApplicationId");
     String concProgId = (String)pageContext.getTransactionValue("tSelectedConcProgId");
     Serializable[] params = {applicationId, concProgId};
     OAViewObject onsiteInfoVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("OnsiteInfoVO");
     onsiteInfoVO.invokeMethod("initQuery",params);
     Hashtable cpInfo = (Hashtable) cpVO.invokeMethod("getConcProgInfo");
     String concurrentProgramName = (String) cpInfo.get("ConcurrentProgramName");
     executeTemplateVOQuery(pageContext, webBean, concurrentProgramName, applicationId);
    }


  }// processRequest

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  } //processFormRequest

  /**
   * Re-queries TemplateCodeVO for the given program name and application id. This is called from
   * both branches of processRequest.
   */
  public void executeTemplateVOQuery(OAPageContext pageContext, OAWebBean webBean,
                                        String concurrentProgramName, String applicationId)
    throws OAException
  {
    Serializable[] params = {concurrentProgramName,applicationId};
    OAViewObject vo = (OAViewObject) pageContext.getApplicationModule(webBean).findViewObject("TemplateCodeVO");
    //Clear the cache as the Filter criteria here changes based on the value passed
    vo.clearCache();
    vo.invokeMethod("initQuery",params);
  }



}//Controller
