package oracle.cabo.servlet.event;

import java.util.Enumeration;

import oracle.cabo.servlet.Page;

/**
 * An event sent to a page: its name and parameters.
 */
public interface PageEvent
{
  public String getName();

  public Page getPage();

  public String getParameter(String name);

  public String[] getParameterValues(String name);

  public Enumeration getParameterNames();

  /**
   * Returns the event as a query string, starting with event=name.
   */
  public String toQueryString();
}
