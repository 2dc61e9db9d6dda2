package oracle.xdo.vo.webservice;

import java.util.ArrayList;
import java.util.List;

/**
 * The bind attributes of a view definition; callers add to the list itself.
 */
public class VOBindAttributeList
{
  private List<VOBindAttribute> m_list = new ArrayList<VOBindAttribute>();

  public List<VOBindAttribute> getM_list()
  {
    return m_list;
  }

  public void setM_list(List<VOBindAttribute> value)
  {
    m_list = value;
  }
}
