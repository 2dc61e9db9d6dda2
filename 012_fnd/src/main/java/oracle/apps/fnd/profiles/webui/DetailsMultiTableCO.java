/*
 * Turns off the navigation controls of the profile details table and prepares the table for
 * rendering.
 */
package oracle.apps.fnd.profiles.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;

public class DetailsMultiTableCO extends OAControllerImpl {
  public static final String RCS_ID = "$Header: DetailsMultiTableCO.java 120.0 2005/05/07 10:46:03 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.webui");

  
  public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processRequest(pageContext, webBean);
    
    OATableBean myTable = (OATableBean)webBean;
    myTable.setTableNavigationDisplayed(false);  
    // Called after navigation is turned off, so the table is prepared with that setting already in
    // place.
    myTable.prepareForRendering(pageContext);
  }

  
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processFormRequest(pageContext, webBean);
  }
}
