package oracle.xdo.template.online.dms.dataset;

import oracle.xdo.template.online.dms.util.DMSXmlUtil;

/**
 * The data set's name for the path helpers of DMSXmlUtil (parent, element).
 */
public class XmlUtil extends DMSXmlUtil
{
}
