/*
 * Shows or hides the parts of the scheduling region using two transaction values, tSCHEDULETYPE
 * and tSPECIFICREGION. processFormRequest sets them before reloading the page, and processRequest
 * reads them on the next render. Buttons switch between the specific and standard schedule
 * regions. A schedule type radio change resets the schedule through the application module, and
 * picking a saved schedule in the LOV copies it in and marks the type schPopulated.
 */
package oracle.apps.fnd.cp.srs.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;

public class RequestScheduleProgNameCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: RequestScheduleProgNameCO.java 120.2.12010000.3 2009/08/28 13:46:29 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // S hides both schedule regions and returns at once, so tSPECIFICREGION is ignored for it. N
    // hides the saved-schedule LOV and schPopulated hides both toggle buttons; any other value
    // leaves these beans as they are.
    String schType = (String)pageContext.getTransactionValue("tSCHEDULETYPE");

    if ("S".equals(schType))
   {
        webBean.findIndexedChildRecursive("Fndcpspecschregion").setRendered(false);
        webBean.findIndexedChildRecursive("Fndcpscheduleregion").setRendered(false);
        return;
    }

    if("N".equals(schType))
    {
        webBean.findIndexedChildRecursive("Fndcpreleaseclassusername").setRendered(false);

    }
    else if ("schPopulated".equals (schType))
    {
    	OASubmitButtonBean simpleButton = (OASubmitButtonBean)webBean.findIndexedChildRecursive("Fndbtnspec");
        simpleButton.setRendered(false);

        OASubmitButtonBean advButton = (OASubmitButtonBean)webBean.findIndexedChildRecursive("Fndbtnsimp");
        advButton.setRendered(false);
    }

    String renderSpecificReg = (String)pageContext.getTransactionValue("tSPECIFICREGION");

    // Y shows the specific region and fills both spacer items with blank prompt and text. Null or
    // any other value shows the standard region.
    if(renderSpecificReg != null && "Y".equals(renderSpecificReg))
    {
      	webBean.findIndexedChildRecursive("Fndcpspecschregion").setRendered(true);
        webBean.findIndexedChildRecursive("Fndcpscheduleregion").setRendered(false);

        OAMessageStyledTextBean space1 = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive
        					("space1");
        OAMessageStyledTextBean space2 = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive
        					("space2");

        space1.setPrompt("                        ");
        space2.setPrompt("                        ");

        space1.setText("                        ");
        space2.setText("                        ");

    }
    else
    {
	webBean.findIndexedChildRecursive("Fndcpspecschregion").setRendered(false);
	webBean.findIndexedChildRecursive("Fndcpscheduleregion").setRendered(true);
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
    super.processFormRequest(pageContext, webBean);

    // Each toggle button only records which region to show and then reloads; the forward ends the
    // request, so the code below runs only when neither button was pressed.
    if(pageContext.getParameter("Fndbtnspec") != null)
    {
        pageContext.putTransactionValue("tSPECIFICREGION","Y");
        pageContext.forwardImmediatelyToCurrentPage(null,true,"N");
    }
     else if(pageContext.getParameter("Fndbtnsimp") != null)
    {
        pageContext.putTransactionValue("tSPECIFICREGION","N");
        pageContext.forwardImmediatelyToCurrentPage(null,true,"N");
    }

    String event = pageContext.getParameter("event");
    String schedType = pageContext.getParameter("Fndcpschnewradio");

    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    // The radio value becomes tSCHEDULETYPE and is passed to handleScheduleEvent. The specific
    // region is reset to N and ScheduleVO's cache is cleared before the reload. A missing
    // ScheduleVO raises FND_VIEWOBJECT_NOT_FOUND with VONAME set to ScheduleVO.
    if ("scheduleTypeChange".equals(event))
    {
	pageContext.putTransactionValue("tSCHEDULETYPE",schedType);


	Serializable[] parameters = { schedType };
        am.invokeMethod("handleScheduleEvent",parameters);
        pageContext.putTransactionValue("tSPECIFICREGION","N");

	OAViewObject vo = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ScheduleVO");
		if (vo == null)
		{
			MessageToken[] tokens = {new MessageToken("VONAME", "ScheduleVO" )};
			throw new OAException("FND","FND_VIEWOBJECT_NOT_FOUND",tokens);
		}
		vo.clearCache();
	pageContext.forwardImmediatelyToCurrentPage(null,true,"N");
    }
     if (pageContext.isLovEvent())
    	{
    	  String lovInputSourceId = pageContext.getLovInputSourceId();
    	  // The chosen schedule name queries ScheduleCopyVO and is passed to populateSchedule.
    	  // tSCHEDULETYPE is then overwritten with schPopulated, replacing the radio value stored
    	  // just before, so the reloaded page hides both toggle buttons.
    	  if( "Fndcpreleaseclassusername".equals(lovInputSourceId))
    	  {
    		pageContext.putTransactionValue("tSCHEDULETYPE",schedType);
    		String schName  = pageContext.getParameter("Fndcpreleaseclassname");

    		Serializable[] params = {schName};
            	OAViewObject schRow = (OAViewObject)am.findViewObject("ScheduleCopyVO");
            	schRow.invokeMethod("initQuery",params);
            	am.invokeMethod("populateSchedule",params);

            	pageContext.putTransactionValue("tSCHEDULETYPE","schPopulated");
            	pageContext.forwardImmediatelyToCurrentPage(null,true,"N");
    	  }
    	}
    }
}
