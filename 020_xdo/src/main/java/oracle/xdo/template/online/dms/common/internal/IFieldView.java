/*
 * Declares read access to one field across a view's rows: every per-row accessor takes a row
 * index, and getListOfValues collects the values of a list of row indices in the given sort order.
 */
package oracle.xdo.template.online.dms.common.internal;

import java.util.List;
import oracle.xdo.template.online.dms.common.IData;

public interface IFieldView extends IData
{
  public List<DataTuple> getListOfValues(List<Integer> indices, IData.SORT_ORDER sortOrder);
  public boolean isEmptyOrNull(int rowIndex);
  public int getFieldIndex();
  public String getString(int rowIndex);
  public Object getValue(int rowIndex);
  public String getFieldID();
  public void setDescendingOrder();
  public int getSortDirection();
  public long getLongValue(int index);
  public double getDoubleValue(int index);
  public int getIntValue(int index);
  public int size();
  public boolean isExpression();
}
