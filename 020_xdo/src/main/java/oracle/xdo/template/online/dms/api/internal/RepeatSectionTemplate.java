/*
 * Template for a repeating section: context path, binding select, grouping and sort settings, a
 * view field index that can also be set, and its parent repeat section and depth.
 */
package oracle.xdo.template.online.dms.api.internal;

import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.internal.BindingInfo;

public interface RepeatSectionTemplate extends ComponentTemplate {
    
    public boolean isGrouping();

    public boolean hasSort();

    public String getContextPath();
    
    public String getBindingSelect();

    public IData.SORT_ORDER getSortOrder();

    public int getViewFieldIndex();
    
    public void setViewFieldIndex(int index);

    public BindingInfo getBindingInfo();
    
    public RepeatSectionTemplate getRepeatSectionParent();
    
    public int getDepth();
    
}
