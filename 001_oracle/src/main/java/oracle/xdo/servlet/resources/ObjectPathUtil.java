package oracle.xdo.servlet.resources;

import oracle.xdo.servlet.resources.catalog.ResourceType;

/**
 * Helpers for catalog object paths and file names.
 */
public class ObjectPathUtil
{
  /**
   * Returns the resource type of a file name by its extension (with the dot), or UNKNOWN when
   * the name has no registered extension.
   */
  public static ResourceType getResourceTypeByFileName(String fileName)
  {
    if (fileName == null)
      return null;
    int dot = fileName.lastIndexOf('.');
    if (dot < 0)
      return ResourceType.UNKNOWN;
    return ResourceType.getType(fileName.substring(dot).toLowerCase());
  }
}
