package oracle.xdo.vo.webservice;

import java.util.ArrayList;
import java.util.List;

/**
 * The parameters of a view object as the VO web service exchanges them.
 */
public class VOParametersList
{
  private List<VOParameter> m_list = new ArrayList<VOParameter>();

  public List<VOParameter> getVOParameterList()
  {
    return m_list;
  }

  public void addVOParameter(VOParameter parameter)
  {
    m_list.add(parameter);
  }
}
