package oracle.xdo.server;

import java.io.InputStream;
import java.util.Properties;

/**
 * Interface to the report definition.
 * <p>
 */
public interface ReportDefinition {

  /**
   * @return title of this report
   */
  public String getTitle();

  /**
   * Change the title of this report.
   */
  public void setTitle(String title);

  /**
   * @return description of this report
   */
  public String getDescription();

  /**
   * Change the description of this report.
   */
  public void setDescription(String descr);

  /**
   * @return XDO version as a string
   */
  public String getVersion();

  /**
   * Get all the report properties as Java Properties.
   * User cannot set property directly.  Use {@link #setReportProperty} instead.
   */
  public Properties getReportProperties();

  /**
   * @return the report property for a given name
   */
  public String getReportProperty(String name);

  /**
   * Set a name/value pair into report property map.
   */
  public void setReportProperty(String name, String value);

  /**
   * Remove a report property based on its name.
   */
  public void removeReportProperty(String name);

  /**
   * @return the names of all the layout/templates.
   */
  public String[] getLayoutTemplateNames();

   /**
    * Add a new layout template.
    */
  public void addLayoutTemplate(LayoutTemplate template);


   /**
    * Remove a layout template based on the name.
    */
  public void removeLayoutTemplate(String name);

   /**
    * @return the default template name
    */
  public String getDefaultTemplateName();

   /**
    * Set the default layout template.
    */
  public void setDefaultTemplateName(String name);

   /**
    * Get the data model (source) URL of this report.
    */
  public String getDataModelURL();

   /**
    * Set the data model as a URL.
    */
  public void setDataModelURL(String url);

  /**
   * Serialize this instance as XML.
   */
  public String serialize();

  /**
   * After creation, invoke this call to get newly-assigned IDs.
   */
  public String update(InputStream stream);

}
