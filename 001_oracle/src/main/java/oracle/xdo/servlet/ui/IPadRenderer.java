/*
 * Writes a complete XHTML report viewer page straight to the response, styled with the iPad
 * stylesheet. render reads the request flags _xrepub, _xmode and _xtabLv, derives the locale and
 * reading direction, and may localize the report name for the page header. It then emits the
 * layer-1 frame, the toolbar, the document-tab container and an empty iframe pane. A generated
 * initPage script, attached to window load, builds the document tabs, stores the report folder in
 * a session cookie, may auto-run the report and wires up the menus; the library scripts are loaded
 * by tags written after it. getCssPath returns the same stylesheet path used in the head.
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
 * Report viewer renderer using the iPad style sheet.
 */
public class IPadRenderer extends ReportRenderer
{
  @Override
  public void render(HttpServletRequest req,
                     HttpServletResponse res,
                     HttpReportRequest request, 
                     ReportContext ctx, 
                     ServletConfig config) throws IOException
  {
    // This parameter renderer is passed to renderToolBar and later supplies the JavaScript init
    // functions emitted inside initPage.
    ParameterRenderer pRenderer = new NormalViewerParameterRenderer();  // parameter renderer
    
    // flag render published report
    String republishId = request.getParameter("_xrepub");
    // Any non-empty _xrepub value sets the inherited m_republish flag for this render.
    m_republish = (republishId!=null && republishId.length()>0);
     
    HttpSession session = req.getSession();
    
    // Retrieve principal
    XDOPrincipal user = (XDOPrincipal)GlobalUser.get();

    Properties prop = getRenderingProperties(req, session, ctx, user);
    
    String mode = request.getParameter("_xmode");
    // Only an _xmode of exactly "2" selects the embedded body class. The same string is read again
    // later to decide whether template formats are listed.
    boolean isBIEE = mode != null && mode.equals("2");
    String selectedTemplateName = getSelectedTemplateName(request, ctx);
    String selectedViewFormat = getSelectedViewFormat(request, ctx, selectedTemplateName);

    // tab level; a level above zero marks an inner tab
    String tabLevelParam = request.getParameter("_xtabLv");
    boolean isInnerTab = false;
    // A tab level of "2" marks an inner tab, while "0" or "-3" does not. A non-numeric value such
    // as "x" is logged and also leaves isInnerTab false, and a missing parameter skips the parse.
    if (tabLevelParam != null){
      try {
        int tabLevel = Integer.parseInt(tabLevelParam);
        isInnerTab = tabLevel > 0;
      }
      catch (NumberFormatException e)
      {
        Logger.log("tab level: " + tabLevelParam, Logger.EXCEPTION);
        Logger.log(e.getMessage(), Logger.EXCEPTION);
      }
    }
    
    Locale locale = NLSUtils.getCurrentLocale(req);
    LocaleContext localeContext = new LocaleContext(locale);
    int direction = localeContext.getReadingDirection();

    // ensure language id is in format expected for xml:lang attributes
    // de-DE vs de_DE
    String uilang = locale.toString().replace("_", "-");

    // The defaults are left-to-right. Reading direction 2 switches to rtl, uses "right" as the
    // start side, and adds the _bidi suffix to the decoration classes, e.g. lightDecoBoxTop_bidi.
    String dir = "ltr";
    String start = "left";
    String bidi = "";
    String lightDecoBoxTopClass = "lightDecoBoxTop";
    String lightDecoBoxSideClass = "lightDecoBoxSide";

    if(direction == 2)
    {
      dir = "rtl";
      start = "right";
      bidi = "_bidi";
      // use bidi images
      lightDecoBoxTopClass = "lightDecoBoxTop_bidi";
      lightDecoBoxSideClass = "lightDecoBoxSide_bidi";
    }  

    res.setContentType("text/html;charset=UTF-8");

    // CTX_PATH comes from the rendering properties built above and prefixes every stylesheet and
    // script URL written below.
    String contextPath = prop.getProperty("CTX_PATH");

    PrintWriter out = res.getWriter();
    out.println("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">");
    // The title is the PAGE_TITLE system property written as is. The localized name computed under
    // m_header goes to the page start, not into this title.
    out.print("<html lang=\"" + uilang+"\" dir=\""+dir+"\"><head><title>" + SystemProperties.getProperty("PAGE_TITLE") + "</title>");

    // css
    out.print("<link href=\"" + contextPath + "/xdo/styles/blafplus-rich-ipad.css" + "\" type=\"text/css\" rel=\"stylesheet\">");
    out.print("<link href=\""+contextPath+"/xdo/styles/calendar.css\" type=\"text/css\" rel=\"stylesheet\">");

    // javascript
    String jslib = SystemProperties.getProperty("xdo-servlet-jslib-dir");
    out.print("<script language=\"javascript\" type=\"text/javascript\" src=\"" + contextPath + jslib + "/utils.js" + "\"></script>");
    
    out.print("</head>");
    // Embedded mode changes only the body class.
    if (isBIEE)
      out.print("<body class=\"embeddedBody\">");
    else
      out.print("<body>");    

    // renders top 2 layers containing the language bar, 
    // and navigation tabs bar.         
    if (m_header) 
    {
      // get the report absolute path for rendering the page title
      String absPath = ctx.getReportAbsPath();
      // The page name defaults to the file name between the last '/' and the last '.', e.g.
      // "/Sales/Q1.xdo" gives "Q1". absPath needs a '.' after its last '/' for this substring call
      // to succeed.
      String name = absPath.substring(absPath.lastIndexOf('/')+1, absPath.lastIndexOf('.'));
      // retrieve the translated report name
      // use XML XLIFF; parse it as a DOM and pass to the CatalogXLIFFUtil
      
      // localize the report name
      try
      {
        CatalogService catalogService = GlobalContext.getCatalogService();
        String folderPath = ResourceServiceUtil.getParentPath(absPath);
        // The parent folder is loaded with its translations and the report with basic data. If
        // either lookup returns null, or the folder has no XLIFF for this locale, the name derived
        // from the file is kept.
        Folder folder = (Folder) catalogService.get(folderPath, Load.Basic, Load.Translation);
        CatalogObject report = catalogService.get(absPath, Load.Basic);
        if (folder != null && report != null)
        {
          Xliff xliff = folder.getTranslation(locale);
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
              // The name is read from the report object after the call, not from the returned
              // list, so it changes only if the display name is set on that same object.
              bipObjects = new CatalogXLIFFUtil().applyDisplayNamesAndDescriptions(bipObjects, xml);
              name = report.getDisplayName();
            }
            catch (Exception e)
            {
              // There was an error processing, or applying the localized name
              // Log it but proceed
              Logger.log(this, "Unable to apply translation", Logger.EXCEPTION);
              Logger.log(this, e, Logger.EXCEPTION);
            }
            finally
            {
              // The XLIFF stream is closed here whether parsing succeeds or throws.
              IOUtil.closeInputStream(xliffIS);
            }
          }
        }
      }
      catch (IOException ie)
      {
        // A catalog IOException is logged, and rendering continues with the name derived from the
        // file.
        Logger.log(this, ie, Logger.EXCEPTION);
      }
      RendererFactory.getL1Renderer().renderPageStart(out, name, direction, req);
  }
    
    // The layer-1 start is written whether or not the header is shown, and its matching end
    // follows once the container div is closed.
    RendererFactory.getL1Renderer().renderLayer1Start(out, direction, req);

    req.setAttribute("errorheader", "false");

    String bodyPaneClass = isInnerTab ? "innerBodyPane" : "bodyPane";
    bodyPaneClass = bodyPaneClass + bidi;
    // render document tabs 
    out.print("<div id=\"container\" class=\"reportViewerContainer\">");
    
    // toolbars below tabs
    renderToolBar(req, out, request, ctx, user, prop, direction, pRenderer);
    
    // The #tabs div is written empty; the docTabs script in initPage draws the tabs into it.
    out.print("<div id=\"tabs\">");
    out.print("</div>");
    
    addDocTabsUiObjectContent(out, req, request, ctx, user, prop);
    
    out.print("<div id=\"pane\" style=\"margin:0;padding:0;background-color:#FFFFFF;\">");
    out.print("<div class=\"" + lightDecoBoxTopClass + "\">");
    out.print("<div id=\"lightBoxSide\" class=\"" + lightDecoBoxSideClass + "\">");   
    
    // cpane stays empty on the server, and FrameTabs creates the document iframes inside it with
    // ids prefixed xdo:docframe.
    out.print("<div id=\"cpane\" class=\"reportViewerIframeContainer\">");

    out.print("</div>"); // cpane

    // close the decoration boxes
    out.print("</div>");
    out.print("</div>");

    out.print("</div>"); // pane
    out.print("</div>"); // container

    RendererFactory.getL1Renderer().renderLayer1End(out);

    if (m_header) 
    {
      RendererFactory.getL1Renderer().renderPageEnd(out);
    }

    // form which is used to export reports to HTML, PDF RTF etc.
    out.println("<form id=\"xdo:exportForm\" name=\"xdo:exportForm\" method=\"POST\" style=\"margin:0;padding:0;\"></form>");
    
    // script to initialize the page layout
    out.println("<script language='JavaScript' type='text/javascript'>");
    out.print("var floatMenu;");
    out.print("var tfn;"); // holds template frame name, not used currently.
    // If a document frame's content is at least as wide as its parent, frameOnload widens the body
    // pane and container to the content width. Otherwise it stretches the frame to the parent's
    // width.
    out.print("function frameOnload(e) {");
    out.print("hideProcessMessage();\n");
    out.print("var frame = e.target || e.srcElement; var framewidth = 0; \n");
    out.print("if (frame.contentDocument) {framewidth = frame.contentDocument.documentElement.scrollWidth;}\n");
    out.print("else if (frame.Document) {framewidth = frame.Document.body.scrollWidth;}\n");
    out.print("if (framewidth >= frame.parentNode.scrollWidth) {\n");
    out.print("  if (document.getElementById('xdo:bodyPane')) \n");
    out.print("    document.getElementById('xdo:bodyPane').style.width = (framewidth + 'px');\n");
    out.print("  if (document.getElementById('container')) \n");
    out.print("      document.getElementById('container').style.width = (framewidth + 'px'); \n");
    out.print("} else {\n");
    out.print("  frame.style.width = frame.parentNode.scrollWidth+'px';\n");
    out.print("}\n");
    out.print("return false;\n");
    out.print("}");
    
    out.print("function initPage()");
    out.print("{");

    out.print("var start = '" + start + "';");

    out.print("var rform = document.forms['xdoRptForm'];");


    // iframe height and width
    String frameHeightStatement = "frameHeight: '1000',";
    String frameWidthStatement = "frameWidth: '800',";
    // Tab frames are created at fixed sizes of 1000 high by 800 wide. Tab clicks call
    // onClickLayoutTab, and each frame load calls frameOnload above.
    out.print("docTabs = new FrameTabs({containerId:\"tabs\", frameContainerId:\"cpane\", frameIdPrefix:\"xdo:docframe\", disableDelete: true, "+frameHeightStatement+frameWidthStatement+"tabClickFunction: onClickLayoutTab, frameOnLoadFunction: frameOnload});");
    addDocTabsUiObject(out, ctx, "docTabs");
    
    // create tabs, with 'selected' as the selected tab.
    String[] templateNames = ctx.getTemplateNames();
    int selectedTemplateIndex = 0;
    // index counts only the tabs actually added, so selectedTemplateIndex is a position among the
    // displayed tabs. If no name matches, tab 0 is selected.
    if(templateNames != null && templateNames.length > 0)
    {	    
      int index = 0;
      for(String templateName : templateNames)
      {
	      if (templateName.equals(selectedTemplateName))
          selectedTemplateIndex = index;

        LayoutTemplate layout = ctx.getTemplate(templateName);
        
        // render the document tab only when user wants it visible
        if(layout.isVisible() && layout.isTabDisplay())
        {
	      // escape the template name
	      String escapedTemplateName = templateName.replaceAll("'", "%27"); 
          // Apostrophes become %27 so that a name cannot end the single-quoted JavaScript string
          // early.
          out.print("docTabs.addTab('" + escapedTemplateName + "');");
          index++;
        } 
      }
    }	  
    
    // select the chosen tab.
    out.print("docTabs.selectTab(" + selectedTemplateIndex + ");");
    out.print("docTabs.drawTabs();");

    // remember the report's folder in a session cookie
    out.print("var reportPath = document.forms['xdoRptForm'] ? document.forms['xdoRptForm']._xdo.value : false;");
    // The folder is stored only when the form exists and the path has a '/' past position 0. For
    // example, "/Sales/Q1.xdo" stores "/Sales", while "/Q1.xdo" stores nothing.
    out.print("if (reportPath && reportPath.length > 0 && reportPath.lastIndexOf('/') > 0) {");
    out.print("var fpath = reportPath.substring(0, reportPath.lastIndexOf('/'));");
    out.print("writeSessionCookie('_xdolastopenfolder', fpath);");
    out.print("}");
    
    String mcpInitScript = pRenderer.getJsInitFunctions();
    if(mcpInitScript != null && mcpInitScript.length() > 0)
    {
      out.print(mcpInitScript);
    }  	    
      
    // code to run a report instance if autorun is set to true 
    //
    boolean isAutoRun =  "true".equals(prop.getProperty("AUTO_RUN"));
    // Auto-run reads the rendering properties rather than the context, and all three flags must be
    // exactly "true".
    boolean isReportComplete = "true".equals(prop.getProperty("REPORT_READY"));
    boolean isOnline = "true".equals(prop.getProperty("ONLINE"));
          
    if (isAutoRun && isReportComplete && isOnline) {
      out.print("run(true);\n");
    }
    
    if (m_sessionTimer) 
    {
      out.print("SessionTimer.check();");
    }
    
    // render more menu actions.
    // save output menu
    String floatMenuId = "reportViewMenu";
    String moreActionScript = getFloatMenuScript(request, req, ctx, user, floatMenuId, prop);
    out.println(moreActionScript);
    
    // variable to decide if the output formats/template format in more actions should be rendered
    boolean showTemplates = (mode == null || mode.length() <= 3 || mode.charAt(3) != '0');

    // if the report is not ready then XSL templates will not be shown to the user. 
    if(isReportComplete && showTemplates)
    {
      // showTemplates is false only when _xmode has at least four characters and the fourth is
      // '0', e.g. "1110". A null mode or "2" keeps it true, so template formats are listed
      // whenever the report is also ready.
      out.print(getTemplateFormatScript(selectedTemplateName, selectedViewFormat, ctx, req, prop));
    }
    // Format menus and the export submenu are created on every page, whether or not the
    // template-format script was emitted.
    out.println("createFormatMenus();");
    
    // export submenu
    out.println("setExportSubMenu();");	 
    out.print("return false;");
    out.print("}");
    
    // initPage is attached to the window load event, which fires only after the script tags
    // written below have loaded.
    out.print("EventUtils.addListener(window, \"load\", initPage);");
    out.println("</script>");

    // include jslib
    out.print("<script language=\"javascript\" type=\"text/javascript\" src=\"" + contextPath + "/jsconstants.jsp" + "\"></script>");
    out.print("<script language=\"javascript\" type=\"text/javascript\" src=\"" + contextPath + "/jstrans.jsp" + "\"></script>");
    // jsloader.jsp receives each library as a separate js query value. The first nine paths are
    // under jslib, and the last three are fixed /js paths.
    out.print("<script language=\"javascript\" type=\"text/javascript\" src=\"" + contextPath + "/jsloader.jsp" + "?js=" + jslib + "/ajax.js" +
              "&js=" + jslib + "/catalog.js" + 
              "&js=" + jslib + "/cookies.js" + 
              "&js=" + jslib + "/widget.js" + 
              "&js=" + jslib + "/panes.js" + 
              "&js=" + jslib + "/json2.js" +
              "&js=" + jslib + "/viewer.js"+
              "&js=" + jslib + "/chain.js" + 
              "&js=" + jslib + "/dropmenu.js" +
              "&js=" + "/js/Base.js" +
              "&js=" + "/js/AJAXFactory.js" +
              "&js=" + "/js/calendar.js" +
              "\"></script>");
    
    out.print("</body>");
    out.print("</html>");
    out.print("");
    out.print("");

    out.flush();
  }
  @Override
  protected String getCssPath()
  {
    // This is the same stylesheet path that render writes into its head link.
    return "/xdo/styles/blafplus-rich-ipad.css";
  }
}
