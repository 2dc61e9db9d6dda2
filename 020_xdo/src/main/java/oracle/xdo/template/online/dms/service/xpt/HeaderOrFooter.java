/*
 * Builds a page item from an XML element that holds child templates and a height, converting a
 * non-empty height attribute with DMSDataUtil.convertMeasure. It carries no business context,
 * context path, filter or used data fields: each of those accessors returns null.
 */
package oracle.xdo.template.online.dms.service.xpt;

import java.util.Set;

import oracle.xdo.template.online.dms.api.internal.ReportTemplate;
import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.common.internal.DMSFilter;
import oracle.xdo.template.online.dms.util.DMSDataUtil;
import oracle.xml.parser.v2.XMLElement;

public class HeaderOrFooter extends XPTItem
{
    String  mTextContent      = "";
    String  mHeight =      "0x";

    public HeaderOrFooter(XMLElement xptElement, ReportTemplate report)
    {
        super(xptElement, report);
        mChildTemplates = createChildTemplates(xptElement);
        String h = getAttribute("height");
        // An absent or empty height attribute keeps the default "0x".
        if( h != null && h.length() > 0 )
            mHeight = DMSDataUtil.convertMeasure(h);

    }

    public String getHeight()
    {
      return mHeight;
    }

    public BusinessContext getBusinessContext()
    {
        return null;
    }

    public String getContextPath()
    {
        return null;
    }

    public DMSFilter getFilter()
    {
        return null;
    }


    public Set<String> getUsedDataFields()
    {
        return null;
    }

}
