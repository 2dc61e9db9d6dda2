package oracle.xdo.vo.webservice;

import java.util.ArrayList;
import java.util.List;

/**
 * The connection properties the VO web service receives.
 */
public class VOPropertiesList
{
  private List<VOProperty> m_list = new ArrayList<VOProperty>();

  public List<VOProperty> getVOPropertyList()
  {
    return m_list;
  }

}
