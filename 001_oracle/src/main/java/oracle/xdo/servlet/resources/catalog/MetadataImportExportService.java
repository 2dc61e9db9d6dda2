package oracle.xdo.servlet.resources.catalog;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * Exports a catalog object's metadata as a file, and imports it back.
 */
public interface MetadataImportExportService
{
  public BipFile exports(CatalogObject inputObject, String charset) throws UnsupportedEncodingException;

  public CatalogObject imports(CatalogObject inputObject, InputStream inputStream) throws IOException;
}
