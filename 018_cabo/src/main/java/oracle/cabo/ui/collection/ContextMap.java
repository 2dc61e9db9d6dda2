package oracle.cabo.ui.collection;

import java.util.Enumeration;

import oracle.cabo.ui.RenderingContext;

/**
 * A map whose entries are read in a rendering context.
 */
public interface ContextMap
{
  public Object get(RenderingContext context, Object key);

  public Enumeration keys(RenderingContext context);
}
