package oracle.cabo.ui.composite;

import java.util.HashMap;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;

/**
 * The value of an attribute of the root of the composite being rendered:
 * the nodes of a composite's tree take their attributes from the node
 * they render.
 */
public class RootAttributeBoundValue implements BoundValue
{
  /**
   * Returns the bound value of the root's attribute.
   */
  public static RootAttributeBoundValue getBoundValue(AttributeKey key)
  {
    synchronized (_sValues)
    {
      RootAttributeBoundValue value = (RootAttributeBoundValue)_sValues.get(key);
      if (value == null)
      {
        value = new RootAttributeBoundValue(key);
        _sValues.put(key, value);
      }
      return value;
    }
  }

  protected RootAttributeBoundValue(AttributeKey key)
  {
    _key = key;
  }

  /**
   * Returns the root's attribute, read in the context the root renders
   * in; null outside a composite.
   */
  public Object getValue(RenderingContext context)
  {
    CompositeRenderingContext composite =
      CompositeRenderingContext.getCompositeRenderingContext(context);
    if (composite == null)
      return null;
    return composite.getRootNode().getAttributeValue(composite.getParentContext(),
                                                     _key);
  }

  private final AttributeKey _key;

  private static final HashMap _sValues = new HashMap();
}
