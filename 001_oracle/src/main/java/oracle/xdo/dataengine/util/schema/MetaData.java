package oracle.xdo.dataengine.util.schema;

import java.util.List;

import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;

/**
 * A group of a data model's structure: its elements, filled from one data set, and the groups
 * nested in it. Written as &lt;group name=".." label=".." source=".."&gt; with its elements,
 * a group filter when one is given, then the nested groups.
 */
public class MetaData
{
  private String m_name;
  private String m_label;
  private DataSet m_source;
  private List<DataElement> m_elements;
  private String m_filter;
  private List<MetaData> m_groups;
  private List<DataElement> m_summaries;

  public static MetaData createMetadata(String name, String label, DataSet source,
                                        List<DataElement> elements, String filter,
                                        List<MetaData> groups, List<DataElement> summaries)
  {
    MetaData md = new MetaData();
    md.m_name = name;
    md.m_label = label;
    md.m_source = source;
    md.m_elements = elements;
    md.m_filter = filter;
    md.m_groups = groups;
    md.m_summaries = summaries;
    return md;
  }

  Element getGroupElement(XMLDocument doc)
  {
    Element group = doc.createElement("group");
    group.setAttribute("name", m_name);
    group.setAttribute("label", m_label);
    group.setAttribute("source", m_source == null ? "" : m_source.getName());
    if (m_filter != null && m_filter.length() > 0)
      group.setAttribute("groupFilter", m_filter);
    if (m_elements != null)
      for (DataElement e : m_elements)
        group.appendChild(e.getElement(doc));
    if (m_summaries != null)
      for (DataElement e : m_summaries)
        group.appendChild(e.getElement(doc));
    if (m_groups != null)
      for (MetaData child : m_groups)
        group.appendChild(child.getGroupElement(doc));
    return group;
  }
}
