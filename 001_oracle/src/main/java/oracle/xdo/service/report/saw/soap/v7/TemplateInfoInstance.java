// Client-side type of the analytics server's SOAP API (version 7), as a JAX-WS client
// generates it: a JAXB bean with the members this program uses.
package oracle.xdo.service.report.saw.soap.v7;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TemplateInfoInstance")
public class TemplateInfoInstance
{
  protected String instanceName;
  protected List<NameValuePair> nameValues;

  public String getInstanceName()
  {
    return instanceName;
  }

  public void setInstanceName(String value)
  {
    this.instanceName = value;
  }

  public List<NameValuePair> getNameValues()
  {
    if (nameValues == null)
      nameValues = new ArrayList<NameValuePair>();
    return nameValues;
  }
}
