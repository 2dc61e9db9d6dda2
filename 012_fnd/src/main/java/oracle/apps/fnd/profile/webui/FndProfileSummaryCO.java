/*
 * Runs the profile summary search page: it builds search criteria from request fields, picks one
 * of two search view usages for the results table, and forwards to pages for creating a profile or
 * defining its values. processFormRequest does not query; it records what happened in two static
 * flags and in transaction values, then forwards to the current page with the application module
 * retained. The following processRequest reads those: a hierarchy change clears the level fields,
 * and a Go search builds a criteria map and runs initProfileSearch or initProfileSearchByCategory
 * before querying the table. It also shows a confirmation message when message parameters arrive
 * in the request.
 */
package oracle.apps.fnd.profile.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAQueryUtils;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.bali.share.util.BooleanUtils;
import oracle.jbo.Row;

/**
 * Controller for the Profile Summary page
 */
public class FndProfileSummaryCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: FndProfileSummaryCO.java 120.6 2006/08/30 06:30:40 asmith noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Set in processFormRequest on a hierarchy change and consumed by the next processRequest, which
   * clears the level fields and resets it; being static, it lives on the class rather than in any
   * page context.
   */
  public static Boolean hrchyChg = Boolean.FALSE;
  /**
   * Set when Go is pressed and reset by the next processRequest before it runs the search, so each
   * Go press drives one search.
   */
  public static Boolean searchFlag = Boolean.FALSE;
  
  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // Holds the hierarchy type stored by the profileHierarchyChange branch below; before any
    // change it is null, and that null is still passed to init.
    String hierarchyType = (String)pageContext.getTransactionValue("HierarchyType");
    Serializable[] parameters = {hierarchyType};
    OAApplicationModule am = pageContext.getRootApplicationModule();
    // init runs on every request, including the one after a forward, so the hierarchy type reaches
    // the module before any search below.
    am.invokeMethod("init", parameters);
    
    // Compared by identity, which works because this class only assigns the Boolean.TRUE and
    // Boolean.FALSE constants to the flag.
    if (hrchyChg == Boolean.TRUE)
    {
        // Each level's display field and its hidden id field are both blanked, so no id is left
        // behind for a cleared name; responsibility also has a separate application id field.
        OAMessageLovInputBean applLovInputBean = (OAMessageLovInputBean)webBean.findIndexedChildRecursive("FndProfileAppl");
        applLovInputBean.setText(pageContext, null);
        OAFormValueBean appIdBean = (OAFormValueBean)webBean.findIndexedChildRecursive("ApplLevelId");
        appIdBean.setText(pageContext, null);
        OAMessageLovInputBean servLovInputBean = (OAMessageLovInputBean)webBean.findIndexedChildRecursive("FndProfileServer");
        servLovInputBean.setText(pageContext, null);
        OAFormValueBean serverIdBean = (OAFormValueBean)webBean.findIndexedChildRecursive("ServerLevelId");
        serverIdBean.setText(pageContext, null);
        OAMessageLovInputBean respLovInputBean = (OAMessageLovInputBean)webBean.findIndexedChildRecursive("FndProfileResp");
        respLovInputBean.setText(pageContext, null);
        OAFormValueBean respIdBean = (OAFormValueBean)webBean.findIndexedChildRecursive("RespLevelId");
        respIdBean.setText(pageContext, null);
        OAFormValueBean respAppIdBean = (OAFormValueBean)webBean.findIndexedChildRecursive("RespAppLevelId");
        respAppIdBean.setText(pageContext, null);
        OAMessageLovInputBean orgLovInputBean = (OAMessageLovInputBean)webBean.findIndexedChildRecursive("FndProfileOrg");
        orgLovInputBean.setText(pageContext, null);
        OAFormValueBean orgIdBean = (OAFormValueBean)webBean.findIndexedChildRecursive("OrgLevelId");
        orgIdBean.setText(pageContext, null);
        OAMessageLovInputBean userLovInputBean = (OAMessageLovInputBean)webBean.findIndexedChildRecursive("FndProfileUser");
        userLovInputBean.setText(pageContext, null);
        OAFormValueBean userIdBean = (OAFormValueBean)webBean.findIndexedChildRecursive("UserLevelId");
        userIdBean.setText(pageContext, null);
        // Both checkboxes are set back to checked, and the flag is reset so this clearing happens
        // once per hierarchy change.
        OAMessageCheckBoxBean siteCheckBoxBean = (OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("FndProfileSite");
        siteCheckBoxBean.setChecked(true);
        OAMessageCheckBoxBean profNoValsCheckBoxBean = (OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("FndProfilesNoValues");
        profNoValsCheckBoxBean.setChecked(true);
        hrchyChg = Boolean.FALSE;
    }
    
    if (searchFlag == Boolean.TRUE)
    {
        // Reset first, so the search runs once even if code below throws.
        searchFlag = Boolean.FALSE;
        
        String profileName = pageContext.getParameter("FndProfileName");
        String profileCode = pageContext.getParameter("FndProfileCode");
        String profileAppName = pageContext.getParameter("FndProfileApp");
        String profileCatName = pageContext.getParameter("FndProfileCat");
        String profileHrchyType = pageContext.getParameter("FndProfileHrchy");
        pageContext.getParameter("FndProfileCatApp");
        String profileCategoryAppId = pageContext.getParameter("CategoryAppId");
        String profileAppId = pageContext.getParameter("ProfileAppId");
        String LevelAppName = pageContext.getParameter("FndProfileAppl");
        String LevelAppId = pageContext.getParameter("ApplLevelId");
        String LevelSiteId = "";
        String LevelRespId = pageContext.getParameter("RespLevelId");
        String LevelRespAppId = pageContext.getParameter("RespAppLevelId");
        String LevelUserId = pageContext.getParameter("UserLevelId");
        String LevelOrgId = pageContext.getParameter("OrgLevelId");
        String LevelNodeId = pageContext.getParameter("ServerLevelId");
        String LevelProfNoValsId = "";
        OAMessageCheckBoxBean siteCheckBoxBean = (OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("FndProfileSite");
        OAMessageCheckBoxBean profNoValsCheckBoxBean = (OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("FndProfilesNoValues");    
        // Only criteria with a value are put in the map, so an absent key means no filter on that
        // field; 3 is an initial capacity, not a limit.
        HashMap pageParams = new HashMap(3);
        
        // A value counts when it is non-null and not blank after trimming, but the untrimmed value
        // is stored; for example "  " is skipped while " AR " is stored with its spaces.
        if ((profileName != null) && (!"".equals(profileName.trim())))
        {
           pageParams.put("profileName", profileName);
        }
        if ((profileCode != null) && (!"".equals(profileCode.trim())))
        {
           pageParams.put("profileCode", profileCode);
        }
        if ((profileAppName != null) && (!"".equals(profileAppName.trim())))
        {
           pageParams.put("profileAppName", profileAppName);
        }
        if ((profileCatName != null) && (!"".equals(profileCatName.trim())))
        {
          pageParams.put("profileCatName", profileCatName);
        }
        // ANY, after trimming, also counts as no hierarchy filter, so " ANY " is left out of the
        // map.
        if ((profileHrchyType != null) && (!"".equals(profileHrchyType.trim())) && (!"ANY".equals(profileHrchyType.trim())))
        {
          pageParams.put("profileHrchyType", profileHrchyType);
        }
        if ((profileCategoryAppId != null) && (!"".equals(profileCategoryAppId.trim())))
        {
          pageParams.put("profileCategoryAppId", profileCategoryAppId);
        }
        if ((profileAppId != null) && (!"".equals(profileAppId.trim())))
        {
          pageParams.put("profileAppId", profileAppId);
        }
        if ((LevelAppName != null) && (!"".equals(LevelAppName.trim())))
        {
          pageParams.put("LevelAppName", LevelAppName);
        }
        if ((LevelAppId != null) && (!"".equals(LevelAppId.trim())))
        {
          pageParams.put("LevelAppId", LevelAppId);
        }
        // The site checkbox value is read as a String; only an exact "Y" adds LevelSiteId, so an
        // unchecked box or any other value leaves site filtering out.
        if (siteCheckBoxBean.getValue(pageContext) != null) 
        { LevelSiteId = (String) siteCheckBoxBean.getValue(pageContext); }

        if ((LevelSiteId != null) && (!"".equals(LevelSiteId.trim())) && ("Y".equals(LevelSiteId)))
        {
          pageParams.put("LevelSiteId", LevelSiteId);
        }
        // The no-values checkbox follows the same rule: only an exact "Y" adds LevelProfNoValsId.
        if (profNoValsCheckBoxBean.getValue(pageContext) != null) 
        { LevelProfNoValsId = (String) profNoValsCheckBoxBean.getValue(pageContext); }
        
        if ((LevelProfNoValsId != null) && (!"".equals(LevelProfNoValsId.trim())) && ("Y".equals(LevelProfNoValsId)))
        {
          pageParams.put("LevelProfNoValsId", LevelProfNoValsId);
        }
        // The responsibility application id is added together with the responsibility id and only
        // then, even when its own parameter is null.
        if ((LevelRespId != null) && (!"".equals(LevelRespId.trim())))
        {
          pageParams.put("LevelRespId", LevelRespId);
          pageParams.put("LevelRespAppId", LevelRespAppId);
        }
        if ((LevelNodeId != null) && (!"".equals(LevelNodeId.trim())))
        {
          pageParams.put("LevelNodeId", LevelNodeId);
        }
        if ((LevelOrgId != null) && (!"".equals(LevelOrgId.trim())))
        {
          pageParams.put("LevelOrgId", LevelOrgId);
        }
        if ((LevelUserId != null) && (!"".equals(LevelUserId.trim())))
        {
          pageParams.put("LevelUserId", LevelUserId);
        }
        
        // The map and a false Boolean are the two arguments; paramTypes lists the map's runtime
        // class, the com.sun collections HashMap, and Boolean as their types.
        final Boolean executeQuery = BooleanUtils.getBoolean(false);
        Serializable[] paramValues = {pageParams, executeQuery};
        Class[] paramTypes = {pageParams.getClass(), Boolean.class};
        
        String clearCache = pageContext.getParameter("ClearEntityCache");
        
        // Only "Y", after trimming, clears the cached FndProfileValueEO entities, and this happens
        // before the search runs.
        if ((clearCache != null) && ("Y".equals(clearCache.trim())))
        {
          ((OADBTransactionImpl)am.getOADBTransaction()).clearEntityCache("oracle.apps.fnd.schema.profile.server.FndProfileValueEO");
        }
        
        OAAdvancedTableBean table = (OAAdvancedTableBean)webBean.findChildRecursive("FndProfileResultsTable");
                
        
        // A non-blank CategoryAppId switches both the table's view usage and the module method to
        // the category search; this is the same test the Go branch uses to set CategorySearch.
        if ((profileCategoryAppId != null) && (!"".equals(profileCategoryAppId.trim())))
        {
          table.setViewUsageName("FndProfileSearchByCategoryVO1");
          am.invokeMethod("initProfileSearchByCategory",paramValues,paramTypes);
        }
        else
        {
          table.setViewUsageName("FndProfileSearchVO1");
          am.invokeMethod("initProfileSearch",paramValues,paramTypes);
       
        }
              
        // Queries the table through the view usage chosen above, after the module method has set
        // up its search.
        table.queryData(pageContext, false);
    }
    
    // Runs on every request, so later requests keep the view usage chosen when Go was last
    // pressed; before any Go the value is null and the plain search view is used.
    String SrchType = (String) pageContext.getTransactionValue("CategorySearch");    
    OAAdvancedTableBean table = (OAAdvancedTableBean)webBean.findChildRecursive("FndProfileResultsTable");
    if ("Y".equals(SrchType))  table.setViewUsageName("FndProfileSearchByCategoryVO1");
    else table.setViewUsageName("FndProfileSearchVO1");
    
    String appShortName = pageContext.getParameter("appShortName");
    String messageName = pageContext.getParameter("messageName");
    
    String tokenName = pageContext.getParameter("tokenName");
    String tokenValue = pageContext.getParameter("tokenValue");
    
    // The message shows only when both messageName and appShortName are non-blank; a null
    // tokenName or tokenValue still builds the token.
    if ((messageName != null) && (!"".equals(messageName.trim())) &&
        (appShortName != null) && (!"".equals(appShortName.trim())))
    {
      MessageToken [] tokens = { new MessageToken(tokenName, tokenValue) };
      OAException confirmMessage = new OAException(appShortName, messageName, tokens,
                                                   (byte) 3,
                                                   null);
      pageContext.putDialogMessage(confirmMessage);
      // Forwards back to this page with the application module retained, after the message has
      // been put on the page context.
      pageContext.setForwardURLToCurrentPage(null,
                                             true, 
                                             "N",
                                             (byte) 3);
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
    // Taken from the web bean here, whereas processRequest uses the root application module.
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    if ("profileHierarchyChange".equals(pageContext.getParameter("event")))
    {
       String hierarchyType = pageContext.getParameter("FndProfileHrchy");
       // Stored for processRequest, which passes it to init on this and later requests of the
       // transaction.
       pageContext.putTransactionValue("HierarchyType", hierarchyType);
       Serializable[] parameters = {hierarchyType};
       am.invokeMethod("handleHierarchyChangeEvent", parameters);
       // Tells the next processRequest to clear the level fields; the forward to the current page,
       // keeping the module, is what triggers that processRequest.
       hrchyChg = Boolean.TRUE;
       
       pageContext.setForwardURLToCurrentPage(null,
                                             true, // retain AM
                                             "N",
                                             (byte) 99);
    }
    
    else if (pageContext.getParameter("Go") != null)
    {
       // Called before the flag is set, so if it throws, no search is flagged.
       OAQueryUtils.checkSelectiveSearchCriteria(pageContext, webBean);
       searchFlag = Boolean.TRUE;
       // CategorySearch records which view usage the results table uses on later requests: "Y" for
       // a non-blank CategoryAppId, otherwise "N".
       String profileCategoryAppId = pageContext.getParameter("CategoryAppId");
       
       if ((profileCategoryAppId != null) && (!"".equals(profileCategoryAppId.trim())))
       {
        pageContext.putTransactionValue("CategorySearch", "Y");
       }
       else
          pageContext.putTransactionValue("CategorySearch", "N");
       pageContext.setForwardURLToCurrentPage(null,
                                             true, // retain AM
                                             "N",
                                             (byte) 99);
    }
    
    else if (pageContext.getParameter("createProfile") != null)
    {
       // Forwards to the create page with no parameters, keeping the application module.
       pageContext.setForwardURL("FA_PROFILE_CREATE_PAGE",
                                      (byte) 0,
                                      null,
                                      null,
                                      true,
                                      "N", 
                                      (byte) 99);
    }
    else if (pageContext.getParameter("defineProfileValues") != null)
    {
       // Picks the view object with the same CategoryAppId test used for the search, so the
       // selected rows come from the view that filled the table.
       String profileCategoryAppId = pageContext.getParameter("CategoryAppId");
       OAViewObject vo;
       if ((profileCategoryAppId != null) && (!"".equals(profileCategoryAppId.trim())))
       {
          vo = (OAViewObject)am.findViewObject("FndProfileSearchByCategoryVO1");
       }
       else
       {
          vo = (OAViewObject)am.findViewObject("FndProfileSearchVO1");
       }

       // Rows whose SelectFlag is "Y" are the selection; none raises FA_PROFILE_SELECT_WARN, and
       // when several are selected only the first is used, so selecting three rows opens values
       // for the first of them.
       Row[] rows = vo.getFilteredRows("SelectFlag", "Y"); 
       if (rows.length == 0)
       {
         throw new OAException("FND", "FA_PROFILE_SELECT_WARN");
       }
       String FndProfileHierarchyType = (String)rows[0].getAttribute("HierarchyType");
       String FndProfileCode = (String)rows[0].getAttribute("ProfileOptionName");
       HashMap pageParams = new HashMap(2);
       pageParams.put("FndProfileOptionName",FndProfileCode);
       pageParams.put("FndProfileHierarchyType",FndProfileHierarchyType);
       pageParams.put("ReadOnly",Boolean.FALSE);
       // This branch passes a fixed LevelId, while the UPDATE branch below passes the level
       // clicked in the table.
       pageParams.put("LevelId","10001");
       
       pageContext.setForwardURL("FA_PROFILE_VALUE_DEFINE_PAGE",
                               (byte) 0,
                               null,
                               pageParams,
                               true,
                               "N", 
                               (byte) 99);
       
    }
    else if ("UPDATE".equals(pageContext.getParameter("profileValueEvent")))
    {
       // All three values come from the clicked link's request parameters, not from a selected
       // row, and are null if the link did not send them.
       String FndProfileOptionName = pageContext.getParameter("clickedProfileName");
       String FndProfileHierarchyType = pageContext.getParameter("clickedHierarchyType");
       String LevelId = pageContext.getParameter("clickedLevelId");
       HashMap pageParams = new HashMap(4);
       pageParams.put("FndProfileOptionName",FndProfileOptionName);
       pageParams.put("FndProfileHierarchyType",FndProfileHierarchyType);
       pageParams.put("LevelId",LevelId);
       pageParams.put("ReadOnly",Boolean.FALSE);
       
       pageContext.setForwardURL("FA_PROFILE_VALUE_DEFINE_PAGE",
                               (byte) 0,
                               null,
                               pageParams,
                               true,
                               "N", 
                               (byte) 99);
    } 
  }
}
