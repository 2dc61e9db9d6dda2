package oracle.xdo.servlet.resources;

import java.util.HashMap;
import java.util.Map;

/**
 * Keys and options of the resource layer.
 */
public final class Constants
{
  /**
   * Where a property's value lives: kept with the resource, read from the
   * metadata base's record when the resource has none, or only written out
   * on export.
   */
  public enum PropertyKeyType
  {
    normal,
    mbase,
    exportOnly
  }

  /**
   * The properties a resource's metadata holds, by the key they are stored
   * under.
   */
  public enum PropertyKey
  {
    DisplayName("DISPLAY_NAME", PropertyKeyType.normal),
    Description("DESCRIPTION", PropertyKeyType.normal),
    DefaultLocale("DEFAULT_LOCALE", PropertyKeyType.normal),
    BaseName("BASE_NAME", PropertyKeyType.normal),
    BaseTemplateLocale("BASE_TEMPLATE_LOCALE", PropertyKeyType.normal),
    SubType("SUB_TYPE", PropertyKeyType.normal),
    CaptionId("CAPTION_ID", PropertyKeyType.normal),
    LocalizedDescId("LOCALIZED_DESC_ID", PropertyKeyType.normal),
    ContentHashCode("CONTENT_HASH_CODE", PropertyKeyType.normal),
    UploadFilename("UPLOAD_FILENAME", PropertyKeyType.normal),
    PropertyMap("PROPERTY_MAP", PropertyKeyType.normal),
    EssJobName("ESS_JOB_NAME", PropertyKeyType.normal),
    EssPackageName("ESS_PACKAGE_NAME", PropertyKeyType.normal),
    StartDateTime("START_DATE_TIME", PropertyKeyType.normal),
    EndDateTime("END_DATE_TIME", PropertyKeyType.normal),
    CatalogUid("CATALOG_UID", PropertyKeyType.mbase),
    CatalogOwner("CATALOG_OWNER", PropertyKeyType.mbase),
    CatalogAuthor("CATALOG_AUTHOR", PropertyKeyType.mbase),
    CatalogCreated("CATALOG_CREATED", PropertyKeyType.mbase),
    CatalogModified("CATALOG_MODIFIED", PropertyKeyType.mbase),
    CatalogIsOnline("CATALOG_IS_ONLINE", PropertyKeyType.mbase),
    CatalogObjectType("CATALOG_OBJECT_TYPE", PropertyKeyType.exportOnly),
    Path("PATH", PropertyKeyType.exportOnly);

    private static final Map<String, PropertyKey> s_keys = new HashMap<String, PropertyKey>();

    static
    {
      for (PropertyKey k : values())
        s_keys.put(k.m_key, k);
    }

    private final String m_key;
    private final PropertyKeyType m_type;

    PropertyKey(String key, PropertyKeyType type)
    {
      m_key = key;
      m_type = type;
    }

    public String getKey()
    {
      return m_key;
    }

    public PropertyKeyType getKeyType()
    {
      return m_type;
    }

    /**
     * The name of the property among the item properties of the analytics
     * catalog.
     */
    public String getSawKey()
    {
      return m_key;
    }

    /**
     * The property stored under key, or null.
     */
    public static PropertyKey keyOf(String key)
    {
      return key == null ? null : s_keys.get(key);
    }
  }

  /**
   * Options of the provider's reads.
   */
  public enum Option
  {
    LoadSkipReadOnly
  }

  /**
   * What an existence check looks for: the catalog object (a report as a
   * whole) or the stored resource itself.
   */
  public enum ExistOption
  {
    Object,
    Resource
  }

  /**
   * Paging of search results; in the same order as the catalog's
   * SearchProperty, which is mapped onto this by ordinal.
   */
  public enum SearchProperty
  {
    Page,
    PageSize
  }

  /**
   * How objects are laid out in the repository: a report as a folder of its
   * files (Structured) or as the catalog's single objects.
   */
  public enum ObjectStructure
  {
    Structured,
    Catalog
  }

  /**
   * Request attributes of the favorites pages.
   */
  public enum MyFavorite
  {
    PATH("_xdo_myfavorite_path"),
    IS_DRAG_SORT_ENABLE("_xdo_myfavorite_drag_sort");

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

  private Constants()
  {
  }
}
