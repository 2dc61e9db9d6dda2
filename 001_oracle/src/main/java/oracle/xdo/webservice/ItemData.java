/*
 * Describes one catalog item: its names, paths, owner, last modifier, type, and creation and
 * modification times, as listed in CatalogContents.
 */
package oracle.xdo.webservice;

import java.util.Date;

/**
 * A bean of the messages of the report web services.
 */
public class ItemData implements java.io.Serializable
{
  private String displayName;
  /**
   * The item's path and its parent's path are each stored whole; nothing here keeps them
   * consistent with each other or with fileName.
   */
  private String absolutePath;
  /**
   * Dates are mutable and kept by reference, so changing a returned Date also changes this item's
   * time.
   */
  private Date creationDate;
  private Date lastModified;
  private String parentAbsolutePath;
  private String fileName;
  private String lastModifier;
  private String owner;
  /**
   * The type is free text; nothing here limits it to known kinds of item.
   */
  private String type;

  /**
   * Every field is null after this constructor until its setter runs.
   */
  public ItemData()
  {
  }

  public String getDisplayName()
  {
    return displayName;
  }

  public void setDisplayName(String displayName)
  {
    this.displayName = displayName;
  }

  public String getAbsolutePath()
  {
    return absolutePath;
  }

  public void setAbsolutePath(String absolutePath)
  {
    this.absolutePath = absolutePath;
  }

  public Date getCreationDate()
  {
    return creationDate;
  }

  public void setCreationDate(Date creationDate)
  {
    this.creationDate = creationDate;
  }

  public Date getLastModified()
  {
    return lastModified;
  }

  public void setLastModified(Date lastModified)
  {
    this.lastModified = lastModified;
  }

  public String getParentAbsolutePath()
  {
    return parentAbsolutePath;
  }

  public void setParentAbsolutePath(String parentAbsolutePath)
  {
    this.parentAbsolutePath = parentAbsolutePath;
  }

  public String getFileName()
  {
    return fileName;
  }

  public void setFileName(String fileName)
  {
    this.fileName = fileName;
  }

  public String getLastModifier()
  {
    return lastModifier;
  }

  public void setLastModifier(String lastModifier)
  {
    this.lastModifier = lastModifier;
  }

  public String getOwner()
  {
    return owner;
  }

  public void setOwner(String owner)
  {
    this.owner = owner;
  }

  public String getType()
  {
    return type;
  }

  public void setType(String type)
  {
    this.type = type;
  }
}
