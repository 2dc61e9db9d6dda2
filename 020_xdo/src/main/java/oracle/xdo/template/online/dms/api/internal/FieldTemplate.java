/*
 * Template for one field. It holds the field's ID and name, binding info, value expression and
 * data formatter, and a URL property that hasUrlProperty reports on. Flags mark functor and
 * literal fields and a field with a repeating ancestor.
 */
package oracle.xdo.template.online.dms.api.internal;

import oracle.xdo.template.online.dms.common.internal.BindingInfo;
import oracle.xdo.template.online.dms.common.internal.DataFormatter;
import oracle.xdo.template.online.dms.common.internal.IValueExpression;
import oracle.xdo.template.online.dms.common.internal.UrlProperty;

public interface FieldTemplate extends Template {
    public String getFieldID();

    public String getFieldName();

    public boolean hasUrlProperty();

    public UrlProperty getUrlProperty();
	
    public BindingInfo getBindingInfo();

    public IValueExpression getValueExpression();

    public DataFormatter getDataFormatter();

    public boolean isFunctor();

    public boolean isLiteral();

    public boolean hasRepeatingAncester();
}
