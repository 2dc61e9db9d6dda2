package oracle.xdo.servlet.resources.catalog;

import java.io.InputStream;

import java.util.List;

/**
 * A report of the catalog: its definition, data model, layouts and
 * configuration.
 */
public interface Report extends CatalogObject
{
  InputStream getInputStream();

  void setInputStream(InputStream inputStream);

  BipFile getConfig();

  DataModel getDataModel();

  void setDataModel(DataModel dataModel);

  List<Layout> getLayouts();

  Layout getLayout(String layoutFilename);

  String getEssJobName();

  String getEssPackageName();
}
