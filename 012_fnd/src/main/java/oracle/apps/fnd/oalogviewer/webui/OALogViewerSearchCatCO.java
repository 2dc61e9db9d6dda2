package oracle.apps.fnd.oalogviewer.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;

public class OALogViewerSearchCatCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: OALogViewerSearchCatCO.java 120.1 2005/06/22 09:34:09 builduser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oalogviewer.webui");

  /**
   * Procedure to handle form submissions for form elements in a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
      super.processFormRequest(pageContext, webBean);
  }


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // The LogPageReturn marker is present only after a search form has been submitted in this
    // session.
    boolean isReturn = pageContext.getSessionValue("LogPageReturn") != null;

    // On the first visit all seven levels are ticked, so the default search covers every log
    // level. After a submit, the user's posted choices are kept.
    if (!isReturn)
    {
        ((OAMessageCheckBoxBean) webBean.findIndexedChildRecursive("LogUnexpected")).setChecked(true);
        ((OAMessageCheckBoxBean) webBean.findIndexedChildRecursive("LogError")).setChecked(true);
        ((OAMessageCheckBoxBean) webBean.findIndexedChildRecursive("LogException")).setChecked(true);
        ((OAMessageCheckBoxBean) webBean.findIndexedChildRecursive("LogEvent")).setChecked(true);
        ((OAMessageCheckBoxBean) webBean.findIndexedChildRecursive("LogProcedure")).setChecked(true);
        ((OAMessageCheckBoxBean) webBean.findIndexedChildRecursive("LogStatement")).setChecked(true);
        ((OAMessageCheckBoxBean) webBean.findIndexedChildRecursive("LogPerformance")).setChecked(true);
    }
  }
}
