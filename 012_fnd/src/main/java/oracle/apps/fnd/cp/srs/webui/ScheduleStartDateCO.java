/*
 * Builds the start part of a schedule page. After rerunning SchStartTypeVO's initQuery, it reads
 * the first ScheduleVO row, sets a start-type radio group, and lays out a start date field, hour
 * and minute lists and an AM/PM radio pair. When the row has a Repeattime, the date comes from it
 * and the time parts from the first HoursMinsVO row. Otherwise the current database date, turned
 * into the user's date through the NLS services, supplies both, and the radio group is reset to
 * "A".
 */
package oracle.apps.fnd.cp.srs.webui;

import java.sql.SQLException;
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
import oracle.apps.fnd.i18n.common.util.Calendar;
import oracle.jbo.domain.Timestamp;

public class ScheduleStartDateCO extends OAControllerImpl
{

	/**
	 * Source-control header recorded under this package by the RCS_ID_RECORDED initializer when
	 * the class loads.
	 */
	public static final String RCS_ID = "$Header: ScheduleStartDateCO.java 120.3.12010000.5 2009/08/28 13:48:25 jsmith ship $";
	public static final boolean RCS_ID_RECORDED
		= VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.webui");

	/**
	 * Layout and page setup logic for a region.
	 * @param pageContext the current OA page context
	 * @param webBean the web bean corresponding to the region
	 */
	public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

	// initQuery is called by name, so the SchStartTypeVO implementation must define it; it runs
	// before any bean is built.
	OAViewObjectImpl obj = (OAViewObjectImpl) pageContext.getApplicationModule(webBean).findViewObject("SchStartTypeVO");
    obj.invokeMethod("initQuery");

	OATableLayoutBean webBeanLayout = (OATableLayoutBean) createWebBean(pageContext, "TABLE_LAYOUT", null, null);

    //Create a view object instance for Schedule VO
    OAViewObject schVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ScheduleVO");

    //Create a view row instance from view object created for schedule
    OAViewRowImpl schRow = (OAViewRowImpl)schVO.first();

    webBean.addIndexedChild(webBeanLayout);

    OARowLayoutBean  tableRow = (OARowLayoutBean) createWebBean(pageContext,"ROW_LAYOUT", null, null);
    webBeanLayout.addRowLayout(tableRow);

    OACellFormatBean  dataCell = (OACellFormatBean) createWebBean(pageContext,"CELL_FORMAT", null, null);
    tableRow.addIndexedChild(dataCell);

    //Create the schedule bean and add it to the dataCell
    OAMessageRadioGroupBean schBean = (OAMessageRadioGroupBean)createWebBean(pageContext,webBean,"Fndcpschsdateradio");
    dataCell.addIndexedChild(schBean);

    //Initialize the bean value to "A" if no schedule row exists.
    if(schRow != null)
      {
        // "P" maps to "O", any other non-empty type is shown as stored, and a null or empty type
        // leaves the group unset. With no row at all, the group gets "A".
        String strSchType = (String)schRow.getAttribute("Scheduletype");

        if(strSchType != null && !("".equals(strSchType)))
          if("P".equals(strSchType))
            schBean.setValue(pageContext, "O");
          else
            schBean.setValue(pageContext, strSchType);
      }
    else
        schBean.setValue(pageContext, "A");

    OATableLayoutBean sDTRLayout = (OATableLayoutBean)createWebBean(pageContext,
            "TABLE_LAYOUT", null, null);
    webBeanLayout.addIndexedChild(sDTRLayout);

    //Get the start date and time from the DB
    Timestamp startDate= null;

    if(schRow != null )
    {

      //get the Repeattime attribute from the Schedule view row
      startDate= (Timestamp)schRow.getAttribute("Repeattime");
      // A missing Repeattime overrides the value set above. For example, Scheduletype "P" with a
      // Repeattime shows "O", but shows "A" without one.
      if(startDate == null)
           schBean.setValue(pageContext, "A");
    }

    //get the hours, mins and AM/PM value from the Schedule VO
    String ampm = "A";
    int hrsInd = 0;
    int mts =0;
    int hrs = 0;

    // startDate is null both when there is no schedule row and when the row has no Repeattime.
    // Both cases fall back to the current time.
    if(startDate == null)
      {
        startDate = new Timestamp((Date)pageContext.getCurrentDBDate());

        // The calendar is built for the user's calendar type, so hour and minute are read in that
        // calendar.
        int calType = pageContext.getOANLSServices().getCalendarType(pageContext.getOANLSServices().getUserCalendar());
        Calendar cal = Calendar.getInstance(calType);

        // Any exception from the user-date conversion is ignored, and cal is read as it stands.
        try
        {
          Date userSDate = pageContext.getOANLSServices().getUserDate((Date)startDate.dateValue());
          cal.setTime(userSDate);
        }
        catch(Exception e1)
        { }

        //11 = hour of day, 12 = minute
        hrs =cal.get(Calendar.HOUR_OF_DAY);
        // The minute is used directly as a list position, so minute 37 selects index 37.
        mts = cal.get(Calendar.MINUTE);
        hrsInd = hrs;

        // Turns the 24-hour value into a 12-hour index plus AM/PM. For example, 15 gives index 3
        // and "P", 12 is kept as it is with "P", and any smaller value is kept as it is with "A".
        if(hrs > 12)
        {
          hrsInd  = hrs -12;
          hrs = hrsInd;
          ampm = "P";
        }
        else if(hrs == 12)
          ampm = "P";
      }
    else
      {
        OAViewObject hoursMinsVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("HoursMinsVO");
        //Create a view row instance from view object created for start date
        OAViewRowImpl hoursMinsRow = (OAViewRowImpl)hoursMinsVO.first();
        // Here the time parts come straight from HoursMinsVO: Integer values are unboxed into the
        // indexes, and startAMPM picks the radio button.
        hrsInd =  (Integer)hoursMinsRow.getAttribute("startHour");
        mts = (Integer)hoursMinsRow.getAttribute("startMin");
        ampm = (String)hoursMinsRow.getAttribute("startAMPM");
      }

    OARowLayoutBean  first = (OARowLayoutBean) createWebBean(pageContext,"ROW_LAYOUT", null, null);
    sDTRLayout.addIndexedChild(first);

    OACellFormatBean dataCell2 = (OACellFormatBean)createWebBean(pageContext,"CELL_FORMAT", null, null);

    OATableLayoutBean sdLayout = (OATableLayoutBean)createWebBean(pageContext,
            "TABLE_LAYOUT", null, null);
    dataCell2.addIndexedChild(sdLayout);


    OAMessageDateFieldBean sDt = (OAMessageDateFieldBean)createWebBean(pageContext,webBean,"Fndcpschsdate");


    // dateValue() can throw SQLException, which is caught and ignored, leaving the date field
    // without a value.
    try
    {
      if(startDate != null)
        sDt.setValue(pageContext,((Date)startDate.dateValue()));
    }
    catch(SQLException sqe)
    {
    }

    sdLayout.addIndexedChild(sDt);
    first.addIndexedChild(dataCell2);



    OARowLayoutBean second = (OARowLayoutBean)createWebBean(pageContext,
			"ROW_LAYOUT", null, null);
	sDTRLayout.addIndexedChild(second);

	OACellFormatBean dataCell21 = (OACellFormatBean)createWebBean(pageContext,
			"CELL_FORMAT", null, null);

	OATableLayoutBean  stLayout = (OATableLayoutBean)createWebBean(pageContext,
			"TABLE_LAYOUT", null, null);

    dataCell21.addIndexedChild(stLayout);
    second.addIndexedChild(dataCell21);

	OARowLayoutBean innerRow = (OARowLayoutBean)createWebBean(pageContext,
			"ROW_LAYOUT", null, null);

	stLayout.addIndexedChild(innerRow);

	OACellFormatBean hourC = (OACellFormatBean)createWebBean(pageContext,
			"CELL_FORMAT", null, null);
	innerRow.addIndexedChild(hourC);

	OATableLayoutBean  hourT = (OATableLayoutBean)createWebBean(pageContext,
			"TABLE_LAYOUT", null, null);

	hourC.addIndexedChild(hourT);

	// Selected by position hrsInd. For example, a fallback time of 15:05 gives hour index 3,
	// minute index 5 and PM.
	OAMessageChoiceBean  hrsLB = (OAMessageChoiceBean)createWebBean(pageContext,webBean,"Fndcpschshpick");

	//Set the hour index
	hrsLB.setSelectedIndex(hrsInd);
	hourT.addIndexedChild(hrsLB);


	OACellFormatBean minC = (OACellFormatBean)createWebBean(pageContext,
			"CELL_FORMAT", null, null);
	innerRow.addIndexedChild(minC);


	OAMessageChoiceBean  minLB = (OAMessageChoiceBean)createWebBean(pageContext,webBean,"Fndcpschsmpick");

	minLB.setSelectedIndex(mts);
	minC.addIndexedChild(minLB);

	OACellFormatBean amC = (OACellFormatBean)createWebBean(pageContext,
			"CELL_FORMAT", null, null);
	OACellFormatBean  pmC = (OACellFormatBean)createWebBean(pageContext,
			"CELL_FORMAT", null, null);

	innerRow.addIndexedChild(amC);
	innerRow.addIndexedChild(pmC);


	OATableLayoutBean amT = (OATableLayoutBean)createWebBean(pageContext,
			"TABLE_LAYOUT", null, null);
	OATableLayoutBean pmT = (OATableLayoutBean)createWebBean(pageContext,
			"TABLE_LAYOUT", null, null);

	amC.addIndexedChild(amT);
	pmC.addIndexedChild(pmT);

    OAMessageRadioButtonBean amRB =
      (OAMessageRadioButtonBean)createWebBean(pageContext,webBean,"Fndcpschsamradio");

    // Both buttons share the name Fndcpschsampmradio, so they form one HTML radio group that
    // submits "A" or "P".
    amRB.setName("Fndcpschsampmradio");
    amRB.setValue("A");

    OAMessageRadioButtonBean pmRB =
      (OAMessageRadioButtonBean)createWebBean(pageContext,webBean,"Fndcpschspmradio");

    pmRB.setName("Fndcpschsampmradio");
    pmRB.setValue("P");

    amT.addIndexedChild(amRB);
    pmT.addIndexedChild(pmRB);

    // "a" or "A" marks AM, and any other value marks PM. Each branch clears the other button so
    // that exactly one is selected.
    if(ampm.equalsIgnoreCase("A"))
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
