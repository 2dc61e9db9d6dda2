/*
 * Builds the HTML page that lets a user run a data model and view or export its XML output,
 * written straight to the servlet response. render writes the page shell, then calls
 * renderToolBar, which goes through addTable to emit the parameter form and its hidden fields,
 * menus, Run button and template/format script. It then calls renderReport for the result iframe
 * and ends with the page scripts and script loaders. One state is shared between calls: addTable
 * stores the parameter renderer's JavaScript init code in m_jsInit, and render later prints it
 * into initPage and clears it, so the toolbar must be rendered before that script.
 */
package oracle.xdo.servlet.ui.datamodel;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Enumeration;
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
import oracle.xdo.servlet.ParameterDefinition;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportRequest;
import oracle.xdo.servlet.SystemProperties;
import oracle.xdo.servlet.XDOCookie;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.help.HelpUtil;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.ui.ParameterRenderer;
import oracle.xdo.servlet.ui.RootRenderer;
import oracle.xdo.servlet.ui.UIUtils;
import oracle.xdo.servlet.util.HTMLUtil;

import org.owasp.esapi.ESAPI;

public class GetXMLPageRenderer extends RootRenderer
{

  /**
   * Default height for the report viewer, read from the global REPORT_VIEWER_HEIGHT property in
   * the constructor. A session attribute of the same name overrides it for each request.
   */
  protected String            m_viewFrameHeight;
  protected boolean           m_republish = false;
  protected boolean           m_scheduler = true;
  protected boolean           m_header = true;
  protected boolean           m_breadCrumb = true;
  /**
   * JavaScript init code taken from ParameterRenderer in addTable. render inlines it into initPage
   * and then resets it to null, so it is printed once per rendered page.
   */
  protected String            m_jsInit = null;

  /**
   * The form id and name are also hard-coded in the generated script (document.xdoRptForm in
   * getTemplateFormatScript), so changing this value means changing those literals too.
   */
  protected final static String REPORT_FORM_NAME = "xdoRptForm";
  protected final static String REPORT_LINK_FORM = "rlform";
  private final static String DEFAULT_VIEWER_HEIGHT = "500";


  public GetXMLPageRenderer()
  {
    // When the global property is absent, the default "500" applies.
    m_viewFrameHeight = GlobalContext.getProperty("REPORT_VIEWER_HEIGHT");
    if (m_viewFrameHeight == null)
    {
      m_viewFrameHeight = DEFAULT_VIEWER_HEIGHT;
    }
  }

  /**
   * The page is assembled in one pass: head and styles, body, toolbar with the parameter form,
   * report pane, inline scripts, and finally the script loaders. initPage is bound to window load,
   * so it only runs once those loaders have finished.
   */
  @Override
   public void render(HttpServletRequest req, HttpServletResponse res, HttpReportRequest request,
                      ReportContext ctx, ServletConfig config) throws IOException
  {
    XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
    String mode = request.getParameter("_xmode");
    boolean isWebCatalog = "saw".equals( GlobalContext.getResourceType());
    // BI embedded mode needs both conditions: _xmode is exactly "2" and the resource type is
    // "saw". It adds a zero-margin body class, an unload handler and XPane.setMargin(0).
    boolean isBIEE = ((mode!=null)&&(mode.equals("2")))&&isWebCatalog;

    Locale locale = NLSUtils.getCurrentLocale(req);
    LocaleContext localeContext = new LocaleContext( locale );
    // The reading direction is passed down to the toolbar and report renderers.
    int direction = localeContext.getReadingDirection();
    boolean isOnline = ("true".equals(ctx.getProperty("online")));
    boolean isGuest = user.hasRole("XMLP_GUEST");
    boolean isIE = (req.getHeader("user-agent").indexOf("MSIE")> -1);

    res.setContentType("text/html;charset=UTF-8");

    final HttpSession session = req.getSession();
    String viewerHeight = (String) session.getAttribute("REPORT_VIEWER_HEIGHT");
    // Precedence is session attribute first, then the instance default set in the constructor.
    viewerHeight = (viewerHeight == null)?m_viewFrameHeight:viewerHeight;

    final String contextPath = request.getContextPath();
    String requestURL = req.getRequestURL().toString();

    if(requestURL != null)
    {
      // The request URL is URL-decoded, HTML-escaped and then JS-string-escaped. It becomes the
      // POST action of the parameter form built in addTable.
      requestURL = URLDecoder.decode(requestURL,"UTF-8");
      requestURL = HTMLUtil.escapeJSString(HTMLUtil.escape(requestURL));
    }

    PrintWriter out = res.getWriter();
    out.println("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" " +
           "\"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">");
    out.print("<html dir=\"ltr\"><head><title>" + SystemProperties.getProperty("PAGE_TITLE") + "</title>");
    out.print("<link href=\"" + contextPath +
          "/xdo/styles/blafplus-rich.css" + "\" type=\"text/css\" rel=\"stylesheet\">");

    out.print("<link href=\"" + contextPath + "/xdo/styles/calendar.css" +
           "\" type=\"text/css\" rel=\"stylesheet\">");

    String jslib = SystemProperties.getProperty("xdo-servlet-jslib-dir");
    out.print("<script language=\"javascript\" src=\"" + contextPath + jslib + "/utils.js" +"\"></script>");

    // disable 'return' key
    out.print("<script type=\"text/javascript\">");
    // Blocks Enter inside text inputs, so pressing it in a parameter field does not submit
    // xdoRptForm. Only the Run button triggers viewReport.
    out.print(" function stopReturnKey(evt){");
    out.print(" var evt = (evt)? evt : ((event)?event:null);");
    out.print(" var node = (evt.target)?evt.target:((evt.srcElement)?evt.srcElement:null);");
    out.print(" if ((evt.keyCode == 13) && (node.type=='text')) {return false;}");
    out.print("}");
    out.print(" document.onkeypress=stopReturnKey;");
    out.print("</script>");
    out.print("</head>");
    if (isBIEE)
      out.print("<body id=\"getXMLBody\" class=\"embeddedBody\" onunload=\"if(document.getElementById('getXMLBody').getAttribute('formSubmit')==null){parent.document.getElementById('getXml-feedback').getAttribute('tempUrl');}else{document.getElementById('getXMLBody').setAttribute('formSubmit',null);}\">");
    else
      out.print("<body id=\"getXMLBody\" style=\"padding:0px;\">");

    out.print("<div class=\"l1ContentR2\" " + (isBIEE?"style=\"left:0\"":"") + ">");

    // make the body visible when embedded in a same-origin parent frame
    out.print("<script type=\"text/javascript\">");
    // The body is made visible only when this page sits in a parent frame with the same protocol,
    // host and port. Any other cross-origin frame leaves the visibility as the stylesheet sets it.
    out.print("if (window.parent !== window && ");
    out.print(" window.parent.location.protocol === window.location.protocol && ");
    out.print(" window.parent.location.host === window.location.host && ");
    out.print(" window.parent.location.port === window.location.port) {");
    out.print(" document.body.style.visibility='visible'; ");
    out.print(" }");
    out.print("</script>");

    // Must run before initPage is written, because the addTable call inside it fills m_jsInit.
    renderToolBar(req,res,out, request,ctx,user,contextPath,requestURL,direction,isOnline,isGuest);

    out.print("<div id=\"xmlgetpane\" class=\"l1ContentR4\" style=\"overflow:auto;padding:0;background-color:#FFFFFF;margin:0;\">");
    // The requestURL value is passed in renderReport's contextPath position. renderReport reads
    // its own URL and context path from the request objects.
    renderReport(req, out, request,ctx,config,user,requestURL,viewerHeight,isOnline,isGuest,direction);
    out.print("</div>"); //xmlgetpane
    // This closing tag ends the toolbar div that renderToolBar opens and leaves open. The next one
    // closes l1ContentR2.
    out.print("</div>"); //l1ContentR2
    out.print("</div>"); //l1ContentR2

    out.println("<script language='JavaScript' type='text/javascript'>");

    // Places the report pane just below the parameter pane: top = parameter pane height + 9 px.
    // The parameter pane is then resized to its contents + 5 px. For example, with a 120 px pane
    // the report pane's top becomes 129px.
    out.println(" var setHeight = function(){\n");
    out.println(" var paramPane = document.getElementById('getXmlParamPane');\n");
    out.println(" var paramContents = document.getElementById('getXmlparamContents');\n");
    out.println(" var getPane = document.getElementById('xmlgetpane');\n");
    out.println(" getPane.style.top = paramPane.clientHeight + 9 + 'px';\n");
    out.println(" paramPane.style.height = paramContents.clientHeight + 5 +'px';\n");
    out.println("};");

    out.println("var menuClose = function()");
    out.println("{");
    // close the export options dropdown
    out.println("  var floatMenu0 = document.getElementById('_xdoFMenu0');");
    out.println("  if (floatMenu0){floatMenu0.style.display = 'none';}");
    out.println("}");


    out.print("function initPage()");
    out.print("{");
    if(isBIEE)
      out.print("XPane.setMargin(0);");
    out.print("  setHeight();");
    out.print("  var xpane = new XPane(\"xmlgetpane\", {resizeObjects:['showheaderlink','hideheaderlink']});");
    out.print("  XPane.setAll();");
    // Printed once, then cleared so the same init code is not reused by a later render on this
    // instance.
    if (m_jsInit != null)
    {
      out.print(m_jsInit);
      m_jsInit = null;
    }
    // rform._xdo is the hidden report-path field written by addHiddenFields. The export and log
    // actions join it to the context path to build their URLs.
    out.print(" var  rform=document.forms['" + REPORT_FORM_NAME + "'];");
    // The action menu attaches to the getxmlactionmenulink anchor that renderMenues emits. Its
    // three items are Export XML, Save As Sample Data and View Engine Log.
    out.print(" var  menunew = new FloatMenu({startLink:'getxmlactionmenulink'});");
    out.print(" menunew.addItem('1', false, '" + escapeJSString(NLSUtils.getString(req,"EXPORT_XML","Export XML")) +"', ");
    // In Internet Explorer the Export XML action first moves focus to the parameter pane, then
    // calls exportXML.
    if (isIE)
      out.print(" function(e){document.getElementById('getXmlParamPane').focus(); return exportXML('" + REPORT_FORM_NAME + "', xdo.constants.CONTEXT_PATH + rform._xdo.value)}, false,false,false,false,false); ");
    else
      out.print(" function(e){return exportXML('" + REPORT_FORM_NAME + "', xdo.constants.CONTEXT_PATH + rform._xdo.value)}, false,false,false,false,false); ");

    out.print(" menunew.addItem('2', false, '" + escapeJSString(NLSUtils.getString(req,"SAVE_AS_SAMPLEDATA","Save As Sample Data")) + "', ");
    out.print(" function(e)");
    out.print(" { ");
    // The callback runs after the parent saves the sample data. It shows the parent's content area
    // again, blanks and hides the getXml-feedback frame, and registers sample.xml in the parent's
    // file list.
    out.print("\t  var cb=function()");
    out.print("   {");
    out.print("       parent.document.getElementById('xdo:content').style.display='';");
    out.print("       parent.document.getElementById('getXml-feedback').style.display='none'; ");
    out.print("       parent.document.getElementById('getXml-feedback').src = xdo.constants.CONTEXT_PATH + '/blank.html'; ");
    out.print("       parent.Application.sample[0]='sample.xml';");
    out.print("       parent.ReportPanel.renderFileList('sample');");
    out.print("   };");
    out.print("   var fPath= parent.Application.file;");
    out.print("   parent.XDODataModel.saveAsSampleDataOld(fPath,cb);");
    out.print(" }, false,false,false,false,false); ");

    out.print(" menunew.addItem('3', false, '" + escapeJSString(NLSUtils.getString(req,"EDITOR_JS_GETLOG","View Engine Log")) + "', function(e){return exportDataEngineLog('" + REPORT_FORM_NAME + "', xdo.constants.CONTEXT_PATH + rform._xdo.value)}, false,false,false,false,false); ");
    out.print("  return false;");
    out.print("}");
    out.print("EventUtils.addListener(window, \"load\", initPage);");

    out.println("</script>");

    out.print("<script language=\"javascript\" src=\"" + contextPath + "/jsconstants.jsp" + "\"></script>");
    out.print("<script language=\"javascript\" src=\"" + contextPath + "/jstrans.jsp" + "\"></script>");


    // One jsloader request loads all the listed libraries, repeating the js parameter once per
    // file. calendar.js is taken from /js rather than the configured library directory.
    out.print("<script language=\"javascript\" type=\"text/javascript\" src=\"" + contextPath + "/jsloader.jsp" +
             "?js=" + jslib + "/ajax.js" +
             "&js=" + jslib + "/catalog.js" +
             "&js=" + jslib + "/cookies.js" +
             "&js=" + jslib + "/widget.js" +
             "&js=" + jslib + "/panes.js" +
             "&js=" + jslib + "/viewer.js" +
             "&js=" + jslib + "/xdo.js" +
             "&js=" + "/js/calendar.js" +
    "\"></script>");


    out.print("</body>");
    out.print("</html>");
    out.print("");
    out.print("");


    out.flush();
  }

  /**
   * Writes the collapsible parameter area. The disclosure image toggles getXmlParamPane, and
   * addTable fills the table cell. The outer toolbar div is left open here and closed by render.
   */
  protected void renderToolBar(HttpServletRequest req, HttpServletResponse resp, PrintWriter out, HttpReportRequest request,ReportContext ctx, XDOPrincipal  user, String contextPath, String requestURL,int direction, boolean isOnline, boolean isGuest)  throws IOException
  {
    String mode;
    // Clicking the toolbar closes the top-level menu, when the grandparent frame defines
    // globalMenuClose.
    out.print("<div onclick=\"if(parent.parent.globalMenuClose){parent.parent.globalMenuClose()};\" id=\"toolbar\" class=\"l1ContentR3\">");
    out.print("<div>");
    // Collapsing hides the parameter pane, moves the report pane to top 9px and grows it by the
    // pane's height. Expanding reverses this. For example, with a 100 px pane and a 400 px report
    // pane, collapsing gives top 9px and height 500px.
    out.println("<img onclick=\"var div = document.getElementById('getXmlParamPane');\n");
    out.println(" var paneDiv = document.getElementById('xmlgetpane');\n");
    out.println(" if(div){\n");
    out.println("   if(div.style.display == 'none'){\n");
    out.println("        div.style.display='';\n ");
    out.println("        this.setAttribute('src', " +
                "'" + req.getContextPath() + "/resource/blafplus/tree/disclosure_expanded.png" + "'); ");
    out.println("        if(paneDiv){paneDiv.style.top=9+div.clientHeight+'px';");
    out.println("                    var curHeight = paneDiv.clientHeight;");
    out.println("                    paneDiv.style.height = curHeight - div.clientHeight + 'px';");
    out.println("        }");
    out.println("   }");
    out.println("   else{");
    out.println("      if(paneDiv){paneDiv.style.top='9px';");
    out.println("                    var curHeight = paneDiv.clientHeight;\n");
    out.println("                    paneDiv.style.height= curHeight + div.clientHeight + 'px';");
    out.println("                    div.style.display = 'none';\n");
    out.println("        this.setAttribute('src', " +
                "'" + req.getContextPath() + "/resource/blafplus/tree/disclosure_collapsed.png" + "'); ");
    out.println("      }");
    out.println("  }");
    out.println(" }");
    out.println("\" ");

    out.println(" border=\"0\" alt=\"\" " + "src=\"" +req.getContextPath() +
        "/resource/blafplus/tree/disclosure_expanded.png" + "\"/>");
    out.print("</div>");

    out.print("<div id=\"getXmlParamPane\" style=\"overflow:auto;width:99%;padding-top:0;padding-bottom:0;margin:0;white-space:nowrap;\">");
    out.print("<div id=\"getXmlparamContents\" style=\"padding-right:5px;padding-bottom:5px;\">");

    out.print("<table cellspacing=0 cellpadding=0 border=0 style=\"width:99%;border-collapse:collapse\">");
  	out.print("<tr valign=\"TOP\" align=\"left\">");
    out.print("<td valign=\"TOP\" align=\"left\"><img src=\"/xmlpserver/cabo/images/swan/t.gif\" alt=\"\" width=\"5px\" height=\"1\">");


  	mode = request.getParameter("_xmode");

  	addTable(out, request,req,resp,ctx, requestURL, user, isOnline, isGuest ,mode);

    out.print( "</td>");
    out.print("</tr>");

	  // For Internet Explorer only, an extra 46 px row is added below the parameter table.
	  if (req.getHeader("user-agent").indexOf("MSIE")> -1)
  		out.print("<tr><td style=\"height:46px;\">&nbsp;</td></tr>");

    out.print("</table>");
    out.print("");
    out.print("</div></div>");

  }

  /**
   * Writes the report iframe (xdo-bin-body) and, during a parameter refresh, a message iframe
   * above it. The report iframe only gets a src when the report can run immediately; otherwise the
   * client fills it in later.
   */
  protected void renderReport(HttpServletRequest req, PrintWriter out, HttpReportRequest request,
                      ReportContext ctx, ServletConfig config, XDOPrincipal user, String contextPath, String viewerHeight, boolean isOnline, boolean isGuest, int direction) throws IOException
  {
    // take bi mode into account
    String mode = request.getParameter("_xmode");
    // The mode is trimmed when present; a null mode stays null.
    mode = (mode == null) ? mode : mode.trim();

    boolean isAutoRun = ("true".equals(ctx.getProperty("autoRun")));
    boolean isXmlDefined = ctx.isXmlDefined();
    // A report counts as complete only when it has a default template and its XML data is defined.
    // Both are needed before it is auto-run.
    boolean isReportComplete = ((ctx.getDefaultTemplate() != null) && (isXmlDefined==true));

    boolean isIE = (req.getHeader("user-agent").indexOf("MSIE")> -1);

    String requestURL = req.getRequestURL().toString();
    requestURL =  URLDecoder.decode(requestURL,"UTF-8");

    boolean isFrameRefresh = false;
    boolean isCallingAnalyzer = false;


    String isFrameRefreshStr = request.getParameter("_xpf");
    // A non-blank _xpf marks a parameter/frame refresh, which is the hidden field of the same name
    // in addHiddenFields.
    if((isFrameRefreshStr != null) && (isFrameRefreshStr.trim().length() > 0))
      isFrameRefresh = true;

    boolean isViewFormatHTML = false;
    String viewFormat = request.getParameter("_xf");
    if((viewFormat == null) || (viewFormat.trim().length() < 1))
    {
      viewFormat = ctx.getDefaultOutputFormat();
    }
    if("html".equalsIgnoreCase(viewFormat))
    {
      isViewFormatHTML = true;
    }
    else if("analyze".equalsIgnoreCase(viewFormat))
    {
      isCallingAnalyzer = true;
    }

    if (isFrameRefresh)
    {
      // During a refresh, submitDM.jsp is loaded into the xdo-message frame. Its load handler
      // resizes the frame and hooks clicks in its document to close the menus.
      out.print("<iframe src=\"" + request.getContextPath() + "/submitDM.jsp\" ");
      out.print(" onload=\"dyniframesize();");
      // close the context menu when clicking the iFrame
      if (isIE)
        out.print(" var body = document.getElementById('xdo-message').contentWindow.document.getElementsByTagName('body')[0]; if(body){body.setAttribute('onclick','menuClose();parent.parent.parent.globalMenuClose();');body.onclick = function(){menuClose();parent.parent.parent.globalMenuClose();}};\" ");
      else
        out.print(" var ifrDoc = document.getElementById('xdo-message').contentWindow.document; if(ifrDoc){ifrDoc.onclick = function(){menuClose();parent.parent.parent.globalMenuClose();}};\" ");

      out.print(" scrolling=\"auto\" style=\"display:block;width:100%;height:100%;overflow:auto\" frameborder=\"0\" name=\"xdo-message\" id=\"xdo-message\" title=\"message\"></iframe>");
    }

    // The report iframe tag is built up in a buffer so that renderReportContent can add a src
    // attribute before the tag is closed.
    StringBuffer pdframe = new StringBuffer(500);
    // close the context menu when clicking the iFrame
    if (isIE)
    {
      // In Internet Explorer the click handler is set on the frame body, both as an attribute and
      // as a property. Other browsers set it on the frame document. Both paths call menuClose and
      // the top-level globalMenuClose.
      pdframe.append("<iframe onload=" +
                     "\"var body = document.getElementById('xdo-bin-body').contentWindow.document.getElementsByTagName('body')[0]; if(body){body.setAttribute('onclick','menuClose();parent.parent.parent.globalMenuClose();');body.onclick = function(){menuClose();parent.parent.parent.globalMenuClose();}};\"" +
                     " scrolling=\"yes\" frameborder=\"0\" title=\"report\" style=\"width:100%;height:100%;overflow:auto;\" name=\"xdo-bin-body\" id=\"xdo-bin-body\"");
      pdframe.append(" onAfterUpdate=\"var body = document.getElementById('xdo-bin-body').contentWindow.document.getElementsByTagName('body')[0]; if(body){body.setAttribute('onclick','menuClose();parent.parent.parent.globalMenuClose();');body.onclick = function(){menuClose();parent.parent.parent.globalMenuClose();}};\"");
    }
    else
    {
      pdframe.append("<iframe onload=" +
                     "\"var ifrDoc = document.getElementById('xdo-bin-body').contentWindow.document; if(ifrDoc){ifrDoc.onclick = function(){menuClose();parent.parent.parent.globalMenuClose();}};\"" +
                     " scrolling=\"yes\" frameborder=\"0\" title=\"report\" style=\"width:100%;height:100%;overflow:auto;\" name=\"xdo-bin-body\" id=\"xdo-bin-body\"");
      pdframe.append(" onAfterUpdate=\"var ifrDoc = document.getElementById('xdo-bin-body').contentWindow.document; if(ifrDoc){ifrDoc.onclick = function(){menuClose();parent.parent.parent.globalMenuClose();}};\"");
    }

    StringBuffer iframe = new StringBuffer(500);

    String reportAbsPath = request.getReportAbsPath();

    StringBuffer targetFrame = pdframe;
    // The src is added only when the report is online, auto-run and complete, this is not a frame
    // refresh, and the path ends in .xdo. With any other path, or during a refresh, the frame is
    // written with no src.
    if(isOnline && isAutoRun && isReportComplete
        && (isFrameRefresh == false)
        && (reportAbsPath != null)
        && reportAbsPath.endsWith(".xdo")) //only .xdo reports take care of query string
    {
      renderReportContent(targetFrame, request, reportAbsPath);
    }

    pdframe.append("></iframe>");

    out.print(pdframe.toString());
    out.flush();
  }

  /**
   * Writes the breadcrumb that UIUtils builds from the report path, context path and reading
   * direction.
   */
  protected void addBreadCrumb(HttpServletRequest req, PrintWriter out, HttpReportRequest request, String ctxPath,int direction)
  {
    String breadCrumb = UIUtils.buildReportBreadCrumb(req,request.getReportAbsPath(), ctxPath, null, direction);
    out.print(breadCrumb);
  }

  /**
   * Appends a src attribute to the open iframe tag. It uses the incoming query string, or a string
   * rebuilt from the parameters when there is none. A long query is swapped for submitDM.jsp.
   */
  protected void renderReportContent(StringBuffer iframe, HttpReportRequest request, String reportAbsPath)
  {
    String qstr = request.getQueryString();
    // If the request already carries _xdo, the report path is not added to the URL again.
    boolean xdo = (request.getParameter("_xdo")!=null);
    // rebuild the query string from the request parameters when it is missing
    if(qstr==null || qstr.trim().length()==0)
    {
      // Each value becomes name=value, both URL-encoded in UTF-8, with a trailing &. For example,
      // parameters p=["a b"] and q=["1","2"] rebuild as "p=a+b&q=1&q=2&", with the order set by
      // the parameter enumeration.
      StringBuffer qString = new StringBuffer(1000);
      Enumeration e = request.getParameterNames();
      while(e.hasMoreElements())
      {
        String pName = (String)e.nextElement();
        String[] values = request.getParameterValues(pName);
        if(values!=null)
        {
          for(int i=0;i<values.length;i++)
          {
            try
            {
              qString.append(URLEncoder.encode(pName,"UTF-8"))
              .append("=")
              .append(URLEncoder.encode(values[i],"UTF-8"))
              .append("&");
            }
            catch(UnsupportedEncodingException uee)
            {
              Logger.log(uee,Logger.EXCEPTION);
            }
          }
        }
      }
      qstr = qString.toString();
    }

    try
    {
      // Encodes the path as a single query value, so "/Reports/My Report.xdo" becomes
      // "%2FReports%2FMy+Report.xdo". If encoding fails, the raw path is used.
      reportAbsPath = URLEncoder.encode(reportAbsPath,"UTF-8");
    }
    catch(UnsupportedEncodingException e)
    {
      Logger.log(e,Logger.EXCEPTION);
    }
    if( qstr != null )
    {
      // Queries under 1950 characters go inline to /servlet/xdo, HTML-attribute-encoded through
      // ESAPI. From 1950 characters on, the frame loads submitDM.jsp.
      if(qstr.length()<1950)
      {
        iframe.append(" src=\"").append(request.getContextPath())
              .append("/servlet/xdo?")
              .append((xdo)?"":("_xdo=" + reportAbsPath + "&"))
              .append(ESAPI.encoder().encodeForHTMLAttribute(qstr)).append("\"");
      }
      else
      {
        iframe.append(" src=\"").append(request.getContextPath())
              .append("/submitDM.jsp")
              .append("\"");
      }
    }
    else
    {
      iframe.append(" src=\"").append(request.getContextPath())
            .append("/servlet/xdo?").append("_xdo=")
            .append(reportAbsPath).append("\"");
    }
  }

  /**
   * Emits the parameter form only when the context property showControls is "true"; otherwise only
   * the maincontent anchor is written. What goes inside depends on the _xmode string.
   */
  protected void addTable(PrintWriter out, HttpReportRequest request, HttpServletRequest servletReq, HttpServletResponse servletResp, ReportContext ctx, String requestURL, XDOPrincipal currentUser, boolean isOnline, boolean isGuest, String mode) throws IOException
  {
    out.print("<a id=\"maincontent\" name=\"maincontent\"></a>");
    boolean showControls = ("true".equals(ctx.getProperty("showControls")));
    if(showControls)
    {
      StringBuffer sb = new StringBuffer(1000);
      // The form posts back to the escaped request URL in the same frame. REPORT_FORM_NAME is both
      // its id and its name, which the generated script relies on.
      sb.append("<form id=\"").append(REPORT_FORM_NAME).append("\" name=\"").append(REPORT_FORM_NAME)
      .append("\" method=\"POST\" action=\"").append(requestURL)
      .append("\" target=\"_self\">");
      out.println(sb.toString());

      addHiddenFields(out,request,ctx, mode);

      // Parameters render.
      out.println("<div id=\"" + "xdm:parameters" + "\">");

      ParameterRenderer pRenderer = new ParameterRenderer();
      // The rendering properties are adjusted for this page: no Apply button, plus the
      // getXmlPageParams flag for ParameterRenderer.
      final Properties prop = getRenderingProperties(servletReq,servletReq.getSession(),ctx,currentUser);
      // do not render the "Apply" button
      prop.setProperty("ENABLE_APPLY_BUTTON","false");
      prop.setProperty("getXmlPageParams", "true");

      if (mode != null)
      {
        // The second mode character '0' hides the parameters. For example, "2" or "21" shows them,
        // and "20" or "201" hides them.
        boolean showParameters = (mode == null || mode.length()<=1 || mode.charAt(1)!='0');
        if (showParameters)
        {
          pRenderer.render(out, request,ctx, servletReq, currentUser,prop,false);
          m_jsInit = pRenderer.getJsInitFunctions();
          renderMenues(out, servletReq, servletResp, currentUser);
          renderGoButton (out, servletReq, servletResp, currentUser);
          addFooter(out, request, servletReq,ctx,requestURL,currentUser,isOnline,isGuest, mode);
        }
        else if (mode.length() < 3 || (mode.length() > 2 && mode.charAt(2) == '1'))
        {
          addFooter(out, request, servletReq,ctx,requestURL,currentUser,isOnline,isGuest, mode);
        }
      }
      else
      {
        // Without a mode, everything except the Go button is rendered: parameters, menus and
        // footer.
        pRenderer.render(out, request,ctx, servletReq, currentUser,prop,false);
        renderMenues(out, servletReq, servletResp, currentUser);
        m_jsInit = pRenderer.getJsInitFunctions();
        addFooter(out, request, servletReq,ctx,requestURL,currentUser,isOnline,isGuest, mode);
      }

      out.println("</div>");   // parameters div end
      out.println("</form>");

    }
  }

  /**
   * Writes the hidden fields that viewReport and the export actions read. Which report parameters
   * also get hidden fields depends on whether the parameters are shown.
   */
  protected void addHiddenFields(PrintWriter out, ReportRequest request, ReportContext ctx, String mode)
  {
    out.print("<input type=\"hidden\" value=\"\" name=\"_xpf\" id=\"_xpf\">");
    out.print("<input type=\"hidden\" value=\"\" name=\"_xpt\">");

    out.print("<input type=\"hidden\" value=\"" + ESAPI.encoder().encodeForHTMLAttribute(request.getReportAbsPath()) + "\" name=\""
                + "_xdo" + "\""+ " id=\"" + "_xdo" + "\">");

    out.print("<input type=\"hidden\" value=\"\" name=\"_xpr\" id=\"_xpr\">");
    out.print("<input type=\"hidden\" value=\"\" name=\"_getlog\" id=\"_getlog\">");
    // The page always posts _xmode=2, _getxml=true and _xf=xml. When a mode arrived, a second
    // _xmode field below carries the incoming value, cleaned by UIUtils.cleanXss.
    out.print("<input type=\"hidden\" value=\"2\" name=\"_xmode\" id=\"_xmode\">");
    out.print("<input type=\"hidden\" value=\"true\" name=\"_getxml\" id=\"_getxml\">");
    out.print("<input type=\"hidden\" value=\"xml\" name=\"" + "_xf" + "\">");

    out.print("<input type=\"hidden\" value=\"\" name=\"" + "_xt" + "\">");

    if(mode!= null)
      out.print("<input type=\"hidden\" value=\"" + UIUtils.cleanXss(mode) + "\" name=\"" + "_xmode" + "\">");

    // This is a workaround to the following problem.  We need to pass
    // all parameters, but the template switch problem disappears when hidden
    // fields are hidden fields, and kept as they were otherwise.  This means
    // that we cannot hide all fields.
    boolean showParameters = (mode == null || mode.length()<=1 || mode.charAt(1)!='0');
    ParameterDefinition[] params = ctx.getParameterDefinitions();
    if (params != null)
    {
      // When parameters are shown, only the ones marked hidden get fields here, because
      // ParameterRenderer draws the visible ones. A value lookup that fails is logged and the
      // field keeps a null value.
      if (showParameters)
      {
        for (int i=0; i<params.length; i++)
        {
          if (params[i].isHidden())
          {
            // parameter value
            String hiddenName = params[i].getName();
            String hiddenValue = null;
            try
            {
              hiddenValue = ctx.getString(hiddenName, request);
            }
            catch (DataException e)
            {
              Logger.log(e, Logger.EXCEPTION);
            }
            // print the parameter value
            out.print("<input type=\"hidden\" value=\"" + UIUtils.cleanXss(hiddenValue) + "\" name=\"" +
                     UIUtils.cleanXss(hiddenName) + "\">");
          }
        }
      }
      else // !showParameters
      {
        // When parameters are hidden, every parameter must still be posted. Hidden ones are always
        // written (null becomes ""). Visible ones are written trimmed, and only when non-blank.
        for (int i=0; i<params.length; i++)
        {
          String paramName = params[i].getName();

          String paramValue = null;
          try
          {
            paramValue = ctx.getString(paramName, request);
          }
          catch (DataException e)
          {
            Logger.log(e, Logger.EXCEPTION);
          }
          // if param is hidden ...
          if (params[i].isHidden())
          {
            // .... put it always
            paramValue = (paramValue == null) ? "" : paramValue.trim();
            out.print("<input type=\"hidden\" value=\"" + UIUtils.cleanXss(paramValue) + "\" name=\"" +
                     UIUtils.cleanXss(paramName) + "\">");
          }
          else
          {
            // .... put only when it's not null
            if (paramValue != null && paramValue.trim().length() > 0)
            {
              out.print("<input type=\"hidden\" value=\"" + UIUtils.cleanXss(paramValue.trim()) + "\" name=\"" +
                       UIUtils.cleanXss(paramName) + "\">");
            }
          }
        }
      }
    }

  }

  /**
   * Writes the row-limit selector and the Run button. The selected _xnum value (5, 10, 50, 100, or
   * * for all) is posted with the form when viewReport runs.
   */
  protected void renderGoButton (PrintWriter out, HttpServletRequest req, HttpServletResponse resp, XDOPrincipal currentUser)
                                                                          throws IOException
  {
    String uiLocale = currentUser.getProperty("USER_UI_LOCALE");
    if(uiLocale == null)
    {
        XDOCookie cookie = XDOCookie.getXDOCookie(req,resp);
        uiLocale = cookie.getUILocale();
        if(uiLocale == null)
          uiLocale = "en_US";
    }
    LocaleContext localeContext =  new LocaleContext (NLSUtils.getCurrentLocale(req));
    String searchPNG = ( localeContext.getReadingDirection() == 2 ) ? "_r.png" : ".png";

    String strRun= NLSUtils.getString(req,"RUN","Run");
    String tipRun = NLSUtils.getString(req,"RUN","Run");
    String tipReturn = HTMLUtil.escapeJSString(NLSUtils.getString(req,"EDITOR_JS_GO_BACK","Return to the Original Page"));


    out.print("<tr><td nowrap=\"\" valign=\"middle\" align=\"left\">");
    out.print("<label for=\""+ "_xnum" +"\">");
    out.print("<span class=\"prompt\">&nbsp;" + NLSUtils.getString(req,"NUM_OF_ROWS_BERETURNED","Number of rows to return") +"</span>");
    out.print("</label>");

    out.print("<select id=\""+ "_xnum" +"\" class=\"choicebox\" name=\""+ "_xnum" +"\">");
    out.print("<option value=\"5\">5</option>");
    out.print("<option value=\"10\">10</option>");
    out.print("<option value=\"50\">50</option>");
    out.print("<option value=\"100\">100</option>");
    out.print("<option value=\"*\">" + NLSUtils.getString(req,"REPORT_PARAMETER_ALL","All") + "</option>");
    out.print("</select>");
    out.print("<span>&nbsp;</span>");

    out.print("<button id=\"command_getXML\" class=\"button\" onmouseover=\"this.className='button_mo';this.title='"+ tipRun + "'\" onmouseout=\"this.className='button';this.title='"+ tipRun + "';\"");
    out.print(" onmousedown=\"this.className='button_md';this.title='"+ tipRun + "';\"");
    out.print(" onmouseup=\"this.className='button_mo';this.title='"+ tipReturn + "';\" type=\"button\"");
    // Run calls viewReport with the context path. The button is type="button", so it never submits
    // the form by itself.
    out.print(" onclick=\"return viewReport('"+ req.getContextPath() + "');\"");
    out.print( " title=\"" + tipRun + "\">"+ strRun + "</button>");

    out.print("</td></tr>");

  }

  /**
   * Writes the Return button, the action-menu anchor, a separator and the Help link as table
   * cells. It always returns true.
   */
  protected boolean renderMenues (PrintWriter out, HttpServletRequest req, HttpServletResponse resp, XDOPrincipal currentUser)
                                                                          throws IOException
  {
    String helpFile = null;
    try
    {
      helpFile = HelpUtil.getHelpFileTarget(req,"testandgen");
    }
    catch(Exception e)
    {
      // If the help target lookup throws, the Help link opens an empty URL instead of failing the
      // page.
      helpFile="";
    }

    Locale currentUserLocale = NLSUtils.getCurrentLocale(req);
    LocaleContext localeContext =  new LocaleContext (currentUserLocale);
    String searchPNG = ( localeContext.getReadingDirection() == 2 ) ? "_r.png" : ".png";

    String openMenu = NLSUtils.getString(req,"OPEN_MENU","Open Menu");
    String strReturn= NLSUtils.getString(req,"RETURN","Return");
    String tipReturn = HTMLUtil.escapeJSString(NLSUtils.getString(req,"EDITOR_JS_GO_BACK","Return to the Original Page"));

    // Fill the menu
    out.print("<td align=\"right\">");
    out.print("<button id=\"command_return\" class=\"button\" onmouseover=\"this.className='button_mo';this.title='"+ tipReturn + "'\" onmouseout=\"this.className='button';this.title='"+ tipReturn + "';\"");
    out.print(" onmousedown=\"this.className='button_md';this.title='"+ tipReturn + "';\"");
    out.print(" onmouseup=\"this.className='button_mo';this.title='"+ tipReturn + "';\" type=\"button\"");
    // Return undoes what the page's host does to show it: the parent's xdo:content is shown again
    // and the getXml-feedback frame is hidden and pointed at blank.html.
    out.print("onclick=\"parent.document.getElementById('xdo:content').style.display='';parent.document.getElementById('getXml-feedback').style.display='none';parent.document.getElementById('getXml-feedback').src = xdo.constants.CONTEXT_PATH +'/blank.html';\" ");
    out.print(" title=\"" + tipReturn + "\">"+ strReturn + "</button></td>");

    out.print("<td align=\"right\" width=\"16px\">");
    // The id getxmlactionmenulink is the startLink that initPage's FloatMenu attaches to, so the
    // two must match.
    out.print("<a id=\"getxmlactionmenulink\" class=\"imageButton1L\" href=\"javascript:void(0)\">");
    out.print("<img border=\"0\" onmousedown=\"this.src=\'" + req.getContextPath() + "/resource/blafplus/toolbar/popupmenu_dwn.png" + "\'\"");
    out.print(" onmouseout=\"this.src=\'" + req.getContextPath() + "/resource/blafplus/toolbar/popupmenu_ena.png" + "\'\"" );
    out.print(" onmouseover=\"this.src=\'" + req.getContextPath() + "/resource/blafplus/toolbar/popupmenu_ovr.png" + "\'\"");
    out.print(" alt=\"" + openMenu + "\" title=\"" + openMenu + "\" src=\"" + req.getContextPath() + "/resource/blafplus/toolbar/popupmenu_ena.png" + "\" style=\"vertical-align: text-bottom;\"/>");
    out.print("</a></td>");

    out.print("<td align=\"right\">");
    out.print("<img src=\"" + req.getContextPath() + "/resource/blafplus/toolbar/toolbar_sSeparator.png" + "\"/>");
    out.print("</td>");

    out.print("<td align=\"left\" width=\"16px\">");
    out.print("<a id=\"command_help\" href=\"javascript:void(0)\" title=\"" + NLSUtils.getString(req,"HELP_LINK",
      "Help") + "\"");
    out.print(" onclick=\"window.open(\'" + helpFile + "\', \'helpwin\', \'width=800,height=600,toolbar=yes,location=no,directories=no,status=yes,scrollbars=yes,resizable=yes\');return false;\">");
    out.print("<img src=\"" + req.getContextPath() + "/resource/blafplus/toolbar/helptopics_ena.png" + "\"");
    out.print(" style=\"border-style: none;\"/>");
    out.print("</a>");
    out.print("</td>");


    return true;
  }

  /**
   * Writes the xdoLoading overlay with a spinner and a cancel link, hidden when hideClock is true
   * and shown otherwise. The cancel link calls the parent's cancleRequest with cancelrun.jsp.
   */
  protected void addLoading(PrintWriter out,  String contextPath, boolean hideClock,HttpServletRequest req) {
	    // add ajax loading icon
	    if( Logger.isEnabled( Logger.STATEMENT ) ) {
	        Logger.log( "hide clock: " + hideClock, Logger.STATEMENT );
	    }

	    if(hideClock) {
	        out.print("<div style=\"display:none;position:absolute\" id=\"" + "xdoLoading" + "\">");
	    }
	    else {
	        out.print("<div style=\"display:block;position:absolute\" id=\"" + "xdoLoading" + "\">");
	    }
	    out.print("<table width=\"100%\" cellPadding=\"100\" cellSpacing=\"0\" border=\"0\" id=\"loadingTable\" summary=\"Loading ...\">");
	    out.print("<tr valign=\"middle\" align=\"center\"><td align=\"center\">");
	    out.print("<img alt=\"Loading ...\" border=\"0\" src=\"" + contextPath + "/resource/blafplus/generic/processing_ani.gif" + "\">");

	    out.print("<span class=\"prompt\">" + NLSUtils.getString(req,"NAVIGATOR_PROCESSING","Processing...... To cancel, click") + " " + "</span>");
	    out.print("<a onclick=\"return parent.cancleRequest('" + contextPath + "/cancelrun.jsp');\" href=\"#\" class=\"datalink\">" + NLSUtils.getString(req,"CANCEL_PROCESS_LINK","here") + "</a>");

	    out.print("</td></tr></table>");
	    out.println("</div>");
	}

  /**
   * Writes the selected template (_xt) and output format (_xf) as hidden fields. When the report
   * is complete and templates are shown, it also writes the script that builds the template/format
   * lists.
   */
  protected void addFooter(PrintWriter out, HttpReportRequest request, HttpServletRequest servletReq, ReportContext ctx,
                          String requestURL, XDOPrincipal currentUser, boolean isOnline, boolean isGuest, String mode)
  {
    final String contextPath = request.getContextPath();

    boolean isXmlDefined = ctx.isXmlDefined();
    boolean isReportComplete = ((ctx.getDefaultTemplate() != null) && (isXmlDefined==true));

    // The fourth mode character '0' hides templates and the fifth hides formats. Shorter modes, or
    // a null mode, show both.
    final boolean showTemplates = (mode == null || mode.length()<=3 || mode.charAt(3)!='0');
    final boolean showFormats = (mode == null || mode.length()<=4 || mode.charAt(4)!='0');

    // -----------------------------
    // output/template/header/similar options & hidden fields
    // -----------------------------
    String selectedTemplateName = request.getParameter("_xt");
    String selectedViewFormat = request.getParameter("_xf");
    // With no _xt in the request, the default template's name is used. An incoming name is trimmed
    // and URL-decoded instead.
    if(selectedTemplateName == null)
    {
      //selected report is one of saved reports, so get value from context.
      LayoutTemplate t = ctx.getDefaultTemplate();
      if(t != null)
        selectedTemplateName = t.getName();
    }
    else
    {
      try
      {
        selectedTemplateName = URLDecoder.decode(selectedTemplateName.trim(),"UTF-8");
      }
      catch(UnsupportedEncodingException e)
      {
        Logger.log(e,Logger.EXCEPTION);
      }
    }
    // An empty or missing _xf falls back to the context's default output format.
    selectedViewFormat = ((selectedViewFormat == null) || (selectedViewFormat.length()<1))?(ctx.getDefaultOutputFormat()):selectedViewFormat;


    if(selectedTemplateName != null)
    {
      out.print("<input type=\"hidden\" value=\"" + UIUtils.cleanXss(selectedTemplateName) + "\" name=\"" + "_xt" + "\">");
    }
    if(selectedViewFormat != null)
    {
      out.print("<input type=\"hidden\" value=\"" + ESAPI.encoder().encodeForHTMLAttribute(selectedViewFormat) + "\" name=\"" + "_xf" + "\">");
    }

    if (isReportComplete && (showTemplates ))
    {
      out.print("<script language=\"javascript\">");
      //render template and formats.
      out.print(getTemplateFormatScript(selectedTemplateName,selectedViewFormat,ctx, servletReq));
      out.println("</script>");
    }

  }


  /**
   * Returns true when _xpf is present and non-blank, the same test renderReport uses for a frame
   * refresh.
   */
  private boolean isParamRefresh(HttpServletRequest request)
  {
    boolean isParamRefresh = false;
    String isParamRefreshStr = request.getParameter("_xpf");
    if((isParamRefreshStr != null) && (isParamRefreshStr.trim().length() > 0))
      isParamRefresh = true;

    return isParamRefresh;
  }


  /**
   * Builds the script for the layoutmenu list group: one addList per template, with its formats
   * from generateFormatScript. It also writes the template file-name table and, when enabled, the
   * report-link menu. Templates of type xpa are collected in a separate buffer and appended after
   * all the others.
   */
  protected String getTemplateFormatScript(String selectedTemplateName, String selectedFormat, ReportContext ctx, HttpServletRequest servletReq)
  {
    StringBuffer configJS = new StringBuffer(2048);
    StringBuffer analyzerJS = new StringBuffer(1024);
    //Generate layoutmenu code.
    configJS.append("addListGroup(\"layoutmenu\", \"templates\");");
    final String[] templateNames = ctx.getTemplateNames();
    String[] filenames = null;

    final String analyzerText = "-- " + NLSUtils.getString(servletReq, "ONLINE_ANALYZER_BUTTON", "Analyzer") + " --";

    if (templateNames != null)
    {
      filenames = new String[templateNames.length];
      for (int i = 0; i < templateNames.length; i++)
      {
        final LayoutTemplate layout = ctx.getTemplate(templateNames[i]);
        //Add analyzer template last
        if("xpa".equals(layout.getType()))
        {
          // The list key is the template's index in ctx order, not its place in the output. A
          // trailing 1 marks the selected template, and analyzer entries also carry the analyzer
          // group label.
          if(templateNames[i].equals(selectedTemplateName))
            analyzerJS.append("addList(\"templates\", \"" + templateNames[i] + "\", \"" + templateNames[i] + "\", \"" + i + "\", 1,\"" + analyzerText + "\");");
          else
            analyzerJS.append("addList(\"templates\", \"" + templateNames[i] + "\", \"" + templateNames[i] + "\", \"" + i + "\",null,\"" + analyzerText + "\");");
          generateFormatScript(layout,ctx,selectedFormat,analyzerJS,i, servletReq);
        }
        else
        {
          if(templateNames[i].equals(selectedTemplateName))
            configJS.append("addList(\"templates\", \"" + templateNames[i] + "\", \"" + templateNames[i] + "\", \"" + i + "\", 1);");
          else
            configJS.append("addList(\"templates\", \"" + templateNames[i] + "\", \"" + templateNames[i] + "\", \"" + i + "\");");
          //Generate format script.
          generateFormatScript(layout,ctx,selectedFormat,configJS,i, servletReq);
        }

        // filenames keeps the same indices as templateNames, so tfn[i] pairs each name with its
        // file.
        filenames[i] = layout.getFileName();
      }
    }
    configJS.append(analyzerJS); //add analyzers
    configJS.append("analyzerGroup='").append(analyzerText).append("';");

    final String NOT_SUPPORTED = escapeJSString(NLSUtils.getString(servletReq, "ANALYZER_TEMPLATE_OPERATION_NOT_SUPPORTED",
      "This operation is not supported for Analyzer template."));
    configJS.append("ANALYZER_TEMPLATE_OPERATION_NOT_SUPPORTED='").append(NOT_SUPPORTED).append("';");
    // Binds the list group to the form's _xt and _xf fields, which must already be on the page.
    // The footer writes them before this script.
    configJS.append("initListGroup('layoutmenu', document.xdoRptForm._xt, document.xdoRptForm._xf);");

    if(filenames != null)
    {
      configJS.append("var tfn = new Array(").append(filenames.length).append(");");
      for(int i=0;i<filenames.length;i++)
      {
        configJS.append("tfn[").append(i).append("] = new Array(2);");
        configJS.append("tfn[").append(i).append("][0]='").append(templateNames[i]).append("';");
        configJS.append("tfn[").append(i).append("][1]='").append(filenames[i]).append("';");
      }
    }

    final boolean isShowReportLinks = ("true".equals(ctx.getProperty("showReportLinks")));
    if(isShowReportLinks)
    {
      StringBuffer url = servletReq.getRequestURL();
      final String ctxPath = servletReq.getContextPath();
      final int idx = url.length() - servletReq.getRequestURI().length();
      String reportURL = "";
      if(idx>=0)
      {
        reportURL = url.substring(0,idx) + ctxPath + ctx.getReportAbsPath();
      }
      configJS.append("var reportLinksMenu = new Array();");
      configJS.append("reportLinksMenu[0]='<a href=\"#\" onclick=\"return linkToReport(\\'").append(reportURL).append("\\',\\'current\\');\">").append(NLSUtils.getString(servletReq,"CURRENT_PAGE","Current Page")).append("</a>';");
      configJS.append("reportLinksMenu[1]='<a href=\"#\" onclick=\"return linkToReport(\\'" + reportURL + "\\',\\'noheader\\');\">" + NLSUtils.getString(servletReq,"NO_HEADER","No Header") + "</a>';");
      configJS.append("reportLinksMenu[2]='<a href=\"#\" onclick=\"return linkToReport(\\'").append(reportURL).append("\\',\\'noparams\\');\">").append(NLSUtils.getString(servletReq,"NO_PARAMETERS","No Parameters")).append("</a>';");
      configJS.append("reportLinksMenu[3]='<a href=\"#\" onclick=\"return linkToReport(\\'").append(reportURL).append("\\',\\'bodyonly\\');\">").append(NLSUtils.getString(servletReq,"DOCUMENT_ONLY","Document Only")).append("</a>';");
    }

    return configJS.toString();
  }


  /**
   * Adds one addOption per format to list group i. A layout's own formats take precedence over the
   * context's output formats, and nothing is added when both are null.
   */
  protected void generateFormatScript(LayoutTemplate layout, ReportContext ctx, String selectedFormat, StringBuffer sb, int i, HttpServletRequest servletReq)
  {
    String[][] formats = layout.getFormats();
    if(formats== null)
      formats = ctx.getOutputFormats();
    if (formats != null)
    {
      for( int j = 0; j < formats.length; j++ )
      {
        // Each format row holds a label key in [0] and a value in [1]. The label is looked up as
        // FORMAT_ plus the key in upper case, falling back to the key itself. For example,
        // ["pdf","pdf"] looks up FORMAT_PDF.
        String formatLabel = NLSUtils.getString(servletReq, "FORMAT_" + formats[j][0].toUpperCase(), formats[j][0]);
        if(formats[j][1].equals(selectedFormat))
          sb.append("addOption(\"").append(i).append("\", \"").append(formatLabel).append("\", \"").append(formats[j][1]).append("\", 1);");
        else
          sb.append("addOption(\"").append(i).append("\", \"").append(formatLabel).append("\", \"").append(formats[j][1]).append("\");");
      }
    }
  }

  /**
   * Escape the special characters in a string to make it a valid JS string.
   * Replace the ' with \\' , and " with \\".
   *
   */
  protected String escapeJSString(String str)
  {
    // A null input gives an empty string, so the callers' concatenations never print "null".
    if(str == null)
      return "";

    StringBuffer sbuf = new StringBuffer();
    int length = str.length();
    for(int i=0;i<length;i++)
    {
       char ch = str.charAt(i);
       // Only single and double quotes are prefixed with a backslash; every other character is
       // copied as is. For example, It's "x" becomes It\'s \"x\".
       if(ch == '\'')
         sbuf.append("\\'");
       else if(ch == '"')
         sbuf.append("\\\"");
       else
         sbuf.append(ch);
    }
    return sbuf.toString();
  }


}
