/*
 * Writes a complete XHTML report viewer page in which the parameter prompts sit in a resizable
 * side column and the report documents load as framed tabs in the content area. It wraps another
 * ReportRenderer and takes most content from it: mode properties, template and format selection,
 * tab scripts, parameters, float menus and page start. render writes the head, then the split
 * pane, filling the left column through renderToolBar. It then writes an initPage script that runs
 * on window load and the script loaders. addFooter writes the Apply button along with hidden
 * template and format fields.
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
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.HttpReportRequest;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportDisplayOptions;
import oracle.xdo.servlet.SystemProperties;
import oracle.xdo.servlet.resources.catalog.CatalogObject;
import oracle.xdo.servlet.security.XDOPrincipal;

/**
 * Report viewer page with the parameters in a side pane, delegating
 * most of the content to the wrapped report renderer.
 */
public class SideParameterReportRendererTemplate extends ReportRenderer
{
  /**
   * Wrapped renderer that most content is delegated to; the constructor rejects null, so every
   * method can call it without checking.
   */
  private ReportRenderer reportRenderer = null;


  /**
   * Creates the template around the given renderer and copies its display flags.
   */
  public SideParameterReportRendererTemplate(ReportRenderer reportRenderer)
  {
    // Every later method dereferences the wrapped renderer, so a missing one fails here instead of
    // partway through writing a page.
    if(reportRenderer == null)
        throw new NullPointerException("reportRenderer is null");
    this.reportRenderer = reportRenderer;
    // These copies are taken only once, at construction; render itself reads m_header and
    // m_hideTabs from the wrapped renderer rather than from these fields.
    m_scheduler = this.reportRenderer.m_scheduler ;
    m_header = this.reportRenderer.m_header ;
    m_breadCrumb = this.reportRenderer.m_breadCrumb ;
    m_sessionTimer = this.reportRenderer.m_sessionTimer ;
    m_hideParameters = this.reportRenderer.m_hideParameters ;
    m_hideActionMenu = this.reportRenderer.m_hideActionMenu;
    m_hideTabs = this.reportRenderer.m_hideTabs ;

  }

  @Override
  public void render(HttpServletRequest req, HttpServletResponse res, HttpReportRequest request,
      ReportContext ctx, ServletConfig config) throws IOException
  {
    ParameterRenderer pRenderer = new SideParameterRenderer();
    // Any non-empty _xrepub value turns republish on; an absent or empty value turns it off.
    String republishId = request.getParameter("_xrepub");
    m_republish = republishId != null && republishId.length() > 0;
    // The flag is also set on the wrapped renderer because its helper methods are called later in
    // this method.
    reportRenderer.m_republish = m_republish;
    HttpSession session = req.getSession();
    XDOPrincipal user = (XDOPrincipal) GlobalUser.get();
    // These properties supply CTX_PATH, AUTO_RUN, REPORT_READY and ONLINE to this method, and
    // START, END, SHOW_CONTROL and DATA_READY to the toolbar and footer.
    Properties prop = reportRenderer.getModeRenderingProperties(req, session, ctx, user);

    String selectedTemplateName = reportRenderer.getSelectedTemplateName(request, ctx);
    String selectedViewFormat = reportRenderer.getSelectedViewFormat(request, ctx, selectedTemplateName);
    String mode = request.getParameter("_xmode");

    // A "saw" resource type marks the embedded case, which gets the embeddedBody class instead of
    // the wrapped renderer's body class.
    boolean isBIEE = "saw".equals(GlobalContext.getResourceType());
    boolean isInnerTab = isInnerTab(request);

    String dir, start, bidi;
    Locale locale = NLSUtils.getCurrentLocale(req);

    LocaleContext localeContext = new LocaleContext(locale);
    int direction = localeContext.getReadingDirection();
    // For example, locale en_US becomes "en-US" for the html lang attribute.
    String uilang = locale.toString().replace("_", "-");

    dir   ="ltr";
    start ="left";
    bidi  ="";
    String lightDecoBoxTopClass = "lightDecoBoxTop";
    String lightDecoBoxSideClass = "lightDecoBoxSide";
    String splitXPaneClass = "SplitXPane";
    // 2 = right-to-left reading direction
    if (direction == 2) {
      // All direction-dependent values flip together: start sets the tab direction and the
      // JavaScript start variable, and bidi is appended to the body pane class.
      dir   ="rtl";
      start ="right";
      bidi  ="_bidi";
      lightDecoBoxTopClass = "lightDecoBoxTop_bidi";
      lightDecoBoxSideClass = "lightDecoBoxSide_bidi";
      splitXPaneClass = "SplitXPaneRight";
    }


    res.setContentType("text/html;charset=UTF-8");
    String ctxPath = prop.getProperty("CTX_PATH");
    PrintWriter out = res.getWriter();

    out.println("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">");
    out.print("<html lang=\""+uilang+"\" dir=\""+dir+"\"><head>"+
      "<title>" + SystemProperties.getProperty("PAGE_TITLE") + "</title>");
    out.print("<link href=\"" + ctxPath + reportRenderer.getCssPath() +"\" type=\"text/css\" rel=\"stylesheet\">");
    out.print( "<link href=\"" + ctxPath +
                    "/xdo/styles/calendar.css" +
                    "\" type=\"text/css\" rel=\"stylesheet\">" );

    String jslib = SystemProperties.getProperty("xdo-servlet-jslib-dir");
    out.print("<script language=\"javascript\" type=\"text/javascript\" src=\"" + ctxPath + jslib + "/utils.js" + "\"></script>");
    out.print("</head>");
    if (isBIEE) {
      // Embedded BIEE view, with different css
      out.print("<body class=\"embeddedBody\">");
    }
    else {
      String bodyClass = reportRenderer.getHtmlBodyClass();
      // The class is trimmed inside the condition, so null or whitespace-only yields a bare body
      // tag; "  viewer " becomes class="viewer".
      out.print("<body "+((bodyClass != null && (bodyClass = bodyClass.trim()).length() > 0) ? "class=\""+bodyClass+"\"":"")+">");
    }

    if (reportRenderer.m_header)
    {
      String absPath = ctx.getReportAbsPath();
      // The display name defaults to the file name without folder or extension, so "/Sales/Q1.xdo"
      // gives "Q1".
      String name = absPath.substring(absPath.lastIndexOf('/') + 1, absPath.lastIndexOf('.'));
      // A translated catalog entry replaces that name when one is found; an IOException is only
      // logged and the file name is kept.
      try {
        CatalogObject translatedReport = translateReport(absPath, locale);
        if (translatedReport != null) {
          name = translatedReport.getDisplayName();
        }
      }
      catch(IOException e) {
        Logger.log(this, e, Logger.EXCEPTION);
      }
      // With the header on, the L1 renderer draws the page start; otherwise the wrapped renderer
      // draws its own.
      RendererFactory.getL1Renderer().renderPageStart(out, name, direction, req);
    }
    else
    {
      reportRenderer.renderPageStart(req, res, request, ctx, config);
    }

    // BEGIN LAYER 1
    RendererFactory.getL1Renderer().renderLayer1Start(out, direction, req);
    // For example, an inner tab in a right-to-left locale gets "innerBodyPane_bidi".
    String bodyPaneClass =  ((isInnerTab) ? "innerBodyPane" : "bodyPane") + bidi;
    out.print( "<div class=\""+bodyPaneClass+"\">" );


    out.print( "<div id=\"splitpane\" class=\"splitXPane\">" );
    // The left column holds the toolbar and parameters; the split pane script created in initPage
    // sizes and shows it.
    out.print( "<div id=\"leftcol\" class=\"splitPaneHidden\">" );
    renderToolBar(req, out, request, ctx, user, prop, direction, pRenderer);
    out.print( "</div>" );
    out.print( "<div id=\"contentcol\" style=\"display:block;overflow:auto;margin:0;padding:0;width:auto;\">" );

      String hideTabs = "";
      // Hidden tabs keep their div in the page, so FrameTabs can still find the "tabs" container
      // by id.
      if (reportRenderer.m_hideTabs)
        hideTabs = "style=\"display:none;\"";
      out.print("<div id=\"tabs\" " +hideTabs+ ">");
      out.print("</div>");

    // Written before the pane so the wrapped renderer's tab UI markup sits between the tab strip
    // and the frames.
    reportRenderer.addDocTabsUiObjectContent(out,req,request, ctx,user,prop);
    // The pane starts 35px down to clear the tab strip; cpane inside it is the frameContainerId
    // that FrameTabs loads the document frames into.
    out.print( "<div id=\"pane\" style=\"margin:0;padding:0;background-color:#FFFFFF;position:absolute;width:auto;height:auto;top:35px;left:0;bottom:0;right:0;\">" );
    out.print( "<div class=\""+lightDecoBoxTopClass+"\" style=\"position:absolute;top:0;bottom:0;left:0;right:0;\">" );
    // A 5px gap is left on the side facing the parameter column, which is the left in
    // left-to-right pages and the right in right-to-left pages.
    out.print( "<div id=\"lightBoxSide\" class=\""+lightDecoBoxSideClass+"\" style=\"position:absolute;top:0;bottom:0;" + ((direction == 2) ? "left:0;right:5px;" : "left:5px;right:0;") +"\">" );
    out.print( "<div id=\"cpane\" style=\"padding:0;margin:0;background-color:#FFFFFF;position:absolute;width:auto;height:100%;top:0;bottom:0;" + ((direction == 2) ? "left:0;right:5px;" : "left:5px;right:0;") +"\">" );
    out.print( "</div>" ); // end of cpane
    out.print( "</div>" ); // end of lightBoxSide
    out.print( "</div>" ); // end of lightBoxTop
    out.print( "</div>" ); // end of pane

    out.print( "</div>" ); // end of contentcol
    out.print( "</div>" ); // end of splitpane
    out.print( "</div>" ); // end of bodyPane
    RendererFactory.getL1Renderer().renderLayer1End(out);
    //Close the page
    if (reportRenderer.m_header)
    {
      // Pairs with the L1 renderPageStart on the header branch above.
      RendererFactory.getL1Renderer().renderPageEnd(out);
    }
    out.println(  "<form id=\"xdo:exportForm\" name=\"xdo:exportForm\" method=\"POST\" style=\"margin:0;padding:0;\"></form>");

    out.println("<script language='JavaScript' type='text/javascript'>");
    // Called after the script tag is opened and before initPage is defined.
    reportRenderer.moreScript(req, res, request, ctx, config);

    out.print("var floatMenu;");
    out.print("var tfn;");
    out.print("function initPage()");
    out.print("{");
    out.print("var start = '"+start+"';");
    out.print("var rform = document.forms['xdoRptForm'];");

    final ReportDisplayOptions displayOptions = ctx.getDisplayOptions();
    // Prompt location 2 starts the parameter column at 320 pixels wide; any other location starts
    // it at 200.
    int initWidth = displayOptions.getParameterPromptLocation() == 2 ? 320 : 200;

    // The split pane class matches the reading direction: SplitXPane, or SplitXPaneRight for
    // right-to-left.
    out.print("var splitpane = new "+splitXPaneClass+"(\""+"leftcol"+"\", 33.3, \""+"contentcol"+"\", 33.33, 66.7, "+initWidth+", {resizeObjects:['showheaderlink','hideheaderlink']});");
    out.print(splitXPaneClass+".setAll();");
    out.print("");
    String frameHeightStatement = "";
    out.print("docTabs = new FrameTabs({containerId:\"tabs\", frameContainerId:\"cpane\", frameIdPrefix:\"xdo:docframe\", disableDelete: true, "+frameHeightStatement+"tabClickFunction: onClickLayoutTab, dir:\""+start+"\", frameOnLoadFunction: hideProcessMessage});");
    reportRenderer.addDocTabsUiObject(out, ctx, "docTabs");
    // The wrapped renderer returns the index of the selected template's tab, which is then
    // selected before the tabs are drawn.
    int selectedTemplateIndex = reportRenderer.addDocTabsTemplates(out, ctx, selectedTemplateName, "docTabs");
    out.print("docTabs.selectTab("+selectedTemplateIndex+");");
    out.print("docTabs.drawTabs();");
    out.print("var reportPath = document.forms['xdoRptForm'] ? document.forms['xdoRptForm']._xdo.value : false;");
    // The folder cookie is written only when the last slash is past position 0, so "/Sales/Q1.xdo"
    // stores "/Sales", while "/Q1.xdo" at the root stores nothing.
    out.print("if (reportPath && reportPath.length > 0 && reportPath.lastIndexOf('/') > 0) {");
    out.print("var fpath = reportPath.substring(0, reportPath.lastIndexOf('/'));");
    out.print(    "writeSessionCookie('ORA_XDO_CATALOG_lastopenfolder', fpath);");
    out.print("}");

    // This must follow renderToolBar, which fills pRenderer while rendering the parameters.
    String mcpInitScript = pRenderer.getJsInitFunctions();
    if (mcpInitScript != null && mcpInitScript.length() > 0)
      out.print(mcpInitScript);
    boolean isAutoRun = "true".equals(prop.getProperty("AUTO_RUN"));
    boolean isReportComplete = "true".equals(prop.getProperty("REPORT_READY"));
    boolean isOnline = "true".equals(prop.getProperty("ONLINE"));
    // The report runs at load only when AUTO_RUN, REPORT_READY and ONLINE are all the string
    // "true".
    if (isAutoRun && isReportComplete  && isOnline)
      out.print("run(true);\n");

    out.print("SessionTimer.check();");

    String floatMenuId = "reportViewMenu";
    String moreActionScript = reportRenderer.getFloatMenuScript(request, req, ctx, user, floatMenuId, prop);
    if (moreActionScript != null && moreActionScript.length() > 0)
      out.println(moreActionScript);

    // Only the fourth character of _xmode matters: "1110" hides the template format script, while
    // a null mode or one of three characters or fewer keeps it.
    boolean showTemplates = mode == null || mode.length() <= 3 || mode.charAt(3) != '0';
    if (isReportComplete && showTemplates) {
      String formatScript = reportRenderer.getTemplateFormatScript(selectedTemplateName, selectedViewFormat, ctx, req, prop);
      if (formatScript != null && formatScript.length() > 0)
        out.print(formatScript);
    }
    out.println("createFormatMenus();");
    out.println("setExportSubMenu();");

    out.print("return false;");
    out.print("}");
    // initPage runs on window load, after the scripts written below have loaded.
    out.print("EventUtils.addListener(window, \"load\", initPage);");
    out.println("</script>");

    out.print("<script language=\"javascript\" type=\"text/javascript\" src=\"" + ctxPath + "/jsconstants.jsp" +"\"></script>");
    out.print("<script language=\"javascript\" type=\"text/javascript\" src=\"" + ctxPath + "/jstrans.jsp" +"\"></script>");
    out.print("<script language=\"javascript\" type=\"text/javascript\" src=\"" + ctxPath + "/jsloader.jsp" + "?js="+jslib+"/ajax.js"+"&js="+jslib+"/catalog.js"+"&js="+jslib+"/cookies.js"+"&js="+jslib+"/widget.js"+"&js="+jslib+"/panes.js"+"&js="+jslib+"/json2.js"+"&js="+jslib+"/viewer.js"+"&js="+jslib+"/chain.js"+"&js="+jslib+"/dropmenu.js"+"&js=/js/Base.js"+"&js=/js/myFavorite.js"+"&js=/js/AJAXFactory.js"+"&js=/js/calendar.js"+"\"></script>");
    out.print("</body>");
    out.print("</html>");

    out.print("");
    out.print("");
    out.flush();
  }

  @Override
  protected void renderToolBar(HttpServletRequest req, PrintWriter out, HttpReportRequest request, ReportContext ctx, XDOPrincipal user, Properties prop, int direction, ParameterRenderer pRenderer) throws IOException
  {
    // Unlike render, which computes start from the locale, the toolbar takes start and end sides
    // from the mode properties.
    String start = prop.getProperty("START");
    String end   = prop.getProperty("END");
    String ctxPath = prop.getProperty("CTX_PATH");

    out.print("<div style=\"overflow:auto;padding:0;width:auto;height:100%;\">");
    out.print("<div style=\"width:100%;padding-top:0;padding-bottom:0;margin:0;white-space:nowrap;\">");
    out.print("<div style=\"padding-"+end+":5px;padding-bottom:5px;\">");
    out.print("<table width=\"100%\" cellspacing=0 cellpadding=0 border=0 style=\"border-collapse:collapse\">");
    out.print("<tr valign=\"TOP\" align=\""+start+"\">");
    out.print("<td valign=\"TOP\" align=\""+start+"\" style=\"padding-"+start+":5px;\">");
    out.print("</td></tr>");
    out.print("<tr valign=\"TOP\" align=\""+start+"\">");
    out.print("<td valign=\"TOP\" align=\""+start+"\">");
    out.print( "<img src=\""+ctxPath+"/cabo/images/swan/t.gif\" alt=\"\" width=\"5px\" height=\"1\">" );
    // SHOW_CONTROL adds a history panel, hidden at first, with job and output pickers that post to
    // history.jsp.
    boolean showControls = "true".equals(prop.getProperty("SHOW_CONTROL"));
    if (showControls) {
      String jobName = NLSUtils.getString(req, "JOB_NAME", "Job Name");
      String outputName = NLSUtils.getString(req, "JOB_OUTPUT", "Output");
      out.print("<div id=\"xdo:reporthistory\" style=\"display:none;background-color:#FFFFFF\">");
        out.print("<div id=\"xdo:reporthistoryheader\" style=\"border-top:1px solid #979991;border-bottom-width:0;background-repeat:repeat-x;border-bottom:1px solid #D7D7C5;border-top-width:0;background-color:#FAFAF2;background-image:url('"+ctxPath+"/adf/images/subheader_blue_bg.png');\">");
        out.print("<table width=\"100%\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\" summary=\"\">");
        out.print("<tr><td align=\""+start+"\">History Data</td>");
        out.print("<td align=\""+end+"\">");
        out.print("<a href=\"javascript:void(0);\" onclick=\"document.getElementById('xdo:reporthistory').style.display='none';return false;\"><img src=\""+ctxPath+"/resource/blafplus/toolbar/delete_ena.png\" border=\"0\"></a>");
        out.print("</td>");
        out.print("</tr></table>");
        out.print("</div>");
        out.print("<form id=\"xdo:historyform\" name=\"xdo:historyform\" action=\""+ ctxPath +"/viewer/history.jsp"+"\" method=\"GET\">");
        // The report path passes through UIUtils.cleanXss before it goes into the attribute value.
        out.print("<input name=\"_xdo\" value=\""+UIUtils.cleanXss(request.getReportAbsPath())+"\" type=\"hidden\"/>");
        out.print("<table class=\"fieldText\" width=\"100%\" summary=\"\" border=\"0\" cellspacing=\"1\" cellpadding=\"0\"><tr>");
          out.print("<td align=\""+end+"\" valign=\"middle\" nowrap>");
          out.print("<label class=\"prompt\" for=\"xdo:jobid\"><span class=\"prompt\">"+ jobName +"</span></label>");
          out.print("</td>");
          out.print("<td align=\""+start+"\" valign=\"middle\" nowrap>");
            out.print("<select name=\"xdo:jobid\" id=\"xdo:jobid\" class=\"choiceBox\" onchange=\"updateOutput();return false;\">");
            out.print("</select>");
          out.print("</td>");
          out.print("<td align=\""+end+"\" valign=\"middle\" nowrap>");
          out.print("<label class=\"prompt\" for=\"xdo:joboutputid\"><span class=\"prompt\">"+ outputName +"</span></label>");
          out.print("</td>");
          out.print("<td align=\""+start+"\" valign=\"middle\" nowrap>");
            // The output picker starts disabled; choosing a job calls updateOutput.
            out.print("<select name=\"xdo:joboutputid\" id=\"xdo:joboutputid\" class=\"choiceBox\" disabled>");
            out.print("</select>");
          out.print("</td></tr>");
          out.print("</table>");
        out.print("</form>");
      out.print("</div>");
    }

    // Parameters are drawn by the SideParameterRenderer handed in from render, and that same
    // instance later supplies the init scripts.
    reportRenderer.renderParameters(pRenderer, out, request, req, ctx, user, prop);

    out.print("</td>");
    out.print("</table>");
    out.print("</div></div></div>");
  }

  @Override
  protected void addFooter(PrintWriter out, HttpReportRequest request, HttpServletRequest servletReq, ReportContext ctx, XDOPrincipal currentUser, Properties prop)
  {
    //footer
    String start = prop.getProperty("START");
    boolean isXmlDefined = "true".equals(prop.getProperty("DATA_READY"));
    boolean isOnline = "true".equals(prop.getProperty("ONLINE"));
    // Apply is disabled when the report is offline or its data is not ready; either flag missing
    // counts as false.
    boolean disableButton = !isOnline || !isXmlDefined;
    String selectedTemplateName = reportRenderer.getSelectedTemplateName(request, ctx);
    String selectedViewFormat = reportRenderer.getSelectedViewFormat(request, ctx, selectedTemplateName);
    out.print("<table class=\"prompt\" width=\"100%\" summary=\"\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">");
    out.print("<tr align=\""+start+"\" valign=\"BOTTOM\">");
    out.print("<td>");
    out.print("</td>");
    out.print("<td align=\""+start+"\" valign=\"top\" nowrap>");
    // The current template and view format travel in the hidden _xt and _xf fields, each passed
    // through cleanXss.
    out.print("<input type=\"hidden\" value=\""+UIUtils.cleanXss(selectedTemplateName)+"\" name=\""+"_xt"+"\">");
    out.print("<input type=\"hidden\" value=\""+UIUtils.cleanXss(selectedViewFormat)+"\" name=\""+"_xf"+"\">");
    String applyText = NLSUtils.getString(servletReq, "APPLY_PARAMETERS", "Apply");
    if (disableButton) {
      out.print("<span style=\"padding:0 10px 0 10px;\">");
      out.print(RendererUtil.renderDisabledButton(applyText));
      out.print("</span>");
    }
    else {
      out.print("<span style=\"padding:0 10px 0 10px;\">");
      out.print(RendererUtil.renderButton(applyText, "return run();"));
      out.print("</span>");
    }
    out.print("</td>");
    out.print("</tr>");
    out.print("</table>");
  }
}
