/*
 * Controller for a page that lists organizations under the current security profile and lets the
 * user set a default organization. processRequest fills in the user and responsibility names and
 * initializes the root application module again only when the application or security profile
 * remembered in the session has changed. It also turns the preference switcher column into icon
 * buttons. processFormRequest reads which button was pressed, either calls application module
 * methods by name (init, initSpName, initSearchResults, applySelection) or saves the default
 * organization profile itself, and then posts a dialog message.
 */
package oracle.apps.fnd.ssa.moac.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.ProfileStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;

public class MO_SP_PreferenceCO extends  OAControllerImpl{

    public static final String RCS_ID = "$Header: MO_SP_PreferenceCO.java 120.0 2005/05/07 08:58:48 builduser noship $";
    /**
     * Registers the version header with VersionInfo when the class loads; the boolean only holds
     * the result of that call.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


    /**
     * Layout and page setup logic for a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
  @Override
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
      super.processRequest(pageContext, webBean);
    // Each item is looked up and null-checked, so a region without that item is skipped and does
    // not fail.
    OAMessageStyledTextBean userNameCompField = (OAMessageStyledTextBean) webBean.findIndexedChildRecursive("UserName");
    if (userNameCompField != null)
    {
      userNameCompField.setValue(pageContext,pageContext.getUserName());
    }
    OAMessageStyledTextBean respNameCompField = (OAMessageStyledTextBean) webBean.findIndexedChildRecursive("RespName");
    if (respNameCompField != null)
    {
          respNameCompField.setValue(pageContext,pageContext.getResponsibilityName());
    }
    // This bean is only tested for presence: when the SecurityProf item exists, initSpName is
    // called below, but the bean itself is never written here.
    OAMessageStyledTextBean secNameCompField = (OAMessageStyledTextBean) webBean.findIndexedChildRecursive("SecurityProf");

        OAApplicationModule am = pageContext.getRootApplicationModule();
        String l_appName = (String)pageContext.getSessionValue("MO_PREF_APPL_NAME");
        String appName = pageContext.getApplicationShortName();

        String l_spId = (String)pageContext.getSessionValue("MO_PREF_SP_ID");
        // Converted to a string so it can be compared with the string kept in the session.
        String spId = String.valueOf(pageContext.getSecurityProfileId());

       // Runs init again when either session value is missing or differs from the current one.
       // Example: the session holds application X but the page now runs under Y, so init("Y") runs
       // and both keys are overwritten; a refresh with the same values skips init.
       if (l_appName == null || (l_appName != null && !l_appName.equals(appName)) ||
         l_spId == null || (l_spId != null && !l_spId.equals(spId))){

        Serializable[] arguments2 = { appName };
        am.invokeMethod( "init",arguments2);

        // The keys are stored only after init returns, so if init throws they stay as they were
        // and the next request tries again.
        pageContext.putSessionValue("MO_PREF_APPL_NAME",appName);
        pageContext.putSessionValue("MO_PREF_SP_ID",spId);
      }

        if (secNameCompField != null){
            am.invokeMethod( "initSpName",null);
        }
    OATableBean orgViewTableComp = (OATableBean) webBean.findIndexedChildRecursive("ResultsTable");

    if(orgViewTableComp != null)
    {
      orgViewTableComp.prepareForRendering(pageContext);

      DataObjectList columnFormats = orgViewTableComp.getColumnFormats();
      DictionaryData columnFormat     = null;
      // Finds the position of the prefswitcher column among the table's children and sets that
      // column's data format to iconButtonFormat; this happens after prepareForRendering.
      int childIndex = pageContext.findChildIndex(orgViewTableComp,"prefswitcher");
      columnFormat = (DictionaryData) columnFormats.getItem(childIndex);
      columnFormat.put("columnDataFormat","iconButtonFormat");
    }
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
      OAApplicationModule myAM = (OAApplicationModule) pageContext.getRootApplicationModule();
       // Read up front because Go, SetPref and UnsetPref all rerun the search with the same
       // attribute and value.
       String searchAttr = pageContext.getParameter("SearchAttr");
       String searchVal  = pageContext.getParameter("SearchVal");

       // The branch is chosen by which button's name arrives as a request parameter; the tests run
       // in the order Go, Apply, Clear, SetPref, UnsetPref, and at most one of them runs.
       if(pageContext.getParameter("Go") != null)
      {
            Serializable[] arguments = { searchAttr, searchVal };
            myAM.invokeMethod( "initSearchResults",arguments);
      }
      else if(pageContext.getParameter("Apply") != null)
      {
          // Stays N unless the profile is actually saved; N leads to the information message
          // instead of the confirmation.
          String change_flag = "N";
          String l_userId  = String.valueOf(pageContext.getUserId());
          String l_appId       = String.valueOf(pageContext.getRootRegionApplicationId());
          String l_respId        = String.valueOf(pageContext.getResponsibilityId());
          String db_dftOrgId       = pageContext.getParameter("dbOrgId");
          String dftOrgId        = pageContext.getParameter("DefaultOrgId");

        OAViewObjectImpl dftVO = (OAViewObjectImpl)myAM.findViewObject("DefaultOrgVO");
        // The ternary is only reached when dftOrgId is not null, so this reduces to: the submitted
        // id is not empty, or a database id was posted. Example: an empty DefaultOrgId with no
        // dbOrgId skips saving and gives the no-change message.
        if ((dftOrgId !=null && (dftOrgId == null ? "" != null : !dftOrgId.equals("")) )|| db_dftOrgId !=null)
        {
        // Saves only when the submitted org differs from the database value (null-aware) and
        // DefaultOrgVO has pending edits.
        if (((dftOrgId == null ? db_dftOrgId != null : !dftOrgId.equals(db_dftOrgId)) && dftVO.isDirty()))
        {
            // set new default org id
          OADBTransactionImpl xaction = (OADBTransactionImpl)myAM.getOADBTransaction();
          AppsContext appsContext = xaction.getAppsContext();
          ProfileStore pfStore = appsContext.getProfileStore();
          // Writes DEFAULT_ORG_ID through the transaction's AppsContext profile store at USER
          // level, keyed by the current user id.
          pfStore.saveSpecificProfile("DEFAULT_ORG_ID", dftOrgId, "USER", l_userId,null);

          // set flag
          change_flag="Y";

          // commit and reset current security profile name
          myAM.getOADBTransaction().commit();
              // Called after the commit, so initSpName runs against the committed data.
              myAM.invokeMethod( "initSpName",null);
        }
        }
        if("Y".equals(change_flag))
        {
                OAException message = new OAException("FND", "MO_PREF_UPDATE_CONF",
                                         null,
                                         OAException.CONFIRMATION, null);
                pageContext.putDialogMessage(message);
        }
        else
        {
                OAException message = new OAException("FND", "MO_NO_CHANGE_INF",
                                         null,
                                         OAException.INFORMATION, null);
                pageContext.putDialogMessage(message);
        }
      }
      else if(pageContext.getParameter("Clear") != null)
      {
          // Clear calls only initSpName on the module.
          myAM.invokeMethod( "initSpName",null);
      }
      else if(pageContext.getParameter("SetPref") != null)
      {
          String dftOrgId =  pageContext.getParameter("DefaultOrgId");
          Serializable[] arguments = { "S" };
          // applySelection receives S here and U in the UnsetPref branch. Its result is cast to
          // String and only Y counts as a change, so null or any other value gives the no-change
          // message.
          String change_flag = (String)myAM.invokeMethod( "applySelection",arguments);
          if("Y".equals(change_flag))
          {
        Serializable[] arguments2 = { searchAttr, searchVal };
        // After a change, the search runs again with the posted attribute and value so the results
        // reload.
        myAM.invokeMethod( "initSearchResults",arguments2);
          }
          else
          {
                  OAException message = new OAException("FND", "MO_NO_CHANGE_INF",
                                         null,
                                         OAException.INFORMATION, null);
              pageContext.putDialogMessage(message);
          }
      }
      else if(pageContext.getParameter("UnsetPref") != null)
      {
          String dftOrgId= pageContext.getParameter("DefaultOrgId");
          Serializable[] arguments = { "U" };
          String change_flag = (String)myAM.invokeMethod( "applySelection",arguments );
          if("Y".equals(change_flag))
          {
              Serializable[] arguments2 = { searchAttr, searchVal };
              myAM.invokeMethod( "initSearchResults",arguments2);
          }
          else
          {
              OAException message = new OAException("FND", "MO_NO_CHANGE_INF",
                                         null,
                                         OAException.INFORMATION, null);
              pageContext.putDialogMessage(message);
          }
      }
  }

}
