/*
 * Builds the recurrence part of a schedule page. On each render it reruns the SchRecurrenceVO
 * query, reads the first ScheduleVO row, and nests table, row and cell beans holding a
 * recurrence-type radio group, an interval field, a unit list, an end date field, hour and minute
 * lists and an AM/PM radio pair. Each control starts from the schedule row when one exists and
 * from fixed defaults otherwise. End time parts come from the first HoursMinsVO row, and only when
 * the row has a Repeatendtime. Form submission is left to the base controller.
 */
package oracle.apps.fnd.cp.srs.webui;

import java.sql.SQLException;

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
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.jbo.domain.Timestamp;

public class ScheduleRecurrenceCO extends OAControllerImpl
{

	/**
	 * Source-control header that the RCS_ID_RECORDED initializer passes to
	 * VersionInfo.recordClassVersion when the class loads.
	 */
	public static final String RCS_ID = "$Header: ScheduleRecurrenceCO.java 120.6.12010000.6 2009/08/28 13:47:47 jsmith ship $";
	public static final boolean RCS_ID_RECORDED =
									VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Runs the base controller's setup before this method adds any beans to the region.
    super.processRequest(pageContext, webBean);

    OAViewObjectImpl obj = (OAViewObjectImpl) pageContext.getApplicationModule(webBean).findViewObject("SchRecurrenceVO");

		// Calls initQuery by name through invokeMethod, so the SchRecurrenceVO implementation must
		// define it; this happens again on every render.
		obj.invokeMethod("initQuery");

    //Create a table
    OATableLayoutBean webBeanLayout = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT", null, null);

    //Create a view object instance for Schedule VO
    OAViewObject  schVO  =(OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ScheduleVO");

    //Create a view row instance from view object created for schedule
    OAViewRowImpl schRow = (OAViewRowImpl)schVO.first();

    // The outer table goes onto the region first. Its first row holds the recurrence-type radio
    // group, and the nested table added after it holds the interval, end date and end time rows.
    webBean.addIndexedChild(webBeanLayout);

    OARowLayoutBean  tableRow = (OARowLayoutBean) createWebBean(pageContext,"ROW_LAYOUT", null, null);
    webBeanLayout.addRowLayout(tableRow);

    OACellFormatBean  dataCell = (OACellFormatBean) createWebBean(pageContext,"CELL_FORMAT", null, null);
    tableRow.addIndexedChild(dataCell);

    //Create the schedule bean and add it to the dataCell
    OAMessageRadioGroupBean schBean =
			(OAMessageRadioGroupBean)createWebBean(pageContext,webBean,"Fndcpschrecurtype");
    dataCell.addIndexedChild(schBean);

    // first() gives null when ScheduleVO has no rows, and the radio group then just shows "N".
    if(schRow != null)
    {
      String strSchType = (String)schRow.getAttribute("Scheduletype");
      String repeatType = (String)schRow.getAttribute("Repeattype");

      // Starts from "N" and switches to "R" only when Scheduletype is non-empty and is either "P"
      // or paired with Repeattype "R". For example, "O" with Repeattype "R" gives "R", while a
      // null Scheduletype stays "N" whatever Repeattype holds.
      schBean.setValue(pageContext,"N");

      if(strSchType != null && !("".equals(strSchType)))
      {
			  //For PERIODIC RECCURS, select other radio button
        if("P".equals(strSchType) || (repeatType != null && repeatType.equals("R")))
          schBean.setValue(pageContext,"R");
      }
    }
    else
    {
      schBean.setValue(pageContext,"N");
    }

    // Second table, whose three rows come in order: interval and unit, end date, then end hour,
    // minute and AM/PM.
    OATableLayoutBean  sDTRLayout = (OATableLayoutBean)createWebBean(pageContext,
			"TABLE_LAYOUT", null, null);

	  webBeanLayout.addIndexedChild(sDTRLayout);

	  OARowLayoutBean first = (OARowLayoutBean)createWebBean(pageContext,
			"ROW_LAYOUT", null, null);
	  sDTRLayout.addIndexedChild(first);

    OACellFormatBean dataCell2 = (OACellFormatBean)createWebBean(pageContext,
			"CELL_FORMAT", null, null);

	  OATableLayoutBean   stLayout = (OATableLayoutBean)createWebBean(pageContext,
			"TABLE_LAYOUT", null, null);

		dataCell2.addIndexedChild(stLayout);
		first.addIndexedChild(dataCell2);

	  OARowLayoutBean innerRow = (OARowLayoutBean)createWebBean(pageContext,
			"ROW_LAYOUT", null, null);

	  stLayout.addIndexedChild(innerRow);

	  OACellFormatBean freqC = (OACellFormatBean)createWebBean(pageContext,
			"CELL_FORMAT", null, null);
	  innerRow.addIndexedChild(freqC);

	  OATableLayoutBean  freqT = (OATableLayoutBean)createWebBean(pageContext,
			"TABLE_LAYOUT", null, null);

	  freqC.addIndexedChild(freqT);

	  OAMessageTextInputBean schInc = (OAMessageTextInputBean)createWebBean(
			pageContext,webBean,"Fndcpschperin");

	  String    repInterval = null;
	  //Get the value for the repeat interval
	  String schedType = null;
    // "DAYS" is kept only when there is no schedule row; with a row, Repeatunit replaces it even
    // when that attribute is null.
    String repUnit = new String("DAYS");

    if(schRow != null)
    {
      repInterval = (String)schRow.getAttribute("Repeatinterval");
      schedType = (String)schRow.getAttribute("Scheduletype");
      repUnit = (String)schRow.getAttribute("Repeatunit");

      // A null type becomes "XX" so the equalsIgnoreCase test below cannot fail on null; "XX" is
      // not "X", so it does not force the default interval.
      if(schedType ==null)
      {
        schedType="XX";
      }
	    // Shows 1 when the stored interval is null or empty, or when the type is "X" in either
	    // case. Otherwise the string is parsed: "7" shows 7.0, and a non-numeric value throws
	    // NumberFormatException.
	    if(repInterval == null || "".equals(repInterval) || schedType.equalsIgnoreCase("X"))
      {
        schInc.setValue(pageContext,new Double(1));
      }
	    else
      {
        schInc.setValue(pageContext,Double.valueOf(repInterval));
      }
    }
    else
    {
      schInc.setValue(pageContext,new Double(1));
    }

	  freqT.addIndexedChild(schInc);

	  //create the repeat unit LOV
	  OACellFormatBean intC = (OACellFormatBean)createWebBean(pageContext,
			"CELL_FORMAT", null, null);
	  innerRow.addIndexedChild(intC);

	  OATableLayoutBean  intT = (OATableLayoutBean)createWebBean(pageContext,
			"TABLE_LAYOUT", null, null);

	  intC.addIndexedChild(intT);

	  OAMessageChoiceBean  intrLB = (OAMessageChoiceBean)createWebBean(pageContext,
			webBean,"Fndcpschperiint");

    // Preselects the unit list by value, using "DAYS" or the row's Repeatunit as chosen above.
    intrLB.setSelectedValue(repUnit);
    intT.addIndexedChild(intrLB);

	  //Get the hours, mins and AM/PM value from the Schedule VO
	  Timestamp endDate= null;
	  // Used when there is no end date: hour index 0, minute index 0 and AM.
	  String ampm = "A";
	  int hrsInd = 0;
	  int mts = 0;

    if(schRow != null)
    {
      endDate = (Timestamp)schRow.getAttribute("Repeatendtime");

	    // With an end date set, the first HoursMinsVO row must exist and hold Integer endHour and
	    // endMin values. These are used directly as list positions.
	    if(endDate != null)
	    {

        //Create a view object instance for Endtime forteh recurs
		    OAViewObject  hoursMinsVO  =(OAViewObject)pageContext.
          getApplicationModule(webBean).findViewObject("HoursMinsVO");
		    //Create a view row instance from view object created for end time
		    OAViewRowImpl hoursMinsRow = (OAViewRowImpl)hoursMinsVO.first();
		    hrsInd = ((Integer)hoursMinsRow.getAttribute("endHour")).intValue();
		    mts = ((Integer)hoursMinsRow.getAttribute("endMin")).intValue();
		    ampm = (String)hoursMinsRow.getAttribute("endAMPM");
	    }
    }

	  OARowLayoutBean second = (OARowLayoutBean)createWebBean(pageContext,
			"ROW_LAYOUT", null, null);
	  sDTRLayout.addIndexedChild(second);

	  OACellFormatBean dataCell21 = (OACellFormatBean)createWebBean(pageContext,
			"CELL_FORMAT", null, null);

	  OATableLayoutBean  sdLayout = (OATableLayoutBean)createWebBean(pageContext,
			"TABLE_LAYOUT", null, null);

	  dataCell21.addIndexedChild(sdLayout);

	  OAMessageDateFieldBean  eDt = (OAMessageDateFieldBean)createWebBean(pageContext,webBean,"Fndcpschedate");

	  try
	  {
	    // dateValue() can throw SQLException, which is caught and ignored. The date field then has
	    // no value, as it also has when there is no end date.
	    if(endDate != null)
        eDt.setValue(pageContext,endDate.dateValue());
	  }
	  catch(SQLException sqe)
	  {
	  }

	  sdLayout.addIndexedChild(eDt);
	  second.addIndexedChild(dataCell21);


	  // End time row: hour list, minute list, then the AM and PM buttons, each in its own cell.
	  OARowLayoutBean third = (OARowLayoutBean)createWebBean(pageContext,
			"ROW_LAYOUT", null, null);
	  sDTRLayout.addIndexedChild(third);


	  OACellFormatBean dataCell22 = (OACellFormatBean)createWebBean(pageContext,
			"CELL_FORMAT", null, null);

	  OATableLayoutBean  stLayout1 = (OATableLayoutBean)createWebBean(pageContext,
			"TABLE_LAYOUT", null, null);

	  dataCell22.addIndexedChild(stLayout1);
	  third.addIndexedChild(dataCell22);


	  OARowLayoutBean innerRow1 = (OARowLayoutBean)createWebBean(pageContext,
			"ROW_LAYOUT", null, null);

	  stLayout1.addIndexedChild(innerRow1);

	  OACellFormatBean hourC = (OACellFormatBean)createWebBean(pageContext,
			"CELL_FORMAT", null, null);
	  innerRow1.addIndexedChild(hourC);

	  OATableLayoutBean  hourT = (OATableLayoutBean)createWebBean(pageContext,
			"TABLE_LAYOUT", null, null);

	  hourC.addIndexedChild(hourT);

	  OAMessageChoiceBean  hrsLB = (OAMessageChoiceBean)createWebBean(pageContext,
			webBean,"Fndcpschehpick");

	  //Set the hour index
	  hrsLB.setSelectedIndex(hrsInd);
	  // The hour list is selected by position, so hrsInd 3 picks the fourth entry.
	  hourT.addIndexedChild(hrsLB);

	  OACellFormatBean minC = (OACellFormatBean)createWebBean(pageContext,
			"CELL_FORMAT", null, null);
	  innerRow1.addIndexedChild(minC);

	  OAMessageChoiceBean  minutLB = (OAMessageChoiceBean)createWebBean(pageContext,
			webBean,"Fndcpschempick");

    //Set the minute index
    minutLB.setSelectedIndex(mts);
    // The minute list is selected by position mts in the same way.
    minC.addIndexedChild(minutLB);

    OACellFormatBean amC = (OACellFormatBean)createWebBean(pageContext,
			"CELL_FORMAT", null, null);
    OACellFormatBean  pmC = (OACellFormatBean)createWebBean(pageContext,
			"CELL_FORMAT", null, null);
    innerRow1.addIndexedChild(amC);
    innerRow1.addIndexedChild(pmC);

    OATableLayoutBean amT = (OATableLayoutBean)createWebBean(pageContext,
			"TABLE_LAYOUT", null, null);
    OATableLayoutBean pmT = (OATableLayoutBean)createWebBean(pageContext,
			"TABLE_LAYOUT", null, null);

	  amC.addIndexedChild(amT);
	  pmC.addIndexedChild(pmT);

	  OAMessageRadioButtonBean amRGB =
      (OAMessageRadioButtonBean)createWebBean(pageContext,
			webBean,"Fndcpscheamradio");

    // Both buttons share the name Fndcpscheampmradio, so they form one HTML radio group and only
    // "A" or "P" is submitted under it.
    amRGB.setName("Fndcpscheampmradio");

    amRGB.setValue("A");

    OAMessageRadioButtonBean pmRGB =
      (OAMessageRadioButtonBean)createWebBean(pageContext,
			webBean,"Fndcpschepmradio");

    pmRGB.setName("Fndcpscheampmradio");

    pmRGB.setValue("P");

    amT.addIndexedChild(amRGB);
    pmT.addIndexedChild(pmRGB);

    //Set the marked value for AM and PM
	  if(ampm.equalsIgnoreCase("A"))
    {
      // An ampm of "a" or "A" marks AM, and any other string marks PM. Each branch clears the
      // other button so that exactly one is selected.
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
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Has no submit handling of its own; only the base controller's processing runs.
    super.processFormRequest(pageContext, webBean);
  }
}
