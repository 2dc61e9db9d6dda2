package oracle.apps.fnd.search.admin.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.search.ses.impl.SESSessionObject;

/*
 * Schedule controller. Controller for the Region.
 */
public class AppsSearchAdminSchedulesRGCO extends OAControllerImpl
{

  /**
   * Version header string recorded for this class when the class loads.
   */
  public static final String RCS_ID=
    "$Header: AppsSearchAdminSchedulesRGCO.java 120.2.12010000.3 2009/11/03 13:13:32 asmith ship $";
  public static final boolean RCS_ID_RECORDED = 
          VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  @Override
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // The schedule rows are rebuilt on every render, so the table always reflects the current SES
    // state.
    super.processRequest(pageContext, webBean);
   
    // Fetch all crawler schedules
    fetchCrawlerSchedules(pageContext,webBean);
    
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  @Override
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // getSelectedScheduleName throws when no row is selected, so no action or confirmation happens
    // in that case.
    if (pageContext.getParameter("StartSchedule") !=null)
    {
      // Get the selected schedule
      String scheduleName = getSelectedScheduleName(pageContext,webBean);
      
      // The dialog returns to the current URL, retainAM included.
      startSchedule(pageContext,webBean,scheduleName);

      MessageToken[] tokens = 
                        { new MessageToken("SCHEDULENAME", scheduleName) };
      
      // Show confirmation that the schedule is started
      pageContext.redirectToDialogPage(
                OAException.CONFIRMATION,
                new OAException("FND","APPSSEARCH_START_SCHEDULE",tokens),
                null,pageContext.getCurrentUrlForRedirect(),null);
    }
    else if (pageContext.getParameter("StopSchedule") !=null)
    {
        // Get the selected schedule
      String scheduleName = getSelectedScheduleName(pageContext,webBean);
      
      stopSchedule(pageContext,webBean,scheduleName);

      MessageToken[] tokens = 
                        { new MessageToken("SCHEDULENAME", scheduleName) };
      
      // Show confirmation that the schedule is stopped
      pageContext.redirectToDialogPage(
                OAException.CONFIRMATION,
                new OAException("FND","APPSSEARCH_STOP_SCHEDULE",tokens),
                null,pageContext.getCurrentUrlForRedirect(),null);
    }
    else if (pageContext.getParameter("forceCrawlSchedule") !=null)
    {
        // Get the selected schedule
      String scheduleName = getSelectedScheduleName(pageContext,webBean);
      
      forceCrawlSchedule(pageContext,webBean,scheduleName);

      MessageToken[] tokens = 
                        { new MessageToken("SCHEDULENAME", scheduleName) };
      
      // Show confirmation that the schedule is force crawled
      pageContext.redirectToDialogPage(
                OAException.CONFIRMATION,
                new OAException("FND","APPSSEARCH_FORCECRAWL_SCHEDULE",tokens),
                null,pageContext.getCurrentUrlForRedirect(),null);
    }
    else if ("refershSchedules".equals(pageContext.getParameter("event")))
    {
      // Keep the table's last displayed range start across the refresh
      OAAdvancedTableBean scheduleTable = 
            (OAAdvancedTableBean) webBean.findIndexedChildRecursive("ScheduleTable");

      // Prepared before the range start is read from the AM.
      scheduleTable.prepareForRendering(pageContext);
      
      OAApplicationModule appModule = (OAApplicationModule)
              pageContext.getApplicationModule(webBean);

      Serializable[] params = {"AppsSearchCrawlerSchedulesVO"};
      String rangeStart =null;
          
      logMessage(pageContext,"Before calling am.getRangeStart()");
      // Saved before the re-fetch and restored afterwards, so the table stays on the same range of
      // rows once they are rebuilt.
      rangeStart = (String) appModule.invokeMethod("getRangeStart",params);
      logMessage(pageContext,"rangeStart = " + rangeStart);
      
      fetchCrawlerSchedules(pageContext,webBean);
      
      Serializable[] params1 = 
            {"AppsSearchCrawlerSchedulesVO",rangeStart};
      
      logMessage(pageContext,"Before calling am.setRangeStart()");
      appModule.invokeMethod("setRangeStart",params1);
      logMessage(pageContext,"setRangeStart done");
    }
  }

  /* Retrieves the SESSessionObject from pageContext
   * @param OAPageContext pageContext: OAPageContext object.
   */
  private SESSessionObject getSESSessionObject(OAPageContext pageContext)
  {
       SESSessionObject sesSession = (SESSessionObject)
        pageContext.getSessionValueDirect("SES_SEARCH_SESSION");
    if (sesSession == null)
      sesSession = new SESSessionObject();
      
    return sesSession;
  }

  /* Get the selected Crawler Schedule Name from AM
   * @param OAPageContext pageContext: OAPageContext object.
   * @param OAWebBean webBean: OAWebBean object.
   */
  private String getSelectedScheduleName(OAPageContext pageContext,OAWebBean webBean)
  {
    String scheduleName = null;
    OAApplicationModule appModule = (OAApplicationModule)
            pageContext.getApplicationModule(webBean);

    try { scheduleName = (String) appModule.
                            invokeMethod("getSelectedCrawlerSchedule"); } 
    catch (Exception e) { throw new OAException(e.getMessage()); }

    // A null name means no row is selected, and this check reports that to the user.
    if (scheduleName == null)
        throw new OAException("FND","APPSSEARCH_SELECT_SCHEDULE");

    return scheduleName;
  }

  /* Start the selected Schedule
   * @param OAPageContext pageContext: OAPageContext object.
   * @param OAWebBean webBean: OAWebBean object.
   * @param String scheduleName: Schedule name
   */
  private void startSchedule(OAPageContext pageContext,
                             OAWebBean webBean,
                             String scheduleName)
  {
    OAApplicationModule appModule = (OAApplicationModule)
            pageContext.getApplicationModule(webBean);

    SESSessionObject sesSession = getSESSessionObject(pageContext);

    Serializable[] params = {sesSession,scheduleName};
    // The parameter types come from the runtime classes of the arguments.
    Class[] types = {sesSession.getClass(),scheduleName.getClass()};

    try { appModule.invokeMethod("startSchedule",params,types); }
    catch (Exception e) { throw new OAException(e.getMessage()); }

    // Cached only after a successful call. An exception leaves the previous session value
    // unchanged.
    pageContext.putSessionValueDirect("SES_SEARCH_SESSION", sesSession);
  }

  /* Stop the selected Schedule
   * @param OAPageContext pageContext: OAPageContext object.
   * @param OAWebBean webBean: OAWebBean object.
   * @param String scheduleName: Schedule name
   */
  private void stopSchedule(OAPageContext pageContext,
                             OAWebBean webBean,
                             String scheduleName)
  {
    OAApplicationModule appModule = (OAApplicationModule)
            pageContext.getApplicationModule(webBean);

    SESSessionObject sesSession = getSESSessionObject(pageContext);

    Serializable[] params = {sesSession,scheduleName};
    Class[] types = {sesSession.getClass(),scheduleName.getClass()};

    try { appModule.invokeMethod("stopSchedule",params,types); }
    catch (Exception e) { throw new OAException(e.getMessage()); }

    pageContext.putSessionValueDirect("SES_SEARCH_SESSION", sesSession);
  }

  /* Force Crawl the selected Schedule
   * @param OAPageContext pageContext: OAPageContext object.
   * @param OAWebBean webBean: OAWebBean object.
   * @param String scheduleName: Schedule name
   */
  private void forceCrawlSchedule(OAPageContext pageContext,
                                  OAWebBean webBean,
                                  String scheduleName)
  {
    OAApplicationModule appModule = (OAApplicationModule)
            pageContext.getApplicationModule(webBean);

    SESSessionObject sesSession = getSESSessionObject(pageContext);

    Serializable[] params = {sesSession,scheduleName};
    Class[] types = {sesSession.getClass(),scheduleName.getClass()};

    try { appModule.invokeMethod("forceCrawlSchedule",params,types); }
    catch (Exception e) { throw new OAException(e.getMessage()); }

    pageContext.putSessionValueDirect("SES_SEARCH_SESSION", sesSession);
  }


  /* Log message.
  * @param OAPageContext pageContext: OAPageContext object.
  * @param String msg: Message to be logged.
  */
  private void logMessage(OAPageContext pageContext, String msg) 
  {
    // Diagnostics are written only when statement-level logging is enabled.
    if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) 
        pageContext.writeDiagnostics(this, msg, OAFwkConstants.STATEMENT);
  }

  /* Create Crawler Schedule VO Rows
   * @param OAPageContext pageContext: OAPageContext object.
   * @param OAWebBean webBean: OAWebBean object.
   */
  private void fetchCrawlerSchedules(OAPageContext pageContext,OAWebBean webBean)
  {
    OAApplicationModule appModule = (OAApplicationModule)
            pageContext.getApplicationModule(webBean);
    SESSessionObject sesSession = getSESSessionObject(pageContext);

    Serializable[] params = {sesSession};
    Class[] types = {sesSession.getClass()};


    // A failure is shown as a dialog message, not thrown, so the page still renders with whatever
    // rows exist.
    try { appModule.invokeMethod("initCrawlerSchedules",params,types); }
    catch (Exception e) { pageContext.putDialogMessage(new OAException(e.getMessage())); }

    // Stored even after a failure, so the same session object is reused on the next request.
    pageContext.putSessionValueDirect("SES_SEARCH_SESSION", sesSession);

  }  
}
