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

  private Constants()
  {
  }
}
