/*
 * A page-break item that wraps its XPT element through XPTItem and reports the fixed template name
 * "PAGE_BREAK". It returns null for its business context, context path, filter and used data
 * fields.
 */
package oracle.xdo.template.online.dms.service.xpt;

import java.util.Set;

import oracle.xdo.template.online.dms.api.internal.ReportTemplate;
import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.common.internal.DMSFilter;
import oracle.xml.parser.v2.XMLElement;

public class XPTPageBreak extends XPTItem {
    public XPTPageBreak(XMLElement xptElement, ReportTemplate owner) {
        super(xptElement);
    }
    
    /**
     * The name is returned without looking at the element, so every page break reports the same
     * name.
     */
    @Override
    public String getTemplateName() {
        return "PAGE_BREAK";
    }


    public BusinessContext getBusinessContext() {
        return null;
    }

    public String getContextPath() {
        return null;
    }

    public DMSFilter getFilter() {
        return null;
    }

    public Set<String> getUsedDataFields() {
        return null;
    }
}
