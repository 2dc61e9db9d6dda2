package oracle.apps.fnd.multiorg.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;

public class MoAswCreateCO extends OAControllerImpl {
    /**
     * Layout and page setup logic for a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processRequest(pageContext, webBean);
        // The region must contain a submit button named Cancel. Otherwise cancelBut is null and
        // the next line throws.
        OASubmitButtonBean cancelBut = (OASubmitButtonBean) webBean.findChildRecursive("Cancel");
        // Cancel submits without validation, so the user can leave a half-filled form.
        cancelBut.setUnvalidated(true);
        OAApplicationModule am = pageContext.getRootApplicationModule();
        // Discards pending changes in the root transaction before createOU adds the new row.
        // Nothing from an earlier visit is carried into it.
        am.getTransaction().rollback();
        am.invokeMethod("createOU", null);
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
    "$Header: MoAswCreateCO.java 120.0 2005/05/07 08:58:52 devuser2 noship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.multiorg.webui");
}
