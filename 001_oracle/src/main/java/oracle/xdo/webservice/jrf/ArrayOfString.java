package oracle.xdo.webservice.jrf;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A list of strings as the report services send it: one "item" element per string.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfString", namespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
public class ArrayOfString
{
  @XmlElement(nillable = true)
  protected List<String> item;

  /** The live list of the strings; changes to it change this object. */
  public List<String> getItem()
  {
    if (item == null)
      item = new ArrayList<String>();
    return item;
  }
}
