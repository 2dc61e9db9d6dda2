package oracle.xdo.servlet.resources.catalog;

import java.util.HashMap;
import java.util.Map;

/**
 * The metadata properties of catalog objects, by the same keys as the
 * resource layer's properties, so that the two map onto each other by key.
 */
public enum PropertyKey
{
  DisplayName("DISPLAY_NAME"),
  Description("DESCRIPTION"),
  DefaultLocale("DEFAULT_LOCALE"),
  BaseName("BASE_NAME"),
  BaseTemplateLocale("BASE_TEMPLATE_LOCALE"),
  CaptionId("CAPTION_ID"),
  LocalizedDescId("LOCALIZED_DESC_ID"),
  ContentHashCode("CONTENT_HASH_CODE"),
  UploadFilename("UPLOAD_FILENAME"),
  PropertyMap("PROPERTY_MAP"),
  EssJobName("ESS_JOB_NAME"),
  EssPackageName("ESS_PACKAGE_NAME"),
  StartDateTime("START_DATE_TIME"),
  EndDateTime("END_DATE_TIME"),
  CatalogUid("CATALOG_UID"),
  CatalogOwner("CATALOG_OWNER"),
  CatalogAuthor("CATALOG_AUTHOR"),
  CatalogCreated("CATALOG_CREATED"),
  CatalogModified("CATALOG_MODIFIED"),
  CatalogIsOnline("CATALOG_IS_ONLINE"),
  CatalogObjectType("CATALOG_OBJECT_TYPE"),
  Path("PATH");

  private static final Map<String, PropertyKey> s_keys = new HashMap<String, PropertyKey>();

  static
  {
    for (PropertyKey k : values())
      s_keys.put(k.m_key, k);
  }

  private final String m_key;

  PropertyKey(String key)
  {
    m_key = key;
  }

  public String getKey()
  {
    return m_key;
  }

  /**
   * The key of the property in the metadata base's records.
   */
  public String getMBaseKey()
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
