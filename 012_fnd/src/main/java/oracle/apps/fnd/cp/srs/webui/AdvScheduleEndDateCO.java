/*
 * Adds a pair of AM/PM radio buttons to the end-time row of a schedule region and selects one from
 * the saved schedule. processRequest reads the first row of ScheduleVO. When that row has a repeat
 * end time, the hour, minute and AM/PM flag come from the first row of HoursMinsVO, and the minute
 * list is set to match. With no row, or no end time, the AM button is selected. processFormRequest
 * adds no handling beyond the superclass.
 */
package oracle.apps.fnd.cp.srs.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioButtonBean;
import oracle.jbo.domain.Timestamp;

public class AdvScheduleEndDateCO extends OAControllerImpl
{
  public static final String  RCS_ID = "$Header: AdvScheduleEndDateCO.java 120.2.12010000.4 2009/08/28 07:56:02 asmith ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Only the first row is used; an empty view object gives null here, and the null check further
    // down then keeps the default AM choice.
    OAViewObject schVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ScheduleVO");
    OAViewRowImpl schRow = (OAViewRowImpl)schVO.first();

    // The controller must be attached to a row layout region, because the new cells are appended
    // to it; any other bean type fails this cast.
    OARowLayoutBean row = (OARowLayoutBean)webBean;
    OAMessageChoiceBean minLB = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("Fndspecendtimemin");
    OACellFormatBean amC = (OACellFormatBean)createWebBean(pageContext,
                                                          "CELL_FORMAT",
                                                          null,
                                                          null);

    OACellFormatBean pmC = (OACellFormatBean)createWebBean(pageContext,
                                                          "CELL_FORMAT",
                                                          null,
                                                          null);
    // The two cells go after the row's existing children, AM first and PM second.
    row.addIndexedChild(amC);
    row.addIndexedChild(pmC);

    // Each cell gets its own table layout, and each table holds one radio button, giving the
    // nesting row, cell, table, radio.
    OATableLayoutBean amT = (OATableLayoutBean)createWebBean(pageContext,
                                                           "TABLE_LAYOUT",
                                                           null,
                                                           null);
    OATableLayoutBean pmT = (OATableLayoutBean)createWebBean(pageContext,
                                                           "TABLE_LAYOUT",
                                                           null,
                                                           null);

    amC.addIndexedChild(amT);
    pmC.addIndexedChild(pmT);

    OAMessageRadioButtonBean amRGB =
      (OAMessageRadioButtonBean)createWebBean(pageContext,
                                              webBean,
                                              "Fndspecendamradio");

    // Both buttons take the same name, Fndspecendradio, so they form one radio group whose single
    // submitted value is A or P.
    amRGB.setName("Fndspecendradio");
    amRGB.setValue("A");
    OAMessageRadioButtonBean pmRGB = (OAMessageRadioButtonBean)createWebBean(pageContext,
                                              webBean,
                                              "Fndspecendpmradio");

    
    pmRGB.setName("Fndspecendradio");
    pmRGB.setValue("P");
    amRGB.setRendered(true);
    pmRGB.setRendered(true);

    amT.addIndexedChild(amRGB);
    pmT.addIndexedChild(pmRGB);

    Timestamp endDate = null;
    String ampm = "A";
    if(schRow != null)
    {
        // Only whether the end time is null matters here; the hour, minute and AM/PM shown come
        // from HoursMinsVO, not from this timestamp.
        endDate = (Timestamp)schRow.getAttribute("Repeatendtime");
        if(endDate != null)
        {
            int mts = 0;
            int hrsInd = 0;
            OAViewObject hoursMinsVO =
                (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("HoursMinsVO");
            OAViewRowImpl hoursMinsRow = (OAViewRowImpl)hoursMinsVO.first();
            // The Integer casts require HoursMinsVO to have a first row with endHour and endMin
            // set.
            hrsInd = ((Integer)hoursMinsRow.getAttribute("endHour")).intValue();
            mts = ((Integer)hoursMinsRow.getAttribute("endMin")).intValue();
            ampm = (String)hoursMinsRow.getAttribute("endAMPM");
            // the end minute shows again, as the end hour does
            if (minLB != null) minLB.setSelectedIndex(mts);
        }    
    }

    // A or a selects AM and every other flag selects PM, so exactly one button starts selected.
    if (ampm.equalsIgnoreCase("A"))
    {
      pmRGB.setSelected(false);
      amRGB.setSelected(true);
    }
    else
    {
      amRGB.setSelected(false);
      pmRGB.setSelected(true);
    }

    // Clears ScheduleVO's cached rows only after every read of schRow above.
    schVO.clearCache();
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
