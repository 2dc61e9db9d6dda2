/*
 * Manages the table region of Server-level profile values. On render it hides or locks the table
 * according to the profile's and the level's enabled and updateable flags, which it gets through
 * the application module, and it runs the server query only once. On submit it adds rows, confirms
 * and performs deletes, or commits an update. Both methods read FndProfileOptionId and
 * ApplicationId from the transaction with toString, so those values must be set before this region
 * runs. A delete spans two requests: the "delete" event builds a confirmation dialog that posts
 * back here, and the DeleteYesButton post carries out the delete.
 */
package oracle.apps.fnd.profile.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.jbo.DMLException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;

public class FndProfileValueServerRNCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: FndProfileValueServerRNCO.java 120.5 2006/08/30 06:29:33 devuser noship $";
  /**
   * Evaluating this constant at class load registers RCS_ID with VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

/**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OAApplicationModule am = (OAApplicationModule)pageContext.getApplicationModule(webBean);

    //restrict back navigation
    if(pageContext.isBackNavigationFired(true))
    {
      // Browser back navigation is answered with a dialog page instead of the table.
      pageContext.redirectToDialogPage(new OADialogPage((byte) 3));
    }
    OAAdvancedTableBean tableBean = (OAAdvancedTableBean) webBean;
    String tableRN = tableBean.getName(pageContext);
    // Both flags are looked up by the region's own name and come back as strings that are compared
    // against "N" below.
    Serializable chkparams[]={tableRN};
    String chkEnabled =(String) am.invokeMethod("isEnabled",chkparams);
    String chkUpdate =(String) am.invokeMethod("isUpdateable",chkparams);

    // The profile-wide Enabled flag is checked before the level flag: when it is "N", the rows and
    // footer are removed and a message is shown, and neither level flag is acted on.
    if (am.getOADBTransaction().getValue("Enabled").equals("N"))
    {
      tableBean.clearIndexedChildren();
      tableBean.setFooter(null);
      OAException message = new OAException("FND","FA_PROFILE_NOT_ENABLED", null, (byte) 2, null);
      pageContext.putDialogMessage(message);
    }

    else
    {
    // The level is disabled: the table is emptied as above, and the message's LEVEL_NAME token
    // reads "Server".
    if (chkEnabled.equalsIgnoreCase("N"))
      {
         MessageToken tokens[] = { new MessageToken("LEVEL_NAME", "Server") };
         webBean.clearIndexedChildren();
         tableBean.setFooter(null);
         OAException message = new OAException("FND", "FA_PROFILE_LEVEL_NOT_ENABLED", tokens, (byte) 2, null);
         pageContext.putDialogMessage(message);
      }
    else
      {
        // The level is not updateable: the rows stay visible, but the delete column and footer are
        // hidden and both value inputs become read-only; the query below still runs.
        if (chkUpdate.equalsIgnoreCase("N"))
        {
          OAMessageLovInputBean ServerLov = (OAMessageLovInputBean)tableBean.findChildRecursive("ProfileValueServerLov");
          OAMessageTextInputBean Server   = (OAMessageTextInputBean)tableBean.findChildRecursive("ProfileValueServer");
          OAWebBean temp                  = (OAWebBean)tableBean.findChildRecursive("ServerValDelete");
          temp.setRendered(false);
          tableBean.setFooter(null);
          ServerLov.setReadOnly(true);
          Server.setReadOnly(true);
        }
          String pid = am.getOADBTransaction().getValue("FndProfileOptionId").toString();
          String aid = am.getOADBTransaction().getValue("ApplicationId").toString();
          // The option id is stored back as a String, so later reads of FndProfileOptionId return
          // a String.
          am.getOADBTransaction().putValue("FndProfileOptionId",pid);
          Serializable levelparams[]={pid,aid};
          // The query is skipped when the view object has already been executed, so a return to
          // this page with the AM retained keeps the current rows and any pending edits.
          if (!am.findViewObject("FndProfileValueServerVO1").isExecuted())
          am.invokeMethod("queryServer",levelparams);
      }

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
    //retrieve AM
    OAApplicationModule am = (OAApplicationModule)pageContext.getApplicationModule(webBean);
    OAAdvancedTableBean tableBean = (OAAdvancedTableBean) webBean;
    String tableRN = tableBean.getName(pageContext);
    String pid = am.getOADBTransaction().getValue("FndProfileOptionId").toString();
    String aid = am.getOADBTransaction().getValue("ApplicationId").toString();
    // These are the arguments for addRow, in the order region name, profile option id, application
    // id.
    Serializable params[]={tableRN,pid,aid};


       // The add-row event counts only when its source is this table's name, so addRows events
       // from other tables that share the AM are ignored here. After addRow, the request forwards
       // to the define page with the AM retained so the new row survives, passing LevelId "10005".
       if ((tableBean.getName(pageContext)).equals(pageContext.getParameter("source"))
           && "addRows".equals(pageContext.getParameter("event")))
        {
              am.invokeMethod("addRow",params);
              HashMap urlParameters = new HashMap(2);
              urlParameters.put("FndProfileOptionName",pageContext.getParameter("FndProfileOptionName"));
              urlParameters.put("FndProfileHierarchyType",pageContext.getParameter("FndProfileHierarchyType"));
              urlParameters.put("ReadOnly", Boolean.FALSE);
              urlParameters.put("LevelId","10005");
              pageContext.forwardImmediately("FA_PROFILE_VALUE_DEFINE_PAGE",
                                             (byte) 0,
                                             null,
                                             urlParameters,
                                             true, // Retain AM
                                             "Y");
        }

     else if (pageContext.getParameter("event") != null &&
             (pageContext.getParameter("event")).equals("delete"))
    {
       // This is the first of the two delete requests: the row keys arrive as request parameters
       // from the delete link.
       String deleteProfileId = pageContext.getParameter("deleteProfileId");
       String deleteApplicationId = pageContext.getParameter("deleteApplicationId");
       String deleteLevelId = pageContext.getParameter("deleteLevelId");
       String deleteLevelValue = pageContext.getParameter("deleteLevelValue");

       Serializable profileNameParam[] = { deleteProfileId};
       String profileName = (String) am.invokeMethod("initProfileData", profileNameParam);

       // The Server level sends an empty string as its second level value, both here and in the
       // delete call.
       Serializable levelValueNameParam[] = { deleteLevelId, deleteLevelValue, "" };
       String levelValueName = (String) am.invokeMethod("getLevelValueName", levelValueNameParam);

       MessageToken[] mts = {new MessageToken("PROF_NAME", profileName),
                       new MessageToken("LEVEL_NAME", "Server "),
                        new MessageToken("LEVEL_VAL", levelValueName)};
       OAException mainMessage=null;
       mainMessage = new OAException("FND", "FA_PROFILE_VAL_DELETE", mts);

       // The dialog posts back to this page, and its OK button is named DeleteYesButton so that
       // the next request enters the confirming branch. The No button also posts but does not
       // carry that name, so it never runs the delete.
       OADialogPage dialogPage = new OADialogPage((byte) 1, mainMessage, null, "", "");
       String yesLabel = pageContext.getMessage("FND", "FA_PROFILE_CAT_DELETE_YES", null);
       String noLabel = pageContext.getMessage("FND", "FA_PROFILE_CAT_DELETE_NO", null);
       dialogPage.setOkButtonItemName("DeleteYesButton");
       dialogPage.setOkButtonToPost(true);
       dialogPage.setNoButtonToPost(true);
       dialogPage.setPostToCallingPage(true);
       dialogPage.setOkButtonLabel(yesLabel);
       dialogPage.setNoButtonLabel(noLabel);
       // The keys and the resolved display names travel as dialog form parameters, so the
       // confirming request can delete the row and word its message without calling
       // initProfileData or getLevelValueName again.
       Hashtable hashtable = new Hashtable(1);

       hashtable.put("deleteProfileId", deleteProfileId);
       hashtable.put("deleteApplicationId", deleteApplicationId);
       hashtable.put("deleteLevelId", deleteLevelId);
       hashtable.put("deleteLevelValue", deleteLevelValue);
       hashtable.put("profileName", profileName);
       hashtable.put("levelValueName", levelValueName);


       dialogPage.setFormParameters(hashtable);
       pageContext.redirectToDialogPage(dialogPage);
   }

     else if (pageContext.getParameter("DeleteYesButton") != null)
     {
       // This is the second request. The values are read back from the parameters set on the
       // dialog page.
       String deleteProfileId = pageContext.getParameter("deleteProfileId");
       String deleteApplicationId = pageContext.getParameter("deleteApplicationId");
       String deleteLevelId = pageContext.getParameter("deleteLevelId");
       String deleteLevelValue = pageContext.getParameter("deleteLevelValue");
       String profileName = pageContext.getParameter("profileName");
       String levelValueName = pageContext.getParameter("levelValueName");
       Serializable deleteParams[] = { deleteProfileId, deleteApplicationId, deleteLevelId,
                                      deleteLevelValue,"" };
       // The delete call takes profile id, application id, level id, level value and an empty
       // second level value.
       am.invokeMethod("delete", deleteParams);

       MessageToken[] tokens = {
          new MessageToken("PROF_NAME", profileName),
          new MessageToken("LEVEL_NAME", "Server "),
          new MessageToken("LEVEL_VAL", levelValueName) };

       OAException message = new OAException("FND", "FA_PROFILE_VAL_DEL_CONFIRM", tokens,
                                            (byte) 3, null);

       // The confirmation message is queued before the forward. Unlike the add and update
       // branches, this forward passes no LevelId.
       pageContext.putDialogMessage(message);
       HashMap urlParameters = new HashMap(2);
       urlParameters.put("FndProfileOptionName",pageContext.getParameter("FndProfileOptionName"));
       urlParameters.put("FndProfileHierarchyType",pageContext.getParameter("FndProfileHierarchyType"));
       urlParameters.put("ReadOnly", Boolean.FALSE);
       pageContext.forwardImmediately("FA_PROFILE_VALUE_DEFINE_PAGE",
                                    (byte) 0,
                                    null,
                                    urlParameters,
                                    true,
                                    "Y");

   }
   else if (pageContext.getParameter("Update") != null)
   {

         try {
             // The current row is marked READ_ONLY "true" and then committed. Rollback runs before
             // each rethrow so a failed change is not left pending in the retained AM: a
             // DMLException is reported as DUPLICATE_ROW, and any other failure is wrapped.
             am.findViewObject("FndProfileValueServerVO1").getCurrentRow().setAttribute("READ_ONLY", "true");
             am.getTransaction().commit();
            } catch (DMLException exception) {
              am.getTransaction().rollback();
              throw new OAException("FND","DUPLICATE_ROW");
            } catch (Exception exception) {
              am.getTransaction().rollback();
              throw OAException.wrapperException(exception);
                }

       // This forward is reached only after a successful commit. It adds Create and
       // ClearEntityCache "Y" to the usual option name, hierarchy type and LevelId "10005".
       HashMap urlParameters = new HashMap(2);
       urlParameters.put("FndProfileOptionName",pageContext.getParameter("FndProfileOptionName"));
       urlParameters.put("FndProfileHierarchyType",pageContext.getParameter("FndProfileHierarchyType"));
       urlParameters.put("ReadOnly", Boolean.FALSE);
       urlParameters.put("LevelId","10005");
       urlParameters.put("Create","Y");
       urlParameters.put("ClearEntityCache", "Y");
       pageContext.forwardImmediately("FA_PROFILE_VALUE_DEFINE_PAGE",
                                      (byte) 0,
                                      null,
                                      urlParameters,
                                      true, // Retain AM
                                      "Y");
   }
    }
}
