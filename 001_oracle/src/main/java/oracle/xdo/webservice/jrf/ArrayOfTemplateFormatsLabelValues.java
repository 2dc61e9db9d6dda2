package oracle.xdo.webservice.jrf;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A list of TemplateFormatsLabelValues as the report services send it: one "item" element each.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfTemplateFormatsLabelValues", namespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
public class ArrayOfTemplateFormatsLabelValues
{
  @XmlElement(nillable = true)
  protected List<TemplateFormatsLabelValues> item;

  /** The live list of the items; changes to it change this object. */
  public List<TemplateFormatsLabelValues> getItem()
  {
    if (item == null)
      item = new ArrayList<TemplateFormatsLabelValues>();
    return item;
  }
}
