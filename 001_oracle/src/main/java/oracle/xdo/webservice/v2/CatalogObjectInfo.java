/*
 * Describes one catalog object: its absolute path, name, display name, description, type and
 * subtype, available locales, owner, and its creation and last-modified times. It is a
 * Serializable bean with a no-argument constructor and a getter and setter per field. Nothing here
 * reads or checks the values.
 */
package oracle.xdo.webservice.v2;

/**
 * A bean of the messages of the report web services.
 */
public class CatalogObjectInfo implements java.io.Serializable
{
  private String objectAbsolutePath;
  private String objectName;
  private String description;
  /**
   * The array is kept as given. getAvailableLocales returns the same array, so callers can change
   * it in place.
   */
  private String[] availableLocales;
  private String displayName;
  private String objectType;
  private String objectSubType;
  /**
   * The dates are plain long values rather than Date objects, and they read 0 until set; nothing
   * here fixes their unit.
   */
  private long creationDate;
  private long lastModifiedDate;
  /**
   * The owner is an unchecked string that may stay null.
   */
  private String owner;

  public CatalogObjectInfo()
  {
  }

  public String getObjectAbsolutePath()
  {
    return objectAbsolutePath;
  }

  public void setObjectAbsolutePath(String objectAbsolutePath)
  {
    this.objectAbsolutePath = objectAbsolutePath;
  }

  public String getObjectName()
  {
    return objectName;
  }

  public void setObjectName(String objectName)
  {
    this.objectName = objectName;
  }

  public String getDescription()
  {
    return description;
  }

  public void setDescription(String description)
  {
    this.description = description;
  }

  public String[] getAvailableLocales()
  {
    return availableLocales;
  }

  public void setAvailableLocales(String[] availableLocales)
  {
    this.availableLocales = availableLocales;
  }

  public String getDisplayName()
  {
    return displayName;
  }

  public void setDisplayName(String displayName)
  {
    this.displayName = displayName;
  }

  public String getObjectType()
  {
    return objectType;
  }

  public void setObjectType(String objectType)
  {
    this.objectType = objectType;
  }

  public String getObjectSubType()
  {
    return objectSubType;
  }

  public void setObjectSubType(String objectSubType)
  {
    this.objectSubType = objectSubType;
  }

  public long getCreationDate()
  {
    return creationDate;
  }

  public void setCreationDate(long creationDate)
  {
    this.creationDate = creationDate;
  }

  public long getLastModifiedDate()
  {
    return lastModifiedDate;
  }

  public void setLastModifiedDate(long lastModifiedDate)
  {
    this.lastModifiedDate = lastModifiedDate;
  }

  public String getOwner()
  {
    return owner;
  }

  public void setOwner(String owner)
  {
    this.owner = owner;
  }
}
