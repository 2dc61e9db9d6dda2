/*
 * Stand-in for the maker's service data objects library, which is not served:
 * only the members that the project's files call.
 */
package oracle.svc;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A service data object: properties by position, named by the class's ATTRIBUTE_NAMES, which
 * subclasses extend after the ones of this class.
 */
public class DataObjectImpl implements DataObject, Serializable
{
  public static final String[] ATTRIBUTE_NAMES = new String[0];
  public static final String[] ATTRIBUTE_INNER_CLASS = new String[0];

  protected String[] mAttributeNames = ATTRIBUTE_NAMES;
  protected String[] mAttributeInnerClasses = ATTRIBUTE_INNER_CLASS;
  private Object[] values = new Object[0];

  public DataObjectImpl()
  {
  }

  protected Object getSVCProperty(int index)
  {
    return index < values.length ? values[index] : null;
  }

  protected void setSVCProperty(int index, Object value)
  {
    if (index >= values.length)
      values = Arrays.copyOf(values, Math.max(index + 1, mAttributeNames.length));
    values[index] = value;
  }

  /** The names of the properties, in order. */
  public String[] getAttributeNames()
  {
    return mAttributeNames;
  }

  private int indexOf(String name)
  {
    for (int i = 0; i < mAttributeNames.length; i++)
      if (name.equals(mAttributeNames[i]))
        return i;
    throw new IllegalArgumentException("No property " + name + " in " + getClass().getName());
  }

  public Object get(String name)
  {
    return getSVCProperty(indexOf(name));
  }

  public void set(String name, Object value)
  {
    setSVCProperty(indexOf(name), value);
  }
}
