package oracle.apps.fnd.cp.program.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Hashtable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMessageComponentLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASubTabLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;

public class CreateConcPGCO extends OAControllerImpl {

  public static final String RCS_ID = "$Header: CreateConcPGCO.java 120.4 2007/12/18 00:19:20 jdoe ship $";
  // Registers the class version header at class load.
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: CreateConcPGCO.java 120.4 2007/12/18 00:19:20 jdoe ship $",
      "%packagename%");

  /**
   * Sets the default values and other relevent information for the page.
   *
   * @param pageContext the current requests pageContext.
   * @param webBean the current requests web bean.
   */
  @Override
  public void processRequest(OAPageContext pageContext,
      OAWebBean webBean) {
    // Transaction values under the "t" keys below live for the whole transaction, so each step has
    // to cope with repeated requests for the same page.
    super.processRequest(pageContext, webBean);

    // Clears the cached data after a commit or a rollback.
    pageContext.getApplicationModule(webBean).getTransaction().
      setClearCacheOnCommit(true);
    pageContext.getApplicationModule(webBean).getTransaction().
      setClearCacheOnRollback(true);

    OASubTabLayoutBean subTabLayout = (OASubTabLayoutBean)
      webBean.findIndexedChildRecursive("CreateConcProgSubTabRN");
    subTabLayout.setOrientation("default");

    // Stores the return URL passed by the calling page in the transaction
    // so that the page can later return to it.
    if (pageContext.getTransactionValue("tReturnToURL") == null) {
      String retURL = pageContext.getParameter("returnToURL");
      if (retURL != null && isLocalUrl(pageContext, retURL)) {
        pageContext.putTransactionValue("tReturnToURL", retURL);
      }
    }
    // Restores the subtab that was active before the user
    // went to the annotations page. On the first visit the
    // first subtab is selected.
    Integer iTabToReturn = (Integer)pageContext.getTransactionValue("tTabToReturn");
    // The stored index is removed once used, so later refreshes keep whatever subtab the user
    // picks instead of jumping back to it.
    if (iTabToReturn != null) {
      int tabToReturn = iTabToReturn.intValue();
      subTabLayout.setSelectedIndex(pageContext,tabToReturn);
      pageContext.removeTransactionValue("tTabToReturn");
    } else if (pageContext.getTransactionValue("hasVisited") == null) {
      subTabLayout.setSelectedIndex(pageContext,0);
      pageContext.putTransactionValue("hasVisited","TRUE");
    }

    // If there is only 1 onsite instance, the instance
    // choice list is hidden.
    OAViewObject instVO = (OAViewObject)
    pageContext.getApplicationModule(webBean).findViewObject
    ("OnsiteInstanceVO");
    instVO.executeQuery();
    int numInstRows = instVO.getRowCount();


    // With zero or several onsite instances the choice list stays visible; only exactly one row
    // hides it.
    if (numInstRows == 1) {
      OAMessageChoiceBean instConstr = (OAMessageChoiceBean)
        webBean.findIndexedChildRecursive("Connstr1");
      instConstr.setRendered(false);
    }
    // If there is only 1 node, the node name choice list is hidden.
    OAViewObject nodeVO = (OAViewObject)
    pageContext.getApplicationModule(webBean).findViewObject("OnsiteNodeNameVO");
    nodeVO.executeQuery();
    int numNodeRows = nodeVO.getRowCount();

    if (numNodeRows == 1) {
        OAMessageChoiceBean nodeName =(OAMessageChoiceBean)
        webBean.findIndexedChildRecursive("NodeName1");
        nodeName.setRendered(false);
    }

    // The whole target settings header is hidden only when both lists are hidden, so it never
    // shows up empty.
    if (numInstRows == 1 && numNodeRows == 1) {
      OAHeaderBean targetHeader = (OAHeaderBean)
        webBean.findIndexedChildRecursive("TargetSettings");
      targetHeader.setRendered(false);

      OAMessageComponentLayoutBean targetLayout = (OAMessageComponentLayoutBean)
        webBean.findIndexedChildRecursive("TargetSettingsRN");
      targetLayout.setRendered(false);
    }

    // This section is for setting the title of the page depending
    // on whether the user is coming from a forward to view the program
    // or to create/update a new program. For this, the forward's parameters
    // are taken and stored in the transaction for future use for creation of
    // queries and other required purposes.
    String applId = pageContext.getParameter("APPLID");
    String concPrId = pageContext.getParameter("CONCPROGID");
    String mode = pageContext.getParameter("PROGRAM_EVENT");

    // Keys and mode are stored only when both ids are present. A missing or unrecognised
    // PROGRAM_EVENT leaves any earlier tProgramState as it was.
    if (applId != null && concPrId != null) {
      pageContext.putTransactionValue("tSelectedApplicationId",applId);
      pageContext.putTransactionValue("tSelectedConcProgId",concPrId);
      if (mode != null) {
        if ("UPDATE_PROGRAM".equals(mode)) {
          pageContext.putTransactionValue("tProgramState","Updation");
        } else if ("VIEW_PROGRAM".equals(mode)) {
          pageContext.putTransactionValue("tProgramState","View");
        }
      }
    }

    String programMode = (String)pageContext.getTransactionValue("tProgramState");
    // A null or unknown state falls into creation mode and is normalised to NewCreation here.
    if (!"Updation".equals(programMode) &&
        !"View".equals(programMode)) {

      // If the page is being used for the creation of a new
      // Concurrent Program, then the row is inserted and the title of
      // the page is set to that of creation of a Concurrent Program.
      // Also since the page is being used for creation, the module
      // is given a transaction variable that tells the module the
      // state of the page.
      pageContext.putTransactionValue("tProgramState","NewCreation");
      String createPageTitle = pageContext.getMessage("FND",
                                         "FND_CP_CREATE_PAGE_TITLE",null);
      pageContext.getPageLayoutBean().setTitle(createPageTitle);

      // Hides subtab 5 when creating a new program
      subTabLayout = (OASubTabLayoutBean)
        webBean.findIndexedChildRecursive("CreateConcProgSubTabRN");
      subTabLayout.hideSubTab(5, true);

      // A blank row is created once. The transaction value
      // makes sure that a refresh of the page does not
      // create another blank row.
      if (!"true".equals(pageContext.getTransactionValue("tIfRowCreated"))) {
        pageContext.putTransactionValue("tIfRowCreated","true");

        OAViewObject cpVO = (OAViewObject)
        pageContext.getApplicationModule(webBean).
          findViewObject("ConcurrentProgramVO");

        cpVO.invokeMethod("insertEmptyRow");
      }
    } else {
      // If the page has been called to view or update a program
      // the stored keys are used to fetch the program and
      // the title of the page is set.
      String applicationId = (String)pageContext.getTransactionValue
        ("tSelectedApplicationId");
      String concProgId = (String)pageContext.getTransactionValue
        ("tSelectedConcProgId");
      Serializable [] params = {applicationId,concProgId};

      // Sets the Primary Keys that are used to fetch a Concurrent
      // Program from the database.
      OAViewObject cpVO = (OAViewObject)
      pageContext.getApplicationModule(webBean).
        findViewObject("ConcurrentProgramVO");
      cpVO.invokeMethod("setKeyForUpdate", params);

      Hashtable cpInfo = (Hashtable)cpVO.invokeMethod("getConcProgInfo");
      String concProgName = "";
      // If the required information is not fetched then
      // a blank string is set for the name.
      if (cpInfo != null) {
        concProgName = (String)cpInfo.get("ConcurrentProgramName");
      }

      // Initializes the VO that is used for database manipulation of
      // onsite information.
      OAViewObject onsiteVO = (OAViewObject)
      pageContext.getApplicationModule(webBean).
        findViewObject("OnsiteInfoVO");
      onsiteVO.invokeMethod("initQuery", params);

      if ("Updation".equals(programMode)) {
        MessageToken [] tokens = { new MessageToken("PROGNAME", concProgName)};
        String updatePageTitle = pageContext.getMessage
          ("FND","FND_CP_UPDATE_PAGE_TITLE", tokens);
        pageContext.getPageLayoutBean().setTitle(updatePageTitle);

      } else {

        // In View Mode the annotation button is hidden if
        // no annotations exist for the program, and a return
        // link is set that takes the user back to the
        // calling page or the Search page.

        MessageToken [] tokens = { new MessageToken("PROGNAME", concProgName)};
        String viewPageTitle = pageContext.getMessage
          ("FND","FND_CP_VIEW_PAGE_TITLE", tokens);
        pageContext.getPageLayoutBean().setTitle(viewPageTitle);


        OAViewObject annotVO  = (OAViewObject)
        pageContext.getApplicationModule(webBean).
          findViewObject("AnnotationRowCountVO");

        Boolean ifRowExists = (Boolean)
        annotVO.invokeMethod("ifAnnotationRowExists",params);
        // The Boolean returned by the module is unboxed directly, so the method must return a
        // non-null value.
        if (!ifRowExists.booleanValue()) {
          OASubmitButtonBean annotButton = (OASubmitButtonBean)
            webBean.findIndexedChildRecursive("Annotation");
          annotButton.setRendered(false);
        }

        OALinkBean returnLink =
          (OALinkBean)createWebBean(pageContext, "LINK_BEAN", null, "returnLink");

        String retURL = (String)pageContext.getTransactionValue
          ("tReturnToURL");

        if (retURL == null) {
          retURL = "OA.jsp?OAFunc=FND_CP_SEARCH_CONC_PROG";
        }
        returnLink.setDestination(retURL);

        String linkText = pageContext.getMessage("FND",
          "FND_CP_RET_TO_SEARCH_PROGRAM", null);
        returnLink.setText(linkText);

        // The cast requires this controller to sit on the page layout region itself.
        OAPageLayoutBean pageLayoutBean = (OAPageLayoutBean)webBean;
        pageLayoutBean.setReturnNavigation(returnLink);
      }

    }
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a page.
   * @param pageContext the current requests pageContext.
   * @param webBean the current requests web bean.
   */
  @Override
  public void processFormRequest(OAPageContext pageContext,
     OAWebBean webBean) {
    super.processFormRequest(pageContext, webBean);
    OASubTabLayoutBean subTab = (OASubTabLayoutBean)
      webBean.findIndexedChildRecursive("CreateConcProgSubTabRN");

    // Target URL of the confirmation dialog shown
    // after the program is saved.
    String targetURL = (String)pageContext.getTransactionValue("tProgramURL");

    // This sets the Annotations page if the user has
    // clicked on the annotations button.
    if (pageContext.getParameter("Annotation")!= null) {

      // Stores the selected index in the transaction so that
      // the page can return to the same subtab later.
      OASubTabLayoutBean subTabLayout = (OASubTabLayoutBean)
        webBean.findIndexedChildRecursive("CreateConcProgSubTabRN");
      // processRequest reads tTabToReturn on the way back and removes it, restoring this subtab.
      pageContext.putTransactionValue("tTabToReturn",
        new Integer(subTabLayout.getSelectedIndex(pageContext)));

      // If the page is being used in the view only mode a parameter map
      // is used to send a parameter which indicates that the annotations
      // is being viewed and not updated or created by the user.
      if ("View".equals(pageContext.getTransactionValue
        ("tProgramState"))) {
        HashMap pageParams = new HashMap(2);
        pageParams.put("OAFunc","FND_CP_VIEW_CONC_PROG");
        pageContext.setForwardURL("FND_CP_CREATE_ANNOTATION",
                                  (byte) 0, null, pageParams, true,
                                  "Y",
                                  (byte)99);
      } else {
        pageContext.setForwardURL("FND_CP_CREATE_ANNOTATION",
                (byte)0, null, null, true,
                    "Y", (byte)99);
      }
    }
    /* Save/Update button is invoked when the user clicks
     * this button in the concurrent program page.
     */
    if (pageContext.getParameter("SaveButton") != null) {
      // Only this controller sets tRequestTabVisited, and only when saving.
      pageContext.putTransactionValue("tRequestTabVisited","true");

      OAApplicationModule programAM = pageContext.getApplicationModule(webBean);
      // Gets the Concurrent program VO which has the direct
      // associations with the database table.
      OAViewObject cpVO = (OAViewObject)programAM.
        findViewObject("ConcurrentProgramVO");
      cpVO.invokeMethod("makeVOdirty");

      ((OADBTransactionImpl)
        pageContext.getApplicationModule(webBean).
          getOADBTransaction()).validate();

      // This is where we handle custom logic if a particular
      // tab has been visited and certain processing has to be done.

      int selectedTab = subTab.getSelectedIndex(pageContext);

      // Subtab indexes count from 0. Only the subtab that is selected at save time gets its extra
      // processing; other tabs fall through to the default.
      switch(selectedTab) {
        case 2:
          programAM.invokeMethod("removeNullIncompatibility");
          break;

        case 3:
          // This runs before submitProgram, so the hidden request values are written before the
          // save, and its OAException aborts the save before anything is submitted.
          handleRequestPageChanges(pageContext,webBean);
          break;

        default:
          break;
      }




      // Gets the name of the Concurrent Program
      // from the output row of the concurrent program VO.
      Hashtable cpInfo = (Hashtable)cpVO.invokeMethod("getConcProgInfo");
      String concProgName = (String)cpInfo.get("ConcurrentProgramName");

      // When no application id is stored yet, it is taken
      // from the CPApplication parameter.
      String applId = (String)pageContext.getTransactionValue
        ("tSelectedApplicationId");
      // Both null and an empty string count as missing, so in creation mode the id comes from the
      // CPApplication field.
      if (applId == null || applId.equals("")) {
        applId = pageContext.getParameter("CPApplication");
        pageContext.putTransactionValue
          ("tSelectedApplicationId",applId);
      }

      programAM.invokeMethod("submitProgram");
      // An appropriate message is produced for the user
      // that indicates what happened to the Concurrent Program.
      MessageToken [] tokens = { new MessageToken("PROGRAMNAME",concProgName)};
      // Any state other than NewCreation, including View, reports the program as updated.
      if ("NewCreation".equals(pageContext.getTransactionValue("tProgramState"))) {
        OAException descriptionMessage = new OAException("FND",
                "FND_CP_PROGRAM_CREATED",tokens);
        pageContext.redirectToDialogPage((byte) 2,
                descriptionMessage,null,
                              targetURL,null);
      } else {
        OAException descriptionMessage = new OAException("FND",
                "FND_CP_PROGRAM_UPDATED",tokens);
        pageContext.redirectToDialogPage((byte) 2,
                descriptionMessage,null,
                              targetURL,null);

      }
    }

    /* Cancel button is invoked here when the user clicks on the
     * cancel button of the concurrent program page.
     */
    if (pageContext.getParameter("CancelButton") != null) {

      // Rolls back the pending changes unless the page
      // is in view mode.
      if (!"View".equals(pageContext.getTransactionValue
        ("tProgramState"))) {
        // In view mode nothing is edited, so the rollback is skipped.
        OADBTransaction dbTran = pageContext.getApplicationModule(webBean).
         getOADBTransaction();
        dbTran.rollback();
      }

      // Depending on where the page was called from
      // the button returns the user to that page.
      // Without a return URL the user is taken to the search page.
      String retURL = (String)pageContext.getTransactionValue
        ("tReturnToURL");
      if (retURL == null) {
        // Without a stored return URL the search page is opened and the application module is not
        // retained.
        pageContext.setForwardURL("FND_CP_SEARCH_CONC_PROG",
                                (byte) 0, null, null, false,
                                  "RS",
                                (byte)99);
      } else {
        // Redirects to the stored return URL.
        try {
            // processRequest stores only URLs accepted by isLocalUrl, so this redirect goes to a
            // relative or same-host URL. A failed redirect is only printed and the request
            // continues.
            pageContext.sendRedirect(retURL);
        } catch (Exception e) {
         e.printStackTrace();
        }
      }
    }
  }

   // Accepts relative URLs and http(s) URLs that point to the
   // host of the current page.
   private boolean isLocalUrl(OAPageContext pageContext, String url) {
     try {
       URI uri = new URI(url);
       String scheme = uri.getScheme();
       // No scheme: accepted only without an authority. "/OA_HTML/OA.jsp" passes, "//other.host/x"
       // does not.
       if (scheme == null) {
         return uri.getRawAuthority() == null;
       }
       // Any scheme other than http or https, such as "javascript:", is rejected.
       if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
         return false;
       }
       String host = uri.getHost();
       String currentUrl = pageContext.getCurrentUrl();
       if (host == null || currentUrl == null) {
         return false;
       }
       // Hosts are compared case-insensitively. A current URL that fails to parse raises
       // URISyntaxException and also yields false.
       return host.equalsIgnoreCase(new URI(currentUrl).getHost());
     } catch (URISyntaxException e) {
       return false;
     }
   }

   // Copies the settings of the request subtab into the
   // hidden form values.
   private void handleRequestPageChanges(OAPageContext pageContext,OAWebBean webBean) {

     String useInSrs = pageContext.getParameter("UseInSRS");
     String allowDisabledValues = pageContext.getParameter("AllowDisabledValues");

     String srsFlag;

     // A non-null AllowDisabledValues means that checkbox was submitted. SRS on and disabled
     // values not allowed gives "Y", SRS on and disabled values allowed gives "Q", SRS off gives
     // "N", and SRS off with disabled values allowed is refused with an error.
     if ("on".equals(useInSrs)) {
       if (allowDisabledValues == null) {
         srsFlag = "Y";
       } else {
         srsFlag = "Q";
       }
     } else {
       if (allowDisabledValues != null) {
         throw new OAException("FND", "FND_CP_DISABLE_VAL_NOT_ALLOWED");
       }
       srsFlag = "N";
     }

     ((OAFormValueBean)webBean.findChildRecursive
        ("SrsFlagHidden")).setValue(pageContext,srsFlag);

     String reqConcatenatedColumns =
       ((OAMessageChoiceBean)webBean.findChildRecursive
        ("RequestType")).getSelectionValue(pageContext);

     // The choice value must be "<requestClassId>_<applicationId>", split at the first underscore:
     // "12_0" gives class 12 and application 0. No selection clears both hidden values.
     if (reqConcatenatedColumns != null) {
       int firstIndex = reqConcatenatedColumns.indexOf('_');
       Integer requestClassId = new Integer
         (reqConcatenatedColumns.substring(0,firstIndex));
       Integer applicationId = new Integer
         (reqConcatenatedColumns.substring(firstIndex+1,
                                      reqConcatenatedColumns.length()));
       ((OAFormValueBean)webBean.findChildRecursive
        ("ClassApplicationIdHidden")).setValue(pageContext,applicationId);
       ((OAFormValueBean)webBean.findChildRecursive
        ("ConcurrentClassIdHidden")).setValue(pageContext,requestClassId);
     } else {
       ((OAFormValueBean)webBean.findChildRecursive
        ("ClassApplicationIdHidden")).setValue(pageContext,null);
       ((OAFormValueBean)webBean.findChildRecursive
        ("ConcurrentClassIdHidden")).setValue(pageContext,null);
     }

     String mlsConcatenatedColumns = ((OAMessageChoiceBean)webBean.findChildRecursive
        ("MLSFunction")).getSelectionValue(pageContext);
     // Same "<executableId>_<applicationId>" format as the request type: "305_1" gives executable
     // 305 and application 1.
     if (mlsConcatenatedColumns != null) {
       int firstIndex = mlsConcatenatedColumns.indexOf('_');
       Integer mlsExecutableId = new Integer
         (mlsConcatenatedColumns.substring(0,firstIndex));
       Integer mlsExecutableAppId = new Integer
         (mlsConcatenatedColumns.substring(firstIndex+1,
                                      mlsConcatenatedColumns.length()));
       ((OAFormValueBean)webBean.findChildRecursive
        ("MLSExecutableIdHidden")).setValue(pageContext,mlsExecutableId);
       ((OAFormValueBean)webBean.findChildRecursive
        ("MLSExecutableAppIdHidden")).setValue(pageContext,mlsExecutableAppId);
     } else {
       ((OAFormValueBean)webBean.findChildRecursive
        ("MLSExecutableIdHidden")).setValue(pageContext,null);
       ((OAFormValueBean)webBean.findChildRecursive
        ("MLSExecutableAppIdHidden")).setValue(pageContext,null);
     }

   }

}
