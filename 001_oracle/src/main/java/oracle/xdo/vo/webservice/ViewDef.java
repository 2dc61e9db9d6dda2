/*
 * Describes a view definition by its name, parent, query text and bind attributes; only the binds
 * start non-null.
 */
package oracle.xdo.vo.webservice;

/**
 * A view definition of a query result: name, parent, query and bind attributes.
 */
public class ViewDef
{
  private String m_name;
  private String m_parent;
  private String m_query;
  /**
   * Starts as an empty list so callers can add binds at once, though setM_vobinds may still
   * replace it with null.
   */
  private VOBindAttributeList m_vobinds = new VOBindAttributeList();

  public String getM_name()
  {
    return m_name;
  }

  public void setM_name(String value)
  {
    m_name = value;
  }

  public String getM_parent()
  {
    return m_parent;
  }

  public void setM_parent(String value)
  {
    m_parent = value;
  }

  public String getM_query()
  {
    return m_query;
  }

  public void setM_query(String value)
  {
    m_query = value;
  }

  public VOBindAttributeList getM_vobinds()
  {
    return m_vobinds;
  }

  public void setM_vobinds(VOBindAttributeList value)
  {
    m_vobinds = value;
  }
}
