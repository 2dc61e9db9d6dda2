/*
 * Wraps an object so it can be read as a DataObject: a DataObject is returned as it is, a Map is
 * read and written by key through MapAdapter, and any other object through BeanAdapter, which
 * looks up a JavaBeans property by name on each call and invokes its getter or setter. A null
 * object gives null.
 */
package oracle.cabo.ui.data.bean;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.Map;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.MutableDataObject;

/**
 * Adapts Java objects to DataObjects: a DataObject stays as it is, a Map
 * is read and written by key, and a bean by its properties.
 */
public final class BeanAdapterUtils
{
  public static DataObject getAdapter(RenderingContext context, Object instance)
  {
    if (instance == null)
      return null;
    // The order of checks matters: an object that is both a DataObject and a Map is returned as a
    // DataObject, not wrapped.
    if (instance instanceof DataObject)
      return (DataObject)instance;
    if (instance instanceof Map)
      return new MapAdapter((Map)instance);
    return new BeanAdapter(instance);
  }

  private static final class MapAdapter implements MutableDataObject
  {
    MapAdapter(Map map)
    {
      _map = map;
    }

    public Object selectValue(RenderingContext context, Object select)
    {
      return _map.get(select);
    }

    public void updateValue(RenderingContext context, Object select,
                            Object value)
    {
      // Writes into the wrapped map itself, so the caller's map sees the change.
      _map.put(select, value);
    }

    private final Map _map;
  }

  private static final class BeanAdapter implements MutableDataObject
  {
    BeanAdapter(Object bean)
    {
      _bean = bean;
    }

    public Object selectValue(RenderingContext context, Object select)
    {
      PropertyDescriptor property = _getProperty(select);
      Method read = (property == null) ? null : property.getReadMethod();
      // A property with no getter, or no property of that name, reads as null rather than failing.
      if (read == null)
        return null;
      try
      {
        // Any failure in the getter, including an exception it throws, comes back as
        // IllegalArgumentException with the cause kept.
        return read.invoke(_bean);
      }
      catch (Exception e)
      {
        throw new IllegalArgumentException("Cannot read " + select, e);
      }
    }

    public void updateValue(RenderingContext context, Object select,
                            Object value)
    {
      PropertyDescriptor property = _getProperty(select);
      Method write = (property == null) ? null : property.getWriteMethod();
      // Unlike reading, a missing setter is an error rather than a no-op.
      if (write == null)
        throw new IllegalArgumentException("No writable property " + select +
                                           " in " + _bean.getClass().getName());
      try
      {
        write.invoke(_bean, value);
      }
      catch (Exception e)
      {
        throw new IllegalArgumentException("Cannot write " + select, e);
      }
    }

    private PropertyDescriptor _getProperty(Object select)
    {
      if (select == null)
        return null;
      try
      {
        // Introspects the bean's class on each lookup and compares property names with
        // select.toString(), so the key "name" matches getName and setName; no match gives null.
        BeanInfo info = Introspector.getBeanInfo(_bean.getClass());
        PropertyDescriptor[] properties = info.getPropertyDescriptors();
        for (int i = 0; i < properties.length; i++)
          if (properties[i].getName().equals(select.toString()))
            return properties[i];
      }
      catch (IntrospectionException e)
      {
        throw new IllegalArgumentException(e);
      }
      return null;
    }

    private final Object _bean;
  }

  private BeanAdapterUtils()
  {
  }
}
