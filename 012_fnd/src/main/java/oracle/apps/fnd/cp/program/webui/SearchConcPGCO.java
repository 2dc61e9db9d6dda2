package oracle.apps.fnd.cp.program.webui;

import java.io.Serializable;
import java.util.Dictionary;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.jbo.ApplicationModule;
import oracle.jbo.ViewObject;

/**
 * Controller class for the concurrent program search page.
 */
public class SearchConcPGCO extends OAControllerImpl
{
 public static final String RCS_ID = "$Header: SearchConcPGCO.java 120.0 2005/05/07 07:01:01 appldev noship $";
 public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /*Public constructor*/
  public SearchConcPGCO()
  {     
  }

 public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {    
   super.processRequest(pageContext, webBean);
   /* 
    * Store the page's Url to return here after program creation 
    */
   if(pageContext.getTransactionValue("tProgramURL")==null)
   {
    // Only the first URL stored in the transaction is kept, so later visits never overwrite the
    // return target.
    pageContext.putTransactionValue("tProgramURL",pageContext.getCurrentUrlForRedirect());
   }
   /*
    * Mark the first visit with a transaction value; later visits set the
    * results table's empty text instead.
    */ 
   if(pageContext.getTransactionValue("tVisitedOnce")==null)
   {
    pageContext.putTransactionValue("tVisitedOnce","true");
   }
   else
   {
    // Assumes the page has an OATableBean with ID ResultTableRN; otherwise the cast or the call
    // fails.
    OATableBean table = (OATableBean) webBean.findIndexedChildRecursive("ResultTableRN");
    table.setAlternateText("No data Found");
   }
   
  }

   public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
   {
   super.processFormRequest(pageContext, webBean); 
   
    /*
    * For Advanced Search we use initAdvanceQuery
    */  
   OAQueryBean queryRN = (OAQueryBean)webBean.findIndexedChildRecursive("QueryRN");
   // The Go button's parameter is present only on the request that Go submitted.
   if(pageContext.getParameter(queryRN.getGoButtonName())!=null)
   {
    String searchPanel = queryRN.getCurrentSearchPanel();
    // Simple search is not handled here; only the advanced panel needs the manual query setup.
    if("advancedSearch".equals(searchPanel))
    {
     // A null result means no criteria were entered, which goes to the else branch.
     Dictionary[] criDictionary = queryRN.getNonViewAttrCriteria(pageContext);
     if(criDictionary!=null)
     {
      Serializable[] params = {criDictionary};
      // The parameter type is the array's runtime class, so initAdvanceQuery must accept exactly
      // that type.
      Class[] paramTypes = {criDictionary.getClass()};
      ApplicationModule am = pageContext.getApplicationModule(webBean);
      ViewObject vO = am.findViewObject("ConcurrentProgramVO");
      ((OAViewObjectImpl)vO).invokeMethod("initAdvanceQuery",params,paramTypes);
     }
     else
     { // No criteria - init the query before executing
      ApplicationModule am = pageContext.getApplicationModule(webBean);
      ViewObject vO = am.findViewObject("ConcurrentProgramVO");
      ((OAViewObjectImpl)vO).invokeMethod("initAndExecuteQuery");
     }    
    }
   }
  
   /* 
    * Store the page's Url to return here after program creation 
    */
   if(pageContext.getTransactionValue("tProgramURL")==null)
   {
    // Repeated here so the return URL is set even if it is still absent on a form submit.
    pageContext.putTransactionValue("tProgramURL",pageContext.getCurrentUrlForRedirect());
   }
  /*
   * Forward to the create concurrent program page
   */ 
   if(pageContext.getParameter("CreateProgramButton")!=null)
   {
    // Stored return URL above must be in place before forwarding, so the create page can come
    // back.
    pageContext.setForwardURL("FND_CP_CREATE_CONC_PROG",
      (byte)0,
      null,
      null,
      true,
      "Y",
      (byte)99);
   }
   }
}
