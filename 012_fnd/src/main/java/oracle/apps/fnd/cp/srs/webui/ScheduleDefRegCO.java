package oracle.apps.fnd.cp.srs.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;

/**
 * Region holding three schedule children: Fndcpscheduleasap, Fndcpscheduleonce and
 * Fndcpscheduleperi. After Define is pressed, exactly one of them is left rendered.
 */
public class ScheduleDefRegCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ScheduleDefRegCO.java 120.1 2005/08/17 13:27:19 jdoe ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.webui");
  private int popval = 0;

    
  /**
   * When the user selects the Define button, we display the regions
   * based on the user selection
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // Only a submit of the Define button changes the render flags. Other submits leave them as
    // they were.
    String defineParam = pageContext.getParameter("BDefine");
    //based on the user selection from the Definition pop, we set the render property of the pages
    //accordingly
    if (defineParam != null)
    {
      String defPop = pageContext.getParameter("Fndcpscheduledefpop");
      if (defPop != null)
      {
        // Poplist codes: "A" shows only Fndcpscheduleasap, "O" only Fndcpscheduleonce, "P" only
        // Fndcpscheduleperi. A null or any other value changes nothing. Each branch needs all
        // three children to exist as indexed children of this region.
        if (defPop.equals("A"))
        {
          OAWebBean scheduleAsapBB = (OAWebBean)webBean.findIndexedChild("Fndcpscheduleasap");
          scheduleAsapBB.setRendered(true);

          scheduleAsapBB = (OAWebBean)webBean.findIndexedChild("Fndcpscheduleonce");
          scheduleAsapBB.setRendered(false);

          scheduleAsapBB = (OAWebBean)webBean.findIndexedChild("Fndcpscheduleperi");
          scheduleAsapBB.setRendered(false);

        }
        else
        {
          if (defPop.equals("O"))
          {
            OAWebBean scheduleAsapBB = (OAWebBean)webBean.findIndexedChild("Fndcpscheduleasap");
            scheduleAsapBB.setRendered(false);

            scheduleAsapBB = (OAWebBean)webBean.findIndexedChild("Fndcpscheduleonce");
            scheduleAsapBB.setRendered(true);

            scheduleAsapBB = (OAWebBean)webBean.findIndexedChild("Fndcpscheduleperi");
            scheduleAsapBB.setRendered(false);

          }
          else
          {
            if (defPop.equals("P"))
            {
              OAWebBean scheduleAsapBB = (OAWebBean)webBean.findIndexedChild("Fndcpscheduleasap");
              scheduleAsapBB.setRendered(false);

              scheduleAsapBB = (OAWebBean)webBean.findIndexedChild("Fndcpscheduleonce");
              scheduleAsapBB.setRendered(false);

              scheduleAsapBB = (OAWebBean)webBean.findIndexedChild("Fndcpscheduleperi");
              scheduleAsapBB.setRendered(true);

            }
          }
        }
      }
    }

  }

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OASpacerBean spacer = (OASpacerBean)createWebBean(pageContext, "SPACER", null, null);
    spacer.setHeight("5");

    // All three children are added on every request, in this display order. processFormRequest
    // then decides which ones render.
    webBean.addIndexedChild(createWebBean(pageContext, webBean, "Fndcpscheduleasap"));
    webBean.addIndexedChild(createWebBean(pageContext, webBean, "Fndcpscheduleonce"));
    webBean.addIndexedChild(createWebBean(pageContext, webBean, "Fndcpscheduleperi"));

  }
}
