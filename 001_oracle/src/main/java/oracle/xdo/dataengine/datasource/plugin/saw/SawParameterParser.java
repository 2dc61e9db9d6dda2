package oracle.xdo.dataengine.datasource.plugin.saw;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads and sets the parameters of an analysis definition. A parameter is an element named
 * "variable" (any prefix) with a name attribute; its other attributes are label, description,
 * type, formula (the column it filters), subjectArea, multiple and all ("true"). Values are
 * written back as its value attribute, several values joined by commas.
 */
public class SawParameterParser
{
  public static Vector getSAWReportParameters(Node definition, String version)
  {
    Vector params = new Vector();
    for (Element e : variables(definition))
    {
      SawParameter p = new SawParameter();
      p.m_name = e.getAttribute("name");
      p.m_xdoParamName = p.m_name;
      p.m_label = e.getAttribute("label").length() > 0 ? e.getAttribute("label") : p.m_name;
      p.m_description = e.getAttribute("description");
      p.m_type = e.getAttribute("type");
      p.m_sql_expr = e.getAttribute("formula");
      p.m_dataColummName = e.getAttribute("formula");
      p.m_subjectArea = e.getAttribute("subjectArea");
      p.m_isMultiValue = "true".equals(e.getAttribute("multiple"));
      p.m_hasAll = "true".equals(e.getAttribute("all"));
      params.add(p);
    }
    return params;
  }

  public static void setParameterValues(Node definition, Vector params, String version)
  {
    for (Element e : variables(definition))
    {
      for (Object o : params)
      {
        SawParameter p = (SawParameter)o;
        if (!p.m_name.equals(e.getAttribute("name")))
          continue;
        if (p.getM_value() == null)
          e.removeAttribute("value");
        else if (p.getM_value() instanceof Object[])
        {
          StringBuffer sb = new StringBuffer();
          for (Object v : (Object[])p.getM_value())
            sb.append(sb.length() > 0 ? "," : "").append(v);
          e.setAttribute("value", sb.toString());
        }
        else
          e.setAttribute("value", String.valueOf(p.getM_value()));
      }
    }
  }

  private static java.util.List<Element> variables(Node n)
  {
    java.util.List<Element> out = new java.util.ArrayList<Element>();
    if (n == null)
      return out;
    NodeList all = (n instanceof org.w3c.dom.Document ? (org.w3c.dom.Document)n : n.getOwnerDocument())
                     .getElementsByTagName("*");
    for (int i = 0; i < all.getLength(); i++)
    {
      Element e = (Element)all.item(i);
      String name = e.getNodeName();
      if (name.substring(name.indexOf(':') + 1).equals("variable") && e.getAttribute("name").length() > 0)
        out.add(e);
    }
    return out;
  }
}
