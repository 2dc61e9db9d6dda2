/*
 * Holds a view's name, parent and query, each null until set, and a list of bind attributes. The
 * list is created empty with the object, and callers add to it through its getter.
 */
package oracle.xdo.client.dataengine;

import java.util.ArrayList;
import java.util.List;

/**
 * A view definition met while a query ran: name, parent, query and bind attributes.
 */
public class VODef
{
  private String m_name;
  private String m_parent;
  private String m_query;
  /**
   * This field has no setter, so every caller shares this one list for the life of the object.
   */
  private List<VOBindAttribute> m_bindParameter = new ArrayList<VOBindAttribute>();

  public String getM_name()
  {
    return m_name;
  }

  public void setM_name(String value)
  {
    m_name = value;
  }

  public void setM_parent(String value)
  {
    m_parent = value;
  }

  public String getM_parent()
  {
    return m_parent;
  }

  public String getM_query()
  {
    return m_query;
  }

  public void setM_query(String value)
  {
    m_query = value;
  }

  /**
   * Returns the same live list each time, never null and never a copy.
   */
  public List<VOBindAttribute> getM_bindParameter()
  {
    return m_bindParameter;
  }
}
