/*
 * Builds the HTML report viewer page, with the parameter form in a collapsible left column and the
 * report output in tabbed frames on the right. render writes the whole page in order: the head, an
 * optional header with a translated report name, the split-pane layout, and an initPage script.
 * The script builds the panes, the document tabs and the menus once the window loads.
 * renderToolBar fills the left column with an optional job-history panel and the parameters from
 * the SideParameterRenderer created in render. addFooter emits hidden _xt and _xf inputs, and
 * initPage reads _xt to choose the starting tab.
 */
package oracle.xdo.servlet.ui;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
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
import oracle.xdo.servlet.LayoutTemplate;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.SystemProperties;
import oracle.xdo.servlet.resources.CatalogXLIFFUtil;
import oracle.xdo.servlet.resources.ResourceServiceUtil;
import oracle.xdo.servlet.resources.catalog.BipObject;
import oracle.xdo.servlet.resources.catalog.CatalogObject;
import oracle.xdo.servlet.resources.catalog.CatalogService;
import oracle.xdo.servlet.resources.catalog.Folder;
import oracle.xdo.servlet.resources.catalog.Load;
import oracle.xdo.servlet.resources.catalog.Xliff;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.util.IOUtil;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

/**
 * This class renders the report viewer page with the parameters in a side pane.
 * @see oracle.xdo.servlet.ui.ParameterRenderer
 * @see oracle.xdo.servlet.ui.SideParameterRenderer
 */
public class SideParameterReportRenderer extends ReportRenderer
{

  /**
   * Render an online report.
   * @param req The HTTP request used to render HTML.
   * @param res The HTTP response used to render HTML.
   * @param request The XDO report request produced from an HTTP request.
   * @param ret The report cache and context.
   * @param config A ServletConfig for the report request.
   * @exception java.io.IOException Signals that an I/O exception has occurred.
   */
  @Override
  public void render(HttpServletRequest req, 
                     HttpServletResponse res, 
                     HttpReportRequest request, 
                     ReportContext ret,
                     ServletConfig config) 
         throws IOException
  {
    // The same SideParameterRenderer instance is passed to renderToolBar and is later asked for
    // its JavaScript init functions, so both the markup and the script come from one renderer.
    ParameterRenderer pRenderer = new SideParameterRenderer();

    String republishId = request.getParameter("_xrepub");
    // Republish mode is on only when _xrepub is present and non-empty; a null or empty value
    // leaves it false.
    m_republish = republishId != null && republishId.length() > 0;
    HttpSession session = req.getSession();
    
    XDOPrincipal user = (XDOPrincipal) GlobalUser.get();
    
    // These rendering properties supply CTX_PATH, START and END, and the AUTO_RUN, REPORT_READY,
    // ONLINE, DATA_READY and SHOW_CONTROL flags used throughout the page.
    Properties prop = getRenderingProperties(req, session, ret, user);
    
    String mode = request.getParameter("_xmode");
    
    boolean isBIEE = "saw".equals(GlobalContext.getResourceType());
    boolean isInnerTab = ReportRenderer.isInnerTab(request);

    Locale locale = NLSUtils.getCurrentLocale(req);
    LocaleContext localeContext = new LocaleContext( locale );
    int direction = localeContext.getReadingDirection();  
    // Turns a Java locale into a language tag for the html lang attribute, e.g. "en_US" becomes
    // "en-US".
    String uilang = locale.toString().replace("_", "-");

    // Left-to-right defaults; the block below swaps every value for right-to-left locales, and
    // bidi adds the "_bidi" suffix to pane CSS classes later.
    String dir = "ltr";
    String start = "left";
    String bidi = "";
    String lightDecoBoxTopClass = "lightDecoBoxTop";
    String lightDecoBoxSideClass = "lightDecoBoxSide";
    // reading direction 2 is right-to-left
    if (direction == 2)
    {
        dir = "rtl";
        start = "right";
        bidi = "_bidi";
        lightDecoBoxTopClass = "lightDecoBoxTop_bidi";
        lightDecoBoxSideClass = "lightDecoBoxSide_bidi";
    }
    
    res.setContentType("text/html;charset=UTF-8");
    String contextPath = prop.getProperty("CTX_PATH");  
    PrintWriter out = res.getWriter();
    
    /* begin html header */
    out.println("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">");
    // The lang and dir attributes are computed from the request locale above, so the browser lays
    // out the whole page in the right reading direction.
    out.print("<html lang=\"" + uilang + "\" dir=\"" + dir + "\"><head><title>" + 
          SystemProperties.getProperty("PAGE_TITLE") + 
          "</title>");
    
    // stylesheets
    out.print("<link href=\"" + contextPath + "/xdo/styles/blafplus-rich.css" + "\" type=\"text/css\" rel=\"stylesheet\">");
    out.print("<link href=\"" + contextPath + "/xdo/styles/calendar.css" + "\" type=\"text/css\" rel=\"stylesheet\">");
    
    // script library
    String jslib = 
        SystemProperties.getProperty("xdo-servlet-jslib-dir");
    // Only utils.js is loaded in the head; the other libraries are loaded through jsloader.jsp
    // near the end of the body.
    out.print("<script language=\"javascript\" type=\"text/javascript\" src=\"" +
              contextPath + 
              jslib + "/utils.js" +
              "\"></script>");
              
    out.print("</head>");
    
    if (isBIEE) {
        out.print("<body class=\"embeddedBody\">");
    }
    else {
        out.print("<body>");
    }

    // The optional page header is bracketed by renderPageStart here and renderPageEnd after the
    // layout, both under the same m_header test, so the markup stays balanced.
    if (m_header)
    {
      String absPath = ret.getReportAbsPath();
      // Default title is the report file name without folder or extension, e.g. "/Sales/Q1.xdo"
      // gives "Q1"; it is replaced only if a translation is applied below.
      String name = absPath.substring(absPath.lastIndexOf('/') + 1,
                                      absPath.lastIndexOf('.'));
    
      // Any failure while loading the catalog or applying the translation is logged and the
      // file-derived name is kept, so the page still renders.
      try
      {
        CatalogService catalogService = GlobalContext.getCatalogService();
        String folderPath = ResourceServiceUtil.getParentPath(absPath);
        // The parent folder is loaded with its translations because the XLIFF for the report's
        // display name hangs off the folder, not the report.
        Folder folder =
          (Folder) catalogService.get(folderPath, Load.Basic, Load.Translation);
        CatalogObject report = catalogService.get(absPath, Load.Basic);
        if (folder != null && report != null)
        {
          Xliff xliff = folder.getTranslation(locale);
          // With no folder, report or translation for this locale, the name stays as derived from
          // the path.
          if (xliff != null)
          {
            List<BipObject> bipObjects = new ArrayList<BipObject>();
            bipObjects.add(report);

            InputStream xliffIS = null;
            try
            {
              DOMParser parser = new DOMParser();
              xliffIS = xliff.getInputStream();
              parser.parse(xliffIS);
              XMLDocument xml = parser.getDocument();
              CatalogXLIFFUtil util = new CatalogXLIFFUtil();
              // After applying the XLIFF, the title is read back from the report object's display
              // name rather than from the returned list.
              bipObjects =
                util.applyDisplayNamesAndDescriptions(bipObjects, xml);
              name = report.getDisplayName();
            }
            catch (Exception e)
            {
              Logger.log(this, "Unable to apply translation", Logger.EXCEPTION);
              Logger.log(this, e, Logger.EXCEPTION);
            }
            finally
            {
              // Closing in finally releases the XLIFF stream even when parsing throws.
              IOUtil.closeInputStream(xliffIS);
            }
          }
        }
      }
      catch (IOException e)
      {
        Logger.log(this, e, Logger.EXCEPTION);
      }
      RendererFactory.getL1Renderer().renderPageStart(out, name, direction, req);
    }
    
    // Layer1 start is written unconditionally and matched by renderLayer1End after the body pane
    // closes.
    RendererFactory.getL1Renderer().renderLayer1Start(out, direction, req);

    // Picks the pane class from inner-tab state and reading direction, e.g. an inner tab in a
    // right-to-left locale gets "innerBodyPane_bidi".
    String bodyPaneClass = isInnerTab ? "innerBodyPane" : "bodyPane";
    bodyPaneClass += bidi;
    out.print("<div class=\"" + bodyPaneClass + "\">");      
    
    // Split Panes
    
    out.print("<div id=\"splitpane\" class=\"splitXPane\">");

    // The left column holds the toolbar and parameter form; initPage later wraps it and contentcol
    // in a SplitXPane, which resizes the two.
    out.print("<div id=\"leftcol\" class=\"splitPaneHidden\">");

    // Render tool bar/parameter form
    renderToolBar(req, out, request, ret, user, prop, direction, pRenderer);       
    
    out.print("</div>");
     
    out.print("<div id=\"contentcol\" style=\"display:block;overflow:auto;margin:0;padding:0;width:auto;\">"); 

    // Output tabs
    out.print("<div id=\"tabs\">");
    out.print("</div>");

    // Document Tab controller
    addDocTabsUiObjectContent(out, req, request, ret, user, prop);

    // The pane starts below the tab strip; cpane inside it is left empty here because FrameTabs,
    // created in initPage with frameContainerId "cpane", adds the document frames there.
    out.print("<div id=\"pane\" style=\"margin:0;padding:0;background-color:#FFFFFF;position:absolute;width:auto;height:auto;top:35px;left:0;bottom:0;right:0;\">"); 
    
    // content pane inside lightBox
    out.print("<div class=\"" + lightDecoBoxTopClass + "\" style=\"position:absolute;top:0;bottom:0;left:0;right:0;\">");         
    // The 5px gap sits on the start side: left in left-to-right pages, right in right-to-left
    // pages.
    out.print("<div id=\"lightBoxSide\" class=\"" + lightDecoBoxSideClass + "\" style=\"position:absolute;top:0;bottom:0;" + 
              (direction == 2? "left:0;right:5px;" : "left:5px;right:0;") 
              + "\">");     

    out.print("<div id=\"cpane\" style=\"padding:0;margin:0;background-color:#FFFFFF;position:absolute;width:auto;height:auto;top:0;bottom:0;" + 
              (direction == 2? "left:0;right:5px;" : "left:5px;right:0;") 
              + "\">");     
    
    // The closing tags follow the exact reverse of the nesting opened above; the trailing comments
    // name each div so the order can be checked.
    out.print("</div>");  // cpane
    out.print("</div>");  // lightBoxSide
    out.print("</div>");  // lightBoxTop
    out.print("</div>");  // pane

    out.print("</div>");  // contentcol
    
    out.print("</div>");  // splitpane
    
    out.print("</div>");  // bodyPane

    RendererFactory.getL1Renderer().renderLayer1End(out);      

    if (m_header)
    {
      RendererFactory.getL1Renderer().renderPageEnd(out);
    }
    
    // Begin JavaScript for the page
    out.println("<script language='JavaScript' type='text/javascript'>");

    // Page-level variables declared outside initPage so scripts loaded later can reach them.
    out.print("var floatMenu;");
    out.print("var tfn;");

    out.print("function initPage()");
    out.print("{");

    out.print("var start = '" + start + "';");

    // use rform to submit command back to server
    out.print("var rform = document.forms['xdoRptForm'];");

    out.print("var splitpane = new SplitXPane(\"leftcol\", 33.3, \"contentcol\", 33.33, 66.7, 207, {resizeObjects:['showheaderlink','hideheaderlink']});");
    
    out.print("SplitXPane.setAll();");    

    // setup the tabs
    out.print("");
    
        // Left empty, so nothing is added to the FrameTabs options and no frame height is passed.
        String frameHeightStatement = "";
        
    out.print("docTabs = new FrameTabs({containerId:\"tabs\", frameContainerId:\"cpane\", frameIdPrefix:\"xdo:docframe\", disableDelete: true, " + frameHeightStatement + "tabClickFunction: onClickLayoutTab, frameOnLoadFunction: hideProcessMessage});");

    addDocTabsUiObject(out, ret, "docTabs");
    
    // The start tab is named from the hidden _xt field, which addFooter fills with the selected
    // template, falling back to 'Data' when that field is empty.
    out.print("var tabname=rform._xt.value; if (!tabname) tabname=" + 
        "'Data'" + 
        ";docTabs.addStartTab(tabname,'" + contextPath + "/blank.html');");

    String[] tnames = ret.getTemplateNames();
    // A null or empty template list leaves only the start tab.
    if (tnames != null && tnames.length > 0)
    {
      for (String templateName : tnames)
      {
        // Only visible templates whose display type is tab get a tab; every other template is
        // skipped.
        LayoutTemplate layoutTemplateObj =
          ret.getTemplate(templateName);
        // first check if the template is visible
        if ( layoutTemplateObj.isVisible() )
        {
            // if not a tab display type, do no more
            if ( !layoutTemplateObj.isTabDisplay() )
            {
                continue;
                 
            }
            else
            {
                 // handle the special chars in the temp name before insert into UIs   
                 String tempTemplateName = encodeTemplateNameForScript(templateName);
                 // tab visible
                 out.print("if (tabname != unescape('" + tempTemplateName + "')) { docTabs.addTab('" + tempTemplateName + "'); }");
            }
        }
      }
    }
    
    // Tabs are drawn only after all of them are added, with the first (start) tab selected.
    out.print("docTabs.selectTab(0);");
    out.print("docTabs.drawTabs();");    
    
    // set last open folder for later use
    out.print("var reportPath = document.forms['xdoRptForm'] ? document.forms['xdoRptForm']._xdo.value : false;");
    // A cookie is written only when the path has a slash after position 0, e.g. "/Sales/Q1.xdo"
    // stores "/Sales" while "/Q1.xdo" stores nothing.
    out.print("if (reportPath && reportPath.length > 0 && reportPath.lastIndexOf('/') > 0) {");
        out.print("var fpath = reportPath.substring(0, reportPath.lastIndexOf('/'));");
        out.print("writeSessionCookie('ORA_XDO_CATALOG_lastopenfolder', fpath);");
    out.print("}");
    
    // Read after renderToolBar has used the same renderer, so any init script for the parameter
    // controls it emitted is included in initPage.
    String mcpInitScript = pRenderer.getJsInitFunctions();
    if (mcpInitScript != null && mcpInitScript.length() > 0)
        out.print(mcpInitScript);	

    // Execute now if autoRun and the report is ready
    boolean isAutoRun = "true".equals(prop.getProperty("AUTO_RUN"));
    boolean isReportComplete = "true".equals(prop.getProperty("REPORT_READY"));
    boolean isOnline = "true".equals(prop.getProperty("ONLINE"));
    // The report runs automatically only when all three properties are exactly "true"; any other
    // value, or none, waits for the user.
    if (isAutoRun && isReportComplete && isOnline) {
        out.print("run(true);\n");
    } 

    // address session timer
    out.print("SessionTimer.check();");

    // Associate a floating DHTML dropdown with the dropdown activated by the
    // 'More Actions' button.
    String floatMenuId = "reportViewMenu";
    // The More Actions menu script is generated server-side and printed inside initPage.
    String moreActionScript = getFloatMenuScript(request, req, ret, user, floatMenuId, prop);
    out.println(moreActionScript);

    // templates are hidden when the fourth character of the mode is '0'
    boolean showTemplates = 
            ((mode == null) || 
             (mode.length() <= 3) || 
             (mode.charAt(3) != '0'));

    // set up format and template menus;

    String currentTemplateName = getSelectedTemplateName(request, ret);
    // The view format is chosen for the selected template, so the template must be resolved first.
    String currentFormat = getSelectedViewFormat(request, ret, currentTemplateName);
    // The template and format menu data is written only when the report is ready and templates are
    // shown, but createFormatMenus is still called every time.
    if (isReportComplete && showTemplates)
    {
        out.print(getTemplateFormatScript(currentTemplateName, currentFormat, ret, req, prop));
    }
    out.println("createFormatMenus();");
    
    // create Export menus
    out.println("createExportMenus();");
        
    out.print("return false;");
    out.print("}");
    
    // initPage runs on the window load event, so the scripts included further down in the body
    // have loaded before it uses them.
    out.print("EventUtils.addListener(window, \"load\", initPage);");

    out.println("</script>");

    out.print("<script language=\"javascript\" type=\"text/javascript\" src=\"" +
              contextPath + 
              "/jsconstants.jsp" +
              "\"></script>");
    out.print("<script language=\"javascript\" type=\"text/javascript\" src=\"" +
              contextPath + 
              "/jstrans.jsp" +
              "\"></script>");
    // jsloader.jsp receives one js parameter per library; the first nine are under the configured
    // jslib directory, and the last four use the fixed /js path.
    out.print("<script language=\"javascript\" type=\"text/javascript\" src=\"" +
              contextPath + 
              "/jsloader.jsp" +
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

    out.print("</body>");
    out.print("</html>");
    out.print("");
    
    out.print("");
    out.flush();
  }

  /**
   * Writes the left-column content. The history panel appears only when SHOW_CONTROL is "true",
   * and the parameters always follow it. START and END come from the rendering properties and set
   * alignment and padding sides for the reading direction.
   */
  @Override
  protected void renderToolBar(HttpServletRequest req, 
                               PrintWriter out,
                               HttpReportRequest request,
                               ReportContext ret,
                               XDOPrincipal user,
                               Properties prop,
                               int direction,
                               ParameterRenderer pRenderer)
              throws IOException
  {
    out.print("<div style=\"overflow:auto;padding:0;width:auto;height:100%;\">");
    out.print("<div style=\"width:100%;padding-top:0;padding-bottom:0;margin:0;white-space:nowrap;\">");

    // Padding goes on the end side, so it lands next to the split bar in either reading direction.
    out.print("<div style=\"padding-" + prop.getProperty("END") + ":5px;padding-bottom:5px;\">");      
   
    out.print("<table width=\"100%\" cellspacing=0 cellpadding=0 border=0 style=\"border-collapse:collapse\">");
    
    // first row, left empty
    out.print("<tr valign=\"TOP\" align=\"" + prop.getProperty("START") + "\">");
    
    out.print("<td valign=\"TOP\" align=\"" + prop.getProperty("START") + "\" style=\"padding-" + prop.getProperty("START") + ":5px;\">");  

    out.print("</td></tr>");

    // second row is for parameters      
    out.print("<tr valign=\"TOP\" align=\"" + prop.getProperty("START") + "\">");
    
    // The transparent 5px image keeps a fixed indent before the parameters.
    out.print("<td valign=\"TOP\" align=\"" + prop.getProperty("START") + "\"><img src=\"" +
      prop.getProperty("CTX_PATH") + "/cabo/images/swan/t.gif" + 
      "\" alt=\"\" width=\"5px\" height=\"1\">");      

    
    // {start} show reporthistory on page
    boolean showControls = "true".equals(prop.getProperty("SHOW_CONTROL"));
    String ctxPath = prop.getProperty("CTX_PATH");

    // The report history panel is written hidden (display:none); its header link hides it again,
    // and the page's scripts are expected to show and fill it.
    if (showControls)
    {  
        String jobName = NLSUtils.getString(req, "JOB_NAME", "Job Name");
        String outputName = NLSUtils.getString(req, "JOB_OUTPUT", "Output");
                              
        out.print("<div id=\"xdo:reporthistory\" style=\"display:none;background-color:#FFFFFF\">");

        out.print("<div id=\"xdo:reporthistoryheader\" style=\"border-top:1px solid #979991;border-bottom-width:0;background-repeat:repeat-x;border-bottom:1px solid #D7D7C5;border-top-width:0;background-color:#FAFAF2;background-image:url('" + ctxPath + "/adf/images/subheader_blue_bg.png');\">");

        out.print("<table width=\"100%\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\" summary=\"\">");
        out.print("<tr><td align=\"" + prop.getProperty("START") + "\">History Data</td>");
        out.print("<td align=\"" + prop.getProperty("END") + "\">");
        out.print("<a href=\"javascript:void(0);\" onclick=\"document.getElementById('xdo:reporthistory').style.display='none';return false;\"><img src=\"" + ctxPath + "/resource/blafplus/toolbar/delete_ena.png" + "\" border=\"0\"></a>");
        out.print("</td>");
        out.print("</tr></table>");
        
        out.print("</div>");

        out.print("<form id=\"xdo:historyform\" name=\"xdo:historyform\" action=\"" + ctxPath + "/viewer/history.jsp\" method=\"GET\">");

        // The report path is passed through UIUtils.cleanXss before going into the attribute
        // value, because it comes from the request.
        out.print("<input name=\"_xdo\" value=\"" + UIUtils.cleanXss(request.getReportAbsPath()) + "\" type=\"hidden\"/>");
        out.print("<table class=\"fieldText\" width=\"100%\" summary=\"\" border=\"0\" cellspacing=\"1\" cellpadding=\"0\"><tr>");
        
        out.print("<td align=\"" + prop.getProperty("END") + "\" valign=\"middle\" nowrap>");
        out.print("<label class=\"prompt\" for=\"xdo:jobid\"><span class=\"prompt\">" + jobName + "</span></label>");
        out.print("</td>");
        out.print("<td align=\"" + prop.getProperty("START") + "\" valign=\"middle\" nowrap>");
        // Choosing a job calls updateOutput; the output list below starts disabled and has no
        // options in the markup.
        out.print("<select name=\"xdo:jobid\" id=\"xdo:jobid\" class=\"choiceBox\" " + "onchange=\"updateOutput();return false;\"></select>");
        out.print("</td>");

        out.print("<td align=\"" + prop.getProperty("END") + "\" valign=\"middle\" nowrap>");
        out.print("<label class=\"prompt\" for=\"xdo:joboutputid\"><span class=\"prompt\">" + outputName + "</span></label>");
        out.print("</td>");
        out.print("<td align=\"" + prop.getProperty("START") + "\" valign=\"middle\" nowrap>");
        out.print("<select name=\"xdo:joboutputid\" id=\"xdo:joboutputid\" class=\"choiceBox\" disabled></select>");
        out.print("</td></tr>");           
        
        out.print("</table>");
        out.print("</form>");
        out.print("</div>");  
    }
    // {end} show reporthistory on page

        
    renderParameters(pRenderer, out, request, req, ret, user, prop);

    // Closes the parameter cell, the table and the three divs opened at the start of this method.
    out.print("</td>");
    out.print("</table>");
    
    out.print("</div>");
    
    out.print("</div>");
    
    out.print("</div>");

  }
  
  private static String encodeTemplateNameForScript(String name)
  {
    StringBuilder sb = new StringBuilder(name.length());
    for (int i = 0; i < name.length(); i++)
    {
      char c = name.charAt(i);
      if (c == '\'')
        sb.append("%27");
      else if (c == '\\' || c == '<' || c == '>' || c == '"' || c == '&' ||
               c < 0x20 || c == '\u2028' || c == '\u2029')
        sb.append(String.format("\\u%04X", (int) c));
      else
        sb.append(c);
    }
    return sb.toString();
  }

  /**
   * Writes hidden _xt and _xf inputs with the selected template and its view format, each passed
   * through cleanXss; initPage reads _xt to choose the start tab.
   */
  @Override
  protected void addFooter(PrintWriter out, 
                          HttpReportRequest request, 
                          HttpServletRequest servletReq,
                          ReportContext ret, 
                          XDOPrincipal currentUser,
                          Properties prop){
    boolean isXmlDefined = "true".equals(prop.getProperty("DATA_READY"));
    boolean isOnline = "true".equals(prop.getProperty("ONLINE"));
    boolean disableButton = !isOnline || !isXmlDefined;
    
    // default template and format for the report
    String t = getSelectedTemplateName(request, ret);
    // Format is resolved for template t, matching the pairing used in render.
    String f = getSelectedViewFormat(request, ret, t);
    
    out.print("<table class=\"prompt\" width=\"100%\" summary=\"\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">");
    
    out.print("<tr align=\"" + prop.getProperty("START") + "\" valign=\"BOTTOM\">");
    out.print("<td></td>");
    out.print("<td align=\"" + prop.getProperty("START") + "\" valign=\"top\" nowrap>");
    out.print("<input type=\"hidden\" value=\"" + UIUtils.cleanXss(t) + "\" name=\"" + "_xt" + "\">");
    out.print("<input type=\"hidden\" value=\"" + UIUtils.cleanXss(f) + "\" name=\"" + "_xf" + "\">");
    out.print("</td>");
    out.print("</tr>");

    out.print("</table>");
  }
}
