/*
 * Forwards to the request set name page when the region's form is submitted. processFormRequest
 * reads the applName and rSetName request parameters, puts both into a HashMap under the same
 * keys, and passes that map with the RSetNamePG URL to setForwardURL. processRequest adds nothing
 * beyond the superclass behavior.
 */
package oracle.apps.fnd.cp.rset.webui;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class TestRSetNameCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: TestRSetNameCO.java 120.1 2005/09/02 07:54:15 rroe noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.cp.rset.webui");

  public TestRSetNameCO()
  {
  }

  @Override
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);    
  }

  @Override
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    //get the app name and rset name which the user selected
    String applName = pageContext.getParameter("applName");
    String rSetName = pageContext.getParameter("rSetName");
      
    //forward the request to request set name page
    String url ="OA.jsp?page=/oracle/apps/fnd/cp/rset/webui/RSetNamePG";

    // The keys match the parameter names that were read, so the target page receives applName and
    // rSetName exactly as the user submitted them.
    HashMap parameters = new HashMap();
    parameters.put("applName", applName);
    parameters.put("rSetName", rSetName);
      
    pageContext.setForwardURL(url,
                               null,
                               (byte) 0,
                               null,
                               parameters,
                               true,
                               "N",
                               (byte) 99); 

  }
  
}
