package oracle.cabo.servlet.event;

import javax.servlet.Servlet;
import javax.servlet.ServletConfig;

import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;

/**
 * A PageFlowEngine that runs the handler of each event.  A
 * request for a page the user may not see yet is sent elsewhere (such as a
 * login page) with the requested page kept in the new page's properties,
 * and the requested page is shown once the user may see it.
 */
public abstract class BasePageFlowEngine implements PageFlowEngine
{
  /** The property of a page holding the page to show after it. */
  public static final String FORWARD_PAGE_PROPERTY = "forwardPage";

  /** The property of a page holding the event of the page to show after it. */
  public static final String FORWARD_EVENT_PROPERTY = "forwardEvent";

  public void init(Servlet servlet, ServletConfig config)
  {
  }

  /**
   * Returns the handler of the event sent to the page; this engine has
   * none, subclasses supply theirs.
   */
  public EventHandler getEventHandler(Page page, String eventName)
  {
    return null;
  }

  public Page handleRequest(BajaContext context, Page page, PageEvent event)
    throws Throwable
  {
    EventResult result = checkPageAccess(context, page, event);
    if ((result == null) && (event != null))
    {
      EventHandler handler = getEventHandler(page, event.getName());
      if (handler != null)
        result = handler.handleEvent(context, page, event);
    }
    return getPage(context, page, event, result);
  }

  /**
   * Returns the result that sends a request elsewhere, or null when the
   * page may be shown.
   */
  protected EventResult checkPageAccess(BajaContext context, Page page,
                                        PageEvent event)
  {
    return null;
  }

  /**
   * Turns the result of an event into the page to show: a Page, or the
   * name of one; without a result, the requested page.
   */
  protected Page getPage(BajaContext context, Page oldPage, PageEvent event,
                         EventResult result)
    throws PageEventException
  {
    Page page = oldPage;
    if (result != null)
    {
      Object target = result.getResult();
      if (target instanceof Page)
        page = (Page)target;
      else if (target != null)
        page = new Page(target.toString());
    }
    return processForwardRequest(context, oldPage, page);
  }

  /**
   * Keeps the requested page and event in the properties of the page shown
   * instead.
   */
  protected void setForwardRequest(BajaContext context, Page newPage,
                                   Page oldPage, PageEvent event)
  {
    if (oldPage == null)
      return;
    newPage.setPropertyAsPage(FORWARD_PAGE_PROPERTY, oldPage,
                              context.getPageEncoder());
    newPage.setPropertyAsEvent(FORWARD_EVENT_PROPERTY, event);
  }

  /**
   * Returns the page kept by setForwardRequest once the flow leaves the
   * page that kept it, else the new page.
   */
  protected Page processForwardRequest(BajaContext context, Page oldPage,
                                       Page newPage)
  {
    if ((oldPage == null) || (newPage == null) ||
        newPage.getName().equals(oldPage.getName()))
      return newPage;
    Page forward = oldPage.getPropertyAsPage(FORWARD_PAGE_PROPERTY,
                                             context.getPageDecoder());
    return (forward == null) ? newPage : forward;
  }
}
