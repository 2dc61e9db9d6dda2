/*
 * Makes the cache component region display-only. Each of its nine items is found by ID, set
 * read-only and given the OraDataText style, so the component's values show as plain text rather
 * than editable fields. Form posts get only the parent class's handling.
 */
package oracle.apps.fnd.cache.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;

public class CacheComponentViewRNCO extends OAControllerImpl {
	public static final String RCS_ID = "$Header: CacheComponentViewRNCO.java 120.1 2005/08/29 15:33:24 jdoe noship $";

	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"%packagename%") ;

	/**
	 * Layout and page setup logic for a region.
	 * 
	 * @param pageContext the current OA page context
	 * @param webBean the web bean corresponding to the region
	 */
	public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
		super.processRequest(pageContext, webBean);

	        //ApplicationName
	        OAMessageLovInputBean AppChoiceBean = (OAMessageLovInputBean)webBean.findIndexedChildRecursive("ApplicationName");
			// Each cast assumes the item's bean type in the region; if an item here is renamed or
			// given another bean type, its line throws, so the IDs and types must stay in step
			// with the region.
			AppChoiceBean.setReadOnly(true);
	        // OraDataText styles the read-only value as ordinary data text, and every item below
	        // gets the same pair of calls so the region looks uniform.
	        AppChoiceBean.setCSSClass("OraDataText");
	        
	        //ComponentIdentifier
	        OAMessageTextInputBean CompIdentifier = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("ComponentIdentifier");
	        CompIdentifier.setReadOnly(true);
	        CompIdentifier.setCSSClass("OraDataText");
			        
			        
	        //DistributedModeFlag
	        OAMessageChoiceBean DistFlag = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("DistributedModeFlag");			
			// DistributedModeFlag, TimeType and TimeOutUnit are choice lists; read-only shows the
			// selected value instead of a list to pick from.
			DistFlag.setReadOnly(true);			
	        DistFlag.setCSSClass("OraDataText");
			        
	        //ComponentName
			OAMessageTextInputBean CompName = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("ComponentName");
			CompName.setReadOnly(true);
			CompName.setCSSClass("OraDataText");
	        
			//Description
			OAMessageTextInputBean Description = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("Description");			
			Description.setReadOnly(true);
			Description.setCSSClass("OraDataText");
							        
					        
			//LoaderClassName					        
			OAMessageTextInputBean LoaderClassName = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("LoaderClassName");			
			// The loader class and business event name are locked like the rest, so nothing in
			// this region can be edited in this view.
			LoaderClassName.setReadOnly(true);
			LoaderClassName.setCSSClass("OraDataText");
								
					        
					        
			//BusinessEventName
			OAMessageTextInputBean BusinessEventName = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("BusinessEventName");			
			BusinessEventName.setReadOnly(true);					
			BusinessEventName.setCSSClass("OraDataText");
						        
						        
						        
			//TimeType
			OAMessageChoiceBean TimeType = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("TimeType");					
			TimeType.setReadOnly(true);
			TimeType.setCSSClass("OraDataText");
					        
					        
			//TimeOutUnit
			OAMessageChoiceBean TimeOutUnit = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("TimeOutUnit");					
			TimeOutUnit.setReadOnly(true);
			TimeOutUnit.setCSSClass("OraDataText");

	}

	/**
	 * Procedure to handle form submissions for form elements in
	 * a region.
	 * 
	 * @param pageContext the current OA page context
	 * @param webBean the web bean corresponding to the region
	 */
	public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
		// No handling is added for posts from this region.
		super.processFormRequest(pageContext, webBean);
	}

}
