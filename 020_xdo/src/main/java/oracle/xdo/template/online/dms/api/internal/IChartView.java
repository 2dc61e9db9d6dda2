/*
 * Declares a chart's data view, filled by populateView from an IViewContext, which can throw
 * XDODmsException. It reports row and column counts and the row, column and measure field IDs. It
 * also gives the repeatable field IDs per row level, plus maps from integer keys to intersection
 * index lists and to repeatable field ID lists.
 */
package oracle.xdo.template.online.dms.api.internal;

import java.util.List;
import java.util.Map;
import oracle.xdo.template.online.dms.api.IViewContext;
import oracle.xdo.template.online.dms.common.IDataView;
import oracle.xdo.template.online.dms.common.XDODmsException;

/**
 * The data view of a chart.
 */
public interface IChartView extends IDataSetView
{
  public void populateView(IViewContext vctx) throws XDODmsException;
  public int getRowCount();
  public int getColCount();
  public List<String> getRowFieldIDs();
  public List<String> getColumnFieldIDs();
  public List<String> getMeasureFieldIDs();
  public int getRowFieldCount();
  public int getColumnFieldCount();
  public List<String> getRepeatableFieldIDsAtLevel(int rowLevel);
  public Map<Integer, List<Integer>> getIntersectionIndices();
  public Map<Integer, List<String>> getRepeatableFieldMap();
  public IDataView.TYPE getViewType();
}
