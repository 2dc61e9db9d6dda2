package oracle.xdo.servlet.resources.catalog;

import java.io.InputStream;

import java.util.List;

/**
 * A data model of the catalog: its definition and the sample data, schemas
 * and data files kept with it.
 */
public interface DataModel extends CatalogObject
{
  InputStream getInputStream();

  void setInputStream(InputStream inputStream);

  void setFilename(String filename);

  List<BipFile> getSampleData();

  BipFile getSampleXMLFile();

  List<BipFile> getSchemas();

  List<BipFile> getModelData();
}
