package oracle.xdo.template.online.dms.api.internal;

import java.util.List;
import java.util.Map;

import oracle.xdo.template.online.dms.api.IViewContext;
import oracle.xdo.template.online.dms.common.XDODmsException;

/**
 * The data view of a crosstab: row groups nested by the row fields, each with the column groups
 * and the measures aggregated over them.
 */
public interface ICrosstabView extends IDataSetView
{
  public void populateView(IViewContext vctx) throws XDODmsException;
  public List<String> getRowFieldIDs();
  public List<String> getColumnFieldIDs();
  public List<String> getMeasureFieldIDs();
  public int getRowFieldCount();
  public int getColumnFieldCount();
  public IDataSummaryView getSummaryView();
  public Map<Integer, List<Integer>> getIntersectionIndices();
  public Map<Integer, List<String>> getRepeatableFieldMap();
}
