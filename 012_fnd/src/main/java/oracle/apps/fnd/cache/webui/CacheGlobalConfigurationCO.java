/*
 * Runs the global cache configuration page through post-and-confirm round trips. On render, the
 * caches are cleared, the two component count queries are reinitialised, and the current global
 * idle time is shown in minutes with statistics collection set to ENABLE_NO_CHANGE. On post, each
 * action raises a warning dialog that posts back here, and on the next request the name of its OK
 * button selects the change to apply through CacheManager or the application module. Any applied
 * change ends with a confirmation message and a forward to this page.
 */
package oracle.apps.fnd.cache.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.jtf.cache.CacheManager;

public class CacheGlobalConfigurationCO extends OAControllerImpl {
	public static final String RCS_ID = "$Header: CacheGlobalConfigurationCO.java 120.1 2005/08/29 11:35:46 jdoe noship $";

	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"%packagename%") ;

	/**
	 * Layout and page setup logic for a region.
	 * 
	 * @param pageContext the current OA page context
	 * @param webBean the web bean corresponding to the region
	 */
	public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
		super.processRequest(pageContext, webBean);

			OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getApplicationModule(webBean);
			// Caches are cleared before the count queries are reinitialised, so the counts are
			// read fresh on every render, including the one after an applied change.
			am.clearVOCaches(null, true);

			am.invokeMethod("initTotalStatEnabledCacheComponentsCountVOQuery");
			am.invokeMethod("initTotalCacheComponentsCountVOQuery");

			OAMessageChoiceBean statisticsCollection = (OAMessageChoiceBean)webBean.findChildRecursive("StatisticsCollection");
			// With no blank entry the list starts on ENABLE_NO_CHANGE, so a Submit that leaves it
			// untouched leaves statistics collection alone.
			statisticsCollection.setAllowBlankValue(false);
			statisticsCollection.setSelectionValue(pageContext, 
                                           "ENABLE_NO_CHANGE");
			


			OAMessageChoiceBean idleTime = (OAMessageChoiceBean)webBean.findChildRecursive("IdleTime");
			idleTime.setAllowBlankValue(false);
			// CacheManager holds the idle time in seconds and the list shows minutes; integer
			// division drops the remainder, so 900 seconds shows as 15 and 90 seconds as 1.
			idleTime.setValue(pageContext, 
                      new Integer(CacheManager.getGlobalIdleTime()/60));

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

			OAException confirmMessage = null;
			boolean pageDirty = false;
			boolean globalIdleTimeChanged = false;
			boolean globalConfigChanged = false;

			OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getApplicationModule(webBean);
			HashMap params = new HashMap();
			String fromPG = pageContext.getParameter("FromPG");
			// If there is no value for FromPG, the current page name is used
			if(fromPG == null) fromPG = "FND_CACHE_GLOBAL_CONFIG_PG";
			params.put("FromPG",fromPG); 
					 
			// This check is outside the else-if chain: idleTimeValue returns as a form parameter
			// from a Submit dialog, so on that dialog's OK post the new idle time is applied
			// together with the branch the OK name selects. A post from the GlobalIdleTimeChangeNO
			// button skips it. Minutes are stored as seconds, e.g. 15 becomes 900.
			if(pageContext.getParameter("idleTimeValue") != null && pageContext.getParameter("GlobalIdleTimeChangeNO") == null){				                   
				String idleTimeValue = (String)pageContext.getParameter("idleTimeValue");
				CacheManager.setGlobalIdleTime(Integer.parseInt(idleTimeValue) * 60);
				globalConfigChanged = true; 
				confirmMessage = new OAException("FND","FND_CACHE_CONFIG_UPD_CONFIRM",null,(byte) 3,null);	
			}

			// Clearing the cache and clearing statistics each take two requests: the first raises
			// a warning, and the branch for GloabalClearCacheOK or GloabalClearStatsOK applies it.
			if(pageContext.getParameter("ClearCache") != null){								
				OAException mainMessage = new OAException("FND","FND_CACHE_GLOBAL_CLEAR_WARN");
				OADialogPage dialogPage = new OADialogPage((byte) 1, mainMessage, null, "", "");
				dialogPage.setOkButtonItemName("GloabalClearCacheOK");
				dialogPage.setOkButtonToPost(true);
				dialogPage.setNoButtonToPost(true);
				dialogPage.setPostToCallingPage(true);
				pageContext.redirectToDialogPage(dialogPage);								
			}
			else if(pageContext.getParameter("GloabalClearCacheOK") != null){
					am.invokeMethod("globalClearCache");
					globalConfigChanged = true;					
					confirmMessage = new OAException("FND","FND_CACHE_GLOBAL_CLEAR_CONFIRM",null,(byte) 3,null);					
			}
			else if(pageContext.getParameter("ClearStatistics") != null){
				OAException mainMessage = new OAException("FND","FND_CACHE_GLBL_CLEAR_STAT_WARN");				
				OADialogPage dialogPage = new OADialogPage((byte) 1, mainMessage, null, "", "");
				dialogPage.setOkButtonItemName("GloabalClearStatsOK");
				dialogPage.setOkButtonToPost(true);
				dialogPage.setNoButtonToPost(true);
				dialogPage.setPostToCallingPage(true);
				pageContext.redirectToDialogPage(dialogPage);
			}
		    else if(pageContext.getParameter("GloabalClearStatsOK") != null){
					am.invokeMethod("flushStats");									
				    am.invokeMethod("globalClearStats");
					globalConfigChanged = true;					
					confirmMessage = new OAException("FND","FND_CACHE_GLBL_CLR_STAT_CONFRM",null,(byte) 3,null);
			}		                   
			else if (pageContext.getParameter("Submit") != null)
			{								
				OAMessageChoiceBean idleTime = (OAMessageChoiceBean)webBean.findChildRecursive("IdleTime");
				// The chosen minutes are compared with the stored seconds divided by 60; any
				// difference marks the page dirty and flags an idle time change.
				int idleTimeValue = Integer.parseInt(idleTime.getValue(pageContext).toString());
				if((CacheManager.getGlobalIdleTime()/60) != idleTimeValue)
				{
					pageDirty = true;
					globalIdleTimeChanged = true;
				}
				OAException mainMessage = null;
				OADialogPage dialogPage = null;
				MessageToken[] tokens = { new MessageToken("IDLE_TIME_VALUE",(idleTimeValue+""))};					
				String statsCollectionValue = pageContext.getParameter("StatisticsCollection");				

				// A null or ENABLE_NO_CHANGE value takes the else path, where only an idle time
				// change raises a dialog; with neither change pageDirty stays false and no dialog
				// is sent.
				if(statsCollectionValue != null && !"ENABLE_NO_CHANGE".equals(statsCollectionValue))
				{
					pageDirty = true;
					if("ENABLE_ALL".equals(statsCollectionValue))
						{
							// When both change, the warning shows the new minutes through
							// IDLE_TIME_VALUE, and one OK applies both: its name triggers the
							// statistics branch and idleTimeValue triggers the block at the top.
							if(globalIdleTimeChanged) 
								mainMessage = new OAException("FND","FND_CACHE_GLBL_IT_ST_ENBL_WARN",tokens);
							else mainMessage = new OAException("FND","FND_CACHE_GLBL_STAT_ENABL_WARN");
							dialogPage = new OADialogPage((byte) 1, mainMessage, null, "", "");
							dialogPage.setOkButtonItemName("GloabalStatisticsEnableOK");
							dialogPage.setNoButtonItemName("GlobalIdleTimeChangeNO");																		
						}
					else if("ENABLE_NONE".equals(statsCollectionValue))
						{
							if(!globalIdleTimeChanged)
								mainMessage = new OAException("FND","FND_CACHE_GLBL_STAT_DSABL_WARN");
							else mainMessage = new OAException("FND","FND_CACHE_GLBL_IT_ST_DSBL_WARN",tokens);									
							dialogPage = new OADialogPage((byte) 1, mainMessage, null, "", "");
							dialogPage.setOkButtonItemName("GloabalStatisticsDisableOK");
							dialogPage.setNoButtonItemName("GlobalIdleTimeChangeNO");							
						} 
				}
				else
				{									
					if(globalIdleTimeChanged){
						mainMessage = new OAException("FND","FND_CACHE_GLBL_IT_CHANGE_WARN",tokens);
						dialogPage = new OADialogPage((byte) 1, mainMessage, null, "", "");
						dialogPage.setOkButtonItemName("GloabalIdleTimeChangeOK");
						dialogPage.setNoButtonItemName("GlobalIdleTimeChangeNO");															
					}
				}

				// The dialog built above is sent only here, and the idle time is attached only
				// when it changed, e.g. 30 minutes goes back as the string "30".
				if(pageDirty) {
					dialogPage.setOkButtonToPost(true);
					dialogPage.setNoButtonToPost(true);
					dialogPage.setPostToCallingPage(true);
					if(globalIdleTimeChanged){
						Hashtable formParams = new Hashtable(1);
						formParams.put("idleTimeValue",(idleTimeValue+""));
						dialogPage.setFormParameters(formParams);
					}
					pageContext.redirectToDialogPage(dialogPage);
				}                 
			}
			else if(pageContext.getParameter("GloabalStatisticsEnableOK") != null){									
				// 't' here and 'f' below correspond to the ENABLE_ALL and ENABLE_NONE choices.
				am.invokeMethod("initSetStatisticsCollection", 
                        new Serializable[] { "t" });								
				globalConfigChanged = true;
				confirmMessage = new OAException("FND","FND_CACHE_CONFIG_UPD_CONFIRM",null,(byte) 3,null);
		    }
			else if(pageContext.getParameter("GloabalStatisticsDisableOK") != null){									
				am.invokeMethod("initSetStatisticsCollection", 
                        new Serializable[] { "f" });
				globalConfigChanged = true;
			    confirmMessage = new OAException("FND","FND_CACHE_CONFIG_UPD_CONFIRM",null,(byte) 3,null);							 
			}		
			 else if(pageContext.getParameter("Cancel") != null){				 
				OAApplicationModule currentAM = pageContext.getApplicationModule(webBean);
				currentAM.invokeMethod("rollBackTransaction");
				
				 pageContext.forwardImmediately(fromPG,
				               (byte) 0, 
                               "", 
                               params, 
                               true, 
                               "S");
			 }			
		           
			// Only applied changes set globalConfigChanged; the message is queued before the
			// forward so it shows on the re-rendered page, and if both the idle time block and a
			// statistics branch ran, the later message replaces the earlier one.
			if(globalConfigChanged){
				pageContext.putDialogMessage(confirmMessage);
				pageContext.forwardImmediatelyToCurrentPage(null, true, 
                                   "S");
			}
	}

}
