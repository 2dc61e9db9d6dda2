/*
 * Template for a component bound to data. It holds binding info keyed by string, an ordered list
 * of field IDs and field templates, and an aggregator and a list of value expressions for each
 * index. It also gives the binding sets used by filters and conditional formats, and its URL
 * properties.
 */
package oracle.xdo.template.online.dms.api.internal;

import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.xdo.template.online.dms.common.internal.BindingInfo;
import oracle.xdo.template.online.dms.common.internal.DataAggregator;
import oracle.xdo.template.online.dms.common.internal.IValueExpression;
import oracle.xdo.template.online.dms.common.internal.UrlProperty;

public interface ComponentTemplate extends Template {
    public Map<String, BindingInfo> getBindingInfoMap();

    public List<String> getFieldIDs();

    public List<FieldTemplate> getFieldTemplates();

    public DataAggregator getDataAggregatorAt(int index);

    public List<IValueExpression> getValueExpressionAt(int index);

    public Set<String> getFilterBindings();

    public Set<String> getConditionalFormatBindings();

    public List<UrlProperty> getUrlProperties();

    public boolean isComposite();
}
