package oracle.xdo.template.online.dms.api.internal;

import java.util.List;
import java.util.Set;

/**
 * Layout grid cell covering getColumnSpan columns and getRowSpan rows, holding child templates.
 */
public interface LayoutGridCellTemplate extends CompositeComponentTemplate {

    public Set<String> getUsedDataFields();
    
    public List<Template> getChildTemplates();
    
    public int getColumnSpan();
    
    public int getRowSpan();

}
