package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.rep.util.PageForwarderUtil;

/**
 *
 * Page Controller to pick and forward to appropriate URL when clicked
 */
public class InterfaceDetailsRedirectCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: InterfaceDetailsRedirectCO.java 120.0 2005/05/07 08:49:15 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   *
   * Constructor
   */
  public InterfaceDetailsRedirectCO()
  {
  }

  /**
   * Procedure to handle presentation data processing for a page or a region
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region or page layout
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Forwards to a details page chosen by SrcTable. If either parameter is missing, nothing is
    // forwarded and no message is shown.
    super.processRequest(pageContext, webBean);

    String interfaceId = pageContext.getParameter("InterfaceId");

    String srcTable = pageContext.getParameter("SrcTable");

    if(interfaceId == null || srcTable == null) return;

    oracle.jbo.domain.Number intId = null;

    try
    {
      // A non-numeric id returns silently instead of raising an error.
      intId = new oracle.jbo.domain.Number(Integer.parseInt(interfaceId));
    }
    catch(Exception e)
    {
      return;
    }

    try
    {
      // find out the source URL
      if(srcTable.equals("FND_IREP_CLASSES"))
      {
        PageForwarderUtil.forwardToInterfaceDetailsPage(intId,pageContext);
      }
      else if(srcTable.equals("FND_OBJECTS"))
      {
        PageForwarderUtil.forwardToObjectDetailsPage(intId,pageContext);
      }
    }
    catch(OAException oae)
    {
      // A forwarding failure reported as OAException becomes a dialog message on this page. Other
      // exceptions still propagate.
      pageContext.putDialogMessage(oae);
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
  }
}
