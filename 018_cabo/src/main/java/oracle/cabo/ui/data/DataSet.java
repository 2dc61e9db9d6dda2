package oracle.cabo.ui.data;

/**
 * A DataObjectList that is also a DataObject: selecting a key reads it
 * from the current row.
 */
public interface DataSet extends DataObjectList, DataObject
{
  public int getCurrentIndex();

  public void setCurrentIndex(int index);
}
