package oracle.apps.fnd.rep.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.rep.lov.server.IntegrationRepositoryLOVAMImpl;
import oracle.apps.fnd.rep.util.PermissionsUtil;

public class InterfaceSearchLOVCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: InterfaceSearchLOVCO.java 120.0 2005/05/07 08:49:23 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.lov.webui");

  public InterfaceSearchLOVCO()
  {
  }

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
   public void processRequest(OAPageContext pageContext, OAWebBean webBean)
   {
    super.processRequest(pageContext, webBean);
	 
    IntegrationRepositoryLOVAMImpl am = (IntegrationRepositoryLOVAMImpl) pageContext.getApplicationModule(webBean);
    
    // The search text is always null, so the interfaces list is loaded with no search filter and
    // only the two permission flags vary.
    String searchString = null;
    Boolean allowPrivate = PermissionsUtil.getIsPrivateAllowed(pageContext, am);
    Boolean allowInternal = PermissionsUtil.getIsInternalAllowed(pageContext, am);
    
    Serializable[] params = { searchString, allowPrivate, allowInternal };
    // Must match params entry for entry, in the same count and order, so invokeMethod can resolve
    // the method's signature.
    Class[] paramTypes = {String.class, Boolean.class, Boolean.class};
    
    am.invokeMethod("invokeInterfacesLOVVO", params, paramTypes);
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
   }
}
