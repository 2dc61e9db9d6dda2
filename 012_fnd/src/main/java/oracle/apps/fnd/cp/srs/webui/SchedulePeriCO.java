/*
 * Lays out the periodic schedule region as a table with three rows, where every field goes into
 * two nested column tables placed in the first row. The left column gets Fndcpschsdatep,
 * Fndcpschedate and Fndcpschperin, and the right column gets Fndcpschedstp, Fndcpschedet and
 * Fndcpschperiint, each followed by a spacer row. The later two rows receive only cell beans. The
 * region hides itself unless the request parameter reqScheduleType equals "P".
 */
package oracle.apps.fnd.cp.srs.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerRowBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;

public class SchedulePeriCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: SchedulePeriCO.java 120.1 2005/08/17 13:32:27 jdoe ship $";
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

    OATableLayoutBean colBL1 =
      (OATableLayoutBean)createWebBean(pageContext,"TABLE_LAYOUT",null,null);

    OATableLayoutBean colBL2 =
      (OATableLayoutBean)createWebBean(pageContext,"TABLE_LAYOUT",null,null);

    // One spacer-row bean is created here and appended after every field in both columns.
    OASpacerRowBean vSpacer =
       (OASpacerRowBean)createWebBean(pageContext, "SPACER_ROW", null, null);

    //get the row layout
    OARowLayoutBean tableRow =
      (OARowLayoutBean)createWebBean(pageContext,"ROW_LAYOUT",null,null);
    webBeanLayout.addRowLayout(tableRow);

    OACellFormatBean dataCell = (OACellFormatBean)createWebBean(pageContext,"CELL_FORMAT",null,null);
    tableRow.addIndexedChild(dataCell);

    dataCell.addIndexedChild(colBL1);
    // Top alignment lines the two columns up at their first field even when one column is taller.
    dataCell.setVAlign("top");

    colBL1.addIndexedChild(createWebBean(pageContext, webBean, "Fndcpschsdatep"));
    colBL1.addIndexedChild(vSpacer);
   
    dataCell = (OACellFormatBean)createWebBean(pageContext,"CELL_FORMAT",null,null);
    tableRow.addIndexedChild(dataCell);

    dataCell.addIndexedChild(colBL2);
    dataCell.setVAlign("top");
    colBL2.addIndexedChild(createWebBean(pageContext, webBean, "Fndcpschedstp"));
    colBL2.addIndexedChild(vSpacer);

    OARowLayoutBean tableRow1 =
      (OARowLayoutBean)createWebBean(pageContext,"ROW_LAYOUT",null,null);
    webBeanLayout.addRowLayout(tableRow1);

    OACellFormatBean dataCell1 = (OACellFormatBean)createWebBean(pageContext,"CELL_FORMAT",null,null);
    tableRow1.addIndexedChild(dataCell1);

    // Although tableRow1 was just added, this field goes into colBL1 inside the first row's left
    // cell, so it stacks under Fndcpschsdatep rather than starting a new row.
    colBL1.addIndexedChild(createWebBean(pageContext, webBean, "Fndcpschedate"));
    colBL1.addIndexedChild(vSpacer);

    dataCell1 = (OACellFormatBean)createWebBean(pageContext,"CELL_FORMAT",null,null);
    tableRow1.addIndexedChild(dataCell1);


    // This field is likewise appended to the right column of the first row, under Fndcpschedstp.
    colBL2.addIndexedChild(createWebBean(pageContext, webBean, "Fndcpschedet"));
    colBL2.addIndexedChild(vSpacer);

    OARowLayoutBean tableRow2 =
      (OARowLayoutBean)createWebBean(pageContext,"ROW_LAYOUT",null,null);
    webBeanLayout.addRowLayout(tableRow2);

    OACellFormatBean dataCell2 = (OACellFormatBean)createWebBean(pageContext,"CELL_FORMAT",null,null);
    tableRow2.addIndexedChild(dataCell2);

    //add the number fields
    OAMessageTextInputBean schInc = (OAMessageTextInputBean)createWebBean(pageContext, webBean, "Fndcpschperin");
    // Every build of the region prefills this field with the Integer 1, and the field is then
    // placed as the third entry of the left column.
    schInc.setValue(pageContext, new Integer(1));
    colBL1.addIndexedChild(schInc);
    colBL1.addIndexedChild(vSpacer);
    dataCell2 = (OACellFormatBean)createWebBean(pageContext,"CELL_FORMAT",null,null);
    tableRow2.addIndexedChild(dataCell2);

    // Fndcpschperiint becomes the third entry of the right column, opposite Fndcpschperin in the
    // left one.
    colBL2.addIndexedChild(createWebBean(pageContext, webBean, "Fndcpschperiint"));
    colBL2.addIndexedChild(vSpacer);

    
    String defPop = pageContext.getParameter("reqScheduleType");
    // Any other value, including a missing parameter or "O", leaves the built region unrendered,
    // while a reqScheduleType of "P" shows it.
    if (! ((defPop != null) && (defPop.equals("P"))))
    {
      webBean.setRendered(false);
    }
  }
}
