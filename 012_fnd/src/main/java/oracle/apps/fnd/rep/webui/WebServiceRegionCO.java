package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;

/**
 * Region controller for web service content. It marks the request as a web service and shows a
 * fixed status and WSDL link.
 */
public class WebServiceRegionCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: WebServiceRegionCO.java 120.3 2008/03/13 02:48:13 bjones ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.webui");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // Set before the link setup, as a request parameter that later getParameter calls in this
    // request can read.
    pageContext.putParameter("isWebService", "Y");
    OAFormattedTextBean statusBean =
        (OAFormattedTextBean) webBean.findChildRecursive("DeployStatus");
    statusBean.setText("Deployed");
    setWSDLLinkURL(pageContext,webBean);
  }
  
  private void setWSDLLinkURL(OAPageContext pageContext, OAWebBean webBean) {
      
     // The link bean is optional. When it is absent, nothing is set.
     OALinkBean link = (OALinkBean) webBean.findIndexedChildRecursive("WsdlLink");
     
     if (link != null) {
          // A fixed XML Gateway WSDL path appended to the APPS_FRAMEWORK_AGENT profile value.
          String url = 
              pageContext.getProfile("APPS_FRAMEWORK_AGENT") + "/webservices/AppsWSProvider/oracle/apps/fnd/XMLGateway?wsdl"; 
          link.setDestination(url);
          link.setText(url);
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
