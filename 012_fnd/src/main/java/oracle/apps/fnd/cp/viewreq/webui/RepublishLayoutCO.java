package oracle.apps.fnd.cp.viewreq.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.jbo.Row;

/**
 * Controller that selects the first template of RequestTemplateNameVO in the template choice and
 * requeries the language and output format lists for it.
 */
public class RepublishLayoutCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: RepublishLayoutCO.java 120.2 2006/04/11 04:56:55 pbasha noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    
      // the drop down choice
      try {

        Row rw = ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("RequestTemplateNameVO")).first();

        // With no template row, the choice and both lists are left as they are.
        if(rw!=null)
        {

          String template_name = (String)rw.getAttribute("Template");

          OAMessageChoiceBean choice = (OAMessageChoiceBean)webBean.findChildRecursive("Fndcplaytempname");
  
          choice.setText(pageContext,template_name);
          
          Serializable[] params = { template_name};
          ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("RequestLanguageVO")).clearCache();

          ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("RequestLanguageVO")).invokeMethod("updateQuery", params);


          ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("RequestOutputFormatVO")).invokeMethod("initQuery", params);
        }
        } catch(Exception e) 
        {
          // Any failure in this block surfaces as an OAException carrying just the original
          // message text.
          throw new OAException(e.getMessage());
        }
  }

  /**
   * Procedure for handling events on a region for a form submission
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

  }
}
