/*
 * Builds and handles one step of a concurrent request submission train, identified to the shared
 * RequestStnProcess helper as station 6. processRequest lays out the page: the train as page
 * location, a program-name region, and a button bar with cancel, submit and a navigation bar. It
 * also seeds EmailFromSubjectVO with a row built from the program name. processFormRequest checks
 * the sender email, email and FTP delivery settings through the application module on update or
 * goto events, then moves to the previous or next train page. State comes in through the
 * transaction values tcancelURL, tpageTitle and tGBUTTONS, and skipToSubmit goes out the same way.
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
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTextInput;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OANavigationBarBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAPageButtonBarBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATrainBean;
import oracle.cabo.ui.UINode;

public class RequestPrinterStnCO extends OAControllerImpl {
  public static final String RCS_ID = "$Header: RequestPrinterStnCO.java 120.3.12010000.5 2010/04/28 08:09:53 devuser ship $";
  /**
   * Runs once at class load, registering the header string with VersionInfo for the package.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.webui");

  public RequestPrinterStnCO() { }

  public void processRequest(OAPageContext pageContext, 
                             OAWebBean webBean) {
    super.processRequest(pageContext, webBean);

    // CreateTableLayout
    OATableLayoutBean tableLayout = 
      (OATableLayoutBean)this.createWebBean(pageContext, "TABLE_LAYOUT", 
                                            null, null);
    // The outer table is centred at 90% width and hosts only the program-name row.
    tableLayout.setWidth("90%");
    tableLayout.setHAlign("center");
    webBean.addIndexedChild(tableLayout);

    // These values are read from the transaction and are not set here; a null cancelURL is passed
    // straight to the cancel button's destination.
    String cancelURL = 
      (String)pageContext.getTransactionValue("tcancelURL");
    String pageTitle = 
      (String)pageContext.getTransactionValue("tpageTitle");

    String globalButtons = 
      (String)pageContext.getTransactionValue("tGBUTTONS");

    // Only the exact value "Hide" clears the global buttons, and the layout bean is prepared for
    // rendering before they are set to null.
    if ((globalButtons != null) && ("Hide").equals(globalButtons)) {
      pageContext.getPageLayoutBean().prepareForRendering(pageContext);
      pageContext.getPageLayoutBean().setGlobalButtons((UINode)null);
    }

    // A null or empty title keeps the page's existing window title.
    if (pageTitle != null && !("").equals(pageTitle)) {
      pageContext.getPageLayoutBean().setWindowTitle(pageTitle);
    }

    // Create the train, hide the stations not shown and use it as the page location.
    OATrainBean reqsubTrain = 
      (OATrainBean)this.createWebBean(pageContext, webBean, 
                                      "Fndcpreqsubtrain");
    // The number 6 is this page's station in RequestStnProcess, and the same number is passed to
    // every later helper call, so changing one without the others desynchronises the train.
    RequestStnProcess.hideStations(reqsubTrain, pageContext, webBean, 6);
    pageContext.getPageLayoutBean().setLocation(reqsubTrain);

    OARowLayoutBean regionRow = 
      (OARowLayoutBean)this.createWebBean(pageContext, "ROW_LAYOUT", null, 
                                          null);
    tableLayout.addRowLayout(regionRow);

    OACellFormatBean regionCell = 
      (OACellFormatBean)this.createWebBean(pageContext, "CELL_FORMAT", null, 
                                           null);
    regionRow.addIndexedChild(regionCell);
    // Spanning two columns lets the program-name region take the full row width.
    regionCell.setColumnSpan(2);
    regionCell.addIndexedChild(this.createWebBean(pageContext, webBean, 
                                                  "Fndcpprognameregion"));
    
    
    // Create PageButtonBar
    OAPageButtonBarBean pageButtonBar = 
      (OAPageButtonBarBean)this.createWebBean(pageContext, 
                                              "PAGE_BUTTON_BAR_BEAN", null, 
                                              null);
    pageContext.getPageLayoutBean().setPageButtons(pageButtonBar);
    
    // Now create page button bar with cancel/ back/ next / submit
    // button
    OATableLayoutBean footerTableLayout = 
      (OATableLayoutBean)this.createWebBean(pageContext, "TABLE_LAYOUT", 
                                            null, null);
    footerTableLayout.setWidth("100%");
    footerTableLayout.setHAlign("center");
    pageButtonBar.addIndexedChild(footerTableLayout);

    // RowLayout
    OARowLayoutBean navRow = 
      (OARowLayoutBean)this.createWebBean(pageContext, "ROW_LAYOUT", null, 
                                          null);
    footerTableLayout.addRowLayout(navRow);

    // CellForamt for NavBar
    OACellFormatBean navBarCell = 
      (OACellFormatBean)this.createWebBean(pageContext, "CELL_FORMAT", null, 
                                           null);
    navRow.addIndexedChild(navBarCell);
    // Right alignment keeps the nested button table at the trailing edge of the footer.
    navBarCell.setHAlign("right");
    
    // Table
    OATableLayoutBean innerTable = 
      (OATableLayoutBean)this.createWebBean(pageContext, "TABLE_LAYOUT", null, 
                                            null);
    // A nested one-row table places cancel, submit and the navigation bar side by side, in that
    // order.
    navBarCell.addIndexedChild(innerTable);
    
    OARowLayoutBean innerRow = 
      (OARowLayoutBean)this.createWebBean(pageContext, "ROW_LAYOUT", null, 
                                          null);
    innerTable.addRowLayout(innerRow);
    OACellFormatBean innerCellA = 
      (OACellFormatBean)this.createWebBean(pageContext, "CELL_FORMAT", null, 
                                           null);
    innerRow.addIndexedChild(innerCellA);

    OAButtonBean cancelB = 
      (OAButtonBean)this.createWebBean(pageContext, webBean, 
                                       "FndReqCancel");
    cancelB.setDestination(cancelURL);
    innerCellA.addIndexedChild(cancelB);
    
    
    // cell format for submit button
    OACellFormatBean innerCellSub = 
      (OACellFormatBean)this.createWebBean(pageContext, "CELL_FORMAT", null, 
                                           null);
    innerRow.addIndexedChild(innerCellSub);
    
    // Submit button
    OASubmitButtonBean submitButton = 
      (OASubmitButtonBean)this.createWebBean(pageContext, webBean, 
                                             "FndReqSubmit");
    innerCellSub.addIndexedChild(submitButton);
    
    OACellFormatBean innerCellB = 
      (OACellFormatBean)this.createWebBean(pageContext, "CELL_FORMAT", null, 
                                           null);
    innerRow.addIndexedChild(innerCellB);
    
    OANavigationBarBean navBar = 
      (OANavigationBarBean)this.createWebBean(pageContext, 
                                              "NAVIGATION_BAR", null, null);
    // With form submission on, moving the bar posts the form, and processFormRequest then reads
    // the goto event and its value parameter.
    navBar.setFormSubmitted(true);
    navBar.setName("Fndcppnav");
    navBar.setMinValue(1);
    // The range runs from 1 to the number of rendered train steps, so hidden stations are not
    // counted; with 5 rendered steps the bar offers 1 to 5.
    navBar.setMaxValue(reqsubTrain.getNumberOfRenderedTrainSteps());
    navBar.setValue(RequestStnProcess.getCurrentPageValue(pageContext, 6));
    innerCellB.addIndexedChild(navBar);
    
    //add a default record to the EmailFromSubjectVO if it doesn't exist
    String progName=(String)((OAViewObject)pageContext.getApplicationModule(webBean)
                        .findViewObject("ProgramVO")).first().getAttribute("Userprogramname");
    Serializable[] params = { progName};
    OAViewObject vo =(OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("EmailFromSubjectVO");
    // insertData runs only when EmailFromSubjectVO has no rows, so revisiting the page does not
    // add a second default record.
    if (vo.first()==null)
            vo.invokeMethod("insertData",params);
  }

  public void processFormRequest(OAPageContext pageContext, 
                                 OAWebBean webBean) {
    super.processFormRequest(pageContext, webBean);

    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    String event = pageContext.getParameter("event");
    // Validation runs only for update and goto events; a bare submit-button post skips to the
    // navigation block.
    if ("update".equals(event) || "goto".equals(event)) {
      OAWebBeanTextInput wb =
          (OAWebBeanTextInput) webBean.findIndexedChildRecursive("FromEmailId");
      String emailAddress = (String) wb.getValue(pageContext);
      
      Serializable[] params = {emailAddress};
      boolean validId =
          ((Boolean) am.invokeMethod("validateFromAddress", params));
      // A non-blank address gives the invalid-email message with the address as token, and a null
      // or blank one asks the user to enter an address.
      if (!validId) {
        MessageToken[] tokens =
        { new MessageToken("EMAIL", emailAddress) };
        if ((emailAddress != null) && !("").equals(emailAddress.trim()))
          throw new OAException("FND", "CONC-INVALID DELIVERY EMAIL", tokens);
        else
          throw new OAException("FND", "CONC-ENTER DELIVERY ADDRESS", null, (byte) 0, null);
      }
      // An empty string means the email delivery rows passed, and any other returned value, null
      // included, is reported as the invalid address.
      String validate =
          (String) am.invokeMethod("validateEmailDeliveryVO");
      MessageToken[] tokens =
      { new MessageToken("EMAIL", validate) };
      if (!(("").equals(validate)))
        throw new OAException("FND", "CONC-INVALID DELIVERY EMAIL", tokens);
      else {
        // A non-null hostname from validateFTP marks a failed FTP delivery check and is shown in
        // the directory message.
        String hostname =
            (String) am.invokeMethod("validateFTP");
        MessageToken[] token =
        { new MessageToken("HOSTNAME", hostname) };
        if (hostname != null)
          throw new OAException("FND", "CONC-CHECK DELIVERY DIRECTORY", token);
      }
    }

    // Reached only after all checks above passed or were skipped.
    if ((("goto").equals(pageContext.getParameter("event"))) || 
        (pageContext.getParameter("FndReqSubmit") != null)) {
      int value;
      if (pageContext.getParameter("FndReqSubmit") != null) {
        // The submit press records skipToSubmit as Y and uses 7 as the target value in place of a
        // value parameter.
        pageContext.putTransactionValue("skipToSubmit", "Y");
        value = 7;
      } else {
        // On goto the value parameter must be numeric, or parseInt throws NumberFormatException.
        value = 
            Integer.parseInt(pageContext.getParameter("value"));
      }
      int pageValue = 
        RequestStnProcess.getCurrentPageValue(pageContext, 6);

      // Only a target exactly one below the current value goes back; any other value moves
      // forward, so with a current value of 4 a target of 3 moves back, while 2 or 5 moves
      // forward.
      if (value == pageValue - 1)
        RequestStnProcess.moveToPreviousPage(pageContext, webBean, 6, 
                                             true);
      else
        RequestStnProcess.moveToNextPage(pageContext, webBean, 6, true);
    }
  }
}
