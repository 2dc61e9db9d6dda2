package oracle.xdo.template.online.dms.service.xpt;

import java.util.Set;

import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.common.internal.DMSFilter;
import oracle.xml.parser.v2.XMLElement;

/**
 * Header cells carry only a label. They have no context path, filter or used fields.
 */
public class XPTTableColumnHeader extends XPTItem {
  /*
   Context path, filter and used field set are not supported for table column headers;
   the header label is taken as it is.
   */
  BusinessContext mBusinessContext = null;

  public XPTTableColumnHeader(XMLElement xptElement, BusinessContext businessContext) {
    super(xptElement);
    mBusinessContext = businessContext;
  }

  /**
   * Null when the element has no label attribute.
   */
  public String getLabel() {
    return getAttributes().get("label");
  }

  public BusinessContext getBusinessContext() {
    return mBusinessContext;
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
