package oracle.apps.fnd.cp.srs.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;

/**
 * Schedule name region. In copy mode it prefills the release class fields from the first
 * ScheduleVO row.
 */
public class ScheduleNameCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: ScheduleNameCO.java 120.3 2008/03/17 12:29:32 asmith noship $";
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


    // Copy mode is flagged by the transaction value CopyRequestMode. Only the exact string "Y"
    // turns on the prefill; null or any other value skips it.
    String isCopyRequest = (String)pageContext.getTransactionValue("CopyRequestMode");

    // When copying a request, prefill the release class from the schedule row
    if ( (isCopyRequest != null) && (isCopyRequest.equals("Y"))) {
        OAApplicationModule chRel =
          pageContext.getApplicationModule(webBean);

        OAViewObject sr_Vvo =
          (OAViewObject)chRel.findViewObject("ScheduleVO");
        // Only the first row is read. If the view object has no rows, every field keeps its value.
        OAViewRowImpl sr_Vvr =
          (OAViewRowImpl)sr_Vvo.first();

        if (sr_Vvr != null) {
            String rName =
              (String)sr_Vvr.getAttribute("Releaseclassusername");

            OAMessageLovInputBean rNameBean =
              (OAMessageLovInputBean)webBean.findIndexedChildRecursive("Fndcpreleaseclassusername");
            // When the release class user name is null, nothing is copied. That includes the
            // application and name values below.
            if (rName != null) {
                rNameBean.setText(pageContext,
                                  rName);

                String rApp =
                  (String)sr_Vvr.getAttribute("Releaseclassapp");
                String rSname =
                  (String)sr_Vvr.getAttribute("Releaseclassname");

                OAFormValueBean appbean =
                  (OAFormValueBean)webBean.findChildRecursive("Fndcpprogramapplshortname");
                // The two form value beans may be absent from the region, so each one is set only
                // when it is found.
                if (appbean != null) {
                    appbean.setValue(pageContext,
                                     rApp);
                }

                OAFormValueBean cnamebean =
                  (OAFormValueBean)webBean.findChildRecursive("Fndcpreleaseclassname");
                if (cnamebean != null) {
                    cnamebean.setValue(pageContext,
                                       rSname);
                }

            }
        }

    }
  }

  /**
   * Procedure to handle form submissions for form elements in a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // No form handling here beyond the superclass.
    super.processFormRequest(pageContext, webBean);

  }

}
