package oracle.apps.fnd.cp.viewreq.webui;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.Date;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.beans.form.FormBean;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;

public class ViewRequestsPageCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ViewRequestsPageCO.java 120.8.12010000.2 2008/12/20 13:24:39 cpmaint ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.viewreq.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    //Set the return to Request URL
    String curURL = (String)pageContext.getSessionValue("returnToRequestURL");

    // returnToRequestURL is recorded only once per session. Later visits keep the first URL.
    if( (curURL == null) || ("".equals(curURL)))
    {
      String retainAMValues[] = (String[])pageContext.getParameterValues("retainAM");
      // Only the first retainAM value counts.
      String retainAMValue = (retainAMValues != null) && (retainAMValues.length>0) ? retainAMValues[0] : null;
      if("Y".equals(retainAMValue))
      {
        pageContext.putSessionValue("returnToRequestURL", pageContext.getCurrentUrl());
      }
      else
      {
        // "&retainAM=Y" is appended so the stored URL always carries it. This assumes the current
        // URL already has a query string. It is skipped when retainAM=Y is already present, which
        // avoids a duplicate.
        pageContext.putSessionValue("returnToRequestURL", pageContext.getCurrentUrl()+"&retainAM=Y");
      }
    }

    String output = pageContext.getParameter("OUTPUT");
    //When the output of a request is asked for, redirect to the
    //output URL of that request
    if(output != null && output.equals("Y"))
    {
      //Get the parameter REQUESTID
      String requestId = pageContext.getParameter("REQUESTID");

      Serializable[] parameters = {requestId};

      // invoke method 'getOutputURL' of application module
      pageContext.getApplicationModule(webBean).invokeMethod("getOutputURL", parameters);

      //Get the URL from the transaction value
      String outputURL = (String) pageContext.getTransactionValue("OutputURL");

      //Redirect to the output URL
      try
      {
        // After the redirect the method returns, so none of the search or table layout below is
        // built for output requests.
        pageContext.sendRedirect(outputURL);
      }//try
      catch (Exception e)
      {
        throw new OAException(e.getMessage());
      }//catch
      //Return, since we have redirected to the output URL
      return;
    }//if

    //Keep the print region flag in the session
    String printReg=(String)pageContext.getSessionValue("tprintRegion");

    // printRegion is captured from the first request that carries it. While tprintRegion holds a
    // non-empty value, later printRegion values are ignored.
    if(printReg==null || "".equals(printReg))
    {
      printReg = pageContext.getParameter("printRegion");
      if(printReg!=null)
        pageContext.putSessionValue("tprintRegion",printReg);
    }

    // Add the stack layout, wrapped in a new form if no enclosing
    // form exists yet
    OAStackLayoutBean stackLayout = 
      (OAStackLayoutBean)createWebBean(pageContext, "STACK_LAYOUT", null, null);
    // A new form is added only when neither the region nor any ancestor is a form, so forms are
    // never nested.
    if (!containsFormBean((BaseMutableUINode)webBean)) 
    {           
      OAFormBean form = (OAFormBean)createWebBean(pageContext, "HTMLFORM", null, null);
      webBean.addIndexedChild(form);
      form.addIndexedChild(stackLayout); 
    }  
    else
    {
      webBean.addIndexedChild(stackLayout);
    }


    //Define the search parameters
    String requestId = pageContext.getParameter("requestId");
    String progName = pageContext.getParameter("programName");
    String progDesc = pageContext.getParameter("requestDesc");
    String sDate = pageContext.getParameter("startDate");
    String eDate = pageContext.getParameter("endDate");
    // Program link
    String progASN = pageContext.getParameter("progApplShortName");
    String progSN = pageContext.getParameter("progShortName");

    Date sDt = null;
    Date eDt = null;

    //If start date or end date is not null
    //Get a Date object out of them
    try
    {
      // Dates are parsed with the JVM default locale's default date style. Any other format fails
      // and aborts the page with the wrapped exception.
      if(sDate != null)
        sDt = DateFormat.getDateInstance().parse(sDate);
      if(eDate != null)
        eDt = DateFormat.getDateInstance().parse(eDate);
    }//try
    catch(Exception e)
    {
      throw OAException.wrapperException(e);
    }//catch

    //Boolean to decide whether the search is coming from
    //a different page or not
    String fromOtherPage = "false";


    // Creating the simple search region
    stackLayout.addIndexedChild(createWebBean(pageContext, webBean,
                                                  "Fndcpreqsimplesearchreg"));

    // Creating the advance search region
    stackLayout.addIndexedChild(createWebBean(pageContext, webBean,
                                                  "Fndcpreqadvsearchreg"));


    // Holds the bean showing the list of query results
    stackLayout.addIndexedChild(createWebBean(pageContext, webBean,
                                              "Fndcpreqsummarylist"));

    //Default search type
    String defaultSearchType = "L";
    // "L" is used when no query type was submitted. searchType is only used in the default-listing
    // branch below.
    String searchType = (pageContext.getParameter("Fndcpreqquerytype") == null)
      ? defaultSearchType: pageContext.getParameter("Fndcpreqquerytype");

    OAException _flaggedException = null;

    //The 'hideSearch' attribute deteremines whether or not to hide the results list.
    String hideSearch = (String)  pageContext.getTransactionValue("hideSearch");


    //If reaching the View request page from a different page, set the
    //attributes of the summary view object appropriately and render
    //the results list
    if((requestId != null) || (progName != null) || (progDesc != null) ||
       (sDate != null) || (eDate != null))
    {
      // Any of these five parameters takes precedence over the program link pair. Setting
      // fromOtherPage also hides both search regions further down.
      fromOtherPage = "true";
    Serializable[] params = {requestId,progName,progDesc,sDt,eDt};

    // invoke method 'initSummary' of the summary view object
    // will result into the execution of java.lang.Class.getMethod
    Class[] paramTypes = { String.class, String.class, String.class,
                           Date.class, Date.class };
    // initialize the summary query
    ((OAViewObject)pageContext.
      getApplicationModule(webBean).findViewObject("RequestSummaryVO"))
      .invokeMethod("initSummary", params, paramTypes);
    }
    else if ((progASN != null) && (progSN != null))
    {
      // Both progApplShortName and progShortName are needed. Either one alone falls through to the
      // default listing.
      fromOtherPage = "true";
      Serializable[] params = {progASN,progSN};

      // invoke method 'initSummary' of the summary view object
      // will result into the execution of java.lang.Class.getMethod
      Class[] paramTypes = { String.class, String.class };
      // initialize the summary query
      ((OAViewObject)pageContext.
        getApplicationModule(webBean).findViewObject("RequestSummaryVO"))
        .invokeMethod("initSummary", params, paramTypes);
    }

    //The 'hideSearch' has not been set, so render the results list
    else if(hideSearch == null || !hideSearch.equalsIgnoreCase("Y"))
    {
      //Render the summary bean
      webBean.findIndexedChildRecursive("Fndcpreqsummarylist").setRendered(true);
      Serializable[] params = {searchType};

      // invoke method 'initSummary' of the summary view object
      // will result into the execution of java.lang.Class.getMethod
      Class[] paramTypes = { String.class };
      // initialize the summary query
      ((OAViewObject)pageContext.
        getApplicationModule(webBean).findViewObject("RequestSummaryVO"))
        .invokeMethod("initSummary", params, paramTypes);
    }
    //The 'hideSearch' has been set to Y, so do not show the results list
    else
    {
      //Hide the list of results bean
      webBean.findIndexedChildRecursive("Fndcpreqsummarylist").setRendered(false);
    }


    //Put the 'fromOtherPage' attribute into the request parameters
    pageContext.putParameter("fromOtherPage",fromOtherPage);


    // trenderAdvSearchReg is written by processFormRequest. Even when it is "true", the advanced
    // region is hidden again below if the page was reached from another page.
    String renderAdvSearchReg = (String)pageContext.getSessionValue("trenderAdvSearchReg");

    if(renderAdvSearchReg != null && "true".equals(renderAdvSearchReg))
    {
        //Render the advanced search bean
        webBean.findIndexedChildRecursive("Fndcpreqadvsearchreg").setRendered(true);
    }


    //If reaching the search page from a different page, then don't show the
    //search regions
    if("true".equals(fromOtherPage))
    {
      //Hide the simple Search bean
      webBean.findIndexedChildRecursive("Fndcpreqsimplesearchreg").setRendered(false);
      //Hide the advanced search bean
      webBean.findIndexedChildRecursive("Fndcpreqadvsearchreg").setRendered(false);
      // The separator is hidden together with the search regions so that no empty divider is left.
      webBean.findIndexedChildRecursive("Fndcpseparator").setRendered(false);

    }

    OATableBean resultTable = (OATableBean)webBean.findIndexedChildRecursive("Fndcpreqsummarytable");

    resultTable.prepareForRendering(pageContext);

    OAImageBean viewDetailsImg =
      (OAImageBean)webBean.findIndexedChildRecursive("Fndcpreqdetails");

    String addBreadCrmb = pageContext.getParameter("addBreadCrumb");

    // if add bread crumb is passed
    String destinationURL = "";

    // Without addBreadCrumb the details link defaults to "Y". Otherwise the incoming value is
    // passed through unchanged.
    if (addBreadCrmb == null)
    {
      destinationURL = "OA.jsp?akRegionCode=FNDCPREQDETAILSTOPREGION&akRegionApplicationId=0&REQUESTID={#RequestId}&retainAM=Y&addBreadCrumb=Y";
    }
    else
    {
      destinationURL = "OA.jsp?akRegionCode=FNDCPREQDETAILSTOPREGION&akRegionApplicationId=0&REQUESTID={#RequestId}&retainAM=Y&addBreadCrumb="+addBreadCrmb;
    }

    viewDetailsImg.setDestination(destinationURL);
    
    
    DataObjectList columnFormats = resultTable.getColumnFormats();
    // Column formats are indexed by the column's child position, found by name, so the lookup
    // still works if the columns are reordered.
    DictionaryData outputColumnFormat = (DictionaryData)columnFormats.getItem(pageContext.findChildIndex(resultTable,"Fndcpreqoutputswitcher"));
    outputColumnFormat.put("columnDataFormat","iconButtonFormat");

	DictionaryData republishColumnFormat = (DictionaryData)columnFormats.getItem(pageContext.findChildIndex(resultTable,"Fndcpreqrepublishswitcher"));
    republishColumnFormat.put("columnDataFormat","iconButtonFormat");
  
    

    
    

      resultTable.setSortable(true);
      resultTable.setWidth("100%");

    if (_flaggedException != null)
      throw _flaggedException;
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

    String showType = pageContext.getParameter("Fndcpreqquerytype");


    // "false" means the search regions were shown. A submitted query type means a simple search,
    // which hides the advanced region. No query type means an advanced search, which shows it.
    if("false".equals(pageContext.getParameter("fromOtherPage")))
    {
      if(showType != null)
      {

        pageContext.putSessionValue("trenderAdvSearchReg", "false");
      }
      else
      {

        pageContext.putSessionValue("trenderAdvSearchReg", "true");
      }
      pageContext.setRedirectURL(pageContext.getCurrentUrlForRedirect(),
                                 true,
                                 "Y");
    }

    else if(showType != null)
    {
    // When the page came from another page, a query type still triggers the redirect, but the
    // advanced-region flag is left unchanged.
    pageContext.setRedirectURL(pageContext.getCurrentUrlForRedirect(),
                                 true,
                              "Y");
    }
    else if(pageContext.getParameter("Refresh")!=null){
      ((OAViewObject)pageContext.
        getApplicationModule(webBean).findViewObject("RequestSummaryVO"))
        .invokeMethod("executeQuery");

    }
  }

  /**
   * Walks from the node itself up the PARENT chain. It stops at the first FormBean or at the root.
   */
  private boolean containsFormBean(BaseMutableUINode node) 
  {
    boolean formFound = false;
    BaseMutableUINode parent = node;
    while((parent != null) && (!formFound))
    {
      if (parent instanceof FormBean) 
      {
        formFound = true;
      } 
      else 
      {
        parent = (BaseMutableUINode)parent.getAttributeValue(PARENT);
      }
    } 
    return formFound;
  }
}
