/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo;

import java.util.ArrayList;
import java.util.List;

/** An attribute list of names and values in the order they were set. */
public class NameValuePairs implements AttributeList
{
  private final List<String> names = new ArrayList<String>();
  private final List<Object> values = new ArrayList<Object>();

  public NameValuePairs()
  {
  }

  public NameValuePairs(String[] names, Object[] values)
  {
    for (int i = 0; i < names.length; i++)
      setAttribute(names[i], values[i]);
  }

  public Object getAttribute(int index)
  {
    return values.get(index);
  }

  public Object getAttribute(String name)
  {
    int i = getAttributeIndexOf(name);
    return i < 0 ? null : values.get(i);
  }

  public void setAttribute(int index, Object value)
  {
    values.set(index, value);
  }

  public void setAttribute(String name, Object value)
  {
    int i = getAttributeIndexOf(name);
    if (i < 0)
    {
      names.add(name);
      values.add(value);
    }
    else
      values.set(i, value);
  }

  public int getAttributeCount()
  {
    return names.size();
  }

  public int getAttributeIndexOf(String name)
  {
    return names.indexOf(name);
  }

  public String[] getAttributeNames()
  {
    return names.toArray(new String[names.size()]);
  }

  public Object[] getAttributeValues()
  {
    return values.toArray();
  }

  public NameValuePairs(int capacity)
  {
  }
}
