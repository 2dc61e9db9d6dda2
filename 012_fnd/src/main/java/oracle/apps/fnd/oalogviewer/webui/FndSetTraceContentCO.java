/*
 * Lets the user view and change the SQL trace level held by the page context. processRequest
 * builds a full-width field table with up to three rows: an optional trace ID list, the TraceLevel
 * radio group, and the Save button. It also preselects the radio option matching the current
 * level. processFormRequest has two paths. When Go is submitted, it redirects to the URL kept in
 * the session value oldUrl. Otherwise it converts the chosen two-character code to a trace level,
 * sets it and reloads the current page.
 */
package oracle.apps.fnd.oalogviewer.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFieldTableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioGroupBean;

/**
 * Contains controller code for FND_SETTRACE_REGION
 * @see oracle.apps.fnd.framework.webui.OAControllerImpl
 */

public class FndSetTraceContentCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: FndSetTraceContentCO.java 120.6 2006/06/18 21:24:48 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oalogviewer.webui");

  /**
    * Layout and page setup logic for a region.
    *
    * @param pageContext the current OA page context
    * @param webBean the web bean corresponding to the region
    */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {

    super.processRequest(pageContext, webBean);
    OAWebBean wb = webBean;
    // Both items come from the region's declared children. They are created first and placed into
    // layout cells further down.
    OAWebBean radioGroup = createWebBean(pageContext, wb, "TraceLevel");
    OAWebBean saveButton = createWebBean(pageContext, wb, "Save");

    OAFieldTableLayoutBean webBeanLayout = (OAFieldTableLayoutBean)createWebBean(pageContext, "FIELD_TABLE_LAYOUT");
    webBeanLayout.setWidth("100%");
    wb.addIndexedChild(webBeanLayout);
    OARowLayoutBean tableRow = (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT");

    webBeanLayout.addRowLayout(tableRow);

    //  Add a row for listing the trace ID's.
    String[] SPIDs = pageContext.getSqlTraceSPIDs();

    // The trace ID row is added only when IDs are returned. An empty array still shows the heading
    // and an empty list.
    if (SPIDs!=null)
    {
      OACellFormatBean dataCell = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
      OARawTextBean rawBean = (OARawTextBean )createWebBean(pageContext,"RAW_TEXT");
      dataCell.setVAlign("top");
      dataCell.setHAlign("start");
      tableRow.addCellFormat(dataCell);
      dataCell.addIndexedChild(rawBean);

        // For example, IDs {"12","34"} give "<b>Trace ID
        // Numbers:</b><ul><li>12</li><li>34</li></ul><br>".
        String rawString = "<b>Trace ID Numbers:</b><ul>";

      for (int i=0; i<SPIDs.length; i++) {

        rawString+= "<li>"+SPIDs[i]+"</li>";
      }
        rawString+= "</ul><br>";

      rawBean.setText(pageContext,rawString);

    }

    OARowLayoutBean tableRow1 = (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT");
    webBeanLayout.addRowLayout(tableRow1);
    OACellFormatBean dataCell = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
    dataCell.setVAlign("top");
    dataCell.setHAlign("center");
    tableRow1.addCellFormat(dataCell);
    dataCell.addIndexedChild(radioGroup);

    OARowLayoutBean tableRow2 = (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT");
    webBeanLayout.addRowLayout(tableRow2);
    OACellFormatBean dataCell1 = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
    dataCell1.setVAlign("top");
    dataCell1.setHAlign("end");
    tableRow2.addCellFormat(dataCell1);
    dataCell1.addIndexedChild(saveButton);
    //  Setting the default value as the current value.
    String curValS =pageContext.getParameter("TraceLevel");

    // A submitted TraceLevel takes precedence, so a redisplay keeps the user's choice. Otherwise
    // the current level is read from the page context.
    if (curValS==null)
    {
      int curVal = pageContext.getSqlTraceLevel();
      curValS = new Integer(curVal).toString();

      // The level is zero-padded to match the two-character option codes: 4 becomes "04", while 12
      // stays "12".
      if (curValS.length()==1)
        curValS = "0"+curValS;
    }

    ((OAMessageRadioGroupBean)radioGroup).setDefaultValue(curValS);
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
    // A Go parameter means returning to the page recorded as oldUrl instead of saving a level.
    if(pageContext.getParameter("Go") != null)
    {
     OAUrl oldUrl = new OAUrl((String) pageContext.getSessionValue("oldUrl"));
     pageContext.setRedirectURL(oldUrl.createURL(pageContext));
    }else
    {
    String menu = pageContext.getParameter("TraceLevel");
    // Codes 00, 01, 04, 08 and 12 map to the same numbers, and 20 and 21 map to 10941 and 10943.
    // Any other code changes nothing, yet the page is still reloaded.
    if(menu.equals("00"))
        pageContext.setSqlTraceLevel(0);
    else if(menu.equals("01"))
        pageContext.setSqlTraceLevel(1);
    else if(menu.equals("04"))
        pageContext.setSqlTraceLevel(4);
    else if(menu.equals("08"))
        pageContext.setSqlTraceLevel(8);
    else if(menu.equals("12"))
        pageContext.setSqlTraceLevel(12);
    else if(menu.equals("20"))
        pageContext.setSqlTraceLevel(10941);
    else if(menu.equals("21"))
        pageContext.setSqlTraceLevel(10943);
    pageContext.forwardImmediatelyToCurrentPage(null, false, "S");
    }
  }

}
