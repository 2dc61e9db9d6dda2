package oracle.xdo.servlet.resources;

/**
 * Path rules of the structured repositories: a report, data model or report set is stored as a
 * folder named like the item ("/Samples/Employees.xdo"), holding the item's definition under a
 * fixed file name ("/Samples/Employees.xdo/_report.xdo") beside its layouts and translations.
 */
public class StructuredResourceProviderUtil
{
  public static final String REPORT_FILENAME = "_report.xdo";
  public static final String DATAMODEL_FILENAME = "_datamodel.xdm";
  public static final String REPORT_SET_FILENAME = "_reportset.xrs";

  /**
   * The definition file's name for an item of the given extension; null for other extensions.
   */
  private static String getDefinitionFilename(String extension)
  {
    if(".xdo".equalsIgnoreCase(extension))
      return REPORT_FILENAME;
    if(".xdm".equalsIgnoreCase(extension))
      return DATAMODEL_FILENAME;
    if(".xrs".equalsIgnoreCase(extension))
      return REPORT_SET_FILENAME;
    return null;
  }

  private static String getExtension(String name)
  {
    int dot = name.lastIndexOf('.');
    return dot < 0 ? "" : name.substring(dot);
  }

  /**
   * Whether the path already names an item's definition file, e.g. "/A/B.xdo/_report.xdo".
   */
  public static boolean isStructuredAbsPath(String absPath)
  {
    if(absPath == null)
      return false;
    int slash = absPath.lastIndexOf('/');
    if(slash <= 0)
      return false;
    String name = absPath.substring(slash + 1);
    String parent = absPath.substring(0, slash);
    String filename = getDefinitionFilename(getExtension(parent));
    return filename != null && filename.equals(name);
  }

  /**
   * The path of the item's definition file: "/A/B.xdo" gives "/A/B.xdo/_report.xdo". The path
   * must name a report, data model or report set.
   */
  public static String toStructuredReportItemAbsPath(String absPath)
  {
    String path = absPath.endsWith("/") ? absPath.substring(0, absPath.length() - 1) : absPath;
    String filename = getDefinitionFilename(getExtension(path.substring(path.lastIndexOf('/') + 1)));
    if(filename == null)
      throw new IllegalArgumentException("Not a report item: " + absPath);
    return path + "/" + filename;
  }

  /**
   * The stored form of any catalog path: an item's path becomes its definition file's path; every
   * other path (folders, and the files inside an item) stays as it is.
   */
  public static String toStructuredAbsPath(String absPath)
  {
    if(absPath == null || isStructuredAbsPath(absPath))
      return absPath;
    String path = absPath.endsWith("/") && absPath.length() > 1 ?
                  absPath.substring(0, absPath.length() - 1) : absPath;
    String name = path.substring(path.lastIndexOf('/') + 1);
    return getDefinitionFilename(getExtension(name)) == null ?
           absPath : toStructuredReportItemAbsPath(path);
  }
}
