/*
 * Builds and drives the program selection region of a request submission page. processRequest
 * fills a centered table with the request type radio group, a copy-request LOV with its request ID
 * beside it, the program name LOV with a read-only twin, the description and operating unit pairs,
 * and a run of value fields. It then chooses which member of each pair renders from the incoming
 * parameters. processFormRequest handles a program LOV pick, a copy-request LOV pick and a request
 * type radio change by calling application module methods; the first and last reload the page with
 * RequestTypeMode. State crosses requests through transaction values such as tSCHEDULETYPE and
 * CopyRequestMode, and through the ProgramVO row that the LOV handler writes and processRequest
 * reads back.
 */
package oracle.apps.fnd.cp.srs.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioGroupBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;

public class RequestProgramDS1CO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: RequestProgramDS1CO.java 120.4.12010000.4 2009/10/15 13:21:47 devuser ship $";
  /**
   * Evaluated once when the class loads, which records the RCS_ID header with VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.webui.RequestProgramDS1CO");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // The table is built in code, and each field below is appended with addIndexedChild, so the
    // order of the calls is the order of the fields inside it.
    OATableLayoutBean tableBean = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT",
                                                                   null, null);
    tableBean.setWidth("90%");
    tableBean.setHAlign("center");
    webBean.addIndexedChild(tableBean);

    // programApplName and programName mark a program fixed by the caller. The radio test below
    // needs both to be null and the fixed-program test further down needs both to be set, so if
    // only one is passed the page gets neither the radio group nor the fixed program display.
    String progApplName = pageContext.getParameter("programApplName");
    String progName     = pageContext.getParameter("programName");
    String progDesc     = pageContext.getParameter("programDesc");
    String orgID        = pageContext.getParameter("orgID");

    // The request type choice is offered only when no program was passed in
    if( progApplName == null && progName == null )
    {
        // Add the RadioButton StyledText Bean to the Page.
        OAMessageRadioGroupBean FndCPRequestTypeRadioGroup = (OAMessageRadioGroupBean) createWebBean
          (pageContext,webBean, "FndCPRequestTypeRadioGrp");

        tableBean.addIndexedChild(FndCPRequestTypeRadioGroup);
    }

    // RequestTypeVO is re-initialised through its own initQuery on every render, whether or not
    // the radio group was added.
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OAViewObjectImpl LovVo = (OAViewObjectImpl)am.findViewObject("RequestTypeVO");
    LovVo.invokeMethod("initQuery");

    // Add the flow layout bean for the copy request button
    OAFlowLayoutBean flowLayoutBean = (OAFlowLayoutBean)createWebBean(pageContext,"FORM");
    //Add the copy request field
    OAMessageLovInputBean FndCPCopyRequestLovInputBean = (OAMessageLovInputBean)createWebBean
        (pageContext,webBean, "FndCPCopyRequest");
    // The flow layout sits in the end slot of the copy-request LOV, so the FndCPRequestID item
    // placed in it shows beside that LOV rather than as a row of its own.
    FndCPCopyRequestLovInputBean.setEnd(flowLayoutBean);

    // Add Copy request button to flow layout bean
    flowLayoutBean.addIndexedChild( createWebBean( pageContext, webBean, "FndCPRequestID" ) );

    //Add copy request field to table
    tableBean.addIndexedChild(FndCPCopyRequestLovInputBean);
    // Add the LOV bean to the Page.
    OAMessageLovInputBean FndcpprogramnameLovInputBean = (OAMessageLovInputBean)createWebBean
        (pageContext,webBean, "Fndcpprogramname");

    tableBean.addIndexedChild(FndcpprogramnameLovInputBean);

    // The radio-change handler reloads with RequestTypeMode=Y, and on that reload both LOV fields
    // are blanked so the old pick does not carry over into the other request type. The program LOV
    // handler reloads with N, which keeps the chosen text.
    String RequestTypeMode = pageContext.getParameter("RequestTypeMode");
    if ( RequestTypeMode != null && RequestTypeMode.equals("Y"))
    {
        FndCPCopyRequestLovInputBean.setText(pageContext, "");
        FndcpprogramnameLovInputBean.setText(pageContext, "");
    }

    // Add the StyledTextBean (for text representation of Program Name)
    // to the Page.

    OAMessageStyledTextBean FndcpprogramnameStyledTextUserBean = (OAMessageStyledTextBean)createWebBean
        (pageContext,webBean, "Fndcpprogramnamedisplay");

    // Whether this display or the LOV renders is settled later, once the program parameters have
    // been checked.
    tableBean.addIndexedChild(FndcpprogramnameStyledTextUserBean);

    // Add the TextInputBean to the Page.

    OAMessageTextInputBean FndcpprogramdescTextInputBean = (OAMessageTextInputBean)createWebBean(
        pageContext,webBean, "Fndcpprogramdesc");

    // The description input and the description text below form a pair, and exactly one of them is
    // rendered by the programDesc test further down.
    tableBean.addIndexedChild(FndcpprogramdescTextInputBean);


    // Add the StyledTextBean (for text representation of Program Description)
    // to the Page.

    OAMessageStyledTextBean FndcpprogramdescStyledTextBean = (OAMessageStyledTextBean)createWebBean(
        pageContext,webBean, "Fndcpprogramdescdisplay");

    tableBean.addIndexedChild(FndcpprogramdescStyledTextBean);

    // Add the SubmitButtonBean to the Page.

    OASubmitButtonBean goButtonBean = (OASubmitButtonBean)createWebBean(pageContext,webBean,
                                                                        "Icxgocontrol");

    tableBean.addIndexedChild(goButtonBean);

   // Add the LOV bean to the Page.
    OAMessageLovChoiceBean FndcpprogramopunitLovChoiceBean = (OAMessageLovChoiceBean)createWebBean
        (pageContext,webBean, "Fndcpprogramopunit");

    // The operating unit choice and its text display form a pair, settled by the test on program
    // and orgID below.
    tableBean.addIndexedChild(FndcpprogramopunitLovChoiceBean);

    // Add the StyledTextBean (for text representation of Operating Unit)
    // to the Page.

    OAMessageStyledTextBean FndcpprogramopunitStyledTextUserBean = (OAMessageStyledTextBean)createWebBean
        (pageContext,webBean, "Fndcporgdisplay");

    tableBean.addIndexedChild(FndcpprogramopunitStyledTextUserBean);

    // Several of these IDs come back as request parameters in processFormRequest, for example
    // Fndcpprogramapplshortname, Fndcpprogramshortname and Fndcpmultiorgcategory.
    // Fndcprequestgroupapplid and Fndcprequestgroupid are cast to OAFormValueBean and filled
    // below.
    tableBean.addIndexedChild(createWebBean(pageContext,webBean, "Fndcpprogramprinter"));
    tableBean.addIndexedChild(createWebBean(pageContext,webBean, "Fndcpprogramprintstylename"));
    tableBean.addIndexedChild(createWebBean(pageContext,webBean, "Fndcpprogramapplid"));
    tableBean.addIndexedChild(createWebBean(pageContext,webBean, "Fndcpprogramapplshortname"));
    tableBean.addIndexedChild(createWebBean(pageContext,webBean, "Fndcpprogramreqstyle"));
    tableBean.addIndexedChild(createWebBean(pageContext,webBean, "Fndcpprogramshortname"));
    tableBean.addIndexedChild(createWebBean(pageContext,webBean, "Fndcprequestgroupapplid"));
    tableBean.addIndexedChild(createWebBean(pageContext,webBean, "Fndcprequestgroupid"));
    tableBean.addIndexedChild(createWebBean(pageContext,webBean, "Fndcpprogramsaveoutput"));
    tableBean.addIndexedChild(createWebBean(pageContext,webBean, "Fndcpmultiorgcategory"));
    tableBean.addIndexedChild(createWebBean(pageContext,webBean, "Fndcpprogramid"));

    // Re-register the Program Name LOV result mappings now that the
    // target beans have been added to the page.

    OAMessageLovInputBean PrgmNameLOVBean = (OAMessageLovInputBean)webBean.findChildRecursive(
        "Fndcpprogramname");

    // Each of the six mappings removed here is added back below under the same three names.
    // Together the two steps only change the two boolean settings passed to addLovRelations. Three
    // of the pairs use different names on each side: printer, print style and save output.
    PrgmNameLOVBean.removeLovRelations(pageContext, "Fndcpprogramprinter",
                                       "Fndcpprinter", "RESULT");

    PrgmNameLOVBean.removeLovRelations(pageContext,
                                       "Fndcpprogramprintstylename",
                                       "Fndcpprintstylename","RESULT");
    PrgmNameLOVBean.removeLovRelations(pageContext,
                                       "Fndcpprogramapplid",
                                       "Fndcpprogramapplid","RESULT");
    PrgmNameLOVBean.removeLovRelations(pageContext,
                                       "Fndcpprogramreqstyle",
                                       "Fndcpprogramreqstyle","RESULT");
    PrgmNameLOVBean.removeLovRelations(pageContext,
                                       "Fndcpprogramshortname",
                                       "Fndcpprogramshortname","RESULT");
    PrgmNameLOVBean.removeLovRelations(pageContext,
                                       "Fndcpprogramsaveoutput",
                                       "Fndcpsaveoutput","RESULT");

    // Re-add
    PrgmNameLOVBean.addLovRelations(pageContext,
                                    "Fndcpprogramprinter", "Fndcpprinter",
                                    "RESULT", false, true);

    // The same false, true settings are used for every re-added mapping.
    PrgmNameLOVBean.addLovRelations(pageContext,
                                    "Fndcpprogramprintstylename", "Fndcpprintstylename",
                                    "RESULT", false, true);

    PrgmNameLOVBean.addLovRelations(pageContext,
                                    "Fndcpprogramapplid", "Fndcpprogramapplid",
                                    "RESULT", false, true);
    PrgmNameLOVBean.addLovRelations(pageContext,
                                    "Fndcpprogramreqstyle", "Fndcpprogramreqstyle",
                                    "RESULT", false, true);
    PrgmNameLOVBean.addLovRelations(pageContext,
                                    "Fndcpprogramshortname", "Fndcpprogramshortname",
                                    "RESULT", false, true);
    PrgmNameLOVBean.addLovRelations(pageContext,
                                    "Fndcpprogramsaveoutput", "Fndcpsaveoutput",
                                    "RESULT", false, true);


    // Get the IcxMessageText bean
    OAStaticStyledTextBean containerObject = (OAStaticStyledTextBean)webBean.
        findIndexedChildRecursive("IcxMessageText");

    // With neither request group parameter present, the group comes from RGFromRespVO through its
    // initQuery. Otherwise RGFromGroupVO is bound with the application short name at position 0
    // and the group code at position 1. If only one of the two is passed, the else branch runs
    // with the other bound as null.
    if(pageContext.getParameter("ReqGroupCode") == null &&
       pageContext.getParameter("ReqGroupApplShortName") == null)
    {
        // Get the ViewObject and perform a query on the form page
        OAViewObject vo = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject(
            "RGFromRespVO");
        vo.invokeMethod("initQuery");

        // Only the first row is read. Its application ID and group ID go into the two value
        // fields, which are submitted with the form.
        OARow row = (OARow)vo.next();

    // Populate the hidden form fields for Request group ids here.
                OAFormValueBean fVBean = (OAFormValueBean) webBean.findIndexedChildRecursive(
        "Fndcprequestgroupapplid");
     fVBean.setValue(pageContext,
                        row.getAttribute("GroupApplicationId"));


      fVBean = (OAFormValueBean) webBean.findIndexedChildRecursive(
        "Fndcprequestgroupid");
     fVBean.setValue(pageContext,
                        row.getAttribute("RequestGroupId"));

    }
    else
    {

        // Get the ViewObject and perform a query on the form page
       OAViewObject vo1 = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject(
            "RGFromGroupVO");
        vo1.setWhereClauseParam(0, pageContext.getParameter("ReqGroupApplShortName"));
        vo1.setWhereClauseParam(1, pageContext.getParameter("ReqGroupCode"));
        vo1.executeQuery();

        OARow row = (OARow)vo1.next();

        OAFormValueBean fVBean = (OAFormValueBean) webBean.findIndexedChildRecursive(
        "Fndcprequestgroupapplid");
        // This view object names the application ID ApplicationId, not GroupApplicationId as
        // RGFromRespVO does.
        fVBean.setValue(pageContext,
                        row.getAttribute("ApplicationId"));


        fVBean = (OAFormValueBean) webBean.findIndexedChildRecursive(
        "Fndcprequestgroupid");
        fVBean.setValue(pageContext,
                        row.getAttribute("RequestGroupId"));
     }

    // ProgramVO is not queried here, so it must already hold the fixed program as the first row of
    // its range. For a fixed program the user-facing name is shown as text, and both the LOV and
    // the Go button are hidden.
    if( (progName != null) && (progApplName != null) )
    {
        OAViewObject vo = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject(
            "ProgramVO");
        OARow row = (OARow)vo.getRowAtRangeIndex(0);

        String progUserName = (String)row.getAttribute("Userprogramname");
        FndcpprogramnameStyledTextUserBean.setText(pageContext,progUserName);

        FndcpprogramnameLovInputBean.setRendered(false);
        FndcpprogramnameStyledTextUserBean.setRendered(true);

        if ( goButtonBean != null )
            goButtonBean.setRendered(false);
    }
    else
    {
        // With no fixed program the name display is hidden, and the LOV keeps the rendering it was
        // created with.
        FndcpprogramnameStyledTextUserBean.setRendered(false);
    }

    // A non-empty programDesc makes the description read-only text. Null or "" shows the editable
    // input instead.
    if ( progDesc != null && !"".equals(progDesc))
    {
        FndcpprogramdescTextInputBean.setRendered(false);
        FndcpprogramdescStyledTextBean.setText(pageContext, progDesc);
        FndcpprogramdescStyledTextBean.setRendered(true);
    }
     else
    {
        FndcpprogramdescTextInputBean.setRendered(true);
        FndcpprogramdescStyledTextBean.setRendered(false);
    }


    // The operating unit is shown as text only when the program is fixed and orgID is present.
    // Otherwise the text is hidden and the choice list is left as created.
    if ( (progName != null) && (progApplName != null) && ( orgID != null))
    {
        FndcpprogramopunitLovChoiceBean.setRendered(false);
   	FndcpprogramopunitStyledTextUserBean.setRendered(true);
    }
     else
    {
        FndcpprogramopunitStyledTextUserBean.setRendered(false);
    }

    //Initialising Transction Values

    String schMode = (String)pageContext.getTransactionValue("tSCHEDULETYPE");

    // tSCHEDULETYPE is set to N when it is unset or empty. The schedule region controller reads
    // this value and hides the saved-schedule LOV for N.
    if ( schMode == null || "".equals(schMode) )
    {
	    pageContext.putTransactionValue("tSCHEDULETYPE","N");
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

    // This logic will execute only if entered from LOV
    if (pageContext.isLovEvent())
    {
      // The source ID tells the two LOVs on this page apart; a LOV event from any other source
      // skips both branches.
      String lovInputSourceId = pageContext.getLovInputSourceId();
      if( "Fndcpprogramname".equals(lovInputSourceId) )
      {
        // The program identity is read from the fields the program LOV has just filled.
        String progApplName = pageContext.getParameter("Fndcpprogramapplshortname");
        String progName = pageContext.getParameter("Fndcpprogramshortname");
        String mlsProg = "N";
        OAApplicationModule am = pageContext.getRootApplicationModule();
        Boolean IsMlsProgram;

        Serializable[] paramaters = {progName,progApplName};
        Class[] paramTypes = {String.class,String.class};

        // isProgramMLS takes the program short name first and the application short name second.
        // Its Boolean result is turned into the Y/N flag that handlePrgmChangeEvent receives.
        IsMlsProgram = (Boolean)am.invokeMethod("isProgramMLS",paramaters,paramTypes);

        if(IsMlsProgram.booleanValue())
           mlsProg = "Y";
        else
           mlsProg = "N";

        String multiOrgCategory = pageContext.getParameter("Fndcpmultiorgcategory");
        String orgID = pageContext.getParameter("orgID");

        // A non-empty multi-org category triggers mo_init with M. MultiOrgOptionsVO is then filled
        // through insertData, or through insertParamData when an orgID parameter is present.
        // MultiOrgUnitVO is re-executed only after those rows exist.
        if ( ! ( multiOrgCategory == null || "".equals(multiOrgCategory)) )
        {
           //Initialize the mo global context
           Serializable[] poParams = {"M"};
           am.invokeMethod("mo_init", poParams);

          if ( (orgID == null || "".equals(orgID)) )
          {
            ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject
                          ("MultiOrgOptionsVO")).invokeMethod("insertData");
          }
          else
          {
            Serializable[] paramsOrgId = {orgID};
            ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject
                          ("MultiOrgOptionsVO")).invokeMethod("insertParamData",paramsOrgId);
          }

          OAViewObject vo = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject(
                             "MultiOrgUnitVO");

          // Execute the view object
          vo.executeQuery();


        }

        // The multi-org category is passed even when it is null or empty, together with the
        // application short name and the MLS flag.
        Serializable[] parameters = {multiOrgCategory,progApplName,mlsProg};
        am.invokeMethod("handlePrgmChangeEvent",parameters);

       // Put the transaction values here
        pageContext.putTransactionValue("tSCHEDULETYPE","N");
        // The schedule type goes back to N for the newly picked program, and deletePrograms runs
        // before ProgramVO is written again below.
        am.invokeMethod("deletePrograms");

            // The program names are re-read from the page parameters. The LOV fields are gathered
            // and written to ProgramVO only when both are absent. When the program is fixed, the
            // names from the parameters replace the LOV values for the checks below.
            progApplName = pageContext.getParameter("programApplName");
            progName     = pageContext.getParameter("programName");
            String progDesc = null;

        if( progName == null && progApplName == null )
        {

            progApplName = pageContext.getParameter("Fndcpprogramapplshortname");
            progName = pageContext.getParameter("Fndcpprogramshortname");
            progDesc = pageContext.getParameter("Fndcpprogramdesc");
            String progApplId     = pageContext.getParameter("Fndcpprogramapplid");
            String progId         = pageContext.getParameter("Fndcpprogramid");
            String progPrinter    = pageContext.getParameter("Fndcpprogramprinter");
            String progOStyle     = pageContext.getParameter("Fndcpprogramprintstylename");
            String progRStyle     = pageContext.getParameter("Fndcpprogramreqstyle");
            String progSaveOP     = pageContext.getParameter("Fndcpprogramsaveoutput");
            String progUserName   = pageContext.getParameter("Fndcpprogramname");
            String ReqMode   = (String)pageContext.getTransactionValue("tREQUESTMODE");
            String ReqId     = (String)pageContext.getTransactionValue("tREQUESTID");

            // insertData takes these twelve values by position: ten submitted fields, then the
            // tREQUESTMODE and tREQUESTID transaction values. Its parameter order has to match
            // this array.
            String[] parameter = {progApplName,progName,progDesc,progApplId,progId,progPrinter,progOStyle,progRStyle,progSaveOP,progUserName,ReqMode,ReqId};


           // set the values in the ProgramVO

            ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject
             ("ProgramVO")).invokeMethod("insertData",parameter);



            // A null name also passes this test, because "".equals(null) is false; only an empty
            // string stops initHasArgs.
            if ( !"".equals(progName) && !"".equals(progApplName))
            {
            
            ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject
            ("ProgramVO")).invokeMethod("initHasArgs");
            } 

      }

      // Uses the same non-empty test on whichever names now apply, including a fixed program. The
      // Hasargs attribute of ProgramVO's first row goes to handleParamEvent, then outputFileType
      // runs, then the string from layoutEnabled goes to handleLayoutEvent, in that order.
      if (! ( "".equals(progName) || "".equals(progApplName)) )
      {
        // Update argument properties
          // Get the hasArgs attribute from ProgramVO
           String hasArgs = (String)am.findViewObject("ProgramVO").first().getAttribute("Hasargs");


          Serializable[] params = {hasArgs};
          am.invokeMethod("handleParamEvent", params);
          // Update Output properties
         ( (OAViewObject) pageContext.getApplicationModule(webBean).findViewObject("ProgramVO")).invokeMethod("outputFileType");

          // Update layout properties
         String hasLayout = (String) am.invokeMethod("layoutEnabled");

         Serializable[] params2 = {hasLayout};
         am.invokeMethod("handleLayoutEvent", params2);

      }

      HashMap forwardParams = new HashMap();

      forwardParams.put("RequestTypeMode","N");
      // The reload uses RequestTypeMode=N, so processRequest keeps the chosen LOV text. The
      // forward does not return normally, so the radio-event check further down is not reached on
      // this path.
      pageContext.forwardImmediatelyToCurrentPage(forwardParams,true,"N");
    }
     else if( "FndCPCopyRequest".equals(lovInputSourceId) )
     {
        // A copied request takes its multi-org category from getProgramCat rather than from a page
        // field. deletePrograms runs before copyRequest, and copyRequest runs only when a request
        // ID was entered.
        String progAppl = pageContext.getParameter("Fndcpprogramapplshortname");
        String progName = pageContext.getParameter("Fndcpprogramshortname");
        String reqID = pageContext.getParameter("FndCPRequestID");
        OAApplicationModule am = pageContext.getRootApplicationModule();
        Serializable[] getparams = {progAppl,progName};
        String multiOrg = (String)am.invokeMethod("getProgramCat",getparams);
        am.invokeMethod("deletePrograms");
        pageContext.putTransactionValue("tSCHEDULETYPE","N");
        if(! (reqID == null || "".equals(reqID)) )
        {
         // call application module method to copy request param
         Serializable[] copyparams = {reqID};
         pageContext.getApplicationModule(webBean).invokeMethod("copyRequest",copyparams);
        }

        String mlsProg = "N";
        Serializable[] paramsInp = {progName,progAppl};

        // The MLS check takes the same argument order as in the program branch. No forward follows
        // this branch, so processing goes on to the radio-event check.
        Boolean IsMlsProgram = (Boolean)am.invokeMethod("isProgramMLS",paramsInp);

        if(IsMlsProgram.booleanValue())
           mlsProg = "Y";
        else
           mlsProg = "N";

        Serializable[] parameters = {multiOrg,progAppl,mlsProg};
        am.invokeMethod("handlePrgmChangeEvent",parameters);

     }

    }

     // handle radio button selection
    String event = pageContext.getParameter("event");

    if ("requestTypeChange".equals(event))
    {
        String requestType = pageContext.getParameter ("FndCPRequestTypeRadioGrp");
        OAApplicationModule am = pageContext.getApplicationModule (webBean);
        // Three nulls for category, application and MLS flag reset the state that depends on the
        // program before the request type switches.
        Serializable[] parameters = { null, null, null};

        am.invokeMethod ("handlePrgmChangeEvent",parameters);
        OAViewObject vo = (OAViewObject)pageContext.getApplicationModule
                                 (webBean).findViewObject("ProgramVO");

        if ( vo != null )
        {
            // Setting the maximum fetch size to 0 makes later executions of ProgramVO fetch no
            // rows, and clearCache drops the rows it already holds.
            if(vo.getMaxFetchSize() !=0)
               vo.setMaxFetchSize(0);

           	vo.clearCache();
        }

        // N means a new request. Any other value, null included, takes the copy branch with Y.
        // Both paths store the flag in CopyRequestMode and reload with RequestTypeMode=Y, which
        // makes processRequest blank both LOV fields.
        if (requestType!=null && requestType.equals("N"))
        {
          	Serializable[] cp_param = {"N"};
            am.invokeMethod("handleCopyRequestChangeEvent",cp_param);
            pageContext.putTransactionValue("CopyRequestMode","N");

            HashMap parameter = new HashMap();
            parameter.put("RequestTypeMode","Y");
            pageContext.forwardImmediatelyToCurrentPage(parameter,true,"N");

        }
        else
        {
          Serializable[] cp_param = {"Y"};
          am.invokeMethod("handleCopyRequestChangeEvent",cp_param);
          pageContext.putTransactionValue("CopyRequestMode","Y");

          HashMap parameter = new HashMap();
          parameter.put("RequestTypeMode","Y");

          pageContext.forwardImmediatelyToCurrentPage(parameter,true,"N");

        }
    }
  }

}
