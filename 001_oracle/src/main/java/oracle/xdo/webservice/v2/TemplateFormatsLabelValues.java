/*
 * Describes one template of a report: its ID, location and type, the output formats it offers as
 * label and value entries, status switches, and its default, base and available locales. Setters
 * store arguments as given. Nothing checks that the default or base locale appears in
 * templateAvailableLocales. Booleans read false and every other field reads null until set.
 */
package oracle.xdo.webservice.v2;

import oracle.xdo.webservice.TemplateFormatLabelValue;

/**
 * A bean of the messages of the report web services.
 */
public class TemplateFormatsLabelValues implements java.io.Serializable
{
  /**
   * Each entry is one format this template offers; the array is kept by reference, not copied.
   */
  private TemplateFormatLabelValue[] listOfTemplateFormatLabelValue;
  private String templateID;
  private String templateURL;
  private String templateType;
  /**
   * The accessors are isDefault and setDefault, so introspection exposes this field as the
   * property default, a word Java cannot use as a field name since it is a keyword.
   */
  private boolean defaultValue;
  private boolean applyStyleTemplate;
  private boolean active;
  private boolean viewOnline;
  private String templateDefaultLocale;
  private String templateBaseLocale;
  /**
   * Locale codes are plain strings with no enforced format, and the array is held by reference.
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

  public boolean isDefault()
  {
    return defaultValue;
  }

  public void setDefault(boolean defaultValue)
  {
    this.defaultValue = defaultValue;
  }

  public boolean isApplyStyleTemplate()
  {
    return applyStyleTemplate;
  }

  public void setApplyStyleTemplate(boolean applyStyleTemplate)
  {
    this.applyStyleTemplate = applyStyleTemplate;
  }

  public boolean isActive()
  {
    return active;
  }

  public void setActive(boolean active)
  {
    this.active = active;
  }

  public boolean isViewOnline()
  {
    return viewOnline;
  }

  public void setViewOnline(boolean viewOnline)
  {
    this.viewOnline = viewOnline;
  }

  public String getTemplateDefaultLocale()
  {
    return templateDefaultLocale;
  }

  public void setTemplateDefaultLocale(String templateDefaultLocale)
  {
    this.templateDefaultLocale = templateDefaultLocale;
  }

  public String getTemplateBaseLocale()
  {
    return templateBaseLocale;
  }

  public void setTemplateBaseLocale(String templateBaseLocale)
  {
    this.templateBaseLocale = templateBaseLocale;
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
