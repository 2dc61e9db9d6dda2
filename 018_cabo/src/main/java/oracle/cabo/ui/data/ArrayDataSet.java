/*
 * Serves rows from a fixed array and reads each key from the row at the current index, which
 * starts at 0 until setCurrentIndex moves it.
 */
package oracle.cabo.ui.data;

import oracle.cabo.ui.RenderingContext;

/**
 * A DataSet over an array of DataObjects.
 */
public class ArrayDataSet implements DataSet
{
  public ArrayDataSet(DataObject[] data)
  {
    // A null array becomes an empty one, so getLength gives 0 and selectValue gives null; a
    // non-null array is kept as given, not copied.
    _data = (data == null) ? new DataObject[0] : data;
  }

  public int getLength()
  {
    return _data.length;
  }

  public DataObject getItem(int index)
  {
    return _data[index];
  }

  public int getCurrentIndex()
  {
    return _current;
  }

  public void setCurrentIndex(int index)
  {
    _current = index;
  }

  public Object selectValue(RenderingContext context, Object select)
  {
    if ((_current < 0) || (_current >= _data.length))
      return null;
    return _data[_current].selectValue(context, select);
  }

  private final DataObject[] _data;
  private int _current;
}
