package oracle.apps.fnd.cp.srs.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;

/**
 * Keeps the "incrementDates" transaction value and the Fndcpspecperidate checkbox in step across
 * requests.
 */
public class AdvIncDateParametersCO extends OAControllerImpl
{
  public static final String  RCS_ID = "$Header: AdvIncDateParametersCO.java 120.0.12010000.2 2009/08/17 11:04:26 jdoe ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
      String incDates=(String)pageContext.getTransactionValue("incrementDates");
      OAMessageCheckBoxBean incDatesBean=
        (OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("Fndcpspecperidate");
        
	  // Only an exact "Y" checks the box, so an absent value leaves it unchecked.
	  if(incDates!=null && "Y".equals(incDates))
	    {
	      incDatesBean.setChecked(true);
	    }
	  else
	    {
	      incDatesBean.setChecked(false);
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
    // An unchecked box posts no value, so anything other than "on", including null, stores "N".
    // The next processRequest reads this back.
    if("on".equals(pageContext.getParameter("Fndcpspecperidate")))
      {
        pageContext.putTransactionValue("incrementDates","Y");
      }
    else
      {
        pageContext.putTransactionValue("incrementDates","N");
      }
  }
}
