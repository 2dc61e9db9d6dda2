/*
 * Drives the summary step, station 7, of a request-submission train: it shows the summary region
 * and a footer with cancel, navigation bar and submit, and submits when FndReqSubmit is pressed.
 * Page options come from transaction values such as tcancelURL, tpageTitle, tGBUTTONS,
 * tREQUESTMODE, tREQUESTID and trequestURL. The NLS and printer summary views are refreshed before
 * rendering. On submit, the schedule's Repeattime and Repeatendtime go to insertDBDates, then
 * submitProgram runs, the transaction commits and a dialog reports the request id.
 */
package oracle.apps.fnd.cp.srs.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OANavigationBarBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAPageButtonBarBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATrainBean;
import oracle.cabo.ui.UINode;
import oracle.jbo.domain.Timestamp;

public class RequestSummaryStnCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: RequestSummaryStnCO.java 120.3.12010000.10 2010/05/11 13:18:50 asmith ship $";
  /**
   * Records RCS_ID against the package name rather than the class name.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.webui");



  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OATableLayoutBean tableLayout = (OATableLayoutBean)
                        createWebBean(pageContext,"TABLE_LAYOUT",null,null);
    // The main content table takes 90% of the width and is centered.
    tableLayout.setWidth("90%");
    tableLayout.setHAlign("center");
    webBean.addIndexedChild(tableLayout);

    //
    // grab the passed parameters
    String cancelURL = (String) pageContext.getTransactionValue("tcancelURL");
    String pageTitle = (String) pageContext.getTransactionValue("tpageTitle");
    String globalButtons = (String) pageContext.getTransactionValue("tGBUTTONS");
    String requestMode = (String) pageContext.getTransactionValue("tREQUESTMODE");

       // Any non-null tREQUESTMODE triggers the move; tREQUESTID is read as a String and passed as
       // the only argument.
       if(requestMode != null )
       {        
         String requestId = (String)pageContext.getTransactionValue("tREQUESTID");
         Serializable[] params = {requestId};
         pageContext.getApplicationModule(webBean).invokeMethod("moveArgumentsFromDeferredToCurrent", params);
     }


    // Only the exact value "Hide" hides the buttons. The page layout is prepared for rendering
    // first, and the global buttons are cleared afterwards.
    if( (globalButtons != null) && "Hide".equals(globalButtons) )
    {
      // Hiding global button panel
       pageContext.getPageLayoutBean().prepareForRendering(pageContext);
       (pageContext.getPageLayoutBean()).setGlobalButtons((UINode) null);
    }

    // A null or empty title leaves the window title unchanged.
    if( (pageTitle != null) && !("".equals(pageTitle)) )
    {
       // Setting the global page title
       pageContext.getPageLayoutBean().setWindowTitle(pageTitle);
    }

    //Rendering the train component
    //
    pageContext.putTransactionValue("currentStation", Integer.valueOf(7));

    // Steps are hidden before prepareForRendering and before the rendered-step count is read,
    // because the navigation bar below takes its range from that count.
    OATrainBean reqsubTrain = (OATrainBean)
                createWebBean( pageContext, webBean, "Fndcpreqsubtrain");

    // hide the train steps as requested
    RequestStnProcess.hideStations(reqsubTrain, pageContext, webBean, 7);

    reqsubTrain.prepareForRendering(pageContext);
    pageContext.getPageLayoutBean().setLocation(reqsubTrain);

    //
    // Add the first table row for the main region
    //
    OARowLayoutBean regionRow = (OARowLayoutBean)
                              createWebBean(pageContext,"ROW_LAYOUT",null,null);
    tableLayout.addRowLayout(regionRow);

    OACellFormatBean regionCell =(OACellFormatBean)
                               createWebBean(pageContext,"CELL_FORMAT",null,null);
    regionRow.addIndexedChild(regionCell);
    // Spans both columns of the table layout.
    regionCell.setColumnSpan(2);

    regionCell.addIndexedChild(createWebBean(pageContext,webBean,
                                                   "Fndcpsummaryregion"));
    //
    //
    //Add the footer region
    //
    OAPageButtonBarBean pageButtonBar =
                      (OAPageButtonBarBean)createWebBean(pageContext,"PAGE_BUTTON_BAR_BEAN",null,null);
    // The button bar becomes the page's footer, and the navigation row is built inside it.
    pageContext.getPageLayoutBean().setPageButtons(pageButtonBar);

    //
    //Layout the footer region elements using a table
    //
    OATableLayoutBean footerTableLayout = (OATableLayoutBean)
                        createWebBean(pageContext,"TABLE_LAYOUT",null,null);
    footerTableLayout.setWidth("100%");
    footerTableLayout.setHAlign("center");
    pageButtonBar.addIndexedChild(footerTableLayout);

    //
    // add a new row for the navbar and buttons
    //
    OARowLayoutBean navRow = (OARowLayoutBean)
                       createWebBean(pageContext,"ROW_LAYOUT",null,null);
    footerTableLayout.addRowLayout(navRow);

    OACellFormatBean navBarCell = (OACellFormatBean)
                     createWebBean(pageContext,"CELL_FORMAT",null,null);
    navRow.addIndexedChild(navBarCell);
    navBarCell.setHAlign("right");

    OATableLayoutBean innerTable = (OATableLayoutBean)
                       createWebBean( pageContext,"TABLE_LAYOUT",null,null);
    navBarCell.addIndexedChild(innerTable);


    OARowLayoutBean innerRow = (OARowLayoutBean)
                       createWebBean(pageContext,"ROW_LAYOUT",null,null);
    innerTable.addRowLayout(innerRow);

    OACellFormatBean innerCellA = (OACellFormatBean)
                     createWebBean(pageContext,"CELL_FORMAT",null,null);
    innerRow.addIndexedChild(innerCellA);

    OAButtonBean cancelB = (OAButtonBean)
                   createWebBean( pageContext,webBean,"FndReqCancel");
    // The cancel button links to tcancelURL, which is null when that transaction value was never
    // set.
    cancelB.setDestination(cancelURL);
    innerCellA.addIndexedChild(cancelB);

    OACellFormatBean innerCellB = (OACellFormatBean)
                     createWebBean( pageContext, "CELL_FORMAT", null, null );
    innerRow.addIndexedChild(innerCellB);

    OANavigationBarBean navBar = (OANavigationBarBean)
                createWebBean(pageContext, "NAVIGATION_BAR",null,null);
    // The bar posts the form, so page changes reach processFormRequest. Its range runs from 1 to
    // the rendered step count and it stands at the last value: with 5 rendered steps it shows step
    // 5 of 1..5.
    navBar.setFormSubmitted(true);

    navBar.setName("Fndcppnav");
    navBar.setMinValue(1);
    navBar.setMaxValue(reqsubTrain.getNumberOfRenderedTrainSteps());
    navBar.setValue(reqsubTrain.getNumberOfRenderedTrainSteps());
    innerCellB.addIndexedChild( navBar );

    OACellFormatBean innerCellC = (OACellFormatBean)
                  createWebBean( pageContext, "CELL_FORMAT", null, null );
    innerRow.addIndexedChild( innerCellC );
    innerCellC.addIndexedChild(createWebBean( pageContext, webBean,
                                                "FndReqSubmit"));
       //populate the NLS and printer summary VO views here so that the
       //page sees the changes to those values
       OAApplicationModule reqAM = pageContext.getApplicationModule(webBean);

         reqAM.invokeMethod("populateNLSSummaryVO");
         reqAM.invokeMethod("populatePrinterSummaryVO");
       // getFetchedRowCount counts rows already fetched; it does not run a query.
       OAViewObject deliveryVO =(OAViewObject)reqAM.findViewObject("CPEmailDeliveryVO");

    //if no delivery options are selected, delete empty subject lines
    if(deliveryVO.getFetchedRowCount()==0)
         reqAM.invokeMethod("deleteEmailFromSubject");


    OAWebBean body = pageContext.getRootWebBean();

    // Only an OABodyBean root gets the blocking flag, which stops a second submit while one is
    // still in progress.
    if(body instanceof OABodyBean)
        ((OABodyBean)body).setBlockOnEverySubmit(true);
  }


  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    String printReg = (String)pageContext.getTransactionValue("tPRINTREGION");
    boolean printHide = false;
    if("Hide".equals(printReg))
        printHide = true;

    // when the navigational train goes to this page then this 'goto' would be the event
    if("goto".equals(pageContext.getParameter("event")))
    {
      // A train click arrives as the "goto" event, and RequestStnProcess moves away from station
      // 7.
      RequestStnProcess.moveToPreviousPage(pageContext, webBean, 7, true);
    }

    if ( ( pageContext.getParameter("FndReqSubmit")) != null )
    {
      int requestId=0;
      OAApplicationModule reqAM = pageContext.getApplicationModule(webBean);
      // The program name is read before submission so that the confirmation message can show it.
      String progName = (String)reqAM.findViewObject("ProgramVO").first().getAttribute("Userprogramname");
      OAViewObject schVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ScheduleVO");
      OAViewRowImpl schRow = (OAViewRowImpl)schVO.first();
      Timestamp startDate=null;
      Timestamp endDate=null;

      // With no schedule row, both dates stay null and are passed to insertDBDates as null.
      if(schRow!=null)
      {
        startDate = (Timestamp)schRow.getAttribute("Repeattime");
        endDate= (Timestamp)schRow.getAttribute("Repeatendtime");
      }

      // Any exception from insertDBDates is discarded, and submission continues.
      try
      {
        Serializable params[] = { startDate, endDate};
        Class paramTypes[] = { Timestamp.class , Timestamp.class};
        schVO.invokeMethod("insertDBDates", params, paramTypes );
      }
      catch(Exception e)
      {
      }
     // The commit follows submitProgram, so the request is saved even when the id returned is 0.
     Integer reqId = (Integer)reqAM.invokeMethod("submitProgram");
     requestId = reqId.intValue();
      OADBTransaction dbTran = (OADBTransaction)reqAM.getOADBTransaction();
      dbTran.commit();

    //
    // if the request was successfully submitted, display a message to the user
    //
    if (requestId != 0)
    {
       // trequestURL is passed as the dialog's OK button URL; the message is CONC-SSWA REQUEST
       // SUBMITTED with the REQUEST and JOB tokens.
       String targetURL = (String) pageContext.getTransactionValue("trequestURL");
       MessageToken [] tokens = { new MessageToken("REQUEST", String.valueOf(requestId)),
                                  new MessageToken("JOB", progName)};
       OAException descriptionMessage = new OAException("FND","CONC-SSWA REQUEST SUBMITTED",tokens);
       pageContext.redirectToDialogPage(OAException.INFORMATION,descriptionMessage, null,targetURL,null);
    }
  }
  }
}
