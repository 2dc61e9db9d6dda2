package oracle.cabo.ui.data;

import oracle.cabo.ui.RenderingContext;

/**
 * A DataObject that answers every key with one integer.
 */
public class IntegerDataObject implements DataObject
{
  public IntegerDataObject(int value)
  {
    _value = Integer.valueOf(value);
  }

  public Object selectValue(RenderingContext context, Object select)
  {
    return _value;
  }

  private final Integer _value;
}
