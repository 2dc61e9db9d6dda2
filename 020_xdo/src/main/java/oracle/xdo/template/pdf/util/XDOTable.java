package oracle.xdo.template.pdf.util;

import java.util.LinkedHashMap;
import java.util.Vector;

/**
 * A table of objects by key that also keeps the order in which the keys
 * were first stored, so the objects can be read by position.
 */
public class XDOTable
{
  private final LinkedHashMap<Object, Object> mMap = new LinkedHashMap<Object, Object>();
  private Vector<Object> mKeys;

  public XDOTable()
  {
  }

  /**
   * Stores the object under the key; a key stored before keeps its position.
   */
  public Object put(Object key, Object value)
  {
    mKeys = null;
    return mMap.put(key, value);
  }

  public Object get(Object key)
  {
    return mMap.get(key);
  }

  public int size()
  {
    return mMap.size();
  }

  /** The keys in the order they were stored. */
  public Vector getKeys()
  {
    if (mKeys == null)
      mKeys = new Vector<Object>(mMap.keySet());
    return new Vector<Object>(mKeys);
  }

  /** The object at the position, in the order the keys were stored. */
  public Object getObject(int index)
  {
    if (mKeys == null)
      mKeys = new Vector<Object>(mMap.keySet());
    return mMap.get(mKeys.get(index));
  }
}
