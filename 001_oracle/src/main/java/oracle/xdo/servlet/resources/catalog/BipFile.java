package oracle.xdo.servlet.resources.catalog;

import java.io.InputStream;

/**
 * A file of a catalog object: sample data, a schema, a configuration.
 */
public interface BipFile extends BipObject
{
  InputStream getInputStream();

  void setInputStream(InputStream inputStream);

  void setFilename(String filename);

  void setDisplayName(String displayName);
}
