package oracle.xdo.server;

import java.util.Locale;

import oracle.xdo.servlet.resources.Resource;
import oracle.xdo.servlet.resources.catalog.Layout;

/**
 * The layout template definition.
 */
public interface LayoutTemplate {

  /**
   * Retrieve the URL for this template, if the template is saved
   * in database.
   */
  public String getURL();

  /**
   * Change the URL for this layout template.
   */
  public void setURL(String url);

  /**
   * @return template name
   */
  public String getName();

  /**
   * Change the template name.
   */
  public void setName(String name);

  /**
   * @return template type
   */
  public String getType();

  /**
   * Change the template type.
   */
  public void setType(String type);

  /**
   * Retrieve the supported output formats for this template.
   * <p>
   * The return is a 2-dimensional array. Element (i,j) is format i's name
   * if j equals 0, and format i's mime type if j equals 1.
   */
  public String[][] getFormats();

  /**
   * Change the supported output formats for this template.
   */
  public void setFormats(String[][] formats);

  /**
   * @return template locale as a string
   */
  public String getLocale();

  /**
   * Change the template locale.
   */
  public void setLocale(String locale);

  /**
   * @return template base locale as a string
   */
  public String getBaseLocale();

  /**
   * Change the template base locale.
   */
  public void setBaseLocale(String baseLocale);

  /**
   * @return true if tab display support is enabled
   */
  public boolean isTabDisplay();

  /**
   * Set the tab display support
   */
  public void setTabDisplay(boolean enabled);

  /**
   * @return true if visible
   */
  public boolean isVisible();

  /**
   * Set the visibility
   */
  public void setVisible(boolean isVisible);

  public Layout getCatalogLayout();

  public Resource getDocument();

  public Resource[] getDocument(Locale locale);

}
