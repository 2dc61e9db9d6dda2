/*
 * Queries the site-level value of a profile option when its region renders. The option id comes
 * straight from the request parameter FndProfileOptionId rather than from transaction values, and
 * form posts get only the superclass handling.
 */
package oracle.apps.fnd.profile.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class ProfilevalueSiteRNCO extends OAControllerImpl {
	
	public static final String RCS_ID = "$Header: ProfilevalueSiteRNCO.java 120.0 2005/10/28 08:29 jdoe noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
	
    public ProfilevalueSiteRNCO() {
    }

    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
		// Always remember to call the superclass
        super.processRequest(pageContext, webBean);
       	   
        OAApplicationModule am = pageContext.getApplicationModule(webBean);
        // When the parameter is absent, getParameter returns null, and that null is passed to
        // querySite unchanged.
        String pid = pageContext.getParameter("FndProfileOptionId");
        Serializable[] param={pid};
	    am.invokeMethod("querySite", param);
    }

    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processFormRequest(pageContext, webBean);
    }
}
