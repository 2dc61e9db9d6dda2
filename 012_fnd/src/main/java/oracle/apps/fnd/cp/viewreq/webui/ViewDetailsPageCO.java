/*
 * Renders the detail page for the request named by the REQUESTID parameter. It sets the page title
 * and records the page URL and five section hide/show flags in the transaction, resetting them
 * whenever a different request is shown. When CANCELREQ is "Y" it cancels the request and commits.
 * It then initializes the details, layout summary and print view objects, and stacks the detail
 * sub-regions, adding the layout and print regions only under conditions. Last, it reads the
 * request's schedule row and turns it into a recurrence message, which is shown in the
 * FndProgramTitle item.
 */
package oracle.apps.fnd.cp.viewreq.webui;

import java.io.Serializable;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.srs.webui.RequestSrsUtil;
import oracle.apps.fnd.cp.viewreq.server.RequestSchDetailVOImpl;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.jbo.domain.Date;

/**
*  Controller for the Request Detail Page
*/
public class ViewDetailsPageCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ViewDetailsPageCO.java 120.2.12010000.5 2009/09/03 10:47:07 devuser4 ship $";
  /**
   * Registers the header string with VersionInfo under this package name when the class is loaded.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.viewreq.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext The current page context
   * @param webBean The web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // The REQUESTID parameter is substituted as the REQUESTID token of FND_CP_REQUEST_DETAILS to
    // form the page title.
    MessageToken[] tokens = new MessageToken[1];
    tokens[0] = new MessageToken("REQUESTID",(String)pageContext.getParameter("REQUESTID"));
    String detailsPageTitle = pageContext.getMessage("FND",
                                                     "FND_CP_REQUEST_DETAILS",
                                                     tokens);
    OAPageLayoutBean pageLayoutBean = pageContext.getPageLayoutBean();
    pageLayoutBean.setTitle(detailsPageTitle);
    pageLayoutBean.prepareForRendering(pageContext);
    // An absent or empty viewReqPageURL marks the first detail view in this transaction. The
    // current URL is stored with "&retainAM=Y" appended, and the parameter, layout, notify, print
    // and diagnostics flags all start at "hide".
    String vReqURL = (String)pageContext.getTransactionValue("viewReqPageURL");
    if(vReqURL == null || vReqURL.equals(""))
    {
        pageContext.putTransactionValue("viewReqPageURL", pageContext.getCurrentUrl() +
            "&retainAM=Y");
        pageContext.putTransactionValue("tparameterHideShow",
        "hide");
        pageContext.putTransactionValue("tlayoutHideShow",
        "hide");
        pageContext.putTransactionValue("tnotifyHideShow",
        "hide");
        pageContext.putTransactionValue("tprintHideShow",
        "hide");
        pageContext.putTransactionValue("tdiagnosticsHideShow",
        "hide");

    }
    else
    {
        // The previous request id is cut from the stored URL. Adding 10 to startIndex skips the
        // nine letters of REQUESTID and the '='. For example, "...&REQUESTID=4711&retainAM=Y"
        // yields "4711". Because every stored URL ends with the appended "&retainAM=Y", an '&'
        // always follows the id as long as the URL contains REQUESTID.
        String newRequestId = (String)pageContext.getParameter("REQUESTID");
        int startIndex = vReqURL.indexOf("REQUESTID") ;
        int endIndex = vReqURL.indexOf("&",startIndex) ;
        String oldRequestId = vReqURL.substring(startIndex+10, endIndex);
        // For the same request, the stored URL and the five flags are kept, so the sections keep
        // their hide/show state when the page is redisplayed.
        if(!newRequestId.equals(oldRequestId))
        {        
             pageContext.putTransactionValue("viewReqPageURL", pageContext.getCurrentUrl() +
             "&retainAM=Y");
             pageContext.putTransactionValue("tparameterHideShow",
             "hide");
             pageContext.putTransactionValue("tlayoutHideShow",
             "hide");
             pageContext.putTransactionValue("tnotifyHideShow",
             "hide");
             pageContext.putTransactionValue("tprintHideShow",
             "hide");
             pageContext.putTransactionValue("tdiagnosticsHideShow",
             "hide");       
        }
    }

    // A non-empty printRegion request parameter takes precedence over the tprintRegion session
    // value. Only the exact string "Hide" suppresses the print region further down.
    String printReg = pageContext.getParameter("printRegion");
    if (printReg == null || "".equals(printReg))
    {
      printReg = (String)pageContext.getSessionValue("tprintRegion");

    }

    OAStackLayoutBean stackLayout =
        (OAStackLayoutBean)createWebBean(pageContext,
                                         "STACK_LAYOUT",
                                         null,null);
    webBean.addIndexedChild(stackLayout);

    String requestId     = pageContext.getParameter("REQUESTID") ;
    String cancelReq     = pageContext.getParameter("CANCELREQ") ;

    // The cancel and its commit happen before the detail view objects are initialized, so the
    // queries below run after the commit.
    if ( "Y".equals(cancelReq) )
    {
       Serializable[] params  = { requestId };
       Class[] paramTypes = { String.class };
       pageContext.getApplicationModule(webBean).invokeMethod("cancelRequest",params,paramTypes);
       pageContext.getApplicationModule(webBean).getOADBTransaction().commit();
    }

    // Without a REQUESTID, none of the three view objects is reinitialized, and they keep whatever
    // rows they already hold.
    if(requestId != null)
    {
      // The same one-argument array feeds initDetails, insertData and initPrintDetails.
      // RequestLayoutSummaryVO has its cache cleared before insertData, so rows cached from an
      // earlier call do not carry over into the count read below.
      Serializable[] params = { requestId };
      Class[] paramTypes = { String.class };

      ((OAViewObject)pageContext.getApplicationModule(webBean).
      findViewObject("RequestDetailsVO")).
      invokeMethod("initDetails",params,paramTypes);

      ((OAViewObject)pageContext.getApplicationModule(webBean).
      findViewObject("RequestLayoutSummaryVO")).clearCache();

      ((OAViewObject)pageContext.getApplicationModule(webBean).
      findViewObject("RequestLayoutSummaryVO")).
      invokeMethod("insertData",params,paramTypes);

      ((OAViewObject)pageContext.getApplicationModule(webBean).
      findViewObject("RequestDetailPrintVO")).
      invokeMethod("initPrintDetails",params,paramTypes);
    }
    // The sub-regions stack in this order: summary, parameters, layout, notifications, print and
    // diagnostics.
    stackLayout.addIndexedChild(createWebBean(pageContext,webBean,
                              "Fndcpreqdetsummary"));
    stackLayout.addIndexedChild(createWebBean(pageContext,webBean,
                              "Fndcpreqdetparameters"));
    // The layout region is added only when RequestLayoutSummaryVO holds at least two rows. With
    // zero rows or one row it is left out.
    int count =
    ((OAViewObject)pageContext.getApplicationModule(webBean).
      findViewObject("RequestLayoutSummaryVO")).getRowCount();
    if(count > 1)
    {
    stackLayout.addIndexedChild(createWebBean(pageContext,webBean,
                              "Fndcpreqdetlayout"));
    }
    stackLayout.addIndexedChild(createWebBean(pageContext,webBean,
                              "Fndcpreqdetnotifications"));
    if (!"Hide".equals(printReg))
    {
      stackLayout.addIndexedChild(createWebBean(pageContext,webBean,
                            "Fndcpreqdetprint"));

    }
    stackLayout.addIndexedChild(createWebBean(pageContext,webBean,
                              "Fndcpreqdetdiagnostics"));
    // The schedule query is bound with REQUESTID through initQuery, without an explicit type
    // array.
    String reqID = pageContext.getParameter("REQUESTID");
    Serializable[] bindparams = {reqID};
    RequestSchDetailVOImpl schDetailVO = (RequestSchDetailVOImpl)pageContext.getApplicationModule(webBean)
    .findViewObject("RequestSchDetailVO");
    schDetailVO.invokeMethod("initQuery",bindparams);
    // These defaults apply until a schedule row overrides them. An unmatched schedule type leaves
    // recurrence at whatever the repeat-time check below sets.
    String schedule = "";
    String recurrence = "";
    String schType = "A";
    String repInt = "";
    String releaseClassName = null;
    // first() returns the first schedule row, or null when the query found none. In that case the
    // else branch shows ASAP with no recurrence.
    if( schDetailVO != null && schDetailVO.first() != null)
    {
      OARow schRow = (OARow)schDetailVO.first();
      // ScheduleType replaces the default "A". If it is null, none of the type branches below
      // match.
      schType = (String)schRow.getAttribute("ScheduleType");
      java.util.Date sDate = null;
      String repTime = null;
      try
      {
       // The repeat time is converted to the user's time zone and formatted with the user's date
       // format plus " HH:mm:ss" in the user's calendar. Any exception here is swallowed and
       // leaves repTime null.
       Date repTimeTs = (Date)schRow.getAttribute("RepeatTime");
       if(repTimeTs != null)
       {
        sDate = pageContext.getOANLSServices().getUserDate(repTimeTs);
        repTime = pageContext.getOANLSServices().dateToString(sDate,
                                                            pageContext.getOANLSServices().
                                                            getUserJavaDateFormat()+
                                                            " HH:mm:ss",
                                                             pageContext.getOANLSServices()
                                                             .getUserCalendar());
       }
      }catch(Exception e){}
      repInt = (String)schRow.getAttribute("RepeatInterval");
      String repUnit = (String)schRow.getAttribute("RepeatUnit");
      String repType = (String)schRow.getAttribute("RepeatType");
      java.util.Date eDate = null;
      String repETime = null;
      try
      {
          // The end time is formatted the same way into repETime, which stays null if it is absent
          // or its conversion fails.
          Date repTimeTs = (Date)schRow.getAttribute("RepeatEndTime");
          if(repTimeTs != null)
          {
           eDate = pageContext.getOANLSServices().getUserDate(repTimeTs);
           repETime = pageContext.getOANLSServices().dateToString(eDate,
                                                              pageContext.getOANLSServices().
                                                              getUserJavaDateFormat()+
                                                              " HH:mm:ss",
                                                               pageContext.getOANLSServices()
                                                               .getUserCalendar());
           }
          }catch(Exception e){}
      releaseClassName = (String)schRow.getAttribute("UserScheduleName");
      // A formatted start time becomes the schedule. Without one, the schedule is ASAP and the
      // recurrence falls back to SCH-NO RECURRENCE, which the type branches below may overwrite.
      if(repTime != null && !"".equals(repTime))
      {
          schedule = repTime;
      }
      else
      {
          schedule = (String)pageContext.getMessage("FND", "SCH-ASAP", null);
          recurrence = (String)pageContext.getMessage("FND","SCH-NO RECURRENCE",null);
      }
      // For type "A", the schedule is forced back to ASAP even when repTime was set. A periodic
      // message is built only when RepeatType is "R", using RepeatInterval and RepeatUnit as
      // tokens, plus END_DATE when an end time exists.
      if ("A".equals(schType))
      {
          schedule = (String)pageContext.getMessage("FND", "SCH-ASAP", null);
          if ("R".equals(repType))
          {
              if(repETime != null && !"".equals(repETime))
              {
                  MessageToken[] tokens_sch = { new MessageToken("UNIT_INTERVAL", repInt),
                                  new MessageToken("UNIT_TYPE", repUnit),
                                  new MessageToken("END_DATE", repETime) };
                  recurrence = (String)pageContext.getMessage("FND","SCH-PERIODIC WITH END DATE",tokens_sch);
              }
              else
              {
                  MessageToken[] tokens_sch = { new MessageToken("UNIT_INTERVAL", repInt),
                                  new MessageToken("UNIT_TYPE", repUnit) };
                  recurrence = (String)pageContext.getMessage("FND","SCH-PERIODIC NO END DATE",tokens_sch);
              }
          }
          else
          {
              recurrence = (String)pageContext.getMessage("FND","SCH-NO RECURRENCE",null);
          }
      }
      else if ("P".equals(schType))
      {
          // For type "P", RepeatType must hold at least three colon-separated parts, otherwise
          // nextToken throws. For example, "2:H:C" gives interval "2", unit "Hours" and
          // periodicType "END".
          java.util.StringTokenizer st = new java.util.StringTokenizer(repType, ":");
          String intUnit = st.nextToken();
          String intUType = st.nextToken();
          String periodicType = st.nextToken();
          // Unit codes D, H, N and M become unit words. Any other code is passed through to the
          // message unchanged.
          if ("D".equals(intUType))
          {
              intUType = new String("Days");
          }
          else if ("H".equals(intUType))
          {
              intUType = new String("Hours");
          }
          else if ("N".equals(intUType))
          {
              intUType = new String("Minutes");
          }
          else if ("M".equals(intUType))
          {
              intUType = new String("Months");
          }
          if (periodicType != null && periodicType.equals("C"))
          {
              periodicType = "END";
          }
          else
          {
              periodicType = "START";
          }
          // The periodic message uses the interval and unit parsed from RepeatType, not
          // RepeatInterval and RepeatUnit. END_DATE is added only when an end time was formatted.
          if(repETime != null && !"".equals(repETime))
          {
              MessageToken[] tokens_sch = { new MessageToken("UNIT_INTERVAL", intUnit),
                              new MessageToken("UNIT_TYPE", intUType),
                              new MessageToken("END_DATE", repETime) };
              recurrence = (String)pageContext.getMessage("FND","SCH-PERIODIC WITH END DATE",tokens_sch);
          }
          else
          {
              MessageToken[] tokens_sch = { new MessageToken("UNIT_INTERVAL", intUnit),
                                  new MessageToken("UNIT_TYPE", intUType) };
              recurrence = (String)pageContext.getMessage("FND","SCH-PERIODIC NO END DATE",tokens_sch);
          }
      }
      else if ("O".equals(schType))
      {
          // Type "O" follows the same recurrence rules as "A", but the schedule is not reset to
          // ASAP, so it keeps repTime when one exists.
          if ("R".equals(repType))
          {
              if(repETime != null && !"".equals(repETime))
              {
                  MessageToken[] tokens_sch = { new MessageToken("UNIT_INTERVAL", repInt),
                                  new MessageToken("UNIT_TYPE", repUnit),
                                  new MessageToken("END_DATE", repETime) };
                  recurrence = (String)pageContext.getMessage("FND","SCH-PERIODIC WITH END DATE",tokens_sch);
              }
              else
              {
                  MessageToken[] tokens_sch = { new MessageToken("UNIT_INTERVAL", repInt),
                                  new MessageToken("UNIT_TYPE", repUnit) };
                  recurrence = (String)pageContext.getMessage("FND","SCH-PERIODIC NO END DATE",tokens_sch);
              }
          }
          else
          {
              recurrence = (String)pageContext.getMessage("FND","SCH-NO RECURRENCE",null);
          }
      }
      else if("S".equals(schType) && repType.length()==56)
      {
          recurrence = RequestSrsUtil.calculateSpecSch(pageContext,webBean,repTime,repETime,repType);
      }
    }
    else
    {
      schedule = (String)pageContext.getMessage("FND","SCH-ASAP",null);
      recurrence = (String)pageContext.getMessage("FND","SCH-NO RECURRENCE",null);
    }
    OAMessageStyledTextBean schBean =
        (OAMessageStyledTextBean)
           webBean.findIndexedChildRecursive("FndProgramTitle");
    // Only the recurrence text is written to FndProgramTitle. This item must exist in the region,
    // or the call fails.
    schBean.setText(recurrence.toString());
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext The current page context
   * @param webBean The web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

  }
}
