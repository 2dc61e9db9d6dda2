package oracle.cabo.servlet.util;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;

import oracle.cabo.servlet.BajaContext;

/**
 * Forwards a request of the UIX servlet to another resource of the web
 * application.
 */
public final class ForwardUtils
{
  /**
   * Forwards to the context-relative URL.
   * @throws ServletException when the URL names no resource
   */
  public static void forward(BajaContext context, String url)
    throws IOException, ServletException
  {
    RequestDispatcher dispatcher =
      context.getServletRequest().getRequestDispatcher(url);
    if (dispatcher == null)
      throw new ServletException("No resource at " + url);
    dispatcher.forward(context.getServletRequest(), context.getServletResponse());
  }

  private ForwardUtils()
  {
  }
}
