package oracle.apps.fnd.profile.category.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

/******************************************************************************************
 * This is the controller class which is used for showing the details of the selected category.
 ********************************************************************************************/ 

public class ProfileCategoryDetailsCO  extends OAControllerImpl
{
  public ProfileCategoryDetailsCO()
  {
  }
  /**
   * This method is used for creating the components in the request processing
   * cycle. Components like Region, table etc are created and set as per the
   * requirement.
   */   
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    /**
     * Retaining the reference of the parent class method in order to inherit
     * all the functionality of the parent class method.
     */
    super.processRequest(pageContext, webBean);

    /**
     * Get the request parameters and assign to local variables
     */      
    String categoryName = pageContext.getParameter("categoryName");
    String applicationId = pageContext.getParameter("applicationId");

    /*
     * Set the Page Header text
     */
    MessageToken[] tok = {new MessageToken("CATEGORY_NAME",categoryName)};
    String pageHeaderText = pageContext.getMessage("FND","FA_PROFILE_CAT_DETAILS_TEXT", tok);    
    ((OAPageLayoutBean)webBean).setTitle(pageHeaderText);

    /**
     * Get the Application Module, call invokeMethod to get the data of the
     * selected category
     */
    OAApplicationModule am = pageContext.getRootApplicationModule();
    Serializable[] params = {
                             categoryName,
                             applicationId
                            };
    // The name and application id are passed in that order, taken directly from the request
    // parameters.
    am.invokeMethod("findProfileCategory", params) ;
  }

  /**
   * This method is used for capturing the events happening on the components and writing the
   * event related data.
   */    
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    /**
     * Retaining the reference of the parent class method in order to inherit
     * all the functionality of the parent class method.
     */
    super.processFormRequest(pageContext, webBean);
    
    /**
     * If Update button is pressed, re-direct the user to the update page after getting
     * the selected key.
     */
    if (pageContext.getParameter("Update") != null)
    {
      /*
       * Get the Application Module and the category name and application id
       * of the current row.
       */
      OAApplicationModule am = pageContext.getRootApplicationModule();

      // The instance name must match the one in the application module. If it is absent, an
      // OAException names the view object instead of failing later on a null reference.
      ViewObject vo = am.findViewObject("ProfileCategoryQueryVO1");
      if(vo == null)
      {
        MessageToken[] tokens = { new MessageToken("OBJECT_NAME","ProfileCategoryQueryVO")};
        throw new OAException("FND", "FA_PROFILE_CAT_OBJECT_NOTFOUND", tokens);
      }
      
      // The details page prefers the row it is showing. It falls back to the request parameters
      // only when the view object has no current row.
      Row currentRow = vo.getCurrentRow();
      
      String categoryName = null;
      String applicationId = null;
      
      if(currentRow != null)
      {
        categoryName = (String)currentRow.getAttribute("Name");
        // toString() expects ApplicationId to be non-null whenever a current row exists. The
        // update page receives the id as text.
        applicationId = currentRow.getAttribute("ApplicationId").toString();
      }
      else
      {
        categoryName = pageContext.getParameter("categoryName");
        applicationId = pageContext.getParameter("applicationId");
      }
      
      HashMap pageParams = new HashMap(2);
  
      pageParams.put("categoryName", categoryName);
      // The update page reads the id under ClickedAppId, the same key the search page uses for
      // UPDATE.
      pageParams.put("ClickedAppId", applicationId);
      
      /*
       * Perform a pageContext.setForwardURL() to re-direct the user to the update
       * page with the selected key
       */
      pageContext.setForwardURL("FA_PROFILE_CAT_UPDATE_PAGE"
                               ,(byte) 0
                               ,null
                               ,pageParams
                               ,true
                               ,"N"
                               ,(byte) 99);      
    }
    /**
     * If Cancel button is pressed, return to the search page.
     */    
    else if (pageContext.getParameter("Cancel") != null)
    {
      /*
       * Get the Application Module
       */
      OAApplicationModule am = pageContext.getRootApplicationModule();
      // Pending changes are discarded before the forward. The application module is retained
      // across it and would otherwise carry them to the search page.
      am.getTransaction().removeChangeSet(1);
      am.getTransaction().rollback();
      pageContext.setForwardURL("FA_PROFILE_CAT_SEARCH_PAGE"
                               ,(byte) 0
                               ,null
                               ,null
                               ,true
                               ,"N"
                               ,(byte) 99);
    }
  }
  public static final String  RCS_ID = "$Header: ProfileCategoryDetailsCO.java 120.2 2005/08/18 06:42:58 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.category.webui");   
}
