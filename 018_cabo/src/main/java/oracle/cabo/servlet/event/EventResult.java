/*
 * Holds what an event handler returns: one result object and an optional table of properties,
 * created only when the first property is set. clone copies the table so each copy can change its
 * own properties.
 */
package oracle.cabo.servlet.event;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * What an event handler returns: a result, typically the page or the name
 * of the page to show next, and properties for it.
 */
public class EventResult implements Cloneable
{
  public EventResult(Object result)
  {
    _result = result;
  }

  public Object getResult()
  {
    return _result;
  }

  public void setResult(Object result)
  {
    _result = result;
  }

  public Object getProperty(Object key)
  {
    return (_properties == null) ? null : _properties.get(key);
  }

  /**
   * A null value removes the key, since a Hashtable refuses null values; the table is still
   * created, so keys then enumerate as empty rather than null.
   */
  public void setProperty(Object key, Object value)
  {
    if (_properties == null)
      _properties = new Hashtable();
    if (value == null)
      _properties.remove(key);
    else
      _properties.put(key, value);
  }

  public Enumeration getPropertyKeys()
  {
    return (_properties == null) ? null : _properties.keys();
  }

  @Override
  public Object clone()
  {
    try
    {
      EventResult copy = (EventResult)super.clone();
      if (_properties != null)
        copy._properties = (Hashtable)_properties.clone();
      return copy;
    }
    catch (CloneNotSupportedException e)
    {
      throw new InternalError();
    }
  }

  @Override
  public String toString()
  {
    return "EventResult[" + _result + ((_properties == null) ? "" : ", " + _properties) + "]";
  }

  private Object _result;
  private Hashtable _properties;
}
