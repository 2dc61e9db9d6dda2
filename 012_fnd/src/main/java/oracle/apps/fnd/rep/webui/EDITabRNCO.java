package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * oracle.apps.fnd.rep.webui.EDITabRNCO
 *
 * Region Controller class for the EDI tab.
 *
 *
 */
public class EDITabRNCO extends OAControllerImpl
{
  public static final String RCS_ID =
      "$Header: EDITabRNCO.java 120.1 2008/02/15 15:36:14 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   *
   * Constructor
   */
  public EDITabRNCO()
  {
  }

  /**
   * Page processing to render the EDI tab region.
   *
   * @param pageContext
   * @param webBean
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Only delegates; the region's content comes from its definition and parent controllers.
    super.processRequest(pageContext, webBean);
  }

  /**
   * Handle Form Submission for the EDI tab region.
   *
   * @param pageContext
   * @param webBean
   */
  public void processFormRequest(OAPageContext pageContext,
                                 OAWebBean webBean)

  {
    // Only delegates; this region handles no events of its own.
    super.processFormRequest(pageContext, webBean);
  }
}
