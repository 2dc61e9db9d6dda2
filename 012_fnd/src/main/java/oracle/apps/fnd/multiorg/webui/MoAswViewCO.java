package oracle.apps.fnd.multiorg.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;

public class MoAswViewCO extends OAControllerImpl {
    /**
     * Layout and page setup logic for a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processRequest(pageContext, webBean);
        // Both values come straight from the request. If p_OrgId is absent, null is passed to
        // initSingleSearchResults as is.
        String orgId = pageContext.getParameter("p_OrgId");
        String orgName = pageContext.getParameter("p_OrgName");
        // Set Page Title
        MessageToken[] tokens = { new MessageToken("ORG_NAME", orgName) };
        // ORG_NAME is replaced with the organization name in the message text. The title cast
        // below requires this controller to sit on a page layout region.
        String pageHeaderText = pageContext.getMessage("FND", "FND_MO_ASW_VIEW_HEADER_TEXT", tokens);
        ((OAPageLayoutBean)webBean).setTitle(pageHeaderText);
        // Query the single search results for the given organization
        OAApplicationModule am = pageContext.getRootApplicationModule();
        // The organization id stays a string and is the only argument initSingleSearchResults
        // receives.
        Serializable[] searchArgs = { orgId };
        am.invokeMethod("initSingleSearchResults", searchArgs);
    }
    

    /**
     * Procedure to handle form submissions for form elements in
     * a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processFormRequest(pageContext, webBean);
    }
    
    public static final String RCS_ID=
    "$Header: MoAswViewCO.java 120.1 2006/04/06 14:32:44 devuser3 noship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.multiorg.webui");
}
