/*
 * Declares the view of a field made of several fields, filled by populateView from an
 * IViewContext. It exposes the field views, the data field views keyed by field ID, a record count
 * and the filtered indices. It also gives its template, data summary view, component data and
 * business context.
 */
package oracle.xdo.template.online.dms.api.internal;

import java.util.List;
import java.util.Map;
import oracle.xdo.template.online.dms.api.IViewContext;
import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.common.IDataView;
import oracle.xdo.template.online.dms.common.XDODmsException;
import oracle.xdo.template.online.dms.common.internal.IDataFieldView;
import oracle.xdo.template.online.dms.common.internal.IFieldView;

/**
 * The data view of a data field made of several fields.
 */
public interface ICompositeFieldView extends IDataView
{
  public void populateView(IViewContext vctx) throws XDODmsException;
  public BusinessContext getBusinessContext();
  public String getContextPath();
  public Map<String,IDataFieldView> getDataFieldViewMap();
  public int getRecordCount();
  public List<IFieldView> getFieldViews();
  public List<Integer> getFilteredIndices();
  public ComponentTemplate getTemplate();
  public IDataSummaryView getDataSummaryView();
  /**
   * This declaration overrides IDataView.getDataFieldView without its throws clause, so code typed
   * to this interface need not catch XDODmsException here.
   */
  public IDataFieldView getDataFieldView(String fieldID);
  public IComponentData getComponentData();
  public IDataView.TYPE getViewType();
}
