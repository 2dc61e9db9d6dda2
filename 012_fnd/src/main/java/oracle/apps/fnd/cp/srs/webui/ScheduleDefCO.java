/*
 * Builds the layout of a schedule-definition region at render time. It appends a table layout to
 * the region, and the table's second row places the Fndcpscheduledefpop item and the BDefine item
 * side by side in two start-aligned cells. Both items come from the region's own definition
 * through createWebBean, so this controller decides only where they are placed.
 */
package oracle.apps.fnd.cp.srs.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;

public class ScheduleDefCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ScheduleDefCO.java 120.1 2005/08/17 13:19:18 jdoe ship $";
  /**
   * This is evaluated when the class initializes, so the header string is registered under the
   * package name as soon as the controller class loads.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.webui");  
  private int popval = 0;

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    pageContext.getParameter("Fndcpscheduledefpop");
    //get the Table Layout
    OATableLayoutBean webBeanLayout =
      (OATableLayoutBean)createWebBean(pageContext,"TABLE_LAYOUT",null,null);

    webBean.addIndexedChild(webBeanLayout);
    // Cell spacing of 10 keeps the two items apart.
    webBeanLayout.setCellSpacing(10);

    OARowLayoutBean tableRow =
      (OARowLayoutBean)createWebBean(pageContext,"ROW_LAYOUT",null,null);
    webBeanLayout.addRowLayout(tableRow);

    // Reassigning tableRow leaves the first row added above empty, so both items render in the
    // second row.
    tableRow =
      (OARowLayoutBean)createWebBean(pageContext,"ROW_LAYOUT",null,null);
    webBeanLayout.addRowLayout(tableRow);

    OACellFormatBean dataCell = (OACellFormatBean)createWebBean(pageContext,"CELL_FORMAT",null,null);
    tableRow.addIndexedChild(dataCell);

    // Passing the region as parent builds the bean for the item named Fndcpscheduledefpop in the
    // region's definition, so that item name must exist there.
    dataCell.addIndexedChild(createWebBean(pageContext, webBean, "Fndcpscheduledefpop"));
    dataCell.setHAlign("start");

    //add the submit button
    OACellFormatBean allowanceCell = (OACellFormatBean)createWebBean(pageContext,"CELL_FORMAT",null,null);
    tableRow.addIndexedChild(allowanceCell);

    allowanceCell.addIndexedChild(createWebBean(pageContext, webBean, "BDefine"));
    allowanceCell.setHAlign("start");

  }
}
