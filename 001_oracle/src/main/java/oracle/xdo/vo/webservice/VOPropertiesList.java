/*
 * Carries the connection properties for the VO web service in a list that starts empty and has no
 * setter.
 */
package oracle.xdo.vo.webservice;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * The connection properties the VO web service receives.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class VOPropertiesList
{
  /**
   * With field access, JAXB fills this field directly and writes each item as a VOPropertyList
   * element.
   */
  @XmlElement(name = "VOPropertyList")
  private List<VOProperty> m_list = new ArrayList<VOProperty>();

  public List<VOProperty> getVOPropertyList()
  {
    return m_list;
  }

}
