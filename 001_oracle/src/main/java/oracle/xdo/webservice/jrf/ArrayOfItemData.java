package oracle.xdo.webservice.jrf;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A list of ItemData as the report services send it: one "item" element each.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfItemData", namespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
public class ArrayOfItemData
{
  @XmlElement(nillable = true)
  protected List<ItemData> item;

  /** The live list of the items; changes to it change this object. */
  public List<ItemData> getItem()
  {
    if (item == null)
      item = new ArrayList<ItemData>();
    return item;
  }
}
