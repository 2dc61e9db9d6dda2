package oracle.cabo.ui.data;

import oracle.cabo.ui.RenderingContext;

/**
 * An attribute value that is computed when the node is rendered.
 */
public interface BoundValue
{
  public Object getValue(RenderingContext context);
}
