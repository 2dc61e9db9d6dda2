package oracle.xdo.servlet.ui;

import oracle.xdo.servlet.resources.catalog.ResourceType;

/**
 * Constants of the server's pages.
 */
public final class Constants
{
  /**
   * The kinds of catalog object the header's search can be limited to; each is named after the
   * catalog resource type it searches.
   */
  public enum SearchType
  {
    FOLDER(ResourceType.Folder),
    REPORT(ResourceType.Report),
    DATAMODEL(ResourceType.DataModel),
    STYLE_TEMPLATE(ResourceType.StyleTemplate),
    SUB_TEMPLATE(ResourceType.SubTemplate);

    private final ResourceType m_type;

    SearchType(ResourceType type)
    {
      m_type = type;
    }

    public String getName()
    {
      return m_type.name();
    }

    public ResourceType getResourceType()
    {
      return m_type;
    }
  }

  /**
   * The request attributes the page that manages a user's favorites reads.
   */
  public enum MyFavorite
  {
    PATH("myFavoritePaths"),
    IS_DRAG_SORT_ENABLE("isDragSortEnable");

    private final String m_name;

    MyFavorite(String name)
    {
      m_name = name;
    }

    public String getName()
    {
      return m_name;
    }
  }

  /**
   * The order a table's rows are sorted in.
   */
  public enum Sort
  {
    ASCENDING,
    DESCENDING;

    /**
     * The order a request names, in any case; null for an unknown name.
     */
    public static Sort getEnum(String name)
    {
      for (Sort sort : values())
      {
        if (sort.name().equalsIgnoreCase(name))
          return sort;
      }
      return null;
    }
  }

  private Constants()
  {
  }
}
