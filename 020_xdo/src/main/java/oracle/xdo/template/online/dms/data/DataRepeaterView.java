/*
 * Presents a repeating section's component data as a REPEATER view, answering binding, filter and
 * grouping queries from the section template held by the component. The constructor requires that
 * template to be a RepeatSectionTemplate, since the cast fails otherwise, and it copies the
 * binding select once; getBindingInfo, getFilter and isGrouping ask the template on each call.
 */
package oracle.xdo.template.online.dms.data;

import oracle.xdo.template.online.dms.api.internal.ComponentTemplate;
import oracle.xdo.template.online.dms.api.internal.IComponentData;
import oracle.xdo.template.online.dms.api.internal.IDataRepeaterView;
import oracle.xdo.template.online.dms.api.internal.RepeatSectionTemplate;
import oracle.xdo.template.online.dms.common.IDataView;
import oracle.xdo.template.online.dms.common.internal.BindingInfo;
import oracle.xdo.template.online.dms.common.internal.DMSFilter;
import oracle.xdo.template.online.dms.dataset.DataSetImpl;

/**
 * Data view of a repeating section: gives access to the
 * repeat section template, its binding and filter.
 */
public class DataRepeaterView extends DataView implements IDataRepeaterView
{
  RepeatSectionTemplate mRepeaterTemplate = null;
  String mBindingSelect = "";
  DataSetImpl mDataSetImpl = null;
  
  public DataRepeaterView(ComponentData componentData)
  {
    super(componentData);
    mRepeaterTemplate = (RepeatSectionTemplate) mComponentData.getTemplate();
    mDataSetImpl = mComponentData.getDataSetImpl();
    // Cached here, so getBindingSelect keeps this value even if the template's binding info
    // changes later.
    mBindingSelect = mRepeaterTemplate.getBindingInfo().getBindingSelect();
  }

  public IComponentData getComponentData()
  {
    return mComponentData;
  }

  public boolean isRepeaterView()
  {
    return true;
  }

  public BindingInfo getBindingInfo()
  {
    return mRepeaterTemplate.getBindingInfo();
  }

  public String getBindingSelect()
  {
    // Returns the select only
    return mBindingSelect;
  }

  public DMSFilter getFilter()
  {
    return mRepeaterTemplate.getFilter();
  }

  public boolean isGrouping()
  {
    return mRepeaterTemplate.isGrouping();
  }

  public String getContextPath()
  {
    // mContextPath is inherited from DataView.
    return mContextPath;
  }

  public ComponentTemplate getTemplate()
  {
    return mRepeaterTemplate;
  }

  public boolean isDocumentView()
  {
    return false;
  }

  public IDataView.TYPE getViewType()
  {
    return IDataView.TYPE.REPEATER;
  }
}
