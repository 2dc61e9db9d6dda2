package oracle.cabo.servlet.event;

import java.util.HashMap;

import javax.servlet.Servlet;

import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.data.BoundValue;

/**
 * Base of the event handlers that work on data: their attributes are
 * fixed values or bindings, which are resolved against a rendering
 * context of the request.
 */
public abstract class AbstractDataEventHandler implements EventHandler
{
  public final EventResult handleEvent(BajaContext context, Page page,
                                       PageEvent event)
    throws Throwable
  {
    return doHandleEvent(context, page, event);
  }

  protected abstract EventResult doHandleEvent(BajaContext context, Page page,
                                               PageEvent event)
    throws Throwable;

  protected Object getAttributeValue(String name)
  {
    return _attributes.get(name);
  }

  /**
   * Returns the attribute, a binding resolved for the request.
   */
  protected Object getAttributeValue(BajaContext context, String name)
  {
    Object value = _attributes.get(name);
    if (value instanceof BoundValue)
      return ((BoundValue)value).getValue(getRenderingContext(context));
    return value;
  }

  protected void setAttributeValue(String name, Object value)
  {
    _attributes.put(name, value);
  }

  protected void setAttributeBinding(String name, BoundValue binding)
  {
    _attributes.put(name, binding);
  }

  /**
   * Returns the rendering context of the request, made once per request.
   */
  protected RenderingContext getRenderingContext(BajaContext context)
  {
    Object key = _RENDERING_CONTEXT_KEY;
    RenderingContext rc =
      (RenderingContext)context.getServletRequest().getAttribute(key.toString());
    if (rc == null)
    {
      Servlet servlet = context.getServlet();
      rc = new ServletRenderingContext(servlet, context.getServletRequest(),
                                       context.getServletResponse(), null);
      context.getServletRequest().setAttribute(key.toString(), rc);
    }
    return rc;
  }

  private final HashMap _attributes = new HashMap();

  private static final String _RENDERING_CONTEXT_KEY =
    "oracle.cabo.servlet.event.renderingContext";
}
