/*
 * Drives the advanced table of user-level values for one profile option. processRequest checks the
 * option and level flags. It then hides the table with a message, or makes its value columns
 * read-only, and it queries the user rows only if the view object has not run yet.
 * processFormRequest handles four posts in order: add row, delete request, the dialog's yes reply,
 * and Update. A delete request opens a confirmation dialog that posts back here with hidden form
 * parameters, and the yes branch reads them. The add, yes and Update branches forward to the
 * define page.
 */
package oracle.apps.fnd.profile.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.jbo.DMLException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;

public class FndProfileValueUserRNCO extends OAControllerImpl {
	
	public static final String RCS_ID = "$Header: FndProfileValueUserRNCO.java 120.5 2006/08/30 07:21:57 jdoe noship $";
	/**
	 * Initializing this field at class load passes the header string to
	 * VersionInfo.recordClassVersion.
	 */
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
	
    public FndProfileValueUserRNCO() {
    }

    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
		// Always remember to call the superclass
        super.processRequest(pageContext, webBean);
        
        OAApplicationModule am = pageContext.getApplicationModule(webBean);
        
        // If backward navigation was triggered in the parent UI event -
		// Return a dialog page
		if (pageContext.isBackNavigationFired(true))
	       	   pageContext.redirectToDialogPage(new OADialogPage(OAException.INFORMATION));
        
		// Check whether the user level is enabled and updateable
        OAAdvancedTableBean tableBean = (OAAdvancedTableBean)webBean;
        // The cast requires this controller to sit on an advanced table region. The table's name
        // is the only argument to both module checks.
        String tableRN = tableBean.getName(pageContext);
		Serializable[] param1={tableRN};
    	String chkEnabled = (String)am.invokeMethod("isEnabled",param1);
    	String chkUpdate = (String)am.invokeMethod("isUpdateable",param1);
    	
    	// The transaction must already hold "Enabled" here. A disabled option hides the table
    	// before the level result is considered.
    	if(am.getOADBTransaction().getValue("Enabled").equals("N")){
    		
    	    // Clearing the children and the footer leaves nothing in the table but the message, so
    	    // no row can be added.
    	    tableBean.clearIndexedChildren();
    	    tableBean.setFooter(null);
    	    OAException message = new OAException(
    		                "FND",
    		                "FA_PROFILE_NOT_ENABLED",
    		                null,
    	                OAException.CONFIRMATION,
    		                null);
    		            pageContext.putDialogMessage(message);    		
    		
    	}
    	else if(chkEnabled.equalsIgnoreCase("N") ){

        		// LEVEL_NAME is "User" here, without the trailing space that the delete messages
        		// use.
        		MessageToken[] tokens = {new MessageToken("LEVEL_NAME","User")};
		  	    	tableBean.clearIndexedChildren();
		  	    	tableBean.setFooter(null);

		            OAException message = new OAException("FND",
		            		"FA_PROFILE_LEVEL_NOT_ENABLED",
		            		tokens,
	        	          OAException.CONFIRMATION,
		            		null);
		            pageContext.putDialogMessage(message);    	
    
    	}
        else{
            // A non-updateable level keeps the rows visible. It hides the delete column, removes
            // the footer, and makes both value fields read-only, so the page cannot add, remove or
            // edit rows.
            if (chkUpdate.equalsIgnoreCase("N")){
                OAMessageLovInputBean UserLov = (OAMessageLovInputBean)tableBean.findChildRecursive("ProfileValueUserLov");
                OAMessageTextInputBean User = (OAMessageTextInputBean)tableBean.findChildRecursive("ProfileValueUser");
			    tableBean.findChildRecursive("UserValDelete").setRendered(false);
			    tableBean.setFooter(null);
			    UserLov.setReadOnly(true);
			    User.setReadOnly(true);
            }

        	String pid  = am.getOADBTransaction().getValue("FndProfileOptionId").toString();
			String aid  = am.getOADBTransaction().getValue("ApplicationId").toString();
			// The profile id is stored back as a String, matching what later toString calls
			// produce.
			am.getOADBTransaction().putValue("FndProfileOptionId", pid);
			Serializable[] param={pid,aid};
			// The user rows are queried only on the first render. After that,
			// FndProfileValueUserVO1 keeps whatever rows it already holds.
			if(!(am.findViewObject("FndProfileValueUserVO1").isExecuted())){
				// call the application module
				am.invokeMethod("queryUser",param);
			}
    	}
    }

    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processFormRequest(pageContext, webBean);
        
        OAApplicationModule am = pageContext.getApplicationModule(webBean);
        OAAdvancedTableBean tableBean = (OAAdvancedTableBean)webBean;
        
        String tableRN = tableBean.getName(pageContext);
        String pid  = am.getOADBTransaction().getValue("FndProfileOptionId").toString();
		String aid  = am.getOADBTransaction().getValue("ApplicationId").toString();    	
		// The table name comes first, so addRow receives the region name followed by the profile
		// and application ids.
		Serializable[] param={tableRN,pid,aid};
		
    	   // The add-row event is recognized only when the request's "source" equals this table's
    	   // name and "event" is "addRows". The forward that follows sets LevelId but no Create
    	   // flag.
    	   if(tableBean.getName(pageContext).equals(pageContext.getParameter("source")) && "addRows".equals(pageContext.getParameter("event")) ){
    		   //add a new row
    		   am.invokeMethod("addRow",param);
    		   HashMap pageParams = new HashMap(2);
	        	pageParams.put("FndProfileOptionName", pageContext.getParameter("FndProfileOptionName"));
	      	  	pageParams.put("FndProfileHierarchyType", pageContext.getParameter("FndProfileHierarchyType"));
	      	  	pageParams.put("ReadOnly",Boolean.FALSE);
	      	  	pageParams.put("LevelId","10004");
        	pageContext.forwardImmediately("FA_PROFILE_VALUE_DEFINE_PAGE",(byte) 0,null,pageParams,true,"Y");
    	   }
    	   
    	   // delete table row event
    	   else if (pageContext.getParameter("event")!=null && pageContext.getParameter("event").equals("delete")){  		   
    		// Get the parameters for this event
   	        String deleteProfileId = pageContext.getParameter("deleteProfileId");
   	        String deleteApplicationId = pageContext.getParameter("deleteApplicationId");
   	        String deleteLevelId= pageContext.getParameter("deleteLevelId");
   	        String deleteLevelValue = pageContext.getParameter("deleteLevelValue");
   			// Only the profile id is needed to fetch the display name. The other delete values
   			// travel on through the dialog's form parameters.
   			Serializable[] param1={deleteProfileId};
   			  	    			
   			// The returned name fills PROF_NAME and is also carried to the yes branch, so it is
   			// not fetched again there.
   			String profileName = (String)am.invokeMethod("initProfileData",param1);

   			// The level id and value are resolved to a display name, and the third element is
   			// passed as an empty string.
   			Serializable[] param2 = {deleteLevelId, deleteLevelValue,""};
   			 String levelValueName  =(String)am.invokeMethod("getLevelValueName", param2);

   			// Build the message tokens for the delete warning
   			MessageToken[] tokens = { new MessageToken("PROF_NAME",profileName),
   					                  new MessageToken("LEVEL_NAME","User "),
   					                  new MessageToken ("LEVEL_VAL", levelValueName)};
   			 OAException mainMessage =
		        new OAException("FND", "FA_PROFILE_VAL_DELETE", tokens);
   			 
   			 // The two empty strings passed here are the dialog's extra text fields.
   			 OADialogPage dialogPage =
				 new OADialogPage(OAException.WARNING, mainMessage, null, "", "");
   			//Get the confirmation message and set the options in the dialog page
   			String yes = pageContext.getMessage("FND", "FA_PROFILE_CAT_DELETE_YES", null);
   			String no = pageContext.getMessage("FND", "FA_PROFILE_CAT_DELETE_NO", null);
   			// The yes branch below tests for this button name. Because both buttons post back to
   			// this page, the same processFormRequest sees the reply.
   			dialogPage.setOkButtonItemName("DeleteYesButton");
   			dialogPage.setOkButtonToPost(true);
   			// A No reply posts without DeleteYesButton, so the delete is not performed.
   			dialogPage.setNoButtonToPost(true);
   			dialogPage.setPostToCallingPage(true);
   			dialogPage.setOkButtonLabel(yes);
   			dialogPage.setNoButtonLabel(no);
   			 
   			//Pass the parameters of the event to be deleted as a part of form Params
   			Hashtable formParams = new Hashtable(1);
   			formParams.put("deleteProfileId",deleteProfileId);
   			formParams.put("deleteApplicationId",deleteApplicationId);
   			formParams.put("deleteLevelId",deleteLevelId); 
   			formParams.put("deleteLevelValue",deleteLevelValue); 
   			formParams.put("profileName",profileName); 
   			formParams.put("levelValueName",levelValueName); 
   			dialogPage.setFormParameters(formParams);
   			pageContext.redirectToDialogPage(dialogPage);

    	   }
    	   else if(pageContext.getParameter("DeleteYesButton")!=null){
     		   // Get the parameters for this event
     	        String deleteProfileId = pageContext.getParameter("deleteProfileId");
     	        String deleteApplicationId = pageContext.getParameter("deleteApplicationId");
     	        String deleteLevelId= pageContext.getParameter("deleteLevelId");
     	        String deleteLevelValue = pageContext.getParameter("deleteLevelValue");
     			String profileName = pageContext.getParameter("profileName");
     			String levelValueName = pageContext.getParameter("levelValueName");
  	    		 
     			// The four ids from the dialog go to the module's delete, followed by an empty
     			// string.
     			Serializable[] deleteParam={deleteProfileId,deleteApplicationId,deleteLevelId,deleteLevelValue,""};
     		    am.invokeMethod("delete",deleteParam);
 		    	 
     				// The confirmation reuses the names carried through the dialog instead of
     				// calling the module again.
     				MessageToken[] tokens = { new MessageToken("PROF_NAME",profileName),
		                  new MessageToken("LEVEL_NAME","User "),
		                  new MessageToken ("LEVEL_VAL", levelValueName)};
     			 OAException message = new OAException("FND",
     					 "FA_PROFILE_VAL_DEL_CONFIRM",
     					 tokens,
                     OAException.INFORMATION,
 				null);
     			 pageContext.putDialogMessage(message);   	
     			HashMap pageParams = new HashMap(2);
 	        	pageParams.put("FndProfileOptionName", pageContext.getParameter("FndProfileOptionName"));
 	      	  	pageParams.put("FndProfileHierarchyType", pageContext.getParameter("FndProfileHierarchyType"));
 	      	  	pageParams.put("ReadOnly",Boolean.FALSE);
     			// This forward sets no LevelId, Create or ClearEntityCache, unlike the add and
     			// Update branches.
     			pageContext.forwardImmediately("FA_PROFILE_VALUE_DEFINE_PAGE",(byte) 0,null,pageParams,true,"Y");
     	   
    	   }

        else if(pageContext.getParameter("Update") != null)
        {
        	try {
        			// The current row is flagged read-only before the commit so the flag is saved
        			// in the same transaction. Only a failed database write ends in DUPLICATE_ROW.
        			am.findViewObject("FndProfileValueUserVO1").getCurrentRow().setAttribute("READ_ONLY","true");
        	        am.getTransaction().commit();
        	  } catch(OAException oe) {
        		  // An OAException, for example from setAttribute or commit, is rethrown as is,
        		  // with no rollback here.
        		  throw oe;
        	  } catch(DMLException e) {
        		  // The DMLException is logged at exception level through the page's diagnostics
        		  // before the rollback discards all pending changes.
        		  pageContext.writeDiagnostics(this, e.toString(), OAFwkConstants.EXCEPTION);
        		  am.getTransaction().rollback();
        		  throw new OAException("FND", "DUPLICATE_ROW");
        	  } catch(Exception e) {
        		  am.getTransaction().rollback();
        		  // Other failures are rolled back and rethrown wrapped in an OAException.
        		  throw OAException.wrapperException(e);
        	  }
        	// These are the same parameters as the site controller's Update branch, except that
        	// LevelId is "10004".
        	HashMap pageParams = new HashMap(2);
        	pageParams.put("FndProfileOptionName", pageContext.getParameter("FndProfileOptionName"));
      	  	pageParams.put("FndProfileHierarchyType", pageContext.getParameter("FndProfileHierarchyType"));
      	  	pageParams.put("ReadOnly",Boolean.FALSE);
      	  	pageParams.put("LevelId","10004");
      	  	pageParams.put("Create","Y");
      	  	pageParams.put("ClearEntityCache","Y");
        	pageContext.forwardImmediately("FA_PROFILE_VALUE_DEFINE_PAGE",(byte) 0,null,pageParams,true,"Y");
        }

    }
}
