/*
 * Declares the data view of a repeating section, bound through a BindingInfo and its select
 * string. It carries a DMS filter and a grouping flag, and exposes its component data, context
 * path, template and view type.
 */
package oracle.xdo.template.online.dms.api.internal;

import oracle.xdo.template.online.dms.common.IDataView;
import oracle.xdo.template.online.dms.common.internal.BindingInfo;
import oracle.xdo.template.online.dms.common.internal.DMSFilter;

/**
 * The data view of a repeating section.
 */
public interface IDataRepeaterView extends IDataView
{
  public IComponentData getComponentData();
  public BindingInfo getBindingInfo();
  public String getBindingSelect();
  public DMSFilter getFilter();
  public boolean isGrouping();
  public String getContextPath();
  public ComponentTemplate getTemplate();
  public IDataView.TYPE getViewType();
}
