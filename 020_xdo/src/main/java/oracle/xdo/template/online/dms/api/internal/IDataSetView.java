/*
 * View over a component's data. It gives the business context, the owning component data, the
 * template, data field views by ID, a summary view and a record count. populateView fills it from
 * a view context and can throw.
 */
package oracle.xdo.template.online.dms.api.internal;

import java.util.Map;

import oracle.xdo.template.online.dms.api.IViewContext;
import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.common.IDataView;
import oracle.xdo.template.online.dms.common.XDODmsException;
import oracle.xdo.template.online.dms.common.internal.IDataFieldView;

public interface IDataSetView extends IDataView {

    public BusinessContext getBusinessContext();

    public IComponentData getComponentData();

    public Map<String, IDataFieldView> getDataFieldViewMap();

    public IDataFieldView getDataFieldView(String fieldID);

    public Template getTemplate();

    public IDataSummaryView getDataSummaryView();

    public void populateView(IViewContext viewContext) throws XDODmsException;

    public int getRecordCount();
}
