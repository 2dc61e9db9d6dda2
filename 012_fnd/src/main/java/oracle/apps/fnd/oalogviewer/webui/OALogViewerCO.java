package oracle.apps.fnd.oalogviewer.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;

/** 
 * This is controller for OALogViewer page
 *
 **/
 
public class OALogViewerCO extends OAControllerImpl
{
public static final String RCS_ID="$Header: OALogViewerCO.java 120.1 2005/06/22 09:28:30 atgops1 noship $";
public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oalogviewer.webui");

 /**
  * Layout and page setup logic for a region.
  * @param pageContext the current OA page context
  * @param webBean the web bean corresponding to the region
  */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
      super.processRequest(pageContext, webBean);
       OAWebBean wb = null;
      OAStackLayoutBean stackLayout = (OAStackLayoutBean)
                   createWebBean(pageContext, "STACK_LAYOUT");
      webBean.addIndexedChild(stackLayout);
       // Add the LogViewerSearch region
       wb = createWebBean(pageContext, webBean, "OalogviewerSearch");
      stackLayout.addIndexedChild(wb);

       // add a spacer
        OASpacerBean spacer = (OASpacerBean)createWebBean(pageContext, "SPACER");
       spacer.setHeight("5");
       stackLayout.addIndexedChild(spacer);

       // add the LogViewerResults webbean
       wb = createWebBean(pageContext, webBean, "OalogviewerResults");
      stackLayout.addIndexedChild(wb);
  }
}
