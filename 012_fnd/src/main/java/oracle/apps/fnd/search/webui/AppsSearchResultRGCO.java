/*
 * Drives a search results page by reading request parameters, checking that the user may see the
 * requested group or object, deciding whether to rerun the search, filling up to three result
 * tables through the application module, and then setting which regions, trees, filter inputs and
 * breadcrumb links show. Form posts handle paging, result format, tree clicks, sorting and filter
 * edits, mostly by recording state and forwarding back to the same page so processRequest runs
 * again. State shared between requests lives in session values such as REFRESH_APPSSEARCH,
 * RESET_APPSSEARCH_DATA, ResultFormat, SES_SEARCH_SESSION and the APPSSEARCH_ERROR keys. It also
 * lives in the criteria vector kept by SearchUIUtil and in a breadcrumb vector stored in the AM
 * under SES_GROUP_LINK. Almost all data work goes through invokeMethod calls on the AM by method
 * name.
 */
package oracle.apps.fnd.search.webui;

import com.sun.java.util.collections.HashMap;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADataBoundValueViewObject;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OASwitcherBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFormElement;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHideShowHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMessageComponentLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARichContainerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OADefaultTreeBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnBean;
import oracle.apps.fnd.framework.webui.beans.table.OASortableHeaderBean;
import oracle.apps.fnd.functionSecurity.DataContext;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.search.ses.impl.SESSessionObject;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.ui.UINode;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.apps.fnd.framework.OAFwkConstants;

/**
 * Every helper finds page beans by id with findChildRecursive or findIndexedChildRecursive and
 * casts the result, so the layout must contain beans such as UserSearchRG, UserSearchHSRG,
 * ErrorItem and the three tree regions, each with the expected type. Region ids follow one
 * pattern: a base id such as UserSearch plus the suffix HSRG for the hide/show header, RG for the
 * table, HeaderCell, NavRow or ErrorItem.
 */
public class AppsSearchResultRGCO extends OAControllerImpl {
    /**
     * Handed to VersionInfo.recordClassVersion by the next field, which is initialised when the
     * class loads, so the registration happens once as a side effect of loading.
     */
    public static final String RCS_ID = "$Header: AppsSearchResultRGCO.java 120.21.12010000.16 2010/05/18 12:07:36 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


    /**
     * These hold profile option names, not values: performSearch and setResultRenderingProp pass
     * them to getProfile, and the object names returned decide whether the user's search fills
     * UserSearch with a default object and which default regions are filled or hidden.
     */
    public static final String APPSSEARCH_DEFAULT_SEARCHOBJ1 =
        "APPSSEARCH_DEFAULT_SEARCHOBJ1";
    /**
     * Second default object, handled like the first but tied to the Default2Search region.
     */
    public static final String APPSSEARCH_DEFAULT_SEARCHOBJ2 =
        "APPSSEARCH_DEFAULT_SEARCHOBJ2";
    public static final String APPSSEARCH_DEFAULT_SEARCH =
        "APPSSEARCH_DEFAULT_SEARCH";

    /**
     * Runs on every render. When renderSESUI is missing or "N" it re-applies a related-member
     * filter, checks access, decides from the session refresh flag, the request and
     * isSearchRequired whether to rerun the search, and rebuilds links, filter inputs, trees,
     * stored errors and table titles. That last group of steps runs even when no search was rerun,
     * so it draws on session and AM state. Any other renderSESUI value only pushes the group
     * display name and search text into the VOs behind the SES result region.
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processRequest(pageContext, webBean);
        logmessage(pageContext, "Entering ProcessResuest");
        OAApplicationModule appsSearchAM =

            (OAApplicationModule)pageContext.getApplicationModule(webBean);

        // Parameters need to be passed from SearchQueryVO to the SearchResultRegionVO


        OARichContainerBean sesResultRG =

            (OARichContainerBean)webBean.findIndexedChildRecursive("SESResultRG");
        // Binds the rich container to SESResultUIParamsVO1 so the {@SearchGroupName} and
        // {@SearchText} tokens in its parameter string take values from that view object;
        // setSESReultUIParamsVOAttributes below writes them, with "All" and "" in the search page
        // branch and the request values in the other one.
        sesResultRG.setViewUsageName("SESResultUIParamsVO1");
        sesResultRG.setParameters("&group={@SearchGroupName}&query={@SearchText}");

        // Only "Y" counts: it marks a request that carries one member filter, named in
        // SES_MEMBER_NAME with its value in SES_MEMBER_VALUE. The same flag also turns off
        // addFilterForSearch near the end of the search page branch.
        String isRelatedObject =
            pageContext.getParameter("SES_RELATED_FILTER");

        // Initialize the VOs
        appsSearchAM.invokeMethod("initSortVO");
        appsSearchAM.invokeMethod("initAppsSearchResultRenderVO");
        appsSearchAM.invokeMethod("initSESResultUIParamsVO");

        // Defaults apply when a parameter is absent: the search page branch runs, the group
        // display name is "All" and the text is empty. An empty renderSESUI value is not "N", so
        // it selects the SES branch.
        String renderSESUI = "N";
        String srchText = "";
        String searchGroupDisplayName = "All";
        if (pageContext.getParameter("renderSESUI") != null) {
            renderSESUI = (pageContext.getParameter("renderSESUI"));
        }
        if (pageContext.getParameter("SearchText") != null) {
            srchText = (pageContext.getParameter("SearchText"));
        }
        if (pageContext.getParameter("searchGroupDisplayName") != null) {
            searchGroupDisplayName =
                    (pageContext.getParameter("searchGroupDisplayName"));
        }
        // Argument and type arrays for reflective invokeMethod calls; the explicit Class array
        // fixes which AM signature receives the Boolean. Both arrays are replaced with two-element
        // ones before the second call.
        Boolean sesUI = Boolean.FALSE;
        Serializable[] paramValues = new Serializable[1];
        Class[] paramTypes = new Class[1];
        if ("N".equals(renderSESUI)){        

            paramValues[0] = sesUI;
            paramTypes[0] = sesUI.getClass();
            appsSearchAM.invokeMethod("setResultRenderVOAttribtues",
                                      paramValues, paramTypes);
    
            paramValues = new Serializable[2];
            paramTypes = new Class[2];
            // In this branch the view object always receives "All" and an empty string; the
            // request values supply only their classes, both String, as parameter types.
            paramValues[0] = "All";
            paramValues[1] = ""; 
            paramTypes[0] = searchGroupDisplayName.getClass();
            paramTypes[1] = srchText.getClass();
            appsSearchAM.invokeMethod("setSESReultUIParamsVOAttributes",
                                      paramValues, paramTypes);
            // Related-object path, in order: copy the member name into SES_DESCRIPTION and fix its
            // type to String, so addFilter, which reads these as request parameters, builds a
            // criterion labelled with the member name; set the refresh flag so the search below
            // reruns; then give every stored criterion, older ones included, SES_MEMBER_VALUE as
            // its value. Example: with two criteria stored and value "42", both end with
            // CRITERIA_VALUE "42".
            if ("Y".equals(isRelatedObject)) {
                  String memberName =
                        pageContext.getParameter("SES_MEMBER_NAME");
                  String memberValue =
                        pageContext.getParameter("SES_MEMBER_VALUE");
                  pageContext.putParameter("SES_DESCRIPTION", memberName);
                  pageContext.putParameter("SES_MEMBER_TYPE",
                                           "java.lang.String");
                  pageContext.putSessionValue("REFRESH_APPSSEARCH", "Y");
                  addFilter(pageContext, webBean);
              Vector sesFilterVector =
                    SearchUIUtil.getAdvancedSearchCriteria(pageContext,
                                                           webBean);
            pageContext.putSessionValue("REFRESH_APPSSEARCH", "Y");
              
            if (sesFilterVector != null) {
              int filterListSize = sesFilterVector.size();
              for (int i = 0; i < filterListSize; i++) {
                  Dictionary dicCriteria =
                      (Dictionary)sesFilterVector.elementAt(i);
                  String fieldType =
                      (String)dicCriteria.get("CRITERIA_ITEM_TYPE");
                  String fieldValue = memberValue;
                  dicCriteria.put("CRITERIA_VALUE", fieldValue);
                  // Each dictionary is changed in place and set back at the same index, and the
                  // whole vector is then stored again through SearchUIUtil.
                  sesFilterVector.setElementAt(dicCriteria, i);
          }
          SearchUIUtil.setAdvancedSearchCriteria(pageContext, webBean,
                                                 sesFilterVector);
  
      }
                  
                  
            }
            // Runs only when the session already holds TABULAR from an earlier setResultFormat
            // event. GroupFilter=Y records GROUPS_FILTER for this transaction, which lets
            // setResultStyle keep the tabular format for a group search instead of falling back to
            // CLASSIC, and the tabular region is rendered straight away.
            if ("TABULAR".equals(pageContext.getSessionValueDirect("ResultFormat") )){
                String resultFormat = "TABULAR";
                pageContext.putSessionValueDirect("ResultFormat",
                                                  resultFormat); 
                if("Y".equals(pageContext.getParameter("GroupFilter"))){
                pageContext.putTransactionValue("ResultFormat",
                                                "GROUPS_FILTER");
                }
                Serializable[] params = { resultFormat };
                appsSearchAM.invokeMethod("renderAppsSearchResultRegion", params);
            }

            String searchableObj = null;
            String searchText = null;
            String isFilter = null;
            String resetSearch = null;
            String sesResultOnly = null;
            // Starts as an object search; set TRUE below when SearchableGroup is given and back to
            // FALSE when SearchableObj is also given, so an object always wins over a group.
            Boolean isGroup =
                Boolean.FALSE; // false means search is to be on a particular searchable object

            // On failure the result regions are hidden, the error is shown and the method
            // returns without searching.
            if(!checkAccess(pageContext,webBean)){
                if (pageContext.isLoggingEnabled(OAFwkConstants.EXCEPTION))
                    pageContext.writeDiagnostics(this,"***APPSSEARCH RESULTS ERROR HAS OCCURED : No access to searchable object",OAFwkConstants.EXCEPTION);
                hideRegion(pageContext, webBean, "UserSearch");
                hideRegion(pageContext, webBean, "Default1Search");
                hideRegion(pageContext, webBean, "Default2Search");
                setExpandByNarrowByRNRenderProperty(webBean, Boolean.FALSE);
                OAMessageStyledTextBean errortxtBean =
                    (OAMessageStyledTextBean)webBean.findChildRecursive("ErrorItem");
                errortxtBean.setText("No access to searchable object");
                errortxtBean.setRendered(true);
                return;
            }
            // Read and removed at once, so a refresh requested by a form event or by the
            // related-object step above applies to this render only; the next plain render sees
            // null unless something sets it again.
            String doRefresh =
                (String)pageContext.getSessionValue("REFRESH_APPSSEARCH");
            pageContext.removeSessionValue("REFRESH_APPSSEARCH");
            // Do necessary code to masage incomming parameters
            if (pageContext.getParameter("SearchableGroup") != null &&
                !"".equals(pageContext.getParameter("SearchableGroup"))) {
                searchableObj = pageContext.getParameter("SearchableGroup");
                if (pageContext.getParameter("ChildSearchableGroup") != null &&
                    !"".equals(pageContext.getParameter("ChildSearchableGroup")))
                    searchableObj =
                            pageContext.getParameter("ChildSearchableGroup");
                else if (pageContext.getParameter("SearchableObj") != null &&
                         !"".equals(pageContext.getParameter("SearchableObj")))
                    ;
                else {
                    // Clear the group vector
                    clearGroupLinkVector(pageContext, webBean);
                    doRefresh = "Y"; // On Click of Group/All link, doRefresh needs to be Y
                }
                isGroup = Boolean.TRUE;
            }
            // Only "Y" is acted on later; it hides the group details cell, the spacer and the
            // filter region and widens the result cell.
            if (pageContext.getParameter("SESResultOnly") != null &&
                !"".equals(pageContext.getParameter("SESResultOnly"))) {
                sesResultOnly = pageContext.getParameter("SESResultOnly");
            }

            // Text made only of spaces passes the empty check and is trimmed to "", which later
            // counts as no search text.
            if (pageContext.getParameter("SearchText") != null &&
                !"".equals(pageContext.getParameter("SearchText")))
                searchText = pageContext.getParameter("SearchText").trim();

            if (pageContext.getParameter("SearchableObj") != null &&
                !"".equals(pageContext.getParameter("SearchableObj"))) {
                searchableObj = pageContext.getParameter("SearchableObj");
                isGroup = Boolean.FALSE;
            }
           
           // The raw value is URL-decoded here and compared with "Y" only after trimming.
           if (pageContext.getParameter("SES_IS_FILTER") != null) 
              isFilter =  OAUrl.decode(pageContext,pageContext.getParameter("SES_IS_FILTER"));
            
            // Check whether we should search again or display search, record and play -->
            Serializable[] params =
            { isGroup.booleanValue() ? getGroupNameforSearch(pageContext,searchableObj): searchableObj,
                   searchText };

            // The result is only compared with "Y"; a "Y" rebuilds the results below even when no
            // session flag asked for it.
            resetSearch = (String)appsSearchAM.invokeMethod("isSearchRequired", params);

            // On browser back navigation a needed rebuild is also recorded in
            // RESET_APPSSEARCH_DATA; processFormRequest consumes it and ignores GoNext, GoPrevious
            // and openPage on the next post.
            if (pageContext.isBackNavigationFired(false)) {
                if ("Y".equals(resetSearch))
                    pageContext.putSessionValue("RESET_APPSSEARCH_DATA", "Y");
            }
            // <-- record and play changes
            // -------------- Call this method for Narrow By Chooser -------------------------
            if (isFilter != null && "Y".equals(isFilter.trim())) {
              if (!pageContext.isBackNavigationFired(false)) {

                      String removeFilter = "";
                      if (pageContext.getParameter("SES_REMOVE_FILTER") != null)
                          removeFilter =
                                  pageContext.getParameter("SES_REMOVE_FILTER");
                      if ("Y".equals(removeFilter)) {
                          removeFilter(pageContext, webBean);
                          doRefresh = "Y";
                      } else {
                          addFilter(pageContext, webBean);
                          doRefresh = "N";
                      }
                  }
            }
            // Either flag starts a full rebuild, compared without regard to case. An exception
            // inside is caught below, so the rest of processRequest still runs after a failure.
            if ("Y".equalsIgnoreCase(doRefresh) || "Y".equalsIgnoreCase(resetSearch)) {

                try {
                    // Clearing the stored per-table errors first means verifyErrorItems later
                    // shows only failures from this run.
                    resetSessionErrorValues(pageContext);
                    appsSearchAM.invokeMethod("clearSearchResults");
                    // The AM receives the current transaction id before any search call.
                    params =
new Serializable[] { pageContext.getTransactionId() };
                    appsSearchAM.invokeMethod("storeTransactionId", params);
                    // "All" is treated as a group even when it arrived as SearchableObj, which had
                    // set isGroup to FALSE.
                    if ("All".equals(searchableObj))
                        isGroup = Boolean.TRUE;
                    if (isGroup.equals(Boolean.FALSE)){
                        // -------------- for SEARCH -------------------------
                        params = new Serializable[] { searchableObj };
                        // Object search: the id is looked up by the object's name and passed with
                        // the display name from the request to initObjectTree. After a tree click
                        // the sort list is reset to Relevance and the descending icon shown, the
                        // same state SortAction sets for Relevance.
                        String objectId =
                            (String)appsSearchAM.invokeMethod("getSearchableObjIdByName",
                                                              params);
                        String searchableObjectDispName = pageContext.getParameter("SearchableObjectDispName");
                        params = new Serializable[] { objectId,searchableObjectDispName };
                        appsSearchAM.invokeMethod("initObjectTree", params);
                        if("TreeLinkClicked".equals(pageContext.getParameter("event"))){
                            OAMessageChoiceBean sortByList =
                                (OAMessageChoiceBean)webBean.findChildRecursive("SortByList");
                            if (sortByList!= null){
                                sortByList.setSelectionValue(pageContext,"Relevance");
                            }
                            appsSearchAM.invokeMethod("setDescRendered");
                        }
                        performSearch(pageContext, webBean, searchableObj,
                                      searchText, isGroup);

                    } else if (isGroup.equals(Boolean.TRUE)) {
                        //Group search
                        if(!"Y".equals(pageContext.getParameter("GroupFilter"))){
                        SearchUIUtil.clearAdvancedSearchCriteria(pageContext,
                                                             webBean);
                        }    
                        // The display name comes from the request when given, otherwise from the
                        // AM by the group's name.
                        String searchableGroupDispName = null;
                        if (pageContext.getParameter("SearchableGroupDispName") !=null &&
                            !"".equals(pageContext.getParameter("SearchableGroupDispName"))){
                            searchableGroupDispName = pageContext.getParameter("SearchableGroupDispName");
                        }else{
                            params = new Serializable[] { searchableObj };
                            searchableGroupDispName = (String)appsSearchAM.invokeMethod("getGroupDisplayName",
                                                              params);
                        }
                        // Cuts the breadcrumb trail back to just before the entry for this group,
                        // so returning to a group shown earlier drops that entry and every later
                        // one.
                        setGroupVectorSize(pageContext, webBean,
                                           searchableObj);
                        params = new Serializable[] { searchableObj };
                        // Initialize the group tree
                        appsSearchAM.invokeMethod("initGroupTree", params);
                        
                        
                        // Sort state for a group search. In TABULAR format an empty sort choice
                        // becomes Relevance with the descending icon, and if neither icon is shown
                        // afterwards the ascending one is turned on, so at least one shows. In any
                        // other format the choice is forced to Relevance and both Boolean sort
                        // attributes are set to FALSE.
                        String resultFormat =(String)pageContext.getSessionValueDirect("ResultFormat");
                        OAMessageChoiceBean sortByList =
                            (OAMessageChoiceBean)webBean.findChildRecursive("SortByList");
                        if("TABULAR".equals(resultFormat)){
                            Boolean isDesc ;
                            Boolean isAsc;
                            if (sortByList != null && sortByList.getSelectionValue(pageContext)== null){
                                sortByList.setSelectionValue(pageContext,"Relevance");
                                appsSearchAM.invokeMethod("setDescRendered");
                            }
                                Serializable[] p = { "DescImageRendered" };
                                isDesc = (Boolean)appsSearchAM.invokeMethod("getSortVOAttributeValue", p);
                                p[0]="AscImageRendered";
                                isAsc = (Boolean)appsSearchAM.invokeMethod("getSortVOAttributeValue", p);
                            if (!isAsc && !isDesc){    
                                appsSearchAM.invokeMethod("setAscRendered");
                            }
                        }else{
                            if (sortByList != null){
                                sortByList.setSelectionValue(pageContext,"Relevance");
                            }
                                Boolean isAsc = Boolean.FALSE;
                                Serializable[] params2 =
                                    new Serializable[] { isAsc,isAsc };

                                Class[] types = new Class[] { isAsc.getClass(),isAsc.getClass() };

                                appsSearchAM.invokeMethod("setSortVOAttributes",
                                                          params2, types);

                        }
                        // The name searched is the stripped form from getGroupNameforSearch, while
                        // the breadcrumb and tree calls above use the full group name.
                        String groupName =getGroupNameforSearch(pageContext,searchableObj);
                        performSearch(pageContext, webBean, groupName, searchText,
                                      isGroup);
                    }

                } catch (Exception e) {
                    // The stack trace goes to statement-level diagnostics and the message to
                    // exception level; then the three result regions and the expand/narrow headers
                    // are hidden and the message shown in ErrorItem. Processing carries on after
                    // the catch, so the later steps still run for this render.
                    StringWriter sw = new StringWriter();
                    PrintWriter pw = new PrintWriter(sw);
                    e.printStackTrace(pw);
                    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                        pageContext.writeDiagnostics(this, sw.toString(),
                                                    OAFwkConstants.STATEMENT);
                    if (pageContext.isLoggingEnabled(OAFwkConstants.EXCEPTION))
                        pageContext.writeDiagnostics(this,
                                                    "***APPSSEARCH RESULTS ERROR HAS OCCURED :" +
                                                    e.getMessage(),
                                                    OAFwkConstants.EXCEPTION);
                    // If things fail, we need to hide the tables by setting the render property
                    hideRegion(pageContext, webBean, "UserSearch");
                    hideRegion(pageContext, webBean, "Default1Search");
                    hideRegion(pageContext, webBean, "Default2Search");
                    setExpandByNarrowByRNRenderProperty(webBean,
                                                        Boolean.FALSE);
                    OAMessageStyledTextBean errortxtBean =
                        (OAMessageStyledTextBean)webBean.findChildRecursive("ErrorItem");
                    errortxtBean.setText(e.getMessage());
                    errortxtBean.setRendered(true);

                }

            }


            // These steps follow every search page render, rerun or not: breadcrumb and filter
            // links, filter inputs (skipped on the related-object path), tree visibility, stored
            // table errors, and last the table titles, columns and visibility.
            setExpandByRegion(pageContext, webBean, searchText);
            if (!"Y".equals(isRelatedObject))
                addFilterForSearch(pageContext, webBean);
            setTreeRenderProperty(pageContext, webBean, isGroup);
            // Runs after the rebuild, whose first step cleared stored errors; errors recorded by
            // populateTableResult stay in the session and keep showing on later renders until the
            // next rebuild.
            verifyErrorItems(pageContext, webBean);
            // Takes the raw searchableObj rather than the stripped group name, so for a group the
            // full name is compared with the default object profiles.
            setResultRenderingProp(pageContext, webBean, searchableObj,
                                   searchText, isGroup);

            if ("Y".equals(sesResultOnly)) {
                OACellFormatBean cellbean =
                    (OACellFormatBean)webBean.findChildRecursive("AppsSearchGroupDetailsRN");
                cellbean.setRendered(false);
                OASpacerBean space =
                    (OASpacerBean)webBean.findChildRecursive("ResultSpacer");
                space.setRendered(false);
                OAWebBean filterRegionBean =
                    (OAWebBean)webBean.findIndexedChildRecursive("FilterRegionMain");
                filterRegionBean.setRendered(false);
                OACellFormatBean cellbean1 =
                    (OACellFormatBean)webBean.findChildRecursive("AppsSearchResultDetailsRN");
                cellbean1.setWidth("100%");
            }
        }else {
            // SES UI mode: the render VO gets TRUE and the SES parameter VO gets the request's
            // group display name and search text, or "All" and "" when absent; no access check,
            // search or region setup runs.
            sesUI = Boolean.TRUE;
            paramValues[0] = sesUI;
            paramTypes[0] = sesUI.getClass();
            appsSearchAM.invokeMethod("setResultRenderVOAttribtues",
                                      paramValues, paramTypes);
    
            paramValues = new Serializable[2];
            paramTypes = new Class[2];
            paramValues[0] = searchGroupDisplayName; 
            paramValues[1] = srchText;
            paramTypes[0] = searchGroupDisplayName.getClass();
            paramTypes[1] = srchText.getClass();
            appsSearchAM.invokeMethod("setSESReultUIParamsVOAttributes",
                                      paramValues, paramTypes);
        }

        logmessage(pageContext, "Exiting ProcessRequest");
    }


    /**
     * Registers a script that, on page load, looks up the element with id ButtonLayout and sets
     * the width of the cell after its parent to 0%; when no such element exists the script does
     * nothing. ON_LOAD_ATTR on the root bean names the function the browser calls when the page
     * loads.
     */
    private void alignMessageChoice(OAPageContext pageContext) {

        String myFunction =

            "function removeRightAlignment() {" +

            "    var buttonLayout = document.getElementById('ButtonLayout');" +

            "    if (buttonLayout != undefined)" +

            "    {" +
            "        var tdTag = buttonLayout.parentNode.nextSibling;" +
            "        tdTag.width = '0%';" +
            "    } " +
            "} ";


        // Render the function
        pageContext.putJavaScriptFunction("myFuncOnLoad", myFunction);
        pageContext.getRootWebBean().setAttributeValue(ON_LOAD_ATTR,

                                                       "removeRightAlignment();");

    }

    /**
     * Numbers 1 to 3 are the table numbers from returnTableNum, so each result table has its own
     * flag key and text key.
     */
    private void resetSessionErrorValues(OAPageContext pageContext) {
        logmessage(pageContext, "Entering resetSessionErrorValues");
        // loop and remove error values from session
            for (int i = 1; i < 4; i++) {
            pageContext.removeSessionValue("APPSSEARCH_ERROR_BEAN" + i);
            pageContext.removeSessionValue("APPSSEARCH_ERROR_TEXT" + i);
      }
              logmessage(pageContext, "Exiting resetSessionErrorValues");
        }

    /**
     * For each table number whose flag is "Y", maps the number back to its region with
     * returnRegionId and shows the stored text in place of that table, so a failure recorded on
     * one render keeps showing on later ones.
     */
    private void verifyErrorItems(OAPageContext pageContext,
                                  OAWebBean webBean) {
              logmessage(pageContext, "Entering verifyErrorItems");
        for (int i = 1; i < 4; i++) {
            String isError =
                (String)pageContext.getSessionValue("APPSSEARCH_ERROR_BEAN" +
                                                    i);
            if("Y".equals(isError)){
                String regionId = returnRegionId(i+"");
                String errorMessage =
                    (String)pageContext.getSessionValue("APPSSEARCH_ERROR_TEXT" +
                                                        i);
                // Render the error message
                    renderErrorMessage(pageContext, webBean, regionId,
                                   errorMessage);
                
            }
        }
              logmessage(pageContext, "Exiting verifyErrorItems");
        }


    /**
     * Fills result tables through populateTableResult, and only when both target and text are
     * non-empty. When the target equals a default profile object, UserSearch is filled with that
     * object as an object search whatever isGroup says. Otherwise UserSearch gets the target; the
     * default tables are filled too only when defaultSearchEnabled is ENABLED, empty or null,
     * which the value set here is not, so only UserSearch is filled.
     */
    private void performSearch(OAPageContext pageContext, OAWebBean webBean,
                               String searchableObj, String searchText,
                               Boolean isGroup) {
              logmessage(pageContext, "Entering performSearch");
        String searchableObj1 =
            pageContext.getProfile(APPSSEARCH_DEFAULT_SEARCHOBJ1);
        String searchableObj2 =
            pageContext.getProfile(APPSSEARCH_DEFAULT_SEARCHOBJ2);
        String defaultSearchEnabled =
            "DISABLED";
        if (searchableObj != null && !"".equals(searchableObj) &&
            searchText != null && !"".equals(searchText)) {

            if (searchableObj.equals(searchableObj1)) {
                populateTableResult(pageContext, webBean, "UserSearch",
                                    searchableObj1, searchText, Boolean.FALSE);
            } else if (searchableObj.equals(searchableObj2)) {
                populateTableResult(pageContext, webBean, "UserSearch",
                                    searchableObj2, searchText, Boolean.FALSE);
            } else {
                populateTableResult(pageContext, webBean, "UserSearch",
                                    searchableObj, searchText, isGroup);
                if ("ENABLED".equals(defaultSearchEnabled) ||
                    "".equals(defaultSearchEnabled) ||
                    defaultSearchEnabled== null) {
                    if (searchableObj1 != null &&
                        !"".equals(searchableObj1)) // Default Searchable Object
                        populateTableResult(pageContext, webBean,
                                            "Default1Search", searchableObj1,
                                            searchText, Boolean.FALSE);
                    if (searchableObj2 != null &&
                        !"".equals(searchableObj2)) // Default Searchable Object
                        populateTableResult(pageContext, webBean,
                                            "Default2Search", searchableObj2,
                                            searchText, Boolean.FALSE);
                }

            }
        }
              logmessage(pageContext, "Exiting performSearch");
    }

    /**
     * Mirrors performSearch for display, so the tables it titles are the ones performSearch
     * filled. With a target and text, tables get titles and headers and unused default regions are
     * hidden. With no target, whatever the text, the "no search conducted" message shows; with a
     * target but no text, the "no search string" message shows. Both message cases hide all tables
     * and the expand/narrow headers and pass TRUE to setResultStyle.
     */
    private void setResultRenderingProp(OAPageContext pageContext,
                                        OAWebBean webBean,
                                        String searchableObj,
                                        String searchText,
                                        Boolean isGroup) {
        logmessage(pageContext, "Entering setResultRenderingProp");
        String searchableObj1 =
            pageContext.getProfile(APPSSEARCH_DEFAULT_SEARCHOBJ1);
        String searchableObj2 =
            pageContext.getProfile(APPSSEARCH_DEFAULT_SEARCHOBJ2);
        String defaultSearchEnabled =
            "DISABLED";

        OAMessageStyledTextBean errorTxtBean =
            (OAMessageStyledTextBean)webBean.findChildRecursive("ErrorItem");

        if (searchableObj != null && !"".equals(searchableObj) &&
            searchText != null && !"".equals(searchText)) {
            if (searchableObj.equals(searchableObj1)) {
                setResultTableProperties(pageContext, webBean, "UserSearch",
                                         searchableObj1, isGroup);
                hideRegion(pageContext, webBean, "Default1Search");
                hideRegion(pageContext, webBean, "Default2Search");
            } else if (searchableObj.equals(searchableObj2)) {
                setResultTableProperties(pageContext, webBean, "UserSearch",
                                         searchableObj2, isGroup);
                hideRegion(pageContext, webBean, "Default1Search");
                hideRegion(pageContext, webBean, "Default2Search");
            } else {
                setResultTableProperties(pageContext, webBean, "UserSearch",
                                         searchableObj, isGroup);
                if ("ENABLED".equals(defaultSearchEnabled) ||
                    "".equals(defaultSearchEnabled) ||
                    defaultSearchEnabled== null) {
                    if (searchableObj1 != null &&
                        !"".equals(searchableObj1)) { // Default Searchable Object
                        setResultTableProperties(pageContext, webBean,
                                                 "Default1Search",
                                                 searchableObj1, isGroup);
                    } else {
                        hideRegion(pageContext, webBean, "Default1Search");
                    }
                    if (searchableObj2 != null &&
                        !"".equals(searchableObj2)) { // Default Searchable Object
                        setResultTableProperties(pageContext, webBean,
                                                 "Default2Search",
                                                 searchableObj2, isGroup);
                    } else {
                        hideRegion(pageContext, webBean, "Default2Search");
                    }

                } else {
                    hideRegion(pageContext, webBean, "Default1Search");
                    hideRegion(pageContext, webBean, "Default2Search");
                }

            }
            // Passes the real isGroup, so object searches keep the session format.
            setResultStyle(pageContext, webBean, isGroup);

        } else if ((searchText != null && !"".equals(searchText.trim())) ||
                   searchableObj == null || "".equals(searchableObj)) {
                    hideRegion(pageContext, webBean, "UserSearch");
                    hideRegion(pageContext, webBean, "Default1Search");
                    hideRegion(pageContext, webBean, "Default2Search");
                    errorTxtBean.setText(pageContext.getMessage("FND",
                                                                "APPSSEARCH_NO_SEARCH_CONDUCTED",
                                                                null));
                    errorTxtBean.setRendered(Boolean.TRUE);
            setExpandByNarrowByRNRenderProperty(webBean, Boolean.FALSE);
            setResultStyle(pageContext, webBean, Boolean.TRUE);
       } else {
            hideRegion(pageContext, webBean, "UserSearch");
            hideRegion(pageContext, webBean, "Default1Search");
            hideRegion(pageContext, webBean, "Default2Search");
            errorTxtBean.setText(pageContext.getMessage("FND",
                                                                "APPSSEARCH_NO_SEARCH_STRING",
                                                                null));
            errorTxtBean.setRendered(Boolean.TRUE);
                    setExpandByNarrowByRNRenderProperty(webBean, Boolean.FALSE);
            setResultStyle(pageContext, webBean, Boolean.TRUE);
        }
        logmessage(pageContext, "Exiting setResultRenderingProp");
    }

    /**
     * Picks CLASSIC or TABULAR and renders that region. The session format is kept for object
     * searches and for group searches flagged GROUPS_FILTER in this transaction; other group
     * searches, and a missing or empty session value, fall back to CLASSIC. Example: session
     * TABULAR with a group search and no GROUPS_FILTER gives CLASSIC. For groups the format list
     * is hidden, and outside TABULAR the sort list is hidden and both sort attributes reset.
     */
    private void setResultStyle(OAPageContext pageContext,
                                OAWebBean webBean, Boolean isGroup) {
        logmessage(pageContext, "Entering setResultStyle");
        OAApplicationModule appsSearchAM =

            (OAApplicationModule)pageContext.getApplicationModule(webBean);


        String searchType =
            (String)pageContext.getSessionValueDirect("ResultFormat");

        OAMessageChoiceBean bean =
            (OAMessageChoiceBean)webBean.findChildRecursive("resultFormat");
        OAMessageChoiceBean sortByBean =
            (OAMessageChoiceBean)webBean.findChildRecursive("SortByList");

        if (searchType != null && !"".equals(searchType) &&
            (!isGroup.equals(Boolean.TRUE) ||
            ("GROUPS_FILTER".equals(pageContext.getTransactionValue("ResultFormat"))))) {
            bean.setSelectionValue(pageContext, searchType);
        } else {
            searchType = "CLASSIC";
            bean.setSelectionValue(pageContext, searchType);
        }
        if (isGroup.equals(Boolean.TRUE)) {
            bean.setRendered(Boolean.FALSE);
        if (!"TABULAR".equals(searchType) && sortByBean != null){
            sortByBean.setRendered(Boolean.FALSE);
            Boolean isAsc = Boolean.FALSE;
                Serializable[] params2 =
                    new Serializable[] { isAsc,isAsc };

                Class[] types = new Class[] { isAsc.getClass(),isAsc.getClass() };

                appsSearchAM.invokeMethod("setSortVOAttributes",
                                          params2, types);
        }
        }

        // Any value other than CLASSIC renders the tabular region.
        if ("CLASSIC".equals(searchType)) {
            Serializable[] params = { "CLASSIC" };
            appsSearchAM.invokeMethod("renderAppsSearchResultRegion", params);
        } else {
            Serializable[] params = { "TABULAR" };
            appsSearchAM.invokeMethod("renderAppsSearchResultRegion", params);
        }
        logmessage(pageContext, "Exiting setResultStyle");
    }


    /**
     * Hides the hide/show header that wraps a result region, found as the region id plus HSRG, for
     * example UserSearchHSRG.
     */
    public void hideRegion(OAPageContext pageContext, OAWebBean webBean,
                           String regionId) {
        logmessage(pageContext, "Entering hideRegion");
        OAHideShowHeaderBean bean =
            (OAHideShowHeaderBean)webBean.findChildRecursive(regionId + "HSRG");
        bean.setRendered(Boolean.FALSE);
        logmessage(pageContext, "Exiting hideRegion");
    }

    /**
     * Turns off the navigation bar of the table found as the region id plus RG.
     */
    public void hideTableNavigation(OAPageContext pageContext,
                                    OAWebBean webBean, String regionId) {
        logmessage(pageContext, "Entering hideTableNavigation");
        OAAdvancedTableBean tableBean =
            (OAAdvancedTableBean)webBean.findChildRecursive(regionId + "RG");
        tableBean.setTableNavigationDisplayed(Boolean.FALSE);
        logmessage(pageContext, "Exiting hideTableNavigation");
    }

    /**
     * Runs one search for one table. The table number from the region id, the table's displayed
     * row count as text, the SES session object from the session (new when absent) and the stored
     * criteria (an empty vector when absent) go to getAppsSearchResult, plus the sort choice as a
     * one-element array when the sort list exists. A failure is logged, recorded under the table
     * number in the session and shown in that table's place instead of being thrown; the session
     * object is stored back either way.
     */
    public void populateTableResult(OAPageContext pageContext,
                                    OAWebBean webBean, String regionId,
                                    String SearchObj, String searchText,
                                    Boolean isGroup) {
        logmessage(pageContext, "Entering populateTableResult");
        OAApplicationModule appsSearchAM =

            (OAApplicationModule)pageContext.getApplicationModule(webBean);

        String tableNum = returnTableNum(regionId);
        OAAdvancedTableBean tableBean =
            (OAAdvancedTableBean)webBean.findChildRecursive(regionId + "RG");
        String size = tableBean.getNumberOfRowsDisplayed(pageContext) + "";

        SESSessionObject sesSession =
            (SESSessionObject)pageContext.getSessionValueDirect("SES_SEARCH_SESSION");
        if (sesSession == null)
            sesSession = new SESSessionObject();
        Vector advVector =

            SearchUIUtil.getAdvancedSearchCriteria(pageContext, webBean);
        if (advVector == null)
            advVector = new Vector();
        String[] sortColumn = new String[1];
        OAMessageChoiceBean sortByList =
            (OAMessageChoiceBean)webBean.findChildRecursive("SortByList");
        Serializable[] appsSearchParam;
        Class[] types;
        // Each type array mirrors its argument array entry by entry, so the AM needs a matching
        // signature for both the eight-argument and the seven-argument form.
        if (sortByList != null) {
            sortColumn[0] =
                    new String(sortByList.getSelectionValue(pageContext));
            appsSearchParam =
                    new Serializable[] {  sesSession, SearchObj, searchText, isGroup,
                                      tableNum, size, advVector, sortColumn};
            types =
                    new Class[] {  sesSession.getClass(), SearchObj.getClass(),
                                searchText.getClass(), isGroup.getClass(),
                                tableNum.getClass(), size.getClass(),
                                advVector.getClass(), sortColumn.getClass() };
        } else {
            appsSearchParam =
                    new Serializable[] {  sesSession, SearchObj, searchText, isGroup,
                                      tableNum, size, advVector };
            types =
                    new Class[] {  sesSession.getClass(), SearchObj.getClass(),
                                searchText.getClass(), isGroup.getClass(),
                                tableNum.getClass(), size.getClass(),
                                advVector.getClass() };
        }
        // Call AM method to get Search results
        try {
            appsSearchAM.invokeMethod("getAppsSearchResult",
                                      appsSearchParam, types);
        } catch (Exception e) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                pageContext.writeDiagnostics(this, sw.toString(),
                                           OAFwkConstants.STATEMENT);
            if (pageContext.isLoggingEnabled(OAFwkConstants.EXCEPTION))
                pageContext.writeDiagnostics(this,
                                           "***APPSSEARCH RESULTS ERROR HAS OCCURED :" +
                                           e.getMessage(),
                                           OAFwkConstants.EXCEPTION);

            String errorMessage = e.getMessage();
            pageContext.putSessionValue("APPSSEARCH_ERROR_BEAN" + tableNum,
                                        "Y");
            pageContext.putSessionValue("APPSSEARCH_ERROR_TEXT" + tableNum,
                                        errorMessage);
            // Render the error message
            renderErrorMessage(pageContext, webBean, regionId, errorMessage);
        }

        pageContext.putSessionValueDirect("SES_SEARCH_SESSION", sesSession);
        logmessage(pageContext, "Exiting populateTableResult");
    }

    /**
     * Swaps a result table for its error text: hides the table (RG), its header cell and its
     * navigation row, then shows that region's own ErrorItem, for example UserSearchErrorItem,
     * with the message. The page-level ErrorItem is a different bean.
     */
    public void renderErrorMessage(OAPageContext pageContext,
                                   OAWebBean webBean, String regionId,
                                   String errorMessage) {
        logmessage(pageContext, "Entering renderErrorMessage");
        OAAdvancedTableBean tabularBean =
            (OAAdvancedTableBean)webBean.findChildRecursive(regionId + "RG");
        tabularBean.setRendered(false);
        OACellFormatBean cellFormat =
            (OACellFormatBean)webBean.findChildRecursive(regionId + "HeaderCell");
        cellFormat.setRendered(false);
        OARowLayoutBean rowBean =
            (OARowLayoutBean)webBean.findChildRecursive(regionId + "NavRow");
        rowBean.setRendered(false);
        OAMessageStyledTextBean textBean =
            (OAMessageStyledTextBean)webBean.findChildRecursive(regionId +
                                                                "ErrorItem");
        textBean.setText(errorMessage);
        textBean.setRendered(true);
        logmessage(pageContext, "Exiting renderErrorMessage");
    }

    /**
     * Titles a result region and binds its headers. For a group the title is "All" for the All
     * group, else the URL-decoded SearchableGroupDispName, else the AM's group display name. For
     * an object it is SearchableObjectDispName as sent, else what getSearchableObjDisplayName
     * returns for the object and isGroup. The table's navigation bar is then hidden and its ten
     * headers bound to the header VO numbered like the table.
     */
    private void setResultTableProperties(OAPageContext pageContext,
                                          OAWebBean webBean,
                                          String regionId, String SearchObj, Boolean isGroup) {
        logmessage(pageContext, "Entering setResultTableProperties");
        OAApplicationModule appsSearchAM =

            (OAApplicationModule)pageContext.getApplicationModule(webBean);
        String tableNum = returnTableNum(regionId);


        Serializable[] param2 =

        { SearchObj, isGroup };

        Class[] types =

        new Class[] { SearchObj.getClass(), isGroup.getClass() };
        String searchObjDisplayName = null;
        if (isGroup.equals(Boolean.TRUE))
        {
            if( "All".equals(SearchObj) ){
                searchObjDisplayName = "All";
            }
            else if (pageContext.getParameter("SearchableGroupDispName")!=null&&
            !"".equals(pageContext.getParameter("SearchableGroupDispName"))){
                searchObjDisplayName = OAUrl.decode(pageContext, pageContext.getParameter("SearchableGroupDispName"));
            }
            else
            {
                Serializable[] param1 = { SearchObj };
                searchObjDisplayName = (String)appsSearchAM.invokeMethod("getGroupDisplayName", param1);
            }
        }
        else if (isGroup.equals(Boolean.FALSE))
        {
            searchObjDisplayName = pageContext.getParameter("SearchableObjectDispName");
            if(searchObjDisplayName==null)
                searchObjDisplayName = (String)appsSearchAM.invokeMethod("getSearchableObjDisplayName",
                                                         param2, types);
        }
        OAHideShowHeaderBean bean =
            (OAHideShowHeaderBean)webBean.findChildRecursive(regionId + "HSRG");
        bean.setText(searchObjDisplayName);
        OAAdvancedTableBean tableBean =
            (OAAdvancedTableBean)webBean.findChildRecursive(regionId + "RG");
        // Hide the table navigation
        tableBean.setTableNavigationDisplayed(Boolean.FALSE);
        setTableColumns(pageContext, webBean, regionId + "RG", tableNum);
               logmessage(pageContext, "Exiting setResultTableProperties");
    }

    /**
     * Maps a region id to the table number used in session keys, header VO names and AM calls:
     * UserSearch gives 1, Default1Search gives 2, and every other id, Default2Search included,
     * gives 3.
     */
    public String returnTableNum(String tableRegionId) {
        if ("UserSearch".equals(tableRegionId))
            return "1";
        else if ("Default1Search".equals(tableRegionId))
            return "2";
        else
            return "3";
    }


    /**
     * Inverse of returnTableNum for the three region ids; any value other than "1" or "2" gives
     * Default2Search.
     */
    public String returnRegionId(String tableNumber) {
        if ("1".equals(tableNumber))
            return "UserSearch";
        else if ("2".equals(tableNumber))
            return "Default1Search";
        else
            return "Default2Search";
    }

    /**
     * Binds the prompts of exactly ten columns, named the table id plus C0 to C9, to attributes
     * AppsSearchH0 to AppsSearchH9 of AppsSearchHeaderVO plus vonum. Example: table UserSearchRG
     * with vonum "1" binds the header of UserSearchRGC3 to AppsSearchH3 of AppsSearchHeaderVO1.
     * All ten columns must exist and carry sortable headers.
     */
    public void setTableColumns(OAPageContext pageContext, OAWebBean webBean,
                                String tableName, String vonum) {
              logmessage(pageContext, "Entering setTableColumns");
        // Get the reference for the Advanced Table
        OAAdvancedTableBean table =
            (OAAdvancedTableBean)webBean.findIndexedChildRecursive(tableName);

        for (int i = 0; i < 10; i++) {
            // Get the reference for the Column of the Table
            OAColumnBean column =
                (OAColumnBean)table.findIndexedChildRecursive(tableName + "C" +
                                                              i);
            // Get the reference for Sortable Header of the Advanced Table
            OASortableHeaderBean sortableHeader =
                (OASortableHeaderBean)column.getColumnHeader();
            // Bind the header prompt to the matching header VO attribute
            sortableHeader.setAttributeValue(PROMPT_ATTR,
                                             new OADataBoundValueViewObject(sortableHeader,
                                                                            "AppsSearchH" +
                                                                            i,
                                                                            "AppsSearchHeaderVO" +
                                                                            vonum));

        }
              logmessage(pageContext, "Exiting setTableColumns");
    }
    
    /**
     * Decides whether the target may be shown. A non-empty SearchableGroup passes only when some
     * row of AppsSearchGroupsVO1, initialised first if not yet executed, has a first attribute
     * whose string form equals the group name; the first row is tested before the loop and the
     * rest by next. Without a group, an empty or absent SearchableObj passes, and otherwise the
     * name must be an existing function that passes testFunctionForUserResps for the current user.
     */
    private boolean checkAccess(OAPageContext pageContext,OAWebBean webBean){
        boolean status = false;
        String groupName = "";
        String objectName = "";
        
        groupName = pageContext.getParameter("SearchableGroup");
        logmessage(pageContext,"groupName: "+groupName);
        if (groupName != null && !"".equals(groupName)){
            OAApplicationModule am = pageContext.getApplicationModule(webBean);
            OAViewObject oavo = (OAViewObject)am.findViewObject("AppsSearchGroupsVO1");
            if (!oavo.isExecuted())
            {
              am.invokeMethod("initAppsSearchGroupsVO");
              logmessage(pageContext,"vo not executed");
            }
            RowSet rset = (RowSet)oavo.getRowSet();
            RowSetIterator [] iter = rset.getRowSetIterators();
            // String.valueOf turns a null attribute into the text "null" rather than throwing, so
            // the comparison always gets a string.
            Object[] val = iter[0].first().getAttributeValues();
            logmessage(pageContext,"val: "+String.valueOf(val[0]));
            if (String.valueOf(val[0]).equals(groupName))
            return true;
            while (iter[0].hasNext()){
                val = iter[0].next().getAttributeValues();
                logmessage(pageContext,"val: "+String.valueOf(val[0]));
                if (String.valueOf(val[0]).equals(groupName)){
                     status = true;
                     break;
                }
            }
        }else {
            objectName = pageContext.getParameter("SearchableObj");
            logmessage(pageContext,"objectName: "+objectName);
            if (objectName == null || "".equals(objectName))
                return true;
            else{
              FunctionSecurity fs = pageContext.getFunctionSecurity();
              Function fnc = fs.getFunction(objectName, true);
              
              if (fnc ==null)
                  return false;
              else
                if (fs.testFunctionForUserResps(fnc, fs.getUser(), (DataContext)null))
                      status = true;
            }
        }
        logmessage(pageContext,"status: "+status);
        return status;
    }
    

  /**
   * Handles posts. Paging events are skipped once after back navigation set RESET_APPSSEARCH_DATA,
   * which is consumed here. The remaining events mostly record state, set REFRESH_APPSSEARCH and
   * forward to the same page so processRequest reruns the search; addAttribute redirects with
   * filter parameters instead.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
          super.processFormRequest(pageContext, webBean);
          logmessage(pageContext, "Entering ProcessFormRequest");
          OAApplicationModule appsSearchAM =

              (OAApplicationModule)pageContext.getApplicationModule(webBean);
          try {
              String dataRefresh =
                  (String)pageContext.getSessionValue("RESET_APPSSEARCH_DATA");

              if ("Y".equals(dataRefresh)) {
                  // Clear the reset flag from the session
                  pageContext.removeSessionValue("RESET_APPSSEARCH_DATA");
              } else {

                  // GoNext passes the SES session object, table number, visible page range,
                  // current page and criteria, plus the sort choice when the sort list exists, and
                  // stores the session object back afterwards; GoPrevious and openPage pass only
                  // the page fields.
                  if ("GoNext".equals(pageContext.getParameter("event"))) {
                      String tableNum = pageContext.getParameter("Table_Num");
                      String firstVisiblePage =
                          pageContext.getParameter("First_Visible_Page");
                      String lastVisiblePage =
                          pageContext.getParameter("Last_Visible_page");
                      String currentPage =
                          pageContext.getParameter("Current_Page");
                      SESSessionObject sesSession =
                          (SESSessionObject)pageContext.getSessionValueDirect("SES_SEARCH_SESSION");
                      if (sesSession == null)
                          sesSession = new SESSessionObject();
                      Vector advVector =
                          SearchUIUtil.getAdvancedSearchCriteria(pageContext,
                                                                 webBean);
                      if (advVector == null)
                          advVector = new Vector();

                      // Prepares the table named by Table_Num before the AM changes its rows;
                      // values other than 1 to 3 prepare none.
                      prepareTableForRendering(pageContext, webBean, tableNum);
                      String[] sortColumn = new String[1];
                      OAMessageChoiceBean sortByList =
                          (OAMessageChoiceBean)webBean.findChildRecursive("SortByList");
                      Serializable[] param;
                      Class[] types;
                      if (sortByList != null) {
                          sortColumn[0] =
                                  new String(sortByList.getSelectionValue(pageContext));
                          param =
                                  new Serializable[] { sesSession, tableNum, firstVisiblePage,
                                                     lastVisiblePage,
                                                     currentPage,
                                                     advVector, sortColumn };
                          types =
                                  new Class[] { sesSession.getClass(),
                                              tableNum.getClass(),
                                              firstVisiblePage.getClass(),
                                              lastVisiblePage.getClass(),
                                              currentPage.getClass(),
                                              advVector.getClass(),
                                              sortColumn.getClass() };
                      } else {
                          param =
                                  new Serializable[] { sesSession, tableNum, firstVisiblePage,
                                                     lastVisiblePage,
                                                     currentPage,
                                                     advVector};
                          types =
                                  new Class[] { sesSession.getClass(),
                                              tableNum.getClass(),
                                              firstVisiblePage.getClass(),
                                              lastVisiblePage.getClass(),
                                              currentPage.getClass(),
                                              advVector.getClass()};

                      }

                      appsSearchAM.invokeMethod("handleNextEvent", param,
                                                types);
                      pageContext.putSessionValueDirect("SES_SEARCH_SESSION",
                                                        sesSession);
                  } else if ("GoPrevious".equals(pageContext.getParameter("event"))) {
                      String tableNum = pageContext.getParameter("Table_Num");
                      String firstVisiblePage =
                          pageContext.getParameter("First_Visible_Page");
                      String lastVisiblePage =
                          pageContext.getParameter("Last_Visible_page");
                      String currentPage =
                          pageContext.getParameter("Current_Page");
                      Serializable[] param =

                      { tableNum, firstVisiblePage, lastVisiblePage, currentPage };


                      prepareTableForRendering(pageContext, webBean, tableNum);
                      appsSearchAM.invokeMethod("handlePrevEvent", param);
                  }
                  // Open the requested page by its number
                  if ("openPage".equals(pageContext.getParameter("event"))) {
                      // This is a separate if rather than part of the else-if chain, but a post
                      // carries one event value, so at most one paging branch runs; Display_page
                      // names the page to open.
                      String tableNum = pageContext.getParameter("Table_Num");
                      String firstVisiblePage =
                          pageContext.getParameter("First_Visible_Page");
                      String lastVisiblePage =
                          pageContext.getParameter("Last_Visible_page");
                      String currentPage =
                          pageContext.getParameter("Current_Page");
                      String displayPage =
                          pageContext.getParameter("Display_page");
                      Serializable[] param1 =

                      { tableNum, firstVisiblePage, lastVisiblePage,

                        currentPage, displayPage };

                      prepareTableForRendering(pageContext, webBean, tableNum);
                      appsSearchAM.invokeMethod("OpenPageByNumber", param1);
                  }

              }


              // Stores the chosen format in the session, CLASSIC when nothing is selected, and
              // renders it at once; processRequest and setResultStyle read it on later renders.
              if ("setResultFormat".equals(pageContext.getParameter("event"))) {
                  String resultFormat = null;
                  OAMessageChoiceBean bean =
                      (OAMessageChoiceBean)webBean.findChildRecursive("resultFormat");
                  resultFormat = "CLASSIC";
                  if (bean.getSelectionValue(pageContext) != null)
                      resultFormat = bean.getSelectionValue(pageContext);
                  pageContext.putSessionValueDirect("ResultFormat", resultFormat);
                  Serializable[] params = { resultFormat };
                  appsSearchAM.invokeMethod("renderAppsSearchResultRegion",
                                            params);
              }
              else
              if ("TreeLinkClicked".equals(pageContext.getParameter("event"))) {
              String newMenuId = pageContext.getParameter("NewMenuId");
              String searchableEntity = null;
              String searchableEntityDispName = null;
              String SearchableEntityType = null;
              HashMap hashparam = new HashMap();
                  
              String groupToMatch = null;
              if (pageContext.getParameter("ChildSearchableGroup") != null &&
                  !"".equals(pageContext.getParameter("ChildSearchableGroup")))
                  groupToMatch =
                          pageContext.getParameter("ChildSearchableGroup");
              else
                  groupToMatch = pageContext.getParameter("SearchableGroup");
              
              // Set before the forward so the next processRequest rebuilds results for the new
              // target.
              pageContext.putSessionValue("REFRESH_APPSSEARCH", "Y");

              if ("All".equals(groupToMatch)) 
              {
                    hashparam.put("SearchableGroup",pageContext.getParameter("Name"));
                    String DisplayName = pageContext.getParameter("DisplayName");
                    hashparam.put("SearchableGroupDispName",DisplayName);
                    hashparam.put("SearchableObj","");
                    hashparam.put("SearchText",pageContext.getParameter("SearchText"));
                    searchableEntity = pageContext.getParameter("SubMenuCode");
                    hashparam.put("ChildSearchableGroup",searchableEntity);
                    searchableEntityDispName = DisplayName;
                    SearchableEntityType = "G";
                    hashparam.put("SES_IS_FILTER","N"); // Reset this status
                }
              else
              {
                if ((newMenuId == null) || ("".equals(newMenuId))) 
                { //Searchable Object Level Searches
                                
                    hashparam.put("SearchableGroup",pageContext.getParameter("SearchableGroup"));
                    hashparam.put("SearchableObjectDispName",pageContext.getParameter("UserMenuName"));
                    // Stays null when FunctionId is absent and is then placed in the map as null.
                    String searchableObj =null;
                    if (pageContext.getParameter("FunctionId")!= null) {
                        try {
                            Serializable[] param = { pageContext.getParameter("FunctionId")};
                            searchableObj = (String)appsSearchAM.invokeMethod("getSearchableObjNameById",
                                                              param);
                        } catch (Exception e) {
                            MessageToken[] tokens =

                            { new MessageToken("SEARCHOBJ",

                                               pageContext.getParameter("UserMenuName")) };

                            throw new OAException("FND","APPSSEARCH_NOSEARCHOBJ_FOUND",tokens);
                        }

                    }
                    hashparam.put("SearchableObj",searchableObj);
                    hashparam.put("SearchText",pageContext.getParameter("SearchText"));
                    hashparam.put("SES_IS_FILTER","N"); 
                    searchableEntity = searchableObj;
                    Boolean isGroup = Boolean.FALSE;
                    Serializable[] param2 =
                    { searchableEntity, isGroup };
                    Class[] types =
                    new Class[] { searchableEntity.getClass(),isGroup.getClass() };
                    searchableEntityDispName = pageContext.getParameter("UserMenuName");
                    SearchableEntityType = "O";
                 }
                else
                { //Searchable Group Level Searches
                    hashparam.put("SearchableGroup",pageContext.getParameter("SearchableGroup"));
                    hashparam.put("ChildSearchableGroup",pageContext.getParameter("SubMenucode"));
                    hashparam.put("SearchableGroupDispName",pageContext.getParameter("UserMenuName"));
                    hashparam.put("SearchableObj","");
                    hashparam.put("SearchText",pageContext.getParameter("SearchText"));
                    hashparam.put("SES_IS_FILTER","N");
                    searchableEntity = pageContext.getParameter("SubMenucode");
                    searchableEntityDispName = pageContext.getParameter("UserMenuName");
                    SearchableEntityType = "G";
                }

              }
              // Filters are dropped and the breadcrumb entry added before forwarding;
              // addToGroupVector records the current page URL as the entry's link.
              SearchUIUtil.clearAdvancedSearchCriteria(pageContext,webBean);  
              addToGroupVector(pageContext, webBean, searchableEntity,searchableEntityDispName,groupToMatch,SearchableEntityType);
              pageContext.forwardImmediatelyToCurrentPage(hashparam,true,"RP");
            }    
              else
    //Adding the filtered attribute to SES_MEMBER_NAME with member type
              if ("addAttribute".equals(pageContext.getParameter("event"))) {
                  String objectMemberName =
                      pageContext.getParameter("ObjectMemberName");
                  String objectMemberType =
                      pageContext.getParameter("ObjectMemberType");
                  String objectDescription =
                      pageContext.getParameter("ObjectDescription");
                  String userMenuName =
                      pageContext.getParameter("UserMenuName");
                  Boolean matchFound = Boolean.FALSE;
                  matchFound =
                          isFilterAttributeExist(pageContext, webBean, objectMemberName);
                  if (matchFound.equals(Boolean.FALSE)) {
                      OAUrl url = null;
                      String currentPageUrl =
                          pageContext.getCurrentUrlForRedirect();
                      url = new OAUrl(currentPageUrl);                      
                      String[] removeParamList = { "SES_IS_FILTER", "SES_MEMBER_NAME",
                                                 "SES_MEMBER_TYPE",
                                                 "SES_DESCRIPTION","SES_REMOVE_FILTER", "addBreadCrumb","retainAM" };
                      currentPageUrl =
                              OAUrl.removeParamFromUrlString(currentPageUrl,

                                                             removeParamList);


                      currentPageUrl += "&SES_MEMBER_NAME=" +
                              OAUrl.encode(pageContext, objectMemberName) +

                              "&SES_MEMBER_TYPE=" +
                              OAUrl.encode(pageContext, objectMemberType) +
                              "&SES_DESCRIPTION=" +
                              OAUrl.encode(pageContext, objectDescription) +
                              "&SearchableObjectDispName=" +
                              OAUrl.encode(pageContext, userMenuName) +
                              "&SES_IS_FILTER=Y" + "&addBreadCrumb=S"+"&retainAM=Y"+"&OAMC=K";
                      currentPageUrl =
                              url.processOutgoingURL(pageContext,

                                                     currentPageUrl);
                      pageContext.sendRedirect(currentPageUrl);

                  }
              } else if ("SortAction".equals(pageContext.getParameter("event"))) {
                  OAMessageChoiceBean sortByList =
                      (OAMessageChoiceBean)webBean.findChildRecursive("SortByList");

                  if (sortByList != null &&
                      "Relevance".equals(sortByList.getSelectionValue(pageContext))) {
                      setAMValue(appsSearchAM, "SortOrder", "Desc");
                      // Show the descending sort icon
                      appsSearchAM.invokeMethod("setDescRendered");

                  } else {
                      Serializable[] params =
                      { "DescImageRendered" };
                      Boolean isDesc =
                          (Boolean)appsSearchAM.invokeMethod("getSortVOAttributeValue",
                                                             params);

                      if (isDesc)


                          setAMValue(appsSearchAM, "SortOrder", "Desc");
                      else
                          setAMValue(appsSearchAM, "SortOrder", "Asc");
                  }

                  pageContext.putSessionValue("REFRESH_APPSSEARCH", "Y");

                  HashMap hashparam = new HashMap();
                  hashparam.put("SES_IS_FILTER","N"); 
                  pageContext.forwardImmediatelyToCurrentPage(hashparam,
                          true,"S");
              } else if ("SortInAscOrder".equals(pageContext.getParameter("event"))) {
                      OAMessageChoiceBean sortByList = (OAMessageChoiceBean)webBean.findChildRecursive("SortByList");
                              if( sortByList != null ){
                              appsSearchAM.invokeMethod("setDescRendered");
    
                              setAMValue(appsSearchAM, "SortOrder", "Desc");
    
                              pageContext.putSessionValue("REFRESH_APPSSEARCH", "Y");
                              HashMap hashparam = new HashMap();
                              hashparam.put("SES_IS_FILTER","N"); 
                              pageContext.forwardImmediatelyToCurrentPage(hashparam,
                                                                          true,
                                                                          "S");
                          }
          } 
                  else
                  if ("SortInDescOrder".equals(pageContext.getParameter("event"))) {
                      OAMessageChoiceBean sortByList =

                                   (OAMessageChoiceBean)webBean.findChildRecursive("SortByList");


                               if( sortByList != null ){

                                               appsSearchAM.invokeMethod("setAscRendered");

                               setAMValue(appsSearchAM, "SortOrder", "Asc");

                               pageContext.putSessionValue("REFRESH_APPSSEARCH", "Y");
                               HashMap hashparam = new HashMap();
                               hashparam.put("SES_IS_FILTER","N"); 
                               pageContext.forwardImmediatelyToCurrentPage(hashparam,
                                                                           true,"S");

                           }

                  }
                  
            // Checked on its own after the chain above. Copies each input APPSSEARCHFILTER_i,
            // created by createFilterRow in the same order, into criterion i. A non-empty date
            // input is parsed in the user's date format and stored as MM/dd/yyyy, and a null
            // result from that conversion leaves the stored value unchanged. All other inputs,
            // empty date inputs included, are copied as sent. The forward happens only when
            // criteria are stored.
            if ("SearchWithFilter".equals(pageContext.getParameter("event"))) {

                Vector sesFilterVector =
                    SearchUIUtil.getAdvancedSearchCriteria(pageContext,
                                                           webBean);
                pageContext.putSessionValue("REFRESH_APPSSEARCH", "Y");
                if (sesFilterVector != null) {
                    int filterListSize = sesFilterVector.size();
                    for (int i = 0; i < filterListSize; i++) {
                        Dictionary dicCriteria =
                            (Dictionary)sesFilterVector.elementAt(i);
                        String fieldType =
                            (String)dicCriteria.get("CRITERIA_ITEM_TYPE");
                        String fieldValue =
                            (String)pageContext.getParameter("APPSSEARCHFILTER_" +
                                                             i);
                        if (fieldValue != null && !"".equals(fieldValue) &&
                            fieldType != null &&
                            fieldType.toUpperCase().indexOf("DATE") != -1) {
                            Date sqlDate =
                                pageContext.getOANLSServices().stringToDate(fieldValue);
                            if (sqlDate != null) {
                                SimpleDateFormat df =
                                    new SimpleDateFormat("MM/dd/yyyy");
                                fieldValue =
                                        df.format(new java.util.Date(sqlDate.getTime()));
                                dicCriteria.put("CRITERIA_VALUE", fieldValue);
                            }
                        } else {
                            dicCriteria.put("CRITERIA_VALUE", fieldValue);
                        }
                        sesFilterVector.setElementAt(dicCriteria, i);
                    }

                    SearchUIUtil.setAdvancedSearchCriteria(pageContext,
                                                           webBean,
                                                           sesFilterVector);
                    HashMap hashparam = new HashMap();
                    hashparam.put("SES_IS_FILTER","N"); 
                    pageContext.forwardImmediatelyToCurrentPage(hashparam,true,
                                                                "S");
                }

            }
          } catch (Exception e) {
              StringWriter sw = new StringWriter();
              PrintWriter pw = new PrintWriter(sw);
              e.printStackTrace(pw);
              if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                  pageContext.writeDiagnostics(this, sw.toString(),
                                             OAFwkConstants.STATEMENT);
              if (pageContext.isLoggingEnabled(OAFwkConstants.EXCEPTION))
                  pageContext.writeDiagnostics(this,
                                             "***APPSSEARCH RESULTS ERROR HAS OCCURED :" +
                                             e.getMessage(),
                                             OAFwkConstants.EXCEPTION);
              throw new OAException(e.getMessage());
          }
          logmessage(pageContext, "Exiting processFormRequest");
      }

    /**
     * Passes one key/value pair to setAppsSearchValue; within this class it is called only for
     * SortOrder with Desc or Asc.
     */
    private void setAMValue(OAApplicationModule appsSearchAM, String key,
                            String value) {
        Serializable[] param = { key, value };
        appsSearchAM.invokeMethod("setAppsSearchValue", param);

    }


    /**
     * Prepares only the table for the given number: 1 is UserSearchRG, 2 Default1SearchRG, 3
     * Default2SearchRG. Any other value prepares none, though all three beans are still looked up.
     */
    private void prepareTableForRendering(OAPageContext pageContext,
                                          OAWebBean webBean,
                                          String tableNum) {
        logmessage(pageContext, "Entering prepareTableForRendering");
        /*
         * Preparing the table to maintain the data on the table.
         */

        OAAdvancedTableBean resultsTable =
            (OAAdvancedTableBean)webBean.findIndexedChildRecursive("UserSearchRG");
        OAAdvancedTableBean resultTable1 =
            (OAAdvancedTableBean)webBean.findIndexedChildRecursive("Default1SearchRG");
        OAAdvancedTableBean resultTable2 =
            (OAAdvancedTableBean)webBean.findIndexedChildRecursive("Default2SearchRG");


        if ("1".equals(tableNum))
            resultsTable.prepareForRendering(pageContext);
        else if ("2".equals(tableNum))
            resultTable1.prepareForRendering(pageContext);
        else if ("3".equals(tableNum))
            resultTable2.prepareForRendering(pageContext);
        logmessage(pageContext, "Exiting prepareTableForRendering");
    }

    /**
     * Appends one breadcrumb entry to the vector kept in the AM under SES_GROUP_LINK: the
     * processed current page URL, the trimmed entity name, group to match and display name, and
     * the type, G for a group or O for an object. setExpandByRegion renders these entries and
     * setGroupVectorSize cuts them back by SES_GROUP_TO_MATCH.
     */
    private void addToGroupVector(
            OAPageContext pageContext,
            OAWebBean webBean,
            String searchableEntity,
            String entityDisplayName,
            String groupToMatch,
            String entityType) {

        logmessage(pageContext, "Entering addToGroupVector");
        Vector groupLinkVector = getGroupLinkVector(pageContext, webBean);
        String currentPageUrl = pageContext.getCurrentUrlForRedirect();
        OAUrl urlObj = new OAUrl(currentPageUrl);

        if (groupLinkVector == null) 
           groupLinkVector = new Vector();
        Dictionary dicCriteria   = new ArrayMap(5);
        dicCriteria.put("CRITERIA_SES_CURRENT_PAGE_URL" , urlObj.processOutgoingURL(pageContext, currentPageUrl));
        dicCriteria.put("SES_GROUP_NAME", searchableEntity.trim());
        dicCriteria.put("SES_GROUP_TO_MATCH",groupToMatch.trim());
        dicCriteria.put("SES_GROUP_DISP_NAME", entityDisplayName.trim());
        dicCriteria.put("SES_ENTITY_TYPE", entityType);
        groupLinkVector.addElement(dicCriteria);
        //Add the group index vector to AM
        setGroupLinkVector(pageContext, webBean, groupLinkVector);
        logmessage(pageContext, "Exiting addToGroupVector");
    }

    /**
     * Truncates the breadcrumb vector at the first entry whose SES_GROUP_TO_MATCH equals the given
     * group, dropping that entry and everything after it. Example: entries matching All, G1 and G2
     * with group G1 stop at count 2, so setSize(1) keeps only the All entry. Without a match the
     * vector is unchanged but still stored back.
     */
    private void setGroupVectorSize(OAPageContext pageContext,
                                         OAWebBean webBean, String searchableEntity
                                         ) {

        logmessage(pageContext, "Entering setGroupVectorSize");
        Vector groupLinkVector = getGroupLinkVector(pageContext, webBean);
        String newGroupName = searchableEntity;
        if (groupLinkVector != null) 
        {
                if(newGroupName != null) 
                {
                    Enumeration e = groupLinkVector.elements();
                    
                    int tempCount = 0;
                    String foundMatch = "N";
                    while(e.hasMoreElements())
                    {
                        Dictionary dicCriteria = (Dictionary)e.nextElement();
                        tempCount++;
                        if (dicCriteria.get("SES_GROUP_TO_MATCH").equals(newGroupName))
                        {
                                foundMatch = "Y";
                                break;
                        }
                     }
                     if ("Y".equals(foundMatch))            
                         groupLinkVector.setSize(tempCount-1);
                }
                setGroupLinkVector(pageContext, webBean, groupLinkVector);
        }
        logmessage(pageContext, "Exiting setGroupVectorSize");
    }
    
    /**
     * Fills the expand-by and narrow-by area. The keyword shows the search text. Each group entry
     * becomes a link joined to the previous one by a comma and space, its label wrapped by
     * getLinkRowText; each object entry replaces the last, so only the final one shows. Each
     * criterion becomes a filter link joined by a space and comma, and a missing description or
     * link falls back to the item name or to getFilterLinkURL, both written into the criterion
     * dictionary. Link targets are HTML-escaped.
     */
    private void setExpandByRegion(OAPageContext pageContext,
                                         OAWebBean webBean, String searchText) {

          logmessage(pageContext, "Entering setExpandByRegion");
         setExpandByLableAlignment(pageContext, webBean);
         OAMessageStyledTextBean keyWordBean =
             (OAMessageStyledTextBean)webBean.findChildRecursive("Keyword");
         keyWordBean.setText(searchText);
         
         //updating group row
        OAMessageLayoutBean bean = (OAMessageLayoutBean)webBean.findChildRecursive("SesGroupLabel");
        OAFormattedTextBean sesGroupBean =
            (OAFormattedTextBean)webBean.findChildRecursive("sesGroup");
        OAFormattedTextBean sesObjectBean = 
             (OAFormattedTextBean)webBean.findChildRecursive("sesObject");

        Vector groupLinkVector = getGroupLinkVector(pageContext, webBean);
        if (groupLinkVector != null) 
        {
            int groupListSize= groupLinkVector.size();
            String groupLinkText  = null;
            String objectLinkText  = null;
            // Running column where the next group label starts; it is carried across entries so
            // wrapping accounts for labels already on the line.
            String count = "0";
            for(int i=0;i<groupListSize;i++)
            {
                Dictionary dicCriteria = (Dictionary)groupLinkVector.elementAt(i);

                String [] groupData = null;
                String groupDispName =
                    (String)dicCriteria.get("SES_GROUP_DISP_NAME");
                String entityType =
                    (String)dicCriteria.get("SES_ENTITY_TYPE");
                String groupLinkLabel = escapeHtml(groupDispName);
                String groupLinkUrl =
                    escapeHtml((String)dicCriteria.get("CRITERIA_SES_CURRENT_PAGE_URL"));
                if("G".equals(entityType))
                {
                    try
                    {
                       groupData = getLinkRowText(pageContext,count,groupDispName);
                       // Adds two columns for the separator before the next label. Example:
                       // "Sales" from column 0 ends at 5, so the next name starts at 7. If
                       // wrapping throws, the label stays the escaped name without breaks.
                       count = Integer.parseInt(groupData[0]) + 2+"";
                       groupLinkLabel = groupData[1];
                    }catch(Exception e){}

                    String urlText = new StringBuilder().
                                        append("<a href=\"").
                                        append(groupLinkUrl).
                                        append("\"").
                                        append(" class=\"OraLinkText\"").
                                        append(">").append(groupLinkLabel).
                                        append("</a>").toString();

                    if (groupLinkText == null)

                        groupLinkText = urlText;

                    else

                        groupLinkText += (", " + urlText);

                }
                else
                {
                
                    objectLinkText = new StringBuilder().
                                        append("<a href=\"").
                                        append(groupLinkUrl).
                                        append("\"").
                                        append(" class=\"OraLinkText\"").
                                        append(">").append(groupLinkLabel).
                                        append("</a>").toString();
                                        }
                }
                // Either text is null when no entry of that type exists.
                sesGroupBean.setText(groupLinkText);
                sesObjectBean.setText(objectLinkText);
        }    
        // Filter attributes on the particular search object
        Vector sesFilterVector = SearchUIUtil.getAdvancedSearchCriteria(pageContext, webBean);
        if (sesFilterVector != null){

            int filterListSize= sesFilterVector.size();
            
            String text1  = null;
            String count = "0";
            String [] filterData = null;
            for(int i=0;i<filterListSize;i++)
            {
                 Dictionary dicCriteria = (Dictionary)sesFilterVector.elementAt(i);
                 String filterDIspName =  (String)dicCriteria.get("CRITERIA_SES_DESCRIPTION");
                 String filterItemName =  (String)dicCriteria.get("CRITERIA_ITEM_NAME");
                 if (filterDIspName ==null || "".equals(filterDIspName))
                 {
                     filterDIspName = filterItemName;
                     dicCriteria.put("CRITERIA_SES_DESCRIPTION",filterItemName);
                 }    
                 String filterLinkURL =  (String)dicCriteria.get("CRITERIA_SES_MEMBER_URL");
                 if (filterLinkURL == null || "".equals(filterLinkURL))
                 {
                     filterLinkURL = getFilterLinkURL(pageContext,webBean,filterItemName);
                     dicCriteria.put("CRITERIA_SES_MEMBER_URL",filterLinkURL); 
                 }
                 String filterLinkLabel = escapeHtml(filterDIspName);
                 try
                 {
                     filterData = getLinkRowText(pageContext,count,filterDIspName);
                     // Same column bookkeeping as for group links, two columns added for the
                     // separator.
                     count = Integer.parseInt(filterData[0]) + 2+"";
                     filterLinkLabel = filterData[1];
                  }catch(Exception e){}
                 
                 if (text1 ==null)
                     text1= new StringBuilder().append("<a href=\"").
                                                append(escapeHtml(filterLinkURL)).
                                                append("\"").
                                                append(" class=\"OraLinkText\"").
                                                append(">").append(filterLinkLabel).
                                                append("</a>").
                                                toString();
                 else
                     text1 = new StringBuilder().append(text1).append(" ,").append("<a href=\"").
                                                 append(escapeHtml(filterLinkURL)).
                                                 append("\"").
                                                 append(" class=\"OraLinkText\"").
                                                 append(">").
                                                 append(filterLinkLabel).
                                                 append("</a>").
                                                 toString();
            }
            OAFormattedTextBean filterName =
            (OAFormattedTextBean)webBean.findChildRecursive("Filter");
            filterName.setText(text1);
        }       
        logmessage(pageContext, "Exiting setExpandByRegion");
    }
    
    /**
     * Shows the filter region only when criteria exist and adds one input per criterion, numbered
     * by its position; SearchWithFilter reads the inputs back by those numbers, so the order of
     * the stored vector must stay the same between the render and the post.
     */
    private void addFilterForSearch(OAPageContext pageContext,
                                 OAWebBean webBean) {
        logmessage(pageContext, "Entering addFilterForSearch");
        /*
         * Restore all the advanced search criteria for the search.
         */
        Vector filtersForSearch =
            SearchUIUtil.getAdvancedSearchCriteria(pageContext, webBean);
        if (filtersForSearch != null && filtersForSearch.size() > 0) {
            // Render the Filter Criteria Area.
            OAMessageComponentLayoutBean filterRegion =
                (OAMessageComponentLayoutBean)webBean.findChildRecursive("FilterRegion");
            OAStackLayoutBean filterRegionMain =
                (OAStackLayoutBean)webBean.findChildRecursive("FilterRegionMain");
            filterRegion.setRendered(Boolean.TRUE);
            filterRegionMain.setRendered(Boolean.TRUE);

            // Restore all the advanced search criteria for the search.
            for (int filterRow = 0; filterRow < filtersForSearch.size();
                 filterRow++) {
                Dictionary dicCriteria =
                    (Dictionary)filtersForSearch.elementAt(filterRow);
                createFilterRow(pageContext, dicCriteria, filterRegion,
                                filterRow);
            }
        }
        logmessage(pageContext, "Exiting addFilterForSearch");
    }
    
    /**
     * Builds the input named APPSSEARCHFILTER_ plus the row number. A CRITERIA_ITEM_TYPE
     * containing DATE in any case gives a date field whose stored MM/dd/yyyy value is shown in the
     * user's date format; when parsing fails the stored text is shown as is and a message logged.
     * Other types give a text input. The label is the criterion's description and
     * ORIGINAL_UINODE_NAME holds its item name.
     */
    private void createFilterRow(OAPageContext pageContext,
                                 Dictionary dicCriteria,
                                 OAMessageComponentLayoutBean filterRegion,
                                 int filterRowNumber) {
        logmessage(pageContext, "Entering createFilterRow");
        String filterUINodeName =
            "APPSSEARCHFILTER_" + filterRowNumber;

        OAWebBeanFormElement textBean = null;
        //Support for date field
        String memberType = (String)dicCriteria.get("CRITERIA_ITEM_TYPE");
        String value = (String)dicCriteria.get("CRITERIA_VALUE");
        if (memberType != null &&
            memberType.toUpperCase().indexOf("DATE") != -1) {

            textBean =
                    (OAWebBeanFormElement)createWebBean(pageContext, "MESSAGE_DATE_FIELD", "DATE",
                                                       filterUINodeName);

            ((OAMessageDateFieldBean)textBean).setDateTip(pageContext);
            if (value != null && !"".equals(value)){
                SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
                java.util.Date utilDate;
                try{
                    utilDate = df.parse(value.trim());
                    value = pageContext.getOANLSServices().dateToString(utilDate);
                }catch (ParseException e) {
                    logmessage(pageContext,"createFilterRow : Error occured in date formatting the value "+ value);
                }
            }
        } else {
            textBean =
                    (OAWebBeanFormElement)createWebBean(pageContext, "MESSAGE_TEXT_INPUT", "VARCHAR2",
                                                       filterUINodeName);
        }

        textBean.setLabel((String)dicCriteria.get("CRITERIA_SES_DESCRIPTION"));
        textBean.setAttributeValue(ORIGINAL_UINODE_NAME,

                                   dicCriteria.get("CRITERIA_ITEM_NAME"));
        textBean.setValue(pageContext, value);
        filterRegion.addIndexedChild(textBean);
        logmessage(pageContext, "Exiting createFilterRow");
    }

    /**
     * For the All group only AllTreeRN shows, with the stamp from setTreeBean, and the group and
     * object trees are hidden after their caches are cleared and expansion set to one level. For
     * any other target the All tree is hidden, the group tree shows for a group search and the
     * object tree otherwise, and only a group search gets the custom stamp. The check reads the
     * SearchableGroup parameter, not the resolved target.
     */
    private void setTreeRenderProperty(OAPageContext pageContext, OAWebBean webBean, Boolean renderGroup)
    {
        logmessage(pageContext, "Entering setTreeRenderProperty");
        String searchableObj = pageContext.getParameter("SearchableGroup");
        if ("All".equals(searchableObj))
        {
            OADefaultTreeBean allTreeBean =(OADefaultTreeBean)webBean.findChildRecursive("AllTreeRN");    
            allTreeBean.setRendered(true);
            setTreeBean(pageContext,webBean);       
            OADefaultTreeBean searchbleGroupTreeBean =(OADefaultTreeBean)webBean.findChildRecursive("GroupTreeRN");
            searchbleGroupTreeBean.prepareForRendering(pageContext);
            searchbleGroupTreeBean.clearServerCache(pageContext);
            searchbleGroupTreeBean.setAutoExpansionMaxLevels(1);
            searchbleGroupTreeBean.setRendered(false);
            OADefaultTreeBean searchableObjectTreeBean =(OADefaultTreeBean)webBean.findChildRecursive("ObjectTreeRN");
            searchableObjectTreeBean.prepareForRendering(pageContext);
            searchableObjectTreeBean.clearServerCache(pageContext);
            searchableObjectTreeBean.setAutoExpansionMaxLevels(1);
            searchableObjectTreeBean.setRendered(false);
            logmessage(pageContext, "Exiting setTreeRenderProperty");
            return;  //Return from here for All group case
        }
        OADefaultTreeBean allTreeBean =(OADefaultTreeBean)webBean.findChildRecursive("AllTreeRN");
        allTreeBean.prepareForRendering(pageContext);
        allTreeBean.clearCache(pageContext);
        allTreeBean.setRendered(false);
        OADefaultTreeBean searchbleGroupTreeBean =(OADefaultTreeBean)webBean.findChildRecursive("GroupTreeRN");
        searchbleGroupTreeBean.setRendered(renderGroup);                
        OADefaultTreeBean searchableObjectTreeBean =(OADefaultTreeBean)webBean.findChildRecursive("ObjectTreeRN");
            searchableObjectTreeBean.prepareForRendering(pageContext);
            searchableObjectTreeBean.clearServerCache(pageContext);
            searchableObjectTreeBean.setAutoExpansionMaxLevels(1); 
            searchableObjectTreeBean.setRendered(!renderGroup);
            if (renderGroup.equals(Boolean.TRUE)) 
                setTreeBean(pageContext,webBean);
        logmessage(pageContext, "Exiting setTreeRenderProperty");           
    }
    
    /**
     * Wraps the tree's node stamp in a new flow layout, with the ImageSwitcherRG bean first when
     * it exists and the original stamp after it, and gives the stamp the OraFieldText style; a
     * tree without a stamp only gets its cache cleared and expansion limited to one level. The
     * tree is AllTreeRN for the All group and GroupTreeRN otherwise.
     */
    private void setTreeBean(OAPageContext pageContext,OAWebBean webBean)
    {
        logmessage(pageContext, "Entering setTreeBean");
        OADefaultTreeBean treeBean = null;
        String searchableObj = pageContext.getParameter("SearchableGroup");
        if ("All".equals(searchableObj))
            treeBean =(OADefaultTreeBean)webBean.findChildRecursive("AllTreeRN");
        else
            treeBean =(OADefaultTreeBean)webBean.findChildRecursive("GroupTreeRN");
        
        if (treeBean != null) 
        {
            treeBean.prepareForRendering(pageContext);
            treeBean.clearServerCache(pageContext);
            treeBean.setAutoExpansionMaxLevels(1);
            UINode nodeStamp = treeBean.getNodeStamp();
            if (nodeStamp != null)
            {
               ((OAWebBean) nodeStamp).setAttributeValue(CSS_CLASS_NAME,"OraFieldText");
                OAFlowLayoutBean myFlow = 
                      (OAFlowLayoutBean) createWebBean( pageContext, "FORM", null, "MenuFuncFlow");
                 OASwitcherBean sw = 
                      (OASwitcherBean) webBean.findChildRecursive("ImageSwitcherRG");
                 if (sw != null) 
                   myFlow.addIndexedChild(sw);
                 myFlow.addIndexedChild(nodeStamp);
                 treeBean.setNodeStamp(myFlow);
             }
        }
        logmessage(pageContext, "Exiting setTreeBean");          
    }
    
    /**
     * Turns a group name from the request into the name searched by dropping its first five
     * characters, unless it is All in any case, which passes through unchanged. Example:
     * "ABCDEsales" gives "sales". An empty name gives null, and a name shorter than five
     * characters makes substring throw.
     */
    private String getGroupNameforSearch(OAPageContext pageContext, String searchableGroup)
    {
        logmessage(pageContext, "Entering getGroupNameforSearch");        
        StringBuffer subMenuCode1= new StringBuffer(searchableGroup);
        String subMenuCode = null;
         if (subMenuCode1!=null && (!"".equals(subMenuCode1.toString()))) {
                 if (!subMenuCode1.toString().equalsIgnoreCase("All")) 
                            subMenuCode = subMenuCode1.substring(5);
                 else
                      subMenuCode = subMenuCode1.substring(0);
             }
         logmessage(pageContext, "Exiting getGroupNameforSearch");         
         return subMenuCode; 
    }
    
    /**
     * Wraps a display name into lines of at most 15 characters and returns {column after the last
     * line, HTML text}. count is the column where this name starts on the current line. Splitting
     * works on raw characters and each piece is escaped on its own, so an entity such as &amp; is
     * never cut in half. Example: count "7", name "Customers" (9 chars): 7 + 9 >= 15, so the first
     * 8 characters fill the line, then "<br>" and "s", giving {"1", "Customer<br>s"}. With count
     * "0" and "Sales" it returns {"5", "Sales"}.
     */
    private String[] getLinkRowText(OAPageContext pageContext,String count,String groupDispName)
    {
        logmessage(pageContext, "Entering getLinkRowText");
        String temp = "";
        int startCount = Integer.parseInt(count), stringLen = groupDispName.length(), tempCount = 0;
        // The name fits on the current line, so the returned column is the start column plus the
        // length.
        if(stringLen+startCount < 15)
        {
            stringLen +=startCount; 
            temp = escapeHtml(groupDispName);
        }
        else
        {
            // Each pass fills the rest of the current line, then moves to column 0 on a new line.
            // Example: count "0" and a 15-character name: the whole name fills the line, the
            // remainder is "", the text ends in "<br>" and the returned column is 0.
            while(stringLen+startCount>=15)
            {
                tempCount++;
                temp += escapeHtml(groupDispName.substring(0,15-startCount));
                groupDispName = groupDispName.substring(15-startCount);
                stringLen -=(15-startCount); 
                startCount =0;
                temp+="<br>";
            }
            temp+=escapeHtml(groupDispName);
            if (tempCount ==0)
                stringLen +=startCount;
        }

        // In the wrapped case stringLen holds the length of the last piece, which is also its end
        // column because that piece starts at column 0.
        String[] ret = { Integer.toString(stringLen), temp };
                logmessage(pageContext, "Exiting getLinkRowText");
        return ret;
    }
    
    /**
     * Top-aligns the group and filter labels; a label that is not on the page is skipped.
     */
    private void setExpandByLableAlignment(OAPageContext pageContext,
                                         OAWebBean webBean){
        logmessage(pageContext, "Entering setExpandByLableAlignment");
        OAMessageLayoutBean sesGroupLabelBean =
            (OAMessageLayoutBean)webBean.findChildRecursive("SesGroupLabel");
        if (sesGroupLabelBean != null)
            sesGroupLabelBean.setVAlign("top");
        OAMessageLayoutBean sesFilterLabelBean =
            (OAMessageLayoutBean)webBean.findChildRecursive("SesFilterLabel");
              
        if (sesFilterLabelBean != null)
            sesFilterLabelBean.setVAlign("top");
        logmessage(pageContext, "Exiting setExpandByLableAlignment");
    }
    
    /**
     * Removes the first criterion whose item name equals SES_MEMBER_NAME. If any remain the vector
     * is stored again, otherwise the stored criteria are cleared. Nothing happens when no criteria
     * are stored or the parameter is absent; an unknown name leaves the vector unchanged but
     * stores it again.
     */
    private void removeFilter(OAPageContext pageContext,
                              OAWebBean webBean) {
        logmessage(pageContext, "Entering removeFilter");
        Vector sesFilterVector =
            SearchUIUtil.getAdvancedSearchCriteria(pageContext, webBean);

        String newObjMember =
            pageContext.getParameter("SES_MEMBER_NAME");
        if (sesFilterVector != null && newObjMember != null) {
            Enumeration e = sesFilterVector.elements();
            // Starts at -1 so that after the increment it holds the index of the element just
            // read.
            int tempCount = -1;
            String foundMatch = "N";
            while (e.hasMoreElements()) {
                Dictionary dicCriteria = (Dictionary)e.nextElement();
                tempCount++;
                if (dicCriteria.get("CRITERIA_ITEM_NAME").equals(newObjMember)) 
                {
                    foundMatch = "Y";
                    break;
                }
            }
            if ("Y".equals(foundMatch)) 
                sesFilterVector.removeElementAt(tempCount);
            if (sesFilterVector.size() > 0) //There are other filter criteria
                SearchUIUtil.setAdvancedSearchCriteria(pageContext, webBean,
                                                             sesFilterVector);
            else //None left
                SearchUIUtil.clearAdvancedSearchCriteria(pageContext, webBean);
        }
        logmessage(pageContext, "Exiting removeFilter");
    }

    /**
     * Appends a criterion built from SES_MEMBER_NAME, SES_MEMBER_TYPE and SES_DESCRIPTION with an
     * empty value and stores the whole vector. Its link is the current URL with
     * SES_REMOVE_FILTER=Y added, so following it comes back through processRequest's narrow-by
     * step and removes the filter. No duplicate check happens here; the addAttribute event checks
     * before redirecting.
     */
    private void addFilter(OAPageContext pageContext,
                           OAWebBean webBean) {
        logmessage(pageContext, "Entering addFilter");
        Vector sesFilterVector =
            SearchUIUtil.getAdvancedSearchCriteria(pageContext, webBean);
       
        String objectDescription =
            pageContext.getParameter("SES_DESCRIPTION");
        String objectMemeberName =
            pageContext.getParameter("SES_MEMBER_NAME");
        String memberType =
            pageContext.getParameter("SES_MEMBER_TYPE");


        Dictionary dicCriteria = new ArrayMap(4);
        dicCriteria.put("CRITERIA_ITEM_NAME", objectMemeberName);
        OAUrl url = null;
        String currentPageUrl = pageContext.getCurrentUrlForRedirect();
        String[] removeParamList = { "SES_REMOVE_FILTER" };

        currentPageUrl =
                OAUrl.removeParamFromUrlString(currentPageUrl, removeParamList);
        url = new OAUrl(currentPageUrl);                
        currentPageUrl +="&SES_REMOVE_FILTER="+OAUrl.encode(pageContext, "Y");
        currentPageUrl = url.processOutgoingURL(pageContext, currentPageUrl);
        dicCriteria.put("CRITERIA_SES_MEMBER_URL", currentPageUrl);
        dicCriteria.put("CRITERIA_SES_DESCRIPTION", objectDescription);
        dicCriteria.put("CRITERIA_ITEM_TYPE", memberType);
        dicCriteria.put("CRITERIA_VALUE", "");

        if (sesFilterVector == null)

            sesFilterVector = new Vector();

        sesFilterVector.addElement(dicCriteria);
        SearchUIUtil.setAdvancedSearchCriteria(pageContext, webBean,
                                               sesFilterVector);
        logmessage(pageContext, "Exiting addFilter");


    }
        
    /**
     * Shows or hides the ExpandByRN and NarrowByRN headers together.
     */
    private void setExpandByNarrowByRNRenderProperty(OAWebBean webBean, Boolean boolean1){
        OAHeaderBean bean1 =(OAHeaderBean)webBean.findChildRecursive("ExpandByRN");
        bean1.setRendered(boolean1);
        OAHeaderBean bean2 =(OAHeaderBean)webBean.findChildRecursive("NarrowByRN");
        bean2.setRendered(boolean1);    
    }
    
    /**
     * TRUE when any stored criterion has this item name; FALSE when none does, when no criteria
     * are stored or when the name is null.
     */
    private Boolean isFilterAttributeExist(OAPageContext pageContext,
                                           OAWebBean webBean,
                                           String objectMemberName) {
        logmessage(pageContext, "Entering isFilterAttributeExist");
        // Ensure we should add attribute to filter criteria
        Vector sesFilterVector =
            SearchUIUtil.getAdvancedSearchCriteria(pageContext, webBean);
        Boolean foundMatch = Boolean.FALSE;
        if (sesFilterVector != null && objectMemberName != null) {
            Enumeration e = sesFilterVector.elements();
            int tempCount = -1;
            while (e.hasMoreElements()) {
                Dictionary dicCriteria = (Dictionary)e.nextElement();
                tempCount++;
                if (dicCriteria.get("CRITERIA_ITEM_NAME").equals(objectMemberName)) {
                    foundMatch = Boolean.TRUE;
                    break;
                }
            }
        }
        logmessage(pageContext, "Exiting isFilterAttributeExist");
        return foundMatch;
    }
        
        /**
         * Stores the breadcrumb vector in the AM under SES_GROUP_LINK; a null vector is ignored,
         * so it never replaces a stored one. clearGroupLinkVector removes the key, and
         * getGroupLinkVector returns whatever is stored, which its callers treat as possibly null.
         */
        private void setGroupLinkVector(OAPageContext pageContext,
                                           OAWebBean webBean,Vector advCrt) {
            logmessage(pageContext, "Entering setGroupLinkVector");
            if (advCrt == null) {
                    logmessage(pageContext, "Exiting setGroupLinkVector");
                    return;
            }
            OAApplicationModule appModule = pageContext.getApplicationModule(webBean);
            Serializable[] params = {"SES_GROUP_LINK", advCrt};
            Class[] types = { "SES_GROUP_LINK".getClass(),advCrt.getClass() };
            appModule.invokeMethod("setObjectByKey", params,types);
            logmessage(pageContext, "Exiting setGroupLinkVector");
        }
            
        private void clearGroupLinkVector(OAPageContext pageContext,
                                       OAWebBean webBean) {
             logmessage(pageContext, "Entering clearGroupLinkVector");
        OAApplicationModule appModule =
                (OAApplicationModule)pageContext.getApplicationModule(webBean);
            Serializable[] params = { "SES_GROUP_LINK" };
            appModule.invokeMethod("removeObjectByKey", params);
            logmessage(pageContext, "Exiting clearGroupLinkVector");
        }
        
        private Vector getGroupLinkVector(OAPageContext pageContext,
                                           OAWebBean webBean) {
        logmessage(pageContext, "Entering getGroupLinkVector");
        OAApplicationModule appModule =
            (OAApplicationModule)pageContext.getApplicationModule(webBean);
            Serializable[] params = {"SES_GROUP_LINK"};
            logmessage(pageContext, "Exiting getGroupLinkVector");
            return (Vector)appModule.invokeMethod("getObjectByKey", params);
        }

    /**
     * Writes only when statement-level logging is enabled.
     */
    private void logmessage(OAPageContext pageContext, String string) {
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            pageContext.writeDiagnostics(this, string, OAFwkConstants.STATEMENT);
    }

    /**
     * Escapes the five HTML-special characters for link text and attribute values; for example A&B
     * <x> becomes A&amp;B &lt;x&gt;. Null passes through as null.
     */
    private String escapeHtml(String text) {
        if (text == null)
            return null;
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&#39;"); break;
            default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Builds the link for an existing filter: the current URL with all filter parameters removed,
     * then the member name with SES_IS_FILTER=Y and SES_REMOVE_FILTER=Y, so following it removes
     * that filter in processRequest. It matches the addAttribute redirect except that it carries
     * no type, description or display name.
     */
    private String getFilterLinkURL(OAPageContext pageContext, OAWebBean webBean, String filterItemName)
    {
        
            OAUrl url = null;
            String currentPageUrl = pageContext.getCurrentUrlForRedirect();
            url = new OAUrl(currentPageUrl);                      
            String[] removeParamList = { "SES_IS_FILTER", "SES_MEMBER_NAME",
                                       "SES_MEMBER_TYPE",
                                       "SES_DESCRIPTION","SES_REMOVE_FILTER", "addBreadCrumb","retainAM" };
            currentPageUrl =
                    OAUrl.removeParamFromUrlString(currentPageUrl,

                                                   removeParamList);


            currentPageUrl += "&SES_MEMBER_NAME=" +
                    OAUrl.encode(pageContext, filterItemName) +

                    "&SES_IS_FILTER=Y&SES_REMOVE_FILTER=Y"+ "&addBreadCrumb=S"+"&retainAM=Y"+"&OAMC=K";
            return url.processOutgoingURL(pageContext,

                                           currentPageUrl);
    }
}
