/*
 * Pairs one output format's label with its value for a template, as the report services send them
 * in ArrayOfTemplateFormatLabelValue's item list. It is a plain field-bound JAXB bean with no
 * checks, so either half may be null or empty.
 */
package oracle.xdo.webservice.jrf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The TemplateFormatLabelValue bean of the report services' messages (JAXB binding).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TemplateFormatLabelValue", namespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
public class TemplateFormatLabelValue
{
  protected String templateFormatLabel;
  protected String templateFormatValue;

  public String getTemplateFormatLabel()
  {
    return templateFormatLabel;
  }

  public void setTemplateFormatLabel(String value)
  {
    this.templateFormatLabel = value;
  }

  public String getTemplateFormatValue()
  {
    return templateFormatValue;
  }

  public void setTemplateFormatValue(String value)
  {
    this.templateFormatValue = value;
  }
}
