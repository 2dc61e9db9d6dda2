package oracle.apps.fnd.search.admin.server;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.search.ses.admin.ProxyInfo;
import oracle.apps.fnd.search.ses.admin.Schedule;
import oracle.apps.fnd.search.ses.impl.SESSessionObject;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ViewLinkImpl;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.framework.OAFwkConstants;

/**
 *  Controls the Oracle Apps Search Admin Console UI.
 */
public class AppsSearchAdminAMImpl extends OAApplicationModuleImpl {

  /**
   * Initilaizes the  Crawler Schedules View object AppsSearchCrawlerSchedulesVO
   * @param sesSession
   */


  public void initCrawlerSchedules(SESSessionObject sesSession) throws Exception {
    
    logMessage("Entered AppsSearchAdminAMImpl.initCrawlerSchedules() method");


    // The transaction is cast to the implementation class because only it exposes
    // getAppsContext(); the WebAppsContext is what SearchAdminUtil needs.
    WebAppsContext ctx = (WebAppsContext)((oracle.apps.fnd.framework.server.OADBTransactionImpl)getOADBTransaction()).getAppsContext();
    
    // Get the Schedules From SES.
    Schedule[] schedules = null;
    try
      {
        // SES failures are logged and rethrown unchanged, so the caller gets the original
        // exception. The other SES wrapper methods below follow the same pattern.
        schedules = SearchAdminUtil.getSchedules(ctx, sesSession);
      }
    catch (Exception e)
      {
        logMessage("Exception Occured while getting schedules");
        logMessage(e);
        throw e;
      }
    
    logMessage("Completed fetching the crawler schedules");
    
    // Always manipulate the crawlerVO as it gets data..
    OAViewObjectImpl crawlerVO = getAppsSearchCrawlerSchedulesVO();
    
    // First clear the cache.
    crawlerVO.clearCache();
    
    // Before Manipulating rows of transient VO we need to make sure
    // that getMaxFetchSize() of this VO is zero so that VO is not
    // refreshed from the deatbase, while rows are manipulated
    // using the calls insertRow etc.
    
    if (crawlerVO.getFetchedRowCount() == 0)
      crawlerVO.setMaxFetchSize(0);
    
    // Check if we have the schedules
    if (schedules == null)
      {
        // The VO cache was already cleared, so a null array leaves the VO empty instead of still
        // showing the previous schedules.
        logMessage("Crawler Schedule Array is Null");
        return;
      }
    
    logMessage("Crawler Schedule Array length is " + schedules.length);

    // Each schedule becomes one row, appended after the current last row, so the VO lists
    // schedules in the order SES returned them. An empty array leaves the VO empty.
    for (int i = 0; i < schedules.length; i++)
      {
        // Create a row to insert the data..
        Row newRow = crawlerVO.createRow();
        
        // Set the row state to insert.
        newRow.setNewRowState(Row.STATUS_INITIALIZED);
        
        // Attributes are set by position (1 to 6), so the order of attributes in
        // AppsSearchCrawlerSchedulesVO must match these indexes. Attribute 0 is left unset here.
        // getCurrentStatus() is called without a null check, so every schedule must have a status.
        newRow.setAttribute(1, schedules[i].getName());

        // Pass it through the getTranslateatedStatus..
        newRow.setAttribute(2, schedules[i].getCurrentStatus().getTranslatedStatus());
        
        // Get the sources..
        String[] sources = schedules[i].getAssignedSources();
        // Only the first assigned source is shown; a schedule with no sources leaves attribute 3
        // unset.
        if (sources != null && sources.length > 0)
          // Always Set the first source
          newRow.setAttribute(3, sources[0]);
        
        // Set the Last Crawled Date..
        java.util.Calendar lastCrawlCal = schedules[i].getCurrentStatus().getLastCrawled();
        if (lastCrawlCal != null)
          {
            // Convert to oracle.jbo.domain.Date
            oracle.jbo.domain.Date lastCrawledDate = new oracle.jbo.domain.Date(new java.sql.Timestamp(lastCrawlCal.getTimeInMillis()));
            // Set the value..
            newRow.setAttribute(4, lastCrawledDate);
          }
        // Attribute 6 is "N" when a next crawl is known and "Y" when it is not. The dates go
        // Calendar to millis to Timestamp to the jbo Date domain type, so no time zone conversion
        // happens here.
        java.util.Calendar nextCrawlCal = schedules[i].getCurrentStatus().getNextCrawl();
        if (nextCrawlCal != null)
          {
            // Convert to oracle.jbo.domain.Date
            oracle.jbo.domain.Date nextCrawledDate = new oracle.jbo.domain.Date(new java.sql.Timestamp(nextCrawlCal.getTimeInMillis()));
            // Set the value..
            newRow.setAttribute(5, nextCrawledDate);
            // NextCrawl Date is not null.. so enable the Menu Items..
            newRow.setAttribute(6, "N");
          }
        else
          {
            // NextCrawl Date is null.. so disable the Menu Items..
            newRow.setAttribute(6, "Y");
          }
        
        // Go to last logical row in the viewobject
        crawlerVO.last();
        
        // Go to the next row - this has to be a new logical row
        crawlerVO.next();
        
        // Make the new row we've just create as the current row.
        // Add the new row to the view object.
        crawlerVO.insertRow(newRow);
      }
    // Reset the iterator for the ViewObject.
    crawlerVO.reset();
    
    logMessage("Exited AppsSearchAdminAMImpl.initCrawlerSchedules() method");
  }

  /**
   *  Initializes the AppsSearchObjectVO  - This VO shows all the objects that can be deployed to search server
   * */
  public void initAppsSearchObjectVO(String name, String displayName, String uiFunction, 
                                     String drivingTable, String fileName, String product)
  {
    logMessage("Entered AppsSearchAdminAMImpl.initAppsSearchObjectVO() method");
   
    // Input parameters values passed.. VO should be queried accordingly..
    String[] params = {name, displayName, uiFunction, drivingTable, fileName, product };
    // Column names in the same order and length as params; the loop pairs params[i] with
    // dbparams[i], so both arrays must change together.
    String[] dbparams = {"IREP_DEF_CLASS", "DISPLAY_NAME", "CRAWL_UI_FUNCTION", "CRAWL_DRIVING_TABLE", 
                         "IREP_SOURCE_FILE_NAME", "IREP_SOURCE_FILE_PRODUCT"};
    
    
    // Get the ViewObject.
    OAViewObjectImpl appsSearchObjVO = getAppsSearchObjectVO();
    
    // Make sure dont have values for the view object.
    // Reset the Where Clause..
    appsSearchObjVO.setWhereClause(null);

    // Set the Params..
    appsSearchObjVO.setWhereClauseParams(null);

    // Builds one "UPPER(column) like :n" test per non-empty parameter, joined with AND. The column
    // names come only from the fixed dbparams array; user values are always bound, never spliced
    // into the SQL. For example, name "po" and product "ap%" give "UPPER(IREP_DEF_CLASS) like :1
    // AND UPPER(IREP_SOURCE_FILE_PRODUCT) like :2", bound to "%PO%" and "AP%".
    StringBuffer whereClause = new StringBuffer();
    int bind = 0;
    for (int i = 0; i < params.length; i++)
      {
        String paramVal = params[i];
        String dbParamVal = dbparams[i];
        
        // If the paramter has value then add it to the whereclause..
        if (paramVal != null && !"".equals(paramVal))
          {
            // append " AND "
            if (bind > 0)
              whereClause.append(" AND ");
            
            // where clause like UPPER(<DBPARAM).. bind
            whereClause.append("UPPER(" + dbParamVal + ")" + " like" + " :" + (bind + 1));
            
            // bind param is the value..
            // if the paramater has % then leave it as it is.
            if (paramVal.indexOf("%") != -1)
              appsSearchObjVO.setWhereClauseParam(bind, paramVal.toUpperCase());
            else
              // if the paramater has no % append % before and after the text..
              appsSearchObjVO.setWhereClauseParam(bind, "%" + paramVal.toUpperCase() + "%");
            // bind counts only the parameters actually used, so the :n numbers have no gaps.
            // Where-clause param index bind always pairs with placeholder :(bind + 1).
            bind++;
          }
      }
    // When every parameter is null or "", the where clause and binds stay cleared from above, so
    // the query returns all objects. Clearing them first keeps a previous search's filter from
    // carrying over.
    if (whereClause.length() > 0)
      appsSearchObjVO.setWhereClause(whereClause.toString());
    
    // Execture the query..        
    appsSearchObjVO.executeQuery();
    
    logMessage("Exited AppsSearchAdminAMImpl.initAppsSearchObjectVO() method");    
    }
  
  /**
   *  Starts an SES Crawler Schedule - using startSchedule method in SearchAdminUtil
   * @param sesSession
   * @param scheduleName
   */
  public void startSchedule(SESSessionObject sesSession, String scheduleName) throws Exception 
  {
        logMessage("Entered AppsSearchAdminAMImpl.startSchedule() method");
        WebAppsContext ctx = (WebAppsContext)((oracle.apps.fnd.framework.server.OADBTransactionImpl)getOADBTransaction()).getAppsContext();
        try
          {
            // Starts the schedule with the given name through SearchAdminUtil. Errors are logged
            // and rethrown unchanged.
            SearchAdminUtil.startSchedule(ctx, sesSession, scheduleName);
          }
        catch (Exception e)
          {
            logMessage("Exception occured when trying to start the schedule " + scheduleName);
            logMessage(e);
            throw e;
          }
        logMessage("Exited AppsSearchAdminAMImpl.startSchedule() method");
  }
  
  /**
   * Stops an SES Crawler Schedule - using stopSchedule method in SearchAdminUtil
   * @param sesSession
   * @param scheduleName
   */
  public void stopSchedule(SESSessionObject sesSession, String scheduleName) throws Exception 
  {
        logMessage("Entered AppsSearchAdminAMImpl.stopSchedule() method");
        WebAppsContext ctx = (WebAppsContext)((oracle.apps.fnd.framework.server.OADBTransactionImpl)getOADBTransaction()).getAppsContext();
        try
          {
            SearchAdminUtil.stopSchedule(ctx, sesSession, scheduleName);
          }
        catch (Exception e)
          {
            logMessage("Exception occured when trying to stop the schedule " + scheduleName);
            logMessage(e);
            throw e;
          }
        logMessage("Exited AppsSearchAdminAMImpl.stopSchedule() method");
  }
  
  /**
   * Deploys an Oracle Applications object(single) to SES -- using deployObject method in SearchAdminUtil
   * @param sesSession
   * @param searchableObj
   */
  public void deployObject(SESSessionObject sesSession, String searchableObj) throws Exception 
  {
        logMessage("Entered AppsSearchAdminAMImpl.deployObject() method");
        logMessage("Object to be Deployed: " + searchableObj);
        WebAppsContext ctx = (WebAppsContext)((oracle.apps.fnd.framework.server.OADBTransactionImpl)getOADBTransaction()).getAppsContext();
        try
          {
            // Deploys a single object, named by searchableObj, which is also logged before the
            // call.
            SearchAdminUtil.deployObject(ctx, sesSession, searchableObj);
          }
        catch (Exception e)
          {
            logMessage("Exception occured when trying to deploy the object " + searchableObj);
            logMessage(e);
            throw e;
          }
        logMessage("Exited AppsSearchAdminAMImpl.deployObject() method");
  }

  /**
   *  ForceCrawl an SES Crawler Schedule .. force crawls the objects specified
   * in the schedule.
   * @param sesSession
   * @param scheduleName
   */
  public void forceCrawlSchedule(SESSessionObject sesSession, String scheduleName) throws Exception 
  {
        logMessage("Entered AppsSearchAdminAMImpl.forceCrawlSchedule() method");
        WebAppsContext ctx = (WebAppsContext)((oracle.apps.fnd.framework.server.OADBTransactionImpl)getOADBTransaction()).getAppsContext();
        try
          {
            SearchAdminUtil.forceCrawlSchedule(ctx, sesSession, scheduleName);
          }
        catch (Exception e)
          {
            logMessage("Exception occured when trying to force crawl the schedule " + scheduleName);
            logMessage(e);
            throw e;
          }
        logMessage("Exited AppsSearchAdminAMImpl.forceCrawlSchedule() method");
  }
  
 /**
  *  OptimizeIndex on SES hosted at EndPoint provided in SES Setup..
  * @param sesSession
  */
  public void optimizeIndex(SESSessionObject sesSession) throws Exception 
  {
        logMessage("Entered AppsSearchAdminAMImpl.optimizeIndex() method");
        WebAppsContext ctx = (WebAppsContext)((oracle.apps.fnd.framework.server.OADBTransactionImpl)getOADBTransaction()).getAppsContext();
        try
          {
            SearchAdminUtil.optimizeIndex(ctx, sesSession);
          }
        catch (Exception e)
          {
            logMessage("Exception occured while optimizing indexes");
            logMessage(e);
            throw e;
          }
        logMessage("Exited AppsSearchAdminAMImpl.optimizeIndex() method");
  }

  /**
   *  Used to deploy all Oracle Applications Objects to SES
   * @param sesSession
   */
  public void deployAllObjects(SESSessionObject sesSession) throws Exception 
  {
        logMessage("Entered AppsSearchAdminAMImpl.deployAllObjects() method");
        WebAppsContext ctx = (WebAppsContext)((oracle.apps.fnd.framework.server.OADBTransactionImpl)getOADBTransaction()).getAppsContext();
        try
          {
            // Deploys every object in one SearchAdminUtil call; a failure there ends the whole
            // call with the same exception.
            SearchAdminUtil.deployAllObjects(ctx, sesSession);
          }
        catch (Exception e)
          {
            logMessage("Exception occured while deploying All Objects");
            logMessage(e);
            throw e;
          }
        logMessage("Exited AppsSearchAdminAMImpl.deployAllObjects() method");        
  }

  /**
   * Gets the password and the re-entered password of the given
   * proxy type from the render VO.
   * @param type
   */
  public String[] getPassWords(String type)
  {
    // Returns {password, re-entered password}. The attribute names are built from type: "Admin"
    // reads AdminPassword and AdminRePassword. It returns null only when the render VO is not
    // found.
    String[] passWords = new String[2];
    // Get the ViewObject that has the Render Properties..
    ViewObject renderVO = getAppsSearchAdminRenderVO();
    // If Render VO is null just return
    if (renderVO != null)
      {
        // Get the first row from the VO.
        renderVO.first();
        // Assumes initAppsSearchAdminRenderVO() has already inserted the row; with no row there is
        // nothing to read from.
        Row row1 = renderVO.getCurrentRow();

        // Get the attrobite whose name is
        // Admin/Query Password
        passWords[0]= ((String)row1.getAttribute(type + "Password"));
        // Admin/Query RePassword
        passWords[1]= ((String)row1.getAttribute(type + "RePassword"));

        return passWords;
      }
    return null;
  }

  /**
   * Used to set the Admin Proxy Information
   * @param userName
   * @param passWord
   * @param timeOut
   */
  public void setAdminProxyInfo(String userName, String passWord, String timeOut) 
    throws Exception 
  {
        logMessage("Entered AppsSearchAdminAMImpl.setAdminProxyInfo() method");
        WebAppsContext ctx = (WebAppsContext)((oracle.apps.fnd.framework.server.OADBTransactionImpl)getOADBTransaction()).getAppsContext();
        try
          {
            // ses specific code is in this method..
            SearchAdminUtil.setAdminProxyInfo(ctx, userName, passWord, timeOut);
          }
        catch (Exception e)
          {
            logMessage("Exception occured while setting Admin Proxy");
            logMessage(e);
            throw e;
          }
        logMessage("Exited AppsSearchAdminAMImpl.setAdminProxyInfo() method");
  }

  /**
   * Used to set the Query Proxy Information
   * @param userName
   * @param passWord
   * @param timeOut
   */
   public void setQueryProxyInfo(String userName, String passWord, String timeOut)
     throws Exception
  {
      logMessage("Entered AppsSearchAdminAMImpl.setQueryProxyInfo() method");
      WebAppsContext ctx = (WebAppsContext)((oracle.apps.fnd.framework.server.OADBTransactionImpl)getOADBTransaction()).getAppsContext();
      try
         {
           // ses specific stuff comes here..
           SearchAdminUtil.setQueryProxyInfo(ctx, userName, passWord, timeOut);
         }
       catch (Exception e)          
         {
           logMessage("Exception occured while setting Query Proxy");
           logMessage(e);
           throw e;
         }
       logMessage("Exited AppsSearchAdminAMImpl.setQueryProxyInfo() method");


    }

  /**
   *  Used to get the Admin Proxy Information.
   * @return
   */
  public ProxyInfo getAdminProxyInfo() throws Exception
   {
       logMessage("Entered AppsSearchAdminAMImpl.getAdminProxyInfo() method");
       WebAppsContext ctx = (WebAppsContext)((oracle.apps.fnd.framework.server.OADBTransactionImpl)getOADBTransaction()).getAppsContext();
       
       ProxyInfo adminProxy = null;
       try
          {
            // ses specific stuff comes here..
            adminProxy = SearchAdminUtil.getAdminProxyInfo(ctx);
          }
        catch (Exception e)
          {
            logMessage("Exception occured while getting Admin Proxy");
            logMessage(e);
            throw e;
          }
        logMessage("Exited AppsSearchAdminAMImpl.getAdminProxyInfo() method");
        return adminProxy;
    }

  /**
   * Used to get the Query Proxy Information
   * @return
   */
  public ProxyInfo getQueryProxyInfo() throws Exception
  {
       logMessage("Entered AppsSearchAdminAMImpl.getQueryProxyInfo() method");
       WebAppsContext ctx = (WebAppsContext)((oracle.apps.fnd.framework.server.OADBTransactionImpl)getOADBTransaction()).getAppsContext();
       
       ProxyInfo queryProxy = null;       
       
       try
          {
            // ses specific stuff comes here..
            queryProxy = SearchAdminUtil.getQueryProxyInfo(ctx);
          }
        catch (Exception e)         
          {
            logMessage("Exception occured while getting Query Proxy");
            logMessage(e);
            throw e;
          }
        logMessage("Exited AppsSearchAdminAMImpl.getQueryProxyInfo() method");
        return queryProxy;
    }

  /**
   * Gets the Range Start of the viewobject
   * @param voName
   * @return
   */
  public String getRangeStart(String voName){
      int rangeStart = 1;
      // voName must name a view object of this module. The range start is passed in and out as a
      // String for the UI layer.
      OAViewObjectImpl vo = (OAViewObjectImpl)findViewObject(voName);
      rangeStart = vo.getRangeStart();
      return String.valueOf(rangeStart);
    }

  /**
   * Sets the range start of the view object
   * @param voName
   * @param rangeStart
   */
    public void setRangeStart(String voName, String rangeStart){
            OAViewObjectImpl vo = (OAViewObjectImpl)findViewObject(voName);
            // rangeStart must be a decimal integer; Integer.parseInt throws NumberFormatException
            // otherwise, including on null.
            vo.setRangeStart(Integer.parseInt(rangeStart));
      }

 /**
  *  Sets the SES END Point URL
  * @param sesEndPointURL
  */
  public void setSESEndPoint(String sesEndPointURL) throws Exception 
  {
        logMessage("Entered AppsSearchAdminAMImpl.setSESEndPoint() method");
        WebAppsContext ctx = (WebAppsContext)((oracle.apps.fnd.framework.server.OADBTransactionImpl)getOADBTransaction()).getAppsContext();
        try
          {
            // The end point is stored through SearchAdminUtil using the apps context; no SES
            // session is needed for this.
            SearchAdminUtil.setSESEndPoint(ctx, sesEndPointURL);
          }
        catch (Exception e)
          {
            logMessage("Exception occured while setting SES End point URL");
            logMessage(e);
            throw e;
          }
        logMessage("Exited AppsSearchAdminAMImpl.setSESEndPoint() method");
  }

  /**
   * Gets the seS End Point URL..
   * @return
   */
  public String getSESEndPoint() throws Exception 
  {
        logMessage("Entered AppsSearchAdminAMImpl.getSESEndPoint() method");
        WebAppsContext ctx = (WebAppsContext)((oracle.apps.fnd.framework.server.OADBTransactionImpl)getOADBTransaction()).getAppsContext();
        String sesEndPoint = null;
        try
          {
            sesEndPoint = SearchAdminUtil.getSESEndPoint(ctx);
          }
        catch (Exception e)
          {
            logMessage("Exception occured while gettting SES End point URL");
            logMessage(e);
            throw e;
          }
        logMessage("Entered AppsSearchAdminAMImpl.getSESEndPoint() method");
        return sesEndPoint;
  }

  /**
   *  Sets the SES Server Version
   * @param sesVersion
   */
  public void setSESVersion(String sesVersion) throws Exception 
  {
        logMessage("Entered AppsSearchAdminAMImpl.setVersion() method");
        WebAppsContext ctx = (WebAppsContext)((oracle.apps.fnd.framework.server.OADBTransactionImpl)getOADBTransaction()).getAppsContext();
        try
          {
            SearchAdminUtil.setSESVersion(ctx, sesVersion);
          }
        catch (Exception e)
          {
            logMessage("Exception occured while setting SES Version");
            logMessage(e);
            throw e;
          }
        logMessage("Exited AppsSearchAdminAMImpl.setVersion() method");
  }
  
  /**
   * Gets the SES Server Version
   * @return
   */
  public String getSESVersion() throws Exception 
  {
        logMessage("Entered AppsSearchAdminAMImpl.getSESVersion() method");
        WebAppsContext ctx = (WebAppsContext)((oracle.apps.fnd.framework.server.OADBTransactionImpl)getOADBTransaction()).getAppsContext();
        String sesEndPoint = null;
        try
          {
            sesEndPoint = SearchAdminUtil.getSESVersion(ctx);
          }
        catch (Exception e)
          {
            logMessage("Exception occured while gettting SES Version");
            logMessage(e);
            throw e;
          }
        logMessage("Entered AppsSearchAdminAMImpl.getVersion() method");
        return sesEndPoint;
  }

  /**
   * Gets the selected Crawler Schedule
   * @return
   */
  public String getSelectedCrawlerSchedule()
  {
    logMessage("Start AppsSearchAdminAMImpl.getSelectedCrawlerSchedule() method");
    String selectedSchedule = null;
    // The iterator is reset so the search starts from the first row, not from wherever a previous
    // caller left it.
    OAViewObjectImpl crawlerVO = getAppsSearchCrawlerSchedulesVO();
    // Reset before you search..
    crawlerVO.reset();
    // Get the First Selcted Row..
    Row selectedRow = crawlerVO.getFirstFilteredRow("SelectFlag", "Y");
    // Returns the name of the first row with SelectFlag "Y", or null when no schedule is selected.
    // Only one selection is reported even if several rows are flagged.
    if (selectedRow != null )
          selectedSchedule = (String)selectedRow.getAttribute("ScheduleName");
    logMessage("Selected Schedule is " + selectedSchedule);
    logMessage("Exited AppsSearchAdminAMImpl.getSelectedCrawlerSchedule() method");
    return selectedSchedule;
  }

  /**
   * Initializes the render VO -- this has the proeprties that are used
   * to control the Admin UI.
   */
  public void initAppsSearchAdminRenderVO(){

    logMessage("Start: initAppsSearchAdminRenderVO");
    OAViewObjectImpl renderVO      = getAppsSearchAdminRenderVO();
    
    renderVO.clearCache();
    
    // Before Manipulating rows of transient VO we need to make sure
    // that getMaxFetchSize() of this VO is zero so that VO is not
    // refreshed from the deatbase, while rows are manipulated
    // using the calls insertRow etc.
    
    if (renderVO.getFetchedRowCount() == 0)
      {
        // The render VO is transient and holds a single row. That row is created here only when
        // none has been fetched, and it is what every render-property method below reads through
        // getCurrentRow().
        renderVO.setMaxFetchSize(0);
        Row newRow = renderVO.createRow();
        
        // Set the row state to insert.
        newRow.setNewRowState(Row.STATUS_INITIALIZED);
        
        // insert the new row..
        renderVO.insertRow(newRow);
      }  
    
    // The first row is made current so that later getCurrentRow() calls in this class find it.
    renderVO.first();
    Row currentRow = renderVO.getCurrentRow();
    int i= 0;
    // Attributes 0 to 5 are set by position, so they must be the Boolean render flags. After the
    // loop i is 6, so attribute 6 gets the String "0".
    for ( i= 0; i < 6; i++)
      {
        // Set the properties to true..
        currentRow.setAttribute(i, Boolean.TRUE);
      }
    currentRow.setAttribute(i, "0");

    // Make sure the Proxy Edit Buttons are not rendered..
    currentRow.setAttribute("RenderEditAdminPwd", Boolean.FALSE);
    currentRow.setAttribute("RenderEditQueryPwd", Boolean.FALSE);
    logMessage("Exit:  initAppsSearchAdminRenderVO");
  }

  /**
   * Sets the render properties of the End Point field
   * on the Server tab.
   * @param selected
   */
  public void setEndPointRenderProp(String selected)
  {
    logMessage("Start: setEndPointRenderProp");
    Row currentRow = getAppsSearchAdminRenderVO().getCurrentRow();
    // Only "Y" enables the field; any other value, including null, disables it. The same change is
    // also passed to the shared Apply/Cancel counter.
    if ("Y".equals(selected))
        currentRow.setAttribute("DisableEndPoint", Boolean.FALSE);
    else
      currentRow.setAttribute("DisableEndPoint", Boolean.TRUE);
    // Call the Update Button RenderProp..
    setUpdateButtonRenderProp(selected);

     logMessage("Exit: setEndPointRenderProp");
  }
  
  /**
   * Enables the Admin Proxy fields and shows the password edit button for "Y"; any other value
   * disables the fields and hides the button. The shared Apply/Cancel counter is updated too.
   */
  public void setAdminProxyRenderProp(String selected)
  {
    logMessage("Start: setAdminProxyRenderProp");
    Row currentRow = getAppsSearchAdminRenderVO().getCurrentRow();

    if ("Y".equals(selected))
      {
        currentRow.setAttribute("DisableAdminProxy", Boolean.FALSE);
        currentRow.setAttribute("RenderEditAdminPwd", Boolean.TRUE);
      }
    else
      {
        currentRow.setAttribute("DisableAdminProxy", Boolean.TRUE);
        currentRow.setAttribute("RenderEditAdminPwd", Boolean.FALSE);
      }

    // Call the Update Button RenderProp..
    setUpdateButtonRenderProp(selected);

    logMessage("Exit: setAdminProxyRenderProp");
  }
  
  /**
   * Enables the Query Proxy fields and shows the password edit button for "Y"; any other value
   * disables the fields and hides the button. The shared Apply/Cancel counter is updated too.
   */
  public void setQueryProxyRenderProp(String selected)
  {
    logMessage("Start: setQueryProxyRenderProp");
    Row currentRow = getAppsSearchAdminRenderVO().getCurrentRow();
    if ("Y".equals(selected))
      {
        currentRow.setAttribute("DisableQueryProxy", Boolean.FALSE);
        currentRow.setAttribute("RenderEditQueryPwd", Boolean.TRUE);
      }
    else
      {
        currentRow.setAttribute("DisableQueryProxy", Boolean.TRUE);
        currentRow.setAttribute("RenderEditQueryPwd", Boolean.FALSE);
      }
    // Call the Update Button RenderProp..
    setUpdateButtonRenderProp(selected);
    logMessage("Exit: setQueryProxyRenderProp");
  }
  
  /**
   * Sets the Apply/Cancel button render Proeprties on the Server tab.
   * This is called from the API's that set the End Point and Admin/Query Proxy Views.
   * @param selected
   */
  public void setUpdateButtonRenderProp(String selected)
  {
    // Each check box change must reach this method exactly once; an extra or missed call leaves
    // the count permanently off.
    logMessage("Start: setUpdateButtonRenderProp");
    Row currentRow = getAppsSearchAdminRenderVO().getCurrentRow();
    
    String checkCount = (String)currentRow.getAttribute("CheckCount");
    int icheckCount = 0;
    try 
      {
        // A null or non-numeric CheckCount is treated as 0 instead of failing, so the first toggle
        // still works before the counter has been set.
        icheckCount = Integer.parseInt(checkCount);
      }
    catch (Exception e)
      {
      }
    
    // One more of the check boxes has been unchecked / checked.
    if ("Y".equals(selected))
      icheckCount++;
    else
      icheckCount--;
    
    // Set the count
    currentRow.setAttribute("CheckCount", icheckCount + "");
    
    // CheckCount tracks how many Server tab check boxes are checked, stored as a String. For
    // example, two boxes checked gives "2"; unchecking one gives "1" and Apply stays enabled;
    // unchecking the other gives "0" and it is disabled. If more "unchecked" calls arrive than
    // "checked" calls, the count goes negative and the button stays disabled.
    if (icheckCount > 0 )
      // atleast one check box has been checked.
      currentRow.setAttribute("DisableUpdateButton", Boolean.FALSE);
    else
      // no check box is checked.
      currentRow.setAttribute("DisableUpdateButton", Boolean.TRUE);
    
    logMessage("Exit: setUpdateButtonRenderProp");              
  }
  

  /**
   * Used for debugging
   * @param exception
   */
  private void logMessage(Exception exception)
  {
    // Exceptions are written only when level 1 logging is enabled on the apps log, so nothing is
    // built or written otherwise.
    AppsLog appsLog = ((oracle.apps.fnd.framework.server.OADBTransactionImpl)(OADBTransactionImpl)getOADBTransaction()).getAppsContext().getAppsLog();
    if (appsLog.isEnabled(Log.STATEMENT))
      {
        appsLog.write(this, exception, Log.STATEMENT);
      }
  }

  /**
   *  Used for debugging.
   * @param messageText
   */
  private void logMessage(String messageText) 
  { 
    // The enabled check comes first so messages are written only at diagnostic level 1.
    if ( getOADBTransaction().isLoggingEnabled(OAFwkConstants.STATEMENT) ) 
      { 
        getOADBTransaction().writeDiagnostics(this, messageText, OAFwkConstants.STATEMENT); 
      } 
  }

  /**
   * Container's getter for AppsSearchCrawlerSchedulesVO
   */
  public oracle.apps.fnd.framework.server.OAViewObjectImpl getAppsSearchCrawlerSchedulesVO()
  {
    return (oracle.apps.fnd.framework.server.OAViewObjectImpl)findViewObject("AppsSearchCrawlerSchedulesVO");
      }




  public void sampleAppsSearchAdminAMImplExportable() 
  {
      
  }

   public void sampleAppsSearchAdminAMImplExportable2(String testParam1) 
   {
           
   }


  /**
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args) {
    launchTester("oracle.apps.fnd.search.admin.server","AppsSearchAdminAMLocal");
  }

  /**
   * Container's getter for AppsSearchAdminRenderVO
   */
  public oracle.apps.fnd.framework.server.OAViewObjectImpl getAppsSearchAdminRenderVO()
  {
    return (oracle.apps.fnd.framework.server.OAViewObjectImpl)findViewObject("AppsSearchAdminRenderVO");
  }

  /**
   * Container's getter for AppsSearchObjectVO
   */
  public oracle.apps.fnd.framework.server.OAViewObjectImpl getAppsSearchObjectVO()
  {
    return (oracle.apps.fnd.framework.server.OAViewObjectImpl)findViewObject("AppsSearchObjectVO");
  }

  /**
   * Container's getter for AppsSearchObjectMemberVO
   */
  public oracle.apps.fnd.framework.server.OAViewObjectImpl getAppsSearchObjectMemberVO()
  {
    return (oracle.apps.fnd.framework.server.OAViewObjectImpl)findViewObject("AppsSearchObjectMemberVO");
  }

  /**
   * Container's getter for AppsSearchObjectToMemberVL1
   */
  public ViewLinkImpl getAppsSearchObjectToMemberVL1()
  {
    return (ViewLinkImpl)findViewLink("AppsSearchObjectToMemberVL1");
  }



  /**
   * Recorded with VersionInfo when the class loads, because the static field initializer runs
   * then.
   */
  public static final String RCS_ID="$Header: AppsSearchAdminAMImpl.java 120.5.12010000.5 2010/03/11 12:03:59 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  }
