/*
 * Drives the schedule search page and its delete confirmation round trip. processRequest resets
 * the session flags and shows results with update and delete columns as icon buttons. It shows a
 * return link when the session holds a returnToRequest URL. It then either redirects to a Yes/No
 * dialog (deleteOnly present, no dialog button posted) or reports the outcome stored in
 * DELETE_SUCCESS. processFormRequest handles create-like by forwarding the first selected schedule
 * to the save page. On dialog Yes it deletes through the application module, records the result in
 * DELETE_SUCCESS, and forwards back to the search page, where processRequest shows the message.
 */
package oracle.apps.fnd.cp.schedule.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.AttributeSet;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;
import oracle.jbo.Row;

public class SearchScheduleCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: SearchScheduleCO.java 120.0.12010000.3 2009/09/22 07:39:15 mroe noship $";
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

    //Reset the specific region and update flags in the session
    pageContext.putSessionValue("tSPECIFICREGION","N");
    // ScheduleNameCO sets this to "Y" in update mode, so returning to search clears it.
    pageContext.putSessionValue("isUpdate","N");

    OATableBean resultTable = (OATableBean)webBean.findIndexedChildRecursive("SearchScheduleTbl");

      //Render the update and delete columns as icon buttons
      resultTable.prepareForRendering(pageContext);
      DataObjectList columnFormats = resultTable.getColumnFormats();


      // Each column format is located by the child index of its switcher region within the table,
      // which keeps the format aligned with the right column.
      DictionaryData  updateColumnFormat = (DictionaryData)columnFormats.getItem(pageContext.findChildIndex(resultTable,"updateSwitcherRN"));
     updateColumnFormat.put("columnDataFormat","iconButtonFormat");

     DictionaryData deleteColumnFormat = (DictionaryData)columnFormats.getItem(pageContext.findChildIndex(resultTable,"deleteSwitcherRN"));
     deleteColumnFormat.put("columnDataFormat","iconButtonFormat");

     // The link is rendered only when this URL is non-empty and the ReturnToRequest bean exists;
     // otherwise its rendered state is left as defined.
     String returnURL = (String)pageContext.getSessionValue("returnToRequest");

    OALinkBean returnLink = (OALinkBean)webBean.findChildRecursive("ReturnToRequest");
     if(returnURL != null && !"".equals(returnURL))
     if(returnLink != null)
     {
      returnLink.setDestination(returnURL);
      returnLink.setRendered(true);
     }


     // SchName fills the SCHNAME token in the confirmation dialog and in the delete outcome
     // messages.
     String scheduleName = pageContext.getParameter("SchName");
     // Once Yes or No has been posted back, one of the dialog parameters is present, so the dialog
     // is not shown a second time.
     if (pageContext.getParameter("DialogYesButton") == null && pageContext.getParameter("DialogNoButton") == null
        && pageContext.getParameter("deleteOnly") != null) {
        //Delete confirm Dialog
        OAException msg =new OAException("FND", "CONC-DELETE ASK SCHEDULE", new MessageToken[]{new MessageToken("SCHNAME",scheduleName)});
        OADialogPage dialogPage = new OADialogPage((byte) 1, msg, null, "", "");
        String yes, no;
        // Button labels are taken from the prompts of the shared Yes and No button attribute sets.
        AttributeSet attrSet = new AttributeSet(pageContext, "/oracle/apps/fnd/attributesets/Buttons/Yes");
        yes = (String)attrSet.getAttributeValue(pageContext, PROMPT_ATTR);
        attrSet = new AttributeSet(pageContext, "/oracle/apps/fnd/attributesets/Buttons/No");
        no = (String)attrSet.getAttributeValue(pageContext, PROMPT_ATTR);

        dialogPage.setOkButtonItemName("DialogYesButton");
        // Both buttons post to the calling page, so processFormRequest receives DialogYesButton or
        // DialogNoButton as a request parameter.
        dialogPage.setOkButtonToPost(true);
        dialogPage.setNoButtonToPost(true);
        dialogPage.setNoButtonItemName("DialogNoButton");
        dialogPage.setPostToCallingPage(true);

        dialogPage.setOkButtonLabel(yes);
        dialogPage.setNoButtonLabel(no);
        pageContext.redirectToDialogPage(dialogPage);

    // Returning here skips the DELETE_SUCCESS message handling while the dialog is pending.
    return;
    }

    Object obj = pageContext.getSessionValue("DELETE_SUCCESS");

    // The session value is removed after its message is queued, so the message appears only once.
    if (obj != null && obj.equals("Y")) {
        OAException message = new OAException("FND",
                                              "CONC-DELETE CONFIRM SCHEDULE",
                                              (new MessageToken[] {
            new MessageToken("SCHNAME", scheduleName) }),
                                              (byte) 3, null);
        pageContext.putDialogMessage(message);
        pageContext.removeSessionValue("DELETE_SUCCESS");
    } else  if (obj != null && obj.equals("N")) {
       OAException message = new OAException("FND",
                                             "CONC-DELETE REJECT SCHEDULE",
                                             (new MessageToken[] {
           new MessageToken("SCHNAME", scheduleName) }),
                                             (byte) 0, null);
       pageContext.putDialogMessage(message);
       pageContext.removeSessionValue("DELETE_SUCCESS");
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

      final OAApplicationModule am = pageContext.getApplicationModule(webBean);
      final OAViewObject copySchVO  = (OAViewObject)am.findViewObject("ScheduleCopyVO");
      // deleteSchedule runs on every form submission, before any of the branches below.
      am.invokeMethod("deleteSchedule");
      OAViewObject searchSchVO = (OAViewObject)am.findViewObject("SearchScheduleVO");

      //If user wants to create a schedule like the selected schedule
      if (pageContext.getParameter("go")!= null || pageContext.getParameter("createLikeBtn")!= null)  {
        //Consider only the selected rows
        Row[] rows = searchSchVO.getFilteredRows("SelectionFlag","Y");
        // Only the first selected row is used. For example, with three rows flagged, rows[0]'s
        // UserReleaseClassName is the one passed on. With none selected, control falls through to
        // the dialog and event checks.
        int count = rows.length;
        if(count > 0) {
            String scheduleName = (String)rows[0].getAttribute("UserReleaseClassName");
            HashMap params = new HashMap();
            params.put("ScheduleName",scheduleName);
            params.put("update","N");
            // The save page receives ScheduleName and update=N, and the return stops further
            // handling of this request.
            pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/cp/schedule/webui/CPSaveSchedulePG", null, (byte) 0, null, params, false, "Y");
            return;
      }
      }

   if (pageContext.getParameter("DialogYesButton") != null)
   {
          String scheduleName = pageContext.getParameter("SchName");
          Serializable[] parameters = { scheduleName };
          Boolean rowRemoved = false;
          // The boolean result becomes DELETE_SUCCESS "Y" or "N", which processRequest turns into
          // a confirmation or a rejection message after the forward.
          rowRemoved = (Boolean)am.invokeMethod("deleteSchRecord", parameters);
          if (rowRemoved)
          pageContext.putSessionValue("DELETE_SUCCESS", "Y");
         else
          pageContext.putSessionValue("DELETE_SUCCESS", "N");

         // The forward passes no parameter map, so processRequest on the search page does not
         // raise the dialog again.
         pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/cp/schedule/webui/CPSearchSchedulePG", null, (byte) 0, null, null, false, "N");
   }
   else if(pageContext.getParameter("DialogNoButton") != null)
   {
          pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/cp/schedule/webui/CPSearchSchedulePG", null, (byte) 0, null, null, false, "N");
   }

      // The scheduleView event is reached only when no earlier branch has forwarded, and it is
      // handled by the application module's handleScheduleEvent.
      String event = pageContext.getParameter("event");
      if ("scheduleView".equals(event))
      am.invokeMethod("handleScheduleEvent");

  }

}
