package oracle.xdo.client.dataengine;

import java.util.ArrayList;
import java.util.List;

/**
 * The bind parameters of a view object query.
 */
public class ParameterList
{
  private List<VOParameter> m_list = new ArrayList<VOParameter>();

  public List<VOParameter> getM_list()
  {
    return m_list;
  }

  public void add(VOParameter parameter)
  {
    m_list.add(parameter);
  }
}
