package oracle.apps.fnd.privacy.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Controller for the privacy preferences self-service page.  The controller
 * is an empty shell.
 */

public class PrivacyPrefSelfCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: PrivacyPrefSelfCO.java 120.5 2008/02/18 07:39:11 jdoe ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Page setup; performs no processing.
   * @param pageContext
   * @param webBean
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
  }

  /**
   * Form submission handling; performs no processing.
   * @param pageContext
   * @param webBean
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
  }
}
