package oracle.apps.fnd.cp.srs.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;

/*
**  RequestSubSumNotifyCO.java
**
**  Controller for the notifications section of the request submission
**  summary; lists the notification recipients.
**
*/


public class RequestSubSumNotifyCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: RequestSubSumNotifyCO.java 120.0 2005/05/07 06:57:37 devuser3 ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.webui.RequestSubSumNotifyCO");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    String ntfyString = "";

    OAViewObject nlVO =(OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("NotifyTableVO");
    if (nlVO != null)
    {
      // The count covers only the rows already fetched, so the loop never triggers further
      // fetching.
      int numRows = nlVO.getFetchedRowCount();
      // reset() places the cursor before the first row, so the first next() returns row one.
      nlVO.reset();
      for (int i=0; i<numRows; i++)
      { 
        OARow nlVORow = (OARow)nlVO.next();
        if (nlVORow != null)
        {
          String uName = (String)nlVORow.getAttribute("Displayname");
          // Rows with a null display name are skipped and the rest are joined with ", ". For
          // example, names X, null, Y give "X, Y".
          if (uName != null)
          {
            if ("".equals(ntfyString))
            {
              ntfyString = uName;
            }
            else
            {
              ntfyString = ntfyString + ", "+ uName;
            }    
          }   
        }
      }
    }

    OAMessageStyledTextBean recipBean = (OAMessageStyledTextBean)
                 webBean.findIndexedChildRecursive("Fndcpreqnotifications");

    // With no view object or no names, the text is set to an empty string.
    recipBean.setText(ntfyString);

  }   

}
