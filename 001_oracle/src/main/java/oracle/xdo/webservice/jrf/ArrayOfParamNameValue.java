package oracle.xdo.webservice.jrf;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A list of ParamNameValue as the report services send it: one "item" element each.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfParamNameValue", namespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
public class ArrayOfParamNameValue
{
  @XmlElement(nillable = true)
  protected List<ParamNameValue> item;

  /** The live list of the items; changes to it change this object. */
  public List<ParamNameValue> getItem()
  {
    if (item == null)
      item = new ArrayList<ParamNameValue>();
    return item;
  }
}
