package oracle.cabo.ui.data.bind;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.DataObject;

/**
 * Selects a key from a DataObject that is itself bound: the key is the
 * select object, or the value of a BoundValue; the DataObject is the
 * value of the data BoundValue, or the current data object when there is
 * none.
 */
public class NestedBoundValue implements BoundValue
{
  public NestedBoundValue(Object select, BoundValue data)
  {
    _select = select;
    _data = data;
  }

  public Object getValue(RenderingContext context)
  {
    Object key = (_select instanceof BoundValue)
                   ? ((BoundValue)_select).getValue(context)
                   : _select;

    Object data;
    if (_data != null)
      data = _data.getValue(context);
    else
      data = (context == null) ? null : context.getCurrentDataObject();

    if (!(data instanceof DataObject))
      return null;
    return ((DataObject)data).selectValue(context, key);
  }

  private final Object _select;
  private final BoundValue _data;
}
