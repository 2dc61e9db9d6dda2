package oracle.apps.fnd.cache.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Read-only controller that shows statistics for the component named by the CaCompId request
 * parameter.
 */
public class CacheStatsViewCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: CacheStatsViewCO.java 120.1 2005/08/29 11:46:32 devuser2 noship $";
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
    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    am.invokeMethod("flushStats");

    //Retrieve Cache Component Id from request
    String caCompId = pageContext.getParameter("CaCompId");

    Serializable[] param = {caCompId};
    // A missing CaCompId is passed on as null.
    am.invokeMethod("initCacheStatsDisplayVO", param);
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
    
    if(pageContext.getParameter("Update") != null)
    {
      HashMap params = new HashMap(1);
      // The update page reads CaCompId to initialise its view objects. FromPG is carried along
      // unchanged.
      params.put("CaCompId", pageContext.getParameter("CaCompId"));
      params.put("FromPG", pageContext.getParameter("FromPG"));
      pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/cache/webui/CacheStatsUpdatePG",
                                     null, 
                                     (byte) 0, 
                                     "",
                                     params,
                                     true, 
                                     "Y");
    
    }
  }
}
