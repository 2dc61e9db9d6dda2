/*
 * Re-renders a saved job or output. It requires a non-empty "_xrepub" parameter and builds a
 * RepublishRequest to recover the original report path. It then checks that the current user may
 * access that report, and renders through RepublishRenderer with the report's context. A missing
 * id or report path ends the request with nothing written. A SecurityException forwards to
 * /deny.jsp, and any other failure forwards to /error.jsp. POST is handled the same way as GET.
 */
package oracle.xdo.servlet;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.ui.RepublishRenderer;
import oracle.xdo.servlet.ui.RootRenderer;

public class RepublishServlet  extends HttpServlet
{
  /**
   * @param request
   * @param response
   * @throws javax.servlet.ServletException
   * @throws java.io.IOException
   */
  public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
  {
    // Make sure the response buffer is large enough so 
    // we can rewrite the header
    response.setBufferSize(10000);
    
    /*
     ************************************************************************
     * Initialize Request & Response
     ***********************************************************************
     */ 
    
    String republishId = request.getParameter("_xrepub");
    // Only the request parameter is checked here, even though RepublishRequest can also fall back
    // to the session attribute.
    if (republishId == null || republishId.length() == 0)
    {
      return;
    }
    
    RepublishRequest req = new RepublishRequest(request);    
    String reportAbsPath = req.getReportAbsPath();
    
    // An unknown or non-numeric id, or a job without a report URL, leaves the path empty, and the
    // request ends here.
    if (reportAbsPath == null || reportAbsPath.trim().length() == 0)
    {
      return;
    }    

    /*
     ************************************************************************
     * Check Permissions 
     *    Must have permission to the report that originated
     *    the saved report and re-render.
     ***********************************************************************
     */
    XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
    // The user is checked against the report that produced the saved data, not against the saved
    // output itself.
    if (!SecurityHandler.getHandler().checkPathPermission(user, reportAbsPath))
    {
      Logger.log("Access to report failed: " + reportAbsPath, 6);
      response.sendRedirect(request.getContextPath() + "/deny.jsp");
      return;		    	    	
    }
        
    /*
     ************************************************************************
     * Render Document
     ***********************************************************************
     */                 	    
    try
    {   	      		   
      // The content type is set before rendering; if the repository returns no report, nothing is
      // rendered.
      response.setContentType("text/html");
      
      Report report = ReportRepository.getReport(reportAbsPath);
      if (report != null)
      {      			
        RootRenderer renderer = RepublishRenderer.getInstance();
        // The renderer gets both the raw servlet request and the rebuilt RepublishRequest, which
        // carries the restored parameters and the XML data access.
        renderer.render(request, response, req, report.getReportContext(), getServletConfig());        	       
      }            
    }    
    catch (SecurityException se)
    {
      Logger.log(se, Logger.EXCEPTION);
      request.getRequestDispatcher("/deny.jsp").forward(request, response);
    } 
    catch (Throwable t)
    {
      Logger.log(t, Logger.EXCEPTION);

      // These request attributes carry the error header flag, the message and the throwable's
      // message to /error.jsp.
      request.setAttribute("errorheader", "false");
      request.setAttribute("errormsg", 
              NLSUtils.getString(request, "REPORT_ERROR_MSG","The report cannot be rendered because of an error, please contact the administrator."));
      request.setAttribute("errordetail", t.getMessage());
      request.getRequestDispatcher("/error.jsp").forward(request, response);
    }      
  }
  
  /**
   * @param request
   * @param response
   * @throws javax.servlet.ServletException
   * @throws java.io.IOException
   */
  public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
  {
    doGet(request, response);
  }
  
  /**
   * Returns the stack trace as text with carriage returns replaced by spaces, or "" for a null
   * throwable.
   */
  private String getStackTrace(Throwable t)
  {
    String error = null;
    if (t != null)
    {
      CharArrayWriter caw = new CharArrayWriter();
      t.printStackTrace(new PrintWriter(caw,true));
      error = caw.toString();
      error = error.replace('\r', ' ');
    }
    else
    {
      error = "";
    }
    return error;
  }   
}
