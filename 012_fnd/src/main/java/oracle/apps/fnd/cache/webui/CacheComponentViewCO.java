package oracle.apps.fnd.cache.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class CacheComponentViewCO extends OAControllerImpl {
	public static final String RCS_ID = "$Header: CacheComponentViewCO.java 120.0 2005/05/07 08:15:42 appldev noship $";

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
      
			// compID may be missing from the request. It is passed unchanged to the application
			// module's init method, including when it is null.
			String CompId = pageContext.getParameter("compID");
			Serializable[] param = {CompId};
			am.invokeMethod("initCreateUpdateViewCacheComponentVO", param);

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

			 // Update forwards to the update page with the key and id as parameters. Update=Y and
			 // View=N are also put on the request for that page.
			 if (pageContext.getParameter("Update") != null){
				    
				    String compKey = pageContext.getParameter("compKey");
					String compID = pageContext.getParameter("compID");
					// This is the com.sun.java.util.collections HashMap, not the java.util one;
					// the capacity of 1 is only a hint.
					HashMap params = new HashMap(1);
                    params.put("compKey",compKey);
					params.put("compID",compID);
					
					pageContext.putParameter("Update","Y");
					pageContext.putParameter("View","N");
					
					pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/cache/webui/UpdateCacheComponentPG",
                                 null, 
                                 (byte) 0, 
                                 "", 
                                 params, 
                                 true, 
                                 "Y");

 			 }


	}

}
