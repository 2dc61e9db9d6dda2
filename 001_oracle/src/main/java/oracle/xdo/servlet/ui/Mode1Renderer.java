/*
 * Renders a report page with no header, breadcrumb, session timer or visible parameters. The
 * page's form carries hidden inputs for the report path, mode, locale and each parameter, and a
 * floating action menu is built as JavaScript. The menu script builds items one after another and
 * numbers them with a running id. It records the positions of the export and send items in client
 * variables, and it writes the send item's id and state back into the caller's delivery
 * properties.
 */
package oracle.xdo.servlet.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import oracle.cabo.share.nls.LocaleContext;
import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.DocumentFormat;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.HttpReportRequest;
import oracle.xdo.servlet.ParameterDefinition;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportRequest;
import oracle.xdo.servlet.resources.catalog.CatalogObject;
import oracle.xdo.servlet.resources.catalog.Load;
import oracle.xdo.servlet.security.Privilege;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.security.SecurityUtil;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.ui.schedule.ScheduleServlet;

public class Mode1Renderer extends ReportRenderer
{
  /**
   * Turns off the header, breadcrumb, session timer and parameter area, but keeps the action menu.
   */
  public Mode1Renderer()
  {
    this.m_header = false;
    this.m_breadCrumb = false;
    this.m_hideParameters = true;
    this.m_sessionTimer = false;

    this.m_hideActionMenu = false;
  }

  @Override
  protected void addHiddenFields(PrintWriter out, ReportRequest req, ReportContext ctx, Properties inProp)
  {
    // The request value wins and inProp is the fallback; the field is written only when the value
    // is non-empty.
    String repub = req.getParameter("_xrepub");
    if (repub == null) {
      repub = inProp.getProperty("_xrepub");
    }

    if ((repub != null) && (repub.length() > 0)) {
      out.print("<input type=\"hidden\" name=\"_xrepub\" value=\"" + UIUtils.cleanXss(repub) + "\">");
    }

    out.print("<input type=\"hidden\" value=\"\" name=\"_xpf\">");
    out.print("<input type=\"hidden\" value=\"\" name=\"_xpt\">");

    // Each value embedded in an attribute first goes through UIUtils.cleanXss.
    out.print("<input type=\"hidden\" value=\"" + UIUtils.cleanXss(req.getReportAbsPath()) + "\" name=\"" + "_xdo" + "\">");

    String mode = inProp.getProperty("MODE");
    if (mode != null) {
      out.print("<input type=\"hidden\" value=\"" + UIUtils.cleanXss(mode) + "\" name=\"" + "_xmode" + "\">");
    }

    String localStr = inProp.getProperty("REPORT_LOCALE");
    if (localStr != null) {
      out.print("<input type=\"hidden\" value=\"" + UIUtils.cleanXss(localStr) + "\" name=\"" + "_xl" + "\">");
    }

    // RendererUtil writes one hidden field for each parameter definition, so parameter values are
    // posted even though the parameters are hidden.
    ParameterDefinition[] params = ctx.getParameterDefinitions();
    if (params != null)
      for (ParameterDefinition param : params)
        out.print(RendererUtil.addHiddenField(req, ctx, inProp, param));
  }

  @Override
  protected String getFloatMenuScript(HttpReportRequest req, HttpServletRequest httpReq, ReportContext ctx, XDOPrincipal principal, String startLinkId, Properties deliveryProp)
  {
    boolean isEmbedded = true;
    String jobUrl;
    String contextPath = req.getContextPath();

    boolean isXmlDefined = ctx.isXmlDefined();

    String onlineFlag = deliveryProp.getProperty("ONLINE");
    boolean isOnline = "true".equals(onlineFlag);

    String guestFlag = deliveryProp.getProperty("GUEST");
    boolean isGuest = "true".equals(guestFlag);

    // The Analyzer item is disabled unless the delivery is online and XML data is defined.
    boolean disableButton = (!isOnline) || (!isXmlDefined);

    StringBuilder sb = new StringBuilder(2048);

    LocaleContext lctx = new LocaleContext(NLSUtils.getCurrentLocale(httpReq));
    // A reading direction of 2 opens the menu to the right; any other value opens it to the left.
    String dir = lctx.getReadingDirection() == 2 ? "right" : "left";
    String setFocus = "false";

    // Each added item takes the current id, and the id is then increased, so ids are consecutive.
    // For example, with the cache refresh item present, Refresh is 1, Export 2 and Send 3; without
    // it, Export is 1.
    int menuId = 1;

    sb.append("floatMenu = new FloatMenu({startLink:'").append(startLinkId).append("', setFocus: " + setFocus + ", pdfTop: true, dir:'" + dir + "'});\n");

    CatalogObject catObj = null;
    int permission = 0;
    // A failed lookup is only logged, and catObj stays null for the permission and scheduling
    // checks below.
    try {
      catObj = GlobalContext.getCatalogService().get(req.getReportAbsPath(), Load.Basic);
    }
    catch (SecurityException e)
    {
      Logger.log(this, "path: " + req.getReportAbsPath() + "; " + e.getMessage(), Logger.EXCEPTION);

      Logger.log(this, e, Logger.EXCEPTION);
    }
    catch (IOException e) {
      Logger.log(this, "path: " + req.getReportAbsPath() + "; " + e.getMessage(), Logger.EXCEPTION);

      Logger.log(this, e, Logger.EXCEPTION);
    }

    SecurityHandler handler = SecurityHandler.getHandler();

    permission = handler.checkPermission(principal, catObj, new Privilege[0]);

    // This item is disabled only when neither the cacheDocument property is "true" nor the data is
    // cached.
    if (ctx.isCacheUserRefresh()) {
      String cacheUse = "true".equals(ctx.getProperty("cacheDocument")) ? "true" : "false";

      String dataCache = ctx.isDataCached() ? "true" : "false";

      boolean isDisabled = (!"true".equals(cacheUse)) && (!"true".equals(dataCache));

      sb.append("floatMenu.addItem('").append(menuId).append("', false, '").append(escapeJSString(NLSUtils.getString(httpReq, "REFRESH_CACHE", "Refresh Cache"))).append("', ");

      sb.append("  function(e){return run(false, true);");

      sb.append("}");
      sb.append(", false, false, true, ").append(isDisabled).append(");\n");

      menuId++;
    }

    int exportId = menuId;
    sb.append("floatMenu.addItem('").append(String.valueOf(menuId)).append("', false, '");

    sb.append(escapeJSString(NLSUtils.getString(httpReq, "EXPORT_REPORT", "Export"))).append("', false, '/resource/blafplus/object/export_ena.png', false, true);\n");

    // The client script reads the export item's id from layouts.exportItemIndex.
    sb.append("layouts.exportItemIndex=").append(exportId).append(";");

    menuId++;

    boolean canSchedule = SecurityUtil.canSchedule(principal, catObj);

    boolean canViewHistory = SecurityUtil.canAccessReportOutput(principal, permission);

    // Send needs both scheduling rights and _xbsend=1. Otherwise the script sets sendItemIndex to
    // 0 and sendDisabled to true, so the client knows there is no usable send item.
    if ((canSchedule) && ("1".equals(req.getParameter("_xbsend")))) {
      String format = req.getParameter("_xf");
      if ((format == null) || (format.length() < 1)) {
        format = ctx.getDefaultOutputFormat();
      }

      boolean isDisabled = (!isXmlDefined) || (!ScheduleServlet.isSchedulerConfigured()) || (isGuest);

      // These entries change the caller's deliveryProp, so the state is visible after this method
      // returns.
      deliveryProp.setProperty("sendOptId", Integer.toString(menuId));
      deliveryProp.put("sendOptDisabled", Boolean.toString(isDisabled));
      sb.append("layouts.sendItemIndex=").append(String.valueOf(menuId)).append(";");
      sb.append("layouts.sendDisabled=").append(Boolean.toString(isDisabled)).append(";");

      // The ANALYZE check comes after sendOptDisabled and layouts.sendDisabled are recorded. Only
      // the menu item reflects it, so an ANALYZE default leaves the recorded state enabled while
      // the item shows as disabled.
      isDisabled = (isDisabled) || (DocumentFormat.ANALYZE.getFormat().equals(format));

      // Send and Schedule both call callScheduler on the schedule servlet; only the third argument
      // differs, true here and false for Schedule.
      jobUrl = "'" + contextPath + "/servlet/schedule" + "'" + ", 'xdoRptForm', " + "true" + ", " + isEmbedded;

      sb.append("floatMenu.addItem('").append(String.valueOf(menuId)).append("', false, '");

      sb.append(escapeJSString(NLSUtils.getString(httpReq, "SEND_REPORT", "Send"))).append("', ");
      sb.append("  function(e){ return callScheduler(" + jobUrl + "); }");
      sb.append(", false, false, false, ").append(isDisabled).append(");\n");

      menuId++;
    } else {
      sb.append("layouts.sendItemIndex=").append(String.valueOf(0)).append(";");
      sb.append("layouts.sendDisabled=").append(Boolean.toString(true)).append(";");
    }

    // The scheduling items need the m_scheduler flag and _xbscheduler=1. Within that, Schedule and
    // Jobs also need scheduling rights, and Job History needs access to report output.
    if ((this.m_scheduler) && ("1".equals(req.getParameter("_xbscheduler")))) {
      boolean isDisabled = (!isXmlDefined) || (!ScheduleServlet.isSchedulerConfigured()) || (isGuest);

      if (canSchedule) {
        jobUrl = "'" + contextPath + "/servlet/schedule" + "'" + ", 'xdoRptForm', " + "false" + ", " + isEmbedded;

        sb.append("floatMenu.addItem('").append(String.valueOf(menuId)).append("', false, '");

        sb.append(escapeJSString(NLSUtils.getString(httpReq, "SCHEDULE", "Schedule"))).append("', ");
        sb.append("  function(e){ return callScheduler(" + jobUrl + "); }");
        sb.append(", '/resource/blafplus/object/scheduler_ena.png', false, false, ").append(isDisabled).append(");\n");

        menuId++;
      }
      try
      {
        // The path is URL-encoded so it can go in the query string. If encoding throws, both the
        // Jobs and Job History items are skipped and only the error is logged.
        String reportAbsPath = UIUtils.encode(req.getReportAbsPath(), "UTF-8");

        if (canSchedule) {
          jobUrl = "'" + contextPath + "/servlet/myjob?report_url=" + reportAbsPath + (isEmbedded ? "&_xmode=2" : "") + "'";

          sb.append("floatMenu.addItem('").append(menuId).append("', false, '");
          sb.append(escapeJSString(NLSUtils.getString(httpReq, "JOBS", "Jobs"))).append("', ");
          sb.append("  function(e){ self.location.href=" + jobUrl + "; return false; }");
          sb.append(", '/resource/blafplus/object/scheduler_ena.png', false, false, ").append(isDisabled).append(");\n");

          menuId++;
        }

        if (canViewHistory) {
          jobUrl = "'" + contextPath + "/servlet/viewHistory?report_url=" + reportAbsPath + (isEmbedded ? "&_xmode=2" : "") + "'";

          sb.append("floatMenu.addItem('").append(menuId).append("', false, '");
          sb.append(escapeJSString(NLSUtils.getString(httpReq, "MANAGE_JOB_HISTORY", "Job History"))).append("', ");
          sb.append("  function(e){ self.location.href=" + jobUrl + "; return false; }");
          sb.append(", '/resource/blafplus/object/history_ena.png', false, false, ").append(isDisabled).append(");\n");

          menuId++;
        }
      }
      catch (UnsupportedEncodingException e) {
        Logger.log(this, e, Logger.EXCEPTION);
      }
    }

    boolean canAnalyzeOnline = SecurityUtil.canUseOnlineAnalyzer(principal, permission);

    // Analyzer needs the permission and _xbanalyzer=1; it is disabled when the delivery is
    // offline, no XML is defined, or the user is a guest.
    if ((canAnalyzeOnline) && ("1".equals(httpReq.getParameter("_xbanalyzer")))) {
      boolean isDisabled = (disableButton) || (isGuest);

      sb.append("floatMenu.addItem('").append(menuId).append("', false, '");
      sb.append(escapeJSString(NLSUtils.getString(httpReq, "ONLINE_ANALYZER_BUTTON", "Analyzer"))).append("', ");
      sb.append("  function(e){return callServer(");

      sb.append("    '").append(contextPath).append("/crosstab.jsp").append("', false");
      sb.append("  );");
      sb.append("}");
      sb.append(", false, false, false, ").append(isDisabled).append(");\n");

      menuId++;
    }

    // On Internet Explorer the start link is set again after the menu is built.
    sb.append("if (BrowserDetect.IE) { floatMenu.setStartLink('" + startLinkId + "')}\n");

    return sb.toString();
  }
}
