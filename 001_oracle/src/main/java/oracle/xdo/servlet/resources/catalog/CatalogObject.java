package oracle.xdo.servlet.resources.catalog;

import java.util.List;
import java.util.Locale;

import oracle.xdo.servlet.security.AccessPermission;
import oracle.xdo.servlet.security.Privilege;

/**
 * An object of the catalog that has a path of its own: a folder, report,
 * data model, report set or layout.
 */
public interface CatalogObject extends BipObject
{
  String getAbsolutePath();

  void setDisplayName(String displayName);

  /**
   * The path the object was loaded from, when it is a copy held under
   * another path.
   */
  String getOrigAbsPath();

  void setOrigAbsPath(String origAbsPath);

  List<Xliff> getTranslations();

  Xliff getTranslation(Locale locale);

  boolean isReadOnly();

  AccessPermission getAccessPermission();

  boolean hasAcessPermission(Privilege privilege);

  String getCaptionId();

  String getLocalizedDescId();
}
