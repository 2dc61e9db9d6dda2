/*
 * Declares the list view of one field, filled by populateView from an IViewContext. It then yields
 * the list of values as DataTuple objects. It also gives the field's ID, data field view and data
 * type, the row and column field counts and the repeatable field IDs per level.
 */
package oracle.xdo.template.online.dms.api.internal;

import java.util.List;
import oracle.xdo.template.online.dms.api.IViewContext;
import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.IDataView;
import oracle.xdo.template.online.dms.common.XDODmsException;
import oracle.xdo.template.online.dms.common.internal.DataTuple;
import oracle.xdo.template.online.dms.common.internal.IDataFieldView;

/**
 * The data view of a list.
 */
public interface IListView extends IDataSetView
{
  public void populateView(IViewContext vctx) throws XDODmsException;
  public String getFieldID();
  public List<DataTuple> getListOfValues();
  public int getColumnFieldCount();
  public List<String> getRepeatableFieldIDsAtLevel(int level);
  public int getRowFieldCount();
  public IDataFieldView getDataFieldView();
  public IData.TYPE getFieldType();
  public IDataView.TYPE getViewType();
}
