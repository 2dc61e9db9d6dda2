package oracle.cabo.ui.laf.base.xhtml.table;

import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;

/**
 * The columns of a table: how many are shown, which one is being rendered,
 * the header data of each and the id given to each header cell.
 */
public final class ColumnData
{
  public ColumnData(int columnCount, DataObjectList headerData)
  {
    _columnCount = columnCount;
    _headerData = headerData;
    _headerIDs = new String[columnCount];
  }

  public int getColumnCount()
  {
    return _columnCount;
  }

  public int getPhysicalColumnIndex()
  {
    return _physicalColumn;
  }

  public void setPhysicalColumnIndex(int column)
  {
    _physicalColumn = column;
  }

  public DataObject getHeaderData(int column)
  {
    if ((_headerData == null) || (column < 0) ||
        (column >= _headerData.getLength()))
      return null;
    return _headerData.getItem(column);
  }

  public String getHeaderID(int column)
  {
    return ((column >= 0) && (column < _headerIDs.length))
             ? _headerIDs[column] : null;
  }

  private final int _columnCount;
  private final DataObjectList _headerData;
  private final String[] _headerIDs;
  private int _physicalColumn;
}
