/*
 * Lets a user grant or revoke access to the selected methods, with processFormRequest dispatching
 * on request parameters. The CreateGrant action gathers the selected MethodsTableUIVO rows into
 * session values and forwards to CreateGrantPG. A revokeGrant event opens a confirmation dialog
 * that posts back with the grant GUID and the revokeAccess item, and that post runs deleteGrant,
 * which removes the matching grant row and commits. A "show" event sets the HideShow transaction
 * value, which the next processRequest consumes to requery the inner grants tables.
 */
package oracle.apps.fnd.rep.webui;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.AttributeSet;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAInnerDataObjectEnumerator;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.jbo.Row;
import oracle.jbo.RowSet;

// Controller implementation for the method access administration page.
// It handles the logic of granting and revoking access for the
// selected methods.

public class MethodsAdminRNCO extends OAControllerImpl {
  public static final String RCS_ID=
    "$Header: MethodsAdminRNCO.java 120.3.12010000.3 2010/04/20 09:05:42 builder ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Request parameter that carries the GUID of the grant in a revokeGrant event;
   * displayConfirmDialog reads it.
   */
  public static final String GRANT_GUID = "wfGuid";
  /**
   * Form parameter that carries the grant GUID through the confirmation dialog's post, where
   * deleteGrant reads it.
   */
  static final String DELETE_GUID ="delGuid";
  /**
   * Item name of the dialog's OK button, so the presence of this parameter means the deletion was
   * confirmed.
   */
  static final String REVOKE_ACCESS = "revokeAccess";

  public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processRequest(pageContext, webBean);

    // Requery the grants after a "show" event, clearing the table cache.
    if ( "Y".equals(pageContext.getTransactionValue("HideShow")) ) {

      OAAdvancedTableBean innerTable = (OAAdvancedTableBean)webBean.findIndexedChildRecursive("grantsTableRN");
      // Clearing the table cache makes the table render the requeried rows rather than cached
      // ones; each inner row set is then re-executed one by one.
      innerTable.setAttributeValue(CLEAR_CACHE_ATTR, Boolean.TRUE);

      OAInnerDataObjectEnumerator e = new OAInnerDataObjectEnumerator(pageContext, innerTable);
      RowSet                   innerRowSet;
      while ( e.hasMoreElements() ) {
        innerRowSet = (RowSet) e.nextElement();
        innerRowSet.executeQuery();
      }

      // Removing the flag limits the requery to the first render after a show event; without it
      // every later request would requery.
      pageContext.removeTransactionValue("HideShow");
    }
  } // end processRequest

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processFormRequest(pageContext, webBean);
    // This check is a separate if and not part of the event chain below, so the event branches are
    // still tested after it.
    if (pageContext.getParameter("CreateGrant") != null) {
      createMultipleGrants(pageContext, webBean);
    } // end if
    // IF a grant is being deleted...
    if ("revokeGrant".equals(pageContext.getParameter("event"))) {
      // If it happens, display the deletion confirmation
      displayConfirmDialog(pageContext, webBean);
     
    } // end if
     // ELSIF the deletion has been confirmed
    else if (pageContext.getParameter(REVOKE_ACCESS) != null) {
      pageContext.getApplicationModule(webBean);
      deleteGrant(pageContext, webBean);
    } // end elsif
     else if ("show".equals(pageContext.getParameter("event"))) {
     
     // processRequest reads this flag on the next render, requeries the grants and clears it.
     pageContext.putTransactionValue("HideShow", "Y");
     
     }
  } //end processFormRequest

  private void createMultipleGrants(OAPageContext pageContext,
                             OAWebBean webBean)
  {
    int i  = 0;
    int selectedCount = 0;
    String methodList = "";
    String methodNameList = "";
    OAException topException = null;
    
    OAApplicationModule rootAMI = 
        (OAApplicationModule) pageContext.getApplicationModule(webBean);

    rootAMI.getOADBTransaction();
    
    // find methods
    OAViewObject methodvo = (OAViewObject)rootAMI.findViewObject("MethodsTableUIVO");

    // reset puts the cursor before the first row, so next() walks from row 0; only rows already
    // fetched are scanned.
    methodvo.reset();

    for (i=0; i < methodvo.getFetchedRowCount(); i++) 
    {
      OARow methodRow = (OARow)methodvo.next();
     
      String selectFlag = (String)methodRow.getAttribute("SelectFlag");

      if ("Y".equals(selectFlag))
      {
         // A separator goes before every token except the first; for selected rows with FunctionId
         // 101, sequence 1 and 205, sequence 2, methodList becomes "101-1:205-2" and
         // methodNameList "'A', 'B'".
         if (selectedCount != 0) 
         {
           methodList += ":";
           methodNameList += ", ";
         }

         oracle.jbo.domain.Number functionId = 
            (oracle.jbo.domain.Number)methodRow.getAttribute("FunctionId");

         oracle.jbo.domain.Number overloadSeq =
            (oracle.jbo.domain.Number)methodRow.getAttribute("IrepOverloadSequence");

         String methodToken = "" + functionId + "-" + overloadSeq;
 
         methodList  += methodToken;
         methodNameList += "'" + methodRow.getAttribute("UserFunctionName") + "'";

         selectedCount++;
      } 
    }
    // With no row flagged "Y", the IREP_NO_SELECTION message is raised and no forward is set.
    if (selectedCount <= 0)
    {
         throw (new OAException("FND","IREP_NO_SELECTION"));
    }

    pageContext.getParameter("InterfaceIdParam");
    // Both lists go into the session before the forward, which keeps the AM and adds a breadcrumb.
    pageContext.putSessionValue("WFMethodList",methodList);
    pageContext.putSessionValue("WFMethodNameList",methodNameList);
    pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/rep/webui/CreateGrantPG",
                               null,
                               (byte)0,
                               null,
                               null,
                               true,                        // retainAM
                               "Y",                         // addBreadCrumb
                               (byte)99);
    return;
  }


  private void deleteGrant(OAPageContext pageContext, OAWebBean webBean) 
  {
    OAApplicationModule rootAMI = (OAApplicationModule) pageContext.getApplicationModule(webBean);
    OADBTransaction      tx      = (OADBTransaction) rootAMI.getOADBTransaction();

    OAAdvancedTableBean innerTable = (OAAdvancedTableBean)webBean.findIndexedChildRecursive("grantsTableRN");
    OAInnerDataObjectEnumerator e = new OAInnerDataObjectEnumerator(pageContext, innerTable);
    RowSet                   innerRowSet;

    // Taken from the delGuid form parameter that displayConfirmDialog put on the dialog.
    String grantGuid = pageContext.getParameter(DELETE_GUID);
    while ( e.hasMoreElements() ) {
      innerRowSet = (RowSet) e.nextElement();

      // Get all the rows in the range
      Row[] rowsInRange = innerRowSet.getAllRowsInRange();
      for (int i=0; i<rowsInRange.length; i++)  {
        Row nextRow = rowsInRange[i];
        // Detect if this is the row we were looking for
        String guid = (nextRow.getAttribute("GrantGuid")).toString();
        // The row is removed and committed at once; break leaves only the for loop, so the
        // remaining inner row sets are still scanned.
        if (grantGuid.equals(guid)) {
        // Got it -- remove!
          nextRow.remove();
          tx.commit();

          break;
        } // end if
      } // end for
    } // end while
  } // end deleteGrant

  private void displayConfirmDialog(OAPageContext pageContext, OAWebBean webBean) {
    String grantGuid = (String)pageContext.getParameter(GRANT_GUID);
    pageContext.getApplicationModule(webBean);

    Serializable[] params = { grantGuid };
    OAException deleteWarning = new OAException("FND", "IREP_DELETE_GRANT");
    OADialogPage dialogPage = new OADialogPage((byte) 1,
                                               deleteWarning,
                                               null,
                                               "",
                                               "");
    // Naming the OK button revokeAccess makes its post reach the deletion branch of
    // processFormRequest; the No button's post lacks it, so nothing is deleted.
    dialogPage.setOkButtonItemName(REVOKE_ACCESS);

    // Button labels come from the prompt attributes of the shared Apply and Cancel attribute sets.
    AttributeSet attrSet = new AttributeSet(pageContext, 
                                    "/oracle/apps/fnd/attributesets/Buttons/Apply");
    String applyPrompt = 
      (String)attrSet.getAttributeValue(pageContext, PROMPT_ATTR);
    dialogPage.setOkButtonLabel(applyPrompt);
    

    attrSet = new AttributeSet(pageContext, 
                                    "/oracle/apps/fnd/attributesets/Buttons/Cancel");
    String cancelPrompt = 
      (String)attrSet.getAttributeValue(pageContext, PROMPT_ATTR);
    dialogPage.setNoButtonLabel(cancelPrompt);
    

    dialogPage.setOkButtonToPost(true);
    dialogPage.setNoButtonToPost(true);
    // Both buttons post back to this page, so processFormRequest handles the answer.
    dialogPage.setPostToCallingPage(true);

    java.util.Hashtable formParams = new java.util.Hashtable(1);
    // Carries the GUID into the confirming post, since GRANT_GUID is present only in the original
    // revokeGrant request.
    formParams.put(DELETE_GUID, grantGuid);

    dialogPage.setFormParameters(formParams);

    pageContext.redirectToDialogPage(dialogPage);
  }

} // end MethodsAdminRNCO
