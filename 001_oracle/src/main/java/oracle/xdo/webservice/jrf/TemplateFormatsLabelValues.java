/*
 * Describes one template for the report services: its type, URL, ID and available locales, and the
 * label/value pairs of its formats. Each instance is one item of
 * ArrayOfTemplateFormatsLabelValues. JAXB binds the fields directly; templateAvailableLocales and
 * templateID have setters only, so Java code can write them but not read them back here.
 */
package oracle.xdo.webservice.jrf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The TemplateFormatsLabelValues bean of the report services' messages (JAXB binding).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TemplateFormatsLabelValues", namespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
public class TemplateFormatsLabelValues
{
  /**
   * This can be null: unlike the item lists inside ArrayOfTemplateFormatLabelValue, nothing
   * creates it on demand.
   */
  protected ArrayOfTemplateFormatLabelValue listOfTemplateFormatLabelValue;
  protected String templateType;
  protected String templateURL;
  protected ArrayOfString templateAvailableLocales;
  protected String templateID;

  public ArrayOfTemplateFormatLabelValue getListOfTemplateFormatLabelValue()
  {
    return listOfTemplateFormatLabelValue;
  }

  public void setListOfTemplateFormatLabelValue(ArrayOfTemplateFormatLabelValue value)
  {
    this.listOfTemplateFormatLabelValue = value;
  }

  public String getTemplateType()
  {
    return templateType;
  }

  public void setTemplateType(String value)
  {
    this.templateType = value;
  }

  public String getTemplateURL()
  {
    return templateURL;
  }

  public void setTemplateURL(String value)
  {
    this.templateURL = value;
  }

  public void setTemplateAvailableLocales(ArrayOfString value)
  {
    this.templateAvailableLocales = value;
  }

  public void setTemplateID(String value)
  {
    this.templateID = value;
  }
}
