package oracle.cabo.servlet;

import java.io.IOException;

import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;

import oracle.cabo.servlet.event.PageEvent;

/**
 * Decides, for each request of the UIX servlet, which page to show and
 * renders it.
 */
public interface PageBroker
{
  public void init(Servlet servlet, ServletConfig config)
    throws ServletException;

  public void destroy();

  public void requestStarted(BajaContext context) throws ServletException;

  public void requestEnded(BajaContext context);

  /**
   * Reads the event of a form post that carries files.
   */
  public PageEvent decodeMultipartRequest(BajaContext context, Page page)
    throws IOException;

  /**
   * Handles the event sent to the page, and returns the page to render.
   */
  public Page handleRequest(BajaContext context, Page page, PageEvent event)
    throws Throwable;

  public void renderPage(BajaContext context, Page page)
    throws IOException, ServletException;

  public void renderError(BajaContext context, Throwable error)
    throws IOException, ServletException;
}
