/*
 * Controller for a list-of-values region that adds no behavior. Both request methods only call the
 * superclass, so the region renders and handles posts exactly as OAControllerImpl does.
 */
package oracle.apps.fnd.profile.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class ProfileValueLovRNCO extends OAControllerImpl {
	
	public static final String RCS_ID = "$Header: ProfileValueLovRNCO.java 120.0 2005/10/28 08:28 jdoe noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
	
    public ProfileValueLovRNCO() {
    }

    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
		// Always remember to call the superclass
        super.processRequest(pageContext, webBean);

    }

    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processFormRequest(pageContext, webBean);
    }
}
