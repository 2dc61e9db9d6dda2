/*
 * Describes one template as a serializable bean: its id, URL and type, the locales it is available
 * in, and an array of TemplateFormatLabelValue label and value pairs. Each property is stored and
 * returned unchanged.
 */
package oracle.xdo.webservice;

/**
 * A bean of the messages of the report web services.
 */
public class TemplateFormatsLabelValues implements java.io.Serializable
{
  /**
   * Both arrays are held by reference and start null, not empty, so a reader that loops over them
   * must first check for null.
   */
  private TemplateFormatLabelValue[] listOfTemplateFormatLabelValue;
  private String templateID;
  private String templateURL;
  private String templateType;
  /**
   * The locales are plain strings, and nothing here checks their form.
   */
  private String[] templateAvailableLocales;

  public TemplateFormatsLabelValues()
  {
  }

  public TemplateFormatLabelValue[] getListOfTemplateFormatLabelValue()
  {
    return listOfTemplateFormatLabelValue;
  }

  public void setListOfTemplateFormatLabelValue(TemplateFormatLabelValue[] listOfTemplateFormatLabelValue)
  {
    this.listOfTemplateFormatLabelValue = listOfTemplateFormatLabelValue;
  }

  public String getTemplateID()
  {
    return templateID;
  }

  public void setTemplateID(String templateID)
  {
    this.templateID = templateID;
  }

  public String getTemplateURL()
  {
    return templateURL;
  }

  public void setTemplateURL(String templateURL)
  {
    this.templateURL = templateURL;
  }

  public String getTemplateType()
  {
    return templateType;
  }

  public void setTemplateType(String templateType)
  {
    this.templateType = templateType;
  }

  public String[] getTemplateAvailableLocales()
  {
    return templateAvailableLocales;
  }

  public void setTemplateAvailableLocales(String[] templateAvailableLocales)
  {
    this.templateAvailableLocales = templateAvailableLocales;
  }
}
