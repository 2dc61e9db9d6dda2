package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/*
 * SourceInfoRNCO controller
 * ---------------------------------------------------------------------------
 */
public class SourceInfoRNCO extends OAControllerImpl
{
  /**
   * Records this class's version header when the class loads; RCS_ID_RECORDED holds the result.
   */
  public static final String RCS_ID="$Header: SourceInfoRNCO.java 120.0 2005/05/07 08:51:17 builder noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

/**
 * Layout and page setup logic for a region.
 * @param pageContext the current OA page context
 * @param webBean the web bean corresponding to the region
 */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // No region-specific setup here, so the region renders as the framework builds it.
    super.processRequest(pageContext, webBean);
  }

/**
 * Procedure to handle form submissions for form elements in
 * a region.
 * @param pageContext the current OA page context
 * @param webBean the web bean corresponding to the region
 */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Submissions get only the default handling.
    super.processFormRequest(pageContext, webBean);
  }
}
