package oracle.xdo.webservice.jrf;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The MetaDataList bean of the report services' messages (JAXB binding).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MetaDataList", namespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
public class MetaDataList
{
  @XmlElement(nillable = true)
  protected List<MetaData> metaDataList;

  /** The live list of the name/value pairs; changes to it change this object. */
  public List<MetaData> getMetaDataList()
  {
    if (metaDataList == null)
      metaDataList = new ArrayList<MetaData>();
    return metaDataList;
  }

  public void addMetaData(MetaData metaData)
  {
    getMetaDataList().add(metaData);
  }
}
