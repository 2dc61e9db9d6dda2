/*
 * Servlet that maps the request path after the context path to a JSP page and includes it in the
 * response. A second mapping is used for iPad user agents; it differs from the main one only in
 * its home page. Both mappings are filled once in init and after that are only read, by all
 * requests. Every request first sets the session attribute "_can_save" to false. A path with no
 * mapping gets an empty response.
 */
package oracle.xdo.servlet.ui;

import java.io.IOException;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class ServletDispatcher extends HttpServlet
{
    /**
     * Keys are request paths relative to the context path, such as "/servlet/home"; values are JSP
     * paths passed to the request dispatcher.
     */
    private Properties m_urlMapping = new Properties();
    private Properties m_ipadUrlMapping = new Properties();

    @Override
    public void init(ServletConfig config) throws ServletException
    {
        super.init(config);

        // initialize URL mapping
        m_urlMapping.setProperty("/servlet/editor/report", "/editor/report.jsp");
        m_urlMapping.setProperty("/servlet/editor/layout", "/template/templates.jsp");
        m_urlMapping.setProperty("/servlet/viewer", "/catalog/viewer.jsp");
        m_urlMapping.setProperty("/servlet/catalog", "/catalog/navigator.jsp");
        m_urlMapping.setProperty("/servlet/report", "/catalog/navigator.jsp");
        m_urlMapping.setProperty("/servlet/home", "/home/home.jsp");
        m_urlMapping.setProperty("/servlet/search", "/catalog/navigator.jsp");
        m_urlMapping.setProperty("/servlet/admin", "/admin/admin.jsp");
        
        // initialize URL mapping ipad
        m_ipadUrlMapping.setProperty("/servlet/editor/report", "/editor/report.jsp");
        m_ipadUrlMapping.setProperty("/servlet/editor/layout", "/template/templates.jsp");
        m_ipadUrlMapping.setProperty("/servlet/viewer", "/catalog/viewer.jsp");
        m_ipadUrlMapping.setProperty("/servlet/catalog", "/catalog/navigator.jsp");
        m_ipadUrlMapping.setProperty("/servlet/report", "/catalog/navigator.jsp");
        // This is the only entry that differs from the default mapping.
        m_ipadUrlMapping.setProperty("/servlet/home", "/home/home-ipad.jsp");
        m_ipadUrlMapping.setProperty("/servlet/search", "/catalog/navigator.jsp");
        m_ipadUrlMapping.setProperty("/servlet/admin", "/admin/admin.jsp");
    }

    public void service(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
       HttpSession session = request.getSession();
       // getSession() creates a session if none exists, so this flag is reset on every request
       // before any page runs.
       session.setAttribute("_can_save", Boolean.FALSE);
       
       // iPad devices are dispatched through their own URL mapping.
       String userAgent = request.getHeader("USER-AGENT");
       if(userAgent != null) {
           userAgent = userAgent.toLowerCase();
           // Both substrings must appear; the check ignores case because the header was
           // lowercased.
           if(userAgent.indexOf("ipad") != -1 && userAgent.indexOf("apple") != -1) {
               handleIpadRequest(request,response);
               return;
           }
       }

       
       String requestURI = request.getRequestURI();
       String ctxPath = request.getContextPath();

       // For example, URI "/app/servlet/home" with context path "/app" gives "/servlet/home",
       // which maps to "/home/home.jsp".
       String servletPath = requestURI.substring(ctxPath.length());  
    
       if (servletPath.length()>0)
       {
          String url = m_urlMapping.getProperty(servletPath);
   
          if (url != null)
          {
          // The content type is set here because an included page cannot change response headers.
          response.setContentType("text/html;charset=UTF-8");
              request.getRequestDispatcher(url).include(request, response);
          }
       }
    }
    
    /**
     * Same lookup as service, but against the iPad mapping.
     */
    private void handleIpadRequest(HttpServletRequest request,HttpServletResponse response)
        throws ServletException, IOException
    {
        String requestURI = request.getRequestURI();
        String ctxPath = request.getContextPath();

        String servletPath = requestURI.substring(ctxPath.length());  
     
        if (servletPath.length()>0)
        {
           String url = m_ipadUrlMapping.getProperty(servletPath);
    
           if (url != null)
           {
           response.setContentType("text/html;charset=UTF-8");
               request.getRequestDispatcher(url).include(request, response);
           }
        }
    }
}
