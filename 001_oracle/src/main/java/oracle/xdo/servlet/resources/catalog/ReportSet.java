package oracle.xdo.servlet.resources.catalog;

import java.io.InputStream;

/**
 * A report set of the catalog: a definition that runs several reports.
 */
public interface ReportSet extends CatalogObject
{
  InputStream getInputStream();

  void setInputStream(InputStream inputStream);
}
