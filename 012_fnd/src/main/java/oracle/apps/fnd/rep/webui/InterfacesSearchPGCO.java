/*
 * Controls the interface search page, which has a simple search region and an advanced search
 * region that can be shown or hidden. processRequest sets up the page in this order: it decides
 * whether the advanced region starts open, shows any minimum-filter message, seeds the product
 * family, category and picklist data through the application modules, and clears the search if
 * asked. It also decides whether export is hidden by checking whether InterfacesTableVO has run
 * and returned rows. processFormRequest handles posts: product family and category changes go into
 * session values and the module, Go buttons run IrepSearchExecutor, and show/hide and Clear
 * forward back to this page. The request parameters Reset ("Y"/"N") and AdvanceSearch ("Y"/"C")
 * carry state between the two methods.
 */
package oracle.apps.fnd.rep.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultHideShowBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMessageComponentLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.rep.server.IntegrationRepositoryUIAMImpl;
import oracle.apps.fnd.rep.server.InterfacesTableAMImpl;
import oracle.apps.fnd.rep.server.InterfacesTableVORowImpl;
import oracle.apps.fnd.rep.util.IrepSearchExecutor;
import oracle.apps.fnd.rep.util.NavigationUtil;
import oracle.apps.fnd.rep.util.PermissionsUtil;

public class InterfacesSearchPGCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: InterfacesSearchPGCO.java 120.6.12010000.2 2009/07/29 12:55:35 devuser ship $";
  /**
   * Evaluated once at class initialization, so the header string is recorded with VersionInfo as a
   * side effect of loading the class.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    NavigationUtil.timeoutRedirectForGuest(pageContext);

    // The page must contain AdvancedSearchHS; it is dereferenced below without a null check.
    OADefaultHideShowBean hideShow = (OADefaultHideShowBean)webBean.findChildRecursive("AdvancedSearchHS");

    String goValue = pageContext.getParameter("AdvanceSearch");
    // Remember the advanced search mode in the hidden field
    if ("Y".equals(goValue))
    {
      OAFormValueBean hidden = (OAFormValueBean)webBean.findIndexedChildRecursive("AdvancedSearchType");
      hidden.setValue(goValue);
    }

    // "C" is set by processFormRequest when AdvancedClear is pressed, so clearing the advanced
    // form keeps the advanced region open instead of falling back to the simple view.
    if ("Y".equals(goValue) || "C".equals(goValue))
    {
      hideShow.setDefaultDisclosed(pageContext, Boolean.TRUE);
    }

    OAMessageLovChoiceBean messageLovChoice = (OAMessageLovChoiceBean)webBean.findIndexedChildRecursive("SimpleProduct");
    if (messageLovChoice != null)
    {
      // Setting this to false means the product list offers no blank entry.
      messageLovChoice.setAllowBlankValue(false);
    }

    hideShow.setPartialRenderMode("none");
    // Read after the default disclosure is applied above, so a request with AdvanceSearch "Y" or
    // "C" is treated as open here.
    boolean isDisclosed = hideShow.isDisclosed(pageContext);

    OASubmitButtonBean simpleGo = (OASubmitButtonBean)webBean.findChildRecursive("SimpleSearchGo");
    OASubmitButtonBean simpleClear = (OASubmitButtonBean)webBean.findChildRecursive("SimpleClear");


    // With the advanced region open, the simple Go and Clear buttons are hidden so only the
    // advanced region's buttons are offered.
    if (isDisclosed)
    {
      simpleGo.setRendered(false);
      simpleClear.setRendered(false);
    }

    // Blind query check to determine whether to show the minimum number of search fields dialog or not
    if (pageContext.getParameter("IsBlindQuery") != null && pageContext.getParameter("IsBlindQuery").equals("true")) {
      // For example, MinCount "1" gives the singular message and "3" gives "at least 3 search
      // filters". With no MinCount no message is shown, and a non-numeric value is caught below.
      try {
        String cntString = pageContext.getParameter("MinCount");
        String errorMsg = "";
        if (cntString != null)
        {
          int minCount = Integer.parseInt(cntString);
          if (minCount == 1)
          {
            errorMsg = "Please enter at least one search filter.";
          }
          else
          {
            errorMsg = "Please enter at least " + minCount + " search filters.";
          }

          OAException searchError = new OAException(errorMsg);
          pageContext.putDialogMessage(searchError);
        }
      }
      catch (NumberFormatException nfe)
      {
        // an invalid count shows no message
      }
    }

    // Initialize the product family and category of the page only if the search attributes
    // are null or the reset button was pressed.
    String prodFamily = (String)pageContext.getSessionValue("SEARCH_PROD_FAMILY");
    String categoryValue = (String)pageContext.getSessionValue("SEARCH_CATEGORY_NAME");
    String isReset = pageContext.getParameter("Reset");

    // A stored "*", even with surrounding spaces, counts as unset, so the module is re-seeded with
    // "*". A Reset of "Y" forces this even when a family was chosen earlier.
    if (prodFamily == null || prodFamily.trim().equals("*") || "Y".equals(isReset))
    {
      OAApplicationModule uiAM = (OAApplicationModule)pageContext.getApplicationModule(webBean);
      Serializable pprParams[] = { "*" };
      uiAM.invokeMethod("initializeApplicationState", pprParams);
    }
    
    // Follows the same rule as the product family, but seeds the category with an empty string.
    if (categoryValue == null || categoryValue.trim().equals("*") || "Y".equals(isReset))
    {
      OAApplicationModule uiAM = (OAApplicationModule)pageContext.getApplicationModule(webBean);
      Serializable pprParams[] = { "" };
      uiAM.invokeMethod("initializeCategoryValues", pprParams);
    }
    // Initialize PickList VOs if they have not been initialized already
    IntegrationRepositoryUIAMImpl am = (IntegrationRepositoryUIAMImpl)pageContext.getRootApplicationModule();
    // The flag lives on the root application module, so the lifecycle and scope picklists are
    // built once per module and not on every request.
    String initPicklist = (String) am.getValue("ARE_PICKLISTS_INITIALIZED");
    if (initPicklist == null || (!initPicklist.equals("TRUE")))
    {
    	// Initialize the Lifecycle VO
    	String lifecycle1 = "ACTIVE"; 
    	// When the user lacks a permission, "ACTIVE" is used in that slot, so the picklist always
    	// gets four arguments. For example, if only deprecated is allowed, the arguments are
    	// ACTIVE, DEPRECATED, ACTIVE, ACTIVE.
    	String lifecycle2;
    	if (PermissionsUtil.getIsDeprecatedAllowed(pageContext, am))
    	{
    	  lifecycle2 = "DEPRECATED";
    	}
    	else
    	{
    		lifecycle2 = "ACTIVE";
    	}
    	
    	String lifecycle3;
    	if (PermissionsUtil.getIsObsoleteAllowed(pageContext, am))
    	{
    	  lifecycle3 = "OBSOLETE";
    	}
    	else
    	{
    		lifecycle3 = "ACTIVE";
    	}

    	String lifecycle4;
    	if (PermissionsUtil.getIsPlannedAllowed(pageContext, am))
    	{
    	  lifecycle4 = "PLANNED";
    	}
    	else
    	{
    		lifecycle4 = "ACTIVE";
    	}
    	
    	Serializable [] params = {lifecycle1, lifecycle2, lifecycle3, lifecycle4 };
    	am.invokeMethod("initLifecyclesPicklist", params);

    	// Initialize the Scope VO
    	String scope1 = "PUBLIC"; 
    	// Uses the same substitution as the lifecycle picklist, with "PUBLIC" as the fallback. If
    	// neither private nor internal is allowed, the arguments are PUBLIC, PUBLIC, PUBLIC.
    	String scope2;
    	if (PermissionsUtil.getIsPrivateAllowed(pageContext, am))
    	{
    	  scope2 = "PRIVATE";
    	}
    	else
    	{
    		scope2 = "PUBLIC";
    	}
    	
    	String scope3;
    	if (PermissionsUtil.getIsInternalAllowed(pageContext, am))
    	{
    	  scope3 = "INTERNAL";
    	}
    	else
    	{
    		scope3 = "PUBLIC";
    	}

    	params = new Serializable[]{scope1, scope2, scope3 };
    	am.invokeMethod("initScopesPicklist", params);
    	
    	initPicklist = "TRUE";
    	// The flag is stored only after both picklist calls return, so if either call throws,
    	// initialization is tried again on the next request.
    	am.putValue("ARE_PICKLISTS_INITIALIZED", initPicklist);
    }
    
    // Record that the page is in search navigation mode
    am.putValue("NAVIGATION_MODE", "S");
    // The results table belongs to the nested InterfacesTableAM, which is looked up by name under
    // the root module.
    InterfacesTableAMImpl tableAM = (InterfacesTableAMImpl)am.findApplicationModule("InterfacesTableAM");
    OAViewObject vo = (OAViewObject)tableAM.findViewObject("InterfacesTableVO");
    if ("Y".equals(isReset))
    {
      // On reset the cached rows are dropped and the view object is marked unprepared before the
      // fields are blanked. After this, isExecuted below decides whether export is shown.
      vo.clearCache();
      vo.setPreparedForExecution(false);
      resetSearch(pageContext, webBean);
    }

    // Export is shown ("F") only when the query has run and has a first row. When it has not run,
    // or returned nothing, HideExport is "T".
    if (!vo.isExecuted())
    {
      pageContext.putParameter("HideExport", "T");
    }
    else
    {
      InterfacesTableVORowImpl row = (InterfacesTableVORowImpl)vo.first();
      if (row != null)
      {
        pageContext.putParameter("HideExport", "F");
      }
      else
      {
        pageContext.putParameter("HideExport", "T");
      }
    }

    NavigationUtil.changeGuestGlobalBar(pageContext, true);
  }

  /**
   * Blanks every simple and advanced search field and the advanced mode marker. Each bean must
   * exist in the page, because none of the lookups is null-checked. It is called only from
   * processRequest on a Reset of "Y".
   */
  private void resetSearch(OAPageContext pageContext, OAWebBean webBean)
  {
    OAMessageComponentLayoutBean simpleRN = (OAMessageComponentLayoutBean)webBean.findChildRecursive("SimpleSearchRN");
    OAMessageComponentLayoutBean advancedRN = (OAMessageComponentLayoutBean)webBean.findChildRecursive("AdvancedSearchRN");

    OAMessageLovInputBean simpleInterface = (OAMessageLovInputBean)simpleRN.findChildRecursive("SimpleInterface");
    OAMessageLovChoiceBean simpleProduct = (OAMessageLovChoiceBean)simpleRN.findChildRecursive("SimpleProduct");
    OAMessageChoiceBean simpleProductFamily = (OAMessageChoiceBean)simpleRN.findChildRecursive("SimpleProductFamily");
    OAMessageTextInputBean simpleInternalName = (OAMessageTextInputBean)simpleRN.findChildRecursive("SimpleInternalName");
    OAMessageTextInputBean interfaceInternalName = (OAMessageTextInputBean)simpleRN.findChildRecursive("InterfaceInternalName");
    OAMessageChoiceBean productChoice = (OAMessageChoiceBean)simpleRN.findChildRecursive("ProductChoiceList");
    OAMessageChoiceBean simpleInterfaceType = (OAMessageChoiceBean)simpleRN.findChildRecursive("SimpleInterfaceType");
    OAMessageLovInputBean simpleBusinessEntity = (OAMessageLovInputBean)simpleRN.findChildRecursive("SimpleBusinessEntity");
    OAFormValueBean businesscode = (OAFormValueBean)webBean.findIndexedChildRecursive("Bcode");
     
    OAMessageChoiceBean advScope = (OAMessageChoiceBean)advancedRN.findChildRecursive("AdvScope");
    OAMessageChoiceBean advSource = (OAMessageChoiceBean)advancedRN.findChildRecursive("AdvSource");
    OAMessageChoiceBean advStatus = (OAMessageChoiceBean)advancedRN.findChildRecursive("AdvStatus");
    OAMessageChoiceBean advMiscellaneous = (OAMessageChoiceBean)advancedRN.findChildRecursive("AdvMiscellaneous");
    OAMessageChoiceBean categoryValue = (OAMessageChoiceBean)advancedRN.findChildRecursive("CategoryValues");
    OAMessageChoiceBean advStandard = (OAMessageChoiceBean)advancedRN.findChildRecursive("AdvStandard");
    OAMessageLovInputBean advStandardSpec = (OAMessageLovInputBean)advancedRN.findChildRecursive("AdvStandardSpec");
    OAMessageChoiceBean webServiceStatus = (OAMessageChoiceBean)advancedRN.findChildRecursive("AdvServiceStatus");
    webServiceStatus.setValue(pageContext, "");
    simpleInterface.setText(pageContext, "");
    simpleProduct.setValue(pageContext, "");
    simpleProductFamily.setValue(pageContext, "");
    simpleInternalName.setText(pageContext, "");
    categoryValue.setValue(pageContext, "");
    interfaceInternalName.setText(pageContext, "");
    productChoice.setText(pageContext,"");
    simpleBusinessEntity.setText(pageContext,"");
    businesscode.setText(pageContext, "");
    simpleInterfaceType.setValue(pageContext, "");
    advScope.setValue(pageContext, "");
    advSource.setValue(pageContext, "");
    advStatus.setValue(pageContext, "");
    advMiscellaneous.setValue(pageContext, "");
    advStandard.setValue(pageContext, "");
    advStandardSpec.setText(pageContext, "");


    OAFormValueBean hidden = (OAFormValueBean)webBean.findIndexedChildRecursive("AdvancedSearchType");
    // Removes the "Y" written into AdvancedSearchType by processRequest when advanced search was
    // requested.
    hidden.setValue("");
    
  }
  
  /**
   * Handles form posts. A back-button CSV request is re-executed first, then PPR events update
   * session state, and at most one of show/hide, Go or Clear acts. show/hide returns early.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    String prodFamily = null;
    String categoryName = null;

    // If the user came back with the browser and asked for CSV, the executor is built with true
    // and re-runs the query before the request is handled further.
    if (pageContext.isBackNavigationFired(true))
    {    
      if (pageContext.getParameter("CSVButton") != null)
      {
        IrepSearchExecutor executor = new IrepSearchExecutor(pageContext, true);
        executor.reexecuteQueryForBackButtonSupport(pageContext);
      }
    }

  	if("ProductFamilyPPR".equals(pageContext.getParameter("event")))
  	{
      prodFamily = pageContext.getParameter("SimpleProductFamily");
      // Storing the family in the session keeps processRequest from re-seeding it with "*" on the
      // next render, unless the value is "*" or Reset is "Y".
      pageContext.putSessionValue("SEARCH_PROD_FAMILY", prodFamily);
      OAApplicationModule uiAM = (OAApplicationModule)pageContext.getApplicationModule(webBean);
      Serializable pprParams[] = { prodFamily };
      uiAM.invokeMethod("handleProductFamilyChangeEvent", pprParams);
  	}
  	if("CategoryValue".equals(pageContext.getParameter("event")))
  	{
      categoryName = pageContext.getParameter("AdvMiscellaneous");
      // Saved for the same reason as the product family, checked by the category test in
      // processRequest.
      pageContext.putSessionValue("SEARCH_CATEGORY_NAME", categoryName);
      OAApplicationModule uiAM = (OAApplicationModule)pageContext.getApplicationModule(webBean);
      Serializable pprParams[] = { categoryName };
      uiAM.invokeMethod("populateCategoryValue", pprParams);
  	}
    // the event parameter comes as show or hide, make sure to support both by the comparision
    String hideShowEvent = pageContext.getParameter("event");
    // Gets Reset "N" only when this request carried Reset "Y". It is used only by the show/hide
    // forward, while the Clear forward passes null.
    HashMap hashMap = new HashMap();

    if ("Y".equals(pageContext.getParameter("Reset")))
    {
      hashMap.put("Reset", "N");
    }

    // Toggling the advanced region posts the form. Setting Reset to "N" before forwarding keeps
    // processRequest from clearing the fields and the view object, and the return skips any
    // search.
    if ("show".equals(hideShowEvent) || "hide".equals(hideShowEvent))
    {
      pageContext.putParameter("Reset", "N");
      pageContext.setForwardURLToCurrentPage(hashMap, true /* retainAM */, "N", (byte) 99);
      return;
    }

    if (pageContext.getParameter("AdvancedSearchGo") != null ||
        pageContext.getParameter("SimpleSearchGo") != null)
    {
      // The executor is built with false here and with true in the back-navigation path above.
      IrepSearchExecutor executor = new IrepSearchExecutor(pageContext, false);
      executor.execute(pageContext);
    }
    else if (pageContext.getParameter("SimpleClear") != null ||
             pageContext.getParameter("AdvancedClear") != null)
    {
      if (pageContext.getParameter("AdvancedClear") != null)
      {
        // Makes processRequest keep the advanced region open after the clear, because it opens the
        // region for "C".
        pageContext.putParameter("AdvanceSearch", "C");
      }

      // Reset "Y" sets off the reset in processRequest on the forwarded page: it re-seeds product
      // family and category, clears the view object and calls resetSearch.
      pageContext.putParameter("Reset", "Y");
      pageContext.setForwardURLToCurrentPage(null, true /* retainAM */, "N", (byte) 99);

    }
  }
}
