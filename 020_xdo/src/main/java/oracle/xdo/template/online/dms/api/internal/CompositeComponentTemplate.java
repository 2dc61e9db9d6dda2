/*
 * Component template that holds a list of child templates and a context path.
 */
package oracle.xdo.template.online.dms.api.internal;

import java.util.List;

public interface CompositeComponentTemplate extends ComponentTemplate {
    public List<Template> getChildTemplates();

    String getContextPath();
}
