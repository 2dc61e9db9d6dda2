package oracle.xdo.servlet.resources.catalog;

/**
 * What an existence check looks for: the catalog object as a whole, or the
 * single stored resource at the path.
 */
public enum Exists
{
  Object,
  Resource
}
