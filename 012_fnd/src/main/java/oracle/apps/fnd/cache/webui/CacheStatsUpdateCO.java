/*
 * Drives an edit page for one cache component's statistics settings, identified by the CaCompId
 * request parameter. Rendering initialises a summary VO and a display VO for that id and disallows
 * blank values in two choice lists. Submitting checks that the timeout is a non-negative integer
 * and passes the three chosen values to initStatisticsUpdate. It then returns to CacheStatsPG with
 * a confirmation naming the component. Cancel rolls back through the application module and
 * returns to the same page.
 */
package oracle.apps.fnd.cache.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;

public class CacheStatsUpdateCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: CacheStatsUpdateCO.java 120.2 2005/08/29 15:33:45 devuser2 noship $";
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

    // The same single-element argument array feeds both init methods, so both VOs are set up for
    // one component id.
    Serializable[] param = {caCompId};
    am.invokeMethod("initCacheStatsSummaryVO", param);
    am.invokeMethod("initCacheStatsDisplayVO", param);

    OAMessageChoiceBean statsFlag = (OAMessageChoiceBean)webBean.findChildRecursive("StatsFlag");
    // With blank values disallowed on StatsFlag and TimeOutAfterMC, the user cannot pick an empty
    // entry in either list.
    statsFlag.setAllowBlankValue(false);

    OAMessageChoiceBean timeOutAfterMC = (OAMessageChoiceBean)webBean.findChildRecursive("TimeOutAfterMC");
    timeOutAfterMC.setAllowBlankValue(false);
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
    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    if(pageContext.getParameter("Submit") != null)
    {
      OAMessageChoiceBean statsFlag = (OAMessageChoiceBean)webBean.findChildRecursive("StatsFlag");
      OAMessageChoiceBean timeType = (OAMessageChoiceBean)webBean.findChildRecursive("TimeType");
      OAMessageChoiceBean timeOutAfterMC = (OAMessageChoiceBean)webBean.findChildRecursive("TimeOutAfterMC");

      String statsFlagValue = (String)statsFlag.getValue(pageContext);
      String timeTypeValue = (String)timeType.getValue(pageContext);
      String timeOutAfterValue = (String)timeOutAfterMC.getValue(pageContext);

      // Parsing only validates the value; the string, not the parsed int, is what goes to
      // initStatisticsUpdate below.
      int timeOutAfterValueInt = 0;
      try
      {
        timeOutAfterValueInt = Integer.parseInt(timeOutAfterValue);
        // Negative numbers reuse the NumberFormatException path. So "30" passes, while "-5", "abc"
        // or a null value (Integer.parseInt throws NumberFormatException on null) all roll back
        // and raise FND_CACHE_INVALID_INT_VALUE.
        if(timeOutAfterValueInt < 0)
        {
          throw new NumberFormatException();
        }
      }
      catch(NumberFormatException e)
      {
        am.getTransaction().rollback();
        throw new OAException("FND", "FND_CACHE_INVALID_INT_VALUE");
      }

      Serializable[] params = {statsFlagValue, timeTypeValue, timeOutAfterValue};
      am.invokeMethod("initStatisticsUpdate", params);

      // The COMPONENT_NAME token is read from the current row of CacheStatsSummaryVO after
      // initStatisticsUpdate has run.
      MessageToken[] tokens = {new MessageToken("COMPONENT_NAME",
                                                (String) am.findViewObject("CacheStatsSummaryVO").getCurrentRow().getAttribute("CompName"))};
      OAException confirmMessage = new OAException("FND", "FND_CACHE_STATS_UPDATE_CONFIRM",
                                                   tokens,
                                                   OAException.CONFIRMATION,
                                                   null);
      pageContext.putDialogMessage(confirmMessage);
      am.clearVOCaches(null, true);

      pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/cache/webui/CacheStatsPG",
                                      null, (byte) 0,
                                      "", null, true, "N");

    }

    // This check is separate from Submit rather than an else branch. On Cancel, the rollback goes
    // through the application module's rollBackTransaction, and the forward adds addBreadCrumb=S
    // to the URL.
    if(pageContext.getParameter("Cancel") != null)
    {
      am.invokeMethod("rollBackTransaction");
      pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/cache/webui/CacheStatsPG&addBreadCrumb=S",
                                      null, (byte) 0,
                                      "", null, true, "N");
    }
  }
}
