package oracle.cabo.ui.jsps;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Serves the framework's dialog pages of GenericEntry (the "_t"
 * parameter: calendar, date picker, colour picker, frame redirect) at the
 * path it is mapped to.
 */
public class GenericEntryServlet extends HttpServlet
{
  @Override
  protected void doGet(HttpServletRequest request,
                       HttpServletResponse response)
    throws ServletException, IOException
  {
    GenericEntry.serviceGeneric(request, response, getServletConfig(),
                                request.getContextPath() + request.getServletPath());
  }

  @Override
  protected void doPost(HttpServletRequest request,
                        HttpServletResponse response)
    throws ServletException, IOException
  {
    doGet(request, response);
  }
}
