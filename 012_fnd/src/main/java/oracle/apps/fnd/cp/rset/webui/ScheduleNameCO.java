/*
 * Mirrors a schedule name between a copy-schedule view object and the Fndcpreleaseclassusername
 * LOV field when the first RSetPVO1 row's COPY_SET_RENDER flag is true. On page render, the first
 * row's ScheduleName is written into the field. On submit, the field's text is written back into
 * that row. Each method reads the flag itself from the application module's view objects. When the
 * flag is off, neither method touches the field or the row.
 */
package oracle.apps.fnd.cp.rset.webui;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.rset.server.RSetPVORowImpl;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;

public class ScheduleNameCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ScheduleNameCO.java 120.0 2008/01/15 10:13:15 devuser noship $";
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

    RSetPVORowImpl rsPVO =
        (RSetPVORowImpl)pageContext.getApplicationModule(webBean).
        findViewObject("RSetPVO1").first();

    // Starts false, so a missing RSetPVO1 row skips all of the copy handling.
    Boolean copySetRender = false;

    if(rsPVO != null)
    copySetRender =
        (Boolean)rsPVO.getAttribute("COPY_SET_RENDER");

    if(copySetRender) {
        // RSetCopyScheduleVO1 is looked up only when copying is on, so its absence matters only in
        // that case.
        OAViewObject copySchVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("RSetCopyScheduleVO1");

        // Reported as FND_VIEWOBJECT_NOT_FOUND, with the view object name as the VONAME token.
        if (copySchVO == null)
        {
              // raise an exception
              MessageToken[] errTokens = { new MessageToken("VONAME","RSetCopyScheduleVO1") };
              throw
              new OAException("FND",
                              "FND_VIEWOBJECT_NOT_FOUND",
                              errTokens);
        }

        OAViewRowImpl copySchRow = (OAViewRowImpl)copySchVO.first();

        // With no row in the copy view object, the LOV field keeps its own value.
        if(copySchRow != null) {
            String schName = (String)copySchRow.getAttribute("ScheduleName");
            // Prefills the LOV field so the copy starts with the source row's schedule name.
            OAMessageLovInputBean schNameBean = (OAMessageLovInputBean)webBean.findIndexedChildRecursive("Fndcpreleaseclassusername");
            schNameBean.setText(pageContext, schName);
        }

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
    // The flag is checked again here because the submit pass reads RSetPVO1 afresh.
    super.processFormRequest(pageContext, webBean);

    RSetPVORowImpl rsPVO =
        (RSetPVORowImpl)pageContext.getApplicationModule(webBean).
        findViewObject("RSetPVO1").first();

    Boolean copySetRender = false;

    if(rsPVO != null)
    copySetRender =
        (Boolean)rsPVO.getAttribute("COPY_SET_RENDER");

    if(copySetRender) {
        OAViewObject copySchVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("RSetCopyScheduleVO1");

        if (copySchVO == null)
        {
              // raise an exception
              MessageToken[] errTokens = { new MessageToken("VONAME","RSetCopyScheduleVO1") };
              throw
              new OAException("FND",
                              "FND_VIEWOBJECT_NOT_FOUND",
                              errTokens);
        }

        OAViewRowImpl copySchRow = (OAViewRowImpl)copySchVO.first();

        if(copySchRow != null) {
            OAMessageLovInputBean schNameBean = (OAMessageLovInputBean)webBean.findIndexedChildRecursive("Fndcpreleaseclassusername");
            // Whatever the user left in the field, including a changed or empty name, replaces
            // ScheduleName on the row; this method only sets the attribute and does not commit.
            String schName = schNameBean.getText(pageContext);
            copySchRow.setAttribute("ScheduleName", schName);
        }
    }
  }
}
