/*
 * Extends IFieldView with what a computed column adds over the same row indices: its function and
 * result types, its distinct values, and the value expression at a row.
 */
package oracle.xdo.template.online.dms.common.internal;

import java.util.List;
import java.util.Set;
import oracle.xdo.template.online.dms.common.IData;

/**
 * The values of a formula over the rows of a component's view.
 */
public interface IExpressionFieldView extends IFieldView
{
  public int size();
  public int compareRecords(int firstIndex, int secondIndex);
  public String getString(int index);
  public Object getValue(int index);
  /**
   * considerNull parallels the flag of IValueExpression.evaluate over field views at a row.
   */
  public Object getValue(int index, boolean considerNull);
  public IData.FUNC_TYPE getFunctorType();
  public IData.TYPE getResultType();
  public Set<String> getListOfValues();
  public boolean isExpression();
  public IValueExpression getValueExpression(int index);
  public double getDoubleValue(int index);
  public int getIntValue(int index);
  public List<DataTuple> getListOfValues(List<Integer> indices, IData.SORT_ORDER sortOrder);
  public IData.TYPE getDataType();
  public boolean isPositional();
}
