package oracle.xdo.servlet.resources.catalog;

/**
 * What a catalog search matches its words against.
 */
public enum Search
{
  /** the objects' names */
  Name
}
