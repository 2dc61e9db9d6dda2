package oracle.apps.fnd.cp.rset.webui;

import java.io.Serializable;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

// ---------------------------------------------------------------------------
// ---    File:
// ---    RSetSummaryCO.java
// ---
// ---    Description:
// ---      Controller for the Request Set Summary page. Submits the
// ---      request set with the chosen schedule.
// ---------------------------------------------------------------------------

// ---------------------------------------------------------------------------
public class RSetSummaryCO extends OAControllerImpl
{
  public static final String RCS_ID =
        "$Header: RSetSummaryCO.java 120.1 2008/01/15 10:35:52 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.webui");

  // ---------------------------------------------------------------------------
  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // The return URL and the hidden-detail flag are stored only on the first render in a
    // transaction. Later renders, such as coming back with retainAM=Y, keep the stored values, so
    // the suffix is never appended twice.
    String vReqURL = (String)pageContext.getTransactionValue("viewReqPageURL");
    if (vReqURL == null || vReqURL.equals(""))
    {
      // the url back to request set summary page, retaining the AM
      pageContext.putTransactionValue("viewReqPageURL", 
                                      pageContext.getCurrentUrl() + "&retainAM=Y");

      // hide the tdetail info
      pageContext.putTransactionValue("tdetailHideShow", "hide");
    }
  }

  // ---------------------------------------------------------------------------
  /**
   * Processes posted form data.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    // This stays 0 unless submitSet returns an id. A zero id skips the confirmation redirect at
    // the end.
    int requestId = 0;
    String event=pageContext.getParameter("event");
    if ("SubmitEvent".equals(event))
    {
      // Call the AM service to submit this request set
      OAApplicationModule rSetAM = pageContext.getApplicationModule(webBean);
      OAViewObject schVO = (OAViewObject)rSetAM.findViewObject("ScheduleVO");
      if (schVO == null)
      {  MessageToken[] errTokens = { new MessageToken("VONAME", "ScheduleVO") };
         throw new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
      }
      OARow schRow = (OARow) schVO.first();

      // get server dates from the rendered dates
      String startDate =
         convertDatesToServerDates((String)schRow.getAttribute("Repeattime"),
                                  pageContext);
      String endDate =
         convertDatesToServerDates((String)schRow.getAttribute("Repeatendtime"),
                                  pageContext);
      // hand the server dates to the vo
      Serializable[] params = { startDate, endDate };
      // The explicit parameter types let insertDBDates be resolved even when either date is null.
      Class[] paramTypes = { String.class, String.class };
      // The server dates are handed to the view object before submitSet runs and before the
      // commit.
      schVO.invokeMethod("insertDBDates", params, paramTypes);

      // submit the set now
      Integer reqId = (Integer)rSetAM.invokeMethod("submitSet");
      requestId = reqId.intValue();
      // Now commit here, that should write to the db
      OADBTransaction dbTran = rSetAM.getOADBTransaction();
      // The commit happens whether or not a non-zero request id came back.
      dbTran.commit();

      /* For display on the concurrent processing request info page get the
       * request set user name
       */
      OAViewObject rsetDetailsVO =
        (OAViewObject)rSetAM.findViewObject("RSetDetailsVO1");
      if (rsetDetailsVO == null)
      {  MessageToken[] errTokens = { new MessageToken("VONAME", "RSetDetailsVO") };
         throw new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
      }
      // The user-facing set name fills the JOB token of the confirmation message.
      String requestSetName =
        (String)rsetDetailsVO.first().getAttribute("UserRequestSetName");

      // if successfully submitted, forward to the concurrent processing request info page
      if (requestId != 0)
      {
        // Request has been submitted.
     // Show the confirmation message and fwd to the view request page
        String targetURL = "OA.jsp?akRegionCode=FNDCPREQUESTVIEWPAGE&akRegionApplicationId=0";
        MessageToken[] tokens = { new MessageToken("REQUEST", String.valueOf(requestId)),
        new MessageToken("JOB", requestSetName) };

        OAException descriptionMessage = new OAException("FND",
                                               "CONC-SSWA REQUEST SUBMITTED",
                                               tokens);

        // This shows a confirmation dialog whose single button leads to the View Request page. No
        // second button URL is given.
        pageContext.redirectToDialogPage(OAException.CONFIRMATION,
                                         descriptionMessage,
                                         null,
                                         targetURL,
                                         null);

      }
   }
 }

  // internal methods
  private String convertDatesToServerDates(String strDate,
                                           OAPageContext pageContext)
  {
    // A null or empty input returns null without any parsing.
    String resDate = null;
    if ((strDate != null) && (!"".equals(strDate)))
    {
      // convert the client dates passed here to server time
      SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
      // The ParsePosition form of parse does not throw on bad input. It returns null, so tmpDate
      // is null when the text does not match the pattern.
      ParsePosition pos = new ParsePosition(0);
      // parse the string and get a date
      Date tmpDate = dtFormat.parse(strDate, pos);
      // get the server date equivalent
    Date srvrDate = pageContext.getOANLSServices().getServerDate(tmpDate);
      // convert the server date into its string representation
      resDate = pageContext.getOANLSServices().dateTimeToString(srvrDate);
    }
    return resDate;
  }
}
