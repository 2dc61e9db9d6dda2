package oracle.xdo.vo.webservice;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * The parameters of a view object as the VO web service exchanges them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class VOParametersList
{
  @XmlElement(name = "VOParameterList")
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
