/*
 * Lays out the one-time schedule region as a table whose second row holds two top-aligned cells,
 * each wrapping its own nested table layout. The left one holds Fndcpschsdateo and the right one
 * holds Fndcpschedsto. The layout is always built, and afterwards the region hides itself unless
 * the request parameter reqScheduleType equals "O".
 */
package oracle.apps.fnd.cp.srs.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;

public class ScheduleOnceCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ScheduleOnceCO.java 120.1 2005/08/17 13:29:24 jdoe ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    //get the Table Layout
    OATableLayoutBean webBeanLayout =
      (OATableLayoutBean)createWebBean(pageContext,"TABLE_LAYOUT",null,null);
    webBean.addIndexedChild(webBeanLayout);

    //Get the profile value
    pageContext.getRootApplicationModule().getOADBTransaction().getProfile("CONC_REQ_START");

    OATableLayoutBean colBL1 =
      (OATableLayoutBean)createWebBean(pageContext,"TABLE_LAYOUT",null,null);

    OATableLayoutBean colBL2 =
      (OATableLayoutBean)createWebBean(pageContext,"TABLE_LAYOUT",null,null);

    //get the row layout
    OARowLayoutBean tableRow =
      (OARowLayoutBean)createWebBean(pageContext,"ROW_LAYOUT",null,null);
    webBeanLayout.addRowLayout(tableRow);

    // Reassigning tableRow leaves the first row empty, so the two cells sit in the second row.
    tableRow =
      (OARowLayoutBean)createWebBean(pageContext,"ROW_LAYOUT",null,null);
    webBeanLayout.addRowLayout(tableRow);

    OACellFormatBean dataCell = (OACellFormatBean)createWebBean(pageContext,"CELL_FORMAT",null,null);
    tableRow.addIndexedChild(dataCell);

    dataCell.addIndexedChild(colBL1);
    // Top alignment makes both columns start at the same height when their contents differ in
    // height.
    dataCell.setVAlign("top");

    colBL1.addIndexedChild(createWebBean(pageContext, webBean, "Fndcpschsdateo"));

    dataCell = (OACellFormatBean)createWebBean(pageContext,"CELL_FORMAT",null,null);
    tableRow.addIndexedChild(dataCell);

    dataCell.addIndexedChild(colBL2);
    dataCell.setVAlign("top");

    colBL2.addIndexedChild(createWebBean(pageContext, webBean, "Fndcpschedsto"));


    // The check runs after the children are created, so a hidden region still holds its full bean
    // tree and only setRendered(false) keeps it off the page. For example, a reqScheduleType of
    // "P" or a missing parameter hides this region, while "O" shows it.
    String defPop = pageContext.getParameter("reqScheduleType");
    if (! ((defPop != null) && (defPop.equals("O"))))
    {
      webBean.setRendered(false);
    }
  }
}
