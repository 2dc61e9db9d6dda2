/*
 * Drives a profile category page through its application module. On the first render only, it
 * passes the FndProfileName and ReadOnly request parameters to createCategory; on a later post
 * whose event is "remove", it calls removeCategory with no arguments.
 */
package oracle.apps.fnd.profile.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Controller for the Create Profile Category page
 */
public class FndCategoryCreateCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: FndCategoryCreateCO.java 120.1 2005/10/20 10:42 jdoe noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.webui");


  /**
   * Layout and page setup logic for a region.

   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    
    // Skipped on posts, so createCategory runs once when the page is entered and not again on each
    // form submission.
    if (!pageContext.isFormSubmission())
    {
      String profOptName = pageContext.getParameter("FndProfileName");
      String pageReadOnly = pageContext.getParameter("ReadOnly");
      // createCategory receives the profile name first and the ReadOnly flag second, and either
      // may be null if the request lacks it.
      Serializable[] params = {profOptName, pageReadOnly};
      
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      am.invokeMethod("createCategory", params);
    }
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    if ("remove".equals(pageContext.getParameter("event")))
    {
      OAApplicationModule am = pageContext.getApplicationModule(webBean); 
      am.invokeMethod("removeCategory", null);
    }
  }
}
