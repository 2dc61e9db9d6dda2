package oracle.xdo.service.server;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import oracle.xdo.service.util.XMLUtil;
import oracle.xdo.servlet.util.XMLUtils;

/**
 * The values a service gateway call returns, by name. As XML:
 * &lt;service-return xmlns="...service_gateway"&gt;&lt;value name="return"&gt;text&lt;/value&gt;...
 * with the names in order; a null value gives an empty element.
 */
public class ServiceTemplateReturn {

  private final Map mValues;

  public ServiceTemplateReturn(Map values) {
    mValues = new TreeMap(values);
  }

  /**
   * @param withDeclaration whether the XML starts with its declaration
   */
  public String toXML(boolean withDeclaration) {
    StringBuffer sb = new StringBuffer();
    if (withDeclaration) {
      sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
    }
    sb.append("<service-return xmlns=\"").append(XMLUtil.SERVICE_GATEWAY_NAMESPACE).append("\">");
    for (Iterator it = mValues.entrySet().iterator(); it.hasNext();) {
      Map.Entry entry = (Map.Entry)it.next();
      sb.append("<value name=\"").append(XMLUtils.escapeXML(String.valueOf(entry.getKey()))).append("\">");
      if (entry.getValue() != null) {
        sb.append(XMLUtils.escapeXML(String.valueOf(entry.getValue())));
      }
      sb.append("</value>");
    }
    sb.append("</service-return>");
    return sb.toString();
  }
}
