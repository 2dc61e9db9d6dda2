/*
 * Runs the search region. processRequest fills the group list, search text and display choice from
 * request parameters and saves the hide-list, result-only and group values in the region's
 * application module; processFormRequest, on a Go click, an Enter key press or a
 * changeResultsDisplay event, builds a results URL from the submitted fields plus those saved
 * values and redirects to it. The two methods share state only through named strings kept by the
 * application module, reached through the three private helpers at the end. Reading them back
 * depends on processRequest having stored them on an earlier render.
 */
package oracle.apps.fnd.search.webui;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OABoundValueEnterOnKeyPress;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.OAFwkConstants;

/**
 * 
 * Page Controller class for the Search Region.
 *
 */
public class AppsSearchRGCO 
  extends OAControllerImpl
{
  public static final String RCS_ID="$Header: AppsSearchRGCO.java 120.12.12010000.7 2010/04/10 10:00:49 bjones ship $";
  /**
   * Evaluated once when the class is initialized, passing the header string to
   * VersionInfo.recordClassVersion.
   */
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
    // The application module holds both the searchable groups list and the named string values
    // used by the helpers below.
    OAApplicationModule appsSearchAM = pageContext.getApplicationModule(webBean);
    OAMessageChoiceBean searchableGrpBean = 
          (OAMessageChoiceBean)webBean.findIndexedChildRecursive("AppsSearchableGroup");
  
    OAMessageTextInputBean searchTextBean = 
          (OAMessageTextInputBean)webBean.findIndexedChildRecursive("AppsSearchText");
    // All beans are looked up before the try block so that the catch block can hide them if setup
    // fails.
    OAWebBean searchGoBtnBean = webBean.findIndexedChildRecursive("AppsSearchGO");
    
    OAStaticStyledTextBean searchErrorBean = (OAStaticStyledTextBean)webBean.findIndexedChildRecursive("AppsSearchError");
    
    /* Results display type choice */
    OAMessageChoiceBean resultsUIBean = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("AppsSearchResultsUI");
    
    /*
      Spacer hidden together with the search fields on error.
     */
    OASpacerBean spacer1Bean = (OASpacerBean)webBean.findIndexedChildRecursive("Spacer1");
          
    // Any exception here, including one from an application module call, turns the region into an
    // error display instead of failing the page.
    try
    {
      /* Intialize the searchable groups list in App Sesarch AM */
      appsSearchAM.invokeMethod("initAppsSearchGroupsVO");
      
      String searchableGroup = pageContext.getParameter("SearchableGroup");
      String searchText = pageContext.getParameter("SearchText");
      String sesHideList = pageContext.getParameter("SESHideList");
      String sesResultOnly = pageContext.getParameter("SESResultOnly");
      String renderSESUI = pageContext.getParameter("renderSESUI");
      
      // Saved values from an earlier request are cleared first, so only flags present in this
      // request reach processFormRequest.
      removeAMValue(appsSearchAM, "AppsSearchableGroup");
      removeAMValue(appsSearchAM, "SESHideList");
      removeAMValue(appsSearchAM, "SESResultOnly");

      if (searchableGroup != null && !"".equals(searchableGroup))
      {
        /* If any searchable group is passed as request parameter set value in the input bean. */
        searchableGrpBean.setValue(pageContext, OAUrl.decode(pageContext, searchableGroup));
      }
      
      if (searchText != null && !"".equals(searchText))
      {
        searchTextBean.setValue(pageContext, searchText.trim());
      }
      
      /* Preselect the advanced results display when requested
       */
      if (renderSESUI != null && "Y".equals(renderSESUI))
      {
        // "ADVANCED" is the value processFormRequest checks to set renderSESUI=Y, so a redirect
        // back here keeps the advanced display selected.
        resultsUIBean.setValue(pageContext, "ADVANCED");
      }
      
      // A hidden list submits no value, so the group is saved in the application module and
      // processFormRequest falls back to it; the text field takes the list's label as its prompt.
      if ("Y".equals(sesHideList))
      {
        searchableGrpBean.setRendered(false);
        String label = searchableGrpBean.getLabel();
        OAMessageTextInputBean.setPrompt(searchTextBean, label);
        
        setAMValue(appsSearchAM, "AppsSearchableGroup", searchableGroup);
        setAMValue(appsSearchAM, "SESHideList", sesHideList);

        String searchableObj = pageContext.getParameter("SearchableObj");
        if (searchableObj != null && !"".equals(searchableObj))
        {
          setAMValue(appsSearchAM, "AppsSearchableObj", searchableObj);
        }
      }

      if ("Y".equals(sesResultOnly))
      {
        // Saved only when "Y"; processFormRequest forwards it on the results URL.
        setAMValue(appsSearchAM, "SESResultOnly", sesResultOnly);
      }
      /*
        Submit the search when ENTER is pressed in the search text field.
      */
      searchableGrpBean.setPickListCacheEnabled(false);
      Hashtable enterKeyParams = new Hashtable();
      enterKeyParams.put("AppsSearchTextEnterKey", "HIT");
      // Pressing Enter submits DefaultFormName with AppsSearchTextEnterKey=HIT, which
      // processFormRequest treats the same as the Go button.
      searchTextBean.setAttributeValue(OAWebBeanConstants.ON_KEY_PRESS_ATTR, new OABoundValueEnterOnKeyPress("DefaultFormName", enterKeyParams, false, false));
      searchErrorBean.setRendered(false);
    }

    catch (Exception e)
    {
      // Hides every input and shows the exception message in the error bean.
      searchableGrpBean.setRendered(false);
      searchTextBean.setRendered(false);
      
      searchGoBtnBean.setRendered(false);
      resultsUIBean.setRendered(false);
      spacer1Bean.setRendered(false);
      searchErrorBean.setRendered(true);
      searchErrorBean.setText(pageContext, e.getMessage());

      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(this, "***APPSSEARCH REGION ERROR HAS OCCURED :" + e.getMessage(), OAFwkConstants.STATEMENT);
    }
    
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
    
    OAApplicationModule appsSearchAM = pageContext.getApplicationModule(webBean);

    // Any one of the three triggers starts a search; other submits leave this method doing nothing
    // beyond the superclass call.
    if (pageContext.getParameter("AppsSearchGO") != null || "HIT".equals(pageContext.getParameter("AppsSearchTextEnterKey")) ||
      "changeResultsDisplay".equals(pageContext.getParameter("event")))
    {
      String searchableGroup = pageContext.getParameter("AppsSearchableGroup");
      String searchableObj = null;
      String sesHideList = getAMValue(appsSearchAM, "SESHideList");

      // A null parameter with SESHideList "Y" means the list was hidden, so the group saved by
      // processRequest is used.
      if (searchableGroup == null && "Y".equals(sesHideList))
      {
        searchableGroup = getAMValue(appsSearchAM, "AppsSearchableGroup");
      }

      String searchText = pageContext.getParameter("AppsSearchText");
      /* Get the Results Display Type in which to display the search results */
      OAMessageChoiceBean resultUIList =
            (OAMessageChoiceBean)webBean.findChildRecursive("AppsSearchResultsUI");
      
      String uiType = null;
      // With no display list, uiType stays null, renderSESUI stays "N" and the display name stays
      // "All".
      if (resultUIList != null)
      {
        /* Use the selected display type; uiType stays null when the list is absent. */
        uiType = resultUIList.getSelectionValue(pageContext);
      }
      
      String renderSESUI = "N";
      String searchableGroupDispName = "All";
      if ("ADVANCED".equals(uiType))
      {
        renderSESUI = "Y";
	  
        // A display name from the request wins; otherwise the application module looks it up from
        // the group, which may be null.
        if (pageContext.getParameter("SearchableGroupDispName") != null && !"".equals(pageContext.getParameter("SearchableGroupDispName")))
          searchableGroupDispName = pageContext.getParameter("SearchableGroupDispName");
        else
        {
          Serializable[] groupArgs = new Serializable[]{searchableGroup};
          searchableGroupDispName = (String)appsSearchAM.invokeMethod("getGroupDisplayName", groupArgs);
        }
      }
      
      String sesResultOnly = getAMValue(appsSearchAM, "SESResultOnly");
      /*
        Set a flag so that the search is performed when the search results are rendered.
      */
      SearchUIUtil.setRefreshSearchFlag(pageContext);
  
      // A page can override the results target through these transaction values; only the function
      // has a default.
      String searchTargetFunction = (String)pageContext.getTransactionValue("APPSSEARCH_RESULTS_FUNCTION");
      String searchTargetURL = (String)pageContext.getTransactionValue("APPSSEARCH_RESULTS_URL");
  
      try
      {
        StringBuffer urlToRedirectBuff = new StringBuffer();
        if (searchTargetFunction == null)
        {
          /*
           Fall back to the default search results function.
          */
          searchTargetFunction = "APPSSEARCH_DEFAULT_RESULTS";
        }
        // A custom URL is used as given and every parameter below is appended with "&", so it must
        // already contain a "?", e.g. "OA.jsp?page=/x" becomes "OA.jsp?page=/x&SearchText=...".
        if (searchTargetURL != null && !"".equals(searchTargetURL))
        {
          urlToRedirectBuff.append(searchTargetURL);
        }
        else
        {
          urlToRedirectBuff.append("OA.jsp?OAFunc=" + searchTargetFunction);
        }
        
        // Each optional value is URL-encoded and added only when present, e.g. group "HR" and text
        // "pay" add "&SearchableGroup=HR&SearchText=pay".
        if (searchableGroup != null)
        {
          urlToRedirectBuff.append("&SearchableGroup=" + OAUrl.encode(pageContext, searchableGroup));
        }
        if (searchText != null)
        {
          urlToRedirectBuff.append("&SearchText=" + OAUrl.encode(pageContext, searchText));
        }
        if (sesHideList != null)
        {
          urlToRedirectBuff.append("&SESHideList=" + OAUrl.encode(pageContext, sesHideList));
        }
        // An empty result-only value is skipped, unlike the hide-list value above, which is added
        // whenever non-null.
        if ((sesResultOnly != null) & ("".equals(sesResultOnly) != true))
        {
          urlToRedirectBuff.append("&SESResultOnly=" + OAUrl.encode(pageContext, sesResultOnly));
        }
        // These parameters are always appended, including the current transaction id and the
        // chosen renderSESUI flag.
        urlToRedirectBuff.append("&searchGroupDisplayName=" + OAUrl.encode(pageContext, searchableGroupDispName) + "&" +
                "renderSESUI=" + renderSESUI +
                "&retainAM=Y" + "&addBreadCrumb=RP" +
                "&OAMC=K" + "&_ti=" + pageContext.getTransactionId());


        OAUrl url = new OAUrl(urlToRedirectBuff.toString());
        // The assembled string is passed through processOutgoingURL before the redirect.
        String urlToRedirect = url.processOutgoingURL(pageContext, urlToRedirectBuff.toString());
        pageContext.sendRedirect(urlToRedirect);
      }
      catch (Exception e)
      {
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics(this, "***AppsSearchRGCO.processFormRequest  :  ERROR HAS OCCURED :" + e.getMessage(), OAFwkConstants.STATEMENT);
        // Any failure while building or sending the redirect is rethrown as an OAException with
        // the same message.
        throw new OAException(e.getMessage());
      }
    }
  }

  /**
   * Removes one named string through the application module's removeStringById method.
   */
  private void removeAMValue(OAApplicationModule appsSearchAM, String name)
  {
    Serializable[] args = new Serializable[]{name};
    appsSearchAM.invokeMethod("removeStringById", args);
  }
  /**
   * Stores a named string through setStringById; processRequest may pass a null group when the
   * list is hidden without a SearchableGroup parameter.
   */
  private void setAMValue(OAApplicationModule appsSearchAM, String name, String value)
  {
    Serializable[] args = new Serializable[]{name, value};
    appsSearchAM.invokeMethod("setStringById", args);
  }
  
  /**
   * Returns the named string from getStringById, cast to String.
   */
  private String getAMValue(OAApplicationModule appsSearchAM, String name)
  {
    Serializable[] args = new Serializable[]{name};
    return (String)appsSearchAM.invokeMethod("getStringById", args);
  }
}
