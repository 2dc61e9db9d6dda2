/*
 * Controls a page listing cache components in a table backed by CacheStatsDisplayVO1, with
 * selection checkboxes and a search region. On each render it calls the application module's
 * flushStats and sets up the table. Depending on the FromLink request parameter, it then resets
 * and re-initialises the VO either unfiltered or filtered on stats flag "t". On submit, each of
 * four action buttons reads the rows whose Selector attribute is "Y", invokes a matching
 * application module method, commits, queues a message and reloads the page. The query region's Go
 * button instead resets the VO's where clause.
 */
package oracle.apps.fnd.cache.webui;

import java.io.Serializable;

import oracle.apps.fnd.cache.server.CacheStatsDisplayVOImpl;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.jbo.Row;

/**
 * Only one submit branch runs per request, checked in the order ClearStats, ClearCache,
 * EnableStats, DisableStats, and then the search Go button.
 */
public class CacheStatsCO  extends OAControllerImpl
{
  public static final String RCS_ID="$Header: CacheStatsCO.java 120.2 2006/08/23 09:53:41 devuser1 noship $";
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

    // flushStats runs before the VO is looked up or queried, so the table below is filled after
    // it; the same call also opens processFormRequest.
    am.invokeMethod("flushStats");

    OATableBean cacheStatsTable = (OATableBean)webBean.findChildRecursive("CacheStatsTable");
    cacheStatsTable.setTableSelectionText("Select Cache Components :");
    cacheStatsTable.setText(null);

    CacheStatsDisplayVOImpl vo = (CacheStatsDisplayVOImpl)am.findViewObject("CacheStatsDisplayVO1");
    // Caps the rows the VO fetches at 2000, so components beyond that count are not fetched into
    // the table.
    vo.setMaxFetchSize(2000);


    // Only the two FromLink values handled below change the query; any other value, or none,
    // leaves the VO's current query and the StatsFlag field as they are.
    String fromLink = pageContext.getParameter("FromLink");


    if ("TotalCacheComponent".equals(fromLink))
    {
      // The where clause is reset before re-initialising the VO, and the StatsFlag field is set to
      // match the query that follows.
      am.invokeMethod("resetWhereClauseForCacheStatsDisplayVO1");

      OAMessageChoiceBean statsFlag = (OAMessageChoiceBean)webBean.findChildRecursive("StatsFlag");
      // The empty value keeps the StatsFlag search field in step with the unfiltered init call
      // below.
      statsFlag.setValue(pageContext, "");

      am.invokeMethod("initCacheStatsDisplayVO1");
    }
    else if ("StatsEnabledCacheComponent".equals(fromLink))
    {
      am.invokeMethod("resetWhereClauseForCacheStatsDisplayVO1");

      OAMessageChoiceBean statsFlag = (OAMessageChoiceBean)webBean.findChildRecursive("StatsFlag");
      // "t" is the same flag passed to the init method below, so the search field shows the filter
      // actually applied.
      statsFlag.setValue(pageContext, "t");

      am.invokeMethod("initCacheStatsDisplayVO1WithStatEnabledFlag", new Serializable[]{"t"});
    }

    // Runs on every render, whichever FromLink branch was taken.
    am.clearVOCaches(null, true);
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

    CacheStatsDisplayVOImpl vo =(CacheStatsDisplayVOImpl)
                                              am.findViewObject("CacheStatsDisplayVO1");

    Row[] selectedRows = null;
    boolean anyRowSelected = false;

    // Both messages are built up front and shared by all four action branches: selectRowMessage is
    // shown when no row is ticked, and infoMessage when the VO is missing or not prepared for
    // execution.
    OAException selectRowMessage = new OAException("FND", "FND_CACHE_SELECT_ROW_REQUEST",
                                                   null, OAException.INFORMATION, null);

    OAException infoMessage = new OAException("FND", "FND_CACHE_PERFORM_SEARCH_REQ",
                                                   null, OAException.INFORMATION, null);

    am.invokeMethod("flushStats");
    // Each action branch follows the same steps: check the VO, collect the ticked rows, invoke the
    // AM method and commit only when at least one row is ticked, then reload the page.
    if (pageContext.getParameter("ClearStats") != null)
    {
      if ((vo != null) && (vo.isPreparedForExecution()))
      {
        // getFilteredRows returns the rows whose Selector attribute equals "Y". An empty array
        // sends selectRowMessage, and nothing is invoked or committed.
        selectedRows = vo.getFilteredRows("Selector", "Y");

        if ((selectedRows != null) && (selectedRows.length == 0) )
          anyRowSelected = false;
        else
          anyRowSelected = true;

        // If no row is selected
        if (!anyRowSelected)
        {
          pageContext.putDialogMessage(selectRowMessage);
        }
        else
        {
          // The commit follows the AM call, so the change is saved before the confirmation message
          // is queued.
          am.invokeMethod("ClearStats");
          am.getTransaction().commit();
          OAException confirmMessage = new OAException("FND",
                                        "FND_CACHE_STAT_CLEARED_CONFIRM",
                                         null, OAException.CONFIRMATION, null);
          pageContext.putDialogMessage(confirmMessage);
        }
      }
      else
      {
        pageContext.putDialogMessage(infoMessage);
      }
      // Reloads the current page and keeps the application module, so the dialog message queued
      // above shows on the refreshed listing. This runs whether or not the action was performed.
      pageContext.forwardImmediatelyToCurrentPage(null, true, "S");
    }
    else if (pageContext.getParameter("ClearCache") != null)
    {
      if ((vo != null) && (vo.isPreparedForExecution()))
      {
        selectedRows = vo.getFilteredRows("Selector", "Y");

        if ((selectedRows != null) && (selectedRows.length == 0) )
          anyRowSelected = false;
        else
          anyRowSelected = true;

        // If no row is selected
        if (!anyRowSelected)
        {
          pageContext.putDialogMessage(selectRowMessage);
        }
        else
        {
          am.invokeMethod("clearCache");
          am.getTransaction().commit();
          OAException confirmMessage = new OAException("FND",
                                        "FND_CACHE_COMP_CLEAR_CONFIRM",
                                         null, OAException.CONFIRMATION, null);
          pageContext.putDialogMessage(confirmMessage);
        }
      }
      else
      {
        pageContext.putDialogMessage(infoMessage);
      }
      pageContext.forwardImmediatelyToCurrentPage(null, true, "S");
    }
    else if (pageContext.getParameter("EnableStats") != null)
    {
      if ((vo != null) && (vo.isPreparedForExecution()))
      {
        selectedRows = vo.getFilteredRows("Selector", "Y");

        if ((selectedRows != null) && (selectedRows.length == 0) )
          anyRowSelected = false;
        else
          anyRowSelected = true;

        // If no row is selected
        if (!anyRowSelected)
        {
          pageContext.putDialogMessage(selectRowMessage);
        }
        else
        {
          // "t" is passed to enableDisableStats for the ticked rows; the DisableStats branch
          // passes "f" to the same method.
          Serializable[] params = {"t"};
          am.invokeMethod("enableDisableStats", params);
          am.getTransaction().commit();
          OAException confirmMessage = new OAException("FND",
                                        "FND_CACHE_STAT_ENABLED_CONFIRM",
                                         null, OAException.CONFIRMATION, null);
          pageContext.putDialogMessage(confirmMessage);
        }
      }
      else
      {
        pageContext.putDialogMessage(infoMessage);
      }
      pageContext.forwardImmediatelyToCurrentPage(null, true, "S");
    }
    else if (pageContext.getParameter("DisableStats") != null)
    {
      if ((vo != null) && (vo.isPreparedForExecution()))
      {
        selectedRows = vo.getFilteredRows("Selector", "Y");

        if ((selectedRows != null) && (selectedRows.length == 0) )
          anyRowSelected = false;
        else
          anyRowSelected = true;


        // If no row is selected
        if (!anyRowSelected)
        {
          pageContext.putDialogMessage(selectRowMessage);
        }
        else
        {
          // "f" is the counterpart of the "t" that EnableStats passes to enableDisableStats.
          Serializable[] params = {"f"};
          am.invokeMethod("enableDisableStats", params);
          am.getTransaction().commit();
          OAException confirmMessage = new OAException("FND",
                                        "FND_CACHE_STAT_DISABLED_CONFRM",
                                         null, OAException.CONFIRMATION, null);
          pageContext.putDialogMessage(confirmMessage);
        }
      }
      else
      {
        pageContext.putDialogMessage(infoMessage);
      }
      pageContext.forwardImmediatelyToCurrentPage(null, true, "S");
    }
    else
    {
      // Reached only when none of the four action parameters is present in the request.
      OAQueryBean queryRN = (OAQueryBean)webBean.findChildRecursive("CacheStatsQueryRN");
      String goButton = queryRN.getGoButtonName();

      // The Go button's parameter name is read from the query bean rather than written out here.
      // When it is present, the same where-clause reset used by the FromLink branches is invoked.
      if (pageContext.getParameter(goButton) != null)
      {
        am.invokeMethod("resetWhereClauseForCacheStatsDisplayVO1");
      }
    }
  }
}
