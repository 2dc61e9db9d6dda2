package oracle.xdo.servlet.ui;

import java.io.IOException;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.ui.beans.MarlinBean;
import oracle.cabo.ui.beans.RawTextBean;
import oracle.cabo.ui.beans.layout.FlowLayoutBean;
import oracle.cabo.ui.beans.layout.PageHeaderLayoutBean;
import oracle.cabo.ui.beans.layout.StackLayoutBean;
import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.HttpReportRequest;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.security.SecurityUtil;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.ui.schedule.ScheduleServlet;

/**
 * The base of the report viewer pages. It picks the page renderer for a request, gathers the
 * rendering properties the pages share, and builds the global header (welcome text, sign in or out,
 * and the Reports, Schedules and Admin tabs) and the report breadcrumb of the server's pages.
 */
public abstract class RootRenderer
{
  public static final String DEFAULT_VIEWER_HEIGHT = "600";

  private static final String[][] TABS = {
    { "REPORTS_TAB", "Reports", "/servlet/report" },
    { "SCHEDULES_TAB", "Schedules", "/servlet/myhistory" },
    { "ADMIN_TAB", "Admin", "/servlet/admin" } };

  public abstract void render(HttpServletRequest req, HttpServletResponse res,
                              HttpReportRequest request, ReportContext ctx, ServletConfig config)
    throws IOException;

  /**
   * The renderer for a viewer request: the republish page for a saved output (_xrepub), the page
   * of the viewer mode (the first digit of _xmode), the iPad page for an iPad browser, else the
   * report viewer page.
   */
  public static RootRenderer getRenderer(HttpServletRequest req, ReportContext ctx)
  {
    String republish = req.getParameter("_xrepub");
    if (republish != null && republish.length() > 0)
      return new RepublishRenderer();
    String mode = req.getParameter("_xmode");
    char m = mode != null && mode.length() > 0 ? mode.charAt(0) : '0';
    switch (m)
    {
      case '1':
        return new Mode1Renderer();
      case '2':
        return new Mode2Renderer();
      case '3':
        return new Mode3Renderer();
      case '4':
        return new Mode4Renderer();
      case '6':
        return new Mode6Renderer();
      case '7':
        return new Mode7Renderer();
      default:
        String agent = req.getHeader("User-Agent");
        if (agent != null && agent.contains("iPad"))
          return new IPadRenderer();
        return new ReportRenderer();
    }
  }

  /**
   * The properties the viewer pages read: CTX_PATH, REQUEST_URL, MODE, REPORT_LOCALE, _xrepub,
   * AUTO_RUN, ONLINE, DATA_READY, REPORT_READY, SHOW_CONTROL, GUEST, USER_UI_LOCALE, and START and
   * END, the sides ("left", "right") a line starts and ends on in the user's reading direction.
   */
  protected Properties getRenderingProperties(HttpServletRequest req, HttpSession session,
                                              ReportContext ctx, XDOPrincipal user)
  {
    Properties prop = new Properties();
    prop.setProperty("CTX_PATH", req.getContextPath());
    prop.setProperty("REQUEST_URL", req.getRequestURL().toString());
    setIfPresent(prop, "MODE", req.getParameter("_xmode"));
    setIfPresent(prop, "REPORT_LOCALE", req.getParameter("_xl"));
    setIfPresent(prop, "_xrepub", req.getParameter("_xrepub"));

    boolean xmlDefined = ctx.isXmlDefined();
    prop.setProperty("AUTO_RUN", String.valueOf("true".equals(ctx.getProperty("autoRun"))));
    prop.setProperty("ONLINE", String.valueOf("true".equals(ctx.getProperty("online"))));
    prop.setProperty("DATA_READY", String.valueOf(xmlDefined));
    prop.setProperty("REPORT_READY", String.valueOf(xmlDefined && ctx.getDefaultTemplate() != null));
    prop.setProperty("SHOW_CONTROL",
                     String.valueOf(!"false".equals(ctx.getProperty(ReportContext.PROP_SHOWCONTROLS))));
    prop.setProperty("GUEST", String.valueOf(user == null || user.hasRole("XMLP_GUEST")));

    Locale locale = NLSUtils.getCurrentLocale(req);
    prop.setProperty("USER_UI_LOCALE", locale.toString());
    boolean rtl = new LocaleContext(locale).getReadingDirection() ==
                  LocaleContext.READING_DIRECTION_RIGHT_TO_LEFT;
    prop.setProperty("START", rtl ? "right" : "left");
    prop.setProperty("END", rtl ? "left" : "right");
    return prop;
  }

  private static void setIfPresent(Properties prop, String name, String value)
  {
    if (value != null)
      prop.setProperty(name, value);
  }

  /**
   * Whether the page is shown in an inner tab: a tab level (_xtabLv) above zero.
   */
  protected static boolean isInnerTab(HttpReportRequest request)
  {
    String tabLevel = request.getParameter("_xtabLv");
    if (tabLevel == null)
      return false;
    try
    {
      return Integer.parseInt(tabLevel) > 0;
    }
    catch (NumberFormatException e)
    {
      Logger.log("tab level: " + tabLevel, Logger.EXCEPTION);
      return false;
    }
  }

  /**
   * Adds the global header, with the tab of the given index selected, to a page's main stack.
   */
  protected void addMainTable(MarlinBean stack, HttpServletRequest req, XDOPrincipal user,
                              String contextPath, int tabIndex)
  {
    createHeader(req, stack, contextPath, user, req.getRequestURL().toString(), tabIndex);
  }

  /**
   * The global header as HTML: the page title, the welcome text with the sign in or sign out link,
   * and the tabs.
   */
  public static String createHTMLHeader(HttpServletRequest req, String contextPath,
                                        XDOPrincipal user, String title)
  {
    return buildHeader(req, contextPath, user, title, -1);
  }

  /**
   * Adds the global header to a page, with the tab of the given index (0 Reports, 1 Schedules,
   * 2 Admin) selected.
   */
  public static void createHeader(HttpServletRequest req, MarlinBean body, String contextPath,
                                  XDOPrincipal user, String requestURL, int tabIndex)
  {
    RawTextBean header = new RawTextBean();
    header.setText(buildHeader(req, contextPath, user, null, tabIndex));
    body.addIndexedChild(header);
    // the page header that a page fills with its own header (the scheduler pages' sub tabs)
    StackLayoutBean stack = new StackLayoutBean();
    FlowLayoutBean flow = new FlowLayoutBean();
    flow.addIndexedChild(new PageHeaderLayoutBean());
    stack.addIndexedChild(flow);
    body.addIndexedChild(stack);
  }

  private static String buildHeader(HttpServletRequest req, String contextPath,
                                    XDOPrincipal user, String title, int tabIndex)
  {
    boolean guest = user == null || user.hasRole("XMLP_GUEST");
    String productName = NLSUtils.getString(req, "XML_PUBLISHER_PRODUCT_NAME",
                                            "Report Server");
    StringBuilder sb = new StringBuilder(1000);
    sb.append("<div class=\"globalHeader\"><span class=\"productName\">")
      .append(UIUtils.cleanXss(productName)).append("</span>");
    if (title != null)
      sb.append("<span class=\"pageTitle\">").append(UIUtils.cleanXss(title)).append("</span>");
    sb.append("<span class=\"globalLinks\">");
    if (guest)
    {
      sb.append("<a class=\"globalLink\" href=\"").append(contextPath).append("/login.jsp\">")
        .append(NLSUtils.getString(req, "SIGNIN_LINK", "Sign In")).append("</a>");
    }
    else
    {
      sb.append("<span class=\"welcome\">")
        .append(UIUtils.cleanXss(NLSUtils.getString(req, "WELCOME_USER_MESSAGE", "Welcome, {0}",
                                                    new String[] { user.getName() })))
        .append("</span> <a class=\"globalLink\" href=\"").append(contextPath)
        .append("/signout.jsp\">").append(NLSUtils.getString(req, "SIGNOUT_LINK", "Sign Out"))
        .append("</a>");
    }
    sb.append("</span></div>");
    if (!guest)
    {
      sb.append("<div class=\"tabBar\">");
      for (int i = 0; i < TABS.length; i++)
      {
        if (i == 1 && !ScheduleServlet.isSchedulerConfigured())
          continue;
        if (i == 2 && !SecurityUtil.isAdmin(user))
          continue;
        sb.append("<a class=\"").append(i == tabIndex ? "tabSelected" : "tab").append("\" href=\"")
          .append(contextPath).append(TABS[i][2]).append("\">")
          .append(NLSUtils.getString(req, TABS[i][0], TABS[i][1])).append("</a>");
      }
      sb.append("</div>");
    }
    return sb.toString();
  }

  /**
   * Adds the breadcrumb of a report (Home, Shared Folders, its folders and the report) to a page.
   */
  public static void buildReportBreadCrumb(HttpServletRequest req, MarlinBean stack,
                                           String reportPath, String contextPath,
                                           XDOPrincipal user, int level, int direction)
  {
    RawTextBean breadCrumb = new RawTextBean();
    breadCrumb.setText("<div class=\"breadCrumbs\">" +
                       UIUtils.buildReportBreadCrumb(req, reportPath, contextPath, null, direction) +
                       "</div>");
    stack.addIndexedChild(breadCrumb);
  }
}
