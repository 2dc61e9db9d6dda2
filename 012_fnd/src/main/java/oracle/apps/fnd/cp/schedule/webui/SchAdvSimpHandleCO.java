package oracle.apps.fnd.cp.schedule.webui;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;

/**
 * Controller for Simple Repeat Schedule Page.
 */
public class SchAdvSimpHandleCO extends OAControllerImpl
{
	public static final String RCS_ID="$Header: SchAdvSimpHandleCO.java 120.0.12010000.1 2009/08/12 09:43:41 devuser noship $";
	public static final boolean RCS_ID_RECORDED =
	VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  
	/**
	 * Layout and page setup logic for a region.
	 * @param pageContext the current OA page context
	 * @param webBean the web bean corresponding to the region
	 */ 
	/*#Comment LOGIC PROCESS: Based on the session flag tSPECIFICREGION, render either the Advanced (specific)
	region or the Simple schedule headers, and label the toggle button accordingly.
	*/ 
	public void processRequest(
		OAPageContext pageContext, 
		OAWebBean     webBean
		)
	{				
		super.processRequest(pageContext, webBean);
		String renderSpecificReg = (String)pageContext.getSessionValue("tSPECIFICREGION");
		// "Y" shows the Advanced region and hides the Simple headers. Any other value, including
		// unset, shows Simple. SaveScheduleCO reads Fndspecmonregion's rendered state to choose
		// "S" or "P", so this decides what type is saved.
		if((renderSpecificReg != null) && ("Y".equals(renderSpecificReg)))
		{			
			webBean.findIndexedChildRecursive("Fndscheader3").setRendered(false);
			webBean.findIndexedChildRecursive("Fndscheader4").setRendered(false);
			webBean.findIndexedChildRecursive("Fndspecmonregion").setRendered(true);
			OASubmitButtonBean pageButton = (OASubmitButtonBean)webBean.findIndexedChildRecursive("Fndbtnspec");
			// The button is labelled with the mode it switches to.
			pageButton.setText("Simple Schedule");
		}
		else
		{				
			webBean.findIndexedChildRecursive("Fndscheader3").setRendered(true);
			webBean.findIndexedChildRecursive("Fndscheader4").setRendered(true);
			webBean.findIndexedChildRecursive("Fndspecmonregion").setRendered(false);
			OASubmitButtonBean pageButton = (OASubmitButtonBean)webBean.findIndexedChildRecursive("Fndbtnspec");
			pageButton.setText("Advanced Schedule");
		}
		OAMessageStyledTextBean space1 = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("space1");
		OAMessageStyledTextBean space2 = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("space2");
		// Both spacer items get a blank prompt and text of the same length.
		space1.setPrompt("                        ");
		space2.setPrompt("                        ");
		space1.setText("                        ");
		space2.setText("                        ");
	}
	//processRequest

	/**
	 * Procedure to handle form submissions for form elements in
	 * a region.
	 * @param pageContext the current OA page context
	 * @param webBean the web bean corresponding to the region
	 */ 
	/*#Comment LOGIC PROCESS: When the toggle button is pressed, flip the session flag tSPECIFICREGION
	between "Y" (Advanced Mode) and "N" (Simple Mode) and reload the current page.
	*/ 
	public void processFormRequest(
		OAPageContext pageContext,
		OAWebBean     webBean
		)
	{
		super.processFormRequest(pageContext, webBean);
		String renderSpecificReg = (String)pageContext.getSessionValue("tSPECIFICREGION");
		// An unset flag counts as Simple, so the first press switches to Advanced.
		if (pageContext.getParameter("Fndbtnspec") !=null)
		{				
			HashMap params = new HashMap();
			params.put("currPage","Y");	/*#Comment marks the reload as a mode switch, so the page's processRequest
			neither copies the schedule again nor resets tSPECIFICREGION.
			*/
			if (renderSpecificReg != null && (renderSpecificReg.equals("Y")))				
			{			
					pageContext.putSessionValue("tSPECIFICREGION","N");				
					// true keeps the application module, so the schedule data entered so far
					// survives the reload. currPage stops SaveScheduleCO from copying the schedule
					// again.
					pageContext.forwardImmediatelyToCurrentPage(
						params,
						true,
						"N");
			}	
			else	
			{	
					pageContext.putSessionValue("tSPECIFICREGION","Y");
					pageContext.forwardImmediatelyToCurrentPage(
						params,
						true,
						"N");
			}
		}			
	}
	//processFormRequest 	 
}
