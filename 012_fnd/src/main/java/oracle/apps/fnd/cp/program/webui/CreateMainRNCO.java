package oracle.apps.fnd.cp.program.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;

public class CreateMainRNCO extends OAControllerImpl {

  public static final String RCS_ID = "$Header: CreateMainRNCO.java 120.1 2005/08/16 12:48:25 rroe noship $";
  // Registers the class version header at class load.
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: CreateMainRNCO.java 120.1 2005/08/16 12:48:25 rroe noship $",
      "%packagename%");

  /**
   * Sets the tip of the short name field when a new
   * program is being created.
   * @param pageContext the current requests pageContext.
   * @param webBean the current requests web bean.
   */
  @Override
  public void processRequest(OAPageContext pageContext,
      OAWebBean webBean) {
    super.processRequest(pageContext, webBean);

    // tProgramState is set by the page controller. The short name tip appears only while a new
    // program is created, not when viewing or updating.
    if ("NewCreation".equals
           (pageContext.getTransactionValue("tProgramState"))) {
      OAMessageTextInputBean shortNameBean = (OAMessageTextInputBean)
        webBean.findIndexedChildRecursive("CPShortName");
      shortNameBean.setTip(pageContext.getMessage("FND","FND_CP_SHORT_NAME_CAPS",null));
    }

  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current requests pageContext.
   * @param webBean the current requests web bean.
   */
  @Override
  public void processFormRequest(OAPageContext pageContext,
       OAWebBean webBean) {
    super.processFormRequest(pageContext, webBean);
  }
}
