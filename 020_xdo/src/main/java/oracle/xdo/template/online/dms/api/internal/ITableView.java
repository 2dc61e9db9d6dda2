/*
 * Declares a table's data view, filled by populateView from an IViewContext. It reports the
 * filtered row indices, the row count, the number of groups, the row and column field counts and
 * the repeatable field IDs per level. Cell values are read by row and column.
 */
package oracle.xdo.template.online.dms.api.internal;

import java.util.List;
import oracle.xdo.template.online.dms.api.IViewContext;
import oracle.xdo.template.online.dms.common.IDataView;
import oracle.xdo.template.online.dms.common.XDODmsException;
import oracle.xdo.template.online.dms.common.internal.IDataFieldView;

/**
 * The data view of a table.
 */
public interface ITableView extends IDataSetView
{
  public List<Integer> getFilteredRowIndices();
  public void populateView(IViewContext vctx) throws XDODmsException;
  public IDataFieldView getDataFieldView(int columnIndex);
  public int getNumberOfGroups();
  public int getRowCount();
  /**
   * Each cell getter takes a row index and then a column index; getDataFieldView takes the same
   * column index, which ties a cell to its field view.
   */
  public double getDoubleValue(int rowIndex, int columnIndex);
  public int getIntValue(int rowIndex, int columnIndex);
  public String getString(int rowIndex, int columnIndex);
  public Object getValue(int rowIndex, int columnIndex);
  public int getRowFieldCount();
  public List<String> getRepeatableFieldIDsAtLevel(int level);
  public int getColumnFieldCount();
  public IDataView.TYPE getViewType();
}
