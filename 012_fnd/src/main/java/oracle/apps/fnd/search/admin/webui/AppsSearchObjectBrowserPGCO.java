package oracle.apps.fnd.search.admin.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.search.ses.impl.SESSessionObject;

/**
 * Controller for the searchable object browser page. It handles searching, clearing
 * and deploying of the searchable objects.
 */
public class AppsSearchObjectBrowserPGCO extends OAControllerImpl
{
  public static final String RCS_ID = 
    "$Header: AppsSearchObjectBrowserPGCO.java 120.3.12010000.2 2008/08/07 19:28:46 vsoolapa ship $";

  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Links the object table and the member table through the view link and
   * skips form data processing for both tables.
   * @param pageContext
   * @param webBean
   */
  public void processRequest( OAPageContext pageContext, OAWebBean webBean )
  {
    super.processRequest( pageContext, webBean );
    
    OAWebBean Table1 = webBean.findChildRecursive("SearchObjectTable");
    OAWebBean Table2 = webBean.findChildRecursive("ObjectMemberTable");
    
    if(Table1 != null)
    {
      // Both tables get the same view link and child attribute, and posted values in them are not
      // processed on submit.
      Table1.setAttributeValue(CHILD_VIEW_ATTRIBUTE_NAME, "ObjectId");
      Table1.setAttributeValue(VIEW_LINK_NAME, "AppsSearchObjectToMemberVL1");
      ((OAAdvancedTableBean)Table1).setSkipProcessFormData(pageContext, true);
    }
    if(Table2 != null)
    {
      Table2.setAttributeValue(CHILD_VIEW_ATTRIBUTE_NAME, "ObjectId");
      Table2.setAttributeValue(VIEW_LINK_NAME, "AppsSearchObjectToMemberVL1");
      ((OAAdvancedTableBean)Table2).setSkipProcessFormData(pageContext, true);
    }
  }

  
  public void processFormRequest( OAPageContext pageContext, OAWebBean webBean )
  {
    super.processFormRequest( pageContext, webBean );

    // Branches are tested in this order and only the first match runs, so a request carrying
    // several of these parameters performs one action.
    if(pageContext.getParameter("SearchGO") != null) // Click on 'Go' button of Search Region
    {
      String name = pageContext.getParameter("SearchObjName");
      String displayName = pageContext.getParameter("SearchObjDisplayName");
      String uiFunc = pageContext.getParameter("SearchUIFunction");
      String drivingTable = pageContext.getParameter("SearchDrivingTable");
      String fileName = pageContext.getParameter("SearchSrcFile");
      String product = pageContext.getParameter("SearchSrcProduct");
      
      Serializable[] params = {name,displayName,uiFunc,drivingTable,fileName,product};
      try
      {
        pageContext.getApplicationModule(webBean).invokeMethod("initAppsSearchObjectVO", params);
      }
      catch(Exception e)
      {
        // Only the message text is kept; the original exception and its stack trace are not
        // carried into the OAException.
        throw new OAException(e.getMessage());
      }
    }
    else if(pageContext.getParameter("SearchClear") != null) // Click on 'Clear' button of Search Region
    {
      // Passing false drops the application module, so the page renders again without the earlier
      // search results.
      pageContext.forwardImmediatelyToCurrentPage(null, false, "Y");
    }
    else if("deployObject".equals(pageContext.getParameter("event"))) // Click on 'Deploy' link for a row
    {
      String searchableObj = pageContext.getParameter("selectedSearchableObj");
      // The confirmation dialog is shown only after deployObject returns; a failure there throws
      // before the redirect.
      deployObject(pageContext, webBean, searchableObj);
      MessageToken[] msgTokens = {new MessageToken("OBJNAME", searchableObj)};
      OAException msgToShow = new OAException("FND", "APPSSEARCH_DEPLOY_OBJECT", msgTokens);
      pageContext.redirectToDialogPage((byte) 2,
                                        msgToShow,
                                       null, pageContext.getCurrentUrlForRedirect(),
                                       null);
    }
    else if(pageContext.getParameter("deployAllObjects") != null) // Click on 'Deploy All' button in Table Region
    {
      deployAllObjects(pageContext,webBean);
      pageContext.redirectToDialogPage((byte) 2,
                                        new OAException("FND","APPSSEARCH_SYNCMETADATA_MSG"),
                                       null, pageContext.getCurrentUrlForRedirect(),
                                       null);
    }
  }
    
  /**
   * Gets the serializable SESSession object from the pageContext and invokes deployObject() method to deploy the object 
   * in SES. The session object is stored back in the session afterwards.
   * @param pageContext
   * @param webBean
   * @param searchableObj
   */
  private void deployObject(OAPageContext pageContext, OAWebBean webBean, String searchableObj)
  {
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    SESSessionObject sesSession = getSESSessionObject(pageContext);
    Serializable[] params = {sesSession, searchableObj};
    // The types come from the runtime classes, so the application module method must take exactly
    // SESSessionObject and String; a null searchableObj fails here with NullPointerException
    // before the call.
    Class[] paramsType = {sesSession.getClass(), searchableObj.getClass()};
    try
    {
      am.invokeMethod("deployObject", params, paramsType);
    }
    catch(Exception e)
    {
      throw new OAException(e.getMessage());
    }
    // This is reached only when the call succeeds, so a freshly created object is stored and
    // reused by later deploys in the same session.
    pageContext.putSessionValueDirect("SES_SEARCH_SESSION", sesSession);
  }

  /**
   * Deploys all objects through the application module.
   * @param pageContext
   * @param webBean
   */
  private void deployAllObjects(OAPageContext pageContext, OAWebBean webBean)
  {
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    SESSessionObject sesSession = getSESSessionObject(pageContext);
    Serializable[] params = {sesSession};
    Class[] paramsType = {sesSession.getClass()};
    try
    {
      am.invokeMethod("deployAllObjects", params, paramsType);
    }
    catch(Exception e)
    {
      throw new OAException(e.getMessage());
    }
    pageContext.putSessionValueDirect("SES_SEARCH_SESSION", sesSession);
  }
  
  /**
   * Returns the saved session object from pageContext or a fresh one, if null is returned.
   * @param pageContext
   * @return
   */
  private SESSessionObject getSESSessionObject(OAPageContext pageContext)
  {
    // Both deploy paths use this session key, so Deploy and Deploy All share one object.
    SESSessionObject sesSession = (SESSessionObject)pageContext.getSessionValueDirect("SES_SEARCH_SESSION");
    if(sesSession == null)
    {
          sesSession = new SESSessionObject();
    }
    return sesSession;
  }

}
