/*
 * Builds a diagnostics menu region and routes its submission to other pages. processRequest
 * readies partial page rendering through the application module, lays out the Diagnostic,
 * aflog_level, aflog_module and Go items one per row of a full-width field table, then sets a
 * fetch size on the log viewer view object. processFormRequest reads the first character of the
 * submitted Diagnostic value as a digit and picks an action. 0 opens monitoring or the log viewer,
 * 1 opens the trace page, 2 handles a partial refresh or reports the logging level, and 3 forwards
 * to a module pool menu.
 */
package oracle.apps.fnd.oalogviewer.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFieldTableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;

/**
 * Contains controller code for table layout
 * @see oracle.apps.fnd.framework.webui.OAControllerImpl
 */

public class FndDiagnosticsContentCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: FndDiagnosticsContentCO.java 120.1 2005/06/22 09:22:52 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oalogviewer.webui");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext The page context
   * @param webBean The web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    // initializePPR runs before any rows are built, so the application module is prepared for
    // partial page rendering on every render of the region.
    am.invokeMethod("initializePPR");

    // One field table holds every row, and rows appear in the order of the setupRow calls below.
    OAFieldTableLayoutBean fldTblLayout = (OAFieldTableLayoutBean)createWebBean(pageContext, "FIELD_TABLE_LAYOUT");

    fldTblLayout.setWidth("100%");
    webBean.addIndexedChild(fldTblLayout);

    setupRow(pageContext, webBean, fldTblLayout, "Diagnostic", "center");
    setupRow(pageContext, webBean, fldTblLayout, "aflog_level", "center");
    setupRow(pageContext, webBean, fldTblLayout, "aflog_module","center");
    setupRow(pageContext, webBean, fldTblLayout, "Go", "end");
     pageContext.getApplicationModule(webBean).
                 invokeMethod("setMaxFetchSizeOnOALogViewerVO");

  }

  /**
   * Adds one row with one top-aligned cell and places in it the item named name, created from this
   * region's declared children. Diagnostic and aflog_level start at "0", so the menu first shows
   * option 0. aflog_module gets no default.
   */
  private void setupRow(OAPageContext pageContext, OAWebBean webBean, OAFieldTableLayoutBean fldTblLayout,  String name, String hAlign)
   {
     OARowLayoutBean rowLayoutBean =(OARowLayoutBean) createWebBean(pageContext, "ROW_LAYOUT");
     fldTblLayout.addRowLayout(rowLayoutBean);

     OACellFormatBean cellFormatBean = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
     cellFormatBean.setVAlign("top");
     cellFormatBean.setHAlign(hAlign);
     rowLayoutBean.addCellFormat(cellFormatBean);

     OAWebBean child = createWebBean(pageContext, webBean, name);

     if("Diagnostic".equals(name))
       child.setAttributeValue(DEFAULT_VALUE, "0");

     if("aflog_level".equals(name))
       child.setAttributeValue(DEFAULT_VALUE, "0");

     cellFormatBean.addIndexedChild(child);
   }


  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext The page context
   * @param webBean The web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // A partial refresh sends "pprEvent". Any other or absent value is treated as a full
    // submission.
    String event = pageContext.getParameter("event");
    String menu = pageContext.getParameter("Diagnostic");

    // Without a Diagnostic value there is nothing to route, so the framework's handling stands
    // alone.
    if(null == menu)
    {
        return;
    }

    if(event == null)
    event = "";

    // Only the first character counts, so "2x" acts as 2. Character.digit gives -1 for a
    // non-digit, which falls to default and does nothing.
    switch(Character.digit(menu.charAt(0), 10))
    {
    case 0:
        // On a partial refresh the menu change only re-initializes PPR on the root module.
        // Otherwise the user is sent away.
        if(!"pprEvent".equals(event)) {

        //  Launch the OA Monitoring pages if available, else the log viewer page
              String url = (String) pageContext.getRootApplicationModule().
                           invokeMethod("getOAMUrl");
              // A null from getOAMUrl means no monitoring URL is available, so the log viewer page
              // OALOGVIEWER_PAGE is used instead.
              boolean callOAM = (url != null);
              url = (callOAM)?url:pageContext.getApplicationJSP() + "?akRegionCode=OALOGVIEWER_PAGE" +
                        "&akRegionApplicationId=0";
            // An OAIG request parameter is carried over. For example, OAIG=X appends "&OAIG=X".
            if(pageContext.getParameter("OAIG") != null)
            {
                StringBuffer globalFunctionParameter = new StringBuffer();
                globalFunctionParameter.append("&").append("OAIG")
                     .append("=").append(pageContext.getParameter("OAIG"));
                url += globalFunctionParameter.toString();
            }


         // The monitoring URL is run as a function URL, while the log viewer URL is a plain
         // redirect.
         if (callOAM)
            pageContext.runFunctionURLRedirect(url);
         else
            pageContext.setRedirectURL(url, true);
            }
         else
         {
           pageContext.getRootApplicationModule().invokeMethod("initializePPR");
         }
        break;

    case 1:
        if(!"pprEvent".equals(event))
        {
            if(pageContext.getParameter("OAIG") != null)
            {
                StringBuffer url = new StringBuffer();
                url.append(pageContext.getApplicationJSP()).append("?akRegionCode=FND_SETTRACE_PAGE&akRegionApplicationId=0&");
                url.append("OAIG").append("=").append(pageContext.getParameter("OAIG"));
                pageContext.setRedirectURL(url.toString(), true);
            }
            else
            {
                pageContext.setRedirectURL(pageContext.getApplicationJSP() +    "?akRegionCode=FND_SETTRACE_PAGE" +"&akRegionApplicationId=0", true);
            }
        }else
        {
         pageContext.getRootApplicationModule().invokeMethod("initializePPR");
        }
        break;

    case 2:
        // Option 2 stays on the page. A partial refresh goes to handlePPREvent, and a full submit
        // only shows a message.
        if("pprEvent".equals(event))
        {
            Serializable[] parameters = {
                "pprEvent"
            };
            pageContext.getRootApplicationModule().invokeMethod("handlePPREvent", parameters);
        } else
        {
           // Tell the user whether screen logging is disabled or enabled
           String mAflogLevel = pageContext.getParameter("aflog_level");
            // Level "0" shows the disabled message, and any other non-empty level shows the
            // enabled message. A null or empty level shows none.
            if("0".equals(mAflogLevel))
            {
               pageContext.putDialogMessage(new OAException("FND",
               "FND_SCREEN_LOGGING_DISABLED",
                null, (byte) 2, null));
            }
            else if ((mAflogLevel != null) && !("".equals(mAflogLevel)))
            {
                pageContext.putDialogMessage(new OAException("FND",
                "FND_SCREEN_LOGGING_ENABLED",
                  null, (byte) 2, null));
            }
         }
        break;

    case 3:
        // Forwards to the APP_MOD_JSERV_PROCS function under FWK_APP_MOD_POOL_MENU, whatever the
        // event.
        pageContext.setForwardURL("APP_MOD_JSERV_PROCS", (byte) 4,     "FWK_APP_MOD_POOL_MENU", null, false, "N", (byte) 99);
        break;

    default:
        break;
    }
  }
}
