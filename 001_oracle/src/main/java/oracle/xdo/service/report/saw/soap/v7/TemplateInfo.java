// Client-side type of the analytics server's SOAP API (version 7), as a JAX-WS client
// generates it: a JAXB bean with the members this program uses.
package oracle.xdo.service.report.saw.soap.v7;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TemplateInfo")
public class TemplateInfo
{
  protected String templateForEach;
  protected String templateIterator;
  protected List<TemplateInfoInstance> instance;

  public String getTemplateForEach()
  {
    return templateForEach;
  }

  public void setTemplateForEach(String value)
  {
    this.templateForEach = value;
  }

  public String getTemplateIterator()
  {
    return templateIterator;
  }

  public void setTemplateIterator(String value)
  {
    this.templateIterator = value;
  }

  public List<TemplateInfoInstance> getInstance()
  {
    if (instance == null)
      instance = new ArrayList<TemplateInfoInstance>();
    return instance;
  }
}
