/*
 * Builds and drives one station of the request-submission train; the value 5 passed to every
 * RequestStnProcess call identifies this station. processRequest runs the notification query once
 * per transaction. It applies the cancel URL, page title and global-button setting read from
 * transaction values, puts the train in the page location, and builds a right-aligned button bar
 * holding Cancel, Submit and a navigation bar. processFormRequest turns either the Submit button
 * or a navigation-bar "goto" event into a move to the previous or next station through
 * RequestStnProcess.
 */
package oracle.apps.fnd.cp.srs.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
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
import oracle.cabo.ui.UINode;

public class RequestNotificationStnCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: RequestNotificationStnCO.java 120.3.12010000.3 2009/09/09 12:59:10 devone ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.webui");

  /**
   * These are keys of transaction values; this class only reads them, except NVO_EXECUTED_PARAM,
   * which processRequest also writes.
   */
  private static final String CANCEL_URL_PARAM = "tcancelURL";
  private static final String TITLE_PARAM = "tpageTitle";
  private static final String GLOBAL_BUTTONS_PARAM = "tGBUTTONS";
  private static final String NVO_EXECUTED_PARAM = "nvoExecuted";

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);


    // Execute the notification query only once per transaction
    String nvoExecuted = (String) pageContext.getTransactionValue(NVO_EXECUTED_PARAM);
    // Once the flag is "Y" it stays set for the transaction, so later renders of this page reuse
    // the rows already in NotifyTableVO rather than running the query again.
    if (!"Y".equals(nvoExecuted)){
      OAViewObject notifyVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("NotifyTableVO");
      notifyVO.executeQuery();
      pageContext.putTransactionValue(NVO_EXECUTED_PARAM, "Y");
	}

	//Main Table
    OATableLayoutBean mainTable = (OATableLayoutBean)this.createWebBean(pageContext,"TABLE_LAYOUT",null,null);
    mainTable.setWidth("90%");
    mainTable.setHAlign("center");
    webBean.addIndexedChild(mainTable);

    //Fetches cancelURL transaction variable
    String CANCEL_SCREEN = (String)pageContext.getTransactionValue(CANCEL_URL_PARAM);
    //Fetches Page Title parameter
    String PAGE_TITLE = (String)pageContext.getTransactionValue(TITLE_PARAM);
    //Fetches Global buttons transaction variable
    String GLOBAL_BUTTONS_SETTING = (String)pageContext.getTransactionValue(GLOBAL_BUTTONS_PARAM);
    // Only the exact, case-sensitive string "Hide" removes the global buttons; null or any other
    // value leaves them shown.
    if( (GLOBAL_BUTTONS_SETTING != null) && ("Hide".equals(GLOBAL_BUTTONS_SETTING)) ) {
      //Used to hide the Global buttons
      pageContext.getPageLayoutBean().prepareForRendering(pageContext);
      pageContext.getPageLayoutBean().setGlobalButtons((UINode)null);
    }
    // A null or empty title keeps the default window title.
    if(PAGE_TITLE!=null && !"".equals(PAGE_TITLE) )
      pageContext.getPageLayoutBean().setWindowTitle(PAGE_TITLE);

    OATrainBean reqNSubTrain = (OATrainBean)this.createWebBean(pageContext,webBean,"Fndcpreqsubtrain");
    //Hiding respective Stations in the Train Bean
    RequestStnProcess.hideStations(reqNSubTrain,pageContext,webBean,5);
    // hideStations has already run by now, so the rendered-step count read for the navigation
    // bar's maximum is taken after the stations have been hidden.
    reqNSubTrain.prepareForRendering(pageContext);
    pageContext.getPageLayoutBean().setLocation(reqNSubTrain);

    //Table row layout
    OARowLayoutBean row1 = (OARowLayoutBean)createWebBean(pageContext,"ROW_LAYOUT",null,null);
    mainTable.addRowLayout(row1);

    //Cell format bean 1
    OACellFormatBean cf1 = (OACellFormatBean)createWebBean(pageContext,"CELL_FORMAT",null,null);
    row1.addIndexedChild(cf1);
    cf1.setColumnSpan(2);
    cf1.addIndexedChild(createWebBean(pageContext,webBean,"Fndcpprognameregion"));

    //PageButtonBar
    OAPageButtonBarBean buttonBar = (OAPageButtonBarBean) this.createWebBean(pageContext,"PAGE_BUTTON_BAR_BEAN",null,null);
    // The button bar holds nested table layouts: a full-width outer table whose right-aligned cell
    // contains a one-row table of Cancel, Submit and navigation cells.
    pageContext.getPageLayoutBean().setPageButtons(buttonBar);

    //Table - 2 (lies in the button bar)
    OATableLayoutBean tl1 = (OATableLayoutBean)createWebBean(pageContext,"TABLE_LAYOUT",null,null);
    tl1.setWidth("100%");
    tl1.setHAlign("center");
    buttonBar.addIndexedChild(tl1);

    //Table row layout 2
    OARowLayoutBean row2 = (OARowLayoutBean)createWebBean(pageContext,"ROW_LAYOUT",null,null);
    tl1.addRowLayout(row2);

    //Cell format bean 2
    OACellFormatBean cf2 = (OACellFormatBean)createWebBean(pageContext,"CELL_FORMAT",null,null);
    row2.addIndexedChild(cf2);
    cf2.setHAlign("right");

    //Table - inside cell 2 of table - 2
    OATableLayoutBean tl2 = (OATableLayoutBean)createWebBean(pageContext,"TABLE_LAYOUT",null,null);
    cf2.addIndexedChild(tl2);

    //Table row layout 3
    OARowLayoutBean row3 = (OARowLayoutBean)createWebBean(pageContext,"ROW_LAYOUT",null,null);
    tl2.addRowLayout(row3);

    //Cell format bean 3
    OACellFormatBean cf3 = (OACellFormatBean)createWebBean(pageContext,"CELL_FORMAT",null,null);
    row3.addIndexedChild(cf3);
    OAButtonBean cancelButton =(OAButtonBean) createWebBean(pageContext,webBean,"FndReqCancel");
    // Cancel is a plain link to the URL stored under tcancelURL; it does not submit the form, so
    // processFormRequest never sees it.
    cancelButton.setDestination(CANCEL_SCREEN);
    cf3.addIndexedChild(cancelButton);

    //Cell format bean 4
    OACellFormatBean cf4 = (OACellFormatBean)createWebBean(pageContext,"CELL_FORMAT",null,null);
    row3.addIndexedChild(cf4);
    OASubmitButtonBean submitButton = (OASubmitButtonBean)createWebBean(pageContext,webBean,"FndReqSubmit");
    cf4.addIndexedChild(submitButton);

    //Cell format bean 5
    OACellFormatBean cf5 = (OACellFormatBean)createWebBean(pageContext,"CELL_FORMAT",null,null);
    row3.addIndexedChild(cf5);

    //Navigation bar inside cell 5
    OANavigationBarBean nav = (OANavigationBarBean)this.createWebBean(pageContext,"NAVIGATION_BAR",null,null);
    // The bar submits the form, and processFormRequest recognizes it by the name set here plus the
    // "goto" event. Renaming it breaks navigation.
    nav.setFormSubmitted(true);
    nav.setName("Fndcppnav");
    nav.setMinValue(1);
    // The range is 1 to the number of rendered train steps, and the current value is the page
    // number RequestStnProcess reports for this station.
    nav.setMaxValue(reqNSubTrain.getNumberOfRenderedTrainSteps());
    nav.setValue(RequestStnProcess.getCurrentPageValue(pageContext,5));
    cf5.addIndexedChild(nav);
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
    int moveTo = 0;
    // Because && binds tighter than ||, this reads as: (a goto event from Fndcppnav) or (Submit
    // pressed).
    if( ("goto".equals(pageContext.getParameter("event"))) && ("Fndcppnav".equals(pageContext.getParameter("source"))) || (pageContext.getParameter("FndReqSubmit") != null)) {
      if(pageContext.getParameter("FndReqSubmit") != null) {
        pageContext.putTransactionValue("skipToSubmit","Y");
        // Submit is checked first, so it wins even if a goto event arrived as well. Example: if
        // the current page is 3, the target 6 is not 2, so the move is forward.
        moveTo = 6;
      } else {
        // A non-numeric "value" parameter makes parseInt throw NumberFormatException.
        moveTo = Integer.parseInt(pageContext.getParameter("value"));
      }
      int currentPage = RequestStnProcess.getCurrentPageValue(pageContext,5);
      // Only a target exactly one below the current page moves back. Every other target moves
      // forward one station through moveToNextPage, whatever its distance: with current page 4,
      // target 3 goes back, but target 1 or 6 goes forward.
      if(moveTo == currentPage - 1) {
        RequestStnProcess.moveToPreviousPage(pageContext,webBean,5, true);
      } else {
        RequestStnProcess.moveToNextPage(pageContext,webBean,5, true);
      }
    }
  }

}
