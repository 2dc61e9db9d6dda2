package oracle.xdo.servlet.resources.catalog;

import java.util.Locale;

/**
 * An image file of the catalog; its sub type (JPG, PNG, ...) is one of Image's children.
 */
public abstract class AbstractImage extends AbstractBipFile implements Image
{
  private Locale locale = null;

  AbstractImage()
  {
    super();
  }

  public Locale getLocale()
  {
    return locale;
  }

  void setLocale(Locale locale)
  {
    this.locale = locale;
  }
}
