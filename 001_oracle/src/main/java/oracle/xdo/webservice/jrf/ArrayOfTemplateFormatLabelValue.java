package oracle.xdo.webservice.jrf;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A list of TemplateFormatLabelValue as the report services send it: one "item" element each.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfTemplateFormatLabelValue", namespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
public class ArrayOfTemplateFormatLabelValue
{
  @XmlElement(nillable = true)
  protected List<TemplateFormatLabelValue> item;

  /** The live list of the items; changes to it change this object. */
  public List<TemplateFormatLabelValue> getItem()
  {
    if (item == null)
      item = new ArrayList<TemplateFormatLabelValue>();
    return item;
  }
}
