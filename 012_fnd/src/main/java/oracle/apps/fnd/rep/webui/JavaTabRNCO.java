package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.IrepUtil;

/**
 * Controller for the Java tab layout. 
 */
public class JavaTabRNCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: JavaTabRNCO.java 120.2.12010000.3 2010/04/20 10:45:32 asmith ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

/**
 * Layout and page setup logic for the Java tab layout
 * @param pageContext the current OA page context
 * @param webBean the web bean corresponding to the region
 */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    

    OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
    InterfaceDetailsUIVOImpl vo = (InterfaceDetailsUIVOImpl)am.findViewObject("InterfaceDetailsUIVO");
    // Without an executed interface the message is shown, and neither the session value nor the
    // SOA layout is set.
    if (!vo.isExecuted()){
      pageContext.putDialogMessage(new OAException("This interface has not been initialized."));
      return;
    }      
    
    InterfaceDetailsUIVORowImpl intRow = (InterfaceDetailsUIVORowImpl)vo.first();
    
    // The class id of the first row is stored in the session as a string under "InterfaceId",
    // where other pages of the repository can read it.
    oracle.jbo.domain.Number InterfaceId=  intRow.getClassId();
    pageContext.putSessionValue("InterfaceId", InterfaceId.toString());
    
    IrepUtil.handleSOALayout(pageContext, webBean);
  }

/**
 *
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
