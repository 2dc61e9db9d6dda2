/*
 * Drives the request set notification page. On render it has the application module load
 * notification rows and labels the RSetNotifyList table. On submit it routes events to module
 * methods that refresh the notification summary or delete a user. All data work happens in the
 * module through invokeMethod; this controller only picks which method runs for the request.
 */
package oracle.apps.fnd.cp.rset.webui;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;

public class RSetNotifyCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: RSetNotifyCO.java 120.0 2005/08/19 09:09:36 jdoe noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.webui");
 
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
     super.processRequest(pageContext, webBean);
     
       OAApplicationModule am =  pageContext.getApplicationModule(webBean);
       am.invokeMethod("loadNotification");
       OATableBean table = (OATableBean)webBean.findIndexedChildRecursive("RSetNotifyList");

       OAMessageLovInputBean displayname = (OAMessageLovInputBean)webBean.findChildRecursive("displayname");

       // The LOV's prompt becomes the ENTITY_NAME token, so the table selection text names
       // whatever label the displayname field carries.
       String strDisplayName = displayname.getPrompt();
       

       MessageToken[] tokens = new MessageToken[] 
            {
                new MessageToken("ENTITY_NAME", strDisplayName)
            };
       String underlyingValue = pageContext.getMessage("FND", 
                                               "FND_CP_TABLE_TEXT", 
                                               tokens);

       table.setTableSelectionText(underlyingValue);
       table.setInsertable(true);
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
     super.processFormRequest(pageContext, webBean);

   
     
     OAApplicationModule am =  pageContext.getApplicationModule(webBean);
      String event = pageContext.getParameter("event");

     // Any of these three events refreshes the summary. The delete check below is separate, so one
     // request can trigger both, with the insert running first.
     if("prgSelectionChange".equals(event)|| "goto".equals(event)|| "update".equals(event) ) {
        am.invokeMethod("insertDataNotifySummaryVO");
     }
     String strAdd =pageContext.getParameter("FndDeleteuser");
        // Only the presence of the FndDeleteuser parameter is tested; its value is not read.
        if(strAdd != null)
          am.invokeMethod("deleteUser");
     
  }
}
