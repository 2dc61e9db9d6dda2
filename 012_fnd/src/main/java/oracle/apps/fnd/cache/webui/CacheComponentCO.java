package oracle.apps.fnd.cache.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OANavigationBarBean;

public class CacheComponentCO extends OAControllerImpl {
	public static final String RCS_ID = "$Header: CacheComponentCO.java 120.0 2005/05/07 08:15:38 appldev noship $";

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

			//Set Navigation Bar

			OANavigationBarBean navBean  = (OANavigationBarBean) webBean.findChildRecursive("NavBar");
			// Marks step 2 of the navigation bar as the current step for this page.
			navBean.setValue(2);

			//Hiding the submit button when the page is initially rendered
			OASubmitButtonBean submitButton =(OASubmitButtonBean)webBean.findChildRecursive("Submit");
			// The button is hidden on every render. Nothing in this controller turns it back on.
			submitButton.setRendered(false);  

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
			// Cancel rolls back before leaving, so rows created in this session are not left
			// pending in the application module to be committed by a later action.
			if (pageContext.getParameter("Cancel") != null){
				//RollBacking the transaction so that no created row in current session 
			    am.getTransaction().rollback();
				
				// Forwards by function name to the component summary page.
				pageContext.forwardImmediately("FND_CACHE_COMP_SUMMARY_PG",
							   (byte) 0, 
                               "", 
                               null,
                               false,
                               "N");


			    }


	}

}
