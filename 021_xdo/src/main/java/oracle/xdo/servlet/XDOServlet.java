/*
 * Boots the report server and routes its HTTP requests to report rendering. init finds the server
 * configuration file, either in the directory named by the xdo.server.config.dir system property
 * or under /WEB-INF. It then loads the locale, viewer and template-locale files, resets temporary
 * storage, deletes the /.sessions resource as an admin user, collects the help locales and
 * registers the URL protocols. doGet, which doPost also uses, decodes the servlet path and checks
 * run permission for .xdo paths. It then picks a handler from the URI suffix and the _xpt,
 * _getxml, _xpr, _cancel and _xdo parameters. Report output goes through writeReport, which flags
 * the path in the session while it runs and always releases data source connections; destroy tears
 * down the static caches and contexts.
 */
package oracle.xdo.servlet;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashSet;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.xdo.common.log.Logger;
import oracle.xdo.common.net.XDOStreamHandlerFactory;
import oracle.xdo.servlet.cache.Cache;
import oracle.xdo.servlet.config.runtime.BuildInfo;
import oracle.xdo.servlet.config.viewer.ViewerConfigHelper;
import oracle.xdo.servlet.data.ConnectionMap;
import oracle.xdo.servlet.data.DataSourceConnections;
import oracle.xdo.servlet.init.ReInitializeService;
import oracle.xdo.servlet.init.ReInitializeServiceFactory;
import oracle.xdo.servlet.resources.ConfigProvider;
import oracle.xdo.servlet.resources.ReportItemService;
import oracle.xdo.servlet.resources.ResourceServiceUtil;
import oracle.xdo.servlet.security.Privilege;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.ui.UIUtils;
import oracle.xdo.servlet.ui.datamodel.GetXMLPageRenderer;
import oracle.xdo.servlet.util.Utils;

/**
 * Keeps no instance fields: settings and the current user travel through static holders such as
 * SystemProperties, GlobalContext and GlobalUser, so whatever init stores there is what later
 * requests read.
 */
public class XDOServlet extends HttpServlet {

  /**
   * Of the setup failures, only a missing configuration file leaves init as a ServletException.
   * Failures inside the outer try, including GlobalContext.init and the /.sessions cleanup, are
   * caught and logged, and the steps after them in that try are skipped.
   */
  public void init() throws ServletException {
    ServletConfig config = super.getServletConfig();
    
    ReInitializeService reinitService;

    // The servlet is added to the reinitialization service only when the factory supplies one; the
    // final catch also reads that service to decide how much of an error to log.
    reinitService = ReInitializeServiceFactory.getInstance().getService();
    if (reinitService != null) {
      reinitService.add(this);
    }

    if (Logger.isEnabled(Logger.STATEMENT)) {
      Logger.log(this, "Starting Oracle BI Publisher 11.1.1.7.181016" + 
                       " (build# " + BuildInfo.getBuildInfo(config.getServletContext()).getBuildNumber() + " on " +  
                       BuildInfo.getBuildInfo(config.getServletContext()).getBuildDate() + ")", 
                 Logger.STATEMENT);
    }

    ServletContext ctx = config.getServletContext();

    String realAppRootPath = Utils.getRealPath(ctx, "/");
    // Adds a trailing separator so later users can append file names directly, e.g. a real path of
    // "/app" is stored as "/app/".
    if (!realAppRootPath.endsWith(File.separator)) {
      realAppRootPath += File.separator;
    }
    SystemProperties.setProperty("APPLICATION_ROOT_PATH", realAppRootPath);
    
    final File tempdir;
    // The standard servlet context attribute for the container's scratch directory;
    // APPLICATION_TEMP_DIR is set only when the container provides one.
    tempdir = (File)ctx.getAttribute("javax.servlet.context.tempdir");
    if (tempdir != null) {
      final String tempDirPath = tempdir.toString();
      SystemProperties.setProperty("APPLICATION_TEMP_DIR", tempDirPath);
    }
    
    // getConfigFile returns null only when neither the configured directory nor /WEB-INF yields
    // the file, and that is the one case reported before the outer try.
    URL configFile = getConfigFile(ctx);
    if (configFile == null) {
      throw new ServletException("BI Publisher configuration file is missing: xmlp-server-config.xml");
    }

    try {
      try {
        // The servlet config is stored before GlobalContext.init reads the stream, so it is in
        // place while the context is built.
        GlobalContext.setServletConfig(config);
        GlobalContext.init(configFile.openStream());
      } catch (Exception e) {
        throw new ServletException(e);
      }
      
      try {
        // If the resource is absent, getResource returns null and openStream throws, which the
        // catch only logs, so startup goes on without the locale file; the two blocks below behave
        // the same way.
        URL localeConfig = ctx.getResource("/WEB-INF/locales.xml");
        IPGLocale.init(localeConfig.openStream());
      } catch (Exception e) {
        Logger.log(this, e, Logger.EXCEPTION);
      }

      try {
        URL viewerConfig = ctx.getResource("/WEB-INF/viewer-properties.xml");
        ViewerConfigHelper.loadDefaultViewerProperties(viewerConfig.openStream());
      } catch (Exception e) {
        Logger.log(this, e, Logger.EXCEPTION);
      }

      try {
        URL localeConfig = ctx.getResource("/WEB-INF/template_locales.xml");
        TMPLocale.init(localeConfig.openStream());
      } catch (Exception e) {
        Logger.log(this, e, Logger.EXCEPTION);
      }
      
      // clean up and initialize the temporary storage
      TemporaryStorage.cleanAll();
      // Storage is emptied before it is initialized again, so anything it held earlier is gone
      // once init finishes.
      TemporaryStorage.initializeTemporaryStorage();
      
      // clean up the hidden sessions folder
      XDOPrincipal admin = null;
      try {
        // The delete runs with an admin principal placed in GlobalUser; the finally block clears
        // GlobalUser again whether the delete succeeds or throws.
        admin = SecurityHandler.getHandler().createAdminUser();

        GlobalUser.set(admin);
        ConfigProvider configProvider = GlobalContext.getConfigProvider();
        configProvider.deleteResource("/.sessions");
      } catch (Exception e) {
        throw new ServletException(e);
      } finally {
        GlobalUser.set(null);
      }
      
      initHelp();

      // register the XDO URL protocols
      XDOStreamHandlerFactory.registerNewProtocols();
      
      if (Logger.isEnabled(Logger.STATEMENT)) {
        Logger.log(this, "XDO Servlet initialized", Logger.STATEMENT);
      }
      
    } catch (Exception e) {
      // During reinitialization the whole exception is logged; otherwise only its message is.
      if (reinitService != null && reinitService.isReinitializing()) {
        Logger.log(this, e, Logger.EXCEPTION);  
      } else {
        Logger.log(this, e.getMessage(), Logger.EXCEPTION);
      }
    }
  }

  public void doGet(HttpServletRequest request, 
                    HttpServletResponse response) 
                    throws ServletException, IOException {
    // Sets a 10000-byte response buffer; the servlet API accepts this only before any content is
    // written, so it comes first.
    response.setBufferSize(10000);
    
    String servletPath = request.getServletPath();
    // here servletPath is still encoded
    servletPath = URLDecoder.decode(servletPath, "UTF-8");
    
    if (servletPath.endsWith(".xdo")) {
      XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
      // When the decoded servlet path ends in .xdo and the current user lacks RUN_REPORT_ONLINE,
      // the request is redirected to deny.jsp and nothing else runs.
      if (!SecurityHandler.getHandler().checkPermission(user, 
                                                        servletPath, 
                                                        Privilege.RUN_REPORT_ONLINE)) {
        Logger.log(this, "Access to report failed: " + servletPath, 6); 
        response.sendRedirect(request.getContextPath() + 
                              "/deny.jsp");
        return;
      }
    }

    String requestURI = request.getRequestURI();
    

    try {
      // All three session flags are reset to FALSE on every request, before any handler runs.
      HttpSession session = request.getSession();
      session.setAttribute("_can_create_report", Boolean.FALSE);
      session.setAttribute("_can_create_folder", Boolean.FALSE);
      session.setAttribute("_can_save", Boolean.FALSE);
      
      if (requestURI != null) {
        if (requestURI.endsWith(".xdo")) {
  
          // With _xpt=1 the report output is written directly, not inline, and the viewer page is
          // skipped.
          if ("1".equals(request.getParameter("_xpt"))) {
            String reportAbsPath = request.getServletPath();
            reportAbsPath = URLDecoder.decode(reportAbsPath, "UTF-8");
            writeReport(request, response, reportAbsPath, false);
          }
          else {
            try {
              handleRequest(request, response);
            } catch (Throwable t) {
              // if the viewer fails to load
              Logger.log(this, t, Logger.EXCEPTION);
              request.setAttribute("errormsg", 
                                   NLSUtils.getString(request, "REPORT_ERROR_MSG", "The report cannot be rendered because of an error, please contact the administrator."));
              request.setAttribute("errordetail", t.getMessage());              
              String name = "";
              String mode = request.getParameter("_xmode");
              // The report name goes into the error page unless the errorheader attribute is
              // "false" and _xmode is 1 or 2. For example, errorheader "false" with _xmode=2
              // leaves name empty, while _xmode=3 still takes the name from the path.
              if (!"false".equals(request.getAttribute("errorheader")) ||
                  (!"1".equals(mode) && !"2".equals(mode))) {
                String reportAbsPath = request.getServletPath();
                reportAbsPath = URLDecoder.decode(reportAbsPath, "UTF-8");
                name = ResourceServiceUtil.getNameFromPath(reportAbsPath);
              } 
              UIUtils.renderError(request, response, getServletConfig(), name);
            }
          }
        }
        else if (requestURI.endsWith(".xdm")) {
          // A .xdm request writes output when _xpt=1 and returns data XML when _getxml=true or
          // _xpr=1; with none of these parameters nothing is written.
          if ("1".equals(request.getParameter("_xpt"))) {
            String reportAbsPath = request.getServletPath();
            reportAbsPath = URLDecoder.decode(reportAbsPath, "UTF-8");
            
            writeReport(request, response, reportAbsPath, false);
          } else if ("true".equals(request.getParameter("_getxml")) ||
                     "1".equals(request.getParameter("_xpr"))) {
            handleGetXML(request, response);
          }
        }
        else {
          // For other URIs, _cancel=true stops a running report; otherwise the report named by
          // _xdo is rendered inline.
          if ("true".equals(request.getParameter("_cancel"))) {
            handleCancel(request, response);
          } else {
            String reportAbsPath = request.getParameter("_xdo");
  
            if (reportAbsPath != null) {
              // The _xdo value goes through cleanXss, then is trimmed, decoded and trimmed again,
              // e.g. " /a%20b.xdo " becomes "/a b.xdo". Blank values write nothing.
              reportAbsPath = UIUtils.cleanXss(reportAbsPath);
            }
            if (reportAbsPath != null && reportAbsPath.trim().length() > 0) {
              reportAbsPath = URLDecoder.decode(reportAbsPath.trim(), "UTF-8");
              String reportPath = reportAbsPath.trim();
              if (reportPath.endsWith(".xdo")) {
                XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
                // The earlier check looked at the servlet path, not this parameter, so the
                // permission for an .xdo path named in _xdo is checked here on the decoded value.
                if (!SecurityHandler.getHandler().checkPermission(user, 
                                                                  reportPath, 
                                                                  Privilege.RUN_REPORT_ONLINE)) {
                  Logger.log(this, "Access to report failed: " + reportPath, 6); 
                  response.sendRedirect(request.getContextPath() + 
                                        "/deny.jsp");
                  return;
                }
              }
              writeReport(request, response, reportPath, true);
            }
          }
        }
      }
    } catch (SecurityException se) {
      // A SecurityException from any branch is forwarded to deny.jsp instead of being shown as an
      // error page.
      Logger.log(this, se, Logger.EXCEPTION);
      request.getRequestDispatcher("/deny.jsp").forward(request, response);
    } catch (Throwable t) {
      Logger.log(this, t, Logger.EXCEPTION);
      // Any other failure renders a generic error page. The data model message is chosen when _xdo
      // ends in .xdm or a dataModelGetXMLFailed request attribute is set; otherwise the report
      // message is used.
      request.setAttribute("errorheader", "false");
      String repPath = request.getParameter("_xdo");
      if ((repPath != null && repPath.endsWith(".xdm")) || 
           request.getAttribute("dataModelGetXMLFailed") != null) {
        // datamodel errors
        request.setAttribute("backbutton", "false");
        request.setAttribute("errormsg", 
                            NLSUtils.getString(request, 
                                               "DATAMODEL_ERROR_MSG", 
                                               "The data model cannot be executed because of an error, please contact the administrator."));
      } else {
        // report errors
        request.setAttribute("backbutton", "false");
        request.setAttribute("errormsg", 
                      NLSUtils.getString(request, 
                                         "REPORT_ERROR_MSG", 
                                         "The report cannot be rendered because of an error, please contact the administrator."));
      }
      request.setAttribute("errordetail", t.getMessage());
        
      UIUtils.renderError(request, response, getServletConfig(), "");
    }
  }


  public void doPost(HttpServletRequest request, 
                     HttpServletResponse response) 
                     throws ServletException, IOException {
    // POST follows exactly the same routing and permission checks as GET.
    doGet(request, response);
  }
  
  /**
   * service.cancel reports success as a boolean. On success the browser is sent to cancelrun.jsp;
   * on failure the _xdo value is logged and written back as an error page.
   */
  private void handleCancel(HttpServletRequest request, 
                            HttpServletResponse response) throws IOException {
    ReportItemService service = GlobalContext.getReportItemService();
    XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
    if (service.cancel(request, user)) {
      //redirect to a page about current request is canceled
      response.sendRedirect(request.getContextPath() + 
                            "/cancelrun.jsp");
    } else {
      String message = "Unable to cancel: " + 
                       request.getParameter("_xdo");
      Logger.log(this, message, Logger.EXCEPTION);
      UIUtils.writeException(request, response, message,
                             getServletConfig());
    }
  }
  
  /**
   * Renders the viewer page for the report at the decoded servlet path, using the request's
   * current locale in Viewer mode. A non-empty _xrepub parameter selects a RepublishRequest over a
   * plain HttpReportRequest. CreateException is logged and rethrown as ServletException, and doGet
   * turns that into its error page.
   */
  private void handleRequest(HttpServletRequest request, 
                             HttpServletResponse response)
                             throws ServletException, IOException
  {

    response.setContentType("text/html");

    String reportAbsPath = request.getServletPath();
    reportAbsPath = URLDecoder.decode(reportAbsPath, "UTF-8");
    
    // reject paths that contain this servlet's class name
    if (reportAbsPath.indexOf(this.getClass().getName()) != -1) {
      PrintWriter out = response.getWriter();
      out.println("Invalid Request.");
      out.flush();
      return;
    }
    
    String xmlRegistryPath = reportAbsPath;
    Report report = null;
    try {
      report = ReportRepository.getReport(xmlRegistryPath,
                                          NLSUtils.getCurrentLocale(request),
                                          ReportRepository.Mode.Viewer);
      HttpReportRequest req = null;
      // a republish request needs a different request type
      String republishId = request.getParameter("_xrepub");
      if (republishId !=  null  && republishId.length() != 0) {
        req = new RepublishRequest(request);
      } else {
        req = new HttpReportRequest(request);
      }
      if (req != null) {
        report.renderReport(request, response, req, getServletConfig());
      }
    } catch (CreateException ce) {
      Logger.log(this, ce, Logger.EXCEPTION);
      throw new ServletException(ce);
    }

  }
  
  /**
   * Works like handleRequest, but it loads the report model rather than the localized viewer
   * report. It then gives the model's report context to a GetXMLPageRenderer, which produces the
   * data XML page.
   */
  private void handleGetXML(HttpServletRequest request, 
                            HttpServletResponse response)
                             throws ServletException, IOException, ReportException
  {

    response.setContentType("text/html");

    String reportAbsPath = request.getServletPath();
    reportAbsPath = URLDecoder.decode(reportAbsPath, "UTF-8");
    
    // reject paths that contain this servlet's class name
    if (reportAbsPath.indexOf(this.getClass().getName()) != -1) {
      PrintWriter out = response.getWriter();
      out.println("Invalid Request.");
      out.flush();
      return;
    }
    
    String xmlRegistryPath = reportAbsPath;
    Report report = null;
    try {
      report = ReportRepository.getReportModel(xmlRegistryPath);
      HttpReportRequest req = null;
      // a republish request needs a different request type
      String republishId = request.getParameter("_xrepub");
      if (republishId !=  null  && republishId.length() != 0) {
        req = new RepublishRequest(request);
      } else {
        req = new HttpReportRequest(request);
      }
      if (req != null) {
        GetXMLPageRenderer renderer = new GetXMLPageRenderer();        
        renderer.render(request, response, req, report.getReportContext(), getServletConfig());
      }
    } catch (CreateException ce) {
      Logger.log(this, ce, Logger.EXCEPTION);
      throw new ServletException(ce);
    }

  }
  
  /**
   * The session attribute keyed by the report path reads "running" only while this call is active;
   * the finally block removes it and releases the data source connections on success and failure
   * alike. Any exception, CreateException included, is logged and wrapped in a ServletException.
   */
  private void writeReport(HttpServletRequest request, 
                           HttpServletResponse response,
                           String reportAbsPath,
                           boolean inline) throws ServletException, 
                                                  IOException {
    Report report = null;
    HttpSession session = request.getSession();
    try {
      if (reportAbsPath != null) {
        // mark the report as running in the session
        session.setAttribute(reportAbsPath, "running");
      }
      String autoRun = request.getParameter("_xautorun");
      // With _getxml=true the report model is loaded. Otherwise Boolean.valueOf treats _xautorun
      // case-insensitively, so "TRUE" takes the cached report and anything else, including a
      // missing value, loads it afresh.
      boolean isGetXML = "true".equals(request.getParameter("_getxml"));

      if (!isGetXML) {
        // with _xautorun=true, take the report from the cache
        report = Boolean.valueOf(autoRun).booleanValue() ?
                                 ReportRepository.getReportFromCache(reportAbsPath) : 
                                 ReportRepository.getReport(reportAbsPath);
      } else {
        report = ReportRepository.getReportModel(reportAbsPath);
      }
      

      HttpReportRequest req = null;
      // a republish request needs a different request type
      String republishId = request.getParameter("_xrepub");

      if (republishId !=  null  && republishId.length() != 0) {
        req = new RepublishRequest(request);
      } else {
        req = new HttpReportRequest(request);
      }
      
      writeReport(report, response, req, request, inline);
    } catch (CreateException ce) {
      Logger.log(this, ce, Logger.EXCEPTION);
      throw new ServletException(ce);
    } catch (Exception e) {
      Logger.log(this, e, Logger.EXCEPTION);
      throw new ServletException(e);
    } finally {
      if (reportAbsPath != null) {
        session.removeAttribute(reportAbsPath);
      }

      ConnectionMap.releaseConnections(DataSourceConnections.get());
    }
  }
  
  /**
   * When the report context's asynchronousRun property is "true", in any letter case, the report
   * item service runs the report and its response is copied into the HTTP response; otherwise the
   * body is rendered directly. A ReportException from the service becomes an error page rather
   * than propagating, and any response the service returned is closed in the finally block.
   */
  private void writeReport(Report report,
                           HttpServletResponse response,
                           HttpReportRequest reportRequest, 
                           HttpServletRequest request, 
                           boolean inline)
                          throws Exception {
    ReportContext context = report.getReportContext();
    String asynchRun = context.getProperty("asynchronousRun");

    if (!"true".equalsIgnoreCase(asynchRun)) {
      report.renderReportBodyHTTP(request, response, reportRequest, inline);
    } else {
      XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
      ReportItemService service = GlobalContext.getReportItemService();
      ReportResponse reportResponse = null;
      try {
        reportResponse = service.run(report, reportRequest, request, response, 
                                     inline, user);

        if (reportResponse != null) {
          reportResponse.fill(response);
        }
      } catch (ReportException e) {
        Logger.log(this, e, Logger.EXCEPTION);
        UIUtils.writeException(request, response, e.getMessage(),
                               getServletConfig());
      } finally {
        if (reportResponse != null) {
          reportResponse.close();
        }
      }
    }
  }


  /**
   * Shuts down the static caches, the security handler, the report repository and the global
   * context, in that order, then logs completion at level 2.
   */
  public void destroy() {
    Cache.destroy();
    SecurityHandler.destroy();
    ReportRepository.destroy();
    GlobalContext.destroy();

    if (Logger.isEnabled(2)) {
      Logger.log(this, "XDO Servlet shutdown complete.", 2);
    }
  }
  
  // create a set of supported help locales based on the UI locales
  // within server
  private void initHelp() {
    // A UI locale counts as a help locale only if its help table of contents exists. For example,
    // locale fr_FR maps through Locale.toString to "/help/fr_FR/htmfiles/bipoh/toc.htm".
    Locale[] uiLocales = NLSUtils.getAvailableUILocales();
    HashSet<String> helpLocales = new HashSet<String>();
    for (int j=0; j<uiLocales.length; j++) { 
      String folderName = uiLocales[j].toString();
      URL helpFile;
      try {
        helpFile = getServletContext().getResource("/help/" + folderName + 
                                           "/htmfiles/bipoh/toc.htm");
        if (helpFile != null) { 
          helpLocales.add(folderName);
        }
      } catch (MalformedURLException e) {
        // A malformed help URL skips only that locale; the loop goes on and the set still reaches
        // UIUtils.
        Logger.log(this, e, Logger.EXCEPTION);
      }
    }
    UIUtils.setHelpLocales(helpLocales);
  }
  
  /**
   * The directory from xdo.server.config.dir wins when its file exists and is readable; otherwise
   * the copy under /WEB-INF is used, and that lookup returns null when the resource is missing.
   * MalformedURLException from either lookup is rethrown as ServletException.
   */
  private URL getConfigFile(ServletContext ctx) throws ServletException {
    URL configFile = null;
    
    final String configFileDir = System.getProperty("xdo.server.config.dir");
    if (Logger.isEnabled(Logger.STATEMENT)) {
      Logger.log(this, "xdo.server.config.dir = " + configFileDir, Logger.STATEMENT);
    }
    try {
      // lookup for the 'xmlp-server-config.xml' in defined config directory
      if (configFileDir != null) {
        // A blank or whitespace-only property value is ignored and the /WEB-INF copy is used
        // instead.
        final String dir = configFileDir.trim();
        if (dir.length() > 0) {
          String configDir = dir;
          // A separator is added only when none is present, e.g. " /conf " is trimmed and becomes
          // "/conf/xmlp-server-config.xml", while "/conf/" is used as is.
          if (!configDir.endsWith("/") && 
              !configDir.endsWith("\\") &&
              !configDir.endsWith(File.separator)) {
            configDir += File.separator;
          }
          final File f = new File(configDir + "xmlp-server-config.xml");
          if (f.exists() && f.canRead()) {
            configFile = f.toURL();
          }
        }
      }

      // otherwise use the 'xmlp-server-config.xml' under /WEB-INF
      if (configFile == null) {
        configFile = ctx.getResource("/WEB-INF/xmlp-server-config.xml");
      }
    }
    catch (MalformedURLException e) {
      throw new ServletException(e);
    }
    
    return configFile;
  }
}
