/*
 * Builds the JavaScript that fills the report viewer's floating action menu for embedded use. It
 * loads the report's catalog entry and permission bits, then appends `addItem` calls in a fixed
 * order: an optional Refresh Cache item, Export, Send (or Send plus Return when republishing), the
 * schedule group, and Analyzer. A running `menuIndex` gives each item a consecutive id starting at
 * 1. It also records item indexes in the `layouts` JavaScript object, and it writes the send
 * item's id and disabled state into the caller's `Properties`. The result is returned as one
 * string for the caller to embed in a script.
 */
package oracle.xdo.servlet.ui;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import oracle.cabo.share.nls.LocaleContext;
import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.DocumentFormat;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.HttpReportRequest;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.resources.catalog.CatalogObject;
import oracle.xdo.servlet.resources.catalog.Load;
import oracle.xdo.servlet.security.Privilege;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.security.SecurityUtil;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.ui.schedule.ScheduleServlet;

public class Mode6Renderer extends Mode2Renderer
{
 
  protected String getFloatMenuScript(HttpReportRequest request, 
    HttpServletRequest servletReq, ReportContext ctx, 
    XDOPrincipal currentUser, String floatMenuId, Properties prop){      
    // The republish flag is set here as well as read. When it is true, the Return item is added
    // and the schedule and Analyzer groups are left out.
    final String republishId = request.getParameter("_xrepub");
    m_republish = (republishId != null && republishId.length() > 0);
    String contextPath=request.getContextPath();
    boolean isDataReady = ctx.isXmlDefined();
    boolean isOnline = "true".equals(prop.getProperty("ONLINE"));
    boolean isGuest = "true".equals(prop.getProperty("GUEST"));
    // Used only by the Analyzer item.
    boolean disableButton = (!isOnline || !isDataReady);
    // Always true. It is passed to every `callScheduler` call and appends `&_xmode=2` to the Jobs
    // and Job History links.
    boolean isEmbedded = true;

    // display the float menu
    StringBuilder builder = new StringBuilder(2048);
    LocaleContext localeContext = new LocaleContext(NLSUtils.getCurrentLocale(servletReq));
    // 2 = right-to-left reading direction
    String floatMenuDir = localeContext.getReadingDirection()==2?"right":"left";
    String setFocus = "false";
    int menuIndex = 1;
    builder.append("floatMenu = new FloatMenu({startLink:'").append(floatMenuId)
         .append("', setFocus: " + setFocus + ", pdfTop: true, dir:'"+floatMenuDir+"'});\n");

    CatalogObject catalogObject = null;
    // If the lookup fails, the error is logged and `catalogObject` stays null. That null is still
    // passed to the permission and scheduling checks below.
    try{
       catalogObject = GlobalContext.getCatalogService().get(request.getReportAbsPath(), Load.Basic);
    }catch(SecurityException se){
       Logger.log(this,"path: " + request.getReportAbsPath() + "; " + se.getMessage(), Logger.EXCEPTION);
       Logger.log(this,se, Logger.EXCEPTION);
    }catch(IOException ie){
       Logger.log(this,"path: " + request.getReportAbsPath() + "; " + ie.getMessage(), Logger.EXCEPTION);
       Logger.log(this,ie, Logger.EXCEPTION);
    }
    SecurityHandler sh = SecurityHandler.getHandler();
    // An empty privilege list is passed. The returned permission bits are reused for both the job
    // history check and the analyzer check.
    Privilege[] floatMenuPrivileges = {};
    int permissions = sh.checkPermission(currentUser, catalogObject, floatMenuPrivileges);
    if (ctx.isCacheUserRefresh()){
          // Refresh Cache is disabled only when the `cacheDocument` property is not "true" and the
          // data is not cached. When the item is present it takes id 1, which moves Export to 2.
          boolean cacheDoc = "true".equals(ctx.getProperty("cacheDocument"));
          boolean isDisabled = !cacheDoc && !ctx.isDataCached();
          builder.append("floatMenu.addItem('").append(menuIndex).append("', false, '");
          builder.append(escapeJSString(NLSUtils.getString(servletReq, "REFRESH_CACHE", "Refresh Cache"))).append("', ");
          builder.append("  function(e){return run(false, true);");
          builder.append("}");
          builder.append(", false, false, true, ").append(isDisabled).append(");\n");
          menuIndex++;
    }//if (ctx.isCacheUserRefresh())
    //----Export Part----------------------------------------------------//
    final int exportIndex = menuIndex;
    builder.append("floatMenu.addItem('").append(menuIndex).append("', false, '");
    builder.append(escapeJSString(NLSUtils.getString(servletReq, "EXPORT_REPORT", "Export")));
    builder.append("', false, '/resource/blafplus/object/export_ena.png', false, true);\n");
    builder.append("layouts.exportItemIndex=").append(exportIndex).append(";");//used in some javascript
    
    menuIndex++;
    //----Send Part------------------------------------------------------//
    boolean canSchedule = SecurityUtil.canSchedule( currentUser, catalogObject);
    boolean canViewHistory = SecurityUtil.canAccessReportOutput(  currentUser, permissions);
    // Send needs both schedule rights and `_xbsend` equal to "1".
    if (canSchedule && "1".equals(request.getParameter("_xbsend"))) {
        String selectedViewFormat =  request.getParameter("_xf");
        // A missing or empty `_xf` falls back to the report's default output format.
        selectedViewFormat = (selectedViewFormat== null || selectedViewFormat.length() <1)?ctx.getDefaultOutputFormat(): selectedViewFormat;
        boolean isDisabled = !isDataReady || !ScheduleServlet.isSchedulerConfigured() || isGuest;
        // The properties record the disabled state before the analyze-format check below. As a
        // result, `sendOptDisabled` can be false while the menu item itself is disabled.
        prop.setProperty("sendOptId", Integer.toString(menuIndex));
        prop.put("sendOptDisabled", Boolean.toString(isDisabled));
        builder.append("layouts.sendItemIndex=").append(menuIndex).append(";");//used in some javascript
        builder.append("layouts.sendDisabled=").append(Boolean.toString(isDisabled)).append(";");//used in some javascript

        isDisabled =  isDisabled || DocumentFormat.ANALYZE.getFormat().equals(selectedViewFormat);
        builder.append("floatMenu.addItem('").append(menuIndex).append("', false, '");
        builder.append(escapeJSString(NLSUtils.getString(servletReq, "SEND_REPORT", "Send")));
        builder.append("', ");
        // Republish adds two items. Send takes `menuIndex` and is closed here. Return takes
        // `menuIndex + 1`, and its `addItem` call is left open so the shared tail below closes it.
        // For example, Send at 2 gives Return at 3, and the next item gets 4.
        if (m_republish) {
            builder.append("  function(e){");
            String sendReturnLocation = getReturnLocation(request, servletReq);
            // When a return location exists, it is copied into the page's `_return` field before
            // the republish call is made.
            if (sendReturnLocation != null && sendReturnLocation.length() > 0) {
                builder.append(" var _return = document.getElementById('_return'); ")
                       .append(" if (_return) _return.value = '").append(escapeJSString(sendReturnLocation)).append("'; ");
            }
            builder.append(" return callScheduler('" + contextPath + "/schedule/republish.jsp',")
                   .append(" 'xdoRptForm', false, ").append(isEmbedded)
                   .append("); }").append(", false, false, false, ").append(isDisabled).append(");\n");
            builder.append("floatMenu.addItem('").append(menuIndex + 1).append("', false, '");
            builder.append(escapeJSString(NLSUtils.getString(servletReq, "SEND_RETURN", "Return")));
            builder.append("', ");
            builder.append("  function(e){ ").append(getRepublishReturn(request, servletReq)).append(" }");
            menuIndex++;
        }
        else {
          builder.append("  function(e){ return callScheduler('" + contextPath + "/servlet/schedule',");
          builder.append(" 'xdoRptForm', true, ").append(isEmbedded).append("); }");
        }
        builder.append(", false, false, false, ").append(isDisabled).append(");\n");
        menuIndex++;
      }
      else
      {
          // With no Send item, client script sees index 0 and a disabled send.
          builder.append("layouts.sendItemIndex=0;");//used in some javascript
          builder.append("layouts.sendDisabled=true;");//used in some javascript
      }
    //----Schedule Part--------------------------------------------------//
    if (!m_republish && m_scheduler &&
        "1".equals(request.getParameter("_xbscheduler"))) {
        boolean isDisabled = !isDataReady || !ScheduleServlet.isSchedulerConfigured() || isGuest;
        if( canSchedule) {
            builder.append("floatMenu.addItem('").append(menuIndex).append("', false, '");
            builder.append(escapeJSString(NLSUtils.getString(servletReq, "SCHEDULE", "Schedule"))).append("', ");
            builder.append("  function(e){ return callScheduler('" + contextPath + "/servlet/schedule',");
            builder.append(" 'xdoRptForm', false, ").append(isEmbedded).append("); }");
            builder.append(", '/resource/blafplus/object/scheduler_ena.png', false, false, ").append(isDisabled).append(");\n");
            menuIndex++;
        }

        try {
            // The path is encoded once for both link URLs. If encoding fails, the Jobs, Job
            // History and Republish from History items are skipped, but a Schedule item already
            // added stays.
            final String reportAbsPath = UIUtils.encode( request.getReportAbsPath(), "UTF-8" );
            if( canSchedule) {
                builder.append("floatMenu.addItem('").append(menuIndex).append("', false, '");
                builder.append(escapeJSString(NLSUtils.getString(servletReq, "JOBS", "Jobs"))).append("', ");
                builder.append("  function(e){ self.location.href='").append(contextPath);
                builder.append("/servlet/myjob?report_url=").append(reportAbsPath);
                builder.append(isEmbedded?"&_xmode=2":"");
                builder.append("'; return false; }");
                builder.append(", '/resource/blafplus/object/scheduler_ena.png', false, false, ").append(isDisabled).append(");\n");
                menuIndex++;
            }

            // Job History depends on the output-access permission bits, not on schedule rights.
            if( canViewHistory) {
                builder.append("floatMenu.addItem('").append(menuIndex).append("', false, '");
                builder.append(escapeJSString(NLSUtils.getString(servletReq, "MANAGE_JOB_HISTORY",
                                                                 "Job History"))).append("', ");
                builder.append("  function(e){ self.location.href='").append(contextPath);
                builder.append("/servlet/viewHistory?report_url=").append(reportAbsPath);
                builder.append(isEmbedded?"&_xmode=2":"");
                builder.append("'; return false; }");
                builder.append(", '/resource/blafplus/object/history_ena.png', false, false, ").append(isDisabled).append(");\n");
                menuIndex++;
            }

            if( canSchedule) {
                builder.append("floatMenu.addItem('").append(menuIndex).append("', false, '");
                builder.append(escapeJSString(NLSUtils.getString(servletReq, "REPORT_REPUBLISH_FROM_HISTORY",
                                                                 "Republish from History"))).append("', ");
                builder.append(" function(e){return loadHistory();}");
                builder.append(", false, false, false, ").append(isDisabled).append(");\n");
                menuIndex++;
            }
        } catch( UnsupportedEncodingException e ) {
            Logger.log( this, e, Logger.EXCEPTION );
        } // catch
    }
    //----Analyzer Part--------------------------------------------------//
    boolean canAnalyzeOnline = SecurityUtil.canUseOnlineAnalyzer(currentUser, permissions);
    // Unlike Send and Schedule, this reads `_xbanalyzer` from the servlet request.
    if(!m_republish && canAnalyzeOnline && "1".equals(servletReq.getParameter("_xbanalyzer"))) {

        // Analyzer is disabled when offline, when the data is not ready, or for a guest.
        boolean isDisabled = disableButton || isGuest;

        builder.append("floatMenu.addItem('").append(menuIndex).append("', false, '");
        builder.append(escapeJSString(NLSUtils.getString(servletReq, "ONLINE_ANALYZER_BUTTON", "Analyzer")));
        builder.append("', ");
        builder.append("  function(e){return callServer(");
        // The second argument passed to `callServer` is false.
        builder.append( "    '").append(contextPath).append("/crosstab.jsp', false");
        builder.append(  "  );");
        builder.append("}");
        builder.append(", false, false, false, ").append(isDisabled).append(");\n");
        menuIndex++;
    }

    // specify the 'starting' menu entry for IE
    builder.append("if (BrowserDetect.IE) { floatMenu.setStartLink('"+floatMenuId+"')}\n");
    return builder.toString();
  }

}
