package oracle.apps.fnd.cp.schedule.webui;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;

/**
 * Controller for Simple Repeat Schedule Page.
 */
public class ScheduleDateCO extends OAControllerImpl
{
	public static final String RCS_ID="$Header: ScheduleDateCO.java 120.0.12010000.1 2009/08/12 09:43:42 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
	VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


	/**
	 * Layout and page setup logic for a region.
	 * @param pageContext the current OA page context
	 * @param webBean the web bean corresponding to the region
	 */ 
	/*#Comment LOGIC PROCESS: 1. View Object of ScheduleVO
												2. Initialize variables for start date and end date
												3. View Row of ScheduleVO
												4. If a row exists:
												 a. Start Date from the row, or the current date if none
												 b. Check if End Date exists
												 c. If no, do nothing
												 d. If yes, set end date on the GUI
												5. Otherwise use the current date as start date
												6. Set the start date on Fndspecstartdate
													
	*/
		public void processRequest(
		    OAPageContext pageContext, 
		    OAWebBean     webBean
	    )
	  {
	  	super.processRequest(pageContext, webBean);
	  	OAViewObject schVO;						 
	  	schVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ScheduleVO");
		OAViewRowImpl schRow;
		schRow = (OAViewRowImpl)schVO.first();
		Date dtStart = null;
		Date dtEnd = null;
		String strStartDt = null;
		String strEndDt = null;	
		if (schRow != null)
	    {
	    	// Repeattime and Repeatendtime are parsed as "yyyy/MM/dd HH:mm:ss". Parsing with a
	    	// ParsePosition returns null on a mismatch instead of throwing.
	    	strStartDt = (String)schRow.getAttribute("Repeattime");
		    if(strStartDt == null || "".equals(strStartDt))
			{
				// An empty start time defaults to the current database date converted to the
				// user's time zone.
				dtStart = pageContext.getOANLSServices().getUserDate(pageContext.getCurrentDBDate());
				strStartDt = pageContext.getOANLSServices().dateToString(dtStart);
			}
			else
			{
			  	SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				ParsePosition pos = new ParsePosition(0);
				dtStart = dtFormat.parse(strStartDt,pos);
			}
			strEndDt = (String)schRow.getAttribute("Repeatendtime");
			if (strEndDt != null && !"".equals(strEndDt))
			{
				SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				ParsePosition pos = new ParsePosition(0);
				dtEnd = dtFormat.parse(strEndDt,pos);
				OAMessageDateFieldBean sEndDt = (OAMessageDateFieldBean)webBean.findIndexedChildRecursive("Fndspecenddate");
		     	// An end time that does not parse leaves the end date field unset.
		     	if(dtEnd != null)
			   		sEndDt.setValue(pageContext,dtEnd);
			}
		}
		else
		{
			// strStartDt is always null on this branch, so the start always defaults to the
			// current date.
			if  ((strStartDt == null) || ("".equals(strStartDt)))
			{
				dtStart = pageContext.getOANLSServices().getUserDate(pageContext.getCurrentDBDate());
				strStartDt = pageContext.getOANLSServices().dateToString(dtStart);
			}

		}
		OAMessageDateFieldBean sDt = (OAMessageDateFieldBean)webBean.findIndexedChildRecursive("Fndspecstartdate");
		// dtStart is null when Repeattime is present but does not match the format above.
		if(sDt != null)
		  sDt.setValue(pageContext,dtStart);
   }
   
   /**
	 * Procedure to handle form submissions for form elements in
	 * a region.
	 * @param pageContext the current OA page context
	 * @param webBean the web bean corresponding to the region
	 */ 
	public void processFormRequest(
		OAPageContext pageContext,
		OAWebBean     webBean
		)
	{
		super.processFormRequest(pageContext, webBean);
	}
}
