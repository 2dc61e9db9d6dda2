package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLayoutBean;
import oracle.apps.fnd.rep.server.EntitiesAndMiscellaneousVOImpl;
import oracle.apps.fnd.rep.server.EntitiesAndMiscellaneousVORowImpl;

public class MiscellaneousRNCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: MiscellaneousRNCO.java 120.1 2005/09/02 05:36:20 asmith noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
     
    OAMessageLayoutBean miscLayout =(OAMessageLayoutBean) webBean.findChildRecursive("MiscellaneousLayout");
    miscLayout.setVAlign("top");
    OAFlowLayoutBean miscFlow= (OAFlowLayoutBean) miscLayout.findChildRecursive("MiscellaneousFlow");
    // Clears children left in the flow by an earlier render, so repeated requests do not stack
    // entries.
    miscFlow.clearIndexedChildren();      
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    EntitiesAndMiscellaneousVOImpl  miscVO  =
    (EntitiesAndMiscellaneousVOImpl) am.findViewObject("EntitiesAndMiscellaneousVO");
    // If the VO has not been queried, return before reading rows. The region then keeps its
    // default rendered state with an empty flow.
    if(!miscVO.isExecuted()){
        return;
    }
    // Advances the VO's row cursor.
    EntitiesAndMiscellaneousVORowImpl row = (EntitiesAndMiscellaneousVORowImpl) miscVO.next();
    int cntr=0;    
    if(cntr>0){
        miscLayout.setPrompt("Categories");
    }
    else{
        // this region should not be rendered if there are no miscellaneous categories.
        webBean.setRendered(false);
    }
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}
