/*
 * Renders the HTML page of the report viewer. It writes the document head, then a toolbar with the
 * parameter region, the tab strip and the content pane, then an inline initPage script that builds
 * the client-side tabs, pane, Actions menu and format menus once the window loads. Request
 * parameters (_xt, _xf, _xmode, _xrepub) and a Properties map from getRenderingProperties
 * (SHOW_CONTROL, MODE, DATA_READY, REPORT_READY, ONLINE and others) decide which controls, menu
 * items and hidden form fields appear. The report form xdoRptForm carries the state the client
 * script posts back, so its hidden fields, the tab positions and the menu indexes must stay in
 * step with the script the page emits. Permission checks against the report's catalog entry gate
 * the edit, schedule, history and analyzer menu entries, and a hidden diagnostics block of
 * collected messages and core properties closes the page.
 */
package oracle.xdo.servlet.ui;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.cabo.share.nls.LocaleContext;
import oracle.xdo.common.diagnostic.DiagnosticMessage;
import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.CoreProcessor;
import oracle.xdo.servlet.DocumentFormat;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.HttpReportRequest;
import oracle.xdo.servlet.LayoutTemplate;
import oracle.xdo.servlet.ParameterDefinition;
import oracle.xdo.servlet.ParameterDefinitionUtil;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportDisplayOptions;
import oracle.xdo.servlet.ReportRequest;
import oracle.xdo.servlet.ServerDiagnosticObject;
import oracle.xdo.servlet.SystemProperties;
import oracle.xdo.servlet.ViewerMessageResultSet;
import oracle.xdo.servlet.config.paramvo.PVOProvider;
import oracle.xdo.servlet.config.paramvo.ProviderConfigHandler;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.help.HelpUtil;
import oracle.xdo.servlet.resources.CatalogXLIFFUtil;
import oracle.xdo.servlet.resources.ResourceServiceUtil;
import oracle.xdo.servlet.resources.catalog.BipFile;
import oracle.xdo.servlet.resources.catalog.BipObject;
import oracle.xdo.servlet.resources.catalog.CatalogObject;
import oracle.xdo.servlet.resources.catalog.CatalogService;
import oracle.xdo.servlet.resources.catalog.DataModel;
import oracle.xdo.servlet.resources.catalog.Exists;
import oracle.xdo.servlet.resources.catalog.Folder;
import oracle.xdo.servlet.resources.catalog.Load;
import oracle.xdo.servlet.resources.catalog.Report;
import oracle.xdo.servlet.resources.catalog.Xliff;
import oracle.xdo.servlet.security.Privilege;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.security.SecurityUtil;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.ui.schedule.ScheduleUtil;
import oracle.xdo.servlet.ui.schedule.ScheduleServlet;
import oracle.xdo.servlet.util.HTMLUtil;
import oracle.xdo.servlet.util.IOUtil;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

public class ReportRenderer extends RootRenderer 
{
  /**
   * Id of the iframe that renderPvoParameters points at the configured PVO provider URI.
   */
  protected static final String PVO_FRAME_NAME = "pvoFrame";
  
  /**
   * Keys under which getFloatMenuScript stores, in the shared rendering Properties, the Send
   * item's menu index and its disabled flag, both as strings, for example "5" and "false".
   */
  protected static final String SEND_OPTION_ID = "sendOptId";
  protected static final String SEND_OPTION_DISABLED = "sendOptDisabled";

  /**
   * Session cookie that initPage sets to the folder part of the report path, for example /Sales
   * for /Sales/Q1.xdo.
   */
  protected static final String CATALOG_TREE_COOKIE_NAME = "ORA_XDO_CATALOG_lastopenfolder";

  /**
   * Viewer frame height, read from the REPORT_VIEWER_HEIGHT global property in the constructor,
   * with DEFAULT_VIEWER_HEIGHT when that property is unset.
   */
  protected String m_viewFrameHeight;

  /**
   * True while a republish request (a non-empty _xrepub) is rendered. It is set in render and
   * again in getFloatMenuScript, hides the edit, schedule-group, analyzer and share entries,
   * switches Send to republish.jsp and is passed to the parameter renderer. It is instance state,
   * so it holds the value from the last request this renderer handled.
   */
  protected boolean m_republish = false;

  /**
   * m_scheduler gates the Schedule, Jobs, Job History and Republish from History items. m_header
   * gates the page start and end plus the translated title lookup. m_breadCrumb adds the
   * breadcrumb to the toolbar. m_sessionTimer adds SessionTimer.check() to initPage.
   */
  protected boolean m_scheduler = true;
  protected boolean m_header = true;
  protected boolean m_breadCrumb = false;
  protected boolean m_sessionTimer = true;

  /**
   * m_hideParameters suppresses the parameter region and the parameter toolbar link.
   * m_hideActionMenu suppresses the Actions button whatever _xhideamenu holds.
   */
  protected boolean m_hideParameters = false;
  protected boolean m_hideActionMenu = false;
  protected boolean m_hideTabs = false;

  /**
   * Id and name of the main report form. initPage, the hidden fields, the footer and the Send,
   * Schedule and Excel analyzer actions all find this form by that name, so renaming it means
   * changing every emitted script that references it.
   */
  protected static final String REPORT_FORM_NAME = "xdoRptForm";
  /**
   * Id and name of the small form inside the link-to-report box that addDHTML writes.
   */
  protected static final String REPORT_LINK_FORM = "rlform";

  /**
   * Static diagnostics holder that each new renderer replaces. render and createDiagnosticDiv work
   * with a local instance, not with this field.
   */
  protected static ServerDiagnosticObject diagObject = null;

  /**
   * Reads the viewer height once per instance and installs a fresh shared diagnostics object.
   */
  public ReportRenderer() 
  {
    m_viewFrameHeight = GlobalContext.getProperty("REPORT_VIEWER_HEIGHT");
    if (m_viewFrameHeight == null) 
    {
      m_viewFrameHeight = DEFAULT_VIEWER_HEIGHT;
    }
    diagObject = new ServerDiagnosticObject();
  }

  /**
   * Writes the whole viewer page in one pass: head, body with toolbar and tab containers, the
   * initPage script, the script loader tag and the diagnostics block. The parameter location from
   * the report context picks the ParameterRenderer. That renderer's markup goes into the toolbar
   * and its init script goes into initPage. Messages collected in a local diagnostics object along
   * the way end up in the hidden diagnostics div at the end of the body.
   */
  public void render(HttpServletRequest req,
                     HttpServletResponse res,
                     HttpReportRequest request,
                     ReportContext ctx,
                     ServletConfig config) throws IOException 
  {
    // The location value decides which ParameterRenderer draws the parameter inputs for this page.
    int paramLocation = RendererUtil.getParamLocation(ctx);
    ParameterRenderer pRenderer = RendererUtil.getParameterRenderer(paramLocation);

    ServerDiagnosticObject diagObject = new ServerDiagnosticObject();
    DiagnosticMessage msg = diagObject.createMessage("test", "Start Diagnostics logging ..", "report viewer", null); 
    diagObject.addMessage(msg);
    
    // A non-empty _xrepub marks a republish request; an empty value counts the same as an absent
    // one.
    String republishId = request.getParameter("_xrepub");
    m_republish = (republishId != null && republishId.length() > 0) ? true : false;

    HttpSession session = req.getSession();
    XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
    
    // These Properties are shared state for the rest of the page. CTX_PATH, START/END,
    // SHOW_CONTROL, MODE, DATA_READY, REPORT_READY, ONLINE, AUTO_RUN and GUEST are read from them,
    // and getFloatMenuScript writes the Send option keys into them.
    Properties prop = getRenderingProperties(req, session, ctx, user);
    String mode = request.getParameter("_xmode");
    // Only an _xmode of exactly "2" selects the embedded layout: body class embeddedBody, zero
    // pane margin, no favorites item, and BIEE-style links. Longer _xmode values are read
    // character by character further down.
    boolean isBIEE = (mode != null && mode.equals("2"));
    String isBI = new String("BIEE Mode : " + (isBIEE ? "true" : "false"));
    DiagnosticMessage biModeMsg = diagObject.createMessage("test", isBI, "report viewer", null); 
    diagObject.addMessage(biModeMsg);
    
    // Template and format are resolved once here. addFooter resolves them again by the same rules
    // for the hidden _xt and _xf fields, so both see the same request parameters.
    String selectedTemplateName = getSelectedTemplateName(request, ctx);
    String selectedViewFormat = getSelectedViewFormat(request,ctx,selectedTemplateName);
    // Inner tabs use the innerBodyPane class for the body pane instead of bodyPane.
    boolean isInnerTab = isInnerTab(request); 
    
    // rtl
    Locale locale = NLSUtils.getCurrentLocale(req);
    DiagnosticMessage msgLocale = diagObject.createMessage("test", "Locale : " + locale.getDisplayName(), "report viewer", null);
    diagObject.addMessage(msgLocale);
    LocaleContext localeContext = new LocaleContext(locale);
    int direction = localeContext.getReadingDirection();
    // Locale ids use underscores but the html lang attribute uses hyphens, so en_US becomes en-US.
    String uilang = locale.toString().replace('_','-');
    // Left-to-right defaults. The rtl branch below swaps the dir attribute and the start side
    // passed to FrameTabs, and appends the _bidi suffix to the body pane and decoration box
    // classes.
    String dir = "ltr";
    String start = "left";
    String bidi = "";
    String lightDecoBoxTopClass = "lightDecoBoxTop";
    String lightDecoBoxSideClass = "lightDecoBoxSide";
    // 2 = right-to-left reading direction
    if (direction == 2) 
    {
      dir = "rtl";
      start = "right";
      bidi = "_bidi";
      lightDecoBoxTopClass = "lightDecoBoxTop_bidi";
      lightDecoBoxSideClass = "lightDecoBoxSide_bidi";
    }

    // Content type and charset are set before getWriter is called, so the writer encodes the page
    // as UTF-8.
    res.setContentType("text/html;charset=UTF-8");

    String contextPath = prop.getProperty("CTX_PATH");

    String contextPathMessage = "Context Path ; " + contextPath;
    DiagnosticMessage contextPathMsg = diagObject.createMessage("test", contextPathMessage, "report viewer", null);
    diagObject.addMessage(contextPathMsg);

    PrintWriter out = res.getWriter();
    // The head holds the page title from the PAGE_TITLE system property, two stylesheets and
    // utils.js. All other scripts are loaded at the end of the body.
    out.println("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">");    
    out.print("<html lang=\"" + uilang + "\" dir=\"" + dir + 
                           "\"><head><title>" + SystemProperties.getProperty("PAGE_TITLE") + "</title>");

    // css
    out.print(new StringBuilder().append("<link href=\"")
                          .append(contextPath).append("/xdo/styles/blafplus-rich.css")
                          .append("\" type=\"text/css\" rel=\"stylesheet\">").toString());
    out.print(new StringBuilder().append("<link href=\"")
                          .append(contextPath).append("/xdo/styles/calendar.css")
                          .append("\" type=\"text/css\" rel=\"stylesheet\">").toString());
    // scripts
    String jslib = SystemProperties.getProperty("xdo-servlet-jslib-dir");
    // jslib is the script directory from xdo-servlet-jslib-dir, appended to the context path;
    // utils.js is the only library loaded in the head.
    out.print(new StringBuilder().append("<script language=\"javascript\" type=\"text/javascript\" src=\"")
                          .append(contextPath).append(jslib).append("/utils.js")
                          .append("\"></script>").toString());
    out.print("</head>");

    // BIEE mode uses embeddedBody. Otherwise getHtmlBodyClass is trimmed, and the class attribute
    // is left out when it is null or blank, so the default empty string gives a bare <body>.
    if (isBIEE)
    {
      out.print(new StringBuilder().append("<body class=\"embeddedBody\">").toString());
    }
    else
    {
      String bodyClass = getHtmlBodyClass();
      out.print(new StringBuilder().append("<body ")
                            .append(bodyClass != null && (bodyClass = bodyClass.trim()).length() > 0 ? 
                                                "class=\"" + bodyClass + "\"" : "")
                            .append(">").toString());
    }
    

    // Header mode shows a page title: the report file name without its extension, replaced by the
    // translated display name when translateReport returns a report.
    if (m_header) 
    {
      String absPath = ctx.getReportAbsPath();
      DiagnosticMessage absPathMsg = diagObject.createMessage("test", "Absolute Path : " + absPath, "report viewer", null);
      diagObject.addMessage(absPathMsg);

      // The title runs from after the last '/' up to the last '.', so /Sales/Q1.xdo gives Q1. The
      // path therefore needs an extension after its last slash for substring to accept these
      // bounds.
      int i = absPath.lastIndexOf('/');
      int j = absPath.lastIndexOf('.');
      String name = absPath.substring(i + 1, j);
      // A failed catalog read is logged and added as a diagnostic message, and the page continues
      // with the file-name title.
      try 
      {
        CatalogObject translatedReport = this.translateReport(absPath, locale);
        if (translatedReport != null) 
        {
          name = translatedReport.getDisplayName();
        } 
      } 
      catch (IOException e) 
      {
        Logger.log(this, e, Logger.EXCEPTION);
        String exceptionMsg = "Exception : " + e.getMessage();
        DiagnosticMessage exceptionDiagMsg = diagObject.createMessage("test", exceptionMsg, "report viewer", null);
        diagObject.addMessage(exceptionDiagMsg);
      }
      RendererFactory.getL1Renderer().renderPageStart(out, name, direction, req);
    }   

    // The layer-1 wrapper is written whether or not the header is shown; only the page start and
    // end depend on m_header.
    RendererFactory.getL1Renderer().renderLayer1Start(out, direction, req);
    req.setAttribute("errorheader", "false");

    // The ids written here (tabs, pane, lightBoxSide, cpane) are looked up by initPage: FrameTabs
    // draws into tabs and creates its frames in cpane, and XPane sizes cpane.
    String bodyPaneClass = (isInnerTab ? "innerBodyPane" : "bodyPane") + bidi;
    out.print("<div class=\"" + bodyPaneClass + "\" style='height: 100%;'>");
    renderToolBar(req, out, request, ctx, user, prop, direction, pRenderer);
    out.print("<div id=\"tabs\">");
    out.print("</div>");
    // The elements written here (Actions button, format, refresh and parameter links, help) are
    // the ones addDocTabsUiObject later registers with docTabs by id, so both places must use the
    // same ids.
    addDocTabsUiObjectContent(out, req, request, ctx, user, prop);
    out.print("<div id=\"pane\" style=\"margin:0;padding:0;background-color:#FFFFFF;\">");
    out.print("<div class=\"" + lightDecoBoxTopClass + "\">");
    out.print("<div id=\"lightBoxSide\" class=\"" + lightDecoBoxSideClass + "\">");
    out.print("<div id=\"cpane\" style=\"padding:0;margin:0 0 0 1px;background-color:#FFFFFF;\">");
    out.print("</div>");
    out.print("</div>");
    out.print("</div>");
    out.print("</div>");
    out.print("</div>");
    RendererFactory.getL1Renderer().renderLayer1End(out);

    if (m_header) 
    {
      RendererFactory.getL1Renderer().renderPageEnd(out);
    }

    // Empty POST form named xdo:exportForm, kept outside the report form.
    out.println("<form id=\"xdo:exportForm\" name=\"xdo:exportForm\" method=\"POST\" style=\"margin:0;padding:0;\"></form>");

    // The inline script only defines initPage and registers it for window load. By the time load
    // fires, the libraries loaded at the end of the body are available, which is why this script
    // can come before their tags.
    out.print("<script language=\"javascript\" type=\"text/javascript\">");
    out.print("var floatMenu;");
    out.print("var tfn;");
    out.print("function initPage()");
    out.print("{");

    // start and rform become locals of initPage; rform is the report form written by the parameter
    // code.
    out.print(new StringBuilder().append("var start = '").append(start).append("';").toString());
    out.print(new StringBuilder().append("var rform = document.forms['")
               .append(REPORT_FORM_NAME).append("'];").toString());

    String frameHeightStatement = "";
    // FrameTabs creates the document frames inside cpane with ids prefixed xdo:docframe. Clicking
    // a tab calls onClickLayoutTab, and each frame load calls hideProcessMessage.
    out.print(new StringBuilder().append("docTabs = new FrameTabs({containerId:\"tabs\", frameContainerId:\"cpane\", frameIdPrefix:\"xdo:docframe\", disableDelete: true, ")
                          .append(frameHeightStatement).append("tabClickFunction: onClickLayoutTab, dir:\"")
                          .append(start).append("\", frameOnLoadFunction: hideProcessMessage});").toString());
        
    // Registers the toolbar elements, then adds one tab per visible tab-display template and
    // selects the returned position, which is 0 when no template name matched.
    addDocTabsUiObject(out, ctx, "docTabs");
    int selectedTemplateIndex = addDocTabsTemplates(out, ctx, selectedTemplateName, "docTabs");

    out.print(new StringBuilder().append("docTabs.selectTab(").append(selectedTemplateIndex).append(");").toString());
    out.print("docTabs.drawTabs();\n");
    
    // Embedded pages drop the pane margin before the XPane is created and laid out by
    // XPane.setAll.
    if (isBIEE) 
    { 
      out.print(new StringBuilder().append("XPane.setMargin(0);").toString());  
    } 
    CharSequence xpane = renderXpane(ctx, "cpane");
    out.println(xpane);
    out.print("XPane.setAll();\n");
    
    // Client side: when the report form carries a path with a '/' after position 0, the folder
    // part is stored in the catalog cookie. So /Sales/Q1.xdo stores /Sales, while /Q1.xdo stores
    // nothing.
    out.print("var reportPath = document.forms['xdoRptForm'] ? document.forms['xdoRptForm']._xdo.value : false;");
    out.print("if (reportPath && reportPath.length > 0 && reportPath.lastIndexOf('/') > 0) {");
    out.print("var fpath = reportPath.substring(0, reportPath.lastIndexOf('/'));");
    out.print("writeSessionCookie('" + CATALOG_TREE_COOKIE_NAME + "', fpath);");
    out.println("}");

    // Parameter renderer init code goes inside initPage only when the renderer returns a non-empty
    // script.
    String mcpInitScript = pRenderer.getJsInitFunctions(); 
    if(mcpInitScript != null && mcpInitScript.length() > 0)
    {
      out.println(mcpInitScript);
    }

    // Each flag is true only for the exact string "true"; a missing key counts as false.
    boolean isAutoRun = "true".equals(prop.getProperty("AUTO_RUN"));
    boolean isReportComplete = "true".equals(prop.getProperty("REPORT_READY"));
    boolean isOnline = "true".equals(prop.getProperty("ONLINE"));
    boolean isXmlDefined = "true".equals(prop.getProperty("DATA_READY"));
    
    // The report runs on load in two cases. The first is when it is marked auto-run, ready and
    // online. The second is when it has no default template but is online with its data ready. For
    // example, AUTO_RUN false with no default template, ONLINE true and DATA_READY true still
    // runs.
    if ((isAutoRun && isReportComplete && isOnline) || 
        (ctx.getDefaultTemplate() == null && isOnline && isXmlDefined))
    {
      out.print("run(true);\n");
    }

    if (m_sessionTimer)
    {
      out.print("SessionTimer.check();");
    }

    // Must match the anchor id written by renderFlatMenu and registered in addDocTabsUiObject,
    // because FloatMenu binds to that link.
    String floatMenuId = "reportViewMenu";
    String moreActionScript = getFloatMenuScript(request, req, ctx, user, floatMenuId, prop);
    out.println(moreActionScript);
    
    // The fourth character of _xmode controls the template format script, and only a '0' there
    // hides it. So null, "12" or "1111" keep it, while "1110" drops it.
    boolean showTemplates = 
      (mode == null || mode.length() <= 3 || mode.charAt(3) != '0');
    
    // Format menus are configured only for a ready report, but createFormatMenus and
    // setExportSubMenu are emitted either way.
    if (isReportComplete && showTemplates)
    {
      out.print(getTemplateFormatScript(selectedTemplateName, selectedViewFormat, ctx, req, prop));
    }

    out.println("createFormatMenus();");
    out.println("setExportSubMenu();");
        
    out.print("return false;");
    out.print("}");
    out.print("EventUtils.addListener(window, \"load\", initPage);");
          
    out.println("</script>");

    // jsconstants.jsp and jstrans.jsp load first. Then a single jsloader request lists the library
    // scripts as repeated js parameters; the last four paths are context-relative /js files rather
    // than paths under jslib.
    out.print(new StringBuilder().append("<script language=\"javascript\" type=\"text/javascript\" src=\"")
                          .append(contextPath).append("/jsconstants.jsp")
                          .append("\"></script>").toString());
    out.print(new StringBuilder().append("<script language=\"javascript\" type=\"text/javascript\" src=\"")
                          .append(contextPath).append("/jstrans.jsp")
                          .append("\"></script>").toString());
    out.print(new StringBuilder().append("<script language=\"javascript\" type=\"text/javascript\" src=\"")
                          .append(contextPath).append("/jsloader.jsp").append("?js=")
                          .append(jslib).append("/ajax.js").append("&js=")
                          .append(jslib).append("/catalog.js").append("&js=")
                          .append(jslib).append("/cookies.js").append("&js=")
                          .append(jslib).append("/widget.js").append("&js=")
                          .append(jslib).append("/panes.js").append("&js=")
                          .append(jslib).append("/json2.js").append("&js=")
                          .append(jslib).append("/viewer.js").append("&js=")
                          .append(jslib).append("/chain.js").append("&js=")
                          .append(jslib).append("/dropmenu.js").append("&js=")
                          .append("/js/Base.js").append("&js=")
                          .append("/js/myFavorite.js").append("&js=")
                          .append("/js/AJAXFactory.js").append("&js=")
                          .append("/js/calendar.js") 
                          .append("\"></script>").toString());

      // The diagnostics block is written on every render and starts hidden.
      String diagnosticDiv = createDiagnosticDiv(diagObject, request, ctx);
      out.print(diagnosticDiv);



    out.print("</body>");
    out.print("</html>");
    out.print("");
    out.print("");
    out.flush();
  }


  /**
   * Builds two hidden divs. The first has one table row per message returned by
   * getLatestMessages(10), each passed through UIUtils.cleanXss. The second has one row per core
   * property that CoreProcessor.setCoreProperties collects for this request and report. A failure
   * while collecting or writing properties is logged, and the property table keeps only the rows
   * written so far.
   */
  private String createDiagnosticDiv(ServerDiagnosticObject diagObj, HttpReportRequest req, ReportContext ctx) 
  {
    String diagDiv = new String ("<div id=\"xdo:diagdialog_dialogBodyDiv\" style=\"visibility:hidden;\">");
    diagDiv = diagDiv + "<table width=\"100%\" cellspacing=0 cellpadding=0 border=0 style=\"border-collapse:collapse\">";

    ViewerMessageResultSet result = (ViewerMessageResultSet)diagObj.getLatestMessages(10);
    LinkedList<DiagnosticMessage> list = result.getAllMessages();
    // One buffer is reused for every message and emptied after each, so each cell holds only its
    // own message.
    StringBuffer buffer = new StringBuffer();
    String message = null;
    String msgStr = null;
    for(int i = 0; i < list.size(); i++) 
    {
      diagDiv = diagDiv + "<tr valign=\"TOP\" align=\"\">";
      diagDiv = diagDiv + "<td valign=\"TOP\" align=\"\" >";
      DiagnosticMessage msg = list.get(i);
      message = msg.getMessage(null);
      buffer.append(UIUtils.cleanXss(message));
      msgStr = buffer.toString();
      buffer.delete(0, buffer.length());
      diagDiv = diagDiv + msgStr;
      diagDiv = diagDiv + "</td></tr>";
    }

    diagDiv = diagDiv + "</table></div>";

    diagDiv = diagDiv + "<div id=\"xdo:diagdialog_XDOPropDiv\" style=\"visibility:hidden;\">";
    diagDiv = diagDiv + "<table width=\"100%\" cellspacing=0 cellpadding=0 border=0 style=\"border-collapse:collapse\">";
    
    try
    {
      String key = null;
      String value = null;
      Properties p = null;

      // The core properties must be filled into the diagnostics object first; only then does
      // getCoreProperties return them.
      CoreProcessor.setCoreProperties(diagObj, req, ctx);

      p = diagObj.getCoreProperties();
      Enumeration<Object> keys = p.keys();
      while (keys.hasMoreElements())
      {
        diagDiv = diagDiv + "<tr valign=\"TOP\" align=\"\">";
        diagDiv = diagDiv + "<td valign=\"TOP\" align=\"\" width=\"20px\">";
        // Rows come in Hashtable key order, not insertion order. Keys and values are cast to
        // String, so a non-String entry throws ClassCastException, which the catch below logs.
        key = (String)keys.nextElement();
        value = (String)p.get(key);
        String propMsgStr = new StringBuilder().append("Property Key ").append(key).append(" : ")
                .append(" Value : ").append(UIUtils.cleanXss(value)).toString();
        diagDiv = diagDiv + propMsgStr ;
        diagDiv = diagDiv + "</td></tr>"; 
      }
    } 
    catch (Exception e)
    {
      Logger.log(this, e.getMessage(), Logger.EXCEPTION);
    }

    diagDiv = diagDiv + "</table></div>";

    return diagDiv;
  } 

  /**
   * Builds the XPane constructor call for the given container id, with the resize object ids as a
   * quoted list and the trailing comma removed. With the default ids this gives var xpane = new
   * XPane("cpane", {resizeObjects:['showheaderlink','hideheaderlink','xdo:reportParamLink']});
   */
  protected CharSequence renderXpane(ReportContext ctx, String id)
  {
    StringBuilder builder = new StringBuilder();
    String[] resizeObjectids = getResizeObjectIds(ctx);
    builder.append("var xpane = new XPane(\"").append(id).append("\", {resizeObjects:[");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$//$NON-NLS-4$
    if(resizeObjectids != null && resizeObjectids.length > 0)
    {
      for(String resizeObjectid : resizeObjectids)
      {
        builder.append("'").append(resizeObjectid).append("',");
      }
      // Runs only when at least one id was appended, so an empty array still yields
      // resizeObjects:[].
      builder.deleteCharAt(builder.length() - 1);
    }
    builder.append("]});\n");//$NON-NLS-1$
    return builder;
  }

  /**
   * Parameter location 2 adds cancelButton to the elements XPane accounts for. Any other location,
   * a null context or null display options gives the three base ids.
   */
  protected String[] getResizeObjectIds(ReportContext ctx)
  {
    if(ctx != null)
    {
      ReportDisplayOptions displayOpts = ctx.getDisplayOptions();
      if(displayOpts != null && displayOpts.getParameterLocation() == 2)
      {
        return new String[]{"showheaderlink", "hideheaderlink", "xdo:reportParamLink", "cancelButton"};//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$//$NON-NLS-4$
      }
    }
    return new String[]{"showheaderlink", "hideheaderlink", "xdo:reportParamLink"};//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  }


  /**
   * Loads the report, plus its parent folder with translations. When the folder has an XLIFF for
   * the locale, the method parses it and applies display names and descriptions to a one-element
   * list holding the report. The loaded report is returned in every case, so the result is null
   * only when the report lookup returns null. IOException from the catalog lookups goes to the
   * caller, while parse or apply failures are logged.
   */
  protected final Report translateReport(String absPath, Locale locale) throws IOException 
  {
    final CatalogService catalogService = GlobalContext.getCatalogService();
    final String folderPath = ResourceServiceUtil.getParentPath(absPath);
    final Folder folder = (Folder) catalogService.get(folderPath, Load.Basic, Load.Translation);
    final Report report = (Report) catalogService.get(absPath, Load.Basic);
    if (folder != null && report != null) 
    {
      final Xliff xliff = folder.getTranslation(locale);
      if (xliff != null) 
      {
        List<BipObject> bipObjects = new ArrayList<BipObject>();
        bipObjects.add(report);
        // The stream is closed in finally whether parsing succeeds or fails.
        InputStream xliffIS = null;
        try 
        {
          DOMParser parser = new DOMParser();
          xliffIS = xliff.getInputStream();
          parser.parse(xliffIS);
          XMLDocument xml = parser.getDocument();
          bipObjects = new CatalogXLIFFUtil().applyDisplayNamesAndDescriptions(bipObjects, xml);
          // The report instance loaded above is returned, not the list produced by the utility.
          return report;
        } 
        catch (Exception e) 
        {
          Logger.log(this, "Unable to apply translation", Logger.EXCEPTION);
          Logger.log(this, e, Logger.EXCEPTION);
        } 
        finally 
        {
          IOUtil.closeInputStream(xliffIS);
        }
      }
    }
    return report;
  }

  
  /**
   * Picks the output format in priority order: a non-blank _xf (trimmed), then the named
   * template's default format, then the report's default output format. For example, _xf=" pdf "
   * gives "pdf". With no _xf and a template whose default format is null, the report default is
   * used.
   */
  protected String getSelectedViewFormat(HttpReportRequest request, ReportContext ctx,
                                       String templateName) 
  {
    String selectedViewFormat = request.getParameter("_xf");
    if (selectedViewFormat != null && selectedViewFormat.trim().length() > 0) 
    {
        return selectedViewFormat.trim();
    }

    if(templateName != null && templateName.length() > 0)
    {
      LayoutTemplate t = ctx.getTemplate(templateName);
      if(t != null)
      {
        selectedViewFormat = t.getDefaultFormat();
        if (selectedViewFormat != null)
        {
          return selectedViewFormat;
        }
      }
    }
    return ctx.getDefaultOutputFormat();
  }

  /**
   * Accepts the _xt template only when, after trimming and URL-decoding as UTF-8, it equals one of
   * the report's template names and that layout is visible and shown as a tab. Otherwise it falls
   * back to the default template's name, and returns null when there is no default. For example,
   * Sales%20Summary decodes to "Sales Summary"; if that layout is hidden, the default template is
   * used.
   */
  protected final String getSelectedTemplateName(HttpReportRequest request, ReportContext ctx) {
    String proposedTemplateName = request.getParameter("_xt");
    String selectedTemplateName = null;
    if (proposedTemplateName != null) 
    {
      try 
      {
        // If decoding fails, the error is logged and the raw, untrimmed _xt value is compared
        // instead.
        proposedTemplateName = URLDecoder.decode(proposedTemplateName.trim(), "UTF-8");
      } 
      catch (UnsupportedEncodingException e) 
      {
        Logger.log(this, e, Logger.EXCEPTION);
      }
      final String[] templateNames = ctx.getTemplateNames();
      if (templateNames != null && templateNames.length > 0) 
      {
        for (String templateName : templateNames) 
        {
          if (templateName.equals(proposedTemplateName)) 
          {
            final LayoutTemplate layout = ctx.getTemplate(templateName);
            if (layout.isVisible() && layout.isTabDisplay()) 
            {
              selectedTemplateName = proposedTemplateName;
            }
            // The loop stops at the first name match even when that layout is rejected, so a later
            // duplicate name is never considered.
            break;
          }
        }
      }
    }
    if (selectedTemplateName == null) 
    {
      final LayoutTemplate t = ctx.getDefaultTemplate();
      if (t != null) 
      {
        selectedTemplateName = t.getName();
      }
    }
    return selectedTemplateName;
  }

  /**
   * Writes the toolbar table. The start cell holds the optional breadcrumb, the hidden job history
   * panel when controls are shown, and the parameter region; the end cell stays empty. START and
   * END from the properties supply the alignment sides and the padding side.
   */
  protected void renderToolBar(HttpServletRequest req,
                               PrintWriter out, HttpReportRequest request, ReportContext ctx,
                               XDOPrincipal user, Properties prop, int direction, ParameterRenderer pRenderer)
    throws IOException 
  {
    final String alignStart = prop.getProperty("START");
    final String alignEnd = prop.getProperty("END");

    out.print("<div id=\"toolbar\">");
    out.print("<div style=\"width:100%;padding-top:0;padding-bottom:0;margin:0;white-space:nowrap;\">");
    out.print(new StringBuilder().append("<div style=\"padding-").append(prop.getProperty("END")).append(":5px;padding-bottom:5px;\">").toString());

    final boolean showControls = "true".equals(prop.getProperty("SHOW_CONTROL"));

    out.print("<table width=\"100%\" cellspacing=0 cellpadding=0 border=0 style=\"border-collapse:collapse\">");
    out.print(new StringBuilder().append("<tr valign=\"TOP\" align=\"").append(alignStart).append("\">").toString());
    out.print(new StringBuilder().append("<td valign=\"TOP\" align=\"").append(alignStart).append("\">").toString());
    if (m_breadCrumb) 
    {
      addBreadCrumb(req, out, request, prop.getProperty("CTX_PATH"), direction);
    }
    
    final String ctxPath = prop.getProperty("CTX_PATH");
    // The history panel is written hidden (display:none), with its own GET form to history.jsp
    // carrying the report path in _xdo. Its job select calls updateOutput on change, and the
    // output select starts disabled.
    if (showControls) 
    {
      final String jobName = NLSUtils.getString(req, "JOB_NAME", "Job Name");
      final String outputName = NLSUtils.getString(req, "JOB_OUTPUT", "Output");
      out.print("<div id=\"xdo:reporthistory\" style=\"display:none;background-color:#FFFFFF\">"); //$NON-NLS-1$
      out.print("<div id=\"xdo:reporthistoryheader\" style=\"border-top:1px solid #979991;border-bottom-width:0;background-repeat:repeat-x;border-bottom:1px solid #D7D7C5;border-top-width:0;background-color:#FAFAF2;background-image:url('" + ctxPath + "/adf/images/subheader_blue_bg.png');\">"); //$NON-NLS-1$ //$NON-NLS-2$
      out.print("<table width=\"100%\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\" summary=\"\">"); //$NON-NLS-1$   
      out.print("<tr><td align=\"" + alignStart + "\">" + //$NON-NLS-1$ //$NON-NLS-2$
                "History Data" + //$NON-NLS-1$
                "</td>"); //$NON-NLS-1$
      out.print("<td align=\"" + alignEnd + "\">"); //$NON-NLS-1$ //$NON-NLS-2$
      out.print("<a href=\"javascript:void(0);\" onclick=\"document.getElementById('xdo:reporthistory').style.display='none';return false;\"><img src=\"" + ctxPath + "/resource/blafplus/toolbar/delete_ena.png\" border=\"0\"></a>");
      out.print("</td>"); //$NON-NLS-1$ 
      out.print("</tr>"); //$NON-NLS-1$ 
      out.print("</table>"); //$NON-NLS-1$ 
      out.print("</div>");
      out.print("<form id=\"xdo:historyform\" name=\"xdo:historyform\" action=\""+ ctxPath + "/viewer/history.jsp\" method=\"GET\">");
      out.print("<input name=\"_xdo\" value=\""+UIUtils.cleanXss(request.getReportAbsPath())+"\" type=\"hidden\"/>");
      out.print("<table class=\"fieldText\" width=\"100%\" summary=\"\" border=\"0\" cellspacing=\"1\" cellpadding=\"0\"><tr>"); 
      out.print("<td align=\"" + alignEnd + "\" valign=\"middle\" nowrap>"); 
      out.print("<label class=\"prompt\" for=\"xdo:jobid\">" + 
                "<span class=\"prompt\">" + jobName + "</span></label>");
      out.print("</td>"); 
      out.print("<td align=\"" + alignStart + "\" valign=\"middle\" nowrap>"); 
      out.print("<select name=\"xdo:jobid\" id=\"xdo:jobid\" class=\"choiceBox\" onchange=\"updateOutput();return false;\"></select>"); 
      out.print("</td>");
      out.print("<td align=\"" + alignEnd + "\" valign=\"middle\" nowrap>"); 
      out.print("<label class=\"prompt\" for=\"xdo:joboutputid\">" + 
                "<span class=\"prompt\">" + outputName + "</span></label>");
      out.print("</td>"); 
      out.print("<td align=\"" + alignStart + "\" valign=\"middle\" nowrap>"); 
      out.print("<select name=\"xdo:joboutputid\" id=\"xdo:joboutputid\" class=\"choiceBox\" disabled></select>");
      out.print("</td></tr>"); 
      out.print("</table>");
      out.print("</form>");
      out.print("</div>");
    }

    renderParameters(pRenderer, out, request, req, ctx, user, prop);

    out.print("</td>");
    out.print(new StringBuilder().append("<td valign=\"TOP\" align=\"").append(alignEnd).append("\" style=\"padding-").append(alignEnd).append(":10px;\">").toString());

    out.print("</td></tr></table>");
    out.print("</div></div></div>");
  }


  protected void addBreadCrumb(HttpServletRequest req,
                               PrintWriter out,
                               HttpReportRequest request,
                               String ctxPath,
                               int direction) 
  {
    final String breadCrumb = 
      UIUtils.buildReportBreadCrumb(req, request.getReportAbsPath(), ctxPath, null, direction);
    out.print(breadCrumb);
  }

  /**
   * Chooses between the built-in parameter renderer and the PVO provider frame according to
   * ctx.getUseBipParameters().
   */
  protected void renderParameters(ParameterRenderer pRenderer, PrintWriter out, 
                                             HttpReportRequest request,
                                             HttpServletRequest servletReq, ReportContext ctx,
                                             XDOPrincipal currentUser, Properties prop)
          throws IOException
  {
    if(ctx.getUseBipParameters())
    {
      renderBipParameters(pRenderer, out, request, servletReq, ctx, currentUser, prop);
    }
    else
    {
      renderPvoParameters(out, request, servletReq, ctx,
                          currentUser, prop);          
    }
  }
  
  /**
   * Writes the link-to-report box, then one of two regions. With controls shown, it is a visible
   * region with the provider iframe and the report form. Otherwise, it is a hidden region that
   * still carries the report form. The form is written in both cases because initPage and the menu
   * actions look it up by name.
   */
  protected void renderPvoParameters(PrintWriter out,
                                     HttpReportRequest request,
                                     HttpServletRequest servletReq, ReportContext ctx,
                                     XDOPrincipal currentUser, Properties prop) 
  {
    if(Logger.isEnabled(Logger.STATEMENT))
    {
      Logger.log(this, "rendering PVO parameters", Logger.STATEMENT);
    }
    final boolean showControls = "true".equals(prop.getProperty("SHOW_CONTROL"));
    out.print("<a id=\"maincontent\" name=\"maincontent\"></a>");

    out.print("<div>");
    addDHTML(out, servletReq, prop);
    out.print("</div>");

    if (showControls) 
    {
      out.print("<div id=\"p_region\">");

      // Parameters show whenever MODE is null, regardless of m_hideParameters. Otherwise they show
      // when MODE's second character is not '0' and m_hideParameters is off. For example, MODE
      // "10" hides them, while "11" or "1" shows them.
      String mode = prop.getProperty("MODE");
      final boolean showParameters = 
        (mode == null ||  
         (mode == null || mode.length() <= 1 || mode.charAt(1) != '0') && !m_hideParameters);

      if(showParameters)
      {
        // Each missing piece (provider name, provider config, provider URI) is logged at ERROR
        // level and no iframe is written, but the form below is still rendered.
        final String providerName = ctx.getProducerName();
        if(providerName != null && providerName.length() > 0)
        {
          final PVOProvider provider = ProviderConfigHandler.getPVOProvider(providerName);
          if(provider != null)
          {
            final String providerUri = provider.getUri();
            if(providerUri != null && providerUri.length() > 0)
            {
              out.print(new StringBuilder().append("<iframe id='").append(PVO_FRAME_NAME).append("' src='").append(providerUri).append("' height='100px' width='100%' frameborder='0'></iframe>").toString());
            }
            else
            {
              if(Logger.isEnabled(Logger.ERROR))
              {
                Logger.log(this, "Provider URI for " +providerName+ " is undefined", Logger.ERROR);
              }              
            }
          }
          else
          {
            if(Logger.isEnabled(Logger.ERROR))
            {
              Logger.log(this, "Provider (" +providerName+ ") is not found", Logger.ERROR);
            }
          }
        }
        else
        {
          if(Logger.isEnabled(Logger.ERROR))
          {
            Logger.log(this, "Provider name (" +providerName+ ") is empty.", Logger.ERROR);
          }
        }
      }
      StringBuilder sb = new StringBuilder(256);
      sb.append("<form id=\"").append(REPORT_FORM_NAME).
              append("\" name=\"").append(REPORT_FORM_NAME).
              append("\" method=\"POST\" action=\"").append(prop.getProperty("REQUEST_URL")).
              append("\" target=\"_self\" style=\"margin:0;padding:0;\">");
      out.print(sb.toString());
      addHiddenFields(out, request, ctx, prop);
      
      // The footer with _xt and _xf is written when parameters show, when MODE is shorter than
      // three characters, or when its third character is '1'. && binds tighter than ||, so MODE
      // "100" skips the footer, while "101" and "10" write it.
      if(showParameters || 
         mode != null && (mode.length() < 3 || 
         mode.length() > 2 && mode.charAt(2) == '1'))
      {
        addFooter(out, request, servletReq, ctx, currentUser, prop);        
      }
      out.println("</form>"); 
      out.println("</div>"); 
    } 
    else 
    {
      // With controls off, the region is hidden but the form still gets its hidden fields and
      // footer unconditionally, so a run still posts the path, template and format.
      out.print("<div id=\"p_region\" style=\"display:none\">");
      StringBuffer sb = new StringBuffer(1000);
      sb.append("<form id=\"").append(REPORT_FORM_NAME).
              append("\" name=\"").append(REPORT_FORM_NAME).
              append("\" method=\"POST\" action=\"").append(prop.getProperty("REQUEST_URL")).
              append("\" target=\"_self\" style=\"margin:0;padding:0;\">");
      out.println(sb.toString());
      addHiddenFields(out, request, ctx, prop);
      addFooter(out, request, servletReq, ctx, currentUser, prop);      
      out.println("</form>"); 
      out.print("</div>"); 
    }
  }

  /**
   * Same structure as renderPvoParameters, except that the ParameterRenderer writes the inputs
   * inside xdo:parameters and is told whether this is a republish.
   */
  protected void renderBipParameters(ParameterRenderer pRenderer, PrintWriter out, 
                                     HttpReportRequest request,
                                     HttpServletRequest servletReq, ReportContext ctx,
                                     XDOPrincipal currentUser, Properties prop) 
          throws IOException
  {

    final boolean showControls = "true".equals(prop.getProperty("SHOW_CONTROL"));

    out.print("<a id=\"maincontent\" name=\"maincontent\"></a>");

    out.print("<div>");
    addDHTML(out, servletReq, prop);
    out.print("</div>");

    if (showControls) 
    {
      out.print("<div id=\"p_region\">");
      StringBuffer sb = new StringBuffer(1000);
      sb.append("<form id=\"").append(REPORT_FORM_NAME).
              append("\" name=\"").append(REPORT_FORM_NAME).
              append("\" method=\"POST\" action=\"").append(prop.getProperty("REQUEST_URL")).
              append("\" target=\"_self\" style=\"margin:0;padding:0;\">");
      out.println(sb.toString());      
      addHiddenFields(out, request, ctx, prop);      
      // A null MODE always renders parameters and the footer, even with m_hideParameters set. With
      // MODE present, its second character and m_hideParameters decide. When parameters are not
      // shown, the footer needs a MODE shorter than three characters or a '1' as its third
      // character.
      String mode = prop.getProperty("MODE");
      if(mode != null)
      {        
        final boolean showParameters = 
                (mode == null || mode.length() <= 1 || mode.charAt(1) != '0') && !m_hideParameters;
        if(showParameters)
        {
          // Only this branch sets the xdoParameters class; the null-MODE branch writes the same id
          // without it.
          out.print("<div id=\"xdo:parameters\" class='xdoParameters'>");
          pRenderer.render(out, request, ctx, servletReq, currentUser, prop, m_republish);
          out.print("</div>");
          addFooter(out, request, servletReq, ctx, currentUser, prop);          
        }
        else if(mode.length() < 3 ||
                mode.length() > 2 && mode.charAt(2) == '1')
        {
          addFooter(out, request, servletReq, ctx, currentUser, prop);          
        }
      }
      else
      {
        out.print("<div id=\"xdo:parameters\">");
        pRenderer.render(out, request, ctx, servletReq, currentUser, prop, m_republish);
        out.print("</div>");
        addFooter(out, request, servletReq, ctx, currentUser, prop);        
      }
      out.println("</form>"); 
      out.print("</div>"); 
    } 
    else 
    {
      out.print("<div id=\"p_region\" style=\"display:none\">");
      StringBuffer sb = new StringBuffer(1000);
      sb.append("<form id=\"").append(REPORT_FORM_NAME).
              append("\" name=\"").append(REPORT_FORM_NAME).
              append("\" method=\"POST\" action=\"").append(prop.getProperty("REQUEST_URL")).
              append("\" target=\"_self\" style=\"margin:0;padding:0;\">");
      out.println(sb.toString());      
      addHiddenFields(out, request, ctx, prop);
      addFooter(out, request, servletReq, ctx, currentUser, prop);      
      out.println("</form>"); 
      out.print("</div>"); 
    }
  }

  /**
   * Writes the hidden inputs of the report form: republish fields, empty _xpf and _xpt, the report
   * path in _xdo, _xmode and _xl from the properties, and parameter values under names of the form
   * _params plus the parameter name. Values from the request, the properties and the context pass
   * through UIUtils.cleanXss before going into a value attribute.
   */
  protected void addHiddenFields(PrintWriter out, ReportRequest request, ReportContext ctx, Properties prop) 
  {
    // The _xrepub request parameter wins. The property is consulted only when the parameter is
    // absent (null), not when it is empty.
    String republishId = request.getParameter("_xrepub");
    if (republishId == null) 
    {
      republishId = prop.getProperty("_xrepub");
    }
    if (republishId != null && republishId.length() > 0) 
    {
      // In republish mode, an empty _return field is added, which the Send action script fills
      // from getReturnLocation. The _xl and _xcal request attributes are also forwarded when set.
      out.print(new StringBuilder().append("<input type=\"hidden\" name=\"_return\" value=\"")
                            .append("").append("\" id=\"_return\" >").toString());
      out.print(new StringBuilder().append("<input type=\"hidden\" name=\"")
                            .append("_xrepub").append("\" value=\"")
                            .append(UIUtils.cleanXss(republishId)).append("\">").toString());
      String[] attributes = new String[] { "_xl", "_xcal" };
      for (String attribute : attributes) 
      {
        String attrValue = (String)request.getAttribute(attribute);
        if (attrValue != null) 
        {
          out.print(new StringBuilder().append("<input type=\"hidden\" value=\"").append(UIUtils.cleanXss(attrValue))
                                .append("\" name=\"").append(attribute).append("\">").toString());
        }
      }

    }

    out.print("<input type=\"hidden\" value=\"\" name=\"_xpf\">");
    out.print("<input type=\"hidden\" value=\"\" name=\"_xpt\">");
    out.print(new StringBuilder().append("<input type=\"hidden\" value=\"")
                          .append(UIUtils.cleanXss(ctx.getReportAbsPath())).append("\" name=\"")
                          .append("_xdo").append("\">").toString());

    String mode = prop.getProperty("MODE");
    if (mode != null) 
    {
      out.print(new StringBuilder().append("<input type=\"hidden\" value=\"")
                            .append(UIUtils.cleanXss(mode)).append("\" name=\"")
                            .append("_xmode").append("\">").toString());
    }

    String localStr = prop.getProperty("REPORT_LOCALE");
    if (localStr != null) {
      out.print(new StringBuilder().append("<input type=\"hidden\" value=\"")
                            .append(UIUtils.cleanXss(localStr)).append("\" name=\"")
                            .append("_xl").append("\">").toString());
    }

    // Uses the same second-character rule as the renderers but ignores m_hideParameters, so a null
    // or one-character MODE counts as parameter view on.
    boolean showParameters = 
                    (mode == null || mode.length() <= 1 || mode.charAt(1) != '0');


    String paramName, paramValue;
    String hiddenName;
    String hiddenValue;

    ParameterDefinition[] params = ctx.getParameterDefinitions();
    
    if (params != null) {

        if (showParameters)
        {
          // parameter view == 1(default) when mode is not defined

          // when parameter view is on, pass only hidden parameters 
          for (int i = 0; i < params.length; i++) {    
              if (params[i].isHidden()) {
                  hiddenName = params[i].getName();
                  hiddenValue = null;

                  try
                  {
                    // A DataException is logged with the report path and parameter name, and the
                    // field is still written, with the null value passed to cleanXss.
                    hiddenValue = ctx.getString(hiddenName, request);
                  }
                  catch(DataException e)
                  {
                    Logger.log(this, "Report: " + ctx.getReportAbsPath() +
                      ", hidden parameter name: " + hiddenName, Logger.EXCEPTION);
                    Logger.log(this, e, Logger.EXCEPTION);
                  }

                  out.print(new StringBuilder().append("<input type=\"hidden\" value=\"")
                                        .append(UIUtils.cleanXss(hiddenValue)).append("\" name=\"")
                                        .append("_params").append(hiddenName).append("\">").toString());
              }
          }
        } else {      
          // when parameter view is off, pass all hidden and all non-empty parameters

          for (int i = 0; i < params.length; i++) {                        
              // Hidden parameters are always written, with null becoming an empty string. Visible
              // ones are written only when non-blank. Both are trimmed, so dept=" 10 " writes
              // _paramsdept with value 10, and a blank visible region parameter writes nothing.
              paramName = params[i].getName();

              paramValue = null;
              try
              {
                paramValue = ctx.getString(paramName, request);
              }
              catch(DataException e)
              {
                Logger.log(this, "Report: " + ctx.getReportAbsPath() +
                  ", parameter name: " + paramName, Logger.EXCEPTION);
                Logger.log(this, e, Logger.EXCEPTION);
              }

              if (params[i].isHidden()) {
                  paramValue = paramValue == null ? "" : paramValue.trim();                
                  out.print(new StringBuilder().append("<input type=\"hidden\" value=\"")
                                        .append(UIUtils.cleanXss(paramValue)).append("\" name=\"")
                                        .append("_params").append(paramName).append("\">").toString());
              } else {
                  if (paramValue != null && paramValue.trim().length() > 0) {
                      paramValue = paramValue.trim();                      
                      out.print(new StringBuilder().append("<input type=\"hidden\" value=\"")
                                            .append(UIUtils.cleanXss(paramValue)).append("\" name=\"")
                                            .append("_params").append(paramName).append("\">").toString());
                  }
              }
          } 
        }
    }   
  }

  /**
   * Writes the processing overlay xdoLoading, visible unless hideClock is set. It holds a spinner
   * image and a link whose click calls parent.cancleRequest with the cancelrun.jsp URL under the
   * context path.
   */
  protected void addLoading(PrintWriter out, String contextPath, boolean hideClock, HttpServletRequest req) 
  {
    if (Logger.isEnabled(Logger.STATEMENT))
    {
      Logger.log(this, "hide clock: " + hideClock, Logger.STATEMENT);
    }
    
    if (hideClock) 
    {
      out.print("<div style=\"display:none;position:absolute\" id=\"xdoLoading\">");
    } 
    else 
    {
      out.print("<div style=\"display:block;position:absolute\" id=\"xdoLoading\">");
    }

    out.print("<table width=\"100%\" cellPadding=\"100\" cellSpacing=\"0\" border=\"0\" id=\"loadingTable\" summary=\"Loading ...\">");
    out.print("<tr valign=\"middle\" align=\"center\"><td align=\"center\">");
    out.print("<img alt=\"Loading ...\" border=\"0\" src=\"" + contextPath + "/resource/blafplus/generic/processing_ani.gif\">");
    out.print(new StringBuilder().append("<span class=\"prompt\">")
                          .append(NLSUtils.getString(req, "NAVIGATOR_PROCESSING", "Processing...... To cancel, click"))
                          .append(" ").append("</span>").toString());
    out.print(new StringBuilder().append("<a onclick=\"return parent.cancleRequest('").append(contextPath).append("/cancelrun.jsp")
                          .append("');\" href=\"#\" class=\"datalink\">")
                          .append(NLSUtils.getString(req, "CANCEL_PROCESS_LINK", "here"))
                          .append("</a>").toString());
    out.print("</td></tr></table>");
    out.println("</div>");
  }

  /**
   * Writes the link-to-report box: a header with a close image whose click hides reportLinkDiv,
   * and an rlink text input inside the rlform form whose value starts empty. The close label is
   * escaped with escapeJSString before it goes into the image alt text.
   */
  protected void addDHTML(PrintWriter out, HttpServletRequest request, Properties prop) 
  {
    final String contextPath = request.getContextPath();
    final String reportLinkDivId = "reportLinkDiv";
    final String close = escapeJSString(NLSUtils.getString(request, "CLOSE_WINDOW", "Close"));

    StringBuilder tableBuilder = new StringBuilder(2048);
    tableBuilder.append("<table border='0' cellSpacing='0' cellPadding='2' width='100%'>");
    tableBuilder.append("<tr>");
    tableBuilder.append("<td class='reportLinkHeader'>");
    tableBuilder.append(NLSUtils.getString(request, "LINK_TO_REPORT", "Link to this report"));
    tableBuilder.append("</td>");
    tableBuilder.append("<td style='text-align:").append(prop.getProperty("END")).append(";vertical-align:TOP'>");
    tableBuilder.append("<a href='#' onclick=\"document.getElementById('").append(reportLinkDivId).append("').style.display='none'; return false;\">");        
    tableBuilder.append("<img alt='").append(close).append("' border='0' src='").append(contextPath).append("/resource/close.gif").append("' />");
    tableBuilder.append("</a>");
    tableBuilder.append("</td>");
    tableBuilder.append("</tr>");
    tableBuilder.append("<tr>");
    tableBuilder.append("<td class='reportLinkText' colspan='2'>");
    tableBuilder.append("<input id='rlink' type='text' style='width:320px;' value=''>");
    tableBuilder.append("</td>");
    tableBuilder.append("</tr>");
    tableBuilder.append("</table>");

    StringBuilder formBuilder = new StringBuilder(1024); 
    formBuilder.append("<form id='").append(REPORT_LINK_FORM)
               .append("' name='").append(REPORT_LINK_FORM)
               .append("'>");
    formBuilder.append(tableBuilder.toString());
    formBuilder.append("</form>");

    // The capacities given to these builders are only starting sizes; they grow as needed.
    StringBuilder divBuilder = new StringBuilder(1024 + formBuilder.length()); 
    divBuilder.append("<div id='reportLinkDiv' class='").append(reportLinkDivId).append("'>");
    divBuilder.append(formBuilder.toString());
    divBuilder.append("</div>");

    out.print(divBuilder.toString());
  }

  /**
   * Writes the hidden _xt and _xf fields that a run posts back, resolving template and format from
   * the request by the same rules render uses. While the data is ready but the report is not
   * (DATA_READY true, REPORT_READY false), _xf is forced to xml.
   */
  protected void addFooter(PrintWriter out, HttpReportRequest request, HttpServletRequest servletReq,
                         ReportContext ctx, XDOPrincipal currentUser,
                         Properties prop) 
  {
    final String alignStart = prop.getProperty("START");
    
    final boolean isXmlDefined = "true".equals(prop.getProperty("DATA_READY"));
    final boolean isReportComplete = "true".equals(prop.getProperty("REPORT_READY"));

    String selectedTemplateName = getSelectedTemplateName(request, ctx);        
    String selectedViewFormat = getSelectedViewFormat(request, ctx, selectedTemplateName);
  
    out.print("<table class=\"prompt\" width=\"100%\" summary=\"\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">");
    out.print("<tr align=\"" + alignStart + "\" valign=\"BOTTOM\">");
    out.print("<td align=\"" + alignStart + "\" valign=\"top\" nowrap>");
    out.print(new StringBuilder().append("<input type=\"hidden\" value=\"")
                          .append(UIUtils.cleanXss(selectedTemplateName)).append("\" name=\"")
                          .append("_xt").append("\">").toString());
    if(isXmlDefined && !isReportComplete)
    {
      out.print("<input type=\"hidden\" value=\"xml\" name=\"_xf\">");      
    }
    else
    {
      out.print(new StringBuilder().append("<input type=\"hidden\" value=\"")
                .append(UIUtils.cleanXss(selectedViewFormat)).append("\" name=\"")
                .append("_xf").append("\">").toString());
    }
    out.print("</td>");
    out.print("<td valign='bottom' nowrap='' align='" + prop.getProperty("END") + "'>");
    out.print("</td></tr></table>");
  }

  /**
   * Writes only the Actions button anchor, with id reportViewMenu and image swaps for hover and
   * press. The entries themselves are attached on the client by the FloatMenu script from
   * getFloatMenuScript.
   */
  protected void renderFlatMenu(PrintWriter out, HttpServletRequest servletReq,
                              HttpReportRequest request, ReportContext ctx,
                              XDOPrincipal currentUser, Properties prop) 
  {

    final String ctxPath = prop.getProperty("CTX_PATH");

    final String floatMenuId = "reportViewMenu";

    final String actionTitle = NLSUtils.getString(servletReq, "TIP_ACTIONS", "Actions");
    final String actionText = NLSUtils.getString(servletReq, "TIP_ACTIONS", "Actions");

    StringBuilder floatMenuButtonBuilder = new StringBuilder(2048);
    floatMenuButtonBuilder.append("<a id=\"" + floatMenuId + "\" class='imageButton1L' href=\"javascript:void(0)\">");
    floatMenuButtonBuilder.append("<span class=\"ariaLabel\">" + actionTitle + "</span>");
    floatMenuButtonBuilder.append("<img style=\"vertical-align:text-bottom;\" src=\"" + ctxPath + "/resource/blafplus/toolbar/popupmenu_ena.png\"");
    floatMenuButtonBuilder.append(" alt=\"" + actionText + "\"");
    floatMenuButtonBuilder.append(" title=\"" + actionTitle + "\"");
    floatMenuButtonBuilder.append(" border=\"0\"");
    floatMenuButtonBuilder.append(" onMouseOver=\"this.src='" + ctxPath + "/resource/blafplus/toolbar/popupmenu_ovr.png'\"");
    floatMenuButtonBuilder.append(" onMouseOut=\"this.src='" + ctxPath + "/resource/blafplus/toolbar/popupmenu_ena.png'\"");
    floatMenuButtonBuilder.append(" onMouseDown=\"this.src='" + ctxPath + "/resource/blafplus/toolbar/popupmenu_dwn.png'\"/>");
    floatMenuButtonBuilder.append("</a>");

    out.print(floatMenuButtonBuilder.toString());
  }

  /**
   * Return location for the current servlet request, encoded by ScheduleUtil. Any exception yields
   * the empty string, and the republish Send script then leaves _return unset.
   */
  protected static String getReturnLocation(HttpReportRequest request, HttpServletRequest servletReq) 
  {
    String result = "";
    try 
    {
      result  = ScheduleUtil.encodeReturnLink(ScheduleUtil.getReturnLocation(servletReq));
    } 
    catch (Exception ex) 
    {
      // fall back to an empty return location
    }
    return result;
  }

  /**
   * Builds the JavaScript statement for the Return item in republish mode.
   * ScheduleUtil.getBieeAction splits a non-empty _return into an action and a link. BIEE pages
   * open a module, defaulting to historyDetails. Other pages without an action go to
   * historyDetails.jsp under the context root, with the link as the query string. Pages with an
   * action go to the link itself. A missing _return or any exception yields history.go(-1).
   */
  protected String getRepublishReturn(HttpReportRequest request, HttpServletRequest servletReq) {
    String xmode = servletReq.getParameter("_xmode");
    final boolean isBIEE = (xmode != null && xmode.equals("2"));
    String returnLink = request.getParameter("_return");

    if(returnLink!=null && returnLink.length()>0) 
    {
      try 
      {       
        String action = null;
        // action is still null when passed in, so the split result alone decides it.
        String[] urlTokens = ScheduleUtil.getBieeAction(action, returnLink);
        action = urlTokens[0];
        returnLink = urlTokens[1];

        if (isBIEE) 
        {
          if (action == null) 
          {
            action = "historyDetails";
          }
          returnLink = ScheduleUtil.openModule(servletReq, action, null, returnLink, "\"");
        } 
        else if (action==null) 
        {
          String requestURL = request.getRequestURL().toString();
          requestURL = URLDecoder.decode(requestURL, "UTF-8");
          String ctxPath = request.getContextPath();
          // Cuts the decoded request URL right after the last occurrence of the context path. For
          // a URL ending in /ctx/servlet/xdo with context /ctx, the prefix ends at /ctx and the
          // target becomes that prefix plus /schedule/historyDetails.jsp?link.
          String requestPath = requestURL.substring(0, (requestURL.lastIndexOf(ctxPath)+ctxPath.length()));
          action = requestPath+"/schedule/historyDetails.jsp";
          returnLink = "location.href = '"+escapeJSString(action+'?'+returnLink)+"';";
        } 
        else 
        {
          returnLink = "location.href = '"+escapeJSString(returnLink)+"';";
        }
      } 
      catch(Exception ex) 
      {
        Logger.log(this, ex.getMessage(), Logger.EXCEPTION);
        returnLink = "history.go(-1);";
      }
    } 
    else 
    {
      returnLink = "history.go(-1);";
    }

    return returnLink;
  }

  /**
   * Generates the client code for the Actions menu: an optional favorites helper, the FloatMenu
   * bound to floatMenuId, then addItem calls numbered by a running menuIndex that starts at 1.
   * Items are appended in a fixed order and only when their condition holds, so an item's index
   * depends on how many earlier items were added. The Export and Send indexes are also published
   * to the client layouts object, and the Send ones to the properties.
   */
  protected String getFloatMenuScript(HttpReportRequest request,
                                    HttpServletRequest servletReq, ReportContext ctx,
                                    XDOPrincipal currentUser, String floatMenuId,
                                    Properties prop) 
  {

    String republishId = request.getParameter("_xrepub");
    m_republish = (republishId != null && republishId.length() > 0) ? true : false;

    String xmode = servletReq.getParameter("_xmode");
    final boolean isBIEE = (xmode != null && xmode.equals("2"));

    final String contextPath = request.getContextPath();    
    final boolean isXmlDefined = ctx.isXmlDefined();
    final boolean isOnline = "true".equals(prop.getProperty("ONLINE"));
    final boolean isGuest = "true".equals(prop.getProperty("GUEST"));
    // Items that need data are disabled when the page is offline or the report has no XML defined.
    final boolean disableButton = !isOnline || !isXmlDefined;

    boolean isShowReportLinks = "true".equals(ctx.getProperty("showReportLinks"));
    // Share links are offered only outside republish and when the report property showReportLinks
    // is "true".
    final boolean showShareLinks = !m_republish && isShowReportLinks;
    
    final boolean isDataModelDefined = exists(ctx.getDataModelURL());

    final boolean isSampleDataAvailable = isSampleDataAvailable(ctx.getDataModelURL());

    StringBuilder builder = new StringBuilder(2048);
    
    // Favorites exist only online. The add callback shows its message with an info icon in the
    // parent page's infobar for 4000 ms.
    if(isOnline)
    {
      builder.append("var myFavorite = new MyFavorite();\n");
      builder.append("myFavorite.setContextPath('").append(contextPath).append("');\n");
      builder.append("var displayMessage = function(type, message, paths){");
      builder.append("\n");
      
      builder.append("  var infobar = new InfoBar(parent.document.getElementById('infobar'), 0, 105, true);\n");
      builder.append("  var image = \"<img style='vertical-align: text-bottom; width: 18px;' alt='Information ' src='")
              .append(contextPath).append("/resource/editor/infoicon_pagetitle.gif'/>\";");
      builder.append("\n");
      builder.append("  var text = image + \" \" + message;\n");
      builder.append("  infobar.show(text, '', 4000);\n");

      builder.append("}\n");
      builder.append("myFavorite.init({onAdd:displayMessage});\n");
    }
    

    final LocaleContext localeContext = new LocaleContext(NLSUtils.getCurrentLocale(servletReq));
    // Reading direction 2 (right-to-left) makes the menu open from the right.
    String floatMenuDir =
            localeContext.getReadingDirection() == 2 ?
            "right" : "left";

    // In BIEE mode the menu does not take focus when opened.
    String setFocus = isBIEE ? "false" : "true";

    // Example numbering: online, not BIEE, with edit rights, a default template and no cache
    // refresh gives 1 Add to My Favorite, 2 Edit Report, 3 Edit Layout and 4 Export. So
    // layouts.exportItemIndex is 4, and Send, when allowed, is 5.
    int menuIndex = 1;
    builder.append("floatMenu = new FloatMenu({startLink:'").append(floatMenuId).append("', setFocus: " + setFocus + ", pdfTop: true, dir:'" + floatMenuDir + "'});\n");

    if(isOnline && !isBIEE)
    {
      builder.append("floatMenu.addItem('").append(menuIndex).append("', false, '").
              append(escapeJSString(NLSUtils.getString(servletReq, "ADD_TO_MY_FAVORITE", "Add to My Favorite")))
              .append("', "); 
      builder.append("  function(e){ return myFavorite.add(");
      builder.append("    '").append(escapeJSString(request.getReportAbsPath())).append("');");
      builder.append("  }");
      builder.append(", false, false);\n");
      menuIndex++;
    }               

    // A security or IO failure is logged and leaves catalogObject null; the permission checks
    // below then receive null.
    CatalogObject catalogObject = null;
    try
    {
      catalogObject = GlobalContext.getCatalogService().get(request.getReportAbsPath(), Load.Basic);
    }
    catch(SecurityException e)
    {
      Logger.log(this, "path: "+request.getReportAbsPath() + "; "+e.getMessage(), Logger.EXCEPTION);
      Logger.log(this, e, Logger.EXCEPTION);
    }
    catch(IOException e)
    {
      Logger.log(this, "path: "+request.getReportAbsPath() + "; "+e.getMessage(), Logger.EXCEPTION);
      Logger.log(this, e, Logger.EXCEPTION);
    }

    SecurityHandler handler = SecurityHandler.getHandler();
    // An empty privilege array is passed in. The returned permission bits feed the develop,
    // output-access and analyzer checks.
    int permissions = handler.checkPermission(currentUser, catalogObject, 
                                              new Privilege[]{});

    final boolean canDevelopReport = SecurityUtil.canDevelopReport(currentUser, permissions);

    if (!m_republish && canDevelopReport) 
    {
      builder.append("floatMenu.addItem('").append(menuIndex).append("', false, '")
             .append(escapeJSString(NLSUtils.getString(servletReq, "ADD_EDIT_REPORT_TITLE", "Edit Report"))).
              append("', ");
      String editURL = "";
      try
      {
        // The edit URL carries the URL-encoded report path in _xdo, plus _xmode=2 for BIEE pages.
        // An encoding failure is logged and leaves the URL empty.
        editURL = new StringBuilder().append(contextPath).append("/servlet/editor/report?")
                .append("_xdo").append("=")
                .append(UIUtils.encode(request.getReportAbsPath(), "UTF-8")).toString();
        if (isBIEE)
        {
          editURL = editURL + "&_xmode=2";
        }
      }
      catch(UnsupportedEncodingException e)
      {
        Logger.log(this, e, Logger.EXCEPTION);
      }
      builder.append("  function(e){self.location.href='").append(editURL).append("'; return false;}");
      builder.append(", '/resource/blafplus/object/report_ena.png', false, true);\n");
      menuIndex++;
    }
              
    if (!m_republish && canDevelopReport && ctx.getDefaultTemplate() != null) 
    {
      boolean isDisabled = disableButton || isGuest;
      builder.append("floatMenu.addItem('").append(menuIndex).append("', false, '")
              .append(escapeJSString(NLSUtils.getString(servletReq, "EDIT_LAYOUT", "Edit Layout"))).
              append("', "); 
      
      // callEditor receives true when a data model exists but has no sample data. The item is
      // disabled offline, without XML, or for guests.
      builder.append("  function(e){return callEditor(").append(isDataModelDefined && !isSampleDataAvailable).append(");");

      builder.append("}");
      builder.append(", false, false, true, ").append(isDisabled).append(");\n");
      menuIndex++;
    }

    // Refresh Cache calls run with its second argument true. It is disabled when the cacheDocument
    // property is not "true" and the data is not cached either.
    if(ctx.isCacheUserRefresh())
    {
      boolean cacheDoc = "true".equals(ctx.getProperty("cacheDocument"));
      boolean isDisabled = !cacheDoc && !ctx.isDataCached();
      builder.append("floatMenu.addItem('").append(menuIndex).append("', false, '")
             .append(escapeJSString(NLSUtils.getString(servletReq, "REFRESH_CACHE", "Refresh Cache"))).
              append("', "); 
      builder.append("  function(e){return run(false, true);");
      builder.append("}");
      builder.append(", false, false, true, ").append(isDisabled).append(");\n");
      menuIndex++;
    }

    // Export is added unconditionally. Its index goes to layouts.exportItemIndex, which the
    // setExportSubMenu call in initPage runs after.
    int exportIndex = menuIndex;
    builder.append("floatMenu.addItem('").append(menuIndex).append("', false, '");
    builder.append(escapeJSString(NLSUtils.getString(servletReq, "EXPORT_REPORT", "Export"))).
            append("', ").
            append("false, " +
                   "'/resource/blafplus/object/export_ena.png', false, true);\n");
    builder.append("layouts.exportItemIndex=").append(exportIndex).append(";");            
    menuIndex++;

    final boolean canSchedule = SecurityUtil.canSchedule(currentUser, catalogObject);
    final boolean canViewHistory = SecurityUtil.canAccessReportOutput(currentUser, permissions);

    if (canSchedule)
    {    
      // For Send, the format falls back to the default output format when _xf is missing or empty;
      // unlike getSelectedViewFormat, it is not trimmed.
      String selectedViewFormat = request.getParameter("_xf");
      selectedViewFormat =
              selectedViewFormat == null || selectedViewFormat.length() < 1 ?
                      ctx.getDefaultOutputFormat() :
                      selectedViewFormat;
  
      // Send is disabled for guests, when no scheduler is configured, or when there is no XML
      // outside republish.
      boolean isDisabled = (
              !isXmlDefined && !m_republish)  
              || (!ScheduleServlet.isSchedulerConfigured()) 
              || isGuest;

      // The disabled flag is published before the analyze-format check. So layouts.sendDisabled
      // and SEND_OPTION_DISABLED leave that check out, and only the menu item itself is disabled
      // when the format is the analyze format.
      prop.setProperty(SEND_OPTION_ID, Integer.toString(menuIndex));
      prop.put(SEND_OPTION_DISABLED, Boolean.toString(isDisabled));
      builder.append("layouts.sendItemIndex=").append(menuIndex).append(";");
      builder.append("layouts.sendDisabled=").append(Boolean.toString(isDisabled)).append(";");            

      isDisabled = isDisabled || DocumentFormat.ANALYZE.getFormat().equals(selectedViewFormat);                        
      builder.append("floatMenu.addItem('").append(menuIndex).append("', false, '").
              append(escapeJSString(NLSUtils.getString(servletReq, "SEND_REPORT", "Send"))).
              append("', ");
              
      // In republish mode, Send copies the return location into the _return field and posts the
      // form to republish.jsp, and a Return item is added right after it. menuIndex advances once
      // here for Return and once more below, so Send at 5 puts Return at 6 and the next item at 7.
      if (m_republish)
      {
        builder.append("  function(e){");
        
        String sendReturnLocation = getReturnLocation(request, servletReq);
        if (sendReturnLocation != null && sendReturnLocation.length() > 0)
        {
          builder.append(" var _return = document.getElementById('").append("_return").append("'); ")
               .append(" if (_return) _return.value = '").append(sendReturnLocation).append("'; ");
        }
        menuIndex++;
        builder.append(" return callScheduler('").append(contextPath).append("/schedule/republish.jsp', '")
              .append(REPORT_FORM_NAME).append("', false, ").append(isBIEE).append("); }")
              .append(", false, false, false, ").append(isDisabled).append(");\n")    
              .append("floatMenu.addItem('").append(menuIndex).append("', false, '").
                      append(escapeJSString(NLSUtils.getString(servletReq, "SEND_RETURN", "Return"))).
                      append("', ").
                      append("  function(e){ ").append(getRepublishReturn(request, servletReq)).append(" }")
              .append(", false, false, false, false);\n");
      } 
      else 
      {
        // Outside republish, Send posts the report form to the schedule servlet with the third
        // argument true; Schedule below uses the same servlet with false.
        builder.append("  function(e){ return callScheduler('").append(contextPath).append("/servlet/schedule', '")
              .append(REPORT_FORM_NAME).append("', true, ").append(isBIEE).append("); }")
              .append(", false, false, false, ").append(isDisabled).append(");\n");
      }
      menuIndex++;
    } 
    else 
    {
      // Without schedule rights, index 0 and disabled=true tell the client there is no Send item.
      builder.append("layouts.sendItemIndex=0;");
      builder.append("layouts.sendDisabled=true;");            
    }

    // This group appears only outside republish and with m_scheduler on. Schedule, Jobs and
    // Republish from History need schedule rights, and Job History needs output access. All four
    // share one disabled rule: no XML, no scheduler, or a guest user.
    if (!m_republish && m_scheduler) {
        boolean isDisabled = !isXmlDefined || 
                            (!ScheduleServlet.isSchedulerConfigured()) || isGuest;

        if (canSchedule)
        {                
          builder.append("floatMenu.addItem('").append(menuIndex).append("', false, '")
                 .append(escapeJSString(NLSUtils.getString(servletReq, "SCHEDULE", "Schedule"))).
                 append("', ");
          builder.append("  function(e){ return callScheduler('" + contextPath + "/servlet/schedule', 'xdoRptForm', false, " + isBIEE + "); }");
          builder.append(", '/resource/blafplus/object/scheduler_ena.png', false, false, ").append(isDisabled).append(");\n");
          menuIndex++;
        }

        try
        {
          // The report path is encoded once for the Jobs and Job History URLs. If UTF-8 encoding
          // fails, the error is logged and the rest of this group is skipped.
          String reportAbsPath = UIUtils.encode(request.getReportAbsPath(), "UTF-8");
          if (canSchedule)
          {                
            builder.append("floatMenu.addItem('").append(menuIndex).append("', false, '")
                   .append(escapeJSString(NLSUtils.getString(servletReq, "JOBS", "Jobs"))).
                   append("', ");
            builder.append("  function(e){ self.location.href='").append(contextPath).append("/servlet/myjob?report_url=")
                    .append(reportAbsPath).append(isBIEE ? "&_xmode=2" : "").append("'; return false; }");
            builder.append(", '/resource/blafplus/object/scheduler_ena.png', false, false, ").append(isDisabled).append(");\n");
            menuIndex++;
          }
    
          if (canViewHistory)
          {
            builder.append("floatMenu.addItem('").append(menuIndex).append("', false, '").
                    append(escapeJSString(NLSUtils.getString(servletReq, "MANAGE_JOB_HISTORY", "Job History"))).
                    append("', ");
            builder.append("  function(e){ self.location.href='").append(contextPath).append("/servlet/viewHistory?report_url=")
                    .append(reportAbsPath).append(isBIEE ? "&_xmode=2" : "").append("'; return false; }");
            builder.append(", '/resource/blafplus/object/history_ena.png', false, false, ").append(isDisabled).append(");\n");
            menuIndex++;
          }
            
          if (canSchedule)
          {                
            builder.append("floatMenu.addItem('").append(menuIndex).append("', false, '")
                   .append(escapeJSString(NLSUtils.getString(servletReq, "REPORT_REPUBLISH_FROM_HISTORY", 
                                        "Republish from History"))).
                   append("', ");
            builder.append(" function(e){return loadHistory();}");
            builder.append(", false, false, ").append(showShareLinks).append(", ").append(isDisabled).append(");\n");
            menuIndex++;
          }        
        }
        catch(UnsupportedEncodingException e)
        {
          Logger.log(this, e, Logger.EXCEPTION);   
        }
    }

    // Analyzer posts to crosstab.jsp through callServer. It is disabled offline, without XML, or
    // for guests.
    boolean canAnalyzeOnline = SecurityUtil.canUseOnlineAnalyzer(currentUser, permissions);

    if (!m_republish && canAnalyzeOnline)
    {    
      boolean isDisabled = disableButton || isGuest;
      builder.append("floatMenu.addItem('").append(menuIndex).append("', false, '").
              append(escapeJSString(NLSUtils.getString(servletReq, "ONLINE_ANALYZER_BUTTON", "Analyzer"))).
              append("', ");      
      builder.append("  function(e){return callServer(");
      builder.append("    '").append(contextPath).append("/crosstab.jsp', false");
      builder.append("  );");
      builder.append("}");
      builder.append(", false, false, false, ").append(isDisabled).append(");\n");
      menuIndex++;
    }

    boolean canAnalyzeExcel = SecurityUtil.canUseExcelAnalyzer(currentUser, permissions);

    if (!m_republish && canAnalyzeExcel)
    {
      // Analyzer for Excel also needs the JVM system property report-service-servlet-context;
      // without it the item is shown but disabled.
      Properties p = System.getProperties();
      boolean isDisabled = disableButton ||
              p == null || p.get("report-service-servlet-context") == null || isGuest;
      try
      {
        String excelAnalyzerURL =
                contextPath + "/LaunchExcelAnalyzer.jsp?reportPath=" +
                URLEncoder.encode(request.getReportAbsPath(), "UTF-8");                                                                          

        builder.append("floatMenu.addItem('").append(menuIndex).append("', false, '").
                append(escapeJSString(NLSUtils.getString(servletReq, "EXCEL_ANALYZER_BUTTON", "Analyzer for Excel"))).
                append("', ");      
        builder.append("  function(e){return callExcelAnalyzer(");
        builder.append("    '").append(excelAnalyzerURL).append("', '").
                append(REPORT_FORM_NAME).append("'");
        builder.append("  );");
        builder.append("}");
        builder.append(", false, false, true, ").append(isDisabled).append(");\n");
        menuIndex++;
      }
      catch(UnsupportedEncodingException e)
      {
        Logger.log(this, e, Logger.EXCEPTION);
      }
    }

    // Share Report Link is a parent item with no action. The four items that follow pass its index
    // as their parent, so with the parent at 9 they take 10 to 13, each calling linkToReport with
    // a different view mode.
    if (showShareLinks)
    {   
      int linkToReportIndex = menuIndex;
      builder.append("floatMenu.addItem('").append(linkToReportIndex).append("', false, '");
      builder.append(escapeJSString(NLSUtils.getString(servletReq, "SHARE_LINK", "Share Report Link"))).
              append("', false, false, false, false);\n");
      menuIndex++;
        
      StringBuffer url = servletReq.getRequestURL();

      String ctxPath = servletReq.getContextPath();
      // The request URL minus the request URI leaves the scheme, host and port, and adding the
      // context path and report path gives the report URL. A negative idx leaves the URL empty.
      int idx = url.length() - servletReq.getRequestURI().length();

      String reportURL = "";
      if (idx >= 0) {                     
          reportURL = url.substring(0, idx) + ctxPath + ctx.getReportAbsPath();
      }
        
      reportURL = escapeJSString(reportURL);
  
      builder.append("floatMenu.addItem('").append(menuIndex).append("', ").append(linkToReportIndex).append(", '");
      builder.append(escapeJSString(NLSUtils.getString(servletReq, "CURRENT_PAGE", "Current Page"))).append("', ");
      builder.append("function(e){ return linkToReport('").append(reportURL).append("', 'current'); }")
             .append(", ");      
      builder.append("false, false);\n");
      menuIndex++;
      
      builder.append("floatMenu.addItem('").append(menuIndex).append("', ").append(linkToReportIndex).append(", '");
      builder.append(escapeJSString(NLSUtils.getString(servletReq, "NO_HEADER", "No Header"))).append("', ");
      builder.append("function(e){ return linkToReport('").append(reportURL).append("', 'noheader'); }")
             .append(", ");      
      builder.append("false, false);\n");
      menuIndex++;

      builder.append("floatMenu.addItem('").append(menuIndex).append("', ").append(linkToReportIndex).append(", '");
      builder.append(escapeJSString(NLSUtils.getString(servletReq, "NO_PARAMETERS", "No Parameters"))).append("', ");
      builder.append("function(e){ return linkToReport('").append(reportURL).append("', 'noparams'); }")
             .append(", ");      
      builder.append("false, false);\n");
      menuIndex++;

      builder.append("floatMenu.addItem('").append(menuIndex).append("', ").append(linkToReportIndex).append(", '");
      builder.append(escapeJSString(NLSUtils.getString(servletReq, "DOCUMENT_ONLY", "Document Only"))).append("', ");
      builder.append("function(e){ return linkToReport('").append(reportURL).append("', 'bodyonly'); }")
             .append(", ");      
      builder.append("false, false);\n");
      menuIndex++;
    }
    
    // In IE the start link is bound again after all items are added.
    builder.append("if (BrowserDetect.IE) { floatMenu.setStartLink('"+floatMenuId+"')}\n");
    
    return builder.toString();
  }

  /**
   * Writes the View format dropdown link. When the page is offline or has no data, its click
   * returns false and it has neither the xdo:viewFormatIcon id nor the dropdown arrow.
   */
  protected void addFormatLink(PrintWriter out, HttpServletRequest servletReq, Properties prop) {
    final String viewText = NLSUtils.getString(servletReq, "VIEW_REPORT", "View");
    final String viewTitle = NLSUtils.getString(servletReq, "NAVIGATOR_TIP_VIEW_REPORT", "View Report");

    final boolean isXmlDefined = "true".equals(prop.getProperty("DATA_READY"));
    final boolean isOnline = "true".equals(prop.getProperty("ONLINE"));

    final boolean disableButton = !isOnline || !isXmlDefined;
    final String ctxPath = servletReq.getContextPath();
    if (!disableButton) {
        out.print("<a href=\"javascript:void(0)\" id=\"xdo:viewFormatLink\" class=\"imageButton1L\" title=\"" + viewTitle + "\">");
        out.print("<span class=\"ariaLabel\">" + viewTitle + "</span>");
        out.print("<img id=\"xdo:viewFormatIcon\" src=\"" + ctxPath + "/resource/blafplus/object/report_ena.png" + "\" alt=\"" + viewText + "\" border=\"0\" style=\"margin:0;padding:0;vertical-align:text-bottom;\"/>");
        out.print("<img src=\"" + ctxPath + "/resource/blafplus/toolbar/dropdown_md.png" + "\" alt=\"\" border=\"0\" style=\"vertical-align:20%;margin:0;padding:0;\"/>");
        out.print("</a>");
    } else {
        out.print("<a href=\"javascript:void(0)\" id=\"xdo:viewFormatLink\" class=\"imageButton1L\" title=\"" + viewTitle + "\" onclick=\"return false;\">");
        out.print("<span class=\"ariaLabel\">" + viewTitle + "</span>");
        out.print("<img src=\"" + ctxPath + "/resource/blafplus/object/report_ena.png" + "\" alt=\"" + viewText + "\" border=\"0\" style=\"margin:0;padding:0;vertical-align:text-bottom;\"/>");
        out.print("</a>");
    }
  }

  /**
   * Writes the Parameters button. With at least one visible parameter definition, it swaps images
   * on hover and press and calls showParam. Otherwise it shows the disabled image with no
   * handlers. IE7 gets its own hover class.
   */
  protected void addParameterLink(PrintWriter out, ReportContext ctx, HttpServletRequest servletReq, Properties prop) {
    final String classPushButton_MouseOver =
            UIUtils.isIE7(servletReq) ? "PushButton_MouseOver_IE7" : "PushButton_MouseOver";
    final ParameterDefinition[] paramDefs = ctx.getParameterDefinitions();
    final List<ParameterDefinition> visibleParamDefs = ParameterDefinitionUtil.getVisibleParameters(paramDefs);
    
    final String parameterText = NLSUtils.getString(servletReq, "EDITOR_JS_PARAMS", "Parameters");
    final String parameterTitle = parameterText;
    final String ctxPath = servletReq.getContextPath();
    

    out.print("<span id=\"reportParamLink\" class=\"imageButton1L\">");
    if (visibleParamDefs != null && visibleParamDefs.size() > 0) {
        out.print("<a id=\"xdo:reportParamLink\" name=\"xdo:reportParamLink\" title=\"" + parameterTitle + "\" style=\"margin-right:0;padding-right:0;\" href=\"javascript:void(0)\" ");
        out.print("onmouseover=\"this.className='" + classPushButton_MouseOver + "';" + "document.getElementById('xdo:reportParamLinkImg').src = '" + ctxPath + "/resource/blafplus/object/parameter_ovr.png" + "';\" ");
        out.print("onmouseout=\"this.className='PushButton';" + "document.getElementById('xdo:reportParamLinkImg').src = '" + ctxPath + "/resource/blafplus/object/parameter_ena.png" + "';\" ");
        out.print("onmousedown=\"this.className='PushButton_MouseDown';" + "document.getElementById('xdo:reportParamLinkImg').src = '" + ctxPath + "/resource/blafplus/object/parameter_dwn.png" + "';\" ");
        out.print("onclick=\"return showParam();\" ");
        out.print(">");
        out.print("<span class=\"ariaLabel\">" + parameterTitle + "</span>");
        out.print("<img id=\"xdo:reportParamLinkImg\" src=\"" + ctxPath + "/resource/blafplus/object/parameter_ena.png" + "\" alt=\"" + parameterText + "\" border=\"0\" style=\"margin:0;padding:0;vertical-align:text-bottom;\" />");
        out.print("</a>");
    } else {
        out.print("<a id=\"xdo:reportParamLink\"" + " name=\"xdo:reportParamLink\" title=\"" + parameterTitle + "\" style=\"margin-right:0;padding-right:0;\" href=\"javascript:void(0)\" ");
        out.print(">");
        out.print("<span class=\"ariaLabel\">" + parameterTitle + "</span>");
        out.print("<img id=\"xdo:reportParamLinkImg\" src=\"" + ctxPath + "/resource/blafplus/object/parameter_dis.png" + "\" alt=\"" + parameterText + "\" border=\"0\" style=\"margin:0;padding:0;vertical-align:text-bottom;\" />");
        out.print("</a>");
    }
    out.print("</span>");
  }

  /**
   * Writes the Refresh button that calls run(). When offline or without data, it shows
   * refresh_dis.png, lacks the xdo:runReportLink id and does nothing on click. The span id
   * reportViewLink that docTabs registers is present either way.
   */
  protected void addViewLink(PrintWriter out, HttpServletRequest servletReq, Properties prop) {
    final String refreshText = NLSUtils.getString(servletReq, "NAVIGATOR_TIP_REFRESH", "Refresh");
    final String refreshTitle = refreshText;

    final boolean isXmlDefined = "true".equals(prop.getProperty("DATA_READY"));
    final boolean isOnline = "true".equals(prop.getProperty("ONLINE"));

    final boolean disableButton = !isOnline || !isXmlDefined;
    final String ctxPath = servletReq.getContextPath();
    if (!disableButton) {
      out.print("<span id=\"reportViewLink\" class=\"imageButton1L\">");
      out.print("<a id=\"xdo:runReportLink\" title=\"" + refreshTitle + "\" style=\"margin-right:0;padding-right:0;\" href=\"javascript:void(0)\" onclick=\"return run();\">");
      out.print("<span class=\"ariaLabel\">" + refreshTitle + "</span>");
      out.print("<img src=\"" + ctxPath + "/resource/blafplus/toolbar/refresh_ena.png" + "\" alt=\"" + refreshText + "\" border=\"0\" style=\"margin:0;padding:0;vertical-align:text-bottom;\" onmouseover=\"this.src='" + ctxPath + "/resource/blafplus/toolbar/refresh_ovr.png'\" onmouseout=\"this.src='" + ctxPath + "/resource/blafplus/toolbar/refresh_ena.png'\" onmouseup=\"this.src='" + ctxPath + "/resource/blafplus/toolbar/refresh_ena.png'\" onmousedown=\"this.src='" + ctxPath + "/resource/blafplus/toolbar/refresh_dwn.png'\"/>");
      out.print("</a>");
      out.print("</span>");
    } else {
      out.print("<span id=\"reportViewLink\" class=\"imageButton1L\">");
      out.print("<a title=\"" + refreshTitle + "\" style=\"margin-right:0;padding-right:0;\" href=\"javascript:void(0)\" onclick=\"return false;\">");
      out.print("<span class=\"ariaLabel\">" + refreshTitle + "</span>");
      out.print("<img src=\"" + ctxPath + "/resource/blafplus/toolbar/refresh_dis.png" + "\" alt=\"" + refreshText + "\" border=\"0\" style=\"margin:0;padding:0;vertical-align:text-bottom;\"/>");
      out.print("</a>");
      out.print("</span>");
    }
  }

  /**
   * Writes the Export button under the same enable rule as the other toolbar links. The disabled
   * variant keeps the id but drops the dropdown arrow and blocks the click.
   */
  protected void addExportLink(PrintWriter out, HttpServletRequest servletReq, Properties prop) {
    final String exportText = NLSUtils.getString(servletReq, "EXPORT_REPORT", "Export");
    final String exportTitle = exportText;

    final boolean isXmlDefined = "true".equals(prop.getProperty("DATA_READY"));
    final boolean isOnline = "true".equals(prop.getProperty("ONLINE"));
    final boolean disableButton = !isOnline || !isXmlDefined;

    final String ctxPath = servletReq.getContextPath();

    if (!disableButton) {
        String requestURL = prop.getProperty("REQUEST_URL");
        try {
          requestURL = HTMLUtil.escapeJSString(HTMLUtil.escape(requestURL));
        } catch (IOException e) {
            Logger.log(this, e, Logger.EXCEPTION);
        }
        
        out.print("<a id=\"xdo:reportExportLink\" title=\"" + exportTitle + "\" class=\"imageButton1L\" style=\"margin-right:0;padding-right:0;\" href=\"javascript:void(0)\">");
        out.print("<span class=\"ariaLabel\">" + exportTitle + "</span>");
        out.print("<img src=\"" + ctxPath + "/resource/blafplus/toolbar/download_ena.png" + "\" alt=\"" + exportText + "\" border=\"0\" style=\"margin:0;padding:0;vertical-align:text-bottom;\"/>");
        out.print("<img src=\"" + ctxPath + "/resource/blafplus/toolbar/dropdown_md.png" + "\" alt=\"\" border=\"0\" style=\"vertical-align:20%;margin:0;padding:0;\"/>");
        out.print("</a>");
    } else {
        out.print("<a id=\"xdo:reportExportLink\" title=\"" + exportText + "\" class=\"imageButton1L\" style=\"margin-right:0;padding-right:0;\" href=\"javascript:void(0)\" onclick=\"return false;\">");
        out.print("<span class=\"ariaLabel\">" + exportTitle + "</span>");
        out.print("<img src=\"" + ctxPath + "/resource/blafplus/toolbar/download_ena.png" + "\" alt=\"" + exportText + "\" border=\"0\" style=\"margin:0;padding:0;vertical-align:text-bottom;\"/>");
        out.print("</a>");
    }
  }

  /**
   * Writes the help link, which opens the report_viewer help target in a 650 by 450 window named
   * helpwin. A lookup failure is logged and the link then opens an empty URL.
   */
  protected void addHelpLink(PrintWriter out, HttpServletRequest servletReq, Properties prop) {
    final String helpText = NLSUtils.getString(servletReq, "HELP_LINK", "Help");
    final String helpTitle = helpText;
 
    final String ctxPath = servletReq.getContextPath();
    
    String helpFile = null;
    try
    {
      helpFile = HelpUtil.getHelpFileTarget(servletReq, "report_viewer");
    }
    catch (Exception e)
    {
      Logger.log(this, "Failed to get help link: " + e.getMessage(), Logger.EXCEPTION);
      Logger.log(this, e, Logger.EXCEPTION);
      helpFile = "";
    }
    final String helpOnClick = "var winRef=window.open('"+ helpFile +"', 'helpwin', 'width=650,height=450,toolbar=no,menubar=no,location=no,directories=no,status=yes,scrollbars=yes,resizable=yes');" + 
                         "winRef.focus();return false;";

    out.print("<span id=\"xdo:reportViewHelp\">");
    out.print("<a id=\"xdo:reportViewHelpLink\" title=\"" + helpTitle + "\" href=\"javascript:void(0)\" onclick=\"" + helpOnClick + "\">");
    out.print("<span class=\"ariaLabel\">" + helpTitle + "</span>");
    out.print("<img src=\""+ ctxPath +"/adf/images/helptopics_ena.png\" border=\"0\" alt=\"" + helpText + "\" style=\"border:0;vertical-align:text-bottom;\" ");
    out.print("onmouseover=\"this.src='"+ ctxPath +"/adf/images/helptopics_ovr.png'\" ");
    out.print("onmouseout=\"this.src='"+ ctxPath +"/adf/images/helptopics_ena.png'\" ");
    out.print("onmouseup=\"this.src='"+ ctxPath +"/adf/images/helptopics_ena.png'\" ");
    out.print("onmousedown=\"this.src='"+ ctxPath +"/adf/images/helptopics_dwn.png'\"/>");
    out.print("</a>");
    out.print("</span>");
  }

  /**
   * Generates the client setup for layout formats. It emits setLayoutFormat calls for each visible
   * or default template, the selected layout name, and the tfn table of template names and file
   * names. When showReportLinks is "true", it also emits the reportLinksMenu entries.
   */
  protected String getTemplateFormatScript(String selectedTemplateName, 
                                           String selectedFormat, ReportContext ctx,
                                           HttpServletRequest servletReq, Properties prop) 
  {
    StringBuffer configJS = new StringBuffer(2048);
    LayoutTemplate layout;
    String[] templateNames = ctx.getTemplateNames();
    String[] filenames = null;

    if (templateNames != null) 
    {
        filenames = new String[templateNames.length];
        for (int i = 0; i < templateNames.length; i++) 
        {
            layout = ctx.getTemplate(templateNames[i]);
            // The selected template starts on the requested format, and every other eligible
            // template on its own default format.
            if (layout.isVisible() || layout.isDefault()) 
            {
                if (templateNames[i].equals(selectedTemplateName)) 
                {
                    generateFormatScript(layout, ctx, selectedFormat, configJS, i, servletReq);
                } 
                else 
                {
                    generateFormatScript(layout, ctx, layout.getDefaultFormat(), configJS, i, servletReq);
                }
            }
            // File names are recorded for every template, hidden ones included, so tfn[i] lines up
            // with index i of getTemplateNames. For example, three templates give tfn = new
            // Array(3) of [name, file] pairs.
            filenames[i] = layout.getFileName();
        }
    }

    configJS.append("layouts.selectedLayoutName = '").append(escapeJSString(selectedTemplateName)).append("';");
    
    if (filenames != null) 
    {
        configJS.append("tfn = new Array(").append(filenames.length).append(");");
        for (int i = 0; i < filenames.length; i++) 
        {
            configJS.append("tfn[").append(i).append("] = new Array(2);");
            configJS.append("tfn[").append(i).append("][0]='").append(escapeJSString(templateNames[i])).append("';");
            configJS.append("tfn[").append(i).append("][1]='").append(escapeJSString(filenames[i])).append("';");
        }
    }
    
    boolean isShowReportLinks = "true".equals(ctx.getProperty("showReportLinks"));
    if (isShowReportLinks)
    {
      StringBuffer url = servletReq.getRequestURL();

      String ctxPath = servletReq.getContextPath();
      int idx = url.length() - servletReq.getRequestURI().length();

      String reportURL = "";
      if (idx >= 0) {                     
          reportURL = url.substring(0, idx) + ctxPath + ctx.getReportAbsPath();
      }
        
      reportURL = escapeJSString(reportURL);
      
      configJS.append("var reportLinksMenu = new Array();");
      // The URL sits in a single-quoted JS string that holds HTML with an onclick, so its inner
      // quotes are written as \\' in Java, which is \' in the emitted script.
      configJS.append("reportLinksMenu[0]='<a href=\"#\" onclick=\"return linkToReport(\\'").append(reportURL).append("\\',\\'current\\');\">")
              .append(NLSUtils.getString(servletReq, "CURRENT_PAGE", "Current Page")).append("</a>';");
      configJS.append("reportLinksMenu[1]='<a href=\"#\" onclick=\"return linkToReport(\\'").append(reportURL).append("\\',\\'noheader\\');\">")
              .append(NLSUtils.getString(servletReq, "NO_HEADER", "No Header")).append("</a>';");
      configJS.append("reportLinksMenu[2]='<a href=\"#\" onclick=\"return linkToReport(\\'").append(reportURL).append("\\',\\'noparams\\');\">")
              .append(NLSUtils.getString(servletReq, "NO_PARAMETERS", "No Parameters")).append("</a>';");
      configJS.append("reportLinksMenu[3]='<a href=\"#\" onclick=\"return linkToReport(\\'").append(reportURL).append("\\',\\'bodyonly\\');\">")
              .append(NLSUtils.getString(servletReq, "DOCUMENT_ONLY", "Document Only")).append("</a>';");
    }
    
    return configJS.toString();
  }

  /**
   * Emits one setLayoutFormat call per format of the layout, falling back to the report's output
   * formats when the layout has none. Each row is [label key, format code], and the label is
   * looked up as FORMAT_ plus the upper-cased key. An empty selectedFormat picks the first code,
   * so rows {pdf,pdf},{html,html} with no selection mark pdf with the extra true argument.
   */
  protected void generateFormatScript(LayoutTemplate layout, ReportContext ctx,
                                      String selectedFormat, StringBuffer sb, int i,
                                      HttpServletRequest servletReq) {
    String layoutName = escapeJSString(layout.getName());
    String formats[][] = layout.getFormats();
    if (formats == null) 
    {
      formats = ctx.getOutputFormats();
    }
    if ((formats != null) && (formats.length > 0)) {
      if ((selectedFormat == null) || (selectedFormat.length() < 1)) 
      {
        selectedFormat = formats[0][1];
      }
      for (int j = 0; j < formats.length; j++) 
      {
        String formatLabel = NLSUtils.getString(servletReq, "FORMAT_" + formats[j][0].toUpperCase(), formats[j][0]);
        // Excel-type layouts show the EXCEL format with the fixed label Excel (*.xls) instead of
        // the looked-up one.
        if ("excel".equals(layout.getType()) && DocumentFormat.EXCEL.getFormat().equals(formats[j][1]))
        {
          formatLabel = "Excel (*.xls)";
        } 
        if (formats[j][1].equals(selectedFormat)) 
        {
          sb.append("setLayoutFormat('" + layoutName + "', '")
          .append(escapeJSString(formatLabel)).append("', '")
          .append(formats[j][1]).append("', true);");
        } 
        else 
        {
          sb.append("setLayoutFormat('" + layoutName + "', '")
          .append(escapeJSString(formatLabel)).append("', '")
          .append(formats[j][1]).append("');");
        }
      } 
    }   
  }

  /**
   * Delegates to RendererUtil, so a subclass can override the escaping applied to every string
   * placed into generated script here.
   */
  protected String escapeJSString(String str) {
    return RendererUtil.escapeJSString(str);
  }

  /**
   * True only when the data model loads and has a sample XML file; a null model or any exception,
   * which is logged, gives false.
   */
  private static boolean isSampleDataAvailable(String dataModelPath) {
    final CatalogService service = GlobalContext.getCatalogService();
    try {
      DataModel mDataModel = (DataModel) service.get(dataModelPath, Load.Basic, Load.SampleData, Load.SkipReadOnly);
      if (null == mDataModel) return false;

      final BipFile sampleDataFile = mDataModel.getSampleXMLFile();
      if(null != sampleDataFile ) return true;
    } catch (Exception e) {
      Logger.log("data model path: " + dataModelPath  + "; " + e.getMessage(),
                 Logger.EXCEPTION);
    }
    return false;
  }

  /**
   * Null or empty paths count as missing without asking the catalog.
   */
  private static boolean exists(String path) {
    if((path == null) || (path.length() == 0)) return false;
    final CatalogService service = GlobalContext.getCatalogService();
    return service.exists(path, Exists.Object);
  }

  /**
   * Registers toolbar element ids with the tab bar in display order, with '|' as a separator
   * entry. The order is refresh, parameters (only when toShowParameterLink holds), separator,
   * format, Actions menu, separator, help. The ids must match those written by
   * addDocTabsUiObjectContent and its helpers.
   */
  protected void addDocTabsUiObject(PrintWriter out, ReportContext ctx, String docTabsJsVar) {
    out.print(docTabsJsVar + ".addUIObj('reportViewLink');");
    if (toShowParameterLink(ctx)) {
        out.print(docTabsJsVar + ".addUIObj('reportParamLink');");
    }
    out.print(docTabsJsVar + ".addUIObj('|');");
    out.print(docTabsJsVar + ".addUIObj('xdo:viewFormatLink');");
    out.print(docTabsJsVar + ".addUIObj('reportViewMenu');");
    out.print(docTabsJsVar + ".addUIObj('|');");
    out.print(docTabsJsVar + ".addUIObj('xdo:reportViewHelp');");
  }    
  
  /**
   * The parameter link shows when m_hideParameters is off, the report property showControls is
   * "true" and at least one parameter definition exists, visible or not. It reads that report
   * property rather than the SHOW_CONTROL rendering property.
   */
  private boolean toShowParameterLink(ReportContext ctx)  {
        boolean showControls = "true".equals(ctx.getProperty("showControls"));
        ParameterDefinition[] params = ctx.getParameterDefinitions();
        boolean showParameterLink =
            !m_hideParameters && showControls && 
                                     (params != null) && (params.length > 0);
        return showParameterLink;
  }

  /**
   * Writes the elements that addDocTabsUiObject registers. The Actions button appears unless
   * m_hideActionMenu is set or _xhideamenu is non-blank. The format, refresh and parameter links
   * appear when SHOW_CONTROL is "true". The help link is always written.
   */
  protected void addDocTabsUiObjectContent(PrintWriter out,
                                           HttpServletRequest req,
                                           HttpReportRequest request,
                                           ReportContext ctx,
                                           XDOPrincipal user, Properties prop) {
                                                                                                
    String hideMenu = req.getParameter("_xhideamenu");
    
    if(!m_hideActionMenu && (hideMenu == null || hideMenu.trim().length() == 0))
    {
      renderFlatMenu(out,req, request, ctx, user,prop);
    }
    
    boolean showControls = (
                            ("true".equals(prop.getProperty("SHOW_CONTROL"))));
    if (showControls) {
       addFormatLink(out,req,prop);       
       addViewLink(out,req, prop);       
       if (toShowParameterLink(ctx)) {
         addParameterLink(out,ctx,req,prop);
       }     
    }    
    
    addHelpLink(out, req,prop);       
  }    

  /**
   * Adds a tab for each visible tab-display template, with apostrophes in the name replaced by
   * %27, and returns the selected template's tab position. index counts only tabs already added
   * and is read before the current template's tab is added. So with A hidden, B and C visible, and
   * C selected, C gets position 1. No match returns 0.
   */
  protected int addDocTabsTemplates(PrintWriter out, ReportContext ctx, 
                           String selectedTemplateName, String docTabsJsVar) {
    String[] templateNames = ctx.getTemplateNames();
    int selectedTemplateIndex = 0;
    if (templateNames != null && templateNames.length > 0) {
        int index = 0;
        for (String templateName : templateNames) {
            if (templateName.equals(selectedTemplateName)) {
                selectedTemplateIndex = index;
            }
            LayoutTemplate layout = ctx.getTemplate(templateName);

            if(layout.isVisible() && layout.isTabDisplay()) {
                final String escapedTemplateName = templateName.replaceAll("'", "%27");
                out.print(docTabsJsVar + ".addTab('" + escapedTemplateName + "');");
                index++;
            }
        }
    }
    return selectedTemplateIndex;                        
  }

  /**
   * Default stylesheet path. render writes its stylesheet links literally and does not call this.
   */
  protected String getCssPath()
  {
    return "/xdo/styles/blafplus-rich.css";
  }

  /**
   * Empty by default, so render writes <body> without a class; a subclass returns a class name to
   * add one.
   */
  protected String getHtmlBodyClass()
  {
    return "";
  }

    /**
     * Page-start hook with an empty body in this class; render does not call it.
     */
    protected void renderPageStart(final HttpServletRequest req,
			       final HttpServletResponse res,
			       final HttpReportRequest request,
			       final ReportContext ctx,
			       final ServletConfig config) throws IOException {
    }

    /**
     * Extra-script hook with an empty body here; render does not call it.
     */
    protected void moreScript(HttpServletRequest req, 
			      HttpServletResponse res, HttpReportRequest request, 
			      ReportContext ctx, ServletConfig config) throws IOException {
        
    } 
    
  /**
   * Returns exactly what getRenderingProperties returns for the same request, session, report and
   * user, as a point where subclasses can supply mode-specific properties.
   */
  protected Properties getModeRenderingProperties(HttpServletRequest request,
                                          HttpSession session,
                                          ReportContext ctx,
                                          XDOPrincipal user) {
        return getRenderingProperties(request, session, ctx, user);
    }


}
