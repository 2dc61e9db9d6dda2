/*
 * Drives the first step of a multi-step concurrent request submission, the step where the program
 * is chosen. processRequest reads the caller's URL parameters and checks how they combine. It
 * stores them as transaction values and, when a program is named, loads ProgramVO and the
 * multi-org state through view object and application module methods. It then lays out the program
 * region, a language table, and a footer with buttons and a navigation bar, and preselects the
 * session language row in NLSSettingsVO. processFormRequest handles a navigation goto or a submit:
 * it checks that a program and at least one language are chosen, fills in missing numeric
 * characters, reloads ProgramVO, sets the org context and moves on through RequestStnProcess. The
 * two methods share transaction values such as tREQUESTMODE, and the view objects of the region's
 * application module.
 */
package oracle.apps.fnd.cp.srs.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OANavigationBarBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAPageButtonBarBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATrainBean;
import oracle.apps.fnd.i18n.util.NLSMapper;
import oracle.apps.fnd.profiles.Profiles;
import oracle.cabo.ui.UINode;
import oracle.jbo.Row;

/**
 * Controller for the program station of the request submission process.
 */
public class RequestProgramStnCO extends OAControllerImpl
{
    /**
     * Source revision string for this class; the constant is handed to
     * VersionInfo.recordClassVersion just below.
     */
    public static final String RCS_ID="$Header: RequestProgramStnCO.java 120.21.12010000.9 2010/02/24 13:20:46 builder ship $";
    /**
     * Evaluated once when the class is initialised, so the recording happens as a side effect of
     * loading the class, filed under this package name; the boolean holds whatever
     * recordClassVersion returns.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.webui");

    /**
     * Layout and page setup logic for a region.
     *
     * @param pageContext the current page request information
     * @param webBean the web bean corresponding to the region
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        // The superclass setup runs before any parameter is read or any bean is created here.
        super.processRequest(pageContext, webBean);

        // Outer table, 90% wide and centred, that later receives the program region row and the
        // language table row; it is attached to the region bean at once so the rows added further
        // down render inside it.
        OATableLayoutBean tableLayout = (OATableLayoutBean)
                createWebBean(pageContext, "TABLE_LAYOUT", null, null);
        tableLayout.setWidth("90%");
        tableLayout.setHAlign("center");
        webBean.addIndexedChild(tableLayout);

        //Get the regions to display
        String progApplName = null;
        String progName = null;
        String progDesc = null;
        String hasArgs = null;
        //This decides whether to display the Program Field Region
        String programReg = null;
        String reqMode = null;
        String reqId = null;
        // Stays null unless ProgramVO is loaded below; later tests compare it with "S", which is
        // simply false for null.
        String progCat = null;

        // Each of these comes from the request and may be null when the caller omits it; the
        // region values are only ever compared against "Hide" in this method.
        progApplName = pageContext.getParameter("programApplName");
        progName = pageContext.getParameter("programName");
        progDesc = pageContext.getParameter("programDesc");
        programReg = pageContext.getParameter("programRegion");
        String printReg = pageContext.getParameter("printRegion");
        String parameterReg = pageContext.getParameter("parameterRegion");
        String scheduleReg = pageContext.getParameter("scheduleRegion");
        String notifyReg = pageContext.getParameter("notifyRegion");
        String orgID = pageContext.getParameter("orgID");
        
        reqMode = pageContext.getParameter("requestMode");
        reqId = pageContext.getParameter("requestId");
        // A request mode needs the request it refers to, so requestMode without requestId sends
        // the user to an error dialog.
        if (reqMode != null)
        {
            if (reqId == null)
            {
                //Throw an exception as will not be able to determine
                //exact request.
                OAException descriptionMessage = new OAException("FND",
                                                                 "CONC_REQUEST ID REQ");
                pageContext.redirectToDialogPage(OAException.ERROR, descriptionMessage,
                                                 null, null, null);
            }
        }

        //Throw an error if a program and not an application is passed or vice-versa
        if (((progName != null) && (progApplName == null)) ||
            ((progName == null) && (progApplName != null)))
        {
            OAException descriptionMessage = new OAException("FND",
                                                             "CONC_REQUEST BOTH ARGS REQ");
            pageContext.redirectToDialogPage(OAException.ERROR, descriptionMessage,
                                             null, null, null);
        }

        // Stored as transaction values so they outlive this request within the submission; the
        // form handler reads tREQUESTMODE and tREQUESTID back when it rebuilds ProgramVO.
        pageContext.putTransactionValue("tPRINTREGION", printReg);
        pageContext.putTransactionValue("tPROGRAMREGION", programReg);
        pageContext.putTransactionValue("tPARAMETERREGION", parameterReg);
        pageContext.putTransactionValue("tSCHEDULEREGION", scheduleReg);
        pageContext.putTransactionValue("tNOTIFICATIONREGION", notifyReg);
        pageContext.putTransactionValue("tPROGAPPLNAME", progApplName);
        pageContext.putTransactionValue("tPROGNAME", progName);
        pageContext.putTransactionValue("tPROGDESC", progDesc);

        if (reqMode != null)
        {
            pageContext.putTransactionValue("tREQUESTMODE", reqMode);
            pageContext.putTransactionValue("tREQUESTID", reqId);
            // This overwrites the parameterRegion value stored a few lines above, so in request
            // mode the parameter step is always hidden; the order of the two puts matters.
            pageContext.putTransactionValue("tPARAMETERREGION", "Hide");
        }

        // insert data into ProgramVO
        if ((progName != null) && (progApplName != null))
        {
            // Five arguments in the order application, program, description, mode, id; the form
            // handler uses this same order when both names came in as parameters.
            String[] params =
            { progApplName, progName, progDesc, reqMode, reqId };
            ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ProgramVO")).invokeMethod("insertData", params);
            ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ProgramVO")).invokeMethod("initHasArgs");
            // initHasArgs has to run first so the first row's Hasargs attribute is set; its value
            // feeds the parameter-step check further down.
            hasArgs = (String)pageContext.getApplicationModule(webBean).findViewObject("ProgramVO").
                first().
                getAttribute("Hasargs");
            ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ProgramVO")).invokeMethod("outputFileType");
            //start of MO
            String[] orgParams = {progApplName, progName};
            OAApplicationModule am = (OAApplicationModule)pageContext.
                        getApplicationModule(webBean);
            // The category drives all multi-org handling here: null or empty skips it, any other
            // value triggers mo_init with M, and only S takes the org-specific path.
            progCat = (String)am.invokeMethod("getProgramCat",
                        orgParams);
            if ((progCat != null) && !("".equals(progCat)))
            {
                Serializable[] param1 =
                {"M"};
                am.invokeMethod("mo_init",
                                param1);
                if ("S".equals(progCat))
                {
                    //Put the orgid for the MultiOrgProgram into MO context.
                    if ((orgID != null) && !("".equals(orgID)))
                    {
                        // With an orgID parameter the org is pushed into MultiOrgOptionsVO and
                        // then ProgramVO; an OAException from either call is replaced by the
                        // org-required dialog, and without orgID MultiOrgOptionsVO gets the
                        // argument-less insertData.
                        Serializable[] org_params =
                        {orgID};
                        try
                        {
                            ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("MultiOrgOptionsVO")).invokeMethod("insertParamData",
                                                                                                                                     org_params);
                            ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ProgramVO")).invokeMethod("insertOrgData",
                                                                                                                               org_params);
                        }
                        catch (OAException e)
                        {
                            OAException descriptionMessage =
                                new OAException("FND",
                                                "CONC_REQUEST_ORG_REQ");
                            pageContext.redirectToDialogPage(OAException.ERROR,
                                                             descriptionMessage,
                                                             null,
                                                             null,
                                                             null);
                        }
                    }
                    else
                    {
                        ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("MultiOrgOptionsVO")).invokeMethod("insertData");
                    }
                }
            }
        }

        //End of MO

        if ((reqMode == null) && "Y".equals(hasArgs) && "Hide".equals(parameterReg))
        {
            // A program that takes arguments cannot skip the parameter step unless a request mode
            // is given; hasArgs stays null when ProgramVO was not loaded, so this fires only when
            // both names were passed and Hasargs is Y.
            OAException descriptionMessage = new OAException("FND",
                                                             "CONC_REQUEST PARAM STN REQ");
            pageContext.redirectToDialogPage(OAException.ERROR, descriptionMessage,
                                             null, null, null);
        }

        if ("Hide".equals(programReg))
        {
            // With the program step hidden the program must already be known, so missing names
            // give an error dialog.
            if ((progName == null) || (progApplName == null))
            {
                OAException descriptionMessage =
                    new OAException("FND", "CONC_REQUEST PARAM REQ");
                pageContext.redirectToDialogPage(OAException.ERROR,
                                                 descriptionMessage, null, null, null);
            }
            OAApplicationModule am = (OAApplicationModule)pageContext.getApplicationModule(webBean);
            // For category S an orgID parameter is required and is written into the MO context
            // before the step is left; any other category goes straight on.
            if ("S".equals(progCat))
            {
                //Put the orgid for the MultiOrgProgram into MO context.
                if ((orgID != null) && !("".equals(orgID)))
                {
                    String[] cxtParams = {progCat, orgID};
                    am.invokeMethod("setMOContext", cxtParams);
                }
                else
                {
                    OAException descriptionMessage =
                        new OAException("FND", "CONC_REQUEST_ORG_REQ");
                    pageContext.redirectToDialogPage(OAException.ERROR,
                                                     descriptionMessage,
                                                     null,
                                                     null,
                                                     null);
                }
            }
            // The same station number 1 is passed to every RequestStnProcess call in this class,
            // here with the flag true as in the form handler.
            RequestStnProcess.moveToNextPage(pageContext, webBean, 1, true);
        }

        //Now find the value specifying if the Global Buttons menu should show or hide
        String globalButtons = pageContext.getParameter("gButtons");
        // Kept for the rest of the transaction; only the exact value Hide removes the global
        // buttons.
        pageContext.putTransactionValue("tGBUTTONS", globalButtons);

        if ((globalButtons != null) && "Hide".equals(globalButtons))
        {
            // The page layout is prepared for rendering before its global buttons are set to null.
            pageContext.getPageLayoutBean().prepareForRendering(pageContext);
            pageContext.getPageLayoutBean().setGlobalButtons((UINode) null);
        }

        //Set the title of the page
        String pageTitle = pageContext.getParameter("pageTitle");

        // The stored title is set once per transaction, from the first request that gets here,
        // while the window title below follows whatever pageTitle the current request carries.
        if (pageContext.getTransactionValue("tpageTitle") == null)
        {
            pageContext.putTransactionValue("tpageTitle", pageTitle);
        }
        if (pageTitle != null)
        {
            pageContext.getPageLayoutBean().setWindowTitle(pageTitle);
        }

        String reqURL = "";

        //Set the returning page if it has been set, default
        //to the request java JSP if none.

        if (pageContext.getTransactionValue("trequestURL") == null)
        {
            // Computed only once per transaction; localUrlOrNull turns an absolute or
            // protocol-relative requestURL into null, so such a value falls back to the default
            // request view page just as an absent one does.
            reqURL = localUrlOrNull(pageContext.getParameter("requestURL"));
            if (reqURL == null)
            {
                reqURL =
                        "OA.jsp?akRegionCode=FNDCPREQUESTVIEWPAGE&akRegionApplicationId=0";
                //Add breadcrumb parameter if passed.
                String addBreadCrmb = pageContext.getParameter("addBreadCrumb");
                // The breadcrumb is added only to the default page, e.g. addBreadCrumb=Y gives the
                // default URL followed by "&addBreadCrumb=Y"; a usable caller-supplied requestURL
                // is kept as given.
                if ((addBreadCrmb != null) && !("".equals(addBreadCrmb)))
                {
                    reqURL =
                            reqURL + "&addBreadCrumb=" + addBreadCrmb;
                }
            }
            pageContext.putTransactionValue("trequestURL", reqURL);
        }
        else
        {
            reqURL = (String)pageContext.getTransactionValue("trequestURL");
        }

        String cancelURL = "";

        //Set the cancel page if it was set. If none, specified then the returning page
        if (pageContext.getTransactionValue("tcancelURL") == null)
        {
            // Same filter as the return page; with no usable cancelReturnURL, Cancel goes wherever
            // the return page goes, including any breadcrumb already in it.
            cancelURL = localUrlOrNull(pageContext.getParameter("cancelReturnURL"));
            if (cancelURL == null)
            {
                cancelURL = reqURL;
            }
            else
            {
                // Unlike the return page, a caller-supplied cancel URL is the one that gets the
                // breadcrumb parameter appended.
                String addBreadCrmb = pageContext.getParameter("addBreadCrumb");
                if ((addBreadCrmb != null) && !("".equals(addBreadCrmb)))
                {
                    cancelURL =
                            cancelURL + "&addBreadCrumb=" + addBreadCrmb;
                }
            }
            pageContext.putTransactionValue("tcancelURL", cancelURL);
        }
        else
        {
            cancelURL = (String)pageContext.getTransactionValue("tcancelURL");
        }

        //Note this URL this is the first URL the user transfers to
        //This is used to keep track of the breadcrumb
        if (pageContext.getTransactionValue("tFirstURL") == null)
        {
            // Written only once, so it keeps the URL of the first page reached in the transaction
            // while the user moves between steps.
            pageContext.putTransactionValue("tFirstURL",
                                            pageContext.getCurrentUrlForRedirect());
        }

        //Note the current URL for use in cloning request.
        if ( pageContext.getSessionValue( "returnToRequest" ) == null )
        {
           // Session-scoped and written only when absent, so it keeps the first URL recorded in
           // the session rather than the latest one.
           pageContext.putSessionValue( "returnToRequest",
                                        pageContext.getCurrentUrlForRedirect() );
        }

        // Set up the train bean.
        OATrainBean reqsubTrain =
            (OATrainBean)createWebBean(pageContext, webBean, "Fndcpreqsubtrain");

        //Check the regions to show/hide and mark as visited those
        //that are not necessary
        RequestStnProcess.hideStations(reqsubTrain, pageContext, webBean, 1);
        // hideStations has already run, so the train reflects the hidden steps before it is
        // prepared and placed as the page location.
        reqsubTrain.prepareForRendering(pageContext);
        pageContext.getPageLayoutBean().setLocation(reqsubTrain);

        // The normal table processing.
        OARowLayoutBean regionRow =
        (OARowLayoutBean) createWebBean(pageContext, "ROW_LAYOUT", null, null);
        // First row of the outer table: one cell spanning two columns that holds the program
        // region.
        tableLayout.addRowLayout(regionRow);

        OACellFormatBean regionCell =
        (OACellFormatBean) createWebBean(pageContext, "CELL_FORMAT", null, null);
        regionRow.addIndexedChild(regionCell);
        regionCell.setColumnSpan(2);
        regionCell.addIndexedChild(createWebBean(pageContext, webBean, "Fndcpprogramregion"));

        OARowLayoutBean nlsRegionRow =
          (OARowLayoutBean) createWebBean(pageContext, "ROW_LAYOUT", null, null);
        // Second row, same shape, holding the language table region.
        tableLayout.addRowLayout(nlsRegionRow);
        OACellFormatBean nlsRegionCell =
            (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT", null, null);
        nlsRegionRow.addIndexedChild(nlsRegionCell);
        nlsRegionCell.setColumnSpan(2);
        nlsRegionCell.addIndexedChild(createWebBean(pageContext, webBean, "FndCpLanguageTable"));

        OAPageButtonBarBean pageButtonBar =
        (OAPageButtonBarBean)createWebBean(pageContext, "PAGE_BUTTON_BAR_BEAN", null, null);
        // The page button bar holds a full-width table whose single right-aligned cell contains an
        // inner table; the inner row's cells are added left to right as manage schedule, cancel,
        // submit and the navigation bar.
        pageContext.getPageLayoutBean().setPageButtons(pageButtonBar);

        OATableLayoutBean footerTableLayout =
        (OATableLayoutBean) createWebBean(pageContext, "TABLE_LAYOUT", null, null);
        footerTableLayout.setWidth("100%");
        footerTableLayout.setHAlign("center");
        pageButtonBar.addIndexedChild(footerTableLayout);

        OARowLayoutBean navRow
        = (OARowLayoutBean) createWebBean(pageContext, "ROW_LAYOUT", null, null);
        footerTableLayout.addRowLayout(navRow);

        OACellFormatBean navBarCell
        = (OACellFormatBean) createWebBean(pageContext, "CELL_FORMAT", null, null);
        navRow.addIndexedChild(navBarCell);
        navBarCell.setHAlign("right");

        //Put the button and navigation bar in a table of top
        //of it, so the navigation bar appears on top of the buttons
        OATableLayoutBean innerTable =
        (OATableLayoutBean) createWebBean(pageContext, "TABLE_LAYOUT", null, null);
        navBarCell.addIndexedChild(innerTable);

        OARowLayoutBean innerRow =
        (OARowLayoutBean) createWebBean(pageContext, "ROW_LAYOUT", null, null);

        innerTable.addRowLayout(innerRow);

        OACellFormatBean innerCellM =
        (OACellFormatBean) createWebBean(pageContext, "CELL_FORMAT", null, null);

        innerRow.addIndexedChild(innerCellM);

        OAButtonBean manageSch = (OAButtonBean)createWebBean(pageContext, webBean, "FndManageSch");

        innerCellM.addIndexedChild(manageSch);

      
        OACellFormatBean innerCellA =
        (OACellFormatBean) createWebBean(pageContext, "CELL_FORMAT", null, null);

        innerRow.addIndexedChild(innerCellA);

        OAButtonBean cancelB = (OAButtonBean)createWebBean(pageContext, webBean, "FndReqCancel");

        // Cancel goes to the cancel URL resolved above, which defaults to the return page.
        cancelB.setDestination(cancelURL);
        innerCellA.addIndexedChild(cancelB);



        OACellFormatBean innerCellSub =
        (OACellFormatBean) createWebBean(pageContext, "CELL_FORMAT", null, null);

        innerRow.addIndexedChild(innerCellSub);

        // The form handler checks for a request parameter of this same name to record
        // skipToSubmit.
        OASubmitButtonBean submitButton = (OASubmitButtonBean)createWebBean( pageContext, webBean, "FndReqSubmit");

        innerCellSub.addIndexedChild(submitButton);

        OACellFormatBean innerCellB =
        (OACellFormatBean) createWebBean(pageContext, "CELL_FORMAT", null, null);

        innerRow.addIndexedChild(innerCellB);

        OANavigationBarBean navBar = (OANavigationBarBean) createWebBean(pageContext,
          "NAVIGATION_BAR", null, null);

		// Moving with the bar posts the form, so the step change goes through processFormRequest,
		// which acts on the goto event.
		navBar.setFormSubmitted(true);

        navBar.setName("Fndcppnav");
        // Example: if hideStations leaves four train steps rendered, the bar runs from 1 to 4, and
        // its current value comes from RequestStnProcess for station 1.
        navBar.setMinValue(1);
        // Set the max value to the number of stations we are showing.
        navBar.setMaxValue(reqsubTrain.getNumberOfRenderedTrainSteps());
        navBar.setValue(RequestStnProcess.getCurrentPageValue(pageContext, 1));
        innerCellB.addIndexedChild(navBar);

        //The NLS table is about to be rendered
        //Clear it and reset.
        //Also need to add the default language setting
        //to the NLSSettingsVO
        //No need to reset the view objects if this is for a
        //user wanting to copy a request mode do the imp maping.
        String requestType = pageContext.getParameter("RequestTypeMode");
        // Runs only when RequestTypeMode is absent; when it is present the change handlers and the
        // NLSSettingsVO query are skipped, but the language preselection below still runs.
        if( (requestType == null) && !("Y".equals(requestType)) )
        {
            String savProgCat = null;
            String programName = null;
            String applName = null;
            String mlsProgram = null;
            Boolean bMlsProgram = null;
            OAViewObjectImpl programVO = (OAViewObjectImpl)pageContext.
                                         getApplicationModule(webBean).
                                         findViewObject("ProgramVO");
            // Each lookup is guarded so that a missing view object or current row leaves category
            // and names null.
            if (programVO != null)
            {
              Row row = programVO.getCurrentRow();
              if (row != null)
              {
                savProgCat = (String)row.getAttribute("Multiorgcategory");
                programName = (String)row.getAttribute("Programname");
                applName = (String)row.getAttribute("Applicationname");
                // mlsProgram becomes Y or N only when both names are present; otherwise it stays
                // null and is passed on as null.
                if ((programName != null) && (applName != null))
                {
                  Serializable[] params = {programName, applName};
                  bMlsProgram = (Boolean)pageContext.getApplicationModule(webBean).invokeMethod("isProgramMLS",
                                                                                              params);
                  if (bMlsProgram)
                  {
                    mlsProgram = "Y";
                  }
                  else
                  {
                    mlsProgram = "N";
                  }
                }
              }
            }
            OAApplicationModule am = (OAApplicationModule)pageContext.
                                       getApplicationModule(webBean);
            // initializePPRPage runs before the two change handlers; the copy handler gets the
            // CopyRequestMode transaction value, which may be null.
            am.invokeMethod("initializePPRPage");
            String copyRequestMode = (String)pageContext.getTransactionValue("CopyRequestMode");
            Serializable[] param =  new String[] {copyRequestMode};
            am.invokeMethod("handleCopyRequestChangeEvent", param);
            // S is sent if either the row's saved category or progCat from the parameters is S;
            // e.g. a row with S and progCat null gives S, while both null or both M give M.
            if (
                  (!("S".equals(savProgCat))) && 
                  (!("S".equals(progCat)))
               )
            {
              param = new
                String[] {"M", programName, mlsProgram};
            }
            else
            {
              param = new
                String[] {"S", programName, mlsProgram};
            }  
            am.invokeMethod("handlePrgmChangeEvent", param);
            OAViewObjectImpl nlsVO = (OAViewObjectImpl)pageContext.
                                         getApplicationModule(webBean).
                                         findViewObject("NLSSettingsVO");
            // The query runs only when no rows have been fetched, so language rows already
            // present, and any selection in them, are kept.
            int count = nlsVO.getFetchedRowCount();
            if (count == 0)
            {
              nlsVO.executeQuery();
            }  
        }
         OAViewObject nlsSettingsVO =
            (OAViewObject)pageContext.getApplicationModule(webBean).
            findViewObject("NLSSettingsVO");
        // reset places the iterator before the first row, so the first next() in the loop returns
        // row one; count is the number of rows fetched so far.
        nlsSettingsVO.reset();
        int count = nlsSettingsVO.getFetchedRowCount();
        pageContext.getApplicationModule(webBean).getOADBTransaction();
        // The session language mapped by NLSMapper is the value compared with each row's
        // NlsLanguage below.
        String nlsLang = NLSMapper.getLanguage(
            13,
            10,
            pageContext.getCurrentLanguage());
        WebAppsContext wctx =
                (WebAppsContext)((OADBTransactionImpl)
                   pageContext.getApplicationModule(webBean).
                   getOADBTransaction()).getAppsContext();
        // Territory and numeric characters come from the user's ICX profile values;
        // getPseudoTerritory supplies the display form of that territory.
        Profiles profiles = new Profiles(wctx);
        String  nlsNumChar =
            profiles.getProfile("ICX_NUMERIC_CHARACTERS");
        String territory =
            profiles.getProfile("ICX_TERRITORY");
        Serializable[] params = {territory};
        String  nlsTerr =
            (String)pageContext.getApplicationModule(webBean).
            invokeMethod("getPseudoTerritory", params);
        int i = 0;
        // Walks the rows until the first whose NlsLanguage equals the session language, marks it
        // selected and fills territory and numeric characters; i advances only on a skip because a
        // match ends the loop. If no row matches, nothing is selected and the form handler rejects
        // the step until the user picks a language.
        while (i < count)
        {
            OAViewRowImpl nlVORow = (OAViewRowImpl)nlsSettingsVO.next();
            String sessLang = (String)nlVORow.getAttribute("NlsLanguage");
            if (!nlsLang.equals(sessLang))
            {
                i++;
                continue;
            }
            nlVORow.setAttribute("Selection", "Y");
            nlVORow.setAttribute("NlsTerritory", territory);
            nlVORow.setAttribute("DisplayNlsTerritory", nlsTerr);
            nlVORow.setAttribute("NumChar", nlsNumChar);
            break;
        }
        //for initailizing the view object
        OAViewObjectImpl applySchTypeVO = (OAViewObjectImpl)pageContext.
                                     getApplicationModule(webBean).
                                     findViewObject("ApplySchTypeVO");
        // Runs on every render, whichever branches above were taken.
        applySchTypeVO.invokeMethod("initQuery");                                   
    }

    /**
     * Procedure to handle form submissions for form elements in
     * a region.
     *
     * @param pageContext the current page request information
     * @param webBean the web bean corresponding to the region
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormRequest(pageContext, webBean);

        // Only a navigation goto or a press of the submit button is handled; any other post falls
        // through without checks or navigation.
        if ("goto".equals(pageContext.getParameter("event")) ||
            (pageContext.getParameter("FndReqSubmit") != null))
        {
            if (pageContext.getParameter("FndReqSubmit") != null)
            {
                // Records that submit was pressed; on a goto the transaction value is left as it
                // was.
                pageContext.putTransactionValue("skipToSubmit", "Y");
            }
            String progApplName = pageContext.getParameter("programApplName");
            String progName = pageContext.getParameter("programName");

            //Note if this is a program request then the hidden field in the
            //view will be returned. Otherwise the Fndcpprogramshortname
            String copyMode = (String)pageContext.getTransactionValue("CopyRequestMode");
            // In copy mode the program comes from ProgramVO's first row, otherwise from the
            // programName parameter or, failing that, the short name field; an empty value in
            // either case throws CONC-PROG REQUIRED before ProgramVO is changed.
            if( (copyMode != null) && (copyMode.equals("Y")) )
            {
               OAViewObject progVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ProgramVO");
               String copyProgName = null;
               if( progVO.first() != null )
                  copyProgName = (String)progVO.first().getAttribute("Programname");

               if( (copyProgName == null)||(copyProgName.equals("")))
               {
                    OAException descriptionMessage = new
                        OAException("FND", "CONC-PROG REQUIRED");
                    throw descriptionMessage;
               }
            }
            else
            {
               if ((progName == null) || progName.equals(""))
               {
                  String progShortName = pageContext.getParameter("Fndcpprogramshortname");
                  if ((progShortName == null) || progShortName.equals(""))
                  {
                      OAException descriptionMessage = new
                          OAException("FND", "CONC-PROG REQUIRED");
                      throw descriptionMessage;
                  }
               }
            }
            // The NLS tab must have a value selected.
            OAViewObject nlsSettingsVO =
                (OAViewObject)pageContext.getApplicationModule(webBean).
                findViewObject("NLSSettingsVO");
            // At least one language row must be selected; getFilteredRows returns the rows whose
            // Selection is Y.
            Row[] rows = nlsSettingsVO.getFilteredRows("Selection", "Y");
            int count = rows.length;
            if (count == 0)
            {
                OAException descriptionMessage = new
                        OAException("FND", "CONC-PROG NLS PARAMS REQUIRED");
                throw descriptionMessage;
            }
            nlsSettingsVO.reset();
            // For each selected row without numeric characters, getNumCharForTerr derives them
            // from the profile territory and the row's own territory; rows that already have a
            // value keep it.
            for (int i = 0; i < count; i++)
            {
                OAViewRowImpl nlVORow = (OAViewRowImpl)rows[i];
                String numChar = (String)nlVORow.getAttribute("NumChar");
                if (numChar == null || numChar.equals(""))
                {
                    String newTerr =
                        (String)nlVORow.getAttribute("NlsTerritory");
                    WebAppsContext wctx =
                            (WebAppsContext)((OADBTransactionImpl)
                               pageContext.getApplicationModule(webBean).
                               getOADBTransaction()).getAppsContext();
                    Profiles profiles = new Profiles(wctx);
                    String origTerr =
                        profiles.getProfile("ICX_TERRITORY");
                    Serializable[] params =  {origTerr, newTerr};
                    Class[] paramsType =  {String.class, String.class};
                    String newNumChar =
                        (String)pageContext.getApplicationModule(webBean).
                        invokeMethod("getNumCharForTerr", params, paramsType);
                    nlVORow.setAttribute("NumChar", newNumChar);
                }
            }
            //If we are a request type "Y" and we are processing a copy request
            //retrieve the new application and program values
            if( (copyMode != null) && !((copyMode.equals("")) ||  (copyMode.equals("N")))  )
            {
               OAViewObject programVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ProgramVO");
               String progAppl = (String)programVO.first().getAttribute("Applicationname");
               String progamName = (String)programVO.first().getAttribute("Programname");

               String[] orgParams =
                {progAppl, progamName};
                OAApplicationModule am = (OAApplicationModule)pageContext.getApplicationModule( webBean );
                // Here the category comes from the application module by application and program
                // name, not from the category field used in the other path.
                String programCat = (String)am.invokeMethod("getProgramCat",
                            orgParams);
               setOrgContext( pageContext,
                              webBean,
                              programCat);

               // A non-empty description typed in the field replaces the one on ProgramVO's first
               // row; an empty field leaves it unchanged.
               String progDesc = pageContext.getParameter("Fndcpprogramdesc");
               if( (progDesc != null) && !(progDesc.equals("")))
               {
                  programVO.first().setAttribute("Description", progDesc);
               }
            }
            else
            {
               // The programDesc parameter wins; the Fndcpprogramdesc field is used only when the
               // parameter is null or empty.
               String progDesc = pageContext.getParameter("programDesc");

               if( (progDesc==null)||( "".equals(progDesc) ))
               {
                  progDesc = pageContext.getParameter("Fndcpprogramdesc");
               }

               String progCat;
               // With neither name passed in, the program was picked on the page, so all twelve
               // values, the category among them, come from the Fndcp fields plus the request mode
               // and id saved in processRequest.
               if ((progName == null) && (progApplName == null))
               {
                  progApplName = pageContext.getParameter("Fndcpprogramapplshortname");
                  progCat = pageContext.getParameter("Fndcpmultiorgcategory");
                  progName = pageContext.getParameter("Fndcpprogramshortname");

                  String progApplId = pageContext.getParameter("Fndcpprogramapplid");
                  String progId = pageContext.getParameter("Fndcpprogramid");
                  String progPrinter = pageContext.getParameter("Fndcpprogramprinter");
                  String progOStyle = pageContext.getParameter("Fndcpprogramprintstylename");
                  String progRStyle = pageContext.getParameter("Fndcpprogramreqstyle");
                  String progSaveOP = pageContext.getParameter("Fndcpprogramsaveoutput");
                  String progUserName = pageContext.getParameter("Fndcpprogramname");

                  String reqMode = (String)pageContext.getTransactionValue("tREQUESTMODE");
                  String reqId = (String)pageContext.getTransactionValue("tREQUESTID");

                  Serializable[] params =
                      {
                      progApplName, progName, progDesc, progApplId, progId,
                      progPrinter, progOStyle, progRStyle, progSaveOP,
                      progUserName, reqMode, reqId};

                  // One String class per argument, so invokeMethod matches the twelve-argument
                  // insertData.
                  Class[] paramsType =
                      {
                      String.class, String.class, String.class, String.class,
                      String.class, String.class, String.class, String.class,
                      String.class, String.class, String.class, String.class};

                  //Only clear the parameter details if the program user chooses is different
                  //from the original Request/Program.
                  OAViewObjectImpl programVO = (OAViewObjectImpl)pageContext.
                                         getApplicationModule(webBean).
                                         findViewObject("ProgramVO");
                  if (programVO != null)
                  {
                    Row row = programVO.getCurrentRow();
                    if (row != null)
                    {
                      String program = (String)row.getAttribute("Programname");
                      String application = (String)row.getAttribute("Applicationname");
                      // Parameter values belong to one program, so ParametersDFVO's cache is
                      // cleared only when the picked program or application differs from the
                      // current row; e.g. a row with program A and a pick of B clears it, while a
                      // row with null names never does.
                      if (
                          ((program != null)&&(!program.equals(progName))) ||
                          ((application != null)&&(!application.equals(progApplName)))
                         )
                      {
                        OAViewObjectImpl paramVO = (OAViewObjectImpl)pageContext.
                                         getApplicationModule(webBean).
                                         findViewObject("ParametersDFVO");
                        paramVO.clearCache();
                      }
                    }
                  }
                  ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ProgramVO")).invokeMethod("insertData",
                                                                                                                            params,
                                                                                                                            paramsType);
               }
               else
               {
                   //If both the application and program names are known then they were passed
                   //as  two application parameters. Hence pass the values to the vo class method
                   String reqMode = (String)pageContext.getTransactionValue("tREQUESTMODE");
                   // Names passed as parameters: the category is looked up from the application
                   // module and ProgramVO reloaded with the same five-argument insertData used in
                   // processRequest.
                   String reqId = (String)pageContext.getTransactionValue("tREQUESTID");

                   String[] orgParams =
                    {progApplName, progName};
                    OAApplicationModule am = (OAApplicationModule)pageContext.getApplicationModule( webBean ); 
                   progCat = (String)am.invokeMethod("getProgramCat",
                            orgParams);
                   Serializable[] params  =
                       {progApplName, progName, progDesc, reqMode, reqId};
                   Class[] paramsType  =
                    { String.class, String.class, String.class, String.class, String.class };
                ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ProgramVO")).invokeMethod("insertData",
                                                                                                                       params,
                                                                                                                       paramsType);//End else
                }

                ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ProgramVO")).invokeMethod("initHasArgs");
                ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ProgramVO")).invokeMethod("outputFileType");
                //Code added for Multi Org support for request submission process starts here
                String paramOrgID = pageContext.getParameter("orgID");
                //Multiple Organizations
                OAApplicationModule am = pageContext.getRootApplicationModule();
                // An orgID parameter with category S sets the MO context on the root application
                // module and adds org data to ProgramVO; an orgID with any other category does
                // nothing, and without orgID setOrgContext reads the org from the operating unit
                // field.
                if( (paramOrgID != null)&&!("".equals(paramOrgID)))
                {
                    if( "S".equals(progCat) )
                    {
                      //Update MO Context
                      Serializable[] param =
                          {progCat, paramOrgID};
                      am.invokeMethod("setMOContext", param);

                      //Insert parameter data
                      Serializable[] org_params =
                          {paramOrgID};
                      ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ProgramVO")).invokeMethod("insertOrgData",
                                                                                                                                org_params);
                    }
                }
                else
                {
                    setOrgContext(pageContext, webBean, progCat );
                }
                //Code added for Multi org support for request submission process ends here
            }
        // Reached only when every check above passed, since each failure throws; both the copy and
        // non-copy paths end here.
        RequestStnProcess.moveToNextPage(pageContext, webBean,
          1, true);
        } //end of processing a go

    } //End of FormRequest

    private static String localUrlOrNull(String url)
    {
        if (url == null)
        {
            return null;
        }
        // Removing U+0000 through U+0020 first means a leading space or tab cannot push "//" or a
        // scheme away from the checks below.
        String u = url.replaceAll("[\\x00-\\x20]", "").replace('\\', '/');
        int end = u.length();
        // end stays at the full length when none of the three characters occurs, so any colon in
        // the string then counts.
        for (int k = 0; k < u.length(); k++)
        {
            char c = u.charAt(k);
            if (c == '/' || c == '?' || c == '#')
            {
                end = k;
                break;
            }
        }
        int colon = u.indexOf(':');
        if (u.startsWith("//") || ((colon >= 0) && (colon < end)))
        {
            return null;
        }
        // The original argument is returned, not the normalised copy used for the checks.
        return url;
    }

    /**
     * Acts only for category S: the operating unit id must be in the Fndcpprogramopunit field and
     * match a MultiOrgUnitVO row, otherwise FNDCP_ORGID_VALIDATION is thrown; any other category
     * returns without change.
     */
    private void setOrgContext(OAPageContext pageContext,
                                         OAWebBean webBean,
                                         String progCat)
    {
        //Multiple Organizations save the name of the Org selected.
        //Also need to set the Org context if progCat == 'S'
        if( "S".equals(progCat) )
        {

           String orgId = pageContext.getParameter("Fndcpprogramopunit");
           // An empty string passes this null check and is then looked up like any other id.
           if( orgId == null )
           {
              OAException descriptionMessage = new
                                                     OAException("FND", "FNDCP_ORGID_VALIDATION");
              throw descriptionMessage;
           }
      
           OAApplicationModule am = (OAApplicationModule)pageContext.
                                         getApplicationModule(webBean);
           //Check whether the orgId exists in the table
           ( (OAViewObject) am.findViewObject("MultiOrgUnitVO") ).last();
           // The last() call above walks the row set to its end, so its rows are fetched before
           // this in-memory filter by OrganizationId.
           Row[] rw = ( (OAViewObject) am.findViewObject("MultiOrgUnitVO")).getFilteredRows( "OrganizationId", orgId );

           if( (rw == null) || (rw.length == 0) )
           {
              OAException descriptionMessage = new
                                                     OAException("FND", "FNDCP_ORGID_VALIDATION");
              throw descriptionMessage;
           }
           // The first matching row supplies the name; with a null or empty name neither the MO
           // context nor ProgramVO is updated, and no error is raised.
           String orgName = (String)rw[0].getAttribute("OrganizationName");
           if( ( orgName != null ) && !("".equals(orgName)) )
           {
              //To set the service for MultiOrg Processing using Org Mode,
              Serializable[] param =
                  {progCat, orgId};
              // The MO context is set before insertOrgDetails records category, id and name on
              // ProgramVO.
              am.invokeMethod( "setMOContext", param );

              Serializable [] org_params = { progCat, orgId, orgName};
              ( (OAViewObject) pageContext.getApplicationModule(webBean).
              findViewObject("ProgramVO") ).invokeMethod( "insertOrgDetails",
                                                          org_params);
           }
        }


    }

}
