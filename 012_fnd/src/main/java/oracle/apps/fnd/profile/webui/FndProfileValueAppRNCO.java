/*
 * Serves the application-level table of profile values on the define-profile-values page. On
 * render it asks the application module whether this level is enabled and updatable, reads the
 * profile-wide "Enabled" flag from the transaction, and then empties the table, makes it
 * read-only, or queries its rows. On a post it handles three actions: it adds a row, it deletes a
 * value in two passes (first a confirmation dialog, then the Yes button), and it commits an
 * update. It then forwards back to the define page. It relies on the transaction values
 * FndProfileOptionId, ApplicationId and Enabled, which FndProfileValueDefineCO.processRequest
 * stores.
 */
package oracle.apps.fnd.profile.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.jbo.DMLException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;

/**
 * *************************************************************
 * Application Region Controller Class for adding Application Level Values for
 * a Profile Option
 */
public class FndProfileValueAppRNCO extends OAControllerImpl
{

    public static final String RCS_ID =
            "$Header: FndProfileValueAppRNCO.java 120.4 2006/08/30 07:15:35 devuser noship $";
    /**
     * Evaluated when the class loads, so the header string above is registered with VersionInfo
     * once per class.
     */
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    public FndProfileValueAppRNCO()
    {
    }

    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        // The superclass runs first, so the framework has set up the region before this code
        // changes its children.
        super.processRequest(pageContext, webBean);
        OAApplicationModule am = pageContext.getApplicationModule(webBean);

        // Back-button navigation is sent to a framework dialog page instead of this table.
        if (pageContext.isBackNavigationFired(true))
            pageContext.redirectToDialogPage(new OADialogPage((byte)3));
               
                OAAdvancedTableBean tableBean = (OAAdvancedTableBean)webBean;
                // The region name is the only argument to isEnabled and isUpdateable, so the
                // application module answers for this level's region.
                String tableRN = tableBean.getName(pageContext);//eg Application 
                Serializable parameters[] = {tableRN};
                
                // Both results are later compared only with "N", case-insensitively, so any other
                // returned string counts as enabled or updatable.
                String chkEnabled = (String)am.invokeMethod("isEnabled", parameters);
                String chkUpdate = (String)am.invokeMethod("isUpdateable", parameters);
       
       // If Overal profile option is not enabled
                if(am.getOADBTransaction().getValue("Enabled").equals("N"))
        {
            // Removing the rows and the footer leaves only the dialog message on the region. The
            // profile-wide check comes before the level check, so a disabled profile shows
            // FA_PROFILE_NOT_ENABLED even when this level is disabled too.
            tableBean.clearIndexedChildren();
            tableBean.setFooter(null); 
            OAException message = new OAException("FND","FA_PROFILE_NOT_ENABLED", null, (byte)2,
                    null);
            pageContext.putDialogMessage(message);
        }
       // If the current leval is not enabled
        else if(chkEnabled.equalsIgnoreCase("N"))
        {
            // The LEVEL_NAME token fills the message with "App", the short form of this level.
            MessageToken[] tokens = {new MessageToken("LEVEL_NAME", "App")};
            tableBean.clearIndexedChildren();
            tableBean.setFooter(null); 
            OAException message = new OAException("FND","FA_PROFILE_LEVEL_NOT_ENABLED", tokens, (byte)2,
                    null);
            pageContext.putDialogMessage(message);
        }
        else
        {
        // If there is insufficient previliages to edit the profile option, disable the input fields
           if(chkUpdate.equalsIgnoreCase("N"))
           {
               // In read-only mode the LOV and text inputs still show their values but cannot be
               // edited, the delete control is not rendered and the footer is removed. Rows are
               // still queried below.
               OAMessageLovInputBean AppLov = (OAMessageLovInputBean)tableBean.findChildRecursive("ValueAppLov");
               OAMessageTextInputBean App = (OAMessageTextInputBean)tableBean.findChildRecursive("ValueApp");
               tableBean.findChildRecursive("AppValueDelete").setRendered(false);
               tableBean.setFooter(null);
               AppLov.setReadOnly(true);
               App.setReadOnly(true);
                
           }
           
        // Get the profile option id and application id and query the VO
        
        String pid = am.getOADBTransaction().getValue("FndProfileOptionId").toString();
        // Both ids come from the transaction, where the define page controller stored them from
        // its application module calls.
        String aid = am.getOADBTransaction().getValue("ApplicationId").toString();
        
        // The string form of the id is written back under the same key.
        am.getOADBTransaction().putValue("FndProfileOptionId", pid);
        
        parameters = new Serializable[] {pid,aid};
        
        // The view object is queried only if it has not run yet, so later renders in the same
        // transaction reuse the rows already loaded instead of querying again.
        if(!(am.findViewObject("FndProfileValueAppVO1").isExecuted()))
                
                am.invokeMethod("queryApp", parameters);
        
        }
        
    } // Process Request end
    
    // Process Form Request for enabling deleting/repopulation of already added application values
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormRequest(pageContext, webBean);
        OAApplicationModule am = pageContext.getApplicationModule(webBean);
                
        // The same profile and application ids are read on every post, whichever action follows.
        OAAdvancedTableBean tableBean = (OAAdvancedTableBean)webBean;
        String tableRN = tableBean.getName(pageContext); //tableRN = Application
        String pid = am.getOADBTransaction().getValue("FndProfileOptionId").toString();
        String aid = am.getOADBTransaction().getValue("ApplicationId").toString();
        
        // This array is passed as-is only to addRow. The delete and update branches build their
        // own arguments.
        Serializable parameters[] = {tableRN,pid,aid};
        
        //  If a new value is added
        if(tableBean.getName(pageContext).equals(pageContext.getParameter("source")) && "addRows".equals(pageContext.getParameter("event")))
        {   
           // Add is handled only when the posted source names this table, so add events from other
           // level regions are ignored. addRow receives the region name plus the profile and
           // application ids.
           am.invokeMethod("addRow", parameters); 
           HashMap pageParams = new HashMap(2);          
           pageParams.put("FndProfileOptionName",pageContext.getParameter("FndProfileOptionName")); 
           pageParams.put("FndProfileHierarchyType",pageContext.getParameter("FndProfileHierarchyType")); 
           pageParams.put("ReadOnly",Boolean.FALSE);
           // LevelId 10002 makes the define page select sub-tab index 1, the App case of its
           // switch, so the user returns to this region.
           pageParams.put("LevelId","10002");  
           
           // The true argument keeps the application module across the forward, so the row just
           // added is still there when the page renders again.
           pageContext.forwardImmediately("FA_PROFILE_VALUE_DEFINE_PAGE", (byte)0, null, pageParams, true, "Y");

        }
        // Delete a value
        else if (pageContext.getParameter("event") != null && pageContext.getParameter("event").equals("delete")) {
                // In the first delete pass the key values come from the posted event parameters.
                String deleteProfileId = pageContext.getParameter("deleteProfileId");
                String deleteApplicationId = pageContext.getParameter("deleteApplicationId");
            String deleteLevelId = pageContext.getParameter("deleteLevelId");
                String deleteLevelValue = pageContext.getParameter("deleteLevelValue");
                Serializable deleteParam[] = { deleteProfileId, deleteApplicationId, deleteLevelId,
                                            deleteLevelValue, "" };
                
                // Get the name of the profile option and the value of the current application for the dialog message
                parameters = new Serializable[] {deleteProfileId};
                // initProfileData is given the profile id and returns the name used in the
                // message. The define page passes it the option name instead.
                String profileName = (String)am.invokeMethod("initProfileData", parameters);
                parameters = new Serializable[] {deleteLevelId,deleteLevelValue,""};
                // The level id and level value are turned into a display name for the LEVEL_VAL
                // token. The third argument is empty.
                String levelValueName  = (String)am.invokeMethod("getLevelValueName", parameters);
                
                MessageToken[] tokens = {new MessageToken("PROF_NAME", profileName),new MessageToken("LEVEL_NAME", "Application "), new MessageToken("LEVEL_VAL", levelValueName)};
                
                OAException mainMessage = new OAException("FND","FA_PROFILE_VAL_DELETE",tokens);
                // The dialog posts both buttons back to this page, so the second pass arrives in
                // this method. DeleteYesButton is the parameter the next branch looks for.
                OADialogPage dialogPage = new OADialogPage((byte)1, mainMessage, null, "", "");
                String yes = pageContext.getMessage("FND", "FA_PROFILE_CAT_DELETE_YES", null);
                String no = pageContext.getMessage("FND", "FA_PROFILE_CAT_DELETE_NO", null);
                dialogPage.setOkButtonItemName("DeleteYesButton");
                dialogPage.setOkButtonToPost(true);
                dialogPage.setNoButtonToPost(true);
                dialogPage.setPostToCallingPage(true);
                dialogPage.setOkButtonLabel(yes);
                dialogPage.setNoButtonLabel(no);
                
                // The keys and both display names travel through the dialog as form parameters, so
                // the Yes pass needs no new lookup. Hashtable rejects null values, so all six
                // values must be present.
                Hashtable formParams = new Hashtable(1);
                formParams.put("deleteProfileId", deleteProfileId);
                formParams.put("deleteApplicationId", deleteApplicationId);
                formParams.put("deleteLevelId", deleteLevelId);
                formParams.put("deleteLevelValue", deleteLevelValue);
                formParams.put("profileName",profileName);
                formParams.put("levelValueName",levelValueName);

                dialogPage.setFormParameters(formParams);
                pageContext.redirectToDialogPage(dialogPage);
            }
        
        // Go Ahead with actually deleting Yes button clicked
        else if (pageContext.getParameter("DeleteYesButton") != null) {
                // In the second pass, after Yes is clicked, all values are read back from the
                // dialog's form parameters.
                String deleteProfileId = pageContext.getParameter("deleteProfileId");
                String deleteApplicationId = pageContext.getParameter("deleteApplicationId");
                String deleteLevelId = pageContext.getParameter("deleteLevelId");
                String deleteLevelValue = pageContext.getParameter("deleteLevelValue");
                String profileName = pageContext.getParameter("profileName");
                String levelValueName = pageContext.getParameter("levelValueName");
                Serializable deleteParam[] = { deleteProfileId, deleteApplicationId, deleteLevelId,
                                            deleteLevelValue, "" };
                // delete gets five values: the profile id, application id, level id and level
                // value, plus a trailing empty string.
                am.invokeMethod("delete", deleteParam);

                MessageToken[] tokens = { new MessageToken("PROF_NAME", profileName),new MessageToken("LEVEL_NAME", "Application "), new MessageToken("LEVEL_VAL", levelValueName)};
                OAException message = new OAException("FND","FA_PROFILE_VAL_DEL_CONFIRM",tokens,(byte)3,null);               
                pageContext.putDialogMessage(message);
                
                // No LevelId is passed, so the define page leaves the sub-tab selection as it is.
                HashMap pageParams = new HashMap(2);          
                pageParams.put("FndProfileOptionName",pageContext.getParameter("FndProfileOptionName")); 
                pageParams.put("FndProfileHierarchyType",pageContext.getParameter("FndProfileHierarchyType")); 
                pageParams.put("ReadOnly",Boolean.FALSE);  
                pageContext.forwardImmediately("FA_PROFILE_VALUE_DEFINE_PAGE", (byte)0, null, pageParams, true, "Y");

            }
        else if(pageContext.getParameter("Update") != null)
        {  
            try
            {
            // The current row of the application-level view object is marked READ_ONLY before the
            // commit, so the change is saved in the same transaction.
            am.findViewObject("FndProfileValueAppVO1").getCurrentRow().setAttribute("READ_ONLY","true");
            am.getTransaction().commit();
            }
            catch(DMLException e)
            {
                e.printStackTrace();
                // A DMLException is reported as DUPLICATE_ROW after the rollback. The rollback
                // undoes the pending changes before the error reaches the page.
                am.getTransaction().rollback();
                throw new  OAException("FND","DUPLICATE_ROW");
            }
            catch(Exception e)
            {
                e.printStackTrace();
                am.getTransaction().rollback();
                // Any other failure is also rolled back, and the original exception is wrapped.
                throw OAException.wrapperException(e);
            }
           
            HashMap pageParams = new HashMap(2);          
            pageParams.put("FndProfileOptionName",pageContext.getParameter("FndProfileOptionName")); 
            pageParams.put("FndProfileHierarchyType",pageContext.getParameter("FndProfileHierarchyType")); 
            pageParams.put("ReadOnly",Boolean.FALSE);
        	pageParams.put("LevelId","10002");
            // Create=Y makes the define page show its saved message. LevelId 10002 reselects the
            // App sub-tab, and ClearEntityCache is passed along for the page to forward on Cancel.
            pageParams.put("Create","Y"); 
            pageParams.put("ClearEntityCache","Y");            
            pageContext.forwardImmediately("FA_PROFILE_VALUE_DEFINE_PAGE", (byte)0, null, pageParams, true, "Y");
        }
        
        
        
    } // process Form Request

}
