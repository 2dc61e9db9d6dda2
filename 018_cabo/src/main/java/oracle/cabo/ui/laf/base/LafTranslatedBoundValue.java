/*
 * Looks up a string in the translation bundle by its key each time the value is read, through the
 * rendering context it is given.
 */
package oracle.cabo.ui.laf.base;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;

/**
 * A string translated from the look-and-feel's bundle.
 */
public class LafTranslatedBoundValue implements BoundValue
{
  public LafTranslatedBoundValue(String key)
  {
    _key = key;
  }

  public Object getValue(RenderingContext context)
  {
    // Without a context there is nothing to look in, so the value is null.
    if (context == null)
      return null;
    return context.getTranslatedValue(_key);
  }

  private final String _key;
}
