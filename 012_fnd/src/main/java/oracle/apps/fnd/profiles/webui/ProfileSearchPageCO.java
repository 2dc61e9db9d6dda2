/*
 * Controller for the profile search page. processFormRequest handles the Go button: it resolves
 * any user, responsibility and application the user entered into ids through application-module
 * calls, then forwards to this same page with search parameters in the URL. On that next render,
 * processRequest reads those parameters, points the columns of one of two result tables at one of
 * four view objects, runs the query, and hides the other table. The transaction value
 * FND_QUERY_EXECUTE links the two methods: the Go handler sets it to "Y", and every render resets
 * it to "N". As a result, only the first render after Go runs a query.
 */
package oracle.apps.fnd.profiles.webui;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADataBoundValueViewObject;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.bind.ConcatBoundValue;
import oracle.cabo.ui.data.bind.FixedBoundValue;

/*
** DESCRIPTION:
**============
**
** Controller of the Profile search page.
** processRequest() binds the result tables to the view object matching the
** requested search and runs the query.
** processFormRequest() handles the Go action: it validates the user,
** responsibility and application entered and forwards to the current page
** with the search parameters.
**
** Every query has a search style (Name or Level) and a site level (on or off).
*/

public class ProfileSearchPageCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ProfileSearchPageCO.java 120.0 2005/05/07 10:46:15 appldev noship $";
  /**
   * Registers the header string with VersionInfo once, when the class is first loaded; the boolean
   * only keeps the call's result.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.webui");


  /**
   * Renders the page from URL parameters. A "Level" search or a category search fills the
   * FNDPROFILENAMESULTS table, and a "Name" search fills the PROFILEADMINREGION table. Errors
   * collected by the chosen view object are raised as a single bundled attribute exception after
   * the table is prepared.
   */
  @Override
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Its presence means the page was opened for one category. Together with pAdmin, it decides
    // whether the query is built from the session user rather than from the search fields.
    String categoryName = pageContext.getParameter("pCategoryName");

    // To make sure the site level checkbox is unchecked by default
    OAMessageCheckBoxBean siteLevelBean = (OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("SiteLevel");

    // Stays null when no query runs, so the error check near the end is then skipped.
    ArrayList attrList = null;

    // The query runs unless the transaction value is exactly "N". So a first visit, where the
    // value is null, also queries. A plain refresh after a query does not, because the value is
    // reset to "N" at the end of this method.
    boolean lPerformQ = false;
    if("N".equals((pageContext.getTransactionValue("FND_QUERY_EXECUTE"))))
      lPerformQ = false;
    else
      lPerformQ = true;
    // Gives the checkbox an explicit "N" when no value has been posted or bound yet.
    if (siteLevelBean.getValue(pageContext) == null)
    {
      siteLevelBean.setValue(pageContext,"N");
    }

    // Because & binds tighter than |, this reads as: search style given, OR (category given AND
    // pAdmin absent). For example, pCategoryName=X with pAdmin=Y and no search style falls through
    // to the else branch that hides the results.
    if ((pageContext.getParameter("pSearchStyle") != null) |
       (categoryName != null) & (pageContext.getParameter("pAdmin") == null))
    {
      // Category requests are forced into this level-style table even when no search style was
      // passed.
      if (("Level".equals(pageContext.getParameter("pSearchStyle"))) | (categoryName != null))
     {
       String lSearchType;
       String lSiteValue;
       String lAppId;
       String lRespId;
       String lUserId;
       String lRespAppId;
       String lName;
       // Passed to initQuery as the last parameter: "Y" for a category page opened without pAdmin,
       // "N" otherwise.
       String lCatName = "N";
       // Category mode with no admin flag: searches the category for the logged-in user. It also
       // hides the name search region and the Go button, so the user cannot change the search.
       if (((categoryName != null) & (pageContext.getParameter("pAdmin") == null)))
         {
             lName = OAUrl.decode(pageContext, pageContext.getParameter("pCategoryName"));
             lSearchType = "CATEGORY";
             lSiteValue = "user";
             lAppId = null;
             lRespId = null;
             // The session user id is turned into a string because every initQuery parameter is
             // passed as a string.
             lUserId = (new Integer(pageContext.getUserId())).toString();
             lRespAppId = null;
             webBean.findChildRecursive("ProfileSearchNameRegion").setRendered(false);
             webBean.findChildRecursive("GoControl").setRendered(false);
             lCatName = "Y";
         }
         else
         {
             // Level-style search: every value comes from the URL that processFormRequest built.
             // The names arrive URL-encoded, so pName is decoded here.
             lName = OAUrl.decode(pageContext, pageContext.getParameter("pName"));
             lSearchType = pageContext.getParameter("pSearchType");
             lSiteValue = pageContext.getParameter("pSiteValue");
             lAppId = pageContext.getParameter("pAppId");
             lRespId = pageContext.getParameter("pRespId");
             lUserId = pageContext.getParameter("pUserId");
             lRespAppId = pageContext.getParameter("pRespAppId");
             lCatName = "N";

             // Reached only when a category is present together with pAdmin; the search row is
             // then hidden.
             if (categoryName != null)
              webBean.findChildRecursive("row1").setRendered(false);
         }

       // The order is positional and must match what initQuery on the two level-style view objects
       // reads: name, type, site flag, app id, resp id, user id, resp app id, category flag.
       Serializable lParameters[] = { lName, lSearchType, lSiteValue, lAppId, lRespId, lUserId, lRespAppId, lCatName };
       OATableBean nestedTable = (OATableBean) webBean.findChildRecursive("FNDPROFILENAMESULTS_NestedRegi");


       // Both category search types select the category view object. Every column, including the
       // hidden id columns and the details link, must be bound to the same view usage so that each
       // table row reads one row.
       if (lSearchType.equals("CATEGORY") | lSearchType.equals("CATEGORYCODE"))
       {
            ((OAWebBeanData)nestedTable.findIndexedChildRecursive("UserProfileOptionName")).setViewUsageName("ProfileNameCategoryVO");
            ((OAWebBeanData)nestedTable.findIndexedChildRecursive("Description")).setViewUsageName("ProfileNameCategoryVO");
            ((OAWebBeanData)nestedTable.findIndexedChildRecursive("ProfileOptionName")).setViewUsageName("ProfileNameCategoryVO");
            ((OAWebBeanData)nestedTable.findIndexedChildRecursive("SiteValue")).setViewUsageName("ProfileNameCategoryVO");
            ((OAWebBeanData)nestedTable.findIndexedChildRecursive("AppValue")).setViewUsageName("ProfileNameCategoryVO");
            ((OAWebBeanData)nestedTable.findIndexedChildRecursive("RespValue")).setViewUsageName("ProfileNameCategoryVO");
            ((OAWebBeanData)nestedTable.findIndexedChildRecursive("UserValue")).setViewUsageName("ProfileNameCategoryVO");
            ((OAWebBeanData)nestedTable.findIndexedChildRecursive("CategoryName")).setViewUsageName("ProfileNameCategoryVO");
            ((OAWebBeanData)nestedTable.findIndexedChildRecursive("pAppId")).setViewUsageName("ProfileNameCategoryVO");
            ((OAWebBeanData)nestedTable.findIndexedChildRecursive("pRespId")).setViewUsageName("ProfileNameCategoryVO");
            ((OAWebBeanData)nestedTable.findIndexedChildRecursive("pUserId")).setViewUsageName("ProfileNameCategoryVO");
            ((OAWebBeanData)nestedTable.findIndexedChildRecursive("FndProfileDetails")).setViewUsageName("ProfileNameCategoryVO");
            // Only one results table is shown at a time, so the name-style table is hidden.
            OAWebBean vNestedTable = webBean.findIndexedChildRecursive("PROFILEADMINREGION_NestedItem");
            vNestedTable.setRendered(false);
            // initQuery is called before prepareForRendering so the table is prepared against the
            // query just set up.
            if (lPerformQ)
            {
              ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ProfileNameCategoryVO")).invokeMethod("initQuery", lParameters);
            }
            nestedTable.prepareForRendering(pageContext);
            if (lPerformQ)
            {
              // getVoErrors is read only after a query ran; any entries are raised together at the
              // end of the method.
              attrList = (ArrayList)((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ProfileNameCategoryVO")).invokeMethod("getVoErrors");
            }
       }
       else
       {
           ((OAWebBeanData)nestedTable.findIndexedChildRecursive("UserProfileOptionName")).setViewUsageName("ProfileNameProfileVO");
           ((OAWebBeanData)nestedTable.findIndexedChildRecursive("Description")).setViewUsageName("ProfileNameProfileVO");
           ((OAWebBeanData)nestedTable.findIndexedChildRecursive("ProfileOptionName")).setViewUsageName("ProfileNameProfileVO");
           ((OAWebBeanData)nestedTable.findIndexedChildRecursive("SiteValue")).setViewUsageName("ProfileNameProfileVO");
           ((OAWebBeanData)nestedTable.findIndexedChildRecursive("AppValue")).setViewUsageName("ProfileNameProfileVO");
           ((OAWebBeanData)nestedTable.findIndexedChildRecursive("RespValue")).setViewUsageName("ProfileNameProfileVO");
           ((OAWebBeanData)nestedTable.findIndexedChildRecursive("UserValue")).setViewUsageName("ProfileNameProfileVO");
           ((OAWebBeanData)nestedTable.findIndexedChildRecursive("CategoryName")).setViewUsageName("ProfileNameProfileVO");
           ((OAWebBeanData)nestedTable.findIndexedChildRecursive("pAppId")).setViewUsageName("ProfileNameProfileVO");
           ((OAWebBeanData)nestedTable.findIndexedChildRecursive("pRespId")).setViewUsageName("ProfileNameProfileVO");
           ((OAWebBeanData)nestedTable.findIndexedChildRecursive("pUserId")).setViewUsageName("ProfileNameProfileVO");
           ((OAWebBeanData)nestedTable.findIndexedChildRecursive("FndProfileDetails")).setViewUsageName("ProfileNameProfileVO");
           // The name-style table is hidden here as well.
           OAWebBean vNestedTable = webBean.findIndexedChildRecursive("PROFILEADMINREGION_NestedItem");
           vNestedTable.setRendered(false);
           // The category column is hidden for profile searches, since it is bound here only to
           // keep the table's view usage consistent.
           OAMessageStyledTextBean cbTest = (OAMessageStyledTextBean)nestedTable.findIndexedChildRecursive("CategoryName");
           cbTest.setRendered(false);


          if (lPerformQ)
          {
            ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ProfileNameProfileVO")).invokeMethod("initQuery", lParameters);
          }
          // Prepare for rendering now after the VO query has been initialized
          nestedTable.prepareForRendering(pageContext);
          // Binds each row's SiteValue tooltip to that row's SiteValue attribute from
          // ProfileNameProfileVO. This binding exists only in this branch, not in the category
          // branch.
          OAMessageStyledTextBean tempBean = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("SiteValue");
          OADataBoundValueViewObject svlu = new OADataBoundValueViewObject(tempBean, "SiteValue", "ProfileNameProfileVO");
          tempBean.setAttributeValue(SHORT_DESC_ATTR, svlu);
          if (lPerformQ)
          {
            attrList = (ArrayList)((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ProfileNameProfileVO")).invokeMethod("getVoErrors");
          }

        }

     }
     else
     {
      // Name-style search: only the decoded name and the search type reach initQuery, in that
      // order.
      String lName = OAUrl.decode(pageContext,pageContext.getParameter("pName"));
      String lSearchType = pageContext.getParameter("pSearchType");
      Serializable lParameters[] = { lName, lSearchType};
      // This branch fills the PROFILEADMINREGION table and hides the other results table.
      OATableBean nestedTable = (OATableBean) webBean.findChildRecursive("PROFILEADMINREGION_NestedItem");

      // Only the exact value "CATEGORY" selects the category view object. Any other type,
      // including "CATEGORYCODE" set by the Go handler, uses ProfilesByNameProfileVO.
      if(lSearchType.equals("CATEGORY"))
      {
        ((OAWebBeanData)nestedTable.findIndexedChildRecursive("Friendlyname")).setViewUsageName("ProfilesByNameCategoryVO");
        ((OAWebBeanData)nestedTable.findIndexedChildRecursive("Description2")).setViewUsageName("ProfilesByNameCategoryVO");
        ((OAWebBeanData)nestedTable.findIndexedChildRecursive("Name")).setViewUsageName("ProfilesByNameCategoryVO");
        ((OAWebBeanData)nestedTable.findChildRecursive("Level")).setViewUsageName("ProfilesByNameCategoryVO");
        ((OAWebBeanData)nestedTable.findChildRecursive("Context")).setViewUsageName("ProfilesByNameCategoryVO");
        ((OAWebBeanData)nestedTable.findChildRecursive("Value")).setViewUsageName("ProfilesByNameCategoryVO");
        ((OAWebBeanData)nestedTable.findIndexedChildRecursive("CategoryName2")).setViewUsageName("ProfilesByNameCategoryVO");
        ((OAWebBeanData)nestedTable.findIndexedChildRecursive("Lev")).setViewUsageName("ProfilesByNameCategoryVO");
        ((OAWebBeanData)nestedTable.findIndexedChildRecursive("Contextid")).setViewUsageName("ProfilesByNameCategoryVO");
        ((OAWebBeanData)nestedTable.findIndexedChildRecursive("FndProfileDetails2")).setViewUsageName("ProfilesByNameCategoryVO");
        webBean.findIndexedChildRecursive("FNDPROFILENAMESULTS_NestedRegi").setRendered(false);
        // As in the level branch, the query is initialized before the table is prepared, and
        // errors are collected afterwards.
        if (lPerformQ)
        {
          ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ProfilesByNameCategoryVO")).invokeMethod("initQuery", lParameters);
        }
        nestedTable.prepareForRendering(pageContext);
        if (lPerformQ)
        {
          attrList = (ArrayList)((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ProfilesByNameCategoryVO")).invokeMethod("getVoErrors");
        }

      }
      else
      {
        ((OAWebBeanData)nestedTable.findIndexedChildRecursive("Friendlyname")).setViewUsageName("ProfilesByNameProfileVO");
        ((OAWebBeanData)nestedTable.findIndexedChildRecursive("Description2")).setViewUsageName("ProfilesByNameProfileVO");
        ((OAWebBeanData)nestedTable.findIndexedChildRecursive("Name")).setViewUsageName("ProfilesByNameProfileVO");
        ((OAWebBeanData)nestedTable.findChildRecursive("Level")).setViewUsageName("ProfilesByNameProfileVO");
        ((OAWebBeanData)nestedTable.findChildRecursive("Context")).setViewUsageName("ProfilesByNameProfileVO");
        ((OAWebBeanData)nestedTable.findChildRecursive("Value")).setViewUsageName("ProfilesByNameProfileVO");
        ((OAWebBeanData)nestedTable.findIndexedChildRecursive("CategoryName2")).setViewUsageName("ProfilesByNameProfileVO");
        ((OAWebBeanData)nestedTable.findIndexedChildRecursive("Lev")).setViewUsageName("ProfilesByNameProfileVO");
        ((OAWebBeanData)nestedTable.findIndexedChildRecursive("Contextid")).setViewUsageName("ProfilesByNameProfileVO");
        ((OAWebBeanData)nestedTable.findIndexedChildRecursive("FndProfileDetails2")).setViewUsageName("ProfilesByNameProfileVO");
        // The category column is hidden when profiles are searched by name rather than by
        // category.
        OAMessageStyledTextBean cbTest = (OAMessageStyledTextBean)nestedTable.findIndexedChildRecursive("CategoryName2");
        cbTest.setRendered(false);
        webBean.findIndexedChildRecursive("FNDPROFILENAMESULTS_NestedRegi").setRendered(false);
        if (lPerformQ)
        {
          ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ProfilesByNameProfileVO")).invokeMethod("initQuery", lParameters);
        }

        nestedTable.prepareForRendering(pageContext);

        if (lPerformQ)
        {
          attrList = (ArrayList)((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ProfilesByNameProfileVO")).invokeMethod("getVoErrors");
        }
      }
      // Level image: hint bound to "Level", source is /OA_MEDIA/ + "LevelImage"
      OAImageBean imageStyledTextBean = (OAImageBean)webBean.findIndexedChildRecursive("LevelImage");
      // The tooltip is bound per row to the Level attribute of whichever view object the table is
      // bound to.
      OADataBoundValueViewObject lv = new OADataBoundValueViewObject(imageStyledTextBean, "Level");
      imageStyledTextBean.setAttributeValue(SHORT_DESC_ATTR, lv);
      // The fixed prefix and the row's LevelImage value are concatenated at render time. For
      // example, a LevelImage of "abc.gif" yields the source "/OA_MEDIA/abc.gif".
      FixedBoundValue lFixed = new FixedBoundValue("/OA_MEDIA/");
      OADataBoundValueViewObject lDBV;
      lDBV = new OADataBoundValueViewObject(imageStyledTextBean, "LevelImage");
      ConcatBoundValue lConcatBV;
      lConcatBV = new ConcatBoundValue(new BoundValue[] {lFixed, lDBV});
      imageStyledTextBean.setAttributeValue(SOURCE_ATTR, lConcatBV);
    }
    // All attribute errors returned by the view object are thrown together. This happens after the
    // table was prepared and before the transaction values below are written.
    if(attrList != null && attrList.size() > 0){
      OAAttrValException.raiseBundledOAAttrValException(attrList);
    }
  } else
  {
    // No search to run: the search row is hidden when the page belongs to a category, and the
    // level results table is hidden in every case.
    if (categoryName != null)
      {
       webBean.findChildRecursive("row1").setRendered(false);
      }
    OAWebBean vNestedTable = webBean.findIndexedChildRecursive("FNDPROFILENAMESULTS_NestedRegi");
    vNestedTable.setRendered(false);
  }
  // OA Page management storing current page
  String thisPage = pageContext.getCurrentUrl();
  // The current URL, including its search parameters, is kept in the transaction under
  // FND_PROFILES_ADMIN.
  pageContext.putTransactionValue("FND_PROFILES_ADMIN", thisPage);
  // Reset on every render that reaches this point, so the next render without a new Go skips the
  // query.
  pageContext.putTransactionValue("FND_QUERY_EXECUTE", "N");
 }

  /**
   * Acts only when the Go button was pressed. Entered names are checked one by one: user, then
   * responsibility, then application. The first lookup that throws shows an error on its field and
   * returns. In that case nothing is forwarded and FND_QUERY_EXECUTE keeps its previous value.
   */
  @Override
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    if (pageContext.getParameter("GoControl") != null)
    {
       String lProfileName = pageContext.getParameter("ProfileName");
       String lSearchType = pageContext.getParameter("SearchType");

       String lAppName  = pageContext.getParameter("AppName");
       String lRespName = pageContext.getParameter("RespName");
       String lUserName = pageContext.getParameter("UserName");

       // One String array, typed as Serializable[], is reused as the single argument for all three
       // lookups.
       Serializable lParameters[] = new String[1];

       String lProfileUser[] = new String[2];
       String lRespInfo[] = new String[3];
       String lAppInfo[] = new String[2];

       String lUserId, lRespId, lAppId, lRespAppId;

       // An empty or missing user becomes "", so the equality checks below never see null.
       if( lUserName == null || lUserName.equals("") )
       {
          lUserId = "";
          lUserName = "";
       }
       else
       {
          OAWebBean ObjUserName = (OAWebBean)webBean.findIndexedChildRecursive("UserName");
          try
          {
              // The user name is upper-cased before lookup. getUserDetails returns the id at index
              // 0 and the display name at index 1.
              lParameters[0] = lUserName.toUpperCase();
             lProfileUser = (String[]) pageContext.getApplicationModule(webBean).invokeMethod("getUserDetails", lParameters);
          }
          catch (Exception exception)
          {
              OAException oae =
                new OAException("FND","FND_PROFILES_INVALID_USER",null,
                                (byte)0,null);
              // The error is attached to the UserName field, and the method returns before any
              // forward.
              pageContext.putAttrDialogMessage(ObjUserName,oae);
              return;
          }

          lUserId = lProfileUser[0];
          // The field is overwritten with the name returned by the lookup.
          lUserName = lProfileUser[1];
          ((OAMessageLovInputBean)ObjUserName).setValue(pageContext, lUserName);
      }

      if( lRespName == null || lRespName.equals("") )
      {
         lRespId = "";
         lRespAppId = "";
         lRespName = "";
      }
      else
      {
         OAWebBean ObjRespName = (OAWebBean)webBean.findIndexedChildRecursive("RespName");
         try
         {
             lParameters[0] = lRespName;
             // getRespDetails returns the responsibility id, its application id and its name, in
             // that order.
             lRespInfo = (String[]) pageContext.getApplicationModule(webBean).invokeMethod("getRespDetails", lParameters);
         }
         catch (Exception exception)
         {
              OAException oae =
                new OAException("FND","FND_PROFILES_INVALID_RESP",null,
                                (byte)0,null);
              pageContext.putAttrDialogMessage(ObjRespName,oae);
             return;

         }
         lRespId = lRespInfo[0];
         lRespAppId = lRespInfo[1];
         lRespName = lRespInfo[2];
         ((OAMessageLovInputBean)ObjRespName).setValue(pageContext, lRespName);
      }

      if( lAppName == null || lAppName.equals("") )
      {
         lAppId = "";
         lAppName = "";
      }
      else
      {
         OAWebBean ObjAppName = (OAWebBean)webBean.findIndexedChildRecursive("AppName");
         try
         {
             lParameters[0] = lAppName;
             // getAppDetails returns the application id at index 0 and its name at index 1.
             lAppInfo = (String[]) pageContext.getApplicationModule(webBean).invokeMethod("getAppDetails", lParameters);
         }
         catch (Exception exception)
         {
              OAException oae =
                new OAException("FND","FND_PROFILES_INVALID_APPL",null,
                                (byte)0,null);
              pageContext.putAttrDialogMessage(ObjAppName,oae);
             return;
         }

         lAppId = lAppInfo[0];
         lAppName = lAppInfo[1];
         ((OAMessageLovInputBean)ObjAppName).setValue(pageContext, lAppName);

      }

      // A checked box is expected to post "on". Any other value, or none, counts as unchecked.
      String lSiteValue = pageContext.getParameter("SiteLevel");

      HashMap lPageParams = new HashMap(5);
      // Set before forwarding, so the render triggered by the forward runs the query.
      pageContext.putTransactionValue("FND_QUERY_EXECUTE", "Y");
      // With no user, responsibility or application and no site level, a Name search is done.
      // Otherwise a Level search carries every id. Non-short-circuit & is harmless here because
      // each id was set to a non-null string above.
      if(lAppId.equals("") & lRespId.equals("") & lUserId.equals("") & !"on".equals(lSiteValue))
      {

         lPageParams.put("pSearchStyle", "Name");

         // On a category page, the category name replaces the typed profile name and the search
         // type becomes "CATEGORYCODE".
         if (pageContext.getParameter("pCategoryName") != null)
         {
             lSearchType = "CATEGORYCODE";
             lPageParams.put("pName", pageContext.getParameter("pCategoryName"));
         }
         else
            {
             lPageParams.put("pName", OAUrl.encode(pageContext, lProfileName));
            }

         lPageParams.put("pSearchType", lSearchType);


      }
      else
      {

        // Normalizes a missing checkbox value to "off" before it is encoded into pSiteValue.
        if (lSiteValue == null)
        {
           lSiteValue = "off";
        }

        if (pageContext.getParameter("pCategoryName") != null)
         {
       lSearchType = "CATEGORYCODE";
       lPageParams.put("pName", pageContext.getParameter("pCategoryName"));
         }
        else
       {
       lPageParams.put("pName", OAUrl.encode(pageContext, lProfileName));
           }
        // Ids and names are URL-encoded. processRequest decodes only pName; the other values are
        // read as they arrive.
        lPageParams.put("pAppName", OAUrl.encode(pageContext, lAppName));
        lPageParams.put("pRespName", OAUrl.encode(pageContext, lRespName));
        lPageParams.put("pProfileUserName", OAUrl.encode(pageContext, lUserName));
        lPageParams.put("pSearchStyle", "Level");
        lPageParams.put("pSearchType", lSearchType);
        lPageParams.put("pAppId", OAUrl.encode(pageContext, lAppId));
        lPageParams.put("pRespId", OAUrl.encode(pageContext, lRespId));
        lPageParams.put("pUserId", OAUrl.encode(pageContext, lUserId));
        lPageParams.put("pRespAppId", OAUrl.encode(pageContext, lRespAppId));
        lPageParams.put("pSiteValue", OAUrl.encode(pageContext, lSiteValue));
      }


      // Redisplays this same page with the collected parameters and keeps the application module.
      // processRequest then reads pSearchStyle and the other values to pick the table and the view
      // object.
      pageContext.setForwardURLToCurrentPage(lPageParams,true,"N",(byte) 99);
   }
  }
 }
