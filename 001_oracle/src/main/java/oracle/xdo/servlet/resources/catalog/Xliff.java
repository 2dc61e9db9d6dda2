package oracle.xdo.servlet.resources.catalog;

import java.io.InputStream;

import java.util.Locale;

/**
 * The translation of a catalog object or template into one locale.
 */
public interface Xliff extends BipObject
{
  Locale getLocale();

  void setLocale(Locale locale);

  InputStream getInputStream();

  void setInputStream(InputStream inputStream);
}
