/*
 * Builds the print details region at render time. It creates a table layout, attaches it to the
 * region, and fills it with the items Fndcpprintsyle, Fndcpprinterdesc, Fndcpcopies and
 * Fndcpsaveoutputdesc, each built from the region's own item definitions and each followed by a
 * spacer row. Only processRequest is overridden, so form submissions go to the parent controller's
 * handling.
 */
package oracle.apps.fnd.cp.viewreq.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerRowBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;

public class RequestDetailPrintCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: RequestDetailPrintCO.java 120.1 2005/08/16 11:08:24 devuser1 ship $";
  /**
   * Registers the header string with VersionInfo under this package name when the class is loaded.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.viewreq.webui");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext The current page context
   * @param webBean The web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OATableLayoutBean webBeanLayout = (OATableLayoutBean)createWebBean(pageContext,"TABLE_LAYOUT",null,null);
    webBean.addIndexedChild(webBeanLayout);  
    // One spacer instance is created here and added after every item, not one spacer per row.
    OASpacerRowBean vSpacerRow       = (OASpacerRowBean)createWebBean(pageContext,"SPACER_ROW",null, null);

    // The order of these calls sets the display order of the four items in the table.
    webBeanLayout.addIndexedChild(createWebBean(pageContext,webBean,"Fndcpprintsyle"));
    webBeanLayout.addIndexedChild(vSpacerRow);

    webBeanLayout.addIndexedChild(createWebBean(pageContext,webBean,"Fndcpprinterdesc"));
    webBeanLayout.addIndexedChild(vSpacerRow);
 
    webBeanLayout.addIndexedChild(createWebBean(pageContext,webBean,"Fndcpcopies"));
    webBeanLayout.addIndexedChild(vSpacerRow);

    webBeanLayout.addIndexedChild(createWebBean(pageContext,webBean,"Fndcpsaveoutputdesc"));
    webBeanLayout.addIndexedChild(vSpacerRow);

   
  }
}
