package oracle.apps.fnd.cp.program.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class RuntimeStatisticsRNCO extends OAControllerImpl
{

  public static final String RCS_ID="$Header: RuntimeStatisticsRNCO.java 120.0 2005/05/07 07:01:00 appldev noship $";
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
    // Only saved programs have runtime information to show. For a new program OnsiteInfoVO is not
    // queried.
    if ( !("NewCreation".equals(pageContext.getTransactionValue("tProgramState")) ) ) 
    {
      // Both ids are read from transaction values and passed to initQuery as strings.
      String applicationId = (String) pageContext.getTransactionValue("tSelectedApplicationId");
      String concProgId = (String) pageContext.getTransactionValue("tSelectedConcProgId");
      
      Serializable[] params = new Serializable[] { applicationId, concProgId };
      ((OAViewObject) pageContext.getApplicationModule(webBean).
                      findViewObject("OnsiteInfoVO")).invokeMethod("initQuery",params);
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
  }

}
