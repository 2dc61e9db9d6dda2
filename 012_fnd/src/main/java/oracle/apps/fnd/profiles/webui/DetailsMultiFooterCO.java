/*
 * Stretches the footer's table layout to full width and sends its Cancel button back to the page
 * stored in the transaction under "FND_PROFILES_ADMIN".
 */
package oracle.apps.fnd.profiles.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;

public class DetailsMultiFooterCO extends OAControllerImpl {
  public static final String RCS_ID = "$Header: DetailsMultiFooterCO.java 120.0 2005/05/07 10:45:58 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  
  public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processRequest(pageContext, webBean);

    ((OATableLayoutBean)webBean).setWidth("100%");
    OAButtonBean cancelButton = (OAButtonBean)(webBean.findIndexedChildRecursive("Cancel"));

     // The destination is read from the transaction rather than the request, so an earlier page in
     // the same transaction must have stored it.
     String returnTo =
       (String)pageContext.getTransactionValue("FND_PROFILES_ADMIN");

     cancelButton.setDestination(returnTo);    
  }

  
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processFormRequest(pageContext, webBean);
  }
}
