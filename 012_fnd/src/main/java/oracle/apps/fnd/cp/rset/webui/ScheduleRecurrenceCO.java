package oracle.apps.fnd.cp.rset.webui;

import java.io.Serializable;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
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
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;

/**
 * Controller for the recurrence region. It reads only the first row of ScheduleVO. A null row
 * means a new schedule; a row means an existing schedule being rescheduled.
 */
public class ScheduleRecurrenceCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ScheduleRecurrenceCO.java 120.3.12010000.4 2009/08/28 08:05:33 jdoe ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.cp.rset.webui"); 
  public ScheduleRecurrenceCO()
  {
  }

  /**
   * Builds the recurrence region: recurrence type, repeat interval,
   * end date and end time.
   */
  @Override
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  { 
    super.processRequest(pageContext, webBean);

    // Init the schedule recurrence type
    OAViewObjectImpl schRecvo = (OAViewObjectImpl)pageContext.getApplicationModule(webBean).findViewObject("SchRecurrenceVO");
    // Fails the request with FND_VIEWOBJECT_NOT_FOUND, naming the missing view object in the
    // VONAME token.
    if( schRecvo == null )
    {
      MessageToken[] errTokens = { new MessageToken("VONAME","SchRecurrenceVO")};
      throw new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
    }
    // initQuery runs on every render, before any bean of this region is built.
    schRecvo.invokeMethod("initQuery");

    // create all the necessary layout beans
    // Table Layout Bean
    OATableLayoutBean webBeanLayout = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT", null, null);

    // View Objects
    OAViewObject schVO = (OAViewObject) pageContext.getApplicationModule(webBean).findViewObject("ScheduleVO");

    if( schVO == null )
    {
      MessageToken[] errTokens = { new MessageToken("VONAME","ScheduleVO")};
      throw new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
    }

    // first() may return null when there is no schedule. Every later step checks schRow for that
    // case.
    OAViewRowImpl schRow = (OAViewRowImpl) schVO.first();

    // Add the top level Layout Table Bean
    webBean.addIndexedChild(webBeanLayout);

    // Table Row layout bean 1
    OARowLayoutBean tableRow = (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT", null, null);
    webBeanLayout.addRowLayout(tableRow);

    // Cell Format Bean
    OACellFormatBean dataCell = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT", null, null);
    tableRow.addIndexedChild(dataCell);

    // now create the first component, schedule type - Radio selection
    //Radio Group Bean
    OAMessageRadioGroupBean schBean = (OAMessageRadioGroupBean)createWebBean(pageContext, webBean, "Fndcpschrecurtype");
    dataCell.addIndexedChild(schBean);

    if( schRow != null )
    {
      String strSchType = (String)schRow.getAttribute("Scheduletype");
      // Only type "P" preselects "R". Any other type on an existing row sets no value here. "N" is
      // set only when there is no schedule row.
      if( (strSchType != null) && !"".equals(strSchType) && "P".equals(strSchType))
      {
        schBean.setValue(pageContext,"R");
      }
    }
    else
    {
      schBean.setValue(pageContext,"N");
    }

    // Create the schedule layout
    OATableLayoutBean sDTRLayout = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT", null, null);
    webBeanLayout.addIndexedChild(sDTRLayout);

    //********************************* Row1 - Frequency
    // Create the first row
    OARowLayoutBean firstRow = (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT", null, null);
    sDTRLayout.addIndexedChild(firstRow);

    OACellFormatBean dataCell2 = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT", null, null);
    // Frequency table layout
    OATableLayoutBean stLayout = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT", null, null);
    dataCell2.addIndexedChild(stLayout);
    firstRow.addIndexedChild(dataCell2);
    // The frequency, Add another row layout first this will be used for the complete row
    OARowLayoutBean innerRow = (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT", null, null);
    stLayout.addIndexedChild(innerRow);
    OACellFormatBean freqC = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT", null, null);
    // Repeat interval Field
    innerRow.addIndexedChild(freqC);
    OATableLayoutBean freqT = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT", null, null);
    freqC.addIndexedChild(freqT);
    OAMessageTextInputBean schInc = (OAMessageTextInputBean)createWebBean(pageContext, webBean, "Fndcpschperin");

    String repInterval = null;
    String schedType = null;
    // "DAYS" survives only for a new schedule. On an existing row it is replaced by Repeatunit,
    // even when that attribute is null.
    String repeatUnit = new String("DAYS");

    // Check to see if this is ReSchedule 
    if( schRow != null )
    {
       repInterval = (String)schRow.getAttribute("Repeatinterval");
       schedType = (String)schRow.getAttribute("Scheduletype");
       repeatUnit = (String)schRow.getAttribute("Repeatunit");
     
       // Substituting "XX" keeps equalsIgnoreCase below from being called on null. "XX" never
       // equals "X", so a null type still shows the stored interval.
       if( schedType == null )
         schedType = "XX";

       // A schedule type of "X", in any case, ignores the stored interval and shows the default of
       // 1.
       if( (repInterval != null) && !"".equals(repInterval) && !schedType.equalsIgnoreCase("X") )
       {
         // The interval is stored as text. Non-numeric text makes Double.valueOf throw
         // NumberFormatException. "2" displays as 2.0.
         schInc.setValue(pageContext, Double.valueOf(repInterval));
       }
       else
       {
         // Default repeat interval
         schInc.setValue (pageContext, new Double(1.0));
       }
    }
    else
    {
       // Default repeat interval
       schInc.setValue (pageContext, new Double(1.0));
    }
  
    freqT.addIndexedChild(schInc);

    // The interval list box
    OACellFormatBean intC = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT", null, null);
    innerRow.addIndexedChild(intC);
    OATableLayoutBean intT = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT", null, null);
    intC.addIndexedChild(intT);

    // Repeat unit Field
    OAMessageChoiceBean intrLB = (OAMessageChoiceBean)createWebBean(pageContext, webBean, "Fndcpschperiint");
    intrLB.setSelectedValue(repeatUnit);
    intT.addIndexedChild(intrLB);
    
    // End the cell-2 here

    Date dtEnd = null;
    // With no end time, these defaults give hour index 0, minute index 0, AM and an empty end
    // date.
    String ampm = "A";
    String strEndDt = null;
    int mts = 0;
    int hrs = 0;
    int hrsInd = 0;

    if( schRow != null )
    {
      strEndDt = (String)schRow.getAttribute("Repeatendtime");

      if( (strEndDt != null) && !"".equals(strEndDt) )
      {
         // The stored end time must be in the 24-hour "yyyy/MM/dd HH:mm:ss" form. This parse
         // overload reports failure through the ParsePosition instead of throwing ParseException.
         SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
         ParsePosition pos = new ParsePosition(0);
         dtEnd = dtFormat.parse(strEndDt, pos);

         Calendar cal = Calendar.getInstance();
         cal.setTime(dtEnd);
         hrs = cal.get(Calendar.HOUR_OF_DAY);
         // The hour list is indexed as hour + 1. For example, 09:xx gives index 10 with AM, and
         // 15:xx gives hrs 3, index 4 and PM. Hour 12 keeps index 13, with PM. Hour 0 gives
         // index 1.
         hrsInd = hrs+1;

         // Convert afternoon hours to the 12-hour clock
         if (hrs == 12) ampm = "P";
         if (hrs > 12) { hrsInd = (hrs - 12) + 1; hrs -= 12; ampm = "P"; }

         cal.setTime(dtEnd);
         // The minute is used directly as the list index, so minute 30 selects index 30.
         mts = cal.get(Calendar.MINUTE);
      }
    }

    // Now create the row secondRow for the End Date
    OARowLayoutBean secondRow = (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT", null, null);
    sDTRLayout.addIndexedChild(secondRow);

    //********************************* Row2 - End Date
    OACellFormatBean dataCell21 = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT", null, null);
    // End Date Table layout
    OATableLayoutBean sdLayout = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT", null, null);
    dataCell21.addIndexedChild(sdLayout);

    OAMessageDateFieldBean eDt = (OAMessageDateFieldBean)createWebBean(pageContext, webBean, "Fndcpschedate");
    // A null dtEnd leaves the end date field empty.
    eDt.setValue(pageContext, dtEnd);
    sdLayout.addIndexedChild(eDt);
    secondRow.addIndexedChild(dataCell21);

    // Create the third row - this will put the hours and minute in the same row
    OARowLayoutBean thirdRow = (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT", null, null);
    sDTRLayout.addIndexedChild(thirdRow);

    OACellFormatBean dataCell22 = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT", null, null);
    // End time Table layout
    OATableLayoutBean stLayout1 = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT", null, null);
    dataCell22.addIndexedChild(stLayout1);
    thirdRow.addIndexedChild(dataCell22);
    // The end time, Add another row layout first this will be used for the complete row
    OARowLayoutBean innerRow1 = (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT", null, null);
    stLayout1.addIndexedChild(innerRow1);
    OACellFormatBean hourC = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT", null, null);
    // Text hour Field
    innerRow1.addIndexedChild(hourC);
    OATableLayoutBean hourT = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT", null, null);
    hourC.addIndexedChild(hourT);
    OAMessageChoiceBean hrsLB = (OAMessageChoiceBean)createWebBean(pageContext, webBean, "Fndcpschehpick");
    hrsLB.setSelectedIndex(hrsInd);
    hrsLB.setDefaultValue("00");
    hourT.addIndexedChild(hrsLB);

    // Text minute Field
    OACellFormatBean minC = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT", null, null);
    innerRow1.addIndexedChild(minC);
    OAMessageChoiceBean minutLB = (OAMessageChoiceBean)createWebBean(pageContext, webBean, "Fndcpschempick");
    minutLB.setSelectedIndex(mts);
    minutLB.setDefaultValue("00");
    minC.addIndexedChild(minutLB);

    // Text am and pm values
    OACellFormatBean amC = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT", null, null);
    OACellFormatBean pmC = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT", null, null);
    innerRow1.addIndexedChild(amC);
    innerRow1.addIndexedChild(pmC);

    // Table for the am and pm radio button
    OATableLayoutBean amT = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT", null, null);
    OATableLayoutBean pmT = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT", null, null);
    amC.addIndexedChild(amT);
    pmC.addIndexedChild(pmT);
    OAMessageRadioButtonBean amRGB = (OAMessageRadioButtonBean)createWebBean(pageContext, webBean, "Fndcpscheamradio");
    // Both buttons share this name so the browser treats them as one group and submits a single
    // value, "A" or "P".
    amRGB.setName("Fndcpscheampmradio");
    amRGB.setValue("A");

    OAMessageRadioButtonBean pmRGB = (OAMessageRadioButtonBean)createWebBean(pageContext, webBean, "Fndcpschepmradio");
    pmRGB.setName("Fndcpscheampmradio");
    pmRGB.setValue("P");

    amT.addIndexedChild(amRGB);
    pmT.addIndexedChild(pmRGB);

    // ampm is only ever "A" or "P". Exactly one button is selected.
    if( ampm.equalsIgnoreCase("A") )
    {
      pmRGB.setSelected(false);
      amRGB.setSelected(true);
    }
    else
    {
      amRGB.setSelected(false);
      pmRGB.setSelected(true);
    }
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   */
  @Override
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    String event = pageContext.getParameter("event");

    // Only the enableSaveSchedule event is handled. Other submissions do nothing beyond the
    // superclass.
    if( (event != null) && event.equals("enableSaveSchedule") )
    {
      String recurrence = pageContext.getParameter("Fndcpschrecurtype");
      
      // Recurrence "R" enables the save with "Y". Any other value, including a missing parameter,
      // sends "N".
      if( (recurrence != null) && recurrence.equals("R") )
      {
        OAApplicationModule am = pageContext.getApplicationModule(webBean);
        Serializable[] params = { "Y" };
        am.invokeMethod( "handleSaveSimpleScheduleEnableEvent", params );
      }
      else
      {
        OAApplicationModule am = pageContext.getApplicationModule(webBean);
        Serializable[] params = { "N" };
        am.invokeMethod( "handleSaveSimpleScheduleEnableEvent", params );
      }
    }
  }

}
