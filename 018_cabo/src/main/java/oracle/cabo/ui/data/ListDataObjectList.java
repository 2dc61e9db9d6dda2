/*
 * Lists DataObjects in a new ArrayList, or in a list passed in, which is used as given so changes
 * made to it show here; getItem casts each element to DataObject.
 */
package oracle.cabo.ui.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A DataObjectList over a list of DataObjects.
 */
public class ListDataObjectList implements DataObjectList
{
  public ListDataObjectList()
  {
    this(10);
  }

  public ListDataObjectList(int initialCapacity)
  {
    _list = new ArrayList(initialCapacity);
  }

  public ListDataObjectList(List list)
  {
    _list = list;
  }

  public int getLength()
  {
    return _list.size();
  }

  public DataObject getItem(int index)
  {
    return (DataObject)_list.get(index);
  }

  public void addItem(DataObject item)
  {
    _list.add(item);
  }

  private final List _list;
}
