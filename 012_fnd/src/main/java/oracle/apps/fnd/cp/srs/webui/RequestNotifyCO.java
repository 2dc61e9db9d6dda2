package oracle.apps.fnd.cp.srs.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;

public class RequestNotifyCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: RequestNotifyCO.java 120.0 2005/05/07 06:56:52 devfive ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.webui.RequestNotifyCO");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OATableBean table = (OATableBean)webBean.findIndexedChildRecursive("Fndcpnotifylist");

     //Get prompt from LOV
    OAMessageLovInputBean lov = (OAMessageLovInputBean)webBean.findChildRecursive("Fndcpnotifydisplayname");
    String prompt = lov.getPrompt();

    //Get table text and update it
    MessageToken[] tokens = {  new MessageToken("ENTITY_NAME",prompt) };
    String tableText = pageContext.getMessage("FND","FND_CP_TABLE_TEXT", tokens);
    table.setTableSelectionText(tableText);
  //Allow insert.
    table.setInsertable(true);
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

    if ( pageContext.getParameter("FndDeleteuser") != null )
    {
        //Delete the selected user
        Serializable[] parameters = { };
        Class[] paramTypes = { };
   	    OAApplicationModule am = pageContext.getApplicationModule(webBean);
        am.invokeMethod("deleteUser", parameters, paramTypes);
    }
  }

}
