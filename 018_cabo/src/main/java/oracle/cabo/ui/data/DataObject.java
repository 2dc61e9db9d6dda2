package oracle.cabo.ui.data;

import oracle.cabo.ui.RenderingContext;

/**
 * A source of values, looked up by key.
 */
public interface DataObject
{
  public Object selectValue(RenderingContext context, Object select);
}
