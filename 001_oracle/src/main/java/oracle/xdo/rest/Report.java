/*
 * Serves report rendering over HTTP, with POST handled exactly like GET. The report path comes
 * from `_xdo` and the raw parameter string from `_params`. The current user's permission on that
 * path is checked before the report is loaded from the repository and its body is streamed into
 * the response. Failures map to status codes: a missing path gives 400, a denied path 403,
 * `CreateException` 404, and any other throwable 500.
 */
package oracle.xdo.rest;

import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.APIRequest;
import oracle.xdo.servlet.CreateException;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.ReportRepository;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.ui.UIUtils;
import oracle.xdo.servlet.util.IOUtil;

/**
 * Handler of the HTTP GET and POST methods for rendering the report
 */
public class Report extends HttpServlet
{
  @Override
  public void doPost (HttpServletRequest request, HttpServletResponse response)
          throws ServletException, IOException
  {
    doGet(request,response);
  }

  @Override
  public void doGet (HttpServletRequest request, HttpServletResponse response)
          throws ServletException, IOException
  {
    // The buffer size must be set before any output is written, or the servlet container rejects
    // the call.
    response.setBufferSize(10000);

    String reportAbsPath = request.getParameter("_xdo");
    String reportParams = request.getParameter("_params");

    // A null, empty or whitespace-only path falls through to the 400 branch.
    if(reportAbsPath != null && reportAbsPath.trim().length()>=1)
    {
      APIRequest apiRequest = new APIRequest(reportParams);
      apiRequest.setAttribute("_xcache", "true");
      apiRequest.setAttribute("_xpt", "0");
      apiRequest.setReportAbsPath(reportAbsPath);

      XDOPrincipal user = (XDOPrincipal)GlobalUser.get();

      // The permission check runs before the repository lookup, so a denied user never causes the
      // report to be loaded.
      if(!SecurityHandler.getHandler().checkPathPermission(user, reportAbsPath))
      {
        String error =  "Access to report failed: " + reportAbsPath;
        Logger.log(error, Logger.STATEMENT);
        // The message echoes the request-supplied path, which is why it passes through `cleanXss`.
        response.sendError(403, UIUtils.cleanXss(error));
        return;
      }

      OutputStream out = null;

      try
      {
        oracle.xdo.servlet.Report report = ReportRepository.getReport(reportAbsPath);
        // Response headers are set even when `report` is null; in that case no body is written and
        // the status is left unchanged.
        IOUtil.setupHttpResponse(request, response, apiRequest, report);

        if(report != null)
        {
          out = response.getOutputStream();
          report.renderReportBody(out, apiRequest);
        }
        
      }
      catch(SecurityException se)
      {
        Logger.log(se, Logger.EXCEPTION);
        String error = se.getMessage();
        response.sendError(500, error);
        return;
      }
      catch(CreateException ce)
      {
        Logger.log(ce, Logger.EXCEPTION);
        String error = ce.getMessage();
        response.sendError(404, error);
        return;
      }
      catch(Throwable t)
      {
        Logger.log(t, Logger.EXCEPTION);
        String error = t.getMessage();
        response.sendError(500, error);
        return;
      }
      finally
      {
        // This runs after the catch branches' `sendError` calls as well.
        if(out != null) out.flush();
      }
    }
    else
    {
      // This is a localized message; the English text is used when no translation is found.
      String error = NLSUtils.getString(request,"REPORT_ERROR_MSG",
        "The report cannot be rendered because of an error, please contact the administrator.");
      response.sendError(400, error);
    }
  }
}
