package oracle.xdo.client.dataengine;

import java.util.ArrayList;
import java.util.List;

/**
 * The connection properties of a VO service call.
 */
public class PropertyList
{
  private List<VOProperty> m_list = new ArrayList<VOProperty>();

  public List<VOProperty> getM_list()
  {
    return m_list;
  }
}
