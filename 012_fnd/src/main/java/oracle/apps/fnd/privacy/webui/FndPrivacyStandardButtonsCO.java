package oracle.apps.fnd.privacy.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class FndPrivacyStandardButtonsCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: FndPrivacyStandardButtonsCO.java 120.0 2005/05/07 08:57:28 builder noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    int userId = pageContext.getUserId();
    //
    // Get the initial values from the url.
    //
    String userIdStr = pageContext.getParameter("FndPrivUserId");
    String partyIdStr = pageContext.getParameter("FndPrivPartyId");
      
    //
    // If both the user id and party id are not specified,
    // set the userIdStr to the current user id.
    //
    if (("".equals(partyIdStr) || partyIdStr == null) &&
        ("".equals(userIdStr) || userIdStr == null))
    {
        userIdStr = userIdStr;
        userIdStr = String.valueOf(userId);
    }

    //
    // Find out the party id of the user.
    //
    Serializable[] methodParams1 = { userIdStr };
    Serializable[] methodParams2 = {am.invokeMethod("initParty", methodParams1)};
    partyIdStr = (String)methodParams2[0];
    if (partyIdStr == null)
    {
      partyIdStr = (String)methodParams1[1];
    }
  }

  /**
   * This is the primary event handling for this region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    if (pageContext.getParameter("SetNoneButton") != null)
    {
      //
      // "Set None" button handling.
      //  Only handled when partyId has some character.
      //
      String partyIdStr = pageContext.getParameter("PartyId");
      if (partyIdStr != null && !"".equals(partyIdStr.trim()))
      {
        //
        // Ask the user to confirm the opt-out before applying it.
        //
        OAException mainMessage = new OAException
          ("FND", "FND_PII_WARN_SET_NONE");      
        OADialogPage dialogPage =
          new OADialogPage((byte) 1, mainMessage, null, "", "");
        dialogPage.setOkButtonToPost(true);
        dialogPage.setNoButtonToPost(true);
        pageContext.putTransactionValue("PartyId", partyIdStr);
        dialogPage.setOkButtonItemName("CommitOptOut");
        dialogPage.setNoButtonItemName("Rollback");
        dialogPage.setPostToCallingPage(true);
        pageContext.redirectToDialogPage(dialogPage);
      }
    }
    else if (pageContext.getParameter("CommitOptOut") != null)
    {
      //
      // Handle the confirmation dialog page for set none.
      //
      String partyIdStrValue = (String)pageContext.getTransactionValue("PartyId");
      Serializable[] methodParams = { partyIdStrValue };
      am.invokeMethod("ApplyOptOut", methodParams);
      pageContext.putDialogMessage(new OAException
        ("FND", "FND_PII_CONFIRM_OPT_OUT", null, (byte) 3, null));
    }
  }
}
