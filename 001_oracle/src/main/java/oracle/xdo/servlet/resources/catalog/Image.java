package oracle.xdo.servlet.resources.catalog;

import java.util.Locale;

/**
 * A picture kept beside a template, such as its thumbnail, of a given size.
 */
public interface Image extends BipFile
{
  int getWidth();

  int getHeight();

  Locale getLocale();
}
