/*
 * Builds the start-of-schedule region: a start-type radio group, a start date field, hour and
 * minute pickers and an AM/PM radio pair, all laid out in nested table, row and cell beans. Values
 * come from the first row of ScheduleVO, reading its Scheduletype and Repeattime attributes. When
 * there is no row, or Repeattime is empty, the region defaults to the current date with start type
 * A. Both the hour list index and the AM/PM choice are derived from one Calendar reading of the
 * start date.
 */
package oracle.apps.fnd.cp.rset.webui;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioButtonBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioGroupBean;

public class ScheduleStartDateCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ScheduleStartDateCO.java 120.1.12010000.3 2009/08/28 08:06:19 jdoe ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.cp.rset.webui");

  public ScheduleStartDateCO()
  {
  }

  /**
   * Builds the start region: start type, start date and start time.
   */
  @Override
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {  
    super.processRequest(pageContext, webBean);
    // Init the schedule start types
    ((OAViewObjectImpl)pageContext.getApplicationModule(webBean).findViewObject("SchStartTypeVO")).invokeMethod("initQuery");

    // create all the necessary layout beans
    // Table Layout Bean
    OATableLayoutBean webBeanLayout = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT", null, null);

    // View Objects 
    OAViewObject schVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ScheduleVO");
    // An empty ScheduleVO gives a null row, which this method treats as a new schedule and fills
    // with defaults instead of stored values.
    OAViewRowImpl schRow = (OAViewRowImpl)schVO.first();

    // Add the top level Layout Table Bean
    webBean.addIndexedChild(webBeanLayout);

    // Table Row layout bean 1
    OARowLayoutBean tableRow = (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT", null, null);
    webBeanLayout.addRowLayout(tableRow);

    // Cell Format Bean
    OACellFormatBean dataCell = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT", null, null);
    tableRow.addIndexedChild(dataCell);

    // now create the first component, schedule start type - Radio selection
    //Radio Group Bean
    OAMessageRadioGroupBean schBean = (OAMessageRadioGroupBean)createWebBean(pageContext, webBean, "Fndcpschsdateradio");
    dataCell.addIndexedChild(schBean);
    // When a row exists, the value chosen in this block is replaced further down by O or A,
    // depending on whether Repeattime is filled. So only the no-row default of A survives from
    // here.
    if( schRow != null )
    {
      String strSchType = (String)schRow.getAttribute("Scheduletype");
      if( (strSchType != null) && !"".equals(strSchType))
      {
        // A stored schedule type of P is shown as start type O. Any other non-empty value is shown
        // unchanged, and an empty or null type sets nothing here.
        if("P".equals(strSchType))
        {
          schBean.setValue(pageContext,"O");
        }
        else
        {
          schBean.setValue(pageContext,strSchType);
        }
      }
      
    }
    else
    {
      schBean.setValue(pageContext,"A");
    }

    // Create the date and time layout
    OATableLayoutBean sDTRLayout = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT", null, null);
    webBeanLayout.addIndexedChild(sDTRLayout);
    // Get the start date
    Date dtStart = null;
    String strStartDt = null;

    if( schRow != null )
    {
      // Repeattime holds the stored start as text. Its presence, not Scheduletype, decides the
      // final start type.
      strStartDt = (String)schRow.getAttribute("Repeattime");

      if( (strStartDt != null) && !"".equals(strStartDt) ) 
      {
        // The stored string must follow yyyy/MM/dd HH:mm:ss, for example 2024/03/05 14:30:00.
        // Parsing starts at index 0 of the string.
        SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        ParsePosition pos = new ParsePosition(0);
        dtStart = dtFormat.parse(strStartDt, pos);
        schBean.setValue(pageContext,"O");
       
      }
      else
      {
        // With no stored start, the start defaults to the current database date as returned by
        // getUserDate, and the start type becomes A.
        dtStart = pageContext.getOANLSServices().getUserDate(pageContext.getCurrentDBDate());
        strStartDt = pageContext.getOANLSServices().dateToString(dtStart);
        schBean.setValue(pageContext,"A");
      }
    }
    else
    {
      // strStartDt is assigned only inside the row branch, so it is still null on this path and
      // the condition always holds. The start therefore defaults to the current date.
      if( strStartDt == null || "".equals(strStartDt) )
      {
        dtStart = pageContext.getOANLSServices().getUserDate(pageContext.getCurrentDBDate());
        strStartDt = pageContext.getOANLSServices().dateToString(dtStart);
      }
    }

    String ampm = "A";
    Calendar cal = Calendar.getInstance();
    cal.setTime(dtStart);
    int hrs = cal.get(Calendar.HOUR_OF_DAY);
    // The hour list is indexed as hour + 1. For example, 14:xx gives hrs 2, index 3 and PM. Hour
    // 12 stays index 13 with PM.
    int hrsInd = hrs+1;

    // Convert afternoon hours to the 12-hour clock
    if (hrs == 12) ampm = "P";
    // Hour 0 stays index 1 with AM. Hours 13 to 23 map to indexes 2 to 12 with PM, so index 13 is
    // reached only at noon.
    if (hrs > 12) { hrsInd = (hrs - 12) + 1; hrs -= 12; ampm = "P"; }

    // Reads the minute from the same start date, giving a value from 0 to 59 that is used directly
    // as the minute list index.
    cal.setTime(dtStart);
    int mts = cal.get(Calendar.MINUTE);

    OARowLayoutBean firstRow = (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT", null, null);
    sDTRLayout.addIndexedChild(firstRow);  
    //********************************* Row1 - Start Date
    OACellFormatBean dataCell2 = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT", null, null);
    // Start Date Table layout
    OATableLayoutBean sdLayout = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT", null, null);
    dataCell2.addIndexedChild(sdLayout);
    OAMessageDateFieldBean sDt = (OAMessageDateFieldBean)createWebBean(pageContext, webBean, "Fndcpschsdate");
    // The date field receives the full start date, while the time of day is shown through the
    // separate hour, minute and AM/PM controls below.
    sDt.setValue(pageContext, dtStart);
    sdLayout.addIndexedChild(sDt);
    firstRow.addIndexedChild(dataCell2);

    // Create the second row - this will put the hours and minute in the same row
    OARowLayoutBean secondRow = (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT", null, null);
    sDTRLayout.addIndexedChild(secondRow);
    //********************************* Row2 - Start Time
    OACellFormatBean dataCell21 = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT", null, null);
    // Start time Table layout
    OATableLayoutBean stLayout = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT", null, null);
    dataCell21.addIndexedChild(stLayout);
    secondRow.addIndexedChild(dataCell21);

    // The start time, Add another row layout first this will be used for the complete row
    OARowLayoutBean innerRow = (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT", null, null);
    stLayout.addIndexedChild(innerRow);

    OACellFormatBean hourC = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT", null, null); 
    // Text hour Field
    innerRow.addIndexedChild(hourC);
    OATableLayoutBean hourT = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT", null, null);
    hourC.addIndexedChild(hourT);
    OAMessageChoiceBean hrsLB = (OAMessageChoiceBean)createWebBean(pageContext, webBean, "Fndcpschshpick");
    // Selects the hour by list position, using the hour + 1 index worked out above, rather than by
    // value.
    hrsLB.setSelectedIndex(hrsInd);
    hourT.addIndexedChild(hrsLB);

    // Text minute Field
    OACellFormatBean minC = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT", null, null);
    innerRow.addIndexedChild(minC);
    OAMessageChoiceBean minLB = (OAMessageChoiceBean)createWebBean(pageContext, webBean, "Fndcpschsmpick");
    minLB.setSelectedIndex(mts);
    // Also selects the minute by its two-digit value. For example, minute 5 becomes "05" and
    // minute 42 stays "42". This matches the picker's values as well as its position.
    minLB.setSelectedValue(mts < 10 ? "0" + mts : String.valueOf(mts)); 
    minC.addIndexedChild(minLB);

    // Text am and pm values
    OACellFormatBean amC = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT", null, null);
    OACellFormatBean pmC = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT", null, null);
    innerRow.addIndexedChild(amC);
    innerRow.addIndexedChild(pmC);

    // Table for the am and pm radio button
    OATableLayoutBean amT = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT", null, null);
    OATableLayoutBean pmT = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT", null, null);
    amC.addIndexedChild(amT);
    pmC.addIndexedChild(pmT);
    OAMessageRadioButtonBean amRB = (OAMessageRadioButtonBean)createWebBean(pageContext, webBean, "Fndcpschsamradio");
    // Both buttons share the name Fndcpschsampmradio, so they act as one group and submit A or P
    // under that single name.
    amRB.setName("Fndcpschsampmradio");
    amRB.setValue("A");

    OAMessageRadioButtonBean pmRB = (OAMessageRadioButtonBean)createWebBean(pageContext, webBean, "Fndcpschspmradio");
    pmRB.setName("Fndcpschsampmradio");
    pmRB.setValue("P");

    amT.addIndexedChild(amRB);
    pmT.addIndexedChild(pmRB);

    // An ampm value of A selects AM. The only other value assigned above is P, which selects PM,
    // so exactly one button starts checked.
    if( ampm.equalsIgnoreCase("A") )
    {
      pmRB.setSelected(false);
      amRB.setSelected(true);
    }
    else
    {
      amRB.setSelected(false);
      pmRB.setSelected(true);
    }
  }
}
