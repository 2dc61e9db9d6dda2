package oracle.cabo.ui.collection;

/**
 * A name and value that an action adds to the request it makes.
 */
public class Parameter
{
  public Parameter()
  {
  }

  public Parameter(String key)
  {
    _key = key;
  }

  public Parameter(String key, Object value)
  {
    _key = key;
    _value = value;
  }

  public String getKey()
  {
    return _key;
  }

  public void setKey(String key)
  {
    _key = key;
  }

  public Object getValue()
  {
    return _value;
  }

  public void setValue(Object value)
  {
    _value = value;
  }

  private String _key;
  private Object _value;
}
