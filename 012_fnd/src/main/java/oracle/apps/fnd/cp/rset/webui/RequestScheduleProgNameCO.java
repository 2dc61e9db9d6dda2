package oracle.apps.fnd.cp.rset.webui;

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

/*===========================================================================
 |   File RequestScheduleProgNameCO.java
 |
 |   Description:	Control class for the RequestScheduleProgNamePG page.
 |                    This class determines which section of the page
 |                    to render based on the user invoked action.
 +===========================================================================*/

public class RequestScheduleProgNameCO extends OAControllerImpl
{
  public static final String RCS_ID=
    "$Header: RequestScheduleProgNameCO.java 120.0.12010000.4 2009/08/28 08:03:35 devuser ship $";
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
    // Possible values are S, N, schPopulated, or whatever value the schedule-type radio last
    // posted.
    String schType = (String)pageContext.getTransactionValue("tSCHEDULETYPE");

    /*
     * Hide regions and buttons according to the schedule type saved in the
     * transaction.
     */
    if ("S".equals(schType))
    {
      (webBean.findIndexedChildRecursive("Fndcpspecschregion")).setRendered(false);
      (webBean.findIndexedChildRecursive("Fndcpscheduleregion")).setRendered(false);
      // For S, both schedule regions stay hidden and tSPECIFICREGION is never consulted.
      return;
    }
    else if ("N".equals(schType))
    {
      (webBean.findIndexedChildRecursive("Fndcpreleaseclassusername")).setRendered(false);
    }
    else if ("schPopulated".equals(schType))
    {
      // After a schedule is copied from a release class, both region toggle buttons are hidden.
      OASubmitButtonBean simpleButton =
        (OASubmitButtonBean)webBean.findIndexedChildRecursive("Fndbtnspec");
      simpleButton.setRendered(false);
      OASubmitButtonBean advButton =
        (OASubmitButtonBean)webBean.findIndexedChildRecursive("Fndbtnsimp");
      advButton.setRendered(false);
    }
    /*
     * Display of specific schedule date region requested. Render the
     * specific region and hide the simple schedule region.
     */
    String renderSpecificReg =
        (String)pageContext.getTransactionValue("tSPECIFICREGION");
    // Only "Y" shows the specific-date region. Null, "N" or any other value shows the simple
    // region.
    if ((renderSpecificReg != null) && ("Y".equals(renderSpecificReg)))
    {
     (webBean.findIndexedChildRecursive("Fndcpspecschregion")).setRendered(true);
     (webBean.findIndexedChildRecursive("Fndcpscheduleregion")).setRendered(false);

     // The blank prompt and text pad the specific-date layout. These beans must exist when that
     // region is shown.
     OAMessageStyledTextBean space1 =
       (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("space1");
     OAMessageStyledTextBean space2 =
       (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("space2");
     space1.setPrompt("                        ");
     space2.setPrompt("                        ");
     space1.setText("                        ");
     space2.setText("                        ");
    }
    else
    {
     // Render the simple schedule date region.
     (webBean.findIndexedChildRecursive("Fndcpspecschregion")).setRendered(false);
     (webBean.findIndexedChildRecursive("Fndcpscheduleregion")).setRendered(true);
    }

  }

  /**
   * Processes posted form data.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
   public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
   {
    super.processFormRequest(pageContext, webBean);
    // fwd to the relevant section of this page from here
    // depending on what the user clicked on
    if (pageContext.getParameter("Fndbtnspec") != null)
    {
      // Switch on the flag to render the specify schedule sec
      pageContext.putTransactionValue("tSPECIFICREGION","Y");
      // Refresh the the current page as we are rendering the next section
      pageContext.forwardImmediatelyToCurrentPage(null, true, /*retain AM*/
                                                  ADD_BREAD_CRUMB_NO);
    }
    else if (pageContext.getParameter("Fndbtnsimp") != null)
    {
      // switch over to the simple section
      pageContext.putTransactionValue("tSPECIFICREGION","N");
      // Refresh the the current page as we are rendering the next section
      pageContext.forwardImmediatelyToCurrentPage(null, true, /*retain AM*/
                                                  ADD_BREAD_CRUMB_NO);
    }
    /*
     * Handle the scheduleTypeChange event, get the ApplicationModule and
     * invoke handleScheduleEvent with the selected schedule type.
     */
       String event = pageContext.getParameter("event");
       // This radio value is read up front because both the schedule-type event and the
       // release-class LOV branch use it.
       String schType = pageContext.getParameter("Fndcpschnewradio");
       OAApplicationModule am = pageContext.getApplicationModule(webBean);
       if("scheduleTypeChange".equals(event))
       {
         // The new type is saved so processRequest picks the matching regions after the forward.
         pageContext.putTransactionValue("tSCHEDULETYPE",schType);
         pageContext.putTransactionValue("incrementDates","N");
         Serializable[] changeParams = { schType };
         // The schedule event is handled before the flag is reset and before ScheduleVO is
         // cleared.
         am.invokeMethod("handleScheduleEvent",changeParams);
         // Switch off the flag for specific render from page,we will now
         // render with appropriate values in the processRequest
         // based on the schduletype
         pageContext.putTransactionValue("tSPECIFICREGION","N");
         OAViewObject schVO =
         (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ScheduleVO");
         if (schVO == null)
         {
         MessageToken[] errTokens = { new MessageToken("VONAME", "ScheduleVO") };
         throw new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
         }

         // Cached rows are dropped so the forwarded page does not show the previous schedule.
         schVO.clearCache();
         pageContext.forwardImmediatelyToCurrentPage(null,
                                             true, /*retain AM*/
                                             ADD_BREAD_CRUMB_NO);
       }
    /*
     * Populate the schedule from the selected release class
     */
      if( pageContext.isLovEvent())
       {
         String lovInputSourceId = pageContext.getLovInputSourceId();
         // Only an LOV event from the release class field populates the schedule. Other LOV events
         // fall through with no action.
         if("Fndcpreleaseclassusername".equals(lovInputSourceId))
         {
          pageContext.putTransactionValue("tSCHEDULETYPE",schType);
          String schName = pageContext.getParameter("Fndcpreleaseclassname");
          Serializable params[] = { schName };
          OAViewObject schVO = (OAViewObject)am.findViewObject("ScheduleCopyVO");
          // ScheduleCopyVO is queried with the same name before populateSchedule runs.
          schVO.invokeMethod("initQuery", params);
          am.invokeMethod("populateSchedule",params);
          // This value makes processRequest hide both region toggle buttons.
          pageContext.putTransactionValue("tSCHEDULETYPE","schPopulated");
          pageContext.forwardImmediatelyToCurrentPage(null,
                                                    true,
                                                    ADD_BREAD_CRUMB_NO);
         }
       }

   }
}
