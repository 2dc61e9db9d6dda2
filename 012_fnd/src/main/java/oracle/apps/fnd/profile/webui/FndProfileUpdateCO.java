/*
 * Controls a page that shows one profile option either read-only or editable, and routes its
 * button presses and change events to the page's application module. processRequest passes the
 * requested profile name and ReadOnly flag to initUpdatePage and guards against browser back
 * navigation through the "profUpdateTxn" transaction unit. It then styles every field and toggles
 * the Update and Apply buttons for the chosen mode. processFormRequest applies or rolls back
 * changes and forwards to the search page, hands each change event to a matching application
 * module handler, or switches the page into edit mode. The transaction unit is started on render
 * and ended on Apply or Cancel, which is what the back navigation check in processRequest tests.
 */
package oracle.apps.fnd.profile.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.TransactionUnitHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAPageButtonBarBean;

/*
 ** Controller for the Update Profile Option Values page
 ** based on update profile options self - service page
 **/


public class FndProfileUpdateCO extends OAControllerImpl
{
 public static final String RCS_ID="$Header: FndProfileUpdateCO.java 120.7 2007/12/14 15:26:41 devuser ship $";
  /**
   * Evaluated when the class is initialized, so the header string is registered under this package
   * as a side effect of loading the controller.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.webui");
  /**
   ** Controller's SetUP Function which initializes update page
   **/
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);


    // Both values come straight from the request; ReadOnly may be absent (null), which is dealt
    // with only after the application module call below.
    String profOptName = pageContext.getParameter("FndProfileName");
    String pageReadOnly = pageContext.getParameter("ReadOnly");

    // Find the page's field beans
    OAMessageTextInputBean userProfName = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("FndProfileName");
    // Lookups are by item id, and both styling branches below use every bean without a null check,
    // so each id must exist on the page with the matching bean type.
    OAMessageTextInputBean profSql =(OAMessageTextInputBean)webBean.findIndexedChildRecursive("FndProfileSql");
    OAMessageTextInputBean profDesc = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("FndProfileDesc");
    OAMessageDateFieldBean profStartDate =(OAMessageDateFieldBean)webBean.findIndexedChildRecursive("FndProfileStartDate");
    OAMessageDateFieldBean profEndDate =(OAMessageDateFieldBean)webBean.findIndexedChildRecursive("FndProfileEndDate");
    OAMessageCheckBoxBean userVisibleFlag =(OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("UserVisibleFlag");
    OAMessageCheckBoxBean userChangeableFlag =(OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("UserChangeableFlag");
    OAMessageChoiceBean hierarchyType=(OAMessageChoiceBean)webBean.findIndexedChildRecursive("HierarchyType");
    OAMessageCheckBoxBean siteEnabledFlag =(OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("FndProfileSiteEnabledFlag");
    OAMessageCheckBoxBean siteUpdatableFlag =(OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("FndProfileSiteUpdateAllowedFlag");
    OAMessageCheckBoxBean appEnabledFlag =(OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("FndProfileAppEnabledFlag");
    OAMessageCheckBoxBean appUpdatableFlag =(OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("FndProfileAppUpdateAllowedFlag");
    OAMessageCheckBoxBean respEnabledFlag =(OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("FndProfileRespEnabledFlag");
    OAMessageCheckBoxBean respUpdatableFlag =(OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("FndProfileRespUpdateAllowedFlag");
    OAMessageCheckBoxBean serverEnabledFlag =(OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("FndProfileServerEnabledFlag");
    OAMessageCheckBoxBean serverUpdatableFlag =(OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("FndProfileServerUpdateAllowedFlag");
    OAMessageCheckBoxBean orgEnabledFlag =(OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("FndProfileOrgEnabledFlag");
    OAMessageCheckBoxBean orgUpdatableFlag =(OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("FndProfileOrgUpdateAllowedFlag");
    OAMessageCheckBoxBean servrespEnabledFlag =(OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("FndProfileServerrespEnabledFlag");
    OAMessageCheckBoxBean servrespUpdatableFlag =(OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("FndProfileServerrespUpdateAllowedFlag");
    OAMessageCheckBoxBean userEnabledFlag =(OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("FndProfileUserEnabledFlag");
    OAMessageCheckBoxBean userUpdatableFlag =(OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("FndProfileUserUpdateAllowedFlag");


    //Getting button bar and button
    OAPageLayoutBean pageLayout = pageContext.getPageLayoutBean();
    //Get PageButtonBar
    OAPageButtonBarBean pageButtonBar = (OAPageButtonBarBean)pageLayout.findChildRecursive("PageButtons");

    // Update is shown only in read-only mode and Apply only in edit mode; both are toggled at the
    // end of the branches below.
    OASubmitButtonBean updateButton =(OASubmitButtonBean)pageButtonBar.findIndexedChildRecursive("Update");
    OASubmitButtonBean applyButton =(OASubmitButtonBean)pageButtonBar.findIndexedChildRecursive("Apply");
    // Storing parameter value in transaction
    pageContext.putTransactionValue("FndProfileName", profOptName);

    // Setting profile name and readonly parameter to application module
    Serializable[] params = { profOptName,pageReadOnly};
     OAApplicationModule am = pageContext.getApplicationModule(webBean);
    // initUpdatePage receives the raw ReadOnly parameter, possibly null or in any case, because it
    // is normalized only after this call.
    am.invokeMethod("initUpdatePage",params);

    // if readOnly is not "False" it's absent or has value "True" then
	// readOnly is "True"
    if (!"False".equalsIgnoreCase(pageReadOnly))
      pageReadOnly = "TRUE";

    // On back navigation the method returns before any field is styled, and it redirects to the
    // error dialog only when the transaction unit is no longer in progress, for example after
    // Apply or Cancel has ended it.
    if (pageContext.isBackNavigationFired(false))
    {
      // Check whether transaction unit is in progress or not.
      if(!TransactionUnitHelper.isTransactionUnitInProgress(pageContext, "profUpdateTxn", true)) {
        // 3: navigation error dialog
        OADialogPage dialogPage = new OADialogPage((byte) 3);
        pageContext.redirectToDialogPage(dialogPage);
      }
      // Also returns when the unit is still in progress, so the page keeps whatever styling its
      // beans already carry.
      return;
    }

     // The transaction unit is started on every render, after the back-navigation check above
     // reads it.
     TransactionUnitHelper.startTransactionUnit(pageContext, "profUpdateTxn");


    // pageReadOnly is never null here, because a missing parameter became "TRUE" above. Example:
    // ReadOnly=false in any case takes the else branch, while ReadOnly=yes or no parameter at all
    // takes this one.
    if (pageReadOnly.equalsIgnoreCase("True"))
    {
	    // Every field, including both the enabled and the update-allowed flag of each level, is
	    // shown as OraDataText and made read-only.
	    userProfName.setCSSClass("OraDataText");
      userProfName.setReadOnly(true);
      profSql.setCSSClass("OraDataText");
      profSql.setReadOnly(true);
      profDesc.setCSSClass("OraDataText");
      profDesc.setReadOnly(true);
      profStartDate.setCSSClass("OraDataText");
      profStartDate.setReadOnly(true);
      profEndDate.setCSSClass("OraDataText");
      profEndDate.setReadOnly(true);
      userVisibleFlag.setCSSClass("OraDataText");
      userVisibleFlag.setReadOnly(true);
      userChangeableFlag.setCSSClass("OraDataText");
      userChangeableFlag.setReadOnly(true);

      hierarchyType.setCSSClass("OraDataText");
      hierarchyType.setReadOnly(true);
      siteEnabledFlag.setCSSClass("OraDataText");
      siteEnabledFlag.setReadOnly(true);
      siteUpdatableFlag.setCSSClass("OraDataText");
      siteUpdatableFlag.setReadOnly(true);
      appEnabledFlag.setCSSClass("OraDataText");
      appEnabledFlag.setReadOnly(true);
      appUpdatableFlag.setCSSClass("OraDataText");
      appUpdatableFlag.setReadOnly(true);
      respEnabledFlag.setCSSClass("OraDataText");
      respEnabledFlag.setReadOnly(true);
      respUpdatableFlag.setCSSClass("OraDataText");
      respUpdatableFlag.setReadOnly(true);
      serverEnabledFlag.setCSSClass("OraDataText");
      serverEnabledFlag.setReadOnly(true);
      serverUpdatableFlag.setCSSClass("OraDataText");
      serverUpdatableFlag.setReadOnly(true);
      orgEnabledFlag.setCSSClass("OraDataText");
      orgEnabledFlag.setReadOnly(true);
      orgUpdatableFlag.setCSSClass("OraDataText");
      orgUpdatableFlag.setReadOnly(true);
      servrespEnabledFlag.setCSSClass("OraDataText");
      servrespEnabledFlag.setReadOnly(true);
      servrespUpdatableFlag.setCSSClass("OraDataText");
      servrespUpdatableFlag.setReadOnly(true);
      userEnabledFlag.setCSSClass("OraDataText");
      userEnabledFlag.setReadOnly(true);
      userUpdatableFlag.setCSSClass("OraDataText");
      userUpdatableFlag.setReadOnly(true);

      // Update is shown and Apply hidden, so a read-only page offers no way to submit the apply
      // branch of processFormRequest.
      updateButton.setRendered(true);
      applyButton.setRendered(false);
    }
    else
    {
      // Edit mode makes each field editable with OraFieldText, but the UserChangeable flag and
      // every UpdateAllowed flag get only their CSS class here, with no setReadOnly call.
      userProfName.setCSSClass("OraFieldText");
      userProfName.setReadOnly(false);
      profSql.setCSSClass("OraFieldText");
      profSql.setReadOnly(false);
      profDesc.setCSSClass("OraFieldText");
      profDesc.setReadOnly(false);
      profStartDate.setCSSClass("OraFieldText");
      profStartDate.setReadOnly(false);
      profEndDate.setCSSClass("OraFieldText");
      profEndDate.setReadOnly(false);
      userVisibleFlag.setCSSClass("OraFieldText");
      userVisibleFlag.setReadOnly(false);
      // Instead of a setReadOnly call, handleUserAccessChangeEvent runs next, the same handler the
      // userChangeable event invokes in processFormRequest.
      userChangeableFlag.setCSSClass("OraFieldText");

      am.invokeMethod("handleUserAccessChangeEvent");

      hierarchyType.setCSSClass("OraFieldText");
      hierarchyType.setReadOnly(false);
      siteEnabledFlag.setCSSClass("OraFieldText");
      siteEnabledFlag.setReadOnly(false);
      siteUpdatableFlag.setCSSClass("OraFieldText");

      //fire site enabled flag change when rendering
      am.invokeMethod("handleSiteEnabledChangeEvent");

      appEnabledFlag.setCSSClass("OraFieldText");
      appEnabledFlag.setReadOnly(false);
      appUpdatableFlag.setCSSClass("OraFieldText");

      // Each enabled and update-allowed pair is followed by its handler, so rendering runs the
      // same handler that a change to that enabled flag triggers in processFormRequest.
      am.invokeMethod("handleApplEnabledChangeEvent");

      respEnabledFlag.setCSSClass("OraFieldText");
      respEnabledFlag.setReadOnly(false);
      respUpdatableFlag.setCSSClass("OraFieldText");

      am.invokeMethod("handleRespEnabledChangeEvent");

      serverEnabledFlag.setCSSClass("OraFieldText");
      serverEnabledFlag.setReadOnly(false);
      serverUpdatableFlag.setCSSClass("OraFieldText");

      am.invokeMethod("handleServerEnabledChangeEvent");

      orgEnabledFlag.setCSSClass("OraFieldText");
      orgEnabledFlag.setReadOnly(false);
      orgUpdatableFlag.setCSSClass("OraFieldText");

      am.invokeMethod("handleOrgEnabledChangeEvent");

      servrespEnabledFlag.setCSSClass("OraFieldText");
      servrespEnabledFlag.setReadOnly(false);
      servrespUpdatableFlag.setCSSClass("OraFieldText");

      am.invokeMethod("handleServRespEnabledChangeEvent");

      userEnabledFlag.setCSSClass("OraFieldText");
      userEnabledFlag.setReadOnly(false);
      userUpdatableFlag.setCSSClass("OraFieldText");

      am.invokeMethod("handleUserEnabledChangeEvent");

      // The reverse of read-only mode: Apply is shown and Update hidden.
      updateButton.setRendered(false);
      applyButton.setRendered(true);



      //Use helper method to start transaction if not started already.
      TransactionUnitHelper.startTransactionUnit(pageContext, "profUpdateTxn");
    }

  }


  /**
   ** Process Form Request function
   **/

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

         //Gets AM
         OAApplicationModule am = pageContext.getApplicationModule(webBean);


    // Branches are tested in this order and only the first match runs: Apply and Cancel by their
    // button parameter, then the values of the event parameter.
    if (pageContext.getParameter("Apply") != null)
    {


      //get current row
    	OAViewObject vo = (OAViewObject)am.findViewObject("FndProfileUpdateVO1");
      // Captured before apply is invoked and used below as the message token value; the view
      // object must have a current row at this point.
      String profileOptionName = (String)vo.getCurrentRow().getAttribute("UserProfileOptionName");

      // apply runs before the transaction unit is ended, so the unit is closed only once apply
      // returns without throwing.
      am.invokeMethod("apply");

      // To end the transaction once the changes are applied.
      TransactionUnitHelper.endTransactionUnit(pageContext, "profUpdateTxn");

			//message dictionary parameters

			 pageContext.putParameter("appShortName", "FND");
       // These parameters name a message in the FND application and fill its PROF_NAME token with
       // the captured name; for a profile named X, tokenValue is X.
       pageContext.putParameter("messageName", "FND_PROFILE_OPTION_UPDATED");
       pageContext.putParameter("tokenName", "PROF_NAME");
       pageContext.putParameter("tokenValue", profileOptionName);

       // Same target and arguments as the Cancel branch, so both exits land on the search page the
       // same way.
       pageContext.forwardImmediately("FA_PROFILE_SEARCH_PAGE", (byte) 0, null, null, true,"N");

    }
    else if (pageContext.getParameter("Cancel") != null)
    {
      // Pending changes are discarded through rollbackProfile before the transaction unit ends, so
      // a later back navigation to this page is sent to the error dialog.
      am.invokeMethod("rollbackProfile");

      // To end the transaction in case of Cancel button is pressed.
      TransactionUnitHelper.endTransactionUnit(pageContext, "profUpdateTxn");

      pageContext.forwardImmediately("FA_PROFILE_SEARCH_PAGE", (byte) 0, null, null, true,"N");
    }
    else if ("hierarchyTypeChange".equals(pageContext.getParameter("event")))
    {

      // Each remaining event value selects one application module handler; an unknown or missing
      // event matches no branch and nothing runs beyond the superclass call.
      am.invokeMethod("handleHierarchyTypeChangeEvent");
    }
    else if ("siteEnabled".equals(pageContext.getParameter("event")))
    {

      // These handlers are the same ones processRequest calls while rendering edit mode.
      am.invokeMethod("handleSiteEnabledChangeEvent");
    }
    else if ("applEnabled".equals(pageContext.getParameter("event")))
    {

      am.invokeMethod("handleApplEnabledChangeEvent");
    }
    else if ("respEnabled".equals(pageContext.getParameter("event")))
    {

      am.invokeMethod("handleRespEnabledChangeEvent");
    }
    else if ("serverEnabled".equals(pageContext.getParameter("event")))
    {

      am.invokeMethod("handleServerEnabledChangeEvent");
    }
    else if ("orgEnabled".equals(pageContext.getParameter("event")))
    {

      am.invokeMethod("handleOrgEnabledChangeEvent");
    }
    else if ("servrespEnabled".equals(pageContext.getParameter("event")))
    {

      am.invokeMethod("handleServRespEnabledChangeEvent");
    }
	else if ("userEnabled".equals(pageContext.getParameter("event")))
    {

      am.invokeMethod("handleUserEnabledChangeEvent");
    }
    else if ("userChangeable".equals(pageContext.getParameter("event")))
    {

      // The userChangeable event maps to handleUserAccessChangeEvent, so handler names do not
      // follow the event names.
      am.invokeMethod("handleUserAccessChangeEvent");
    }
    else if ("update".equals(pageContext.getParameter("event")))
    {

      // False is the only ReadOnly value that processRequest treats as edit mode; it is set before
      // the update page is requested again.
      pageContext.putParameter("ReadOnly", "False");
      // Unlike Apply and Cancel, this only records the forward URL, with an extra final argument,
      // instead of forwarding immediately; processing of this request continues past this point.
      pageContext.setForwardURL("FA_PROFILE_UPDATE_PAGE", (byte) 0, null, null, true,"N" , (byte) 99);
    }


  }


}
