/*
 * Drives the cache component summary page. Each render first rolls back and ends any open
 * CreateCacheCompTxn unit, caps the summary fetch and clears the view object caches. On post,
 * deletion takes two requests: a warning dialog carrying the component's IDs posts back here, and
 * the DeleteYesButton request then calls deleteCacheComponent and reports the result. Other posts
 * reinitialise a render-property view object on a timeout event or forward to the create page.
 */
package oracle.apps.fnd.cache.webui;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.TransactionUnitHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.jbo.ViewObject;

public class CacheComponentSummaryPGCO extends OAControllerImpl {
	public static final String RCS_ID = "$Header: CacheComponentSummaryPGCO.java 120.1 2005/10/06 06:22:51 jdoe noship $";

	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"%packagename%") ;

	/**
	 * Layout and page setup logic for a region.
	 * 
	 * @param pageContext the current OA page context
	 * @param webBean the web bean corresponding to the region
	 */
	public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
		super.processRequest(pageContext, webBean);

			OAApplicationModule am = pageContext.getApplicationModule(webBean);

			//Clearing the transaction if any
			if (TransactionUnitHelper.isTransactionUnitInProgress(pageContext, 
                                                              "CreateCacheCompTxn", 
                                                              false) == true){
				am.invokeMethod("rollBackTransaction");
				TransactionUnitHelper.endTransactionUnit(pageContext, 
                                         "CreateCacheCompTxn");
			}

            //Setting MaxFetchSize
	      	ViewObject CacheComponentSummaryVO = am.findViewObject("CacheComponentSummaryVO");
	      	// At most 2000 rows are fetched into the summary view object, however many match.
	      	CacheComponentSummaryVO.setMaxFetchSize(2000);
			
			//Clearing the VO caches
			am.clearVOCaches(null, true);

	}

	/**
	 * Procedure to handle form submissions for form elements in
	 * a region.
	 * 
	 * @param pageContext the current OA page context
	 * @param webBean the web bean corresponding to the region
	 */
	public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
		super.processFormRequest(pageContext, webBean);

			OAApplicationModule am = pageContext.getApplicationModule(webBean);
			
			String eventName = pageContext.getParameter("event");
			String source = pageContext.getParameter("source");
			OAQueryBean QueryBean = (OAQueryBean)webBean.findIndexedChildRecursive("CacheSummaryQueryRN");			
            
			// The checks below are separate ifs rather than an else-if chain, so one request can
			// pass through more than one branch.
			if (("Timeout".equals(eventName))&&("TimeoutTyp".equals(source))){			
				Serializable[] params = {"True"};
				am.invokeMethod("initRenderPorpertyVO", params);		
			}
			
			
			if (pageContext.getParameter("CreateComp") != null){
				pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/cache/webui/CreateCacheComponentPG",
                               null,
                               (byte) 0,
                               "",
                               null,
                               true, 
                               "Y", 
                               (byte) 0);
			}


			if (("Delete".equals(eventName))&&("Delete".equals(source))) {
				// Key and IDs arrive URL-encoded with the fired event and are decoded first; the
				// key fills the COMPONENT_KEY token in the warning, and all three travel on as
				// dialog form parameters.
				String ComponentKey = OAUrl.decode(pageContext, 
                                              (String)pageContext.getParameter("DeletedComponentKey"));

				String CaCompId = OAUrl.decode(pageContext,(String)pageContext.getParameter("DeletedCaCompId"));
				
				String AppId = OAUrl.decode(pageContext,(String)pageContext.getParameter("DeletedAppID"));

				//Update confirm page.  with the component key
				MessageToken[] tokens = {new MessageToken("COMPONENT_KEY",ComponentKey )};
                OAException mainMessage = new OAException("FND","FND_CACHE_COMP_DELETE_WARN",tokens);

				
				// The dialog does not delete anything itself: with setPostToCallingPage, its Yes
				// post comes back to this controller named DeleteYesButton, which the block below
				// waits for.
				OADialogPage dialogPage = new OADialogPage((byte) 1, mainMessage, null, "", "");

					String yes = pageContext.getMessage("FND","FND_DIALOG_YES",null);
					String no = pageContext.getMessage("FND","FND_DIALOG_NO",null);

					// Set the name of this button to be DeleteYesButton

					dialogPage.setOkButtonItemName("DeleteYesButton");
					dialogPage.setOkButtonToPost(true);

					dialogPage.setNoButtonToPost(true);
					dialogPage.setPostToCallingPage(true);

					dialogPage.setOkButtonLabel(yes);
					dialogPage.setNoButtonLabel(no);

					// These entries return as plain request parameters on the Yes post, which is
					// how the next request knows which component to delete; the capacity of 1 only
					// sizes the table.
					Hashtable formParams = new Hashtable(1);
					formParams.put("AppID",AppId);
					formParams.put("ComponentKey",ComponentKey);
					formParams.put("CaCompId",CaCompId);
					    					    
					
				 	dialogPage.setFormParameters(formParams);

					pageContext.redirectToDialogPage(dialogPage);


			  } 

		if (pageContext.getParameter("DeleteYesButton") != null){
			
			String CaCompId = pageContext.getParameter("CaCompId");
			String ComponentKey = pageContext.getParameter("ComponentKey");
									
			Serializable[] parameters = {CaCompId};
			
			// The Boolean result picks the message: true gives the delete confirmation and false
			// the error text, both naming the component key.
			boolean rowRemoved = ((Boolean)am.invokeMethod("deleteCacheComponent", 
                                                  parameters)).booleanValue();
												  			
			//Opening a Dialog to tell the user about the deletion.

			MessageToken[] tokens = {new MessageToken("COMPONENT_KEY",ComponentKey )};
			OAException message = null;
			
			if(rowRemoved){
				message = new OAException("FND","FND_CACHE_COMP_DELETE_CONFIRM",tokens,(byte) 3,null);
						
			} else{
			    message = new OAException("FND","FND_CACHE_COMP_DELETE_BB_ERROR",tokens,(byte) 1,null);
			}
			pageContext.putDialogMessage(message);
			// Clearing the caches again makes the next query of the summary reflect the removal.
			am.clearVOCaches(null, true);

		}




	}

}
