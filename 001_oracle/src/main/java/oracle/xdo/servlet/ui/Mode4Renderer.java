/*
 * Writes a full XHTML page for the embedded document view. It reads the republish and tab-level
 * request parameters and works out the locale's reading direction. It then writes the head, the
 * toolbar and empty tab and pane containers. Last comes an inline `initPage` script, which builds
 * a `FrameTabs` object, adds at most one tab for the selected template, sets up the panes, records
 * the last open catalog folder in a cookie, may start the report, and builds the float menu.
 * `initPage` runs only on the window load event, so it can call functions from the script
 * libraries loaded after it.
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

/**
 * 
 * Embedded document view
 *
 */
public class Mode4Renderer extends Mode3Renderer
{
  public void render(HttpServletRequest req, HttpServletResponse res,
                     HttpReportRequest request, ReportContext ctx, ServletConfig config) throws IOException
  {
    ParameterRenderer pRenderer = new NormalViewerParameterRenderer();

    // The republish flag is instance state, so it is set anew on each call and holds only when
    // `_xrepub` is present and non-empty.
    final String republishId = request.getParameter("_xrepub");
    m_republish = (republishId != null && republishId.length() > 0);

    HttpSession session = req.getSession();
    XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
    Properties prop = getRenderingProperties(req, session, ctx, user);
    String selectedTemplateName = getSelectedTemplateName(request, ctx);
    String tabLevelParam = request.getParameter("_xtabLv");
    boolean isInnerTab = false;
    // A positive `_xtabLv` selects the inner-tab body style. For example, "1" gives `isInnerTab`
    // true, while "0" or "-2" leave it false. A non-numeric value such as "x" is logged and
    // treated as false.
    if (tabLevelParam != null){
    	try {
			int tabLevel = Integer.parseInt(tabLevelParam);
			isInnerTab = (tabLevel > 0);
		} catch (NumberFormatException e){
	        Logger.log("tab level: "+tabLevelParam, Logger.EXCEPTION);
	        Logger.log(e.getMessage(), Logger.EXCEPTION);
		}
    }

    Locale locale = NLSUtils.getCurrentLocale(req);
    LocaleContext localeContext = new LocaleContext(locale);
    int direction = localeContext.getReadingDirection();
    // Turns the Java locale form into an HTML language tag, for example `en_US` becomes "en-US".
    String uilang = locale.toString().replace("_", "-");
    String dir = "ltr";
    String start = "left";
    String bidi = "";
    String lightDecoBoxTopClass = "lightDecoBoxTop";
    String lightDecoBoxSideClass = "lightDecoBoxSide";
    // 2 = right-to-left reading direction
    if(direction == 2)
    {
       // For right-to-left locales, the page direction, the start side and the `_bidi` style
       // variants are all switched together, so the CSS class names written below match the
       // direction.
       dir = "rtl";
       start = "right";
       bidi = "_bidi";
       lightDecoBoxTopClass = "lightDecoBoxTop_bidi";
       lightDecoBoxSideClass = "lightDecoBoxSide_bidi";
    }

    // The charset has to be set before `getWriter()` is called, or the writer will not encode in
    // UTF-8.
    res.setContentType("text/html;charset=UTF-8");

    String contextPath = prop.getProperty("CTX_PATH");
    PrintWriter out =res.getWriter();
    out.println("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" "+
                "\"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">");

    out.print("<html lang=\""+uilang+"\" dir=\""+dir+"\"><head><title>"+
                SystemProperties.getProperty("PAGE_TITLE")+"</title>");
    // stylesheet links
    out.print(
      new StringBuilder().append("<link href=\"").append(contextPath)
                         .append("/xdo/styles/blafplus-rich.css")
                         .append("\" type=\"text/css\" rel=\"stylesheet\">")
                         .toString());
    out.print("<link href=\""+contextPath+"/xdo/styles/calendar.css\" type=\"text/css\" rel=\"stylesheet\">");
    String jslib = SystemProperties.getProperty("xdo-servlet-jslib-dir");

    out.print("<script language=\"javascript\" type=\"text/javascript\" src=\""+contextPath+jslib+"/utils.js\"></script>");
    out.print("</head>");
    out.print("<body class=\"embeddedBody\">");
       RendererFactory.getL1Renderer().renderLayer1Start(out, direction, req);
       req.setAttribute("errorheader", "false");
    // Combines the tab level and the direction into one class name, for example
    // "innerBodyPane_bidi" for an inner tab in a right-to-left locale.
    String bodyPaneClass= isInnerTab? "innerBodyPane": "bodyPane";
    bodyPaneClass = bodyPaneClass+bidi;
    out.print("<div class=\"" +bodyPaneClass+ "\">");
    // The same `pRenderer` is used here and again when its JavaScript init functions are written
    // into `initPage`.
    renderToolBar(req, out, request, ctx, user, prop, direction, pRenderer);


    // This empty div is filled on the client: the `FrameTabs` object created in `initPage` uses
    // "tabs" as its `containerId`.
    out.print("<div id=\"tabs\">");
    out.print("</div>");
    // --- Panes section ---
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
    out.println("<form id=\"xdo:exportForm\" name=\"xdo:exportForm\" method=\"POST\" style=\"margin:0;padding:0;\">" +
                                                                   "</form>");
    out.println("<script language='JavaScript' type='text/javascript'>");
    out.print("var floatMenu;");
    out.print("var tfn;");
    out.print("function initPage()");
    out.print("{");
    out.print("var start = '"+start+"';");
    out.print("var rform = document.forms['xdoRptForm'];");
    // This is empty, so no height option reaches the `FrameTabs` config. Any non-empty value would
    // need a trailing comma, because it is joined directly before `tabClickFunction`.
    String frameHeightStatement = "";
    out.print("docTabs = new FrameTabs({containerId:\"tabs\", frameContainerId:\"cpane\", frameIdPrefix:\"xdo:docframe\", disableDelete: true, "+frameHeightStatement+"tabClickFunction: onClickLayoutTab, frameOnLoadFunction: hideProcessMessage});");
    // Tabs must be added before `drawTabs()` runs, so this call has to stay between the
    // constructor and the draw.
    addDocTabsTemplates(out, ctx, selectedTemplateName, "docTabs");
    out.print("docTabs.drawTabs();");
    out.print("XPane.setMargin(0);");
    // The pane setup script built for "cpane" is inlined here and then applied by
    // `XPane.setAll()`.
    CharSequence xpane = renderXpane(ctx, "cpane");
    out.print(xpane);
    out.print("XPane.setAll();");
    //preserve last open folder state
    out.print("var reportPath = document.forms['xdoRptForm'] ? document.forms['xdoRptForm']._xdo.value : false;");
    // Stores the folder part of the report path. For example, "/Sales/Q1/report.xdo" stores
    // "/Sales/Q1". A path whose only slash is at the start, such as "/report.xdo", fails the `> 0`
    // test and stores nothing.
    out.print("if (reportPath && reportPath.length > 0 && reportPath.lastIndexOf('/') > 0) {");
    out.print("var fpath = reportPath.substring(0, reportPath.lastIndexOf('/'));");
    out.print("writeSessionCookie('ORA_XDO_CATALOG_lastopenfolder', fpath);");    
    out.print("}");
    // parameter renderer init script
    String mcpInitScript = pRenderer.getJsInitFunctions();
    if (mcpInitScript != null && mcpInitScript.length() > 0)
       out.print(mcpInitScript);
    boolean isReportComplete = "true".equals( prop.getProperty("REPORT_READY"));
    boolean isOnline = "true".equals( prop.getProperty("ONLINE"));
    boolean isXmlDefined  = "true".equals( prop.getProperty("DATA_READY"));
    // Starts the report on page load in two cases. The first is when the report is ready and
    // online. The second is when there is no default template, the report is online and the data
    // is ready.
    if (((isReportComplete && isOnline) ||
          ctx.getDefaultTemplate() == null && isOnline && isXmlDefined ))
    { 
        out.print("run(true);\n");
    }
    String floatMenuId = "reportViewMenu";
    // The menu script is placed inside `initPage`, so it runs after load and assigns the global
    // `floatMenu` declared at the top of the script.
    String moreActionScript = getFloatMenuScript(request, req, ctx, user, floatMenuId, prop);
    out.println(moreActionScript);   

    out.print("return false;");
    out.print("}");
    out.print("EventUtils.addListener(window, \"load\", initPage);");
    out.println("</script>");
    out.print("<script language=\"javascript\" type=\"text/javascript\" src=\""+contextPath+"/jsconstants.jsp\"></script>");
    out.print("<script language=\"javascript\" type=\"text/javascript\" src=\""+contextPath
                                                                                +"/jstrans.jsp\"></script>");
    // One loader request brings in every listed library, each passed as a separate `js` parameter.
    // The library entries use the configured directory, and the last three use fixed `/js` paths.
    out.print("<script language=\"javascript\" type=\"text/javascript\" src=\""+contextPath
                              +"/jsloader.jsp"
                              +"?js="+jslib+"/ajax.js"
                              +"&js="+jslib+"/catalog.js"
                              +"&js="+jslib+"/cookies.js"
                              +"&js="+jslib+"/widget.js"
                              +"&js="+jslib+"/panes.js"
                              +"&js="+jslib+"/json2.js"
                              +"&js="+jslib+"/viewer.js"
                              +"&js="+jslib+"/chain.js"
                              +"&js="+jslib+"/dropmenu.js"
                              +"&js="+"/js/Base.js"
                              +"&js="+"/js/AJAXFactory.js"
                              +"&js="+"/js/calendar.js"
                              +"\"></script>");

    out.print("</body>");
    out.print("</html>");
    out.print("");
    out.print("");
    out.flush();
  }
  
  /**
   * Returns the same class that `render` writes literally on the body tag.
   */
  protected String getHtmlBodyClass(){
    return "embeddedBody";
  }

  protected void addDocTabsUiObjectContent(PrintWriter out, HttpServletRequest req,
    HttpReportRequest request, ReportContext ctx, XDOPrincipal user, Properties prop){
    
  }
  
  protected void addDocTabsUiObject(PrintWriter out, ReportContext ctx, String docTabsJsVar){
    
  }

  /**
   * add a UI tab for the selected template if it is visible and tab-displayed
   * @param out
   * @param ctx
   * @param selectedTemplateName
   * @param docTabsJsVar
   */
  protected int addDocTabsTemplates(PrintWriter out, ReportContext ctx,
    String selectedTemplateName, String docTabsJsVar){
    // Emits at most one `addTab` call: the loop stops at the first name equal to the selected
    // template. Nothing is emitted when the name list is null or empty, when no name matches, or
    // when the matching template is hidden or not shown as a tab.
    String[] templateNames = ctx.getTemplateNames();
    int selectedTemplateIndex = 0;
    if ((templateNames != null) && (templateNames.length > 0)){
      for (String templateName : templateNames){
        LayoutTemplate layout = ctx.getTemplate(templateName);
        if (!templateName.equals(selectedTemplateName))
          continue;
        if (!layout.isVisible() || !layout.isTabDisplay())
          continue;

        // Replacing single quotes keeps the single-quoted JavaScript literal intact, for example
        // "Q1's Report" becomes "Q1%27s Report".
        String escapedTemplateName = templateName.replaceAll("'", "%27");
        out.print(docTabsJsVar+".addTab('"
          +escapedTemplateName+"');");       
        break;
      }
    }
    return selectedTemplateIndex;
  }


}
