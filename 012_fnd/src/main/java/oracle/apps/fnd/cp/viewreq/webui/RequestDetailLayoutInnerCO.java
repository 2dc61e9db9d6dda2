/*
 * Lists a request's layout details in a table layout: template name, language name and format,
 * each followed by a spacer row. For phase C with a status code found in a fixed letter set, an
 * XML output region is also added directly to the parent bean. On post, an xmlOutput event calls
 * the application module's getOutputURLXML with the REQUESTID, reads the XMLOutputURL transaction
 * value and redirects the browser there.
 */
package oracle.apps.fnd.cp.viewreq.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerRowBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.jbo.Row;

public class RequestDetailLayoutInnerCO
  extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: RequestDetailLayoutInnerCO.java 120.2 2006/04/18 12:26:06 developer3 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  
  public void processRequest(OAPageContext pageContext, OAWebBean webBean){
  
    super.processRequest(pageContext, webBean);
    OATableLayoutBean webBeanLayout = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT", null, null);
                
                
              // The table is attached to the parent before it is filled; the rows added afterwards
              // still render inside it.
              webBean.addIndexedChild(webBeanLayout);
              
              //Add spacing to perspective
              OASpacerRowBean vSpacerRow = (OASpacerRowBean)this.createWebBean(pageContext, "SPACER_ROW",null,null);                                                         

              // Only the first RequestDetailsVO row is read, and its phase and status decide
              // whether the XML output entry appears.
              Row rw = (Row)((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("RequestDetailsVO")).first();
              String phaseCode = (String)rw.getAttribute("PhaseCode");
              String statusCode = (String)rw.getAttribute("StatusCode");
              
              webBeanLayout.addIndexedChild(this.createWebBean(pageContext, webBean, "Fndcpreqlayouttemplname"));
              webBeanLayout.addIndexedChild(vSpacerRow);

              webBeanLayout.addIndexedChild(this.createWebBean(pageContext, webBean, "Fndcpreqlayoutlangname"));
              webBeanLayout.addIndexedChild(vSpacerRow);

              webBeanLayout.addIndexedChild(this.createWebBean(pageContext, webBean, "Fndcpreqlayoutformat"));
              webBeanLayout.addIndexedChild(vSpacerRow);

              // The status test checks whether statusCode occurs in the letter string, e.g. C or W
              // match while X does not.
              if ((phaseCode.equals("C"))&&((("RIZCWBPQA").indexOf(statusCode))>=0)) 
              {
                // Unlike the rows above, the XML output region and its spacer go straight into
                // webBean, after the table rather than inside it.
                webBean.addIndexedChild(this.createWebBean(pageContext, webBean, "Fndcpreqxmloutput"));
                webBean.addIndexedChild(vSpacerRow); 
              }
  }
  
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
              
    super.processFormRequest(pageContext, webBean);

    String event = pageContext.getParameter("event");
    String requestId = pageContext.getParameter("REQUESTID");
    
    // equalsIgnoreCase also accepts variants such as XMLOUTPUT, and a null event matches nothing.
    if ("xmlOutput".equalsIgnoreCase(event)){
      Serializable parameters[] = {requestId};
      pageContext.getApplicationModule(webBean).invokeMethod("getOutputURLXML",parameters);
      // The URL is taken from the XMLOutputURL transaction value after getOutputURLXML runs, so
      // that value must be set by then.
      String outputURL = (String)(pageContext.getTransactionValue("XMLOutputURL"));
      try { 
        // Redirect failures are ignored
        pageContext.sendRedirect(outputURL);
      } catch (Exception e) { }
    }          
  }
              
}
