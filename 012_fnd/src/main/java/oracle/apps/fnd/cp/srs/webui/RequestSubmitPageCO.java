/*
 * Builds a one-page form for submitting a concurrent request and handles its submit and cancel
 * buttons. processRequest re-queries the notification and printer lists and places a stack layout
 * in a form: a new one, or the form named by the parentFormBean parameter. It then seeds
 * ProgramVO, ParametersVO and ParametersDFVO from request parameters and fills the stack with the
 * regions named by includeReqRegion, followed by the submit control region. processFormRequest
 * reads the program row. On submit it records the schedule, language, template and printers, then
 * calls submitProgram, commits and redirects. On cancel it rolls back and redirects.
 */
package oracle.apps.fnd.cp.srs.webui;

import java.io.Serializable;
import java.util.Date;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFlexUtils;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.i18n.util.NLSMapper;
import oracle.jbo.Row;
import oracle.jbo.domain.Timestamp;

public class RequestSubmitPageCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: RequestSubmitPageCO.java 120.1.12010000.3 2009/08/28 09:02:23 jdoe ship $";
  /**
   * Evaluated once when the class initializes, registering RCS_ID under this class's fully
   * qualified name.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.webui.RequestSubmitPageCO");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    //always show newly added notification list
    ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("NotifyTableVO")).executeQuery();

	  //execute cpPrintOptions vo always to display list of printers
    ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("PrintOptionsVO")).executeQuery();

    // Created before its parent is chosen; every region added later goes into this stack, so where
    // it is attached decides whether those regions sit inside the form.
    OAStackLayoutBean stackLayout = (OAStackLayoutBean)
      createWebBean(pageContext, "STACK_LAYOUT",
                    null, null);

    String pFormBean = (String)pageContext.getParameter("parentFormBean");

    // With no parentFormBean parameter, the region gets its own HTMLFORM and the stack goes inside
    // it, so the regions' fields are posted with that form.
    if (pFormBean == null)
    {

      OAFormBean form = (OAFormBean)createWebBean(
                               pageContext, "HTMLFORM", null, null);
      webBean.addIndexedChild(form);
      form.addIndexedChild(stackLayout);
    }
    else
    {
      // The named form is looked up on the page; if none is found, an empty HTMLFORM is added to
      // the region. In both branches the stack itself is added to the region directly.
      OAFormBean form = (OAFormBean)pageContext.findFormBean(pFormBean);
      if (form == null)
      {
	 form = (OAFormBean)createWebBean(
                     pageContext, "HTMLFORM", null, null );
	 webBean.addIndexedChild(form);
      }
      webBean.addIndexedChild(stackLayout);
    }

    //insert VO
    String progApplName = (String)pageContext.getParameter("programApplName");
    String progName = (String)pageContext.getParameter("programName");
    String progDesc = (String)pageContext.getParameter("programDesc");

    // Runs when either name is present, so a missing one reaches insertData as null; the last two
    // of the five arguments are always null here.
    if (progName != null || progApplName != null)
    {
        String [] params = {progApplName, progName, progDesc, null, null};
        ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ProgramVO")).invokeMethod("insertData",params);
    }

    // Holds every value of the repeated progPara parameter, in the order sent; null when the
    // parameter is absent.
    String [] progParas = pageContext.getParameterValues("progPara");

    // The request is submitted with the parameters' flexfield row: the values in their order, else
    // the flexfield's defaults, which the page shows to be typed over.
    OAViewObject dfVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ParametersDFVO");
    // A fresh row is created and inserted on each request, and both the defaults and the passed
    // values below are written into this row.
    Row dfRow = dfVO.createRow();
    dfVO.insertRow(dfRow);
    // Defaults are loaded only when no progPara values came and a program name is known; for
    // program ABC the flexfield looked up is "$SRS$.ABC".
    if (progParas == null && progName != null)
      OAFlexUtils.populateRowWithDFFDefaultValues(dfRow, progApplName, "$SRS$." + progName, null, null, null);
    // the parameters shown are the segments of the program's flexfield
    OAWebBean paraDF = webBean.findIndexedChildRecursive("Fndcpparameters");
    // Fndcpparameters is searched for anywhere below this region; if it is absent or there is no
    // program name, the flexfield attributes are left as they are.
    if (paraDF != null && progName != null)
    {
      paraDF.setAttributeValue(FLEXFIELD_NAME, "$SRS$." + progName);
      paraDF.setAttributeValue(FLEXFIELD_APPLICATION_SHORT_NAME, progApplName);
    }
    if (progParas != null)
       {
       // Values map to segments by position: progPara values a, b, c become three ParametersVO
       // rows and fill Attribute1, Attribute2 and Attribute3 of dfRow.
       for (int i=0; i < progParas.length; ++i)
         {
           String[] para = {progParas[i]};
           //insert VO
           ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ParametersVO")).invokeMethod("insertData",para);
           dfRow.setAttribute("Attribute" + (i + 1), progParas[i]);
          }

       }
    String [] incRegions = (String[])pageContext.getParameterValues("includeReqRegion");

    // With no includeReqRegion, all four regions are added in this fixed order.
    if (incRegions == null)
    {
      // Default Region rendering
      stackLayout.addIndexedChild(createWebBean(pageContext,webBean,
                                                   "Fndcpprogramcontainer"));
      stackLayout.addIndexedChild(createWebBean(pageContext,webBean,
                                                   "Fndcpschedule"));
      stackLayout.addIndexedChild(createWebBean(pageContext,webBean,
                                                   "Fndcpnotifylistreg"));
      stackLayout.addIndexedChild(createWebBean(pageContext,webBean,
                                                   "Fndcpprint"));

    }
    else
    {


      // Regions follow the order of the parameter values and match case-insensitively; unknown
      // names are skipped, and a name given twice adds its region twice.
      for (int i=0; i < incRegions.length; i++)
      {
         // Render only the requested regions
         if( incRegions[i].equalsIgnoreCase("PROGRAM") )
         {
            stackLayout.addIndexedChild(createWebBean(pageContext,webBean,
                                                   "Fndcpprogramcontainer"));
         }
         else if( incRegions[i].equalsIgnoreCase("SCHEDULE") )
         {
            stackLayout.addIndexedChild(createWebBean(pageContext,webBean,
                                                   "Fndcpschedule"));
         }
         else if( incRegions[i].equalsIgnoreCase("NOTIFY") )
         {
            stackLayout.addIndexedChild(createWebBean(pageContext,webBean,
                                                   "Fndcpnotifylistreg"));
         }
         else if( incRegions[i].equalsIgnoreCase("PRINT") )
         {
            stackLayout.addIndexedChild(createWebBean(pageContext,webBean,
                                                   "Fndcpprint"));
         }
      }
    }

    // Added after the optional regions whatever includeReqRegion holds, so the submit controls are
    // the stack's last child.
    stackLayout.addIndexedChild(createWebBean(pageContext,webBean,
                                "Fndcprequestsubmitcontrolreg"));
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

    // Stays 0 unless submitProgram runs.
    int requestId=0;
    //submit request
    OAApplicationModule reqAM = pageContext.getApplicationModule(webBean);
    OAViewObject progVO = (OAViewObject)reqAM.findViewObject("ProgramVO");
    // The program row is read here because both the submit and the cancel branches take the
    // program name from it.
    OARow progRow = (OARow)progVO.getRowAtRangeIndex(0);

    // "O" and "P" select the two schedule shapes below; any other value, including null, inserts
    // no schedule row here.
    String schType = (String)pageContext.getParameter("Fndcpscheduledefpop");

    if ((pageContext.getParameter("ApSubmitButton"))!=null)
    {
       String progName = (String)progRow.getAttribute("Userprogramname");
       OAViewObject schVO = (OAViewObject)reqAM.findViewObject("ScheduleVO");

       // The start Timestamp comes from the Fndcpschsdateo date field's value. The parameter types
       // are passed so invokeMethod can match insertData's (String, Timestamp) signature.
       if (schType != null && schType.equals("O"))
       {
         OAMessageDateFieldBean wbSDate = (OAMessageDateFieldBean)webBean.findIndexedChildRecursive("Fndcpschsdateo");
         Date sDate = (Date)wbSDate.getValue(pageContext);
         String startDate = pageContext.getOANLSServices().dateToString(sDate);
         String startTime = pageContext.getParameter("Fndcpschedsto");
         String startDT = startDate + " " + startTime;
         Timestamp startDateTime = new Timestamp (sDate);
         Serializable [] param = {"O", startDateTime};
         Class [] paramType = {String.class, Timestamp.class};
         schVO.invokeMethod("insertData",param,paramType);
       }

       // Start comes from Fndcpschsdatep and end from Fndcpschedate. Fndcpschperin and
       // Fndcpschperiint go to insertData as the interval arguments, with null in the fourth
       // place.
       if (schType != null && schType.equals("P"))
       {
         OAMessageDateFieldBean wbSDate = (OAMessageDateFieldBean)webBean.findIndexedChildRecursive("Fndcpschsdatep");
         Date sDate = (Date)wbSDate.getValue(pageContext);
         Timestamp startDate = new Timestamp (sDate.getTime());
         String startTime = pageContext.getParameter("Fndcpschedstp");
         String startDT = startDate + " " + startTime;
         Timestamp startDateTime = new Timestamp(sDate);

         OAMessageDateFieldBean wbEDate = (OAMessageDateFieldBean)webBean.findIndexedChildRecursive("Fndcpschedate");
         Date eDate = (Date)wbEDate.getValue(pageContext);
         String endDate = pageContext.getOANLSServices().dateToString(eDate);
         String endTime = pageContext.getParameter("Fndcpschedet");
         String endDT = endDate + " " + endTime;
         Timestamp endDateTime = new Timestamp(eDate);

         String intUnit = pageContext.getParameter("Fndcpschperin");
         String intUType =pageContext.getParameter("Fndcpschperiint");
         Serializable [] params = {startDateTime,intUnit, intUType, null, endDateTime};
         Class [] paramTypes = {Timestamp.class, String.class, String.class, String.class, Timestamp.class};
         schVO.invokeMethod("insertData",params,paramTypes);
       }

      // the request starts (and a repeat ends) at the schedule's times, as the server reads them
      Row schRow = schVO.first();
      if (schRow != null)
      {
        // The first schedule row's Repeattime and Repeatendtime are handed to insertDBDates; with
        // no schedule row this step is skipped.
        Serializable [] dbDates = {(Timestamp)schRow.getAttribute("Repeattime"), (Timestamp)schRow.getAttribute("Repeatendtime")};
        Class [] dbDateTypes = {Timestamp.class, Timestamp.class};
        schVO.invokeMethod("insertDBDates", dbDates, dbDateTypes);
      }
      // the program's default layout for the session's language, as the steps load it before their
      // summary: RequestProgramStnCO selects the language, RequestStnProcess the template
      OAViewObject nlsVO = (OAViewObject)reqAM.findViewObject("NLSSettingsVO");
      // The query runs only when no row has been fetched yet, so rows already fetched, and any
      // Selection already set on them, are kept.
      if (nlsVO.getFetchedRowCount() == 0)
        nlsVO.executeQuery();
      // Marks as selected the row whose NlsLanguage equals the mapped session language; if no row
      // matches, nothing is selected.
      Row nlsRow = nlsVO.getFirstFilteredRow("NlsLanguage", NLSMapper.getLanguage(13, 10, pageContext.getCurrentLanguage()));
      if (nlsRow != null)
        nlsRow.setAttribute("Selection", "Y");
      // The three ProgramVO attributes are passed as strings to getTemplateInformation.
      Serializable [] progParams = {(String)progRow.getAttribute("Applicationid"),
                                    (String)progRow.getAttribute("Applicationname"), (String)progRow.getAttribute("Programname")};
      reqAM.invokeMethod("getTemplateInformation", progParams);
      // the print options (style, printers) are submitted from the summary's printers, as the steps' summary fills them
      reqAM.invokeMethod("populatePrinterSummaryVO");
      // Schedule, language, template and printers are all set before this call so that
      // submitProgram submits with them; the commit then makes the submission persist.
      Integer reqId = (Integer)reqAM.invokeMethod("submitProgram");
      requestId = reqId.intValue();
      OADBTransaction dbTran = (OADBTransaction)reqAM.getOADBTransaction();
      dbTran.commit();

      // A request id of 0 leads to no redirect or message here.
      if (requestId != 0)
      {
         String targetURL;
         // Without requestURL, a dialog page shows CONC-REQUEST SUBMITTED with the REQUEST and JOB
         // tokens.
         if ((targetURL = (String) pageContext.getParameter("requestURL")) == null)
         {//open new page
           MessageToken [] tokens = { new MessageToken("REQUEST", String.valueOf(requestId)),
                                   new MessageToken("JOB", progName)};
           OAException descriptionMessage = new OAException("FND","CONC-REQUEST SUBMITTED",tokens);
           pageContext.redirectToDialogPage(OAException.INFORMATION,descriptionMessage, null,null,null);
         }
      else
      { //show in same page
         // The id is appended with "&", so requestURL must already carry a query string; for
         // example "x.jsp?a=1" with id 42 becomes "x.jsp?a=1&requestId=42".
         pageContext.setRedirectURL(targetURL+"&requestId="+reqId);
      }
      }//if reqId

   }//if submitbutton
  // Checked separately from the submit button. The rollback discards pending changes before
  // leaving the page. requestCancelURL is used as given; failing that, requestURL gets requestId
  // appended; with neither, a dialog shows CONC-SSWA REQ NOT SUBMITTED with the PROGRAM token.
  if ((pageContext.getParameter("Icxcancelcontrol"))!=null)
  {
    OADBTransaction dbTran = (OADBTransaction)reqAM.getOADBTransaction();
    dbTran.rollback();
    String progName = (String)progRow.getAttribute("Userprogramname");
    String targetURL;
    if ((targetURL = (String) pageContext.getParameter("requestCancelURL")) != null)
    {
      pageContext.setRedirectURL(targetURL,false);
    }
    else if ((targetURL = (String)pageContext.getParameter("requestURL")) != null)
    {
        pageContext.setRedirectURL(targetURL+"&requestId="+String.valueOf(requestId));
    }
    else
    {
       MessageToken [] tokens = { new MessageToken("PROGRAM", progName)};
       OAException descriptionMessage = new OAException("FND","CONC-SSWA REQ NOT SUBMITTED",tokens);
       pageContext.redirectToDialogPage(OAException.INFORMATION,descriptionMessage, null,null,null);
    }    //if region has no target page
  }
  }

}
