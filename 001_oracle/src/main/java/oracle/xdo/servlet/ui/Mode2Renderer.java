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
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.HttpReportRequest;
import oracle.xdo.servlet.LayoutTemplate;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.SystemProperties;
import oracle.xdo.servlet.security.XDOPrincipal;

/**
 * Renderer for Mode2
 * Header is not visible in mode2.
 */
public class Mode2Renderer extends ReportRenderer
{
  /**
   * Header, breadcrumb and session timer start hidden here, before render runs, so this embedded
   * view draws none of them.
   */
  public Mode2Renderer()
  {
    // hide header by default.
    m_header = false;

    // hide breadCrumb by default.
    m_breadCrumb = false;

    // hide session timer by default.
    m_sessionTimer = false;
  }

  /**
   * Render report as embedded mode.
   * @param  req HttpServletRequest
   * @param  res HttpServletResponse
   * @param  request XDO Request
   * @param  ctx report context
   * @param  config Servlet Config
   */
  @Override
  public void render(HttpServletRequest  req,
                     HttpServletResponse res,
                     HttpReportRequest   request,
                     ReportContext       ctx,
                     ServletConfig       config) throws IOException
  {

    int paramLocation = RendererUtil.getParamLocation(ctx);
    ParameterRenderer pRenderer = RendererUtil.getParameterRenderer(paramLocation);

    String republishId = request.getParameter("_xrepub");
    // Republish is on only for a non-empty _xrepub; an empty value counts the same as an absent
    // one.
    m_republish = (republishId != null && republishId.length()>0);

    HttpSession session = req.getSession();
    XDOPrincipal user = (XDOPrincipal) GlobalUser.get();

    // some properties we need for rendering
    Properties prop = getRenderingProperties(req, session, ctx, user);

    String selectedTemplateName = getSelectedTemplateName(request, ctx);
    String selectedViewFormat = getSelectedViewFormat(request, ctx, selectedTemplateName);

    // detect the scenario when we render inner BIP tab UI
    // hence we need to suppress some padding or frame borders
    // so here we need to find out dynamically whether we are in this case
    boolean isInnerTab = isInnerTab(request);

    // retrieve locale and reading direction
    // in order to set up proper direction in HTML/BODY
    Locale locale = NLSUtils.getCurrentLocale(req);
    LocaleContext localeContext = new LocaleContext(locale);
    // A reading direction of 2 switches every direction-dependent value below to its right-to-left
    // form.
    int direction = localeContext.getReadingDirection();
    // extract language and country and format as UILANG
    // which is used in HTML/@lang
    final String uilang = locale.toString().replace("_", "-");
    // define below variable as per reading direction
    String dir = "ltr";
    String start = "left";
    String bidi = "";
    String lightDecoBoxTopClass = "lightDecoBoxTop";
    String lightDecoBoxSideClass = "lightDecoBoxSide";

    // UI in right-to-left reading direction
    // needs to adjust images and CSS selector
    if (direction == 2) {
      // Right-to-left appends "_bidi" to the CSS class names, so "lightDecoBoxTop" becomes
      // "lightDecoBoxTop_bidi", and the script start side becomes "right".
      dir = "rtl";
      start = "right";
      bidi = "_bidi";
      lightDecoBoxTopClass += "_bidi";
      lightDecoBoxSideClass += "_bidi";
    }

    // The content type must be set before getWriter(), or the writer will not use the UTF-8
    // charset.
    res.setContentType("text/html;charset=UTF-8");

    String contextPath = prop.getProperty("CTX_PATH"); // files location in app container

    PrintWriter out = res.getWriter();
    out.println("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">");
    // uilang turns a locale such as en_US into "en-US" for the lang attribute.
    out.print("<html lang=\""+uilang+"\" dir=\"" + dir + "\"><head><title>" + SystemProperties.getProperty("PAGE_TITLE") + "</title>");
    out.print("<link href=\"" + contextPath + "/xdo/styles/blafplus-rich.css" + "\" type=\"text/css\" rel=\"stylesheet\">");
    out.print("<link href=\"" + contextPath + "/xdo/styles/calendar.css" + "\" type=\"text/css\" rel=\"stylesheet\">");

    String jslib = SystemProperties.getProperty("xdo-servlet-jslib-dir");
    // jslib is a path under contextPath and is reused for every script passed to jsloader.jsp at
    // the end of the page.
    out.print("<script language=\"javascript\" type=\"text/javascript\" src=\"" + contextPath + jslib + "/utils.js" + "\"></script>");
    out.print("</head>");

    // render body start
    out.print("<body class=\"embeddedBody\">");

    // Layer-1 start and end must stay paired around the body pane.
    RendererFactory.getL1Renderer().renderLayer1Start(out, direction, req);

    // set a request attribute so that we know if the authorization is necessary
    req.setAttribute("errorheader", "false");

    // An inner tab uses innerBodyPane to drop padding and borders; the bidi suffix gives, for
    // example, "innerBodyPane_bidi".
    String bodyPaneClass = isInnerTab ? "innerBodyPane" : "bodyPane";
    bodyPaneClass += bidi;
    out.print("<div class=\"" + bodyPaneClass + "\">");

    // render tool bar (includes format menu, run button, export link)
    renderToolBar(req, out, request, ctx, user, prop, direction, pRenderer);

    // The ids "tabs" and "cpane" must match containerId and frameContainerId in the FrameTabs
    // script, and "cpane" is also passed to renderXpane.
    out.print("<div id=\"tabs\">");
    out.print("</div>");

    // place holder for document view as collection of tabs
    addDocTabsUiObjectContent(out, req, request, ctx, user, prop);

    out.print("<div id=\"pane\" style=\"margin:0;padding:0;background-color:#FFFFFF;\">");
    out.print("<div class=\"" + lightDecoBoxTopClass + "\">");
    out.print("<div id=\"lightBoxSide\" class=\"" + lightDecoBoxSideClass + "\">");
    out.print("<div id=\"cpane\" style=\"padding:0;margin:0 0 0 1px;background-color:#FFFFFF;\">");
    // These four closing tags close cpane, lightBoxSide, the top deco box and pane, innermost
    // first.
    out.print("</div>");
    out.print("</div>");
    out.print("</div>");
    out.print("</div>");

    // Closes the bodyPane div opened before the tool bar.
    out.print("</div>");

    RendererFactory.getL1Renderer().renderLayer1End(out);

    // place holder for export form, which is used to
    // submit content of document tab (including non-BIP tabs)
    // to server for proper handling
    out.println("<form id=\"xdo:exportForm\" name=\"xdo:exportForm\" method=\"POST\" style=\"margin:0;padding:0;\"></form>");

    // initPage runs only on window load, so the xdoRptForm lookups inside it find the form written
    // earlier in the page.
    out.println("<script language='JavaScript' type='text/javascript'>");

    out.print("var floatMenu;");

    out.print("var tfn;");

    // Register function on window load
    out.print("function initPage()");
    out.print("{");
    out.print("var start = '" + start + "';");
    out.print("var rform = document.forms['xdoRptForm'];");

    // Left empty, so FrameTabs gets no frame height setting.
    String frameHeightStatement = "";

    // create document-tabs object
    // in order to create UI for layer 3
    // with frames as tab content
    out.print("docTabs = new FrameTabs({" +
              "containerId:\"tabs\", " +
              "frameContainerId:\"cpane\", " +
              "frameIdPrefix:\"xdo:docframe\", " +
              "disableDelete: true, " +  // no close tab
              frameHeightStatement + // nothing here
              "tabClickFunction: onClickLayoutTab, " +
              "frameOnLoadFunction: hideProcessMessage" +
              "});");

    addDocTabsUiObject(out, ctx, "docTabs");

    String [] templateNames = ctx.getTemplateNames();
    // extract index of default template
    // and add available templates as tabs
    int tabIndex = 0;
    int selectedTabIndex = 0;
    // With no template names, no tabs are added and tab 0 is selected.
    if(templateNames != null && templateNames.length > 0 )
    {
      for(String templateName: templateNames) // add tabs JS
      {
        // set index of default template
        if (templateName.equals(selectedTemplateName)) {
          // tabIndex counts only the templates added as tabs so far, so selectedTabIndex is a
          // position among the tabs.
          selectedTabIndex = tabIndex;
        }

        // only template which is visible &
        // whose property of "Tab Display" is toggled on
        // will appear as tab in document tabs structure
        LayoutTemplate template_ = ctx.getTemplate(templateName);
        if (template_.isVisible() && template_.isTabDisplay()) {
          // must escape single quote to avoid JS error
          String tabName = templateName.replaceAll("\'", "%27");

          // The quote is already replaced with %27, so a name like "Q1's" becomes 'Q1%27s' inside
          // the JS string literal.
          out.print("docTabs.addTab('" + tabName + "');");
          ++tabIndex;
        }
      }
    }

    // The selection is set before drawTabs() so the first drawing shows it.
    out.print("docTabs.selectTab(" + selectedTabIndex + ");");
    out.print("docTabs.drawTabs();");

    // adjust pane to default place
    out.print("XPane.setMargin(0);");

     // specify layout pane definition
     CharSequence panesDefinition = renderXpane(ctx, "cpane");

     // The pane definition must be written before XPane.setAll().
     out.println(panesDefinition);

    // setup pane after specifying pane parts
    out.print("XPane.setAll();");

    // set last open folder cookie from the report path
    out.print("var reportPath = document.forms['xdoRptForm'] ? document.forms['xdoRptForm']._xdo.value : false;");
    // A slash is required after the first character, so "/Sales/Q1" stores "/Sales" while "/Q1"
    // stores no cookie.
    out.print("if (reportPath && reportPath.length > 0 && reportPath.lastIndexOf('/') > 0) {");
    out.print("var fpath = reportPath.substring(0, reportPath.lastIndexOf('/'));");
    out.print("writeSessionCookie('ORA_XDO_CATALOG_lastopenfolder', fpath);");
    out.print("}");

    // add some initialization UI JS function
    // specified by parameter interface
    String mcpInitScript = pRenderer.getJsInitFunctions();
    if (mcpInitScript != null && mcpInitScript.length() > 0) {
      out.print(mcpInitScript);
    }

    // Only the exact string "true" counts, so a missing value or "TRUE" is false.
    boolean autoRun = "true".equals(prop.getProperty("AUTO_RUN"));
    boolean reportReady = "true".equals(prop.getProperty("REPORT_READY"));
    boolean online = "true".equals(prop.getProperty("ONLINE"));
    boolean dataDefined = "true".equals(prop.getProperty("DATA_READY"));

    // run report if requested to auto-run
    // or if layout template not defined for report yet
    // and if in interactive mode and data defined
    if ((autoRun && reportReady && online) ||
        (ctx.getDefaultTemplate()==null && online && dataDefined)) {
      // The report runs on load when auto-run is set and the report is ready and online, or when
      // no default template exists, the mode is online and data is defined.
      out.print("run(true);\n");
    }

    // add UI objects for float menu
    String floatMenuID = "reportViewMenu";
    String floatMenuTitle = getFloatMenuScript(request, req, ctx, user, floatMenuID, prop);

    out.println(floatMenuTitle);

    // The fourth MODE character controls the template menu; a null MODE or one of three characters
    // or fewer keeps it, for example "1110" hides it.
    String mode = prop.getProperty("MODE");

    // a '0' at the fourth mode position hides the template menu
    boolean showTemplates =
      (mode == null || mode.length() <= 3 || mode.charAt(3) != '0');

    // if report not ready, do not render template formats
    if (reportReady && showTemplates) {
      // Template formats are written only when the report is ready and the template menu is shown.
      String format = getTemplateFormatScript(selectedTemplateName, selectedViewFormat, ctx, req, prop);
      out.print(format);
    }
    // The format and export menus are created on every load, even when no template formats were
    // written.
    out.println("createFormatMenus();");
    out.println("setExportSubMenu();");

    out.print("return false;");
    out.print("}");

    // Register function on window load
    out.print("EventUtils.addListener(window, \"load\", initPage);");

    out.println("</script>");

    // Include jsconstants.jsp to load the default bundle.
    out.print("<script language=\"javascript\" type=\"text/javascript\" src=\"" + contextPath + "/jsconstants.jsp" + "\"></script>");

    // Include jstrans.jsp to load mediators for the default bundle.
    out.print("<script language=\"javascript\" type=\"text/javascript\" src=\"" + contextPath + "/jstrans.jsp" + "\"></script>");

    // Include jsloader.jsp in page.
    out.print("<script language=\"javascript\" type=\"text/javascript\" src=\"" + contextPath + "/jsloader.jsp" +
    		                  "?js=" + jslib + "/ajax.js" +
              "&js=" + jslib + "/catalog.js" +
    		                  "&js=" + jslib + "/cookies.js" +
    		                  "&js=" + jslib + "/widget.js" +
    		                  "&js=" + jslib + "/panes.js" +
    		                  "&js=" + jslib + "/json2.js" +
    		                  "&js=" + jslib + "/viewer.js" +
    		                  "&js=" + jslib + "/chain.js" +
    		                  "&js=" + jslib + "/dropmenu.js" +
                              "&js=" + "/js/Base.js" +
                              "&js=" + "/js/myFavorite.js" +
                              "&js=" + "/js/AJAXFactory.js" +
                              "&js=" + "/js/calendar.js" +
    		                  "\"></script>");

    // The body closes after the loader scripts, so those scripts are part of the page before
    // initPage runs on load.
    out.print("</body>");
    out.print("</html>");
    out.print("");
    out.print("");

    // The writer is flushed but not closed.
    out.flush();
  }

  /**
   * This matches the embeddedBody class written on the body tag in render.
   */
  @Override
  protected String getHtmlBodyClass()
  {
    // top-alignment related style
    return "embeddedBody";
  }
}
