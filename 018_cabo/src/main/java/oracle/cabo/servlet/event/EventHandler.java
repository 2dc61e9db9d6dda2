package oracle.cabo.servlet.event;

import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;

/**
 * Handles an event sent to a page.
 */
public interface EventHandler
{
  public EventResult handleEvent(BajaContext context, Page page,
                                 PageEvent event)
    throws Throwable;
}
