package oracle.cabo.ui.data;

import oracle.cabo.ui.RenderingContext;

/**
 * A value selected from a DataObject when the node is rendered: from the
 * current data object (such as the row of a table), or from the data
 * object of a namespace and name.
 */
public class DataBoundValue implements BoundValue
{
  public DataBoundValue(Object select)
  {
    this(null, null, select);
  }

  public DataBoundValue(String namespace, String name, Object select)
  {
    _namespace = namespace;
    _name = name;
    _select = select;
  }

  public DataBoundValue(DataObject data, Object select)
  {
    this(null, null, select);
    _data = data;
  }

  public Object getValue(RenderingContext context)
  {
    DataObject data = _data;
    if (data == null)
    {
      if (context == null)
        return null;
      if (_name == null)
        data = context.getCurrentDataObject();
      else
        data = context.getDataObject(_namespace, _name);
    }
    if (data == null)
      return null;
    return data.selectValue(context, _select);
  }

  private final String _namespace;
  private final String _name;
  private final Object _select;
  private DataObject _data;
}
