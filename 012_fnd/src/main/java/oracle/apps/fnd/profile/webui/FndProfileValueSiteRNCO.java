/*
 * Drives the region that shows and edits the site-level value of one profile option. On render,
 * processRequest reads the "Enabled", "FndProfileOptionId" and "ApplicationId" values that the
 * transaction holds. It then either empties the region and posts a message, or queries the site
 * row through the application module. On a post that carries "Update", the framework runs
 * processFormData first, which hands the ids to the module's siteNewRow. processFormRequest then
 * commits and forwards to the define page.
 */
package oracle.apps.fnd.profile.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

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

public class FndProfileValueSiteRNCO extends OAControllerImpl {
	
	public static final String RCS_ID = "$Header: FndProfileValueSiteRNCO.java 120.3 2006/08/30 07:14:46 jdoe noship $";
	/**
	 * Initializing this field at class load passes the header string to
	 * VersionInfo.recordClassVersion; the field only keeps the returned flag.
	 */
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
	
    public FndProfileValueSiteRNCO() {
    }

    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
		// Always remember to call the superclass
        super.processRequest(pageContext, webBean);
        
        // Every query, check and transaction value in this method goes through this application
        // module.
        OAApplicationModule am = pageContext.getApplicationModule(webBean);
        
        // If backward navigation was triggered in the parent UI event -
		// Return a dialog page
		if (pageContext.isBackNavigationFired(true))
	       	   pageContext.redirectToDialogPage(new OADialogPage(OAException.INFORMATION));
        
		// Check whether the site level is enabled and updateable
        String tableRN = "";
		// Both checks get the same one-element array holding an empty region name, and each result
		// is compared below without regard to case.
		Serializable[] param1={tableRN};
    	String chkEnabled = (String)am.invokeMethod("isEnabled",param1);
    	String chkUpdate = (String)am.invokeMethod("isUpdateable",param1);  

    	
    	// The transaction must already hold "Enabled" when the region renders. This test comes
    	// before the level check, so a disabled option hides the region even when the site level
    	// is enabled.
    	if(am.getOADBTransaction().getValue("Enabled").equals("N")){
    		
    	   // Removing the indexed children leaves the region empty, so the page shows only the
    	   // confirmation message.
    	   webBean.clearIndexedChildren();
    	    	OAException message = new OAException(
    		                "FND",
    		                "FA_PROFILE_NOT_ENABLED",
    		                null,
    	                OAException.CONFIRMATION,
    		                null);
    		            pageContext.putDialogMessage(message);  	
    	
    	
    	}
    	else if(chkEnabled.equalsIgnoreCase("N") ){

    	   
        		// The message's LEVEL_NAME token is filled with "Site" for this region.
        		MessageToken[] tokens = {new MessageToken("LEVEL_NAME","Site")};
       	    	webBean.clearIndexedChildren();
       	    	OAException message = new OAException("FND",
       		                "FA_PROFILE_LEVEL_NOT_ENABLED",
       		                tokens, 
       	                OAException.CONFIRMATION,
       		                null);
       		            pageContext.putDialogMessage(message);      	    	
    
    	}
        else{
            // An enabled but non-updateable level still runs the query below, so the value is
            // shown; only the LOV and text field become read-only.
            if (chkUpdate.equalsIgnoreCase("N")){
                OAMessageLovInputBean SiteLov = (OAMessageLovInputBean)webBean.findChildRecursive("SiteLov");
                OAMessageTextInputBean Site = (OAMessageTextInputBean)webBean.findChildRecursive("Site");
			    SiteLov.setReadOnly(true);
			    Site.setReadOnly(true);
            }    
        	// Calling toString requires both ids to be set earlier in the transaction. The profile
        	// id is written back as a String, so later reads get the string form.
        	String pid  = am.getOADBTransaction().getValue("FndProfileOptionId").toString();
			String aid  = am.getOADBTransaction().getValue("ApplicationId").toString();      	
			am.getOADBTransaction().putValue("FndProfileOptionId", pid);
			Serializable[] param={pid,aid};
			// query the Site level
	    	am.invokeMethod("querySite",param);
    	}
    }

    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processFormRequest(pageContext, webBean);
        
        OAApplicationModule am = pageContext.getApplicationModule(webBean);
        String pid  = am.getOADBTransaction().getValue("FndProfileOptionId").toString();
		String aid  = am.getOADBTransaction().getValue("ApplicationId").toString();
		Serializable[] param={pid,aid};

        // Any value of the "Update" parameter, even an empty one, takes this branch.
        if(pageContext.getParameter("Update") != null)
        {
        	try {
        		// Only a failed database write is reported as DUPLICATE_ROW. The forward below runs
        		// only after a successful commit.
        		am.getTransaction().commit();
        	  } catch(DMLException e) {
        		  e.printStackTrace();
        		  // Rolling back discards every pending change, including whatever siteNewRow
        		  // added during processFormData, before the error reaches the page.
        		  am.getTransaction().rollback();
        		  throw new OAException("FND", "DUPLICATE_ROW");
        	  } catch(Exception e) {
        		  e.printStackTrace();
        		  am.getTransaction().rollback();
        		  // Any other failure is rolled back the same way and rethrown wrapped in an
        		  // OAException.
        		  throw OAException.wrapperException(e);
        	  }
        	// The option name and hierarchy type are copied from the request. The other four
        	// entries are fixed, with LevelId "10001" for this region.
        	HashMap pageParams = new HashMap(2);
        	pageParams.put("FndProfileOptionName", pageContext.getParameter("FndProfileOptionName"));
      	  	pageParams.put("FndProfileHierarchyType", pageContext.getParameter("FndProfileHierarchyType"));
      	  	pageParams.put("ReadOnly",Boolean.FALSE);
      	  	pageParams.put("LevelId","10001");
      	    pageParams.put("Create","Y");
      	  	pageParams.put("ClearEntityCache","Y");
        	// The true argument keeps the application module, so the define page works with the
        	// same module state.
        	pageContext.forwardImmediately("FA_PROFILE_VALUE_DEFINE_PAGE",(byte) 0,null,pageParams,true,"Y");
        }

    }

    /**
     * On an Update post this runs before processFormRequest, so the module's siteNewRow has been
     * called by the time the commit happens.
     */
    public void processFormData(OAPageContext pageContext, OAWebBean webBean) {
    	super.processFormData(pageContext, webBean);
    	
        OAApplicationModule am = pageContext.getApplicationModule(webBean);
        String pid  = am.getOADBTransaction().getValue("FndProfileOptionId").toString();
		String aid  = am.getOADBTransaction().getValue("ApplicationId").toString();		
		Serializable[] param={pid,aid};

        if(pageContext.getParameter("Update") != null)
        {
        		am.invokeMethod("siteNewRow",param);      	
        		}
    }

}
