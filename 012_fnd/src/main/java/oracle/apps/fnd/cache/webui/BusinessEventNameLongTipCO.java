package oracle.apps.fnd.cache.webui;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Sets the example tip text when the region renders; it has no form handling of its own.
 */
public class BusinessEventNameLongTipCO extends OAControllerImpl {
	public static final String RCS_ID = "$Header: BusinessEventNameLongTipCO.java 120.0 2005/11/24 01:20 jdoe noship $";

	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"%packagename%") ;

	/**
	 * Layout and page setup logic for a region.
	 * 
	 * @param pageContext the current OA page context
	 * @param webBean the web bean corresponding to the region
	 */
	public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
		super.processRequest(pageContext, webBean);

			//ExampleTip Update
			String example = "oracle.apps.ibe.catalog.CatalogChangeEvent";
            // The tip message is filled with a fixed, fully qualified class name, so users see a
            // concrete example instead of a bare placeholder.
            MessageToken[] tokens = {new MessageToken("CLASS_PATH_EXAMPLE",example )};
           
            String exampleTipText = pageContext.getMessage("FND","FND_CACHE_CLASS_PATH_EXAMPLE",tokens);
	        // The region must contain a static styled text item named ExampleTip; both the cast
	        // and setText depend on it.
	        OAStaticStyledTextBean exampleTip = (OAStaticStyledTextBean)webBean.findChildRecursive("ExampleTip");
	        exampleTip.setText(pageContext,exampleTipText);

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
	}

}
