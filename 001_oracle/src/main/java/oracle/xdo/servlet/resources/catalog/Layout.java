package oracle.xdo.servlet.resources.catalog;

import java.util.List;
import java.util.Locale;

/**
 * <p>Defines metadata management and access API for <i>BIP Layout template</i> interface.</p>
 * @see Template
 */
public interface Layout extends CatalogObject {
  /**
   * <p>Returns the default template object.</p>
   * @return The default Template object.
   */
  Template getDefaultTemplate();

  /**
   * <p>Returns default locale.</p>
   * @return The default locale.
   */
  String getDefaultLocale();

  /**
   * <p>Sets default template object.</p>
   * @param defaultTemplate default Template object.
   */
  void setDefaultTemplate(Template defaultTemplate);

  /**
   * <p>Returns the base template object.</p>
   * @return The base template object.
   */
  Template getBaseTemplate();

  /**
   * <p>Returns base template locale.</p>
   * @return The base template locale.
   */
  String getBaseTemplateLocale();

  /**
   * <p>Sets the base template object in this object.</p>
   * @param template The base Template object.
   */
  void setBaseTemplate(Template template);

  /**
   * <p>Returns the list of localized template objects.</p>
   * @return The list of localized template objects.
   */
  List<Template> getLocalizedTemplates();

  /**
   * <p>Returns the localized template object.</p>
   * @param locale The locale of the template.
   * @return The localized template object.
   */
  Template getLocalizedTemplate(Locale locale);

  /**
   * <p>Returns the beginning date and time from which the Style Template is available.</p>
   * @return The beginning date time of the Style Template.
   */
  long getStartDateTime();

  /**
   * <p>Sets the beginning date and time from which the Style Template is available.</p>
   * @param date the beginning date time of the Style Template.
   */
  void setStartDateTime(long date);

  /**
   * <p>Returns the ending date and time until which the Style Template is available.</p>
   * @return The ending date time of the Style Template.
   */
  long getEndDateTime();

  /**
   * <p>Sets the ending date and time until which the Style Template is available.</p>
   * @param date the ending date time of the Style Template.
   */
  void setEndDateTime(long date);

  /**
   * <p>Returns the filename for download.</p>
   * @return The filename for download.
   */
  String getFilename();

  /**
   * <p>Sets the filename for download.</p>
   * @param filename the new filename for download.
   */
  void setFilename(String filename);

  /**
   * <p>Returns the template based on locale object.</p>
   * @param locale the template's locale.
   * @return The template based on the specified locale object.
   */
  Template getTemplate(Locale locale);

  /**
   * Returns the name the file had when uploaded. Export writes it only for style templates and
   * sub-templates, and only when it is not blank after trimming. It is written trimmed and
   * URL-encoded as UTF-8.
   */
  String getUploadFilename();
  /**
   * Null or blank values may be stored. Export leaves them out and does not write an empty
   * property.
   */
  void setUploadFilename(String uploadFilename);

}
