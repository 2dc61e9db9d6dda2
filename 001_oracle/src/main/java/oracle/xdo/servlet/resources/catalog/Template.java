package oracle.xdo.servlet.resources.catalog;

import java.io.InputStream;

import java.util.List;
import java.util.Locale;

/**
 * One locale's file of a layout, with the translations made from it.
 */
public interface Template extends BipObject
{
  Locale getLocale();

  void setLocale(Locale locale);

  InputStream getInputStream();

  void setInputStream(InputStream inputStream);

  void setFilename(String filename);

  String getContentHashCode();

  List<Xliff> getXliffs();

  Xliff getXliff(Locale locale);
}
