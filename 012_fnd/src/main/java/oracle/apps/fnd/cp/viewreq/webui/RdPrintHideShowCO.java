/*
 * Builds the print and delivery section of a request view page on every render. A hide/show bean
 * holding the print region and five delivery subregions is placed inside a new stack layout under
 * this region. Its open or closed state is kept in the transaction value tprintHideShow, which is
 * updated when a submit comes from printHideShow. With a REQUESTID, the render events on the root
 * application module are reset. Five delivery view objects are then queried, and each that returns
 * rows fires its own render event. A form submit redirects back to the current page.
 */
package oracle.apps.fnd.cp.viewreq.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.viewreq.server.ViewDeliveryVOImpl;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHideShowBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;

public class RdPrintHideShowCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: RdPrintHideShowCO.java 120.1.12010000.5 2010/05/13 10:23:17 ggupta ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion( RCS_ID, "oracle.apps.fnd.cp.viewreq.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // The stack layout and the hide/show bean are created anew on each request and appended to the
    // region's indexed children.
    OAStackLayoutBean stackLayout = (OAStackLayoutBean)createWebBean(pageContext, "STACK_LAYOUT",null,null);
    webBean.addIndexedChild(stackLayout);
    if("printHideShow".equals(pageContext.getParameter("source")))
    {
      // The event value is kept across requests. The bean below is disclosed only when that stored
      // value equals show.
      pageContext.putTransactionValue("tprintHideShow",pageContext.getParameter("event"));
    }
    OAHideShowBean printHS = (OAHideShowBean)createWebBean( pageContext, "HIDE_SHOW_BEAN", null, null);
    // This ID is the same string that the source parameter is compared with above.
    printHS.setID("printHideShow");
  	String dest = (String)pageContext.getTransactionValue("viewReqPageURL");
    // The link target is built from the page URL saved in the viewReqPageURL transaction value.
    OAUrl destURL = new OAUrl(dest); 
    printHS.setDestination(destURL.createURL(pageContext.getRenderingContext()));  
    printHS.setDisclosed("show".equals(pageContext.getTransactionValue("tprintHideShow")));
    // Toggling submits the form rather than only following the link, so processFormRequest runs
    // for the toggle.
    printHS.setFormSubmitted(true);

    // The subregions are created by name from this region's definitions and shown in this fixed
    // order inside the hide/show bean.
    printHS.addIndexedChild(createWebBean(pageContext, webBean, "Fndcpprint"));
    printHS.addIndexedChild(createWebBean(pageContext, webBean, "Fndcpippregion"));
    printHS.addIndexedChild(createWebBean(pageContext, webBean, "Fndcpemailregion"));
    printHS.addIndexedChild(createWebBean(pageContext, webBean, "Fndcpfaxregion"));
    printHS.addIndexedChild(createWebBean(pageContext, webBean, "Fndcpftpregion"));	
    printHS.addIndexedChild(createWebBean(pageContext, webBean, "Fndcpsftpregion"));
    stackLayout.addIndexedChild(printHS);
    
    String requestId = pageContext.getParameter("REQUESTID");
    // Render events go to the root application module, while the delivery view objects are looked
    // up in the region's own module.
    OAApplicationModule am = pageContext.getRootApplicationModule();
    ViewDeliveryVOImpl delIPPPrintVO = (ViewDeliveryVOImpl)pageContext.getApplicationModule(webBean).findViewObject("ViewDeliveryVO1");
    ViewDeliveryVOImpl delEmailVO = (ViewDeliveryVOImpl)pageContext.getApplicationModule(webBean).findViewObject("ViewDeliveryVO2");
    ViewDeliveryVOImpl delFaxVO = (ViewDeliveryVOImpl)pageContext.getApplicationModule(webBean).findViewObject("ViewDeliveryVO3");
    ViewDeliveryVOImpl delFtpVO = (ViewDeliveryVOImpl)pageContext.getApplicationModule(webBean).findViewObject("ViewDeliveryVO4");
    ViewDeliveryVOImpl delSFtpVO = (ViewDeliveryVOImpl)pageContext.getApplicationModule(webBean).findViewObject("ViewDeliveryVO5");
    // Without a REQUESTID, no delivery query runs and the render events are not reset.
    if(requestId!=null){
        // Render each delivery region only when the request has deliveries of that type
        am.invokeMethod("resetDeliveryRenderEvent");
        Serializable params[]={"Y"};
        // Each view object is queried with the request id and its own one-letter type. All five
        // calls use the same {requestId, type} String pattern.
        Serializable ippParams[]={requestId, "P"};
        Class ippParamTypes[]={String.class, String.class};
        delIPPPrintVO.invokeMethod("initQuery", ippParams, ippParamTypes);
        // A count of zero leaves that type's render event as the reset left it.
        if(delIPPPrintVO.getFetchedRowCount()>0){
            am.invokeMethod("handleIPPRenderEvent", params);
        }
        Serializable emailParams[]={requestId, "E"};
        Class emailParamTypes[]={String.class, String.class};
        delEmailVO.invokeMethod("initQuery", emailParams, emailParamTypes);
        if(delEmailVO.getFetchedRowCount()>0){
            am.invokeMethod("handleEmailRenderEvent", params);
        }    
        Serializable faxParams[]={requestId, "F"};
        Class faxParamTypes[]={String.class, String.class};
        delFaxVO.invokeMethod("initQuery", faxParams, faxParamTypes);
        if(delFaxVO.getFetchedRowCount()>0){
            am.invokeMethod("handleFaxRenderEvent", params);
        }
        Serializable ftpParams[]={requestId, "T"};
        Class ftpParamTypes[]={String.class, String.class};
        delFtpVO.invokeMethod("initQuery", ftpParams, ftpParamTypes);
        if(delFtpVO.getFetchedRowCount()>0){
            am.invokeMethod("handleFtpRenderEvent", params);
        }
        Serializable sftpParams[]={requestId, "S"};
        Class sftpParamTypes[]={String.class, String.class};
        delSFtpVO.invokeMethod("initQuery", sftpParams, sftpParamTypes);
        if(delSFtpVO.getFetchedRowCount()>0){
            am.invokeMethod("handleSFtpRenderEvent", params);
        }
    }
  }
            

  /**
   * Procedure for handling events on a region for a form submission
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Every form submit ends in a redirect to the current URL, so the page is rebuilt by
    // processRequest using the stored tprintHideShow value.
    super.processFormRequest(pageContext, webBean);
    //assign redirect url
    pageContext.setRedirectURL(pageContext.getCurrentUrlForRedirect(),true,"Y");
  }

}
