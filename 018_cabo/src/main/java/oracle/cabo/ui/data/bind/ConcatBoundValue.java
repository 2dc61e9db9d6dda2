package oracle.cabo.ui.data.bind;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;

/**
 * The values of several BoundValues joined as one string; null when all
 * of them are null.
 */
public class ConcatBoundValue implements BoundValue
{
  public ConcatBoundValue(BoundValue[] values)
  {
    _values = values;
  }

  public Object getValue(RenderingContext context)
  {
    StringBuilder out = null;
    for (int i = 0; i < _values.length; i++)
    {
      Object value = (_values[i] == null) ? null : _values[i].getValue(context);
      if (value == null)
        continue;
      if (out == null)
        out = new StringBuilder();
      out.append(value);
    }
    return (out == null) ? null : out.toString();
  }

  private final BoundValue[] _values;
}
