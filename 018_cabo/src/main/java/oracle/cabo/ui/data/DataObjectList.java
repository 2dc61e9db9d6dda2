package oracle.cabo.ui.data;

/**
 * An ordered list of DataObjects, such as the rows of a table.
 */
public interface DataObjectList
{
  public int getLength();

  public DataObject getItem(int index);
}
