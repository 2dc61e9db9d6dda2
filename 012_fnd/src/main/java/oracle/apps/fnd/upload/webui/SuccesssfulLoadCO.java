package oracle.apps.fnd.upload.webui;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/*
 * Controller for the page shown after a successful upload.
 */

public class SuccesssfulLoadCO extends OAControllerImpl
{
  public static final String RCS_ID=
      "$Header: SuccesssfulLoadCO.java 120.1 2006/01/19 13:24 auser noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This function processes the Upload Response File region
   * @param pageContext the current OA page context
   * @param webBean
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    String fileName = pageContext.getParameter("fileName");

    //Add dialog messages to let the end user know that the upload was
    // completed successfully
    MessageToken[] tokens = { new MessageToken("FILE_NAME", fileName) };
    OAException message = new OAException("FND",
                                          "FILE-UPLOAD COMPLETED MESSAGE",
                                          tokens,
                                          (byte) 3,
                                          null);
    pageContext.putDialogMessage(message);

    message = new OAException("FND",
                              "FILE-UPLOAD CLOSE WEB BROWSER",
                              tokens,
                              (byte) 3,
                              null);
    pageContext.putDialogMessage(message);

    message = new OAException("FND",
                              "FILE-UPLOAD CONFIRM UPLOAD",
                              tokens,
                              (byte) 3,
                              null);
    pageContext.putDialogMessage(message);
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}
