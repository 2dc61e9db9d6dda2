package oracle.apps.fnd.cp.schedule.webui;

import java.io.Serializable;
import java.util.Date;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;

/**
 * Controller for Simple Repeat Schedule Page.
 */
public class SaveScheduleCO extends OAControllerImpl
{
	public static final String RCS_ID="$Header: SaveScheduleCO.java 120.0.12010000.2 2009/08/20 10:10:11 devuser noship $";
	public static final boolean RCS_ID_RECORDED =
	VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

	
	/**
	 * Layout and page setup logic for a region.
	 * @param pageContext the current OA page context
	 * @param webBean the web bean corresponding to the region
	 */
	 
	/*#Comment 1: LOGIC PROCESS: 1. Call methods to initalize variables 
												   - initializePPRPage from App Modules
												   - initHours
												   - initMinutes
												   - initQuery and copySchedule when a schedule name is passed in
												2: For a specific schedule, restore the check boxes and the week choice
												   from the repeat type map of the first row of ScheduleVO.*/
	
	public void processRequest(
		OAPageContext pageContext, 
		OAWebBean     webBean
		)
	{				
		super.processRequest(pageContext, webBean);

		OAApplicationModule am = pageContext.getApplicationModule(webBean);
		am.invokeMethod("initializePPRPage");
		((OAViewObject)am.findViewObject("HoursPickVO")).invokeMethod("initHours");
		((OAViewObject)am.findViewObject("MinutePickVO")).invokeMethod("initMinutes");
		// The named schedule is copied only on first entry. The Advanced/Simple toggle reloads
		// with currPage set, so a mode switch keeps the user's edits instead of copying the
		// schedule again.
		if ((pageContext.getParameter("currPage")==null) && pageContext.getParameter("ScheduleName")!=null)
		{
			String scheduleName = pageContext.getParameter("ScheduleName");
			Serializable[] params = { scheduleName };
			((OAViewObject)am.findViewObject("ScheduleCopyVO")).invokeMethod("initQuery",params);
			am.invokeMethod("copySchedule");
		}
		// Runs after any copy above, so it acts on the state left by copySchedule.
		if(pageContext.getParameter("createOnly")!=null)
		{
			am.invokeMethod("deleteSchedule");
		}
		if(pageContext.getParameter("viewOnly") !=null)
		{
			am.invokeMethod("handleScheduleViewEvent");
		}
		OAViewObject schVO;
		schVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ScheduleVO");
		// A missing ScheduleVO is reported with its name as the VONAME token rather than failing
		// with a NullPointerException further down.
		if (schVO == null)
		{
			MessageToken[] errTokens = { new MessageToken("VONAME","ScheduleVO") };
			throw new OAException("FND","FND_VIEWOBJECT_NOT_FOUND",errTokens);
		}
		OAViewRowImpl schRow;
		/*#Comment 3: The first row of ScheduleVO holds the schedule being shown*/
		schRow = (OAViewRowImpl)schVO.first();
		// With no schedule row there is nothing to restore, and the page keeps its defaults.
		if (schRow == null)
		{
			return;
		}

		String scheduleType = (String)schRow.getAttribute("Scheduletype");

		// Only specific ("S") schedules carry a repeat map. Periodic schedules return here.
		if (!"S".equals(scheduleType))
		{
			return;
		}
		// The page opens in Advanced mode the first time a specific schedule is shown. On a toggle
		// reload the flag SchAdvSimpHandleCO just set is left alone.
		if(pageContext.getParameter("currPage")==null)
			pageContext.putSessionValue("tSPECIFICREGION","Y");
		
		String repeatType = (String)schRow.getAttribute("Repeattype");
		if (repeatType==null)
			return;
			
		/*#Comment 4: The repeat type map has 56 positions: 31 days of month, last day of month,
											7 weekdays, 5 weeks of month and 12 months.
											The following code restores the check boxes and the week choice from it.*/
	
		String itemName = null;
		String newItem = null;
		OAMessageCheckBoxBean checkMap = null;
		OAMessageChoiceBean pickWeek = null;
		// Defaults before parsing: all months checked and week choice 6, meaning every week. The
		// loop unchecks Allmonths when single months are found and sets a single week when one is
		// flagged.
		checkMap = (OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("Allmonths");
		checkMap.setChecked(true);
		pickWeek = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("Fndcpweekpick");
		pickWeek.setValue(pageContext,6);
		// pos is 1-based and reads character pos-1. For example, '1' at pos 3 checks Day3, pos 35
		// checks Weekday3, pos 41 sets week choice 2 and pos 46 checks Month2.
		for(int pos=1;pos<=repeatType.length();pos++)
		{
			if(repeatType.charAt(pos-1)=='1')
			{
				if(pos<32)
				{
					itemName="Day";
					newItem =  itemName + Integer.toString(pos);
				}
				else if(pos==32)
				{
					itemName="Lastdayofmonth";
					newItem = itemName;
				}
				else if(pos>32 && pos<40)
				{
					itemName="Weekday";
					newItem =  itemName + Integer.toString(pos-32);
				}
				else if(pos>=40 && pos<45)
				{
					itemName = "Fndcpweekpick";
					pickWeek = (OAMessageChoiceBean)webBean.findIndexedChildRecursive(itemName);
					pickWeek.setValue(pageContext,pos-39);
				}
				else if(pos>=45 && pos<=56)
				{
					// When all 12 month flags are set, Allmonths stays checked and no single month
					// is checked. Months are the last positions, so break ends the loop.
					if((repeatType.substring(44,56)).equals("111111111111"))
						break;
					itemName="Month";
					newItem =  itemName + Integer.toString(pos-44);
					checkMap = (OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("Allmonths");
					if(checkMap.isChecked())
						checkMap.setChecked(false);
				}
				// Week positions 40 to 44 set the choice list, not a check box, and leave newItem
				// unchanged, so they are excluded here.
				if((pos<40) || (pos>=45))
				{
					checkMap = (OAMessageCheckBoxBean)webBean.findIndexedChildRecursive(newItem);
					checkMap.setChecked(true);
				}	
			}
		}
		// Five set week flags mean every week (value 6), which replaces the 5 set by pos 44 in the
		// loop. The length check keeps substring inside a shorter map.
		if(repeatType.length()>=44 && ((repeatType.substring(39,44)).equals("11111")))
		{
			pickWeek = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("Fndcpweekpick");
			pickWeek.setValue(pageContext,6);
		}
	}
	//processRequest

	
	/**
	 * Procedure to handle form submissions for form elements in
	 * a region.
	 * @param pageContext the current OA page context
	 * @param webBean the web bean corresponding to the region
	 */
	 
	/* LOGIC PROCESS: 1. On "Fndbtnapply" the schedule is saved, on "Fndbtncncl" the search page is shown.
						2. The schedule name is required. In update mode (isUpdate="Y") it is taken from the
						   ScheduleName parameter; otherwise an existing schedule of the same name gives
						   CONC-DUPLICATE SCHEDULE.
						3. Start and end dates are built with prepareDate.
						4. If the advanced region is shown, a specific schedule ("S") is saved with a repeat map
						   of days of month, weekdays, weeks and months; otherwise a periodic schedule ("P") is
						   saved with repeat interval, unit and start/end repeat type.
						5. insertUserSchedule is called and a confirmation or rejection dialog is shown.
					*/
		
	public void processFormRequest(
		OAPageContext pageContext,
		OAWebBean     webBean
		)
	{
		super.processFormRequest(pageContext, webBean);
				
		if (pageContext.getParameter("Fndbtnapply") !=null)
		{	
			String scheduleName = null;
			String startDate = null;
			String endDate = null;
			String scRptUnit = null;
			String scType = null;
			String scRptTypeMap = null;
			String scheduleDesc = null;
			String repeatType = null;
			String scRptInterval = null;
			scheduleName = pageContext.getParameter("FndCPSimpleScheduleName");
			scheduleDesc = pageContext.getParameter("FNDCPSimpleScheduleDesc");
			String isUpdate = (String)pageContext.getSessionValue("isUpdate");
			// In update mode the name comes from the ScheduleName request parameter, so the name
			// field is not used.
			if((isUpdate != null) && (isUpdate.equals("Y")))
			{
				scheduleName = pageContext.getParameter("ScheduleName");
			}
			// A null, empty or all-blank name is rejected before any query.
			if (scheduleName==null || "".equals(scheduleName.trim()))
			{
				throw new OAException("FND","CONC-CONFIRM SCHEDULE");
			}
			// ScheduleCopyVO is queried by name so an existing row can be detected below.
			Serializable[] params = { scheduleName };
			((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ScheduleCopyVO")).invokeMethod("initQuery",params);
			OAViewObject copySchVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ScheduleCopyVO");
			if (copySchVO == null)
			{
				MessageToken[] errTokens = { new MessageToken("VONAME","ScheduleCopyVO") };
				throw new OAException("FND","FND_VIEWOBJECT_NOT_FOUND",errTokens);
			}
			
			/*#Comment shouldn't throw execption if the current page is loaded for update*/
			if(!"Y".equals(isUpdate))
			{
				if (copySchVO.first()!=null)
				{
					throw new OAException("FND","CONC-DUPLICATE SCHEDULE");
				}
			}
			// Which region SchAdvSimpHandleCO rendered decides the schedule type: Advanced saves
			// "S" and Simple saves "P".
			OAWebBean advRegion = webBean.findIndexedChildRecursive("Fndspecmonregion");
			boolean isAdv = ((OAHeaderBean)advRegion).isRendered();
			
			OAViewObject schVO;
			schVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ScheduleVO");
			OAMessageDateFieldBean wbsDate = (OAMessageDateFieldBean)webBean.findIndexedChildRecursive("Fndspecstartdate");
			Date sDate = (Date)wbsDate.getValue(pageContext);
			if (sDate == null || "".equals(sDate))
			{
				throw new OAException("FND",	"SCH-START DATE REQUIRED");
			}		
			String sHour = pageContext.getParameter("Fndspecsttimehr");
			String sMin = pageContext.getParameter("Fndspecsttimemin");
			String sAMPM = pageContext.getParameter("Fndspecstartradio");
			startDate = prepareDate(sDate,sHour,sMin,sAMPM,pageContext);
				
			OAMessageDateFieldBean wbeDate = (OAMessageDateFieldBean)webBean.findIndexedChildRecursive("Fndspecenddate");
			Date eDate = (Date)wbeDate.getValue(pageContext);
			// The end date is optional. Without it endDate stays null and is passed as null.
			if (eDate != null && !"".equals(eDate))
			{
				String eHour = pageContext.getParameter("Fndspecendtimehr");
				String eMin = pageContext.getParameter("Fndspecendtimemin");
				String eAMPM = pageContext.getParameter("Fndspecendradio");
				endDate = prepareDate(eDate,eHour,eMin,eAMPM,pageContext);
			}
				
			if (isAdv)
			{					
				boolean isMonthSpecified = false;
				boolean isDateSpecified = false;
				boolean isWeekSpecified = false;
				// Map parts of 32 + 7 + 5 + 12 = 56 characters, in the order days, weekdays,
				// weeks, months. This matches the positions processRequest reads back.
				StringBuffer datemap = new StringBuffer("00000000000000000000000000000000");
				StringBuffer daymap = new StringBuffer("0000000");
				StringBuffer weekmap = new StringBuffer("00000");
				StringBuffer monthmap = new StringBuffer("000000000000");
					
				String itemName = null;
				// "on" is the submitted value of a checked box.
				if("on".equals(pageContext.getParameter("Allmonths")))
				{
					monthmap = new StringBuffer("111111111111");
					isMonthSpecified =true;
				}
				else
				{
					itemName = "Month";
					for(int pos=1;pos<=12;pos++)
					{
						String newItem =  itemName + Integer.toString(pos);
						if("on".equals(pageContext.getParameter(newItem)))
						{
							monthmap.setCharAt(pos-1,'1');
							isMonthSpecified =true;
						}
					}
				}
				itemName = "Day";
				for(int pos=1;pos<=31;pos++)
				{
					String newItem = itemName + Integer.toString(pos);
					if("on".equals(pageContext.getParameter(newItem)))
					{
						datemap.setCharAt(pos-1,'1');
						isDateSpecified = true;
					}
				}
				if("on".equals(pageContext.getParameter("Lastdayofmonth")))
				{
					// Index 31 is position 32, last day of month.
					datemap.setCharAt(31,'1');
					isDateSpecified = true;
				}
				itemName = "Weekday";
				for(int pos=1;pos<=7;pos++)
				{
					String newItem = itemName + Integer.toString(pos);
					if("on".equals(pageContext.getParameter(newItem)))
					{
						daymap.setCharAt(pos-1,'1');
					}
				}
				// Choice 6 means all five weeks. Values 1 to 5 set one week, so 3 gives weekmap
				// "00100".
				String weekdays = pageContext.getParameter("Fndcpweekpick");
				if(weekdays!= null && !"".equals(weekdays))
				{
					int weekdaypos = Integer.parseInt(weekdays);
					if(weekdaypos==6)
					{
						weekmap = new StringBuffer("11111");
					}
					else
					{
						weekmap.setCharAt(weekdaypos-1,'1');
					}
					itemName = "Weekday";
					// A week pattern counts only when a week choice and at least one weekday are
					// both given.
					for(int pos=1;pos<=7;pos++)
					{
						String newItem = itemName + Integer.toString(pos);
						if("on".equals(pageContext.getParameter(newItem)))
						{
							daymap.setCharAt(pos-1,'1');
							isWeekSpecified=true;
						}
					}
				}
				else
				{
					isWeekSpecified=false;
				}
				// At least one month is required, plus either a day of month or a week pattern.
				if(!isMonthSpecified || (!isDateSpecified && !isWeekSpecified))
				{
					throw new OAException("FND","SCH-ADV-CONSTRAINT");
				}
				// Example: Day1 with all months gives "1", 31 zeros, "0000000", "00000", then
				// "111111111111".
				scRptTypeMap =	datemap.toString() + daymap.toString() + weekmap.toString() + monthmap.toString();
				scType = "S";		
			}
			else
			{
				scType = "P";
				scRptInterval = pageContext.getParameter("Fndcpschperin");
				scRptUnit = pageContext.getParameter("Fndcpschperiint");
				// Radio value "C" is stored as END and anything else, including null, as START.
				// SchRepeatIntervalCO maps END back to "C".
				repeatType = pageContext.getParameter("FndcpschsdateradioGrp");
				if(repeatType != null && repeatType.equals("C"))
					repeatType = "END";
				else 
					repeatType = "START";
			}				
			
			OAApplicationModule am = pageContext.getApplicationModule(webBean);
			// The order must match insertUserSchedule's ten String parameters. An "S" schedule
			// passes null interval, unit and repeat type, and a "P" schedule passes a null map.
			Serializable[] param = { scheduleName,startDate,endDate,scRptInterval,scRptUnit,repeatType,scType,scRptTypeMap,scheduleDesc,isUpdate};
			Class[] paramTypes = {String.class,String.class,String.class,String.class,String.class,String.class,String.class,String.class,String.class,String.class};	
			Boolean returnType = false;
			returnType = (Boolean)am.invokeMethod("insertUserSchedule",param,paramTypes);
			OAException descriptionMessage = null;	
			MessageToken[] tokens = { new MessageToken("SCHNAME", scheduleName) };
			// Both outcomes show a CONFIRMATION dialog that returns to the search page. Only the
			// message differs.
			if(returnType)
			{
				String targetURL = "OA.jsp?page=/oracle/apps/fnd/cp/schedule/webui/CPSearchSchedulePG";
				if("Y".equals(isUpdate))
				{
					descriptionMessage = new OAException("FND", "CONC-UPDATE CONFIRM SCHEDULE", tokens);
				}
				else
				{
					descriptionMessage = new OAException("FND", "CONC-INSERT CONFIRM SCHEDULE", tokens);
				}
				pageContext.redirectToDialogPage (
					OAException.CONFIRMATION, 
					descriptionMessage,
					null,
					targetURL,
					null);
			}
			else
			{
				String targetURL = "OA.jsp?page=/oracle/apps/fnd/cp/schedule/webui/CPSearchSchedulePG";
				if("Y".equals(isUpdate))
				{
					descriptionMessage = new OAException("FND", "CONC-UPDATE REJECT SCHEDULE", tokens);
				}
				else
				{
					descriptionMessage = new OAException("FND", "CONC-INSERT REJECT SCHEDULE", tokens);
				}
				pageContext.redirectToDialogPage (
					OAException.CONFIRMATION, 
					descriptionMessage,
					null,
					targetURL,
					null);
			}	
		}
		else if (pageContext.getParameter("Fndbtncncl") !=null)
		{
			// Cancel leaves for the search page without saving.
			pageContext.forwardImmediately(
				"OA.jsp?page=/oracle/apps/fnd/cp/schedule/webui/CPSearchSchedulePG",
                null,
                (byte) 0,
                null,
                null,
                false,
                "N");
		}		
	}
	//processFormRequest
    /*#Comment LOGIC PROCESS: => Date change into a NLS compatible String Date format with time. TWO Cases:
											-if hours or minutes are empty, then assign value =00
											-if its PM, add 12 to existing hour component (00 PM becomes 12)*/ 
	
	
	public String prepareDate(Date date,String hour,String min,String ampm,OAPageContext pageContext)
	{
		// Returns null for a null date. Otherwise the hour, minute and AM/PM fields are appended
		// as " H:mm:00" after the NLS-formatted date. For example, hour "3", minute "05" and "P"
		// give hour 15, so the result ends in " 15:05:00". An empty hour or minute becomes "00",
		// and "00" PM becomes 12.
		if (date != null && !"".equals(date))
		{
			String startDate = pageContext.getOANLSServices().dateToString(date);
				
			if("".equals(hour))
			{
				hour="00";
			}
			if("".equals(min))
			{
				min="00";
			}
			if("P".equals(ampm) && "00".equals(hour))
			{
				hour="12";
			}
			else if("P".equals(ampm))
			{
				hour=String.valueOf(Integer.parseInt(hour)+12);
			}
			String time = hour+":"+min+":00";			
			String resDate=startDate+" "+time;
			return resDate;
		}
		return null;
	} 	 
}
