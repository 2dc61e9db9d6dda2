package oracle.xdo.servlet.ui;

import java.util.Collection;
import java.util.Map;

/**
 * One element of a table a TableServlet sends: its tag, its attributes, the
 * elements inside it and its text.
 */
public class HtmlNode
{
  private final String m_type;
  private final Map<String, String> m_attributes;
  private final Collection<HtmlNode> m_children;
  private final String m_value;

  public HtmlNode(String type, Map<String, String> attributes,
                  Collection<HtmlNode> children, String value)
  {
    m_type = type;
    m_attributes = attributes;
    m_children = children;
    m_value = value;
  }

  public String getType()
  {
    return m_type;
  }

  public Map<String, String> getAttributes()
  {
    return m_attributes;
  }

  public Collection<HtmlNode> getChildren()
  {
    return m_children;
  }

  public String getValue()
  {
    return m_value;
  }
}
