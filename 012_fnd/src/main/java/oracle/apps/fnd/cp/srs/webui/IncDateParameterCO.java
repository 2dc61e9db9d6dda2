package oracle.apps.fnd.cp.srs.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;

public class IncDateParameterCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: IncDateParameterCO.java 120.0.12010000.2 2009/08/17 11:00:39 devtwo ship $";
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
    String requestParamMode =
      (String) pageContext.getTransactionValue("incrementDates");

    OAMessageCheckBoxBean chkbx =(OAMessageCheckBoxBean) webBean.findIndexedChildRecursive("Fndcpschperidate");

    if (requestParamMode != null && "Y".equals(requestParamMode))
    {
     chkbx.setChecked(true);
    } else {
     chkbx.setChecked(false);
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
    String buttonName = "on";
    if (buttonName.equals(pageContext.getParameter("Fndcpschperidate"))) {
      pageContext.putTransactionValue("incrementDates", "Y");
    } else {
      pageContext.putTransactionValue("incrementDates", "N" );
    }

  }

}
