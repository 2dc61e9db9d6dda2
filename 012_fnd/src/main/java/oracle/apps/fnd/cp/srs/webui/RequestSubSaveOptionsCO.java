package oracle.apps.fnd.cp.srs.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;

/*
**  RequestSubSaveOptionsCO.java
**
**  Controller that lays out the save-output option region
**  of a concurrent request submission.
**
*/


public class RequestSubSaveOptionsCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: RequestSubSaveOptionsCO.java 120.1 2005/08/17 13:14:38 devuser1 ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.request.RequestSubSaveOptionsCO");


    /**
     * Layout and page setup logic for a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)

    {
        super.processRequest(pageContext, webBean);
    
        // A single table layout with 10-pixel cell spacing holds the save-output region.
        OATableLayoutBean webBeanLayout =(OATableLayoutBean)createWebBean(pageContext,"TABLE_LAYOUT",null,null);
        webBean.addIndexedChild(webBeanLayout);
        webBeanLayout.setCellSpacing(10);

        // The first row is added with no cells. It stays empty and puts a blank row above the row
        // that holds the region.
        OARowLayoutBean tableRow = 
            (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT",null,null);
        webBeanLayout.addRowLayout(tableRow);

        // tableRow now refers to the second row, and only this row receives the data cell.
        tableRow = (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT",null,null);
        webBeanLayout.addRowLayout(tableRow);


        OACellFormatBean dataCell =
            (OACellFormatBean) createWebBean(pageContext,"CELL_FORMAT", null, null); 
        tableRow.addIndexedChild(dataCell);

        dataCell.addIndexedChild(
            (OAWebBean)createWebBean(pageContext,webBean,"Fndcpsaveoutput"));
        // "start" aligns to the leading edge: left in left-to-right locales, right in
        // right-to-left ones.
        dataCell.setHAlign("start");
           
    }   
}
