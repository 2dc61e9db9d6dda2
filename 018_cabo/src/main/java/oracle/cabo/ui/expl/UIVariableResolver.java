package oracle.cabo.ui.expl;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

import oracle.cabo.share.expl.ExplException;
import oracle.cabo.ui.data.DataObject;

/**
 * Resolves the variables of expressions.  The base resolver knows no
 * variables of its own; subclasses add those of their environment.  Values
 * are adapted for expressions: a DataObject is seen as a map of its
 * values.
 */
public class UIVariableResolver
{
  public UIVariableResolver()
  {
  }

  /**
   * Returns the value of the variable, or null when it is unknown.
   */
  public Object resolveVariable(String name) throws ExplException
  {
    return null;
  }

  /**
   * Returns the value in the form expressions read: a DataObject as a map
   * of its values, anything else as it is.
   */
  protected Object adapt(Object value)
  {
    if (value instanceof DataObject)
      return new DataObjectMap((DataObject)value);
    return value;
  }

  private static final class DataObjectMap extends AbstractMap
  {
    DataObjectMap(DataObject data)
    {
      _data = data;
    }

    @Override
    public Object get(Object key)
    {
      return _data.selectValue(null, key);
    }

    @Override
    public boolean containsKey(Object key)
    {
      return get(key) != null;
    }

    @Override
    public Set entrySet()
    {
      return Collections.EMPTY_SET;
    }

    private final DataObject _data;
  }
}
