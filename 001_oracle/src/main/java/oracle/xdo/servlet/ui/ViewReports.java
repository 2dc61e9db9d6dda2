/*
 * Renders an XHTML page that shows one or more reports as tabs, each backed by an iframe. doPost
 * reads report paths from the repeated "_xdos" parameter and escapes them. It then writes the head
 * with its style and script includes, a shared header from RootRenderer, nested layout divs
 * holding one iframe per report, a hidden form carrying each path, and an inline initPage script.
 * Only the first iframe gets a src when the page is written; the script builds a FrameTabs control
 * whose click handler looks up the matching hidden input and loads every other frame the first
 * time its tab is chosen. doGet delegates to doPost, so both verbs produce the same page.
 */
package oracle.xdo.servlet.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.cabo.share.nls.LocaleContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.SystemProperties;
import oracle.xdo.servlet.resources.ResourceServiceUtil;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.util.HTMLUtil;

/**
 * Handles request for viewing report(s)
 **/
public class ViewReports extends HttpServlet
{
    private static final long serialVersionUID = -5774866127784227489L;

    /**
     * Handles GET requests the same way as POST requests
     **/
    public void doGet(HttpServletRequest request,
                      HttpServletResponse response)
        throws ServletException, IOException
    {
        doPost(request, response);
    }


    /**
     * Called with the incoming request
     * @param req HTTP Servlet Request
     * @param res HTTP Servlet Response
     **/
    public void doPost(HttpServletRequest req,
                       HttpServletResponse res)
        throws ServletException, IOException

    {

        // Get report paths
        String[] paths = req.getParameterValues("_xdos");
        String[] reportPaths = null;
        if (paths != null && paths.length > 0)
        {
          reportPaths = new String[paths.length];
          int len = paths.length;
          for (int i = 0; i < len; i++) {
            // Each path is HTML-escaped and then escaped for a JavaScript string, because the same
            // value is later placed in an iframe src attribute, a hidden input value and a
            // single-quoted JavaScript argument to addStartTab.
            reportPaths[i] = HTMLUtil.escapeJSString(HTMLUtil.escape(paths[i]));
          }
        }
        else
        {
          // An empty array rather than null, so the later loops run zero times and the
          // single-placeholder branches apply.
          reportPaths = new String[0];
        }
        // The current user from GlobalUser is cast to XDOPrincipal and used only when rendering
        // the header.
        XDOPrincipal user = (XDOPrincipal)GlobalUser.get();

        // Check whether current mode is BIEE mode or not
        String mode = req.getParameter("_xmode");
        // Only the exact value "2" turns this on; it switches the body class and adds
        // XPane.setMargin(0) to the page script.
        boolean isBIEE = (mode != null)? (mode.equals("2")): false;

        Locale locale = NLSUtils.getCurrentLocale(req);
        LocaleContext localeContext = new LocaleContext(locale);
        int direction  = localeContext.getReadingDirection();

        // The locale's underscore form becomes a hyphenated tag for the html lang attribute, e.g.
        // en_US gives "en-US".
        String uilang = locale.toString().replace("_", "-");
        String dir = "ltr";
        String start="left";
        // Appended to the bodyPane class, so right-to-left pages use "bodyPane_bidi".
        String bidi = "";

        String lightDecoBoxTopClass = "lightDecoBoxTop";
        String lightDecoBoxSideClass = "lightDecoBoxSide";

        // right-to-left reading direction
        if (direction == 2)
        {
          dir = "rtl";
          start = "right";
          bidi = "_bidi";
          lightDecoBoxTopClass = "lightDecoBoxTop_bidi";
          lightDecoBoxSideClass = "lightDecoBoxSide_bidi";
        }

        // Set before getWriter so the writer encodes in UTF-8.
        res.setContentType("text/html;charset=UTF-8");
        String contextPath = req.getContextPath();

        PrintWriter out = res.getWriter();
        out.println("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" " +
                    "\"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">");
        out.print("<html lang=\"" + uilang + "\" dir=\"" + dir + "\"><head><title>" + SystemProperties.getProperty("PAGE_TITLE")
            + "</title>");

        out.print("<link href=\"" + contextPath + "/xdo/styles/xdo.css" + "\" type=\"text/css\" rel=\"stylesheet\">");
        out.print("<link href=\"" + contextPath + "/xdo/styles/calendar.css" + "\" type=\"text/css\" rel=\"stylesheet\">");
        // The property value is inserted between the context path and each script file name with
        // no separator added by this code.
        String jslib = SystemProperties.getProperty("xdo-servlet-jslib-dir");
        out.print("<script language=\"javascript\" type=\"text/javascript\" src=\""
                  + contextPath + jslib+ "/xdo.js" + "\"></script>");
        out.print("<script language=\"javascript\" type=\"text/javascript\" src=\""
                  + contextPath+ jslib + "/chain.js" + "\"></script>");
        out.print("<script language=\"javascript\" type=\"text/javascript\" src=\""
                  + contextPath+ jslib + "/dropmenu.js" + "\"></script>");
        out.print("<script language=\"javascript\" type=\"text/javascript\" src=\""
                  + contextPath + "/jsconstants.jsp\"></script>");
        out.print("<script language=\"javascript\" type=\"text/javascript\" src=\""
                  + contextPath + "/jstrans.jsp\"></script>");

        out.print("<script language=\"javascript\" type=\"text/javascript\" src=\""
                  + contextPath + jslib + "/utils.js" + "\"></script>");
        out.print("<script language=\"javascript\" type=\"text/javascript\" src=\""
                  + contextPath + jslib + "/panes.js" + "\"></script>");
        out.print("<script language=\"javascript\" type=\"text/javascript\" src=\""
                  + contextPath + jslib + "/widget.js" + "\"></script>");
        out.print("<script language=\"javaScript\" type=\"text/javascript\" src=\""
                + contextPath + "/js/Base.js\"></script>");
        out.print("<script language=\"javaScript\" type=\"text/javascript\" src=\""
                + contextPath + "/js/AJAXFactory.js\"></script>");
        out.print("<script language=\"javascript\" type=\"text/javascript\" src=\""
                + contextPath + "/js/InfoBar.js" + "\"></script>");
        out.print("<script language=\"javaScript\" type=\"text/javascript\" src=\""
                + contextPath + "/js/myFavorite.js\"></script>");
        out.print("<script language=\"javaScript\" type=\"text/javascript\" src=\""
                + contextPath + "/js/calendar.js\"></script>");

        out.print("</head>");

        if (isBIEE)
        {
          out.print("<body class=\"embeddedBody\">");
        }
        else
        {
          out.print("<body>");
        }

        // First render the header
        String title = NLSUtils.getString(req, "VIEW_TITLE", "View");
        String header = RootRenderer.createHTMLHeader(req, contextPath, user, title);
        out.print(header);

        // Add body pane for layout
        out.print("<div class=\"bodyPane" + bidi + "\">");

        // Add frame tab div
        out.print("<div id=\"reportTabs\">");
        out.print("</div>");

        // Color decoration
        out.print("<div id=\"pane\" style=\"margin:0;padding:0;background-color:#FFFFFF;\">");
        // These nested divs are closed by the five closing prints after the iframes, in reverse
        // order; adding a div here needs a matching close there.
        out.print("<div class=\"" + lightDecoBoxTopClass + "\">");

        out.print("<div id=\"lightBoxSide\" class=\"" + lightDecoBoxSideClass +"\">");

        // Report pane
        out.print("<div id=\"multiReportPane\" style=\"padding:0;margin:0 0 0 1px;background-color:#FFFFFF;\">");

        // add IFrame
        int len = reportPaths.length;
        int i = 0;
        // With three paths, frames get ids "xdo:reportframe0" to "xdo:reportframe2", and only
        // frame 0 gets contextPath + path + "?_xmode=2&_xtabLv=1" as its src; with no paths, one
        // empty frame is still written so the single default tab has a frame.
        if (len > 0)
          out.print("<iframe id=\"xdo:reportframe" + i + "\" scrolling=\"auto\" frameborder=\"0\" "+
                      "src=\"" + contextPath + reportPaths[i] + "?" +
                      "_xmode" + "=2&" +
                      "_xtabLv" + "=1\"" +
                      "style=\"margin: 0pt; padding: 0pt; z-index: 11; position: relative; display: inline;\" ></iframe>");
        else
          out.print("<iframe id=\"xdo:reportframe" + i +
                      "\" scrolling=\"auto\" frameborder=\"0\" style=\"margin: 0pt; padding: 0pt; z-index: 11; position: relative; display: inline;\" ></iframe>");
        // The pre-increment starts this loop at index 1, since index 0 was written above; these
        // frames have no src until their tab is clicked.
        if (len > 1)
          for (i++; i < len; i++)
            out.print("<iframe id=\"xdo:reportframe" + i +
                        "\" scrolling=\"auto\" frameborder=\"0\" style=\"margin: 0pt; padding: 0pt; z-index: 11; position: relative; display: inline;\" ></iframe>");

        out.print("</div>"); // report pane
        out.print("</div>"); // lightBoxSide

        out.print("</div>"); // lightBoxTop
        out.print("</div>"); // pane

        out.print("</div>"); // body pane

        // The hidden inputs are named reportPath0, reportPath1 and so on; the click handler finds
        // a frame's path by this suffix, so it must match the iframe index.
        out.print("<form id=\"_reportDataForm\" method=\"post\" >");
        int len1 = reportPaths.length;
        for (int i1 = 0; i1 < len1; i1++)
          out.print("<input type=\"hidden\" name=\"reportPath" + i1 + "\" value=\"" +
                      reportPaths[i1] + "\"/>");
        out.print("</form>");

        // JS
        out.println("<script language='JavaScript' type='text/javascript'>");
        out.print("function initPage()");
        out.print("{");
        out.println("var start = '" + start + "';");


        // The click handler sets a src only when the frame has none, so each report is loaded at
        // most once per page; it builds the same URL and query string as frame 0.
        out.println("docTabs = new FrameTabs({" +
                    "containerId:\"reportTabs\", " +
                    "frameContainerId:\"multiReportPane\", " +
                    "frameIdPrefix:\"xdo:reportframe\", " +
                    "dir:start, " +
                    "tabClickFunction: function(title, index){" +
                    "var elt = document.getElementById('xdo:reportframe' + index);" +
                    "if(elt && (elt.src == null || elt.src.length == 0)){" +
                    "var inputs = document.forms['_reportDataForm'].elements;" +
                    "var path = '';" +
                    "for(var i = 0; i < inputs.length; i++){" +
                    "if(inputs[i].name == 'reportPath' + index){" +
                    "path = inputs[i].value; break;" +
                    "}"+
                    "}" +
                    "if(path != null && path.length > 0){" +
                    "elt.src = '" + contextPath + "' + path + '?" +
                    "_xmode" + "=2&" +
                    "_xtabLv" + "=1';" +
                    "}" +
                    "}" +
                    "return false;}});");

        if (reportPaths.length > 0)
        {
          int len2 = reportPaths.length;
          for (int i1 = 0; i1 < len2; i1++)
          {
              // Each tab title is derived from the escaped path and placed in a single-quoted
              // script string; every tab's initial URL is blank.html.
              String name = ResourceServiceUtil.getNameFromPath(reportPaths[i1]);
              out.println("docTabs.addStartTab('" + name + "', '" + contextPath + "/blank.html');");
          }
        }
        else
        {
          // With no paths, one tab labelled with the localized "REPORT" string matches the single
          // empty frame.
          out.println("docTabs.addStartTab('" + NLSUtils.getString(req, "REPORT", "Report") + "', '" + contextPath + "/blank.html');");
        }

        // Selects the first tab, whose frame already has its src from the markup above.
        out.print("docTabs.selectTab(0);");
        out.print("docTabs.drawTabs();");

        if (isBIEE)
        {
          out.print("XPane.setMargin(0);");
        }
        out.print("var xpane = new XPane(\"multiReportPane\", {resizeObjects:['showheaderlink','hideheaderlink','xdo:reportParamLink']});");
        out.print("XPane.setAll();");
        out.print("SessionTimer.check();");
        out.print("return false;");
        out.print("}");

        // initPage is deferred to the window load event, after all the included scripts have run.
        out.print("EventUtils.addListener(window, \"load\", initPage);");


        out.println("</script>");
        out.print("</body></html>");
        out.flush();
    }
}
