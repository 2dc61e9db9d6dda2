package oracle.apps.fnd.cp.srs.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OANavigationBarBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAPageButtonBarBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATrainBean;
import oracle.cabo.ui.UINode;

/**
 * Oracle Applications Framework Controller class.
 * Controller for the parameters station of SRS request submission.
 */
public class RequestParameterStnCO extends OAControllerImpl
{
  /**
   * Evaluated when the class is initialised, so the header string is registered with VersionInfo
   * under this package name.
   */
  public static final String RCS_ID="$Header: RequestParameterStnCO.java 120.4.12010000.3 2009/09/09 12:57:29 jdoe ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

     OATableLayoutBean tableLayout = (OATableLayoutBean) createWebBean(
                                                  pageContext, // context
                                                  "TABLE_LAYOUT",  // Id
                                                  null, // name
                                                  null // LazyMode
                                                  );

    tableLayout.setWidth("90%");
    tableLayout.setHAlign("center");
    webBean.addIndexedChild(tableLayout);

    // Any of these transaction values may be null; only the global-button and title values are
    // checked before use.
    String cancelURL = (String) pageContext.getTransactionValue("tcancelURL");
    String pageTitle = (String) pageContext.getTransactionValue("tpageTitle");
    String globalButtons = (String) pageContext.getTransactionValue("tGBUTTONS");

    // Global buttons are removed only for the exact, case-sensitive value "Hide". The page layout
    // is prepared for rendering before its global buttons are cleared.
    if ((globalButtons!= null) && ("Hide".equals(globalButtons)) )
    {
      pageContext.getPageLayoutBean().prepareForRendering(pageContext);
      pageContext.getPageLayoutBean().setGlobalButtons((UINode) null);
    }

    // An empty title is ignored, so the page keeps its default window title.
    if ((pageTitle != null) && (!"".equals(pageTitle) ) )
    {
      pageContext.getPageLayoutBean().setWindowTitle(pageTitle);
    }

    // Marks this page as station 2. The same number is passed to RequestStnProcess below and in
    // processFormRequest, so all of them must change together.
    pageContext.putTransactionValue("currentStation",
                                    Integer.valueOf(2));

    // Section to set up the train step buttons.
    OATrainBean reqsubTrain = (OATrainBean) createWebBean(pageContext, webBean, "Fndcpreqsubtrain");
    // Stations are hidden before the train is prepared, and before getNumberOfRenderedTrainSteps
    // is read for the navigation bar's upper bound.
    RequestStnProcess.hideStations(reqsubTrain, pageContext, webBean, 2);
    reqsubTrain.prepareForRendering(pageContext);
    pageContext.getPageLayoutBean().setLocation(reqsubTrain);


    OARowLayoutBean regionRow =
        (OARowLayoutBean) createWebBean(pageContext,
                                 "ROW_LAYOUT",  // Id
                                 null, // name
                                 null // LazyMode
                                 );
    tableLayout.addRowLayout(regionRow);

    // The program name region is added to this new row.
    OACellFormatBean regionCell = (OACellFormatBean) createWebBean(pageContext,
                                                            "CELL_FORMAT",  // Id
                                                            null, // name
                                                            null // LazyMode
                                                            );
     regionRow.addIndexedChild(regionCell);
    // The single program-name cell spans two columns of the table layout.
    regionCell.setColumnSpan(2);

    regionCell.addIndexedChild(createWebBean(pageContext,webBean,"Fndcpprognameregion"));

    OAPageButtonBarBean pageButtonBar;
    pageButtonBar = (OAPageButtonBarBean) createWebBean(pageContext,
        "PAGE_BUTTON_BAR_BEAN",  // Id
        null, // name
        null // LazyMode
        );
    // The page button bar carries the footer: a nested table holding Cancel, Submit and the step
    // navigation bar.
    pageContext.getPageLayoutBean().setPageButtons(pageButtonBar);



    OATableLayoutBean footerTableLayout = (OATableLayoutBean) createWebBean(
        pageContext,
        "TABLE_LAYOUT",  // Id
        null, // name
        null); // LazyMode

    footerTableLayout.setWidth("100%");
    // Both the button set and the navigation bar are aligned at the center of the row.
    footerTableLayout.setHAlign("center"); // to align both the buttons set and
                                          // navigation bar at the center w.r.t. row .
    pageButtonBar.addIndexedChild(footerTableLayout);
    //The new RowLayout bean navRow is added to the end of footerTableLayout,
    //thereby adding the navBarCell to this new row.
    OARowLayoutBean navRow =
      (OARowLayoutBean) createWebBean(pageContext,
                               "ROW_LAYOUT",  // Id
                               null, // name
                               null // LazyMode
                               );
    footerTableLayout.addRowLayout(navRow);

    OACellFormatBean navBarCell = (OACellFormatBean) createWebBean(pageContext,
                                                            "CELL_FORMAT",  // Id
                                                            null, // name
                                                            null  // LazyMode
                                                            );
    navRow.addIndexedChild(navBarCell);
    navBarCell.setHAlign("right");
    // this one cell is further divided into three cells.
    // cell1 will have Cancel button, cell2 will have Submit button,
    // cell3 will have navigation buttons.
    OATableLayoutBean innerTable = (OATableLayoutBean) createWebBean(pageContext,
                                                              "TABLE_LAYOUT",  // Id
                                                              null, // name
                                                              null  // LazyMode
                                                              );
    navBarCell.addIndexedChild(innerTable);
    OARowLayoutBean innerRow = (OARowLayoutBean) createWebBean(pageContext,
                                                         "ROW_LAYOUT",  // Id
                                                         null, // name
                                                         null // LazyMode
                                                         );
    innerTable.addRowLayout(innerRow);

    OACellFormatBean innerCellA =
         (OACellFormatBean) createWebBean(pageContext,
                                    "CELL_FORMAT",  // Id
                                    null, // name
                                    null // LazyMode
                                   );
    innerRow.addIndexedChild(innerCellA);
    OAButtonBean cancelB = (OAButtonBean) createWebBean(
        pageContext,
        webBean, "FndReqCancel");

    // The destination is the "tcancelURL" transaction value, used as read.
    cancelB.setDestination(cancelURL);
    innerCellA.addIndexedChild(cancelB);

    OACellFormatBean innerCellSub = (OACellFormatBean) createWebBean(pageContext,
                                                               "CELL_FORMAT",  // Id
                                                               null, // name
                                                               null // LazyMode
                                                               );
    innerRow.addIndexedChild(innerCellSub);

    OASubmitButtonBean submitButton =
      (OASubmitButtonBean) createWebBean(pageContext,
                                          webBean, "FndReqSubmit");
    innerCellSub.addIndexedChild(submitButton);

    OACellFormatBean innerCellB = (OACellFormatBean) createWebBean(pageContext,
                                                             "CELL_FORMAT",  // Id
                                                             null, // name
                                                             null // LazyMode
                                                             );
    innerRow.addIndexedChild(innerCellB);

    OANavigationBarBean navBar = (OANavigationBarBean)
                        createWebBean(pageContext, "NAVIGATION_BAR", null, null);

    // Navigation posts the form, so processFormRequest sees the "goto" event and reads the chosen
    // step from the "value" parameter.
    navBar.setServerUnvalidated(false);
    navBar.setFormSubmitted(true);
    navBar.setName("Fndcppnav");
    // The bar runs from 1 to the number of steps left after hiding. For example, if 3 steps
    // render, the values are 1, 2 and 3.
    navBar.setMinValue(1);
    navBar.setMaxValue(reqsubTrain.getNumberOfRenderedTrainSteps());
    // The current position comes from RequestStnProcess for station 2. processFormRequest compares
    // the posted value against the same call.
    navBar.setValue(RequestStnProcess.getCurrentPageValue(pageContext,
                    2));
    innerCellB.addIndexedChild(navBar);

    // Set the SRS help target from the program's application and name
    OAPageLayoutBean pageLayoutBean = pageContext.getPageLayoutBean();

    OAApplicationModule reqAM = (OAApplicationModule)pageContext.getApplicationModule(webBean);

    OAViewObject progVO =(OAViewObject)reqAM.findViewObject("ProgramVO");
	  // ProgramVO must already hold a row at range index 0; no null check is made before its
	  // attributes are read.
	  OARow progRow = (OARow)progVO.getRowAtRangeIndex(0);

    String progApplName = (String)progRow.getAttribute("Applicationname");
    String progName = (String)progRow.getAttribute("Programname");
    pageLayoutBean.setiHelpApplicationCode(progApplName);
    // The help target is "SRS." followed by the program name; a program named PAYRPT gives
    // "SRS.PAYRPT".
    pageLayoutBean.setHelpTarget("SRS."+progName);

    // Prepared again so the help settings made above take part in rendering.
    pageLayoutBean.prepareForRendering(pageContext);
  }

  /**
   * Secured Procedure logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // Handle navigation bar "goto" events and the Submit button.
    if (("goto".equals(pageContext.getParameter("event"))) ||
        (pageContext.getParameter("FndReqSubmit") != null))
    {
      int value;
        // When both are present, Submit takes precedence over the navigation event.
        if (pageContext.getParameter("FndReqSubmit") != null)
        {
          // if user has clicked "submit" button
          pageContext.putTransactionValue("skipToSubmit", "Y");
          // Submit is treated as a request for step 3 and follows the same comparison below. For
          // example, at page value 2 it moves forward; at page value 4 it would count as one step
          // back.
          value = 3;
        }
        else
        {
          String stringValue = (String)pageContext.getParameter("value");
          // Throws NumberFormatException when "value" is missing or not numeric.
          value = Integer.parseInt(stringValue) ;
        }

        int pageValue = RequestStnProcess.getCurrentPageValue(pageContext,
                                          2);

        // Only a value exactly one below the current position moves back. Every other value moves
        // forward, so at position 3 the value 2 goes back but 1 goes forward.
        if (value == (pageValue - 1))
        {
          RequestStnProcess.moveToPreviousPage(pageContext, webBean,
                                2, true);
        }
        else
        {
          RequestStnProcess.moveToNextPage(pageContext, webBean,
                                2, true);
        }
    } // end of secure procedure logic.

  }
}
