package oracle.apps.fnd.cp.schedule.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioGroupBean;

/**
 * Controller for Simple Repeat Schedule Page.
 */
public class SchRepeatIntervalCO extends OAControllerImpl
{
	public static final String RCS_ID="$Header: SchRepeatIntervalCO.java 120.0.12010000.1 2009/08/12 09:43:50 devuser noship $";
	public static final boolean RCS_ID_RECORDED =
	VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

	/**
	 * Layout and page setup logic for a region.
	 * @param pageContext the current OA page context
	 * @param webBean the web bean corresponding to the region
	 */ 
	/*#Comment LOGIC PROCESS: 1. Call initQuery on SchRepeatIntervalVO
												2. Initialize the radio group to start/end repeat as stored
													in the schedule's repeat type
	*/
	public void processRequest(
		OAPageContext pageContext, 
		OAWebBean     webBean
		)
	{			
		super.processRequest(pageContext, webBean);
		((OAViewObjectImpl)(OAViewObjectImpl)pageContext.getApplicationModule(webBean).findViewObject("SchRepeatIntervalVO")).invokeMethod("initQuery");
		OAViewObject schVO;
		schVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ScheduleVO");
		OAViewRowImpl schRow;
		schRow = (OAViewRowImpl)schVO.first();
		// With no schedule row the radio group keeps its own default.
		if (schRow != null)
		{
			String repeatType = (String)schRow.getAttribute("Repeattype");
			OAMessageRadioGroupBean intervalRadioGrp = (OAMessageRadioGroupBean)webBean.findChildRecursive("FndcpschsdateradioGrp");
			// "END" selects "C", and anything else, including null, selects "S". SaveScheduleCO
			// maps "C" back to END and every other value to START, so the stored value survives
			// the round trip.
			if(repeatType != null && repeatType.equals("END"))
					intervalRadioGrp.setValue(pageContext,"C");
			else
					intervalRadioGrp.setValue(pageContext,"S");   // set Start as default
		}			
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
		//does not require any event handling
	}
	//processFormRequest	 
}
