/*
 * Builds the print options region on each render. It re-runs the query of the PrinterTableVO view
 * object, then creates an HTML form and attaches it to the region. Inside the form, a stack layout
 * holds a 5-high spacer, then the save-output bean, then the print bean. The stack layout shows
 * its children in the order they are added, so that order is the order on the page.
 */
package oracle.apps.fnd.cp.srs.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;

/*
**  RequestSubPrintOptionsCO.java
**
**  Controller that lays out the save-output and print option regions
**  of a concurrent request submission.
**
*/


public class RequestSubPrintOptionsCO extends OAControllerImpl
{
  /**
   * Version header string, passed to VersionInfo when the class loads.
   */
  public static final String RCS_ID="$Header: RequestSubPrintOptionsCO.java 120.1 2005/08/17 13:13:10 devuser1 ship $";
  /**
   * The static initializer registers RCS_ID under this class name with VersionInfo, and the
   * boolean keeps the call's result.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.webui.RequestSubPrintOptionsCO");


    /**
     * Layout and page setup logic for a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        // Runs the base controller setup before any child beans are created.
        super.processRequest(pageContext, webBean);
        if ((pageContext.getParameter("ProgApplicationId") != null) || (pageContext.getParameter("ProgId") != null) 
            || (pageContext.getParameter("ProgPrinter") != null))
        {
             String  progAppId, progId, progPrinter;
             progAppId = (pageContext.getParameter("ProgApplicationId") == null)?"":pageContext.getParameter("ProgApplicationId");
             progId = (pageContext.getParameter("ProgId") == null)?"":pageContext.getParameter("ProgId");
             progPrinter = (pageContext.getParameter("ProgPrinter") == null)?"":pageContext.getParameter("ProgPrinter");
             Serializable[] params =    {progAppId, progId, progPrinter};
        }
    
        ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("PrinterTableVO")).executeQuery();

        // The form is added to the region before it is filled, so the stack layout and both option
        // beans all sit inside this one form element.
        OAFormBean form = (OAFormBean)createWebBean(pageContext,"HTMLFORM",null,null);
        webBean.addIndexedChild(form);
        OASpacerBean spacer1 = (OASpacerBean)createWebBean(pageContext,"SPACER",null,null);
        // The spacer is the stack's first child, so this height puts a gap above the save-output
        // bean.
        spacer1.setHeight("5");
    
        // The stack layout keeps the spacer and the two option beans in a vertical order inside
        // the form.
        OAStackLayoutBean stackLayout = (OAStackLayoutBean)createWebBean(pageContext,"STACK_LAYOUT",null,null);    
        form.addIndexedChild(stackLayout);
        stackLayout.addIndexedChild(spacer1);
    
        // Creates the bean named Fndcpoutputsave in the context of this region and places it under
        // the spacer, above the print options.
        stackLayout.addIndexedChild(
             (OAWebBean)createWebBean(pageContext,webBean,"Fndcpoutputsave"));
        // Print options come last because they are added after the save-output bean.
        stackLayout.addIndexedChild(
             (OAWebBean)createWebBean(pageContext,webBean,"Fndcpprint"));
    }   
}
