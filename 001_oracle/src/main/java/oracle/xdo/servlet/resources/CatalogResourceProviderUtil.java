/*
 * Every path check goes through one private path helper and every new-name check through one name
 * helper. The public methods only supply an operation name, which appears in the logged message
 * when a check fails. The structure-aware variants run the plain path check first and then convert
 * the path for Structured only, so a failed conversion is also logged and returned as null.
 */
package oracle.xdo.servlet.resources;

import java.util.Comparator;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.resources.Constants.ObjectStructure;
import oracle.xdo.servlet.security.Privilege;

/**
 * Argument checks of the catalog resource providers (the metadata store and database ones). Each
 * check returns the path or name to use, trimmed, or null when the argument is rejected (missing,
 * blank, or a path that leaves its folder); the provider then does nothing. The variants with an
 * object structure give the stored form of the path: for Structured, the path of a report item's
 * definition file ("/A/B.xdo" gives "/A/B.xdo/_report.xdo").
 */
public final class CatalogResourceProviderUtil
{
  /**
   * Children are listed with folders first, then by file name, ignoring case.
   */
  public static final Comparator<Resource> CHILDREN_ORDERING_COMPARATOR = new Comparator<Resource>()
  {
    // If exactly one resource is a folder, it sorts first. Otherwise the names are compared
    // ignoring case, and a null name counts as empty, so it sorts before any non-empty name.
    public int compare(Resource r1, Resource r2)
    {
      if (r1.isFolder() != r2.isFolder())
        return r1.isFolder() ? -1 : 1;
      String n1 = r1.getFileName() != null ? r1.getFileName() : "";
      String n2 = r2.getFileName() != null ? r2.getFileName() : "";
      return n1.compareToIgnoreCase(n2);
    }
  };

  /**
   * The class has only static members, and the private constructor keeps it from being
   * instantiated.
   */
  private CatalogResourceProviderUtil()
  {
  }

  private static String path(String operation, String absPath)
  {
    // The assignment inside the condition trims the path before the blank and security checks, so
    // "  /A  " is checked and returned as "/A". A null path is logged as "null".
    if (absPath == null || (absPath = absPath.trim()).length() == 0 ||
        !ResourceServiceUtil.securityCheck(absPath))
    {
      Logger.log(operation + " - invalid path: " + absPath, Logger.EXCEPTION);
      return null;
    }
    return absPath;
  }

  private static String path(String operation, String absPath, ObjectStructure structure)
  {
    absPath = path(operation, absPath);
    // A rejected path stays null, and any structure other than Structured gets the checked path
    // back unchanged.
    if (absPath == null || structure != ObjectStructure.Structured)
      return absPath;
    try
    {
      return StructuredResourceProviderUtil.toStructuredAbsPath(absPath);
    }
    catch (IllegalArgumentException e)
    {
      // The conversion reports a path it cannot map by throwing IllegalArgumentException. Its
      // message is logged, and the caller gets null just as for any other rejection.
      Logger.log(operation + " - " + e.getMessage(), Logger.EXCEPTION);
      return null;
    }
  }

  /**
   * A new name: trimmed, not blank, and without a path separator.
   */
  private static String name(String operation, String name)
  {
    // Both kinds of separator and the names "." and ".." are refused, so a new name cannot point
    // outside its folder. For example, " new " gives "new", while "a/b" and ".." give null.
    if (name == null || (name = name.trim()).length() == 0 || name.indexOf('/') >= 0 ||
        name.indexOf('\\') >= 0 || "..".equals(name) || ".".equals(name))
    {
      Logger.log(operation + " - invalid name: " + name, Logger.EXCEPTION);
      return null;
    }
    return name;
  }

  /**
   * Whether a resource may be copied with the given permission mask: a file needs read, a folder
   * read or traverse.
   */
  public static boolean permitToCopy(int permission, boolean isFolder)
  {
    // Every bit of the privilege's mask must be set, not just any one of them. A file passes only
    // on read, and a folder passes on read or on traverse.
    int read = Privilege.READ.getMask();
    if ((permission & read) == read)
      return true;
    int traverse = Privilege.TRAVERSE.getMask();
    return isFolder && (permission & traverse) == traverse;
  }

  public static String copyPathValidation(String absPath)
  {
    // The source path and the destination folder are checked the same way under the "copy" label,
    // so a logged rejection reads alike for either one.
    return path("copy", absPath);
  }

  public static String copyDestFolderValidation(String absPath)
  {
    return path("copy", absPath);
  }

  public static String createDataModelValidation(String absPath, ObjectStructure structure)
  {
    return path("createDataModel", absPath, structure);
  }

  public static String createReportValidation(String absPath, ObjectStructure structure)
  {
    return path("createReport", absPath, structure);
  }

  public static String createReportSetValidation(String absPath, ObjectStructure structure)
  {
    return path("createReportSet", absPath, structure);
  }

  public static String createFolderValidation(String absPath)
  {
    return path("createFolder", absPath);
  }

  public static String createTemplateValidation(String absPath)
  {
    return path("createTemplate", absPath);
  }

  public static String deleteDataModelValidation(String absPath)
  {
    return path("deleteDataModel", absPath);
  }

  public static String deleteReportValidation(String absPath)
  {
    return path("deleteReport", absPath);
  }

  public static String deleteReportSetValidation(String absPath)
  {
    return path("deleteReportSet", absPath);
  }

  public static String deleteResourceValidation(String absPath)
  {
    return path("deleteResource", absPath);
  }

  public static String deleteTemplateValidation(String absPath)
  {
    return path("deleteTemplate", absPath);
  }

  public static String getAllReportItemResourcesValidation(String absPath, ObjectStructure structure)
  {
    return path("getAllResources", absPath, structure);
  }

  public static String getAllTemplateResourcesValidation(String absPath, ObjectStructure structure)
  {
    return path("getAllTemplateResources", absPath, structure);
  }

  public static String getDescendantReportItemsValidation(String absPath, int num)
  {
    return path("getDescendantReports", absPath);
  }

  public static String getIconValidation(String absPath)
  {
    return path("getIcon", absPath);
  }

  public static String getReportResourceValidation(String absPath, ObjectStructure structure)
  {
    return path("getLayoutTemplate", absPath, structure);
  }

  public static String renameFolderPathValidation(String absPath)
  {
    return path("renameFolder", absPath);
  }

  public static String renameFolderNewNameValidation(String name)
  {
    return name("renameFolder", name);
  }

  public static String renameReportItemPathValidation(String absPath)
  {
    return path("rename", absPath);
  }

  public static String renameReportItemNewNameValidation(String name)
  {
    return name("rename", name);
  }

  public static String renameResourcePathValidation(String absPath)
  {
    return path("renameResource", absPath);
  }

  public static String renameResourceNewNameValidation(String name)
  {
    return name("renameResource", name);
  }

  public static String renameTemplatePathValidation(String absPath)
  {
    return path("renameTemplate", absPath);
  }

  public static String renameTemplateNewNameValidation(String name)
  {
    return name("renameTemplate", name);
  }

  public static String resourceExistsValidation(String absPath)
  {
    return path("resourceExists", absPath);
  }

  public static String searchInPathValidation(String absPath)
  {
    // A missing or blank search path means the whole catalog, "/", and is not logged. Any other
    // path gets the usual check.
    return absPath == null || absPath.trim().length() == 0 ? "/" : path("search", absPath);
  }

  public static String updatePropertiesValidation(String absPath)
  {
    return path("updateProperties", absPath);
  }

  public static String writeResourceValidation(String absPath)
  {
    return path("writeResource", absPath);
  }
}
