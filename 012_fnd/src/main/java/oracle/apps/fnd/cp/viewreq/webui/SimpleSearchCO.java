package oracle.apps.fnd.cp.viewreq.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;

/**
 * Adds the show list to the region, with a spacer and a Go control placed at its end.
 */
public class SimpleSearchCO extends OAControllerImpl {
    public static final String RCS_ID = "$Header: SimpleSearchCO.java 120.3 2005/08/31 09:52:48 devuser3 ship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.viewreq.webui");


    /**
     * Layout and page setup logic for a region.
     * @param pageContext The current page context
     * @param webBean The web bean corresponding to the region
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processRequest(pageContext, webBean);

        // This flow layout is attached only through setEnd, so its contents render beside the show
        // list.
        OAFlowLayoutBean flowL = (OAFlowLayoutBean)createWebBean(pageContext, "FORM", null, null); 

        // build the show list from the Fndcpreqquerytype item
        OAMessageChoiceBean   showList  = (OAMessageChoiceBean)createWebBean(pageContext,webBean,"Fndcpreqquerytype") ;  
        // With no blank entry, the list always submits a query type.
        showList.setAllowBlankValue(false); 
        webBean.addIndexedChild(showList);
        showList.setEnd(flowL);

        flowL.addIndexedChild(createWebBean(pageContext,"BUTTON_SPACER",null,null));
        flowL.addIndexedChild(createWebBean(pageContext,webBean,"SimpleIcxgocontrol"));
 }

    /**
     * Procedure to handle form submissions for form elements in
     * a region.
     * @param pageContext The current page context
     * @param webBean The web bean corresponding to the region
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processFormRequest(pageContext, webBean);
    }
}
