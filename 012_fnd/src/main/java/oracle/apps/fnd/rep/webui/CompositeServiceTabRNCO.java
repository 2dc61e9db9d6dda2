package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;

 /**
  * Switches the Generate button's label between "Generate" and "Regenerate", based on a session
  * flag.
  */
 public class CompositeServiceTabRNCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: CompositeServiceTabRNCO.java 120.0 2008/01/14 10:45:14 rjones noship $";
  public static final boolean RCS_ID_RECORDED =
                                  VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * Procedure to handle the page request
   * @param pageContext OAPageContext object, the environment object which provides
   * access to the request context and the utility methods for creating Web Beans
   * @param webBean the web bean corresponding to the region for this controller
   */
   public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    String generated = (String) pageContext.getSessionValue("generated");
    OASubmitButtonBean generateButtonBean = (OASubmitButtonBean) webBean.findIndexedChildRecursive("Generate");


    // The flag is compared ignoring case and stays set for the whole session. Once anything has
    // been generated, every later request shows "Regenerate".
    if("y".equalsIgnoreCase(generated)){
        generateButtonBean.setLabel("Regenerate");
        generateButtonBean.setText("Regenerate");
        generateButtonBean.setShortDesc("Regenerate");
    }else{
        generateButtonBean.setLabel("Generate");
        generateButtonBean.setText("Generate");
        generateButtonBean.setShortDesc("Generate");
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


    String generate = pageContext.getParameter("Generate");
    // The parameter is present only when the Generate button submitted the form.
    if(generate != null){
        // The flag must be set before the reload, because processRequest reads it to relabel the
        // button.
        pageContext.putSessionValue("generated", "y");
        pageContext.setForwardURLToCurrentPage(null, true, "Y", (byte) 99);
    }
  }
}
