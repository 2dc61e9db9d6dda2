/*
 * Controls a profile-value table for the Resp level, following the same render and post flow as
 * the Org table controller but with its own item ids, view object, query method and level id. On
 * render, the transaction's Enabled value and the application module's isEnabled and isUpdateable
 * results decide whether the table is emptied with a warning, shown read-only, or shown editable,
 * with rows queried once. On post it adds a row, confirms a delete through a dialog that posts
 * back here, runs the confirmed delete, or commits an update. Each finished path then forwards to
 * the define page.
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

/*
 *  DESCRIPTION
 *    This controller takes care of security for the Responsibility profile Table.
 *    The rendering of this table depends on assignments set to this user and this responsibility.
 *    Depending on the assignments the user can be allowed to perform variouse operations.
 */




public class FndProfileValueRespRNCO extends OAControllerImpl

{

    public static final String RCS_ID="$Header: FndProfileValueRespRNCO.java 120.4 2006/08/30 07:24:36 devuser noship $";

    /**
     * Evaluated once at class initialization to record the header string with the version
     * registry.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * Only a value other than "N" from both the Enabled transaction value and isEnabled lets the
     * table show data; isUpdateable then decides between editable and read-only.
     */
    @Override
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {

        super.processRequest(pageContext, webBean);

        OAApplicationModule am = pageContext.getApplicationModule(webBean);


        // On detected Back navigation the user is redirected to a standard dialog page of a fixed
        // type.
        if (pageContext.isBackNavigationFired(true))

        {

            pageContext.redirectToDialogPage(new OADialogPage((byte)3));

        }

        // The cast requires this controller to be attached to an advanced table region.
        OAAdvancedTableBean tableBean = (OAAdvancedTableBean)webBean;

        String tableRN = tableBean.getName(pageContext);

        Serializable[] tableParams = {tableRN};

        // The table's region name tells the application module which table to check; the results
        // are compared with equalsIgnoreCase("N"), so "n" blocks just like "N".
        String chkEnabled = (String)am.invokeMethod("isEnabled",tableParams);

        String chkUpdate = (String)am.invokeMethod("isUpdateable",tableParams);
    //Profile Option is not enabled for this responsibility create a warning on the page
    // say updation is not possible in the table

        if(am.getOADBTransaction().getValue("Enabled").equals("N"))
            {

             // With no indexed children and no footer, the table shows nothing and offers no
             // footer actions.
             tableBean.clearIndexedChildren();

             tableBean.setFooter(null);

             OAException message = new OAException("FND","FA_PROFILE_NOT_ENABLED",null, (byte)2, null);

             pageContext.putDialogMessage(message);

                }
      //if usage is enabled then check for alloing usage on the responsibility level
            else if(chkEnabled.equalsIgnoreCase("N"))
                {

              // LEVEL_NAME fills the level into the shared FA_PROFILE_LEVEL_NOT_ENABLED message,
              // here the fixed text Resp.
              MessageToken[] tokens = {new MessageToken("LEVEL_NAME","Resp")};

              // webBean and tableBean refer to the same bean, so this clears the table as in the
              // branch above.
              webBean.clearIndexedChildren();

              tableBean.setFooter(null);

              OAException message = new OAException("FND","FA_PROFILE_LEVEL_NOT_ENABLED",tokens, (byte)2, null);

              pageContext.putDialogMessage(message);

                }//end else display error


              else      //display data in the table
               {

           //if the Resp level is not updateable make the table read only

              if(chkUpdate.equalsIgnoreCase("N"))
                  {

                    // ProfileValueRespLov and ProfileValueResp must both exist in the table, since
                    // setReadOnly is called on each below.
                    OAMessageLovInputBean  RespLov = (OAMessageLovInputBean)tableBean.findChildRecursive("ProfileValueRespLov");

                    OAMessageTextInputBean  Resp = (OAMessageTextInputBean)tableBean.findChildRecursive("ProfileValueResp");

                    // Hiding RespValDelete and dropping the footer, together with the read-only
                    // inputs, stops deletes, additions and edits from this table.
                    tableBean.findChildRecursive("RespValDelete").setRendered(false);

                    tableBean.setFooter(null);

                    RespLov.setReadOnly(true);
                    Resp.setReadOnly(true);

                }//end chk for readonly


              // FndProfileOptionId and ApplicationId must already be set in the transaction; both
              // are turned into strings and passed to queryResp.
              String pid=am.getOADBTransaction().getValue("FndProfileOptionId").toString();

              String aid=am.getOADBTransaction().getValue("ApplicationId").toString();

              Serializable[] keyParams=new Serializable[]{pid,aid};

              // Querying only when FndProfileValueRespVO1 has not executed keeps existing rows on
              // later renders instead of requerying.
              if (!am.findViewObject("FndProfileValueRespVO1").isExecuted())

              am.invokeMethod("queryResp", keyParams);

            }

    }//End processRequest






    /**
     * The branches are exclusive and tested in order: add row, delete request, confirmed delete,
     * then update.
     */
    @Override
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {

         super.processFormRequest(pageContext, webBean);

         OAApplicationModule am = pageContext.getApplicationModule(webBean);

         OAAdvancedTableBean tableBean = (OAAdvancedTableBean)webBean;

         String tableRN = tableBean.getName(pageContext);

         String pid=am.getOADBTransaction().getValue("FndProfileOptionId").toString();

         String aid=am.getOADBTransaction().getValue("ApplicationId").toString();

         Serializable[] keyParams=new Serializable[]{tableRN,pid,aid};


        // Requires both the event name addRows and a source equal to this table's name, so add-row
        // events from other tables are ignored.
        if((tableBean.getName(pageContext).equals(pageContext.getParameter("source")))

                 && ("addRows".equals(pageContext.getParameter("event"))))

         {

           // addRow receives the table name, profile option id and application id, in that order.
           am.invokeMethod("addRow", keyParams);

           HashMap pageParams = new HashMap(2);

           pageParams.put("FndProfileOptionName",pageContext.getParameter("FndProfileOptionName"));

           pageParams.put("FndProfileHierarchyType",pageContext.getParameter("FndProfileHierarchyType"));

           pageParams.put("ReadOnly",Boolean.FALSE);

           // A fixed LevelId of 10003 is sent with the add and update forwards but not with the
           // delete forward.
           pageParams.put("LevelId","10003");


           // Unlike the Org controller's add path, the menu name argument here is null rather than
           // an empty string.
           pageContext.forwardImmediately("FA_PROFILE_VALUE_DEFINE_PAGE",
                                          (byte)0,
                                          null, pageParams, true, "Y");
          }// AddRows

          else if(pageContext.getParameter("event") != null && pageContext.getParameter("event").equals("delete"))
          {

                // The first request of a delete only looks up names and asks for confirmation; the
                // row is removed only after Yes is posted back.
                String deleteProfileId = pageContext.getParameter("deleteProfileId");

                String deleteApplicationId = pageContext.getParameter("deleteApplicationId");

                String deleteLevelId  = pageContext.getParameter("deleteLevelId");

                String deleteLevelValue  = pageContext.getParameter("deleteLevelValue");


                Serializable[] deleteParam = {deleteProfileId,deleteApplicationId,deleteLevelId,deleteLevelValue,""};

                Serializable[] profileParams = {deleteProfileId};

                // The returned names are used only as tokens in the dialog and in the later
                // confirmation message.
                String profileName = (String)am.invokeMethod("initProfileData",profileParams);

                Serializable[] levelParams = {deleteLevelId,deleteLevelValue,""};

                String levelValueName = (String)am.invokeMethod("getLevelValueName",levelParams);

                MessageToken[] tokens = {new MessageToken("PROF_NAME", profileName)
                                        ,new MessageToken("LEVEL_NAME", "Responsibility "), new MessageToken("LEVEL_VAL", levelValueName)};

                OAException mainMessage = new OAException("FND",
                                                         "FA_PROFILE_VAL_DELETE", tokens);

                // The dialog posts both buttons back to this page; only Yes sends DeleteYesButton,
                // so a No post matches none of the branches and does nothing here.
                OADialogPage dialogPage =
                 new OADialogPage((byte)1,
                                  mainMessage, null, "", "");

                String yes =
                 pageContext.getMessage("FND", "FA_PROFILE_CAT_DELETE_YES", null);

                String no =
                 pageContext.getMessage("FND", "FA_PROFILE_CAT_DELETE_NO", null);

                // This item name must equal the parameter tested in the next branch, or the
                // confirmed delete never runs.
                dialogPage.setOkButtonItemName("DeleteYesButton");

                dialogPage.setOkButtonToPost(true);

                dialogPage.setNoButtonToPost(true);

                dialogPage.setPostToCallingPage(true);

                dialogPage.setOkButtonLabel(yes);

                dialogPage.setNoButtonLabel(no);

                // The ids and display names are put on the dialog so they return with its post,
                // which is a separate request.
                Hashtable formParams = new Hashtable(1);

                formParams.put("deleteProfileId", deleteProfileId);

                formParams.put("deleteApplicationId", deleteApplicationId);

                formParams.put("deleteLevelId", deleteLevelId);

                formParams.put("deleteLevelValue", deleteLevelValue);

                formParams.put("profileName", profileName);

                formParams.put("levelValueName", levelValueName);

                dialogPage.setFormParameters(formParams);

                pageContext.redirectToDialogPage(dialogPage);


         }

         else if(pageContext.getParameter("DeleteYesButton") != null)
         {

                // These values come from the dialog's form parameters set in the branch above, not
                // from the table row.
                String deleteProfileId = pageContext.getParameter("deleteProfileId");

                String deleteApplicationId = pageContext.getParameter("deleteApplicationId");

                String deleteLevelId  = pageContext.getParameter("deleteLevelId");

                String deleteLevelValue = pageContext.getParameter("deleteLevelValue");

                String profileName = pageContext.getParameter("profileName");

                String levelValueName = pageContext.getParameter("levelValueName");

                // Argument order for delete: profile id, application id, level id, level value,
                // then an empty string.
                Serializable[] deleteParams = {deleteProfileId,deleteApplicationId,deleteLevelId,deleteLevelValue,""};

                am.invokeMethod("delete",deleteParams);

                MessageToken[] tokens = {new MessageToken("PROF_NAME", profileName),
                                        new MessageToken("LEVEL_NAME","Responsibility "),new MessageToken("LEVEL_VAL",levelValueName)};

                OAException message = new OAException("FND","FA_PROFILE_VAL_DEL_CONFIRM",tokens, (byte)3, null);

                pageContext.putDialogMessage(message);

                // Reopens the define page with the option name and hierarchy type from the request
                // and ReadOnly false.
                HashMap pageParams = new HashMap(2);

                pageParams.put("FndProfileOptionName",pageContext.getParameter("FndProfileOptionName"));

                pageParams.put("FndProfileHierarchyType",pageContext.getParameter("FndProfileHierarchyType"));

                pageParams.put("ReadOnly",Boolean.FALSE);

                pageContext.forwardImmediately("FA_PROFILE_VALUE_DEFINE_PAGE",
                                              (byte)0,
                                              null, pageParams, true, "Y");

          }//end delete
          else if(pageContext.getParameter("Update") != null)
          {
            // Sets READ_ONLY "true" on the current row and commits. Unlike the Org controller, a
            // successful commit here shows no saved message before forwarding.
            try
            {
            am.findViewObject("FndProfileValueRespVO1").getCurrentRow().setAttribute("READ_ONLY", "true");
            am.getTransaction().commit();
            }
            catch(DMLException e)
            {
            // The stack trace is printed before rollback; a DMLException then becomes the
            // DUPLICATE_ROW message and other exceptions are wrapped after rollback.
            e.printStackTrace();
             am.getTransaction().rollback();
             throw new OAException("FND","DUPLICATE_ROW");
             }
            catch(Exception e)
            {
            e.printStackTrace();
             am.getTransaction().rollback();
             throw OAException.wrapperException(e);
             }


       HashMap pageParams = new HashMap(2);

         pageParams.put("FndProfileOptionName",pageContext.getParameter("FndProfileOptionName"));

         pageParams.put("FndProfileHierarchyType",pageContext.getParameter("FndProfileHierarchyType"));

         pageParams.put("ReadOnly",Boolean.FALSE);

         pageParams.put("LevelId","10003");

         // Create and ClearEntityCache, both "Y", are passed only on the update path.
         pageParams.put("Create","Y");

         pageParams.put("ClearEntityCache", "Y");

         pageContext.forwardImmediately("FA_PROFILE_VALUE_DEFINE_PAGE",
                                        (byte)0,
                                        null, pageParams, true, "Y");

          }//end else  edit mode




    }//End processFormRequest

}
