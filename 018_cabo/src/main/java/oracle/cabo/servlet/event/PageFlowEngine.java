package oracle.cabo.servlet.event;

import javax.servlet.Servlet;
import javax.servlet.ServletConfig;

import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;

/**
 * Decides the page that follows a request: checks access to the requested
 * page, runs the handler of the event, and turns its result into a page.
 */
public interface PageFlowEngine
{
  public void init(Servlet servlet, ServletConfig config);

  public Page handleRequest(BajaContext context, Page page, PageEvent event)
    throws Throwable;
}
