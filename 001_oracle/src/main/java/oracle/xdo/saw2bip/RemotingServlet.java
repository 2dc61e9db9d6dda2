package oracle.xdo.saw2bip;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.garbeno.analytics.utils.AbstractConfig;
import com.garbeno.analytics.web.jaxwsutils.sessionscache.BIPSSessionHTTPFilter;
import com.garbeno.analytics.web.jaxwsutils.sessionscache.BIPSSessionsCacheFactoryMaker;

import oracle.bi.nanserver.fwk.connection.JBIPSConnection;
import oracle.bi.nanserver.fwk.context.ContextSvsImpl;
import oracle.bi.nanserver.fwk.context.Scope;
import oracle.bi.nanserver.svs.saw.SAWServicesHelper;
import oracle.bi.nanserver.svs.security.SecuritySvsOpts;
import oracle.bi.nanserver.svs.service.BISvsManager;
import oracle.bi.web.jaxwsutils.BIPSSessionsCache;
import oracle.bi.web.jaxwsutils.BIPSSessionsCacheFactory;
import oracle.xdo.common.log.Logger;
import oracle.xdo.service.report.saw.SawUtil;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.resources.catalog.Exists;

/**
 * Servlet that converts a dashboard page into a data model and/or a report.
 * 
 */
public class RemotingServlet extends HttpServlet 
{
  /** Analytics sessions of the integration user (SAW_USERNAME, SAW_PASSWORD), shared by the imports. */
  private static BIPSSessionsCache s_sessions;

  private static synchronized BIPSSessionsCache getSessions() throws Exception
  {
    if (s_sessions == null)
    {
      AbstractConfig config = BIPSSessionsCacheFactoryMaker.createDefaultConfigForSudoAccess(null);
      BIPSSessionsCacheFactory factory =
        BIPSSessionsCacheFactory.createFactory(config, SAWServicesHelper.getSAWSessionService(null));
      s_sessions = factory.createBIPSSoapCache(new BIPSSessionsCacheFactory.SessionFactory()
      {
        public String createSession(Map<String, String> additionalParams) throws Exception
        {
          return BISvsManager.getSecuritySvs().logon(GlobalContext.getProperty("SAW_USERNAME"),
            GlobalContext.getProperty("SAW_PASSWORD"), new SecuritySvsOpts()).connection.getSessionId();
        }
      }, "saw2bip", config);
    }
    return s_sessions;
  }

  /**
   * Imports a dashboard page from BI Answers into Extensible Data Model and BI Publisher.
   * Supported parameters are:
   * <table border="1">
   *   <tr><td>dashboardpage</td><td>The full qualified path to an existing dashboard page in the BI server</td></tr>
   *   <tr><td>datamodel</td><td>The full qualified path for an Extensible Data Model object to be created.</td></tr>
   *   <tr><td>create_datamodel</td><td>Indicates whether an Extensible Data Model object must be created or not.</td></tr>
   *   <tr><td>report</td><td>The full qualified path for a BI Publisher report to be created.</td></tr>
   *   <tr><td>create_report</td><td>Indicates whether a BI Publisher report must be created or not.</td></tr>
   * </table>
   * 
   * @param request HttpServletRequest
   * @param response HttpServletResponse
   * @throws ServletException
   * @throws IOException
   */
  @Override
  protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException 
  {
    // get parameters from request
    String dashboardPagePath = request.getParameter("dashboardpage");
    if (dashboardPagePath == null)
      throw new NullPointerException("Parameter 'dashboardpage' cannot be null.");
    
    String dataModelPath = request.getParameter("datamodel");
    if (dataModelPath == null)
      throw new NullPointerException("Parameter 'datamodel' cannot be null.");
    
    // TODO: should be indicated by null value for 'datamodel'
    boolean createDataModel = false;
    String createDataModelStr = request.getParameter("create_datamodel");
    if (createDataModelStr == null)
      throw new NullPointerException("Parameter 'create_datamodel' cannot be null.");
    createDataModel = createDataModelStr.equals("true");
    
    String reportPath = request.getParameter("report");
    if (reportPath == null)
      throw new NullPointerException("Parameter 'report' cannot be null.");
    
    // TODO: should be indicated by null value for 'report'
    boolean createReport = false;
    String createReportStr = request.getParameter("create_report");
    if (createReportStr == null)
      throw new NullPointerException("Parameter 'create_report' cannot be null.");
    createReport = createReportStr.equals("true");
    
    // execute conversion
    Response responseRec = new Response();
    try
    {
    // validate request
    if (createDataModel) {
      String dataModelFolderPath = dataModelPath.substring(0, dataModelPath.lastIndexOf('/'));
      if (!GlobalContext.getCatalogService().exists(dataModelFolderPath, Exists.Object))
        throw new IllegalArgumentException("Output folder for data model does not exist.");
      else if (GlobalContext.getCatalogService().exists(dataModelPath, Exists.Object))
        throw new IllegalArgumentException("Data model already exists.");
    }
    
    if (createReport) {
      String reportFolderPath = reportPath.substring(0, reportPath.lastIndexOf('/'));
      if (!GlobalContext.getCatalogService().exists(reportFolderPath, Exists.Object))
        throw new IllegalArgumentException("Output folder for report does not exist.");
      else if (GlobalContext.getCatalogService().exists(reportPath, Exists.Object))
        throw new IllegalArgumentException("Report already exists.");
    }
    
      // the analytics services of this request are clients of the server of Admin > Integration,
      // whose URL the services' configuration takes without its "/saw.dll"
      String url = SawUtil.getSawServerPrefix(GlobalContext.getProperty("SAW_SERVER"), GlobalContext.getProperty("SAW_PORT"),
        GlobalContext.getProperty("SAW_PROTOCOL"), GlobalContext.getProperty("SAW_URL_SUFFIX"));
      BISvsManager.getContextSvs().setValue("nanserver.svs.saw.useSawTcp", Scope.REQUEST, Boolean.FALSE);
      BISvsManager.getContextSvs().setValue("oracle.bi.presentation.url", Scope.REQUEST,
        url.endsWith(SAWServicesHelper.SAW_DLL) ? url.substring(0, url.length() - SAWServicesHelper.SAW_DLL.length()) : url);
      // the request's analytics session, given back by BIPSSessionHTTPFilter when the request ends
      BIPSSessionsCache.SessionHandle session = getSessions().getSession();
      BIPSSessionHTTPFilter.addRequestSessionHandle(session);
      BISvsManager.getContextSvs().validateSession(JBIPSConnection.createDefaultConnection(session.getSessionID()));

      Saw2BipConverter converter = new Saw2BipConverter();
    
      if (createDataModel)
        converter.createDataModel(dashboardPagePath, dataModelPath);
      
      if (createReport)
        converter.createReport(dashboardPagePath, dataModelPath, reportPath);
      
      for (Exception handledException : converter.getHandledExceptions())
      {
        Response.Warning warning = new Response.Warning();
        warning.setAttribute("type", handledException.getClass().getCanonicalName());
        warning.setMessage(handledException.getMessage());
        responseRec.addWarning(warning);
      }
    }
    catch (Exception ex)
    {
      responseRec.setError(Response.Error.toError(ex));
      
      Logger.log("An error occured while importing dashboard page.", Logger.EXCEPTION);
      Logger.log(ex);
    }
    finally
    {
      ContextSvsImpl.endRequest();
    }
    
    // write response
    try
    {
      response.setStatus(HttpServletResponse.SC_OK);
      response.setContentType("text/xml");
      response.setHeader("Cache-Control", "private");
      
      OutputStream os = null;
      try
      {
        os = response.getOutputStream();
        ResponseXML.write(responseRec, os);
      }
      finally
      {
        try {if (os != null) os.close();} catch (Exception ex) {}
      }
    }
    catch (Exception ex)
    {
      Logger.log(ex);
      throw new ServletException("Failed to output response XML.", ex);
    }
  }
}
