package oracle.apps.fnd.cp.srs.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormBean;

/**
 * Page controller that wraps the Fndcpschedule region in an HTML form, so its fields and buttons
 * are posted with the submit.
 */
public class SchedulePagePageCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: SchedulePagePageCO.java 120.1 2005/08/17 13:31:10 jdoe ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OAFormBean form = (OAFormBean)createWebBean(pageContext, "HTMLFORM", null, null);
    webBean.addIndexedChild(form);

    form.addIndexedChild(createWebBean(pageContext, webBean, "Fndcpschedule"));
  }
}
