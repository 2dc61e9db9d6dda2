/*
 * Exposes one field's values by view index, along with its distinct values, null count, sorted
 * value tuples and sorted tuple-to-index maps; DataAggregator and DataFormatter read rows through
 * getType, isEmptyOrNull and getString.
 */
package oracle.xdo.template.online.dms.common.internal;

import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.XDODmsException;

public interface IDataFieldView extends IFieldView {
  public Set<String> getListOfValues();
  
  public int getNumberOfNulls();
  
  public List<DataTuple> getListOfValues(List<Integer> indices, IData.SORT_ORDER order);
  
  public Map<DataTuple, List<Integer>> getOrderedViewIndicesMap(List<Integer> viewIndices, IData.SORT_ORDER order) throws XDODmsException;
  
  public String getFieldName();

  public IData.TYPE getType();
  
  public boolean isEmptyOrNull(int viewIndex);
  
  public boolean isLiteral();
  
  public String getLiteral();
}
