/*
 * Drives the page that defines profile values. On render it loads the profile through the
 * application module and titles the page with its name. It stores the profile id, application id
 * and enabled flag in the transaction, where the level-region controllers read them. It then shows
 * or clears the saved message, applies read-only mode, hides sub-tabs according to the hierarchy
 * type, and reselects the sub-tab named by LevelId. On a post, Cancel rolls back and forwards to
 * the profile summary page, and the Create and LevelId parameters are cleared so they do not
 * affect the next render.
 */
package oracle.apps.fnd.profile.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASubTabLayoutBean;

/**
 * *************************************************************
 * Controller Class for Define Profile Values Define Page
 */
public class FndProfileValueDefineCO extends OAControllerImpl
{
   
    public static final String RCS_ID =
            "$Header: FndProfileValueDefineCO.java 120.5 2006/08/30 07:22:35 devuser noship $";
    /**
     * Registers the header string with VersionInfo when the class loads.
     */
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    public FndProfileValueDefineCO()
    {
    }

    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);
        OAPageLayoutBean pageLayout = pageContext.getPageLayoutBean();
        OAApplicationModule am = pageContext.getApplicationModule(webBean);       
        // The option name passed in the request is handed to initProfileData, which returns the
        // display name used in the window title and page title.
        String profileOptionName = pageContext.getParameter("FndProfileOptionName");
         // level_val_upd=FALSE => New mode
         // level_val_upd=TRUE  => Edit mode
        String level_val_upd = "false";
        
        Serializable parameters[] = {profileOptionName};
        // This call must come before the id getters below, because they are read from the
        // application module after it has loaded this profile.
        String profileName = (String)am.invokeMethod("initProfileData", parameters);
        pageLayout.setWindowTitle("Define Profile Values:"+profileName);
        pageLayout.setTitle("Define Profile Values:"+profileName);
        
       // get the profile option id from the AM
        String profileId = (String)am.invokeMethod("getProfileOptionId");
        String applicationId = (String)am.invokeMethod("getApplicationId");
        // Storing the ids in the transaction lets region controllers such as
        // FndProfileValueAppRNCO read them without their own lookup.
        am.getOADBTransaction().putValue("FndProfileOptionId", profileId);
        am.getOADBTransaction().putValue("ApplicationId", applicationId);
        
        parameters = new Serializable[] {profileId,level_val_upd};
        // level_val_upd is "false", which the comment above calls new mode, so initViewVO is
        // always called in new mode here.
        am.invokeMethod("initViewVO", parameters);
        String profileEnabled = (String)am.invokeMethod("isProfileEnabled");
        // Region controllers test this value against "N" to empty their tables when the profile is
        // disabled.
        am.getOADBTransaction().putValue("Enabled", profileEnabled);        
       
        
        // Get the OASubTabLayout Bean to enable/disable sub tabs depending on the SystemHierarchy Level UserChoice or Overall profile option hierarchy level
        OASubTabLayoutBean subtabBean = (OASubTabLayoutBean) webBean.findChildRecursive("FndProfileValueSubTabRN");

        
        // Show an error dialog if back navigation is fired
        if (pageContext.isBackNavigationFired(true))
                pageContext.redirectToDialogPage(new OADialogPage((byte)3));
        
        // Show Profile value Saved Messege
        if (pageContext.getParameter("Create") != null)
        {  
            // Create is set by a region controller after a successful update. Earlier messages are
            // cleared so only HE_SAVED is shown.
            pageContext.removeDialogMessages();           
            OAException message = new OAException("FND","HE_SAVED",null,(byte)3,null);
            pageContext.putDialogMessage(message);         
            
            
        }
        else
        {
            // Without Create, any leftover dialog messages are cleared too.
            pageContext.removeDialogMessages();
        }
        
        // Make the region reaoly if ReadOnly = True is passed in the url
        if (pageContext.getParameter("ReadOnly").equalsIgnoreCase("True"))
                am.invokeMethod("setReadOnly");
        
        // Adjust sub tab depending on the sytem hierarchy level choosen 
        // Server User hierarchy without app resp user
        if (pageContext.getParameter("FndProfileHierarchyType").equalsIgnoreCase("Server"))
        {
            // ReadOnly and FndProfileHierarchyType are both dereferenced without null checks, so
            // every request to this page must carry them. Both comparisons ignore case.
            subtabBean.hideSubTab(1, true);
            subtabBean.hideSubTab(3, true);
            subtabBean.hideSubTab(4, true);
            subtabBean.hideSubTab(5, true);
        }
        
        // Organization Hierarchy
        else if (pageContext.getParameter("FndProfileHierarchyType").equalsIgnoreCase("Org"))
        {
            subtabBean.hideSubTab(1, true);
            subtabBean.hideSubTab(2, true);
            subtabBean.hideSubTab(3, true);
            subtabBean.hideSubTab(5, true);
        }
        
        // Server User hierarchy with app resp user
        else if (pageContext.getParameter("FndProfileHierarchyType").equalsIgnoreCase("ServResp"))
        {
            subtabBean.hideSubTab(1, true);
            subtabBean.hideSubTab(2, true);
            subtabBean.hideSubTab(3, true);
            subtabBean.hideSubTab(4, true);                
        }
        
        // Full hierarchy
        else
        {
           // Any hierarchy type other than Server, Org or ServResp takes this branch, which hides
           // sub-tabs 2, 4 and 5.
           subtabBean.hideSubTab(2, true);
		   subtabBean.hideSubTab(4, true);
           subtabBean.hideSubTab(5, true);
        }
        
        // When Profile value is saved then go to the same region again
        String levelId;
        // Get the tab which was opened in the previous page
         if ((levelId = pageContext.getParameter("LevelId")) != null)
         {
                // LevelId must be numeric or parseInt throws. A number with no case leaves the
                // selection unchanged, for example LevelId 10002 selects index 1, while 10008
                // selects nothing.
                int level = Integer.parseInt(levelId);
                //Open the previously selected sub tab by index
                switch (level)
                {
                case 10001: // Site       
                  subtabBean.setSelectedIndex(pageContext,0);
                  break;
                case 10002: // App
                    subtabBean.setSelectedIndex(pageContext,1);
                   break;
                case 10003: // Resp
                    subtabBean.setSelectedIndex(pageContext,3);
                   break;
                case 10004: // User
                    // Sub-tab indexes do not follow level order, for example User is 10004 but
                    // index 6.
                    subtabBean.setSelectedIndex(pageContext,6);
                   break;
                case 10005: // Org
                   subtabBean.setSelectedIndex( pageContext,2);
                   break;                   
                case 10006: // Server
                    subtabBean.setSelectedIndex( pageContext,4);
                   break;
                case 10007: // Server+Resp
                    subtabBean.setSelectedIndex(pageContext,5);
                   break;                 
                }
         } // subtab if end         
    }

    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormRequest(pageContext, webBean);
        // The root application module is used here, while processFormData uses the module of the
        // web bean.
        OAApplicationModule am = pageContext.getRootApplicationModule();
        
        if (pageContext.getParameter("Cancel") != null)
        {
                // The rollback discards pending value changes before leaving. ClearEntityCache is
                // passed as received, and it may be null.
                am.getTransaction().rollback();
                String     ClearEntityCache = pageContext.getParameter("ClearEntityCache");
                HashMap pageParams = new HashMap(1);
                pageParams.put("ClearEntityCache",ClearEntityCache);               
                // The true argument keeps the application module across the forward.
                pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/profile/webui/FndProfileSummaryPG", null,(byte)0, null, pageParams, true, "N");
                
        }
       
        if (pageContext.getParameter("Update") == null)
        {
               // Create survives only on an Update post, so the saved message appears once and not
               // on later posts.
               pageContext.removeParameter("Create");
        }
        
        // LevelId is removed on every post, so the sub-tab is reselected only when a forward
        // supplies it again.
        pageContext.removeParameter("LevelId");
    }
    
    public void processFormData(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormData(pageContext, webBean);
        OAApplicationModule am = pageContext.getApplicationModule(webBean);

        
        // Cancel is also checked here. The framework calls processFormData before
        // processFormRequest for the same post, so the rollback and forward can happen before any
        // request-stage handling.
        if (pageContext.getParameter("Cancel") != null)
        {
                am.getTransaction().rollback();        
                String     ClearEntityCache = pageContext.getParameter("ClearEntityCache");
                HashMap pageParams = new HashMap(1);
                pageParams.put("ClearEntityCache",ClearEntityCache);              
                pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/profile/webui/FndProfileSummaryPG", null,(byte)0, null, pageParams, true, "N");
        }

    
    }

}
