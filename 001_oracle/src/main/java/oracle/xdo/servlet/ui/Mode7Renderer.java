/*
 * Writes a complete report viewer HTML page straight to the response writer, then returns the
 * script that seeds its layout data. render gathers rendering properties and picks the layout
 * direction from the request locale. It then writes a body pane holding the toolbar, a hidden tab
 * strip and an empty content pane. It ends with an initPage script that builds frame tabs over
 * that pane, may call run(true) and may add the default layout's format script from
 * getTemplateFormatScript. SHOW_CONTROL is set to false before the properties are handed to
 * renderToolBar.
 */
package oracle.xdo.servlet.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.cabo.share.nls.LocaleContext;
import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.HttpReportRequest;
import oracle.xdo.servlet.LayoutTemplate;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.SystemProperties;
import oracle.xdo.servlet.security.XDOPrincipal;

public class Mode7Renderer extends ReportRenderer {
  /**
   * Sets inherited flags: header, breadcrumb and session timer are off, and parameters are hidden.
   */
  public Mode7Renderer() {
    m_header = false;
    m_breadCrumb = false;
    m_sessionTimer = false;
    m_hideParameters = true;
  }
  
  @Override
  public void render(HttpServletRequest req, HttpServletResponse res, HttpReportRequest request, ReportContext ctx, ServletConfig config) throws IOException {
    // getSession() with no argument creates a session if the request has none.
    HttpSession session = req.getSession();
    XDOPrincipal user = (XDOPrincipal)GlobalUser.get();

    Properties prop = getRenderingProperties(req, session, ctx, user);

    // Passed to renderToolBar to draw the parameter area in the toolbar.
    ParameterRenderer pRenderer = new NormalViewerParameterRenderer();

    // a tab level above zero means the viewer is nested inside another tab
    String tabLevelParam = request.getParameter("_xtabLv");
    // Example: "_xtabLv=1" gives true; "0" or a negative value gives false; a non-numeric value is
    // logged and leaves false.
    boolean isInnerTab = false;
    if (tabLevelParam != null){
    	try{
    		int tabLevel = Integer.parseInt(tabLevelParam);
    		isInnerTab = tabLevel > 0;
    	}catch(NumberFormatException nfe){
    		Logger.log("tab level: "+tabLevelParam, Logger.EXCEPTION);
            Logger.log(nfe.getMessage(), Logger.EXCEPTION);
    	}
    }
    Locale locale = NLSUtils.getCurrentLocale(req);
    LocaleContext localeContext = new LocaleContext(locale);
    int direction = localeContext.getReadingDirection();
    
    // Turns a locale such as en_US into the tag form "en-US" for the html lang attribute.
    String uilang = locale.toString().replace("_", "-");

    String dir = "ltr";
    String start = "left";
    String bidi = "";
    String lightDecoBoxTopClass = "lightDecoBoxTop";
    String lightDecoBoxSideClass = "lightDecoBoxSide";
    
    // right-to-left reading direction
    if (direction == 2) {
      // The "_bidi" suffix set here is appended to the body pane class further down, giving
      // "bodyPane_bidi".
      dir = "rtl";
      start = "right";
      bidi = "_bidi";
      lightDecoBoxTopClass = "lightDecoBoxTop_bidi";
      lightDecoBoxSideClass = "lightDecoBoxSide_bidi";
    }

    // The charset must be set before getWriter() is called, or the writer will not encode as
    // UTF-8.
    res.setContentType("text/html;charset=UTF-8");
    // The context path is prefixed to every stylesheet and script URL below.
    String contextPath = prop.getProperty("CTX_PATH");
    PrintWriter out = res.getWriter();
    out.println("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">");
    out.print("<html lang=\"" + uilang + "\" dir=\"" + dir + "\"><head><title>" + SystemProperties.getProperty("PAGE_TITLE") + "</title>");

    out.print(new StringBuilder().append("<link href=\"").append(contextPath).append("/xdo/styles/blafplus-rich.css").append("\" type=\"text/css\" rel=\"stylesheet\">").toString());
    out.print(new StringBuilder().append("<link href=\"").append(contextPath).append("/xdo/styles/calendar.css").append("\" type=\"text/css\" rel=\"stylesheet\">").toString());

    String jslib = SystemProperties.getProperty("xdo-servlet-jslib-dir");

    out.print(new StringBuilder().append("<script language=\"javascript\" type=\"text/javascript\" src=\"").append(contextPath).append(jslib).append("/utils.js").append("\"></script>").toString());
    
    out.print("</head>");
    out.print("<body class=\"embeddedBody\">");

    // Layer 1 start and the renderLayer1End call below bracket the body pane and everything nested
    // in it.
    RendererFactory.getL1Renderer().renderLayer1Start(out, direction, req);

    req.setAttribute("errorheader", "false");
    
    // Example: an inner tab in a right-to-left locale gives "innerBodyPane_bidi".
    String bodyPaneClass = (isInnerTab ? "innerBodyPane" : "bodyPane")+bidi;
    
    out.print("<div class=\""+bodyPaneClass+"\">");

    prop.setProperty("SHOW_CONTROL", "false");
    
    renderToolBar(req, out, request, ctx, user, prop, direction, pRenderer);

    // Left empty and hidden; initPage's FrameTabs uses "tabs" as its container and loads frames
    // into "cpane".
    out.print("<div id=\"tabs\" style=\"display:none;\">");
    out.print("</div>");

    out.print("<div id=\"pane\" style=\"margin:0;padding:0;background-color:#FFFFFF;\">");
    out.print("<div class=\""+lightDecoBoxTopClass+"\">");
    out.print("<div id=\"lightBoxSide\" class=\""+lightDecoBoxSideClass+"\">");

    out.print("<div id=\"cpane\" style=\"padding:0;margin:0 0 0 1px;background-color:#FFFFFF;\">");
    out.print("</div>");

    out.print("</div>");
    out.print("</div>");
    out.print("</div>");
    out.print("</div>");

    RendererFactory.getL1Renderer().renderLayer1End(out);
    out.println("<form id=\"xdo:exportForm\" name=\"xdo:exportForm\" method=\"POST\" style=\"margin:0;padding:0;\"></form>");
    out.println("<script language='JavaScript' type='text/javascript'>");
    out.print("var floatMenu = null;");
    out.print("var tfn = null;");
    out.print("function initPage()");
    out.print("{");
    out.print("var start = '" + start + "';");

    // This method never writes the xdoRptForm form, yet initPage expects it when it runs and
    // forces its _xf field to 'pdf'.
    out.print("var rform = document.forms['xdoRptForm'];");
    out.print("rform._xf.value = 'pdf';");

    out.print("docTabs = new FrameTabs({containerId:\"tabs\", frameContainerId:\"cpane\", frameIdPrefix:\"xdo:docframe\", disableDelete: true, tabClickFunction: onClickLayoutTab, frameOnLoadFunction: hideProcessMessage});");
    out.print("docTabs.drawTabs();");

    out.print("XPane.setMargin(0);");
    // The pane script for "cpane" is placed between setMargin(0) and setAll() so that setAll
    // applies to it.
    CharSequence xpane = renderXpane(ctx, "cpane");
    out.print(xpane);

    out.print("XPane.setAll();");
    out.print("var reportPath = document.forms['xdoRptForm'] ? document.forms['xdoRptForm']._xdo.value : false;");
    // Example: "/Sales/Q1" stores "/Sales" in the cookie; a path whose only slash is at index 0 is
    // skipped.
    out.print("if (reportPath && reportPath.length > 0 && reportPath.lastIndexOf('/') > 0) {");
    out.print("var fpath = reportPath.substring(0, reportPath.lastIndexOf('/'));");
    out.print("writeSessionCookie('ORA_XDO_CATALOG_lastopenfolder', fpath);");
    out.print("}");
    boolean isAutoRun = "true".equals(prop.getProperty("AUTO_RUN"));
    boolean isReportComplete = "true".equals(prop.getProperty("REPORT_READY"));
    boolean isOnline = "true".equals(prop.getProperty("ONLINE"));
    boolean isXmlDefined = "true".equals(prop.getProperty("DATA_READY"));
    // Because && binds tighter than ||, run(true) is emitted when auto-run, report-ready and
    // online all hold, or when there is no default template and the page is online with data
    // ready.
    if (isAutoRun && isReportComplete && isOnline || ctx.getDefaultTemplate() == null &&
      isOnline && isXmlDefined) {
      out.print("run(true);\n");
    }

    // The layout format script is added only once the report is ready.
    if (isReportComplete) {
      out.print(getTemplateFormatScript(ctx, req, prop));
    }
    
    out.print("return false;");
    out.print("}");
    // initPage runs on window load, after the script files linked at the end of the body have
    // loaded.
    out.print("EventUtils.addListener(window, \"load\", initPage);");

    out.println("</script>");

    out.print(new StringBuilder().append("<script language=\"javascript\" type=\"text/javascript\" src=\"").append(contextPath).append("/jsconstants.jsp").append("\"></script>").toString());
    out.print(new StringBuilder().append("<script language=\"javascript\" type=\"text/javascript\" src=\"").append(contextPath).append("/jstrans.jsp").append("\"></script>").toString());
    // jsloader receives one js parameter per file; the last three paths are not prefixed with the
    // jslib directory.
    out.print(new StringBuilder().append("<script language=\"javascript\" type=\"text/javascript\" src=\"").append(contextPath).append("/jsloader.jsp").append("?js=").append(jslib).append("/ajax.js").append("&js=").append(jslib).append("/catalog.js").append("&js=").append(jslib).append("/cookies.js").append("&js=").append(jslib).append("/widget.js").append("&js=").append(jslib).append("/panes.js").append("&js=").append(jslib).append("/json2.js").append("&js=").append(jslib).append("/viewer.js").append("&js=").append(jslib).append("/chain.js").append("&js=").append(jslib).append("/dropmenu.js").append("&js=").append("/js/Base.js").append("&js=").append("/js/AJAXFactory.js").append("&js=").append("/js/calendar.js").append("\"></script>").toString());

    out.print("</body>");
    out.print("</html>");

    out.print("");
    out.print("");
    out.flush();
  }

  /**
   * Builds a script that sets layouts.selectedLayoutName and fills the page-level tfn array with
   * template name and file name pairs. Only default layouts get a format script and a file name.
   * With several defaults, the last one becomes the selected name. Example: templates A (default,
   * a.rtf) and B give tfn[0] = ['A','a.rtf'] and tfn[1] = ['B','null'], because the null file name
   * is appended as the text null. If getTemplateNames() returns null, no tfn code is written and
   * tfn keeps its null value from the page script.
   */
  protected String getTemplateFormatScript(ReportContext ctx, HttpServletRequest servletReq, Properties prop) {
    StringBuffer configJS = new StringBuffer(2048);
    String selectedTemplateName = "";
    String[] templateNames = ctx.getTemplateNames();
    String[] filenames = null;
    if (templateNames != null) {
      filenames = new String[templateNames.length];
      for (int i = 0; i < templateNames.length; i++) {
        LayoutTemplate layout = ctx.getTemplate(templateNames[i]);
        if (layout.isDefault()) {
          selectedTemplateName = templateNames[i];
          // The index i is passed so that the generated script lines up with the tfn entry written
          // for the same template.
          generateFormatScript(layout, ctx, "pdf", configJS, i, servletReq);
          filenames[i] = layout.getFileName();
        }
      }
    }
    // Stays an empty string when no template is marked as default.
    configJS.append("layouts.selectedLayoutName = '").append(escapeJSString(selectedTemplateName)).append("';");
    if (filenames != null) {
      configJS.append("tfn = new Array(").append(filenames.length).append(");");
      for (int i = 0; i < filenames.length; i++) {
        configJS.append("tfn[").append(i).append("] = new Array(2);");
        configJS.append("tfn[").append(i).append("][0]='").append(escapeJSString(templateNames[i])).append("';");
        configJS.append("tfn[").append(i).append("][1]='").append(filenames[i] == null ? null : escapeJSString(filenames[i])).append("';");
      }
    }

    return configJS.toString();
  }
}
