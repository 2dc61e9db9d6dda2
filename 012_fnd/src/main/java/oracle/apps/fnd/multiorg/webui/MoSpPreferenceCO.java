/*
 * Controller for a preferences page that shows the user and responsibility names, a security
 * profile name and a results table of organizations. processRequest calls the root application
 * module's init only when the application short name or security profile id differs from the pair
 * kept in the session values MO_PREF_APPL_NAME and MO_PREF_SP_ID, and asks for search results on
 * every request. processFormRequest turns Go, Apply, Cancel, SetPref and UnsetPref submissions
 * into application module calls. Apply saves DEFAULT_ORG_ID at user level when the submitted value
 * differs from dbOrgId, commits if that or PreferencesVO changed, and re-queries with the
 * submitted search.
 */
package oracle.apps.fnd.multiorg.webui;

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

public class MoSpPreferenceCO extends OAControllerImpl {
    /**
     * Layout and page setup logic for a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processRequest(pageContext, webBean);
        // Setting the "User Name" and "Responsibility Name"
        OAMessageStyledTextBean userName = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("UserName");
        // Each label bean is looked up by name and filled only if the region contains it, so a
        // layout without it still renders.
        if(userName != null) {
            userName.setValue(pageContext, pageContext.getUserName());
        }
        OAMessageStyledTextBean respName = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("RespName");
        if(respName != null) {
            respName.setValue(pageContext, pageContext.getResponsibilityName());
        }
        // Setting the Security Profile name
        OAMessageStyledTextBean secProf = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("SecurityProf");
        OAApplicationModule am = pageContext.getRootApplicationModule();
        
        // Application name and security profile id used at the last initialization in this session
        String l_appName = (String)pageContext.getSessionValue("MO_PREF_APPL_NAME");
        String appName = pageContext.getApplicationShortName();    
        
        String l_spId = (String)pageContext.getSessionValue("MO_PREF_SP_ID");
        String spId = String.valueOf(pageContext.getSecurityProfileId());
        
        
        // The session pair acts as a cache key: on a first visit both values are null and init
        // runs; with "101" stored and the current profile "102", init runs again and both values
        // are replaced.
        if((l_appName == null) || (l_appName != null && !l_appName.equals(appName)) || 
                (l_spId == null) || l_spId != null && !l_spId.equals(spId)) {
            // Re-initialize the VO's and fetch the data based on new profile
            Serializable[] initArgs = { appName };
            am.invokeMethod("init", initArgs);
            // Both values are stored as strings, matching the String.valueOf conversion of the
            // profile id, so the equals checks on later requests compare like with like.
            pageContext.putSessionValue("MO_PREF_APPL_NAME", appName);
            pageContext.putSessionValue("MO_PREF_SP_ID", spId);
           
        }
        
        // The profile name is loaded only when the SecurityProf bean exists; the bean itself is
        // not filled here.
        if(secProf != null) {
            am.invokeMethod("initSpName", null);
        }
        
        
        
        // The initial query passes no search attribute or value, unlike the Go, Apply and Cancel
        // paths, which pass the submitted ones.
        Serializable[] searchArgs = { null, null };
        am.invokeMethod("initSearchResults", searchArgs);
        
        //----------------------------------------------------------------------------------
        // Set the table selection text and render the switcher column as icon buttons
        OATableBean table = (OATableBean)webBean.findIndexedChildRecursive("ResultsTable");
        
        if (table != null) {
            String l_selText = pageContext.getMessage("FND","FND_MO_PREF_SELECTION_TXT",null);
            table.setTableSelectionText(l_selText);    
            // The column formats are read after prepareForRendering, and the format found at the
            // prefswitcher child's index gets iconButtonFormat so that column shows icon buttons.
            table.prepareForRendering(pageContext);
            DataObjectList columnFormats = table.getColumnFormats();
            DictionaryData columnFormat = null;
            int childIndex = pageContext.findChildIndex(table, "prefswitcher");
            columnFormat = (DictionaryData) columnFormats.getItem(childIndex);
            columnFormat.put("columnDataFormat", "iconButtonFormat");
        }
        

    }

    /**
     * Procedure to handle form submissions for form elements in
     * a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processFormRequest(pageContext, webBean);
        OAApplicationModule myAM = pageContext.getRootApplicationModule();
        String searchAttr = pageContext.getParameter("SearchAttr");
        String searchVal = pageContext.getParameter("SearchVal");
        // Process the 'Go' event          
        if (pageContext.getParameter("Go") != null) {
            
          // Go only re-queries with the submitted search; nothing is saved or rolled back.
          Serializable[] searchArgs = { searchAttr, searchVal };
          myAM.invokeMethod("initSearchResults", searchArgs);
          // If the changes are commited, then refresh the table with the new changes
        } else if (pageContext.getParameter("Apply") != null) {
             String change_flag = "N";
             String l_userId = String.valueOf(pageContext.getUserId());
             String l_orgId = String.valueOf(pageContext.getRootRegionApplicationId());
             String l_respId = String.valueOf(pageContext.getResponsibilityId());
             String db_dftOrgId = pageContext.getParameter("dbOrgId");
             String dftOrgId = pageContext.getParameter("DefaultOrgId");

            // The profile is saved when the value changed or was cleared: "204" against "101"
            // saves "204"; null against "101" saves null; "" against null saves nothing; "101"
            // against "101" saves nothing.
            if((dftOrgId != null && !dftOrgId.equals("") || db_dftOrgId != null) &&
                   (dftOrgId == null || !dftOrgId.equals(db_dftOrgId))) {
               OADBTransactionImpl xaction = (OADBTransactionImpl)myAM.getOADBTransaction();
               AppsContext appsContext = xaction.getAppsContext();
               ProfileStore pfStore = appsContext.getProfileStore();
               pfStore.saveSpecificProfile("DEFAULT_ORG_ID",
                                            dftOrgId, "USER",l_userId,null);
               change_flag = "Y";
            }

            OAViewObjectImpl prefVO = (OAViewObjectImpl) myAM.findViewObject("PreferencesVO");
            // Unsaved row edits in PreferencesVO also count as a change, so the commit below runs
            // when either the profile or the rows changed.
            if(prefVO.isDirty()) change_flag = "Y";
 
            if("Y".equals(change_flag)) {
               myAM.getOADBTransaction().commit();
               // After the commit the profile name and results are reloaded with the current
               // search, and a confirmation message is shown only on this path.
               myAM.invokeMethod("initSpName", null);
               Serializable[] searchArgs = { searchAttr, searchVal };
               myAM.invokeMethod("initSearchResults", searchArgs);
               OAException message = new OAException("FND","FND_MO_PREF_UPDATE_CONF", null,OAException.CONFIRMATION, null);
               pageContext.putDialogMessage(message);
            }

          } else if (pageContext.getParameter("Cancel") != null) {
             // Cancel drops all pending changes and reloads the profile name and results with the
             // current search.
             myAM.getOADBTransaction().rollback();
             myAM.invokeMethod("initSpName", null);
             Serializable[] searchArgs = { searchAttr, searchVal };
             myAM.invokeMethod("initSearchResults", searchArgs);
         } else if(pageContext.getParameter("SetPref") != null) {
             String OrgId = pageContext.getParameter("DefaultOrgId");
             // SetPref and UnsetPref call the same applySelection method, told apart only by the
             // "S" or "U" argument.
             Serializable[] applyArgs = { "S" };
             String change_flag = (String)myAM.invokeMethod("applySelection", applyArgs);
         } else if(pageContext.getParameter("UnsetPref") !=null) {
             String OrgId = pageContext.getParameter("DefaultOrgId");
             Serializable[] applyArgs = { "U" };
             String change_flag = (String)myAM.invokeMethod("applySelection", applyArgs);
         }
             
    }
    
    public static final String RCS_ID=
    "$Header: MoSpPreferenceCO.java 120.2 2006/04/06 14:19:15 devuser3 noship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,"%packagename%");
}
