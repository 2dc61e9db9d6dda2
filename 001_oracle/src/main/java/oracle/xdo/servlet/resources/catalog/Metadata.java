/*
 * Declares read and write access to a catalog object's metadata: base and display names,
 * description, localization ids, owner and last modifier, creation and modification times, a start
 * and end time, job and package names, online and external-control flags, and an upload file name.
 * Dates and the start and end times are plain long values. The property map value is a boxed Long.
 */
package oracle.xdo.servlet.resources.catalog;

import java.util.Iterator;
import java.util.Map;

/**
 * The metadata of a catalog object: names, dates, owner and the properties kept with it.
 */
public interface Metadata
{
  public String getBaseName();

  public String getBaseTemplateLocale();

  public String getCaptionId();

  public String getContentHashCode();

  public long getCreationDate();

  public String getDefaultLocale();

  public String getDescription();

  public String getDisplayName();

  public long getEndDateTime();

  public String getEssJobName();

  public String getEssPackageName();

  public long getLastModifiedDate();

  public String getLastModifier();

  public String getLocalizedDescId();

  public String getOwner();

  /**
   * Boxed, unlike the long date getters, so this value can be null.
   */
  public Long getPropertyMap();

  public long getStartDateTime();

  public String getUid();

  public boolean isControlByExternalApp();

  public boolean isOnline();

  /**
   * Entries are keyed by PropertyKey, whose keys match the resource layer's property names.
   */
  public Iterator<Map.Entry<PropertyKey, Object>> iterator();

  public void reset();

  public void setBaseName(String baseName);

  public void setBaseTemplateLocale(String locale);

  public void setCaptionId(String captionId);

  public void setContentHashCode(String contentHashCode);

  public void setControlByExternalApp(boolean controlByExternalApp);

  public void setDefaultLocale(String locale);

  public void setDescription(String description);

  public void setDisplayName(String displayName);

  public void setEndDateTime(long time);

  public void setEssJobName(String jobName);

  public void setEssPackageName(String packageName);

  public void setLocalizedDescId(String localizedDescId);

  public void setOnline(boolean online);

  public void setPropertyMap(Long value);

  public void setStartDateTime(long time);

  public void setUid(String uid);

  public void setUploadFilename(String filename);

  public String getUploadFilename();
}
