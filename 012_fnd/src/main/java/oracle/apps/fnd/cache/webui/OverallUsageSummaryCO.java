package oracle.apps.fnd.cache.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.jtf.cache.CacheManager;

/**
 * Controller for OverallUsageSummaryPG.
 */
public class OverallUsageSummaryCO extends OAControllerImpl
{

  public static final String RCS_ID="$Header: OverallUsageSummaryCO.java 120.1 2005/08/29 11:47:19 jdoe noship $";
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
    OAApplicationModuleImpl am =
       (OAApplicationModuleImpl)pageContext.getApplicationModule(webBean);
    // Cached view object data is cleared before the stats are flushed and the count queries are
    // re-initialised, so each render shows current values.
    am.clearVOCaches(null, true);
    am.invokeMethod("flushStats");
    am.invokeMethod("initTotalCacheComponentsCountVOQuery");
    am.invokeMethod("initTotalStatEnabledCacheComponentsCountVOQuery");
    OALinkBean globalIdleTime =
       (OALinkBean)(webBean.findChildRecursive("GlobalIdleTime"));
    // Integer division by 60 truncates. A value of 150 is shown as 2.
    int globalIdleTimeValue = CacheManager.getGlobalIdleTime()/60;
    // Only the link's text is set here.
    globalIdleTime.setText(""+ globalIdleTimeValue);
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
