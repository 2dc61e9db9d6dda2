/*
 * Declares what a component's view is built from: data formatters and sort info keyed by field ID,
 * a DMS filter, and the template and component data it belongs to. Filters are added one at a time
 * by addFilter and applied by applyFilter, which returns a list of integers. setSortInfo pairs
 * with getSortInfo and getSortInfoMap.
 */
package oracle.xdo.template.online.dms.api;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import oracle.xdo.template.online.dms.api.internal.IComponentData;
import oracle.xdo.template.online.dms.api.internal.Template;
import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.internal.DMSFilter;
import oracle.xdo.template.online.dms.common.internal.DataFormatter;
import oracle.xdo.template.online.dms.common.internal.IDataFieldView;

/**
 * The context in which a component's data is viewed: locale, filters, sorts, formatters and
 * lists of values.
 */
public interface IViewContext
{
  public void addDataFormatter(String fieldID, DataFormatter df);
  public BusinessContext getBusinessContext();
  public Template getTemplate();
  public void addFilter(DMSFilter filter);
  public String getDynamicFilterContextPath();
  public List<Integer> applyFilter();
  public IComponentData getComponentData();
  public void setSortInfo(String fieldID, IData.SortInfo sortInfo);
  public IData.SortInfo getSortInfo(String fieldID);
  public Map<String, IData.SortInfo> getSortInfoMap();
  public Map<String, IDataFieldView> getDataFieldViewMap();
  public IDataFieldView getDataFieldView(String fieldID);
  public DMSFilter getFilter();
  public int getMaxSize();
  public DMSFilter updateForTopOrBottomPredicate();
  public int getDynamicFilterContextPathLevelOffset();
  public Locale getLocale();
  /**
   * The limit on lists of values has its own getter and setter pair, separate from the size given
   * by getMaxSize.
   */
  public int getLOVsLimitSize();
  public void setLOVsLimitSize(int limitSize);
}
