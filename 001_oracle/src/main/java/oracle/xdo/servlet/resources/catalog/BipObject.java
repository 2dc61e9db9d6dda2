package oracle.xdo.servlet.resources.catalog;

/**
 * An object of the catalog or a part of one: its name, type and the
 * metadata kept about it.
 */
public interface BipObject
{
  String getFilename();

  ResourceType getResourceType();

  ResourceType getResourceSubType();

  String getDisplayName();

  String getDescription();

  void setDescription(String description);

  String getOwner();

  String getLastModifier();

  long getCreationDate();

  long getLastModifiedDate();

  /**
   * The time the object was last changed in memory, else its last
   * modification date.
   */
  long getObjectModifiedDate();
}
